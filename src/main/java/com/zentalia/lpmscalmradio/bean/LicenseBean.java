package com.zentalia.lpmscalmradio.bean;

/**
 * The service's answer about the user's licence: how many licences the account holds.
 */
public class LicenseBean {

    private int license_count;

    public int getLicense_count() {
        return license_count;
    }
}
