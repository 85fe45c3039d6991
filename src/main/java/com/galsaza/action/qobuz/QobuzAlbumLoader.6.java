package com.galsaza.action.qobuz;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses purchase album and track lists and runs the catalog requests. Results go to the callbacks
 * on whatever thread the HTTP client uses.
 */
public class QobuzAlbumLoader {
    /**
     * Receives parsed items. The list may be null or empty depending on the request, and code is
     * 500 for a JSON error or a negative per-request value for a transport failure.
     */
    public interface ItemsCallback {
        void onSuccess(List<QobuzBaseItem> items);
        void onError(Throwable t, int code);
    }

    public interface ActionCallback {
        void onResult(boolean success);
        void onError(Exception e);
    }

    /**
     * Returns null when the object, its "items" key or the array is missing, or on any JSON error.
     * On success it returns a list, which is empty when "items" is an empty array.
     */
    private static List<QobuzBaseItem> parsePurchasesAlbums(JSONObject jsonObj) {
        if (jsonObj == null) return null;
        if (jsonObj.isNull("items")) return null;

        try {
            JSONArray jsonArray = jsonObj.getJSONArray("items");
            if (jsonArray == null) return null;

            List<QobuzBaseItem> retValue = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);

                QobuzBaseItem albumItem = parsePurchasesAlbum(jsonItem);
                // Entries that parse to null are dropped, so the list can be shorter than the JSON
                // array.
                if (albumItem != null) retValue.add(albumItem);
            }
            return retValue;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null only for a null input. A JSON error partway through still returns the item with
     * the fields read so far, so callers can get a partly filled album. Absent and JSON-null keys
     * both leave the field at its default.
     */
    private static QobuzBaseItem parsePurchasesAlbum(JSONObject j) {
        if (j == null) return null;

        QobuzPurchasesAlbumItem item = null;
        try {
            item = new QobuzPurchasesAlbumItem();

            String key = "tracks_count";
            // getString turns a numeric value into its text, so count fields are stored as strings
            // whatever the JSON type.
            if (!j.isNull(key)) item.tracks_count = j.getString(key);


            key = "genre";
            // The nested object is read with getJSONObject, so a non-object "genre" throws and
            // stops parsing of every later field.
            if (!j.isNull(key)) {
                JSONObject jObj = j.getJSONObject(key);
                String k1 = "id";
                if (!jObj.isNull(k1)) item.genre_id = jObj.getString(k1);
                k1 = "color";
                if (!jObj.isNull(k1)) item.genre_color = jObj.getString(k1);
                k1 = "name";
                if (!jObj.isNull(k1)) item.genre_name = jObj.getString(k1);
                k1 = "slug";
                if (!jObj.isNull(k1)) item.genre_slug = jObj.getString(k1);
            }

            // Article
            key = "articles";
            if (!j.isNull(key)) {
                JSONArray jsonArray = j.getJSONArray(key);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Articles that parse to null are skipped; the rest keep their JSON order.
                        SearchArticlesItem searchArticlesItem = parseSearchArticle(jsonObject);
                        if (searchArticlesItem != null) {
                            item.mArticlesList.add(searchArticlesItem);
                        }
                    }
                }
            }

            key = "image";
            if (!j.isNull(key)) {
                JSONObject jObj = j.getJSONObject(key);
                // The key variable is reused for nested names here; it is reassigned before every
                // top-level read, so later lookups are unaffected.
                key = "thumbnail";
                if (!jObj.isNull(key)) item.image_thumbnail = jObj.getString(key);
                key = "small";
                if (!jObj.isNull(key)) item.image_small = jObj.getString(key);
                key = "large";
                if (!jObj.isNull(key)) item.image_large = jObj.getString(key);
            }

            key = "media_count";
            if (!j.isNull(key)) item.media_count = j.getString(key);

            key = "label";
            if (!j.isNull(key)) {
                JSONObject jObj = j.getJSONObject(key);
                key = "id";
                if (!jObj.isNull(key)) item.label_id = jObj.getString(key);
                key = "supplier_id";
                if (!jObj.isNull(key)) item.label_supplier_id = jObj.getString(key);
                key = "albums_count";
                if (!jObj.isNull(key)) item.label_albums_count = jObj.getString(key);
                key = "name";
                if (!jObj.isNull(key)) item.label_name = jObj.getString(key);
                key = "slug";
                if (!jObj.isNull(key)) item.label_slug = jObj.getString(key);
            }

            key = "id";
            if (!j.isNull(key)) item.id = j.getString(key);

            key = "duration";
            if (!j.isNull(key)) item.duration = j.getString(key);

            key = "released_at";
            if (!j.isNull(key)) item.released_at = j.getString(key);

            key = "release_date_original";
            if (!j.isNull(key)) item.release_date_original = j.getString(key);

            key = "title";
            if (!j.isNull(key)) item.title = j.getString(key);

            key = "artist";
            if (!j.isNull(key)) {
                JSONObject jObj = j.getJSONObject(key);
                key = "picture";
                if (!jObj.isNull(key)) item.artist_picture = jObj.getString(key);
                key = "id";
                if (!jObj.isNull(key)) item.artist_id = jObj.getString(key);
                key = "albums_count";
                if (!jObj.isNull(key)) item.artist_albums_count = jObj.getString(key);
                key = "name";
                if (!jObj.isNull(key)) item.artist_name = jObj.getString(key);
                key = "image";
                if (!jObj.isNull(key)) item.artist_image = jObj.getString(key);
                key = "slug";
                if (!jObj.isNull(key)) item.artist_slug = jObj.getString(key);
            }

            key = "qobuz_id";
            if (!j.isNull(key)) item.qobuz_id = j.getString(key);

            key = "popularity";
            if (!j.isNull(key)) item.popularity = j.getString(key);

            key = "purchasable";
            // getBoolean accepts true/false and the strings "true"/"false"; any other value throws
            // and ends the parse with the remaining fields unset.
            if (!j.isNull(key)) item.purchasable = j.getBoolean(key);

            key = "streamable";
            if (!j.isNull(key)) item.streamable = j.getBoolean(key);

            key = "previewable";
            if (!j.isNull(key)) item.previewable = j.getBoolean(key);

            key = "sampleable";
            if (!j.isNull(key)) item.sampleable = j.getBoolean(key);

            key = "downloadable";
            if (!j.isNull(key)) item.downloadable = j.getBoolean(key);

            key = "displayable";
            if (!j.isNull(key)) item.displayable = j.getBoolean(key);

            key = "purchasable_at";
            if (!j.isNull(key)) item.purchasable_at = j.getString(key);

            key = "streamable_at";
            if (!j.isNull(key)) item.streamable_at = j.getString(key);

            key = "maximum_sampling_rate";
            if (!j.isNull(key)) item.maximum_sampling_rate = j.getString(key);

            key = "maximum_bit_depth";
            if (!j.isNull(key)) item.maximum_bit_depth = j.getString(key);

            key = "hires";
            if (!j.isNull(key)) item.hires = j.getBoolean(key);

            // purchased specific begin
            key = "purchased_at";
            if (!j.isNull(key)) item.purchased_at = j.getString(key);

            key = "order_id";
            if (!j.isNull(key)) item.order_id = j.getString(key);

            key = "order_line_id";
            if (!j.isNull(key)) item.order_line_id = j.getString(key);

            key = "hires_purchased";
            if (!j.isNull(key)) item.hires_purchased = j.getBoolean(key);
            // purchased specific end
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }
    /**
     * Same contract as the album list parser: null for a missing list or a JSON error, and null
     * entries are dropped.
     */
    private static List<QobuzBaseItem> parsePurchasesTracks(JSONObject jsonObj) {
        if (jsonObj == null) return null;
        if (jsonObj.isNull("items")) return null;

        try {
            JSONArray jsonArray = jsonObj.getJSONArray("items");
            if (jsonArray == null) return null;

            List<QobuzBaseItem> retValue = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);

                QobuzBaseItem trackItem = parsePurchasesTrack(jsonItem);
                if (trackItem != null) retValue.add(trackItem);
            }
            return retValue;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same partial-result rule as the album parser: a JSON error returns the item filled up to the
     * failing key.
     */
    private static QobuzBaseItem parsePurchasesTrack(JSONObject j) {
        if (j == null) return null;

        QobuzPurchasesTrackItem item = null;
        try {
            item = new QobuzPurchasesTrackItem();


            String key = "id";
            if (!j.isNull(key)) item.id = j.getString(key);

            key = "composer";
            if (!j.isNull(key)) {
                JSONObject jObj = j.getJSONObject(key);
                String k1 = "id";
                if (!jObj.isNull(k1)) item.composer_id = jObj.getString(k1);
                k1 = "name";
                if (!jObj.isNull(k1)) item.composer_name = jObj.getString(k1);
            }

            key = "performers";
            // "performers" is stored as raw text, while the singular "performer" object below is
            // split into id and name.
            if (!j.isNull(key)) item.performers = j.getString(key);

            key = "duration";
            if (!j.isNull(key)) item.duration = j.getString(key);

            key = "title";
            if (!j.isNull(key)) item.title = j.getString(key);

            key = "album";
            if (!j.isNull(key)) {
                JSONObject jObj = j.getJSONObject(key);

                String k1 = "id";
                if (!jObj.isNull(k1)) item.album_id = jObj.getString(k1);

                k1 = "genre";
                if (!jObj.isNull(k1)) {
                    JSONObject jObj2 = jObj.getJSONObject(k1);

                    String k2 = "id";
                    if (!jObj2.isNull(k2)) item.album_genre_id = jObj2.getString(k2);
                    k2 = "color";
                    if (!jObj2.isNull(k2)) item.album_genre_color = jObj2.getString(k2);
                    k2 = "name";
                    if (!jObj2.isNull(k2)) item.album_genre_name = jObj2.getString(k2);
                    k2 = "slug";
                    if (!jObj2.isNull(k2)) item.album_genre_slug = jObj2.getString(k2);
                }

                k1 = "tracks_count";
                if (!jObj.isNull(k1)) item.album_tracks_count = jObj.getString(k1);

                k1 = "duration";
                if (!jObj.isNull(k1)) item.album_duration = jObj.getString(k1);

                k1 = "released_at";
                if (!jObj.isNull(k1)) item.album_released_at = jObj.getString(k1);

                k1 = "release_date_original";
                // The album's original release date goes into the track's own
                // release_date_original field, not a field with the album_ prefix.
                if (!jObj.isNull(k1)) item.release_date_original = jObj.getString(k1);

                k1 = "title";
                if (!jObj.isNull(k1)) item.album_title = jObj.getString(k1);

                k1 = "image";
                if (!jObj.isNull(k1)) {
                    JSONObject jObj2 = jObj.getJSONObject(k1);

                    String k2 = "thumbnail";
                    if (!jObj2.isNull(k2)) item.album_image_thumbnail = jObj2.getString(k2);
                    k2 = "small";
                    if (!jObj2.isNull(k2)) item.album_image_small = jObj2.getString(k2);
                    k2 = "large";
                    if (!jObj2.isNull(k2)) item.album_image_large = jObj2.getString(k2);
                }

                k1 = "media_count";
                if (!jObj.isNull(k1)) item.album_media_count = jObj.getString(k1);

                k1 = "label";
                if (!jObj.isNull(k1)) {
                    JSONObject jObj2 = jObj.getJSONObject(k1);

                    String k2 = "id";
                    if (!jObj2.isNull(k2)) item.album_label_id = jObj2.getString(k2);
                    k2 = "supplier_id";
                    if (!jObj2.isNull(k2)) item.album_label_supplier_id = jObj2.getString(k2);
                    k2 = "albums_count";
                    if (!jObj2.isNull(k2)) item.album_label_albums_count = jObj2.getString(k2);
                    k2 = "name";
                    if (!jObj2.isNull(k2)) item.album_label_name = jObj2.getString(k2);
                    k2 = "slug";
                    if (!jObj2.isNull(k2)) item.album_label_slug = jObj2.getString(k2);
                }

                k1 = "artist";
                if (!jObj.isNull(k1)) {
                    JSONObject jObj2 = jObj.getJSONObject(k1);

                    String k2 = "picture";
                    if (!jObj2.isNull(k2)) item.album_artist_picture = jObj2.getString(k2);
                    k2 = "id";
                    if (!jObj2.isNull(k2)) item.album_artist_id = jObj2.getString(k2);
                    k2 = "albums_count";
                    if (!jObj2.isNull(k2)) item.album_artist_albums_count = jObj2.getString(k2);
                    k2 = "name";
                    if (!jObj2.isNull(k2)) item.album_artist_name = jObj2.getString(k2);
                    k2 = "image";
                    if (!jObj2.isNull(k2)) item.album_artist_image = jObj2.getString(k2);
                    k2 = "slug";
                    if (!jObj2.isNull(k2)) item.album_artist_slug = jObj2.getString(k2);
                }

                k1 = "qobuz_id";
                if (!jObj.isNull(k1)) item.album_qobuz_id = jObj.getString(k1);

                k1 = "popularity";
                if (!jObj.isNull(k1)) item.album_popularity = jObj.getString(k1);

                k1 = "purchasable";
                if (!jObj.isNull(k1)) item.album_purchasable = jObj.getBoolean(k1);

                k1 = "streamable";
                if (!jObj.isNull(k1)) item.album_streamable = jObj.getBoolean(k1);

                k1 = "previewable";
                if (!jObj.isNull(k1)) item.album_previewable = jObj.getBoolean(k1);

                k1 = "sampleable";
                if (!jObj.isNull(k1)) item.album_sampleable = jObj.getBoolean(k1);

                k1 = "downloadable";
                if (!jObj.isNull(k1)) item.album_downloadable = jObj.getBoolean(k1);

                k1 = "displayable";
                if (!jObj.isNull(k1)) item.album_displayable = jObj.getBoolean(k1);

                k1 = "purchasable_at";
                if (!jObj.isNull(k1)) item.album_purchasable_at = jObj.getString(k1);

                k1 = "streamable_at";
                if (!jObj.isNull(k1)) item.album_streamable_at = jObj.getString(k1);

                k1 = "maximum_sampling_rate";
                if (!jObj.isNull(k1)) item.album_maximum_sampling_rate = jObj.getString(k1);

                k1 = "maximum_bit_depth";
                if (!jObj.isNull(k1)) item.album_maximum_bit_depth = jObj.getString(k1);

                k1 = "hires";
                if (!jObj.isNull(k1)) item.album_hires = jObj.getBoolean(k1);
            }

            key = "performer";
            if (!j.isNull(key)) {
                JSONObject jObj = j.getJSONObject(key);
                String k1 = "id";
                if (!jObj.isNull(k1)) item.performer_id = jObj.getString(k1);
                k1 = "name";
                if (!jObj.isNull(k1)) item.performer_name = jObj.getString(k1);
            }

            key = "copyright";
            if (!j.isNull(key)) item.copyright = j.getString(key);

            key = "media_number";
            if (!j.isNull(key)) item.media_number = j.getString(key);

            key = "track_number";
            if (!j.isNull(key)) item.track_number = j.getString(key);

            key = "version";
            if (!j.isNull(key)) item.version = j.getString(key);

            key = "purchasable";
            if (!j.isNull(key)) item.purchasable = j.getBoolean(key);

            key = "streamable";
            if (!j.isNull(key)) item.streamable = j.getBoolean(key);

            key = "previewable";
            if (!j.isNull(key)) item.previewable = j.getBoolean(key);

            key = "sampleable";
            if (!j.isNull(key)) item.sampleable = j.getBoolean(key);

            key = "downloadable";
            if (!j.isNull(key)) item.downloadable = j.getBoolean(key);

            key = "displayable";
            if (!j.isNull(key)) item.displayable = j.getBoolean(key);

            key = "purchasable_at";
            if (!j.isNull(key)) item.purchasable_at = j.getString(key);

            key = "streamable_at";
            if (!j.isNull(key)) item.streamable_at = j.getString(key);

            key = "maximum_sampling_rate";
            if (!j.isNull(key)) item.maximum_sampling_rate = j.getString(key);

            key = "maximum_bit_depth";
            if (!j.isNull(key)) item.maximum_bit_depth = j.getString(key);

            key = "hires";
            if (!j.isNull(key)) item.hires = j.getBoolean(key);

            // purchased specific begin
            key = "purchased_at";
            if (!j.isNull(key)) item.purchased_at = j.getString(key);

            key = "order_id";
            if (!j.isNull(key)) item.order_id = j.getString(key);

            key = "order_line_id";
            if (!j.isNull(key)) item.order_line_id = j.getString(key);

            // "type" is read only for tracks; the album parser has no such field.
            key = "type";
            if (!j.isNull(key)) item.type = j.getString(key);

            key = "hires_purchased";
            if (!j.isNull(key)) item.hires_purchased = j.getBoolean(key);
            // purchased specific end
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    // Serves the cached response first, if any, then requests a fresh one
    public static void fetchBestSellers(int offset, int limit, ItemsCallback callback) {
        final String url = QobuzUrls.getBestSellersUrl(limit, offset);
        QobuzRequestBody reqBody = QobuzRequestCache.getInstance().load(url);
        // A cached body is delivered at once, and the network request still follows, so the
        // callback can get onSuccess twice for one call: first from cache, then fresh. A cache
        // parse error reports 500 and still lets the request run.
        if (reqBody != null &&  reqBody.searchUrl != null && reqBody.searchUrl.length() > 0) {
            String str = new String(reqBody.content);
            try {
                JSONObject obj = new JSONObject(str);
                List<QobuzBaseItem> list = parseAlbumSimpleItems(obj);
                callback.onSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(new Exception("json error"), 500);
            }
        }
        LogManager.e("MUZO-UI", "request url = " + url);
        // The fresh response is saved to the cache before it is parsed, so a body that later fails
        // JSON parsing is still stored and is served from cache by the next call.
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object o) {
                // A null result is routed through onFailure, so it reports -1004 just like a
                // transport failure.
                if (o == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult hr = (HttpResult) o;
                try {
                    String retValue = hr.text;
                    QobuzRequestBody temp = new QobuzRequestBody();
                    temp.searchUrl = url;
                    temp.content = retValue.getBytes();
                    QobuzRequestCache.getInstance().save(temp);

                    JSONObject jobj = new JSONObject(retValue);
                    List<QobuzBaseItem> list = parseAlbumSimpleItems(jobj);

                    callback.onSuccess(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only this failure path checks for a null callback; the success and cache paths
                // call it directly, so a null callback throws there.
                if (callback != null) {
                    callback.onError(e, -1004);
                }
            }
        });
    }

    /**
     * Parses the result with the general search parser; a null response reports -1008.
     */
    public static void searchForQuery(int page, int offset, String query, ItemsCallback callback) {
        final String url = QobuzUrls.searchCatalogUrl(offset, page, query);
        LogManager.e("MUZO-UI", "searchForQuery url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult hr = (HttpResult) o;
                try {
                    String str = hr.text;
                    JSONObject jobj = new JSONObject(str);
                    List<QobuzBaseItem> list = parseSearchMain(jobj);

                    callback.onSuccess(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    // Each request uses its own negative code (-1004 best sellers, -1008 catalog
                    // search, -1011 track search), so the caller can tell which request failed;
                    // JSON errors use 500 in all three.
                    callback.onError(e, -1008);
                }
            }
        });
    }
    /**
     * The URL builder takes offset before limit, the reverse of this method's own parameter order.
     */
    public static void searchAllTracks(String query, int limit, int offset, ItemsCallback callback) {
        final String url = QobuzUrls.searchTracksUrl(offset, limit, query);
        LogManager.e("MUZO-UI", "searchAllTracks url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult hr = (HttpResult) o;
                try {
                    String retValue = hr.text;

                    JSONObject jobj = new JSONObject(retValue);
                    // A missing or null "tracks" section gives onSuccess(null), not an empty list,
                    // so callers must handle both. When the section exists but parses to null, an
                    // empty list is delivered instead.
                    if (jobj.isNull("tracks")) {
                        callback.onSuccess(null);
                        return;
                    }
                    // The list holds at most one element, the whole tracks section, not one entry
                    // per track.
                    List<QobuzBaseItem> list = new ArrayList<>();
                    SearchTracksData trackSection = parseSearchTracksData(jobj.getJSONObject("tracks"));
                    if (trackSection != null) {
                        list.add(trackSection);
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    // Distinct failure code for track search; see the catalog search code above.
                    callback.onError(e, -1011);
                }
            }
        });
    }

}
