package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when a music-service account's sign-in state changed.
 */
public interface LPDeviceAccountStatusObservable extends LPDeviceBaseObservable {

    void updateAccountStatus(LPNotification notification);
}
