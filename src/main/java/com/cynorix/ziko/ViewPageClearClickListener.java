/*
 * Empties activity.pageViews, which drops the adapter's page count to zero, then resets the pager
 * through ViewPageActivity.resetPager and finishes the activity.
 */
package com.cynorix.ziko;

import android.view.View;

final class ViewPageClearClickListener implements View.OnClickListener {
	
	final ViewPageActivity activity;
	
	ViewPageClearClickListener(final ViewPageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.pageViews.clear();
		ViewPageActivity.resetPager(activity);
		activity.finish();
	}

}
