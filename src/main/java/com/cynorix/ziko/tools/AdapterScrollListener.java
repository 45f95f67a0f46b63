/*
 * Feeds list scroll events into its adapter: during onScroll it records the visible row range,
 * while scrolling it switches image loading off, and when scrolling stops it switches loading back
 * on and loads images for that recorded range.
 */
package com.cynorix.ziko.tools;

import android.util.Log;
import android.widget.AbsListView;

final class AdapterScrollListener implements AbsListView.OnScrollListener
{
	final ImageListAdapter adapter;
	AdapterScrollListener(ImageListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		//检测可视区域
		adapter.firstVisible = firstVisibleItem;
		// The end is exclusive: first row 3 and 5 visible rows give 8, capped at totalItemCount.
		adapter.lastVisible = firstVisibleItem + visibleItemCount;
		if (adapter.lastVisible >= totalItemCount) {
			adapter.lastVisible = totalItemCount;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int state){
		// State 0 is AbsListView's idle state, so images load only once the list has stopped
		// moving.
		if (state == 0) {
			//滚动完成
			adapter.loadEnabled = true;
			adapter.loadImages(2);
			Log.i("jz", "1");
		} else {
			//滚动中
			adapter.loadEnabled = false;
			Log.i("jz", "0");
		}
	}
}
