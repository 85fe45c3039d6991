/*
 * Shows the programs of one radio channel under a header with a blurred cover, a play button and a
 * preset button, loads those programs page by page from QingtingApi, and sends them to the current
 * DLNA device or to alarm selection. A caller must pass a ChannelItem to setAlbumInfo before the
 * view is built, and may call setPendingItem to auto-play one program when the next page arrives.
 * onCreateView runs onLayoutReady, onViewsReady and onFragmentShown in that order.
 * onActivityCreated then sets the adapter, loads the cover and starts loading. loadCallback
 * appends each page to the shared items list and hands it to the adapter through the handler.
 * Whether the channel is playing is decided by matching the device's track on title, album and
 * artist.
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
import com.galsaza.Stream.R;
import com.galsaza.action.qingting.AccessTokenStore;
import com.galsaza.action.qingting.QingtingApi;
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
import com.galsaza.model.media.search.ChannelItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ViewUtils;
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

/**
 * Observer updates act only on fragment-hide menu messages, which trigger a play-state refresh.
 */
public class FragQingTingSearchStationsAlbumDetails extends FragTabQingTingBase implements Observer {
    public View headerView = null;
    public TextView titleText = null;
    public Button backButton = null;
    public Button moreButton = null;
    public ImageView coverView = null;
    public ImageView playButton = null;
    public ImageView presetButton = null;
    /**
     * Created with the fragment, so its posts run on the looper of the thread that constructed it;
     * callbacks, timeouts and adapter updates all route their view work through it.
     */
    public Handler handler = new Handler();
    /**
     * Must be a ChannelItem set before the view is built, because onLayoutReady, loading,
     * labelling and playback all cast it.
     */
    private BaseMediaItem album = null;
    /**
     * Program to start once a page arrives; pendingPlay is cleared after the first non-empty page
     * so the auto-play happens only once.
     */
    private QingtingProgramItem pendingItem = null;
    private boolean pendingPlay = false;

    /**
     * 1-based page number sent to fetchAudioPrograms; load-more advances it only after a page that
     * returned data, so an empty or failed page is requested again with the same number.
     */
    private int pageIndex = 1;
    private boolean isLoading = false;
    private boolean hasData = false;
    private final int pageSize = 50;
    /**
     * offset keeps the value the last successful callback reported, and loadedCount sums the sizes
     * of all pages received; loadMore stops requesting when the two are equal and nonzero.
     */
    private int offset = 0;
    private int loadedCount = 0;
    private Resources resources = null;
    /**
     * Single growing list of all loaded programs: the first non-empty page becomes the list
     * itself, later pages are appended, and the adapter is given this same list.
     */
    private List<QingtingProgramItem> items = null;

    /**
     * Counters and loading flags change at once on the callback's thread, while labelling, list
     * growth, auto-play and view changes are posted to handler.
     */
    QingtingApi.ChannelListCallback loadCallback = new QingtingApi.ChannelListCallback() {
        @Override
        public void onSuccess(int offset, final List<QingtingProgramItem> results) {
            isLoading = false;
            finishLoadMore();

            FragQingTingSearchStationsAlbumDetails.this.offset = offset;
            // A null result counts as zero, leaving loadedCount unchanged.
            loadedCount += results != null ? results.size() : 0;
            hideLoading();
            SearchSongAdapter adapter = getAlbumAdapter();
            // Without an adapter the counters are already updated but the page itself is dropped.
            if (adapter == null)
                return;
            if (handler == null)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (results != null && results.size() > 0) {
                        hasData = true;
                        int count = results.size();
                        for (int i = 0; i < count; i++) {
                            QingtingProgramItem item = results.get(i);
                            // Every program gets the channel's art, and channelLogo as its
                            // creator, album and artist. isAlbumPlaying and indexOfPendingItem
                            // match items by title, album and artist, so these values must agree
                            // with what playAlbumAt sends to the device.
                            item.albumArtUri = album.albumArtUri;
                            item.creator = ((ChannelItem) album).channelLogo;
                            item.album = ((ChannelItem) album).channelLogo;
                            item.artist = ((ChannelItem) album).channelLogo;
                        }
                        if (items == null)
                            items = results;
                        else
                            items.addAll(results);
                        if (pendingPlay) {
                            pendingPlay = false;
                            // The helper returns -1 when the pending item is absent, so it is
                            // put at the front only once. Playback then starts at its position,
                            // whether it was just inserted or was already in the list.
                            int index = indexOfPendingItem(items);
                            if (index < 0) {
                                items.add(0, pendingItem);
                                index = 0;
                            }
                            playAlbumAt(index);
                        }
                        updateAdapter(items);
                    } else {
                        // An empty page after earlier data keeps the current list; only when
                        // nothing was ever loaded is the empty text shown and are both header
                        // buttons disabled.
                        if (items == null || items.size() <= 0) {
                            setEmptyVisible(true);
                            presetButton.setEnabled(false);
                            playButton.setEnabled(false);
                        }
                        // With hasData false the next load-more keeps pageIndex as it is.
                        hasData = false;
                    }
                }
            });
        }

        @Override
        public void onError(Throwable err) {
            // Clearing hasData here means pulling to load more again requests the same page.
            isLoading = false;
            hasData = false;
            finishLoadMore();
            hideLoading();
            String errorString = SkinUtils.localize("qingtingfm_Fail");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, errorString);

            if (items == null || items.size() <= 0) {
                setEmptyVisible(true);
                presetButton.setEnabled(false);
                playButton.setEnabled(false);
            }
            // Runs even when items is null, in which case the adapter is given null.
            updateAdapter(items);
        }
    };

    /**
     * Runs on every onCreateView; the preset button is hidden whenever the hidePreset flag is set.
     */
    public void onFragmentShown() {
        ViewUtils.applyStyle(rootView, true);
        if (FeatureFlags.hidePreset) {
            presetButton.setVisibility(View.GONE);
        } else {
            presetButton.setVisibility(View.VISIBLE);
        }
        onViewReady();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        // When the root view is reused the header already exists and is already in the list, so it
        // is neither inflated nor added again; adding it twice would show the header row twice.
        boolean headerAdded = headerView != null;
        if (!headerAdded)
            headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_favorite_head_layout, null);
        int imgWidth = WAApplication.applicationInstance.drawerMode;
        // Header width is drawerMode and height two fifths of it, for example 1080 gives 432.
        headerView.setLayoutParams(new AbsListView.LayoutParams(imgWidth, imgWidth * 2 / 5));

        coverView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView) headerView.findViewById(R.id.vplay);
        presetButton = (ImageView) headerView.findViewById(R.id.vpreset);

        initViews(rootView);
        if (!headerAdded)
            listView.addHeaderView(headerView);
        // This cast is why setAlbumInfo must be called before the view is created.
        titleText.setText(((ChannelItem) album).channelLogo);

        setEmptyText(rootView, SkinUtils.localize("content_No_Playlist"));
    }

    private void onViewReady() {
    }

    public void onItemClicked(int position, List<QingtingProgramItem> items) {

    }

    /**
     * The button pauses or resumes only when the device's current track belongs to this list;
     * otherwise it starts the list from its first item.
     */
    private void togglePlayback() {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null)
            return;
        DeviceInfoExt d = device.devInfoExt;
        if (isAlbumPlaying()) {
            String state = d.getDlnaPlayStatus();
            // Each branch needs a provider and returns with no local change if none exists.
            // STOPPED and PAUSED_PLAYBACK resume, PLAYING pauses; any other status is left as it
            // is but still written back.
            if (state.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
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
            // The expected status is stored locally and the icon updated at once, without waiting
            // for the device to report it.
            d.setDlnaPlayStatusByLocal(state);
            updatePlayIcon(state);
        } else {
            playAlbumAt(0);
        }
    }

    /**
     * The adapter starts with whatever items are already loaded and is given the channel art and
     * title.
     */
    private SearchSongAdapter createAdapter() {
        SearchSongAdapter adapter = new SearchSongAdapter(getHostActivity());
        if (items != null)
            adapter.setItems(items);
        adapter.setImageUrl(album.albumArtUri);
        adapter.setKeyword(album.title);
        // More taps go to onItemClicked; row taps start playback at the tapped position.
        adapter.setMoreClickListener(new SearchSongAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<QingtingProgramItem> items) {
                onItemClicked(position, items);
            }
        });

        adapter.setItemClickListener(new SearchSongAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, List<QingtingProgramItem> items) {
                playAlbumAt(position);
            }
        });
        return adapter;
    }

    /**
     * Builds the preset from the adapter's current items, so only pages loaded so far are saved.
     * Each item is cast to QingtingAlbumItem for conversion, and null items or failed conversions
     * are skipped.
     */
    private void addToPresets() {
        SearchSongAdapter adapter = getAlbumAdapter();
        if (adapter == null)
            return;
        int size = adapter.getItems() == null ? 0 : adapter.getItems().size();
        List<AlbumInfo> presetItems = new ArrayList<AlbumInfo>();
        for (int i = 0; i < size; i++) {
            QingtingProgramItem item = adapter.getItems().get(i);
            if (item == null)
                continue;
            AlbumInfo aInfo = QingtingAlbumItem.toAlbumInfo((QingtingAlbumItem) item);
            if (aInfo != null) {
                presetItems.add(aInfo);
            }
        }
        PresetModeItem presetItem = new PresetModeItem();
        presetItem.activity = getHostActivity();
        presetItem.parent = rootView;
        presetItem.search_id = 0;
        presetItem.searchUrl = "";
        presetItem.title = album.title;
        presetItem.search_page = 0;
        presetItem.page_count = 0;
        presetItem.strImgUrl = album.albumArtUri;
        presetItem.albumlist = presetItems;
        // The queue name is the channel title plus a fixed suffix, so a title of News gives
        // News_#~qingting.
        presetItem.queueName = album.title + "_#~qingting";
        presetItem.sourceType = "Qingtingfm";
        presetItem.isRadio = false;

        saveAlbumPreset(presetItem);
    }

    /**
     * Compares the device's current title, album and artist with every listed item; album and
     * artist hold the channel logo on both sides because loadCallback and playAlbumAt set them
     * that way.
     */
    private boolean isAlbumPlaying() {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null)
            return false;
        DeviceInfoExt d = device.devInfoExt;
        SearchSongAdapter adapter = getAlbumAdapter();
        if (adapter == null)
            return false;
        List<QingtingProgramItem> list = adapter.getItems();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QingtingProgramItem item2 = list.get(i);
                if (d.albumInfo.title.equals(item2.title) && d.albumInfo.album.equals(item2.album) && d.albumInfo.artist.equals(item2.artist))
                    return true;
            }
        }

        return false;
    }

    // Returns the position of the first item matching the pending item, or -1 when it is not yet
    // part of the list.
    private int indexOfPendingItem(List<QingtingProgramItem> list) {
        for (int i = 0, size = list.size(); i < size; i++) {
            QingtingProgramItem item = list.get(i);
            if (item != null && item.title.equals(pendingItem.title) && item.album.equals(pendingItem.album) && item.artist.equals(pendingItem.artist))
                return i;
        }
        return -1;
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter once a header is added, so the
     * SearchSongAdapter is unwrapped; returns null before the list exists.
     */
    public SearchSongAdapter getAlbumAdapter() {
        if (listView == null)
            return null;
        SearchSongAdapter aSongAdapter = null;

        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            aSongAdapter = (SearchSongAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            aSongAdapter = (SearchSongAdapter) listView.getAdapter();
        }

        return aSongAdapter;
    }

    /**
     * The icon follows the device status only when this list is playing and otherwise shows
     * STOPPED; rows are redrawn even when the list is empty.
     */
    public void refreshPlayState() {
        SearchSongAdapter adapter = getAlbumAdapter();
        if (adapter == null)
            return;

        List<QingtingProgramItem> list = adapter.getItems();

        if (list != null && list.size() > 0) {
            DeviceItem device = WAApplication.applicationInstance.currentDevice;
            if (device == null)
                return;
            DeviceInfoExt d = device.devInfoExt;
            if (isAlbumPlaying()) {
                updatePlayIcon(d.getDlnaPlayStatus());
            } else
                updatePlayIcon("STOPPED");
        }
        adapter.notifyDataSetChanged();
    }

    private void stopRefresh() {
    }

    /**
     * Posting keeps adapter changes on the handler's looper; refreshPlayState runs after the items
     * are set so the icon matches the new list.
     */
    public void updateAdapter(final List<QingtingProgramItem> results) {
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                SearchSongAdapter adapter = getAlbumAdapter();
                if (adapter == null)
                    return;

                adapter.setItems(results);
                adapter.notifyDataSetChanged();
                refreshPlayState();
            }
        });
    }

    public void setAlbumInfo(BaseMediaItem album) {
        this.album = album;
    }

    /**
     * If album is not set yet, the item keeps its own creator, album and artist. It would then not
     * match the channel-labelled items in indexOfPendingItem. The item must not be null when
     * album is set.
     */
    public void setPendingItem(boolean pendingPlay, QingtingProgramItem item) {
        this.pendingPlay = pendingPlay;
        pendingItem = item;
        if (album != null) {
            item.creator = ((ChannelItem) album).channelLogo;
            item.album = ((ChannelItem) album).channelLogo;
            item.artist = ((ChannelItem) album).channelLogo;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter is set before loadMore so that the first callback finds it instead of
        // dropping the page.
        super.onActivityCreated(savedInstanceState);
        isLoading = false;
        listView.setAdapter(createAdapter());

        // The cover is requested drawerMode wide and width_150 high, kept in the memory cache and
        // disk-cached as source.
        ImageLoadConfig.OverrideSize orSize = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode,
                (int) getResources().getDimension(R.dimen.width_150));

        ImageLoadConfig imgLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(orSize).build();

        GlideMgtUtil.loadBitmap(getContext(), album.albumArtUri, imgLoadConfig, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A loaded cover is shown blurred; a load failure falls back to the global banner
                // drawable.
                BlurBannerUtil.setBlurBanner(coverView, bitmap);
            }

            @Override
            public void onError() {
                CoverImageLoader.load(coverView, getHostActivity(), R.drawable.global_banner);
            }
        });
        loadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation; a view can have only one parent, so it is
        // detached from its old one before being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup vp = (ViewGroup) rootView.getParent();
                vp.removeView(rootView);
            }
        }

        // Order matters: onLayoutReady finds the buttons that onViewsReady wires and that
        // onFragmentShown shows or hides.
        onLayoutReady();
        onViewsReady();
        onFragmentShown();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The refresh is posted so it runs on the handler's looper whichever thread sends the
        // notification.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject mmo = (MessageMenuObject) data;

            if (mmo.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragQingTingSearchMain searchFrag = new FragQingTingSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, searchFrag, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });

        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPresets();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });

        // Load-more advances pageIndex only after a page with data, then requests the next page; a
        // pull to refresh just ends the gesture.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                stopRefresh();
                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasData) {
                    pageIndex++;
                }
                loadMore();
            }
        });
    }

    /**
     * Sends every loaded program and starts at position. Each is relabelled with the channel logo
     * as album, creator and artist so isAlbumPlaying can recognise it later. Nothing happens when
     * there is no adapter or nothing is loaded.
     */
    private void playAlbumAt(int position) {
        if (getAlbumAdapter() == null)
            return;

        int size = items == null ? 0 : items.size();
        if (size == 0)
            return;
        List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

        for (int i = 0; i < size; i++) {
            QingtingProgramItem item = items.get(i);
            if (item == null)
                continue;
            // The channel art is written into the item itself, not only into the converted copy.
            item.albumArtUri = album.albumArtUri;
            AlbumInfo aInfo = QingtingAlbumItem.toAlbumInfo((QingtingAlbumItem) item);
            if (aInfo != null) {
                aInfo.album = ((ChannelItem) album).channelLogo;
                aInfo.creator = ((ChannelItem) album).channelLogo;
                aInfo.artist = ((ChannelItem) album).channelLogo;
                albums.add(aInfo);
            }
        }
        SourceItemBase s = new SourceItemBase();
        s.Name = album.title;
        s.Source = "Qingtingfm";
        s.SearchUrl = "";
        s.isRadio = false;

        // In alarm mode the list goes to alarm selection and is not played.
        if (alarmMode) {
            playInAlarm(s, albums, position);
            return;
        }

        DlnaPlaybackHelper.playAlbumListWithCallback(s, albums, position);
        resetPagerTitle();
    }

    /**
     * isLoading blocks overlapping requests; both callbacks and the no-request path below clear
     * it.
     */
    private void loadMore() {
        if (isLoading)
            return;
        stopRefresh();
        isLoading = true;
        showLoading();

        // Hide the loading indicator after a timeout in case no result arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15000);

        setEmptyVisible(false);
        // When the reported offset equals the loaded count no request is made; after one page of
        // 50 items with a reported offset of 50, for example, the next call ends here.
        if (offset == loadedCount && offset != 0) {
            if (this.handler == null) {
                hideLoading();
                return;
            }
            // Clearing all handler work also cancels the 15-second timeout posted above, along
            // with any other pending posts such as list updates.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.post(new Runnable() {

                @Override
                public void run() {
                    hideLoading();
                    isLoading = false;
                    finishLoadMore();
                }
            });
        } else {
            // The stored token's code, the channel number, the page and the page size go into the
            // request, whose result arrives in loadCallback.
            String token = AccessTokenStore.getInstance().getToken().code;
            QingtingApi.fetchAudioPrograms(token, ((ChannelItem) album).channelNumber, pageIndex, pageSize, loadCallback);
        }
    }

    /**
     * Requires the host activity to be an AlarmMusicSelectActivity. The rotated list begins with
     * the chosen program, and the alarm is named after it.
     */
    private void playInAlarm(SourceItemBase base, List<AlbumInfo> aInfos, int position) {
        List<AlbumInfo> rotatedAlbums = rotateList(position, aInfos);
        SourceItemAlbums sourceItem = new SourceItemAlbums(base, rotatedAlbums);
        AlarmContextItem alarmContext = new AlarmContextItem("Qingtingfm", sourceItem);
        alarmContext.setName(aInfos.get(position).title);

        AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getHostActivity();
        activity.saveContextAndFinish(alarmContext);
    }

    /**
     * Moves the item at position to the front and keeps the rest in cyclic order, so position 2 of
     * [a, b, c, d] gives [c, d, a, b]. A null list or a position at or past the end gives null.
     */
    public static List<AlbumInfo> rotateList(int position, List<AlbumInfo> list) {
        if (list != null && position < list.size()) {
            List<AlbumInfo> newList = new ArrayList<>();
            newList.addAll(list.subList(position, list.size()));
            newList.addAll(list.subList(0, position));
            return newList;
        }
        return null;
    }

    /**
     * STOPPED and PAUSED_PLAYBACK show the pause drawable and PLAYING shows the play drawable; any
     * other status leaves the icon unchanged.
     */
    private void updatePlayIcon(String state) {
        if (state.equals("STOPPED")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (state.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (state.equals("PAUSED_PLAYBACK")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }
}
