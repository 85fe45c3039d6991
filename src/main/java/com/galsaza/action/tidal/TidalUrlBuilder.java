/*
 * Builds TIDAL API request URLs with String.format by filling ids, paging values and the shared
 * countryCode into fixed templates. Values are inserted as given, and int offsets and limits
 * appear as their decimal text. Catalogue, search and browse URLs carry a fixed token query value.
 * The user and favorites URLs place session and user values in the path and query instead, in the
 * order their parameters are declared.
 */
package com.galsaza.action.tidal;

public class TidalUrlBuilder
{
    /**
     * Starts as "US" and is overwritten by TidalActionManager whenever a login or user-info reply
     * carries a country code.
     */
    public static String countryCode = "US";

    /**
     * For artistId "123" with the default country, the path is artists/123, followed by the token
     * and countryCode=US.
     */
    public static final String artistUrl(String artistId)
    {
        String url = String.format("https://api.tidalhifi.com/v1/artists/%s?token=%s&countryCode=%s", new Object[]
        { artistId, "YOUR_TIDAL_TOKEN", countryCode });
        return url;
    }

    /**
     * limit is a String, so a null limit appears as the text "null", while offset 0 appears as
     * "0".
     */
    public static String albumTracksUrl(String albumId, int offset, String limit)
    {
        return String.format("https://api.tidalhifi.com/v1/albums/%s/tracks?token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { albumId, "YOUR_TIDAL_TOKEN", offset + "", limit + "", countryCode });
    }

    /**
     * type and id become the first two path segments, before the toptracks segment.
     */
    public static String topTracksUrl(String type, String id, int offset, int limit)
    {
        return String.format("https://api.tidalhifi.com/v1/%s/%s/toptracks?token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { type, id, "YOUR_TIDAL_TOKEN", offset + "", limit + "", countryCode });
    }

    /**
     * Unlike the others, this uses a different host over plain http on port 80, with no token or
     * country code.
     */
    public static String wimpUserPlaylistsUrl(String sessionId)
    {
        String url = String.format("http://api.wimpmusic.com:80/v1/users/%s/playlists", new Object[] { sessionId });
        return url;
    }

    /**
     * trackId is formatted as decimal text, and the session id goes in the query rather than the
     * path.
     */
    public static String playlistTrackUrl(String playlistId, int trackId, String sessionId)
    {
        return String.format("https://api.tidalhifi.com/v1/playlists/%s/tracks/%s?token=%s&sessionId=%s", new Object[]
        { playlistId, trackId + "", "YOUR_TIDAL_TOKEN", sessionId });
    }

    /**
     * Only the playlist id is inserted, with no token, paging or country code.
     */
    public static String playlistTracksUrl(String playlistId)
    {
        return String.format("https://api.tidalhifi.com/v1/playlists/%s/tracks", new Object[]
        { playlistId });
    }

    /**
     * filter becomes a third path segment here, whereas albumsUrl sends it as the filter query
     * value.
     */
    public static String itemsUrl(String type, String id, String filter, int offset, int limit)
    {
        return String.format("https://api.tidalhifi.com/v1/%s/%s/%s?token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { type, id, filter,"YOUR_TIDAL_TOKEN", offset + "", limit + "", countryCode });
    }

    /**
     * The ordering is fixed to INDEX ascending, and tracksUrl builds the same URL without it.
     */
    public static String orderedTracksUrl(String type, String id, int offset, String limit)
    {
        return String.format("https://api.tidalhifi.com/v1/%s/%s/tracks?order=INDEX&orderDirection=ASC&token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { type, id,"YOUR_TIDAL_TOKEN", offset + "", limit, countryCode });
    }

    public static String tracksUrl(String type, String id, int offset, String limit)
    {
        return String.format("https://api.tidalhifi.com/v1/%s/%s/tracks?token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { type, id,"YOUR_TIDAL_TOKEN", offset + "", limit, countryCode });
    }

    public static String albumsUrl(String type, String id, String filter, int offset, int limit)
    {
        return String.format("https://api.tidalhifi.com/v1/%s/%s/albums?filter=%s&token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { type, id, filter,"YOUR_TIDAL_TOKEN", offset + "", limit + "", countryCode });
    }

    /**
     * The first argument fills the users path segment and the third fills the sessionId query
     * value.
     */
    public static String favoritesUrl(String sessionId, String type, String userId)
    {
        return String.format("https://api.tidalhifi.com/v1/users/%s/favorites/%s?sessionId=%s&countryCode=%s", new Object[]
        { sessionId, type, userId, countryCode });
    }

    public static String favoritesPageUrl(String sessionId, String type, String userId, int offset, int limit)
    {
        return String.format("https://api.tidalhifi.com/v1/users/%s/favorites/%s?sessionId=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { sessionId, type, userId, offset + "", limit + "", countryCode });
    }

    /**
     * Only countryCode follows the query mark, so the URL has no token and no session query value.
     */
    public static String userFavoriteTracksUrl(String sessionId)
    {
        return String.format("https://api.tidalhifi.com/v1/users/%s/favorites/tracks?&countryCode=%s", new Object[]
        { sessionId, countryCode });
    }

    /**
     * The paging is fixed at offset 0 and limit 9999, so a single request covers up to 9999
     * playlists.
     */
    public static String userPlaylistsUrl(String sessionId, String userId)
    {
        return String.format("https://api.tidalhifi.com/v1/users/%s/playlists?sessionId=%s&countryCode=%s&offset=0&limit=9999", new Object[]
        { sessionId, userId, countryCode });
    }

    /**
     * sessionId fills the users path segment, while sId fills the sessionId query value.
     */
    public static String favoriteItemUrl(String sessionId, String type, String id, String sId)
    {
        return String.format("https://api.tidalhifi.com/v1/users/%s/favorites/%s/%s?sessionId=%s&countryCode=%s", new Object[]
        { sessionId, type, id, sId, countryCode });
    }

    /**
     * offset and limit are boxed Integers that %s prints as plain decimals. This and the next
     * three search builders differ only in the search path segment.
     */
    public static final String searchAlbumsUrl(String query, int offset, int limit)
    {
        String q = String.format("https://api.tidalhifi.com/v1/search/albums?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { query, "YOUR_TIDAL_TOKEN", offset, limit, countryCode });
        return q;
    }

    public static final String searchArtistsUrl(String query, int offset, int limit)
    {
        String q = String.format("https://api.tidalhifi.com/v1/search/artists?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { query, "YOUR_TIDAL_TOKEN", offset, limit, countryCode });
        return q;
    }

    public static final String searchPlaylistsUrl(String query, int offset, int limit)
    {
        String q = String.format("https://api.tidalhifi.com/v1/search/playlists?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { query, "YOUR_TIDAL_TOKEN", offset, limit, countryCode });
        return q;
    }

    public static final String searchTracksUrl(String query, int offset, int limit)
    {
        String q = String.format("https://api.tidalhifi.com/v1/search/tracks?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s", new Object[]
        { query, "YOUR_TIDAL_TOKEN", offset, limit, countryCode });
        return q;
    }

    /**
     * Returns an empty string for a null or blank type, even when cover is set.
     */
    public static final String imageUrl(String cover, String type)
    {
        if (cover != null)
        {
            // Dashes become path separators, so cover "ab-cd-ef" with type "320x320" gives a path
            // ending in "ab/cd/ef/320x320.jpg", and a null cover is formatted as "null".
            cover = cover.replaceAll("-", "/");
        }
        if (type == null || type.trim().length() == 0)
        {
            return "";
        }
        String coverUrl = String.format("http://resources.wimpmusic.com/images/%s/%s.jpg", new Object[]
        { cover, type });
        return coverUrl;
    }

    /**
     * This and the next four builders differ only in the path segment and carry just the token and
     * countryCode.
     */
    public static String discoveryUrl()
    {
        String url = String.format("https://api.tidalhifi.com/v1/discovery?token=%s&countryCode=%s", new Object[]
        { "YOUR_TIDAL_TOKEN", countryCode });
        return url;
    }

    public static String genresUrl()
    {
        String url = String.format("https://api.tidalhifi.com/v1/genres?token=%s&countryCode=%s", new Object[]
        { "YOUR_TIDAL_TOKEN", countryCode });
        return url;
    }

    public static String moodsUrl()
    {
        String url = String.format("https://api.tidalhifi.com/v1/moods?token=%s&countryCode=%s", new Object[]
        { "YOUR_TIDAL_TOKEN", countryCode });
        return url;
    }

    public static String risingUrl()
    {
        String url = String.format("https://api.tidalhifi.com/v1/rising?token=%s&countryCode=%s", new Object[]
        { "YOUR_TIDAL_TOKEN", countryCode });
        return url;
    }

    public static String featuredUrl()
    {
        String url = String.format("https://api.tidalhifi.com/v1/featured?token=%s&countryCode=%s", new Object[]
        { "YOUR_TIDAL_TOKEN", countryCode });
        return url;
    }

    /** Notes in the log which track of a category list starts playing (uuid or song id, media type). */
    public static void logTrackPlayback(String category, String uuid, int mediaType, String track)
    {
        // Writes one debug line under the tag "TidalUrlBuilder"; no URL is built and no state is
        // read or changed.
        android.util.Log.d("TidalUrlBuilder", "play category=" + category + " id=" + uuid + " mediaType=" + mediaType + " track=" + track);
    }
}
