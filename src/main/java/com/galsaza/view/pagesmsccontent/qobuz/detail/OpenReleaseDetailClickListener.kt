/*
 * Opens a FragQobuzDetail page for a clicked item. onClick converts the item by its runtime type:
 * ArtistAlbumTracks and SimilarArtistItem go through coverReleaseItem, while a
 * QobuzNewReleasesItem is used directly. It sets the result as the page's parent item, then
 * replaces the adapter fragment's parent or, failing that, the activity's vfrag container.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.view.View
import com.galsaza.Stream.R
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks
import com.galsaza.model.qobuz.artist.SimilarArtistItem
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.zentalia.baseui.FragmentUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.model.qobuz.QobuzBaseItem

class OpenReleaseDetailClickListener(private val item: QobuzBaseItem,private val adapter: QobuzDetailAdapter,private val holder: QobuzDetailAdapter.ViewHolder, private val position: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        val detail = FragQobuzDetail()
        if (item is ArtistAlbumTracks) {
            detail.setParentItem(item.coverReleaseItem(item).apply { itemType = 2 })
        } else if (item is SimilarArtistItem) {
            // Similar artists also call setArtistProfile(true) on the page, and this branch leaves
            // itemType unset.
            val item = item.coverReleaseItem(item)
            detail.setParentItem(item)
            detail.setArtistProfile(true)
        } else if (item is QobuzNewReleasesItem) {
            item.itemType = 2
            detail.setParentItem(item)
        }
        adapter.fragment?.parentFragment?.let { FragmentUtils.replaceFragment(it, detail, true) }
                ?: FragTabBackBase.replaceFragment2(adapter.fragment?.getActivity(), R.id.vfrag, detail, true)
    }
}
