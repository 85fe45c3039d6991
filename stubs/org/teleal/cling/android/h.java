/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.android;

import java.util.Observable;

/** App-wide notifier: b(msg) passes msg to every observer. */
public class h extends Observable {
    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    public void b(Object msg) {
        setChanged();
        notifyObservers(msg);
    }
}
