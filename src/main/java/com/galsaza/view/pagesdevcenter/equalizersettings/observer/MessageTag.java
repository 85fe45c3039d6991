/*
 * Holds a string label for a published message; it is empty by default.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.observer;

public class MessageTag {
    public String tag = "";
}
