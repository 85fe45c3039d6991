package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.okhttp.HttpClientBase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;


public class SignUtils {
    /**
     * This returns 16 characters, each drawn uniformly by SecureRandom from a 36-symbol lowercase
     * and digit alphabet.
     */
    private static String randomNonce() {
        StringBuffer stringBuffer = new StringBuffer();
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 1; i <= 16; i++) {
            int nextInt = secureRandom.nextInt("abcdefghijklmnopqrstuvwxyz1234567890".length());
            stringBuffer.append("abcdefghijklmnopqrstuvwxyz1234567890".substring(nextInt, nextInt + 1));
        }
        return stringBuffer.toString();
    }

    /**
     * The output is lowercase hex with two digits per byte, so SHA-256 always gives 64 characters.
     * Bytes below 0x10 get a leading "0", so 0x0a becomes "0a". The input uses the platform
     * default charset.
     */
    private static String sha256Hex(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] digest = messageDigest.digest(str.getBytes());
        StringBuilder sb = new StringBuilder("");
        if (digest == null) {
            return "";
        }
        if (digest.length <= 0) {
            return "";
        }
        for (int i = 0; i < digest.length; i++) {
            String hexString = Integer.toHexString(digest[i] & 255);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    // The sign header is the upper-case SHA-256 of the secret key followed by the ordered query parameters.
    public static List<HttpClientBase.HttpHeader> buildSignHeaders(String str, String str2, String str3, String str4) {
        String str5 = "";
        ArrayList arrayList = new ArrayList();
        // The clientId header is sent only when a client id is given, but the other four headers
        // are always sent.
        if (!TextUtils.isEmpty(str)) {
            arrayList.add(new HttpClientBase.HttpHeader("clientId", str));
        }
        String str6 = "" + System.currentTimeMillis();
        String randomNonce = randomNonce();
        // The appId header carries this hash of accessKey followed by appId, not the raw appId.
        String sha256Hex = sha256Hex(str2 + str3);
        // With an empty appId, sign is sent as an empty string.
        if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(randomNonce) || TextUtils.isEmpty(str6)) {
            str5 = "";
        } else {
            if (!TextUtils.isEmpty(str2)) {
                str5 = str5 + "accessKey=" + str2;
            }
            if (!TextUtils.isEmpty(str3)) {
                str5 = str5 + "&appId=" + str3;
            }
            if (!TextUtils.isEmpty(str)) {
                str5 = str5 + "&clientId=" + str;
            }
            String str7 = str5 + "&nonce=" + randomNonce;
            String str8 = str7 + "&timestamp=" + str6;
            if (!TextUtils.isEmpty(str4)) {
                str8 = str8 + "&secretKey=" + str4;
            }
            // str4 is prefixed to the joined string before hashing, and the hex is upper-cased. A
            // null str4 is concatenated as the text "null".
            str5 = sha256Hex(str4 + str8).toUpperCase();
        }
        arrayList.add(new HttpClientBase.HttpHeader("accessKey", str2));
        arrayList.add(new HttpClientBase.HttpHeader("timestamp", str6));
        arrayList.add(new HttpClientBase.HttpHeader("nonce", randomNonce));
        arrayList.add(new HttpClientBase.HttpHeader("sign", str5));
        arrayList.add(new HttpClientBase.HttpHeader("appId", sha256Hex));
        return arrayList;
    }
}
