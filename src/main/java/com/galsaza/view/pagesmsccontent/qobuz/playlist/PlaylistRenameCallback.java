/*
 * Passes a successful rename or visibility change on to FragPlaylistDetail: it keeps the new name
 * and flags, and posts a PlaylistRenameRunnable to the detail's handler to apply them there.
 */
package com.galsaza.view.pagesmsccontent.qobuz.playlist;

import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.List;

class PlaylistRenameCallback implements QobuzAlbumLoader.ItemsCallback {
    final FragPlaylistDetail detail;
    final String newName;
    final boolean collaborative;
    final boolean isPublic;

    PlaylistRenameCallback(FragPlaylistDetail detail, String newName, boolean collaborative, boolean isPublic) {
        this.detail = detail;
        this.newName = newName;
        this.collaborative = collaborative;
        this.isPublic = isPublic;
    }

    @Override
    public void onSuccess(List<QobuzBaseItem> playlists) {
        // Update playlist object
        if (detail.handler == null) return;

        detail.handler.post(new PlaylistRenameRunnable(this));
    }

    /**
     * Failure is ignored, so the detail page keeps its old name and label.
     */
    @Override
    public void onError(Throwable error, int errorCode) {
    }
}
