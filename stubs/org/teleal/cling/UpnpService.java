/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

/** The UPnP stack: its registry and control point. */
public interface UpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();

    /** Hands messages to the control point as if they were search replies from the network. */
    default org.teleal.cling.transport.Router getRouter() {
        ControlPoint cp = getControlPoint();
        return cp == null ? null : cp::received;
    }

    /** Stops searching and drops the devices. */
    void shutdown();
}
