package com.galsaza.action.ximalaya.sign;

import java.util.Map;

/**
 * Signs a Ximalaya open-API request: the parameters, in the map's order, joined as
 * "key=value&...", Base64-encoded, then signed with the app secret by HMAC-SHA1 and reduced to a
 * hex MD5 ({@link HmacSha1Signer#sign}). Returns null when signing fails.
 */
public class SignatureGenerator {

    public static String generateSignature(String appSecret, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        try {
            return HmacSha1Signer.sign(Base64Encoder.encode(text.toString().getBytes("UTF-8")), appSecret);
        } catch (Exception e) {
            return null;
        }
    }
}
