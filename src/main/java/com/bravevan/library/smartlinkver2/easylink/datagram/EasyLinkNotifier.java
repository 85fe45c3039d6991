/*
 * Process-wide Observable singleton that broadcasts EasyLink events as NotifyEvent objects. The
 * holder class creates the instance on the first getInstance call, and class initialisation makes
 * that creation thread-safe.
 */
package com.bravevan.library.smartlinkver2.easylink.datagram;

import com.bravevan.library.smartlinkver2.NotifyType;

import java.util.Observable;

public class EasyLinkNotifier extends Observable {

    private EasyLinkNotifier() {

    }

    private static final class InstanceHolder {
        static EasyLinkNotifier instance = new EasyLinkNotifier();
    }

    public static EasyLinkNotifier getInstance() {
        return InstanceHolder.instance;
    }

    public void notifyDeviceOnline(Object info) {
        // Without setChanged, Observable.notifyObservers delivers nothing.
        setChanged();
        notifyObservers(new NotifyEvent(NotifyType.DEVICE_ON_LINE, info));
    }

    public void notifyStop() {
        setChanged();
        // Stop events carry no data, so getData returns null for them.
        notifyObservers(new NotifyEvent(NotifyType.STOP_EASY_LINK, null));
    }

    public static class NotifyEvent {
        NotifyType type;
        Object data;

        public NotifyEvent(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        public NotifyType getType() {
            return type;
        }

    }

}
