/*
 * UI-thread handler for loading a further page: on 0 it refreshes the adapter and hides the bottom
 * loading bar, and on 1 it hides the bar and shows a network error toast.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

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
            case 1:
                // The bar is hidden on failure too, so the scroll listener can show it again on
                // the next bottom reach.
                activity.loadingBar.setVisibility(View.GONE);
                Toast.makeText(activity.context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.handleMessage(msg);
        }
    }
};
