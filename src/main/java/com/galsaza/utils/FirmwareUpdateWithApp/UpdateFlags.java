package com.galsaza.utils.FirmwareUpdateWithApp;

/** Whether an upgrade through the phone's local firmware server is running. */
public class UpdateFlags {

    public static boolean enabled = false;
}
