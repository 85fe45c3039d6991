/*
 * Runs as the second stage after PlayQueueCallback: once the backup queue is made, it applies the
 * preset key mapping through the same provider. It hands on the caller's original callback, so the
 * final result goes straight to it.
 */
package com.galsaza.service;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class PlayQueueForwarder implements ResultCallback {
    PlayQueueCallback outer;

    PlayQueueForwarder(PlayQueueCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Throwable e) {
        Logger.e("PlayQueue", "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + e);
        e.printStackTrace();
        if (this.outer.callback != null) {
            this.outer.callback.onFailure(e);
        }
    }

    @Override
    public void onSuccess(Map map) {
        this.outer.provider.setKeyMapping(this.outer.presetList, this.outer.callback);
    }
}
