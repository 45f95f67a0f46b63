package com.cynorix.ziko;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Despite its name, activity.pageCount holds the selected page index here; pageTotal is the page
 * count.
 */
final class ViewPagePageChangeListener implements
		ViewPager.OnPageChangeListener {

	final ViewPageActivity activity;
	
	ViewPagePageChangeListener(final ViewPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		Log.i("onPageScrollStateChanged", String.valueOf(state) + activity.pageCount);
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.i("onPageScrolled", position + "/arg1:" + positionOffset + "/arg2:" + positionOffsetPixels
				+ "/" + activity.pageCount);
	}
	
	@Override
	public final void onPageSelected(int position) {
		// Stores the zero-based index; the label adds one, e.g. index 2 of 7 shows "3/7".
		activity.pageCount = position;
		activity.pageIndexText.setText((activity.pageCount + 1) + "/" + activity.pageTotal);
	}

}
