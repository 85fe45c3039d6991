/*
 * Shows a page with three sections of Tidal content (playlists, albums, tracks) and lets the user
 * open section lists and detail pages, or play the tracks. onCreateView inflates the layout once
 * and then runs onLayoutReady, onViewsReady and showContent in that order, because each step uses
 * views or adapters set by the one before. On every resume, loadData posts a main-items fetch.
 * mainCallback stores mainItems and calls loadSectionImages, which starts up to three section
 * requests and counts them in expectedCount. itemsCallback stores each answer and counts it in
 * loadedCount, and refreshSections runs once every request has answered.
 */
package com.galsaza.view.pagesmsccontent.tidal.rising;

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

/**
 * TIDAL Rising page with playlists, albums and tracks sections.
 */
public class FragTidalRising extends FragTidalBase implements Observer {

    /**
     * Passed as the limit on every section request and on the search URL built in playTrackAt, so
     * the play queue asks for the same number of tracks the page fetched.
     */
    private static final int TRACK_LIMIT = 50;

    /**
     * Toolbar views, looked up in onLayoutReady; clickListener tells them apart by comparing the
     * clicked view with these fields.
     */
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment; the callbacks post view work here, and loadData and showPlayProgress use it
     * for delayed timeouts.
     */
    private Handler handler = new Handler();
    /**
     * Set at the start of onLayoutReady; applyColors reads drawables through it, so applyColors
     * must not run before onLayoutReady.
     */
    private Resources resources = null;

    // Playlists section
    private LinearLayout playlistsContent = null;
    private RelativeLayout playlistsTitleLayout = null;
    private TextView playlistsHeader = null;
    private TextView playlistsMore = null;
    /**
     * Filled by playlistsAdapter; a tap on a cell comes back through the adapter's category
     * listener as a position in playlistItems.
     */
    private ExpendGridView playlistsGrid = null;

    // Albums section
    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitleLayout = null;
    private TextView albumsHeader = null;
    private TextView albumsMore = null;
    private ExpendGridView albumsGrid = null;

    // Tracks section
    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitleLayout = null;
    private TextView tracksHeader = null;
    private TextView tracksMore = null;
    private ExpendListView tracksList = null;

    // State
    private LinearLayout contentLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;

    /**
     * Null until the first non-empty main fetch; the section "more" clicks pass it on as it is,
     * and playTrackAt searches it for the tracks path.
     */
    private List<TiDalMainBaseItem> mainItems = null;
    /**
     * Each of these three lists is replaced by itemsCallback according to the key of the answer;
     * refreshSections hides a section whose list is null or empty.
     */
    private List<TiDalTracksBaseItem> playlistItems = null;
    private List<TiDalTracksBaseItem> albumItems = null;
    private List<TiDalTracksBaseItem> trackItems = null;

    /**
     * Created in onLayoutReady; the grid adapters get a section key and 2, and the tracks adapter
     * gets 10.
     */
    private TidalCategoryAdapter playlistsAdapter = null;
    private TidalCategoryAdapter albumsAdapter = null;
    private WhatsNewTracksAdapter tracksAdapter = null;

    // Section requests started and finished; sections are shown once all have answered
    private int expectedCount = 0;
    /**
     * These belong to each instance of this page. They are only ever increased, in
     * loadSectionImages and itemsCallback.
     */
    private int loadedCount = 0;
    /**
     * Static, so every instance of this page shares one value; it goes into every section request
     * and into the play URL.
     */
    private static int imageSize;

    /**
     * Each section header gets its own drawable on the left, tinted with surfaceColor, and
     * subtitleColor text. setCompoundDrawables draws with the bounds it is given, so each drawable
     * needs setBounds first or it takes no space. A null result from the tint call leaves that
     * view without an icon, but its text color is still set.
     */
    private void applyColors() {
        int subtitleColor = ThemeColors.subtitleColor;
        int surfaceColor = ThemeColors.surfaceColor;
        Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,  resources.getDrawable(R.drawable.sourcemanage_tidalhome_005), surfaceColor);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            playlistsHeader.setCompoundDrawables(drawable, null, null, null);
        }
        playlistsHeader.setTextColor(subtitleColor);

        // Only one "more" arrow is created; the same Drawable object is set as the right icon of
        // all three "more" views, so a change to its state or tint shows on all of them.
        Drawable moreDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,  resources.getDrawable(R.drawable.select_icon_menu_local_more), ThemeColors.subtitleColor);
        if (moreDrawable != null) {
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
            playlistsMore.setCompoundDrawables(null, null, moreDrawable, null);
        }
        playlistsMore.setTextColor(subtitleColor);

        drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,  resources.getDrawable(R.drawable.sourcemanage_tidalhome_009), surfaceColor);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            albumsHeader.setCompoundDrawables(drawable, null, null, null);
        }
        albumsHeader.setTextColor(subtitleColor);

        // Sets the same bounds again on the shared arrow before attaching it to the albums view;
        // the values are identical to those set above.
        if (moreDrawable != null) {
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, moreDrawable, null);
        }
        albumsMore.setTextColor(subtitleColor);

        drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,  resources.getDrawable(R.drawable.sourcemanage_tidalhome_010), surfaceColor);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tracksHeader.setCompoundDrawables(drawable, null, null, null);
        }
        tracksHeader.setTextColor(subtitleColor);

        if (moreDrawable != null) {
            moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, moreDrawable, null);
        }
        tracksMore.setTextColor(subtitleColor);
    }

    /**
     * The back button calls onRefresh under the same flag that gates the progress dialog, then
     * pops the back stack. The other views push a new page into R.id.vfrag: the search page, or a
     * section list page given mainItems, the current title and a section key of "playlists",
     * "albums" or "tracks".
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if(FeatureFlags.progressDialogEnabled) {
                    onRefresh();
                }
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain fragMain = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragMain, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalRising.this);
            } else if (v == playlistsMore) {
                FragTabRisingGridViewTracks fragment = new FragTabRisingGridViewTracks();
                fragment.setTabData(mainItems, titleView.getText().toString(), "playlists");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalRising.this);
            } else if (v == albumsMore) {
                FragTabRisingGridViewTracks fragment = new FragTabRisingGridViewTracks();
                fragment.setTabData(mainItems, titleView.getText().toString(), "albums");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalRising.this);
            } else if (v == tracksMore) {
                FragTabRisingListViewTracks fragment = new FragTabRisingListViewTracks();
                fragment.setTabData(mainItems, titleView.getText().toString(), "tracks");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalRising.this);
            }
        }
    };

    /**
     * Runs after onLayoutReady in onCreateView, so the headers, "more" views and resources that
     * applyColors uses are already set.
     */
    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * Looks up every view and creates the three adapters. Each section starts hidden, so nothing
     * shows until refreshSections decides which sections have data. The tracks adapter is told to
     * hide its "more" control when the page was opened from an alarm.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        titleView.setText(SkinUtils.localize("tidal_TIDAL_Rising"));

        // Playlists section
        playlistsContent = (LinearLayout) rootView.findViewById(R.id.content_playlists);
        playlistsTitleLayout = (RelativeLayout) rootView.findViewById(R.id.vtitle_playlists);
        playlistsHeader = (TextView) rootView.findViewById(R.id.grounp_playlists);
        playlistsMore = (TextView) rootView.findViewById(R.id.vmore_playlists);
        playlistsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_playlists);

        playlistsMore.setText(SkinUtils.localize("tidal_More"));
        playlistsAdapter = new TidalCategoryAdapter(getHostActivity(), "playlists", 2);
        playlistsGrid.setAdapter(playlistsAdapter);
        playlistsHeader.setText(SkinUtils.localize("tidal_Playlists").toUpperCase());
        playlistsContent.setVisibility(View.GONE);

        // Albums section
        albumsContent = (LinearLayout) rootView.findViewById(R.id.content_albums);
        albumsTitleLayout = (RelativeLayout) rootView.findViewById(R.id.vtitle_albums);
        albumsHeader = (TextView) rootView.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) rootView.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) rootView.findViewById(R.id.vgrid_albums);

        albumsMore.setText(SkinUtils.localize("tidal_More"));
        albumsAdapter = new TidalCategoryAdapter(getHostActivity(), "albums", 2);
        albumsGrid.setAdapter(albumsAdapter);
        albumsHeader.setText(SkinUtils.localize("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);

        // Tracks section
        tracksContent = (LinearLayout) rootView.findViewById(R.id.content_tracks);
        tracksTitleLayout = (RelativeLayout) rootView.findViewById(R.id.vtitle_tracks);
        tracksHeader = (TextView) rootView.findViewById(R.id.grounp_tracks);
        tracksMore = (TextView) rootView.findViewById(R.id.vmore_tracks);
        tracksList = (ExpendListView) rootView.findViewById(R.id.vgrid_tracks);

        tracksMore.setText(SkinUtils.localize("tidal_More"));
        // A list adapter, unlike the two grid adapters above; its "more" and row clicks are wired
        // in onViewsReady.
        tracksAdapter = new WhatsNewTracksAdapter(getHostActivity(), 10);
        tracksAdapter.setHideMore(fromAlarm);
        tracksList.setAdapter(tracksAdapter);
        tracksHeader.setText(SkinUtils.localize("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);

        // State
        contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);
        emptyText.setText(SkinUtils.localize("tidal_NO_Result"));

    }

    /**
     * rootView is kept across calls, so the layout is inflated and set up only once. When the view
     * is requested again, for example on returning from a pushed page, the same view is returned
     * with its listeners and adapter contents as they were.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_universe, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    /**
     * Reloads on every resume, so coming back from a pushed page starts a new fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * On a fragment-hide menu message, the tracks adapter is told to redraw through the handler,
     * so the redraw happens on the handler's thread rather than on the notifier's.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObj = (MessageMenuObject) data;
            if (menuObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null)
                    return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null)
                            tracksAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Needs the buttons and adapters created in onLayoutReady. A tap on a playlist or album cell
     * opens its detail page. The tracks adapter's "more" callback plays the track at that
     * position, and its track callback opens the options dialog.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playlistsMore.setOnClickListener(clickListener);
        albumsMore.setOnClickListener(clickListener);
        tracksMore.setOnClickListener(clickListener);

        playlistsAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                openPlaylistDetail(position);
            }
        });

        albumsAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                openAlbumDetail(position);
            }
        });

        tracksAdapter.setMoreListener(new WhatsNewTracksAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int position) {
                playTrackAt(position);
            }
        });
        tracksAdapter.setTrackListener(tracksLoadListener);
    }


    /**
     * Converts the given tracks to AlbumInfo, skipping any that convert to null, and hands them
     * with the tapped position to the options dialog. It sets which options show, then opens the
     * dialog anchored to the tracks list. It does nothing for a null or empty list.
     */
    WhatsNewTracksAdapter.TrackClickListener tracksLoadListener = new WhatsNewTracksAdapter.TrackClickListener() {
        @Override
        public void onTrackClick(int position, List<TiDalTracksBaseItem> trackPlay) {
            if (trackPlay != null && trackPlay.size() > 0) {
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                int size = trackPlay.size();
                for (int i = 0; i < size; i++) {
                    TiDalTracksBaseItem item = trackPlay.get(i);
                    AlbumInfo album = TiDalTracksBaseItem.covert2AlbumInfo(item);
                    if (album != null) {
                        list.add(album);
                    }
                }
                updateQueueInDialog(list, position);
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
     * The position indexes playlistItems, the same list refreshSections handed to
     * playlistsAdapter, so a cell and its item keep the same order.
     */
    private void openPlaylistDetail(int position) {
        FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = playlistItems.get(position);
        fragment.setItemAndType(item, "playlists");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalRising.this);

    }

    /**
     * The album item is converted to a tracks item, and its song_id is copied into album_id. The
     * detail page therefore receives, as album_id, whatever id the conversion put in song_id.
     */
    private void openAlbumDetail(int position) {
        FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = albumItems.get(position);
        item = TiDalTracksBaseItem.covert2TracksBaseItem(item);
        item.album_id = item.song_id;
        fragment.setItemAndType(item, "albums");
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTidalRising.this);
    }

    /**
     * A track counts as current only if the current device's album info matches it on all three of
     * title, album and artist. For example, the same title and artist but a different album gives
     * false. With no current device it also returns false.
     */
    private boolean isCurrentTrack(TiDalTracksBaseItem item) {
        DeviceItem deviceInfo = WAApplication.applicationInstance.currentDevice;
        if(deviceInfo==null) {
            return false;
        }
        DeviceInfoExt ext = deviceInfo.devInfoExt;
        if (!ext.albumInfo.title.equals(item.title))
            return false;
        if (!ext.albumInfo.album.equals(item.album))
            return false;
        if (!ext.albumInfo.artist.equals(item.artist))
            return false;
        return true;
    }
    /**
     * With all three lists empty the whole page switches to the empty state. Otherwise each
     * section is shown or hidden on its own. For example, no playlists, five albums and no tracks
     * hides playlists and tracks and shows only albums. onRefresh runs at the end of both paths
     * when the flag is set.
     */
    private void refreshSections() {
        boolean pEmpty = playlistItems == null || playlistItems.size() == 0;
        boolean aEmpty = albumItems == null || albumItems.size() == 0;
        boolean tEmpty = trackItems == null || trackItems.size() == 0;

        if (pEmpty && aEmpty && tEmpty) {
            if(FeatureFlags.progressDialogEnabled) {
                onRefresh();
            }
            showEmptyState(true);
            return;
        }

        if (pEmpty) {
            playlistsContent.setVisibility(View.GONE);
        } else {
            playlistsContent.setVisibility(View.VISIBLE);
            playlistsAdapter.setItems(playlistItems);
            playlistsAdapter.notifyDataSetChanged();
        }

        if (aEmpty) {
            albumsContent.setVisibility(View.GONE);
        } else {
            albumsContent.setVisibility(View.VISIBLE);
            albumsAdapter.setItems(albumItems);
            albumsAdapter.notifyDataSetChanged();
        }

        if (tEmpty) {
            tracksContent.setVisibility(View.GONE);
        } else {
            tracksContent.setVisibility(View.VISIBLE);
            tracksAdapter.setTracks(trackItems);
            tracksAdapter.notifyDataSetChanged();
        }
        if(FeatureFlags.progressDialogEnabled) {
            onRefresh();
        }
    }

    /**
     * For each section flag it takes the first main item that has it, and one item can serve
     * several sections. For example, item 0 with playlists and tracks and item 1 with albums gives
     * pIdx 0, tIdx 0 and aIdx 1, so expectedCount rises by 3. All counting ends before any request
     * starts, so an early answer cannot see a smaller expectedCount. If no item has a flag, no
     * request is made and refreshSections is not called.
     */
    private void loadSectionImages(List<TiDalMainBaseItem> items) {
        if (items == null || items.size() <= 0)
            return;

        int len = items.size();
        int pIdx = -1, aIdx = -1, tIdx = -1;
        boolean hasP = false, hasA = false, hasT = false;

        for (int i = 0; i < len; i++) {
            TiDalMainBaseItem item = items.get(i);
            if (item == null)
                continue;

            if (!hasP && item.hasPlaylists) {
                hasP = true;
                pIdx = i;
                expectedCount++;
            }
            if (!hasA && item.hasAlbums) {
                hasA = true;
                aIdx = i;
                expectedCount++;
            }
            if (!hasT && item.hasTracks) {
                hasT = true;
                tIdx = i;
                expectedCount++;
            }
        }

        // Each request carries its section key, which comes back as the key in onTracks and picks
        // the list to store. Each section uses its own image size string.
        if (hasP) {
            TidalService.fetchSearchTracks("rising",
                    items.get(pIdx).path, "playlists", "320x214",
                    imageSize, TRACK_LIMIT, itemsCallback);
        }
        if (hasA) {
            TidalService.fetchSearchTracks("rising",
                    items.get(aIdx).path, "albums", "160x160",
                    imageSize, TRACK_LIMIT, itemsCallback);
        }
        if (hasT) {
            TidalService.fetchSearchTracks("rising",
                    items.get(tIdx).path, "tracks", "320x320",
                    imageSize, TRACK_LIMIT, itemsCallback);
        }

    }

    /**
     * When the flag is set it opens the progress dialog and always schedules onRefresh 20 seconds
     * later under the same flag. That delayed call runs whether or not the data has arrived. The
     * fetch itself is posted rather than called directly.
     */
    private void loadData() {
        if(FeatureFlags.progressDialogEnabled) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            this.onProgItemClick(progressDialogItem);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.progressDialogEnabled) {
                    onRefresh();
                }
            }
          }, 20 * 1000);
        setEmptyVisible(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                TidalService.fetchMainItemsCachedNoPath(mainCallback);
            }
        });
    }

    /**
     * true shows only the empty message; false shows only the content.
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
     * The host activity is cast to MusicContentPagersActivity, so this only works inside that
     * activity. With pushstream false it only sets the menu state. With true it also opens the
     * progress dialog, when the flag is set, and schedules onRefresh after 3 seconds.
     */
    private void showPlayProgress(boolean pushstream) {
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
        if (pushstream) {
            if(FeatureFlags.progressDialogEnabled) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = "";
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                this.onProgItemClick(progressDialogItem);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.progressDialogEnabled) {
                        onRefresh();
                    }
                }
            }, 3000);
        }
    }
    // ---- Tracks playback ----

    private void playTrackAt(int position) {
        // Outside alarm mode, tapping the track that is already playing only sets the menu state
        // and starts nothing new.
        if (!fromAlarm) {
            if (isCurrentTrack(trackItems.get(position))) {
                showPlayProgress(false);
                return;
            }
        }
        if (trackItems == null || trackItems.size() <= 0)
            return;

        // The whole loaded track list becomes the queue, with tracks that convert to null left
        // out, and position is passed on unchanged.
        int count = trackItems.size();
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        AlbumInfo album;

        for (int i = 0; i < count; i++) {
            album = TiDalTracksBaseItem.covert2AlbumInfo(trackItems.get(i));
            if (album != null) {
                list.add(album);
            }
        }

        // The queue is named after the page title, for example the localized rising title.
        String playlistName = titleView.getText().toString();
        String searchUrl = null;

        // Find tracks path
        int len = mainItems.size();
        // Uses the same rule as loadSectionImages, the first main item whose hasTracks is set, so
        // the URL names the same tracks path the page loaded. Without such an item nothing is
        // played.
        int tIdx = -1;
        boolean hasT = false;
        for (int i = 0; i < len; i++) {
            TiDalMainBaseItem mainItem = mainItems.get(i);
            if (mainItem == null)
                continue;
            if (!hasT && mainItem.hasTracks) {
                hasT = true;
                tIdx = i;
            }
        }
        if (!hasT)
            return;

        TiDalMainBaseItem tItem = mainItems.get(tIdx);
        if (tItem == null)
            return;

        // Built with the same "rising" group, "tracks" key, imageSize and TRACK_LIMIT as the
        // tracks section request.
        searchUrl = TidalUrlBuilder.itemsUrl("rising",
                tItem.path, "tracks", imageSize, TRACK_LIMIT);

        SourceItemBase mCurrentItem = new SourceItemBase();
        mCurrentItem.Name = playlistName;
        mCurrentItem.Source = "Tidal";
        mCurrentItem.SearchUrl = searchUrl;
        mCurrentItem.isRadio = false;

        // In alarm mode the name becomes the track title, then " - ", then the localized page
        // title, and the queue goes to playFromTrackList. Otherwise it is played through
        // DlnaPlaybackHelper and the play progress is shown.
        if (this.fromAlarm) {
            mCurrentItem.Name = trackItems.get(position).title + " - "
                    + SkinUtils.localize("tidal_TIDAL_Rising");
            playFromTrackList(mCurrentItem, list, position);
        } else {
            TiDalGetUserInfoItem info = TidalAccountManager.getInstance().getCurrentUserInfo();
            // isLogin becomes 1, and userID is copied, only when the current user info has a msg
            // equal to "Auto_Define"; a null info or msg gives 0.
            if (info == null || info.msg == null
                    || !info.msg.equals("Auto_Define")) {
                mCurrentItem.isLogin = 0;
            } else {
                mCurrentItem.isLogin = 1;
                mCurrentItem.userID = info.userId;
            }
            DlnaPlaybackHelper.playAlbumList(mCurrentItem, list, position);
            showPlayProgress(true);
        }
    }

    // ---- Base callbacks ----

    TidalService.MainItemCallback mainCallback = new TidalService.MainItemCallback() {
        @Override
        public void onSuccess(final List<TiDalMainBaseItem> items) {
            if (handler == null) {
                if(FeatureFlags.progressDialogEnabled) {
                    onRefresh();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (items == null || items.size() <= 0) {
                        showEmptyState(true);
                        return;
                    }
                    showEmptyState(false);
                    mainItems = items;
                    loadSectionImages(items);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            if (handler == null) {
                if(FeatureFlags.progressDialogEnabled) {
                    onRefresh();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.progressDialogEnabled) {
                        onRefresh();
                    }
                    showEmptyState(true);
                }
            });
        }
    };

    /**
     * Every answer and every error increments loadedCount, even when the handler is null, so one
     * failed or late section cannot stop the others from showing. For example, with expectedCount
     * 3, the first two answers only store their lists and the third one calls refreshSections. A
     * key other than the three known ones is counted but not stored.
     */
    TidalService.TrackListCallback itemsCallback = new TidalService.TrackListCallback() {

        @Override
        public void onTracks(String key, final int grpIndex,
                             final List<TiDalTracksBaseItem> items) {
            loadedCount++;
            if (handler == null) {
                return;
            }
            if (key.equals("playlists")) {
                playlistItems = items;
            } else if (key.equals("albums")) {
                albumItems = items;
            } else if (key.equals("tracks")) {
                trackItems = items;
            }
            if (loadedCount >= expectedCount) {
                refreshSections();
            }
        }

        // A failed section leaves its list as it was, so a list that is still null makes
        // refreshSections hide that section.
        @Override
        public void onError(Throwable e) {
            loadedCount++;
            if (loadedCount >= expectedCount) {
                refreshSections();
            }
        }
    };
}
