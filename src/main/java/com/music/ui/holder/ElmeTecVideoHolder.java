/*
 * Binds one downloadable video row and drives its download, selection and removal through the
 * shared LocalVideoStore. Each bind resets every view and listener, then picks one of four states:
 * local and selected; local but unselected (removable and selectable); currently downloading (a
 * progress callback is attached); or not downloaded (a click starts a download through
 * DownloadClickListener). A state change edits flags on items in the bound playlist and sends a
 * local broadcast rather than updating the row directly. The stateIcon, progressView, mainHandler
 * and progressCallback fields are package-private so that the listener and callback classes can
 * reach them.
 */
package com.music.ui.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elmetec.manager.ElmeTecService;
import com.elmetec.manager.callback.ProgressCallback;
import com.elmetec.manager.data.LocalVideoStore;
import com.music.ui.DrawableDefaults;
import com.music.ui.PlayStateIcons;
import com.music.ui.ViewIds;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmscalmradioui.view.CircularProgressView;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;

public class ElmeTecVideoHolder extends BaseViewHolder {
    private ImageView thumbnail;
    private View playingIndicator;
    private TextView titleText;
    private View downloadButton;
    ImageView stateIcon;
    CircularProgressView progressView;
    private View itemView;

    /**
     * A Handler on the main looper; callbacks post their view updates through it so that views are
     * touched only on the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The progress callback this holder last gave the store, replaced when the holder is bound to
     * the downloading item again.
     */
    ProgressCallback progressCallback;
    private Fragment fragment;

    public ElmeTecVideoHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        itemView = view;

        playingIndicator = view.findViewById(ViewIds.videoSelected);
        thumbnail = view.findViewById(ViewIds.videoImage);
        downloadButton = view.findViewById(ViewIds.videoDelete);
        stateIcon = view.findViewById(ViewIds.videoState);
        progressView = view.findViewById(ViewIds.videoProgress);
        titleText = view.findViewById(ViewIds.videoTitle);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bind(LPPlayMusicList playMusicList, int position) {
        if (playMusicList == null || playMusicList.getList() == null) return;

        ElmeTecPlayItem playItem = (ElmeTecPlayItem) playMusicList.getList().get(position);

        // Stays -1 when the track id is missing or not a number, and DownloadClickListener then
        // refuses to start a download.
        int trackId = -1;
        try {
            trackId = Integer.parseInt(playItem.getTrackId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleText.setText(playItem.getTrackName());

        GlideImageLoader2.loadImage(MusicManager.context, thumbnail, playItem.getTrackImage(), DrawableDefaults.defaultCover, null);

        // Holders are recycled, so every view and listener is put back to a neutral state before
        // the branch below sets only what this item needs.
        playingIndicator.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        stateIcon.setVisibility(View.VISIBLE);
        downloadButton.setOnClickListener(null);
        itemView.setOnClickListener(null);
        stateIcon.setOnClickListener(null);
        stateIcon.setClickable(false);

        if (playItem.isLocalVideo()) {
            // Local, selected items get no click listeners here; listeners were cleared above.
            if (playItem.isSelectedVideo()) {
                // Selected video
                stateIcon.setImageResource(PlayStateIcons.selectedIcon);
                playingIndicator.setVisibility(View.VISIBLE);
            } else {
                // Downloaded but not selected
                downloadButton.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(PlayStateIcons.downloadedIcon);
                // Copied into a final local because trackId is reassigned inside the try block, so
                // the lambdas could not capture it directly.
                int finalTrackId = trackId;
                // The remove button appears only on local, unselected rows, so cancelDownload
                // never has to clear a selection.
                downloadButton.setOnClickListener(v -> cancelDownload(finalTrackId, playItem, v));
                itemView.setOnClickListener(v -> selectVideo(playMusicList, finalTrackId, playItem, v));
            }
        } else {
            // Not downloaded yet
            stateIcon.setImageResource(DrawableDefaults.downloadIcon);
            stateIcon.setVisibility(View.VISIBLE);

            // When this item is the active download, each bind of it replaces this holder's
            // progress callback.
            if (LocalVideoStore.getInstance().isReady() && LocalVideoStore.getInstance().getCurrentId() == trackId) {
                // Currently downloading
                stateIcon.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);

                // Detaches the callback from an earlier bind before replacing it, so the store
                // does not keep driving this holder through a stale callback.
                LocalVideoStore.getInstance().removeCallback(progressCallback);
                // Unlike DownloadProgressCallback, this callback captures this bind's playlist and
                // item directly instead of reaching them through a listener.
                progressCallback = new ProgressCallback() {
                    @Override
                    public void onError(Exception exc) {
                        super.onError(exc);
                        mainHandler.post(() -> showIdleState());
                    }

                    @Override
                    public void onProgress(float progress) {
                        super.onProgress(progress);
                        mainHandler.post(() -> updateProgress(progress));
                    }

                    @Override
                    public void onComplete(int videoId) {
                        super.onComplete(videoId);
                        mainHandler.post(() -> markDownloaded(playMusicList, playItem));
                    }

                    private void updateProgress(float progress) {
                        if (progressView != null) {
                            progressView.setProgress((int) progress);
                        }
                    }

                    private void showIdleState() {
                        progressView.setVisibility(View.GONE);
                        stateIcon.setVisibility(View.VISIBLE);
                    }

                    // Follows the same rule as the click-started callback: it unselects every
                    // ElmeTecPlayItem in the list, then marks this item local and selected,
                    // leaving one selected video.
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

                        notifyVideoStateChanged();
                    }
                };
                LocalVideoStore.getInstance().addCallback(progressCallback);
            } else {
                // Start the download on click
                stateIcon.setOnClickListener(new DownloadClickListener(this, trackId, playItem, playMusicList));
            }
        }
    }

    /**
     * Sends an in-process broadcast with a fixed action through the service's context, so that
     * receivers registered with LocalBroadcastManager for that action learn that a video's state
     * changed.
     */
    final void notifyVideoStateChanged() {
        Intent intent = new Intent();
        intent.setAction("com.zentalia.lpmscalmradioui.VideoStateChangeNotify");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ElmeTecService.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * Asks the store to remove the video for this track and clears the local flag, so the next
     * bind shows the not-downloaded state with its download click.
     */
    private void cancelDownload(int trackId, ElmeTecPlayItem playItem, View view) {
        LocalVideoStore.getInstance().removeVideo(trackId);
        playItem.setLocalVideo(false);

        notifyVideoStateChanged();
    }

    /**
     * Unselects every ElmeTecPlayItem in the list, tells the store which track is now selected,
     * and then marks this item, so that the list and the store name the same track.
     */
    private void selectVideo(LPPlayMusicList playMusicList, int trackId, ElmeTecPlayItem playItem, View view) {
        for (int i = 0; i < playMusicList.getList().size(); ++i) {
            LPPlayItem item = playMusicList.getList().get(i);
            if (item instanceof ElmeTecPlayItem) {
                ElmeTecPlayItem videoItem = (ElmeTecPlayItem) item;
                if (videoItem.isSelectedVideo()) {
                    videoItem.setSelectedVideo(false);
                }
            }
        }

        LocalVideoStore.getInstance().setSelected(trackId);
        playItem.setSelectedVideo(true);

        notifyVideoStateChanged();
    }
}
