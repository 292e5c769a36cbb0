/*
 * Tests Nav's update check against a local server serving the version file: a newer versionCode
 * offers the served address, which the positive button opens, while an equal code, no url or no
 * server offer nothing.
 */
package com.jalnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.jalnero.activity.Nav;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
	static final String APK = "http://127.0.0.1:8765/update.apk";
	HttpServer server;

	/** Serves the version file on the setting's address, then opens Nav and its version check. */
	void openNavServing(String versionFile) throws Exception {
		// A null file starts no server, so the check's request fails.
		if (versionFile != null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
			// Sends the file as UTF-8 with its exact length.
			server.createContext("/version.properties", exchange -> {
				byte[] body = versionFile.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
		}
		Robolectric.buildActivity(Nav.class).setup();
		// Joins the check's thread and runs what it posted before the caller looks for a dialog.
		Launcher.waitForVersionCheck();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void newerVersionOffersTheServedUrl() throws Exception {
		// 2 is above the installed versionCode, so a dialog must appear.
		openNavServing("versionCode=2\nurl=" + APK + "\n");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(APK, open.getDataString());
	}

	@Test
	public void sameVersionMissingUrlOrNoServerOfferNothing() throws Exception {
		openNavServing("versionCode=1\nurl=" + APK + "\n");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The server is stopped before each reopen because the next one binds the same port.
		stopServer();
		openNavServing("versionCode=2\n");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		stopServer();
		// The field is cleared so stopServer after the test finds nothing left to stop.
		server = null;
		openNavServing(null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
