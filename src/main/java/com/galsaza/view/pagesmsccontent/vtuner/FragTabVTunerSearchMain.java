/*
 * Searches vTuner by keyword and lists the results, with playback and directory navigation
 * matching the root page. A tap on the search header opens a search-history popup. Picking an
 * entry resets paging and calls search, which requests a 50-item window for the current page
 * through the shared callback. The callback appends each page to items and posts the list to the
 * adapter. onCreateView keeps one rootView and reruns onLayoutReady, onViewsReady and showContent
 * in that order on each call, because the listeners need the views, popup and adapter made in
 * onLayoutReady.
 */
package com.galsaza.view.pagesmsccontent.vtuner;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.vtuner.popup.VTunerMorePopup;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.adapter.vtuner.VTunerSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabVTunerSearchMain extends FragTabBackBase {
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    TextView emptyHint = null;
    private List<VTunerBaseItem> items = new ArrayList<>();
    private Resources resources = null;
    VTunerSearchAdapter adapter;
    Handler handler = new Handler();
    /**
     * 1-based page number; search turns it into the start and end positions it requests.
     */
    private int pageIndex = 1;
    private String keyword = "";
    /**
     * Set by onSuccess to whether the last page came back non-empty, and cleared when a new
     * history entry is chosen.
     */
    private boolean hasMore = false;
    SearchHistoryPopup searchDialog;
    private RelativeLayout searchBox;
    private TextView searchMsg;
    Button searchButton;

    @Override
    public void showContent() {
        ViewUtils.setupRootView(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        emptyHint = rootView.findViewById(R.id.vemptyHint);
        emptyHint.setVisibility(View.GONE);
        emptyHint.setText(SkinUtils.localize("vtuner_NO_Result"));
        moreButton = rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        // Recreated on each pass through onLayoutReady; the select listener set in onViewsReady
        // goes to this new popup.
        searchDialog = new SearchHistoryPopup(getHostActivity(), "vtuner_search");

        titleView.setText(SkinUtils.localize("vtuner_vTuner") + SkinUtils.localize("vtuner__search"));
        initViews(rootView);

        // onLayoutReady runs again when the kept rootView is reused, so the header is added once.
        if (searchBox == null) {
            View searchBoxLayout = View.inflate(getHostActivity(), R.layout.item_ttpod_search_box, null);
            searchBox = searchBoxLayout.findViewById(R.id.vsearch_box);
            searchButton = searchBoxLayout.findViewById(R.id.vearch_btn);
            searchButton.setText(SkinUtils.localize("search_Search"));
            listView.addHeaderView(searchBoxLayout);
        }

        searchMsg = rootView.findViewById(R.id.vsearch_msg);
        searchMsg.setText(SkinUtils.localize("vtuner_Find_") + SkinUtils.localize("vtuner__your_favorite_station_n"));

        // A new adapter on every pass, so the listeners in onViewsReady attach to the one now on
        // the list.
        adapter = new VTunerSearchAdapter(getHostActivity());
        listView.setAdapter(adapter);

    }

    /**
     * Ignores a null or empty key. Otherwise it hides the popup and the prompt, shows loading and
     * requests the window for pageIndex: page 1 asks for 1 to 50, and page 3 asks for 101 to 150.
     */
    void search(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        searchDialog.dismiss();
        searchMsg.setVisibility(View.GONE);
        showLoading();
        keyword = key;
        VTunerService.search(key, ((pageIndex - 1) * 50 + 1), pageIndex * 50, callback);
    }


    /**
     * rootView is reused across view recreation. It must be detached from its old parent before it
     * is returned, or adding it again would throw. The setup methods run on every call, so
     * listeners are attached again on each call; the header view is added on the first only.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tab_vtuner_search_main, container, false);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) (rootView.getParent())).removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }


    @Override
    public void onPause() {
        // Dismissed here so the history popup does not stay on screen once the page is paused.
        if (searchDialog != null) {
            searchDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a TYPE_FRAGMENT_HIDE menu message matters here, and it posts a redraw of the
        // current list; any other data is ignored after the base class has handled it.
        if (!(data instanceof MessageMenuObject)) {
            return;
        }

        MessageMenuObject msg = (MessageMenuObject) data;

        if (msg.getType() != MessageMenuType.TYPE_FRAGMENT_HIDE) {
            return;
        }
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onViewsReady() {

        // Tapping the search header opens the history popup anchored to it; a search starts only
        // when an entry is selected there.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.showAt(view);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack through the parent fragment when nested, otherwise through
                // the host activity.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        searchDialog.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {
            @Override
            public void onSelected(RecordInfo info) {
                // A new keyword restarts from page 1. items is cleared and then set to null, so
                // the next onSuccess adopts the returned list as it is instead of appending it to
                // the old results.
                pageIndex = 1;
                hasMore = false;
                if (items != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    items = null;
                }
                search(info.title);
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                finishLoadMore();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh completes at once without searching again.
                pullToRefreshLayout.refreshCompleted();
            }
        });

        adapter.setMoreListener(new VTunerSearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, VTunerBaseItem item) {
                // Directories open FragTabVTunerLinks and stations play; other item types are
                // ignored.
                if (item.ItemType.equals("Dir")) {
                    FragTabVTunerLinks fragTabVTunerLinks = new FragTabVTunerLinks();
                    fragTabVTunerLinks.setItem(item);
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragTabVTunerLinks, true);
                    } else {
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragTabVTunerLinks, true);
                    }


                } else if (item.ItemType.equals("Station")) {
                    playStation(item);
                }
            }
        });

        adapter.setItemListener(new VTunerSearchAdapter.ItemMoreListener() {
            @Override
            public void onItemMoreClick(int position, VTunerBaseItem item) {
                // The cast assumes only stations raise the more action; a directory item would
                // throw ClassCastException.
                VTunerMorePopup.show(FragTabVTunerSearchMain.this, (VTunerStationItem) item);
            }
        });


    }

    /**
     * Same flow as the root page. A null conversion stops here, alarm-pick mode hands the station
     * to sendToAlarm, and otherwise it is added to "Recently played" and played from index 0.
     */
    private void playStation(VTunerBaseItem item) {
        resetPagerTitle();

        List<AlbumInfo> list = new ArrayList<>();
        VTunerStationItem stationItem = (VTunerStationItem) item;
        AlbumInfo ai = VTunerStationItem.covert2AlbumInfo(stationItem);
        if (ai == null) {
            return;
        }

        list.add(ai);

        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Name = ai.title;
        sourceItemBase.Source = "vTuner";
        sourceItemBase.SearchUrl = "";
        sourceItemBase.isRadio = true;

        if (fromAlarm) {
            sendToAlarm(sourceItemBase, list);
        } else {
            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildVTunerList(stationItem));
            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, list, 0);
        }

    }

    /**
     * Posted to the handler so views change on its thread. The empty hint follows the argument,
     * while the adapter is given the items field, which both callers pass in.
     */
    private void showItems(final List<VTunerBaseItem> items) {
        if (handler == null) return;
        if(adapter == null)return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (items != null && items.size() > 0) {
                    emptyHint.setVisibility(View.GONE);
                } else {
                    emptyHint.setVisibility(View.VISIBLE);
                }
                adapter.setItems(FragTabVTunerSearchMain.this.items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the result of every search call.
     */
    final com.galsaza.action.vtuner.VTunerListListener callback = new com.galsaza.action.vtuner.VTunerListListener() {

        @Override
        public void onError(Throwable error) {
            // Redisplays the current items; right after a new keyword these are null, so the empty
            // hint shows.
            showItems(items);
            hideLoading();
        }

        @Override
        public void onSuccess(List<VTunerBaseItem> listMusics) {
            // loadmoreCompleted touches refreshLayout, a view, so it is posted to the handler
            // rather than run on the delivering thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.loadmoreCompleted();
                }
            });
            // A null or empty page clears hasMore, and any non-empty page sets it.
            if (listMusics != null && listMusics.size() > 0) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            // After a new keyword items is null, so the returned list becomes items. Otherwise the
            // page is appended; for example, 50 earlier results plus a 20-item page give 70.
            if (items == null) {
                items = listMusics;
            } else {
                items.addAll(listMusics);
            }
            showItems(items);
            hideLoading();
        }
    };


    /**
     * Wraps the station list with its source name and search URL in an AlarmContextItem. It is
     * saved only when the host is AlarmMusicSelectActivity; with any other host the pick is
     * dropped.
     */
    private void sendToAlarm(SourceItemBase context, List<AlbumInfo> list) {
        AlarmContextItem alarm = new AlarmContextItem(context.Source, list);
        alarm.setName(context.Name);
        alarm.setSearchUrl(context.SearchUrl);

        FragmentActivity activity = FragTabVTunerSearchMain.this.getHostActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).saveContextAndFinish(alarm);
        }
    }

    private void applyColors() {

    }

}
