/*
 * Receives the outcome of a favorite action as a TidalFavoriteResult.
 */
package com.k.w.callback;

import com.zentalia.lpmstidal.bean.TidalFavoriteResult;

public interface FavoriteCallback {
    void onFavoriteResult(TidalFavoriteResult tidalFavoriteResult);
}
