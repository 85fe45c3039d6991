/*
 * Shows podcasts in two tabs, one sorted by rank ("most heard") and one by station name (A–Z),
 * each with its own item list and page counter. onCreateView builds the view once, registers with
 * AlbumInfoNotifier, and then calls onLayoutReady, onViewsReady and showContent in that order,
 * because the listeners need the views that onLayoutReady looks up. Switching tabs points the one
 * shared adapter at that tab's list and requests page 1 when the list is empty. The refresh
 * listener asks RadioNetApi for the next page. Results arrive through loadCallback, which appends
 * them to the list named by the request type and refreshes the adapter on the handler.
 */
package com.galsaza.view.pagesmsccontent.radionet;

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
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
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
 * Observes AlbumInfoNotifier so that play-status messages can redraw the rows.
 */
public class FragPodcastsAll extends FragTabRadioNetBase implements Observer {

    private String title = "";

    private RadioGroup tabGroup = null;
    private RadioButton tabOneButton = null;
    private RadioButton tabTwoButton = null;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private Handler handler = new Handler();

    private Resources resources60 = null;

    private TextView headerText = null;
    private TextView footerText = null;
    private TextView countText = null;
    private TextView sortText = null;
    private TextView subtitleText = null;
    private TextView emptyText = null;
    private ExpendListView expandListView = null;

    FragmentActivity activity;

    PullableListViewWithControl listView25;

    RadioListAdapter adapter;

    /**
     * allItems holds the list given to setData and only seeds mostHeardItems on resume. azItems is
     * filled only by paged results.
     */
    private List<RadioItem> allItems = new ArrayList<RadioItem>();
    private List<RadioItem> mostHeardItems = new ArrayList<RadioItem>();
    private List<RadioItem> azItems = new ArrayList<RadioItem>();

    private WhatsNewTracksAdapter expandAdapter = null;

    PullToRefreshLayout refreshLayout3;

    RadioNetApi radioPager;
    /**
     * selectedTab is 1 for most heard and 2 for A–Z, the same values passed as the request type to
     * searchPodcasts. Both page counters start at 1 because the first load of each tab requests
     * page "1".
     */
    int selectedTab = 1;
    int mostHeardPage = 1;
    int azPage = 1;

    /**
     * Plays the whole visible list starting at the tapped row. The success and failure results are
     * ignored.
     */
    RadioListAdapter.OnMoreClickListener adapterListener = new RadioListAdapter.OnMoreClickListener() {

        @Override
        public void onMoreClick(int position, List<RadioItem> items) {

            // Example: tapping more on row 4 of the A–Z list passes the azItems list and position
            // 4 to the play controller.
            RadioPlayController.getInstance(activity).playList(items, position, new ResultCallback() {
                @Override
                public void onSuccess(Map s) {
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v == backButton) {
                FragmentUtils.popBackStack(getActivity());
            }
            else if(v == moreButton) {
                FragSearchMain frag = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
            }
        }
    };

    /**
     * One callback serves both tabs. The type argument, not selectedTab, chooses the list that
     * receives a page.
     */
    RadioNetApi.RadioNetCallback loadCallback = new RadioNetApi.RadioNetCallback() {
        @Override
        public void onResult(String url, int type, List<RadioItem> items) {

        }

        @Override
        public void onPagedResult(String url, int page, int type, List<RadioItem> items) {
            // Posted to the handler so that the list change and the adapter notify run on the
            // thread that owns the handler, not on the thread that delivers the result.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    refreshLayout.loadmoreCompleted();

                    // Example: a type 2 page that arrives after the user has switched back to tab
                    // 1 is still appended to azItems. It shows the next time the A–Z tab is
                    // selected.
                    if(type == 1) {
                        mostHeardItems.addAll(items);
                    }
                    else if(type == 2) {
                        azItems.addAll(items);
                    }
                    adapter.notifyDataSetChanged();

                    hideLoading();


                }
            });
        }

        @Override
        public void onError(Throwable t) {
            // Rolls back the counter of the tab selected when the error arrives, so the next
            // refresh asks for the same page again. Example: mostHeardPage goes from 3 to 2 here,
            // and the next refresh requests 3 again. A counter is never lowered below 1.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.loadmoreCompleted();
                    if(selectedTab == 1 && mostHeardPage > 1) {
                        mostHeardPage--;
                    }
                    else if(selectedTab == 2 && azPage > 1) {
                        azPage--;
                    }
                }
            });
            hideLoading();
        }
    };

    @Override
    protected void goBack() {
        // Inside the pager activity it returns to the main page. Any other host activity is
        // closed.
        if(getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity)getActivity()).showMainPage(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once and kept in rootView. A later onCreateView, such as on
        // return from the back stack, reuses the same views, adapter and lists.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_genre_type, null);
            // Paired with deleteObserver in onDestroy, so notifications stop only when the
            // fragment itself is destroyed, not when its view is.
            AlbumInfoNotifier.getInstance().addObserver(this);
            activity = getActivity();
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

        // allItems is copied into mostHeardItems only while that list is still empty, so a later
        // resume does not repeat the items.
        if(mostHeardItems != null && allItems != null && mostHeardItems.isEmpty()) {
            mostHeardItems.addAll(allItems);
        }

        if(adapter != null) {
            // The list of the selected tab is shown on resume.
            adapter.setItems(selectedTab == 2 ? azItems : mostHeardItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The title is written to titleView only in onLayoutReady, so it takes effect only when
     * setData is called before the view is first created. The subtitle is not stored. The items
     * list is kept by reference and copied into mostHeardItems at the next resume if that list is
     * empty.
     */
    public void setData(List<RadioItem> items, String title, String subtitle) {
        allItems = items;
        this.title = title;
    }

    @Override
    public void onLayoutReady() {
        resources60 = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        titleView.setText(title);
        listView25 = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);

        adapter = new RadioListAdapter(activity, 200);
        listView25.setAdapter(adapter);

        refreshLayout3 = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        initViews(rootView);
        // Pull-down is turned off on the list itself.
        listView25.setCanPullDown(false);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        tabOneButton = (RadioButton) rootView.findViewById(R.id.radio_one);
        tabTwoButton = (RadioButton) rootView.findViewById(R.id.radio_two);

        // A single RadioNetApi instance serves both tabs for the life of this view.
        radioPager = new RadioNetApi();
        tabOneButton.setText(SkinUtils.localize("radionet_Most_heard"));
        tabTwoButton.setText(SkinUtils.localize("radionet_A_Z"));
    }


    /**
     * pos must be a valid index into items, or List.get throws IndexOutOfBoundsException.
     */
    private void openPodcastDetail(int pos, List<RadioItem> items) {
        FragPodcastDetail fragPodcastDetail = new FragPodcastDetail();
        RadioItem item = items.get(pos);
        fragPodcastDetail.setItem(item, "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragPodcastDetail, true);

    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        listView25.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id (id) is used as the index into the adapter's current list, not the
                // position (position).
                openPodcastDetail((int)id, adapter.getItems());
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshLayout) {
                // loads the next page of the selected tab
                showLoading();
                // The page counter for a tab only advances while that tab is selected, and it is
                // stepped back if the request fails.
                if(selectedTab == 1) {
                    mostHeardPage++;
                    // The page number is sent as a string. Type 1 routes the result into
                    // mostHeardItems.
                    radioPager.searchPodcasts(SortType.sortRank, mostHeardPage + "", 1, loadCallback);
                }
                else if(selectedTab == 2) {
                    azPage++;
                    // Type 2 routes the result into azItems.
                    radioPager.searchPodcasts(SortType.sortStationName, azPage + "", 2, loadCallback);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshLayout) {
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == tabOneButton.getId()) {
                    selectedTab = 1;
                    adapter.setItems(mostHeardItems);

                    // An empty tab triggers a first-page request instead of a redraw. Example: the
                    // first switch to A–Z requests page "1"; later switches only notify the
                    // adapter.
                    if(mostHeardItems.size() == 0) {
                        showLoading();
                        radioPager.searchPodcasts(SortType.sortRank, "1", 1, loadCallback);
                    }
                    else {
                        adapter.notifyDataSetChanged();
                    }

                }
                else if(checkedId == tabTwoButton.getId()) {
                    selectedTab = 2;
                    adapter.setItems(azItems);

                    if(azItems.size() == 0) {
                        showLoading();
                        radioPager.searchPodcasts(SortType.sortStationName, "1", 2, loadCallback);
                    }
                    else {
                        adapter.notifyDataSetChanged();
                    }

                }

                // Called after selectedTab changes so the highlighted background follows the
                // checked tab.
                updateTabBackgrounds();
            }
        });

        adapter.setOnMoreClickListener(adapterListener);

    }

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the message first, and then this class reacts only to the two
        // message types below.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // Hide messages only refresh expandAdapter, and only when it has been set.
                if(handler == null) {
                    return;
                }

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if(expandAdapter != null) expandAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        if(data instanceof AlbumMessage) {
            // A play-status change redraws every row on the UI thread so that the playing state
            // shown in the list stays current.
            if(((AlbumMessage)data).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
    private void applyColors() {
        updateTabs();
    }

    Drawable tabBackground = null;

    private void updateTabs() {
        updateTabTextColors();
        updateTabBackgrounds();
    }

    private void updateTabBackgrounds() {
        // The tinted drawable is built once and cached. Later calls reuse it.
        if (tabBackground == null) {
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = SkinUtils.tintWithColor(drawable, ThemeColors.primaryColor);
        }

        // Both backgrounds are cleared first, so only the tab that matches selectedTab is left
        // highlighted.
        tabOneButton.setBackground(null);
        tabTwoButton.setBackground(null);

        if (tabBackground != null) {
            switch (selectedTab) {
                case 1:
                    tabOneButton.setBackground(tabBackground);
                    break;
                case 2:
                    tabTwoButton.setBackground(tabBackground);
                    break;
            }
        }
    }

    /**
     * Each button gets a color list built from the hint and active text colors, so the
     * RadioButton's checked state picks its text color without any further calls.
     */
    private void updateTabTextColors() {
        tabOneButton.setTextColor(
                SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor)
        );
        tabTwoButton.setTextColor(
                SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor)
        );
    }

    @Override
    public void showContent() {
        // applyColors runs after ViewUtils.applyStyle, so the tab colors are set last.
        super.showContent();
        ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

}
