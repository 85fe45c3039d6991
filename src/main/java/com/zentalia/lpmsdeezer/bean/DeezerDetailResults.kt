/*
 * Collects the lists that several detail requests return. Once as many results have arrived as
 * keys were registered, it hands them to the callback as one combined list. The methods are
 * synchronized, so results arriving on different threads update the counter and the map one at a
 * time.
 */
package com.zentalia.lpmsdeezer.bean

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.k.deezer.callback.PlayItemCallback

class DeezerDetailResults {
    /**
     * LinkedHashMap keeps sections in the order addItem registered them; a result stored under its
     * father item's track name replaces that placeholder in place.
     */
    private val results: MutableMap<String, LPPlayMusicList> = LinkedHashMap<String, LPPlayMusicList>()
    private var trackMusicList: LPPlayMusicList? = null
    var mixMusicList: LPPlayMusicList? = null

    private var resultsCount = 0

    @Synchronized
    fun addItem(key: String) {
        results.put(key, LPPlayMusicList())
    }

    @Synchronized
    fun handlerResult(
        lpPlayMusicList: LPPlayMusicList?,
        back: PlayItemCallback?
    ) {
        resultsCount++
        if (lpPlayMusicList != null && lpPlayMusicList.header != null && lpPlayMusicList.header is LPDeezerHeader) {
            val fatherItem = (lpPlayMusicList.header as LPDeezerHeader).getFatherItem()
            if (fatherItem != null) {
                if (fatherItem.isContentTracks) {
                    this.trackMusicList = lpPlayMusicList
                } else {
                    try {
                        results.put(
                            fatherItem.trackName,
                            lpPlayMusicList
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // For example, after addItem("A") and addItem("B") the second result triggers this; the
        // output is the mix list, then the track list cut to its first 10 entries, then each
        // stored list that has a header, so placeholders that never got a result are dropped.
        if (resultsCount >= results.size) {
            val list: MutableList<LPPlayMusicList?> = ArrayList<LPPlayMusicList?>()
            if (mixMusicList != null) {
                list.add(mixMusicList)
            }
            trackMusicList?.let {
                it.list = it.list?.take(10)
                list.add(it)
            }
            for (entry in results.entries) {
                if (entry.value.header != null) {
                    list.add(entry.value)
                }
            }
            back?.onSuccess(list.filterNotNull())
        }
    }
}
