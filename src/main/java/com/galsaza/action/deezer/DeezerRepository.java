/*
 * Fetches Deezer browse entries over HTTP with a signed Basic Authorization header, caches the raw
 * JSON per URL and user, and turns library listings into play lists. Each fetch first parses any
 * cached response and returns it at once, then posts to the URL and hands the fresh parse to the
 * callback, rewriting the cache when the parse succeeds. loadMyLibrary chains these fetches: user
 * info, then the home list, then its library entry, then one loadPlaylist call per requested type.
 * The user always comes from DeezerUserInfoStore for the current device, and timeOffset shifts the
 * clock used to sign each request.
 */
package com.galsaza.action.deezer;

import android.text.TextUtils;
import android.util.Base64;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.ImageData;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerFavoriteResult;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.deezer.Pagination;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeezerRepository {
    /**
     * Seconds added to the device clock, in whole seconds, before the clock is mixed into the
     * request signature; it stays 0 unless set from outside, and it is shared by every request.
     */
    public static long timeOffset;

    /**
     * 获取LPAccout
     */
    public static LPAccount buildAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Deezer");
        DeezerUserInfoItem userInfo = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        // Without a stored user the account carries only its source; user id and user name are
        // both filled from user_name.
        if (userInfo != null) {
            account.setUserId(userInfo.user_name);
            account.setToken(userInfo.access_token);
            account.setUserName(userInfo.user_name);
            account.setUserPassword(userInfo.user_password);
        }
        return account;
    }

    /**
     * Builds the value that follows "Basic " in the Authorization header, or an empty string when
     * there is no user.
     */
    private static String buildBasicToken(DeezerUserInfoItem userInfo) {
        if (userInfo == null) {
            return "";
        }
        // Unix time in whole seconds, since the millisecond clock is divided by 1000.
        long the15CharCurTime = System.currentTimeMillis() / 1000L;
        if (StringUtils2.isNumeric(userInfo.offset_time)) {
            // 偏移时间只被解析，当前不参与计算
            Integer.parseInt(userInfo.offset_time);
        }
        // serverTime is 0, so this is just now plus timeOffset; for example 1000 seconds with an
        // offset of 30 gives 1030.
        final long the15OffCurTime = adjustTimestamp(the15CharCurTime, timeOffset, 0);
        // The signed text is token, secret and shifted seconds joined with no separator, so the
        // server must rebuild exactly this order to check the hash.
        final String entryToken = userInfo.access_token + userInfo.deezer_secret + the15OffCurTime;
        String MD5 = md5(entryToken);
        String token = userInfo.access_token + ":" + MD5;
        // The header value is base64 of "token:md5hex", the usual Basic credential layout.
        byte[] encodedBytes = Base64.encode(token.getBytes(), Base64.DEFAULT);
        String basicKey = new String(encodedBytes);
        // Base64.DEFAULT wraps output every 76 characters and ends with a newline; those breaks
        // are removed so the header value stays on one line.
        basicKey = basicKey.replaceAll("\n", "");
        return basicKey;
    }

    /**
     * Same flow as getEntry, but every callback also gets back the caller's status flag unchanged
     * so the caller can tell requests apart; the return value is only the cached parse, and the
     * network result arrives later through the callback.
     */
    public static DeezerEntry getEntryWithStatus(final String url, final boolean status, final EntryCallback callback) {
        final DeezerUserInfoItem userInfo = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        if (userInfo == null) {
            callback.onError(new Exception("userInfo is null"), status);
            return null;
        }
        //从DB里面取
        DeezerEntry deezerEntry = null;
        // The cache is keyed by URL and user name, so switching users never reuses another user's
        // response.
        ImageData imageData = DeezerCacheDb.getInstance().loadContent(url, userInfo.user_name);
        if (imageData != null) {
            String content = imageData.name;
            if (content != null && content.length() > 0) {
                // A null callback here means the cached copy only fills the return value and does
                // not trigger onSuccess; it is also saved back to the cache.
                deezerEntry = parseAndCacheEntryWithStatus(url, userInfo.user_name, new String(imageData.data), status, null);
            }
        }

        // A fresh signature is built per request because it depends on the current second.
        String basicKey = buildBasicToken(userInfo);
        final ArrayList<HttpClientBase.Header> retHeaders = new ArrayList<>();
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        headers.add(new HttpClientBase.Header("Authorization", "Basic " + basicKey));

        // The request runs asynchronously; on success the body is parsed and cached, and the
        // caller's callback fires from inside parseAndCacheEntryWithStatus.
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                if (httpResult == null) {
                    onError(new Exception("err"));
                    return;
                }

                HttpResult result = (HttpResult) httpResult;
                String responseString = result.text;
                parseAndCacheEntryWithStatus(url, userInfo.user_name, responseString, status, callback);
            }


            @Override
            public void onError(Exception exp) {
                if (callback != null) {
                    callback.onError(exp, status);
                }
            }
        }, headers, retHeaders);

        // Returns before the network reply, so this is the cached entry or null if nothing was
        // cached.
        return deezerEntry;
    }

    /**
     * A JSON reply with a non-empty message field is treated as a server error: it is reported and
     * not cached. Only replies that parse and carry no message overwrite the cache entry for this
     * URL.
     */
    private static DeezerEntry parseAndCacheEntryWithStatus(final String url, String username, final String responseString, final boolean status, final EntryCallback callback) {
        DeezerEntry deezerEntry = null;
        try {
            deezerEntry = DeezerJsonParser.parseEntry(new JSONObject(responseString));
            if (deezerEntry != null && !StringUtils2.isEmpty(deezerEntry.message)) {
                if (callback != null) {
                    callback.onError(new Throwable(deezerEntry.message), status);
                }
                return null;
            }

            // ImageData is reused as a cache record: name holds the URL, data the raw body and
            // mimeType the user name.
            ImageData imageData = new ImageData();
            imageData.name = url;
            imageData.data = responseString.getBytes();
            imageData.mimeType = username;
            DeezerCacheDb.getInstance().saveContent(imageData);

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e, status);
            }
            return null;
        }
        if (callback != null) {
            callback.onSuccess(deezerEntry, status);
        }
        return deezerEntry;
    }

    /**
     * Returns the cached parse, if any, and later reports the network result through callback; a
     * null callback still lets the request run and refresh the cache.
     */
    public static DeezerEntry getEntry(final String url, final ResultCallback callback) {
        final DeezerUserInfoItem userInfo = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        if (userInfo == null) {
            callback.onError(new Exception("userInfo is null"));
            return null;
        }
        //从DB里面取
        DeezerEntry deezerEntry = null;
        try {
            ImageData imageData = DeezerCacheDb.getInstance().loadContent(url, userInfo.user_name);
            if (imageData != null) {
                String content = imageData.name;
                if (content != null && content.length() > 0) {
                    deezerEntry = parseAndCacheEntry(url, userInfo.user_name, new String(imageData.data), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String basicKey = buildBasicToken(userInfo);
        final ArrayList<HttpClientBase.Header> retHeaders = new ArrayList<>();
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        headers.add(new HttpClientBase.Header("Authorization", "Basic " + basicKey));

        // The cache lookup above runs before this check, so an empty URL can still return nothing
        // from cache but never sends a request.
        if (StringUtils2.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Throwable("url is Empty."));
            }
            return null;
        }

        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override
            public void onSuccess(Object httpResult) {
                if (httpResult == null) {
                    onError(new Exception("err"));
                    return;
                }

                HttpResult result = (HttpResult) httpResult;
                String responseString = result.text;
                int i = result.code;

                // A non-2xx status is only logged; the body is still parsed, and an error body
                // that carries a message field is then reported through onError.
                if (i < 200 || i >= 300) {
                    LogManager.Logger.log("MUZO-UI", "getEntry error:" + responseString);
                }
                parseAndCacheEntry(url, userInfo.user_name, responseString, callback);

            }

            @Override
            public void onError(Exception exp) {
                LogManager.Logger.log("MUZO-UI", "getEntry onFailure:" + exp.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(exp);
                }
            }
        }, headers, retHeaders);

        return deezerEntry;
    }

    /**
     * Twin of parseAndCacheEntryWithStatus without the status flag; the same message and JSON
     * rules decide between onError and onSuccess.
     */
    private static DeezerEntry parseAndCacheEntry(final String url, String username, final String responseString, final ResultCallback callback) {
        DeezerEntry deezerEntry = null;
        try {
            deezerEntry = DeezerJsonParser.parseEntry(new JSONObject(responseString));
            if (deezerEntry != null && !StringUtils2.isEmpty(deezerEntry.message)) {
                if (callback != null) {
                    callback.onError(new Throwable(deezerEntry.message));
                }
                return null;
            }

            ImageData imageData = new ImageData();
            imageData.name = url;
            imageData.data = responseString.getBytes();
            imageData.mimeType = username;
            DeezerCacheDb.getInstance().saveContent(imageData);

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
            return null;
        }
        if (callback != null) {
            callback.onSuccess(deezerEntry);
        }
        return deezerEntry;
    }

    /**
     * types holds the type codes to load: 5 for tracks, 1 for playlists, 2 for albums, 3 for
     * artists. Each requested type ends in one setResultByType call, with a list or null.
     */
    public static void loadMyLibrary(final FavoriteResultCallback callback, final int... types) {
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem userInfoItem) {
                // Only a reply whose msg is "Auto_Define" is kept; any other reply clears the
                // stored user for this device.
                if (userInfoItem.msg.equals("Auto_Define")) {
                    DeezerUserInfoStore.getInstance().saveUserInfo(userInfoItem);
                } else {
                    DeezerUserInfoStore.getInstance().saveUserInfo(null);
                }
                final DeezerUserInfoItem userInfo = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
                // After clearing, the store still returns an item but with empty strings, so the
                // empty list_url check is what stops the chain here.
                if (userInfo == null || TextUtils.isEmpty(userInfo.list_url)) {
                    callback.onError(new Exception("null user"));
                    return;
                }
                // First fetch: the user's home list, searched for the first entry whose id
                // contains "library".
                getEntry(userInfo.list_url, new ResultCallback<DeezerEntry>() {
                    @Override
                    public void onSuccess(DeezerEntry deezerEntry) {
                        if (deezerEntry != null && deezerEntry.content != null && deezerEntry.content.entries != null) {
                            String listUrl = null;
                            for (DeezerEntry entry : deezerEntry.content.entries) {
                                // An id such as "library.tracks" would also match, so the first
                                // entry in list order wins.
                                if (entry != null && entry.id != null && !TextUtils.isEmpty(entry.url) && entry.id.contains("library")) {
                                    listUrl = entry.url;
                                    // Second fetch: the library page, whose entries map to the
                                    // type codes below.
                                    getEntry(listUrl, new ResultCallback<DeezerEntry>() {
                                        @Override
                                        public void onSuccess(DeezerEntry deezerEntry) {
                                            if (deezerEntry != null && deezerEntry.content != null && deezerEntry.content.entries != null) {
                                                String listUrl = null;
                                                DeezerEntry track_e = null;
                                                // Type code to list URL; if ids repeat, the last
                                                // matching entry for a code wins.
                                                Map<Integer, String> autoPlayListsMap = new HashMap<>();
                                                for (DeezerEntry entry : deezerEntry.content.entries) {
                                                    if (entry != null && entry.id != null && !TextUtils.isEmpty(entry.url) && entry.id.contains("library.tracks")) {
                                                        listUrl = entry.url;
                                                        track_e = entry;
                                                        autoPlayListsMap.put(5, listUrl);
                                                    } else if (entry != null && entry.id != null && !TextUtils.isEmpty(entry.url) && entry.id.contains("library.playlists")) {
                                                        listUrl = entry.url;
                                                        autoPlayListsMap.put(1, listUrl);
                                                    } else if (entry != null && entry.id != null && !TextUtils.isEmpty(entry.url) && entry.id.contains("library.albums")) {
                                                        listUrl = entry.url;
                                                        autoPlayListsMap.put(2, listUrl);
                                                    } else if (entry != null && entry.id != null && !TextUtils.isEmpty(entry.url) && entry.id.contains("library.artists")) {
                                                        listUrl = entry.url;
                                                        autoPlayListsMap.put(3, listUrl);
                                                    }
                                                }

                                                // Every requested type gets a key even when the
                                                // library page had no such entry, in which case its
                                                // URL value is null.
                                                Map<Integer, String> playURLMap = new HashMap<>();
                                                for (int index : types) {
                                                    playURLMap.put(index, autoPlayListsMap.get(index));
                                                }


                                                // With no requested types the map is empty and the
                                                // chain falls through to the "library error" report.
                                                if (!playURLMap.isEmpty()) {
                                                    DeezerPlayItem fatherPlayItem = null;
                                                    // The tracks entry is renamed and turned into a
                                                    // parent play item, later attached only to the
                                                    // type-5 list header.
                                                    if (track_e != null) {
                                                        track_e.title = "Deezer My library " + track_e.title;
                                                        fatherPlayItem = track_e.covert2DeezerPlayItem(2);
                                                    }
                                                    final DeezerPlayItem finalFatherPlayItem = fatherPlayItem;
                                                    final Map<Integer, String> finalPlayURLMap = playURLMap;
                                                    final DeezerFavoriteResult result = new DeezerFavoriteResult();
                                                    // Lists load in parallel; the map size is passed
                                                    // with each result, one call per type whether it
                                                    // succeeds or fails.
                                                    for (final Map.Entry<Integer, String> entry : playURLMap.entrySet()) {
                                                        loadPlaylist(entry.getValue(), entry.getKey(), new PlayMusicListCallback() {
                                                            @Override
                                                            public void onSuccess(LPPlayMusicList list) {
                                                                if (entry.getKey() == 5 && list != null && list.getHeader() != null && list.getHeader() instanceof DeezerPlayHeader) {
                                                                    ((DeezerPlayHeader) list.getHeader()).setFatherPlayItem(finalFatherPlayItem);
                                                                }
                                                                // Type 5 and the map size are read from the loop
                                                                // entry captured by this callback, so each reply is
                                                                // matched to its own type.
                                                                result.setResultByType(entry.getKey(), finalPlayURLMap.size(), list, callback);
                                                            }

                                                            @Override
                                                            public void onError(Exception e) {
                                                                result.setResultByType(entry.getKey(), finalPlayURLMap.size(), null, callback);
                                                            }
                                                        });
                                                    }
                                                    return;
                                                }
                                            }
                                            // Reached when the page is empty or nothing was
                                            // requested; this goes through the onError just below,
                                            // so the caller sees it wrapped as an Exception.
                                            onError(new Exception("library error"));
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            callback.onError(new Exception(throwable));
                                        }
                                    });
                                    // Stops after the first library entry so only one second fetch
                                    // is started.
                                    return;
                                }
                            }
                        }
                        // No library entry was found, or the home reply had no entries.
                        onError(new Exception("home error"));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onError(new Exception(throwable));
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(new Exception(throwable));
            }
        });
    }

    /**
     * Builds an LPPlayMusicList from one list URL; type is stored in the header and picks how
     * entries convert to play items.
     */
    public static void loadPlaylist(final String listUrl, final int type, final PlayMusicListCallback callback) {
        getEntryWithStatus(listUrl, false, new EntryCallback<DeezerEntry>() {
            @Override
            public void onSuccess(DeezerEntry deezerEntry, boolean status) {
                if (deezerEntry == null) {
                    onError(new Exception("null result"), status);
                    return;
                }
                // Entries from the tracks list (type 5) convert with mode 1, all other types with
                // mode 2.
                int changeType = 2;
                if (type == 5) {
                    changeType = 1;
                }

                LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
                LPAccount lpAccount = DeezerRepository.buildAccount();
                lpPlayMusicList.setAccount(lpAccount);
                DeezerPlayHeader header = new DeezerPlayHeader();
                header.setHeadTitle(deezerEntry.title);
                header.setMediaSource("Deezer");
                header.setMediaType("SONGLIST-LOCAL");
                header.setSearchUrl(deezerEntry.url);
                header.setHeadType(type);
                if (deezerEntry.content != null) {
                    if (deezerEntry.content.pagination != null) {
                        header.setNext(deezerEntry.content.pagination.next);
                    }
                    if (deezerEntry.content.entries != null) {
                        List<DeezerPlayItem> list = new ArrayList<>();
                        for (DeezerEntry entry : deezerEntry.content.entries) {
                            if (entry != null) {
                                DeezerPlayItem item = entry.covert2DeezerPlayItem(changeType);
                                list.add(item);
                            }
                        }
                        lpPlayMusicList.setList(list);
                    }
                }
                // The header is set even when content is missing, so the caller always gets a
                // header with title, URL and type, but may get no list.
                lpPlayMusicList.setHeader(header);
                callback.onSuccess(lpPlayMusicList);
            }

            @Override
            public void onError(Throwable throwable, boolean status) {
                callback.onError(new Exception(throwable));
            }
        });
    }

    /**
     * Hashes the platform-default bytes of in, so the result depends on the default charset for
     * non-ASCII text.
     */
    private static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            BigInteger bi = new BigInteger(1, digest.digest());
            // Hex of the digest, zero padded to 32 characters. Returns an empty string if MD5 is
            // unavailable.
            return String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 修互后的时间　＝　当前时间　＋　后台离服务器时间的差　－　当前时间对应的服务器时间
     */
    public static long adjustTimestamp(long phoneTime, long backTime, long serverTime) {
        // Worked example: phone time 1000, back offset 30, server time 0 gives 1030.
        long currentTimestamp = phoneTime + backTime - serverTime;
        return currentTimestamp;
    }

    /**
     * Used by loadPlaylist; onError wraps any Throwable from the fetch into an Exception.
     */
    public interface PlayMusicListCallback {
        void onSuccess(LPPlayMusicList list);

        void onError(Exception e);
    }

    /**
     * status is whatever the caller passed to getEntryWithStatus, echoed back untouched.
     */
    public interface EntryCallback<T> {
        void onSuccess(T value, boolean status);

        void onError(Throwable throwable, boolean status);
    }


    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(Throwable throwable);
    }

    public interface FavoriteResultCallback {
        void onResult(DeezerFavoriteResult request);

        void onError(Exception error);
    }
}
