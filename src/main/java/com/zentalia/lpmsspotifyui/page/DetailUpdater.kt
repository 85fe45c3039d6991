/*
 * Builds the header of a Spotify detail page for one play item when run as a Runnable. For library
 * episodes, podcast shows, podcast episodes and item types 1, 2 and 3, it creates a
 * SpotifyDetailHeaderView, adds it to the detail's wrap adapter and attaches the more, play and
 * sort click handlers. Any other item only gets its track name as the page title. The handlers
 * read the detail's adapter at click time, so they act on whatever data is loaded when the user
 * taps. The header lines and title lines use null-safe calls, so if the detail's views or adapters
 * are not set yet those steps are skipped.
 */
package com.zentalia.lpmsspotifyui.page

import android.view.View
import com.spotify.sdk.SpotifyManager
import com.k.state.MusicManager
import com.k.v.spotifyui.IntConfigA
import com.k.v.spotifyui.IntConfigB
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsspotify.bean.AddToPlaylistTracksBean
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.view.SourceChooserDialog
import com.zentalia.lpmsspotifyui.view.SpotifyDetailHeaderView
import com.zentalia.lpmsspotifyui.view.SpotifyPlayPopup

class DetailUpdater constructor(
    private val item: SpotifyPlayItem,
    private val detail: FragSpotifyDetail
) : Runnable {
    override fun run() {
        // The header is built when any podcast or library-episode flag is set or the item type is
        // 1, 2 or 3.
        if (item.isYourLibraryEpisode() ||
            item.isPodcastShow() ||
            item.isPodcastEpisode() ||
            arrayOf(2, 3, 1)
                .contains(item.getItemType())
        ) {
            if (item.isPodcastEpisode()) {
                // Podcast episodes end the list's refresh state here, passing 0 as the item count.
                detail.recyclerView?.refreshComplete(0)
            }
            if (item.isYourLibraryEpisode()) {
                detail.titleView?.text = item.getTrackName()
            }
            // The header is stored on the detail first because every listener below is attached
            // through detail.headerView.
            detail.headerView = SpotifyDetailHeaderView(item, detail)
            detail.wrapAdapter?.addHeaderView(detail.headerView)
            // 更多按钮事件
            detail.headerView?.setOnMoreClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Podcast episodes and types 1 and 2 open the popup, while every other header
                    // item (shows, library episodes, type 3) toggles like instead.
                    if (item.isPodcastEpisode() || item.getItemType() == 1 ||
                        item.getItemType() == 2
                    ) {
                        // Only the fields set below become VISIBLE, and the rest keep the config's
                        // defaults.
                        val intConfig = IntConfigA()
                        intConfig.value4 = View.VISIBLE
                        if (item.getItemType() == 2) {
                            intConfig.value5 = View.VISIBLE
                            intConfig.value9 = View.VISIBLE
                            // 收集当前列表中曲目的 uri
                            val tracksBean = AddToPlaylistTracksBean()
                            val urisList = ArrayList<String>()
                            // Only the first list in the adapter data is read, and entries that
                            // are not SpotifyPlayItem are skipped. For example, 3 tracks plus 1
                            // other entry yield 3 uris, and no data yields an empty list.
                            detail.adapter?.getData()?.firstOrNull()
                                ?.getList()?.forEach {
                                    if (it is SpotifyPlayItem) {
                                        urisList.add(it.getUri())
                                    }
                                }
                            tracksBean.setUris(urisList)
                            // The uris are attached to the same item that is passed to the popup
                            // on the next step.
                            item.setAddToPlaylistItems(tracksBean)
                        } else if (item.isPodcastEpisode()) {
                            intConfig.value5 = View.VISIBLE
                            intConfig.value6 = View.VISIBLE
                            intConfig.value2 = View.VISIBLE
                        }

                        SpotifyPlayPopup.show(detail, item, intConfig, detail.listener)
                    } else {
                        detail.headerView?.likeOrUnlike()
                    }
                }
            })
            // 播放当前
            detail.headerView?.setOnPlayClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val list = LPPlayMusicList()
                    list.setAccount(SpotifyManager.getAccount())

                    // If the adapter header is missing or not a SpotifyHeader, a new SpotifyHeader
                    // is used. Either way, title, source, id and type are then set from this item.
                    val adapterHeader = detail.adapter?.getHeader()
                    val header =
                        if (adapterHeader is SpotifyHeader) {
                            adapterHeader.cloneHeader()
                        } else {
                            SpotifyHeader()
                        }
                    header.setHeadTitle(item.getTrackName())
                    header.setMediaSource("ZentaliaSpotify")
                    header.setHeadId(item.getTrackId())
                    header.setHeadType(item.getItemType())
                    list.setHeader(header)

                    // The start index is 1 for a library episode. A podcast episode uses its own
                    // position when its father is a library episode, a podcast show or type 1, and
                    // uses 1 otherwise. Every other item uses -1. For example, an episode at
                    // position 4 under a show gives 4.
                    list.setIndex(
                        if (item.isYourLibraryEpisode()) {
                            1
                        } else if (item.isPodcastEpisode()) {
                            if (item.getFatherItem().isYourLibraryEpisode() ||
                                item.getFatherItem().isPodcastShow()
                            ) {
                                item.getPosition()
                            } else if (item.getFatherItem().getItemType() == 1) {
                                item.getPosition()
                            } else {
                                1
                            }
                        } else {
                            -1
                        }
                    )
                    // The list always holds one entry: the episode itself, or the adapter's first
                    // Spotify item, which may be null.
                    list.setList(
                        arrayListOf(
                            if (item.isPodcastEpisode()) {
                                item
                            } else {
                                detail.adapter?.getFirstSpotifyItem()
                            }
                        )
                    )
                    // The third argument is the first track id only for library episodes, and an
                    // empty string otherwise.
                    MusicManager.service?.addToPlaylistDialog(
                        detail.activity,
                        list,
                        if (item.isYourLibraryEpisode()) {
                            detail.adapter?.getFirstSpotifyItem()?.getTrackId()
                        } else {
                            ""
                        }
                    )
                }
            })
            // Sort opens the source chooser with the episodes-order key and two visible config
            // fields.
            detail.headerView?.setOnSortClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intConfig = IntConfigB()
                    intConfig.value8 = View.VISIBLE
                    intConfig.value9 = View.VISIBLE
                    SourceChooserDialog.show(
                        detail,
                        "spotify_show_episodes_order",
                        intConfig,
                        detail.listener
                    )
                }
            })
        } else {
            // Items outside the header cases only get their track name as the title.
            detail.titleView?.text = item.getTrackName()
        }
    }
}
