/*
 * Runs a paged search screen for internet radio with four result tabs: stations, songs, podcasts
 * and playlists. onCreate builds the history popup and the API client and sets pendingInit, and
 * onCreateView inflates or reuses rootView before calling onLayoutReady, onViewsReady and
 * showContent in that order. Picking a query from the history popup resets paging and calls the
 * search method for the current tab, which asks RadioNetApi for one page of 50 items. The matching
 * callback appends that page to the tab's cached list and hands it to the one shared
 * RadioListAdapter. The searching flag, checked first by all four search methods, keeps a new
 * request from starting while one is outstanding, and two radio groups (top bar and list header)
 * mirror each other's selection.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import com.galsaza.view.pagesmsccontent.radionet.model.SortType;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Also registers itself with AlbumInfoNotifier in onViewsReady, so playback and menu messages
 * reach update() and redraw the visible rows.
 */
public class FragSearchMain extends FragTabRadioNetBase implements Observer {
    RadioNetApi radioNetApi;
    FragmentActivity activity;
    RelativeLayout contentLayout;
    private TextView titleText;
    private Button backButton;
    private Button moreButton = null;
    private LinearLayout tabHostLayout;
    private RadioGroup radioGroup;
    private RadioButton radioStations;
    private RadioButton radioSongs;
    private RadioButton radioPodcasts;
    private RadioButton radioPlaylists;
    private TextView emptyHint = null;
    private RelativeLayout searchBox;
    private TextView searchMsgText;
    Button searchButton;
    /**
     * Tab index 0 stations, 1 songs, 2 podcasts, 3 playlists. It picks the search method, the
     * highlighted button and the child index to check in the other radio group.
     */
    private int currentTab;
    private SearchHistoryPopup searchHistoryPopup;
    /**
     * Set in onCreate and cleared in onActivityCreated, so the query is re-run only on the first
     * view creation after the fragment is created, not on later view reuse.
     */
    private boolean pendingInit = false;
    /**
     * Set just before a request is sent and cleared by the callbacks or cancelPendingSearch. While
     * it is true, every search method returns at once.
     */
    private boolean searching = false;
    /**
     * Last query searched. A search method treats a different argument as a new query and empties
     * the adapter, while load-more passes this value back in to fetch the next page.
     */
    private String currentQuery = "";
    /**
     * Window of visible list positions written by onScroll, counting header rows; lastVisible is
     * exclusive.
     */
    private int firstVisible;
    private int lastVisible;
    /**
     * Items requested per page, sent to the API as a string, so "50".
     */
    private final int pageSize = 50;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it.
     * Callbacks post here to get back onto that thread.
     */
    private Handler handler = new Handler();
    private Resources resources = null;


    public FragSearchMain() {
    }

    /**
     * Runs last in onCreateView, after onLayoutReady has looked up every view that applyColors
     * touches.
     */
    @Override
    public void showContent() {
        // Skin styling is applied to the whole tree first, so the theme colors set next take
        // precedence on the views they cover.
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    /**
     * Looks up and labels the views. It picks the hint text by Wi-Fi state and builds the two list
     * headers, the search box and the header tab group.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.vcontent);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        emptyHint = (TextView) rootView.findViewById(R.id.vemptyHint);
        tabHostLayout = rootView.findViewById(R.id.tabhost_layout);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioStations = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioSongs = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioPodcasts = (RadioButton) rootView.findViewById(R.id.radio_three);
        radioPlaylists = (RadioButton) rootView.findViewById(R.id.radio_four);
        radioStations.setText(SkinUtils.localize("radionet_station"));
        radioSongs.setText(SkinUtils.localize("radionet_Songs"));
        radioPodcasts.setText(SkinUtils.localize("radionet_Podcasts"));
        radioPlaylists.setText(SkinUtils.localize("radionet_Playlists").toUpperCase());

        searchMsgText = (TextView) rootView.findViewById(R.id.vsearch_msg);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The "more" button stays disabled and invisible; only its background is set later.
        moreButton.setEnabled(false);
        moreButton.setVisibility(View.INVISIBLE);

        searchMsgText.setText(SkinUtils.localize("radionet_Find_your_favorite_station_n"));
        emptyHint.setText(SkinUtils.localize("radionet_No_Result"));
        initPageView(rootView);
        moreButton.setBackgroundResource(R.drawable.select_icon_more);

        initViews(rootView);
        // isWifiEnabled reports whether the Wi-Fi radio is switched on, not whether there is a
        // working connection, so with Wi-Fi off the "not available" text and icon are shown even
        // if other networks exist.
        if (((WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            searchMsgText.setText(SkinUtils.localize("radionet_Find_your_favorite_station_n"));
            Drawable nav_left = getResources().getDrawable(R.drawable.icon_available_search_an);
            // setCompoundDrawables draws nothing unless bounds are set, so bounds are taken from
            // the drawable's minimum size before it is placed above the text.
            nav_left.setBounds(0, 0, nav_left.getMinimumWidth(), nav_left.getMinimumHeight());
            searchMsgText.setCompoundDrawables(null, nav_left, null, null);
        } else {
            searchMsgText.setText(SkinUtils.localize("radionet_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet").toString());
            Drawable nav_left = getResources().getDrawable(R.drawable.icon_not_available_search_an);
            nav_left.setBounds(0, 0, nav_left.getMinimumWidth(), nav_left.getMinimumHeight());
            searchMsgText.setCompoundDrawables(null, nav_left, null, null);
        }

        // rootView and its list survive across onCreateView calls, so headers are added only when
        // none exist yet. Without this guard, each view recreation would stack another search box
        // and tab group.
        if (listView.getHeaderViewsCount() == 0) {
            // The search box is added first and the tab group second. loadVisibleImages relies on
            // exactly these two header rows sitting before the result rows.
            View head = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
            searchBox = (RelativeLayout) head.findViewById(R.id.vsearch_box);
            searchButton = (Button) head.findViewById(R.id.vearch_btn);
            searchButton.setText(SkinUtils.localize("search_Search"));
            listView.addHeaderView(head);
            listView.setHeaderDividersEnabled(false);

            // This group gets labels for three buttons only, while the top group has four. Syncing
            // to tab 3 can therefore find no child, which is why both listeners null-check
            // getChildAt.
            headerTabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_radiogroup_3_radiobtns, null);
            headerTabLayout = headerTabView.findViewById(R.id.tabhost_layout);
            headerRadioGroup = (RadioGroup) headerTabView.findViewById(R.id.radiogroup);
            ((RadioButton) headerRadioGroup.getChildAt(0)).setText(SkinUtils.localize("radionet_Stations"));
            ((RadioButton) headerRadioGroup.getChildAt(1)).setText(SkinUtils.localize("radionet_Songs"));
            ((RadioButton) headerRadioGroup.getChildAt(2)).setText(SkinUtils.localize("radionet_Podcasts"));
            // The header tabs stay hidden until a history entry is chosen or a result arrives.
            headerTabLayout.setVisibility(View.GONE);
            listView.addHeaderView(headerTabView);
        }
        // The top tab bar is hidden; the copy in the list header is the one shown with results.
        tabHostLayout.setVisibility(View.GONE);
        emptyHint.setVisibility(View.GONE);
        titleText.setText(SkinUtils.localize("radionet_Search"));
    }

    /**
     * Headers were added in onCreateView before this runs, so setAdapter wraps the adapter in a
     * HeaderViewListAdapter that getAdapter later unwraps.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.setAdapter(createAdapter());
        listView.setTag("FragSearchMain");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not position, indexes the items, because position also counts the
                // two header rows; this relies on the id being the item's index in getItems(). The
                // podcasts tab opens podcast details, and every other tab opens station details.
                if (radioPodcasts.isChecked()) openPodcastDetail((int) id, getAdapter().getItems());
                else
                    openStationDetail((int) id, getAdapter().getItems());
            }
        });
        // A false pendingInit means the view was rebuilt for a fragment that already ran this, so
        // only visibility is restored and no new request is made.
        if (pendingInit == false)
            listView.setVisibility(View.VISIBLE);
        else {
            String search_str = currentQuery;
            // On the first creation currentQuery is still "", so nothing is requested; the flag is
            // cleared either way.
            if (search_str != null && search_str.trim().length() > 0) {
                currentQuery = currentQuery.trim();
                searchStations(currentQuery);
            }
            pendingInit = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The popup is created once per fragment, not per view, and reads and stores history under
        // the "radiode_search" key.
        searchHistoryPopup = new SearchHistoryPopup(getActivity(), "radiode_search");
        activity = this.getActivity();
        radioNetApi = new RadioNetApi();
        pendingInit = true;
    }

    /**
     * Reuses the cached rootView when the fragment comes back from the back stack. Its previous
     * parent must drop it first, because adding a view that still has a parent throws
     * IllegalStateException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_search_main, null);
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
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onViewsReady, so the notifier stops calling into a
        // destroyed fragment and no longer holds a reference to it.
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentUtils.noOperationActivity(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the popup window from outliving the fragment's visible state.
        if (null != searchHistoryPopup && searchHistoryPopup.isShowing()) {
            searchHistoryPopup.dismiss();
        }
    }

    /**
     * Both branches only redraw the rows and never touch view state directly on the notifying
     * thread. They post to the handler or the activity's UI thread first.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObj = (MessageMenuObject) data;
            MessageMenuType type = menuObj.getType();
            // Hiding a menu fragment triggers a redraw so rows show any state that changed while
            // it was open.
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listView == null) {
                            return;
                        }

                        RadioListAdapter adapter = getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        if (data instanceof AlbumMessage) {
            AlbumMessage albumMess = (AlbumMessage) data;
            MessageAlbumType type = albumMess.getType();
            // A play-status change redraws the rows so the playing indicator follows the current
            // station.
            if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Must run after onLayoutReady, since every view it wires (searchBox, headerRadioGroup,
     * refreshLayout) is looked up or built there.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragmentUtils.popBackStack(getActivity());
            }
        });

        // java.util.Observable.addObserver skips an observer already in its list, so repeated
        // onCreateView calls do not register this fragment twice.
        AlbumInfoNotifier.getInstance().addObserver(this);

        // The tab group in the list header and the top tab group mirror each other's selection
        headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // onTabSelected turns the checked id into currentTab, and the same index is then
                // checked in the other group. The echo ends there, because checking an already
                // checked button fires no further change.
                onTabSelected(i);
                RadioButton childAt = (RadioButton) radioGroup.getChildAt(currentTab);
                if (childAt != null) {
                    childAt.setChecked(true);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // Same mirroring in the other direction, from the top group to the header group.
                onTabSelected(i);
                RadioButton childAt = (RadioButton) headerRadioGroup.getChildAt(currentTab);
                if (childAt != null) {
                    childAt.setChecked(true);
                }
            }
        });

        searchHistoryPopup.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {
            @Override
            public void onSelected(RecordInfo info) {
                // Shows the header tabs, writes the chosen query onto the search button and
                // removes its icon.
                headerTabLayout.setVisibility(View.VISIBLE);
                searchButton.setText(info.title);
                searchButton.setCompoundDrawables(null, null, null, null);
                // Resetting first puts every tab back at page 1 with empty lists. Even when the
                // chosen title equals currentQuery, and so counts as no new query, page 1 is
                // fetched again instead of a later page.
                resetSearch();
                if (currentTab == 0)
                    searchStations(info.title);
                else if (1 == currentTab)
                    searchSongs(info.title);
                else if (2 == currentTab)
                    searchPodcasts(info.title);
                else if (3 == currentTab)
                    searchPlaylists(info.title);
            }
        });

        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search box opens the history popup anchored to the box.
                searchHistoryPopup.showAt(v);
                FragmentUtils.noOperationWithFragment(getActivity(), FragSearchMain.this);
            }
        });
        searchHistoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentUtils.noOperationActivity(getActivity());
            }
        });

        // Only pull-up is used: onLoadMore fetches the next page of the current tab, and onRefresh
        // just ends the refresh animation.
        listView.setCanPullDown(false);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The spinner is closed at once; progress is then shown by the loading text, and
                // the callbacks call finishLoadMore again.
                pullToRefreshLayout.loadmoreCompleted();

                // The same query goes back in, so the search method sees no query change and
                // requests the tab's next page number.
                if (currentTab == 0)
                    searchStations(currentQuery);
                else if (1 == currentTab)
                    searchSongs(currentQuery);
                else if (2 == currentTab)
                    searchPodcasts(currentQuery);
                else if (3 == currentTab)
                    searchPlaylists(currentQuery);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                noOperation();
                pullToRefreshLayout.refreshCompleted();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount) {
                // The window uses list positions that include header rows. For example,
                // firstVisibleItem 0 with 7 visible rows gives first 0 and last 7.
                firstVisible = firstVisibleItem;
                lastVisible = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                RadioListAdapter adapter = getAdapter();
                // Any scroll state change sets the adapter's artLoaded flag before images are
                // loaded.
                adapter.artLoaded = true;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Artwork is loaded only once scrolling stops, for the rows recorded by the
                    // last onScroll.
                    loadVisibleImages(firstVisible, lastVisible);
                }
            }
        });
    }

    /**
     * posInList indexes the adapter items passed by the click handler. The chosen item is handed
     * to a new detail fragment, which is added into the R.id.vfrag container.
     */
    private void openStationDetail(int posInList,
                                   List<RadioItem> data) {
        FragStationDetail frag = new FragStationDetail();
        frag.setStationData(data.get(posInList), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);

        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    //region _SkinStyle
    private void applyColors() {
        // Applies theme colors to the tabs, the empty-result hint, the Wi-Fi message and the
        // backgrounds of the content area and both tab bars.
        applyTabStyles();
        emptyHint.setTextColor(ThemeColors.subtitleColor);
        searchMsgText.setTextColor(ThemeColors.subtitleColor);
        tabHostLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        contentLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        headerTabLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
    }

    /**
     * Built once, on the first call to updateTabBackgrounds, then reused. Only one button holds it
     * at a time, because the other three are cleared on each update.
     */
    Drawable tabSelectorDrawable = null;

    private void applyTabStyles() {
        applyTextColors();
        updateTabBackgrounds();
    }

    private void updateTabBackgrounds() {
        if (tabSelectorDrawable == null) {
            // Mutating before tinting keeps the tint from changing other users of the shared
            // resource drawable.
            tabSelectorDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().
                    getDrawable(R.drawable.select_tabs_radiobtn_color));
            tabSelectorDrawable = SkinUtils.tintWithColor(tabSelectorDrawable, ThemeColors.primaryColor);
        }

        // Every background is cleared first, so the previously selected button loses its highlight
        // before the current one gets it.
        radioStations.setBackground(null);
        radioSongs.setBackground(null);
        radioPodcasts.setBackground(null);
        radioPlaylists.setBackground(null);
        // If mutating or tinting yields no drawable, all tabs stay unhighlighted.
        if (tabSelectorDrawable == null) return;

        // A currentTab outside 0 to 3 matches no branch and leaves every tab plain.
        if (currentTab == 0) {
            radioStations.setBackground(tabSelectorDrawable);
        } else if (currentTab == 1) {
            radioSongs.setBackground(tabSelectorDrawable);
        } else if (currentTab == 2) {
            radioPodcasts.setBackground(tabSelectorDrawable);
        } else if (currentTab == 3) {
            radioPlaylists.setBackground(tabSelectorDrawable);
        }
    }

    private void applyTextColors() {
        // Each button gets a color list keyed on checked state and built from the hint and active
        // text colors, so the color follows selection without further code.
        radioStations.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioSongs.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioPodcasts.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioPlaylists.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }
    //endregion

    //region _Search
    private void resetSearch() {
        stationsNextPage = 1;
        songsNextPage = 1;
        podcastsNextPage = 1;
        playlistsNextPage = 1;
        stationsPage = 0;
        songsPage = 0;
        podcastsPage = 0;
        playlistsPage = 0;
        if (stationsList != null) stationsList.clear();
        if (songsList != null) songsList.clear();
        if (podcastsList != null) podcastsList.clear();
        if (playlistsList != null) playlistsList.clear();

        // The counters and lists are reset even when the list or adapter is missing; only the
        // adapter refresh is skipped.
        if (listView == null) {
            return;
        }

        RadioListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (adapter.getItems() != null) adapter.getItems().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches one page of stations for query, starting with the page in stationsNextPage.
     */
    private void searchStations(String query) {
        if (searching) return;
        noOperation();
        // A changed query replaces currentQuery and empties the adapter in a posted task. The page
        // counters are not reset here; selecting a history entry resets them through resetSearch.
        if (!query.equals(currentQuery)) {
            currentQuery = query;
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }

                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (adapter.getItems() != null) adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // An empty or blank query sends nothing. searching stays false, and the load-more state is
        // closed after 100 ms.
        if (currentQuery.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, 100);
            return;
        }
        searching = true;
        listView.setVisibility(View.VISIBLE);
        searchMsgText.setVisibility(View.GONE);
        String searchStr = SkinUtils.localize("radionet_Searching");
        showLoadingText(searchStr);

        // Equal counters mean the last result brought no list, so the next page was not advanced.
        // For example, page 2 answered with null leaves stationsPage 2 and stationsNextPage 2, and
        // every later load-more stops here.
        if (stationsPage == stationsNextPage && stationsPage != 0) {
            cancelPendingSearch();
            return;
        }
        // "stations" selects the search type. The page number and page size go as strings with the
        // default sort, and stationsCallback receives the result.
        radioNetApi.search("stations", currentQuery, stationsNextPage + "", pageSize + "", SortType.sortDefault, stationsCallback);
    }

    /**
     * Same flow as searchStations, but the empty hint is hidden first and the "stationsbysong"
     * search type is used with songsCallback.
     */
    private void searchSongs(final String query) {
        emptyHint.setVisibility(View.GONE);
        if (searching) return;
        noOperation();
        if (!query.equals(currentQuery)) {
            currentQuery = query;
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }

                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (adapter.getItems() != null) adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (currentQuery.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, 100);
            return;
        }
        searching = true;
        listView.setVisibility(View.VISIBLE);
        searchMsgText.setVisibility(View.GONE);
        String searchStr = SkinUtils.localize("radionet_Searching");
        // Stops paging once a page came back without a list, using the same counter check as the
        // stations tab.
        if (songsPage == songsNextPage && songsPage != 0) {
            cancelPendingSearch();
            return;

        }
        radioNetApi.search("stationsbysong", currentQuery, songsNextPage + "", pageSize + "", SortType.sortDefault, songsCallback);
    }

    /**
     * Same flow as searchSongs, using the "podcasts" search type, the podcast page counters and
     * podcastsCallback.
     */
    private void searchPodcasts(final String query) {
        emptyHint.setVisibility(View.GONE);
        if (searching) return;
        noOperation();
        if (!query.equals(currentQuery)) {
            currentQuery = query;
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }

                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (adapter.getItems() != null) adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (currentQuery.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, 100);
            return;
        }
        searching = true;
        listView.setVisibility(View.VISIBLE);
        searchMsgText.setVisibility(View.GONE);
        String searchStr = SkinUtils.localize("radionet_Searching");
        if (podcastsPage == podcastsNextPage && podcastsPage != 0) {
            cancelPendingSearch();
            return;

        }
        radioNetApi.search("podcasts", currentQuery, podcastsNextPage + "", pageSize + "", SortType.sortDefault, podcastsCallback);
    }

    /**
     * Follows the same entry checks as the other tabs but sends no request, as the comment below
     * explains.
     */
    private void searchPlaylists(final String query) {
        emptyHint.setVisibility(View.GONE);
        if (searching) return;
        noOperation();
        if (!query.equals(currentQuery)) {
            currentQuery = query;
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listView == null) {
                        return;
                    }

                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (adapter.getItems() != null) adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (currentQuery.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, 100);
            return;
        }
        searching = true;
        listView.setVisibility(View.VISIBLE);
        searchMsgText.setVisibility(View.GONE);
        String searchStr = SkinUtils.localize("radionet_Searching");
        // Hides the loading indicator after 15 seconds. cancelPendingSearch removes this pending
        // task along with all other handler work.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15 * 1000);

        // No playlist request is issued here; the already-loaded case is finished, and otherwise
        // the searching flag is cleared right away
        if (playlistsPage == playlistsNextPage && playlistsPage != 0) {
            cancelPendingSearch();
            return;

        }
        searching = false;
    }

    /**
     * Ends a search that will not run. Without a handler, the UI cleanup runs right away.
     */
    private void cancelPendingSearch() {
        if (handler == null) {
            hideLoading();
            finishLoadMore();
            return;
        }
        // Clears every pending task on this handler, including adapter clears from a query change,
        // the 100 ms finishLoadMore and the 15 s hideLoading. The cleanup is posted afterwards so
        // it is not removed with them.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // The flag is cleared inside the posted task, so a new search can start only after
                // this cleanup has run.
                searching = false;
                finishLoadMore();
            }
        });
    }

    /**
     * id is a checked RadioButton id. A tab with a non-empty cached list shows that list without a
     * request; otherwise its search runs with currentQuery. An id matching none of the four leaves
     * currentTab as it was and only restyles the tabs.
     */
    private void onTabSelected(int id) {
        if (id == radioStations.getId()) {
            currentTab = 0;
            if (stationsList != null && stationsList.size() > 0) {
                showResults(currentTab, stationsList);
            } else {
                searchStations(currentQuery);
            }
        } else if (id == radioSongs.getId()) {
            currentTab = 1;
            if (songsList != null && songsList.size() > 0) {
                showResults(currentTab, songsList);
            } else {
                searchSongs(currentQuery);
            }
        } else if (id == radioPodcasts.getId()) {
            currentTab = 2;
            if (podcastsList != null && podcastsList.size() > 0) {
                showResults(currentTab, podcastsList);
            } else {
                searchPodcasts(currentQuery);
            }
        } else if (id == radioPlaylists.getId()) {
            currentTab = 3;
            if (playlistsList != null && playlistsList.size() > 0) {
                showResults(currentTab, playlistsList);
            } else {
                searchPlaylists(currentQuery);
            }
        }
        applyTabStyles();
    }

    /**
     * whichTAb goes to the adapter so it can lay out rows for that tab. The empty hint is shown
     * for a null or empty list.
     */
    private void showResults(int whichTAb,
                             List<RadioItem> list) {
        RadioListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        if (list != null && list.size() > 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }
        adapter.onPositionChanged(whichTAb);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region Dir Search Result UI
    private int stationsPage = 0;
    private int stationsNextPage = 1;
    private int songsPage = 0;
    private int songsNextPage = 1;
    private int podcastsPage = 0;
    private int podcastsNextPage = 1;
    private int playlistsPage = 0;
    private int playlistsNextPage = 1;
    /**
     * Each list is null until its tab's first result. That first returned list becomes the cache,
     * and later pages are appended to it.
     */
    private List<RadioItem> songsList = null;
    private List<RadioItem> podcastsList = null;
    private List<RadioItem> playlistsList = null;
    private List<RadioItem> stationsList = null;

    /**
     * Header tab group views built once in onLayoutReady and reused with the cached list view.
     */
    private View headerTabView = null;
    private RadioGroup headerRadioGroup = null;
    private LinearLayout headerTabLayout;

    /**
     * Handles station results. Bookkeeping runs on the calling thread, while list merging and view
     * changes run on the UI thread.
     */
    RadioNetApi.RadioNetCallback stationsCallback = new RadioNetApi.RadioNetCallback() {

        @Override
        public void onError(Throwable e) {
            // Loading and load-more state close before the UI work is queued, so the spinner stops
            // even if the activity task runs late.
            hideLoading();
            finishLoadMore();
            if (handler == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    searchMsgText.setVisibility(View.GONE);
                    // On failure, already loaded stations stay visible; the empty hint appears
                    // only when none were loaded.
                    if (stationsList == null || stationsList.size() <= 0)
                        emptyHint.setVisibility(View.VISIBLE);
                    else {
                        emptyHint.setVisibility(View.GONE);
                    }
                    // Cleared before the toast and adapter calls, so an exception swallowed below
                    // cannot leave searching stuck at true.
                    searching = false;
                    try {
                        String errorStr = SkinUtils.localize("radionet_Search_Failed");
                        WAApplication.applicationInstance.showToast(getActivity(), true, errorStr);
                        RadioListAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }

                        adapter.onPositionChanged(0);
                        adapter.setItems(stationsList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {

                    }
                }
            });
        }

        @Override
        public void onResult(String query,
                             int pageNr,
                             List<RadioItem> list) {
            // pageNr is recorded as reported, and that value is what the stop check compares
            // against stationsNextPage.
            stationsPage = pageNr;
            hideLoading();
            searching = false;
            finishLoadMore();
            // The next page advances by one only when a list came back. For example, page 1 with
            // 50 items gives page 1 and next 2, and page 2 with null gives page 2 and next 2,
            // which stops paging.
            stationsNextPage += list != null ? 1 : 0;
            if (handler == null) {
                hideLoading();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    // Merging runs on the UI thread, so the list the adapter draws is never
                    // changed from the callback thread.
                    if (stationsList == null) stationsList = list;
                    else if (list != null) stationsList.addAll(list);
                    List<RadioItem> sRadioItems = stationsList;
                    if (sRadioItems != null && sRadioItems.size() > 0)
                        emptyHint.setVisibility(View.GONE);
                    else {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    // Any result shows the header tab group, even an empty one.
                    headerTabView.setVisibility(View.VISIBLE);
                    adapter.onPositionChanged(0);
                    adapter.setItems(sRadioItems);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onPagedResult(String s,
                                  int i,
                                  int i1,
                                  List<RadioItem> list) {

        }
    };

    /**
     * Handles playlist results in the same way, but posts through the fragment's handler instead
     * of the activity.
     */
    final RadioNetApi.RadioNetCallback playlistsCallback = new RadioNetApi.RadioNetCallback() {

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    searchMsgText.setVisibility(View.GONE);
                    finishLoadMore();
                    // Unlike the stations handler, this does not hide the empty hint when
                    // playlists already exist; it only shows it when there are none.
                    if (playlistsList == null || playlistsList.size() <= 0)
                        emptyHint.setVisibility(View.VISIBLE);
                    searching = false;
                    try {
                        String errorStr = SkinUtils.localize("radionet_Search_Failed");
                        WAApplication.applicationInstance.showToast(getActivity(), true, errorStr);
                        RadioListAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }

                        adapter.onPositionChanged(3);
                        adapter.setItems(playlistsList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {

                    }
                }
            });
        }

        @Override
        public void onResult(String query,
                             int pageNr,
                             List<RadioItem> list) {
            hideLoading();
            searching = false;
            finishLoadMore();
            // The playlist next page advances by the number of items returned, not by one. For
            // example, 50 items from next page 1 gives next page 51.
            playlistsPage = pageNr;
            playlistsNextPage += list != null ? list.size() : 0;
            // The playlist cache is merged here on the callback thread, before posting; only the
            // adapter update is posted.
            if (playlistsList == null) playlistsList = list;
            else if (list != null) playlistsList.addAll(list);
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    List<RadioItem> sRadioItems = playlistsList;
                    headerTabView.setVisibility(View.VISIBLE);
                    if (sRadioItems != null && sRadioItems.size() > 0)
                        emptyHint.setVisibility(View.GONE);
                    else {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    adapter.onPositionChanged(3);
                    adapter.setItems(sRadioItems);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onPagedResult(String s,
                                  int i,
                                  int i1,
                                  List<RadioItem> list) {

        }
    };
    /**
     * Handles song search results with the same steps as stations, under tab index 1.
     */
    final RadioNetApi.RadioNetCallback songsCallback = new RadioNetApi.RadioNetCallback() {

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (handler == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    searchMsgText.setVisibility(View.GONE);
                    finishLoadMore();
                    if (songsList == null || songsList.size() <= 0) {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    searching = false;
                    try {
                        String errorStr = SkinUtils.localize("radionet_Search_Failed");
                        WAApplication.applicationInstance.showToast(getActivity(), true, errorStr);
                        RadioListAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }

                        adapter.onPositionChanged(1);
                        adapter.setItems(songsList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {

                    }
                }
            });
        }

        @Override
        public void onResult(String query,
                             int pageNr,
                             List<RadioItem> list) {
            hideLoading();
            searching = false;
            finishLoadMore();
            songsPage = pageNr;
            // Advances by one page when a list came back, matching the stop check in searchSongs.
            songsNextPage += list != null ? 1 : 0;
            if (handler == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (songsList == null) songsList = list;
                    else if (list != null) songsList.addAll(list);
                    List<RadioItem> sRadioItems = songsList;
                    headerTabView.setVisibility(View.VISIBLE);
                    if (sRadioItems != null && sRadioItems.size() > 0)
                        emptyHint.setVisibility(View.GONE);
                    else {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    adapter.onPositionChanged(1);
                    adapter.setItems(sRadioItems);
                    adapter.notifyDataSetChanged();
                    // hideLoading runs a second time here, after the adapter has the new songs.
                    hideLoading();
                }
            });
        }

        @Override
        public void onPagedResult(String s,
                                  int i,
                                  int i1,
                                  List<RadioItem> list) {

        }
    };
    /**
     * Handles podcast search results with the same steps as stations, under tab index 2.
     */
    final RadioNetApi.RadioNetCallback podcastsCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (handler == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    finishLoadMore();
                    listView.setVisibility(View.VISIBLE);
                    searchMsgText.setVisibility(View.GONE);
                    if (podcastsList == null || podcastsList.size() <= 0)
                        emptyHint.setVisibility(View.VISIBLE);
                    searching = false;
                    try {
                        String errorStr = SkinUtils.localize("radionet_Search_Failed");
                        WAApplication.applicationInstance.showToast(getActivity(), true, errorStr);
                        RadioListAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }

                        adapter.onPositionChanged(2);
                        adapter.setItems(podcastsList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {

                    }
                }
            });
        }

        @Override
        public void onResult(String query,
                             int pageNr,
                             List<RadioItem> list) {
            hideLoading();
            searching = false;
            finishLoadMore();
            podcastsPage = pageNr;
            // Advances by one page when a list came back, matching the stop check in
            // searchPodcasts.
            podcastsNextPage += list != null ? 1 : 0;
            if (handler == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    RadioListAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (podcastsList == null) podcastsList = list;
                    else if (list != null) podcastsList.addAll(list);
                    List<RadioItem> sRadioItems = podcastsList;
                    if (sRadioItems != null && sRadioItems.size() > 0)
                        emptyHint.setVisibility(View.GONE);
                    else {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    headerTabView.setVisibility(View.VISIBLE);
                    adapter.onPositionChanged(2);
                    adapter.setItems(sRadioItems);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onPagedResult(String s,
                                  int i,
                                  int i1,
                                  List<RadioItem> list) {

        }
    };

    /**
     * Empty; each call to it does nothing.
     */
    private void noOperation() {
    }
    //endregion

    //region _ListAdapter
    RadioListAdapter.OnMoreClickListener moreClickListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(final int position, final List<RadioItem> items) {
            // The item is cast to AlbumInfo to read its id, so every RadioItem here must also be
            // an AlbumInfo or a ClassCastException is thrown.
            radioNetApi.loadStation(items, items.get(position), ((AlbumInfo) items.get(position)).id, new RadioNetApi.RadioNetCallback() {
                @Override
                public void onResult(String s, int i, List<RadioItem> list) {
                    List<RadioItem> stationList = new ArrayList<RadioItem>();
                    // The station to play is taken from the loaded list at the same position as
                    // the tapped row, and played from index 0 of the new list.
                    stationList.add(list.get(position));
                    RadioPlayController.getInstance(activity).playList(stationList, 0, new ResultCallback() {
                        // Playback and load failures have empty handlers, so nothing is reported
                        // to the user.
                        @Override
                        public void onFailure(Throwable e) {

                        }

                        @Override
                        public void onSuccess(Map map) {

                        }
                    });
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onPagedResult(String s,
                                          int i,
                                          int i1,
                                          List<RadioItem> list) {

                }
            });

        }
    };

    private RadioListAdapter createAdapter() {
        // The adapter is created without items and filled later by showResults and the callbacks;
        // its "more" clicks go to moreClickListener.
        RadioListAdapter adapter = new RadioListAdapter(getActivity(), 0);
        adapter.setOnMoreClickListener(moreClickListener);
        return adapter;
    }

    /**
     * Returns null before the list view exists. With headers present, ListView holds a
     * HeaderViewListAdapter, so the RadioListAdapter inside it is returned.
     */
    private RadioListAdapter getAdapter() {
        if (listView == null) {
            return null;
        }

        return listView.getAdapter() instanceof HeaderViewListAdapter ? ((RadioListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()) : ((RadioListAdapter) listView.getAdapter());
    }
    //endregion

    //region _Other
    private void loadVisibleImages(int first,
                                   int last) {
        RadioListAdapter adapter = getAdapter();
        List<RadioItem> items = adapter.getItems();
        // Child views are offset by the two list header views
        for (int x = first, i = 0; x < last - 2; x++, i++) {
            ImageView icon = (ImageView) listView.getChildAt(i + 2).findViewById(R.id.vicon);
            // Rows past the end of the data and rows without an icon view are skipped.
            if (items.size() > x && icon != null) {
                // Caches the source image on disk and shows the same placeholder image while
                // loading and on error.
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).build();
                GlideMgtUtil.loadStringRes(activity, icon, items.get(x).albumArtURI, config, null);
            }
        }
    }

    /**
     * Opens the podcast detail for the clicked row, with the same container and arguments as
     * openStationDetail.
     */
    private void openPodcastDetail(int posInList,
                                   List<RadioItem> data) {
        FragPodcastDetail frag = new FragPodcastDetail();
        frag.setItem(data.get(posInList), "playlists");

        FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);

        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }
    //endregion
}
