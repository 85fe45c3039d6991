/*
 * Wraps a model object from one streaming source inside a generic play item by storing its type
 * key in itemRealName and its JSON in realItemJson. The producer must write both fields as a
 * matching pair. convertToRealItem later turns that pair back into a typed model through
 * GsonUtils.
 */
package com.galsaza.action.lpmsdblib.bean.iheartradio

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.galsaza.model.newiheartradio.model.CustomRadio
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.galsaza.model.newiheartradio.model.ForYouItem
import com.galsaza.model.newiheartradio.model.LiveRadioItem
import com.galsaza.model.newiheartradio.model.RecentItem
import com.galsaza.model.newiheartradio.model.SearchArtistItem
import com.galsaza.model.newiheartradio.model.SearchPodcastItem
import com.galsaza.model.newiheartradio.model.SearchSongItem
import com.galsaza.model.newiheartradio.model.SearchStationItem

class LPiHeartPlayItem : LPPlayItem() {
    /** 真实的item的类名 */
    var itemRealName: String? = null

    /** 真实的item的json */
    var realItemJson: String? = null
    var isRadio = false
    /**
     * Returns the fixed value 1 for every item, whatever model it wraps.
     */
    override fun getStepType(): Int {
        return 1
    }

    /**
     * 将json转为真实的item对象
     */
    fun convertToRealItem(): Any? {
        // Picks the target class by an exact, case-sensitive key. A null or unknown key gives null
        // without any parsing, so callers must check the result's type with is before using it.
        val content = when (itemRealName) {
            "ForYouItem" -> {
                GsonUtils.fromJson(realItemJson, ForYouItem::class.java)
            }
            "SearchPodcastItem" -> {
                GsonUtils.fromJson(realItemJson, SearchPodcastItem::class.java)
            }
            "RecentItem" -> {
                GsonUtils.fromJson(realItemJson, RecentItem::class.java)
            }
            "SearchSongItem" -> {
                GsonUtils.fromJson(realItemJson, SearchSongItem::class.java)
            }
            "LiveRadio" -> {
                // The key here is "LiveRadio" while the class is LiveRadioItem, so producers must
                // store this exact key and not the class's simple name.
                GsonUtils.fromJson(realItemJson, LiveRadioItem::class.java)
            }
            "SearchStationItem" -> {
                GsonUtils.fromJson(realItemJson, SearchStationItem::class.java)
            }
            "CustomRadio" -> {
                GsonUtils.fromJson(realItemJson, CustomRadio::class.java)
            }
            "FavoriteItem" -> {
                GsonUtils.fromJson(realItemJson, FavoriteItem::class.java)
            }
            "SearchArtistItem" -> {
                GsonUtils.fromJson(realItemJson, SearchArtistItem::class.java)
            }
            else -> null
        }
        return content
    }
}
