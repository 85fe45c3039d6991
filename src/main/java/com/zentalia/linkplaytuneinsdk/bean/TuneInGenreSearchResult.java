package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * The results of a TuneIn search, one list a kind.
 */
public class TuneInGenreSearchResult {

    public LPPlayMusicList artist;
    public LPPlayMusicList station;
    public LPPlayMusicList show;
    public LPPlayMusicList episode;
}
