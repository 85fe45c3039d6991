package com.galsaza.utils.FirmwareUpdateWithApp;

/** A firmware image the phone holds for a device (the force-upgrade screen keeps one). */
public class FirmwareInfo {
}
