package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class Knowledge3RefreshHandler extends Handler {
	final Knowledge3Activity activity;
	
		Knowledge3RefreshHandler(Knowledge3Activity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                activity.loadingBar.setVisibility(View.GONE);
                break;
            default:
                super.handleMessage(msg);
        }
    }
};
