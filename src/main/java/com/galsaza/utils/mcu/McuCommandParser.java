/*
 * Parses "MCU+PAS+<name>-<value>" status strings for LIGHT and LIGHTSTYLE into an
 * MCUYZHCommandStatus and passes it to MenuSlideManager.notifyYouzhuanMcu.
 */
package com.galsaza.utils.mcu;

import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandIDEnum;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandStatus;

public class McuCommandParser {
    public static void parseStatusCommand(String cmd)
    {
        if ((cmd == null) || (cmd.length() <= 0)) {
            return;
        }
        String tmp = cmd.replace("MCU+PAS+", "");
        // Exactly one "-" must remain; "MCU+PAS+LIGHT-50&" splits to "LIGHT" and "50&", while a
        // value containing another "-" is rejected.
        String[] cmds = tmp.split("-");
        if (cmds.length != 2) {
            return;
        }

        MCUYZHCommandStatus ms = new MCUYZHCommandStatus();
        String s0 = cmds[0];
        String s1 = cmds[1];

        s1 = s1.replace("&", "");
        if (s0.trim().toUpperCase().equals("LIGHT"))
        {
            ms.cmdID = MCUYZHCommandIDEnum.CMD_LIGHT;
            // A non-numeric value throws NumberFormatException out of this method; a progress
            // above 0 means powered on, 0 or below means off.
            ms.mseekBarProgress = Integer.parseInt(s1);
            if (ms.mseekBarProgress > 0) {
                ms.bPowerOn = true;
            } else {
                ms.bPowerOn = false;
            }

        }

        if (s0.trim().toUpperCase().equals("LIGHTSTYLE"))
        {
            ms.cmdID = MCUYZHCommandIDEnum.CMD_LIGHTSTYLE;
            ms.strLCStyle = s1;
        }

        // The status is sent even when the name matches neither case, with cmdID not set here.
        MenuSlideManager.getInstance().notifyYouzhuanMcu(ms);
    }
}
