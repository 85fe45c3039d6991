/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** A standard (upnp-org) service type, e.g. new UDAServiceType("AVTransport") for urn:schemas-upnp-org:service:AVTransport:1. */
public class UDAServiceType {
    private final String type;

    public UDAServiceType(String type) {
        this.type = type;
    }

    /** The type name, e.g. "AVTransport". */
    public String getType() {
        return type;
    }

    /** Same type name, whatever the version. */
    public boolean matches(String serviceType) {
        return serviceType != null && (serviceType.equals(type) || serviceType.contains(":service:" + type + ":"));
    }

    @Override
    public String toString() {
        return "urn:schemas-upnp-org:service:" + type + ":1";
    }
}
