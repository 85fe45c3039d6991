/*
 * Maps vTuner search results to a station-type LPPlayMusicList that carries the account held by
 * the shared VTunerTokerItem instance, returning null only when the input list is null.
 */
package com.galsaza.action.unifiedsearch.convert

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.model.vtuner.VTunerBaseItem
import com.galsaza.model.vtuner.VTunerStationItem
import com.galsaza.model.vtuner.VTunerTokerItem

object VTunerConverter {

    fun convert(searchItem: SearchParams, items: List<VTunerBaseItem?>?): LPPlayMusicList? {
        if (items == null) {
            return null
        }
        val result = LPPlayMusicList()
        val vTunerTokerItem: VTunerTokerItem = VTunerTokerItem.getInstance()
        result.setAccount(vTunerTokerItem.getAccount())

        val header = LPPlayHeader()
        header.headTitle = searchItem.keywords
        header.mediaSource = "vTuner"
        header.mediaType = "STATION-NETWORK"
        // headType is fixed at 4, the same page index VTunerSearchProvider requires before it
        // searches.
        header.headType = 4
        result.setHeader(header)

        val list: MutableList<LPPlayItem?> = ArrayList()
        // Only VTunerStationItem entries are converted; nulls and other VTunerBaseItem subtypes
        // are dropped.
        for (element in items) {
            if (element is VTunerStationItem) {
                list.add((element as VTunerStationItem).covert2PlayItem())
            }
        }

        result.setList(list)
        return result
    }
}
