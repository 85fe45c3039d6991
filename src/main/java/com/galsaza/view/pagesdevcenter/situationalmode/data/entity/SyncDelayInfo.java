/*
 * Mutable data holder for an integer value, an offset starting at 0, and a text.
 */
package com.galsaza.view.pagesdevcenter.situationalmode.data.entity;

public class SyncDelayInfo {
    public int value;
    public int offset = 0;
    public String text = "";

}
