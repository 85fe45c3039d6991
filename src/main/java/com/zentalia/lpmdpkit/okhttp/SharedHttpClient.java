/*
 * Lazily created single instance of HttpClientBase, so all users share one OkHttpClient and one
 * main-thread handler. getInstance is synchronized, so concurrent first calls still create only
 * one instance.
 */
package com.zentalia.lpmdpkit.okhttp;

public class SharedHttpClient extends HttpClientBase {

    private static SharedHttpClient instance;


    private SharedHttpClient() {

    }
    public static synchronized SharedHttpClient getInstance() {
        if (instance == null) {
            instance = new SharedHttpClient();
        }
        return instance;
    }

}
