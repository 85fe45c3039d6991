package com.galsaza.utils.mcu.loogwood;

/** The last values a Loogwood MCU reported, and which command the latest report was. */
public class MCUCommandStatus {
    public MCUCommandIDEnum cmdID = MCUCommandIDEnum.CMD_UNKNOWN;
    public String key = "";
    public String mst = "";
    public String ltg = "";
    public String ch1 = "";
    public String ch2 = "";
    public String ch3 = "";
    public String rgb = "";
}
