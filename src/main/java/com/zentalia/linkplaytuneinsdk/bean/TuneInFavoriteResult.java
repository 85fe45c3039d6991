package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * The user's TuneIn favorites, one list a kind. The head types are those the lists are given:
 * 3 artists, 4 stations, 7 shows, 8 episodes.
 */
public class TuneInFavoriteResult {

    public LPPlayMusicList artists;
    public LPPlayMusicList episodes;
    public LPPlayMusicList stations;
    public LPPlayMusicList shows;

    /**
     * The list of one head type, or null for a type there is no list of.
     */
    public LPPlayMusicList getResultByType(int type) {
        switch (type) {
            case 3:
                return artists;
            case 4:
                return stations;
            case 7:
                return shows;
            case 8:
                return episodes;
            default:
                return null;
        }
    }
}
