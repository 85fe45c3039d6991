/*
 * Collects two asynchronous results for a detail page, a track list and a mixed list of albums and
 * playlists, and reports them together once both have arrived. setResultByType is synchronized and
 * counts its calls. The second call builds the sections in the order tracks, albums, playlists,
 * titles them from string resources looked up through SoundCloudManager, and hands them to the
 * callback. The father type and id given to the constructor decide which section is dropped and
 * which item is left out.
 */
package com.zentalia.lpmssoundcloud.bean;

import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.k.callback.MusicListCallback;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudDetailData {

    public LPPlayMusicList tracks;

    public LPPlayMusicList mixLists;

    private int mCount;

    private String mArtistName;

    /**
     * 1:歌单 2:专辑
     */
    private int mFatherType;

    private String mFatherId;


    /**
     * fatherType 1 or 2 selects the "more by" wording and suppresses one section. artistName is
     * appended to that title, and fatherId keeps the page's own item out of the mixed list.
     */
    public SoundCloudDetailData(int fatherType, String artistName, String fatherId) {
        this.mFatherType = fatherType;
        this.mArtistName = artistName;
        this.mFatherId = fatherId;
    }

    public synchronized void setResultByType(boolean isTrack, Context context, LPPlayMusicList musicList, MusicListCallback musicListCallback) {
        // The count alone triggers assembly, not which kinds have arrived. Two calls of the same
        // kind overwrite one field and assemble with the other still null, and every call after
        // the second assembles and calls back again.
        mCount++;
        if (isTrack) {
            tracks = musicList;
        } else {
            mixLists = musicList;
        }
        if (mCount >= 2) {
            List<LPPlayMusicList> playMusicList = new ArrayList<>();
            // Tracks are listed only when they hold at least one item.
            if (null != tracks && tracks.getList() != null && !tracks.getList().isEmpty()) {

                playMusicList.add(tracks);
            }

            LPPlayMusicList albumLists = new LPPlayMusicList();
            LPPlayMusicList playlists = new LPPlayMusicList();
            SoundCloudManager soundCloudManager = SoundCloudManager.INSTANCE;
            String albumTitle = soundCloudManager.getStringByName(context,"Sound_Cloud_Albums");
            String playLists = soundCloudManager.getStringByName(context,"Sound_Cloud_Playlists");
            // With fatherType 1 the playlists title becomes the Sound_Cloud_More_playlists_by_
            // resource followed by the artist name. With 2 the album title changes instead, and
            // any other value keeps both plain titles.
            if (mFatherType == 1) {
                playLists = soundCloudManager.getStringByName(context,"Sound_Cloud_More_playlists_by_") + mArtistName;
            } else if (mFatherType == 2) {
                albumTitle = soundCloudManager.getStringByName(context,"Sound_Cloud_More_albums_by_") + mArtistName;
            }
            if (null != mixLists && mixLists.getList() != null) {

                // Each section takes a header from its own cloneHeader call and then gets its own
                // title. If the mixed list's header isn't a SoundCloudHeader, both sections stay
                // without a header.
                if (mixLists.getHeader() instanceof SoundCloudHeader) {
                    SoundCloudHeader header = (SoundCloudHeader) mixLists.getHeader();
                    SoundCloudHeader h = header.cloneHeader();
                    h.setHeadLessTitle(albumTitle);
                    albumLists.setHeader(h);

                    SoundCloudHeader header1 = header.cloneHeader();
                    header1.setHeadLessTitle(playLists);
                    playlists.setHeader(header1);
                }

                albumLists.setAccount(soundCloudManager.getAccount());
                playlists.setAccount(soundCloudManager.getAccount());

                List<LPPlayItem> albums = new ArrayList<>();
                List<LPPlayItem> sPlaylist = new ArrayList<>();
                for (LPPlayItem item : mixLists.getList()) {
                    // Items are split by item type, 2 going to albums and 1 to playlists. Null
                    // items, the father item itself and items of any other type are dropped.
                    if (item != null && !TextUtils.equals(item.getTrackId(), mFatherId)) {
                        if (item.getItemType() == 2) {
                            albums.add(item);
                            continue;
                        } else if (item.getItemType() == 1) {
                            sPlaylist.add(item);
                            continue;
                        }
                    }

                }
                albumLists.setList(albums);
                playlists.setList(sPlaylist);
            }

            // A page of father type 1 never shows albums and one of type 2 never shows playlists;
            // empty sections are left out as well.
            if (null != albumLists.getList() && !albumLists.getList().isEmpty() && mFatherType != 1) {
                playMusicList.add(albumLists);
            }
            if (null != playlists.getList() && !playlists.getList().isEmpty() && mFatherType != 2) {
                playMusicList.add(playlists);
            }
            // musicListCallback must be non-null on the call that completes the pair.
            musicListCallback.onSuccess(playMusicList);
        }
    }
}
