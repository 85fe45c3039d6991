/*
 * Builds the data for the SoundCloud browse screen and routes taps on its items. buildLibraryList
 * assembles header-plus-items sections from parallel title, path and icon arrays matched by index.
 * Its URLs come from SoundCloudUrls and its labels from MusicManager string resources.
 * handleItemClick uses an item's type to choose between the music service's add-to-playlist dialog
 * and opening an index or detail fragment. Nothing is kept between calls.
 */
package com.music.soundcloudui.helper;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.music.soundcloud.api.SoundCloudUrls;
import com.music.soundcloudui.IconIds;
import com.music.soundcloudui.StringIds;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.k.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudLibrary {

    /**
     * Type 3 gives a Following entry for the first 200 followings. Every other type gives a
     * Playlists entry for the first 200 liked playlists. Only the name and path are set.
     */
    public static SoundCloudPlayItem createDefaultItem(int itemType) {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        // 3: user, shows the followings
        if (itemType == 3) {
            item.setTrackName(MusicManager.getStringRes(StringIds.following));
            item.setPath(SoundCloudUrls.getFollowingsUrl(200, 0));
        } else {
            item.setTrackName(MusicManager.getStringRes(StringIds.playlists));
            item.setPath(SoundCloudUrls.getLikedPlaylistsUrl(0, 200));
        }
        return item;
    }

    /**
     * Always returns three sections in order: Library, Discovery and Account. Each is tagged with
     * the SoundCloud media source and the current account from SoundCloudManager.
     */
    public static List<LPPlayMusicList> buildLibraryList() {

        List<LPPlayMusicList> list = new ArrayList<>();

        LPPlayMusicList library = new LPPlayMusicList();
        library.setAccount(SoundCloudManager.INSTANCE.getAccount());
        SoundCloudHeader header = new SoundCloudHeader();
        header.setMediaSource("SoundCloud");
        header.setHeadLessTitle("Library");
        library.setHeader(header);
        List libraryList = new ArrayList<>();

        String[] titles = getLibraryTitles();
        String[] paths = getLibraryPaths();
        int[] icons = getLibraryIcons();

        // Indices 0 to 3 form the Library section. Indices 1 and 2 share the liked-playlists URL,
        // so the playlists and albums flags set here are what tell them apart.
        for (int i = 0; i < 4; i++) {
            SoundCloudPlayItem item = new SoundCloudPlayItem();
            item.setPath(paths[i]);
            item.setTrackName(titles[i]);
            item.setLibraryPlaylists(i == 1);
            item.setLibraryAlbums(i == 2);
            item.setIcon(icons[i]);
            libraryList.add(item);
        }

        library.setList(libraryList);
        list.add(library);

        LPPlayMusicList discovery = new LPPlayMusicList();
        discovery.setAccount(SoundCloudManager.INSTANCE.getAccount());
        SoundCloudHeader header1 = new SoundCloudHeader();
        header1.setMediaSource("SoundCloud");
        header1.setHeadLessTitle("Discovery");
        discovery.setHeader(header1);
        List discoveryList = new ArrayList<>();

        // Runs from index 4 to titles.length - 1, so the length of the titles array decides how
        // many Discovery entries appear. Each entry is flagged as explore/trending.
        for (int i = 4; i < titles.length; i++) {
            SoundCloudPlayItem item = new SoundCloudPlayItem();
            item.setPath(paths[i]);
            item.setTrackName(titles[i]);
            item.setExploreOrTrending(true);
            item.setIcon(icons[i]);
            discoveryList.add(item);
        }

        discovery.setList(discoveryList);
        list.add(discovery);

        LPPlayMusicList account = new LPPlayMusicList();
        // account
        account.setAccount(SoundCloudManager.INSTANCE.getAccount());
        SoundCloudHeader header2 = new SoundCloudHeader();
        header2.setMediaSource("SoundCloud");
        header2.setHeadLessTitle(MusicManager.getStringRes(StringIds.account));
        account.setHeader(header2);
        List accountList = new ArrayList<>();
        // The Account section holds one item with only the account flag set: no path, title or
        // icon.
        SoundCloudPlayItem accountItem = new SoundCloudPlayItem();
        accountItem.setAccountItem(true);
        accountList.add(accountItem);
        account.setList(accountList);
        list.add(account);

        return list;
    }

    /**
     * The order must match getLibraryTitles and getLibraryPaths, because buildLibraryList reads
     * all three arrays by the same index.
     */
    private static int[] getLibraryIcons() {
        // 0-3
        int like = IconIds.likes;
        int playlist = IconIds.playlists;
        int album = IconIds.albums;
        int following = IconIds.following;

        // 4-6
        int artists = IconIds.explore;
        int trending = IconIds.trending;
        int recentlyPlayed = IconIds.recentlyPlayed;
        return new int[]{like, playlist, album, following, artists, trending, recentlyPlayed};

    }

    private static String[] getLibraryTitles() {
        // library
        String like = MusicManager.getStringRes(StringIds.likes);
        String playlists = MusicManager.getStringRes(StringIds.playlists);
        String albums = MusicManager.getStringRes(StringIds.albums);
        String following = MusicManager.getStringRes(StringIds.following);
        // discovery
        String artists = MusicManager.getStringRes(StringIds.explore);
        String trending = MusicManager.getStringRes(StringIds.trending);
        return new String[]{like, playlists, albums, following, artists, trending};
    }

    /**
     * Albums reuse the liked-playlists URL of index 1, and the flags set in buildLibraryList
     * separate the two entries.
     */
    private static String[] getLibraryPaths() {
        String like = SoundCloudUrls.getLikedTracksUrl(200);
        String playlists = SoundCloudUrls.getLikedPlaylistsUrl(0, 200);
        String albums = SoundCloudUrls.getLikedPlaylistsUrl(0, 200);
        String following = SoundCloudUrls.getFollowingsUrl(200, 0);
        String artists = SoundCloudUrls.getExploreCategoriesUrl();
        String trending = SoundCloudUrls.getTrendingUrl();
        String recentlyPlayed = "https://api-partners.soundcloud.com/recently-played/tracks";
        return new String[]{like, playlists, albums, following, artists, trending, recentlyPlayed};
    }

    /**
     * For a track, the method needs the header's father item and returns silently without it. It
     * builds a one-entry list from the cloneHeader and cloneItem results. The search URL is set to
     * the track URL and the index to the item's position. The add-to-playlist dialog opens only
     * when MusicManager.service is set; otherwise the tap does nothing.
     */
    public static void handleItemClick(SoundCloudPlayItem playItem, SoundCloudHeader header, Fragment source) {
        // hide keyboard
        UiUtils.hideKeyboard(source.getActivity());

        // 5: track, 0: index page, others open the detail page
        if (playItem.getItemType() == 5) {
            if (header.getFatherItem() == null) return;
            LPPlayMusicList list = new LPPlayMusicList();
            list.setAccount(SoundCloudManager.INSTANCE.getAccount());
            SoundCloudHeader header1 = header.cloneHeader();
            header1.setSearchUrl(playItem.getTrackUrl());
            list.setHeader(header1);
            list.setIndex(playItem.getPosition());
            List objectList = new ArrayList<>();
            SoundCloudPlayItem father = header1.getFatherItem().cloneItem();
            objectList.add(father);
            list.setList(objectList);
            MusicService service = MusicManager.service;
            if (service != null) {
                service.addToPlaylistDialog(source.getActivity(), list, playItem.getTrackId());
            }
        } else {
            if (playItem.getItemType() == 0) {
                FragSoundCloudIndex fragment = new FragSoundCloudIndex();
                fragment.setPlayItem(playItem);
                FragmentUtils.replaceFragment(source, fragment, true);
            } else {
                FragSoundCloudDetail detail = new FragSoundCloudDetail();
                detail.setPlayItem(playItem);
                FragmentUtils.replaceFragment(source, detail, true);
            }
        }
    }
}
