/*
 * Gathers favorite lists until the number of setResultByType calls reaches the total given to the
 * constructor, then passes itself to the callback. getResultByType reads a list back with the same
 * type codes: 1 playlists, 3 artists, 2 albums and 5 tracks.
 */
package com.zentalia.lpmstidal.bean;

import com.k.w.callback.FavoriteCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public class TidalFavoriteResult {
    public LPPlayMusicList playlists;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;
    private int mTotal, mCount;

    public TidalFavoriteResult(int total) {
        this.mTotal = total;
    }

    public LPPlayMusicList getResultByType(int type) {
        if (type == 1) {
            return playlists;
        } else if (type == 3) {
            return artists;
        } else if (type == 2) {
            return albums;
        } else if (type == 5) {
            return tracks;
        }
        return null;
    }

    public synchronized void setResultByType(int type, LPPlayMusicList result, FavoriteCallback callback) {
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

        // With a total of zero or one, the first call already triggers the callback.
        if (mCount >= mTotal) {
            callback.onFavoriteResult(this);
        }
    }
}
