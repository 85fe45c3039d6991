/*
 * Holds a quality message text, which stays empty until a caller assigns it.
 */
package com.galsaza.view.pagesmsccenter.playmore;

public class QualityMessage {
    private final String tag = "QualityShowMsg";

    public String message = "";
}
