/*
 * Opens the more-actions popup for one Qobuz track row. onClick builds an LPPlayMusicList with the
 * loader's account and a header titled from the item. It fills the list with a single LPPlayItem
 * converted from the row item and passes it, with the adapter fragment, to QobuzMorePopup.show.
 * Album tracks take album, artist and cover details from the adapter's baseItem, while playlist
 * tracks convert themselves.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.view.View
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.k.util.UiUtils
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.model.AlbumInfo
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem
import com.galsaza.action.qobuz.more.QobuzMorePopup

class PlayClickListener(private val item: QobuzBaseItem, private val adapter: QobuzDetailAdapter, private val holder: QobuzDetailAdapter.ViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns without building anything when UiUtils.isFastClick(1000) reports true.
        if (UiUtils.isFastClick(1000)) return
        val moreObj = LPPlayMusicList()
        moreObj.account = QobuzAlbumLoader.getAccount()
        val lpPlayHeader = LPPlayHeader()
        lpPlayHeader.headTitle = (item as AlbumInfo).title
        lpPlayHeader.mediaSource = "Qobuz"
        lpPlayHeader.headType = 5
        moreObj.header = lpPlayHeader
        val mList: MutableList<LPPlayItem> = ArrayList()
        if (item is NewReleaseDetailTracks) {
            // These stay empty strings unless baseItem is a QobuzNewReleasesItem, in which case
            // its id, artist_name and artist_id are used.
            var artistName: String? = ""
            var albumID: String? = ""
            var artistID: String? = ""
            val albumItem = adapter.baseItem
            if (albumItem != null) {
                if (albumItem is QobuzNewReleasesItem) {
                    albumID = albumItem.id
                    artistName = albumItem.artist_name
                    artistID = albumItem.artist_id
                }
            }
            var showname: String? = adapter.baseItem?.getImageUrl()
            var lpPlayItem = (item as NewReleaseDetailTracks).covert2PlayItem(showname, artistName, artistID, adapter.baseItem?.title, albumID)
            mList.add(lpPlayItem)
        } else if (item is PlaylistDetailItem) {
            val lpPlayItem = item.covert2PlayItem()
            // For playlist tracks the row position is stored in trackSize, and item types matching
            // neither branch leave the list empty.
            lpPlayItem.trackSize = position
            mList.add(lpPlayItem)
        }
        moreObj.setList(mList)
        QobuzMorePopup.show(moreObj,adapter.fragment)
    }
}
