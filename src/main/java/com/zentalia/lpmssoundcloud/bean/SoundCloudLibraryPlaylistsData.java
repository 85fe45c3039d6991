/*
 * Waits for two results, the user's own playlists and liked playlists, and merges them into one
 * section for the library. setResultByType is synchronized, and the second call triggers the merge
 * and the callback.
 */
package com.zentalia.lpmssoundcloud.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.k.callback.MusicListCallback;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudLibraryPlaylistsData {
    /**
     * 我的资料库 喜欢的歌单和专辑
     */
    public LPPlayMusicList myPlaylists;
    public LPPlayMusicList likesPlaylists;
    private int mCount;

    public synchronized void setResultByType(boolean isLikesPlaylist, LPPlayMusicList likePlaylists, MusicListCallback musicListCallback) {
        mCount++;
        if (isLikesPlaylist) {
            likesPlaylists = likePlaylists;
        } else {
            myPlaylists = likePlaylists;
        }

        if (mCount >= 2) {
            List<LPPlayMusicList> musicList = new ArrayList<>();
            // Liked items are appended in place to the own-playlists list, so that object is
            // modified. When the own list is missing, the liked section is returned alone, and
            // when neither exists the callback gets an empty list.
            if (null != myPlaylists && myPlaylists.getList() != null) {
                if (null != likesPlaylists && likesPlaylists.getList() != null) {
                    myPlaylists.getList().addAll(likesPlaylists.getList());
                }
                musicList.add(myPlaylists);
            }
            if (musicList.isEmpty()) {
                if (null != likesPlaylists) {
                    musicList.add(likesPlaylists);
                }
            }
            musicListCallback.onSuccess(musicList);
        }

    }
}
