/*
 * Shows a list of tracks for up to three genre tabs, loading each tab page by page and keeping
 * each tab's items, page value and item count apart. setData must run before the view is built,
 * because onLayoutReady reads mainItems and tabCount to label the radio buttons. onActivityCreated
 * and onViewsReady call loadTracks, and TidalService delivers results to requestCallback, which
 * merges each page into the list of whichever tab is current. Adapter and view changes are posted
 * through the shared handler, and the loading flag allows only one request at a time.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TracksDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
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
 * Gets its data from setData and listens as an Observer so that a fragment-hide message can redraw
 * the list that is showing.
 */
public class FragTabGenresListViewTracks extends FragTidalBase implements Observer {

    private Button backButton =null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    private LinearLayout tabHostLayout = null;
    /**
     * Number of kept genre items after setData; drives how many radio labels are set and whether
     * the tab bar is hidden.
     */
    public int tabCount = 0;
    /**
     * Index of the selected tab, from 0 to 2; loadTracks, onTracks and filterDuplicates read it to
     * pick which tab's list, page and count to use.
     */
    private int currentTab = 0;
    private TracksDetailAdapter adapter = null;

    private String title = "";
    private String category = "";
    private List<TiDalMainBaseItem> mainItems = null;
    private Resources resources = null;

    /**
     * The three lists each hold every item gathered for one tab, and serve as that tab's adapter
     * data when it is shown again.
     */
    private List<TiDalTracksBaseItem> firstTabItems = null;
    private List<TiDalTracksBaseItem> secondTabItems = null;
    private List<TiDalTracksBaseItem> thirdTabItems = null;
    /**
     * True from the start of a request until onTracks, onError or stopLoading clears it; while
     * set, loadTracks returns at once.
     */
    private boolean loading = false;
    /**
     * Each tab's page field holds the page value last passed to onTracks, and its count holds how
     * many items were added, which is also the next offset.
     */
    private int firstTabPage = 0;
    private int firstTabCount = 0;
    private int secondTabPage = 0;
    private int secondTabCount = 0;
    private int thirdTabPage = 0;
    private int thirdTabCount = 0;
    /**
     * The back button pops the back stack; the more button adds a search fragment into the vfrag
     * container.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The views are compared by reference, so this listener only reacts to the two buttons
            // wired in onViewsReady.
            if (v == backButton) {
                if (FeatureFlags.debugMode)
                {
                    FragTabGenresListViewTracks.this.onRefresh();
                }

                FragmentUtils.popBackStack(getHostActivity());
            }
            else if (v == moreButton)
            {
                FragTiDalSearchMain main = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(),R.id.vfrag, main, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabGenresListViewTracks.this);
            }
        }
    };

    /**
     * Run from showContent after onLayoutReady has found the views, so the layout, group and radio
     * buttons are already set; starts with the first tab highlighted.
     */
    private void applyColors(){
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
        applyTextColors();
        highlightTab(0);
    }

    // Returns the items of a new page that the current tab does not show yet.
    private List<TiDalTracksBaseItem> filterDuplicates(String searchType, List<TiDalTracksBaseItem> albumInfos)
    {
        // Compares each new item against every item the tab already holds, so cost grows with the
        // product of both sizes. Example: the tab holds song ids 1, 2, 3 and the page brings 3 and
        // 4; only 4 goes into the result list.
        if (currentTab == 0)
        {
            // When the tab has nothing yet, the incoming list is returned as is, with no copy.
            List<TiDalTracksBaseItem> ret = albumInfos;
            if (firstTabItems == null || firstTabItems.size() == 0)
            {

            }
            else
            {
                ret = new ArrayList<>();
                for (TiDalTracksBaseItem item : albumInfos)
                {
                    boolean boo = false;
                    for (TiDalTracksBaseItem item0 : firstTabItems)
                    {
                        // For playlist searches, items match on uuid and only when the stored item
                        // is a playlist item; for every other type, they match on song_id.
                        if (searchType.equals("playlists")) {
                            if ((item0 instanceof TiDalPlaylistsTracksItem)
                                    && ((TiDalPlaylistsTracksItem)item0).uuid.equals(((TiDalPlaylistsTracksItem)item).uuid)) {
                                boo = true;
                                break;
                            }
                        }
                        else {
                            if (item0.song_id == item.song_id) {
                                boo = true;
                                break;
                            }
                        }
                    }
                    if (!boo)
                    {
                        ret.add(item);
                    }
                }
            }

            // A duplicate is dropped from the result without changing the tab's list; the caller
            // appends the result.
            return ret;
        }
        else if (currentTab == 1)
        {
            List<TiDalTracksBaseItem> ret = albumInfos;
            if (secondTabItems == null || secondTabItems.size() == 0)
            {

            }
            else
            {
                ret = new ArrayList<>();
                for (TiDalTracksBaseItem item : albumInfos)
                {
                    boolean boo = false;
                    for (TiDalTracksBaseItem item0 : secondTabItems)
                    {
                        if (searchType.equals("playlists")) {
                            if ((item0 instanceof TiDalPlaylistsTracksItem)
                                    && ((TiDalPlaylistsTracksItem)item0).uuid.equals(((TiDalPlaylistsTracksItem)item).uuid)) {
                                boo = true;
                                break;
                            }
                        }
                        else {
                            if (item0.song_id == item.song_id) {
                                boo = true;
                                break;
                            }
                        }
                    }
                    if (!boo)
                    {
                        ret.add(item);
                    }
                }
            }

            return ret;
        }
        else if (currentTab == 2)
        {
            List<TiDalTracksBaseItem> ret = albumInfos;
            if (thirdTabItems == null || thirdTabItems.size() == 0)
            {

            }
            else
            {
                ret = new ArrayList<>();
                for (TiDalTracksBaseItem item : albumInfos)
                {
                    boolean boo = false;
                    for (TiDalTracksBaseItem item0 : thirdTabItems)
                    {
                        if (searchType.equals("playlists")) {
                            if ((item0 instanceof TiDalPlaylistsTracksItem)
                                    && ((TiDalPlaylistsTracksItem)item0).uuid.equals(((TiDalPlaylistsTracksItem)item).uuid)) {
                                boo = true;
                                break;
                            }
                        }
                        else {
                            if (item0.song_id == item.song_id) {
                                boo = true;
                                break;
                            }
                        }
                    }
                    if (!boo)
                    {
                        ret.add(item);
                    }
                }
            }

            return ret;
        }

        // Reached only when currentTab is outside 0 to 2; the page then comes back unfiltered.
        return albumInfos;
    }

    private void cancelLoading()
    {
    }

    /**
     * The change is posted so it runs on the handler's looper after the current work on that
     * thread.
     */
    private void hideTabHost()
    {
        if (handler == null)
        {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                tabHostLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ends a load that was turned down before any request went out, such as when a tab has nothing
     * more to fetch.
     */
    private void stopLoading()
    {
        if (handler == null)
        {
            if (FeatureFlags.debugMode)
            {
                this.onRefresh();
            }
            this.finishLoadMore();
            return;
        }

        // Clears every pending post on the handler, including the delayed runnable queued by
        // loadTracks and any queued adapter refresh, before posting the reset.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.debugMode)
                {
                    FragTabGenresListViewTracks.this.onRefresh();
                }
                // Cleared inside the posted runnable, so loading stays true until the handler runs
                // it.
                loading = false;
                finishLoadMore();
            }
        });
    }

    /**
     * Hands the given list to the adapter and asks it to redraw; both happen in one posted
     * runnable so they run together on the handler's thread.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> newItems)
    {
        if (handler == null)
        {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setTracks(newItems);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes the results of every TidalService.fetchSearchTracks call made by loadTracks. Results
     * go to whichever tab is current when they arrive.
     */
    TidalService.TrackListCallback requestCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            // loading is cleared before anything else so a later load-more or tab switch can send
            // a new request even if the posted work has not run yet.
            loading = false;
            finishLoadMore();
            if (handler == null)
            {
                if (FeatureFlags.debugMode)
                {
                    FragTabGenresListViewTracks.this.onRefresh();
                }
            }
            else
            {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.debugMode) {
                            FragTabGenresListViewTracks.this.onRefresh();
                        }

                        if (adapter == null) {
                            return;
                        }

                        // The empty view is shown only when the adapter has no tracks, so an error
                        // during load-more leaves the rows already shown in place.
                        if (adapter.getTracks() == null || adapter.getTracks().size() <= 0) {
                            setEmptyVisible(true);
                        } else {
                            setEmptyVisible(false);
                        }
                    }
                });
            }
        }

        // Each branch stores the page value, then either adopts the first non-empty page as the
        // tab's list or appends only the items filterDuplicates lets through, adds their number to
        // the tab's count and redraws with the full list. Example: a first page of 50 sets the
        // count to 50, so the next load asks from offset 50; if that page has 2 duplicates, 48 are
        // added and the count becomes 98.
        @Override
        public void onTracks(String searchType, final int page, List<TiDalTracksBaseItem> albumInfos) {
            if (FeatureFlags.debugMode)
            {
                FragTabGenresListViewTracks.this.onRefresh();
            }

            loading = false;
            finishLoadMore();
            if (handler == null)
            {
                return;
            }

            if (currentTab == 0)
            {
                // An empty or null page adds nothing; the empty view appears only if the tab has
                // no earlier items.
                if (albumInfos == null || albumInfos.size() <= 0)
                {
                    if ((firstTabItems == null) || (firstTabItems.size() <= 0)) {
                        setEmptyVisible(true);
                    }

                    return;
                }

                setEmptyVisible(false);
                firstTabPage = page;

                // The first page's list object becomes the tab's list, and later pages are
                // appended to it.
                if (firstTabItems == null)
                {
                    firstTabItems = albumInfos;
                    firstTabCount+=albumInfos.size();
                }
                else
                {
                    albumInfos = filterDuplicates(searchType, albumInfos);
                    if (albumInfos != null) {
                        firstTabCount += albumInfos.size();
                        firstTabItems.addAll(albumInfos);
                    }
                }

                // The whole tab list is passed, not just the new page, so the adapter always shows
                // every item gathered for the tab.
                refreshAdapter(FragTabGenresListViewTracks.this.firstTabItems);
            }
            else if (currentTab == 1)
            {
                if (albumInfos == null || albumInfos.size() <= 0)
                {
                    if ((secondTabItems == null) || (secondTabItems.size() <= 0)) {
                        setEmptyVisible(true);
                    }

                    return;
                }

                setEmptyVisible(false);
                secondTabPage = page;

                if (secondTabItems == null)
                {
                    secondTabItems = albumInfos;
                    secondTabCount+=albumInfos.size();
                }
                else
                {
                    albumInfos = filterDuplicates(searchType, albumInfos);
                    if (albumInfos != null) {
                        secondTabCount += albumInfos.size();
                        secondTabItems.addAll(albumInfos);
                    }
                }

                refreshAdapter(FragTabGenresListViewTracks.this.secondTabItems);
            }
            else if (currentTab == 2)
            {
                if (albumInfos == null || albumInfos.size() <= 0)
                {
                    if ((thirdTabItems == null) || (thirdTabItems.size() <= 0)) {
                        setEmptyVisible(true);
                    }

                    return;
                }

                setEmptyVisible(false);
                thirdTabPage = page;

                if (thirdTabItems == null)
                {
                    thirdTabItems = albumInfos;
                    thirdTabCount+=albumInfos.size();
                }
                else
                {
                    albumInfos = filterDuplicates(searchType, albumInfos);
                    if (albumInfos != null) {
                        thirdTabCount += albumInfos.size();
                        thirdTabItems.addAll(albumInfos);
                    }
                }

                refreshAdapter(FragTabGenresListViewTracks.this.thirdTabItems);
            }
        }
    };

    /**
     * offset is where the server list starts; callers pass the tab's running count for load-more
     * and 0 for a first load after a tab switch. Each request asks for 50 items.
     */
    private void loadTracks(final String tracksURL, final String searchType, final int offset)
    {
        // While a request is in flight, further calls return here without queuing, so a load-more
        // or tab switch during loading is skipped.
        if (loading)
        {
            return;
        }

        cancelLoading();
        loading = true;
        if (FeatureFlags.debugMode)
        {
            CusDialogProgItem cpi = FragTabGenresListViewTracks.this.progressDialogItem;
            cpi.cxt = FragTabGenresListViewTracks.this.getHostActivity();
            cpi.message = "";
            cpi.visible = true;
            cpi.bNavigationBackClick = true;
            cpi.bAutoDefineDialog = true;
            FragTabGenresListViewTracks.this.onProgItemClick(cpi);
        }

        // hide the progress dialog after 20 seconds at the latest
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.debugMode)
                {
                    FragTabGenresListViewTracks.this.onRefresh();
                }
            }
        },20000);

        // The empty view is hidden while a request is out; onTracks or onError shows it again if
        // the tab stays empty.
        setEmptyVisible(false);

        if (currentTab == 0)
        {
            // When the last page value equals the tab's item count and is not zero, no request is
            // sent and stopLoading resets the state instead. A count of 0 always lets the first
            // request through.
            if (firstTabPage == firstTabCount && firstTabPage != 0)
            {
                stopLoading();
                return;
            }
            TidalService.fetchSearchTracks("genres", tracksURL, searchType, "320x320",  offset, 50, requestCallback);
        }
        else if (currentTab == 1)
        {
            if (secondTabPage == secondTabCount && secondTabPage != 0)
            {
                stopLoading();
                return;
            }

            TidalService.fetchSearchTracks("genres", tracksURL, searchType, "320x320",  offset, 50, requestCallback);
        }
        else if (currentTab == 2)
        {
            if (thirdTabPage == thirdTabCount&& thirdTabPage != 0)
            {
                stopLoading();
                return;
            }

            TidalService.fetchSearchTracks("genres", tracksURL, searchType, "320x320",  offset, 50, requestCallback);
        }
    }

    Drawable selectorDrawable = null;
    /**
     * flag is a tab index; any value other than 0, 1 or 2 leaves all three buttons without a
     * background.
     */
    private void highlightTab(int flag)
    {
        // The tinted drawable is built once and cached in the field, and that one instance is
        // moved to whichever button is selected.
        if (selectorDrawable == null) {
            selectorDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            selectorDrawable = SkinUtils.mutateDrawable(selectorDrawable);
            selectorDrawable = SkinUtils.tintWithColor(selectorDrawable, ThemeColors.primaryColor);
        }

        // All three backgrounds are cleared first so only the selected tab shows the selector.
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);

        Drawable selector = selectorDrawable;
        if (selector != null) {
            if (flag == 0) {
                radioOne.setBackground(selector);
            } else if (1 == flag) {
                radioTwo.setBackground(selector);
            } else if (2 == flag) {
                radioThree.setBackground(selector);
            }
        }
    }

    /**
     * Each radio button gets a colour list built from the hint and active theme colours.
     */
    private void applyTextColors(){
        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    @Override
    public void showContent(){
        applyColors();
    }

    /**
     * Finds the views, fills the tab labels from mainItems and creates the adapter, which
     * onViewsReady needs for its listeners.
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
        tabHostLayout.setVisibility(View.GONE);
        radioGroup = (RadioGroup)rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton)rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton)rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        // Only the first three kept genre items get a label; any beyond that have no radio button.
        for (int i = 0; i < tabCount; i++) {
            String tabTitle = mainItems.get(i).name;
            if (i == 0) radioOne.setText(tabTitle);
            else if (i == 1) radioTwo.setText(tabTitle);
            else if (i == 2) radioThree.setText(tabTitle);
        }

        // With one tab or none, the tab bar stays hidden.
        if (tabCount <= 1)
        {
            hideTabHost();
        }

        initViews(rootView);
        this.titleView.setText(this.title);
        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        this.setEmptyVisible(false);
        // The adapter hides its more action when the fragment was opened from an alarm.
        this.adapter = new TracksDetailAdapter(getHostActivity(), -1);
        this.adapter.setHideMore(this.fromAlarm);
        this.adapter.setShowIcon(true);
        this.listView.setAdapter(adapter);
    }

    /**
     * Starts the first load with tab 0's path and running count, which is 0 on a fresh fragment;
     * with no kept genre items, the empty view is shown instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.mainItems != null && this.mainItems.size() > 0)
        {
            this.loadTracks(this.mainItems.get(0).path, this.category, this.firstTabCount);
        }
        else
        {
            setEmptyVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A rootView that already exists is reused rather than inflated again, and onLayoutReady,
     * onViewsReady and showContent run in that order, because each step uses views or the adapter
     * set up by the step before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if( rootView == null){
            rootView = inflater.inflate(R.layout.frag_tidal_genres_listview_tracks, null);
        }else{
            // A reused view is detached from its old parent first, since a view can have only one
            // parent when it is added to the new container.
            if(rootView.getParent()!=null){
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /**
     * Stores the title and search type and keeps only the genre items the type allows. With null
     * or no items, mainItems stays null and tabCount keeps its old value.
     */
    public void setData(List<TiDalMainBaseItem> items, String title, String searchType)
    {
        this.title = title;
        this.category = searchType;

        if (items != null && items.size() > 0)
        {
            int count = items.size();
            this.mainItems = new ArrayList<>();
            for (int i = 0; i < count; i++)
            {
                TiDalMainBaseItem item = items.get(i);
                // Only the "tracks" type keeps items, and only those with hasTracks; any other
                // type leaves mainItems empty and tabCount at 0.
                if (this.category.equals("tracks"))
                {
                    if (item.hasTracks)
                    {
                        this.mainItems.add(item);
                    }
                }
            }

            this.tabCount = this.mainItems.size();
        }
    }

    /**
     * On a fragment-hide message, posts the adapter's own tracks back to it to redraw; it does
     * nothing when the adapter is missing or empty.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject
                && ((MessageMenuObject)data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if(adapter==null)return;
            List<TiDalTracksBaseItem> items = adapter.getTracks();
            if (items != null && items.size() > 0)
            {
                refreshAdapter(items);
            }
        }
    }

    /**
     * Wires the buttons, pull-to-refresh, tab switching and row actions; it relies on
     * onLayoutReady having created the adapter and found the views.
     */
    @Override
    public void onViewsReady() {

        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more completes the pull gesture at once and then asks for the current tab's
                // next page, starting at that tab's running count.
                pullToRefreshLayout.loadmoreCompleted();
                if (currentTab==0)
                {
                    loadTracks(mainItems.get(0).path, category, firstTabCount);
                }
                else if (currentTab == 1)
                {
                    loadTracks(mainItems.get(1).path, category, secondTabCount);
                }
                else if (currentTab == 2)
                {
                    loadTracks(mainItems.get(2).path, category, thirdTabCount);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh completes at once and only resets the adapter's ignored flag; it
                // fetches no new data.
                cancelLoading();
                pullToRefreshLayout.refreshCompleted();
                if(adapter==null)return;
                adapter.setIgnoredFlag(false);
            }
        });

        // currentTab is set before any load, so the response goes into the new tab's list; a tab
        // with items is redrawn from memory instead of fetched again.
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioOne.getId()) {
                    currentTab = 0;
                    if (firstTabItems == null || firstTabItems.size() <= 0)
                    {
                        loadTracks(mainItems.get(0).path, category, 0);
                    }
                    else
                    {
                        refreshAdapter(firstTabItems);
                    }
                } else if (checkedId == radioTwo.getId()) {
                    currentTab = 1;
                    if (secondTabItems == null || secondTabItems.size() <= 0)
                    {
                        loadTracks(mainItems.get(1).path, category, 0);
                    }
                    else
                    {
                        refreshAdapter(secondTabItems);
                    }
                } else if (checkedId == radioThree.getId()) {
                    currentTab = 2;
                    if (thirdTabItems == null || thirdTabItems.size() <= 0)
                    {
                        loadTracks(mainItems.get(2).path, category, 0);
                    }
                    else
                    {
                        refreshAdapter(thirdTabItems);
                    }
                }
                highlightTab(currentTab);
            }
        });

        // The more action turns every adapter track into an AlbumInfo, skipping null results, and
        // starts playback at the tapped position.
        adapter.setMoreListener(new TracksDetailAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int position) {
                List<TiDalTracksBaseItem> items = adapter.getTracks();
                if (items != null && items.size() > 0)
                {
                    int count = items.size();
                    List<AlbumInfo> albumInfos = new ArrayList<>();
                    for (int i = 0; i < count; i++)
                    {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(items.get(i));
                        if (info != null)
                        {
                            albumInfos.add(info);
                        }
                    }

                    // The queue's search URL is built from tab 0's path and count, with a page
                    // size of 50.
                    String url = TidalUrlBuilder.itemsUrl("genres", mainItems.get(0).path, category, firstTabCount, 50);
                    SourceItemBase siBase = new SourceItemBase();
                    siBase.Name = title;
                    siBase.Source = "Tidal";
                    siBase.SearchUrl = url;
                    siBase.isRadio = false;
                    // From an alarm the list goes to playFromTrackList; otherwise it is sent for
                    // playback with a login flag and the title is reset.
                    if (fromAlarm)
                    {
                        playFromTrackList(siBase, albumInfos, position);
                    }
                    else
                    {
                        // isLogin is 1, with the user id attached, only when the current user info
                        // message equals "Auto_Define"; in every other case it is 0.
                        TiDalGetUserInfoItem ret = TidalAccountManager.getInstance().getCurrentUserInfo();
                        if (ret != null && ret.msg != null && ret.msg.equals("Auto_Define"))
                        {
                            siBase.isLogin = 1;
                            siBase.userID = ret.userId;
                        }
                        else
                        {
                            siBase.isLogin = 0;
                        }

                        DlnaPlaybackHelper.playAlbumListWithCallback(siBase, albumInfos, position);
                        resetPagerTitle();
                    }
                }
            }
        });

        // A row tap builds the same AlbumInfo list, fills the options dialog's queue, sets which
        // options show, and opens the options anchored to the list view.
        adapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int position, List<TiDalTracksBaseItem> items) {
                if (items != null && items.size() > 0)
                {
                    int count = items.size();
                    List<AlbumInfo> albumInfos = new ArrayList<>();
                    for (int i = 0; i < count; i++)
                    {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(items.get(i));
                        if (info != null)
                        {
                            albumInfos.add(info);
                        }
                    }

                    //弹出窗口
                    updateQueueInDialog(albumInfos, position);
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

}
