/*
 * Shows one Tidal genre as up to three sections (playlists, albums and tracks), each filled from
 * its own genre request. The host must pass the genre to setItem before the view is built.
 * onCreateView then binds the views and adapters, and onActivityCreated starts loadData, which
 * sends one request for each section the genre flags. Every reply or error goes through
 * trackListCallback, which stores the list; once the reply count reaches the request count,
 * refreshViews shows the non-empty sections or the no-result panel. Section taps open detail or
 * "more" screens, and track taps build an AlbumInfo queue for playback or the options menu.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**************************************************************************
 *
 * FragTidalGenresGroupViewTrack - Tidal 장르별 항목을 트랙, 앨범, 재생목록별로 나누어 보여주는 화면.
 *
 **************************************************************************/
public class FragTidalGenresGroupViewTrack extends FragTidalBase implements Observer {
    /**
     * The genre on screen. Its name, path and hasPlaylists/hasAlbums/hasTracks flags drive the
     * title, the request arguments and which requests are sent at all.
     */
    private TiDalMainBaseItem item = null;

    private Button backButton = null;
    private Button moreButton = null;

    private TextView titleView = null;

    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     * It runs the delayed onRefresh calls and the adapter refresh in update.
     */
    private Handler mainHandler = new Handler();
    private Resources resources = null;

    // Layouts
    private LinearLayout playlistsContainer = null;
    private RelativeLayout playlistsTitleLayout = null;
    private TextView playlistsGroupTitle = null;
    private TextView playlistsMoreButton = null;
    private ExpendGridView playlistsGrid = null;

    private LinearLayout albumsContainer = null;
    private RelativeLayout albumsTitleLayout = null;
    private TextView albumsGroupTitle = null;
    private TextView albumsMoreButton = null;
    private ExpendGridView albumsGrid = null;

    private LinearLayout tracksContainer = null;
    private RelativeLayout tracksTitleLayout = null;
    private TextView tracksGroupTitle = null;
    private TextView tracksMoreButton = null;
    private ExpendListView tracksList = null;


    private LinearLayout contentLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    // Data
    private List<TiDalMainBaseItem> playlistItems = null;
    /**
     * Filled by trackListCallback. refreshViews hands each list to its adapter, and the click
     * handlers index these same lists with the adapter's position.
     */
    private List<TiDalTracksBaseItem> playlistTracks = null;
    private List<TiDalTracksBaseItem> albumTracks = null;
    private List<TiDalTracksBaseItem> trackTracks = null;

    private TidalCategoryAdapter playlistAdapter = null;
    private TidalCategoryAdapter albumAdapter = null;
    private WhatsNewTracksAdapter trackAdapter = null;

    /**
     * These counters belong to each instance of this screen. loadData only ever
     * adds to pendingRequests and nothing here resets either counter.
     */
    private int pendingRequests = 0;
    private int completedRequests = 0;
    /**
     * Static, so one value is shared by every instance. Nothing in this file assigns it, so each
     * fetch and the queue URL in onTrackClicked pass 0.
     */
    private static int pageSize = 0;


    /**
     * Runs from showContent, after onLayoutReady has found the views and loaded resources.
     */
    private void applyColors() {
        applyIconColors();
    }

    /**
     * A null argument is ignored, so any genre set earlier stays. Call this before onCreateView
     * for the title and before onActivityCreated for the data, since neither reads the item again
     * later.
     */
    public void setItem(TiDalMainBaseItem item) {
        if (item == null) return;

        this.item = item;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a genre nothing is requested, and the no-result panel stays up; nothing in this
        // file calls loadData later.
        if (item == null) {
            setLoadingState(true);
        } else {
            // Fetch data
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is kept, so a fragment that is shown again reuses it without
        // rebinding. The order matters: onLayoutReady finds the views and creates the adapters
        // that onViewsReady attaches listeners to, and showContent tints views that must already
        // exist.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_universe, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        MessageMenuObject msg = null;
        if (data instanceof MessageMenuObject) msg = (MessageMenuObject) data;

        if (msg != null) {
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (mainHandler == null) return;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (trackAdapter != null) {
                            trackAdapter.notifyDataSetChanged();
                        }
                    }

                });
            }
        }
    }

    @Override
    public void onLayoutReady() {
        // applyIconColors loads its drawables through this field, so it must be set before
        // showContent runs.
        resources = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        // The title is blank when no genre was set. onTrackClicked later reuses this text as the
        // queue name.
        titleView.setText(item == null ? "" : item.name);

        playlistsContainer = (LinearLayout) rootView.findViewById(R.id.content_playlists);
        playlistsTitleLayout = (RelativeLayout) rootView.findViewById(R.id.vtitle_playlists);
        playlistsGroupTitle = (TextView) rootView.findViewById(R.id.grounp_playlists);
        playlistsMoreButton = (TextView) rootView.findViewById(R.id.vmore_playlists);
        playlistsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_playlists);
        playlistsMoreButton.setText(SkinUtils.localize("tidal_More"));
        // Each section starts hidden (GONE); only refreshViews reveals it once its data has
        // arrived.
        playlistAdapter = new TidalCategoryAdapter(getHostActivity(), "playlists", 4);
        playlistsGrid.setAdapter(playlistAdapter);
        playlistsGroupTitle.setText(SkinUtils.localize("tidal_Playlists").toUpperCase());
        playlistsContainer.setVisibility(View.GONE);

        albumsContainer = (LinearLayout) rootView.findViewById(R.id.content_albums);
        albumsTitleLayout = (RelativeLayout) rootView.findViewById(R.id.vtitle_albums);
        albumsGroupTitle = (TextView) rootView.findViewById(R.id.grounp_albums);
        albumsMoreButton = (TextView) rootView.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_albums);
        albumsMoreButton.setText(SkinUtils.localize("tidal_More"));
        albumAdapter = new TidalCategoryAdapter(getHostActivity(), "albums", 4);
        albumsGrid.setAdapter(albumAdapter);
        albumsGroupTitle.setText(SkinUtils.localize("tidal_Albums").toUpperCase());
        albumsContainer.setVisibility(View.GONE);

        tracksContainer = (LinearLayout) rootView.findViewById(R.id.content_tracks);
        tracksTitleLayout = (RelativeLayout) rootView.findViewById(R.id.vtitle_tracks);
        tracksGroupTitle = (TextView) rootView.findViewById(R.id.grounp_tracks);
        tracksMoreButton = (TextView) rootView.findViewById(R.id.vmore_tracks);
        tracksList = (ExpendListView) rootView.findViewById(R.id.vgrid_tracks);
        tracksMoreButton.setText(SkinUtils.localize("tidal_More"));
        trackAdapter = new WhatsNewTracksAdapter(getHostActivity(), 10);
        // The inherited fromAlarm flag tells the track adapter whether to hide its per-row more
        // control.
        trackAdapter.setHideMore(fromAlarm);

        tracksList.setAdapter(trackAdapter);
        tracksGroupTitle.setText(SkinUtils.localize("tidal_Tracks").toUpperCase());
        tracksContainer.setVisibility(View.GONE);

        // setLoadingState swaps between these two panels.
        contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        emptyTextView.setText(SkinUtils.localize("tidal_NO_Result"));

    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        playlistsMoreButton.setOnClickListener(clickListener);
        albumsMoreButton.setOnClickListener(clickListener);
        tracksMoreButton.setOnClickListener(clickListener);

        // A grid tap forwards its index, and the open*Detail methods read that index from the list
        // the adapter was filled with.
        playlistAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int index) {
                openPlaylistDetail(index);
            }

        });
        albumAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int index) {
                openAlbumDetail(index);
            }

        });
        // The adapter's more callback starts playback through onTrackClicked, while its track
        // callback opens the options menu.
        trackAdapter.setMoreListener(new WhatsNewTracksAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int position) {
                onTrackClicked(position);
            }
        });
        trackAdapter.setTrackListener(trackClickListener);

    }

    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * Buttons are told apart by identity against the fields. Every branch except back adds a new
     * fragment to R.id.vfrag and then passes this fragment to noOperationWithFragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                onRefresh();
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalGenresGroupViewTrack.this);
            } else if (v == playlistsMoreButton) {
                FragTabGenresGridViewTracks frag = new FragTabGenresGridViewTracks();
                // Each "more" screen gets the genre wrapped in a one-element list, a localized
                // title, and the same section type string that loadData requests with.
                frag.setData(Arrays.asList(item), SkinUtils.localize("tidal_Playlists"), "playlists");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalGenresGroupViewTrack.this);
            } else if (v == albumsMoreButton) {
                FragTabGenresGridViewTracks frag = new FragTabGenresGridViewTracks();
                frag.setData(Arrays.asList(item), SkinUtils.localize("tidal_Albums"), "albums");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalGenresGroupViewTrack.this);
            } else if (v == tracksMoreButton) {
                FragTabGenresListViewTracks frag = new FragTabGenresListViewTracks();
                frag.setData(Arrays.asList(item), SkinUtils.localize("tidal_Tracks"), "tracks");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalGenresGroupViewTrack.this);
            }
        }
    };

    /**
     * Receives the genre's playlists, albums and tracks;
     * the views are refreshed once every request has answered.
     **/
    TidalService.TrackListCallback trackListCallback = new TidalService.TrackListCallback() {

        // An error still counts as an answered request, so one failed section cannot hold back the
        // others. Its list keeps its earlier value (null on a first load), and refreshViews hides
        // that section. Example: with 2 requests, one error and one reply bring completedRequests
        // to 2 of 2, and the views refresh.
        @Override
        public void onError(Throwable error) {
            completedRequests++;
            if (completedRequests >= pendingRequests) {
                refreshViews();
            }
        }

        @Override
        public void onTracks(String parentUrl, int total, List<TiDalTracksBaseItem> items) {
            completedRequests++;
            // The reply is counted before this guard, so a dropped reply still moves the tally
            // toward pendingRequests.
            if (mainHandler == null) return;

            // The reply is routed by the same three type strings that loadData requests. Any other
            // value stores nothing but has already been counted.
            if (parentUrl.equals("playlists")) {
                playlistTracks = items;
            } else if (parentUrl.equals("albums")) {
                albumTracks = items;
            } else if (parentUrl.equals("tracks")) {
                trackTracks = items;
            }

            // Example: a genre with playlists and tracks sets pendingRequests to 2. The first
            // reply makes completedRequests 1 and waits; the second makes it 2 and refreshes.
            // Because the test is >= rather than ==, every later reply also refreshes once the
            // counts have met.
            if (completedRequests >= pendingRequests) {
                refreshViews();
            }
        }
    };

    /**
     * Runs only from the callback, once the reply count has reached the request count. A null list
     * and an empty list are treated the same. If all three are empty, the no-result panel replaces
     * the content. Otherwise each section is shown and refilled only when its list has entries,
     * and a hidden section's adapter keeps whatever it held before.
     */
    private void refreshViews() {
        boolean bEmptyPlaylists = false;
        boolean bEmptyAlbums = false;
        boolean bEmptyTracks = false;

        if (playlistTracks == null || playlistTracks.size() == 0) bEmptyPlaylists = true;
        if (albumTracks == null || albumTracks.size() == 0) bEmptyAlbums = true;
        if (trackTracks == null || trackTracks.size() == 0) bEmptyTracks = true;

        if (bEmptyPlaylists && bEmptyAlbums && bEmptyTracks) {
            // onRefresh runs under the same flag that made loadData open the progress dialog, on
            // both the empty path and the filled path.
            if (FeatureFlags.needHidePlayingCover) {
                onRefresh();
            }
            setLoadingState(true);

        } else {
            if (bEmptyPlaylists) {
                playlistsContainer.setVisibility(View.GONE);
            } else {
                playlistsContainer.setVisibility(View.VISIBLE);
                playlistAdapter.setItems(playlistTracks);
                playlistAdapter.notifyDataSetChanged();
            }

            if (bEmptyAlbums) {
                albumsContainer.setVisibility(View.GONE);
            } else {
                albumsContainer.setVisibility(View.VISIBLE);
                albumAdapter.setItems(albumTracks);
                albumAdapter.notifyDataSetChanged();
            }

            if (bEmptyTracks) {
                tracksContainer.setVisibility(View.GONE);
            } else {
                tracksContainer.setVisibility(View.VISIBLE);
                trackAdapter.setTracks(trackTracks);
                trackAdapter.notifyDataSetChanged();
            }
            if (FeatureFlags.needHidePlayingCover) {
                onRefresh();
            }
        }
    }

    private void loadData() {
        if (item == null) return;

        // With the flag set, the progress dialog opens before any request. The delayed onRefresh
        // 20 seconds later runs whether or not the replies have arrived.
        if (FeatureFlags.needHidePlayingCover) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.needHidePlayingCover) {
                    onRefresh();
                }
            }
        }, 20000L);

        // The content panel shows now, but every section stays GONE from onLayoutReady until
        // refreshViews reveals it.
        setLoadingState(false);

        boolean hasPlaylists = false;
        boolean hasAlbums = false;
        boolean hasTracks = false;

        // pendingRequests is counted in full before any fetch is sent. A reply that arrives while
        // the fetches below are still being issued therefore cannot reach the total early.
        if (item.hasPlaylists) {
            hasPlaylists = true;
            pendingRequests++;
        }
        if (item.hasAlbums) {
            hasAlbums = true;
            pendingRequests++;
        }
        if (item.hasTracks) {
            hasTracks = true;
            pendingRequests++;
        }


        // Each section asks for its own image size string, and its type string is one that
        // onTracks matches. If none of the three flags is set, no request is sent and refreshViews
        // never runs, which leaves an empty content panel.
        if (hasPlaylists) {
            TidalService.fetchSearchTracks("genres", item.path, "playlists", "320x214", pageSize, 50, trackListCallback);
        }
        if (hasAlbums) {
            TidalService.fetchSearchTracks("genres", item.path, "albums", "160x160", pageSize, 50, trackListCallback);
        }
        if (hasTracks) {
            TidalService.fetchSearchTracks("genres", item.path, "tracks", "320x320", pageSize, 50, trackListCallback);
        }
    }

    /**
     * true shows the no-result panel (its text is set in onLayoutReady) and hides the content;
     * false does the reverse. The two panels are never visible together.
     */
    private void setLoadingState(boolean flag) {
        if (flag) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always sets the host's fragment menu state, so the host must be a MusicContentPagersActivity
     * or the cast throws. Only with uiEnabled does it open the progress dialog and schedule
     * onRefresh after 3 seconds; the one call in this file passes false.
     */
    private void showLoadingOverlay(boolean uiEnabled) {
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
        if (uiEnabled) {
            if (FeatureFlags.needHidePlayingCover) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.needHidePlayingCover) {
                        onRefresh();
                    }
                }
            }, 3000L);
        }
    }

    /**
     * position is the grid index from albumAdapter, which refreshViews filled from albumTracks, so
     * it maps straight into that list. The detail screen gets that entry and the "albums" type.
     */
    private void openAlbumDetail(int position) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        frag.setItemAndType(albumTracks.get(position), "albums");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), this);
    }

    /**
     * Works like openAlbumDetail, but for the playlists grid and playlistTracks.
     */
    private void openPlaylistDetail(int position) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        frag.setItemAndType(playlistTracks.get(position), "playlists");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), this);
    }

    /**
     * Reached from the track adapter's more callback, with a position in trackTracks.
     */
    private void onTrackClicked(int position) {
        // When fromAlarm is false and this track is already playing, skip restarting playback.
        if (!fromAlarm && isCurrentAlbum(trackTracks.get(position))) {
            showLoadingOverlay(false);
            return;
        }

        List<TiDalTracksBaseItem> trackDatas = trackTracks;
        // A null or empty track list does nothing.
        if (trackDatas != null && trackDatas.size() > 0) {
            int size = trackDatas.size();
            List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
            for (int i = 0; i < size; ++i) {
                // A track whose conversion gives null is left out of the queue.
                AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(trackDatas.get(i));
                if (albumInfo != null) albumList.add(albumInfo);
            }
            String title = titleView.getText().toString();
            // The queue's search URL uses the same genre path, "tracks" type and paging arguments
            // as the tracks request in loadData.
            String searchUrl = TidalUrlBuilder.itemsUrl("genres", item.path, "tracks", pageSize, 50);
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = title;
            sourceItem.Source = "Tidal";
            sourceItem.SearchUrl = searchUrl;
            sourceItem.isRadio = false;
            // In alarm mode, the source name is the tapped track's string form joined to the
            // title, and playback goes through playFromTrackList. Otherwise the login fields are
            // filled, the queue goes to DlnaPlaybackHelper, and the pager title is reset.
            if (fromAlarm) {
                sourceItem.Name = trackDatas.get(position) + " - " + title;
                playFromTrackList(sourceItem, albumList, position);
            } else {
                TiDalGetUserInfoItem userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
                // The user counts as logged in (isLogin 1, with their userId) only when the
                // current account info's msg equals "Auto_Define". A missing account or any other
                // msg gives 0.
                if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                    sourceItem.isLogin = 1;
                    sourceItem.userID = userInfo.userId;
                } else {
                    sourceItem.isLogin = 0;
                }
                DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, albumList, position);
                resetPagerTitle();
            }
        }
    }

    /**
     * Unlike onTrackClicked, this uses the list the adapter passes back. It loads the converted
     * queue and the tapped position into the options dialog, sets which actions appear, and then
     * shows the menu anchored to the tracks list.
     */
    WhatsNewTracksAdapter.TrackClickListener trackClickListener = new WhatsNewTracksAdapter.TrackClickListener() {
        @Override
        public void onTrackClick(int position, List<TiDalTracksBaseItem> datas) {
            if (datas != null && datas.size() > 0) {
                int size = datas.size();
                List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; ++i) {
                    AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(datas.get(i));
                    if (albumInfo != null) albumList.add(albumInfo);
                }
                updateQueueInDialog(albumList, position);
                setSaveVisible(false);
                updateFavoriteVisible();
                setAllowAll(true);
                setArtistDetailVisible(true);
                setTrackDetailVisible(true);
                updatePlayNextEnabled();
                showOptions(tracksList);
            }
        }
    };

    /**
     * Returns true when the current device's playing AlbumInfo has the same title, album and
     * artist as the track, each compared with equals and so case-sensitive. With no current device
     * it returns false.
     */
    private boolean isCurrentAlbum(TiDalTracksBaseItem itemObject) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) return false;

        DeviceInfoExt info = deviceItem.devInfoExt;

        AlbumInfo albumInfo = info.albumInfo;

        if (albumInfo.title.equals(itemObject.title) &&
                albumInfo.album.equals(itemObject.album) &&
                albumInfo.artist.equals(itemObject.artist)) {
            return true;
        }

        return false;
    }


    /**
     * Section icons are tinted with the surface color, and the titles and more buttons get the
     * subtitle color. setCompoundDrawables draws with each drawable's own bounds, so each one is
     * first given its minimum size. One tinted more-arrow instance is shared by all three more
     * buttons, so setting its bounds again leaves all three identical.
     */
    private void applyIconColors() {
        int subtitle = ThemeColors.subtitleColor;
        int control = ThemeColors.surfaceColor;

        // Playlists
        Drawable playlistsButtonDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_005), control);
        if (playlistsButtonDrawable != null) {
            playlistsButtonDrawable.setBounds(0, 0, playlistsButtonDrawable.getMinimumWidth(), playlistsButtonDrawable.getMinimumHeight());
            playlistsGroupTitle.setCompoundDrawables(playlistsButtonDrawable, null, null, null);
        }
        playlistsGroupTitle.setTextColor(subtitle);

        Drawable moreButtonDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.select_icon_menu_local_more), ThemeColors.subtitleColor);
        if (moreButtonDrawable != null) {
            moreButtonDrawable.setBounds(0, 0, moreButtonDrawable.getMinimumWidth(), moreButtonDrawable.getMinimumHeight());
            playlistsMoreButton.setCompoundDrawables(null, null, moreButtonDrawable, null);
        }
        playlistsMoreButton.setTextColor(subtitle);

        // Albums
        Drawable albumsButtonDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), control);
        if (albumsButtonDrawable != null) {
            albumsButtonDrawable.setBounds(0, 0, albumsButtonDrawable.getMinimumWidth(), albumsButtonDrawable.getMinimumHeight());
            albumsGroupTitle.setCompoundDrawables(albumsButtonDrawable, null, null, null);
        }
        albumsGroupTitle.setTextColor(subtitle);

        if (moreButtonDrawable != null) {
            moreButtonDrawable.setBounds(0, 0, moreButtonDrawable.getMinimumWidth(), moreButtonDrawable.getMinimumHeight());
            albumsMoreButton.setCompoundDrawables(null, null, moreButtonDrawable, null);
        }
        albumsMoreButton.setTextColor(subtitle);

        // Tracks
        Drawable tracksButtonDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_tidalhome_010), control);
        if (tracksButtonDrawable != null) {
            tracksButtonDrawable.setBounds(0, 0, tracksButtonDrawable.getMinimumWidth(), tracksButtonDrawable.getMinimumHeight());
            tracksGroupTitle.setCompoundDrawables(tracksButtonDrawable, null, null, null);
        }
        tracksGroupTitle.setTextColor(subtitle);

        if (moreButtonDrawable != null) {
            moreButtonDrawable.setBounds(0, 0, moreButtonDrawable.getMinimumWidth(), moreButtonDrawable.getMinimumHeight());
            tracksMoreButton.setCompoundDrawables(null, null, moreButtonDrawable, null);
        }
        tracksMoreButton.setTextColor(subtitle);
    }
}
