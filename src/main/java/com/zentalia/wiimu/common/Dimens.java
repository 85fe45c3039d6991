package com.zentalia.wiimu.common;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Dimens {
    private Dimens() {
    }

    public static final int activity_deep_link = R.layout.activity_deep_link;
    public static final int common_dialog_bottom_list_footer = R.layout.common_dialog_bottom_list_footer;
    public static final int common_dialog_bottom_list_header = R.layout.common_dialog_bottom_list_header;
    public static final int common_dialog_content = R.layout.common_dialog_content;
    public static final int common_dialog_input = R.layout.common_dialog_input;
    public static final int common_include_recycler = R.layout.common_include_recycler;
    public static final int common_layout_loadingview = R.layout.common_layout_loadingview;
    public static final int common_layout_title_bar = R.layout.common_layout_title_bar;
    public static final int dialog_list_content = R.layout.dialog_list_content;
    public static final int dialog_plus_view = R.layout.dialog_plus_view;
    public static final int headerDialogAnimation = R.style.headerDialogAnimation;
    public static final int headerDialogContent = R.dimen.headerDialogContent;
    public static final int loadingViewLayout = R.layout.loading_view_layout;
    public static final int messageDialogContent = R.dimen.messageDialogContent;
    public static final int titleBarLayout = R.layout.title_bar_layout;
}
