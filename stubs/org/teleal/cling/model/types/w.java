/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** The ui4 instance id passed to the AVTransport-style actions. */
public class w extends UnsignedIntegerFourBytes {
    public w(long value) {
        super(value);
    }

    public w(String value) {
        super(value);
    }
}
