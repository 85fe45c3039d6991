/*
 * Shows a list of recently played radio items that the host passes in through setData, split
 * across three tabs: everything, only stations and only podcasts, chosen by matching each item's
 * dataType. onCreateView builds the screen once, in the order onLayoutReady (find views, create
 * adapter and API), onViewsReady (wire listeners and select the first tab) and showContent (apply
 * skin and tab colours). Tapping a row opens a station or podcast detail fragment, and the
 * adapter's more action loads the station and plays it alone. While alive, the fragment observes
 * AlbumInfoNotifier, redraws the list when play status changes and unregisters in onDestroy.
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
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FragRecentlyPlayed extends FragTabRadioNetBase implements Observer {
    /**
     * Shown in the header and filled into the empty-list message; it is only read in
     * onLayoutReady, so setData must run before the view is first created for it to appear.
     */
    private String title = "";
    private RadioGroup tabGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleText = null;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment, normally the main thread; paged results pass through it before
     * views are touched.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    private TextView subtitleText = null;
    private TextView detailText = null;
    private TextView headerText = null;
    private TextView footerText = null;
    private TextView statusText = null;
    private TextView hintText = null;

    private ExpendListView expandListView = null;
    /**
     * Items listed under the first tab and the source that the station and podcast tabs filter;
     * setData replaces it with the caller's list, and page-one results are appended to it.
     */
    private List<RadioItem> allItems = new ArrayList<>();
    /**
     * Collects page-two results; it only decides whether the empty message shows and is never
     * given to the adapter.
     */
    private List<RadioItem> secondItems = new ArrayList<>();

    private WhatsNewTracksAdapter tracksAdapter = null;
    FragmentActivity activity;

    RadioNetApi radioNetApi;

    PullToRefreshLayout refreshView;
    PullableListViewWithControl listView;

    private TextView emptyView;
    RadioListAdapter radioListAdapter;
    /**
     * Active tab: 1 all, 2 stations, 3 podcasts; updateTabBackground and the refresh listener
     * branch on it.
     */
    int selectedTab = 1;
    /**
     * Handles the adapter's more action for a row; the item at position must be an AlbumInfo,
     * because its id is read through that cast, which otherwise throws ClassCastException.
     */
    RadioListAdapter.OnMoreClickListener moreClickListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(int position, List<RadioItem> data) {
            radioNetApi.loadStation(data, data.get(position), ((AlbumInfo) data.get(position)).id, new RadioNetApi.RadioNetCallback() {
                @Override
                public void onResult(String tag, int pageId, List<RadioItem> data) {
                    // This data is the list returned by loadStation and shadows the listener's own
                    // list, so position indexes the returned list; the chosen item is wrapped in a
                    // one-element list and played from index 0, with success, failure, paged
                    // results and errors all ignored.
                    List<RadioItem> tempList = new ArrayList<>();
                    tempList.add(data.get(position));
                    RadioPlayController.getInstance(activity).playList(tempList, 0, new ResultCallback() {
                        @Override
                        public void onSuccess(Map map) {

                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    });
                }

                @Override
                public void onPagedResult(String tag, int pageId, int page, List<RadioItem> data) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    };

    @Override
    protected void goBack() {
        // Returns to the main page when hosted in MusicContentPagersActivity; in any other host
        // the whole activity is closed.
        FragmentActivity activity = getActivity();
        if (activity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) activity).showMainPage(true);
        } else {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_recently_played, null);
            // Registered here and removed in onDestroy, so updates keep arriving while the view is
            // hidden behind other fragments.
            AlbumInfoNotifier.getInstance().addObserver(this);
            // Must be set before onLayoutReady, which passes it to the RadioListAdapter
            // constructor, and before update uses it to reach the UI thread.
            activity = getActivity();
            // Order matters: onViewsReady attaches listeners to the views and adapter that
            // onLayoutReady finds and creates, and showContent themes the tab buttons found there.
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        // The localized text is a format pattern filled with title; the view starts hidden until
        // paged results show the list is empty.
        emptyView.setText(String.format(SkinUtils.localize("radionet_No_stations_available_for__"), title));
        emptyView.setVisibility(View.GONE);

        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        titleText.setText(title);


        listView = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);
        radioListAdapter = new RadioListAdapter(activity, 200);
        listView.setAdapter(radioListAdapter);
        refreshView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);

        initViews(rootView);
        // Both pull directions are disabled on the list.
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        radioNetApi = new RadioNetApi();

        radioOne.setText(SkinUtils.localize("radionet_All"));
        radioTwo.setText(SkinUtils.localize("radionet_Stations"));
        radioThree.setText(SkinUtils.localize("radionet_Podcasts"));
    }


    /**
     * Shared by the back and more buttons and tells them apart by identity: back pops the fragment
     * back stack, more adds a FragSearchMain into the vfrag container and then passes this
     * fragment to FragmentUtils.noOperationWithFragment, the same step the detail openers take.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        void processClick(View v) {
            if (v == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if (v == moreButton) {
                FragSearchMain fSearchMain = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fSearchMain, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragRecentlyPlayed.this);
            }
        }

        @Override
        public void onClick(final View v) {
            processClick(v);
        }
    };

    /**
     * Keeps the caller's list reference rather than a copy, so later changes on either side show
     * in the first tab; call before the view is created, since title and the initial items are
     * read while building it.
     */
    public void setData(List<RadioItem> data, String title) {
        allItems = data;
        this.title = title;
    }

    /**
     * Paged results are routed by page number: page 1 grows allItems, page 2 grows secondItems,
     * and any other page is dropped, though load-more is still ended.
     */
    RadioNetApi.RadioNetCallback callback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String tag, int pageid, List<RadioItem> data) {

        }

        @Override
        public void onPagedResult(String tag, int pageid, final int page, final List<RadioItem> data) {

            // Posted to handler so the list and views are changed on handler's thread rather than
            // on whichever thread delivers the result.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.loadmoreCompleted();

                    if (page == 1) {
                        allItems.addAll(data);
                    } else if (page == 2) {
                        secondItems.addAll(data);
                    }

                    // The empty message shows only when both lists are empty; for example one item
                    // on page 2 and none on page 1 hides it, although the first tab then lists
                    // nothing.
                    if (allItems.size() == 0 && secondItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                    // Only the current adapter data is redrawn; the station and podcast tabs hold
                    // filtered lists made when selected, so new items reach them only after the
                    // tab is chosen again.
                    radioListAdapter.notifyDataSetChanged();
                    hideLoading();
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            // An error only hides the loading state; lists and empty message stay as they were.
            hideLoading();
        }
    };


    /**
     * Tinted background for the selected tab, built once on first use by updateTabBackground and
     * reused for every later switch.
     */
    Drawable selectorDrawable = null;

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageObject = (MessageMenuObject) data;
            // A hide message refreshes tracksAdapter through handler, skipped when that adapter is
            // null.
            if (messageObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    public void run() {
                        if (tracksAdapter != null) {
                            tracksAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        if (data instanceof AlbumMessage) {
            AlbumMessage albumMessage = (AlbumMessage) data;
            // java.util.Observable delivers on the thread that notifies, so the whole list is
            // redrawn via runOnUiThread when play status changes.
            if (albumMessage.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        radioListAdapter.notifyDataSetChanged();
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, cast to int, indexes the adapter's current items, which under the
                // station or podcast tab are the filtered list.
                List<RadioItem> items = radioListAdapter.getItems();
                int index = (int) id;
                RadioItem item = items.get(index);
                // Station type is checked first, so an item whose dataType matches both opens as a
                // station; an item matching neither does nothing.
                if (item.dataType.contains(ContentType.stationType)) {
                    openStationDetail(index, radioListAdapter.getItems());
                } else if (item.dataType.contains(ContentType.podcastType)) {
                    openPodcastDetail(index, radioListAdapter.getItems());
                }
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each tab swaps the adapter's data: the first gets allItems itself, the others a
                // fresh filtered list; the selected button's background then moves.
                if (checkedId == radioOne.getId()) {
                    selectedTab = 1;
                    radioListAdapter.setItems(allItems);
                    radioListAdapter.notifyDataSetChanged();

                } else if (checkedId == radioTwo.getId()) {
                    selectedTab = 2;
                    radioListAdapter.setItems(filterByType(allItems, ContentType.stationType));
                    radioListAdapter.notifyDataSetChanged();
                } else if (checkedId == radioThree.getId()) {
                    selectedTab = 3;
                    radioListAdapter.setItems(filterByType(allItems, ContentType.podcastType));
                    radioListAdapter.notifyDataSetChanged();
                }
                updateTabBackground();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh only ends the load-more state and loads nothing; the selectedTab branch
                // is empty.
                pullToRefreshLayout.loadmoreCompleted();
                if (selectedTab == 1) {
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        // On first build selectedTab is 1, so the first button is checked; RadioGroup.check
        // notifies the listener above when the checked button changes, which already sets items
        // and background. The items are set again here and redrawn only when there is something to
        // show.
        if (selectedTab == 1) {
            tabGroup.check(radioOne.getId());
            radioListAdapter.setItems(allItems);
            if (allItems.size() != 0) {
                radioListAdapter.notifyDataSetChanged();
            }
        }
        radioListAdapter.setOnMoreClickListener(moreClickListener);
    }

    /**
     * Filter the allItems with the data type
     */
    List<RadioItem> filterByType(List<RadioItem> allItems, String tp) {
        // Builds a new list on each call, keeping in original order every item whose dataType
        // contains tp; an empty input gives an empty list.
        ArrayList<RadioItem> items = new ArrayList<>();
        for (RadioItem item : allItems) {
            if (item.dataType.contains(tp)) {
                items.add(item);
            }
        }
        return items;
    }

    private void openStationDetail(int index, List<RadioItem> data) {
        // Gives the chosen item and the tag "playlists" to a new station detail, shows it in the
        // vfrag container, then passes this fragment to noOperationWithFragment.
        FragStationDetail fStationDetail = new FragStationDetail();
        fStationDetail.setStationData(data.get(index), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fStationDetail, true);
        FragmentUtils.noOperationWithFragment(getActivity(), FragRecentlyPlayed.this);
    }

    private void openPodcastDetail(int index, List<RadioItem> data) {
        // Same steps as openStationDetail, using a podcast detail and its setItem.
        FragPodcastDetail fPodcastDetail = new FragPodcastDetail();
        fPodcastDetail.setItem(data.get(index), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fPodcastDetail, true);
        FragmentUtils.noOperationWithFragment(getActivity(), FragRecentlyPlayed.this);
    }

    /**
     * Apply the theme to radiobutton and background
     */
    private void applyTheme() {
        applyTextColors();
        updateTabBackground();
    }

    /**
     * Update the colors to radio buttons's backgound
     */
    private void updateTabBackground() {
        if (selectorDrawable == null) {
            // Built only once: the selector drawable goes through SkinUtils.mutateDrawable and is
            // then tinted with the theme's primary colour.
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            selectorDrawable = SkinUtils.mutateDrawable(drawable);
            selectorDrawable = SkinUtils.tintDrawable(selectorDrawable, android.content.res.ColorStateList.valueOf(ThemeColors.primaryColor));
        }
        // All three backgrounds are cleared first so at most one button carries the selector; a
        // selectedTab outside 1 to 3 leaves all three bare.
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);
        if (selectorDrawable != null) {
            if (selectedTab == 1) {
                radioOne.setBackground(selectorDrawable);
            } else if (selectedTab == 2) {
                radioTwo.setBackground(selectorDrawable);
            } else if (selectedTab == 3) {
                radioThree.setBackground(selectorDrawable);
            }
        }
    }

    /**
     * Apply the text colors for radio buttons
     */
    private void applyTextColors() {
        // Each button gets its own colour state list built from the hint and active text colours.
        radioOne.setTextColor(SkinUtils.createColorStateList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createColorStateList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioThree.setTextColor(SkinUtils.createColorStateList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    /**
     * Refresh the theme
     */
    private void refreshTheme() {
        applyTheme();
    }

    @Override
    public void showContent() {
        // Runs last in onCreateView: skins the whole view tree, then re-applies tab text colours
        // and the selected background after the skin.
        super.showContent();
        ViewUtils.applySkin(rootView, true);
        refreshTheme();
    }
}
