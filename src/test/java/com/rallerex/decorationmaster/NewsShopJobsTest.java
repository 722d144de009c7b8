/*
 * Drives the news, category, shop, nearby and picture-viewer screens with clicks, pulls and
 * swipes, and checks what they show against the data the backend replacement serves. A flow starts
 * from one screen built with Robolectric. next() then takes each intent the app starts and builds
 * the activity it names, so the test moves from screen to screen as a user would. Lists and images
 * load on background threads, so the checks wait through await and awaitServed. gesture feeds a
 * full touch sequence and then moves the main looper's clock on so release animations finish.
 * Tests that seed news change the backend's shared list under the class lock and remove their
 * entries in a finally block.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.BudgetActivity;
import com.rallerex.decorationmaster.activity.CheckActivity;
import com.rallerex.decorationmaster.activity.CollectionActivity;
import com.rallerex.decorationmaster.activity.ContractActivity;
import com.rallerex.decorationmaster.activity.DecorationNewsActivity;
import com.rallerex.decorationmaster.activity.IntroductionActivity;
import com.rallerex.decorationmaster.activity.KnowledgeActivity;
import com.rallerex.decorationmaster.activity.MaplistActvity;
import com.rallerex.decorationmaster.activity.MasterPictureActivity;
import com.rallerex.decorationmaster.activity.ParticularActivity;
import com.rallerex.decorationmaster.activity.Particularsactivity;
import com.rallerex.decorationmaster.activity.TabActivity;
import com.rallerex.decorationmaster.activity.ViewPagerActivity;
import com.rallerex.decorationmaster.enity.Articleimg;
import com.rallerex.decorationmaster.util.CommonUtils;
import com.rallerex.decorationmaster.util.MD5Util;
import com.rallerex.decorationmaster.util.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zxdsht.BackendServer;

/** The news, article, shop, nearby and picture-viewer jobs (issue 11), driven as a user runs them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsShopJobsTest extends JobTestBase {

	@Test
	public void newsTopListAndArticle() throws Exception {
		// tab(0, ...) builds the tab shell, taps the first tab and returns its Homepage activity.
		// The news tile there starts DecorationNewsActivity, which next() builds.
		tab(0, "Homepage").findViewById(R.id.news).performClick();
		DecorationNewsActivity news = next(DecorationNewsActivity.class);
		ListView list = newsList(news);
		// The wait needs at least three rows, because rows 1 and 2 are read right after it.
		await("news list", () -> list.getAdapter().getCount() > 2);
		assertEquals("今年家装流行的五种风格", rowText(list, 1, R.id.category_item_title));
		assertEquals("小户型收纳的十个妙招", rowText(list, 2, R.id.category_item_title));
		TextView top = news.findViewById(R.id.tv_title);
		await("top article", () -> top.getText().length() > 0);
		assertEquals("原木风、奶油风、轻法式、新中式和极简风最受欢迎。", top.getText().toString());
		// the top image FinalBitmap shows is the PNG the backend serves
		ImageView ivTop = news.findViewById(R.id.iv_big);
		// awaitServed compares pixels, so this passes only once the backend's news1.png has been
		// decoded into the view, not while a placeholder shows.
		awaitServed(ivTop, "news1.png");

		// a row opens its article: title, source and the image/text blocks
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		ParticularActivity article = next(ParticularActivity.class);
		assertEquals("装修资讯", title(article));
		assertEquals("小户型收纳的十个妙招", text(article, R.id.particular_textView));
		assertEquals("家居周刊", text(article, R.id.tv_come_from));
		ListView blocks = article.findViewById(R.id.zhuangxrm);
		await("article blocks", () -> blocks.getAdapter() != null);
		// The row's article has one block and the top article has two. This count tells the two
		// articles apart, beyond their titles.
		assertEquals(1, blocks.getAdapter().getCount());
		assertEquals("墙面搁板和洞洞板，随手就能收纳。", rowText(blocks, 0, R.id.content_textView));

		// the top image opens the top article, with its source too
		ivTop.performClick();
		article = next(ParticularActivity.class);
		assertEquals("今年家装流行的五种风格", text(article, R.id.particular_textView));
		assertEquals("装修大师", text(article, R.id.tv_come_from));
		ListView topBlocks = article.findViewById(R.id.zhuangxrm);
		await("top article blocks", () -> topBlocks.getAdapter() != null);
		assertEquals(2, topBlocks.getAdapter().getCount());
	}

	@Test
	public void newsPullToRefreshAndLoadMore() throws Exception {
		// added keeps each object this test puts into BackendServer.news, so the finally block
		// removes exactly those even if an assertion fails halfway.
		List<JsonObject> added = new ArrayList<JsonObject>();
		try {
			// This seeds nine old articles with ids 900 to 908, dated 2020-01-01 to 2020-01-09.
			// The day is built as "0" + (i + 1), which stays a valid two-digit day only because i
			// stops at 8.
			for (int i = 0; i < 9; i++) {
				added.add(news(900 + i, "2020-01-0" + (i + 1) + " 08:00:00", "旧闻" + i));
			}
			DecorationNewsActivity news = Robolectric.buildActivity(DecorationNewsActivity.class).setup().get();
			PullToRefreshListView pull = news.findViewById(R.id.lv_news);
			ListView list = pull.getRefreshableView();
			// The first page fills 12 adapter rows. Later counts are measured against this: a
			// bottom pull to 14 means the next page added two rows.
			await("first page", () -> list.getAdapter().getCount() == 12);

			// a pull from the bottom loads the second page below the first
			list.setSelection(11);
			pull(pull, false);
			await("second page", () -> list.getAdapter().getCount() == 14);
			// The next page carries on with older dates: row 11 is the seed dated 2020-01-02, and
			// row 12 is the oldest, dated 2020-01-01.
			assertEquals("旧闻1", rowText(list, 11, R.id.category_item_title));
			assertEquals("旧闻0", rowText(list, 12, R.id.category_item_title));

			// a pull from the top reloads the first page, now with the newest article
			added.add(news(999, "2030-01-01 08:00:00", "刚发布的资讯"));
			list.setSelection(0);
			pull(pull, true);
			// The article dated 2030 is the newest, so after a top refresh it lands in row 1. The
			// count drops back to 12, only the first page.
			await("refreshed list", () -> "刚发布的资讯".equals(rowText(list, 1, R.id.category_item_title)));
			assertEquals(12, list.getAdapter().getCount());

			// a failed pull from the bottom after the refresh: the next one brings page 2, not nothing
			BackendServer.replies.put("qtflagMessageByCln_ids", null);
			list.setSelection(11);
			pull(pull, false);
			await("the failure", () -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
			BackendServer.replies.clear();
			pull(pull, false);
			// The retry must load page 2 and not skip ahead. There is one more article than
			// before, so page 2 now holds three rows where it held two, and 12 + 3 gives 15.
			await("page 2 again", () -> list.getAdapter().getCount() == 15);
		} finally {
			// Same lock that news() takes when it seeds, so the removal does not overlap with
			// other code that locks the class to read or change this list.
			synchronized (BackendServer.class) {
				BackendServer.news.removeAll(added);
			}
		}
	}

	@Test
	public void categoryScreensShowTheirTitleAndList() throws Exception {
		// screens, titles and articles are parallel arrays. Index i pairs a category activity with
		// the title bar text it must show and the article expected in its row 1.
		Class<?>[] screens = {IntroductionActivity.class, BudgetActivity.class, CheckActivity.class,
				ContractActivity.class, KnowledgeActivity.class};
		String[] titles = {"装修入门", "装修预算", "装修验收", "装修合同", "软装知识"};
		// each screen lists its own column's one seeded article, not the general news
		String[] articles = {"装修入门：先做规划再动工", "十万元预算怎么分", "验收要带的五样工具", "装修合同要写明的付款节点",
				"窗帘和地毯的搭配"};
		for (int i = 0; i < screens.length; i++) {
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			ListView list = newsList(screen);
			await(titles[i] + " list", () -> list.getAdapter().getCount() > 2);
			assertEquals(titles[i], title(screen));
			// Exactly three rows are expected, while the wait only needed more than two. The exact
			// count keeps extra news from passing unnoticed.
			assertEquals(3, list.getAdapter().getCount());
			assertEquals(articles[i], rowText(list, 1, R.id.category_item_title));
		}
	}

	@Test
	public void shopDetailCallFavouriteAndMap() throws Exception {
		// Collecting needs a logged-in owner. login stores the owner id that getUserId reads back
		// here, and collect() later matches favourites against it.
		login("13900110017");
		String owId = new CommonUtils(app).getUserId();
		// Tab 3 is the personal centre. Its nearby row, and later its favourites row, start the
		// screens that next() follows.
		Activity centre = tab(3, "OwnerPersonalCenter");
		centre.findViewById(R.id.rl_nearby).performClick();
		ListView shops = next(MaplistActvity.class).findViewById(R.id.lv_shop);
		// From the device position set in setUpDevice, two shops are in range. Row 1 is the shop
		// that is checked next.
		await("nearby shops", () -> shops.getAdapter().getCount() == 2);
		shops.performItemClick(shops.getAdapter().getView(1, null, shops), 1, 1);
		Particularsactivity shop = next(Particularsactivity.class);
		await("shop data", () -> text(shop, R.id.dianmtextView).length() > 0);
		assertEquals("匠心木作工作室", text(shop, R.id.dianmtextView));
		assertEquals("深圳市福田区华强北路88号", text(shop, R.id.diztextView));
		assertEquals("定制家具、木门", text(shop, R.id.xiangq_zhuy));
		assertEquals("吴师傅", text(shop, R.id.tv_call_name));
		// The rating is compared with zero tolerance, so the bar must show exactly 4.
		assertEquals(4f, ((RatingBar) shop.findViewById(R.id.ratingbar_xiangq)).getRating(), 0);
		assertEquals(2, ((ViewPager) shop.findViewById(R.id.vp_shop)).getAdapter().getCount());

		shop.findViewById(R.id.ljibdadianhua).performClick();
		// Dialling goes to the system dialer, not to an app screen, so it is read directly from
		// the started intents. It must be ACTION_DIAL with a tel: URI for the shop's number.
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755-83000002", dial.getDataString());

		shop.findViewById(R.id.ll_collect_shop).performClick();
		await("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// collect() looks for a favourite with this owner, foreign id 2 and type 2 in the
		// backend's list. It must be present after collecting and gone after the second tap below.
		assertNotNull(collect(owId, 2));

		// from the favourites: the shop shows as collected; tapping again removes it
		centre.findViewById(R.id.rl_favorite).performClick();
		CollectionActivity favourites = next(CollectionActivity.class);
		// The wait keeps looking up the favourite shop list until the collection screen has a view
		// with that id. Only then is it read.
		await("favourite shops", () -> favourites.findViewById(R.id.lv_collect_shop) != null);
		ListView collected = favourites.findViewById(R.id.lv_collect_shop);
		// Exactly one favourite, the shop collected above. Its row reopens the shop screen, where
		// the same button now removes the favourite.
		assertEquals(1, collected.getAdapter().getCount());
		collected.performItemClick(collected.getAdapter().getView(0, null, collected), 0, 0);
		Particularsactivity again = next(Particularsactivity.class);
		await("favourite shop data", () -> text(again, R.id.dianmtextView).length() > 0);
		again.findViewById(R.id.ll_collect_shop).performClick();
		await("uncollected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(collect(owId, 2));

		// the map button lists the shops nearest this one
		again.findViewById(R.id.iv).performClick();
		// The map button starts MaplistActvity again, here listing shops around the shown shop.
		// The shop itself comes first.
		ListView near = next(MaplistActvity.class).findViewById(R.id.lv_shop);
		await("shops near the shop", () -> near.getAdapter().getCount() > 0);
		assertEquals("匠心木作工作室", rowText(near, 0, R.id.lbiaodianm));
	}

	@Test
	public void nearbyShopsFromTheHomeTile() throws Exception {
		tab(0, "Homepage").findViewById(R.id.near).performClick();
		ListView shops = next(MaplistActvity.class).findViewById(R.id.lv_shop);
		// The home tile opens the same nearby list as the personal centre. With the device at its
		// default position, it shows the same two shops in the same order.
		await("nearby shops", () -> shops.getAdapter().getCount() == 2);
		assertEquals("美家建材福田店", rowText(shops, 0, R.id.lbiaodianm));
		assertEquals("匠心木作工作室", rowText(shops, 1, R.id.lbiaodianm));
		shops.performItemClick(shops.getAdapter().getView(0, null, shops), 0, 0);
		Particularsactivity shop = next(Particularsactivity.class);
		await("shop data", () -> "美家建材福田店".equals(text(shop, R.id.dianmtextView)));
	}

	@Test
	public void masterPictureSwipeCountAndClose() throws Exception {
		// Art_id 1 picks the shop whose gallery has two pictures, as the 1/2 counter below
		// confirms.
		Intent intent = new Intent(app, Particularsactivity.class).putExtra("Art_id", 1);
		Particularsactivity shop = Robolectric.buildActivity(Particularsactivity.class, intent).setup().get();
		ViewPager gallery = shop.findViewById(R.id.vp_shop);
		await("gallery", () -> gallery.getChildCount() > 0);
		// Tapping gallery page 0 opens the viewer on picture 1. Tapping page 1 later opens it on
		// picture 2, so the start page follows the tapped page.
		gallery.getChildAt(0).performClick();
		MasterPictureActivity viewer = next(MasterPictureActivity.class);
		View counter = viewer.findViewById(R.id.ll_big_image);
		// currentPic and totalPic are fields of the counter view, read by reflection. They are
		// joined as current/total for one assertion.
		assertEquals("1/2", ReflectionHelpers.getField(counter, "currentPic") + "/" + ReflectionHelpers.getField(counter, "totalPic"));
		ViewPager pager = viewer.findViewById(R.id.vp_big_image);
		swipe(pager);
		await("second picture", () -> pager.getCurrentItem() == 1);
		assertEquals("2", ReflectionHelpers.getField(counter, "currentPic"));
		// After the swipe the pager's second child is the second picture's ImageView. The pixel
		// check proves the swipe shows inside1.png and not just a moved index.
		ImageView second = (ImageView) pager.getChildAt(1);
		awaitServed(second, "inside1.png");
		second.performClick();
		// Tapping a picture finishes the viewer and returns to the shop, whose gallery stays
		// usable below.
		assertTrue(viewer.isFinishing());
		gallery.getChildAt(1).performClick();
		View reopened = next(MasterPictureActivity.class).findViewById(R.id.ll_big_image);
		assertEquals("2/2", ReflectionHelpers.getField(reopened, "currentPic") + "/" + ReflectionHelpers.getField(reopened, "totalPic"));
	}

	@Test
	public void viewPagerOpensAtCurrentPos() throws Exception {
		// currentPos sets the page to open on and size the number of pictures. Each picture goes
		// in as an Articleimg extra keyed by its index as a string, "0" and "1".
		Intent intent = new Intent(app, ViewPagerActivity.class).putExtra("currentPos", 1).putExtra("size", 2);
		String[] names = {"case1.png", "case2.png"};
		for (int i = 0; i < 2; i++) {
			Articleimg img = new Articleimg();
			// Swapping the server property's /ht path for /upload/ gives URLs of images the
			// backend serves under these names.
			img.setAi_url(System.getProperty("decorationmaster.server").replace("/ht", "/upload/") + names[i]);
			intent.putExtra(String.valueOf(i), img);
		}
		ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
		ViewPager pager = viewer.findViewById(R.id.davp);
		assertEquals(1, pager.getCurrentItem());
		// imageViews is the activity's list of page views, read by reflection so page 1 can be
		// checked even if the pager has not attached it as a child.
		List<ImageView> pages = ReflectionHelpers.getField(viewer, "imageViews");
		awaitServed(pages.get(1), "case2.png");
		String url = ((Articleimg) intent.getSerializableExtra("1")).getAi_url();
		// Showing a picture also stores it under decorationmaster/images on external storage,
		// named by the MD5 of its URL. This relies on the mounted storage state from setUpDevice.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "decorationmaster/images/" + MD5Util.MD5(url)).isFile());
		pages.get(1).performClick();
		assertTrue(viewer.isFinishing());
	}

	// ---- helpers ----

	/** The tab shell, with the tab of that index tapped; its activity found by name. */
	private Activity tab(int index, String name) {
		// Each call builds a new tab shell, so a test that needs two tabs calls this twice.
		TabActivity shell = Robolectric.buildActivity(TabActivity.class).setup().get();
		((TabHost) shell.findViewById(R.id.tab)).getTabWidget().getChildTabViewAt(index).performClick();
		// The hosted tab activities are registered with the app's activity manager, so the child
		// is found by its simple class name. The assertion names the missing one if it was never
		// started.
		Activity child = MyApplication.getAppManager().getActivityByName(name);
		assertNotNull(name, child);
		return child;
	}

	private <T extends Activity> T next(Class<T> cls) {
		Intent intent;
		// Drains started intents until one names cls, skipping intents without a component, such
		// as the dial intent, and intents for other screens. Running out of intents fails with the
		// class name.
		do {
			intent = shadowOf(app).getNextStartedActivity();
			assertNotNull(cls.getSimpleName() + " started", intent);
		} while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName()));
		// The found intent itself builds the activity, so the extras the app put in reach the new
		// screen.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static ListView newsList(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.lv_news)).getRefreshableView();
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.ll_top).findViewById(R.id.tv_title)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String rowText(ListView list, int position, int id) {
		// Builds a fresh row view with no convert view and reads one TextView from it. This reads
		// what the adapter would show for that position, even if the row is off screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Seeds one non-top article in column 10, with the title as its content too. It goes into the
	 * backend's list under the class lock and is returned so the caller can remove it.
	 */
	private static JsonObject news(int id, String date, String title) {
		JsonObject n = new JsonObject();
		n.addProperty("mes_id", id);
		n.addProperty("mes_top", 0);
		n.addProperty("cln_id", 10);
		n.addProperty("mes_title", title);
		n.addProperty("mes_createdate", date);
		n.addProperty("mes_content", title);
		n.addProperty("mes_from", "测试");
		synchronized (BackendServer.class) {
			BackendServer.news.add(n);
		}
		return n;
	}

	/**
	 * Returns the backend's favourite for this owner and foreign id with type 2, or null if there
	 * is none. The scan holds the class lock so it does not overlap with other code that locks the
	 * class to change the list.
	 */
	private static JsonObject collect(String owId, int artId) {
		synchronized (BackendServer.class) {
			for (JsonObject c : BackendServer.collects) {
				if (c.get("ow_id").getAsString().equals(owId) && c.get("co_foreign").getAsInt() == artId
						&& c.get("co_type").getAsInt() == 2) {
					return c;
				}
			}
		}
		return null;
	}

	/** Waits until the view shows the very picture (size and pixels) the backend serves under that name. */
	static void awaitServed(ImageView view, String name) throws Exception {
		// Decodes the backend's bytes once. Bitmap.sameAs needs the same size, config and pixels,
		// so a placeholder or a scaled copy keeps the wait going until await's 15-second limit
		// fails it.
		byte[] png = BackendServer.images.get(name);
		Bitmap served = BitmapFactory.decodeByteArray(png, 0, png.length);
		await(name + " shown", () -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(served));
	}

	/** A finger dragging down (from the top) or up (from the bottom) and letting go. */
	private static void pull(View view, boolean fromStart) throws Exception {
		// Waits for layout, since the touch points are taken from the view's size.
		await("laid out", () -> view.getHeight() > 0);
		// The finger starts at the centre and moves 40 px per step over ten steps, 400 px in all:
		// downward for a pull from the top, upward from the bottom.
		int x = view.getWidth() / 2, y = view.getHeight() / 2, dy = fromStart ? 40 : -40;
		gesture(view, x, y, 0, dy);
	}

	/** A finger swiping right to left across the pager. */
	private static void swipe(View view) throws Exception {
		await("laid out", () -> view.getWidth() > 0);
		// The finger starts at 9/10 of the width and moves width/12 left per step. For a width of
		// 1080 it goes from 972 left by 90 px ten times and ends at 72, across most of the pager.
		gesture(view, view.getWidth() * 9 / 10, view.getHeight() / 2, -view.getWidth() / 12, 0);
	}

	private static void gesture(View view, int x, int y, int dx, int dy) {
		// All events share one down time. The moves come 10 ms apart and the up comes 110 ms after
		// the down, at the last move's position, so the speed at release comes from ten even
		// steps.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x + 10 * dx, y + 10 * dy, 0));
		// lets the release animation run to its end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
