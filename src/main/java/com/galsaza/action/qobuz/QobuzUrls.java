/*
 * Builds Qobuz API URL strings for catalog browsing, search, favorites, playlists and purchases,
 * plus the OAuth sign-in URL. Every API builder checks QobuzManager.usesNewUserInfo() at call
 * time: when it is false the URL also carries the static appId and the account token read from
 * QobuzAlbumLoader, and when it is true it carries neither. Featured-list builders read the genre
 * filter from the QobuzSessionManager instance on each call. The static redirectUrl and extAppId
 * are shared state that setAuthConfig overwrites and getOAuthUrl reads, so configuration must
 * happen before the sign-in URL is built.
 */
package com.galsaza.action.qobuz;

import android.annotation.SuppressLint;

import com.galsaza.action.qobuz.manager.QobuzManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class QobuzUrls {
    /**
     * Sent as app_id only on the branch where usesNewUserInfo() is false.
     */
    public static String appId = "YOUR_QOBUZ_APP_ID";
    /**
     * Overwritten by setAuthConfig and URL-encoded into the sign-in URL's redirect_url.
     */
    public static String redirectUrl = "https://redirect.example/alexa.php";
    /**
     * Empty until setAuthConfig runs, so an earlier getOAuthUrl call produces an empty ext_app_id
     * value.
     */
    public static String extAppId = "";

    /**
     * The parameters are (limit, offset) but both URLs list offset first; artistId is inserted
     * unencoded. The suppressed lint check concerns String.format with %d, which formats numbers
     * using the default locale.
     */
    @SuppressLint("DefaultLocale")
    public static String getSimilarArtistsUrl(int limit, int offset, String artistId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/artist/getSimilarArtists?app_id=%s&offset=%d&limit=%d&artist_id=%s&user_auth_token=%s", appId, offset, limit, artistId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/artist/getSimilarArtists?offset="+offset+"&limit="+limit+"&artist_id="+artistId;
        }
        return url;
    }

    /**
     * Example: limit 20, offset 40 give ...type=most-streamed&offset=40&limit=20&genre_ids=
     * followed by the session's genre ids, appended without encoding.
     */
    @SuppressLint("DefaultLocale")
    public static String getMostStreamedAlbumsUrl(int limit, int offset) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/getFeatured?type=most-streamed&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s", appId, offset, limit, QobuzSessionManager.getInstance().getGenreIds(), getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=most-streamed&offset="+offset+"&limit="+limit+"&genre_ids="+QobuzSessionManager.getInstance().getGenreIds();
        }
        return url;
    }

    /**
     * The new branch sends only the playlist id; the old one adds app_id and user_auth_token
     * around it.
     */
    @SuppressLint("DefaultLocale")
    public static String subscribePlaylistUrl(String playlistId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url =  String.format("https://www.qobuz.com/api.json/0.2/playlist/subscribe?app_id=%s&playlist_id=%s&user_auth_token=%s", appId, playlistId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/subscribe?playlist_id="+playlistId;
        }

        return url;
    }

    /**
     * Reads the token from the account at each call rather than caching it, and only the
     * old-branch builders call it.
     */
    private static String getUserToken() {
        return QobuzAlbumLoader.getAccount().getToken();
    }

    /**
     * Encodes as UTF-8 form data, so "My List" becomes "My+List"; if the charset is rejected the
     * raw value is returned instead.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @SuppressLint("DefaultLocale")
    public static String unsubscribePlaylistUrl(String playlistId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/playlist/unsubscribe?app_id=%s&playlist_id=%s&user_auth_token=%s", appId, playlistId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/unsubscribe?playlist_id="+playlistId;
        }

        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String updatePlaylistUrl(String playlistId, String name, int isPublic, int isCollaborative) {

        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            // name is URL-encoded here, as the create builders encode it on this
            // branch.
            url = String.format("https://www.qobuz.com/api.json/0.2/playlist/update?app_id=%s&playlist_id=%s&name=%s&is_public=%d&is_collaborative=%d&user_auth_token=%s", appId, playlistId, encodeParam(name), isPublic, isCollaborative, getUserToken());
        } else {
            // isPublic and isCollaborative go out as plain integers, for example 1 and 0 give
            // is_public=1&is_collaborative=0.
            url = "https://www.qobuz.com/api.json/0.2/playlist/update?playlist_id="+playlistId+"&name="+encodeParam(name)+"&is_public="+isPublic+"&is_collaborative="+isCollaborative;
        }

        return url;
    }

    /**
     * The parameter order here is (type, offset, limit), unlike the featured builders' (limit,
     * offset); type is inserted unencoded.
     */
    @SuppressLint("DefaultLocale")
    public static String getUserFavoritesUrl(String type, int offset, int limit) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/favorite/getUserFavorites?app_id=%s&offset=%d&limit=%d&type=%s&user_auth_token=%s", appId, offset, limit, type, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/favorite/getUserFavorites?offset="+offset+"&limit="+limit+"&type="+type;
        }
        return url;
    }

    /**
     * Offset 0 and limit 500 are fixed, so a single page of at most 500 playlists is requested.
     */
    @SuppressLint("DefaultLocale")
    public static String getUserPlaylistsUrl() {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url =  String.format("https://www.qobuz.com/api.json/0.2/playlist/getUserPlaylists?app_id=%s&offset=0&limit=500&user_auth_token=%s", appId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/getUserPlaylists?offset=0&limit=500";
        }

        return url;
    }

    /**
     * Overwrites both shared fields; only sign-in URLs built after this call see the new values.
     */
    public static void setAuthConfig(String _extAppId, String _redirectUrl){
        extAppId = _extAppId;
        redirectUrl = _redirectUrl;
    }

    /**
     * trackIds is a caller-built list string inserted unencoded into track_ids.
     */
    @SuppressLint("DefaultLocale")
    public static String addTracksToPlaylistUrl(String playlistId, String trackIds) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/playlist/addTracks?app_id=%s&playlist_id=%s&track_ids=%s&user_auth_token=%s", appId, playlistId, trackIds, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/addTracks?playlist_id="+playlistId+"&track_ids="+trackIds;
        }

        return url;
    }

    /**
     * Offset 0 and limit 500 are fixed; on the old branch album_id comes before app_id in the
     * query.
     */
    @SuppressLint("DefaultLocale")
    public static String getAlbumUrl(String albumId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/get?album_id=%s&app_id=%s&offset=0&limit=500&user_auth_token=%s", albumId, appId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/get?album_id="+albumId+"&offset=0&limit=500";
        }
        return url;
    }

    /**
     * No paging or genre filter is applied to the genre list.
     */
    public static String getGenreListUrl() {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/genre/list?app_id=%s&user_auth_token=%s", appId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/genre/list";
        }
        return url;
    }

    /**
     * 创建收藏接口
     * @param itemType 收藏内容类型：album（专辑） artist（艺术家） label（厂牌）track（单曲）
     * @param itemId 对应项目的ID
     */
    @SuppressLint("DefaultLocale")
    public static String createFavoriteUrl(String itemType, String itemId) {
        // itemType becomes the query parameter name itself, so itemType "album" and itemId "42"
        // give ...favorite/create?album=42 on the new branch.
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/favorite/create?app_id=%s&%s=%s&user_auth_token=%s", appId, itemType, itemId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/favorite/create?"+itemType+"="+itemId;
        }
        return url;
    }

    /**
     * The three create builders share this shape and differ only in whether album_id, track_ids or
     * neither is appended after the encoded name and description.
     */
    @SuppressLint("DefaultLocale")
    public static String createPlaylistWithAlbumUrl(String name, String description, int isPublic, int isCollaborative, String albumId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            try {
                // Name and description are URL-encoded. If UTF-8 encoding is unsupported, the result
                // is an empty string rather than a partial URL.
                url = String.format("https://www.qobuz.com/api.json/0.2/playlist/create?app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&album_id=%s&user_auth_token=%s", appId, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(description, "UTF-8"), isPublic, isCollaborative, albumId, getUserToken());
            } catch (UnsupportedEncodingException e) {
                url = "";
            }
        } else {
            // On this branch name and description are URL-encoded before concatenation.
            url = "https://www.qobuz.com/api.json/0.2/playlist/create?name="+encodeParam(name)+"&description="+encodeParam(description)+"&is_public="+isPublic+"&is_collaborative="+isCollaborative+"&album_id="+albumId;
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String createPlaylistWithTracksUrl(String name, String description, int isPublic, int isCollaborative, String trackIds) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            try {
                // trackIds is inserted unencoded, as in addTracksToPlaylistUrl.
                url = String.format("https://www.qobuz.com/api.json/0.2/playlist/create?app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&&track_ids=%s&user_auth_token=%s", appId, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(description, "UTF-8"), isPublic, isCollaborative, trackIds, getUserToken());
            } catch (UnsupportedEncodingException e) {
                url = "";
            }
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/create?name="+encodeParam(name)+"&description="+encodeParam(description)+"&is_public="+isPublic+"&is_collaborative="+isCollaborative+"&track_ids="+trackIds;
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String createPlaylistUrl(String name, String description, int isPublic, int isCollaborative) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            try {
                // Only name and description are encoded; the integer flags and the token go in as
                // they are.
                url = String.format("https://www.qobuz.com/api.json/0.2/playlist/create?app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&user_auth_token=%s", appId, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(description, "UTF-8"), isPublic, isCollaborative, getUserToken());
            } catch (UnsupportedEncodingException e) {
                url = "";
            }
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/create?name="+encodeParam(name)+"&description="+encodeParam(description)+"&is_public="+isPublic+"&is_collaborative="+isCollaborative;
        }
        return url;
    }

    /**
     * 删除收藏接口
     * @param itemType 收藏内容类型：album（专辑） artist（艺术家） label（厂牌）track（单曲）
     * @param itemId 对应项目ID
     */
    @SuppressLint("DefaultLocale")
    public static String deleteFavoriteUrl(String itemType, String itemId) {
        // Uses the same itemType-as-parameter-name scheme as createFavoriteUrl, with the delete
        // endpoint.
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/favorite/delete?app_id=%s&%s=%s&user_auth_token=%s", appId, itemType, itemId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/favorite/delete?"+itemType+"="+itemId;
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String deletePlaylistUrl(String playlistId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url =  String.format("https://www.qobuz.com/api.json/0.2/playlist/delete?app_id=%s&playlist_id=%s&user_auth_token=%s", appId, playlistId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/delete?playlist_id="+playlistId;
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String deletePlaylistTracksUrl(String playlistId, String playlistTrackIds) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            // Both ids are inserted unencoded into the query.
            url = String.format("https://www.qobuz.com/api.json/0.2/playlist/deleteTracks?app_id=%s&playlist_id=%s&playlist_track_ids=%s&user_auth_token=%s", appId, playlistId, playlistTrackIds, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/deleteTracks?playlist_id="+playlistId+"&playlist_track_ids="+playlistTrackIds;
        }

        return url;
    }

    /**
     * Filters by the session's genre ids; getBestSellersByGenreUrl builds the same request for one
     * given genre.
     */
    @SuppressLint("DefaultLocale")
    public static String getBestSellersUrl(int limit, int offset) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/getFeatured?type=best-sellers&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s", appId, offset, limit, QobuzSessionManager.getInstance().getGenreIds(), getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=best-sellers&offset="+offset+"&limit="+limit+"&genre_ids="+QobuzSessionManager.getInstance().getGenreIds();
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String getFavoriteStatusUrl(String type, String itemId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            // The old branch puts item_id before type, the new one type before item_id; both
            // values are unencoded.
            url = String.format("https://www.qobuz.com/api.json/0.2/favorite/status?app_id=%s&item_id=%s&type=%s&user_auth_token=%s", appId, itemId, type, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/favorite/status?type="+type+"&item_id="+itemId;
        }

        return url;
    }

    /**
     * Reads extAppId and redirectUrl as they are at call time; only the redirect is encoded, so
     * characters such as ':' and '/' in it become %3A and %2F.
     */
    public static String getOAuthUrl() {
        StringBuilder sb = new StringBuilder();
        // Stays null only if encoding throws, in which case the method has already returned the
        // empty string.
        String urlStr = null;

        try {
            urlStr = sb.append("https://www.qobuz.com/").append("signin/oauth?ext_app_id=")
                    .append(extAppId)
                    .append("&redirect_url=")
                    .append(URLEncoder.encode(redirectUrl, "UTF-8")).toString();
        } catch (UnsupportedEncodingException e) {
            // When encoding fails, an empty string is returned instead of a partly built URL.
            e.printStackTrace();
            return "";
        }


        return urlStr;
    }

    /**
     * Same shape as the other album getFeatured builders, with type=new-releases.
     */
    @SuppressLint("DefaultLocale")
    public static String getNewReleasesUrl(int limit, int offset) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/getFeatured?type=new-releases&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s", appId, offset, limit, QobuzSessionManager.getInstance().getGenreIds(), getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=new-releases&offset="+offset+"&limit="+limit+"&genre_ids="+QobuzSessionManager.getInstance().getGenreIds();
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String getPlaylistUrl(int offset, int limit, String playlistId, String extra) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/playlist/get?app_id=%s&playlist_id=%s&extra=%s&offset=%d&limit=%d&user_auth_token=%s", appId, playlistId, extra, offset, limit, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/get?playlist_id="+playlistId+"&extra="+extra+"&offset="+offset+"&limit="+limit;
        }
        return url;
    }

    /**
     * Editor-picked playlists use playlist/getFeatured, whereas getEditorPicksAlbumsUrl uses
     * album/getFeatured with the same type.
     */
    @SuppressLint("DefaultLocale")
    public static String getEditorPlaylistsUrl(int limit, int offset) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/playlist/getFeatured?type=editor-picks&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s", appId, offset, limit, QobuzSessionManager.getInstance().getGenreIds(), getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/playlist/getFeatured?type=editor-picks&offset="+offset+"&limit="+limit+"&genre_ids="+QobuzSessionManager.getInstance().getGenreIds();
        }
        return url;
    }

    /**
     * No paging parameters are sent for purchases.
     */
    @SuppressLint("DefaultLocale")
    public static String getPurchasesUrl() {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/purchase/getUserPurchases?app_id=%s&user_auth_token=%s", appId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/purchase/getUserPurchases";
        }

        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String searchAlbumsUrl(int limit, int offset, String query) {
        // The query starts as the raw text, so if encoding throws the unencoded query is used; for
        // example "daft punk" normally becomes "daft+punk".
        String encodeQuery = query;
        try {
            encodeQuery = URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/search?app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s", appId, encodeQuery, limit, offset, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/search?offset="+offset+"&limit="+limit+"&query="+encodeQuery;
        }

        return url;

    }

    @SuppressLint("DefaultLocale")
    public static String searchArtistsUrl(int limit, int offset, String query) {
        String encodeQuery = query;
        try {
            encodeQuery = URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/artist/search?app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s", appId, encodeQuery, limit, offset, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/artist/search?offset="+offset+"&limit="+limit+"&query="+encodeQuery;
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String searchPlaylistsUrl(int limit, int offset, String query) {
        String encodeQuery = query;
        try {
            encodeQuery = URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/catalog/search?app_id=%s&type=playlists&query=%s&limit=%d&offset=%d&user_auth_token=%s", appId, encodeQuery, limit, offset, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/catalog/search?offset="+offset+"&type=playlists&limit="+limit+"&query="+encodeQuery;
        }

        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String searchTracksUrl(int limit, int offset, String query) {
        String encodeQuery = query;
        try {
            encodeQuery = URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url =  String.format("https://www.qobuz.com/api.json/0.2/track/search?app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s", appId, encodeQuery, limit, offset, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/track/search?offset="+offset+"&limit="+limit+"&query="+encodeQuery;
        }

        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String searchCatalogUrl(int limit, int offset, String query) {
        String encodeQuery = query;
        try {
            encodeQuery = URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/catalog/search?limit=%d&offset=%d&query=%s&app_id=%s&user_auth_token=%s", limit, offset, encodeQuery, appId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/catalog/search?offset="+offset+"&limit="+limit+"&query="+encodeQuery;
        }

        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String getArtistUrl(int offset, int limit, String artistId, String extra) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/artist/get?app_id=%s&artist_id=%s&extra=%s&offset=%d&limit=%d&user_auth_token=%s", appId, artistId, extra, offset, limit, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/artist/get?artist_id="+artistId+"&extra="+extra+"&offset="+offset+"&limit="+limit;
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String getPressAwardsUrl(int limit, int offset) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/getFeatured?type=press-awards&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s", appId, offset, limit, QobuzSessionManager.getInstance().getGenreIds(), getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=press-awards&offset="+offset+"&limit="+limit+"&genre_ids="+QobuzSessionManager.getInstance().getGenreIds();
        }

        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String getEditorPicksAlbumsUrl(int limit, int offset) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/getFeatured?type=editor-picks&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s", appId, offset, limit, QobuzSessionManager.getInstance().getGenreIds(), getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=editor-picks&offset="+offset+"&limit="+limit+"&genre_ids="+QobuzSessionManager.getInstance().getGenreIds();
        }

        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String getBestSellersByGenreUrl(int limit, int offset, int genreId) {
        String url;
        if(!QobuzManager.usesNewUserInfo()) {
            url = String.format("https://www.qobuz.com/api.json/0.2/album/getFeatured?genre_ids=%d&offset=%d&limit=%d&type=best-sellers&app_id=%s&user_auth_token=%s", genreId, offset, limit, appId, getUserToken());
        } else {
            url = "https://www.qobuz.com/api.json/0.2/album/getFeatured?genre_ids="+genreId+"&offset="+offset+"&limit="+limit+"&type=best-sellers";
        }

        return url;
    }
}
