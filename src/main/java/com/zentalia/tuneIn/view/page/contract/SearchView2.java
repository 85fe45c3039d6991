package com.zentalia.tuneIn.view.page.contract;

import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

/**
 * What the TuneIn search page shows for its presenter: loading, the grouped or plain results, or the failure.
 */
public interface SearchView2 {

    void onRetry();

    void onRefresh();

    void dismissLoading();

    void showBrowseRoot(BrowseRootCallBack browseRoot);

    void showResults(BrowseRootCallBack result);

    void onError(Exception e, int code);
}
