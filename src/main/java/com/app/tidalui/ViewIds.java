package com.app.tidalui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int header_container = R.id.header_container;
    public static final int item_list = R.id.item_list;
    public static final int iv_album_image = R.id.iv_album_image;
    public static final int iv_dolby_atmos = R.id.iv_dolby_atmos;
    public static final int iv_header_image = R.id.iv_header_image;
    public static final int iv_menu = R.id.iv_menu;
    public static final int iv_track_image = R.id.iv_track_image;
    public static final int layout_quality_badges = R.id.layout_quality_badges;
    public static final int row_container = R.id.row_container;
    public static final int row_divider = R.id.row_divider;
    public static final int text_artist = R.id.text_artist;
    public static final int text_artist_bio = R.id.text_artist_bio;
    public static final int text_copyright = R.id.text_copyright;
    public static final int text_detail = R.id.text_detail;
    public static final int text_duration = R.id.text_duration;
    public static final int text_explicit = R.id.text_explicit;
    public static final int text_headless_title = R.id.text_headless_title;
    public static final int text_master = R.id.text_master;
    public static final int text_release_info = R.id.text_release_info;
    public static final int text_release_year = R.id.text_release_year;
    public static final int text_subtitle = R.id.text_subtitle;
    public static final int text_title = R.id.text_title;
    public static final int text_track_number = R.id.text_track_number;
}
