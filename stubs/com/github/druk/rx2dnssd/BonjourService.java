/* Stand-in for RxDNSSD's RxJava 2 layer (com.github.druk.rx2dnssd, not served by any registry here): written from the app's callers. */
package com.github.druk.rx2dnssd;

import java.net.Inet4Address;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/** A service seen by a browse; resolve and the address query fill in its host, port, TXT data and IPv4 address. */
public class BonjourService {
    private final boolean lost;
    private final int flags;
    private final int ifIndex;
    private final String serviceName;
    private final String regType;
    private final String domain;
    private final String hostname;
    private final int port;
    private final Map<String, String> txtRecords;
    private final Inet4Address inet4Address;

    BonjourService(boolean lost, int flags, int ifIndex, String serviceName, String regType, String domain,
                   String hostname, int port, Map<String, String> txtRecords, Inet4Address inet4Address) {
        this.lost = lost;
        this.flags = flags;
        this.ifIndex = ifIndex;
        this.serviceName = serviceName;
        this.regType = regType;
        this.domain = domain;
        this.hostname = hostname;
        this.port = port;
        this.txtRecords = txtRecords == null ? Collections.<String, String>emptyMap() : txtRecords;
        this.inet4Address = inet4Address;
    }

    BonjourService withResolved(String hostname, int port, Map<String, String> txtRecords) {
        return new BonjourService(lost, flags, ifIndex, serviceName, regType, domain, hostname, port, txtRecords, inet4Address);
    }

    BonjourService withInet4Address(Inet4Address address) {
        return new BonjourService(lost, flags, ifIndex, serviceName, regType, domain, hostname, port, txtRecords, address);
    }

    /** True when the browse reported the service gone. */
    public boolean isLost() {
        return lost;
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

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public Map<String, String> getTxtRecords() {
        return txtRecords;
    }

    public Inet4Address getInet4Address() {
        return inet4Address;
    }

    /** The same service: same name, type and domain. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BonjourService)) {
            return false;
        }
        BonjourService other = (BonjourService) o;
        return Objects.equals(serviceName, other.serviceName) && Objects.equals(regType, other.regType)
                && Objects.equals(domain, other.domain);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceName, regType, domain);
    }

    @Override
    public String toString() {
        return "BonjourService{name=" + serviceName + ", type=" + regType + ", domain=" + domain + ", lost=" + lost
                + ", host=" + hostname + ", port=" + port + ", ipv4=" + inet4Address + ", txt=" + txtRecords + "}";
    }
}
