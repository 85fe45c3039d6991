package com.galsaza.model;

import com.google.gson.annotations.SerializedName;

/**
 * One Wi-Fi network of a speaker's scan list (an entry of "aplist"), or one the phone fills in for
 * the network it is on. The speaker sends the SSID as hex text.
 */
public class ApScanItem {
    @SerializedName(value = "ssid", alternate = {"SSID"})
    public String SSID = "";
    @SerializedName(value = "bssid", alternate = {"BSSID"})
    public String BSSID = "";
    @SerializedName(value = "rssi", alternate = {"RSSI"})
    public int RSSI;
    @SerializedName(value = "channel", alternate = {"Channel"})
    public int Channel;
    @SerializedName(value = "auth", alternate = {"Auth"})
    public String Auth = "";
    @SerializedName(value = "encry", alternate = {"Encry"})
    public String Encry = "";
}
