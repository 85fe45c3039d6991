/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** Unique device name; prints as "uuid:ID". */
public class UDN {
    private final String id;

    public UDN(String id) {
        this.id = id.startsWith("uuid:") ? id.substring(5) : id;
    }

    public String getIdentifierString() {
        return id;
    }

    @Override
    public String toString() {
        return "uuid:" + id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && ((UDN) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
