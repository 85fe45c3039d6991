/*
 * Lists Tidal content in three ways. With no play item it shows the built-in home list, for the
 * "users" path it shows the built-in my-music list, and otherwise it fetches paged data from the
 * item's base URL, which a selected tab (playlists, artists, albums, tracks) can narrow; Reveal
 * layouts load several sections at once instead. The refresh and load-more listeners call
 * requestData, and every callback ends in handleResult on the main thread. handleResult replaces
 * or appends adapter items, takes totalCount from the first list's header and switches load-more
 * on or off. requestCount counts started requests, so a result that arrives after a newer request
 * has started is thrown away and the data is loaded again. playItem is read when the views are
 * built, so setPlayItem affects the adapter, tabs and layout only if it is called before that.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.player.service.TidalManager;
import com.k.w.callback.PlaylistCallback;
import com.k.w.callback.SessionCallback;
import com.app.music.api.TidalUrls;
import com.mediacore.ui.R;
import com.k.tidal.adapter.TidalCommonAdapter;
import com.k.x.tidal.TidalPlaylists;
import com.k.x.viewfactory.ViewHolderFactory;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

import java.util.Collections;
import java.util.List;

/**
 **************************************************************
 * Description: tidal 首页；是显示根目录的歌单以及从子页面进来
 * <p>
 **************************************************************
 */
public class FragTidalIndex extends FragTidalBase implements LPDeviceMediaInfoObservable {

    private LPRecyclerView recyclerView;
    private TidalCommonAdapter adapter;
    private WrapperAdapter wrapperAdapter;

    private TextView titleText;
    private View backButton;
    private ImageView searchButton;


    private RadioGroup tabGroup;
    private RadioButton playlistsTab;
    private RadioButton artistsTab;
    private RadioButton albumsTab;
    private RadioButton tracksTab;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a load-more request is pending; it decides both the paging offset and whether
     * results are appended or replace the list.
     */
    private boolean loadingMore;
    /**
     * Total item count from the first list's header; it starts at 0, so load-more is refused until
     * a result with a header arrives.
     */
    private int totalCount;
    /**
     * Requests started and not yet handled; handleResult treats a value above one as a sign that
     * its result is stale.
     */
    private int requestCount;

    /**
     * Sub-path appended to the base URL for the selected tab; null or empty adds no segment.
     */
    private String currentPath;
    /**
     * A private clone, so the layout changes made by selectTab never touch the caller's item.
     */
    private TidalPlayItem playItem;

    /**
     * Maps the checked radio id to a URL segment and layout: the tracks tab uses the "intact" list
     * layout and the other tabs use a grid. An id that matches no tab, such as 0, leaves
     * currentPath unchanged.
     */
    private void selectTab(int tabIndex) {
        if (playItem == null) {
            return;
        } else if (tabIndex == playlistsTab.getId()) {
            currentPath = "playlists";
            playItem.setLayoutType("Gallery");
        } else if (tabIndex == artistsTab.getId()) {
            currentPath = "artists";
            playItem.setLayoutType("Gallery");
        } else if (tabIndex == albumsTab.getId()) {
            currentPath = "albums";
            playItem.setLayoutType("Gallery");
        } else if (tabIndex == tracksTab.getId()) {
            currentPath = "tracks";
            playItem.setLayoutType("intact");
        }
        Log.e("LPMSTidalUI", "current Path = " + currentPath);
    }

    private int getAdapterItemCount() {
        return adapter.getItemCount();
    }

    /**
     * "Gallery", "Artists_Gallery" and "Home_Gallery" (ignoring case) give a two-column grid; any
     * other layout, or no play item, gives a vertical list.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        if (playItem != null && ("Gallery".equalsIgnoreCase(playItem.getLayoutType())
                || "Artists_Gallery".equalsIgnoreCase(playItem.getLayoutType())
                || "Home_Gallery".equalsIgnoreCase(playItem.getLayoutType()))) {
            return new GridLayoutManager(getContext(), 2);
        } else {
            return new LinearLayoutManager(getContext());
        }
    }

    private void requestData() {
        if (playItem == null) {
            // On the root page the session is refreshed, and the home list is shown whether the
            // refresh succeeds or fails; this path does not raise requestCount.
            TidalManager.getInstance().refreshSession(new SessionCallback() {
                @Override
                public void onResult(String tag, String jsonStr) {
                    handleResult(Collections.singletonList(TidalPlaylists.buildHomeList()));
                }

                @Override
                public void onError(final Exception e) {
                    e.printStackTrace();
                    handleResult(Collections.singletonList(TidalPlaylists.buildHomeList()));
                }
            });
            return;
        } else if ("users".equalsIgnoreCase(playItem.getPath())) {
            // The my-music list is built locally, with no network request.
            handleResult(Collections.singletonList(TidalPlaylists.buildMyMusicList()));
            return;
        }

        // Counted before dispatch; handleResult sets it back to zero.
        requestCount++;
        // For example, a base URL plus the "albums" tab gives base + "/albums", and with 50 items
        // already shown a load-more asks for offset 50 and page size 50, while a refresh starts at
        // offset 0.
        String url = playItem.getBaseUrl() + (TextUtils.isEmpty(currentPath) ? "" : "/" + currentPath);
        int offset = loadingMore ? getAdapterItemCount() : 0;
        final String finalUrl = TidalUrls.addPaging(url, offset, 50);
        // Non-Reveal items use one fetch parsed into a single list; Reveal items use
        // loadMultipleData, which returns several lists.
        if (isNotRevealLayout()) {
            final TidalPlayItem clonedItem = playItem.clone();
            // For the tracks tab, the clone passed to parseListResult gets a " Tracks" title
            // suffix, all tab flags cleared and "/tracks" added to its path, while playItem itself
            // stays unchanged.
            if ("tracks".equalsIgnoreCase(currentPath)) {
                clonedItem.setTrackName(playItem.getTrackName() + " Tracks");
                clonedItem.setHasAlbums(false);
                clonedItem.setHasArtists(false);
                clonedItem.setHasPlaylists(false);
                clonedItem.setHasTracks(false);
                clonedItem.setPath(playItem.getPath() + "/tracks");
            }
            TidalManager.getInstance().fetch(finalUrl, new SessionCallback() {
                @Override
                public void onResult(String jsonStr, String tag) {
                    handleResult(Collections.singletonList(TidalManager.getInstance().parseListResult(clonedItem, finalUrl, jsonStr)));
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // A null result clears the list on refresh, which leads to the empty-state
                    // view.
                    handleResult(null);
                }
            });
        } else {
            TidalManager.getInstance().loadMultipleData(playItem, MusicManager.service.getContext(), new PlaylistCallback() {
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    Log.e("LPMSTidalUI", "getdata error = " + e.getMessage());
                    handleResult(null);
                }

                @Override
                public void onSuccess(List<LPPlayMusicList> musicLists) {
                    handleResult(musicLists);
                }
            });
        }
    }

    private boolean isNotRevealLayout() {
        // A missing play item counts as non-Reveal.
        return playItem != null ? !"Reveal".equals(playItem.getLayoutType()) : true;
    }

    private boolean isRadioGroupShown() {
        return playItem != null ? playItem.isShowRadioGroup() : false;
    }

    private void handleResult(final List<LPPlayMusicList> musicLists) {
        // All request callbacks end here, and the work is posted to the main looper because it
        // changes the adapter and the views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // a newer request was started meanwhile: drop this result and load again
                if (requestCount > 1) {
                    // Clearing loadingMore makes the repeated request start again from offset 0
                    // and replace the list.
                    requestCount = 0;
                    loadingMore = false;
                    requestData();
                    return;
                }
                requestCount = 0;
                // Called with the item count from before this result is applied.
                recyclerView.refreshComplete(adapter.getItemCount());
                if (loadingMore) {
                    adapter.appendItems(musicLists);
                    loadingMore = false;
                    // For example, with totalCount 120 and 100 items shown, appending 50 gives
                    // 150, which is at least 120, so no more pages are offered.
                    if (adapter.getItemCount() >= totalCount) {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    adapter.setMusicLists(musicLists);
                }
                // totalCount is updated only from non-Reveal results whose first list has a
                // header; if the header value cannot be parsed, the previous total is kept. A
                // header of "120" with 50 items shown turns load-more on.
                if (musicLists != null && !musicLists.isEmpty()  && isNotRevealLayout()) {
                    if (musicLists.get(0) != null && musicLists.get(0).getHeader() != null) {
                        try {
                            totalCount = Integer.parseInt(musicLists.get(0).getHeader().getTotalTracks());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        recyclerView.setLoadMoreEnabled(totalCount > adapter.getItemCount());
                    }
                }
                wrapperAdapter.notifyDataSetChanged();
                // The empty-list hint appears whenever the adapter ends with no items, including
                // after an error.
                showErrorView(adapter.getItemCount() == 0, MusicManager.getStringRes(R.string.empty_list_hint));
            }
        });
    }

    public void setPlayItem(TidalPlayItem item) {
        // A null item is ignored and the previous play item is kept.
        if (item != null) {
            playItem = item.clone();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lpms_fragment_tidal_index;
    }

    @Override
    protected void loadData() {
        if (playItem != null) {
            // Sub-pages take their title from the item; the root page shows "TIDAL" and reveals
            // the search button, then the list is refreshed.
            titleText.setText(playItem.getTrackName());
        } else {
            titleText.setText("TIDAL");
            searchButton.setVisibility(View.VISIBLE);
        }
        recyclerView.refresh();
    }

    @Override
    protected void bindListeners() {
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                showErrorView(false, "");
                requestData();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i("LPMSTidalUI", "onLoadMore...");
                loadingMore = true;
                // If every item is already loaded, the spinner is stopped and load-more is
                // switched off without sending a request.
                if (adapter.getItemCount() >= totalCount) {
                    loadingMore = false;
                    recyclerView.refreshComplete(adapter.getItemCount());
                    recyclerView.setLoadMoreEnabled(false);
                } else {
                    requestData();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the root page with a ready service, back opens the service's home page
                // instead of popping the fragment stack.
                if (MusicManager.ready && playItem == null && MusicManager.service != null) {
                    MusicManager.service.openHome(FragTidalIndex.this);
                } else {
                    FragmentUtils.popBackStack(FragTidalIndex.this);
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTidalSearch fragment2 = new FragTidalSearch();
                FragmentUtils.replaceFragment(FragTidalIndex.this, fragment2, true);
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("LPMSTidalUI", "onCheckedChanged...");
                selectTab(checkedId);
                // The layout manager is rebuilt because the tab may have switched between grid and
                // list layouts.
                recyclerView.setLayoutManager(createLayoutManager());
                recyclerView.setAdapter(wrapperAdapter);
                adapter.setMusicLists(null);
                wrapperAdapter.notifyDataSetChanged();
                loadData();
                // Raising requestCount makes any request started before the tab switch look stale,
                // so handleResult drops its result.
                requestCount++;
            }
        });
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.refreshRecyclerView);
        titleText = rootView.findViewById(R.id.textview_title);
        backButton = rootView.findViewById(R.id.button_back);
        searchButton = rootView.findViewById(R.id.button_search);
        tabGroup = rootView.findViewById(R.id.group_tab);
        playlistsTab = rootView.findViewById(R.id.radio_playlist);
        artistsTab = rootView.findViewById(R.id.radio_artist);
        albumsTab = rootView.findViewById(R.id.radio_album);
        tracksTab = rootView.findViewById(R.id.radio_tracks);

        playlistsTab.setText(MusicManager.getStringRes(R.string.tab_playlists));
        artistsTab.setText(MusicManager.getStringRes(R.string.tab_artists));
        albumsTab.setText(MusicManager.getStringRes(R.string.tab_albums));
        tracksTab.setText(MusicManager.getStringRes(R.string.tab_tracks));

        setupTitleBar((TextView) rootView.findViewById(R.id.ll_title));
        // Whether the adapter treats the content as non-Reveal is fixed here, when the views are
        // built.
        adapter = new TidalCommonAdapter(new ViewHolderFactory(this), isNotRevealLayout());
        wrapperAdapter = new WrapperAdapter(adapter);
        if (isRadioGroupShown()) {
            tabGroup.setVisibility(View.VISIBLE);
            playlistsTab.setVisibility(playItem.isHasPlaylists() ? View.VISIBLE : View.GONE);
            artistsTab.setVisibility(playItem.isHasArtists() ? View.VISIBLE : View.GONE);
            albumsTab.setVisibility(playItem.isHasAlbums() ? View.VISIBLE : View.GONE);
            tracksTab.setVisibility(playItem.isHasTracks() ? View.VISIBLE : View.GONE);
            // Picks the first tab the item supports, in the order playlists, artists, albums,
            // tracks, or 0 if it supports none. selectTab is called directly so that currentPath
            // and the layout type are set before the layout manager below is created.
            int selectId = 0;
            if (playItem.isHasPlaylists()) {
                selectId = playlistsTab.getId();
            } else if (playItem.isHasArtists()) {
                selectId = artistsTab.getId();
            } else if (playItem.isHasAlbums()) {
                selectId = albumsTab.getId();
            } else if (playItem.isHasTracks()) {
                selectId = tracksTab.getId();
            }
            selectTab(selectId);
            tabGroup.check(selectId);
        }
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(wrapperAdapter);
    }


    @Override
    public void updateMediaInfo(LPNotification notification) {
        // A queue change redraws the list only while Tidal is the track source; source and
        // metadata changes always redraw. Both updates are posted to the main looper.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MusicManager.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
