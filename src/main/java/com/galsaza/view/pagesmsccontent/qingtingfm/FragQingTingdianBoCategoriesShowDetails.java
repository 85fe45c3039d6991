/*
 * Shows one Qingting category's programs in a paged list under a header with a blurred cover
 * image, a play button and a preset button, and plays the list on the current device or hands it
 * to the alarm picker. onCreateView runs onLayoutReady, onViewsReady and onShow in that order,
 * each using views found by the one before; onActivityCreated then sets the adapter, loads the
 * cover and fetches the first page. setCategory must be called before the view is built, because
 * most methods read categoryItem without a null check. Each fetched page comes back through
 * callback, is stamped with the category's title and artwork, appended to items and pushed to the
 * adapter through the handler. refreshPlayState then compares the device's current album info with
 * the list to choose the header icon.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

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

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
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
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;
import com.galsaza.Stream.R;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragQingTingdianBoCategoriesShowDetails extends FragTabQingTingBase implements Observer {

    /**
     * Kept across view recreations; onLayoutReady inflates and attaches it only while it is null,
     * so the list gets one header.
     */
    public View headerView;
    /**
     * List updates, icon changes and the 15-second loading timeout in loadItems are all posted
     * through this handler.
     */
    private Handler handler = new Handler();

    /**
     * Category whose title, songId and extras thumbnails drive the title bar, the requests,
     * presets and playback; set through setCategory.
     */
    private QingtingProgramItem categoryItem;

    /**
     * 1-based page number sent with each request; onLoadMore raises it only when hasLoaded shows
     * that the previous page had programs.
     */
    private int page = 1;
    private final int pageSize = 50;

    /**
     * Stops loadItems from starting a second request; cleared by both callback paths and by the
     * branch for a fully loaded list.
     */
    private boolean loading = false;
    /**
     * True after a page with programs arrived; an empty page or an error clears it, so the next
     * load-more asks for the same page again.
     */
    private boolean hasLoaded = false;

    /**
     * Total reported by the server and running sum of received programs; once they are equal and
     * nonzero, loadItems stops fetching, e.g. a total of 120 reached after pages of 50, 50 and 20.
     */
    private int totalCount = 0;
    private int loadedCount = 0;
    public TextView titleView;
    public Button backButton;
    public Button moreButton;
    public ImageView headFavoriteBg;
    public ImageView playImage;
    public ImageView presetImage;

    private Resources resources = null;
    /**
     * Accumulated programs handed to the adapter; the first page with programs becomes this list
     * itself and later pages are appended to it.
     */
    private List<QingtingProgramItem> items = null;

    public FragQingTingdianBoCategoriesShowDetails() {
        headerView = null;
        titleView = null;
        backButton = null;
        moreButton = null;
        headFavoriteBg = null;
        playImage = null;
        presetImage = null;
        resources = null;
        items = null;
    }

    /**
     * Needs presetImage from onLayoutReady; the preset button is hidden in alarm mode or when the
     * feature flag hides presets, and shown otherwise.
     */
    public void onShow() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);

        if (FeatureFlags.presetHidden == true || alarmMode) {
            presetImage.setVisibility(View.GONE);
        } else {
            presetImage.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);

        titleView.setText(categoryItem.title);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        // True only on the first layout; a header kept from an earlier view is reused and only its
        // child views are looked up again.
        boolean headerCreated = headerView == null;
        if (headerCreated) {
            headerView = LayoutInflater.from(this.getHostActivity()).inflate(R.layout.item_albumdetail_head_layout, null);
            int width = WAApplication.applicationInstance.drawerMode;
            // Header height is two fifths of the drawerMode width, e.g. 1080 gives 432.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, 2 * width / 5);
            headerView.setLayoutParams(params);
        }

        // Looked up on every layout pass so these fields point at the children of the header now
        // in use.
        headFavoriteBg = headerView.findViewById(R.id.vhead_favorite_bg);
        playImage = headerView.findViewById(R.id.vplay);
        presetImage = headerView.findViewById(R.id.vpreset);

        initViews(rootView);

        // Only a freshly inflated header is added, so a reused one is not attached a second time.
        if (headerCreated) {
            listView.addHeaderView(headerView);
        }

        setEmptyText(rootView, SkinUtils.localize("content_No_Playlist"));
    }

    // 头部播放键逻辑：当前列表在播时切换播放/暂停，否则从第一项开始播放
    private void togglePlayback() {
        // If this list is what the device is playing, STOPPED and PAUSED_PLAYBACK call play and
        // PLAYING calls pause; any other status issues no command. Without a current device or
        // server provider nothing changes. If this list is not playing, playback starts from the
        // first item.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        boolean isCurrentAlbumPlaying = isCurrentAlbumPlaying();
        if (isCurrentAlbumPlaying) {
            String playStatus = devInfo.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.play();

                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.pause();

                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.play();

                playStatus = "PLAYING";
            }
            // The expected status is written into the device info and the icon at once, without
            // waiting for a status from the device.
            devInfo.setDlnaPlayStatusByLocal(playStatus);

            updatePlayIcon(playStatus);
        } else {
            playItem(0);
        }
    }

    // 创建列表适配器
    private SearchSongAdapter createAdapter() {
        // Fills the adapter with any programs already fetched and gives it the category's small
        // thumbnail and title; a row tap plays from that row, while the row's more button calls
        // onItemClick.
        SearchSongAdapter adapter = new SearchSongAdapter(getHostActivity());
        if (items != null) {
            adapter.setItems(items);
        }
        adapter.setImageUrl(categoryItem.extras.get("small_thumb"));
        adapter.setKeyword(categoryItem.title);
        adapter.setMoreClickListener(new SearchSongAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<QingtingProgramItem> json) {
                onItemClick(position, json);
            }
        });
        adapter.setItemClickListener(new SearchSongAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, List<QingtingProgramItem> json) {
                playItem(position);
            }
        });
        return adapter;
    }

    // 发送到预设
    private void sendToPreset() {
        // Converts each non-null adapter item, cast to QingtingAlbumItem, into AlbumInfo and saves
        // the result with the category's title, large thumbnail and request URL as an album
        // preset.
        SearchSongAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }

        int nCount = adapter.getItems() == null ? 0 : adapter.getItems().size();

        List<AlbumInfo> list = new ArrayList<AlbumInfo>();

        for (int i = 0; i < nCount; i++) {
            QingtingProgramItem qingtingProgramItem = adapter.getItems().get(i);

            if (qingtingProgramItem != null) {
                QingtingAlbumItem albumItem = (QingtingAlbumItem) qingtingProgramItem;
                AlbumInfo albumInfo = QingtingAlbumItem.toAlbumInfo(albumItem);
                if (albumInfo != null) {
                    list.add(albumInfo);
                }
            }
        }

        int nSearchOrder = 0;
        // The URL carries the current token, the category id and the current page and page size.
        final String url = QingtingUrls.getOnDemandProgramsUrl(AccessTokenStore.getInstance().getToken().code, categoryItem.songId, page, pageSize);

        PresetModeItem item = new PresetModeItem();
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = nSearchOrder;
        item.searchUrl = url;
        item.title = categoryItem.title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = categoryItem.extras.get("large_thumb");
        item.albumlist = list;
        // Queue name is the category title plus a fixed suffix for this source.
        item.queueName = categoryItem.title + "_#~qingting";
        item.sourceType = "Qingtingfm";
        item.isRadio = false;

        saveAlbumPreset(item);
    }

    // 判断当前列表是否正在播放中
    private boolean isCurrentAlbumPlaying() {
        // Returns true when any list item matches the device's current album info on title, album
        // and artist together. Loaded items carry the category title as album and artist, so for
        // them the match comes down to the program title.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        SearchSongAdapter adapter = getListAdapter();
        if (adapter == null) {
            return false;
        }
        List<QingtingProgramItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for (int i = 0, count = items.size(); i < count; i++) {
                QingtingProgramItem _item = items.get(i);
                if (devInfo.albumInfo.title.equals(_item.title)) {
                    if (devInfo.albumInfo.album.equals(_item.album)) {
                        if (devInfo.albumInfo.artist.equals(_item.artist)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    // 播放item
    private void playItem(int position) {
        // Rebuilds the whole list as AlbumInfo and starts at position, so the device queue holds
        // every loaded program; an empty list does nothing.
        SearchSongAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        int nCount = adapter.getItems() == null ? 0 : adapter.getItems().size();

        if (nCount == 0) {
            return;
        }

        List<AlbumInfo> list = new ArrayList<AlbumInfo>();

        for (int i = 0; i < nCount; i++) {
            QingtingProgramItem qingtingProgramItem = adapter.getItems().get(i);

            if (qingtingProgramItem != null) {
                // Writes the large thumbnail into the adapter's own item before conversion, so the
                // artwork is set for each queued program.
                qingtingProgramItem.albumArtUri = categoryItem.extras.get("large_thumb");
                AlbumInfo albumInfo = QingtingAlbumItem.toAlbumInfo((QingtingAlbumItem) qingtingProgramItem);
                if (albumInfo != null) {
                    // Album, creator and artist all become the category title, which is what
                    // isCurrentAlbumPlaying later compares against.
                    albumInfo.album = categoryItem.title;
                    albumInfo.creator = categoryItem.title;
                    albumInfo.artist = categoryItem.title;

                    list.add(albumInfo);
                }
            }
        }

        // Same request URL as a preset would store, built for the current page.
        final String url = QingtingUrls.getOnDemandProgramsUrl(AccessTokenStore.getInstance().getToken().code, categoryItem.songId, page, pageSize);

        SourceItemBase item = new SourceItemBase();
        item.Name = categoryItem.title;
        item.Source = "Qingtingfm";
        item.SearchUrl = url;
        item.isRadio = false;
        item.SrcParent = item.Name;
        item.PicUrl = categoryItem.extras.get("large_thumb");
        // In alarm mode the list goes back to the alarm picker instead of being played.
        if (alarmMode) {
            startAlarmSelection(item, list, position);
        } else {
            DlnaPlaybackHelper.playAlbumListWithCallback(item, list, position);

            resetPagerTitle();
        }
    }

    // 加载数据
    private void loadItems() {
        // Returns at once while a request is running, so repeated pull-ups don't stack requests.
        if (loading) {
            return;
        }

        resetRefresh();
        loading = true;

        showLoading();

        // Fallback that hides the spinner after 15 seconds even if no callback arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15000);

        setEmptyVisible(false);

        // Everything the server reported is loaded: removeCallbacksAndMessages(null) drops the
        // pending timeout and any other queued work on this handler, then the footer is finished
        // and loading cleared on a later turn of the main loop.
        if (totalCount == loadedCount && totalCount != 0) {
            if (handler == null) {
                hideLoading();

                finishLoadMore();
                return;
            }
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();

                    loading = false;
                    finishLoadMore();
                }
            });
        } else {
            // Otherwise requests the current page; the result arrives in callback.
            QingtingApi.fetchChannelDetails(AccessTokenStore.getInstance().getToken().code, page, pageSize, categoryItem.songId, callback);
        }
    }

    // 闹钟模式：以选中项为首重新排列列表后返回给闹钟选择页
    private void startAlarmSelection(SourceItemBase item, List<AlbumInfo> list, int position) {
        // The alarm gets the list starting at the chosen item and is named after that program; the
        // host activity must be an AlarmMusicSelectActivity for the cast below.
        List<AlbumInfo> rotated = rotateList(position, list);
        SourceItemAlbums itemAlbums = new SourceItemAlbums(item, rotated);
        AlarmContextItem alarmItem = new AlarmContextItem("Qingtingfm", itemAlbums);
        alarmItem.setName(list.get(position).title);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(alarmItem);
    }

    /**
     * Returns a new list that starts at startIdx and wraps around, e.g. A,B,C,D with startIdx 2
     * gives C,D,A,B; a null list or an index at or past the end gives null.
     */
    public static List<AlbumInfo> rotateList(int startIdx, List<AlbumInfo> list) {
        if (list == null || startIdx >= list.size()) {
            return null;
        }
        List<AlbumInfo> rotated = new ArrayList<AlbumInfo>();
        rotated.addAll(list.subList(startIdx, list.size()));
        rotated.addAll(list.subList(0, startIdx));
        return rotated;
    }

    // 更新播放图标
    private void updatePlayIcon(String playStatus) {
        // Only PLAYING shows the play drawable; STOPPED and PAUSED_PLAYBACK show the pause
        // drawable, other statuses leave the icon as it is, and alarm mode never changes it.
        if (alarmMode) {
            return;
        }
        if (playStatus.equals("STOPPED")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause); // pause
        } else if (playStatus.equals("PLAYING")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_play); // play
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause); // pause
        }
    }

    // 列表项“更多”点击，暂不处理
    public void onItemClick(int position, List<QingtingProgramItem> _json) {

    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // Runs after onCreateView, so the header is already attached when the adapter is set.
        super.onActivityCreated(savedInstanceState);

        loading = false;

        listView.setAdapter(createAdapter());

        // The cover is decoded at the drawerMode width and the width_150 dimension, with the
        // global banner as placeholder and as error image.
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode,
                (int) getResources().getDimension(R.dimen.width_150));
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();

        // A loaded bitmap becomes a blurred banner behind the header; a failure puts the default
        // banner there instead.
        GlideMgtUtil.loadBitmap(getContext(), categoryItem.extras.get("large_thumb"), config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                CoverImageLoader.load(headFavoriteBg, getHostActivity(), R.drawable.global_banner);
            }

            @Override
            public void onSuccess(Bitmap data) {
                BlurBannerUtil.setBlurBanner(headFavoriteBg, data);
            }
        });

        // First fetch of the current page, normally page 1.
        loadItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation and detached from its old parent before
        // being returned, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Fixed order: layout finds the views, onViewsReady sets their listeners, onShow sets
        // visibility on them.
        onLayoutReady();
        onViewsReady();
        onShow();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * After addHeaderView the list holds a HeaderViewListAdapter, so the SearchSongAdapter inside
     * is unwrapped; returns null before listView exists.
     */
    public SearchSongAdapter getListAdapter() {
        if (listView == null) {
            return null;
        }
        return (SearchSongAdapter) (listView.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() : listView.getAdapter());
    }

    // 刷新播放状态
    public void refreshPlayState() {
        // Posted through the handler; the icon follows the device status only while this list is
        // playing and shows the stopped state otherwise. The adapter is redrawn unless there are
        // items but no current device.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                SearchSongAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                List<QingtingProgramItem> items = adapter.getItems();
                if (items != null && items.size() > 0) {
                    DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
                    if (deviceItem == null) {
                        return;
                    }
                    DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
                    boolean isCurrentAlbumPlaying = isCurrentAlbumPlaying();
                    if (isCurrentAlbumPlaying) {
                        String playStatus = deviceInfoExt.getDlnaPlayStatus();
                        updatePlayIcon(playStatus);
                    } else {
                        updatePlayIcon("STOPPED");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the adapter's items on the handler's thread, then refreshes the play state; when
     * called with items the adapter gets the same shared list.
     */
    public void updateList(final List<QingtingProgramItem> json) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                SearchSongAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }

                adapter.setItems(json);
                adapter.notifyDataSetChanged();
                refreshPlayState();
            }
        });
    }

    /**
     * Must be called before the fragment builds its view, because layout and loading read this
     * item.
     */
    public void setCategory(QingtingProgramItem item) {
        categoryItem = item;
    }

    // 返回数据列表
    QingtingApi.ChannelListCallback callback = new QingtingApi.ChannelListCallback() {
        @Override
        public void onSuccess(final int total, final List<QingtingProgramItem> programs) {
            // Counters and loading flag are updated at once, before any list work is posted
            // through the handler.
            loading = false;

            finishLoadMore();
            totalCount = total;
            // A null page counts as zero programs.
            loadedCount += programs != null ? programs.size() : 0;

            hideLoading();

            // Without an adapter the counters stay updated but the programs are not added.
            if (getListAdapter() == null) {
                return;
            }

            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (programs != null && programs.size() > 0) {
                        hasLoaded = true;
                        for (int i = 0, count = programs.size(); i < count; i++) {
                            QingtingProgramItem item = programs.get(i);

                            if (item == null) {
                                continue;
                            }

                            // Each program gets the category's artwork and title as album, creator
                            // and artist, so playback and play-state matching use the category
                            // rather than per-program values.
                            item.albumArtUri = categoryItem.extras.get("large_thumb");
                            item.album = categoryItem.title;
                            item.creator = categoryItem.title;
                            item.artist = categoryItem.title;

                        }
                        // The first page becomes items itself and later pages are appended, so
                        // items grows by page in request order.
                        if (items == null) {
                            items = programs;
                        } else {
                            items.addAll(programs);
                        }
                        updateList(items);
                    } else {
                        // An empty page disables play and preset when nothing has loaded yet, and
                        // clears hasLoaded, so the next load-more retries the same page.
                        if (items == null || items.size() <= 0) {
                            setEmptyVisible(true);
                            presetImage.setEnabled(false);
                            playImage.setEnabled(false);
                        }
                        hasLoaded = false;
                    }
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            // Clears loading and hasLoaded so the next load-more retries the same page, shows a
            // failure toast, disables play and preset when nothing has loaded, then pushes the
            // current items, possibly null, to the adapter.
            loading = false;
            hasLoaded = false;
            finishLoadMore();
            hideLoading();
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qingtingfm_Fail"));
            if (items == null || items.size() <= 0) {
                presetImage.setEnabled(false);
                playImage.setEnabled(false);
                setEmptyVisible(true);
            }
            updateList(items);
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        // When the menu reports a fragment hide, the play state is refreshed through the handler.
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshPlayState();
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        // More opens the search page over this fragment.
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragQingTingSearchMain frag = new FragQingTingSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragQingTingdianBoCategoriesShowDetails.this);
            }
        });

        // Back pops this fragment off the host's back stack.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        // In alarm mode the play button picks the list from its first item; otherwise it toggles
        // or starts playback.
        this.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alarmMode) {
                    playItem(0);
                } else {
                    togglePlayback();
                }
            }
        });

        this.presetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToPreset();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // 上拉加载更多
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            // 下拉刷新
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });

        // This listener replaces the one set just above. Load-more advances the page only after a
        // page with programs, then loads; pull-down completes the refresh without fetching again.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // 上拉加载更多
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasLoaded) {
                    page++;
                }
                loadItems();
            }

            // 下拉刷新
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                resetRefresh();
                pullToRefreshLayout.refreshCompleted();

                if (getListAdapter() == null) {

                }
            }
        });
    }

    // 无效函数
    public void hideLoading() {

    }

    private void resetRefresh() {

    }

}
