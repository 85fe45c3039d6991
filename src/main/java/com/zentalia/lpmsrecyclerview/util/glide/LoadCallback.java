/*
 * Receives the decoded Bitmap, or a failure, from GlideImageLoader2's callback loads.
 */
package com.zentalia.lpmsrecyclerview.util.glide;

import android.graphics.Bitmap;

public interface LoadCallback {

    void onSuccess(Bitmap bitmap);

    void onError();

}
