/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.android;

import org.teleal.cling.UpnpService;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

/** What AndroidUpnpServiceImpl's binder offers: the stack, its registry and control point. */
public interface AndroidUpnpService {
    UpnpService get();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
