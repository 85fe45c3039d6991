/*
 * Holds one page of track search results, with limit, offset and total, and turns it into a play
 * list. covert2PlayMusicList builds a header from the caller's title and URL plus these counters,
 * then converts each track through SearchTracksItem.covert2PlayItem in list order.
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
 * 音轨Tracks
 **/
public class SearchTracksData extends QobuzBaseItem {

    public int limit = 0;

    public int offset = 0;

    public int total = 0;

    public List<SearchTracksItem> mTracksItemList = new ArrayList<>();

    /**
     * The account comes from the static QobuzAlbumLoader.getAccount at call time, and the header
     * type is 5 here. With total 230 and limit 50, the header reads "230" tracks and 50 per page;
     * offset is not used.
     */
    public LPPlayMusicList covert2PlayMusicList(String url, String title) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(QobuzAlbumLoader.getAccount());

        LPPlayHeader playHeader = new LPPlayHeader();
        playHeader.setHeadTitle(title);
        playHeader.setSearchUrl(url);
        playHeader.setMediaSource("Qobuz");
        playHeader.setTotalTracks(String.valueOf(total));
        playHeader.setHeadType(5);
        playHeader.setPerPage(limit);
        playMusicList.setHeader(playHeader);

        List<LPPlayItem> data = new ArrayList<>();

        // A null list, an empty list or null entries yield fewer items, never a null list.
        if (mTracksItemList != null && !mTracksItemList.isEmpty()) {
            for (SearchTracksItem item : mTracksItemList) {
                if (item != null) {
                    data.add(item.covert2PlayItem());
                }
            }
        }

        playMusicList.setList(data);

        return playMusicList;
    }
}
