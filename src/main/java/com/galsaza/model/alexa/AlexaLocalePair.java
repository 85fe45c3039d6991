/*
 * Pairs a locale code with its display name; both default to empty strings.
 */
package com.galsaza.model.alexa;

public class AlexaLocalePair {
    public String locale = "";
    public String displayName = "";

    public AlexaLocalePair(String l, String d){
        locale = l;
        displayName = d;
    }

    public String getLocale() {
        return locale;
    }
}
