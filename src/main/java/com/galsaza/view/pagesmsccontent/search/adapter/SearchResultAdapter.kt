/*
 * Renders sectioned search results with load-more support: header rows show a title, a localized
 * see-all button and an optional icon, and item rows use a layout chosen by item type. init maps
 * types 1, 2, 7 and 8 to the album layout and 3, 4 and 5 to artist, station and song layouts, and
 * registers child clicks for the see-all and more-options views. convert sets the title, a
 * trailing indicator by step type, a highlight when the item matches the current album, an
 * optional description and artwork with a category fallback.
 */
package com.galsaza.view.pagesmsccontent.search.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.k.state.MusicManager
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings

class SearchResultAdapter(data: MutableList<SearchItem>) :
    BaseSectionQuickAdapter<SearchItem, BaseViewHolder>(R.layout.search_result_section, data), LoadMoreModule {

    init {
        addItemType(3, R.layout.item_search_result_artist)
        addItemType(5, R.layout.item_search_result_song)
        addItemType(2, R.layout.item_search_result_album)
        addItemType(1, R.layout.item_search_result_album)
        addItemType(4, R.layout.item_search_result_station)
        addItemType(7, R.layout.item_search_result_album)
        addItemType(8, R.layout.item_search_result_album)

        // Clicks on these views go to the adapter's item child click listener instead of the row
        // click.
        addChildClickViewIds(R.id.bt_all, R.id.iv_more_opts)
    }

    /**
     * Loads trackImage into iv_icon and shows defaultImageResId as the placeholder.
     */
    private fun loadItemImage(item: SearchItem, defaultImageResId: Int, helper: BaseViewHolder) {
        GlideImageLoader2.loadImage(
            MusicManager.context,
            helper.getView<ImageView>(R.id.iv_icon),
            item.trackImage,
            defaultImageResId,
            null
        )
    }

    override fun convert(helper: BaseViewHolder, item: SearchItem) {
        helper.setText(R.id.tv_title, item.trackName)

        // Both indicators are reset first because holders are reused; step type 1 then shows the
        // options button, 2 shows iv_more, and any other value shows neither.
        helper.setVisible(R.id.iv_more, false).setGone(R.id.iv_more_opts, true)
        if (item.getStepType() == 1) {
            helper.setVisible(R.id.iv_more_opts, true)
        } else if (item.getStepType() == 2) {
            helper.setVisible(R.id.iv_more, true)
        }

        // The view type serves both as the content type in the match check and as the key for the
        // fallback icon.
        val itemViewType = helper.itemViewType

        val account = item.lpAccount
        // A null account passes a null source into the match check.
        val isCurrentItem =
            PlaylistBuilder.isCurrentAlbumMatch(account?.source, item.trackId, item.trackName, item.trackUrl, itemViewType)
        if (isCurrentItem) {
            helper.setTextColor(R.id.tv_title, MusicManager.resources
                .getColor(R.color.color_lpms_checked, MusicManager.context.theme))
        } else {
            helper.setTextColor(R.id.tv_title, MusicManager.resources
                .getColor(R.color.color_lpms_main_title, MusicManager.context.theme))
        }

        // The description row is removed from layout when the artist is null or empty.
        helper.setText(R.id.tv_desc, item.trackArtist).setGone(R.id.tv_desc, item.trackArtist.isNullOrEmpty())

        val imgResource = SourceMappings.categoryIcons[itemViewType] ?: R.mipmap.lpms_playlist_default

        loadItemImage(item, imgResource, helper)
    }

    override fun convertHeader(helper: BaseViewHolder, item: SearchItem) {
        helper.setText(R.id.tv_title, item.headerTitle)
        helper.setText(R.id.bt_all, SkinUtils.localize("search_See_All"))
        val headerIcon = item.headerIcon
        // Without a header icon the view keeps its current image, since no resource is set.
        if (headerIcon != null) {
            helper.setImageResource(R.id.iv_icon, headerIcon)
        }
    }
}
