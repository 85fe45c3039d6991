package com.galsaza.action.rhapsody;

import android.content.Context;
import android.text.TextUtils;

import com.galsaza.action.log.LogManager;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.NapsterFavoriteResult;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Napster (formerly Rhapsody) web API the Napster screens use: the catalogue (top and new
 * lists, genres, tags, posts, artists, albums, tracks, search) and the signed-in member's library,
 * favourites and playlists. Member requests carry the access token of the account the speaker
 * (keyed by its uuid) is signed in with; library lists are kept per speaker so screens can show
 * them again without a request.
 */
public class RhapsodyService {

    private static final String TAG = "MUZO-UI";
    /** The catalogue key the requests name; the app ships none. */
    private static final String API_KEY = "";

    /** "Rhapsody" or "AldiLife": which stored account the member requests use. */
    public static String sourceName = "Rhapsody";

    private static final Map<String, List<Album>> albums = new ConcurrentHashMap<>();
    private static final Map<String, List<Station>> stations = new ConcurrentHashMap<>();
    private static final Map<String, List<Tracks>> memberTracks = new ConcurrentHashMap<>();
    private static final Map<String, List<Tracks>> favoriteTracks = new ConcurrentHashMap<>();

    private RhapsodyService() {
    }

    // ---- account ----------------------------------------------------------------------------

    private static RhapsodyGetUserInfoItem userInfo(String deviceUuid) {
        RhapsodyGetUserInfoItem item = UserLoginStore.getInstance().loadUserInfo(deviceUuid == null ? "" : deviceUuid, sourceName);
        return item != null ? item : new RhapsodyGetUserInfoItem();
    }

    public static LPAccount getAccount() {
        RhapsodyGetUserInfoItem info = userInfo("");
        LPAccount account = new LPAccount();
        account.setSource(sourceName);
        account.setUserName(info.username);
        account.setUserId(info.guid);
        account.setToken(info.access_token);
        account.setRefreshToken(info.refresh_token);
        return account;
    }

    private static List<HttpClientBase.Header> headers(String deviceUuid) {
        List<HttpClientBase.Header> list = new ArrayList<>();
        String token = userInfo(deviceUuid).access_token;
        if (!TextUtils.isEmpty(token)) {
            list.add(new HttpClientBase.Header("Authorization", "Bearer " + token));
        }
        list.add(new HttpClientBase.Header("Content-Type", "application/json"));
        return list;
    }

    private static String key(String deviceUuid) {
        return deviceUuid == null ? "" : deviceUuid;
    }

    // ---- catalogue --------------------------------------------------------------------------

    public static void getTopTracks(int limit, int offset, ListResultCallback<Tracks> callback) {
        getList(null, String.format(ApiUrls.getTopTracksUrl(), API_KEY, limit, offset), "tracks", TRACKS, callback, null);
    }

    public static void getTopAlbums(int limit, int offset, ListResultCallback<Album> callback) {
        getList(null, String.format(ApiUrls.getTopAlbumsUrl(), API_KEY, limit, offset), "albums", ALBUMS, callback, null);
    }

    public static void getTopArtists(int limit, int offset, ListResultCallback<Artist> callback) {
        getList(null, String.format(ApiUrls.getTopArtistsUrl(), API_KEY, limit, offset), "artists", ARTISTS, callback, null);
    }

    public static void getNewReleases(int limit, int offset, ListResultCallback<Album> callback) {
        getList(null, String.format(ApiUrls.getNewAlbumsUrl(), API_KEY, limit, offset), "albums", ALBUMS, callback, null);
    }

    /** The editors' album picks. */
    public static void getFeaturedAlbums(int limit, int offset, ListResultCallback<Album> callback) {
        getList(null, String.format(ApiUrls.getAlbumPicksUrl(), API_KEY, limit, offset), "albums", ALBUMS, callback, null);
    }

    /** The editorial posts of the front page (one per genre). */
    public static void getGenres(int limit, int offset, ListResultCallback<Posts> callback) {
        getList(null, String.format(ApiUrls.getPostsUrl(), API_KEY, limit, offset), "posts", POSTS, callback, null);
    }

    /** The featured tags (genres) the browse menu lists. */
    public static void getGenreList(ListResultCallback<Tag> callback) {
        getList(null, String.format(ApiUrls.getFeaturedTagsUrl(), API_KEY), "tags", TAGS, callback, null);
    }

    /** A genre's top albums. */
    public static void getAlbumsByTag(String genreId, int limit, ListResultCallback<Album> callback) {
        getList(null, String.format(ApiUrls.getGenreTopAlbumsUrl(), genreId, API_KEY, limit), "albums", ALBUMS, callback, null);
    }

    /** A genre's new albums. */
    public static void getArtistAlbums(String genreId, int limit, ListResultCallback<Album> callback) {
        getList(null, String.format(ApiUrls.getGenreNewAlbumsUrl(), genreId, API_KEY, limit), "albums", ALBUMS, callback, null);
    }

    public static void getEditorialPostsByGenre(String genreId, int limit, ListResultCallback<Posts> callback) {
        getList(null, String.format(ApiUrls.getGenrePostsUrl(), genreId, API_KEY, limit), "posts", POSTS, callback, null);
    }

    /** A genre's stations. */
    public static void getStationDetail(String genreId, ListResultCallback<Station> callback) {
        getList(null, String.format(ApiUrls.getGenreStationsUrl(), genreId, API_KEY), "stations", STATIONS, callback, null);
    }

    public static void getArtistsByGenre(String genreId, int limit, ListResultCallback<Artist> callback) {
        getList(null, String.format(ApiUrls.getGenreTopArtistsUrl(), genreId, API_KEY, limit), "artists", ARTISTS, callback, null);
    }

    /** A genre's top tracks. */
    public static void getTagTracks(String genreId, int limit, int offset, ListResultCallback<Tracks> callback) {
        getList(null, String.format(ApiUrls.getGenreTopTracksUrl(), genreId, API_KEY, limit, offset), "tracks", TRACKS, callback, null);
    }

    /** A tag's playlists. */
    public static void getArtistPlaylists(String tagId, int limit, ListResultCallback<Playlists> callback) {
        getList(null, String.format(ApiUrls.getTagPlaylistsUrl(), tagId, API_KEY, limit), "playlists", PLAYLISTS, callback, null);
    }

    /** An artist's top albums. */
    public static void getTagAlbums(String artistId, int limit, ListResultCallback<Album> callback) {
        getList(null, String.format(ApiUrls.getArtistTopAlbumsUrl(), artistId, API_KEY, limit), "albums", ALBUMS, callback, null);
    }

    /** An artist's top tracks. */
    public static void getArtistTracks(String artistId, int limit, int offset, ListResultCallback<Tracks> callback) {
        getList(null, String.format(ApiUrls.getArtistTopTracksUrl(), artistId, API_KEY, limit), "tracks", TRACKS, callback, null);
    }

    public static void getPlaylistTracks(String playlistId, ListResultCallback<Tracks> callback) {
        getPlaylistTracks(playlistId, callback, false);
    }

    public static void getPlaylistTracks(String playlistId, ListResultCallback<Tracks> callback, boolean useCache) {
        getList(null, String.format(ApiUrls.getPlaylistTracksRhapsodyUrl(), playlistId, API_KEY), "tracks", TRACKS, callback, null);
    }

    public static void getAlbumDetail(final String albumId, final PairResultCallback<Album, String> callback) {
        get(null, String.format(ApiUrls.getAlbumUrl(), albumId, API_KEY), new Json() {
            @Override
            void onJson(Object json) {
                JSONObject obj = first(json, "albums");
                if (callback != null) {
                    callback.onSuccess(RhapsodyParser.parseAlbum(obj), albumId);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error, albumId);
                }
            }
        });
    }

    public static void getPostDetail(final String postId, final PairResultCallback<Posts, String> callback, boolean useCache) {
        get(null, String.format(ApiUrls.getPostUrl(), postId, API_KEY), new Json() {
            @Override
            void onJson(Object json) {
                if (callback != null) {
                    callback.onSuccess(RhapsodyParser.parsePosts(first(json, "posts")), postId);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error, postId);
                }
            }
        });
    }

    public static void getArtist(String artistId, final ResultCallback<Artist> callback) {
        get(null, String.format(ApiUrls.getArtistUrl(), artistId, API_KEY), one(callback, new OneParser<Artist>() {
            @Override
            public Artist parse(Object json) {
                return RhapsodyParser.parseArtist(first(json, "artists"));
            }
        }));
    }

    /** An artist's short biography text ("blurbs", else "bio"). */
    public static void getBiosBlurbs(String artistId, final ResultCallback<String> callback) {
        get(null, String.format(ApiUrls.getArtistBioUrl(), artistId, API_KEY), one(callback, new OneParser<String>() {
            @Override
            public String parse(Object json) {
                JSONObject obj = first(json, "bios");
                if (obj == null) {
                    return "";
                }
                JSONArray blurbs = obj.optJSONArray("blurbs");
                if (blurbs != null && blurbs.length() > 0) {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < blurbs.length(); i++) {
                        if (i > 0) {
                            text.append('\n');
                        }
                        text.append(blurbs.optString(i));
                    }
                    return text.toString();
                }
                return obj.optString("bio", "");
            }
        }));
    }

    public static void getSimilarArtists(String artistId, final ResultCallback<SimilarArtist> callback) {
        get(null, String.format(ApiUrls.getArtistSimilarUrl(), artistId, API_KEY), one(callback, new OneParser<SimilarArtist>() {
            @Override
            public SimilarArtist parse(Object json) {
                return RhapsodyParser.parseSimilarArtist(json instanceof JSONObject ? (JSONObject) json : first(json, "similar"));
            }
        }));
    }

    public static void getGenre(String genreId, final ResultCallback<Genre> callback) {
        get(null, String.format(ApiUrls.getGenreUrl(), genreId, API_KEY), one(callback, new OneParser<Genre>() {
            @Override
            public Genre parse(Object json) {
                return RhapsodyParser.parseGenre(first(json, "genres"));
            }
        }));
    }

    public static void getTrackDetail(String trackId, final ResultCallback<Tracks> callback) {
        get(null, String.format(ApiUrls.getTrackUrl(), trackId, API_KEY), one(callback, new OneParser<Tracks>() {
            @Override
            public Tracks parse(Object json) {
                return RhapsodyParser.parseTrack(first(json, "tracks"));
            }
        }));
    }

    /** Searches one type ("artist", "album", "track", "playlist"); query is sent as given. */
    public static void search(final int limit, String query, final String type, boolean useCache, final ListLoadCallback callback) {
        get(null, String.format(ApiUrls.getSearchUrl(), API_KEY, limit, query, type), new Json() {
            @Override
            @SuppressWarnings("unchecked")
            void onJson(Object json) {
                Parser parser = "artist".equals(type) ? ARTISTS : "album".equals(type) ? ALBUMS
                        : "playlist".equals(type) ? PLAYLISTS : TRACKS;
                List list = parser.parse(array(json, type + "s"));
                if (list == null) {
                    list = new ArrayList();
                }
                if (callback != null) {
                    callback.onSuccess(list, null, String.valueOf(list.size()));
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error, null);
                }
            }
        });
    }

    // ---- member library ---------------------------------------------------------------------

    public static List<Album> loadCachedAlbums(String deviceUuid) {
        return albums.get(key(deviceUuid));
    }

    public static List<Station> loadCachedStations(String deviceUuid) {
        return stations.get(key(deviceUuid));
    }

    public static List<Tracks> loadCachedMemberTracks(String deviceUuid, int limit, int offset) {
        return page(memberTracks.get(key(deviceUuid)), limit, offset);
    }

    public static List<Tracks> loadCachedTracks(String deviceUuid, int limit, int offset) {
        return loadCachedMemberTracks(deviceUuid, limit, offset);
    }

    public static List<Tracks> loadCachedFavoriteTracks(String deviceUuid, int limit, int offset) {
        return page(favoriteTracks.get(key(deviceUuid)), limit, offset);
    }

    private static <T> List<T> page(List<T> list, int limit, int offset) {
        if (list == null || (offset > 0 && offset + Math.max(limit, 0) > list.size())) {
            return null;
        }
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = Math.min(from + Math.max(limit, 0), list.size());
        return new ArrayList<>(list.subList(from, to));
    }

    public static void getAllAlbumsInLibrary(String deviceUuid, ListResultCallback<Album> callback, boolean useCache) {
        List<Album> cached = loadCachedAlbums(deviceUuid);
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        getList(deviceUuid, ApiUrls.getLibraryAlbumsUrl(), "albums", ALBUMS, callback, albums);
    }

    public static void getAllArtistsInLibrary(String deviceUuid, ListResultCallback<Artist> callback, boolean useCache) {
        getList(deviceUuid, ApiUrls.getLibraryArtistsUrl(), "artists", ARTISTS, callback, null);
    }

    public static void getAllArtistAlbumsInLibrary(String deviceUuid, String artistId, int limit, int offset, ListResultCallback<Album> callback) {
        getList(deviceUuid, String.format(ApiUrls.getLibraryArtistAlbumsUrl(), artistId, limit, offset), "albums", ALBUMS, callback, null);
    }

    public static void getAllPlaylistsInLibrary(String deviceUuid, ListResultCallback<Playlists> callback, boolean useCache) {
        getList(deviceUuid, ApiUrls.getPlaylistsUrl(), "playlists", PLAYLISTS, callback, null);
    }

    public static void getAllStationsInLibrary(String deviceUuid, ListResultCallback<Station> callback) {
        getAllStationsInLibrary(deviceUuid, callback, false);
    }

    public static void getAllStationsInLibrary(String deviceUuid, ListResultCallback<Station> callback, boolean useCache) {
        List<Station> cached = loadCachedStations(deviceUuid);
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        getList(deviceUuid, ApiUrls.getStationsUrl(), "stations", STATIONS, callback, stations);
    }

    public static void getAlbumsTracksInLibrary(String deviceUuid, String albumId, boolean useCache, ListResultCallback<Tracks> callback) {
        getList(deviceUuid, String.format(ApiUrls.getLibraryAlbumTracksUrl(), albumId), "tracks", TRACKS, callback, null);
    }

    public static void getMemberTracksPage(String deviceUuid, int limit, int offset, ListResultCallback<Tracks> callback, boolean useCache) {
        List<Tracks> cached = loadCachedMemberTracks(deviceUuid, limit, offset);
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        getList(deviceUuid, String.format(ApiUrls.getLibraryTracksPagedUrl(), limit, offset), "tracks", TRACKS, callback,
                offset == 0 ? memberTracks : null);
    }

    public static void getMemberFavoriteTracks(String deviceUuid, int limit, int offset, ListResultCallback<Tracks> callback, boolean useCache) {
        List<Tracks> cached = loadCachedFavoriteTracks(deviceUuid, limit, offset);
        if (useCache && cached != null) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        getList(deviceUuid, String.format(ApiUrls.getFavoritesPagedUrl(), limit, offset), "tracks", TRACKS, callback,
                offset == 0 ? favoriteTracks : null);
    }

    /** The listening history (its page plays the same list, me/listens). */
    public static void getFavoriteTracks(String deviceUuid, ListResultCallback<Tracks> callback) {
        getList(deviceUuid, ApiUrls.getListensUrl(), "tracks", TRACKS, callback, null);
    }

    /**
     * The member's favourites of one kind (1 playlists, 2 albums, 3 artists, 4 stations, 5
     * tracks) as a play list of Napster items.
     */
    public static void loadFavorites(int limit, int offset, final NapsterFavoriteCallback callback, final int type) {
        final String kind = type == 1 ? "playlists" : type == 2 ? "albums" : type == 3 ? "artists" : type == 4 ? "stations" : "tracks";
        final Parser parser = type == 1 ? PLAYLISTS : type == 2 ? ALBUMS : type == 3 ? ARTISTS : type == 4 ? STATIONS : TRACKS;
        String url = ApiUrls.getMyFavoritesUrl() + "?limit=" + limit + "&offset=" + offset + "&type=" + kind;
        get("", url, new Json() {
            @Override
            void onJson(Object json) {
                List<?> models = parser.parse(array(json, kind));
                List<LPPlayItem> items = new ArrayList<>();
                if (models != null) {
                    for (Object model : models) {
                        LPPlayItem item = toPlayItem(model);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                LPPlayMusicList list = new LPPlayMusicList();
                list.setAccount(getAccount());
                LPPlayHeader header = new LPPlayHeader();
                header.setMediaSource(sourceName);
                header.setHeadType(type);
                list.setHeader(header);
                list.setList(items);
                NapsterFavoriteResult result = new NapsterFavoriteResult(1);
                result.setResultByType(type, list, callback);
            }

            @Override
            void onFailure(Throwable error) {
                LogManager.e(TAG, "Napster loadFavorites failed: " + error);
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    private static LPPlayItem toPlayItem(Object model) {
        if (model instanceof Tracks) return ((Tracks) model).covert2PlayItem();
        if (model instanceof Album) return ((Album) model).covert2PlayItem();
        if (model instanceof Artist) return ((Artist) model).covert2PlayItem();
        if (model instanceof Playlists) return ((Playlists) model).covert2PlayItem();
        if (model instanceof Station) return ((Station) model).covert2PlayItem();
        return null;
    }

    /** Whether a track is a favourite: the callback gets the favourite-status reply (HttpResult). */
    public static void getPlaylistInfo(String deviceUuid, String trackId, HttpClientBase.ResultCallback callback) {
        PlainHttpClient.getInstance().getWithHeaders(headers(deviceUuid), String.format(ApiUrls.getFavoriteUrl(), trackId), callback);
    }

    public static void addTrackToFavorites(String deviceUuid, Context context, String trackId, HttpClientBase.ResultCallback callback) {
        favoriteTracks.remove(key(deviceUuid));
        post(deviceUuid, ApiUrls.getMyFavoritesUrl(), "{\"favorites\":[{\"id\":\"" + trackId + "\"}]}", callback);
    }

    public static void removeTrackFromFavorites(String deviceUuid, String trackId, HttpClientBase.ResultCallback callback) {
        favoriteTracks.remove(key(deviceUuid));
        delete(deviceUuid, String.format(ApiUrls.getFavoriteItemUrl(), trackId), callback);
    }

    public static void addTrackToLibrary(String deviceUuid, String trackId, HttpClientBase.ResultCallback callback) {
        memberTracks.remove(key(deviceUuid));
        post(deviceUuid, ApiUrls.getLibraryTracksUrl() + "?id=" + trackId, "", callback);
    }

    public static void removeTrackFromLibrary(String deviceUuid, String trackId, HttpClientBase.ResultCallback callback) {
        memberTracks.remove(key(deviceUuid));
        delete(deviceUuid, String.format(ApiUrls.getLibraryTrackUrl(), trackId), callback);
    }

    public static void addAlbumToLibrary(String deviceUuid, String albumId, HttpClientBase.ResultCallback callback) {
        albums.remove(key(deviceUuid));
        post(deviceUuid, ApiUrls.getLibraryAlbumsUrl() + "?id=" + albumId, "", callback);
    }

    public static void removeAlbumFromLibrary(String deviceUuid, String albumId, HttpClientBase.ResultCallback callback) {
        albums.remove(key(deviceUuid));
        delete(deviceUuid, String.format(ApiUrls.getLibraryAlbumUrl(), albumId), callback);
    }

    public static void addStationToLibrary(String deviceUuid, String stationId, HttpClientBase.ResultCallback callback) {
        stations.remove(key(deviceUuid));
        post(deviceUuid, ApiUrls.getStationsUrl() + "?id=" + stationId, "", callback);
    }

    public static void removeStationFromLibrary(String deviceUuid, String stationId, HttpClientBase.ResultCallback callback) {
        stations.remove(key(deviceUuid));
        delete(deviceUuid, String.format(ApiUrls.getStationUrl(), stationId), callback);
    }

    public static void deletePlaylist(String deviceUuid, String playlistId, HttpClientBase.ResultCallback callback) {
        delete(deviceUuid, String.format(ApiUrls.getPlaylistUrl(), playlistId), callback);
    }

    public static void createPlaylistAndAddToLibrary(String deviceUuid, String name, final ResultCallback<Playlists> callback) {
        String body = "{\"playlists\":{\"name\":" + JSONObject.quote(name) + "}}";
        PlainHttpClient.getInstance().postRaw(ApiUrls.getPlaylistsListUrl(), new Json() {
            @Override
            void onJson(Object json) {
                if (callback != null) {
                    callback.onSuccess(RhapsodyParser.parsePlaylists(first(json, "playlists")));
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, headers(deviceUuid), body);
    }

    public static void addItemToPlaylist(String deviceUuid, String trackId, String playlistId, HttpClientBase.ResultCallback callback) {
        post(deviceUuid, String.format(ApiUrls.getMyPlaylistTracksUrl(), playlistId), "{\"tracks\":[{\"id\":\"" + trackId + "\"}]}", callback);
    }

    /** Empties a member playlist: removes all its tracks (used when its last track is removed). */
    public static void getTrackInfo(String deviceUuid, String playlistId, HttpClientBase.ResultCallback callback) {
        delete(deviceUuid, String.format(ApiUrls.getPlaylistTracksTemplateUrl(), playlistId), callback);
    }

    /** Sets the playlist's tracks to the given list (in that order). */
    public static void addTracksToPlaylist(String deviceUuid, List<Tracks> tracks, String playlistId, HttpClientBase.ResultCallback callback) {
        JSONArray ids = new JSONArray();
        if (tracks != null) {
            for (Tracks track : tracks) {
                if (track != null) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("id", track.id);
                    } catch (JSONException ignored) {
                    }
                    ids.put(obj);
                }
            }
        }
        String body = "{\"tracks\":" + ids + "}";
        PlainHttpClient.getInstance().putJson(String.format(ApiUrls.getPlaylistTracksTemplateUrl(), playlistId), callback, headers(deviceUuid), body);
    }

    // ---- plumbing ---------------------------------------------------------------------------

    private interface Parser {
        List<?> parse(JSONArray array);
    }

    private interface OneParser<T> {
        T parse(Object json);
    }

    private static final Parser TRACKS = new Parser() {
        public List<?> parse(JSONArray array) { return RhapsodyParser.parseTracks(array); }
    };
    private static final Parser ALBUMS = new Parser() {
        public List<?> parse(JSONArray array) { return RhapsodyParser.parseAlbums(array); }
    };
    private static final Parser ARTISTS = new Parser() {
        public List<?> parse(JSONArray array) { return RhapsodyParser.parseArtists(array); }
    };
    private static final Parser PLAYLISTS = new Parser() {
        public List<?> parse(JSONArray array) { return RhapsodyParser.parsePlaylistsList(array); }
    };
    private static final Parser STATIONS = new Parser() {
        public List<?> parse(JSONArray array) { return RhapsodyParser.parseStations(array); }
    };
    private static final Parser POSTS = new Parser() {
        public List<?> parse(JSONArray array) { return RhapsodyParser.parsePostsList(array); }
    };
    private static final Parser TAGS = new Parser() {
        public List<?> parse(JSONArray array) { return RhapsodyParser.parseTags(array); }
    };

    private abstract static class Json extends HttpClientBase.ResultCallback {
        abstract void onJson(Object json);

        abstract void onFailure(Throwable error);

        @Override
        public void onSuccess(Object result) {
            String text = result instanceof HttpResult ? ((HttpResult) result).text : null;
            if (TextUtils.isEmpty(text)) {
                onFailure(new JSONException("empty reply"));
                return;
            }
            try {
                String t = text.trim();
                onJson(t.startsWith("[") ? new JSONArray(t) : new JSONObject(t));
            } catch (JSONException e) {
                onFailure(e);
            }
        }

        @Override
        public void onError(Exception error) {
            onFailure(error);
        }
    }

    /** The list in a reply: the reply itself when it is an array, else its array under key. */
    private static JSONArray array(Object json, String key) {
        if (json instanceof JSONArray) {
            return (JSONArray) json;
        }
        return json instanceof JSONObject ? ((JSONObject) json).optJSONArray(key) : null;
    }

    /** The first object of a reply (arrays and {key: [...]} alike), or the reply object itself. */
    private static JSONObject first(Object json, String key) {
        JSONArray list = array(json, key);
        if (list != null) {
            return list.optJSONObject(0);
        }
        return json instanceof JSONObject ? (JSONObject) json : null;
    }

    @SuppressWarnings("unchecked")
    private static <T> void getList(final String deviceUuid, String url, final String key, final Parser parser,
                                    final ListResultCallback<T> callback, final Map<String, List<T>> cache) {
        get(deviceUuid, url, new Json() {
            @Override
            void onJson(Object json) {
                List<T> list = (List<T>) parser.parse(array(json, key));
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (cache != null) {
                    cache.put(key(deviceUuid), list);
                }
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    private static <T> Json one(final ResultCallback<T> callback, final OneParser<T> parser) {
        return new Json() {
            @Override
            void onJson(Object json) {
                if (callback != null) {
                    callback.onSuccess(parser.parse(json));
                }
            }

            @Override
            void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };
    }

    private static void get(String deviceUuid, String url, HttpClientBase.ResultCallback callback) {
        LogManager.d(TAG, "Napster GET " + url);
        PlainHttpClient.getInstance().getWithHeaders(headers(deviceUuid), url, callback);
    }

    private static void post(String deviceUuid, String url, String body, HttpClientBase.ResultCallback callback) {
        PlainHttpClient.getInstance().postRaw(url, callback, headers(deviceUuid), body);
    }

    private static void delete(String deviceUuid, String url, HttpClientBase.ResultCallback callback) {
        PlainHttpClient.getInstance().deleteWithHeaders(headers(deviceUuid), url, callback);
    }
}
