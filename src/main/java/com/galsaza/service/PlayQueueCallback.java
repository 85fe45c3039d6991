/*
 * Runs the first stage of a two-step chain. When its step succeeds, it asks the provider to make a
 * backup queue from queueName, and PlayQueueForwarder then sets the key mapping for presetList. A
 * failure at either stage reaches the caller's callback when one was given.
 */
package com.galsaza.service;

import com.galsaza.service.callback.ResultCallback;

import java.util.List;
import java.util.Map;

class PlayQueueCallback implements ResultCallback {
    ResultCallback callback;
    DlnaServiceProvider provider;
    String queueName;
    List presetList;

    PlayQueueCallback(DlnaServiceProvider provider, String queueName, List presetList, ResultCallback callback) {
        this.provider = provider;
        this.queueName = queueName;
        this.presetList = presetList;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure(e);
        }
    }

    @Override
    public void onSuccess(Map map) {
        this.provider.makeBackUpQueue(this.queueName, new PlayQueueForwarder(this));
    }
}
