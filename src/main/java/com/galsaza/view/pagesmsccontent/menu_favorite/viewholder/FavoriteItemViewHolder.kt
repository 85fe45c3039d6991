/*
 * Binds one favorite item row from a music list and the row's position: icon, title, artist
 * subtitle, a trailing button, and click handlers. bind walks list, header and items, takes the
 * item at pos, and skips the whole row if any of those is null. The header's headType picks the
 * icon style and the category placeholder, and its mediaSource and the item's stepType decide the
 * trailing button. Clicks go to FavoriteDispatcher together with the nearest RootFragment found
 * above the owning fragment.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.RootFragment
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.k.state.MusicManager
import com.views.view.CircleImageView
import com.galsaza.Stream.R
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.view.pagesmsccontent.menu_favorite.list.helper.FavoriteDispatcher
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings

class FavoriteItemViewHolder constructor(val fragment: Fragment?, itemView: View) : BaseViewHolder(itemView) {
    private val iconView: ImageView? = itemView.findViewById(R.id.item_favorite_normal_icon)
    private val circleIconView: CircleImageView? = itemView.findViewById(R.id.item_favorite_normal_icon_circle)
    private val titleView: TextView? = itemView.findViewById(R.id.item_favorite_normal_title)
    private val subtitleView: TextView? = itemView.findViewById(R.id.item_favorite_normal_subtitle)
    private val moreButton: ImageView? = itemView.findViewById(R.id.item_favorite_normal_more)
    /**
     * Loads the item's trackImage into the given view and passes resId, the category icon chosen
     * in bind, along with it.
     */
    private fun loadTrackImage(item: LPPlayItem, resId: Int, imageView: ImageView?) {
        item.apply {
            GlideImageLoader2.loadImage(
                MusicManager.context,
                imageView,
                trackImage, resId, null
            )
        }

    }

    /**
     * Sets the button state on every bind, because a recycled holder still carries the icon,
     * visibility and listener from its earlier row.
     */
    private fun updateMoreButton(header: LPPlayHeader, item: LPPlayItem, pos: Int) {
        // INVISIBLE, not GONE, keeps the button's space, so rows line up whether or not the button
        // shows.
        if ("newTuneIn" == header.mediaSource) {
            moreButton?.visibility = View.INVISIBLE
            return
        }
        moreButton?.visibility = View.VISIBLE
        when (item.stepType) {
            // stepType 1 plays the item from the more button; 2 only shows an arrow and clears
            // any click listener left from an earlier row, so a tap on it reaches the row.
            1 -> {
                moreButton?.setImageResource(R.drawable.select_lpms_item_more)
                // Setting a listener also makes the view clickable again after a stepType 2 row
                // turned that off.
                moreButton?.setOnClickListener {
                    FavoriteDispatcher.playItem(header, item, pos, findRootFragment(fragment))
                }
            }
            2 -> {
                moreButton?.setImageResource(R.drawable.lpms_icon_next_arrow)
                moreButton?.setOnClickListener(null)
                moreButton?.isClickable = false
            }
            else -> {
                // Any other stepType hides the button but leaves the icon and listener it had
                // before.
                moreButton?.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(musicList: LPPlayMusicList?, pos: Int) {
        musicList?.let { list ->
            list.header?.let { header ->
                list.list?.let {
                    // pos must be a valid index into the item list; the adapter's position is used
                    // directly as that index.
                    it[pos]?.let { item ->
                        if (header.headType == 3) {
                            iconView?.visibility = View.INVISIBLE
                            circleIconView?.visibility = View.VISIBLE
                            loadTrackImage(
                                item,
                                SourceMappings.categoryIcons[header.headType] ?: R.mipmap.lpms_playlist_default,
                                circleIconView
                            )
                        } else {
                            iconView?.visibility = View.VISIBLE
                            circleIconView?.visibility = View.GONE
                            loadTrackImage(
                                item,
                                SourceMappings.categoryIcons[header.headType] ?: R.mipmap.lpms_playlist_default,
                                iconView
                            )
                        }

                        titleView?.text = item.trackName
                        // The title is highlighted when PlaylistBuilder reports that this item
                        // matches the current album for the account's source. Otherwise it is
                        // reset to the normal title colour, which clears any highlight left on a
                        // recycled row.
                        if (PlaylistBuilder.isCurrentAlbumMatch(
                                list.account?.source,
                                item.trackId,
                                item.trackName,
                                item.trackUrl,
                                header.headType
                            )
                        ) {
                            titleView?.setTextColor(
                                MusicManager.resources.getColor(
                                    R.color.color_lpms_checked,
                                    MusicManager.context.theme
                                )
                            )
                        } else {
                            titleView?.setTextColor(
                                MusicManager.resources.getColor(
                                    R.color.color_lpms_main_title,
                                    MusicManager.context.theme
                                )
                            )
                        }

                        // A null or empty artist hides the subtitle with GONE, so the title takes
                        // the freed space; otherwise the artist is shown.
                        item.trackArtist?.let {
                            if (it.isEmpty()) {
                                subtitleView?.visibility = View.GONE
                            } else {
                                subtitleView?.visibility = View.VISIBLE
                                subtitleView?.text = item.trackArtist
                            }
                        } ?: run {
                            subtitleView?.visibility = View.GONE
                        }

                        //填充item数据,绑定事件
                        itemView.setOnClickListener {
                            // A tap on the row asks the dispatcher to add the item as a favorite,
                            // passing header, account, position and the root fragment, which may
                            // be null.
                            FavoriteDispatcher.addFavorite(
                                header,
                                item,
                                list.account,
                                pos,
                                findRootFragment(fragment)
                            )
                        }
                        // Runs last so the button handling does not depend on the icon, title or
                        // subtitle steps above.
                        updateMoreButton(header, item, pos)
                    }
                }
            }
        }
    }

    // Walks up the parent chain to the nearest RootFragment ancestor.
    fun findRootFragment(fragment: Fragment?): Fragment? {
        // A null fragment, or one not added, ends the search with null. For example, item fragment
        // inside a child fragment inside a RootFragment: the first call sees a non-root parent and
        // recurses with it, and the second call returns the RootFragment. Every fragment visited
        // must be added, or the walk stops with null.
        if (fragment != null && fragment.isAdded) {
            val parentFragment = fragment.parentFragment
            if (parentFragment != null && parentFragment is RootFragment) {
                return parentFragment
            }
            return findRootFragment(fragment.parentFragment)
        }
        return null
    }
}
