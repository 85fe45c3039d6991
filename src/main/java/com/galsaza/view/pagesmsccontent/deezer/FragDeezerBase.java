/*
 * Provides the shared behaviour of the Deezer browsing pages. It builds and caches the page view,
 * styles whichever pull-to-refresh list, grid or scroll view a subclass has assigned, and runs one
 * options popup for the selected entry. A subclass passes its entry list and an index to
 * showAlbumInfo or fetchFavoriteStatus. The entry is turned into an AlbumInfo, loaded into the
 * popup, and the popup's options are shown or hidden from the entry's action ids. A choice comes
 * back through onArrayOptionSelected, which dispatches by position to handlers that read the
 * selected album from optionsDialog. Network callbacks retry up to three times and then check the
 * device login; all handler posts are cleared in onDestroyView.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalMessageData;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerBase extends FragTabBackBase {
    /**
     * Uses the runtime class name, so each subclass logs under its own tag.
     */
    protected final String logTag = this.getClass().getSimpleName();

    /**
     * These stay null here. onActivityCreated styles only those a subclass has assigned by the
     * time it runs.
     */
    protected PTRListView listView5;
    protected PTRGridView gridView2;
    protected PTRScrollView scrollView;

    /**
     * Carries the loading timeout and posted UI work. onDestroyView removes everything pending on
     * it, so none of it runs after the view is gone.
     */
    protected Handler handler = new Handler();

    /** The device queue as addToQueue last read it. */
    private final List<AlbumInfo> viewModel = new ArrayList<>();

    /**
     * Read once from the application instance when the fragment is constructed, so it does not
     * depend on a host activity being attached.
     */
    protected Resources resources9 = WAApplication.applicationInstance.getResources();

    /**
     * Album mode: changes the option header type and shows the search action.
     */
    protected boolean albumMode;

    /** The options popup is for one track (true) or for an album or playlist (false). */
    protected void setTrackMenu(boolean track) {
        // Passing true clears albumMode. showAlbumInfo then keeps the converted header type and
        // leaves option 8 as updateActionVisibility set it.
        albumMode = !track;
    }
    
    @Override
    protected int getMode2() {
        // Every Deezer page reports the same fixed mode value, 2, to the base class.
        return 2;
    }

    /**
     * Used as both the placeholder and the error image in loadImage; subclasses can override it.
     */
    protected int getDefaultArtworkResId() {
        return R.drawable.defaultrahpsodyartwork_deezer_002;
    }

    protected void loadImage(ImageView view, String url) {
        // Nothing is loaded without a host activity, because the loader takes the activity as its
        // context.
        if (getHostActivity() != null) {
            // Starts from the loader's default config and then sets: load as a bitmap, cache all
            // disk variants, and show the default artwork while loading and on failure.
            ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig).setAsBitmap(true)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL).setPlaceHolderResId(getDefaultArtworkResId())
                    .setErrorResId(getDefaultArtworkResId()).build();
            GlideMgtUtil.loadStringRes(getHostActivity(), view, url, loadConfig, null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (listView5 != null) {
            // The three blocks apply identical settings: pulling allowed at both ends, plus the
            // theme hint colour and a text size of 14 on the loading layout proxy.
            listView5.setJustScrolling(true);
            listView5.setMode(PullToRefreshBase.Mode.BOTH);
            listView5.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(ThemeColors.hintColor));
            listView5.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (gridView2 != null) {
            gridView2.setJustScrolling(true);
            gridView2.setMode(PullToRefreshBase.Mode.BOTH);
            gridView2.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(ThemeColors.hintColor));
            gridView2.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (scrollView != null) {
            scrollView.setJustScrolling(true);
            scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            scrollView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(ThemeColors.hintColor));
            scrollView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
    }

    @Override
    public void initPageView(View page) {
        // Adds nothing to the base class setup; it is kept as an override point for subclasses.
        super.initPageView(page);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With no animation resource requested, the base class decides the transition.
        if(nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        // Only an entering frag_left_in animation gets a listener. Any other animation is returned
        // as loaded, so onEnterAnimationEnd fires only after that slide-in finishes.
        Animation animation = AnimationUtils.loadAnimation(getHostActivity(), nextAnim);
        if(enter && animation != null) {
            if(nextAnim == R.anim.frag_left_in) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        onEnterAnimationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused when the view is recreated. On later calls it is
        // first detached from its old parent, because a view can have only one parent and must be
        // free before being returned again.
        if (rootView == null) {
            View nbr = inflater.inflate(getContentLayoutId(), null);
            // A LinearLayout root has its background removed and is placed inside a full-size
            // FrameLayout that carries the page background drawable. Any other root is used as
            // inflated.
            if(nbr instanceof LinearLayout) {
                nbr.setBackground(null);
                FrameLayout wrapper = new FrameLayout(MusicManager.context);
                wrapper.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT));
                wrapper.setBackgroundResource(R.drawable.shape_lpms_page_bg);
                wrapper.addView(nbr);
                rootView = wrapper;
            } else {
                rootView = nbr;
            }
            // These three hooks run only on first creation, in this order, after rootView is set,
            // so they can look up child views under it.
            onLayoutReady();
            onViewsReady();
            showContent();
        } else {
            if(rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Empty hook for subclasses, called from onCreateAnimation when the frag_left_in enter
     * animation ends.
     */
    protected void onEnterAnimationEnd() {
    }

    /**
     * The passed view must contain emtpy_layout. The hint text changes only when the text view
     * exists and the hint is non-empty, so an empty hint keeps the previous text.
     */
    protected void showEmptyView(View rootView, boolean isEmpty, String hint) {
        RelativeLayout emtpy_layout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emtpy_layout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        emtpy_layout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        TextView emtpy_textview = (TextView) rootView.findViewById(R.id.emtpy_textview);
        if (emtpy_textview != null && !StringUtils2.isEmpty(hint)) {
            emtpy_textview.setTextColor(ThemeColors.hintColor);
            emtpy_textview.setText(hint);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null to the handler removes all of its pending callbacks and messages, including
        // the loading timeout from refreshWithTimeout.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Without a host activity nothing happens. With one, the activity's fragment menu state is set
     * when it is a MusicContentPagersActivity. If requested, the loading indicator is shown and
     * hidden after 3000 ms whether or not the load has finished.
     */
    protected void refreshWithTimeout(boolean showIndicator) {
        if (getHostActivity() != null) {
            if(getHostActivity() instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
            }
            if (showIndicator) {
                showLoading();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Option positions 0 to 4 match the cases in onArrayOptionSelected (favourite, unfavourite, add to
     * playlist, remove from playlist, delete playlist). Each one is shown only if some action id
     * contains its keyword, compared in lower case. Position 8 is always hidden here, and a null
     * or empty list hides all six.
     */
    protected void updateActionVisibility(List<DeezerEntry> actions) {
        if (actions == null || actions.size() == 0) {
            setActionsVisible(false, 0, 1, 2, 3, 4, 8);
            return;
        }
        boolean showFavourite = false;
        boolean showUnfavourite = false;
        boolean showAddToPlaylist = false;
        boolean showDelPlaylist = false;
        boolean showDelAllPlaylist = false;
        // The else-if chain lets each action set at most one flag, the first keyword it matches.
        // Example: ids "Favorite.Insert" and "playlist.insert" lower-case to matches for 0 and 2.
        // Options 0 and 2 are shown; 1, 3, 4 and 8 are hidden.
        for (int idx = 0; idx < actions.size(); idx++) {
            DeezerEntry action = actions.get(idx);
            if (action.id.toLowerCase().contains("favorite.insert")) {
                showFavourite = true;
            } else if (action.id.toLowerCase().contains("favorite.remove")) {
                showUnfavourite = true;
            } else if (action.id.toLowerCase().contains("playlist.insert")) {
                showAddToPlaylist = true;
            } else if (action.id.toLowerCase().contains("playlist.remove")) {
                showDelPlaylist = true;
            } else if (action.id.toLowerCase().contains("playlist.delete")) {
                showDelAllPlaylist = true;
            }
        }

        setActionsVisible(showFavourite, 0);
        setActionsVisible(showUnfavourite, 1);
        setActionsVisible(showAddToPlaylist, 2);
        setActionsVisible(showDelPlaylist, 3);
        setActionsVisible(showDelAllPlaylist, 4);
        setActionsVisible(false, 8);
    }

    /**
     * Option 5 (add to queue) is always made visible, but it is enabled only when the current
     * device's DLNA play medium contains SONGLIST-NETWORK or SONGLIST-LOCAL. With no current
     * device it is disabled. addToQueue applies the same test.
     */
    protected void updateAddToQueueState() {
        setActionsVisible(true, 5);
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null) {
            setActionEnabled(5, false);
            return;
        }
        if (currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL")) {
            setActionEnabled(5, true);
        } else {
            setActionEnabled(5, false);
        }
    }

    /**
     * Returns early on a null list or a null entry at the index. In album mode the header type is
     * set to 4. Option 8 is made visible only after updateActionVisibility has run, because that
     * call hides it; setActionsVisible can still hide it through the feature flags.
     */
    protected void showAlbumInfo(List<DeezerEntry> entries, int index) {
        if (entries == null || entries.get(index) == null) {
            return;
        }

        DeezerEntry entry = entries.get(index);
        AlbumInfo albumInfo = DeezerAlbumInfo.convert(entry);
        if(albumMode && albumInfo != null && albumInfo.mMusicList != null && albumInfo.mMusicList.getHeader() != null) {
            albumInfo.mMusicList.getHeader().setHeadType(4);
        }
        // The popup receives a one-item list, so position 0 always refers to this entry.
        updateQueueInDialog(Collections.singletonList(albumInfo), 0);
        updateActionVisibility(entry.actions);
        if(albumMode) {
            setActionsVisible(true, 8);
        }
        showOptions(rootView);
    }

    /**
     * Index of the most recent fetchFavoriteStatus request, or -1 before any. A
     * FavoriteStatusCallback whose position differs from it drops its result.
     */
    protected int selectedIndex = -1;

    /**
     * Re-reads the entry from its url to get its current favourite actions. Any earlier callback
     * is cancelled so that only the latest selection can update the popup. Example: selecting
     * index 2 and then 5 cancels the callback for 2, which would also fail the position check. An
     * entry with an empty url is ignored.
     */
    protected void fetchFavoriteStatus(List<DeezerEntry> entries, int index) {
        if (entries == null || entries.get(index) == null || StringUtils2.isEmpty(entries.get(index).url)) {
            return;
        }
        selectedIndex = index;
        if (favoriteCallback != null) {
            favoriteCallback.setCancelled(true);
        }
        favoriteCallback = new FavoriteStatusCallback(entries.get(index).url, index, entries);
        DeezerRepository.getEntry(entries.get(index).url, favoriteCallback);
    }

    private FavoriteStatusCallback favoriteCallback;

    /**
     * Holds the list and position it was made for, so the fresh result can be merged back into
     * that list slot.
     */
    class FavoriteStatusCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        private String url;
        private int position;
        private List<DeezerEntry> entries;
        private boolean cancelled;

        public FavoriteStatusCallback(String url, int index, List<DeezerEntry> entries) {
            this.url = url;
            this.position = index;
            this.entries = entries;
        }

        @Override
        public void onError(Throwable error) {
            // The first three errors each resend the same url, so at most four requests are made
            // in all. The fourth error logs and runs a login check with no follow-up callback. A
            // non-null success resets the count.
            retryCount++;
            if (retryCount <= 3) {
                if (!StringUtils2.isEmpty(url)) {
                    DeezerRepository.getEntry(url, this);
                }
            } else {
                LogManager.Logger.e("MUZO-UI", "Deezer FragDeezerBase中获取Favorite状态失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null)
                return;
            retryCount = 0;

            // The result is dropped when the popup exists but is hidden. When no popup exists yet,
            // processing continues and showAlbumInfo opens it.
            if (optionsDialog != null && !optionsDialog.isShowing()) {
                return;
            }
            // 如果已经选择新的索引，废弃此次结果
            if (selectedIndex != position) {
                return;
            }
            if (cancelled)
                return;
            // mergeFavoriteActions changes and returns the original entry. Writing it back keeps
            // later showAlbumInfo calls for this index on the updated actions.
            DeezerEntry item = mergeFavoriteActions(entries.get(position), result);
            entries.set(position, item);
            showAlbumInfo(entries, position);
        }

        public void setCancelled(boolean state) {
            cancelled = state;
        }
    }

    /**
     * Replaces the original's favourite insert and remove actions with those of the fresh entry
     * and keeps every other action. If either action list is null or empty, the original is
     * returned untouched. Example: original [favorite.insert, playlist.insert] and fresh
     * [favorite.remove] give [playlist.insert, favorite.remove].
     */
    private static DeezerEntry mergeFavoriteActions(DeezerEntry originEntry, DeezerEntry updateEntry) {
        if (originEntry.actions == null || originEntry.actions.size() == 0 || updateEntry.actions == null || updateEntry.actions.size() == 0) {
            return originEntry;
        }
        // Walks backwards so that removing index i does not shift elements not yet visited.
        for (int i = originEntry.actions.size() - 1; i >= 0; i--) {
            DeezerEntry action = originEntry.actions.get(i);
            if (action.id.toLowerCase().contains("favorite.insert") || action.id.toLowerCase().contains("favorite.remove")) {
                originEntry.actions.remove(i);
            }
        }

        for (int i = 0; i < updateEntry.actions.size(); i++) {
            DeezerEntry action = updateEntry.actions.get(i);
            if (action.id.toLowerCase().contains("favorite.insert") || action.id.toLowerCase().contains("favorite.remove")) {
                originEntry.actions.add(action);
            }
        }
        return originEntry;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() == MessageType.Type_Deezer_Login_Status) {
                TidalMessageData message = item.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!message.flag) {
                            dismissPopup();
                        } else {
                            dismissPopupOnLogin(message.text);
                        }
                    }
                });
            }
        }
    }

    protected void dismissPopup() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Override point that receives the login message text; the base version only dismisses a
     * showing popup.
     */
    protected void dismissPopupOnLogin(String text) {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    @Override
    public void onOption9Selected() {
    }

    @Override
    protected void onArrayOptionSelected(int position) {
        super.onArrayOptionSelected(position);
        if (position == 0) {
            addToFavorite();
        } else if (position == 1) {
            removeFromFavorite();
        } else if (position == 2) {
            openAddToPlaylist();
        } else if (position == 3) {
            onPlaylistRemove();
        } else if (position == 4) {
            onPlaylistDelete();
        } else if (position == 5) {
            addToQueue();
        } else if (position == 6) {
            openArtistDetail2();
        } else if (position == 7) {
            openTrackDetail();
        }
    }

    /**
     * Empty hook for subclasses whose entries can be deleted as playlists (option 4).
     */
    protected void onPlaylistDelete() {

    }

    /**
     * Empty hook for subclasses that can remove an entry from a playlist (option 3).
     */
    protected void onPlaylistRemove() {

    }

    /**
     * Works only on a device whose play medium lists SONGLIST-NETWORK or SONGLIST-LOCAL. Items
     * that are not Deezer albums, entries without streams, and a track matching the device's
     * current title, album and artist all stop early. In those cases a toast is shown where needed
     * and the popup is closed. Otherwise loading is shown and the device queue is read.
     */
    protected void addToQueue() {
        if (!isViewReady()) {
            return;
        }
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice != null && (currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            SongOptionsPopup popup = optionsDialog;
            final AlbumInfo item = popup.albums.get(popup.position);
            if (item instanceof DeezerAlbumInfo == false) {
                if (optionsDialog != null && optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
                return;
            }
            AlbumInfo albumInfo = WAApplication.applicationInstance.currentDevice.devInfoExt.getAlbumInfo();
            final DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)item;
            if (deezerInfo.deezerEntry != null && deezerInfo.deezerEntry.streams != null) {
                if (albumInfo.title.equals(deezerInfo.title) && albumInfo.album.equals(deezerInfo.album) && albumInfo.artist.equals(deezerInfo.artist)) {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_The_music_is_playing"));
                    if (optionsDialog != null && optionsDialog.isShowing()) {
                        optionsDialog.dismiss();
                    }
                    return;
                }
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_This_track_is_not_available_"));
                if (optionsDialog != null && optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
                return;
            }
            // The popup is closed right after the queue browse starts; it does not wait for the
            // result.
            showLoading();
            DlnaPlaybackHelper.browseCurrentQueue(new DlnaServiceProvider.QueueCallback() {
                @Override
                public void onSuccess(SourceCurrentQueueItem sourceCurrentQueueItem) {
                    // The queue is copied into viewModel so the loop below can search it for the
                    // selected track.
                    if (viewModel != null) {
                        viewModel.clear();
                    }
                    for (int i = 0; i < sourceCurrentQueueItem.tracksList.size(); i++) {
                        AlbumInfo musicContent = sourceCurrentQueueItem.tracksList.get(i);
                        viewModel.add(musicContent);
                    }
                    // An empty queue counts as a failure; the failure toast is posted to the
                    // handler.
                    if (viewModel == null || viewModel.size() <= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Append_song_failed"));
                            }
                        });
                        return;
                    }
                    boolean exist = false;
                    // pos is the 1-based position of the first track in the queue with the same
                    // title and album and a matching artist or creator. Example: a match at the
                    // third element gives pos 3. The value is used only when a match exists.
                    int pos = 1;
                    for (AlbumInfo info : viewModel) {
                        if (info.title.equals(item.title) && info.album.equals(item.album) && (info.artist.equals(item.artist) ||
                                info.creator.equals(item.creator))) {
                            exist = true;
                            break;
                        }
                        pos++;
                    }
                    // Describes the current queue as the target: name "CurrentQueue", empty source
                    // and search url, not a radio.
                    final SourceItemBase bItem = new SourceItemBase();
                    bItem.Name = "CurrentQueue";
                    bItem.Source = "";
                    bItem.SearchUrl = "";
                    bItem.isRadio = false;
                    // A track not in the queue is passed straight to playAlbumInQueue. A track
                    // already in it first has queue page pos to pos loaded, and playAlbumInQueue
                    // runs only if that succeeds.
                    if (!exist) {
                        DlnaPlaybackHelper.playAlbumInQueue(bItem, item, 1, new ResultCallback() {
                            @Override
                            public void onFailure(Throwable error) {
                                hideLoading();
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Append_song_failed"));
                            }

                            @Override
                            public void onSuccess(Map result) {
                                hideLoading();
                                // The toast is the localized "next to play" text followed by a
                                // space and the entry's title.
                                String message = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Next_To_Play") + " " + deezerInfo.deezerEntry.title;
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                            }
                        });
                    } else {
                        final int finalPos = pos;
                        DlnaPlaybackHelper.loadQueuePage(finalPos, finalPos, new ResultCallback() {
                            @Override
                            public void onFailure(Throwable error) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Append_song_failed"));
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(Map result) {
                                DlnaPlaybackHelper.playAlbumInQueue(bItem, item, 1, new ResultCallback() {
                                    @Override
                                    public void onFailure(Throwable error) {
                                        hideLoading();
                                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Append_song_failed"));
                                    }

                                    @Override
                                    public void onSuccess(Map playResult) {
                                        hideLoading();
                                        String message = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Next_To_Play") + " " + deezerInfo.deezerEntry.title;
                                        WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Append_song_failed"));
                        }
                    });
                }
            });
            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        } else {
            // Reached when there is no current device or its play medium lists neither song list
            // type.
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Unable_to_complete_this_operation"));
            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        }
    }

    /**
     * Sends the url of the first action whose id contains "favorite.insert". This check is
     * case-sensitive, unlike updateActionVisibility. FavoriteOptionCallback shows the response
     * description as a toast. The popup closes even when no action matches, but not on the earlier
     * returns.
     */
    protected void addToFavorite() {
        if (!isViewReady()) {
            return;
        }
        SongOptionsPopup popup = optionsDialog;
        final AlbumInfo item = popup.albums.get(popup.position);
        if (item instanceof DeezerAlbumInfo == false) {
            return;
        }
        final DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)item;
        if (deezerInfo.deezerEntry == null || deezerInfo.deezerEntry.actions == null || deezerInfo.deezerEntry.actions.size() == 0) {
            return;
        }

        for (int i = 0; i < deezerInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = deezerInfo.deezerEntry.actions.get(i);
            if (action.id.contains("favorite.insert")) {
                String dataUrl = action.url;
                DeezerRepository.getEntry(dataUrl, new FavoriteOptionCallback(dataUrl));
                break;
            }
        }

        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Mirrors addToFavorite, using the first action whose id contains "favorite.remove".
     */
    protected void removeFromFavorite() {
        if (!isViewReady()) {
            return;
        }
        SongOptionsPopup popup = optionsDialog;
        final AlbumInfo item = popup.albums.get(popup.position);
        if (item instanceof DeezerAlbumInfo == false) {
            return;
        }
        final DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)item;
        if (deezerInfo.deezerEntry == null || deezerInfo.deezerEntry.actions == null || deezerInfo.deezerEntry.actions.size() == 0) {
            return;
        }

        for (int i = 0; i < deezerInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = deezerInfo.deezerEntry.actions.get(i);
            if (action.id.contains("favorite.remove")) {
                String dataUrl = action.url;
                DeezerRepository.getEntry(dataUrl, new FavoriteOptionCallback(dataUrl));
                break;
            }
        }

        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * The first action whose id contains "playlist.insert" is handed to a new
     * FragDeezerAddToPlaylist. When this fragment is nested, navigation goes through its parent;
     * otherwise it replaces the vfrag container of the host activity.
     */
    protected void openAddToPlaylist() {
        if (!isViewReady()) {
            return;
        }
        SongOptionsPopup popup = optionsDialog;
        final AlbumInfo item = popup.albums.get(popup.position);
        if (item instanceof DeezerAlbumInfo == false) {
            return;
        }
        final DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)item;
        if (deezerInfo.deezerEntry == null || deezerInfo.deezerEntry.actions == null || deezerInfo.deezerEntry.actions.size() == 0) {
            return;
        }

        for (int i = 0; i < deezerInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = deezerInfo.deezerEntry.actions.get(i);
            if (!action.id.contains("playlist.insert"))
                continue;
            FragDeezerAddToPlaylist fragment = new FragDeezerAddToPlaylist();
            fragment.setPlaylistEntry(action);
            LogManager.Logger.e("MUZO-UI", "Deezer add to playlist:" + action.url);
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
            }
            break;
        }

        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Does nothing when the entry has no artist. Otherwise the popup is closed before the artist
     * page replaces this one, using the same parent-or-activity choice as openAddToPlaylist.
     */
    protected void openArtistDetail2() {
        if (!isViewReady()) {
            return;
        }
        SongOptionsPopup popup = optionsDialog;
        final AlbumInfo item = popup.albums.get(popup.position);
        if (item instanceof DeezerAlbumInfo == false) {
            return;
        }
        final DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)item;
        if (deezerInfo.deezerEntry == null || deezerInfo.deezerEntry.artist == null) {
            return;
        }

        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }

        FragDeezerArtistDetail fragment = new FragDeezerArtistDetail();
        fragment.setArtist(deezerInfo.deezerEntry.artist);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
        } else {
            FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
        }
    }

    /**
     * Opens the album detail page for the entry's album. It stops without navigating when the
     * entry has no album.
     */
    public void openTrackDetail() {
        if (!isViewReady()) {
            return;
        }
        SongOptionsPopup popup = optionsDialog;
        final AlbumInfo item = popup.albums.get(popup.position);
        if (item instanceof DeezerAlbumInfo == false) {
            return;
        }
        final DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)item;
        if (deezerInfo.deezerEntry == null || deezerInfo.deezerEntry.album == null) {
            return;
        }

        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }

        FragDeezerAlbumDetail fragment = new FragDeezerAlbumDetail();
        fragment.setAlbum(deezerInfo.deezerEntry.album);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
        } else {
            FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
        }
    }

    /**
     * Uses the same retry rule as FavoriteStatusCallback: three resends, then a login check. The
     * fourth request's success shows the server's description text as a toast.
     */
    class FavoriteOptionCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        private String url;

        public FavoriteOptionCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable error) {
            retryCount++;
            if (retryCount <= 3) {
                if (!StringUtils2.isEmpty(url)) {
                    DeezerRepository.getEntry(url, this);
                }
            } else {
                LogManager.Logger.e("MUZO-UI", "Deezer FragDeezerBase中favoriteOption失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null)
                return;
            retryCount = 0;
            WAApplication.applicationInstance.showToast(getHostActivity(), true, result.description);
        }
    }

    /**
     * Called by ensureDeezerLogin only when the device reports a logged-in user.
     */
    interface LoginCallback {
        void onSuccess();
    }

    /**
     * optionItems is indexed by option position. Nothing changes until the view is ready, and a
     * missing item is skipped.
     */
    protected void setActionEnabled(int position, boolean enabled) {
        if (!isViewReady()) {
            return;
        }
        if (optionItems.get(position) != null) {
            optionItems.get(position).bEnable = enabled;
        }
    }

    /**
     * Asks the device for its user info. Only the "Auto_Define" reply stores the user info and
     * runs the callback. "action timeout" and "not login" are only logged, and any other reply or
     * an error is ignored apart from logging.
     */
    protected void ensureDeezerLogin(final LoginCallback callback) {
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem deezerUserInfoItem) {
                LogManager.Logger.e("MUZO-UI", "Deezer 从盒子获取用户信息成功！！！");
                if (deezerUserInfoItem.msg.equals("Auto_Define")) {
                    LogManager.Logger.e("MUZO-UI", "Deezer 盒子已经有Deezer用户登录！！！      msg: " + deezerUserInfoItem.toString());
                    DeezerUserInfoStore.getInstance().saveUserInfo(deezerUserInfoItem);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (deezerUserInfoItem.msg.equals("action timeout")) {
                    LogManager.Logger.e("MUZO-UI", "Deezer 用户登录超时！！！");
                } else if (deezerUserInfoItem.msg.equals("not login")) {
                    LogManager.Logger.e("MUZO-UI", "Deezer 盒子没有Deezer用户登录！！！");
                }
            }

            @Override
            public void onError(Throwable error) {
                LogManager.Logger.e("MUZO-UI", "Deezer 从盒子获取用户信息失败！！！");
            }
        });
    }

    /**
     * Sets the visibility of each listed position that has an option item, and does nothing before
     * the view is ready. Example: setActionsVisible(false, 0, 1) hides options 0 and 1.
     */
    protected void setActionsVisible(boolean visible, int... actions) {
        if (!isViewReady()) {
            return;
        }
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.length; i++) {
            int action = actions[i];
            if (optionItems.get(action) != null) {
                if (action == 5) {
                } else if (action == 8 && (FeatureFlags.searchHidden || !FeatureFlags.searchSupported)) {
                    // the search action is only offered where the configuration allows it
                    visible = false;
                }
                optionItems.get(action).bVisible = visible;
            }
        }
    }
}
