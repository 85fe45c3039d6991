/*
 * Static, reassignable settings for the radio API host name and version number.
 */
package com.galsaza.view.pagesmsccontent.radionet.model;

public class ApiConfig {
    public static String apiHost = "api.radio.net";
    public static int apiVersion = 11;
}
