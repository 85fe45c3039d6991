/*
 * Plain holder filled by HttpClientBase.parseResponse; its defaults, status 200 and an empty
 * message and url, remain when reading the response fails.
 */
package com.zentalia.lpmdpkit.okhttp;

import okhttp3.Headers;

public class HttpResponse {
    public byte[] body;
    public Headers headers;
    public String message = "";
    public String url = "";
    public int statusCode = 200;

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
