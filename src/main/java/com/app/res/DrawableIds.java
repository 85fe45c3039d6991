package com.app.res;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int albumsIcon = R.drawable.albums_icon;
    public static final int arrow = R.drawable.arrow;
    public static final int artistsIcon = R.drawable.artists_icon;
    public static final int bg_explicit = R.drawable.bg_explicit;
    public static final int bg_master = R.drawable.bg_master;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int childPlaceholder = R.drawable.child_placeholder;
    public static final int dateIcon = R.drawable.date_icon;
    public static final int foldersIcon = R.drawable.folders_icon;
    public static final int followIconLight = R.drawable.follow_icon_light;
    public static final int followedIcon = R.drawable.followed_icon;
    public static final int genresIcon = R.drawable.genres_icon;
    public static final int headerPlaceholder = R.drawable.header_placeholder;
    public static final int ic_menu_default = R.drawable.ic_menu_default;
    public static final int ic_menu_track = R.drawable.ic_menu_track;
    public static final int ic_sort = R.drawable.ic_sort;
    public static final int icon_back = R.drawable.icon_back;
    public static final int icon_delete = R.drawable.icon_delete;
    public static final int icon_favorite_off = R.drawable.icon_favorite_off;
    public static final int icon_favorite_on = R.drawable.icon_favorite_on;
    public static final int icon_more = R.drawable.icon_more;
    public static final int icon_radio = R.drawable.icon_radio;
    public static final int icon_share = R.drawable.icon_share;
    public static final int icon_sort = R.drawable.icon_sort;
    public static final int lessArrow = R.drawable.less_arrow;
    public static final int lessArrowLight = R.drawable.less_arrow_light;
    public static final int lockIcon = R.drawable.lock_icon;
    public static final int moreArrow = R.drawable.more_arrow;
    public static final int moreArrowLight = R.drawable.more_arrow_light;
    public static final int nameIcon = R.drawable.name_icon;
    public static final int playBackground = R.drawable.play_background;
    public static final int playingIcon = R.drawable.playing_icon;
    public static final int recentIcon = R.drawable.recent_icon;
    public static final int selected_mark = R.drawable.selected_mark;
    public static final int showLessIcon = R.drawable.show_less_icon;
    public static final int showMoreIcon = R.drawable.show_more_icon;
    public static final int stoppedIcon = R.drawable.stopped_icon;
    public static final int transitionBackground = R.drawable.transition_background;
    public static final int unfollowedIcon = R.drawable.unfollowed_icon;
}
