/*
 * Click handler on the third knowledge tab that opens the consultation web page and logs the same
 * pair of online_questions events as OnlineQuestionClickListener.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

final class Knowledge3AskClickListener implements View.OnClickListener {
	final Knowledge3Activity activity;

    Knowledge3AskClickListener(Knowledge3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent yuyueIntent = new Intent(activity.context,
                YuYueActivity.class);
        activity.startActivity(yuyueIntent);

        StatService.onEvent(activity, "online_questions", "pass", 1);
        // The second call reports against activity.context rather than the activity.
        StatService.onEvent(activity.context, "online_questions", "eventLabel",
                1);

    }
}
