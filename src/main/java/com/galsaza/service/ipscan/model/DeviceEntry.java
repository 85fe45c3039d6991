/*
 * Mutable holder for one scanned device's IP, uuid, UPnP uuid and optional MAC. The setters let
 * resolution replace fetched fields later.
 */
package com.galsaza.service.ipscan.model;

public class DeviceEntry {
    private String ip;
    private String uuid;
    private String upnpUuid;
    private String mac;

    /**
     * Leaves mac null, so the SSDP response built from this entry has no MAC header.
     */
    public DeviceEntry(String ip, String upnpUuid, String uuid) {
        this.ip = ip;
        this.upnpUuid = upnpUuid;
        this.uuid = uuid;
    }

    public DeviceEntry(String ip, String upnpUuid, String uuid, String mac) {
        this.ip = ip;
        this.upnpUuid = upnpUuid;
        this.uuid = uuid;
        this.mac = mac;
    }


    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUpnpUuid() {
        return upnpUuid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUpnpUuid(String upnpUuid) {
        this.upnpUuid = upnpUuid;
    }

    @Override
    public String toString() {
        // Produces ip@upnpUuid@uuid, for example "x@uuid:abc@42". The MAC is left out.
        return ip + "@" + upnpUuid + "@" + uuid;
    }

}
