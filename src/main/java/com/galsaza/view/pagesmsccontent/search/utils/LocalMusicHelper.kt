/*
 * Wraps the search history kept by FavoriteDirectoryManager: it adds, removes and clears entries,
 * and reads them back filtered by which music sources are enabled.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.action.history.FavoriteDirectoryManager
import com.galsaza.model.local_music.MusicServiceConfig

object LocalMusicHelper {
    fun addItem(item: LPPlayMusicList?) {
        FavoriteDirectoryManager.getInstance().addToSearchHistory(item)
    }

    fun removeItem(item: LPPlayMusicList?) {
        FavoriteDirectoryManager.getInstance().removeFromSearchHistory(item)
    }

    fun clearItems() {
        FavoriteDirectoryManager.getInstance().clearSearchHistory()
    }

    /**
     * Loads the main service items once and checks each history entry's source against them,
     * returning a fresh list; a null history or item list yields an empty list.
     */
    fun getItems(): List<ContentBean> {
        val contents = mutableListOf<ContentBean>()
        val results = MusicServiceConfig.loadMainItems(MusicManager.context)
        val favorites = FavoriteDirectoryManager.getInstance().searchHistory
        favorites?.items?.forEach {
            if (!MusicServiceConfig.isSourceDisabled(it.source, results)) {
                contents.add(it)
            }
        }
        return contents
    }
}
