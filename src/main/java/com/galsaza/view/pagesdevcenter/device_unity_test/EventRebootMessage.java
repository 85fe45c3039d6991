package com.galsaza.view.pagesdevcenter.device_unity_test;

/**
 * Posted on the EventBus while the reboot test runs: a device at IP came back (status 4) or went
 * away (status 5); upnp_uuid is its UPnP uuid.
 */
public class EventRebootMessage {
    private final String IP;
    private final int status;
    private String upnp_uuid = "";

    public EventRebootMessage(String IP, int status) {
        this.IP = IP;
        this.status = status;
    }

    public String getIP() {
        return IP;
    }

    public int getStatus() {
        return status;
    }

    public String getUpnp_uuid() {
        return upnp_uuid;
    }

    public void setUpnp_uuid(String upnp_uuid) {
        this.upnp_uuid = upnp_uuid;
    }
}
