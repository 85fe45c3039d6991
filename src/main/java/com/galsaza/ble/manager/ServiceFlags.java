package com.galsaza.ble.manager;

/**
 * Mutable public flags. notifyEnabled starts true and discoveryActive starts false.
 */
public class ServiceFlags {
    public boolean discoveryActive = false;
    public boolean notifyEnabled = true;
}
