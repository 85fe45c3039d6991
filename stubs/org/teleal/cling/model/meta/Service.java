/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

import java.net.URL;

/** A service of a device: its type, id and the absolute control and event URLs. */
public class Service<D, S> {
    private final String serviceType;
    private final String serviceId;
    private final URL controlURL;
    private final URL eventSubURL;
    Device device;

    public Service(String serviceType, String serviceId, URL controlURL, URL eventSubURL) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.controlURL = controlURL;
        this.eventSubURL = eventSubURL;
    }

    public Action getAction(String name) {
        return new Action(this, name);
    }

    /** The device the service belongs to. */
    public Device getDevice() {
        return device;
    }

    /** The service type (its name is getType()). */
    public org.teleal.cling.model.types.UDAServiceType getUDAServiceType() {
        String[] p = serviceType == null ? new String[0] : serviceType.split(":");
        return new org.teleal.cling.model.types.UDAServiceType(p.length >= 4 ? p[3] : String.valueOf(serviceType));
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public URL getControlURL() {
        return controlURL;
    }

    public URL getEventSubURL() {
        return eventSubURL;
    }

    @Override
    public String toString() {
        return "(Service) " + serviceType + " " + serviceId;
    }
}
