/*
 * Final callback on the path where QueueLoadListener found no matching track and sent
 * playQueueContext directly. On either outcome it dismisses the loading indicator on that
 * listener's activity, then shows a toast: a failure text, or the localized next-to-play text
 * followed by the selected track's name.
 */
package com.galsaza.action.account;

import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class QueueAddListener implements ResultCallback {
    final QueueLoadListener loadListener;

    QueueAddListener(QueueLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onFailure(Throwable error) {
        // 关闭Loading动画
        UiUtils.dismissLoading(loadListener.activity);

        WAApplication.applicationInstance.showToast(loadListener.activity, true, SkinUtils.localize("content_Added_failed"));
    }

    @Override
    public void onSuccess(Map map) {
        // 关闭Loading动画
        UiUtils.dismissLoading(loadListener.activity);

        WAApplication.applicationInstance.showToast(loadListener.activity, true, SkinUtils.localize("content_Next_To_Play") + " " + loadListener.playItem.getTrackName());
    }
}
