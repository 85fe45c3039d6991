/*
 * Receives the outcome of one preset key-list fetch for the activity. On success it cancels
 * pending handler work and posts a PresetListUpdater. On failure it schedules a StatusRetryTask
 * after 800 ms. Both paths hide the loading view.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.service.DlnaPlaybackHelper;

import org.teleal.cling.c.a.a.x.KeyItem;

import java.util.List;

class PresetStatusCallback implements DlnaPlaybackHelper.TrackListCallback {
     final DeviceMuzo2PresetContentActivity activity;
     final boolean titleOnly;
     PresetStatusCallback(DeviceMuzo2PresetContentActivity activity, boolean titleOnly){
        this.activity = activity;
        this.titleOnly = titleOnly;
    }

    @Override
    public void onSuccess(List<KeyItem> keyList) {
        activity.retryCount = 0;
        activity.hideLoading();
        if (activity.mainHandler == null) {
            return;
        }
        // Clears every queued message, including retries and delayed title reloads, so only this
        // result is applied.
        activity.mainHandler.removeCallbacksAndMessages(null);
        activity.mainHandler.post(new PresetListUpdater(this, keyList));
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        activity.mainHandler.removeCallbacksAndMessages(null);
        Logger.e("Device-Setting", "Device Content getKeyMapping error: " + e.getMessage() + "& retry index = " + activity.retryCount);
        // loadPresetContent raises the count once per fetch, so after a reset the fetch runs at
        // most 8 times: on the eighth failure 8 < 8 is false and the count goes back to 0.
        if (activity.retryCount < 8) {
            activity.mainHandler.postDelayed(new StatusRetryTask(this), 800L);
        } else {
            activity.retryCount = 0;
        }
    }

}
