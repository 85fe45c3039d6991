/*
 * Holds the display state of one list row; position starts at -1 until one is assigned.
 */
package com.galsaza.model;

public class ListItemState {
    public String url = "";
    public String path = "";
    public String title;
    public String subtitle;
    public String source = "";
    public boolean selected = false;
    public boolean visible = true;
    public int position = -1;
    public int count = 0;
}
