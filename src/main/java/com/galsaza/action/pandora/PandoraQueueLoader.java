/*
 * Fetches the total play queue from the current DLNA service provider and reports the outcome to a
 * QueueCallback, which may be null.
 */
package com.galsaza.action.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaServiceProvider;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData;

public class PandoraQueueLoader {

    public interface QueueCallback {
        void onError(Throwable e);
        void onQueue(String type, TotalQueueData data);
    }

    public void loadQueue(final QueueCallback callback) {
        DlnaServiceProvider sp = WAApplication.applicationInstance.getCurrentServerProvider();
        // With no provider the error is delivered synchronously before returning; otherwise the
        // result arrives later through the browseTotalQueue callback.
        if (sp == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }

        sp.browseTotalQueue(new DlnaServiceProvider.TotalQueueCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    // The original throwable is not passed on; callers only see this fixed
                    // message.
                    callback.onError(new Exception("getQueueOnlineExpired"));
                }
            }

            @Override
            public void onSuccess(TotalQueueData obj) {
                // The type argument is always an empty string.
                final String v = "";
                if (callback != null) {
                    callback.onQueue(v, obj);
                }
            }
        });
    }
}
