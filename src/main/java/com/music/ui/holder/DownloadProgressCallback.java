/*
 * Receives download events from LocalVideoStore for a row started by DownloadClickListener, and
 * reaches the row's views through that listener's holder. Each event is posted to the holder's
 * main-thread handler before any view is touched. Errors restore the state icon, progress updates
 * the circular view, and completion marks the item as the list's selected local video and
 * broadcasts the change.
 */
package com.music.ui.holder;

import android.view.View;

import com.elmetec.manager.callback.ProgressCallback;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;

class DownloadProgressCallback extends ProgressCallback {
    final DownloadClickListener listener;

    DownloadProgressCallback(DownloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Exception exc) {
        listener.holder.mainHandler.post(() -> showIdleState());
    }

    @Override
    public void onProgress(float progress) {
        super.onProgress(progress);
        listener.holder.mainHandler.post(() -> updateProgress(progress));
    }

    @Override
    public void onComplete(int videoId) {
        super.onComplete(videoId);
        listener.holder.mainHandler.post(() -> markDownloaded(
                listener.list,
                listener.item
        ));
    }

    private void updateProgress(float progress) {
        if (listener.holder.progressView != null) {
            // The cast truncates, so 42.9 shows as 42.
            listener.holder.progressView.setProgress((int) progress);
        }
    }

    private void showIdleState() {
        listener.holder.progressView.setVisibility(View.GONE);
        listener.holder.stateIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the selected flag on every ElmeTecPlayItem in the list first, so after the flags are
     * set below this item is the only selected one; the views are refreshed by whoever receives
     * the broadcast.
     */
    private void markDownloaded(LPPlayMusicList playMusicList, ElmeTecPlayItem playItem) {
        for (int i = 0; i < playMusicList.getList().size(); i++) {
            LPPlayItem item = playMusicList.getList().get(i);
            if (item instanceof ElmeTecPlayItem) {
                ElmeTecPlayItem videoItem = (ElmeTecPlayItem) item;
                if (videoItem.isSelectedVideo()) {
                    videoItem.setSelectedVideo(false);
                }
            }
        }

        playItem.setLocalVideo(true);
        playItem.setSelectedVideo(true);
        listener.holder.notifyVideoStateChanged();
    }
}
