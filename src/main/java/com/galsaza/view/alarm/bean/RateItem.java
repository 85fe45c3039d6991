package com.galsaza.view.alarm.bean;

/**
 * Plain holder. Fields start empty with position 0, never null.
 */
public class RateItem {
    public RateItem() {
        this.name = "";
        this.key = "";
        this.position = 0;
    }

    public String name;
    public String key;
    public int position;
    /** 1 when the day of this row is chosen, else 0. */
    public int selected;
}
