/*
 * Main-thread side of the version check: what 0 picks a dialog by version, what 1 and 2 close the
 * progress dialog and toast a reason.
 */
package com.cynorix.ziko;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cynorix.ziko.tools.AppVersionUtil;

/**
 * Shows the outcome of NetworkCheckThread.
 */
final class MoreHandler extends Handler {

	final MoreActivity activity;

	MoreHandler(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Only a strictly higher latest code offers the update: 7 against an installed 6 shows
			// the update dialog, 6 against 6 the up-to-date one.
			if (activity.latestVerCode > AppVersionUtil.getVersionCode(activity)) {
				activity.showUpdateDialog();
			} else {
				activity.showLatestVersionDialog();
			}
			break;
		case 1:
			MoreActivity.progressDialog.dismiss();
			Toast.makeText(activity, "检测失败,网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			MoreActivity.progressDialog.dismiss();
			Toast.makeText(activity, "没有连接网络~", Toast.LENGTH_SHORT).show();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

}
