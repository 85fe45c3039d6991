package com.galsaza.ble.manager;

import java.io.Serializable;

/**
 * One Wi-Fi network from the AP list a speaker reports over BLE. The field names are the keys of
 * that list's JSON (the v2 protocol's aplist, or the bonded devices' array); displaySSID is the
 * SSID as shown to the user (decoded when the speaker sends it hex encoded).
 */
public class ApItem implements Serializable {
    private String ssid;
    private String displaySSID;
    private String bssid;
    private String auth;
    private String encry;
    private int channel;
    private int extch;
    private int rssi;
    private int signal;
    private int wpa_auth;
    private int wpa_cipher;
    /** The user name for enterprise networks, typed in with an "other network". */
    private String identity;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getDisplaySSID() {
        return displaySSID;
    }

    public void setDisplaySSID(String displaySSID) {
        this.displaySSID = displaySSID;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getEncry() {
        return encry;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getExtch() {
        return extch;
    }

    public void setExtch(int extch) {
        this.extch = extch;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getWpa_auth() {
        return wpa_auth;
    }

    public void setWpa_auth(int wpa_auth) {
        this.wpa_auth = wpa_auth;
    }

    public int getWpa_cipher() {
        return wpa_cipher;
    }

    public void setWpa_cipher(int wpa_cipher) {
        this.wpa_cipher = wpa_cipher;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
