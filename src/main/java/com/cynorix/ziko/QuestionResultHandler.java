/*
 * Main-thread end of a question post, driven by the what 0 that QuestionSubmitThread sends after
 * postQuestion returns, so postResult already holds that call's outcome.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives the post result; a postResult of 1 closes the screen, anything else keeps the form.
 */
final class QuestionResultHandler extends Handler {

	final QuestionActivity activity;

	QuestionResultHandler(final QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// One try covers dismiss and the toasts, so an exception from the static dialog, for
			// example when it is null, skips the toast and keeps the screen open.
			try {
				QuestionActivity.progressDialog.dismiss();
				if (activity.postResult == 1) {
					Toast.makeText(activity.context, "提问成功！",
							Toast.LENGTH_LONG).show();
					activity.finish();
				} else {
					Toast.makeText(activity.context, "网络忙或资料不正确！",
							Toast.LENGTH_LONG).show();
				}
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
