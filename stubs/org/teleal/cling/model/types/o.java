/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** A service id (urn:NAMESPACE:serviceId:ID); c() parses one. */
public class o {
    private final String namespace;
    private final String id;

    public o(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    public static o c(String s) {
        String[] p = s.split(":");
        if (p.length >= 4 && "urn".equals(p[0])) return new o(p[1], p[3]);
        return new o("upnp-org", s);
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
