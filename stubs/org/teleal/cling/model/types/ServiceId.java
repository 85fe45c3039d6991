/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** A service id (urn:NAMESPACE:serviceId:ID); valueOf() parses one. */
public class ServiceId {
    private final String namespace;
    private final String id;

    public ServiceId(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    public static ServiceId valueOf(String s) {
        String[] p = s.split(":");
        if (p.length >= 4 && "urn".equals(p[0])) return new ServiceId(p[1], p[3]);
        return new ServiceId("upnp-org", s);
    }

    public String getId() {
        return id;
    }

    /** Same id, whatever the namespace (devices differ in it). */
    public boolean matches(String serviceId) {
        return serviceId != null && (serviceId.equals(toString()) || serviceId.endsWith(":" + id));
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":serviceId:" + id;
    }
}
