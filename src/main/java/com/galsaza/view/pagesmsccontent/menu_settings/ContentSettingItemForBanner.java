/*
 * A settings row that also carries banner entries; the list is null until a caller assigns it.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import com.galsaza.view.activity.model.BannerItem;

import java.util.ArrayList;

public class ContentSettingItemForBanner extends ContentSettingItem {
    public ArrayList<BannerItem> bannerList;
}
