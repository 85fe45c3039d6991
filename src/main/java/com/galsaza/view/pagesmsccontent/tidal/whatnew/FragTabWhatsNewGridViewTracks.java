/*
 * Shows a grid of playlists or albums split across up to three radio-button tabs, one per main
 * item that supports the chosen category, and loads each tab's entries from TidalService in pages
 * of 50. setData must run before the view is built, because onLayoutReady labels and hides tabs
 * from tabCount and mainItems. onCreateView then runs onLayoutReady, onViewsReady and showContent
 * in that order, and onActivityCreated starts the first load for tab 0. Each tab keeps its own
 * list, last startIndex and entry count. loadTracks sends one request at a time for the selected
 * tab, and dataCallback appends the reply without duplicates before showTracks hands the list to
 * the adapter through handler51.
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

/**
 * Uses rootView, gridView, refreshLayout and progressDialogItem inherited from FragTidalBase, and
 * receives menu messages as an Observer through update.
 */
public class FragTabWhatsNewGridViewTracks extends FragTidalBase implements Observer
{
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Built with the fragment, so its posts run on the looper of the thread that constructed it.
     * Adapter updates, hiding the tab bar and clearing the loading flag all go through it, and
     * cancelLoading clears every pending post on it.
     */
    private Handler handler51 = new Handler();

    private RadioGroup tabGroup = null;
    private RadioButton tabOneButton = null;
    private RadioButton tabTwoButton = null;
    private RadioButton tabThreeButton = null;

    /**
     * Set by setData to the number of kept main items. Only the first three get a button, and a
     * value of 0 or 1 hides the bar.
     */
    public int tabCount = 0;
    /**
     * Index of the checked tab, 0 to 2. It decides which list, page and count the load, reply and
     * click code use.
     */
    private int selectedTab = 0;

    private LinearLayout tabHostLayout;

    private TidalCategoryAdapter trackAdapter = null;
    private String title = "";
    private String category = "";
    /**
     * Stays null until setData gets a non-empty list. It then holds only the items that match the
     * category, in input order, one per tab.
     */
    private List<TiDalMainBaseItem> mainItems = null;
    private Resources resources100 = null;
    private List<TiDalTracksBaseItem> firstTracks = null;
    private List<TiDalTracksBaseItem> secondTracks = null;
    private List<TiDalTracksBaseItem> thirdTracks = null;
    /**
     * Becomes true when loadTracks starts. It is cleared only by a callback or by the runnable
     * that cancelLoading posts.
     */
    private boolean loading = false;
    /**
     * The tab that was selected when the pending request was sent. onTracks compares it with
     * selectedTab to spot replies for a tab the user has left.
     */
    private int requestTab = 0;
    /**
     * For each tab, Page holds the startIndex of the last non-empty reply, and Count holds the
     * number of entries added so far, which load-more uses as its offset. For example, a first
     * reply at 0 with 50 entries gives page 0 and count 50, so the next request uses offset 50.
     */
    private int firstPage = 0;
    private int firstCount = 0;
    private int secondPage = 0;
    private int secondCount = 0;
    private int thirdPage = 0;
    private int thirdCount = 0;

    /**
     * The last step of onCreateView; it only applies theme colors, so the tab views must already
     * be found.
     */
    @Override
    public void showContent()
    {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources100 = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);

        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        tabOneButton = (RadioButton) rootView.findViewById(R.id.radio_one);
        tabTwoButton = (RadioButton) rootView.findViewById(R.id.radio_two);
        tabThreeButton = (RadioButton) rootView.findViewById(R.id.radio_three);

        // Labels at most three buttons; items past index 2 get no tab. The loop's local title
        // hides the field only inside the loop, so the bar title set below still shows the value
        // from setData.
        for(int i= 0; i < tabCount; i++)
        {
            String title = SkinUtils.formatTitle(mainItems.get(i).name);
            if (i == 0)
            {
                tabOneButton.setText(title);
            }
            else if(i== 1)
            {
                // The second tab's label comes from the item's path, while the other two come from
                // its name.
                title = SkinUtils.formatTitle(mainItems.get(i).path);
                tabTwoButton.setText(title);
            }
            else if(i == 2)
            {
                tabThreeButton.setText(title);
            }
        }

        // With one tab or none the tab bar is hidden; the hide is posted so it runs after the
        // layout pass. With two tabs the third tab is hidden.
        if(tabCount <= 1)
        {
            hideTabLayout();
        }
        else if(tabCount == 2)
        {
            tabThreeButton.setVisibility(View.GONE);
        }

        initViews(rootView);
        titleView.setText(title);
        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);
        // A new adapter is built on every onCreateView. onViewsReady must follow, because it
        // attaches the category listener to this instance.
        trackAdapter = new TidalCategoryAdapter(getActivity(), category, -1);
        gridView.setAdapter(trackAdapter);
    }

    private void applyColors() {
        // Always highlights the first tab, whatever selectedTab holds.
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        tabGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
        updateTabColors();
        updateTabHighlight(0);
    }

    /**
     * Must be called before the fragment's view is created. Keeps items whose hasPlaylists flag is
     * set for "playlists", or whose hasAlbums flag is set for "albums"; any other category keeps
     * none and gives tabCount 0. A null or empty list leaves mainItems and tabCount unchanged.
     * Example: with category "albums" and three items where only the second has hasAlbums, there
     * is one tab and the bar is hidden.
     */
    public void setData(List<TiDalMainBaseItem> items, String title, String category)
    {
        this.title = title;
        this.category = category;
        if(items != null && items.size() > 0)
        {
            int count = items.size();
            mainItems = new ArrayList<TiDalMainBaseItem>();
            for(int i = 0; i < count ; i++)
            {
                TiDalMainBaseItem item = items.get(i);
                // category must not be null, because equals is called on it.
                if(this.category.equals("playlists") && item.hasPlaylists)
                {
                    mainItems.add(item);
                }
                else if(this.category.equals("albums") && item.hasAlbums)
                {
                    mainItems.add(item);
                }
            }

            tabCount = mainItems.size();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads tab 0 at offset firstCount, which stays 0 until a reply adds entries. With no
        // matching items, the empty text shows instead.
        if(mainItems != null && mainItems.size() > 0)
        {
            loadTracks(mainItems.get(0).path, firstCount, category);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in rootView. On later calls it is first removed from
        // its old parent, because Android will not add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        // These three run on every call and in this order: onLayoutReady finds the views and
        // creates the adapter that onViewsReady and showContent rely on.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {

            }
        }
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // A pull-down does not reload anything. It ends the refresh at once and only turns off
        // auto refresh on the adapter.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void  onRefresh(final PullToRefreshLayout pullToRefreshLayout)
            {
                if(pullToRefreshLayout != null)
                {
                    pullToRefreshLayout.refreshCompleted();
                }
                if(trackAdapter == null)
                {
                    return;
                }

                trackAdapter.setAutoRefresh(false);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The load-more indicator closes right away and does not wait for the request. The
                // selected tab's count becomes the offset.
                pullToRefreshLayout.loadmoreCompleted();
                // Skips the load when the selected index has no matching main item.
                if(mainItems == null || mainItems.size() <= selectedTab)
                {
                    return;
                }
                if(selectedTab == 0)
                {
                    loadTracks(mainItems.get(0).path, firstCount, category);
                }
                else if(selectedTab == 1)
                {
                    loadTracks(mainItems.get(1).path, secondCount, category);
                }
                else if(selectedTab == 2)
                {
                    loadTracks(mainItems.get(2).path, thirdCount, category);
                }
            }
        });

        // Switching tabs shows that tab's cached list when it has entries; otherwise it requests
        // the tab from offset 0. mainItems must hold an item at the checked button's index.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup checkGroup, int checkID) {
                if(checkID == tabOneButton.getId())
                {
                    selectedTab = 0;
                    if(firstTracks != null && firstTracks.size() > 0)
                    {
                        showTracks(firstTracks);
                    }
                    else
                    {
                        loadTracks(mainItems.get(0).path, 0, category);
                    }
                }
                else if(checkID == tabTwoButton.getId())
                {
                    selectedTab = 1;
                    if(secondTracks != null && secondTracks.size() > 0)
                    {
                        showTracks(secondTracks);
                    }
                    else
                    {
                        loadTracks(mainItems.get(1).path, 0, category);
                    }
                }
                else if(checkID == tabThreeButton.getId())
                {
                    selectedTab = 2;
                    if(thirdTracks != null && thirdTracks.size() > 0)
                    {
                        showTracks(thirdTracks);
                    }
                    else
                    {
                        loadTracks(mainItems.get(2).path, 0, category);
                    }
                }

                // If no branch matched, selectedTab keeps its previous value and that tab stays
                // highlighted.
                updateTabHighlight(selectedTab);
            }
        });

        // pos is looked up in the selected tab's own list, so it assumes the adapter is showing
        // that list.
        trackAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener()
        {
            @Override
            public void onCategoryClick(int pos)
            {
                if(selectedTab == 0)
                {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    detail.setItemAndType(firstTracks.get(pos), category);
                    FragmentUtils.addFragment(getActivity(), R.id.vfrag, detail, true);
                }
                else if(selectedTab == 1)
                {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    detail.setItemAndType(secondTracks.get(pos), category);
                    FragmentUtils.addFragment(getActivity(), R.id.vfrag, detail, true);
                }
                else if(selectedTab == 2)
                {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    detail.setItemAndType(thirdTracks.get(pos), category);
                    FragmentUtils.addFragment(getActivity(), R.id.vfrag, detail, true);
                }

                FragmentUtils.noOperationWithFragment(getActivity(), FragTabWhatsNewGridViewTracks.this);
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismisses any loading dialog before leaving the page.
            if (v == backButton) {
                if(FeatureFlags.useLoadingDialog)FragTabWhatsNewGridViewTracks.this.onRefresh();
                FragmentUtils.popBackStack(getActivity());
            }
            else if (v == moreButton)
            {
                // Opens the search page in the same R.id.vfrag container.
                FragTiDalSearchMain searchMain = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, searchMain, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTabWhatsNewGridViewTracks.this);
            }
        }
    };


    /**
     * Built and tinted with ThemeColors.primaryColor on first use; nothing here resets it, so
     * later theme changes do not reach it. One instance moves between buttons, so only one button
     * shows it at a time.
     */
    Drawable highlightDrawable = null;
    private void updateTabHighlight(int selectedTab) {
        if(highlightDrawable == null){
            highlightDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            highlightDrawable = SkinUtils.tintWithColor(highlightDrawable, ThemeColors.primaryColor);
        }

        // All three backgrounds are cleared first so the previous tab loses its highlight. If the
        // drawable could not be built, no tab is highlighted.
        tabOneButton.setBackground(null);
        tabTwoButton.setBackground(null);
        tabThreeButton.setBackground(null);
        if(highlightDrawable == null) return;

        if (selectedTab == 0){
            tabOneButton.setBackground(highlightDrawable);
        } else if (1 == selectedTab){
            tabTwoButton.setBackground(highlightDrawable);
        } else if (2 == selectedTab){
            tabThreeButton.setBackground(highlightDrawable);
        }
    }

    private void updateTabColors() {
        // Each button gets its own color list, built from the hint and active-text theme colors
        // and keyed on checked state.
        tabOneButton.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        tabTwoButton.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        tabThreeButton.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    /**
     * Requests up to 50 entries of the category from path, starting at offset, through the
     * "featured" search. It acts for whichever tab selectedTab names at call time, so path and
     * offset must belong to that tab. The reply arrives in dataCallback.
     */
    private void loadTracks(final String path, int offset, final String category)
    {
        // Only one request runs at a time; a load-more made while one is pending is dropped, not
        // queued, and a tab switch loads once the pending reply arrives.
        if(loading)
        {
            return;
        }

        // Set before any request, so a load-more or tab switch that arrives meanwhile is refused.
        // requestTab records which tab the reply belongs to.
        loading = true;
        requestTab = selectedTab;
        if(FeatureFlags.useLoadingDialog)
        {
            progressDialogItem.cxt = getActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // Dismiss the progress dialog after 20 seconds at the latest
        handler51.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This timer is not tied to a particular request; cancelLoading removes it
                // together with any other pending post.
                if(FeatureFlags.useLoadingDialog)FragTabWhatsNewGridViewTracks.this.onRefresh();
            }}, 20000);

        setEmptyVisible(false);
        // The image size depends on the category: "320x214" for playlists, "160x160" for albums,
        // and empty for anything else.
        String imagesize = "";
        if(category.equals("playlists"))
        {
            imagesize = "320x214";
        }
        else if(category.equals("albums"))
        {
            imagesize = "160x160";
        }

        if(selectedTab == 0)
        {
            // When a tab's last reply started at its current count and added nothing new, no
            // further page is requested. Example: with firstCount 100, a reply at startIndex 100
            // made only of duplicates sets firstPage to 100 and leaves firstCount at 100, so the
            // next load-more is cancelled. The page != 0 test lets the first request through while
            // both values are 0.
            if(firstPage == firstCount && firstPage != 0)
            {
                cancelLoading();
            }
            else
            {
                TidalService.fetchSearchTracks("featured", path, category, imagesize, offset, 50, dataCallback);
            }
        }
        else if(selectedTab == 1)
        {
            if(secondPage == secondCount && secondPage != 0)
            {
                cancelLoading();
            }
            else
            {
                TidalService.fetchSearchTracks("featured", path, category, imagesize, offset, 50, dataCallback);
            }
        }
        else if(selectedTab == 2)
        {
            if(thirdPage == thirdCount && thirdPage != 0)
            {
                cancelLoading();
            }
            else
            {
                TidalService.fetchSearchTracks("featured", path, category, imagesize, offset, 50, dataCallback);
            }
        }
    }

    /**
     * Ends a load that sent no request. Every pending post on handler51 is removed first,
     * including the 20-second dialog timer and any queued adapter update. loading is then cleared
     * on the handler thread, so further loads are refused until that runnable runs.
     */
    private void cancelLoading() {
        if(null == handler51){
            if(FeatureFlags.useLoadingDialog)FragTabWhatsNewGridViewTracks.this.onRefresh();
            finishLoadMore();
        } else {
            handler51.removeCallbacksAndMessages(null);
            handler51.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.useLoadingDialog)FragTabWhatsNewGridViewTracks.this.onRefresh();
                    FragTabWhatsNewGridViewTracks.this.loading = false;
                    finishLoadMore();
                }
            });
        }
    }

    private void hideTabLayout(){
        if(null == handler51){
            return;
        }
        // The tab bar is hidden through a post rather than directly.
        handler51.post(new Runnable() {
            @Override
            public void run() {
                tabHostLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showTracks(final List<TiDalTracksBaseItem> tracks)
    {
        if(null == handler51){
            return;
        }
        // The set and the notify run together on the handler thread, with the tab's list object as
        // given.
        handler51.post(new Runnable() {
            @Override
            public void run() {
                trackAdapter.setItems(tracks);
                trackAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives replies to the request started by loadTracks. Both paths first clear loading and
     * close the load-more indicator, so a new load can start.
     */
    TidalService.TrackListCallback dataCallback = new TidalService.TrackListCallback()
    {
        @Override
        public void onError(Throwable error) {
            // A failure leaves the tab's list and counters untouched, so the next load-more
            // retries the same offset. The empty text shows only if the adapter holds no items.
            loading = false;
            finishLoadMore();
            if (handler51 == null){
                if(FeatureFlags.useLoadingDialog)FragTabWhatsNewGridViewTracks.this.onRefresh();
                return;
            }
            handler51.post(new Runnable(){
                @Override
                public void run(){
                    if(FeatureFlags.useLoadingDialog)FragTabWhatsNewGridViewTracks.this.onRefresh();
                    if(trackAdapter == null)
                    {
                        return;
                    }
                    if (trackAdapter.getItems() != null && trackAdapter.getItems().size() > 0)
                    {
                        setEmptyVisible(false);
                    }
                    else
                    {
                        setEmptyVisible(true);
                    }
                }
            });
        }

        @Override
        public void onTracks(String id, int startIndex, List<TiDalTracksBaseItem> tracks)
        {
            // startIndex becomes the tab's page, and id is passed to filterNewTracks to choose the
            // duplicate key.
            if(FeatureFlags.useLoadingDialog)FragTabWhatsNewGridViewTracks.this.onRefresh();
            loading = false;
            finishLoadMore();
            if (handler51 == null){
                return;
            }

            // A response for a tab that is no longer selected is dropped, and the selected tab
            // loads if it has nothing yet.
            if(requestTab != selectedTab)
            {
                handler51.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the tab selected when this runnable runs, which may have changed
                        // again since the reply arrived.
                        List<TiDalTracksBaseItem> shown = selectedTab == 0 ? firstTracks
                                : (selectedTab == 1 ? secondTracks : thirdTracks);
                        if(shown == null || shown.size() <= 0)
                        {
                            // loading is already false here, so this request goes out unless
                            // another one started in between.
                            loadTracks(mainItems.get(selectedTab).path, 0, category);
                        }
                    }
                });
                return;
            }
            // From here on the reply is applied to selectedTab, which now equals requestTab.
            if(selectedTab == 0)
            {
                // An empty reply leaves the page and count unchanged. It shows the empty text only
                // when the tab has nothing yet.
                if(tracks == null || tracks.size() <= 0)
                {
                    if(firstTracks == null || firstTracks.size() <= 0)
                    {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                firstPage = startIndex;
                // The first non-empty reply becomes the tab's list object; later replies are
                // filtered and appended to it. Example: firstTracks holds A and B, and a reply
                // brings B and C, so only C is added and firstCount grows by 1.
                if(firstTracks == null)
                {
                    firstCount += tracks.size();
                    firstTracks = tracks;
                }
                else
                {
                    List<TiDalTracksBaseItem> items = filterNewTracks(id, tracks);
                    if(items != null)
                    {
                        firstCount += items.size();
                        firstTracks.addAll(items);
                    }
                }
                showTracks(firstTracks);
            }
            else if(selectedTab == 1)
            {
                if(tracks == null || tracks.size() <= 0)
                {
                    if(secondTracks == null || secondTracks.size() <= 0)
                    {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                // The same steps as tab 0, applied to the second tab's list and counters.
                secondPage = startIndex;
                if(secondTracks == null)
                {
                    secondCount += tracks.size();
                    secondTracks = tracks;
                }
                else
                {
                    List<TiDalTracksBaseItem> items = filterNewTracks(id, tracks);
                    if(items != null)
                    {
                        secondCount += items.size();
                        secondTracks.addAll(items);
                    }
                }
                showTracks(secondTracks);
            }
            else if(selectedTab == 2)
            {
                if(tracks == null || tracks.size() <= 0)
                {
                    if(thirdTracks == null || thirdTracks.size() <= 0)
                    {
                        setEmptyVisible(true);
                    }
                    return;
                }

                setEmptyVisible(false);
                // The same steps again, applied to the third tab's list and counters.
                thirdPage = startIndex;
                if(thirdTracks == null)
                {
                    thirdCount += tracks.size();
                    thirdTracks = tracks;
                }
                else
                {
                    List<TiDalTracksBaseItem> items = filterNewTracks(id, tracks);
                    if(items != null)
                    {
                        thirdCount += items.size();
                        thirdTracks.addAll(items);
                    }
                }
                showTracks(thirdTracks);
            }
        }
    };

    // Returns the tracks that are not yet in the selected tab's list
    private List<TiDalTracksBaseItem> filterNewTracks(String id, List<TiDalTracksBaseItem> tracks)
    {
        // Scans each incoming entry against every entry of the selected tab's list, so the work is
        // incoming times existing. If the tab's list is null or empty, the input comes back as is.
        if(selectedTab == 0)
        {
            if(firstTracks == null || firstTracks.size() == 0)
            {
                return tracks;
            }

            List<TiDalTracksBaseItem> array = new ArrayList<TiDalTracksBaseItem>();
            int count = tracks.size();
            for(int i = 0; i < count; i++)
            {
                TiDalTracksBaseItem track = tracks.get(i);
                boolean exits = false;
                int count1 = firstTracks.size();
                for(int j = 0; j < count1; j++)
                {
                    TiDalTracksBaseItem track1 = firstTracks.get(j);
                    // id comes from the reply, not from the category field. With "playlists", only
                    // existing TiDalPlaylistsTracksItem entries are compared, on uuid, and the
                    // incoming entry is cast to that type.
                    if(id.equals("playlists"))
                    {
                        if(track1 instanceof TiDalPlaylistsTracksItem)
                        {
                            TiDalPlaylistsTracksItem playlists1 = (TiDalPlaylistsTracksItem)track1;
                            TiDalPlaylistsTracksItem playlists = (TiDalPlaylistsTracksItem)track;
                            if(playlists1.uuid.equals(playlists.uuid))
                            {
                                exits = true;
                                break;
                            }
                        }
                    }
                    else
                    {
                        // For any other id, entries match when their song_id values are equal
                        // under ==.
                        if(track1.song_id == track.song_id)
                        {
                            exits = true;
                            break;
                        }
                    }
                }

                if(!exits)
                {
                    // Entries that are repeated within the incoming list itself are all kept,
                    // since they are compared only with the existing list.
                    array.add(track);
                }
            }

            return array;
        }
        else if(selectedTab == 1)
        {
            // The same scan, run against the second tab's list.
            if(secondTracks == null || secondTracks.size() == 0)
            {
                return tracks;
            }

            List<TiDalTracksBaseItem> array = new ArrayList<TiDalTracksBaseItem>();
            int count = tracks.size();
            for(int i = 0; i < count; i++)
            {
                TiDalTracksBaseItem track = tracks.get(i);
                boolean exits = false;
                int count1 = secondTracks.size();
                for(int j = 0; j < count1; j++)
                {
                    TiDalTracksBaseItem track1 = secondTracks.get(j);
                    if(id.equals("playlists"))
                    {
                        if(track1 instanceof TiDalPlaylistsTracksItem)
                        {
                            TiDalPlaylistsTracksItem playlists1 = (TiDalPlaylistsTracksItem)track1;
                            TiDalPlaylistsTracksItem playlists = (TiDalPlaylistsTracksItem)track;
                            if(playlists1.uuid.equals(playlists.uuid))
                            {
                                exits = true;
                                break;
                            }
                        }
                    }
                    else
                    {
                        if(track1.song_id == track.song_id)
                        {
                            exits = true;
                            break;
                        }
                    }
                }

                if(!exits)
                {
                    array.add(track);
                }
            }

            return array;
        }
        else if(selectedTab == 2)
        {
            // The same scan, run against the third tab's list.
            if(thirdTracks == null || thirdTracks.size() == 0)
            {
                return tracks;
            }

            List<TiDalTracksBaseItem> array = new ArrayList<TiDalTracksBaseItem>();
            int count = tracks.size();
            for(int i = 0; i < count; i++)
            {
                TiDalTracksBaseItem track = tracks.get(i);
                boolean exits = false;
                int count1 = thirdTracks.size();
                for(int j = 0; j < count1; j++)
                {
                    TiDalTracksBaseItem track1 = thirdTracks.get(j);
                    if(id.equals("playlists"))
                    {
                        if(track1 instanceof TiDalPlaylistsTracksItem)
                        {
                            TiDalPlaylistsTracksItem playlists1 = (TiDalPlaylistsTracksItem)track1;
                            TiDalPlaylistsTracksItem playlists = (TiDalPlaylistsTracksItem)track;
                            if(playlists1.uuid.equals(playlists.uuid))
                            {
                                exits = true;
                                break;
                            }
                        }
                    }
                    else
                    {
                        if(track1.song_id == track.song_id)
                        {
                            exits = true;
                            break;
                        }
                    }
                }

                if(!exits)
                {
                    array.add(track);
                }
            }

            return array;
        }

        // An index outside 0 to 2 returns the input unfiltered.
        return tracks;
    }
}
