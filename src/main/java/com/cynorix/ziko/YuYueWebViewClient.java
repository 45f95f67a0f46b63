/*
 * Keeps link navigation inside the WebView. Each clicked URL is loaded into the same view with
 * JavaScript enabled, and returning true stops the system from handling it.
 */
package com.cynorix.ziko;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class YuYueWebViewClient extends WebViewClient {

	final YuYueActivity activity;
	
	YuYueWebViewClient (final YuYueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.getSettings().setJavaScriptEnabled(true);
		view.loadUrl(url);
		return true;
	}

}
