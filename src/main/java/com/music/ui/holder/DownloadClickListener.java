/*
 * Click handler that starts a download for one video row. It swaps the row's state icon for a
 * progress view, registers a DownloadProgressCallback on the shared LocalVideoStore and then asks
 * the store to download the track URL.
 */
package com.music.ui.holder;

import android.text.TextUtils;
import android.view.View;

import com.elmetec.manager.data.LocalVideoStore;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;

class DownloadClickListener implements View.OnClickListener {
    final ElmeTecVideoHolder holder;
    final int trackId;
    final ElmeTecPlayItem item;
    final LPPlayMusicList list;

    DownloadClickListener(ElmeTecVideoHolder holder, int videoId, ElmeTecPlayItem data,
                          LPPlayMusicList playlist) {
        this.holder = holder;
        trackId = videoId;
        item = data;
        list = playlist;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the track id failed to parse (-1), the URL is empty, or the store's
        // isReady() is true, the flag the holder pairs with getCurrentId() to detect a running
        // download.
        if (trackId != -1 && !TextUtils.isEmpty(item.getTrackUrl())
                && !LocalVideoStore.getInstance().isReady()) {
            holder.stateIcon.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.VISIBLE);

            holder.progressCallback = new DownloadProgressCallback(DownloadClickListener.this);
            LocalVideoStore.getInstance().addCallback(holder.progressCallback);
            LocalVideoStore.getInstance().download(trackId, item.getTrackUrl());
        }
    }
}
