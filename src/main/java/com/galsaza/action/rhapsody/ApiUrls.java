/*
 * Supplies endpoint URL templates for the music service REST API as plain strings with %s
 * placeholders that callers fill in positional order. Most getters append the shared static
 * queryString at the moment they are called, so a change to it shows up in every template built
 * afterwards. The getters for the signed-in user's own items return fixed strings that never
 * include it. Each getter names its own host, either rhapsody.com or napster.com, and changing one
 * does not change the others.
 */
package com.galsaza.action.rhapsody;

public class ApiUrls {
    public static boolean enabled = false;
    /**
     * Extra query parameters, read fresh on every call. It needs a leading '&' because it is
     * appended after a template's existing query: "&lang=en" gives ...?apikey=%s&lang=en, and
     * empty adds nothing. Its text lands inside the format template, so a '%' in it is read as a
     * specifier when the result is formatted.
     */
    public static String queryString = "";

    // the query string starts this URL, so its first '&' becomes '?'
    public static String getStationTracksUrl() {
        // The only placeholder is the station id, and there is no apikey parameter. replaceFirst
        // takes a regex, but '&' has no special meaning there, so "&a=1&b=2" becomes "?a=1&b=2"
        // and later ampersands stay. With an empty queryString the URL ends at /tracks.
        return "https://api.rhapsody.com/v1/stations/%s/tracks" + queryString.replaceFirst("&", "?");
    }

    public static String getPlaylistTracksRhapsodyUrl() {
        return "https://api.rhapsody.com/v1/playlists/%s/tracks?apikey=%s" + queryString;
    }

    public static final String getTagPlaylistsUrl() {
        return "https://api.napster.com/v1/tags/%s/playlists?apikey=%s&limit=%s" + queryString;
    }

    public static String getPostUrl() {
        return "https://api.napster.com/v1/posts/%s?apikey=%s" + queryString;
    }

    public static String getGenreStationsUrl() {
        return "https://api.napster.com/v1/genres/%s/stations?apikey=%s" + queryString;
    }

    public static String getSearchUrl() {
        // Four placeholders are filled in order: API key, result limit, search text and type.
        // queryString follows them, so its parameters come after type.
        return "https://api.napster.com/v1/search?apikey=%s&limit=%s&q=%s&type=%s" + queryString;
    }

    public static String getArtistSimilarUrl() {
        return "https://api.napster.com/v1/artists/%s/similar?apikey=%s" + queryString;
    }

    public static final String getAlbumPicksUrl() {
        // Paged templates like this one take the API key, the limit and the offset in that order;
        // for example, limit 20 with offset 40 starts at the forty-first item.
        return "https://api.napster.com/v1/albums/picks?apikey=%s&limit=%s&offset=%s" + queryString;
    }

    public static String getTrackUrl() {
        return "https://api.napster.com/v1/tracks/%s?apikey=%s" + queryString;
    }

    public static final String getTopAlbumsUrl() {
        return "https://api.napster.com/v1/albums/top?apikey=%s&limit=%s&offset=%s" + queryString;
    }

    public static String getGenreTopAlbumsUrl() {
        return "https://api.napster.com/v1/genres/%s/albums/top?apikey=%s&limit=%s" + queryString;
    }

    public static String getArtistTopAlbumsUrl() {
        return "https://api.napster.com/v1/artists/%s/albums/top?apikey=%s&limit=%s" + queryString;
    }

    public static final String getTopArtistsUrl() {
        return "https://api.rhapsody.com/v1/artists/top?apikey=%s&limit=%s&offset=%s" + queryString;
    }

    public static String getGenreTopArtistsUrl() {
        return "https://api.napster.com/v1/genres/%s/artists/top?apikey=%s&limit=%s" + queryString;
    }

    public static String getTopTracksUrl() {
        return "https://api.rhapsody.com/v1/tracks/top?apikey=%s&limit=%s&offset=%s" + queryString;
    }

    public static String getGenreTopTracksUrl() {
        return "https://api.rhapsody.com/v1/genres/%s/tracks/top?apikey=%s&limit=%s&offset=%s" + queryString;
    }

    public static final String getArtistTopTracksUrl() {
        return "https://api.rhapsody.com/v1/artists/%s/tracks/top?apikey=%s&limit=%s" + queryString;
    }

    public static String getAlbumTracksUrl() {
        return "https://api.rhapsody.com/v1/albums/%s/tracks?apikey=%s" + queryString;
    }

    public static String getAlbumUrl() {
        return "https://api.rhapsody.com/v1/albums/%s?apikey=%s" + queryString;
    }

    public static String getLibraryArtistAlbumsUrl() {
        // User-scoped paged templates like this carry no apikey parameter. They take the artist
        // id, then the limit and the offset. Their query already begins with limit, so a
        // queryString that starts with '&' still joins correctly.
        return "https://api.napster.com/v1/me/library/artists/%s/albums?limit=%s&offset=%s" + queryString;
    }

    public static String getPostsUrl() {
        return "https://api.rhapsody.com/v1/posts?apikey=%s&limit=%s&offset=%s" + queryString;
    }

    public static String getLibraryTracksPagedUrl() {
        return "https://api.rhapsody.com/v1/me/library/tracks?limit=%s&offset=%s" + queryString;
    }

    public static String getArtistUrl() {
        return "https://api.napster.com/v1/artists/%s?apikey=%s" + queryString;
    }

    public static String getArtistBioUrl() {
        return "https://api.napster.com/v1/artists/%s/bio?apikey=%s" + queryString;
    }

    public static final String getGenrePostsUrl() {
        return "https://api.napster.com/v1/genres/%s/posts?apikey=%s&limit=%s" + queryString;
    }

    public static String getFeaturedTagsUrl() {
        return "https://api.rhapsody.com/v1/tags/featured?apikey=%s" + queryString;
    }

    public static String getGenreUrl() {
        return "https://api.napster.com/v1/genres/%s?apikey=%s" + queryString;
    }

    public static String getFavoritesPagedUrl() {
        return "https://api.rhapsody.com/v1/me/favorites?limit=%s&offset=%s" + queryString;
    }

    public static String getGenreNewAlbumsUrl() {
        return "https://api.napster.com/v1/genres/%s/albums/new?apikey=%s&limit=%s" + queryString;
    }

    public static String getNewAlbumsUrl() {
        return "https://api.rhapsody.com/v1/albums/new?apikey=%s&limit=%s&offset=%s" + queryString;
    }


    /**
     * From here on the templates never append queryString, so changing it leaves these user-scoped
     * requests unaffected. Those ending in %s take a single item id.
     */
    public static String getLibraryAlbumUrl() { return "https://api.napster.com/v1/me/library/albums/%s"; }

    public static String getPlaylistUrl() { return "https://api.napster.com/v1/me/playlists/%s"; }

    public static String getStationUrl() { return "https://api.napster.com/v1/me/stations/%s"; }

    public static String getFavoriteUrl() { return "https://api.napster.com/v1/me/favorites/%s"; }

    public static String getLibraryTrackUrl() { return "https://api.napster.com/v1/me/library/tracks/%s"; }

    /**
     * This getter, getMyPlaylistTracksListUrl and getPlaylistTracksTemplateUrl return the same
     * text, as do several list getters below. Each is a separate literal, so editing one leaves
     * the others unchanged.
     */
    public static String getMyPlaylistTracksUrl() { return "https://api.napster.com/v1/me/playlists/%s/tracks"; }

    public static String getMyPlaylistTracksListUrl() { return "https://api.napster.com/v1/me/playlists/%s/tracks"; }

    public static String getLibraryAlbumsUrl() { return "https://api.napster.com/v1/me/library/albums"; }

    public static String getStationsUrl() { return "https://api.napster.com/v1/me/stations"; }

    public static String getMyFavoritesUrl() { return "https://api.napster.com/v1/me/favorites"; }

    public static String getLibraryTracksUrl() { return "https://api.napster.com/v1/me/library/tracks"; }

    public static String getPlaylistTracksTemplateUrl() { return "https://api.napster.com/v1/me/playlists/%s/tracks"; }

    public static String getLibraryAlbumsListUrl() { return "https://api.napster.com/v1/me/library/albums"; }

    public static String getLibraryArtistsUrl() { return "https://api.napster.com/v1/me/library/artists"; }

    public static String getPlaylistsUrl() { return "https://api.napster.com/v1/me/playlists"; }

    public static String getStationsListUrl() { return "https://api.napster.com/v1/me/stations"; }

    public static String getFavoriteItemUrl() { return "https://api.napster.com/v1/me/favorites/%s"; }

    public static String getPlaylistsListUrl() { return "https://api.napster.com/v1/me/playlists"; }

    /**
     * Unlike the other user-scoped getters in this block, this one and getListensUrl use the
     * rhapsody.com host.
     */
    public static String getLibraryAlbumTracksUrl() { return "https://api.rhapsody.com/v1/me/library/albums/%s/tracks"; }

    public static String getListensUrl() { return "https://api.rhapsody.com/v1/me/listens"; }

}
