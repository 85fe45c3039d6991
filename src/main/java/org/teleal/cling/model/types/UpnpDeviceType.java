package org.teleal.cling.model.types;

/** The UPnP types the app looks up on a media server by name. */
public enum UpnpDeviceType {
    ContentDirectory("ContentDirectory");

    private final String headerString;

    UpnpDeviceType(String headerString) {
        this.headerString = headerString;
    }

    /** The type's name as it stands in a service type URN (urn:schemas-upnp-org:service:NAME:1). */
    public String getHeaderString() {
        return headerString;
    }
}
