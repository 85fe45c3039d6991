/*
 * Binds one navigation row to an icon and a title, and on tap replaces the given fragment with a
 * page chosen by the item's flags: account, home, library search or detail. The item is read from
 * the bound playlist at the given position, and a new click listener is installed on each bind.
 */
package com.k.v.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.teldalio.ui.ViewIds
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.LPRecyclerViewHolder
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyAccount
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail
import com.zentalia.lpmsspotifyui.page.FragSpotifyHome
import com.zentalia.lpmsspotifyui.page.FragSpotifyLibrarySearch

/**
 * Spotify导航项ViewHolder
 * 用于显示Spotify导航项
 */
class NavItemViewHolder(
    private var fragment: Fragment?,
    itemView: View
) : LPRecyclerViewHolder(itemView) {

    private var iconView: ImageView? = itemView.findViewById(ViewIds.navIcon)
    private var titleView: TextView? = itemView.findViewById(ViewIds.navTitle)

    override fun bind(musicList: LPPlayMusicList?, position: Int) {
        musicList?.let { list ->
            val spotifyItem: SpotifyPlayItem = list.list?.get(position) as SpotifyPlayItem
            // The item's icon field is used directly as a drawable resource id.
            iconView?.setImageResource(spotifyItem.icon)
            titleView?.text = spotifyItem.trackName
            // 根据导航项的类型执行不同的跳转逻辑
            itemView.setOnClickListener {
                // The branches are tried in order and the first true flag wins, so an item flagged
                // as both account and library opens the account page. Only the account page is
                // opened without the item.
                when {
                    spotifyItem.isAccount -> {
                        // 点击账户项 - 跳转到账户页面
                        FragmentUtils.replaceFragment(
                            fragment, FragSpotifyAccount(), true
                        )
                    }
                    spotifyItem.isYourLibrary || spotifyItem.isBrowseAll -> {
                        // 点击你的媒体库或浏览全部 - 跳转到Spotify首页
                        FragmentUtils.replaceFragment(fragment, FragSpotifyHome(spotifyItem.cloneItem()), true)
                    }
                    spotifyItem.isLibrarySearch() -> {
                        // 点击媒体库搜索 - 跳转到媒体库搜索页面
                        FragmentUtils.replaceFragment(
                            fragment, FragSpotifyLibrarySearch(spotifyItem.cloneItem()), true
                        )
                    }
                    else -> {
                        // 其他项 - 跳转到详情页面
                        FragmentUtils.replaceFragment(
                            fragment, FragSpotifyDetail(spotifyItem.cloneItem()), true
                        )
                    }
                }
            }
        }
    }

    fun getFragment(): Fragment? {
        return fragment
    }
}
