package org.teleal.cling.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Discovery records: for each device uuid ("uuid:ID"), what its last search reply or announcement
 * said (description location, USN, search target, security, boot id, name) and where it was found
 * ("SSDP/mDNS" or "IP-Cache").
 */
public class l {

    /** One device's discovery record. */
    public static class a {
        String uuid = "";
        String location = "";
        String usn = "";
        String st = "";
        String security = "";
        String bootId = "";
        String name = "";
        String source = "SSDP/mDNS";

        /** The description location (holds the device's IP). */
        public String b() {
            return location;
        }

        /** The security scheme the device announced. */
        public String f() {
            return security;
        }

        @Override
        public String toString() {
            return "[uuid:" + uuid + ",location:" + location + ",usn:" + usn + ",st:" + st + ",security:" + security
                    + ",bootId:" + bootId + ",name:" + name + ",source:" + source + "]";
        }
    }

    private static final l INSTANCE = new l();
    private final Map<String, a> records = new ConcurrentHashMap<>();

    public static l e() {
        return INSTANCE;
    }

    /** Records a search reply or announcement of the device uuid, replacing what was known. */
    public void p(String uuid, String location, String usn, String st, String security, String bootId, String name,
                  String source) {
        if (uuid == null) return;
        a r = new a();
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

    public a k(String uuid) {
        return uuid == null ? null : records.get(uuid);
    }

    public boolean o(String uuid) {
        return k(uuid) != null;
    }

    public void r(String uuid) {
        if (uuid != null) records.remove(uuid);
    }

    /** Whether any device has been found. */
    public boolean n() {
        return !records.isEmpty();
    }

    /** The boot id the device announced. */
    public String d(String uuid) {
        a r = k(uuid);
        return r == null ? null : r.bootId;
    }

    public String f(String uuid) {
        a r = k(uuid);
        return r == null ? null : r.location;
    }

    /** The security scheme of the device uuid or service name. */
    public String g(String uuid) {
        a r = k(uuid);
        if (r == null) {
            for (a each : records.values()) {
                if (each.name.equals(uuid)) return each.security;
            }
            return null;
        }
        return r.security;
    }

    public String h(String uuid) {
        a r = k(uuid);
        return r == null ? null : r.name;
    }

    /** Where the device was found. */
    public String i(String uuid) {
        a r = k(uuid);
        return r == null ? null : r.source;
    }

    public String j(String uuid) {
        a r = k(uuid);
        return r == null ? null : r.st;
    }

    public String l(String uuid) {
        a r = k(uuid);
        return r == null ? null : r.usn;
    }

    /** The record of the device at that host address, if any. */
    public a m(String host) {
        if (host == null) return null;
        for (a each : records.values()) {
            if (each.location.contains("//" + host + ":") || each.location.contains("//" + host + "/")) return each;
        }
        return null;
    }
}
