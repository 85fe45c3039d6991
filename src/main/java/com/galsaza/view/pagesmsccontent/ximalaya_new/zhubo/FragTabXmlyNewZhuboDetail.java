/*
 * Shows a paged list of announcers for one category in three tabs (hot, newest, most fans), and
 * each tab keeps its own item list, page counter and has-more flag. setZhuboInfo must be called
 * before the layout is ready, because onLayoutReady reads the category name and every request uses
 * the category id. onActivityCreated requests page 1 of the hot tab. Later pages come from pull-up
 * load-more, and switching tabs either shows that tab's cached list or requests its current page.
 * Only one request runs at a time: loadPage records which tab and page it asked for, and
 * dataCallback uses that record to file the result, step the page back on failure and then fetch
 * the visible tab if it is still empty.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo;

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
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.action.ximalaya.XmlyAlbumListCallback;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.ximalaya.ZhuboAnnouncersAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.ArrayList;
import java.util.List;

import config.ThemeColors;

/**
 * Relies on FragTabXmlyNewBase for rootView, listView, refreshLayout, the loading indicator and
 * the load-more controls used below.
 */
public class FragTabXmlyNewZhuboDetail extends FragTabXmlyNewBase {

    private TextView titleView; //  标题
    private TextView emptyLabel; //  listview的空白页面
    private Button backButton;  //  返回按钮
    private Button moreButton;  //  搜索按钮
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * fragment; updateList sends every adapter change through it.
     */
    Handler handler;
    /**
     * Set by loadPage and cleared by either callback method; while it is true, loadPage and
     * onLoadMore do nothing.
     */
    private boolean loading;
    /**
     * Tab (1 to 3) and page of the request in flight. The callback reads these instead of
     * currentTab because the user may switch tabs while the request runs.
     */
    private int loadingTab;
    private int loadingPage;

    private LinearLayout tabLayout; //  tab区域布局
    private RadioGroup radioGroup;  //  tabs区域
    private RadioButton hotRadio;     //  tab 1
    private RadioButton newestRadio;    //  tab 2
    private RadioButton fansRadio;     //  tab 3
    /**
     * The same number is passed as the request type to the API and to adapter.setPosition, so the
     * three must agree.
     */
    private int currentTab;           // 1->hot  2->newest 3->fans

    ZhuboAnnouncersAdapter adapter; // 列表适配器
    private List<XmlyNewBaseItem> hotItems; //  热门列表数据
    private List<XmlyNewBaseItem> newestItems;  //  最新列表数据
    private List<XmlyNewBaseItem> fansItems;    //  粉丝最多列表数据
    /**
     * Each flag becomes true after any non-empty page and false after an empty one; they start
     * false, so load-more does nothing until a first page has arrived.
     */
    private boolean hasMoreHot; //  热门列表数据是否还有更多
    private boolean hasMoreNewest;  //  最新列表数据是否还有更多
    private boolean hasMoreFans;    //  粉丝最多列表数据是否还有更多
    /**
     * Counters start at 1, are incremented before a load-more request and are stepped back by
     * onError when that request fails.
     */
    private int hotPage;                //  热门列表数据当前所在的页数
    private int newestPage; //  最新列表数据当前所在的页数
    private int fansPage;   //  粉丝最多列表数据当前所在的页数

    private Resources resources;
    /**
     * Null until setZhuboInfo is called; onLayoutReady and loadPage dereference it.
     */
    private XmlyNewZhuboItemInfo zhuboInfo;

    public FragTabXmlyNewZhuboDetail() {
        super();
        titleView = null;
        emptyLabel = null;
        backButton = null;
        moreButton = null;
        handler = new Handler();
        loading = false;

        radioGroup = null;
        hotRadio = null;
        newestRadio = null;
        fansRadio = null;
        currentTab = 1;

        hotItems = new ArrayList<>();
        newestItems = new ArrayList<>();
        fansItems = new ArrayList<>();

        hasMoreHot = false;
        hasMoreNewest = false;
        hasMoreFans = false;

        hotPage = 1;
        newestPage = 1;
        fansPage = 1;

        resources = null;
        zhuboInfo = null;          //  查看的主播详情
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_xmly_new_zhubo_detail;
    }

    /**
     * The click listener ignores the list the adapter hands it and indexes the current tab's own
     * list, so it depends on the adapter showing that same list in the same order; each entry is
     * cast to XmlyNewZhuboAnnouncersItemInfo.
     */
    private ZhuboAnnouncersAdapter createAdapter() {
        ZhuboAnnouncersAdapter adapter = new ZhuboAnnouncersAdapter(getHostActivity());
        adapter.setListener(new ZhuboAnnouncersAdapter.ZhuboAnnouncersItemListener() {
            @Override
            public void onItemClick(int position, List<XmlyNewBaseItem> list) {
                if (currentTab == 1) {
                    FragTabXmlyNewZhuboDetailInfo fragInfo = new FragTabXmlyNewZhuboDetailInfo();
                    XmlyNewZhuboAnnouncersItemInfo info = (XmlyNewZhuboAnnouncersItemInfo) hotItems.get(position);
                    fragInfo.setAnnouncerInfo(info);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragInfo, true);
                } else if (currentTab == 2) {
                    FragTabXmlyNewZhuboDetailInfo fragInfo = new FragTabXmlyNewZhuboDetailInfo();
                    XmlyNewZhuboAnnouncersItemInfo info = (XmlyNewZhuboAnnouncersItemInfo) newestItems.get(position);
                    fragInfo.setAnnouncerInfo(info);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragInfo, true);
                } else if (currentTab == 3) {
                    FragTabXmlyNewZhuboDetailInfo fragInfo = new FragTabXmlyNewZhuboDetailInfo();
                    XmlyNewZhuboAnnouncersItemInfo item = (XmlyNewZhuboAnnouncersItemInfo) fansItems.get(position);
                    fragInfo.setAnnouncerInfo(item);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragInfo, true);
                }
            }
        });
        return adapter;
    }

    /**
     * Returns without effect while the handler or adapter is null, so a result that arrives before
     * createAdapter has run only updates the tab lists.
     */
    private void updateList(final List<XmlyNewBaseItem> items) {
        if (handler == null)
            return;
        if (adapter == null)
            return;
        // Posting moves the adapter change onto the handler's looper, so the list view is updated
        // there rather than on the thread that delivered the callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty list shows the empty layout; for example, a first page that
                // returns zero announcers leaves the "no results" label visible.
                if (items != null && items.size() > 0) {
                    setEmptyLayoutVisible(rootView, false);
                } else {
                    setEmptyLayoutVisible(rootView, true);
                }
                adapter.setItems(items);
                // The adapter receives the tab number along with the items.
                adapter.setPosition(currentTab);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A call made while another request is in flight is dropped, not queued; loadCurrentTabIfEmpty
     * makes up for a dropped tab switch once the request ends. Each page holds 10 items, so
     * loadPage(2, 3) asks for items 21 to 30 of the newest list.
     */
    private void loadPage(int type, int pageId) {
        if (loading)
            return;
        loading = true;
        loadingTab = type;
        loadingPage = pageId;
        showLoading();
        XimalayaApi.fetchAnnouncers(zhuboInfo.id, pageId, 10, type, dataCallback);
    }

    private void stopPendingWork() {

    }

    /**
     * Requests the visible tab's current page only when that tab has nothing to show; a tab that
     * already holds items is left as is.
     */
    private void loadCurrentTabIfEmpty() {
        if (currentTab == 1 && (hotItems == null || hotItems.size() == 0)) {
            loadPage(1, hotPage);
        } else if (currentTab == 2 && (newestItems == null || newestItems.size() == 0)) {
            loadPage(2, newestPage);
        } else if (currentTab == 3 && (fansItems == null || fansItems.size() == 0)) {
            loadPage(3, fansPage);
        }
    }

    /**
     * The result is filed under the tab that made the request.
     */
    XmlyAlbumListCallback dataCallback = new XmlyAlbumListCallback() {
        // Clears the loading state first, so the follow-up load below is not dropped by the
        // loading check.
        @Override
        public void onError(Throwable error) {
            loading = false;
            finishLoadMore();
            hideLoading();
            // Undoes the increment made by onLoadMore: if page 3 of the fans tab fails, fansPage
            // drops back to 2, and the next pull asks for page 3 again. A failed page 1 leaves its
            // counter at 1.
            if (loadingPage > 1) {
                if (loadingTab == 1) {
                    hotPage = loadingPage - 1;
                } else if (loadingTab == 2) {
                    newestPage = loadingPage - 1;
                } else if (loadingTab == 3) {
                    fansPage = loadingPage - 1;
                }
            }
            // Redraws whatever the visible tab already holds, which also switches the empty layout
            // on if it holds nothing.
            List<XmlyNewBaseItem> items = null;
            if (currentTab == 1) {
                items = hotItems;
            } else if (currentTab == 2) {
                items = newestItems;
            } else if (currentTab == 3) {
                items = fansItems;
            }
            updateList(items);
            // If the user switched tabs during the failed request, that switch was dropped by
            // loadPage, so the new tab is fetched now.
            if (loadingTab != currentTab) {
                loadCurrentTabIfEmpty();
            }
        }

        // The new page is appended when the tab already has items; otherwise the callback's list
        // becomes the tab's list, which also covers the first page.
        @Override
        public void onSuccess(XmlyNewAlbumListItem info, List<XmlyNewBaseItem> items) {
            hideLoading();
            loading = false;
            finishLoadMore();
            if (loadingTab == 1) {
                // Only an empty page stops load-more. A non-empty page, even one shorter than 10
                // items, allows one more request.
                if (items != null && items.size() > 0) {
                    hasMoreHot = true;
                } else {
                    hasMoreHot = false;
                }
                if (hotItems != null && hotItems.size() > 0) {
                    hotItems.addAll(items);
                } else {
                    hotItems = items;
                }
                // A result for a tab that is no longer visible is stored but not drawn; it appears
                // when the user switches back.
                if (currentTab == 1)
                    updateList(hotItems);
            } else if (loadingTab == 2) {
                if (items != null && items.size() > 0) {
                    hasMoreNewest = true;
                } else {
                    hasMoreNewest = false;
                }
                if (newestItems != null && newestItems.size() > 0) {
                    newestItems.addAll(items);
                } else {
                    newestItems = items;
                }
                if (currentTab == 2)
                    updateList(newestItems);
            } else if (loadingTab == 3) {
                if (items != null && items.size() > 0) {
                    hasMoreFans = true;
                } else {
                    hasMoreFans = false;
                }
                if (fansItems != null && fansItems.size() > 0) {
                    fansItems.addAll(items);
                } else {
                    fansItems = items;
                }
                if (currentTab == 3)
                    updateList(fansItems);
            }
            // Catches up a tab switch that loadPage dropped while this request was running.
            if (loadingTab != currentTab) {
                loadCurrentTabIfEmpty();
            }
        }
    };

    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onLayoutReady() {
        // Finds the views, sets the localized labels and attaches a new adapter; the category
        // title comes from zhuboInfo, so setZhuboInfo must already have been called.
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
        hotRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        newestRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        fansRadio = (RadioButton) rootView.findViewById(R.id.radio_three);

        emptyLabel.setText(SkinUtils.localize("ximalaya_No_Results"));
        hotRadio.setText(SkinUtils.localize("ximalaya_Hot"));
        newestRadio.setText(SkinUtils.localize("zuixin"));
        fansRadio.setText(SkinUtils.localize("fans_zuiduo"));

        titleView.setText(zhuboInfo.vcategory_name);

        initViews(rootView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain fragment = new FragTabXmlyNewSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        // Pull-up loads the next page of the visible tab only; pull-down does not reload anything.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // A pull while a request runs is left to that request, so no page is skipped.
                if (loading)
                    return;
                if (currentTab == 1) {
                    if (hasMoreHot) {
                        // The counter moves before the request so loadPage sends the new page
                        // number; onError moves it back if the request fails.
                        hotPage++;
                        loadPage(1, hotPage);
                    } else {
                        // With no more pages, the load-more indicator is closed at once so it does
                        // not stay open.
                        finishLoadMore();
                    }
                } else if (currentTab == 2) {
                    if (hasMoreNewest) {
                        newestPage++;
                        loadPage(2, newestPage);
                    } else {
                        finishLoadMore();
                    }
                } else if (currentTab == 3) {
                    if (hasMoreFans) {
                        fansPage++;
                        loadPage(3, fansPage);
                    } else {
                        finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Completes immediately, so the pull-down gesture only plays its animation.
                pullToRefreshLayout.refreshCompleted();
            }
        });

        listView.setOnScrollListener(new VisibleItemScrollListener() {
            @Override
            public void onItemVisible(AbsListView view, int position) {
                // The row's image view is found by its tag; a row without one is skipped.
                ImageView vImgv = FragTabPTRBase.findTaggedImageView(view, position, R.id.vicon);
                if (vImgv == null)
                    return;

                // Position indexes the visible tab's list, the same list the adapter is showing.
                String imgUrl = "";
                if (currentTab == 1) {
                    XmlyNewZhuboAnnouncersItemInfo item = (XmlyNewZhuboAnnouncersItemInfo) hotItems.get(position);
                    imgUrl = item.avatar_url;
                } else if (currentTab == 2) {
                    XmlyNewZhuboAnnouncersItemInfo item = (XmlyNewZhuboAnnouncersItemInfo) newestItems.get(position);
                    imgUrl = item.avatar_url;
                } else if (currentTab == 3) {
                    XmlyNewZhuboAnnouncersItemInfo item = (XmlyNewZhuboAnnouncersItemInfo) fansItems.get(position);
                    imgUrl = item.avatar_url;
                }

                // Avatars are requested as squares whose side is the width_60 dimension.
                int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                int height = width;

                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(width, height);
                // The adapter's default image serves as both placeholder and error image, and the
                // source image is kept in the disk cache.
                ImageLoadConfig cfg = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true)
                        .setPlaceHolderResId(adapter.getImageResource()).setErrorResId(adapter.getImageResource())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size).build();
                GlideMgtUtil.loadStringRes(getContext(), vImgv, imgUrl, cfg, null);
            }

            @Override
            public void onScrollStateShift(AbsListView view, int scrollState) {
                // Turns the adapter back on after a tab switch turned it off.
                adapter.setEnabled(true);
                // Zero is AbsListView's idle scroll state.
                if (scrollState == 0) {
                    stopPendingWork();
                }
            }

            @Override
            public void onVisibleRangeChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Each tab switch turns the adapter off until the next scroll-state change, then shows the
        // tab's cached items or requests its current page.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                stopPendingWork();
                adapter.setEnabled(false);
                if (checkedId == hotRadio.getId()) {
                    currentTab = 1;
                    if (hotItems != null && hotItems.size() > 0) {
                        updateList(hotItems);
                    } else {
                        // If a request is already running, this call is dropped and the callback
                        // loads this tab once it ends.
                        loadPage(1, hotPage);
                    }
                } else if (checkedId == newestRadio.getId()) {
                    currentTab = 2;
                    if (newestItems != null && newestItems.size() > 0) {
                        updateList(newestItems);
                    } else {
                        loadPage(2, newestPage);
                    }
                } else if (checkedId == fansRadio.getId()) {
                    currentTab = 3;
                    if (fansItems != null && fansItems.size() > 0) {
                        updateList(fansItems);
                    } else {
                        loadPage(3, fansPage);
                    }
                }
            }
        });
    }

    @Override
    public void onSkinChanged() {
        applySkinColors();
    }

    /**
     * Each tab's text uses the hint color when unchecked and the active color when checked; each
     * tab's background is the tab selector drawable tinted with the active color.
     */
    private void applySkinColors() {
        // 区域背景
        tabLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBackgroundColor);

        // 字体
        hotRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        newestRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        fansRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));

        //  tint
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        Drawable drawable1 = SkinUtils.tintWithColor(drawable, ThemeColors.activeTextColor);
        Drawable drawable2 = SkinUtils.tintWithColor(drawable, ThemeColors.activeTextColor);
        Drawable drawable3 = SkinUtils.tintWithColor(drawable, ThemeColors.activeTextColor);
        hotRadio.setBackground(drawable1);
        newestRadio.setBackground(drawable2);
        fansRadio.setBackground(drawable3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Load-more is turned on here, and the first request always goes to the hot tab, which
        // matches the initial value of currentTab.
        setLoadMoreEnabled(true);
        loadPage(1, hotPage);  //  默认加载热门数据
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPendingWork();
    }

    /**
     * Must be called before the fragment's layout is ready and before any request, because both
     * read this item.
     */
    public void setZhuboInfo(XmlyNewZhuboItemInfo item) {
        zhuboInfo = item;
    }
}
