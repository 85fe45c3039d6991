/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

/** The UPnP stack: its registry and control point. */
public interface UpnpService {
    Registry b();

    ControlPoint c();

    default Registry getRegistry() {
        return b();
    }

    default ControlPoint getControlPoint() {
        return c();
    }

    /** Stops searching and drops the devices. */
    void shutdown();
}
