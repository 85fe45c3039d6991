/*
 * SearchItem is one row of a sectioned search list: either a section header, marked by a non-empty
 * headerTitle, or a playable track whose fields are copied from an LPPlayItem and its music list.
 * The secondary constructor fills those fields, and covert2LPPlayMusicList turns a row back into a
 * one-item list for playback.
 */
package com.galsaza.view.pagesmsccontent.search.model

import com.chad.library.adapter.base.entity.SectionEntity
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList

data class SearchItem(
        var source: String? = "",
        var albumName: String? = "",
        var artistId: String? = "",
        var trackArtist: String? = "",
        var trackId: String? = "",
        var trackImage: String? = "",
        var trackName: String? = "",
        var trackUrl: String? = "",
        var playItem: LPPlayItem? = null,
        var playHeader: LPPlayHeader? = null,
        var lpAccount: LPAccount? = null,
        @Transient var musicList: LPPlayMusicList? = null,
        var searchType: Int? = null,
        var isSelected: Boolean = false,
        var playIndex: Int = 0,
        var headerType: String? = "",
        var headerTitle: String? = "",
        var headerPinyin: String? = "",
        var headerIcon: Int? = 0,
        var nasCacheResult: List<SearchItem>? = null

):SectionEntity {
    /**
     * The arguments are positional, so index lands in playIndex; a null musicList leaves
     * playHeader and lpAccount null.
     */
    constructor(
            source: String,
            index: Int,
            musicList: LPPlayMusicList?,  item: LPPlayItem) : this(
            source,item.albumName, item.artistId, item.trackArtist, item.trackId, item.trackImage, item.trackName, item.trackUrl,item,musicList?.header,musicList?.account,musicList,index

    )

    /**
     * The header object held in playHeader is the one changed here, so its headType becomes
     * searchType, or 0 when searchType is null.
     */
    fun covert2LPPlayMusicList(): LPPlayMusicList {
        return LPPlayMusicList().apply {
            list = listOf(playItem)
            header = playHeader
            header.headType = searchType ?: 0
            account = lpAccount
            this.index = playIndex
        }
    }

    /**
     * A null or empty headerTitle makes a normal row.
     */
    override val isHeader: Boolean get() {
        return headerTitle?.isNotEmpty() ?: false
    }

    /**
     * Headers always report -99; for example, a track row with null searchType reports 5.
     */
    override val itemType: Int get() {
        return if (isHeader) {
            -99
        } else {
            //如果有指定的searchType 则用searchType的值，否则用默认类型
            searchType ?: 5
        }
    }

    fun getStepType(): Int {
        return playItem?.stepType ?: 0
    }

    /**
     * Amazon items count as see-more rows when itemType is 0, TuneIn items decide by their own
     * check, and any other item type gives false.
     */
    fun isSeeMore(): Boolean {
        return when (playItem) {
            is AmazonPlayItem -> {
                (playItem as AmazonPlayItem).itemType == 0
            }
            is TuneInPlayItem -> {
                (playItem as TuneInPlayItem).isSeeMoreItem()
            }
            else -> {
                false
            }
        }
    }
}
