package com.zentalia.lpmsrecyclerview.listener;

/** Called when an {@link com.zentalia.lpmsrecyclerview.LPRecyclerView} is scrolled to its last row. */
public interface LoadMoreListener {
    void onLoadMore();
}
