/*
 * A fragment that lists one of several per-user collections (favorite tracks, listening history,
 * library tracks, artists, albums, an artist's albums or stations), picked by setContentType
 * before the fragment is shown. onCreateView inflates the layout once and runs onLayoutReady,
 * onViewsReady and showContent. onAnimationFinished then picks the adapter for the content type
 * and starts the matching RhapsodyService request. The inner callback classes put the results into
 * the tracks, artists, albums and stations fields and their adapters. The track-list fields
 * tracks, page, pageSizes and loadingMore are shared by the pull-to-refresh listener,
 * TracksCallback, playTrackAt and addToPresets, so the page bookkeeping must stay in step across
 * all of them. Item clicks either start playback on the current device, hand the choice to the
 * alarm picker, or push a detail fragment.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.RhapsodySearchAlbumAdapter;
import com.galsaza.adapter.rhapsody.RhapsodySearchArtistAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTrackAdapter;
import com.galsaza.adapter.rhapsody.StationAdapter;
import com.galsaza.adapter.rhapsody.TrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Images;
import com.galsaza.model.rhapsody.MemberData;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * One class serves every content type, so most methods branch on contentType, and a list field is
 * only filled when its type is active.
 */
public class FragRhapsodyMemberData extends FragRhapsodyBase {

    View headerView = null;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;

    private View headerLayout = null;
    private Button optionButton = null;
    private Button presetButton = null;
    private ImageView playButton = null;
    private ImageView headerImage = null;

    private LayoutInflater inflater = null;

    // 0 favorite tracks, 1 listening history, 2 library tracks, 3 library artists,
    // 4 library albums, 5 albums of an artist, 6 library stations
    private int contentType = -1;

    private TrackAdapter tracksAdapter = null;
    /**
     * Holds every loaded page of tracks in order, so a list position is also an index into the
     * concatenated pages that pageSizes describes.
     */
    private List<Tracks> tracks = null;

    private RhapsodySearchArtistAdapter artistsAdapter = null;
    private List<Artist> artists = null;

    private RhapsodySearchAlbumAdapter albumsAdapter = null;
    private List<Album> albums = null;
    /**
     * Set only for content type 5, where its id picks which artist's library albums
     * requestArtistAlbums fetches.
     */
    public Artist artist = null;
    /**
     * The artist-list fragment that opened this one; onAlbumSaved forwards saves to it after
     * popping back.
     */
    private FragRhapsodyMemberData callerFragment = null;

    private StationAdapter stationsAdapter = null;
    private List<Station> stations = null;

    /**
     * Called by the artist-list click handler right after setContentType(5) and before the
     * fragment is shown, because requestArtistAlbums returns early while artist is null.
     */
    public void setArtist(FragRhapsodyMemberData caller, Artist ar) {
        artist = ar;
        callerFragment = caller;
    }

    /**
     * List positions count the list's header rows, so each branch shifts the index before using it
     * as a position in its data list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            if (index < 0) { return; }
            // For the three track types, two rows come before the first track, so position 2 maps
            // to tracks[0], and positions past the end are ignored.
            if (contentType == 0
                    || contentType == 2
                    || contentType == 1) {
                index -= 2; // in case of header view
                if (index >= 0 && index < tracks.size()) {
                    playTrackAt(index);
                }
            } else if (contentType == 3) {
                // The artist, album and station lists add no header of their own, so only one row
                // is subtracted.
                index--;
                if (index < 0 || index >= artists.size()) {
                    return;
                }

                Artist ar = artists.get(index);
                // The chosen artist opens in a new instance of this same fragment with type 5,
                // passing this fragment as the caller that receives album-save events.
                FragRhapsodyMemberData selected = new FragRhapsodyMemberData();
                selected.setContentType(5);
                selected.setArtist(FragRhapsodyMemberData.this, ar);

                // When the fragment is nested, the parent's child manager does the replace;
                // otherwise the activity's R.id.vfrag container is used, and the back stack is
                // kept in both cases.
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), selected, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyMemberData.this.getHostActivity(), R.id.vfrag, selected, true);
                }
            } else if (contentType == 4
                    || contentType == 5) {
                // Albums open in FragRhapsodyAlbumDetail in member mode, with this fragment passed
                // as the owner that onAlbumSaved reports back to.
                index--;
                if (index >= albums.size()) { return; }

                Album al = albums.get(index);

                FragRhapsodyAlbumDetail selected = new FragRhapsodyAlbumDetail();
                selected.setAlbum(al);
                selected.setMemberMode(true, FragRhapsodyMemberData.this);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), selected, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyMemberData.this.getHostActivity(), R.id.vfrag, selected, true);
                }
            } else if (contentType == 6) {
                // A true result from checkSubscription stops the station from being played or
                // picked.
                if (checkSubscription()) { return; }
                index--;
                Station station = stations.get(index);

                NapsterSourceItem content = new NapsterSourceItem();
                // A station plays as a source whose search URL is the station's track feed, with
                // the station id filled into the URL template from ApiUrls.
                content.Name = station.name + " Station";

                content.Source = getSourceName();
                RhapsodyGetUserInfoItem uInfo = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName());
                content.loginUserName = uInfo.username;

                content.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), station.id);
                content.isRadio = false;

                // In the alarm picker, the station is saved with its large image as cover and no
                // start index (-1), and nothing is played.
                if (fromAlarm) {
                    Images images = station.images;
                    if (images != null) {
                        content.PicUrl = images.large;
                    }
                    addToAlarm(content, -1);
                    return;
                }

                // Login info is read again because a message equal to "Auto_Define" marks an
                // auto-defined login, whose username is sent as userID.
                uInfo = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
                if (uInfo != null && uInfo.msg != null && uInfo.msg.equals("Auto_Define")) {
                    content.isLogin = 1;
                    content.userID = uInfo.username;
                } else {
                    content.isLogin = 0;
                }

                // The station is logged to the "Recently played" favorite directory before
                // playback starts.
                FavoriteDirectoryManager.getInstance()
                        .addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(station.covert2PlayItem(), content.SearchUrl));
                // A station is queued as one placeholder AlbumInfo at index 0, and the search URL
                // in content names the real tracks.
                DlnaPlaybackHelper.playAlbumListWithCallback(content, Arrays.asList(new AlbumInfo()), 0);
                showNowPlaying(true);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (view == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();

                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyMemberData.this.getHostActivity(), R.id.vfrag, frag, true);
                }
            } else if (view == playButton) {
                togglePlayback();
            } else if (view == presetButton) {
                addToPresets();
            }
        }
    };

    /**
     * Maps contentType to a localized title key; types 4 and 5 share the albums title, and an
     * unset type (-1) leaves the title as it was.
     */
    private void updateTitle() {
        if (contentType == 0) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Favorite_Tracks"));
        } else if (contentType == 1) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Listening_History"));
        } else if (contentType == 2) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
        } else if (contentType == 3) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Artists"));
        } else if (contentType == 4) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
        } else if (contentType == 6) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Stations"));
        } else if (contentType == 5) {
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
        }
    }

    /**
     * The header play button starts this list from its first track unless the device is already
     * playing one of these tracks, in which case it cycles play and pause.
     */
    private void togglePlayback() {
        if (fromAlarm) {
            playTrackAt(0);
            return;
        }

        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if (dev == null) {
            return;
        }
        DeviceInfoExt extItem = dev.devInfoExt;

        // updatePlayStatus is false when no device is set, when the device plays from another
        // source, or when none of the listed tracks is playing; with an empty list the button does
        // nothing.
        if (!updatePlayStatus(tracks)) {
            if (tracks == null || tracks.size() == 0) {
                return;
            }
            playTrackAt(0);
        } else {

            // STOPPED and PAUSED_PLAYBACK both call play, and PLAYING calls pause; any other
            // status, such as TRANSITIONING, sends no command and is written back unchanged.
            String status = extItem.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DlnaServiceProvider dsp = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dsp == null) {
                    return;
                }
                dsp.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DlnaServiceProvider dsp = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dsp == null) {
                    return;
                }

                dsp.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider dsp = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dsp == null) {
                    return;
                }
                dsp.play();
                status = "PLAYING";
            }
            // The new status is stored on the device info locally and the icon is redrawn from it,
            // without waiting for the device to report the change.
            extItem.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        }
    }

    /**
     * Only the three track types can be saved as a preset, and only when at least one track is
     * loaded.
     */
    private void addToPresets() {
        if (contentType == 2
                || contentType == 0
                || contentType == 1) {
            if (tracks == null || tracks.size() == 0) { return; }

            PresetModeItem item = new PresetModeItem();
            item.activity = getHostActivity();
            item.parent = this.rootView;
            item.search_id = 0;

            if (contentType == 0) {
                // The preset points at the last loaded page (page), not the first: after three
                // pulls page is 3, giving offset (3 - 1) * 100 = 200 with a limit of 100.
                int offset = (page - 1) * 100;
                item.searchUrl = String.format(ApiUrls.getFavoritesPagedUrl(), 100, offset);
                item.title = "Napster favorite tracks";
                item.queueName = "Napster favorite tracks";
            } else if (contentType == 2) {
                int offset = (page - 1) * 100;
                item.searchUrl = String.format(ApiUrls.getLibraryTracksPagedUrl(), 100, offset);
                item.title = "Napster my tracks";
                item.queueName = "Napster my tracks";
            } else if (contentType == 1) {
                item.searchUrl = String.format(ApiUrls.getListensUrl());
                item.title = "Napster listening history";
                item.queueName = "Napster listening history";
            }

            item.search_page = 0;
            item.page_count = 0;
            // The preset cover is the first track's album image, built from its album id; tracks
            // is non-empty here, so get(0) exists.
            item.strImgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", tracks.get(0).album.id);
            item.albumlist = null;
            item.sourceType = getSourceName();
            item.Url = null;
            item.Metadata = null;
            item.isRadio = false;
            // Presets carry the username stored for this device and source.
            RhapsodyGetUserInfoItem uInfo = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName());
            item.loginUserName = uInfo.username;

            PubPresetFuc prefFuc = new PubPresetFuc();
            prefFuc.savePlayPreset(item);
        }
    }

    /**
     * Each request shows a loading indicator after 5000 ms and reuses one lazily created callback
     * for its result type.
     */
    private void requestAlbums() {
        showLoadingDelayed(5000);

        if (albumsCallback == null) { albumsCallback = new AlbumsCallback(); }
        RhapsodyService.getAllAlbumsInLibrary(deviceUuid, albumsCallback, true);
    }

    /**
     * Fetches up to 100 of the artist's albums from offset 0, with no further pages; it does
     * nothing until setArtist has been called.
     */
    private void requestArtistAlbums() {
        if (artist == null) { return; }
        showLoadingDelayed(5000);

        if (albumsCallback == null) { albumsCallback = new AlbumsCallback(); }
        RhapsodyService.getAllArtistAlbumsInLibrary(deviceUuid, artist.id, 100, 0, albumsCallback);
    }

    private void requestArtists() {
        showLoadingDelayed(5000);

        if (artistsCallback == null) { artistsCallback = new ArtistsCallback(); }
        RhapsodyService.getAllArtistsInLibrary(deviceUuid, artistsCallback, true);
    }

    private void requestStations() {
        showLoadingDelayed(5000);

        if (stationsCallback == null) { stationsCallback = new StationsCallback(); }
        RhapsodyService.getAllStationsInLibrary(deviceUuid, stationsCallback, true);
    }

    /**
     * limit and offset page through the library tracks. loadFromDatabase is true only for the
     * first load, while pull-up loads and refreshes after removals pass false.
     */
    private void requestTracks(int limit, int offset, boolean loadFromDatabase) {
        showLoadingDelayed(5000);
        if (tracksCallback == null) { tracksCallback = new TracksCallback(); }
        RhapsodyService.getMemberTracksPage(deviceUuid, limit, offset, tracksCallback, loadFromDatabase);
    }

    /**
     * Builds the cover and buttons row shared by the three track types and installs the track
     * adapter; it runs from onAnimationFinished only for those types.
     */
    private void setupHeader() {
        headerLayout = inflater.inflate(R.layout.rhapsody_header_layout, null);
        // The row width is taken from WAApplication.drawerMode and its height from the width_150
        // dimension.
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode,
                this.resources.getDimensionPixelOffset(R.dimen.width_150)));
        headerImage = (ImageView)headerLayout.findViewById(R.id.vcontent_header_img);
        optionButton = (Button) headerLayout.findViewById(R.id.voption);
        optionButton.setVisibility(View.GONE);

        presetButton = (Button) headerLayout.findViewById(R.id.vpreset);
        presetButton.setOnClickListener(this.clickListener);

        playButton = (ImageView)headerLayout.findViewById(R.id.vplay);
        playButton.setOnClickListener(this.clickListener);

        if (FeatureFlags.hidePresetButton || fromAlarm) { presetButton.setVisibility(View.GONE); }

        // The header is added before setAdapter is called, which older ListView versions require.
        this.listView.getRefreshableView().addHeaderView(headerLayout);

        tracksAdapter = new TrackAdapter(this);
        tracksAdapter.setHideMore(fromAlarm);
        if (trackSelectListener == null) { trackSelectListener = new TrackSelectListener(); }
        tracksAdapter.setItemClickListener(trackSelectListener);
        this.listView.setAdapter(tracksAdapter);
    }

    /**
     * The listening-history list is loaded in one request with no limit or offset, so it always
     * has a single page.
     */
    private void requestListeningHistory() {
        showLoadingDelayed(5000);
        if (tracksCallback == null) { tracksCallback = new TracksCallback(); }
        RhapsodyService.getFavoriteTracks(deviceUuid, tracksCallback);
    }

    private void requestFavoriteTracks(int limit, int offset, boolean loadFromDatabase) {
        showLoadingDelayed(5000);
        if (tracksCallback == null) { tracksCallback = new TracksCallback(); }
        RhapsodyService.getMemberFavoriteTracks(deviceUuid, limit, offset, tracksCallback, loadFromDatabase);
    }

    /**
     * Refreshes the play icon for this list and reports whether the device is currently playing
     * one of these tracks from this source.
     */
    private boolean updatePlayStatus(List<Tracks> tracks) {
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if (dev == null) {
            return false;
        }
        DeviceInfoExt extItem = dev.devInfoExt;
        // A device whose current track source does not contain this source name leaves the icon
        // unchanged and returns false.
        if (!extItem.getDlnaTrackSource().contains(getSourceName())) {
            return false;
        }

        if (tracks == null || tracks.size() == 0) {
            updatePlayIcon("STOPPED");
            return false;
        }

        // The first listed track that isPlaying reports as playing sets the icon to the device's
        // live status; the scan is linear in the list size.
        for (int i = 0; i < tracks.size(); ++i) {
            String trackId = tracks.get(i).id;
            if (isTrackPlaying(trackId)) {
                updatePlayIcon(extItem.getDlnaPlayStatus());
                return true;
            }
        }
        return false;
    }

    /**
     * With no tracks, the header is hidden but keeps its layout space, its image is reset to the
     * default artwork and the empty-state message is shown; otherwise the first track's album art
     * is loaded.
     */
    private void updateHeaderVisibility() {
        if (tracks == null || tracks.size() == 0) {
            CoverImageLoader.load(headerImage, getHostActivity(), R.drawable.defaultrahpsodyartwork_002);
            headerLayout.setVisibility(View.INVISIBLE);
            showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_"));
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            showEmptyLayout(rootView, false, null);

            String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", tracks.get(0).album.id);
            loadStringImage(headerImage, url);
        }
    }

    /**
     * Plays, or picks for the alarm, the track at an index into the full loaded list by resolving
     * which loaded page holds it, then queues that page.
     */
    private void playTrackAt(int index) {
        if (checkSubscription()) {
            return;
        }

        // tracks is expected to be loaded here, because every caller reaches it through a track
        // row or through togglePlayback after a size check.
        if (index < 0 || index >= tracks.size()) { return; }

        NapsterSourceItem content = new NapsterSourceItem();

        content.Source = getSourceName();
        RhapsodyGetUserInfoItem uInfo = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName());
        content.loginUserName = uInfo.username;

        // find the loaded page holding the index and the index within that page
        int off = index;
        // Pages are walked in order, taking each page's size away from the index. With page sizes
        // {1:100, 2:100, 3:37} and index 230, the rest is 130 after page 1 and 30 after page 2,
        // and 30 - 37 < 0 stops at page 3, so pageNo is 3 and off is 30.
        int pageNo = 1;
        int lastPageNo = 1;
        while (true) {
            if (pageNo > page) {
                pageNo = lastPageNo;
                break;
            }
            int rest = off - pageSizes.get(pageNo);
            if (rest < 0) {
                break;
            }
            lastPageNo = pageNo;
            pageNo++;
            off = rest;
        }

        // The queue URL requests exactly the resolved page: page 3 gives offset 200 with a limit
        // of 100. Listening history has one unpaged URL.
        if (contentType == 0) {
            int offset = (pageNo - 1) * 100;
            content.SearchUrl = String.format(ApiUrls.getFavoritesPagedUrl(), 100, offset);
            content.Name = "Napster favorite tracks";
        } else if (contentType == 2) {
            int offset = (pageNo - 1) * 100;
            content.SearchUrl = String.format(ApiUrls.getLibraryTracksPagedUrl(), 100, offset);
            content.Name = "Napster my tracks";
        } else if (contentType == 1) {
            content.SearchUrl = String.format(ApiUrls.getListensUrl());
            content.Name = "Napster listening history";
        }

        // In the alarm picker, the track's album art becomes the cover and the index within the
        // page is saved; nothing is played.
        if (fromAlarm) {
            if (tracks.get(index) != null && tracks.get(index).album != null && tracks.get(index).album.images != null) {
                content.PicUrl = tracks.get(index).album.images.large;
            }
            // off is the position inside the resolved page, because the saved search URL only
            // returns that page.
            addToAlarm(content, off);
            return;
        }

        // As with stations, an "Auto_Define" login message marks the source as logged in with that
        // username.
        uInfo = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
        if (uInfo != null && uInfo.msg != null && uInfo.msg.equals("Auto_Define")) {
            content.isLogin = 1;
            content.userID = uInfo.username;
        } else {
            content.isLogin = 0;
        }

        // One placeholder AlbumInfo per track on the resolved page sizes the queue; 37 entries for
        // page 3 in the example above.
        List<AlbumInfo> albumList = new ArrayList<>();
        for (int i = 0; i < pageSizes.get(pageNo); ++i) {
            albumList.add(new AlbumInfo());
        }
        MemberData md = new MemberData();
        md.name = content.Name;
        md.showType = contentType;
        FavoriteDirectoryManager.getInstance()
                .addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(md.covert2PlayItem(), content.SearchUrl));
        // Playback starts at off, the track's position within its page, not at the index in the
        // whole list.
        DlnaPlaybackHelper.playAlbumListWithCallback(content, albumList, off);

        showNowPlaying(true);
    }

    /**
     * Packs a search URL, name and cover into an alarm context and returns it to the host, which
     * must be an AlarmMusicSelectActivity when fromAlarm is set.
     */
    private void addToAlarm(SourceItemBase content, int currentIdx) {
        org.teleal.cling.support.playqueue.callback.model.ListInfoItem listItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
        listItem.searchUrl = content.SearchUrl;
        if (currentIdx >= 0) {
            // The stored play index is one more than the zero-based position, so off 30 is saved
            // as 31; a negative index, as stations pass, leaves it unset.
            listItem.lastPlayIndex = currentIdx + 1;
        }
        AlarmContextItem item = new AlarmContextItem(getSourceName(), listItem);
        item.setName(content.Name);
        item.setAlbum_Cover(content.PicUrl);
        AlarmMusicSelectActivity aa = (AlarmMusicSelectActivity) getHostActivity();
        aa.saveContextAndFinish(item);
    }

    /**
     * Drops a saved station from the shown list at once, then reloads the stations from the
     * service.
     */
    private void removeStation(Station station) {
        if (stations == null || stations.size() == 0) { return; }

        // Walking backwards lets remove(i) drop every entry with a matching id without shifting
        // the entries still to be checked.
        for (int i = stations.size() - 1; i >= 0; --i) {
            String id = stations.get(i).id;
            if (id.equals(station.id)) { stations.remove(i); }
        }

        if (stations.size() == 0) {
            stationsAdapter.setStations(null);
            showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Save_radio_stations_for_quick_access_"));
        } else {
            showEmptyLayout(rootView, false, null);
        }
        stationsAdapter.setStations(stations);

        requestStations();
    }

    /**
     * Drops every loaded track with the given id, redraws the list and header, then reloads page
     * one of the library or favorites. Listening history is only updated locally.
     */
    private void removeTrack(Tracks track) {
        if (tracks == null || tracks.size() == 0){ return; }

        for (int i = tracks.size() - 1; i >= 0; --i) {
            String id = tracks.get(i).id;
            if (id.equals(track.id)) { tracks.remove(i); }
        }
        tracksAdapter.setTracks(tracks);
        updateHeaderVisibility();

        // The reload passes loadFromDatabase false, and with loadingMore clear TracksCallback
        // replaces the list and resets paging to page 1.
        if (contentType == 2) {
            requestTracks(100, 0, false);
        } else if (contentType == 0) {
            // Favorites are reloaded only after 2000 ms, through the fragment's handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFavoriteTracks(100, 0, false);
                }
            }, 2000);
        }
    }

    /**
     * Skips the update when the fragment has no host activity, before setupHeader has created the
     * button, and in the alarm picker.
     */
    private void updatePlayIcon(String status) {
        if (getHostActivity() == null) {
            return;
        }

        if (playButton == null) {
            return;
        }

        if (fromAlarm) {
            return;
        }

        // The background is cleared first so the transitioning background does not stay when the
        // status moves on.
        playButton.setBackground(null);
        if (status.equals("STOPPED")) {
            // PLAYING shows the select_icon_mymusic_play drawable, and STOPPED, paused and any
            // unknown status show select_icon_mymusic_pause.
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (status.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (status.equals("TRANSITIONING")) {
            ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
            playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    @Override
    public void showContent() {
        ViewUtils.applyViewStyle(rootView, true);
        updateTitle();
    }

    /**
     * Finds the shared header views and the pull-to-refresh list. It must run before onViewsReady,
     * which attaches listeners to these views.
     */
    @Override
    public void onLayoutReady() {
        rootView.setBackgroundColor(this.resources.getColor(R.color.content_bg));
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);
        this.listView = (PTRListView) rootView.findViewById(R.id.vlist);
    }

    /**
     * Content is only requested once the enter animation has finished, and then 150 ms later,
     * through the handler.
     */
    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();

        showLoadingDelayed(5000);
        // Each branch sets the title, installs the adapter for its type and starts its first
        // request. Only the track types add the header row, which is why the click handler
        // subtracts a different number of rows for them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentType == 0) {
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Favorite_Tracks"));
                    setupHeader();
                    requestFavoriteTracks(100, 0, true);
                } else if (contentType == 1) {
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Listening_History"));
                    setupHeader();
                    requestListeningHistory();
                } else if (contentType == 2) {
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
                    setupHeader();
                    requestTracks(100, 0, true);
                } else if (contentType == 3) {
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Artists"));
                    artistsAdapter = new RhapsodySearchArtistAdapter(FragRhapsodyMemberData.this);
                    listView.setAdapter(artistsAdapter);
                    requestArtists();
                } else if (contentType == 4) {
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
                    albumsAdapter = new RhapsodySearchAlbumAdapter(FragRhapsodyMemberData.this);
                    albumsAdapter.setShowMore(true);
                    listView.setAdapter(albumsAdapter);
                    requestAlbums();
                } else if (contentType == 6) {
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Stations"));
                    stationsAdapter = new StationAdapter(FragRhapsodyMemberData.this);
                    stationsAdapter.setMoreHidden(fromAlarm);
                    stationsAdapter.setArtistsVisible(false);
                    if (stationSelectListener == null) { stationSelectListener = new StationSelectListener(); }
                    stationsAdapter.setOnMoreClickListener(stationSelectListener);
                    listView.setAdapter(stationsAdapter);
                    requestStations();
                } else if (contentType == 5) {
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
                    albumsAdapter = new RhapsodySearchAlbumAdapter(FragRhapsodyMemberData.this);
                    albumsAdapter.setShowMore(true);
                    listView.setAdapter(albumsAdapter);
                    requestArtistAlbums();
                }
            }
        }, 150);
    }

    /**
     * Library albums reload their list, and artists reload theirs; an artist's album list pops
     * itself and passes the event on to the artist list that opened it.
     */
    @Override
    protected void onAlbumSaved(Album album) {
        if (contentType == 4) {
            requestAlbums();
        } else if (contentType == 5) {
            if (getParentFragment() != null) {
                FragmentUtils.popBackStack(getParentFragment());
            } else {
                com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            }
            // The caller is the type 3 fragment, so the forwarded call ends in requestArtists
            // there.
            if (callerFragment != null) { callerFragment.onAlbumSaved(album); }
        } else if (contentType == 3) {
            requestArtists();
        }
    }

    @Override
    protected void onStationSaved(Station station) {
        if (contentType == 6) {
            removeStation(station);
        }
    }

    /**
     * change uses the same numbers as contentType, so only the list matching the changed
     * collection drops the track.
     */
    @Override
    protected void onTrackStateChanged(Tracks track, int change) {
        if (contentType == change) { removeTrack(track); }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * rootView is kept across view recreation, so the layout is inflated and wired only the first
     * time and returned as is afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            // Kept for setupHeader, which inflates the header row later.
            this.inflater = LayoutInflater.from(getHostActivity());

            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    /**
     * Only favorite tracks and library tracks are paged, so only they get pull-from-end loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (contentType == 0
                || contentType == 2) {
            this.listView.setJustScrolling(false);
            this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            this.listView.setOnRefreshListener(this.refreshListener);
        }
    }

    /**
     * Must be called before onAnimationFinished runs, because the type chooses the adapter, the
     * request and the click handling.
     */
    public void setContentType(int type) {
        contentType = type;
    }

    /**
     * When the menu reports that a fragment was hidden, the list and the play icon are refreshed
     * on the handler's thread; without a handler the message is ignored.
     */
    @Override
    public void update(Observable observable, Object object) {
        super.update(observable, object);
        if (object instanceof MessageMenuObject) {
            MessageMenuObject msgObj = (MessageMenuObject) object;
            if (msgObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
                if (this.handler == null) {
                    return;
                }
                this.handler.post(new Runnable() {
                    public void run() {
                        if (contentType == 2
                                || contentType == 1
                                || contentType == 0) {
                            if (tracksAdapter != null) {
                                tracksAdapter.notifyDataSetChanged();
                            }
                            updatePlayStatus(tracks);
                        } else if (contentType == 6) {
                            if (stationsAdapter != null) {
                                stationsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The listeners set here read fields that onLayoutReady has just assigned.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this.clickListener);
        moreButton.setOnClickListener(this.clickListener);
        this.listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Set only while a pull-up request is pending, so that TracksCallback appends the result
     * instead of replacing the list.
     */
    private boolean loadingMore = false;
    /**
     * Number of pages loaded so far: 0 before the first result, 1 after a fresh load, then one
     * more for each non-empty pull-up.
     */
    private int page = 0;
    /**
     * Maps page numbers starting at 1 to the number of tracks on each page; playTrackAt uses it to
     * turn a list index into a page and an offset.
     */
    private Map<Integer, Integer> pageSizes = new HashMap<>();

    /**
     * Pulling up past the end asks for the next page of 100. With two pages loaded the offset is 2
     * * 100 = 200.
     */
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // With nothing loaded there is no next page, so the spinner is stopped at once.
            if (tracks == null || tracks.size() == 0) {
                listView.onRefreshComplete();
                return;
            }
            if (contentType == 0) {
                loadingMore = true;
                int offset = page * 100;
                requestFavoriteTracks(100, offset, false);
            } else if (contentType == 2) {
                loadingMore = true;
                int offset = page * 100;
                requestTracks(100, offset, false);
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {}
    };

    /**
     * A track row's more button opens the options dialog with the whole shown list as the queue
     * and the tapped track's favorite and library state.
     */
    class TrackSelectListener implements RhapsodyTrackAdapter.OnItemClickListener2 {
        @Override
        public void onItemClick3(int position, List<Tracks> monts) {
            if (monts == null || monts.size() == 0) { return; }

            List<AlbumInfo> albums = new ArrayList<>();
            for (Tracks m : monts) {
                albums.add(RhapsodyAlbumInfo.convert(m, getSourceName()));
            }
            // Every track is converted, so the dialog's queue matches the list, and position
            // indexes both.
            updateQueueInDialog(albums, position);
            setOptionEnabled(2, true);
            updateTrackFavoriteState(monts.get(position));
            loadTrackFavoriteState(monts.get(position));

            updateTrackLibraryState(monts.get(position));
            loadTrackLibraryState(monts.get(position));

            updateSongListMenu();

            setOptionEnabled(9, true);
            setOptionEnabled(10, true);
            showOptions(rootView);
        }
    }

    TrackSelectListener trackSelectListener;
    /**
     * Shared by the favorites, listening history and library track requests; it turns each result
     * into either a new first page or an appended page.
     */
    class TracksCallback implements ListResultCallback<Tracks> {
        @Override
        public void onSuccess(List<Tracks> monts) {
            hideLoading();
            // An empty result ends a pending pull-up without changing page or pageSizes; for a
            // first load it leaves tracks as they were and shows the empty state if nothing was
            // loaded before.
            if (monts == null || monts.size() == 0) {
                if (loadingMore) {
                    loadingMore = !loadingMore;
                }
                updateHeaderVisibility();
                listView.onRefreshComplete();
                return;
            }

            // An appended page gets the next page number and its own size, so after pages of 100,
            // 100 and 37 the map is {1:100, 2:100, 3:37}.
            if (loadingMore) {
                tracks.addAll(monts);
                page++;
                pageSizes.put(page, monts.size());
                loadingMore = !loadingMore;
                listView.onRefreshComplete();
            } else {
                // A fresh load replaces the list and restarts paging at page 1 with only that
                // page's size.
                tracks = monts;
                page = 1;
                pageSizes.clear();
                pageSizes.put(page, monts.size());
            }
            int tType = contentType;
            tracksAdapter.setTracks(tracks);
            updatePlayStatus(tracks);
            updateHeaderVisibility();
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();

            // The load-more flag and the refresh indicator are reset on every error.
            if (loadingMore) {
                loadingMore = !loadingMore;
                listView.onRefreshComplete();
            }
        }
    }

    TracksCallback tracksCallback = null;

    /**
     * Used for both library albums and an artist's albums; a result replaces the shown albums and
     * an empty one clears them.
     */
    class AlbumsCallback implements ListResultCallback {
        @Override
        public void onSuccess(List albums) {
            hideLoading();

            if (albums == null || albums.size() == 0) {
                showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_"));
                albumsAdapter.setAlbums(null);
            } else {
                showEmptyLayout(rootView, false, null);
                // The raw List is stored as the album list that the click handler indexes.
                FragRhapsodyMemberData.this.albums = albums;
                albumsAdapter.setAlbums(FragRhapsodyMemberData.this.albums);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    AlbumsCallback albumsCallback;

    /**
     * A result replaces the artists list that the click handler indexes; an empty result clears
     * the adapter and shows the empty message.
     */
    class ArtistsCallback implements ListResultCallback {
        @Override
        public void onSuccess(List items) {
            hideLoading();

            if (items == null || items.size() == 0) {
                showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_"));
                artistsAdapter.setArtists(null);
            } else {
                showEmptyLayout(rootView, false, null);
                artists = items;
                artistsAdapter.setArtists(artists);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    ArtistsCallback artistsCallback = null;

    /**
     * A result replaces the stations that the click handler and removeStation use; an empty result
     * clears the adapter and shows the stations empty message.
     */
    class StationsCallback implements ListResultCallback {

        @Override
        public void onSuccess(List items) {
            hideLoading();

            if (items == null || items.size() == 0) {
                stationsAdapter.setStations(null);
                showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Save_radio_stations_for_quick_access_"));
            } else {
                showEmptyLayout(rootView, false, null);
                stations = items;
                stationsAdapter.setStations(stations);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    StationsCallback stationsCallback = null;

    /**
     * A station row's more button opens the options dialog with every shown station as the queue
     * and the tapped station's favorite state.
     */
    class StationSelectListener implements StationAdapter.StationMoreClickListener {
        @Override
        public void onMoreClick(int position, List<Station> stations) {
            if (stations == null || stations.size() == 0) { return; }

            List<AlbumInfo> albums = new ArrayList<>();
            for (Station st : stations) {
                albums.add(RhapsodyAlbumInfo.convert(st));
            }
            updateQueueInDialog(albums, position);
            updateStationFavoriteState(stations.get(position));
            loadStationFavoriteState(stations.get(position));

            showOptions(rootView);
        }
    }

    StationSelectListener stationSelectListener;
}
