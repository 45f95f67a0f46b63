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
	
	private ViewPagePageChangeListener(final ViewPageActivity activity) {
		this.activity = activity;
	}

	ViewPagePageChangeListener(final ViewPageActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		Log.i("onPageScrollStateChanged", (new StringBuilder(String.valueOf(arg0)))
				.append(activity.pageCount).toString());
	}
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		Log.i("onPageScrolled", (new StringBuilder(String.valueOf(arg0)))
				.append("/arg1:").append(arg1).append("/arg2:").append(arg2)
				.append("/").append(activity.pageCount).toString());
	}
	
	@Override
	public final void onPageSelected(int arg0) {
		// Stores the zero-based index; the label adds one, e.g. index 2 of 7 shows "3/7".
		activity.pageCount = arg0;
		activity.pageIndexText.setText((new StringBuilder(String
				.valueOf(activity.pageCount + 1))).append("/")
				.append(activity.pageTotal).toString());
	}

}
