/*
 * Serializable bean for one access point's data: ssid, bssid, auth and encry strings plus rssi,
 * channel and extch integers. Each field has a plain getter and setter with no checks or
 * conversion.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.utils;

import java.io.Serializable;

public class BLEAPInfo implements Serializable {
    /**
     * Strings stay null until their setters run.
     */
    private String ssid,
    bssid,
    auth,
    encry;
    /**
     * Integers read as zero until set.
     */
    private int rssi,
    channel,
    extch;

    public String getAuth() {
        return this.auth;
    }

    public String getBssid() {
        return this.bssid;
    }

    public int getChannel() {
        return this.channel;
    }

    public String getEncry() {
        return this.encry;
    }

    public int getExtch() {
        return this.extch;
    }

    public int getRssi() {
        return this.rssi;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public void setExtch(int extch) {
        this.extch = extch;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

}
