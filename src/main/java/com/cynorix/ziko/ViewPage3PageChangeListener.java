/*
 * Tracks the selected page of the question-detail pager. onPageSelected stores the zero-based
 * position in activity.currentIndex and shows it one-based against activity.pageCount, so position
 * 2 of 5 reads "3/5". The scroll callbacks only log.
 */
package com.cynorix.ziko;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class ViewPage3PageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPage3Activity activity;
	
	ViewPage3PageChangeListener(final ViewPage3Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		Log.i("onPageScrollStateChanged", String.valueOf(state) + activity.currentIndex);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.i("onPageScrolled", position + "/arg1:" + positionOffset + "/arg2:" + positionOffsetPixels
				+ "/" + activity.currentIndex);
	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.pageIndex.setText((activity.currentIndex + 1) + "/" + activity.pageCount);
	}

}
