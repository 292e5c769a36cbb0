/*
 * Looks up this app's own package record through the PackageManager when created, puts the
 * application label into the chennal TextView, and prints the label and versionName to standard
 * output. Private helpers read string meta-data from the manifest entries for this activity and
 * for the application, and repeat the version lookup without touching the UI.
 */
package com.jalnero.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.jalnero.sc32677318cn.activity.R;

public class MainActivity extends Activity {
	/**
	 * Label filled from the package record in onCreate; it is bound from the layout there, before
	 * anything writes to it.
	 */
	private TextView chennal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		chennal = (TextView) findViewById(R.id.chennal);
		// Starts empty, so if the package lookup throws, the label is still set, to an empty
		// string.
		String name = "";
		try {
			PackageManager manager = this.getPackageManager();
			// Flags of 0 ask for the basic PackageInfo only; applicationInfo and versionName come
			// back without extra flags.
			PackageInfo info = manager.getPackageInfo(this.getApplication()
					.getPackageName(), 0);
			name = info.applicationInfo.loadLabel(getPackageManager())
					.toString();
			String version = info.versionName;
			System.out.println("appName:" + name);
			System.out.println("versionName:" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		chennal.setText(name);
	}

	private void testActivityMetaData() {
		try {
			PackageManager packageManager = getPackageManager();
			ComponentName componentName = getComponentName();
			// GET_META_DATA is needed for the metaData bundle to be filled. If the activity entry
			// declares no meta-data, metaData is null, and the exception that follows lands in the
			// catch below.
			ActivityInfo info = packageManager.getActivityInfo(componentName,
					PackageManager.GET_META_DATA);
			String name = info.metaData.getString("name");
			System.out.println("name:" + name);
			String city = info.metaData.getString("city");// 如果标识不存在，则返回null
			System.out.println("city:" + city);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void testApplicationMetaData() {
		try {
			PackageManager packageManager = getPackageManager();
			String packageName = getPackageName();
			ApplicationInfo info = packageManager.getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
			String tel = info.metaData.getString("tel");
			System.out.println("tel:" + tel);
			info.metaData.getString("channel");
			chennal.setText("ff");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	private void getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getApplication()
					.getPackageName(), 0);
			String name = info.applicationInfo.loadLabel(getPackageManager())
					.toString();
			String version = info.versionName;
			System.out.println("appName:" + name);
			System.out.println("versionName:" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;

	}

}
