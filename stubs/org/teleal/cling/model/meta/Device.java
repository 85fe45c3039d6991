/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ServiceId;

/** A UPnP device: identity, type, details, services and embedded devices. */
public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceType type;
    private final DeviceDetails details;
    private final List<Service> services = new ArrayList<>();
    private final List<Device> embedded = new ArrayList<>();
    /** The app's own attributes of the device (media-server search support); set by the app. */
    public DeviceCustomAttribute customAttribute;

    protected Device(DeviceIdentity identity, DeviceType type, DeviceDetails details) {
        this.identity = identity;
        this.type = type;
        this.details = details;
    }

    public void addService(Service s) {
        s.device = this;
        services.add(s);
    }

    public void addEmbedded(Device d) {
        embedded.add(d);
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The name shown for the device: its friendly name, else its type. */
    public String getDisplayString() {
        return details != null && details.getFriendlyName() != null ? details.getFriendlyName() : String.valueOf(type);
    }

    public Device[] getEmbeddedDevices() {
        return embedded.toArray(new Device[0]);
    }

    public Service[] getServices() {
        return services.toArray(new Service[0]);
    }

    /** The service with that id, here or in an embedded device; null if none. */
    public Service findService(ServiceId serviceId) {
        for (Service s : services) {
            if (serviceId.matches(s.getServiceId())) return s;
        }
        for (Device d : embedded) {
            Service s = d.findService(serviceId);
            if (s != null) return s;
        }
        return null;
    }

    /** The service of that type, here or in an embedded device; null if none. */
    public Service findService(org.teleal.cling.model.types.UDAServiceType serviceType) {
        for (Service s : services) {
            if (serviceType.matches(s.getServiceType())) return s;
        }
        for (Device d : embedded) {
            Service s = d.findService(serviceType);
            if (s != null) return s;
        }
        return null;
    }

    /** True for a media server (a device offering a ContentDirectory). */
    public boolean isMediaServer() {
        return type.toString().contains(":MediaServer:") || findService(new org.teleal.cling.model.types.UDAServiceId("ContentDirectory")) != null;
    }

    /** The same device when the UDN is the same: a device read again from its description is the one already known. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Device && ((Device) other).identity.getUdn().equals(identity.getUdn());
    }

    @Override
    public int hashCode() {
        return identity.getUdn().hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity + " " + type;
    }
}
