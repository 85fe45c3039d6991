/*
 * Callback type that NotificationCenter actually delivers notifications to.
 */
package com.zentalia.observer;

public interface NotificationObserver extends BaseObserver {

    void onNotification(LPMSNotification notification);

}
