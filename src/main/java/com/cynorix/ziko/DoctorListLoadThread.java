/*
 * Downloads the doctor list JSON off the main thread and signals DoctorListLoadHandler. The reply
 * goes into activity.pendingJson before what 0 follows, so the handler can read the field when it
 * runs.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

import com.cynorix.ziko.tools.HttpUtil;

final class DoctorListLoadThread extends Thread {

	final DoctorListActivity activity;
	private final Handler handler;
	
	DoctorListLoadThread(final DoctorListActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler =handler;
	}
	
	@Override
	public final void run() {
        try {
        	// Stored before sending what 0; on an exception what 1 is sent instead.
        	activity.pendingJson = HttpUtil.get("http://app.backend.example/clinic/doctorList.php");
            Message m = new Message();
            m.what = 0;
            handler.sendMessage(m);
        } catch (Exception e) {
        	    e.printStackTrace();
        	    handler.sendEmptyMessage(1);
        }
    }

}
