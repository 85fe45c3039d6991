/*
 * Browses the IxsaVex catalog as a paged, pull-to-refresh list. With no play item, the page loads
 * the root categories; with an item, it loads that item's tracks one page at a time. Refresh and
 * load-more both go through loadPlayList, and the shared loadingMore flag and pageIndex decide
 * which page is requested. Results arrive through musicListCallback and are applied on the main
 * thread by onPlayListLoaded, which either appends or replaces. Tapping a non-playable entry opens
 * a nested instance of this page for that entry, and media notifications redraw the list so the
 * playing marks stay current.
 */
package com.zentalia.lpmssoundmachineui.page;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.k.state.MusicManager;
import com.app.soundmachineui.LayoutIds;
import com.app.soundmachineui.PlayTypeIds;
import com.app.soundmachineui.StringIds;
import com.app.soundmachineui.ViewIds;
import com.app.soundmachineui.adapter.PlayItemAdapter;
import com.app.soundmachineui.utils.PlayItemUtils;
import com.app.soundmachineui.popup.PlayActionPopup;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;
import com.zentalia.observer.LPMSNotification;
import com.ixsavex.IxsaVexManager;
import com.ixsavex.callback.PlaylistCallback;

public class FragIxsaVexIndex extends FragIxsaVexBase implements LPDeviceMediaInfoObservable {
    private LPRecyclerView recyclerView;
    private View loginButton;
    private PlayItemAdapter playAdapter;
    private WrapperAdapter recyclerAdapter;
    private TextView trackNameView;
    private View settingButton;
    /**
     * The item whose tracks this page lists. Null marks the root page, which loads categories,
     * shows the settings button and uses a fixed title.
     */
    private IxsaVexPlayItem playItem;
    /**
     * Zero-based page number passed to loadTracks. A refresh resets it to 0, and each load-more
     * raises it by one, giving 0, then 1, then 2.
     */
    private int pageIndex;
    /**
     * True from a load-more request until its result is applied, so onPlayListLoaded appends
     * instead of replacing. The refresh listener sets it to false.
     */
    private boolean loadingMore;
    /**
     * Bound to the main looper so that list results, from whatever thread the callback runs on,
     * touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());



    public void setPlayItem(IxsaVexPlayItem playItem) {
        // A null argument leaves the current item unchanged. Otherwise the page keeps the item's
        // clone rather than the caller's instance.
        if(playItem != null){
            this.playItem = playItem.clone();
        }
    }


    @Override
    public void onNotification(LPMSNotification notification) {
        // Reloads only for IxsaVex notifications while this page shows the user's own
        // stations.
        if (notification != null && "IxsaVex".equals(notification.getSource())) {
            if(IxsaVexManager.getInstance().isMyStations(playItem)){
                loadPlayList();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_index;
    }

    @Override
    protected void onDelayedInit() {
        String name;
        if(playItem != null){
            name = playItem.getTrackName();
        }else {
            name = "Ixsavex";
            // Only the root page makes the settings button visible here.
            settingButton.setVisibility(View.VISIBLE);
        }
        trackNameView.setText(name);
        // Requests a list refresh; the refresh listener set in initData is what loads page 0, so
        // initData has to run before this.
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag makes loadPlayList reset pageIndex to 0 and makes the result
                // replace the whole list.
                loadingMore = false;
                loadPlayList();
            }
        });

        recyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Set before loading so that loadPlayList advances pageIndex and the result is
                // appended.
                loadingMore = true;
                Log.i("LPMSIxsaVexUI", "onLoadMore...");
                loadPlayList();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the root page with a ready service, back leads to the service's home. A
                // nested page, or any page without a ready service, pops itself instead.
                if(playItem == null && MusicManager.ready && MusicManager.service != null){
                    MusicManager.service.openHome(FragIxsaVexIndex.this);
                }else {
                    FragmentUtils.popBackStack(FragIxsaVexIndex.this);
                }
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragIxsaVexSetting fragIxsaVexSetting = new FragIxsaVexSetting();
                FragmentUtils.replaceFragment(FragIxsaVexIndex.this, fragIxsaVexSetting, true);

            }
        });

        playAdapter.setListener(new PlayItemAdapter.ItemActionListener() {
            @Override
            public void onMoreClick(IxsaVexHeader header, IxsaVexPlayItem item, int index) {
                // Playable items go to playback. Anything else, including a null item, opens a
                // nested page of this class; a null item yields a new root page that loads the
                // categories again.
                if (item != null && item.isPlayItem()) {
                    if (MusicManager.service != null) {
                        // The playlist is built from the header and the tapped index. If the
                        // service is ready, it plays at once; otherwise the add-to-playlist dialog
                        // opens with the tapped track id.
                        LPPlayMusicList playList = PlayItemUtils.buildPlayList(header, item, index);
                        if(MusicManager.ready){
                            MusicManager.service.playPlaylist(getHostActivity(), playList);
                        }else {
                            MusicManager.service.addToPlaylistDialog(getHostActivity(), playList, item.getTrackId());
                        }
                    }
                } else {
                    FragIxsaVexIndex fragIxsaVexIndex = new FragIxsaVexIndex();
                    fragIxsaVexIndex.setPlayItem(item);
                    FragmentUtils.replaceFragment(FragIxsaVexIndex.this, fragIxsaVexIndex, true);
                }
            }

            @Override
            public void onPlayClick(IxsaVexHeader header, IxsaVexPlayItem item, int index) {
                // Unlike onMoreClick, this path has no service or playability check and always
                // hands the built list to the action popup.
                LPPlayMusicList playMusicList = PlayItemUtils.buildPlayList(header, item, index);
                PlayActionPopup.show(FragIxsaVexIndex.this, playMusicList);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = (LPRecyclerView) contentView.findViewById(ViewIds.recycler_view);
        trackNameView = (TextView) contentView.findViewById(ViewIds.title_text);
        loginButton =  contentView.findViewById(ViewIds.back_button);
        settingButton =  contentView.findViewById(ViewIds.right_button);
        setReloadView((TextView) contentView.findViewById(ViewIds.reload_text));
        playAdapter = new PlayItemAdapter();
        recyclerAdapter = new WrapperAdapter(playAdapter);

        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setArrowImageView(PlayTypeIds.refresh_arrow);
        recyclerView.setLoadMoreEnabled(true);
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // A queue change matters only while IxsaVex is the track source. Source and metadata
        // changes always redraw, so the "now playing" marks stay correct.
        if(notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED){
            if("IxsaVex".equalsIgnoreCase(MusicManager.trackSource)){
                // Posted to the main thread because adapter change notifications must happen on
                // the UI thread.
                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                });

            }
        }else if(notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED){
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    recyclerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void loadPlayList(){
        if(playItem == null){
            // The root page dereferences MusicManager.service here, so the service must be
            // non-null whenever a root page refreshes.
            IxsaVexManager.getInstance().loadCategories(MusicManager.service.getContext(), "Ixsavex", musicListCallback);
        }else {
            // For example, after a refresh loads page 0, two load-more requests then ask for pages
            // 1 and 2.
            if (loadingMore) {
                pageIndex += 1;
            } else {
                pageIndex = 0;
            }
            IxsaVexManager.getInstance().loadTracks(playItem, pageIndex, musicListCallback);
        }
    }

    /**
     * Success and error both go through onPlayListLoaded. An error passes null, which the
     * total-tracks parse there turns into load-more being switched off.
     */
    PlaylistCallback musicListCallback = new PlaylistCallback() {
        @Override
        public void onSuccess(LPPlayMusicList playMusicList) {
            onPlayListLoaded(playMusicList);
        }

        @Override
        public void onError(Exception e) {
            onPlayListLoaded(null);
        }
    };

    // Updates the list on the main thread once loading has finished
    private void onPlayListLoaded(LPPlayMusicList playMusicList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reports the item count before the new data is applied, so refreshComplete sees
                // the old size.
                recyclerView.refreshComplete(playAdapter.getItemCount());
                if (loadingMore) {
                    // Cleared here so that the next plain result replaces the list unless another
                    // load-more sets the flag again.
                    loadingMore = false;
                    playAdapter.appendList(playMusicList);
                } else {
                    playAdapter.setPlayList(playMusicList);
                }
                recyclerAdapter.notifyDataSetChanged();
                try {
                    // Load-more stays on while the shown items are fewer than the header's total:
                    // 20 of 45 keeps it on, 45 of 45 turns it off. A null list, a null header or a
                    // non-numeric total lands in the catch and turns it off.
                    recyclerView.setLoadMoreEnabled(playAdapter.getItemCount() < Integer.parseInt(playMusicList.getHeader().getTotalTracks()));
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.setLoadMoreEnabled(false);
                }
                // The error view follows whether the adapter is empty, and uses the empty-list
                // text.
                showErrorView(playAdapter.getItemCount() == 0, MusicManager.getStringRes(StringIds.empty_list));
            }
        });
    }

}
