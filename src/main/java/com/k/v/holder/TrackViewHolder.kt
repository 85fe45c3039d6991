/*
 * Binds one SpotifyPlayItem track row: a title coloured by whether its id matches the currently
 * playing metadata, an optional description and subtitle, release and duration text, and a cover.
 * It wires three taps. The play button opens a popup for a cloned item. The add button builds a
 * one-item playlist under a copied header and hands it to the service's add-to-playlist dialog. A
 * tap on the row reports a clone to the callback and opens the detail page. For library episodes,
 * the play and add paths both attach URIs gathered from the bound playlist around the item's own
 * position.
 */
package com.k.v.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.teldalio.ui.ResourceIdsPrimary
import com.teldalio.ui.ColorIds
import com.teldalio.ui.ViewIds
import com.teldalio.ui.listener.PlayItemListener
import com.k.v.spotifyui.IntConfigA
import com.k.v.spotifyui.SpotifyListUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.LPRecyclerViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail
import com.zentalia.lpmsspotifyui.view.SpotifyPlayPopup

/**
 * Spotify单个音轨ViewHolder
 */
class TrackViewHolder(
    private val fragment: Fragment?,
    itemView: View,
    private val callback: PlayItemListener?
) : LPRecyclerViewHolder(itemView) {

    private var coverView: ImageView? = itemView.findViewById(ViewIds.trackCover)
    private var addButton: ImageView? = itemView.findViewById(ViewIds.trackAdd)
    private var titleView: TextView? = itemView.findViewById(ViewIds.trackTitle)
    private var subtitleView: TextView? = itemView.findViewById(ViewIds.trackSubtitle)
    private var descriptionView: TextView? = itemView.findViewById(ViewIds.trackDescription)
    private var durationView: TextView? = itemView.findViewById(ViewIds.trackDuration)
    private var iconView: ImageView? = itemView.findViewById(ViewIds.trackIcon)
    private var playButton: ImageView? = itemView.findViewById(ViewIds.trackPlay)
    private var imageConfig: ImageLoadConfig? = null

    /**
     * As in the grid holder, this init must stay below imageConfig's declaration, or the null
     * initializer would replace the built config.
     */
    init {
        setupImageConfig()
    }

    /**
     * 配置图片加载配置
     */
    private fun setupImageConfig() {
        // The placeholder colour is also used as the error image, so a failed load looks the same
        // as a pending one.
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setSkipMemoryCache(false)
            .setCrossFade(true)
            .setPlaceHolderResId(ColorIds.trackPlaceholder)
            .setErrorResId(ColorIds.trackPlaceholder)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    override fun bind(musicList: LPPlayMusicList?, position: Int) {
        // A null playlist, a null item list or an item that is not a SpotifyPlayItem leaves every
        // view and listener from the previous bind untouched.
        musicList?.let { list ->
            list.list?.get(position)?.let { spotifyItem ->
                if (spotifyItem is SpotifyPlayItem) {
                    // 设置标题并检查播放状态
                    titleView?.run {
                        text = spotifyItem.trackName
                        // 如果当前播放的是这首歌，使用高亮颜色
                        if (!TextUtils.isEmpty(spotifyItem.trackId) && !TextUtils.isEmpty(MusicManager.metaData) &&
                            spotifyItem.trackId.equals(MusicManager.metaData, true)
                        ) {
                            // The match ignores case and needs both values non-empty. For example,
                            // trackId "abc" with metadata "ABC" gets the playing colour, while an
                            // empty trackId always gets the normal colour.
                            setTextColor(
                                MusicManager.resources.getColor(
                                    ResourceIdsPrimary.playingColor
                                )
                            )
                        } else {
                            // The colour is set in both branches so a recycled row does not keep
                            // the highlight from an earlier track.
                            setTextColor(
                                MusicManager.resources.getColor(
                                    ResourceIdsPrimary.normalColor
                                )
                            )
                        }
                    }
                    // 设置描述
                    if (TextUtils.isEmpty(spotifyItem.description)) {
                        descriptionView?.visibility = View.GONE
                    } else {
                        // Text is set only when the view is shown, so a hidden view can still hold
                        // an older row's text.
                        descriptionView?.visibility = View.VISIBLE
                        descriptionView?.text = spotifyItem.description
                    }
                    // 设置副标题
                    if (TextUtils.isEmpty(spotifyItem.subTitle)) {
                        subtitleView?.visibility = View.GONE
                    } else {
                        subtitleView?.let {
                            it.visibility = View.VISIBLE
                            it.text = spotifyItem.subTitle
                        }
                    }
                    // 设置发布日期与时长
                    durationView?.text = SpotifyListUtils.formatReleaseInfo(
                        spotifyItem.releaseDate,
                        spotifyItem.trackDuration,
                        true
                    )
                    // 加载封面图片
                    GlideImageLoader2.loadImage(
                        MusicManager.context,
                        coverView,
                        spotifyItem.trackImage,
                        imageConfig,
                        null
                    )
                    // 播放按钮点击事件
                    playButton?.setOnClickListener {
                        // The popup's first five entries are shown; the rest
                        // stay hidden.
                        val popupConfig = IntConfigA().apply {
                            value1 = View.VISIBLE
                            value2 = View.VISIBLE
                            value3 = View.VISIBLE
                            value4 = View.VISIBLE
                            value5 = View.VISIBLE
                        }
                        // The popup gets a clone, so the episode URIs below are set on the copy
                        // and the bound item is not changed.
                        val clonedItem = spotifyItem.cloneItem()
                        // 为播客剧集设置URIs
                        spotifyItem.fatherItem?.let {
                            if (it.isYourLibraryEpisode) {
                                clonedItem.playUris =
                                    SpotifyListUtils.getUrisNearIndex(
                                        list,
                                        spotifyItem.position
                                    )
                            }
                        }
                        // 显示弹窗
                        SpotifyPlayPopup.show(
                            fragment, clonedItem, popupConfig, callback
                        )
                    }

                    // 添加到播放列表按钮点击事件
                    addButton?.setOnClickListener {
                        // Only a SpotifyHeader leads to the dialog; a null header or a header of
                        // another type makes this tap do nothing.
                        list.header?.let { header ->
                            if (header is SpotifyHeader) {
                                val playlist = LPPlayMusicList()
                                // The one-item playlist keeps the bound list's account so the
                                // dialog works under the same account.
                                playlist.setAccount(list.account)
                                // The title is prefixed on a copy of the header, so the shown
                                // list's header keeps its own title however often this is tapped.
                                val clonedHeader = header.cloneHeader()
                                // The title is prefixed only when MusicManager.ready is true and
                                // the original title is non-empty; for example, track "Song" under
                                // header "Mix" gives "Song-Mix".
                                if (MusicManager.ready) {
                                    if (!TextUtils.isEmpty(
                                            header.headTitle
                                        )
                                    ) clonedHeader.headTitle =
                                        spotifyItem.trackName + "-" + clonedHeader.headTitle
                                }
                                playlist.header = clonedHeader
                                // index holds the item's own position, although the new list holds
                                // only this single item.
                                playlist.index = spotifyItem.position
                                val items: MutableList<LPPlayItem> = ArrayList()
                                val clonedItem = spotifyItem.cloneItem()
                                // Episode URIs are gathered the same way as for the play button,
                                // again onto a clone.
                                spotifyItem.fatherItem?.let {
                                    if (it.isYourLibraryEpisode) {
                                        clonedItem.playUris =
                                            SpotifyListUtils.getUrisNearIndex(
                                                list,
                                                spotifyItem.position
                                            )
                                    }
                                }
                                items.add(clonedItem)
                                playlist.list = items
                                // If the service is null the tap does nothing, and the activity
                                // passed is null whenever the fragment is null.
                                MusicManager.service?.addToPlaylistDialog(
                                    fragment?.getActivity(),
                                    playlist,
                                    spotifyItem.trackId
                                )
                            }
                        }
                    }
                    itemView.setOnClickListener {
                        // The callback and the detail page each get a separate clone of the item.
                        callback?.onItemAdded(spotifyItem.cloneItem())
                        FragmentUtils.replaceFragment(fragment, FragSpotifyDetail(spotifyItem.cloneItem()), true)
                    }
                }
            }
        }
    }

    fun getFragment(): Fragment? {
        return fragment
    }

    fun getCallback(): PlayItemListener? {
        return callback
    }
}
