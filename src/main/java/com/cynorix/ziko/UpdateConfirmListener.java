/*
 * Dialog-button handler that starts DownloadService with the update package's address and the
 * app's display name; which button was pressed is not checked.
 */
package com.cynorix.ziko;

import android.content.DialogInterface;
import android.content.Intent;

import com.cynorix.ziko.tools.DownloadService;

/**
 * Starts DownloadService on the update file; the intent's flags, 0, are its notification id.
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	UpdateConfirmListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, DownloadService.class);
		// The "filename" extra holds the full download URL.
		intent.putExtra("filename", "http://www.update-server.example/phone/ziko.apk");
		intent.putExtra("appname", activity.getString(R.string.app_name));
		activity.startService(intent);
	}

}
