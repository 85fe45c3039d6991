package com.attrs;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int btnUpdate = R.id.btn_update;
    public static final int btn_home = R.id.btn_home;
    public static final int button = R.id.button;
    public static final int cl_search = R.id.cl_search;
    public static final int editPin = R.id.editPin;
    public static final int et_input = R.id.et_input;
    public static final int feedbackText = R.id.feedback;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rl_search = R.id.rl_search;
    public static final int rl_search_bar = R.id.rl_search_bar;
    public static final int tab_layout = R.id.tab_layout;
    public static final int titleLabel = R.id.titleLabel;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_title = R.id.tv_title;
    public static final int updateTips = R.id.update_tips;
    public static final int updateTitle = R.id.update_title;
    public static final int vback_rl = R.id.vback_rl;
}
