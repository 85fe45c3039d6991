package com.media.amazonui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int artistText = R.id.artistText;
    public static final int closeButton = R.id.closeButton;
    public static final int coverImage = R.id.coverImage;
    public static final int detailButton = R.id.detailButton;
    public static final int divider = R.id.divider;
    public static final int extraRow = R.id.extraRow;
    public static final int extraText = R.id.extraText;
    public static final int indexButton = R.id.indexButton;
    public static final int infoText = R.id.infoText;
    public static final int libraryButton = R.id.libraryButton;
    public static final int primeBadge = R.id.primeBadge;
    public static final int primeButton = R.id.primeButton;
    public static final int titleText = R.id.titleText;
}
