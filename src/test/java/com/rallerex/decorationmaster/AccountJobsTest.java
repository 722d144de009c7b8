/*
 * Robolectric tests that drive the account screens end to end: SMS login from the personal tab,
 * favourites, the personal menu, settings and logout, help and disclaimer content, feedback, and
 * the worker's bids and profile. Each test builds activities with Robolectric, clicks views and
 * then idles the main looper so the work a click posts has run before the next assertion. Started
 * screens are read one at a time from the application shadow's queue of started intents.
 * Asynchronous replies are waited on with await. BackendServer's static lists are read under a
 * lock on its class, and overrides put in BackendServer.replies are cleared after use so that
 * later steps get the normal answers.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.AboutActivity;
import com.rallerex.decorationmaster.activity.CollectionActivity;
import com.rallerex.decorationmaster.activity.FastLoginActivity;
import com.rallerex.decorationmaster.activity.FeedbackActivity;
import com.rallerex.decorationmaster.activity.HelpActivity;
import com.rallerex.decorationmaster.activity.MaplistActvity;
import com.rallerex.decorationmaster.activity.MyInformationActivity;
import com.rallerex.decorationmaster.activity.OrderWorkerActivity;
import com.rallerex.decorationmaster.activity.Particularsactivity;
import com.rallerex.decorationmaster.activity.PersonalCenterActivity;
import com.rallerex.decorationmaster.activity.PublishedBidsActivity;
import com.rallerex.decorationmaster.activity.PublishedSingleBidsActivity;
import com.rallerex.decorationmaster.activity.SettingsActivity;
import com.rallerex.decorationmaster.activity.StatementActivity;
import com.rallerex.decorationmaster.activity.TabActivity;
import com.rallerex.decorationmaster.activity.TenderSelfAllPublishedActivity;
import com.rallerex.decorationmaster.activity.WorkerInformationActivity;
import com.rallerex.decorationmaster.enity.OrdersBo;
import com.rallerex.decorationmaster.net.ClientForRalleRex;
import com.rallerex.decorationmaster.util.CommonUtils;
import com.rallerex.decorationmaster.util.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zxdsht.BackendServer;

/** Issue 10: login, personal centre, favourites, settings, help, feedback and the worker's centre. */
public class AccountJobsTest extends JobTestBase {

	/**
	 * Follows the login form's checks in order: with both fields empty it asks for the phone
	 * first, and with a phone but no code it asks for the code; login succeeds only after a code
	 * has been requested and the backend's code typed in.
	 */
	@Test
	public void logInWithSmsCodeFromThePersonalTab() throws Exception {
		String mobile = "13910100001";
		// Extra tabIndex 3 opens the shell on the personal tab, whose activity personalTab fetches
		// by name.
		Activity tab = personalTab(new Intent().putExtra("tabIndex", 3));
		click(tab, R.id.tv_phone_owner);
		// The login screen is built from the intent that the phone label's click started, so it
		// gets whatever extras that click added.
		Activity login = Robolectric.buildActivity(FastLoginActivity.class, next()).setup().get();
		click(login, R.id.tv_login);
		assertEquals("请输入您的电话号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_phone, mobile);
		click(login, R.id.tv_login);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		click(login, R.id.tv_get_identifying_code);
		// Two conditions are needed: the backend holds the code only once the request is handled,
		// and a label ending in the seconds character shows that the countdown has started.
		await("the code and the countdown", () -> BackendServer.smsCode(mobile) != null
				&& text(login, R.id.tv_get_identifying_code).endsWith("秒"));
		type(login, R.id.et_identifying_code, BackendServer.smsCode(mobile));
		click(login, R.id.tv_login);
		// A one-element array lets the lambda keep the started intent, because lambdas capture
		// only effectively final locals; the intent is reused below to rebuild the personal tab.
		Intent[] started = new Intent[1];
		await("the tab shell", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);

		CommonUtils utils = new CommonUtils(app);
		assertTrue(utils.getIsLogin());
		assertEquals(mobile, utils.getUserPhone());
		assertEquals(owner(mobile), utils.getUserId());
		// Rebuilding the personal tab from the intent that login started checks that the new shell
		// shows the phone instead of the login prompt.
		assertEquals(mobile, text(personalTab(started[0]), R.id.tv_phone_owner));
	}

	@Test
	public void favouritesListWorkersAndShopsAndOpenThem() throws Exception {
		String mobile = "13910100002";
		login(mobile);
		String owId = new CommonUtils(app).getUserId();
		// Both favourites are added through the client before the screen opens, so its first fetch
		// already returns them; the shop one carries id "2", which comes back later as Art_id.
		ClientForRalleRex.collcetMsg(owId, "102", "1");
		ClientForRalleRex.collcetMsg(owId, "2", "2");
		Activity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		// The shop list can be found only once the screen has finished loading, so its presence
		// marks both lists as ready.
		await("both lists", () -> a.findViewById(R.id.lv_collect_shop) != null);
		ListView workers = (ListView) a.findViewById(R.id.lv_collect_worker);
		ListView shops = (ListView) a.findViewById(R.id.lv_collect_shop);
		assertEquals(View.VISIBLE, workers.getVisibility());
		assertEquals(View.GONE, shops.getVisibility());
		assertEquals("李师傅", row(workers, 0, R.id.tv_name));
		click(a, R.id.rl_shop_collect);
		assertEquals(View.GONE, workers.getVisibility());
		assertEquals(View.VISIBLE, shops.getVisibility());
		assertEquals("匠心木作工作室", row(shops, 0, R.id.lbiaodianm));

		// A null view with position 0 opens the first shop row, and the detail intent must carry
		// Art_id 2, the id favourited above.
		shops.performItemClick(null, 0, 0);
		Intent shop = next();
		assertEquals(Particularsactivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(2, shop.getIntExtra("Art_id", -1));
		// Clicking the shop header while the shop list is open hides it, which leaves both lists
		// hidden, so the worker header has to be clicked to show the worker list again before its
		// row is tapped.
		click(a, R.id.rl_shop_collect);
		assertEquals(View.GONE, shops.getVisibility());
		assertEquals(View.GONE, workers.getVisibility());
		click(a, R.id.rl_worker_collect);
		workers.performItemClick(null, 0, 0);
		Intent worker = next();
		assertEquals(WorkerInformationActivity.class.getName(), worker.getComponent().getClassName());
		assertEquals("13800000002", worker.getStringExtra("mber_mobile"));
	}

	@Test
	public void personalTabShowsThePhoneAndOpensItsMenu() throws Exception {
		login("13910100003");
		Activity tab = personalTab(new Intent().putExtra("tabIndex", 3));
		assertEquals("13910100003", text(tab, R.id.tv_phone_owner));
		// Rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
		// arrays change together.
		int[] rows = {R.id.rl_tender_owner, R.id.rl_worker, R.id.rl_nearby, R.id.rl_favorite, R.id.rl_more};
		Class<?>[] screens = {TenderSelfAllPublishedActivity.class, OrderWorkerActivity.class, MaplistActvity.class,
				CollectionActivity.class, SettingsActivity.class};
		for (int i = 0; i < rows.length; i++) {
			click(tab, rows[i]);
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
	}

	@Test
	public void settingsRowsOpenTheirScreensAndLogOut() throws Exception {
		login("13910100004");
		// An older tab shell is started first so the logout below can be shown to finish it.
		Activity old = Robolectric.buildActivity(TabActivity.class).setup().get();
		Activity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The pairing follows what each row does rather than its id's wording; for example,
		// more_history opens HelpActivity and more_help opens StatementActivity.
		int[] rows = {R.id.more_history, R.id.more_seting, R.id.more_feedback, R.id.more_help};
		Class<?>[] screens = {HelpActivity.class, AboutActivity.class, FeedbackActivity.class, StatementActivity.class};
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
		click(a, R.id.more_opinion);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		click(a, R.id.more_aboutus);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("4000000000", shadowOf(dialog).getMessage().toString());
		// The dial intent is started only after the positive button's click has been handled, so
		// the looper is idled before the queue is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// Logout must clear the login flag, finish the older shell and start a new one on tab 3
		// whose label is back to the login prompt.
		click(a, R.id.tv_exit);
		assertFalse(new CommonUtils(app).getIsLogin());
		assertTrue(old.isFinishing());
		Intent shell = next();
		assertEquals(3, shell.getIntExtra("tabIndex", 0));
		assertEquals("点击登录", text(personalTab(shell), R.id.tv_phone_owner));
	}

	@Test
	public void helpDisclaimerAndAboutShowTheirContent() throws Exception {
		Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ListView list = (ListView) help.findViewById(R.id.zhuangxrm);
		// The help list gets its adapter only when the entries arrive, which makes the adapter the
		// wait condition; the backend serves two entries.
		await("the help entries", () -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("如何发布招标？", row(list, 0, R.id.help_biaoti));
		assertEquals("使用帮助", text(help, R.id.tv_title));

		Activity statement = Robolectric.buildActivity(StatementActivity.class).setup().get();
		await("the disclaimer", () -> text(statement, R.id.Statementsm).length() > 0);
		assertEquals("免责声明", text(statement, R.id.Statementsm));
		// The disclaimer body must equal the backend message whose cln_id is "14".
		assertEquals(message("14"), text(statement, R.id.Statementnr));
		// a failed fetch takes the progress dialog down and says so
		BackendServer.replies.put("qtflagMessageByCln_id", null);
		Robolectric.buildActivity(StatementActivity.class).setup();
		await("the failure notice", () -> "获取信息失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		BackendServer.replies.clear();

		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于我们", text(about, R.id.tv_title));
		// texts() flattens every TextView under the content layout, so the about string only has
		// to appear somewhere among them.
		assertTrue(texts(about.findViewById(R.id.ll_maincontent)).contains(app.getString(R.string.about_text)));
	}

	@Test
	public void feedbackNeedsContentAndStoresWhatIsSent() throws Exception {
		Activity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// The first click, with both fields empty, gets the generic prompt; with the phone filled
		// but no content, the content prompt follows.
		click(a, R.id.buttonView);
		assertEquals("请输入", ShadowToast.getTextOfLatestToast());
		type(a, R.id.edit_workmate_title, "13910100006");
		click(a, R.id.buttonView);
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

		type(a, R.id.edit_workmate_content, "希望增加夜间预约");
		type(a, R.id.edit_workmate_title, "12345");
		click(a, R.id.buttonView);
		// The refusal of the malformed phone "12345" arrives asynchronously, and nothing may be
		// stored for that content.
		await("the phone refusal", () -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(feedback("希望增加夜间预约"));

		// a server that answers with no result: the failure shows and the dialog goes
		BackendServer.replies.put("qtflaginsertMessage", "null");
		type(a, R.id.edit_workmate_content, "希望增加夜间预约");
		click(a, R.id.buttonView);
		await("the failure", () -> "提交意见失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		BackendServer.replies.clear();

		type(a, R.id.edit_workmate_content, "希望增加夜间预约");
		type(a, R.id.edit_workmate_title, "13910100006");
		click(a, R.id.buttonView);
		await("the success toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// Stored feedback keeps the phone in mes_title and the text in mes_content, and feedback()
		// finds the record by mes_content.
		assertEquals("13910100006", feedback("希望增加夜间预约").get("mes_title").getAsString());
		type(a, R.id.edit_workmate_content, "没有电话的意见");
		click(a, R.id.buttonView);
		await("the phoneless feedback", () -> feedback("没有电话的意见") != null);
		// The last wait checks that the screen closes after a successful submission.
		await("the screen to close", a::isFinishing);
	}

	@Test
	public void workerCentreListsMyBidsAndOpensOne() throws Exception {
		login("13800000001");
		// userStatus 2 is written straight into the preferences that CommonUtils exposes, before
		// any worker screen is built.
		new CommonUtils(app).getsharedPreferences().edit().putInt("userStatus", 2).commit();
		Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertEquals("13800000001", text(centre, R.id.tv_phone_worker));
		click(centre, R.id.rl_worker_information);
		assertEquals(MyInformationActivity.class.getName(), next().getComponent().getClassName());
		click(centre, R.id.rl_tender_worker);
		Activity bids = Robolectric.buildActivity(PublishedBidsActivity.class, next()).setup().get();
		ListView list = ((PullToRefreshListView) bids.findViewById(R.id.lv_tender)).getRefreshableView();
		// The count includes the pull-to-refresh list's header and footer views, so data rows
		// exist only once the count is larger than both together.
		await("my bids", () -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// The scan starts at the first row after the headers and stops at order ZB1003, which must
		// be among the loaded bids.
		int won = list.getHeaderViewsCount();
		while (!"ZB1003".equals(((OrdersBo) list.getItemAtPosition(won)).getOrd_code())) {
			won++;
		}
		assertEquals("竞标成功", row(list, won, R.id.tender_bid_status));
		list.performItemClick(null, won, 0);
		Activity bid = Robolectric.buildActivity(PublishedSingleBidsActivity.class, next()).setup().get();
		assertEquals("陈先生", text(bid, R.id.published_bids_single_name_content));
		assertEquals("深圳市南山区蛇口花园5栋", text(bid, R.id.published_bids_single_village_content));
		// After the idle, each value view must be at least as wide as its text's measured width,
		// so no field is cut short.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.published_bids_single_name_content, R.id.published_bids_single_area_content,
				R.id.published_bids_single_village_content, R.id.published_bids_single_acreage_content,
				R.id.published_bids_single_budget_content, R.id.published_bids_single_fixType_content,
				R.id.published_bids_single_tenderType_content }) {
			TextView value = bid.findViewById(id);
			assertTrue(value.getText() + " cut", value.getWidth() >= value.getPaint().measureText(value.getText().toString()));
		}
		ImageView status = (ImageView) bid.findViewById(R.id.bids_status_img);
		assertEquals(R.drawable.person_state_red, shadowOf(status.getBackground()).getCreatedFromResId());
	}

	@Test
	public void workerEditsMyInformation() throws Exception {
		String mobile = "13910100007";
		login(mobile);
		new CommonUtils(app).getsharedPreferences().edit().putInt("userStatus", 2).commit();
		// The worker record uses the owner id of the logged-in phone, so the information screen
		// loads it; wo_workspace "2530" and wo_age 30 are the values the edits below change.
		JsonObject worker = JsonParser.parseString("{wo_id:" + owner(mobile) + ",wo_mobile:'" + mobile
				+ "',wo_username:'周师傅',wo_card:'440301199001011234',wo_age:30,wo_workage:5,wo_worktype:2,"
				+ "wo_workspace:'2530',wo_nativeplace:19,wo_honest:0,wo_desc:'泥瓦'}").getAsJsonObject();
		// This object is shared with the backend, which the save request updates, so writes and
		// later reads of it hold the same class lock.
		synchronized (BackendServer.class) {
			BackendServer.workers.add(worker);
		}
		Activity a = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
		await("my information", () -> "周师傅".equals(text(a, R.id.tv_name)));
		assertEquals("30", text(a, R.id.et_age));
		click(a, R.id.rl_work_area);
		ListView areas = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
		await("the districts", () -> areas.getCount() > 2);
		// Row 3 of the district popup must read 南山区, and saving it turns wo_workspace from "2530"
		// into "2531".
		areas.performItemClick(null, 3, 0);
		assertEquals("南山区", text(a, R.id.tv_work_area));
		type(a, R.id.et_age, "31");
		type(a, R.id.et_introduce, "瓷砖铺贴");
		click(a, R.id.tv_modify);
		await("the saved information", () -> {
			synchronized (BackendServer.class) {
				return "瓷砖铺贴".equals(worker.get("wo_desc").getAsString());
			}
		});
		synchronized (BackendServer.class) {
			assertEquals(31, worker.get("wo_age").getAsInt());
			assertEquals("2531", worker.get("wo_workspace").getAsString());
		}
		Intent[] shell = new Intent[1];
		// After a save the screen starts the tab shell on tab 3.
		await("the personal tab", () -> (shell[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(3, shell[0].getIntExtra("tabIndex", 0));
		Activity reopened = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
		await("the reopened information", () -> "南山区".equals(text(reopened, R.id.tv_work_area)));
		// The reopened screen shows native place 19 and work type 2 as the two labels checked
		// together here.
		assertEquals("广东省 水泥工", text(reopened, R.id.tv_native_place) + " " + text(reopened, R.id.tv_varity));
	}

	/** Starts the tab shell and returns its personal tab (the app's registry finds it). */
	private static Activity personalTab(Intent intent) {
		// The builder's activity is the shell; the personal tab runs as its own activity and is
		// looked up by name afterwards.
		Robolectric.buildActivity(TabActivity.class, intent).setup();
		return MyApplication.getAppManager().getActivityByName("OwnerPersonal");
	}

	private Intent next() {
		// Each call takes one intent off the application's queue of started activities, so calls
		// must follow the order the screens were started in; an empty queue fails here with a
		// clear message.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return intent;
	}

	private static String owner(String mobile) {
		// Scans the backend's owners for an exact ow_mobile match and returns that record's ow_id
		// as a string, or null when no owner has the phone.
		synchronized (BackendServer.class) {
			for (JsonObject o : BackendServer.owners) {
				if (o.get("ow_mobile").getAsString().equals(mobile)) {
					return o.get("ow_id").getAsString();
				}
			}
		}
		return null;
	}

	private static String message(String clnId) {
		// Returns the mes_content of the first backend message whose cln_id matches, or null.
		synchronized (BackendServer.class) {
			for (JsonObject m : BackendServer.messages) {
				if (m.get("cln_id").getAsString().equals(clnId)) {
					return m.get("mes_content").getAsString();
				}
			}
		}
		return null;
	}

	private static JsonObject feedback(String content) {
		// Returns the first stored feedback with exactly this content, or null, which the tests
		// use to show that nothing was saved.
		synchronized (BackendServer.class) {
			for (JsonObject f : BackendServer.feedback) {
				if (f.get("mes_content").getAsString().equals(content)) {
					return f;
				}
			}
		}
		return null;
	}

	/** The texts shown under a view, one a line. */
	private static String texts(View view) {
		// A TextView gives its text plus a newline, a ViewGroup gives its children's texts depth
		// first, and any other view gives the empty string; Buttons and EditTexts are TextViews,
		// so their text is included.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	private static String row(ListView list, int position, int id) {
		// The list is measured before its adapter builds a row; getView with a null convertView
		// makes a fresh row for any position, whether on screen or not.
		list.measure(0, 0);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs what the click posted, so toasts and started intents are in
		// place for the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
