package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInViewType {
    private TuneInViewType() {
    }

    public static final int DETAIL = R.layout.detail;
    public static final int GALLERY = R.layout.gallery;
    public static final int HEADER = R.layout.header;
    public static final int IMAGE_TRACK = R.layout.image_track;
    public static final int MIXED = R.layout.mixed;
    public static final int frag_tunein_detail = R.layout.frag_tunein_detail;
    public static final int frag_tunein_index = R.layout.frag_tunein_index;
    public static final int frag_tunein_search = R.layout.frag_tunein_search;
    public static final int frag_tunein_web = R.layout.frag_tunein_web;
    public static final int menuItem = R.layout.menu_item;
    public static final int popupPageSelect = R.layout.popup_page_select;
}
