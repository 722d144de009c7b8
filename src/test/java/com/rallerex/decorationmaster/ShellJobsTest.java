/*
 * Checks the shell of the app: the launcher guide and its start button, the four-tab shell and its
 * bar highlight, the publish overlay that leads to five forms, the double Back exit, the tab index
 * extra, and how keys act on the overlay. Keys go in through the window's decor view, as on a
 * device. The main looper is idled after page changes and keys so posted work runs before the
 * checks.
 */
package com.rallerex.decorationmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.rallerex.decorationmaster.activity.BusinessDecorationActivity;
import com.rallerex.decorationmaster.activity.GuideActivity;
import com.rallerex.decorationmaster.activity.HomeDecorationActivity;
import com.rallerex.decorationmaster.activity.OfficialDecorationActivity;
import com.rallerex.decorationmaster.activity.OldDecorationActivity;
import com.rallerex.decorationmaster.activity.PartDecorationActivity;
import com.rallerex.decorationmaster.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J1: launcher (guide) → tab shell, tab switching, the choose-type overlay, double Back exit. */
public class ShellJobsTest extends JobTestBase {
	/**
	 * Ordered by tab index, so assertHighlighted compares element i with tab i.
	 */
	private static final int[] BAR_TEXTS = {R.id.bbar_home_text, R.id.bbar_search_text,
			R.id.bbar_category_text, R.id.bbar_account_text};

	@Test
	public void launcherGuideShowsItsPagesAndStartsTheTabShell() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
		Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
		ViewPager pages = guide.findViewById(R.id.viewpager);
		assertEquals(3, pages.getAdapter().getCount());
		// The start button is tapped on the last of the three pages, after idling the looper so
		// the page change has settled.
		pages.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.iv_start_weibo).performClick();
		assertEquals(TabActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The guide finishes itself when it starts the tab shell, so Back does not return to it.
		assertTrue(guide.isFinishing());
	}

	@Test
	public void tabShellSwitchesTabsOpensTheFormsAndExitsOnDoubleBack() {
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		TabHost host = tabs.findViewById(R.id.tab);
		// The order visits every tab once and ends on tab 0. Each step asserts both the current
		// tab and that only its bar text is highlighted.
		for (int index : new int[] {1, 2, 3, 0}) {
			host.getTabWidget().getChildTabViewAt(index).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(index, host.getCurrentTab());
			assertHighlighted(tabs, index);
		}

		// 招标页的发布按钮打开选择类型层，五个类型各进入对应的发布表单
		host.getTabWidget().getChildTabViewAt(1).performClick();
		View overlay = tabs.findViewById(R.id.choose_type);
		int[] tiles = {R.id.home_decoration, R.id.offical_decoration, R.id.business_decoration,
				R.id.part_decoration, R.id.old_decoration};
		Class<?>[] forms = {HomeDecorationActivity.class, OfficialDecorationActivity.class,
				BusinessDecorationActivity.class, PartDecorationActivity.class, OldDecorationActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			// The publish button is looked up in the current tab's content each round. Picking a
			// tile hides the overlay, so it has to be opened again each time.
			host.getCurrentView().findViewById(R.id.top_publish).performClick();
			assertEquals(View.VISIBLE, overlay.getVisibility());
			tabs.findViewById(tiles[i]).performClick();
			// tiles and forms are parallel arrays: tile i must start form i and then hide the
			// overlay.
			assertEquals(forms[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			assertEquals(View.GONE, overlay.getVisibility());
		}

		// Back 由当前标签页自己处理：第一次提示，2 秒内再按一次经应用管理退出
		host.getTabWidget().getChildTabViewAt(0).performClick();
		pressKey(tabs, KeyEvent.KEYCODE_BACK);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(tabs.isFinishing());
		pressKey(tabs, KeyEvent.KEYCODE_BACK);
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void tabIndexComesFromAStringOrAnIntExtra() {
		Intent byString = new Intent(app, TabActivity.class).putExtra("tabIndex", "2");
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, byString).setup().get();
		// The extra is the string "2" here and the int 3 below. Both forms must select the tab and
		// move the highlight.
		assertEquals(2, ((TabHost) tabs.findViewById(R.id.tab)).getCurrentTab());
		assertHighlighted(tabs, 2);

		Intent byInt = new Intent(app, TabActivity.class).putExtra("tabIndex", 3);
		tabs = Robolectric.buildActivity(TabActivity.class, byInt).setup().get();
		assertEquals(3, ((TabHost) tabs.findViewById(R.id.tab)).getCurrentTab());
		assertHighlighted(tabs, 3);
	}

	@Test
	public void aKeyTheTabLeavesHidesTheOverlayOnlyWhileItShows() {
		Intent intent = new Intent(app, TabActivity.class).putExtra("tabIndex", 1);
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
		TabHost host = tabs.findViewById(R.id.tab);
		View overlay = tabs.findViewById(R.id.choose_type);
		// 选择类型层从未显示过：按键交给默认处理
		assertFalse(pressKey(tabs, KeyEvent.KEYCODE_SEARCH));
		assertEquals(View.GONE, overlay.getVisibility());

		View publish = host.getCurrentView().findViewById(R.id.top_publish);
		publish.performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// true means a view handled the key; the overlay was showing, so the key hid it.
		assertTrue(pressKey(tabs, KeyEvent.KEYCODE_SEARCH));
		assertEquals(View.GONE, overlay.getVisibility());
		// 隐藏时招标页的标记也复位，下一次点发布再次显示
		publish.performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
	}

	/** A key press as the window delivers it: through the shell's decor view to the focused tab. */
	private static boolean pressKey(Activity activity, int keyCode) {
		// Only ACTION_DOWN is sent, and its result is what the handling checks above assert on.
		boolean handled = activity.getWindow().getDecorView()
				.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		// Idling lets work posted by the key, such as a toast or a finish, run before the caller
		// checks it.
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}

	private static void assertHighlighted(Activity tabs, int index) {
		// The colours are resolved from resources, so exactly the bar text of the given index must
		// have the on colour and every other one the off colour.
		int on = tabs.getResources().getColor(R.color.asdsa);
		int off = tabs.getResources().getColor(R.color.hs);
		for (int i = 0; i < BAR_TEXTS.length; i++) {
			assertEquals("bar text " + i, i == index ? on : off,
					((TextView) tabs.findViewById(BAR_TEXTS[i])).getCurrentTextColor());
		}
	}
}
