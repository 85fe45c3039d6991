package com.galsaza.action.unifiedsearch.model

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

/**
 * One keyword's cached search pages, one list per result type. The type is the page index
 * the search used (the same number the list's header type carries).
 */
class UnifiedSearchResult {
    private val results = LinkedHashMap<Int, LPPlayMusicList>()

    /** Stores [list] under its header's type; a list without header or a null list is ignored. */
    fun setResultWithType(list: LPPlayMusicList?) {
        val type = list?.header?.headType ?: return
        results[type] = list
    }

    fun setResultWithType(type: Int, list: LPPlayMusicList?) {
        if (list == null) results.remove(type) else results[type] = list
    }

    fun getResultWithType(type: Int): LPPlayMusicList? = results[type]

    /** The radio result lists under the types their pages use: 3 artists, 4 stations, 7 shows, 8 episodes. */
    var artists: LPPlayMusicList?
        get() = results[3]
        set(value) = setResultWithType(3, value)

    var stations: LPPlayMusicList?
        get() = results[4]
        set(value) = setResultWithType(4, value)

    var shows: LPPlayMusicList?
        get() = results[7]
        set(value) = setResultWithType(7, value)

    var episodes: LPPlayMusicList?
        get() = results[8]
        set(value) = setResultWithType(8, value)

    /** Appends a further page to the list cached under its header's type. */
    fun loadMore(more: LPPlayMusicList?) {
        val type = more?.header?.headType ?: return
        loadMore(type, more)
    }

    /** Appends a further page's items to the list cached under [type] (or caches it as the first). */
    fun loadMore(type: Int, more: LPPlayMusicList?) {
        if (more == null) return
        val cached = results[type]
        if (cached == null) {
            results[type] = more
            return
        }
        val items = ArrayList(cached.list ?: emptyList())
        items.addAll(more.list ?: emptyList())
        cached.setList(items)
        if (more.header != null) cached.header = more.header
    }
}
