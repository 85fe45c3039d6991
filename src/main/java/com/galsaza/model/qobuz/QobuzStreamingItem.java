package com.galsaza.model.qobuz;

/** A Qobuz streaming quality the user can pick: name, icon, whether it can be chosen and is chosen. */
public class QobuzStreamingItem {
    public String name = "";
    public int icon_id;
    public boolean enable;
    public boolean bChecked;
}
