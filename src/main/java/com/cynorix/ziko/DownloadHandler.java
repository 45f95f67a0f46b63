/*
 * Main-thread end of a download: DownloadRunnable posts what 0 once downloadFile has returned, and
 * this handler turns that download's notification into one that opens the package installer on
 * tap.
 */
package com.cynorix.ziko;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Marks a finished download and posts the notification that installs it; arg1 is the
 * notification id, obj the file.
 */
final class DownloadHandler extends Handler {

	final RecommendActivity activity;

	DownloadHandler(final RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.markDownloadDone();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile((File) msg.obj),
					"application/vnd.android.package-archive");
			PendingIntent installIntent = PendingIntent.getActivity(activity, msg.arg1, intent, 0);
			activity.notification.tickerText = "下载完成";
			activity.notification.setLatestEventInfo(activity, msg.getData().getString("name"),
					"下载完成,点击安装", installIntent);
			// Calling notify with an id already on screen replaces that notification, so the entry
			// posted under arg1 becomes the install prompt.
			activity.notificationManager.notify(msg.arg1, activity.notification);
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

}
