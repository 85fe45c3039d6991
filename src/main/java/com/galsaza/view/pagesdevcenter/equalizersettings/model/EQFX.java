package com.galsaza.view.pagesdevcenter.equalizersettings.model;

/**
 * The device's reply naming its active EQ: the plugin URI of an EQType.
 */
public class EQFX {
    private String active;

    public String getActive() {
        return active;
    }
}
