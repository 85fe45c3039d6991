/*
 * Converts Rhapsody search objects into an LPPlayMusicList whose header is a NapsterPlayHeader,
 * titled with the keywords and typed by the page index. The searchType string decides which model
 * class is accepted, and each matching object becomes a play item through its covert2PlayItem. A
 * result is always returned, with an empty list when objs is null.
 */
package com.galsaza.action.unifiedsearch.convert

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayHeader
import com.galsaza.action.rhapsody.RhapsodyService
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.Tracks

object RhapsodyConverter {

    fun convert(searchItem: SearchParams, searchType: String, objs: List<Any?>?): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.setAccount(RhapsodyService.getAccount())

        // The header is declared as LPPlayHeader but created as NapsterPlayHeader, so receivers
        // get the subclass instance.
        val header: LPPlayHeader = NapsterPlayHeader()
        header.headTitle = searchItem.keywords
        header.mediaSource = "Rhapsody"
        header.mediaType = "SONGLIST-NETWORK"
        header.headType = searchItem.pageIndex

        musicList.setHeader(header)
        val list: MutableList<LPPlayItem?> = ArrayList()
        if (objs != null) {
            for (obj in objs) {
                // Only objects matching the requested type are kept: with searchType "album", any
                // Artist or Tracks objects in objs are skipped. A searchType outside the four
                // listed values yields an empty list.
                when (searchType) {
                    "artist" -> {
                        if (obj is Artist) {
                            list.add((obj as Artist).covert2PlayItem())
                        }
                    }

                    "album" -> {
                        if (obj is Album) {
                            list.add((obj as Album).covert2PlayItem())
                        }
                    }

                    "track" -> {
                        if (obj is Tracks) {
                            list.add((obj as Tracks).covert2PlayItem())
                        }
                    }

                    "playlist" -> {
                        if (obj is Playlists) {
                            list.add((obj as Playlists).covert2PlayItem())
                        }
                    }
                }
            }
        }
        musicList.setList(list)
        return musicList
    }
}
