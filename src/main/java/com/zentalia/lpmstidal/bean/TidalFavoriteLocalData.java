/*
 * Serializable pair of an entity-tag string and a data string, so both can be stored and read back
 * together through plain getters and setters.
 */
package com.zentalia.lpmstidal.bean;

import java.io.Serializable;

public class TidalFavoriteLocalData implements Serializable {
    private String eTag;
    private String data;

    public TidalFavoriteLocalData(String etag, String data) {
        this.eTag = etag;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getETag() {
        return eTag;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
