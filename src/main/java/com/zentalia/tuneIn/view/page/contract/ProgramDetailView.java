package com.zentalia.tuneIn.view.page.contract;

import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.callback.ProgramDetailCallBack;

/**
 * What a TuneIn program page shows for its presenter: loading, the program and its episodes, follow changes, or a failure.
 */
public interface ProgramDetailView {

    void onReload();

    void onLoadMore();

    void dismissLoading();

    void showDetail(ProgramDetailCallBack detail);

    void showItems(BrowseRootCallBack itemsCallback);

    void onFollow();

    void onUnfollow();

    void showOperationFailed();

    void showNetworkError();

    void onError(Exception e, int code);
}
