/*
 * Lists the user's Tidal favourites of one kind (playlists, artists, albums or tracks) with a
 * local search filter, a sort popup and, for playlists, a create-playlist entry. loadData asks
 * TidalManager.loadFavorites for the lists and keeps the first as musicList. refreshView then
 * posts to the main thread and shows it, whole or filtered by searchKeyword, through updateList.
 * Notifications from NotificationCenter either drop an item locally with removeTrack or trigger
 * loadData, and media-info notifications redraw the rows. The playItem set before display picks
 * the headers, layout, sort key and which notifications matter. A non-empty accountId hides
 * sorting and fills newly created playlists for that account.
 */
package com.zentalia.lpmstidalui.page;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.service.TidalManager;
import com.k.w.callback.PlaylistCallback;
import com.k.w.callback.SessionCallback;
import com.k.state.MusicManager;
import com.app.res.DrawableIds;
import com.app.res.LayoutIds;
import com.app.res.SecondaryResourceIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;
import com.k.tidal.adapter.TidalCommonAdapter;
import com.k.x.tidal.DisplayFlags;
import com.k.x.tidal.TidalPlaylists;
import com.k.x.viewfactory.ViewHolderFactory;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.view.MyMusicFilterPopup;
import com.zentalia.lpmstidalui.view.TidalCreatePlaylistView;
import com.zentalia.lpmstidalui.view.TidalMyMusicTracksHeadView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;
import com.zentalia.view.InputDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查看所有个人收藏内容(歌手,专辑,歌曲)
 */
public class FragTidalMyMusic extends FragTidalBase implements LPDeviceMediaInfoObservable {
    /**
     * Cloned in setPlayItem. Its myMusicType picks the header view, sort key and sort flags (1
     * playlists, 2 albums, 3 artists, 5 tracks, per the code's own comments). Its layoutType picks
     * grid or list, and its path decides which notifications reload the page.
     */
    protected TidalPlayItem playItem;
    /**
     * When non-empty, sorting is hidden, and a created playlist is filled through
     * TidalPlaylists.addItemsToPlaylist instead of triggering a reload.
     */
    protected String accountId;
    private LPRecyclerView recyclerView;
    TidalCommonAdapter listAdapter;
    WrapperAdapter wrapperAdapter;
    /**
     * The last unfiltered result of loadData. Searches filter a view of it and removeTrack edits
     * its list in place. It keeps its previous value when loading fails or returns nothing.
     */
    LPPlayMusicList musicList;

    private EditText searchEdit;
    private View clearButton;
    private TidalHeader header;
    private TidalMyMusicTracksHeadView tracksHeadView;
    private TidalCreatePlaylistView createPlaylistView;
    private View headerPlayButton, headerAddButton;
    private ImageView coverImage;
    private ImageView sortButton;
    /**
     * Trimmed text of the search box; empty or null means the full list is shown.
     */
    private String searchKeyword;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once a playlist was created in account mode, so onDestroy broadcasts a type 3 Tidal
     * notification, which makes pages handling onNotification reload.
     */
    private boolean playlistCreated;
    InputDialog createPlaylistDialog = null;

    /**
     * Opens the page on playlists. Type 1 adds the create-playlist header, and layout type intact
     * is neither gallery type, so createLayoutManager picks a vertical list.
     */
    public static void launch(String accountId, FragmentActivity context, int containerId) {
        FragTidalMyMusic fragment = new FragTidalMyMusic();
        TidalPlayItem item = new TidalPlayItem();
        item.setMyMusicType(1);
        item.setTrackName(MusicManager.getStringRes(StringIds.tidal_my_playlists));
        item.setLayoutType("intact");
        fragment.setPlayItem(item);
        fragment.setAccountId(accountId);
        FragmentUtils.replaceFragmentInActivity(context, fragment, containerId, true, true);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tidal_my_music;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playlistCreated) {
            NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("Tidal").type(3).build());
        }
    }

    @Override
    protected void initData() {
        // Starts a pull-to-refresh, whose listener set in bindListeners clears the error view and
        // calls loadData.
        recyclerView.refresh();
    }

    @Override
    public void bindListeners() {
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                showErrorView(false, "");
                loadData();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard; filtering already happens on every text
                // change in afterTextChanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getHostActivity());
                    return true;
                } else {
                    return false;
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear button; any text shows it.
                setClearButtonVisible(s.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                onSearchChanged(keyword);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty keyword, which restores
                // the full list.
                searchEdit.setText("");
                UiUtils.hideKeyboard(getHostActivity());
            }
        });
        contentView.findViewById(ViewResourceIds.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getHostActivity());
                FragmentUtils.popBackStack(FragTidalMyMusic.this);
            }
        });
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of the previous one are ignored.
                if (UiUtils.isFastClick(1000L)) {
                    return;
                }
                boolean shown = UiUtils.hideKeyboard(getHostActivity());
                // If a keyboard was hidden, waits 500 ms for it to close before opening the popup;
                // otherwise waits only 20 ms.
                long delay = shown ? 500 : 20;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyMusicFilterPopup.show(FragTidalMyMusic.this, getSortKey(), buildSortParams());
                    }
                }, delay);
            }
        });
        headerPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicManager.service != null && header != null) {
                    // Builds a play list from the header and the first two tracks shown, and hands
                    // it to the service's playlist dialog along with the first track's id.
                    LPPlayMusicList musicList = TidalManager.getInstance().createPlayMusicList(header, listAdapter.getTrackAt(0), listAdapter.getTrackAt(1));
                    MusicManager.service.addToPlaylistDialog(getHostActivity(), musicList, listAdapter.getFirstTrackId());

                }
            }
        });
        headerAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicManager.service != null && header != null) {
                    LPPlayMusicList musicList = new LPPlayMusicList();
                    musicList.setIndex(1);
                    musicList.setAccount(TidalManager.getInstance().getAccount());
                    // Works on a clone, so the prefixed title and first-track image do not change
                    // the stored header that later clicks reuse.
                    LPPlayHeader headerInfo = header.clone();
                    headerInfo.setHeadTitle(MusicManager.getStringRes(StringIds.header_title_prefix) + " " + headerInfo.getHeadTitle());
                    LPPlayItem item = listAdapter.getTrackAt(0);
                    if (item != null) {
                        headerInfo.setImageUrl(item.getTrackImage());
                    }
                    headerInfo.setQuality(TidalManager.getInstance().getQualityString());
                    musicList.setHeader(headerInfo);
                    MusicManager.service.openPlaylistDetail(FragTidalMyMusic.this, musicList);
                }
            }
        });
        createPlaylistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreatePlaylistDialog();
            }
        });
    }

    @Override
    protected void initViews() {
        searchEdit = contentView.findViewById(ViewResourceIds.et_search);
        searchEdit.setHint(MusicManager.getStringRes(StringIds.search_hint));
        clearButton = contentView.findViewById(ViewResourceIds.iv_search_clear);
        sortButton = contentView.findViewById(ViewResourceIds.iv_sort);
        sortButton.setImageResource(DrawableIds.ic_sort);
        sortButton.setVisibility(hasAccount() ? View.GONE : View.VISIBLE);
        TextView contentTitle = contentView.findViewById(ViewResourceIds.tv_content_title);
        recyclerView = contentView.findViewById(ViewResourceIds.recycler_view);
        setReloadView(contentView.findViewById(ViewResourceIds.tv_reload));
        // 设置Adapter
        listAdapter = new TidalCommonAdapter(new ViewHolderFactory(this), true);
        wrapperAdapter = new WrapperAdapter(listAdapter);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLoadMoreEnabled(false);
        if (playItem != null) {
            contentTitle.setText(playItem.getTrackName());
        }
        tracksHeadView = new TidalMyMusicTracksHeadView(getHostActivity());
        createPlaylistView = new TidalCreatePlaylistView(getContext());
        headerPlayButton = tracksHeadView.findViewById(ViewResourceIds.btn_header_play);
        headerAddButton = tracksHeadView.findViewById(ViewResourceIds.btn_header_add);
        coverImage = createPlaylistView.findViewById(ViewResourceIds.iv_cover);
        TextView createButtonView = createPlaylistView.findViewById(ViewResourceIds.tv_create_playlist);
        createButtonView.setText(MusicManager.getStringRes(StringIds.create_new_playlist));
        DisplayMetrics metrics = MusicManager.resources.getDisplayMetrics();
        // The cover is a quarter of the screen wide at a 4:3 ratio. On a 1080 px wide screen it is
        // 1080/4 = 270 wide and 3 * (1080/16 = 67) = 201 tall, because integer division drops the
        // half.
        coverImage.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels / 4, 3 * (metrics.widthPixels / 16)));
        if (playItem != null) {
            // Only playlists get the create header. Tracks get the play/add header unless
            // MusicManager.active is set, and other types get no header.
            if (playItem.getMyMusicType() == 1) {//歌单
                wrapperAdapter.addHeaderView(createPlaylistView);
            } else if (playItem.getMyMusicType() == 5) {//歌曲
                if (!MusicManager.active) {
                    wrapperAdapter.addHeaderView(tracksHeadView);
                }
            }
        }
    }

    public void loadData() {
        // Sort stays disabled while loading; updateList enables it again only when enough items
        // came back.
        sortButton.setEnabled(false);
        TidalManager.getInstance().loadFavorites(playItem, accountId, new PlaylistCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                // Only the first returned list is used. Its header is kept only when it is a
                // TidalHeader, and until one is kept the play and add buttons do nothing. A null
                // or empty result keeps the previous musicList.
                if (musicLists != null && !musicLists.isEmpty()) {
                    if (musicLists.get(0) != null && musicLists.get(0).getHeader() instanceof TidalHeader) {
                        header = (TidalHeader) musicLists.get(0).getHeader();
                    }
                    musicList = musicLists.get(0);
                }
                refreshView();
            }

            @Override
            public void onError(Exception e) {
                refreshView();
            }
        });
    }

    void refreshView() {
        // Runs on the main thread whichever thread calls it, and is the one place where
        // searchKeyword is applied. For example, keyword rock hides sort, disables pull refresh
        // and shows TidalPlaylists.filterByName("rock", musicList); an empty keyword shows the
        // full list again.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Ends any pull-to-refresh in progress before new data is shown.
                recyclerView.refreshComplete(0);
                if (TextUtils.isEmpty(searchKeyword)) {
                    if (!hasAccount()) {
                        sortButton.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setPullRefreshEnabled(true);
                    updateList(musicList);
                } else {
                    sortButton.setVisibility(View.GONE);
                    recyclerView.setPullRefreshEnabled(false);
                    updateList(TidalPlaylists.filterByName(searchKeyword, musicList));
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateList(LPPlayMusicList musicList) {
        // The adapter takes a list of lists, so the single list, possibly null or filtered, is
        // wrapped.
        List<LPPlayMusicList> dataList = new ArrayList<>();
        dataList.add(musicList);
        listAdapter.setMusicLists(dataList);//直接初始化datasource
        wrapperAdapter.notifyDataSetChanged();
        // The error text appears when nothing is left to show, for example a search with no
        // matches.
        showErrorView(listAdapter.getItemCount() == 0, MusicManager.getStringRes(StringIds.tidal_no_content));
        // Uses the unfiltered field, not the argument. Sorting is enabled only when the full list
        // has at least two items, so a one-item list keeps it disabled.
        sortButton.setEnabled(this.musicList != null && this.musicList.getList() != null && this.musicList.getList().size() > 1);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Artists_Gallery and Gallery, in any case, give a two-column grid; any other or missing
        // layout type gives a vertical list.
        if (playItem != null && ("Artists_Gallery".equalsIgnoreCase(playItem.getLayoutType())
                || "Gallery".equalsIgnoreCase(playItem.getLayoutType()))) {
            return new GridLayoutManager(getContext(), 2);
        }
        return new LinearLayoutManager(getContext());
    }

    protected boolean hasAccount() {
        return !TextUtils.isEmpty(accountId);
    }

    public void setPlayItem(TidalPlayItem playItem) {
        if (playItem != null) {
            // Stored as a clone; a null argument leaves the previous item in place.
            this.playItem = playItem.clone();
        }
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Queue changes redraw the rows only while the track source is Tidal; source and metadata
        // changes always redraw. Both are posted to the main thread.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MusicManager.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onNotification(LPMSNotification notificationInfo) {
        // Only Tidal notifications count. Types 2 and 5 always remove the item locally, type 1
        // removes it only on the user's own playlist, and any other type carrying an item goes to
        // refreshIfRelated.
        if (notificationInfo != null && "Tidal".equals(notificationInfo.getSource())) {
            TidalPlayItem item = GsonUtils.fromJson(notificationInfo.getPayload(), TidalPlayItem.class);
            if (item != null) {
                if (notificationInfo.getType() == 2 || notificationInfo.getType() == 5) {
                    removeTrack(item);
                } else if (playItem != null && playItem.isUserPlaylist() && notificationInfo.getType() == 1) {//移除一首歌曲在我自己的歌单
                    removeTrack(item);
                } else {
                    refreshIfRelated(item);
                }
            }
            // Separately from the item handling, types 0, 3 and 6 always reload the list,
            // including the type 3 sent from onDestroy.
            if (notificationInfo.getType() == 6 || notificationInfo.getType() == 0 || notificationInfo.getType() == 3) {
                loadData();
            }
        }
    }

    private void refreshIfRelated(TidalPlayItem item) {
        // Reloads when the page is a user playlist, or when its favorites path matches the item
        // type: playlists 1, artists 3, albums 2, tracks 5. For example, an album (type 2) reloads
        // only a page whose path contains favorites/albums. An empty path never reloads.
        if (!TextUtils.isEmpty(playItem.getPath())) {
            if (playItem.isUserPlaylist()
                    || (playItem.getPath().contains("favorites/playlists") && item.getItemType() == 1)
                    || (playItem.getPath().contains("favorites/artists") && item.getItemType() == 3)
                    || (playItem.getPath().contains("favorites/albums") && item.getItemType() == 2)
                    || (playItem.getPath().contains("favorites/tracks") && item.getItemType() == 5)) {
                loadData();
            }
        }
    }

    //移除本地数据，免于刷新云端列表
    private void removeTrack(TidalPlayItem item) {
        // Matches on trackId and removes only the first match; if nothing matches, no refresh
        // happens.
        int removeIndex = -1;
        if (musicList != null && musicList.getList() != null) {
            List<LPPlayItem> list = musicList.getList();
            for (int i = 0; i < list.size(); i++) {
                LPPlayItem playItem = list.get(i);
                if (TextUtils.equals(item.getTrackId(), playItem.getTrackId())) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex >= 0) {
                list.remove(removeIndex);
                refreshView();
            }
        }
    }

    public String getSortKey() {
        String spName = "tidal_my_music_playlist_order";
        // Playlists, a missing item or an unlisted type fall back to the playlist key. For
        // example, type 3 gives tidal_my_music_artists_order.
        if (playItem != null && playItem.getMyMusicType() != 1) {
            if (playItem.getMyMusicType() == 3) {//歌手
                spName = "tidal_my_music_artists_order";
            } else if (playItem.getMyMusicType() == 2) {//专辑
                spName = "tidal_my_music_albums_order";
            } else if (playItem.getMyMusicType() == 5) {//歌曲
                spName = "tidal_my_music_tracks_order";
            }
        }
        return spName;
    }

    public DisplayFlags buildSortParams() {
        // Flags handed to the sort popup: playlists show the header, albums the subtitle and icon,
        // tracks the title and subtitle. Artists and other types keep the defaults.
        DisplayFlags flags = new DisplayFlags();
        if (playItem != null) {
            if (playItem.getMyMusicType() == 1) {//歌单
                flags.headerVisibility = View.VISIBLE;
            } else if (playItem.getMyMusicType() == 2) {//专辑
                flags.subtitleVisibility = View.VISIBLE;
                flags.iconVisibility = View.VISIBLE;
            } else if (playItem.getMyMusicType() == 5) {//歌曲
                flags.titleVisibility = View.VISIBLE;
                flags.subtitleVisibility = View.VISIBLE;
            }
        }
        return flags;
    }

    private void onSearchChanged(String keyword) {
        // Trimmed so that "  jazz " filters as jazz, and spaces alone become empty and show the
        // full list.
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
        }
        searchKeyword = keyword;
        refreshView();
    }

    private void setClearButtonVisible(boolean visible) {
        clearButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void showCreatePlaylistDialog() {
        createPlaylistDialog = new InputDialog(
                getHostActivity(),
                SecondaryResourceIds.dialog_style,
                MusicManager.getStringRes(StringIds.create_playlist_title),
                MusicManager.getStringRes(StringIds.dialog_cancel),
                MusicManager.getStringRes(StringIds.dialog_confirm));
        createPlaylistDialog.setCancelableOutside(false);
        createPlaylistDialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(String str) {
                createPlaylistDialog.dismiss();
                // The dialog is dismissed first, and an empty name creates nothing.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                showLoading();
                TidalManager.getInstance().createPlaylist(str, new SessionCallback() {
                    @Override
                    public void onResult(String jsonResult, String tag) {
                        Log.e("LPMSTidalUI", "Create Playlists success = " + jsonResult);
                        // In account mode, the uuid from the reply is passed with the account to
                        // TidalPlaylists.addItemsToPlaylist. If the reply cannot be read, loading
                        // is hidden and the page closes.
                        if (hasAccount()) {
                            playlistCreated = true;
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResult);
                                String uuid = jsonObject.getString("uuid");
                                TidalPlaylists.addItemsToPlaylist(FragTidalMyMusic.this, uuid, accountId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoading();
                                FragmentUtils.popBackStack(FragTidalMyMusic.this);
                            }
                        } else {
                            // Without an account, the list reloads after 500 ms so that it
                            // includes the new playlist.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    loadData();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // Failure only hides the loading indicator; the list is not reloaded.
                        hideLoading();
                    }
                });
            }

            @Override
            public void onCancel() {
                createPlaylistDialog.dismiss();
            }
        });
        createPlaylistDialog.setOnTextChangeListener(new InputDialog.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, Button button) {

            }
        });
        createPlaylistDialog.show();
    }
}
