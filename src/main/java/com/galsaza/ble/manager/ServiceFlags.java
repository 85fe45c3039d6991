package com.galsaza.ble.manager;

/**
 * Mutable public flags. notifyEnabled starts true and discoveryActive starts false.
 */
public class ServiceFlags {
    public boolean discoveryActive = false;
    public boolean notifyEnabled = true;
    /** The speaker asks for the Wi-Fi credentials to be sent encrypted. */
    public boolean encrypted = false;
    /** The speaker is to be given the country code before the credentials. */
    public boolean setCountryCode = false;
}
