/*
 * Shows a category's albums in three radio-button tabs, numbered 1 to 3; the tab number is also
 * the mode sent to the album request and to the adapter. Each tab keeps its own item list, last
 * loaded page and has-more flag. All requests go through loadPage, which lets only one run at a
 * time and records the tab and page it asked for, so the shared callback files each response under
 * the tab that made the request. The callback posts list changes to the handler, then redraws the
 * current tab or fetches it if it is empty. setCategory must be called before the layout is built,
 * because onLayoutReady shows the name as the title and onActivityCreated sends the first request
 * for tab 1.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei;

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
import com.galsaza.adapter.ximalaya.XmlyAlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.ArrayList;
import java.util.List;

import config.ThemeColors;

public class FragTabXmlyNewAlbumList extends FragTabXmlyNewBase {

    private TextView titleView = null;
    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;

    Handler handler = new Handler();
    /**
     * True from the moment loadPage sends a request until either callback method runs. While it is
     * true, any further loadPage call is dropped, not queued.
     */
    private boolean isLoading = false;
    private RadioGroup radioGroup = null;
    private RadioButton hotRadio = null;
    private RadioButton recentRadio = null;
    private RadioButton classicRadio = null;
    /**
     * Starts at 1, so the first tab is shown and loaded first. The radio listener sets it before
     * any load, so a response that arrives later can tell whether its tab is still the one on
     * screen.
     */
    private int currentTab = 1;
    private LinearLayout tabhostLayout;

    /**
     * Each list starts empty and grows by one page of responses at a time. The adapter is handed
     * the same list object, so items appended here become visible at the next notify.
     */
    private List<XmlyNewBaseItem> hotItems = new ArrayList<>();
    private List<XmlyNewBaseItem> recentItems = new ArrayList<>();
    private List<XmlyNewBaseItem> classicItems = new ArrayList<>();

    /**
     * Set true when a page comes back with items and false when one comes back empty. A
     * pull-to-refresh asks for the next page only while the flag is true.
     */
    private boolean hasMoreHot = false;
    private boolean hasMoreRecent = false;
    private boolean hasMoreClassic = false;

    /**
     * Holds the last page that returned items. Page 1 is asked for until one succeeds, and the
     * next pull asks for this value plus one.
     */
    private int hotPage = 1;
    private int recentPage = 1;
    private int classicPage = 1;
    /**
     * Copied from the loadPage arguments so the callback knows which tab and page the response
     * belongs to, whatever tab is selected by then.
     */
    private int loadingTab = 1;
    private int loadingPage = 1;
    private Resources resources = null;
    private int categoryId = 0;
    private String categoryName = "";
    XmlyAlbumListAdapter adapter;

    /**
     * Responses are filed under the tab that made the request, not whichever tab is selected when
     * the response arrives.
     */
    XmlyAlbumListCallback dataCallback = new XmlyAlbumListCallback() {
        @Override
        public void onError(Throwable exception) {
            isLoading = false;
            hideLoading();
            // The handler was created on the main thread, so the list is redrawn there. The list
            // shown is whatever the current tab already holds, with no new items. If the failed
            // request was for another tab, the current tab's own request was dropped as busy, so
            // it is fetched now when still empty.
            final int tab = loadingTab;
            handler.post(() -> {
                List items = null;
                if (currentTab == 1) {
                    items = hotItems;
                } else if (currentTab == 2) {
                    items = recentItems;
                } else if (currentTab == 3) {
                    items = classicItems;
                }
                if (tab == currentTab) {
                    showList(items);
                } else {
                    showCurrentTab();
                }
            });
        }

        @Override
        public void onSuccess(final XmlyNewAlbumListItem obj, final List<XmlyNewBaseItem> items) {
            hideLoading();
            isLoading = false;
            // Reading loadingTab and loadingPage here, before posting, matters because isLoading
            // is already false: a new loadPage could overwrite both fields before the posted code
            // runs.
            if (handler == null) return;
            final int tab = loadingTab;
            final int page = loadingPage;
            if (tab == 1) {
                handler.post(() -> {
                    // The page is stored only when it returned items. For example, with hotPage at
                    // 2 a pull asks for page 3. If 20 items come back, hotPage becomes 3. If none
                    // come back, hasMoreHot turns false and hotPage stays 2.
                    if (items != null && items.size() > 0) {
                        hasMoreHot = true;
                        hotPage = page;
                    } else {
                        hasMoreHot = false;
                    }
                    // A tab that already has items appends the new page. An empty tab instead
                    // takes the response list itself as its list.
                    if (hotItems != null && hotItems.size() > 0) {
                        hotItems.addAll(items);
                    } else {
                        hotItems = items;
                    }
                    // If the user switched tabs while the request was in flight, the other tab's
                    // request was dropped as busy. showCurrentTab then shows that tab's cached
                    // items or fetches them now.
                    if (currentTab == 1) {
                        showList(hotItems);
                    } else {
                        showCurrentTab();
                    }
                });
            } else if (tab == 2) {
                // Same handling as tab 1, applied to the second tab's list, page and flag.
                handler.post(() -> {
                    if (items != null && items.size() > 0) {
                        hasMoreRecent = true;
                        recentPage = page;
                    } else {
                        hasMoreRecent = false;
                    }
                    if (recentItems != null && recentItems.size() > 0) {
                        recentItems.addAll(items);
                    } else {
                        recentItems = items;
                    }
                    if (currentTab == 2) {
                        showList(recentItems);
                    } else {
                        showCurrentTab();
                    }
                });
            } else if (tab == 3) {
                // Same handling as tab 1, applied to the third tab's list, page and flag.
                handler.post(() -> {
                    if (items != null && items.size() > 0) {
                        hasMoreClassic = true;
                        classicPage = page;
                    } else {
                        hasMoreClassic = false;
                    }
                    if (classicItems != null && classicItems.size() > 0) {
                        classicItems.addAll(items);
                    } else {
                        classicItems = items;
                    }
                    if (currentTab == 3) {
                        showList(classicItems);
                    } else {
                        showCurrentTab();
                    }
                });
            }
        }
    };

    /**
     * Colours the tab bar and the three radio buttons from the current theme. Checked buttons use
     * the active text colour and unchecked ones use the hint colour.
     */
    private void applySkinColors() {
        // 设置标签栏背景色
        tabhostLayout.setBackgroundColor(resources.getColor(R.color.content_bg));
        radioGroup.setBackgroundColor(resources.getColor(R.color.content_bg));

        // 设置 RadioButton 的文字颜色
        hotRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        recentRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        classicRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));

        // 设置按钮的背景色
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        // Each button gets its own tinted drawable, all three tinted from the same source drawable
        // and colour.
        Drawable hotDrawable = SkinUtils.tintWithColor(drawable, ThemeColors.activeTextColor);
        Drawable recentDrawable = SkinUtils.tintWithColor(drawable, ThemeColors.activeTextColor);
        Drawable classicDrawable = SkinUtils.tintWithColor(drawable, ThemeColors.activeTextColor);

        hotRadio.setBackground(hotDrawable);
        recentRadio.setBackground(recentDrawable);
        classicRadio.setBackground(classicDrawable);
    }

    public boolean canLoadMore() {
        return false;
    }

    private XmlyAlbumListAdapter createAdapter() {
        XmlyAlbumListAdapter adapter = new XmlyAlbumListAdapter(getHostActivity());
        adapter.setListener(new XmlyAlbumListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, List<XmlyNewBaseItem> items) {
                // The clicked row is looked up by position in the current tab's own list rather
                // than in the list passed to the listener. Every item is cast to the hot-item
                // type, whichever tab it came from, before the details page is opened.
                if (currentTab == 1) {
                    XmlyNewBaseItem detailItem = hotItems.get(position);
                    FragTabXmlyNewAlbumListDetails nextFrag = new FragTabXmlyNewAlbumListDetails();
                    nextFrag.setAlbumItem((XmlyNewAlbumListHotItem) detailItem);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, nextFrag, true);

                } else if (currentTab == 2) {
                    XmlyNewBaseItem detailItem = recentItems.get(position);
                    FragTabXmlyNewAlbumListDetails nextFrag = new FragTabXmlyNewAlbumListDetails();
                    nextFrag.setAlbumItem((XmlyNewAlbumListHotItem) detailItem);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, nextFrag, true);

                } else if (currentTab == 3) {
                    XmlyNewBaseItem detailRecentItem = classicItems.get(position);
                    FragTabXmlyNewAlbumListDetails nextFrag = new FragTabXmlyNewAlbumListDetails();
                    nextFrag.setAlbumItem((XmlyNewAlbumListHotItem) detailRecentItem);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, nextFrag, true);
                }
            }
        });

        return adapter;
    }

    private XmlyAlbumListAdapter getAdapter() {
        return adapter;
    }

    private void showList(List<XmlyNewBaseItem> items) {
        XmlyAlbumListAdapter adapter = getAdapter();
        // The adapter is created only in onLayoutReady, so a response that arrives earlier is not
        // drawn here. It stays stored in its tab list.
        if (adapter == null) return;
        // Closes the pull-to-refresh indicator whenever a list is drawn, whether the request
        // succeeded or failed.
        finishLoadMore();
        // The empty label appears only when the list to show is null or empty, such as after a
        // failed first load.
        if (items != null && items.size() > 0) {
            emptyLabel.setVisibility(View.GONE);
        } else {
            emptyLabel.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items);
        // The mode is the tab number, so the adapter knows which tab's rows it is drawing.
        adapter.setMode(currentTab);

        adapter.notifyDataSetChanged();
    }

    private void showCurrentTab() {
        // Any tab value other than 1 or 2 falls through to the third tab. An empty tab is fetched
        // at its stored page, which is 1 for a tab that has not loaded yet.
        List<XmlyNewBaseItem> items = currentTab == 1 ? hotItems : currentTab == 2 ? recentItems : classicItems;
        int page = currentTab == 1 ? hotPage : currentTab == 2 ? recentPage : classicPage;
        if (items != null && items.size() > 0) {
            showList(items);
        } else {
            loadPage(currentTab, page);
        }
    }

    private void loadPage(final int mode, final int page) {
        // A call made while another request is in flight is lost. Both callback methods therefore
        // call showCurrentTab to fetch the current tab if its own request was dropped this way.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingTab = mode;
        loadingPage = page;
        showLoading();
        // Asks for one page of 20 albums, passing the tab number as the list mode. The result
        // arrives through dataCallback.
        XimalayaApi.listAlbumsByTag(categoryId, categoryName, mode, page, 20, dataCallback);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_xmly_new_albumlist;
    }

    @Override
    public void showContent() {
        applySkinColors();
    }

    @Override
    public void onLayoutReady() {
        // Finds the views and fills the tab labels, the title and the empty label. It then creates
        // the adapter, so showList only draws once this method has run.
        resources = WAApplication.applicationInstance.getResources();
        emptyLabel = (TextView) rootView.findViewById(R.id.id_emptylable);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabhostLayout.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        hotRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        recentRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        classicRadio = (RadioButton) rootView.findViewById(R.id.radio_three);

        hotRadio.setText(SkinUtils.localize("ximalaya_Hot"));
        recentRadio.setText(SkinUtils.localize("ximalaya_Recent_update"));
        classicRadio.setText(SkinUtils.localize("ximalaya_Classic"));

        // Uses the name given to setCategory; the field is an empty string if setCategory was not
        // called first.
        titleView.setText(categoryName);
        emptyLabel.setText(SkinUtils.localize("ximalaya_No_Results"));
        emptyLabel.setVisibility(View.GONE);
        initViews(rootView);
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCategory(int id, String category) {
        categoryId = id;
        categoryName = category;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLoadMoreEnabled(true);
        // Starts the first load for tab 1. The response is stored even if the list view is not
        // ready yet.
        loadPage(1, hotPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        resetScrollState();
    }


    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain searchMain = new FragTabXmlyNewSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, searchMain, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }

        });
        // The pull gesture serves as "load the next page" for the current tab. For example, with
        // recentPage at 1 and hasMoreRecent true, it calls loadPage(2, 2). When the tab has no
        // more pages, the indicator is closed at once.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (currentTab == 1) {
                    if (hasMoreHot) {
                        loadPage(1, hotPage + 1);
                    } else {
                        finishLoadMore();
                    }
                } else if (currentTab == 2) {
                    if (hasMoreRecent) {
                        loadPage(2, recentPage + 1);
                    } else {
                        finishLoadMore();
                    }
                } else if (currentTab == 3) {
                    if (hasMoreClassic) {
                        loadPage(3, classicPage + 1);
                    } else {
                        finishLoadMore();
                    }
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Ends the load-more gesture at once without sending a request.
                pullToRefreshLayout.refreshCompleted();
            }
        });

        listView.setOnScrollListener(new VisibleItemScrollListener() {
            @Override
            public void onItemVisible(AbsListView view, int index) {
                // Loads cover images only for rows that become visible. Rows without the tagged
                // icon view are skipped.
                ImageView imageView = FragTabPTRBase.findTaggedImageView(view, index, R.id.vicon);
                if (imageView == null) return;
                String url = "";
                if (currentTab == 1) {
                    if (hotItems == null || hotItems.size() == 0) return;
                    // The index can exceed the current tab's list, for example just after a tab
                    // switch to a shorter list. Such indexes are ignored rather than read out of
                    // bounds.
                    if (index >= hotItems.size()) return;
                    XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) hotItems.get(index);
                    url = item.cover_url_large;
                } else if (currentTab == 2) {
                    if (recentItems == null || recentItems.size() == 0) return;
                    if (index >= recentItems.size()) return;
                    XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) recentItems.get(index);
                    url = item.cover_url_large;
                } else if (currentTab == 3) {
                    if (classicItems == null || classicItems.size() == 0) return;
                    if (index >= classicItems.size()) return;
                    XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) classicItems.get(index);
                    url = item.cover_url_large;
                }
                // Covers are requested as square bitmaps the size of the width_80 dimension, in
                // pixels. The adapter's image is shown both while the cover loads and if it fails.
                int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true).setPlaceHolderResId(adapter.getImageResource())
                        .setErrorResId(adapter.getImageResource())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(new ImageLoadConfig.OverrideSize(size, size))
                        .build();

                GlideMgtUtil.loadStringRes(getContext(), imageView, url, config, null);
            }

            @Override
            public void onVisibleRangeChanged(AbsListView view, int fromIndex, int visibleCount, int totalCount) {

            }

            @Override
            public void onScrollStateShift(AbsListView view, int state) {
                // Turns the adapter back on at any scroll state change. The radio listener turns
                // it off on each tab switch.
                adapter.setEnabled(true);
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    resetScrollState();
                }
            }
        });

        // Switching tabs shows the tab's cached items through the handler, or loads its stored
        // page if the tab is empty. currentTab is set first, so a response that comes in later
        // redraws the right tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetScrollState();
                adapter.setEnabled(false);
                if (checkedId == hotRadio.getId()) {
                    currentTab = 1;
                    if (hotItems != null && hotItems.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showList(hotItems);
                            }
                        });
                    } else {
                        loadPage(1, hotPage);
                    }
                } else if (checkedId == recentRadio.getId()) {
                    currentTab = 2;
                    if (recentItems != null && recentItems.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showList(recentItems);
                            }
                        });
                    } else {
                        loadPage(2, recentPage);
                    }
                } else if (checkedId == classicRadio.getId()) {
                    currentTab = 3;
                    if (classicItems != null && classicItems.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showList(classicItems);
                            }
                        });
                    } else {
                        loadPage(3, classicPage);
                    }
                }
            }
        });
    }

    private void resetScrollState() {
        // 目前没有需要重置的滚动状态
    }
}
