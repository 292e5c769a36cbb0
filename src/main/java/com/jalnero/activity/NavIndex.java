/*
 * Shows the home tab page in a progress web view loading indexUrl, after asking PublicUtils to
 * check the app version; webView, indexUrl and setWebView come from BaseActivity.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc32677318cn.activity.R;
import com.jalnero.util.Mapplication;
import com.jalnero.util.PublicUtils;

public class NavIndex extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_index);
		// 将当前activity加入自定义的activity管理堆栈中，便于管理
		Mapplication.getInstance().addActivity(this);
		//判断版本是否更新
		PublicUtils pu = new PublicUtils(this);
		// Runs each time this page is created, before the web view is bound.
		pu.checkVersion();

		webView = (ProgressWebView) findViewById(R.id.index_webview);
		setWebView(indexUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only when the repeat count is 0, so a held key is handled once. Back goes to the
		// previous web page, or exits the whole app through Mapplication at the first page; menu
		// and home are swallowed.
		if (event.getRepeatCount() == 0) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					Mapplication.getInstance().exit();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MENU) {
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_HOME) {
				return true;
			}
		}
		return false;
	}
}
