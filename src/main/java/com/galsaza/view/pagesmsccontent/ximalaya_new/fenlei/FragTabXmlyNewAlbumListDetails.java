/*
 * Shows the tracks of one Ximalaya album as a list under a header with a blurred cover, a preset
 * button and a play button. setAlbumItem supplies the album; onLayoutReady builds the views and
 * starts loadAlbums, which asks XimalayaApi for one ascending page of 50 tracks and receives it in
 * albumListCallback. The callback converts the tracks to AlbumInfo, appends them to albumList and
 * posts the list to the adapter through the handler. The loading, hasMore and page fields are
 * shared by loading, load-more and the preset and play URLs. In alarm mode, choosing a track hands
 * it to AlarmMusicSelectActivity instead of starting playback.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei;

import config.FeatureFlags;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.action.ximalaya.XmlyAlbumBrowseCallback;
import com.galsaza.adapter.ximalaya.AlbumInfoAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumInfo;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabXmlyNewAlbumListDetails extends FragTabXmlyNewBase {
    AlbumInfoAdapter2 albumAdapter;

    private Button presetButton;

    private ImageView playButton;

    /**
     * True from the moment loadAlbums sends a request until either callback branch runs; it blocks
     * overlapping requests and keeps load-more from advancing the page mid-request.
     */
    private boolean loading = false;

    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView emptyLabel = null;

    private ImageView headerImage;
    private XmlyNewAlbumListHotItem albumItem = null;

    /**
     * Accumulates the playable tracks of every page loaded so far; each update passes this same
     * list object to the adapter.
     */
    private List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();

    /**
     * Set by appendAlbums: true only when the last response yielded at least one playable track,
     * false after an error or an empty page.
     */
    private boolean hasMore = false;
    /**
     * One-based page number sent with a page size of 50; playTrack and presetAlbum also build
     * their browse URLs from its current value.
     */
    private int page = 1;

    @Override
    public void showContent() {
        super.showContent();
        // The preset button is shown only when the feature flag does not hide presets and the page
        // was not opened to pick an alarm sound.
        if (!FeatureFlags.presetHidden && !fromAlarm) {
            presetButton.setVisibility(View.VISIBLE);
        } else {
            presetButton.setVisibility(View.GONE);
        }
    }

    /**
     * Plays from the first track unless the device's current track belongs to this list, in which
     * case it sends play or pause by the reported DLNA status. Nothing happens with an empty list
     * or no current device.
     */
    private void togglePlayback() {
        if (albumAdapter.getItems() == null || albumAdapter.getItems().size() <= 0) {
            return;
        }

        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null) {
            return;
        }

        // In alarm mode the play button selects the first track as the alarm sound rather than
        // controlling playback.
        if (fromAlarm) {
            playTrack(0);
            return;
        }

        DeviceInfoExt info = device.devInfoExt;
        // STOPPED and PAUSED_PLAYBACK both lead to play(), PLAYING leads to pause(); any other
        // status string is written back unchanged.
        if (isAlbumPlaying()) {
            String status = info.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DlnaServiceProvider handler = WAApplication.applicationInstance.getCurrentServerProvider();
                if (handler == null) {
                    return;
                }

                handler.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DlnaServiceProvider handler = WAApplication.applicationInstance.getCurrentServerProvider();
                if (handler == null) {
                    return;
                }

                handler.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider handler = WAApplication.applicationInstance.getCurrentServerProvider();
                if (handler == null) {
                    return;
                }

                handler.play();
                status = "PLAYING";
            }

            // The new status is stored locally and shown at once, without waiting for the device
            // to report it.
            info.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            playTrack(0);
        }
    }

    /**
     * A tap on a row plays from that position; a tap on the row's option control opens the options
     * menu for that track, with the folder entry shown and the track and artist detail entries
     * hidden.
     */
    private AlbumInfoAdapter2 createAdapter() {
        AlbumInfoAdapter2 adapter = new AlbumInfoAdapter2(this.getHostActivity());
        // In alarm mode the adapter hides the per-row option control.
        adapter.setHideMore(fromAlarm);
        adapter.setItemListener(new AlbumInfoAdapter2.AlbumItemClickListener() {
            @Override
            public void onAlbumItemClick(int position, List<AlbumInfo> list) {
                playTrack(position);
            }
        });
        adapter.setClickListener(new AlbumInfoAdapter2.AlbumClickListener() {
            @Override
            public void onAlbumClick(int position, List<AlbumInfo> list) {
                updateQueueInDialog(list, position);
                updateFavoriteVisible();
                setFolderVisible(true);
                updatePlayNextEnabled();

                setTrackDetailVisible(false);
                setArtistDetailVisible(false);

                showOptions(listView);
            }
        });

        return adapter;
    }

    /**
     * Saves the album as a preset through PubPresetFuc; nothing is saved until at least one track
     * is loaded.
     */
    private void presetAlbum() {
        if (albumAdapter == null) {
            return;
        }

        List<AlbumInfo> ps = albumAdapter.getItems();
        if (ps == null || ps.size() <= 0) {
            return;
        }
        PresetModeItem presetItem = new PresetModeItem();

        // The stored URL points at the current page, sorted ascending with 50 per page, so the
        // preset refers to the same page the list was loaded from.
        String url = XimalayaApi.buildAlbumBrowseUrl(albumItem.albumId, "asc", page, 50);
        presetItem.activity = getHostActivity();
        presetItem.parent = this.rootView;
        presetItem.search_id = 0L;
        presetItem.searchUrl = url;
        presetItem.title = albumItem.album_title;
        presetItem.search_page = page;
        presetItem.page_count = 1;
        presetItem.strImgUrl = albumItem.cover_url_large;
        // The preset carries the browse URL and an empty track list rather than the tracks shown
        // here.
        presetItem.albumlist = new ArrayList<AlbumInfo>();
        presetItem.queueName = albumItem.album_title
                + PresetModeItem.getLocalFormatTime();
        presetItem.sourceType = "Ximalaya";
        presetItem.isRadio = false;

        PubPresetFuc ins = new PubPresetFuc();
        ins.saveAlbumPreset(presetItem);
    }

    // 判断当前音乐是否在播放
    private boolean isAlbumPlaying() {
        // A track counts as playing when the device's current AlbumInfo matches a list entry on
        // title, album and artist together; a match on only one or two of them is not enough.
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        if (item == null) {
            return false;
        }

        DeviceInfoExt info = item.devInfoExt;
        List<AlbumInfo> ps = albumAdapter.getItems();
        if (ps == null || ps.size() <= 0) {
            return false;
        }
        for (int i = 0; i < ps.size(); ++i) {
            AlbumInfo t = ps.get(i);
            Object playing = info.albumInfo;
            if (((AlbumInfo) playing).title.equals(t.title)
                    && ((AlbumInfo) playing).album.equals(t.album)
                    && ((AlbumInfo) playing).artist.equals(t.artist)) {
                return true;
            }
        }
        return false;
    }

    private int lastVisibleItem;
    private int firstVisibleItem;

    /**
     * Loads the artwork of the rows currently on screen; j counts child views from zero while i
     * indexes the data list one step behind the list position because of the header.
     */
    private void loadVisibleCovers(int firstVisibleItem, int lastVisibleItem) {
        List<AlbumInfo> idss = albumAdapter.getItems();
        // list positions are shifted by one because of the header view
        for (int i = firstVisibleItem - 1, j = 0; i < lastVisibleItem - 1; i++, j++) {
            View v = listView.getChildAt(j);
            if (v != null) {
                ImageView imageView = (ImageView) v.findViewById(R.id.vicon);
                if (imageView != null) {
                    // Covers are requested as a square of the width_80 dimension, with the
                    // adapter's default image as placeholder and error image.
                    int ww = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                    ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(ww, ww);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(albumAdapter.getImageResource())
                            .setErrorResId(albumAdapter.getImageResource())
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(overrideSize)
                            .build();

                    GlideMgtUtil.loadStringRes(getContext(), imageView, idss.get(i).albumArtURI, config, null);
                }
            }
        }
    }

    Handler handler = new Handler();

    /**
     * Builds a play-queue source for the current page of the album and either starts playback at
     * position or, in alarm mode, passes it to the alarm picker.
     */
    private void playTrack(int position) {
        if (albumAdapter == null) {
            return;
        }

        List<AlbumInfo> ps = albumAdapter.getItems();
        if (ps == null || ps.size() <= 0) {
            return;
        }

        // 会话列表
        SourceItemBase item = new SourceItemBase();
        item.Name = albumItem.album_title;
        item.Source = "Ximalaya";
        item.SearchUrl = "";
        item.isRadio = false;
        item.SearchUrl = XimalayaApi.buildAlbumBrowseUrl(albumItem.albumId, "asc", page, 50);

        if (fromAlarm) {
            // LastPlayIndex is one-based: position 0 is stored as "1", and the name becomes "track
            // title - album title".
            item.LastPlayIndex = "" + (position + 1);
            item.Name = ps.get(position).title + " - " + albumItem.album_title;
            openAlarmSelect(item, ps);
            return;
        }

        // The whole loaded list is handed to the DLNA helper, so the queue continues past the
        // chosen track.
        DlnaPlaybackHelper.playAlbumListWithCallback(item, ps, position);
        resetPagerTitle();
    }

    /**
     * Both branches clear loading so the next load can run; the error branch clears hasMore so the
     * next load-more asks for the same page again and re-shows the tracks already held.
     */
    XmlyAlbumBrowseCallback albumListCallback = new XmlyAlbumBrowseCallback() {
        @Override
        public void onError(Throwable throwable) {
            loading = false;
            hasMore = false;
            finishLoadMore();
            hideLoading();
            updateList(albumList);
        }

        @Override
        public void onSuccess(XmlyNewAlbumListItem item, List<XmlyNewBaseItem> alist) {
            loading = false;
            hideLoading();
            finishLoadMore();

            appendAlbums(alist);
            refreshPlayStatus();
        }
    };

    /**
     * Applies the list through the handler's queue: the header buttons and the empty label follow
     * whether the list has entries, then the adapter is given the list and notified.
     */
    private void updateList(final List<AlbumInfo> show) {
        if (handler == null) {
            return;
        }

        if (albumAdapter == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (show != null && show.size() > 0) {
                    playButton.setEnabled(true);
                    presetButton.setEnabled(true);
                    emptyLabel.setVisibility(View.GONE);
                } else {
                    // Disabled for an empty result, the buttons are enabled again when later data
                    // arrives.
                    playButton.setEnabled(false);
                    presetButton.setEnabled(false);
                    emptyLabel.setVisibility(View.VISIBLE);
                }

                albumAdapter.setItems(show);
                albumAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests the current page unless a request is already running or no album has been set; the
     * result arrives in albumListCallback.
     */
    private void loadAlbums() {
        if (loading) {
            return;
        }

        if (albumItem == null) {
            return;
        }

        loading = true;
        resetList();
        showLoading();
        XimalayaApi.browseAlbumTracks(albumItem.albumId, "asc", page, 50, albumListCallback);
    }

    /**
     * Wraps the source and tracks as an alarm context and returns it to the host, which must be an
     * AlarmMusicSelectActivity whenever this runs.
     */
    private void openAlarmSelect(SourceItemBase source, List<AlbumInfo> list) {
        SourceItemAlbums albumSource = new SourceItemAlbums(source, list);

        AlarmContextItem contextItem = new AlarmContextItem("Ximalaya", albumSource);
        contextItem.setName(source.Name);
        ((AlarmMusicSelectActivity) (getHostActivity())).saveContextAndFinish(contextItem);
    }

    /**
     * Posts a check of whether this album is the device's current one and shows its DLNA status if
     * so, otherwise the stopped icon.
     */
    private void refreshPlayStatus() {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                DeviceItem device = WAApplication.applicationInstance.currentDevice;
                if (device == null) {
                    return;
                }

                DeviceInfoExt info = device.devInfoExt;
                if (isAlbumPlaying()) {
                    String status = info.getDlnaPlayStatus();
                    updatePlayIcon(status);
                } else {
                    updatePlayIcon("STOPPED");
                }
            }
        });
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both show the pause drawable and PLAYING the play drawable;
     * other strings leave the icon as it is, and alarm mode never changes it.
     */
    private void updatePlayIcon(final String status) {
        if (fromAlarm) {
            return;
        }

        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status.equals("STOPPED")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (status.equals("PLAYING")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    // 追加到页面数据
    private void appendAlbums(List<XmlyNewBaseItem> alist) {
        List<AlbumInfo> appd = new ArrayList<AlbumInfo>();
        if (alist != null) {
            for (int i = 0; i < alist.size(); ++i) {
                AlbumInfo p = toAlbumInfo((XmlyNewAlbumListDetailItem) alist.get(i));
                if (p != null) {
                    appd.add(p);
                }
            }
        }

        if (appd.size() == 0) {
            hasMore = false;
        } else {
            hasMore = true;
        }

        if (appd.size() > 0) {
            albumList.addAll(appd);
        }
        // The list is posted even when nothing was added, so an empty first page shows the empty
        // label and disables the buttons.
        updateList(albumList);
    }

    /**
     * Returns null for a track without play_url_32, which appendAlbums skips; album name and id
     * come from the album set on this page, and the announcer fills both artist and creator.
     */
    private AlbumInfo toAlbumInfo(XmlyNewAlbumListDetailItem info) {
        if (info.play_url_32 == null) {
            return null;
        }

        AlbumInfo ap = new XmlyNewAlbumInfo();

        ap.Singer_ID = 0;
        ap.song_id = info.id;
        ap.sourceType = "Ximalaya";
        ap.title = info.track_title;
        ap.artist = ap.creator = info.announcer_nickname;
        ap.album = albumItem.album_title;
        ap.album_id = albumItem.albumId;
        ap.pick_count = 0;

        ap.playUri = info.play_url_32;
        ap.create_at = XimalayaApi.formatTimestamp(info.created_at);
        ap.plays_count = info.play_count;
        ap.albumArtURI = info.cover_url_large;
        return ap;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_xmly_new_albumlist_detail;
    }

    @Override
    public void onLayoutReady() {
        LayoutInflater lf = LayoutInflater.from(getHostActivity());
        // The header is as wide as drawerMode and two fifths of it high, e.g. 1080 gives a height
        // of 432.
        View header = lf.inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
        header.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode,
                WAApplication.applicationInstance.drawerMode * 2 / 5));

        headerImage = (ImageView) header.findViewById(R.id.vcontent_header_img);
        presetButton = (Button) header.findViewById(R.id.vpreset);
        playButton = (ImageView) header.findViewById(R.id.vplay);
        emptyLabel = (TextView) rootView.findViewById(R.id.id_emptylable);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        String title = "";
        if (albumItem != null && albumItem.album_title != null) {
            title = albumItem.album_title;
        }
        titleView.setText(title);

        initViews(rootView);
        albumAdapter = createAdapter();
        // The header is added before setAdapter, the order older ListView versions require.
        listView.addHeaderView(header);
        listView.setOnScrollListener(scrollListener);
        listView.setAdapter(albumAdapter);
        emptyLabel.setText(SkinUtils.localize("ximalaya_No_Results"));
        emptyLabel.setVisibility(View.GONE);

        // Loading starts last, after the adapter exists, because the callback writes into
        // albumAdapter.
        loadAlbums();
    }

    /**
     * Must be called before the layout is ready; without an album the title stays empty and
     * loadAlbums sends nothing.
     */
    public void setAlbumItem(XmlyNewAlbumListHotItem aitem) {
        this.albumItem = aitem;
    }

    /**
     * Tracks the visible range while scrolling and loads covers only once scrolling stops, state 0
     * being the idle state.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             final int visibleItemCount, int totalItemCount) {
            FragTabXmlyNewAlbumListDetails.this.firstVisibleItem = firstVisibleItem;
            lastVisibleItem = firstVisibleItem + visibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Re-enables the adapter that onRefresh disabled.
            albumAdapter.setEnabled(true);
            if (scrollState == 0) {
                loadVisibleCovers(firstVisibleItem, lastVisibleItem);
            }
        }
    };

    public void resetList() {

    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        // Fetches the album cover at header size and shows it blurred in the header, falling back
        // to the default banner on error; with no cover URL the header keeps its layout image.
        updateLoadingState(true);

        int w = WAApplication.applicationInstance.drawerMode;
        int h = WAApplication.applicationInstance.drawerMode * 2 / 5;

        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(w, h);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();

        if (albumItem != null) {
            if (!StringUtils2.isEmpty(albumItem.cover_url_large)) {
                GlideMgtUtil.loadBitmap(getContext(), albumItem.cover_url_large, config, new BitmapLoadingListener() {
                    @Override
                    public void onError() {
                        CoverImageLoader.load(headerImage, getHostActivity(), R.drawable.global_banner);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        BlurBannerUtil.setBlurBanner(headerImage, bitmap);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When a fragment-hide message arrives, the rows are redrawn and the play icon is rechecked
     * against the device.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if ((data instanceof MessageMenuObject)
                && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataChanged();
                    refreshPlayStatus();
                }
            });
        }
    }

    private void notifyDataChanged() {
        if (albumAdapter == null) {
            return;
        }

        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Ximalaya search page on top of this one in the back stack.
                FragTabXmlyNewSearchMain search = new FragTabXmlyNewSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, search, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page number only advances when the previous response added tracks and no
                // request is in flight; after an empty or failed page the same page is requested again.
                if (hasMore && !loading) {
                    ++page;
                }

                loadAlbums();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                resetList();
                pullToRefreshLayout.refreshCompleted();
                albumAdapter.setEnabled(false);
            }
        });

        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presetAlbum();
            }
        });

        // Play-button taps go to togglePlayback, which also covers alarm mode.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
    }
}
