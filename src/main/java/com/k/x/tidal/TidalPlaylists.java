/*
 * Builds the fixed TIDAL menu lists and provides helpers for the list screens. buildHomeList and
 * buildMyMusicList each read several private arrays in parallel, so index i of every array
 * describes one entry. filterByName makes a narrowed copy of a list. openItem turns a tapped item
 * into either an add-to-playlist dialog or a fragment that replaces the host, and the formatting
 * methods turn counts and seconds into display text. addItemsToPlaylist chains two asynchronous
 * TidalManager requests and reports the outcome through a toast, the loading indicator, an
 * observer notification and a back-stack pop.
 */
package com.k.x.tidal;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.player.service.TidalManager;
import com.app.music.api.TidalUrls;
import com.k.w.callback.SessionCallback;
import com.app.res.PlaceholderRes;
import com.app.res.StringIds;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TidalPlaylists {
    /**
     * Every call builds a new list: the header is fixed to TIDAL with layout Home, and the nine
     * items use the current account and localized titles.
     */
    public static LPPlayMusicList buildHomeList() {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        lpPlayMusicList.setAccount(TidalManager.getInstance().getAccount());
        TidalHeader header = new TidalHeader();
        header.setHeadTitle("TIDAL");
        header.setMediaSource("Tidal");
        header.setHeadId("TIDAL");
        header.setLayoutType("Home");
        lpPlayMusicList.setHeader(header);

        // These four arrays are read with the same index, so they must keep the same order and
        // length. The loop runs over titles.length, so a shorter array here throws
        // ArrayIndexOutOfBoundsException. Example: index 1 gives the HOME_RISING title, path
        // "rising" and layout "Reveal".
        String[] titles = TidalPlaylists.homeTitles();
        String[] paths = TidalPlaylists.homePaths();
        String[] layoutTypes = TidalPlaylists.homeLayoutTypes();
        int[] iconIds = TidalPlaylists.homeImages();

        List<LPPlayItem> playItems = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TidalPlayItem item = new TidalPlayItem();
            item.setTrackName(titles[i]);
            item.setPath(paths[i]);
            item.setImageRes(iconIds[i]);
            item.setLayoutType(layoutTypes[i]);
            playItems.add(item);
        }
        lpPlayMusicList.setList(playItems);
        return lpPlayMusicList;
    }

    private static int[] homeImages() {
        return new int[]{
                PlaceholderRes.HOME_FEATURED_IMAGE,
                PlaceholderRes.HOME_RISING_IMAGE,
                PlaceholderRes.HOME_MOODS_IMAGE,
                PlaceholderRes.HOME_GENRES_IMAGE,
                PlaceholderRes.HOME_MIXES_IMAGE,
                PlaceholderRes.HOME_ALBUMS_IMAGE,
                PlaceholderRes.HOME_PLAYLISTS_IMAGE,
                PlaceholderRes.HOME_USERS_IMAGE,
                PlaceholderRes.HOME_EMPTY_IMAGE
        };
    }

    private static String[] homeTitles() {
        return new String[]{
                MusicManager.getStringRes(StringIds.HOME_FEATURED),
                MusicManager.getStringRes(StringIds.HOME_RISING),
                MusicManager.getStringRes(StringIds.HOME_MOODS),
                MusicManager.getStringRes(StringIds.HOME_GENRES),
                MusicManager.getStringRes(StringIds.HOME_MIXES),
                MusicManager.getStringRes(StringIds.HOME_ALBUMS),
                MusicManager.getStringRes(StringIds.HOME_PLAYLISTS),
                MusicManager.getStringRes(StringIds.USERS),
                MusicManager.getStringRes(StringIds.HOME_EMPTY)
        };
    }

    private static String[] homePaths() {
        return new String[]{"featured", "rising", "moods", "genres", "mixes", "master/recommended/albums", "master/recommended/playlists", "users", ""};
    }

    private static String[] homeLayoutTypes() {
        // ViewHolderFactory.getViewType later matches these strings; "Reveal" matches none of its
        // cases and maps to LayoutIds.UNKNOWN.
        return new String[]{"Home", "Reveal", "Home_Gallery", "Home_Gallery", "Gallery", "Gallery", "Gallery", "Home", "Home"};
    }

    /**
     * Same shape as buildHomeList but with four favourites entries. The header uses the localized
     * USERS string as both title and id, and each item also gets a my-music type from
     * myMusicTypes.
     */
    public static LPPlayMusicList buildMyMusicList() {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        lpPlayMusicList.setAccount(TidalManager.getInstance().getAccount());
        TidalHeader header = new TidalHeader();
        header.setHeadTitle(MusicManager.getStringRes(StringIds.USERS));
        header.setMediaSource("Tidal");
        header.setHeadId(MusicManager.getStringRes(StringIds.USERS));
        header.setLayoutType("Home");
        lpPlayMusicList.setHeader(header);

        String[] titles = TidalPlaylists.myMusicTitles();
        String[] paths = TidalPlaylists.myMusicPaths();
        String[] layoutTypes = TidalPlaylists.myMusicLayoutTypes();
        int[] iconIds = TidalPlaylists.myMusicImages();
        int[] mediaTypes = TidalPlaylists.myMusicTypes();

        List<LPPlayItem> playItems = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TidalPlayItem item = new TidalPlayItem();
            item.setTrackName(titles[i]);
            item.setPath(paths[i]);
            item.setImageRes(iconIds[i]);
            item.setLayoutType(layoutTypes[i]);
            item.setMyMusicType(mediaTypes[i]);
            playItems.add(item);
        }
        lpPlayMusicList.setList(playItems);
        return lpPlayMusicList;
    }

    private static int[] myMusicImages() {
        return new int[]{
                PlaceholderRes.MY_PLAYLISTS_IMAGE,
                PlaceholderRes.MY_ALBUMS_IMAGE,
                PlaceholderRes.MY_TRACKS_IMAGE,
                PlaceholderRes.MY_ARTISTS_IMAGE
        };
    }

    private static String[] myMusicLayoutTypes() {
        return new String[]{"intact", "Gallery", "intact", "Artists_Gallery"};
    }

    private static String[] myMusicTitles() {
        return new String[]{
                MusicManager.getStringRes(StringIds.MY_PLAYLISTS),
                MusicManager.getStringRes(StringIds.MY_ALBUMS),
                MusicManager.getStringRes(StringIds.MY_TRACKS),
                MusicManager.getStringRes(StringIds.MY_ARTISTS)
        };
    }

    private static String[] myMusicPaths() {
        // Each path comes from TidalUrls.favoritesPathSegment for the category at the same
        // position in myMusicTitles.
        return new String[]{
                TidalUrls.favoritesPathSegment("playlists"),
                TidalUrls.favoritesPathSegment("albums"),
                TidalUrls.favoritesPathSegment("tracks"),
                TidalUrls.favoritesPathSegment("artists")
        };
    }

    private static int[] myMusicTypes() {
        // By position the types are playlists 1, albums 2, tracks 5 and artists 3; reordering the
        // other arrays means reordering these as well.
        return new int[]{1, 2, 5, 3};
    }

    /**
     * Returns null, not an empty list, when the source or its item list is null or empty;
     * otherwise it returns a new list, which may hold no items. query must be non-null, because
     * its toLowerCase is called for each candidate.
     */
    public static LPPlayMusicList filterByName(String query, LPPlayMusicList sourceList) {
        if (sourceList == null || sourceList.getList() == null || sourceList.getList().isEmpty()) {
            return null;
        }

        LPPlayMusicList resultList = new LPPlayMusicList();
        // The header is cast to TidalHeader and cloned, so the result does not share the source's
        // header object; a header of any other type throws ClassCastException.
        if (sourceList.getHeader() != null) {
            TidalHeader header = (TidalHeader) sourceList.getHeader();
            resultList.setHeader(header.clone());
        }
        resultList.setAccount(TidalManager.getInstance().getAccount());

        List<LPPlayItem> filteredItems = new ArrayList<>();
        for (LPPlayItem item : sourceList.getList()) {
            // Case-insensitive substring match in the default locale, so query "mix" keeps an item
            // named "Mixes". Null items and items with empty names are skipped, and an empty query
            // keeps all the others. The cast below throws for any item that is not a
            // TidalPlayItem.
            if (item != null && !TextUtils.isEmpty(item.getTrackName())
                    && item.getTrackName().toLowerCase().contains(query.toLowerCase())) {
                filteredItems.add((TidalPlayItem) item);
            }
        }
        resultList.setList(filteredItems);
        return resultList;
    }

    /**
     * Does nothing when host is null; item must be non-null. The branches are tested in order, so
     * a type-5 item always opens the dialog, and a my-music item goes to FragTidalMyMusic even if
     * its type is 1, 2 or 3.
     */
    public static void openItem(TidalPlayItem item, TidalHeader header, Fragment host) {
        if (host == null) {
            return;
        }
        UiUtils.hideKeyboard(host.getActivity());

        if (item.getItemType() == 5) {
            // Without MusicManager.service this branch shows nothing and does not navigate.
            if (MusicManager.service != null) {
                MusicManager.service.addToPlaylistDialog(host.getActivity(),
                        TidalManager.getInstance().createPlayMusicList(header, item, null),
                        item.getTrackId());
            }
        } else if (item.isMyMusicItem()) {
            FragTidalMyMusic fragment = new FragTidalMyMusic();
            fragment.setPlayItem(item);
            FragmentUtils.replaceFragment(host, fragment, true);
        } else if (item.getItemType() == 3 || item.getItemType() == 2 || item.getItemType() == 1) {
            FragTidalDetail fragment = new FragTidalDetail();
            fragment.setItem(item);
            FragmentUtils.replaceFragment(host, fragment, true);
        } else {
            FragTidalIndex fragment = new FragTidalIndex();
            fragment.setPlayItem(item);
            FragmentUtils.replaceFragment(host, fragment, true);
        }
    }

    /**
     * Returns "" for a null item or for a count of zero or less. A count of 1 gives "1 " plus the
     * singular string, upper-cased with Locale.ROOT so the device locale does not matter. Larger
     * counts, such as 12, give "12 " plus the plural string with its case unchanged.
     */
    public static String getTrackCountText(TidalPlayItem item) {
        if (item != null && item.getNumberOfTracks() > 0) {
            if (item.getNumberOfTracks() == 1) {
                return (item.getNumberOfTracks() + " " + MusicManager.getStringRes(StringIds.TRACK_COUNT_ONE)).toUpperCase(Locale.ROOT);
            } else {
                return item.getNumberOfTracks() + " " + MusicManager.getStringRes(StringIds.TRACK_COUNT_MANY);
            }
        }
        return "";
    }

    /**
     * Shows MM:SS below one hour and HH:MM:SS from one hour up, padding each field to two digits.
     * Example: 3725 gives hours 1, remaining 125, minutes 2 and seconds 5, so "01:02:05"; 59 gives
     * "00:59". Hours above 99 print all their digits, so 360000 gives "100:00:00".
     */
    public static String formatDuration(long durationSeconds) {
        long hours = durationSeconds / 3600;
        long remaining = durationSeconds % 3600;
        long minutes = remaining / 60;
        long seconds = remaining % 60;

        if (hours <= 0) {
            StringBuilder result = new StringBuilder();
            if (minutes < 10) {
                result.append("0");
            }
            result.append(minutes).append(":");
            if (seconds < 10) {
                result.append("0");
            }
            result.append(seconds);
            return result.toString();
        } else {
            StringBuilder result = new StringBuilder();
            if (hours < 10) {
                result.append("0");
            }
            result.append(hours).append(":");
            if (minutes < 10) {
                result.append("0");
            }
            result.append(minutes).append(":");
            if (seconds < 10) {
                result.append("0");
            }
            result.append(seconds);
            return result.toString();
        }
    }

    /**
     * Only the largest non-zero unit is kept, truncated, inside parentheses with a leading space;
     * zero or negative input gives "". Example: 3725 gives " (1 " + HOUR_ONE + ")" and drops the 2
     * minutes, 90 gives the MINUTE_ONE form for 1, and 45 gives "45" with SECONDS.
     */
    public static String formatDurationSuffix(long totalSeconds) {
        long hours = totalSeconds / 3600;
        long remaining = totalSeconds % 3600;
        long minutes = remaining / 60;
        long seconds = remaining % 60;
        String durationText = "";

        if (hours > 0) {
            if (hours == 1) {
                durationText = hours + " " + MusicManager.getStringRes(StringIds.HOUR_ONE);
            } else {
                durationText = hours + " " + MusicManager.getStringRes(StringIds.HOURS);
            }
        } else if (minutes > 0) {
            if (minutes == 1) {
                durationText = minutes + " " + MusicManager.getStringRes(StringIds.MINUTE_ONE);
            } else {
                durationText = minutes + " " + MusicManager.getStringRes(StringIds.MINUTES);
            }
        } else if (totalSeconds > 0) {
            // This branch always uses the SECONDS string, even for a count of 1.
            durationText = seconds + " " + MusicManager.getStringRes(StringIds.SECONDS);
        }

        if (!TextUtils.isEmpty(durationText)) {
            durationText = " (" + durationText + ")";
        }
        return durationText;
    }

    /**
     * Does nothing when fragment is null. On success and on either failure, the code hides the
     * loading indicator and then calls FragmentUtils.popBackStack on the fragment. The loading
     * indicator is hidden only for a LoadingBaseFragment, which is also the only case where it was
     * shown.
     */
    public static void addItemsToPlaylist(final Fragment fragment, final String playlistId, final String sourcePlaylistId) {
        if (fragment == null) {
            return;
        }
        if (fragment instanceof LoadingBaseFragment) {
            ((LoadingBaseFragment) fragment).showLoading();
        }

        // The playlist is requested first; the second value of its result goes into the add request
        TidalManager.getInstance().fetch(TidalUrls.playlistTracksUrl(playlistId, 0, 0), new SessionCallback() {
            @Override
            public void onResult(String tracksJson, String etag) {
                // Runs only after the fetch succeeds; the etag passed in comes from that response,
                // and tracksJson is not read.
                TidalManager.getInstance().addItemsToPlaylist(playlistId, sourcePlaylistId, etag, new SessionCallback() {
                    @Override
                    public void onResult(String result, String newEtag) {
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.ADD_SUCCESS));
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).hideLoading();
                        }
                        // Only the success path notifies observers, with source "Tidal" and type
                        // 0.
                        NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("Tidal").type(0).build());
                        FragmentUtils.popBackStack(fragment);
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.ADD_FAILED));
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).hideLoading();
                        }
                        FragmentUtils.popBackStack(fragment);
                    }
                });
            }

            // When the fetch fails the flow ends here, and the add request is never sent.
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.ADD_FAILED));
                if (fragment instanceof LoadingBaseFragment) {
                    ((LoadingBaseFragment) fragment).hideLoading();
                }
                FragmentUtils.popBackStack(fragment);
            }
        });
    }
}
