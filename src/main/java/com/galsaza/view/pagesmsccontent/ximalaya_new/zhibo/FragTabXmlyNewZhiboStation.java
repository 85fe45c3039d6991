/*
 * Lists live radio stations for one province in three tabs: country, city and network. Each tab is
 * fetched from XimalayaApi in pages of ten. A tapped station is either played or, in alarm mode,
 * handed to the alarm picker. Each tab keeps its own item list, page counter and has-more flag,
 * while one loading flag and loadingType allow one request at a time and tell the shared callback
 * which tab it answers. Tab switches, pull-up load-more and the callback all go through loadData
 * and updateList, and updateList posts adapter changes to the handler. setZhiboItem must be called
 * before the layout and activity callbacks run, since the title and every request read the
 * province from it.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.zhibo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.XmlyAlbumBrowseCallback;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.ximalaya.ZhiboStationAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabXmlyNewZhiboStation extends FragTabXmlyNewBase{
    private TextView titleView = null;
    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;

    /**
     * Bound to the looper of the thread that constructs the fragment; runs the list redraws posted
     * by updateList and update.
     */
    Handler handler = new Handler();

    /**
     * Set by loadData and cleared only in the callback; while it is true, further loadData calls
     * and load-more pulls are dropped.
     */
    private boolean loading = false;
    /**
     * Tab type of the latest request; it starts at 1 to match the first fetch in
     * onActivityCreated, and it picks which list, flag and page counter the callback updates.
     */
    private int loadingType = 1;

    ZhiboStationAdapter adapter;
    private LinearLayout tabLayout;
    private RadioGroup radioGroup = null;
    private RadioButton countryRadio = null;
    private RadioButton cityRadio = null;
    private RadioButton networkRadio = null;
    /**
     * 1 country    2 city   3 network
     */
    private int tabType = 1;
    /**
     * Cached stations per tab; a tab switch shows a non-empty cache instead of fetching, and the
     * callback replaces an empty list with the response or appends to a filled one.
     */
    private List<XmlyNewBaseItem> countryList = new ArrayList<>();
    private List<XmlyNewBaseItem> cityList = new ArrayList<>();
    private List<XmlyNewBaseItem> networkList = new ArrayList<>();
    /**
     * True after a page came back with at least one item; load-more asks for the next page only
     * while it holds, so paging stops at the first empty page.
     */
    private boolean countryHasMore = false;
    private boolean cityHasMore = false;
    private boolean networkHasMore = false;

    /**
     * Last page requested per tab, counted from 1; raised by load-more, lowered again on error,
     * and also put into the search URL of a played station.
     */
    private int countryPage = 1;
    private int cityPage = 1;
    private int networkPage = 1;

    /**
     * Reports the page as not refreshable; onRefresh below ends any pull-down at once.
     */
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public void onSkinChanged() {
        applySkinColors();
    }

    /**
     * Recolors the tab bar and the three radio buttons from ThemeColors: text switches between
     * hint and active color by checked state, and each button gets the tab background drawable
     * tinted with the active color. Needs onLayoutReady to have found the views first.
     */
    private void applySkinColors() {
        tabLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);
        countryRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        cityRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        networkRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));

        Drawable d1;
        Drawable d2;
        Drawable d3;

        d1 = d2 = d3 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        d1 = SkinUtils.tintWithColor(d1, ThemeColors.activeTextColor);
        d2 = SkinUtils.tintWithColor(d2, ThemeColors.activeTextColor);
        d3 = SkinUtils.tintWithColor(d3, ThemeColors.activeTextColor);

        countryRadio.setBackground(d1);
        cityRadio.setBackground(d2);
        networkRadio.setBackground(d3);
    }
    /**
     * Callback results are filed under the tab that made the request and shown only if that tab is
     * still selected; a selected empty tab is fetched once the running request ends.
     */
    XmlyAlbumBrowseCallback dataCallback = new XmlyAlbumBrowseCallback() {
        @Override
        public void onError(Throwable e) {
            loading = false;
            finishLoadMore();
            hideLoading();
            if (loadingType==1 && countryPage>1){
                countryPage -= 1;
            }else if (loadingType==2 && cityPage>1){
                cityPage -= 1;
            }else if (loadingType==3 && networkPage>1){
                networkPage -= 1;
            }

            // Redraws whatever the selected tab holds, which may not be the tab whose request
            // failed.
            List list = null;
            if (tabType==1){
                list = countryList;
            }else if (tabType==2){
                list = cityList;
            }else if (tabType==3){
                list = networkList;
            }
            updateList(list);
            loadSelectedTabIfEmpty();
        }

        @Override
        public void onSuccess(XmlyNewAlbumListItem dataItem, List<XmlyNewBaseItem> list) {
            hideLoading();

            loading = false;
            finishLoadMore();
            if (loadingType==1){
                if (list!=null && list.size()>0){
                    countryHasMore = true;
                }else{
                    countryHasMore = false;
                }
                if (countryList!=null && countryList.size()>0){
                    countryList.addAll(list);
                }else{
                    countryList = list;
                }
                if (tabType==1){
                    updateList(countryList);
                }
            }else if (loadingType==2){
                if (list!=null && list.size()>0){
                    cityHasMore = true;
                }else{
                    cityHasMore = false;
                }
                if (cityList!=null && cityList.size()>0){
                    cityList.addAll(list);
                }else{
                    cityList = list;
                }
                if (tabType==2){
                    updateList(cityList);
                }
            }else if (loadingType==3){
                if (list!=null && list.size()>0){
                    networkHasMore = true;
                }else{
                    networkHasMore = false;
                }
                if (networkList!=null && networkList.size()>0){
                    networkList.addAll(list);
                }else{
                    networkList = list;
                }
                if (tabType==3){
                    updateList(networkList);
                }
            }
            loadSelectedTabIfEmpty();

        }
    };

    /**
     * The click listener looks up the tapped item by position in the selected tab's own list, not
     * in the list passed to it, and casts it to a station before playing it.
     */
    private ZhiboStationAdapter createAdapter() {
        ZhiboStationAdapter adapter = new ZhiboStationAdapter(getHostActivity());
        adapter.setListener(new ZhiboStationAdapter.ZhiboStationItemListener() {
            @Override
            public void onItemClick(int pos, List<XmlyNewBaseItem> list) {
                if (tabType==1){
                    XmlyNewZhiboStationItemInfo info = (XmlyNewZhiboStationItemInfo) countryList.get(pos);
                    playStation(info , pos);
                }else if (tabType==2){
                    XmlyNewZhiboStationItemInfo info = (XmlyNewZhiboStationItemInfo) cityList.get(pos);
                    playStation(info , pos);
                }else if (tabType==3){
                    XmlyNewZhiboStationItemInfo info = (XmlyNewZhiboStationItemInfo) networkList.get(pos);
                    playStation(info , pos);
                }
            }
        });
        return adapter;
    }

    /**
     * Wraps the station as a one-track radio source named after the station, with a search URL for
     * the selected tab's current page of ten in this province. Returns quietly when the station or
     * its converted AlbumInfo is null.
     */
    private void playStation(XmlyNewZhiboStationItemInfo info, int idx){
        if (info==null){
            return;
        }
        AlbumInfo infoprov = XmlyNewZhiboStationItemInfo.covert2AlbumInfo(info);
        if (infoprov==null){
            return;
        }
        List<AlbumInfo> trackList = new ArrayList<>();
        trackList.add(infoprov);
        SourceItemBase source = new SourceItemBase();
        source.Name = info.radio_name;
        source.Source = "Ximalaya";
        source.SearchUrl = "";
        source.isRadio = true;

        if (tabType==1){
            source.SearchUrl = XimalayaApi.buildLiveRadiosUrl(1,this.zhiboItem.province_code,countryPage,10);
        }else if (tabType==2){
            source.SearchUrl = XimalayaApi.buildLiveRadiosUrl(2,this.zhiboItem.province_code,cityPage,10);
        }else if (tabType==3){
            source.SearchUrl = XimalayaApi.buildLiveRadiosUrl(3,this.zhiboItem.province_code,networkPage,10);
        }

        // In alarm mode the tap is saved for the alarm instead of played: LastPlayIndex counts
        // from 1, so position 0 gives "1", and the name becomes the track title, a dash and the
        // station name.
        if (this.alarmMode) {
            source.LastPlayIndex = ""+(idx+1);
            source.Name = infoprov.title+" - "+info.radio_name;
            sendToAlarm(source, trackList);
            return;
        }

        // Starts playback at index 0, the only track in the list, then resets the pager title.
        DlnaPlaybackHelper.playAlbumListWithCallback(source, trackList, 0);
        resetPagerTitle();
    }

    /**
     * Shows a list on the handler's thread: shows the empty layout when the list is null or empty,
     * then gives the list and the selected tab to the adapter and redraws. Does nothing before the
     * adapter exists, so an early callback is not shown; tabType is read when the posted task
     * runs, not when it is posted.
     */
    private void updateList(final List<XmlyNewBaseItem> list){
        if (handler==null){
            return;
        }
        if (adapter==null){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (list!=null && list.size()>0){
                    setEmptyLayoutVisible(rootView, false);
                }else{
                    setEmptyLayoutVisible(rootView, true);
                }
                adapter.setItems(list);
                adapter.setPosition(tabType);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Starts one fetch of ten stations for a tab and page unless a request is already running, in
     * which case the call is dropped without queuing. Records the tab in loadingType so the shared
     * callback knows where the result belongs.
     */
    private void loadData(int type, int page){
        if (loading){
            return;
        }
        loading = true;
        loadingType = type;
        showLoading();
        XimalayaApi.fetchLiveRadios(type, zhiboItem.province_code, page, 10, dataCallback);
    }

    /**
     * Catches a tab switch made while another tab was loading, which loadData dropped then. E.g.
     * country page 1 runs and the user picks city; the country result lands with loadingType 1 and
     * tabType 2, so an empty cityList is now fetched at cityPage. Skips when the finished request
     * was for the selected tab, so an empty page does not trigger a loop.
     */
    private void loadSelectedTabIfEmpty(){
        if (loading || tabType==loadingType){
            return;
        }
        if (tabType==1 && (countryList==null || countryList.size()==0)){
            loadData(1,countryPage);
        }else if (tabType==2 && (cityList==null || cityList.size()==0)){
            loadData(2,cityPage);
        }else if (tabType==3 && (networkList==null || networkList.size()==0)){
            loadData(3,networkPage);
        }
    }
    /**
     * 处理保存的播放条目
     *
     * @param source 音频保存的对象
     * @param list   需要保存的集合
     */
    private void sendToAlarm(SourceItemBase source, List<AlbumInfo> list) {
        // Wraps the source and its tracks as an alarm context named after the source, then hands
        // it to the host, which must be an AlarmMusicSelectActivity or the cast throws.
        SourceItemAlbums album = new SourceItemAlbums(source, list);
        AlarmContextItem contextItem = new AlarmContextItem("Ximalaya", album);
        contextItem.setName(source.Name);
        AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getHostActivity();
        activity.saveContextAndFinish(contextItem);
    }
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        emptyLabel = (TextView) rootView.findViewById(R.id.id_emptylable);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        countryRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        cityRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        networkRadio = (RadioButton) rootView.findViewById(R.id.radio_three);

        emptyLabel.setText(SkinUtils.localize("ximalaya_No_Results"));

        countryRadio.setText(SkinUtils.localize("ximalaya_Country"));
        cityRadio.setText(SkinUtils.localize("ximalaya_City"));
        networkRadio.setText(SkinUtils.localize("ximalaya_Network"));

        titleView.setText(zhiboItem.province_name);

        initViews(rootView);

        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    private XmlyNewZhiboItemInfo zhiboItem = null;
    /**
     * Sets the province whose stations are listed; its name becomes the title and its province
     * code goes into every request and search URL.
     */
    public void setZhiboItem(XmlyNewZhiboItemInfo info){
        this.zhiboItem = info;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLoadMoreEnabled(true);
        loadData(1,countryPage);
    }

    private Resources resources = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearPendingState();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof AlbumMessage) {
            if (((AlbumMessage) data).getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                handler.post(new Runnable() {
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

    private void clearPendingState() {
    }

    @Override
    public void onViewsReady() {
        // The more button opens the search page in the vfrag container with the back-stack flag
        // set; the back button pops the fragment stack.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain fragment = new FragTabXmlyNewSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag,
                        fragment, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Each tab pages on its own counter; the counter is raised before the request and
                // rolled back on error, so a failed page is asked for again. A pull while a
                // request runs is left to that request.
                if (loading){
                    return;
                }
                if (tabType==1){
                    if (countryHasMore){
                        // E.g. countryPage 1 becomes 2 and page 2 is requested; the result is
                        // appended to countryList.
                        countryPage += 1;
                        loadData(1,countryPage);
                    }else{
                        finishLoadMore();
                    }
                }else if (tabType==2){
                    if (cityHasMore){
                        cityPage += 1;
                        loadData(2,cityPage);
                    }else{
                        finishLoadMore();
                    }
                }else if (tabType==3){
                    if (networkHasMore){
                        networkPage += 1;
                        loadData(3,networkPage);
                    }else{
                        finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh has no work here, so it is ended at once.
                pullToRefreshLayout.refreshCompleted();
            }
        });

        listView.setOnScrollListener(new VisibleItemScrollListener() {

            @Override
            public void onVisibleRangeChanged(AbsListView view, int firstVisibleItem, int visibleCount, int totalCount) {
            }

            @Override
            public void onItemVisible(AbsListView view, int itemIndex) {
                // Loads a row's cover as it comes into view. The index is checked against the
                // selected tab's list, so a row left over from another tab's longer list is
                // skipped. The image is a square of the width_60 dimension, fetched through
                // GlideMgtUtil, with the adapter's default icon as placeholder and error image.
                ImageView imgView = FragTabPTRBase.findTaggedImageView(view, itemIndex, R.id.vicon);
                if (imgView == null)
                    return;
                // check url to download

                String iconUrl = "";
                if (tabType==1){
                    if (itemIndex >= countryList.size()) {
                        return;
                    }
                    iconUrl = ((XmlyNewZhiboStationItemInfo)countryList.get(itemIndex)).cover_url_large;
                }else if (tabType==2){
                    if (itemIndex >= cityList.size()) {
                        return;
                    }
                    iconUrl = ((XmlyNewZhiboStationItemInfo)cityList.get(itemIndex)).cover_url_large;
                }else if (tabType==3){
                    if (itemIndex >= networkList.size()) {
                        return;
                    }
                    iconUrl = ((XmlyNewZhiboStationItemInfo)networkList.get(itemIndex)).cover_url_large;
                }
                int wh = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                ImageLoadConfig.OverrideSize os = new ImageLoadConfig.OverrideSize(wh, wh);
                final ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(adapter.getImageResource())
                        .setErrorResId(adapter.getImageResource())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(os)
                        .build();
                GlideMgtUtil.loadStringRes(getContext(), imgView, iconUrl, config, null);
            }

            @Override
            public void onScrollStateShift(AbsListView view, int scrollState) {
                // Re-enables the adapter that a tab switch disabled; state 0 is the idle scroll
                // state.
                adapter.setEnabled(true);
                if (scrollState == 0) {
                    clearPendingState();
                }
            }
        });

        // A tab switch disables the adapter until the next scroll-state change. It shows the tab's
        // cached list if it has one, and otherwise fetches the tab's current page. That fetch is
        // dropped if a request is running, and loadSelectedTabIfEmpty picks it up when the request
        // ends.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearPendingState();
                adapter.setEnabled(false);

                if (checkedId == countryRadio.getId()) {
                    tabType = 1;
                    if (countryList!=null && countryList.size()>0){
                        updateList(countryList);
                    }else{
                        loadData(1,countryPage);
                    }
                } else if (checkedId == cityRadio.getId()) {
                    tabType = 2;
                    if (cityList!=null && cityList.size()>0){
                        updateList(cityList);
                    }else{
                        loadData(2,cityPage);
                    }
                } else if (checkedId == networkRadio.getId()) {
                    tabType = 3;
                    if (networkList!=null && networkList.size()>0){
                        updateList(networkList);
                    }else{
                        loadData(3,networkPage);
                    }
                }
            }
        });


    }

    @Override
    protected int getContentLayoutId() {
        // Layout resource this page hands to the base class, holding the title bar, tab bar and
        // list.
        return R.layout.frag_xmly_new_zhibo_detail;
    }
}
