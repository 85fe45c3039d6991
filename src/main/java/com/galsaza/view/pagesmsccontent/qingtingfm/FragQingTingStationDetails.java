/*
 * Lists the programs of one station chosen in the main list, and either plays them or passes them
 * to alarm setup. setStation must be called before the views are built, because onLayoutReady
 * reads the station name. loadPrograms sends either a ranking request or a paged channel-details
 * request of 50 items. programCallback merges the new items into programs, skipping entries that
 * match on playUri and title, and sets hasMore against the server's totalCount. Pulling up
 * advances pageIndex. A row click starts DLNA playback or stores an alarm context, and the
 * adapter's own click listener saves a play preset.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qingting.AccessTokenStore;
import com.galsaza.action.qingting.QingtingApi;
import com.galsaza.adapter.media.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qingting.QingtingProgramItem;
import com.galsaza.model.qingting.QingtingLiveItem;
import com.galsaza.model.qingting.QingtingShowItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * 蜻蜓电台 主界面下的电台详情
 * */
public class FragQingTingStationDetails extends FragTabQingTingBase implements Observer {

    //============ the views ============//
    private Button backButton = null, moreButton = null;
    private TextView titleView = null;

    //=========== default values ============//
    /* 动态数据 */
    private QingtingLiveItem stationInfo = null;
    private PresetListAdapter programAdapter = null;
    private Handler uiHandler = new Handler();
    /**
     * loading blocks overlapping requests and is cleared in both callbacks. hasMore is true after
     * a non-empty page until programs reaches totalCount.
     */
    private boolean loading = false, hasMore = false;
    /**
     * Starts at 1 and is sent only with the channel-details request.
     */
    private int pageIndex = 1;
    private int totalCount = 0;
    private Resources resources = null;

    //================ private methods ===================//
    private List<QingtingProgramItem> programs = null;

    /**
     * Builds a radio PresetModeItem from one program and saves it through savePlayPreset. The item
     * must be a QingtingShowItem because of the cast. The queue name is the title plus a local
     * time string, escaped; the play URI is XML-encoded.
     */
    private void playProgram(QingtingProgramItem item) {
        String metadata = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(QingtingShowItem.toAlbumInfo((QingtingShowItem) item), true);
        List<AlbumInfo> albumInfos = null;
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = getHostActivity();
        presetModeItem.parent = rootView;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = "";
        presetModeItem.title = item.title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = item.extras.get("large_thumb");
        presetModeItem.albumlist = albumInfos;
        presetModeItem.queueName = org.teleal.cling.didl.TextEncoder.escape(item.title + PresetModeItem.getLocalFormatTime());
        presetModeItem.sourceType = "Qingtingfm";
        presetModeItem.Url = PlaylistXmlBuilder.XmlTextCodec.encode(item.playUri);
        presetModeItem.Metadata = metadata;
        presetModeItem.isRadio = true;
        savePlayPreset(presetModeItem);
    }

    /**
     * Keeps the new items whose playUri and title pair matches no existing program. Example:
     * programs [A, B] and new items [A, C] give [C]. New items are compared only with programs, so
     * two identical new items are both kept. programs must be non-null here, which programCallback
     * checks before calling.
     */
    private List<QingtingProgramItem> filterNewPrograms(List<QingtingProgramItem> newItems) {
        List<QingtingProgramItem> newItemList = new ArrayList<>();
        int count = newItems.size();
        int size = programs.size();

        for (int i = 0; i < count; i++) {
            QingtingProgramItem one = newItems.get(i);
            boolean notExist = true;

            for (int j = 0; j < size; j++) {
                QingtingProgramItem old = programs.get(j);
                if (old.playUri.equals(one.playUri) && old.title.equals(one.title)) {
                    notExist = false;
                    break;
                }
            }

            if (notExist)
                newItemList.add(one);
        }

        return newItemList;
    }

    /**
     * The flag is set before the spinner and request. The 15-second post hides the spinner but
     * leaves loading unchanged.
     */
    private void loadPrograms() {
        if (loading) return;
        loading = true;

        cancelLoading();
        showLoading();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15 * 1000);

        setEmptyVisible(false);

        // The name match selects the ranking entry added by FragQingTingFMMain; that request is
        // not paged, so pageIndex has no effect on it.
        if (stationInfo.name.equals(SkinUtils.localize("qingtingfm_Ranking_List"))) {
            QingtingApi.fetchChannelsByTag(
                    AccessTokenStore.getInstance().getToken().code,
                    programCallback
            );
        } else {
            // Requests page pageIndex of 50 programs for the station id.
            QingtingApi.fetchChannelDetails(
                    AccessTokenStore.getInstance().getToken().code,
                    pageIndex, 50,
                    stationInfo.id,
                    programCallback
            );
        }
    }

    private void cancelLoading() {

    }

    //================ callbacks ===============//
    QingtingApi.ChannelListCallback programCallback = new QingtingApi.ChannelListCallback() {
        // A toast is shown on every failure, and the empty view appears only when nothing has been
        // loaded.
        @Override
        public void onError(Throwable error) {
            // A failed load-more request moves the page index back, so the next load-more
            // requests the failed page again.
            if (hasMore && pageIndex > 1) {
                pageIndex--;
            }
            loading = false;
            finishLoadMore();
            hideLoading();

            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Fail"));

            if (uiHandler == null) return;

            if (programs == null || programs.size() <= 0) {
                setEmptyVisible(true);
            }
        }

        @Override
        public void onSuccess(final int totalCount, final List<QingtingProgramItem> items) {
            // Stored before the post so the posted check reads the latest total.
            FragQingTingStationDetails.this.totalCount = totalCount;
            loading = false;
            finishLoadMore();
            hideLoading();

            if (uiHandler == null) return;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A non-empty page enables more loading; an empty page stops it and shows the
                    // empty view if the list is still empty.
                    if (items != null && items.size() > 0) {
                        hasMore = true;
                        setEmptyVisible(false);
                    } else {
                        hasMore = false;
                        if (programs == null || programs.size() <= 0)
                            setEmptyVisible(true);
                    }

                    // The first response's list becomes programs itself; later pages add only the
                    // items filterNewPrograms keeps.
                    if (programs == null)
                        programs = items;
                    else if (items != null)
                        programs.addAll(filterNewPrograms(items));

                    // Example: totalCount 120 gives hasMore true after two pages (100 items) and
                    // false after the third page brings the list to 120.
                    if (FragQingTingStationDetails.this.totalCount <= (programs == null ? 0 : programs.size()))
                        hasMore = false;

                    // The adapter receives the programs reference, and the notify redraws it.
                    programAdapter.setItems(programs);
                    programAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    //================== public methods =================//
    public void setStation(QingtingLiveItem stationInfo) {
        this.stationInfo = stationInfo;
    }

    //================== override methods =================//
    @Override
    public void showContent() {
        /* 应用皮肤 */
        SkinStyleHelper.applySkin(rootView, true);
        applyStyle2();
    }

    private void applyStyle2() {
    }

    @Override
    public void onLayoutReady() {
        // stationInfo.name is read here for the title, so setStation must already have been
        // called. The adapter hides parts of its rows according to alarmMode and is created again
        // on each onCreateView.
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        /* view.assignData */
        titleView.setText(stationInfo.name);
        initViews(rootView);
        setEmptyText(rootView, SkinUtils.localize("qingtingfm_NO_Result"));
        setEmptyVisible(false);

        programAdapter = new PresetListAdapter(getHostActivity());
        programAdapter.setHidden(alarmMode);
        listView.setAdapter(programAdapter);
    }

    /* 后退 */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pops the back stack instead of calling goBack.
            if (v == backButton) {
                FragmentUtils.popBackStack(getHostActivity());
            } else if (v == moreButton) {
                FragQingTingSearchMain f = new FragQingTingSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragQingTingStationDetails.this);
            }
        }
    };

    //======================== override of Fragment class ====================//
    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // The first load starts once the host activity exists.
        loadPrograms();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused and detached from its old parent, as in the main fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_stations_details, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    //============== Observer ================//
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuType mmt = ((MessageMenuObject) data).getType();
            if (mmt == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uiHandler == null) return;
                // Nothing is posted before the layout has created the adapter.
                if (programAdapter == null) return;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        /* update the fragment */
                        programAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    //================= setup listeners ===================//
    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // pageIndex advances only while hasMore is true; otherwise the same page is requested
            // again, and its duplicates are dropped by filterNewPrograms. Example: page 1 with 50
            // of 120 items sets hasMore, so the next pull asks for page 2.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
                if (hasMore) {
                    pageIndex++;
                }
                loadPrograms();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                cancelLoading();
                pullToRefreshLayout.refreshCompleted();
                if (programAdapter == null) return;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's items, which are cast to QingtingShowItem. The
                // source's SearchUrl is the play URI followed by SourceConstants.PREFIX.
                QingtingProgramItem item = programAdapter.getItems().get(position);
                AlbumInfo albumInfo = QingtingShowItem.toAlbumInfo((QingtingShowItem) item);
                SourceItemBase sourceItemBase = new SourceItemBase();
                sourceItemBase.Name = albumInfo.title;
                sourceItemBase.Source = "Qingtingfm";
                sourceItemBase.SearchUrl = item.playUri + org.teleal.cling.didl.SourceConstants.PREFIX;
                sourceItemBase.isRadio = true;
                // In alarm mode the row is saved as an alarm source and nothing plays.
                if (alarmMode) {
                    addToAlarm(sourceItemBase, albumInfo);
                    return;
                }
                // if is not alarm mode
                DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, Arrays.asList(albumInfo), 0);
                openPlayer();
            }
        });

        // The adapter's own item listener saves a preset through playProgram; a null item is
        // ignored.
        programAdapter.setClickListener(new PresetListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int index, QingtingProgramItem item) {
                if (item == null) return;
                playProgram(item);
            }
        });
    }

    /**
     * Wraps the single album with its source; the host activity must be an
     * AlarmMusicSelectActivity for the cast to succeed.
     */
    private void addToAlarm(SourceItemBase source, AlbumInfo albums) {
        SourceItemAlbums sourceItemAlbums = new SourceItemAlbums(source, Arrays.asList(albums));
        AlarmContextItem contextItem = new AlarmContextItem("Qingtingfm", sourceItemAlbums);
        contextItem.setName(albums.title);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(contextItem);
    }

    /**
     * The host must be a MusicContentPagersActivity. The spinner is shown for three seconds.
     */
    private void openPlayer() {
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
        showLoading();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 3 * 1000);
    }
}
