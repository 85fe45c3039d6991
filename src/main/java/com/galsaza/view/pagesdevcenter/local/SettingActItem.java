package com.galsaza.view.pagesdevcenter.local;

/**
 * A row of the app settings list: its title, description, the key the screen routes the tap by
 * (mCompareTxt) and whether the trailing arrow shows.
 */
public class SettingActItem {
    public String mTitle = "";
    public String mDiscription = "";
    public String mCompareTxt = "";
    public boolean moreVisible;
}
