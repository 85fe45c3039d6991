/* Stand-in for the vendor's EZLink Wi-Fi provisioning library (com.wiimu.util, a device SDK not served by any
 * registry here): written from the app's callers. The vendor's over-the-air encoding is not rebuilt: the network
 * name and password go out as a plain UDP message ("EZLINK" with SSID and PASSWORD lines), once a second until
 * stopped, to where the phone's SSDP searches go (upnp.search.address), where the speaker stand-in's speakers
 * that wait for setup listen. */
package com.wiimu.util;

import org.teleal.cling.controlpoint.ControlPoint;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The provisioning sender: it sends the phone's network and its password until the speaker has them. */
public class EZLink {
    private static Thread sender;

    /** Starts sending the network name and password. */
    public static synchronized void start(String ssid, String password) {
        stop();
        String[] to = ControlPoint.searchAddress().split(":");
        byte[] message = ("EZLINK\r\nSSID: " + ssid + "\r\nPASSWORD: " + password + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        sender = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                InetSocketAddress target = new InetSocketAddress(to[0], Integer.parseInt(to[1]));
                while (!Thread.currentThread().isInterrupted()) {
                    socket.send(new DatagramPacket(message, message.length, target));
                    Thread.sleep(1000);
                }
            } catch (Exception stopped) {
                // interrupted by stop(), or no network to send on
            }
        }, "EZLink sender");
        sender.setDaemon(true);
        sender.start();
    }

    /** Stops sending the network credentials. */
    public static synchronized void stop() {
        if (sender != null) {
            sender.interrupt();
            sender = null;
        }
    }
}
