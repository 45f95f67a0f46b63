/*
 * UI-thread handler for the first page fetch: message 0 shows the parsed posts and then closes the
 * progress dialog, and message 1 closes the dialog and shows a network error toast.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 关闭进度条
 */
final class Knowledge3DismissHandler extends Handler {
	final Knowledge3Activity activity;
	
    Knowledge3DismissHandler(Knowledge3Activity activity){
        this.activity = activity;
    }
    
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            	
            	Knowledge3Activity.showPostList(activity);
                try {
                	// progressDialog is static on Knowledge3Activity; an exception from closing it
                	// is printed and swallowed, and the list is already shown by then.
                	Knowledge3Activity.progressDialog.dismiss();
                } catch (Exception e) {
                	e.printStackTrace();
                }
                break;
            case 1:
                Knowledge3Activity.progressDialog.dismiss();
                Toast.makeText(activity.context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.handleMessage(msg);
        }
    }
};
