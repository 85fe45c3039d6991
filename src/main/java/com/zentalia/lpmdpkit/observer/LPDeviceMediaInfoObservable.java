package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when the playing media (metadata, source, queue, transport state) changed.
 */
public interface LPDeviceMediaInfoObservable extends LPDeviceBaseObservable {

    void updateMediaInfo(LPNotification notification);
}
