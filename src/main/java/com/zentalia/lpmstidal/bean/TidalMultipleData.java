/*
 * Collects up to four lists (playlists, artists, albums, tracks) from separate requests. Each
 * synchronized setResultByType call stores one list by type code, and once the call count reaches
 * the constructor's count, the lists go to the callback together.
 */
package com.zentalia.lpmstidal.bean;

import com.k.w.callback.PlaylistCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

public class TidalMultipleData {
    public LPPlayMusicList playlists;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;
    private int mCount;
    private int mTotalCount;

    public TidalMultipleData(int count) {
        this.mTotalCount = count;
    }

    public synchronized void setResultByType(int type, LPPlayMusicList result, PlaylistCallback callback) {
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

        // The order is playlists, artists, albums, tracks. Only null lists are skipped, so an
        // empty list is still delivered, unlike in the album and artist detail collectors.
        if (mCount >= mTotalCount) {
            List<LPPlayMusicList> data = new ArrayList<>();
            if (playlists != null) data.add(playlists);
            if (artists != null) data.add(artists);
            if (albums != null) data.add(albums);
            if (tracks != null) data.add(tracks);
            callback.onSuccess(data);
        }
    }

}
