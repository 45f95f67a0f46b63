package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

/**
 * Checks the backend's reply once HomePageLoadThread has sent the device id.
 */
final class HomePageHandler extends Handler {
	
	final HomePageActivity activity;
	
	HomePageHandler(final HomePageActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
            	// userDataReply is written before what 0 is sent, so it is set here.
            	HomePageActivity.isUserDataOk(activity.userDataReply);
                break;
            default:
                // 将不处理的信息交给父类处理
                super.handleMessage(msg);
                break;
        }
	
	}

}
