package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ItemTypeRes {
    private ItemTypeRes() {
    }

    public static final int defaultRes = R.drawable.default_res;
    public static final int type2 = R.drawable.type2;
    public static final int type3 = R.drawable.type3;
    public static final int type4 = R.drawable.type4;
    public static final int type5 = R.drawable.type5;
    public static final int type6 = R.drawable.type6;
    public static final int type7 = R.drawable.type7;
    public static final int type8 = R.drawable.type8;
}
