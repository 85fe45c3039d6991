package com.galsaza.utils.mcu.youzhuan;

/** The light commands a YouZhuan MCU reports ("MCU+PAS+LIGHT-…", "MCU+PAS+LIGHTSTYLE-…"). */
public enum MCUYZHCommandIDEnum {
    CMD_LIGHT,
    CMD_LIGHTSTYLE
}
