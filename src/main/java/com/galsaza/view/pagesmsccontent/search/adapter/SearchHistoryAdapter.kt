/*
 * Binds one saved search entry to a history row: title, artist, source logo, a highlight color
 * when it matches the current album, and artwork. Header type 3 shows its artwork in a round view
 * and every other type in the square view. Entries for which MusicLoginHelper.isSameUser is false
 * are dimmed and show a fixed image instead of their artwork.
 */
package com.galsaza.view.pagesmsccontent.search.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.k.state.MusicManager
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.galsaza.Stream.R
import com.galsaza.action.accountcheck.MusicLoginHelper
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings

class SearchHistoryAdapter(data: MutableList<ContentBean>) :
    BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_search_history, data) {

    override fun convert(holder: BaseViewHolder, item: ContentBean) {
        holder.setText(
            R.id.tv_album,
            item.trackName
        ).setText(R.id.tv_singer, item.trackArtist)

        // The logo is set only when the source has an entry in providerLogos.
        SourceMappings.providerLogos[item.source]?.let { holder.setImageResource(R.id.iv_source, it) }

        // The match uses the entry's first track URL and its header type as the content type.
        val isCurrentItem = PlaylistBuilder.isCurrentAlbumMatch(
            item.source,
            item.trackId,
            item.trackName,
            PlaylistBuilder.getFirstTrackUrl(item),
            item.headerType
        )

        if (isCurrentItem) holder.setTextColor(
            R.id.tv_album,
            MusicManager.resources
                .getColor(R.color.color_lpms_checked, MusicManager.context.theme)
        ) else holder.setTextColor(
            R.id.tv_album,
            MusicManager.resources
                .getColor(R.color.color_lpms_main_title, MusicManager.context.theme)
        )

        // Used as the loading placeholder; types without a category icon fall back to the default
        // playlist image.
        val imgResource = SourceMappings.categoryIcons.get(item.headerType) ?: R.mipmap.lpms_playlist_default

        var imageId = R.id.iv_album
        // header type 3 is shown with the round image
        if (item.headerType == 3) {
            holder.setVisible(R.id.iv_circle, true)
                .setVisible(R.id.iv_album, false)
            imageId = R.id.iv_circle
        } else {
            // The round view is set gone here, while in the type 3 branch the square view is only
            // made invisible.
            holder.setVisible(R.id.iv_album, true)
                .setGone(R.id.iv_circle, true)
        }

        // Alpha is set in both branches because holders are reused, so a dimmed row would
        // otherwise keep 0.4 after rebinding.
        if (MusicLoginHelper.isSameUser(item)) {
            holder.getView<View>(R.id.item_container).alpha = 1.0f
            GlideImageLoader2.loadImage(
                MusicManager.context,
                holder.getView<ImageView>(imageId),
                item.trackImage,
                imgResource,
                null
            )
        } else {
            holder.getView<View>(R.id.item_container).alpha = 0.4f
            holder.setImageResource(imageId, R.mipmap.pic_unauthorized)
        }
    }
}
