/*
 * Carries a source's model object inside a generic play item as a type key plus its JSON, so it
 * can sit in an LPPlayMusicList and be rebuilt later. NapsterSourceUtil.onItemClick calls
 * convertToRealItem on a list's first item and routes on the rebuilt type.
 */
package com.galsaza.action.lpmsdblib.bean.napster

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.MemberData
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.PopularTracks
import com.galsaza.model.rhapsody.Posts
import com.galsaza.model.rhapsody.Station
import com.galsaza.model.rhapsody.Tracks

class NapsterPlayItem : LPPlayItem() {
    /** 真实的item的类名 */
    var itemRealName: String? = null

    /** 真实的item的json */
    var realItemJson: String? = null

    /**
     * 将json转为真实的item对象
     */
    fun convertToRealItem(): Any? {
        // Each key equals the simple name of the class it parses into. A null or unknown key
        // yields null, which onItemClick ignores because its when has no else branch.
        val content = when (itemRealName) {
            "Tracks" -> {
                GsonUtils.fromJson(realItemJson, Tracks::class.java)
            }
            "PopularTracks" -> {
                GsonUtils.fromJson(realItemJson, PopularTracks::class.java)
            }
            "Station" -> {
                GsonUtils.fromJson(realItemJson, Station::class.java)
            }
            "Album" -> {
                GsonUtils.fromJson(realItemJson, Album::class.java)
            }
            "Posts" -> {
                GsonUtils.fromJson(realItemJson, Posts::class.java)
            }
            "Playlists" -> {
                GsonUtils.fromJson(realItemJson, Playlists::class.java)
            }
            "MemberData" -> {
                GsonUtils.fromJson(realItemJson, MemberData::class.java)
            }
            "Artist"  -> {
                GsonUtils.fromJson(realItemJson, Artist::class.java)
            }
            else -> null
        }
        return content
    }
}
