/*
 * Plain holder of client credentials, a server address, a redirect address and a device id, kept
 * as mutable public strings.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.model;

public class AlexaConfig {
    public String clientId = "";
    public String clientSecret = "";
    public String serverUrl = "https://a004.vendor.example/alexa.php";
    public String redirectUrl = "";
    public String deviceId = "";
}
