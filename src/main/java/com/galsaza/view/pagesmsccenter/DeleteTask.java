/*
 * Applies a successful deletion to CurrPlayListDragActivity's list. It stops early when the
 * position is out of range or when no selected device with album info exists. If the deleted entry
 * is the one playing, it starts the next entry. It then removes the entry, updates the song count,
 * rebuilds the adapter, and restores the scroll position and the empty view.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaPlaybackHelper;

class DeleteTask implements Runnable {
   final DeleteCallback callback;

    DeleteTask(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        // position == size would make get(position) throw, so this check rejects it too.
        if (callback.activity.albumList == null || callback.activity.albumList.size() <= 0 || callback.position >= callback.activity.albumList.size()) {
            return;
        }
        DeviceItem currentItem = WAApplication.applicationInstance.selectedDevice;
        if (currentItem == null) {
            return;
        }
        DeviceInfoExt devicExt = currentItem.devInfoExt;
        if (devicExt == null) {
            return;
        }
        final AlbumInfo innerPlayInfo = devicExt.albumInfo;
        if (innerPlayInfo == null) {
            return;
        }
        // The range check is repeated just before the list is read.
        if (callback.activity.albumList == null || callback.activity.albumList.size() <= 0 || callback.position >= callback.activity.albumList.size()) {
            return;
        }
        AlbumInfo alm = callback.activity.albumList.get(callback.position);
        if (alm == null) {
            return;
        }

        boolean canCompare = false;
        // All six strings must be non-null before the equals calls below, which would otherwise
        // throw.
        if (innerPlayInfo.creator != null && innerPlayInfo.album != null && innerPlayInfo.title != null
                && alm.creator != null && alm.album != null && alm.title != null) {
            canCompare = true;
        }
        // 判断删除项是否实正在播放的音乐，如果是，就要播放下一首
        if (canCompare && innerPlayInfo.creator.equals(alm.creator) && innerPlayInfo.album.equals(alm.album)
                && innerPlayInfo.title.equals(alm.title)) {
            // Example with five entries: deleting position 2 plays entry 3 and passes index 2,
            // because after removal that entry moves to position 2. Deleting position 4 wraps to
            // entry 0 with index 0. With one entry, nothing is played.
            int nextPlaIndex = -1, nextIndex = 0;
            int size = callback.activity.albumList.size();
            if (size >= 1) {
                if (size == 1) {
                    nextPlaIndex = -1;
                    nextIndex = 0;
                } else if (callback.position == size - 1) {
                    nextPlaIndex = 0;
                    nextIndex = 0;
                } else {
                    nextPlaIndex = callback.position + 1;
                    nextIndex = callback.position;
                }
            }
            if (nextPlaIndex > -1) {
                try {
                    // Playback errors are only printed; the entry is still removed below.
                    DlnaPlaybackHelper.playQueueUri(callback.activity.albumList.get(nextPlaIndex).sourceType, nextIndex);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        try {
            callback.activity.albumList.remove(callback.position);

            if (callback.activity.albumList != null) {
                // With two or more entries left, the plural label is used and the first visible
                // row is remembered. With one or zero, the singular label is used and scrolling
                // resets to the top, so an empty list reads "0" with the singular key.
                if (callback.activity.albumList.size() > 1) {
                    callback.activity.songCountView.setText(callback.activity.albumList.size() + " " + SkinUtils.localize("mymusic__Songs"));
                    callback.activity.savedScrollPosition = callback.activity.playListView.getFirstVisiblePosition();
                } else {
                    callback.activity.songCountView.setText(callback.activity.albumList.size() + " " + SkinUtils.localize("mymusic__Song"));
                    callback.activity.savedScrollPosition = 0;
                }
            }


            if (callback.activity.albumList == null || callback.activity.albumList.size() <= 0) {
                callback.activity.setButtonsEnabled(false);
            }

            // A new adapter is set so the list view shows the shortened album list.
            callback.activity.playListView.setAdapter(callback.activity.createAdapter());
            
        } catch (Exception e) {
            // Errors in removal or view updates are printed, and the empty-view step below still
            // runs.
            e.printStackTrace();
        }

        if (callback.activity.albumList != null && callback.activity.albumList.size() > 0) {
            // Skips a saved row past the new end: a first visible row of 9 with nine entries left
            // is not selected.
            if (callback.activity.savedScrollPosition < callback.activity.albumList.size()) {
                callback.activity.playListView.setSelection(callback.activity.savedScrollPosition);
            }
            callback.activity.emptyView.setVisibility(View.GONE);
        } else {
            callback.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
