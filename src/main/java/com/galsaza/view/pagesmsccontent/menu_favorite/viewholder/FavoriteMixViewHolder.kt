/*
 * Binds one "Mix List" row: the favorites of one media source, shown with that source's name and
 * logo, a short nested list of its first items, and a "See All" button. The header's mediaSource
 * is mapped to a source key through SourceMappings for the title and logo. The preview is a nested
 * FavoriteListAdapter in "Normal List" mode, so each child row is a single item bound from a
 * trimmed copy of the list. "See All" opens FragFavoriteSeeAll with the full, untrimmed list.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.k.state.MusicManager
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.menu_favorite.adapter.FavoriteListAdapter
import com.galsaza.view.pagesmsccontent.menu_favorite.list.factory.AdapterFactory
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page.FragFavoriteSeeAll
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings

class FavoriteMixViewHolder constructor(val fragment: Fragment?, itemView: View) : BaseViewHolder(itemView) {
    private val iconView: ImageView? = itemView.findViewById(R.id.item_favorite_mix_source_icon)
    private val nameView: TextView? = itemView.findViewById(R.id.item_favorite_mix_source_name)
    private val seeAllButton: Button? = itemView.findViewById(R.id.item_favorite_mix_see_all)
    private val childrenView: RecyclerView? = itemView.findViewById(R.id.item_favorite_mix_children_rv)
    override fun bind(musicList: LPPlayMusicList?, pos: Int) {
        musicList?.let { list ->
            list.header?.let { header ->
                nameView?.text = SourceMappings.sourceTitles[SourceMappings.getSourceForProvider(header.mediaSource)]
                // A source with no logo entry passes 0, which leaves the icon without an image.
                iconView?.setImageResource(SourceMappings.sourceLogos[SourceMappings.getSourceForProvider(header.mediaSource)] ?: 0)
                // A new adapter and layout manager are made on every bind, so a recycled holder
                // never shows rows from its earlier source.
                val adapter = FavoriteListAdapter(AdapterFactory(fragment), "Normal List")
                childrenView?.layoutManager = LinearLayoutManager(MusicManager.context)
                list.list?.let {
                    if (it.size <= 0) {
                        // An empty list clears the rows and click target kept from the last
                        // bind of a recycled holder, then returns.
                        childrenView?.adapter = null
                        seeAllButton?.setOnClickListener(null)
                        return
                    }
                    // Preview shows at most the first four items; "See All" opens the full list.
                    val targetList = LPPlayMusicList()
                    targetList.header = header
                    targetList.account = list.account
                    // subList gives a view of the first items, for example 4 of 7 items or all 2
                    // of 2. addList then copies it into its own list, so later appends to the
                    // preview do not reach the full list.
                    targetList.list = it.subList(0, if (it.size < 4) it.size else 4)
                    adapter.addList(targetList)
                    childrenView?.adapter = adapter
                    seeAllButton?.text = SkinUtils.localize("NewFavorite_See_All")
                    // The full original list is captured here, not the four-item preview, so the
                    // opened page shows every item.
                    seeAllButton?.setOnClickListener {
                        FragmentUtils.replaceFragment(fragment, FragFavoriteSeeAll(list), true)
                    }
                }
            }
        }
    }
}
