package com.jalnero.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnero.sc32677318cn.activity.R;

/**
 * Base of the app's screens. It holds the page addresses from the settings and the page's webView.
 */
public class BaseActivity extends Activity {
	protected ProgressWebView webView;
	protected String indexUrl, introductionUrl, dynamicUrl, productUrl, messageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		indexUrl = getString(R.string.index_url);
		introductionUrl = getString(R.string.introduction_url);
		dynamicUrl = getString(R.string.dynamic_url);
		productUrl = getString(R.string.product_url);
		messageUrl = getString(R.string.message_url);
	}

	/**
	 * Loads url into webView.
	 */
	protected void setWebView(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Moves on to the given activity and leaves this one.
	 */
	protected void toActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
		finish();
	}
}
