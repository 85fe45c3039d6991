package com.zentalia.tuneIn.view.page.contract;

import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

/**
 * What a TuneIn browse page shows for its presenter: loading, the loaded column, or the failure.
 */
public interface BrowseRootView {

    void onReload();

    void onLoadMore();

    void dismissLoading();

    void showBrowse(BrowseRootCallBack browseCallBack);

    void onError(Exception e, int code);
}
