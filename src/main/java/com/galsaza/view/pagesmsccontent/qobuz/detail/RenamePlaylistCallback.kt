/*
 * Applies a successful playlist rename to the open detail page. In the block handed to
 * UiUtils.postOnMain, it sets the item's name to the new title and updates the page title. It then
 * broadcasts a Type_Edit_Playlist_Name message and rewrites the second subtitle with the
 * playlist's visibility.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.k.util.UiUtils
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.observable.MessageItem
import com.galsaza.model.qobuz.observable.MessageType
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortModel

class RenamePlaylistCallback(private val item: QobuzBaseItem, private val detail: FragQobuzDetail, private val title:String, private val isPublic:Boolean, private val isCollaborative:Boolean) : QobuzAlbumLoader.ItemsCallback {
    override fun onSuccess(items: List<QobuzBaseItem>?) {
        UiUtils.postOnMain {
            (item as SortModel).name = title
            detail.detailView?.setTitle(title)

            val message = MessageItem(MessageType.Type_Edit_Playlist_Name)
            QobuzObervableInstaller.me().notifyQobuzStatus(message)

            // Collaborative wins over public: with isCollaborative and isPublic both true, the
            // label is the localized "qobuz_Collaborative", and only when both are false is it
            // "qobuz_Private".
            detail.detailView?.setSubTitle2(
                    if(isCollaborative)SkinUtils.localize("qobuz_Collaborative")
                    else if(isPublic) SkinUtils.localize("qobuz_Public") else SkinUtils.localize("qobuz_Private"),
                    R.drawable.sourcemanage_qobue_017_default)
        }
    }

    override fun onError(e: Throwable?, code: Int) {
        // failures are ignored
    }
}
