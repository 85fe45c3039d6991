/*
 * Last stage of the path through QueueAppendListener: it reports the result of the
 * playQueueContext call that listener issued. It dismisses the loading indicator and toasts either
 * the failure text or the next-to-play text with the track name, the same way QueueAddListener
 * does.
 */
package com.galsaza.action.account;

import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class QueueAppendResultListener implements ResultCallback {
    /**
     * Both the activity and the play item are reached through this listener's loadListener.
     */
    final QueueAppendListener appendListener;

    QueueAppendResultListener(QueueAppendListener appendListener) {
        this.appendListener = appendListener;
    }

    @Override
    public void onFailure(Throwable error) {
        // 关闭Loading动画
        UiUtils.dismissLoading(appendListener.loadListener.activity);

        WAApplication.applicationInstance.showToast(appendListener.loadListener.activity, true, SkinUtils.localize("content_Added_failed"));
    }

    @Override
    public void onSuccess(Map map) {
        // 关闭Loading动画
        UiUtils.dismissLoading(appendListener.loadListener.activity);

        WAApplication.applicationInstance.showToast(appendListener.loadListener.activity, true, SkinUtils.localize("content_Next_To_Play") + " " + appendListener.loadListener.playItem.getTrackName());
    }
}
