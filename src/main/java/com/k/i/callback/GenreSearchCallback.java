/*
 * Delivers a TuneInGenreSearchResult, or the exception that prevented one.
 */
package com.k.i.callback;

import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult;

public interface GenreSearchCallback {
    void onGenreSearchResult(TuneInGenreSearchResult response);

    void onError(Exception e);
}
