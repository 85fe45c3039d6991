/*
 * Parsed reply where code defaults to 200 and text to empty.
 */
package com.zentalia.tuneIn.http;

import okhttp3.Headers;

public class HttpResponse {
    public String text = "";
    public int code = 200;
    public Headers headers;
    public byte[] bodyBytes;
}
