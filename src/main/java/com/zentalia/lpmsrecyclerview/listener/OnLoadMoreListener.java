package com.zentalia.lpmsrecyclerview.listener;

/** The same call as {@link LoadMoreListener}, under the name some screens use. */
public interface OnLoadMoreListener extends LoadMoreListener {
}
