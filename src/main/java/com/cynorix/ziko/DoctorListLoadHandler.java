/*
 * Receives DoctorListLoadThread's result on its looper. On what 0 it parses activity.pendingJson
 * into the static doctor list, and only then builds and attaches a new DoctorListAdapter, whose
 * count reads that list. On what 1 it closes the progress dialog and shows a toast saying the
 * network is unavailable or busy.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DoctorListLoadHandler extends Handler {

	final DoctorListActivity activity;
	
	DoctorListLoadHandler(final DoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
            	DoctorListActivity.parseDoctors(activity.pendingJson);
            	DoctorListAdapter adapter = new DoctorListAdapter(activity, DoctorListActivity.context);
                activity.doctorGrid.setAdapter(adapter);
                try {
					DoctorListActivity.progressDialog.dismiss();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
                break;
            case 1:
                DoctorListActivity.progressDialog.dismiss();
                Toast.makeText(activity, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
                break;
            default:
                // 将不处理的信息交给父类处理
                super.handleMessage(msg);
                break;
        }
	
	}

}
