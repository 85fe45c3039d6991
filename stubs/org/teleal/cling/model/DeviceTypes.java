/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model;

/** Tells the kind of a device from its device type text (urn:schemas-upnp-org:device:KIND:V). */
public class DeviceTypes {
    /** Whether the type is a MediaRenderer (a speaker). */
    public static boolean isMediaRenderer(String deviceType) {
        return deviceType != null && deviceType.contains(":device:MediaRenderer:");
    }

    /** Whether the type is a MediaServer. */
    public static boolean isMediaServer(String deviceType) {
        return deviceType != null && deviceType.contains(":device:MediaServer:");
    }
}
