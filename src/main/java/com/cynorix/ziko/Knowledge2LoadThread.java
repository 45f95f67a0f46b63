/*
 * Fetches the article list JSON off the main thread into activity.responseJson and reports to
 * Knowledge2Handler. The handler renders the list on what 0 and shows a toast on what 1.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

import com.cynorix.ziko.tools.HttpUtil;

final class Knowledge2LoadThread extends Thread {
	
	final Knowledge2Activity activity;
	private final Handler handler;
	
	Knowledge2LoadThread(final Knowledge2Activity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
        try {
        	activity.responseJson = HttpUtil.get("http://app.backend.example/clinic/methodList.php");
            // What 0 is sent only if the fetch returns; a failure sends what 1.
            Message m = new Message();
            m.what = 0;
            handler.sendMessage(m);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
        }
    }

}
