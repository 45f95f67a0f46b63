/*
 * Shows the outcome of YuYueSubmitThread's submission. On what 0 it dismisses the progress dialog
 * and reads activity.submitResult. A value of 1 shows a booking-success toast and closes the form
 * activity; any other value shows a toast saying the network is busy or the data is incorrect.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class YuYueResultHandler extends Handler {
	
	final YuYueActivity1 activity;
	
	YuYueResultHandler(final YuYueActivity1 activity) {
		this.activity = activity;
	}
	
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
            	try {
					YuYueActivity1.progressDialog.dismiss();
					if (activity.submitResult == 1) {
						Toast.makeText(activity.context, "预约成功！",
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
