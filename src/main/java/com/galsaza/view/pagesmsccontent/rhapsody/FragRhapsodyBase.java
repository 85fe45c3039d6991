/*
 * Provides the shared behaviour of the streaming-source content pages: a static mode flag that
 * picks one of two source names, pull-to-refresh setup, lifecycle handling, and the handlers
 * behind the common options dialog. Each option handler takes the RhapsodyAlbumInfo at
 * optionsDialog.position, calls one RhapsodyService or DlnaPlaybackHelper operation and dismisses
 * the dialog without waiting for the result. On success it reloads the matching library list or
 * calls a no-op subclass hook. The load*State methods fetch a list, let the update*State methods
 * toggle pairs of option indices by id, then re-show the dialog. onPause drops pending handler
 * posts and pauses Glide work; onResume restarts it.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalMessageData;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;

import config.FeatureFlags;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyBase extends FragTabBackBase {
    /**
     * Static, so one mode is shared by every page instance; only setRhapsodyMode changes it, and
     * getSourceName and the observer in update both branch on it.
     */
    private static boolean isRhapsody = true;
    /**
     * Simple name of the runtime subclass, captured once at construction, so a subclass sees its
     * own name rather than this base class name.
     */
    protected final String className = getClass().getSimpleName();
    /**
     * None of the three refreshable views is assigned in this class; subclasses set whichever they
     * use, and applyRefreshMode and the scroll save and restore skip any that are still null.
     */
    protected PTRGridView gridView;
    protected PTRListView listView;
    protected PTRScrollView scrollView;
    /**
     * Cached from the application object in onCreate, so it does not depend on the fragment being
     * attached.
     */
    protected Resources resources;
    boolean resumed = false;
    /**
     * Vertical scroll offset of scrollView's inner view, saved in onPause and scrolled back to in
     * onActivityCreated; it starts at 0, so the first restore scrolls to the top.
     */
    int scrollY = 0;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructed the fragment. onPause clears every post on it, including the delayed reload and
     * loading-hide tasks.
     */
    protected Handler handler = new Handler();
    /**
     * Kept so that showUpgradeDialog, dismissPopups and dismissPopupsAndDialog can close an
     * earlier instance; those methods null it after dismissing so the next call builds a fresh
     * dialog.
     */
    private MessageDialog upgradeDialog = null;

    public static boolean isRhapsody() {
        return isRhapsody;
    }

    /**
     * Replaces the fragment in a container of the activity's support fragment manager, used when
     * this page has no parent fragment to navigate through. The container argument can be
     * overridden by the inherited default container settings.
     */
    public static void replaceFragment2(FragmentActivity thisA, int RHeContainer, Fragment frag, boolean bAddBackStack) {
        FragmentManager fm;
        FragmentTransaction ft;
        // The passed container id is ignored whenever a default container id is set (not -1) and
        // its use flag is on; for example, with a default of 42 and the flag true, a caller
        // passing R.id.vfrag still lands in container 42.
        if (defaultContainerId2 != -1 && useDefaultContainer2) RHeContainer = defaultContainerId2;
        if (thisA == null) return;
        fm = thisA.getSupportFragmentManager();
        if (fm == null) return;

        ft = fm.beginTransaction();
        // With the feature flag on, the four-argument form also sets the animations used when the
        // back stack pops this transaction; otherwise only the enter and exit animations are set.
        if (FeatureFlags.useExtendedAnimations) {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        } else ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        if (ft == null) return;


        // replace removes every fragment currently in that container before adding the new one.
        ft.replace(RHeContainer, frag);
        // Adding with a null name lets the back button reverse this replacement; without it the
        // previous fragment cannot be returned to.
        if (bAddBackStack) ft.addToBackStack(null);
        // commit() has to run before the activity saves its instance state, otherwise the fragment
        // manager throws IllegalStateException.
        ft.commit();
    }

    /**
     * Switches the static mode and writes the matching source name into
     * RhapsodyService.sourceName, keeping it equal to what getSourceName returns for the same
     * mode.
     */
    public static void setRhapsodyMode(boolean enable) {
        isRhapsody = enable;
        if (enable) {
            RhapsodyService.sourceName = "Rhapsody";
        } else {
            RhapsodyService.sourceName = "AldiLife";
        }
    }

    /**
     * After the base class builds the page, optionally re-lays out the back button and title as a
     * left-aligned row, vertically centred in a RelativeLayout parent.
     */
    @Override
    public void initPageView(View v) {
        super.initPageView(v);

        if (FeatureFlags.useBackLayoutRule) {
            RelativeLayout.LayoutParams lp;
            // New RelativeLayout params replace whatever the layout file set, so these rules only
            // take effect while the parent of these views is a RelativeLayout.
            View vBack = v.findViewById(R.id.rl_back);
            if (vBack != null) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                vBack.setLayoutParams(lp);
            }

            View vTitle = v.findViewById(R.id.vtitle);
            if (vTitle != null) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                // The title is placed right of the back view with a width_10 gap, so it follows
                // the back view's width_5 left margin instead of overlapping it.
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vTitle.setLayoutParams(lp);
            }
        }
    }

    /**
     * Overrides the base class hook with a fixed value for every page derived from this class.
     */
    @Override
    protected int getMode2() {
        return 1;
    }

    /**
     * Loads an image URL into the view through Glide with full disk caching, showing the same
     * default artwork both while loading and on error. It does nothing once the fragment has no
     * host activity.
     */
    protected void loadStringImage(ImageView imgPic, String url) {
        if (getHostActivity() != null) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_002)
                    .setErrorResId(R.drawable.defaultrahpsodyartwork_002)
                    .build();
            GlideMgtUtil.loadStringRes(getHostActivity(), imgPic, url, config, null);
        }
    }

    /**
     * The three reload methods fire requests with a null callback, so nothing in this class reacts
     * to their results; they are called after a library change succeeds.
     */
    protected void reloadAlbums() {
        RhapsodyService.getAllAlbumsInLibrary(deviceUuid, null, false);
    }
    /**
     * Requests the member track page with count argument 999 and offset 0, the same arguments that
     * loadTrackFavoriteState passes and updateTrackFavoriteState reads back from the cache.
     */
    protected void reloadTracks() {
        RhapsodyService.getMemberTracksPage(deviceUuid, 999, 0, null, false);
    }

    /**
     * Refreshes the favourite tracks after a 2000 ms delay posted on handler; if the fragment
     * pauses first, onPause removes the post and the refresh never runs.
     */
    protected void reloadTracksDelayed() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RhapsodyService.getMemberFavoriteTracks(deviceUuid, 999, 0, null, false);
            }
        }, 2 * 1000);
    }

    /**
     * Unlike the album and track reloads, this passes true as the last argument, matching
     * loadStationFavoriteState.
     */
    protected void reloadStations() {
        RhapsodyService.getAllStationsInLibrary(deviceUuid, null, true);
    }

    /**
     * Builds and shows a two-button dialog with the upgrade title and a message made of three
     * localized lines joined by spaces. Confirm opens a web page chosen by the mode flag; cancel
     * only closes the dialog.
     */
    private void showUpgradeDialog() {
        // An earlier upgrade dialog that is still on screen is closed first, so repeated calls
        // never stack two instances.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
        // show() runs before the title view is adjusted, so the margins and text are applied to
        // the dialog as displayed.
        upgradeDialog = new MessageDialog(this.getHostActivity(), R.style.CustomDialog);
        upgradeDialog.show();
        upgradeDialog.titleView.setSingleLine(false);
        // The cast requires the title view's parent to be a LinearLayout; any other parent type
        // makes it throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) upgradeDialog.titleView.getLayoutParams();
        lp.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
        lp.rightMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
        upgradeDialog.titleView.setLayoutParams(lp);
        upgradeDialog.setTitleText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Upgrade_today_for_unlimited_access_to_endless_music_"));
        String message = SkinUtils.localize("napster_Unlimited_access_to_millions_of_songs") + " " +
                SkinUtils.localize("napster_Download_any_song__album_or_playlist") + " " +
                SkinUtils.localize("napster_Play_on_mobile__web_and_home_audio_devices");
        upgradeDialog.setMessageText(message);
        upgradeDialog.setCancelText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Not_right_now"));
        upgradeDialog.setOptionText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Upgrade"));
        upgradeDialog.setTwoButtonMode(true);
        upgradeDialog.setCanceledOnTouchOutside(false);
        // Both buttons dismiss the dialog themselves, because canceled-on-touch-outside is off and
        // no other path closes it.
        upgradeDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                upgradeDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Opens one of two fixed web addresses through an ACTION_VIEW intent, picked by
                // isRhapsody(); startActivity throws if no installed app can handle the intent.
                intent.setData(Uri.parse(isRhapsody() ? "http://account.rhapsody.com" : "https://www.aldilife.com/de/aktion"));
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                upgradeDialog.dismiss();
            }
        });
    }

    /**
     * Called from onResume so each resumed page re-enables pulling at both ends of every
     * refreshable view that a subclass assigned.
     */
    private void applyRefreshMode() {
        if (gridView != null) {
            gridView.setMode(PullToRefreshBase.Mode.BOTH);
            gridView.setJustScrolling(true);
        }
        if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setJustScrolling(true);
            // Only the list view gets its loading text styled: the app's 40 percent white colour
            // state list and a text size of 14.
            listView.getLoadingLayoutProxy(false, true).setLoadingTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.percent_40_white));
            listView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (scrollView != null) {
            scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            scrollView.setJustScrolling(true);
            // Scrolls the scroll view's content to y = 20 after switching its mode.
            scrollView.getRefreshableView().smoothScrollTo(0, 20);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onViewCreated");
    }

    /**
     * The scroll restore is posted instead of run directly, so it runs on a later pass of the
     * handler's message queue rather than inside this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onActivityCreated");
        if (scrollView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.getRefreshableView().smoothScrollTo(0, scrollY);
                }
            });
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The resources field is only filled when still null, so a value a subclass assigned before
     * this call is kept.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (resources == null) {
            resources = WAApplication.applicationInstance.getResources();
        }
    }

    /**
     * Loads the animation resource the transaction asked for and, for entering with one of two
     * enter animations, calls onAnimationFinished when it ends. A nextAnim of 0 means no animation
     * was requested and is left to the base implementation.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            Animation anim = AnimationUtils.loadAnimation(getHostActivity(), nextAnim);
            // Only entering fragments using frag_left_in or fragment_enter get the listener, so
            // for exit or pop animations, or when no animation is set, onAnimationFinished is
            // never called from here.
            if (enter && anim != null && (nextAnim == R.anim.frag_left_in || nextAnim == R.anim.fragment_enter)) {
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LogManager.logger.e("APP-UI","RHAPSODY " + FragRhapsodyBase.this.getClass().getSimpleName() + "  onFragAnimationEnd");
                        onAnimationFinished();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
            }
            // May be returned without a listener; the framework runs it either way.
            return anim;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Closes the options dialog when the fragment is destroyed so it does not stay on screen
     * without its owner.
     */
    public void onDestroy() {
        super.onDestroy();
        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onDestroy");
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();

        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onDestroyView");
    }

    public void onDetach() {
        super.onDetach();

        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onDetach");
    }

    /**
     * Paired with onResume: pending posts are dropped, image tasks for the host activity are
     * paused, and the scroll position is kept for the next onActivityCreated.
     */
    public void onPause() {
        super.onPause();
        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onPause");
        // A null token removes every pending callback and message on this handler, including the
        // delayed track reload, the delayed hideLoading from showNowPlaying and the logout dismiss
        // posts.
        handler.removeCallbacksAndMessages(null);
        GlideMgtUtil.cancelAllTasks(getHostActivity());
        if (scrollView != null) {
            scrollY = scrollView.getRefreshableView().getScrollY();
        }
    }

    /**
     * Reapplies the refresh mode to every assigned refreshable view and restarts image tasks that
     * onPause paused for the same host activity.
     */
    public void onResume() {
        super.onResume();
        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onResume");
        applyRefreshMode();
        resumed = true;
        GlideMgtUtil.resumeAllTasks(getHostActivity());
    }

    public void onStart() {
        super.onStart();


        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onStart");
    }

    public void onStop() {
        super.onStop();
        LogManager.logger.e("APP-UI","RHAPSODY " + getClass().getSimpleName() + "  onStop");
    }

    /**
     * Returns the same string for each mode that setRhapsodyMode stores in
     * RhapsodyService.sourceName; it is the key used for stored user and login info and the source
     * set on play requests.
     */
    protected String getSourceName() {
        return isRhapsody() ? "Rhapsody" : "AldiLife";
    }

    /**
     * Returns true after showing the upgrade dialog when the stored user info for this device and
     * source is suspended or its state contains EXPIRED in any letter case, such as a state of
     * expired_trial. Callers stop on true.
     */
    protected boolean checkSubscription() {
        RhapsodyGetUserInfoItem userInfo = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName());
        if (userInfo.isSuspended || userInfo.state.toUpperCase().contains("EXPIRED")) {
            showUpgradeDialog();
            return true;
        }
        return false;
    }

    /**
     * Always makes option 6 visible, but enables it only when the current device's play-medium
     * string contains SONGLIST-NETWORK or SONGLIST-LOCAL; with no current device it is disabled.
     * onOption6Selected repeats the same check.
     */
    protected void updateSongListMenu() {
        setOptionVisible(6, true);
        DeviceItem currentDeviceItem = WAApplication.applicationInstance.currentDevice;

        if (currentDeviceItem != null && (currentDeviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || currentDeviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            setOptionEnabled(6, true);
        } else {
            setOptionEnabled(6, false);
        }
    }

    /**
     * Called by onOption14Selected after the album is removed from the library successfully; empty
     * here.
     */
    protected void onAlbumSaved(Album album) {
        // hook for subclasses, no-op by default
    }

    /**
     * Fetches the library albums, then shows option 13 or 14 for the album and re-shows the
     * options dialog. If the dialog exists but was closed before the reply arrived, nothing
     * changes; errors are ignored.
     */
    protected void loadAlbumFavoriteState(Album album) {
        RhapsodyService.getAllAlbumsInLibrary(deviceUuid, new ListResultCallback() {
            @Override
            public void onSuccess(List list) {
                // A null optionsDialog passes this check, so showOptions is still reached when no
                // dialog was created yet.
                if (optionsDialog != null && !optionsDialog.isShowing()) return;
                updateAlbumFavoriteState(album);
                showOptions(rootView);
            }

            @Override
            public void onError(Throwable error) {

            }
        }, false);
    }

    /**
     * Decides visibility from the cached album list, not from a new request. Example: cached ids
     * [a, b] and album id b gives saved = true, so option 13 is hidden and 14 shown; a null or
     * empty cache always shows 13 and hides 14.
     */
    protected void updateAlbumFavoriteState(Album album) {
        List<Album> albums = RhapsodyService.loadCachedAlbums(deviceUuid);
        boolean saved = false;
        if (albums != null && albums.size() != 0) {
            for (int i = 0; i < albums.size(); i++) {
                if (albums.get(i).id.equals(album.id)) {
                    saved = true;
                    break;
                }
            }
            setOptionVisible(13, !saved);
            setOptionVisible(14, saved);
        } else {
            setOptionVisible(13, true);
            setOptionVisible(14, false);
        }
    }

    /**
     * Called by onOption12Selected after a station is removed successfully; empty here.
     */
    protected void onStationSaved(Station station) {
        // hook for subclasses, no-op by default
    }

    /**
     * Same id scan as updateAlbumFavoriteState over the cached stations, toggling options 11 and
     * 12; a null or empty cache shows 11 and hides 12.
     */
    protected void updateStationFavoriteState(Station station) {
        List<Station> stations = RhapsodyService.loadCachedStations(deviceUuid);
        boolean saved = false;
        if (stations == null || stations.size() == 0) {
            setOptionVisible(11, true);
            setOptionVisible(12, false);
        } else {
            for (int i = 0; i < stations.size(); ++i) {
                if (stations.get(i).id.equals(station.id)) {
                    saved = true;
                    break;
                }
            }
            setOptionVisible(11, !saved);
            setOptionVisible(12, saved);
        }
    }

    /**
     * Unlike the album and track loaders, an empty or null reply returns at once, so when no
     * stations are saved the dialog is not re-shown from here.
     */
    protected void loadStationFavoriteState(Station station) {
        RhapsodyService.getAllStationsInLibrary(deviceUuid, new ListResultCallback() {
            @Override
            public void onSuccess(List list) {
                if (list == null || list.size() == 0) return;
                if (optionsDialog != null && !optionsDialog.isShowing()) return;
                updateStationFavoriteState(station);
                showOptions(rootView);
            }

            @Override
            public void onError(Throwable error) {

            }
        }, true);
    }

    /**
     * Scans the cached member track list, read with the same 999 and 0 arguments that
     * loadTrackFavoriteState requests, and toggles options 4 and 5 by id match.
     */
    protected void updateTrackFavoriteState(Tracks track) {
        String uuid = deviceUuid;
        List<Tracks> memberTracks = RhapsodyService.loadCachedMemberTracks(uuid, 999, 0);
        boolean saved = false;
        if (memberTracks == null || memberTracks.size() == 0) {
            setOptionVisible(4, true);
            setOptionVisible(5, false);
        } else {
            for (int i = 0; i < memberTracks.size(); ++i) {
                if (memberTracks.get(i).id.equals(track.id)) {
                    saved = true;
                    break;
                }
            }
            setOptionVisible(4, !saved);
            setOptionVisible(5, saved);
        }
    }

    /**
     * Requests the member track page, then updates options 4 and 5 and re-shows the dialog unless
     * it was closed meanwhile; errors leave it as it was.
     */
    protected void loadTrackFavoriteState(Tracks track) {
        RhapsodyService.getMemberTracksPage(deviceUuid, 999, 0, new ListResultCallback<Tracks>() {
            @Override
            public void onSuccess(List<Tracks> list) {
                if (optionsDialog != null && !optionsDialog.isShowing()) return;
                updateTrackFavoriteState(track);
                showOptions(rootView);
            }

            @Override
            public void onError(Throwable error) {

            }
        }, false);
    }

    /**
     * Scans the cached favourite tracks and toggles options 7 and 8; an empty or missing cache
     * shows 7 and hides 8.
     */
    protected void updateTrackLibraryState(Tracks track) {
        String uuid = deviceUuid;
        List<Tracks> favoriteTracks = RhapsodyService.loadCachedFavoriteTracks(uuid, 999, 0);
        boolean saved = false;
        if (favoriteTracks == null || favoriteTracks.size() == 0) {
            setOptionVisible(7, true);
            setOptionVisible(8, false);
        } else {
            for (int i = 0; i < favoriteTracks.size(); ++i) {
                if (favoriteTracks.get(i).id.equals(track.id)) {
                    saved = true;
                    break;
                }
            }
            setOptionVisible(7, !saved);
            setOptionVisible(8, saved);
        }
    }

    /**
     * Asks RhapsodyService.getPlaylistInfo about the track id and sets options 7 and 8 from the
     * reply text. Unlike the other loaders, visibility is changed before checking whether the
     * dialog is still open.
     */
    protected void loadTrackLibraryState(Tracks track) {
        RhapsodyService.getPlaylistInfo(deviceUuid, track.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result returns before touching any option or the dialog, so nothing is
                // re-shown in that case.
                if (result == null) return;
                HttpResult ret = (HttpResult) result;
                String text = ret.text;
                // Matching is on substrings of the lower-cased body: any reply containing id or
                // tra, for example {"id":"t1"}, counts as saved and shows option 8; a reply like
                // [] shows option 7.
                if (text.toLowerCase().contains("id") || text.toLowerCase().contains("tra")) {
                    setOptionVisible(7, false);
                    setOptionVisible(8, true);
                } else {
                    setOptionVisible(7, true);
                    setOptionVisible(8, false);
                }
                if (optionsDialog != null && !optionsDialog.isShowing()) return;
                showOptions(rootView);
            }

            // A failed request is treated like not saved: option 7 shown, 8 hidden, then the
            // dialog re-shown.
            @Override
            public void onError(Exception error) {
                setOptionVisible(7, true);
                setOptionVisible(8, false);
                if (optionsDialog != null && !optionsDialog.isShowing()) return;
                showOptions(rootView);
            }
        });
    }

    /**
     * Called with 2 by onOption5Selected and 0 by onOption8Selected after a successful removal;
     * empty here.
     */
    protected void onTrackStateChanged(Tracks track, int whichState) {
        // hook for subclasses, no-op by default
    }

    /**
     * True only when the current device's track source contains this page's source name, its album
     * info is a RhapsodyAlbumInfo, and its TrackId equals id and is not "0". Example: TrackId "0"
     * gives false even when id is "0".
     */
    protected boolean isTrackPlaying(String id) {
        DeviceItem currentDeviceItem = WAApplication.applicationInstance.currentDevice;
        if (currentDeviceItem == null) return false;
        DeviceInfoExt devInfo = currentDeviceItem.devInfoExt;
        if (devInfo.getDlnaTrackSource().contains(getSourceName())) {
            AlbumInfo info = devInfo.albumInfo;
            if (info instanceof RhapsodyAlbumInfo) {
                RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
                return albumInfo != null && !albumInfo.TrackId.equals("0") && albumInfo.TrackId.equals(id);
            }
        }
        return false;
    }

    /**
     * Sends the selected track to a new FragRhapsodyMyPlaylists page as its pending item, then
     * closes the dialog.
     */
    @Override
    public void onOption2Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
        FragRhapsodyMyPlaylists frag = new FragRhapsodyMyPlaylists();
        frag.setPendingItem(1, albumInfo.RhapsodyTracks, null);
        // A page nested in a parent fragment navigates through that parent; a top-level page
        // replaces the activity's vfrag container and adds to the back stack.
        if (getParentFragment() != null) FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        else replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Adds the selected track through addTrackToLibrary; on success shows a localized toast with
     * its name and reloads the member tracks. The dialog closes right away, before the reply.
     */
    @Override
    public void onOption4Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
        RhapsodyService.addTrackToLibrary(deviceUuid, albumInfo.RhapsodyTracks.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                String message = albumInfo.RhapsodyTracks.name + " " + SkinUtils.localize("napster_added_to_library");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                reloadTracks();
            }

            @Override
            public void onError(Exception error) {
            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Removes the selected track; on success reloads the member tracks and passes state 2 to
     * onTrackStateChanged.
     */
    @Override
    public void onOption5Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        final RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
        RhapsodyService.removeTrackFromLibrary(deviceUuid, albumInfo.RhapsodyTracks.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                reloadTracks();
                onTrackStateChanged(albumInfo.RhapsodyTracks, 2);
            }

            @Override
            public void onError(Exception error) {
            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Starts playback of a station built from the selected track, unless checkSubscription shows
     * the upgrade dialog first, then opens the now-playing view with a loading overlay.
     */
    @Override
    public void onOption10bSelected() {
        if (!isViewReady()) return;
        if (checkSubscription()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        Tracks track = ((RhapsodyAlbumInfo) info).RhapsodyTracks;
        NapsterSourceItem napsterItem = new NapsterSourceItem();
        // The play item gets the track name plus " Station", the current source name, the stored
        // username for this device, and a search URL formed by putting the track id into the
        // station-tracks URL pattern.
        napsterItem.Name = track.name + " Station";
        napsterItem.Source = getSourceName();
        RhapsodyGetUserInfoItem userInfo = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName());
        napsterItem.loginUserName = userInfo.username;
        napsterItem.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), track.id);
        napsterItem.isRadio = false;
        RhapsodyGetUserInfoItem getUserInfoItem = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
        // The item is marked logged in (isLogin 1, with the stored login username as userID) only
        // when stored login info exists and its msg equals Auto_Define; otherwise isLogin is 0.
        if (getUserInfoItem != null && getUserInfoItem.msg != null && getUserInfoItem.msg.equals("Auto_Define")) {
            napsterItem.isLogin = 1;
            napsterItem.userID = getUserInfoItem.username;
        } else {
            napsterItem.isLogin = 0;
        }
        AlbumInfo fakeTrackInfo = new AlbumInfo();
        // The play call receives a list holding one new, empty AlbumInfo at index 0, together with
        // the item built above.
        DlnaPlaybackHelper.playAlbumListWithCallback(napsterItem, Arrays.asList(fakeTrackInfo), 0);
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        showNowPlaying(true);
    }

    /**
     * Requires the host activity to be a MusicContentPagersActivity; any other host makes the cast
     * throw. With needLoading, the loading overlay is shown and hidden 4000 ms later unless
     * onPause clears that post first.
     */
    protected void showNowPlaying(boolean needLoading) {
        MusicContentPagersActivity activity = ((MusicContentPagersActivity) getHostActivity());
         activity.showPlayView(true);
        if (needLoading) {
            showLoading();
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 4 * 1000);
        }
    }

    /**
     * Removes the selected station from the library; on success reloads stations and calls
     * onStationSaved.
     */
    @Override
    public void onOption12Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        final RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
        RhapsodyService.removeStationFromLibrary(deviceUuid, albumInfo.RhapsodyStation.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                reloadStations();
                onStationSaved(albumInfo.RhapsodyStation);
            }

            @Override
            public void onError(Exception error) {

            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Adds the selected station to the library; on success reloads stations and shows a toast with
     * the station name and a localized suffix.
     */
    @Override
    public void onOption11Selected() {
        if (!isViewReady()) {
            return;
        }
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        final RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
        RhapsodyService.addStationToLibrary(deviceUuid, albumInfo.RhapsodyStation.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                reloadStations();
                String message = albumInfo.RhapsodyStation.name + " " + SkinUtils.localize("napster_Add_to_My_Stations");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
            }

            @Override
            public void onError(Exception error) {

            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Adds the selected album to the library; on success only reloads albums, with no hook or
     * toast.
     */
    @Override
    public void onOption13Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        final RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
        RhapsodyService.addAlbumToLibrary(deviceUuid, albumInfo.RhapsodyAlbum.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                reloadAlbums();
            }

            @Override
            public void onError(Exception error) {

            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Removes the selected album; on success reloads albums and calls onAlbumSaved.
     */
    @Override
    public void onOption14Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        final RhapsodyAlbumInfo albumInfo = (RhapsodyAlbumInfo) info;
        RhapsodyService.removeAlbumFromLibrary(deviceUuid, albumInfo.RhapsodyAlbum.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                reloadAlbums();
                onAlbumSaved(albumInfo.RhapsodyAlbum);
            }

            @Override
            public void onError(Exception error) {

            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Observer for account messages. In the current mode, its own login-status message with a
     * false flag closes the options and upgrade dialogs; an account-in-use message closes them
     * with either mode.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) data;
            // The login-status type checked depends on the static mode, so the other source's
            // login message falls to the else branch and is ignored there.
            if (isRhapsody && messageItem.getType() == MessageType.Type_Napster_Login_Status) {
                TidalMessageData messageData = messageItem.getMessage();
                LogManager.logger.e("APP-UI","RHAPSODY logout update：" + messageData.flag);
                if (!messageData.flag) {
                    // Dialog work is posted to handler so it runs on the handler's Looper instead
                    // of the thread that delivered the notification.
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissPopupsAndDialog();
                        }
                    });
                }
            } else if (!isRhapsody && messageItem.getType() == MessageType.Type_AldiLife_Login_Status) {
                TidalMessageData messageData = messageItem.getMessage();
                LogManager.logger.e("APP-UI","RHAPSODY Aldi logout update：" + messageData.flag);
                if (!messageData.flag) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissPopupsAndDialog();
                        }
                    });
                }
            } else {
                if (messageItem.getType() == MessageType.Type_Napster_Account_Is_In_Use_In_Another_Location) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissPopups();
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows or hides the empty-state layout inside container and sets its text when content is
     * non-empty; empty or null content keeps the previous text. Missing views end the method
     * quietly.
     */
    protected void showEmptyLayout(View container, boolean show, String content) {
        RelativeLayout emptyLay = (RelativeLayout) container.findViewById(R.id.emtpy_layout);
        if (emptyLay == null) return;
        emptyLay.setVisibility(show ? View.VISIBLE : View.GONE);
        TextView tv = (TextView) container.findViewById(R.id.emtpy_textview);
        if (tv == null) return;
        if (!StringUtils2.isEmpty(content)) tv.setText(content);
    }

    /**
     * Loads the URL as a bitmap and hands it to BlurBannerUtil, which sets a blurred banner on the
     * view scaled with FIT_XY; on error nothing is done.
     */
    protected void setBitmapImage(final ImageView imgPic, String url) {
        if (getHostActivity() != null) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_002)
                    .setErrorResId(R.drawable.defaultrahpsodyartwork_002)
                    .build();
            GlideMgtUtil.loadBitmap(getHostActivity(), url, config, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    BlurBannerUtil.setBlurBannerWithScale(imgPic, bitmap, ImageView.ScaleType.FIT_XY);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Closes both dialogs; the upgrade dialog reference is nulled so showUpgradeDialog creates a
     * new one, while optionsDialog is kept because other code only checks isShowing on it.
     */
    protected void dismissPopups() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    /**
     * Currently identical to dismissPopups; update calls this one for logout messages and
     * dismissPopups for the account-in-use message.
     */
    protected void dismissPopupsAndDialog() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    /**
     * Sets the dialog subtitle to the localized cancel text before the base class displays it;
     * when the dialog is still null, the subtitle is left to whatever the base class creates.
     */
    @Override
    protected void showOptions(View anchorView) {
        if (optionsDialog != null) {
            optionsDialog.setSubtitle(SkinUtils.localize("napster_Cancel"));
        }
        super.showOptions(anchorView);
    }

    /**
     * Moves the selected track next in the device's current queue. It refuses when the device
     * lacks song-list support, and only shows a toast when the selected track matches what is
     * playing.
     */
    @Override
    public void onOption6Selected() {
        if (!isViewReady()) {
            return;
        }
        DeviceItem currentDeviceItem = WAApplication.applicationInstance.currentDevice;
        if (currentDeviceItem != null && (currentDeviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || currentDeviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            AlbumInfo currentTrack = optionsDialog.albums.get(optionsDialog.position);
            // Entries that are not RhapsodyAlbumInfo just close the dialog, since the queue
            // request needs the cast fields below.
            if (!(currentTrack instanceof RhapsodyAlbumInfo)) {
                if (optionsDialog != null && optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
                return;
            }
            AlbumInfo playingAlbumInfo = WAApplication.applicationInstance.currentDevice.devInfoExt.getAlbumInfo();
            final RhapsodyAlbumInfo selectedTrack = (RhapsodyAlbumInfo) currentTrack;
            // Title, album and artist must all match exactly for a track to count as already
            // playing; any difference leads to the queue request.
            if (playingAlbumInfo.title.equals(selectedTrack.title) && playingAlbumInfo.album.equals(selectedTrack.album) && playingAlbumInfo.artist.equals(selectedTrack.artist)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_The_music_is_playing"));
                if (optionsDialog != null && optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
            } else {
                showLoading();
                // The dialog is closed right after this request is sent, while the loading overlay
                // stays until a result or failure callback hides it.
                DlnaPlaybackHelper.browseCurrentQueue(new DlnaServiceProvider.QueueCallback() {
                    @Override
                    public void onSuccess(final SourceCurrentQueueItem data) {
                        // queueTracks is rebuilt from the device's current queue. The queue
                        // callbacks may arrive off the UI thread; the failure paths post to the
                        // handler for that reason.
                        if (queueTracks != null) {
                            queueTracks.clear();
                        }
                        // Copies every track from the device's reply into the inherited
                        // queueTracks list, replacing its old contents.
                        for (int i = 0; i < data.tracksList.size(); i++) {
                            AlbumInfo albumInfo = data.tracksList.get(i);
                            queueTracks.add(albumInfo);
                        }
                        // queue positions start at 1
                        int indexOfCurrentTrack = 1;
                        boolean isAdded = false;
                        for (AlbumInfo albumInfo : queueTracks) {
                            // A queue entry matches on title and album plus either artist or
                            // creator. Example: a three-entry queue with the match second stops at
                            // index 2; with no match isAdded stays false and the index is left
                            // unused.
                            if (albumInfo.title.equals(currentTrack.title) && albumInfo.album.equals(currentTrack.album) && (albumInfo.artist.equals(currentTrack.artist) || albumInfo.creator.equals(currentTrack.creator))) {
                                isAdded = true;
                                break;
                            }
                            indexOfCurrentTrack++;
                        }
                        // When the track is not already in the queue, it is played into a
                        // CurrentQueue source item at position 1 without loading a queue page
                        // first.
                        if (!isAdded) {
                            SourceItemBase info = new SourceItemBase();
                            info.Name = "CurrentQueue";
                            info.Source = getSourceName();
                            info.SearchUrl = "";
                            info.isRadio = false;
                            info.Quality = "2";
                            DlnaPlaybackHelper.playAlbumInQueue(info, currentTrack, 1, new ResultCallback() {
                                @Override
                                public void onSuccess(Map data) {
                                    hideLoading();
                                    String message = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Next_To_Play") + " " + selectedTrack.RhapsodyTracks.name;
                                    WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    hideLoading();
                                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Added_failed"));
                                }
                            });
                        } else {
                            // When the track is already queued, the one-entry page at its position
                            // is loaded first (from and to both equal the index), then the same
                            // play-in-queue request runs.
                            DlnaPlaybackHelper.loadQueuePage(indexOfCurrentTrack, indexOfCurrentTrack, new ResultCallback() {
                                @Override
                                public void onSuccess(Map data) {
                                    SourceItemBase info = new SourceItemBase();
                                    info.Name = "CurrentQueue";
                                    info.Source = getSourceName();
                                    info.SearchUrl = "";
                                    info.isRadio = false;
                                    info.Quality = "2";
                                    DlnaPlaybackHelper.playAlbumInQueue(info, currentTrack, 1, new ResultCallback() {
                                        @Override
                                        public void onSuccess(Map data) {
                                            hideLoading();
                                            String message = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Next_To_Play") + " " + selectedTrack.RhapsodyTracks.name;
                                            WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            hideLoading();
                                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Added_failed"));
                                        }
                                    });
                                }

                                // Failures of the page load and of the queue browse post to
                                // handler before hiding the loading overlay and showing the
                                // failure toast.
                                @Override
                                public void onFailure(Throwable t) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Added_failed"));
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Added_failed"));
                            }
                        });
                    }
                });
                if (optionsDialog != null && optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
            }
        } else {
            // Devices whose play medium lacks both song-list values get the localized
            // unable-to-complete toast, and the dialog closes.
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Unable_to_complete_this_operation"));
            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        }
    }

    /**
     * Adds the selected track to favourites, passing the host activity to the service call; on
     * success shows a toast and reloads favourite tracks two seconds later.
     */
    @Override
    public void onOption7Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        final RhapsodyAlbumInfo trackInfo = (RhapsodyAlbumInfo)info;
        RhapsodyService.addTrackToFavorites(deviceUuid, getHostActivity(), trackInfo.RhapsodyTracks.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                // Calls through to EmptyCallback's own handling before the page-specific toast and
                // reload.
                super.onSuccess(result);
                String message = trackInfo.RhapsodyTracks.name + " " + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_added_to") + " " + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Favorites").toLowerCase();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                reloadTracksDelayed();
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Removes the selected track from favourites; on success schedules the delayed favourite
     * reload and passes state 0 to onTrackStateChanged.
     */
    @Override
    public void onOption8Selected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        final RhapsodyAlbumInfo trackInfo = (RhapsodyAlbumInfo)info;
        RhapsodyService.removeTrackFromFavorites(deviceUuid, trackInfo.RhapsodyTracks.id, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                reloadTracksDelayed();
                onTrackStateChanged(trackInfo.RhapsodyTracks, 0);
            }

            @Override
            public void onError(Exception error) {

            }
        });
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Opens FragRhapsodyAlbumDetail for the album of the selected track, navigating the same way
     * as onOption2Selected, then closes the dialog.
     */
    @Override
    public void onOption9bSelected() {
        if (!isViewReady()) return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof RhapsodyAlbumInfo)) return;
        RhapsodyAlbumInfo rhapsodyInfo = (RhapsodyAlbumInfo)info;
        FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
        frag.setAlbum(rhapsodyInfo.RhapsodyTracks.album);
        if (getParentFragment() != null) FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        else replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Called from the enter-animation listener set up in onCreateAnimation; empty here.
     */
    protected void onAnimationFinished() {
        // hook for subclasses, no-op by default
    }
}
