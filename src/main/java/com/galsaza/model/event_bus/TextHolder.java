/*
 * Wraps one public, mutable string set through the constructor.
 */
package com.galsaza.model.event_bus;

// Our event class
public class TextHolder {
    public String text = "";

    public TextHolder(String text) {
        this.text = text;
    }
}
