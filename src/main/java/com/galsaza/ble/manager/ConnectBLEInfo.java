/*
 * Holds five string connection settings and one boolean flag as package-private fields with plain
 * getters and setters; implementing Serializable lets instances be serialized as a whole.
 */
package com.galsaza.ble.manager;

import java.io.Serializable;

public class ConnectBLEInfo implements Serializable {
    /**
     * Each string starts empty, not null, so getters return non-null until a setter passes null.
     */
    String ssid = "";
    String password = "";
    String auth = "";
    String encry = "";
    /**
     * The getter and setter keep the b prefix: isbOtherNetwork and setbOtherNetwork.
     */
    boolean bOtherNetwork = false;
    String identity = "";

    public String getAuth() {
        return auth;
    }

    public String getEncry() {
        return encry;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isbOtherNetwork() {
        return bOtherNetwork;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setbOtherNetwork(boolean bOtherNetwork) {
        this.bOtherNetwork = bOtherNetwork;
    }
}
