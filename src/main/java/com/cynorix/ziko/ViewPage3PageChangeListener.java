package com.cynorix.ziko;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class ViewPage3PageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPage3Activity activity;
	
	private ViewPage3PageChangeListener(final ViewPage3Activity activity) {
		this.activity = activity;
	}

	ViewPage3PageChangeListener(final ViewPage3Activity activity, byte ignored) {
		this(activity);
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {
		// Logs the state code followed directly by the current index, with no separator.
		Log.i("onPageScrollStateChanged", 
				(new StringBuilder(String.valueOf(arg0)))
				.append(activity.currentIndex)
				.toString()
				);
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		Log.i("onPageScrolled", (new StringBuilder(String.valueOf(arg0)))
				.append("/arg1:")
				.append(arg1)
				.append("/arg2:")
				.append(arg2)
				.append("/")
				.append(activity.currentIndex)
				.toString()
				);
	}

	@Override
	public final void onPageSelected(int arg0) {
		activity.currentIndex = arg0;
		// currentIndex is zero-based; the label shows it one-based, e.g. index 0 of 5 reads "1/5".
		activity.pageIndex.setText((new StringBuilder(String
				.valueOf(activity.currentIndex + 1))).append("/")
				.append(activity.pageCount).toString());
	}

}
