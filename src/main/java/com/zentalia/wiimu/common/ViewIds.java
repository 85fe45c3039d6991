package com.zentalia.wiimu.common;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int bottom_line = R.id.bottom_line;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_ok = R.id.btn_ok;
    public static final int cancelLayout = R.id.cancelLayout;
    public static final int cancelText = R.id.cancelText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int dialog_content_container = R.id.dialog_content_container;
    public static final int dialog_content_layout = R.id.dialog_content_layout;
    public static final int dialog_footer_container = R.id.dialog_footer_container;
    public static final int dialog_header_container = R.id.dialog_header_container;
    public static final int dismissButton = R.id.dismissButton;
    public static final int et_input = R.id.et_input;
    public static final int ff_footer_container = R.id.ff_footer_container;
    public static final int ff_header_container = R.id.ff_header_container;
    public static final int fl_content_container = R.id.fl_content_container;
    public static final int fl_loading_container = R.id.fl_loading_container;
    public static final int footer_cancel = R.id.footer_cancel;
    public static final int footer_top_line = R.id.footer_top_line;
    public static final int foregroundContainer = R.id.foregroundContainer;
    public static final int headerLayout = R.id.headerLayout;
    public static final int headerText = R.id.headerText;
    public static final int header_bottom_line = R.id.header_bottom_line;
    public static final int header_title = R.id.header_title;
    public static final int indicatorContainer = R.id.indicatorContainer;
    public static final int inputEdit = R.id.inputEdit;
    public static final int leftActionContainer = R.id.leftActionContainer;
    public static final int left_action_container = R.id.left_action_container;
    public static final int ll_content = R.id.ll_content;
    public static final int ll_foreground_container = R.id.ll_foreground_container;
    public static final int message = R.id.message;
    public static final int messageText = R.id.messageText;
    public static final int rightActionContainer = R.id.rightActionContainer;
    public static final int right_action_container = R.id.right_action_container;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int tv_details_label = R.id.tv_details_label;
    public static final int tv_label = R.id.tv_label;
    public static final int tv_sub_title = R.id.tv_sub_title;
    public static final int tv_title = R.id.tv_title;
}
