/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.android;

import com.bravevan.library.smartlinkver2.NotifyType;

import java.util.Map;
import java.util.Observable;

/**
 * App-wide notifier: b(msg) passes msg to every observer; a setup result (a Map from the smart-link
 * library) reaches them as a c_2 notice that the device is on line, carrying that map.
 */
public class h extends Observable {
    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    public void b(Object msg) {
        setChanged();
        if (msg instanceof Map) {
            notifyObservers(new c_2(NotifyType.DEVICE_ON_LINE, (Map<String, String>) msg));
        } else {
            notifyObservers(msg);
        }
    }

    /** A notice: its type (b()) and the device info it carries (a()). */
    public static class c_2 {
        private final NotifyType type;
        private final Map<String, String> data;

        public c_2(NotifyType type, Map<String, String> data) {
            this.type = type;
            this.data = data;
        }

        public Map<String, String> a() {
            return data;
        }

        public NotifyType b() {
            return type;
        }
    }
}
