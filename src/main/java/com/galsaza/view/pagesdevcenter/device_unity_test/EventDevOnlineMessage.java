package com.galsaza.view.pagesdevcenter.device_unity_test;

/**
 * Posted on the EventBus for the online/offline test: a device came online (status 4) or went
 * offline (status 5).
 */
public class EventDevOnlineMessage {
    private String devIP = "";
    private int status;
    private String uuid = "";

    public String getDevIP() {
        return devIP;
    }

    public void setDevIP(String devIP) {
        this.devIP = devIP;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
