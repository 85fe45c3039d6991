/*
 * Shows a Tidal account's saved music in four tabs: playlists (index 0), artists (1), albums (2)
 * and tracks (3). From here the user can open items, play the track list, save it as a preset,
 * create a playlist, and submit an action on a chosen track; when that action succeeds, the track
 * is removed from the list. Selecting a tab sets currentTab, refreshList swaps in a new list or
 * grid layout with a new adapter, and the tab then shows its cached data or asks TidalService for
 * it. Every response reaches tracksCallback, with playlists passing through playlistsCallback
 * first; it checks currentTab and the response kind, updates that tab's cache and hands the list
 * to showItems. showItems and the two update*Adapter methods post to the fragment's Handler and
 * then push the tab index and items into the TidalMyMusicAdapter inside contentContainer. The
 * tracks tab adds a header whose play button follows the current DLNA device's play state, and
 * MessageItem notifications clear a tab's cache and reload it.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TidalMyMusicAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses many members of FragTidalBase: rootView, listView, gridView, refreshLayout, optionsDialog,
 * progressDialogItem, alarmMode and deviceUuid. As an Observer, its update method adds tab reloads
 * on top of the base handling.
 */
public class FragTabMyMusicMain extends FragTidalBase implements Observer {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private ImageView headerImage = null;
    private Button heartButton = null;
    private Button presetButton = null;
    private Button playButton = null;

    private RelativeLayout contentContainer = null;
    private LinearLayout tabHostLayout = null;
    private RadioGroup tabGroup = null;
    private RadioButton radioPlaylists = null;
    private RadioButton radioArtists = null;
    private RadioButton radioAlbums = null;
    private RadioButton radioTracks = null;

    /**
     * Index of the tab in view: 0 playlists, 1 artists, 2 albums, 3 tracks. Only the tab listener
     * changes it, and every response, click and adapter update branches on it. A response that
     * arrives after a tab switch is therefore judged against the new tab, not the one that asked
     * for it.
     */
    private int currentTab = 0;
    private Resources resources = null;

    /**
     * Set by the pull-up load-more on the tracks tab. It is cleared by showContent and at the end
     * of every requestMyMusicPage call.
     */
    private boolean reloadPending = false;

    /**
     * Items from the playlistsCallback response. Tab 0 shows playlists followed by these. A
     * non-empty value here is the only thing that lets tab 0 reuse its cache instead of requesting
     * again.
     */
    private List<TiDalTracksBaseItem> favoritePlaylists = null;
    /**
     * Items from the second response of kind playlists, delivered to tracksCallback. It may be
     * empty while favoritePlaylists is not.
     */
    private List<TiDalTracksBaseItem> playlists = null;
    /**
     * This field and the two below hold the last non-empty result for tabs 1, 2 and 3. An empty
     * response leaves the old list both on screen and in the field. Only a MessageItem reload
     * clears them, and it does so in place.
     */
    private List<TiDalTracksBaseItem> artists = null;
    private List<TiDalTracksBaseItem> albums = null;
    private List<TiDalTracksBaseItem> tracks = null;

    public static List<TiDalTracksBaseItem> cachedTracks;
    public static List<TiDalTracksBaseItem> pendingTracks;

    /**
     * Account for deviceUuid, read in onLayoutReady. When it is null, requests go out with empty
     * user and session ids.
     */
    private TiDalGetUserInfoItem userInfo = null;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment. Network callbacks route all their view work through it.
     */
    private Handler handler = new Handler();

    /**
     * Shared by the title-bar back and more buttons and by the play and preset buttons of the
     * tracks header. It tells the buttons apart by object identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // When the progress dialog feature is on, the back press calls onRefresh first and
                // then leaves through the back stack.
                if (FeatureFlags.showProgressDialog) {
                    FragTabMyMusicMain.this.onRefresh();
                }
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                // The search page is added over this one in R.id.vfrag, together with a back-stack
                // entry.
                FragTiDalSearchMain fragment = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicMain.this);
            } else if (v == heartButton) {

            } else if (v == presetButton) {
                showPresetMenu(v);
            } else if (v == playButton) {
                togglePlayback();
            }
        }
    };

    /**
     * Tinted tab highlight. It is built on the first updateTabSelection call and then reused for
     * whichever tab is selected.
     */
    Drawable tabBackground = null;

    // 初始化数据回调
    TidalService.TrackListCallback playlistsCallback = new TidalService.TrackListCallback() {
        // Handles the first of the two playlist requests. The result is kept only while tab 0 is
        // in view. It then chains fetchAlbumTracks with the same kind and the same cover size, and
        // that answer goes to tracksCallback, so tab 0 is drawn only after both lists have
        // arrived.
        @Override
        public void onTracks(String whatKind, int total, List<TiDalTracksBaseItem> items) {
            if (currentTab == 0) {
                favoritePlaylists = items;
                String id = userInfo == null ? "" : userInfo.userId;
                String sessionId = userInfo == null ? "" : userInfo.sessionId;
                TidalService.fetchAlbumTracks(id, sessionId, whatKind , "320x214", tracksCallback);
            }
        }

        // On failure while tab 0 is shown, falls back on the cache. If favoritePlaylists has
        // entries, the merged playlists-then-favorites list is redrawn; otherwise the empty text
        // is shown. On any other tab the error is ignored.
        @Override
        public void onError(Throwable error) {
            if (currentTab != 0) {
                return;
            } else if (handler == null) {
                return;
            }

            // Posted so the view changes run on the handler's looper, whatever thread delivers the
            // error.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgressDialog) {
                        FragTabMyMusicMain.this.onRefresh();
                    }
                    if (favoritePlaylists != null && favoritePlaylists.size() > 0) {
                        List<TiDalTracksBaseItem> items = new ArrayList<>();
                        if (playlists != null) {
                            items.addAll(playlists);
                        }

                        if (favoritePlaylists != null) {
                            items.addAll(favoritePlaylists);
                        }

                        FragTabMyMusicMain.this.showItems(items);
                    } else {
                        setEmptyVisible(true);
                    }
                }
            });
        }
    };

    /**
     * Receives every per-kind page: playlists, artists, albums and tracks. Each branch first
     * checks that the kind matches the tab in view and returns if it does not. A late response for
     * another tab therefore leaves that tab's cache unchanged.
     */
    TidalService.TrackListCallback tracksCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(String whatKind, int total, List<TiDalTracksBaseItem> items) {
            if (currentTab == 0) {
                if (!whatKind.equals("playlists")) {
                    return;
                }

                // Tab 0 counts as empty only when both lists are empty. Example: an empty result
                // here with three cached favorites sets playlists to the empty list and draws four
                // rows. Those rows are the create-playlist entry that showItems puts in front,
                // followed by the three favorites.
                if ((items == null || items.size() <= 0) && (favoritePlaylists == null || favoritePlaylists.size() <= 0)) {
                    setEmptyVisible(true);
                } else {
                    setEmptyVisible(false);

                    playlists = items;
                    // 根据回调结果设置视图
                    List<TiDalTracksBaseItem> allItems = new ArrayList<>();
                    if (playlists != null) {
                        allItems.addAll(playlists);
                    }

                    if (favoritePlaylists != null) {
                        allItems.addAll(favoritePlaylists);
                    }

                    showItems(allItems);
                }
            } else if (currentTab == 1) {
                if (!whatKind.equals("artists")) {
                    return;
                }

                // onRefresh is called before the items are checked, whether or not any arrived.
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }

                // An empty result keeps any earlier artists on screen and shows the empty text
                // only when nothing was cached. A non-empty result replaces the cache and is
                // drawn. The albums and tracks branches below follow the same rule.
                if (items == null || items.size() <= 0) {
                    if (artists == null || artists.size() <= 0) {
                        setEmptyVisible(true);
                    }
                } else {
                    setEmptyVisible(false);

                    artists = items;
                    showItems(artists);
                }
            } else if (currentTab == 2) {
                if (!whatKind.equals("albums")) {
                    return;
                }

                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }

                if (items == null || items.size() <= 0) {
                    if (albums == null || albums.size() <= 0) {
                        setEmptyVisible(true);
                    }
                } else {
                    setEmptyVisible(false);

                    albums = items;
                    showItems((albums));
                }
            } else if (currentTab == 3) {
                if (!whatKind.equals("tracks")) {
                    return;
                }

                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }

                if (items == null || items.size() <= 0) {
                    if (tracks == null || tracks.size() <= 0) {
                        setEmptyVisible(true);
                    }
                } else {
                    setEmptyVisible(false);

                    tracks = items;
                    if (tracks != null && tracks.size() > 0) {
                        // The header banner is drawn from the first track's album art.
                        loadHeaderImage(tracks.get(0).albumArtURI);
                    }
                    showItems(tracks);
                }
            }
        }

        // Mirrors the success path for each tab. Tab 0 redraws the merged cache when favorites
        // exist, or shows the empty text. Tabs 1 to 3 redraw their own cache, or show the empty
        // text. Without a handler, tabs 1 to 3 only call onRefresh and tab 0 does nothing.
        @Override
        public void onError(Throwable error) {
            if (currentTab == 0) {
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.showProgressDialog) {
                            FragTabMyMusicMain.this.onRefresh();
                        }
                        if (favoritePlaylists != null && favoritePlaylists.size() > 0) {
                            List<TiDalTracksBaseItem> items = new ArrayList<>();
                            if (playlists != null) {
                                items.addAll(playlists);
                            }

                            if (favoritePlaylists != null) {
                                items.addAll(favoritePlaylists);
                            }

                            FragTabMyMusicMain.this.showItems(items);
                        } else {
                            setEmptyVisible(true);
                        }
                    }
                });
            } else if (currentTab == 1) {
                if (handler == null) {
                    if (FeatureFlags.showProgressDialog) {
                        onRefresh();
                    }
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (artists != null && artists.size() > 0) {
                            showItems(artists);
                        } else {
                            if (FeatureFlags.showProgressDialog) {
                                onRefresh();
                            }
                            setEmptyVisible(true);
                        }
                    }
                });
            } else if (currentTab == 2) {
                if (handler == null) {
                    if (FeatureFlags.showProgressDialog) {
                        onRefresh();
                    }
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (albums != null && albums.size() > 0) {
                            showItems((albums));
                        } else {
                            if (FeatureFlags.showProgressDialog) {
                                onRefresh();
                            }
                            setEmptyVisible(true);
                        }
                    }
                });
            } else if (currentTab == 3) {
                if (handler == null) {
                    if (FeatureFlags.showProgressDialog) {
                        onRefresh();
                    }
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracks != null && tracks.size() > 0) {
                            showItems((tracks));
                        } else {
                            if (FeatureFlags.showProgressDialog) {
                                onRefresh();
                            }
                            setEmptyVisible(true);
                        }
                    }
                });
            }

        }
    };

    /**
     * Returns true when the song the current device reports matches one of the cached tracks on
     * title, album and artist. One matching track is enough. It returns false when there is no
     * device or no cached tracks.
     */
    private boolean isCurrentAlbumPlaying() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }

        DeviceInfoExt info = deviceItem.devInfoExt;

        int i = 0;
        List<TiDalTracksBaseItem> items = tracks;
        boolean ret = false;
        for (i=0; items != null && i<items.size(); i++) {
            AlbumInfo item = items.get(i);
            if (info.albumInfo.title.equals(item.title)
                    && info.albumInfo.album.equals(item.album)
                    && info.albumInfo.artist.equals(item.artist)
                    ) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Builds the tracks-tab header holding the banner image and the heart, preset and play
     * buttons. It stores those views in fields that loadHeaderImage, updatePlayIcon and the click
     * listener use later.
     */
    private View createHeaderView()
    {
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_album_header_001,null);
        // Height is two fifths of drawerMode, with the multiplication done before the integer
        // division. Example: 1080 gives 2160 / 5 = 432.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode, WAApplication.applicationInstance.drawerMode * 2 / 5);
        view.setLayoutParams(lp);

        headerImage = view.findViewById(R.id.vcontent_header_img);
        heartButton = view.findViewById(R.id.vheart);
        presetButton = view.findViewById(R.id.vpreset);
        playButton = view.findViewById(R.id.vplay);

        // In alarmMode, or when the hidePresetButton flag is set, the preset button stays in the
        // layout but is invisible.
        if (alarmMode || FeatureFlags.hidePresetButton) {
            if (presetButton != null) {
                presetButton.setVisibility(View.INVISIBLE);
            }
        }
        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);

        // The heart button is hidden, though it still receives the shared listener.
        heartButton.setVisibility(View.GONE);
        heartButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Plays the cached tracks starting at position, which is an index into tracks. Each track is
     * converted to an AlbumInfo, and tracks that convert to null are skipped. The queue is
     * described by a SourceItemBase that names Tidal as the source and the user's favorite-tracks
     * URL as its search URL.
     */
    private void playTrackAt(int position) {
        if (tracks == null || tracks.size() <= 0) {
            return;
        }

        int count = tracks.size();
        List<AlbumInfo> infos = new ArrayList<>();
        for (int i=0; i<count; i++) {
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
            if (info != null) {
                infos.add(info);
            }
        }

        String userId = userInfo == null ? "" : userInfo.userId;
        String urlPath = TidalUrlBuilder.userFavoriteTracksUrl(userId);
        String name = SkinUtils.localize("tidal_My_Music");

        SourceItemBase object = new SourceItemBase();
        object.Name = name;
        object.Source = "Tidal";
        object.SearchUrl = urlPath;
        object.isRadio = false;

        // When alarmMode is set, the queue is named after the chosen track and started through
        // playFromTrackList. The account login fields below are not filled in that case.
        if (alarmMode) {
            object.Name = (tracks.get(position).title + " - " + name);
            playFromTrackList(object, infos, position);
            return;
        }

        // This local variable hides the field. The login flags use the account manager's current
        // user, while the URL above came from the field loaded for deviceUuid. isLogin is 1 only
        // when that user's msg equals Auto_Define.
        TiDalGetUserInfoItem userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
        if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
            object.isLogin = 1;
            object.userID = userInfo.userId;
        } else {
            object.isLogin = 0;
        }


        // After the play request, afterPlaybackStarted updates the host's menu state and shows the
        // progress for 3 seconds.
        DlnaPlaybackHelper.playAlbumListWithCallback(object, infos, position);
        afterPlaybackStarted();
    }

    /**
     * Applies the theme colors to the empty text, the container, the tab bar and the radio group.
     * It then sets the tab text colors and highlights the first tab. tabHostLayout and tabGroup
     * must already have been bound by onLayoutReady.
     */
    private void applyColors() {
        setEmptyTextColor(rootView, ThemeColors.subtitleColor);
        if (contentContainer != null) {
            contentContainer.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        tabGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);

        updateTabTextColors();
        updateTabSelection(0);
    }

    /**
     * Sends a list to the adapter of the current layout: the grid for tabs 1 and 2, the list for
     * tabs 0 and 3. The tab is read when the posted task runs, not when it is queued.
     */
    private void showItems(List<TiDalTracksBaseItem> items) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentTab == 1 || currentTab == 2) {
                    updateGridAdapter(currentTab, items);
                } else if (currentTab == 0 || currentTab == 3) {
                    if (currentTab == 0) {
                        // On tab 0, a create-playlist entry is inserted at index 0 of the given
                        // list, which changes that list. The tab 0 callers in tracksCallback, in
                        // the error path of playlistsCallback and in the tab listener all pass
                        // newly built lists. The click handler recognizes the entry by its
                        // bCreateNewPlaylist flag.
                        TiDalTracksBaseItem itemCreate = new TiDalTracksBaseItem();
                        itemCreate.bCreateNewPlaylist = true;
                        itemCreate.title = SkinUtils.localize("tidal_Create_New_Playlist");
                        if (items != null) {
                            items.add(0, itemCreate);
                        }
                    }
                    updateListAdapter(currentTab, items);
                }
            }
        });
    }

    /**
     * Finds the TidalMyMusicAdapter behind the grid in contentContainer, or returns null. It scans
     * every child and keeps the last match; refreshList leaves only one child. As a side effect,
     * it sets the grid's spacing to zero on every call.
     */
    private TidalMyMusicAdapter findGridAdapter() {
        if (contentContainer == null) {
            return null;
        }

        int count = contentContainer.getChildCount();
        TidalMyMusicAdapter adapter = null;
        for (int i=0; i<count; i++) {
            View itemView = contentContainer.getChildAt(i);
            PullableGridView gridView = itemView.findViewById(R.id.content_view);
            if (gridView != null) {
                gridView.setHorizontalSpacing(0);
                gridView.setVerticalSpacing(0);
                adapter = adapterOfGridView(gridView);
            }
        }

        return adapter;
    }

    /**
     * Returns the grid's adapter. A HeaderViewListAdapter, which wraps the given adapter when
     * header views are present, is unwrapped first.
     */
    public TidalMyMusicAdapter adapterOfGridView(GridView grid){
        if(grid == null){
            return null;
        }
        ListAdapter adapter =  grid.getAdapter();
        if(adapter instanceof HeaderViewListAdapter){
            adapter = (TidalMyMusicAdapter)((HeaderViewListAdapter) adapter).getWrappedAdapter();
            return  (TidalMyMusicAdapter)adapter;
        }else{
            return (TidalMyMusicAdapter)adapter;
        }
    }

    /**
     * Same search as findGridAdapter, but for the list layout of tabs 0 and 3; the content_view it
     * finds is used as a ListView.
     */
    private TidalMyMusicAdapter findListAdapter() {
        if (contentContainer == null) {
            return null;
        }

        int count = contentContainer.getChildCount();
        TidalMyMusicAdapter adapter = null;
        for (int i=0; i<count; i++) {
            View itemView = contentContainer.getChildAt(i);
            ListView listView = itemView.findViewById(R.id.content_view);
            if (listView != null) {
                adapter = adapterOfListView(listView);
            }
        }

        return adapter;
    }

    /**
     * On tab 3, the header added in refreshList makes getAdapter return a HeaderViewListAdapter,
     * so the wrapped TidalMyMusicAdapter is returned instead.
     */
    public TidalMyMusicAdapter adapterOfListView(ListView listView) {
        if (listView == null) {
            return null;
        }

        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
            return (TidalMyMusicAdapter)adapter;
        } else {
            return (TidalMyMusicAdapter)adapter;
        }
    }

    /**
     * Looks up the adapter now, then in a posted task calls onRefresh, hands the tab index to the
     * adapter as its mode along with the items, and notifies the grid. It returns without doing
     * anything when no grid adapter or no handler exists.
     */
    public void updateGridAdapter(final int mode, final List<TiDalTracksBaseItem> items) {
        final TidalMyMusicAdapter adapter = findGridAdapter();
        if (adapter == null) {
            return;
        }

        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
                adapter.setModeAndTracks(mode, items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Works like updateGridAdapter, but for the list. On tab 3 it then calls updatePlaybackState
     * to refresh the header icon and the rows.
     */
    private void updateListAdapter(final int mode, final List<TiDalTracksBaseItem> items) {
        final TidalMyMusicAdapter adapter = findListAdapter();
        if (adapter == null) {
            return;
        }

        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }

                adapter.setModeAndTracks(mode, items);
                adapter.notifyDataSetChanged();
                if (currentTab == 3) {
                    updatePlaybackState();
                }
            }
        });
    }

    /**
     * When tracks are cached and a device exists, sets the header icon. It uses the device's DLNA
     * status when the device's current song is in the list, and the STOPPED icon otherwise. It
     * then notifies the list adapter so the rows redraw.
     */
    public void updatePlaybackState() {
        if (tracks.size() > 0) {
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            if (deviceItem == null) {
                return;
            }

            DeviceInfoExt info = deviceItem.devInfoExt;
            if (isCurrentAlbumPlaying()) {
                updatePlayIcon(info.getDlnaPlayStatus());
            } else {
                updatePlayIcon("STOPPED");
            }
        }

        TidalMyMusicAdapter adapter = findListAdapter();
        if (adapter == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Requests one kind (artists, albums or tracks) at the given cover size, and the answer goes
     * to tracksCallback. When the progress flag is on, a dialog is shown first through
     * onProgItemClick.
     */
    private void requestMyMusicPage(final String whatActions, final String coverImageSize) {
        if (FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // After 15000 ms this task calls onRefresh whether or not the response has come back; the
        // response path calls onRefresh as well.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    FragTabMyMusicMain.this.onRefresh();
                }
            }
        }, 15000);

        // The empty text is hidden while the request is pending. The callback shows it again if
        // nothing usable comes back.
        setEmptyVisible(false);

        if (reloadPending) {
            if (tracks != null) {
                tracks.size();
            }
        }
        String id = userInfo == null ? "" : userInfo.userId;
        String sessionId = userInfo == null ? "" : userInfo.sessionId;
        // The kind sent here is the one tracksCallback checks, which decides whether the tab in
        // view accepts the answer.
        TidalService.fetchTypedPage(id, whatActions, sessionId, coverImageSize, 0, 9999, tracksCallback);
        reloadPending = false;
    }

    /**
     * Starts the two-step playlist load described at playlistsCallback. It shows the progress
     * dialog and sets a fallback onRefresh that runs after 20000 ms.
     */
    private void requestPlaylists(final String kind) {
        if (FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    FragTabMyMusicMain.this.onRefresh();
                }
            }
        }, 20000);

        setEmptyVisible(false);
        // The fetch is posted, so it runs after the current message and reads userInfo at that
        // later time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String userId = "";
                String sessionId = "";
                if (userInfo != null) {
                    userId = userInfo.userId;
                    sessionId = userInfo.sessionId;
                }

                TidalService.fetchTrackPageWithEtag(userId, kind, sessionId, "320x214", 0, 999, playlistsCallback);
            }
        });
    }

    /**
     * Clears all four tab backgrounds, then gives the tinted drawable to the tab at tabIndex. An
     * index outside 0 to 3 leaves no tab highlighted, and if the tint returns null, all four stay
     * cleared.
     */
    private void updateTabSelection(int tabIndex) {
        if (tabBackground == null) {
            Drawable src = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            src = SkinUtils.mutateDrawable(src);
            tabBackground = SkinUtils.tintWithColor(src, ThemeColors.primaryColor);
        }
        radioPlaylists.setBackground(null);
        radioArtists.setBackground(null);
        radioAlbums.setBackground(null);
        radioTracks.setBackground(null);
        if (tabBackground == null) {
            return;
        }
        if (tabIndex == 0) {
            radioPlaylists.setBackground(tabBackground);
        } else if (1 == tabIndex) {
            radioArtists.setBackground(tabBackground);
        } else if (2 == tabIndex) {
            radioAlbums.setBackground(tabBackground);
        } else if (3 == tabIndex) {
            radioTracks.setBackground(tabBackground);
        }
    }

    /**
     * Gives each tab button its own color state list, built from hintColor and activeTextColor.
     */
    private void updateTabTextColors() {
        radioPlaylists.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioArtists.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioAlbums.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTracks.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    /**
     * Maps DLNA transport states to the header icon. STOPPED and PAUSED_PLAYBACK show the pause
     * drawable, PLAYING shows the play drawable, and any other state leaves the icon unchanged.
     * Does nothing when alarmMode is set, because that mode does not track playback.
     */
    private void updatePlayIcon(final String s) {
        if (alarmMode) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (s.equals("STOPPED")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (s.equals("PLAYING")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (s.equals("PAUSED_PLAYBACK")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * Kept in a field so the confirm and cancel callbacks can dismiss it.
     */
    TextInputDialog createPlaylistDialog = null;

    /**
     * Asks for a playlist name. Confirm dismisses the dialog first and then ignores an empty name.
     * Any other name is passed to createPlaylist.
     */
    private void showCreatePlaylistDialog() {
        createPlaylistDialog = new TextInputDialog(getHostActivity(), R.style.CustomDialog);
        createPlaylistDialog.setDialogTitle(SkinUtils.localize("tidal_Create_New_Playlist"));
        createPlaylistDialog.setMessage(SkinUtils.localize("tidal_Enter_a_name_for_the_new_playlist"));
        createPlaylistDialog.setCancelText(SkinUtils.localize("tidal_Cancel"), ThemeColors.activeTextColor);
        createPlaylistDialog.setConfirmText(SkinUtils.localize("tidal_Create"), ThemeColors.activeTextColor);
        createPlaylistDialog.setConfirmEnabled(true);
        createPlaylistDialog.setConfirmListener(new TextInputDialog.InputCallback() {
            @Override
            public void onConfirm(String currText) {
                createPlaylistDialog.dismiss();
                if (StringUtils2.isEmpty(currText)) {
                    return;
                }
                createPlaylist(currText);
            }

            @Override
            public void onCancel() {
                createPlaylistDialog.dismiss();
            }
        });
        createPlaylistDialog.setTextChangeListener(new TextInputDialog.TextChangeListener() {
            @Override
            public void onTextChanged2(CharSequence text, Button confirmButton) {
            }
        });
        createPlaylistDialog.show();
    }

    /**
     * Creates a playlist with the given title for the field userInfo. Success shows a toast and
     * reloads the tab 0 data through requestPlaylists. Failure shows an error toast. A fallback
     * onRefresh runs after 15000 ms.
     */
    private void createPlaylist(String title) {
        if (FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    FragTabMyMusicMain.this.onRefresh();
                }
            }
        }, 15000);

        String userId = userInfo.userId;
        String sessionId = userInfo.sessionId;
        TidalService.createPlaylist(userId, title, sessionId, new TidalService.StringCallback() {
            @Override
            public void onSuccess(String result) {
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.showProgressDialog) {
                            FragTabMyMusicMain.this.onRefresh();
                        }
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Success"));
                        requestPlaylists("playlists");
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.showProgressDialog) {
                            FragTabMyMusicMain.this.onRefresh();
                        }
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                    }
                });

            }
        });
    }

    /**
     * Drives the header play button. When a device exists and its current song is in the cached
     * tracks, it steps the DLNA state: STOPPED and PAUSED_PLAYBACK call play and become PLAYING,
     * while PLAYING calls pause and becomes PAUSED_PLAYBACK. Otherwise playback starts from the
     * first track.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        // When alarmMode is set, the button always restarts from the first track and never pauses.
        if (alarmMode) {
            playTrackAt(0);
            return;
        }
        DeviceInfoExt info = deviceItem.devInfoExt;

        if (isCurrentAlbumPlaying()) {
            String status = info.getDlnaPlayStatus();
            DlnaServiceProvider provider;

            if (status.equals("STOPPED")) {
                provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }

                provider.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }

                provider.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }

                provider.play();
                status = "PLAYING";
            }

            // The new status is stored locally on the device info and shown on the icon without
            // waiting for the device. Any other status is written back unchanged, and
            // updatePlayIcon ignores it. A missing provider returns before anything is stored.
            info.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            playTrackAt(0);
        }
    }

    /**
     * Result of the track action submitted by onTidalSaveToPlaylist. On success it rebuilds the
     * layout with refreshList and removes the entry at optionsDialog.position from tracks,
     * treating the value as an index. It then shows the empty text, or redraws the header and the
     * list.
     */
    private TidalService.StringCallback deleteTrackCallback = new TidalService.StringCallback() {
        @Override
        public void onSuccess(String result) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgressDialog) {
                        FragTabMyMusicMain.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Delete_success"));
                    // refreshList runs before showItems so that the rebuilt adapter is the one
                    // that receives the shortened list.
                    refreshList();
                    if (tracks != null) {
                        tracks.remove(optionsDialog.position);
                    }

                    if (tracks == null || tracks.isEmpty()) {
                        setEmptyVisible(true);
                    } else {
                        loadHeaderImage(tracks.get(0).albumArtURI);
                        showItems(tracks);
                    }

                }
            });
        }

        @Override
        public void onError(Throwable error) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgressDialog) {
                        FragTabMyMusicMain.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Delete_fail"));
                }
            });
        }
    };

    /**
     * Saves the cached tracks as a preset. Every track becomes an AlbumInfo, the cover is the
     * first one's art, and the queue name is the localized My Music title with the local formatted
     * time appended. The login name comes from the account for deviceUuid.
     */
    private void showPresetMenu(View parent) {
        if (tracks == null || tracks.size() <= 0) {
            return;
        }

        List<AlbumInfo> infos = new ArrayList<>();
        int count = tracks.size();
        int i = 0;
        for (i=0; i<count; i++) {
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
            if (info != null) {
                infos.add(info);
            }
        }
        String userId = userInfo == null ? "" : userInfo.userId;
        String urlPath = TidalUrlBuilder.userFavoriteTracksUrl(userId);
        String name = SkinUtils.localize("tidal_My_Music");

        PresetModeItem presetItem = new PresetModeItem();
        presetItem.activity = getHostActivity();
        presetItem.parent = parent;
        presetItem.search_id = 0L;
        presetItem.searchUrl = urlPath;
        presetItem.title = name;
        presetItem.search_page = 0;
        presetItem.page_count = 0;
        presetItem.strImgUrl = infos.get(0).albumArtURI;
        presetItem.albumlist = infos;
        presetItem.queueName = name + PresetModeItem.getLocalFormatTime();
        presetItem.sourceType = "Tidal";
        presetItem.isRadio = false;
        TiDalGetUserInfoItem columnItem = TidalAccountManager.getInstance().getUserInfo(deviceUuid);
        presetItem.loginUserName = columnItem.username;

        saveAlbumPreset(presetItem);
    }

    /**
     * Loads the image as a bitmap through Glide, showing the placeholder while loading. Success
     * blurs the bitmap into the header banner; failure puts the default Tidal banner back.
     * headerImage exists only after createHeaderView, which runs only for the tracks tab.
     */
    private void loadHeaderImage(String imageUrl)
    {
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();

        GlideMgtUtil.loadBitmap(getContext(), imageUrl, imageLoadConfig, new BitmapLoadingListener() {
            @Override
            public void onError() {
                CoverImageLoader.load(headerImage, getHostActivity(), R.drawable.sourcemanage_tidalhome_017);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                BlurBannerUtil.setBlurBanner(headerImage, bitmap);
            }
        });
    }

    /**
     * Rebuilds the content area for currentTab with a new adapter. Every old child is removed,
     * then the grid layout (tabs 1 and 2) or the list layout (tabs 0 and 3) is inflated and wired.
     * No data is pushed here; callers follow with showItems or a request.
     */
    private void refreshList() {
        final TidalMyMusicAdapter adapter = new TidalMyMusicAdapter(getHostActivity());
        // In alarmMode the adapter hides its more control.
        adapter.setHideMore(alarmMode);

        if (contentContainer != null) {
            contentContainer.removeAllViews();
        }

        if (currentTab == 1 || currentTab == 2) {
            View child = LayoutInflater.from(getHostActivity()).inflate(R.layout.frag_gridview_downrefresh_base, null);
            TextView loadingTextView = child.findViewById(R.id.vptr_hint_loading);
            if (loadingTextView != null) {
                loadingTextView.setText(SkinUtils.localize("tidal_Loading____"));
            }
            contentContainer.addView(child);

            // initViews runs after the new child is attached and before gridView, listView and
            // refreshLayout are used below.
            initViews(rootView);
            gridView.setBackgroundColor(ThemeColors.contentBackgroundColor);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
                    // Tab 1 opens the artist page for the tapped artist, and tab 2 opens the
                    // album's tracks page. Positions index straight into the cached lists because
                    // the grid has no header.
                    if (currentTab == 1) {
                        if (artists == null || artists.size() <= 0) {
                            return;
                        }
                        TiDalTracksBaseItem item = artists.get(position);
                        if (item == null) {
                            return;
                        }
                        FragTidalArtistDetail fragment = new FragTidalArtistDetail();
                        // The artist page receives a TiDalMainBaseItem built from the track item's
                        // artist name, Singer_ID and art URL.
                        TiDalMainBaseItem itemObj = new TiDalMainBaseItem();
                        itemObj.name = item.artist;
                        itemObj.id = item.Singer_ID;
                        itemObj.imgUrl = item.albumArtURI;
                        fragment.setArtist(itemObj, "artists");
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                    }

                    else if (currentTab == 2) {
                        FragTabMyMusicTracksDetail fragment = new FragTabMyMusicTracksDetail();

                        TiDalTracksBaseItem item = albums.get(position);
                        fragment.setItemData(item, "albums", false, true);
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                    }

                    FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicMain.this);
                }
            });
        } else if (currentTab == 0 || currentTab == 3) {
            View child = LayoutInflater.from(getHostActivity()).inflate(R.layout.frag_xmly_pagesearch_base, null);
            TextView loadingTextHint = (TextView)child.findViewById(R.id.vptr_hint_loading);
            if (loadingTextHint != null) {
                loadingTextHint.setText(SkinUtils.localize("tidal_Loading____"));
            }
            contentContainer.addView(child);

            initViews(rootView);
            // Only tab 3 gets the header, and it is added before setAdapter. That is why list
            // positions on that tab are one higher than the track indexes.
            if (currentTab == 3) {
                View headerView = createHeaderView();
                listView.addHeaderView(headerView);
            }

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
                    if (currentTab == 0) {
                        FragTabMyMusicTracksDetail fragment = new FragTabMyMusicTracksDetail();
                        // Tab 0 has no header, so position indexes the adapter's list directly,
                        // and entry 0 of that list is the create-playlist item.
                        TiDalTracksBaseItem trackItem = adapter.getTracks().get(position);
                        if (trackItem.bCreateNewPlaylist) {
                            showCreatePlaylistDialog();
                            return;
                        }
                        TiDalPlaylistsTracksItem playListTrackItem = (TiDalPlaylistsTracksItem)trackItem;
                        // A playlist whose mtype is USER, in any letter case, is flagged as a user
                        // playlist for the detail page.
                        boolean bPlaylists = playListTrackItem.mtype.toUpperCase().equals("USER".toUpperCase());
                        fragment.setItemData(trackItem, "playlists", bPlaylists, false);
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicMain.this);
                    } else if (currentTab == 3) {
                        // The header takes position 0, so tapping the first track gives position 1
                        // and plays index 0.
                        playTrackAt(position - 1);
                    }
                }
            });

            // Handles the options button on each row. It converts the list the adapter passes,
            // loads it into the options dialog at the tapped position, chooses which actions are
            // offered, and opens the options anchored on the list.
            adapter.setOnTrackClickListener(new TidalMyMusicAdapter.TrackClickListener() {
                @Override
                public void onTrackClicked(int position, List<TiDalTracksBaseItem> tracks) {
                    if (tracks == null || tracks.size() <= 0) {
                        return;
                    }

                    int count = tracks.size();
                    List<AlbumInfo> infos = new ArrayList<>();
                    for (int i=0; i<count; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                        if (info != null) {
                            infos.add(info);
                        }
                    }

                    updateQueueInDialog(infos, position);
                    setSaveVisible(true);
                    updateFavoriteVisible();
                    setAllowAll(true);
                    setArtistDetailVisible(true);
                    setTrackDetailVisible(true);
                    updatePlayNextEnabled();
                    showOptions(listView);
                }
            });
        }

        // Pull-up on tab 3 with tracks cached requests the whole tracks page again, while
        // pull-down only ends the gesture. Both mark the gesture complete at once, before any
        // response arrives.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
                if (currentTab == 3) {
                    if (tracks != null && tracks.size() > 0) {
                        reloadPending = true;
                        requestMyMusicPage("tracks", "320x320");
                    }
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });
    }

    /**
     * Runs at the end of every onCreateView call, after onLayoutReady and onViewsReady.
     */
    @Override
    public void showContent() {
        reloadPending = false;
        applyColors();
    }

    /**
     * Binds the title and tab views, sets their localized labels, hides the empty text, loads the
     * account for deviceUuid and builds the content for currentTab. It must run before
     * onViewsReady, which sets listeners on these views.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);

        tabHostLayout = (LinearLayout)rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        contentContainer = (RelativeLayout)rootView.findViewById(R.id.vcontainer);
        tabGroup = (RadioGroup)rootView.findViewById(R.id.radiogroup);
        radioPlaylists = (RadioButton)rootView.findViewById(R.id.radio_one);
        radioArtists = (RadioButton)rootView.findViewById(R.id.radio_two);
        radioAlbums = (RadioButton)rootView.findViewById(R.id.radio_three);
        radioTracks = (RadioButton)rootView.findViewById(R.id.radio_four);

        radioPlaylists.setText(SkinUtils.localize("tidal_Playlists"));
        radioArtists.setText(SkinUtils.localize("tidal_Artists"));
        radioAlbums.setText(SkinUtils.localize("tidal_Albums"));
        radioTracks.setText(SkinUtils.localize("tidal_Tracks"));

        titleView.setText(SkinUtils.localize("tidal_My_Music"));

        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);

        // Read here, before onActivityCreated starts the first playlist request, whose posted
        // fetch reads userInfo.
        userInfo = TidalAccountManager.getInstance().getUserInfo(deviceUuid);

        refreshList();
    }

    /**
     * Sets up tab switching. Each branch sets currentTab, rebuilds the layout, then shows cached
     * data or requests it; the albums tab always requests. The highlight is updated last.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == radioPlaylists.getId()){
                    currentTab = 0;
                    refreshList();
                    // 根据缓存状态重置数据
                    if (favoritePlaylists != null && favoritePlaylists.size() > 0) {
                        List<TiDalTracksBaseItem> items = new ArrayList<>();
                        if (playlists != null) {
                            items.addAll(playlists);
                        }

                        if (favoritePlaylists != null) {
                            items.addAll(favoritePlaylists);
                        }

                        showItems(items);
                    } else {
                        // Without cached favorites, both playlist lists are fetched again, even
                        // when user playlists are cached.
                        requestPlaylists("playlists");
                    }
                }

                else if (checkedId == radioArtists.getId()) {
                    currentTab = 1;
                    refreshList();
                    // 根据缓存状态重置数据
                    if (artists != null && artists.size() > 0) {
                        showItems(artists);
                    } else {
                        requestMyMusicPage("artists", "320x214");
                    }
                }

                else if (checkedId == radioAlbums.getId()) {
                    currentTab = 2;
                    refreshList();
                    // Albums are fetched on every selection, even when a cache exists.
                    requestMyMusicPage("albums", "160x160");
                }

                else if (checkedId == radioTracks.getId()) {
                    currentTab = 3;
                    refreshList();
                    // 根据缓存状态重置数据
                    if (tracks != null && tracks.size() > 0) {
                        // A cached list redraws the header banner and rows without a request.
                        loadHeaderImage(tracks.get(0).albumArtURI);
                        showItems(tracks);
                    } else {
                        requestMyMusicPage("tracks", "320x320");
                    }
                }
                updateTabSelection(currentTab);
            }
        });
    }

    /**
     * First data load. Both playlist caches are cleared and the two-step playlist request starts.
     * In the fragment lifecycle this runs after onCreateView, so the tab 0 list layout exists when
     * the results arrive.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载初始化数据
        favoritePlaylists = null;
        playlists = null;

        requestPlaylists("playlists");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated view is kept in rootView and reused when the view is created again. It is first
     * detached from its old parent, because a view can have only one parent. The three setup steps
     * run on every call, so listeners and colors are applied again and the content is rebuilt for
     * currentTab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView ==null) {
            rootView = inflater.inflate(R.layout.frag_tidal_mymisic_main, null);
        } else {
            if ((ViewGroup) rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * After the base handling, reacts to two message kinds. A fragment-hide message on tab 3
     * redraws the cached tracks, which also refreshes the play icon. MessageItem types clear one
     * cache in place and request it again. tracksCallback drops the result if that tab is not in
     * view, and the cleared cache makes the next selection of the tab request once more.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject)data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (currentTab == 3) {
                    if (findListAdapter() == null) {
                        return;
                    }
                    if (tracks == null || tracks.size() <= 0) {
                        return;
                    }
                    showItems(tracks);
                }
            }
        } else if (data instanceof MessageItem) {
            MessageItem obj =(MessageItem) data;
            if (obj.getType() == MessageType.Type_My_Music_Playlists) {
                if (favoritePlaylists != null) {
                    // The playlist caches are cleared in place. playlistsCallback keeps the new
                    // result only if tab 0 is still in view.
                    favoritePlaylists.clear();
                }

                if (playlists != null) {
                    playlists.clear();
                }

                requestPlaylists("playlists");
            } else if (obj.getType() == MessageType.Type_My_Music_Artist) {
                if (artists != null) {
                    artists.clear();
                }
                requestMyMusicPage("artists", "320x214");
            } else if (obj.getType() == MessageType.Type_My_Music_Album) {
                if (albums != null) {
                    albums.clear();
                }
                requestMyMusicPage("albums", "160x160");
            } else if (obj.getType() == MessageType.Type_My_Music_Tracks) {
                // The tracks tab is not reloaded on this message
            }
        }
    }

    /**
     * After the base call, submits an action of kind tracks for the track selected in the options
     * dialog, passing its song_id as text and the account for deviceUuid. The result goes to
     * deleteTrackCallback. A fallback onRefresh runs after 20000 ms.
     */
    @Override
    public void onTidalSaveToPlaylist() {
        super.onTidalSaveToPlaylist();

        if (FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    FragTabMyMusicMain.this.onRefresh();
                }

            }
        }, 20000);

        AlbumInfo item = optionsDialog.albums.get(optionsDialog.position);
        TiDalGetUserInfoItem columnItem = TidalAccountManager.getInstance().getUserInfo(deviceUuid);
        String userId = columnItem != null ? columnItem.userId : "";
        String sessionId = TidalAccountManager.getInstance().getUserInfo(deviceUuid).sessionId;
        TidalService.submitAction(userId, "tracks", "" + item.song_id, sessionId, deleteTrackCallback);
    }

    /**
     * After a play request: marks the fragment menu state on the host (a
     * MusicContentPagersActivity) and shows the progress dialog, dismissed 3 seconds later.
     */
    private void afterPlaybackStarted() {
        MusicContentPagersActivity activity = (MusicContentPagersActivity) getHostActivity();
        activity.setFragmentMenuState(true);
        if (FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
            }
        }, 3000);
    }
}
