/*
 * Runs postQuestion to completion on a worker, then sends what 0 once it returns;
 * QuestionResultHandler reads postResult to tell success from failure.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

/**
 * Posts the question off the main thread and reports back through the handler.
 */
final class QuestionSubmitThread extends Thread {

	final QuestionActivity activity;
	private final Handler handler;

	QuestionSubmitThread(final QuestionActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		activity.postQuestion();
		Message m = new Message();
		m.what = 0;
		handler.sendMessage(m);
	}

}
