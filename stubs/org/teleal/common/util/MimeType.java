/* Stand-in for Teleal Common 1.0 (Cling's utility library, not served by any registry here): written from the app's callers. */
package org.teleal.common.util;

/** A MIME type, type/subtype (audio/mpeg). */
public class MimeType {
    private final String type;
    private final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type == null ? "*" : type;
        this.subtype = subtype == null ? "*" : subtype;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
