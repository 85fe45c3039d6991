package com.galsaza.model;

/**
 * The address of a speaker a command is built for: its IP and the scheme ("http"/"https") it
 * answers on.
 */
public class DeviceInfoParam {
    public String IP = "";
    public String security = "";
}
