package com.galsaza.action.qobuz;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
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
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailCollector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzAlbumLoader {

    public interface UserInfoCallback {
        void onUserInfo(QobuzGetUserInfoItem info);
        void onError(Throwable t);
    }

    public interface ActionCallback {
        void onResult(boolean success);
        void onError(Exception e);
    }

    public interface ItemsCallback {
        void onSuccess(List<QobuzBaseItem> items);
        void onError(Throwable t, int status);
    }

    // --- 公开方法 ---

    public static void loadItems(String url, int limit, ItemsCallback callback) {
        // Starts the paging at offset 0 with a fresh list, which collects the items across all
        // pages.
        loadPagesRecursive(new ArrayList<>(), url, 0, limit, callback);
    }

    public static List<QobuzBaseItem> fetchUserItems(String type, int limit) {
        String userId = getAccount().getUserId();
        List<QobuzBaseItem> empty = new ArrayList<>();
        // Favorites are always read from offset 0 into a new list, so repeated calls never add to
        // an earlier result.
        List<QobuzBaseItem> formatList = appendFavorites(empty, userId, type, 0, limit);
        return formatList;
    }

    // --- 详情加载 ---

    public interface AlbumDetailCallback {
        void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> items);
        void onError(Throwable t, int status);
    }

    public static void loadReleaseDetail(final QobuzNewReleasesItem release, AlbumDetailCallback callback) {
        // Two slots: 1 holds the discography and 2 the similar artists. Each request below must
        // report to its slot exactly once, with data or with null, or the collector never reaches
        // its count and the callback never fires.
        final QobuzDetailCollector collector = new QobuzDetailCollector(2);

        // Both requests run at once, starting at offset 0 with at most 500 items. Results can
        // arrive in either order; the collector keys them by slot number, not by arrival.
        fetchArtistAlbums(release.artist_id, "albums", 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (items == null || items.isEmpty()) {
                    // This routes through this callback's own onError rather than the caller's, so
                    // an empty answer still fills slot 1 with null.
                    onError(new Exception("error"), 500);
                    return;
                }
                // Only the first item is read. It carries the artist summary and the album list in
                // mArtistAlbumTrackses, so the other items are ignored.
                QobuzBaseItem albumDescItem = items.get(0);
                if (albumDescItem instanceof ArtistAlbumItem) {
                    ArtistAlbumItem item = (ArtistAlbumItem) albumDescItem;
                    // Reset first so that a missing or non-numeric albums_count leaves 0 rather
                    // than a value from an earlier load.
                    release.artist_albums_count = 0;
                    try {
                        // If this parse throws, the two assignments below are skipped, so
                        // image_large and biography_content keep whatever they held before.
                        release.artist_albums_count = Integer.parseInt(item.albums_count);
                        release.image_large = item.image_large;
                        release.biography_content = item.biography_content;
                    } catch (Exception e) {}

                    QobuzDetailAdapter.QobuzDetailData data = new QobuzDetailAdapter.QobuzDetailData();
                    data.setHeadLessTitle(com.zalsabex.SkinStrings.localize("qobuz_Discography"));
                    data.setDiscographyList(true);
                    data.setData(item.mArtistAlbumTrackses);
                    collector.addResult(1, data, callback);
                } else {
                    // If the first item is not an ArtistAlbumItem, slot 1 is filled with null
                    // through onError, the same as a failed request.
                    onError(new Exception("error"), 500);
                }
            }

            @Override
            public void onError(Throwable t, int code) {
                collector.addResult(1, null, callback);
            }
        });

        fetchSimilarArtists(release.artist_id, 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (items == null || items.isEmpty()) {
                    // An empty list counts as a failure, so slot 2 gets null and no empty
                    // similar-artists section is shown.
                    onError(new Exception("error"), 500);
                    return;
                }
                QobuzDetailAdapter.QobuzDetailData data = new QobuzDetailAdapter.QobuzDetailData();
                data.setHeadLessTitle(com.zalsabex.SkinStrings.localize("qobuz_Similar_artists"));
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
        // Null input, a missing "albums" object or a missing "items" array all give an empty list,
        // never null.
        List<QobuzBaseItem> list = new ArrayList<>();
        if (json == null) return list;
        try {
            JSONObject albumsObj = json.isNull("albums") ? null : json.getJSONObject("albums");
            JSONArray items = (albumsObj == null || albumsObj.isNull("items")) ? null : albumsObj.getJSONArray("items");
            if (items == null) return list;

            int len = items.length();
            for (int i = 0; i < len; i++) {
                // Entries the item parser rejects (null) are skipped. A JSONException stops the
                // loop, and the items parsed so far are still returned.
                QobuzBaseItem item = parseSelectedByTheMediaItem(items.getJSONObject(i));
                if (item != null) list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static SearchAlbumsItem parseSearchAlbum(JSONObject json) {
        if (json == null) return null;
        // Any JSONException discards the whole item and returns null, even if most fields were
        // already read. Absent or null keys just leave the field at its default.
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
                                // A non-integer entry in "path" throws and drops the whole album.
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
            // Unlike the artist album parser, duration is read as a long here. A non-numeric value
            // throws and the album is dropped.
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

    private static List<QobuzBaseItem> parseItemList(JSONObject json) {
        List<QobuzBaseItem> list = new ArrayList<>();
        // The result holds at most one element. It is empty when parseReleaseDetail returns null.
        QobuzBaseItem item = parseReleaseDetail(json);
        if (item != null) list.add(item);
        return list;
    }

    private static List<QobuzBaseItem> parseSearchMain(JSONObject json) {
        // Null input gives null, but a parsed response always gives a list. It holds one
        // SearchMainItem even when every section is empty; in that case bExistData stays false.
        if (json == null) return null;
        List<QobuzBaseItem> list = new ArrayList<>();
        SearchMainItem mainItem = new SearchMainItem();
        try {
            if (!json.isNull("query")) mainItem.query = json.getString("query");

            if (!json.isNull("artists")) {
                SearchArtistsData artistsData = parseArtistsData(json.getJSONObject("artists"));
                // A section counts only if it parsed and has at least one entry. bExistData
                // becomes true as soon as any one section qualifies.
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

            list.add(mainItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static List<QobuzBaseItem> parseSearchAlbums(JSONArray items, String searchUrl) {
        // Null input gives null, while an empty array gives an empty list. Callers must handle
        // both cases.
        if (items == null) return null;
        int len = items.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < len; i++) {
                SearchAlbumsItem item = parseSearchAlbum(items.getJSONObject(i));
                if (item != null) {
                    // realPosition is the index in the response array, not in the returned list.
                    // When an entry is dropped the positions skip a number, e.g. 0, 2, 3.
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
            // The JSON "type" field is stored in itemType. Any read error returns null for the
            // whole article.
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<QobuzBaseItem> parseSearchArtists(JSONArray items, String searchUrl) {
        if (items == null) return null;
        int len = items.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < len; i++) {
                SearchArtistsItem item = parseSearchArtistItem(items.getJSONObject(i));
                if (item != null) {
                    // Same rule as for albums: realPosition follows the source array index, so
                    // dropped entries leave gaps.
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

    private static List<QobuzBaseItem> parseSearchTracks(JSONArray items, String searchUrl) {
        if (items == null) return null;
        int len = items.length();
        List<QobuzBaseItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < len; i++) {
                SearchTracksItem item = parseSearchTrackItem(items.getJSONObject(i));
                if (item != null) {
                    // Same rule as for albums: realPosition follows the source array index, so
                    // dropped entries leave gaps.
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

    private static QobuzBaseItem parseArtistAlbum(JSONObject json) {
        ArtistAlbumTracks item = new ArtistAlbumTracks();
        // Null input gives an empty ArtistAlbumTracks rather than null, but a JSONException below
        // does give null. Callers must accept both an empty item and null.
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
            // Here duration is read as a string. The search album parser reads it as a long.
            if (!json.isNull("duration")) item.duration = json.getString("duration");
            if (!json.isNull("popularity")) item.popularity = json.getString("popularity");
            // tracks_count was already read above. This repeats it with the same key, so the value
            // does not change.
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

    private static List<QobuzBaseItem> parseGenres(JSONObject json) {
        if (json == null) return null;
        try {
            // A missing or null "items" array gives null, not an empty list. Unlike
            // parseAlbumList, callers must check for null.
            JSONArray items = json.isNull("items") ? null : json.getJSONArray("items");
            if (items == null) return null;
            List<QobuzBaseItem> list = new ArrayList<>();
            int len = items.length();
            for (int i = 0; i < len; i++) {
                GenresItem item = parseGenre(items.getJSONObject(i));
                // Genres the item parser rejects are skipped. The order of the rest follows the
                // response.
                if (item != null) list.add(item);
            }
            return list;
        } catch (JSONException e) {
            // Any JSONException drops every genre parsed so far and returns null.
            e.printStackTrace();
        }
        return null;
    }
}
