/*
 * A three-tab list screen (categories, live provinces, announcer categories) backed by
 * XimalayaApi. On first start, onActivityCreated requests an access token. categoriesCallback then
 * fetches the categories through listCallback. Each list callback stores its result in the field
 * for its tab and shows it only if that tab is still selected. Switching tabs shows the cached
 * list or fetches it, and clicking an item opens a follow-up fragment chosen by currentTab. That
 * fragment is built from the cached list at the clicked position. All adapter updates are posted
 * through uiHandler by showItems.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ximalaya.CategoryAdapter;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.action.ximalaya.XmlyListCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei.FragTabXmlyNewTagList;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.zhibo.FragTabXmlyNewZhiboStation;
import com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo.FragTabXmlyNewZhuboDetail;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragTabXmlyNewMain extends FragTabXmlyNewBase {
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView emptyHintView = null;
    private Resources resources = null;


    private CategoryAdapter adapter = null;


    Handler uiHandler = new Handler();


    /**
     * Becomes true once the access-token request succeeds and false if it fails; onActivityCreated
     * only starts the token request while this is false, so a successful first load is not
     * repeated.
     */
    private boolean dataLoaded = false;

    private RadioGroup radioGroup = null;
    private RadioButton fenleiRadio = null;
    private RadioButton zhiboRadio = null;
    private RadioButton zhuboRadio = null;

    private List<XmlyNewBaseItem> categoryList = new ArrayList<>();
    private List<XmlyNewBaseItem> zhiboList = new ArrayList<>();
    private List<XmlyNewBaseItem> zhuboList = new ArrayList<>();

    /**
     * Tab code shared by the fetch, click and display logic: 1 means categoryList, 2 means
     * zhiboList and 3 means zhuboList; the same value is handed to the adapter as its mode.
     */
    private int currentTab = 1;

    /**
     * Receives the access-token response; its item list is ignored, and success only serves as the
     * signal that the category list may now be requested.
     */
    XmlyListCallback categoriesCallback = new XmlyListCallback() {
        @Override
        public void onSuccess(List<XmlyNewBaseItem> items) {
            dataLoaded = true;
            // The loading indicator stays visible here; listCallback hides it when the category
            // request finishes.
            XimalayaApi.fetchCategories(listCallback);
        }

        @Override
        public void onError(Throwable e) {
            // On token failure nothing else is requested, so the loading indicator is hidden and
            // the empty hint is shown in place of a list.
            dataLoaded = false;
            hideLoading();
            emptyHintView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Used for the categories tab. The response is stored under the tab that was current when
     * the request was sent.
     */
    XmlyListCallback listCallback = createListCallback(1);

    /**
     * Each callback remembers the tab it was made for. For example, if tab 2 is requested and the
     * user switches to tab 3 before the reply, zhiboList is still filled but the screen keeps
     * showing tab 3.
     */
    private XmlyListCallback createListCallback(final int tab) {
        return new XmlyListCallback() {
        @Override
        public void onSuccess(List<XmlyNewBaseItem> items) {
            hideLoading();
            // The reply replaces the whole cached list for its tab, so a later switch back to that
            // tab shows it without a new request.
            if (tab == 1) {
                categoryList = items;
            } else if (tab == 2) {
                zhiboList = items;
            } else if (tab == 3) {
                zhuboList = items;
            }
            if (tab == currentTab) {
                showItems(items);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure, the list cached for whatever tab is current is shown again; if that list
            // is empty, showItems reveals the empty hint.
            hideLoading();
            if (currentTab == 1) {
                showItems(categoryList);
            } else if (currentTab == 2) {
                showItems(zhiboList);
            } else if (currentTab == 3) {
                showItems(zhuboList);
            }
        }
        };
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_xmly_new_main;
    }

    @Override
    public void onViewsReady() {
        bindBackClick(backButton);

        // Both handlers complete at once without loading anything, so a pull gesture never changes
        // the list; pulling is also switched off on the list view in onLayoutReady.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into the cached list of the
                // current tab.
                openItem(position);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain fragment = new FragTabXmlyNewSearchMain();
                // The search screen is added over this one in the shared R.id.vfrag container.
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabSelected(checkedId);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each time the activity is created, the tab state returns to categories, matching the
        // first list the token chain loads.
        currentTab = 1;
        if (!dataLoaded) {
            loadAccessToken();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears input method focus in the host activity when this fragment is destroyed.
        InputMethodUtils.clearInputMethodFocus(getHostActivity());
    }

    /**
     * 皮肤颜色
     */
    private void applySkinColors() {
        // Each radio label gets a checked-state color list, so the selected tab uses the active
        // color and the others use the hint color.
        fenleiRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        zhiboRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        zhuboRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));


        // A single tab background drawable is loaded and tinted once for each of the three radio
        // buttons.
        Drawable one = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        Drawable radioOne = SkinUtils.tintWithColor(one, ThemeColors.activeTextColor);
        Drawable radioTwo = SkinUtils.tintWithColor(one, ThemeColors.activeTextColor);
        Drawable radioThree = SkinUtils.tintWithColor(one, ThemeColors.activeTextColor);
        fenleiRadio.setBackground(radioOne);
        zhiboRadio.setBackground(radioTwo);
        zhuboRadio.setBackground(radioThree);
    }

    /**
     * After a skin change, the page views and tab colors are set up again so they follow the new
     * ThemeColors values.
     */
    @Override
    public void onSkinChanged() {
        // The header's background and styling.
        initPageView(rootView);
        applySkinColors();
    }

    @Override
    public void onLayoutReady() {
        // Finds the header, tab and empty-hint views and sets their localized texts before the
        // list view is configured.
        resources = WAApplication.applicationInstance.getResources();
        emptyHintView = (TextView) rootView.findViewById(R.id.id_emptylable);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        fenleiRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        zhiboRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        zhuboRadio = (RadioButton) rootView.findViewById(R.id.radio_three);
        fenleiRadio.setText(SkinUtils.localize("fenlei"));
        zhiboRadio.setText(SkinUtils.localize("zhibo"));
        zhuboRadio.setText(SkinUtils.localize("zhubo"));
        emptyHintView.setText(SkinUtils.localize("search_No_search_result"));
        titleView.setText(SkinUtils.localize("ximalaya_XIMALAYA"));
        // The empty hint stays hidden until a load fails or returns no items.
        emptyHintView.setVisibility(View.GONE);
        initViews(rootView);
        ((PullableListViewWithControl) listView).setCanPullDown(false);
        ((PullableListViewWithControl) listView).setCanPullUp(false);
        // The adapter is created here; until then showItems posts updates that return without
        // effect.
        adapter = new CategoryAdapter(getHostActivity());
        listView.setAdapter(adapter);
    }

    /**
     * Always returns false, so this fragment does not consume the back key.
     */
    public boolean handleBackKey() {
        return false;
    }


    /**
     * Starts the first-load chain: loading indicator, then token request, then the category fetch
     * inside categoriesCallback.
     */
    private void loadAccessToken() {
        showLoading();
        XimalayaApi.requestAccessToken(categoriesCallback);
    }

    /**
     * Requests the list for currentTab. The result comes back through a callback made for that
     * tab, which hides the loading indicator on success and on failure.
     */
    private void fetchCurrentTab() {
        showLoading();

        // The endpoint depends on the tab: categories for 1, live provinces for 2, announcer
        // categories for 3; any other value starts no request and leaves the loading indicator
        // showing.
        if (currentTab == 1) {
            XimalayaApi.fetchCategories(createListCallback(currentTab));
        } else if (currentTab == 2) {
            XimalayaApi.fetchLiveProvinces(createListCallback(currentTab));
        } else if (currentTab == 3) {
            XimalayaApi.fetchAnnouncerCategories(createListCallback(currentTab));
        }
    }

    private void openItem(int position) {
        if (currentTab == 1) {
            FragTabXmlyNewTagList fragment = new FragTabXmlyNewTagList();
            // The categories list is cast to the category item type to read its display name for
            // the new fragment's title.
            fragment.setTitle(((XmlyNewCategoriesListItem) categoryList.get(position)).category_name);
            fragment.setCategory(categoryList.get(position));
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        } else if (currentTab == 2) {
            FragTabXmlyNewZhiboStation fragment = new FragTabXmlyNewZhiboStation();
            // Items in the live tab are cast to the live-station type before being passed on.
            fragment.setZhiboItem((XmlyNewZhiboItemInfo) zhiboList.get(position));
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        } else if (currentTab == 3) {
            FragTabXmlyNewZhuboDetail fragment = new FragTabXmlyNewZhuboDetail();
            fragment.setZhuboInfo((XmlyNewZhuboItemInfo) zhuboList.get(position));
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        }
    }

    private void onTabSelected(int checkedId) {
        // Each branch sets currentTab before showing or fetching, because fetchCurrentTab picks
        // its endpoint from it and showItems reads it for the adapter mode; a null or empty cache
        // leads to a fetch.
        if (checkedId == fenleiRadio.getId()) {
            currentTab = 1;
            if (categoryList != null && categoryList.size() > 0) {
                showItems(categoryList);
            } else {
                fetchCurrentTab();
            }
        } else if (checkedId == zhiboRadio.getId()) {
            currentTab = 2;
            if (zhiboList != null && zhiboList.size() > 0) {
                showItems(zhiboList);
            } else {
                fetchCurrentTab();
            }
        } else if (checkedId == zhuboRadio.getId()) {
            currentTab = 3;
            if (zhuboList != null && zhuboList.size() > 0) {
                showItems(zhuboList);
            } else {
                fetchCurrentTab();
            }
        }
    }

    /**
     * Displays a list on the handler's thread, toggling the empty hint and refreshing the adapter.
     */
    private void showItems(final List<XmlyNewBaseItem> items) {
        if (uiHandler == null) {
            return;
        }


        // Posting defers the update to the looper of the thread that created uiHandler, so
        // callbacks from other threads do not touch the views directly.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                // A null or empty list shows the empty hint; any item hides it.
                if (items != null && items.size() > 0) {
                    emptyHintView.setVisibility(View.GONE);
                } else {
                    emptyHintView.setVisibility(View.VISIBLE);

                }
                // The mode is read when the runnable runs, not when it was posted, so it follows
                // the tab selected at that moment.
                adapter.setMode(currentTab);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
