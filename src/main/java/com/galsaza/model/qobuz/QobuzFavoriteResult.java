/*
 * Gathers Qobuz favourite artists, albums and tracks that are delivered by separate calls, then
 * passes itself to a callback.
 */
package com.galsaza.model.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.qobuz.QobuzAlbumLoader;

public class QobuzFavoriteResult {
    public LPPlayMusicList albums;
    public LPPlayMusicList artists;
    private int mCount;
    public LPPlayMusicList tracks;

    public LPPlayMusicList getResultByType(int type) {
        // Type codes: 3 is artists, 2 is albums and 5 is tracks. Any other code gives null.
        if (type == 3) {
            return this.artists;
        }
        if (type == 2) {
            return this.albums;
        }
        if (type == 5) {
            return this.tracks;
        }
        return null;
    }

    // Reports back once three results have been delivered
    public synchronized void setResultByType(int type, LPPlayMusicList list, QobuzAlbumLoader.FavoriteResultCallback callback) {
        // Counts every call, including unknown or repeated types, and is never reset. Each call
        // from the third on therefore runs the callback again.
        this.mCount++;
        if (type == 3) {
            this.artists = list;
        } else if (type == 2) {
            this.albums = list;
        } else if (type == 5) {
            this.tracks = list;
        }
        if (this.mCount >= 3) {
            callback.onResult(this);
        }
    }
}
