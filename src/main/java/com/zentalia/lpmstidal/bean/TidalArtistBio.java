package com.zentalia.lpmstidal.bean;

/**
 * The TIDAL artist biography answer: where it comes from, when it was last updated, and the text.
 */
public class TidalArtistBio {

    private String source;
    private String lastUpdated;
    private String text;

    public String getSource() {
        return source;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getText() {
        return text;
    }
}
