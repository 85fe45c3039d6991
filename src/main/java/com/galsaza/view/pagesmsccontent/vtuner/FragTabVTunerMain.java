/*
 * Shows the top level of the vTuner internet-radio directory as a list and acts on taps.
 * onActivityCreated starts the root fetch through VTunerService. The shared callback hides the
 * loading state, filters the result and posts it through the handler to the adapter, which also
 * toggles the empty hint. Tapping a directory opens FragTabVTunerLinks for it. Tapping a station
 * plays it or, when the page was opened to pick alarm music, hands it to the alarm picker; the
 * more button opens the search page.
 */
package com.galsaza.view.pagesmsccontent.vtuner;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.vtuner.popup.VTunerMorePopup;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.adapter.vtuner.VTunerClassifyAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerDirItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import config.FeatureFlags;

public class FragTabVTunerMain extends FragTabBackBase {
    private TextView titleView = null;
    private TextView emptyHint = null;
    private Button backButton = null;
    private Button moreButton = null;
    private Resources resources = null;
    private VTunerClassifyAdapter adapter = null;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment; showItems relies on it to apply results to the views.
     */
    Handler handler = new Handler();
    /**
     * The list currently shown. onError shows it again, so a failed load keeps the earlier
     * results, or the empty hint if there were none.
     */
    private List<VTunerBaseItem> items = new ArrayList<>();

    /**
     * Returns a new list in the original order that keeps every station and only those directories
     * whose title does not contain "Podcast". Null entries and other item types are dropped, and
     * null or empty input gives an empty list. Example: [Dir "Genres", Dir "Podcasts", Station,
     * null] becomes [Dir "Genres", Station].
     */
    private List<VTunerBaseItem> filterItems(List<VTunerBaseItem> list) {
        List<VTunerBaseItem> targetList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0, j = list.size(); i < j; i++) {
                VTunerBaseItem item = list.get(i);
                if (item == null) continue;
                if (item.ItemType.equals("Dir")) {
                    VTunerDirItem directorItem = (VTunerDirItem) item;
                    if (!directorItem.Title.contains("Podcast")) {
                        targetList.add(item);
                    }
                } else if (item.ItemType.equals("Station")) {
                    targetList.add(item);
                }
            }
        }
        return targetList;
    }


    /**
     * The loading indicator goes up first because the result arrives later through callback, and
     * both of its handlers hide it again.
     */
    private void loadData() {
        showLoading();
        VTunerService.loadRoot(callback);
    }

    @Override
    public void showContent() {
        updateLoadingState(true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        emptyHint = rootView.findViewById(R.id.id_emptylabel);
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        if (FeatureFlags.uppercaseTitle) {
            titleView.setText(SkinUtils.localize("Internet Radio").toUpperCase());
        } else {
            titleView.setText(SkinUtils.localize("vtuner_vTuner"));
        }
        emptyHint.setText(SkinUtils.localize("vtuner_NO_Result"));
        // Stays hidden until a result arrives, so no empty message shows while the root list
        // loads.
        emptyHint.setVisibility(View.GONE);
        initViews(rootView);
        // onViewsReady attaches its listeners to this adapter, so it would fail if it ran before
        // this line.
        adapter = new VTunerClassifyAdapter(getHostActivity());
        listView.setAdapter(adapter);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_tab_vtuner_main;
    }

    @Override
    public boolean isViewReady() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root list is fetched here, each time this callback runs, rather than in
        // onLayoutReady.
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any soft-keyboard focus left in the host activity when the page is destroyed.
        InputMethodUtils.clearInputMethodFocus(getHostActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewsReady() {
        bindBackClick(backButton);
        // Both pull gestures are completed at once without fetching anything, so pulling never
        // reloads the root list.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });

        adapter.setItemListener(new VTunerClassifyAdapter.ItemMoreListener() {
            @Override
            public void onItemMoreClick(int position, VTunerBaseItem item) {
                // The cast assumes the more action is raised only for stations; a directory item
                // here would throw ClassCastException.
                VTunerMorePopup.show(FragTabVTunerMain.this, (VTunerStationItem) item);
            }
        });

        adapter.setMoreListener(new VTunerClassifyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, VTunerBaseItem item) {
                // The item type string decides the action: "Dir" opens a sub-page, "Station"
                // plays, and any other type is ignored.
                if (item.ItemType.equals("Dir")) {
                    FragTabVTunerLinks fragTabVTunerLinks = new FragTabVTunerLinks();
                    fragTabVTunerLinks.setItem(item);
                    VTunerDirItem directorItem = (VTunerDirItem) item;
                    fragTabVTunerLinks.setArguments(true, true, directorItem.Title, null);
                    // When nested in a parent fragment, the sub-page replaces content through that
                    // parent; otherwise it is added into the host activity's vfrag container.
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

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //search
                FragTabVTunerSearchMain main = new FragTabVTunerSearchMain();
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), main, true);
                } else {
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, main, true);
                }
            }
        });

    }

    private void applyColors() {

    }


    /**
     * Converts the station into a one-item album list and returns without playing if the
     * conversion yields null. The SourceItemBase marks it as a radio stream from vTuner, named
     * after the station, with an empty search URL. In alarm-pick mode the pair goes to
     * sendToAlarm. Otherwise the station is first recorded in the "Recently played" favorite
     * directory and then played from index 0.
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
     * Does nothing until the adapter exists. The update is posted so the views change on the
     * handler's thread, whichever thread delivered the result. The empty hint shows for a null or
     * empty list, and the list becomes the page's current items.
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
                FragTabVTunerMain.this.items = items;
                adapter.setItems(FragTabVTunerMain.this.items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    com.galsaza.action.vtuner.VTunerListListener callback = new com.galsaza.action.vtuner.VTunerListListener() {

        @Override
        public void onError(Throwable error) {
            hideLoading();
            showItems(items);
        }

        @Override
        public void onSuccess(List<VTunerBaseItem> listMusics) {
            hideLoading();
            showItems(filterItems(listMusics));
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

        FragmentActivity activity = FragTabVTunerMain.this.getHostActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).saveContextAndFinish(alarm);
        }
    }
}
