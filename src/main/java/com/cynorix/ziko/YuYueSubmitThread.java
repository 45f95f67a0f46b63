/*
 * Runs YuYueActivity1.submitForm off the main thread, then sends what 0 to YuYueResultHandler,
 * which reads activity.submitResult.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

final class YuYueSubmitThread extends Thread {
	
	final YuYueActivity1 activity;
	private final Handler handler;
	
	YuYueSubmitThread(final YuYueActivity1 activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
        try {
        	YuYueActivity1.submitForm(activity);
            Message m = new Message();
            m.what = 0;
            handler.sendMessage(m);
        } catch (Exception e) {
        }
    }

}
