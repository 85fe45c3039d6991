/*
 * Builds request URLs for the Tidal v1 REST API and its login page as plain strings. Most builders
 * add a countryCode taken from the current session user through appendCountryCode, then an offset
 * and an optional limit for paging. The user-scoped builders return an empty string and log the
 * user info when no session user exists. The sort-aware builders read the stored sort order from
 * SortOrderPrefs and turn it into order and orderDirection parameters. loginUrl also overwrites
 * the shared redirectUri field.
 */
package com.app.music.api;

import android.text.TextUtils;
import android.util.Log;

import com.player.service.TidalManager;
import com.k.w.tidal.TidalSessionManager;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TidalUrls {

    /**
     * Public and mutable: loginUrl replaces this value on every call, either with the URL it is
     * given or with this same default.
     */
    public static String redirectUri = "https://redirect.example/alexa.php";

    /**
     * Adds country, offset and limit to a ready-made URL and picks "&" or "?" depending on whether
     * a query already exists. For example, ".../v1/mixes/abc" with paging 0, limit 50 and no
     * session country becomes ".../v1/mixes/abc/daily/track?countryCode=US&offset=0&limit=50".
     */
    public static String addPaging(String urlStr, int paging, int limit) {

        if ( !TextUtils.isEmpty( urlStr ) ) {

            // Mix URLs are redirected to their daily track listing before any query is added.
            if ( urlStr.contains( "v1/mixes" ) ) {

                urlStr = urlStr + "/daily/track";
            }

            if ( urlStr.contains( "?" ) ) {

                urlStr = urlStr + appendCountryCode( "&" );
            }
            else {

                urlStr = urlStr + appendCountryCode( "?" );
            }
        }
        else {

            urlStr = urlStr + appendCountryCode( "?" );
        }

        // The offset can be joined with "&" unconditionally, because every branch above has
        // already started a query with countryCode.
        urlStr = urlStr + "&offset=" + paging;

        // A limit of zero or less is left out of the URL entirely.
        if ( limit > 0 ) {

            urlStr = urlStr + "&limit=" + limit;
        }

        return urlStr;
    }

    public static String playlistUrl(String playlistId) {

        return "https://api.tidal.com/v1/playlists/" + playlistId;
    }

    public static String playlistItemsUrl(String playlistId) {

        return "https://api.tidal.com/v1/playlists/" + playlistId + "/items";
    }

    public static String albumUrl(String albumId) {

        return "https://api.tidal.com/v1/albums/" + albumId + appendCountryCode( "?" );
    }

    public static String artistAlbumsUrl(String artistId, int page, int limit) {

        // The paging value is written straight into offset, so callers pass an item offset rather
        // than a page number.
        String url = "https://api.tidal.com/v1/artists/" + artistId + "/albums" + appendCountryCode( "?" ) + "&offset=" + page;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    /**
     * Lists the user's own and favourited playlists, sorted by the "tidal_my_music_playlist_order"
     * preference, which defaults to DATE in descending order.
     */
    public static String allPlaylistsUrl(int paging, int limit) {

        String order = SortOrderPrefs.readSortOrderName( "tidal_my_music_playlist_order" );
        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if ( userInfo != null && userInfo.getUser() != null ) {

            String userId = userInfo.getUser().getUserId();
            String urlString = "https://api.tidal.com/v1/users/" + userId + "/playlistsAndFavoritePlaylists";

            return addSortAndPaging( urlString, order, paging, limit );
        }

        LogUtils.logDebug( "LPMSTidal", "getAllPlaylistsUrl : " + GsonUtils.toJson2( userInfo ) );

        return "";
    }

    public static String artistBioUrl(String artistId) {

        return "https://api.tidal.com/v1/artists/" + artistId + "/bio" + appendCountryCode( "?" ) +  "&includeImageLinks=true";
    }

    public static String artistUrl(String artistId) {

        return "https://api.tidal.com/v1/artists/" + artistId + appendCountryCode( "?" );
    }

    public static String artistEpsAndSinglesUrl(String artistId, int page, int limit) {

        // The filter already opens the query with "?", so the country code is joined with "&".
        String url = "https://api.tidal.com/v1/artists/" + artistId + "/albums" + "?filter=EPSANDSINGLES" + appendCountryCode( "&") + "&offset=" + page;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    /**
     * The argument is the separator that precedes countryCode. With "?" and a user country of "DE"
     * this returns "?countryCode=DE". With no user, or an empty code, it returns
     * "?countryCode=US".
     */
    private static String appendCountryCode(String start) {

        String url = start;

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if ( userInfo != null &&
                userInfo.getUser() != null &&
                !TextUtils.isEmpty( userInfo.getUser().getCountryCode() ) ) {

            url = url + "countryCode=" + userInfo.getUser().getCountryCode();
        }
        else {

            url = url + "countryCode=US";
        }

        return url;
    }

    public static String createPlaylistUrl() {

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if ( userInfo != null && userInfo.getUser() != null )
        {
            return "https://api.tidal.com/v1/users/" + userInfo.getUser().getUserId() + "/playlists";
        }
        else
        {
            LogUtils.logDebug( "LPMSTidal", "getCreatePlaylistsUrl : " + GsonUtils.toJson2( userInfo ) );
            return "";
        }
    }

    /**
     * The type is lower-cased into the path, so "TRACKS" becomes ".../favorites/tracks/<itemId>".
     */
    public static String deleteFavoritesUrl(String type, String itemId) {

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if ( userInfo != null && userInfo.getUser() != null )
        {
            return "https://api.tidal.com/v1/users/" + userInfo.getUser().getUserId() + "/favorites/" + type.toLowerCase() + "/" + itemId;
        }
        else
        {
            LogUtils.logDebug( "LPMSTidal", "getDeleteFavoritesUrl : " + GsonUtils.toJson2( userInfo ) );
            return "";
        }
    }

    /**
     * Addresses one entry of a playlist by its position, with no country code or query string.
     */
    public static String playlistItemUrl(String playlistId, int trackIndex) {

        String url = "https://api.tidal.com/v1/playlists/" + playlistId + "/items/" + trackIndex;

        return url;
    }

    public static String favoriteIdsUrl() {

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if ( userInfo != null && userInfo.getUser() != null )
        {
            return "https://api.tidal.com/v1/users/" + userInfo.getUser().getUserId() + "/favorites/ids";
        }
        else
        {
            LogUtils.logDebug( "LPMSTidal", "getFavoriteIdsUrl : " + GsonUtils.toJson2( userInfo ) );
            return "";
        }
    }

    /**
     * Lower-cases the type into the path, for example "ALBUMS" becomes "albums", then adds the
     * country code.
     */
    public static String favoritesUrl(String type) {


        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if ( userInfo != null && userInfo.getUser() != null )
        {
            return "https://api.tidal.com/v1/users/" + userInfo.getUser().getUserId() + "/favorites/" + type.toLowerCase() + appendCountryCode( "?" );
        }
        else
        {
            LogUtils.logDebug( "LPMSTidal", "getFavoritesUrl : " + GsonUtils.toJson2( userInfo ) );
            return "";
        }
    }

    /**
     * Sends the user to the Tidal authorize page with a fixed state of "login_state". An empty url
     * argument restores the default redirect.
     */
    public static String loginUrl(String clientId, String url) {

        StringBuilder accessUrl = new StringBuilder();

        try {

            redirectUri = TextUtils.isEmpty( url ) ? "https://redirect.example/alexa.php" : url;

            accessUrl.append( "https://login.tidal.com/" );
            // The redirect URI is URL-decoded as UTF-8 and then inserted as a query value without
            // re-encoding.
            accessUrl.append( "authorize?lang=en&response_type=code&redirect_uri=" )
                    .append( URLDecoder.decode( redirectUri, "UTF-8" ) )
                    .append( "&client_id=" )
                    .append( clientId )
                    .append( "&state=login_state" )
                    .append( "&restrictSignup=true" );
        }
        catch (UnsupportedEncodingException e) {

            // On an encoding failure the builder is abandoned and an empty string is returned
            // instead of a partial URL.
            e.printStackTrace();

            return "";
        }

        Log.e( "LPMSTidal", "url = " + accessUrl.toString() );

        return accessUrl.toString();
    }

    /**
     * NAME, ARTIST, ALBUM and INDEX sort ascending, and any other order, including DATE and
     * RELEASE_DATE, sorts descending. Because the query is always opened with "?", urlStr must not
     * already contain one. For example, order "NAME", paging 20 and limit 10 with country US add
     * "?countryCode=US&order=NAME&orderDirection=ASC&offset=20&limit=10".
     */
    public static String addSortAndPaging(String urlStr, String order, int paging, int limit) {

        String directions = "DESC";

        if ( "NAME".equalsIgnoreCase( order ) ||
                "ARTIST".equalsIgnoreCase( order ) ||
                "ALBUM".equalsIgnoreCase( order ) ||
                "INDEX".equalsIgnoreCase( order ) ) {
            directions = "ASC";
        }

        urlStr = urlStr + appendCountryCode( "?" ) + "&order=" + order + "&orderDirection=" + directions  + "&offset=" + paging;
        if ( limit > 0 ) {
            urlStr += "&limit=" + limit;
        }

        return urlStr;
    }

    public static String premiumUrl() {

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if ( userInfo != null && userInfo.getUser() != null )
        {
            return "https://api.tidal.com/v1/users/" + userInfo.getUser().getUserId() + "/subscription";
        }
        else
        {
            LogUtils.logDebug( "LPMSTidal", "getPremiumUrl : " + GsonUtils.toJson2( userInfo ) );
            return "";
        }
    }

    /**
     * A null item gives an empty string. The item's track id is used as the path id for both
     * artist and track radio. Paging is fixed at offset 0 with limit 100.
     */
    public static String radioUrl(TidalPlayItem item) {

        String url = "";

        if ( item == null ) {

            return url;
        }

        String type = "";

        if ( item.isArtistRadio() ) {

            type = "artists";
        }
        else if ( item.isTrackRadio() ) {

            type = "tracks";
        }

        url = "https://api.tidal.com/v1/" + type + "/" + item.getTrackId() + "/radio" + appendCountryCode( "?" ) + "&offset=0&limit=100";

        return url;
    }

    /**
     * The query has already been started by "?query=", so the country code is added here with "&"
     * instead of through appendCountryCode. The type is upper-cased, so "tracks" is sent as
     * "TRACKS".
     */
    public static String searchUrl(String keywork, String type, int paging, int limit) {

        String url = "";

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        url = "https://api.tidal.com/v1/search/" + "?query=" + keywork;

        if ( userInfo != null &&
                userInfo.getUser() != null &&
                !TextUtils.isEmpty( userInfo.getUser().getCountryCode() ) ) {

            url = url + "&countryCode=" + userInfo.getUser().getCountryCode();
        }
        else {

            url = url + "&countryCode=US";
        }

        url = url + "&types=" + type.toUpperCase() + "&offset=" + paging;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    public static String similarAlbumsUrl(String albumId, int paging, int limit) {

        String url = "https://api.tidal.com/v1/albums/" + albumId + "/similar" + appendCountryCode( "?" ) + "&offset=" + paging;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    public static String relatedArtistsUrl(String artistId, int paging, int limit) {

        String url = "https://api.tidal.com/v1/artists/" + artistId + "/related" + appendCountryCode( "?" ) + "&offset=" + paging;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    public static String albumTracksUrl(String albumId, int paging, int limit) {

        String url = "https://api.tidal.com/v1/albums/" + albumId + "/tracks" + appendCountryCode( "?" ) + "&offset=" + paging;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    public static String mixItemsUrl(String mixId, int paging, int limit) {

        String url = "https://api.tidal.com/v1/mixes/" + mixId + "/items" + appendCountryCode( "?" ) + "&offset=" + paging;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    /**
     * Uses the same direction rule as addSortAndPaging, but reads "tidal_playlist_tracks_order".
     * With nothing stored, that order is INDEX, so tracks come back in ascending playlist order.
     */
    public static String playlistTracksUrl(String playListId, int paging, int limit) {

        String order = SortOrderPrefs.readSortOrderName( "tidal_playlist_tracks_order" );

        String directions = "DESC";

        if ( "NAME".equalsIgnoreCase( order ) ||
                "ARTIST".equalsIgnoreCase( order ) ||
                "ALBUM".equalsIgnoreCase( order ) ||
                "INDEX".equalsIgnoreCase( order ) ) {
            directions = "ASC";
        }

        String url = "https://api.tidal.com/v1/playlists/" + playListId + "/items" + appendCountryCode( "?" ) + "&order=" + order + "&orderDirection=" + directions + "&offset=" + paging;

        if ( limit > 0 ) {

            url = url + "&limit=" + limit;
        }

        return url;
    }

    /**
     * Returns a relative path with no host. The user id comes from the TidalManager account rather
     * than the session user info. An empty type drops the last segment, so "albums" gives
     * "users/<id>/favorites/albums" while "" gives "users/<id>/favorites".
     */
    public static String favoritesPathSegment(String type) {

        return "users/" + TidalManager.getInstance().getAccount().getUserId() + "/favorites" + ( TextUtils.isEmpty( type ) ? "" : "/" + type );
    }

    /**
     * Same as allPlaylistsUrl, but limited to playlists the user created.
     */
    public static String userPlaylistsUrl(int paging, int limit) {

        String order = SortOrderPrefs.readSortOrderName( "tidal_my_music_playlist_order" );

        TidalUserInfo userInfo = TidalSessionManager.getUserInfo();

        if (userInfo != null && userInfo.getUser() != null)
        {
            String userId = userInfo.getUser().getUserId();

            String urlString = "https://api.tidal.com/v1/users/" + userId + "/playlists";

            return addSortAndPaging( urlString, order, paging, limit );
        }
        else
        {
            LogUtils.logDebug( "LPMSTidal", "getUserPlaylistsUrl : " + GsonUtils.toJson2( userInfo ) );
            return "";
        }
    }
}
