/*
 * Opens a list page for a Qobuz detail section when the bound view is clicked. onClick reads the
 * adapter's baseItem, and the QobuzDetailData flags pick one fragment: similar albums, discography
 * or similar artists, checked in that order. The chosen fragment gets the section's items. It also
 * gets release data when baseItem is a QobuzNewReleasesItem. It is then shown by replacing the
 * adapter fragment's parent or, when there is no parent, the vfrag container in the activity.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.view.View
import com.zentalia.baseui.FragmentUtils
import com.galsaza.Stream.R
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase
import com.galsaza.view.pagesmsccontent.qobuz.albums.FragSimilarAlbumsDetail
import com.galsaza.view.pagesmsccontent.qobuz.artist.FragSimilarArtistDetail
import com.galsaza.view.pagesmsccontent.qobuz.discography.FragDiscographyDetail
import java.util.Locale

class OpenDetailClickListener(private val data: QobuzDetailAdapter.QobuzDetailData, private val adapter: QobuzDetailAdapter, private val holder: QobuzDetailAdapter.ViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        var openFQobuzBase:FragQobuzBase? = null
        var album: QobuzBaseItem? = adapter.baseItem
        // Nothing opens when the adapter has no baseItem.
        if (album != null) {
            if (data.isSimilarAlbumList) {
                val fragQobuzBase = FragSimilarAlbumsDetail()
                if (album is QobuzNewReleasesItem) {
                    fragQobuzBase.setReleaseData(album,data.headLessTitle)
                }
                fragQobuzBase.setItems(data.data)

                openFQobuzBase = fragQobuzBase
            } else if (data.isDiscographyList) {
                val fragQobuzAlbumsDetail = FragDiscographyDetail()
                if (album is QobuzNewReleasesItem) {
                    fragQobuzAlbumsDetail.setRelease(album as QobuzNewReleasesItem)
                }
                fragQobuzAlbumsDetail.setItems(data.data)
                openFQobuzBase = fragQobuzAlbumsDetail
            } else if (data.isSimilarArtistList) {
                val fragQobuzAlbumsDetail = FragSimilarArtistDetail()
                if (album is QobuzNewReleasesItem) {
                    // Only this branch uppercases the section title, using Locale.ROOT so the
                    // result does not depend on the device locale.
                    fragQobuzAlbumsDetail.setReleaseAndTitle(album as QobuzNewReleasesItem?, data.headLessTitle?.uppercase(Locale.ROOT))
                }
                fragQobuzAlbumsDetail.setItems(data.data)
                openFQobuzBase = fragQobuzAlbumsDetail
            }

            // A parent fragment takes precedence, and the return keeps the activity-level replace
            // from also running.
            val parentFragment = adapter.fragment?.parentFragment
            if (parentFragment != null) {
                FragmentUtils.replaceFragment(parentFragment, openFQobuzBase, true)
                return
            }
            FragTabBackBase.replaceFragment2(adapter.fragment?.getActivity(), R.id.vfrag, openFQobuzBase, true)
        }
    }
}
