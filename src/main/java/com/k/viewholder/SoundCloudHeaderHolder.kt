/*
 * Binds a section header row by reading the list's SoundCloudHeader and its first play item, then
 * filling a nested RecyclerView with a MusicListAdapter whose data is a one-element list holding
 * the whole LPPlayMusicList. The first item's itemType decides the adapter's style string, the
 * nested list's orientation, its background and the margins of both the title and the list. When
 * the first item is not a SoundCloudPlayItem, the list falls back to a horizontal "Gallery" and
 * margins and background are left untouched. Nothing is bound unless the header is a
 * SoundCloudHeader.
 */
package com.k.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.music.soundcloudui.DrawableIds
import com.music.soundcloudui.IconIds
import com.music.soundcloudui.ResourceIds
import com.k.adapter.MusicListAdapter
import com.soundcloud.ui.factory.ViewHolderFactory
import com.k.state.MusicManager
import java.util.ArrayList

/**
 * Both views are looked up once at construction and reused on every bind of this recycled holder.
 */
class SoundCloudHeaderHolder(private val fragment: Fragment?, itemView: View) : BaseViewHolder(itemView) {
    private var titleText: TextView? = itemView.findViewById(ResourceIds.headerTitle)
    private var recyclerView: RecyclerView? = itemView.findViewById(ResourceIds.headerList)

    /**
     * The orientation is kept as a plain Int (1 for vertical, 0 for horizontal,
     * LinearLayoutManager's constant values), which is what the WrongConstant lint check flags.
     */
    @SuppressLint("WrongConstant")
    override fun bindData(playMusicList: LPPlayMusicList?, i: Int) {
        playMusicList?.let {
            val header = it.header
            if (header != null && header is SoundCloudHeader) {
                // Stays "Gallery" for item types other than 0 and 5, and when there is no
                // SoundCloudPlayItem first item.
                var itemType = "Gallery"
                var orientation: Int
                val playItem = it.list?.firstOrNull()
                if (playItem != null && playItem is SoundCloudPlayItem) {
                    // Default title margin for non-zero item types; type 0 replaces it with the
                    // idThree size.
                    var titleMargin = MusicManager.resources.getDimensionPixelSize(DrawableIds.idOne)
                    val listMargin: Int
                    // Home, account and normal lists are vertical, all others horizontal
                    orientation = 1
                    // Example: type 0 with isAccountItem gives "Account List", vertical, list
                    // margin idOne, title margin idThree and the list background. Type 5 gives
                    // "Normal List", vertical, no background, list margin 0. Type 3 gives
                    // "Gallery", horizontal, list margin 0.
                    if (playItem.itemType == 0) {
                        itemType = if (playItem.isAccountItem) "Account List" else "Home List"
                        listMargin = MusicManager.resources.getDimensionPixelSize(DrawableIds.idOne)
                        titleMargin = MusicManager.resources.getDimensionPixelSize(DrawableIds.idThree)
                        recyclerView?.setBackgroundResource(IconIds.listBackground)
                    } else {
                        if (playItem.itemType == 5) {
                            itemType = "Normal List"
                        } else {
                            orientation = 0
                        }
                        // Cleared explicitly because a recycled holder last bound to a type-0 row
                        // would otherwise keep listBackground.
                        recyclerView?.background = null
                        listMargin = 0
                    }
                    titleText?.layoutParams?.let { layoutParams ->
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.setMargins(
                                titleMargin,
                                0,
                                titleMargin,
                                MusicManager.resources.getDimensionPixelSize(DrawableIds.idFour)
                            )
                            // The layout params are changed in place, so a relayout has to be
                            // requested for the new margins to apply.
                            titleText?.requestLayout()
                        }
                    }
                    recyclerView?.layoutParams?.let { layoutParams ->
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.setMargins(
                                listMargin,
                                0,
                                listMargin,
                                0
                            )
                            recyclerView?.requestLayout()
                        }
                    }
                } else {
                    // Without a play item, margins and background keep whatever a previous binding
                    // set.
                    orientation = 0
                }
                // A null or empty title hides the view, so no blank space is reserved.
                if (TextUtils.isEmpty(header.headLessTitle)) {
                    titleText?.visibility = View.GONE
                } else {
                    titleText?.visibility = View.VISIBLE
                    titleText?.text = header.headLessTitle
                }
                // The nested adapter gets the same list object as its only entry, so the whole
                // section is rendered by one inner row.
                val playMusicLists = ArrayList<LPPlayMusicList>()
                playMusicLists.add(it)
                // A new adapter and layout manager are built on each bind, so no state from a
                // previous section carries over.
                val musicListAdapter =
                    MusicListAdapter(ViewHolderFactory(fragment), itemType)
                val linearLayoutManager =
                    LinearLayoutManager(MusicManager.context)
                linearLayoutManager.orientation = orientation
                recyclerView?.layoutManager = linearLayoutManager
                musicListAdapter.setData(playMusicLists)
                recyclerView?.adapter = musicListAdapter
            }
        }
    }
}
