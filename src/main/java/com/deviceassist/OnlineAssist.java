package com.deviceassist;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the address of each speaker the UPnP listener has seen, and checks whether a speaker
 * still answers on its HTTPS port.
 */
public final class OnlineAssist {

    private static final int PORT = 443;
    private static final int TIMEOUT_MS = 3000;

    private static final Map<String, String> ipByUuid = new ConcurrentHashMap<>();

    private OnlineAssist() {
    }

    public static void addDevice(String ip, String uuid) {
        if (ip != null && uuid != null) {
            ipByUuid.put(uuid, ip);
        }
    }

    public static void removeDevice(String uuid) {
        if (uuid != null) {
            ipByUuid.remove(uuid);
        }
    }

    /**
     * True when a TCP connection to the address opens within the timeout; blocks, so callers run
     * it off the main thread.
     */
    public static boolean ping(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, PORT), TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
