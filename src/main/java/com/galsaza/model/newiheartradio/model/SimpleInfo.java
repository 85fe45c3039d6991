package com.galsaza.model.newiheartradio.model;

/**
 * Plain name, value, label and key holder. Every field defaults to "".
 */
public class SimpleInfo {
    // Fields the iHeartRadio JSON parser (MuzoJsonParser) fills, under the API's names.
    public String podcastGenreId = "";
    public String imageUrl = "";
    public String id = "";
    public String name = "";
    public String value = "";
    public String label = "";
    public String key = "";
}
