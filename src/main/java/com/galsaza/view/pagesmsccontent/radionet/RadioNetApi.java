package com.galsaza.view.pagesmsccontent.radionet;

import android.content.Context;
import android.text.TextUtils;

import com.galsaza.action.tidal.TidalService;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.LanguageTagUtils;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.model.ApiConfig;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Client of the radio directory's partner API: browse lists (top stations, editors' picks, genres,
 * topics, countries, languages, cities), search, station and podcast details, bookmarks, recents
 * and the playback log. Every answer is turned into RadioItem rows and handed to a RadioNetCallback
 * with the request's key and page.
 */
public class RadioNetApi {

    /** Host of the API; FragMain sets it from the localized domain before the first request. */
    public static String HOST = ApiConfig.apiHost;
    /** The partner key sent as "apikey"; none ships with the code, a setting gives it. */
    public static String API_KEY = System.getProperty("radionet.apikey", "");
    public static String LOCALE_FORMAT = "locale=%s";
    public static String LOCALE_PARAM = String.format(LOCALE_FORMAT, "en_US");

    /** What a request hands back; each screen overrides the parts it needs. */
    public static abstract class RadioNetCallback {
        public void onResult(String key, int page, List<RadioItem> items) {}

        public void onPagedResult(String key, int page, int totalPages, List<RadioItem> items) {}

        public void onError(Throwable error) {}

        public void onFailure(Throwable error) {}
    }

    private static final Map<String, String> filterParams = new HashMap<>();

    static {
        filterParams.put(RadioCategories.genres, "genres");
        filterParams.put(RadioCategories.topics, "topics");
        filterParams.put(RadioCategories.countries, "countries");
        filterParams.put(RadioCategories.languages, "languages");
        filterParams.put(RadioCategories.cities, "cities");
        filterParams.put(RadioCategories.localStations, "cities");
    }

    private static String url(String path, String query) {
        StringBuilder sb = new StringBuilder("https://").append(HOST).append("/info/v2/").append(path).append('?');
        if (!TextUtils.isEmpty(query)) sb.append(query).append('&');
        sb.append(LOCALE_PARAM);
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static List<HttpClientBase.Header> headers(Context context) {
        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("apikey", API_KEY));
        headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
        if (context != null) {
            Map<String, String> credentials = RadioNetHelper.getSavedCredentials(context);
            if (!TextUtils.isEmpty(credentials.get("username"))) {
                headers.add(new HttpClientBase.Header("login", credentials.get("username")));
            }
        }
        return headers;
    }

    /** GETs the url and parses the answer as a list page; onPaged picks which callback method. */
    private static void request(Context context, String url, final String key, final int page, final boolean paged,
                                final RadioNetCallback callback) {
        PlainHttpClient.getInstance().getWithHeaders(headers(context), url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback == null) return;
                try {
                    String text = result == null ? "" : ((HttpResult) result).text;
                    int[] total = new int[]{1};
                    List<RadioItem> items = parseItems(text, total);
                    if (paged) callback.onPagedResult(key, page, total[0], items);
                    else callback.onResult(key, page, items);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Exception error) {
                if (callback != null) callback.onError(error);
            }
        });
    }

    private static void post(Context context, String url, final String key, final RadioNetCallback callback) {
        PlainHttpClient.getInstance().postForm(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) callback.onResult(key, 0, new ArrayList<RadioItem>());
            }

            @Override
            public void onError(Exception error) {
                if (callback != null) callback.onError(error);
            }
        }, headers(context));
    }

    /** Reads a list answer: a bare array, or an object with "categories"/"playables"/"items". */
    static List<RadioItem> parseItems(String text, int[] totalPages) throws Exception {
        List<RadioItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return items;
        text = text.trim();
        JSONArray array;
        if (text.startsWith("[")) {
            array = new JSONArray(text);
        } else {
            JSONObject obj = new JSONObject(text);
            if (totalPages != null) totalPages[0] = obj.optInt("totalPages", 1);
            array = obj.optJSONArray("playables");
            if (array == null) array = obj.optJSONArray("categories");
            if (array == null) array = obj.optJSONArray("items");
            if (array == null) array = obj.optJSONArray("episodes");
            if (array == null) {
                array = new JSONArray();
                if (obj.has("id")) array.put(obj);
            }
        }
        for (int i = 0; i < array.length(); i++) {
            Object o = array.get(i);
            if (o instanceof JSONObject) {
                items.add(parseItem((JSONObject) o));
            } else {
                RadioItem item = new RadioItem();
                item.id = String.valueOf(o);
                item.title = item.id;
                item.api_systemEnglish = item.id;
                items.add(item);
            }
        }
        return items;
    }

    static RadioItem parseItem(JSONObject o) {
        RadioItem item = new RadioItem();
        fill(item, o);
        return item;
    }

    private static void fill(RadioItem item, JSONObject o) {
        item.id = o.optString("id", item.id);
        item.title = o.optString("name", o.optString("title", item.title));
        item.api_systemEnglish = o.optString("systemEnglish", o.optString("value", item.id));
        item.albumArtURI = o.optString("logo300x300", o.optString("logo", item.albumArtURI));
        item.cover = item.albumArtURI;
        item.desc = o.optString("description", item.desc);
        item.family = o.optString("family", item.family);
        item.city = o.optString("city", item.city);
        item.country = o.optString("country", item.country);
        item.continent = o.optString("continent", item.continent);
        item.bitrate = o.optString("bitrate", item.bitrate);
        item.dataType = o.optString("type", item.dataType);
        item.durationstr = o.optString("duration", item.durationstr);
        JSONArray genres = o.optJSONArray("genres");
        if (genres != null) {
            item.genres.clear();
            for (int i = 0; i < genres.length(); i++) item.genres.add(genres.optString(i));
        }
        JSONArray streams = o.optJSONArray("streams");
        if (streams != null && streams.length() > 0) {
            JSONObject s = streams.optJSONObject(0);
            if (s != null) item.playUri = s.optString("url", item.playUri);
        } else if (o.has("url")) {
            item.playUri = o.optString("url");
        }
        item.url = item.playUri;
        item.album = item.title;
        item.sourceType = "RadioNet";
    }

    /** Registers an anonymous account for this app; the callback gets the user name. */
    public static void getAccount(Context context, final RadioNetCallback callback) {
        PlainHttpClient.getInstance().getWithHeaders(headers(context), url("account/anonymous", null),
                new HttpClientBase.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        String name = "";
                        try {
                            String text = result == null ? "" : ((HttpResult) result).text;
                            if (!TextUtils.isEmpty(text)) name = new JSONObject(text).optString("name");
                        } catch (Exception ignored) {
                        }
                        if (callback != null) callback.onResult(name, 0, new ArrayList<RadioItem>());
                    }

                    @Override
                    public void onError(Exception error) {
                        if (callback != null) callback.onError(error);
                    }
                });
    }

    public static void getEditorsTips(RadioNetCallback callback) {
        request(null, url("search/editorstips", null), "editorstips", 1, false, callback);
    }

    public static void getRecommended(Context context, String type, RadioNetCallback callback) {
        request(context, url("user/recommendations", "type=" + enc(type)), type, 1, false, callback);
    }

    public static void getCustomGenres(RadioNetCallback callback) {
        getCustomList(RadioCategories.genres, callback);
    }

    public static void getCustomTopics(RadioNetCallback callback) {
        getCustomList(RadioCategories.topics, callback);
    }

    public static void getCustomCountries(RadioNetCallback callback) {
        getCustomList(RadioCategories.countries, callback);
    }

    public static void getCustomLanguages(RadioNetCallback callback) {
        getCustomList(RadioCategories.languages, callback);
    }

    public static void getCustomCities(RadioNetCallback callback) {
        getCustomList(RadioCategories.cities, callback);
    }

    private static void getCustomList(String category, RadioNetCallback callback) {
        request(null, url("search/getfiltervalues", "category=" + enc(filterParams.get(category))), category, 1, false, callback);
    }

    public static void getSimilarStations(String type, String id, RadioNetCallback callback) {
        request(null, url("search/similar", "type=" + enc(type) + "&id=" + enc(id)), type, 1, false, callback);
    }

    public static void getPodcastEpisodes(String id, RadioNetCallback callback) {
        request(null, url("search/episodes", "podcastId=" + enc(id)), id, 1, false, callback);
    }

    public static void getBookmarks(Context context, String type, RadioNetCallback callback) {
        request(context, url("user/bookmarks", "type=" + enc(type)), type, 1, false, callback);
    }

    public static void addStationBookmark(Context context, String id, TidalService.StringCallback callback) {
        postForText(context, url("user/bookmark/add", "id=" + enc(id)), callback);
    }

    public static void removeStationBookmark(Context context, String id, TidalService.StringCallback callback) {
        postForText(context, url("user/bookmark/remove", "id=" + enc(id)), callback);
    }

    /** POSTs and hands the answer's text on. */
    private static void postForText(Context context, String url, final TidalService.StringCallback callback) {
        PlainHttpClient.getInstance().postForm(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) callback.onSuccess(result == null ? "" : ((HttpResult) result).text);
            }

            @Override
            public void onError(Exception error) {
                if (callback != null) callback.onError(error);
            }
        }, headers(context));
    }

    /** Sorts by the first letter of the title, letters first, everything else under "#". */
    public static List<RadioItem> sortByLetters(List<RadioItem> items) {
        List<RadioItem> sorted = new ArrayList<>();
        if (items == null) return sorted;
        for (RadioItem item : items) {
            String title = item.title == null ? "" : item.title.trim();
            String letter = title.isEmpty() ? "#" : title.substring(0, 1).toUpperCase(Locale.ROOT);
            item.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            sorted.add(item);
        }
        Collections.sort(sorted, new Comparator<RadioItem>() {
            @Override
            public int compare(RadioItem a, RadioItem b) {
                boolean ha = "#".equals(a.getSortLetters()), hb = "#".equals(b.getSortLetters());
                if (ha != hb) return ha ? 1 : -1;
                return String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title));
            }
        });
        return sorted;
    }

    public void getTopStations(RadioNetCallback callback, int count) {
        request(null, url("search/topstations", "sizeperpage=" + count + "&pageindex=1"), "top", 1, false, callback);
    }

    public void search(String type, String query, String page, String pageSize, String sort, RadioNetCallback callback) {
        request(null, url("search/" + type, "query=" + enc(query) + "&pageindex=" + enc(page) + "&sizeperpage="
                + enc(pageSize) + "&sorttype=" + enc(sort)), query, parseInt(page), true, callback);
    }

    public void searchPodcasts(String sort, String page, int tab, RadioNetCallback callback) {
        request(null, url("search/podcasts", "sorttype=" + enc(sort) + "&pageindex=" + enc(page)), String.valueOf(tab),
                parseInt(page), true, callback);
    }

    public void getFilterValues(String category, int tab, RadioNetCallback callback) {
        String param = filterParams.get(category);
        request(null, url("search/getfiltervalues", "category=" + enc(param == null ? category : param)), category, tab,
                false, callback);
    }

    public void getCities(String countryId, String country, RadioNetCallback callback) {
        request(null, url("search/getfiltervalues", "category=cities&country=" + enc(country)), countryId, 1, false, callback);
    }

    public void getStationsByCategory(String category, String value, String sort, String page, int tab,
                                      RadioNetCallback callback) {
        String param = filterParams.get(category);
        request(null, url("search/stationsbycategory", "category=" + enc(param == null ? category : param) + "&value="
                + enc(value) + "&sorttype=" + enc(sort) + "&pageindex=" + enc(page)), String.valueOf(tab), parseInt(page),
                true, callback);
    }

    public void getFamilyStations(String family, String type, RadioNetCallback callback) {
        request(null, url("search/family", "family=" + enc(family) + "&type=" + enc(type)), type, 1, false, callback);
    }

    public void getStationsByFamilyType(String family, String type, RadioNetCallback callback) {
        getFamilyStations(family, type, callback);
    }

    public void getRecents(Context context, String type, RadioNetCallback callback) {
        request(context, url("user/recents", "type=" + enc(type)), type, 1, false, callback);
    }

    /** Loads one station's details (stream url, logo, text) into the item and hands back the list. */
    public void loadStation(final List<RadioItem> list, final RadioItem item, String id, final RadioNetCallback callback) {
        PlainHttpClient.getInstance().getWithHeaders(headers(null), url("search/station", "station=" + enc(id)),
                new HttpClientBase.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            String text = result == null ? "" : ((HttpResult) result).text;
                            if (!TextUtils.isEmpty(text) && item != null) fill(item, new JSONObject(text));
                            List<RadioItem> out = list;
                            if (out == null) {
                                out = new ArrayList<>();
                                if (item != null) out.add(item);
                            }
                            if (callback != null) callback.onResult(item == null ? "" : item.id, 0, out);
                        } catch (Exception e) {
                            if (callback != null) callback.onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        if (callback != null) callback.onError(error);
                    }
                });
    }

    /** Reads the title now on air into item.streamTitle. */
    public void loadNowPlaying(final List<RadioItem> list, final RadioItem item, String id, final RadioNetCallback callback) {
        PlainHttpClient.getInstance().getWithHeaders(headers(null), url("search/nowplaying", "stations=" + enc(id)),
                new HttpClientBase.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            String text = result == null ? "" : ((HttpResult) result).text;
                            if (!TextUtils.isEmpty(text) && item != null) {
                                Object v = text.trim().startsWith("[") ? new JSONArray(text).opt(0) : new JSONObject(text);
                                if (v instanceof JSONObject) item.streamTitle = ((JSONObject) v).optString("streamTitle");
                            }
                            List<RadioItem> out = list == null ? new ArrayList<RadioItem>() : list;
                            if (callback != null) callback.onResult(item == null ? "" : item.id, 0, out);
                        } catch (Exception e) {
                            if (callback != null) callback.onError(e);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        if (callback != null) callback.onError(error);
                    }
                });
    }

    /** Reports a started stream with the default values of this client. */
    public void logPlaybackDefault(Context context, AlbumInfo item, RadioNetCallback callback) {
        logPlayback(context, item, com.galsaza.view.pagesmsccontent.radionet.model.PlaybackMessages.streamStartedMessage,
                "0", "Radio.net Android Free 1.8", "stream", "1", System.currentTimeMillis() + "",
                "android " + android.os.Build.VERSION.RELEASE, "0", callback);
    }

    public void logPlayback(Context context, AlbumInfo item, String message, String errorCode, String client,
                            String kind, String version, String time, String os, String duration, RadioNetCallback callback) {
        if (item == null) return;
        String query = "station=" + enc(item.id) + "&message=" + enc(message) + "&errorcode=" + enc(errorCode)
                + "&client=" + enc(client) + "&kind=" + enc(kind) + "&version=" + enc(version) + "&time=" + enc(time)
                + "&os=" + enc(os) + "&duration=" + enc(duration);
        post(context, url("playlog", query), item.id, callback);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 1;
        }
    }
}
