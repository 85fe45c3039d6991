/*
 * Shows a "see all" radio listing with an A–Z tab and a by-country tab, and the tab bar is visible
 * only for the cities category. setParams must run before the view is created, because
 * onLayoutReady reads category and load-more reads selectedItem. onCreateView builds the view
 * once, calling onLayoutReady, onViewsReady and showContent in that order. onViewsReady wires the
 * listeners and starts the first fetch. RadioNetApi results come back through apiCallback, which
 * posts them to handler, sorts them by letter and appends them to the list for their tab type,
 * while the adapter shows whichever list tabMode selected. The scroll listener and the side bar
 * use each item's sort letters to drive a floating section header and letter jumps.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.custom_view.SideBar;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioCategories;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioLetterAdapter;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import com.galsaza.view.pagesmsccontent.radionet.model.SortType;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTypeSeeall extends FragTabRadioNetBase implements Observer {
    private String title = "";
    private String category;
    private LinearLayout titleLayout;
    private SideBar sideBar;
    private RadioGroup tabGroup = null;
    private RadioButton alphaTab = null;
    private RadioButton countryTab = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created with the fragment, so it is bound to the looper of the constructing thread; API
     * results and observer updates are posted here so that list and adapter changes run on that
     * thread.
     */
    private Handler handler = new Handler();
    private TextView headerView = null;

    private Resources resources = null;
    private TextView catalogTitle;
    private TextView subtitleView = null;
    private TextView infoView = null;
    private TextView emptyView = null;
    private TextView statusView = null;
    private TextView footerView = null;
    /**
     * Neither expandList nor mainAdapter is assigned in this class, so update only touches
     * mainAdapter if something else sets it.
     */
    private ExpendListView expandList = null;
    private WhatsNewTracksAdapter mainAdapter = null;
    PullableListViewWithControl listView;
    RadioLetterAdapter listAdapter;
    PullToRefreshLayout refreshView;
    RadioNetApi radioService;
    FragmentActivity activity;
    RadioItem selectedItem;
    /**
     * One cached list per tab, so switching back to a tab that already has items only redraws
     * instead of fetching again.
     */
    private List<RadioItem> alphaItems;
    private List<RadioItem> countryItems;
    /**
     * Page counters for load-more, one per tab; each starts at 1 and is incremented before the
     * request, so the first load-more asks for page 2.
     */
    int alphaPage = 1;
    int countryPage = 1;
    /**
     * 1 selects the A–Z tab and 2 the by-country tab; the same numbers are passed as tabType to
     * RadioNetApi and come back in the callback.
     */
    int tabMode = 1;
    /**
     * Starts at -1, which never matches a real first-visible index, so the first onScroll call
     * always sets the floating header text.
     */
    private int lastFirstVisible = -1;


    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Back pops the fragment back stack; more opens the search fragment in the vfrag
            // container.
            if (view == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if (view == moreButton) {
                FragSearchMain fragSearchMain = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragSearchMain, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTypeSeeall.this);
            }
        }
    };

    RadioNetApi.RadioNetCallback apiCallback = new RadioNetApi.RadioNetCallback() {

        @Override
        public void onResult(String key, int tabType, List<RadioItem> items) {

        }

        @Override
        public void onError(Throwable t) {
            hideLoading();
        }

        // Appends rather than replaces, so each page adds to the tab's cached list; tabType
        // decides which list grows, and values other than 1 or 2 are dropped but still trigger a
        // redraw.
        @Override
        public void onPagedResult(String key, int page, int tabType, List<RadioItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    refreshLayout.loadmoreCompleted();
                    // Sorting happens per page, so the combined list is ordered within each page
                    // but not across pages.
                    List<RadioItem> sortedItems = RadioNetApi.sortByLetters(items);
                    if (tabType == 1) {
                        alphaItems.addAll(sortedItems);
                    } else if (tabType == 2) {
                        countryItems.addAll(sortedItems);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    Drawable tabBackground = null;

    private void updateTabColors() {
        alphaTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        countryTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    private void refreshTheme() {
        applyColors();
    }

    /**
     * In A–Z mode the clicked item comes from the passed list and opens a genre page; in country
     * mode it is read from the adapter's current list and opens the cities page for that country,
     * using the item's title as the country name.
     */
    private void openCategoryItem(int position, List<RadioItem> items) {
        RadioItem item;
        if (tabMode == 1) {
            FragGenreType viewGenre = new FragGenreType();
            item = items.get(position);
            viewGenre.setGenreInfo(category, item, item.title);
            FragmentUtils.addFragment(getActivity(), R.id.vfrag, viewGenre, true);
            FragmentUtils.noOperationWithFragment(getActivity(), FragTypeSeeall.this);
        } else if (tabMode == 2) {
            FragCitiesByCountry viewGenre = new FragCitiesByCountry();
            item = listAdapter.getItems().get(position);
            String country = item.title;
            viewGenre.setParams(RadioCategories.cities, item.api_systemEnglish, country);
            FragmentUtils.addFragment(getActivity(), R.id.vfrag, viewGenre, true);
            FragmentUtils.noOperationWithFragment(getActivity(), FragTypeSeeall.this);
        }

    }

    private void applyColors() {
        updateTabColors();
        updateTabBackground();
    }

    /**
     * The tinted drawable is built once and then reused; both tabs are cleared first so that only
     * the tab matching tabMode keeps the highlight after a switch.
     */
    private void updateTabBackground() {
        if (tabBackground == null) {
            tabBackground = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = SkinUtils.tintWithColor(SkinUtils.mutateDrawable(tabBackground), ThemeColors.primaryColor);
        }
        alphaTab.setBackground(null);
        countryTab.setBackground(null);
        if (tabBackground != null) {
            if (tabMode == 1) {
                alphaTab.setBackground(tabBackground);
            } else if (tabMode == 2) {
                countryTab.setBackground(tabBackground);
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Applies the app style to the whole root view, then recolours the tab text and the tab
        // highlight from the current theme colours.
        ViewUtils.applyStyle(rootView, true);
        refreshTheme();
    }

    @Override
    public void onLayoutReady() {
        catalogTitle = rootView.findViewById(R.id.title_layout_catalog);
        resources = WAApplication.applicationInstance.getResources();
        backButton = rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        titleView.setText(title);
        listView = rootView.findViewById(R.id.content_view);
        // The adapter is created before initViews and the tab wiring because the listeners
        // attached in onViewsReady read it.
        listAdapter = new RadioLetterAdapter(activity, -1);
        listView.setAdapter(listAdapter);
        refreshView = rootView.findViewById(R.id.refresh_view);
        initViews(rootView);
        listView.setCanPullDown(false);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        alphaTab = (RadioButton) rootView.findViewById(R.id.radio_one);
        countryTab = (RadioButton) rootView.findViewById(R.id.radio_two);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        sideBar.setVisibility(View.VISIBLE);

        alphaTab.setText(SkinUtils.localize("radionet_A_Z"));
        countryTab.setText(SkinUtils.localize("radionet_By_country"));

        // category must already be set through setParams; if it is null, this equals call throws.
        if (category.equals(RadioCategories.cities)) {
            tabGroup.setVisibility(View.VISIBLE);
        } else {
            tabGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void goBack() {
        // When hosted in the pager activity, back returns to its main page; in any other host the
        // activity is closed.
        if (getActivity() instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity mContAct = (MusicContentPagersActivity) getActivity();
            mContAct.showMainPage(true);
        } else
            getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once and then reused on later calls, so the fetch and listener
        // setup in onViewsReady also run once per fragment instance. The lists are created before
        // onLayoutReady and onViewsReady because onViewsReady reads them immediately.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_type, null);
            activity = getActivity();
            radioService = new RadioNetApi();
            alphaItems = new ArrayList<RadioItem>();
            countryItems = new ArrayList<RadioItem>();
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Linear scan that returns the index of the first item whose sort letters, upper-cased, begin
     * with the given character code. For example, section 66 ('B') matches an item sorted under
     * "b…" or "B…". It returns -1 when the list is empty or nothing matches.
     */
    public int positionForSection(int section) {

        if (listAdapter.getItems() == null || listAdapter.getItems().size() == 0) {
            return -1;
        }

        for (int i = 0; i < listAdapter.getItems().size(); i++) {

            String sortStr = listAdapter.getItems().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (!(data instanceof MessageMenuObject))
            return;

        MessageMenuObject mmo = (MessageMenuObject) data;
        if (mmo.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (null == handler)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mainAdapter != null)
                        mainAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns the first sort character of the item at position as an int, without upper-casing it,
     * or -1 for an empty list or an out-of-range position. At the last item, position + 1 is out
     * of range and yields -1.
     */
    public int sectionForPosition(int position) {

        if (listAdapter.getItems() == null
                || listAdapter.getItems().size() == 0 || position < 0
                || position >= listAdapter.getItems().size()) {
            return -1;
        }

        String sortStr = listAdapter.getItems().get(position).getSortLetters();
        char firstChar = sortStr.charAt(0);
        return firstChar;

    }

    public void setParams(String category, RadioItem selected, String title) {
        this.category = category;
        this.selectedItem = selected;
        this.title = title;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        listView.setCanPullDown(false);
        listView.setCanPullUp(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (tabMode == 1) {
                    openCategoryItem(position, alphaItems);
                } else {
                    openCategoryItem(position, countryItems);
                }

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (listAdapter.getItems() == null
                        || listAdapter.getItems().size() == 0) {
                    return;
                }

                // nextSecPosition equals firstVisibleItem + 1 only when the next row is the first
                // row of a new section, which is when the header must be pushed.
                int nextSection = sectionForPosition(firstVisibleItem);
                int nextSecPosition = positionForSection(sectionForPosition(
                        firstVisibleItem + 1));

                // Only when the top row changes does the header margin reset to 0 and the header
                // text switch to the sort letters of the first row of the current section.
                if (firstVisibleItem != lastFirstVisible) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    catalogTitle.setText(listAdapter.getItems()
                            .get(positionForSection(nextSection)).getSortLetters());
                }

                // push the floating section header up while the next section reaches it
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        // Moves the header up by exactly the amount the top row's bottom edge has
                        // entered it. For example, with a header height of 40 and a child bottom
                        // of 25, topMargin becomes -15.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);

                        } else {
                            // The layout params are reapplied only when the margin is non-zero,
                            // which avoids a layout pass on every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisible = firstVisibleItem;
            }
        });

        // Switching tabs points the adapter at that tab's cached list and fetches the filter
        // values only when that list is still empty, after which the tab highlight is redrawn.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == alphaTab.getId()) {
                    tabMode = 1;
                    listAdapter.setItems(alphaItems);
                    if (alphaItems.size() == 0) {
                        showLoadingText(SkinUtils.localize("radionet_Searching"));
                        radioService.getFilterValues(category, 1, apiCallback);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                } else if (checkedId == countryTab.getId()) {
                    tabMode = 2;
                    listAdapter.setItems(countryItems);
                    if (countryItems.size() == 0) {
                        String cat = category;
                        // For the cities category, the by-country tab queries the countries
                        // category instead, and the same substitution is made for load-more.
                        if (category.equals(RadioCategories.cities)) {
                            cat = RadioCategories.countries;
                        }
                        showLoadingText(SkinUtils.localize("radionet_Searching"));
                        radioService.getFilterValues(cat, 2, apiCallback);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }

                }
                updateTabBackground();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps use the adapter's own getPositionForSection, not the fragment's
                // positionForSection. setSelection moves the list at once, and
                // smoothScrollToPosition then animates to the same row.
                if (StringUtils2.isEmpty(s)) {
                    return;
                }
                int position = listAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                    listView.smoothScrollToPosition(position);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            // Requests the next page of stations for selectedItem, ranked for the A–Z tab and
            // sorted by name for the country tab. The page number is sent as a string, and
            // selectedItem must be non-null.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (tabMode == 1) {
                    alphaPage++;
                    showLoading();
                    radioService.getStationsByCategory(category, selectedItem.api_systemEnglish,
                            SortType.sortRank, "" + alphaPage, 1, apiCallback);
                } else if (tabMode == 2) {
                    String cat = category;
                    if (category.equals(RadioCategories.cities)) {
                        cat = RadioCategories.countries;
                    }
                    countryPage++;
                    showLoading();
                    radioService.getStationsByCategory(cat, selectedItem.api_systemEnglish,
                            SortType.sortStationName, "" + countryPage, 2, apiCallback);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // tabMode is 1 on a new fragment, so setup selects the A–Z tab, binds its list and shows
        // loading while the first fetch runs if that list is empty.
        if (tabMode == 1) {
            tabGroup.check(alphaTab.getId());
            listAdapter.setItems(alphaItems);
            if (listAdapter.getItems().size() == 0) {
                showLoading();
                radioService.getFilterValues(category, 1, apiCallback);
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

}
