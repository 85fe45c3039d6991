package com.galsaza.utils.mcu.loogwood;

/** The commands a Loogwood MCU reports ("MCU+PAS+LWD+KEY+…&" and the like). */
public enum MCUCommandIDEnum {
    CMD_UNKNOWN,
    CMD_KEY,
    CMD_MST,
    CMD_LTG,
    CMD_CH1,
    CMD_CH2,
    CMD_CH3,
    CMD_RGB
}
