/*
 * Opens YuYueActivity from the doctor list when the ask control is clicked. It logs two
 * "online_questions" StatService events, labelled "pass" on the activity and "eventLabel" on
 * DoctorListActivity's static context.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

final class DoctorListAskClickListener implements View.OnClickListener {

	final DoctorListActivity activity;
	
	DoctorListAskClickListener(final DoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(
				DoctorListActivity.context, YuYueActivity.class);
		activity.startActivity(intent);
		StatService.onEvent(activity, "online_questions", "pass", 1);
		StatService.onEvent(DoctorListActivity.context,
				"online_questions", "eventLabel", 1);
	}
	
}
