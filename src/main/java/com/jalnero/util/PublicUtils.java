package com.jalnero.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jalnero.sc32677318cn.activity.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Version check against the update server's version file, a Properties text with versionCode and url.
 */
public class PublicUtils {
	private static final String tag = "PublicUtils";
	private Context context;

	public PublicUtils(Context context) {
		this.context = context;
	}

	/**
	 * Reads the version file off the main thread and offers the update when its versionCode is
	 * newer than the installed one.
	 */
	public void checkVersion() {
		new Thread("checkVersion") {
			@Override
			public void run() {
				try {
					Properties p = new Properties();
					try (InputStream in = new URL(context.getString(R.string.version_url)).openStream()) {
						p.load(in);
					}
					int versionCode = Integer.parseInt(p.getProperty("versionCode").trim());
					final String url = p.getProperty("url");
					int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					if (url == null) {
						LogUtil.e(tag, "no url in version file");
					} else if (versionCode > current) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								showUpdate(url);
							}
						});
					}
				} catch (Exception e) {
					LogUtil.e(tag, "checkVersion error!" + e);
				}
			}
		}.start();
	}

	private void showUpdate(final String url) {
		// A page inside Nav has no window of its own, so its dialog goes on the parent
		Context c = context instanceof Activity && ((Activity) context).getParent() != null ? ((Activity) context).getParent() : context;
		new AlertDialog.Builder(c).setTitle(R.string.update_title).setMessage(R.string.update_message)
				.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
