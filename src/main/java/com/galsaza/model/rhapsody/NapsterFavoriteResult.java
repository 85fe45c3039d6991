/*
 * Collects favorite lists that arrive one per type code and hands the whole object to a
 * NapsterFavoriteCallback once the expected count has been stored. Codes 3, 2, 1 and 4 match the
 * item types that Artist, Album, Playlists and Station set on their items.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.rhapsody.NapsterFavoriteCallback;

public class NapsterFavoriteResult {
    /**
     * Counts calls to setResultByType, including calls with an unknown type, for comparison
     * against mTotal.
     */
    private int mCount;
    private int mTotal;

    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;
    public LPPlayMusicList playlists;
    public LPPlayMusicList stations;

    public NapsterFavoriteResult(int total) {
        mTotal = total;
    }

    /**
     * Returns null for any code outside 1 to 5, and also for a known type not yet stored.
     */
    public LPPlayMusicList getResultByType(int type) {
        if(type == 3) {
            return artists;
        } else if(type == 2) {
            return albums;
        } else if(type == 5) {
            return tracks;
        } else if(type == 1) {
            return playlists;
        } else if(type == 4) {
            return stations;
        }
        return null;
    }

    // Stores one result; the callback fires once all expected results have arrived.
    public synchronized void setResultByType(int type, LPPlayMusicList list, NapsterFavoriteCallback callback){
        ++mCount;
        if(type == 3) {
            this.artists = list;
        } else if(type == 2) {
            this.albums = list;
        } else if(type == 5) {
            this.tracks = list;
        } else if(type == 1) {
            this.playlists = list;
        } else if(type == 4) {
            this.stations = list;
        }
        // Uses >= rather than ==. With a total of 2 the callback fires on the second call and
        // again on every later call; a total of 0 fires it on the first call.
        if(mCount >= mTotal) {
            callback.onResult(this);
        }
    }
}
