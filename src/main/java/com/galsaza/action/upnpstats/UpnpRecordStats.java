package com.galsaza.action.upnpstats;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, per device host, the UPnP actions sent (one event each) and their outcomes
 * (one result each, success or failure).
 */
public final class UpnpRecordStats {
    public static final UpnpRecordStats INSTANCE = new UpnpRecordStats();

    private final Map<String, int[]> stats = new HashMap<>();

    private UpnpRecordStats() {
    }

    private int[] of(String host) {
        String key = host == null ? "" : host;
        int[] counts = stats.get(key);
        if (counts == null) {
            counts = new int[3];
            stats.put(key, counts);
        }
        return counts;
    }

    /** One action sent to the device at this host. */
    public synchronized void recordEvent(String host) {
        of(host)[0]++;
    }

    /** The outcome of one action sent to the device at this host. */
    public synchronized void recordResult(boolean ok, String host) {
        of(host)[ok ? 1 : 2]++;
    }
}
