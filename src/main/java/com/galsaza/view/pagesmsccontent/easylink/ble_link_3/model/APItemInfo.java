package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model;

import com.galsaza.ble.manager.ApItem;

/**
 * The network a speaker was set up on over BLE and its password, stored per SSID so a later
 * setup can reconnect without asking again; isGoogle marks records of bonded (Google) devices.
 */
public class APItemInfo {
    private ApItem apItem;
    private String password;
    private boolean isGoogle;

    public APItemInfo(ApItem apItem, String password) {
        this.apItem = apItem;
        this.password = password;
    }

    public ApItem getApItem() {
        return apItem;
    }

    public String getPassword() {
        return password;
    }

    public boolean isGoogle() {
        return isGoogle;
    }

    public void setGoogle(boolean google) {
        isGoogle = google;
    }

    @Override
    public String toString() {
        return "{apItem=" + apItem + ", isGoogle=" + isGoogle + "}";
    }
}
