/*
 * Handles the result of deleting one play-list entry at a known position in
 * CurrPlayListDragActivity. On failure it hides the loading indicator and shows a localized toast.
 * On success it posts a DeleteTask to the activity's handler, which updates the list on that
 * handler's thread.
 */
package com.galsaza.view.pagesmsccenter;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class DeleteCallback implements ResultCallback {
    final CurrPlayListDragActivity activity;
    final int position;

    DeleteCallback(CurrPlayListDragActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.hideLoading();
        WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("playview_Delete_fail"));
    }

    @Override
    public void onSuccess(Map result) {
        // 更新列表...
        activity.handler.post(new DeleteTask(this));
    }
}
