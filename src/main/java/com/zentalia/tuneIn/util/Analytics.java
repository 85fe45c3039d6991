/*
 * A process-wide Observable created lazily by its holder class; notifyState calls setChanged first
 * because Observable notifies observers only after it.
 */
package com.zentalia.tuneIn.util;

import java.util.Observable;

public class Analytics extends Observable {
    private static class Holder {
        public static Analytics INSTANCE = new Analytics();
    }

    public static Analytics getInstance() {
        return Holder.INSTANCE;
    }

    public void notifyState(String state) {
        this.setChanged();
        this.notifyObservers(state);
    }

    private Analytics() {
    }
}
