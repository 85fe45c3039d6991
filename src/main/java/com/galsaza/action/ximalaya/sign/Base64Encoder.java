package com.galsaza.action.ximalaya.sign;

import android.util.Base64;

/**
 * Standard Base64 text of a byte array, on one line; null gives null.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
