/*
 * Receives search results as play items on success, or an exception on failure.
 */
package com.galsaza.view.pagesmsccontent.mymusic.search.callback;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.List;

/**
 * 搜索结果回调
 */
public interface SearchCallback {
    void onSuccess(List<LPPlayItem> items);
    void onError(Exception e);
}
