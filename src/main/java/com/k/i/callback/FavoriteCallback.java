/*
 * Delivers a TuneInFavoriteResult, or the exception that prevented one.
 */
package com.k.i.callback;

import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult;

public interface FavoriteCallback {
    void onFavoriteResult(TuneInFavoriteResult response);

    void onError(Exception e);
}
