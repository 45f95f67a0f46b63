/*
 * Fetches one page of posts on a worker thread, numbered by activity.currentPage, and stores and
 * parses it there. It then reports 0 for success or 1 for failure to any handler that reads those
 * codes, such as Knowledge3DismissHandler or Knowledge3RefreshHandler.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

import com.cynorix.ziko.tools.HttpUtil;

/**
 * 新线程解析json数据
 */
final class Knowledge3PageFetchThread extends Thread {
	final Knowledge3Activity activity;
	
    private final Handler handler;
    
    Knowledge3PageFetchThread(Knowledge3Activity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }


    public final void run() {
        try {
            activity.pageJson = HttpUtil
                    .get("http://api.clinic.example/app/ask/hy_list.php?item=20&projectid=118&page="
                            + activity.currentPage);
            activity.parsePosts(activity.pageJson);
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        } catch (Exception e) {
            // Failures from the network and from parsePosts both end here.
            handler.sendEmptyMessage(1);
        }
    }
}
