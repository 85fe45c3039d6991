/*
 * Turns device-reported strings into numbers: an input-source name into a source code, and a hex
 * mask string into a 31-bit flag set. The other methods each test one bit of a mask held in
 * CapabilityFlags and return false for bit numbers 32 and above. Extra flags also require channel
 * bit 19 and a non-negative extra mask.
 */
package com.galsaza.model.menubar;

import com.galsaza.model.menuslide.MenuSlideManager;

public class AudioCapabilityUtils implements MenuBarConstants {

    /**
     * Returns the menu bar model's default source when the name is null or matches no branch.
     * Example: "Line-In" lowercases to "line-in" and gives 1, while "extern_bluetooth" gives 2
     * only when supportExternBluetooth is on and otherwise keeps the default.
     */
    public static int resolveInputSource(String string) {
        int source = MenuSlideManager.getInstance().getMenuBarModel().defaultSource();

        if (string == null)
            return source;

        // Because the input is lower-cased here, branches comparing with equals against mixed
        // case would never match. Mixed-case names such as "TFcard" use equalsIgnoreCase.
        string = string.toLowerCase();
        if (string.equals("line-in")) {
            source = 1;
        } else if (string.equals("bluetooth")) {
            source = 2;
        } else if (string.equals("secord_linein")) {
            source = 8;
        } else if (string.equals("fm")) {
            source = 7;
        } else if (string.equalsIgnoreCase("external_usb") || string.equalsIgnoreCase("songlist-local")) {
            source = 3;
        } else if (string.equals("songlist-local")) {
            source = 9999;
        } else if (string.equals("songlist-local_tf")) {
            source = 9998;
        } else if (string.equalsIgnoreCase("TFcard")) {
            source = 13;
        } else if (string.equals("optical")) {
            source = 4;
        } else if (string.equalsIgnoreCase("external_tfcard")) {
            source = 13;
        } else if (string.equalsIgnoreCase("RCA")) {
            source = 5;
        } else if (string.equalsIgnoreCase("CO_AXIAL")) {
            source = 6;
        } else if (string.equalsIgnoreCase("XLR")) {
            source = 9;
        } else if (string.equalsIgnoreCase("HDMI")) {
            source = 10;
        } else if (string.equalsIgnoreCase("CD")) {
            source = 11;
        } else if (string.equals("phono")) {
            source = 16;
        } else if (string.equalsIgnoreCase("extern_bluetooth")) {
            if (config.FeatureFlags.supportExternBluetooth)
                source = 2;
        } else if (string.equalsIgnoreCase("PCUSB")) {
            source = 3;
        } else if (string.equalsIgnoreCase("BLUETOOTH")) {
            source = 2;
        } else if (string.equalsIgnoreCase("USB_DAC")) {
            source = 3;
        } else if (string.equalsIgnoreCase("SECOND_OPTICAL")) {
            source = 18;
        } else if (string.equalsIgnoreCase("SECOND_CO_AXIAL")) {
            source = 19;
        } else if (string.equalsIgnoreCase("ARC")) {
            source = 22;
        } else if (string.equalsIgnoreCase("DAB")) {
            source = 17;
        }
        return source;
    }


    /**
     * Strips a leading 0x or 0X and any double quotes, then parses the rest as base 16. Null,
     * non-hex or too-long input throws and falls back to 7ffffffe.
     */
    public static long parseHexMask(String maskString) {
        long flags = 0;
        try {
            flags = Long.parseLong(maskString.replaceAll("^0[x|X]", "").replaceAll("\"", ""), 16);
        } catch (Exception e) {
            flags = Long.parseLong("7ffffffe", 16);
        }

        long signedMaxValue = Long.parseLong("7FFFFFFF", 16);

        // Keeps only the low 31 bits, so the result is non-negative and fits an int. Example:
        // 0x8000000F becomes 15, and "-1" becomes 7FFFFFFF.
        flags = flags & signedMaxValue;

        return flags;
    }

    static boolean isChannelFlagSet(CapabilityFlags flags, int flag) {
        // In Java 1 << 32 wraps around to 1, so without this guard bit 32 would test bit 0; higher
        // numbers are reported as unset instead.
        if (flag >= 32) {
            return false;
        }

        int mask = 1 << flag;

        return (mask & flags.channelFlags) == mask;
    }

    /**
     * Uses the same guard and single-bit mask test as the channel check, here on outputFlags.
     */
    public static boolean isOutputFlagSet(CapabilityFlags flags, int flag) {
        if (flag >= 32) {
            return false;
        }

        int mask = 1 << flag;

        return (mask & flags.outputFlags) == mask;
    }

    public static boolean isCodecFlagSet(CapabilityFlags flags, int flag) {
        if (flag >= 32) {
            return false;
        }

        int mask = 1 << flag;

        return (mask & flags.codecFlags) == mask;
    }

    public static boolean isFormatFlagSet(CapabilityFlags flags, int flag) {
        if (flag >= 32) {
            return false;
        }

        int mask = 1 << flag;

        return (mask & flags.formatFlags) == mask;
    }

    /**
     * Extra flags only count when channel flag 19 is set.
     */
    public static boolean isExtraFlagSet(CapabilityFlags flags, int flag) {
        // A negative extra mask, that is one with bit 31 set, counts as having no extra flags,
        // whatever its other bits are.
        if (flags.extraFlags < 0) {
            return false;
        }

        if (flag >= 32) {
            return false;
        }

        if (!isChannelFlagSet(flags, 19)) {
            return false;
        }

        int mask = 1 << flag;

        return (mask & flags.extraFlags) == mask;
    }

    /**
     * Makes the same test as isChannelFlagSet, but it is public, so callers outside this package
     * can use it.
     */
    public static boolean hasChannelFlag(CapabilityFlags flags, int channel) {
        if (channel >= 32) {
            return false;
        }

        int mask = 1 << channel;

        return (mask & flags.channelFlags) == mask;
    }
}
