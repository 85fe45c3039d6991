/*
 * Shows Qingting FM content in two tabs, station sections and favorite sections, which share one
 * list view and one CategoryAdapter. On activity creation the adapter is installed and a token is
 * requested. A successful token callback stores the token and calls loadStations, whose callback
 * adds three fixed entries and then the fetched groups to stationList. Choosing a radio button
 * sets currentTab and either redraws the cached list for that tab or fetches it. Every list update
 * goes through refreshList, which posts to uiHandler. A row click opens a station-details or
 * category fragment, depending on currentTab.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qingting.AccessTokenStore;
import com.galsaza.action.qingting.QingtingApi;
import com.galsaza.adapter.media.CategoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qingting.QingtingBaseItem;
import com.galsaza.model.qingting.QingtingCategoryItem;
import com.galsaza.model.qingting.QingtingLiveItem;
import com.galsaza.model.qingting.QingtingSimpleItem;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 蜻蜓电台 主界面
 * */
public class FragQingTingFMMain extends FragTabQingTingBase implements Observer {
    //============ the views ==============//
    private Button backButton = null, moreButton = null;
    private TextView titleView = null;
    private RadioGroup tabRadioGroup = null;
    private RadioButton stationRadio = null, favoriteRadio = null;
    private LinearLayout tabHostLayout;

    //============ default values ==============//
    private int currentTab = 0;

    //============ data ==============//
    public List<QingtingBaseItem> stationList = new ArrayList<>(), favoriteList = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the fragment; adapter updates, loading
     * timeouts and hide-event redraws are all posted through it.
     */
    private Handler uiHandler = new Handler();

    private Resources resources = null;

    /**
     * Fills the content area and tab bar with the theme background, and gives both radios a
     * checked-state text color list. It also draws the tab indicator on tab 0.
     */
    private void applyStyle2() {
        RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);
        vcontent.setBackgroundColor(ThemeColors.contentBackgroundColor);

        tabRadioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);

        stationRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        favoriteRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        updateTabIndicator(0);
    }

    private CategoryAdapter createAdapter() {
        return new CategoryAdapter(getHostActivity());
    }

    /**
     * A ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added,
     * so the CategoryAdapter is unwrapped before mode and items are set on it.
     */
    private CategoryAdapter currentAdapter() {
        return listView.getAdapter() instanceof HeaderViewListAdapter
                ? (CategoryAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()
                : (CategoryAdapter) listView.getAdapter();
    }

    /**
     * Mode 0 draws station rows and mode 1 draws favorite rows. A null list is dropped before
     * anything is posted. The adapter receives the list reference itself, so later additions to
     * stationList show up on the next notify.
     */
    private void refreshList(final int mode, final List<QingtingBaseItem> items) {
        if (items == null) return;
        if (uiHandler == null) {
            hideLoading();
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                CategoryAdapter adapter = currentAdapter();
                if (adapter != null) {
                    adapter.setMode(mode);
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stations are loaded only from the success callback, after the token has been stored.
     */
    private void registerCacheCallback() {
        QingtingApi.requestToken(stationCacheCallback);
    }

    /**
     * The 15-second post hides the spinner even if no callback ever arrives. getToken().code is
     * read directly, so a token saved by stationCacheCallback must already be in the store.
     */
    private void loadFavorites() {
        showLoading();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15 * 1000);

        setEmptyVisible(false);
        QingtingApi.fetchSections(
                AccessTokenStore.getInstance().getToken().code,
                favoritesCallback
        );
    }

    /**
     * Back leaves this screen; More pushes the search fragment into R.id.vfrag with back-stack
     * handling, then calls noOperationWithFragment on this fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                /* 点击回退按钮, 回退. */
                goBack();
            } else if (v == moreButton) {
                /* 点击 "More", 跳转到搜索界面. */
                FragQingTingSearchMain f = new FragQingTingSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragQingTingFMMain.this);
            }
        }
    };


    //============ callbacks ==============//
    QingtingApi.TokenCallback stationCacheCallback = new QingtingApi.TokenCallback() {
        // When the token request fails, no station load starts and nothing is shown.
        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onSuccess(QingtingSimpleItem results) {
            // Saved first because loadStations reads the token back from AccessTokenStore.
            AccessTokenStore.getInstance().saveToken(results);

            /* 加载数据 */
            loadStations();
        }
    };

    /**
     * On failure the empty view appears only when no stations are cached, and the cached list is
     * redrawn. Any exception from the toast or the redraw is swallowed.
     */
    QingtingApi.SectionGroupCallback stationsCallback = new QingtingApi.SectionGroupCallback() {
        @Override
        public void onError(Throwable error) {
            hideLoading();
            if (stationList == null || stationList.size() <= 0)
                setEmptyVisible(true);

            try {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Search_failed"));
                refreshList(0, stationList);
            } catch (Exception e) {
            }
        }

        @Override
        public void onSuccess(List<QingtingBaseItem> results) {
            hideLoading();
            // A non-empty result is preceded by three fixed non-live entries with ids 0, 1242 and
            // 1243. FragQingTingStationDetails.loadPrograms compares the station name with the
            // first entry's localized name to choose the ranking request. isLive false lets clicks
            // on these rows open details.
            if (results != null && results.size() > 0) {
                QingtingLiveItem item = new QingtingLiveItem();
                item.id = 0;
                item.name = SkinUtils.localize("qingtingfm_Ranking_List");
                item.isLive = false;
                stationList.add(item);

                QingtingLiveItem item1 = new QingtingLiveItem();
                item1.id = 1242;
                item1.name = SkinUtils.localize("qingtingfm_States_Station");
                item1.isLive = false;
                stationList.add(item1);

                QingtingLiveItem item2 = new QingtingLiveItem();
                item2.id = 1243;
                item2.name = SkinUtils.localize("qingtingfm_Net_Station");
                item2.isLive = false;
                stationList.add(item2);
            } else {
                setEmptyVisible(true);
            }

            // Runs for an empty, non-null result too, so the list is redrawn after the empty view
            // is shown.
            if (results != null)
                stationList.addAll(results);
            refreshList(0, stationList);
        }
    };

    /**
     * Same failure handling as stationsCallback, but applied to favoriteList in mode 1.
     */
    QingtingApi.SectionGroupCallback favoritesCallback = new QingtingApi.SectionGroupCallback() {
        @Override
        public void onError(Throwable error) {
            hideLoading();
            if (favoriteList == null || favoriteList.size() <= 0)
                setEmptyVisible(true);

            try {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Search_failed"));
                refreshList(1, favoriteList);
            } catch (Exception e) {
            }
        }

        @Override
        public void onSuccess(List<QingtingBaseItem> results) {
            hideLoading();
            if (results == null || results.size() <= 0)
                setEmptyVisible(true);

            // favoriteList is replaced by the result reference, which may be null; refreshList
            // then skips the redraw, and onTabChecked refetches on the next selection.
            favoriteList = results;
            refreshList(1, results);
        }
    };

    //============ override functions ==============//
    @Override
    public void showContent() {
        // Skinning runs before applyStyle2, so the theme colors set there are applied after the
        // skin.
        SkinStyleHelper.applySkin(rootView, true);
        applyStyle2();
    }

    @Override
    public void onLayoutReady() {
        // Looks up the title bar and tab views, then sets localized texts. The empty view starts
        // hidden until a load reports no data.
        resources = WAApplication.applicationInstance.getResources();
        /** titlebar **/
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        /** content body **/
        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);

        tabRadioGroup = (RadioGroup) rootView.findViewById(R.id.vradio_group);
        stationRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        favoriteRadio = (RadioButton) rootView.findViewById(R.id.radio_two);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        stationRadio.setText(SkinUtils.localize("qingtingfm_Station"));
        favoriteRadio.setText(SkinUtils.localize("qingtingfm_Favorite"));
        titleView.setText(SkinUtils.localize("qingtingfm_QINGTINGFM"));
        initViews(rootView);
        setEmptyText(rootView, SkinUtils.localize("qingtingfm_NO_Result"));
        setEmptyVisible(false);
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);

        // The adapter is set before the token request so that refreshList finds one when data
        // arrives.
        listView.setAdapter(createAdapter());
        registerCacheCallback();
    }

    //============ implementation of Fragment class ==============//
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls. A reused view is detached from its old
        // parent first, because a view can have only one parent. All three setup steps run again
        // on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_main, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        this.onLayoutReady();
        this.onViewsReady();
        this.showContent();
        return rootView;
    }

    //============ methods for outer=============//
    public void loadStations() {
        // Same 15-second spinner timeout as loadFavorites; the groups request uses the stored
        // token code.
        showLoading();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15 * 1000);

        setEmptyVisible(false);
        QingtingApi.fetchSectionGroups(
                AccessTokenStore.getInstance().getToken().code,
                stationsCallback
        );
    }

    //============== Observer ================//
    @Override
    public void update(Observable observable, Object data) {
        // On a TYPE_FRAGMENT_HIDE message, the list for the current tab is redrawn on uiHandler.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuType mmt = ((MessageMenuObject) data).getType();
            if (mmt == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uiHandler == null) return;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list view may not exist yet when the message arrives.
                        if (listView == null) return;
                        /* update the fragment */
                        if (currentTab == 0) {
                            refreshList(0, stationList);
                        } else if (currentTab == 1) {
                            refreshList(1, favoriteList);
                        }
                    }
                });
            }
        }
    }

    //============ setup the listeners  ============//
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // After handling the change, the radio at child index currentTab is checked again. If
        // checkedId matched neither radio, currentTab keeps its old value, so the previous tab's
        // radio is re-checked.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragQingTingFMMain.this.onTabChecked(checkedId);

                View childAt = tabRadioGroup.getChildAt(currentTab);
                if (null != childAt)
                    ((RadioButton) childAt).setChecked(true);
            }
        });

        // Pull-to-refresh and load-more only end the gesture; neither one fetches data.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stationList directly, and each row is cast to QingtingLiveItem.
                // Live rows return before any navigation and before noOperationWithFragment.
                if (currentTab == 0) {
                    /* 点击某一个电台 */
                    QingtingLiveItem qingtingLiveItem = (QingtingLiveItem) stationList.get(position);
                    if (qingtingLiveItem.isLive)
                        return;
                    FragQingTingStationDetails f = new FragQingTingStationDetails();
                    f.setStation(qingtingLiveItem);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                } else if (currentTab == 1) {
                    /* 收藏部分点击响应 */
                    if (favoriteList == null || position >= favoriteList.size()
                            || !(favoriteList.get(position) instanceof QingtingCategoryItem))
                        return;
                    // Reached only when position lies inside favoriteList and holds a
                    // QingtingCategoryItem; any other row returns without navigating.
                    QingtingCategoryItem category = (QingtingCategoryItem) favoriteList.get(position);
                    FragQingTingdianBoClassifyInfo info = new FragQingTingdianBoClassifyInfo();
                    info.setCategory(category);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, info, true);
                }
                // Runs after either navigation, but not after the early returns.
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragQingTingFMMain.this);
            }
        });
    }

    /**
     * The cached list is reused when it is non-empty; otherwise it is fetched. Example: the first
     * switch to favorites with an empty list calls loadFavorites, and switching back to a filled
     * station list only redraws it.
     */
    private void onTabChecked(int checkedId) {
        if (checkedId == stationRadio.getId()) {
            /* 电台部分选中 */
            currentTab = 0;
            if (stationList != null && stationList.size() > 0) {
                refreshList(currentTab, stationList);
            } else {
                loadStations();
            }
        } else if (checkedId == favoriteRadio.getId()) {
            /* 收藏部分选中  */
            currentTab = 1;
            if (favoriteList != null && favoriteList.size() > 0) {
                refreshList(currentTab, favoriteList);
            } else {
                loadFavorites();
            }
        }
        updateTabIndicator(currentTab);
    }

    /**
     * Built and tinted once with the primary color, then moved between the two radios.
     */
    Drawable tabIndicatorDrawable = null;
    private void updateTabIndicator(int index) {
        if (tabIndicatorDrawable ==null){
            tabIndicatorDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            tabIndicatorDrawable = SkinUtils.tintWithColor(tabIndicatorDrawable, ThemeColors.primaryColor);
        }
        // Both backgrounds are cleared first so that only the selected tab shows the indicator.
        stationRadio.setBackground(null);
        favoriteRadio.setBackground(null);
        // If building the tinted drawable gave null, both tabs are left without a background.
        if (tabIndicatorDrawable!=null){
            if (index ==0){
                stationRadio.setBackground(tabIndicatorDrawable);
            }else if (1 ==index){
                favoriteRadio.setBackground(tabIndicatorDrawable);
            }
        }
    }
}
