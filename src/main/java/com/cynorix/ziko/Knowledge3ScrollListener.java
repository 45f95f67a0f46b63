package com.cynorix.ziko;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

/**
 * 滚动条监听
 * 
 */
final class Knowledge3ScrollListener implements AbsListView.OnScrollListener {
    final Knowledge3Activity activity;

    Knowledge3ScrollListener(Knowledge3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        activity.pageCount = firstVisibleItem;
        activity.totalPages = visibleItemCount;
        activity.visibleThreshold = totalItemCount;
        Log.i("flistRow", this.activity.pageCount + "/" + this.activity.totalPages + "/" + this.activity.visibleThreshold);
        if ((firstVisibleItem + visibleItemCount == totalItemCount)
                && totalItemCount > visibleItemCount && totalItemCount > 0) {
            activity.isLoading = true;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view,
            int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.hasMore = true;
        } else {
            activity.hasMore = false;
        }

        int deltaLoadImages;
        deltaLoadImages = activity.visibleThreshold - (activity.pageCount + activity.totalPages);

        // Check if scroll has reached the bottom of list,
        // and there is still more data to load from the server.
        if (activity.isLoading && (scrollState == SCROLL_STATE_IDLE)
                && (deltaLoadImages == 0) && (activity.currentPage > 1)) {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.isLoading = false;
            activity.loadNextPage();
        } else if (activity.pageCount == 0 && (scrollState == SCROLL_STATE_IDLE)) {
            Log.i("tag", "开始下拉了");
        }

    }
}
