/*
 * Handles the result of loading one new release's album details. The first returned item's album
 * info is copied onto the new-release item given at construction, and its track list is delivered
 * to the collector as result 1. Unless skipSimilar is set, a similar-albums request is then
 * started whose answer reaches result 2 through a SimilarAlbumsCallback. Failures report null for
 * result 1 and, when similar albums are wanted, for result 2 too.
 */
package com.galsaza.action.qobuz;

import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailCollector;

import java.util.List;

class NewReleaseDetailCallback implements QobuzAlbumLoader.ItemsCallback {
    final QobuzAlbumLoader.AlbumDetailCallback callback;
    final QobuzDetailCollector collector;
    final QobuzNewReleasesItem item;
    /**
     * When true, this callback never requests or reports result 2.
     */
    final boolean skipSimilar;

    NewReleaseDetailCallback(QobuzNewReleasesItem qobuzNewReleasesItem, QobuzDetailCollector qobuzDetailCollector, QobuzAlbumLoader.AlbumDetailCallback albumDetailCallback, boolean skipSimilar) {
        this.item = qobuzNewReleasesItem;
        this.collector = qobuzDetailCollector;
        this.callback = albumDetailCallback;
        this.skipSimilar = skipSimilar;
    }

    @Override
    public void onError(Throwable th, int i) {
        // Reports both results as null, so the collector still receives a value for each slot that
        // onSuccess would have filled.
        this.collector.addResult(1, null, this.callback);
        if (!this.skipSimilar) {
            this.collector.addResult(2, null, this.callback);
        }
    }

    @Override
    public void onSuccess(List<QobuzBaseItem> list) {
        // A null or empty list is handled exactly like a load failure, passing code 500.
        if (list == null || list.isEmpty()) {
            onError(new Exception("error"), 500);
            return;
        }
        // Only the first item is used; any further items are ignored.
        QobuzBaseItem qobuzBaseItem = list.get(0);
        if (qobuzBaseItem instanceof NewReleaseDetailItem) {
            NewReleaseDetailItem newReleaseDetailItem = (NewReleaseDetailItem) qobuzBaseItem;
            // Metadata is copied only when album info is present; the track list is still
            // delivered without it.
            if (newReleaseDetailItem.mAlbumInfoItem != null) {
                QobuzNewReleasesItem qobuzNewReleasesItem = this.item;
                // These assignments change the item passed to the constructor in place, so the
                // caller's object carries the loaded values afterwards.
                qobuzNewReleasesItem.media_count = newReleaseDetailItem.mAlbumInfoItem.media_count;
                qobuzNewReleasesItem.tracks_count = newReleaseDetailItem.mAlbumInfoItem.tracks_count;
                qobuzNewReleasesItem.duration = newReleaseDetailItem.mAlbumInfoItem.duration;
                qobuzNewReleasesItem.genre_name = newReleaseDetailItem.mAlbumInfoItem.genre_name;
                // genre_id is a string in the album info but an int on the item; a numeric string
                // such as "112" becomes 112, and anything else leaves the item's earlier genre_id
                // unchanged.
                if (LPStringUtils.isNumber(newReleaseDetailItem.mAlbumInfoItem.genre_id)) {
                    this.item.genre_id = Integer.parseInt(newReleaseDetailItem.mAlbumInfoItem.genre_id);
                }
                QobuzNewReleasesItem qobuzNewReleasesItem2 = this.item;
                qobuzNewReleasesItem2.maximum_bit_depth = newReleaseDetailItem.mAlbumInfoItem.maximum_bit_depth;
                qobuzNewReleasesItem2.maximum_sampling_rate = newReleaseDetailItem.mAlbumInfoItem.maximum_sampling_rate;
                qobuzNewReleasesItem2.label_name = newReleaseDetailItem.mAlbumInfoItem.label_name;
                qobuzNewReleasesItem2.hires = newReleaseDetailItem.mAlbumInfoItem.hires;
                qobuzNewReleasesItem2.image_large = newReleaseDetailItem.mAlbumInfoItem.image_large;
                qobuzNewReleasesItem2.artist_name = newReleaseDetailItem.mAlbumInfoItem.artist_name;
                qobuzNewReleasesItem2.artist_id = newReleaseDetailItem.mAlbumInfoItem.artist_id;
                qobuzNewReleasesItem2.goodies_original_url = newReleaseDetailItem.mAlbumInfoItem.goodies_original_url;
                qobuzNewReleasesItem2.copyright = newReleaseDetailItem.mAlbumInfoItem.copyright;
                qobuzNewReleasesItem2.release_date_original = newReleaseDetailItem.mAlbumInfoItem.release_date_original;
            }
            // Result 1 is delivered before the similar-albums request starts, so the tracks arrive
            // even if that request fails.
            QobuzDetailAdapter.QobuzDetailData qobuzDetailData = new QobuzDetailAdapter.QobuzDetailData();
            qobuzDetailData.setData(newReleaseDetailItem.mTracksList);
            this.collector.addResult(1, qobuzDetailData, this.callback);
            if (!this.skipSimilar) {
                QobuzNewReleasesItem qobuzNewReleasesItem3 = this.item;
                // Similar albums are only requested for a positive genre id. The id is either the
                // one parsed above or the item's earlier value, and otherwise result 2 is reported
                // as null right away.
                if (qobuzNewReleasesItem3.genre_id > 0) {
                    QobuzAlbumLoader.getAlbumSuggest(qobuzNewReleasesItem3, 0, 500, new SimilarAlbumsCallback(this));
                } else {
                    this.collector.addResult(2, null, this.callback);
                }
            }
        } else {
            // Any item type other than NewReleaseDetailItem counts as a failure.
            onError(new Exception("error"), 500);
        }
    }
}
