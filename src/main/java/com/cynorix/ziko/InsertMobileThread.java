/*
 * One-shot background GET that appends activity.phoneNumber to the query; the response text is
 * discarded and nothing is reported back.
 */
package com.cynorix.ziko;

import com.cynorix.ziko.tools.HttpUtil;

/**
 * Sends the phone number to the backend off the main thread; failures are only logged.
 */
final class InsertMobileThread extends Thread {

	final MainActivity activity;

	InsertMobileThread(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// phoneNumber is read when run starts, not when the thread is created.
			HttpUtil.get("http://app.backend.example/heart/api/appdriver/insert_mobile.php?mobile="
					+ activity.phoneNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
