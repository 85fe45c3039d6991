/*
 * Shows one alphabetically grouped list of radio items for a country, with a letter header that
 * sticks to the top and a side letter bar for jumping. setParams must run before onCreateView,
 * because onLayoutReady shows the title and onViewsReady uses countryId and extraInfo.
 * onCreateView builds the view once, then runs onLayoutReady to find views, onViewsReady to wire
 * listeners and start the first load, and showContent to style the tabs. Results come back through
 * loadCallback, which sorts them by letter and appends them to azItems or countryItems. The A–Z /
 * by-country tab group is hidden, and the initial setup selects the A–Z tab.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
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
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragCitiesByCountry extends FragTabRadioNetBase implements Observer {
    /**
     * Sent with the getCities request that fills the A–Z list on first load.
     */
    String extraInfo = "";
    PullToRefreshLayout refreshLayout;

    private String titleText = "";
    private LinearLayout titleLayout;
    private TextView catalogTitle;

    PullableListViewWithControl listView;

    private RadioGroup tabGroup;
    private RadioButton azRadio;
    private RadioButton countryRadio;

    private SideBar sideBar;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();

    RadioLetterAdapter adapter;
    private Resources resources = null;
    private TextView headerTitle = null;
    private TextView subtitleView = null;
    private TextView hintView = null;
    private TextView tipView = null;
    private TextView emptyView = null;
    private TextView loadingView = null;
    private ExpendListView expandList = null;
    private WhatsNewTracksAdapter listAdapter = null;
    /**
     * Its api_systemEnglish value is sent with each refresh request.
     */
    RadioItem selectedItem;

    RadioNetApi radioService;

    FragmentActivity activity;
    /**
     * Backing lists for the two tabs; the adapter is pointed at one of them with setItems, and
     * loadCallback appends to them.
     */
    private List<RadioItem> azItems;
    private List<RadioItem> countryItems;
    private String countryId;
    /**
     * Page counters for refresh requests, one per tab, raised before each request.
     */
    int azPage = 1;
    int countryPage = 1;
    /**
     * 1 means the A–Z list is shown, 2 the by-country list; item clicks, refreshes and tab
     * backgrounds all branch on it.
     */
    int currentTab = 1;

    /**
     * Starts at -1 so the first onScroll call always resets the sticky header's margin and text.
     */
    private int lastVisibleItem = -1;


    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        // Text of the sticky letter header that onScroll keeps in step with the top visible row.
        catalogTitle = rootView.findViewById(R.id.title_layout_catalog);
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        titleView.setText(titleText);
        listView = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);
        adapter = new RadioLetterAdapter(activity, -1);
        listView.setAdapter(adapter);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        initViews(rootView);
        listView.setCanPullDown(false);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        azRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        countryRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        sideBar.setVisibility(View.VISIBLE);
        azRadio.setText(SkinUtils.localize("radionet_A_Z"));
        countryRadio.setText(SkinUtils.localize("radionet_By_country"));
        // The tab group stays in the layout but is never shown, so users cannot switch tabs from
        // here.
        tabGroup.setVisibility(View.GONE);
    }

    @Override
    protected void goBack() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).showMainPage(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its lists are built only once, so coming back to this fragment keeps loaded
        // items and does not fetch again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_type, null);
            activity = getActivity();
            radioService = new RadioNetApi();
            azItems = new ArrayList<>();
            countryItems = new ArrayList<>();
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
     * Scans the adapter's items in order and returns the index of the first item whose upper-cased
     * first sort letter equals letter. For example, with sort letters "a", "b", "B" and letter 'B'
     * it returns 1. It returns -1 for an empty list or no match, so -1 from getLetterForPosition
     * also yields -1.
     */
    public int findPositionForLetter(int letter) {
        if (adapter.getItems() == null || adapter.getItems().size() == 0) return -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            RadioItem friend = adapter.getItems().get(i);
            char ch = friend.getSortLetters().toUpperCase().charAt(0);
            if (ch == letter)
                return i;
        }
        return -1;
    }

    /**
     * Returns the upper-cased sort letter of the item at position as an int. Returns -1
     * when the list is empty or the position is out of range.
     */
    public int getLetterForPosition(int position) {
        if (adapter.getItems() == null || adapter.getItems().size() == 0) return -1;
        if (position < 0 || position >= adapter.getItems().size()) return -1;
        RadioItem friend = adapter.getItems().get(position);
        char ch = friend.getSortLetters().toUpperCase().charAt(0);
        return ch;
    }

    /**
     * Shared by every request this fragment makes; only paged results are handled.
     */
    RadioNetApi.RadioNetCallback loadCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onError(final Throwable error) {

        }

        @Override
        public void onResult(String queryId, int status, List<RadioItem> results) {

        }

        @Override
        public void onPagedResult(String queryId, int status, int page, List<RadioItem> results) {
            // Stops the refresh layout's loading indicator before the new rows are merged.
            refreshLayout.loadmoreCompleted();
            List<RadioItem> azList = RadioNetApi.sortByLetters(results);
            // The page value here is the last argument given to the request (1 or 2 from the tab
            // code) and chooses the target list. Any other value is sorted and then dropped.
            if (page == 1) {
                azItems.addAll(azList);
            } else if (page == 2) {
                countryItems.addAll(azList);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null)
                    return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FragCitiesByCountry.this.listAdapter != null)
                            FragCitiesByCountry.this.listAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Must be called before the fragment's view is created, since the first load and the title
     * read these values.
     */
    public void setParams(String countryId, String extraInfo, String title) {
        this.countryId = countryId;
        this.extraInfo = extraInfo;
        this.titleText = title;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list of the current tab, which is the list the adapter
                // shows.
                if (currentTab == 1) {
                    openGenre(position, azItems);
                } else {
                    openGenre(position, countryItems);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动不处理
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The sticky header: the header shows the letter of the top row's group and slides
                // up when the next group's first row reaches it.
                if (adapter.getItems() == null || adapter.getItems().size() == 0) return;
                // Letter of the top row, letter of the row below it, and where the group of that
                // lower row begins.
                int firstLetter = getLetterForPosition(firstVisibleItem);
                int nextLetter = getLetterForPosition(firstVisibleItem + 1);
                int firstForNextPosition = findPositionForLetter(nextLetter);

                // When the top row changes, the header drops back to its normal place and shows
                // the sort letters of the first item in the top row's group.
                if (firstVisibleItem != lastVisibleItem) {
                    MarginLayoutParams params = (MarginLayoutParams) titleLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    catalogTitle.setText(adapter.getItems().get(findPositionForLetter(firstLetter)).getSortLetters());
                }

                // True only when the row below the top one starts a new letter group, so the next
                // group's row is about to push the header.
                if (firstForNextPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        MarginLayoutParams params = (MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        // Example: titleHeight 48 and a top row ending at 30 give topMargin -18,
                        // moving the header up by 18 px as that row scrolls away.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // The margin is reset only when it is non-zero, so no extra layout
                            // passes are requested while scrolling.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }

                lastVisibleItem = firstVisibleItem;
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Points the adapter at the chosen tab's list and fetches only while that list is
                // empty. The 1 or 2 passed with the request routes the result back into the same
                // list.
                if (checkedId == azRadio.getId()) {
                    currentTab = 1;
                    adapter.setItems(azItems);
                    if (azItems.size() == 0) {
                        radioService.getFilterValues(countryId, 1, loadCallback);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (checkedId == countryRadio.getId()) {
                    currentTab = 2;
                    adapter.setItems(countryItems);
                    if (countryItems.size() == 0) {
                        // The cities category is swapped for the countries category when loading
                        // the by-country tab; other ids are used unchanged.
                        String filterId = countryId.equals(RadioCategories.cities) ? RadioCategories.countries : countryId;
                        radioService.getFilterValues(filterId, 2, loadCallback);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                updateTabBackgrounds();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (StringUtils2.isEmpty(s)) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // Jumps straight to the first row of the letter, then scrolls smoothly there.
                if (position != -1) {
                    listView.setSelection(position);
                    listView.smoothScrollToPosition(position);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Raises the current tab's page counter and sends it as a string. The trailing 1
                // or 2 tells loadCallback which list to append to.
                if (currentTab == 1) {
                    azPage++;
                    radioService.getStationsByCategory(countryId, selectedItem.api_systemEnglish, SortType.sortRank, "" + azPage, 1, loadCallback);
                } else if (currentTab == 2) {
                    String filterId = countryId.equals(RadioCategories.cities) ? RadioCategories.countries : countryId;
                    countryPage++;
                    radioService.getStationsByCategory(filterId, selectedItem.api_systemEnglish, SortType.sortStationName, "" + countryPage, 2, loadCallback);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // Selects the A–Z tab, then fills the adapter from azItems, requesting the country's
        // cities only while that list is still empty.
        if (currentTab == 1) {
            tabGroup.check(azRadio.getId());
            adapter.setItems(azItems);
            if (adapter.getItems().size() == 0) {
                radioService.getCities(countryId, extraInfo, loadCallback);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens FragGenreType for the tapped item, with countryId and the item's title, on top of this
     * fragment in the vfrag container.
     */
    private void openGenre(int position, List<RadioItem> codeItems) {
        FragGenreType genreType = new FragGenreType();
        RadioItem item = codeItems.get(position);
        genreType.setGenreInfo(countryId, item, item.title);
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, genreType, true);
        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops the fragment stack; more opens the search page over this fragment.
            if (v == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if (v == moreButton) {
                FragSearchMain main = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, main, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragCitiesByCountry.this);
            }
        }
    };

    private void applyColors() {
        updateTabs();
    }

    private void updateTabs() {
        updateTabTextColors();
        updateTabBackgrounds();
    }

    Drawable selectedBackground = null;

    /**
     * The tinted selection drawable is built once from the theme's primary color and reused. Both
     * tabs are cleared first so only the current tab shows it.
     */
    private void updateTabBackgrounds() {

        if (selectedBackground == null)
            selectedBackground = SkinUtils.tintWithColor(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color), config.ThemeColors.primaryColor);

        azRadio.setBackground(null);
        countryRadio.setBackground(null);

        if (selectedBackground != null) {
            if (currentTab == 1) {
                azRadio.setBackground(selectedBackground);
            } else if (currentTab == 2) {
                countryRadio.setBackground(selectedBackground);
            }
        }

    }

    /**
     * Each tab's text uses the hint color and switches to the active color when checked.
     */
    private void updateTabTextColors() {
        azRadio.setTextColor(SkinUtils.createCheckedColorList(config.ThemeColors.hintColor, config.ThemeColors.activeTextColor));
        countryRadio.setTextColor(SkinUtils.createCheckedColorList(config.ThemeColors.hintColor, config.ThemeColors.activeTextColor));
    }
}
