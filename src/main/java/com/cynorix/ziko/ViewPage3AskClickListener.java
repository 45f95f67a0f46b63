/*
 * Opens QuestionActivity from the question-detail pager when its ask control is clicked; unlike
 * the other ask listeners it records no StatService event.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;

final class ViewPage3AskClickListener implements View.OnClickListener {

	final ViewPage3Activity activity;

	ViewPage3AskClickListener(final ViewPage3Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context,
				QuestionActivity.class);
		activity.startActivity(intent);
	}

}
