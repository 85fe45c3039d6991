package com.galsaza.utils.http;

/** The server's answer to an upload: its body text. */
public class UploadResult {
    public String body = "";
}
