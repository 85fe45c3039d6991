package com.galsaza.utils.mcu.youzhuan;

/** One parsed report of a YouZhuan MCU: which command, and the light's level, power or style. */
public class MCUYZHCommandStatus {
    public MCUYZHCommandIDEnum cmdID;
    public int mseekBarProgress;
    public boolean bPowerOn;
    public String strLCStyle;
}
