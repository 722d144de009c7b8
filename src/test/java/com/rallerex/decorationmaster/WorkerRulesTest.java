/*
 * Checks single rules behind the worker screens, mostly on adapters and custom views built
 * directly rather than through the full flows. The rules are masked phones and star ratings in
 * evaluation rows, booking steps by status, the three-photo limit of an evaluation, and paging
 * that survives failed requests. They also cover touch interception of the profile scroll, a
 * code-built header shrinking, and delete corners that react only while shown. Photo picking, pull
 * gestures, rows and text come from WorkerJobsTest's helpers, and the backend is BackendServer's
 * shared store.
 */
package com.rallerex.decorationmaster;

import static com.rallerex.decorationmaster.WorkerJobsTest.choosePhoto;
import static com.rallerex.decorationmaster.WorkerJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.SearchWorkerActivity;
import com.rallerex.decorationmaster.activity.WorkerEvaluationActvity;
import com.rallerex.decorationmaster.adapter.MoreEvaluationAdapter;
import com.rallerex.decorationmaster.adapter.OrderAdapter;
import com.rallerex.decorationmaster.adapter.WokerInformationAdapter;
import com.rallerex.decorationmaster.enity.Appraise;
import com.rallerex.decorationmaster.enity.Appraisepic;
import com.rallerex.decorationmaster.enity.MemberBo;
import com.rallerex.decorationmaster.enity.MemberinviteBo;
import com.rallerex.decorationmaster.util.CommonTools;
import com.rallerex.decorationmaster.util.FinalBitmapFactory;
import com.rallerex.decorationmaster.view.BigImageView;
import com.rallerex.decorationmaster.view.CustomScrollView;
import com.rallerex.decorationmaster.view.MovingView;
import com.rallerex.decorationmaster.view.OptionalImageView;
import com.rallerex.decorationmaster.view.SkimImageLinearLayout;

import net.tsz.afinal.FinalBitmap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zxdsht.BackendServer;

/** The rules the worker screens rest on. */
public class WorkerRulesTest extends JobTestBase {

	@Test
	public void evaluationRowsMaskThePhoneAndShowTheScoreAsStars() {
		// Both evaluation adapters get the same appraisal. Each must mask 13912345678 as
		// 139****5678, keeping the first three and last four digits, and turn the score string
		// "3.5" into 3.5 stars.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FinalBitmap fb = new FinalBitmapFactory().getFinalBitmap(activity);
		Appraise appraise = new Appraise();
		appraise.setOw_mobile("13912345678");
		appraise.setAps_score("3.5");
		appraise.setPiclist(new ArrayList<Appraisepic>());
		List<Appraise> appraises = Arrays.asList(appraise);
		for (BaseAdapter adapter : new BaseAdapter[] {new WokerInformationAdapter(activity, appraises, fb),
				new MoreEvaluationAdapter(activity, appraises, fb)}) {
			View row = adapter.getView(0, null, new LinearLayout(activity));
			assertEquals("139****5678", text(row, R.id.tv_owner));
			assertEquals(3.5f, ((RatingBar) row.findViewById(R.id.ratingbar_Small)).getRating(), 0f);
		}
	}

	@Test
	public void bookingStepsFollowTheStatus() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<MemberinviteBo> bookings = new ArrayList<MemberinviteBo>();
		// Each pair is a status with a ptype value, covering statuses 1 to 4 in order.
		int[][] statusAndPtype = {{1, 1}, {2, 1}, {3, 2}, {4, 1}};
		for (int[] sp : statusAndPtype) {
			MemberinviteBo booking = new MemberinviteBo();
			booking.setMi_status(sp[0]);
			booking.setPtype(sp[1]);
			booking.setMi_createdate("2025-06-01 10:00:00");
			booking.setMi_lgdate("2025-06-09 10:00:00");
			booking.setMberBo(new MemberBo());
			bookings.add(booking);
		}
		OrderAdapter adapter = new OrderAdapter(activity, bookings, new FinalBitmapFactory().getFinalBitmap(activity));
		LinearLayout parent = new LinearLayout(activity);
		// Step texts are 555555 up to the reached step and bbbbbb after it. Status 1 colours only
		// the start, keeps both icons grey and offers 取消.
		assertEquals("555555,bbbbbb,bbbbbb step_gray02,step_gray03 取消", steps(adapter.getView(0, null, parent)));
		// Status 2 also colours the waiting step, turns its icon yellow and offers 评价.
		assertEquals("555555,555555,bbbbbb step_yellow02,step_gray03 评价", steps(adapter.getView(1, null, parent)));
		View evaluated = adapter.getView(2, null, parent);
		assertEquals("555555,555555,555555 step_yellow02,step_yellow03 已评价", steps(evaluated));
		// Status 3 colours every step and shows 已评价; tapping it must start no screen.
		evaluated.findViewById(R.id.tv_cancelOrEvaluation).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		// cancelled: the short row, with the cancel date
		View cancelled = adapter.getView(3, null, parent);
		assertNull(cancelled.findViewById(R.id.tv_start));
		// The cancelled row shows only the date part of mi_lgdate: 2025-06-09 10:00:00 becomes
		// 2025-06-09.
		assertEquals("2025-06-09", text(cancelled, R.id.tv_date));
	}

	@Test
	public void anEvaluationCarriesAtMostThreePhotos() throws Exception {
		String mobile = "13700009291";
		login("13977770091");
		// No miId extra is given, only the code and the worker's mobile.
		Intent intent = new Intent(app, WorkerEvaluationActvity.class).putExtra("aps_code", "YY9191").putExtra("wo_mobile", mobile);
		WorkerEvaluationActvity evaluation = Robolectric.buildActivity(WorkerEvaluationActvity.class, intent).setup().get();
		WorkerJobsTest.Media media = WorkerJobsTest.Media.install(app);
		List<byte[]> pictures = new ArrayList<byte[]>();
		for (String name : new String[] {"case1", "case2", "case3", "case4"}) {
			pictures.add(Files.readAllBytes(Paths.get("stubs/backend/images/" + name + ".png")));
		}
		try {
			// a camera that answers with no picture, where no place for one was made, adds nothing
			evaluation.findViewById(R.id.i1).performClick();
			evaluation.findViewById(R.id.tv_camera).performClick();
			Intent camera = shadowOf(evaluation).getNextStartedActivityForResult().intent;
			// photoUri is cleared by reflection, so the camera result arrives with neither an
			// output URI nor data. The chooser must still close.
			Field photoUri = WorkerEvaluationActvity.class.getDeclaredField("photoUri");
			photoUri.setAccessible(true);
			photoUri.set(evaluation, null);
			shadowOf(evaluation).receiveResult(camera, Activity.RESULT_OK, null);
			assertEquals(View.GONE, evaluation.findViewById(R.id.rl_dialog).getVisibility());

			// three slots, then the first slot once more: its photo is replaced
			choosePhoto(evaluation, R.id.i1, R.id.tv_pics, media, pictures.get(0));
			choosePhoto(evaluation, R.id.i2, R.id.tv_camera, media, pictures.get(1));
			choosePhoto(evaluation, R.id.i3, R.id.tv_pics, media, pictures.get(2));
			// The fourth picture goes to slot i1 again and replaces the first, so the pictures
			// sent must be 2, 3 and 4.
			choosePhoto(evaluation, R.id.i1, R.id.tv_camera, media, pictures.get(3));
			evaluation.findViewById(R.id.tv_commit).performClick();
			settle("the evaluation to be sent", evaluation::isFinishing);
			List<String> sent = new ArrayList<String>();
			for (JsonObject a : BackendServer.appraisals) {
				if (a.get("wo_mobile").getAsString().equals(mobile)) {
					for (JsonElement pic : a.getAsJsonArray("piclist")) {
						String url = pic.getAsJsonObject().get("appic_url").getAsString();
						sent.add(Arrays.toString(BackendServer.images.get(url.substring(url.lastIndexOf('/') + 1))));
					}
				}
			}
			List<String> expected = new ArrayList<String>();
			// subList(1, 4) holds pictures 2 to 4. Both lists are sorted because the upload order
			// is not asserted.
			for (byte[] picture : pictures.subList(1, 4)) {
				expected.add(Arrays.toString(picture));
			}
			sent.sort(null);
			expected.sort(null);
			assertEquals(expected, sent);
		} finally {
			BackendServer.appraisals.removeIf(a -> a.get("wo_mobile").getAsString().equals(mobile));
		}
	}

	@Test
	public void workerPagingRecoversFromFailedRequests() throws Exception {
		List<JsonObject> added = new ArrayList<JsonObject>();
		for (int k = 0; k < 12; k++) {
			added.add(WorkerJobsTest.json("{wo_id:" + (9400 + k) + ",wo_mobile:'137000094" + (10 + k) + "',wo_username:'宝安" + k
					+ "',wo_honest:1,wo_workage:1,wo_worktype:3,wo_workspace:'2532',wo_nativeplace:18,"
					+ "wo_createdate:'2019-06-" + (10 + k) + " 10:00:00',casepiclist:[]}"));
		}
		BackendServer.workers.addAll(added);
		try {
			// no cities: a pull that fetches them again ends when that fails too
			BackendServer.replies.put("qtFlagFindAllShi", null);
			SearchWorkerActivity search = Robolectric.buildActivity(SearchWorkerActivity.class).setup().get();
			PullToRefreshListView lv = (PullToRefreshListView) search.findViewById(R.id.lv);
			ListView list = lv.getRefreshableView();
			// Besides the failure toast, the wait also needs the list to have been laid out with a
			// height.
			settle("the city failure", () -> "获取失败".equals(ShadowToast.getTextOfLatestToast()) && lv.getHeight() > 0);
			// Clearing the toasts means the next wait can only end on a toast from the retry.
			ShadowToast.reset();
			lv.setRefreshing(false); // released: refreshing, and the listener told
			WorkerJobsTest.pull(lv, PullToRefreshBase.Mode.PULL_FROM_START);
			settle("the failure again", () -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
			// The refresh must end even though its request failed.
			assertFalse(lv.isRefreshing());

			// the cities come: the first page; then the first load-more fails and is asked for again
			BackendServer.replies.clear();
			lv.setRefreshing(false);
			WorkerJobsTest.pull(lv, PullToRefreshBase.Mode.PULL_FROM_START);
			settle("the first page", () -> WorkerJobsTest.rows(list).size() == 10 && !lv.isRefreshing());
			// all counts every worker in the store, seeds and the twelve added. A retry that asked
			// for a later page than the failed one would leave the list short of it, and a page
			// appended twice would exceed it.
			int all = BackendServer.workers.size();
			ShadowToast.reset();
			// A null reply for qtFlagQueryWorker makes the load-more fail, as the toast awaited
			// next shows.
			BackendServer.replies.put("qtFlagQueryWorker", null);
			WorkerJobsTest.pull(lv, PullToRefreshBase.Mode.PULL_FROM_END);
			settle("the failed page", () -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
			BackendServer.replies.clear();
			WorkerJobsTest.pull(lv, PullToRefreshBase.Mode.PULL_FROM_END);
			// The wait ends once the list holds at least all rows, and the equality then rules out
			// extra ones.
			settle("page 2", () -> WorkerJobsTest.rows(list).size() >= all);
			assertEquals(all, WorkerJobsTest.rows(list).size());
		} finally {
			BackendServer.workers.removeAll(added);
		}
	}

	@Test
	public void theProfileScrollJudgesEachDragFromItsOwnStart() {
		// A 320×400 scroll view over a child 2000 pixels tall, so there is room to scroll.
		CustomScrollView scroll = new CustomScrollView(app, null);
		View tall = new View(app);
		tall.setMinimumHeight(2000);
		scroll.addView(tall);
		scroll.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 320, 400);
		// two upward drags, on the right and then on the left: each is taken as the vertical drag it is
		assertTrue(dragUp(scroll, 300));
		// This drag starts 290 pixels left of the first one; measured against the first drag's
		// start instead of its own, it would look sideways rather than vertical.
		assertTrue(dragUp(scroll, 10));
	}

	@Test
	public void aHeaderBuiltInCodeShrinksFromItsLaidOutSize() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The MovingView is made in code, not inflated, and the test waits until layout gives its
		// photo a width.
		MovingView header = new MovingView(host);
		host.setContentView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		settle("the header laid out", () -> header.getMovingPhoto().getWidth() > 0);
		int photo = header.getMovingPhoto().getWidth();
		// moveImage(-20) must set a layout width below that laid-out width.
		header.moveImage(-20);
		int shrunk = header.getMovingPhoto().getLayoutParams().width;
		assertTrue(shrunk + " < " + photo, shrunk < photo);
	}

	@Test
	public void deleteCornersTakeTapsOnlyWhileShown() {
		// A one-element array lets the listener lambdas count deletes.
		int[] deletes = new int[1];
		SkimImageLinearLayout skim = new SkimImageLinearLayout(app);
		skim.setOnDeleteListener(() -> deletes[0]++);
		BigImageView big = new BigImageView(app);
		big.setOnDeleteListener(() -> deletes[0]++);
		big.setTextLeft("1", "2");
		OptionalImageView optional = new OptionalImageView(app);
		optional.setOnDeleteListener(() -> deletes[0]++);
		View[] views = {skim, big, optional};
		// pad is 10 dp in pixels. The first two views are tapped pad pixels in from the top right
		// of their 300×300 area, and the optional image at the very corner (299, 1).
		int pad = CommonTools.dip2px(app, 10);
		int[][] corners = {{299 - pad, pad + 1}, {299 - pad, pad + 1}, {299, 1}};
		for (int k = 0; k < views.length; k++) {
			View view = views[k];
			FrameLayout parent = new FrameLayout(app);
			parent.addView(view, 300, 300);
			parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
			parent.layout(0, 0, 300, 300);
			// Each view is laid out at 300×300, its button is shown, and it is drawn once into a
			// bitmap before the tap.
			show(view, true);
			view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
			tap(view, corners[k]);
			// Each tap on a shown button adds exactly one delete, so after view k the count is k +
			// 1.
			assertEquals(k + 1, deletes[0]);
			show(view, false);
			tap(view, corners[k]);
			assertEquals("a hidden button deletes nothing", k + 1, deletes[0]);
		}
	}

	/**
	 * Picks the setter for each view type; button shows or hides its delete corner.
	 */
	private static void show(View view, boolean button) {
		if (view instanceof SkimImageLinearLayout) {
			((SkimImageLinearLayout) view).setTextLeft("1", "2", button);
		} else if (view instanceof BigImageView) {
			((BigImageView) view).setOptionalImage(null, button);
		} else {
			((OptionalImageView) view).setOptionalImage(null, button);
		}
	}

	/**
	 * DOWN and then UP at the same point 50 ms later: a tap with no movement.
	 */
	private static void tap(View view, int[] at) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
	}

	/** An upward finger drag from y 300; whether the scroll view takes it over from its child. */
	private static boolean dragUp(CustomScrollView scroll, float x) {
		// Moves up 20 pixels per step, at most five steps to y 200, stopping as soon as the view
		// intercepts. The closing UP ends the gesture, so the next drag starts afresh.
		long t = SystemClock.uptimeMillis();
		boolean taken = scroll.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
		for (int k = 1; k <= 5 && !taken; k++) {
			taken = scroll.onInterceptTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, 300 - k * 20, 0));
		}
		scroll.onInterceptTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 200, 0));
		return taken;
	}

	/** Step text colours, the step icons and the action of a booking row. */
	private String steps(View row) {
		// Produces text such as "555555,bbbbbb,bbbbbb step_gray02,step_gray03 取消": three step
		// colours, two icons, then the action text.
		StringBuilder s = new StringBuilder();
		for (int id : new int[] {R.id.tv_start, R.id.tv_waiting, R.id.tv_over}) {
			// The colour is masked to its RGB part and printed as six hex digits, so alpha is
			// dropped.
			s.append(s.length() > 0 ? "," : "").append(String.format("%06x", ((TextView) row.findViewById(id)).getCurrentTextColor() & 0xffffff));
		}
		s.append(' ').append(icon(row, R.id.iv_waiting)).append(',').append(icon(row, R.id.iv_over));
		return s.append(' ').append(text(row, R.id.tv_cancelOrEvaluation)).toString();
	}

	/**
	 * Names the drawable resource the image was created from, such as step_gray02.
	 */
	private String icon(View row, int id) {
		int res = shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
		return app.getResources().getResourceEntryName(res);
	}
}
