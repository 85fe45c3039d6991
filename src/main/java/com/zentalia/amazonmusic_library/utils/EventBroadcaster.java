/*
 * One Observable for the whole process, created lazily by the holder class, that sends string
 * events to registered Observers.
 */
package com.zentalia.amazonmusic_library.utils;

import java.util.Observable;

public class EventBroadcaster extends Observable {
    private EventBroadcaster() {
    }

    public static EventBroadcaster getInstance() {
        return InstanceHolder.instance;
    }

    public void broadcast(String event) {
        // Without setChanged(), notifyObservers does nothing.
        setChanged();
        notifyObservers(event);
    }

    private static class InstanceHolder {
        public static EventBroadcaster instance = new EventBroadcaster();
    }
}
