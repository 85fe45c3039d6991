/*
 * Builds a Tidal "what's new" page with up to three sections: playlists, albums and tracks. On
 * each resume it fetches the root list of featured items. For each kind, the first featured item
 * flagged for it drives one fetch. coverCallback stores each result and counts completions against
 * pendingSectionCount, then calls refreshSections once every requested fetch has answered, which
 * shows or hides each section and the empty layout. Network callbacks reach views through the
 * shared Handler. Grid taps open detail pages, track taps open an options dialog, and a track's
 * more control starts playback.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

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
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTidalWhatsNew extends FragTidalBase implements Observer {

    /**
     * pendingSectionCount and completedSectionCount belong to each instance of this page;
     * loadFeaturedCovers raises the first and coverCallback raises the second.
     */
    private int pendingSectionCount;
    /**
     * completedSectionCount rises on both success and error, so a failed fetch still counts toward
     * the total that lets refreshSections run.
     */
    private int completedSectionCount;
    /**
     * Being static, one value is shared by every instance. It is private and nothing in this class
     * assigns it, so it keeps Java's default of 0. It is the offset for every fetch and feed URL
     * built here.
     */
    private static int startIndex;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created when the fragment is constructed, so it posts to that thread's Looper. The delayed
     * dialog dismissals and the posted callback work go through it.
     */
    private Handler handler = new Handler();

    private Resources resources = null;

    private LinearLayout playlistsContent = null;
    private RelativeLayout playlistsTitleBar = null;
    private TextView playlistsLabel = null;
    private TextView playlistsMore = null;
    private ExpendGridView playlistsGrid = null;

    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitleBar = null;
    private TextView albumsLabel = null;
    private TextView albumsMore = null;
    private ExpendGridView albumsGrid = null;

    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitleBar = null;
    private TextView tracksLabel = null;
    private TextView tracksMore = null;
    private ExpendListView tracksList = null;

    private LinearLayout contentLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;

    /**
     * Set by featuredCallback from the root response. The whole list goes to each More page, and
     * playTrack searches it to rebuild the track feed URL.
     */
    private List<TiDalMainBaseItem> featuredItems = null;
    /**
     * playlistItems, albumItems and trackItems hold the last result per kind from coverCallback.
     * Adapter positions index straight into them, because the adapters receive these same lists in
     * refreshSections.
     */
    private List<TiDalTracksBaseItem> playlistItems = null;
    private List<TiDalTracksBaseItem> albumItems = null;
    private List<TiDalTracksBaseItem> trackItems = null;

    private TidalCategoryAdapter playlistAdapter = null;
    private TidalCategoryAdapter albumAdapter = null;
    private WhatsNewTracksAdapter trackAdapter = null;

    @Override
    public void showContent() {
        // applyColors reads resources and the section labels, so it depends on onLayoutReady
        // having run first, which onCreateView guarantees.
        super.showContent();
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        // Cached here for applyColors, which loads every section icon and the more arrow from it.
        resources = WAApplication.applicationInstance.getResources();

        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        moreButton = rootView.findViewById(R.id.vmore);
        // The top more button is made visible here; clickListener sends it to the search page.
        moreButton.setVisibility(View.VISIBLE);
        titleView.setText(SkinUtils.localize("tidal_What_s_New"));

        initPageView(rootView);

        playlistsContent = rootView.findViewById(R.id.content_playlists);
        playlistsTitleBar = rootView.findViewById(R.id.vtitle_playlists);
        playlistsLabel = rootView.findViewById(R.id.grounp_playlists);
        playlistsMore = rootView.findViewById(R.id.vmore_playlists);
        playlistsGrid = rootView.findViewById(R.id.vgrid_playlists);
        playlistsMore.setText(SkinUtils.localize("tidal_More"));
        // Each section starts GONE and becomes visible only when refreshSections finds a non-empty
        // list for it.
        playlistAdapter = new TidalCategoryAdapter(getHostActivity(), "playlists", 4);
        playlistsGrid.setAdapter(playlistAdapter);
        playlistsLabel.setText(SkinUtils.localize("tidal_Playlists").toUpperCase());
        playlistsContent.setVisibility(View.GONE);

        albumsContent = rootView.findViewById(R.id.content_albums);
        albumsTitleBar = rootView.findViewById(R.id.vtitle_albums);
        albumsLabel = rootView.findViewById(R.id.grounp_albums);
        albumsMore = rootView.findViewById(R.id.vmore_albums);
        albumsGrid = rootView.findViewById(R.id.vgrid_albums);
        albumsMore.setText(SkinUtils.localize("tidal_More"));
        albumAdapter = new TidalCategoryAdapter(getHostActivity(), "albums", 4);
        albumsGrid.setAdapter(albumAdapter);
        albumsLabel.setText(SkinUtils.localize("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);

        tracksContent = rootView.findViewById(R.id.content_tracks);
        tracksTitleBar = rootView.findViewById(R.id.vtitle_tracks);
        tracksLabel = rootView.findViewById(R.id.grounp_tracks);
        tracksMore = rootView.findViewById(R.id.vmore_tracks);
        tracksList = rootView.findViewById(R.id.vgrid_tracks);
        tracksMore.setText(SkinUtils.localize("tidal_More"));
        trackAdapter = new WhatsNewTracksAdapter(getHostActivity(), 10);
        // The adapter learns whether alarmMode is on before any rows are bound.
        trackAdapter.setHideMore(alarmMode);
        tracksList.setAdapter(trackAdapter);
        tracksLabel.setText(SkinUtils.localize("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);

        contentLayout = rootView.findViewById(R.id.layout_content);
        emptyLayout = rootView.findViewById(R.id.emtpy_layout);
        emptyText = rootView.findViewById(R.id.emtpy_textview);
        // The empty layout is prepared here but stays hidden until showEmptyState(true) is called
        // after a failed, empty or all-empty load.
        emptyText.setText(SkinUtils.localize("tidal_NO_Result"));
    }

    @Override
    public void onViewsReady() {
        // All five buttons share one listener, which tells them apart by comparing the clicked
        // view against these fields.
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playlistsMore.setOnClickListener(clickListener);
        albumsMore.setOnClickListener(clickListener);
        tracksMore.setOnClickListener(clickListener);

        // The position from a grid tap is used directly as an index into playlistItems or
        // albumItems.
        playlistAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                openPlaylistDetail(position);
            }
        });
        albumAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                openAlbumDetail(position);
            }
        });

        // A row's more control triggers playback through playTrack, while a tap on the row itself
        // goes to trackSelectListener.
        trackAdapter.setMoreListener(new WhatsNewTracksAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int position) {
                playTrack(position);
            }
        });
        // trackSelectListener is a field initialised with the instance, so it already exists when
        // this line runs.
        trackAdapter.setTrackListener(trackSelectListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // rootView is kept across view recreation. When the fragment returns from the back stack,
        // the same view is returned without running setup again, so setup runs once per instance
        // in the order layout, listeners, colors.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_universe, null);
            this.onLayoutReady();
            this.onViewsReady();
            this.showContent();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, including a return from a detail, search or More page.
        loadHomeData();
    }

    @Override
    public void update(Observable observable, Object data) {
        // After the base class handles the message, only TYPE_FRAGMENT_HIDE matters here. The
        // track rows are redrawn on the Handler's thread rather than on the caller's.
        super.update(observable, data);
        if ((data instanceof MessageMenuObject) && (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (trackAdapter != null)
                        trackAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Converts the whole tapped list to AlbumInfo, leaving out items whose conversion returns
     * null. It loads them into the options dialog with the tapped position, sets which options are
     * shown, and opens the dialog anchored on tracksList. A null or empty list does nothing.
     */
    WhatsNewTracksAdapter.TrackClickListener trackSelectListener = new WhatsNewTracksAdapter.TrackClickListener() {
        @Override
        public void onTrackClick(int position, List<TiDalTracksBaseItem> trackList) {
            if (trackList != null && trackList.size() > 0) {
                int count = trackList.size();
                List<AlbumInfo> albumInfoList = new ArrayList<>();
                for (int i = 0; i < count; ++i) {
                    TiDalTracksBaseItem item = trackList.get(i);
                    AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
                    if (albumInfo != null) {
                        albumInfoList.add(albumInfo);
                    }
                }
                // The queue is set before the visibility flags and before showOptions, so the
                // dialog opens with both in place.
                updateQueueInDialog(albumInfoList, position);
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
     * Back closes the loading dialog when that feature is on, then pops the back stack. Each
     * section's More opens a full list page with all of featuredItems, a kind key and a title
     * built from the current title. For example, a title of "What's New" with a localized label of
     * "Playlists" gives "What's New: Playlists".
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (FeatureFlags.showLoadingDialog) {
                    onRefresh();
                }
                FragmentUtils.popBackStack(getHostActivity());
            } else if (view == moreButton) {
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalWhatsNew.this);
            } else if (view == playlistsMore) {
                FragTabWhatsNewGridViewTracks frag = new FragTabWhatsNewGridViewTracks();
                String typeName = SkinUtils.localize("tidal_Playlists");
                frag.setData(featuredItems, titleView.getText().toString() + ": " + typeName, "playlists");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalWhatsNew.this);
            } else if (view == albumsMore) {
                FragTabWhatsNewGridViewTracks frag = new FragTabWhatsNewGridViewTracks();
                String typeName = SkinUtils.localize("tidal_Albums");
                frag.setData(featuredItems, titleView.getText().toString() + ": " + typeName, "albums");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalWhatsNew.this);
            } else if (view == tracksMore) {
                FragTabWhatsNewListViewTracks frag = new FragTabWhatsNewListViewTracks();
                String typeName = SkinUtils.localize("tidal_Tracks");
                frag.setData(featuredItems, titleView.getText().toString() + ": " + typeName, "tracks");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalWhatsNew.this);
            }
        }
    };

    /**
     * Runs its work through the Handler, and with no Handler it only closes the dialog. A
     * non-empty list hides the empty layout, is stored, and starts the section fetches. A null or
     * empty list shows the empty layout. On success the dialog stays open until refreshSections
     * closes it or the 20-second timer in loadHomeData does. If no item has any section flag, no
     * fetch starts and only the timer closes it.
     */
    TidalService.MainItemCallback featuredCallback = new TidalService.MainItemCallback() {
        @Override
        public void onSuccess(List<TiDalMainBaseItem> items) {
            if (handler == null) {
                if (FeatureFlags.showLoadingDialog) {
                    onRefresh();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (items != null && items.size() > 0) {
                        showEmptyState(false);
                        featuredItems = items;
                        loadFeaturedCovers(items);
                    } else {
                        showEmptyState(true);
                    }
                }
            });
        }

        @Override
        public void onError(Throwable error) {
            if (handler == null) {
                if (FeatureFlags.showLoadingDialog) {
                    onRefresh();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showLoadingDialog) {
                        onRefresh();
                    }
                    showEmptyState(true);
                }
            });
        }
    };

    /**
     * typeName must be one of the keys loadFeaturedCovers passes. Any other value is only counted.
     * For example, with pending at 3, two successes and one error bring completed to 3, and the
     * sections refresh once. The count rises before the Handler check, so a callback that arrives
     * with no Handler still counts.
     */
    TidalService.TrackListCallback coverCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(String typeName, int allCounts, List<TiDalTracksBaseItem> items) {
            ++completedSectionCount;
            if (handler == null) {
                return;
            }
            if (typeName.equals("playlists")) {
                playlistItems = items;
            } else if (typeName.equals("albums")) {
                albumItems = items;
            } else if (typeName.equals("tracks")) {
                trackItems = items;
            }
            if (completedSectionCount >= pendingSectionCount) {
                refreshSections();
            }
        }

        @Override
        public void onError(Throwable error) {
            ++completedSectionCount;
            if (completedSectionCount >= pendingSectionCount) {
                refreshSections();
            }
        }
    };

    /**
     * The tapped playlist goes unchanged to the shared detail page with the "playlists" key.
     */
    private void openPlaylistDetail(int position) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = playlistItems.get(position);
        frag.setItemAndType(item, "playlists");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalWhatsNew.this);
    }

    private void openAlbumDetail(int position) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = albumItems.get(position);
        // The album is converted first, and the converted item's song_id is copied into its
        // album_id before the detail page receives it with the "albums" key.
        item = TiDalTracksBaseItem.covert2TracksBaseItem(item);
        item.album_id = item.song_id;
        frag.setItemAndType(item, "albums");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalWhatsNew.this);
    }

    /**
     * A section counts as empty when its list is null or has no items. When all three are empty,
     * the dialog closes and the empty layout replaces the content. Otherwise each section is shown
     * or hidden on its own. For example, 12 playlists, null albums and 0 tracks show only the
     * playlists section. The content layout itself was already made visible in featuredCallback.
     */
    private void refreshSections() {
        boolean emptyPlaylist = (playlistItems == null || playlistItems.size() == 0);
        boolean emptyAlbum = (albumItems == null || albumItems.size() == 0);
        boolean emptyTrack = (trackItems == null || trackItems.size() == 0);
        if (emptyPlaylist && emptyAlbum && emptyTrack) {
            if (FeatureFlags.showLoadingDialog) {
                onRefresh();
            }
            showEmptyState(true);
            return;
        } else {
            if (emptyPlaylist) {
                playlistsContent.setVisibility(View.GONE);
            } else {
                playlistsContent.setVisibility(View.VISIBLE);
                playlistAdapter.setItems(playlistItems);
                playlistAdapter.notifyDataSetChanged();
            }

            if (emptyAlbum) {
                albumsContent.setVisibility(View.GONE);
            } else {
                albumsContent.setVisibility(View.VISIBLE);
                albumAdapter.setItems(albumItems);
                albumAdapter.notifyDataSetChanged();
            }

            if (emptyTrack) {
                tracksContent.setVisibility(View.GONE);
            } else {
                tracksContent.setVisibility(View.VISIBLE);
                trackAdapter.setTracks(trackItems);
                trackAdapter.notifyDataSetChanged();
            }

            if (FeatureFlags.showLoadingDialog) {
                onRefresh();
            }
        }
    }

    /**
     * A single scan picks, for each kind, the first non-null item whose flag is set, and one item
     * can serve several kinds. For example, [A with tracks, B with playlists and albums] gives
     * trackIndex 0 and both playlistIndex and albumIndex 1, raising pending by 3. All increments
     * finish before any fetch starts, so no callback can compare against a partial total.
     */
    private void loadFeaturedCovers(List<TiDalMainBaseItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }

        int leng = items.size();
        int playlistIndex = -1;
        int albumIndex = -1;
        int trackIndex = -1;
        boolean needPlaylist = false;
        boolean needAlbum = false;
        boolean needTrack = false;

        for (int i = 0; i < leng; ++i) {
            TiDalMainBaseItem item = items.get(i);
            // 尝试加某一项内容的封面
            if (item == null) {
                continue;
            }
            if (!needPlaylist && item.hasPlaylists) {
                needPlaylist = true;
                playlistIndex = i;
                ++pendingSectionCount;
            }
            if (!needAlbum && item.hasAlbums) {
                needAlbum = true;
                albumIndex = i;
                ++pendingSectionCount;
            }
            if (!needTrack && item.hasTracks) {
                needTrack = true;
                trackIndex = i;
                ++pendingSectionCount;
            }
        }

        if (needPlaylist) {
            TiDalMainBaseItem item = items.get(playlistIndex);
            // Each request asks for 50 items from startIndex with a size string that differs per
            // kind. The kind key sent here is the typeName that coverCallback routes on.
            TidalService.fetchSearchTracks("featured", item.path, "playlists",
                    "320x214", startIndex, 50, coverCallback);
        }
        if (needAlbum) {
            TiDalMainBaseItem item = items.get(albumIndex);
            TidalService.fetchSearchTracks("featured", item.path, "albums",
                    "160x160", startIndex, 50, coverCallback);
        }
        if (needTrack) {
            TiDalMainBaseItem item = items.get(trackIndex);
            TidalService.fetchSearchTracks("featured", item.path, "tracks",
                    "320x320", startIndex, 50, coverCallback);
        }
    }

    /**
     * Shows the loading dialog when that feature is on and always schedules a dismissal after
     * 20000 ms, so the dialog closes even if no callback does. The root fetch is posted to the
     * Handler rather than called inline, so it starts after the current main-thread work.
     */
    private void loadHomeData() {
        if (FeatureFlags.showLoadingDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }
        final int delayInMS = 20000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showLoadingDialog) {
                    onRefresh();
                }
            }
        }, delayInMS);

        setEmptyVisible(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                TidalService.fetchMainItemsRoot(featuredCallback);
            }
        });
    }

    /**
     * Playback goes ahead in alarm mode, or when the tapped track is not the one on the current
     * device. Otherwise showPlayLoading(false) only resets the menu state. The feed URL comes from
     * the first non-null featured item with hasTracks, the same item loadFeaturedCovers used for
     * the tracks fetch. Without such an item nothing plays.
     */
    private void playTrack(int position) {
        if (alarmMode || (!alarmMode && !isCurrentTrack(trackItems.get(position)))) {
            if (trackItems != null && trackItems.size() > 0) {
                String feedUrl = "";
                int count = trackItems.size();
                List<AlbumInfo> playlist = new ArrayList<AlbumInfo>();
                List<TiDalTracksBaseItem> trackList = trackItems;
                for (int i = 0; i < count; ++i) {
                    AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(trackList.get(i));
                    if (albumInfo != null) {
                        playlist.add(albumInfo);
                    }
                }

                String albumName = titleView.getText().toString();
                // 找到第一个包含tracks的项以生成播放列表地址
                boolean needTrack = false;
                int targetIndex = -1;
                for (int i = 0; i < featuredItems.size(); ++i) {
                    TiDalMainBaseItem item = featuredItems.get(i);
                    if (item != null && item.hasTracks) {
                        needTrack = true;
                        targetIndex = i;
                        break;
                    }
                }

                if (!needTrack) {
                    return;
                }
                TiDalMainBaseItem item = featuredItems.get(targetIndex);
                if (item == null) {
                    return;
                }
                feedUrl = TidalUrlBuilder.itemsUrl("featured", item.path, "tracks", startIndex, 50);
                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = albumName;
                sourceItem.Source = "Tidal";
                sourceItem.SearchUrl = feedUrl;
                sourceItem.isRadio = false;
                // In alarm mode the source is named after the tapped track plus the localized page
                // title and goes to playFromTrackList. Otherwise the login fields are set from the
                // account, and the list plays on the device.
                if (alarmMode) {
                    sourceItem.Name = trackList.get(position).title + " - " + SkinUtils.localize("tidal_What_s_New");
                    playFromTrackList(sourceItem, playlist, position);
                } else {
                    TiDalGetUserInfoItem userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
                    // isLogin becomes 1 and the userID is copied only when the user info's msg
                    // equals "Auto_Define". Every other case, including no user info, sends 0.
                    if ((userInfo != null) && (userInfo.msg != null) && (userInfo.msg.equals("Auto_Define"))) {
                        sourceItem.isLogin = 1;
                        sourceItem.userID = userInfo.userId;
                    } else {
                        sourceItem.isLogin = 0;
                    }
                    DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, playlist, position);
                    // Passing true here opens the loading dialog, which closes after 3 seconds.
                    showPlayLoading(true);
                }
            }
        } else {
            showPlayLoading(false);
        }
    }

    /**
     * The host is cast to MusicContentPagersActivity, so this page needs that activity. The menu
     * state is set on every call, and the dialog with its 3000 ms dismissal only opens when finish
     * is true.
     */
    private void showPlayLoading(boolean finish) {
        MusicContentPagersActivity act = (MusicContentPagersActivity) getHostActivity();
        act.setFragmentMenuState(true);
        if (finish) {
            if (FeatureFlags.showLoadingDialog) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            }
            final int delayInMS = 3000;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showLoadingDialog) {
                        onRefresh();
                    }
                }
            }, delayInMS);
        }
    }

    /**
     * With no current device this returns false. Otherwise title, album and artist must all match
     * the device's album info exactly, using case-sensitive String.equals.
     */
    private boolean isCurrentTrack(TiDalTracksBaseItem item) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt ext = deviceItem.devInfoExt;
        return (ext.albumInfo.title.equals(item.title) &&
                ext.albumInfo.album.equals(item.album) &&
                ext.albumInfo.artist.equals(item.artist));
    }

    /**
     * Exactly one of the content and empty layouts is visible after each call.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Section icons are tinted with iconColor, and labels, more text and the more arrow with
     * listTextColor. A single tinted more drawable is shared by all three more labels, and its
     * bounds are set again before each use.
     */
    private void applyColors() {
        int thm = ThemeColors.listTextColor;

        int use_detail_thm = ThemeColors.iconColor;

        // playlists
        Drawable appDrapPlaylists = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
        // The tinted result is null-checked before use, and a null leaves the label without an
        // icon while its text color is still set.
        appDrapPlaylists = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, appDrapPlaylists, use_detail_thm);
        if (appDrapPlaylists != null) {
            appDrapPlaylists.setBounds(0, 0, appDrapPlaylists.getMinimumWidth(), appDrapPlaylists.getMinimumHeight());
            // 左侧图标
            playlistsLabel.setCompoundDrawables(appDrapPlaylists, null, null, null);
        }
        // 文字颜色
        playlistsLabel.setTextColor(thm);
        // 右侧more图标
        Drawable moreDrawable = resources.getDrawable(R.drawable.select_icon_menu_local_more);
        moreDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, moreDrawable, ThemeColors.listTextColor);
        if (moreDrawable != null) {
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
            playlistsMore.setCompoundDrawables(null, null, moreDrawable, null);
        }
        // 更多文字颜色
        playlistsMore.setTextColor(thm);

        // albums
        appDrapPlaylists = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        appDrapPlaylists = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, appDrapPlaylists, use_detail_thm);
        if (appDrapPlaylists != null) {
            appDrapPlaylists.setBounds(0, 0, appDrapPlaylists.getMinimumWidth(), appDrapPlaylists.getMinimumHeight());
            // 左侧图标
            albumsLabel.setCompoundDrawables(appDrapPlaylists, null, null, null);
        }
        // 文字颜色
        albumsLabel.setTextColor(thm);
        // 右侧more图标
        if (moreDrawable != null) {
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, moreDrawable, null);
        }
        // more文字颜色
        albumsMore.setTextColor(thm);

        // tracks
        appDrapPlaylists = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
        appDrapPlaylists = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, appDrapPlaylists, use_detail_thm);
        if (appDrapPlaylists != null) {
            appDrapPlaylists.setBounds(0, 0, appDrapPlaylists.getMinimumWidth(), appDrapPlaylists.getMinimumHeight());
            // 左侧图标
            tracksLabel.setCompoundDrawables(appDrapPlaylists, null, null, null);
        }
        // 文字颜色
        tracksLabel.setTextColor(thm);
        // 右侧more图标
        if (moreDrawable != null) {
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, moreDrawable, null);
        }
        // more文字颜色
        tracksMore.setTextColor(thm);
    }

}
