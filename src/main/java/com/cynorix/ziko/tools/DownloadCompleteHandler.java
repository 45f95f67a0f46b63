/*
 * Finishes a DownloadService run on the thread that created this handler. Message 0 points the
 * notification at the downloaded file so a tap opens the package installer, and message 1 shows a
 * failure text. Either way, the service is then stopped.
 */
package com.cynorix.ziko.tools;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

final class DownloadCompleteHandler extends Handler {
	final DownloadService service;
	
    DownloadCompleteHandler(DownloadService service) {
    	this.service = service;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
	        case 0:
	        	Uri uri = Uri.fromFile(service.apkFile);
	
	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setDataAndType(uri,
	                    "application/vnd.android.package-archive");
	
	            // This replaces the service's content intent. The notify below reuses
	            // notificationId, so this entry replaces the progress notification.
	            service.contentIntent = PendingIntent.getActivity(service, service.notificationId, intent, 0);
	
	            service.notification.defaults = Notification.DEFAULT_SOUND;
	            service.notification.tickerText = "下载完成";
	            service.notification.setLatestEventInfo(service, service.appName, "下载完成,点击安装", service.contentIntent);
	            service.notificationManager.notify(service.notificationId, service.notification);
	            service.stopService(service.serviceIntent);
	            break;
            case 1:
	            service.notification.setLatestEventInfo(service, service.appName, "下载失败", service.contentIntent);
	            service.notificationManager.notify(service.notificationId, service.notification);
	            break;
	        default:
	    }
        // Runs for every message, so the service is also stopped after a failure or an unknown
        // code.
        service.stopService(service.serviceIntent);
    }
}
