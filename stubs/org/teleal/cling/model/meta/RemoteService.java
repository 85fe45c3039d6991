/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.meta;

import java.net.URL;

/** A service of a device found on the network. */
public class RemoteService extends Service<RemoteDevice, RemoteService> {
    public RemoteService(String serviceType, String serviceId, URL controlURL, URL eventSubURL) {
        super(serviceType, serviceId, controlURL, eventSubURL);
    }
}
