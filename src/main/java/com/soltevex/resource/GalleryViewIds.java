package com.soltevex.resource;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class GalleryViewIds {
    private GalleryViewIds() {
    }

    public static final int coverImage = R.id.coverImage;
    public static final int headerBack = R.id.headerBack;
    public static final int headerTitle = R.id.headerTitle;
    public static final int playButton = R.id.playButton;
    public static final int recyclerView = R.id.recyclerView;
    public static final int reloadButton = R.id.reloadButton;
    public static final int titleText = R.id.titleText;
}
