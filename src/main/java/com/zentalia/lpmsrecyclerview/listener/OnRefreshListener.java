package com.zentalia.lpmsrecyclerview.listener;

/** Called when the user pulls an {@link com.zentalia.lpmsrecyclerview.LPRecyclerView} down at the top. */
public interface OnRefreshListener {
    void onRefresh();
}
