/*
 * Shows the programs of one Qingting album picked from search, under a header with a blurred
 * cover, a play toggle and a preset button. setAlbumInfo must run before the view is built,
 * because onLayoutReady and the loaders read albumItem. onCreateView builds the layout and wires
 * listeners, and onActivityCreated installs the adapter and starts the first page request. Pages
 * come back through searchCallback: items are stamped with album data, appended to trackList and
 * pushed to the adapter on handler. The play icon follows the selected device's DLNA status, and
 * play, preset and alarm actions all build a source entity from the album's on-demand programs
 * URL.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm.search;

import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.qingting.AccessTokenStore;
import com.galsaza.action.qingting.QingtingApi;
import com.galsaza.action.qingting.QingtingUrls;
import com.galsaza.adapter.media.SearchSongAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qingting.QingtingAlbumItem;
import com.galsaza.model.qingting.QingtingProgramItem;
import com.galsaza.model.media.search.BaseMediaItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragTabQingTingBase;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragQingTingSearchAlbumShowDetails extends FragTabQingTingBase implements Observer {
    public View headView = null;
    public TextView titleView = null;
    public Button backButton = null;
    public Button moreButton = null;
    public ImageView headFavoriteBg = null;
    public ImageView playImage = null;
    public ImageView presetImage = null;
    public Handler handler = new Handler();
    /**
     * Shared by every page request; it updates the paging counters directly and touches adapter
     * and views only through handler posts.
     */
    QingtingApi.ChannelListCallback searchCallback;

    private BaseMediaItem albumItem = null;
    /**
     * One-based page number sent to fetchAudioPrograms and put into the on-demand URL; onLoadMore
     * raises it only after a non-empty page.
     */
    private int pageIndex = 1;
    private final int pageSize = 50;
    /**
     * End offset reported by the last successful page; compared with loadedCount in
     * loadAlbumTracks to decide whether to skip the request.
     */
    private int offset = 0;
    /**
     * Running total of items received over all successful pages, counting a null list as zero.
     */
    private int loadedCount = 0;
    private Resources resources = null;
    /**
     * Set while a request is in flight so a second load-more is ignored until onSuccess, onError
     * or the skip path clears it.
     */
    private boolean loading = false;
    private boolean hasMore = false;
    /**
     * Accumulated programs in arrival order; the first non-empty page's list object is adopted as
     * is and later pages are appended to it.
     */
    private List<QingtingProgramItem> trackList = null;

    public FragQingTingSearchAlbumShowDetails() {
        searchCallback = new QingtingApi.ChannelListCallback() {
            @Override
            public void onSuccess(final int endOffset, final List<QingtingProgramItem> list) {
                loading = false;
                hideLoading();

                // Counters are updated at once, before the posted runnable, so the next
                // loadAlbumTracks sees them even if the UI update is still queued.
                offset = endOffset;
                loadedCount += list != null ? list.size() : 0;

                finishLoadMore();
                if (getListAdapter() == null) return;
                if (handler == null) return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null && list.size() > 0) {
                            hasMore = true;
                            for (int i = 0, count = list.size(); i < count; i++) {
                                QingtingProgramItem temp = list.get(i);
                                if(temp != null){
                                    // Every program gets the album's large thumbnail and the album
                                    // title as album, creator and artist, which is what
                                    // isCurrentAlbumInList later compares against the device's
                                    // track.
                                    temp.albumArtUri = albumItem.extras.get("large_thumb");
                                    temp.album = albumItem.title;
                                    temp.creator = albumItem.title;
                                    temp.artist = albumItem.title;
                                }
                            }

                            if (trackList == null) {
                                trackList = list;
                            } else {
                                trackList.addAll(list);
                            }
                            refreshListView(trackList);
                        } else {
                            // An empty page only shows the empty state and disables play and
                            // preset when nothing was loaded before; earlier pages stay visible.
                            if (trackList == null || trackList.size() <= 0) {
                                setEmptyVisible(true);
                                presetImage.setEnabled(false);
                                playImage.setEnabled(false);
                            }
                            // Clearing hasMore keeps onLoadMore from advancing pageIndex, so the
                            // next pull asks for the same page again.
                            hasMore = false;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                loading = false;
                hasMore = false;
                hideLoading();
                finishLoadMore();

                String errorMsg = SkinUtils.localize("qingtingfm_Fail");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, errorMsg);

                // Play and preset are disabled only if no page ever arrived, since both act on the
                // adapter's items.
                if (trackList == null || trackList.size() <= 0) {
                    presetImage.setEnabled(false);
                    playImage.setEnabled(false);
                    setEmptyVisible(true);
                }
                refreshListView(trackList);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation; a reused root is detached from its old
        // parent first, because Android lets a view have only one parent and adding it again would
        // throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void showContent() {

        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);

        // FeatureFlags.hidePresetButton decides at each showContent whether the preset button is
        // shown.
        if (FeatureFlags.hidePresetButton) {
            presetImage.setVisibility(View.GONE);
        } else {
            presetImage.setVisibility(View.VISIBLE);
        }

        initHeaderState();

    }

    private void initHeaderState() {
    }

    /**
     * Returns true when any loaded program matches the selected device's current track on title,
     * album and artist together; no device, no adapter or no items all count as false.
     */
    private boolean isCurrentAlbumInList() {
        DeviceItem device = WAApplication.applicationInstance.selectedDevice;
        if (device == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = device.devInfoExt;
        SearchSongAdapter listAdapter = getListAdapter();
        if (listAdapter == null) {
            return false;
        }
        List<QingtingProgramItem> list = listAdapter.getItems();
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            QingtingProgramItem temp = list.get(i);

            if (devInfoExt.albumInfo.title.equals(temp.title) &&
                    devInfoExt.albumInfo.album.equals(temp.album) &&
                    devInfoExt.albumInfo.artist.equals(temp.artist)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLayoutReady() {

        resources = WAApplication.applicationInstance.getResources();
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView.setText(albumItem.title);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);

        // The header is inflated and added to the list only once, so recreating the view does not
        // stack a second header.
        boolean headerAdded = headView != null;
        if (!headerAdded)
            headView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_albumdetail_head_layout, null);
        // With drawerMode 1000, w is 1000 * 2 / 5 = 400; the params get width 1000 and height 400.
        int w = WAApplication.applicationInstance.drawerMode * 2 / 5;
        int h = WAApplication.applicationInstance.drawerMode;
        headView.setLayoutParams(new ListView.LayoutParams(h, w));
        headFavoriteBg = (ImageView) headView.findViewById(R.id.vhead_favorite_bg);
        playImage = (ImageView) headView.findViewById(R.id.vplay);
        presetImage = (ImageView) headView.findViewById(R.id.vpreset);
        initViews(rootView);
        if (!headerAdded)
            listView.addHeaderView(headView);
        setEmptyText(rootView, SkinUtils.localize("content_No_Playlist"));
    }

    public SearchSongAdapter getListAdapter() {
        if (listView == null) return null;

        // Once a header view is added, ListView wraps the real adapter in a HeaderViewListAdapter,
        // so the wrapped SearchSongAdapter is unwrapped here.
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter hvAdapter = (HeaderViewListAdapter) this.listView.getAdapter();
            return (SearchSongAdapter) hvAdapter.getWrappedAdapter();
        } else {
            return (SearchSongAdapter) this.listView.getAdapter();
        }
    }

    /**
     * Seeds the adapter with any programs already loaded, so a recreated adapter shows earlier
     * pages at once.
     */
    private SearchSongAdapter createListAdapter() {
        SearchSongAdapter adp = new SearchSongAdapter(getHostActivity());
        if (trackList != null)
            adp.setItems(trackList);

        adp.setImageUrl(albumItem.albumArtUri);
        adp.setKeyword(albumItem.title);

        adp.setMoreClickListener(new SearchSongAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int pos, List<QingtingProgramItem> itemList) {
                onAlbumItemClick(pos, itemList);
            }
        });
        adp.setItemClickListener(new SearchSongAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos, List<QingtingProgramItem> itemList) {
                // A tap on a row starts playback of the whole loaded list from that row.
                playAlbumFrom(pos);
            }
        });
        return adp;
    }

    /**
     * Picks the header icon from the device's DLNA status when its current track is in the list,
     * otherwise shows it as stopped; the adapter is notified even when the list is empty.
     */
    public void refreshPlayState() {
        SearchSongAdapter listAdapter = getListAdapter();
        if (listAdapter == null) return;
        List<QingtingProgramItem> list = listAdapter.getItems();
        if (list != null && list.size() > 0) {
            DeviceItem device = WAApplication.applicationInstance.selectedDevice;
            if (device == null) return;
            DeviceInfoExt deviceInfo = device.devInfoExt;
            if (isCurrentAlbumInList()) {
                String status = deviceInfo.getDlnaPlayStatus();
                updatePlayIcon(status);
            } else {
                updatePlayIcon("STOPPED");
            }

        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both show the pause drawable, PLAYING shows the play drawable,
     * and any other status leaves the icon unchanged.
     */
    private void updatePlayIcon(String status) {
        if (status.equals("STOPPED")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (status.equals("PLAYING")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (status.equals("PAUSED_PLAYBACK")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    private void onRefreshRequested() {

    }

    public void onAlbumItemClick(int pos, List<QingtingProgramItem> itemList) {

    }

    /**
     * Adapter changes and the play-state refresh are posted to handler, so callbacks on any thread
     * reach the list only through that handler's looper.
     */
    public void refreshListView(final List<QingtingProgramItem> items) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                SearchSongAdapter adp = getListAdapter();
                if (adp == null) return;
                adp.setItems(items);
                adp.notifyDataSetChanged();
                refreshPlayState();
            }
        });
    }

    /**
     * Must be called before the fragment's view is created; onLayoutReady, createListAdapter and
     * the loaders all read albumItem without a null check.
     */
    public void setAlbumInfo(BaseMediaItem item) {
        albumItem = item;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loading = false;
        // The adapter is installed here, after onCreateView has added the header, so
        // getListAdapter finds it wrapped from the first call.
        listView.setAdapter(createListAdapter());
        // The cover is requested at drawerMode wide by the width_150 dimension high; a failed load
        // shows global_banner, a success is blurred into the header background.
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode,
                (int) getResources().getDimension(R.dimen.width_150));
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadBitmap(getContext(), albumItem.albumArtUri, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                CoverImageLoader.load(headFavoriteBg, getHostActivity(), R.drawable.global_banner);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                BlurBannerUtil.setBlurBanner(headFavoriteBg, bitmap);
            }
        });

        loadAlbumTracks();
    }

    /**
     * Starts one page request unless one is already in flight; the loading indicator is shown and
     * the empty state hidden before anything else.
     */
    private void loadAlbumTracks() {
        if (loading) return;
        loading = true;
        showLoading();
        setEmptyVisible(false);

        // Everything has been loaded already: just end the pending refresh
        if (offset == loadedCount && offset != 0) {
            if (handler == null) {
                finishLoadMore();
                return;
            }

            // Drops every runnable still pending on handler, including any queued list refresh,
            // before posting the reset of the loading state.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                    loading = false;
                    hideLoading();
                }
            });
            return;
        }

        // Uses the stored access token, the album id and the current pageIndex with pages of 50;
        // the result goes to searchCallback.
        QingtingApi.fetchAudioPrograms(
                AccessTokenStore.getInstance().getToken().code,
                albumItem.id,
                pageIndex,
                pageSize,
                searchCallback);
    }

    @Override
    public void onViewsReady() {
        // The more button opens a new search screen on top of this one with back-stack entry, and
        // back pops this fragment.
        moreButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragQingTingSearchMain frag = new FragQingTingSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
            }
        });

        backButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        playImage.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });

        presetImage.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAlbumToPreset();
            }
        });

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

        // This listener drives paging: load-more moves to the next page only after a non-empty
        // page, then loads; pull-to-refresh just completes at once.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    pageIndex++;
                }
                loadAlbumTracks();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                onRefreshRequested();
                pullToRefreshLayout.refreshCompleted();
                if (getListAdapter() == null) {
                }
            }
        });
    }

    /**
     * Drives the device through STOPPED to PLAYING, PLAYING to PAUSED_PLAYBACK and PAUSED_PLAYBACK
     * to PLAYING when its current track belongs to this album; otherwise plays the album from its
     * first program.
     */
    private void togglePlayback() {
        DeviceItem device = WAApplication.applicationInstance.selectedDevice;
        if (device == null) return;
        DeviceInfoExt devInfoExt = device.devInfoExt;
        if (isCurrentAlbumInList()) {
            String status = devInfoExt.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) return;
                provider.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) return;
                provider.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) return;
                provider.play();
                status = "PLAYING";
            }
            // The new status is stored locally and shown at once, without waiting for the device
            // to report it; an unknown status is stored unchanged.
            devInfoExt.setDlnaPlayStatusByLocal(status);

            updatePlayIcon(status);
        } else {
            playAlbumFrom(0);
        }
    }

    /**
     * Plays the album's programs starting at the given position, or hands them
     * to the alarm music picker when in alarm selection mode.
     */
    private void playAlbumFrom(int position) {
        SearchSongAdapter adp = getListAdapter();
        if (adp == null) return;

        int length = adp.getItems() == null ? 0 : adp.getItems().size();
        if (length == 0) return;

        List<AlbumInfo> playList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < length; i++) {
            QingtingProgramItem s = adp.getItems().get(i);
            if(s != null){
                // Each program's art is overwritten with the album cover, and the converted entry
                // takes the album title as album, creator and artist, matching what onSuccess
                // stamped.
                s.albumArtUri = albumItem.albumArtUri;
                AlbumInfo ai = QingtingAlbumItem.toAlbumInfo((QingtingAlbumItem) s);
                if(ai != null){
                    ai.album = albumItem.title;
                    ai.creator = albumItem.title;
                    ai.artist = albumItem.title;
                    playList.add(ai);
                }
            }
        }
        String accessToken = AccessTokenStore.getInstance().getToken().code;
        // The source entity points at the on-demand programs URL for the current page, so the
        // receiver can fetch the list itself.
        String url = QingtingUrls.getOnDemandProgramsUrl(accessToken, albumItem.id, pageIndex, pageSize);
        SourceItemBase entity = new SourceItemBase();
        entity.Name = albumItem.title;
        entity.Source = "Qingtingfm";
        entity.SearchUrl = url;
        entity.isRadio = false;
        entity.SrcParent = entity.Name;
        entity.PicUrl = albumItem.albumArtUri;

        // In alarm mode the entity and list go to the alarm picker instead of starting playback.
        if (alarmMode) {
            openAlarmMusicSelect(entity, playList, position);
            return;
        }

        DlnaPlaybackHelper.playAlbumListWithCallback(entity, playList, position);
        resetPagerTitle();
    }

    /**
     * Saves every loaded program as one preset; unlike playAlbumFrom it keeps each program's own
     * art and names, and an empty list still produces a preset.
     */
    private void addAlbumToPreset() {
        SearchSongAdapter adp = getListAdapter();
        if (adp == null) return;
        int length = adp.getItems() == null ? 0 : adp.getItems().size();
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        for (int i = 0; i < length; i++) {
            QingtingProgramItem program = adp.getItems().get(i);
            if (program != null) {
                AlbumInfo ai = QingtingAlbumItem.toAlbumInfo((QingtingAlbumItem) program);
                if (ai != null) {
                    list.add(ai);
                }
            }
        }
        PresetModeItem presetItem = new PresetModeItem();
        String accessToken = AccessTokenStore.getInstance().getToken().code;
        String url = QingtingUrls.getOnDemandProgramsUrl(accessToken, albumItem.id, pageIndex, pageSize);
        presetItem.activity = getHostActivity();
        presetItem.parent = rootView;
        presetItem.search_id = 0;
        presetItem.searchUrl = url;
        presetItem.title = albumItem.title;
        presetItem.search_page = 0;
        presetItem.page_count = 0;
        presetItem.strImgUrl = albumItem.albumArtUri;
        presetItem.albumlist = list;
        // The queue name is the album title with a fixed suffix, and the source type matches the
        // Source used for playback.
        presetItem.queueName = albumItem.title + "_#~qingting";
        presetItem.sourceType = "Qingtingfm";
        presetItem.isRadio = false;
        saveAlbumPreset(presetItem);
    }

    /**
     * Returns a new list that starts at pos and wraps around, e.g. pos 2 on [a, b, c, d] gives [c,
     * d, a, b]; a null list or pos not below the size gives null.
     */
    public static List<AlbumInfo> rotateAlbumList(int pos, List<AlbumInfo> list) {
        if (list != null && pos < list.size()) {
            List<AlbumInfo> localList = new ArrayList<AlbumInfo>();
            localList.addAll(list.subList(pos, list.size()));
            localList.addAll(list.subList(0, pos));
            return localList;
        }
        return null;
    }

    /**
     * Passes the list rotated so the chosen program comes first, named after that program; the
     * host must be an AlarmMusicSelectActivity for the cast to succeed.
     */
    private void openAlarmMusicSelect(SourceItemBase entity, List<AlbumInfo> list, int pos) {
        List<AlbumInfo> rotateList = rotateAlbumList(pos, list);
        SourceItemAlbums pi = new SourceItemAlbums(entity, rotateList);
        AlarmContextItem context = new AlarmContextItem("Qingtingfm", pi);
        context.setName(list.get(pos).title);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only a fragment-hide menu message triggers a play-state refresh, posted so it runs on
        // the handler's looper.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshPlayState();
                }
            });
        }
    }
}
