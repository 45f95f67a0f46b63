/*
 * UI-thread handler for the knowledge list download: message 0 builds the list and closes
 * KnowledgeActivity's static progress dialog, and message 1 closes the dialog and shows a network
 * error toast.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 关闭进度条
 */
final class KnowledgeDismissHandler extends Handler {
	final KnowledgeActivity activity;
	
    KnowledgeDismissHandler(KnowledgeActivity activity){
        this.activity = activity;
    }
    
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            	
            	activity.showList();
                try {
                	// Exceptions from closing the dialog are only printed.
                	KnowledgeActivity.progressDialog.dismiss();
                } catch (Exception e) {
                	e.printStackTrace();
                }
                break;
            case 1:
                KnowledgeActivity.progressDialog.dismiss();
                Toast.makeText(activity.context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.handleMessage(msg);
        }
    }
};
