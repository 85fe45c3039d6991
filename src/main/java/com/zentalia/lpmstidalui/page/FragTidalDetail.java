/*
 * Shows the detail page for one Tidal item (a playlist, album, artist or radio) and lets the user
 * play, shuffle, share, favorite, sort or delete it. The item comes from setItem, which stores a
 * copy; it should be set before the views are built, because initViews picks the menus and the
 * adapter mode from its type. loadData starts two paths: loadItemDetail fills in missing metadata
 * and then the favorite icon, and the list refresh calls requestTracks. Every track result passes
 * through onTracksLoaded on the main thread, which fills the adapter and keeps firstTrack,
 * secondTrack and playList for play, shuffle and removal. The loadingMore flag, set by the refresh
 * and load-more listeners, decides whether a result replaces the list or is appended to it.
 */
package com.zentalia.lpmstidalui.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belverel.listener.LifecycleListener;
import com.k.state.MusicManager;
import com.player.service.TidalManager;
import com.app.music.api.TidalUrls;
import com.k.w.callback.PlaylistCallback;
import com.k.w.callback.SessionCallback;
import com.app.res.ColorRes;
import com.app.res.DrawableIds;
import com.app.res.LayoutIds;
import com.app.res.PrimaryResourceIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;
import com.k.tidal.adapter.TidalCommonAdapter;
import com.k.x.tidal.DisplayFlags;
import com.k.x.tidal.TidalPlaylists;
import com.k.x.viewfactory.ViewHolderFactory;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;
import com.zentalia.lpmstidalui.view.MyMusicFilterPopup;
import com.zentalia.lpmstidalui.view.TidalTrackMenu;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;
import com.zentalia.wiedgt.CustomDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Receives device media updates through updateMediaInfo and app-wide Tidal notifications through
 * onNotification; both redraw or reload the list.
 */
public class FragTidalDetail extends FragTidalBase implements LPDeviceMediaInfoObservable {

    private CustomDetailView detailView;
    private LPRecyclerView recyclerView;
    private WrapperAdapter wrapperAdapter;
    private TidalCommonAdapter adapter;
    /**
     * Private copy of the item this page shows; every type check, URL and header is built from it.
     */
    private TidalPlayItem sourceItem;
    /**
     * First track of the first loaded list, set only when that list starts with a type 5 item;
     * play, the play/shuffle menus and the header search URL depend on it.
     */
    private TidalPlayItem firstTrack;
    /**
     * Track after firstTrack when the first list has more than one item; passed with firstTrack
     * when building the play queue.
     */
    private TidalPlayItem secondTrack;
    /**
     * Last favorite state applied by setFavoriteState; toggleFavorite reads it to choose between
     * add and remove.
     */
    private boolean favorited;
    /**
     * True while a load-more request is running; it makes buildTracksUrl use the current item
     * count as the offset and makes onTracksLoaded append instead of replace.
     */
    private boolean loadingMore;
    /**
     * First loaded list when it starts with a track; shuffle picks from it and removeTrack deletes
     * from it.
     */
    private LPPlayMusicList playList;
    /**
     * Total track count from the playlist header; it stays 0 for other types, which keeps
     * load-more disabled.
     */
    private int totalTracks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fills in item details that an opened page may lack, then always ends in
     * refreshFavoriteStatus, on success or error, so the cover and favorite icon are set.
     */
    private void loadItemDetail() {
        if (sourceItem == null) {
            return;
        }
        // Artists are always fetched, since openArtist supplies only a name and an id.
        if (sourceItem.getItemType() == 3) {
            TidalManager.getInstance().fetch(TidalUrls.artistUrl(sourceItem.getTrackId()), new SessionCallback() {
                @Override
                public void onResult(String content, String url) {
                    TidalPlayList.ItemsBean itemsBean = GsonUtils.fromJson(content, TidalPlayList.ItemsBean.class);
                    if (itemsBean != null) {
                        sourceItem.update(itemsBean.getTidalPlayItem(0, 0, TidalUrls.artistUrl(sourceItem.getTrackId())));
                    }
                    // Runs even when parsing failed, so the radio menu is hidden whenever the
                    // item, updated or not, reports no mixes.
                    if (!sourceItem.hasMixes()) {
                        UiUtils.postOnMain(new Runnable() {
                            @Override
                            public void run() {
                                detailView.setMenuThreeVisible(false);
                            }
                        });
                    }
                    refreshFavoriteStatus();
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    refreshFavoriteStatus();
                }
            });
        } else if (!TextUtils.isEmpty(sourceItem.getTrackImage()) || sourceItem.getItemType() != 2) {
            refreshFavoriteStatus();
        } else {
            TidalManager.getInstance().fetch(TidalUrls.albumUrl(sourceItem.getTrackId()), new SessionCallback() {
                @Override
                public void onResult(String content, String url) {
                    TidalPlayList.ItemsBean itemsBean = GsonUtils.fromJson(content, TidalPlayList.ItemsBean.class);
                    if (itemsBean != null) {
                        sourceItem.update(itemsBean.getTidalPlayItem(0, 0, TidalUrls.albumUrl(sourceItem.getTrackId())));
                        // Redraws the list on the main thread after the album item was updated
                        // from the response.
                        mainHandler.post(new Runnable() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void run() {
                                wrapperAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    refreshFavoriteStatus();
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    refreshFavoriteStatus();
                }
            });
        }
    }

    /**
     * Builds the header that play, shuffle, share and the more-menu send along with this item; the
     * search URL is set only after tracks have loaded and firstTrack exists.
     */
    private TidalHeader buildHeader() {
        TidalHeader tidalHeader = new TidalHeader();
        tidalHeader.setHeadTitle(sourceItem.getTrackName());
        tidalHeader.setHeadId(sourceItem.getTrackId());
        tidalHeader.setMediaSource("Tidal");
        tidalHeader.setMediaType("SONGLIST-NETWORK");
        tidalHeader.setHeadType(sourceItem.getItemType());
        if (firstTrack != null) {
            tidalHeader.setSearchUrl(firstTrack.getTrackUrl());
        }
        tidalHeader.setImageUrl(sourceItem.getTrackImage());
        tidalHeader.setFatherPlayItem(sourceItem);
        tidalHeader.setQuality(TidalManager.getInstance().getQualityString());
        return tidalHeader;
    }

    /**
     * Returns an empty id when there is no item; updateFavoriteState treats an empty id as not
     * favorited.
     */
    private String getSourceTrackId() {
        return sourceItem != null ? sourceItem.getTrackId() : "";
    }

    /**
     * Starts the track request that fits the item and routes every outcome to onTracksLoaded. With
     * no item it only ends the refresh, so the refresh indicator stops.
     */
    private void requestTracks() {
        if (sourceItem == null) {
            recyclerView.refreshComplete(adapter.getItemCount());
            return;
        }
        // Type checks run before the radio check; an artist radio opened from the radio menu has
        // type 0, so it skips the first three branches and reaches the radio branch.
        if (isItemType(3)) {
            TidalManager.getInstance().loadArtistDetail(sourceItem, MusicManager.service.getContext(), loadListener);
        } else if (isItemType(2)) {
            TidalManager.getInstance().loadAlbumDetail(sourceItem, MusicManager.service.getContext(), loadListener);
        } else if (isItemType(1)) {
            // Sorting stays off while the page loads; onTracksLoaded enables it again once more
            // than one item is shown.
            detailView.setMenuThreeEnable(false);
            TidalManager.getInstance().fetch(buildTracksUrl(loadingMore), new SessionCallback() {
                @Override
                public void onResult(String content, String url) {
                    TidalPlayList playList = GsonUtils.fromJson(content, TidalPlayList.class);
                    if (playList != null) {
                        // Wraps the parsed page as a single list, tagged with the same page URL
                        // that was requested.
                        onTracksLoaded(Collections.singletonList(playList.getLPPlayMusicList(sourceItem, "intact", buildTracksUrl(loadingMore))));
                    } else {
                        // A response that does not parse is passed to onError so
                        // onTracksLoaded(null) still runs and the refresh ends.
                        onError(new Exception(content + "\nerror = " + content));
                    }
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    onTracksLoaded(null);
                }
            });
        } else if (isRadio()) {
            TidalManager.getInstance().fetch(TidalUrls.radioUrl(sourceItem), new SessionCallback() {
                @Override
                public void onResult(String content, String url) {
                    TidalPlayList playList = GsonUtils.fromJson(content, TidalPlayList.class);
                    if (playList != null) {
                        onTracksLoaded(Collections.singletonList(playList.getLPPlayMusicList(sourceItem, "intact", TidalUrls.radioUrl(sourceItem))));
                    } else {
                        onError(new Exception(content + "\nerror = " + content));
                    }
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    onTracksLoaded(null);
                }
            });
        }
    }

    /**
     * Category key for the favorites add and remove calls; any type other than 1, 2 or 3 gets an
     * empty key.
     */
    private String getItemTypeKey() {
        if (sourceItem != null) {
            if (sourceItem.getItemType() == 3) {
                return "artists";
            }
            if (sourceItem.getItemType() == 2) {
                return "albums";
            }
            if (sourceItem.getItemType() == 1) {
                return "playlists";
            }
        }
        return "";
    }

    /**
     * Builds the URL for one page of 50 playlist or mix tracks. When appending, the offset is the
     * number of items already shown: with 50 loaded, the next request asks for offset 50, limit
     * 50.
     */
    private String buildTracksUrl(boolean append) {
        int offset = 0;
        if (append) {
            offset = adapter.getItemCount();
        }
        String trackId = "";
        if (sourceItem != null) {
            trackId = sourceItem.getTrackId();
            // Mixes use their own items endpoint instead of the playlist tracks endpoint.
            if (sourceItem.isMix()) {
                return TidalUrls.mixItemsUrl(trackId, offset, 50);
            }
        }
        return TidalUrls.playlistTracksUrl(trackId, offset, 50);
    }

    /**
     * Picks a uniformly random track from the cached first list, or returns null when nothing is
     * cached or the list is empty.
     */
    private TidalPlayItem pickRandomTrack() {
        if (playList == null || playList.getList() == null || playList.getList().isEmpty()) {
            return null;
        }
        List<LPPlayItem> list = playList.getList();
        // nextInt(size) yields 0 to size-1, so with 12 tracks any index from 0 to 11 can be
        // chosen.
        return (TidalPlayItem) list.get(new Random().nextInt(list.size()));
    }

    /**
     * Shared callback for the artist and album loaders; both outcomes go through onTracksLoaded so
     * the refresh always ends.
     */
    PlaylistCallback loadListener = new PlaylistCallback() {
        @Override
        public void onError(Exception exception) {
            onTracksLoaded(null);
        }

        @Override
        public void onSuccess(List<LPPlayMusicList> list) {
            onTracksLoaded(list);
        }
    };

    /**
     * Opens a new detail page for an album with only its name, its artist's name and the ids. Its
     * image and details are filled in later by loadItemDetail.
     */
    public static void openAlbum(String name, String albumId, String artistId, String artistName, Fragment fragment) {
        FragTidalDetail detail = new FragTidalDetail();
        TidalPlayItem tidalPlayItem = new TidalPlayItem();
        tidalPlayItem.setLayoutType("Reveal");
        tidalPlayItem.setItemType(2);
        tidalPlayItem.setTrackName(name);
        tidalPlayItem.setTrackId(albumId);
        tidalPlayItem.setArtistId(artistId);
        tidalPlayItem.setTrackArtist(artistName);
        detail.setItem(tidalPlayItem);
        FragmentUtils.replaceFragment(fragment, detail, true);
    }

    /**
     * Opens a new detail page for an artist that has only a name and an id; loadItemDetail fetches
     * the rest.
     */
    public static void openArtist(String name, String artistId, Fragment fragment) {
        FragTidalDetail detail = new FragTidalDetail();
        TidalPlayItem tidalPlayItem = new TidalPlayItem();
        tidalPlayItem.setLayoutType("Reveal");
        tidalPlayItem.setItemType(3);
        tidalPlayItem.setTrackName(name);
        tidalPlayItem.setTrackId(artistId);
        detail.setItem(tidalPlayItem);
        FragmentUtils.replaceFragment(fragment, detail, true);
    }

    private boolean isUserPlaylist() {
        if (sourceItem != null) {
            return sourceItem.isUserPlaylist();
        }
        return false;
    }

    /**
     * True for track or artist radio, whatever the item type says.
     */
    private boolean isRadio() {
        return sourceItem != null && (sourceItem.isTrackRadio() || sourceItem.isArtistRadio());
    }

    private boolean isItemType(int i) {
        return sourceItem != null && i == sourceItem.getItemType();
    }

    /**
     * Applies a track result on the main thread: ends the refresh, appends or replaces the lists,
     * caches the first list for playback, then updates load-more, the menus and the empty view. A
     * null list is passed on to the adapter as it is.
     */
    private void onTracksLoaded(final List<LPPlayMusicList> list) {
        mainHandler.post(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                // The refresh ends with the count from before this result is applied.
                recyclerView.refreshComplete(adapter.getItemCount());
                if (loadingMore) {
                    adapter.appendItems(list);
                } else {
                    if (isItemType(1)) {
                        try {
                            // Any failure here (null list, missing header, non-numeric count) is
                            // caught and leaves the previous total in place.
                            totalTracks = Integer.parseInt(list.get(0).getHeader().getTotalTracks());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.setMusicLists(list);
                    // Keep the first list for play and shuffle when it starts with a track
                    if (list != null && !list.isEmpty()
                            && list.get(0) != null
                            && list.get(0).getList() != null
                            && !list.get(0).getList().isEmpty()
                            && list.get(0).getList().get(0) != null
                            && list.get(0).getList().get(0).getItemType() == 5) {
                        // These are only reassigned here and never cleared, so a later result that
                        // does not start with a track keeps the earlier values.
                        firstTrack = (TidalPlayItem) list.get(0).getList().get(0);
                        playList = list.get(0);
                        if (list.get(0).getList().size() > 1) {
                            secondTrack = (TidalPlayItem) list.get(0).getList().get(1);
                        }
                    }
                }
                // Load-more stays on only while the known total exceeds what is shown: total 120
                // with 50 shown enables it, while 120 of 120 turns it off.
                recyclerView.setLoadMoreEnabled(totalTracks > 0 && totalTracks > adapter.getItemCount());
                wrapperAdapter.notifyDataSetChanged();
                detailView.setMenuPlayVisible(firstTrack != null);
                detailView.setMenuShuffleVisible(firstTrack != null);
                // Share and the more-menu need a track and are also hidden while
                // MusicManager.active is set.
                detailView.setMenuTwoVisible(hasPlayableTrack());
                detailView.setMenuFourVisible(hasPlayableTrack() || isFavoritable());
                // Reads as (playlist with more than one item) or artist; an artist always keeps
                // the radio menu enabled.
                detailView.setMenuThreeEnable(isItemType(1) && adapter.getItemCount() > 1 || isItemType(3));
                showErrorView(adapter.getItemCount() == 0, MusicManager.getStringRes(StringIds.empty_content));
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void removeTrack(final TidalPlayItem item) {
        if (playList == null || playList.getList() == null) {
            return;
        }
        List<LPPlayItem> list = playList.getList();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(item.getTrackId(), list.get(i).getTrackId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            list.remove(index);
            wrapperAdapter.notifyDataSetChanged();
            boolean empty = false;
            // After the removal the empty view is shown only if the adapter now has no items.
            if (adapter.getItemCount() == 0) {
                empty = true;
            }
            showErrorView(empty, MusicManager.getStringRes(StringIds.empty_content));
        }
    }

    /**
     * Sets the favorite icon from the account's favorite ids: the item counts as favorited only
     * when its non-empty id is in the id list for its own type; null ids mean not favorited.
     */
    private void updateFavoriteState(TidalFavoritesIds ids) {
        if (ids == null) {
            setFavoriteState(false);
            return;
        }
        // Starts empty so any type other than playlist, artist or album is reported as not
        // favorited.
        List<String> list = new ArrayList<>();
        if (isItemType(1)) {
            list = ids.getPLAYLIST();
        } else if (isItemType(3)) {
            list = ids.getARTIST();
        } else if (isItemType(2)) {
            list = ids.getALBUM();
        }
        if (list != null && !TextUtils.isEmpty(getSourceTrackId()) && list.contains(getSourceTrackId())) {
            setFavoriteState(true);
        } else {
            setFavoriteState(false);
        }
    }

    /**
     * Radios and mixes cannot be favorited; initViews shows the favorite menu only when this
     * holds.
     */
    private boolean isFavoritable() {
        return sourceItem != null && !sourceItem.isArtistRadio() && !sourceItem.isTrackRadio() && !sourceItem.isMix();
    }

    /**
     * Only artist items offer the mix radio.
     */
    private boolean hasMixes() {
        return sourceItem != null && sourceItem.getItemType() == 3 && sourceItem.hasMixes();
    }

    /**
     * On the main thread, sets the cover and then the favorite state; radios stop after the cover,
     * and a user playlist is marked favorited without a request.
     */
    private void refreshFavoriteStatus() {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (sourceItem != null) {
                    detailView.setCover(sourceItem.getTrackImage());
                    if (isRadio()) {
                        return;
                    }
                }
                if (isUserPlaylist()) {
                    setFavoriteState(true);
                } else {
                    TidalManager.getInstance().fetch(TidalUrls.favoriteIdsUrl(), new SessionCallback() {
                        @Override
                        public void onResult(String content, String url) {
                            updateFavoriteState(GsonUtils.fromJson(content, TidalFavoritesIds.class));
                        }

                        @Override
                        public void onError(Exception exception) {
                            updateFavoriteState(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Only Tidal notifications for playlists are handled here. A type 1 notification removes a
     * track only on the user's own playlist. Types 6 and 0 reload the tracks from the first page.
     */
    @Override
    public void onNotification(LPMSNotification notification) {
        // Reacts only to Tidal notifications while showing a playlist.
        if (sourceItem != null && isItemType(1) && notification != null && "Tidal".equals(notification.getSource())) {
            TidalPlayItem tidalPlayItem = GsonUtils.fromJson(notification.getPayload(), TidalPlayItem.class);
            if (tidalPlayItem != null && sourceItem.isUserPlaylist() && notification.getType() == 1) {
                // Posted to the main thread because removeTrack changes the list and redraws the
                // adapter.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeTrack(tidalPlayItem);
                    }
                });
            }
            // Resetting loadingMore makes the reload replace the list from the first page.
            if (notification.getType() == 6 || notification.getType() == 0) {
                loadingMore = false;
                requestTracks();
            }
        }
    }

    /**
     * Returns the cached tracks, or a new empty list when none are cached.
     */
    public List<LPPlayItem> getPlaylistTracks() {
        return playList != null ? playList.getList() : new ArrayList<>();
    }

    /**
     * On a user playlist, asks for confirmation and deletes the whole playlist; otherwise adds or
     * removes the item from favorites, depending on the current favorited state. Each path shows
     * loading and hides it when the request ends.
     */
    public void toggleFavorite() {
        if (isUserPlaylist()) {
            String message = MusicManager.getStringRes(StringIds.delete_playlist_message);
            String confirmText = MusicManager.getStringRes(StringIds.dialog_confirm);
            String cancelText = MusicManager.getStringRes(StringIds.dialog_cancel);
            UiUtils.showAlertDialog(getHostActivity(), "", message, confirmText, cancelText, new LifecycleListener() {
                @Override
                public void onStart() {
                    // The deletion runs when the dialog calls onStart.
                    FragTidalDetail.this.showLoading();
                    TidalManager.getInstance().deletePlaylist(getSourceTrackId(), new SessionCallback() {
                        @Override
                        public void onResult(String content, String url) {
                            // Broadcasts a type 2 Tidal notification carrying the deleted item as
                            // JSON.
                            NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("Tidal").type(2).payload(GsonUtils.toJson2(sourceItem)).build());
                            // Waits 200 ms before hiding loading and leaving the page.
                            UiUtils.postOnMainDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FragTidalDetail.this.hideLoading();
                                    FragmentUtils.popBackStack(FragTidalDetail.this);
                                }
                            }, 200L);
                        }

                        @Override
                        public void onError(Exception exception) {
                            FragTidalDetail.this.hideLoading();
                            exception.printStackTrace();
                            // On failure the delete icon is applied again and the page stays open.
                            setFavoriteState(true);
                        }
                    });
                }
            });
            return;
        }

        showLoading();
        if (favorited) {
            TidalManager.getInstance().removeFavorite(getItemTypeKey(), getSourceTrackId(), new SessionCallback() {
                @Override
                public void onResult(String content, String url) {
                    // Flips the stored state and broadcasts type 5 with the item as JSON.
                    setFavoriteState(!favorited);
                    NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("Tidal").type(5).payload(GsonUtils.toJson2(sourceItem)).build());
                    hideLoading();
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    // On failure the current state is applied again so the icon matches it.
                    setFavoriteState(favorited);
                    hideLoading();
                }
            });
        } else {
            TidalManager.getInstance().addToFavorites(getItemTypeKey(), getSourceTrackId(), new SessionCallback() {
                @Override
                public void onResult(String content, String url) {
                    // Flips the stored state and broadcasts type 4 with the item as JSON.
                    setFavoriteState(!favorited);
                    NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("Tidal").type(4).payload(GsonUtils.toJson2(sourceItem)).build());
                    hideLoading();
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    setFavoriteState(favorited);
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tidal_detail;
    }

    /**
     * Stores the flag and sets the first menu icon on the main thread; a user playlist always
     * shows the delete icon, whatever the flag.
     */
    public void setFavoriteState(final boolean isFavorite) {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                favorited = isFavorite;
                if (isUserPlaylist()) {
                    detailView.setMenuOneImage(DrawableIds.icon_delete);
                } else {
                    if (isFavorite) {
                        detailView.setMenuOneImage(DrawableIds.icon_favorite_on);
                    } else {
                        detailView.setMenuOneImage(DrawableIds.icon_favorite_off);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu selection is reported as handled; only the home button does anything, which
        // is to leave the page.
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentUtils.popBackStack(this);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Padding is removed when MusicManager.enabled is off.
        if (!MusicManager.enabled) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The detail fetch and the list refresh start together; their results arrive independently.
     */
    @Override
    protected void loadData() {
        loadItemDetail();
        recyclerView.refresh();
    }

    @Override
    protected void bindListeners() {
        // A pull-to-refresh always replaces the list.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                requestTracks();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more stops early when every track is already shown: with 120 of 120 it ends
                // the refresh and disables load-more without a request.
                loadingMore = true;
                if (adapter.getItemCount() >= totalTracks) {
                    loadingMore = false;
                    recyclerView.refreshComplete(adapter.getItemCount());
                    recyclerView.setLoadMoreEnabled(false);
                    return;
                }
                requestTracks();
            }
        });
        detailView.setOnSubTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only album pages link to their artist, opening a new detail page for the artist
                // item.
                if (isItemType(2)) {
                    FragTidalDetail detail = new FragTidalDetail();
                    detail.setItem(sourceItem.getArtistItem());
                    FragmentUtils.replaceFragment(FragTidalDetail.this, detail, true);
                }
            }
        });
        detailView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onShuffleClick() {
                // Starts shuffled playback from a random cached track; no second track is given.
                TidalPlayItem tidalPlayItem = pickRandomTrack();
                if (tidalPlayItem != null) {
                    MusicManager.service.setShuffle(true);
                    LPPlayMusicList playMusicList = TidalManager.getInstance().createPlayMusicList(buildHeader(), tidalPlayItem, null);
                    MusicManager.service.playList(getHostActivity(), playMusicList, tidalPlayItem.getTrackId());
                }
            }

            @Override
            public void onMenuFourClick() {
                // Clicks within one second of the previous one are ignored.
                if (UiUtils.isFastClick(1000L)) {
                    return;
                }
                if (sourceItem != null) {
                    // Passes a clone of the item, so the menu does not work on this page's own
                    // copy.
                    TidalTrackMenu.show(FragTidalDetail.this, buildHeader(), sourceItem.clone(), sourceItem.getRealPos());
                }
            }

            @Override
            public void onMenuOneClick() {
                toggleFavorite();
            }

            @Override
            public void onMenuThreeClick() {
                if (UiUtils.isFastClick(1000L)) {
                    return;
                }
                // A playlist opens the track-order popup under the given key; an artist with mixes
                // opens a new page for its artist radio.
                if (isItemType(1)) {
                    DisplayFlags displayFlags = new DisplayFlags();
                    displayFlags.footerVisibility = 0;
                    displayFlags.titleVisibility = 0;
                    displayFlags.subtitleVisibility = 0;
                    MyMusicFilterPopup.show(FragTidalDetail.this, "tidal_playlist_tracks_order", displayFlags);
                } else if (hasMixes()) {
                    FragTidalDetail detail = new FragTidalDetail();
                    TidalPlayItem tidalPlayItem = sourceItem.clone();
                    tidalPlayItem.setArtistRadio(true);
                    // Type 0 together with the artist-radio flag sends the new page down the radio
                    // branch of requestTracks.
                    tidalPlayItem.setItemType(0);
                    detail.setItem(tidalPlayItem);
                    FragmentUtils.replaceFragment(FragTidalDetail.this, detail, true);
                }
            }

            @Override
            public void onMenuTwoClick() {
                shareItem();
            }

            @Override
            public void onPlayClick() {
                // Starts playback at the first track with shuffle off; nothing happens before
                // tracks have loaded.
                if (firstTrack != null) {
                    MusicManager.service.setShuffle(false);
                    LPPlayMusicList playMusicList = TidalManager.getInstance().createPlayMusicList(buildHeader(), firstTrack, secondTrack);
                    MusicManager.service.playList(getHostActivity(), playMusicList, firstTrack.getTrackId());
                }
            }
        });
    }

    /**
     * Shares the item as a play list that holds only the header, the account and index 1; it needs
     * both a service and an item.
     */
    public void shareItem() {
        if (MusicManager.service != null && sourceItem != null) {
            com.zentalia.lpmdpkit.bean.LPPlayMusicList playMusicList = new com.zentalia.lpmdpkit.bean.LPPlayMusicList();
            playMusicList.setIndex(1);
            playMusicList.setAccount(TidalManager.getInstance().getAccount());
            playMusicList.setHeader(buildHeader());
            MusicManager.service.sharePlaylist(getHostActivity(), playMusicList);
        }
    }

    /**
     * Binds the views and sets the menus, toolbar and header texts from the item type. The
     * adapter's second argument is true only for playlists and radios.
     */
    @Override
    protected void initViews() {
        detailView = (CustomDetailView) rootView.findViewById(ViewResourceIds.detail_view);
        recyclerView = detailView.getRecyclerView();
        setReloadView(detailView.getEmptyView());
        adapter = new TidalCommonAdapter(new ViewHolderFactory(this), isItemType(1) || isRadio());
        wrapperAdapter = new WrapperAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLoadMoreEnabled(false);
        detailView.setMenuTwoImage(DrawableIds.icon_share);
        // Sorting is offered only on playlists that are not mixes; artists get the radio menu
        // instead.
        if (isItemType(1) && !sourceItem.isMix()) {
            detailView.setMenuThreeImage(DrawableIds.icon_sort);
            detailView.setMenuThreeVisible(true);
        } else if (isItemType(3)) {
            detailView.setMenuThreeImage(DrawableIds.icon_radio);
            detailView.setMenuThreeVisible(true);
        }
        if (isFavoritable()) {
            detailView.setMenuOneVisible(true);
            // The icon starts as not favorited until refreshFavoriteStatus answers.
            setFavoriteState(false);
        }
        detailView.setMenuTwoVisible(!MusicManager.active);
        detailView.setMenuFourImage(DrawableIds.icon_more);
        FragmentActivity activity = getHostActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(detailView.getToolbar());
            setHasOptionsMenu(true);
            // When MusicManager.enabled is off, the toolbar gets a top margin equal to the status
            // bar height.
            if (!MusicManager.enabled) {
                ViewGroup.LayoutParams layoutParams = detailView.getToolbar().getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);
                    detailView.getToolbar().requestLayout();
                }
            }
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeAsUpIndicator(DrawableIds.icon_back);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        if (sourceItem != null) {
            detailView.setTitle(sourceItem.getTrackName());
            String artistName = "";
            if (sourceItem.isTrackRadio()) {
                artistName = MusicManager.getStringRes(StringIds.track_radio);
            } else if (sourceItem.isArtistRadio()) {
                artistName = MusicManager.getStringRes(StringIds.artist_radio);
            } else if (isItemType(2)) {
                // The trailing marker goes with the subtitle click, which opens the artist page
                // for albums.
                artistName = sourceItem.getTrackArtist() + " >";
                String infoText = sourceItem.getReleaseYear();
                if (!TextUtils.isEmpty(infoText)) {
                    detailView.setDetailInfoVisible(true);
                    detailView.setDetailInfo(infoText);
                }
                // The same padding is used for the explicit and master badges; a badge that does
                // not apply is hidden.
                int padding = MusicManager.resources.getDimensionPixelSize(PrimaryResourceIds.tag_padding);
                if (sourceItem.isExplicit()) {
                    detailView.setDetailInfoVisible(true);
                    detailView.getDetailInfo1().setVisibility(View.VISIBLE);
                    detailView.getDetailInfo1().setPadding(padding, 0, padding, 0);
                    detailView.getDetailInfo1().setBackgroundResource(DrawableIds.bg_explicit);
                    detailView.getDetailInfo1().setText("EXPLICIT");
                    detailView.getDetailInfo1().setTextColor(MusicManager.resources.getColor(ColorRes.explicit_text));
                } else {
                    detailView.getDetailInfo1().setVisibility(View.GONE);
                }
                if (sourceItem.isMaster()) {
                    detailView.setDetailInfoVisible(true);
                    detailView.getDetailInfo2().setVisibility(View.VISIBLE);
                    detailView.getDetailInfo2().setPadding(padding, 0, padding, 0);
                    detailView.getDetailInfo2().setBackgroundResource(DrawableIds.bg_master);
                    detailView.getDetailInfo2().setText("MASTER");
                    detailView.getDetailInfo2().setTextColor(MusicManager.resources.getColor(ColorRes.master_text));
                } else {
                    detailView.getDetailInfo2().setVisibility(View.GONE);
                }
            } else if (isItemType(1)) {
                if (sourceItem.isUserPlaylist()) {
                    artistName = MusicManager.getStringRes(StringIds.my_playlist);
                } else {
                    artistName = MusicManager.getStringRes(StringIds.tidal_playlist);
                }
                detailView.setDetailInfoVisible(true);
                // Shows track count plus duration; uppercasing with Locale.ROOT gives the same
                // letters on every device locale.
                detailView.setDetailInfo(TidalPlaylists.getTrackCountText(sourceItem) + TidalPlaylists.formatDurationSuffix(sourceItem.getTrackDuration()).toUpperCase(Locale.ROOT));
            }
            if (!TextUtils.isEmpty(artistName)) {
                detailView.setSubTitleVisible(true);
                detailView.setSubTitle(artistName);
            }
        }
    }

    /**
     * Stores a clone of the given item; null is ignored and keeps any previous item.
     */
    public void setItem(TidalPlayItem tidalPlayItem) {
        if (tidalPlayItem != null) {
            sourceItem = tidalPlayItem.clone();
        }
    }

    /**
     * True once a first track is known, unless MusicManager.active is set.
     */
    public boolean hasPlayableTrack() {
        return firstTrack != null && !MusicManager.active;
    }

    /**
     * Redraws the list on the main thread: on a queue change only while the current source is
     * Tidal (case-insensitive), on source or metadata changes always.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMediaInfo(LPNotification notification) {
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MusicManager.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
