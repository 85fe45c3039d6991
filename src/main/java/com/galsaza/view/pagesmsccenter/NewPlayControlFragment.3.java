package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.GuiBehavior;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.delayvolume.DelayVolumeListener;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.TouchUtils;
import com.galsaza.view.dialog.OutputPopup;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;

import config.FeatureFlags;
import config.ThemeColors;
import java.util.Observer;
import org.teleal.cling.didl.b_2;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    private final int MODE_LIST;

    public TextView durationText;

    private ImageView artworkView;
    private ImageView likeButton;
    private ImageView nextButton;
    private ImageView nextButton2;
    private ImageView albumArtView;
    private SeekBar seekBar;
    private TextView titleView;
    private TextView artistView;
    private TextView albumView;
    private TextView artistView2;
    private TextView qualityBadge;
    private ImageView backgroundImage;
    private TextView deviceNameView;
    private TextView remainingTimeText;
    private TextView artistText2;
    private Button closeButton;
    private CustomVideoView videoView;
    private String trackInfo;

    Resources resources = null;
    private int bubbleOffset;

    private boolean isLoading;
    private long lastStatusUpdateTime;

    Runnable hideVolumeRunnable;

    /**
     * This handler adds no message handling. It is used only to post runnables and delayed
     * runnables to the UI thread.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    DelayVolumeListener delayVolumeController;
    boolean isGroupVolume;
    boolean coverLoading;
    BroadcastReceiver actionReceiver;

    /**
     * Blurring runs off the UI thread. The result is handed to showBlurredBackground, which posts
     * the view update back to the UI thread.
     */
    class BlurThread extends Thread {
        private Bitmap bitmap;

        BlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();
            // With no bitmap, or after the fragment has lost its context, the thread exits without
            // touching the background.
            if (bitmap == null) {
                return;
            }
            if (getContext() == null) {
                return;
            }

            Bitmap afterBlur = BlurUtil.blur(bitmap, getContext());
            showBlurredBackground(afterBlur);
        }
    }

    private void clickPlayButton() {
        DeviceItem playingDevice = getDeviceItem();

        if (playingDevice == null) {
            LogManager.logger.e("MUZO-UI", "NewPlayControlFragment ClickPlayBtn currentDeviceItem is null.");
            return;
        }

        DeviceInfoExt devInfoExt = playingDevice.devInfoExt;

        if (devInfoExt == null) {
            LogManager.logger.e("MUZO-UI", "NewPlayControlFragment ClickPlayBtn devInfoExt is null.");
            return;
        }

        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();

        if (provider == null) {
            LogManager.logger.e("MUZO-UI", "NewPlayControlFragment ClickPlayBtn provider is null.");
            return;
        }

        // The pause/play timer restarts only after the device, its extension and the provider are
        // all confirmed. A press that fails those checks leaves the timer alone.
        devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String dlnaPlayStatus = devInfoExt.getDlnaPlayStatus();
        String newStatus = dlnaPlayStatus;

        // Only the three stable states flip. TRANSITIONING exits before any local state or loading
        // change. An unrecognised status skips every branch, so it is written back unchanged and
        // still starts the loading window.
        if (dlnaPlayStatus.equals("STOPPED")) {
            provider.play();
            newStatus = "PLAYING";
        } else if (dlnaPlayStatus.equals("PLAYING")) {
            provider.pause();
            newStatus = "PAUSED_PLAYBACK";
        } else if (dlnaPlayStatus.equals("PAUSED_PLAYBACK")) {
            provider.play();
            newStatus = "PLAYING";
        } else if (dlnaPlayStatus.equals("TRANSITIONING")) {
            return;
        }

        // The status is set locally before the device reports back, so the UI reflects the press
        // at once instead of waiting for the next status update.
        devInfoExt.setDlnaPlayStatusByLocal(newStatus);
        // Zeroing the last update time together with isLoading marks the local status as fresher
        // than any report received so far.
        lastStatusUpdateTime = 0L;
        isLoading = true;

        updateControlsForStatus(devInfoExt);

        // After 2000 ms the loading flag clears and the controls are redrawn from whatever status
        // the device holds by then. Each press posts its own runnable, so rapid presses each clear
        // the flag 2000 ms after their own press.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                updateControlsForStatus(devInfoExt);
            }
        }, 2000);
    }

    private void updateTextColors() {
        if (titleView != null) {
            titleView.setTextColor(getTintColor());
            if (FeatureFlags.muzoTheme) {
                titleView.setAlpha(0.8F);
            }
        }
        if (artistView2 != null) {
            artistView2.setTextColor(ThemeColors.hintColor);
            if (FeatureFlags.muzoTheme) {
                if (artistView2 != null) {
                    artistView2.setTextColor(getTintColor());
                }
                artistView2.setAlpha(0.5F);
            }
        }
        if (qualityBadge != null) {
            qualityBadge.setTextColor(getTintColor());
        }
        if (artistView != null) {
            artistView.setTextColor(getTintColor());
        }
        if (albumView != null) {
            albumView.setTextColor(getTintColor());
        }
        if (remainingTimeText != null) {
            remainingTimeText.setTextColor(getTintColor());
        }
        if (deviceNameView != null) {
            deviceNameView.setTextColor(getTintColor());
        }

        int moreStatusIcon = FeatureFlags.muzoTheme ? com.galsaza.Stream.R.drawable.select_icon_playctrl_songs_more_muzo2 : R.drawable.select_icon_playctrl_songs_more;
        updateStatusIcon(moreStatusIcon);

        updateMuteIcon();
        updateMoreButton();

    }

    private void clickPrevButton() {
        DeviceItem playingDevice = getDeviceItem();

        if (playingDevice == null) {
            LogManager.logger.e("MUZO-UI", "NewPlayControlFragment ClickPrevBtn currentDeviceItem is null.");
            return;
        }

        DeviceInfoExt devInfoExt = playingDevice.devInfoExt;

        if (devInfoExt == null) {
            LogManager.logger.e("MUZO-UI", "NewPlayControlFragment ClickPrevBtn devInfoExt is null.");
            return;
        }

        // Presses are dropped while the previous-track timer is not valid. The timer restarts
        // before the provider lookup, so a press that finds no provider still opens a new blocking
        // window.
        if (!devInfoExt.mPreviousDelayedTimer.isValidate()) {
            return;
        }

        devInfoExt.mPreviousDelayedTimer.updateStartTime();
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();

        if (provider == null) {
            LogManager.logger.e("MUZO-UI", "NewPlayControlFragment ClickPrevBtn provider is null.");
            return;
        }

        provider.previous();
    }

    /**
     * Seeking can only be disabled for STATION-NETWORK media. With no album info, seeking stays
     * allowed. Deezer blocks it only for freemium albums. Deezer2 follows the album behaviour's
     * seek flag, and with no flag, seeking is allowed.
     */
    private boolean isSeekDisabled(DeviceInfoExt ext) {
        if (ext != null && "STATION-NETWORK".equalsIgnoreCase(ext.getDlnaPlayMedium())) {
            if (ext.albumInfo == null) {
                return false;
            }
            if ("Deezer".equalsIgnoreCase(ext.getDlnaTrackSource()) && ext.albumInfo.isFreemium()) {
                return true;
            }
            if ("Deezer2".equalsIgnoreCase(ext.getDlnaTrackSource())) {
                GuiBehavior _Behavior = ext.albumInfo.behavior;
                if (_Behavior != null && _Behavior.getSeek() != null) {
                    return !ext.albumInfo.behavior.getSeek().getEnabled();
                }
            }
        }

        return false;
    }

    private void setArtworkIcon(int drawableRes) {
        if (artworkView != null) {
            artworkView.setBackground(null);
        }
        setIconDrawable(drawableRes, artworkView);
    }

    private void updateControlLayout() {
        DeviceItem playingDevice = getDeviceItem();

        if (playingDevice == null) {
            return;
        }

        if (playingDevice.devInfoExt == null) {
            return;
        }
        // The muzo theme cycles the mode forward through one control. Spotify sources use the
        // separate shuffle/repeat toggle. Everything else uses the local loop toggle.
        if (FeatureFlags.muzoTheme) {
            cycleLoopModeForward();
        } else if (isSpotifySource()) {
            toggleLoopModeLocalAlt();
        } else {
            toggleLoopModeLocal();
        }
    }

    private boolean isNonSeekable() {
        DeviceInfoExt ext = getDeviceInfoExt();
        // A null extension returns true before any method is called on it, so the later
        // getDeviceInfoExt() calls never see null.
        return ext == null || ext.isRadioParadise() || b_2.a(getDeviceInfoExt().getDlnaTrackSource()) || b_2.p(getDeviceInfoExt().getDlnaTrackSource());
    }

    private void setPlayModeIcon(int drawableRes) {
        setIconDrawable(drawableRes, nextButton);
    }

    private void applyPalette(c.m.a.b_2 palette) {
        c.m.a.b_2.e vibrant = palette.k();
        c.m.a.b_2.e darkVibrant = palette.g();
        c.m.a.b_2.e lightVibrant = palette.i();
        c.m.a.b_2.e muted = palette.f();

        // -1 means no swatch was found. The int for opaque white is also -1, so a pure white
        // swatch takes the hint-colour path.
        int colorInt = -1;

        // Swatches are tried in a fixed order: k(), then g(), then i(), then f(). The first
        // non-null one wins.
        if (vibrant != null) {
            colorInt = vibrant.e();
        } else {
            if (darkVibrant != null) {
                colorInt = darkVibrant.e();
            } else {
                if (lightVibrant != null) {
                    colorInt = lightVibrant.e();
                } else {
                    if (muted != null) {
                        colorInt = muted.e();
                    }
                }
            }
        }

        if (colorInt != -1) {
            if (backgroundImage != null) {
                backgroundImage.setBackgroundColor(colorInt);
            }
        } else {
            if (backgroundImage != null) {
                backgroundImage.setBackgroundColor(ThemeColors.hintColor);
            }
        }

        if (albumArtView != null)
            albumArtView.setImageResource(com.galsaza.Stream.R.drawable.play_vew_shadow_percent);

    }

    /**
     * Mode 3 is shown as shuffle and rewritten locally to 2. Any mode outside 0 to 4 is reset
     * locally to 0 and shown with the plain loop-list icon, regardless of theme. Mode 4 also
     * ignores the theme.
     */
    private void updatePlayModeIcon(DeviceInfoExt ext) {
        if (nextButton == null) {
            return;
        }
        int playMode = ext.getDlnaPlayMode();

        switch (playMode) {
            case 0:
                if (FeatureFlags.muzoTheme) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_main);
                }
                break;
            case 1:
                if (FeatureFlags.muzoTheme) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle_main_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle_main);
                }
                break;
            case 2:
            case 3:
                if (playMode == 3) {
                    ext.setDlnaPlayModeByLocal(2);
                }
                if (FeatureFlags.muzoTheme) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_main);
                }
                break;
            case 4:
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtdefault_main);
                break;
            default:
                ext.setDlnaPlayModeByLocal(0);
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_main);
                break;
        }
    }

    private void setPrimaryIcon(int drawableRes) {
        setIconDrawable(drawableRes, nextButton);
    }

    /**
     * The name and value are joined with "#" before the output name lookup.
     */
    private void showStationInfo(OutputPopup.OutputEvent event) {
        String name = event.getName() + "#" + event.getValue();
        artistText2.setText(getAudioOutputName(name));
    }

    /**
     * A highlighted icon is tinted with the active colour only while its button is enabled. A
     * disabled button always gets the plain icon, even when the mode would be "on".
     */
    private void setModeIcons(int iconResLeft, boolean isPositiveLeft, int iconResRight, boolean isPositiveRight) {
        if (isPositiveLeft && nextButton.isEnabled()) {
            Drawable tinted = com.zalsabex.SkinUtils.tintDrawable(resources.getDrawable(iconResLeft), ThemeColors.activeTextColor);
            nextButton.setImageDrawable(tinted);
        } else {
            setIconDrawable(iconResLeft, nextButton);
        }

        if (isPositiveRight && nextButton2.isEnabled()) {
            Drawable tinted = com.zalsabex.SkinUtils.tintDrawable(resources.getDrawable(iconResRight), ThemeColors.activeTextColor);
            nextButton2.setImageDrawable(tinted);
        } else {
            setIconDrawable(iconResRight, nextButton2);
        }
    }

    private void updatePlayModeIcons(DeviceInfoExt ext) {
        if (nextButton == null || nextButton2 == null) {
            return;
        }

        int shuffleOnIcon = R.drawable.icon_playtrl_cvtshuffle_spotify;
        int loopListIcon = R.drawable.icon_playtrl_cvtlooplist_spotify;
        int loopSingleIcon = R.drawable.icon_playtrl_cvtloopsingle_spotify;
        int loopOffIcon = R.drawable.icon_playtrl_cvtlooplist;
        int shuffleOffIcon = R.drawable.icon_playtrl_cvtshuffle;

        // The muzo theme swaps every icon set at once, so the mode switches below need no theme
        // checks.
        if (FeatureFlags.muzoTheme) {
            shuffleOnIcon = R.drawable.icon_playtrl_cvtshuffle_spotify_muzo2;
            loopListIcon = R.drawable.icon_playtrl_cvtlooplist_spotify_muzo2;
            loopSingleIcon = R.drawable.icon_playtrl_cvtloopsingle_spotify_muzo2;
            loopOffIcon = R.drawable.icon_playtrl_cvtlooplist_muzo2;
            shuffleOffIcon = R.drawable.icon_playtrl_cvtshuffle_muzo2;
        }

        int playMode = ext.getDlnaPlayMode();

        // Devices at version 1005 or above also report mode 1 (repeat one) and mode 5 (shuffle
        // with repeat one). Older devices send 1 and 5 to the default branch, which resets the
        // mode to 0.
        if (ext.upnp_version >= 1005) {
            switch (playMode) {
                case 0:
                    setModeIcons(shuffleOffIcon, false, loopListIcon, true);
                    break;
                case 1:
                    setModeIcons(shuffleOffIcon, false, loopSingleIcon, true);
                    break;
                case 2:
                    setModeIcons(shuffleOnIcon, true, loopListIcon, true);
                    break;
                case 3:
                    setModeIcons(shuffleOnIcon, true, loopOffIcon, false);
                    break;
                case 4:
                    setModeIcons(shuffleOffIcon, false, loopOffIcon, false);
                    break;
                case 5:
                    setModeIcons(shuffleOnIcon, true, loopSingleIcon, true);
                    break;
                default:
                    ext.setDlnaPlayModeByLocal(0);
                    setModeIcons(shuffleOffIcon, false, loopListIcon, true);
                    break;
            }
        } else {
            switch (playMode) {
                case 0:
                    setModeIcons(shuffleOffIcon, false, loopListIcon, true);
                    break;
                case 2:
                    setModeIcons(shuffleOnIcon, true, loopListIcon, true);
                    break;
                case 3:
                    setModeIcons(shuffleOnIcon, true, loopOffIcon, false);
                    break;
                case 4:
                    setModeIcons(shuffleOffIcon, false, loopOffIcon, false);
                    break;
                default:
                    ext.setDlnaPlayModeByLocal(0);
                    setModeIcons(shuffleOffIcon, false, loopListIcon, true);
                    break;
            }
        }
    }

    private void setLikeIcon(int drawableRes) {
        setIconDrawable(drawableRes, likeButton);
    }

    private void updateRadioTrackStates(DeviceInfoExt ext) {
        if (ext == null) {
            return;
        }

        String source = ext.getDlnaTrackSource();
        if (StringUtils2.isEmpty(source)) {
            return;
        }

        // Sources are matched in this order and the first match wins. Most use contains(), but
        // RadioNet must equal the whole source, ignoring case. Radio Paradise is checked by the
        // extension, not by the source string. A source matching nothing leaves the buttons as
        // they were.
        if (source.contains("Douban")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, true});
        } else if (source.contains("Pandora")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("TuneIn")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (source.contains("vTuner")) {
            if (FeatureFlags.extendedRadioControls) {
                setButtonsEnabled(new boolean[]{true, false, true, false, true, false});
            } else {
                setButtonsEnabled(new boolean[]{true, false, false, false, true, false});
            }
        } else if (ext.isRadioParadise()) {
            if (FeatureFlags.extendedRadioControls) {
                setButtonsEnabled(new boolean[]{false, false, true, false, true, false});
            } else {
                setButtonsEnabled(new boolean[]{false, false, false, false, true, false});
            }
        } else if (source.contains("iHeartRadio")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (source.equalsIgnoreCase("RadioNet")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (source.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (b_2.n(source)) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Ximalaya")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (source.contains("CustomRadio")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, false});
        } else if (source.contains("ElmeTec")) {
            // ElmeTec prev/next default to enabled and follow the album behaviour when it is
            // given.
            boolean prevEnabled = true;
            boolean nextEnabled = true;
            AlbumInfo albumInfo = ext.albumInfo;

            if (albumInfo != null && albumInfo.behavior != null) {
                if (albumInfo.behavior.getPrev() != null) {
                    prevEnabled = albumInfo.behavior.getPrev().getEnabled();
                }
                if (albumInfo.behavior.getNext() != null) {
                    nextEnabled = albumInfo.behavior.getNext().getEnabled();
                }
            }
            // An unsupported device version overrides the behaviour flags and disables prev/next
            // in every case.
            if (!ElmeTecManager.instance.isVersionSupported(WAApplication.applicationInstance.currentDevice)) {
                prevEnabled = false;
                nextEnabled = false;
            }
            setButtonsEnabled(new boolean[]{false, false, false, prevEnabled, true, nextEnabled});
        }
    }

    private void toggleMute() {
        DeviceItem playingDevice = getDeviceItem();
        if (playingDevice == null) {
            return;
        }

        DeviceInfoExt devInfoExt = playingDevice.devInfoExt;
        if (!FeatureFlags.muteEnabled) {
            return;
        }

        // Only "1" counts as muted. Null or any other value counts as unmuted, so a press then
        // asks for mute.
        String muteStatus = devInfoExt.getDlnaDesireMute();
        boolean newMute = !"1".equals(muteStatus);

        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (provider != null) {
            provider.setMute(newMute);
        }

        // The desired mute state is stored locally even when there is no provider, so the UI and
        // the device can disagree until the next status update.
        devInfoExt.setDlnaDesireMute(newMute ? "1" : "0");
    }

    private void updateRemainingTime(long currentPos) {
        if (getDeviceInfoExt() == null) {
            return;
        }

        long totalTime = getDeviceInfoExt().getDlnaTotalTime();

        if (remainingTimeText == null) {
            return;
        }

        // A zero total shows "00:00" and not a countdown. Otherwise the remainder is shown with a
        // leading minus: a total of 240 and a position of 90 gives "-" plus the tick text for 150.
        if (totalTime == 0) {
            remainingTimeText.setText("00:00");
        } else {
            long remaining = totalTime - currentPos;
            remainingTimeText.setText("-" + DlnaPlayerStatus.getTimeTick(remaining));
        }
    }

    /**
     * The album art bitmap is stored on the calling thread right away. Only the ImageView update
     * is posted to the UI thread.
     */
    private void showBitmap(final Bitmap bitmap, final ImageView imageView) {
        if (imageView != null && getContext() != null) {
            setAlbumArtBitmap(bitmap);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    int artDrawableResId = getDefaultArtworkResId();
                    // A null bitmap shows the default artwork instead of leaving the previous
                    // image.
                    if (bitmap == null) {
                        CoverImageLoader.showDefaultImage(imageView, getContext(), artDrawableResId);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    private void styleSeekBar() {
        if (seekBar == null) {
            return;
        }

        ColorDrawable bgDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable secondaryDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable progressDrawable;

        if (FeatureFlags.whiteProgressEnabled) {
            // Gravity 3 is LEFT. A width scale of 1.0 lets the progress level reveal the layer
            // from the left edge, and a height scale of -1 leaves the height unscaled.
            progressDrawable = new ScaleDrawable(new ColorDrawable(resources.getColor(R.color.white)), 3, 1.0F, -1.0F);
        } else {
            progressDrawable = new ScaleDrawable(new ColorDrawable(getProgressColor()), 3, 1.0F, -1.0F);
        }

        // The muzo theme replaces all three layers and overrides the white-progress flag.
        if (FeatureFlags.muzoTheme) {
            progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), 3, 1.0F, -1.0F);
            bgDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondaryDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgDrawable, secondaryDrawable, progressDrawable});
        // These ids let SeekBar find its background, secondary and progress layers. Without them
        // the level changes would not reach the right layer.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The new drawable does not take over the old bounds, so they are copied across. Otherwise
        // the bar would draw with empty bounds until the next layout.
        Rect originalBounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(layerDrawable);
        seekBar.getProgressDrawable().setBounds(originalBounds);
        TouchUtils.setupSeekBar(seekBar);
        TouchUtils.setupButton(closeButton);
    }

    private void showBlurredBackground(final Bitmap bitmap) {
        // Each check exits before posting, so nothing is queued for a detached fragment or a
        // missing background view.
        if (getContext() == null) {
            return;
        }

        if (uiHandler == null) {
            return;
        }

        if (backgroundImage == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int backgroundResId = getBackgroundResId();
                if (bitmap == null) {
                    CoverImageLoader.showDefaultImage(backgroundImage, getContext(), backgroundResId);
                } else {
                    backgroundImage.setImageBitmap(bitmap);
                }
            }
        });
        // The cover bitmap is stored immediately on the calling thread, which may be the blur
        // thread. This happens before the posted view update runs, and a null bitmap is stored
        // too.
        setCoverBitmap(bitmap);
    }


}
