/*
 * Holds one page of album search results, with the paging counters limit, offset and total, and
 * turns it into a play list. covert2PlayMusicList builds a header from the caller's title and URL
 * plus these counters, then converts each album entry through SearchAlbumsItem.covert2PlayItem and
 * attaches the results in list order.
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
 * 专辑Albums
 **/
public class SearchAlbumsData extends QobuzBaseItem {

    public int limit = 0;

    public int offset = 0;

    public int total = 0;

    public List<SearchAlbumsItem> mAlbumItemsList = new ArrayList<>();

    /**
     * The account is read from the static QobuzAlbumLoader.getAccount at call time. For total 137
     * and limit 20, the header gets total tracks "137" and 20 per page. Offset is not passed on,
     * and the header type is 2 for albums.
     */
    public LPPlayMusicList covert2PlayMusicList(String url, String title) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(QobuzAlbumLoader.getAccount());

        LPPlayHeader playHeader = new LPPlayHeader();
        playHeader.setHeadTitle(title);
        playHeader.setSearchUrl(url);
        playHeader.setMediaSource("Qobuz");
        playHeader.setTotalTracks(String.valueOf(total));
        playHeader.setHeadType(2);
        playHeader.setPerPage(limit);
        playMusicList.setHeader(playHeader);

        List<LPPlayItem> data = new ArrayList<>();

        // A null or empty list, or a null entry, only yields fewer items. The list handed to
        // setList is never null.
        if (mAlbumItemsList != null && !mAlbumItemsList.isEmpty()) {
            for (SearchAlbumsItem item : mAlbumItemsList) {
                if (item != null) {
                    data.add(item.covert2PlayItem());
                }
            }
        }

        playMusicList.setList(data);

        return playMusicList;
    }
}
