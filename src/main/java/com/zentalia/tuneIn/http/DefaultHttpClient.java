/*
 * Lazily creates the single shared client; getInstance is synchronized so concurrent first calls
 * build only one.
 */
package com.zentalia.tuneIn.http;

public class DefaultHttpClient extends BaseHttpClient {

    private DefaultHttpClient() {
        super();
    }
    private static DefaultHttpClient instance;

    public static synchronized DefaultHttpClient getInstance() {
        if (instance == null) {
            instance = new DefaultHttpClient();
        }

        return instance;
    }
}
