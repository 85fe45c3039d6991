/*
 * Builds the headers for a signed request. The headers hold a random 16-character nonce, the
 * current millisecond timestamp and a sign computed as an upper-case SHA-256 hex over a key=value
 * string. sha256Hex produces the lower-case digests used both for the sign and for the appId
 * header value.
 */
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
     * Picks 16 characters uniformly from a 36-character alphabet of lowercase letters and digits
     * using SecureRandom; substring(n, n + 1) takes the single character at index n.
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
        // Masking with 255 turns a negative byte into the range 0–255, and a zero is prepended to
        // one-digit results. Each byte therefore yields exactly two digits: byte -1 gives ff and
        // byte 10 gives 0a, for 64 characters in total.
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
    public static List<HttpClientBase.HttpHeader> buildSignHeaders(String clientId, String accessKey, String appId, String secretKey) {
        String sign = "";
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(clientId)) {
            arrayList.add(new HttpClientBase.HttpHeader("clientId", clientId));
        }
        // Milliseconds since the epoch, written as decimal text.
        String timestamp = "" + System.currentTimeMillis();
        String randomNonce = randomNonce();
        String sha256Hex = sha256Hex(accessKey + appId);
        // The nonce always has 16 characters and the timestamp is never empty, so only an empty or
        // null appId takes this branch. The sign is then left empty while the other headers are
        // still added.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(randomNonce) || TextUtils.isEmpty(timestamp)) {
            sign = "";
        } else {
            // Parameters are appended in a fixed alphabetical order joined by &, and an empty
            // accessKey or clientId is left out. Example: accessKey a, appId b, clientId c, nonce
            // N, timestamp T and secretKey s give
            // accessKey=a&appId=b&clientId=c&nonce=N&timestamp=T&secretKey=s, and the hashed input
            // is s followed by that string.
            if (!TextUtils.isEmpty(accessKey)) {
                sign = sign + "accessKey=" + accessKey;
            }
            if (!TextUtils.isEmpty(appId)) {
                sign = sign + "&appId=" + appId;
            }
            if (!TextUtils.isEmpty(clientId)) {
                sign = sign + "&clientId=" + clientId;
            }
            String queryWithNonce = sign + "&nonce=" + randomNonce;
            String signSource = queryWithNonce + "&timestamp=" + timestamp;
            if (!TextUtils.isEmpty(secretKey)) {
                signSource = signSource + "&secretKey=" + secretKey;
            }
            // secretKey is prefixed to the joined string before hashing, and the hex is upper-cased. A
            // null secretKey is concatenated as the text "null".
            sign = sha256Hex(secretKey + signSource).toUpperCase();
        }
        // Headers are added in this order: clientId when present, then accessKey, timestamp,
        // nonce, sign and appId. The appId header carries the lower-case SHA-256 of accessKey
        // followed by appId, not appId itself.
        arrayList.add(new HttpClientBase.HttpHeader("accessKey", accessKey));
        arrayList.add(new HttpClientBase.HttpHeader("timestamp", timestamp));
        arrayList.add(new HttpClientBase.HttpHeader("nonce", randomNonce));
        arrayList.add(new HttpClientBase.HttpHeader("sign", sign));
        arrayList.add(new HttpClientBase.HttpHeader("appId", sha256Hex));
        return arrayList;
    }
}
