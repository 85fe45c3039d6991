/*
 * Builds an iHeartRadio LPPlayMusicList from a mixed list of search results. It adds the account
 * and a keyword header, then converts each station, artist, podcast or song item with that item's
 * own toPlayItem. Only a null input gives null; an empty list yields a result whose list is empty.
 */
package com.galsaza.action.unifiedsearch.convert

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.iheart.endpoints.IHeartRadioApi
import com.galsaza.model.newiheartradio.model.SearchArtistItem
import com.galsaza.model.newiheartradio.model.SearchPodcastItem
import com.galsaza.model.newiheartradio.model.SearchSongItem
import com.galsaza.model.newiheartradio.model.SearchStationItem

object IHeartRadioConverter {

    fun convert(keywords: String, items: List<Any?>?): LPPlayMusicList? {
        if (items == null) {
            return null
        } else {
            val result = LPPlayMusicList()
            result.setAccount(IHeartRadioApi.createLpAccount())

            val header = LPPlayHeader()
            header.headTitle = keywords
            header.mediaSource = "iHeartRadio"
            header.mediaType = "SONGLIST-NETWORK"
            result.setHeader(header)

            val list: MutableList<LPPlayItem?> = ArrayList()

            // Each recognised item overwrites headType, so the last one decides it: a list of a
            // station followed by a song ends with 5. Items of any other class are skipped without
            // changing it, and if none is recognised headType keeps whatever LPPlayHeader starts
            // with.
            for (item in items) {
                if (item is SearchStationItem) {
                    header.headType = 4
                    list.add((item as SearchStationItem).toPlayItem())
                } else if (item is SearchArtistItem) {
                    header.headType = 3
                    list.add((item as SearchArtistItem).toPlayItem())
                } else if (item is SearchPodcastItem) {
                    header.headType = 6
                    list.add((item as SearchPodcastItem).toPlayItem())
                } else if (item is SearchSongItem) {
                    header.headType = 5
                    list.add((item as SearchSongItem).toPlayItem())
                }
            }

            result.setList(list)

            return result
        }
    }
}
