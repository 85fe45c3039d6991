/*
 * Callback for an album browse request. It receives either the album list result with its items,
 * or the thrown error.
 */
package com.galsaza.action.ximalaya;

import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;

import java.util.List;

public interface XmlyAlbumBrowseCallback {
    public void onSuccess(XmlyNewAlbumListItem aRet, List<XmlyNewBaseItem> items);

    public void onError(Throwable aErr);
}
