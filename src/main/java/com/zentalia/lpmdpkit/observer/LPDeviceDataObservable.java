package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when data passed on for a music source.
 */
public interface LPDeviceDataObservable extends LPDeviceBaseObservable {

    void updateData(LPNotification notification);
}
