/*
 * Collects five artist-page lists that arrive separately and, on the fifth synchronized
 * setResultByType call, passes them to the callback as one list. Type codes map as 0 biography, 3
 * artists, 2 albums, 8 episode and 5 tracks.
 */
package com.zentalia.lpmstidal.bean;

import com.k.w.callback.PlaylistCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

public class TidalArtistDetailResult {
    public LPPlayMusicList artists;

    public LPPlayMusicList albums;
    public LPPlayMusicList biography;
    public LPPlayMusicList tracks;
    public LPPlayMusicList episode;
    private int mCount;

    private void addMusicList(List<LPPlayMusicList> result, LPPlayMusicList tracks) {
        if (tracks != null && tracks.getList() != null && !tracks.getList().isEmpty()) {
            result.add(tracks);
        }
    }

    public synchronized void setResultByType(int type, LPPlayMusicList result, PlaylistCallback callback) {
        mCount++;
        if (type == 0) {
            biography = result;
        } else if (type == 3) {
            artists = result;
        } else if (type == 2) {
            albums = result;
        } else if (type == 8) {
            episode = result;
        } else if (type == 5) {
            tracks = result;
        }

        // The output order is tracks, albums, episode, biography, artists. Empty or missing lists
        // are dropped, but the biography is kept whenever it is non-null, even if its list is
        // empty.
        if (mCount >= 5) {
            List<LPPlayMusicList> data = new ArrayList<>();
            addMusicList(data, tracks);
            addMusicList(data, albums);
            addMusicList(data, episode);
            if (biography != null) {
                data.add(biography);
            }
            addMusicList(data, artists);
            callback.onSuccess(data);
        }
    }
}
