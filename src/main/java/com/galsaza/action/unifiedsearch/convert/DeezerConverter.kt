/*
 * Turns a Deezer search response into an LPPlayMusicList that carries the Deezer account, a header
 * built from the keyword and request URL, and one DeezerPlayItem per convertible entry. It returns
 * null when the entry, its content, or its entry list is null or empty, so callers must handle a
 * missing result rather than an empty list.
 */
package com.galsaza.action.unifiedsearch.convert

import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.deezer.DeezerRepository
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.model.deezer.DeezerEntry

object DeezerConverter {

    fun convert(
        keyword: String?,
        entry: DeezerEntry?,
        headType: Int
    ): LPPlayMusicList? {
        if (entry == null || entry.content == null) {
            return null
        }
        val contentEntries = entry.content.entries
        if (!contentEntries.isNullOrEmpty()) {
            val result = LPPlayMusicList()
            val account: LPAccount = DeezerRepository.buildAccount()
            result.setAccount(account)

            val header = LPPlayHeader()
            header.headTitle = keyword
            header.mediaSource = "Deezer"
            header.mediaType = "SONGLIST-LOCAL"
            header.searchUrl = entry.url
            header.headType = headType
            result.setHeader(header)

            // headType 5 passes 1 to covert2DeezerPlayItem and any other type passes 2; a headType
            // of 3, for example, passes 2.
            val trackId = if (headType == 5) 1 else 2
            val list: MutableList<DeezerPlayItem?> = ArrayList()

            for (item in entry.content.entries) {
                // Null entries, and entries whose conversion returns null, are dropped, so the
                // list may be shorter than the response.
                if (item != null) {
                    val p = item.covert2DeezerPlayItem(trackId)
                    if (p != null) {
                        list.add(p)
                    }
                }
            }

            result.setList(list)

            return result
        }

        return null
    }
}
