/*
 * Reports the outcome of a request that adds an album to the device queue. Failure and success
 * both close the options sheet and the loading indicator on the fragment reached through
 * callback.queueCallback, then show a toast. On success the toast gives the localized next-to-play
 * text followed by the album's title, and on failure the localized failure text.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class AlbumAddResultCallback implements ResultCallback {
    final AlbumAddCallback callback;

    AlbumAddResultCallback(AlbumAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        callback.queueCallback.fragment.dismissProgress();
        callback.queueCallback.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(callback.queueCallback.fragment.getHostActivity(),
                true, SkinUtils.localize("qobuz_Added_failed"));
    }

    @Override
    public void onSuccess(Map items) {
        callback.queueCallback.fragment.dismissProgress();
        callback.queueCallback.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(callback.queueCallback.fragment.getHostActivity(),
                true, SkinUtils.localize("qobuz_Next_To_Play") + " " + callback.queueCallback.albumInfo.title);
    }
}
