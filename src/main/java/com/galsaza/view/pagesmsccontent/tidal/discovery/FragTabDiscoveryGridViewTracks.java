/*
 * Shows a discovery grid with up to three tabs, each tied to one source item kept for the current
 * media type. For the selected tab it pages entries from TidalService in batches of 50.
 * setSourceData must run before the view is built, because onLayoutReady labels the tabs from
 * mainItems and onActivityCreated starts the first load from it. Results arrive through
 * requestCallback, which merges each page into that tab's cached list, skipping duplicates, and
 * posts the adapter update through the handler. Switching tabs shows the cached list or starts a
 * fresh load, load-more continues from the tab's kept count, and tapping an entry opens a detail
 * fragment.
 */
package com.galsaza.view.pagesmsccontent.tidal.discovery;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.action.tidal.TidalService;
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
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTabDiscoveryGridViewTracks extends FragTidalBase implements Observer {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    private LinearLayout tabhostLayout;
    /**
     * Number of source items kept by setSourceData; onLayoutReady uses it to label tabs and to
     * hide the whole strip or the third tab.
     */
    public int itemCount = 0;

    /**
     * Index 0 to 2 of the selected tab. It is also the index into mainItems and picks which cached
     * list, offset and count every load, merge and click uses.
     */
    private int currentTab = 0;
    private TidalCategoryAdapter adapter = null;
    private String title = "";
    private String mediaType = "";
    /**
     * Stays null until setSourceData receives a non-empty list; every later index into it assumes
     * at least currentTab + 1 entries.
     */
    private List<TiDalMainBaseItem> mainItems = null;
    private Resources resources = null;

    /**
     * Per-tab caches, null until that tab gets its first non-empty page. That first page's list
     * object becomes the cache itself, and later pages are appended to it.
     */
    private List<TiDalTracksBaseItem> firstTabTracks = null;
    private List<TiDalTracksBaseItem> secondTabTracks = null;
    private List<TiDalTracksBaseItem> thirdTabTracks = null;

    /**
     * True while a request is in flight; loadTracks ignores calls while it is set, and the
     * callbacks or stopLoading clear it.
     */
    private boolean loading = false;
    /**
     * Tab that was current when the request started; onTracks compares it with currentTab so a
     * page never lands in a tab the user has left.
     */
    private int requestTab = 0;

    /**
     * Each tab keeps the offset reported with its last page and the count of entries actually
     * kept. When both are equal and nonzero, loadTracks treats the tab as exhausted; for example,
     * with both at 50 the next load-more calls stopLoading instead of fetching.
     */
    private int firstTabOffset = 0;
    private int firstTabCount = 0;

    private int secondTabOffset = 0;
    private int secondTabCount = 0;

    private int thirdTabOffset = 0;
    private int thirdTabCount = 0;

    /**
     * Back closes any progress dialog (when the flag is on) before popping the fragment; more
     * opens the search fragment in the vfrag container.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain f = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabDiscoveryGridViewTracks.this);
            }
        }
    };

    /**
     * The visibility change is posted to the handler rather than applied immediately.
     */
    private void hideTabhostLayout() {
        if (handler == null)
            return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                tabhostLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds checked-state text colors for the three tabs from the hint and active theme colors,
     * then places the indicator on the first tab.
     */
    private void applyColors() {
        tabhostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        updateTabIndicator(0);
    }

    /**
     * Ends a load without making a request. removeCallbacksAndMessages(null) first drops every
     * pending post, including the 20-second progress timeout and any queued showTracks. loading is
     * cleared only inside the posted runnable, so further loads are ignored until it runs.
     */
    private void stopLoading() {
        if (handler == null) {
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

    /**
     * Gives the adapter the tab's cache list itself, not a copy made here, so entries appended to
     * that list later show up at the next notify.
     */
    private void showTracks(final List<TiDalTracksBaseItem> tracks) {
        if (handler == null)
            return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                adapter.setItems(tracks);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * what is the tab's path from mainItems and mediaTypeParam the fragment's media type. A call
     * made while another request is in flight returns at once, so an extra scroll or tab tap
     * during a fetch is dropped.
     */
    private void loadTracks(String what, String mediaTypeParam, int offset) {
        if (loading)
            return;
        resetLoadState();
        loading = true;
        // Recorded before the fetch so onTracks can tell whether the user switched tabs meanwhile.
        requestTab = currentTab;
        if (FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;

            onProgItemClick(progressDialogItem);
        }
        // Safety timeout that closes the progress dialog after 20 seconds even if no callback
        // arrives; only stopLoading removes it early.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
            }
        }, 20000);
        setEmptyVisible(false);

        // Image size depends on media type: playlists use 320x214, albums 160x160, and any other
        // type sends an empty size.
        String imgSize = "";
        if (mediaTypeParam.equals("playlists")) {
            imgSize = "320x214";
        } else if (mediaTypeParam.equals("albums")) {
            imgSize = "160x160";
        }
        // The three branches differ only in which offset and count pair decides exhaustion. Both
        // values are 0 before the first page, so the first load always fetches; each fetch asks
        // for 50 entries starting at offset.
        if (currentTab == 0) {
            if (firstTabOffset == firstTabCount && firstTabOffset != 0) {
                stopLoading();
            } else {
                TidalService.fetchSearchTracks("discovery", what, mediaTypeParam, imgSize, offset, 50, requestCallback);
            }
        } else if (currentTab == 1) {
            if (secondTabOffset == secondTabCount && secondTabOffset != 0) {
                stopLoading();
            } else {
                TidalService.fetchSearchTracks("discovery", what, mediaTypeParam, imgSize, offset, 50, requestCallback);
            }
        } else if (currentTab == 2) {
            if (thirdTabOffset == thirdTabCount && thirdTabOffset != 0) {
                stopLoading();
            } else {
                TidalService.fetchSearchTracks("discovery", what, mediaTypeParam, imgSize, offset, 50, requestCallback);
            }
        }
    }

    // Hook run before loading and on pull-to-refresh; it does nothing.
    private void resetLoadState() {
    }

    /**
     * Returns the cache for a tab index, or null when that tab has nothing loaded or the index is
     * outside 0 to 2.
     */
    private List<TiDalTracksBaseItem> tracksOfTab(int tab) {
        if (tab == 0)
            return firstTabTracks;
        if (tab == 1)
            return secondTabTracks;
        if (tab == 2)
            return thirdTabTracks;
        return null;
    }

    /**
     * Returns the entries of newTracks not already in the current tab's cache, checking every new
     * entry against every cached one. When what equals playlists, entries match on uuid and each
     * new entry is cast to TiDalPlaylistsTracksItem; otherwise they match on song_id. Example:
     * cached ids 1, 2, 3 and a page with 3, 4 yield just 4. An empty or null cache returns the
     * page unchanged.
     */
    private List<TiDalTracksBaseItem> filterNewTracks(String what, List<TiDalTracksBaseItem> newTracks) {
        if (currentTab == 0) {
            if (firstTabTracks == null || firstTabTracks.size() == 0)
                return newTracks;
            List<TiDalTracksBaseItem> nTracks = new ArrayList<TiDalTracksBaseItem>();
            for (int i = 0, count = newTracks.size(); i < count; i++) {
                TiDalTracksBaseItem t = newTracks.get(i);
                boolean contain = false;
                for (int j = 0, c = firstTabTracks.size(); j < c; j++) {
                    TiDalTracksBaseItem tl = firstTabTracks.get(j);
                    if (what.equals("playlists")) {
                        if (tl instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) tl).uuid.equals(((TiDalPlaylistsTracksItem) t).uuid)) {
                            contain = true;
                            break;
                        }
                    } else {
                        if (tl.song_id == t.song_id) {
                            contain = true;
                            break;
                        }
                    }
                }
                if (!contain) {
                    nTracks.add(t);
                }
            }
            return nTracks;
        } else if (currentTab == 1) {
            if (secondTabTracks == null || secondTabTracks.size() == 0)
                return newTracks;
            List<TiDalTracksBaseItem> nTracks = new ArrayList<TiDalTracksBaseItem>();
            for (int i = 0, count = newTracks.size(); i < count; i++) {
                TiDalTracksBaseItem t = newTracks.get(i);
                boolean contain = false;
                for (int j = 0, c = secondTabTracks.size(); j < c; j++) {
                    TiDalTracksBaseItem tl = secondTabTracks.get(j);
                    if (what.equals("playlists")) {
                        if (tl instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) tl).uuid.equals(((TiDalPlaylistsTracksItem) t).uuid)) {
                            contain = true;
                            break;
                        }
                    } else {
                        if (tl.song_id == t.song_id) {
                            contain = true;
                            break;
                        }
                    }
                }
                if (!contain) {
                    nTracks.add(t);
                }
            }
            return nTracks;
        } else if (currentTab == 2) {
            if (thirdTabTracks == null || thirdTabTracks.size() == 0)
                return newTracks;
            List<TiDalTracksBaseItem> nTracks = new ArrayList<TiDalTracksBaseItem>();
            for (int i = 0, count = newTracks.size(); i < count; i++) {
                TiDalTracksBaseItem t = newTracks.get(i);
                boolean contain = false;
                for (int j = 0, c = thirdTabTracks.size(); j < c; j++) {
                    TiDalTracksBaseItem tl = thirdTabTracks.get(j);
                    if (what.equals("playlists")) {
                        if (tl instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) tl).uuid.equals(((TiDalPlaylistsTracksItem) t).uuid)) {
                            contain = true;
                            break;
                        }
                    } else {
                        if (tl.song_id == t.song_id) {
                            contain = true;
                            break;
                        }
                    }
                }
                if (!contain) {
                    nTracks.add(t);
                }
            }
            return nTracks;
        }
        // A tab index outside 0 to 2 leaves the page unfiltered.
        return newTracks;
    }

    /**
     * Receives fetch results. Both methods clear loading and finish load-more before posting any
     * UI work, so a new load can start right away.
     */
    TidalService.TrackListCallback requestCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable ex) {
            loading = false;
            finishLoadMore();
            if (handler == null) {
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
                    if (adapter != null) {
                        if (adapter.getItems() == null || adapter.getItems().size() <= 0) {
                            setEmptyVisible(true);
                        } else {
                            setEmptyVisible(false);
                        }
                    }
                }
            });
        }

        @Override
        public void onTracks(String what, int offset, List<TiDalTracksBaseItem> tracks) {
            if (FeatureFlags.showProgressDialog) {
                onRefresh();
            }
            loading = false;
            finishLoadMore();
            if (handler == null)
                return;
            // The user switched tabs while this request ran, so the page is discarded. If the tab
            // now shown has nothing cached, a fresh load for it starts at offset 0; this works
            // because loading was already cleared above.
            if (requestTab != currentTab) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<TiDalTracksBaseItem> l = tracksOfTab(currentTab);
                        if (l == null || l.size() <= 0) {
                            loadTracks(mainItems.get(currentTab).path, mediaType, 0);
                        }
                    }
                });
                return;
            }
            if (currentTab == 0) {
                if (tracks == null || tracks.size() <= 0) {
                    if (firstTabTracks == null || firstTabTracks.size() <= 0)
                        setEmptyVisible(true);
                    return;
                }
                setEmptyVisible(false);
                // Stored offset is whatever the service reports with this page; together with the
                // count it decides when loadTracks stops.
                firstTabOffset = offset;
                if (firstTabTracks == null) {
                    // First page: the received list is adopted as the cache, and the count starts
                    // at its size.
                    firstTabTracks = tracks;
                    firstTabCount += tracks.size();
                } else {
                    // Later pages add only unseen entries, and the count grows by those alone.
                    // Example: 50 cached plus a page of 50 with 10 duplicates gives a count of 90,
                    // and the next load-more asks from offset 90.
                    List<TiDalTracksBaseItem> list = filterNewTracks(what, tracks);
                    if (list != null) {
                        firstTabCount += list.size();
                        firstTabTracks.addAll(list);
                    }
                }
                showTracks(firstTabTracks);
            } else if (currentTab == 1) {
                if (tracks == null || tracks.size() <= 0) {
                    if (secondTabTracks == null || secondTabTracks.size() <= 0)
                        setEmptyVisible(true);
                    return;
                }
                setEmptyVisible(false);
                secondTabOffset = offset;
                if (secondTabTracks == null) {
                    secondTabTracks = tracks;
                    secondTabCount += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> list = filterNewTracks(what, tracks);
                    if (list != null) {
                        secondTabCount += list.size();
                        secondTabTracks.addAll(list);
                    }
                }
                showTracks(secondTabTracks);
            } else if (currentTab == 2) {
                if (tracks == null || tracks.size() <= 0) {
                    if (thirdTabTracks == null || thirdTabTracks.size() <= 0)
                        setEmptyVisible(true);
                    return;
                }
                setEmptyVisible(false);
                thirdTabOffset = offset;
                if (thirdTabTracks == null) {
                    thirdTabTracks = tracks;
                    thirdTabCount += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> list = filterNewTracks(what, tracks);
                    if (list != null) {
                        thirdTabCount += list.size();
                        thirdTabTracks.addAll(list);
                    }
                }
                showTracks(thirdTabTracks);
            }
        }
    };

    /**
     * Tinted indicator, created once and shared; only one tab holds it at a time because all three
     * backgrounds are cleared first.
     */
    Drawable indicatorDrawable = null;

    /**
     * type 0, 1 or 2 marks that tab; any other value leaves all three unmarked.
     */
    private void updateTabIndicator(int type) {
        if (indicatorDrawable == null) {
            indicatorDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            indicatorDrawable = SkinUtils.tintWithColor(indicatorDrawable, ThemeColors.primaryColor);
        }

        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);
        if (indicatorDrawable != null) {
            if (type == 0) {
                radioOne.setBackground(indicatorDrawable);
            } else if (1 == type) {
                radioTwo.setBackground(indicatorDrawable);
            } else if (2 == type) {
                radioThree.setBackground(indicatorDrawable);
            }
        }
    }

    /**
     * Runs last in onCreateView, after the views and listeners exist.
     */
    @Override
    public void showContent() {
        applyColors();
    }

    /**
     * Finds the views and labels up to three tabs from mainItems names; items past the third get
     * no tab. The loop's local title shadows the field, so the header text still comes from the
     * field set by setSourceData.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabhostLayout.setVisibility(View.VISIBLE);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        for (int i = 0; i < itemCount; i++) {
            String title = mainItems.get(i).name;
            if (i == 0) {
                radioOne.setText(title);
            } else if (i == 1) {
                radioTwo.setText(title);
            } else if (i == 2) {
                radioThree.setText(title);
            }
        }
        // With one filtered item or none, the tab strip is hidden; with two, the third tab is hidden.
        if (itemCount <= 1) {
            hideTabhostLayout();
        } else if (itemCount == 2) {
            radioThree.setVisibility(View.GONE);
        }

        initViews(rootView);
        titleView.setText(title);
        initPageView(rootView);
        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);

        // A new adapter is built on every view creation, with the current media type.
        adapter = new TidalCategoryAdapter(getHostActivity(), mediaType, -1);
        listView.setAdapter(adapter);
    }

    /**
     * Keeps only items flagged for the media type: hasPlaylists for playlists, hasAlbums for
     * albums; any other media type keeps none. Example: four items, two with hasAlbums, and
     * mediaType albums give itemCount 2, so the third tab is hidden. A null or empty list leaves
     * mainItems and itemCount untouched.
     */
    public void setSourceData(List<TiDalMainBaseItem> items, String title, String mediaType) {
        this.title = title;
        this.mediaType = mediaType;

        if (items != null && items.size() > 0) {
            int count = items.size();
            mainItems = new ArrayList<TiDalMainBaseItem>();
            for (int i = 0; i < count; i++) {
                TiDalMainBaseItem item = items.get(i);
                if (this.mediaType.equals("playlists") && item.hasPlaylists) {
                    mainItems.add(item);
                } else if (this.mediaType.equals("albums") && item.hasAlbums) {
                    mainItems.add(item);
                }
            }
            itemCount = mainItems.size();
        }
    }

    /**
     * Starts tab 0 from firstTabCount, which is 0 before any page has arrived. With no kept items
     * it only shows the empty view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mainItems != null && mainItems.size() > 0) {
            loadTracks(mainItems.get(0).path, mediaType, firstTabCount);
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rootView is reused across calls and detached from its old parent first, since a view can
     * have only one parent. Each call reruns the three setup steps in order, because onViewsReady
     * needs the buttons and adapter that onLayoutReady creates. The per-tab caches survive this,
     * but the indicator goes back to the first tab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_discovery_gridview_tracks, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /**
     * Observer messages go to the base class first.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            MessageMenuType type = msg.getType();

            switch (type) {
            case TYPE_FRAGMENT_HIDE:
                break;
            default:
                break;

            }
        }
    }

    /**
     * Wires the buttons, pull-to-refresh and tab listeners; it must run after onLayoutReady, which
     * creates the adapter used here.
     */
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();

                if (currentTab == 0) {
                    // mainItems.get(index) assumes that many filtered items exist. The tab strip
                    // is hidden below two items and the third tab below three, which keeps the
                    // other tabs out of reach.
                    loadTracks(mainItems.get(0).path, mediaType, firstTabCount);
                } else if (currentTab == 1) {
                    loadTracks(mainItems.get(1).path, mediaType, secondTabCount);
                } else if (currentTab == 2) {
                    loadTracks(mainItems.get(2).path, mediaType, thirdTabCount);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                resetLoadState();
                pullToRefreshLayout.refreshCompleted();
                if (adapter == null)
                    return;
                adapter.setAutoRefresh(false);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                if (id == radioOne.getId()) {
                    currentTab = 0;
                    if (firstTabTracks != null && firstTabTracks.size() > 0) {
                        showTracks(firstTabTracks);
                    } else {
                        loadTracks(mainItems.get(0).path, mediaType, 0);
                    }
                } else if (id == radioTwo.getId()) {
                    currentTab = 1;
                    if (secondTabTracks != null && secondTabTracks.size() > 0) {
                        showTracks(secondTabTracks);
                    } else {
                        loadTracks(mainItems.get(1).path, mediaType, 0);
                    }
                } else if (id == radioThree.getId()) {
                    currentTab = 2;
                    if (thirdTabTracks != null && thirdTabTracks.size() > 0) {
                        showTracks(thirdTabTracks);
                    } else {
                        loadTracks(mainItems.get(2).path, mediaType, 0);
                    }
                }
                updateTabIndicator(currentTab);
            }
        });

        adapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {

            @Override
            public void onCategoryClick(int position) {
                if (currentTab == 0) {
                    FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                    item = firstTabTracks.get(position);
                    item.album_id = item.song_id;
                    f.setItemAndType(item, mediaType);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                } else if (currentTab == 1) {
                    FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                    item = secondTabTracks.get(position);
                    item.album_id = item.song_id;
                    f.setItemAndType(item, mediaType);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                } else if (currentTab == 2) {
                    FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                    item = thirdTabTracks.get(position);
                    item.album_id = item.song_id;
                    f.setItemAndType(item, mediaType);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                }
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabDiscoveryGridViewTracks.this);
            }
        });
    }
}
