package com.galsaza.action.qobuz;

import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzFavoriteResult;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.QobuzSelectedByQobuzItem;
import com.galsaza.model.qobuz.QobuzSelectedByTheMediaItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import com.galsaza.action.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzAlbumLoader {

    public interface UserInfoCallback {
        public void onUserInfo(QobuzGetUserInfoItem userInfoItem);
        public void onError(Throwable error);
    }

    public interface ActionCallback {
        public void onResult(boolean operationResult);
        public void onError(Exception error);
    }

    public interface FavoriteResultCallback {
        public void onResult(QobuzFavoriteResult result);
    }

    public interface ItemsCallback {
        public void onSuccess(final List<QobuzBaseItem> items);
        public void onError(Throwable error, int errorCode);
    }

    public interface AlbumDetailCallback {
        public void onSuccess(final List<QobuzDetailAdapter.QobuzDetailData> items);
        public void onError(Throwable error, int errorCode);
    }

    /**
     * Loads an artist with its albums for the given page; the cache key is the full URL, so each
     * limit and offset pair is cached separately.
     */
    public static void fetchArtistAlbums(String mToken, String mArtistId, int limit, int offset, final ItemsCallback callback) {
        String url = QobuzUrls.getArtistUrl(limit, offset, mToken, mArtistId);
        // Serve the cached response first, then refresh it from the network.
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        // A cache hit with an empty or null searchUrl is treated as a miss; only a stored entry
        // with a URL is replayed.
        if (requestBody != null && requestBody.searchUrl != null && requestBody.searchUrl.length() > 0) {
            // The cached bytes are decoded with the platform default charset, matching how they
            // were encoded on save below.
            String response = new String(requestBody.content);
            try {
                List<QobuzBaseItem> list = new ArrayList<>();
                JSONObject json = new JSONObject(response);
                QobuzBaseItem item = parseArtist(json);
                // The cast to ArtistAlbumItem assumes parseArtist returns that type whenever it
                // returns non-null.
                if (!json.isNull("albums") && item != null) {
                    JSONObject jalbums = json.getJSONObject("albums");
                    if (!jalbums.isNull("items")) {
                        ((ArtistAlbumItem) item).mArtistAlbumTrackses = parseBaseItemList(jalbums.getJSONArray("items"));
                    }
                }
                // If parseArtist returns null the list still gets one null element, so onSuccess
                // can receive a single-element list holding null.
                list.add(item);
                // On a cache hit the callback fires twice: once here from the cached body and
                // again when the network response arrives, so callers must tolerate a repeated
                // onSuccess with fresh data.
                callback.onSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors are reported with code 500, distinct from -1024 for transport
                // failure, so callers can tell a bad body from a failed request.
                callback.onError(new Exception(e.getMessage()), 500);
            }
        }

        LogManager.logger.e("APP-UI", "seeAristsAlbums url = " + url);

        // The network request is always made, even after a cached result was delivered, so the
        // cache is refreshed on every call.
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess(Object rawData) {

                if (rawData == null) {
                    // A null payload is routed through onFailure so it reaches the caller as error
                    // code -1024.
                    onFailure(new Exception("err"));
                } else {
                    HttpResult result = (HttpResult) rawData;

                    try {
                        String response = result.text;
                        QobuzRequestBody requestBody = new QobuzRequestBody();
                        requestBody.searchUrl = url;
                        requestBody.content = response.getBytes();
                        // The raw response is cached before parsing, so a body that later fails to
                        // parse is still stored and will be replayed from the cache next time.
                        QobuzRequestCache.getInstance().save(requestBody);

                        List<QobuzBaseItem> list = new ArrayList<>();
                        JSONObject json = new JSONObject(response);
                        QobuzBaseItem item = parseArtist(json);
                        if (!json.isNull("albums") && item != null) {
                            JSONObject jalbums = json.getJSONObject("albums");
                            if (!jalbums.isNull("items")) {
                                ((ArtistAlbumItem) item).mArtistAlbumTrackses = parseBaseItemList(jalbums.getJSONArray("items"));
                            }
                        }
                        list.add(item);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Unlike the success paths, this path checks callback for null; onSuccess and the
                // JSON error paths call it without a check.
                if (callback != null) {
                    callback.onError(error, -1024);
                }
            }
        });
    }

    /**
     * Returns null both for a null input and for a response with no or empty "items", so callers
     * cannot tell an empty page from a missing one; paging fields are read first but discarded in
     * that case.
     */
    private static SearchPlaylistsData parseSearchPlaylistsData(JSONObject albumDataObj) {
        if (albumDataObj == null) {
            return null;
        }

        SearchPlaylistsData itemData = new SearchPlaylistsData();

        try {
            if (!albumDataObj.isNull("limit")) {
                itemData.limit = albumDataObj.getInt("limit");
            }

            if (!albumDataObj.isNull("offset")) {
                itemData.offset = albumDataObj.getInt("offset");
            }

            if (!albumDataObj.isNull("total")) {
                itemData.total = albumDataObj.getInt("total");
            }

            JSONArray arr = null;
            if (!albumDataObj.isNull("items")) {
                arr = albumDataObj.getJSONArray("items");
            }

            if (arr == null || arr.length() == 0) {
                return null;
            }

            int len = arr.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = arr.getJSONObject(i);
                SearchPlaylistsItem childitem = parseSearchPlaylistsItem(object);
                if (childitem != null) {
                    itemData.mPlaylistsItemsList.add(childitem);
                }
            }
        } catch (JSONException e) {
            // On a JSON error partway through, the partly filled result is still returned with the
            // items parsed so far.
            e.printStackTrace();
        }
        return itemData;
    }

    /*
     *                        change Playlist Name
     */
    public static void updatePlaylistName(String playlistId, String name, boolean isPublic, boolean isCollaborative, final ItemsCallback callback) {
        // The two flags are sent as 1 or 0.
        String url = QobuzUrls.updatePlaylistUrl(playlistId, name, isPublic ? 1 : 0, isCollaborative ? 1 : 0);
        LogManager.logger.e("APP-UI", "updatePlaylistName url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object rawData) {
                if (callback != null) {
                    // Success carries no items; the response body is ignored, and onSuccess
                    // receives null rather than an empty list.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    // Failures of this request are reported with code -1030.
                    callback.onError(error, -1030);
                }
            }
        });
    }

    /**
     * Every field is optional; absent or JSON-null keys leave the item's defaults. Any JSON type
     * mismatch drops the whole item and returns null.
     */
    private static SearchPlaylistsItem parseSearchPlaylistsItem(JSONObject object) {
        if (object == null) {
            return null;
        }

        try {
            SearchPlaylistsItem item = new SearchPlaylistsItem();

            if (!object.isNull("tracks_count")) {
                item.tracks_count = object.getString("tracks_count");
            }

            if (!object.isNull("public_at")) {
                item.public_at = object.getString("public_at");
            }

            if (!object.isNull("genres")) {
                JSONArray larr = object.getJSONArray("genres");
                if (larr != null) {
                    int len = larr.length();
                    for (int j = 0; j < len; j++) {
                        JSONObject jobj = larr.getJSONObject(j);
                        GenresItem itemGenres = parseGenre(jobj);
                        if (itemGenres != null) {
                            item.mGenresList.add(itemGenres);
                        }
                    }
                }
            }

            if (!object.isNull("images150")) {
                JSONArray larr = object.getJSONArray("images150");
                if (larr != null) {
                    int len = larr.length();
                    for (int k = 0; k < len; k++) {
                        String img_150 = larr.getString(k);
                        // Images are written by position into a preallocated array, so a response
                        // with more entries than the array holds throws
                        // ArrayIndexOutOfBoundsException, which is not caught here.
                        item.image_150[k] = img_150;
                    }
                }
            }

            if (!object.isNull("published_from")) {
                item.published_from = object.getString("published_from");
            }

            if (!object.isNull("published_to")) {
                item.published_to = object.getString("published_to");
            }

            if (!object.isNull("is_collaborative")) {
                item.is_collaborative = object.getBoolean("is_collaborative");
            }

            if (!object.isNull("images300")) {
                JSONArray larr = object.getJSONArray("images300");
                if (larr != null) {
                    int len = larr.length();
                    for (int k = 0; k < len; k++) {
                        String img_300 = larr.getString(k);
                        item.image_300[k] = img_300;
                    }
                }
            }

            if (!object.isNull("users_count")) {
                item.users_count = object.getString("users_count");
            }

            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("duration")) {
                item.duration = object.getLong("duration");
            }

            if (!object.isNull("updated_at")) {
                item.updated_at = object.getString("updated_at");
            }

            if (!object.isNull("is_featured")) {
                item.is_featured = object.getBoolean("is_featured");
            }

            if (!object.isNull("featured_artists")) {
            }

            if (!object.isNull("is_public")) {
                item.is_public = object.getBoolean("is_public");
            }

            if (!object.isNull("description")) {
                item.description = object.getString("description");
            }

            if (!object.isNull("name")) {
                item.name = object.getString("name");
            }

            if (!object.isNull("owner")) {
                JSONObject lobj = object.getJSONObject("owner");
                if (lobj != null) {
                    if (!lobj.isNull("id")) {
                        item.owner_id = lobj.getString("id");
                    }
                    if (!lobj.isNull("name")) {
                        item.owner_name = lobj.getString("name");
                    }
                }
            }

            if (!object.isNull("images")) {
                JSONArray larr = object.getJSONArray("images");
                if (larr != null) {
                    int len = larr.length();
                    for (int k = 0; k < len; k++) {
                        String img = larr.getString(k);
                        item.images[k] = img;
                    }
                }
            }

            if (!object.isNull("created_at")) {
                item.created_at = object.getString("created_at");
            }

            if (!object.isNull("timestamp_position")) {
                item.timestamp_position = object.getString("timestamp_position");
            }

            if (!object.isNull("is_published")) {
                item.is_published = object.getBoolean("is_published");
            }

            if (!object.isNull("title")) {
                item.title = object.getString("title");
            }

            // tracks_count is read a second time with the same value, so the result matches the
            // earlier read.
            if (!object.isNull("tracks_count")) {
                item.tracks_count = object.getString("tracks_count");
            }

            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same contract as the playlist data parser: null for null input or empty "items", and a
     * partial result after a JSON error.
     */
    private static SearchTracksData parseSearchTracksData(JSONObject albumDataObj) {
        if (albumDataObj == null) {
            return null;
        }

        SearchTracksData itemData = new SearchTracksData();

        try {
            if (!albumDataObj.isNull("limit")) {
                itemData.limit = albumDataObj.getInt("limit");
            }

            if (!albumDataObj.isNull("offset")) {
                itemData.offset = albumDataObj.getInt("offset");
            }

            if (!albumDataObj.isNull("total")) {
                itemData.total = albumDataObj.getInt("total");
            }

            JSONArray arr = null;
            if (!albumDataObj.isNull("items")) {
                arr = albumDataObj.getJSONArray("items");
            }

            if (arr == null || arr.length() == 0) {
                return null;
            }

            int len = arr.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = arr.getJSONObject(i);
                SearchTracksItem childitem = parseSearchTracksItem(object);
                if (childitem != null) {
                    itemData.mTracksItemList.add(childitem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemData;
    }

    /**
     * Never returns null: a null input yields an empty item, and a JSON error returns the fields
     * parsed before it.
     */
    private static QobuzBaseItem parseSelectedByQobuzItem(JSONObject rawArtistObj) {
        QobuzSelectedByQobuzItem artistItem = new QobuzSelectedByQobuzItem();
        if (rawArtistObj == null) {
            return artistItem;
        }

        try {
            if (!rawArtistObj.isNull("image")) {
                JSONObject jimage = rawArtistObj.getJSONObject("image");
                if (!jimage.isNull("thumbnail")) {
                    artistItem.image_thumbnail = jimage.getString("thumbnail");
                }

                if (!jimage.isNull("small")) {
                    artistItem.image_small = jimage.getString("small");
                }

                if (!jimage.isNull("large")) {
                    artistItem.image_large = jimage.getString("large");
                }
            }

            if (!rawArtistObj.isNull("media_count")) {
                artistItem.media_count = rawArtistObj.getInt("media_count");
            }

            if (!rawArtistObj.isNull("artist")) {
                JSONObject jartist = rawArtistObj.getJSONObject("artist");
                if (!jartist.isNull("name")) {
                    artistItem.artist_name = jartist.getString("name");
                }

                if (!jartist.isNull("id")) {
                    artistItem.artist_id = jartist.getString("id");
                }

                if (!jartist.isNull("albums_count")) {
                    artistItem.artist_albums_count = jartist.getInt("albums_count");
                }

                if (!jartist.isNull("slug")) {
                    artistItem.artist_slug = jartist.getString("slug");
                }
            }

            if (!rawArtistObj.isNull("released_at")) {
                artistItem.released_at = rawArtistObj.getString("released_at");
            }

            if (!rawArtistObj.isNull("release_date_original")) {
                artistItem.release_date_original = rawArtistObj.getString("release_date_original");
            }

            if (!rawArtistObj.isNull("label")) {
                JSONObject jlabel = rawArtistObj.getJSONObject("label");

                if (!jlabel.isNull("name")) {
                    artistItem.label_name = jlabel.getString("name");
                }

                if (!jlabel.isNull("id")) {
                    // Label and genre ids are read as int while artist id is read as string; a
                    // non-numeric value ends parsing of the remaining fields.
                    artistItem.label_id = jlabel.getInt("id");
                }

                if (!jlabel.isNull("albums_count")) {
                    artistItem.label_albums_count = jlabel.getInt("albums_count");
                }

                if (!jlabel.isNull("supplier_id")) {
                    artistItem.label_supplier_id = jlabel.getInt("supplier_id");
                }

                if (!jlabel.isNull("slug")) {
                    artistItem.label_slug = jlabel.getString("slug");
                }
            }

            if (!rawArtistObj.isNull("title")) {
                artistItem.title = rawArtistObj.getString("title");
            }

            if (!rawArtistObj.isNull("duration")) {
                artistItem.duration = rawArtistObj.getLong("duration");
            }

            if (!rawArtistObj.isNull("popularity")) {
                artistItem.popularity = rawArtistObj.getString("popularity");
            }

            if (!rawArtistObj.isNull("tracks_count")) {
                artistItem.tracks_count = rawArtistObj.getInt("tracks_count");
            }

            if (!rawArtistObj.isNull("genre")) {
                JSONObject jgenre = rawArtistObj.getJSONObject("genre");
                if (!jgenre.isNull("name")) {
                    artistItem.genre_name = jgenre.getString("name");
                }

                if (!jgenre.isNull("id")) {
                    artistItem.genre_id = jgenre.getInt("id");
                }

                if (!jgenre.isNull("color")) {
                    artistItem.genre_color = jgenre.getString("color");
                }

                if (!jgenre.isNull("slug")) {
                    artistItem.genre_slug = jgenre.getString("slug");
                }
            }

            if (!rawArtistObj.isNull("id")) {
                artistItem.id = rawArtistObj.getString("id");
            }

            if (!rawArtistObj.isNull("qobuz_id")) {
                artistItem.qobuz_id = rawArtistObj.getLong("qobuz_id");
            }

            if (!rawArtistObj.isNull("purchasable")) {
                artistItem.purchasable = rawArtistObj.getBoolean("purchasable");
            }

            if (!rawArtistObj.isNull("streamable")) {
                artistItem.streamable = rawArtistObj.getBoolean("streamable");
            }

            if (!rawArtistObj.isNull("previewable")) {
                artistItem.previewable = rawArtistObj.getBoolean("previewable");
            }

            if (!rawArtistObj.isNull("sampleable")) {
                artistItem.sampleable = rawArtistObj.getBoolean("sampleable");
            }

            if (!rawArtistObj.isNull("downloadable")) {
                artistItem.downloadable = rawArtistObj.getBoolean("downloadable");
            }

            if (!rawArtistObj.isNull("streamable_at")) {
                artistItem.streamable_at = rawArtistObj.getString("streamable_at");
            }

            if (!rawArtistObj.isNull("maximum_sampling_rate")) {
                artistItem.maximum_sampling_rate = rawArtistObj.getString("maximum_sampling_rate");
            }

            if (!rawArtistObj.isNull("maximum_bit_depth")) {
                artistItem.maximum_bit_depth = rawArtistObj.getString("maximum_bit_depth");
            }

            if (!rawArtistObj.isNull("hires")) {
                artistItem.hires = rawArtistObj.getBoolean("hires");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return artistItem;
    }

    /**
     * Same contract as the selected-by-Qobuz parser: non-null result, partial on a JSON error;
     * this variant also reads "displayable".
     */
    private static QobuzBaseItem parseSelectedByTheMediaItem(JSONObject rawArtistObj) {
        QobuzSelectedByTheMediaItem artistItem = new QobuzSelectedByTheMediaItem();
        if (rawArtistObj == null) {
            return artistItem;
        }

        try {

            if (!rawArtistObj.isNull("tracks_count")) {
                artistItem.tracks_count = rawArtistObj.getInt("tracks_count");
            }

            if (!rawArtistObj.isNull("genre")) {
                JSONObject jgenre = rawArtistObj.getJSONObject("genre");
                if (!jgenre.isNull("name")) {
                    artistItem.genre_name = jgenre.getString("name");
                }

                if (!jgenre.isNull("id")) {
                    artistItem.genre_id = jgenre.getInt("id");
                }

                if (!jgenre.isNull("color")) {
                    artistItem.genre_color = jgenre.getString("color");
                }

                if (!jgenre.isNull("slug")) {
                    artistItem.genre_slug = jgenre.getString("slug");
                }
            }

            if (!rawArtistObj.isNull("image")) {
                JSONObject jimage = rawArtistObj.getJSONObject("image");
                if (!jimage.isNull("thumbnail")) {
                    artistItem.image_thumbnail = jimage.getString("thumbnail");
                }

                if (!jimage.isNull("small")) {
                    artistItem.image_small = jimage.getString("small");
                }

                if (!jimage.isNull("large")) {
                    artistItem.image_large = jimage.getString("large");
                }
            }

            if (!rawArtistObj.isNull("media_count")) {
                artistItem.media_count = rawArtistObj.getInt("media_count");
            }

            if (!rawArtistObj.isNull("label")) {
                JSONObject jlabel = rawArtistObj.getJSONObject("label");

                if (!jlabel.isNull("name")) {
                    artistItem.label_name = jlabel.getString("name");
                }

                if (!jlabel.isNull("id")) {
                    artistItem.label_id = jlabel.getInt("id");
                }

                if (!jlabel.isNull("albums_count")) {
                    artistItem.label_albums_count = jlabel.getInt("albums_count");
                }

                if (!jlabel.isNull("supplier_id")) {
                    artistItem.label_supplier_id = jlabel.getInt("supplier_id");
                }

                if (!jlabel.isNull("slug")) {
                    artistItem.label_slug = jlabel.getString("slug");
                }
            }

            if (!rawArtistObj.isNull("id")) {
                artistItem.id = rawArtistObj.getString("id");
            }

            if (!rawArtistObj.isNull("title")) {
                artistItem.title = rawArtistObj.getString("title");
            }

            if (!rawArtistObj.isNull("duration")) {
                artistItem.duration = rawArtistObj.getLong("duration");
            }

            if (!rawArtistObj.isNull("released_at")) {
                artistItem.released_at = rawArtistObj.getString("released_at");
            }

            if (!rawArtistObj.isNull("release_date_original")) {
                artistItem.release_date_original = rawArtistObj.getString("release_date_original");
            }

            if (!rawArtistObj.isNull("artist")) {
                JSONObject jartist = rawArtistObj.getJSONObject("artist");
                if (!jartist.isNull("name")) {
                    artistItem.artist_name = jartist.getString("name");
                }

                if (!jartist.isNull("id")) {
                    artistItem.artist_id = jartist.getString("id");
                }

                if (!jartist.isNull("albums_count")) {
                    artistItem.artist_albums_count = jartist.getInt("albums_count");
                }

                if (!jartist.isNull("slug")) {
                    artistItem.artist_slug = jartist.getString("slug");
                }
            }

            if (!rawArtistObj.isNull("qobuz_id")) {
                artistItem.qobuz_id = rawArtistObj.getLong("qobuz_id");
            }

            if (!rawArtistObj.isNull("purchasable")) {
                artistItem.purchasable = rawArtistObj.getBoolean("purchasable");
            }

            if (!rawArtistObj.isNull("streamable")) {
                artistItem.streamable = rawArtistObj.getBoolean("streamable");
            }

            if (!rawArtistObj.isNull("previewable")) {
                artistItem.previewable = rawArtistObj.getBoolean("previewable");
            }

            if (!rawArtistObj.isNull("downloadable")) {
                artistItem.downloadable = rawArtistObj.getBoolean("downloadable");
            }

            if (!rawArtistObj.isNull("sampleable")) {
                artistItem.sampleable = rawArtistObj.getBoolean("sampleable");
            }

            if (!rawArtistObj.isNull("displayable")) {
                artistItem.displayable = rawArtistObj.getBoolean("displayable");
            }

            if (!rawArtistObj.isNull("popularity")) {
                artistItem.popularity = rawArtistObj.getString("popularity");
            }

            if (!rawArtistObj.isNull("streamable_at")) {
                artistItem.streamable_at = rawArtistObj.getString("streamable_at");
            }

            if (!rawArtistObj.isNull("maximum_sampling_rate")) {
                artistItem.maximum_sampling_rate = rawArtistObj.getString("maximum_sampling_rate");
            }

            if (!rawArtistObj.isNull("maximum_bit_depth")) {
                artistItem.maximum_bit_depth = rawArtistObj.getString("maximum_bit_depth");
            }

            if (!rawArtistObj.isNull("hires")) {
                artistItem.hires = rawArtistObj.getBoolean("hires");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return artistItem;
    }

    /**
     * Returns null only for null input; a JSON error is silently swallowed and the partly filled
     * item is returned.
     */
    private static QobuzBaseItem parseSimilarArtistItem(JSONObject rawArtistObj) {
        if (rawArtistObj == null) {
            return null;
        }
        SimilarArtistItem artistItem = new SimilarArtistItem();

        try {
            if (!rawArtistObj.isNull("id")) {
                artistItem.id = rawArtistObj.getString("id");
            }

            if (!rawArtistObj.isNull("name")) {
                artistItem.name = rawArtistObj.getString("name");
            }

            if (!rawArtistObj.isNull("slug")) {
                artistItem.slug = rawArtistObj.getString("slug");
            }

            if (!rawArtistObj.isNull("albums_count")) {
                // Counts are kept as strings here, unlike the int counts in the other item
                // parsers.
                artistItem.albums_count = rawArtistObj.getString("albums_count");
            }

            if (!rawArtistObj.isNull("picture")) {
                artistItem.picture = rawArtistObj.getString("picture");
            }

            if (!rawArtistObj.isNull("media_count")) {
                artistItem.media_count = rawArtistObj.getString("media_count");
            }

            if (!rawArtistObj.isNull("hires")) {
                artistItem.hires = rawArtistObj.getBoolean("hires");
            }

            if (!rawArtistObj.isNull("image")) {
                JSONObject jimage = rawArtistObj.getJSONObject("image");
                if (!jimage.isNull("small")) {
                    artistItem.image_small = jimage.getString("small");
                }

                if (!jimage.isNull("medium")) {
                    artistItem.image_medium = jimage.getString("medium");
                }

                if (!jimage.isNull("large")) {
                    artistItem.image_large = jimage.getString("large");
                }

                if (!jimage.isNull("extralarge")) {
                    artistItem.image_extralarge = jimage.getString("extralarge");
                }

                if (!jimage.isNull("mega")) {
                    artistItem.image_mega = jimage.getString("mega");
                }
            }
        } catch (JSONException e) {
        }
        return artistItem;
    }
}
