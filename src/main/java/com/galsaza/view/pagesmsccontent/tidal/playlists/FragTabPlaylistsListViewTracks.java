/*
 * Shows the tracks of one playlist and pages through them 50 at a time. The caller must pass the
 * playlist with setPlaylist before the fragment's activity is created; onActivityCreated then
 * requests the first page, and each pull-up load-more requests the next page at offset
 * loadedCount. Results arrive in tracksCallback, which merges new tracks into the tracks list
 * while skipping ones already held, advances loadedCount and pushes the whole list to
 * TidalPlaylistsAdapter through the handler. The loading flag keeps one request in flight at a
 * time, and the totalCount reported by the service ends paging once everything is loaded. Tapping
 * a track opens its detail page, and the more button opens search.
 */
package com.galsaza.view.pagesmsccontent.tidal.playlists;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.adapter.tidal.TidalPlaylistsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTabPlaylistsListViewTracks extends FragTidalBase implements Observer {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Bound to the looper of the thread that constructed the fragment; adapter updates and the
     * reset of loading in stopLoading run through it.
     */
    private Handler handler = new Handler();
    private TidalPlaylistsAdapter adapter = null;
    private String playlistTitle = "";
    private String source = "";
    private TiDalMainBaseItem playlist = null;
    private Resources resources = null;
    /**
     * Tracks accumulated from all pages. The first page's list object is kept as-is and later
     * pages are appended to it, so the adapter is given this same list.
     */
    private List<TiDalTracksBaseItem> tracks = null;
    /**
     * True while a request is outstanding; loadTracks sets it, and either callback or stopLoading
     * clears it.
     */
    private boolean loading = false;
    private int totalCount = 0;
    /**
     * loadedCount counts only tracks actually kept after duplicate filtering, and it doubles as
     * the offset of the next request.
     */
    private int loadedCount = 0;
    private int reservedA = 0;
    private int reservedB = 0;
    private int reservedC = 0;
    private int reservedD = 0;

    @Override
    public void showContent() {

        applyColors();

    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        this.backButton = (Button) rootView.findViewById(R.id.vback);
        this.titleView = (TextView) rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        this.initPageView(rootView);
        initViews(rootView);

        titleView.setText(playlistTitle);

        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);

        adapter = new TidalPlaylistsAdapter(this.getActivity());
        listView.setAdapter(adapter); }

    /**
     * A null playlist is ignored, leaving any earlier one in place. source is used as the tracks
     * type for fetching, for de-duplication and for the detail page.
     */
    public void setPlaylist(TiDalMainBaseItem playlist, String source) {
        if(playlist == null) {
            return;
        }

        this.playlist = playlist;
        this.playlistTitle = playlist.name;
        this.source = source;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Without a playlist nothing is fetched and the empty message is shown.
        if(this.playlist != null){
            loadTracks(this.playlist.path, this.source, this.loadedCount); }
        else {
            setEmptyVisible(true);
        } }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_playlists_listview_tracks, null);
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        onLayoutReady();
        onViewsReady();
        showContent();
        
        return rootView; }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // On a fragment-hide message, the adapter is handed its own current items again so the
        // list is redrawn; an empty adapter is left alone.
        if(data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if(adapter == null) {
                    return;
                }
                final List<TiDalTracksBaseItem> items = adapter.getItems();
                if(items != null && items.size() > 0) {
                    refreshAdapter(items);//for update adapter in that thread
                } } } }

    /**
     * Returns newItems unchanged when nothing is held yet; otherwise returns only the new items
     * not already held. Example: with held uuids A and B, a "playlists" page of A and C gives [C].
     * Each new item is compared with every held item, so the cost grows with both list sizes.
     */
    private List<TiDalTracksBaseItem> filterNewTracks(String tracksType, List<TiDalTracksBaseItem> newItems) {
        if(this.tracks == null || this.tracks.size() == 0) {
            return newItems;
        }

        List<TiDalTracksBaseItem> filtedItems = new ArrayList<>();

        for(int i1 = 0, count1 = newItems.size(); i1 < count1; i1++) {
            TiDalTracksBaseItem newItem = newItems.get(i1);
            boolean isDuplicated = false;
            for(int i2 = 0, count2 = this.tracks.size(); i2 < count2; i2++) {
                TiDalTracksBaseItem oldItem = this.tracks.get(i2);
                if(tracksType.equals("playlists")) {
                    // In this branch, only held items that are TiDalPlaylistsTracksItem are
                    // compared by uuid, and the new item is cast to that type; other types match
                    // on song_id.
                    if(oldItem instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) oldItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                        isDuplicated = true;
                        break;
                    }
                } else {
                    if(oldItem.song_id == newItem.song_id) {
                        isDuplicated = true;
                        break;
                    }
                }
            }

            if(!isDuplicated) {
                filtedItems.add(newItem);
            }
        }

        return filtedItems;
    }

    /**
     * Clears every pending handler message, including the progress timeout posted by loadTracks.
     * It then calls onRefresh under the flag, resets loading and finishes load-more on the handler
     * thread.
     */
    private void stopLoading() {
        if(handler == null) {
            if (FeatureFlags.showProgressDialog) {
                onRefresh();
            }
            finishLoadMore();

            return;
        }

        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
                loading = false;
                finishLoadMore();
            }
        });
    }

    private void refreshAdapter(final List<TiDalTracksBaseItem> items) {
        if(handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                FragTabPlaylistsListViewTracks.this.adapter.setItems(items);
                FragTabPlaylistsListViewTracks.this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadTracks(String tracksPath, String tracksType, int offset) {

        // A call made while a request is in flight is dropped, for example a repeated load-more
        // pull.
        if(loading) {
            return;
        } else {
            loading = true;
        }

        if(FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = this.getActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }
        // Fallback: after 20000 ms, onRefresh is called under the flag even if no callback has
        // come back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
            }
        }, 20000);

        setEmptyVisible(false);

        // Paging stops once all tracks are in. Example: with totalCount 120 and pages of 50,
        // requests go to offsets 0, 50 and 100; after the third page loadedCount is 120, so the
        // next load-more calls stopLoading instead of fetching. While totalCount is still 0, a
        // fetch is always made.
        if(this.totalCount == this.loadedCount && this.totalCount != 0) {
            stopLoading();
        } else {
            // Requests up to 50 tracks starting at offset, with the playlist path and source as
            // the type.
            TidalService.fetchSearchTracks("moods", tracksPath, tracksType, "320x214", offset, 50, tracksCallback);
        }
    }

    TidalService.TrackListCallback tracksCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            // loading is reset at once so a later load-more can retry. The empty message then
            // appears only if the adapter holds nothing.
            loading = false;
            finishLoadMore();
            if(handler == null) {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }

                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgressDialog) {
                        onRefresh();
                    }

                    if(adapter == null) {
                        return;
                    }

                    if(adapter.getItems() == null || adapter.getItems().size() <= 0) {
                        setEmptyVisible(true);
                    } else {
                        setEmptyVisible(false);
                    }
                }
            });
        }

        @Override
        public void onTracks(String tracksType, int totalCount, List<TiDalTracksBaseItem> items) {

            if(FeatureFlags.showProgressDialog) {
                onRefresh();
            }
            loading = false;
            finishLoadMore();

            if (handler == null) {
                return;
            }

            if (items != null && items.size() > 0) {
                setEmptyVisible(false);
                FragTabPlaylistsListViewTracks.this.totalCount = totalCount;

                // The first page is taken whole. Later pages add only the tracks that survive
                // filterNewTracks, so duplicates do not advance the offset.
                if(tracks == null) {
                    tracks = items;
                    loadedCount += items.size();
                } else {
                    List<TiDalTracksBaseItem> filtedItems = filterNewTracks(tracksType, items);
                    if(filtedItems != null) {
                        loadedCount += filtedItems.size();
                        tracks.addAll(filtedItems);
                    }
                }

                refreshAdapter(tracks);//for update adapter in that thread
            } else {
                // An empty page keeps the existing tracks and shows the empty message only when
                // nothing has ever been loaded.
                if (tracks == null || tracks.size() <= 0) {
                    setEmptyVisible(true);
                }
            }
        }
    };

    @Override
    public void onViewsReady() {
        this.moreButton.setOnClickListener(onClickListener);
        this.backButton.setOnClickListener(onClickListener);


        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The pull gesture is completed at once; the callbacks call finishLoadMore when
                // the request ends.
                pullToRefreshLayout.loadmoreCompleted();
                FragTabPlaylistsListViewTracks.this.loadTracks(FragTabPlaylistsListViewTracks.this.playlist.path, FragTabPlaylistsListViewTracks.this.source, FragTabPlaylistsListViewTracks.this.loadedCount);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down only completes the gesture; it neither reloads nor clears the list.
                if(pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshCompleted();
                }


                if(FragTabPlaylistsListViewTracks.this.adapter == null) {
                    return;
                }
            }
        });

        // list items click event
        adapter.setClickListener(new TidalPlaylistsAdapter.PlaylistClickListener() {

            @Override
            public void onPlaylistClicked(int position) {

                // position indexes the adapter's current items, which is the list last given to it
                // by refreshAdapter.
                TiDalTracksBaseItem track = adapter.getItems().get(position);

                if(adapter == null) {
                    return;
                }

                FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
                fragment.setItemAndType(track, source);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTabPlaylistsListViewTracks.this);

            }
        });

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back calls onRefresh under the same flag used by loading before popping the back
            // stack.
            if (v == backButton) {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
                FragmentUtils.popBackStack(getActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain fragment = new FragTiDalSearchMain();

                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTabPlaylistsListViewTracks.this);
            }
        }
    };

    private void applyColors() {

    }


}
