package com.views.view.swipelayout;

/**
 * The returned id is used both to find the SwipeLayout and as its tag key.
 */
public interface SwipeItemIdProvider {
    /**
     * should tell the SwipeAdapterHelper ,what layout is the swipe layout holder in your item layout
     */
    int getSwipeId(int position);
}
