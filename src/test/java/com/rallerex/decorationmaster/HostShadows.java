package com.rallerex.decorationmaster;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Host set-up for Robolectric, registered in robolectric.properties. Robolectric's own TabHost shadow
 * fakes the tabs and its ActivityThread can't start LocalActivityManager children on SDK 35 (it asks a
 * package manager call it doesn't support); these shadows let the framework's real code run, so
 * TabActivity hosts its four tab activities as on a device. DeviceGeocoder is the device's geocoder:
 * tests and the start command set the city it names for any position.
 */
public class HostShadows {

	/** Runs the real TabHost. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** Runs the real TabSpec (content intents and indicator views). */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** No activity of this app is an SDK-sandbox activity. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivities {
		@Implementation
		public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/** Answers every position with the city that was set. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		public static String city = "深圳市";

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setLatitude(latitude);
			address.setLongitude(longitude);
			address.setLocality(city);
			List<Address> addresses = new ArrayList<Address>();
			addresses.add(address);
			return addresses;
		}
	}
}
