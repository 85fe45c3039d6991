package com.galsaza.model.amazon;

/**
 * The Alexa product profile a speaker signs in with: product id, the client's id and secret, the
 * sign-in page address and the device serial number.
 */
public class AlexaProfileInfo implements java.io.Serializable {
    public String name = "";
    public String client_id = "";
    public String client_secert = "";
    public String url = "";
    public String dsn = "";
}
