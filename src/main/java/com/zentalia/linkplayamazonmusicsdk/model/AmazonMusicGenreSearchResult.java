package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * The results of an Amazon Music search, one list a kind, from the catalog and from the user's
 * own library ("My Music").
 */
public class AmazonMusicGenreSearchResult {

    public LPPlayMusicList album;
    public LPPlayMusicList artist;
    public LPPlayMusicList playlist;
    public LPPlayMusicList station;
    public LPPlayMusicList song;
    public LPPlayMusicList myMusicAlbum;
    public LPPlayMusicList myMusicArtist;
    public LPPlayMusicList myMusicPlaylist;
    public LPPlayMusicList myMusicStation;
    public LPPlayMusicList myMusicSong;
}
