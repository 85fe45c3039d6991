/*
 * Shows up to three tabs of featured Tidal tracks for one category, fetching them 50 at a time and
 * either playing a tapped list or opening its options menu. setData must run before the view is
 * built, because onLayoutReady labels the radio tabs from the stored tab items and tabCount;
 * onActivityCreated then loads the first tab. loadTracks, loadCallback and filterNewTracks share
 * per-tab page, count and track-list fields chosen by currentTab. The loading flag and requestTab
 * let only one request run at a time and tie each reply to the tab it was made for. List updates
 * reach the adapter through runnables posted on handler.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.TracksDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import com.zalsabex.SkinUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Implements Observer so menu messages reach update, which redraws the list when a fragment-hide
 * message arrives.
 */
public class FragTabWhatsNewListViewTracks extends FragTidalBase implements Observer
{
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Runs every posted list refresh, tab hiding and progress timeout. finishLoading clears all of
     * its pending work at once, so anything still queued here can be dropped then.
     */
    private Handler handler = new Handler();
    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    private LinearLayout tabHostLayout;
    /**
     * Number of tab items kept by setData, and 0 until then. Only indexes 0 to 2 get a radio
     * button in onLayoutReady.
     */
    public int tabCount = 0;
    /**
     * Index of the shown tab, from 0 to 2. It selects which per-tab fields loadTracks,
     * loadCallback and filterNewTracks read and write.
     */
    private int currentTab = 0;
    private TracksDetailAdapter adapter = null;
    private String title = "";
    private String category = "";
    /**
     * Null until setData receives a non-empty list. After that it holds only the items with
     * hasTracks when the category is "tracks", and is empty for any other category.
     */
    private List<TiDalMainBaseItem> tabItems = null;
    private Resources appResources = null;
    /**
     * True while a fetch is in flight. loadTracks sets it; the callback, onError or
     * finishLoading's posted runnable clears it.
     */
    private boolean loading = false;
    /**
     * The tab that was current when the in-flight request started, compared with currentTab when
     * the reply arrives.
     */
    private int requestTab = 0;
    /**
     * Page value of the last non-empty reply for tab 0. loadTracks stops fetching once it equals
     * tab0Count and is not 0. The tab1 and tab2 pairs below work the same way.
     */
    private int tab0Page = 0;
    /**
     * Number of tracks stored for the tab, which is also the start offset of its next request:
     * after a first reply of 50, load-more asks from 50.
     */
    private int tab0Count = 0;
    private int tab1Page = 0;
    private int tab1Count = 0;
    private int tab2Page = 0;
    private int tab2Count = 0;
    /**
     * Cached track list per tab, null until the tab's first non-empty reply. Switching back to a
     * tab that has tracks shows this list instead of fetching.
     */
    private List<TiDalTracksBaseItem> tab0Tracks = null;
    private List<TiDalTracksBaseItem> tab1Tracks = null;
    private List<TiDalTracksBaseItem> tab2Tracks = null;

    /**
     * Back ends any loading display and then pops this fragment. More opens the search page on top
     * in the R.id.vfrag container and then passes this fragment to noOperationWithFragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.showLoadingDialog) onRefresh();
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain main = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, main, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabWhatsNewListViewTracks.this);
            }
        }
    };

    /**
     * Builds the tinted indicator drawable once and reuses it. All three backgrounds are cleared
     * first and the drawable is then set on the button for position, so a position outside 0 to 2
     * leaves no tab marked.
     */
    private void updateTabIndicator(int position)
    {
        if (tabIndicator == null) {
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            drawable = SkinUtils.mutateDrawable(drawable);
            tabIndicator = SkinUtils.tintWithColor(drawable, ThemeColors.primaryColor);
        }
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);

        if (tabIndicator != null) {
            if (position == 0) {
                radioOne.setBackground(tabIndicator);
            } else if (1 == position) {
                radioTwo.setBackground(tabIndicator);
            } else if (2 == position) {
                radioThree.setBackground(tabIndicator);
            }
        }
    }

    /**
     * Tinted tab background, created on the first updateTabIndicator call and shared by the three
     * buttons; only one button holds it at a time.
     */
    Drawable tabIndicator = null;

    /**
     * Applies the theme colors and marks tab 0, which matches the first tab that onActivityCreated
     * loads.
     */
    private void applyColors()
    {
        updateTabTextColor();
        updateTabIndicator(0);
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
    }

    private void updateTabTextColor()
    {
        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    @Override
    public void showContent()
    {
        applyColors();
    }

    /**
     * Runs on every onCreateView, so it looks up the views again and builds a new adapter each
     * time. The per-tab track lists survive, but the new adapter receives tracks only through
     * refreshAdapter. It reads tabItems and tabCount, so setData must have run first.
     */
    @Override
    public void onLayoutReady()
    {
        appResources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
        // Labels only as many buttons as there are tab items; a fourth item or any later one gets
        // no button.
        for (int i = 0; i < tabCount; i++) {
            String value = SkinUtils.formatTitle(tabItems.get(i).name);
            if (i == 0) {
                radioOne.setText(value);
            } else if (i == 1) {
                value = SkinUtils.formatTitle(tabItems.get(i).path);
                radioTwo.setText(value);
            } else if (i == 2) {
                radioThree.setText(value);
            }
        }

        // With one tab or none the tab strip is hidden. Hiding is posted so it applies after the
        // current layout pass. With two tabs the third tab is hidden.
        if (tabCount <= 1) hideTabs();
        else if (tabCount == 2) radioThree.setVisibility(View.GONE);

        initViews(rootView);
        titleView.setText(title);
        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);
        adapter = new TracksDetailAdapter(getHostActivity(), -1);
        // fromAlarm is the same flag that later routes the more action to playFromTrackList.
        adapter.setHideMore(fromAlarm);
        adapter.setShowIcon(true);
        listView.setAdapter(adapter);
    }

    /**
     * Starts the first tab's fetch at offset tab0Count, which is 0 the first time the page is
     * shown. With no tab items the empty text shows and no request is made.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if(this.tabItems != null && this.tabItems.size() > 0)
        {
            String path = this.tabItems.get(0).path;
            loadTracks(path, category, tab0Count);
        }
        else
        {
            this.setEmptyVisible(true);
        }

    }

    private void hideTabs() {
        if (handler == null) return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                tabHostLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Keeps one root view for the fragment's lifetime. On a later call it is detached from its old
     * parent first, because Android refuses to add a view that still has a parent. The three setup
     * calls must run in this order: onViewsReady uses the buttons, refresh layout and adapter that
     * onLayoutReady creates, and showContent colors the tabs found there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
     * Stores title and category even when items is empty; in that case tabItems and tabCount keep
     * their earlier values, which are null and 0 on a new fragment. Only the category "tracks"
     * keeps any items, and only those with hasTracks. For example, two of three items having
     * tracks gives tabCount 2, and the third button is hidden.
     */
    public void setData(List<TiDalMainBaseItem> items, String title, String category) {
        this.title = title;
        this.category = category;
        if (items == null || items.size() <= 0) return;
        int count = items.size();
        tabItems = new ArrayList<TiDalMainBaseItem>();
        for (int i = 0; i < count; i++) {
            TiDalMainBaseItem item = items.get(i);
            if (this.category.equals("tracks")) {
                if (item.hasTracks) {
                    tabItems.add(item);
                }
            }
        }
        this.tabCount = tabItems.size();
    }

    /**
     * Wires the buttons, pull-to-refresh, tab switching and the adapter's two item listeners. The
     * adapter must already exist, so this runs after onLayoutReady.
     */
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh fetches nothing. It ends the refresh animation at once and only
                // resets the adapter's ignored flag.
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshCompleted();
                }
                if (adapter == null) return;
                adapter.setIgnoredFlag(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
                // Guards against a tab index with no item, such as tab 0 when setData received
                // nothing.
                if (tabItems == null || tabItems.size() <= currentTab) return;
                if (currentTab == 0) {
                    String path = tabItems.get(0).path;
                    loadTracks(path, category, tab0Count);
                } else if (currentTab == 1) {
                    String path = tabItems.get(1).path;
                    loadTracks(path, category, tab1Count);
                } else if (currentTab == 2) {
                    String path = tabItems.get(2).path;
                    loadTracks(path, category, tab2Count);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioOne.getId()) {
                    currentTab = 0;
                    if (tab0Tracks == null || tab0Tracks.size() <= 0) {
                        String path = tabItems.get(0).path;
                        loadTracks(path, category, 0);
                    } else {
                        refreshAdapter(tab0Tracks);
                    }
                } else if (checkedId == radioTwo.getId()) {
                    currentTab = 1;
                    if (tab1Tracks == null || tab1Tracks.size() <= 0) {
                        String path = tabItems.get(1).path;
                        loadTracks(path, category, 0);
                    } else {
                        refreshAdapter(tab1Tracks);
                    }
                } else if (checkedId == radioThree.getId()) {
                    currentTab = 2;
                    if (tab2Tracks == null || tab2Tracks.size() <= 0) {
                        String path = tabItems.get(2).path;
                        loadTracks(path, category, 0);
                    } else {
                        refreshAdapter(tab2Tracks);
                    }
                }
                // The indicator moves even when the fetch is dropped because another request is
                // running; the reply handler then loads this tab.
                updateTabIndicator(currentTab);
            }
        });

        adapter.setMoreListener(new TracksDetailAdapter.ItemMoreListener() {

            @Override
            public void onMoreClick(int position) {
                List<TiDalTracksBaseItem> dlist = adapter.getTracks();
                if (dlist == null || dlist.size() <= 0) return;

                if (!fromAlarm) {
                    TiDalTracksBaseItem item = dlist.get(position);
                    if (isCurrentlyPlaying(item)) {
                        showPlayDialog(false);
                        return;
                    }
                }

                // Tracks that covert2AlbumInfo turns into null are left out of the queue.
                int count = dlist.size();
                List<AlbumInfo> alist = new ArrayList<AlbumInfo>();
                for (int j = 0; j < count; j++) {
                    AlbumInfo m = TiDalTracksBaseItem.covert2AlbumInfo(dlist.get(j));
                    if (m != null) {
                        alist.add(m);
                    }
                }

                // The queue's search URL comes from the shown tab's path and count, with a page
                // size of 50.
                TiDalMainBaseItem bitem = tabItems.get(currentTab);
                // For example, tab 2 with 100 tracks stored builds the URL with start 100 and size
                // 50.
                int loaded = currentTab == 1 ? tab1Count : (currentTab == 2 ? tab2Count : tab0Count);
                String url = TidalUrlBuilder.itemsUrl("featured", bitem.path, category, loaded, 50);
                SourceItemBase sourceItem = new SourceItemBase();
                // The page title is used here; the alarm branch replaces it with the track title
                // plus a localized suffix.
                sourceItem.Name = title;
                sourceItem.Source = "Tidal";
                sourceItem.SearchUrl = url;
                sourceItem.isRadio = false;


                // From an alarm the list goes to playFromTrackList, and neither the login fields
                // nor the play dialog are set.
                if (fromAlarm) {
                    TiDalTracksBaseItem item = dlist.get(position);
                    sourceItem.Name = item.title + " - " + SkinUtils.localize("tidal_What_s_New");
                    playFromTrackList(sourceItem, alist, position);
                    return;
                }

                // Login fields are set only when the current user info carries the message
                // "Auto_Define". Otherwise isLogin is 0 and userID stays unset.
                TiDalGetUserInfoItem userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
                if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                    sourceItem.isLogin = 1;
                    sourceItem.userID = userInfo.userId;
                } else {
                    sourceItem.isLogin = 0;
                }

                DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, alist, position);
                // force true shows the loading dialog, and onRefresh follows three seconds later.
                showPlayDialog(true);
            }
        });

        adapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {

            @Override
            public void onTrackClick(int trackIndex, List<TiDalTracksBaseItem> list) {
                if (list == null || list.size() <= 0) return;
                int count = list.size();
                List<AlbumInfo> alist = new ArrayList<AlbumInfo>();
                for (int j = 0; j < count; j++) {
                    AlbumInfo m = TiDalTracksBaseItem.covert2AlbumInfo(list.get(j));
                    if (m != null) {
                        alist.add(m);
                    }
                }

                updateQueueInDialog(alist, trackIndex);
                setSaveVisible(false);
                updateFavoriteVisible();
                setAllowAll(true);
                setArtistDetailVisible(true);
                setTrackDetailVisible(true);
                showOptions(listView);
            }
        });
    }

    /**
     * Returns false when there is no current device. Otherwise it returns true only when the
     * title, album and artist all match as strings.
     */
    private boolean isCurrentlyPlaying(TiDalTracksBaseItem item) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) return false;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        AlbumInfo albumInfo = devInfoExt.albumInfo;

        if (!albumInfo.title.equals(item.title) || !albumInfo.album.equals(item.album) || !albumInfo.artist.equals(item.artist))
            return false;

        return true;
    }

    /**
     * searchTxt is the tab item's path and start is the offset into the results. Every branch
     * sends the same request with a size of 50 and differs only in which tab's completion check it
     * applies first.
     */
    private void loadTracks(String searchTxt, String category, int start) {
        // Only one request runs at a time. A second call while one is in flight is dropped
        // silently, so a pull-to-load-more during a tab switch is lost rather than queued; the
        // switched-to tab loads once the pending reply arrives.
        if (loading) return;
        loading = true;
        // Records which tab this reply belongs to, so loadCallback can detect a tab switch made
        // while the request was pending.
        requestTab = currentTab;

        // The dialog shown here is ended by the flag-guarded onRefresh calls in the reply, error
        // and finish paths.
        if (FeatureFlags.showLoadingDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // Fallback: onRefresh runs after 20 seconds whether or not a reply came. Only
        // finishLoading removes this pending runnable.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.showLoadingDialog) onRefresh();
            }

        }, 20000);

        setEmptyVisible(false);

        // A tab whose loaded count already equals the reported total has nothing more to fetch
        if (currentTab == 0) {
            // With tab0Page 100 and tab0Count 100 the request is skipped. A page of 0 never counts
            // as done, so the first fetch is not skipped here.
            if (tab0Page == tab0Count && tab0Page != 0) {
                finishLoading();
                return;
            }

            TidalService.fetchSearchTracks("featured", searchTxt, category, "320x320", start, 50, loadCallback);
        } else if (currentTab == 1) {
            if (tab1Page == tab1Count && tab1Page != 0) {
                finishLoading();
                return;
            }

            TidalService.fetchSearchTracks("featured", searchTxt, category, "320x320", start, 50, loadCallback);
        } else if (currentTab == 2) {
            if (tab2Page == tab2Count && tab2Page != 0) {
                finishLoading();
                return;
            }

            TidalService.fetchSearchTracks("featured", searchTxt, category, "320x320", start, 50, loadCallback);
        }
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending runnable on handler, including the
     * 20-second fallback and any queued refreshAdapter or hideTabs. loading is cleared only inside
     * the posted runnable, so a loadTracks call made before that runnable runs is still dropped.
     */
    private void finishLoading() {
        if (handler == null) {
            if (FeatureFlags.showLoadingDialog) onRefresh();
            finishLoadMore();
            return;
        }

        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (FeatureFlags.showLoadingDialog)
                    onRefresh();
                loading = false;
                finishLoadMore();
            }
        });
    }

    TidalService.TrackListCallback loadCallback = new TidalService.TrackListCallback() {

        @Override
        public void onTracks(String id, final int page, final List<TiDalTracksBaseItem> tracks) {
            if (FeatureFlags.showLoadingDialog) onRefresh();
            loading = false;
            finishLoadMore();

            if (handler == null) return;

            // A response for a tab that is no longer shown is dropped, and the shown tab loads if
            // it has nothing yet.
            if (requestTab != currentTab) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        List<TiDalTracksBaseItem> shown = currentTab == 0 ? tab0Tracks
                                : (currentTab == 1 ? tab1Tracks : tab2Tracks);
                        if (shown == null || shown.size() <= 0) {
                            loadTracks(tabItems.get(currentTab).path, category, 0);
                        }
                    }
                });
                return;
            }
            if (currentTab == 0) {
                if (tracks == null || tracks.size() <= 0) {
                    if (tab0Tracks == null || tab0Tracks.size() <= 0) {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                // A non-empty reply records its page value, which loadTracks later compares with
                // the count to decide whether more can be fetched.
                tab0Page = page;

                // The first reply's list object itself becomes the cache, and later pages are
                // added into it. With 50 tracks held, a reply of 50 that repeats 3 of them appends
                // 47 and makes tab0Count 97.
                if (tab0Tracks == null) {
                    tab0Tracks = tracks;
                    tab0Count += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> list = filterNewTracks(id, tracks);
                    if (list != null) {
                        tab0Count += list.size();
                        tab0Tracks.addAll(list);
                    }
                }
                refreshAdapter(tab0Tracks);

            } else if (currentTab == 1) {
                if (tracks == null || tracks.size() <= 0) {
                    if (tab1Tracks == null || tab1Tracks.size() <= 0) {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                tab1Page = page;

                if (tab1Tracks == null) {
                    tab1Tracks = tracks;
                    tab1Count += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> list = filterNewTracks(id, tracks);
                    if (list != null) {
                        tab1Count += list.size();
                        tab1Tracks.addAll(list);
                    }
                }
                refreshAdapter(tab1Tracks);
            } else if (currentTab == 2) {
                if (tracks == null || tracks.size() <= 0) {
                    if (tab2Tracks == null || tab2Tracks.size() <= 0) {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                tab2Page = page;

                if (tab2Tracks == null) {
                    tab2Tracks = tracks;
                    tab2Count += tracks.size();
                } else {
                    List<TiDalTracksBaseItem> list = filterNewTracks(id, tracks);
                    if (list != null) {
                        tab2Count += list.size();
                        tab2Tracks.addAll(list);
                    }
                }
                refreshAdapter(tab2Tracks);
            }
        }

        @Override
        public void onError(Throwable e) {
            loading = false;
            finishLoadMore();
            if (handler == null) {
                if (FeatureFlags.showLoadingDialog) onRefresh();
                return;
            }

            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (FeatureFlags.showLoadingDialog) onRefresh();
                    if (adapter == null) return;
                    List<TiDalTracksBaseItem> list = adapter.getTracks();
                    if (list == null || list.size() <= 0) {
                        setEmptyVisible(true);
                    } else {
                        setEmptyVisible(false);
                    }
                }
            });
        }
    };

    /**
     * Sets the list and notifies the adapter in one posted runnable, on the thread whose looper
     * handler was created on. Because the update is posted, a finishLoading that runs before it
     * can remove it.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> d) {
        if (handler == null) return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                adapter.setTracks(d);
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Returns the tracks that are not yet in the current tab's list
    private List<TiDalTracksBaseItem> filterNewTracks(String id, List<TiDalTracksBaseItem> tracks) {
        if (currentTab == 0) {
            if (tab0Tracks == null || tab0Tracks.size() == 0) return tracks;
            List<TiDalTracksBaseItem> list = new ArrayList<TiDalTracksBaseItem>();
            int count1 = tracks.size();
            TiDalTracksBaseItem item = null;
            for (int i = 0; i < count1; i++) {
                item = tracks.get(i);
                boolean found = false;
                int count2 = tab0Tracks.size();
                for (int j = 0; j < count2; j++) {
                    TiDalTracksBaseItem item2 = tab0Tracks.get(j);
                    if (id.equals("playlists")) {
                        if (item2 instanceof TiDalPlaylistsTracksItem) {
                            TiDalPlaylistsTracksItem playlistItem = (TiDalPlaylistsTracksItem) item;
                            if (((TiDalPlaylistsTracksItem) item2).uuid.equals(playlistItem.uuid)) {
                                found = true;
                                break;
                            }
                        }
                    } else {
                        if (item2.song_id == item.song_id) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    list.add(item);
                }
            }
            return list;
        } else if (currentTab == 1) {
            if (tab1Tracks == null || tab1Tracks.size() == 0) return tracks;
            List<TiDalTracksBaseItem> list = new ArrayList<TiDalTracksBaseItem>();
            int count1 = tracks.size();
            TiDalTracksBaseItem item = null;
            for (int i = 0; i < count1; i++) {
                item = tracks.get(i);
                boolean found = false;
                int count2 = tab1Tracks.size();
                for (int j = 0; j < count2; j++) {
                    TiDalTracksBaseItem item2 = tab1Tracks.get(j);
                    if (id.equals("playlists")) {
                        if (item2 instanceof TiDalPlaylistsTracksItem) {
                            TiDalPlaylistsTracksItem playlistItem = (TiDalPlaylistsTracksItem) item;
                            if (((TiDalPlaylistsTracksItem) item2).uuid.equals(playlistItem.uuid)) {
                                found = true;
                                break;
                            }
                        }
                    } else {
                        if (item2.song_id == item.song_id) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    list.add(item);
                }
            }
            return list;
        } else if (currentTab == 2) {
            if (tab2Tracks == null || tab2Tracks.size() == 0) return tracks;
            List<TiDalTracksBaseItem> list = new ArrayList<TiDalTracksBaseItem>();
            int count1 = tracks.size();
            TiDalTracksBaseItem item = null;
            for (int i = 0; i < count1; i++) {
                item = tracks.get(i);
                boolean found = false;
                int count2 = tab2Tracks.size();
                for (int j = 0; j < count2; j++) {
                    TiDalTracksBaseItem item2 = tab2Tracks.get(j);
                    if (id.equals("playlists")) {
                        if (item2 instanceof TiDalPlaylistsTracksItem) {
                            TiDalPlaylistsTracksItem playlistItem = (TiDalPlaylistsTracksItem) item;
                            if (((TiDalPlaylistsTracksItem) item2).uuid.equals(playlistItem.uuid)) {
                                found = true;
                                break;
                            }
                        }
                    } else {
                        if (item2.song_id == item.song_id) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    list.add(item);
                }
            }
            return list;
        }
        // A currentTab outside 0 to 2 returns the input unfiltered.
        return tracks;
    }

    /**
     * After the base handling, a fragment-hide message reposts the adapter's current list so the
     * rows are redrawn; an empty or missing list is left as it is.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject o = (MessageMenuObject) data;
            if (o.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (adapter == null) return;
                List<TiDalTracksBaseItem> items = adapter.getTracks();
                if (items != null && items.size() > 0) {
                    refreshAdapter(items);
                }
            }
        }
    }

    /**
     * Casts the host to MusicContentPagersActivity, so this fragment must be hosted there. Without
     * force only the menu state is set. With force the loading dialog appears when the feature
     * flag allows it, and onRefresh runs three seconds later.
     */
    private void showPlayDialog(boolean force) {
        MusicContentPagersActivity activity = (MusicContentPagersActivity) getHostActivity();
        activity.setFragmentMenuState(true);
        if (force) {
            if (FeatureFlags.showLoadingDialog) {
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
                    if (FeatureFlags.showLoadingDialog) {
                        onRefresh();
                    }
                }
            }, 3000);
        }
    }
}
