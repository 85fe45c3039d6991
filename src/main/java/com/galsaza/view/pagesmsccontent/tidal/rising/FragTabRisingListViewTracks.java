/*
 * Shows Tidal "rising" tracks in up to three tabs, one per entry kept by setTabData, and pages
 * each tab's list in from TidalService. setTabData must run before the view is built, because
 * onLayoutReady reads tabCount and mainItems to title and hide the tabs. onCreateView then runs
 * onLayoutReady, onViewsReady and showContent in that order, and onActivityCreated starts the
 * first load. Each request asks for 50 items starting at the tab's loaded count, and loadCallback
 * merges the page into that tab's list and counters before showTracks posts the list to the
 * adapter on the handler. The loading flag lets one request run at a time, and requestTab drops
 * pages that come back after the user switched tabs, while tapping a track opens the options
 * dialog and an item's more button hands the shown list to DlnaPlaybackHelper.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.TracksDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabRisingListViewTracks extends FragTidalBase implements Observer {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    private LinearLayout tabLayout;
    /**
     * Number of tabs kept by setTabData; it stays 0 until then, and only the first three tabs get
     * a radio button.
     */
    public int tabCount = 0;

    /**
     * Index, 0 to 2, of the tab on screen; every per-tab branch in loading, filtering and the
     * callback picks its list and counters by this value.
     */
    private int currentTab = 0;

    private TracksDetailAdapter trackAdapter = null;

    private String title = "";
    private String listType = "";
    private List<TiDalMainBaseItem> mainItems = null;
    private Resources resources = null;

    /**
     * Per-tab track lists; each stays null until its tab's first non-empty page, which is stored
     * as given, and later pages are appended after filterNewTracks.
     */
    private List<TiDalTracksBaseItem> tracksTab0 = null;
    private List<TiDalTracksBaseItem> tracksTab1 = null;
    private List<TiDalTracksBaseItem> tracksTab2 = null;


    /**
     * True from the start of a request in loadTracks until the callback, an error or a posted
     * finishLoading clears it.
     */
    private boolean loading = false;
    /**
     * Tab that was current when the pending request started; onTracks compares it with currentTab.
     */
    private int requestTab = 0;
    /**
     * Total reported by the server for tab 0, replaced on each non-empty page, and the number of
     * items actually added to tracksTab0. The next page starts at loadedTab0, and no request is
     * sent once the two match. Tabs 1 and 2 use the pairs below in the same way.
     */
    private int totalTab0 = 0;
    private int loadedTab0 = 0;

    private int totalTab1 = 0;
    private int loadedTab1 = 0;

    private int totalTab2 = 0;
    private int loadedTab2 = 0;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back: with the loading dialog flag on, onRefresh is called first, as on every load
            // completion path, and then this fragment is popped.
            if (view == backButton) {
                if(FeatureFlags.useLoadingDialog){
                    onRefresh();
                }
                FragmentUtils.popBackStack(getHostActivity());
            } else if (view == moreButton) {
                // More: opens the Tidal search screen in R.id.vfrag with the back-stack argument
                // true, then passes this fragment to noOperationWithFragment.
                FragTiDalSearchMain mAlbumDetail = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, mAlbumDetail, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRisingListViewTracks.this);
            }
        }
    };

    @Override
    public void showContent() {
        applyColors();
    }

    /**
     * Runs from showContent, after onLayoutReady in onCreateView has found the views it colors.
     * Each radio button gets a state list built from the gray and selected colors, and the first
     * tab is marked as selected whatever currentTab is.
     */
    private void applyColors() {
        // apply colors
        tabLayout.setBackgroundColor(ThemeColors.tabColor);
        radioGroup.setBackgroundColor(ThemeColors.tabColor);
        radioOne.setTextColor(SkinUtils.createColorStateList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        radioTwo.setTextColor(SkinUtils.createColorStateList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        radioThree.setTextColor(SkinUtils.createColorStateList(ThemeColors.tabGrayColor, ThemeColors.selectedColor));
        updateTabSelection(0);
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        // initialize views
        initPageView(rootView);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        // Titles come from mainItems in order; entries past the third have no button and get no
        // tab. With tabCount 0 the loop does nothing.
        for (int i = 0; i < tabCount; i++) {
            String title = mainItems.get(i).name;
            if (i == 0) {
                radioOne.setText(title);
            } else if (i == 1) {
                radioTwo.setText(title);
            } else if (i == 2) {
                radioThree.setText(title);
            }
        }
        // initialize list items
        initViews(rootView);
        titleView.setText(title);
        // With a single tab the tab bar is hidden. The hide is posted to the handler, so it
        // happens after this layout pass. With two tabs the third tab is hidden.
        if (tabCount <= 1) {
            hideTabLayout();
        } else if (tabCount == 2) {
            radioThree.setVisibility(View.GONE);
        }
        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);

        // initialize adapter
        trackAdapter = new TracksDetailAdapter(getHostActivity(), -1);
        trackAdapter.setShowIcon(true);
        listView.setAdapter(trackAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first tab is fetched at start, with offset totalTab0, which begins at 0. With
        // no kept entries the empty text is shown instead.
        if (mainItems != null && mainItems.size() > 0) {
            loadTracks(mainItems.get(0).path, listType, totalTab0);
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused. A reused view is first removed from
        // its old parent, because Android will not add a view that already has a parent, and then
        // the three setup steps run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, null);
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
     * Keeps title and listType and, only when listType is "tracks", the entries that have
     * hasTracks set; tabCount becomes their count. Example: five items with two marked hasTracks
     * and listType "tracks" give two tabs, so onLayoutReady hides radioThree. Any other listType
     * leaves mainItems empty and tabCount 0, and null or empty items leave both as they were.
     */
    public void setTabData(List<TiDalMainBaseItem> items, String title, String listType) {
        this.title = title;
        this.listType = listType;
        if (items != null && items.size() > 0) {
            int count = items.size();
            mainItems = new ArrayList<TiDalMainBaseItem>();

            for (int i = 0; i < count; i++) {
                TiDalMainBaseItem item = items.get(i);
                if (this.listType.equals("tracks") && item.hasTracks) {
                    mainItems.add(item);
                }
            }
            tabCount = mainItems.size();
        }
    }

    private void hideTabLayout() {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setVisibility(View.GONE);
            }
        });
    }

    private void reset() {
    }

    /**
     * Ends a load that needed no request. removeCallbacksAndMessages(null) drops everything still
     * queued on the handler, including the 20-second post from loadTracks and any showTracks post
     * not yet run, before the posted step clears loading and stops the load-more indicator.
     */
    private void finishLoading() {
        if (handler == null) {
            if(FeatureFlags.useLoadingDialog){
                onRefresh();
            }

            finishLoadMore();
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.useLoadingDialog){
                    onRefresh();
                }

                loading = false;
                finishLoadMore();
            }
        });
    }

    /**
     * Setting the list and notifying the adapter happen together in one runnable posted to the
     * handler, so callers such as loadCallback do not touch the adapter themselves.
     */
    private void showTracks(List<TiDalTracksBaseItem> items) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                trackAdapter.setTracks(items);
                trackAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadTracks(String path, String listType, int offset) {
        // Only one request runs at a time; while loading is true, load-more is ignored until the
        // callback or finishLoading clears it, and a tab switch loads once the callback arrives.
        if (loading) {
            return;
        }
        reset();

        loading = true;
        // The tab is recorded so that onTracks can tell whether the user moved to another tab
        // before the page came back.
        requestTab = currentTab;
        if(FeatureFlags.useLoadingDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // With the dialog flag on, onRefresh runs 20 seconds after the request starts;
        // finishLoading cancels this post through removeCallbacksAndMessages.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.useLoadingDialog) {
                    onRefresh();
                }
            }
        }, 20*1000);


        setEmptyVisible(false);
        // All three branches send the same request and differ only in which counters they test.
        // Example: on tab 1 with totalTab1 120 and loadedTab1 120 the load ends at finishLoading
        // with no request, while totalTab1 0, as before any page, always sends one for 50 items
        // from offset.
        if (currentTab == 0) {
            if (totalTab0 == loadedTab0 && totalTab0 != 0) {
                finishLoading();
            } else {
                TidalService.fetchSearchTracks("rising", path, listType, "320x320", offset, 50, loadCallback);
            }
        } else if (currentTab == 1) {
            if (totalTab1 == loadedTab1 && totalTab1 != 0) {
                finishLoading();
            } else {
                TidalService.fetchSearchTracks("rising", path, listType, "320x320", offset, 50, loadCallback);
            }
        } else if (currentTab == 2) {
            if (totalTab2 == loadedTab2 && totalTab2 != 0) {
                finishLoading();
            } else {
                TidalService.fetchSearchTracks("rising", path, listType, "320x320", offset, 50, loadCallback);
            }
        }
    }

    /**
     * Returns the items of newItems that are not already in the current tab's list, in their
     * order. If that list is null or empty, or currentTab is not 0 to 2, newItems itself is
     * returned. For type "playlists" items match by uuid, and only when the stored item is a
     * TiDalPlaylistsTracksItem; for any other type they match by song_id. Each new item is
     * compared with every stored one. Example: the tab holds song ids 1, 2 and 3 and the page has
     * 3 and 4, so only 4 is returned.
     */
    private List<TiDalTracksBaseItem> filterNewTracks(String type, List<TiDalTracksBaseItem> newItems) {
        if (currentTab == 0) {
            if (tracksTab0 != null && tracksTab0.size() != 0) {
                List<TiDalTracksBaseItem> items = new ArrayList<>();
                int count = newItems.size();
                for (int i = 0; i < count; i++) {
                    TiDalTracksBaseItem newItem = newItems.get(i);
                    boolean bFind = false;
                    int size = tracksTab0.size();
                    for (int j = 0; j < size; j++) {
                        TiDalTracksBaseItem item = tracksTab0.get(j);
                        boolean bEquals = false;

                        if (type.equals("playlists")) {
                            if (item instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                bEquals = true;
                            }
                        } else {
                            if (item.song_id == newItem.song_id) {
                                bEquals = true;
                            }
                        }

                        if (bEquals) {
                            bFind = true;
                            break;
                        }
                    }

                    if (!bFind) {
                        items.add(newItem);
                    }
                }
                return items;
            } else {
                return newItems;
            }
        } else if (currentTab == 1) {
            if (tracksTab1 != null && tracksTab1.size() != 0) {
                List<TiDalTracksBaseItem> items = new ArrayList<>();
                int count = newItems.size();
                for (int i = 0; i < count; i++) {
                    TiDalTracksBaseItem newItem = newItems.get(i);
                    boolean bFind = false;
                    int size = tracksTab1.size();
                    for (int j = 0; j < size; j++) {
                        TiDalTracksBaseItem item = tracksTab1.get(j);
                        boolean bEquals = false;

                        if (type.equals("playlists")) {
                            if (item instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                bEquals = true;
                            }
                        } else {
                            if (item.song_id == newItem.song_id) {
                                bEquals = true;
                            }
                        }

                        if (bEquals) {
                            bFind = true;
                            break;
                        }
                    }

                    if (!bFind) {
                        items.add(newItem);
                    }
                }
                return items;
            } else {
                return newItems;
            }
        } else if (currentTab == 2) {
            if (tracksTab2 != null && tracksTab2.size() != 0) {
                List<TiDalTracksBaseItem> items = new ArrayList<>();
                int count = newItems.size();
                for (int i = 0; i < count; i++) {
                    TiDalTracksBaseItem newItem = newItems.get(i);
                    boolean bFind = false;
                    int size = tracksTab2.size();
                    for (int j = 0; j < size; j++) {
                        TiDalTracksBaseItem item = tracksTab2.get(j);
                        boolean bEquals = false;

                        if (type.equals("playlists")) {
                            if (item instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                bEquals = true;
                            }
                        } else {
                            if (item.song_id == newItem.song_id) {
                                bEquals = true;
                            }
                        }

                        if (bEquals) {
                            bFind = true;
                            break;
                        }
                    }

                    if (!bFind) {
                        items.add(newItem);
                    }
                }
                return items;
            }
        }
        return newItems;
    }

    /**
     * The list and counters to update are those of currentTab; a page for a tab that is no longer
     * shown is dropped.
     */
    TidalService.TrackListCallback loadCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(final String type, final int total, final List<TiDalTracksBaseItem> items) {
            // The flag and the load-more indicator are cleared here directly, before any posted
            // step, so the load posted below for a switched tab is not turned away by the loading
            // check.
            if(FeatureFlags.useLoadingDialog) {
                onRefresh();
            }

            loading = false;
            finishLoadMore();
            if (handler == null) {
                return;
            }
            if (requestTab != currentTab) {
                // The shown tab loads now if it has nothing yet.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<TiDalTracksBaseItem> shown = currentTab == 0 ? tracksTab0
                                : (currentTab == 1 ? tracksTab1 : tracksTab2);
                        if (shown == null || shown.size() <= 0) {
                            loadTracks(mainItems.get(currentTab).path, listType, 0);
                        }
                    }
                });
                return;
            }
            // For the requested tab, a non-empty page hides the empty text and takes the server's
            // total. Example: a first page of 50 with total 73 stores the list and sets loadedTab0
            // to 50; load-more then asks from offset 50 and gets 23 new items, loadedTab0 reaches
            // 73, and the next load-more ends at finishLoading. An empty page shows the empty text
            // only if the tab has nothing yet.
            if (currentTab == 0) {
                if (items != null && items.size() > 0) {
                    setEmptyVisible(false);
                    totalTab0 = total;
                    if (tracksTab0 == null) {
                        tracksTab0 = items;
                        loadedTab0 += items.size();
                    } else {
                        // Only items not already in the list are appended and counted, so
                        // loadedTab0 can grow by less than the page size.
                        List<TiDalTracksBaseItem> newItems = filterNewTracks(type, items);
                        if (newItems != null) {
                            loadedTab0 += newItems.size();
                            tracksTab0.addAll(newItems);
                        }
                    }

                    showTracks(tracksTab0);
                } else {
                    if (tracksTab0 == null || tracksTab0.size() <= 0) {
                        setEmptyVisible(true);
                    }
                }
            } else if (currentTab == 1) {
                if (items != null && items.size() > 0) {
                    setEmptyVisible(false);
                    totalTab1 = total;
                    if (tracksTab1 == null) {
                        tracksTab1 = items;
                        loadedTab1 += items.size();
                    } else {
                        List<TiDalTracksBaseItem> newItems = filterNewTracks(type, items);
                        if (newItems != null) {
                            loadedTab1 += newItems.size();
                            tracksTab1.addAll(newItems);
                        }
                    }
                    showTracks(tracksTab1);
                } else {
                    if (tracksTab1 == null || tracksTab1.size() <= 0) {
                        setEmptyVisible(true);
                    }
                }
            } else if (currentTab == 2) {
                if (items != null && items.size() > 0) {
                    setEmptyVisible(false);
                    totalTab2 = total;
                    if (tracksTab2 == null) {
                        tracksTab2 = items;
                        loadedTab2 += items.size();
                    } else {
                        List<TiDalTracksBaseItem> newItems = filterNewTracks(type, items);
                        if (newItems != null) {
                            loadedTab2 += newItems.size();
                            tracksTab2.addAll(newItems);
                        }
                    }
                    showTracks(tracksTab2);
                } else {
                    if (tracksTab2 == null || tracksTab2.size() <= 0) {
                        setEmptyVisible(true);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            loading = false;
            finishLoadMore();
            if (handler == null) {
                if(FeatureFlags.useLoadingDialog) {
                    onRefresh();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.useLoadingDialog) {
                        onRefresh();
                    }
                    if (trackAdapter == null) {
                        return;
                    }

                    if (trackAdapter.getTracks() != null && trackAdapter.getTracks().size() > 0) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                }
            });
        }
    };

    Drawable tabDrawable = null;

    /**
     * The highlight drawable is built once and cached in tabDrawable: it is loaded, passed through
     * SkinUtils.mutateDrawable and tinted with the selected color. All three buttons lose their
     * background first, so only the button at pos, 0 to 2, ends up highlighted, and any other pos
     * leaves none highlighted.
     */
    private void updateTabSelection(int pos) {
        if (tabDrawable == null) {
            tabDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabDrawable = SkinUtils.mutateDrawable(tabDrawable);
            tabDrawable = SkinUtils.tintDrawable(tabDrawable, android.content.res.ColorStateList.valueOf(ThemeColors.selectedColor));
        }

        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);

        if (tabDrawable != null) {
            if (0 == pos) {
                radioOne.setBackground(tabDrawable);
            } else if (1 == pos) {
                radioTwo.setBackground(tabDrawable);
            } else if (2 == pos) {
                radioThree.setBackground(tabDrawable);
            }
        }
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The indicator is closed at once; new items show when the callback posts them to
                // the adapter.
                pullToRefreshLayout.loadmoreCompleted();
                // Each tab continues from its own loaded count; with no entry in mainItems for the
                // tab there is nothing to load.
                if (mainItems == null || currentTab >= mainItems.size()) {
                    return;
                }
                if (currentTab == 0) {
                    loadTracks(mainItems.get(0).path, listType, loadedTab0);
                } else if (currentTab == 1) {
                    loadTracks(mainItems.get(1).path, listType, loadedTab1);
                } else if (currentTab == 2) {
                    loadTracks(mainItems.get(2).path, listType, loadedTab2);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down sends no request: it closes the indicator and, when an adapter exists,
                // calls setIgnoredFlag(false) on it.
                reset();
                pullToRefreshLayout.refreshCompleted();
                if (trackAdapter == null) {
                    return;
                }
                trackAdapter.setIgnoredFlag(false);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Switching shows the tab's kept list without a request, or loads it from offset 0
                // if it has none. If another request is running, loadTracks returns at once and
                // the tab check in onTracks loads this tab later. The highlight then follows
                // currentTab.
                if (id == radioOne.getId()) {
                    currentTab = 0;
                    if (tracksTab0 != null && tracksTab0.size() > 0) {
                        showTracks(tracksTab0);
                    } else {
                        loadTracks(mainItems.get(0).path, listType, 0);
                    }
                } else if (id == radioTwo.getId()) {
                    currentTab = 1;
                    if (tracksTab1 != null && tracksTab1.size() > 0) {
                        showTracks(tracksTab1);
                    } else {
                        loadTracks(mainItems.get(1).path, listType, 0);
                    }
                } else if (id == radioThree.getId()) {
                    currentTab = 2;
                    if (tracksTab2 != null && tracksTab2.size() > 0) {
                        showTracks(tracksTab2);
                    } else {
                        loadTracks(mainItems.get(2).path, listType, 0);
                    }
                }
                updateTabSelection(currentTab);
            }
        });

        trackAdapter.setMoreListener(new TracksDetailAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int position) {
                // Builds the playback queue from every track the adapter holds, skipping any that
                // covert2AlbumInfo turns into null, and starts playback at position.
                List<TiDalTracksBaseItem> items = trackAdapter.getTracks();
                if (items == null || items.size() <= 0) {
                    return;
                }
                int count = items.size();
                List<AlbumInfo> itemsLists = new ArrayList<AlbumInfo>();
                for (int i = 0; i < count; i++) {
                    AlbumInfo iteminfo = TiDalTracksBaseItem.covert2AlbumInfo(items.get(i));
                    if (iteminfo != null) {
                        itemsLists.add(iteminfo);
                    }
                }

                // The search URL uses the path and loaded count of the tab on screen.
                int loaded = currentTab == 1 ? loadedTab1 : (currentTab == 2 ? loadedTab2 : loadedTab0);
                String strSearchUrl = TidalUrlBuilder.itemsUrl("rising", mainItems.get(currentTab).path, listType, loaded, 50);
                // The source item names the queue with the page title and marks it as a Tidal
                // source that is not a radio.
                SourceItemBase item = new SourceItemBase();
                item.Name = title;
                item.Source = "Tidal";
                item.SearchUrl = strSearchUrl;
                item.isRadio = false;

                // The user is marked as logged in, with the user id, only when the current user
                // info has msg "Auto_Define"; a null user or message gives isLogin 0.
                TiDalGetUserInfoItem item1 = TidalAccountManager.getInstance().getCurrentUserInfo();
                if (item1 != null && item1.msg != null && item1.msg.equals("Auto_Define")) {
                    item.isLogin = 1;
                    item.userID = item1.userId;
                } else {
                    item.isLogin = 0;
                }

                DlnaPlaybackHelper.playAlbumListWithCallback(item, itemsLists, position);
                resetPagerTitle();
            }
        });

        trackAdapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int position, List<TiDalTracksBaseItem> items) {
                // Unlike the more button, this uses the list passed in by the adapter. It loads
                // the converted queue into the options dialog, sets which options show, and opens
                // the dialog anchored at listView.
                if (items != null && items.size() > 0) {
                    int count = items.size();

                    List<AlbumInfo> itemsLists = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < count; i++) {
                        AlbumInfo iteminfo = TiDalTracksBaseItem.covert2AlbumInfo(items.get(i));
                        if (iteminfo != null) {
                            itemsLists.add(iteminfo);
                        }
                    }
                    updateQueueInDialog(itemsLists, position);
                    setSaveVisible(false);
                    updateFavoriteVisible();
                    setAllowAll(true);
                    setArtistDetailVisible(true);
                    setTrackDetailVisible(true);
                    showOptions(listView);

                }
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        // Base handling runs first. A TYPE_FRAGMENT_HIDE message then posts the adapter's own
        // tracks back to it, so a non-empty list is set again and redrawn.
        super.update(observable, data);
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (trackAdapter == null) {
                return;
            }
            List<TiDalTracksBaseItem> items = trackAdapter.getTracks();
            if (items != null && items.size() > 0) {
                showTracks(items);
            }
        }
    }

}
