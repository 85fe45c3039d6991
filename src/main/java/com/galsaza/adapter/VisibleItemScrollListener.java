/*
 * Tracks the visible range that onScroll reports, and when scrolling goes idle it calls
 * onItemVisible once for each index in that range. Subclasses also get each range change, after it
 * is recorded, and each scroll state change, before the idle pass, through the two other abstract
 * hooks.
 */
package com.galsaza.adapter;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 滚动停止时，对当前可见区域内的每一项回调 onItemVisible
 */
public abstract class VisibleItemScrollListener implements OnScrollListener {

    /**
     * firstVisible is the next index to report and endVisible is one past the last visible index;
     * onScroll sets both.
     */
    private int firstVisible = 0;

    private int endVisible = 0;

    public abstract void onScrollStateShift(AbsListView view, int scrollState);

    public abstract void onVisibleRangeChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void onItemVisible(AbsListView view, int position);

    private void preloadVisibleItems(AbsListView view, int scrollState) {
        if (OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            // Advances firstVisible up to endVisible while reporting, so a second idle state with
            // no scroll in between reports nothing. With first 3 and 4 visible, it reports 3, 4, 5
            // and 6.
            while (firstVisible < endVisible) {
                onItemVisible(view, firstVisible);
                firstVisible++;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisible = firstVisibleItem;
        this.endVisible = this.firstVisible + visibleItemCount;

        onVisibleRangeChanged(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


        // The subclass hook runs on every state change, ahead of the idle pass.
        onScrollStateShift(view, scrollState);

        preloadVisibleItems(view, scrollState);
    }


}
