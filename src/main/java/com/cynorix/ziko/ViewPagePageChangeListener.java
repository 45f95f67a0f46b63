/*
 * Does for the article pager what ViewPage3PageChangeListener does for the question pager. On
 * selection, the zero-based position is written to activity.currentIndex and shown one-based in
 * pageIndexText, so position 0 of 4 reads "1/4". The scroll callbacks only log the position, the
 * offset and the current index.
 */
package com.cynorix.ziko;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Keeps activity.currentIndex on the selected page and shows it against pageTotal.
 */
final class ViewPagePageChangeListener implements
		ViewPager.OnPageChangeListener {

	final ViewPageActivity activity;
	
	ViewPagePageChangeListener(final ViewPageActivity activity) {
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
		activity.pageIndexText.setText((activity.currentIndex + 1) + "/" + activity.pageTotal);
	}

}
