/*
 * Drives the worker screens end to end against BackendServer, whose static lists (workers,
 * appraisals, invites, collects, images) act as the backend's store. Each test adds JSON rows to
 * those lists and builds the real activities with Robolectric. It then checks both the rendered
 * views and the rows the screens stored, and takes out what it added in a finally block so the
 * shared lists lose those rows again. The helpers at the bottom stand in for the platform and a
 * library: Media answers as the device's media store and photo picker, and pull acts as a finished
 * pull gesture. rows, cards and text turn adapter rows into strings to compare.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.MasterPictureActivity;
import com.rallerex.decorationmaster.activity.MoreEvaluationActivity;
import com.rallerex.decorationmaster.activity.OrderWorkerActivity;
import com.rallerex.decorationmaster.activity.OwnerPersonalCenterActivity;
import com.rallerex.decorationmaster.activity.SearchWorkerActivity;
import com.rallerex.decorationmaster.activity.ShareActivity;
import com.rallerex.decorationmaster.activity.TabActivity;
import com.rallerex.decorationmaster.activity.WorkerEvaluationActvity;
import com.rallerex.decorationmaster.activity.WorkerInformationActivity;
import com.rallerex.decorationmaster.util.CommonUtils;
import com.rallerex.decorationmaster.util.MyApplication;
import com.rallerex.decorationmaster.view.MovingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zxdsht.BackendServer;

/** The worker jobs against the backend replacement; each test takes out the data it adds. */
public class WorkerJobsTest extends JobTestBase {

	@Test
	public void findWorkers() throws Exception {
		// 12 older workers of a district no seed worker works in: two pages of 10, honesty 0..5
		List<JsonObject> added = new ArrayList<JsonObject>();
		// Worker k gets mobile 137000091 followed by 10 + k, so 13700009110 to 13700009121. Its
		// honesty is k % 6, so each value 0..5 belongs to two workers, k and k + 6. Its work age
		// is k years and its creation date grows with k; the latest date, worker 11's, is what the
		// default order below is expected to put first.
		for (int k = 0; k < 12; k++) {
			added.add(json("{wo_id:" + (9100 + k) + ",wo_mobile:'137000091" + (10 + k) + "',wo_username:'龙岗" + k
					+ "',wo_honest:" + (k % 6) + ",wo_workage:" + k + ",wo_worktype:3,wo_workspace:'2533',"
					+ "wo_nativeplace:18,wo_createdate:'2020-06-" + (10 + k) + " 10:00:00',casepiclist:[]}"));
		}
		// The rows enter the shared store before any screen is built, so the first request already
		// sees them; the finally block removes exactly these objects.
		BackendServer.workers.addAll(added);
		try {
			Intent intent = new Intent(app, TabActivity.class).putExtra("tabIndex", 2);
			Robolectric.buildActivity(TabActivity.class, intent).setup();
			// The search screen is built by TabActivity as its tab 2, so the test fetches that
			// instance from the app's activity manager by name instead of building one.
			SearchWorkerActivity search = (SearchWorkerActivity) MyApplication.getAppManager()
					.getActivityByName("SearchWorker");
			PullToRefreshListView lv = (PullToRefreshListView) search.findViewById(R.id.lv);
			ListView list = lv.getRefreshableView();
			settle("the first page of workers", () -> cards(list).size() > 0);
			// firstPage is captured before any district or sort is chosen; the offline check at
			// the end expects the local cache to hold exactly this unfiltered page.
			List<String> firstPage = cards(list);

			// the district drop-down: 龙岗区
			search.findViewById(R.id.fl_area).performClick();
			// The drop-down must open on the click; the 龙岗区 entry is then found by its text, so
			// the test does not rely on where the adapter places it.
			ListView areas = (ListView) search.findViewById(R.id.lv_area);
			assertEquals(View.VISIBLE, areas.getVisibility());
			int longgang = -1;
			for (int i = 0; i < areas.getAdapter().getCount(); i++) {
				if ("龙岗区".equals(areas.getAdapter().getItem(i))) {
					longgang = i;
				}
			}
			areas.performItemClick(null, longgang, longgang);
			// Choosing the entry must copy its text into sp_area and hide the drop-down again.
			assertEquals("龙岗区", ((TextView) search.findViewById(R.id.sp_area)).getText().toString());
			assertEquals(View.GONE, areas.getVisibility());
			// Only the twelve added workers are in 龙岗区, and worker 11 leads. Its card shows
			// honesty 11 % 6 = 5 as 5.0 stars, work age 11 and native place 湖南省.
			settle("龙岗区's first page", () -> cards(list).size() == 10 && cards(list).get(0).startsWith("龙岗11 "));
			assertEquals("龙岗11 5.0 装修0次 籍贯：湖南省 工龄：11年", cards(list).get(0));

			// pull up: the second page is appended
			pull(lv, PullToRefreshBase.Mode.PULL_FROM_END);
			// 12 district workers over pages of 10 leave 2 for the second page, which is appended
			// to make 12. The last card is worker 0, the earliest created.
			settle("the second page", () -> cards(list).size() == 12);
			assertTrue(cards(list).get(11).startsWith("龙岗0 "));

			// the quality toggle: honesty ascending, from the first page again
			search.findViewById(R.id.fl_quality).performClick();
			// Toggling the quality sort starts again from page one in ascending honesty, so worker
			// 0 comes first.
			settle("the list by honesty", () -> cards(list).size() == 10 && cards(list).get(0).startsWith("龙岗0 "));
			for (int i = 0; i < 10; i++) {
				// Each honesty value belongs to two workers, so card i has honesty i / 2 and the
				// first ten cards read 0,0,1,1,2,2,3,3,4,4.
				assertTrue(cards(list).get(i).contains(" " + (i / 2) + ".0 "));
			}
			// pull up, then down: the first page again
			pull(lv, PullToRefreshBase.Mode.PULL_FROM_END);
			// The second page under the honesty sort appends the remaining 2. A pull from the
			// start then reloads instead of appending, so the count drops back from 12 to 10.
			settle("the second page by honesty", () -> cards(list).size() == 12);
			pull(lv, PullToRefreshBase.Mode.PULL_FROM_START);
			settle("the first page again", () -> cards(list).size() == 10);

			// a card opens the worker's profile
			list.performItemClick(null, 2, 0);
			// Position 2 counts the list's header row ahead of the cards, so it is the second
			// card: worker 6 (13700009116), the other honesty-0 worker after worker 0.
			Intent profile = shadowOf(app).getNextStartedActivity();
			assertEquals(WorkerInformationActivity.class.getName(), profile.getComponent().getClassName());
			assertEquals("13700009116", profile.getStringExtra("mber_mobile"));

			// offline: the first page loaded, from the local cache
			setNetwork(false);
			// With the network off, a newly built search screen cannot fetch, so the cards it
			// shows must come from what the first screen stored locally.
			SearchWorkerActivity offline = Robolectric.buildActivity(SearchWorkerActivity.class).setup().get();
			ListView offlineList = ((PullToRefreshListView) offline.findViewById(R.id.lv)).getRefreshableView();
			settle("the cached workers", () -> cards(offlineList).size() > 0);
			assertEquals(firstPage, cards(offlineList));
		} finally {
			BackendServer.workers.removeAll(added);
		}
	}

	@Test
	public void workerProfile() throws Exception {
		String owner = "13977770013", mobile = "13700009213";
		// The owner logs in first; the favourite and the booking further down are stored and
		// listed under this owner.
		login(owner);
		// Worker 9213 is a copy of seed worker 13800000001. It brings that worker's two case
		// pictures, age, native place and work data, which the header and work text assertions
		// below expect.
		JsonObject worker = worker(mobile, 9213, "孙师傅");
		List<JsonObject> appraisals = new ArrayList<JsonObject>();
		// Twelve appraisals come from owners 13912341000 to 13912341011 for the copied worker,
		// dated so that k = 11 is the newest and k = 0 the oldest.
		for (int k = 0; k < 12; k++) {
			appraisals.add(json("{aps_id:" + (9300 + k) + ",ow_mobile:'1391234" + (1000 + k) + "',wo_mobile:'" + mobile
					+ "',aps_code:'AP93" + k + "',aps_score:'4.0',aps_comment:'评价" + k + "',aps_time:'2025-01-"
					+ (10 + k) + " 10:00:00',piclist:[]}"));
		}
		BackendServer.appraisals.addAll(appraisals);
		try {
			Intent intent = new Intent(app, WorkerInformationActivity.class).putExtra("mber_mobile", mobile)
					.putExtra("isOrder", false).putExtra("flag", "searchWorker");
			WorkerInformationActivity profile = Robolectric.buildActivity(WorkerInformationActivity.class, intent).setup().get();
			LinearLayout cases = (LinearLayout) profile.findViewById(R.id.ll_case);
			// The two case pictures appearing in ll_case is taken as the sign that the worker's
			// data has been loaded.
			settle("the worker", () -> cases.getChildCount() == 2);
			MovingView head = (MovingView) profile.findViewById(R.id.mv_worker);
			assertEquals("孙师傅 42岁 湖南省", head.getWorkName().getText() + " " + head.getAge().getText() + " "
					+ head.getNativePlace().getText());
			assertEquals("工种：电工    工龄：15年", text(profile, R.id.tv_work_team));
			assertEquals("人气：12", text(profile, R.id.tv_attention));
			LinearLayout evaluations = (LinearLayout) profile.findViewById(R.id.ll_owner_evaluation);
			// The profile shows three evaluations. The first is from owner 13912341011, shown with
			// its middle four digits masked.
			assertEquals(3, evaluations.getChildCount());
			assertEquals("139****1011", text(evaluations.getChildAt(0), R.id.tv_owner));
			// No collect row exists yet for this owner and worker, so the favourite button starts
			// with the nav_favorite background.
			assertEquals(drawable(head.getCollectTv()), R.drawable.nav_favorite);

			// a case picture opens the picture viewer
			cases.getChildAt(1).performClick();
			// Tapping the second case picture must hand the viewer both picture URLs and the
			// tapped index 1, and the viewer must open without finishing.
			Intent picture = shadowOf(app).getNextStartedActivity();
			assertEquals(MasterPictureActivity.class.getName(), picture.getComponent().getClassName());
			assertEquals(2, picture.getStringArrayListExtra("imgurls").size());
			assertEquals(1, picture.getIntExtra("currentPosition", -1));
			assertFalse(Robolectric.buildActivity(MasterPictureActivity.class, picture).setup().get().isFinishing());

			// "more": the evaluations page by page
			profile.findViewById(R.id.tv_more).performClick();
			// tv_more passes on only the worker's mobile. The evaluations page then loads 10 rows,
			// and a pull from the end appends the last 2, ending with 评价0, the oldest.
			Intent more = shadowOf(app).getNextStartedActivity();
			assertEquals(mobile, more.getStringExtra("wo_mobile"));
			MoreEvaluationActivity moreScreen = Robolectric.buildActivity(MoreEvaluationActivity.class, more).setup().get();
			PullToRefreshListView moreLv = (PullToRefreshListView) moreScreen.findViewById(R.id.lv_more_evalution);
			settle("the first 10 evaluations", () -> rows(moreLv.getRefreshableView()).size() == 10);
			pull(moreLv, PullToRefreshBase.Mode.PULL_FROM_END);
			settle("all 12 evaluations", () -> rows(moreLv.getRefreshableView()).size() == 12);
			assertEquals("评价0", text(rows(moreLv.getRefreshableView()).get(11), R.id.tv_comment));

			// share
			head.findViewById(9090).performClick();
			Intent share = shadowOf(app).getNextStartedActivity();
			ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
			assertEquals("告诉朋友", text(shareScreen, R.id.tv_title));

			// favourite: stored, and shown as favourited next time
			head.getCollectTv().performClick();
			// Favouriting must toast 收藏成功 and store a collect row keyed by the signed-in user's id
			// and worker id 9213. A profile built afresh must read it back and show
			// collected_icon.
			settle("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
			String userId = new CommonUtils(app).getUserId();
			assertTrue(has(BackendServer.collects, "{ow_id:" + userId + ",co_foreign:9213,co_type:1}"));
			WorkerInformationActivity again = Robolectric.buildActivity(WorkerInformationActivity.class, intent).setup().get();
			settle("the worker again", () -> ((LinearLayout) again.findViewById(R.id.ll_case)).getChildCount() == 2);
			assertEquals(R.drawable.collected_icon, drawable(((MovingView) again.findViewById(R.id.mv_worker)).getCollectTv()));

			// book: stored as an invitation, then listed in my bookings
			TextView order = (TextView) profile.findViewById(R.id.tv_order);
			// The booking is made on the first profile, built with isOrder false, where tv_order
			// is visible. The click must store an invitation from owner to worker with mi_status 1
			// and relabel the button 已预约.
			assertEquals(View.VISIBLE, order.getVisibility());
			order.performClick();
			settle("the booking", () -> "已预约".equals(order.getText().toString()));
			assertTrue(has(BackendServer.invites, "{mber_mobile:'" + owner + "',mber_mobile2:'" + mobile + "',mi_status:1}"));
			// The bookings screen, built without extras, must list the new invitation under the
			// invited worker's name, 孙师傅.
			OrderWorkerActivity bookings = Robolectric.buildActivity(OrderWorkerActivity.class).setup().get();
			settle("my bookings", () -> bookings.findViewById(R.id.lv_order) != null);
			List<View> rows = rows(((PullToRefreshListView) bookings.findViewById(R.id.lv_order)).getRefreshableView());
			assertEquals("孙师傅", text(rows.get(0), R.id.tv_name));
		} finally {
			// The invite and the collect were created by the screens, not held by the test, so
			// they are matched by owner mobile and by worker id 9213 for removal.
			BackendServer.workers.remove(worker);
			BackendServer.appraisals.removeAll(appraisals);
			BackendServer.invites.removeIf(v -> v.get("mber_mobile").getAsString().equals(owner));
			BackendServer.collects.removeIf(c -> c.get("co_foreign").getAsLong() == 9213);
		}
	}

	@Test
	public void myBookings() throws Exception {
		String owner = "13977770015";
		login(owner);
		// Two bookings of this owner with seed workers 13800000002 and 13800000003: 9151 has
		// status 1, and 9152 has status 3. Arrays.asList keeps the very objects placed in the
		// store, which the status check after cancelling relies on.
		List<JsonObject> invites = Arrays.asList(
				json("{mi_id:9151,mi_code:'YY9151',mi_createdate:'2025-06-02 10:00:00',mi_lgdate:'2025-06-02 10:00:00',"
						+ "mi_status:1,mber_mobile:'" + owner + "',mber_mobile2:'13800000002'}"),
				json("{mi_id:9152,mi_code:'YY9152',mi_createdate:'2025-06-01 10:00:00',mi_lgdate:'2025-06-20 10:00:00',"
						+ "mi_status:3,mber_mobile:'" + owner + "',mber_mobile2:'13800000003'}"));
		BackendServer.invites.addAll(invites);
		try {
			Intent tab = new Intent(app, TabActivity.class).putExtra("tabIndex", 3);
			Robolectric.buildActivity(TabActivity.class, tab).setup();
			OwnerPersonalCenterActivity centre = (OwnerPersonalCenterActivity) MyApplication.getAppManager()
					.getActivityByName("OwnerPersonalCenter");
			// The bookings screen is reached from the personal centre (tab 3) through rl_worker,
			// and it is built from the intent that click started.
			centre.findViewById(R.id.rl_worker).performClick();
			Intent intent = shadowOf(app).getNextStartedActivity();
			OrderWorkerActivity bookings = Robolectric.buildActivity(OrderWorkerActivity.class, intent).setup().get();
			settle("my bookings", () -> bookings.findViewById(R.id.lv_order) != null);
			ListView list = ((PullToRefreshListView) bookings.findViewById(R.id.lv_order)).getRefreshableView();
			List<View> rows = rows(list);
			// Booking 9151 is expected in the first row and 9152 in the second, named after their
			// seed workers.
			assertEquals("李师傅 王师傅", text(rows.get(0), R.id.tv_name) + " " + text(rows.get(1), R.id.tv_name));

			// evaluate (status 3) opens the evaluation with the booking's code
			rows.get(1).findViewById(R.id.tv_cancelOrEvaluation).performClick();
			// For a status-3 booking the action button opens the evaluation screen, passing the
			// booking's mi_code as aps_code and the invited worker's mobile.
			Intent evaluate = shadowOf(app).getNextStartedActivity();
			assertEquals(WorkerEvaluationActvity.class.getName(), evaluate.getComponent().getClassName());
			assertEquals("YY9152 13800000003", evaluate.getStringExtra("aps_code") + " " + evaluate.getStringExtra("wo_mobile"));

			// an avatar opens the worker's profile
			rows.get(1).findViewById(R.id.iv_worker_photo).performClick();
			// The avatar of the second row opens the profile of that row's worker, 13800000003.
			assertEquals("13800000003", shadowOf(app).getNextStartedActivity().getStringExtra("mber_mobile"));

			// cancel (status 1) is stored, and the row turns into a cancelled one
			rows.get(0).findViewById(R.id.tv_cancelOrEvaluation).performClick();
			// Cancelling the status-1 booking must set mi_status to 4 on the stored object itself,
			// which the test reads through its own list. The row must also be redrawn in the
			// cancelled layout, which has no action button.
			settle("the cancelled booking", () -> rows(list).get(0).findViewById(R.id.tv_cancelOrEvaluation) == null);
			assertEquals(4, invites.get(0).get("mi_status").getAsInt());
			// back: to the personal centre tab
			bookings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Back must finish the bookings screen.
			assertTrue(bookings.isFinishing());

			// with no bookings at all, back still leaves
			login("13977770016");
			// A second owner with no bookings: once the latest dialog is no longer showing, back
			// must still finish the screen.
			OrderWorkerActivity none = Robolectric.buildActivity(OrderWorkerActivity.class).setup().get();
			settle("the empty bookings", () -> !ShadowDialog.getLatestDialog().isShowing());
			none.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(none.isFinishing());
		} finally {
			BackendServer.invites.removeAll(invites);
		}
	}

	@Test
	public void evaluateWorker() throws Exception {
		String owner = "13977770011", mobile = "13700009211";
		login(owner);
		JsonObject worker = worker(mobile, 9211, "钱师傅");
		try {
			// The evaluation is sent under aps_code YY9111, and that code is how the stored row is
			// found below.
			Intent intent = new Intent(app, WorkerEvaluationActvity.class).putExtra("miId", "9111")
					.putExtra("aps_code", "YY9111").putExtra("wo_mobile", mobile);
			WorkerEvaluationActvity evaluation = Robolectric.buildActivity(WorkerEvaluationActvity.class, intent).setup().get();
			((RatingBar) evaluation.findViewById(R.id.rb_attitude)).setRating(5);
			((RatingBar) evaluation.findViewById(R.id.rb_quality)).setRating(4);
			((RatingBar) evaluation.findViewById(R.id.rb_finishTime)).setRating(3);
			// 120 '\0' chars replaced by 好 give 120 copies of 好; only the first 100 are expected
			// in the stored comment.
			String comment = new String(new char[120]).replace('\0', '好');
			((EditText) evaluation.findViewById(R.id.et_comment_content)).setText(comment);
			byte[] gallery = Files.readAllBytes(Paths.get("stubs/backend/images/case1.png"));
			byte[] camera = Files.readAllBytes(Paths.get("stubs/backend/images/case2.png"));
			// Media takes the media store authority, so the gallery and camera answers given by
			// choosePhoto resolve to files it holds.
			Media media = Media.install(app);
			choosePhoto(evaluation, R.id.i1, R.id.tv_pics, media, gallery);
			choosePhoto(evaluation, R.id.i2, R.id.tv_camera, media, camera);
			evaluation.findViewById(R.id.tv_commit).performClick();
			// The screen finishing marks the evaluation as sent, and only then is the store read.
			settle("the evaluation to be sent", evaluation::isFinishing);

			// stored ends up as the last appraisal in the store carrying code YY9111.
			JsonObject stored = null;
			for (JsonObject a : BackendServer.appraisals) {
				if (a.get("aps_code").getAsString().equals("YY9111")) {
					stored = a;
				}
			}
			// Ratings 5, 4 and 3 must be stored as attitude, quality and finish_time, with
			// aps_score "4.0", their mean (5 + 4 + 3) / 3.
			assertEquals(owner + " " + mobile + " 5 4 3 4.0", stored.get("ow_mobile").getAsString() + " "
					+ stored.get("wo_mobile").getAsString() + " " + stored.get("attitude") + " " + stored.get("quality")
					+ " " + stored.get("finish_time") + " " + stored.get("aps_score").getAsString());
			assertEquals(comment.substring(0, 100), stored.get("aps_comment").getAsString());
			List<String> pictures = new ArrayList<String>();
			// Each picture URL's last path segment is the key of its uploaded bytes in
			// BackendServer.images. Bytes are compared as Arrays.toString strings because arrays
			// lack value equality.
			for (JsonElement pic : stored.getAsJsonArray("piclist")) {
				String url = pic.getAsJsonObject().get("appic_url").getAsString();
				pictures.add(Arrays.toString(BackendServer.images.get(url.substring(url.lastIndexOf('/') + 1))));
			}
			// Both pictures must arrive, in any order, the one from the gallery and the one from
			// the camera.
			assertEquals(2, pictures.size());
			assertTrue(pictures.contains(Arrays.toString(gallery)) && pictures.contains(Arrays.toString(camera)));

			// it shows among the worker's evaluations, with its pictures
			Intent more = new Intent(app, MoreEvaluationActivity.class).putExtra("wo_mobile", mobile);
			// A fresh evaluations page for this worker must list the one evaluation, owner
			// 13977770011 masked as 139****0011, with both pictures.
			MoreEvaluationActivity moreScreen = Robolectric.buildActivity(MoreEvaluationActivity.class, more).setup().get();
			ListView moreList = ((PullToRefreshListView) moreScreen.findViewById(R.id.lv_more_evalution)).getRefreshableView();
			settle("the evaluation in the list", () -> rows(moreList).size() == 1);
			View row = rows(moreList).get(0);
			assertEquals("139****0011", text(row, R.id.tv_owner));
			assertEquals(2, ((LinearLayout) row.findViewById(R.id.ll_pics_group)).getChildCount());

			// the same code a second time
			WorkerEvaluationActvity second = Robolectric.buildActivity(WorkerEvaluationActvity.class, intent).setup().get();
			// A second screen with the same intent sends the same code with no ratings or text.
			// The toast must read 请不要重复评价 and the screen must stay open.
			second.findViewById(R.id.tv_commit).performClick();
			settle("the answer", () -> "请不要重复评价".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(second.isFinishing());
		} finally {
			BackendServer.workers.remove(worker);
			// Removing every appraisal of the copied worker also removes the one the screen sent.
			BackendServer.appraisals.removeIf(a -> a.get("wo_mobile").getAsString().equals(mobile));
		}
	}

	/** A copy of seed worker 13800000001 (two case pictures) under another mobile, id and name. */
	static JsonObject worker(String mobile, long id, String name) {
		// The seed worker is found by mobile and deep-copied, so the new mobile, id and name leave
		// the seed row unchanged. The copy is added to the store and returned so the caller can
		// remove it.
		JsonObject worker = null;
		for (JsonObject w : BackendServer.workers) {
			if (w.get("wo_mobile").getAsString().equals("13800000001")) {
				worker = w.deepCopy();
			}
		}
		worker.addProperty("wo_mobile", mobile);
		worker.addProperty("wo_id", id);
		worker.addProperty("wo_username", name);
		BackendServer.workers.add(worker);
		return worker;
	}

	/** Taps a photo slot and the gallery or camera entry, and answers as the picker app would. */
	static void choosePhoto(Activity evaluation, int slot, int source, Media media, byte[] picture) throws Exception {
		// The slot tap must show the rl_dialog chooser. The source tap then starts the picker for
		// a result, which is read back from the shadow activity.
		evaluation.findViewById(slot).performClick();
		assertEquals(View.VISIBLE, evaluation.findViewById(R.id.rl_dialog).getVisibility());
		evaluation.findViewById(source).performClick();
		Intent picker = shadowOf(evaluation).getNextStartedActivityForResult().intent;
		Intent answer = null;
		// A capture request carries the output URI the screen made. The camera's answer is the
		// file behind it, so the bytes are written there and the result intent stays null.
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(picker.getAction())) {
			Uri output = picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			Files.write(media.file(output).toPath(), picture);
		} else {
			assertEquals(Intent.ACTION_PICK, picker.getAction());
			// Any other request must be a pick, answered with a new media row whose URI is the
			// result data.
			answer = new Intent().setData(media.add(picture));
		}
		// Receiving RESULT_OK must close the chooser.
		shadowOf(evaluation).receiveResult(picker, Activity.RESULT_OK, answer);
		assertEquals(View.GONE, evaluation.findViewById(R.id.rl_dialog).getVisibility());
	}

	/** The device's media store: picture rows with their files. */
	public static class Media extends ContentProvider {
		/**
		 * The file at index i belongs to the row with id i + 1; rows are only ever added.
		 */
		private final List<File> files = new ArrayList<File>();

		/**
		 * Registers the provider under MediaStore.AUTHORITY, so the media store content URIs the
		 * screen resolves reach this class.
		 */
		static Media install(Context context) {
			return Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		}

		/**
		 * insert only creates the file entry and URI; the picture bytes are written to that file
		 * afterwards.
		 */
		Uri add(byte[] picture) throws Exception {
			Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			Files.write(file(uri).toPath(), picture);
			return uri;
		}

		/**
		 * Ids start at 1, so the id is shifted down to index the list: the first insert returns id
		 * 1, which maps to files.get(0), IMG_1.png.
		 */
		File file(Uri uri) {
			return files.get((int) ContentUris.parseId(uri) - 1);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The file is named after the id it is about to get: with 2 files held, the third is
			// IMG_3.png and its URI ends in /3.
			files.add(new File(getContext().getCacheDir(), "IMG_" + (files.size() + 1) + ".png"));
			return ContentUris.withAppendedId(uri, files.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Answers with one row for the URI, whatever the selection or sort; when no projection
			// is given, the four default columns are used.
			String[] columns = projection != null ? projection : new String[] {"_id", "_data", "title", "mime_type"};
			MatrixCursor cursor = new MatrixCursor(columns);
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// _data is the file path, _id the URI's id and title the file name. Every other
				// column, mime_type included, is "image/png".
				row[i] = columns[i].equals("_data") ? file(uri).getPath()
						: columns[i].equals("_id") ? ContentUris.parseId(uri) : columns[i].equals("title") ? file(uri).getName() : "image/png";
			}
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) {
			// The file is opened read only, and any failure is rethrown unchecked, as this
			// override declares no checked exception.
			try {
				return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// delete and update report zero rows changed and leave the files as they are.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}


	/** A finished pull gesture, as the library hands it to the refresh listener. */
	@SuppressWarnings("unchecked")
	static void pull(PullToRefreshListView lv, PullToRefreshBase.Mode direction) throws Exception {
		// The direction must be one the list's mode allows, since no real pull could happen
		// otherwise.
		assertTrue("the list lets the user pull", lv.getMode() == PullToRefreshBase.Mode.BOTH || lv.getMode() == direction);
		// The library's private mCurrentMode is set by reflection so that the refresh listener,
		// called directly next, finds the pull's direction as the list's current mode.
		Field current = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
		current.setAccessible(true);
		current.set(lv, direction);
		// The registered listener is fetched and called as at the end of a real gesture; the cast
		// holds only for a single-method OnRefreshListener.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(lv)).onRefresh(lv);
	}

	/** The rows the list shows, as its adapter makes them. */
	static List<View> rows(ListView list) {
		// A HeaderViewListAdapter wrapper is unwrapped, so header and footer rows such as the pull
		// header are not counted.
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<View> rows = new ArrayList<View>();
		// Each row is built anew by getView with no view to reuse, so these are fresh views rather
		// than the ones on screen, and clicks on them run the listeners getView attaches. With no
		// adapter the result is empty.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	/** The worker cards: name, stars, times, native place, work age. */
	private static List<String> cards(ListView list) {
		List<String> cards = new ArrayList<String>();
		for (View card : rows(list)) {
			// A card reads as name, rating, times, native place and work age joined by single
			// spaces. The rating prints as a float, so 5 stars read "5.0".
			cards.add(text(card, R.id.tv_name) + " " + ((RatingBar) card.findViewById(R.id.rb_worker)).getRating() + " "
					+ text(card, R.id.tv_times) + " " + text(card, R.id.tv_native_place) + " " + text(card, R.id.tv_work_age));
		}
		return cards;
	}

	/**
	 * Searches an activity or a view for the id; the found view must be a TextView.
	 */
	static String text(Object in, int id) {
		View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/**
	 * The shadow of the background drawable gives the resource id it was created from.
	 */
	private static int drawable(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * JsonParser.parseString reads leniently, which allows the unquoted keys and single-quoted
	 * strings these tests write.
	 */
	static JsonObject json(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}

	/** Whether a stored object has all the given fields. */
	private static boolean has(List<JsonObject> stored, String fields) {
		// The pattern is parsed once, and the store is iterated over a copy.
		JsonObject wanted = json(fields);
		for (JsonObject o : new ArrayList<JsonObject>(stored)) {
			boolean all = true;
			for (String k : wanted.keySet()) {
				// Values are compared as strings, so co_foreign:9213 matches a stored 9213 or
				// "9213". An empty pattern matches the first stored object, and an empty store
				// gives false.
				all &= o.has(k) && o.get(k).getAsString().equals(wanted.get(k).getAsString());
			}
			if (all) {
				return true;
			}
		}
		return false;
	}
}
