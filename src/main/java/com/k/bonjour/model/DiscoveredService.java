/*
 * Carries one discovered network service as a value object. Identity fields are fixed at
 * construction, and resolved details such as host, port, TXT entries, raw record data, IP and time
 * are added alongside them. Instances are made only through Builder. Its five-argument constructor
 * sets the fixed fields and chained setters fill the rest, while its template constructor copies
 * an existing instance so that a changed copy can be built. The protected constructor copies every
 * Builder field one by one, and the class itself has getters but no setters.
 */
package com.k.bonjour.model;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public class DiscoveredService {
    private final int flags; // the flag
    private final int ifIndex; // the interface
    private final String serviceName; // service name
    private final String regType; //registration Type
    private final String domain; // the target domain
    private String fullName; //service full name
    private String hostName; // the target hostname
    private int port; //port number
    /**
     * TXT record entries as key-value pairs; the map reference from the Builder is stored as
     * given, so later changes to that map show up here.
     */
    private Map<String, String> txtRecord;
    private int rrtype; // the type
    private int rrclass;
    private byte[] rdata; // answer rdata

    /**
     * Time-to-live value passed through setTtl; in this class it is read only by toString.
     */
    private int ttl;

    private String ip;
    private String uuid;
    private String subtypeName;
    private String displayName;
    /**
     * Timestamp supplied by the caller; toString renders it with timeFormat as yyyy-MM-dd
     * HH:mm:ss, or prints null when it is unset.
     */
    private Date time;

    /**
     * Returns the stored array itself, so a caller that modifies it changes this instance's data.
     */
    public byte[] getRdata() {
        return rdata;
    }

    public String getRegType() {
        return regType;
    }

    public int getRrclass() {
        return rrclass;
    }

    public int getRrtype() {
        return rrtype;
    }

    public String getSubtypeName() {
        return subtypeName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * A single formatter shared by all instances and used only in toString.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public String toString() {
        // Lists every field except subtypeName and displayName; rdata is printed element by
        // element through Arrays.toString, e.g. [0, 12], and the result starts and ends with a
        // space.
        return " ZentaLiaService{" +
                "flags=" + flags +
                ", ifIndex=" + ifIndex +
                ", serviceName='" + serviceName + '\'' +
                ", regType='" + regType + '\'' +
                ", domain='" + domain + '\'' +
                ", fullName='" + fullName + '\'' +
                ", hostName='" + hostName + '\'' +
                ", port=" + port +
                ", txtRecord=" + txtRecord +
                ", rrtype=" + rrtype+
                ", rrclass=" + rrclass+
                ", rdata=" + Arrays.toString(rdata)+
                ", ttl=" + ttl+
                ", ip='" + ip + '\'' +
                ", uuid='" + uuid + '\'' +
                ", time=" + (time == null ? "null" : timeFormat.format(time)) +
                '}' + " ";
    }

    public int getFlags(){
        return flags;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHostName() {
        return hostName;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * Collects field values before build. The five fields set by a constructor are final, so they
     * cannot change once a Builder exists. Every other field keeps its Java default (null or 0)
     * until its setter is called, and each setter returns the same Builder for chaining.
     */
    public static class Builder {
        private final int flags; // the flag
        private final int ifIndex; // the interface
        private final String serviceName; // service name
        private final String regType; //registration Type
        private final String domain; // the target domain
        private String fullName; //service full name
        private String hostName; // the target hostname
        private int port; //port number
        private Map<String, String> txtRecord;
        private int rrtype; // the type
        private int rrclass;
        private byte[] rdata; // answer rdata

        private int ttl;


        private String ip;
        private String uuid;
        private String subtypeName;
        private String displayName;
        private Date time;

        /**
         * Starts a fresh description; serviceName, regType and domain are taken as given, with no
         * null checks.
         */
        public Builder(int flags, int ifIndex, String serviceName, String regType, String domain){
            this.flags = flags;
            this.ifIndex = ifIndex;
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;

        }

        public Builder setRrtype(int rrtp){
            rrtype = rrtp;

            return this;
        }

        public Builder setSubtypeName(String subTypeName){
            subtypeName = subTypeName;

            return this;
        }

        public Builder setTime(Date time1){
            time = time1;

            return this;
        }

        public Builder setTtl(int time){
            ttl = time;

            return this;
        }

        public Builder setTxtRecord(Map<String, String> txtRecord1){
            txtRecord = txtRecord1;
            return this;
        }

        public Builder setUuid(String uuid1){
            uuid = uuid1;

            return this;
        }

        public Builder setDisplayName(String displayName1){
            displayName = displayName1;

            return this;
        }

        /**
         * Creates a new instance from the current fields. The Builder stays usable, so calling
         * build twice yields two instances that share the same map and array references.
         */
        public DiscoveredService build(){
            return new DiscoveredService(this);
        }

        public Builder setFullName(String fullName){
            this.fullName = fullName;
            return this;
        }

        public Builder setHostName(String hostName){
            this.hostName = hostName;
            return this;
        }

        public Builder setIp(String ip){
            this.ip = ip;
            return this;
        }

        public Builder setPort(int port){
            this.port = port;
            return this;
        }

        /**
         * Keeps the caller's array reference without copying it.
         */
        public Builder setRdata(byte[] rdata){
            this.rdata = rdata;
            return this;
        }

        public Builder setRrclass(int rrclass){
            this.rrclass = rrclass;
            return this;
        }

        /**
         * Copies all eighteen fields of an existing instance; e.g. new
         * Builder(service).setPort(8080).build() gives a copy that differs only in port. The
         * txtRecord map and rdata array are shared with the template, not duplicated.
         */
        public Builder(DiscoveredService template){
            this.flags = template.flags;
            this.ifIndex = template.ifIndex;
            this.serviceName = template.serviceName;
            this.regType = template.regType;
            this.domain = template.domain;
            this.fullName = template.fullName;
            this.hostName = template.hostName;
            this.port = template.port;
            this.txtRecord = template.txtRecord;
            this.rrtype = template.rrtype;
            this.rrclass = template.rrclass;
            this.rdata = template.rdata;
            this.ttl = template.ttl;
            this.ip = template.ip;
            this.uuid = template.uuid;
            this.subtypeName = template.subtypeName;
            this.displayName = template.displayName;
            this.time = template.time;
        }
    }

    /**
     * Protected, so subclasses can also be built from a Builder. Field assignments mirror the
     * Builder's, so a new field must be added here, in the Builder and in its template
     * constructor.
     */
    protected DiscoveredService(Builder builder) {
        this.flags = builder.flags;
        this.ifIndex = builder.ifIndex;
        this.serviceName = builder.serviceName;
        this.regType = builder.regType;
        this.domain = builder.domain;
        this.fullName = builder.fullName;
        this.hostName = builder.hostName;
        this.port = builder.port;
        this.txtRecord = builder.txtRecord;
        this.rrtype = builder.rrtype;
        this.rrclass = builder.rrclass;
        this.rdata = builder.rdata;
        this.ttl = builder.ttl;
        this.ip = builder.ip;
        this.uuid = builder.uuid;
        this.subtypeName = builder.subtypeName;
        this.displayName = builder.displayName;
        this.time = builder.time;
    }
}
