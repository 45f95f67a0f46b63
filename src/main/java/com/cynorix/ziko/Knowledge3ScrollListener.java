/*
 * Detects when the user has scrolled to the bottom of the post list and asks the activity for the
 * next page. onScroll records the visible range into the activity and raises atListEnd.
 * onScrollStateChanged acts on that flag only once scrolling is idle.
 */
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
        activity.firstVisibleItem = firstVisibleItem;
        activity.visibleItemCount = visibleItemCount;
        activity.totalItemCount = totalItemCount;
        Log.i("flistRow", this.activity.firstVisibleItem + "/" + this.activity.visibleItemCount + "/" + this.activity.totalItemCount);
        // Example: first 10, visible 8 and total 18 set the flag. Five rows that all fit (total 5,
        // visible 5) never do, since nothing lies below them.
        if ((firstVisibleItem + visibleItemCount == totalItemCount)
                && totalItemCount > visibleItemCount && totalItemCount > 0) {
            activity.atListEnd = true;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view,
            int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.scrollIdle = true;
        } else {
            activity.scrollIdle = false;
        }

        // Uses the values stored by the last onScroll call; 0 means the last row is on screen.
        int rowsBelow = activity.totalItemCount - (activity.firstVisibleItem + activity.visibleItemCount);

        // Check if scroll has reached the bottom of list,
        // and there is still more data to load from the server.
        if (activity.atListEnd && (scrollState == SCROLL_STATE_IDLE)
                && (rowsBelow == 0) && (activity.currentPage > 1)) {
            activity.loadingBar.setVisibility(View.VISIBLE);
            // Cleared before loading, so later idle events do not request again until onScroll
            // sets it once more.
            activity.atListEnd = false;
            activity.loadNextPage();
        } else if (activity.firstVisibleItem == 0 && (scrollState == SCROLL_STATE_IDLE)) {
            Log.i("tag", "开始下拉了");
        }

    }
}
