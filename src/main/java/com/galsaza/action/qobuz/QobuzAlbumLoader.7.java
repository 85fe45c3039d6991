package com.galsaza.action.qobuz;

import android.text.TextUtils;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.playlist.TagsItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesData;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzAlbumLoader {
    public interface ItemsCallback {
        void onSuccess(List<QobuzBaseItem> items);

        void onError(Throwable error, int reason);
    }


    public interface UserInfoCallback {
        void onUserInfo(QobuzGetUserInfoItem userInfo);

        void onError(Throwable t);
    }

    /**
     * Loads one page of new releases. The callback can fire twice: once from the cache, then again
     * from the network. Parse failures report code 500 and transport failures report -1001.
     */
    public static void initViews(int offset, int mCount, ItemsCallback callback) {
        String url = QobuzUrls.getNewReleasesUrl(offset, mCount);
        // A cached response is delivered first; the request below then refreshes it.
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        // A cache entry is used only when it has a non-empty searchUrl. Otherwise nothing is
        // delivered until the network reply arrives.
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                // The bytes are decoded with the platform default charset, the same one getBytes
                // used when they were saved, so the text round-trips on the same device.
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    callback.onSuccess(parseAlbums(jsonObject, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A cache parse failure reports 500 but does not stop the request below, so a
                    // caller can see onError followed later by onSuccess.
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "releae url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess32(final Object res) {
                // A null result is routed through onError5, so the caller sees it as a transport
                // failure with code -1001, not as a parse error.
                if (res == null)
                    this.onError5(new Exception("err"));
                else {
                    HttpResult result = (HttpResult) res;
                    try {
                        String json = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = json.getBytes();
                        // The body is cached before it is parsed. Text that fails to parse is
                        // still stored, and the next call reads it back through the cache path and
                        // reports 500 there.
                        QobuzRequestCache.getInstance().save(body);
                        JSONObject jsonObject = new JSONObject(json);
                        List<QobuzBaseItem> list = parseAlbums(jsonObject, "");
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onError5(Exception error) {
                // Only this error path checks for a null callback. The success and parse-error
                // paths call it directly, so callers must pass a non-null callback.
                if (callback != null)
                    callback.onError(error, -1001);
            }

        });


    }

    /**
     * Sends cmd through the current device's queue and parses the reply's Result string as user
     * info.
     */
    public static void logout(String cmd, UserInfoCallback callback) {
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
        // With no current device provider the command is never sent and the error is reported at
        // once.
        if (provider == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }
        provider.sendQueueCommand(cmd, new ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(new Exception("User Logout Failed."));
                }
            }

            @Override
            public void onSuccess(Map map) {
                if (callback != null) {
                    // The reply map must carry a Result entry. An empty string is reported as an
                    // error rather than parsed.
                    String result = map.get("Result").toString();
                    if (TextUtils.isEmpty(result)) {
                        callback.onError(new Exception("getQobuzLogout empty"));
                    } else {
                        QobuzGetUserInfoItem bean = parseLoginResult(result);
                        callback.onUserInfo(bean);
                    }
                }
            }
        });
    }

    /**
     * Loads the purchases entry. The list delivered holds at most one item and is empty when
     * parsePurchases returns null.
     */
    public static void reloadWifiList(ItemsCallback callback) {
        String url = QobuzUrls.getPurchasesUrl();
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    List<QobuzBaseItem> mPlaylistList = new ArrayList<>();
                    QobuzBaseItem purchars = parsePurchases(jsonObject);
                    if (purchars != null) {
                        mPlaylistList.add(purchars);
                    }
                    callback.onSuccess(mPlaylistList);
                } catch (JSONException e) {
                    // On this path a cache parse failure only prints the trace. No callback fires
                    // for it, and the request below still runs.
                    e.printStackTrace();

                }
            }
        }
        LogManager.logger.e("MUZO-UI", "searchPurchases url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess32(final Object res) {
                if (res == null)
                    this.onError5(new Exception("err"));
                else {
                    HttpResult result = (HttpResult) res;
                    try {
                        String json = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = json.getBytes();
                        QobuzRequestCache.getInstance().save(body);
                        JSONObject jsonObject = new JSONObject(json);
                        List<QobuzBaseItem> list = new ArrayList<>();
                        QobuzBaseItem purchars = parsePurchases(jsonObject);
                        if (purchars != null) {
                            list.add(purchars);
                        }
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onError5(Exception error) {
                if (callback != null)
                    callback.onError(error, -1028);
            }

        });
    }


    /**
     * Fills a playlist item from one JSON object. Absent or null keys leave the item's defaults. A
     * JSONException stops parsing and returns the partly filled item, so the result is null only
     * for null input.
     */
    private static QobuzBaseItem parsePlaylist(JSONObject itemObject) {
        if (itemObject == null)
            return null;
        QobuzPlaylistItem mQobuzPlaylistItem = new QobuzPlaylistItem();
        try {
            if(!itemObject.isNull("tags")){
                JSONArray mJSONArray3 = itemObject.getJSONArray("tags");
                if(mJSONArray3!=null){
                    // Tag entries that parse to null are skipped, so the tag list can be shorter
                    // than the JSON array.
                    for (int k = 0, sizeC = mJSONArray3.length(); k < sizeC; ++k) {
                        JSONObject mJSONObject3 = mJSONArray3.getJSONObject(k);
                        if (mJSONObject3 != null) {
                            TagsItem p = parseTag(mJSONObject3);
                            if (p != null) {
                                mQobuzPlaylistItem.mTagsList.add(p);
                            }
                        }
                    }
                }
            }
            if(!itemObject.isNull("tracks_count")){
                mQobuzPlaylistItem.tracks_count = itemObject.getString("tracks_count");
            }
            if(!itemObject.isNull("public_at")){
                mQobuzPlaylistItem.public_at = itemObject.getString("public_at");
            }
            if(!itemObject.isNull("genres")){
                JSONArray mJSONArray3 = itemObject.getJSONArray("genres");
                if(mJSONArray3!=null){
                    for (int k = 0, sizeC = mJSONArray3.length(); k < sizeC; ++k) {
                        JSONObject mJSONObject3 = mJSONArray3.getJSONObject(k);
                        if (mJSONObject3 != null) {
                            GenresItem p = parseGenre(mJSONObject3);
                            if (p != null) {
                                mQobuzPlaylistItem.mGenresList.add(p);
                            }
                        }
                    }
                }
            }

            if(!itemObject.isNull("images150")){
                JSONArray mJSONArray3 = itemObject.getJSONArray("images150");
                if(mJSONArray3!=null){
                    for (int k = 0, sizeC = mJSONArray3.length(); k < sizeC; ++k) {
                        // Each URL keeps its JSON position k in image_small. Empty strings leave
                        // that slot unchanged, so later slots do not shift down.
                        String mJSONObject3 = mJSONArray3.getString(k);
                        if (!StringUtils2.isEmpty(mJSONObject3)) {
                            mQobuzPlaylistItem.image_small[k] = mJSONObject3;
                        }
                    }
                }
            }
            if(!itemObject.isNull("is_collaborative")){
                mQobuzPlaylistItem.is_collaborative = itemObject.getBoolean("is_collaborative");
            }
            if(!itemObject.isNull("images300")){
                JSONArray mJSONArray3 = itemObject.getJSONArray("images300");
                if(mJSONArray3!=null){
                    for (int k = 0, sizeC = mJSONArray3.length(); k < sizeC; ++k) {
                        // Same positional rule as images150, written into image_large.
                        String mJSONObject3 = mJSONArray3.getString(k);
                        if (!StringUtils2.isEmpty(mJSONObject3)) {
                            mQobuzPlaylistItem.image_large[k] = mJSONObject3;
                        }
                    }
                }
            }

            if(!itemObject.isNull("users_count")){
                mQobuzPlaylistItem.users_count = itemObject.getString("users_count");
            }
            if(!itemObject.isNull("id")){
                mQobuzPlaylistItem.id = itemObject.getString("id");
            }
            if(!itemObject.isNull("duration")){
                // Duration is set only when the string is numeric. Any other value keeps the
                // default duration.
                String duration = itemObject.getString("duration");
                if(SsidUtils.isNumeric(duration)){
                    mQobuzPlaylistItem.setDuration(Long.parseLong(duration));
                }
            }
            if(!itemObject.isNull("updated_at")){
                mQobuzPlaylistItem.updated_at = itemObject.getString("updated_at");
            }
            if(!itemObject.isNull("is_featured")){
                mQobuzPlaylistItem.is_featured = itemObject.getBoolean("is_featured");
            }
            if(!itemObject.isNull("is_public")){
                mQobuzPlaylistItem.is_public = itemObject.getBoolean("is_public");
            }
            if(!itemObject.isNull("description")){
                mQobuzPlaylistItem.description = itemObject.getString("description");
            }
            if(!itemObject.isNull("is_published")){
                mQobuzPlaylistItem.is_published = itemObject.getBoolean("is_published");
            }
            if(!itemObject.isNull("name")){
                mQobuzPlaylistItem.name = itemObject.getString("name");
            }
            if(!itemObject.isNull("images")){
                JSONArray mJSONArray3 = itemObject.getJSONArray("images");
                if(mJSONArray3!=null){
                    for (int k = 0, sizeC = mJSONArray3.length(); k < sizeC; ++k) {
                        // Same positional rule, written into image_thumbnail.
                        String mJSONObject3 = mJSONArray3.getString(k);
                        if (!StringUtils2.isEmpty(mJSONObject3)) {
                            mQobuzPlaylistItem.image_thumbnail[k] = mJSONObject3;
                        }
                    }
                }
            }
            if(!itemObject.isNull("created_at")){
                mQobuzPlaylistItem.created_at = itemObject.getString("created_at");
            }
            // The owner id and name are read from a nested object. Each is set only when present
            // and non-null.
            if(!itemObject.isNull("owner")){
                JSONObject mJSONObject2 = itemObject.getJSONObject("owner");
                if(!mJSONObject2.isNull("id")){
                    mQobuzPlaylistItem.owner_id = mJSONObject2.getString("id");
                }
                if(!mJSONObject2.isNull("name")){
                    mQobuzPlaylistItem.owner_name = mJSONObject2.getString("name");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mQobuzPlaylistItem;
    }

    /**
     * Loads one page of editor playlists. The URL builder takes limit before offset, the reverse
     * of this method's parameters. Transport failures report -1002.
     */
    public static void searchPlaylists(int offset, int limit, ItemsCallback callback) {
        String url = QobuzUrls.getEditorPlaylistsUrl(limit, offset);
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    callback.onSuccess(parsePlaylists(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "searchQobuzPlaylists url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess32(final Object res) {
                if (res == null)
                    this.onError5(new Exception("err"));
                else {
                    HttpResult result = (HttpResult) res;
                    try {
                        String json = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = json.getBytes();
                        QobuzRequestCache.getInstance().save(body);
                        JSONObject jsonObject = new JSONObject(json);
                        List<QobuzBaseItem> list = parsePlaylists(jsonObject);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onError5(Exception error) {
                if (callback != null)
                    callback.onError(error, -1002);
            }

        });
    }



    /**
     * Returns null when items is absent or empty, even if limit, offset and total were read.
     * Callers must treat null as "no page". On a JSONException the fields read so far are kept.
     */
    private static SearchAlbumsData parseAlbumsData(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        SearchAlbumsData mSearchAlbumsData = new SearchAlbumsData();
        try {
            if(!jsonObject.isNull("limit")){
                mSearchAlbumsData.limit = jsonObject.getInt("limit");
            }
            if(!jsonObject.isNull("offset")){
                mSearchAlbumsData.offset = jsonObject.getInt("offset");
            }
            if(!jsonObject.isNull("total")){
                mSearchAlbumsData.total = jsonObject.getInt("total");
            }
            JSONArray _jsonArray = null;
            if(!jsonObject.isNull("items")){
                _jsonArray = jsonObject.getJSONArray("items");
            }
            if (_jsonArray == null || _jsonArray.length() == 0)
                return null;
            // Items that parse to null are skipped, so mAlbumItemsList can hold fewer entries than
            // the JSON array.
            for (int j = 0, sizeA = _jsonArray.length(); j < sizeA; ++j) {
                JSONObject mJSONObject = _jsonArray.getJSONObject(j);
                SearchAlbumsItem p = parseSearchAlbum(mJSONObject);
                if (p != null) {
                    mSearchAlbumsData.mAlbumItemsList.add(p);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mSearchAlbumsData;
    }

    /**
     * Loads editor-picked albums. The URL builder takes limit, then offset. Cache and network can
     * both deliver. Transport failures report -1005.
     */
    public static void searchTypedAlbums(int offset, int limit, ItemsCallback callback) {
        String url = QobuzUrls.getEditorPicksAlbumsUrl(limit, offset);
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    callback.onSuccess(parseAlbumTypedItems(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "request url = " + url);

        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess32(final Object res) {
                if (res == null)
                    this.onError5(new Exception("err"));
                else {
                    HttpResult result = (HttpResult) res;
                    try {
                        String json = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = json.getBytes();
                        QobuzRequestCache.getInstance().save(body);
                        JSONObject jsonObject = new JSONObject(json);
                        List<QobuzBaseItem> list = parseAlbumTypedItems(jsonObject);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onError5(Exception error) {
                if (callback != null)
                    callback.onError(error, -1005);
            }

        });

    }

    /**
     * Same rules as parseAlbumsData: null for missing or empty items, and partial data kept after
     * a JSONException.
     */
    private static SearchArticlesData parseArticlesData(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        SearchArticlesData mSearchArticlesData = new SearchArticlesData();
        try {
            if(!jsonObject.isNull("limit")){
                mSearchArticlesData.limit = jsonObject.getInt("limit");
            }
            if(!jsonObject.isNull("offset")){
                mSearchArticlesData.offset = jsonObject.getInt("offset");
            }
            if(!jsonObject.isNull("total")){
                mSearchArticlesData.total = jsonObject.getInt("total");
            }
            JSONArray _jsonArray = null;
            if(!jsonObject.isNull("items")){
                _jsonArray = jsonObject.getJSONArray("items");
            }
            if (_jsonArray == null || _jsonArray.length() == 0)
                return null;
            for (int j = 0, sizeA = _jsonArray.length(); j < sizeA; ++j) {
                JSONObject mJSONObject = _jsonArray.getJSONObject(j);
                SearchArticlesItem p = parseArticle(mJSONObject);
                if (p != null) {
                    mSearchArticlesData.mArticlesItemList.add(p);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mSearchArticlesData;
    }

    /**
     * Loads press-award albums. The URL builder takes limit, then offset. Transport failures
     * report -1006.
     */
    public static void searchSelectedByTheMedia(int offset, int limit, ItemsCallback callback) {
        String url = QobuzUrls.getPressAwardsUrl(limit,offset);
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    callback.onSuccess(parseAlbumList(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "searchSelectedByTheMedia url = " + url);

        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess32(final Object res) {
                if (res == null)
                    this.onError5(new Exception("err"));
                else {
                    HttpResult result = (HttpResult) res;
                    try {
                        String json = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = json.getBytes();
                        QobuzRequestCache.getInstance().save(body);
                        JSONObject jsonObject = new JSONObject(json);
                        List<QobuzBaseItem> list = parseAlbumList(jsonObject);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onError5(Exception error) {
                if (callback != null)
                    callback.onError(error, -1006);
            }

        });
    }

    /**
     * Returns an empty article item without reading any field, and null only for null input.
     */
    private static SearchArticlesItem parseArticle(JSONObject itemObject) {
        if (itemObject == null)
            return null;
        SearchArticlesItem mSearchArticlesItem = new SearchArticlesItem();
        return mSearchArticlesItem;
    }

    /**
     * Loads artists similar to artistId. The URL builder takes limit, offset, then the id.
     * Transport failures report -1016.
     */
    public static void searchSimilarArtists(String artistId, int offset, int limit, ItemsCallback callback) {
        String url = QobuzUrls.getSimilarArtistsUrl(limit, offset, artistId);
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    callback.onSuccess(parseArtistSearch(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "searchSimilarArtists url = " + url);

        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess32(final Object res) {
                if (res == null)
                    this.onError5(new Exception("err"));
                else {
                    HttpResult result = (HttpResult) res;
                    try {
                        String json = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = json.getBytes();
                        QobuzRequestCache.getInstance().save(body);
                        JSONObject jsonObject = new JSONObject(json);
                        List<QobuzBaseItem> list = parseArtistSearch(jsonObject);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onError5(Exception error) {
                if (callback != null)
                    callback.onError(error, -1016);
            }

        });

    }

    /**
     * Same rules as parseAlbumsData, applied to artist items.
     */
    private static SearchArtistsData parseArtistsData(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        SearchArtistsData mSearchArtistsData = new SearchArtistsData();
        try {
            if(!jsonObject.isNull("limit")){
                mSearchArtistsData.limit = jsonObject.getInt("limit");
            }
            if(!jsonObject.isNull("offset")){
                mSearchArtistsData.offset = jsonObject.getInt("offset");
            }
            if(!jsonObject.isNull("total")){
                mSearchArtistsData.total = jsonObject.getInt("total");
            }
            JSONArray _jsonArray = null;
            if(!jsonObject.isNull("items")){
                _jsonArray = jsonObject.getJSONArray("items");
            }
            if (_jsonArray == null || _jsonArray.length() == 0)
                return null;
            for (int j = 0, sizeA = _jsonArray.length(); j < sizeA; ++j) {
                JSONObject mJSONObject = _jsonArray.getJSONObject(j);
                SearchArtistsItem p = parseArtist2(mJSONObject);
                if (p != null) {
                    mSearchArtistsData.mArtistsItemList.add(p);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mSearchArtistsData;
    }

    /**
     * Loads the most-streamed albums. The URL builder takes limit, then offset. Transport failures
     * report -1003.
     */
    public static void searchStreamingCharts(int offset, int limit, ItemsCallback callback) {
        String url = QobuzUrls.getMostStreamedAlbumsUrl(limit, offset);
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    callback.onSuccess(parseAlbumBaseItems(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "searchStreamingCharts url = " + url);

        PlainHttpClient.getInstance().getWithHeaders(defaultHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess32(final Object res) {
                if (res == null)
                    this.onError5(new Exception("err"));
                else {
                    HttpResult result = (HttpResult) res;
                    try {
                        String json = result.text;
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = json.getBytes();
                        QobuzRequestCache.getInstance().save(body);
                        JSONObject jsonObject = new JSONObject(json);
                        List<QobuzBaseItem> list = parseAlbumBaseItems(jsonObject);
                        callback.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onError5(Exception error) {
                if (callback != null)
                    callback.onError(error, -1003);
            }

        });

    }


    /**
     * Unlike parsePlaylist, any JSONException makes this return null instead of a partly filled
     * item.
     */
    private static SearchArtistsItem parseArtist2(JSONObject itemObject) {
        if (itemObject == null)
            return null;

        try {
            SearchArtistsItem mSearchArtistsItem = new SearchArtistsItem();
            if(!itemObject.isNull("id")){
                mSearchArtistsItem.id = itemObject.getString("id");
            }
            if(!itemObject.isNull("slug")){
                mSearchArtistsItem.slug = itemObject.getString("slug");
            }
            // The picture comes from the first non-null of small, medium, then large. The
            // top-level picture key is read only when there is no image object. An image object
            // with none of the three sizes leaves picture unset.
            if(!itemObject.isNull("image")){
                JSONObject mJSONObject1 = itemObject.getJSONObject("image");
                if(!mJSONObject1.isNull("small")){
                    mSearchArtistsItem.picture = mJSONObject1.getString("small");
                }else if(!mJSONObject1.isNull("medium")){
                    mSearchArtistsItem.picture = mJSONObject1.getString("medium");
                }else if(!mJSONObject1.isNull("large")){
                    mSearchArtistsItem.picture = mJSONObject1.getString("large");
                }
            }else if(!itemObject.isNull("picture")){
                mSearchArtistsItem.picture = itemObject.getString("picture");
            }

            if(!itemObject.isNull("albums_count")){
                mSearchArtistsItem.albums_count = itemObject.getString("albums_count");
            }
            if(!itemObject.isNull("name")){
                mSearchArtistsItem.name = itemObject.getString("name");
            }
            if(!itemObject.isNull("favorited_at")){
                mSearchArtistsItem.favorited_at = itemObject.getString("favorited_at");
            }
            return mSearchArtistsItem;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
