package com.galsaza.model.newiheartradio;

public class IHRStringItem {
    /**
     * Single string value, empty by default.
     */
    public String value = "";
}
