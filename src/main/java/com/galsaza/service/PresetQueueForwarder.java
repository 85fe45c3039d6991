/*
 * Runs as the final stage after PresetQueueCallback's backup queue is made: it applies the preset
 * key mapping and passes the caller's callback through, so that callback receives the last result
 * or any failure.
 */
package com.galsaza.service;

import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

class PresetQueueForwarder implements ResultCallback {
    PresetQueueCallback outer;

    PresetQueueForwarder(PresetQueueCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        if (outer.callback != null) {
            outer.callback.onFailure(e);
        }
    }

    @Override
    public void onSuccess(Map map) {
        outer.provider.setKeyMapping(outer.presetList, outer.callback);
    }
}
