/*
 * Static helpers for the Spotify screens: they format durations and dates for display, build the
 * fixed menu lists for the home and library screens, and filter, sort and window existing
 * LPPlayMusicList data. The menu builders pair parallel arrays of titles, paths, layouts and icons
 * by index into SpotifyPlayItem entries. sortList reads its order code through getSortOrder, which
 * falls back to per-key defaults until saveSortOrder has stored a value in the Spotify
 * preferences. Helpers that derive a list give it the current SpotifyManager account and, where
 * the source has one, a cloned header.
 */
package com.k.v.spotifyui;

import android.text.TextUtils;

import com.teldalio.ui.StringIds;
import com.teldalio.ui.Drawables;
import com.k.state.MusicManager;
import com.spotify.sdk.SpotifyManager;
import com.teldalio.spotify.api.SpotifyUrls;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmsspotify.bean.SpotifyHeader;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpotifyListUtils {
    /**
     * Takes a length in seconds and drops the hour field when it is zero: 3725 gives h=1,
     * remainder 125, m=2, s=5, so "01:02:05", while 125 gives "02:05"; each field is zero-padded
     * to two digits.
     */
    public static String formatDuration(long duration) {
        long h = duration / 3600;
        long remainder = duration % 3600;
        long m = remainder / 60;
        long s = remainder % 60;
        return (h <= 0 ? "" : (h < 10 ? "0" : "") + h + ":") +
                (m < 10 ? "0" : "") + m  + ":" + (s < 10 ? "0" : "") + s;
    }

    /**
     * Empty or null strings sort first, and two empty values compare as equal; the comparison
     * ignores case.
     */
    private static int compareNullsFirst(String s1, String s2) {
        if (TextUtils.isEmpty(s1)) {
            return TextUtils.isEmpty(s2) ? 0 : -1;
        }
        if (TextUtils.isEmpty(s2)) {
            return 1;
        }

        return s1.toLowerCase().compareTo(s2.toLowerCase());
    }

    /**
     * Duration is in seconds and becomes whole minutes with an hour part only when at least 60
     * minutes: 3900 gives 65 minutes, so "1 hr 5 min". A parseable yyyy-MM-dd date is prefixed as
     * month abbreviation, day and year, joined to the time by a middle dot; the year is two digits
     * when alwaysUppercase is set and four otherwise.
     */
    public static String formatReleaseInfo(String date, long duration, boolean alwaysUppercase) {
        long minutes = duration / 60;
        long hours = minutes / 60;
        String time = (hours > 0 ? hours + " hr " : "") + (minutes % 60) + " min";
        try {
            Date releaseDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            String dateFormater = alwaysUppercase ? "%ty" : "%tY";
            time = String.format("%tb", releaseDate) + " " + String.format("%te", releaseDate) + " "
                    + String.format(dateFormater, releaseDate) + " \u00b7 " + time;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alwaysUppercase ? time.toUpperCase() : time;
    }

    /**
     * Returns a single section holding one row per home title; homeTitles, homePaths,
     * homeItemLayouts and homeIcons must keep the same length and order, since row i takes element
     * i from each.
     */
    public static List<LPPlayMusicList> buildHomeMusicList() {
        List<LPPlayMusicList> list = new ArrayList<>();
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(SpotifyManager.getAccount());
        LPPlayHeader header = new SpotifyHeader();
        header.setMediaSource("ZentaliaSpotify");
        musicList.setHeader(header);
        List<LPPlayItem> items = new ArrayList<>();

        String[] titles = homeTitles();
        String[] paths = homePaths();
        String[] layouts = homeItemLayouts();
        int[] icons = homeIcons();
        for (int i = 0; i < titles.length; i++) {
            SpotifyPlayItem playItem = new SpotifyPlayItem();
            playItem.setPath(paths[i]);
            playItem.setTrackName(titles[i]);
            playItem.setIcon(icons[i]);
            playItem.setItemLayoutType(layouts[i]);
            // Role flags go by position: row 0 is recently played, and counting from the end the
            // last is account, the one before is your library and the one before that is browse
            // all, so with six rows those are indexes 5, 4 and 3.
            playItem.setRecentlyPlayed(i == 0);
            playItem.setAccount(i == titles.length - 1);
            playItem.setYourLibrary(i == titles.length-2);
            playItem.setBrowseAll(i == titles.length-3);
            items.add(playItem);
        }

        musicList.setList(items);
        list.add(musicList);

        return list;
    }

    private static int[] homeIcons() {
        return new int[]{
                Drawables.ic_recently_played, Drawables.ic_playlist, Drawables.ic_album,
                Drawables.ic_browse, Drawables.ic_library, Drawables.ic_account};
    }

    private static String[] homeItemLayouts() {
        return new String[]{
                "Home List", "Home List", "Home List",
                "Home List", "Home List", "Home List",
        };
    }

    private static String[] homeTitles() {
        return new String[]{
                MusicManager.getStringRes(StringIds.recently_played),
                MusicManager.getStringRes(StringIds.featured_playlists),
                MusicManager.getStringRes(StringIds.new_releases),
                MusicManager.getStringRes(StringIds.browse_all),
                MusicManager.getStringRes(StringIds.your_library),
                MusicManager.getStringRes(StringIds.account),
        };
    }

    private static String[] homePaths() {
        return new String[]{
                SpotifyUrls.limitedUrl("me/player/recently-played?"),
                SpotifyUrls.limitedUrl("browse/featured-playlists?"),
                SpotifyUrls.limitedUrl("browse/new-releases?"),
                SpotifyUrls.limitedUrl("browse/categories?"),
                "",
                "",
        };
    }

    /**
     * Any negative stored value means no order was saved; the episodes key then defaults to 7, the
     * artists key to 0 and every other key to 1, and key matching ignores case.
     */
    public static int getSortOrder(String key) {
        int order = SharedPrefs.getInt(SpotifyManager.getPreferences(), key);
        if (order < 0) {
            // 未保存过排序方式时使用各列表的默认值
            if ("spotify_show_episodes_order".equalsIgnoreCase(key)) {
                order = 7;
            } else if ("spotify_my_music_artists_order".equalsIgnoreCase(key)) {
                order = 0;
            } else {
                order = 1;
            }
        }

        return order;
    }

    /**
     * Collects Spotify URIs from a window of up to 100 items before currentIndex and 99 after it,
     * clipped to the list: size 150 and index 120 give start 20 and end 150. Items that are not
     * SpotifyPlayItem are skipped, so the result can be shorter than the window. Returns null for
     * a null or empty list, a negative index, or an index far enough past the end that start
     * reaches end.
     */
    public static List<String> getUrisNearIndex(LPPlayMusicList musicList, int currentIndex) {
        if (musicList != null && musicList.getList() != null && !musicList.getList().isEmpty() && currentIndex >= 0) {
            int start = currentIndex - 100, end = currentIndex + 100;
            if (start < 0) {
                start = 0;
            }
            if (end > musicList.getList().size()) {
                end = musicList.getList().size();
            }
            if (start >= end) {
                return null;
            }

            List<String> uris = new ArrayList<>();
            List<LPPlayItem> subList = musicList.getList().subList(start, end);
            for (LPPlayItem item : subList) {
                if (item instanceof SpotifyPlayItem) {
                    uris.add(((SpotifyPlayItem) item).getUri());
                }
            }
            return uris;
        }

        return null;
    }

    /**
     * Keeps only the items flagged as the user's own playlists; each non-null item must be a
     * SpotifyPlayItem and the header a SpotifyHeader, as both are cast. The kept items are the
     * same objects as in dataList, inside a new list.
     */
    public static LPPlayMusicList cloneMyPlaylists(LPPlayMusicList dataList) {
        if (dataList == null) {
            return null;
        }
        LPPlayMusicList result = new LPPlayMusicList();
        result.setAccount(SpotifyManager.getAccount());
        result.setHeader(((SpotifyHeader)dataList.getHeader()).cloneHeader());
        List<LPPlayItem> items = new ArrayList<>();
        for (LPPlayItem item : dataList.getList()) {
            if (item != null && ((SpotifyPlayItem)item).isMyPlaylist()) {
                items.add(item);
            }
        }
        result.setList(items);
        return result;
    }

    /**
     * Parses a yyyy-MM-dd'T'HH:mm:ss timestamp and compares year, month and day of month with the
     * current date. The "yesterday" text is only chosen when both dates fall in the same month,
     * since the check is day+1 within that month.
     */
    public static String formatAddedTime(String date, String duration) {
        try {
            Date releaseDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(date);
            Date now = new Date();
            if (releaseDate.getYear() == now.getYear() && releaseDate.getMonth() == now.getMonth()) {
                if (releaseDate.getDate() == now.getDate()) {
                    return "Added at today \u00b7 " + duration;
                }
                if (releaseDate.getDate()+1 == now.getDate()) {
                    return "Added at yesterday\u00b7" + duration;
                }
            }

            // Older dates show month abbreviation, day and four-digit year before the duration.
            return "Added at "
                    + String.format("%tb", releaseDate) + " " + String.format("%te", releaseDate) + ", "
                    + String.format("%tY", releaseDate) + " \u00b7 " + duration;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing throws, so the caller gets the duration alone.
        return duration;
    }

    /**
     * Two sections in a fixed order: the music library menu first, then the podcast menu.
     */
    public static List<LPPlayMusicList> getLibraryLists() {
        List<LPPlayMusicList> list = new ArrayList<>();
        list.add(buildLibraryPlaylistList());
        list.add(buildLibraryEpisodeList());
        return list;
    }

    private static LPPlayMusicList buildLibraryPlaylistList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(SpotifyManager.getAccount());
        SpotifyHeader header = new SpotifyHeader();
        header.setMediaSource("ZentaliaSpotify");
        header.setHeadLessTitle(MusicManager.getStringRes(StringIds.library_music));
        musicList.setHeader(header);
        List<LPPlayItem> items = new ArrayList<>();

        String[] titles = libraryTitles();
        String[] paths = libraryPaths();
        String[] layouts = libraryItemLayouts();
        int[] icons = libraryIcons();
        for (int i = 0; i < titles.length; i++) {
            SpotifyPlayItem playItem = new SpotifyPlayItem();
            // Only the first row, the playlists entry, carries the your-library-playlists flag;
            // every row in this section is marked for library search.
            if (i == 0) {
                playItem.setYourLibraryPlaylists(true);
            }
            playItem.setPath(paths[i]);
            playItem.setTrackName(titles[i]);
            playItem.setIcon(icons[i]);
            playItem.setItemLayoutType(layouts[i]);
            playItem.setLibrarySearch(true);
            items.add(playItem);
        }

        musicList.setList(items);
        return musicList;
    }

    private static int[] libraryIcons() {
        return new int[]{
                Drawables.ic_playlist,
                Drawables.ic_artist,
                Drawables.ic_album,
        };
    }

    private static String[] libraryItemLayouts() {
        return new String[]{
                "Home List", "Home List", "Home List",
        };
    }

    private static String[] libraryTitles() {
        return new String[]{
                MusicManager.getStringRes(StringIds.playlists),
                MusicManager.getStringRes(StringIds.artists),
                MusicManager.getStringRes(StringIds.albums),
        };
    }

    private static String[] libraryPaths() {
        return new String[]{
                SpotifyUrls.limitedUrl("me/playlists?"),
                SpotifyUrls.limitedUrl("me/following?type=artist&"),
                SpotifyUrls.limitedUrl("me/albums?"),
        };
    }

    private static int[] episodeIcons() {
        return new int[]{
                Drawables.ic_episode,
                Drawables.ic_show,
        };
    }

    private static String[] episodeItemLayouts() {
        return new String[]{
                "Home List", "Home List"
        };
    }

    private static String[] episodeTitles() {
        return new String[]{
                MusicManager.getStringRes(StringIds.episodes),
                MusicManager.getStringRes(StringIds.shows),
        };
    }

    private static String[] episodePaths() {
        return new String[]{
                SpotifyUrls.limitedUrl("me/episodes?"),
                SpotifyUrls.limitedUrl("me/shows?"),
        };
    }

    /**
     * Same index pairing as the music section, with row 0 (episodes) flagged as the
     * your-library-episode entry.
     */
    private static LPPlayMusicList buildLibraryEpisodeList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(SpotifyManager.getAccount());
        SpotifyHeader header = new SpotifyHeader();
        header.setMediaSource("ZentaliaSpotify");
        header.setHeadLessTitle(MusicManager.getStringRes(StringIds.library_podcasts));
        musicList.setHeader(header);
        List<LPPlayItem> items = new ArrayList<>();

        String[] titles = episodeTitles();
        String[] paths = episodePaths();
        String[] layouts = episodeItemLayouts();
        int[] icons = episodeIcons();
        for (int i = 0; i < titles.length; i++) {
            SpotifyPlayItem playItem = new SpotifyPlayItem();
            playItem.setPath(paths[i]);
            playItem.setTrackName(titles[i]);
            playItem.setIcon(icons[i]);
            playItem.setItemLayoutType(layouts[i]);
            playItem.setYourLibraryEpisode(i == 0);
            items.add(playItem);
        }

        musicList.setList(items);
        return musicList;
    }

    /**
     * Matches item names by case-insensitive substring. A null or empty list gives null, but an
     * empty search string gives a list with no items, because the test fails for every item.
     * Matching items must be SpotifyPlayItem and are shared with the source list.
     */
    public static LPPlayMusicList filterByName(String search, LPPlayMusicList dataList) {
        if (dataList != null && dataList.getList() != null && !dataList.getList().isEmpty()) {
            LPPlayMusicList result = new LPPlayMusicList();
            if (dataList.getHeader() != null) {
                result.setHeader(((SpotifyHeader)dataList.getHeader()).cloneHeader());
            }
            result.setAccount(SpotifyManager.getAccount());
            List<LPPlayItem> items = new ArrayList<>();
            for (LPPlayItem item : dataList.getList()) {
                if (!TextUtils.isEmpty(search) && item != null
                        && !TextUtils.isEmpty(item.getTrackName())
                        && item.getTrackName().toLowerCase().contains(search.toLowerCase())) {
                        items.add((SpotifyPlayItem) item);
                }
            }
            result.setList(items);
            return result;
        }
        return null;
    }

    /**
     * Returns null for missing or empty data, and returns dataList itself, not a copy, when the
     * key is empty or the stored order is 7, 0 or 1. Otherwise the items are copied into a new
     * list, with every item cast to SpotifyPlayItem. Order 2 or 3 sorts by track name, 5 by album
     * name, 4 or 6 by subtitle, each nulls-first and ignoring case; 8 reverses the incoming order;
     * any other code keeps the order.
     */
    public static LPPlayMusicList sortList(String prefKey, LPPlayMusicList dataList) {
        if (dataList == null || dataList.getList() == null || dataList.getList().isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(prefKey)) {
            return dataList;
        }
        int sort = getSortOrder(prefKey);
        LPPlayMusicList result = new LPPlayMusicList();
        if (dataList.getHeader() != null) {
            result.setHeader(((SpotifyHeader)dataList.getHeader()).cloneHeader());
        }
        result.setAccount(SpotifyManager.getAccount());
        List<SpotifyPlayItem> items = new ArrayList<>();
        for (LPPlayItem item : dataList.getList()) {
            items.add((SpotifyPlayItem) item);
        }
        Comparator<SpotifyPlayItem> comparator = null;
        if (sort == 3 || sort == 2) {
            comparator = new Comparator<SpotifyPlayItem>() {
                @Override
                public int compare(SpotifyPlayItem o1, SpotifyPlayItem o2) {
                    return compareNullsFirst(o1.getTrackName(), o2.getTrackName());
                }
            };
        } else if (sort == 5) {
            comparator = new Comparator<SpotifyPlayItem>() {
                @Override
                public int compare(SpotifyPlayItem o1, SpotifyPlayItem o2) {
                    return compareNullsFirst(o1.getAlbumName(), o2.getAlbumName());
                }
            };
        } else if (sort == 6 || sort == 4) {
            comparator = new Comparator<SpotifyPlayItem>() {
                @Override
                public int compare(SpotifyPlayItem o1, SpotifyPlayItem o2) {
                    return compareNullsFirst(o1.getSubTitle(), o2.getSubTitle());
                }
            };
        } else if ( sort == 7
                || sort == 0 || sort == 1) {
            // 不需要排序的列表，已按默认顺序返回
            return dataList;
        } else if (sort == 8) {
            // Reversal works on the copy, so dataList keeps its order.
            Collections.reverse(items);
        }
        if (comparator != null) {
            try {
                // If the sort throws, the items keep their current order.
                Collections.sort(items, comparator);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The raw cast lets the List<SpotifyPlayItem> be stored where LPPlayItem elements are
        // expected.
        result.setList((List) items);
        return result;
    }

    /**
     * Stores the code that getSortOrder and sortList later read for this key.
     */
    public static void saveSortOrder(String prefKey, int sortOrder) {
        SharedPrefs.putInt(SpotifyManager.getPreferences(), prefKey, sortOrder);
    }
}
