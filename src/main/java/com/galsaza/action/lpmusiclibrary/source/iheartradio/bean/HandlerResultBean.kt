/*
 * Counts finished favorite-station lookups and, once enough have arrived, builds an iHeartRadio
 * station list and passes it to the caller's callback. Each instance keeps its own count, shared
 * by every call to it.
 */
package com.galsaza.action.lpmusiclibrary.source.iheartradio.bean

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.iheart.endpoints.IHeartRadioApi as IHeartRadioApiManager
import com.galsaza.action.lpmusiclibrary.callback.LibraryCallback
import com.galsaza.model.newiheartradio.model.FavoriteItem

class HandlerResultBean {
    private var mCount = 0

    // Delivers the stations once this has been called totalSize times
    @Synchronized
    fun handler( list: List<FavoriteItem>?,  totalSize: Int, callback: LibraryCallback) {
        // mCount is never reset. With totalSize 3, calls 1 and 2 return quietly, call 3 delivers,
        // and a fourth call delivers again; a totalSize of 0 or less delivers on the first call.
        mCount++
        if (mCount >= totalSize) {
            val bean = LPPlayMusicList()
            bean.account = IHeartRadioApiManager.createLpAccount()
            val header = LPPlayHeader()
            header.headTitle = "iHeartRadio My Stations"
            header.mediaSource = "iHeartRadio"
            header.mediaType = "SONGLIST-NETWORK"
            header.headType = 4
            bean.header = header
            val itemList: MutableList<LPPlayItem> = ArrayList()
            // Only the list given to the delivering call is used; a null list yields an empty
            // station list.
            list?.let {
                for (temp in it) {
                    itemList.add(temp.toPlayItem())
                }
            }
            bean.list = itemList
            callback.onSuccess(bean)
        }
    }
}
