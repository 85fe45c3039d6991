/*
 * Shows a Deezer artist page: a header with the artist title and image, an optional mix button,
 * and sections for top tracks, albums and similar artists. onLayoutReady finds and configures the
 * views, and onViewsReady wires the click handlers. onResume then loads the artist entry through
 * DeezerRepository, unless that entry already carries child entries. applyArtistDetail sorts the
 * child entries into sections by matching their ids, keeps each section entry in a field and fills
 * its adapter after a short delay on uiHandler. Clicks start playback through DlnaPlaybackHelper
 * or hand the source to the alarm picker in alarm mode, open the options dialog, or replace this
 * fragment with an album, artist or full-list fragment.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zalsabex.SkinUtils;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.deezer.DeezerAlbumAdapter;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerCompactAlbumAdapter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Artist detail fragment whose state centres on artistEntry: setArtist supplies it before display,
 * and applyArtistDetail later swaps in the fetched copy. The section entries (topTracksEntry,
 * albumsEntry, similarEntry, mixEntry) stay null until a fetched detail contains matching child
 * ids. Code that reads them must allow for that.
 */
public class FragDeezerArtistDetail extends FragDeezerBase {

    /**
     * Stored by setIndex; nothing else in this class reads it.
     */
    private int position;

    View headerView;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;

    private RelativeLayout headerLayout = null;
    private ImageView trackImage = null;
    private RoundImageView artistImage = null;
    private Button mixButton = null;

    /**
     * Albums section entry from the artist detail. Passed whole to the albums list fragment when
     * "See all" is pressed.
     */
    private DeezerEntry albumsEntry = null;

    private LinearLayout albumsLayout = null;
    private Button albumsAllButton = null;
    private TextView albumsTitle = null;
    private ExpendGridView albumsGrid = null;
    private DeezerAlbumAdapter albumsAdapter = null;
    private TextView albumsEmptyView = null;

    /**
     * Related-artists section entry. Passed to the artists list fragment by the similar "See all"
     * button.
     */
    private DeezerEntry similarEntry = null;

    private LinearLayout similarLayout = null;
    private Button similarAllButton = null;
    private TextView similarTitle = null;
    private ExpendGridView similarGrid = null;
    private DeezerCompactAlbumAdapter similarAdapter = null;
    private TextView similarEmptyView = null;

    /**
     * Top-tracks section entry. Its title and url become the playback source when a track row is
     * tapped, and it is handed to the full tracks list.
     */
    private DeezerEntry topTracksEntry = null;

    private LinearLayout tracksLayout = null;
    private Button tracksAllButton = null;
    private TextView tracksTitle = null;
    private ExpendListView tracksList = null;
    private DeezerTrackAdapter tracksAdapter = null;
    private TextView tracksEmptyView = null;

    /**
     * Mix entry found by applyArtistDetail. While it is null the mix button is hidden and a click
     * on it does nothing.
     */
    private DeezerEntry mixEntry = null;
    /**
     * Artist being shown. It starts as the entry passed to setArtist and is replaced by the
     * fetched detail once that detail has child entries.
     */
    private DeezerEntry artistEntry = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_deezer_artist_detail;
    }

    public void setIndex(int index) {
        this.position = index;
    }

    @Override
    public void showContent() {
        // Skin is applied first, then the section titles and "See all" buttons are recoloured. The
        // null checks cover calls made before onLayoutReady has found these views.
        ViewUtils.applySkin(rootView, true);
        if (albumsTitle != null) {
            albumsTitle.setTextColor(ThemeColors.subtitleColor);
        }
        if (similarTitle != null) {
            similarTitle.setTextColor(ThemeColors.subtitleColor);
        }
        if (tracksTitle != null) {
            tracksTitle.setTextColor(ThemeColors.subtitleColor);
        }
        if (albumsAllButton != null) {
            albumsAllButton.setTextColor(ThemeColors.subtitleColor);
        }
        if (similarAllButton != null) {
            similarAllButton.setTextColor(ThemeColors.subtitleColor);
        }
        if (tracksAllButton != null) {
            tracksAllButton.setTextColor(ThemeColors.subtitleColor);
        }
    }

    @Override
    public void onLayoutReady() {

        // Finds and prepares the shared header: a visible title that can take focus, plus back and
        // more buttons.
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        if (moreButton != null) {
            // The more icon is mutated before tinting, so the tint lands on this button's copy of
            // the drawable. Tint and text colour are applied only when both the state list and the
            // drawable are non-null.
            Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.lpms_icon_header_more));
            ColorStateList stateList = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
            if (stateList != null && drawable != null) {
                drawable = SkinUtils.tintDrawable(drawable, stateList);
                moreButton.setTextColor(stateList);
                moreButton.setBackground(drawable);
            }
        }

        // header
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.artist_header_layout);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // The artist header height is set from WAApplication.drawerMode instead of the layout
        // value.
        params1.height = WAApplication.applicationInstance.drawerMode;
        headerLayout.setLayoutParams(params1);
        trackImage = (ImageView) rootView.findViewById(R.id.track_image);

        artistImage = (RoundImageView) rootView.findViewById(R.id.artist_image);

        mixButton = (Button) rootView.findViewById(R.id.artist_mix);
        mixButton.setText(SkinUtils.localize("deezer_Artist_Mix"));

        // top tracks
        tracksLayout = (LinearLayout) rootView.findViewById(R.id.layout_genre_tracks);
        // Each section starts hidden. updateTopTracks, updateAlbums or updateSimilarArtists makes
        // it visible only if applyArtistDetail finds a matching entry.
        tracksLayout.setVisibility(View.GONE);

        tracksAllButton = (Button) rootView.findViewById(R.id.btn_tracks);
        tracksAllButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_See_all") + " >");

        tracksTitle = (TextView) rootView.findViewById(R.id.txt_tracks);
        tracksTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Top_Tracks"));

        tracksList = (ExpendListView) rootView.findViewById(R.id.vlist_tracks);
        tracksList.setDivider(null);
        tracksList.setFocusable(false);

        tracksEmptyView = (TextView) rootView.findViewById(R.id.empty_tracks);
        tracksEmptyView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_tracks_are_currently_available_"));

        tracksAdapter = new DeezerTrackAdapter(this);
        // At most 10 top tracks are listed here. The full set is reached through "See all".
        tracksAdapter.setMaxCount(10);

        tracksList.setAdapter(tracksAdapter);

        // albums
        albumsLayout = (LinearLayout) rootView.findViewById(R.id.layout_genre_albums);
        albumsLayout.setVisibility(View.GONE);

        albumsEmptyView = (TextView) rootView.findViewById(R.id.empty_albums);
        albumsEmptyView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_albums_are_currently_available_"));

        albumsAllButton = (Button) rootView.findViewById(R.id.btn_albums);
        albumsAllButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_See_all") + " >");

        albumsTitle = (TextView) rootView.findViewById(R.id.txt_albums);
        albumsTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Albums"));

        albumsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_albums);
        albumsGrid.setFocusable(false);
        // Two-column album grid with an item-width horizontal gap and side padding, showing at
        // most four albums.
        albumsGrid.setNumColumns(2);
        albumsGrid.setHorizontalSpacing(DeezerConstants.itemWidth);
        albumsGrid.setVerticalSpacing(0);
        albumsGrid.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);

        albumsAdapter = new DeezerAlbumAdapter(this);
        albumsAdapter.setMaxCount(4);

        albumsGrid.setAdapter(albumsAdapter);

        // similar artist
        similarLayout = (LinearLayout) rootView.findViewById(R.id.layout_genre_artists);
        similarLayout.setVisibility(View.GONE);

        similarEmptyView = (TextView) rootView.findViewById(R.id.empty_similar);
        similarEmptyView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_No_similar_artists_are_available_"));

        similarAllButton = (Button) rootView.findViewById(R.id.btn_artists);
        similarAllButton.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_See_all") + " >");

        similarTitle = (TextView) rootView.findViewById(R.id.txt_artists);
        similarTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Similar_Artists"));

        similarGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_artists);
        similarGrid.setFocusable(false);
        // Same grid setup as the albums section: two columns, at most four similar artists.
        similarGrid.setNumColumns(2);
        similarGrid.setVerticalSpacing(0);
        similarGrid.setHorizontalSpacing(DeezerConstants.itemWidth);
        similarGrid.setPadding(DeezerConstants.itemMargin, 0, DeezerConstants.itemMargin, 0);

        similarAdapter = new DeezerCompactAlbumAdapter(this);
        similarAdapter.setMaxCount(4);

        similarGrid.setAdapter(similarAdapter);
    }
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        mixButton.setOnClickListener(clickListener);
        // Gives the mix button a negative top margin of half its own height, so it straddles the
        // edge of the view above it. The listener stays registered and recomputes from the current
        // height on every global layout pass. For example, a 120 px button gets a topMargin of
        // -60.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mixButton.getLayoutParams();
                params.topMargin = 0 - mixButton.getHeight() / 2;
                mixButton.setLayoutParams(params);
            }
        });

        tracksAllButton.setOnClickListener(clickListener);
        tracksAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(final int index, final List<DeezerEntry> entries) {
                // A null row is ignored. A track without streams shows a "not available" toast and
                // is not played.
                final DeezerEntry entry = entries.get(index);
                if (entry == null)
                    return;
                if (entry.streams == null) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                // Builds the playback source from the top-tracks section, not from the tapped
                // track. The track is then chosen by index, so topTracksEntry must be set before
                // rows can be tapped.
                SourceItemBase source = new SourceItemBase();
                source.Name = topTracksEntry.title;
                source.Source = "Deezer";
                source.SearchUrl = topTracksEntry.url;
                // Ten empty AlbumInfo objects are passed with the source, not the tracks
                // themselves.
                List<AlbumInfo> albums = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    AlbumInfo album = new AlbumInfo();
                    albums.add(album);
                }
                // isLogin is 1 only when a current user exists and its msg is "Auto_Define". In
                // every other case, including no user, it is 0.
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    source.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                        source.isLogin = 1;
                    }else {
                        source.isLogin = 0;
                    }
                }else {
                    source.isLogin = 0;
                }
                source.sourceVersion = "1.0";

                // In alarm mode the index is stored one-based: tapping row 0 gives LastPlayIndex
                // "1". Otherwise the artist is added to the recently-played directory, playback
                // starts at index, and a refresh with timeout is requested.
                if (alarmMode) {
                    source.LastPlayIndex = "" + (index + 1);
                    AlarmMusicUtils.selectSource((AlarmMusicSelectActivity) getHostActivity(), source, Arrays.asList(new AlbumInfo()));
                } else {
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", createPlayList(index));
                    DlnaPlaybackHelper.playAlbumListWithCallback(source, albums, index);
                    refreshWithTimeout(true);
                }
            }
        });

        tracksAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int index, final List<DeezerEntry> entries) {
                // Opens the options dialog for one track. The queue holds only that track,
                // converted to AlbumInfo, at position 0.
                if (entries == null || entries.get(index) == null)
                    return;

                final DeezerEntry entry = entries.get(index);
                List<AlbumInfo> albums = Arrays.asList(DeezerAlbumInfo.convert(entry));
                updateQueueInDialog(albums, 0);
                applySaveFlag(true);

                // Action slots 6 and 7 are shown for tracks. Its favourite state is then looked up
                // through fetchFavoriteStatus with the row index.
                setActionsVisible(true, 6, 7);
                updateActionVisibility(entry.actions);
                fetchFavoriteStatus(entries,index);

                // Without streams, slot 5 is shown but disabled. Otherwise its state is decided by
                // updateAddToQueueState.
                if (entry.streams == null) {
                    setActionsVisible(true, 5);
                    setActionEnabled(5, false);
                } else {
                    updateAddToQueueState();
                }

                showOptions(rootView);
            }
        });

        albumsAllButton.setOnClickListener(clickListener);
        albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The index comes from the grid. Because the adapter caps display at four, it
                // points into the first four entries of the albums list.
                final DeezerEntry entry = albumsAdapter.getEntries().get(index);

                // Opens the album detail. It goes through the parent fragment's manager when
                // nested, and otherwise into R.id.vfrag of the host activity; both paths add to
                // the back stack.
                FragDeezerAlbumDetail detail = new FragDeezerAlbumDetail();
                detail.setAlbum(entry);

                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, detail, true);
                }
            }
        });

        similarAllButton.setOnClickListener(clickListener);
        similarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                final DeezerEntry entry = similarAdapter.getEntries().get(index);

                // A similar artist opens a new instance of this same fragment, set up through
                // setArtist before it is shown.
                FragDeezerArtistDetail detail = new FragDeezerArtistDetail();
                detail.setArtist(entry);

                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, detail, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an artist there is nothing to show. With one, the header is drawn at once from
        // whatever the entry already holds.
        if (artistEntry == null) {
            return;
        }
        showArtistHeader(artistEntry);

        // check if need to fetch data from server
        DeezerContent content = artistEntry.content;
        // An artist entry that already has child entries is not fetched again. This check reads
        // artistEntry as given to setArtist, not the sections parsed from it.
        if (content != null) {
            List<DeezerEntry> entries = content.entries;
            if (entries != null && entries.size() != 0) {
                return;
            }
        }

        // An empty url means nothing to fetch, so the page stays with only its header.
        String url = artistEntry.url;
        if (url.isEmpty()) {
            return;
        }
        // start fetch
        if (detailCallback == null) {
            detailCallback = new ArtistDetailCallback();
        }
        showLoading();
        // The value returned by getEntry is applied with cached set to true. A null return
        // therefore leaves the loading indicator up, waiting for detailCallback to deliver or
        // fail.
        DeezerEntry root = DeezerRepository.getEntry(url, detailCallback);
        applyArtistDetail(root, true);
    }

    @Override
    public void update(Observable observable, Object o ) {
        super.update(observable, o);
        // When a TYPE_FRAGMENT_HIDE menu message arrives, the track list is redrawn. The redraw is
        // posted to uiHandler so it runs on that handler's thread.
        if(o!=null && o instanceof MessageMenuObject){
            MessageMenuObject menuObject = (MessageMenuObject) o;
            if(menuObject.getType()== MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tracksAdapter!=null){
                            tracksAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    public void setArtist(DeezerEntry artist) {
        // A null artist is ignored. An artist with the same url as the current one is also
        // ignored, so an already loaded entry and its content are kept.
        if (artist == null) {
            return;
        }

        if (artistEntry != null && artistEntry.url.equals(artist.url)) {
            return;
        }

        artistEntry = artist;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops the parent fragment's back stack when nested, otherwise the host
            // activity's.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (v == moreButton) {
                showEntryActions(artistEntry);
            } else if (v == mixButton) {
                // Mix playback uses the artist title as the source name and the mix entry's url as
                // the search url, with a single empty AlbumInfo. Play index 0 is stored as
                // LastPlayIndex "1" in alarm mode.
                if (mixEntry == null) {
                    return;
                }

                SourceItemBase source = new SourceItemBase();
                source.Name = artistEntry.title;
                source.Source = "Deezer";
                source.SearchUrl = mixEntry.url;
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    source.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define") ) {
                        source.isLogin = 1;
                    }else {
                        source.isLogin = 0;
                    }
                }else {
                    source.isLogin = 0;
                }
                source.sourceVersion = "1.0";

                if (alarmMode) {
                    source.LastPlayIndex = "1";
                    AlarmMusicUtils.selectSource((AlarmMusicSelectActivity) getHostActivity(), source, Arrays.asList(new AlbumInfo()));
                } else {
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", createPlayList(0));
                    DlnaPlaybackHelper.playAlbumListWithCallback(source, Arrays.asList(new AlbumInfo()), 0);
                    refreshWithTimeout(true);
                }

            } else if (v == tracksAllButton) {
                // Each "See all" button opens a list fragment with a visible header, an
                // upper-cased localized title and the matching section entry. The tracks list is
                // also given artistEntry through setRecentEntry.
                FragDeezerTracks detail = new FragDeezerTracks();
                detail.setShowHeader(true);
                detail.setTitle(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Top_Tracks").toUpperCase());
                detail.setEntry(topTracksEntry);
                detail.setRecentEntry(artistEntry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, detail, true);
                }
            } else if (v == albumsAllButton) {
                FragDeezerAlbums detail = new FragDeezerAlbums();
                detail.setShowHeader(true);
                detail.setTitle(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Albums").toUpperCase());
                detail.setEntry(albumsEntry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, detail, true);
                }
            } else if (v == similarAllButton) {
                FragDeezerArtists detail = new FragDeezerArtists();
                detail.setShowHeader(true);
                detail.setTitle(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Similar_Artists").toUpperCase());
                detail.setEntry(similarEntry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, detail, true);
                }
            }
        }
    };

    /**
     * Sets the title and loads the artist image. A null artist leaves the header unchanged.
     */
    private void showArtistHeader(DeezerEntry artist) {
        if (artist == null) {
            return;
        }

        // title
        titleView.setText(artist.title);

        // image
        loadImage(artistImage, DeezerEntry.getImageUrl(artist.images));
    }

    /**
     * Merges a fetched artist detail into the page. cached tells whether the value came straight
     * back from getEntry (true) or through the callback (false). Only in the null case does this
     * change behaviour: a null cached value keeps the loading indicator, waiting for the callback.
     * Missing content or an empty entry list always hides loading and leaves artistEntry as it
     * was.
     */
    private void applyArtistDetail(DeezerEntry artistDetail, boolean cached) {
        if (artistDetail == null) {
            if (!cached) {
                hideLoading();
            }
            return;
        }

        DeezerContent content = artistDetail.content;
        if (content == null) {
            hideLoading();
            return;
        }
        List<DeezerEntry> entries = content.entries;
        if (entries == null || entries.size() == 0) {
            hideLoading();
            return;
        }

        // artistEntry is replaced only here, after the detail is known to have at least one child
        // entry.
        artistEntry = artistDetail;
        showArtistHeader(artistDetail);

        // each section of the artist page is recognised by its entry id
        List<DeezerEntry> data = artistDetail.content.entries;
        for (int i = 0; i < data.size(); i++) {
            DeezerEntry entry = data.get(i);
            if (entry == null) {
                continue;
            }

            // Ids are lower-cased and matched in order. The first three patterns need "artist.",
            // digits, "." and then "tracks", "albums" or "related"; the last needs "artist:" and
            // digits. For example, an id containing "artist.42.albums" goes to loadAlbums,
            // "artist:42" goes to loadArtistMix, and an id matching nothing is skipped.
            if (entry.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][t][r][a][c][k][s].*")) {
                loadTopTracks(entry);
            } else if (entry.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][a][l][b][u][m][s].*")) {
                loadAlbums(entry);
            } else if (entry.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][r][e][l][a][t][e][d].*")) {
                loadSimilarArtists(entry);
            } else if (entry.id.toLowerCase().matches(".*[a][r][t][i][s][t][:][0-9]+.*")) {
                loadArtistMix(entry);
            }
        }

        // Mix visibility is decided after all entries are scanned. A mixEntry kept from an earlier
        // detail still counts here.
        if (mixEntry == null) {
            mixButton.setVisibility(View.GONE);
        } else {
            mixButton.setVisibility(View.VISIBLE);
        }

        hideLoading();
    }

    private void loadArtistMix(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        // The same mix url is not replaced.
        if (mixEntry != null && mixEntry.url.equals(entry.url)) {
            return;
        }

        mixEntry = entry;
    }

    private void loadTopTracks(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        // The first track's image, when it has one, becomes the header background image. The list
        // itself is filled 300 ms later on uiHandler, while albums and similar artists wait 500
        // ms.
        topTracksEntry = entry;

        if (entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            loadTrackImage(entry.content.entries.get(0));
        }

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTopTracks(entry, true);
            }
        },300);
    }

    private void loadAlbums(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        albumsEntry = entry;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateAlbums(entry, true);
            }
        }, 500);
    }

    private void loadSimilarArtists(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        similarEntry = entry;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateSimilarArtists(entry, true);
            }
        }, 500);
    }

    /**
     * Shows the albums section. When the entry has children, they fill the adapter and the empty
     * text is hidden. Otherwise the adapter is cleared, the empty text is shown, and "See all" is
     * made INVISIBLE rather than GONE, so it keeps its space in the layout. The async flag is not
     * read.
     */
    private synchronized void updateAlbums(final DeezerEntry root, boolean async) {
        if (root == null) {
            return;
        }

        boolean found = root.content != null && root.content.entries != null && root.content.entries.size() > 0;

        albumsLayout.setVisibility(View.VISIBLE);
        if (found) {
            albumsAllButton.setVisibility(View.VISIBLE);
            albumsAdapter.setEntries(root.content.entries);
            albumsEmptyView.setVisibility(View.GONE);
        } else {
            albumsAllButton.setVisibility(View.INVISIBLE);
            albumsAdapter.setEntries(null);
            albumsEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visible, filled or empty handling as updateAlbums, applied to the similar-artists
     * section.
     */
    private synchronized void updateSimilarArtists(final DeezerEntry root, boolean async) {
        if (root == null) {
            return;
        }

        boolean found = root.content != null && root.content.entries != null && root.content.entries.size() > 0;

        similarLayout.setVisibility(View.VISIBLE);
        if (found) {
            similarAllButton.setVisibility(View.VISIBLE);
            similarAdapter.setEntries(root.content.entries);
            similarEmptyView.setVisibility(View.GONE);
        } else {
            similarAllButton.setVisibility(View.INVISIBLE);
            similarAdapter.setEntries(null);
            similarEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same handling as the other sections. In the empty case the track image also falls back to
     * the default Deezer artwork.
     */
    private synchronized void updateTopTracks(DeezerEntry root, boolean async) {
        if (root == null) return;

        boolean found = root.content != null && root.content.entries != null && root.content.entries.size() > 0;

        tracksLayout.setVisibility(View.VISIBLE);
        if (found) {
            tracksAllButton.setVisibility(View.VISIBLE);
            tracksAdapter.setEntries(root.content.entries);
            tracksEmptyView.setVisibility(View.GONE);
        } else {
            tracksAllButton.setVisibility(View.INVISIBLE);
            trackImage.setBackgroundResource(R.drawable.defaultrahpsodyartwork_deezer_002);
            tracksAdapter.setEntries(null);
            tracksEmptyView.setVisibility(View.VISIBLE);
        }
    }

    ArtistDetailCallback detailCallback = null;
    /**
     * Result handler for the artist detail request. Success resets the failure count and applies
     * the detail with cached set to false; a null result is ignored. Each error re-requests
     * artistEntry.url while failCount is at most 3, so there are four attempts in all. The fourth
     * error hides loading, logs, and calls ensureDeezerLogin.
     */
    class ArtistDetailCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(final DeezerEntry root) {
            if( root == null ){
                return;
            }
            failCount = 0;
            applyArtistDetail(root, false);
        }

        @Override
        public void onError(Throwable th) {
            failCount++;
            if (failCount <= 3) {
                DeezerRepository.getEntry(artistEntry.url, this);
            } else {
                hideLoading();
                Logger.e("MUZO-UI", "Deezer FragDeezerArtistDetail中获取artistDetail失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }

    /**
     * Loads a header image only when the entry has at least one image.
     */
    private void loadTrackImage(DeezerEntry entry) {
        if (entry != null && entry.images != null && entry.images.size() != 0){
            loadImage(trackImage, DeezerEntry.getImageUrl(entry.images));
        }
    }

    /**
     * Options for the artist itself. Nothing opens if it has no actions. The save flag is off,
     * action slots 5 to 7 are hidden, and a favourite check is started with index -2.
     */
    private void showEntryActions(DeezerEntry entry) {
        if (entry == null || entry.actions == null || entry.actions.size() == 0) {
            return;
        }

        updateQueueInDialog(Arrays.asList(DeezerAlbumInfo.convert(entry)), 0);
        applySaveFlag(false);
        updateActionVisibility(entry.actions);
        setActionsVisible(false, 5, 6, 7);
        checkFavoriteState(entry, -2);

        showOptions(rootView);
    }

    private LPPlayMusicList createPlayList(int index) {
        // work on a copy without its content so the artist entry itself stays untouched
        DeezerEntry entry = GsonUtils.fromJson(GsonUtils.toJson2(artistEntry), DeezerEntry.class);
        if (entry != null) {
            entry.content = null;
        }
        return PlaylistBuilder.INSTANCE.buildDeezerList(entry, 3, index);
    }

    /**
     * Sends a favourite lookup only when the entry has a url and at least one action id containing
     * "favorite.insert" or "favorite.remove". selectedIndex is set to index before the request, so
     * FavoriteCheckCallback can drop answers for a selection that is no longer current.
     */
    private void checkFavoriteState(final DeezerEntry entry,final  int index) {
        if (entry == null) {
            return;
        }

        List<DeezerEntry> actions = entry.actions;
        if (actions == null || actions.size() == 0) {
            return;
        }

        boolean validAction = false;
        for (int i = 0; i < entry.actions.size(); i++) {
            DeezerEntry action = entry.actions.get(i);
            if (action.id.toLowerCase().contains("favorite.insert") || action.id.toLowerCase().contains("favorite.remove")) {
                validAction = true;
            }
        }
        if (!validAction) {
            return;
        }

        String url = entry.url;
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        selectedIndex = index;
        DeezerRepository.getEntry(url, new FavoriteCheckCallback(entry,index));
    }

    /**
     * Carries the entry and index a favourite lookup was made for. On success it copies the
     * fetched actions onto that entry and rebuilds the options dialog, but only if there are
     * actions, the dialog is absent or still showing, and selectedIndex still equals index. Errors
     * retry the same url up to three times, as ArtistDetailCallback does. The last failure logs
     * and calls ensureDeezerLogin without hiding loading.
     */
    class FavoriteCheckCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failCount = 0;
        private DeezerEntry entry;
        private  int index;

        public FavoriteCheckCallback(DeezerEntry entry,int index) {
            this.entry = entry;
            this.index = index;
        }

        @Override
        public void onSuccess(final DeezerEntry root) {
            if (root == null) {
                return;
            }
            failCount = 0;
            List<DeezerEntry> actions = root.actions;
            if (actions == null || actions.size() == 0) {
                return;
            }
            if (optionsDialog != null && !optionsDialog.isShowing()) {
                return;
            }
            if(selectedIndex !=index){
                return;
            }

            entry.actions = root.actions;
            List<AlbumInfo> albums = Arrays.asList(DeezerAlbumInfo.convert(entry));
            updateQueueInDialog(albums, 0);
            applySaveFlag(false);
            updateActionVisibility(entry.actions);
            showOptions(rootView);
        }

        @Override
        public void onError(Throwable th) {
            failCount++;
            if (failCount <= 3) {
                DeezerRepository.getEntry(entry.url, this);
            } else {
                Logger.e("MUZO-UI", "Deezer FragDeezerArtistDetail中判断artist的Favorite状态失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }
}
