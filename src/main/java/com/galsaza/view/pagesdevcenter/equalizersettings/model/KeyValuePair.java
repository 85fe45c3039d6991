/*
 * String key and value set once in the constructor; the "" defaults are overwritten, so null
 * arguments stay null.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model;

public class KeyValuePair {
    private String key = "";
    private String value = "";

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
