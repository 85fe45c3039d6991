package com.k.resources;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int BROWSE_CHILD_GALLERY_ITEM = R.layout.browse_child_gallery_item;
    public static final int BROWSE_CHILD_ITEM = R.layout.browse_child_item;
    public static final int BROWSE_ROOT_ITEM = R.layout.browse_root_item;
    public static final int FOLLOWING_ITEM = R.layout.following_item;
    public static final int TEXT_ITEM = R.layout.text_item;
    public static final int childItemLayout = R.layout.child_item_layout;
    public static final int childrenRowLayout = R.layout.children_row_layout;
    public static final int dialog_confirm = R.layout.dialog_confirm;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int fragSearch = R.layout.frag_search;
    public static final int fragSetting = R.layout.frag_setting;
    public static final int frag_favorites = R.layout.frag_favorites;
    public static final int frag_program_detail = R.layout.frag_program_detail;
    public static final int frag_tunein_browse = R.layout.frag_tunein_browse;
    public static final int frag_tunein_browse_following = R.layout.frag_tunein_browse_following;
    public static final int frag_tunein_index = R.layout.frag_tunein_index;
    public static final int frag_tunein_more = R.layout.frag_tunein_more;
    public static final int fragment_tunein_login = R.layout.fragment_tunein_login;
    public static final int headerLayout = R.layout.header_layout;
    public static final int moreDetailItem = R.layout.more_detail_item;
    public static final int onDemandLayout = R.layout.on_demand_layout;
    public static final int onDemandTileItem = R.layout.on_demand_tile_item;
    public static final int textListItem = R.layout.text_list_item;
}
