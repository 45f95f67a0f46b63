/*
 * Main-thread side of RecommendLoadThread: what 0 builds the list from the JSON already stored,
 * what 1 closes the dialog and shows a network toast.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the list once RecommendLoadThread has stored it, then closes the dialog.
 */
final class RecommendHandler extends Handler {

	final RecommendActivity activity;

	RecommendHandler(final RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showRecommendList();
			try {
				// Unlike case 1, a failing dismiss here is caught and printed, so the shown list
				// stays.
				RecommendActivity.progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			RecommendActivity.progressDialog.dismiss();
			Toast.makeText(activity, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

}
