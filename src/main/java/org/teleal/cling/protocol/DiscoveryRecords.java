package org.teleal.cling.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Discovery records: for each device uuid ("uuid:ID"), what its last search reply or announcement
 * said (description location, USN, search target, security, boot id, name) and where it was found
 * ("SSDP/mDNS" or "IP-Cache").
 */
public class DiscoveryRecords {

    /** One device's discovery record. */
    public static class Record {
        String uuid = "";
        String location = "";
        String usn = "";
        String st = "";
        String security = "";
        String bootId = "";
        String name = "";
        String source = "SSDP/mDNS";

        /** The description location (holds the device's IP). */
        public String getLocation() {
            return location;
        }

        /** The security scheme the device announced. */
        public String getSecurity() {
            return security;
        }

        @Override
        public String toString() {
            return "[uuid:" + uuid + ",location:" + location + ",usn:" + usn + ",st:" + st + ",security:" + security
                    + ",bootId:" + bootId + ",name:" + name + ",source:" + source + "]";
        }
    }

    private static final DiscoveryRecords INSTANCE = new DiscoveryRecords();
    private final Map<String, Record> records = new ConcurrentHashMap<>();

    public static DiscoveryRecords getInstance() {
        return INSTANCE;
    }

    /** Records a search reply or announcement of the device uuid, replacing what was known. */
    public void put(String uuid, String location, String usn, String st, String security, String bootId, String name,
                  String source) {
        if (uuid == null) return;
        Record r = new Record();
        r.uuid = uuid;
        r.location = location == null ? "" : location;
        r.usn = usn == null ? "" : usn;
        r.st = st == null ? "" : st;
        r.security = security == null ? "" : security;
        r.bootId = bootId == null ? "" : bootId;
        r.name = name == null ? "" : name;
        if (source != null) r.source = source;
        records.put(uuid, r);
    }

    public Record get(String uuid) {
        return uuid == null ? null : records.get(uuid);
    }

    public boolean contains(String uuid) {
        return get(uuid) != null;
    }

    public void remove(String uuid) {
        if (uuid != null) records.remove(uuid);
    }

    /** Whether any device has been found. */
    public boolean hasRecords() {
        return !records.isEmpty();
    }

    /** The boot id the device announced. */
    public String getBootId(String uuid) {
        Record r = get(uuid);
        return r == null ? null : r.bootId;
    }

    public String getLocation(String uuid) {
        Record r = get(uuid);
        return r == null ? null : r.location;
    }

    /** The security scheme of the device uuid or service name. */
    public String getSecurity(String uuid) {
        Record r = get(uuid);
        if (r == null) {
            for (Record each : records.values()) {
                if (each.name.equals(uuid)) return each.security;
            }
            return null;
        }
        return r.security;
    }

    public String getName(String uuid) {
        Record r = get(uuid);
        return r == null ? null : r.name;
    }

    /** Where the device was found. */
    public String getSource(String uuid) {
        Record r = get(uuid);
        return r == null ? null : r.source;
    }

    public String getSearchTarget(String uuid) {
        Record r = get(uuid);
        return r == null ? null : r.st;
    }

    public String getUsn(String uuid) {
        Record r = get(uuid);
        return r == null ? null : r.usn;
    }

    /** The record of the device at that host address, if any. */
    public Record findByHost(String host) {
        if (host == null) return null;
        for (Record each : records.values()) {
            if (each.location.contains("//" + host + ":") || each.location.contains("//" + host + "/")) return each;
        }
        return null;
    }
}
