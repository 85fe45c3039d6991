/*
 * Holds OAuth redirect parameter names and the access-denied suffix as mutable statics.
 */
package com.k.cache;

public class OAuthConstants {
    public static String codeKey = "code";
    public static String scopeKey = "scope";
    public static String accessDeniedSuffix = "&error=access_denied";

}
