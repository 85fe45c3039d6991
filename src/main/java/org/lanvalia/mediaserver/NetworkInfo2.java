package org.lanvalia.mediaserver;

import java.net.NetworkInterface;
import java.util.Collections;

/** This phone's network identity: the Wi-Fi MAC address and the device id made from it. */
public class NetworkInfo2 {

    /** The Wi-Fi interface's MAC address (xx:xx:...), or Android's masked address when none is readable. */
    public static String macAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0 || !nif.getName().startsWith("wlan")) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /** The id this phone gives itself towards the speakers: its MAC address without separators. */
    public static String getDeviceId() {
        return macAddress().replace(":", "");
    }
}
