package com.app.amazonui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class AmazonConstants {
    private AmazonConstants() {
    }

    public static final int LAYOUT_DETAIL = R.layout.layout_detail;
    public static final int LAYOUT_DETAIL_HEAD = R.layout.layout_detail_head;
    public static final int LAYOUT_TRACK_POPUP = R.layout.layout_track_popup;
    public static final int LAYOUT_VIP_BUY = R.layout.layout_vip_buy;
    public static final int defaultItemLayout = R.layout.default_item_layout;
    public static final int galleryItemLayout = R.layout.gallery_item_layout;
    public static final int searchHistoryItemLayout = R.layout.search_history_item_layout;
}
