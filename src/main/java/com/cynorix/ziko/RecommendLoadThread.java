/*
 * Worker that fetches the recommend list as raw text; jsonData is written before what 0 is sent,
 * so showRecommendList in RecommendHandler finds it.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

import com.cynorix.ziko.tools.HttpUtil;

/**
 * Loads the recommend list off the main thread into activity.jsonData.
 */
final class RecommendLoadThread extends Thread {

	final RecommendActivity activity;
	private final Handler handler;

	RecommendLoadThread(final RecommendActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			activity.jsonData = HttpUtil.get("http://app.backend.example/app/recommend.php");
			Message m = new Message();
			m.what = 0;
			handler.sendMessage(m);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including the IOException HttpUtil.get throws for a non-200 status,
			// sends 1 instead.
			handler.sendEmptyMessage(1);
		}
	}

}
