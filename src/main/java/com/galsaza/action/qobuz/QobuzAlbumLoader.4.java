package com.galsaza.action.qobuz;

import android.content.SharedPreferences;
import android.text.TextUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzAlbumLoader {

    public interface ItemsCallback {
        void onSuccess(List<QobuzBaseItem> itemList);

        void onError(Throwable e, int code);
    }


    // Appends cached favorite pages, following the offset until a page is missing or empty.
    private static List<QobuzBaseItem> appendFavorites(List<QobuzBaseItem> list, String username, String searchType, int offset, int page) {
        WAApplication app = WAApplication.applicationInstance;
        SharedPreferences prefs = app.getSharedPreferences("qobuz_favorite_data", 0);
        // The cache key is username, searchType, offset and page joined as "user_type_offsetN_P".
        // The writer must use exactly this layout or nothing will be found.
        String jsoncatch = SharedPrefs.getString(prefs, username + "_" + searchType + "_offset" + offset + "_" + page);
        List<QobuzBaseItem> favorites = null;
        if (!TextUtils.isEmpty(jsoncatch)) {
            try {
                JSONObject json = new JSONObject(jsoncatch);
                // The keys are tried in the order albums, artists, tracks, and only the first
                // present one is used. A page holding several of them contributes only the first.
                if (!json.isNull("albums")) {
                    JSONObject albumJson = json.getJSONObject("albums");
                    favorites = parseAlbumSearch(albumJson, QobuzUrls.getUserFavoritesUrl(searchType, offset, page));
                } else if (!json.isNull("artists")) {
                    JSONObject artistsJson = json.getJSONObject("artists");
                    favorites = parseTrackSearch(artistsJson, QobuzUrls.getUserFavoritesUrl(searchType, offset, page));
                } else if (!json.isNull("tracks")) {
                    JSONObject tracksJson = json.getJSONObject("tracks");
                    favorites = parsePlaylistSearch(tracksJson, QobuzUrls.getUserFavoritesUrl(searchType, offset, page));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (favorites != null && !favorites.isEmpty()) {
            list.addAll(favorites);
            // The same list instance is extended and passed down, so the returned list is the
            // caller's list with all pages appended in offset order.
            list = appendFavorites(list, username, searchType, offset + page, page);
        }

        return list;
    }

    /**
     * Reads albums.items from a response and maps each entry to a release item. The list is never
     * null.
     */
    private static List<QobuzBaseItem> parseAlbums(JSONObject jObjData, String Id) {
        List<QobuzBaseItem> mList = new ArrayList();
        if (jObjData != null) {
            try {
                JSONArray jArray = null;
                JSONObject jItemsData = null;
                if (!jObjData.isNull("albums")) {
                    jItemsData = jObjData.getJSONObject("albums");
                }

                if (jItemsData != null && !jItemsData.isNull("items")) {
                    jArray = jItemsData.getJSONArray("items");
                }

                // A missing "albums" object or a missing "items" array gives an empty list, not
                // null.
                if (jArray == null) {
                    return mList;
                }

                int count = jArray.length();

                for (int i = 0; i < count; ++i) {
                    // The parsed item is cast to AlbumInfo, so parseNewRelease must return a type
                    // assignable to it. A ClassCastException here is not caught by the
                    // JSONException handler.
                    AlbumInfo item = (AlbumInfo) parseNewRelease(jArray.getJSONObject(i));
                    // An item is kept when no id to exclude was given, or when its id differs from
                    // it. For example, with Id "42", an entry whose id is "42" is dropped and
                    // every other entry is kept.
                    if (TextUtils.isEmpty(Id) || !Id.equals(item.id)) {
                        mList.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mList;
    }

    public static void fetchBestSellersByGenre(QobuzNewReleasesItem info, int offset, int limit, ItemsCallback callback) {
        // When a cached body exists for this URL, the callback is invoked synchronously with the
        // cached result, and the network request below is still issued. The callback can therefore
        // receive onSuccess twice: first from cache, then from the fresh response. Callers must
        // tolerate a repeated delivery.
        final String url = QobuzUrls.getBestSellersByGenreUrl(limit, offset, info.genre_id);
        QobuzRequestBody body = QobuzRequestCache.getInstance().load(url);
        if (body != null) {
            String requestUrl = body.searchUrl;
            // An entry whose searchUrl is null or empty counts as a miss. Its content is ignored
            // and only the network result is delivered.
            if (requestUrl != null && requestUrl.length() > 0) {
                String jsoncatch = new String(body.content);

                try {
                    JSONObject json = new JSONObject(jsoncatch);
                    // info.id is passed so that the release the caller is looking at is left out
                    // of its own best-seller list.
                    List<QobuzBaseItem> loadedList = parseAlbums(json, info.id);
                    callback.onSuccess(loadedList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }

        // The network request always runs, even after a cached answer was delivered, so the cache
        // is refreshed on every call.
        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess32(Object response) {
                // A null response is routed through this callback's own onError5. The caller then
                // sees the same -1015 code as for a transport error.
                if (response == null) {
                    this.onError5(new Exception("err"));
                } else {
                    HttpResult result = (HttpResult) response;

                    try {
                        String jsoncatch = result.text;
                        // The raw text is saved to the cache before it is parsed. A body that
                        // later fails JSON parsing is still stored, and the next call will hit it
                        // in the cached branch and report "json error".
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = jsoncatch.getBytes();
                        QobuzRequestCache.getInstance().save(body);

                        // Parse errors here are reported with code 500 and the parser message.
                        // Transport failures go through onError5 with -1015, so callers can tell
                        // the two apart by the code.
                        JSONObject json = new JSONObject(jsoncatch);
                        List<QobuzBaseItem> loadedList = parseAlbums(json, info.id);
                        callback.onSuccess(loadedList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }

                }
            }

            @Override
            public void onError5(Exception e) {
                // Only this error path checks callback for null. The success and cached paths call
                // it directly, so passing null is only safe if every request fails.
                if (callback != null) {
                    callback.onError(e, -1015);
                }
            }
        });
    }

    /**
     * Sends the subscribe request. Success carries a null list, so callers must not dereference
     * the item list. Failure is reported with code -1026.
     */
    public static void subscribePlaylist(String playlist_id, ItemsCallback callback) {
        String subscribeUrl = QobuzUrls.subscribePlaylistUrl(playlist_id);
        LogManager.logger.error("MUZO-UI", "Subscribe url = " + subscribeUrl);
        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), subscribeUrl, new EmptyCallback() {
            @Override
            public void onError5(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1026);
                }

            }

            @Override
            public void onSuccess32(Object response) {
                if (callback != null) {
                    // No body is inspected. Any non-error response counts as success, whatever it
                    // contains.
                    callback.onSuccess(null);
                }

            }
        });
    }

    /**
     * Mirror of subscribePlaylist. Success delivers a null list, and failures use code -1027.
     */
    public static void unsubscribePlaylist(String playlist_id, ItemsCallback callback) {
        String unsubscribeUrl = QobuzUrls.unsubscribePlaylistUrl(playlist_id);
        LogManager.logger.error("MUZO-UI", "Unsubscribe url = " + unsubscribeUrl);
        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), unsubscribeUrl, new EmptyCallback() {
            @Override
            public void onError5(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1027);
                }

            }

            @Override
            public void onSuccess32(Object response) {
                // As with subscribe, any non-error response is treated as success without reading
                // the body.
                if (callback != null) {
                    callback.onSuccess(null);
                }

            }
        });
    }

    /**
     * Same cache-then-network pattern as the best-seller fetch. The callback may fire twice, and
     * network failures are reported with code -1014.
     */
    public static void fetchReleaseDetail(String release_id, ItemsCallback callback) {
        final String url = QobuzUrls.getAlbumUrl(release_id);
        LogManager.logger.error("MUZO-UI", "release detail url = " + url);
        QobuzRequestBody body = QobuzRequestCache.getInstance().load(url);
        if (body != null) {
            String requestUrl = body.searchUrl;
            if (requestUrl != null && requestUrl.length() > 0) {
                String jsoncatch = new String(body.content);

                try {
                    JSONObject json = new JSONObject(jsoncatch);
                    List<QobuzBaseItem> loadedList = parseItemList(json);
                    callback.onSuccess(loadedList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }

        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess32(Object response) {
                if (response == null) {
                    this.onError5(new Exception("err"));
                } else {
                    HttpResult result = (HttpResult) response;

                    try {
                        String jsoncatch = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = jsoncatch.getBytes();
                        // The response is cached before parsing, under the album URL as key.
                        QobuzRequestCache.getInstance().save(body);

                        JSONObject jObjData = new JSONObject(jsoncatch);
                        List<QobuzBaseItem> list = parseItemList(jObjData);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }

                }
            }

            @Override
            public void onError5(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1014);
                }
            }
        });
    }

    /**
     * Builds a release detail with its album fields and track list. Fields absent or null in the
     * JSON keep their defaults. A JSONException stops filling further fields but still returns the
     * partly filled item. Null input returns null.
     */
    private static QobuzBaseItem parseReleaseDetail(JSONObject jsonObj) {
        if (jsonObj == null) return null;
        NewReleaseDetailItem item = new NewReleaseDetailItem();
        try {
            JSONObject genreObj = null;

            if (!jsonObj.isNull("genre")) {
                genreObj = jsonObj.getJSONObject("genre");

                if (!genreObj.isNull("id")) {
                    item.mAlbumInfoItem.genre_id = genreObj.getString("id");
                }

                if (!genreObj.isNull("color")) {
                    item.mAlbumInfoItem.genre_color = genreObj.getString("color");
                }

                if (!genreObj.isNull("name")) {
                    item.mAlbumInfoItem.genre_name = genreObj.getString("name");
                }

                if (!genreObj.isNull("slug")) {
                    item.mAlbumInfoItem.genre_slug = genreObj.getString("slug");
                }
            }

            JSONArray goodiesArray = null;
            if (!jsonObj.isNull("goodies")) {
                goodiesArray = jsonObj.getJSONArray("goodies");
                if (goodiesArray != null && goodiesArray.length() > 0) {
                    // Only the first goodies entry is read. Any others are ignored.
                    JSONObject goodiesObj = goodiesArray.getJSONObject(0);
                    if (goodiesObj != null) {
                        if (!goodiesObj.isNull("id")) {
                            item.mAlbumInfoItem.goodies_id = goodiesObj.getString("id");
                        }

                        if (!goodiesObj.isNull("original_url")) {
                            item.mAlbumInfoItem.goodies_original_url = goodiesObj.getString("original_url");
                        }

                        if (!goodiesObj.isNull("description")) {
                            item.mAlbumInfoItem.goodies_description = goodiesObj.getString("description");
                        }

                        if (!goodiesObj.isNull("name")) {
                            item.mAlbumInfoItem.goodies_name = goodiesObj.getString("name");
                        }

                        if (!goodiesObj.isNull("file_format_id")) {
                            item.mAlbumInfoItem.goodies_file_format_id = goodiesObj.getString("file_format_id");
                        }

                        if (!goodiesObj.isNull("url")) {
                            item.mAlbumInfoItem.goodies_url = goodiesObj.getString("url");
                        }
                    }
                }
            }

            if (!jsonObj.isNull("tracks_count")) {
                item.mAlbumInfoItem.tracks_count = jsonObj.getInt("tracks_count");
            }

            if (!jsonObj.isNull("id")) {
                item.mAlbumInfoItem.id = jsonObj.getString("id");
            }

            if (!jsonObj.isNull("title")) {
                item.mAlbumInfoItem.title = jsonObj.getString("title");
            }

            if (!jsonObj.isNull("description")) {
                item.mAlbumInfoItem.description = jsonObj.getString("description");
            }

            if (!jsonObj.isNull("created_at")) {
                item.mAlbumInfoItem.created_at = jsonObj.getString("created_at");
            }

            JSONObject artObj = null;
            if (!jsonObj.isNull("artist")) {
                artObj = jsonObj.getJSONObject("artist");
                if (artObj != null) {
                    if (!artObj.isNull("id")) {
                        item.mAlbumInfoItem.artist_id = artObj.getString("id");
                    }

                    if (!artObj.isNull("albums_count")) {
                        item.mAlbumInfoItem.artist_albums_count = artObj.getString("albums_count");
                    }

                    if (!artObj.isNull("name")) {
                        item.mAlbumInfoItem.artist_name = artObj.getString("name");
                    }

                    if (!artObj.isNull("slug")) {
                        item.mAlbumInfoItem.artist_slug = artObj.getString("slug");
                    }
                }
            }

            JSONObject imageObj = null;
            if (!jsonObj.isNull("image")) {
                imageObj = jsonObj.getJSONObject("image");
                if (imageObj != null) {
                    if (!imageObj.isNull("thumbnail")) {
                        item.mAlbumInfoItem.image_thumbnail = imageObj.getString("thumbnail");
                    }

                    if (!imageObj.isNull("small")) {
                        item.mAlbumInfoItem.image_small = imageObj.getString("small");
                    }

                    if (!imageObj.isNull("large")) {
                        item.mAlbumInfoItem.image_large = imageObj.getString("large");
                    }
                }
            }

            JSONObject labelObj = null;
            if (!jsonObj.isNull("label")) {
                labelObj = jsonObj.getJSONObject("label");
                if (labelObj != null) {
                    if (!labelObj.isNull("name")) {
                        item.mAlbumInfoItem.label_name = labelObj.getString("name");
                    }

                    if (!labelObj.isNull("slug")) {
                        item.mAlbumInfoItem.label_slug = labelObj.getString("slug");
                    }
                }
            }

            if (!jsonObj.isNull("media_count")) {
                item.mAlbumInfoItem.media_count = jsonObj.getInt("media_count");
            }

            if (!jsonObj.isNull("copyright")) {
                item.mAlbumInfoItem.copyright = jsonObj.getString("copyright");
            }

            if (!jsonObj.isNull("release_date_original")) {
                item.mAlbumInfoItem.release_date_original = jsonObj.getString("release_date_original");
            }

            if (!jsonObj.isNull("product_url")) {
                item.mAlbumInfoItem.product_url = jsonObj.getString("product_url");
            }

            if (!jsonObj.isNull("url")) {
                item.mAlbumInfoItem.url = jsonObj.getString("url");
            }

            if (!jsonObj.isNull("duration")) {
                ((AlbumInfo) item.mAlbumInfoItem).duration = jsonObj.getLong("duration");
            }

            if (!jsonObj.isNull("released_at")) {
                item.mAlbumInfoItem.release_at = jsonObj.getString("released_at");
            }

            if (!jsonObj.isNull("slug")) {
                item.mAlbumInfoItem.slug = jsonObj.getString("slug");
            }

            if (!jsonObj.isNull("relative_url")) {
                item.mAlbumInfoItem.relative_url = jsonObj.getString("relative_url");
            }

            if (!jsonObj.isNull("qobuz_id")) {
                item.mAlbumInfoItem.qobuz_id = jsonObj.getString("qobuz_id");
            }

            if (!jsonObj.isNull("product_sales_factors_yearly")) {
                item.mAlbumInfoItem.product_sales_factors_yearly = jsonObj.getString("product_sales_factors_yearly");
            }

            if (!jsonObj.isNull("purchasable")) {
                item.mAlbumInfoItem.purchasable = jsonObj.getBoolean("purchasable");
            }

            if (!jsonObj.isNull("streamable")) {
                item.mAlbumInfoItem.streamable = jsonObj.getBoolean("streamable");
            }

            if (!jsonObj.isNull("previewable")) {
                item.mAlbumInfoItem.previewable = jsonObj.getBoolean("previewable");
            }

            if (!jsonObj.isNull("sampleable")) {
                item.mAlbumInfoItem.sampleable = jsonObj.getBoolean("sampleable");
            }

            if (!jsonObj.isNull("downloadable")) {
                item.mAlbumInfoItem.downloadable = jsonObj.getBoolean("downloadable");
            }

            if (!jsonObj.isNull("displayable")) {
                item.mAlbumInfoItem.displayable = jsonObj.getBoolean("displayable");
            }

            if (!jsonObj.isNull("streamable_at")) {
                item.mAlbumInfoItem.streamable_at = jsonObj.getString("streamable_at");
            }

            if (!jsonObj.isNull("maximum_sampling_rate")) {
                item.mAlbumInfoItem.maximum_sampling_rate = jsonObj.getString("maximum_sampling_rate");
            }

            if (!jsonObj.isNull("maximum_bit_depth")) {
                item.mAlbumInfoItem.maximum_bit_depth = jsonObj.getString("maximum_bit_depth");
            }

            if (!jsonObj.isNull("hires")) {
                item.mAlbumInfoItem.hires = jsonObj.getBoolean("hires");
            }

            JSONObject tracksObj = null;
            if (!jsonObj.isNull("tracks")) {
                tracksObj = jsonObj.getJSONObject("tracks");
                if (tracksObj != null) {
                    // The tracks paging values are kept as strings, with no numeric conversion.
                    if (!tracksObj.isNull("offset")) {
                        item.mAlbumInfoItem.tracks_offset = tracksObj.getString("offset");
                    }

                    if (!tracksObj.isNull("limit")) {
                        item.mAlbumInfoItem.tracks_limit = tracksObj.getString("limit");
                    }

                    if (!tracksObj.isNull("total")) {
                        item.mAlbumInfoItem.tracks_total = tracksObj.getString("total");
                    }

                    // This runs after artist and id parsing, so the artist id read above is
                    // available to the track parser. AlbumId is passed as it currently stands,
                    // since this method never assigns it.
                    item.mTracksList = parseNewReleaseTracks(tracksObj, item.mAlbumInfoItem.artist_id, item.mAlbumInfoItem.AlbumId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Unlike parseReleaseDetail, null input yields an empty item rather than null, so callers that
     * cast or add the result never see null from this method.
     */
    private static QobuzBaseItem parseNewRelease(JSONObject jObj) {
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        if (jObj == null) return item;
        try {
            JSONObject jImObj = null;
            if (!jObj.isNull("image")) {
                jImObj = jObj.getJSONObject("image");
                if (jImObj != null) {
                    if (!jImObj.isNull("thumbnail")) {
                        item.image_thumbnail = jImObj.getString("thumbnail");
                    }
                    if (!jImObj.isNull("small")) {
                        item.image_small = jImObj.getString("small");
                    }
                    if (!jImObj.isNull("large")) {
                        item.image_large = jImObj.getString("large");
                    }
                }
            }

            if (!jObj.isNull("media_count")) {
                item.media_count = jObj.getInt("media_count");
            }

            JSONObject jArtObj = null;
            if (!jObj.isNull("artist")) {
                jArtObj = jObj.getJSONObject("artist");
                if (jArtObj != null) {
                    if (!jArtObj.isNull("name")) {
                        item.artist_name = jArtObj.getString("name");
                    }
                    if (!jArtObj.isNull("id")) {
                        item.artist_id = jArtObj.getString("id");
                    }
                    if (!jArtObj.isNull("albums_count")) {
                        item.artist_albums_count = jArtObj.getInt("albums_count");
                    }
                    if (!jArtObj.isNull("slug")) {
                        item.artist_slug = jArtObj.getString("slug");
                    }
                }
            }

            JSONObject jLabelObj = null;
            if (!jObj.isNull("label")) {
                jLabelObj = jObj.getJSONObject("label");
                if (jLabelObj != null) {
                    if (!jLabelObj.isNull("name")) {
                        item.label_name = jLabelObj.getString("name");
                    }
                    if (!jLabelObj.isNull("id")) {
                        item.label_id = jLabelObj.getInt("id");
                    }
                    if (!jLabelObj.isNull("albums_count")) {
                        item.label_albums_count = jLabelObj.getInt("albums_count");
                    }
                    if (!jLabelObj.isNull("supplier_id")) {
                        item.label_supplier_id = jLabelObj.getInt("supplier_id");
                    }
                    if (!jLabelObj.isNull("slug")) {
                        item.label_slug = jLabelObj.getString("slug");
                    }
                }
            }

            if (!jObj.isNull("released_at")) {
                item.released_at = jObj.getString("released_at");
            }

            if (!jObj.isNull("release_date_original")) {
                item.release_date_original = jObj.getString("release_date_original");
            }

            if (!jObj.isNull("title")) {
                item.title = jObj.getString("title");
            }

            if (!jObj.isNull("qobuz_id")) {
                // Here qobuz_id is read as a long, whereas the detail parser reads it as a string.
                // A non-numeric value throws and stops parsing of the remaining fields.
                item.qobuz_id = jObj.getLong("qobuz_id");
            }

            if (!jObj.isNull("duration")) {
                item.duration = jObj.getLong("duration");
            }

            if (!jObj.isNull("tracks_count")) {
                item.tracks_count = jObj.getInt("tracks_count");
            }

            if (!jObj.isNull("popularity")) {
                item.popularity = jObj.getString("popularity");
            }

            JSONObject jGenreObj = null;
            if (!jObj.isNull("genre")) {
                jGenreObj = jObj.getJSONObject("genre");
                if (jGenreObj != null) {
                    if (!jGenreObj.isNull("name")) {
                        item.genre_name = jGenreObj.getString("name");
                    }

                    if (!jGenreObj.isNull("id")) {
                        // genre_id is read as an int here. The URL builder for best sellers takes
                        // it from this field.
                        item.genre_id = jGenreObj.getInt("id");
                    }

                    if (!jGenreObj.isNull("path")) {
                        JSONArray jPathAr = jGenreObj.getJSONArray("path");
                        if (jPathAr != null) {
                            int pathLength = jPathAr.length();
                            // Path entries are appended in JSON order to the item's existing list.
                            // Each must be an integer, or parsing stops here.
                            for (int j = 0; j < pathLength; ++j) {
                                int genre_path = jPathAr.getInt(j);
                                item.genre_path.add(genre_path);
                            }
                        }
                    }

                    if (!jGenreObj.isNull("color")) {
                        item.genre_color = jGenreObj.getString("color");
                    }

                    if (!jGenreObj.isNull("slug")) {
                        item.genre_slug = jGenreObj.getString("slug");
                    }
                }
            }

            if (!jObj.isNull("id")) {
                item.id = jObj.getString("id");
            }

            if (!jObj.isNull("streamable_at")) {
                item.streamable_at = jObj.getString("streamable_at");
            }

            if (!jObj.isNull("purchasable")) {
                item.purchasable = jObj.getBoolean("purchasable");
            }

            if (!jObj.isNull("previewable")) {
                item.previewable = jObj.getBoolean("previewable");
            }

            if (!jObj.isNull("streamable")) {
                item.streamable = jObj.getBoolean("streamable");
            }

            if (!jObj.isNull("sampleable")) {
                item.sampleable = jObj.getBoolean("sampleable");
            }

            if (!jObj.isNull("downloadable")) {
                item.downloadable = jObj.getBoolean("downloadable");
            }

            if (!jObj.isNull("displayable")) {
                item.displayable = jObj.getBoolean("displayable");
            }

            if (!jObj.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = jObj.getString("maximum_sampling_rate");
            }

            if (!jObj.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = jObj.getString("maximum_bit_depth");
            }

            JSONArray jArticlesAr = null;
            if (!jObj.isNull("articles")) {
                jArticlesAr = jObj.getJSONArray("articles");
                if (jArticlesAr != null) {
                    int jArticlesLength = jArticlesAr.length();

                    for (int i = 0; i < jArticlesLength; ++i) {
                        // Articles that parse to null are skipped, so the list holds only parsed
                        // articles.
                        SearchArticlesItem articleItem = parseSearchArticle(jArticlesAr.getJSONObject(i));
                        if (articleItem != null) {
                            item.mArticlesList.add(articleItem);
                        }
                    }
                }
            }

            if (!jObj.isNull("hires")) {
                item.hires = jObj.getBoolean("hires");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Returns null for null input or on any JSON error, so a partly parsed genre is never
     * returned.
     */
    private static GenresItem parseGenre(JSONObject jObj) {
        if (jObj == null) {
            return null;
        } else {
            GenresItem item = new GenresItem();

            try {
                JSONArray jPathAr;
                int jPathArLenght;
                if (!jObj.isNull("id")) {
                    item.id = jObj.getString("id");
                }

                if (!jObj.isNull("percent")) {
                    item.percent = jObj.getString("percent");
                }

                if (!jObj.isNull("name")) {
                    item.name = jObj.getString("name");
                }

                if (!jObj.isNull("slug")) {
                    item.slug = jObj.getString("slug");
                }

                if (!jObj.isNull("color")) {
                    item.color = jObj.getString("color");
                }

                if (!jObj.isNull("path")) {
                    jPathAr = jObj.getJSONArray("path");
                    jPathArLenght = jPathAr.length();

                    // Each path element must be an integer. One bad element discards the whole
                    // item through the catch below.
                    for (int i = 0; i < jPathArLenght; ++i) {
                        item.path.add(jPathAr.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                item = null;
            }

            return item;
        }
    }
}
