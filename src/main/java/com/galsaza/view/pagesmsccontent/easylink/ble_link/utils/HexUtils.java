package com.galsaza.view.pagesmsccontent.easylink.ble_link.utils;

import com.galsaza.action.log.LogManager;

/**
 * Hex text of the bytes the BLE setup sends (the SDK's HexUtils): the network name in the config
 * command, and the encrypted block written to the log.
 */
public class HexUtils {

    public static String toHexString(byte[] bytes) {
        return com.ixreno.core.util.HexUtils.toHexString(bytes);
    }

    public static void printHex(byte[] bytes) {
        LogManager.d("BLE-SETUP", toHexString(bytes));
    }
}
