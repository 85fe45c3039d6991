package com.galsaza.action.qobuz;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzAlbumLoader {
    public interface ItemsCallback {
        /**
         * @param items may be null or empty
         */
        public void onSuccess(List<QobuzBaseItem> items);

        public void onError(Throwable e, int errorCode);
    }

    public interface AlbumDetailCallback {
        public void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> items);

        public void onError(Throwable e, int errorCode);
    }

    public interface UserInfoCallback {
        public void onError(Throwable e);

        public void onSuccess(QobuzGetUserInfoItem userInfo);
    }

    /**
     * Adapts the item-list callback to the detail-adapter shape. An empty or null track list is
     * reported as an error with code 500, not as an empty success. A non-empty list becomes
     * exactly one QobuzDetailData wrapping all items.
     */
    public static void getPlaylistTracks(QobuzPlaylistItem item, int page, int count, AlbumDetailCallback callback) {
        // The "tracks" argument is passed through as the extra segment of the playlist URL.
        getPlaylistDetail("tracks", item.id, page, count, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (items == null || items.isEmpty()) {
                    // This is the ItemsCallback's own onError, which forwards to the outer
                    // callback. Empty results therefore reach the caller as onError(…, 500).
                    onError(new Exception("error"), 500);
                } else {
                    QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                    detailData.setData(items);
                    // Because getPlaylistDetail can succeed twice (cache and then network), this
                    // may also fire twice for one request.
                    callback.onSuccess(Collections.singletonList(detailData));
                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                callback.onError(e, errorCode);
            }
        });
    }

    /**
     * Fails with code -1012 on transport errors and 500 on JSON errors. Success delivers null when
     * the response has no "albums" object. Otherwise it delivers a list holding at most one
     * SearchAlbumsData, which wraps the whole result page rather than one element per album.
     */
    public static void searchAllAlbums(String key, int page, int limit, ItemsCallback callback) {
        String searchUrl = QobuzUrls.searchAlbumsUrl(limit, page, key);
        Logger.e("MUZO-UI", "searchAllAlbums url = " + searchUrl);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), searchUrl, new EmptyCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                // A null result is routed through the same onFailure path as a transport error, so
                // it also yields code -1012.
                if (httpResult == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) httpResult;
                try {
                    String source = result.text;
                    JSONObject json = new JSONObject(source);
                    if (json.isNull("albums")) {
                        // Passing null here means "no albums section". A parse that returns null
                        // instead yields an empty list, so callers see two different shapes for
                        // "nothing found".
                        callback.onSuccess(null);
                        return;
                    }
                    List<QobuzBaseItem> list = new ArrayList<>();
                    SearchAlbumsData albumsData = parseAlbumsData(json.getJSONObject("albums"));
                    if (albumsData != null) {
                        list.add(albumsData);
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Only this failure path checks callback for null. The success and JSON-error
                // paths call it unconditionally, so a null callback is only tolerated when the
                // request fails.
                if (callback != null) {
                    callback.onError(exception, -1012);
                }
            }
        });
    }

    /**
     * Same contract as searchAllAlbums, using the "artists" key and failure code -1010.
     */
    public static void searchAllArtists(String key, int page, final int limit, ItemsCallback callback) {
        String searchUrl = QobuzUrls.searchArtistsUrl(limit, page, key);
        Logger.e("MUZO-UI", "searchAllArtists url = " + searchUrl);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), searchUrl, new EmptyCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                if (httpResult == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) httpResult;
                try {
                    String source = result.text;
                    JSONObject json = new JSONObject(source);
                    if (json.isNull("artists")) {
                        callback.onSuccess(null);
                        return;
                    }
                    List<QobuzBaseItem> list = new ArrayList<>();
                    SearchArtistsData artistsData = parseArtistsData(json.getJSONObject("artists"));
                    if (artistsData != null) {
                        list.add(artistsData);
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (callback != null) {
                    callback.onError(exception, -1010);
                }
            }
        });
    }

    /**
     * Same contract as searchAllAlbums, using the "playlists" key and failure code -1013.
     */
    public static void searchAllPlaylists(String key, int page, int limit, ItemsCallback callback) {
        String searchUrl = QobuzUrls.searchPlaylistsUrl(limit, page, key);
        Logger.e("MUZO-UI", "searchAllPlaylists url = " + searchUrl);

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), searchUrl, new EmptyCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                if (httpResult == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) httpResult;
                try {
                    String source = result.text;
                    JSONObject json = new JSONObject(source);
                    if (json.isNull("playlists")) {
                        callback.onSuccess(null);
                        return;
                    }
                    List<QobuzBaseItem> list = new ArrayList<>();
                    SearchPlaylistsData playlistsData = parseSearchPlaylistsData(json.getJSONObject("playlists"));
                    if (playlistsData != null) {
                        list.add(playlistsData);
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (callback != null) {
                    callback.onError(exception, -1013);
                }
            }
        });
    }

    /**
     * Serves the cached response first, if one exists, and then always issues the network request
     * as well. So on a cache hit the callback fires twice: once with the cached list and once with
     * the fresh one. Callers must tolerate a repeated onSuccess for the same page.
     */
    public static void getPlaylistDetail(String extra, String playlist_id, int page, int limit, ItemsCallback callback) {
        final String url = QobuzUrls.getPlaylistUrl(page, limit, playlist_id, extra);
        //from memory,fast
        QobuzRequestBody body = QobuzRequestCache.getInstance().load(url);
        if (body != null) {
            String url_saved = body.searchUrl;
            // An entry with an empty or null searchUrl is treated as a miss and skipped.
            if (url_saved != null && url_saved.length() > 0) {
                // Decoded with the platform default charset, the same one getBytes() used when the
                // entry was saved. The two must stay paired or non-ASCII titles will be corrupted.
                String source = new String(body.content);
                List<QobuzBaseItem> list = null;
                try {
                    JSONObject json = new JSONObject(source);
                    if (!json.isNull("tracks")) {
                        JSONObject tracksObj = json.getJSONObject("tracks");
                        if (!tracksObj.isNull("items")) {
                            list = parseItems(tracksObj.getJSONArray("items"));
                        }
                    }
                    // Reached with a null list when "tracks" or "tracks.items" is absent.
                    // ItemsCallback documents that null is allowed.
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }
        }

        //from internet, slow
        Logger.e("MUZO-UI", "getPlaylistDetail url = " + url);
        // Runs even after a cached result has been delivered. The network response overwrites the
        // cache entry for this URL.
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                if (httpResult == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) httpResult;
                try {
                    String source = result.text;
                    //save
                    QobuzRequestBody body = new QobuzRequestBody();
                    // The cache entry is keyed by the full URL, which includes page, limit,
                    // playlist id and the extra segment. Each page is therefore cached separately.
                    body.searchUrl = url;
                    body.content = source.getBytes();
                    QobuzRequestCache.getInstance().save(body);

                    List<QobuzBaseItem> list = null;
                    JSONObject json = new JSONObject(source);
                    if (!json.isNull("tracks")) {
                        JSONObject tracksObj = json.getJSONObject("tracks");
                        if (!tracksObj.isNull("items")) {
                            list = parseItems(tracksObj.getJSONArray("items"));
                        }
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (callback != null) {
                    // Code -1025 identifies a failed playlist-detail request. A JSON error from
                    // either the cache path or the network path uses 500 instead.
                    callback.onError(exception, -1025);
                }
            }
        });
    }

    /**
     * Like getPlaylistDetail, a cache hit delivers a result immediately and the network request
     * still follows, so onSuccess can be called twice. If the response has no "genres" key,
     * neither path calls the callback at all. A caller waiting on it gets no success and no error.
     */
    public static void searchAllGenres(ItemsCallback callback) {
        String url = QobuzUrls.getGenreListUrl();
        //from memory cache
        QobuzRequestBody body = QobuzRequestCache.getInstance().load(url);
        if (body != null) {
            String url_saved = body.searchUrl;
            if (url_saved != null && url_saved.length() > 0) {
                String source = new String(body.content);
                try {
                    JSONObject json = new JSONObject(source);

                    // When "genres" is present, parseGenres supplies the whole list passed to the
                    // caller.
                    if (!json.isNull("genres")) {
                        callback.onSuccess(parseGenres(json.getJSONObject("genres")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The cache path replaces the parser message with a fixed "json error". The
                    // network path keeps e.getMessage(), so the two error texts differ for the
                    // same bad body.
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }

        Logger.e("MUZO-UI", "searchAllGenres url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                if (httpResult == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) httpResult;
                try {
                    String source = result.text;

                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = source.getBytes();
                    QobuzRequestCache.getInstance().save(body);

                    JSONObject json = new JSONObject(source);
                    List<QobuzBaseItem> list;
                    if (!json.isNull("genres")) {
                        list = parseGenres(json.getJSONObject("genres"));
                        callback.onSuccess(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (callback != null) {
                    // Code -1000 identifies a failed genre-list request.
                    callback.onError(exception, -1000);
                }
            }
        });
    }

    /**
     * Builds one track entry of a playlist. Returns null only for a null input. Every field is
     * optional and is left at its default when the key is absent or JSON null.
     */
    private static QobuzBaseItem parsePlaylistDetailItem(JSONObject item) {
        if (item == null) {
            return null;
        }
        PlaylistDetailItem playlistItem = new PlaylistDetailItem();
        // A single try covers every field. A type mismatch part way through stops parsing there,
        // but the partly filled item is still returned rather than null. Fields read before the
        // bad key keep their values, and later ones stay at their defaults.
        try {
            if (!item.isNull("id")) {
                playlistItem.id = item.getString("id");
            }

            if (!item.isNull("composer")) {
                JSONObject composerObj = item.getJSONObject("composer");
                if (!composerObj.isNull("id")) {
                    playlistItem.composer_id = composerObj.getString("id");
                }
                if (!composerObj.isNull("name")) {
                    playlistItem.composer_name = composerObj.getString("name");
                }
            }

            if (!item.isNull("title")) {
                playlistItem.title = item.getString("title");
            }
            if (!item.isNull("duration")) {
                // Stored as a long. The album-level duration below is kept as a string, so the two
                // are not directly comparable.
                playlistItem.duration = item.getLong("duration");
            }
            if (!item.isNull("performers")) {
                playlistItem.performers = item.getString("performers");
            }
            if (!item.isNull("album")) {
                JSONObject albumObj = item.getJSONObject("album");
                if (!albumObj.isNull("id")) {
                    playlistItem.albumId = albumObj.getString("id");
                }
                if (!albumObj.isNull("genre")) {
                    JSONObject genreObj = albumObj.getJSONObject("genre");
                    if (!genreObj.isNull("id")) {
                        playlistItem.album_genre_id = genreObj.getString("id");
                    }
                    if (!genreObj.isNull("slug")) {
                        playlistItem.album_genre_slug = genreObj.getString("slug");
                    }
                    if (!genreObj.isNull("color")) {
                        playlistItem.album_genre_color = genreObj.getString("color");
                    }
                    if (!genreObj.isNull("name")) {
                        playlistItem.album_genre_name = genreObj.getString("name");
                    }
                }
                if (!albumObj.isNull("tracks_count")) {
                    // Counts and ids are read with getString, which also accepts numeric JSON
                    // values and stores their text form.
                    playlistItem.album_tracks_count = albumObj.getString("tracks_count");
                }
                if (!albumObj.isNull("title")) {
                    playlistItem.album_title = albumObj.getString("title");
                }
                if (!albumObj.isNull("duration")) {
                    playlistItem.album_duration = albumObj.getString("duration");
                }
                if (!albumObj.isNull("released_at")) {
                    playlistItem.album_released_at = albumObj.getString("released_at");
                }
                if (!albumObj.isNull("image")) {
                    JSONObject imgObj = albumObj.getJSONObject("image");
                    if (!imgObj.isNull("small")) {
                        playlistItem.album_image_small = imgObj.getString("small");
                    }
                    if (!imgObj.isNull("large")) {
                        playlistItem.album_image_large = imgObj.getString("large");
                    }
                    if (!imgObj.isNull("thumbnail")) {
                        playlistItem.album_image_thumbnail = imgObj.getString("thumbnail");
                    }
                }
                if (!albumObj.isNull("artist")) {
                    JSONObject artistObj = albumObj.getJSONObject("artist");
                    if (!artistObj.isNull("id")) {
                        playlistItem.album_artist_id = artistObj.getString("id");
                    }
                    if (!artistObj.isNull("albums_count")) {
                        playlistItem.album_artist_albums_count = artistObj.getString("albums_count");
                    }
                    if (!artistObj.isNull("name")) {
                        playlistItem.album_artist_name = artistObj.getString("name");
                    }
                }
                if (!albumObj.isNull("label")) {
                    JSONObject labelObj = albumObj.getJSONObject("label");
                    if (!labelObj.isNull("id")) {
                        playlistItem.album_label_id = labelObj.getString("id");
                    }
                    if (!labelObj.isNull("supplier_id")) {
                        playlistItem.album_label_supplier_id = labelObj.getString("supplier_id");
                    }
                    if (!labelObj.isNull("albums_count")) {
                        playlistItem.album_label_albums_count = labelObj.getString("albums_count");
                    }
                    if (!labelObj.isNull("name")) {
                        playlistItem.album_label_name = labelObj.getString("name");
                    }
                }
                if (!albumObj.isNull("qobuz_id")) {
                    playlistItem.album_qobuz_id = albumObj.getString("qobuz_id");
                }
                if (!albumObj.isNull("popularity")) {
                    playlistItem.album_popularity = albumObj.getString("popularity");
                }
                if (!albumObj.isNull("purchasable")) {
                    playlistItem.album_purchasable = albumObj.getBoolean("purchasable");
                }
                if (!albumObj.isNull("streamable")) {
                    playlistItem.album_streamable = albumObj.getBoolean("streamable");
                }
                if (!albumObj.isNull("previewable")) {
                    playlistItem.album_previewable = albumObj.getBoolean("previewable");
                }
                if (!albumObj.isNull("sampleable")) {
                    playlistItem.album_sampleable = albumObj.getBoolean("sampleable");
                }
                if (!albumObj.isNull("downloadable")) {
                    playlistItem.album_downloadable = albumObj.getBoolean("downloadable");
                }
                if (!albumObj.isNull("displayable")) {
                    playlistItem.album_displayable = albumObj.getBoolean("displayable");
                }
                if (!albumObj.isNull("purchasable_at")) {
                    playlistItem.album_purchasable_at = albumObj.getString("purchasable_at");
                }
                if (!albumObj.isNull("streamable_at")) {
                    playlistItem.album_streamable_at = albumObj.getString("streamable_at");
                }
                if (!albumObj.isNull("maximum_sampling_rate")) {
                    playlistItem.album_maximum_sampling_rate = albumObj.getString("maximum_sampling_rate");
                }
                if (!albumObj.isNull("maximum_bit_depth")) {
                    playlistItem.album_maximum_bit_depth = albumObj.getString("maximum_bit_depth");
                }
                if (!albumObj.isNull("hires")) {
                    playlistItem.album_hires = albumObj.getBoolean("hires");
                }
            }
            if (!item.isNull("performer")) {
                JSONObject performerObj = item.getJSONObject("performer");
                if (!performerObj.isNull("id")) {
                    playlistItem.performer_id = performerObj.getString("id");
                }
                if (!performerObj.isNull("name")) {
                    playlistItem.performer_name = performerObj.getString("name");
                }
            }
            if (!item.isNull("copyright")) {
                playlistItem.media_copyright = item.getString("copyright");
            }
            if (!item.isNull("media_number")) {
                playlistItem.media_number = item.getString("media_number");
            }
            if (!item.isNull("track_number")) {
                playlistItem.track_number = item.getString("track_number");
            }
            if (!item.isNull("version")) {
                playlistItem.version = item.getString("version");
            }
            if (!item.isNull("purchasable")) {
                playlistItem.purchasable = item.getBoolean("purchasable");
            }
            if (!item.isNull("streamable")) {
                playlistItem.streamable = item.getBoolean("streamable");
            }
            if (!item.isNull("previewable")) {
                playlistItem.previewable = item.getBoolean("previewable");
            }
            if (!item.isNull("sampleable")) {
                playlistItem.sampleable = item.getBoolean("sampleable");
            }
            if (!item.isNull("downloadable")) {
                playlistItem.downloadable = item.getBoolean("downloadable");
            }
            if (!item.isNull("displayable")) {
                playlistItem.displayable = item.getBoolean("displayable");
            }
            if (!item.isNull("purchasable_at")) {
                playlistItem.purchasable_at = item.getString("purchasable_at");
            }
            if (!item.isNull("streamable_at")) {
                playlistItem.streamable_at = item.getString("streamable_at");
            }
            if (!item.isNull("maximum_sampling_rate")) {
                playlistItem.maximum_sampling_rate = item.getString("maximum_sampling_rate");
            }
            if (!item.isNull("maximum_bit_depth")) {
                playlistItem.maximum_bit_depth = item.getString("maximum_bit_depth");
            }
            if (!item.isNull("hires")) {
                playlistItem.hires = item.getBoolean("hires");
            }
            if (!item.isNull("position")) {
                playlistItem.position = item.getString("position");
            }
            if (!item.isNull("created_at")) {
                playlistItem.created_at = item.getString("created_at");
            }
            if (!item.isNull("playlist_track_id")) {
                playlistItem.playlist_track_id = item.getString("playlist_track_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return playlistItem;
    }
}
