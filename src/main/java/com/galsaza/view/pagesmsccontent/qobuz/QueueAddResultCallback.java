/*
 * Reports the outcome of adding a track to the device queue. Failure and success both close the
 * options sheet and the loading indicator on callback.fragment, then show a toast. On success the
 * toast gives the localized next-to-play text followed by the title of callback.albumInfo, and on
 * failure the localized failure text.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class QueueAddResultCallback implements ResultCallback {
    final QueueAddCallback callback;

    QueueAddResultCallback(QueueAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        callback.fragment.dismissProgress();
        callback.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(
                callback.fragment.getHostActivity(), true,
                SkinUtils.localize("qobuz_Added_failed"));
    }

    @Override
    public void onSuccess(Map items) {
        callback.fragment.dismissProgress();
        callback.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(
                callback.fragment.getHostActivity(), true,
                SkinUtils.localize("qobuz_Next_To_Play")
                        + " " + callback.albumInfo.title);
    }
}
