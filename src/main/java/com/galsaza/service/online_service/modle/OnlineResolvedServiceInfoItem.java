package com.galsaza.service.online_service.modle;

/**
 * A speaker found by mDNS/NSD: its address, uuid, security scheme, boot id, the service type it
 * was found under and its service name.
 */
public class OnlineResolvedServiceInfoItem {
    public String host = "";
    public String uuid = "";
    public String security = "";
    public String bootid = "";
    public String source = "";
    public String ServiceName = "";

    @Override
    public String toString() {
        return "[host:" + host + ",uuid:" + uuid + ",security:" + security + ",bootid:" + bootid + ",source:" + source
                + ",ServiceName:" + ServiceName + "]";
    }
}
