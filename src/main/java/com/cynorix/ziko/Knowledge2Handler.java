/*
 * Handles the outcome of Knowledge2LoadThread. What 0 follows a fetch into activity.responseJson,
 * so the handler shows the article list and then dismisses the progress dialog. What 1 dismisses
 * the dialog and shows a toast saying the network is unavailable or busy.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class Knowledge2Handler extends Handler {
	
	final Knowledge2Activity activity;
	
	Knowledge2Handler(final Knowledge2Activity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
            	Knowledge2Activity.showArticleList(activity);
            	try {
					Knowledge2Activity.progressDialog.dismiss();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
                break;
            case 1:
                Knowledge2Activity.progressDialog.dismiss();
                Toast.makeText(activity.context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
	
	}

}
