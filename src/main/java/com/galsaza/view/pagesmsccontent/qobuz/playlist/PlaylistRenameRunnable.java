/*
 * Applies a confirmed rename on the detail page's handler thread. It writes the new name into the
 * playlist item and the title view, and notifies Qobuz observers with a Type_Edit_Playlist_Name
 * message. It then sets the visibility label from the callback's flags.
 */
package com.galsaza.view.pagesmsccontent.qobuz.playlist;

import com.zalsabex.SkinUtils;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortModel;

class PlaylistRenameRunnable implements Runnable {
    final PlaylistRenameCallback callback;

    PlaylistRenameRunnable(PlaylistRenameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SortModel item = callback.detail.getPlaylistItem();
        item.name = callback.newName;
        callback.detail.titleView.setText(((SortModel) callback.detail.getPlaylistItem()).name);

        MessageItem msg = new
                MessageItem(MessageType.Type_Edit_Playlist_Name);
        QobuzObervableInstaller.me().notifyQobuzStatus(msg);

        // Collaborative takes priority over public, so both flags true shows the Collaborative
        // label; both false shows Private.
        if (callback.collaborative) {
            callback.detail.visibilityText.setText(SkinUtils.localize("qobuz_Collaborative"));
        } else {
            if (callback.isPublic) {
                callback.detail.visibilityText.setText(SkinUtils.localize("qobuz_Public"));
            } else {
                callback.detail.visibilityText.setText(SkinUtils.localize("qobuz_Private"));
            }
        }
    }
}
