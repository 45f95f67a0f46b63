/*
 * Doctor-page click handler: opens the dialer prefilled with a fixed number, which the user must
 * still confirm, then logs two analytics events.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mobstat.StatService;

/**
 * Dials the hotline from the doctor screen and logs analytics, as home tile 6 does.
 */
final class DialClickListener implements View.OnClickListener {

	final DoctorDetailActivity activity;

	DialClickListener(final DoctorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("tel:" + "400-555-0100");
		activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
		StatService.onEvent(activity, "tel", "pass", 1);
		// A second event under the same name, reported against the activity's static context
		// rather than the activity.
		StatService.onEvent(DoctorDetailActivity.context, "tel", "eventLabel", 1);
	}

}
