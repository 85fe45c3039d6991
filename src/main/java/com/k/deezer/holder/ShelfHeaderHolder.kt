/*
 * Binds one shelf row: a title, an optional see-all link and a nested list that shows the shelf's
 * content. bindData acts only when the list carries an LPDeezerHeader. It sets the row's margins
 * by position and picks a vertical or horizontal style from the header's father item or the first
 * item's type. On each bind it builds a fresh PlaylistAdapter with a new HolderFactory, so nested
 * rows are created through the same factory. The see-all click opens FragDeezerIndex in place of
 * the holder's fragment.
 */
package com.k.deezer.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltevex.deezerui.DeezerDimens
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerStrings
import com.k.deezer.adapter.PlaylistAdapter
import com.k.deezer.factory.HolderFactory
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex

class ShelfHeaderHolder(private val fragment: Fragment?, itemView: View) :
    com.zentalia.lpmsrecyclerview.holder.BaseViewHolder(itemView) {

    private val titleView: TextView? = itemView.findViewById(DeezerIds.shelfTitle)
    private val subtitleView: TextView? = itemView.findViewById(DeezerIds.shelfSubtitle)
    private val listView: RecyclerView? = itemView.findViewById(DeezerIds.shelfList)

    @SuppressLint("WrongConstant")
    override fun bindData(list: LPPlayMusicList?, i: Int) {
        val header = list?.header
        // Lists without an LPDeezerHeader leave every view untouched, so a recycled holder keeps
        // whatever it showed before.
        if (list != null && header is LPDeezerHeader) {
            val layoutParams = itemView.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                // Only the first shelf gets a top margin, and every shelf gets the bottom margin,
                // so later shelves are spaced by the bottom margin alone; nothing changes unless
                // the params are RecyclerView.LayoutParams.
                if (i == 0) {
                    layoutParams.setMargins(
                        0,
                        MusicManager.resources.getDimensionPixelSize(DeezerDimens.shelfMarginTop),
                        0,
                        MusicManager.resources.getDimensionPixelSize(DeezerDimens.shelfMarginBottom)
                    )
                } else {
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        MusicManager.resources.getDimensionPixelSize(DeezerDimens.shelfMarginBottom)
                    )
                }
            }
            var isNormalList: Boolean
            val viewType: String
            val firstItem = list.list?.firstOrNull()
            // Item type 4 is the type TrackHolder labels "Mix".
            val isMixList = firstItem?.itemType == 4
            val fatherItem = header.fatherItem
            // && binds tighter than ||, so this reads (father item present and isContentTracks) or
            // mix; either case gives a vertical "Normal List", anything else a horizontal
            // "Gallery".
            if (fatherItem != null && fatherItem.isContentTracks || isMixList) {
                isNormalList = true
                viewType = "Normal List"
            } else {
                isNormalList = false
                viewType = "Gallery"
            }
            titleView?.text = header.headTitle
            // Mix shelves hide the see-all link, while all other shelves show it with the
            // localized see-all text.
            if (isMixList) {
                subtitleView?.visibility = View.GONE
            } else {
                subtitleView?.visibility = View.VISIBLE
                subtitleView?.text = MusicManager.getStringRes(DeezerStrings.seeAll)
            }

            // The whole shelf goes in as one element, so the nested adapter gets a single
            // LPPlayMusicList rather than the shelf's individual items.
            val seeAllList = ArrayList<LPPlayMusicList>()
            seeAllList.add(list)
            val deezerPlaylistAdapter = PlaylistAdapter(HolderFactory(fragment))
            deezerPlaylistAdapter.viewType = viewType
            val linearLayoutManager = LinearLayoutManager(MusicManager.context)
            linearLayoutManager.orientation =
                if (isNormalList) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
            listView?.layoutManager = linearLayoutManager
            deezerPlaylistAdapter.data = seeAllList
            listView?.adapter = deezerPlaylistAdapter
            // The listener is set again on every bind, replacing the old one, so the click uses
            // this bind's header even after the holder is recycled.
            subtitleView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val fragment = FragDeezerIndex()
                    // Passes cloneItem() of the father item, or null when the header has no father
                    // item.
                    fragment.setCurrentItem(header.fatherItem?.cloneItem())
                    com.zentalia.baseui.FragmentUtils.replaceFragment(
                        this@ShelfHeaderHolder.fragment,
                        fragment,
                        true
                    )
                }
            })
        }
    }

    fun getFragment(): Fragment? {
        return this.fragment
    }
}
