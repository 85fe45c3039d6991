package com.zentalia.lpmdpkit.observer;

/**
 * The subject side: holds observers and hands each kind of notification to the observers of that
 * kind.
 */
public interface LPDeviceSubjectListener {

    void notifyAccountStatusObserver(LPNotification notification);

    void notifyDataObserver(LPNotification notification);

    void notifyDeviceInfoObserver(LPNotification notification);

    void notifyInternetStatusObserver(LPNotification notification);

    void notifyMediaInfoObserver(LPNotification notification);

    void notifyPassthroughObserver(LPNotification notification);

    void register(LPDeviceBaseObservable observable);

    void unregister(LPDeviceBaseObservable observable);
}
