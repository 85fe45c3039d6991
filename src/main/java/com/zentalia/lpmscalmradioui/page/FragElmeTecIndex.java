/*
 * Shows a list of playlists in one of three modes, chosen by what the caller set before the view
 * is built: a given playlist, the channels of a play item (for a favourites item, the user's
 * favourite ids), or the full catalogue when neither is set. The mode picks the layout manager,
 * the adapter's layout type and the title in initView. The refresh listener fetches through
 * ElmeTecService, whose callbacks post results to the UI thread through a main-looper Handler.
 * Queue or source changes and a local video-state broadcast only re-bind the list, while an
 * ElmeTec notification refetches a favourites item.
 */
package com.zentalia.lpmscalmradioui.page;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.manager.ElmeTecService;
import com.elmetec.manager.callback.IntListCallback;
import com.elmetec.manager.callback.MusicListCallback;
import com.music.ui.DrawableDefaults;
import com.music.ui.StringIds;
import com.music.ui.ViewIds;
import com.music.ui.ViewTypes;
import com.music.ui.adapter.PlaylistAdapter;
import com.soltevex.elmetec.factory.ViewHolderFactory;
import com.k.util.UiUtils;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmscalmradio.bean.ElmeTecHeader;
import com.zentalia.lpmscalmradio.bean.ElmeTecPlayItem;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.observer.LPMSNotification;

import java.util.ArrayList;
import java.util.List;

public class FragElmeTecIndex extends FragElmeTecBase implements LPDeviceMediaInfoObservable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LPRecyclerView recyclerView;
    private PlaylistAdapter adapter;
    private WrapperAdapter listAdapter;
    private LPPlayMusicList playlist;
    private ElmeTecPlayItem playItem;
    private boolean settingsVisible;
    private View backButton;
    private View settingsButton;
    private VideoStateReceiver videoStateReceiver;
    /**
     * Shared by every remote load. On error it posts null, so the same display path still
     * dismisses loading and updates the error view.
     */
    MusicListCallback loadCallback = new MusicListCallback() {
        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            FragElmeTecIndex.this.postLoadedData(null);
        }

        @Override
        public void onSuccess(List<LPPlayMusicList> data) {
            FragElmeTecIndex.this.postLoadedData(data);
        }
    };

    /**
     * Precedence: a playlist whose header is an ElmeTecHeader supplies its own layout type;
     * otherwise "Channel" is used for a play item and "Reveal" for the top-level page. A playlist
     * with any other header falls through to the playItem check.
     */
    private String getLayoutType2() {
        if (this.playlist != null && this.playlist.getHeader() instanceof ElmeTecHeader) {
            return ((ElmeTecHeader) this.playlist.getHeader()).getLayoutType();
        } else {
            return this.playItem != null ? "Channel" : "Reveal";
        }
    }

    /**
     * Hides any earlier error or empty message before fetching again.
     */
    private void reloadData() {
        this.showErrorView(false, "");
        this.fetchData();
    }

    private void onBackClick(View view) {
        // Home opens only from the top-level page (no playlist and no item), when
        // MusicManager.ready is set and a service exists; in every other case the fragment is
        // popped.
        if (MusicManager.ready && this.playlist == null && this.playItem == null && MusicManager.service != null) {
            MusicManager.service.openHome(this);
        } else {
            FragmentUtils.popBackStack(FragElmeTecIndex.this);
        }

    }

    private void onSettingsClick(View view) {
        FragmentUtils.replaceFragment(FragElmeTecIndex.this, new FragElmeTecSetting(), true);
    }

    /**
     * refreshComplete receives the item count from before setItems. The empty message is shown
     * when the count after setItems is zero.
     */
    private void showLoadedData(List data) {
        UiUtils.dismissLoading(getHostActivity());
        this.recyclerView.refreshComplete(this.adapter.getItemCount());
        this.adapter.setItems(data);
        this.listAdapter.notifyDataSetChanged();
        this.showErrorView(this.adapter.getItemCount() == 0, MusicManager.getStringRes(StringIds.emptyList));
    }

    private void refreshList() {
        this.listAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void postLoadedData(List<LPPlayMusicList> data) {
        handler.post(() -> this.showLoadedData(data));
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        // Linear list for the top-level page and a two-column grid for a playlist or item, in line
        // with getLayoutType2.
        return this.playlist == null && this.playItem == null ? new LinearLayoutManager(this.getContext()) : new GridLayoutManager(this.getContext(), 2);
    }

    /**
     * A given playlist needs no request and is posted as a one-element list. A favourites item
     * first fetches the favourite ids, stores them as its channels, then loads those channels. The
     * catalogue branch calls getContext on MusicManager.service, so that service must be present.
     */
    private void fetchData() {
        if (this.playlist != null) {
            List<LPPlayMusicList> playMusicLists = new ArrayList<>();
            playMusicLists.add(this.playlist);
            this.postLoadedData(playMusicLists);
        } else if (this.playItem != null) {
            if (this.playItem.isFavoriteItem()) {
                ElmeTecService.getInstance().getFavorites(new IntListCallback() {
                    @Override
                    public void onError(Exception e) {
                        FragElmeTecIndex.this.postLoadedData(null);
                    }

                    @Override
                    public void onSuccess(List<Integer> data) {
                        if (data != null && !data.isEmpty()) {
                            FragElmeTecIndex.this.playItem.setChannels(data);
                            ElmeTecService.getInstance().loadChannels(FragElmeTecIndex.this.playItem, false, FragElmeTecIndex.this.loadCallback);
                        } else {
                            // Calls this callback's own onError, so an empty or null favourites
                            // list posts null just like a failed request.
                            this.onError(new Exception("null favorites"));
                        }
                    }
                });
            } else {
                ElmeTecService.getInstance().loadChannels(this.playItem, false, this.loadCallback);
            }
        } else {
            ElmeTecService.getInstance().loadAll(MusicManager.service.getContext(), this.loadCallback);
        }

    }

    /**
     * Precedence: the playlist header's title, then the item's track name, then a fixed default
     * title.
     */
    private String getTitleText() {
        if (this.playlist != null && this.playlist.getHeader() != null) {
            return this.playlist.getHeader().getHeadTitle();
        } else {
            return this.playItem != null ? this.playItem.getTrackName() : "Calm Radio";
        }
    }

    /**
     * These setters must run before initView, which reads all three fields.
     */
    public void setPlayItem(ElmeTecPlayItem playItem) {
        this.playItem = playItem;
    }

    public void setPlaylist(LPPlayMusicList playList) {
        this.playlist = playList;
    }

    public void setSettingsVisible(boolean settingsVisible) {
        this.settingsVisible = settingsVisible;
    }

    @Override
    public void onNotification(LPMSNotification notification) {
        // Only a page showing a favourites item refetches. FragElmeTecDetail sends such a
        // notification on destroy when an item's favourite state changed.
        if (notification != null && "ElmeTec".equals(notification.getSource()) && this.playItem != null && this.playItem.isFavoriteItem()) {
            this.fetchData();
        }

    }

    @Override
    protected int getLayoutId() {
        return ViewTypes.fragIndex;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(MusicManager.context).unregisterReceiver(this.videoStateReceiver);
    }

    @Override
    protected void onDelayedInit() {
        this.recyclerView.refresh();
    }

    @Override
    protected void initData() {
        // Pulling to refresh runs reloadData.
        this.recyclerView.setOnRefreshListener(this::reloadData);
        this.backButton.setOnClickListener(v -> {
            this.onBackClick(v);
        });
        this.settingsButton.setOnClickListener(v -> {
            this.onSettingsClick(v);
        });
    }

    @Override
    protected void initView() {
        this.recyclerView = (LPRecyclerView) this.contentView.findViewById(ViewIds.indexList);
        TextView textTitle = (TextView) this.contentView.findViewById(ViewIds.indexTitle);
        this.backButton = this.contentView.findViewById(ViewIds.backButton);
        this.settingsButton = this.contentView.findViewById(ViewIds.settingsButton);
        // GONE rather than INVISIBLE, so a hidden settings button takes no space.
        this.settingsButton.setVisibility(this.settingsVisible ? View.VISIBLE : View.GONE);
        this.setReloadView((TextView) this.contentView.findViewById(ViewIds.reloadText));
        this.adapter = new PlaylistAdapter(new ViewHolderFactory(this), this.getLayoutType2());
        this.listAdapter = new WrapperAdapter(this.adapter);
        this.recyclerView.setLayoutManager(this.createLayoutManager());
        this.recyclerView.setRefreshProgressStyle(22);
        this.recyclerView.setLoadingMoreProgressStyle(22);
        this.recyclerView.setArrowImageView(DrawableDefaults.refreshArrow);
        this.recyclerView.setAdapter(this.listAdapter);
        textTitle.setText(this.getTitleText());
        IntentFilter intentFill = new IntentFilter();
        intentFill.addAction("com.zentalia.lpmscalmradioui.VideoStateChangeNotify");
        intentFill.setPriority(Integer.MAX_VALUE);
        this.videoStateReceiver = new VideoStateReceiver();
        // Registered on the local broadcast manager of MusicManager.context; onDestroy unregisters
        // this same receiver instance from the same manager.
        LocalBroadcastManager.getInstance(MusicManager.context).registerReceiver(this.videoStateReceiver, intentFill);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateMediaInfo(LPNotification notification) {
        // Other notification types are ignored. The re-bind is posted to the main looper so the
        // adapter is touched on the UI thread.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED || notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            this.handler.post(this::refreshList);
        }

    }

    private class VideoStateReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onReceive(Context context, Intent intent) {
            // Re-binds only for the expected action and only once initView has created the
            // adapter.
            if ("com.zentalia.lpmscalmradioui.VideoStateChangeNotify".equals(intent.getAction()) && FragElmeTecIndex.this.listAdapter != null) {
                FragElmeTecIndex.this.listAdapter.notifyDataSetChanged();
            }

        }
    }
}
