package com.galsaza.model.qobuz.newrelease;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/** The detail of a new Qobuz release: the album's data and its tracks. */
public class NewReleaseDetailItem extends QobuzBaseItem {
    public NewReleaseDetailAlbumInfoItem mAlbumInfoItem = new NewReleaseDetailAlbumInfoItem();
    public List<QobuzBaseItem> mTracksList = new ArrayList<>();
}
