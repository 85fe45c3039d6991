/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** A device type URN such as urn:schemas-upnp-org:device:MediaRenderer:1. */
public class DeviceType {
    private final String urn;

    public DeviceType(String urn) {
        this.urn = urn;
    }

    @Override
    public String toString() {
        return urn;
    }
}
