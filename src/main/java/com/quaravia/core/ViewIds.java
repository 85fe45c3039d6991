package com.quaravia.core;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int email_layout = R.id.email_layout;
    public static final int email_text = R.id.email_text;
    public static final int explicit_check = R.id.explicit_check;
    public static final int search_back = R.id.search_back;
    public static final int search_history_list = R.id.search_history_list;
    public static final int search_history_panel = R.id.search_history_panel;
    public static final int search_input = R.id.search_input;
    public static final int search_result_container = R.id.search_result_container;
    public static final int search_result_list = R.id.search_result_list;
    public static final int settings_back = R.id.settings_back;
    public static final int settings_clear = R.id.settings_clear;
}
