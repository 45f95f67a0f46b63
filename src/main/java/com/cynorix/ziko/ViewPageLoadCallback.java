/*
 * Fills one article page once its text arrives. The result is split into a title and a body, and
 * each is set on the view found by its URL tag. The progress bar is hidden afterward, including
 * when the result is "e" and nothing is set.
 */
package com.cynorix.ziko;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynorix.ziko.tools.ContentCallback;

final class ViewPageLoadCallback implements ContentCallback {

	final ViewPageAdapter adapter;
	private final String tag;
	private final TextView contentView;
	private final TextView titleView;
	private final ProgressBar progressBar;
	
	ViewPageLoadCallback(final ViewPageAdapter adapter,
			final TextView titleView, final String tag, final TextView contentView,
			final ProgressBar progressBar) {
		this.adapter = adapter;
		this.titleView = titleView;
		this.tag = tag;
		this.contentView = contentView;
		this.progressBar = progressBar;
	}

	@Override
	public final void onContentLoaded(String result) {
		if (!result.equals("e")) {
			final TextView titleText = (TextView) titleView.findViewWithTag(tag);
			final TextView contentText = (TextView) contentView.findViewWithTag(tag);
			// Title and body are separated by "@%@"
			final String[] tArray = result.split("@%@", -1);
			titleText.setText(tArray[0]);
			contentText.setText(tArray[1]);
		}
		progressBar.setVisibility(View.GONE);
	}

}
