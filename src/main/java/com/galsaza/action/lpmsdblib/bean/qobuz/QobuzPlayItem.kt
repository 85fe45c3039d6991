/*
 * Carries a model object from one music source inside a generic play item as a type key and its
 * JSON, and rebuilds it as AlbumInfo. convertToAlbum picks the Gson target from itemRealName, so
 * the producer must write both fields together. playlistTrackId travels alongside as an extra
 * nullable id.
 */
package com.galsaza.action.lpmsdblib.bean.qobuz

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.galsaza.model.AlbumInfo
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem
import com.galsaza.model.qobuz.search.SearchAlbumsItem
import com.galsaza.model.qobuz.search.SearchArtistsItem
import com.galsaza.model.qobuz.search.SearchPlaylistsItem
import com.galsaza.model.qobuz.search.SearchTracksItem

class QobuzPlayItem : LPPlayItem() {
    /** 真实的item的类名 */
    var itemRealName: String? = null

    /** 真实的item的json */
    var realItemJson: String? = null

    var playlistTrackId:String? = null
    /**
     * 将json转为真实的item对象
     */
    fun convertToAlbum(): AlbumInfo? {
        // Each parsed class is returned as AlbumInfo?, so every listed type must be usable as
        // AlbumInfo for this to compile; adding a key means adding a class with that supertype.
        // Keys match simple class names exactly, e.g. "SearchTracksItem" parses into
        // SearchTracksItem. A null or unknown key gives null without parsing.
        val content = when (itemRealName) {
            "SearchTracksItem"->{
                GsonUtils.fromJson(realItemJson, SearchTracksItem::class.java)
            }
            "PlaylistDetailItem" -> {
                GsonUtils.fromJson(realItemJson, PlaylistDetailItem::class.java)
            }
            "QobuzPurchasesTrackItem" -> {
                GsonUtils.fromJson(realItemJson, QobuzPurchasesTrackItem::class.java)
            }
            "QobuzPlaylistItem" -> {
                GsonUtils.fromJson(realItemJson, QobuzPlaylistItem::class.java)
            }
            "NewReleaseDetailTracks" -> {
                GsonUtils.fromJson(realItemJson, NewReleaseDetailTracks::class.java)
            }
            "QobuzNewReleasesItem" -> {
                GsonUtils.fromJson(realItemJson, QobuzNewReleasesItem::class.java)
            }
            "SearchArtistsItem" -> {
                GsonUtils.fromJson(realItemJson, SearchArtistsItem::class.java)
            }
            "SearchAlbumsItem" -> {
                GsonUtils.fromJson(realItemJson, SearchAlbumsItem::class.java)
            }
            "SearchPlaylistsItem" -> {
                GsonUtils.fromJson(realItemJson, SearchPlaylistsItem::class.java)
            }
            else -> null
        }
        return content
    }
}
