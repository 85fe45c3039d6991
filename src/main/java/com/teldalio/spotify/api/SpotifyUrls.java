/*
 * Builds request URLs for the Spotify Web API and the accounts authorize page by plain string
 * concatenation from a fixed base, the caller's arguments and values read from SpotifyManager and
 * SpotifyAuth such as user id, country, client id and redirect URI. The item-based builders branch
 * on SpotifyPlayItem.getItemType, which the code's own comments map as 1 playlist, 2 album, 3
 * artist, 5 track and 6 show or episode. Only the search keyword and the scope string are
 * URL-encoded; ids and uris are appended as given. authorizeUrl also overwrites the public static
 * defaultUrl with the redirect URI it used.
 */
package com.teldalio.spotify.api;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmsspotify.bean.AddToPlaylistTracksBean;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;
import com.spotify.sdk.auth.SpotifyAuth;
import com.spotify.sdk.SpotifyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * desc  : spotify url 工具类
 */
public class SpotifyUrls {
    /**
     * Every Web API builder here starts from this base, which ends in a slash so paths are
     * appended without one.
     */
    final static String SPOTIFY_URL = "https://api.spotify.com/v1/";
    /**
     * Public and mutable: each authorizeUrl call overwrites it with the redirect URI it resolved.
     */
    public static String defaultUrl = "https://a000.vendor.example/alexa.php";

    public static String searchUrl(String keyWord, String searchType, int offset, int limit) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice; if it were, the raw keyword would be used.
            keyWord = URLEncoder.encode(keyWord, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: searchUrl("a b", "track", 0, 20) gives
        // ".../v1/search?limit=20&offset=0&q=a+b&type=track", since URLEncoder turns a space into
        // '+'.
        String url = SPOTIFY_URL + "search?limit=" + limit + "&offset=" + offset + "&q=" + keyWord + "&type=" + searchType;
        return url;
    }

    public static String userPlaylistsUrl() {
        // SpotifyManager.getAccount() is dereferenced without a null check, so an account must be
        // set before calling.
        return SPOTIFY_URL + "users/" + SpotifyManager.getAccount().getUserId() + "/playlists";
    }

    public static String playlistTracksUrl(String playlistId) {
        return SPOTIFY_URL + "playlists/" + playlistId + "/tracks";
    }


    public static String savedTracksUrl(int offset, int limit) {
        // Example: offset 40 and limit 20 give ".../v1/me/tracks?limit=20&offset=40".
        return SPOTIFY_URL + "me/tracks" + "?limit=" + limit + "&offset=" + offset;
    }

    public static String relatedArtistsUrl(String id) {
        return SPOTIFY_URL + "artists/" + id + "/related-artists";
    }

    /**
     * include_groups is appended only when non-empty; e.g. ("id", 0, 10, "album") gives
     * ".../artists/id/albums?offset=0&limit=10&include_groups=album", while an empty or null value
     * stops after limit.
     */
    public static String albumsUrl(String artistId, int offset, int limit, String includeGroups) {
        StringBuilder builder = new StringBuilder();
        builder.append(SPOTIFY_URL);
        builder.append("artists/");
        builder.append(artistId);
        builder.append("/albums?");
        builder.append("offset=");
        builder.append(offset);
        builder.append("&limit=");
        builder.append(limit);
        if (!TextUtils.isEmpty(includeGroups)) {
            builder.append("&include_groups=");
            builder.append(includeGroups);
        }

        return builder.toString();
    }

    /**
     * getScopeString repeats these in the same order as one space-separated string, and
     * authorizeUrl sends that string, not this array, so a scope change belongs in both.
     */
    public static String[] getScopes() {
        return new String[]{
                "ugc-image-upload",

                "user-read-recently-played",
                "user-top-read",
                "user-read-playback-position",
                "user-read-playback-state",
                "user-modify-playback-state",
                "user-read-currently-playing",

                "app-remote-control",
                "streaming",

                "playlist-modify-public",
                "playlist-modify-private",
                "playlist-read-private",
                "playlist-read-collaborative",

                "user-follow-modify",
                "user-follow-read",

                "user-library-modify",
                "user-library-read",

                "user-read-email",
                "user-read-private",
        };
    }

    public static String getScopeString() {

        // Space-separated, the form the authorize scope parameter takes; authorizeUrl URL-encodes
        // it, turning each space into '+'.
        return "ugc-image-upload" + " " +
                "user-read-recently-played" + " " +
                "user-top-read" + " " +
                "user-read-playback-position" + " " +
                "user-read-playback-state" + " " +
                "user-modify-playback-state" + " " +
                "user-read-currently-playing" + " " +
                "app-remote-control" + " " +
                "streaming" + " " +
                "playlist-modify-public" + " " +
                "playlist-modify-private" + " " +
                "playlist-read-private" + " " +
                "playlist-read-collaborative" + " " +
                "user-follow-modify" + " " +
                "user-follow-read" + " " +
                "user-library-modify" + " " +
                "user-library-read" + " " +
                "user-read-email" + " " +
                "user-read-private";
    }

    public static String authorizeUrl() {

        StringBuilder builder = new StringBuilder();
        String redirectUri = SpotifyAuth.getRedirectUri();
        // Without a redirect URI from SpotifyAuth, this falls back to the same address defaultUrl
        // starts with.
        if (TextUtils.isEmpty(redirectUri)) {
            redirectUri = "https://a000.vendor.example/alexa.php";
        }
        // Side effect other callers can observe: defaultUrl now holds the redirect URI of the last
        // authorize URL built.
        defaultUrl = redirectUri;
        try {
            builder.append("https://accounts.spotify.com/");
            builder.append("authorize");
            builder.append("?");
            builder.append("&client_id=");
            builder.append(SpotifyAuth.getClientId());
            builder.append("&response_type=");
            builder.append("code");
            builder.append("&redirect_uri=");
            // Any percent-escapes in the redirect URI are decoded before it is inserted, so it
            // appears in readable form.
            builder.append(URLDecoder.decode(redirectUri, "UTF-8"));
            builder.append("&scope=");
            builder.append(URLEncoder.encode(SpotifyUrls.getScopeString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An empty string is returned rather than a partially built URL.
            return "";
        }
        String url = builder.toString();
        Log.e("LPMSSpotify", "url = " + url);
        return url;
    }

    public static String limitedUrl(String url) {
        // The fragment must already end in '?' or '&', because "limit=50" is appended directly;
        // e.g. "browse/new-releases?" gives ".../v1/browse/new-releases?limit=50&country=" plus
        // the country.
        url = SPOTIFY_URL + url + "limit=50&country=" + SpotifyManager.getCountry();
        return url;
    }

    public static String itemUrl(SpotifyPlayItem item) {
        StringBuilder builder = new StringBuilder();
        builder.append(SPOTIFY_URL);
        // A null item, or a type other than 1, 2, 3, 5 or 6, yields just the base URL.
        if (null != item) {
            if (1 == item.getItemType()) {
                //Playlist
                builder.append("playlists/");
                builder.append(item.getTrackId());
            } else if (3 == item.getItemType()) {
                //Artist
                builder.append("artists/");
                builder.append(item.getTrackId());
            } else if (2 == item.getItemType()) {
                //Album
                builder.append("albums/");
                builder.append(item.getTrackId());
            } else if (5 == item.getItemType()) {
                //Track
                builder.append("tracks/");
                builder.append(item.getTrackId());
            } else if (6 == item.getItemType()) {
                //Show and Episode
                if (item.isPodcastEpisode()) {
                    //Episode
                    builder.append("episodes/");
                    builder.append(item.getTrackId());
                } else {
                    //Show
                    builder.append("shows/");
                    builder.append(item.getTrackId());
                }
            }
        }
        String url = builder.toString();
        return url;
    }

    public static String itemTracksUrl(String type, String id, int offset, int limit) {
        // type is used as the path segment itself; artists get top tracks with only a market, so
        // offset and limit are ignored, shows list episodes, and any other type such as "albums"
        // gets "/tracks?limit=...&offset=...&market=...".
        if ("artists".equalsIgnoreCase(type)) {
            return SPOTIFY_URL + type + "/" + id + "/top-tracks?market=" + SpotifyManager.getCountry();
        } else if ("shows".equalsIgnoreCase(type)) {
            return SPOTIFY_URL + type + "/" + id + "/episodes?limit=" + limit + "&offset=" + offset + "&market=" + SpotifyManager.getCountry();
        } else {
            return SPOTIFY_URL + type + "/" + id + "/tracks?limit=" + limit + "&offset=" + offset + "&market=" + SpotifyManager.getCountry();
        }
    }

    public static String followUrl(SpotifyPlayItem item) {
        StringBuilder builder = new StringBuilder();
        builder.append(SPOTIFY_URL);
        if (null != item) {
            // Playlists use their own followers path; every other type goes under "me/" with the
            // id as the ids query value, and artists also carry type=artist.
            if (1 == item.getItemType()) {
                //Playlist
                builder.append("playlists/");
                builder.append(item.getTrackId());
                builder.append("/followers");
            } else if (3 == item.getItemType()) {
                //Artist
                builder.append("me/following?type=artist&ids=");
                builder.append(item.getTrackId());
            } else if (2 == item.getItemType()) {
                //Album
                builder.append("me/albums?ids=");
                builder.append(item.getTrackId());
            } else if (5 == item.getItemType()) {
                //Track
                builder.append("me/tracks?ids=");
                builder.append(item.getTrackId());
            } else if (6 == item.getItemType()) {
                //Show and Episode
                if (item.isPodcastEpisode()) {
                    //Episode
                    builder.append("me/episodes?ids=");
                    builder.append(item.getTrackId());
                } else {
                    //Show
                    builder.append("me/shows?ids=");
                    builder.append(item.getTrackId());
                }
            }
        }
        String url = builder.toString();
        return url;
    }

    public static String containsUrl(SpotifyPlayItem item) {
        StringBuilder builder = new StringBuilder();
        builder.append(SPOTIFY_URL);
        if (null != item) {
            // For playlists this asks whether the current user's id is among the playlist
            // followers, so it also needs an account set; other types check the item id under
            // "me/.../contains".
            if (1 == item.getItemType()) {
                //Playlist
                builder.append("playlists/");
                builder.append(item.getTrackId());
                builder.append("/followers/contains?ids=");
                builder.append(SpotifyManager.getAccount().getUserId());
            } else if (3 == item.getItemType()) {
                //Artist
                builder.append("me/following/contains?type=artist&ids=");
                builder.append(item.getTrackId());
            } else if (2 == item.getItemType()) {
                //Album
                builder.append("me/albums/contains?ids=");
                builder.append(item.getTrackId());
            } else if (5 == item.getItemType()) {
                //Track
                builder.append("me/tracks/contains?ids=");
                builder.append(item.getTrackId());
            } else if (6 == item.getItemType()) {
                //Show and Episode
                if (item.isPodcastEpisode()) {
                    //Episode
                    builder.append("me/episodes/contains?ids=");
                    builder.append(item.getTrackId());
                } else {
                    //Show
                    builder.append("me/shows/contains?ids=");
                    builder.append(item.getTrackId());
                }
            }
        }

        String url = builder.toString();
        return url;
    }

    public static String addTracksUrl(AddToPlaylistTracksBean tracks, String mPlaylistId) {
        StringBuilder builder = new StringBuilder();
        builder.append(SPOTIFY_URL);

        builder.append("playlists/");
        builder.append(mPlaylistId);
        builder.append("/tracks?uris=");

        // A null or empty uri list leaves the URL ending in "uris="; tracks itself must not be
        // null.
        if (null != tracks.getUris() && !tracks.getUris().isEmpty()) {
            for (int i = 0; i < tracks.getUris().size(); i++) {
                // Commas go between uris but not after the last, e.g. [a, b, c] gives
                // "uris=a,b,c"; the uris are not encoded.
                if (i == tracks.getUris().size() - 1) {
                    builder.append(tracks.getUris().get(i));
                } else {
                    builder.append(tracks.getUris().get(i));
                    builder.append(",");
                }
            }
        }

        String url = builder.toString();
        return url;
    }

}
