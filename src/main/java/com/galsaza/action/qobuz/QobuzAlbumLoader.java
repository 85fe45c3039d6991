package com.galsaza.action.qobuz;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzCredentialItem;
import com.galsaza.model.qobuz.QobuzFavoriteResult;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Qobuz 数据请求与解析
 */
public class QobuzAlbumLoader {


   /**
    * isCollected carries the server's "status" flag from checkFavoriteStatus.
    */
   public interface ActionCallback {
        void onResult(boolean isCollected);

        void onError(Exception e);
    }

    public interface UserInfoCallback {
        void onUserInfo(QobuzGetUserInfoItem userInfo);

        void onError(Throwable error);
    }

    public interface AlbumDetailCallback {
        void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> albumDetailList);

        /**
         * errorCode is one of the per-operation negative codes, or 500 for a parse failure.
         */
        void onError(Throwable error, int errorCode);
    }

    public interface ItemsCallback {
        void onSuccess(List<QobuzBaseItem> items);

        /**
         * For mutating calls, success carries a null list. Only the playlist fetches pass parsed
         * items.
         */
        void onError(Throwable error, int errorCode);
    }

    /**
     * Error codes per operation: -1018 remove favorite, -1019 create favorite, -1020 fetch
     * playlists, -1021 create playlist, -1022 create playlist with options, -1023 add or delete
     * tracks, -1029 delete playlist. Callers may tell operations apart by these codes.
     */
    public static void addTracks(String playlistId, String trackIds, final ItemsCallback callback) {
        String url = QobuzUrls.addTracksToPlaylistUrl(playlistId, trackIds);
        LogManager.logger.e("MUZO-UI", "add tracks url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1023);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback == null) {
                    return;
                }
                // Mutating calls never read the response body. Any HTTP success is reported as
                // onSuccess(null).
                callback.onSuccess(null);
            }
        });
    }

    public static void login(DlnaServiceProvider dlnaService, String username, String password,
                             String os, String version, final UserInfoCallback callback) {
        // Without a DLNA service, no request is sent, and the error goes straight to the callback.
        if (dlnaService == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }
        dlnaService.sendQueueItemWithParams(username, password, os, version, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    // The device's reply is read from the "Result" entry. An empty string counts
                    // as a login error rather than a user.
                    String resultJson = result.get("Result").toString();
                    if (TextUtils.isEmpty(resultJson)) {
                        callback.onError(new Exception("getUserLogin empty"));
                        return;
                    }
                    // parseUserInfo's result is passed on unchecked, so onUserInfo must handle
                    // whatever it returns.
                    QobuzGetUserInfoItem userInfo = parseUserInfo(resultJson);
                    callback.onUserInfo(userInfo);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // The underlying error is only logged. The caller always gets the same generic
                // "User Login Failed." exception.
                LogManager.logger.e("MUZO-UI", "Qobuz login error : " + error.getMessage());
                if (callback != null) {
                    callback.onError(new Exception("User Login Failed."));
                }
            }
        });
    }

    public static void checkFavoriteStatus(String id, String accessToken, final ActionCallback callback) {
        String url = QobuzUrls.getFavoriteStatusUrl(id, accessToken);
        LogManager.logger.e("MUZO-UI", "checkFavoriteStatus url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {

                if (result == null) {
                    // A null result is routed through this callback's own onFailure, so it reaches
                    // the caller's onError like a network error.
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                try {
                    String response = httpResult.text;
                    JSONObject object = new JSONObject(response);
                    // Only a present, non-null "status" produces a result. A missing status, or a
                    // body that is not JSON, falls through to the generic onFailure below.
                    if (!object.isNull("status")) {
                        if (callback != null) {
                            callback.onResult(object.getBoolean("status"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                }
                onFailure(new Exception("error"));
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 先返回缓存的用户歌单，再从网络请求并更新缓存。
     */
    public static void getCachedUserPlaylists(boolean sorted, final ItemsCallback callback) {
        final String url = QobuzUrls.getUserPlaylistsUrl();
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        // The cached response is served only when it was stored with a non-empty searchUrl. The
        // network request below always runs as well, so the callback can be called twice: once
        // from the cache and once from the fresh response.
        if (requestBody != null) {
            if (requestBody.searchUrl != null && requestBody.searchUrl.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.isNull("playlists")) {
                        // The callback is not null-checked in this method, so callers must pass a
                        // non-null ItemsCallback.
                        callback.onSuccess(null);
                    }
                    JSONObject playlistsObj = obj.getJSONObject("playlists");
                    if (playlistsObj.isNull("items")) {
                        callback.onSuccess(null);
                    }
                    callback.onSuccess(filterPlaylists(playlistsObj.getJSONArray("items"), sorted));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A cached body that fails to parse is reported with code 500, and the network
                    // request still follows.
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "getUserPlaylists url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {

                // A null result is routed through onFailure, so the caller sees it as error -1020
                // rather than as success.
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                try {
                    String response = httpResult.text;
                    QobuzRequestBody requestBody = new QobuzRequestBody();
                    requestBody.searchUrl = url;
                    // The raw response is saved before it is parsed. Whatever text the server
                    // returned becomes the cache for the next getCachedUserPlaylists call, even if
                    // it does not parse.
                    requestBody.content = response.getBytes();
                    QobuzRequestCache.getInstance().save(requestBody);
                    JSONObject obj = new JSONObject(response);
                    if (obj.isNull("playlists")) {
                        callback.onSuccess(null);
                    }
                    JSONObject playlistsObj = obj.getJSONObject("playlists");
                    if (playlistsObj.isNull("items")) {
                        callback.onSuccess(null);
                    }
                    List<QobuzBaseItem> items = filterPlaylists(playlistsObj.getJSONArray("items"), sorted);
                    callback.onSuccess(items);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON parse failures are reported with code 500. Transport failures use -1020
                    // instead.
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1020);
                }
            }
        });
    }

    /**
     * favoriteType is passed unchanged to the URL builder, and the same value must be used with
     * removeFavorite.
     */
    public static void createFavorites(String id, String favoriteType, final ItemsCallback callback) {
        String url = QobuzUrls.createFavoriteUrl(id, favoriteType);
        LogManager.logger.e("MUZO-UI", "createFavorites url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1019);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }

    public static void getUserPlaylists(boolean sorted, final ItemsCallback callback) {
        final String url = QobuzUrls.getUserPlaylistsUrl();
        LogManager.logger.e("MUZO-UI", "getUserPlaylists url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {

                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                try {
                    String response = httpResult.text;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = response.getBytes();
                    // This method writes the same cache entry that getCachedUserPlaylists reads,
                    // keyed by the playlists URL. It never reads that entry itself.
                    QobuzRequestCache.getInstance().save(body);
                    JSONObject obj = new JSONObject(response);
                    if (obj.isNull("playlists")) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                    JSONObject playlistsObj = obj.getJSONObject("playlists");
                    if (playlistsObj.isNull("items")) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                    List<QobuzBaseItem> items = filterPlaylists(playlistsObj.getJSONArray("items"), sorted);
                    if (callback != null) {
                        callback.onSuccess(items);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1020);
                }
            }
        });
    }

    public static void createPlaylist(String name, String description, int isPrivate, int collaborative, final ItemsCallback callback) {
        String url = QobuzUrls.createPlaylistUrl(name, description, isPrivate, collaborative);
        LogManager.logger.e("MUZO-UI", "createPlaylist url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1021);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }


    /**
     * Returns null only for a null input. On a JSON type error, the fields read so far are kept
     * and the partly filled item is still returned.
     */
    private static QobuzBaseItem parseArtist(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        ArtistAlbumItem item = new ArtistAlbumItem();
        try {
            if (!obj.isNull("picture")) {
                item.picture = obj.getString("picture");
            }
            if (!obj.isNull("id")) {
                item.id = obj.getString("id");
            }
            if (!obj.isNull("albums_as_primary_composer_count")) {
                item.albums_as_primary_composer_count = obj.getString("albums_as_primary_composer_count");
            }
            if (!obj.isNull("albums_count")) {
                item.albums_count = obj.getString("albums_count");
            }
            if (!obj.isNull("albums_as_primary_artist_count")) {
                item.albums_as_primary_artist_count = obj.getString("albums_as_primary_artist_count");
            }
            if (!obj.isNull("name")) {
                item.name = obj.getString("name");
            }
            if (!obj.isNull("image")) {
                JSONObject jsonObject = obj.getJSONObject("image");
                if (!jsonObject.isNull("small")) {
                    item.image_small = jsonObject.getString("small");
                }
                if (!jsonObject.isNull("medium")) {
                    item.image_medium = jsonObject.getString("medium");
                }
                if (!jsonObject.isNull("large")) {
                    item.image_large = jsonObject.getString("large");
                }
                if (!jsonObject.isNull("extralarge")) {
                    item.image_extralarge = jsonObject.getString("extralarge");
                }
                if (!jsonObject.isNull("mega")) {
                    item.image_mega = jsonObject.getString("mega");
                }
            }
            if (!obj.isNull("slug")) {
                item.slug = obj.getString("slug");
            }
            if (!obj.isNull("biography")) {
                JSONObject jsonObject = obj.getJSONObject("biography");
                if (!jsonObject.isNull("summary")) {
                    item.biography_summary = jsonObject.getString("summary");
                }
                if (!jsonObject.isNull("content")) {
                    item.biography_content = jsonObject.getString("content");
                }
            }
            if (!obj.isNull("media_count")) {
                // media_count is read as an int. A non-numeric value throws and stops the
                // remaining fields from being parsed.
                item.media_count = obj.getInt("media_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Uses the album-playlist URL builder, passing id and description through. Failures share code
     * -1021 with createPlaylist.
     */
    public static void createPlaylistWithDescription(String name, String id, int isPrivate, int collaborative, String description, final ItemsCallback callback) {
        String url = QobuzUrls.createPlaylistWithAlbumUrl(name, id, isPrivate, collaborative, description);
        LogManager.logger.e("MUZO-UI", "createPlaylist url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1021);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }

    /**
     * A null array gives null, and so does any element that is not an object, which discards the
     * whole list. Null parse results are skipped.
     */
    private static List<QobuzBaseItem> parseBaseItemList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        int length = 0;
        length = jsonArray.length();
        try {
            JSONObject obj;
            List<QobuzBaseItem> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                obj = jsonArray.getJSONObject(i);
                QobuzBaseItem item = parseArtistAlbum(obj);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * option is handed to the track-playlist URL builder as given. Failures use -1022.
     */
    public static void createPlaylistWithOptions(String name, String description, int isPrivate, int collaborative, String option, final ItemsCallback callback) {
        String url = QobuzUrls.createPlaylistWithTracksUrl(name, description, isPrivate, collaborative, option);
        LogManager.logger.e("MUZO-UI", "createPlaylist url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1022);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }

    /**
     * A null input gives an empty item, but a JSON type error gives null. Callers must handle both
     * outcomes.
     */
    private static QobuzCredentialItem parseCredential(JSONObject obj) {
        QobuzCredentialItem item = new QobuzCredentialItem();
        if (obj == null) {
            return item;
        }
        try {
            if (!obj.isNull("id")) {
                item.id = obj.getString("id");
            }
            if (!obj.isNull("label")) {
                // The label is stored in the field spelled "lable", as the model declares it.
                item.lable = obj.getString("label");
            }
            if (!obj.isNull("description")) {
                item.description = obj.getString("description");
            }
            if (!obj.isNull("parameters")) {
                JSONObject jsonObject = obj.getJSONObject("parameters");
                if (!jsonObject.isNull("lossy_streaming")) {
                    item.parameters_lossy_streaming = jsonObject.getBoolean("lossy_streaming");
                }
                if (!jsonObject.isNull("lossless_streaming")) {
                    item.parameters_lossless_streaming = jsonObject.getBoolean("lossless_streaming");
                }
                if (!jsonObject.isNull("hires_streaming")) {
                    item.parameters_hires_streaming = jsonObject.getBoolean("hires_streaming");
                }
                if (!jsonObject.isNull("hires_purchases_streaming")) {
                    item.parameters_hires_purchases_streaming = jsonObject.getBoolean("hires_purchases_streaming");
                }
                if (!jsonObject.isNull("mobile_streaming")) {
                    item.parameters_mobile_streaming = jsonObject.getBoolean("mobile_streaming");
                }
                if (!jsonObject.isNull("offline_streaming")) {
                    item.parameters_offline_streaming = jsonObject.getBoolean("offline_streaming");
                }
                if (!jsonObject.isNull("hfp_purchase")) {
                    item.parameters_hfp_purchase = jsonObject.getBoolean("hfp_purchase");
                }
                if (!jsonObject.isNull("label")) {
                    item.parameters_label = jsonObject.getString("label");
                }
                if (!jsonObject.isNull("short_label")) {
                    item.parameters_short_label = jsonObject.getString("short_label");
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return item;
    }

    public static void deletePlaylist(String id, final ItemsCallback callback) {
        String url = QobuzUrls.deletePlaylistUrl(id);
        LogManager.logger.e("MUZO-UI", "delPlaylist url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1029);
                }
            }

            @Override
            public void onSuccess(Object result) {
                List<QobuzBaseItem> items = null;
                if (callback != null) {
                    // Like the other mutating calls, success carries a null list.
                    callback.onSuccess(items);
                }
            }
        });
    }


    /**
     * Always returns a list, never null. It is empty when the input, "playlists" or "items" is
     * absent, and on a parse error it keeps the items parsed before the failure.
     */
    private static List<QobuzBaseItem> parsePlaylists(JSONObject jsonObject) {
        JSONObject playlistObj = null;
        List<QobuzBaseItem> list = new ArrayList<>();
        if (jsonObject == null) {
            return list;
        }
        try {
            if (!jsonObject.isNull("playlists")) {
                playlistObj = jsonObject.getJSONObject("playlists");
            }
            // The toString check also treats an object whose text is "null" as having no
            // playlists.
            if (playlistObj == null || playlistObj.toString().equals("null")) {
                return list;
            }

            if (!playlistObj.isNull("items")) {
                JSONArray array = playlistObj.getJSONArray("items");
                if (array != null) {
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if (obj != null) {
                            QobuzBaseItem item = parsePlaylist(obj);
                            if (item != null) {
                                list.add(item);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike the other calls, this one does not log the request URL.
     */
    public static void removeFavorite(String id, String favoriteTyp, final ItemsCallback callback) {
        String url = QobuzUrls.deleteFavoriteUrl(id, favoriteTyp);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1018);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }

    /**
     * This and the two methods after it share the same albums.items walk and differ only in the
     * per-item parser. Each returns a non-null list, partial if an element fails to parse.
     */
    private static List<QobuzBaseItem> parseAlbumBaseItems(JSONObject jsonObject) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (jsonObject == null) {
            return list;
        }
        try {
            JSONObject albumsObj = null;
            if (!jsonObject.isNull("albums")) {
                albumsObj = jsonObject.getJSONObject("albums");
            }
            JSONArray array = null;
            if (albumsObj != null && !albumsObj.isNull("items")) {
                array = albumsObj.getJSONArray("items");
            }
            if (array == null) {
                return list;
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                QobuzBaseItem item = parseAlbumItem(obj);
                if (item != null) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * deletedTracks is passed to the URL builder as a single string. Failures share -1023 with
     * addTracks.
     */
    public static void deleteTracks(String playlistId, String deletedTracks, final ItemsCallback callback) {
        String url = QobuzUrls.deletePlaylistTracksUrl(playlistId, deletedTracks);
        LogManager.logger.e("MUZO-UI", "delete tracks url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1023);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }


    private static List<QobuzBaseItem> parseAlbumSimpleItems(JSONObject jsonObject) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (jsonObject == null) {
            return list;
        }
        try {
            JSONObject albumsObj = null;
            if (!jsonObject.isNull("albums")) {
                albumsObj = jsonObject.getJSONObject("albums");
            }
            JSONArray array = null;
            if (albumsObj != null && !albumsObj.isNull("items")) {
                array = albumsObj.getJSONArray("items");
            }
            if (array == null) {
                return list;
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                QobuzBaseItem item = parseDownloadCharts(obj);
                if (item != null) {
                    list.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Always returns an account with source "Qobuz". Token, name, password and user id are filled
     * in only when the session holds a non-empty auth_token, so an empty token leaves them unset.
     */
    public static LPAccount getAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Qobuz");
        QobuzGetUserInfoItem userInfoItem = QobuzSessionManager.getInstance().getUserInfo();
        if (userInfoItem != null && !TextUtils.isEmpty(userInfoItem.auth_token)) {
            account.setToken(userInfoItem.auth_token);
            account.setUserName(userInfoItem.username);
            account.setUserPassword(userInfoItem.password);
            account.setUserId(userInfoItem.id);
        }
        return account;
    }


    private static List<QobuzBaseItem> parseAlbumTypedItems(JSONObject jsonObject) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (jsonObject == null) {
            return list;
        }
        try {
            JSONObject albumsObj = null;
            if (!jsonObject.isNull("albums")) {
                albumsObj = jsonObject.getJSONObject("albums");
            }
            JSONArray array = null;
            if (albumsObj != null && !albumsObj.isNull("items")) {
                array = albumsObj.getJSONArray("items");
            }
            if (array == null) {
                return list;
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                QobuzBaseItem item = parseSelectedByQobuzItem(obj);
                if (item != null) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 新发行页面的详情数据，由专辑详情和有 genre_id 时获取的相似专辑列表组成。
     *
     * @param newRelease 新发行页面返回数据
     * @param callback   回调
     */
    public static void getNewReleaseDetail(QobuzNewReleasesItem newRelease, final AlbumDetailCallback callback) {
        // Only a positive genre_id counts as having a genre. Zero or a negative value skips the
        // similar-album request entirely.
        boolean hasGenre = newRelease.genre_id > 0;
        // The collector is created for two parts: the album detail from getAlbumDetail and the
        // similar-album list, which is posted here under key 2. When there is no genre, only the
        // detail request runs, and hasGenre is passed to NewReleaseDetailCallback so it can
        // account for the part that never arrives.
        final QobuzDetailCollector collector = new QobuzDetailCollector(2);
        getAlbumDetail(newRelease.id, new NewReleaseDetailCallback(newRelease, collector, callback, hasGenre));
        if (hasGenre) {
            getAlbumSuggest(newRelease, 0, 500, new ItemsCallback() {
                @Override
                public void onSuccess(List<QobuzBaseItem> items) {
                    if (items != null && !items.isEmpty()) {
                        QobuzDetailAdapter.QobuzDetailData data = new QobuzDetailAdapter.QobuzDetailData();
                        data.setHeadLessTitle(SkinUtils.localize("qobuz_Similar_Albums"));
                        data.setSimilarAlbumList(true);
                        data.setData(items);
                        collector.addData(2, data, callback);
                    } else {
                        // An empty or null suggestion list goes through onError so that null is
                        // still posted under key 2. Without that, the collector would never see
                        // the second part arrive.
                        onError(new Exception("error"), 500);
                    }
                }

                @Override
                public void onError(Throwable error, int errorCode) {
                    // Errors are not passed on to the caller. The similar-album part is posted as
                    // null so that the detail page can still complete with the album detail alone.
                    collector.addData(2, null, callback);
                }
            });
        }
    }

    public interface FavoriteResultCallback {
        void onResult(QobuzFavoriteResult result);
    }

}
