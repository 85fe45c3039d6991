/*
 * Holds one image's name, MIME type and raw bytes.
 */
package com.galsaza.model;

public class ImageData {
    public String name = "";
    public String mimeType = "";
    public byte[] data;
}
