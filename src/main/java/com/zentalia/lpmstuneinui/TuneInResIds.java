package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInResIds {
    private TuneInResIds() {
    }

    public static final int UNSUPPORTED_ACTION = R.string.UNSUPPORTED_ACTION;
    public static final int addLabel = R.string.addLabel;
    public static final int album_art = R.id.album_art;
    public static final int back_button = R.id.back_button;
    public static final int browse = R.string.browse;
    public static final int description = R.id.description;
    public static final int durationLabel = R.string.durationLabel;
    public static final int expand_arrow = R.id.expand_arrow;
    public static final int expand_layout = R.id.expand_layout;
    public static final int expand_text = R.id.expand_text;
    public static final int expand_toggle = R.id.expand_toggle;
    public static final int extra_layout = R.id.extra_layout;
    public static final int favorite = R.string.favorite;
    public static final int follow_button = R.id.follow_button;
    public static final int follow_icon = R.id.follow_icon;
    public static final int follow_label = R.id.follow_label;
    public static final int follow_text = R.id.follow_text;
    public static final int home = R.string.home;
    public static final int index_empty_message = R.string.index_empty_message;
    public static final int location_layout = R.id.location_layout;
    public static final int location_text = R.id.location_text;
    public static final int play_button = R.id.play_button;
    public static final int recycler_view = R.id.recycler_view;
    public static final int reload_text = R.id.reload_text;
    public static final int search_hint = R.string.search_hint;
    public static final int search_no_result_prefix = R.string.search_no_result_prefix;
    public static final int search_tips = R.string.search_tips;
    public static final int setting = R.string.setting;
    public static final int top_image = R.id.top_image;
    public static final int track_name = R.id.track_name;
    public static final int web_default_error = R.string.web_default_error;
    public static final int web_default_title = R.string.web_default_title;
    public static final int web_user_error = R.string.web_user_error;
    public static final int web_user_title = R.string.web_user_title;
}
