/*
 * Background loader for one page of posts: it fetches the page numbered activity.currentPage,
 * keeps the raw JSON in pageJson, parses it into the activity, then signals the caller's handler.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

import com.cynorix.ziko.tools.HttpUtil;

final class Knowledge3NextPageThread extends Thread {
	final Knowledge3Activity activity;
	
    private final Handler handler;
    
    Knowledge3NextPageThread(Knowledge3Activity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

	public final void run() {
        try {
            activity.pageJson = HttpUtil
                    .get("http://api.clinic.example/app/ask/hy_list.php?item=20&projectid=118&page="
                            + activity.currentPage);
            // parsePosts runs here on the worker, and a failure in it lands in the catch, so the
            // handler gets 1 rather than 0.
            activity.parsePosts(activity.pageJson);
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }

}
