/*
 * Serializable record, filled by Gson from JSON, that keeps every value as a string: a code,
 * network addresses and link measurements such as RSSI, SNR and noise, with plain getters and
 * setters.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LPBLEConnectSuccessItem implements Serializable {
    private String code = "";
    /**
     * Gson reads this value from the key "IP" or the alternate "ip" and writes it as "IP"; UUID
     * below follows the same rule.
     */
    @SerializedName(alternate = "ip", value = "IP")
    private String IP = "";
    @SerializedName(alternate = "uuid", value = "UUID")
    private String UUID = "";
    /**
     * Unannotated fields use their exact, case-sensitive field names as JSON keys, such as "MAC"
     * or "DataRate". A key missing from the JSON leaves the empty-string default, because Gson
     * runs the implicit no-argument constructor.
     */
    private String MAC = "";
    private String RSSI = "";
    private String SNR = "";
    private String NOISE = "";
    private String FREQ = "";
    private String DataRate = "";
    private String BSSID = "";

    public String getBSSID() {
        return this.BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getUUID() {
        return this.UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFREQ() {
        return this.FREQ;
    }

    public void setFREQ(String FREQ) {
        this.FREQ = FREQ;
    }

    public String getIP() {
        return this.IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getMAC() {
        return this.MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getNOISE() {
        return this.NOISE;
    }

    public void setNOISE(String NOISE) {
        this.NOISE = NOISE;
    }

    public String getRSSI() {
        return this.RSSI;
    }

    public void setRSSI(String RSSI) {
        this.RSSI = RSSI;
    }

    public String getSNR() {
        return this.SNR;
    }

    public void setSNR(String SNR) {
        this.SNR = SNR;
    }

    public String getDataRate() {
        return this.DataRate;
    }

    public void setDataRate(String DataRate) {
        this.DataRate = DataRate;
    }
}
