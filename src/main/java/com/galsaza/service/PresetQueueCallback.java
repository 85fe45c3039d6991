/*
 * Works like PlayQueueCallback, but first builds the backup queue text itself from the list info
 * and the music list, choosing a QueueContextXml builder by the list's source name. When its step
 * succeeds, it passes that text to makeBackUpQueue together with a PresetQueueForwarder, which
 * then applies the preset key mapping. Failures go to the caller's callback when one is set.
 */
package com.galsaza.service;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.service.callback.ResultCallback;

import config.FeatureFlags;

import java.util.List;
import java.util.Map;

class PresetQueueCallback implements ResultCallback {
    ResultCallback callback;
    DlnaServiceProvider provider;
    List musicList;
    org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem;
    List presetList;

    PresetQueueCallback(DlnaServiceProvider provider, org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List musicList, List presetList, ResultCallback callback) {
        this.provider = provider;
        this.listInfoItem = listInfoItem;
        this.musicList = musicList;
        this.presetList = presetList;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable e) {
        Logger.e("PlayQueue", "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + e);
        if (this.callback != null) {
            this.callback.onFailure(e);
        }
    }

    @Override
    public void onSuccess(Map map) {
        String queue;
        // The source name in listInfoItem.source picks the serializer that builds the backup queue
        // text; the name must match exactly, including case.
        if (this.listInfoItem.source.equals("Tidal")) {
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getTidalBackupQueueContext(this.listInfoItem, this.musicList);
        } else if (this.listInfoItem.source.equals("MyFavouriteQueue") || this.listInfoItem.source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_SEARCH) || this.listInfoItem.source.equals("WiimuCustomList") || this.listInfoItem.source.equals("iHeartRadio") || this.listInfoItem.source.equals("RecentlyQueue")) {
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getCustomListBackupQueueContext(this.listInfoItem, this.musicList);
        } else if (this.listInfoItem.source.equals("Qingtingfm")) {
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getOtherCustomBackupQueueContext(this.listInfoItem, this.musicList);
        } else if (this.listInfoItem.source.equals("ElmeTec")) {
            // ElmeTec is the only source built from the list info alone; musicList is ignored
            // for it.
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getListInfoQueueContext(this.listInfoItem);
        } else if (this.listInfoItem.source.equals("USBDiskQueue") || this.listInfoItem.source.equals("UPnPServer")) {
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getUSBDiskBackupQueueContext(this.listInfoItem, this.musicList);
        } else if (this.listInfoItem.source.equals("Qobuz")) {
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getBackupQueueContext(this.listInfoItem, this.musicList);
        } else if (FeatureFlags.ximalayaUsesQingtingQueue && this.listInfoItem.source.equals("Ximalaya")) {
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getOtherCustomBackupQueueContext(this.listInfoItem, this.musicList);
        } else {
            queue = org.teleal.cling.c.a.a.v.QueueContextXml.getTTPODBackupQueueContext(this.listInfoItem, this.musicList);
        }
        // Here makeBackUpQueue receives the built text, whereas PlayQueueCallback passes its
        // queueName as is.
        this.provider.makeBackUpQueue(queue, new PresetQueueForwarder(this));
    }
}
