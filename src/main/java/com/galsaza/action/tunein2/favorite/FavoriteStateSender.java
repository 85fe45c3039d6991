package com.galsaza.action.tunein2.favorite;

import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

/**
 * Tells the selected speaker that the playing TuneIn station was added to or removed from the
 * favourites, by sending it the favourite-state tag as a "newTuneIn" queue item.
 */
public final class FavoriteStateSender {

    public static final FavoriteStateSender INSTANCE = new FavoriteStateSender();

    private FavoriteStateSender() {
    }

    public void sendFavoriteState(String jsonTag) {
        DeviceItem device = WAApplication.applicationInstance.selectedDevice;
        DlnaServiceProvider provider = device == null ? null : DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if (provider == null) {
            LogManager.w("MUZO-UI", "TuneIn favorite state not sent: no speaker");
            return;
        }
        provider.sendQueueItem("newTuneIn", "", jsonTag, new ResultCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                LogManager.w("MUZO-UI", "TuneIn favorite state failed: " + throwable);
            }

            @Override
            public void onSuccess(Map result) {
                LogManager.d("MUZO-UI", "TuneIn favorite state sent: " + jsonTag);
            }
        });
    }
}
