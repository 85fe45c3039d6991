/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.types;

/** A standard (upnp-org) service id, e.g. new UDAServiceId("AVTransport"). */
public class UDAServiceId extends ServiceId {
    public UDAServiceId(String id) {
        super("upnp-org", id);
    }
}
