/*
 * Worker for one recommended-app download: it makes sure the target folder exists, writes the file
 * as the name plus ".apk", then hands the file to the activity's handler, which DownloadHandler
 * serves on the main thread.
 */
package com.cynorix.ziko;

import android.app.PendingIntent;
import android.os.Message;

import java.io.File;

/**
 * Downloads one recommended app into activity.downloadDir and tells DownloadHandler.
 */
final class DownloadRunnable implements Runnable {

	final RecommendActivity activity;
	private final int index;
	private final int notificationId;
	private final String url;
	private final String name;
	private final PendingIntent pendingIntent;

	DownloadRunnable(final RecommendActivity activity, int index, int notificationId,
			String url, String name, PendingIntent pendingIntent) {
		this.activity = activity;
		this.index = index;
		this.notificationId = notificationId;
		this.url = url;
		this.name = name;
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void run() {
		try {
			if (!activity.downloadDir.exists()) {
				activity.downloadDir.mkdirs();
			}
			File file = new File(activity.downloadDir, name + ".apk");
			activity.downloadFile(notificationId, url, file, pendingIntent);
			// what 0, arg1 the notification id, arg2 the list index, obj the file; any exception
			// above skips this send, so no install prompt appears.
			Message m = activity.handler.obtainMessage(0, notificationId, index, file);
			m.getData().putString("name", name);
			activity.handler.sendMessage(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
