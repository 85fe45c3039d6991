/*
 * Holds a writable base URL; getDeezerUrl appends "deezer" on each call.
 */
package com.soltevex.deezer.api;

public class ServerUrls {

    public static String baseUrl = "https://0000000000.airable.io/";

    public static String getDeezerUrl() {
        return baseUrl + "deezer";
    }
}
