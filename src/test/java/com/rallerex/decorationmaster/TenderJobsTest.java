/*
 * Robolectric tests that drive the tender screens end to end against the in-process BackendServer,
 * then check the results in its static orders and bids lists, in list rows and in toasts. Most
 * tests first build a TabActivity and switch to a tab so that MyApplication's app manager can hand
 * out the board or personal-centre screen by name. A tap that starts a screen only queues an
 * intent: started pulls that intent from the application shadow and build turns it into a set-up
 * activity. The row helpers read only the rows currently laid out in a pull list, and order reads
 * the backend's stored JSON directly.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.*;
import com.rallerex.decorationmaster.enity.Orders;
import com.rallerex.decorationmaster.net.ClientForRalleRex;
import com.rallerex.decorationmaster.util.CommonUtils;
import com.rallerex.decorationmaster.util.MyApplication;
import com.rallerex.decorationmaster.util.SubstringUtils;
import com.rallerex.decorationmaster.view.CustomEnableEditLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zxdsht.BackendServer;

/** The tender jobs: publish by type, attention notes, board, details, bid, my tenders, single tender, generic form. */
public class TenderJobsTest extends JobTestBase {


	/** The next started activity of the class (other starts skipped). */
	private Intent started(Class<?> cls) throws Exception {
		// A one-element array lets the settle lambda hand the match back, since a lambda cannot
		// assign a local variable.
		Intent[] found = new Intent[1];
		settle(cls.getSimpleName() + " started", () -> {
			// Queued intents for other classes are consumed and discarded here, so a later started
			// call for one of those classes will not find it.
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(cls.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	private static <T extends Activity> T build(Class<T> cls, Intent intent) {
		// setup() runs the create, start and resume steps, so the views exist before the caller
		// touches them.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity screen, int id) {
		// The pull-to-refresh widget wraps a real ListView, and the rows are children of that
		// inner view.
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** Rows the list shows (those holding the id). */
	private static List<View> shown(ListView list, int id) {
		List<View> rows = new ArrayList<View>();
		// Only children that are currently laid out are visited, so rows scrolled out of view are
		// not counted.
		for (int i = 0; i < list.getChildCount(); i++) {
			// Children without the id, such as the pull widget's loading header or footer, are
			// skipped.
			if (list.getChildAt(i).findViewById(id) != null) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	/** The shown row of the screen's pull list whose text (id) holds the part, once shown. */
	private static View row(Activity screen, int id, String part) throws Exception {
		View[] found = new View[1];
		settle("a row with " + part, () -> {
			// While the screen has not yet inflated its list, an empty list is iterated, so the
			// condition stays false instead of throwing.
			for (View row : screen.findViewById(R.id.tender_self_published_all) == null ? new ArrayList<View>()
					: shown(list(screen, R.id.tender_self_published_all), id)) {
				// When several rows match, the last one visited wins.
				found[0] = text(row, id).contains(part) ? row : found[0];
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Whether the list shows rows and each one's text (id) starts so. */
	private static boolean allShown(ListView list, int id, String start) {
		for (View row : shown(list, id)) {
			if (!text(row, id).startsWith(start)) {
				return false;
			}
		}
		// An empty list returns false, so a board that has not loaded yet cannot pass without any
		// rows.
		return !shown(list, id).isEmpty();
	}

	/** The backend's last stored order with the field's value. */
	private static JsonObject order(String field, String value) {
		JsonObject found = null;
		for (JsonObject o : BackendServer.orders) {
			// The last matching element in list order wins, which is the most recently added
			// order; the result is null when nothing matches.
			found = o.has(field) && o.get(field).getAsString().equals(value) ? o : found;
		}
		return found;
	}

	private static TabActivity tabs(int index) {
		TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
		// Switching the tab is what brings that tab's screen into the app manager, where
		// getActivityByName finds it.
		tab.tabChange(index);
		return tab;
	}

	private static int currentTab(TabActivity tab) {
		return ((TabHost) tab.findViewById(R.id.tab)).getCurrentTab();
	}

	@Test
	public void publishTenderByType() throws Exception {
		// Tab 1 holds the tender board, whose publish button is tapped next.
		TabActivity tab = tabs(1);
		MyApplication.getAppManager().getActivityByName("TenderActivity").findViewById(R.id.top_publish).performClick();
		tab.findViewById(R.id.home_decoration).performClick();
		HomeDecorationActivity form = build(HomeDecorationActivity.class, started(HomeDecorationActivity.class));
		// the owner logs in while the form is open: the order carries that login's phone
		login("13970000001");
		((TextView) form.findViewById(R.id.ll_name)).setText("王先生");
		((TextView) form.findViewById(R.id.ll_area)).setText("85");
		((TextView) form.findViewById(R.id.ll_budget)).setText("15");
		((CustomEnableEditLayout) form.findViewById(R.id.ll_time)).getEditText().performClick();
		// The tap on the time field opens the date dialog, which is the latest dialog at this
		// point.
		Dialog picker = ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2025, 6, 1);
		picker.findViewById(R.id.btn_date_ok).performClick();
		ListView zones = (ListView) form.findViewById(R.id.lv_zone);
		// The zone field is tapped again on each poll until the district list has loaded all 12
		// entries; item 3 then becomes 南山区 in the stored place.
		settle("districts", () -> {
			((CustomEnableEditLayout) form.findViewById(R.id.ll_zone)).getEditText().performClick();
			return zones.getAdapter().getCount() == 12;
		});
		shadowOf(zones).performItemClick(3);
		((TextView) form.findViewById(R.id.ll_position)).setText("海岸城");
		form.findViewById(R.id.tv_publish).performClick();
		// A successful publish opens the owner's own tender list.
		Intent mine = started(TenderSelfAllPublishedActivity.class);

		JsonObject stored = order("mber_mobile", "13970000001");
		// get() without getAsString prints the JSON form, so ord_type, ord_area and ord_budget
		// appear unquoted only if they are stored as numbers; the form's home-decoration type is
		// stored as 1.
		assertEquals("王先生 深圳市,南山区,海岸城 2025/7/1 1 85 15 13970000001", stored.get("ord_contactname").getAsString()
				+ " " + stored.get("ord_place").getAsString() + " " + stored.get("ord_time").getAsString() + " "
				+ stored.get("ord_type") + " " + stored.get("ord_area") + " " + stored.get("ord_budget") + " "
				+ stored.get("ord_contactphone").getAsString());
		// The row joins the district and the spot without the commas used in ord_place.
		View row = row(build(TenderSelfAllPublishedActivity.class, mine), R.id.self_all_tender_place, "南山区海岸城");
		assertEquals("家庭装修", text(row, R.id.self_all_tender_fixType));
		assertEquals("正在招标", text(row, R.id.tender_status));
	}

	@Test
	public void attentionNotesListTheBackendsItems() throws Exception {
		// The five forms line up by index with the five note titles below.
		List<Class<? extends BaseDecorationActivity>> forms = Arrays.asList(HomeDecorationActivity.class,
				OfficialDecorationActivity.class, BusinessDecorationActivity.class, PartDecorationActivity.class,
				OldDecorationActivity.class);
		String[] titles = { "家装注意事项", "办公装修注意事项", "商铺装修注意事项", "局部装修注意事项", "旧房翻新注意事项" };
		for (int k = 0; k < forms.size(); k++) {
			BaseDecorationActivity form = build(forms.get(k), null);
			form.findViewById(R.id.rl_tips).performClick();
			// Each form's tips tap starts its own notes screen, and the class is read from the
			// intent so that screen can be built.
			Intent intent = shadowOf(form).getNextStartedActivity();
			Activity notes = build(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			ListView list = (ListView) notes.findViewById(R.id.zhuangxrm);
			// Exactly one notes row is expected, so its title can be read from the list as a
			// whole.
			settle("notes", () -> shown(list, R.id.help_biaoti).size() == 1);
			assertEquals(titles[k], text(list, R.id.help_biaoti));
		}
		// left before the notes arrive: the progress dialog goes with the screen
		Robolectric.buildActivity(HomeAttention.class).setup().destroy();
		// Right after destroy, the latest dialog is the notes screen's progress dialog, and it
		// must be gone.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tenderBoardFiltersAndSorts() throws Exception {
		tabs(1);
		TenderActivity board = (TenderActivity) MyApplication.getAppManager().getActivityByName("TenderActivity");
		ListView list = list(board, R.id.tender_main_pull_listview);
		// One dropdown list serves the area, type and budget menus, and its items change with the
		// menu last tapped.
		ListView dropdown = (ListView) board.findViewById(R.id.dropdown_listview);
		settle("the board", () -> !shown(list, R.id.owner_address).isEmpty());
		board.findViewById(R.id.fl_area).performClick();
		shadowOf(dropdown).performItemClick(3);
		// Every shown address must start with the picked district, and at least one row must be
		// shown.
		settle("南山区 only", () -> allShown(list, R.id.owner_address, "南山区"));
		assertEquals("南山区", text(board, R.id.tender_main_area));
		board.findViewById(R.id.fl_area).performClick();
		// Resetting the area to the whole city keeps the next filter from combining with this one.
		shadowOf(dropdown).performItemClick(0); // 全市
		board.findViewById(R.id.fl_varity).performClick();
		shadowOf(dropdown).performItemClick(3);
		settle("商铺装修 only", () -> allShown(list, R.id.fit_type_content, "商铺装修"));
		// After the area is reset, its label reads 区域 again while the sort label shows the picked
		// type.
		assertEquals("区域 商铺装修", text(board, R.id.tender_main_area) + " " + text(board, R.id.tender_main_sort));
		board.findViewById(R.id.fl_varity).performClick();
		shadowOf(dropdown).performItemClick(0); // 全部
		// 预算排序：第一次点为升序
		board.findViewById(R.id.fl_budget).performClick();
		// The expected first row is the cheapest order with status at most 3; in the other tests a
		// cancelled order has status 4, and a missing budget counts as 0.
		float least = Float.MAX_VALUE;
		for (JsonObject o : BackendServer.orders) {
			float budget = o.has("ord_budget") ? o.get("ord_budget").getAsFloat() : 0;
			least = o.get("ord_status").getAsInt() <= 3 ? Math.min(least, budget) : least;
		}
		// The least budget goes through the same SubstringUtils.subStr formatting with 万 appended,
		// so it can be compared with the row text.
		String cheapest = SubstringUtils.subStr(least) + "万";
		settle("the cheapest first", () -> !shown(list, R.id.budget_content).isEmpty()
				&& text(shown(list, R.id.budget_content).get(0), R.id.budget_content).equals(cheapest));
		float last = 0;
		// The shown rows must not decrease in budget, which confirms the ascending order past the
		// first row.
		for (View row : shown(list, R.id.budget_content)) {
			float budget = Float.parseFloat(text(row, R.id.budget_content).replace("万", ""));
			assertTrue(last <= budget);
			last = budget;
		}
	}

	@Test
	public void tenderDetailsShowBiddersAndWinner() throws Exception {
		tabs(1);
		ListView list = list(MyApplication.getAppManager().getActivityByName("TenderActivity"), R.id.tender_main_pull_listview);
		settle("the board", () -> !shown(list, R.id.owner_address).isEmpty());
		// Adapter items that are not Orders, such as header wrappers, are skipped, and only the
		// order with id 3 is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Orders && ((Orders) list.getAdapter().getItem(i)).getOrd_id() == 3) {
				shadowOf(list).performItemClick(i); // ZB1003：张师傅中标，李师傅也投了
			}
		}
		TenderMainSingleInfoActivity info = build(TenderMainSingleInfoActivity.class, started(TenderMainSingleInfoActivity.class));
		// The second bidder's name arrives with the bid data, so it is the signal that the details
		// have loaded.
		settle("bidders", () -> text(info, R.id.tender_main_single_info_text2).length() > 0);
		assertEquals("陈先生 南山区 家庭装修 张师傅 李师傅", text(info, R.id.tender_main_single_info_name_content) + " "
				+ text(info, R.id.tender_main_single_info_area_content) + " "
				+ text(info, R.id.tender_main_single_info_fixType_content) + " "
				+ text(info, R.id.tender_main_single_info_text1) + " " + text(info, R.id.tender_main_single_info_text2));
		// Only the first bidder carries the winner mark.
		assertEquals(View.VISIBLE, info.findViewById(R.id.winner_img1).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.winner_img2).getVisibility());
		info.findViewById(R.id.tender_main_single_info_img2).performClick();
		// Tapping the second bidder's picture opens that worker's profile, keyed by mobile number.
		assertEquals("13800000002", started(WorkerInformationActivity.class).getStringExtra("mber_mobile"));
	}

	@Test
	public void bidOnATender() throws Exception {
		// The order is inserted through the client call, without the form, under the owner's
		// phone; it is found next by that phone.
		ClientForRalleRex.insertOrder("周先生", "13970000002", "福田花园", "70", "9", "265", "2530", "1", "1", "", "13970000002", "2025/8/1");
		JsonObject open = order("mber_mobile", "13970000002");
		// Bidding is done as a different user from the owner.
		login("13970000003");
		TabActivity tab = tabs(1);
		Intent intent = new Intent(app, TenderMainSingleInfoActivity.class).putExtra("order_id", open.get("ord_id").getAsString());
		// Two fresh screens on the same intent: the first tap bids, and the second must be refused
		// as a duplicate.
		for (int k = 0; k < 2; k++) {
			TenderMainSingleInfoActivity info = build(TenderMainSingleInfoActivity.class, intent);
			settle("the order", () -> text(info, R.id.tender_main_single_info_name_content).equals("周先生"));
			info.findViewById(R.id.bt_toubiao).performClick();
			if (k == 0) {
				// A successful bid opens the bids list for the current user id and moves the tab
				// bar to tab 3.
				assertEquals(new CommonUtils(app).getUserId(), started(PublishedBidsActivity.class).getStringExtra("mber_id"));
				assertEquals(3, currentTab(tab));
				JsonObject bid = BackendServer.bids.get(BackendServer.bids.size() - 1);
				// Both sides print ord_code in JSON form, so any quoting matches.
				assertEquals(open.get("ord_code") + " 13970000003", bid.get("ord_code") + " " + bid.get("mber_mobile").getAsString());
			}
		}
		settle("duplicate", () -> "重复竞标".equals(ShadowToast.getTextOfLatestToast()));
		// ZB1002 已有三人投标
		TenderMainSingleInfoActivity full = build(TenderMainSingleInfoActivity.class, intent.putExtra("order_id", "2"));
		settle("the order", () -> text(full, R.id.tender_main_single_info_name_content).equals("刘女士"));
		full.findViewById(R.id.bt_toubiao).performClick();
		settle("full", () -> "竞标人数已满".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myTendersCancelEvaluateAndOpen() throws Exception {
		String owner = "13970000004";
		ClientForRalleRex.insertOrder("吴先生", owner, "罗湖一号", "60", "7", "265", "2529", "1", "1", "", owner, "2025/8/1");
		ClientForRalleRex.insertOrder("吴先生", owner, "盐田二号", "80", "11", "265", "2534", "2", "1", "", owner, "2025/8/2");
		// order() returns the later of the two inserts (盐田二号), and open takes the element before
		// it, which relies on the two inserts sitting next to each other in the backend list.
		JsonObject won = order("mber_mobile", owner), open = BackendServer.orders.get(BackendServer.orders.indexOf(won) - 1);
		// Status 2 and a second mobile are written straight into the stored order, since no client
		// screen sets them.
		won.addProperty("ord_status", 2); // 后台定标（客户端没有这一步）
		won.addProperty("mber_mobile2", "13800000003");
		login(owner);
		// Tab 3 brings OwnerPersonalCenter into the app manager so its tender entry can be tapped.
		TabActivity tab = tabs(3);
		MyApplication.getAppManager().getActivityByName("OwnerPersonalCenter").findViewById(R.id.rl_tender_owner).performClick();
		TenderSelfAllPublishedActivity mine = build(TenderSelfAllPublishedActivity.class, started(TenderSelfAllPublishedActivity.class));
		View wonRow = row(mine, R.id.self_all_tender_place, "盐田二号");
		ListView list = list(mine, R.id.tender_self_published_all);
		// Status 2 shows as a successful tender whose action button reads 评价.
		assertEquals("招标成功 评价", text(wonRow, R.id.tender_status) + " " + text(wonRow, R.id.tender_cancel_evaluation));
		wonRow.findViewById(R.id.tender_cancel_evaluation).performClick();
		Intent evaluate = started(WorkerEvaluationActvity.class);
		// The evaluation screen receives the order code and the winner's mobile.
		assertEquals(won.get("ord_code").getAsString() + " 13800000003",
				evaluate.getStringExtra("aps_code") + " " + evaluate.getStringExtra("wo_mobile"));
		// A tap on the row body, rather than on its button, opens the tender details.
		shadowOf(list).performItemClick(list.getPositionForView(wonRow));
		assertEquals(won.get("ord_id").getAsString(), started(TenderMainSingleInfoActivity.class).getStringExtra("order_id"));

		View openRow = row(mine, R.id.self_all_tender_place, "罗湖一号");
		assertEquals("正在招标 取消", text(openRow, R.id.tender_status) + " " + text(openRow, R.id.tender_cancel_evaluation));
		openRow.findViewById(R.id.tender_cancel_evaluation).performClick();
		settle("cancelled", () -> "取消招标成功".equals(ShadowToast.getTextOfLatestToast()));
		// The status is read from the same JsonObject, so the cancel must have changed the
		// backend's stored order to status 4.
		assertEquals(4, open.get("ord_status").getAsInt());
		// After the cancel, only the won tender remains in the list.
		settle("the cancelled row gone", () -> {
			List<View> shown = shown(list(mine, R.id.tender_self_published_all), R.id.self_all_tender_place);
			return shown.size() == 1 && text(shown.get(0), R.id.self_all_tender_place).contains("盐田二号");
		});
		// Back finishes the list screen and leaves the tab bar on tab 3.
		mine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(mine.isFinishing());
		assertEquals(3, currentTab(tab));
	}

	@Test
	public void singleTenderShownAndCancelled() throws Exception {
		String owner = "13970000006";
		// The last two codes before the note are the type 1 and the contract kind 2, which the
		// single screen shows as 半包.
		ClientForRalleRex.insertOrder("郑女士", owner, "光明小区", "95", "13", "265", "3721", "1", "2", "吊顶", owner, "2025/9/1");
		JsonObject stored = order("mber_mobile", owner);
		// A worker's bid is placed directly, so the single screen has a bidder to show.
		ClientForRalleRex.touBiao("13800000004", stored.get("ord_code").getAsString());
		// The district name is passed in the intent and appears as the area text.
		TenderDisplaySingleActivity single = build(TenderDisplaySingleActivity.class, new Intent().putExtra("label_id", "0")
				.putExtra("ord_id", stored.get("ord_id").getAsString()).putExtra("ord_id_qu_name", "光明新区"));
		settle("the order", () -> text(single, R.id.tender_published_single_info_text1).length() > 0);
		assertEquals("郑女士 光明新区 半包 赵师傅", text(single, R.id.tender_published_single_name_content) + " "
				+ text(single, R.id.tender_published_single_area_content) + " "
				+ text(single, R.id.tender_published_single_tenderType_content) + " "
				+ text(single, R.id.tender_published_single_info_text1));
		single.findViewById(R.id.tender_published_single_info_img).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A successful cancel finishes the screen and stores status 4 in the backend.
		settle("cancelled", () -> single.isFinishing());
		assertEquals("招标取消成功", ShadowToast.getTextOfLatestToast());
		assertEquals(4, stored.get("ord_status").getAsInt());
	}

	@Test
	public void genericPublishForm() throws Exception {
		login("13970000007");
		TabActivity tab = tabs(1);
		// area_list and regionId_list are parallel lists, so the picked district index selects its
		// region id.
		TenderPublishActivity form = build(TenderPublishActivity.class, new Intent()
				.putStringArrayListExtra("area_list", new ArrayList<String>(Arrays.asList("南山区", "福田区")))
				.putStringArrayListExtra("regionId_list", new ArrayList<String>(Arrays.asList("2531", "2530")))
				.putExtra("ord_shi_id", "265"));
		int[] fields = { R.id.called_editText, R.id.phone_editText, R.id.region_editText, R.id.acreage_editText, R.id.budget_editText };
		String[] values = { "冯先生", "13570000007", "福田口岸", "66", "6" };
		for (int k = 0; k < fields.length; k++) {
			((TextView) form.findViewById(fields[k])).setText(values[k]);
		}
		// Each pair is a popup opener and the item index to pick: area 1 gives 福田区, type 4 is
		// stored as ord_type 5, and kind 1 as ord_type2 1.
		int[][] picks = { { R.id.area_pop_rl, 1 }, { R.id.fixType_pop_rl, 4 }, { R.id.tenderType_pop_rl, 1 } };
		for (int[] pick : picks) {
			form.findViewById(pick[0]).performClick();
			// The picker is the latest popup window, and its list has the id listview.
			shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview))
					.performItemClick(pick[1]);
		}
		// a refusal the server words as no number: the failure shows, and the button, held while
		// the request ran, takes taps again
		BackendServer.replies.put("qtFlagInsertOrder", "{\"code\":\"无\"}");
		form.findViewById(R.id.publish_btn).performClick();
		// The button is disabled as soon as it is tapped, before the reply arrives.
		assertFalse(form.findViewById(R.id.publish_btn).isEnabled());
		settle("the failure", () -> "招标发布失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.findViewById(R.id.publish_btn).isEnabled());
		// Clearing the replies lets the second publish get the backend's normal reply.
		BackendServer.replies.clear();
		form.findViewById(R.id.publish_btn).performClick();
		started(TenderSelfAllPublishedActivity.class);
		// A successful generic publish also moves the tab bar to tab 3.
		assertEquals(3, currentTab(tab));
		JsonObject stored = order("mber_mobile", "13970000007");
		assertEquals("13570000007 深圳市,福田区,福田口岸 5 1", stored.get("ord_contactphone").getAsString() + " "
				+ stored.get("ord_place").getAsString() + " " + stored.get("ord_type") + " " + stored.get("ord_type2"));
		TenderDisplaySingleActivity single = build(TenderDisplaySingleActivity.class, new Intent().putExtra("label_id", "0")
				.putExtra("ord_id", stored.get("ord_id").getAsString()));
		// Contract kind 1 shows as 全包 on the single screen.
		settle("the order", () -> "全包".equals(text(single, R.id.tender_published_single_tenderType_content)));
	}
}
