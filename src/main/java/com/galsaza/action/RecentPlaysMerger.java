/*
 * Builds one play history from two id sources. Ids from AlbumInfoDao.queryLocalPhoneAlbumIds and
 * from LastPlayedAction.listRecentUris go into a sorted set, which drops duplicates, and the set
 * is then resolved to albums through MediaStoreHelper.
 */
package com.galsaza.action;

import com.galsaza.model.AlbumInfo;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RecentPlaysMerger {
    public static Collection<AlbumInfo> getMergedHistory() {
        Set<String> mergedIds = new TreeSet<>();
        List<String> phoneIds = new AlbumInfoDao().queryLocalPhoneAlbumIds();
        if (phoneIds != null && phoneIds.size() > 0) {
            mergedIds.addAll(phoneIds);
        }
        List<String> uriIds = new LastPlayedAction().listRecentUris();
        if (uriIds != null && uriIds.size() > 0) {
            mergedIds.addAll(uriIds);
        }
        if (mergedIds.size() == 0) {
            // Callers get null, not an empty collection, when neither source has any ids.
            return null;
        }
        return org.lanvalia.mediaserver.MediaStoreHelper.getAlbumsByIds(mergedIds);
    }
}
