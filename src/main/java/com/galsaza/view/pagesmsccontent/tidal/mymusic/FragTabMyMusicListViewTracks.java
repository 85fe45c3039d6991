/*
 * Shows up to three tabs of Tidal tracks in a pull-to-refresh list, fetching each tab 50 tracks at
 * a time and keeping a separate cache and counters for each tab. setTabData must run before the
 * view is built, because onLayoutReady labels the radio buttons from tabItems and
 * onActivityCreated starts the first load for tab 0. Loads go from loadTracks to TidalService with
 * trackCallback as the callback. The callback merges each page into the current tab's cache
 * without duplicates, and showTracks posts that cache to the adapter. The loading flag blocks
 * overlapping requests, and currentTab chooses the cache, counters and fetch call that a request
 * or a result uses.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.TracksDetailAdapter;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.app.WAApplication;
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

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMyMusicListViewTracks extends FragTidalBase implements Observer {
    private Button backButton = null, moreButton = null;
    private TextView titleView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; list updates, visibility
     * changes and timeouts are posted to it.
     */
    private Handler handler = new Handler();
    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null, radioTwo = null, radioThree = null;
    /**
     * Set by setTabData to the number of tab items; only the first three get a radio button label,
     * and 0 or 1 hides the tab strip.
     */
    public int tabCount = 0;
    private LinearLayout tabhostLayout;
    /**
     * Index 0 to 2 into tabItems; a result goes to whichever tab is current when it arrives, not
     * the tab that was current when the request was sent.
     */
    private int currentTab = 0;
    private TracksDetailAdapter trackAdapter = null;
    private String title = "", subtitle = "";
    private List<TiDalMainBaseItem> tabItems = null;
    private Resources resources = null;
    /**
     * Per-tab track caches, null until the first non-empty page, which is stored as the list the
     * callback received; later pages are appended to it.
     */
    private List<TiDalTracksBaseItem> tracksTab0 = null, tracksTab1 = null, tracksTab2 = null;
    /**
     * True from loadTracks until a result, an error or stopLoading clears it; while true, further
     * loadTracks calls return at once.
     */
    private boolean loading = false;
    /**
     * totalN is the count from the latest page and loadedCountN is the number of tracks cached for
     * tab N. When both match and are non-zero, loadTracks stops fetching: for example, pages of
     * 50, 50 and 20 new tracks with total0 = 120 bring loadedCount0 to 120.
     */
    private int total0 = 0, total1 = 0, total2 = 0, loadedCount0 = 0, loadedCount1 = 0, loadedCount2 = 0;

    View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With the progress dialog feature on, onRefresh is called before the fragment is
            // popped off the back stack.
            if (v == backButton) {
                if (FeatureFlags.progressDialogEnabled) onRefresh();
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                // Opens the search page in the vfrag container, added to the back stack, and
                // passes this fragment to noOperationWithFragment.
                FragTiDalSearchMain dmain = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, dmain, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMyMusicListViewTracks.this);
            }
        }
    };
    private void noop() {
    }

    /**
     * Runs on every onCreateView through showContent, so the indicator returns to tab 0 even when
     * a different tab was current.
     */
    private void applyColors() {
        tabhostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
        updateTabTextColors();
        selectTab(0);
    }
    /**
     * Tinted tab indicator, built lazily by selectTab and then reused by all three radio buttons.
     */
    Drawable tabIndicator = null;
    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        // The tab strip starts hidden.
        tabhostLayout.setVisibility(View.GONE);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        String title = "";
        // If tabItems was never set, tabCount is 0 and no labels are set; items after the third
        // get no radio button.
        for(int i=0;i<tabCount;i++){
            TiDalMainBaseItem item = tabItems.get(i);
            title = item.name;
            if (i == 0) {
                radioOne.setText(title);

            } else if (i == 1) {
                radioTwo.setText(title);
            } else if (i == 2) {
                radioThree.setText(title);
            }

        }
        if(tabCount<=1){
            hideTabHost();
        }

        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        // Pulling from the end of the list fires the refresh listener from onViewsReady, which
        // fetches the next page of the current tab.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(resources.getColorStateList(R.color.gray_light));
        listView.getRefreshableView().setScrollingCacheEnabled(false);

        titleView.setText(this.title);

        setEmptyText(rootView,SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);

        trackAdapter = new TracksDetailAdapter(getHostActivity(), -1);
        // When opened from an alarm, the adapter's more action is hidden.
        trackAdapter.setHideMore(fromAlarm);
        trackAdapter.setShowIcon(true);

        listView.setAdapter(trackAdapter);
    }

    private void hideTabHost(){
        if (handler == null) return;

        // The hide is posted to the handler rather than done inline.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tabhostLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the first page of tab 0 at offset loadedCount0, which is 0 on first creation; with no
     * tabs the empty text is shown instead.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(tabItems!=null && tabItems.size()>0){
            loadTracks(tabItems.get(0).path,subtitle,loadedCount0);
        }else{
            setEmptyVisible(true);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root view is kept across view recreation. It is removed from its old parent
        // first, because Android throws an IllegalStateException when a view that already has a
        // parent is added again. The setup steps below then run again on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_mymusic_listview_tracks, null);
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull mode and loading text color are set again on resume, and the list's scrolling flag
        // is cleared.
        if(listView!=null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.getLoadingLayoutProxy().setLoadingTextColor(resources.getColorStateList(R.color.gray_light));
            listView.setJustScrolling(false);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When the fragment-hide message arrives, the adapter's current tracks are posted back to
        // it so the list is redrawn with the same content.
        if(data instanceof MessageMenuObject && ((MessageMenuObject)data).getType() ==  MessageMenuType.TYPE_FRAGMENT_HIDE){
            if(trackAdapter==null){
                return;
            }
            List<TiDalTracksBaseItem> tracks = trackAdapter.getTracks();
            if(tracks!=null && tracks.size()>0){
                showTracks(tracks);
            }
        }
    }


    /**
     * The tabs are copied into a new list, so later changes to the caller's list do not reach this
     * fragment. A null or empty list leaves the earlier tabItems and tabCount unchanged. The title
     * is shown in the title bar, and the subtitle is later passed as the id argument of
     * loadTracks.
     */
    public void setTabData(List<TiDalMainBaseItem> tabItems , String title, String subtitle){
        this.title = title;
        this.subtitle = subtitle;
        if(tabItems != null && tabItems.size()> 0){
            int count = tabItems.size();
            this.tabItems = new ArrayList<TiDalMainBaseItem>();

            for(int i=0;i<count;i++){
                TiDalMainBaseItem obj = tabItems.get(i);
                this.tabItems.add(obj);
            }
            tabCount = this.tabItems.size();
        }
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(toolbarClickListener);
        backButton.setOnClickListener(toolbarClickListener);
        
        // Each pull fetches the next page of the current tab, starting at that tab's loaded count.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(com.pulltorefresh.library.view.PullToRefreshBase<ListView> refreshView) {
                if(currentTab ==0) {
                    loadTracks(tabItems.get(0).path, subtitle, loadedCount0);
                }else if(currentTab ==1) {
                    loadTracks(tabItems.get(1).path, subtitle, loadedCount1);
                }else if(currentTab ==2) {
                    loadTracks(tabItems.get(2).path, subtitle, loadedCount2);
                }
            }
        });

        // Switching tabs shows the cached tracks without a request when the tab has any. Otherwise
        // the tab's first page is fetched from offset 0. The indicator is moved afterwards in
        // either case.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId == radioOne.getId()) {
                    currentTab = 0;
                    if(tracksTab0!=null && tracksTab0.size()>0){
                        showTracks(tracksTab0);
                    }else {
                        loadTracks(tabItems.get(0).path, subtitle, 0);
                    }
                } else if (checkId == radioTwo.getId()) {
                    currentTab = 1;
                    if(tracksTab1!=null && tracksTab1.size()>0){
                        showTracks(tracksTab1);
                    }else {
                        loadTracks(tabItems.get(1).path, subtitle, 0);
                    }
                } else if (checkId == radioThree.getId()) {
                    currentTab = 2;
                    if(tracksTab2!=null && tracksTab2.size()>0){
                        showTracks(tracksTab2);
                    }else {
                       loadTracks(tabItems.get(2).path, subtitle, 0);
                    }
                }
                selectTab(currentTab);
            }
        });
        // Plays the whole visible list starting at pos. Tracks that convert to null are left out
        // of the queue, and pos is passed on as given.
        trackAdapter.setMoreListener(new TracksDetailAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int pos) {
                List<TiDalTracksBaseItem> items = trackAdapter.getTracks();
                if(items!=null && items.size()>0) {
                    int count = items.size();
                    List<AlbumInfo> tracks = new ArrayList<>();
                    for(int i=0;i<count;i++){
                        AlbumInfo data = TiDalTracksBaseItem.covert2AlbumInfo(items.get(i));
                        if(data!=null){
                            tracks.add(data);
                        }
                    }
                    // The queue's search URL always comes from the first tab's id and loadedCount0
                    // with a page size of 50, whichever tab is current.
                    String selected = TidalUrlBuilder.topTracksUrl("artists", "" + tabItems.get(0).id, loadedCount0, 50);

                    SourceItemBase sourceItemBase = new SourceItemBase();
                    sourceItemBase.Name = title;
                    sourceItemBase.Source = "Tidal";
                    sourceItemBase.SearchUrl = selected;
                    sourceItemBase.isRadio = false;

                    // In alarm mode the list goes to playFromTrackList, and the login fields and
                    // onPlayStarted are skipped.
                    if(fromAlarm){
                        playFromTrackList(sourceItemBase,tracks,pos);
                        return;
                    }
                    TiDalGetUserInfoItem ac = TidalAccountManager.getInstance().getCurrentUserInfo();
                    // The source is marked as logged in with the user's id only when the current
                    // user info message equals "Auto_Define"; in every other case isLogin is 0.
                    if(ac!=null && ac.msg!=null && ac.msg.equals("Auto_Define")){
                        sourceItemBase.isLogin = 1;
                        sourceItemBase.userID = ac.userId;
                    }else{
                        sourceItemBase.isLogin = 0;
                    }
                    DlnaPlaybackHelper.playAlbumList(sourceItemBase, tracks, pos);
                    onPlayStarted();
                }
            }
        });
        // A tap on a track loads the converted list into the options dialog queue at pos. It then
        // sets which options are visible and opens the dialog anchored to the list.
        trackAdapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int pos, List<TiDalTracksBaseItem> content) {
                if(content!=null && content.size()>0) {
                    int count = content.size();
                    List<AlbumInfo> tracks = new ArrayList<>();
                    for(int i=0;i<count;i++){
                        AlbumInfo data = TiDalTracksBaseItem.covert2AlbumInfo(content.get(i));
                        if(data!=null){
                            tracks.add(data);
                        }
                    }

                    updateQueueInDialog(tracks,pos);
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

    /**
     * Returns the incoming tracks that are not yet in the current tab's cache. Under the
     * "playlists" title, items are matched by uuid and only cached playlist items can match; under
     * any other title they are matched by song_id. For example, a cache holding songs 1 and 2 and
     * an incoming page of 2 and 3 gives [3]. An empty or missing cache returns the incoming list
     * itself, and repeats inside one page are not removed.
     */
    private List<TiDalTracksBaseItem> filterNewTracks(String title,List<TiDalTracksBaseItem> tracks){
        if(currentTab==0){
            if(tracksTab0!=null && tracksTab0.size()!=0) {
                List<TiDalTracksBaseItem> news = new ArrayList<>();
                int count = tracks.size();
                for(int i=0;i<count;i++){
                    TiDalTracksBaseItem data = tracks.get(i);
                    boolean contains = false;
                    int existCount = tracksTab0.size();
                    for (int j = 0; j < existCount; j++) {
                        TiDalTracksBaseItem item = tracksTab0.get(j);
                        // title is the value passed in by the track callback, not this fragment's
                        // title field.
                        if (title.equals("playlists")) {
                            if (item instanceof TiDalPlaylistsTracksItem) {
                                if (((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) data).uuid)) {
                                    contains = true;
                                    break;
                                }
                            }
                        } else {
                            if (item.song_id == data.song_id) {
                                contains = true;
                                break;
                            }
                        }
                    }
                    if(!contains){
                        news.add(data);
                    }
                }

                return news;
            }else{
                return tracks;
            }
        }else if(currentTab ==1) {
            if (tracksTab1 != null && tracksTab1.size()!=0) {
                List<TiDalTracksBaseItem> news = new ArrayList<>();
                int count = tracks.size();
                for(int i=0;i<count;i++){
                    TiDalTracksBaseItem data = tracks.get(i);
                    boolean contains = false;
                    int existCount = tracksTab1.size();
                    for (int j = 0; j < existCount; j++) {
                        TiDalTracksBaseItem item = tracksTab1.get(j);
                        if (title.equals("playlists")) {
                            if (item instanceof TiDalPlaylistsTracksItem) {
                                if (((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) data).uuid)) {
                                    contains = true;
                                    break;
                                }
                            }
                        } else {
                            if (item.song_id == data.song_id) {
                                contains = true;
                                break;
                            }
                        }
                    }
                    if(!contains){
                        news.add(data);
                    }
                }

                return news;
            } else {
                return tracks;
            }
        }else if(currentTab ==2) {
            if (tracksTab2 != null && tracksTab2.size()!=0) {
                List<TiDalTracksBaseItem> news = new ArrayList<>();
                int count = tracks.size();
                for(int i=0;i<count;i++){
                    TiDalTracksBaseItem data = tracks.get(i);
                    boolean contains = false;
                    int existCount = tracksTab2.size();
                    for (int j = 0; j < existCount; j++) {
                        TiDalTracksBaseItem item = tracksTab2.get(j);
                        if (title.equals("playlists")) {
                            if (item instanceof TiDalPlaylistsTracksItem) {
                                if (((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) data).uuid)) {
                                    contains = true;
                                    break;
                                }
                            }
                        } else {
                            if (item.song_id == data.song_id) {
                                contains = true;
                                break;
                            }
                        }
                    }
                    if(!contains){
                        news.add(data);
                    }
                }

                return news;
            } else {
                return tracks;
            }
        }

        // Reached only when currentTab is outside 0 to 2; the page is then returned unfiltered.
        return tracks;
    }

    /**
     * Removes every pending runnable on the handler, including the 20-second timeout and any
     * showTracks post not yet run. It then posts the reset of the loading flag and of the
     * load-more state.
     */
    private void stopLoading(){
        if (handler == null) {
            if(FeatureFlags.progressDialogEnabled) onRefresh();
            finishLoadMore();
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.progressDialogEnabled) onRefresh();
                loading = false;
                finishLoadMore();
            }
        });
    }
    /**
     * Adds each track of the page to the tab 0 cache by song_id, one at a time, and raises
     * loadedCount0 for each addition. Because each added track is part of the cache for the checks
     * that follow, repeats within the page are dropped too: a cache of {1} and a page of {2, 2, 1}
     * adds one track and loadedCount0 goes up by 1.
     */
    private void appendTracks(List<TiDalTracksBaseItem> tracks){
        int count = tracks.size();
        for(int i=0;i<count;i++){
            TiDalTracksBaseItem data = tracks.get(i);
            boolean contains = false;
            int existCount = tracksTab0.size();
            for(int j=0;j<existCount;j++){
                TiDalTracksBaseItem item = tracksTab0.get(j);
                if(item.song_id == data.song_id){
                    contains = true;
                    break;
                }
            }
            if(!contains){
                loadedCount0++;
                tracksTab0.add(data);
            }
        }
    }
    /**
     * Posted so the adapter changes on the handler's thread. The adapter receives the cache list
     * itself, and onRefreshComplete closes the pull indicator.
     */
    private void showTracks( final List<TiDalTracksBaseItem> tracks){
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
                trackAdapter.setTracks(tracks);
                trackAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Shared callback for all three tabs. Which tab a page belongs to is decided by currentTab at
     * the moment the callback runs.
     */
    TidalService.TrackListCallback trackCallback = new TidalService.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            // The loading state is reset before anything else, so a new pull can start. The empty
            // text is then shown only if the adapter holds no tracks.
            loading = false;
            finishLoadMore();
            if (handler == null) {
                if(FeatureFlags.progressDialogEnabled)  onRefresh();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.progressDialogEnabled) onRefresh();
                    if(trackAdapter==null) return;
                    if (trackAdapter.getTracks() != null && trackAdapter.getTracks().size() > 0 ) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                }
            });

        }

        @Override
        public void onTracks(String title, int count, List<TiDalTracksBaseItem> tracks) {
            if(FeatureFlags.progressDialogEnabled) onRefresh();

            loading = false;
            finishLoadMore();
            if (handler == null) return;
            if(currentTab ==0){
                if (tracks == null || tracks.size() <= 0) {
                    if(tracksTab0==null || tracksTab0.size()<=0){
                        setEmptyVisible(true);
                    }
                    return;
                }
                setEmptyVisible(false);
                total0 = count;
                // The first page becomes the cache as is, and its size becomes the loaded count.
                if(tracksTab0==null) {
                    tracksTab0 = tracks;
                    loadedCount0+=tracks.size();
                }else{
                    // 去掉重复项
                    appendTracks(tracks);
                }

                showTracks(tracksTab0);

            }else if(currentTab ==1) {
                if (tracks == null || tracks.size() <= 0) {
                    if(tracksTab1==null || tracksTab1.size()<=0){
                        setEmptyVisible(true);
                    }
                    return;
                }
                setEmptyVisible(false);
                total1 = count;
                if(tracksTab1==null) {
                    tracksTab1 = tracks;
                    loadedCount1+=tracks.size();
                }else{
                    List<TiDalTracksBaseItem> newItems = filterNewTracks(title,tracks);
                    // 去掉重复项
                    if (newItems != null ) {
                        loadedCount1+=newItems.size();
                        tracksTab1.addAll(newItems);
                    }
                }
                showTracks(tracksTab1);

            }else if(currentTab ==2) {
                if (tracks == null || tracks.size() <= 0) {
                    if(tracksTab2==null || tracksTab2.size()<=0){
                        setEmptyVisible(true);
                    }
                    return;
                }
                setEmptyVisible(false);
                total2 = count;
                if(tracksTab2==null) {
                    tracksTab2 = tracks;
                    loadedCount2+=tracks.size();
                }else{
                    List<TiDalTracksBaseItem> newItems = filterNewTracks(title,tracks);
                    // 去掉重复项
                    if (newItems != null ) {
                        loadedCount2+=newItems.size();
                        tracksTab2.addAll(newItems);
                    }
                }
                showTracks(tracksTab2);
            }

        }
    };


    /**
     * title receives the tab item's path and id receives the subtitle. Tab 0 ignores both and
     * requests the first tab's id with fetchTracksWithHeaders. Tabs 1 and 2 pass both to
     * fetchSearchTracks. Each request asks for 50 tracks from offset start.
     */
    private void loadTracks(String title, String id,int start) {
        if (loading) return;

        noop();
        // Set before any request goes out, so a second pull while this one is in flight is
        // ignored.
        loading = true;
        if(FeatureFlags.progressDialogEnabled) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // dismiss the progress dialog after a timeout
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.progressDialogEnabled) onRefresh();
            }
        }, 20000);
        // Cleared here, then set again by the callback if the page comes back empty.
        setEmptyVisible(false);
        if(currentTab ==0){
            // Because total0 is still 0 before the first result, the first request always goes
            // out. Later, total0 = 73 with loadedCount0 = 73 skips the request and only resets the
            // loading state.
            if(total0==loadedCount0 && total0!=0){
                stopLoading();
            }else {
                TidalService.fetchTracksWithHeaders("artists", "" + tabItems.get(0).id, "320x320", "Tracks", start, 50, trackCallback);
            }
        }else if(currentTab ==1) {
            if(total1==loadedCount1 && total1!=0){
                stopLoading();
            }else {
                TidalService.fetchSearchTracks("genres", title, id, "320x320", start, 50, trackCallback);
            }
        }else if(currentTab ==2) {
            if(total2==loadedCount2 && total2!=0){
                stopLoading();
            }else {
                TidalService.fetchSearchTracks("genres", title, id, "320x320", start, 50, trackCallback);
            }
        }

    }
    /**
     * The indicator drawable is loaded, mutated and tinted once. Mutating gives this copy its own
     * state, so the tint does not reach other users of the same resource. All three backgrounds
     * are cleared first, so a pos outside 0 to 2 leaves no tab marked.
     */
    private void selectTab(int pos) {
        if (tabIndicator == null) {
            tabIndicator = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabIndicator = SkinUtils.mutateDrawable(tabIndicator);
            tabIndicator = SkinUtils.tintWithColor(tabIndicator,ThemeColors.primaryColor);
        }
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);
        if (tabIndicator != null) {
            if (pos == 0) {
                radioOne.setBackground(tabIndicator);
            } else if (1 == pos) {
                radioTwo.setBackground(tabIndicator);
            } else if (2 == pos) {
                radioThree.setBackground(tabIndicator);
            }
        }
    }
    private void updateTabTextColors() {
        // Each tab's text uses the hint color when unchecked and the active text color when
        // checked.
        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    /**
     * After a play request: marks the fragment menu state on the host (a
     * MusicContentPagersActivity) and shows the progress dialog, dismissed 3 seconds later.
     */
    private void onPlayStarted() {
        // The cast throws a ClassCastException if the host activity is not a
        // MusicContentPagersActivity.
        MusicContentPagersActivity activity = (MusicContentPagersActivity) getHostActivity();
        activity.setFragmentMenuState(true);
        if (FeatureFlags.progressDialogEnabled) {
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
                if (FeatureFlags.progressDialogEnabled) {
                    onRefresh();
                }
            }
        }, 3000);
    }
}
