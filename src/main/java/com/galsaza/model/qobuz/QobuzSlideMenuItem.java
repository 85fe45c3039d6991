package com.galsaza.model.qobuz;

/** A row of the Qobuz side menu: its name and its icons when shown and when selected. */
public class QobuzSlideMenuItem {
    public String name = "";
    public int id_default;
    public int id_selected;
}
