/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** A ui2 value, as sent in DesiredChannel and similar arguments. */
public class UnsignedIntegerTwoBytes {
    private final long value;

    public UnsignedIntegerTwoBytes(long value) {
        if (value < 0 || value > 0xFFFF) throw new IllegalArgumentException("Not a ui2 value: " + value);
        this.value = value;
    }

    public Long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
