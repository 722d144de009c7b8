/*
 * Robolectric tests of the account rules: which personal-tab rows need login, how a wrong, refused
 * or failed code request resets the code button, what logout clears, and how a screen opened
 * offline offers a retry. Each test drives real activities, idles the main looper after clicks and
 * waits with await on replies handled off the main thread. Backend state is read, and overridden
 * through BackendServer.replies, in the same way as in the other job tests.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallerex.decorationmaster.activity.FastLoginActivity;
import com.rallerex.decorationmaster.activity.HelpActivity;
import com.rallerex.decorationmaster.activity.MaplistActvity;
import com.rallerex.decorationmaster.activity.Particularsactivity;
import com.rallerex.decorationmaster.activity.SettingsActivity;
import com.rallerex.decorationmaster.activity.TabActivity;
import com.rallerex.decorationmaster.util.CommonUtils;
import com.rallerex.decorationmaster.util.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zxdsht.BackendServer;

/** Issue 10's rules (login gate, countdown reset, logout) and issue 3's offline frame. */
public class AccountRulesTest extends JobTestBase {

	@Test
	public void loggedOutOwnerIsSentToLoginFromTheGatedRowsOnly() {
		Robolectric.buildActivity(TabActivity.class, new Intent().putExtra("tabIndex", 3)).setup();
		Activity tab = MyApplication.getAppManager().getActivityByName("OwnerPersonal");
		assertEquals("点击登录", text(tab, R.id.tv_phone_owner));
		// Rows and screens are parallel arrays; clicking rows[i] must start screens[i].
		int[] rows = {R.id.rl_tender_owner, R.id.rl_worker, R.id.rl_favorite, R.id.rl_nearby, R.id.rl_more};
		Class<?>[] screens = {FastLoginActivity.class, FastLoginActivity.class, FastLoginActivity.class,
				MaplistActvity.class, SettingsActivity.class};
		for (int i = 0; i < rows.length; i++) {
			click(tab, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(View.GONE, settings.findViewById(R.id.tv_exit).getVisibility());
	}

	@Test
	public void wrongCodeStopsTheCountdownAndOffersANewCode() throws Exception {
		String mobile = "13910100011";
		Activity a = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_phone)).setText(mobile);
		click(a, R.id.tv_get_identifying_code);
		await("the countdown", () -> text(a, R.id.tv_get_identifying_code).endsWith("秒"));
		String first = BackendServer.smsCode(mobile);
		((EditText) a.findViewById(R.id.et_identifying_code)).setText(first + "9");
		click(a, R.id.tv_login);
		await("the refusal", () -> "您输入的验证码有误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("重新发送", text(a, R.id.tv_get_identifying_code));
		// After 1.5 s, which is long enough for a countdown tick, the button still offers a
		// resend, so the countdown was stopped and not just relabelled.
		long end = System.currentTimeMillis() + 1500;
		await("a countdown tick", () -> System.currentTimeMillis() > end);
		assertEquals("重新发送", text(a, R.id.tv_get_identifying_code));
		assertFalse(new CommonUtils(app).getIsLogin());

		click(a, R.id.tv_get_identifying_code);
		// A new request must produce a code different from the first before the countdown starts
		// again.
		await("a new code", () -> !first.equals(BackendServer.smsCode(mobile)));
		await("the new countdown", () -> text(a, R.id.tv_get_identifying_code).endsWith("秒"));
	}

	@Test
	public void aRefusedOrFailedCodeRequestOffersANewCodeAtOnce() throws Exception {
		// the backend refuses a number that isn't a mobile's (code 0)
		Activity refused = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
		((EditText) refused.findViewById(R.id.et_phone)).setText("12345");
		// The refused number starts no countdown, and the button goes straight back to offering a
		// new code.
		click(refused, R.id.tv_get_identifying_code);
		await("a new code offered", () -> "重新发送".equals(text(refused, R.id.tv_get_identifying_code)));
		// the request fails on the way
		BackendServer.replies.put("qtFlagSendOwnerNumber", null);
		Activity failed = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
		((EditText) failed.findViewById(R.id.et_phone)).setText("13910100013");
		click(failed, R.id.tv_get_identifying_code);
		await("a new code offered", () -> "重新发送".equals(text(failed, R.id.tv_get_identifying_code)));
	}

	@Test
	public void logoutForgetsTheOwnerEverywhere() throws Exception {
		String mobile = "13910100012";
		login(mobile);
		String owId = new CommonUtils(app).getUserId();
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		click(settings, R.id.tv_exit);
		CommonUtils utils = new CommonUtils(app);
		assertFalse(utils.getIsLogin());
		// Logout resets the status to -1 and the phone to the empty string, not only the login
		// flag.
		assertEquals(-1, utils.getUserStatus().intValue());
		assertEquals("", utils.getUserPhone());

		// A shop opened from "nearby" (no login gate) must not collect for the owner who left.
		Activity shop = Robolectric.buildActivity(Particularsactivity.class,
				new Intent().putExtra("Art_id", 3)).setup().get();
		// The wait lets the shop finish loading before the collect button is pressed; afterwards
		// every collect record is scanned under the backend's class lock.
		await("the shop", () -> text(shop, R.id.dianmtextView).length() > 0);
		click(shop, R.id.ll_collect_shop);
		await("the answer", () -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (BackendServer.class) {
			for (JsonObject c : BackendServer.collects) {
				assertNotEquals(owId, c.get("ow_id").getAsString());
			}
		}
	}

	@Test
	public void offlineScreenShowsTheRetryThatRebuildsItOnline() throws Exception {
		setNetwork(false);
		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Offline, the screen shows the retry view instead of its content, so the help list id is
		// missing from the hierarchy, and tapping retry while still offline keeps the retry view.
		assertEquals("点击重新加载", text(help, R.id.dianjian));
		assertNull(help.findViewById(R.id.zhuangxrm));
		click(help, R.id.dianjian);
		assertEquals("点击重新加载", text(help, R.id.dianjian));

		setNetwork(true);
		// Back online, the retry view is replaced by the help list, whose entries then load.
		click(help, R.id.dianjian);
		assertNull(help.findViewById(R.id.dianjian));
		ListView list = (ListView) help.findViewById(R.id.zhuangxrm);
		await("the help entries", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
