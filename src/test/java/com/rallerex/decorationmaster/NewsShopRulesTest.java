/*
 * Checks the rules the news, nearby and picture jobs depend on, straight against the screens, the
 * image loader and the client. Under test: a news date shows only its day, nearby shops are
 * limited to a range and ordered nearest first, and loaded pictures are cached under their URL's
 * MD5, with a fallback when neither the cache nor the server has them. A last case checks that the
 * shop page query returns the page asked for. The seeded article is removed in a finally block,
 * under the same class lock used to add it.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallerex.decorationmaster.activity.DecorationNewsActivity;
import com.rallerex.decorationmaster.activity.MaplistActvity;
import com.rallerex.decorationmaster.activity.ParticularActivity;
import com.rallerex.decorationmaster.enity.ArticleList;
import com.rallerex.decorationmaster.net.ClientForRalleRex;
import com.rallerex.decorationmaster.util.FileUtils;
import com.rallerex.decorationmaster.util.NetImageLoad;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import zxdsht.BackendServer;

/** The rules the news, nearby and picture jobs rest on: date cut-off, distance order, image cache names. */
public class NewsShopRulesTest extends JobTestBase {

	@Test
	public void newsDatesShowOnlyTheDay() throws Exception {
		JsonObject n = new JsonObject();
		n.addProperty("mes_id", 950);
		n.addProperty("mes_top", 0);
		n.addProperty("cln_id", 10);
		n.addProperty("mes_title", "验收新规");
		// The timestamp has a time and a fraction, yet both the list row and the article must show
		// only 2031-02-03. Being the newest date, it lands in row 1.
		n.addProperty("mes_createdate", "2031-02-03 04:05:06.0");
		n.addProperty("mes_from", "测试");
		synchronized (BackendServer.class) {
			BackendServer.news.add(n);
		}
		try {
			DecorationNewsActivity news = Robolectric.buildActivity(DecorationNewsActivity.class).setup().get();
			ListView list = ((PullToRefreshListView) news.findViewById(R.id.lv_news)).getRefreshableView();
			await("news list", () -> list.getAdapter().getCount() > 2);
			assertEquals("验收新规", rowText(list, 1, R.id.category_item_title));
			assertEquals("2031-02-03", rowText(list, 1, R.id.category_item_time));
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
			// The row click is the only activity started in this test, so the next started intent
			// is the article's.
			ParticularActivity article = Robolectric.buildActivity(ParticularActivity.class,
					shadowOf(app).getNextStartedActivity()).setup().get();
			assertEquals("2031-02-03", ((TextView) article.findViewById(R.id.time_textView)).getText().toString());
		} finally {
			synchronized (BackendServer.class) {
				BackendServer.news.remove(n);
			}
		}
	}

	@Test
	public void nearbyShopsNearestFirstWithinRange() throws Exception {
		// east of the seed position: shop 4 (2.1 km) is nearer than shop 1 (4.3 km); 2 and 3 are beyond 5 km
		placeDevice(114.10, 22.546);
		ListView shops = Robolectric.buildActivity(MaplistActvity.class).setup().get().findViewById(R.id.lv_shop);
		await("nearby shops", () -> shops.getAdapter().getCount() > 0);
		// Only the two shops within range remain. The labels drop the fraction: 2.1 km shows as 2
		// and 4.3 km as 4.
		assertEquals(2, shops.getAdapter().getCount());
		assertEquals("罗湖涂料专营", rowText(shops, 0, R.id.lbiaodianm));
		assertEquals("2公里内", rowText(shops, 0, R.id.category_item_time));
		assertEquals("美家建材福田店", rowText(shops, 1, R.id.lbiaodianm));
		assertEquals("4公里内", rowText(shops, 1, R.id.category_item_time));
	}

	@Test
	public void pictureCacheFileIsNamedByTheUrlsMd5() throws Exception {
		// Swapping the server property's /ht path for /upload/ gives URLs the backend serves
		// pictures from.
		String upload = System.getProperty("decorationmaster.server").replace("/ht", "/upload/");
		// a served picture is fetched and kept under the MD5 of its URL
		String served = upload + "shop3.png";
		ImageView first = new ImageView(app);
		new NetImageLoad().displayImage(first, served);
		await("fetched", () -> first.getDrawable() instanceof BitmapDrawable);
		File cached = new File(FileUtils.getImagesPath(), md5(served));
		// The cache file must hold, byte for byte, the PNG the backend served.
		assertArrayEquals(BackendServer.images.get("shop3.png"), Files.readAllBytes(cached.toPath()));

		// a URL with a file under its MD5 is read from that file, not from the backend (which lacks it)
		String gone = upload + "gone.png";
		FileOutputStream out = new FileOutputStream(new File(FileUtils.getImagesPath(), md5(gone)));
		// The backend does not serve gone.png, so a picture can only come from this file. The 96
		// px width checked below shows that col1.png's bytes were decoded.
		out.write(BackendServer.images.get("col1.png"));
		out.close();
		ImageView second = new ImageView(app);
		new NetImageLoad().displayImage(second, gone);
		await("read from the cache", () -> second.getDrawable() instanceof BitmapDrawable);
		assertEquals(96, second.getDrawable().getIntrinsicWidth());

		// neither cached nor served: the fallback picture
		ImageView third = new ImageView(app);
		new NetImageLoad().displayImage(third, upload + "missing.png");
		await("fallback", () -> third.getDrawable() != null);
		// getCreatedFromResId shows the view got the fallback drawable resource and not a decoded
		// download.
		assertEquals(R.drawable.zhaobiao_head_null, shadowOf(third.getDrawable()).getCreatedFromResId());

		// one loader asked for two pictures before either task runs: each view and each cache file
		// gets its own, downloaded and then read back from the cache
		String[] names = {"shop1.png", "shop2.png"};
		// Two rounds with fresh loaders: the first downloads both pictures, the second finds their
		// cache files. Each round checks that each view and each file got its own picture, not the
		// other one's.
		for (int round = 0; round < 2; round++) {
			NetImageLoad loader = new NetImageLoad();
			ImageView[] views = {new ImageView(app), new ImageView(app)};
			List<Runnable> held = new ArrayList<Runnable>();
			// The held list replaces the AsyncTask executor, so both displayImage calls are made
			// before either task runs. reset() puts the executor back before the held tasks run.
			ShadowPausedAsyncTask.overrideExecutor(held::add);
			for (int k = 0; k < 2; k++) {
				loader.displayImage(views[k], upload + names[k]);
			}
			ShadowPausedAsyncTask.reset();
			held.forEach(Runnable::run);
			for (int k = 0; k < 2; k++) {
				NewsShopJobsTest.awaitServed(views[k], names[k]);
				assertArrayEquals(BackendServer.images.get(names[k]), Files.readAllBytes(new File(FileUtils.getImagesPath(), md5(upload + names[k])).toPath()));
			}
		}
	}

	@Test
	public void shopPagesFollowThePageAskedFor() throws Exception {
		// With the arguments "2" and "1", the first article returned must be the backend's second
		// shop, at index 1.
		ArticleList second = ClientForRalleRex.queryForArticlePageList("2", "1");
		assertEquals(BackendServer.shops.get(1).get("art_id").getAsInt(), second.getArticles().get(0).getArt_id());
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		// A BigInteger with signum 1 keeps the digest positive, and %032x pads leading zeros. The
		// result is always 32 lowercase hex digits, as the cache names expect.
		return String.format("%032x", new BigInteger(1, digest));
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}
}
