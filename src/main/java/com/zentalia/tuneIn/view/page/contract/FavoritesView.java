package com.zentalia.tuneIn.view.page.contract;

import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

/**
 * What the TuneIn favorites page shows for its presenter: loading, the favorites, a removal, or a failure.
 */
public interface FavoritesView {

    void onReload();

    void onLoadMore();

    void dismissLoading();

    void showFavorites(BrowseRootCallBack favoritesCallBack);

    void refreshFavorites();

    void onLoadFailed();

    void onRemoveFailed();
}
