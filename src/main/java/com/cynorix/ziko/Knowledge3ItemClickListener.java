/*
 * Opens ViewPage3Activity when a row of the knowledge list is tapped.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 监听一条信息
 */
final class Knowledge3ItemClickListener implements AdapterView.OnItemClickListener {
	final Knowledge3Activity activity;

    Knowledge3ItemClickListener(Knowledge3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity.context, ViewPage3Activity.class);
        // The extra is the row's adapter position, not the id argument, so tapping the third row
        // sends tid 2.
        intent.putExtra("tid", position);
        activity.startActivity(intent);

    }
}
