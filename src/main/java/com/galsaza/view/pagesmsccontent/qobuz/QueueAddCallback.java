/*
 * Receives the result of adding an album entry to the device's play queue. On failure it hides the
 * progress UI and shows a toast. On success it rebuilds the fragment's queueTracks from the
 * returned queue and searches it for the requested track. If the track is not found, it plays the
 * album into the queue; if it is found, it loads just that queue row.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

class QueueAddCallback implements DlnaServiceProvider.QueueCallback {
    final FragQobuzBase fragment;
    final AlbumInfo albumInfo;

    QueueAddCallback(FragQobuzBase fragQobuzBase, AlbumInfo albumInfo) {
        this.fragment = fragQobuzBase;
        this.albumInfo = albumInfo;
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.dismissProgress();
        fragment.hideLoading();
        WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("qobuz_Added_failed"));
    }

    @Override
    public void onSuccess(SourceCurrentQueueItem sourceCurrentQueueItem) {
        if (fragment.queueTracks != null) {
            fragment.queueTracks.clear();
        }
        for (int i = 0; i < sourceCurrentQueueItem.tracksList.size(); i++) {
            AlbumInfo info = sourceCurrentQueueItem.tracksList.get(i);
            fragment.queueTracks.add(info);
        }
        // position of the matching track in the queue, counted from 1
        int row = 1;
        boolean founded = false;
        for (AlbumInfo info : fragment.queueTracks) {
            // A match needs equal title and album plus an equal artist or an equal creator. For
            // example, a queue whose third entry matches stops with row = 3.
            if (info.title.equals(albumInfo.title)
                    && info.album.equals(albumInfo.album)
                    && (info.artist.equals(albumInfo.artist) || info.creator.equals(albumInfo.creator))) {
                founded = true;
                break;
            }
            row++;
        }
        // If nothing matches, the entry is added through playAlbumInQueue starting at position 1.
        // If a match exists, loadQueuePage(row, row) fetches only that one row.
        if (!founded) {
            DlnaPlaybackHelper.playAlbumInQueue(fragment.queueSource, albumInfo, 1, new QueueAddResultCallback(this));

        } else {
            DlnaPlaybackHelper.loadQueuePage(row, row, new AlbumAddCallback(this));
        }
    }
}
