package com.galsaza.model.tidal;

/** A cached TIDAL answer: the request URL, the ETag the server gave and the body it sent. */
public class TidalRequestETagItem {
    public String searchUrl = "";
    public String eTag = "";
    public byte[] content;
}
