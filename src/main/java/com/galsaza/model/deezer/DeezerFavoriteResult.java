/*
 * Collects favourite lists that arrive one type at a time through setResultByType. Once the
 * expected number of results has come in, it hands the whole object to the callback.
 */
package com.galsaza.model.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.deezer.DeezerRepository;

public class DeezerFavoriteResult {
    public LPPlayMusicList playlists;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;
    private int mCount;

    /**
     * Type codes are 1 playlists, 2 albums, 3 artists and 5 tracks; any other code gives null.
     */
    public LPPlayMusicList getResultByType(int type) {
        if (type == 1) {
            return playlists;
        }

        if (type == 3) {
            return artists;
        }

        if (type == 2) {
            return albums;
        }

        if (type == 5) {
            return tracks;
        }

        return null;
    }

    /**
     * Every call counts, even one with an unknown type. With count 4, the fourth call fires cb,
     * and any later call fires it again because mCount is never reset. cb runs while this object's
     * lock is held.
     */
    public synchronized void setResultByType(int type, int count, LPPlayMusicList result, DeezerRepository.FavoriteResultCallback cb) {
        mCount++;
        if (type == 1) {
            playlists = result;
        } else if (type == 3) {
            artists = result;
        } else if (type == 2) {
            albums = result;
        } else if (type == 5) {
            tracks = result;
        }

        if (mCount >= count) {
            cb.onResult(this);
        }
    }
}
