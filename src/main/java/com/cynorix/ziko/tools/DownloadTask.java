/*
 * Runs one download for DownloadService: it makes sure the target folder and file exist, downloads
 * into the file, then sends completionHandler a message with what 0 on success or what 1 on any
 * exception.
 */
package com.cynorix.ziko.tools;

import android.os.Message;
import android.util.Log;

final class DownloadTask implements Runnable
{
	final DownloadService service;

	DownloadTask(DownloadService service)
	{
		this.service = service;
		message = service.completionHandler.obtainMessage();
	}
	Message message;
	
	public final void run()
	{
		message.what = 0;
		try {
			if (!service.downloadDir.exists()) {
				service.downloadDir.mkdirs();
			}
			if (!service.apkFile.exists()) {
				service.apkFile.createNewFile();
			}
			
			long downloadSize = service.downloadFile(service.fileName, service.apkFile);
			// A size of zero or less sends no message at all.
			if (downloadSize > 0) {
				service.completionHandler.sendMessage(message);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("ex",ex.toString());
			message.what = 1;
			service.completionHandler.sendMessage(message);
		}
	}
}
