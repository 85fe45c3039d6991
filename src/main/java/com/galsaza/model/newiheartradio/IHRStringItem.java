package com.galsaza.model.newiheartradio;

public class IHRStringItem {
    /**
     * Single string value, empty by default.
     */
    public String value = "";

    /** The "msg" text of the service's answer. */
    public String msg = "";
}
