/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

/** Told when the registry's devices change. */
public interface RegistryListener {
    /** Discovery of a remote device failed (its description could not be read). */
    void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex);

    /** A local device was removed. */
    void localDeviceRemoved(Registry registry, LocalDevice device);

    /** A remote device was added. */
    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    /** A remote device was removed. */
    void remoteDeviceRemoved(Registry registry, RemoteDevice device);

    /** A known remote device announced itself again. */
    void remoteDeviceUpdated(Registry registry, RemoteDevice device);

    /** A local device was added. */
    void localDeviceAdded(Registry registry, LocalDevice device);

    /** Discovery of a remote device started (its description is being read). */
    void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device);
}
