/*
 * Holds one page of playlist search results, with limit, offset and total, and turns it into a
 * play list. covert2PlayMusicList builds a header from the caller's title and URL plus these
 * counters, then converts each playlist through SearchPlaylistsItem.covert2PlayItem in list order.
 */
package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表
 **/
public class SearchPlaylistsData extends QobuzBaseItem {

    public int limit = 0;

    public int offset = 0;

    public int total = 0;

    public List<SearchPlaylistsItem> mPlaylistsItemsList = new ArrayList<>();

    /**
     * The account comes from the static QobuzAlbumLoader.getAccount at call time, and the header
     * type is 1 here. For total 60 and limit 25, the header carries "60" total tracks and 25 per
     * page; offset is left out.
     */
    public LPPlayMusicList covert2PlayMusicList(String url, String title) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(QobuzAlbumLoader.getAccount());

        LPPlayHeader playHeader = new LPPlayHeader();
        playHeader.setHeadTitle(title);
        playHeader.setSearchUrl(url);
        playHeader.setMediaSource("Qobuz");
        playHeader.setTotalTracks(String.valueOf(total));
        playHeader.setHeadType(1);
        playHeader.setPerPage(limit);
        playMusicList.setHeader(playHeader);

        List<LPPlayItem> data = new ArrayList<>();

        // A null or empty list, or null entries, give fewer items, never a null list.
        if (mPlaylistsItemsList != null && !mPlaylistsItemsList.isEmpty()) {
            for (SearchPlaylistsItem item : mPlaylistsItemsList) {
                if (item != null) {
                    data.add(item.covert2PlayItem());
                }
            }
        }

        playMusicList.setList(data);

        return playMusicList;
    }
}
