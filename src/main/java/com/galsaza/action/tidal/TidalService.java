package com.galsaza.action.tidal;

import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalRequestETagItem;
import com.galsaza.model.tidal.search.TiDalSearchArtistItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for the catalogue requests. Each fetch builds a URL and sends it
 * asynchronously through the shared PlainHttpClient. The JSON it gets back is turned into model
 * items and handed to a callback. Nothing is returned directly.
 */
public class TidalService {
    /**
     * Receives a single string result. For the write calls this is the literal "success", not the
     * response body.
     */
    public interface StringCallback {
        void onSuccess(String value);
        void onError(Throwable error);
    }

    /**
     * Receives the parsed main-menu entries. The list may be null when the body was empty, not a
     * JSON array, or an array with no elements.
     */
    public interface MainItemCallback {
        void onSuccess(List<TiDalMainBaseItem> items);
        void onError(Throwable error);
    }

    /**
     * Receives one page of results. typeLabel echoes the category or type the caller passed in.
     * total is the server's totalNumberOfItems, or 0 when that field is absent. items may be null.
     */
    public interface TrackListCallback {
        void onTracks(String typeLabel, int total, List<TiDalTracksBaseItem> items);
        void onError(Throwable error);
    }

    /**
     * Hands back only the ETag of the response, never its body. A 304 reply produces no callback
     * at all, so the caller can wait indefinitely in that case.
     */
    public static void fetchString(String base, final String type, int offset, String key, final StringCallback cb) {
        String url = TidalUrlBuilder.tracksUrl(base, type, offset, key);
        PlainHttpClient.getInstance().get(url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    // A null result is routed through onFailure, so the caller sees it as an error
                    // rather than as an empty success.
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                // A 304 ends the request without calling cb. An ETag is therefore only reported
                // when the server sent a full response.
                if (data.code == 304) return;
                String etag = extractEtag(data.headers);
                if (cb != null) cb.onSuccess(etag);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Can call cb twice: once at once from the cache, and again later if the server returns a new
     * body. When the server answers 304, only the cached delivery happens.
     */
    public static void fetchMainItemsCached(final String langPath, final MainItemCallback cb) {
        String url = TidalUrlBuilder.moodsUrl();
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        // A cached copy is delivered at once; the request then revalidates it by ETag.
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyMainItemsWithPath(content, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                // The tag is read before the 304 check. On a 304 it is discarded, so the stored
                // entry keeps its older tag.
                String tag = extractEtag(data.headers);
                // A 304 means the copy already delivered from the cache is still current.
                // Returning here avoids a second, identical callback.
                if (data.code == 304) return;
                String text = data.text;
                // The new entry replaces the cached one for this URL, so the next call sends this
                // response's ETag. When the response has no ETag header, extractEtag returns ""
                // and that empty value is what gets stored.
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                // The entry is stored before cb is notified. A callback that starts the same
                // request again will already see the new entry.
                TidalCache.getInstance().putItem(item);
                notifyMainItemsWithPath(text, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Same cache-then-revalidate pattern as fetchMainItemsCached. Image URLs are built with an
     * empty langPath, and parse errors are not reported to cb.
     */
    public static void fetchMainItemsCachedNoPath(final MainItemCallback cb) {
        String url = TidalUrlBuilder.risingUrl();
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            // notifyMainItemsSilently swallows JSON errors and reports success with a null list. A
            // corrupt cached body therefore looks like "no items".
            notifyMainItemsSilently(new String(cached.content), cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                String tag = extractEtag(data.headers);
                if (data.code == 304) return;
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyMainItemsSilently(text, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * No ETag cache here. Every call goes to the network, and cb is called at most once per
     * request.
     */
    public static void fetchTracksPage(String baseUrl, final String category, final String langPath, int offset, int limit, final TrackListCallback cb) {
        String url = TidalUrlBuilder.searchTracksUrl(baseUrl, offset, limit);
        PlainHttpClient.getInstance().get(url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                // The status code is not checked. Whatever text the response carries is parsed as
                // a page object.
                notifyTracks(data.text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Artist search results come back as a flat array of artist objects, with no "item" wrapper.
     * For that reason they are parsed inline by notifyArtistSearch instead of by parseArtists.
     */
    public static void fetchArtistsPage(String baseUrl, final String category, final String langPath, int offset, int limit, final TrackListCallback cb) {
        String url = TidalUrlBuilder.searchArtistsUrl(baseUrl, offset, limit);
        PlainHttpClient.getInstance().get(url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                notifyArtistSearch(data.text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Search results here are parsed as playlists, through parsePlaylistItems, whatever category
     * is passed in.
     */
    public static void fetchTracksSearchPage(String baseUrl, final String category, final String langPath, int offset, int limit, final TrackListCallback cb) {
        String url = TidalUrlBuilder.searchPlaylistsUrl(baseUrl, offset, limit);
        PlainHttpClient.getInstance().get(url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                notifySearchTracks(data.text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    public static void fetchPlaylistTracks(String baseUrl, final String category, final String langPath, int offset, int limit, final TrackListCallback cb) {
        String url = TidalUrlBuilder.searchAlbumsUrl(baseUrl, offset, limit);
        PlainHttpClient.getInstance().get(url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                notifyTrackPage(data.text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * The cache key is the full URL, including query, category, offset and limit. Each distinct
     * page or search is cached and revalidated on its own.
     */
    public static void fetchSearchTracks(String baseUrl, String query, final String category, final String langPath, int offset, int limit, final TrackListCallback cb) {
        String url = TidalUrlBuilder.itemsUrl(baseUrl, query, category, offset, limit);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            // category decides how the cached body is parsed: "playlists" goes to playlist items,
            // anything else to tracks.
            notifyPlaylistOrTracks(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                // In this and the following fetches the 304 check comes before reading the ETag.
                // Unlike the main-item fetches, no tag is read for a 304.
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = data.text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyPlaylistOrTracks(data.text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Cached and fresh bodies are both parsed as tracks that carry an album. cb.onTracks runs even
     * when parsing fails; see notifyTrackPageSafe.
     */
    public static void fetchTrackPageSafe(final String category, final String langPath, String type, int offset, String key, final TrackListCallback cb) {
        String url = TidalUrlBuilder.tracksUrl(category, type, offset, key);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyTrackPageSafe(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyTrackPageSafe(text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * taskCode and terminal only affect the URL, and therefore the cache key. Parsing depends on
     * category alone.
     */
    public static void fetchTrackList(String base, String langPath, String category, final int taskCode, String terminal, final TrackListCallback cb) {
        final String url = TidalUrlBuilder.albumTracksUrl(base, taskCode, terminal);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyPlaylistOrTracks(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyPlaylistOrTracks(text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Starts from HttpDefaults.defaultHeaderList() rather than an empty list. The conditional
     * header is appended to those defaults.
     */
    public static void fetchTracksWithHeaders(String base, final String id, final String langPath, final String category, int offset, int limit, final TrackListCallback cb) {
        final String url = TidalUrlBuilder.topTracksUrl(base, id, offset, limit);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyTrackPageSafe(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = data.text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyTrackPageSafe(data.text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Uses the same URL builder as fetchString. That call reports only the ETag of this URL, while
     * this one parses and caches the body.
     */
    public static void fetchTrackItems(String base, final String type, final String langPath, final String category, int offset, String key, final TrackListCallback cb) {
        final String url = TidalUrlBuilder.tracksUrl(base, type, offset, key);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyTrackItems(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyTrackItems(text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Images are built with an empty langPath. Parse failures are swallowed and reach cb as
     * onSuccess(null).
     */
    public static void fetchMainItemsRoot(final MainItemCallback cb) {
        String url = TidalUrlBuilder.featuredUrl();
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyMainItemsQuiet(content, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = data.text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyMainItemsQuiet(data.text, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Parses favourite-album entries, in which each element wraps the album under "item" next to
     * its own "created" time. An empty array returns null, not an empty list. Any JSONException
     * discards the whole result and returns null, not a partial list.
     */
    public static List<TiDalTracksBaseItem> parseAlbums(String langPath, JSONArray items) {
        if (items == null) return null;
        int count = items.length();
        // Callers must treat null as both "absent" and "empty".
        if (count <= 0) return null;
        List<TiDalTracksBaseItem> out = new ArrayList<>();
        int i = 0;
        // i is only advanced after an element parses. A failing element leaves through the catch's
        // return, never through a retry.
        while (i < count) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject obj = items.getJSONObject(i);
                if (obj.has("created")) item.publish_time = obj.getString("created"); else item.publish_time = "";
                if (obj.has("item")) {
                    JSONObject album = obj.getJSONObject("item");
                    if (album.has("id")) item.album_id = album.getLong("id"); else item.album_id = 0;
                    if (album.has("title")) item.title = album.getString("title"); else item.title = "";
                    // Duration defaults to 1, not 0, when the field is missing. The same default
                    // is used by every parser in this class.
                    if (album.has("duration")) item.duration = album.getLong("duration"); else item.duration = 1;
                    if (album.has("streamReady")) item.streamReady = album.getBoolean("streamReady"); else item.streamReady = false;
                    if (album.has("streamStartDate")) item.streamStartDate = album.getString("streamStartDate"); else item.streamStartDate = "";
                    if (album.has("allowStreaming")) item.allowStreaming = album.getBoolean("allowStreaming"); else item.allowStreaming = false;
                    if (album.has("premiumStreamingOnly")) item.premiumStreamingOnly = album.getBoolean("premiumStreamingOnly"); else item.premiumStreamingOnly = false;
                    // numberOfTracks is read as a string, so a numeric JSON value is converted to
                    // its decimal text, for example 12 becomes "12".
                    if (album.has("numberOfTracks")) item.track = album.getString("numberOfTracks"); else item.track = "0";
                    if (album.has("numberOfVolumes")) item.volumeNumber = album.getInt("numberOfVolumes"); else item.volumeNumber = 0;
                    if (album.has("releaseDate")) item.releaseDate = album.getString("releaseDate"); else item.releaseDate = "";
                    if (album.has("copyright")) item.copyright = album.getString("copyright"); else item.copyright = "";
                    if (album.has("type")) item.typeAlbum = album.getString("type"); else item.typeAlbum = "";
                    if (album.has("version")) item.version = album.getString("version"); else item.version = "";
                    if (album.has("url")) item.url = album.getString("url"); else item.url = "";
                    if (album.has("cover")) {
                        item.cover = album.getString("cover");
                        // Cover-to-URL conversion is delegated to buildImageUrl with langPath as
                        // given. Unlike the track parsers, a blank langPath is not checked here.
                        item.albumArtURI = TidalUrlBuilder.imageUrl(item.cover, langPath);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }
                    if (album.has("artist")) {
                        JSONObject artist = album.getJSONObject("artist");
                        if (artist.has("id")) item.Singer_ID = artist.getLong("id"); else item.Singer_ID = 0;
                        if (artist.has("name")) item.artist = artist.getString("name"); else item.artist = "";
                        if (artist.has("type")) item.typeArtist = artist.getString("type"); else item.typeArtist = "";
                    } else {
                        item.Singer_ID = 0;
                        item.artist = "";
                        item.typeArtist = "";
                    }
                } else {
                    // An element without "item" is still added. It gets only the fields set here
                    // and publish_time; the rest keep the model's defaults.
                    item.album_id = 0;
                    item.artist = "";
                    item.creator = "";
                    item.url = "";
                    item.cover = "";
                    item.albumArtURI = "";
                }
                out.add(item);
                i++;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return out;
    }

    /**
     * Unlike parseAlbums, a JSONException in one element does not drop the list. The element is
     * still added with whatever fields were set before the failure, so the output always has one
     * entry per input element.
     */
    private static List<TiDalTracksBaseItem> parseTracksSimple(JSONArray items, String langPath) {
        if (items == null) return null;
        int count = items.length();
        if (count <= 0) return null;
        List<TiDalTracksBaseItem> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject obj = items.getJSONObject(i);
                if (obj.has("id")) item.album_id = obj.getLong("id"); else item.song_id = 0;
                if (obj.has("description")) item.Type_Description = obj.getString("description"); else item.Type_Description = "";
                if (obj.has("title")) item.title = obj.getString("title"); else item.title = "";
                if (obj.has("duration")) item.duration = obj.getLong("duration"); else item.duration = 1;
                if (obj.has("allowStreaming")) item.allowStreaming = obj.getBoolean("allowStreaming"); else item.allowStreaming = false;
                if (obj.has("streamReady")) item.streamReady = obj.getBoolean("streamReady"); else item.streamReady = false;
                if (obj.has("streamStartDate")) item.streamStartDate = obj.getString("streamStartDate"); else item.streamStartDate = "";
                if (obj.has("premiumStreamingOnly")) item.premiumStreamingOnly = obj.getBoolean("premiumStreamingOnly"); else item.premiumStreamingOnly = false;
                // numberOfTracks is preferred over trackNumber. The track text falls back to "0"
                // when neither is present.
                if (obj.has("numberOfTracks")) item.track = obj.getString("numberOfTracks");
                else if (obj.has("trackNumber")) item.track = obj.getString("trackNumber");
                else item.track = "0";
                if (obj.has("volumeNumber")) item.volumeNumber = obj.getInt("volumeNumber"); else item.volumeNumber = 0;
                if (obj.has("version")) item.version = obj.getString("version"); else item.version = "";
                if (obj.has("popularity")) item.popularity = obj.getInt("popularity"); else item.popularity = 0;
                if (obj.has("copyright")) item.copyright = obj.getString("copyright"); else item.copyright = "";
                if (obj.has("url")) item.url = obj.getString("url"); else item.url = "";
                if (obj.has("artist")) {
                    JSONObject artist = obj.getJSONObject("artist");
                    if (artist.has("id")) item.Singer_ID = artist.getLong("id"); else item.Singer_ID = 0;
                    if (artist.has("name")) item.artist = artist.getString("name"); else item.artist = "";
                    if (artist.has("type")) item.typeArtist = artist.getString("type"); else item.typeArtist = "";
                } else {
                    item.Singer_ID = 0;
                    item.artist = "";
                    item.typeArtist = "";
                }
                if (obj.has("cover")) {
                    item.cover = obj.getString("cover");
                    // A null or whitespace-only langPath yields an empty albumArtURI rather than a
                    // built URL, while cover is still kept.
                    if (langPath != null && langPath.trim().length() > 0) item.albumArtURI = TidalUrlBuilder.imageUrl(item.cover, langPath);
                    else item.albumArtURI = "";
                } else {
                    item.cover = "";
                    item.albumArtURI = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            out.add(item);
        }
        return out;
    }

    /**
     * Parses favourite-artist entries wrapped under "item". Null and empty handling matches
     * parseAlbums: an empty array gives null, and any JSONException gives null for the whole list.
     */
    public static List<TiDalTracksBaseItem> parseArtists(String langPath, JSONArray items) {
        if (items == null) return null;
        int count = items.length();
        if (count <= 0) return null;
        List<TiDalTracksBaseItem> out = new ArrayList<>();
        int i = 0;
        while (i < count) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject obj = items.getJSONObject(i);
                if (obj.has("created")) item.publish_time = obj.getString("created"); else item.publish_time = "";
                if (obj.has("item")) {
                    JSONObject artist = obj.getJSONObject("item");
                    if (artist.has("id")) item.Singer_ID = artist.getLong("id"); else item.Singer_ID = 0;
                    if (artist.has("name")) {
                        String name = artist.getString("name");
                        // The artist name is copied into both creator and artist, so consumers
                        // reading either field see the same value.
                        item.creator = name;
                        item.artist = name;
                    } else {
                        item.artist = "";
                        item.creator = "";
                    }
                    if (artist.has("url")) item.url = artist.getString("url"); else item.url = "";
                    // Artists carry their image under "picture", not "cover". It is stored in
                    // cover so that display code can treat artists and albums alike.
                    if (artist.has("picture")) {
                        item.cover = artist.getString("picture");
                        item.albumArtURI = TidalUrlBuilder.imageUrl(item.cover, langPath);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }
                } else {
                    item.Singer_ID = 0;
                    item.artist = "";
                    item.creator = "";
                    item.url = "";
                    item.cover = "";
                    item.albumArtURI = "";
                }
                out.add(item);
                i++;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return out;
    }

    /**
     * Parses a bare JSON array of main entries with an empty langPath. On a JSONException cb gets
     * onError and then onSuccess(null). Null content skips parsing and reports onSuccess(null).
     */
    private static void notifyMainItemsNoPath(String content, MainItemCallback cb) {
        List<TiDalMainBaseItem> items = null;
        if (content != null) {
            try {
                items = parseMainItems("", new JSONArray(content));
            } catch (JSONException e) {
                e.printStackTrace();
                if (cb != null) cb.onError(e);
            }
        }
        if (cb != null) cb.onSuccess(items);
    }

    /**
     * Header names are compared without regard to case, so "ETag", "Etag" and "etag" all match.
     * The first match wins. Returns "" when the headers are null or no ETag is present.
     */
    private static String extractEtag(Headers headers) {
        if (headers != null) {
            int n = headers.size();
            for (int i = 0; i < n; i++) {
                String name = headers.name(i);
                if (name.toUpperCase().equals("ETAG")) return headers.value(i);
            }
        }
        return "";
    }

    /**
     * Same flow as notifyMainItemsNoPath, but the caller's langPath is passed on to the image
     * URLs.
     */
    private static void notifyMainItems(String content, String langPath, MainItemCallback cb) {
        List<TiDalMainBaseItem> items = null;
        if (content != null) {
            try {
                items = parseMainItems(langPath, new JSONArray(content));
            } catch (JSONException e) {
                e.printStackTrace();
                if (cb != null) cb.onError(e);
            }
        }
        if (cb != null) cb.onSuccess(items);
    }

    /**
     * Builds a playlist item, whose key is its "uuid". Returns null on any JSONException, and
     * parsePlaylistItems skips null results.
     */
    private static TiDalTracksBaseItem parsePlaylist(JSONObject obj, String langPath) {
        if (obj == null) return null;
        TiDalPlaylistsTracksItem item = new TiDalPlaylistsTracksItem();
        try {
            if (obj.has("uuid")) item.uuid = obj.getString("uuid"); else item.uuid = "";
            if (obj.has("title")) item.title = obj.getString("title"); else item.title = "";
            if (obj.has("numberOfTracks")) item.track = obj.getString("numberOfTracks"); else item.track = "0";
            if (obj.has("creator")) {
                JSONObject creator = obj.getJSONObject("creator");
                // Only the creator's id is read. artist and typeArtist are left at their defaults
                // when a creator object exists.
                if (creator.has("id")) item.Singer_ID = creator.getLong("id"); else item.Singer_ID = 0;
            } else {
                item.Singer_ID = 0;
                item.artist = "";
                item.typeArtist = "";
            }
            if (obj.has("description")) item.Type_Description = obj.getString("description"); else item.Type_Description = "";
            if (obj.has("duration")) item.duration = obj.getLong("duration"); else item.duration = 1;
            if (obj.has("lastUpdated")) item.lastUpdated = obj.getString("lastUpdated"); else item.lastUpdated = "";
            if (obj.has("created")) item.publish_time = obj.getString("created"); else item.publish_time = "";
            if (obj.has("type")) item.mtype = obj.getString("type"); else item.mtype = "";
            if (obj.has("publicPlaylist")) item.publicPlaylist = obj.getBoolean("publicPlaylist"); else item.publicPlaylist = false;
            if (obj.has("url")) item.url = obj.getString("url"); else item.url = "";
            // Playlists carry their image under "image", not "cover".
            if (obj.has("image")) {
                item.cover = obj.getString("image");
                item.albumArtURI = TidalUrlBuilder.imageUrl(item.cover, langPath);
            } else {
                item.cover = "";
                item.albumArtURI = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    /**
     * type picks the parser: "artists", "albums" or "tracks". Any other type still reaches
     * onTracks, with a null list. A body without "items" is reported as an error instead.
     */
    private static void notifyTypedPage(String content, String type, String langPath, TrackListCallback cb) {
        try {
            JSONObject root = new JSONObject(content);
            int total = 0;
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            List<TiDalTracksBaseItem> tracks = null;
            if (root.has("items")) {
                if (type.equals("artists")) {
                    tracks = parseArtists(langPath, root.getJSONArray("items"));
                } else if (type.equals("albums")) {
                    tracks = parseAlbums(langPath, root.getJSONArray("items"));
                } else if (type.equals("tracks")) {
                    // Under "tracks" the entries are wrapped under "item", so parseAlbumTracks is
                    // used rather than parseTracksWithAlbum.
                    tracks = parseAlbumTracks(langPath, root.getJSONArray("items"));
                }
                if (cb != null) cb.onTracks(type, total, tracks);
            } else {
                if (cb != null) cb.onError(new Throwable("no items failed."));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(e);
        }
    }

    /**
     * An element that fails part-way is still added, with the fields set before the failure. The
     * list length always equals the array length, unless the array is empty, in which case the
     * result is null.
     */
    private static List<TiDalMainBaseItem> parseMainItems(String langPath, JSONArray items) {
        if (items == null) return null;
        int count = items.length();
        if (count <= 0) return null;
        List<TiDalMainBaseItem> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TiDalMainBaseItem item = new TiDalMainBaseItem();
            try {
                JSONObject obj = items.getJSONObject(i);
                if (obj.has("name")) item.name = obj.getString("name"); else item.name = "";
                if (obj.has("path")) item.path = obj.getString("path"); else item.path = "";
                if (obj.has("hasPlaylists")) item.hasPlaylists = obj.getBoolean("hasPlaylists"); else item.hasPlaylists = false;
                if (obj.has("hasArtists")) item.hasArtists = obj.getBoolean("hasArtists"); else item.hasArtists = false;
                if (obj.has("hasAlbums")) item.hasAlbums = obj.getBoolean("hasAlbums"); else item.hasAlbums = false;
                if (obj.has("hasTracks")) item.hasTracks = obj.getBoolean("hasTracks"); else item.hasTracks = false;
                if (obj.has("hasVideos")) item.hasVideos = obj.getBoolean("hasVideos"); else item.hasVideos = false;
                if (obj.has("image")) {
                    item.image = obj.getString("image");
                    item.imgUrl = TidalUrlBuilder.imageUrl(item.image, langPath);
                } else {
                    item.image = "";
                    item.imgUrl = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            out.add(item);
        }
        return out;
    }

    /**
     * Parses plain track objects, each with an optional nested "album". One output item is kept
     * per input element, even if that element fails part-way.
     */
    private static List<TiDalTracksBaseItem> parseTracksWithAlbum(JSONArray items, String langPath) {
        if (items == null) return null;
        int count = items.length();
        if (count <= 0) return null;
        List<TiDalTracksBaseItem> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject obj = items.getJSONObject(i);
                if (obj.has("id")) {
                    item.song_id = obj.getLong("id");
                    item.playUri = "wiimu_search://" + item.song_id;
                } else {
                    item.song_id = 0;
                    item.playUri = "";
                }
                if (obj.has("description")) item.Type_Description = obj.getString("description"); else item.Type_Description = "";
                if (obj.has("title")) item.title = obj.getString("title"); else item.title = "";
                if (obj.has("duration")) item.duration = obj.getLong("duration"); else item.duration = 1;
                if (obj.has("allowStreaming")) item.allowStreaming = obj.getBoolean("allowStreaming"); else item.allowStreaming = false;
                if (obj.has("streamReady")) item.streamReady = obj.getBoolean("streamReady"); else item.streamReady = false;
                if (obj.has("streamStartDate")) item.streamStartDate = obj.getString("streamStartDate"); else item.streamStartDate = "";
                if (obj.has("premiumStreamingOnly")) item.premiumStreamingOnly = obj.getBoolean("premiumStreamingOnly"); else item.premiumStreamingOnly = false;
                if (obj.has("numberOfTracks")) item.track = obj.getString("numberOfTracks");
                else if (obj.has("trackNumber")) item.track = obj.getString("trackNumber");
                else item.track = "0";
                if (obj.has("volumeNumber")) item.volumeNumber = obj.getInt("volumeNumber"); else item.volumeNumber = 0;
                if (obj.has("version")) item.version = obj.getString("version"); else item.version = "";
                if (obj.has("popularity")) item.popularity = obj.getInt("popularity"); else item.popularity = 0;
                if (obj.has("copyright")) item.copyright = obj.getString("copyright"); else item.copyright = "";
                if (obj.has("url")) item.url = obj.getString("url"); else item.url = "";
                if (obj.has("artist")) {
                    JSONObject artist = obj.getJSONObject("artist");
                    if (artist.has("id")) item.Singer_ID = artist.getLong("id"); else item.Singer_ID = 0;
                    if (artist.has("name")) item.artist = artist.getString("name"); else item.artist = "";
                    if (artist.has("type")) item.typeArtist = artist.getString("type"); else item.typeArtist = "";
                } else {
                    item.Singer_ID = 0;
                    item.artist = "";
                    item.typeArtist = "";
                }
                // The track's own cover is only used when its album carries none.
                boolean hasAlbumCover = false;
                if (obj.has("album")) {
                    JSONObject album = obj.getJSONObject("album");
                    // album_id is only assigned when the album has an id. Otherwise it keeps the
                    // model's default value.
                    if (album.has("id")) item.album_id = album.getLong("id");
                    if (album.has("title")) item.album = album.getString("title"); else item.album = "";
                    if (album.has("cover")) {
                        item.cover = album.getString("cover");
                        if (langPath != null && langPath.trim().length() > 0) item.albumArtURI = TidalUrlBuilder.imageUrl(item.cover, langPath);
                        else item.albumArtURI = "";
                        hasAlbumCover = true;
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }
                }
                // Covers an album without a cover as well as a track without an album. Both fall
                // back to the track-level "cover".
                if (!hasAlbumCover) {
                    if (obj.has("cover")) {
                        item.cover = obj.getString("cover");
                        if (langPath != null && langPath.trim().length() > 0) item.albumArtURI = TidalUrlBuilder.imageUrl(item.cover, langPath);
                        else item.albumArtURI = "";
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            out.add(item);
        }
        return out;
    }

    /**
     * A null content is reported as an error only when cb exists. With no cb the method goes on to
     * parse null.
     */
    private static void notifySearchTracks(String content, String category, String langPath, TrackListCallback cb) {
        try {
            if (content == null && cb != null) {
                cb.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject root = new JSONObject(content);
            int total = 0;
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            if (root.has("items")) {
                JSONArray items = root.getJSONArray("items");
                // Search hits are playlist objects, so the playlist parser is used. Its result
                // drops entries that fail to parse.
                List<TiDalTracksBaseItem> tracks = parsePlaylistItems(langPath, items);
                if (cb != null) cb.onTracks(category, total, tracks);
            } else {
                if (cb != null) cb.onError(new Throwable("failed"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(new Throwable(e.getLocalizedMessage()));
        }
    }

    /**
     * Same flow as notifyMainItems. A JSONException leads to onError followed by onSuccess(null).
     */
    private static void notifyMainItemsWithPath(String content, String langPath, MainItemCallback cb) {
        List<TiDalMainBaseItem> items = null;
        if (content != null) {
            try {
                items = parseMainItems(langPath, new JSONArray(content));
            } catch (JSONException e) {
                e.printStackTrace();
                if (cb != null) cb.onError(e);
            }
        }
        if (cb != null) cb.onSuccess(items);
    }

    /**
     * Accepts elements either wrapped under "item" (favourites) or bare (search and listings).
     * Failing elements are skipped, so the result can be shorter than the input, or empty but
     * non-null.
     */
    public static List<TiDalTracksBaseItem> parsePlaylistItems(String langPath, JSONArray items) {
        if (items == null) return null;
        int count = items.length();
        if (count <= 0) return null;
        List<TiDalTracksBaseItem> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            try {
                JSONObject obj = items.getJSONObject(i);
                // A JSON null element is skipped rather than parsed.
                if (obj != null) {
                    TiDalTracksBaseItem playlist;
                    if (obj.has("item")) {
                        playlist = parsePlaylist(obj.getJSONObject("item"), langPath);
                    } else {
                        playlist = parsePlaylist(obj, langPath);
                    }
                    if (playlist != null) out.add(playlist);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return out;
    }

    /**
     * JSON errors are logged only. cb always gets onSuccess, with null when the body is missing or
     * cannot be parsed.
     */
    private static void notifyMainItemsSilently(String content, MainItemCallback cb) {
        List<TiDalMainBaseItem> items = null;
        if (content != null) {
            try {
                items = parseMainItems("", new JSONArray(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cb != null) cb.onSuccess(items);
    }

    /**
     * Parses one page of plain tracks. total stays 0 when the body has no totalNumberOfItems.
     */
    private static void notifyTracks(String content, String category, String langPath, TrackListCallback cb) {
        try {
            if (content == null && cb != null) {
                cb.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject root = new JSONObject(content);
            int total = 0;
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            if (root.has("items")) {
                JSONArray items = root.getJSONArray("items");
                List<TiDalTracksBaseItem> tracks = parseTracksSimple(items, langPath);
                if (cb != null) cb.onTracks(category, total, tracks);
            } else {
                if (cb != null) cb.onError(new Throwable("failed"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(new Throwable(e.getLocalizedMessage()));
        }
    }

    /**
     * Any failing artist element aborts the whole page into onError, because getJSONObject and the
     * getters sit inside the single try. An empty "items" array gives an empty list, not null.
     */
    private static void notifyArtistSearch(String content, String category, String langPath, TrackListCallback cb) {
        try {
            if (content == null && cb != null) {
                cb.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject root = new JSONObject(content);
            int total = 0;
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            if (root.has("items")) {
                JSONArray items = root.getJSONArray("items");
                int count = items.length();
                List<TiDalTracksBaseItem> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = items.getJSONObject(i);
                    // TiDalSearchArtistItem is stored in the TiDalTracksBaseItem list, so it must
                    // remain a subtype of it.
                    TiDalSearchArtistItem artist = new TiDalSearchArtistItem();
                    if (obj.has("id")) artist.Singer_ID = obj.getLong("id"); else artist.Singer_ID = 0;
                    if (obj.has("name")) artist.artist = obj.getString("name"); else artist.artist = "";
                    if (obj.has("url")) artist.url = obj.getString("url"); else artist.url = "";
                    if (obj.has("picture")) {
                        artist.cover = obj.getString("picture");
                        artist.albumArtURI = TidalUrlBuilder.imageUrl(artist.cover, langPath);
                    } else {
                        artist.cover = "";
                        artist.albumArtURI = "";
                    }
                    list.add(artist);
                }
                if (cb != null) cb.onTracks(category, total, list);
            } else {
                if (cb != null) cb.onError(new Throwable("failed"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(new Throwable(e.getLocalizedMessage()));
        }
    }

    /**
     * Like notifyTracks, but tracks are parsed together with their nested album, which supplies
     * album_id, the album title and the preferred cover.
     */
    private static void notifyTrackPage(String content, String category, String langPath, TrackListCallback cb) {
        try {
            if (content == null && cb != null) {
                cb.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject root = new JSONObject(content);
            int total = 0;
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            if (root.has("items")) {
                JSONArray items = root.getJSONArray("items");
                List<TiDalTracksBaseItem> tracks = parseTracksWithAlbum(items, langPath);
                if (cb != null) cb.onTracks(category, total, tracks);
            } else {
                if (cb != null) cb.onError(new Throwable("failed"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(new Throwable(e.getLocalizedMessage()));
        }
    }

    /**
     * onTracks runs after the try block whatever the parse outcome. When "items" is missing or the
     * body cannot be parsed, onError is called first, then onTracks with the total read so far and
     * a null list.
     */
    private static void notifyTrackPageSafe(String content, String category, String langPath, TrackListCallback cb) {
        List<TiDalTracksBaseItem> tracks = null;
        int total = 0;
        try {
            if (content == null && cb != null) {
                cb.onError(new Throwable("content == null"));
                return;
            }
            JSONObject root = new JSONObject(content);
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            // No has("items") check. A missing array throws here and ends in the path described
            // above.
            JSONArray items = root.getJSONArray("items");
            tracks = parseTracksWithAlbum(items, langPath);
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(new Throwable(e.getLocalizedMessage()));
        }
        if (cb != null) cb.onTracks(category, total, tracks);
    }

    /**
     * Parses favourite-track entries, each wrapped under "item" next to a "created" time. The
     * whole list becomes null on any JSONException, and an empty array also gives null.
     */
    public static List<TiDalTracksBaseItem> parseAlbumTracks(String langPath, JSONArray items) {
        if (items == null) return null;
        int count = items.length();
        if (count <= 0) return null;
        List<TiDalTracksBaseItem> out = new ArrayList<>();
        int i = 0;
        while (i < count) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject obj = items.getJSONObject(i);
                if (obj.has("created")) item.publish_time = obj.getString("created"); else item.publish_time = "";
                if (obj.has("item")) {
                    JSONObject track = obj.getJSONObject("item");
                    if (track.has("id")) {
                        item.song_id = track.getLong("id");
                        item.playUri = "wiimu_search://" + item.song_id;
                    } else {
                        item.song_id = 0;
                        item.playUri = "";
                    }
                    if (track.has("title")) item.title = track.getString("title"); else item.title = "";
                    if (track.has("duration")) item.duration = track.getLong("duration"); else item.duration = 1;
                    if (track.has("allowStreaming")) item.allowStreaming = track.getBoolean("allowStreaming"); else item.allowStreaming = false;
                    if (track.has("streamReady")) item.streamReady = track.getBoolean("streamReady"); else item.streamReady = false;
                    if (track.has("streamStartDate")) item.streamStartDate = track.getString("streamStartDate"); else item.streamStartDate = "";
                    if (track.has("premiumStreamingOnly")) item.premiumStreamingOnly = track.getBoolean("premiumStreamingOnly"); else item.premiumStreamingOnly = false;
                    // Only trackNumber is read here; numberOfTracks is not consulted as it is in
                    // the plain track parsers.
                    if (track.has("trackNumber")) item.track = track.getString("trackNumber"); else item.track = "0";
                    if (track.has("volumeNumber")) item.volumeNumber = track.getInt("volumeNumber"); else item.volumeNumber = 0;
                    if (track.has("version")) item.version = track.getString("version"); else item.version = "";
                    if (track.has("popularity")) item.popularity = track.getInt("popularity"); else item.popularity = 0;
                    if (track.has("copyright")) item.copyright = track.getString("copyright"); else item.copyright = "";
                    if (track.has("url")) item.url = track.getString("url"); else item.url = "";
                    if (track.has("artist")) {
                        JSONObject artist = track.getJSONObject("artist");
                        if (artist.has("id")) item.Singer_ID = artist.getLong("id"); else item.Singer_ID = 0;
                        if (artist.has("name")) item.artist = artist.getString("name"); else item.artist = "";
                        if (artist.has("type")) item.typeArtist = artist.getString("type"); else item.typeArtist = "";
                    } else {
                        item.Singer_ID = 0;
                        item.artist = "";
                        item.typeArtist = "";
                    }
                    if (track.has("album")) {
                        JSONObject album = track.getJSONObject("album");
                        if (album.has("id")) item.album_id = album.getLong("id"); else item.album_id = 0;
                        if (album.has("title")) item.album = album.getString("title"); else item.album = "";
                        if (album.has("cover")) {
                            item.cover = album.getString("cover");
                            if (langPath != null && langPath.trim().length() > 0) item.albumArtURI = TidalUrlBuilder.imageUrl(item.cover, langPath);
                            else item.albumArtURI = "";
                        } else {
                            item.cover = "";
                            item.albumArtURI = "";
                        }
                    } else {
                        // Without an album, albumArtURI is not touched and keeps the model's
                        // default value.
                        item.album_id = 0;
                        item.album = "";
                        item.cover = "";
                    }
                }
                out.add(item);
                i++;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return out;
    }

    /**
     * "playlists" is the only category parsed as playlists; every other value is parsed as tracks.
     * onTracks runs after the try block, so it also runs after an onError for bad JSON.
     */
    private static void notifyPlaylistOrTracks(String content, String category, String langPath, TrackListCallback cb) {
        List<TiDalTracksBaseItem> tracks = null;
        int total = 0;
        try {
            if (content == null && cb != null) {
                cb.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject root = new JSONObject(content);
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            // category must be non-null, or this throws a NullPointerException that the
            // JSONException handler does not catch.
            if (category.equals("playlists")) {
                tracks = parsePlaylistItems(langPath, root.getJSONArray("items"));
            } else {
                tracks = parseTracksWithAlbum(root.getJSONArray("items"), langPath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(new Throwable(e.getLocalizedMessage()));
        }
        if (cb != null) cb.onTracks(category, total, tracks);
    }

    /**
     * Always parses tracks that carry an album, whatever category says. category is only echoed
     * back as the label.
     */
    private static void notifyTrackItems(String content, String category, String langPath, TrackListCallback cb) {
        List<TiDalTracksBaseItem> tracks = null;
        int total = 0;
        try {
            if (content == null && cb != null) {
                cb.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject root = new JSONObject(content);
            if (root.has("totalNumberOfItems")) total = root.getInt("totalNumberOfItems");
            tracks = parseTracksWithAlbum(root.getJSONArray("items"), langPath);
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) cb.onError(new Throwable(e.getLocalizedMessage()));
        }
        if (cb != null) cb.onTracks(category, total, tracks);
    }

    /**
     * Same flow as notifyMainItemsSilently. Errors are logged, and cb sees onSuccess(null).
     */
    private static void notifyMainItemsQuiet(String content, MainItemCallback cb) {
        List<TiDalMainBaseItem> items = null;
        if (content != null) {
            try {
                items = parseMainItems("", new JSONArray(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cb != null) cb.onSuccess(items);
    }

    /**
     * The playlist fields are sent as form fields through postForm; the Header type here only
     * carries name/value pairs. On success cb receives "success", not the server's reply.
     */
    public static void createPlaylist(String base, String title, String sid, final StringCallback cb) {
        String url = TidalUrlBuilder.wimpUserPlaylistsUrl(base);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("title", title));
        headers.add(new HttpClientBase.Header("token", "YOUR_TIDAL_TOKEN"));
        headers.add(new HttpClientBase.Header("sessionId", sid));
        headers.add(new HttpClientBase.Header("countryCode", TidalUrlBuilder.countryCode));
        List<HttpClientBase.Header> extra = new ArrayList<>();
        PlainHttpClient.getInstance().postForm(url, new EmptyCallback() {
            @Override public void onFailure(Exception ex) {
                // The base callback runs first, then cb.
                super.onFailure(ex);
                if (cb != null) cb.onError(ex);
            }
            @Override public void onSuccess(Object result) {
                super.onSuccess(result);
                if (cb != null) cb.onSuccess("success");
            }
        }, headers);
    }

    /**
     * id is used as the form field name and value as its value, so a single call changes one named
     * field.
     */
    public static void updatePlaylistField(String base, String uuid, String id, String value, String token, final StringCallback cb) {
        String url = TidalUrlBuilder.favoritesUrl(base, uuid, token);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header(id, value));
        PlainHttpClient.getInstance().postForm(url, new EmptyCallback() {
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
            @Override public void onSuccess(Object result) {
                if (cb != null) cb.onSuccess("success");
            }
        }, headers);
    }

    /**
     * offset is sent as "toIndex", the position at which the tracks are inserted, as decimal text,
     * for example 3 becomes "3". trackIds is passed through unchanged.
     */
    public static void addTracksToPlaylist(String base, String trackIds, int offset, String sessionId, String token, final StringCallback cb) {
        String url = TidalUrlBuilder.playlistTracksUrl(base);
        List<HttpClientBase.Header> params = new ArrayList<>();
        params.add(new HttpClientBase.Header("trackIds", trackIds));
        params.add(new HttpClientBase.Header("toIndex", offset + ""));
        params.add(new HttpClientBase.Header("token", "YOUR_TIDAL_TOKEN"));
        params.add(new HttpClientBase.Header("sessionId", sessionId));
        params.add(new HttpClientBase.Header("countryCode", TidalUrlBuilder.countryCode));
        List<HttpClientBase.Header> headers = new ArrayList<>();
        // token travels as the If-None-Match request header, separate from the form parameters.
        headers.add(new HttpClientBase.Header("If-None-Match", token));
        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
            @Override public void onSuccess(Object result) {
                if (cb != null) cb.onSuccess("success");
            }
        }, headers, params);
    }

    /**
     * Same cache-then-revalidate flow as fetchTrackList, with the default header list as the
     * starting point. category both shapes the URL and picks the parser.
     */
    public static void fetchTrackPage(String base, final String id, final String langPath, final String category, int offset, int limit, final TrackListCallback cb) {
        final String url = TidalUrlBuilder.albumsUrl(base, id, category, offset, limit);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = HttpDefaults.defaultHeaderList();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyPlaylistOrTracks(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String item = data.text;
                TidalRequestETagItem entry = new TidalRequestETagItem();
                entry.searchUrl = url;
                entry.eTag = tag;
                entry.content = item.getBytes();
                TidalCache.getInstance().putItem(entry);
                notifyPlaylistOrTracks(item, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * No cache here. The artist's "picture" is turned into an image URL with "320x214" passed
     * where other calls pass langPath.
     */
    public static void fetchArtistPicture(String artistId, final StringCallback cb) {
        String url = TidalUrlBuilder.artistUrl(artistId);
        PlainHttpClient.getInstance().get(url, new EmptyCallback() {
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                String content = new String(data.text);
                try {
                    JSONObject root = new JSONObject(content);
                    // A missing picture leaves "", which is still passed to buildImageUrl.
                    String picture = "";
                    if (root.has("picture")) picture = root.getString("picture");
                    String url = TidalUrlBuilder.imageUrl(picture, "320x214");
                    if (cb != null) cb.onSuccess(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed is reported as success with an empty URL, not
                    // as an error. Callers must check for "".
                    if (cb != null) cb.onSuccess("");
                }
            }
        });
    }

    /**
     * Sent as an HTTP DELETE built from uuid, id and value. cb receives "success" on any
     * completion the client reports as success.
     */
    public static void submitAction(String base, String uuid, String id, String value, final StringCallback cb) {
        String url = TidalUrlBuilder.favoriteItemUrl(base, uuid, id, value);
        PlainHttpClient.getInstance().delete(url, new EmptyCallback() {
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
            @Override public void onSuccess(Object result) {
                if (cb != null) cb.onSuccess("success");
            }
        });
    }

    /**
     * Also a DELETE. force is sent as the If-None-Match header.
     */
    public static void fetchConditional(String base, int offset, String code, String force, final StringCallback cb) {
        String url = TidalUrlBuilder.playlistTrackUrl(base, offset, code);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("If-None-Match", force));
        PlainHttpClient.getInstance().deleteWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
            @Override public void onSuccess(Object result) {
                if (cb != null) cb.onSuccess("success");
            }
        });
    }

    /**
     * Main-item parsing with an empty langPath, but unlike the silent variants JSON errors do
     * reach cb.onError, followed by onSuccess(null).
     */
    public static void fetchMyPlaylists(final MainItemCallback cb) {
        String url = TidalUrlBuilder.discoveryUrl();
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyMainItemsNoPath(content, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                // As in fetchMainItemsCached, the tag is read before the 304 check, and a 304
                // discards it.
                String tag = extractEtag(data.headers);
                if (data.code == 304) return;
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyMainItemsNoPath(text, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Like fetchMainItemsCached, but errors are reported through notifyMainItems, and a 304 is
     * detected before the ETag is read.
     */
    public static void fetchFavoriteMainItems(String langPath, final MainItemCallback cb) {
        String url = TidalUrlBuilder.genresUrl();
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyMainItems(content, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyMainItems(text, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Shares buildTypedUrl, and therefore cache entries, with fetchTypedPage. Both calls use the
     * same URL for the same arguments but parse with different notifiers, so each body must suit
     * both.
     */
    public static void fetchTrackPageWithEtag(String base, final String category, final String id, final String langPath, int offset, int limit, final TrackListCallback cb) {
        final String url = TidalUrlBuilder.favoritesPageUrl(base, category, id, offset, limit);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyPlaylistOrTracks(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyPlaylistOrTracks(text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * The cache key depends only on base and artistId, not on category. A different category for
     * the same artist reuses the same cached body.
     */
    public static void fetchAlbumTracks(String base, String artistId, final String category, final String langPath, final TrackListCallback cb) {
        final String url = TidalUrlBuilder.userPlaylistsUrl(base, artistId);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyPlaylistOrTracks(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyPlaylistOrTracks(text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }

    /**
     * Typed pages wrap each entry under "item", and category must be "artists", "albums" or
     * "tracks" for a non-null list.
     */
    public static void fetchTypedPage(String base, final String category, final String id, final String langPath, int offset, int limit, final TrackListCallback cb) {
        final String url = TidalUrlBuilder.favoritesPageUrl(base, category, id, offset, limit);
        TidalRequestETagItem cached = TidalCache.getInstance().getItem(url);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        if (cached != null && cached.searchUrl != null && cached.searchUrl.length() > 0) {
            headers.add(new HttpClientBase.Header("If-None-Match", cached.eTag));
            String content = new String(cached.content);
            notifyTypedPage(content, category, langPath, cb);
        }
        PlainHttpClient.getInstance().getWithHeaders(headers, url, new EmptyCallback() {
            @Override public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult data = (HttpResult)result;
                if (data.code == 304) return;
                String tag = extractEtag(data.headers);
                String text = data.text;
                TidalRequestETagItem item = new TidalRequestETagItem();
                item.searchUrl = url;
                item.eTag = tag;
                item.content = text.getBytes();
                TidalCache.getInstance().putItem(item);
                notifyTypedPage(text, category, langPath, cb);
            }
            @Override public void onFailure(Exception ex) {
                if (cb != null) cb.onError(ex);
            }
        });
    }
}
