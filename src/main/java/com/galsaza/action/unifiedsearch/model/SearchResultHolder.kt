/*
 * Groups a search keyword with a music list and next-page token, both nullable.
 */
package com.galsaza.action.unifiedsearch.model

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

class SearchResultHolder {
    var musicList: LPPlayMusicList? = LPPlayMusicList()
    var keyword: String = ""
    var nextPageToken: String? = ""


}
