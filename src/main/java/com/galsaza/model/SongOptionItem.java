package com.galsaza.model;

/**
 * One entry of a track's options menu: its kind, title and icon, and whether it is shown and can
 * be chosen.
 */
public class SongOptionItem {
    public int option_Type;
    public String strTitle = "";
    public int icon_ID;
    public boolean bVisible = true;
    public boolean bEnable = true;
}
