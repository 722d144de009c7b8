/*
 * Tests for the rules behind the tender screens: the order in which the publish form checks its
 * fields, the login redirect, the refusals, the type and status labels, page counting on the
 * board, the retry after a failed city fetch, and the offline cache. Drag gestures fed to the pull
 * list stand in for a user scrolling, pulling up for the next page or pulling down to refresh. The
 * backend's canned replies and orders list are static, so a test that changes them puts them back
 * before it ends. The board and filledForm helpers build the screens the tests start from.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.FastLoginActivity;
import com.rallerex.decorationmaster.activity.HomeDecorationActivity;
import com.rallerex.decorationmaster.activity.TabActivity;
import com.rallerex.decorationmaster.activity.TenderActivity;
import com.rallerex.decorationmaster.activity.TenderSelfAllPublishedActivity;
import com.rallerex.decorationmaster.config.NetParameter;
import com.rallerex.decorationmaster.enity.Orders;
import com.rallerex.decorationmaster.enity.OrdersBo;
import com.rallerex.decorationmaster.net.ClientForRalleRex;
import com.rallerex.decorationmaster.net.NetOperation;
import com.rallerex.decorationmaster.util.MyApplication;
import com.rallerex.decorationmaster.view.CustomEnableEditLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zxdsht.BackendServer;

/** Rules under the tender jobs: the form check, type and status labels, page counting, the offline cache. */
public class TenderRulesTest extends JobTestBase {


	/** Class name of the last started activity (the queue emptied). */
	private String lastStarted() {
		// The whole queue is drained and the last class name is returned, or null when nothing was
		// started, so each call sees only starts made since the previous one.
		String last = null;
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
			last = i.getComponent().getClassName();
		}
		return last;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static TenderActivity board() throws Exception {
		// Switching to tab 1 registers the board in the app manager, and the settle call waits
		// until it lists at least one order.
		Robolectric.buildActivity(TabActivity.class).setup().get().tabChange(1);
		TenderActivity board = (TenderActivity) MyApplication.getAppManager().getActivityByName("TenderActivity");
		settle("the board", () -> !listed(board).isEmpty());
		return board;
	}

	private static PullToRefreshListView pull(TenderActivity board) {
		return (PullToRefreshListView) board.findViewById(R.id.tender_main_pull_listview);
	}

	/** The orders the board's list holds. */
	private static List<Orders> listed(TenderActivity board) {
		ListAdapter adapter = pull(board).getRefreshableView().getAdapter();
		List<Orders> orders = new ArrayList<Orders>();
		// Only Orders items are kept, which skips the list's header and footer wrappers.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Orders) {
				orders.add((Orders) adapter.getItem(i));
			}
		}
		return orders;
	}

	/** A finger drag over the pull list (dy > 0 downwards). */
	private static void drag(PullToRefreshListView view, int dy) {
		// The drag is one down event at the centre, ten move steps 10 ms apart, and an up event at
		// 120 ms; for dy = -1500 the steps reach y-150, y-300, up to y-1500.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int k = 1; k <= 10; k++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y + dy * k / 10f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** The form with every field filled but the name, and 罗湖区 picked. */
	private static HomeDecorationActivity filledForm() throws Exception {
		// The form is built without a login, so callers log in first; the name stays empty for the
		// caller to set.
		HomeDecorationActivity form = Robolectric.buildActivity(HomeDecorationActivity.class).setup().get();
		((TextView) form.findViewById(R.id.ll_area)).setText("50");
		((TextView) form.findViewById(R.id.ll_budget)).setText("5");
		((CustomEnableEditLayout) form.findViewById(R.id.ll_time)).setEditTextStr("2025/9/9");
		((TextView) form.findViewById(R.id.ll_position)).setText("东门");
		ListView zones = (ListView) form.findViewById(R.id.lv_zone);
		// The zone field is tapped again on each poll until the districts have loaded, and item 1
		// is picked.
		settle("districts", () -> {
			((CustomEnableEditLayout) form.findViewById(R.id.ll_zone)).getEditText().performClick();
			return zones.getAdapter().getCount() > 1;
		});
		shadowOf(zones).performItemClick(1);
		return form;
	}

	@Test
	public void formCheckShakesTheFirstEmptyFieldInFormOrder() throws Exception {
		login("13970000011");
		HomeDecorationActivity form = filledForm();
		((TextView) form.findViewById(R.id.ll_name)).setText("孙先生");
		// The fields are listed in form order, and the index of each one in this array is the f
		// and k used below.
		int[] fields = { R.id.ll_name, R.id.ll_area, R.id.ll_budget, R.id.ll_time, R.id.ll_zone, R.id.ll_position };
		// 从后往前逐个清空：每次最前面的空项抖动
		for (int k = fields.length - 1; k >= 0; k--) {
			View field = form.findViewById(fields[k]);
			(field instanceof CustomEnableEditLayout ? ((CustomEnableEditLayout) field).getEditText() : (TextView) field).setText("");
			form.findViewById(R.id.tv_publish).performClick();
			for (int f = 0; f < fields.length; f++) {
				assertEquals("field " + f + " shakes, " + k + " emptied", f == k, form.findViewById(fields[f]).getAnimation() != null);
				// Clearing the animation keeps one round's shake from being counted in the next.
				form.findViewById(fields[f]).clearAnimation();
			}
		}
		// No screen is started at any point, so none of the publishes went through.
		assertNull(lastStarted());
	}

	@Test
	public void loggedOutFormTapsLeadToLogin() throws Exception {
		// The tab bar is built so the tab switch that comes with the redirect can be checked.
		TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
		HomeDecorationActivity form = Robolectric.buildActivity(HomeDecorationActivity.class).setup().get();
		for (View tap : new View[] { form.findViewById(R.id.ll_name), form.findViewById(R.id.tv_publish),
				((CustomEnableEditLayout) form.findViewById(R.id.ll_time)).getEditText() }) {
			// No one is logged in, so each of these taps opens the quick login screen.
			tap.performClick();
			assertEquals(FastLoginActivity.class.getName(), lastStarted());
		}
		((CustomEnableEditLayout) form.findViewById(R.id.ll_zone)).getEditText().performClick();
		assertEquals(FastLoginActivity.class.getName(), lastStarted());
		// After the taps, the tab bar is on tab 3 and the form is finishing.
		assertEquals(3, ((TabHost) tab.findViewById(R.id.tab)).getCurrentTab());
		assertTrue(form.isFinishing());
	}

	@Test
	public void sensitiveWordsAreRefused() throws Exception {
		login("13970000012");
		HomeDecorationActivity form = filledForm();
		((TextView) form.findViewById(R.id.ll_name)).setText("select");
		form.findViewById(R.id.tv_publish).performClick();
		settle("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发布失败,含有敏感词汇"));
		// a code that is no number is a plain failure
		BackendServer.replies.put("qtFlagInsertOrder", "{\"code\":\"无\"}");
		form.findViewById(R.id.tv_publish).performClick();
		settle("the failure", () -> "招标发布失败".equals(ShadowToast.getTextOfLatestToast()));
		// Neither publish attempt may have stored an order for this user.
		for (JsonObject o : BackendServer.orders) {
			assertNotEquals("13970000012", o.get("mber_mobile").getAsString());
		}
	}

	@Test
	public void typeAndStatusLabels() throws Exception {
		// 招标栏：类型名和状态图标
		ListView list = pull(board()).getRefreshableView();
		// Type names are indexed by ord_type, with 0 empty; types past the array end are not
		// checked.
		String[] types = { "", "家庭装修", "办公装修", "商铺装修", "厂房装修", "局部装修" };
		// Icons are indexed by ord_status, and the 0 entry expects no resource.
		int[] icons = { 0, R.drawable.zhaobiao_ico01, R.drawable.zhaobiao_ico02, R.drawable.zhaobiao_ico03 };
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Orders) {
				Orders o = (Orders) list.getAdapter().getItem(i);
				// A null convertView makes the adapter build a fresh row for each check.
				View row = list.getAdapter().getView(i, null, list);
				if (o.getOrd_type() < types.length) {
					assertEquals(types[o.getOrd_type()], text(row, R.id.fit_type_content));
				}
				assertEquals(icons[o.getOrd_status()],
						shadowOf(row.findViewById(R.id.tender_type_img).getBackground()).getCreatedFromResId());
			}
		}
		// 我的招标：评价过的显示已评价，取消的不列出
		String owner = "13970000013";
		for (String place : new String[] { "二号", "三号", "四号" }) {
			ClientForRalleRex.insertOrder("何先生", owner, place, "60", "7", "265", "2529", "1", "1", "", owner, "2025/8/1");
		}
		// Iterating a copy keeps the loop valid even if the calls below change the backend's list.
		for (JsonObject o : new ArrayList<JsonObject>(BackendServer.orders)) {
			if (o.get("ord_place").getAsString().endsWith("四号") && o.get("mber_mobile").getAsString().equals(owner)) {
				// The 四号 order is cancelled through the client, so it must not be listed.
				ClientForRalleRex.CancelBids(o.get("ord_id").getAsString());
			} else if (o.get("ord_place").getAsString().endsWith("三号") && o.get("mber_mobile").getAsString().equals(owner)) {
				o.addProperty("ord_status", 3); // 招标结束
			} else if (o.get("mber_mobile").getAsString().equals(owner)) { // 后台定标，已有评价
				o.addProperty("ord_status", 2);
				o.addProperty("mber_mobile2", "13800000004");
				Map<String, String> appraisal = new HashMap<String, String>();
				appraisal.put("aps_code", o.get("ord_code").getAsString());
				appraisal.put("ow_mobile", owner);
				appraisal.put("wo_mobile", "13800000004");
				// The uploaded appraisal links the order code to the owner and the worker, which
				// makes that row show 已评价.
				NetOperation.uploadSubmit(NetParameter.COMMON_URL + NetParameter.INSERT_APPRAISE, appraisal);
			}
		}
		login(owner);
		TenderSelfAllPublishedActivity screen = Robolectric.buildActivity(TenderSelfAllPublishedActivity.class).setup().get();
		// The screen inflates its list only after loading, so the wait is on the view's existence.
		settle("my tenders", () -> screen.findViewById(R.id.tender_self_published_all) != null);
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.tender_self_published_all)).getRefreshableView();
		List<String> shown = new ArrayList<String>();
		List<Integer> positions = new ArrayList<Integer>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (rows.getAdapter().getItem(i) instanceof OrdersBo) {
				shown.add(row(rows.getAdapter().getView(i, null, rows)));
				positions.add(i);
			}
		}
		// a row recycled from another tender's shows just what a fresh one does
		for (int k = 0; k < positions.size(); k++) {
			// Each row is rebuilt on top of the view of the next position, wrapping to the first,
			// and must read the same as the fresh row.
			View other = rows.getAdapter().getView(positions.get((k + 1) % positions.size()), null, rows);
			assertEquals(shown.get(k), row(rows.getAdapter().getView(positions.get(k), other, rows)));
		}
		// Sorting makes the comparison independent of the list's order; 四号 is absent, 三号 shows
		// empty status and action with no click listener, and 二号 shows success, evaluated and a
		// listener.
		shown.sort(null);
		assertEquals("[罗湖区三号   false, 罗湖区二号 招标成功 已评价 true]", shown.toString());
	}

	/** A row of my tenders: place, status, action, and whether the action takes taps. */
	private static String row(View row) {
		// The last field reports whether a click listener is attached, not whether the view is
		// enabled.
		return text(row, R.id.self_all_tender_place) + " " + text(row, R.id.tender_status) + " "
				+ text(row, R.id.tender_cancel_evaluation) + " " + row.findViewById(R.id.tender_cancel_evaluation).hasOnClickListeners();
	}

	/** Old open orders in 大鹏新区 (3723), put into the backend's data. */
	private static List<JsonObject> oldOrders(int from, int n) {
		List<JsonObject> added = new ArrayList<JsonObject>();
		for (int k = from; k < from + n; k++) {
			JsonObject o = new JsonObject();
			o.addProperty("ord_id", 9000 + k);
			o.addProperty("ord_code", "ZB9" + k);
			// Creation times differ by k minutes, so a higher k is newer.
			o.addProperty("ord_createdate", String.format("2020-01-01 10:%02d:00", k));
			o.addProperty("ord_status", 1);
			o.addProperty("mber_mobile", "13970000014");
			o.addProperty("ord_place", "深圳市,大鹏新区,南澳" + k);
			o.addProperty("ord_type", 1);
			o.addProperty("region_id_qu", 3723);
			added.add(o);
		}
		BackendServer.orders.addAll(added);
		return added;
	}

	@Test
	public void pagesAreCountedAndLoadingStopsAtTheLast() throws Exception {
		// Eleven orders, ids 9010 to 9020, fill two pages of ten.
		List<JsonObject> added = oldOrders(10, 11); // 两页
		try {
			TenderActivity board = board();
			board.findViewById(R.id.fl_area).performClick();
			// Area item 11 selects the district of region 3723, so only these orders are listed.
			shadowOf((ListView) board.findViewById(R.id.dropdown_listview)).performItemClick(11);
			// The first page lists the newest first, starting at 9020.
			settle("page 1", () -> listed(board).size() == 10 && listed(board).get(0).getOrd_id() == 9020);
			PullToRefreshListView pull = pull(board);
			// Scrolling to the end while more pages remain shows no toast.
			drag(pull, -1500); // 滑到底：还有下一页
			assertNull(ShadowToast.getTextOfLatestToast());
			drag(pull, -600); // 上拉：第二页接在后面
			settle("page 2", () -> listed(board).size() == 11 && !pull.isRefreshing());
			assertEquals(9010, (long) listed(board).get(10).getOrd_id());
			drag(pull, -1500);
			settle("no more pages", () -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
			// 后台又多了一页，客户端按已知的总页数停住
			added.addAll(oldOrders(0, 10));
			drag(pull, -600);
			assertTrue(pull.isRefreshing());
			settle("refreshed", () -> !pull.isRefreshing());
			assertEquals(11, listed(board).size());
			// 下拉刷新：回到第一页
			pull.getRefreshableView().setSelection(0);
			// Idling the main looper applies the scroll to the top, so the downward drag triggers
			// a refresh rather than a scroll.
			shadowOf(Looper.getMainLooper()).idle();
			drag(pull, 600);
			settle("page 1 again", () -> listed(board).size() == 10);
			// a failed load after the refresh: the next pull asks for page 2 again, not page 3
			BackendServer.replies.put("qtFlagQueryOrderByBudget", null);
			drag(pull, -1500);
			drag(pull, -600);
			settle("the failure", () -> "获取列表失败".equals(ShadowToast.getTextOfLatestToast()) && !pull.isRefreshing());
			BackendServer.replies.clear();
			drag(pull, -600);
			// Newest first, the 21 orders run from 9020 down to 9000, so page 2 is 9010 to 9001:
			// 20 rows with 9010 at index 10; a page 3 request would have added only 9000.
			settle("page 2", () -> listed(board).size() == 20);
			assertEquals(9010, (long) listed(board).get(10).getOrd_id());
		} finally {
			// Both batches are removed, so later tests see the backend's original orders.
			BackendServer.orders.removeAll(added);
		}
	}

	@Test
	public void aPullThatRetriesAFailedCityFetchEnds() throws Exception {
		// A null reply makes the city fetch fail.
		BackendServer.replies.put("qtFlagFindAllShi", null);
		Robolectric.buildActivity(TabActivity.class).setup().get().tabChange(1);
		PullToRefreshListView pull = pull((TenderActivity) MyApplication.getAppManager().getActivityByName("TenderActivity"));
		// A height above zero means the list is laid out, so the drag's coordinates land on it.
		settle("the city failure", () -> "获取城市失败".equals(ShadowToast.getTextOfLatestToast()) && pull.getHeight() > 0);
		// Resetting the toasts lets the second failure be seen as a new toast.
		ShadowToast.reset();
		drag(pull, 600);
		assertTrue(pull.isRefreshing());
		settle("the failure again", () -> "获取城市失败".equals(ShadowToast.getTextOfLatestToast()));
		// The refresh that retried the city fetch ends once the fetch fails again, rather than
		// staying in its refreshing state.
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void offlineBoardComesFromTheLocalCache() throws Exception {
		// Loading the board online fills the local cache with the listed orders.
		TenderActivity online = board();
		List<Long> cached = new ArrayList<Long>();
		for (Orders o : listed(online)) {
			cached.add(o.getOrd_id());
		}
		setNetwork(false);
		TenderActivity offline = board();
		// A new board instance is built, so its rows can only come from the cache.
		assertNotEquals(online, offline);
		List<Long> shown = new ArrayList<Long>();
		for (Orders o : listed(offline)) {
			shown.add(o.getOrd_id());
		}
		// The offline board lists the same ids in the same order.
		assertEquals(cached, shown);
		offline.findViewById(R.id.fl_area).performClick();
		ListView areas = (ListView) offline.findViewById(R.id.dropdown_listview);
		// The area menu still starts with 全市 while offline.
		assertEquals("全市", ((TextView) areas.getAdapter().getView(0, null, areas)).getText().toString());
		drag(pull(offline), 600);
		// A pull-down refresh while offline shows the weak-network toast.
		settle("the offline notice", () -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
	}
}
