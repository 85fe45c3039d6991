package com.zentalia.tuneIn.view.page.contract;

import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

/**
 * What the TuneIn following page shows for its presenter: loading, the loaded shows, or the failure.
 */
public interface BrowseView {

    void reload();

    void refreshPage();

    void dismissLoading();

    void showBrowseRoot(BrowseRootCallBack browseRootCallBack);

    void onError(Exception e, int code);
}
