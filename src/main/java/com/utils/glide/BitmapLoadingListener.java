package com.utils.glide;

import com.zentalia.lpmsrecyclerview.util.glide.LoadCallback;

/**
 * Receives the bitmap GlideMgtUtil.loadBitmap loads (onSuccess), or hears that it failed (onError).
 */
public interface BitmapLoadingListener extends LoadCallback {
}
