package com.galsaza.model.rhapsody;

/** A row of the Napster "My music" menu: the screen it opens (its index) and its text. */
public class RhapsodyMenuItem {
    public int type;
    public String content = "";
}
