/*
 * Pairs a title with a type string for one sub-entry listed under a menu item.
 */
package com.galsaza.model;

import java.io.Serializable;

public class MenuSlidePLMItem implements Serializable {
    public String title;
    public String type;

    public MenuSlidePLMItem(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
