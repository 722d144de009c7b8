/*
 * Robolectric tests for the home tab inside the tab shell and for the city chooser: the notice,
 * the advert slideshow and its dots, the navigation tiles, the hotline dialog and relocation.
 * openHome builds the shell, waits for the home reply and drains the home activity's executor, so
 * the slideshow is not rebuilt during a test. Slide pages are checked against advertLinks, which
 * lists the backend adverts in adp_sort order. assertDotFocused checks the three dots against the
 * expected page.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerex.decorationmaster.activity.BusinessDecorationActivity;
import com.rallerex.decorationmaster.activity.ChooseCityActivity;
import com.rallerex.decorationmaster.activity.DecorationNewsActivity;
import com.rallerex.decorationmaster.activity.FeedbackActivity;
import com.rallerex.decorationmaster.activity.HomeDecorationActivity;
import com.rallerex.decorationmaster.activity.HomepageActivity;
import com.rallerex.decorationmaster.activity.MaplistActvity;
import com.rallerex.decorationmaster.activity.OfficialDecorationActivity;
import com.rallerex.decorationmaster.activity.OldDecorationActivity;
import com.rallerex.decorationmaster.activity.PartDecorationActivity;
import com.rallerex.decorationmaster.activity.TabActivity;
import com.rallerex.decorationmaster.util.MyApplication;
import com.rallerex.decorationmaster.view.InfiniteLoopViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import zxdsht.BackendServer;

/** J2 home page and J3 city, through the tab shell. */
public class HomeJobsTest extends JobTestBase {
	/**
	 * Dot views in page order; assertDotFocused expects exactly one of them to be drawn from
	 * dot_focused.
	 */
	private static final int[] DOTS = {R.id.v_dot0, R.id.v_dot1, R.id.v_dot2};

	@Test
	public void homePageShowsAdvertsNoticeTilesAndHotline() throws Exception {
		View home = openHome();
		TextView notice = home.findViewById(R.id.sytextview);
		assertEquals("欢迎使用装修大师：发布招标免费，师傅竞标后由您挑选。", notice.getText().toString());
		// 幻灯片：后台的广告图片，自动向后翻页，圆点跟着走
		InfiniteLoopViewPager slides = home.findViewById(R.id.vp);
		// instantiateItem at the current position returns that page's ImageView, whose tag carries
		// the advert link.
		ImageView first = (ImageView) slides.getAdapter().instantiateItem(slides, slides.getCurrentItem());
		assertEquals(advertLinks().get(0), first.getTag());
		await("the first advert's picture", () -> first.getDrawable() != null);
		int start = slides.getCurrentItem();
		// 3.6 s of main-looper time lets the automatic advance fire at least once; with three
		// adverts the lit dot is the current item mod 3.
		idleFor(3600);
		assertTrue(slides.getCurrentItem() > start);
		assertDotFocused(home, slides.getCurrentItem() % 3);

		home.findViewById(R.id.iv_delete).performClick();
		assertEquals(View.GONE, notice.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.iv_delete).getVisibility());

		int[] tiles = {R.id.home_decoration, R.id.offical_decoration, R.id.business_decoration,
				R.id.part_decoration, R.id.old_decoration, R.id.news, R.id.near, R.id.suggestion};
		Class<?>[] screens = {HomeDecorationActivity.class, OfficialDecorationActivity.class,
				BusinessDecorationActivity.class, PartDecorationActivity.class, OldDecorationActivity.class,
				DecorationNewsActivity.class, MaplistActvity.class, FeedbackActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// The nearby tile also passes bdumap "map".
			if (tiles[i] == R.id.near) {
				assertEquals("map", started.getStringExtra("bdumap"));
			}
		}

		home.findViewById(R.id.iv_phone).performClick();
		AlertDialog hotline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("4000123456", shadowOf(hotline).getMessage().toString());
		hotline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000123456", dial.getDataString());
	}

	@Test
	public void choosingTheRelocatedCityReturnsToTheHomeTabShowingIt() throws Exception {
		View home = openHome();
		TextView label = home.findViewById(R.id.tv_location);
		// 1.1 s of looper time lets the location lookup finish and fill the label.
		idleFor(1100);
		assertEquals("深圳市", label.getText().toString());

		label.performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ChooseCityActivity.class.getName(), intent.getComponent().getClassName());
		ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
		TextView located = choose.findViewById(R.id.tv_location);
		idleFor(1100);
		assertEquals("深圳市", located.getText().toString());
		// Changing the shadow geocoder's city gives the refresh a different city to report than
		// the first lookup did.
		HostShadows.DeviceGeocoder.city = "东莞市";
		choose.findViewById(R.id.iv_refresh).performClick();
		idleFor(2100);
		assertEquals("东莞市", located.getText().toString());

		// Tapping the located city finishes the chooser and starts the tab shell, which must open
		// on tab 0 showing the new city.
		located.performClick();
		assertTrue(choose.isFinishing());
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		TabHost host = tabs.findViewById(R.id.tab);
		assertEquals(0, host.getCurrentTab());
		assertEquals("东莞市", ((TextView) host.getCurrentView().findViewById(R.id.tv_location)).getText().toString());
	}

	@Test
	public void slideshowPositionsMapOntoTheRealPagesBothWays() throws Exception {
		View home = openHome();
		InfiniteLoopViewPager slides = home.findViewById(R.id.vp);
		PagerAdapter loop = slides.getAdapter();
		List<Integer> links = advertLinks();
		int start = slides.getCurrentItem();
		// Offsets on both sides of the start, including -4 and 5 beyond one lap, must map to
		// links[floorMod(offset, 3)]; floorMod keeps negative offsets in 0..2, for example -4 → 2,
		// -1 → 2, 3 → 0 and 5 → 2.
		for (int offset : new int[] {-4, -1, 1, 2, 3, 5}) {
			ImageView page = (ImageView) loop.instantiateItem(slides, start + offset);
			assertEquals("offset " + offset, links.get(Math.floorMod(offset, 3)), page.getTag());
		}
		// 向前翻一页（起点左边）是最后一张，最后一个圆点亮
		slides.setCurrentItem(start - 1, false);
		assertDotFocused(home, 2);
	}

	@Test
	public void aFourthAdvertHasNoDotAndLeavesTheDotsAsTheyAre() throws Exception {
		// The fourth advert is a copy of the first with adp_sort 99, so it sorts last, and the
		// whole reply replaces the page-list request's answer.
		JsonArray four = new JsonArray();
		for (JsonObject advert : BackendServer.adverts) {
			four.add(advert);
		}
		JsonObject fourth = BackendServer.adverts.get(0).deepCopy();
		fourth.addProperty("adp_sort", 99);
		four.add(fourth);
		JsonObject reply = new JsonObject();
		reply.add("coutpage", four);
		reply.add("ScrolMes", JsonParser.parseString("[{var_value:'四张广告'}]"));
		BackendServer.replies.put("qtflagqueryAdvertpicForPageList", reply.toString());
		View home = openHome();
		InfiniteLoopViewPager slides = home.findViewById(R.id.vp);
		int start = slides.getCurrentItem();
		// With four pages and three dots, pages 1 and 2 light dots 1 and 2; page 3 has no dot, so
		// dot 2 stays lit (min(3, 2) = 2); page 4 is a full lap and lights dot 0 again.
		for (int k = 1; k <= 4; k++) {
			slides.setCurrentItem(start + k, false);
			assertDotFocused(home, k == 4 ? 0 : Math.min(k, 2));
		}
	}

	/** Opens the tab shell and waits until the home tab shows the notice from the backend. */
	private View openHome() throws Exception {
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		View home = ((TabHost) tabs.findViewById(R.id.tab)).getCurrentView();
		TextView notice = home.findViewById(R.id.sytextview);
		await("the home page's adverts", () -> notice.getText().length() > 0);
		// 首页的请求排在单线程里（创建和恢复时各一次）：等它们都回来，幻灯片不再重建
		Field executor = HomepageActivity.class.getDeclaredField("executorService");
		executor.setAccessible(true);
		((ExecutorService) executor.get(MyApplication.getAppManager().getActivityByName("Homepage")))
				.submit(() -> { }).get();
		// Idling afterwards applies the replies those requests posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** The adverts' links in slide order (adp_sort), as the backend serves them. */
	private static List<Integer> advertLinks() {
		List<JsonObject> adverts = new ArrayList<JsonObject>(BackendServer.adverts);
		// Sorted by adp_sort, the order the test expects the slides in.
		adverts.sort(Comparator.comparingInt(a -> a.get("adp_sort").getAsInt()));
		List<Integer> links = new ArrayList<Integer>();
		for (JsonObject advert : adverts) {
			links.add(advert.get("adp_link").getAsInt());
		}
		return links;
	}

	private static void idleFor(long millis) {
		// idleFor advances the main looper's clock and runs delayed messages, such as slide
		// timers, that fall due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void assertDotFocused(View home, int index) {
		for (int i = 0; i < DOTS.length; i++) {
			assertEquals("dot " + i, i == index ? R.drawable.dot_focused : R.drawable.dot_normal,
					shadowOf(home.findViewById(DOTS[i]).getBackground()).getCreatedFromResId());
		}
	}
}
