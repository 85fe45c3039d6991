/*
 * Singleton gateway between the player and the TIDAL web API. It holds capability flags and the
 * app context, turns JSON replies into LPPlayMusicList trees, and sends favorite and playlist
 * edits. Each HTTP request built here goes through getRequest, postRequest or deleteRequest. Those
 * first obtain an access token from TidalSessionManager, then run a blocking OkHttp call on the
 * ThreadPoolUtils executor, so replies reach callbacks on an executor thread. Multi-page lists
 * come from self-recursive loaders that keep fetching until the header's total is reached. Detail
 * screens fire several requests at once that all report into one shared result holder.
 */
package com.player.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.app.playkit.DataCallback;
import com.k.w.callback.FavoriteCallback;
import com.k.w.callback.MusicListCallback;
import com.k.w.callback.PlaylistCallback;
import com.k.w.callback.SessionCallback;
import com.k.w.callback.TokenCallback;
import com.k.w.tidal.TidalSessionManager;
import com.app.music.api.HttpClientHolder;
import com.app.music.api.SortOrderPrefs;
import com.app.music.api.TidalUrls;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils;
import com.zentalia.lpmstidal.bean.TidalAlbumDetailResult;
import com.zentalia.lpmstidal.bean.TidalArtistBio;
import com.zentalia.lpmstidal.bean.TidalArtistDetailResult;
import com.zentalia.lpmstidal.bean.TidalFavoriteLocalData;
import com.zentalia.lpmstidal.bean.TidalFavoriteResult;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalMultipleData;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;
import com.zentalia.lpmstidal.bean.TidalSearchResult;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/*
* TIDAL 服务资源管理类
* */
public class TidalManager {

    /**
     * Host-supplied callback stored by init and handed out only through getListener; nothing in
     * this class calls it itself.
     */
    private DataCallback listener;
    /**
     * Format names set by the host; hasAtmos scans them ignoring case for ATMOS, and null or empty
     * means no format is known.
     */
    private List<String> formats;
    /**
     * When true, parseListResult keeps only items whose own allowStreaming flag is set; when
     * false, every parsed item is kept.
     */
    private boolean allowStreaming;
    /**
     * Stored and exposed through isIgnoreCache only; neither favorites loader here reads it, so
     * they consult the SharedPreferences cache either way.
     */
    private boolean ignoreCache;
    /**
     * Quality names the account offers. Null or empty makes getQualityString return the bare
     * number and makes hasHiRes false, which in turn caps getCurrentQuality at 2.
     */
    private List<String> qualities;
    /**
     * Set by the host and read through hasSessionToken; the request helpers here decide on sending
     * a session ID per call instead of consulting this flag.
     */
    private boolean hasSessionToken;
    /**
     * Subscription tier name; isHiFi compares it ignoring case with HiFi and PREMIUM, and a null
     * value gives false.
     */
    private String subscription;

    /**
     * Private, so getInstance is the only way to obtain the manager; every field stays at its
     * default until init and the setters run.
     */
    private TidalManager() {

    }

    /**
     * The singleton keeps the Context passed to init for the life of the process, which is why the
     * static-field-leak lint warning is suppressed; volatile makes the double-checked creation in
     * getInstance publish a fully built object to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile TidalManager instance;
    /**
     * Context from init. It is null before init, in which case getPreferences returns null and
     * getLocalizedString with a null argument falls back to the raw resource name.
     */
    private Context context;

    /**
     * Double-checked locking: the unsynchronised read keeps the common path lock-free, and the
     * second check inside the lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static TidalManager getInstance() {
        if (instance == null) {
            synchronized (TidalManager.class) {
                if (instance == null) {
                    instance = new TidalManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a one-entry play list whose only item is the header's father item, carrying an edited
     * header that tells the player where to start. With no father item it returns a bare
     * LPPlayMusicList with no header, index, account or list set.
     */
    public LPPlayMusicList createPlayMusicList(TidalHeader tidalHeader, TidalPlayItem selectedItem, TidalPlayItem parentItem) {

        LPPlayMusicList playMusicList = new LPPlayMusicList();
        TidalPlayItem fatherPlayItem = tidalHeader.getFatherPlayItem();
        if (fatherPlayItem == null) {
            return playMusicList;
        }
        // The edits below are made on the object returned by clone() rather than directly on
        // tidalHeader.
        TidalHeader header = tidalHeader.clone();
        // The selected item, when given, always comes before the parent item in this fast-play
        // list; either may be absent, leaving a list of zero, one or two items.
        List<TidalPlayItem> fastPlayItems = new ArrayList<>();
        if (selectedItem != null) {
            fastPlayItems.add(selectedItem);
            // The index comes from the selected item's position and the search URL switches to
            // that item's track URL; with no selected item both keep whatever the fresh list or
            // the cloned header already held.
            playMusicList.setIndex(selectedItem.getPosition());
            header.setSearchUrl(selectedItem.getTrackUrl());
        }
        if (parentItem != null) {
            fastPlayItems.add(parentItem);
        }

        header.setFastPlayItems(fastPlayItems);
        // Quality is stamped as text from getQualityString, for example HIGH, or a bare number
        // such as 2 when no quality list is known.
        header.setQuality(getQualityString());
        playMusicList.setHeader(header);
        playMusicList.setAccount(getAccount());
        List<LPPlayItem> list = new ArrayList<>();

        // Only the father item goes into the list itself; the selected and parent items travel in
        // the header's fast-play list instead.
        list.add(fatherPlayItem);
        playMusicList.setList(list);
        return playMusicList;
    }

    public DataCallback getListener() {
        return listener;
    }

    /**
     * Turns getCurrentQuality into the name sent to the player. Example: stored quality 3 with
     * qualities LOW, HIGH, LOSSLESS has no HI_RES, so getCurrentQuality clamps it to 2 and this
     * returns LOSSLESS; the same stored 3 with an empty qualities list is also clamped to 2 and
     * returns the text 2.
     */
    public String getQualityString() {

        int currentQuality = getCurrentQuality();
        if (qualities == null || qualities.isEmpty()) {
            return String.valueOf(currentQuality);
        } else {
            if (currentQuality == 1) {
                return "HIGH";
            } else if (currentQuality == 2) {
                return "LOSSLESS";
            } else if (currentQuality == 3) {
                return "HI_RES";
            } else {
                // Covers 0 and every other value, so a stored 5 that passes getCurrentQuality
                // because HI_RES is offered also maps to LOW here.
                return "LOW";
            }
        }

    }

    /**
     * Private preferences file that backs the favorites page cache; the loaders pass the result to
     * SharedPrefs without checking, and before init it is null.
     */
    public SharedPreferences getPreferences() {
        if (context != null) {
            return context.getSharedPreferences("Tidal_Data", Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Logs on every call, so isHiFi, which calls it twice, writes two log lines per check.
     */
    public String getSubscription() {
        LogUtils.logInfo("LPMSTidal", "getSubscription = " + subscription);
        return subscription;
    }

    /**
     * Snapshot of the current login as an LPAccount. A new object with source Tidal is always
     * returned; token, refresh token and expiry are filled only when TidalSessionManager has user
     * info, and user name and ID only when that info also holds a user.
     */
    public LPAccount getAccount() {
        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();
        LPAccount lpAccount = new LPAccount();
        lpAccount.setSource("Tidal");
        if (userInfo != null) {

            lpAccount.setToken(userInfo.getAccess_token());
            lpAccount.setRefreshToken(userInfo.getRefresh_token());
            lpAccount.setExpiredIn(userInfo.getExpires_in());
            if (userInfo.getUser() != null) {
                lpAccount.setUserName(userInfo.getUser().getUsername());
                // The numeric user ID becomes text through String.valueOf; loadFavorites uses this
                // value as the prefix of its cache keys.
                lpAccount.setUserId(String.valueOf(userInfo.getUser().getUserId()));
            }
        }

        return lpAccount;
    }

    /**
     * Takes the first 16 characters of key and decrypts the first argument, which despite its name
     * is the data, passing the manager's stored context rather than this parameter. A key shorter
     * than 16 characters makes substring throw StringIndexOutOfBoundsException, and a null key
     * throws NullPointerException.
     */
    public String decryptWithKey(String context, String key) {
        String aesKey = key.substring(0, 16);
        return LPStringUtils.decrypt(context, aesKey, this.context);
    }


    /**
     * Must run before anything that needs the context: preference caching, string lookup with a
     * null context, and decryptWithKey. Calling it again replaces both the context and the
     * listener.
     */
    public void init(Context context, DataCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * True when any format name equals ATMOS ignoring case, so atmos also matches; null or empty
     * formats give false.
     */
    public boolean hasAtmos() {
        if (formats == null || formats.isEmpty()) {
            return false;
        } else {
            for (String s : formats) {
                if ("ATMOS".equalsIgnoreCase(s)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Same case-insensitive scan over qualities for HI_RES; getCurrentQuality relies on it to
     * decide whether a stored quality of 3 or more may be kept.
     */
    public boolean hasHiRes() {

        if (qualities == null || qualities.isEmpty()) {
            return false;
        } else {
            for (String s : qualities) {
                if ("HI_RES".equalsIgnoreCase(s)) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean isAllowStreaming() {
        return allowStreaming;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    /**
     * 是否Hi-Fi等级
     *
     * @return true false
     */
    public boolean isHiFi() {

        // Either tier name counts, ignoring case, so hifi and Premium both return true.
        return "HiFi".equalsIgnoreCase(getSubscription()) || "PREMIUM".equalsIgnoreCase(getSubscription());
    }

    public boolean hasSessionToken() {
        return hasSessionToken;
    }

    /**
     * 通过各个类型进行搜索，获取对应的MusicList, 第二级
     *
     * @param searchValue 搜索关键词
     * @param type        搜索类型
     * @param callback    回调
     */
    public void search(String searchValue, String type, int limit, int offset, final PlaylistCallback callback) {
        // The URL is built from the raw search value; only the tracks branch below rebuilds its
        // own URL from an encoded copy.
        final String url = TidalUrls.searchUrl(searchValue, type, limit, offset);
        fetch(url, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                // The reply is one search object holding a section per type, and only the section
                // matching type becomes a list, under a synthetic parent item whose name, ID and
                // path mark it as a search result. A type matching none of the four names, or a
                // reply that does not parse, ends in onSuccess with an empty list rather than an
                // error.
                TidalSearchResult tidalSearchResult = GsonUtils.fromJson(result, TidalSearchResult.class);
                LPPlayMusicList lpPlayMusicList = null;
                if (tidalSearchResult != null) {
                    TidalPlayItem tidalPlayItem = new TidalPlayItem();
                    // Type is compared ignoring case, so ARTISTS and artists take the same branch.
                    if ("artists".equalsIgnoreCase(type)) {
                        tidalPlayItem.setTrackName("Artists");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Artists");
                        tidalPlayItem.setLayoutType("intact");
                        tidalPlayItem.setItemType(0);
                        tidalPlayItem.setTrackUrl(url);
                        tidalPlayItem.setPath("Artists");
                        lpPlayMusicList = tidalSearchResult.artists.getLPPlayMusicList(tidalPlayItem, "intact", url);
                    } else if ("albums".equalsIgnoreCase(type)) {
                        tidalPlayItem.setTrackName("Albums");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Albums");
                        tidalPlayItem.setLayoutType("intact");
                        tidalPlayItem.setItemType(0);
                        tidalPlayItem.setTrackUrl(url);
                        tidalPlayItem.setPath("Albums");
                        lpPlayMusicList = tidalSearchResult.albums.getLPPlayMusicList(tidalPlayItem, "intact", url);
                    } else if ("playlists".equalsIgnoreCase(type)) {
                        tidalPlayItem.setTrackName("Playlists");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Playlists");
                        tidalPlayItem.setLayoutType("intact");
                        tidalPlayItem.setItemType(0);
                        tidalPlayItem.setTrackUrl(url);
                        tidalPlayItem.setPath("Playlists");
                        lpPlayMusicList = tidalSearchResult.playlists.getLPPlayMusicList(tidalPlayItem, "intact", url);
                    } else if ("tracks".equalsIgnoreCase(type)) {
                        // For tracks, the URL stored on the parent item and handed to the list is
                        // built from the UTF-8 URL-encoded search value, so a b becomes a+b; if
                        // encoding throws, the first URL is kept.
                        String realUrl = url;
                        try {
                            String eCodeST = URLEncoder.encode(searchValue, "utf-8");
                            realUrl = TidalUrls.searchUrl(eCodeST, type, limit, offset);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        tidalPlayItem.setTrackName("TIDAL SEARCH");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Tracks");
                        tidalPlayItem.setLayoutType("intact");
                        // Item type 5 is the same value the class uses for MY_TRACKS and
                        // FAVORITE_TRACKS, while the other three search sections use 0.
                        tidalPlayItem.setItemType(5);
                        tidalPlayItem.setTrackUrl(realUrl);
                        tidalPlayItem.setPath("Tracks");
                        lpPlayMusicList = tidalSearchResult.tracks.getLPPlayMusicList(tidalPlayItem, "intact", realUrl);
                    }
                }
                List<LPPlayMusicList> musicLists = new ArrayList<>();
                if (lpPlayMusicList != null) {

                    // Marks the header as search data; the cast relies on getLPPlayMusicList
                    // having produced a TidalHeader.
                    if (lpPlayMusicList.getHeader() != null) {
                        ((TidalHeader) lpPlayMusicList.getHeader()).setSearchData(true);
                    }
                    musicLists.add(lpPlayMusicList);
                }

                // The callback receives a list holding zero or one music lists.
                if (callback != null) {
                    callback.onSuccess(musicLists);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LogUtils.logError("LPMSTidal" , "search error = " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Looks up an Android string resource by name in the given context, or in the manager's
     * context when none is given. An unknown name makes getIdentifier return 0 and getString
     * throw, and any exception, including both contexts being null, returns the name itself, for
     * example new_tidal_Albums.
     */
    private String getLocalizedString(Context context, String name) {

        try {
            if (context == null) {
                context = this.context;
            }
            return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
        } catch (Exception exception) {
            return name;
        }

    }


    /**
     * Sends a form-encoded POST. It first asks TidalSessionManager for an access token, then does
     * the blocking HTTP work on the ThreadPoolUtils executor. A 2xx reply reaches onResult with
     * the body and the reply's ETag header; anything else reaches onError with a message holding
     * the body and status code, or the exception text.
     */
    private void postRequest(final String url, final String data, final String eTag, final boolean enableSessionID, final SessionCallback callback) {
        LogUtils.logDebug("LPMSTidal" , "post url = " + url);
        TidalSessionManager.obtainAccessToken(new TokenCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LogUtils.logError("LPMSTidal" , "post  error = " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(final String token) {
                ThreadPoolUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String sessionId = "";
                        // An empty token is reported as an error before any session or network
                        // work is attempted.
                        if (TextUtils.isEmpty(token)) {
                            if (callback != null) {
                                callback.onError(new Exception("token is null..."));
                            }
                            return;
                        }
                        String result = "";
                        try {
                            // With session IDs enabled, the ID is fetched synchronously on this
                            // background thread; an empty ID aborts with an exception whose
                            // message is empty.
                            if (enableSessionID) {
                                TidalUserInfo info = TidalSessionManager.getUserInfo();
                                String sid = TidalSessionManager.fetchSessionId(info);
                                if (TextUtils.isEmpty(sid)) {
                                    if (callback != null) {
                                        callback.onError(new Exception(""));
                                    }
                                    return;
                                }
                                sessionId = sid;
                            }
                            Request.Builder requestBuilder = new Request.Builder()
                                    .url(url)
                                    .addHeader("Authorization", "Bearer " + token);
                            if(enableSessionID){
                                requestBuilder.addHeader("X-Tidal-SessionId", sessionId);
                            }

                            // If-None-Match is added only for a non-empty tag, so callers pass an
                            // empty string to send none.
                            if(!TextUtils.isEmpty(eTag)){
                                requestBuilder.addHeader("If-None-Match" , eTag);
                            }
                            // data must already be URL-encoded form text; it is sent as given
                            // under a UTF-8 form content type.
                            Request request = requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"), data))
                                    .build();

                            // newBuilder().build() gives a client with the shared client's
                            // settings; OkHttp clients made this way share its connection pool and
                            // dispatcher.
                            OkHttpClient client = HttpClientHolder.getInstance().getClient();
                            OkHttpClient httpClient = client.newBuilder()
                                    .build();

                            Response response = httpClient.newCall(request).execute();
                            // The body is read fully into a string before the status is checked,
                            // so an error reply's body ends up in the error message.
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                result = responseBody.string();
                                responseBody.close();
                            }
                            LogUtils.logDebug("LPMSTidal" , "post = " + result);
                            // Only 2xx counts as success here; unlike getRequest, a 304 reply is
                            // handled as an error.
                            if (response.isSuccessful()) {
                                if (callback != null) {
                                    Headers headers = response.headers();
                                    callback.onResult(result , headers.get("ETag"));
                                }
                                return;
                            }else{
                                // Example: body X with status 404 becomes the message X error code
                                // = 404.
                                result = result + " error code = " + response.code();
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            // Exception text is appended to whatever body was already read, which
                            // is empty when the call failed before any reply arrived.
                            result = result + exception.getMessage();
                        }

                        if (callback != null) {
                            callback.onError(new Exception(result));
                        }

                    }
                });
            }
        });
    }

    /**
     * Same token, session-ID and If-None-Match handling as postRequest, but sends a DELETE with no
     * body; success again means a 2xx status, and the reply's ETag header is passed to onResult.
     */
    private void deleteRequest(final String url, final String ETag, final boolean enableSessionID, final SessionCallback callback) {
        LogUtils.logDebug("LPMSTidal" , "delete url = " + url);
        TidalSessionManager.obtainAccessToken(new TokenCallback() {
            @Override
            public void onError(Exception e) {
                LogUtils.logError("LPMSTidal" , "delete  error = " + e.getMessage());
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(final String token) {
                ThreadPoolUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String sessionId = "";
                        if (TextUtils.isEmpty(token)) {
                            if (callback != null) {
                                callback.onError(new Exception("token is null..."));
                            }
                            return;
                        }
                        String result = "";
                        try {
                            // The session ID is looked up here on the executor thread, so a slow
                            // lookup delays only this request and not the caller.
                            if (enableSessionID) {
                                TidalUserInfo info = TidalSessionManager.getUserInfo();
                                String sid = TidalSessionManager.fetchSessionId(info);
                                if (TextUtils.isEmpty(sid)) {
                                    if (callback != null) {
                                        callback.onError(new Exception(""));
                                    }
                                    return;
                                }
                                sessionId = sid;
                            }
                            Request.Builder requestBuilder = new Request.Builder()
                                    .url(url)
                                    .delete()
                                    .addHeader("Authorization", "Bearer " + token);
                            if(enableSessionID){
                                requestBuilder.addHeader("X-Tidal-SessionId", sessionId);
                            }
                            // Playlist entry removal passes the playlist's ETag here;
                            // removeFavorite and deletePlaylist pass an empty string and send no
                            // tag.
                            if(!TextUtils.isEmpty(ETag)){
                                requestBuilder.addHeader("If-None-Match" , ETag);
                            }

                            Request request = requestBuilder.build();

                            OkHttpClient client = HttpClientHolder.getInstance().getClient();
                            OkHttpClient httpClient = client.newBuilder()
                                    .build();

                            Response response = httpClient.newCall(request).execute();
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                result = responseBody.string();
                                responseBody.close();
                            }
                            LogUtils.logDebug("LPMSTidal" , "delete = " + result);
                            // Failures are folded into one message of body plus status code, in
                            // the same form as postRequest.
                            if (response.isSuccessful()) {
                                if (callback != null) {
                                    Headers headers = response.headers();
                                    callback.onResult(result , headers.get("ETag"));
                                }
                                return;
                            }else{
                                result = result + " error code = " + response.code();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            result = result + exception.getMessage();
                        }

                        if (callback != null) {
                            callback.onError(new Exception(result));
                        }

                    }
                });
            }
        });
    }

    /**
     * 添加item到某歌单中
     *
     * @param playlistId     目的歌单id
     * @param allItemIds     id集合字符串
     * @param callback 回调
     */
    public void addItemsToPlaylist(String playlistId, String allItemIds , String iETag, final SessionCallback callback) {
        // Fails through the callback without any network call when no playlist items URL can be
        // built.
        final String url = TidalUrls.playlistItemsUrl(playlistId);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        try {
            // Example: allItemIds 11,22 is encoded to 11%2C22, giving the body
            // itemIds=11%2C22&toIndex=0, so the items are inserted at index 0. A session ID is
            // required and iETag goes out as If-None-Match.
            String allItemsCode = URLEncoder.encode(allItemIds, "utf-8");
            String dataCode = "itemIds=" + allItemsCode + "&toIndex=" + 0;
            postRequest(url, dataCode, iETag , true, callback);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("LPMSTidal" , "addItemToPlaylists  error = " + e.getMessage());
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 将查询结果解析为MusicList
     *
     * @param tidalPlayItem 二级页面或更多的Item (曲集)
     * @param result        查询结果
     * @return musicList
     */
    public LPPlayMusicList parseListResult(final TidalPlayItem tidalPlayItem, String url, String result) {

        // Two reply shapes are accepted. An object with an items array is handed to
        // TidalPlayList.getLPPlayMusicList; otherwise the text is parsed as a bare array of
        // entries and the list is assembled here. Null is returned when neither shape yields data,
        // including an empty array.
        TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
        if (tidalPlayList != null && tidalPlayList.getItems() != null) {
            return tidalPlayList.getLPPlayMusicList(tidalPlayItem, tidalPlayItem.getLayoutType(), url);
        } else {
            List<TidalPlayList.ItemsBean> list = GsonUtils.fromModelJson(result, new TypeToken<List<TidalPlayList.ItemsBean>>() {
            });
            if (list != null && !list.isEmpty()) {
                LPPlayMusicList playMusicList = new LPPlayMusicList();
                // The fresh header takes its ID, title, layout and type from the parent item and
                // uses the request URL as its search URL.
                TidalHeader header = new TidalHeader();
                header.setMediaSource("Tidal");
                header.setMediaType("SONGLIST-NETWORK");
                header.setHeadId(tidalPlayItem.getTrackId());
                header.setHeadTitle(tidalPlayItem.getTrackName());
                header.setSearchUrl(url);
                header.setLayoutType(tidalPlayItem.getLayoutType());
                header.setHeadType(tidalPlayItem.getItemType());
                playMusicList.setHeader(header);
                playMusicList.setAccount(getAccount());
                List<LPPlayItem> musicList = new ArrayList<>();
                TidalPlayList.ItemsBean itemsBean;
                int counts = 0;
                for (int j = 0; j < list.size(); j++) {
                    itemsBean = list.get(j);
                    // Null entries are skipped and do not use up a position number.
                    if (itemsBean == null) {
                        continue;
                    }
                    // Wrapper entries are unwrapped: an entry with an inner item is replaced by
                    // it, after the inner item's type is set to Music Video when the wrapper's
                    // type is video; otherwise an inner playlist replaces it. Entries with neither
                    // are used as they are.
                    if (itemsBean.getItem() != null) {
                        if ("video".equals(itemsBean.getType())) {
                            itemsBean.getItem().setType("Music Video");
                        }
                        itemsBean = itemsBean.getItem();
                    } else if (itemsBean.getPlaylist() != null) {
                        itemsBean = itemsBean.getPlaylist();
                    }

                    // Streaming filter: while the manager's allowStreaming is false every item
                    // passes, and while it is true only items that allow streaming do. counts
                    // advances only for kept items, so positions run 0, 1, 2 with no gaps where
                    // items were dropped.
                    if (itemsBean != null && (itemsBean.isAllowStreaming() || !isAllowStreaming())) {
                        TidalPlayItem playItem = itemsBean.getTidalPlayItem(0, counts, url);
                        counts++;
                        // Paths are chained onto the parent's path. Example: parent moods with
                        // child chill gives moods/chill/playlists and clears the child's playlists
                        // flag; any other parent, say genres with child pop, gives genres/pop.
                        if ("moods".equalsIgnoreCase(tidalPlayItem.getPath())) {
                            playItem.setPath(tidalPlayItem.getPath() + "/" + playItem.getPath() + "/playlists");
                            playItem.setHasPlaylists(false);
                        } else {
                            playItem.setPath(tidalPlayItem.getPath() + "/" + playItem.getPath());
                        }
                        // Under genres the child also switches to the Reveal layout with all four
                        // content flags cleared.
                        if ("genres".equalsIgnoreCase(tidalPlayItem.getPath())) {
                            playItem.setLayoutType("Reveal");
                            playItem.setHasPlaylists(false);
                            playItem.setHasTracks(false);
                            playItem.setHasArtists(false);
                            playItem.setHasAlbums(false);
                        }
                        musicList.add(playItem);
                    }

                }
                playMusicList.setList(musicList);
                return playMusicList;
            }
        }
        return null;
    }

    /**
     * 添加一个歌单
     *
     * @param title    歌单标题
     * @param callback 回调
     */
    public void createPlaylist(String title, final SessionCallback callback) {
        // Reports an error without any network call when the create URL is empty.
        final String url = TidalUrls.createPlaylistUrl();
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        try {
            // The body is the literal &title= followed by the UTF-8 URL-encoded title, so My Mix
            // gives &title=My+Mix; neither a session ID nor an ETag is sent.
            String itemCode = URLEncoder.encode(title, "utf-8");
            String dataCode = "&title=" + itemCode;
            postRequest(url, dataCode, "", false, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 删除一个收藏项
     * @param type 类型
     * @param itemId item id
     * @param callback 回调
     */
    public void removeFavorite(String type, String itemId, final SessionCallback callback) {
        // Deletes without a session ID or ETag; an empty URL is reported straight through the
        // callback.
        final String url = TidalUrls.deleteFavoritesUrl(type , itemId);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Exception("get deleteFavorites url error"));
            }
            return;
        }
        deleteRequest(url, "", false, callback);

    }

    /**
     * 根据下标删除歌单中的某一项
     *
     * @param playlistId   歌单id
     * @param index        下标
     * @param iETag  ETag Tag
     * @param callback     回调
     */
    public void removeFromPlaylistAt(String playlistId, int index, String iETag, final SessionCallback callback) {
        // The URL addresses one entry of the playlist by index; iETag is forwarded as
        // If-None-Match and a session ID is required, so an empty ID ends in onError.
        final String url = TidalUrls.playlistItemUrl(playlistId , index);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Exception("get deleteFavorites url error"));
            }
            return;
        }
        deleteRequest(url, iETag, true, callback);
    }

    /**
     * 删除一个歌单
     *
     * @param playListId 歌单id
     * @param callback   回调
     */
    public void deletePlaylist(String playListId, final SessionCallback callback) {
        // Deletes the whole playlist, with a session ID but without an ETag.
        final String url = TidalUrls.playlistUrl(playListId);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        deleteRequest(url, "", true, callback);

    }

    /**
     * 添加id到收藏中
     *
     * @param type     item type
     * @param itemId item id
     * @param callback 回调
     */
    public void addToFavorites(String type, String itemId, final SessionCallback callback) {
        final String url = TidalUrls.favoritesUrl(type);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Exception("get favorites url error"));
            }
            return;
        }
        try {
            // The form key depends on type, compared ignoring case. Example: type albums and
            // itemId 123 give &albumIds=123, and playlists use uuids; a type outside the four
            // leaves the key empty and produces &=123. No session ID or ETag is sent.
            StringBuilder s = new StringBuilder();
            s.append("&");
            if ("tracks".equalsIgnoreCase(type)) {
                s.append("trackIds");
            } else if ("albums".equalsIgnoreCase(type)) {
                s.append("albumIds");
            } else if ("artists".equalsIgnoreCase(type)) {
                s.append("artistIds");
            } else if ("playlists".equalsIgnoreCase(type)) {
                s.append("uuids");
            }
            s.append("=");

            String itemCode = URLEncoder.encode(itemId, "utf-8");

            s.append(itemCode);
            String dataCode = s.toString();
            postRequest(url, dataCode, "", false, callback);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("LPMSTidal" , "favorites error = " + e.getMessage());
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Pages through an album's tracks 50 at a time by calling itself. lpPlayMusicList is null on
     * the first call and holds the growing list afterwards; each call stops once the list size
     * reaches the header's total track count.
     */
    private void loadTrackPage(final TidalPlayItem tidalPlayItem, final LPPlayMusicList lpPlayMusicList, final PlaylistCallback playlistCallback) {
        int setIndex = 0;
        // On the first call the null list throws inside the try, the exception is swallowed and
        // paging starts at 0. A total that is not a number also lands here, and paging then
        // continues until a page comes back empty or fails.
        try {
            // The number of tracks already collected is the start index of the next page. Example:
            // with a total of 120, pages start at 0, 50 and 100; once 120 tracks are held, the
            // next call returns the list.
            setIndex = lpPlayMusicList.getList().size();
            if (Integer.parseInt(lpPlayMusicList.getHeader().getTotalTracks()) <= lpPlayMusicList.getList().size()) {
                if (playlistCallback != null) {
                    playlistCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                }
                return;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        final String url = TidalUrls.albumTracksUrl(tidalPlayItem.getTrackId(), setIndex, 50);
        fetch(url, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem, "intact", url);
                    if (listResult.getList() != null && !listResult.getList().isEmpty()) {
                        // The first page becomes the accumulator; later pages are appended to the
                        // list passed in, which is changed in place.
                        if (lpPlayMusicList == null) {
                            loadTrackPage(tidalPlayItem, listResult, playlistCallback);
                        } else if (lpPlayMusicList.getList() != null) {
                            lpPlayMusicList.getList().addAll(listResult.getList());
                            loadTrackPage(tidalPlayItem, lpPlayMusicList, playlistCallback);
                        } else {
                            onError(new Exception(" error = " + result));
                        }
                        return;
                    }
                }

                // A reply that does not parse or holds no tracks goes to onError, which returns
                // what was already collected or, on the first page, the error.
                onError(new Exception(" error = " + result));
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (playlistCallback != null) {
                    if (lpPlayMusicList != null) {
                        playlistCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                    } else {
                        playlistCallback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Network half of favorites loading. It recursively fetches 50-item pages of a My Music
     * category and caches each reply with its ETag in SharedPreferences under the user ID plus the
     * page URL. It sends that ETag back so an unchanged page can be served from the cache. Stop
     * rules and error handling match loadTrackPage.
     */
    private void loadFavoritesPage(final TidalPlayItem tidalPlayItem, final String myPlaylistIds, final String userId, final LPPlayMusicList lpPlayMusicList, final PlaylistCallback playlistCallback) {
        List<LPPlayItem> musicList = null;
        try {
            musicList = lpPlayMusicList.getList();
            if (Integer.parseInt(lpPlayMusicList.getHeader().getTotalTracks()) <= lpPlayMusicList.getList().size()) {
                if (playlistCallback != null) {
                    playlistCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                }
                return;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // A non-empty myPlaylistIds marks the add-to-playlist flow, which makes buildFavoritesUrl
        // use the user's own playlists.
        final String finalUrl = buildFavoritesUrl(tidalPlayItem, musicList, !TextUtils.isEmpty(myPlaylistIds));
        // Cache lookup; with no stored entry both the ETag and the fallback data stay empty
        // strings.
        TidalFavoriteLocalData data = GsonUtils.fromJson(SharedPrefs.getString(getPreferences(), userId + finalUrl), TidalFavoriteLocalData.class);
        String etag = "";
        String localData = "";
        if (data != null) {
            etag = data.getETag();
            localData = data.getData();
        }

        final String finalLocalData = localData;
        getRequest(finalUrl, etag, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                // A non-empty body replaces the cached copy together with the new ETag. An empty
                // body, as a 304 Not Modified reply carries, means the cached text is parsed
                // instead.
                if (!TextUtils.isEmpty(result)) {
                    //数据更新存储
                    SharedPrefs.putObject(getPreferences(), userId + finalUrl, new TidalFavoriteLocalData(localETag, result));
                }else{
                    result = finalLocalData;
                }

                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem, tidalPlayItem.getLayoutType(), finalUrl);
                    if (listResult != null) {
                        // First page: its header receives the playlist IDs for the add-to-playlist
                        // flow before it becomes the accumulator.
                        if (lpPlayMusicList == null) {
                            if (lpPlayMusicList == null && listResult.getHeader() instanceof TidalHeader) {
                                ((TidalHeader) listResult.getHeader()).setAddToPlaylistTrackIds(myPlaylistIds);
                            }
                            loadFavoritesPage(tidalPlayItem, myPlaylistIds, userId, listResult, playlistCallback);
                        } else if (listResult.getList() != null && !listResult.getList().isEmpty() && lpPlayMusicList.getList() != null) {
                            lpPlayMusicList.getList().addAll(listResult.getList());
                            loadFavoritesPage(tidalPlayItem, myPlaylistIds, userId, lpPlayMusicList, playlistCallback);
                        } else {
                            onError(new Exception("request error = " + result));
                        }
                        return;
                    }
                }

                onError(new Exception("request error = " + result));
            }

            @Override
            public void onError(Exception e) {
                // With no page collected yet the error reaches the caller; otherwise the collected
                // pages are returned as a success.
                if (playlistCallback != null) {
                    if (lpPlayMusicList != null) {
                        playlistCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                    } else {
                        playlistCallback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * 根据收藏类型与已加载数量生成下一页的请求地址
     *
     * @param tidalPlayItem  收藏项
     * @param musicList      已加载的列表
     * @param addToPlaylist  是否用于添加到歌单
     * @return url
     */
    private String buildFavoritesUrl(TidalPlayItem tidalPlayItem, List<LPPlayItem> musicList, boolean addToPlaylist) {
        // The offset is the number of items already loaded, and 0 for the first page; a null item
        // yields an empty URL.
        int setIndex = musicList == null ? 0 : musicList.size();
        String url = "";
        if (tidalPlayItem != null) {
            String orderKey = "";
            // My Music type 1 reads a saved filter: 1 returns the user's own playlists, 0 returns
            // all playlists, and any other value falls through to the sorted request below. The
            // add-to-playlist flow always uses 1.
            if (tidalPlayItem.getMyMusicType() == 1) {
                int filterType;
                if (addToPlaylist) {  //添加到歌单， 不需要进行过滤
                    filterType = 1;
                } else {
                    filterType = SortOrderPrefs.readSortOrderIndex("tidal_my_music_playlist_filter");
                }
                if (filterType == 1) {
                    return TidalUrls.userPlaylistsUrl(setIndex, 50);
                }
                if (filterType == 0) {
                    return TidalUrls.allPlaylistsUrl(setIndex, 50);
                }
                orderKey = "tidal_my_music_playlist_order";
            } else if (tidalPlayItem.getMyMusicType() == 2) {
                orderKey = "tidal_my_music_albums_order";
            } else if (tidalPlayItem.getMyMusicType() == 3) {
                orderKey = "tidal_my_music_artists_order";
            } else if (tidalPlayItem.getMyMusicType() == 5) {
                orderKey = "tidal_my_music_tracks_order";
            }
            // The page size is fixed at 50, the same step both favorites loaders use when they
            // compare the list size with the total.
            url = TidalUrls.addSortAndPaging(tidalPlayItem.getBaseUrl(), SortOrderPrefs.readSortOrderName(orderKey), setIndex, 50);
        }
        return url;
    }

    /**
     * Starts three independent requests for one album screen, all reporting into a shared
     * TidalAlbumDetailResult: the track list under code 1, the artist's other albums under 2 and
     * similar albums under 3. A part that fails passes null in place of its list, and the order of
     * arrival depends on the network.
     */
    public void loadAlbumDetail(TidalPlayItem tidalPlayItem, final Context context, final PlaylistCallback playlistCallback) {
        final TidalAlbumDetailResult tidalAlbumDetailResult = new TidalAlbumDetailResult();
        loadTrackPage(tidalPlayItem, null, new PlaylistCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                if (list != null && !list.isEmpty()) {
                    tidalAlbumDetailResult.setResultByType(1, list.get(0), playlistCallback);
                } else {
                    onError(new Exception("null result"));
                }
            }

            @Override
            public void onError(Exception e) {
                tidalAlbumDetailResult.setResultByType(1, null, playlistCallback);
            }

        });
        // The artist's albums, built with addPaging from 0 with 4 and attached to the artist item
        // rather than the album, titled with the localized Other Albums text.
        String loadSimilar = "artists/" + tidalPlayItem.getArtistId() + "/albums";
        String url = TidalUrls.addPaging("https://api.tidal.com/v1/" + loadSimilar, 0, 4);
        fetch(url, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem.getArtistItem(), "Gallery", getLocalizedString(context, "new_tidal_Other_Albums"), loadSimilar, TidalUrls.artistAlbumsUrl(tidalPlayItem.getArtistId(), 0, 4));
                    tidalAlbumDetailResult.setResultByType(2, listResult, playlistCallback);
                } else {
                    onError(new Exception("getAllAlbumsByArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalAlbumDetailResult.setResultByType(2, null, playlistCallback);
            }
        });

        // Similar albums, titled by joining the localized Similar and Albums strings with a space.
        String setSimilarUrl = "albums/" + tidalPlayItem.getTrackId() + "/similar";
        String realUrl = TidalUrls.addPaging("https://api.tidal.com/v1/" + setSimilarUrl, 0, 4);
        fetch(realUrl, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem, "Gallery", getLocalizedString(context, "new_tidal_SIMILAR") + " " + getLocalizedString(context, "new_tidal_Albums"), setSimilarUrl, TidalUrls.similarAlbumsUrl(tidalPlayItem.getTrackId(), 0, 4));
                    tidalAlbumDetailResult.setResultByType(3, listResult, playlistCallback);
                } else {
                    onError(new Exception("getAllAlbumsByArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalAlbumDetailResult.setResultByType(3, null, playlistCallback);
            }
        });


    }

    /**
     * Fans out five requests for an artist page, each reporting into one TidalArtistDetailResult
     * under its own code: top tracks 5, albums 2, EPs and singles 8, biography 0 and related
     * artists 3. The passed item's trackId serves as the artist ID in every URL.
     */
    public void loadArtistDetail(TidalPlayItem tidalPlayItem, final Context context, final PlaylistCallback playlistCallback) {
        final TidalArtistDetailResult tidalArtistDetailResult = new TidalArtistDetailResult();
        String topTrackPath = "artists/" + tidalPlayItem.getTrackId() + "/toptracks";
        String url = TidalUrls.addPaging("https://api.tidal.com/v1/" + topTrackPath, 0, 50);
        fetch(url, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    // Top tracks use the intact layout and a page built with addPaging from 0 with
                    // 50, while the other list sections use Gallery with 4.
                    LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem, "intact", getLocalizedString(context, "new_tidal_Tracks"), topTrackPath, TidalUrls.addPaging("https://api.tidal.com/v1/" + topTrackPath, 0, 50));
                    tidalArtistDetailResult.setResultByType(5, listResult, playlistCallback);
                } else {
                    onError(new Exception(" error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(5, null, playlistCallback);
            }
        });

        String albumPath = "artists/" + tidalPlayItem.getTrackId() + "/albums";
        String setAlbumUrl = TidalUrls.addPaging("https://api.tidal.com/v1/" + albumPath, 0, 4);
        fetch(setAlbumUrl, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem, "Gallery", getLocalizedString(context, "new_tidal_Albums"), albumPath, TidalUrls.artistAlbumsUrl(tidalPlayItem.getTrackId(), 0, 4));
                    tidalArtistDetailResult.setResultByType(2, listResult, playlistCallback);
                } else {
                    onError(new Exception("getAllAlbumsByArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(2, null, playlistCallback);
            }
        });

        // Differs from the albums request only by the EPSANDSINGLES filter query on the same path.
        String albumPathS = "artists/" + tidalPlayItem.getTrackId() + "/albums?filter=EPSANDSINGLES";
        String setAlbumUrlS = TidalUrls.addPaging("https://api.tidal.com/v1/" + albumPathS, 0, 4);
        fetch(setAlbumUrlS, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem, "Gallery", getLocalizedString(context, "new_tidal_Singles"), albumPathS, TidalUrls.artistEpsAndSinglesUrl(tidalPlayItem.getTrackId(), 0, 4));
                    tidalArtistDetailResult.setResultByType(8, listResult, playlistCallback);
                } else {
                    onError(new Exception("getArtistSingles error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(8, null, playlistCallback);
            }
        });

        String url1 = TidalUrls.artistBioUrl(tidalPlayItem.getTrackId());
        fetch(url1, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalArtistBio tidalPlayList = GsonUtils.fromJson(result, TidalArtistBio.class);
                // A bio with text is wrapped in a list that has only a header: the artist's name
                // as title, the localized Biography label, and the bio text.
                if (tidalPlayList != null && !TextUtils.isEmpty(tidalPlayList.getText())) {
                    LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
                    TidalHeader header = new TidalHeader();
                    header.setHeadTitle(tidalPlayItem.getTrackName());
                    header.setHeadLessTitle(getLocalizedString(context, "new_tidal_Biography"));
                    header.setArtistBio(tidalPlayList.getText());
                    lpPlayMusicList.setHeader(header);
                    tidalArtistDetailResult.setResultByType(0, lpPlayMusicList, playlistCallback);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(0, null, playlistCallback);
            }
        });

        String playlistPath = "artists/" + tidalPlayItem.getTrackId() + "/related";
        String url2 = TidalUrls.addPaging("https://api.tidal.com/v1/" + playlistPath, 0, 4);
        fetch(url2, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                if (tidalPlayList != null) {
                    LPPlayMusicList lpPlayMusicList = tidalPlayList.getLPPlayMusicList(tidalPlayItem, "Gallery", getLocalizedString(context, "new_tidal_SIMILAR"), playlistPath, TidalUrls.relatedArtistsUrl(tidalPlayItem.getTrackId(), 0, 4));
                    tidalArtistDetailResult.setResultByType(3, lpPlayMusicList, playlistCallback);
                } else {
                    onError(new Exception("getSimilarArtists error = " + result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                tidalArtistDetailResult.setResultByType(3, null, playlistCallback);
            }
        });

    }

    /**
     * Cache-only twin of loadFavoritesPage. On an executor thread it walks the same page URLs
     * through the SharedPreferences cache and appends cached pages until the total is reached or a
     * page is missing, without any network request.
     */
    private void loadFavoritesAsync(final TidalPlayItem tidalPlayItem, final String myPlaylistIds, final String userId, final LPPlayMusicList lpPlayMusicList, final PlaylistCallback playlistCallback) {
        ThreadPoolUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<LPPlayItem> musicList = null;
                try {
                    musicList = lpPlayMusicList.getList();
                    if (Integer.parseInt(lpPlayMusicList.getHeader().getTotalTracks()) <= lpPlayMusicList.getList().size()) {
                        if (playlistCallback != null) {
                            playlistCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                        }
                        return;
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }

                final String finalUrl = buildFavoritesUrl(tidalPlayItem, musicList, !TextUtils.isEmpty(myPlaylistIds));
                String data = SharedPrefs.getString(getPreferences() , userId + finalUrl);
                TidalFavoriteLocalData localData = GsonUtils.fromJson(data , TidalFavoriteLocalData.class);
                // Stops at the first page that has no cache entry, does not parse, or holds an
                // empty list.
                if (localData != null) {
                    TidalPlayList tidalPlayList = GsonUtils.fromJson(localData.getData(), TidalPlayList.class);
                    LPStringUtils.log("LPMSTidal" , "getData = " + localData.getData());
                    if (tidalPlayList != null) {
                        LPPlayMusicList listResult = tidalPlayList.getLPPlayMusicList(tidalPlayItem, tidalPlayItem.getLayoutType(), finalUrl);
                        if (listResult != null) {
                            if (lpPlayMusicList == null) {
                                if (lpPlayMusicList == null && listResult.getHeader() instanceof TidalHeader) {
                                    ((TidalHeader) listResult.getHeader()).setAddToPlaylistTrackIds(myPlaylistIds);
                                }
                                // Each cached page is handled in a new executor task, since the
                                // recursion submits a fresh runnable.
                                loadFavoritesAsync(tidalPlayItem, myPlaylistIds, userId, listResult, playlistCallback);
                                return;
                            } else if (listResult.getList() != null && !listResult.getList().isEmpty() && lpPlayMusicList.getList() != null) {
                                lpPlayMusicList.getList().addAll(listResult.getList());
                                loadFavoritesAsync(tidalPlayItem, myPlaylistIds, userId, lpPlayMusicList, playlistCallback);
                                return;
                            }
                        }
                    }
                }

                // Reports the pages collected so far; when even the first page was not cached
                // nothing is reported, leaving the result to the network loader.
                if (playlistCallback != null) {
                    if (lpPlayMusicList != null) {
                        playlistCallback.onSuccess(Collections.singletonList(lpPlayMusicList));
                    }
                }
            }
        });


    }

    /**
     * 加载ITEM数据， 第一级页面
     *
     * @param tidalPlayItem item
     * @param playlistCallback 播放列表回调
     */
    public void loadFavorites(TidalPlayItem tidalPlayItem, final String myPlaylistIds, final PlaylistCallback playlistCallback) {
        // The user ID prefixes the cache keys, so cached pages are stored and read per account.
        String userId = getAccount().getUserId();

        // Both loaders start at once with the same callback. The cache walk can deliver a quick
        // result, and the network walk then delivers current pages, so the callback may fire
        // twice. Only the network loader can report an error.
        loadFavoritesAsync(tidalPlayItem, myPlaylistIds, userId, null, playlistCallback);
        loadFavoritesPage(tidalPlayItem, myPlaylistIds, userId, null, playlistCallback);
    }

    /**
     * Clamps the stored quality: negatives become 0, and 3 or higher becomes 2 unless HI_RES is
     * offered. Example: stored -1 gives 0, stored 3 without HI_RES gives 2, and stored 3 with
     * HI_RES stays 3.
     */
    public int getCurrentQuality() {
        int quality = TidalSessionManager.getLocalQuality();
        LogUtils.logDebug("LPMSTidal" , "getCurrentQuality = " + quality);
        if (quality < 0) {
            quality = 0;
        } else if (quality >= 3 && !hasHiRes()) {
            quality = 2;
        }

        return quality;
    }

    /**
     * 请求数据
     *
     * @param url      url
     * @param callback 回调
     */
    public void fetch(final String url, SessionCallback callback) {
        // Plain GET through getRequest with an empty ETag.
        getRequest(url, "", callback);
    }

    /**
     * Shared GET path. Unlike postRequest, it always sends If-None-Match, even when empty, and
     * treats 304 as success, passing the body, which may be empty, and the ETag to onResult.
     * loadFavoritesPage relies on this to fall back to its cache.
     */
    private void getRequest(final String menuUrl, final String ETag, final SessionCallback callback){
        LogUtils.logDebug("LPMSTidal" , "getData url = " + menuUrl);
        TidalSessionManager.obtainAccessToken(new TokenCallback() {
            @Override
            public void onError(Exception e) {
                LogUtils.logError("LPMSTidal" , "getData error = " + e.getMessage());
                if (callback != null) {
                    // Token failures reach the caller with this fixed message; the token error
                    // itself only goes to the log.
                    callback.onError(new Exception("get favorites url error"));
                }
            }

            @Override
            public void onSuccess(final String token) {
                ThreadPoolUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String result = "";
                        if (!TextUtils.isEmpty(token)) {
                            try {
                                Request request = new Request.Builder()
                                        .url(menuUrl)
                                        .get()
                                        .addHeader("Authorization", "Bearer " + token)
                                        .addHeader("If-None-Match", ETag)
                                        .build();
                                OkHttpClient client = HttpClientHolder.getInstance().getClient();
                                OkHttpClient httpClient = client.newBuilder()
                                        .build();
                                Response response = httpClient.newCall(request).execute();
                                ResponseBody responseBody = response.body();
                                if (responseBody != null) {
                                    result = responseBody.string();
                                    responseBody.close();
                                }
                                // Success covers any 2xx status plus 304; every other status
                                // becomes an error message with the code and body.
                                if (response.isSuccessful() || response.code() == 304) {
                                    if (callback != null) {
                                        Headers headers = response.headers();
                                        Log.e("LPMSTidal", "headers = " + headers);
                                        callback.onResult(result, headers.get("ETag"));
                                    }
                                    return;
                                }
                                result = "error code = " + response.code() + " result = " + result;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                result += exception.getMessage();
                            }

                            // This onError belongs to the enclosing TokenCallback, so HTTP
                            // failures are logged there and reach the caller with the same fixed
                            // message as token failures, while the status and body text appear
                            // only in the log.
                            onError(new Exception(result));
                        } else {
                            if (callback != null) {
                                callback.onError(new Exception("token is null..."));
                            }
                        }
                    }
                });


            }
        });
    }

    public Context getContext() {
        return context;
    }

    /**
     * Type codes used by searchByType; the same values appear as My Music types in
     * buildFavoritesUrl and as the FAVORITE_ codes below.
     */
    private static final int MY_PLAYLIST = 1;
    private static final int MY_ALBUMS = 2;
    private static final int MY_ARTISTS = 3;
    private static final int MY_TRACKS = 5;

    /**
     * 搜索对应item
     * @param searchValue 搜索的关键字
     * @param type        搜索类型
     * @param count       搜索数量
     * @param pageSize    搜索页
     * @param musicListCallback 搜索结果回调
     */
    public void searchByType(String searchValue, int type, int count, int pageSize, final MusicListCallback musicListCallback) {
        // Maps a My Music type code to the upper-case search type; any other code fails at once
        // through onError without a request.
        String searchType;
        if (type == MY_PLAYLIST) {
            searchType = "PLAYLISTS";
        } else if (type == MY_ALBUMS) {
            searchType = "ALBUMS";
        } else if (type == MY_ARTISTS) {
            searchType = "ARTISTS";
        } else if (type == MY_TRACKS) {
            searchType = "TRACKS";
        } else {
            musicListCallback.onError(new Exception("error type"));
            return;
        }

        final String   url = TidalUrls.searchUrl(searchValue, searchType, count, pageSize);
        fetch(url, new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                TidalSearchResult tidalSearchResult = GsonUtils.fromJson(result, TidalSearchResult.class);

                LPPlayMusicList playMusicList = null;
                if (tidalSearchResult != null) {
                    TidalPlayItem tidalPlayItem = new TidalPlayItem();
                    // type holds a single code, so at most one of these blocks runs; if the reply
                    // lacks that section, playMusicList stays null and onSuccess receives null
                    // rather than an error.
                    if (type == MY_TRACKS && tidalSearchResult.tracks != null) {
                        String realUrl = url;
                        try {
                            // Tracks get a URL rebuilt from the UTF-8 URL-encoded search value, as
                            // in search; the encoding failure path keeps the first URL.
                            String eCodeST = URLEncoder.encode(searchValue, "utf-8");
                            realUrl = TidalUrls.searchUrl(eCodeST, "TRACKS", count, pageSize);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        tidalPlayItem.setTrackName("TIDAL SEARCH");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Tracks");
                        tidalPlayItem.setLayoutType("intact");
                        tidalPlayItem.setItemType(5);
                        tidalPlayItem.setTrackUrl(realUrl);
                        tidalPlayItem.setPath("Tracks");
                        playMusicList = tidalSearchResult.tracks.getLPPlayMusicList(tidalPlayItem, "intact", realUrl);
                    }
                    if (type == MY_ALBUMS && tidalSearchResult.albums != null) {
                        tidalPlayItem.setTrackName("Albums");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Albums");
                        tidalPlayItem.setLayoutType("intact");
                        tidalPlayItem.setItemType(0);
                        tidalPlayItem.setTrackUrl(url);
                        tidalPlayItem.setPath("Albums");
                        playMusicList = tidalSearchResult.albums.getLPPlayMusicList(tidalPlayItem, "intact", url);
                    }
                    if (type == MY_ARTISTS && tidalSearchResult.artists != null) {
                        tidalPlayItem.setTrackName("Artists");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Artists");
                        tidalPlayItem.setLayoutType("intact");
                        tidalPlayItem.setItemType(0);
                        tidalPlayItem.setTrackUrl(url);
                        tidalPlayItem.setPath("Artists");
                        playMusicList = tidalSearchResult.artists.getLPPlayMusicList(tidalPlayItem, "intact", url);
                    }
                    if (type == MY_PLAYLIST && tidalSearchResult.playlists != null) {
                        tidalPlayItem.setTrackName("Playlists");
                        tidalPlayItem.setTrackId("TIDAL SEARCH Playlists");
                        tidalPlayItem.setLayoutType("intact");
                        tidalPlayItem.setItemType(0);
                        tidalPlayItem.setTrackUrl(url);
                        tidalPlayItem.setPath("Playlists");
                        playMusicList = tidalSearchResult.playlists.getLPPlayMusicList(tidalPlayItem, "intact", url);
                    }

                }

                if (musicListCallback != null) {
                    musicListCallback.onSuccess(playMusicList);
                }

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (musicListCallback != null) {
                    musicListCallback.onError(e);
                }
            }
        });
    }

    public void setFormats(List<String> formats) {
        this.formats = formats;
    }

    /**
     * 设置音质
     *
     * @param quality quality
     */
    public void setQuality(int quality) {
        // Stored in TidalSessionManager rather than in this object; getCurrentQuality reads it
        // back and clamps it on each call.
        TidalSessionManager.setLocalQuality(quality);
    }

    /**
     * Takes effect on the next parseListResult call, which reads the flag for each item.
     */
    public void setAllowStreaming(boolean allowStreaming) {
        this.allowStreaming = allowStreaming;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    /**
     * hasHiRes, getCurrentQuality and getQualityString read this list on every call, so replacing
     * it changes their answers immediately.
     */
    public void setQualities(List<String> qualities) {
        this.qualities = qualities;
    }

    public void setHasSessionToken(boolean hasSessionToken) {
        this.hasSessionToken = hasSessionToken;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    /**
     * 加载多个数据
     *
     * @param tidalPlayItem 需要加载的item
     * @param context context
     * @param playlistCallback 回调
     */
    public void loadMultipleData(TidalPlayItem tidalPlayItem, final Context context, final PlaylistCallback playlistCallback) {
        // Two-stage loader for a page made of several sections. The first request reads the item's
        // base URL and parses the reply as a list or a single entry. The first entry's flags
        // decide which sections exist, and one request per section then reports into a
        // TidalMultipleData sized by the section count.
        String topTrackPath = tidalPlayItem.getBaseUrl();

        fetch(TidalUrls.addPaging(topTrackPath, 0, 0), new SessionCallback() {
            @Override
            public void onResult(String result, String localETag) {
                List<TidalPlayList.ItemsBean> itemsBeans = GsonUtils.fromModelJson(result, new TypeToken<List<TidalPlayList.ItemsBean>>() {
                });
                // Fallback for a reply that is a single object instead of an array; it is wrapped
                // as a one-entry list.
                if (itemsBeans == null) {
                    TidalPlayList.ItemsBean itemsBean = GsonUtils.fromJson(result, TidalPlayList.ItemsBean.class);
                    if (itemsBean != null) {
                        itemsBeans = new ArrayList<>();
                        itemsBeans.add(itemsBean);
                    }
                }

                List<String> datas = new ArrayList<>();
                if (itemsBeans != null && !itemsBeans.isEmpty()) {
                    if (itemsBeans.get(0).isHasPlaylists()) {
                        datas.add("playlists");
                    }
                    if (itemsBeans.get(0).isHasArtists()) {
                        datas.add("artists");
                    }
                    if (itemsBeans.get(0).isHasAlbums()) {
                        datas.add("albums");
                    }
                    if (itemsBeans.get(0).isHasTracks()) {
                        datas.add("tracks");
                    }
                } else {
                    // No entries at all goes to this callback's onError, which logs and forwards
                    // to the caller.
                    onError(new Exception("TidalHeader is null"));
                    return;
                }

                // The first entry's path is appended unless the item's path already contains it.
                // Example: item path genres and entry path pop give genres/pop, while an item path
                // of genres/pop is kept as it is.
                String realUrl = tidalPlayItem.getPath();
                if (!realUrl.contains(itemsBeans.get(0).getPath())) {
                    realUrl = realUrl + "/" + itemsBeans.get(0).getPath();
                }

                final String url = realUrl;

                final TidalMultipleData tidalMultipleData = new TidalMultipleData(datas.size());
                for (String type : datas) {
                    // Playlists and albums use page size 4, artists and tracks 50.
                    int pageSize = 50;
                    if ("playlists".equalsIgnoreCase(type)) {
                        pageSize = 4;
                    } else if ("albums".equalsIgnoreCase(type)) {
                        pageSize = 4;
                    } else if ("artists".equalsIgnoreCase(type)) {
                        pageSize = 50;
                    } else if ("tracks".equalsIgnoreCase(type)) {
                        pageSize = 50;
                    }

                    String typePath = url + "/" + type;
                    final String topTrackPath = TidalUrls.addPaging("https://api.tidal.com/v1/" + typePath, 0, pageSize);
                    // Tracks use the intact layout and every other section uses Gallery.
                    final String layout = "tracks".equals(type) ? "intact" : "Gallery";
                    int setType = 0;
                    String setNickName = "";

                    // Section codes 1, 3, 2 and 5 are the same values as the MY_ constants.
                    if ("playlists".equalsIgnoreCase(type)) {
                        setType = 1;
                        setNickName = getLocalizedString(context, "new_tidal_PLAYLISTS");
                    } else if ("artists".equalsIgnoreCase(type)) {
                        setType = 3;
                        setNickName = getLocalizedString(context, "new_tidal_ARTISTS");
                    } else if ("albums".equalsIgnoreCase(type)) {
                        setType = 2;
                        setNickName = getLocalizedString(context, "new_tidal_ALBUMS");
                    } else if ("tracks".equalsIgnoreCase(type)) {
                        setType = 5;
                        setNickName = getLocalizedString(context, "new_tidal_TRACKS");
                    }
                    final int finalSetType = setType;
                    final String finalSetNickName = setNickName;
                    final String finalRealUrl = typePath;
                    fetch(topTrackPath, new SessionCallback() {
                        @Override
                        public void onResult(String result, String localETag) {
                            TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                            if (tidalPlayList != null) {
                                LPPlayMusicList lpPlayMusicList = tidalPlayList.getLPPlayMusicList(tidalPlayItem, layout, finalSetNickName, finalRealUrl, topTrackPath);

                                // Each section reports independently, passing null when its
                                // request or parse fails.
                                tidalMultipleData.setResultByType(finalSetType, lpPlayMusicList, playlistCallback);
                            } else {
                                onError(new Exception("getSimilarArtists error = " + result));
                            }


                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            tidalMultipleData.setResultByType(finalSetType, null, playlistCallback);
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LogUtils.logError("LPMSTidal" , "getMultipleData  error = " + e.getMessage());
                if (playlistCallback != null) {
                    playlistCallback.onError(e);
                }
            }
        });
    }

    /**
     * 刷新session
     * @param callback 回调
     */
    public void refreshSession(SessionCallback callback){
        // Delegates entirely to TidalSessionManager.checkPremiumState with the caller's callback.
        TidalSessionManager.checkPremiumState(callback);
    }

    private final static int FAVORITE_PLAYLISTS = 1;
    private final static int FAVORITE_ALBUMS = 2;
    private final static int FAVORITE_TRACKS = 5;
    private final static int FAVORITE_ARTISTS = 3;

    /**
     * 加载收藏项对应首页
     * @param limit 页码
     * @param offset 偏移
     * @param context context
     * @param favoriteCallback 回调
     * @param types {@link TidalManager#FAVORITE_PLAYLISTS
     * } {@link TidalManager#FAVORITE_ALBUMS} {@link TidalManager#FAVORITE_TRACKS} {@link TidalManager#FAVORITE_ARTISTS}
     */
    public void loadFavoriteCategories(int limit, int offset, final Context context, final FavoriteCallback favoriteCallback, int... types) {
        // One request per requested type, all reporting into a TidalFavoriteResult sized by the
        // number of types; each reports under its own type code, with null when it fails.
        final TidalFavoriteResult tidalFavoriteResult = new TidalFavoriteResult(types.length);
        for (final int type : types) {
            // Defaults are the playlists settings; a type matching none of the branches below
            // keeps them.
            String requestType = "playlists";
            String dir;
            String layout = "intact";
            String path = TidalUrls.favoritesPathSegment(requestType);
            dir = getLocalizedString(context, "new_tidal_Playlists");
            if (type == FAVORITE_ALBUMS) {
                requestType = "albums";
                layout = "Gallery";
                path = TidalUrls.favoritesPathSegment(requestType);
                dir = getLocalizedString(context, "new_tidal_Albums");
            } else if (type == FAVORITE_TRACKS) {
                layout = "intact";
                requestType = "tracks";
                path = TidalUrls.favoritesPathSegment(requestType);
                dir = getLocalizedString(context, "new_tidal_Tracks");
            } else if (type == FAVORITE_ARTISTS) {
                layout = "Artists_Gallery";
                requestType = "artists";
                path = TidalUrls.favoritesPathSegment(requestType);
                dir = getLocalizedString(context, "new_tidal_Artists");
            }



            // Sorted by DATE with the given limit and offset. Only FAVORITE_PLAYLISTS swaps in the
            // all-playlists URL below, so an unknown type keeps this sorted playlists URL.
            final String url = TidalUrls.addSortAndPaging("https://api.tidal.com/v1/" + path, "DATE", limit, offset);

            String realUrl = url;
            if(type == FAVORITE_PLAYLISTS){
                realUrl = TidalUrls.allPlaylistsUrl(limit , offset);
            }


            // Synthetic parent item for the category; its My Music type is set to the same code
            // that buildFavoritesUrl reads when choosing a page URL.
            final TidalPlayItem tidalPlayItem = new TidalPlayItem();
            tidalPlayItem.setTrackName(dir);
            tidalPlayItem.setPath(path);
            tidalPlayItem.setItemType(type);
            tidalPlayItem.setLayoutType(layout);
            tidalPlayItem.setMyMusicType(type);

            final String finalRealUrl = realUrl;
            final String finalLayout = layout;
            fetch(realUrl, new SessionCallback() {
                @Override
                public void onResult(String result, String localETag) {
                    TidalPlayList tidalPlayList = GsonUtils.fromJson(result, TidalPlayList.class);
                    if (tidalPlayList != null) {
                        LPPlayMusicList lpPlayMusicList = tidalPlayList.getLPPlayMusicList(tidalPlayItem, finalLayout, finalRealUrl);
                        tidalFavoriteResult.setResultByType(type, lpPlayMusicList, favoriteCallback);
                    } else {
                        onError(new Exception("error = " + result));
                    }


                }

                @Override
                public void onError(Exception e) {
                    // The category fails on its own with null, so the other requested types still
                    // report.
                    tidalFavoriteResult.setResultByType(type, null, favoriteCallback);
                }
            });
        }
    }
}
