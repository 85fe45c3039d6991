package com.galsaza.model.qobuz;

/**
 * A Qobuz answer kept in the local cache: the request address and the answer's bytes.
 */
public class QobuzRequestBody {
    public String searchUrl = "";
    public byte[] content;
}
