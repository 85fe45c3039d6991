/*
 * Builds the BLE network config command from the SSID as hex and the password AES-encrypted with a
 * key from a string resource, filled into a fixed LP0.1 template.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.utils;

import com.k.state.MusicManager;
import com.galsaza.Stream.R;

public class BleConfigEncoder {

    public static String buildConfigString(String ssid, String password) {
        try {
            AesCipher cipher = AesCipher.getInstance();
            String pwd = AesCipher.encrypt(password, "ascii", MusicManager.getStringRes(R.string.linkplayble) , MusicManager.getStringRes(R.string.iv_param)
                    );

            String cmd = "LP0.1:NET:SSID:%s:PASS:%s";
            String ret;
            ret = String.format(cmd, HexUtils.toHexString(ssid.getBytes()), pwd);

            // Removes the newlines that Base64 adds; any Exception yields null.
            return ret.replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
