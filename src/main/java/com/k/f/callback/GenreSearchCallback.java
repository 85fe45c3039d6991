/*
 * Receives a genre search result, or the exception raised while producing it.
 */
package com.k.f.callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult;

public interface GenreSearchCallback {
    void onException(Exception e);
    void onGenreResult(AmazonMusicGenreSearchResult musicGenreSearchResult);
}
