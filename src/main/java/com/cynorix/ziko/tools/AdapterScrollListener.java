package com.cynorix.ziko.tools;

import android.util.Log;
import android.widget.AbsListView;

final class AdapterScrollListener implements AbsListView.OnScrollListener
{
	final ImageListAdapter adapter;
	AdapterScrollListener(ImageListAdapter adapter1){
		adapter = adapter1;
	}

	@Override
	public final void onScroll(AbsListView view, int fV, int vC, int tC){
		//检测可视区域
		adapter.firstVisible = fV;
		// The end is exclusive: fV 3 and vC 5 give 8, capped at tC.
		adapter.lastVisible = fV + vC;
		if (adapter.lastVisible >= tC) {
			adapter.lastVisible = tC;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int state){
		// State 0 is idle, so loading is re-enabled and the visible rows are fetched.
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
