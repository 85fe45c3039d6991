/*
 * Builds the SoundCloud API URL strings the app requests, using both the partners host and the
 * public api host. Every method is static and keeps no state; the only outside values come from
 * LPSoundCloudTokenManager.instance, which supplies the client id and redirect URL. Paging numbers
 * are formatted with Locale.ROOT, so digits are always ASCII. The path-only builders insert ids
 * unchanged with %s and do no escaping, so callers must pass bare ids or URNs exactly as each
 * endpoint expects.
 */
package com.music.soundcloud.api;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public class SoundCloudUrls {


    /**
     * The arguments come as trackId then playlistId, but the path puts the playlist first: ("7",
     * "42") gives playlists/42/tracks/7.
     */
    public static String getPlaylistTrackUrl(String trackId, String playlistId) {
        return String.format("https://api-partners.soundcloud.com/playlists/%s/tracks/%s", playlistId, trackId);
    }

    /**
     * Returns an empty string for a null item or for any type other than 5, 1, 2 or 3. Albums
     * share the playlist likes endpoint. Users are keyed by getTrackId on the public followings
     * path, not by URN.
     */
    public static String getLikeUrl(SoundCloudPlayItem item) {
        String result = "";
        if (item != null) {
            // item types: 5 track, 1 playlist, 2 album, 3 user
            if (item.getItemType() == 5) {
                result = String.format("https://api-partners.soundcloud.com/likes/tracks/%s", item.getUrn());
            } else if (item.getItemType() == 1 || item.getItemType() == 2) {
                result = String.format("https://api-partners.soundcloud.com/likes/playlists/%s", item.getUrn());
            } else if (item.getItemType() == 3) {
                result = String.format("https://api.soundcloud.com/me/followings/%s", item.getTrackId());
            }
        }
        return result;
    }

    /**
     * Adds the client id, a code response type, the redirect URI and a state value from
     * LPStringUtils.generateState, which is fetched again on every call. A null or empty redirect
     * from the token manager falls back to the fixed default. If decoding throws, the method
     * returns an empty string rather than a partial URL.
     */
    public static String getConnectUrl() {
        StringBuilder sb = new StringBuilder();
        String url = LPSoundCloudTokenManager.instance.getRedirectUrl();
        if(TextUtils.isEmpty(url)) {
            url = "https://redirect.example/alexa.php";
        }
        try {
            sb.append("https://api.soundcloud.com/");
            sb.append("connect?");
            sb.append("&client_id=").append(LPSoundCloudTokenManager.instance.getClientId());
            sb.append("&response_type=").append("code");
            sb.append("&redirect_uri=").append(URLDecoder.decode(url,"UTF-8"));
            sb.append("&state=").append(LPStringUtils.generateState());
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        Log.e("LPMSSoundCloud","url = " + sb.toString());
        return sb.toString();
    }

    public static String getFollowingsUrl(int limit, int offset) {
        return String.format(Locale.ROOT, "https://api.soundcloud.com/me/followings?limit=%d&offset=%d", limit, offset);
    }

    /**
     * Takes offset first but writes limit first in the query, so (0, 200) gives
     * limit=200&offset=0. Compare getFollowingsUrl, which takes limit first.
     */
    public static String getLikedPlaylistsUrl(int offset, int limit) {
        return String.format(Locale.ROOT, "https://api-partners.soundcloud.com/users/me/likes/playlists?limit=%d&offset=%d&client_id=%s", limit, offset, LPSoundCloudTokenManager.instance.getClientId());
    }

    public static String getLikedTracksUrl(int limit) {
        return String.format(Locale.ROOT, "https://api.soundcloud.com/me/likes/tracks?access=playable&limit=%d&linked_partitioning=true", limit);
    }

    /**
     * The id is prefixed with soundcloud:playlists:, so callers pass the bare playlist id, not a
     * full URN.
     */
    public static String getPlaylistTracksUrl(String id, int offset, int limit) {
        return String.format(Locale.ROOT, "https://api-partners.soundcloud.com/playlists/soundcloud:playlists:%s/tracks?access=playable&limit=%d&offset=%d", id, limit, offset);
    }

    public static String getPlaylistUrl(String id) {
        return String.format("https://api-partners.soundcloud.com/playlists/%s", id);
    }

    public static String getTrackUrl(String trackId) {
        return String.format("https://api-partners.soundcloud.com/tracks/%s", trackId);
    }

    /**
     * The text is URL-encoded first, and if encoding throws the raw text is kept. The type picks
     * the endpoint: 5 and 2 use partners search, and 1 and 3 use public listings. Only albums add
     * the client id. Any other type returns an empty string, so (4, "a b", 0, 20) gives "".
     */
    public static String getSearchUrl(int type, String text, int offset, int limit) {
        try {
            text = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "";
        // search types: 5 tracks, 1 playlists, 2 albums, 3 users
        if (type == 5) {
            url = String.format(Locale.ROOT, "https://api-partners.soundcloud.com/search/tracks?q=%s&access=playable&limit=%d&offset=%d&linked_partitioning=true", text, limit, offset);
        } else if (type == 1) {
            url = String.format(Locale.ROOT, "https://api.soundcloud.com/playlists?q=%s&access=playable&show_tracks=false&limit=%d&offset=%d&linked_partitioning=true", text, limit, offset);
        } else if (type == 2) {
            url = String.format(Locale.ROOT, "https://api-partners.soundcloud.com/search/albums?q=%s&limit=%d&offset=%d&client_id=%s", text, limit, offset, LPSoundCloudTokenManager.instance.getClientId());
        } else if (type == 3) {
            url = String.format(Locale.ROOT, "https://api.soundcloud.com/users?q=%s&limit=%d&offset=%d&linked_partitioning=true", text, limit, offset);
        }
        return url;
    }

    /**
     * A null or empty id targets the signed-in user's own playlists. Otherwise the id is wrapped
     * as soundcloud:users:<id>, so "9" gives users/soundcloud:users:9/playlists.
     */
    public static String getUserPlaylistsUrl(String id, int offset, int limit) {
        return TextUtils.isEmpty(id) ?
                String.format(Locale.ROOT, "https://api-partners.soundcloud.com/users/me/playlists?limit=%d&offset=%d&client_id=%s", limit, offset, LPSoundCloudTokenManager.instance.getClientId())
                : String.format(Locale.ROOT, "https://api-partners.soundcloud.com/users/soundcloud:users:%s/playlists?limit=%d&offset=%d&client_id=%s", id, limit, offset, LPSoundCloudTokenManager.instance.getClientId());
    }

    public static String getUserTracksUrl(String userId, int limit) {
        return String.format(Locale.ROOT, "https://api.soundcloud.com/users/%s/tracks?access=playable&limit=%d&linked_partitioning=true", userId, limit);
    }

    public static String getUserUrl(String userId) {
        return String.format("https://api.soundcloud.com/users/%s", userId);
    }

    public static String getExploreCategoriesUrl() {
        return "https://api-partners.soundcloud.com/explore/tracks/categories";
    }

    public static String getTrendingUrl() {
        return "https://api-partners.soundcloud.com/trending";
    }
}
