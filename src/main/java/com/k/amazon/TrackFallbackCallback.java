/*
 * Finishes a TrackExpandCallback chain for the following type-5 item. It appends that item's
 * parsed track info, or the item itself on error, to the parent's items and then delivers the
 * parent's playList.
 */
package com.k.amazon;

import com.k.f.callback.AuthCallback;

class TrackFallbackCallback implements AuthCallback {
    final TrackExpandCallback parent;

    TrackFallbackCallback(TrackExpandCallback trackExpandCallback) {
        this.parent = trackExpandCallback;
    }

    @Override
    public void onSuccess(String response) {
        this.parent.items.add(this.parent.manager.parseTrackInfo(response, this.parent.nextItem));
        this.parent.callback.onPlayList(this.parent.playList);
    }

    @Override
    public void onError() {
        this.parent.items.add(this.parent.nextItem);
        this.parent.callback.onPlayList(this.parent.playList);
    }
}
