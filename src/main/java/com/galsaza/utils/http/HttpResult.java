package com.galsaza.utils.http;

import okhttp3.Headers;

/**
 * Code defaults to 200, so a result whose parse failed still looks successful.
 */
public class HttpResult {
    public byte[] bytes;
    public String text = "";
    public Headers headers;
    public int code = 200;
}
