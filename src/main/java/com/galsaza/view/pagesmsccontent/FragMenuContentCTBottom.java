/*
 * Drives a bottom mini-player bar that shows the current device's track text, device name, cover
 * art, play state and progress, and forwards taps to a ClickActionListener. Updates arrive three
 * ways: broadcasts handled by updateReceiver, Observable callbacks in update() (album messages go
 * on to onAlbumMessage), and LP device notifications in updateData(). Handlers mostly read shared
 * state from WAApplication.applicationInstance.currentDevice rather than from the message itself.
 * onCreateView inflates the layout and calls bindViews only when
 * FeatureFlags.isFragmentNavigationDisabled is true, called the navigation-disabled mode below;
 * otherwise it returns rootView unchanged. Cover loads are matched against lastCoverUrl so that
 * results from superseded requests are dropped.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.palette.graphics.Palette;

import com.k.state.MusicManager;
import com.zentalia.amazonmusic_library.utils.EventBroadcaster;
import com.zentalia.lpmdpkit.observer.LPDeviceDataObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.tuneIn.util.Analytics;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.lpmslib.bean.LPMSNotifyBase;
import com.galsaza.action.lpmslib.ixsavex.bean.IxsaVexErrorNotify;
import com.galsaza.action.prime.PrimeHelper;
import com.galsaza.action.ixsavex.IxsaVexManager;
import com.galsaza.action.tunein.TuneInActions;
import com.galsaza.action.tunein.bean.TuneInDlgMsgInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.tidal.obervable.TidalNotifier;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.LanguageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.TrackUtils;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccontent.favorites.FragTabFavorite;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicFolderList;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.DialogUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers this object as an Observer on several notifiers and with
 * LPDeviceObserverManager. onDestroy undoes each registration under the same feature-flag
 * conditions.
 */
public class FragMenuContentCTBottom extends RUDY_BaseFragment implements Observer, LPDeviceDataObservable {
    public final String logTag = "FragMenuContentCTBottom ";
    Activity activity;

    View rootView;
    protected RelativeLayout footerLayout;
    protected ImageView minibarBackground;
    protected ImageView coverBlurForeground;
    protected ImageView albumCover;
    protected ImageView playButton;
    protected TextView titleText;
    protected TextView singerText;
    protected TextView deviceNameText;
    protected ProgressBar progressBar;
    /**
     * Bound to the Looper of the thread that constructs the fragment. Observer callbacks and
     * network callbacks post their view updates through it.
     */
    protected Handler handler = new Handler();
    /**
     * Set in bindViews. setPlayButtonIcon, setupProgressStyle, applyTextSizes and the logo branch
     * of updateTrackInfo all read it, so bindViews must have run before any of them.
     */
    Resources resources = null;

    /**
     * Both onActivityCreated and onResume call registerUpdateReceiver, so this flag keeps the
     * receiver registered at most once, and unregisterUpdateReceiver does nothing unless it is
     * set.
     */
    boolean receiverRegistered = false;
    /**
     * Dispatches on exact action strings. Several of them end with a trailing space, so they must
     * match the strings added in registerUpdateReceiver character for character.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a selected device no action is handled at all, including the placeholder and
            // progress actions.
            final DeviceItem currDevice = WAApplication.applicationInstance.currentDevice;
            if (currDevice == null) return;
            final DeviceInfoExt devInfoExt = currDevice.devInfoExt;
            String action = intent.getAction();
            if (action.equals("album info update ")) {
                // Album info and alias broadcasts both go through refreshDevice, which redraws the
                // text lines and notifies MenuSlideManager.
                refreshDevice(currDevice);
            } else if (action.equals("play status update")) {
                // The icon follows whatever status the device info now reports. Then the content
                // fragment in R.id.vfrag is asked to refresh its own play-state display.
                updatePlayStatusIcon(devInfoExt.getDlnaPlayStatus());
                // getActivity() is assumed non-null here. The receiver is only registered while the
                // fragment is attached and is removed in onDestroy.
                Fragment frag = getActivity().getSupportFragmentManager().findFragmentById(R.id.vfrag);
                if (frag == null) {
                    return;
                }
                // Only these two list fragments react; any other fragment in the container is left
                // unchanged.
                if (frag instanceof FragTabFavorite) {
                    FragTabFavorite myMusic = (FragTabFavorite) frag;
                    myMusic.updatePlayStatus();
                } else if (frag instanceof FragTabMusicFolderList) {
                    FragTabMusicFolderList tabMusic = (FragTabMusicFolderList) frag;
                    tabMusic.updatePlayStatus();
                }
            } else if (action.equals("update load place holder")) {
                try {
                    FragmentActivity frgAt = getActivity();
                    if (frgAt != null) {
                        if (frgAt == null || frgAt instanceof MusicContentPagersActivity == false) {
                            return;
                        }
                        // Only MusicContentPagersActivity offers clearFragmentBackStack, so any
                        // other host activity returns early.
                        MusicContentPagersActivity mctAt = (MusicContentPagersActivity) frgAt;
                        // The back stack is cleared before the replace so the placeholder ends up
                        // as the only content, and only when the container view exists in the
                        // current layout.
                        if (mctAt.findViewById(R.id.vfrag) != null) {
                            mctAt.clearFragmentBackStack();
                            FragmentUtils.replaceFragment(mctAt, R.id.vfrag, new FragMenuContentPlaceHolder(), false);
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable from the fragment transaction is printed and swallowed, so a
                    // failed replace does not stop later broadcasts from being handled.
                    e.printStackTrace();
                }
            } else if (action.equals("bottom alias")) {
                refreshDevice(currDevice);
            } else if (action.equals("album cover update ")) {
                // Cover broadcasts are honoured only in the navigation-disabled mode, the only
                // mode in which this fragment binds albumCover itself.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    updateCover();
                }
            } else if (action.equals("tick time update ")) {
                // Tick broadcasts feed updateProgress, which also covers ticks that stall at the
                // total.
                updateProgress(devInfoExt);
            }
        }
    };

    /**
     * Holds the URL of the most recent cover request. requestCover skips a URL equal to it, and
     * load callbacks whose URL no longer matches it are ignored. Its starting value is not an http
     * URL, so the first real request is not skipped.
     */
    protected String lastCoverUrl = "unkown_image";
    /**
     * resetCover sets this, so repeated resets do nothing until requestCover or the IxsaVex branch
     * of updateCover clears it again.
     */
    protected boolean coverReset = false;
    /**
     * Time in milliseconds of the last throttled device-name refresh in onAlbumMessage. Its
     * starting value of 0 lets the first one through.
     */
    long lastAlbumUpdateTime = 0;

    private final int
            statusNone = 0,
            statusPlaying = 1,
            statusPaused = statusPlaying;
    ClickActionListener playerClickListener;

    /**
     * Runs inside the asynchronous Palette callback from applyBlurBitmap. It tries
     * getVibrantSwatch, getMutedSwatch, getLightMutedSwatch and then getDarkMutedSwatch, and
     * colours the minibar background with the first swatch present.
     */
    private void applyPaletteBackground(Palette palette) {
        Palette.Swatch vibrant = palette.getVibrantSwatch();
        Palette.Swatch muted = palette.getMutedSwatch();
        Palette.Swatch darkMuted = palette.getLightMutedSwatch();
        Palette.Swatch lightVibrant = palette.getDarkMutedSwatch();
        
        // -1 marks that no swatch was found. Opaque white is also -1 as an ARGB int, so a swatch
        // that is exactly white takes the same fallback path.
        int targetColor = -1;
        
        if (vibrant != null) {
            targetColor = vibrant.getRgb();
        } else if (muted != null) {
            targetColor = muted.getRgb();
        } else if (darkMuted != null) {
            targetColor = darkMuted.getRgb();
        } else if (lightVibrant != null) {
            targetColor = lightVibrant.getRgb();
        }
        
        // With a colour, the minibar shows it under one fixed overlay colour. Without one, it
        // shows the theme divider colour under a different fixed overlay colour.
        if (targetColor != -1) {

            if (minibarBackground != null) {
                minibarBackground.setImageDrawable(new ColorDrawable(targetColor));
            }
            if (coverBlurForeground != null) {

                // The foreground is made visible in both branches, even where bindViews or
                // updateCoverBackground had set it to GONE.
                coverBlurForeground.setVisibility(View.VISIBLE);
                coverBlurForeground.setImageDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
            }
        } else {

            if (minibarBackground != null) {
                minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
            }
            if (coverBlurForeground != null) {
                coverBlurForeground.setVisibility(View.VISIBLE);
                coverBlurForeground.setImageDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            }
        }
    }

    /**
     * Returns null when no device is selected. Callers treat null as the default or disabled
     * state.
     */
    private DeviceInfoExt getCurrentDevInfo() {
        if (WAApplication.applicationInstance.currentDevice == null) return null;

        return WAApplication.applicationInstance.currentDevice.devInfoExt;
    }

    /**
     * Chooses the fallback cover: dedicated artwork for the "iHeartRadio" track source, and the
     * generic image for every other source and for no device.
     */
    private int getCoverResId() {
        final DeviceInfoExt devInfoExt = getCurrentDevInfo();
        if (devInfoExt == null) return R.drawable.global_images;
        if (devInfoExt.getDlnaTrackSource().equals("iHeartRadio")) {
            return R.drawable.iheart_artwork;
        } else {
            return R.drawable.global_images;
        }
    }

    /**
     * Toggles playback for the play button outside the navigation-disabled mode.
     * bindClickListeners holds an inline copy of the same steps, so the two must change together.
     * The local status and icon change only after a pause or play command has actually been sent.
     */
    private void handlePlayPause(ClickActionListener listener, View v) {
        DeviceItem currDevice = WAApplication.applicationInstance.currentDevice;
        if (currDevice == null) return;
        DeviceInfoExt devInfoExt = currDevice.devInfoExt;

        if (currDevice != null) {
            // A tap goes ahead only when mPausePlayDelayedTimer.isValidate() is true. Each
            // accepted tap calls updateStartTime, so the timer is measured from that tap.
            if (!devInfoExt.mPausePlayDelayedTimer.isValidate()) return;
            currDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        }

        String playstatus = devInfoExt.getDlnaPlayStatus();
        boolean isLocal = org.teleal.cling.didl.SourceMatcher.isRemoteLocal(devInfoExt.getDlnaTrackSource());

        // When the guard flag is on and the device reports a non-empty dueros_ver, only sources
        // that SourceMatcher.isRemoteLocal accepts can be toggled. Other sources return without
        // any change.
        if (FeatureFlags.duerosGuardEnabled && WAApplication.applicationInstance.currentDevice.devStatus != null && !StringUtils2.isEmpty(currDevice.devStatus.dueros_ver)) {

            if (!isLocal) {
                return;
            }


        }


        if (playstatus.equals("TRANSITIONING")) {
            return;
        }

        String status;

        // Any status other than PLAYING sends a play command. TRANSITIONING has already returned
        // above; STOPPED, PAUSED_PLAYBACK and unknown strings all end up here.
        if (playstatus.equals("PLAYING")) {
            status = "PAUSED_PLAYBACK";
            // Without a provider no command is sent, and the method returns before the stored
            // status or the icon is touched.
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null)
                return;
            provider.pause();
        } else {
            status = "PLAYING";

            // For a non-LIVE station on the "iHeartRadio" source, a user whose customRadio is "0"
            // gets the explicit-content dialog instead of playback. Nothing else changes.
            if (devInfoExt.getDlnaTrackSource().equals("iHeartRadio")
                    && devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo && !((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
                NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
                if (userInfoItem != null && userInfoItem.customRadio.equals("0")) {
                    LogManager.Logger.e("MUZO-UI", "IHEART_NEW 底部播放时判断Explicit Content");
                    showExplicitContentDialog(SkinUtils.localize("iheartradio_Explicit_Content_Restricted"),
                            SkinUtils.localize("iheartradio_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"),
                            SkinUtils.localize("content_Cancel"), SkinUtils.localize("iheartradio_Options"));
                    return;
                }
            }

            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null)
                return;
            provider.play();
        }

        // The status is written locally at once, so the icon flips before the device reports back.
        // A later play status broadcast redraws the icon from whatever getDlnaPlayStatus then
        // returns.
        devInfoExt.setDlnaPlayStatusByLocal(status);
        updatePlayStatusIcon(status);
        // The listener's second action runs only after a command was actually sent.
        if (listener != null) {
            listener.onSecondAction(v);
        }
    }

    /**
     * A cover tap notifies the listener and then simulates a footer tap, so the footer handler's
     * onFirstAction also runs. With a null listener, nothing happens.
     */
    private void handleCoverClick(ClickActionListener listener, View v) {
        if (listener != null) {
            listener.onSecondAction(v);
            footerLayout.performClick();
        }
    }

    /**
     * Shows a cover fetched directly over HTTP. The raw bitmap is first published as the blur
     * background, and then the view is updated in a runnable posted to handler.
     */
    private void showBitmapCover(final Bitmap bitmap, final ImageView imageView) {
        if (imageView == null || getActivity() == null) return;


        // Publishes the unblurred bitmap, which may be null, as the blur-background payload.
        // updateCoverBackground treats a null payload as "no cover".
        saveCoverToAlbum(bitmap);


        handler.post(new Runnable() {
            @Override
            public void run() {
                int resId = getPlaceholderResId();

                // A null bitmap, for example bytes that BitmapFactory could not decode, falls back
                // to the placeholder image.
                if (bitmap == null) {
                    ContentImageUtils.CoverImageLoader.load(imageView, getActivity(), resId);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Fetches cover bytes with the HTTP client tied to the current device instead of Glide.
     * requestCover uses it for AIRPLAY and ROON media.
     */
    private void loadCoverFromUrl(final String url, final ImageView imageView) {
        // Null, empty or non-http URLs skip the request and show the placeholder straight away.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            ContentImageUtils.CoverImageLoader.load(imageView, getActivity(), getPlaceholderResId());
            return;
        }

        HttpClientBase.clientForItem(WAApplication.applicationInstance.currentDevice).get(
                url,
                new HttpClientBase.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        ContentImageUtils.CoverImageLoader.load(imageView, getActivity(), getPlaceholderResId());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response == null) {
                            onError(new Exception("response is null"));
                            return;
                        }

                        // A response of any other type is ignored, and the current cover stays in
                        // place.
                        if (response instanceof HttpResult) {
                            final byte[] resItem = ((HttpResult) response).bytes;

                            if (resItem == null) {
                                onError(new Exception("responseItem is null"));
                                return;
                            }

                            // decodeByteArray returns null for bytes that are not an image.
                            // showBitmapCover then shows the placeholder.
                            showBitmapCover(BitmapFactory.decodeByteArray(resItem, 0, resItem.length), imageView);
                        }
                    }
                }
        );
    }

    /**
     * Loads the cover for a URL unless it equals lastCoverUrl. Only updateCover calls it, after
     * checking that currentDevice is non-null, which is why the device is read here without a
     * check. For AIRPLAY or ROON media it calls loadCoverFromUrl; otherwise Glide loads a square
     * bitmap of R.dimen.width_60, and that bitmap also sets the background.
     */
    private void requestCover(String cover) {
        // The three listed host names are all rewritten to one replacement host before the
        // comparison. Two URLs that differ only in which of those hosts they use therefore count
        // as the same cover, and the second one is skipped.
        if (cover != null && (
                cover.contains("direct.rhapsody.com") ||
                        cover.contains("direct.napster.com") ||
                        cover.contains("direct-ns.rhapsody.com"))) {
            cover = cover
                    .replace("direct.rhapsody.com", "api.napster.com")
                    .replace("direct.napster.com", "api.napster.com")
                    .replace("direct-ns.rhapsody.com", "api.napster.com");
        }

        // A null cover is never treated as a repeat. It goes on to load and leaves lastCoverUrl
        // null.
        if (cover != null && cover.equals(lastCoverUrl)) {
            return;
        }

        // Clearing coverReset lets a later resetCover run again. lastCoverUrl is updated before
        // the asynchronous load starts, so its callbacks can tell whether they are stale.
        coverReset = false;
        lastCoverUrl = cover;

        LogManager.Logger.e("MUZO-UI", "FragMenuContentCTBottom request Cover url: " + this.lastCoverUrl);

        int coverWH = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);

        if (WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("AIRPLAY")
                || WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON")) {
            loadCoverFromUrl(cover, albumCover);
        } else {

            ImageLoadConfig.OverrideSize mOverrideSize = new ImageLoadConfig.OverrideSize(coverWH, coverWH);
            // Keeps memory caching, loads a bitmap rather than a drawable, caches the source on
            // disk, and uses the placeholder for both the loading and the error image.
            ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setCropType(1)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setPlaceHolderResId(getPlaceholderResId())
                    .setErrorResId(getPlaceholderResId())
                    .setSize(mOverrideSize)
                    .build();

            // Captured so each callback can compare the URL it was started for with the current
            // lastCoverUrl.
            final String requestedUrl = cover;

            GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), cover, loadConfig, new BitmapLoadingListener() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    // If a newer request has changed lastCoverUrl in the meantime, this bitmap is
                    // discarded and the view is left untouched.
                    if (TextUtils.equals(requestedUrl, lastCoverUrl)) {
                        FragMenuContentCTBottom.this.albumCover.setImageBitmap(bitmap);
                        if (WAApplication.applicationInstance.currentDevice == null || WAApplication.applicationInstance.currentDevice.devInfoExt == null) {
                            return;
                        }
                        // When both palette flags are set and isSpotifyPlay() is false, the
                        // background comes from a palette colour. Otherwise a blurred copy of the
                        // cover is published through AlbumInfoNotifier for the current device.
                        if (FeatureFlags.paletteEnabled && FeatureFlags.spotifyPaletteEnabled && !WAApplication.applicationInstance.currentDevice.devInfoExt.isSpotifyPlay()) {
                            applyBlurBitmap(bitmap);
                        } else {
                            Bitmap blurBitmap = BlurUtil.blur(bitmap, getActivity());
                            if (WAApplication.applicationInstance.currentDevice == null) return;
                            AlbumInfoNotifier.getInstance().notifyCoverBlurBg(WAApplication.applicationInstance.currentDevice.uuid, new Object[]{blurBitmap});
                        }
                    }
                }

                @Override
                public void onError() {

                    // A failure for the current URL shows the fallback from getCoverResId and
                    // publishes a null blur background, the same state resetCover produces.
                    if (TextUtils.equals(requestedUrl, lastCoverUrl)) {
                        FragMenuContentCTBottom.this.albumCover.setImageResource(getCoverResId());
                        if (WAApplication.applicationInstance.currentDevice == null) return;
                        AlbumInfoNotifier.getInstance().notifyCoverBlurBg(WAApplication.applicationInstance.currentDevice.uuid, new Object[]{null});
                    }
                }
            });
        }
    }

    /**
     * Wires the three views in the navigation-disabled mode. The play-button handler repeats
     * handlePlayPause inline. The footer handler differs from the other mode: with
     * playTypeCheckEnabled also on, it ignores taps when playType equals "4".
     */
    private void bindClickListeners(ClickActionListener listener) {

        if (albumCover != null) {
            albumCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cover tap triggers footerLayout.performClick only when a listener is set,
                    // and that tap then runs the footer listener below.
                    if (listener != null) {
                        listener.onSecondAction(v);
                        footerLayout.performClick();
                    }
                }
            });
        }

        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceItem currDevice = WAApplication.applicationInstance.currentDevice;
                    if (currDevice == null) return;
                    DeviceInfoExt devInfoExt = currDevice.devInfoExt;

                    if (v == playButton) {
                        if (currDevice != null) {
                            if (!devInfoExt.mPausePlayDelayedTimer.isValidate()) return;
                            currDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                        }

                        String playstatus = devInfoExt.getDlnaPlayStatus();
                        boolean isLocal = org.teleal.cling.didl.SourceMatcher.isRemoteLocal(devInfoExt.getDlnaTrackSource());

                        if (FeatureFlags.duerosGuardEnabled && WAApplication.applicationInstance.currentDevice.devStatus != null && !StringUtils2.isEmpty(currDevice.devStatus.dueros_ver)) {

                            if (!isLocal) {
                                return;
                            }


                        }


                        if (playstatus.equals("TRANSITIONING")) {
                            return;
                        }

                        String status;

                        if (playstatus.equals("PLAYING")) {
                            status = "PAUSED_PLAYBACK";

                            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                            if (provider == null)
                                return;
                            provider.pause();
                        } else {
                            status = "PLAYING";
                            if (devInfoExt.getDlnaTrackSource().equals("iHeartRadio")
                                    && devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo && !((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
                                NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
                                if (userInfoItem != null && userInfoItem.customRadio.equals("0")) {
                                    LogManager.Logger.e("MUZO-UI", "IHEART_NEW 底部播放时判断Explicit Content");
                                    showExplicitContentDialog(SkinUtils.localize("iheartradio_Explicit_Content_Restricted"),
                                            SkinUtils.localize("iheartradio_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"),
                                            SkinUtils.localize("content_Cancel"), SkinUtils.localize("iheartradio_Options"));
                                    return;
                                }
                            }

                            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                            if (provider == null)
                                return;
                            provider.play();
                        }

                        devInfoExt.setDlnaPlayStatusByLocal(status);
                        updatePlayStatusIcon(status);
                        if (listener != null) {
                            listener.onSecondAction(v);
                        }
                    }
                }
            });
        }

        if (footerLayout != null) {
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceItem currDevice = WAApplication.applicationInstance.currentDevice;
                    if (currDevice == null) return;
                    DeviceInfoExt devInfoExt = currDevice.devInfoExt;

                    if (FeatureFlags.isFragmentNavigationDisabled && FeatureFlags.playTypeCheckEnabled) {
                        if (TextUtils.equals(devInfoExt.playType, "4")) {
                            return;
                        }
                    }

                    if (listener != null) {
                        listener.onFirstAction(v);
                    }
                }
            });
        }
    }

    /**
     * Shows the fallback cover and publishes a null blur background once; repeat calls do nothing
     * until coverReset is cleared. Clearing lastCoverUrl means a later request for the previously
     * shown URL loads again instead of being skipped.
     */
    private void resetCover() {
        if (coverReset) return;
        coverReset = true;
        lastCoverUrl = "";

        albumCover.setImageResource(getCoverResId());
        if (WAApplication.applicationInstance.currentDevice == null) return;
        AlbumInfoNotifier.getInstance().notifyCoverBlurBg(WAApplication.applicationInstance.currentDevice.uuid, new Object[]{null});
    }

    /**
     * Confirm adds NFragExplicitContent to the R.id.vfrag container and then closes the dialog.
     * Cancel only closes it.
     */
    private void showExplicitContentDialog(String title, String message, String cancel, String action) {
        DialogUtils.showDialogWithCallback(getActivity(), title, message,
                cancel, action, new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onConfirm() {

                        NFragExplicitContent nFragExplicitContent = new NFragExplicitContent();
                        FragmentUtils.addFragment(getActivity(), R.id.vfrag, nFragExplicitContent, true);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onCancel() {
                        DialogUtils.dismissCurrentDialog();
                    }
                });
    }

    /**
     * Builds the single line shown in singerText from the title, then " - " plus the artist, then,
     * for isSpotifyPlay(), " - " plus TrackUtils.getSubtitle. Example: title "Song" and artist
     * "Band" give "Song - Band". titleText receives the device name through updateDeviceName.
     */
    private void updateTrackInfo(final DeviceItem device) {
        if (device == null) return;

        DeviceInfoExt devInfoExt = device.devInfoExt;
        boolean isSpotifyPlaying = devInfoExt != null &&
                devInfoExt.isSpotifyPlay();

        // setCompoundDrawables needs explicit bounds, hence the square width_20 setBounds call.
        // Any other source clears the drawable, so a logo never outlives the playback it belonged
        // to.
        if (isSpotifyPlaying) {
            Drawable drawable = SkinUtils.getDrawableWithTint("sourcemanage_devicelist_spotify_logo", ThemeColors.subtitleColor);
            if (drawable != null) {
                drawable.setBounds(0, 0,
                        resources.getDimensionPixelSize(R.dimen.width_20),
                        resources.getDimensionPixelSize(R.dimen.width_20));
                titleText.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            titleText.setCompoundDrawables(null, null, null, null);
        }

        updateDeviceName(device);

        String subTitle = "";
        String trackTitle;

        if (device.devInfoExt == null || device.devInfoExt.albumInfo == null) {
            trackTitle = "";
        } else {
            trackTitle = device.devInfoExt.albumInfo.title;
            if (trackTitle == null) trackTitle = "";

            String playSource = device.devInfoExt.getDlnaTrackSource();
            String trackSubTitle = device.devInfoExt.albumInfo.artist;


            // For isTuneIn sources the artist is replaced by a localized label only when the UI
            // language is simplified Chinese. For isNewTuneIn sources it is always replaced.
            if (org.teleal.cling.didl.SourceMatcher.isTuneIn(playSource) && LanguageUtils.isSimplifiedChinese())
                trackSubTitle = SkinUtils.localize("content_TuneIn");


            if (org.teleal.cling.didl.SourceMatcher.isNewTuneIn(playSource))
                trackSubTitle = SkinUtils.localize("content_TuneIn");


            if (!TextUtils.isEmpty(trackSubTitle)) {
                trackTitle += " - " + trackSubTitle;
            }

            if (isSpotifyPlaying && !TextUtils.isEmpty(TrackUtils.getSubtitle(device.devInfoExt))) {
                trackTitle += " - " + TrackUtils.getSubtitle(device.devInfoExt);
            }

        }

        // Text that trims down to exactly "-" or "-  -" is shown as empty. For example, title "-"
        // with an empty artist leaves singerText blank.
        if (!trackTitle.trim().equals("-") && !trackTitle.trim().equals("-  -")) {
            subTitle = trackTitle;
        }

        String oldSubTrackTile = singerText.getText().toString();
        if (oldSubTrackTile == null || !oldSubTrackTile.equals(subTitle)) {
            singerText.setText(subTitle);
        }

        // In the navigation-disabled layout an empty line is set to GONE, so no blank row is left
        // under the title.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (TextUtils.isEmpty(singerText.getText())) {
                singerText.setVisibility(View.GONE);
            } else {
                singerText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies the blur background published through AlbumInfoNotifier. In isSpotifyPlay() mode and
     * in the navigation-disabled mode the minibar always gets the theme divider colour. Only the
     * other mode shows the bitmap, or a stock drawable when the bitmap is null.
     */
    private void updateCoverBackground(final AlbumMessage msg) {
        if (albumCover == null || footerLayout == null) return;

        DeviceInfoExt deviceInfoExt = getCurrentDevInfo();
        if (deviceInfoExt != null && deviceInfoExt.isSpotifyPlay()) {

            if (!FeatureFlags.minibarDarkEnabled) {
                minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
            } else {
                minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
            }
            return;
        }

        // The payload must be an Object[] whose first element is a Bitmap or null, as every
        // notifyCoverBlurBg call in this class builds it. Any other shape throws a
        // ClassCastException here.
        Object[] objs = (Object[]) msg.getPayload();
        Bitmap blurBitmap = (Bitmap) objs[0];

        if (blurBitmap == null) {

            if (FeatureFlags.isFragmentNavigationDisabled) {

                coverBlurForeground.setVisibility(View.GONE);
                minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));


                if (FeatureFlags.minibarDarkEnabled) {
                    minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
                }
            } else {

                coverBlurForeground.setVisibility(View.VISIBLE);
                minibarBackground.setImageResource(R.drawable.icon_btm_common_bg);
            }

        } else {
            if (FeatureFlags.isFragmentNavigationDisabled) {

                minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
                coverBlurForeground.setVisibility(View.GONE);


                if (FeatureFlags.minibarDarkEnabled) {
                    minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
                }
            } else {

                coverBlurForeground.setVisibility(View.VISIBLE);
                minibarBackground.setImageBitmap(blurBitmap);
            }
        }
    }

    /**
     * In the navigation-disabled mode this appends the number of entries that getSlavesByRouter
     * returns for this device's uuid. Example: name "Kitchen" with two entries becomes "Kitchen
     * +2".
     */
    private void updateDeviceName(final DeviceItem device) {
        if (device == null) return;

        String deviceName = device.getSpeakerName();

        if (FeatureFlags.isFragmentNavigationDisabled) {

            String modePostfix = "";
            List<?> devices = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
            if (devices != null && devices.size() > 0) {
                modePostfix = "  +" + devices.size();
            }
            titleText.setText(deviceName + modePostfix);
        } else {
            titleText.setText(deviceName);
        }
    }

    /**
     * Runs from update() on whatever thread the notifier uses, so view work is posted to handler.
     * refreshDeviceNameLater does its own posting, which is why those branches call it directly.
     */
    private void onAlbumMessage(Object obj) {
        final AlbumMessage msg = (AlbumMessage) obj;
        if (handler == null) return;

        if (msg.getType() == MessageAlbumType.TYPE_UPDATE_ALBUMINFO) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshDevice(WAApplication.applicationInstance.currentDevice);
                }
            });
        } else if (msg.getType() == MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateCoverBackground(msg);
                }
            });
        } else if (msg.getType() == MessageAlbumType.TYPE_UPDATE_COVER) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateCover();
                }
            });
        } else if (msg.getType() == MessageAlbumType.TYPE_UPDATE_MINIBAR_STATUS) {
            refreshDeviceNameLater();
        } else if (FeatureFlags.isFragmentNavigationDisabled) {


            // Any other message type refreshes the name at most once per 3000 ms. Example: after a
            // refresh at t=0, a message at t=1000 is ignored, and one at t=3500 refreshes and
            // becomes the new reference time.
            if (System.currentTimeMillis() - lastAlbumUpdateTime <= 3000) return;

            lastAlbumUpdateTime = System.currentTimeMillis();
            refreshDeviceNameLater();
        }
    }

    /**
     * A null device is ignored, so callers may pass currentDevice without checking it.
     * MenuSlideManager is notified only after the text has been redrawn.
     */
    private void refreshDevice(final DeviceItem device) {

        if (device == null) return;

        updateTrackInfo(device);
        MenuSlideManager.getInstance().notifyFragmentHide();
    }

    /**
     * Non-positive resource ids are ignored. The background set in the TRANSITIONING state is
     * cleared before the icon is set, and then the enabled state is recomputed.
     */
    private void setPlayButtonIcon(int resId) {
        if (resId <= 0) return;

        Drawable drawable = resources.getDrawable(resId);
        if (drawable != null && playButton != null) {
            playButton.setBackground(null);
            playButton.setImageDrawable(drawable);
        }
        updatePlayButtonEnabled();
    }

    /**
     * The button is disabled with no device, with no media (status NO_MEDIA_PRESENT or medium NONE
     * or UNKNOWN), and for TV or HDMI media; every other state enables it. playButton is used
     * without a null check, so the views must already be bound.
     */
    private void updatePlayButtonEnabled() {
        DeviceInfoExt deviceInfoExt = getCurrentDevInfo();
        if (deviceInfoExt == null) {

            playButton.setEnabled(false);
            return;
        }

        String playMedium = deviceInfoExt.getDlnaPlayMedium();
        String playStatus = deviceInfoExt.getDlnaPlayStatus();

        if (TextUtils.equals(playStatus, "NO_MEDIA_PRESENT") || TextUtils.equals(playMedium, "NONE") || TextUtils.equals(playMedium, "UNKNOWN")) {

            playButton.setEnabled(false);
            return;
        }

        if (TextUtils.equals(playMedium, "TV") || TextUtils.equals(playMedium, "HDMI")) {

            playButton.setEnabled(false);
            return;
        }

        playButton.setEnabled(true);
    }

    /**
     * Swaps in a progress drawable with transparent background and secondary layers and a
     * theme-coloured progress layer. The ScaleDrawable grows from the left with the level that
     * ProgressBar derives from its progress; a scale height of -1 leaves the height unscaled.
     */
    private void setupProgressStyle() {
        if (progressBar == null) return;

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setEnabled(false);
        progressBar.setClickable(false);
        progressBar.setFocusable(false);

        ColorDrawable color1 = new ColorDrawable(resources.getColor(R.color.transparent));
        ColorDrawable color3 = new ColorDrawable(resources.getColor(R.color.transparent));
        ColorDrawable color2 = new ColorDrawable(ThemeColors.primaryColor);
        ScaleDrawable color2_scale = new ScaleDrawable(color2, Gravity.LEFT, 1, -1);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{
                color1, color3, color2_scale
        });
        // These ids tell ProgressBar which layer is the background, which the secondary progress
        // and which the primary progress. The index is the layer's position in the array above.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.secondaryProgress);
        drawable.setId(2, android.R.id.progress);

        // The old bounds are copied onto the new drawable, so it keeps the size the previous
        // drawable had.
        Rect bounds = progressBar.getProgressDrawable().getBounds();
        progressBar.setProgressDrawable(drawable);
        progressBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Maps the device's tick and total onto the bar. When the tick equals the total, the bar's
     * current progress is used instead and written back into the device info, unless that leaves
     * less than one unit to go, in which case both reset to 0. Example: with a total of 200 and a
     * tick of 200, a bar at 120 gives a tick of 120, while a bar at 199 resets both to 0.
     */
    private void updateProgress(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        if (progressBar == null) return;

        long tickTime = deviceInfoExt.getDlnaTickTime();
        long totalTime = deviceInfoExt.getDlnaTotalTime();
        if (tickTime == totalTime) {
            long progress = progressBar.getProgress();
            if (progress + 1 < totalTime) {
                deviceInfoExt.setDlnaTickTime(progress);
                tickTime = progress;
            } else {
                totalTime = tickTime = 0;
            }
        }

        // A tick beyond the total is treated as invalid, and the bar is emptied.
        if (tickTime > totalTime) {
            tickTime = 0;
            totalTime = 0;
        }

        progressBar.setMax((int) totalTime);
        // The bar is left alone only when it is 1 or 2 units ahead of the tick. Example: bar at 50
        // and tick 49 gives diff 1, so no change; tick 47 gives diff 3, so the bar is set to 47.
        int diff = (int) (progressBar.getProgress() - tickTime);
        if (diff <= 0 || diff > 2) {
            progressBar.setProgress((int) tickTime);
        }
    }

    /**
     * Returns early with no activity, no albumCover, a cover of zero width such as before layout,
     * or no device. In the navigation-disabled mode, empty metadata resets the cover, isIxsaVex()
     * uses a bundled image, and every other case goes through requestCover. The other mode mirrors
     * the static BasePlayView.albumArtBitmap.
     */
    private void updateCover() {

        if (getActivity() == null) {
            return;
        }

        if (albumCover == null) return;

        if (albumCover.getWidth() == 0) return;

        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null) return;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            // Missing album info is treated like empty track metadata.
            if (device.devInfoExt.albumInfo == null
                    || TextUtils.isEmpty(device.devInfoExt.albumInfo.title)
                    && TextUtils.isEmpty(device.devInfoExt.albumInfo.artist)
                    && TextUtils.isEmpty(device.devInfoExt.albumInfo.album)) {
                resetCover();
                return;
            }

            if (device.devInfoExt.isIxsaVex()) {
                // Clearing coverReset lets a later empty-metadata update reset the cover again.
                // lastCoverUrl is left unchanged here.
                coverReset = false;
                Bitmap bitmap = BitmapFactory.decodeResource(MusicManager.resources, R.mipmap.sound_machine_play_view_cover);

                albumCover.setImageBitmap(bitmap);

                if (FeatureFlags.paletteEnabled && FeatureFlags.spotifyPaletteEnabled && !WAApplication.applicationInstance.currentDevice.devInfoExt.isSpotifyPlay()) {
                    applyBlurBitmap(bitmap);
                } else {
                    Bitmap blurBitmap = BlurUtil.blur(bitmap, getActivity());
                    AlbumInfoNotifier.getInstance().notifyCoverBlurBg(device.uuid, new Object[]{blurBitmap});
                }
            } else {
                requestCover(device.devInfoExt.albumInfo.albumArtURI);
            }
        } else {
            // No request is made in this mode. The shared bitmap is shown, or the generic image
            // when it is null.
            if (BasePlayView.albumArtBitmap == null) {
                this.albumCover.setImageResource(R.drawable.global_images);
            } else {
                this.albumCover.setImageBitmap(BasePlayView.albumArtBitmap);
            }
        }
    }

    /**
     * Acts only in the navigation-disabled mode, and posts the work so the title is updated on the
     * handler's thread.
     */
    private void refreshDeviceNameLater() {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateDeviceName(WAApplication.applicationInstance.currentDevice);
                }
            });
        }
    }

    /**
     * Multiplies fixed sizes by the display density to get pixels. The navigation-disabled mode
     * overrides 18 and 16 with 14 and 12 and also styles the progress bar. Example: at density 2.0
     * the title becomes 28 px in that mode.
     */
    private void applyTextSizes() {
        DisplayMetrics dm = resources.getDisplayMetrics();

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * dm.density);
        singerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * dm.density);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14 * dm.density);
            singerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12 * dm.density);
            setupProgressStyle();
        }
    }

    /**
     * PLAYING shows the select_minibar_play drawable. TRANSITIONING loads a dedicated image with a
     * background. Every other value, including null, empty, STOPPED, PAUSED_PLAYBACK or a missing
     * device, shows the pause drawable. Each drawable has a muzo2 variant for the
     * navigation-disabled mode.
     */
    private void updatePlayStatusIcon(final String playStatus) {
        if (playButton == null) return;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            // Padding is cleared first, so padding added for TRANSITIONING does not carry over
            // into other states.
            playButton.setPadding(0, 0, 0, 0);
        }

        if (playStatus == null || playStatus.length() <= 0) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonIcon(R.drawable.select_minibar_pause_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_minibar_pause);
            }
            return;
        }

        DeviceInfoExt deviceInfoExt = getCurrentDevInfo();
        if (deviceInfoExt == null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonIcon(R.drawable.select_minibar_pause_muzo2);
            } else {

                setPlayButtonIcon(R.drawable.select_minibar_pause);
            }
            return;
        }

        String source = deviceInfoExt.getDlnaTrackSource();
        boolean isIHeartRadio = source.equals("iHeartRadio");

        if (playStatus.equals("STOPPED")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonIcon(R.drawable.select_minibar_pause_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_minibar_pause);
            }
        } else if (playStatus.equals("PLAYING")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonIcon(R.drawable.select_minibar_play_muzo2);
            } else {

                setPlayButtonIcon(R.drawable.select_minibar_play);
            }
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonIcon(R.drawable.select_minibar_pause_muzo2);
            } else {

                setPlayButtonIcon(R.drawable.select_minibar_pause);
            }
        } else if (playStatus.equals("TRANSITIONING")) {
            // TRANSITIONING bypasses setPlayButtonIcon. The enabled state is therefore not
            // recomputed, and the background set here stays until the next setPlayButtonIcon call
            // clears it.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                int padding = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_4);
                playButton.setPadding(padding, padding, padding, padding);

                ImageUtils.loadImage(R.drawable.play_transitioning_muzo2, playButton);
                playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
            } else {

                ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
                playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
            }
        } else {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonIcon(R.drawable.select_minibar_pause_muzo2);
            } else {

                setPlayButtonIcon(R.drawable.select_minibar_pause);
            }
        }
    }


    /**
     * Looks up every view from the inflated root and must run before any method that uses
     * resources or the view fields. It then applies the mode's background, the current play status
     * icon and the text sizes.
     */
    protected void bindViews(View view) {
        resources = WAApplication.applicationInstance.getResources();
        albumCover = (ImageView) view.findViewById(R.id.vsong_album);
        playButton = (ImageView) view.findViewById(R.id.vsong_play);
        titleText = (TextView) view.findViewById(R.id.vsong_title);
        singerText = (TextView) view.findViewById(R.id.vsong_singer);
        deviceNameText = (TextView) view.findViewById(R.id.vdev_name);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);

        footerLayout = (RelativeLayout) view.findViewById(R.id.vfooter);
        minibarBackground = (ImageView) view.findViewById(R.id.minibar_bg);
        coverBlurForeground = (ImageView) view.findViewById(R.id.vcover_blur_fg);

        if (FeatureFlags.isFragmentNavigationDisabled) {

            if (!FeatureFlags.minibarDarkEnabled) {
                minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
            } else {
                minibarBackground.setImageDrawable(new ColorDrawable(ThemeColors.dividerDarkColor));
            }
            coverBlurForeground.setVisibility(View.GONE);
        }

        // With no current device the button keeps the layout's default icon until a play status
        // update arrives.
        DeviceInfoExt currDevice = getCurrentDevInfo();
        if (currDevice != null) {
            updatePlayStatusIcon(currDevice.getDlnaPlayStatus());
        }

        applyTextSizes();
    }

    /**
     * Publishes the given bitmap as-is as the blur background for the current device; no blurring
     * happens here.
     */
    protected void saveCoverToAlbum(Bitmap blur) {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null) return;
        AlbumInfoNotifier.getInstance().notifyCoverBlurBg(device.uuid, new Object[]{blur});
    }

    /**
     * Uses getActivity() without a null check, so it must run while the fragment is attached; both
     * callers, onActivityCreated and onResume, run only then.
     */
    protected void registerUpdateReceiver() {
        if (receiverRegistered) return;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("play status update");
        intentFilter.addAction("album info update ");
        intentFilter.addAction("album cover update ");
        intentFilter.addAction("update load place holder");
        intentFilter.addAction("bottom alias");
        intentFilter.addAction("tick time update ");
        getActivity().registerReceiver(updateReceiver, intentFilter);
        receiverRegistered = true;
    }


    /**
     * This needs the same activity the receiver was registered on and must happen while getActivity() is
     * still non-null.
     */
    protected void unregisterUpdateReceiver() {
        if (!receiverRegistered) return;
        getActivity().unregisterReceiver(updateReceiver);
        receiverRegistered = false;
    }

    /**
     * Registers early in the navigation-disabled mode; the later call in onResume then returns at
     * once because of receiverRegistered.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            registerUpdateReceiver();
        }
    }

    /**
     * The observers are tied to the fragment's lifetime rather than its view, so they stay
     * registered while the view is destroyed and recreated, until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        AlbumInfoNotifier.getInstance().addObserver(this);
        if (FeatureFlags.amazonMusicEnabled) EventBroadcaster.getInstance().addObserver(this);

        if (FeatureFlags.analyticsEnabled) Analytics.getInstance().addObserver(this);
        TidalNotifier.getInstance().addObserver(this);
        LPDeviceObserverManager.getInstance().register(this);
    }

    /**
     * The inflated view is cached in rootView and reused. A reused view is first removed from its
     * old parent, because a view cannot have two parents. bindViews runs again each time so the
     * fields and styles match the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (FeatureFlags.isFragmentNavigationDisabled) {

            if (rootView == null) {

                rootView = inflater.inflate(R.layout.frag_bottom_player_item_layout_muzo2, null);
            } else {
                if (rootView.getParent() != null) {
                    ((ViewGroup) (rootView.getParent())).removeView(rootView);
                }
            }
            bindViews(rootView);
        }
        return rootView;
    }

    /**
     * Undoes each onCreate registration, and in the navigation-disabled mode removes the receiver
     * registered in onActivityCreated or onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            unregisterUpdateReceiver();
        }

        if (FeatureFlags.amazonMusicEnabled) EventBroadcaster.getInstance().deleteObserver(this);
        if (FeatureFlags.analyticsEnabled) Analytics.getInstance().deleteObserver(this);
        TidalNotifier.getInstance().deleteObserver(this);
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    /**
     * Registers the receiver again if needed and redraws the progress bar from the device's
     * current tick, since ticks that arrived while paused may have been missed.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (FeatureFlags.isFragmentNavigationDisabled) {
            registerUpdateReceiver();
        }

        if (FeatureFlags.duerosGuardEnabled) {
            if (WAApplication.applicationInstance.currentDevice == null) return;
            if (WAApplication.applicationInstance.currentDevice.devStatus == null) return;

            StringUtils2.isEmpty(WAApplication.applicationInstance.currentDevice.devStatus.dueros_ver);
        }

        if (WAApplication.applicationInstance.currentDevice != null)
            updateProgress(WAApplication.applicationInstance.currentDevice.devInfoExt);
    }

    /**
     * Receives notifications from every Observable this fragment subscribes to. Messages are
     * recognised by their string form and their type, not by which Observable sent them. arg must
     * be non-null, because toString is called first.
     */
    @Override
    public synchronized void update(Observable o, Object arg) {
        String eventStr = arg.toString();
        // Text containing QUARAVIA goes to PrimeHelper. A logout marker calls markInitialized;
        // text with eventType is parsed as JSON once the marker is removed; anything else is
        // passed on unparsed.
        if (eventStr.contains("QUARAVIA")) {
            if (eventStr.contains("QUARAVIA_LOGOUT")) {
                PrimeHelper.markInitialized();
            } else if (eventStr.contains("eventType")) {
                eventStr = eventStr.replace("QUARAVIA", "");
                try {
                    JSONObject json = new JSONObject(eventStr);
                    String eventType = json.getString("eventType");
                    // For playError with a result, the result object's "result" string without "#"
                    // names a key, and the report is read from that key nested twice. Example:
                    // {"result":"#x","x":{"x":{...}}} reports the inner {...}. A JSONException is
                    // printed and ignored.
                    if (eventType.equals("playError") && eventStr.contains("result")) {
                        JSONObject falseJson = json.getJSONObject("result");
                        String property = falseJson.getString("result").replace("#", "");
                        falseJson = falseJson.getJSONObject(property);
                        falseJson = falseJson.getJSONObject(property);
                        PrimeHelper.showErrorReports(getActivity(), falseJson.toString());
                    } else {
                        PrimeHelper.handlePrimeEvent(getActivity(), eventStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                PrimeHelper.handlePrimeEvent(getActivity(), eventStr);
            }
        }

        // Any event text containing both "newTuneIn" and "207" shows a localized cannot-play
        // dialog with a single OK option.
        if (eventStr.contains("newTuneIn") && eventStr.contains("207")) {
            TuneInDlgMsgInfo tuneInDlgMsgInfo = new TuneInDlgMsgInfo();
            tuneInDlgMsgInfo.setOption(SkinUtils.localize("newtuneIn_OK"));
            tuneInDlgMsgInfo.setTitle(SkinUtils.localize("newtuneIn_Prompt"));
            tuneInDlgMsgInfo.setMsg(SkinUtils.localize("newtuneIn_Now_can__t_play_please_choose_others"));
            TuneInActions.showDialog(getActivity(),
                    tuneInDlgMsgInfo, null);
        }

        // Album messages are dispatched only after the string checks above, which also run on
        // their toString output.
        if (arg instanceof AlbumMessage) {
            onAlbumMessage(arg);
        }
    }

    @Override
    public void updateData(LPNotification lpNotification) {
        // Only pass-through messages whose source is IxsaVex with a non-empty error type and
        // a payload show an error.
        if (lpNotification != null && lpNotification.getType() == LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED) {
            // The payload is parsed twice. The outer LPMSNotifyBase supplies the source, and its
            // own payload string is then parsed as IxsaVexErrorNotify.
            LPMSNotifyBase lpmsNotifyBase = GsonUtils.fromJson(lpNotification.getPayload(), LPMSNotifyBase.class);
            if (lpmsNotifyBase != null && "IxsaVex".equalsIgnoreCase(lpmsNotifyBase.getSource())) {
                IxsaVexErrorNotify errNotify = GsonUtils.fromJson(lpmsNotifyBase.getPayload(), IxsaVexErrorNotify.class);
                if (errNotify != null && errNotify.getPlayLoad() != null && !TextUtils.isEmpty(errNotify.getErrorType())) {
                    IxsaVexManager.INSTANCE.showPlayError(getActivity(), errNotify);
                }
            }
        }
    }

    /**
     * Generates a Palette asynchronously from the cover and passes it to applyPaletteBackground;
     * the bitmap itself is neither blurred nor shown here.
     */
    public void applyBlurBitmap(Bitmap bitmap) {
        Palette.from(bitmap).generate(palette -> {
            applyPaletteBackground(palette);
        });
    }

    /**
     * Must run after onCreateView has bound the views, because the handlers attach to the current
     * view fields. In the navigation-disabled mode bindClickListeners does the wiring. Otherwise
     * handlePlayPause and handleCoverClick are used, and footer taps are ignored for a STOPPED
     * non-LIVE station on the "iHeartRadio" source.
     */
    public void setPlayerClickListener(final ClickActionListener listener) {

        playerClickListener = listener;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            bindClickListeners(listener);

        } else {
            playButton.setOnClickListener(v -> {
                handlePlayPause(listener, v);
            });

            albumCover.setOnClickListener(v -> {
                handleCoverClick(listener, v);
            });

            footerLayout.setOnClickListener(v -> {
                DeviceItem currDevice = WAApplication.applicationInstance.currentDevice;
                if (currDevice == null) return;
                DeviceInfoExt devInfoExt = currDevice.devInfoExt;
                if (devInfoExt.getDlnaTrackSource().equals("iHeartRadio")
                        && devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo && !((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")
                        && devInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
                    return;
                }

                if (listener != null) {
                    listener.onFirstAction(v);
                }
            });
        }
    }

    /**
     * Every placeholder and error image in the cover-loading paths comes from here, so changing it
     * changes all of them.
     */
    private int getPlaceholderResId() {
        return R.drawable.global_images;
    }

}
