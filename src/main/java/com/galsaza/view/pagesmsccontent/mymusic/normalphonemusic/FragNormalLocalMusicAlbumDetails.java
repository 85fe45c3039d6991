/*
 * Shows one album detail page as a pull list of AlbumInfo rows with a banner header, and drives
 * playback on the current device. onActivityCreated installs the adapter and paging item and calls
 * startLoad. startLoad queries MediaStoreHelper on a worker thread, caches spelling sort keys,
 * sorts by track and posts the list to the adapter. It then starts AlbumArtLoader, whose
 * AlbumListRefresher redraws the header and rows once artwork URIs exist. The albums field is
 * shared: worker threads replace or mutate it while the handler's thread reads it. The header's
 * play button either toggles the device's DLNA state, when the device is already on this album, or
 * sends the whole list for playback.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ext.sort.PinyinCache;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.mymusic.more.MyMusicMoreDialog;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.localmusic.LocalAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.PlayHintDialog;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaServerConfig;
import org.lanvalia.mediaserver.MediaStoreHelper;
import org.lanvalia.mediaserver.MusicSplitPageItem;

/**
 * Description  ：显示专辑的明细
 */
public class FragNormalLocalMusicAlbumDetails extends FragTabLocBase {

    /**
     * Process-wide map from a title, artist or album string to its converted spelling, filled by
     * cacheSortKeys. It is synchronized because worker threads write it, and a key already present
     * is never converted again.
     */
    public static final Map<String, String> sortKeys = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Created with the fragment, so posted runnables run on the thread that built the fragment;
     * every worker path uses it to get back to that thread before touching views.
     */
    protected Handler handler = new Handler();

    private Resources resources20 = null;

    private Button backButton = null;

    private Button moreButton = null;

    private TextView titleView = null;

    protected TextView emptyView = null;

    private String pageTitle = "";

    /**
     * Current loaded list. loadAlbumData replaces it on a worker thread, AlbumArtLoader writes
     * each element's albumArtURI, and the header code reads it on the handler's thread.
     */
    List<AlbumInfo> albums = null;

    /**
     * Paging state passed to MediaStoreHelper; its page advances after each non-empty batch, and
     * its classify value picks the field used as a sort key.
     */
    private MusicSplitPageItem pageItem = null;

    private View headView = null;

    private ImageView headBgView = null;

    private ImageView playButton = null;
    private ImageView presetButton = null;

    View headerView;

    /**
     * Packs every non-null album from the adapter into an LPPlayMusicList headed by the page title
     * with head type 2, then opens the more dialog on it; it does nothing while the list view has
     * no adapter.
     */
    private void playAllAlbums(View v) {
        LocalAlbumAdapter adapter = getAlbumAdapter();
        if (adapter == null)
            return;

        LPPlayMusicList musicList = new LPPlayMusicList();
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(titleView.getText().toString());
        header.setMediaSource(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX);
        header.setHeadType(2);

        List items = new ArrayList<>();
        musicList.setHeader(header);

        List<AlbumInfo> albums = adapter.getAlbums();
        if (albums != null) {
            for (AlbumInfo item : albums) {

                if (item != null) {

                    items.add(item.covert2PlayItem());
                }
            }
        }

        musicList.setList(items);

        MyMusicMoreDialog.show(musicList, null, FragNormalLocalMusicAlbumDetails.this);
    }

    /**
     * Worker-thread body started by startLoad. It appends the next page to the adapter's list (or
     * to a new list when that is null or empty), sorts, publishes the result in albums and posts
     * the UI update. For example, a first page of 12 items leaves albums with 12 sorted entries
     * and moves the page from 1 to 2.
     */
    private void loadAlbumData() {
        final LocalAlbumAdapter adapter = getAlbumAdapter();
        if (adapter == null)
            return;

        Collection<AlbumInfo> list = MediaStoreHelper.getSplitPageAlbums(pageItem);
        List<AlbumInfo> items = adapter.getAlbums();
        if (items == null || items.size() <= 0) {
            items = new ArrayList<AlbumInfo>();
        }

        if (list != null) {
            items.addAll(list);
            // cache sort keys.
            cacheSortKeys(list);
        }

        // sort list.
        Comparator<AlbumInfo> cmp = getTrackComparator();
        // A subclass returning null from getTrackComparator keeps the query order.
        if (cmp != null) {
            Collections.sort(items, cmp);
        }
        albums = items;

        // Only a non-empty batch advances the page, so an empty result makes later loads ask for
        // the same page again.
        if (list != null && list.size() > 0) {
            MusicSplitPageItem item = pageItem;
            if (item != null) {
                item.page += 1;
            }
        }
        adapter.setLoading(false);

        handler.post(new Runnable() {

            @Override
            public void run() {

                // onDestroy nulls refreshLayout, so this check stops the post from touching views
                // of a destroyed fragment.
                if (refreshLayout == null)
                    return;
                hideLoading();
                adapter.setMode(0);
                adapter.setAlbums(albums);
                adapter.notifyDataSetChanged();
                adapter.setLoading(false);

                refreshLayout.loadmoreCompleted();
                // The empty-state text is shown only when nothing was loaded, including when
                // albums is null.
                if (albums != null && albums.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });

        // Artwork is resolved after the list is already posted, so rows appear first and are
        // redrawn by AlbumListRefresher once the URIs are set.
        new Thread(new AlbumArtLoader(FragNormalLocalMusicAlbumDetails.this, adapter)).start();
    }

    /**
     * Shows the loading indicator on the calling thread and does the query on a new thread;
     * hideLoading runs later inside the post from loadAlbumData.
     */
    private void startLoad() {
        showLoading();
        new Thread(new Runnable() {

            @Override
            public void run() {
                loadAlbumData();
            }
        }).start();
    }

    /**
     * Blurs the first album's artwork into the header background, using an empty URI when no
     * albums are loaded. On a load error the global banner drawable is shown through
     * CoverImageLoader instead.
     */
    private void loadHeaderImage() {
        String uri = "";
        if (albums != null && albums.size() > 0)
            uri = albums.get(0).albumArtURI;

        int wh = (int) WAApplication.appResources.getDimension(R.dimen.width_150);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(
                WAApplication.applicationInstance.drawerMode, wh);
        ImageLoadConfig cfg = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();

        GlideMgtUtil.loadBitmap(this.getContext(), uri, cfg, new BitmapLoadingListener() {

            @Override
            public void onError() {
                CoverImageLoader.load(headBgView, getHostActivity(), R.drawable.global_banner);

            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                BlurBannerUtil.setBlurBannerWithScale(headBgView, bitmap, ImageView.ScaleType.FIT_XY);
            }
        });
    }

    /**
     * Called on the handler's thread by AlbumListRefresher and refreshOnHide. With no albums the
     * header view is removed from the list and nothing else runs. With no current device the
     * header stays, but its icon and banner are left unchanged.
     */
    final void updateHeader() {
        // 判断 Header 是否存在
        if (albums == null || albums.size() == 0) {
            listView.removeHeaderView(headView);
            return;
        }
        // 获得设备
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) return;
        com.galsaza.model.DeviceInfoExt deviceInfo = deviceItem.devInfoExt;
        // 设备正在播放本专辑时显示其播放状态
        if (isCurrentDeviceAlbum())
            updatePlayIcon(deviceInfo.getDlnaPlayStatus());
        else
            updatePlayIcon("STOPPED");
        // 背景
        loadHeaderImage();
    }

    /**
     * Runs when a fragment-hide menu message arrives. It redraws the header and list on the
     * handler's thread and decides the empty state from the adapter's list rather than from
     * albums.
     */
    private void refreshOnHide() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                LocalAlbumAdapter adapter = getAlbumAdapter();
                if (adapter == null)
                    return;
                // header
                updateHeader();

                adapter.setLoading(false);
                adapter.notifyDataSetChanged();
                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });
    }

    /**
     * Maps a DLNA transport state to the play button image; STOPPED and PAUSED_PLAYBACK share one
     * drawable, any other state leaves the image as it was, and nothing happens before initHeader
     * has created headView.
     */
    private void updatePlayIcon(String stateString) {
        if (headView != null) {
            if (stateString.equals("STOPPED")) {
                playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
            } else if (stateString.equals("PLAYING")) {
                playButton.setImageResource(R.drawable.select_icon_mymusic_play);
            } else if (stateString.equals("PAUSED_PLAYBACK")) {
                playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
            }
        }
    }

    /**
     * When the device is already on this album, steps its DLNA state: STOPPED or PAUSED_PLAYBACK
     * go to play, and PLAYING goes to pause. The new state is stored locally so the icon changes
     * before the device reports back. Otherwise the whole adapter list is sent for playback from
     * index 0. For example, PLAYING calls pause and records PAUSED_PLAYBACK.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null)
            return;
        DeviceInfoExt deviceInfo = deviceItem.devInfoExt;

        if (isCurrentDeviceAlbum()) {
            String state = deviceInfo.getDlnaPlayStatus();
            if (state.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                // Returning here leaves both the stored state and the icon untouched when no
                // server provider is available.
                if (provider == null)
                    return;
                provider.play();
                state = "PLAYING";
            } else if (state.equals("PLAYING")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.pause();
                state = "PAUSED_PLAYBACK";
            } else if (state.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.play();
                state = "PLAYING";
            }
            // A state other than the three handled ones is written back unchanged.
            deviceInfo.setDlnaPlayStatusByLocal(state);
            updatePlayIcon(state);
        } else {
            List<AlbumInfo> items = getAlbumAdapter().getAlbums();
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
            sourceItem.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
            sourceItem.SearchUrl = "";
            sourceItem.isRadio = false;
            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, items, 0);
            updatePlayIcon("PLAYING");
        }
    }

    /**
     * Picks each item's sort key by pageItem.classify: 2 uses title, 0 artist and 1 album; any
     * other value, or a null key, skips the item. The spelling comes from PinyinCache first, else
     * from PinyinConverter, and is then stored in both caches. A null spelling is cached nowhere,
     * so it is retried on the next call.
     */
    private void cacheSortKeys(Collection<AlbumInfo> list) {
        for (AlbumInfo art : list) {
            MusicSplitPageItem item = pageItem;
            if (item == null || art == null)
                continue;

            String key = null;
            int classify = item.classify;
            if (classify == 2) {
                key = art.title;
            } else if (classify == 0) {
                key = art.artist;
            } else if (classify == 1) {
                key = art.album;
            }

            if (key == null)
                continue;

            // A key repeated across items or pages is converted only once.
            if (sortKeys.containsKey(key))
                continue;

            String spelling = PinyinCache.get(key);
            if (spelling == null) {
                spelling = PinyinConverter.convert(key, "");
                // cached
                if (spelling != null) {
                    PinyinCache.put(key, spelling);
                }
            }

            if (spelling == null)
                continue;

            sortKeys.put(key, spelling);
        }
    }

    /**
     * A row's more-click opens the options sheet for that album; a row tap shows the play hint
     * dialog and plays the tapped list from that index.
     */
    private LocalAlbumAdapter createAdapter() {
        LocalAlbumAdapter adapter = new LocalAlbumAdapter(getHostActivity());
        adapter.setMoreListener(new LocalAlbumAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int index, List<AlbumInfo> list) {
                showAlbumDetail(index, list);
            }
        });
        adapter.setItemListener(new LocalAlbumAdapter.OnItemClickListener2() {

            @Override
            public void onItemClick(int index, List<AlbumInfo> list) {
                new PlayHintDialog(getHostActivity()).show();
                playAlbumAt(index, list);
            }
        });
        return adapter;
    }

    /**
     * After a header is added, the list view wraps its adapter in a HeaderViewListAdapter, so the
     * inner adapter is unwrapped here. It returns null when listView is null, before the view
     * exists or after onDestroy.
     */
    private LocalAlbumAdapter getAlbumAdapter() {
        if (listView == null)
            return null;

        return (listView.getAdapter() instanceof HeaderViewListAdapter) ?
                (LocalAlbumAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() :
                (LocalAlbumAdapter) listView.getAdapter();
    }

    /**
     * True when any loaded album matches the device's current album on title, album and artist
     * together; false with no current device or before albums is loaded.
     */
    private boolean isCurrentDeviceAlbum() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null)
            return false;

        boolean ret = false;
        if (albums == null)
            return false;
        DeviceInfoExt deviceInfo = deviceItem.devInfoExt;
        for (AlbumInfo album : albums) {
            if (deviceInfo.albumInfo.title.equals(album.title)
                    && deviceInfo.albumInfo.album.equals(album.album)
                    && deviceInfo.albumInfo.artist.equals(album.artist)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Removes any earlier header before inflating a new one, so rerunning onLayoutReady on a
     * reused rootView does not stack headers. The header height is two fifths of drawerMode, for
     * example 1080 gives 432.
     */
    private void initHeader() {
        if (headView != null)
            listView.removeHeaderView(headView);
        headView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_favorite_head_layout, null);
        headView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode,
                WAApplication.applicationInstance.drawerMode * 2 / 5));
        headBgView = (ImageView) headView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView) headView.findViewById(R.id.vplay);
        presetButton = (ImageView) headView.findViewById(R.id.vpreset);
        // presetEnabled wins over presetPlaceholder: the button ends VISIBLE whenever
        // presetEnabled is set, otherwise INVISIBLE or GONE depending on presetPlaceholder.
        if (presetButton != null) {
            if (FeatureFlags.presetPlaceholder)
                presetButton.setVisibility(View.INVISIBLE);
            else
                presetButton.setVisibility(View.GONE);

            if (FeatureFlags.presetEnabled) {
                presetButton.setVisibility(View.VISIBLE);
            }
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPresetClicked();
            }
        });
        listView.addHeaderView(headView);

    }

    /**
     * Pops the parent fragment's back stack when this fragment is nested, else the host
     * activity's.
     */
    private void onBackClicked(View v) {
        if (getParentFragment() != null)
            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
        else
            FragmentUtils.popBackStack(getHostActivity());
    }

    @Override
    public void showContent() {
        SkinStyleHelper.applySkin(rootView, true);
        applyColors();
    }

    /**
     * Runs from onCreateView on every view creation: it binds the views, applies the title stored
     * by setPageTitle and builds the header. The empty text stays hidden until data arrives.
     */
    @Override
    public void onLayoutReady() {
        resources20 = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // An invisible view takes no taps, so the playAllAlbums listener set in onViewsReady
        // cannot be reached from this button.
        moreButton.setVisibility(View.INVISIBLE);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        initViews(rootView);
        titleView.setText(pageTitle);

        initPageView(rootView);
        initHeader();

        setEmptyText(rootView, SkinUtils.localize("search_NO_Result"));
        setEmptyVisible(false);
    }

    /**
     * Plays the list from index as a non-radio source, then updates the host's menu state; the
     * host activity has to be a MusicContentPagersActivity for the cast to succeed.
     */
    protected void playAlbumAt(int index, List<AlbumInfo> list) {
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceItem.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceItem.SearchUrl = "";
        sourceItem.isRadio = false;
        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, list, index);
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
    }

    /**
     * Prepares the options sheet for one album. Artist and track detail entries show only when the
     * field is non-null, not blank and not <UNKNOWN> in any letter case, so both "<unknown>" and "
     * " hide the entry.
     */
    public void showAlbumDetail(int position, List<AlbumInfo> list) {
        updateQueueInDialog(list, position);
        setSaveVisible(false);
        updateFavoriteVisible();
        AlbumInfo art = list.get(position);
        if (art.artist != null && !art.artist.toUpperCase().equals("<UNKNOWN>") && art.artist.trim().length() != 0) {
            setArtistDetailVisible(true);
        } else {
            setArtistDetailVisible(false);
        }
        if (art.album != null && !art.album.toUpperCase().equals("<UNKNOWN>") && art.album.trim().length() != 0) {
            setTrackDetailVisible(true);
        } else {
            setTrackDetailVisible(false);
        }

        showOptions(listView);
    }

    /**
     * Call before onActivityCreated, because the title feeds both the header text and the paging
     * query.
     */
    public void setPageTitle(String title) {
        pageTitle = title;
    }

    /**
     * Runs after onCreateView, so listView already exists. Pulling is turned off in both
     * directions, and the page item is built before startLoad because loadAlbumData reads it; each
     * single quote in the title is doubled, so "it's" becomes "it''s".
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LocalAlbumAdapter adapter = createAdapter();
        listView.setAdapter(adapter);
        ((PullableListViewWithControl) listView).setCanPullDown(false);
        ((PullableListViewWithControl) listView).setCanPullUp(false);

        // init page item.
        pageItem = new MusicSplitPageItem(true, 50, 1, 1, pageTitle.replace("'", "''"), true);

        startLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps one rootView across view recreation, detaching it from any old parent first, then
     * reruns layout binding, listeners and skinning each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_normal_local_music_artist_details, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /**
     * Drops view and paging references so that posted runnables checking refreshLayout or listView
     * return early; running worker threads still hold the fragment itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        contentView = null;
        listView = null;
        pageItem = null;

        rootView = null;
        resources20 = null;

        backButton = null;
        moreButton = null;
        titleView = null;
        emptyView = null;

        refreshLayout = null;
        optionsDialog = null;
        refreshLayout = null;
        listView = null;
        gridView = null;

        contentView = null;
    }

    /**
     * Observer callback: a fragment-hide menu message refreshes the header and list, a skin
     * message calls onSkinChanged, and any other data is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menu = (MessageMenuObject) data;
            if (menu.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshOnHide();
            }
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();

        }
    }

    @Override
    public void onSkinChanged() {
    }

    private void applyColors() {

    }

    private void onPresetClicked() {
    }

    /**
     * Orders by numeric track when both values parse as integers, so 2 comes before 10. If either
     * fails to parse, the stack trace is printed and the strings are compared instead, which puts
     * "10" before "2".
     */
    protected Comparator<AlbumInfo> getTrackComparator() {

        return new Comparator<AlbumInfo>() {

            @Override
            public int compare(AlbumInfo arg0, AlbumInfo arg1) {
                try {
                    int a = Integer.parseInt(arg0.track);
                    int b = Integer.parseInt(arg1.track);
                    return a - b;
                } catch (Exception err) {
                    err.printStackTrace();
                }

                return arg0.track.compareTo(arg1.track);
            }
        };
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::onBackClicked);
        moreButton.setOnClickListener(this::playAllAlbums);

        // Pulling is off, so both callbacks only end the pull; paging happens through startLoad
        // alone.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshLayout.loadmoreCompleted();
            }
        });

        listView.setOnScrollListener(new VisibleItemScrollListener() {

            @Override
            public void onScrollStateShift(AbsListView view, int state) {
                LocalAlbumAdapter adapter = getAlbumAdapter();
                if (adapter == null)
                    return;

                // Flags the adapter as loading on any scroll state change; loadAlbumData and
                // refreshOnHide clear the flag again.
                adapter.setLoading(true);
            }

            @Override
            public void onVisibleRangeChanged(AbsListView view, int first, int last, int others) {
            }

            @Override
            public void onItemVisible(AbsListView view, int id) {
                LocalAlbumAdapter adapter = getAlbumAdapter();
                if (adapter == null)
                    return;

                ImageView icon = FragTabPTRBase.findTaggedImageView(listView, id, R.id.vicon);
                if (icon == null)
                    return;

                AlbumInfo album = (AlbumInfo) adapter.getItem(id);
                if (album == null)
                    return;

                String uri = album.albumArtURI;
                // replaceAll takes a regular expression, and this pattern has no metacharacters,
                // so every literal occurrence of the prefix plus port is removed.
                uri = uri.replaceAll("http://##:" + MediaServerConfig.port, "");
                int iconWidth = WAApplication.applicationInstance.getResources()
                        .getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(iconWidth, iconWidth);
                ImageLoadConfig cfg = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false).setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.sourcemanage_mymusic_007_an)
                        .setErrorResId(R.drawable.sourcemanage_mymusic_007_an)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size).build();

                // Each row that becomes visible gets its artwork loaded into its tagged icon at a
                // square size of the width_80 dimension, with one drawable as both placeholder and
                // error image.
                GlideMgtUtil.loadStringRes(appContext, icon, uri, cfg, null);
            }
        });
    }
}
