/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.o;

/** A UPnP device: identity, type, details, services and embedded devices. */
public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceType type;
    private final DeviceDetails details;
    private final List<Service> services = new ArrayList<>();
    private final List<Device> embedded = new ArrayList<>();
    /** The app's own attributes of the device (media-server search support); set by the app. */
    public DeviceCustomAttribute j;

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

    public DeviceIdentity o() {
        return identity;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceType s() {
        return type;
    }

    public DeviceDetails j() {
        return details;
    }

    /** The name shown for the device: its friendly name, else its type. */
    public String l() {
        return details != null && details.getFriendlyName() != null ? details.getFriendlyName() : String.valueOf(type);
    }

    public Device[] m() {
        return embedded.toArray(new Device[0]);
    }

    public Service[] getServices() {
        return services.toArray(new Service[0]);
    }

    /** The service with that id, here or in an embedded device; null if none. */
    public Service f(o serviceId) {
        for (Service s : services) {
            if (serviceId.matches(s.getServiceId())) return s;
        }
        for (Device d : embedded) {
            Service s = d.f(serviceId);
            if (s != null) return s;
        }
        return null;
    }

    /** The service of that type, here or in an embedded device; null if none. */
    public Service g(org.teleal.cling.model.types.u serviceType) {
        for (Service s : services) {
            if (serviceType.matches(s.getServiceType())) return s;
        }
        for (Device d : embedded) {
            Service s = d.g(serviceType);
            if (s != null) return s;
        }
        return null;
    }

    /** True for a media server (a device offering a ContentDirectory). */
    public boolean y() {
        return type.toString().contains(":MediaServer:") || f(new org.teleal.cling.model.types.t("ContentDirectory")) != null;
    }

    /** The same device when the UDN is the same: a device read again from its description is the one already known. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Device && ((Device) other).identity.c().equals(identity.c());
    }

    @Override
    public int hashCode() {
        return identity.c().hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity + " " + type;
    }
}
