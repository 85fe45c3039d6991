/*
 * Shows the songs of one named queue (a saved favourites queue or a USB disk queue) in a ListView,
 * under a header with a blurred cover banner, a play/pause button and a preset button, and shows
 * an empty-state layout when the favourites queue is empty. onCreateView runs onLayoutReady,
 * onViewsReady and showContent in that order, and onResume then loads the queue. List data arrives
 * through updateAdapterData, which posts to the fragment's Handler before touching the adapter.
 * Playback state is read from the application's current device: isQueuePlaying checks whether the
 * device's current track URI is in the queue, and togglePlayback either sends play or pause to the
 * current DLNA provider or starts the whole queue from its first track. queueName and detailTitle
 * come from setters and are kept across recreation through the instance state bundle.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.AlbumInfoAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Members used here but not declared, such as favoriteManager, rootView, optionsDialog,
 * showLoading and saveAlbumPreset, are inherited from FragTabLocBase.
 */
public class FragTabMusicFolderList extends FragTabLocBase {

    /**
     * 空列表显示布局
     */
    RelativeLayout emptyLayout;
    /**
     * 空列表图片
     */
    ImageView emptyImageView;
    /**
     * 空列表TextView
     */
    TextView emptyTextView;
    /**
     * 空列表提示TextView
     */
    TextView emptyTipTextView;
    /**
     * 空列表图片资源
     */
    Drawable emptyBackgroundDrawable;

    /**
     * Once a header view is added, ListView.getAdapter returns a HeaderViewListAdapter that wraps
     * the AlbumInfoAdapter, so every method that needs the real adapter unwraps it before casting.
     */
    private ListView albumListView;
    private Button backButton;

    private Button moreButton;
    /**
     * Last adapter built by refreshAdapter; update() writes fresh favourites into it directly.
     */
    private AlbumInfoAdapter albumAdapter;
    private TextView titleView = null;
    /**
     * Shown as the page title and also used to build the preset queue name in saveAsPreset.
     */
    private String detailTitle = "";
    /**
     * Stays null until onLayoutReady inflates the header; updatePlayIcon and updateListState test
     * it to know whether the header and its buttons exist yet.
     */
    private View favoriteHeadView = null;
    private ImageView favoriteBgView = null;
    private ImageView playButtonView = null;
    private ImageView presetButtonView = null;
    /**
     * Created on the thread that constructs the fragment and used both for posted adapter updates
     * and for the USB loading timeout; removeCallbacksAndMessages(null) cancels every pending
     * runnable on it, not only the timeout.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    /**
     * Chooses which queue loadQueue reads and which favourites list the other methods query;
     * loadQueue calls equals on it, so it must be set before onResume.
     */
    private String queueName;
    View headerView;

    /**
     * Derives visibility from the favourites list for queueName, not from what the adapter shows.
     * For three albums the empty layout is hidden, the list is shown, the play icon is refreshed
     * and the banner is loaded from the first album; for zero albums the empty layout is shown and
     * the list is hidden once the header exists.
     */
    private void updateListState() {
        List<AlbumInfo> albumInfos = favoriteManager.getAlbumsByQueue(queueName);
        if (albumInfos.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        //判断本地收藏,百灵图普通顶区域的显示与隐藏
        if (albumInfos.size() > 0) {
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            // With no connected device the empty layout is already hidden but list visibility,
            // icon and banner are left as they were.
            if (deviceItem == null)
                return;
            DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
            this.albumListView.setVisibility(View.VISIBLE);
            //如果播放队列就是当前队列,更新播放ICON
            if (this.isQueuePlaying()) {
                this.updatePlayIcon(deviceInfoExt.getDlnaPlayStatus());
            } else {
                this.updatePlayIcon("STOPPED");
            }
            // loadHeaderImage reads element 0, so it is only reached in this non-empty branch.
            loadHeaderImage();
        } else {
            if (this.favoriteHeadView != null) {
                this.albumListView.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a DLNA transport state string to a drawable: STOPPED and PAUSED_PLAYBACK both give
     * select_icon_mymusic_pause, PLAYING gives select_icon_mymusic_play, and any other string
     * leaves the icon unchanged. playStatus must not be null because equals is called on it.
     */
    private void updatePlayIcon(String playStatus) {

        if (this.favoriteHeadView == null) {
            return;
        }

        if (playStatus.equals("STOPPED")) {
            this.playButtonView.setImageResource(com.galsaza.Stream.R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            this.playButtonView.setImageResource(com.galsaza.Stream.R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            this.playButtonView.setImageResource(com.galsaza.Stream.R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Tints the empty-state drawable with ThemeColors.hintColor and keeps the previous image when
     * tinting yields null, then gives the empty layout a transparent background.
     */
    private void applyColors() {

        Drawable emptyDrawable = emptyBackgroundDrawable;
        if (emptyDrawable != null) {
            int color = ThemeColors.hintColor;
            Drawable applied = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, emptyDrawable, color);
            if (applied != null) {
                emptyImageView.setImageDrawable(applied);
            }
        }
        int emptyBg = resources.getColor(com.galsaza.Stream.R.color.transparent);
        rootView.findViewById(com.galsaza.Stream.R.id.emtpy_layout).setBackgroundColor(emptyBg);
        // In drawer mode the play button is centred in its parent; addRule with an anchor of 0
        // removes the bottom and left-of rules so they cannot pull it away from the centre.
        if (FeatureFlags.drawerEnabled && playButtonView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playButtonView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            playButtonView.setLayoutParams(layoutParams);
        }
    }

    /**
     * When the device is already playing a track from this queue, the button acts as play/pause on
     * the device; otherwise it starts this queue from scratch.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;

        if (deviceItem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

        //如果播放队列就是当前队列
        if (isQueuePlaying()) {
            // Transitions: STOPPED sends play and becomes PLAYING, PLAYING sends pause and becomes
            // PAUSED_PLAYBACK, PAUSED_PLAYBACK sends play and becomes PLAYING. Any other state
            // sends nothing and is stored back unchanged. A missing provider returns before any
            // state is stored.
            String playStatus = deviceInfoExt.getDlnaPlayStatus();

            if (playStatus.equals("STOPPED")) {
                DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (serviceProvider == null) {
                    return;
                }
                serviceProvider.play();

                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (serviceProvider == null) {
                    return;
                }
                serviceProvider.pause();

                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (serviceProvider == null) {
                    return;
                }
                serviceProvider.play();

                playStatus = "PLAYING";
            }

            // Stores the assumed next state locally through setDlnaPlayStatusByLocal and draws the
            // icon from that same value, so icon and stored state agree.
            deviceInfoExt.setDlnaPlayStatusByLocal(playStatus);

            updatePlayIcon(playStatus);

        }
        //播放队列不是当前队列
        else {
            // Plays a copy made by AlbumInfoUtil.copyAlbumInfos rather than the manager's own
            // list, starting at index 0, under the fixed source name MyFavouriteQueue whatever
            // queueName is.
            List<AlbumInfo> queueAlbumInfos = AlbumInfoUtil.copyAlbumInfos(favoriteManager.getAlbumsByQueue(queueName));
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = "MyFavouriteQueue";
            sourceItem.Source = "MyFavouriteQueue";
            sourceItem.SearchUrl = "";
            sourceItem.isRadio = false;

            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, queueAlbumInfos, 0);

            resetPagerTitle();
        }
    }

    /**
     * Shows the idea_home_toast_001 toast and stops when there is nothing playable; otherwise it
     * hands a preset built from the playable albums to saveAlbumPreset.
     */
    private void saveAsPreset() {

        List<AlbumInfo> playableAlbums = getPlayableAlbums();

        if (null == playableAlbums || playableAlbums.isEmpty()) {
            String toast = SkinUtils.localize("idea_home_toast_001");
            Toast.makeText(getHostActivity(), toast, Toast.LENGTH_LONG).show();
            return;
        }

        List<AlbumInfo> validAlbums = new ArrayList<AlbumInfo>();
        boolean rm = false;
        for (AlbumInfo album : playableAlbums) {
            if (album.playUri.trim().length() <= 0) {
                continue;
            }
            if (!album.getSourceType().equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                validAlbums.add(album);
            } else {
                if (!FeatureFlags.remoteLocalEnabled) {
                    rm = true;
                    break;
                } else {
                    validAlbums.add(album);
                }
            }
        }
        if (rm) {
            String toast = SkinUtils.localize("idea_home_toast_001");
            Toast.makeText(getHostActivity(), toast, Toast.LENGTH_LONG).show();
            return;
        }
        // The preset queue name is the prefix plus the title, so a detailTitle of Road gives
        // WiimuCustomList_Road. Search fields are zero or empty, and the album list is fetched
        // again through getPlayableAlbums.
        PresetModeItem item = new PresetModeItem();
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = detailTitle;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = "";
        item.albumlist = getPlayableAlbums();
        item.queueName = "WiimuCustomList_" + detailTitle;
        item.sourceType = "WiimuCustomList";
        item.isRadio = false;
        saveAlbumPreset(item);
    }

    /**
     * Filters the adapter's current list, which may hold USB or favourites items, keeping items
     * whose trimmed playUri is not empty and dropping TTPOD-source items unless remoteLocalEnabled
     * is on. With that flag off, [a with uri x, b with uri of spaces, c TTPOD with uri y] gives
     * [a]. Every item needs a non-null playUri and sourceType.
     */
    private List<AlbumInfo> getPlayableAlbums() {

        List<AlbumInfo> exceptedAlbumInfos;
        Adapter adapter = albumListView.getAdapter();
        // Unwraps the header wrapper described at albumListView; casting the wrapper directly
        // would throw ClassCastException.
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
            adapter = headerViewListAdapter.getWrappedAdapter();
        }
        AlbumInfoAdapter albumInfoAdapter = (AlbumInfoAdapter) adapter;
        exceptedAlbumInfos = albumInfoAdapter.getAlbumInfos();

        List<AlbumInfo> returnAlbumInfos = new ArrayList<AlbumInfo>();

        for (int i = 0; i < exceptedAlbumInfos.size(); i++) {
            if (exceptedAlbumInfos.get(i).playUri.trim().length() > 0) {

                if (!exceptedAlbumInfos.get(i).getSourceType().equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                    returnAlbumInfos.add(exceptedAlbumInfos.get(i));
                } else {
                    if (FeatureFlags.remoteLocalEnabled)
                        returnAlbumInfos.add(exceptedAlbumInfos.get(i));
                }
            }
        }
        return returnAlbumInfos;
    }

    /**
     * 播放队列是否是当前队列
     */
    private boolean isQueuePlaying() {
        // The queue counts as playing when the device's current track URI equals the playUri of
        // any queue item, so membership decides it, not the queue name. It returns false with no
        // device or an empty queue, and it needs the device's albumInfo and playUri to be
        // non-null.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

        List<AlbumInfo> queueAlbumInfos = favoriteManager.getAlbumsByQueue(queueName);

        boolean playStatus = false;
        for (int i = 0; i < queueAlbumInfos.size(); i++) {
            if (deviceInfoExt.albumInfo.playUri.equals(queueAlbumInfos.get(i).playUri)) {
                playStatus = true;
                break;
            }
        }
        return playStatus;
    }

    /**
     * 加载队列收藏歌曲
     */
    private void loadFavouriteQueue() {
        // Goes through updateAdapterData with the MyFavouriteQueue type, so item source types stay
        // as stored and album art URIs are matched.
        updateAdapterData("MyFavouriteQueue", favoriteManager.getAlbumsByQueue(queueName));
    }

    /**
     * 加载USB盘歌曲排队列
     */
    private void loadUsbQueue() {
        // Shows a spinner with a 5000 ms fallback that hides it if the device never answers; both
        // callbacks cancel that fallback before hiding it themselves.
        showLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 5000);
        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (serviceProvider == null) {
            return;
        }
        serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (serviceProvider == null) {
            return;
        }
        // On success, a null tracksList leaves the list as it was; otherwise updateAdapterData
        // tags each track with the USBDiskQueue source type. On failure only the spinner is
        // hidden.
        serviceProvider.browseUsbDiskQueueWithCallback(new DlnaServiceProvider.QueueCallback() {
            @Override
            public void onSuccess(SourceCurrentQueueItem queueItem) {
                handler.removeCallbacksAndMessages(null);
                hideLoading();
                List<AlbumInfo> queueAlbumInfos = queueItem.tracksList;
                if (queueAlbumInfos != null) {

                    updateAdapterData("USBDiskQueue", queueAlbumInfos);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                handler.removeCallbacksAndMessages(null);
                hideLoading();
            }
        });
    }

    private void loadEmptyQueue() {

    }

    /**
     * Without a current DLNA provider nothing is loaded, not even favourites. Otherwise the queue
     * name picks the source: USBDiskQueue browses the device, and any name other than the TTPOD
     * constant reads the favourites store.
     */
    private void loadQueue() {
        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (serviceProvider == null) {
            return;
        }
        //判断加载本地收藏，还是USB队列
        if (this.queueName.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
            loadEmptyQueue();
        } else if (this.queueName.equals("USBDiskQueue")) {
            loadUsbQueue();
        } else {
            loadFavouriteQueue();
        }
    }


    /**
     * Loads the first favourite's album art as a bitmap sized from drawerMode and the width_150
     * dimension, with global_banner as placeholder and error image. On success it blurs the bitmap
     * into the banner with FIT_XY scaling; on error it puts global_banner there. The queue must be
     * non-empty or get(0) throws.
     */
    private void loadHeaderImage() {

        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode, (int) WAApplication.appResources.getDimension(com.galsaza.Stream.R.dimen.width_150));
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(com.galsaza.Stream.R.drawable.global_banner)
                .setErrorResId(com.galsaza.Stream.R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        AlbumInfo albumInfo = favoriteManager.getAlbumsByQueue(queueName).get(0);
        GlideMgtUtil.loadBitmap(getContext(), albumInfo.albumArtURI, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap resource) {
                BlurBannerUtil.setBlurBannerWithScale(favoriteBgView, resource, ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onError() {
                CoverImageLoader.load(favoriteBgView, getHostActivity(), com.galsaza.Stream.R.drawable.global_banner);
            }
        });
    }

    /**
     * Applies the same membership test as isQueuePlaying inline, querying the favourites store on
     * each loop step: the icon follows the device state when its current track is in the queue and
     * shows the STOPPED look otherwise.
     */
    public void updatePlayStatus() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        //更新播放ICON
        boolean playStatus = false;
        for (int i = 0; i < favoriteManager.getAlbumsByQueue(queueName).size(); i++) {
            if (deviceInfoExt.albumInfo.playUri.equals(favoriteManager.getAlbumsByQueue(queueName).get(i).playUri)) {
                playStatus = true;
                break;
            }
        }
        if (playStatus) {
            updatePlayIcon(deviceInfoExt.getDlnaPlayStatus());
        } else {
            updatePlayIcon("STOPPED");
        }
    }

    /**
     * Must be called before the view is created; after recreation onCreate takes the value from
     * the saved bundle instead.
     */
    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    @Override
    public void onSkinChanged() {

    }

    /**
     * The preset button is INVISIBLE in drawer mode, keeping its space, and GONE otherwise;
     * remoteLocalEnabled then forces it VISIBLE. It relies on presetButtonView, which
     * onLayoutReady creates.
     */
    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
        SkinLayoutHelper.applyLayout((ViewGroup) rootView);
        if (FeatureFlags.drawerEnabled) {
            presetButtonView.setVisibility(View.INVISIBLE);
        } else {
            presetButtonView.setVisibility(View.GONE);
        }

        if (FeatureFlags.remoteLocalEnabled) {
            presetButtonView.setVisibility(View.VISIBLE);
        }

        applyColors();
    }

    /**
     * Binds the views, fills the empty state and builds a fresh header each time, because
     * onCreateView reuses rootView and calls this again.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(com.galsaza.Stream.R.id.vheader);
        albumListView = (ListView) rootView.findViewById(com.galsaza.Stream.R.id.vlist);
        titleView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.vtitle);
        backButton = (Button) rootView.findViewById(com.galsaza.Stream.R.id.vback);
        moreButton = (Button) rootView.findViewById(com.galsaza.Stream.R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        emptyLayout = (RelativeLayout) rootView.findViewById(com.galsaza.Stream.R.id.emtpy_layout);
        emptyImageView = (ImageView) rootView.findViewById(com.galsaza.Stream.R.id.img_empty);
        emptyTextView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.emtpy_textview);
        emptyTipTextView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.emtpy_textview_tip2);

        String emptyBgDrawableName = "sourcemanage_myplaylists_001_an";
        emptyBackgroundDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, emptyBgDrawableName);

        String emptyTipText = SkinUtils.localize("mymusic_You_haven_t_added_any_songs_yet");
        emptyTextView.setText(emptyTipText);
        int emptyTextColor = ThemeColors.subtitleColor;
        emptyTextView.setTextColor(emptyTextColor);

        String emptyTipTextShow = HtmlImageUtils.getMyMusicAddHint();
        // The HTML hint is set only when non-blank, with an image getter for any inline images.
        if (!StringUtils2.isBlank(emptyTipTextShow)) {
            Html.ImageGetter ig = HtmlImageUtils.createSkinImageGetter(getHostActivity());
            emptyTipTextView.setText(Html.fromHtml(emptyTipTextShow, ig, null));
        }

        titleView.setText(detailTitle);
        initPageView(rootView);

        // Removes the previous header first so repeated calls do not stack several headers on the
        // reused list.
        if (this.favoriteHeadView != null) {
            albumListView.removeHeaderView(this.favoriteHeadView);
        }
        this.favoriteHeadView = LayoutInflater.from(getHostActivity()).inflate(com.galsaza.Stream.R.layout.item_favorite_head_layout, null);
        // Header height is two fifths of drawerMode, so a value of 1080 gives a header 432 pixels
        // tall.
        this.favoriteHeadView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode, WAApplication.applicationInstance.drawerMode * 2 / 5));
        this.favoriteBgView = (ImageView) this.favoriteHeadView.findViewById(com.galsaza.Stream.R.id.vhead_favorite_bg);
        this.playButtonView = (ImageView) this.favoriteHeadView.findViewById(com.galsaza.Stream.R.id.vplay);
        this.presetButtonView = (ImageView) this.favoriteHeadView.findViewById(com.galsaza.Stream.R.id.vpreset);
        playButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });

        presetButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAsPreset();
            }
        });
        // The header is added before refreshAdapter sets the adapter, so the list wraps the new
        // adapter together with the header.
        albumListView.addHeaderView(this.favoriteHeadView);
        refreshAdapter();
    }

    /**
     * After the base class runs, removes the entry at optionsDialog.position from
     * optionsDialog.albums, notifies MenuSlideManager, recomputes visibility from the store and
     * asks the adapter to redraw from its list.
     */
    @Override
    public void saveToPlaylist() {
        super.saveToPlaylist();

        Adapter adapter = albumListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
            adapter = headerViewListAdapter.getWrappedAdapter();
        }
        AlbumInfoAdapter albumInfoAdapter = (AlbumInfoAdapter) adapter;
        optionsDialog.albums.remove(optionsDialog.position);
        MenuSlideManager.getInstance().notifyLocalMusicBars();
        updateListState();

        albumInfoAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the adapter from the favourites list for queueName. A row tap opens the options
     * dialog; a tap on the more control plays the adapter's current list from that row.
     */
    public AlbumInfoAdapter createAdapter() {
        AlbumInfoAdapter temp = new AlbumInfoAdapter(getHostActivity());
        temp.setViewDisplayType(AlbumInfoAdapter.ViewDisplayType.TYPE_THIRD);
        temp.setAlbumInfos(favoriteManager.getAlbumsByQueue(queueName));
        temp.setClickListener(new AlbumInfoAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> albums) {
                updateQueueInDialog(albums, position);
                setSaveVisible(true);
                updateFavoriteVisible();
                setArtistDetailVisible(true);
                // Track details are offered only when the album name is non-blank: an album of
                // null or spaces hides them, an album of Blue shows them.
                if (albums.get(position).album == null || albums.get(position).album.trim().length() == 0) {
                    setTrackDetailVisible(false);
                } else {
                    setTrackDetailVisible(true);
                }

                showOptions(albumListView);
            }
        });

        temp.setMoreListener(new AlbumInfoAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int position, List<AlbumInfo> albums) {

                // Uses the adapter's current list, so a USB queue being shown is what gets played.
                Adapter adapter = albumListView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                    adapter = headerViewListAdapter.getWrappedAdapter();
                }
                AlbumInfoAdapter albumInfoAdapter = (AlbumInfoAdapter) adapter;
                List<AlbumInfo> queueAlbumInfos = AlbumInfoUtil.copyAlbumInfos(albumInfoAdapter.getAlbumInfos());

                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = queueName;
                sourceItem.Source = queueName;
                sourceItem.SearchUrl = "";
                sourceItem.isRadio = false;


                // Unlike togglePlayback, this uses queueName as the source name and starts at the
                // tapped position instead of 0.
                DlnaPlaybackHelper.playAlbumList(sourceItem, queueAlbumInfos, position);
                resetPagerTitle();
            }
        });
        return temp;
    }

    //----------------------------------------------------
    // 创建UI界面方法
    //----------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the keys written in onSaveInstanceState; a fresh start keeps the values from
        // the setters.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            queueName = savedInstanceState.getString("QueueName");
            detailTitle = savedInstanceState.getString("detailTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A reused rootView must be detached from its old parent, since Android throws
        // IllegalStateException when adding a view that already has one. The three calls after it
        // must stay in this order: showContent uses views that onLayoutReady binds.
        if (rootView == null) {
            rootView = inflater.inflate(com.galsaza.Stream.R.layout.frag_music_folder_playing_details, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the queue on every resume, so returning to the page picks up changes.
        loadQueue();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // Keys must match those read in onCreate.
        outState.putString("QueueName", queueName);
        outState.putString("detailTitle", detailTitle);
    }


    /**
     * Does nothing before onLayoutReady binds the list. It sets a new adapter built from the
     * favourites store, replacing any USB data on screen.
     */
    public void refreshAdapter() {
        if (albumListView == null) {
            return;
        }
        updateListState();
        albumAdapter = createAdapter();
        albumListView.setAdapter(albumAdapter);
    }

    @Override
    public void update(Observable observable, Object data) {

        super.update(observable, data);

        // When a fragment-hide menu message arrives, posts a reload of the favourites into the
        // current adapter. A skin message calls onSkinChanged, which is empty here.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject item = (MessageMenuObject) data;
            if (item.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (albumAdapter != null) {
                            List<AlbumInfo> albumInfos = favoriteManager.getAlbumsByQueue(queueName);
                            albumAdapter.setAlbumInfos(albumInfos);
                            albumAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }


    /**
     * Posts the work so the adapter is changed on the handler's thread. A null list is ignored.
     * Items go into a new list, but for USBDiskQueue each item's sourceType is overwritten on the
     * caller's own objects. Album art matching is skipped for USB items.
     */
    public void updateAdapterData(final String type, final List<AlbumInfo> dataList) {


        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataList != null) {
                    List<AlbumInfo> tempAlbumList = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < dataList.size(); i++) {
                        AlbumInfo albumInfo = dataList.get(i);
                        if (type.equals("USBDiskQueue")) {
                            albumInfo.sourceType = type;
                        }
                        tempAlbumList.add(albumInfo);
                        System.out.println();
                    }
                    // Unwraps the header wrapper when present and casts directly otherwise, so
                    // this works before and after a header exists.
                    Adapter adapter = albumListView.getAdapter();
                    AlbumInfoAdapter albumInfoAdapter = null;
                    if (adapter instanceof HeaderViewListAdapter) {
                        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                        albumInfoAdapter = (AlbumInfoAdapter) headerViewListAdapter.getWrappedAdapter();
                    } else {
                        albumInfoAdapter = (AlbumInfoAdapter) albumListView.getAdapter();
                    }

                    albumInfoAdapter.setAlbumInfos(tempAlbumList);
                    if (!type.equals("USBDiskQueue")) {

                        albumInfoAdapter.matchAlbumArtUris();
                    }
                    albumInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    @Override
    public void onViewsReady() {

        // Long clicks are switched off; row actions come only from the adapter's listeners.
        this.albumListView.setLongClickable(false);

        this.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // When nested in a parent fragment, the back button pops that parent's stack;
                // otherwise it pops the host activity's stack.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });
    }


}
