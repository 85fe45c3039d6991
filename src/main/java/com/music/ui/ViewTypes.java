package com.music.ui;

import com.galsaza.Stream.R;

/**
 * Layouts of this module: the pages, and the list rows, whose layout id is also the row's view
 * type.
 */
public final class ViewTypes {
    private ViewTypes() {
    }

    public static final int LAYOUT_LOGIN = R.layout.frag_elmetec_login;
    public static final int LAYOUT_QUALITY = R.layout.frag_elmetec_quality;
    public static final int LAYOUT_SETTING = R.layout.frag_elmetec_setting;
    public static final int fragBrowseDetail = R.layout.frag_elmetec_browse_detail;
    public static final int fragDetail = R.layout.frag_elmetec_detail;
    public static final int fragIndex = R.layout.frag_elmetec_index;
    public static final int typeCover = R.layout.elmetec_item_cover;
    public static final int typeItem = R.layout.elmetec_item_item;
    public static final int typeSection = R.layout.elmetec_item_section;
    public static final int typeVideo = R.layout.elmetec_item_video;
}
