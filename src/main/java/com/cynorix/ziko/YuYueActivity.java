/*
 * Screen holding one WebView that loads the consultation page with JavaScript on;
 * YuYueWebViewClient is installed before the load, so it handles the first page too.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;

/**
 * Online consultation page, kept inside the app by YuYueWebViewClient.
 */
public class YuYueActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuyue);

		webView = (WebView) findViewById(R.id.yuyue_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new YuYueWebViewClient(this));
		webView.loadUrl("http://app.backend.example/clinic/online_ask.php");
	}

	/**
	 * Reports pause and resume to StatService; these two override Activity's methods without the
	 * annotation.
	 */
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
