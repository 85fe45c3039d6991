/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.model.message;

import java.net.InetAddress;

/** A UDP message (an SSDP reply or announcement) as received: its sender and its text. */
public class IncomingDatagramMessage {
    private final InetAddress sourceAddress;
    private final String text;

    public IncomingDatagramMessage(InetAddress sourceAddress, String text) {
        this.sourceAddress = sourceAddress;
        this.text = text;
    }

    public InetAddress getSourceAddress() {
        return sourceAddress;
    }

    public String getText() {
        return text;
    }
}
