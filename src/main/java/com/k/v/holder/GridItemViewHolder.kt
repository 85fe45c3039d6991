/*
 * Shows one SpotifyPlayItem from the bound playlist as a square grid cell with a title and a
 * cover, and opens the detail page for a copy of that item when tapped. The image config is built
 * once per holder and reused by every bind. bind reads the item at the given position from the
 * playlist the adapter passes in.
 */
package com.k.v.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.teldalio.ui.ColorIds
import com.teldalio.ui.ViewIds
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.LPRecyclerViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail

/**
 * Spotify网格项ViewHolder
 * 用于显示以网格形式展示的Spotify内容项
 */
class GridItemViewHolder(
    private val fragment: Fragment?,
    itemView: View
) : LPRecyclerViewHolder(itemView) {

    private var titleView: TextView? = itemView.findViewById(ViewIds.gridTitle)
    private var coverView: ImageView? = itemView.findViewById(ViewIds.gridCover)
    private var imageConfig: ImageLoadConfig? = null

    /**
     * This runs after the property initializers above because Kotlin runs them in textual order;
     * placed above imageConfig's declaration, its null initializer would overwrite the built
     * config.
     */
    init {
        setupImageConfig()
    }

    /**
     * 配置图片加载配置
     */
    private fun setupImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setSkipMemoryCache(false)
            .setCrossFade(true)
            .setPlaceHolderResId(ColorIds.gridPlaceholder)
            .setErrorResId(ColorIds.gridPlaceholder)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }
    override fun bind(musicList: LPPlayMusicList?, position: Int) {
        // A null playlist, a null item list or an item that is not a SpotifyPlayItem leaves the
        // views and the click listener as they were last bound.
        musicList?.let { list ->
            list.list?.get(position)?.let { spotifyItem ->
                if(spotifyItem is SpotifyPlayItem) {
                    // 设置标题
                    titleView?.text = spotifyItem.trackName
                    // 设置网格项大小（屏幕宽度的1/3）
                    val screenWidth = MusicManager.resources.displayMetrics.widthPixels
                    // This is integer division: a 1080-pixel-wide screen gives 360x360 cells, and
                    // any remainder pixels are dropped.
                    val itemWidth = screenWidth / 3
                    val layoutParams = FrameLayout.LayoutParams(itemWidth, itemWidth)
                    // New FrameLayout params replace the cell's params on every bind.
                    itemView.setLayoutParams(layoutParams)
                    // 加载封面图片
                    GlideImageLoader2.loadImage(
                        MusicManager.context,
                        coverView,
                        spotifyItem.trackImage,
                        imageConfig,
                        null
                    )
                    // 设置点击监听器
                    itemView.setOnClickListener {
                        // Each bind installs a new listener that captures that bind's item, so a
                        // recycled cell opens the item it currently shows.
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
