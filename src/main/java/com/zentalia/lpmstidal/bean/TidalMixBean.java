package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

/**
 * The mixes Tidal offers for a track or an artist, by mix type, as the Tidal API names them.
 */
public class TidalMixBean {

    private String TRACK_MIX;
    private String ARTIST_MIX;
    private String MASTER_TRACK_MIX;

    /** True when Tidal has any mix for the item. */
    public boolean hasMix() {
        return !TextUtils.isEmpty(TRACK_MIX) || !TextUtils.isEmpty(ARTIST_MIX) || !TextUtils.isEmpty(MASTER_TRACK_MIX);
    }
}
