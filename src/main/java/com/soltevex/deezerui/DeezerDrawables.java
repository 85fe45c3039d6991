package com.soltevex.deezerui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DeezerDrawables {
    private DeezerDrawables() {
    }

    public static final int backIcon = R.drawable.back_icon;
    public static final int collectIcon = R.drawable.collect_icon;
    public static final int collectedIcon = R.drawable.collected_icon;
    public static final int deleteIcon = R.drawable.delete_icon;
    public static final int favoriteSelected = R.drawable.favorite_selected;
    public static final int iconArrow = R.drawable.icon_arrow;
    public static final int iconMore = R.drawable.icon_more;
    public static final int menuThreeIcon = R.drawable.menu_three_icon;
    public static final int menuTwoIcon = R.drawable.menu_two_icon;
    public static final int remember_checked = R.drawable.remember_checked;
    public static final int remember_unchecked = R.drawable.remember_unchecked;
}
