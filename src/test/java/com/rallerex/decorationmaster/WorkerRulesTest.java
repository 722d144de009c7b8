package com.rallerex.decorationmaster;

import static com.rallerex.decorationmaster.WorkerJobsTest.choosePhoto;
import static com.rallerex.decorationmaster.WorkerJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerex.decorationmaster.activity.WorkerEvaluationActvity;
import com.rallerex.decorationmaster.adapter.MoreEvaluationAdapter;
import com.rallerex.decorationmaster.adapter.OrderAdapter;
import com.rallerex.decorationmaster.adapter.WokerInformationAdapter;
import com.rallerex.decorationmaster.enity.Appraise;
import com.rallerex.decorationmaster.enity.Appraisepic;
import com.rallerex.decorationmaster.enity.MemberBo;
import com.rallerex.decorationmaster.enity.MemberinviteBo;
import com.rallerex.decorationmaster.util.FinalBitmapFactory;

import net.tsz.afinal.FinalBitmap;

import org.junit.Test;
import org.robolectric.Robolectric;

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
		assertEquals("555555,bbbbbb,bbbbbb step_gray02,step_gray03 取消", steps(adapter.getView(0, null, parent)));
		assertEquals("555555,555555,bbbbbb step_yellow02,step_gray03 评价", steps(adapter.getView(1, null, parent)));
		View evaluated = adapter.getView(2, null, parent);
		assertEquals("555555,555555,555555 step_yellow02,step_yellow03 已评价", steps(evaluated));
		evaluated.findViewById(R.id.tv_cancelOrEvaluation).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		// cancelled: the short row, with the cancel date
		View cancelled = adapter.getView(3, null, parent);
		assertNull(cancelled.findViewById(R.id.tv_start));
		assertEquals("2025-06-09", text(cancelled, R.id.tv_date));
	}

	@Test
	public void anEvaluationCarriesAtMostThreePhotos() throws Exception {
		String mobile = "13700009291";
		login("13977770091");
		Intent intent = new Intent(app, WorkerEvaluationActvity.class).putExtra("aps_code", "YY9191").putExtra("wo_mobile", mobile);
		WorkerEvaluationActvity evaluation = Robolectric.buildActivity(WorkerEvaluationActvity.class, intent).setup().get();
		WorkerJobsTest.Media media = WorkerJobsTest.Media.install(app);
		List<byte[]> pictures = new ArrayList<byte[]>();
		for (String name : new String[] {"case1", "case2", "case3", "case4"}) {
			pictures.add(Files.readAllBytes(Paths.get("stubs/backend/images/" + name + ".png")));
		}
		try {
			// three slots, then the first slot once more: its photo is replaced
			choosePhoto(evaluation, R.id.i1, R.id.tv_pics, media, pictures.get(0));
			choosePhoto(evaluation, R.id.i2, R.id.tv_camera, media, pictures.get(1));
			choosePhoto(evaluation, R.id.i3, R.id.tv_pics, media, pictures.get(2));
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

	/** Step text colours, the step icons and the action of a booking row. */
	private String steps(View row) {
		StringBuilder s = new StringBuilder();
		for (int id : new int[] {R.id.tv_start, R.id.tv_waiting, R.id.tv_over}) {
			s.append(s.length() > 0 ? "," : "").append(String.format("%06x", ((TextView) row.findViewById(id)).getCurrentTextColor() & 0xffffff));
		}
		s.append(' ').append(icon(row, R.id.iv_waiting)).append(',').append(icon(row, R.id.iv_over));
		return s.append(' ').append(text(row, R.id.tv_cancelOrEvaluation)).toString();
	}

	private String icon(View row, int id) {
		int res = shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
		return app.getResources().getResourceEntryName(res);
	}
}
