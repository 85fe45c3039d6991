/*
 * Shows the radio stations of one genre in two tabs, "Most heard" sorted by rank and "A-Z" sorted
 * by station name, each with its own item list and page counter. setGenreInfo must supply the
 * genre id, the parent RadioItem and the title before the view is created, because setup reads
 * them. onCreateView runs onLayoutReady, onViewsReady and showContent in that order. Switching
 * tabs swaps the adapter's list and fetches a first page when it is empty, and requestCallback
 * appends each result to the list chosen by its page value. Tapping a row opens the station
 * detail, and the adapter's more action plays the station directly.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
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

public class FragGenreType extends FragTabRadioNetBase implements Observer {
    private String title = "";
    private RadioGroup tabGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; requestCallback posts
     * through it so that list changes and adapter refreshes run there.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    PullableListViewWithControl listView;
    private TextView subtitleView = null;
    private TextView countView = null;
    private TextView infoView = null;
    private TextView loadingView = null;
    private TextView hintView = null;
    private TextView footerView = null;
    private ExpendListView expandList = null;
    private String genreId;
    /**
     * Stations of the Most heard tab; requestCallback appends each page to it, and the tab
     * listener hands it to the adapter.
     */
    private List<RadioItem> mostHeardItems = new ArrayList<>();
    private List<RadioItem> azItems = new ArrayList<>();
    PullToRefreshLayout refreshView;
    RadioListAdapter adapter;
    private WhatsNewTracksAdapter menuAdapter = null;
    private TextView emptyView;
    RadioNetApi radioManager;
    /**
     * Last page requested per tab. Both start at 1 because the first load asks for page "1", and
     * each refresh increments the active counter before requesting, so the first refresh asks for
     * page "2".
     */
    int mostHeardPage = 1;
    int azPage = 1;
    // 1 = "Most heard" tab, 2 = "A-Z" tab
    int tabIndex = 1;
    FragmentActivity activity;
    /**
     * Loads the station for the row's AlbumInfo id, then plays only the entry at the same row of
     * the returned list as a one-item playlist starting at index 0. Paged results, errors and play
     * outcomes are ignored.
     */
    RadioListAdapter.OnMoreClickListener stationListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(int row, List<RadioItem> items) {
            radioManager.loadStation(items, items.get(row), ((AlbumInfo) items.get(row)).id, new RadioNetApi.RadioNetCallback() {
                @Override
                public void onPagedResult(String commond, int code, int page, List<RadioItem> results) {

                }

                @Override
                public void onResult(String commond, int code, List<RadioItem> results) {
                    List<RadioItem> selected = new ArrayList<>();
                    selected.add(results.get(row));
                    RadioPlayController.getInstance(activity).playList(selected, 0, new ResultCallback() {
                        @Override
                        public void onSuccess(Map result) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    };

    RadioItem radioItem;

    /**
     * Opens FragStationDetail for the tapped entry in the vfrag container, tagged "playlists",
     * then calls FragmentUtils.noOperationWithFragment on this fragment.
     */
    private void openStationDetail(int index, List<RadioItem> items) {
        FragStationDetail stationDetail = new FragStationDetail();
        stationDetail.setStationData(items.get(index), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, stationDetail, true);
        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    /**
     * Back pops the back stack, and the more button opens the search screen in the same vfrag
     * container.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if (view == moreButton) {
                FragSearchMain frag = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragGenreType.this);
            }
        }
    };

    /**
     * Shared by every station request here. The page value is compared with 1 and 2, the same ints
     * this class passes as the last argument for the Most heard and A-Z tabs, so it decides which
     * list grows.
     */
    RadioNetApi.RadioNetCallback requestCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onPagedResult(String commond, int code, int page, List<RadioItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.loadmoreCompleted();
                    if (page == 1) {
                        mostHeardItems.addAll(items);
                    } else if (page == 2) {
                        azItems.addAll(items);
                    }
                    // The empty text shows only when both tabs hold no stations; for example, an
                    // empty A-Z list next to 20 Most heard stations keeps it hidden.
                    if (mostHeardItems.size() == 0 && azItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    hideLoading();
                }
            });
        }

        @Override
        public void onResult(String commond, int code, List<RadioItem> results) {
        }

        // Errors only stop the loading indicator; the lists and the already incremented page
        // counters stay as they are.
        @Override
        public void onError(Throwable e) {
            hideLoading();
        }
    };

    Drawable selectedBackground = null;

    /**
     * Builds the tinted selected-tab drawable once and caches it. Both buttons are cleared first
     * so that the single cached drawable is attached only to the button tabIndex names; any other
     * tabIndex leaves both bare.
     */
    private void applyTabBackground() {
        if (selectedBackground == null) {
            selectedBackground = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            selectedBackground = SkinUtils.mutateDrawable(selectedBackground);
            selectedBackground = SkinUtils.tintWithColor(selectedBackground, ThemeColors.primaryColor);
        }
        radioOne.setBackground(null);
        radioTwo.setBackground(null);

        if (selectedBackground != null) {
            if (tabIndex == 1) {
                radioOne.setBackground(selectedBackground);
            } else if (tabIndex == 2) {
                radioTwo.setBackground(selectedBackground);
            }
        }
    }

    private void applyTabTextColor() {
        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    private void refreshTabStyle() {
        applyTabTextColor();
        applyTabBackground();
    }

    private void applyColors() {
        refreshTabStyle();
    }

    /**
     * The generic skin pass runs first, so the tab colors set afterwards are not overwritten by
     * it.
     */
    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applySkinStyle(rootView, true);
        applyColors();
    }

    /**
     * title must already be set, because it fills the title bar and is formatted into the
     * empty-list message. The adapter is built from activity, which onCreateView assigns before
     * calling this. The RadioNetApi used by every request is created here.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        emptyView = rootView.findViewById(R.id.emtpy_textview);
        emptyView.setText(String.format(SkinUtils.localize("radionet_No_stations_available_for__"), title));
        emptyView.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        titleView.setText(title);
        listView = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);
        adapter = new RadioListAdapter(this.activity, 200);
        listView.setAdapter(adapter);
        refreshView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        initViews(rootView);
        listView.setCanPullDown(false);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioManager = new RadioNetApi();
        radioOne.setText(SkinUtils.localize("radionet_Most_heard"));
        radioTwo.setText(SkinUtils.localize("radionet_A_Z"));
    }

    /**
     * Returns to the main page when hosted by MusicContentPagersActivity, and otherwise finishes
     * the host activity.
     */
    @Override
    protected void goBack() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).showMainPage(true);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Setup runs only on the first call, and later calls return the retained rootView. This means
     * the observer registration and the listeners happen once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_genre_type, null);
            AlbumInfoNotifier.getInstance().addObserver(this);
            activity = getActivity();
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    /**
     * Undoes the registration made in onCreateView, so notifier messages stop reaching a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Call this before the view is created: every station request reads genreId and
     * radioItem.api_systemEnglish, so a null radioItem fails there.
     */
    public void setGenreInfo(String genreId, RadioItem radioItem, String title) {
        this.genreId = genreId;
        this.radioItem = radioItem;
        this.title = title;
    }

    /**
     * A fragment-hide menu message refreshes menuAdapter on the handler when it is set. A
     * play-status album message redraws the station list on the UI thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof MessageMenuObject) {
            MessageMenuObject messageObject = (MessageMenuObject) arg;
            MessageMenuType type = messageObject.getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (menuAdapter != null) {
                            menuAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        if (arg instanceof AlbumMessage) {
            AlbumMessage msg = (AlbumMessage) arg;
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // Row indexes refer to the active tab's list: mostHeardItems on tab 1, and azItems
                // otherwise.
                if (tabIndex == 1) {
                    openStationDetail(index, mostHeardItems);
                } else {
                    openStationDetail(index, azItems);
                }
            }
        });
        // A tab whose list is still empty requests page "1" with its own sort order. A list that
        // is already filled is redrawn instead of being fetched again.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioOne.getId()) {
                    tabIndex = 1;
                    adapter.setItems(mostHeardItems);
                    if (mostHeardItems.size() == 0) {
                        radioManager.getStationsByCategory(genreId, radioItem.api_systemEnglish, SortType.sortRank, "1", 1, requestCallback);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (checkedId == radioTwo.getId()) {
                    tabIndex = 2;
                    adapter.setItems(azItems);
                    if (azItems.size() == 0) {
                        radioManager.getStationsByCategory(genreId, radioItem.api_systemEnglish, SortType.sortStationName, "1", 2, requestCallback);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                applyTabBackground();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Requests the next page of the active tab. For example, with azPage at 1 on the
                // A-Z tab, this sends "2" sorted by station name, and requestCallback appends the
                // result.
                showLoading();
                if (tabIndex == 1) {
                    mostHeardPage++;
                    radioManager.getStationsByCategory(genreId, radioItem.api_systemEnglish, SortType.sortRank, "" + mostHeardPage, 1, requestCallback);
                } else if (tabIndex == 2) {
                    azPage++;
                    radioManager.getStationsByCategory(genreId, radioItem.api_systemEnglish, SortType.sortStationName, "" + azPage, 2, requestCallback);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // tabIndex starts at 1, so the first setup checks the Most heard button and, while its
        // list is empty, shows a searching message and requests page "1".
        if (tabIndex == 1) {
            tabGroup.check(radioOne.getId());
            adapter.setItems(mostHeardItems);
            if (mostHeardItems.size() == 0) {
                showLoadingText(SkinUtils.localize("radionet_Searching"));
                radioManager.getStationsByCategory(genreId, radioItem.api_systemEnglish, SortType.sortRank, "1", 1, requestCallback);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        adapter.setOnMoreClickListener(stationListener);
    }
}
