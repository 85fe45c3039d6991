/*
 * Base fragment for iHeartRadio content pages, with shared behavior that subclasses build on. On
 * every resume it sets up pull-to-refresh on whichever grid, list or scroll view a subclass
 * assigned, and repaints the root background from the blurred cover or a theme color. It handles
 * the options dialog: adding and deleting favorite stations through nested callbacks, saving a
 * station as a preset, and sending the user to the explicit-content page. Observer messages are
 * posted to a shared Handler so that popups close on logout and the background refreshes when the
 * cover changes. All pending Handler work is cleared when the view is destroyed.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;

import config.FeatureFlags;
import config.ThemeColors;
import config.FeatureFlags;

import java.util.List;
import java.util.Observable;

public class IHeartRadioBase extends FragTabBackBase {

    /** Receives the station id first, then adds that station to the favorites. */
    class AddStationRequestCallback extends EmptyCallback {
        AddStationRequestCallback() {
        }

        @Override
        public void onError(Exception ex) {
            IHeartRadioBase.this.hideLoading();
            WAApplication.applicationInstance.showToast(IHeartRadioBase.this.getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Added_fail"));
        }

        @Override
        public void onSuccess(Object data) {
            // A null response is sent through onError, so the loading indicator is cleared and the
            // failure toast appears.
            if (data == null) {
                onError(new Exception("error"));
                return;
            }
            // The response text is taken as the station id that the favorite request needs.
            String id = ((HttpResult) data).text;
            // Only a non-empty id leads to the favorite request; otherwise this callback does
            // nothing further.
            if (id != null && id.length() != 0) {
                // One AddStationCallback is created lazily and reused for every later add.
                if (IHeartRadioBase.this.addStationCallback == null) {
                    IHeartRadioBase.this.addStationCallback = IHeartRadioBase.this.new AddStationCallback();
                }
                // Passes the fixed category string "CR" along with the id returned by the first
                // request.
                IHeartRadioApi.addFavoriteStation("CR", id, IHeartRadioBase.this.addStationCallback);
            }
        }
    }

    /**
     * Handles the result of the add-favorite request. Both paths hide loading, show a localized
     * toast and close the options dialog if it is open.
     */
    class AddStationCallback extends EmptyCallback {
        AddStationCallback() {
        }

        @Override
        public void onError(Exception ex) {
            IHeartRadioBase.this.hideLoading();
            WAApplication.applicationInstance.showToast(IHeartRadioBase.this.getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Added_fail"));
            if (IHeartRadioBase.this.optionsDialog != null && IHeartRadioBase.this.optionsDialog.isShowing()) {
                IHeartRadioBase.this.optionsDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(Object data) {
            IHeartRadioBase.this.hideLoading();
            WAApplication.applicationInstance.showToast(IHeartRadioBase.this.getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Station_added_to_your_Favorite_Stations"));
            if (IHeartRadioBase.this.optionsDialog != null && IHeartRadioBase.this.optionsDialog.isShowing()) {
                IHeartRadioBase.this.optionsDialog.dismiss();
            }
            // Requests the device's favorite list again, with 999 and 0 as arguments and no
            // callback, so nothing here waits on or reads the result.
            IHeartRadioApi.getFavoriteStations(IHeartRadioBase.this.deviceUuid, 999, 0, false, null);
            // Runs the subclass hook last, after the toast and the dialog dismissal.
            IHeartRadioBase.this.onAddStationSuccess();
        }
    }

    /**
     * Same pattern as AddStationCallback, for removing a station from favorites, with
     * delete-specific messages and the onDeleteStationSuccess hook.
     */
    class DeleteStationCallback extends EmptyCallback {
        DeleteStationCallback() {
        }

        @Override
        public void onError(Exception ex) {
            IHeartRadioBase.this.hideLoading();
            WAApplication.applicationInstance.showToast(IHeartRadioBase.this.getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Delete_fail"));
            // The double negation means the dialog is dismissed only when it exists and is
            // showing.
            if (!(IHeartRadioBase.this.optionsDialog == null || !IHeartRadioBase.this.optionsDialog.isShowing())) {
                IHeartRadioBase.this.optionsDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(Object data) {
            IHeartRadioBase.this.hideLoading();
            WAApplication.applicationInstance.showToast(IHeartRadioBase.this.getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Station_deleted_from_your_Favorite_Stations"));
            if (!(IHeartRadioBase.this.optionsDialog == null || !IHeartRadioBase.this.optionsDialog.isShowing())) {
                IHeartRadioBase.this.optionsDialog.dismiss();
            }
            IHeartRadioApi.getFavoriteStations(IHeartRadioBase.this.deviceUuid, 999, 0, false, null);
            IHeartRadioBase.this.onDeleteStationSuccess();
        }
    }

    /**
     * Filled once in onCreate from the application's resources when still null.
     */
    protected Resources resources;
    /**
     * Starts as an empty instance so it is never null before setItemInfo replaces it.
     */
    public IHeartItemInfo itemInfo = new IHeartItemInfo();
    /**
     * Bound to the looper of the thread that constructs the fragment. The delayed hide and the
     * posts from update() go through it, and onDestroyView removes all of them.
     */
    protected Handler handler = new Handler();
    /**
     * Subclasses assign whichever of these three views their layout uses; setupPullToRefresh skips
     * any left null.
     */
    protected PTRGridView gridView;
    protected PTRListView listView;
    protected PTRScrollView scrollView;
    /**
     * Holds the explicit-content dialog; showExplicitContentDialog replaces it on each call.
     */
    MessageDialog messageDialog = null;
    /**
     * Created lazily by AddStationRequestCallback on the first non-empty station id.
     */
    protected IHeartRadioBase.AddStationCallback addStationCallback = null;
    IHeartRadioBase.AddStationRequestCallback addStationRequestCallback = null;
    DeleteStationCallback deleteStationCallback = null;

    /**
     * Does nothing when the activity or its fragment manager is null. The frag_left_in enter
     * animation set here is the one onCreateAnimation listens for to call onAnimationEnterEnd. A
     * back-stack entry is added only when addBacks is true.
     */
    public static void replaceFragment2(FragmentActivity activity, int containViewId, Fragment f, boolean addBacks) {
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
                ft.replace(containViewId, f);
                if (addBacks) {
                    ft.addToBackStack(null);
                }
                ft.commit();
            }
        }
    }

    /**
     * Called from onResume, so the mode and styling are applied again on every resume, after
     * subclasses have assigned their views.
     */
    private void setupPullToRefresh() {
        // Pages without paging refresh only from the start; the others also load more at the end.
        PullToRefreshBase.Mode mode = isLoadMoreEnabled() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START;
        if (this.gridView != null) {
            this.gridView.setMode(mode);
            this.gridView.setJustScrolling(true);
        }
        if (this.listView != null) {
            this.listView.setMode(mode);
            this.listView.setJustScrolling(true);
            // Only the end (load-more) loading layout of the list is restyled, with a 40%-white
            // text color and 14 as the text size.
            this.listView.getLoadingLayoutProxy(false, true).setLoadingTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.percent_40_white));
            this.listView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (this.scrollView != null) {
            this.scrollView.setMode(mode);
            this.scrollView.setJustScrolling(true);
        }
    }

    public void setItemInfo(IHeartItemInfo info) {
        this.itemInfo = info;
    }

    /**
     * Sets bVisible on each option item named by index, for example setItemsVisible(false, 2)
     * hides item 2. Calls before the view is ready, or with a null index array, are ignored, and
     * null entries are skipped.
     */
    protected void setItemsVisible(boolean b, int... indexes) {
        if (isViewReady() && indexes != null) {
            for (int i = 0; i < indexes.length; i++) {
                int n = indexes[i];
                if (this.optionItems.get(n) != null) {
                    this.optionItems.get(n).bVisible = b;
                }
            }
        }
    }

    /** Whether the page pages its list (pull up to load more); true unless a page says not. */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Subclasses can override this to turn off the blurred cover background regardless of the
     * global flag.
     */
    protected boolean isBlurEnabled() {
        return FeatureFlags.blurEnabled;
    }

    /**
     * Does nothing when the layout has no empty view. An empty or null text keeps whatever text
     * the view already shows, while the theme subtitle color is always applied.
     */
    protected void showEmptyView(View rootView, boolean show, String text) {
        RelativeLayout emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            TextView emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);
            emptyText.setTextColor(ThemeColors.subtitleColor);
            if (!StringUtils.isEmpty(text)) {
                emptyText.setText(text);
            }
        }
    }

    /**
     * Any dialog still showing is dismissed and replaced, so only one explicit-content dialog
     * exists at a time. The dialog is shown before its texts and callback are set.
     */
    protected void showExplicitContentDialog() {
        String title = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Explicit_Content_Restricted");
        String message = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_");
        String cancel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Cancel");
        String options = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Options");
        if (this.messageDialog != null && this.messageDialog.isShowing()) {
            this.messageDialog.dismiss();
            this.messageDialog = null;
        }
        this.messageDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        this.messageDialog.show();
        this.messageDialog.setTitleText(title);
        this.messageDialog.setMessageText(message);
        this.messageDialog.setCancelText(cancel);
        this.messageDialog.setOptionText(options);
        this.messageDialog.setTwoButtonMode(true);
        this.messageDialog.setCanceledOnTouchOutside(false);
        this.messageDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancel() {
                IHeartRadioBase.this.messageDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                NFragExplicitContent frag = new NFragExplicitContent();
                // Inside MusicContentPagersActivity the page opens through the source manager's
                // primary fragment. In any other host it replaces R.id.vfrag directly with a
                // back-stack entry.
                if (IHeartRadioBase.this.getActivity() instanceof MusicContentPagersActivity) {
                    FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), frag, true);
                } else {
                    IHeartRadioBase.replaceFragment2(IHeartRadioBase.this.getActivity(), R.id.vfrag, frag, true);
                }
                IHeartRadioBase.this.messageDialog.dismiss();
            }
        });
    }

    /**
     * Requires the host to be a MusicContentPagersActivity, because the cast fails for any other
     * activity. When loading is shown, it is hidden after 3000 ms whether or not the work has
     * finished; onDestroyView cancels a pending hide.
     */
    protected void showLoadingThenHide(boolean shouldShowLoading) {
        ((MusicContentPagersActivity) getActivity()).setFragmentMenuState(true);
        if (shouldShowLoading) {
            showLoading();
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    IHeartRadioBase.this.hideLoading();
                }
            }, 3000);
        }
    }

    /**
     * Only with the new layout flag: the back button is centered vertically at the left with a
     * width_5 margin, and the title sits to its right with a width_10 margin.
     */
    @Override
    public void initPageView(View v) {
        if (FeatureFlags.useNewLayout) {
            View btn = v.findViewById(R.id.rl_back);
            if (btn != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                btn.setLayoutParams(params);
            }
            View title = v.findViewById(R.id.vtitle);
            if (title != null) {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                params2.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                params2.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                title.setLayoutParams(params2);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check means resources are fetched only on the first create.
        if (this.resources == null) {
            this.resources = WAApplication.applicationInstance.getResources();
        }
    }

    /**
     * With no animation requested (nextAnim 0) the superclass decides. Only an entering transition
     * with frag_left_in gets a listener, which calls onAnimationEnterEnd when it finishes; other
     * animations are returned without a listener.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (enter && animation != null && nextAnim == R.anim.frag_left_in) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    IHeartRadioBase.this.onAnimationEnterEnd();
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
        return animation;
    }

    /**
     * Hook for subclasses, run after the frag_left_in enter animation ends; empty here.
     */
    protected void onAnimationEnterEnd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Closes the options and message dialogs if they are showing, so neither outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!(this.optionsDialog == null || !this.optionsDialog.isShowing() || this.optionsDialog == null)) {
            this.optionsDialog.dismiss();
        }
        if (!(this.messageDialog == null || !this.messageDialog.isShowing() || this.messageDialog == null)) {
            this.messageDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the delayed hideLoading and any queued update() posts so they do not run against
        // a destroyed view.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh and the background are reapplied on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupPullToRefresh();
        updateBackground();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The subtitle is set before the superclass shows the dialog, and only when the dialog already
     * exists.
     */
    @Override
    protected void showOptions(View view) {
        if (this.optionsDialog != null) {
            this.optionsDialog.setSubtitle(SkinUtils.localize("iheartradio_Cancel"));
        }
        super.showOptions(view);
    }

    /**
     * Scans the cached favorites for this device and returns the station id of the first item
     * whose category contains "ARTIST" in any case and whose artistId equals the argument. For
     * example, category "artist" with artistId "42" matches "42". Returns null when the cache is
     * null or empty, or when nothing matches.
     */
    protected String findArtistStationId(String artistId) {
        List<FavoriteItem> favorites = IHeartRadioApi.getCachedFavoriteStations(this.deviceUuid);
        if (!(favorites == null || favorites.size() == 0)) {
            for (int i = 0; i < favorites.size(); i++) {
                FavoriteItem item = favorites.get(i);
                if (item.category.toUpperCase().contains("ARTIST") && item.artistId.equals(artistId)) {
                    return item.stationId;
                }
            }
        }
        return null;
    }

    /**
     * Fallback background color used by updateBackground; subclasses can override it.
     */
    protected int getContentBackgroundColor() {
        return ThemeColors.contentBackgroundColor;
    }

    /**
     * Saves the station at the options dialog's current position as a play preset. It does nothing
     * when the view is not ready or the item is not an IHeartRadioAlbumInfo. The preset URL, name
     * and artwork come from the station, and the source type is fixed to "iHeartRadio".
     */
    @Override
    public void onOption9Selected() {
        if (isViewReady()) {
            AlbumInfo album = this.optionsDialog.albums.get(this.optionsDialog.position);
            if (album != null && (album instanceof IHeartRadioAlbumInfo)) {
                IHeartRadioAlbumInfo station = (IHeartRadioAlbumInfo) album;
                PresetModeItem item = new PresetModeItem();
                item.activity = getActivity();
                item.parent = this.rootView;
                item.search_id = 0;
                item.searchUrl = station.presetSearchUrl;
                item.title = station.presetName;
                item.search_page = 0;
                item.page_count = 0;
                item.strImgUrl = station.albumArtURI;
                item.albumlist = null;
                item.queueName = station.presetName;
                item.sourceType = "iHeartRadio";
                item.Url = null;
                item.Metadata = null;
                item.isRadio = false;
                // The preset records the name of the iHeartRadio user stored for the current
                // device.
                item.loginUserName = IHeartRadioAccountStore.getInstance().getUserInfoForDevice().name;
                new PubPresetFuc().savePlayPreset(item);
            }
        }
    }

    /**
     * Maps the array options by index: 0 runs onOption8bSelected, 1 adds to favorites, and 2 saves
     * a preset. Other indexes only reach the superclass.
     */
    @Override
    protected void onArrayOptionSelected(int index) {
        super.onArrayOptionSelected(index);
        if (index == 0) {
            onOption8bSelected();
        } else if (index == 1) {
            addToFavorites();
        } else if (index == 2) {
            // The options dialog is closed before the preset flow begins.
            if (!(this.optionsDialog == null || !this.optionsDialog.isShowing() || this.optionsDialog == null)) {
                this.optionsDialog.dismiss();
            }
            onOption9Selected();
        }
    }

    /**
     * Observer entry point. UI work is posted to the handler rather than run inline. A
     * login-status message whose flag is false closes the popups, and a common blur-background
     * cover message repaints the background.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem message = (MessageItem) data;
            if (message.getType() == MessageType.Type_iHeartRadio_Login_Status && !message.getMessage().flag) {
                this.handler.post(new Runnable() {
                    public void run() {
                        IHeartRadioBase.this.dismissPopups();
                    }
                });
            }
        } else if ((data instanceof AlbumMessage) && ((AlbumMessage) data).getType() == MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) {
            this.handler.post(new Runnable() {
                public void run() {
                    IHeartRadioBase.this.updateBackground();
                }
            });
        }
    }

    protected void dismissPopups() {
        if (!(this.optionsDialog == null || !this.optionsDialog.isShowing() || this.optionsDialog == null)) {
            this.optionsDialog.dismiss();
        }
        if (!(this.messageDialog == null || !this.messageDialog.isShowing() || this.messageDialog == null)) {
            this.messageDialog.dismiss();
        }
    }

    /**
     * Returns true only when a current device exists, its track source is iHeartRadio, and its
     * album info is an IHeartRadioAlbumInfo whose StationID equals the argument. In every other
     * case it returns false.
     */
    protected boolean isPlayingStation(String stationId) {
        DeviceItem activeDevice = WAApplication.applicationInstance.currentDevice;
        if (activeDevice == null) {
            return false;
        }
        DeviceInfoExt info = activeDevice.devInfoExt;
        if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(info.getDlnaTrackSource())) {
            IHeartRadioAlbumInfo iHeartRadioAlbumInfo = null;
            if (info.albumInfo instanceof IHeartRadioAlbumInfo) {
                iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) info.albumInfo;
            }
            if (iHeartRadioAlbumInfo != null && iHeartRadioAlbumInfo.StationID.equals(stationId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Option item 2 is shown only when explicit content is not allowed, and hidden otherwise.
     */
    protected void updateOption2Visibility() {
        boolean show = false;
        if (!FeatureFlags.explicitAllowed) {
            show = true;
        }
        setItemsVisible(show, 2);
    }

    protected void onAddStationSuccess() {
    }

    protected void onDeleteStationSuccess() {
    }

    /** Uses the blurred cover as background when available, otherwise a plain color. */
    protected void updateBackground() {
        // Skipped entirely when the background flag is set or the root view is not yet created.
        if (!FeatureFlags.skipBackground) {
            if (this.rootView != null) {
                BitmapDrawable coverDrawable = BasePlayView.coverDrawable;
                // Falls back to the content color when no cover has been loaded or blur is turned
                // off for this page.
                if (coverDrawable == null || !isBlurEnabled()) {
                    this.rootView.setBackgroundColor(getContentBackgroundColor());
                } else {
                    this.rootView.setBackground(coverDrawable);
                }
            }
        }
    }

    @Override
    protected int getMode2() {
        return 4;
    }

    /**
     * Does nothing when the fragment is detached. The image is cached on disk with the default
     * image as placeholder and error image. On success the bitmap is blurred into ivBg scaled with
     * FIT_XY; a load error is ignored here.
     */
    protected void loadBlurBanner(final ImageView ivBg, String url) {
        if (getActivity() != null) {
            GlideMgtUtil.loadBitmap(getActivity(), url, ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig).setAsBitmap(true).setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL).setPlaceHolderResId(R.drawable.global_images_default).setErrorResId(R.drawable.global_images_default).build(), new BitmapLoadingListener() {
                public void onError() {
                }

                public void onSuccess(Bitmap bitmap) {
                    BlurBannerUtil.setBlurBannerWithScale(ivBg, bitmap, ImageView.ScaleType.FIT_XY);
                }
            });
        }
    }
}
