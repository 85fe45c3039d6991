package com.music.sdk;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int errorText = R.id.errorText;
    public static final int indexAccount = R.id.indexAccount;
    public static final int indexContent = R.id.indexContent;
    public static final int indexSearch = R.id.indexSearch;
    public static final int indexSet = R.id.indexSet;
    public static final int nodeList = R.id.nodeList;
    public static final int titleBack = R.id.titleBack;
    public static final int titleSearch = R.id.titleSearch;
    public static final int titleSet = R.id.titleSet;
    public static final int titleText = R.id.titleText;
}
