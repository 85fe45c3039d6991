/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.UDN;

/** The devices known, by UDN, and the listeners told of changes. */
public class Registry {
    private final Map<UDN, Device> devices = new LinkedHashMap<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    /** Adds a listener. */
    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    /** Removes a listener. */
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized Device get(UDN udn) {
        return devices.get(udn);
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public void discoveryStarted(RemoteDevice device) {
        for (RegistryListener l : listeners) l.remoteDeviceDiscoveryStarted(this, device);
    }

    public void discoveryFailed(RemoteDevice device, Exception ex) {
        for (RegistryListener l : listeners) l.remoteDeviceDiscoveryFailed(this, device, ex);
    }

    /** Adds a found device, or tells the listeners it announced itself again. */
    public void addDevice(RemoteDevice device) {
        boolean known;
        synchronized (this) {
            known = devices.containsKey(device.getIdentity().getUdn());
            devices.put(device.getIdentity().getUdn(), device);
        }
        for (RegistryListener l : listeners) {
            if (known) l.remoteDeviceUpdated(this, device);
            else l.remoteDeviceAdded(this, device);
        }
    }

    /** Removes a local device. */
    public boolean removeDevice(LocalDevice device) {
        synchronized (this) {
            if (devices.remove(device.getIdentity().getUdn()) == null) return false;
        }
        for (RegistryListener l : listeners) l.localDeviceRemoved(this, device);
        return true;
    }

    /** Removes a remote device. */
    public boolean removeDevice(RemoteDevice device) {
        synchronized (this) {
            if (devices.remove(device.getIdentity().getUdn()) == null) return false;
        }
        for (RegistryListener l : listeners) l.remoteDeviceRemoved(this, device);
        return true;
    }

    /** Removes the remote device of that UDN; false if none is known. */
    public boolean removeDevice(UDN udn) {
        Device d = get(udn);
        return d instanceof RemoteDevice && removeDevice((RemoteDevice) d);
    }

    /** Removes all remote devices (they are found again by the next search). */
    public void removeAllRemoteDevices() {
        for (Device d : getDevices()) {
            if (d instanceof RemoteDevice) removeDevice((RemoteDevice) d);
        }
    }

    /** Removes all devices. */
    public void removeAllDevices() {
        for (Device d : getDevices()) {
            if (d instanceof RemoteDevice) removeDevice((RemoteDevice) d);
            else if (d instanceof LocalDevice) removeDevice((LocalDevice) d);
        }
    }
}
