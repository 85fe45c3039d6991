/*
 * Single shared registry that fans device notifications out to observers. Callers get the one
 * instance through getInstance, register observers, then call a notify method. Each notify method
 * walks the list in registration order and passes the notification only to observers that
 * implement the matching sub-interface. One observer implementing several sub-interfaces therefore
 * receives each of those kinds.
 */
package com.zentalia.lpmdpkit.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc 被观察者 单例模式
 */
public class LPDeviceObserverManager implements LPDeviceSubjectListener {
    /**
     * Shared by every notify method. CopyOnWriteArrayList iterates over a snapshot, so a register
     * or unregister made during a notify loop throws no ConcurrentModificationException and does
     * not change the loop already running.
     */
    CopyOnWriteArrayList<LPDeviceBaseObservable> listenerList = new CopyOnWriteArrayList<>();

    //单例模式
    private static LPDeviceObserverManager instance;

    private LPDeviceObserverManager() {

    }

    // 双重DCL
    public static LPDeviceObserverManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (LPDeviceObserverManager.class) {
                if (instance == null) {
                    instance = new LPDeviceObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each notify method below uses the same pattern: return if the list is null, otherwise test
     * every observer with instanceof and call only the matching update method.
     */
    @Override
    public void notifyAccountStatusObserver(LPNotification notification) {
        if (listenerList == null) {
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            // For example, an observer implementing both the account-status and data interfaces is
            // called here and by notifyDataObserver, but only once per call.
            if (observable instanceof LPDeviceAccountStatusObservable) {
                ((LPDeviceAccountStatusObservable) observable).updateAccountStatus(notification);
            }
        }
    }

    @Override
    public void notifyDataObserver(LPNotification notification) {
        if (listenerList == null) {
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDeviceDataObservable) {
                ((LPDeviceDataObservable) observable).updateData(notification);
            }
        }
    }

    @Override
    public void notifyDeviceInfoObserver(LPNotification notification) {
        if (listenerList == null) {
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDeviceInfoObservable) {
                ((LPDeviceInfoObservable) observable).updateDeviceInfo(notification);
            }
        }
    }

    @Override
    public void notifyInternetStatusObserver(LPNotification notification) {
        if (listenerList == null) {
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPInternetAccessChangeObservable) {
                ((LPInternetAccessChangeObservable) observable).updateInternetStatus(notification);
            }
        }
    }

    @Override
    public void notifyMediaInfoObserver(LPNotification notification) {
        if (listenerList == null) {
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDeviceMediaInfoObservable) {
                ((LPDeviceMediaInfoObservable) observable).updateMediaInfo(notification);
            }
        }
    }

    @Override
    public void notifyPassthroughObserver(LPNotification notification) {
        if (listenerList == null) {
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDevicePassthroughObservable) {
                ((LPDevicePassthroughObservable) observable).updatePassthrough(notification);
            }
        }
    }

    @Override
    public void register(LPDeviceBaseObservable observable) {
        // Recreates the list if it is null, so registering still works.
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
        // contains compares with equals, so registering the same observer twice keeps one entry,
        // and that observer is notified once per notify call.
        if (!listenerList.contains(observable)) {
            listenerList.add(observable);
        }

    }

    @Override
    public void unregister(LPDeviceBaseObservable observable) {
        // Unregistering from an empty list, or unregistering an observer that is absent, leaves
        // the list unchanged.
        if (listenerList != null && listenerList.size() > 0) {
            if (listenerList.contains(observable)) {
                listenerList.remove(observable);
            }
        }
    }
}
