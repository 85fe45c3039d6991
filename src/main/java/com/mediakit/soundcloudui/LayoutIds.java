package com.mediakit.soundcloudui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int fragSoundCloudSearch = R.layout.frag_sound_cloud_search;
}
