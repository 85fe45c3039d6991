package com.renlelor.sdk.model;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * A speaker found over mDNS: what browsing gave (flags, interface, service name, type, domain),
 * then what resolving gave (full name, host, port, TXT record) and the address query (record
 * type and class, data, ttl, ip, time). Immutable; Builder copies one and sets more.
 */
public class MdnsDevice {
    private final int flags;
    private final int ifIndex;
    private final String serviceName;
    private final String regType;
    private final String domain;
    private final String fullName;
    private final String hostName;
    private final int port;
    private final Map<String, String> txtRecord;
    private final int rrtype;
    private final int rrclass;
    private final byte[] rdata;
    private final int ttl;
    private final String ip;
    private final Date time;
    private final String uuid;
    private final String displayName;
    private final String subtypeName;

    private MdnsDevice(Builder b) {
        flags = b.flags;
        ifIndex = b.ifIndex;
        serviceName = b.serviceName;
        regType = b.regType;
        domain = b.domain;
        fullName = b.fullName;
        hostName = b.hostName;
        port = b.port;
        txtRecord = b.txtRecord;
        rrtype = b.rrtype;
        rrclass = b.rrclass;
        rdata = b.rdata;
        ttl = b.ttl;
        ip = b.ip;
        time = b.time;
        uuid = b.uuid;
        displayName = b.displayName;
        subtypeName = b.subtypeName;
    }

    public int getFlags() {
        return flags;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getRegType() {
        return regType;
    }

    public String getDomain() {
        return domain;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }

    public Map<String, String> getTxtRecord() {
        return txtRecord;
    }

    public int getRrtype() {
        return rrtype;
    }

    public int getRrclass() {
        return rrclass;
    }

    public byte[] getRdata() {
        return rdata;
    }

    public int getTtl() {
        return ttl;
    }

    public String getIp() {
        return ip;
    }

    public Date getTime() {
        return time;
    }

    /** The subtype (security scheme) the TXT record names. */
    public String getSubtypeName() {
        return subtypeName;
    }

    /** The name shown for the device (the resolver sets it). */
    public String getDisplayName() {
        return displayName;
    }

    /** The uuid set on the device, else the one its TXT record carries; null if neither. */
    public String getUuid() {
        if (uuid != null) return uuid;
        return txtRecord.get("uuid");
    }

    @Override
    public String toString() {
        return "{name=" + serviceName + ", type=" + regType + ", host=" + hostName + ", ip=" + ip + ", port=" + port
                + ", txt=" + txtRecord + "}";
    }

    public static class Builder {
        private int flags;
        private int ifIndex;
        private String serviceName;
        private String regType;
        private String domain;
        private String fullName;
        private String hostName;
        private int port;
        private Map<String, String> txtRecord = Collections.emptyMap();
        private int rrtype;
        private int rrclass;
        private byte[] rdata;
        private int ttl;
        private String ip;
        private Date time;
        private String uuid;
        private String displayName;
        private String subtypeName;

        public Builder(int flags, int ifIndex, String serviceName, String regType, String domain) {
            this.flags = flags;
            this.ifIndex = ifIndex;
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;
        }

        public Builder(MdnsDevice d) {
            this(d.flags, d.ifIndex, d.serviceName, d.regType, d.domain);
            fullName = d.fullName;
            hostName = d.hostName;
            port = d.port;
            txtRecord = d.txtRecord;
            rrtype = d.rrtype;
            rrclass = d.rrclass;
            rdata = d.rdata;
            ttl = d.ttl;
            ip = d.ip;
            time = d.time;
            uuid = d.uuid;
            displayName = d.displayName;
            subtypeName = d.subtypeName;
        }

        public Builder setFullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public Builder setHostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setTxtRecord(Map<String, String> txtRecord) {
            this.txtRecord = txtRecord == null ? Collections.emptyMap() : txtRecord;
            return this;
        }

        public Builder setRrtype(int rrtype) {
            this.rrtype = rrtype;
            return this;
        }

        public Builder setRrclass(int rrclass) {
            this.rrclass = rrclass;
            return this;
        }

        public Builder setRdata(byte[] rdata) {
            this.rdata = rdata;
            return this;
        }

        public Builder setTtl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setTime(Date time) {
            this.time = time;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setSubtypeName(String subtypeName) {
            this.subtypeName = subtypeName;
            return this;
        }

        public MdnsDevice build() {
            return new MdnsDevice(this);
        }
    }
}
