package com.soltevex.deezerui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DeezerDimens {
    private DeezerDimens() {
    }

    public static final int ITEM_SIZE = R.dimen.ITEM_SIZE;
    public static final int MARGIN = R.dimen.MARGIN;
    public static final int MARGIN_ALT = R.dimen.MARGIN_ALT;
    public static final int bottomPadding = R.dimen.bottomPadding;
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int shelfMarginBottom = R.dimen.shelfMarginBottom;
    public static final int shelfMarginTop = R.dimen.shelfMarginTop;
}
