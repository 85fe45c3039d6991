/*
 * Base page for Qobuz content lists that builds and handles a per-track options sheet.
 * refreshTracks or loadTracksByKeyword sets showingOptions, loadTracks asks the loader whether the
 * selected track is a favorite, and showOptions turns searchTracks (or playItems when searchTracks
 * is null) into AlbumInfo entries, rebuilds the option items and shows the sheet.
 * onSongOptionClicked then acts on the chosen option_Type, and loader replies post their UI work
 * through the shared handler. The page also wraps its layout in a background frame, switches the
 * device loop mode, answers login-status messages with dialogs, and keeps a generation counter
 * that lets subclasses drop stale loader replies.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.belverel.listener.ResultListener;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.DataItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.DialogManager;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.playback.QobuzPlayHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragQobuzBase extends FragTabBackBase {
    private Resources resources;
    /**
     * Bound to the looper of the thread that constructs the fragment, so loader callbacks post
     * dialog and toast work onto that thread.
     */
    private Handler handler = new Handler();
    /**
     * Gates only the list view in enablePullToRefresh; the grid view is switched to both
     * directions regardless.
     */
    public boolean pullEnabled = true;
    public CusDialogProgItem progressDialogItem = new CusDialogProgItem();
    /**
     * Reused for every play-next request: onSongOptionClicked clears and refills it just before
     * playTrackOption.
     */
    public SourceItemBase queueSource = new SourceItemBase();
    
    /**
     * Set by the favorite-status check in loadTracks before the sheet is shown; it picks both the
     * title of option 3 and whether option 3 adds or removes.
     */
    protected boolean isFavorite = false;
    /**
     * Position of the chosen track, used to index searchTracks and passed to the sheet as its
     * position in updateQueueInDialog.
     */
    protected int selectedIndex = 0;
    /**
     * When null, showOptions builds the sheet from playItems instead.
     */
    protected List<SearchTracksItem> searchTracks = null;
    
    protected PTRGridView ptrGridView;
    protected PTRListView ptrListView;
    
    protected List<QobuzPlayItem> playItems = null;
    /** Raised on each list reset; responses to requests from an earlier value are ignored. */
    protected volatile int requestGeneration = 0;
    /**
     * One-shot and shared by all instances: the next login-status message any page receives is
     * swallowed and the flag is cleared.
     */
    public static boolean ignoreLoginStatus;
    /**
     * Null means a login reported by update is treated as an account change rather than a logout.
     */
    protected ResultListener loginSession;
    /**
     * Attached to the options sheet in showOptions only when it is set.
     */
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * Acknowledges an account change: closes the dialog, re-enables the base fragment flag,
     * reloads the slide menu and, when hosted by MusicContentPagersActivity, clears its back
     * stack.
     */
    private void onAccountChangedOk(View v) {
        QobuzDialogHelper.dismissDialog();
        RUDY_BaseFragment.enabled = true;
        MenuSlideManager.getInstance().reloadMenu();
        if (getHostActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
        }
    }

    /**
     * Clearing showingOptions makes a favorite-status reply that is still in flight in loadTracks
     * skip reopening the sheet.
     */
    private void onOptionDialogCancel() {
        showingOptions = false;
        optionsDialog.dismiss();
    }

    /**
     * index points into optionItems; items is not used, and the action is always taken on
     * searchTracks.
     */
    private void onOptionSelected(int index, List items) {
        showingOptions = false;
        onSongOptionClicked(searchTracks, index);
    }

    /**
     * Chooses the web login page when the manager uses the new user info, otherwise the native
     * login page. Inside a parent fragment it pops that fragment's whole stack and replaces it;
     * otherwise it clears the host activity's back stack (when the host is
     * MusicContentPagersActivity) and replaces the vfrag container.
     */
    private void openLoginPage(View v) {
        QobuzDialogHelper.dismissDialog();
        if (QobuzManager.INSTANCE.usesNewUserInfo()) {
            if (getParentFragment() != null) {
                FragmentUtils.popAllAndReplace(getParentFragment(), new FragQobuzLoginWeb(), true);
            } else {
                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                }
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, new FragQobuzLoginWeb(), true);
            }
        } else {
            FragQobuzLogin loginFrag = new FragQobuzLogin();
            if (getParentFragment() != null) {
                FragmentUtils.popAllAndReplace(getParentFragment(), loginFrag, true);
            } else {
                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                }
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, loginFrag, true);
            }
        }
    }

    /**
     * The dialog's single button runs onAccountChangedOk.
     */
    private void showAccountChangedDialog() {
        QobuzDialogHelper.showDialog(getHostActivity(), "",
                SkinUtils.localize("qobuz_Qobuz_account_has_been_changed"),
                SkinUtils.localize("qobuz_I_got_it"),
                view -> onAccountChangedOk(view));
    }

    /**
     * The dialog's single button opens the login page.
     */
    private void showAccountLogoutDialog() {
        QobuzDialogHelper.showDialog(getHostActivity(), "",
                SkinUtils.localize("qobuz_Qobuz_account_has_logout"),
                SkinUtils.localize("qobuz_I_got_it"),
                view -> openLoginPage(view));
    }

    /**
     * Called from onResume so both directions of pull-to-refresh are restored each time the page
     * comes back.
     */
    private void enablePullToRefresh() {
        if (ptrGridView != null) {
            ptrGridView.setMode(PullToRefreshBase.Mode.BOTH);
            ptrGridView.setJustScrolling(true);
        }
        if (ptrListView != null && pullEnabled) {
            ptrListView.setMode(PullToRefreshBase.Mode.BOTH);
            ptrListView.setJustScrolling(true);
        }
    }

    /**
     * Reads the selected track and captures its title before the asynchronous call, so the toast
     * names the track even if the list changes later. Both replies close the sheet first and then
     * post the toast to the handler.
     */
    private void addTrackToFavorites() {
        AlbumInfo info = searchTracks.get(selectedIndex);
        if (info == null) {
            return;
        }
        String trackId = info.id;
        String trackTitle = info.title;
        QobuzAlbumLoader.createFavorites("track_ids", trackId, new QobuzAlbumLoader.ItemsCallback() {
            private void showFailedToast(String track) {
                FragQobuzBase fragment = FragQobuzBase.this;
                WAApplication.applicationInstance.showToast(fragment.getHostActivity(),
                        true, track + " " + SkinUtils.localize("qobuz_Added_failed").toLowerCase());
            }

            private void showAddedToast(String track) {
                FragQobuzBase fragment = FragQobuzBase.this;
                WAApplication.applicationInstance.showToast(fragment.getHostActivity(),
                        true, track + " " + SkinUtils.localize("qobuz_added_to_favorites"));
            }

            @Override
            public void onError(Throwable error, int resourceStringId) {
                dismissProgress();
                if (handler == null) {
                    return;
                }
                handler.post(() -> showFailedToast(trackTitle));
            }

            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                dismissProgress();
                if (handler == null) {
                    return;
                }
                handler.post(() -> showAddedToast(trackTitle));
            }
        });
    }

    /**
     * Unlike adding, removal shows no toast; either reply only closes the sheet.
     */
    private void removeTrackFromFavorites() {
        AlbumInfo info = searchTracks.get(selectedIndex);
        if (info == null) {
            return;
        }
        String trackId = info.id;
        QobuzAlbumLoader.removeFavorite("track_ids", trackId, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onError(Throwable error, int resourceStringId) {
                dismissProgress();
            }

            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                dismissProgress();
            }
        });
    }

    /**
     * Any wrapper made by ifCurrent before this call stops forwarding replies.
     */
    protected final void dropPendingReplies() {
        requestGeneration++;
    }

    /** Passes a reply on to target only while no list reset has happened since this call. */
    protected final QobuzAlbumLoader.ItemsCallback ifCurrent(final QobuzAlbumLoader.ItemsCallback target) {
        // Snapshot taken at wrap time. Example: the generation is 3 when wrapped,
        // dropPendingReplies raises it to 4, and a reply then arrives; 3 != 4, so the target is
        // never called. The field is volatile, so a reply on another thread sees the raised value.
        final int generation = requestGeneration;
        return new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (generation == requestGeneration) target.onSuccess(items);
            }

            @Override
            public void onError(Throwable error, int errorCode) {
                if (generation == requestGeneration) target.onError(error, errorCode);
            }
        };
    }

    /**
     * Posts instead of dismissing directly, so the sheet is closed on the handler's thread even
     * when called from a loader callback.
     */
    protected final void dismissProgress() {
        handler.post(() -> dismissOptionDialog());
    }

    /**
     * The selected track's id, when the index is within searchTracks and the entry is non-null,
     * overrides searchWords. Example: refreshTracks passes "", searchTracks holds 5 items and
     * selectedIndex is 2, so the id of item 2 is checked. When searchTracks is null the name stays
     * "".
     */
    private void loadTracks(String type, String searchWords) {
        String name = searchWords;
        if (searchTracks != null && searchTracks.size() > selectedIndex) {
            AlbumInfo info = searchTracks.get(selectedIndex);
            if (info != null) {
                name = info.id;
            }
        }
        // With no name there is nothing to check: the sheet opens as non-favorite without a
        // network call, unless the user has already cancelled it.
        if (TextUtils.isEmpty(name)) {
            if (!showingOptions) {
                return;
            }
            isFavorite = false;
            showOptions(rootView);
            return;
        }
        showLoading();
        // Both replies hide the loading indicator first, then do nothing if the sheet was
        // cancelled meanwhile. An error is shown as not favorite.
        QobuzAlbumLoader.checkFavoriteStatus(type, name, new QobuzAlbumLoader.ActionCallback() {
            @Override
            public void onError(Exception e) {
                hideLoading();
                if (!showingOptions) {
                    return;
                }
                handler.post(() -> applyNotFavorite());
            }

            private void applyNotFavorite() {
                isFavorite = false;
                showOptions(rootView);
            }

            @Override
            public void onResult(boolean ok) {
                hideLoading();
                if (!showingOptions) {
                    return;
                }
                handler.post(() -> applyFavoriteState(ok));
            }

            private void applyFavoriteState(boolean favorite) {
                isFavorite = favorite;
                showOptions(rootView);
            }
        });
    }

    private void dismissOptionDialog() {
        optionsDialog.dismiss();
    }

    /**
     * Default is empty; the value becomes queueSource.SearchUrl for play-next requests.
     */
    protected String getSearchUrl() {
        return "";
    }

    /**
     * Skips work until the view is ready, and clears the items first so repeated showings don't
     * stack duplicate options.
     */
    @Override
    public void buildOptions() {
        if (!isViewReady()) return;
        if (optionItems != null) {
            optionItems.clear();
        }
        buildSongOptions();
    }

    /**
     * A disabled item just closes the sheet. Otherwise the track is the sheet's album at the
     * sheet's position, and it is only queued when the current device is playing a network or
     * local song list.
     */
    public void playTrackOption(SongOptionItem item) {
        if (!item.bEnable) {
            dismissProgress();
            return;
        }

        AlbumInfo albumInfo = optionsDialog.albums.get(optionsDialog.position);

        DeviceInfoExt devInfo = null;
        DeviceItem currentDev = WAApplication.applicationInstance.currentDevice;
        if (currentDev != null) {
            devInfo = currentDev.devInfoExt;
        }
        // False when there is no current device or no extended info, which leads to the
        // unable-to-complete toast.
        boolean flag = devInfo != null && (devInfo.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || devInfo.getDlnaPlayMedium().contains("SONGLIST-LOCAL"));

        if (flag) {
            // 所选歌曲已在播放时，提示用户音乐正在播放中
            AlbumInfo infoOnDevice = devInfo.getAlbumInfo();
            // Title, album and artist must all match for the track to count as already playing; a
            // match shows a toast and queues nothing.
            if (infoOnDevice.title.equals(albumInfo.title)
                    && infoOnDevice.album.equals(albumInfo.album)
                    && infoOnDevice.artist.equals(albumInfo.artist)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qobuz_The_music_is_playing"));
                dismissProgress();
                return;
            }

            // The loading indicator stays up until the queue browse reports back through
            // QueueAddCallback, which carries this fragment and the chosen album.
            showLoading();
            DlnaPlaybackHelper.browseCurrentQueue(new QueueAddCallback(this, albumInfo));
            return;
        }

        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("qobuz_Unable_to_complete_this_operation"));
        dismissProgress();
    }

    /**
     * Uses the last device when the page was opened from the alarm screen, otherwise the current
     * one, and rewrites the URL scheme for that device. The item is wrapped with a single empty
     * AlbumInfo into a Qobuz alarm context, which is handed back only when the host is
     * AlarmMusicSelectActivity.
     */
    protected void addToAlarm(SourceItemBase item) {
        DeviceItem currentDev = fromAlarm ?
                WAApplication.applicationInstance.lastDevice :
                WAApplication.applicationInstance.currentDevice;
        item.SearchUrl = QobuzManager.INSTANCE.adjustUrlScheme(currentDev, item.SearchUrl);

        SourceItemAlbums albums = new SourceItemAlbums(item, Collections.singletonList(new AlbumInfo()));
        AlarmContextItem context = new AlarmContextItem("Qobuz", albums);
        context.setName(item.Name);

        FragmentActivity fa = getHostActivity();
        if (fa instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) fa).saveContextAndFinish(context);
        }
    }

    /**
     * Passes a one-entry play list built from the sheet's selected album to the source manager's
     * sharePlaylist, then closes the sheet.
     */
    @Override
    public void onOption10Selected() {
        AlbumInfo albumInfo = optionsDialog.albums.get(optionsDialog.position);
        MusicSourceManager.getInstance().sharePlaylist(getHostActivity(),
                QobuzPlayHelper.toPlayMusicList(Collections.singletonList(albumInfo)));
        dismissProgress();
    }

    /**
     * Options are added in a fixed order: type 3, type 4, then type 5 and type 10 when their
     * conditions hold, then types 6 and 7. Positions therefore shift. Example: outside the alarm
     * flow with neither capability, the list is 3, 4, 6, 7 and index 2 is See Artist. This is why
     * onSongOptionClicked dispatches on option_Type, not on index.
     */
    protected void buildSongOptions() {
        SongOptionItem item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 3;

        // 判断项目是否存在于收藏中
        if (isFavorite) {
            item.icon_ID = R.drawable.icon_option0;
            item.strTitle = SkinUtils.localize("qobuz_Delete_from_Favorites");
        } else {
            item.icon_ID = R.drawable.icon_option1;
            item.strTitle = SkinUtils.localize("qobuz_Add_to_Favorites");
        }
        optionItems.add(item);

        SongOptionItem item1 = new SongOptionItem();
        item1.bVisible = true;
        item1.bEnable = true;
        item1.option_Type = 4;
        item1.icon_ID = R.drawable.icon_option2;
        item1.strTitle = SkinUtils.localize("qobuz_Add_to_Playlists");
        optionItems.add(item1);

        // Play next needs all of: not from the alarm flow, manager version check passed, current
        // track source is Qobuz, and the source manager is connected.
        if (!fromAlarm && QobuzManager.INSTANCE.isAtLeast15()) {
            if ("Qobuz".equals(MusicManager.trackSource) && MusicSourceManager.getInstance().isConnected()) {
                SongOptionItem pnItem = new SongOptionItem();
                pnItem.bVisible = true;
                pnItem.bEnable = true;
                pnItem.option_Type = 5;
                pnItem.icon_ID = R.drawable.icon_option3;
                pnItem.strTitle = SkinUtils.localize("qobuz_Play_next");
                optionItems.add(pnItem);
            }
        }

        // Add-to-queue uses the same conditions, except that the manager must report queue
        // support.
        if (!fromAlarm && QobuzManager.INSTANCE.supportsQueue()) {
            if ("Qobuz".equals(MusicManager.trackSource) && MusicSourceManager.getInstance().isConnected()) {
                SongOptionItem pnItem = new SongOptionItem();
                pnItem.bVisible = true;
                pnItem.bEnable = true;
                pnItem.option_Type = 10;
                pnItem.icon_ID = R.drawable.icon_option9;
                pnItem.strTitle = SkinUtils.localize("NewPlayView_Add_to_queue");
                optionItems.add(pnItem);
            }
        }

        SongOptionItem item3 = new SongOptionItem();
        item3.bVisible = true;
        item3.bEnable = true;
        item3.option_Type = 6;
        item3.icon_ID = R.drawable.icon_option4_an;
        item3.strTitle = SkinUtils.localize("qobuz_See_Artist");
        optionItems.add(item3);

        SongOptionItem item4 = new SongOptionItem();
        item4.bVisible = true;
        item4.bEnable = true;
        item4.option_Type = 7;
        item4.icon_ID = R.drawable.icon_option5_an;
        item4.strTitle = SkinUtils.localize("qobuz_See_Album");
        optionItems.add(item4);
    }

    @Override
    public void initPageView(View rootView) {
        super.initPageView(rootView);
    }

    /**
     * Leaves the mode alone when there is no current device or no extended info.
     */
    protected void updateDlnaPlayMode(boolean enabled) {
        DeviceItem currentDev = WAApplication.applicationInstance.currentDevice;
        if (currentDev == null) {
            return;
        }

        DeviceInfoExt devInfoExt = currentDev.devInfoExt;
        if (devInfoExt == null) {
            return;
        }

        boolean modeChanged = false;
        int loopMode = devInfoExt.getDlnaPlayMode();
        // 根据 enabled 在成对的播放模式之间切换
        switch (loopMode) {
            case 0:
                if (enabled) {
                    loopMode = 2;
                    modeChanged = true;
                }
                break;

            case 1:
                if (enabled) {
                    loopMode = 5;
                    modeChanged = true;
                }
                break;

            case 2:
                if (!enabled) {
                    loopMode = 0;
                    modeChanged = true;
                }
                break;

            case 3:
                if (!enabled) {
                    loopMode = 4;
                    modeChanged = true;
                }
                break;

            case 4:
                if (enabled) {
                    loopMode = 3;
                    modeChanged = true;
                }
                break;

            case 5:
                if (!enabled) {
                    loopMode = 1;
                    modeChanged = true;
                }
                break;
        }

        if (!modeChanged) {
            return;
        }

        // Without a server provider the change is dropped, and the locally recorded mode stays as
        // it was.
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (provider == null) {
            return;
        }

        // The device is told first, then the same mode is recorded locally.
        provider.setQueueLoopMode(loopMode);
        devInfoExt.setDlnaPlayModeByLocal(loopMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resources are captured before the superclass onCreate runs.
        resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int id) {
        // An id of 0 means no custom animation resource, so the superclass decides.
        if (id == 0) return super.onCreateAnimation(transit, enter, id);
        Animation animation = AnimationUtils.loadAnimation(getHostActivity(), id);
        // Only entering animations get a listener; the onAnimationFinished hook runs when the
        // animation ends.
        if (enter && animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        return animation;
    }

    /**
     * Empty by default; runs after the page's enter animation completes.
     */
    protected void onAnimationFinished() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and kept in rootView. Later calls detach it from its old
        // parent, because a view can have only one parent and the fragment returns it again.
        if (rootView == null) {
            View contentView = inflater.inflate(getContentLayoutId(), null);
            contentView2 = contentView;
            // A LinearLayout loses its own background and is placed in a full-size FrameLayout
            // that carries the page background.
            if (contentView instanceof LinearLayout) {
                contentView.setBackground(null);
                FrameLayout temp = new FrameLayout(MusicManager.context);
                temp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                temp.setBackgroundResource(R.drawable.shape_lpms_page_bg);
                temp.addView(contentView);
                rootView = temp;
            } else {
                rootView = contentView;
            }

            // These setup hooks run only on first creation, not when the cached view is reused.
            onLayoutReady();
            onViewsReady();
            showContent();
        } else {
            if (rootView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        enablePullToRefresh();
    }

    /**
     * Reuses the progress item (or recreates it if null), sets it up as hidden with an empty
     * message, and passes it to onProgItemClick, which shows it through DialogManager.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (progressDialogItem == null) {
            progressDialogItem = new CusDialogProgItem();
        }
        progressDialogItem.cxt = getHostActivity();
        progressDialogItem.message = "";
        progressDialogItem.visible = false;
        progressDialogItem.bNavigationBackClick = true;
        progressDialogItem.bAutoDefineDialog = true;
        onProgItemClick(progressDialogItem);
    }

    /**
     * Passes an empty keyword, so the selected track's id decides what is checked.
     */
    protected void refreshTracks() {
        showingOptions = true;
        loadTracks("track", "");
    }

    /**
     * Null entries and failed conversions are skipped. When searchTracks is null, playItems must
     * be non-null. Listeners are set again on every showing.
     */
    @Override
    protected void showOptions(View view) {
        List<AlbumInfo> sources = new ArrayList<>();

        if (searchTracks == null) {
            for (int i = 0; i < playItems.size(); i++) {
                QobuzPlayItem item = playItems.get(i);
                if (item != null) {
                    AlbumInfo albumInfo = item.convertToAlbum();
                    if (albumInfo != null)
                        sources.add(albumInfo);
                }
            }
        } else {
            for (int i = 0; i < searchTracks.size(); i++) {
                SearchTracksItem itemTrack = searchTracks.get(i);
                if (itemTrack != null) {
                    AlbumInfo albumInfo = itemTrack.convertAlbums(itemTrack);
                    if (albumInfo != null)
                        sources.add(albumInfo);
                }
            }
        }

        updateQueueInDialog(sources, selectedIndex);
        applySaveFlag(true);
        buildOptions();
        optionsDialog.setVisibleOptions(optionItems);
        // Anchors the sheet at the bottom.
        optionsDialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        optionsDialog.setCancelListener(() -> onOptionDialogCancel());

        optionsDialog.setOptionListener((index, items) -> onOptionSelected(index, items));
        if (dismissListener != null) {
            optionsDialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * The key is used only when no selected track is available in searchTracks.
     */
    protected void loadTracksByKeyword(String key) {
        showingOptions = true;
        loadTracks("track", key);
    }

    /**
     * Types 5, 10 and 3 return early and close the sheet on their own paths: playTrackOption,
     * onOption10Selected, or the favorites callbacks. Types 4, 6 and 7 fall through to the
     * dismissProgress at the end, except when the selected entry is null, which returns with the
     * sheet left open.
     */
    protected void onSongOptionClicked(List<SearchTracksItem> searchParam, int optionIndex) {
        SongOptionItem item = optionItems.get(optionIndex);
        if (item.option_Type == 5) {
            // Cleared and refilled each time so no field from an earlier request carries over.
            queueSource.clear(queueSource);
            queueSource.Name = "CurrentQueue";
            queueSource.Source = "Qobuz";
            queueSource.SearchUrl = getSearchUrl();
            queueSource.isRadio = false;
            queueSource.Quality = "" + QobuzSessionManager.getInstance().getStreamingQuality();
            queueSource.requestQuality = QobuzManager.INSTANCE.getQualityCode();
            playTrackOption(item);
            return;
        } else if (item.option_Type == 10) {
            onOption10Selected();
            return;
        } else if (item.option_Type == 3) {

            if (isFavorite) {
                removeTrackFromFavorites();
            } else {
                addTrackToFavorites();
            }
            return;

        } else if (item.option_Type == 4) {
            // Passes a minimal album item and a one-track list as extras to the playlist
            // management activity.
            Intent addMgtToPlaylist = new Intent(getHostActivity(), TabQobuzMgtActivity.class);
            SearchTracksItem itemTrack = searchParam.get(selectedIndex);
            if (itemTrack == null) {
                return;
            }

            QobuzNewReleasesItem parentItem = new QobuzNewReleasesItem();
            parentItem.artist_name = itemTrack.album_artist_name;
            parentItem.title = itemTrack.title;
            parentItem.id = itemTrack.id;

            NewReleaseDetailTracks itemTracks = new NewReleaseDetailTracks();
            itemTracks.id = itemTrack.id;
            itemTracks.title = itemTrack.title;

            addMgtToPlaylist.putExtra("TabQobuzMgtActivity_data_item", parentItem);
            addMgtToPlaylist.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList(itemTracks));

            startActivity(addMgtToPlaylist);
        } else if (item.option_Type == 6) {
            SearchTracksItem itemTrack = searchParam.get(selectedIndex);
            if (itemTrack == null)
                return;

            // Opens an artist profile built only from the track's album artist name and id.
            FragQobuzDetail fragDetail = new FragQobuzDetail();
            fragDetail.setArtistProfile(true);

            QobuzNewReleasesItem parentItem = new QobuzNewReleasesItem();
            parentItem.artist_name = itemTrack.album_artist_name;
            parentItem.artist_id = itemTrack.album_artist_id;

            fragDetail.setParentItem(parentItem);

            // Navigates inside the parent fragment when there is one, otherwise in the activity's
            // vfrag container.
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), fragDetail, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragDetail, true);
            }
        } else if (item.option_Type == 7) {
            SearchTracksItem itemTrack = searchParam.get(selectedIndex);
            if (itemTrack == null)
                return;

            // Opens the album detail page, with itemType set to 2 on the converted item.
            QobuzNewReleasesItem parentItem = itemTrack.coverReleaseItem(itemTrack);
            parentItem.itemType = 2;

            FragQobuzDetail fragDetail = new FragQobuzDetail();
            fragDetail.setParentItem(parentItem);
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), fragDetail, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragDetail, true);
            }
        }

        dismissProgress();
    }

    /**
     * Only login-status messages are handled. After the one-shot ignore, a logged-in report with
     * no loginSession posts the account-changed dialog, and every other report posts the logout
     * dialog, which leads to the login page.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem message = (MessageItem) data;

            if (message.getType() == MessageType.Type_Login_Status) {
                DataItem item = message.getMessage();
                if (ignoreLoginStatus) {
                    ignoreLoginStatus = false;
                    return;
                }

                if (item.bLogin && loginSession == null) {
                    handler.post(() -> showAccountChangedDialog());
                    return;
                }

                handler.post(() -> showAccountLogoutDialog());
            }
        }
    }

    /**
     * Runs the superclass handling first, then shows the item through the shared DialogManager.
     */
    @Override
    public void onProgItemClick(CusDialogProgItem item) {
        super.onProgItemClick(item);
        DialogManager.getInstance().show(item);
    }
}
