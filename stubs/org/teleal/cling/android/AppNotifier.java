/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.android;

import com.bravevan.library.smartlinkver2.NotifyType;

import java.util.Map;
import java.util.Observable;

/**
 * App-wide notifier: publish(msg) passes msg to every observer; a setup result (a Map from the smart-link
 * library) reaches them as a Notice that the device is on line, carrying that map.
 */
public class AppNotifier extends Observable {
    private static final AppNotifier INSTANCE = new AppNotifier();

    public static AppNotifier getInstance() {
        return INSTANCE;
    }

    public void publish(Object msg) {
        setChanged();
        if (msg instanceof Map) {
            notifyObservers(new Notice(NotifyType.DEVICE_ON_LINE, (Map<String, String>) msg));
        } else {
            notifyObservers(msg);
        }
    }

    /** A notice: its type (getType()) and the device info it carries (getData()). */
    public static class Notice {
        private final NotifyType type;
        private final Map<String, String> data;

        public Notice(NotifyType type, Map<String, String> data) {
            this.type = type;
            this.data = data;
        }

        public Map<String, String> getData() {
            return data;
        }

        public NotifyType getType() {
            return type;
        }
    }
}
