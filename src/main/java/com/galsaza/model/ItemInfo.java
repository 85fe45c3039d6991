/*
 * Holds a name, a count and a list position that stays 0 until setIndex is called.
 */
package com.galsaza.model;

public class ItemInfo {
    public String name;
    public int count;
    public int index = 0;

    public ItemInfo(String n, int c) {
        name = n;
        count = c;
    }

    public void setIndex(int pos) {
        this.index = pos;
    }

}
