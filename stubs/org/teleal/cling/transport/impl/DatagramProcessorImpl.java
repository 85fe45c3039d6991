/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.transport.impl;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.teleal.cling.model.message.IncomingDatagramMessage;
import org.teleal.cling.transport.spi.DatagramProcessor;

/** Reads the packet's bytes as the message text (SSDP is HTTP-style text). */
public class DatagramProcessorImpl implements DatagramProcessor {
    @Override
    public IncomingDatagramMessage read(InetAddress receivedFrom, DatagramPacket datagram) {
        return new IncomingDatagramMessage(receivedFrom,
                new String(datagram.getData(), datagram.getOffset(), datagram.getLength(), StandardCharsets.UTF_8));
    }
}
