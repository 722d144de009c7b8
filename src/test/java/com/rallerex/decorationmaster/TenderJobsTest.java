package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.BaseDecorationActivity;
import com.rallerex.decorationmaster.activity.BusinessDecorationActivity;
import com.rallerex.decorationmaster.activity.HomeDecorationActivity;
import com.rallerex.decorationmaster.activity.OfficialDecorationActivity;
import com.rallerex.decorationmaster.activity.OldDecorationActivity;
import com.rallerex.decorationmaster.activity.PartDecorationActivity;
import com.rallerex.decorationmaster.activity.PublishedBidsActivity;
import com.rallerex.decorationmaster.activity.TabActivity;
import com.rallerex.decorationmaster.activity.TenderActivity;
import com.rallerex.decorationmaster.activity.TenderDisplaySingleActivity;
import com.rallerex.decorationmaster.activity.TenderMainSingleInfoActivity;
import com.rallerex.decorationmaster.activity.TenderPublishActivity;
import com.rallerex.decorationmaster.activity.TenderSelfAllPublishedActivity;
import com.rallerex.decorationmaster.activity.WorkerEvaluationActvity;
import com.rallerex.decorationmaster.activity.WorkerInformationActivity;
import com.rallerex.decorationmaster.enity.Orders;
import com.rallerex.decorationmaster.net.ClientForRalleRex;
import com.rallerex.decorationmaster.util.MyApplication;
import com.rallerex.decorationmaster.util.SubstringUtils;
import com.rallerex.decorationmaster.view.CustomEnableEditLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import zxdsht.BackendServer;

/** The tender jobs (publish, notes, board, details, bid, my tenders, single tender, generic publish). */
public class TenderJobsTest extends JobTestBase {

	/** Waits as await does, letting the main looper's clock run on (the app posts some results delayed). */
	private static void settle(String what, Callable<Boolean> condition) throws Exception {
		await(what, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.call();
		});
	}

	/** The next started activity of the class (earlier starts skipped). */
	private Intent started(Class<?> cls) throws Exception {
		Intent[] found = new Intent[1];
		settle(cls.getSimpleName() + " started", () -> {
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

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Rows the list shows (those holding a view with the id). */
	private static List<View> shown(ListView list, int id) {
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(id) != null) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	/** Whether the list shows rows and the text (id) of each starts so. */
	private static boolean allShown(ListView list, int id, String start) {
		for (View row : shown(list, id)) {
			if (!text(row, id).startsWith(start)) {
				return false;
			}
		}
		return !shown(list, id).isEmpty();
	}

	/** Rows the list shows, once it shows at least n. */
	private static List<View> rows(ListView list, int id, int n) throws Exception {
		settle(n + " rows", () -> shown(list, id).size() >= n);
		return shown(list, id);
	}

	private static View row(List<View> rows, int id, String text) {
		for (View row : rows) {
			if (text(row, id).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	private static JsonObject order(String field, String value) {
		for (JsonObject o : BackendServer.orders) {
			if (o.has(field) && o.get(field).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static TabActivity tabs() {
		return Robolectric.buildActivity(TabActivity.class).setup().get();
	}

	@Test
	public void publishTenderByType() throws Exception {
		login("13970000001");
		TabActivity tab = tabs();
		tab.tabChange(1);
		MyApplication.getAppManager().getActivityByName("TenderActivity").findViewById(R.id.top_publish).performClick();
		tab.findViewById(R.id.home_decoration).performClick();
		HomeDecorationActivity form = Robolectric.buildActivity(HomeDecorationActivity.class,
				started(HomeDecorationActivity.class)).setup().get();
		((TextView) form.findViewById(R.id.ll_name)).setText("王先生");
		((TextView) form.findViewById(R.id.ll_area)).setText("85");
		((TextView) form.findViewById(R.id.ll_budget)).setText("15");
		((CustomEnableEditLayout) form.findViewById(R.id.ll_time)).getEditText().performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2025, 6, 1);
		picker.findViewById(R.id.btn_date_ok).performClick();
		ListView zones = (ListView) form.findViewById(R.id.lv_zone);
		settle("districts", () -> {
			((CustomEnableEditLayout) form.findViewById(R.id.ll_zone)).getEditText().performClick();
			return zones.getAdapter().getCount() == 12;
		});
		shadowOf(zones).performItemClick(3);
		((TextView) form.findViewById(R.id.ll_position)).setText("海岸城");
		form.findViewById(R.id.tv_publish).performClick();
		Intent mine = started(TenderSelfAllPublishedActivity.class);

		JsonObject stored = order("mber_mobile", "13970000001");
		assertEquals("王先生", stored.get("ord_contactname").getAsString());
		assertEquals("深圳市,南山区,海岸城", stored.get("ord_place").getAsString());
		assertEquals("2025/7/1", stored.get("ord_time").getAsString());
		assertEquals(1, stored.get("ord_type").getAsInt());
		assertEquals(85, stored.get("ord_area").getAsInt());
		assertEquals(15, stored.get("ord_budget").getAsInt());
		assertEquals("13970000001", stored.get("ord_contactphone").getAsString());
		TenderSelfAllPublishedActivity list = Robolectric.buildActivity(TenderSelfAllPublishedActivity.class, mine).setup().get();
		View row = rows(((PullToRefreshListView) list.findViewById(R.id.tender_self_published_all)).getRefreshableView(),
				R.id.self_all_tender_place, 1).get(0);
		assertEquals("南山区海岸城", text(row, R.id.self_all_tender_place));
		assertEquals("家庭装修", text(row, R.id.self_all_tender_fixType));
		assertEquals("正在招标", text(row, R.id.tender_status));
	}

	@Test
	public void attentionNotesListTheBackendsItems() throws Exception {
		List<Class<? extends BaseDecorationActivity>> forms = Arrays.asList(HomeDecorationActivity.class,
				OfficialDecorationActivity.class, BusinessDecorationActivity.class, PartDecorationActivity.class,
				OldDecorationActivity.class);
		String[] titles = { "家装注意事项", "办公装修注意事项", "商铺装修注意事项", "局部装修注意事项", "旧房翻新注意事项" };
		for (int k = 0; k < forms.size(); k++) {
			BaseDecorationActivity form = Robolectric.buildActivity(forms.get(k)).setup().get();
			form.findViewById(R.id.rl_tips).performClick();
			Intent intent = shadowOf(form).getNextStartedActivity();
			Activity notes = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			View row = rows((ListView) notes.findViewById(R.id.zhuangxrm), R.id.help_biaoti, 1).get(0);
			assertEquals(titles[k], text(row, R.id.help_biaoti));
		}
	}

	@Test
	public void tenderBoardFiltersAndSorts() throws Exception {
		TabActivity tab = tabs();
		tab.tabChange(1);
		TenderActivity board = (TenderActivity) MyApplication.getAppManager().getActivityByName("TenderActivity");
		ListView list = ((PullToRefreshListView) board.findViewById(R.id.tender_main_pull_listview)).getRefreshableView();
		rows(list, R.id.owner_address, 1);
		// 区域：南山区
		board.findViewById(R.id.fl_area).performClick();
		ListView dropdown = (ListView) board.findViewById(R.id.dropdown_listview);
		shadowOf(dropdown).performItemClick(3);
		settle("南山区 only", () -> allShown(list, R.id.owner_address, "南山区"));
		assertEquals("南山区", text(board, R.id.tender_main_area));
		// 区域：全市，类别：商铺装修
		board.findViewById(R.id.fl_area).performClick();
		shadowOf(dropdown).performItemClick(0);
		board.findViewById(R.id.fl_varity).performClick();
		shadowOf(dropdown).performItemClick(3);
		settle("商铺装修 only", () -> allShown(list, R.id.fit_type_content, "商铺装修"));
		assertEquals("区域", text(board, R.id.tender_main_area));
		// 类别：全部，按预算排序（先升序）
		board.findViewById(R.id.fl_varity).performClick();
		shadowOf(dropdown).performItemClick(0);
		board.findViewById(R.id.fl_budget).performClick();
		float least = Float.MAX_VALUE;
		for (JsonObject o : BackendServer.orders) {
			if (o.get("ord_status").getAsInt() <= 3) {
				least = Math.min(least, o.get("ord_budget").getAsFloat());
			}
		}
		String cheapest = SubstringUtils.subStr(least) + "万";
		settle("the cheapest first", () -> !shown(list, R.id.budget_content).isEmpty()
				&& text(shown(list, R.id.budget_content).get(0), R.id.budget_content).equals(cheapest));
		List<View> shown = shown(list, R.id.budget_content);
		for (int i = 1; i < shown.size(); i++) {
			assertTrue(budget(shown.get(i - 1)) <= budget(shown.get(i)));
		}
	}

	private static float budget(View row) {
		return Float.parseFloat(text(row, R.id.budget_content).replace("万", ""));
	}

	@Test
	public void tenderDetailsShowBiddersAndWinner() throws Exception {
		TabActivity tab = tabs();
		tab.tabChange(1);
		TenderActivity board = (TenderActivity) MyApplication.getAppManager().getActivityByName("TenderActivity");
		ListView list = ((PullToRefreshListView) board.findViewById(R.id.tender_main_pull_listview)).getRefreshableView();
		rows(list, R.id.owner_address, 1);
		int position = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Orders && ((Orders) item).getOrd_id() == 3) {
				position = i;
			}
		}
		shadowOf(list).performItemClick(position);
		TenderMainSingleInfoActivity info = Robolectric.buildActivity(TenderMainSingleInfoActivity.class,
				started(TenderMainSingleInfoActivity.class)).setup().get();
		settle("bidders", () -> text(info, R.id.tender_main_single_info_text2).length() > 0);
		assertEquals("陈先生", text(info, R.id.tender_main_single_info_name_content));
		assertEquals("南山区", text(info, R.id.tender_main_single_info_area_content));
		assertEquals("家庭装修", text(info, R.id.tender_main_single_info_fixType_content));
		assertEquals("张师傅", text(info, R.id.tender_main_single_info_text1));
		assertEquals("李师傅", text(info, R.id.tender_main_single_info_text2));
		assertEquals(View.VISIBLE, info.findViewById(R.id.winner_img1).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.winner_img2).getVisibility());
		info.findViewById(R.id.tender_main_single_info_img2).performClick();
		assertEquals("13800000002", started(WorkerInformationActivity.class).getStringExtra("mber_mobile"));
	}

	@Test
	public void bidOnATender() throws Exception {
		ClientForRalleRex.insertOrder("周先生", "13970000002", "福田花园", "70", "9", "265", "2530", "1", "1", "", "13970000002", "2025/8/1");
		JsonObject open = order("mber_mobile", "13970000002");
		login("13970000003");
		tabs();
		Intent intent = new Intent(app, TenderMainSingleInfoActivity.class).putExtra("order_id", open.get("ord_id").getAsString());
		TenderMainSingleInfoActivity info = Robolectric.buildActivity(TenderMainSingleInfoActivity.class, intent).setup().get();
		settle("the order", () -> text(info, R.id.tender_main_single_info_name_content).equals("周先生"));
		info.findViewById(R.id.bt_toubiao).performClick();
		Intent bids = started(PublishedBidsActivity.class);
		assertEquals(new com.rallerex.decorationmaster.util.CommonUtils(app).getUserId(), bids.getStringExtra("mber_id"));
		boolean stored = false;
		for (JsonObject b : BackendServer.bids) {
			stored |= b.get("ord_code").getAsString().equals(open.get("ord_code").getAsString())
					&& b.get("mber_mobile").getAsString().equals("13970000003");
		}
		assertTrue(stored);
		// 再投一次：重复；已有三人的 ZB1002：已满
		TenderMainSingleInfoActivity again = Robolectric.buildActivity(TenderMainSingleInfoActivity.class, intent).setup().get();
		settle("the order", () -> text(again, R.id.tender_main_single_info_name_content).equals("周先生"));
		again.findViewById(R.id.bt_toubiao).performClick();
		settle("duplicate toast", () -> "重复竞标".equals(ShadowToast.getTextOfLatestToast()));
		TenderMainSingleInfoActivity full = Robolectric.buildActivity(TenderMainSingleInfoActivity.class,
				new Intent(app, TenderMainSingleInfoActivity.class).putExtra("order_id", "2")).setup().get();
		settle("the order", () -> text(full, R.id.tender_main_single_info_name_content).equals("刘女士"));
		full.findViewById(R.id.bt_toubiao).performClick();
		settle("full toast", () -> "竞标人数已满".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myTendersCancelEvaluateAndOpen() throws Exception {
		String owner = "13970000004";
		ClientForRalleRex.insertOrder("吴先生", owner, "罗湖一号", "60", "7", "265", "2529", "1", "1", "", owner, "2025/8/1");
		ClientForRalleRex.insertOrder("吴先生", owner, "盐田二号", "80", "11", "265", "2534", "2", "1", "", owner, "2025/8/2");
		// 后台定标（客户端没有这个操作）
		for (JsonObject o : BackendServer.orders) {
			if (o.get("mber_mobile").getAsString().equals(owner) && o.get("region_id_qu").getAsInt() == 2534) {
				o.addProperty("ord_status", 2);
				o.addProperty("mber_mobile2", "13800000003");
			}
		}
		login(owner);
		TabActivity tab = tabs();
		tab.tabChange(3);
		MyApplication.getAppManager().getActivityByName("OwnerPersonalCenter").findViewById(R.id.rl_tender_owner).performClick();
		TenderSelfAllPublishedActivity mine = Robolectric.buildActivity(TenderSelfAllPublishedActivity.class,
				started(TenderSelfAllPublishedActivity.class)).setup().get();
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.tender_self_published_all)).getRefreshableView();
		List<View> rows = rows(list, R.id.self_all_tender_place, 2);
		View won = row(rows, R.id.self_all_tender_place, "盐田二号");
		assertEquals("招标成功", text(won, R.id.tender_status));
		assertEquals("评价", text(won, R.id.tender_cancel_evaluation));
		won.findViewById(R.id.tender_cancel_evaluation).performClick();
		Intent evaluate = started(WorkerEvaluationActvity.class);
		assertEquals(order("region_id_qu", "2534").get("ord_code").getAsString(), evaluate.getStringExtra("aps_code"));
		assertEquals("13800000003", evaluate.getStringExtra("wo_mobile"));

		shadowOf(list).performItemClick(list.getPositionForView(won));
		assertEquals(order("region_id_qu", "2534").get("ord_id").getAsString(),
				started(TenderMainSingleInfoActivity.class).getStringExtra("order_id"));

		View open = row(rows, R.id.self_all_tender_place, "罗湖一号");
		assertEquals("正在招标", text(open, R.id.tender_status));
		open.findViewById(R.id.tender_cancel_evaluation).performClick();
		settle("cancelled", () -> "取消招标成功".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject cancelled = null;
		for (JsonObject o : BackendServer.orders) {
			if (o.get("mber_mobile").getAsString().equals(owner) && o.get("region_id_qu").getAsInt() == 2529) {
				cancelled = o;
			}
		}
		assertEquals(4, cancelled.get("ord_status").getAsInt());
		settle("the cancelled row gone", () -> {
			ListView now = ((PullToRefreshListView) mine.findViewById(R.id.tender_self_published_all)).getRefreshableView();
			List<View> shown = shown(now, R.id.self_all_tender_place);
			return shown.size() == 1 && text(shown.get(0), R.id.self_all_tender_place).contains("盐田二号");
		});
	}

	@Test
	public void singleTenderShownAndCancelled() throws Exception {
		String owner = "13970000006";
		ClientForRalleRex.insertOrder("郑女士", owner, "光明小区", "95", "13", "265", "3721", "1", "2", "吊顶", owner, "2025/9/1");
		JsonObject stored = order("mber_mobile", owner);
		ClientForRalleRex.touBiao("13800000004", stored.get("ord_code").getAsString());
		Intent intent = new Intent(app, TenderDisplaySingleActivity.class).putExtra("label_id", "0")
				.putExtra("ord_id", stored.get("ord_id").getAsString()).putExtra("ord_id_qu_name", "光明新区");
		TenderDisplaySingleActivity single = Robolectric.buildActivity(TenderDisplaySingleActivity.class, intent).setup().get();
		settle("the order", () -> text(single, R.id.tender_published_single_info_text1).length() > 0);
		assertEquals("郑女士", text(single, R.id.tender_published_single_name_content));
		assertEquals("光明新区", text(single, R.id.tender_published_single_area_content));
		assertEquals("半包", text(single, R.id.tender_published_single_tenderType_content));
		assertEquals("赵师傅", text(single, R.id.tender_published_single_info_text1));
		single.findViewById(R.id.tender_published_single_info_img).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle("cancelled", () -> single.isFinishing());
		assertEquals("招标取消成功", ShadowToast.getTextOfLatestToast());
		assertEquals(4, stored.get("ord_status").getAsInt());
	}

	@Test
	public void genericPublishForm() throws Exception {
		login("13970000007");
		tabs();
		Intent intent = new Intent(app, TenderPublishActivity.class)
				.putStringArrayListExtra("area_list", new ArrayList<String>(Arrays.asList("南山区", "福田区")))
				.putStringArrayListExtra("regionId_list", new ArrayList<String>(Arrays.asList("2531", "2530")))
				.putExtra("ord_shi_id", "265");
		TenderPublishActivity form = Robolectric.buildActivity(TenderPublishActivity.class, intent).setup().get();
		((TextView) form.findViewById(R.id.called_editText)).setText("冯先生");
		((TextView) form.findViewById(R.id.phone_editText)).setText("13570000007");
		((TextView) form.findViewById(R.id.region_editText)).setText("福田口岸");
		((TextView) form.findViewById(R.id.acreage_editText)).setText("66");
		((TextView) form.findViewById(R.id.budget_editText)).setText("6");
		int[][] picks = { { R.id.area_pop_rl, 1 }, { R.id.fixType_pop_rl, 4 }, { R.id.tenderType_pop_rl, 0 } };
		for (int[] pick : picks) {
			form.findViewById(pick[0]).performClick();
			ListView popup = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
			shadowOf(popup).performItemClick(pick[1]);
		}
		form.findViewById(R.id.publish_btn).performClick();
		started(TenderSelfAllPublishedActivity.class);
		JsonObject stored = order("mber_mobile", "13970000007");
		assertEquals("13570000007", stored.get("ord_contactphone").getAsString());
		assertEquals("深圳市,福田区,福田口岸", stored.get("ord_place").getAsString());
		assertEquals(5, stored.get("ord_type").getAsInt());
		assertEquals(1, stored.get("ord_type2").getAsInt());
	}
}
