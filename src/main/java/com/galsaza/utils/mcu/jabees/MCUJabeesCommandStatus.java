package com.galsaza.utils.mcu.jabees;

/** One parsed report of a Jabees MCU, as the menu manager is handed it. */
public class MCUJabeesCommandStatus {
}
