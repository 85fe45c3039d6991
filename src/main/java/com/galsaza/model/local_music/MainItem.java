package com.galsaza.model.local_music;

/**
 * A music service in the list of services the user can show or hide: its key, name, icon and
 * whether it is shown.
 */
public class MainItem {
    public int Key;
    public String Name = "";
    public int icon_ID;
    public boolean bOpen;
}
