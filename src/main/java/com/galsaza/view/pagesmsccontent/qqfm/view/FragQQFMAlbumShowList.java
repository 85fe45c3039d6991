/*
 * Lists the shows of one album 30 at a time, under a header with the cover, a play toggle and a
 * save-as-preset button. setAlbumBean must be called before the view is created, because
 * onLayoutReady and loadShows read the bean. Each page from loadShows passes through appendShows,
 * which turns shows into AlbumInfo, drops those without a play URL and accumulates the rest. The
 * handler then pushes them to the adapter and the empty label. Play-button state comes from
 * comparing the current device's playing track with the listed shows. When fromAlarm is set, a
 * tapped show is returned to the alarm screen instead of being played.
 */
package com.galsaza.view.pagesmsccontent.qqfm.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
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
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumShowListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;
import com.galsaza.view.pagesmsccontent.qqfmadapters.AlbumInfoAdapter;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMApi;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMCallback;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragQQFMAlbumShowList extends FragQQFMBase {
    View rootView;
    Button backButton;
    Button moreButton;
    AlbumInfoAdapter albumAdapter;

    private ImageView headerImage;
    private Button presetButton;
    private ImageView playButton;
    TextView titleView = null;
    private TextView emptyView = null;
    /**
     * The Handler is bound to the looper of the thread that constructs the fragment. Every list
     * and play-button update is posted through it, so those updates run there rather than on the
     * network callback's thread.
     */
    Handler handler = new Handler();

    /**
     * Set after each successful page: true when that page yielded at least one playable show.
     */
    private boolean hasMore = false;
    /**
     * Page number written into the search URL of queues, alarms and presets; onLoadMore advances
     * it.
     */
    private int pageIndex = 0;
    /**
     * Holds every playable show gathered across pages; each post hands this whole list to the
     * adapter.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<>();
    /**
     * Raw count of shows the server has returned, used as the offset for the next request.
     */
    private int loadedCount = 0;

    private AlbumListResult.AlbumListBean albumBean;

    /**
     * Also copies the album name and id into the base-class fields used for titles and search
     * URLs. A null bean leaves those fields unchanged.
     */
    public void setAlbumBean(AlbumListResult.AlbumListBean albumBean) {
        this.albumBean = albumBean;
        if (albumBean != null) {
            albumName = albumBean.getAlbum_name();
            albumId = albumBean.getAlbum_id();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers with the menu observable, so that update can refresh the page when the menu
        // reports a hide.
        setObserverEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_frag_qqfm_albumshow, null);
        onLayoutReady();
        onViewsReady();

        loadShows();

        return rootView;
    }

    @Override
    public void onLayoutReady() {
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);

        moreButton.setVisibility(View.INVISIBLE);

        FragmentActivity activity = getHostActivity();
        View headerView = LayoutInflater.from(activity).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
        int width = WAApplication.applicationInstance.drawerMode;
        // The header is as wide as drawerMode and two fifths as tall, so 1080 gives a 1080 x 432
        // header.
        headerView.setLayoutParams(new AbsListView.LayoutParams(width, 2*width/5));
        headerImage = (ImageView)headerView.findViewById(R.id.vcontent_header_img);
        presetButton = (Button) headerView.findViewById(R.id.vpreset);
        playButton = (ImageView)headerView.findViewById(R.id.vplay);
        playButton.setVisibility(fromAlarm ? View.GONE : View.VISIBLE);

        // Presets are hidden by the global flag or during alarm selection; play is hidden only
        // during alarm selection.
        if (FeatureFlags.presetHidden || fromAlarm) {
            presetButton.setVisibility(View.GONE);
        } else {
            presetButton.setVisibility(View.VISIBLE);
        }

        emptyView = rootView.findViewById(R.id.id_emptylable);

        initPageView(rootView);
        titleView.setText(albumBean.getAlbum_name());
        // listView and refreshLayout are inherited fields, used here and in onViewsReady only
        // after initPageView and initViews have run.
        initViews(rootView);

        albumAdapter = new AlbumInfoAdapter(activity);
        // The header is added before setAdapter, since older Android versions reject addHeaderView
        // once an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(albumAdapter);

        emptyView.setText(SkinUtils.localize("qqfm_No_Results"));
        // The empty label stays hidden until a load result decides whether the album has shows.
        emptyView.setVisibility(View.GONE);

        Glide.with(activity).load(albumBean.getAlbum_cover()).into(headerImage);

        ViewUtils.applySkin(rootView, true);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        backButton.setOnClickListener(v -> onBackClicked(v));
        albumAdapter.setOnAlbumClickListener((index, items) -> onAlbumClicked(index, items));

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down does not reload: it ends the refresh animation at once and disables
                // the adapter.
                pullToRefreshLayout.refreshCompleted();

                albumAdapter.setEnabled(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageIndex moves only while the last page returned shows; it feeds the saved
                // search URL, while the request offset counts every show the server returned.
                if (hasMore) {
                    pageIndex++;
                }
                // A request is made even when hasMore is false, so pulling up at the end asks
                // again from the same loadedCount offset.
                loadShows();
            }
        });

        presetButton.setOnClickListener(v -> onPresetClick(v));
        playButton.setOnClickListener(v -> onPlayClick(v));
    }

    /**
     * Runs on the handler. It always hands the list to the adapter. A null or empty list disables
     * play and preset and shows the "no results" label.
     */
    private void showEmptyState(List<AlbumInfo> albumInfos) {
        if (albumInfos != null && albumInfos.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            playButton.setEnabled(false);
            presetButton.setEnabled(false);

            emptyView.setVisibility(View.VISIBLE);
        }
        albumAdapter.setAlbums(albumInfos);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * With no current device nothing changes. Otherwise the button shows the device's DLNA status
     * when it plays this album, and the stopped look when it does not.
     */
    private void refreshPlayState() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

        boolean isCurrentAlbum = isPlayingThisAlbum();

        String dlnaStatus = isCurrentAlbum ? deviceInfoExt.getDlnaPlayStatus() : "STOPPED";
        postPlayStatus(dlnaStatus);
    }

    private void refreshViews() {
        notifyAdapter();
        postPlayState();
    }

    /**
     * Maps a DLNA status to the button look. TRANSITIONING gets its own image and background,
     * PLAYING the play icon, and paused, stopped or any unknown status the pause icon.
     */
    private void updatePlayButton(String dlnaStatus) {
        switch(dlnaStatus) {
            case "TRANSITIONING": {
                ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
                playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);

                break;
            }
            case "PLAYING": {
                playButton.setImageResource(R.drawable.select_icon_mymusic_play);
                playButton.setBackground(null);

                break;
            }
            case "PAUSED_PLAYBACK":
            case "STOPPED":
            default: {
                playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
                playButton.setBackground(null);
                break;
            }
        }
    }

    /**
     * Returns null for a show without a play URL, and appendShows drops it. Album name, artist and
     * creator all take the album name, which isPlayingThisAlbum later relies on. The
     * medium-quality URL is the one played.
     */
    private AlbumInfo toAlbumInfo(AlbumShowListResult.ShowListBean itemA) {
        AlbumInfo itemR = null;
        if (itemA.getPlay_url() != null) {
            itemR = new XmlyNewAlbumInfo();
            albumName = albumBean.getAlbum_name();
            itemR.title = itemA.getShow_name();
            itemR.creator = albumName;
            itemR.artist = albumName;
            itemR.Singer_ID = 0;
            itemR.album = albumName;

            itemR.sourceType = "QQFM";
            itemR.pick_count = 0;
            itemR.albumArtURI = albumBean.getAlbum_cover();
            itemR.playUri = itemA.getPlay_url().getMedium();
        }

        return itemR;
    }

    /**
     * Plays the adapter's list starting at index. The search URL carries the current pageIndex and
     * a size of 30, so pageIndex 2 gives buildAlbumShowListUrl(albumId, 2, 30).
     */
    private void playFromQueue(int index) {
        if (albumAdapter == null)
            return;

        List<AlbumInfo> items = albumAdapter.getAlbums();
        if (items == null || items.size() <= 0)
            return;

        SourceItemBase itemSrc = new SourceItemBase();
        itemSrc.Name = albumName;
        itemSrc.Source = "QQFM";
        itemSrc.SearchUrl = "";
        itemSrc.isRadio = false;

        itemSrc.SearchUrl = QQFMApi.buildAlbumShowListUrl(albumId, pageIndex, 30);

        DlnaPlaybackHelper.playAlbumListWithCallback(itemSrc, items, index);
        resetPagerTitle();
    }

    private void notifyAdapter() {
        if (albumAdapter == null)
            return;

        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter changes are posted to the handler's thread instead of running on the thread that
     * delivered the API result.
     */
    private void postAlbumList(List<AlbumInfo> items) {
        if (handler == null || albumAdapter == null)
            return;

        handler.post(() -> showEmptyState(items));
    }

    /**
     * Only reached when fromAlarm is set, which is why the host is cast to
     * AlarmMusicSelectActivity. The entry is named "show title-album name", and LastPlayIndex is
     * one-based, so the first show (index 0) is saved as "1".
     */
    private void addToAlarm(int index) {
        if (albumAdapter == null)
            return;

        List<AlbumInfo> items = albumAdapter.getAlbums();
        if (items == null || items.size() <= 0)
            return;

        SourceItemBase itemSrc = new SourceItemBase();
        itemSrc.Name = items.get(index).title + "-" + albumName;
        itemSrc.Source = "QQFM";
        itemSrc.SearchUrl = "";
        itemSrc.isRadio = false;

        itemSrc.SearchUrl = QQFMApi.buildAlbumShowListUrl(albumId, pageIndex, 30);
        itemSrc.LastPlayIndex = "" + (index + 1);

        SourceItemAlbums itemAlbums = new SourceItemAlbums(itemSrc, items);
        AlarmContextItem context = new AlarmContextItem("QQFM", itemAlbums);
        context.setName(itemSrc.Name);

        AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getHostActivity();
        activity.saveContextAndFinish(context);
    }

    private void postPlayState() {
        if (handler == null) {
            return;
        }

        handler.post(() -> refreshPlayState());
    }

    private void postPlayStatus(String dlnaStatus) {
        if (handler == null) {
            return;
        }
        handler.post(() -> updatePlayButton(dlnaStatus));
    }

    /**
     * loadedCount grows by every returned show, while the list grows only by the playable ones.
     * For example, a page of 30 with 5 lacking a play URL adds 30 to the offset and 25 to the
     * list, and hasMore becomes true. A null page leaves both unchanged and sets hasMore to false.
     * In every case the accumulated list is posted again.
     */
    private void appendShows(List<? extends QQFMBaseItem> items) {
        List<AlbumInfo> infos = new ArrayList<>();
        if (items != null) {
            loadedCount += items.size();
            for (int i = 0; i < items.size(); i++) {
                // The cast assumes the show-list API returns ShowListBean items.
                AlbumShowListResult.ShowListBean infoA = (AlbumShowListResult.ShowListBean) items.get(i);

                AlbumInfo info = toAlbumInfo(infoA);
                if (info != null) {
                    infos.add(info);
                }
            }
        }

        hasMore = infos.size() != 0;

        if (infos.size() > 0) {
            albumInfos.addAll(infos);
        }
        postAlbumList(albumInfos);
    }

    /**
     * Does nothing without shows or a device. If this album is not the one playing, it starts the
     * queue at the first show.
     */
    private void togglePlayback() {
        List<AlbumInfo> items = albumAdapter.getAlbums();
        if (items == null || items.size() <= 0)
            return;

        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

        boolean isCurrentAlbum = isPlayingThisAlbum();
        // Toggles play and pause on the current service provider, and TRANSITIONING is ignored.
        // The new status is stored locally and shown at once rather than waiting for the device to
        // report it. An unrecognised status is stored back unchanged.
        if (isCurrentAlbum) {
            String dlnaStatus = deviceInfoExt.getDlnaPlayStatus();
            String newStatus = dlnaStatus;
            if (dlnaStatus.equals("STOPPED")) {
                DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (serviceProvider == null)
                    return;

                serviceProvider.play();
                newStatus = "PLAYING";

            } else if (dlnaStatus.equals("PLAYING")) {
                DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (serviceProvider == null)
                    return;

                serviceProvider.pause();
                newStatus = "PAUSED_PLAYBACK";

            } else if (dlnaStatus.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (serviceProvider == null)
                    return;
                serviceProvider.play();
                newStatus = "PLAYING";
            } else if (dlnaStatus.equals("TRANSITIONING")) {
                return;

            }

            deviceInfoExt.setDlnaPlayStatusByLocal(newStatus);
            postPlayStatus(newStatus);
        } else {
            playFromQueue(0);
        }


    }

    private void loadShows() {
        showLoading();
        // The offset is the number of shows the server has returned so far, including dropped
        // ones, so each call asks for the next 30.
        QQFMApi.getAlbumShowList(albumBean.getAlbum_id(), loadedCount, 30, new QQFMCallback() {
            @Override
            public void onSuccess(List<? extends QQFMBaseItem> items) {
                // Both paths end the loading and load-more indicators before updating the list.
                hideLoading();
                finishLoadMore();

                appendShows(items);
                // A new page may contain the track the device is playing, so the play button is
                // re-evaluated.
                postPlayState();
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                finishLoadMore();

                // Reposting the existing list on failure makes the empty label appear when nothing
                // has loaded yet.
                postAlbumList(albumInfos);
            }
        });
    }

    /**
     * Saves the shows currently in the adapter as a single-page preset tied to the current
     * pageIndex, named with the album name plus a local time string.
     */
    private void saveAsPreset() {
        if (albumAdapter == null)
            return;

        List<AlbumInfo> list = albumAdapter.getAlbums();
        if (list == null || list.size() <= 0)
            return;

        PresetModeItem item = new PresetModeItem();

        String searchUrl = QQFMApi.buildAlbumShowListUrl(albumId, pageIndex, 30);

        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = searchUrl;
        item.title = albumName;
        item.search_page = pageIndex;
        item.page_count = 1;
        item.strImgUrl = albumBean.getAlbum_cover();
        item.albumlist = list;
        item.queueName = albumName + PresetModeItem.getLocalFormatTime();
        item.sourceType = "QQFM";
        item.isRadio = false;
        new PubPresetFuc().saveAlbumPreset(item);
    }

    /**
     * A show matches when its title, album and artist equal those of the device's current track.
     * Because toAlbumInfo sets album and artist to the album name, this amounts to the show title
     * plus the album name. Returns false when there is no device or no listed show.
     */
    private boolean isPlayingThisAlbum() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

        boolean isCurrentAlbum = false;
        List<AlbumInfo> albumInfos = albumAdapter.getAlbums();
        if (albumInfos != null && albumInfos.size() > 0) {
            for (int i = 0; i < albumInfos.size(); i++) {
                AlbumInfo item = albumInfos.get(i);
                if (deviceInfoExt.albumInfo.title.equals(item.title)
                        && deviceInfoExt.albumInfo.album.equals(item.album)
                        && deviceInfoExt.albumInfo.artist.equals(item.artist)) {
                    isCurrentAlbum = true;
                    break;
                }
            }
        }

        return isCurrentAlbum;
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onAlbumClicked(int index, List<AlbumInfo> items) {
        // When picking alarm music the selection goes to the alarm screen instead of playing
        if (fromAlarm) {
            addToAlarm(index);
        } else {
            playFromQueue(index);
        }
    }

    private void onPresetClick(View v) {
        saveAsPreset();
    }

    private void onPlayClick(View v) {
        togglePlayback();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a fragment-hide menu message matters. It triggers a posted redraw of the list and a
        // recheck of the play button.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(() -> refreshViews());
            }
        }
    }
}
