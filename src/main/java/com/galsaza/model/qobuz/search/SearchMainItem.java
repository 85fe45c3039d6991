/*
 * Collects one search query together with a result container for each of the artist, album,
 * article, track and playlist categories. It also keeps one flag per category plus an overall
 * flag. Every container is created with the object, so none starts null, and every flag starts
 * false. Nothing in this class sets the flags or keeps them in step with the containers' contents.
 */
package com.galsaza.model.qobuz.search;

import com.galsaza.model.qobuz.QobuzBaseItem;

public class SearchMainItem extends QobuzBaseItem {

    public String query = "";

    public boolean bExistData = false;

    public boolean bExistArtists = false;

    public boolean bExistAlbums = false;

    public boolean bExistArticles = false;

    public boolean bExistTracks = false;

    public boolean bExistPlaylists = false;

    public com.galsaza.model.qobuz.search.SearchAlbumsData albumsData = new com.galsaza.model.qobuz.search.SearchAlbumsData();

    public com.galsaza.model.qobuz.search.SearchArtistsData artistsData = new com.galsaza.model.qobuz.search.SearchArtistsData();

    public com.galsaza.model.qobuz.search.SearchArticlesData articlesData = new com.galsaza.model.qobuz.search.SearchArticlesData();

    public com.galsaza.model.qobuz.search.SearchTracksData tracksData = new com.galsaza.model.qobuz.search.SearchTracksData();

    public com.galsaza.model.qobuz.search.SearchPlaylistsData playlistsData = new com.galsaza.model.qobuz.search.SearchPlaylistsData();

}
