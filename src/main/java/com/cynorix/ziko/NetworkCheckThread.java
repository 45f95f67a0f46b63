/*
 * Worker that turns network state and the version fetch into one message code for the handler it
 * was given.
 */
package com.cynorix.ziko;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

/**
 * Fetches the latest version off the main thread. what 0: fetched; 1: the fetch failed; 2: no
 * network.
 */
final class NetworkCheckThread extends Thread {

	final MoreActivity activity;
	private final NetworkInfo networkInfo;
	private final Handler handler;

	NetworkCheckThread(final MoreActivity activity, final NetworkInfo networkInfo,
			final Handler handler) {
		this.activity = activity;
		this.networkInfo = networkInfo;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message m = new Message();
		// networkInfo was taken when the thread was built, so a null or unavailable network then
		// yields 2 without calling fetchLatestVersion.
		if (networkInfo != null && networkInfo.isAvailable()) {
			m.what = activity.fetchLatestVersion() ? 0 : 1;
		} else {
			m.what = 2;
		}
		handler.sendMessage(m);
	}

}
