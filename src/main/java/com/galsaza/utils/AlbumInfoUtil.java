package com.galsaza.utils;

import android.text.TextUtils;

import com.galsaza.action.LastPlayedAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of tracks: copies of them, the play history (tb_last_played through LastPlayedAction),
 * and the phone's own tracks, whose URLs name the phone's media server and so are moved to the
 * phone's current address whenever that changes.
 */
public class AlbumInfoUtil {

    // --- copies ---

    public static List<AlbumInfo> copyAlbumList(List<? extends AlbumInfo> albums) {
        List<AlbumInfo> copies = new ArrayList<>();
        if (albums == null) {
            return copies;
        }
        for (AlbumInfo album : albums) {
            copies.add(copyOf(album));
        }
        return copies;
    }

    public static List<AlbumInfo> copyAlbumInfos(List<? extends AlbumInfo> albums) {
        return copyAlbumList(albums);
    }

    /** The tracks to play, one for each row in the same order, so a row's position stays its index. */
    public static List<AlbumInfo> buildPlayList(List<? extends AlbumInfo> items) {
        return copyAlbumList(items);
    }

    private static AlbumInfo copyOf(AlbumInfo album) {
        if (album == null) {
            return null;
        }
        AlbumInfo copy = new AlbumInfo();
        copy.parse(album);
        return copy;
    }

    // --- play history ---

    public static List<AlbumInfo> getRecentlyList() {
        List<AlbumInfo> list = new LastPlayedAction().listRecent();
        return list == null ? new ArrayList<>() : list;
    }

    public static int getHistoryCount() {
        return new LastPlayedAction().countRecords();
    }

    public static AlbumInfo getOldestHistory() {
        return new LastPlayedAction().getOldest();
    }

    public static void addHistory(AlbumInfo info) {
        if (info != null) {
            new LastPlayedAction().save(info);
        }
    }

    public static void removeHistory(AlbumInfo info) {
        if (info != null) {
            new LastPlayedAction().remove(info);
        }
    }

    public static void removeAlbumInfo(AlbumInfo info) {
        removeHistory(info);
    }

    // --- the phone's own tracks ---

    /**
     * Puts a URL on the given address: "http://host:port" (or with another scheme) replaces the
     * URL's scheme, host and port; a bare host replaces only the host. A path alone is put after
     * the address. Empty URLs and addresses leave the URL as it is.
     */
    public static String withLocalAddress(String address, String url) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(url)) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            if (!url.startsWith("/")) {
                return url;
            }
            String base = address.contains("://") ? address : "http://" + address;
            return stripTrailingSlash(base) + url;
        }
        int hostStart = schemeEnd + 3;
        int pathStart = url.indexOf('/', hostStart);
        String authority = pathStart < 0 ? url.substring(hostStart) : url.substring(hostStart, pathStart);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        if (address.contains("://")) {
            return stripTrailingSlash(address) + rest;
        }
        int portStart = authority.lastIndexOf(':');
        String port = portStart < 0 ? "" : authority.substring(portStart);
        return url.substring(0, hostStart) + address + port + rest;
    }

    private static String stripTrailingSlash(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /** A stored URL of the phone's own track, on the phone's current network address. */
    public static String rebuildUri(String networkId, String url) {
        return withLocalAddress(networkId, url);
    }

    /** A stored URL of the phone's own track, on the media server's current base URL. */
    public static String resolveUrl(String baseUrl, String url) {
        return withLocalAddress(baseUrl, url);
    }

    /** The URL of a track the speaker plays from the phone, on the phone's current address (the phone is on Wi-Fi {@code ssid}). */
    public static String resolveUri(String ssid, String url) {
        if (TextUtils.isEmpty(ssid)) {
            return url;
        }
        return withLocalAddress(NetUtils.getLocalAddress(WAApplication.applicationInstance), url);
    }

    /** Copies of the phone's own tracks with their URLs on the phone's current address. */
    public static List<AlbumInfo> updateLocalAddress(List<AlbumInfo> songs) {
        String address = NetUtils.getLocalAddress(WAApplication.applicationInstance);
        List<AlbumInfo> updated = copyAlbumList(songs);
        for (AlbumInfo song : updated) {
            if (song != null) {
                song.playUri = withLocalAddress(address, song.playUri);
                song.albumArtURI = withLocalAddress(address, song.albumArtURI);
            }
        }
        return updated;
    }
}
