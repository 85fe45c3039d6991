/*
 * Callback for an album list request. It is given the album list result with its item list, or the
 * failure.
 */
package com.galsaza.action.ximalaya;

import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;

import java.util.List;

public interface XmlyAlbumListCallback {
    public void onSuccess(XmlyNewAlbumListItem aRet, List<XmlyNewBaseItem> items);

    public void onError(Throwable aErr);
}
