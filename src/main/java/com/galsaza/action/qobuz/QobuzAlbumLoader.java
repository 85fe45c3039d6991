/*
 * Static gateway between the app and the Qobuz web API. Each public method builds a URL through
 * QobuzUrls, sends a GET with getRequestHeaders through the shared PlainHttpClient, turns the JSON
 * reply into QobuzBaseItem subclasses with the private parse methods, and reports through one of
 * the nested callback interfaces. Many read methods first replay a reply stored in
 * QobuzRequestCache under the same URL and then refresh it from the network, so their callbacks
 * can run twice. Favorites pages are also kept in the qobuz_favorite_data preferences file, which
 * fetchUserItems reads back offline. Login and logout go through the DLNA service instead of HTTP.
 */
package com.galsaza.action.qobuz;

import android.content.Context;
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
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesData;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.search.SearchMainItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import java.util.HashMap;
import android.content.SharedPreferences;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;
import java.util.Collections;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.model.qobuz.playlist.TagsItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.model.qobuz.QobuzSelectedByQobuzItem;
import com.galsaza.model.qobuz.QobuzSelectedByTheMediaItem;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;

/**
 * Qobuz 数据请求与解析
 */
public class QobuzAlbumLoader {


   /**
    * Yes-or-no outcome channel: checkFavoriteStatus passes the reply's status flag to onResult,
    * and hands both transport failures and unreadable replies to onError as an Exception.
    */
   public interface ActionCallback {
        public void onResult(boolean operationResult);
        public void onError(Exception error);
    }

    /**
     * Receives the account parsed from a login reply or the msg-only item parsed from a logout
     * reply; onError always gets a new Exception with a fixed message, not the underlying
     * transport error, so callers cannot tell a missing provider from a failed command except by
     * message text.
     */
    public interface UserInfoCallback {
        public void onUserInfo(QobuzGetUserInfoItem userInfoItem);
        public void onError(Throwable error);

        /** The same event as onUserInfo, under the name some callers use. */
        public default void onSuccess(QobuzGetUserInfoItem userInfo) {
            onUserInfo(userInfo);
        }
    }

    /**
     * Section-list channel for detail screens: getPlaylistTracks calls it directly with one
     * section, while the release loaders pass it into QobuzDetailCollector.addResult together with
     * each section and its slot number.
     */
    public interface AlbumDetailCallback {
        void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> albumDetailList);

        public void onError(Throwable e, int errorCode);
    }

    /**
     * Main result channel of the loader. errorCode 500 means the reply arrived but its JSON could
     * not be read; a negative number means the request itself failed, and each request kind picks
     * its own value, some shared. Methods that replay a cached reply call onSuccess once for the
     * cache and again for the network reply.
     */
    public interface ItemsCallback {
        /**
         * @param items may be null or empty
         */
        public void onSuccess(List<QobuzBaseItem> items);
        public void onError(Throwable error, int errorCode);
    }

    /**
     * Adds tracks to a playlist with one GET whose URL QobuzUrls builds from the playlist id and
     * the trackIds string as given; the reply body is never read, so success delivers null items
     * and a failure reports -1023, the same code deleteTracks uses.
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
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Signs in through the connected DLNA device instead of HTTP: the provider sends the
     * credentials, os and version as one queue item, and the map it returns must carry a Result
     * string that parseUserInfo turns into the account.
     */
    public static void login(DlnaServiceProvider dlnaService, String username, String password,
                             String os, String version, final UserInfoCallback callback) {
        // Without a provider nothing is sent; the callback, when present, fails at once with a
        // fixed message.
        if (dlnaService == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }
        dlnaService.sendQueueItemWithParams(username, password, os, version, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                // A null callback means the reply is dropped unread, so the session is not updated
                // by parseUserInfo either.
                if (callback != null) {
                    String resultJson = result.get("Result").toString();
                    // An empty Result string is reported as an error rather than handed to the
                    // JSON parser.
                    if (TextUtils.isEmpty(resultJson)) {
                        callback.onError(new Exception("getUserLogin empty"));
                        return;
                    }
                    // parseUserInfo returns null for unreadable JSON and an item with msg "not
                    // login" for a rejected session, so onUserInfo can receive either and callers
                    // have to check both.
                    QobuzGetUserInfoItem userInfo = parseUserInfo(resultJson);
                    callback.onUserInfo(userInfo);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // The device error is only logged; the caller gets the fixed "User Login Failed."
                // message.
                LogManager.logger.e("MUZO-UI", "Qobuz login error : " + error.getMessage());
                if (callback != null) {
                    callback.onError(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * Asks whether one item is a favorite of the current user, with the access token placed into
     * the URL by QobuzUrls rather than relying only on the header added by getRequestHeaders.
     */
    public static void checkFavoriteStatus(String id, String accessToken, final ActionCallback callback) {
        String url = QobuzUrls.getFavoriteStatusUrl(id, accessToken);
        LogManager.logger.e("MUZO-UI", "checkFavoriteStatus url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {

                // A null result is routed through the same failure hook as transport errors, so
                // the caller sees a single error path.
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                try {
                    String response = httpResult.text;
                    JSONObject object = new JSONObject(response);
                    // Only a reply whose JSON holds a non-null status key reaches onResult;
                    // getBoolean reads it, so a status that is not a boolean lands in the catch.
                    if (!object.isNull("status")) {
                        if (callback != null) {
                            callback.onResult(object.getBoolean("status"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                }
                // Reached both when status is missing and when the body is not JSON, because the
                // empty catch falls through to this line.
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
        // The same URL is the cache key here and in getUserPlaylists, so either method refreshes
        // the copy that this one reads first.
        final String url = QobuzUrls.getUserPlaylistsUrl();
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            // An entry counts as cached only when its stored searchUrl is non-empty; the content
            // bytes are decoded with the platform default charset, the same one getBytes uses when
            // the reply is saved.
            if (requestBody.searchUrl != null && requestBody.searchUrl.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.isNull("playlists")) {
                        callback.onSuccess(null);
                    }
                    JSONObject playlistsObj = obj.getJSONObject("playlists");
                    if (playlistsObj.isNull("items")) {
                        callback.onSuccess(null);
                    }
                    // filterPlaylists with sorted true keeps only playlists whose owner matches
                    // the signed-in user; with false it keeps every parsed playlist.
                    callback.onSuccess(filterPlaylists(playlistsObj.getJSONArray("items"), sorted));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A corrupt cached copy is reported as error 500, yet the request below still
                    // runs and can then deliver a fresh list.
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "getUserPlaylists url = " + url);
        // The request runs whether or not a cached copy was served, so a caller with a cache entry
        // receives a second delivery built from the fresh reply.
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
                    // The raw text is saved before it is parsed, so a body that later fails to
                    // parse still replaces the cached copy and is what the next call reads.
                    QobuzRequestBody requestBody = new QobuzRequestBody();
                    requestBody.searchUrl = url;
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
                    // JSON errors keep their message and report 500, while transport failures
                    // below use -1020, the same code as getUserPlaylists.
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
     * Marks an item as favorite; favoriteType is put into the URL by createFavoriteUrl exactly as
     * given, the reply is ignored, success delivers null, and failures use -1019.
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

    /**
     * Network-only variant of getCachedUserPlaylists: it skips the cached read but still saves the
     * reply under the same key, and checks the callback for null before every use.
     */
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
                    // Saving here keeps the copy that getCachedUserPlaylists serves in step with
                    // the latest network reply.
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = response.getBytes();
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
                    // With sorted true the list holds only playlists owned by the signed-in user,
                    // as decided by filterPlaylists.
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
                    // Transport failures use -1020; parse failures above use 500.
                    callback.onError(e, -1020);
                }
            }
        });
    }

    /**
     * Creates an empty playlist; isPrivate and collaborative are ints handed straight to
     * createPlaylistUrl, and the callback gets null rather than the new playlist, because the
     * reply body is not read. Failures use -1021.
     */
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
     * Builds an ArtistAlbumItem from the top level of an artist reply: plain fields directly, the
     * five image sizes from the nested image object, and summary and content from biography;
     * counts are kept as strings.
     */
    private static QobuzBaseItem parseArtist(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        ArtistAlbumItem item = new ArtistAlbumItem();
        try {
            // Every key is tested with isNull first, so an absent key and an explicit JSON null
            // both leave the field at its default.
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
                // media_count is read as an int while the other counts are strings; a non-numeric
                // value throws and ends parsing with the fields set so far.
                item.media_count = obj.getInt("media_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Creates a playlist through createPlaylistWithAlbumUrl with the given id as the second URL
     * argument; the parameter order differs from createPlaylist, with description last. Success
     * delivers null and failures share -1021 with createPlaylist.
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
     * Turns an albums items array into ArtistAlbumTracks entries for an artist's discography. A
     * null array gives null; entries that parseArtistAlbum rejects are skipped, while an entry
     * that is not a JSON object aborts the whole list and returns null instead of the entries read
     * so far.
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
     * Creates a playlist with an extra option string passed to createPlaylistWithTracksUrl; like
     * the other creation calls it reports null on success, but failures use -1022 rather than
     * -1021.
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
     * Reads the credential object of a user. The label key is stored in the field lable, and each
     * flag under parameters becomes a parameters_ boolean; parseUserInfo uses the hires purchase
     * flag to cap the streaming quality.
     */
    private static QobuzCredentialItem parseCredential(JSONObject obj) {
        QobuzCredentialItem item = new QobuzCredentialItem();
        // Null input gives an empty item, not null, so parseUserInfo still records a credential
        // with all flags false.
        if (obj == null) {
            return item;
        }
        try {
            if (!obj.isNull("id")) {
                item.id = obj.getString("id");
            }
            if (!obj.isNull("label")) {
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
            // A type mismatch returns null, and parseUserInfo then leaves both the credential and
            // the streaming quality untouched.
            return null;
        }
        return item;
    }

    /**
     * Deletes a playlist by id; the reply is ignored, success delivers null items and failures use
     * -1029.
     */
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
                    callback.onSuccess(items);
                }
            }
        });
    }


    /**
     * Reads editor playlists from playlists.items through parsePlaylist. The list is returned on
     * every path, empty when the section is missing, and a JSON error keeps the playlists parsed
     * before it.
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
            // The string comparison also treats a section that serialises as the text null as
            // empty.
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
     * Counterpart of createFavorites built with deleteFavoriteUrl; the URL is not logged, success
     * delivers null and failures use -1018.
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
     * Reads albums.items as QobuzNewReleasesItem entries through parseNewRelease. It returns an
     * empty list rather than null when a level is missing, which getAlbumSuggest depends on when
     * it walks the list by size.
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
                // parseNewRelease returns an item even for a malformed entry, so the null check
                // only matters for null input.
                QobuzBaseItem item = parseNewRelease(obj);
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
     * Removes tracks from a playlist; deletedTracks is one string placed into the URL by
     * QobuzUrls. Success delivers null and failures share -1023 with addTracks.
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


    /**
     * Same walk over albums.items as parseAlbumBaseItems, but each entry becomes a
     * QobuzDownloadChartsItem; fetchBestSellers uses it for both the cached and the fresh reply.
     */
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
     * Snapshot of the signed-in user used for play lists, favorites keys and auth headers. The
     * source is set to Qobuz on every call; token, user name, password and user id are copied only
     * when the session holds a user with a non-empty auth token, and are left unset otherwise.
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


    /**
     * Reads albums.items as QobuzSelectedByQobuzItem entries for the editor picks list in
     * searchTypedAlbums; empty list when a level is missing.
     */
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
        // genre_id is an int on QobuzNewReleasesItem; zero or less means the release has no genre,
        // and the similar-albums request is then skipped entirely.
        boolean hasGenre = newRelease.genre_id > 0;
        // Sized for two results: slot 2 receives the similar albums, and the album detail request
        // gets the same collector through NewReleaseDetailCallback together with the release,
        // callback and genre flag.
        final QobuzDetailCollector collector = new QobuzDetailCollector(2);
        getAlbumDetail(newRelease.id, new NewReleaseDetailCallback(newRelease, collector, callback, hasGenre));
        if (hasGenre) {
            // Similar albums are the genre's best sellers, offset 0 and up to 500, with the
            // release itself removed by getAlbumSuggest.
            getAlbumSuggest(newRelease, 0, 500, new ItemsCallback() {
                @Override
                public void onSuccess(List<QobuzBaseItem> items) {
                    if (items != null && !items.isEmpty()) {
                        QobuzDetailAdapter.QobuzDetailData data = new QobuzDetailAdapter.QobuzDetailData();
                        data.setHeadLessTitle(SkinUtils.localize("qobuz_Similar_Albums"));
                        data.setSimilarAlbumList(true);
                        data.setData(items);
                        collector.addResult(2, data, callback);
                    } else {
                        // An empty suggestion list is turned into an error, so slot 2 is filled
                        // with null exactly as for a failed request.
                        onError(new Exception("error"), 500);
                    }
                }

                @Override
                public void onError(Throwable error, int errorCode) {
                    // Every outcome, success or failure, reports slot 2 once, with null standing
                    // for no section.
                    collector.addResult(2, null, callback);
                }
            });
        }
    }

    /**
     * Passed by loadFavorites into QobuzFavoriteResult.setResultByType with each favorites type;
     * that method decides when onResult is called with the combined result.
     */
    public interface FavoriteResultCallback {
        public void onResult(QobuzFavoriteResult result);
    }

    // --- 公开方法 ---

    public static void loadItems(String url, int limit, ItemsCallback callback) {
        // Starts paging from an empty list. loadPagesRecursive passes its third argument as
        // loadSearchPage's off and its fourth as max, so with limit 50 the pages requested are off
        // 0, 50, 100 and so on, each of size 50, until one comes back empty.
        loadPagesRecursive(new ArrayList<>(), url, 0, limit, callback);
    }

    /**
     * Rebuilds a favorites list from the pages loadSearchPage stored in preferences, with no
     * network access. The key holds the account's user id and the page size, so only pages saved
     * with the same type and limit are found, e.g. type albums and limit 50 reads the albums pages
     * saved with max 50.
     */
    public static List<QobuzBaseItem> fetchUserItems(String type, int limit) {
        String userId = getAccount().getUserId();
        List<QobuzBaseItem> empty = new ArrayList<>();
        List<QobuzBaseItem> formatList = appendFavorites(empty, userId, type, 0, limit);
        return formatList;
    }

    /** One album with its tracks: the callback gets a one-item list holding its NewReleaseDetailItem. */
    public static void getAlbumDetail(String albumId, final ItemsCallback callback) {
        String url = QobuzUrls.getAlbumUrl(albumId);
        LogManager.logger.e("MUZO-UI", "getAlbumDetail url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object res) {
                try {
                    // The reply is the album object itself; parseReleaseDetail fills a
                    // NewReleaseDetailItem including its track list. Any exception here, including
                    // an unreadable body, becomes error 500.
                    QobuzBaseItem item = parseReleaseDetail(new JSONObject(((HttpResult) res).text));
                    List<QobuzBaseItem> list = new ArrayList<>();
                    if (item != null) {
                        list.add(item);
                    }
                    callback.onSuccess(list);
                } catch (Exception e) {
                    callback.onError(e, 500);
                }
            }

            @Override
            public void onError(Exception error) {
                // Transport failures report -1016, the code also used by getAlbumSuggest and
                // searchSimilarArtists.
                callback.onError(error, -1016);
            }
        });
    }

    /** Albums like the given one: the best sellers of its genre. */
    public static void getAlbumSuggest(QobuzNewReleasesItem album, int offset, int limit, final ItemsCallback callback) {
        // getBestSellersByGenreUrl takes limit before offset, the reverse of this method's
        // parameter order, and the genre comes from album.genre_id.
        String url = QobuzUrls.getBestSellersByGenreUrl(limit, offset, album.genre_id);
        LogManager.logger.e("MUZO-UI", "getAlbumSuggest url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object res) {
                try {
                    List<QobuzBaseItem> list = parseAlbumBaseItems(new JSONObject(((HttpResult) res).text));
                    // The album itself is no suggestion.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (album.id != null && album.id.equals(list.get(i).id)) {
                            list.remove(i);
                        }
                    }
                    callback.onSuccess(list);
                } catch (Exception e) {
                    callback.onError(e, 500);
                }
            }

            @Override
            public void onError(Exception error) {
                callback.onError(error, -1016);
            }
        });
    }

    /**
     * Fills an artist section of a release page in two collector slots: slot 1 is the discography,
     * with the release updated from the artist record, and slot 2 is similar artists. Both
     * requests start together without waiting on each other, and each reports its slot, with null
     * when it fails or comes back empty.
     */
    public static void loadReleaseDetail(final QobuzNewReleasesItem release, AlbumDetailCallback callback) {
        final QobuzDetailCollector collector = new QobuzDetailCollector(2);

        // fetchArtistAlbums serves a cached reply first and then the network reply, so slot 1 can
        // be reported twice for one call.
        fetchArtistAlbums(release.artist_id, "albums", 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                // An empty answer is sent through onError so that slot 1 still gets its null
                // report.
                if (items == null || items.isEmpty()) {
                    onError(new Exception("error"), 500);
                    return;
                }
                // fetchArtistAlbums puts the artist record first, with its albums attached as
                // mArtistAlbumTrackses.
                QobuzBaseItem albumDescItem = items.get(0);
                if (albumDescItem instanceof ArtistAlbumItem) {
                    ArtistAlbumItem item = (ArtistAlbumItem) albumDescItem;
                    // Reset first so a count that fails to parse leaves 0. The image and biography
                    // come after parseInt in the same try, so they are copied only when the count
                    // parses: "12" gives 12 plus both fields, null gives 0 and neither.
                    release.artist_albums_count = 0;
                    try {
                        release.artist_albums_count = Integer.parseInt(item.albums_count);
                        release.image_large = item.image_large;
                        release.biography_content = item.biography_content;
                    } catch (Exception e) {}

                    QobuzDetailAdapter.QobuzDetailData data = new QobuzDetailAdapter.QobuzDetailData();
                    data.setHeadLessTitle(com.zalsabex.SkinUtils.localize("qobuz_Discography"));
                    data.setDiscographyList(true);
                    // The section data is the artist's album list, not the artist record itself.
                    data.setData(item.mArtistAlbumTrackses);
                    collector.addResult(1, data, callback);
                } else {
                    onError(new Exception("error"), 500);
                }
            }

            @Override
            public void onError(Throwable t, int code) {
                collector.addResult(1, null, callback);
            }
        });

        // searchSimilarArtists also answers from cache first, so slot 2 may be reported twice as
        // well.
        searchSimilarArtists(release.artist_id, 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                // An empty or null similar-artists list is turned into an error so slot 2 is
                // filled with null.
                if (items == null || items.isEmpty()) {
                    onError(new Exception("error"), 500);
                    return;
                }
                QobuzDetailAdapter.QobuzDetailData data = new QobuzDetailAdapter.QobuzDetailData();
                data.setHeadLessTitle(com.zalsabex.SkinUtils.localize("qobuz_Similar_artists"));
                data.setSimilarArtistList(true);
                data.setData(items);
                collector.addResult(2, data, callback);
            }

            @Override
            public void onError(Throwable t, int code) {
                collector.addResult(2, null, callback);
            }
        });
    }

    // --- 解析方法 ---

    private static List<QobuzBaseItem> parseAlbumList(JSONObject json) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (json == null) return list;
        try {
            JSONObject albumsObj = json.isNull("albums") ? null : json.getJSONObject("albums");
            JSONArray items = (albumsObj == null || albumsObj.isNull("items")) ? null : albumsObj.getJSONArray("items");
            if (items == null) return list;

            int len = items.length();
            for (int i = 0; i < len; i++) {
                QobuzBaseItem item = parseSelectedByTheMediaItem(items.getJSONObject(i));
                if (item != null) list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Full album record used by searches and favorites pages. genre.path is copied as integers in
     * order, ids and counts stay strings, duration is a long, and any type mismatch drops the
     * whole item by returning null.
     */
    private static SearchAlbumsItem parseSearchAlbum(JSONObject json) {
        if (json == null) return null;
        try {
            SearchAlbumsItem item = new SearchAlbumsItem();
            if (!json.isNull("id")) item.id = json.getString("id");

            if (!json.isNull("genre")) {
                JSONObject genre = json.getJSONObject("genre");
                if (genre != null) {
                    if (!genre.isNull("path")) {
                        JSONArray path = genre.getJSONArray("path");
                        if (path != null) {
                            int len = path.length();
                            for (int i = 0; i < len; i++) {
                                int genreId = path.getInt(i);
                                item.genre_path.add(Integer.valueOf(genreId));
                            }
                        }
                    }
                    if (!genre.isNull("id")) item.genre_id = genre.getString("id");
                    if (!genre.isNull("name")) item.genre_name = genre.getString("name");
                    if (!genre.isNull("color")) item.genre_color = genre.getString("color");
                    if (!genre.isNull("slug")) item.genre_slug = genre.getString("slug");
                }
            }

            if (!json.isNull("title")) item.title = json.getString("title");
            if (!json.isNull("tracks_count")) item.tracks_count = json.getString("tracks_count");
            if (!json.isNull("released_at")) item.released_at = json.getString("released_at");
            if (!json.isNull("release_date_original")) item.release_date_original = json.getString("release_date_original");
            // duration is the one numeric read in this record, so a non-numeric duration discards
            // the item.
            if (!json.isNull("duration")) item.duration = json.getLong("duration");
            if (!json.isNull("media_count")) item.media_count = json.getString("media_count");

            if (!json.isNull("image")) {
                JSONObject image = json.getJSONObject("image");
                if (image != null) {
                    if (!image.isNull("small")) item.image_small = image.getString("small");
                    if (!image.isNull("large")) item.image_large = image.getString("large");
                    if (!image.isNull("thumbnail")) item.image_thumbnail = image.getString("thumbnail");
                }
            }

            if (!json.isNull("label")) {
                JSONObject label = json.getJSONObject("label");
                if (label != null) {
                    if (!label.isNull("id")) item.label_id = label.getString("id");
                    if (!label.isNull("slug")) item.label_slug = label.getString("slug");
                    if (!label.isNull("supplier_id")) item.label_supplier_id = label.getString("supplier_id");
                    if (!label.isNull("albums_count")) item.label_albums_count = label.getString("albums_count");
                    if (!label.isNull("name")) item.label_name = label.getString("name");
                }
            }

            if (!json.isNull("artist")) {
                JSONObject artist = json.getJSONObject("artist");
                if (artist != null) {
                    if (!artist.isNull("id")) item.artist_id = artist.getString("id");
                    if (!artist.isNull("slug")) item.artist_slug = artist.getString("slug");
                    if (!artist.isNull("albums_count")) item.artist_albums_count = artist.getString("albums_count");
                    if (!artist.isNull("name")) item.artist_name = artist.getString("name");
                }
            }

            if (!json.isNull("qobuz_id")) item.qobuz_id = json.getString("qobuz_id");
            if (!json.isNull("purchasable")) item.purchasable = json.getBoolean("purchasable");
            if (!json.isNull("previewable")) item.previewable = json.getBoolean("previewable");
            if (!json.isNull("sampleable")) item.sampleable = json.getBoolean("sampleable");
            if (!json.isNull("downloadable")) item.downloadable = json.getBoolean("downloadable");
            if (!json.isNull("displayable")) item.displayable = json.getBoolean("displayable");
            if (!json.isNull("streamable")) item.streamable = json.getBoolean("streamable");
            if (!json.isNull("popularity")) item.popularity = json.getString("popularity");
            if (!json.isNull("purchasable_at")) item.purchasable_at = json.getString("purchasable_at");
            if (!json.isNull("streamable_at")) item.streamable_at = json.getString("streamable_at");
            if (!json.isNull("maximum_sampling_rate")) item.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            if (!json.isNull("maximum_bit_depth")) item.maximum_bit_depth = json.getString("maximum_bit_depth");
            if (!json.isNull("hires")) item.hires = json.getBoolean("hires");
            if (!json.isNull("favorited_at")) item.favorited_at = json.getString("favorited_at");
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps parseReleaseDetail for fetchReleaseDetail; the list holds one item for any non-null
     * object and is empty only for null input.
     */
    private static List<QobuzBaseItem> parseItemList(JSONObject json) {
        List<QobuzBaseItem> list = new ArrayList<>();
        QobuzBaseItem item = parseReleaseDetail(json);
        if (item != null) list.add(item);
        return list;
    }

    /**
     * Builds one SearchMainItem summarising a catalog search. Each section is parsed by its own
     * Data method and attached only when it holds at least one item; attaching any section also
     * sets bExistData.
     */
    private static List<QobuzBaseItem> parseSearchMain(JSONObject json) {
        if (json == null) return null;
        List<QobuzBaseItem> list = new ArrayList<>();
        SearchMainItem mainItem = new SearchMainItem();
        try {
            if (!json.isNull("query")) mainItem.query = json.getString("query");

            if (!json.isNull("artists")) {
                SearchArtistsData artistsData = parseArtistsData(json.getJSONObject("artists"));
                // parseArtistsData returns null for an empty items array, so this check is what
                // leaves bExistArtists false for an empty section.
                if (artistsData != null && artistsData.mArtistsItemList != null && artistsData.mArtistsItemList.size() > 0) {
                    mainItem.bExistData = true;
                    mainItem.bExistArtists = true;
                    mainItem.artistsData = artistsData;
                }
            }

            if (!json.isNull("tracks")) {
                SearchTracksData tracksData = parseSearchTracksData(json.getJSONObject("tracks"));
                if (tracksData != null && tracksData.mTracksItemList != null && tracksData.mTracksItemList.size() > 0) {
                    mainItem.bExistData = true;
                    mainItem.bExistTracks = true;
                    mainItem.tracksData = tracksData;
                }
            }

            if (!json.isNull("albums")) {
                SearchAlbumsData albumsData = parseAlbumsData(json.getJSONObject("albums"));
                if (albumsData != null && albumsData.mAlbumItemsList != null && albumsData.mAlbumItemsList.size() > 0) {
                    mainItem.bExistData = true;
                    mainItem.bExistAlbums = true;
                    mainItem.albumsData = albumsData;
                }
            }

            if (!json.isNull("articles")) {
                SearchArticlesData articlesData = parseArticlesData(json.getJSONObject("articles"));
                if (articlesData != null && articlesData.mArticlesItemList != null && articlesData.mArticlesItemList.size() > 0) {
                    mainItem.bExistData = true;
                    mainItem.bExistArticles = true;
                    mainItem.articlesData = articlesData;
                }
            }

            if (!json.isNull("playlists")) {
                SearchPlaylistsData playlistsData = parseSearchPlaylistsData(json.getJSONObject("playlists"));
                if (playlistsData != null && playlistsData.mPlaylistsItemsList != null && playlistsData.mPlaylistsItemsList.size() > 0) {
                    mainItem.bExistData = true;
                    mainItem.bExistPlaylists = true;
                    mainItem.playlistsData = playlistsData;
                }
            }

            // Added only after every section parsed; a JSON error in any section leaves the list
            // empty, and null input returns null instead of a list.
            list.add(mainItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * realPosition is the index in the JSON array, not in the result: if entry 1 fails to parse,
     * the list holds positions 0 and 2. searchUrl records which page each item came from. An entry
     * that is not an object ends the loop but keeps earlier items.
     */
    private static List<QobuzBaseItem> parseSearchAlbums(JSONArray items, String searchUrl) {
        if (items == null) return null;
        int len = items.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < len; i++) {
                SearchAlbumsItem item = parseSearchAlbum(items.getJSONObject(i));
                if (item != null) {
                    item.realPosition = i;
                    item.searchUrl = searchUrl;
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads one article; the type key goes into itemType. A type mismatch returns null and callers
     * skip the article.
     */
    private static SearchArticlesItem parseSearchArticle(JSONObject json) {
        if (json == null) return null;
        SearchArticlesItem item = new SearchArticlesItem();
        try {
            if (!json.isNull("id")) item.id = json.getString("id");
            if (!json.isNull("label")) item.label = json.getString("label");
            if (!json.isNull("price")) item.price = json.getString("price");
            if (!json.isNull("type")) item.itemType = json.getString("type");
            if (!json.isNull("url")) item.url = json.getString("url");
            if (!json.isNull("description")) item.description = json.getString("description");
            if (!json.isNull("currency")) item.currency = json.getString("currency");
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same indexing as parseSearchAlbums, with parseArtist2 for each entry; parseTrackSearch uses
     * it for the artists section of favorites pages.
     */
    private static List<QobuzBaseItem> parseSearchArtists(JSONArray items, String searchUrl) {
        if (items == null) return null;
        int len = items.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < len; i++) {
                SearchArtistsItem item = parseArtist2(items.getJSONObject(i));
                if (item != null) {
                    item.realPosition = i;
                    item.searchUrl = searchUrl;
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same indexing as parseSearchAlbums, with parseSearchTrack for each entry;
     * parsePlaylistSearch uses it for the tracks section of favorites pages.
     */
    private static List<QobuzBaseItem> parseSearchTracks(JSONArray items, String searchUrl) {
        if (items == null) return null;
        int len = items.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < len; i++) {
                SearchTracksItem item = parseSearchTrack(items.getJSONObject(i));
                if (item != null) {
                    item.realPosition = i;
                    item.searchUrl = searchUrl;
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * One album of an artist's discography as ArtistAlbumTracks, with counts, ids and duration
     * kept as strings. Null input gives an empty item, while a type mismatch gives null, which
     * parseBaseItemList drops.
     */
    private static QobuzBaseItem parseArtistAlbum(JSONObject json) {
        ArtistAlbumTracks item = new ArtistAlbumTracks();
        if (json == null) return item;

        try {
            if (!json.isNull("image")) {
                JSONObject image = json.getJSONObject("image");
                if (!image.isNull("thumbnail")) item.image_thumbnail = image.getString("thumbnail");
                if (!image.isNull("small")) item.image_small = image.getString("small");
                if (!image.isNull("large")) item.image_large = image.getString("large");
            }
            if (!json.isNull("tracks_count")) item.tracks_count = json.getString("tracks_count");

            if (!json.isNull("artist")) {
                JSONObject artist = json.getJSONObject("artist");
                if (!artist.isNull("name")) item.artist_name = artist.getString("name");
                if (!artist.isNull("id")) item.artist_id = artist.getString("id");
                if (!artist.isNull("albums_count")) item.artist_albums_count = artist.getString("albums_count");
                if (!artist.isNull("slug")) item.artist_slug = artist.getString("slug");
            }

            if (!json.isNull("media_count")) item.media_count = json.getString("media_count");
            if (!json.isNull("released_at")) item.released_at = json.getString("released_at");
            if (!json.isNull("release_date_original")) item.release_date_original = json.getString("release_date_original");

            if (!json.isNull("label")) {
                JSONObject label = json.getJSONObject("label");
                if (!label.isNull("name")) item.label_name = label.getString("name");
                if (!label.isNull("id")) item.label_id = label.getString("id");
                if (!label.isNull("albums_count")) item.label_albums_count = label.getString("albums_count");
                if (!label.isNull("supplier_id")) item.label_supplier_id = label.getString("supplier_id");
                if (!label.isNull("slug")) item.label_slug = label.getString("slug");
            }

            if (!json.isNull("title")) item.title = json.getString("title");
            if (!json.isNull("duration")) item.duration = json.getString("duration");
            if (!json.isNull("popularity")) item.popularity = json.getString("popularity");
            if (!json.isNull("tracks_count")) item.tracks_count = json.getString("tracks_count");

            if (!json.isNull("genre")) {
                JSONObject genre = json.getJSONObject("genre");
                if (!genre.isNull("name")) item.genre_name = genre.getString("name");
                if (!genre.isNull("id")) item.genre_id = genre.getString("id");
                if (!genre.isNull("color")) item.genre_color = genre.getString("color");
                if (!genre.isNull("slug")) item.genre_slug = genre.getString("slug");
            }

            if (!json.isNull("id")) item.id = json.getString("id");
            if (!json.isNull("qobuz_id")) item.qobuz_id = json.getString("qobuz_id");
            if (!json.isNull("streamable_at")) item.streamable_at = json.getString("streamable_at");
            if (!json.isNull("purchasable")) item.purchasable = json.getBoolean("purchasable");
            if (!json.isNull("streamable")) item.streamable = json.getBoolean("streamable");
            if (!json.isNull("previewable")) item.previewable = json.getBoolean("previewable");
            if (!json.isNull("sampleable")) item.sampleable = json.getBoolean("sampleable");
            if (!json.isNull("downloadable")) item.downloadable = json.getBoolean("downloadable");
            if (!json.isNull("displayable")) item.displayable = json.getBoolean("displayable");
            if (!json.isNull("purchasable_at")) item.purchasable_at = json.getString("purchasable_at");
            if (!json.isNull("hires")) item.hires = json.getBoolean("hires");
            if (!json.isNull("maximum_sampling_rate")) item.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            if (!json.isNull("maximum_bit_depth")) item.maximum_bit_depth = json.getString("maximum_bit_depth");

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    /**
     * Genre list from the genres object's items; null when the object or its items are missing or
     * on a JSON error, so searchAllGenres can deliver null to its caller.
     */
    private static List<QobuzBaseItem> parseGenres(JSONObject json) {
        if (json == null) return null;
        try {
            JSONArray items = json.isNull("items") ? null : json.getJSONArray("items");
            if (items == null) return null;
            List<QobuzBaseItem> list = new ArrayList<>();
            int len = items.length();
            for (int i = 0; i < len; i++) {
                // parseGenre returns null for a malformed genre, which is skipped rather than
                // aborting the list.
                GenresItem item = parseGenre(items.getJSONObject(i));
                if (item != null) list.add(item);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts from the default header list and adds the two auth headers only when QobuzManager
     * reports the newer user-info mode; each header is skipped when its value is empty, so a
     * signed-out session sends only the defaults and possibly the app id.
     */
    private static List<HttpClientBase.Header> getRequestHeaders() {
        List<HttpClientBase.Header> headerList = HttpDefaults.defaultHeaderList();
        if (QobuzManager.INSTANCE.usesNewUserInfo()) {
            if (!TextUtils.isEmpty(QobuzUrls.extAppId)) {
                headerList.add(new HttpClientBase.Header("X-App-Id", QobuzUrls.extAppId));
            }
            // getAccount builds a fresh snapshot on each call, so the token is read from the
            // session at request time, not cached here.
            if (!TextUtils.isEmpty(getAccount().getToken())) {
                headerList.add(new HttpClientBase.Header("X-User-Auth-Token", getAccount().getToken()));
            }
        }
        return headerList;
    }

    /**
     * Parses the device's login reply. A msg of "not login" or "action timeout" is normalised to
     * "not login" and returned with no user fields and no token; otherwise a user object sets msg
     * to Auto_Define and fills the account, and the top-level user_auth_token is read on every
     * path except that early return.
     */
    public static QobuzGetUserInfoItem parseUserInfo(String result) {
        QobuzGetUserInfoItem item = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.isNull("msg")) {
                item.msg = jsonObject.getString("msg");
            }
            // Treating a timeout the same as a refused login gives callers one value to test for a
            // missing session.
            if (item.msg != null && (item.msg.equals("not login") || item.msg.equals("action timeout"))) {
                item.msg = "not login";
                return item;
            } else if (!jsonObject.isNull("user")) {
                JSONObject userObject = jsonObject.getJSONObject("user");
                if (userObject != null) {
                    item.msg = "Auto_Define";
                    if (!userObject.isNull("id")) {
                        item.id = userObject.getString("id");
                    }
                    if (!userObject.isNull("email")) {
                        item.email = userObject.getString("email");
                    }
                    if (!userObject.isNull("login")) {
                        item.login = userObject.getString("login");
                    }
                    if (!userObject.isNull("firstname")) {
                        item.firstname = userObject.getString("firstname");
                    }
                    if (!userObject.isNull("lastname")) {
                        item.lastname = userObject.getString("lastname");
                    }
                    if (!userObject.isNull("country_code")) {
                        item.country_code = userObject.getString("country_code");
                    }
                    if (!userObject.isNull("language_code")) {
                        item.language_code = userObject.getString("language_code");
                    }
                    if (!userObject.isNull("zone")) {
                        item.zone = userObject.getString("zone");
                    }
                    if (!userObject.isNull("store")) {
                        item.store = userObject.getString("store");
                    }
                    if (!userObject.isNull("country")) {
                        item.country = userObject.getString("country");
                    }
                    if (!userObject.isNull("avatar")) {
                        item.avatar = userObject.getString("avatar");
                    }
                    if (!userObject.isNull("username")) {
                        item.username = userObject.getString("username");
                    }
                    // The password is taken from user_password and later copied into the LPAccount
                    // by getAccount.
                    if (!userObject.isNull("user_password")) {
                        item.password = userObject.getString("user_password");
                    }
                    if (!userObject.isNull("credential")) {
                        QobuzCredentialItem credentialItem = parseCredential(userObject.getJSONObject("credential"));
                        if (credentialItem != null) {
                            // Side effect on the session: a stored quality below zero becomes 4
                            // when hires purchase streaming is allowed and 2 otherwise, and one
                            // above 2 drops to 2 without that flag. E.g. stored 4 without the flag
                            // becomes 2; stored 3 with it stays 3; stored 1 is never changed.
                            int fmt = QobuzSessionManager.getInstance().getStreamingQuality();
                            if (fmt < 0) {
                                if (credentialItem.parameters_hires_purchases_streaming) {
                                    QobuzSessionManager.getInstance().setStreamingQuality(4);
                                } else {
                                    QobuzSessionManager.getInstance().setStreamingQuality(2);
                                }
                            } else if (fmt > 2 && !credentialItem.parameters_hires_purchases_streaming) {
                                QobuzSessionManager.getInstance().setStreamingQuality(2);
                            }
                            item.credentialItem = credentialItem;
                        }
                    }
                }
            }
            if (!jsonObject.isNull("user_auth_token")) {
                item.auth_token = jsonObject.getString("user_auth_token");
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON yields null, and login passes that null straight to onUserInfo.
            return null;
        }
    }

    /**
     * Best-seller album entry with numeric fields read as ints and longs. Null input and type
     * mismatches both return the item as filled so far, so callers always get an object.
     */
    private static QobuzBaseItem parseDownloadCharts(JSONObject topObject) {
        QobuzDownloadChartsItem item = new QobuzDownloadChartsItem();
        if (topObject == null) {
            return item;
        }
        try {
            if (!topObject.isNull("tracks_count")) {
                item.tracks_count = topObject.getInt("tracks_count");
            }
            if (!topObject.isNull("genre")) {
                JSONObject genreObject = topObject.getJSONObject("genre");
                if (!genreObject.isNull("name")) {
                    item.genre_name = genreObject.getString("name");
                }
                if (!genreObject.isNull("id")) {
                    item.genre_id = genreObject.getInt("id");
                }
                if (!genreObject.isNull("color")) {
                    item.genre_color = genreObject.getString("color");
                }
                if (!genreObject.isNull("slug")) {
                    item.genre_slug = genreObject.getString("slug");
                }
            }
            if (!topObject.isNull("image")) {
                JSONObject imageObject = topObject.getJSONObject("image");
                if (!imageObject.isNull("thumbnail")) {
                    item.image_thumbnail = imageObject.getString("thumbnail");
                }
                if (!imageObject.isNull("small")) {
                    item.image_small = imageObject.getString("small");
                }
                if (!imageObject.isNull("large")) {
                    item.image_large = imageObject.getString("large");
                }
            }
            if (!topObject.isNull("media_count")) {
                item.media_count = topObject.getInt("media_count");
            }
            if (!topObject.isNull("label")) {
                JSONObject labelObject = topObject.getJSONObject("label");
                if (!labelObject.isNull("name")) {
                    item.label_name = labelObject.getString("name");
                }
                if (!labelObject.isNull("id")) {
                    item.label_id = labelObject.getInt("id");
                }
                if (!labelObject.isNull("albums_count")) {
                    item.label_albums_count = labelObject.getInt("albums_count");
                }
                if (!labelObject.isNull("supplier_id")) {
                    item.label_supplier_id = labelObject.getInt("supplier_id");
                }
                if (!labelObject.isNull("slug")) {
                    item.label_slug = labelObject.getString("slug");
                }
            }
            if (!topObject.isNull("id")) {
                item.id = topObject.getString("id");
            }
            if (!topObject.isNull("duration")) {
                item.duration = topObject.getLong("duration");
            }
            if (!topObject.isNull("released_at")) {
                item.released_at = topObject.getString("released_at");
            }
            if (!topObject.isNull("release_date_original")) {
                item.release_date_original = topObject.getString("release_date_original");
            }
            if (!topObject.isNull("title")) {
                item.title = topObject.getString("title");
            }
            if (!topObject.isNull("qobuz_id")) {
                // qobuz_id is read as a long, unlike the string id above it.
                item.qobuz_id = topObject.getLong("qobuz_id");
            }
            if (!topObject.isNull("artist")) {
                JSONObject artistObject = topObject.getJSONObject("artist");
                if (!artistObject.isNull("name")) {
                    item.artist_name = artistObject.getString("name");
                }
                if (!artistObject.isNull("id")) {
                    item.artist_id = artistObject.getString("id");
                }
                if (!artistObject.isNull("albums_count")) {
                    item.artist_albums_count = artistObject.getInt("albums_count");
                }
                if (!artistObject.isNull("slug")) {
                    item.artist_slug = artistObject.getString("slug");
                }
            }
            if (!topObject.isNull("popularity")) {
                item.popularity = topObject.getString("popularity");
            }
            if (!topObject.isNull("purchasable")) {
                item.purchasable = topObject.getBoolean("purchasable");
            }
            if (!topObject.isNull("streamable")) {
                item.streamable = topObject.getBoolean("streamable");
            }
            if (!topObject.isNull("previewable")) {
                item.previewable = topObject.getBoolean("previewable");
            }
            if (!topObject.isNull("sampleable")) {
                item.sampleable = topObject.getBoolean("sampleable");
            }
            if (!topObject.isNull("downloadable")) {
                item.downloadable = topObject.getBoolean("downloadable");
            }
            if (!topObject.isNull("displayable")) {
                item.displayable = topObject.getBoolean("displayable");
            }
            if (!topObject.isNull("streamable_at")) {
                item.streamable_at = topObject.getString("streamable_at");
            }
            if (!topObject.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = topObject.getString("maximum_sampling_rate");
            }
            if (!topObject.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = topObject.getString("maximum_bit_depth");
            }
            if (!topObject.isNull("hires")) {
                item.hires = topObject.getBoolean("hires");
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return item;
        }
    }

    /**
     * Only msg is kept from the logout reply, as an empty string when absent; unreadable JSON
     * gives null, which logout passes to onUserInfo.
     */
    private static QobuzGetUserInfoItem parseLoginResult(String result) {
        QobuzGetUserInfoItem item = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.isNull("msg")) {
                item.msg = jsonObject.getString("msg");
            } else {
                item.msg = "";
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requests one favorites page each for albums (key 2), tracks (5) and artists (3) and turns
     * each into an LPPlayMusicList. Every type reports once to the shared QobuzFavoriteResult
     * under its key, with null for a failure or an empty page.
     */
    public static void loadFavorites(final int pageSize, final int offset, final FavoriteResultCallback callback) {
        final Map<Integer, String> filterMap = new HashMap<>();
        filterMap.put(2, "albums");
        filterMap.put(5, "tracks");
        filterMap.put(3, "artists");
        final QobuzFavoriteResult favoriteItem = new QobuzFavoriteResult();
        // Requests go out in HashMap iteration order, which is not fixed, and none waits for
        // another, so results can arrive in any order.
        for (final Map.Entry<Integer, String> entry : filterMap.entrySet()) {
            // pageSize and offset land in loadSearchPage's off and max parameters, in that order,
            // and are part of the cache key it writes.
            loadSearchPage(entry.getValue(), pageSize, offset, new ItemsCallback() {
                @Override
                public void onSuccess(List<QobuzBaseItem> items) {
                    if (items == null || items.isEmpty()) {
                        onError(new Exception("null list"), 500);
                        return;
                    }
                    LPPlayMusicList list = new LPPlayMusicList();
                    list.setAccount(QobuzAlbumLoader.getAccount());
                    QobuzPlayHeader header = new QobuzPlayHeader();
                    // Tracks get a header built from three localized strings: if they were Qobuz,
                    // Favorites and Tracks, the text would be "Qobuz favorites tracks", used as
                    // header id, header title and the parent play item's name and id. Other types
                    // use their type name.
                    if (entry.getKey().intValue() == 5) {
                        QobuzPlayItem item = new QobuzPlayItem();
                        StringBuilder sb = new StringBuilder();
                        sb.append(SkinUtils.localize("qobuz_Qobuz"));
                        sb.append(" ");
                        sb.append(SkinUtils.localize("qobuz_Favorites").toLowerCase());
                        sb.append(" ");
                        sb.append(SkinUtils.localize("qobuz_Tracks").toLowerCase());
                        String headTitle = sb.toString();
                        item.setTrackName(headTitle);
                        item.setTrackId(headTitle);
                        item.setStepType(2);
                        header.setFatherPlayItem(item);
                        header.setHeadId(headTitle);
                        header.setHeadTitle(headTitle);
                    } else {
                        header.setHeadId(entry.getValue());
                        header.setHeadTitle(entry.getValue());
                    }
                    header.setMediaSource("Qobuz");
                    header.setMediaType("SONGLIST-LOCAL");
                    // The stored search URL covers offset 0 with limit 500 whatever page was
                    // loaded, so a later reload through the header fetches the first 500 entries.
                    header.setSearchUrl(QobuzUrls.getUserFavoritesUrl(entry.getValue(), 0, 500));
                    header.setHeadType(entry.getKey().intValue());
                    list.setHeader(header);
                    List subs = new ArrayList<>();
                    // Null entries are skipped and each item converts itself through
                    // covert2PlayItem.
                    for (QobuzBaseItem item2 : items) {
                        if (item2 != null) {
                            subs.add(item2.covert2PlayItem());
                        }
                    }
                    list.setList(subs);
                    favoriteItem.setResultByType(entry.getKey().intValue(), list, callback);
                }

                @Override
                public void onError(Throwable e, int throwY) {
                    // The second parameter carries the error code, which is not forwarded; only
                    // the null result is recorded for this type.
                    favoriteItem.setResultByType(entry.getKey().intValue(), null, callback);
                }
            });
        }
    }

    /**
     * Playlist tracks through parsePlaylistDetailItem; an entry that is not an object stops the
     * loop and the tracks read before it are returned, so the result is never null for a non-null
     * array.
     */
    private static List<QobuzBaseItem> parseItems(JSONArray jsonArray) {
        if (jsonArray == null) {
           return null;
        }
        int length = jsonArray.length();
        List<QobuzBaseItem> items = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                QobuzBaseItem item = parsePlaylistDetailItem(jsonArray.getJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return items;
    }

    // Keeps requesting pages until one comes back empty or fails, then reports what was collected.
    private static void loadPagesRecursive(final List<QobuzBaseItem> accumulated, final String searchUrl, final int pageSize, final int offset, final ItemsCallback callback) {
        loadSearchPage(searchUrl, pageSize, offset, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                // An empty or null page is routed through onError, which is how paging stops when
                // the data runs out.
                if (items == null || items.isEmpty()) {
                    onError(new Exception("error result"), 500);
                    return;
                }
                accumulated.addAll(items);
                // Recurses with the third argument grown by the fourth, so with 50 as the fourth
                // argument successive pages start at 0, 50, 100; the same accumulated list
                // collects every page.
                QobuzAlbumLoader.loadPagesRecursive(accumulated, searchUrl, pageSize + offset, offset, callback);
            }

            @Override
            public void onError(Throwable e, int throwY) {
                // Anything accumulated wins over the error, so only a failure on the very first
                // page reaches callback.onError, and then with the original code.
                if (!accumulated.isEmpty()) {
                    callback.onSuccess(accumulated);
                } else {
                    callback.onError(e, throwY);
                }
            }
        });
    }

    /**
     * Purchases reply as one QobuzPurchasesItem holding separate album and track lists; a missing
     * section leaves its list unset, and null input or a JSON error gives null.
     */
    private static QobuzBaseItem parsePurchases(JSONObject jsonObject) {
        if (jsonObject == null) {
			return null;
		}
        try {
            QobuzPurchasesItem item = new QobuzPurchasesItem();

            if (!jsonObject.isNull("albums")) {
                item.mPurchasesAlbumList = parsePurchasesAlbums(jsonObject.getJSONObject("albums"));
            }
            if (!jsonObject.isNull("tracks")) {
                item.mPurchasesTrackList = parsePurchasesTracks(jsonObject.getJSONObject("tracks"));
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Albums section of a favorites page: items become SearchAlbumsItem entries tagged with
     * searchUrl; null when items is absent or unreadable.
     */
    private static List<QobuzBaseItem> parseAlbumSearch(JSONObject jsonObject, String searchUrl) {
        if (jsonObject == null) {
			return null;
		}
        try {
            List<QobuzBaseItem> list = null;
            if (!jsonObject.isNull("items")) {
                list = parseSearchAlbums(jsonObject.getJSONArray("items"), searchUrl);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Similar-artists reply: artists.items become SimilarArtistItem entries. Null when any level
     * is missing, while a JSON error partway through the array keeps the entries read so far.
     */
    private static List<QobuzBaseItem> parseArtistSearch(JSONObject jsonObject) {
        if (jsonObject == null) {
			return null;
		}
        List<QobuzBaseItem> items = new ArrayList<>();
        try {
            if (jsonObject.isNull("artists")) {
				return null;
			}
            JSONObject artistsObject = jsonObject.getJSONObject("artists");
            if (artistsObject.isNull("items")) {
				return null;
			}
            JSONArray itemsArray = artistsObject.getJSONArray("items");
            if (itemsArray == null) {
				return null;
			}
            int size = itemsArray.length();
            for (int i = 0; i < size; i++) {
                QobuzBaseItem item = parseSimilarArtistItem(itemsArray.getJSONObject(i));
                if (item != null) {
					items.add(item);
				}
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Used for the artists section of a favorites page: items go through parseSearchArtists and
     * are tagged with searchUrl; null when absent.
     */
    private static List<QobuzBaseItem> parseTrackSearch(JSONObject jsonObject, String searchUrl) {
        if (jsonObject == null) {
			return null;
		}
        try {
            List<QobuzBaseItem> list = null;
            if (!jsonObject.isNull("items")) {
                list = parseSearchArtists(jsonObject.getJSONArray("items"), searchUrl);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Album tracks as NewReleaseDetailTracks, each tagged with the artist and album ids passed in
     * so a track can be played or linked without its album record.
     */
    private static List<QobuzBaseItem> parseNewReleaseTracks(JSONObject jsonObject, String ArtistId, String AlbumId) {
        if (jsonObject == null) {
			return null;
		}
        List<QobuzBaseItem> items = new ArrayList<>();
        try {
            if (!jsonObject.isNull("items")) {
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                if (jsonArray == null) {
					return null;
				}
                int size = jsonArray.length();
                String lastWork = "";
                for (int i = 0; i < size; i++) {
                    JSONObject topObject = jsonArray.getJSONObject(i);
                    if (topObject != null) {
                        NewReleaseDetailTracks item = new NewReleaseDetailTracks();
                        item.ArtistId = ArtistId;
                        item.AlbumId = AlbumId;
                        if (!topObject.isNull("id")) {
                            item.id = topObject.getString("id");
                        }
                        if (!topObject.isNull("composer")) {
                            JSONObject sonObject = topObject.getJSONObject("composer");
                            if (!sonObject.isNull("id")) {
                                item.composer_id = sonObject.getString("id");
                            }
                            if (!sonObject.isNull("name")) {
                                item.composer_name = sonObject.getString("name");
                            }
                        }
                        if (!topObject.isNull("performers")) {
                            item.performers = topObject.getString("performers");
                        }
                        if (!topObject.isNull("duration")) {
                            String duration = topObject.getString("duration");
                            // duration arrives as text and is stored only when StringUtils2
                            // reports it numeric, so a non-numeric value leaves the default
                            // instead of throwing.
                            if (StringUtils2.isNumeric(duration)) {
                                item.duration = Long.parseLong(duration);
                            }
                        }
                        if (!topObject.isNull("title")) {
                            item.title = topObject.getString("title");
                        }
                        if (!topObject.isNull("work")) {
                            item.work = topObject.getString("work");
                            // A work title is shown once per run: each track repeating the
                            // previous work gets an empty work, e.g. A, A, B, A becomes A, empty,
                            // B, A. Tracks without a work key do not reset the run.
                            if (lastWork.equals(item.work)) {
                                item.work = "";
                            } else {
                                lastWork = item.work;
                            }
                        }
                        if (!topObject.isNull("performer")) {
                            JSONObject sonObject = topObject.getJSONObject("performer");
                            if (!sonObject.isNull("id")) {
                                item.performer_id = sonObject.getString("id");
                            }
                            if (!sonObject.isNull("name")) {
                                item.performer_name = sonObject.getString("name");
                            }
                        }
                        if (!topObject.isNull("copyright")) {
                            item.copyright = topObject.getString("copyright");
                        }
                        if (!topObject.isNull("media_number")) {
                            item.media_number = topObject.getString("media_number");
                        }
                        if (!topObject.isNull("track_number")) {
                            item.track_number = topObject.getString("track_number");
                        }
                        if (!topObject.isNull("version")) {
                            item.version = topObject.getString("version");
                        }
                        if (!topObject.isNull("purchasable")) {
                            item.purchasable = topObject.getBoolean("purchasable");
                        }
                        if (!topObject.isNull("streamable")) {
                            item.streamable = topObject.getBoolean("streamable");
                        }
                        if (!topObject.isNull("previewable")) {
                            item.previewable = topObject.getBoolean("previewable");
                        }
                        if (!topObject.isNull("sampleable")) {
                            item.sampleable = topObject.getBoolean("sampleable");
                        }
                        if (!topObject.isNull("downloadable")) {
                            item.downloadable = topObject.getBoolean("downloadable");
                        }
                        if (!topObject.isNull("displayable")) {
                            item.displayable = topObject.getBoolean("displayable");
                        }
                        if (!topObject.isNull("streamable_at")) {
                            item.streamable_at = topObject.getString("streamable_at");
                        }
                        if (!topObject.isNull("maximum_sampling_rate")) {
                            item.maximum_sampling_rate = topObject.getString("maximum_sampling_rate");
                        }
                        if (!topObject.isNull("maximum_bit_depth")) {
                            item.maximum_bit_depth = topObject.getString("maximum_bit_depth");
                        }
                        if (!topObject.isNull("hires")) {
                            item.hires = topObject.getBoolean("hires");
                        }
                        items.add(item);
                    }
                }
            }
            // A missing items key gives an empty list, but a JSON error in any track drops all
            // tracks and returns null.
            return items;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Used for the tracks section of a favorites page: items go through parseSearchTracks and are
     * tagged with searchUrl; null when absent.
     */
    private static List<QobuzBaseItem> parsePlaylistSearch(JSONObject jsonObject, String searchUrl) {
        if (jsonObject == null) {
			return null;
		}
        try {
            List<QobuzBaseItem> list = null;
            if (!jsonObject.isNull("items")) {
                list = parseSearchTracks(jsonObject.getJSONArray("items"), searchUrl);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses playlists and, when filterByOwner is set, keeps those whose owner matches the
     * signed-in user by name, login or id. The tests use contains, so an owner value found
     * anywhere inside the user's value counts as a match. Filtering needs a session user whose
     * username, login and id are set.
     */
    private static List<QobuzBaseItem> filterPlaylists(JSONArray jsonArray, boolean filterByOwner) {
        if (jsonArray == null) {
			return null;
		}
        int size = jsonArray.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        // An empty array returns an empty list before the session is read.
        if (size == 0) {
			return list;
		}
        QobuzGetUserInfoItem userInfoItem = QobuzSessionManager.getInstance().getUserInfo();
        for (int i = 0; i < size; i++) {
            try {
                QobuzBaseItem item = parsePlaylist(jsonArray.getJSONObject(i));
                // parsePlaylist always yields a QobuzPlaylistItem for non-null input, so the type
                // check only guards the cast.
                if (item != null && (item instanceof QobuzPlaylistItem)) {
                    if (filterByOwner) {
                        QobuzPlaylistItem _item = (QobuzPlaylistItem) item;
                        if (userInfoItem.username.contains(_item.owner_name) || userInfoItem.login.contains(_item.owner_name) || userInfoItem.id.contains(_item.owner_id)) {
                            list.add(item);
                        }
                    } else {
                        list.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An entry that is not an object stops parsing; playlists read before it are still
                // returned.
                break;
            }
        }
        return list;
    }


    // Appends cached favorite pages, following the offset until a page is missing or empty.
    private static List<QobuzBaseItem> appendFavorites(List<QobuzBaseItem> list, String username, String searchType, int offset, int page) {
        WAApplication app = WAApplication.applicationInstance;
        SharedPreferences prefs = app.getSharedPreferences("qobuz_favorite_data", Context.MODE_PRIVATE);
        // The key layout matches loadSearchPage: user 42, type albums, offset 0, page 50 gives
        // 42_albums_offset0_50, and the next round reads 42_albums_offset50_50.
        String jsoncatch = SharedPrefs.getString(prefs, username + "_" + searchType + "_offset" + offset + "_" + page);
        List<QobuzBaseItem> favorites = null;
        if (!TextUtils.isEmpty(jsoncatch)) {
            try {
                JSONObject json = new JSONObject(jsoncatch);
                // Only one section is read per page, checked in the order albums, artists, tracks;
                // the favorites URL for this page becomes each item's searchUrl.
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
            // Recursion ends at the first missing, unreadable or empty page, so a gap in the
            // cached offsets hides every later page.
            list = appendFavorites(list, username, searchType, offset + page, page);
        }

        return list;
    }

    /**
     * New-release style albums from albums.items, dropping any whose id equals Id; an empty or
     * null Id keeps every album, as initViews does by passing an empty string.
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

                if (jArray == null) {
                    return mList;
                }

                int count = jArray.length();

                for (int i = 0; i < count; ++i) {
                    QobuzBaseItem item = parseNewRelease(jArray.getJSONObject(i));
                    // parseNewRelease returns an item for every entry, so item is not null when
                    // its id is compared.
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

    /**
     * Best sellers in the release's genre with the release itself left out by parseAlbums; a
     * cached copy is served first, then the network reply, both parsed the same way.
     */
    public static void fetchBestSellersByGenre(QobuzNewReleasesItem info, int offset, int limit, ItemsCallback callback) {
        final String url = QobuzUrls.getBestSellersByGenreUrl(limit, offset, info.genre_id);
        QobuzRequestBody body = QobuzRequestCache.getInstance().load(url);
        // Cached entries count only when their stored searchUrl is non-empty; a corrupt cached
        // body reports 500 and the request still runs.
        if (body != null) {
            String requestUrl = body.searchUrl;
            if (requestUrl != null && requestUrl.length() > 0) {
                String jsoncatch = new String(body.content);

                try {
                    JSONObject json = new JSONObject(jsoncatch);
                    List<QobuzBaseItem> loadedList = parseAlbums(json, info.id);
                    callback.onSuccess(loadedList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess32(Object response) {
                if (response == null) {
                    this.onError5(new Exception("err"));
                } else {
                    HttpResult result = (HttpResult) response;

                    try {
                        String jsoncatch = result.text;
                        // The fresh reply is saved under the URL before parsing, replacing what
                        // the next call serves from cache.
                        QobuzRequestBody body = new QobuzRequestBody();
                        body.searchUrl = url;
                        body.content = jsoncatch.getBytes();
                        QobuzRequestCache.getInstance().save(body);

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
                if (callback != null) {
                    callback.onError(e, -1015);
                }
            }
        });
    }

    /**
     * Subscribes the user to a playlist; the reply is ignored, success delivers null and failures
     * use -1026.
     */
    public static void subscribePlaylist(String playlist_id, ItemsCallback callback) {
        String subscribeUrl = QobuzUrls.subscribePlaylistUrl(playlist_id);
        LogManager.logger.error("MUZO-UI", "Subscribe url = " + subscribeUrl);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), subscribeUrl, new EmptyCallback() {
            @Override
            public void onError5(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1026);
                }

            }

            @Override
            public void onSuccess32(Object response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }

            }
        });
    }

    /**
     * Reverses subscribePlaylist; success delivers null and failures use -1027.
     */
    public static void unsubscribePlaylist(String playlist_id, ItemsCallback callback) {
        String unsubscribeUrl = QobuzUrls.unsubscribePlaylistUrl(playlist_id);
        LogManager.logger.error("MUZO-UI", "Unsubscribe url = " + unsubscribeUrl);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), unsubscribeUrl, new EmptyCallback() {
            @Override
            public void onError5(Exception e) {
                if (callback != null) {
                    callback.onError(e, -1027);
                }

            }

            @Override
            public void onSuccess32(Object response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }

            }
        });
    }

    /**
     * Album detail like getAlbumDetail but cached: a stored copy under the album URL answers
     * first, then the fresh reply, both wrapped by parseItemList into a one-item list. Failures
     * use -1014.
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

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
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
     * Full album record: album fields land in mAlbumInfoItem and the track list in mTracksList.
     * The item is returned even after a JSON error, holding whatever was read before it; only null
     * input yields null.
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
                    // Only the first goodie is kept; any further entries in the array are ignored.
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
                // tracks_count and media_count are ints here, so a non-numeric value ends parsing
                // early with the album partly filled and no tracks.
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

            // released_at is stored in release_at on the album info item.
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
                    // available to the track parser, together with the album id parsed above.
                    item.mTracksList = parseNewReleaseTracks(tracksObj, item.mAlbumInfoItem.artist_id, item.mAlbumInfoItem.id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Album card for new releases, best sellers, genre best sellers and streaming charts. Numeric
     * ids and counts are read as ints and longs, so a string value throws and the item is returned
     * with only the fields set before it.
     */
    private static QobuzBaseItem parseNewRelease(JSONObject jObj) {
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        // Null input still gives an item, so list builders never receive null from here.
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
                        item.genre_id = jGenreObj.getInt("id");
                    }

                    // genre.path is copied in order into genre_path, one int per level.
                    if (!jGenreObj.isNull("path")) {
                        JSONArray jPathAr = jGenreObj.getJSONArray("path");
                        if (jPathAr != null) {
                            int pathLength = jPathAr.length();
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
            // Articles go through parseSearchArticle, and entries it rejects are skipped.
            if (!jObj.isNull("articles")) {
                jArticlesAr = jObj.getJSONArray("articles");
                if (jArticlesAr != null) {
                    int jArticlesLength = jArticlesAr.length();

                    for (int i = 0; i < jArticlesLength; ++i) {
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
     * Genre with its path of ids. A type mismatch returns null rather than a partial genre, so the
     * callers skip it.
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

    /**
     * Loads a playlist's tracks through getPlaylistDetail and wraps them in a single
     * QobuzDetailData section. An empty or missing track list is reported as error 500; because
     * getPlaylistDetail serves cache then network, the callback can run twice.
     */
    public static void getPlaylistTracks(QobuzPlaylistItem item, int page, int count, AlbumDetailCallback callback) {
        getPlaylistDetail("tracks", item.id, page, count, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (items == null || items.isEmpty()) {
                    onError(new Exception("error"), 500);
                } else {
                    QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                    detailData.setData(items);
                    callback.onSuccess(Collections.singletonList(detailData));
                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                // The error code from getPlaylistDetail is passed through unchanged, e.g. -1025
                // for a failed request.
                callback.onError(e, errorCode);
            }
        });
    }

    /**
     * Album search page: the callback gets a one-item list with the SearchAlbumsData, an empty
     * list when items is empty, or null when the reply has no albums key. Failures use -1012.
     */
    public static void searchAllAlbums(String key, int page, int limit, ItemsCallback callback) {
        String searchUrl = QobuzUrls.searchAlbumsUrl(limit, page, key);
        Logger.e("MUZO-UI", "searchAllAlbums url = " + searchUrl);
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
                    if (json.isNull("albums")) {
                        callback.onSuccess(null);
                        return;
                    }
                    List<QobuzBaseItem> list = new ArrayList<>();
                    SearchAlbumsData albumsData = parseAlbumsData(json.getJSONObject("albums"));
                    // parseAlbumsData returns null for an empty items array, which leaves the list
                    // empty here.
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
                if (callback != null) {
                    callback.onError(exception, -1012);
                }
            }
        });
    }

    /**
     * Artist search page, same shape as searchAllAlbums with SearchArtistsData; null when the
     * reply has no artists key, and failures use -1010.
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
     * Playlist search page, same shape as searchAllAlbums with SearchPlaylistsData; null when the
     * reply has no playlists key, and failures use -1013.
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
     * Loads one page of a playlist, with extra passed to getPlaylistUrl beside page and limit;
     * tracks.items becomes PlaylistDetailItem entries through parseItems. Cached first, then
     * network.
     */
    public static void getPlaylistDetail(String extra, String playlist_id, int page, int limit, ItemsCallback callback) {
        final String url = QobuzUrls.getPlaylistUrl(page, limit, playlist_id, extra);
        //from memory,fast
        QobuzRequestBody body = QobuzRequestCache.getInstance().load(url);
        if (body != null) {
            String url_saved = body.searchUrl;
            if (url_saved != null && url_saved.length() > 0) {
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
                    // A reply without tracks or items delivers null, which getPlaylistTracks turns
                    // into error 500.
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }
        }

        //from internet, slow
        Logger.e("MUZO-UI", "getPlaylistDetail url = " + url);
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
                    // Transport failures use -1025.
                    callback.onError(exception, -1025);
                }
            }
        });
    }

    /**
     * Genre list, served from cache first and then refreshed; the URL does not depend on any
     * argument, so all callers share one cache entry.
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

                    // When a reply lacks the genres key no callback runs for that copy.
                    if (!json.isNull("genres")) {
                        callback.onSuccess(parseGenres(json.getJSONObject("genres")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                    // Transport failures use -1000.
                    callback.onError(exception, -1000);
                }
            }
        });
    }

    private static QobuzBaseItem parsePlaylistDetailItem(JSONObject item) {
        if (item == null) {
            return null;
        }
        PlaylistDetailItem playlistItem = new PlaylistDetailItem();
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
                // duration is read as a long here, while the album's duration below stays a
                // string.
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

    /**
     * Purchased albums; null when the section or its items are missing or any entry is not an
     * object, otherwise one item per parsed entry.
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
                if (albumItem != null) retValue.add(albumItem);
            }
            return retValue;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Purchased album: catalogue fields as strings plus purchase details such as purchased_at, the
     * order ids and hires_purchased. key is reused for nested lookups, so each lookup reads the
     * name just assigned to it. A JSON error returns what was filled.
     */
    private static QobuzBaseItem parsePurchasesAlbum(JSONObject j) {
        if (j == null) return null;

        QobuzPurchasesAlbumItem item = null;
        try {
            item = new QobuzPurchasesAlbumItem();

            String key = "tracks_count";
            if (!j.isNull(key)) item.tracks_count = j.getString(key);


            key = "genre";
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
                // key is overwritten with nested names here, so the next top-level read must
                // assign key again, as media_count does.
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
     * Purchased tracks; same null rules as parsePurchasesAlbums, with parsePurchasesTrack for each
     * entry.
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
     * Purchased track with its album flattened into album_ fields; the album's
     * release_date_original is stored in the track's own release_date_original. type is read only
     * for tracks, and a JSON error returns what was filled.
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
        // Best sellers across all genres, limit before offset in the URL; entries are parsed by
        // parseAlbumSimpleItems into QobuzDownloadChartsItem.
        final String url = QobuzUrls.getBestSellersUrl(limit, offset);
        QobuzRequestBody reqBody = QobuzRequestCache.getInstance().load(url);
        // The same non-empty searchUrl test as the other cached loaders decides whether a stored
        // reply is served first.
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
                    QobuzRequestBody temp = new QobuzRequestBody();
                    temp.searchUrl = url;
                    temp.content = retValue.getBytes();
                    // The fresh reply replaces the cached one before parsing.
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
                if (callback != null) {
                    // Transport failures use -1004.
                    callback.onError(e, -1004);
                }
            }
        });
    }

    /**
     * Catalog search across all types, with offset and page passed to searchCatalogUrl in that
     * order. The callback gets a one-item list with the SearchMainItem, or an empty list if a
     * section failed to parse. No cache is used, and failures use -1008.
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
                    callback.onError(e, -1008);
                }
            }
        });
    }
    /**
     * Track search page, offset before limit in the URL: a one-item list with SearchTracksData, an
     * empty list when no track parsed, or null when the reply has no tracks key. Failures use
     * -1011.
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
                    if (jobj.isNull("tracks")) {
                        callback.onSuccess(null);
                        return;
                    }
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
                    callback.onError(e, -1011);
                }
            }
        });
    }

    /**
     * New releases, with offset and mCount passed to getNewReleasesUrl; parseAlbums with an empty
     * id keeps every album. Cached first, then network, and failures use -1001.
     */
    public static void initViews(int offset, int mCount, ItemsCallback callback) {
        String url = QobuzUrls.getNewReleasesUrl(offset, mCount);
        // A cached response is delivered first; the request below then refreshes it.
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null) {
            String urlCache = requestBody.searchUrl;
            if (urlCache != null && urlCache.length() > 0) {
                String json = new String(requestBody.content);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    callback.onSuccess(parseAlbums(jsonObject, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "releae url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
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
                if (callback != null)
                    callback.onError(error, -1001);
            }

        });


    }

    /**
     * Logs out through the DLNA provider currently held by WAApplication, sending cmd as the queue
     * command; the reply's Result goes through parseLoginResult, which keeps only msg.
     */
    public static void logout(String cmd, UserInfoCallback callback) {
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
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
                    String result = map.get("Result").toString();
                    // An empty Result is reported as an error instead of an empty msg.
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
     * Loads the user's purchases: the callback gets a one-item list holding a QobuzPurchasesItem,
     * or an empty list when parsePurchases returns null. Cached first, then network, and failures
     * use -1028.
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
                    e.printStackTrace();

                }
            }
        }
        LogManager.logger.e("MUZO-UI", "searchPurchases url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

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
     * Playlist card: tags and genres become item lists; images150, images300 and images fill
     * image_small, image_large and image_thumbnail by index, skipping empty strings so that slot
     * keeps its previous value. Errors are logged and the partly filled item returned.
     */
    private static QobuzBaseItem parsePlaylist(JSONObject itemObject) {
        if (itemObject == null)
            return null;
        QobuzPlaylistItem mQobuzPlaylistItem = new QobuzPlaylistItem();
        try {
            if(!itemObject.isNull("tags")){
                JSONArray mJSONArray3 = itemObject.getJSONArray("tags");
                if(mJSONArray3!=null){
                    for (int k = 0, sizeC = mJSONArray3.length(); k < sizeC; ++k) {
                        JSONObject mJSONObject3 = mJSONArray3.getJSONObject(k);
                        if (mJSONObject3 != null) {
                            TagsItem p = parseTags(mJSONObject3);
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
                String duration = itemObject.getString("duration");
                // duration is set through setDuration only when SsidUtils reports the text
                // numeric.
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
            // owner id and name feed the ownership test in filterPlaylists.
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
     * Editor playlists with limit before offset in the URL, parsed by parsePlaylists; cached
     * first, then network, and failures use -1002.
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
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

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
     * Search albums section with its paging numbers. Null when items is missing or empty, which
     * makes searchAllAlbums deliver an empty list and parseSearchMain skip the section.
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
            // Returning null here also discards limit, offset and total already read.
            if (_jsonArray == null || _jsonArray.length() == 0)
                return null;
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
     * Editor-picked albums parsed by parseAlbumTypedItems; cached first, then network, and
     * failures use -1005.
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

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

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
     * Articles section of a catalog search, with the same null rule for a missing or empty items
     * array as parseAlbumsData.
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
                // parseArticle keeps only the entry's presence, so the list length is what
                // parseSearchMain tests.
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
     * Press-award albums parsed by parseAlbumList into QobuzSelectedByTheMediaItem; cached first,
     * then network, and failures use -1006.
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

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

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
     * A non-null input yields a new SearchArticlesItem with no fields read from it; null input
     * yields null.
     */
    private static SearchArticlesItem parseArticle(JSONObject itemObject) {
        if (itemObject == null)
            return null;
        SearchArticlesItem mSearchArticlesItem = new SearchArticlesItem();
        return mSearchArticlesItem;
    }

    /**
     * Similar artists for one artist id, limit before offset in the URL, parsed by
     * parseArtistSearch; cached first, then network, and failures use -1016.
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
                    // parseArtistSearch can return null when a level is missing, and that null is
                    // delivered as a success.
                    callback.onSuccess(parseArtistSearch(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception("json error"), 500);
                }
            }
        }
        LogManager.logger.e("MUZO-UI", "searchSimilarArtists url = " + url);

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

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
     * Artists section of a search with its paging numbers; null when items is missing or empty,
     * and each entry goes through parseArtist2.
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
     * Most-streamed albums parsed by parseAlbumBaseItems into QobuzNewReleasesItem; cached first,
     * then network, and failures use -1003.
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

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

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
     * Search artist: the picture comes from image.small, else medium, else large, and the
     * top-level picture key is read only when there is no image object at all. Returns null on a
     * type mismatch.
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

    /**
     * Artist record with its albums: parseArtist reads the top level and albums.items becomes
     * mArtistAlbumTrackses through parseBaseItemList. The callback gets a one-item list, from
     * cache first when present, then from the network; failures use -1024.
     */
    public static void fetchArtistAlbums(String mToken, String mArtistId, int limit, int offset, final ItemsCallback callback) {
        String url = QobuzUrls.getArtistUrl(limit, offset, mToken, mArtistId);
        // Serve the cached response first, then refresh it from the network.
        QobuzRequestBody requestBody = QobuzRequestCache.getInstance().load(url);
        if (requestBody != null && requestBody.searchUrl != null && requestBody.searchUrl.length() > 0) {
            String response = new String(requestBody.content);
            try {
                List<QobuzBaseItem> list = new ArrayList<>();
                JSONObject json = new JSONObject(response);
                QobuzBaseItem item = parseArtist(json);
                // parseArtist returns null only for null input, so for a parsed object the cast to
                // ArtistAlbumItem holds.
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

        LogManager.logger.e("APP-UI", "seeAristsAlbums url = " + url);

        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {

            @Override
            public void onSuccess(Object rawData) {

                if (rawData == null) {
                    onFailure(new Exception("err"));
                } else {
                    HttpResult result = (HttpResult) rawData;

                    try {
                        String response = result.text;
                        QobuzRequestBody requestBody = new QobuzRequestBody();
                        requestBody.searchUrl = url;
                        requestBody.content = response.getBytes();
                        // The fresh reply replaces the cached copy before parsing.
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
                if (callback != null) {
                    callback.onError(error, -1024);
                }
            }
        });
    }

    /**
     * Playlists section of a search with its paging numbers; null when items is missing or empty,
     * and each entry goes through parseSearchPlaylistsItem.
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
            e.printStackTrace();
        }
        return itemData;
    }

    /*
     *                        change Playlist Name
     */
    public static void updatePlaylistName(String playlistId, String name, boolean isPublic, boolean isCollaborative, final ItemsCallback callback) {
        // Booleans become 1 or 0 for the URL, e.g. public and not collaborative gives 1 and 0; the
        // reply is ignored and failures use -1030.
        String url = QobuzUrls.updatePlaylistUrl(playlistId, name, isPublic ? 1 : 0, isCollaborative ? 1 : 0);
        LogManager.logger.e("APP-UI", "updatePlaylistName url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object rawData) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onError(error, -1030);
                }
            }
        });
    }

    /**
     * Search playlist: genres become GenresItem entries and the three image arrays are copied by
     * index into image_150, image_300 and images. A type mismatch anywhere returns null rather
     * than a partial item.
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
     * Tracks section of a search with its paging numbers; null when items is missing or empty, and
     * each entry goes through parseSearchTrack.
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
                SearchTracksItem childitem = parseSearchTrack(object);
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
     * Editor-pick album entry, QobuzSelectedByQobuzItem, with ids and counts as ints and longs;
     * null input and JSON errors both return the item as filled so far.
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
     * Press-award album entry, QobuzSelectedByTheMediaItem, with the same numeric reads and
     * partial-result rule as parseSelectedByQobuzItem.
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
     * Similar artist with up to five image sizes; a JSON error is swallowed and the partly filled
     * item returned, so only null input gives null.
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

    /**
     * Streaming-chart album entry with numeric counts and ids read as ints and longs; null input
     * and JSON errors both return the item as filled so far.
     */
    private static QobuzBaseItem parseStreamingChartsItem(JSONObject json) {
        QobuzStreamingChartsItem item = new QobuzStreamingChartsItem();
        if (json == null)
            return item;
        try {
            if (!json.isNull("image")) {
                JSONObject jobj = json.getJSONObject("image");
                if (!jobj.isNull("thumbnail")) {
                    String thumbnail_str = jobj.getString("thumbnail");
                    item.image_thumbnail = thumbnail_str;
                }
                if (!jobj.isNull("small")) {
                    String small_str = jobj.getString("small");
                    item.image_small = small_str;
                }
                if (!jobj.isNull("large")) {
                    String large_str = jobj.getString("large");
                    item.image_large = large_str;
                }
            }

            if (!json.isNull("media_count")) {
                int media_count_int = json.getInt("media_count");
                item.media_count = media_count_int;
            }

            if (!json.isNull("artist")) {
                JSONObject jobj = json.getJSONObject("artist");
                if (!jobj.isNull("name")) {
                    String name_str = jobj.getString("name");
                    item.artist_name = name_str;
                }
                if (!jobj.isNull("id")) {
                    String id_str = jobj.getString("id");
                    item.artist_id = id_str;
                }
                if (!jobj.isNull("albums_count")) {
                    int albums_count_int = jobj.getInt("albums_count");
                    item.artist_albums_count = albums_count_int;
                }
                if (!jobj.isNull("slug")) {
                    String slug_str = jobj.getString("slug");
                    item.artist_slug = slug_str;
                }
            }

            if (!json.isNull("label")) {
                JSONObject jobj = json.getJSONObject("label");
                if (!jobj.isNull("name")) {
                    String name_str = jobj.getString("name");
                    item.label_name = name_str;
                }
                if (!jobj.isNull("id")) {
                    int id_int = jobj.getInt("id");
                    item.label_id = id_int;
                }
                if (!jobj.isNull("albums_count")) {
                    int albums_count_int = jobj.getInt("albums_count");
                    item.label_albums_count = albums_count_int;
                }
                if (!jobj.isNull("supplier_id")) {
                    int supplier_id_int = jobj.getInt("supplier_id");
                    item.label_supplier_id = supplier_id_int;
                }
                if (!jobj.isNull("slug")) {
                    String slug_str = jobj.getString("slug");
                    item.label_slug = slug_str;
                }
            }

            if (!json.isNull("released_at")) {
                String released_at_str = json.getString("released_at");
                item.released_at = released_at_str;
            }

            if (!json.isNull("release_date_original")) {
                String release_date_original_str = json.getString("release_date_original");
                item.release_date_original = release_date_original_str;
            }

            if (!json.isNull("title")) {
                String title_str = json.getString("title");
                item.title = title_str;
            }
            if (!json.isNull("qobuz_id")) {
                long qobuz_id = json.getLong("qobuz_id");
                item.qobuz_id = qobuz_id;
            }

            if (!json.isNull("duration")) {
                long duration = json.getLong("duration");
                item.duration = duration;
            }

            if (!json.isNull("tracks_count")) {
                int tracks_count_int = json.getInt("tracks_count");
                item.tracks_count = tracks_count_int;
            }

            if (!json.isNull("popularity")) {
                String popularity_str = json.getString("popularity");
                item.popularity = popularity_str;
            }
            if (!json.isNull("genre")) {
                JSONObject jobj = json.getJSONObject("genre");
                if (!jobj.isNull("name")) {
                    String name_str = jobj.getString("name");
                    item.genre_name = name_str;
                }
                if (!jobj.isNull("id")) {
                    int id_int = jobj.getInt("id");
                    item.genre_id = id_int;
                }
                if (!jobj.isNull("color")) {
                    String color_str = jobj.getString("color");
                    item.genre_color = color_str;
                }
                if (!jobj.isNull("slug")) {
                    String slug_str = jobj.getString("slug");
                    item.genre_slug = slug_str;
                }
            }

            if (!json.isNull("id")) {
                String id_str = json.getString("id");
                item.id = id_str;
            }

            if (!json.isNull("streamable_at")) {
                String streamable_at_str = json.getString("streamable_at");
                item.streamable_at = streamable_at_str;
            }
            if (!json.isNull("maximum_sampling_rate")) {
                String maximum_sampling_rate_str = json.getString("maximum_sampling_rate");
                item.maximum_sampling_rate = maximum_sampling_rate_str;
            }
            if (!json.isNull("maximum_bit_depth")) {
                String maximum_bit_depth_str = json.getString("maximum_bit_depth");
                item.maximum_bit_depth = maximum_bit_depth_str;
            }
            if (!json.isNull("hires")) {
                boolean hires_boolean = json.getBoolean("hires");
                item.hires = hires_boolean;
            }

            if (!json.isNull("purchasable")) {
                boolean purchasable_boolean = json.getBoolean("purchasable");
                item.purchasable = purchasable_boolean;
            }
            if (!json.isNull("streamable")) {
                boolean streamable_boolean = json.getBoolean("streamable");
                item.streamable = streamable_boolean;
            }
            if (!json.isNull("previewable")) {
                boolean previewable_boolean = json.getBoolean("previewable");
                item.previewable = previewable_boolean;
            }
            if (!json.isNull("sampleable")) {
                boolean sampleable_boolean = json.getBoolean("sampleable");
                item.sampleable = sampleable_boolean;
            }
            if (!json.isNull("downloadable")) {
                boolean downloadable_boolean = json.getBoolean("downloadable");
                item.downloadable = downloadable_boolean;
            }
            if (!json.isNull("displayable")) {
                boolean displayable_boolean = json.getBoolean("displayable");
                item.displayable = displayable_boolean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }


    /**
     * Tag of a playlist; every field, including genre_id, is kept as a string, and a type mismatch
     * returns null so parsePlaylist skips the tag.
     */
    private static TagsItem parseTags(JSONObject json) {
        if (json == null)
            return null;
        TagsItem tagsItem = new TagsItem();
        try {
            if (!json.isNull("featured_tag_id")) {
                String pdName = json.getString("featured_tag_id");
                tagsItem.featured_tag_id = pdName;
            }

            if (!json.isNull("color")) {
                String pdName = json.getString("color");
                tagsItem.color = pdName;
            }

            if (!json.isNull("name_json")) {
                String pdName = json.getString("name_json");
                tagsItem.name_json = pdName;
            }

            if (!json.isNull("genre_id")) {
                String RelatedContent = json.getString("genre_id");
                tagsItem.genre_id = RelatedContent;
            }

            return tagsItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Search or favorites track with its album flattened into album_ fields; the album id goes to
     * AlbumId, and the album's genre path is copied in order. A type mismatch returns null and the
     * caller skips the track.
     */
    private static SearchTracksItem parseSearchTrack(JSONObject json) {
        if (json == null)
            return null;
        try {
            SearchTracksItem trackItem = new SearchTracksItem();

            if (!json.isNull("id")) {
                trackItem.id = json.getString("id");
            }


            if (!json.isNull("composer")) {

                JSONObject composer = json.getJSONObject("composer");
                if (composer != null) {
                    if (!composer.isNull("id")) {
                        trackItem.composer_id = composer.getString("id");
                    }
                    if (!composer.isNull("name")) {
                        trackItem.composer_name = composer.getString("name");
                    }
                }
            }

            if (!json.isNull("title")) {
                trackItem.title = json.getString("title");
            }


            if (!json.isNull("performers")) {
                trackItem.performers = json.getString("performers");
            }

            if (!json.isNull("duration")) {
                trackItem.duration = json.getLong("duration");
            }

            if (!json.isNull("album")) {

                JSONObject album = json.getJSONObject("album");
                if (album != null) {

                    if (!album.isNull("tracks_count")) {
                        trackItem.album_tracks_count = album.getString("tracks_count");
                    }


                    if (!album.isNull("genre")) {

                        JSONObject genre = album.getJSONObject("genre");
                        if (genre != null) {

                            if (!genre.isNull("path")) {

                                JSONArray array = genre.getJSONArray("path");
                                if (array != null) {
                                    int len = array.length();
                                    for (int i = 0; i < len; i++) {
                                        int intve = array.getInt(i);
                                        trackItem.album_genre_path.add(intve);
                                    }
                                }
                            }


                            if (!genre.isNull("id")) {
                                trackItem.album_genre_id = genre.getString("id");
                            }


                            if (!genre.isNull("slug")) {
                                trackItem.album_genre_slug = genre.getString("slug");
                            }


                            if (!genre.isNull("color")) {
                                trackItem.album_genre_color = genre.getString("color");
                            }

                            if (!genre.isNull("name")) {
                                trackItem.album_genre_name = genre.getString("name");
                            }
                        }
                    }

                    if (!album.isNull("image")) {

                        JSONObject image = album.getJSONObject("image");
                        if (image != null) {


                            if (!image.isNull("small")) {
                                trackItem.album_image_small = image.getString("small");
                            }


                            if (!image.isNull("large")) {
                                trackItem.album_image_large = image.getString("large");
                            }


                            if (!image.isNull("thumbnail")) {
                                trackItem.album_image_thumbnail = image.getString("thumbnail");
                            }
                        }
                    }


                    if (!album.isNull("media_count")) {
                        trackItem.album_media_count = album.getString("media_count");
                    }


                    if (!album.isNull("label")) {

                        JSONObject label = album.getJSONObject("label");
                        if (label != null) {

                            if (!label.isNull("id")) {
                                trackItem.album_label_id = label.getString("id");
                            }


                            if (!label.isNull("slug")) {
                                trackItem.album_label_slug = label.getString("slug");
                            }


                            if (!label.isNull("supplier_id")) {
                                trackItem.album_label_supplier_id = label.getString("supplier_id");
                            }


                            if (!label.isNull("albums_count")) {
                                trackItem.album_label_albums_count = label.getString("albums_count");
                            }


                            if (!label.isNull("name")) {
                                trackItem.album_label_name = label.getString("name");
                            }
                        }
                    }


                    if (!album.isNull("id")) {
                        trackItem.AlbumId = album.getString("id");
                    }


                    if (!album.isNull("released_at")) {
                        trackItem.album_released_at = album.getString("released_at");
                    }


                    if (!album.isNull("title")) {
                        trackItem.album_title = album.getString("title");
                    }


                    if (!album.isNull("duration")) {
                        trackItem.album_duration = album.getString("duration");
                    }

                    if (!album.isNull("artist")) {

                        JSONObject artist = album.getJSONObject("artist");
                        if (artist != null) {

                            if (!artist.isNull("id")) {
                                trackItem.album_artist_id = artist.getString("id");
                            }


                            if (!artist.isNull("slug")) {
                                trackItem.album_artist_slug = artist.getString("slug");
                            }


                            if (!artist.isNull("albums_count")) {
                                trackItem.album_artist_albums_count = artist.getString("albums_count");
                            }


                            if (!artist.isNull("name")) {
                                trackItem.album_artist_name = artist.getString("name");
                            }
                        }
                    }


                    if (!album.isNull("qobuz_id")) {
                        trackItem.album_qobuz_id = album.getString("qobuz_id");
                    }


                    if (!album.isNull("purchasable")) {
                        trackItem.album_purchasable = album.getBoolean("purchasable");
                    }

                    if (!album.isNull("streamable")) {
                        trackItem.album_streamable = album.getBoolean("streamable");
                    }


                    if (!album.isNull("previewable")) {
                        trackItem.album_previewable = album.getBoolean("previewable");
                    }

                    if (!album.isNull("sampleable")) {
                        trackItem.album_sampleable = album.getBoolean("sampleable");
                    }


                    if (!album.isNull("downloadable")) {
                        trackItem.album_downloadable = album.getBoolean("downloadable");
                    }

                    if (!album.isNull("displayable")) {
                        trackItem.album_displayable = album.getBoolean("displayable");
                    }


                    if (!album.isNull("purchasable_at")) {
                        trackItem.album_purchasable_at = album.getString("purchasable_at");
                    }


                    if (!album.isNull("popularity")) {
                        trackItem.album_popularity = album.getString("popularity");
                    }


                    if (!album.isNull("streamable_at")) {
                        trackItem.album_streamable_at = album.getString("streamable_at");
                    }


                    if (!album.isNull("maximum_sampling_rate")) {
                        trackItem.album_maximum_sampling_rate = album.getString("maximum_sampling_rate");
                    }


                    if (!album.isNull("maximum_bit_depth")) {
                        trackItem.album_maximum_bit_depth = album.getString("maximum_bit_depth");
                    }
                }
            }


            if (!json.isNull("performer")) {
                JSONObject performer = json.getJSONObject("performer");
                if (performer != null) {
                    if (!performer.isNull("id")) {
                        trackItem.performer_id = performer.getString("id");
                    }
                    if (!performer.isNull("name")) {
                        trackItem.performer_name = performer.getString("name");
                    }
                }
            }

            if (!json.isNull("media_number")) {
                trackItem.media_number = json.getString("media_number");
            }


            if (!json.isNull("copyright")) {
                trackItem.copyright = json.getString("copyright");
            }


            if (!json.isNull("track_number")) {
                trackItem.track_number = json.getString("track_number");
            }


            if (!json.isNull("version")) {
                trackItem.version = json.getString("version");
            }


            if (!json.isNull("purchasable")) {
                trackItem.purchasable = json.getBoolean("purchasable");
            }


            if (!json.isNull("streamable")) {
                trackItem.streamable = json.getBoolean("streamable");
            }


            if (!json.isNull("previewable")) {
                trackItem.previewable = json.getBoolean("previewable");
            }


            if (!json.isNull("sampleable")) {
                trackItem.sampleable = json.getBoolean("sampleable");
            }


            if (!json.isNull("downloadable")) {
                trackItem.downloadable = json.getBoolean("downloadable");
            }


            if (!json.isNull("displayable")) {
                trackItem.displayable = json.getBoolean("displayable");
            }


            if (!json.isNull("purchasable_at")) {
                trackItem.purchasable_at = json.getString("purchasable_at");
            }


            if (!json.isNull("streamable_at")) {
                trackItem.streamable_at = json.getString("streamable_at");
            }


            if (!json.isNull("maximum_sampling_rate")) {
                trackItem.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            }


            if (!json.isNull("maximum_bit_depth")) {
                trackItem.maximum_bit_depth = json.getString("maximum_bit_depth");
            }

            if (!json.isNull("hires")) {
                trackItem.hires = json.getBoolean("hires");
            }
            return trackItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    // Loads one page of the user's favorites and caches the raw response per user, type and page.
    public static void loadSearchPage(final String sou, final int off, final int max, final ItemsCallback callback) {

        // sou is the favorites type placed into the URL together with off and max; the same three
        // values form the preferences key below.
        final String url = QobuzUrls.getUserFavoritesUrl(sou, off, max);
        LogManager.Logger.e("MUZO-UI", "getUserFavorites url = " + url);
        PlainHttpClient.getInstance().getWithHeaders(getRequestHeaders(), url, new EmptyCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    HttpResult result = (HttpResult) obj;
                    String responseStr = result.text;

                    // The preferences file is shared by all
                    // favorite pages.
                    SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences("qobuz_favorite_data", Context.MODE_PRIVATE);
                    // Saved before parsing, so the stored page is the raw body; the key uses the
                    // account's user id, which is also what fetchUserItems hands to
                    // appendFavorites when reading pages back.
                    SharedPrefs.saveString(sp, getAccount().getUserId() + "_" + sou + "_offset" + off + "_" + max, responseStr);

                    JSONObject json = new JSONObject(responseStr);
                    List<QobuzBaseItem> plist = null;
                    // Only the first present section among albums, artists and tracks is parsed; a
                    // reply with none of them delivers null.
                    if (!json.isNull("albums")) {
                        JSONObject albumObj = json.getJSONObject("albums");
                        plist = parseAlbumSearch(albumObj, url);
                    } else if (!json.isNull("artists")) {
                        JSONObject artistsObj = json.getJSONObject("artists");
                        plist = parseTrackSearch(artistsObj, url);

                    } else if (!json.isNull("tracks")) {
                        JSONObject trackObj = json.getJSONObject("tracks");
                        plist = parsePlaylistSearch(trackObj, url);
                    }

                    callback.onSuccess(plist);

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures use -1017; loadPagesRecursive and loadFavorites treat it like
                // any other error.
                if (callback != null)
                    callback.onError(e, -1017);
            }

        });

    }

}
