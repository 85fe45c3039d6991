/*
 * Lazily created HttpClientBase singleton that clientForItem and clientForScheme return for plain
 * http.
 */
package com.galsaza.utils.http;

public class PlainHttpClient extends HttpClientBase {
    private static PlainHttpClient instance;

    private PlainHttpClient() {
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized PlainHttpClient getInstance() {
        if (instance == null) {
            instance = new PlainHttpClient();
        }
        return instance;
    }
}
