/*
 * Pairs with HomePageHandler: the HTTP reply is written to activity.userDataReply before what 0 is
 * sent, and the handler passes it to HomePageActivity.isUserDataOk. The request URL carries
 * activity.deviceId as openudid, so deviceId has to be set before start().
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

import com.cynorix.ziko.tools.HttpUtil;

/**
 * Sends the device id to the backend off the main thread and keeps its reply.
 */
final class HomePageLoadThread extends Thread {
	
	final HomePageActivity activity;
	private final Handler handler;
	
	HomePageLoadThread(final HomePageActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
        try {
        	activity.userDataReply = HttpUtil.get("http://app.backend.example/heart/api/appdriver/appdriver_app.php?app_id=YOUR_APP_ID&openudid="
        					+ activity.deviceId + "&phonetype=android"
        					);
            Message m = new Message();
            m.what = 0;
            handler.sendMessage(m);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

}
