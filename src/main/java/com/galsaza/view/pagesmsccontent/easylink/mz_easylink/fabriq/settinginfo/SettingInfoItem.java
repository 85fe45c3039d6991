package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.settinginfo;

/**
 * One row of the speaker settings list: a title, an optional content text (empty hides it) and
 * the colours the page picked for them.
 */
public class SettingInfoItem {
    public String strTitle = "";
    public String strContent = "";
    public int iTitleColor;
    public int iContentColor;
}
