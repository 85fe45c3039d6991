package com.galsaza.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a device says about the music services it streams (its "StreamCapability", read as JSON):
 * the version of the whole list and, per service, its version, the qualities and the surround
 * formats it plays.
 */
public class DeviceStreamServices implements Serializable {

    private String version = "";
    private List<StreamService> services = new ArrayList<>();

    public static class StreamService implements Serializable {
        public String name = "";
        public String version = "";
        public List<String> quality;
        public List<String> audioSurround;
        public String brand;
        public String hw;
    }

    public String getVersion() {
        return version;
    }

    /** The version of one service ("" when the device does not name it); names match without case. */
    public String getStreamServiceVersion(String name) {
        StreamService service = find(name);
        return service == null || service.version == null ? "" : service.version;
    }

    /** The qualities the device plays for a service, or null when it names none. */
    public List<String> getQuality(String name) {
        StreamService service = find(name);
        return service == null ? null : service.quality;
    }

    /** The surround formats the device plays for a service, or null when it names none. */
    public List<String> getAudioSurround(String name) {
        StreamService service = find(name);
        return service == null ? null : service.audioSurround;
    }

    /** The brand the device names for a service, or null when it names none. */
    public String getBrand(String name) {
        StreamService service = find(name);
        return service == null ? null : service.brand;
    }

    /** The hardware the device names for a service, or null when it names none. */
    public String getHw(String name) {
        StreamService service = find(name);
        return service == null ? null : service.hw;
    }

    /** Whether the device streams a service in version 1.1 or later. */
    public boolean isNewVersion(String name) {
        return compareVersions(getStreamServiceVersion(name), "1.1") >= 0;
    }

    private StreamService find(String name) {
        if (name == null || services == null) {
            return null;
        }
        for (StreamService service : services) {
            if (service != null && name.equalsIgnoreCase(service.name)) {
                return service;
            }
        }
        return null;
    }

    /** Compares dotted versions part by part as numbers; a missing or empty version is the lowest. */
    static int compareVersions(String a, String b) {
        String[] pa = a == null || a.isEmpty() ? new String[0] : a.split("\\.");
        String[] pb = b == null || b.isEmpty() ? new String[0] : b.split("\\.");
        if (pa.length == 0 || pb.length == 0) {
            return Integer.compare(pa.length, pb.length);
        }
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The JSON form; two capabilities are the same when their JSON is. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
