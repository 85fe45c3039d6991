/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.transport.spi;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.teleal.cling.model.message.IncomingDatagramMessage;

/** Reads a UDP packet into a message. */
public interface DatagramProcessor {
    IncomingDatagramMessage read(InetAddress receivedFrom, DatagramPacket datagram);
}
