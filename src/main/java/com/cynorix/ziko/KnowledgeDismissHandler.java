package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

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
                	KnowledgeActivity.progressDialog.dismiss();;
                } catch (Exception e) {
                	e.printStackTrace();
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
};
