/*
 * Shows the doctor photo on the looper of the thread that created this handler. On what 0 it puts
 * the bitmap that DoctorDetailImageThread stored in activity.imageCache into activity.photoView,
 * and other codes go to the base Handler.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

final class DoctorDetailImageHandler extends Handler {

	final DoctorDetailActivity activity;

	DoctorDetailImageHandler(final DoctorDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
            	activity.photoView.setImageBitmap(activity.imageCache.get());
                break;
            default:
                // 将不处理的信息交给父类处理
                super.handleMessage(msg);
                break;
        }
	
	}

}
