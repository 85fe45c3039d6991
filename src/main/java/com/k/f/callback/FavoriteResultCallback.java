/*
 * Receives an Amazon music favorite result, or the exception that ended the request.
 */
package com.k.f.callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult;

public interface FavoriteResultCallback {
    void onFavoriteResult(AmazonMusicFavoriteResult result);

    void onError(Exception e);
}
