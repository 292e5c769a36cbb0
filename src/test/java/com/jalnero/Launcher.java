package com.jalnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc32677318cn.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app as the phone's launcher does and prints what the screen then holds. Run it with
 * the README's start command; plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	static final int[] TEXTS = { R.id.mTab1_text, R.id.mTab2_text, R.id.mTab3_text, R.id.mTab4_text, R.id.mTab5_text };
	static final int[] WEBVIEWS = { R.id.index_webview, R.id.introduction_webview, R.id.dynamic_webview, R.id.product_webview, R.id.message_webview };

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity welcome = start(launch);
		// the splash fade lasts a few seconds
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity nav = start(shadowOf(welcome).getNextStartedActivity());
		waitForVersionCheck();
		int green = app.getColor(R.color.green);
		for (int i = 0; i < TEXTS.length; i++) {
			TextView text = nav.findViewById(TEXTS[i]);
			System.out.println("tab " + (i + 1) + ": " + text.getText() + (text.getCurrentTextColor() == green ? " (highlighted)" : ""));
		}
		// the pager builds the pages next to the one shown
		ViewGroup pager = nav.findViewById(R.id.mTabPager);
		for (int id : WEBVIEWS) {
			ProgressWebView page = page(pager, id);
			if (page != null) {
				System.out.println("page " + page.getContext().getClass().getSimpleName() + ": " + shadowOf(page).getLastLoadedUrl());
			}
		}
		System.out.println("update offered: " + (ShadowAlertDialog.getLatestAlertDialog() != null));
	}

	/** The web view of that id among the pager's pages; each page sits under its own decor view. */
	static ProgressWebView page(ViewGroup pager, int id) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(id) != null) {
				return pager.getChildAt(i).findViewById(id);
			}
		}
		return null;
	}

	static Activity start(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Waits for the version check's thread, then runs what it posted. */
	static void waitForVersionCheck() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("checkVersion")) {
				t.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
