/*
 * Binds a cover tile. It shows the track name and sizes a square cover by itemType: a third of the
 * screen width for type 2 and a quarter for type 3. It loads trackImage with a placeholder for
 * that type, then makes the tile open a detail page for a copy of the item. Entries that are not a
 * SpotifyPlayItem are skipped and keep the views as they were last bound.
 */
package com.k.v.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.teldalio.ui.ColorIds
import com.teldalio.ui.ViewIds
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseListHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail

class SpotifyTrackHolder(val fragment: Fragment?, itemView: View) : BaseListHolder(itemView) {
    private val trackNameView: TextView? = itemView.findViewById<TextView?>(ViewIds.trackName)
    private val coverView: ImageView? = itemView.findViewById<ImageView?>(ViewIds.cover)

    /**
     * Derives from the base config: the drawable serves as both placeholder and error image, with
     * cross-fade on, GIF loading off and the source disk-cached.
     */
    private fun buildImageConfig(drawable: Int, config: ImageLoadConfig): ImageLoadConfig {
        return ImageLoadConfig.parseBuilder(config)
            .setAsGif(false)
            .setCrossFade(true)
            .setPlaceHolderResId(drawable)
            .setErrorResId(drawable)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    override fun bind(data: LPPlayMusicList?, position: Int) {
        if (data == null) return
        val playItem = data.list?.get(position)
        if (playItem != null && playItem is SpotifyPlayItem) {
            trackNameView?.setText(playItem.trackName)
            // Any itemType other than 2 or 3 keeps 0 for both width and height, along with the
            // default config and default icon.
            var dim = 0
            var config = GlideImageLoader2.defaultConfig
            var icon = ColorIds.defaultIcon

            when(playItem.itemType) {
                2 -> {
                    // On a 1080-pixel-wide screen, type 2 gives 360 by 360 and type 3 gives 270 by
                    // 270.
                    dim = MusicManager.resources.displayMetrics.widthPixels / 3
                    icon = ColorIds.artistIcon
                }
                3 -> {
                    dim = MusicManager.resources.displayMetrics.widthPixels / 4
                    config = GlideImageLoader2.podcastConfig
                    icon = ColorIds.podcastIcon
                }
            }
            val params = LinearLayout.LayoutParams(dim, dim)
            coverView?.layoutParams = params
            val context: Context? = MusicManager.context
            GlideImageLoader2.loadImage(context, coverView, playItem.trackImage, buildImageConfig(icon, config), null)
            // A new listener is set on each bind, replacing the one from the previous item this
            // holder showed.
            itemView.setOnClickListener(OpenDetailListener(playItem, this))
        }
    }

    /**
     * Keeps the bound item. The cast back to SpotifyPlayItem holds because bind creates this
     * listener only for SpotifyPlayItem entries. Cloning at click time gives the detail page its
     * own copy.
     */
    private class OpenDetailListener(val item: LPPlayItem, val holder: SpotifyTrackHolder) : View.OnClickListener {

        override fun onClick(v: View?) {
            FragmentUtils.replaceFragment(holder.fragment, FragSpotifyDetail((item as SpotifyPlayItem).cloneItem()), true)
        }
    }
}
