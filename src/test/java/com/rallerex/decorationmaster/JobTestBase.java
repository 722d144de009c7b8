package com.rallerex.decorationmaster;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;

import com.rallerex.decorationmaster.enity.Owner;
import com.rallerex.decorationmaster.net.ClientForRalleRex;
import com.rallerex.decorationmaster.util.CommonUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import zxdsht.BackendServer;

/**
 * Base of the job tests: the backend replacement on 127.0.0.1, mounted storage, and the device's
 * position (Shenzhen) before each test; helpers to wait for the app's background work and to log in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected Application app;
	private NetworkInfo online;

	@Before
	public void setUpDevice() {
		BackendServer.start();
		BackendServer.replies.clear();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		placeDevice(114.05, 22.54);
		HostShadows.DeviceGeocoder.city = "深圳市";
	}

	/** Turns the device's network off, or back on. */
	protected void setNetwork(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (online == null) {
			online = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? online : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
	}

	/** The device's last known network position. */
	protected void placeDevice(double longitude, double latitude) {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		location.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	/** Runs the main looper until the condition holds (the app's network work runs on threads). */
	protected static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** As await, but moves the main looper's clock on 100 ms a turn, for results the app posts late. */
	protected static void settle(String what, Callable<Boolean> condition) throws Exception {
		await(what, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.call();
		});
	}

	/** Logs the owner in through the backend's SMS code and stores the login as FastLoginActivity does. */
	protected void login(String mobile) throws Exception {
		ClientForRalleRex.sendNumber(mobile);
		Owner owner = ClientForRalleRex.Login(mobile, BackendServer.smsCode(mobile));
		SharedPreferences.Editor editor = new CommonUtils(app).getsharedPreferences().edit();
		editor.putBoolean("isLogin", true);
		editor.putInt("userStatus", 1);
		editor.putString("userPhone", owner.getOw_mobile());
		editor.putString("userId", owner.getOw_id());
		editor.commit();
	}
}
