/*
 * Click handler for the list screen's consultation button; it logs the same two events, in the
 * same order, as home tile 7 does in HomePageTest.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

/**
 * Opens YuYueActivity from the list screen and logs analytics.
 */
final class OnlineQuestionClickListener implements View.OnClickListener {

	final KnowledgeActivity activity;

	OnlineQuestionClickListener(final KnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context,
				YuYueActivity.class);
		activity.startActivity(intent);
		// pass comes first and eventLabel second, both with count 1.
		StatService.onEvent(activity, "online_questions", "pass", 1);
		StatService.onEvent(activity.context,
				"online_questions", "eventLabel", 1);
	}

}
