package com.zentalia.lpmdpkit.observer;

/**
 * Common type of every observer LPDeviceObserverManager holds; each sub-interface receives one kind
 * of notification.
 */
public interface LPDeviceBaseObservable {
}
