/*
 * Runs on the UI thread after DeviceBitmapListener.onError, rebinding selection when the flag is
 * on and showing the fallback resource in the master icon.
 */
package com.galsaza.adapter;

import config.FeatureFlags;

class ResourceUpdateTask implements Runnable {
    final DeviceBitmapListener listener;


    ResourceUpdateTask(DeviceBitmapListener listener) {
        this.listener = listener;

    }


    @Override
    public void run() {
        if (FeatureFlags.showSelectionBackground) {
            listener.adapter.bindSelection(listener.holder, listener.item, null);
        }
        listener.holder.masterIcon.setImageResource(listener.resId);
    }
}
