/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.transport;

import org.teleal.cling.model.message.IncomingDatagramMessage;

/** Hands received messages to the UPnP stack, as if they came off the network. */
public interface Router {
    void received(IncomingDatagramMessage message);
}
