/*
 * Binds a search-history row, using only the first item of the given list together with its
 * LPDeezerHeader. bindData sets the title and a subtitle built from the item type and artist, then
 * loads the image into either the artist view or the cover view. Clicking the favorite button
 * passes the header and item to SearchHistoryManager.saveSearchHistory. Clicking the row passes
 * them to addSearchHistory, then opens the add-to-playlist dialog for songs and mixes, or
 * FragDeezerDetail for every other type.
 */
package com.k.deezer.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.soltevex.deezerui.DeezerIds
import com.k.deezer.util.SearchHistoryManager
import com.garlemex.DeezerRepository
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerSearchHistoryData
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2

class TrackHolder(private val fragment: Fragment?, itemView: View) :
    com.zentalia.lpmsrecyclerview.holder.BaseViewHolder(itemView) {
    private val coverImage: ImageView? = itemView.findViewById(DeezerIds.itemCover)
    private val artistImage: ImageView? = itemView.findViewById(DeezerIds.itemArtistImage)
    private val titleText: TextView? = itemView.findViewById(DeezerIds.itemTitle)
    private val subtitleText: TextView? = itemView.findViewById(DeezerIds.itemSubtitle)
    private val favoriteButton: ImageView? = itemView.findViewById(DeezerIds.itemFavorite)

    override fun bindData(list: LPPlayMusicList?, position: Int) {
        val item = list?.list?.firstOrNull()
        val header = list?.header
        item?.let {
            // A null or empty list, a first entry that is not an LPDeezerPlayItem, or a missing
            // LPDeezerHeader leaves the row unbound and its old listeners in place.
            if (it is LPDeezerPlayItem && header is LPDeezerHeader) {
                titleText?.text = it.trackName

                // Example: a type 2 item with artist X gives "Album · X"; an unknown type with
                // artist X gives " · X", because the label is empty.
                var subtitleValue = when (it.itemType) {
                    1 -> "Playlist"
                    2 -> "Album"
                    3 -> "Artist"
                    4 -> "Mix"
                    5 -> "Song"
                    6 -> "Podcast"
                    else -> ""
                }

                if (!TextUtils.isEmpty(it.trackArtist)) {
                    subtitleValue += " \u00B7 " + it.trackArtist
                }

                subtitleText?.text = subtitleValue

                // Artists are shown in a separate image view
                val targetImage = if (it.itemType == 3) {
                    // INVISIBLE keeps the cover's space in the layout while the artist image
                    // shows, whereas in the other branch the unused artist image is GONE and takes
                    // no space.
                    coverImage?.visibility = View.INVISIBLE
                    artistImage?.visibility = View.VISIBLE
                    artistImage
                } else {
                    coverImage?.visibility = View.VISIBLE
                    artistImage?.visibility = View.GONE
                    coverImage
                }

                // Loads into whichever view was chosen above, so artist pictures never go into the
                // cover view.
                GlideImageLoader2.loadImage(
                    MusicManager.context,
                    targetImage,
                    it.trackImage,
                    UiUtils.getItemTypeResource(it),
                    null
                )

                // Listeners are replaced on each bind so that they capture this bind's header and
                // item, not those of an earlier row.
                favoriteButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        SearchHistoryManager.saveSearchHistory(
                            DeezerSearchHistoryData(
                                header, it
                            )
                        )
                    }
                })

                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // History is recorded before the branch below, so the entry is added
                        // whether the click opens the dialog or the detail page.
                        SearchHistoryManager.addSearchHistory(
                            DeezerSearchHistoryData(
                                header, it
                            )
                        )
                        // Types 5 and 4, labeled Song and Mix above, open the add-to-playlist
                        // dialog with the trackId and skip the detail page; if
                        // MusicManager.service is null, the click only records history.
                        if (it.itemType == 5 || it.itemType == 4) {
                            val deezerService = MusicManager.service
                            if (deezerService != null) {
                                deezerService.addToPlaylistDialog(
                                    this@TrackHolder.getFragment()?.getActivity(),
                                    DeezerRepository.buildPlayMusicList(header, it, null),
                                    it.trackId
                                )
                            }
                            return
                        }
                        val detail = FragDeezerDetail()
                        // Hands the detail page cloneItem() of the item rather than the bound
                        // object itself.
                        detail.setPlayItemForAssign(it.cloneItem())
                        com.zentalia.baseui.FragmentUtils.replaceFragment(this@TrackHolder.getFragment(), detail, true)
                    }
                })
            }
        }
    }

    fun getFragment(): Fragment? {
        return this.fragment
    }
}
