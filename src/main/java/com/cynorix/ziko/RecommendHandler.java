package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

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
				RecommendActivity.progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

}
