package com.zentalia.tuneIn.view.page.contract;

import com.zentalia.tuneIn.bean.callback.MoreDetailCallBack;

/**
 * What the TuneIn "more" page shows for its presenter: loading, the loaded items, or the failure.
 */
public interface MoreView {

    void reload();

    void refreshPage();

    void dismissLoading();

    void onMoreDetailLoaded(MoreDetailCallBack moreDetailCallBack);

    void onError(Exception e, int code);
}
