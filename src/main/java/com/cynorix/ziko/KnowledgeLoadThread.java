/*
 * Downloads the knowledge list on a worker thread and stores the raw response in activity.dataJson
 * without parsing it, then sends 0 on success or 1 on any exception.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;

import com.cynorix.ziko.tools.HttpUtil;

/**
 * 加载数据新线程
 */
final class KnowledgeLoadThread extends Thread {
	final KnowledgeActivity activity;

	private final Handler handler;

	KnowledgeLoadThread(KnowledgeActivity activity,Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		try {
			activity.dataJson = HttpUtil
					.get("http://api.clinic.example/app/commen_senseList.php");
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
		}
	}
}
