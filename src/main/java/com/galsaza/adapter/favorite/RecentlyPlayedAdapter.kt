/*
 * Shows a recently played list in which entries with no source but a create time act as date rows,
 * and all others as content rows. A content row is highlighted when it matches the current album.
 * It shows a circle or square icon by header type, and is dimmed with a locked image when it
 * belongs to another user. It also shows a category label, a provider logo and a "more" icon
 * chosen by its first step type. Callers set contentList, listener and showRemove. In remove mode,
 * taps reach the listener no more, and a remove icon deletes the entry from the "Recently played"
 * favorite directory.
 */
package com.galsaza.adapter.favorite

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.k.state.MusicManager
import com.galsaza.Stream.R
import com.galsaza.action.history.FavoriteDirectoryManager
import com.galsaza.action.accountcheck.MusicLoginHelper
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings

class RecentlyPlayedAdapter : RecyclerView.Adapter<RecentlyPlayedAdapter.RecentViewHolder>() {

    /**
     * A null list yields zero items, and a null entry binds nothing.
     */
    var contentList: List<ContentBean?>? = null

    var listener: RecentItemListener? = null

    /**
     * Read at click time by the row and more-icon listeners, so a change takes effect on the next
     * tap. The remove icon's visibility only updates on rebind.
     */
    var showRemove: Boolean = false

    interface RecentItemListener {
        fun onItemClick(contentBean: ContentBean)
        fun onMoreClick(contentBean: ContentBean)
    }

    class RecentViewHolder constructor(item: View) : RecyclerView.ViewHolder(item) {
        private val rootView: View = item

        val dateView: TextView? = item.findViewById(R.id.item_recently_played_mix_date)

        val removeIcon: ImageView? = rootView.findViewById(R.id.item_recently_played_remove_icon)

        val container: View? = rootView.findViewById(R.id.item_recently_played_container)

        val icon: ImageView? = rootView.findViewById(R.id.item_recently_played_icon)

        val circleIcon: ImageView? = rootView.findViewById(R.id.item_recently_played_icon_circle)

        val titleView: TextView? = rootView.findViewById(R.id.item_recently_played_title)

        val sourceIcon: ImageView? = rootView.findViewById(R.id.item_recently_played_source_icon)

        val subtitleView: TextView? = rootView.findViewById(R.id.item_recently_played_subtitle)

        val moreIcon: ImageView? = rootView.findViewById(R.id.item_recently_played_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        // Inflates with MusicManager.context instead of the parent's context, so theming comes
        // from that context.
        val view = LayoutInflater.from(MusicManager.context).inflate(R.layout.item_recently_played_normal, parent, false)
        return RecentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentViewHolder, @SuppressLint("RecyclerView") position: Int) {
        contentList?.get(position)?.let { bean ->
            val source = bean.getSource()
            // A date row needs an empty source and a non-empty create time. It shows the date and
            // returns early, leaving the other views as they were.
            if (source.isNullOrEmpty() && !bean.getCreateTime().isNullOrEmpty() && bean.getCreateTime().length > 0) {
                holder.dateView?.visibility = View.VISIBLE
                holder.dateView?.text = bean.getCreateTime()
                return
            }
            holder.dateView?.visibility = View.GONE
            if (showRemove) {
                holder.removeIcon?.visibility = View.VISIBLE
                // If PlaylistBuilder cannot build a playlist from the bean, the tap does nothing.
                holder.removeIcon?.setOnClickListener {
                    val firstPlaylist = PlaylistBuilder.fromContentBean(bean)
                    if (firstPlaylist != null) {
                        FavoriteDirectoryManager.getInstance().removeMusicFromDirectory(firstPlaylist.toLPPLayMusicList(),
                            "Recently played", "favorite")
                    }
                }
            } else {
                holder.removeIcon?.visibility = View.GONE
            }
            holder.titleView?.text = bean.getTrackName()
            // The row counts as playing when source, track id, name, first track URL and header
            // type all match the current album.
            if (PlaylistBuilder.isCurrentAlbumMatch(bean.getSource(), bean.getTrackId(),
                    bean.getTrackName(), PlaylistBuilder.getFirstTrackUrl(bean), bean.getHeaderType())) {
                holder.titleView?.setTextColor(
                    MusicManager.resources.getColor(R.color.color_lpms_checked, MusicManager.context.theme)
                )
            } else {
                holder.titleView?.setTextColor(
                    MusicManager.resources.getColor(R.color.color_lpms_main_title, MusicManager.context.theme)
                )
            }
            var imageView: ImageView? = holder.icon
            // Header type 3 uses the circular image. The square one becomes INVISIBLE, so it still
            // takes up layout space.
            if (bean.getHeaderType() == 3) {
                holder.icon?.visibility = View.INVISIBLE
                holder.circleIcon?.visibility = View.VISIBLE
                imageView = holder.circleIcon
            } else {
                holder.icon?.visibility = View.VISIBLE
                holder.circleIcon?.visibility = View.GONE
            }
            // A header type with no icon mapping falls back to the default playlist image.
            var placeholder = SourceMappings.categoryIcons[bean.getHeaderType()]
            if (placeholder == null) {
                placeholder = R.mipmap.lpms_playlist_default
            }
            // For another user's entry, the image is never loaded: it shows the unauthorized
            // picture, the row drops to 40% opacity and the more icon is disabled.
            if (!MusicLoginHelper.isSameUser(bean)) {
                imageView?.setImageResource(R.mipmap.pic_unauthorized)
                holder.container?.alpha = 0.4f
                holder.moreIcon?.isEnabled = false
            } else {
                imageView?.let {
                    // The same placeholder is used while loading and on error, with memory cache
                    // on and source data kept in the disk cache.
                    GlideImageLoader2.loadImage(MusicManager.context, it, bean.getTrackImage(),
                        ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                            .setCrossFade(true).setSkipMemoryCache(false)
                            .setAsBitmap(true).setPlaceHolderResId(placeholder).setErrorResId(placeholder)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), null)
                }
                holder.container?.alpha = 1f
                holder.moreIcon?.isEnabled = true
            }
            // Without a label for the header type, the generic collection string is shown.
            var categoryLabel = SourceMappings.categoryLabels[bean.getHeaderType()]
            if (TextUtils.isEmpty(categoryLabel)) {
                categoryLabel = MusicManager.getStringRes(R.string.content_Collection)
            }
            holder.subtitleView?.text = categoryLabel
            // -1 marks a source with no provider logo, and the logo view is then hidden.
            var logoResId = SourceMappings.providerLogos[bean.getSource()]
            if (logoResId == null) {
                logoResId = -1
            }
            if (logoResId != -1) {
                holder.sourceIcon?.visibility = View.VISIBLE
                holder.sourceIcon?.setImageResource(logoResId)
            } else {
                holder.sourceIcon?.visibility = View.GONE
            }
            // Taps are ignored while showRemove is true.
            holder.container?.setOnClickListener {
                if (!showRemove) {
                    listener?.onItemClick(bean)
                }
            }
            var firstStepType = PlaylistBuilder.getFirstStepType(bean)
            // Case-insensitive: a "newTuneIn" source is forced to type 0, so its more icon is
            // always hidden.
            if ("newTuneIn".equals(bean.getSource(), true)) {
                firstStepType = 0
            }
            // Clickability is reset on every bind, because recycled holders may carry a previous
            // row's state. Only type 1 turns it back on.
            holder.moreIcon?.isClickable = false
            when (firstStepType) {
                1 -> {
                    holder.moreIcon?.visibility = View.VISIBLE
                    holder.moreIcon?.isClickable = true
                    holder.moreIcon?.setImageResource(R.drawable.select_lpms_item_more)
                    holder.moreIcon?.setOnClickListener {
                        if (!showRemove) {
                            listener?.onMoreClick(bean)
                        }
                    }
                }
                // Type 2 shows a next arrow without setting a listener in this bind.
                2 -> {
                    holder.moreIcon?.visibility = View.VISIBLE
                    holder.moreIcon?.setImageResource(R.drawable.lpms_icon_next_arrow)
                }
                else -> {
                    holder.moreIcon?.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
       return contentList?.size ?: 0
    }
}
