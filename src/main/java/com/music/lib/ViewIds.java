package com.music.lib;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int last_node_back = R.id.last_node_back;
    public static final int last_node_search = R.id.last_node_search;
    public static final int last_node_settings = R.id.last_node_settings;
    public static final int last_node_subtitle = R.id.last_node_subtitle;
    public static final int last_node_title = R.id.last_node_title;
    public static final int login_back = R.id.login_back;
    public static final int login_title = R.id.login_title;
    public static final int login_web_view = R.id.login_web_view;
    public static final int vip_buy_button = R.id.vip_buy_button;
    public static final int vip_buy_layout = R.id.vip_buy_layout;
    public static final int vip_close_button = R.id.vip_close_button;
    public static final int vip_description_text = R.id.vip_description_text;
    public static final int vip_discount_text = R.id.vip_discount_text;
    public static final int vip_duration_text = R.id.vip_duration_text;
    public static final int vip_feature_text = R.id.vip_feature_text;
    public static final int vip_original_price_text = R.id.vip_original_price_text;
    public static final int vip_price_text = R.id.vip_price_text;
}
