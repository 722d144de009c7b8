/*
 * Finds the manifest's launcher activity through the package manager, builds it fully under
 * Robolectric, and gives it three seconds of wall time while the main looper keeps running. It
 * then measures, lays out and draws the whole window into a PNG at the display's pixel size. Last,
 * it walks the view tree and prints each non-empty text that is on screen.
 */
package com.rallerex.decorationmaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend replacement, launches the manifest's launcher
 * activity under Robolectric, draws its screen into target/screen.png and prints its visible texts.
 * Not part of the normal test run (its name doesn't match surefire's test patterns).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends JobTestBase {

	@Test
	public void launch() throws Exception {
		// The launch intent's component names the launcher class; asSubclass throws
		// ClassCastException if that class is not an Activity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		// await idles the main looper every 20 ms, so posts from the app's background threads are
		// handled during these three seconds. The condition only waits for the clock, and three
		// seconds is under await's 15-second limit, so this wait never fails.
		long end = System.currentTimeMillis() + 3000;
		await("the screen to settle", () -> System.currentTimeMillis() > end);

		View root = activity.getWindow().getDecorView();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The decor view is measured and laid out by hand at exactly the display size, so its
		// bounds match the bitmap drawn into below.
		root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, dm.widthPixels, dm.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		System.out.println("Launched " + launcher.getName() + "; screen drawn to " + png.getAbsolutePath());
		printTexts(root);
	}

	private static void printTexts(View view) {
		// A view that is not shown (it or an ancestor is not visible) or has no on-screen area is
		// skipped together with its whole subtree, so texts on hidden tabs or off-screen rows are
		// not printed.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
