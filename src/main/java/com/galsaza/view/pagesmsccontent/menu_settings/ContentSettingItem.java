/*
 * Serializable data for one settings row: text fields default to empty strings, item_type stays
 * null until assigned, the more icon starts hidden and clicks start enabled.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import java.io.Serializable;

public class ContentSettingItem implements Serializable {
    public String icon_name = "";
    public String title = "";
    public String sub_desc = "";
    public String icon_more_name = "";
    public String strBGName = "";
    public boolean bvisibleMore = false;
    public String uuid = "";
    public SETTING_ITEM_TYPE item_type;
    public boolean bEnableClick = true;
}
