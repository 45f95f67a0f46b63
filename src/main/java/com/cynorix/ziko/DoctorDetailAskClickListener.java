/*
 * Opens YuYueActivity from the doctor detail screen when its ask control is clicked. It then
 * records two "online_questions" StatService events, labelled "pass" on the activity and
 * "eventLabel" on the shared static context.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

final class DoctorDetailAskClickListener implements View.OnClickListener {

	final DoctorDetailActivity activity;
	
	DoctorDetailAskClickListener(final DoctorDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(
				DoctorDetailActivity.context,
				YuYueActivity.class);
		activity.startActivity(intent);
		StatService.onEvent(activity, "online_questions", "pass", 1);
		StatService.onEvent(DoctorDetailActivity.context,
				"online_questions", "eventLabel", 1);
	}
	
}
