/*
 * Holds one response's bytes, decoded text, headers and status code.
 */
package com.galsaza.utils.http;

import okhttp3.Headers;

/**
 * Code defaults to 200.
 */
public class HttpResult {
    public byte[] bytes;
    public String text = "";
    public Headers headers;
    public int code = 200;
}
