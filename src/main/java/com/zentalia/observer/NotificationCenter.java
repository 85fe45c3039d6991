/*
 * Process-wide registry that broadcasts each LPMSNotification to the registered observers that
 * implement NotificationObserver. Copy-on-write storage lets observers be added or removed while a
 * broadcast is iterating.
 */
package com.zentalia.observer;

import android.annotation.SuppressLint;

import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationCenter {

    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile NotificationCenter instance;

    CopyOnWriteArrayList<BaseObserver> observers = new CopyOnWriteArrayList<>();

    private NotificationCenter() {

    }

    public static NotificationCenter getInstance() {
        if (instance == null) {
            synchronized (NotificationCenter.class) {
                if (instance == null) {
                    instance = new NotificationCenter();
                }
            }
        }
        return instance;
    }

    public void notifyObservers(LPMSNotification notification) {
        if (observers == null) {
            return;
        }
        // The loop walks a snapshot of the list, so adds and removes made during a callback only
        // affect later broadcasts. Other BaseObserver types are skipped silently.
        for (BaseObserver observer : observers) {
            if (observer instanceof NotificationObserver) {
                ((NotificationObserver) observer).onNotification(notification);
            }
        }
    }

    public void addObserver(BaseObserver observer) {
        if (observers == null) {
            observers = new CopyOnWriteArrayList<>();
        }
        // Duplicates, judged by equals, are ignored, so each observer receives a notification
        // once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(BaseObserver observer) {
        if (observers != null && !observers.isEmpty()) {
            observers.remove(observer);
        }
    }
}
