package com.galsaza.action.iheart.endpoints;

import android.text.TextUtils;

import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.newiheartradio.IHRClientItem;
import com.galsaza.model.newiheartradio.NIHRSignUpItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioStreamUrlItem;
import com.galsaza.model.newiheartradio.model.CustomRadio;
import com.galsaza.model.newiheartradio.model.Episode;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.ForYouItem;
import com.galsaza.model.newiheartradio.model.LiveRadioItem;
import com.galsaza.model.newiheartradio.model.PodcastInfo;
import com.galsaza.model.newiheartradio.model.RecentItem;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.model.newiheartradio.model.SimpleInfo;
import com.galsaza.model.newiheartradio.model.StationSection;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.zentalia.lpmdpkit.bean.LPAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The iHeartRadio web API as the app's iHeart screens use it: the signed-in user's favourite and
 * recent stations, live, custom and podcast catalogues, search, station creation, sign-up and
 * skips. Requests carry the profile and session of the user the speaker is signed in with; lists
 * and labels are kept in memory so screens can show them again without a request.
 *
 * Favourite stations are edited through four calls: {@link #addStationToFavorites} (a live
 * station), {@link #addFavoriteStation} and {@link #removeFavoriteStation} (a station of the given
 * type: both save it, the latter being the name the browse screens use), and
 * {@link #loadStationDetails} (deletes the favourite of the given type).
 */
public class IHeartRadioApi {

    private static final String TAG = "MUZO-UI";

    public interface ListCallback<T> {
        void onSuccess(List<T> list, boolean fromCache);

        void onFailure(Throwable error);
    }

    /** A list answer tagged with the request it belongs to (query, genre, category). */
    public interface ListResultCallback<T, S> {
        void onSuccess21(S stamp, List<T> list, boolean more);

        void onFailure(S stamp, Throwable error);
    }

    /** A value looked up for one id (station, artist). */
    public interface ValueResultCallback<T> {
        void onSuccess(String id, T value, boolean fromCache);

        void onFailure(Throwable error, String id);
    }

    public interface ObjectCallback {
        void onSuccess(Object data);

        void onFailure(Throwable error);
    }

    /** Gets the parsed reply, or null when the request failed. */
    public interface RegisterCallback {
        void onSuccess(IHRClientItem item);

        void onFailure(Throwable error);
    }

    public interface SignUpCallback {
        void onSuccess(NIHRSignUpItem item);

        /** The request itself failed (no answer); msg is the error text. */
        void onFailure(String msg);
    }

    private static final Map<String, List<FavoriteItem>> favorites = new ConcurrentHashMap<>();
    private static final Map<String, List<RecentItem>> recents = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> liveStations = new ConcurrentHashMap<>();
    private static final Map<String, String> artistSublabels = new ConcurrentHashMap<>();
    private static final Map<String, String> podcastSublabels = new ConcurrentHashMap<>();
    private static List<SimpleInfo> liveRadioGenres;
    private static List<SimpleInfo> customRadioGenres;
    private static List<SimpleInfo> podcastsGenres;

    private IHeartRadioApi() {
    }

    // ---- account ----------------------------------------------------------------------------

    /** The user the current speaker is signed in with, or the one stored for deviceUuid. */
    private static NIHeartRadioGetUserInfoItem userInfo(String deviceUuid) {
        NIHeartRadioGetUserInfoItem info = TextUtils.isEmpty(deviceUuid)
                ? IHeartRadioAccountStore.getInstance().getUserInfoForDevice()
                : IHeartRadioAccountStore.getInstance().loadUserInfo(deviceUuid);
        return info != null ? info : new NIHeartRadioGetUserInfoItem();
    }

    private static String cacheKey(String deviceUuid) {
        return deviceUuid == null ? "" : deviceUuid;
    }

    private static List<HttpClientBase.Header> headers(NIHeartRadioGetUserInfoItem info) {
        List<HttpClientBase.Header> list = new ArrayList<>();
        list.add(new HttpClientBase.Header("X-User-ID", info.profileId));
        list.add(new HttpClientBase.Header("X-Session-ID", info.sessionId));
        list.add(new HttpClientBase.Header("Accept", "application/json"));
        return list;
    }

    public static LPAccount createLpAccount() {
        NIHeartRadioGetUserInfoItem info = userInfo(null);
        LPAccount account = new LPAccount();
        account.setSource("iHeartRadio");
        account.setUserName(info.name);
        account.setUserId(info.profileId);
        account.setToken(info.sessionId);
        return account;
    }

    /**
     * Completes a user-info lookup: the API host of the user's country is the one the item names,
     * or the default host.
     */
    public static void getLocationConfig(NIHeartRadioGetUserInfoItem item,
                                         com.galsaza.action.iheartradio.IHeartRadioApi.UserInfoCallback callback) {
        if (item != null && TextUtils.isEmpty(item.apiUrl)) {
            item.apiUrl = ApiUrls.baseUrl;
        }
        if (callback != null) {
            callback.onSuccess(item);
        }
    }

    public static void createUser(String email, String password, String zipCode, String birthYear, final SignUpCallback callback) {
        List<HttpClientBase.Header> form = new ArrayList<>();
        form.add(new HttpClientBase.Header("userName", email));
        form.add(new HttpClientBase.Header("password", password));
        form.add(new HttpClientBase.Header("zipCode", zipCode));
        form.add(new HttpClientBase.Header("birthYear", birthYear));
        form.add(new HttpClientBase.Header("deviceId", ApiUrls.androidId));
        PlainHttpClient.getInstance().postForm(ApiUrls.getCreateUserUrl(), new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(parseSignUp(text(result)));
                }
            }

            @Override
            public void onError(Exception error) {
                LogManager.e(TAG, "iHeartRadio createUser failed: " + error);
                if (callback != null) {
                    callback.onFailure(error == null ? null : error.getMessage());
                }
            }
        }, form);
    }

    /**
     * Registers this app installation (its device id) as a client of the radio service; the
     * answer carries the client instance id, or the error of the request.
     */
    public static void registerRadioClient(final RegisterCallback callback) {
        PlainHttpClient.getInstance().post(ApiUrls.getRegisterClientUrl(), new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject root = object(text(result));
                IHRClientItem item = new IHRClientItem();
                if (root != null) {
                    item.clientInstanceId = root.optString("clientInstanceId", item.clientInstanceId);
                    item.duration = root.optString("duration", item.duration);
                    item.errors = root.optString("errors", item.errors);
                    item.firstError = root.optString("firstError", item.firstError);
                }
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onError(Exception error) {
                LogManager.e(TAG, "iHeartRadio registerClient failed: " + error);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /** Reads a createUser reply: the session on success, the first error otherwise. */
    private static NIHRSignUpItem parseSignUp(String text) {
        NIHRSignUpItem item = NIHRSignUpItem.getInstance();
        item.errors_description = "";
        item.errors_code = 0;
        item.errors_httpCode = 0;
        item.errors_debugInfo = "";
        item.firstError_description = "";
        item.firstError_code = 0;
        item.sessionId = "";
        item.profileId = "";
        item.success = false;
        JSONObject root = object(text);
        if (root == null) {
            return item;
        }
        item.sessionId = root.optString("sessionId", "");
        item.profileId = root.optString("profileId", "");
        item.countryCode = root.optString("countryCode", "");
        item.accountType = root.optString("accountType", "");
        item.newUser = root.optBoolean("newUser", false);
        JSONArray errors = root.optJSONArray("errors");
        if (errors != null && errors.length() > 0) {
            JSONObject first = errors.optJSONObject(0);
            if (first != null) {
                item.errors_description = first.optString("description", "");
                item.errors_code = first.optInt("code", 0);
                item.errors_httpCode = first.optInt("httpCode", 0);
                item.errors_debugInfo = first.optString("debugInfo", "");
                item.firstError_description = item.errors_description;
                item.firstError_code = item.errors_code;
            }
        }
        item.success = !TextUtils.isEmpty(item.sessionId) && TextUtils.isEmpty(item.errors_description);
        return item;
    }

    // ---- favourites -------------------------------------------------------------------------

    public static List<FavoriteItem> getCachedFavoriteStations(String deviceUuid) {
        return favorites.get(cacheKey(deviceUuid));
    }

    public static void getFavoriteStations(final String deviceUuid, int limit, int offset, boolean useCache,
                                           final ListCallback<FavoriteItem> callback) {
        List<FavoriteItem> cached = getCachedFavoriteStations(deviceUuid);
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(cached, true);
            }
            return;
        }
        NIHeartRadioGetUserInfoItem info = userInfo(deviceUuid);
        String url = String.format(ApiUrls.getFavoritesUrl(), info.profileId) + "?limit=" + limit + "&offset=" + offset;
        get(info, url, new JsonCallback() {
            @Override
            void onJson(JSONObject root) {
                List<FavoriteItem> list = MuzoJsonParser.parseFavoriteStations(array(root, "values"));
                if (list == null) {
                    list = new ArrayList<>();
                }
                favorites.put(cacheKey(deviceUuid), list);
                if (callback != null) {
                    callback.onSuccess(list, false);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /** Saves a live station as a favourite. */
    public static void addStationToFavorites(String stationId, HttpClientBase.ResultCallback callback) {
        addFavoriteStation("LR", stationId, callback);
    }

    /** Saves a station of the given type ("LR", "CR", "CT", "PC", …) as a favourite. */
    public static void addFavoriteStation(String type, String stationId, HttpClientBase.ResultCallback callback) {
        NIHeartRadioGetUserInfoItem info = userInfo(null);
        String url = String.format(ApiUrls.getFavoriteStationUrl(), info.profileId, type, stationId);
        favorites.clear();
        PlainHttpClient.getInstance().putWithHeaders(url, callback, headers(info));
    }

    /** The browse screens' name for saving a station of the given type as a favourite. */
    public static void removeFavoriteStation(String type, String stationId, HttpClientBase.ResultCallback callback) {
        addFavoriteStation(type, stationId, callback);
    }

    /** Deletes the favourite station of the given type. */
    public static void loadStationDetails(String type, String stationId, HttpClientBase.ResultCallback callback) {
        NIHeartRadioGetUserInfoItem info = userInfo(null);
        String url = String.format(ApiUrls.getDeleteFavoriteUrl(), info.profileId, type, stationId);
        favorites.clear();
        PlainHttpClient.getInstance().postFormWithHeaders(url, callback, headers(info), new ArrayList<HttpClientBase.Header>());
    }

    // ---- stations ---------------------------------------------------------------------------

    /**
     * Creates (or finds) the custom station of an artist, track or genre id; the callback gets an
     * HttpResult whose text is the station id.
     */
    public static void getRadioStationId(String seedId, String name, String type, final HttpClientBase.ResultCallback callback) {
        NIHeartRadioGetUserInfoItem info = userInfo(null);
        String url = String.format(ApiUrls.getCreateArtistStationUrl(), seedId);
        PlainHttpClient.getInstance().postFormWithHeaders(url, stationIdCallback(callback), headers(info), new ArrayList<HttpClientBase.Header>());
    }

    /** The custom-radio screen's call for making a station from a custom radio's id. */
    public static void postCustomRadioValue(String seedId, String name, String type, HttpClientBase.ResultCallback callback) {
        getRadioStationId(seedId, name, type, callback);
    }

    /** The featured station of an activity's station; the callback gets its id as HttpResult text. */
    public static void getFeaturedRadioStationId(String stationId, HttpClientBase.ResultCallback callback) {
        NIHeartRadioGetUserInfoItem info = userInfo(null);
        String url = String.format(ApiUrls.getFeaturedStationUrl(), info.profileId, stationId);
        PlainHttpClient.getInstance().getWithHeaders(headers(info), url, stationIdCallback(callback));
    }

    private static HttpClientBase.ResultCallback stationIdCallback(final HttpClientBase.ResultCallback callback) {
        return new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject root = object(text(result));
                String id = root == null ? null : root.optString("id", null);
                if (id == null && root != null && root.optJSONObject("station") != null) {
                    id = root.optJSONObject("station").optString("id", null);
                }
                if (TextUtils.isEmpty(id)) {
                    onError(new Exception("no station id"));
                    return;
                }
                HttpResult res = new HttpResult();
                res.text = id;
                if (callback != null) {
                    callback.onSuccess(res);
                }
            }

            @Override
            public void onError(Exception error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };
    }

    /** Asks to skip the playing track; the callback gets the skips left (NIHeartRadioStreamUrlItem). */
    public static void getStreamUrl(String stationId, String trackId, String reason, final ObjectCallback callback) {
        NIHeartRadioGetUserInfoItem info = userInfo(null);
        String url = ApiUrls.baseUrl + "/api/v1/radio/" + stationId + "/getStreamUrl?trackId=" + trackId + "&reason=" + reason;
        get(info, url, new JsonCallback() {
            @Override
            void onJson(JSONObject root) {
                NIHeartRadioStreamUrlItem item = new NIHeartRadioStreamUrlItem();
                item.daySkipsRemaining = root.optInt("daySkipsRemaining", 0);
                item.hourSkipsRemaining = root.optInt("hourSkipsRemaining", 0);
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public static String getCachedLiveStationName(String stationId) {
        Map<String, String> map = liveStations.get(String.valueOf(stationId));
        return map == null ? null : map.get("name");
    }

    public static String getCachedLiveStationSublabel(String stationId) {
        Map<String, String> map = liveStations.get(String.valueOf(stationId));
        return map == null ? null : map.get("description");
    }

    /** A live station's details: name, description, logo, frequency and band, callLetters. */
    public static void getLiveStation(final String stationId, boolean useCache, final ValueResultCallback<Map<String, String>> callback) {
        Map<String, String> cached = liveStations.get(String.valueOf(stationId));
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(stationId, cached, true);
            }
            return;
        }
        get(userInfo(null), String.format(ApiUrls.getLiveStationUrl(), stationId), new JsonCallback() {
            @Override
            void onJson(JSONObject root) {
                JSONArray hits = array(root, "hits");
                JSONObject station = hits != null && hits.length() > 0 ? hits.optJSONObject(0) : root;
                Map<String, String> map = new HashMap<>();
                for (String key : new String[]{"name", "description", "logo", "freq", "band", "callLetters"}) {
                    if (station != null && station.has(key)) {
                        map.put(key, station.optString(key, ""));
                    }
                }
                liveStations.put(String.valueOf(stationId), map);
                if (callback != null) {
                    callback.onSuccess(stationId, map, false);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error, stationId);
                }
            }
        });
    }

    public static String getCachedArtistSublabel(String artistId) {
        return artistSublabels.get(String.valueOf(artistId));
    }

    /** The line shown under an artist station: the artists it also plays. */
    public static void getArtistSublabel(final String artistId, boolean useCache, final ValueResultCallback<String> callback) {
        String cached = getCachedArtistSublabel(artistId);
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(artistId, cached, true);
            }
            return;
        }
        get(userInfo(null), String.format(ApiUrls.getSimilarArtistsUrl(), artistId), new JsonCallback() {
            @Override
            void onJson(JSONObject root) {
                String label = MuzoJsonParser.joinArtistNames(array(root, "artists"));
                if (label == null) {
                    label = "";
                }
                artistSublabels.put(String.valueOf(artistId), label);
                if (callback != null) {
                    callback.onSuccess(artistId, label, false);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error, artistId);
                }
            }
        });
    }

    public static String getCachedPodcastSublabel(String showId) {
        return podcastSublabels.get(String.valueOf(showId));
    }

    public static void getRecentStations(final String deviceUuid, boolean useCache, final ListCallback<RecentItem> callback) {
        List<RecentItem> cached = recents.get(cacheKey(deviceUuid));
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(cached, true);
            }
            return;
        }
        NIHeartRadioGetUserInfoItem info = userInfo(deviceUuid);
        get(info, String.format(ApiUrls.getHistoryUrl(), info.profileId), listCallback(callback, new Parser<RecentItem>() {
            @Override
            public List<RecentItem> parse(JSONObject root) {
                List<RecentItem> list = MuzoJsonParser.parseRecentStations(array(root, "events"));
                if (list != null) {
                    recents.put(cacheKey(deviceUuid), list);
                }
                return list;
            }
        }));
    }

    public static void getForYou(String deviceUuid, int offset, int limit, boolean useCache, ListCallback<ForYouItem> callback) {
        NIHeartRadioGetUserInfoItem info = userInfo(deviceUuid);
        String url = String.format(ApiUrls.getRecsUrl(), info.profileId) + "?offset=" + offset + "&limit=" + limit;
        get(info, url, listCallback(callback, new Parser<ForYouItem>() {
            @Override
            public List<ForYouItem> parse(JSONObject root) {
                return MuzoJsonParser.parseForYouList(array(root, "values"));
            }
        }));
    }

    public static void getPerfectFor(ListCallback<StationSection> callback) {
        get(userInfo(null), ApiUrls.getCmsQueryUrl(), listCallback(callback, new Parser<StationSection>() {
            @Override
            public List<StationSection> parse(JSONObject root) {
                return MuzoJsonParser.parseActivities(array(root, "activities"));
            }
        }));
    }

    // ---- catalogues -------------------------------------------------------------------------

    public static List<SimpleInfo> getCachedLiveRadioGenres() {
        return liveRadioGenres;
    }

    public static void getLiveRadioGenres(boolean useCache, ListCallback<SimpleInfo> callback) {
        if (useCache && liveRadioGenres != null) {
            if (callback != null) {
                callback.onSuccess(liveRadioGenres, true);
            }
            return;
        }
        get(userInfo(null), ApiUrls.getLiveStationGenresUrl(), listCallback(callback, new Parser<SimpleInfo>() {
            @Override
            public List<SimpleInfo> parse(JSONObject root) {
                List<SimpleInfo> list = MuzoJsonParser.parseLiveRadioGenres(array(root, "hits"));
                if (list != null) {
                    liveRadioGenres = list;
                }
                return list;
            }
        }));
    }

    public static void getLiveRadioByGenre(String genre, boolean loadMore, ListResultCallback<LiveRadioItem, String> callback) {
        String url = String.format(ApiUrls.getSearchLiveStationsUrl(), encode(genre), 0, 100);
        get(userInfo(null), url, resultCallback(genre, 100, callback, new Parser<LiveRadioItem>() {
            @Override
            public List<LiveRadioItem> parse(JSONObject root) {
                return MuzoJsonParser.parseLiveRadioList(array(root, "hits"));
            }
        }));
    }

    public static List<SimpleInfo> getCachedCustomRadioGenres() {
        return customRadioGenres;
    }

    public static void getCustomRadioGenres(boolean useCache, ListCallback<SimpleInfo> callback) {
        if (useCache && customRadioGenres != null) {
            if (callback != null) {
                callback.onSuccess(customRadioGenres, true);
            }
            return;
        }
        get(userInfo(null), ApiUrls.getGenresUrl(), listCallback(callback, new Parser<SimpleInfo>() {
            @Override
            public List<SimpleInfo> parse(JSONObject root) {
                List<SimpleInfo> list = MuzoJsonParser.parseCustomRadioGenres(array(root, "genreList"));
                if (list != null) {
                    customRadioGenres = list;
                }
                return list;
            }
        }));
    }

    public static void getCustomByGenre(String genreId, boolean loadMore, ListResultCallback<CustomRadio, String> callback) {
        String url = String.format(ApiUrls.getGenreRecsUrl(), genreId, 100);
        get(userInfo(null), url, resultCallback(genreId, 100, callback, new Parser<CustomRadio>() {
            @Override
            public List<CustomRadio> parse(JSONObject root) {
                return MuzoJsonParser.parseCustomRadioList(array(root, "values"));
            }
        }));
    }

    public static List<SimpleInfo> getCachedPodcastsGenres() {
        return podcastsGenres;
    }

    public static void getPodcastsGenres(String requestTag, boolean useCache, ListCallback<SimpleInfo> callback) {
        if (useCache && podcastsGenres != null) {
            if (callback != null) {
                callback.onSuccess(podcastsGenres, true);
            }
            return;
        }
        get(userInfo(null), ApiUrls.getPodcastCategoriesUrl(), listCallback(callback, new Parser<SimpleInfo>() {
            @Override
            public List<SimpleInfo> parse(JSONObject root) {
                List<SimpleInfo> list = MuzoJsonParser.parsePodcastsGenres(array(root, "categories"));
                if (list != null) {
                    podcastsGenres = list;
                }
                return list;
            }
        }));
    }

    public static void getPodcastsRadioGenreByCategory(String requestTag, String categoryId, boolean loadMore,
                                                       ListResultCallback<PodcastInfo, String> callback) {
        String url = String.format(ApiUrls.getPodcastCategoryUrl(), categoryId);
        get(userInfo(null), url, resultCallback(categoryId, 0, callback, new Parser<PodcastInfo>() {
            @Override
            public List<PodcastInfo> parse(JSONObject root) {
                List<PodcastInfo> list = MuzoJsonParser.parsePodcastRadioList(array(root, "podcasts"));
                if (list != null) {
                    for (PodcastInfo info : list) {
                        podcastSublabels.put(String.valueOf(info.id), info.title);
                    }
                }
                return list;
            }
        }));
    }

    public static void getPodcastEpisodes(String requestTag, String podcastId, int offset, int limit, boolean loadMore,
                                          ListCallback<Episode> callback) {
        String url = String.format(ApiUrls.getPodcastEpisodesUrl(), podcastId, limit) + "&offset=" + offset;
        get(userInfo(null), url, listCallback(callback, new Parser<Episode>() {
            @Override
            public List<Episode> parse(JSONObject root) {
                return MuzoJsonParser.parseEpisodeList(array(root, "data"));
            }
        }));
    }

    // ---- search -----------------------------------------------------------------------------

    private static String searchUrl(String query, int offset, int limit) {
        return ApiUrls.getSearchAllUrl() + "?keywords=" + encode(query) + "&startIndex=" + offset + "&maxRows=" + limit;
    }

    public static <T> void searchStations(NIHeartRadioGetUserInfoItem info, String query, int offset, int limit, boolean loadMore,
                                   ListResultCallback<T, String> callback) {
        get(info, searchUrl(query, offset, limit) + "&queryStation=true", resultCallback(query, limit, callback, new Parser<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<T> parse(JSONObject root) {
                return (List<T>) (List<?>) MuzoJsonParser.parseSearchStationList(array(root, "stations"));
            }
        }));
    }

    public static <T> void searchArtists(NIHeartRadioGetUserInfoItem info, String query, int offset, int limit, boolean loadMore,
                                   ListResultCallback<T, String> callback) {
        get(info, searchUrl(query, offset, limit) + "&queryArtist=true", resultCallback(query, limit, callback, new Parser<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<T> parse(JSONObject root) {
                return (List<T>) (List<?>) MuzoJsonParser.parseSearchArtistList(array(root, "artists"));
            }
        }));
    }

    public static <T> void searchSongs(NIHeartRadioGetUserInfoItem info, String query, int offset, int limit, boolean loadMore,
                                   ListResultCallback<T, String> callback) {
        get(info, searchUrl(query, offset, limit) + "&queryTrack=true", resultCallback(query, limit, callback, new Parser<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<T> parse(JSONObject root) {
                return (List<T>) (List<?>) MuzoJsonParser.parseSearchSongList(array(root, "tracks"));
            }
        }));
    }

    public static <T> void searchPodcasts(NIHeartRadioGetUserInfoItem info, String query, int offset, int limit, boolean loadMore,
                                   ListResultCallback<T, String> callback) {
        get(info, searchUrl(query, offset, limit) + "&queryTalkShow=true", resultCallback(query, limit, callback, new Parser<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public List<T> parse(JSONObject root) {
                return (List<T>) (List<?>) MuzoJsonParser.parseSearchPodcastList(array(root, "talkShows"));
            }
        }));
    }

    // ---- plumbing ---------------------------------------------------------------------------

    private interface Parser<T> {
        List<T> parse(JSONObject root);
    }

    private abstract static class JsonCallback extends HttpClientBase.ResultCallback {
        abstract void onJson(JSONObject root);

        abstract void onFailure(Throwable error);

        @Override
        public void onSuccess(Object result) {
            JSONObject root = object(text(result));
            if (root == null) {
                onFailure(new JSONException("not a JSON object"));
                return;
            }
            onJson(root);
        }

        @Override
        public void onError(Exception error) {
            onFailure(error);
        }
    }

    private static <T> JsonCallback listCallback(final ListCallback<T> callback, final Parser<T> parser) {
        return new JsonCallback() {
            @Override
            void onJson(JSONObject root) {
                List<T> list = parser.parse(root);
                if (callback != null) {
                    callback.onSuccess(list == null ? new ArrayList<T>() : list, false);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        };
    }

    /** more is true when a full page came back (limit 0: no paging). */
    private static <T> JsonCallback resultCallback(final String stamp, final int limit, final ListResultCallback<T, String> callback,
                                                   final Parser<T> parser) {
        return new JsonCallback() {
            @Override
            void onJson(JSONObject root) {
                List<T> list = parser.parse(root);
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (callback != null) {
                    callback.onSuccess21(stamp, list, limit > 0 && list.size() >= limit);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(stamp, error);
                }
            }
        };
    }

    private static void get(NIHeartRadioGetUserInfoItem info, String url, HttpClientBase.ResultCallback callback) {
        LogManager.d(TAG, "iHeartRadio GET " + url);
        PlainHttpClient.getInstance().getWithHeaders(headers(info), url, callback);
    }

    private static String text(Object result) {
        if (result instanceof HttpResult) {
            return ((HttpResult) result).text;
        }
        return result == null ? null : result.toString();
    }

    private static JSONObject object(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONArray array(JSONObject root, String key) {
        return root == null ? null : root.optJSONArray(key);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
