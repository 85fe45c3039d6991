/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.DeviceType;

/** A device found on the network. */
public class RemoteDevice extends Device {
    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, DeviceDetails details) {
        super(identity, type, details);
    }

    @Override
    public RemoteDeviceIdentity getIdentity() {
        return (RemoteDeviceIdentity) super.getIdentity();
    }

    /** The device's own services (those the description read, as remote services). */
    public RemoteService[] getRemoteServices() {
        java.util.List<RemoteService> list = new java.util.ArrayList<>();
        for (Service s : getServices()) {
            if (s instanceof RemoteService) list.add((RemoteService) s);
        }
        return list.toArray(new RemoteService[0]);
    }
}
