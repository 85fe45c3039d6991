/*
 * Reacts to the result of an album add request: on failure it clears the owning fragment's
 * progress and loading indicators and shows a localized failure toast, and on success it starts
 * the album in the fragment's queue source, handing the outcome to an AlbumAddResultCallback built
 * around this object.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class AlbumAddCallback implements ResultCallback {
    final QueueAddCallback queueCallback;

    AlbumAddCallback(QueueAddCallback queueAddCallback) {
        this.queueCallback = queueAddCallback;
    }

    @Override
    public void onFailure(Throwable throwable) {
        queueCallback.fragment.dismissProgress();
        queueCallback.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(queueCallback.fragment.getHostActivity(), true, SkinUtils.localize("qobuz_Added_failed"));
    }

    @Override
    public void onSuccess(Map map) {
        DlnaPlaybackHelper.playAlbumInQueue(queueCallback.fragment.queueSource, queueCallback.albumInfo, 1, new AlbumAddResultCallback(this));
    }
}
