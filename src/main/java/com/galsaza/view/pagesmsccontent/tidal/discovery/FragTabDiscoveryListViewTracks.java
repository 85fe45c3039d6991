/*
 * Shows a Tidal discovery screen with up to three tabs of tracks. Each tab fetches its category's
 * path in pages of 50 and keeps its own list, reported total and loaded count. setTabItems must
 * run before the view is created: it keeps only categories that have tracks and sets tabCount,
 * which onLayoutReady uses to name and hide the tab buttons. onCreateView then runs onLayoutReady,
 * onViewsReady and showContent in that order, because the listeners are attached to the adapter
 * that onLayoutReady creates. Requests go through loadTracks, which lets only one run at a time
 * and records the requesting tab in loadingTab; trackListCallback merges each reply into that
 * tab's list, drops repeats, and posts the current tab's list to the adapter through uiHandler.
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

/**
 * Discovery page listing tracks, one tab per category that has tracks.
 */
public class FragTabDiscoveryListViewTracks extends FragTidalBase implements Observer {

    /**
     * Container of the tab bar; hidden when there are fewer than two tabs.
     */
    private LinearLayout tabHostLayout;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; adapter and tab-bar updates
     * from callbacks are posted here, and finishWithoutRequest clears all of its pending work.
     */
    private Handler uiHandler = new Handler();
    private RadioGroup headerRadioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;

    /**
     * Number of tabs kept by setTabItems; only the first three get buttons, and 0 or 1 hides the
     * tab bar.
     */
    public int tabCount = 0;
    /**
     * Index 0 to 2 of the selected tab; changed only by the radio group listener.
     */
    private int currentTab = 0;
    private TracksDetailAdapter adapter = null;
    private String title = "";
    private String type = "";
    /**
     * Categories that have tracks, in the order given to setTabItems; the list index matches the
     * tab index. Null until setTabItems receives a non-empty list.
     */
    private List<TiDalMainBaseItem> mainItems = null;
    private Resources resources = null;

    /**
     * Per-tab track lists. Each is null until the tab's first non-empty page arrives; that page's
     * list object is then kept and later pages are appended to it.
     */
    private List<TiDalTracksBaseItem> firstTabTracks = null;
    private List<TiDalTracksBaseItem> secondTabTracks = null;
    private List<TiDalTracksBaseItem> thirdTabTracks = null;

    /**
     * True while a request is outstanding; loadTracks returns at once while it is set, so only one
     * page is fetched at a time. loadingTab holds the tab that started that request.
     */
    private boolean loading = false;
    private int loadingTab = 0;

    /**
     * Total reported by the last non-empty reply for this tab, and the number of distinct tracks
     * appended so far; the loaded count is also the offset of the next page.
     */
    private int firstTabTotal = 0;
    private int firstTabLoaded = 0;

    private int secondTabTotal = 0;
    private int secondTabLoaded = 0;

    private int thirdTabTotal = 0;
    private int thirdTabLoaded = 0;

    /**
     * Back dismisses the progress dialog when that feature is on, then pops this fragment; more
     * opens the search fragment in R.id.vfrag and passes this fragment to noOperationWithFragment.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.useProgressDialog) onRefresh();
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain newFragment = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, newFragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabDiscoveryListViewTracks.this);
            }
        }
    };

    /**
     * Tab highlight built once by updateTabSelection and shared by whichever button is selected.
     */
    Drawable selectorDrawable = null;

    /**
     * Runs last in onCreateView, so the views found in onLayoutReady already exist.
     */
    @Override
    public void showContent() {
        applyColors();
    }

    /**
     * Paints the tab bar with theme colors and gives each button a checked/unchecked text color
     * list.
     */
    private void applyColors() {
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        headerRadioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);

        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));

        // Always moves the highlight to tab 0, whatever currentTab holds.
        updateTabSelection(0);
    }

    /**
     * Receives each page requested by loadTracks. Both paths clear loading and end the load-more
     * animation first, so a new request can start even when the rest of the handler returns early.
     */
    TidalService.TrackListCallback trackListCallback = new TidalService.TrackListCallback() {

        @Override
        public void onTracks(String type, int total, List<TiDalTracksBaseItem> tracks) {
            if (FeatureFlags.useProgressDialog) onRefresh();
            loading = false;
            finishLoadMore();

            if (uiHandler == null) return;

            // The page is applied to the tab that made the request. If another tab is now current,
            // that tab's own load is started once this reply is handled.
            final int tab = loadingTab;
            // Example: tab 0 is loading and the user selects tab 1. loadTracks for tab 1 returned
            // early because loading was set, so when this reply arrives loading is already false
            // and the posted loadCurrentTab fetches tab 1.
            if (tab != currentTab) {
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        loadCurrentTab();
                    }
                });
            }
            if (tab == 0) {
                // An empty or null reply leaves total and loaded untouched and shows the empty
                // view only if the tab holds nothing yet; the adapter is not updated.
                if (tracks == null || tracks.size() <= 0) {
                    if (firstTabTracks == null || firstTabTracks.size() <= 0) {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                firstTabTotal = total;
                // First page: the reply list becomes the tab's list. Later pages: only tracks not
                // already held are appended and counted. Example: with 50 held, a page of 50 with
                // 10 repeats adds 40, so loaded becomes 90 and the next page starts at offset 90.
                if (firstTabTracks == null) {
                    firstTabTracks = tracks;
                    firstTabLoaded += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> newTracks = filterNewTracks(type, tracks);
                    if (newTracks != null) {
                        firstTabLoaded += newTracks.size();
                        firstTabTracks.addAll(newTracks);
                    }
                }

                // The list goes to the adapter only if this tab is still shown; otherwise it waits
                // until the tab is selected again.
                if (tab == currentTab) submitTracks(firstTabTracks);
            } else if (tab == 1) {
                // Same steps as tab 0, applied to the second tab's fields.
                if (tracks == null || tracks.size() <= 0) {
                    if (secondTabTracks == null || secondTabTracks.size() <= 0) {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                secondTabTotal = total;
                if (secondTabTracks == null) {
                    secondTabTracks = tracks;
                    secondTabLoaded += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> newTracks = filterNewTracks(type, tracks);
                    if (newTracks != null) {
                        secondTabLoaded += newTracks.size();
                        secondTabTracks.addAll(newTracks);
                    }
                }

                if (tab == currentTab) submitTracks(secondTabTracks);
            } else if (tab == 2) {
                // Same steps as tab 0, applied to the third tab's fields.
                if (tracks == null || tracks.size() <= 0) {
                    if (thirdTabTracks == null || thirdTabTracks.size() <= 0) {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                thirdTabTotal = total;
                if (thirdTabTracks == null) {
                    thirdTabTracks = tracks;
                    thirdTabLoaded += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> newTracks = filterNewTracks(type, tracks);
                    if (newTracks != null) {
                        thirdTabLoaded += newTracks.size();
                        thirdTabTracks.addAll(newTracks);
                    }
                }

                if (tab == currentTab) submitTracks(thirdTabTracks);
            }
        }

        // Leaves lists and totals untouched; on the handler it shows the empty view only if the
        // adapter holds no tracks.
        @Override
        public void onError(Throwable e) {
            loading = false;
            finishLoadMore();
            if (uiHandler == null) {
                if (FeatureFlags.useProgressDialog) onRefresh();
                return;
            }

            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (FeatureFlags.useProgressDialog) onRefresh();
                    if (adapter == null) return;
                    if (adapter.getTracks() != null && adapter.getTracks().size() > 0) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                }
            });
        }
    };

    /**
     * Keeps only the tracks from a page that the requesting tab's list does not already hold, so a
     * page fetched twice cannot add rows twice. For type "playlists" items match by uuid,
     * otherwise by song_id. Returns the input list unchanged while that tab has no tracks yet, or
     * when loadingTab is not 0 to 2.
     */
    private List<TiDalTracksBaseItem> filterNewTracks(String type, List<TiDalTracksBaseItem> tracks) {
        // The list is chosen by loadingTab, the tab that made the request, not by currentTab,
        // which may have changed since.
        if (loadingTab == 0) {
            if (firstTabTracks == null || firstTabTracks.size() == 0) {
                return tracks;
            }

            List<TiDalTracksBaseItem> filtered = new ArrayList<TiDalTracksBaseItem>();
            int size = tracks.size();
            // Each incoming item is compared with every held item, so the cost grows with held
            // count times page size; the break stops at the first match.
            for (int i = 0; i < size; i++) {
                TiDalTracksBaseItem newItem = tracks.get(i);
                boolean queued = false;
                for (TiDalTracksBaseItem item : firstTabTracks) {
                    // In playlists mode only held items of type TiDalPlaylistsTracksItem are
                    // compared, and they match by uuid.
                    if (type.equals("playlists")) {
                        if (item instanceof TiDalPlaylistsTracksItem) {
                            if (((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                queued = true;
                                break;
                            }
                        }
                    } else {
                        // In any other mode tracks match when song_id is equal.
                        if (item.song_id == newItem.song_id) {
                            queued = true;
                            break;
                        }
                    }
                }

                if (!queued) {
                    filtered.add(newItem);
                }
            }

            return filtered;
        } else if (loadingTab == 1) {
            if (secondTabTracks == null || secondTabTracks.size() == 0) {
                return tracks;
            }

            List<TiDalTracksBaseItem> filtered = new ArrayList<TiDalTracksBaseItem>();
            int size = tracks.size();
            for (int i = 0; i < size; i++) {
                TiDalTracksBaseItem newItem = tracks.get(i);
                boolean queued = false;
                for (TiDalTracksBaseItem item : secondTabTracks) {
                    if (type.equals("playlists")) {
                        if (item instanceof TiDalPlaylistsTracksItem) {
                            if (((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                queued = true;
                                break;
                            }
                        }
                    } else {
                        if (item.song_id == newItem.song_id) {
                            queued = true;
                            break;
                        }
                    }
                }

                if (!queued) {
                    filtered.add(newItem);
                }
            }

            return filtered;
        } else if (loadingTab == 2) {
            if (thirdTabTracks == null || thirdTabTracks.size() == 0) {
                return tracks;
            }

            List<TiDalTracksBaseItem> filtered = new ArrayList<TiDalTracksBaseItem>();
            int size = tracks.size();
            for (int i = 0; i < size; i++) {
                TiDalTracksBaseItem newItem = tracks.get(i);
                boolean queued = false;
                for (TiDalTracksBaseItem item : thirdTabTracks) {
                    if (type.equals("playlists")) {
                        if (item instanceof TiDalPlaylistsTracksItem) {
                            if (((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                queued = true;
                                break;
                            }
                        }
                    } else {
                        if (item.song_id == newItem.song_id) {
                            queued = true;
                            break;
                        }
                    }
                }

                if (!queued) {
                    filtered.add(newItem);
                }
            }

            return filtered;
        }

        return tracks;
    }

    /**
     * Posts the hiding of the tab bar to uiHandler, so it takes effect after the current call
     * returns.
     */
    private void hideTabHost() {
        if (uiHandler == null) return;
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                tabHostLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ends a load attempt that needs no request because the tab is complete. Clearing every
     * callback and message on uiHandler first also cancels the 20-second fallback that loadTracks
     * just posted, plus any submitTracks or tab-bar posts not yet run. It then dismisses the
     * dialog, clears loading and ends the load-more animation.
     */
    private void finishWithoutRequest() {
        if (uiHandler == null) {
            if (FeatureFlags.useProgressDialog) onRefresh();
            finishLoadMore();
            return;
        }

        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.useProgressDialog) onRefresh();
                loading = false;
                finishLoadMore();
            }
        });
    }

    /**
     * Sets the adapter's tracks and redraws the list, both on uiHandler.
     */
    private void submitTracks(final List<TiDalTracksBaseItem> tracks) {
        if (uiHandler == null) return;
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                adapter.setTracks(tracks);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches one page of 50 tracks at offset for the given path, using the discovery group and
     * 320x320 images. Example: tab 0 reports total 120; pages at offsets 0, 50 and 100 bring
     * loaded to 120, so the next call finds total equal to loaded and ends through
     * finishWithoutRequest instead of requesting.
     */
    private void loadTracks(String path, String type, int offset) {
        if (loading) return;
        resetPending();
        loading = true;
        // Recorded so that the reply is merged into the tab that asked, even if the user switches
        // tabs meanwhile.
        loadingTab = currentTab;
        // When the dialog feature is on, shows a progress dialog on the host activity before the
        // request.
        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // Fallback after 20 seconds in case the request never returns
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useProgressDialog) onRefresh();
            }
        }, 20000);
        setEmptyVisible(false);
        // The three branches differ only in which counters they check; path and offset come from
        // the caller.
        if (currentTab == 0) {
            // The completion check needs a nonzero total, so a tab that has never had a non-empty
            // reply is always requested.
            if (firstTabTotal == firstTabLoaded && firstTabTotal != 0) {
                finishWithoutRequest();
                return;
            }

            TidalService.fetchSearchTracks("discovery", path, type, "320x320", offset, 50, trackListCallback);
        } else if (currentTab == 1) {
            if (secondTabTotal == secondTabLoaded && secondTabTotal != 0) {
                finishWithoutRequest();
                return;
            }

            TidalService.fetchSearchTracks("discovery", path, type, "320x320", offset, 50, trackListCallback);
        } else if (currentTab == 2) {
            if (thirdTabTotal == thirdTabLoaded && thirdTabTotal != 0) {
                finishWithoutRequest();
                return;
            }

            TidalService.fetchSearchTracks("discovery", path, type, "320x320", offset, 50, trackListCallback);
        }
    }

    /**
     * Moves the tinted highlight to the selected button. The drawable is built once from the tab
     * selector resource, passed through SkinUtils.mutateDrawable, tinted with the primary color
     * and cached in selectorDrawable. All three backgrounds are cleared first so only one button
     * shows it; a value outside 0 to 2 leaves none highlighted.
     */
    private void updateTabSelection(int selected) {
        if (selectorDrawable == null) {
            selectorDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            selectorDrawable = SkinUtils.tintWithColor(selectorDrawable, ThemeColors.primaryColor);
        }

        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);

        if (selectorDrawable == null) return;
        if (selected == 0) {
            radioOne.setBackground(selectorDrawable);
        } else if (1 == selected) {
            radioTwo.setBackground(selectorDrawable);
        } else if (2 == selected) {
            radioThree.setBackground(selectorDrawable);
        }
    }

    /**
     * Finds the header and tab views, names the tab buttons, builds the page views and creates the
     * adapter. It runs from onCreateView before onViewsReady, which attaches listeners to this
     * adapter. mainItems is read only for indices below tabCount, so with no tabs it is never
     * touched here.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        headerRadioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        // Only the first three categories get a button; any further ones are shown nowhere.
        for (int i = 0; i < tabCount; i++) {
            String name = mainItems.get(i).name;
            if (i == 0) {
                radioOne.setText(name);
            } else if (i == 1) {
                radioTwo.setText(name);
            } else if (i == 2) {
                radioThree.setText(name);
            }
        }

        // With one tab or none the tab bar is hidden, both through the handler here and directly
        // after the page views are set up below; with two, the third tab is hidden.
        if (tabCount <= 1) {
            hideTabHost();
        } else if (tabCount == 2) {
            radioThree.setVisibility(View.GONE);
        }

        initViews(rootView);
        titleView.setText(title);
        initPageView(rootView);
        if (tabCount <= 1) {
            tabHostLayout.setVisibility(View.GONE);
        }

        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);

        // Created anew on every view creation; a tab list that is already loaded is restored, so a
        // re-created view shows the current tab at once.
        adapter = new TracksDetailAdapter(getHostActivity(), -1);
        adapter.setShowIcon(true);
        if (currentTabTracks() != null) adapter.setTracks(currentTabTracks());
        listView.setAdapter(adapter);
    }

    /**
     * Starts the first tab's load at offset firstTabLoaded, which is 0 on first use. Without
     * categories, it shows the empty view instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mainItems != null && mainItems.size() > 0) {
            String path_0 = mainItems.get(0).path;
            loadTracks(path_0, type, firstTabLoaded);
        } else {
            setEmptyVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reuses the inflated root view across calls, first detaching it from its old parent, since a
     * view can have only one parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Order matters: onViewsReady needs the adapter and views set up by onLayoutReady, and
        // showContent colors those views.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    /**
     * Stores title and type, and keeps only categories with hasTracks, and only when type is
     * "tracks"; any other type leaves mainItems empty and tabCount 0. A null or empty list leaves
     * mainItems and tabCount unchanged. Must be called before the view is created.
     */
    public void setTabItems(List<TiDalMainBaseItem> items, String title, String type) {
        this.title = title;
        this.type = type;
        if (items != null && items.size() > 0) {
            int tabCount = items.size();
            mainItems = new ArrayList<TiDalMainBaseItem>();
            for (int i = 0; i < tabCount; i++) {
                TiDalMainBaseItem item = items.get(i);
                if (this.type.equals("tracks")) {
                    if (item.hasTracks) {
                        mainItems.add(item);
                    }
                }
            }

            this.tabCount = mainItems.size();
        }
    }

    /**
     * On a fragment-hide message, redraws the list on uiHandler; every other message is only
     * passed on to the superclass.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject object = (MessageMenuObject) data;
            if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uiHandler == null) return;
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Attaches the button, pull-to-refresh, tab and adapter listeners; needs onLayoutReady to have
     * run first.
     */
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(tabClickListener);
        backButton.setOnClickListener(tabClickListener);
        // 刷新事件接口
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            // Stops the load-more animation at once, then asks for the current tab's next page at
            // its loaded count; loadTracks ignores the request while another one is outstanding or
            // when the tab is complete.
            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                refreshView.loadmoreCompleted();
                if (mainItems == null || mainItems.size() <= 0) return;
                if (currentTab == 0) {
                    String path_0 = mainItems.get(0).path;
                    loadTracks(path_0, type, firstTabLoaded);
                } else if (currentTab == 1) {
                    String path_1 = mainItems.get(1).path;
                    loadTracks(path_1, type, secondTabLoaded);
                } else if (currentTab == 2) {
                    String path_2 = mainItems.get(2).path;
                    loadTracks(path_2, type, thirdTabLoaded);
                }
            }

            // Pulling down only resets the refresh state and clears the adapter's ignored flag; it
            // does not fetch again.
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                resetPending();
                refreshView.refreshCompleted();

                if (adapter == null) return;
                adapter.setIgnoredFlag(false);
            }
        });

        headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Selecting a tab shows its stored list if it has tracks, otherwise loads from offset
            // 0. Only buttons for existing tabs are visible, so mainItems holds the index read
            // here.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioOne.getId()) {
                    currentTab = 0;
                    if (firstTabTracks != null && firstTabTracks.size() > 0) {
                        submitTracks(firstTabTracks);
                    } else {
                        String path_0 = mainItems.get(0).path;
                        loadTracks(path_0, type, 0);
                    }
                } else if (checkedId == radioTwo.getId()) {
                    currentTab = 1;
                    if (secondTabTracks != null && secondTabTracks.size() > 0) {
                        submitTracks(secondTabTracks);
                    } else {
                        String path_1 = mainItems.get(1).path;
                        loadTracks(path_1, type, 0);
                    }
                } else if (checkedId == radioThree.getId()) {
                    currentTab = 2;
                    if (thirdTabTracks != null && thirdTabTracks.size() > 0) {
                        submitTracks(thirdTabTracks);
                    } else {
                        String path_2 = mainItems.get(2).path;
                        loadTracks(path_2, type, 0);
                    }
                }

                updateTabSelection(currentTab);
            }
        });

        adapter.setMoreListener(new TracksDetailAdapter.ItemMoreListener() {

            // Converts every adapter track to AlbumInfo, skipping those that convert to null, and
            // starts playback at the clicked position with a queue source named after the page
            // title. Its search URL uses the current tab's path, offset at that tab's loaded
            // count, with a page size of 50. isLogin is 1, with the user id, only when the current
            // user's msg is "Auto_Define".
            @Override
            public void onMoreClick(int position) {
                List<TiDalTracksBaseItem> tracks = adapter.getTracks();
                if (tracks != null && tracks.size() > 0) {
                    int size = tracks.size();
                    List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < size; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                        if (info != null) {
                            infos.add(info);
                        }
                    }
                    // The queue source uses the current tab's path and loaded count.
                    String path = mainItems.get(currentTab).path;
                    String searchUrl = TidalUrlBuilder.itemsUrl("discovery", path, type, currentTabLoaded(), 50);

                    SourceItemBase sourceItemBase = new SourceItemBase();
                    sourceItemBase.Name = title;
                    sourceItemBase.Source = "Tidal";
                    sourceItemBase.SearchUrl = searchUrl;
                    sourceItemBase.isRadio = false;

                    TiDalGetUserInfoItem userItem = TidalAccountManager.getInstance().getCurrentUserInfo();
                    if (userItem != null && userItem.msg != null && userItem.msg.equals("Auto_Define")) {
                        sourceItemBase.isLogin = 1;
                        sourceItemBase.userID = userItem.userId;
                    } else {
                        sourceItemBase.isLogin = 0;
                    }

                    int index = position;
                    DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, infos, index);
                    resetPagerTitle();
                }
            }
        });

        adapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {

            // Builds AlbumInfo items from the tracks the adapter passes, gives the options dialog
            // that queue and the clicked position, sets which actions it shows, and opens it
            // anchored to the list.
            @Override
            public void onTrackClick(int position, List<TiDalTracksBaseItem> tracks) {
                if (tracks != null && tracks.size() > 0) {
                    int size = tracks.size();
                    List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < size; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                        if (info != null) {
                            infos.add(info);
                        }
                    }

                    updateQueueInDialog(infos, position);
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

    private void resetPending() {
    }

    /**
     * Maps currentTab to its list; any value other than 0 or 1 selects the third tab.
     */
    private List<TiDalTracksBaseItem> currentTabTracks() {
        return currentTab == 0 ? firstTabTracks : currentTab == 1 ? secondTabTracks : thirdTabTracks;
    }

    private int currentTabLoaded() {
        return currentTab == 0 ? firstTabLoaded : currentTab == 1 ? secondTabLoaded : thirdTabLoaded;
    }

    /**
     * Called after a reply for another tab. If the current tab already has tracks, they were
     * submitted when it was selected, so only the empty view is hidden; otherwise its next page is
     * loaded at its loaded count.
     */
    private void loadCurrentTab() {
        List<TiDalTracksBaseItem> tracks = currentTabTracks();
        if (tracks != null && tracks.size() > 0) {
            setEmptyVisible(false);
        } else {
            loadTracks(mainItems.get(currentTab).path, type, currentTabLoaded());
        }
    }

}
