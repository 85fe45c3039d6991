/*
 * Holds one page of artist search results, with limit, offset and total, and turns it into a play
 * list. covert2PlayMusicList builds a header from the caller's title and URL plus these counters,
 * then converts each artist through SearchArtistsItem.covert2PlayItem in list order.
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
 * 艺术家artistlists
 */
public class SearchArtistsData extends QobuzBaseItem {

    public int limit = 0;

    public int offset = 0;

    public int total = 0;

    public List<SearchArtistsItem> mArtistsItemList = new ArrayList<>();

    /**
     * The account comes from the static QobuzAlbumLoader.getAccount at call time. The header type
     * is 3 here, versus 2 for albums. For total 45 and limit 10, the header shows total tracks
     * "45" and 10 per page; offset is not passed on.
     */
    public LPPlayMusicList covert2PlayMusicList(String url, String title) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(QobuzAlbumLoader.getAccount());

        LPPlayHeader playHeader = new LPPlayHeader();
        playHeader.setHeadTitle(title);
        playHeader.setSearchUrl(url);
        playHeader.setMediaSource("Qobuz");
        playHeader.setTotalTracks(String.valueOf(total));
        playHeader.setHeadType(3);
        playHeader.setPerPage(limit);
        playMusicList.setHeader(playHeader);

        List<LPPlayItem> data = new ArrayList<>();

        // A null list, an empty list or null entries only shorten the result. The list given to
        // setList is never null.
        if (mArtistsItemList != null && !mArtistsItemList.isEmpty()) {
            for (SearchArtistsItem item : mArtistsItemList) {
                if (item != null) {
                    data.add(item.covert2PlayItem());
                }
            }
        }

        playMusicList.setList(data);

        return playMusicList;
    }
}
