package com.zentalia.tuneIn.view.page.contract;

import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

/**
 * What the TuneIn index page shows for its presenter: loading, the loaded guide, or the failure.
 */
public interface BrowseView2 {

    void reload();

    void refreshPage();

    void dismissLoading();

    void onBrowseRootLoaded(BrowseRootCallBack browseRootCallBack);

    void onError(Exception e, int code);
}
