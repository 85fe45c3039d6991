package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Ids {
    private Ids() {
    }

    public static final int app_bar = R.id.app_bar;
    public static final int collapsing_toolbar_layout = R.id.collapsing_toolbar_layout;
    public static final int coordinator_layout_bg = R.id.coordinator_layout_bg;
    public static final int cover = R.id.cover;
    public static final int cover1 = R.id.cover1;
    public static final int cover2 = R.id.cover2;
    public static final int cover3 = R.id.cover3;
    public static final int cover_container = R.id.cover_container;
    public static final int detail_info = R.id.detail_info;
    public static final int detail_info1 = R.id.detail_info1;
    public static final int detail_info2 = R.id.detail_info2;
    public static final int detail_info_container = R.id.detail_info_container;
    public static final int empty_view = R.id.empty_view;
    public static final int menu_container = R.id.menu_container;
    public static final int menu_four = R.id.menu_four;
    public static final int menu_one = R.id.menu_one;
    public static final int menu_play = R.id.menu_play;
    public static final int menu_shuffle = R.id.menu_shuffle;
    public static final int menu_three = R.id.menu_three;
    public static final int menu_two = R.id.menu_two;
    public static final int recycler_view = R.id.recycler_view;
    public static final int sub_title = R.id.sub_title;
    public static final int sub_title1 = R.id.sub_title1;
    public static final int sub_title2 = R.id.sub_title2;
    public static final int sub_title_container = R.id.sub_title_container;
    public static final int toolbar = R.id.toolbar;
}
