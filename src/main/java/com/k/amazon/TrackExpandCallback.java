/*
 * Continues building a play list after a track-info request. Entries are appended to the shared
 * items list, then playList is delivered through onPlayList once. When a type-5 next item is
 * present, its info is fetched by requestRaw, and TrackFallbackCallback finishes the delivery. On
 * error the items are added unparsed.
 */
package com.k.amazon;

import com.k.f.callback.AuthCallback;
import com.k.f.callback.PlayListCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

// Resolves the track info of the item and, for an item type 5 that follows, of the next item before delivering the list.
class TrackExpandCallback implements AuthCallback {
    final AmazonMusicManager manager;
    /**
     * Shared with TrackFallbackCallback, which appends the next item's entry to it.
     */
    final List items;
    final AmazonPlayItem item;
    final AmazonPlayItem nextItem;
    final PlayListCallback callback;
    final LPPlayMusicList playList;

    TrackExpandCallback(AmazonMusicManager amazonMusicManager, List list, AmazonPlayItem amazonPlayItem, AmazonPlayItem amazonPlayItem2, PlayListCallback playListCallback, LPPlayMusicList lPPlayMusicList) {
        this.manager = amazonMusicManager;
        this.items = list;
        this.item = amazonPlayItem;
        this.nextItem = amazonPlayItem2;
        this.callback = playListCallback;
        this.playList = lPPlayMusicList;
    }

    @Override
    public void onSuccess(String response) {
        this.items.add(this.manager.parseTrackInfo(response, this.item));
        if (this.nextItem != null) {
            if (this.nextItem.getItemType() == 5) {
                this.manager.requestRaw(this.nextItem.getTrackUrl(), new TrackFallbackCallback(this));
                return;
            }
        }
        this.callback.onPlayList(this.playList);
    }

    @Override
    public void onError() {
        // On failure the original item is kept unparsed, and a type-5 next item is added without
        // being fetched, so both entries stay in order.
        this.items.add(this.item);
        if (this.nextItem != null && this.nextItem.getItemType() == 5) {
            this.items.add(this.nextItem);
        }
        this.callback.onPlayList(this.playList);
    }
}
