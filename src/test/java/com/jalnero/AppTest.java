/*
 * Robolectric tests of the app's screens: the splash handing over to Nav, tab taps moving the
 * pager and the highlight, each page loading its address with a progress bar, back-key handling in
 * a page, and MainActivity's label and printed version.
 */
package com.jalnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnero.activity.MainActivity;
import com.jalnero.activity.Nav;
import com.jalnero.activity.Welcome;
import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc32677318cn.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Both arrays are indexed by tab position 0 to 4, in step with Launcher.TEXTS and
	 * Launcher.WEBVIEWS.
	 */
	static final int[] ICONS = { R.id.mTab1_icon, R.id.mTab2_icon, R.id.mTab3_icon, R.id.mTab4_icon, R.id.mTab5_icon };
	static final int[] URLS = { R.string.index_url, R.string.introduction_url, R.string.dynamic_url, R.string.product_url, R.string.message_url };
	ActivityController<Nav> controller;
	Nav nav;
	ViewPager pager;

	@Before
	public void startNav() {
		// A fresh Nav is set up before every test; the controller is kept so a test can destroy
		// it.
		controller = Robolectric.buildActivity(Nav.class).setup();
		nav = controller.get();
		pager = nav.findViewById(R.id.mTabPager);
	}

	/**
	 * Checks a tab by the drawable resource its icon came from and by its text color, which is
	 * green when highlighted and the fixed color below otherwise.
	 */
	void assertTab(int tab, int icon, boolean highlighted) {
		ImageView image = nav.findViewById(ICONS[tab]);
		TextView text = nav.findViewById(Launcher.TEXTS[tab]);
		assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(highlighted ? nav.getColor(R.color.green) : Color.parseColor("#858585"), text.getCurrentTextColor());
	}

	@Test
	public void splashFadeEndsInNav() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		// Advancing the main looper's clock by 5 seconds lets the splash's timed work run, after
		// which Welcome must have started Nav.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(Nav.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingATabShowsItsPageAndMovesTheHighlight() {
		assertTab(0, R.drawable.home_press, true);
		// Clicking the third tab, index 2, must select page 2 and swap the icons of tabs 2 and 0.
		nav.findViewById(R.id.mTab3).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTab(2, R.drawable.league_press, true);
		assertTab(0, R.drawable.home_nomal, false);
	}

	@Test
	public void swipingMovesTheHighlight() {
		pager.setCurrentItem(1);
		assertTab(1, R.drawable.information_press, true);
		assertTab(0, R.drawable.home_nomal, false);
	}

	@Test
	public void eachPageLoadsItsAddressWithProgress() {
		for (int i = 0; i < 5; i++) {
			// Without smooth scrolling each page becomes current at once, so the pager builds it
			// and its web view can be found.
			pager.setCurrentItem(i, false);
			ProgressWebView page = Launcher.page(pager, Launcher.WEBVIEWS[i]);
			assertEquals(nav.getString(URLS[i]), shadowOf(page).getLastLoadedUrl());
		}
		ProgressWebView page = Launcher.page(pager, R.id.message_webview);
		View bar = page.getChildAt(0);
		// 40 is mid-load, so the bar shows; 100 hides it again.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void backGoesBackInThePageThenExits() {
		ProgressWebView web = Launcher.page(pager, R.id.index_webview);
		Activity page = (Activity) web.getContext();
		// the host keeps no history of its own: the page and one link from it
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory("http://127.0.0.1:8765/next.html");
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With two history entries, the first back goes back once inside the web view and leaves
		// Nav running.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(nav.isFinishing());
		// The second back has nothing left to go back to and must finish both Nav and the page.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(nav.isFinishing());
		assertTrue(page.isFinishing());
		// the pages go with the host
		controller.pause().stop().destroy();
		assertTrue(page.isDestroyed());
	}

	@Test
	public void mainActivityShowsLabelAndPrintsVersion() {
		// System.out is captured during setup so the printed app name and version can be checked,
		// and it is restored in finally even if setup throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		MainActivity main;
		try {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
		} finally {
			System.setOut(out);
		}
		assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.chennal)).getText().toString());
		assertTrue(printed.toString().contains("appName:" + main.getString(R.string.app_name)));
		assertTrue(printed.toString().contains("versionName:1.0"));
	}
}
