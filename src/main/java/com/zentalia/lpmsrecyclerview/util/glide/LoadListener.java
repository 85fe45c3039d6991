package com.zentalia.lpmsrecyclerview.util.glide;

/**
 * Hears whether a GlideImageLoader2 load into a view or target succeeded or failed.
 */
public interface LoadListener {

    void onSuccess();

    void onError();

}
