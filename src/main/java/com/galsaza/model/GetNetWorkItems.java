package com.galsaza.model;

/**
 * A speaker's own access point, as the speaker reports it: whether it is secured ("securemode"
 * "0"/"1"), its password ("psk") and whether the access point is on ("softap_enable").
 */
public class GetNetWorkItems {
    public String pwd = "";
    public String secureMode = "";
    public String softap_enable = "";
}
