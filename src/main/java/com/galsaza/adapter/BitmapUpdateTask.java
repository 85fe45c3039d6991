/*
 * Runs on the UI thread after DeviceBitmapListener.onSuccess. It can redraw the row's selection
 * state, then shows the loaded bitmap in the row's master icon.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

import config.FeatureFlags;

class BitmapUpdateTask implements Runnable {
    final DeviceBitmapListener listener;
    final  Bitmap bitmap;

    BitmapUpdateTask(DeviceBitmapListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }


    @Override
    public void run() {
        // The selection state is rebound with a null third argument before the icon is replaced,
        // and only when the selection-background flag is on.
        if (FeatureFlags.showSelectionBackground) {
            listener.adapter.bindSelection(listener.holder, listener.item, null);
        }
        listener.holder.masterIcon.setImageBitmap(bitmap);
    }

}
