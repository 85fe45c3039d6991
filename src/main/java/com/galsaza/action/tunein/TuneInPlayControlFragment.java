/*
 * Drives a radio play-control screen: it shows the current device's title, cover, progress,
 * volume, favorite and output state, and sends play, pause, stop, seek, mute, volume and favorite
 * commands to the current DlnaServiceProvider. Each command also writes the expected state into
 * DeviceInfoExt through its local setters, so the screen reacts before the device reports back.
 * Updates arrive through local broadcasts (registered between onResume and onPause), Observer
 * calls and EventBus events, and end in the update methods, often the full refresh updateAllUi.
 * Shared fields such as isLive, isSeeking, the two-second redraw block and defaultImageName link
 * these paths. initViews must run before bindListeners and before any update.
 */
package com.galsaza.action.tunein;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;
import com.zentalia.tuneIn.presenter.TuneInPresenter;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.Analytics;
import com.zentalia.tuneIn.view.page.contract.SubChannelView;
import com.k.state.MusicManager;
import com.soltevex.tunein.TuneInManager;
import com.k.i.callback.AuthCallback;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.account.popup.PlayOnAnotherDeviceWindow;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.tunein2.favorite.FavoriteStateSender;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayVolumeListener;
import com.galsaza.service.delayvolume.DelayVolumeSeekBarListener;
import com.galsaza.service.delayvolume.DelayedTimer;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.MultiroomGroupHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.dialog.OutputPopup;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.view.dialog.PlayMorePopup;
import com.galsaza.view.dialog.RoutineChooseDialog;
import com.galsaza.view.dialog.SleepTimerPopup;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.ContentImageUtils;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A play view built on BasePlayView. It is also an Observer, so AlbumInfoNotifier and Analytics
 * deliver changes through update(). It passes itself to TuneInPresenter as a SubChannelView.
 */
public class TuneInPlayControlFragment extends BasePlayView implements Observer, SubChannelView {


    private static String TAG = "TuneInPlayControlFragment";

    private View rootView;
    private ImageView shadowView;
    private ImageView shadowPercentView;
    private ImageView backButton;
    private ImageView menuButton;
    private ImageView deviceListButton;
    private TextView titleView;

    private Button forwardButton;

    private Button backwardButton;

    private Button stopButton;
    private ImageView playButton;
    private TextView songNameView;
    private ImageView moreButton;
    private TextView remainingTimeView;
    private TextView singerNameView;
    private SeekBar progressSeekBar;
    private RelativeLayout deviceSelectBox;
    private View volumeBox;
    private ImageView sourceLogo;
    private TextView audioOutputView;
    private RelativeLayout fixedVolumeLayout;
    private RelativeLayout timeBox;
    private TextView fixedVolumeText;
    private ImageView favoriteButton;
    private SeekBar volumeSeekBar;
    private ImageView volumeIcon;
    private LinearLayout contentLayout;

    private AlbumInfoDao actionHelper;
    private TuneInPresenter tuneInPresenter;
    /**
     * Main-looper handler. Image-load callbacks, the blur thread and the EventBus output event
     * post their view changes through it, and play and stop use it to lift the redraw block after
     * 2000 ms.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate for the host activity and set to null in onDestroy. The more-button
     * click calls it without a null check, so it must be set for as long as the views can be
     * tapped.
     */
    PlayMorePopup popupMenu;
    public ImageView queueButton;
    public RelativeLayout stopAudioLayout;
    public TextView headerText;
    /**
     * Built with 4000 as their delay argument. These two timers gate seek jumps while the device
     * reports TRANSITIONING, and each is restarted whenever its jump is accepted.
     */
    private DelayedTimer backwardTimer = new DelayedTimer(4000L);
    private DelayedTimer forwardTimer = new DelayedTimer(4000L);
    /**
     * Built with 5000. updateFavoriteIfNeeded refreshes the favorite button only when this timer
     * reports isValidate().
     */
    private DelayedTimer refreshTimer = new DelayedTimer(5000L);

    private static String SHADOW_TAG = "shadow_tag";
    private final int controlTimeout = 5000;
    /**
     * Only assigned here, so it stays true. A successful cover load therefore always goes on to
     * colour or blur the background.
     */
    private boolean shouldExtractPalette = true;
    private TextView timeTotalView;
    private TextView timeTickView;

    private TextView qualityView = null;

    private ImageView coverView = null;

    private Map<String, Boolean> stateMap = new HashMap<>();

    /**
     * Application resources, assigned in onCreate. The bar-style and drawable helpers read from
     * it, so none of them may run before onCreate.
     */
    Resources resources = null;


    /**
     * Set only by updateSeekButtonState, to true when albumInfo.isLive equals "1". That method
     * returns early for STOPPED, so in that case the previous value is kept.
     */
    private boolean isLive;

    public TuneInPlayControlFragment() {
    }

    /**
     * Shows the time left as "-" followed by the formatted difference; for example, total 200 and
     * time 50 give "-" + getTimeTick(150). A zero total shows "00:00" instead. The total comes
     * from the device info, not from the seek bar.
     */
    private void updateRemainingTime(long time) {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

        if (deviceInfoExt == null)
            return;

        long total = deviceInfoExt.getDlnaTotalTime();
        if (remainingTimeView == null)
            return;

        if (total == 0) {
            remainingTimeView.setText("00:00");
        } else {
            long remaining = total - time;
            remainingTimeView.setText("-" + DlnaPlayerStatus.getTimeTick(remaining));
        }
    }

    /**
     * Builds a three-layer drawable whose layers carry the background, secondaryProgress and
     * progress ids. SeekBar looks layers up by these ids and scales the progress layer by its
     * level. The secondary layer uses the same colour as the background.
     */
    private void setupProgressBarStyle() {

        if (progressSeekBar == null)
            return;

        ColorDrawable dBg = new ColorDrawable(resources.getColor(R.color.gray));

        ColorDrawable dSecond = new ColorDrawable(resources.getColor(R.color.gray));
        // LEFT gravity with a scale of 1.0 makes the primary layer grow from the left as the
        // level rises. The height scale of -1 leaves the height unscaled.
        ScaleDrawable dPrimary = new ScaleDrawable(new ColorDrawable(getProgressColor()), Gravity.LEFT, (float) 1.0, -1);

        // In fragment-navigation-disabled layouts the filled part is white over a translucent
        // white track, instead of the themed colour over grey.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            dPrimary = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, (float) 1.0, -1);
            dBg = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            dSecond = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }


        Drawable[] layers = new Drawable[3];
        layers[0] = dBg;
        layers[1] = dSecond;
        layers[2] = dPrimary;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The new drawable takes the old one's bounds, so the bar draws at its current size
        // without waiting for another layout pass.
        Rect rect = progressSeekBar.getProgressDrawable().getBounds();
        progressSeekBar.setProgressDrawable(layerDrawable);
        progressSeekBar.getProgressDrawable().setBounds(rect);
    }

    /**
     * Brings the tick label, the total label and the seek bar in line with the position the device
     * reports, and enables or disables dragging to match.
     */
    private void updateProgressUi(final DeviceInfoExt deviceInfoExt) {

        // For live streams in the new UI, the tick label shows "Live", the thumb is removed and
        // both time labels are hidden. The method then returns before the null checks below, so
        // timeTickView and progressSeekBar must already be bound.
        if (FeatureFlags.newUiEnabled && isLive) {
            timeTickView.setText("Live");
            progressSeekBar.setThumb(null);
            if (timeTotalView != null) {
                timeTotalView.setVisibility(View.GONE);
            }
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(View.GONE);
            }
            return;
        } else if (FeatureFlags.newUiEnabled) {
            if (timeTotalView != null) {
                timeTotalView.setVisibility(View.GONE);
            }
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(View.VISIBLE);
            }
        }


        if (deviceInfoExt == null || timeTotalView == null || timeTickView == null || progressSeekBar == null)
            return;


        // Dragging is allowed only when playback is not stopped and the stream is not live.
        if (deviceInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
            progressSeekBar.setEnabled(false);
        } else if (isLive) {
            progressSeekBar.setEnabled(false);
        } else {
            progressSeekBar.setEnabled(true);
        }

        long tick = deviceInfoExt.getDlnaTickTime();


        // A position of 100 * 60 * 60 = 360000 or more also disables the bar. This sends the
        // method into the zeroing path further down.
        if (tick >= (100 * 60 * 60)) {
            progressSeekBar.setEnabled(false);
        }


        long total = deviceInfoExt.getDlnaTotalTime();

        String strTickTime = timeTickView.getText().toString();
        String strTotalTime = timeTotalView.getText().toString();
        // When the reported position equals the total, the label on screen is trusted instead. Its
        // text is parsed back, and the value is written into the device info if it is at least two
        // short of the end; otherwise both values are zeroed. Example: total 200 and on-screen
        // text parsing to 90 gives 91 < 200, so tick becomes 90. Matching labels zero both values.
        if (tick == total) {
            if (!strTickTime.trim().equals(strTotalTime.trim())) {
                tick = DlnaPlayerStatus.fromTimeString(strTickTime);

                if (tick + 1 < total) {
                    deviceInfoExt.setDlnaTickTime(tick);
                } else {
                    tick = 0;
                    total = 0;
                }
            } else {
                tick = 0;
                total = 0;
            }
        }

        // A disabled bar (stopped, live or past the limit above) always shows zero time and zero
        // progress, and keeps its previous max.
        if (!progressSeekBar.isEnabled()) {
            updateTimeTick(0);
            updateTimeTotal(0);
            progressSeekBar.setProgress(0);
            return;
        }

        // The max is reset on every call, so the thumb scales to the current track's length.
        updateTimeTotal(total);
        progressSeekBar.setMax((int) total);
        // isSeeking is false during a drag, so the thumb is never moved under the finger.
        // Otherwise the thumb follows the device unless it sits one or two ahead, which stops a
        // local seek from jumping back. Progress 100 with tick 99 (deviation 1) is kept; tick 101
        // (deviation -1) or tick 90 (deviation 10) is applied.
        if (isSeeking) {
            int deviation = (int) (progressSeekBar.getProgress() - tick);
            if (deviation <= 0 || deviation > 2) {
                progressSeekBar.setProgress((int) tick);
                updateTimeTick(tick);
            }
        }
    }


    /**
     * Adds or removes the current track as a favorite, depending on whether albumInfo.isFollowing
     * is "1". Local state changes only in the success callbacks, after the change has been
     * broadcast through FavoriteStateSender and NotificationCenter. A failure only shows a toast.
     */
    private void toggleFavorite() {
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) {
            LogManager.logger.error("FAVORITES_TAG", "没有获取到当前设备");
            return;
        }

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null || deviceInfoExt.albumInfo == null) {
            LogManager.logger.error("FAVORITES_TAG", "没有获取到当前播放信息");
            return;
        }

        String favorite = deviceInfoExt.albumInfo.isFollowing;
        boolean isCollect = favorite != null && favorite.equals("1");
        LogManager.logger.error("FAVORITES_TAGss", "isfollowing=" + isCollect);

        String currentId = deviceInfoExt.albumInfo.getRealSongId();
        // A play item carrying only the track id. Its JSON becomes the notification payload, so
        // observers can tell which track changed.
        TuneInPlayItem passAwayItem = new TuneInPlayItem();
        passAwayItem.setTrackId(currentId);
        if (isCollect) {  // 移除收藏
            // A removal reports state "0" and notification type 5; an addition, below, reports "1"
            // and type 4.
            TuneInManager.getInstance().deleteFavorite(currentId, new AuthCallback() {
                @Override
                public void onSuccess() {
                    Toast.makeText(getHostActivity(), SkinUtils.localize("newtuneIn_Removed_Favorite_Successfully"), Toast.LENGTH_SHORT).show();
                    String jsonTag = TuneInManager.getInstance().buildFavoriteStateTag(currentId, "0");
                    FavoriteStateSender.INSTANCE.sendFavoriteState(jsonTag);

                    LPMSNotification notification = LPMSNotification.builder().source("newTuneIn")
                            .type(5)
                            .payload(GsonUtils.toJson2(passAwayItem))
                            .build();
                    NotificationCenter.getInstance().notifyObservers(notification);

                    // The flag is stored before redrawing, so updateFavoriteState shows the new
                    // icon at once instead of waiting for a device report.
                    deviceInfoExt.albumInfo.isFollowing = "0";
                    updateFavoriteState(0);
                }

                @Override
                public void onError() {
                    Toast.makeText(getHostActivity(), SkinUtils.localize("newtuneIn_Removed_Favorite_Fail"), Toast.LENGTH_SHORT).show();
                }
            });
        } else {

            TuneInManager.getInstance().addFavorite(currentId, new AuthCallback() {

                @Override
                public void onSuccess() {
                    Toast.makeText(getHostActivity(), SkinUtils.localize("newtuneIn_Favorites_Success"), Toast.LENGTH_SHORT).show();
                    String jsonTag = TuneInManager.getInstance().buildFavoriteStateTag(currentId, "1");
                    FavoriteStateSender.INSTANCE.sendFavoriteState(jsonTag);

                    LPMSNotification notification = LPMSNotification.builder().source("newTuneIn")
                            .type(4)
                            .payload(GsonUtils.toJson2(passAwayItem))
                            .build();
                    NotificationCenter.getInstance().notifyObservers(notification);

                    deviceInfoExt.albumInfo.isFollowing = "1";
                    updateFavoriteState(1);
                }

                @Override
                public void onError() {
                    Toast.makeText(getHostActivity(), SkinUtils.localize("newtuneIn_Favorites_Fail"), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Only delegates to showCover, which sets the visibility of the cover and its shadow.
     */
    private void updateLiveState(DeviceInfoExt deviceInfoExt) {
        showCover(deviceInfoExt);

    }

    private void setPrevButtonIcon(int ic) {
    }

    private void setNextButtonIcon(int ic) {
    }


    /**
     * Jumps 30 units past the bar's position, capped at the bar's max; reaching the max skips to
     * the next track instead. Progress 100 with max 200 seeks to 130. Progress 190 caps at 200 and
     * calls next(). With max 0 the target caps to 0 and seek(0) is sent.
     */
    private void seekForward() {
        DeviceItem devItem = getDeviceItem();
        if (devItem == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = devItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        // While the device reports TRANSITIONING, the jump is dropped unless
        // forwardTimer.isValidate() holds.
        if (deviceInfoExt.getDlnaPlayStatus().equals("TRANSITIONING") && !forwardTimer.isValidate()) {
            return;
        }
        // The device's progress timers are restarted and their refresh flags cleared, as
        // onStopTrackingTouch does after a drag. updateAllUi and the tick broadcast redraw
        // progress only while device_delayedTimer.isValidate().
        deviceInfoExt.device_delayedTimer.updateStartTime();

        deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
        deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);

        deviceInfoExt.mProgressDelayedTimer.updateStartTime();
        deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);

        forwardTimer.updateStartTime();

        int time = progressSeekBar.getProgress() + 30;
        if (time > progressSeekBar.getMax()) {
            time = progressSeekBar.getMax();
        }
        // An exception from the service is printed and ignored. The finally block still moves the
        // local tick, so the labels show the target.
        try {
            final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (dlnaService != null) {
                if (time >= progressSeekBar.getMax() && time != 0) {
                    dlnaService.next();
                } else {
                    dlnaService.seek(time);
                }
                // Every seek path calls these two methods right after sending its command.
                dlnaService.increaseConnectionState();
                dlnaService.setSyncState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // setSeeking(true) lets updateProgressUi move the thumb again. The tick label and the
            // device info's local tick take the target at once.
            setSeeking(true);
            updateTimeTick(time);
            deviceInfoExt.setDlnaTickTimeByLocalnew(time);
        }
    }


    /**
     * Shows the default cover when title, artist and album are all empty. Otherwise it loads the
     * art URL; an empty URL leaves the current cover in place. albumInfo must not be null.
     */
    private void updateAlbumArt(final DeviceInfoExt deviceInfoExt) {
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)&&TextUtils.isEmpty(deviceInfoExt.albumInfo.artist)&&TextUtils.isEmpty(deviceInfoExt.albumInfo.album)){
            showDefaultCover();
            setAlbumArtBitmap(null);
            return;
        }
        String url = deviceInfoExt.albumInfo.albumArtURI;
        if (!TextUtils.isEmpty(url)) {
            loadCover(url);
        }
    }


    /**
     * Sends the command that matches the reported status: STOPPED starts playback, PLAYING pauses
     * and PAUSED_PLAYBACK resumes. Any other status, such as TRANSITIONING, sends nothing but
     * still redraws. The expected status is written locally so the icon flips at once.
     */
    private void togglePlayPause() {
        DeviceItem devItem = getDeviceItem();
        if (devItem == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = devItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        deviceInfoExt.mPausePlayDelayedTimer.updateStartTime();

        String curStatus = deviceInfoExt.getDlnaPlayStatus();
        String source = deviceInfoExt.getDlnaTrackSource();

        // A stopped track may restart from its stored search URL instead of a plain play(); see
        // startPlayback.
        if (curStatus.equals("STOPPED")) {
            startPlayback(deviceInfoExt);
            curStatus = "PLAYING";

        } else {
            if (curStatus.equals("PLAYING")) {

                final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dlnaService == null) {
                    return;
                }
                dlnaService.pause();

                curStatus = "PAUSED_PLAYBACK";
            } else if (curStatus.equals("PAUSED_PLAYBACK")) {
                final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dlnaService == null) {
                    return;
                }

                dlnaService.play();

                // the "Prime" source keeps the paused state until the device reports otherwise
                if (!source.equals("Prime")) {
                    curStatus = "PLAYING";
                }
            }
        }

        // A lastRefreshTime of 0 lets the first blocked redraw through. For the next 2000 ms,
        // updatePlayControls ignores further calls, so late device reports cannot flip the icon
        // back. The posted runnable then lifts the block and redraws.
        deviceInfoExt.setDlnaPlayStatusByLocal(curStatus);
        lastRefreshTime = 0;
        updateBlocked = true;
        updatePlayControls(deviceInfoExt);
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        updateBlocked = false;
                        updatePlayControls(deviceInfoExt);
                    }
                }, 2000L
        );
    }

    /**
     * Enables or disables stopButton. Disabling also dims it to 0.4 and turns off both seek
     * buttons; enabling leaves the seek buttons to updateSeekButtonState.
     */
    private void setPlayButtonEnabled(boolean isEnable) {
        Log.d("TuneInPlayControl", "isEnable=" + isEnable);

        stopButton.setEnabled(isEnable);
        if (isEnable) {
            stopButton.setAlpha(1);
        } else {
            setButtonsEnabled(new boolean[]{false, false});
            stopButton.setAlpha((float) 0.4);
        }
    }

    /**
     * Jumps 30 units back, floored at 0: progress 100 seeks to 70, and progress 20 seeks to 0.
     * next() is called only when the target equals a non-zero max.
     */
    private void seekBackward() {
        DeviceItem devItem = getDeviceItem();
        if (devItem == null) {
            return;
        }
        final DeviceInfoExt devInfoExt = devItem.devInfoExt;
        if (devInfoExt == null) {
            return;
        }
        devInfoExt.device_delayedTimer.updateStartTime();

        devInfoExt.mProgressAutoDelayedTimer.updateStartTime();
        devInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);

        devInfoExt.mProgressDelayedTimer.updateStartTime();
        devInfoExt.mProgressDelayedTimer.setRefreshTime(false);


        // This TRANSITIONING guard runs after the device timers above were restarted, so those
        // restarts happen even when the jump is dropped.
        if (!backwardTimer.isValidate()) {
            String status = devInfoExt.getDlnaPlayStatus();
            if (status.equals("TRANSITIONING")) {
                return;
            }
        }

        backwardTimer.updateStartTime();

        int time = progressSeekBar.getProgress();
        if (time > 30) {
            time = time - 30;
        } else {
            time = 0;
        }
        try {
            final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (dlnaService != null) {
                if (time == progressSeekBar.getMax() && time != 0) {
                    dlnaService.next();
                } else {
                    dlnaService.seek(time);
                }
                dlnaService.increaseConnectionState();
                dlnaService.setSyncState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setSeeking(true);
            updateTimeTick(time);
            devInfoExt.setDlnaTickTimeByLocalnew(time);
        }
    }

    /**
     * Refreshes the mute icon and gives headerText a tinted light background with black text.
     * applyInitialUi calls it once each time the view is created.
     */
    private void resetHeader() {
        updateMuteIcon();
        if (headerText != null) {
            headerText.setBackground(SkinUtils.getDrawableWithTint("bg_light_item", ThemeColors.subtitleColor));
            headerText.setTextColor(Color.BLACK);
        }
    }

    /**
     * Only in fragment-navigation-disabled layouts: a mostly vertical downward drag over the
     * content finishes the host activity. Distances are measured from the touch-down point. A
     * press at (100, 200) moved to (120, 300) gives dx 20 < 50 and dy 100 > 80 downward, so the
     * activity finishes.
     */
    private void setupSwipeDismiss() {
        if (!FeatureFlags.isFragmentNavigationDisabled)
            return;

        if (contentLayout == null)
            return;

        final float[] lastPosition = new float[2];
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastPosition[0] = event.getX();
                        lastPosition[1] = event.getY();
                        break;
                    // Positions reset on release. The listener returns true for every event, so it
                    // keeps receiving the move events of each gesture.
                    case MotionEvent.ACTION_UP:
                        lastPosition[0] = -1;
                        lastPosition[1] = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = event.getX();
                        float currentY = event.getY();
                        boolean isVerticalSlide = Math.abs(currentX - lastPosition[0]) < 50 && Math.abs(currentY - lastPosition[1]) > 80;
                        // The currentY >= lastPosition[1] check limits dismissal to downward
                        // drags; an upward drag of the same size does nothing.
                        if (isVerticalSlide && currentY >= lastPosition[1]) {
                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Shows "00:00" for zero or for a live stream, and the formatted tick otherwise. The new UI
     * also refreshes the remaining-time label from the same value.
     */
    private void updateTimeTick(long time) {
        if (timeTickView == null)
            return;

        if (time == 0 || isLive) {
            timeTickView.setText("00:00");
        } else {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(time));
        }

        if (FeatureFlags.newUiEnabled) {
            updateRemainingTime(time);
        }
    }

    /**
     * A non-zero total is formatted with getTimeTotal; a zero total on a live stream shows "Live".
     */
    private void updateTimeTotal(long time) {
        if (timeTotalView == null)
            return;

        if (time == 0) {
            if (isLive) {
                timeTotalView.setText("Live");
            } else {
                timeTickView.setText("00:00");
            }
        } else {
            timeTotalView.setText(DlnaPlayerStatus.getTimeTotal(time));
        }
    }


    /**
     * Default cover drawable, either the new-UI artwork or the legacy one. Cover loads use it as
     * placeholder and error image, and as the fallback when no bitmap arrives.
     */
    public int getDefaultCoverRes() {
        int res = FeatureFlags.newUiEnabled ? R.drawable.audioplay_playhome_001_muzo2 : R.drawable.tunein_music_playnew;
        getDeviceInfoExt();
        return res;
    }

    /**
     * Fallback image for the blurred background when no blurred bitmap is available.
     */
    public int getDefaultBlurRes() {
        getDeviceInfoExt();
        return R.drawable.launchflow_launchimage_001_an;
    }

    /**
     * When true, tapping the title opens the play-on-another-device window, and PLAYING re-enables
     * the title. Only the project type decides.
     */
    private boolean canOpenMenu() {
        return isMuzoHomeProject();
    }

    /**
     * Full refresh. If the track source is blank, the track is not a new-style radio play, or the
     * new flow flag is off, it hands the device to FragMenuContentCT.showPlayControlForDevice and
     * stops. Otherwise it refreshes the header, titles, volume, seek buttons, progress, controls,
     * cover, favorite and source logo, in that order.
     */
    private void updateAllUi() {
        if (getHostActivity() == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            LogManager.logger.error("MUZO-UI", TAG + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        LogManager.logger.error("FAVORITES_TAG", " tuneIn_songid=" + deviceInfoExt.albumInfo.tuneIn_songid);
        LogManager.logger.error("BasePlayView", currentClassName + " deviceInfoExt.getDlnaTrackSource() --- " + deviceInfoExt.getDlnaTrackSource());
        if (!StringUtils2.isBlank(deviceInfoExt.getDlnaTrackSource())) {
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- deviceInfoExt.isTuneInPlay()=" + deviceInfoExt.isTuneInPlay());
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- GlobalConstant.bTuneInNew=" + FeatureFlags.tuneInNewEnabled);
            if (!deviceInfoExt.isTuneInPlay() || !FeatureFlags.tuneInNewEnabled) {
                LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- is't tuneInPlay");
                FragMenuContentCT.showPlayControlForDevice(getHostActivity(), deviceInfoExt);
                return;
            }
        } else {
            FragMenuContentCT.showPlayControlForDevice(getHostActivity(), deviceInfoExt);
        }
        // Sends the header and bottom alias intents; update() sends the same pair when the device
        // alias changes.
        if (getHostActivity() != null) {
            getHostActivity().sendBroadcast(new Intent("ct header alias"));
            getHostActivity().sendBroadcast(new Intent("bottom alias"));
        }
        updateDeviceName();
        updateTitleInfo(deviceInfoExt, "onResume");

        if (FeatureFlags.isFragmentNavigationDisabled)
            updateVolumeBar(deviceInfoExt);

        if (WAApplication.applicationInstance.currentDevice != null && FeatureFlags.deviceBoundEnabled) {
            updateVolumeControl();
        }

        // Runs before updateProgressUi and updatePlayControls because it sets isLive, which both
        // of them read.
        updateSeekButtonState(deviceInfoExt);

        // Progress is redrawn only while device_delayedTimer.isValidate(); every seek path
        // restarts that timer.
        if (deviceInfoExt.device_delayedTimer.isValidate()) {
            updateProgressUi(deviceInfoExt);
        }

        updatePlayControls(deviceInfoExt);

        updateLiveState(deviceInfoExt);

        updateAlbumArt(deviceInfoExt);

        updateFavoriteIfNeeded(deviceInfoExt);

        // Sleep-radio content gets its own source logo and hides the more button. Other content
        // shows the radio logo and makes the button visible again.
        if (FeatureFlags.newUiEnabled) {
            if (sourceLogo != null) {
                if (deviceInfoExt.isSleepRadio()) {
                    sourceLogo.setImageResource(R.drawable.sourcemanage_sourcehome_054_default);
                    moreButton.setVisibility(View.INVISIBLE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    sourceLogo.setImageResource(R.drawable.tunein_logo);
                }
            }
        }

        updateMoreButton();
    }

    /**
     * Debounce state for updatePlayControls. While updateBlocked is true, a redraw passes at most
     * once per 2000 ms, measured from lastRefreshTime. Play and stop set the block; onResume
     * clears it.
     */
    private long lastRefreshTime = 0;
    private boolean updateBlocked = false;

    /**
     * Stops the device unless it is already stopped, records STOPPED locally and blocks control
     * redraws for 2000 ms, as togglePlayPause does. Clearing defaultImageName first makes the next
     * loadCover fetch the cover even if the URL is unchanged.
     */
    private void stopPlayback() {

        defaultImageName = "";

        DeviceItem devItem = getDeviceItem();
        if (devItem == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = devItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        String curStatus = deviceInfoExt.getDlnaPlayStatus();

        if (!curStatus.equals("STOPPED")) {
            final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
            if (dlnaService == null) {
                return;
            }
            dlnaService.stop();
            curStatus = "STOPPED";
        }
        deviceInfoExt.setDlnaPlayStatusByLocal(curStatus);

        lastRefreshTime = 0;
        updateBlocked = true;
        updatePlayControls(deviceInfoExt);
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        updateBlocked = false;
                        updatePlayControls(deviceInfoExt);
                    }
                }, 2000L
        );
    }

    /**
     * Called from updateAllUi; the favorite button is refreshed only while
     * refreshTimer.isValidate() holds.
     */
    private void updateFavoriteIfNeeded(DeviceInfoExt deviceInfoExt) {
        if (!refreshTimer.isValidate()) {
            return;
        }

        if (deviceInfoExt == null) {
            return;
        }

        updateFavoriteButton(deviceInfoExt);
    }

    private void setSeeking(boolean seeking) {
        isSeeking = seeking;
    }

    /**
     * True means updateProgressUi may move the thumb to the device position. It is false from
     * onStartTrackingTouch until a seek completes.
     */
    private boolean isSeeking = true;

    /**
     * Draws the play button for the reported status and enables the stop button and seek bar to
     * match. A null device info, an unbound play button or an empty status shows the paused icon
     * and returns.
     */
    private void updatePlayControls(DeviceInfoExt deviceInfoExt) {
        if (updateBlocked) {
            long interval = System.currentTimeMillis() - lastRefreshTime;
            if (interval > 2000) {
                lastRefreshTime = System.currentTimeMillis();
            } else {
                return;
            }
        }

        if (deviceInfoExt == null || playButton == null) {
            if (FeatureFlags.newUiEnabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayIcon(R.drawable.tunein_music_play_n);
            }
            return;
        }

        String status = deviceInfoExt.getDlnaPlayStatus();
        if (status != null && status.length() > 0) {
            if (FeatureFlags.newUiEnabled) {
                playButton.setPadding(0, 0, 0, 0);
            }

            // STOPPED disables the seek bar, and through setPlayButtonEnabled(false) the stop and
            // both seek buttons. The play button stays tappable so playback can restart.
            if (status.equals("STOPPED")) {
                progressSeekBar.setEnabled(false);
                playButton.setEnabled(true);
                if (FeatureFlags.newUiEnabled) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_n);
                }

                setPlayButtonEnabled(false);
            } else if (status.equals("PLAYING")) {
                // On PLAYING, the title is re-enabled and restyled only when the menu can be
                // opened.
                if (canOpenMenu()) {
                    titleView.setEnabled(true);
                    titleView.setAlpha(1);
                    LPFontUtils.getInstance().applyTitleStyle(titleView);
                }

                if (FeatureFlags.newUiEnabled) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_d);
                }

                setPlayButtonEnabled(true);

                playButton.setEnabled(true);

                if (isLive) {
                    progressSeekBar.setEnabled(false);
                } else {
                    progressSeekBar.setEnabled(true);
                }
            } else if (status.equals("PAUSED_PLAYBACK")) {
                if (FeatureFlags.newUiEnabled) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_n);
                }

                setPlayButtonEnabled(true);
                playButton.setEnabled(true);
                if (isLive) {
                    progressSeekBar.setEnabled(false);
                } else {
                    progressSeekBar.setEnabled(true);
                }

            } else if (status.equals("TRANSITIONING")) {
                if (FeatureFlags.newUiEnabled) {
                    int padding = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_12);
                    playButton.setPadding(padding, padding, padding, padding);
                    playButton.setBackgroundResource(R.drawable.icon_play_transitioning);
                    ImageUtils.loadImage(R.drawable.play_transitioning_muzo2, playButton);
                } else {
                    ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
                    playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                }
                setPlayButtonEnabled(true);
                playButton.setEnabled(true);
                if (isLive) {
                    progressSeekBar.setEnabled(false);
                } else {
                    progressSeekBar.setEnabled(true);
                }
            } else {
                if (FeatureFlags.newUiEnabled) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_n);
                }

                setPlayButtonEnabled(true);
                playButton.setEnabled(true);
                if (isLive) {
                    progressSeekBar.setEnabled(false);
                } else {
                    progressSeekBar.setEnabled(true);
                }
            }

            if (FeatureFlags.newUiEnabled) {
                setPrevButtonIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setNextButtonIcon(R.drawable.selector_podcast_right_btn_bg_muzo2_new);
            } else {
                setPrevButtonIcon(R.drawable.select_icon_playtrl_backward);
                setNextButtonIcon(R.drawable.select_icon_playtrl_forward);
            }

        } else {
            if (FeatureFlags.newUiEnabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayIcon(R.drawable.tunein_music_play_n);
            }
            return;
        }

    }


    /**
     * Asks the device for its output mode and turns the source and hardware fields of the JSON
     * reply into a label. Source "1" always maps through "3#1" to the Bluetooth receiver label.
     * Other sources use "hardware#source"; for example, "2#0" gives the Line Out or Aux Out label.
     * When AirplayActions.isAirplayEnabled is true, "5#source" overrides both.
     */
    private void loadAudioOutputMode() {

        final DeviceItem devItem = WAApplication.applicationInstance.currentDevice;
        if (devItem == null)
            return;

        DeviceActions.getAudioOutputHardwareMode(devItem, new EmptyCallback()
        {
            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                LogManager.logger.error("UI", "getNewAudioOutputHardwareMode e:" + exception);
            }

            @Override
            public void onSuccess(Object result) {
                // A null result is treated as a failure, which only logs.
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                String ret = ((HttpResult) result).text;
                LogManager.logger.error("UI", "getNewAudioOutputHardwareMode success:" + ret);

                try {
                    JSONObject jsonObject = new JSONObject(ret);
                    String source = jsonObject.getString("source");
                    String hardware = jsonObject.getString("hardware");

                    String label = source.equals("1") ? getOutputLabel("3#" + source)
                            : getOutputLabel(hardware + "#" + source);

                    if (AirplayActions.isAirplayEnabled(jsonObject)) {
                        label = getOutputLabel(String.format("5#%s", source));
                    }

                    // The label is applied through runOnUiThread, so the callback may arrive on
                    // any thread.
                    if (getHostActivity() != null) {
                        final String finalLabel = label;
                        getHostActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run() {
                                if (audioOutputView != null) {
                                    audioOutputView.setText(finalLabel);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    onFailure(e);
                }
            }
        });
    }

    /**
     * Uses the same layering as setupProgressBarStyle. In fragment-navigation-disabled layouts the
     * filled part turns grey when the bar is disabled, so this must be called after every
     * setEnabled change, as updateVolumeControl does.
     */
    private void setupVolumeBarStyle() {

        if (volumeSeekBar == null)
            return;


        ColorDrawable dBg = new ColorDrawable(resources.getColor(R.color.gray));

        ColorDrawable dSecond = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable dPrimary = new ScaleDrawable(new ColorDrawable(getProgressColor()), Gravity.LEFT, (float) 1.0, -1);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            dPrimary = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, (float) 1.0, -1);
            if (!volumeSeekBar.isEnabled()) {
                dPrimary = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGrayColor), Gravity.LEFT, (float) 1.0, -1);
            }
            dBg = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            dSecond = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }


        Drawable[] layers = new Drawable[3];
        layers[0] = dBg;
        layers[1] = dSecond;
        layers[2] = dPrimary;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        Rect rect = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(layerDrawable);
        volumeSeekBar.getProgressDrawable().setBounds(rect);
    }

    // the argument is "<output index>#<source>"
    private String getOutputLabel(String indexes) {

        int outputType;
        String source;
        if (indexes.contains("#")) {
            String[] arrs = indexes.split("#");
            indexes = arrs[0];
            source = arrs[1];
        } else {
            source = "0";
        }

        String label = "";


        switch (indexes) {
            case "1":
                outputType = 0;
                break;
            case "2":
                outputType = 1;
                break;
            case "3":
                outputType = 2;
                break;
            case "4":
                outputType = 3;
                break;
            case "5":
                outputType = 4;
                break;
            default:
                outputType = -1;
                break;
        }

        switch (outputType) {
            case 0:
                label = SkinUtils.localize("devicelist_SPDIF");
                break;
            case 1:
                // Index "2" reads the current device's project, so currentDevice must be set.
                boolean isMuzoPro = DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.currentDevice.project);
                if (isMuzoPro) {
                    label = SkinUtils.localize("NewDeviceList_Line_Out");
                } else {
                    label = SkinUtils.localize("devicelist_Aux_Out");
                }
                break;
            case 2:
                if (TextUtils.equals(source, "1")) {
                    label = SkinUtils.localize("NewDeviceList_Bluetooth_Receiver");
                } else {
                    label = SkinUtils.localize("devicelist_COAX_Out");
                }
                break;
            case 3:

                label = SkinUtils.localize("Phone_Jack");
                break;
            case 4:
                label = AirplayActions.AirplayStrings.airplayReceiverTitle;
                break;
        }
        return label;
    }

    /**
     * Goes through setIconDrawable, which tints the volume icon according to its enabled state.
     */
    private void setVolumeIcon(int ic) {
        setIconDrawable(ic, volumeIcon);
    }

    /**
     * A volum_control of 1 is treated as fixed volume: the bar is hidden and disabled, the icon
     * greyed and the fixed-volume note shown. Any other value restores the bar and the mute-aware
     * icon. setEnabled is always called before setupVolumeBarStyle so the bar colour matches.
     */
    private void updateVolumeControl() {
        DeviceProperty deviceProperty = getDeviceProperty();
        if (deviceProperty != null) {
            if (deviceProperty.volum_control == 1) {
                if (volumeSeekBar != null) {
                    volumeSeekBar.setVisibility(View.GONE);
                    volumeSeekBar.setEnabled(false);

                    Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", ThemeColors.volumeGrayColor);

                    volumeSeekBar.setThumb(thumb);
                    setupVolumeBarStyle();
                }

                if (volumeIcon != null) {
                    volumeIcon.setEnabled(false);
                    int normal = ThemeColors.volumeGrayColor;
                    int pressed = ThemeColors.volumeGrayColor;

                    Drawable drawable = SkinUtils.getDrawableByName("icon_channel_vol2");
                    ColorStateList colorStateList = SkinUtils.createColorStateList(normal, pressed);
                    if (colorStateList != null) {
                        drawable = SkinUtils.tintDrawable(drawable, colorStateList);
                    }
                    volumeIcon.setImageDrawable(drawable);
                }
                if (fixedVolumeLayout != null) {
                    fixedVolumeLayout.setVisibility(View.VISIBLE);
                }

            } else {
                if (volumeSeekBar != null) {
                    volumeSeekBar.setVisibility(View.VISIBLE);
                    volumeSeekBar.setEnabled(true);

                    Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", ThemeColors.menuColor);

                    volumeSeekBar.setThumb(thumb);
                    setupVolumeBarStyle();
                }

                if (volumeIcon != null) {
                    volumeIcon.setEnabled(true);
                    updateMuteIcon();
                }
                if (fixedVolumeLayout != null) {
                    fixedVolumeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the mute icon when the desired mute flag is "1". The icon is looked up by name; a
     * lookup result of -1 falls back to the normal volume icon.
     */
    private void updateMuteIcon() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            String muteName = "icon_mute_channel_vol2";
            int defaultMuteIcon = ResourceLookup.getDrawableId(muteName);

            if ( defaultMuteIcon == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            } else {
                setVolumeIcon(defaultMuteIcon);
            }
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }


    /**
     * Colour of the filled part of both bars outside fragment-navigation-disabled layouts.
     */
    private int getProgressColor() {
        return FeatureFlags.useAltColors ? ThemeColors.menuAccentColor : ThemeColors.activeTextColor;
    }

    /**
     * Acts only when the host is MusicContentPagersActivity; any other host ignores the tap.
     */
    private void onMenuClicked(View view) {
        Activity hostActivity = getHostActivity();
        if (hostActivity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) hostActivity).showMainPage(true);
        }
    }

    /**
     * Like onMenuClicked, but opens the default page instead of the main one.
     */
    private void onDeviceListClicked(View view) {
        Activity hostActivity = getHostActivity();
        if (hostActivity instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) hostActivity).showDefaultPage(true);
        }
    }

    /**
     * Colours the shadow behind the cover with the first swatch found, in the order vibrant,
     * muted, light muted, dark muted. If none is found it uses ThemeColors.hintColor; -1 marks
     * that no swatch was found.
     */
    private void applyPaletteColors(androidx.palette.graphics.Palette p) {
        androidx.palette.graphics.Palette.Swatch vibrantSwatch = p.getVibrantSwatch();
        androidx.palette.graphics.Palette.Swatch vibrantSwatchLight = p.getMutedSwatch();
        androidx.palette.graphics.Palette.Swatch mutedSwatch = p.getLightMutedSwatch();
        androidx.palette.graphics.Palette.Swatch mutedSwatchLight = p.getDarkMutedSwatch();

        int backgroundColor;
        backgroundColor = -1;
        if (vibrantSwatch != null) {
            backgroundColor = vibrantSwatch.getRgb();
        } else if (vibrantSwatchLight != null) {
            backgroundColor = vibrantSwatchLight.getRgb();
        } else if (mutedSwatch != null) {
            backgroundColor = mutedSwatch.getRgb();
        } else if (mutedSwatchLight != null) {
            backgroundColor = mutedSwatchLight.getRgb();
        }

        if (backgroundColor != -1) {
            if (shadowView != null) {
                shadowView.setBackgroundColor(backgroundColor);
            }

        } else {
            if (shadowView != null) {
                shadowView.setBackgroundColor(ThemeColors.hintColor);
            }

        }

        // The percent overlay is reset in every case, so it sits over whichever colour was chosen.
        if (shadowPercentView != null) {
            shadowPercentView.setImageResource(R.drawable.play_vew_shadow_percent);
        }
    }

    /**
     * Takes the event's hardware and source and joins them in the same "hardware#source" form that
     * loadAudioOutputMode uses.
     */
    private void updateAudioOutputText(OutputPopup.OutputEvent event) {
        audioOutputView.setText(getOutputLabel(event.getHardware() + "#" + event.getSource()));
    }

    /**
     * With a stored search URL, builds a one-item play list holding the title, unescaped URL, art
     * and real song id, adds the account, and sends it through MusicManager. Without a search URL
     * it resumes the device with play(). Does nothing without a host activity.
     */
    private void startPlayback(DeviceInfoExt deviceInfoExt) {
        if (getHostActivity() != null) {
            Activity hostActivity = getHostActivity();
            String searchUrl = deviceInfoExt.getAlbumInfo().searchUrl;
            if (!TextUtils.isEmpty(searchUrl)) {
                String url = ActionRouter.unescapeXml(searchUrl);
                LPPlayMusicList musicList = new LPPlayMusicList();
                musicList.setAccount(TuneInManager.getInstance().buildAccount());
                List<LPPlayItem> list = new ArrayList<>();
                LPPlayItem playItem = new TuneInPlayItem();
                playItem.setTrackName(deviceInfoExt.getAlbumInfo().getTitle());
                playItem.setTrackUrl(url);
                playItem.setTrackImage(deviceInfoExt.getAlbumInfo().albumArtURI);
                playItem.setTrackId(deviceInfoExt.getAlbumInfo().getRealSongId());
                list.add(playItem);
                musicList.setList(list);
                String songId = deviceInfoExt.getAlbumInfo().getRealSongId();

                MusicManager.playMusicList(hostActivity, musicList, songId);

            } else {
                final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();
                if (dlnaService == null) {
                    return;
                }
                dlnaService.play();
            }
        }
    }


    /**
     * Flips the device's mute, where "1" means muted. A current "0" leads to setMute(true) and
     * stores "1"; a current "1" leads to setMute(false) and stores "0". The local flag changes
     * even without a service provider. Does nothing unless FeatureFlags.muteToggleEnabled.
     */
    private void toggleMute() {
        DeviceItem devItem = getDeviceItem();
        if (devItem == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = devItem.devInfoExt;
        if (!FeatureFlags.muteToggleEnabled) {
            return;
        }

        String isMuted = deviceInfoExt.getDlnaDesireMute();
        boolean isUnmuted = !"1".equals(isMuted);

        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (provider != null) {
            provider.setMute(isUnmuted);
        }
        deviceInfoExt.setDlnaDesireMute(isUnmuted ? "1" : "0");
    }

    /**
     * Passes the bitmap to setAlbumArtBitmap at once and sets the cover on the main thread. A null
     * bitmap shows the default cover resource instead.
     */
    private void setCoverBitmap2(final Bitmap bitmap) {
        if (coverView == null || getHostActivity() == null) {
            return;
        }

        setAlbumArtBitmap(bitmap);

        handler.post(new Runnable() {
            @Override
            public void run() {
                int resImage = getDefaultCoverRes();

                if (bitmap == null) {

                    ContentImageUtils.load(coverView, getHostActivity(), resImage);
                } else {
                    coverView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * CoverBlurThread calls this, so the image change is posted to the main handler; null shows
     * the default blur image. Without a host, handler or shadow view it returns early, and
     * setCoverBitmap is not called either.
     */
    private void setBlurBitmap(final Bitmap bitmap) {

        if (getHostActivity() == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        if (shadowView == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                int resImage = getDefaultBlurRes();
                LogManager.logger.debug(SHADOW_TAG, "bmblur=" + bitmap);

                if (bitmap == null) {
                    ContentImageUtils.load(shadowView, getHostActivity(), resImage);
                } else {
                    shadowView.setImageBitmap(bitmap);
                }
            }
        });

        setCoverBitmap(bitmap);
    }


    /**
     * Starts a square bitmap load sized to width_300, unless the URL is the one already requested.
     * defaultImageName holds the latest requested URL, and each callback checks it, so a slow load
     * for an older track cannot overwrite a newer cover.
     */
    private void loadCover(final String url) {
        if (url != null && url.equals(defaultImageName)) {
            return;
        }

        // Setting imageLoaded to false lets showDefaultCover run again if a later track has no
        // metadata.
        imageLoaded = false;
        defaultImageName = url;

        int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);

        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(width, width);

        ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setCropType(1)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(getDefaultCoverRes())
                .setErrorResId(getDefaultCoverRes())
                .setSize(overrideSize)
                .build();

        GlideMgtUtil.loadBitmap(getHostActivity().getApplicationContext(), url, loadConfig, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (url.equals(defaultImageName)) {
                    setCoverBitmap2(bitmap);

                    // With both the new UI and blur enabled, a Palette colours the background;
                    // otherwise the bitmap is blurred on a separate CoverBlurThread.
                    if (shouldExtractPalette) {
                        if (FeatureFlags.newUiEnabled && FeatureFlags.blurEnabled) {
                            extractPalette(bitmap);
                        } else {
                            CoverBlurThread blurThread = new CoverBlurThread(bitmap);
                            blurThread.start();

                        }
                    }
                }
            }

            @Override
            public void onError() {
                // An error resets the blurred background even for an outdated URL. The cover falls
                // back to the default only if the URL is still the current one.
                setBlurBitmap(null);
                if (url.equals(defaultImageName)) {
                    setCoverBitmap2(null);
                    if (!FeatureFlags.blurEnabled) {
                        setBlurBitmap(null);
                    }
                }
            }
        });

    }

    /**
     * Palette's generate with a listener runs asynchronously, and the listener then colours the
     * shadow from the result.
     */
    public void extractPalette(Bitmap bitmap) {
        androidx.palette.graphics.Palette.from(bitmap).generate(palette -> applyPaletteColors(palette));
    }

    /**
     * For a group master, each slave's local volume is set to the new value and a per-slave
     * request is posted to the main handler; then the master gets the same volume. A device that
     * is not a master updates only while the app is not offline. The value is used unchanged, so
     * slaves end at the master's level.
     */
    private void setVolumeOnDevice(int volume) {
        DeviceItem devItem = getDeviceItem();
        if (devItem == null) {
            return;
        }
        final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServerProvider();

        int originalVolumn = devItem.devInfoExt.getDlnaCurrentVolume();

        final DeviceItem device = devItem;
        // A pendSlave of "master" marks a group leader; its slaves are found through the leader's
        // uuid.
        if (device.pendSlave.equals("master")) {
            List<DeviceItem> l = SlaveListDeviceManager.getInstance().getSlavesByRouter(devItem.uuid);

            for (final DeviceItem slave : l) {
                originalVolumn = slave.devInfoExt.getDlnaCurrentVolume();
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(volume);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MuzoDeviceApi.setSlaveVolume(device, slave, volume);
                    }
                });
            }

            device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (dlnaService != null) {
                dlnaService.setVolume(volume);
            }
        } else {
            if (!WAApplication.applicationInstance.offline) {
                device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);

                if (dlnaService != null) {
                    dlnaService.setVolume(volume);
                }
            }
        }
    }

    /**
     * Sizes the square cover from the image area's height after layout.
     * Fragment-navigation-disabled layouts cap it at the screen width. Other layouts cap it at 80%
     * of the screen width, or use 90% of the area height when that is smaller. With width 1080,
     * height 1200 gives 864 and height 800 gives 720.
     */
    private void adjustCoverSize() {
        if (getHostActivity() == null) {
            return;
        }

        RelativeLayout rl_images = (RelativeLayout) rootView.findViewById(R.id.rl_images);

        int divideWidth = rl_images.getHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        int lpSize = divideWidth;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (divideWidth > screenWidth) {
                lpSize = screenWidth;
            }
        } else {
            float coverSize = screenWidth * 0.8f;
            if (divideWidth > coverSize) {
                lpSize = (int) coverSize;
            } else {
                lpSize = (int) ((float) divideWidth * 0.9f);
            }
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        layoutParams.height = lpSize;
        layoutParams.width = lpSize;

        coverView.setLayoutParams(layoutParams);

    }

    private void updateExtraFlags(DeviceInfoExt deviceInfoExt) {
        DeviceProperty deviceProperty = getDeviceProperty();
        if (deviceProperty == null)
            return;

        if (!FeatureFlags.extraFlagEnabled)
            return;
    }

    private int coverState = -1;

    /**
     * The shadow and its overlay show only when the album art URI is not blank; the cover view
     * itself is always made visible.
     */
    private void showCover(DeviceInfoExt deviceInfoExt) {
        coverState = 1;
        LogManager.logger.error("BasePlayView", "deviceInfoExt=" + deviceInfoExt);
        if (deviceInfoExt != null)
            LogManager.logger.error("BasePlayView", "deviceInfoExt.albumInfo.albumArtURI=" + deviceInfoExt.albumInfo.albumArtURI);
        if (deviceInfoExt == null || StringUtils2.isBlank(deviceInfoExt.albumInfo.albumArtURI)) {
            shadowView.setVisibility(View.GONE);
            shadowPercentView.setVisibility(View.GONE);
        } else {
            shadowView.setVisibility(View.VISIBLE);
            shadowPercentView.setVisibility(View.VISIBLE);
        }
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * imageLoaded blocks repeat calls until loadCover clears it. Resetting defaultImageName makes
     * the next real cover load even if its URL matches the previous one.
     */
    private void showDefaultCover() {
        if (imageLoaded) {
            return;
        }
        imageLoaded = true;
        defaultImageName = "";

        shadowView.setVisibility(View.GONE);
        LogManager.logger.error("BasePlayView", "showDefCover");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (coverView != null)
                    coverView.setImageResource(getDefaultCoverRes());
            }
        });


        setCoverBitmap(null);
    }

    /**
     * Seek buttons are off when playback is stopped or the stream is live, and on otherwise.
     * isLive is refreshed here for every status except STOPPED.
     */
    private void updateSeekButtonState(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        if (deviceInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
            setButtonsEnabled(new boolean[]{false, false});
            return;
        }

        String live = deviceInfoExt.albumInfo.isLive;
        isLive = live != null && live.equals("1");
        LogManager.logger.debug("BasePlayView", "deviceInfoExt.albumInfo.isLive=" + deviceInfoExt.albumInfo.isLive);
        if (isLive) {
            setButtonsEnabled(new boolean[]{false, false});
        } else {
            setButtonsEnabled(new boolean[]{true, true});
        }
    }

    /**
     * -1 means disabled, 0 not favorited and 1 favorited. Each maps to a new-UI or a legacy icon,
     * and setFavoriteDrawable dims the -1 state. Any other value changes nothing.
     */
    public void updateFavoriteState(int isFavoriteEnabled) {
        switch (isFavoriteEnabled) {
            case -1:
                if (FeatureFlags.newUiEnabled) {
                    setFavoriteIcon(R.drawable.icon_favorite_none, isFavoriteEnabled);
                } else {
                    setFavoriteIcon(R.drawable.tunein_music_more_n, isFavoriteEnabled);
                }

                break;
            case 0:
                if (FeatureFlags.newUiEnabled) {
                    setFavoriteIcon(R.drawable.icon_favorite_f_muzo2, isFavoriteEnabled);
                } else {
                    setFavoriteIcon(R.drawable.tunein_music_more_n, isFavoriteEnabled);
                }
                break;
            case 1:
                if (FeatureFlags.newUiEnabled) {
                    setFavoriteIcon(R.drawable.icon_favorite_p_muzo2, isFavoriteEnabled);
                } else {
                    setFavoriteIcon(R.drawable.tunein_music_more_d, isFavoriteEnabled);
                }
                break;
        }
    }

    /**
     * Sets the song name, the more button's enabled state and the subtitle line. The mark argument
     * is not read.
     */
    private void updateTitleInfo(DeviceInfoExt deviceInfoExt, final String mark) {
        if (songNameView != null) {
            String songname = deviceInfoExt.albumInfo.title;

            if (TextUtils.isEmpty(songname)) {
                songname = "";
            }

            songNameView.setVisibility(View.VISIBLE);
            songNameView.setText(songname);
        }

        if (moreButton != null) {
            // The more button is disabled only when all of these hold: the source guard is on; the
            // play-more manager for this source is disabled; play-more is not allowed at all, or
            // neither the source nor the device queue supports it; source checking is on; and
            // footer links are not hidden.
            if (FeatureFlags.sourceGuardEnabled
                    && !PlayMoreFactory.getPlayMoreManager(deviceInfoExt.getDlnaTrackSource(), false).isEnabled()
                    && (!FeatureFlags.playMoreAllowed || !FeatureFlags.playMoreSourceAllowed && !PlayMoreQueueStore.isPlayMoreSupported(WAApplication.applicationInstance.currentDevice))
                    && FeatureFlags.sourceCheckEnabled && !FeatureFlags.hideFooterLinks) {
                moreButton.setEnabled(false);
            } else {
                moreButton.setEnabled(true);
            }
        }

        if (singerNameView != null) {
            String artistName = deviceInfoExt.albumInfo.subtitle;

            if (TextUtils.isEmpty(artistName)) {
                artistName = "";
            }
            // The subtitle is XML-unescaped before it is combined with the album.
            artistName = ActionRouter.unescapeXml(artistName);

            singerNameView.setVisibility(View.VISIBLE);

            // The album comes first: "Album, Artist" in the new UI, "Album / Artist" otherwise, or
            // the album alone when there is no artist.
            String album = deviceInfoExt.albumInfo.album;
            if (!TextUtils.isEmpty(album)) {
                if (!TextUtils.isEmpty(artistName)) {
                    if (FeatureFlags.newUiEnabled) {
                        artistName = album + ", " + artistName;
                    } else {
                        artistName = album + " / " + artistName;
                    }

                } else {
                    artistName = album;
                }
            }


            if (TextUtils.isEmpty(artistName)) {
                artistName = "";
            }


            singerNameView.setText(artistName);
        }

        updateExtraFlags(deviceInfoExt);
    }

    /**
     * The title shows the device name, falling back to the SSID name when the name is blank. In
     * the new UI a group master gets the group icon and a count suffix; two slaves give "Name
     * +2".
     */
    private void updateDeviceName() {
        if (titleView == null)
            return;

        View headerView = rootView.findViewById(R.id.play_view_header);
        // Adds a width_24 top margin to the header when the flag is on.
        if (FeatureFlags.headerMarginEnabled && headerView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }

        final DeviceItem item = getDeviceItem();
        if (item == null) {
            titleView.setText("");
            return;
        }


        String alias = item.Name;

        if (alias.trim().length() == 0) {
            alias = item.ssidName;
            if (StringUtils2.isBlank(alias))
                alias = "";
        }

        if (FeatureFlags.newUiEnabled) {
            String groupSign = "";
            Drawable drawable = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(item.uuid);
            if (slaves != null && slaves.size() > 0) {
                drawable = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                groupSign = "  +" + slaves.size();
            }

            // setCompoundDrawablesRelative draws a drawable at its bounds, so the bounds are set
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setText(alias + groupSign);
            titleView.setCompoundDrawablesRelative(drawable, null, null, null);

        } else {
            titleView.setText(alias);
        }
    }

    /**
     * Entry 0 controls the backward button and entry 1 the forward button. Extra entries are
     * ignored, and a one-entry array leaves the forward button alone. Dimming to 0.4 is applied
     * only outside the new UI.
     */
    private void setButtonsEnabled(boolean[] isEnable) {
        if (isEnable == null || isEnable.length == 0) {
            return;
        }

        int size = isEnable.length;
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                backwardButton.setEnabled(isEnable[0]);
                if (!FeatureFlags.newUiEnabled)
                    backwardButton.setAlpha(isEnable[0] ? 1 : (float) 0.4);
            } else if (i == 1) {
                forwardButton.setEnabled(isEnable[1]);
                if (!FeatureFlags.newUiEnabled)
                    forwardButton.setAlpha(isEnable[1] ? 1 : (float) 0.4);
            }
        }
    }

    /**
     * Hidden for sleep radio or when there is no device info. With a known song id, the button is
     * disabled only when there is no play URI and playback is STOPPED. Enabled, it shows the state
     * from isFollowing; disabled, it shows the -1 icon. Without a song id only the visibility
     * changes.
     */
    private void updateFavoriteButton(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null || deviceInfoExt.isSleepRadio()) {
            favoriteButton.setVisibility(View.INVISIBLE);
            return;
        }
        favoriteButton.setVisibility(View.VISIBLE);

        if (deviceInfoExt.albumInfo != null) {
            LogManager.logger.error("BasePlayView", "tuneIn_songid=" + deviceInfoExt.albumInfo.tuneIn_songid);
        }
        if (deviceInfoExt.albumInfo != null
                && deviceInfoExt.albumInfo.tuneIn_songid != null) {

            boolean isEnable = false;

            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.playUri) && deviceInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
                isEnable = false;
            } else {
                isEnable = true;
            }

            favoriteButton.setEnabled(isEnable);

            LogManager.logger.error("BasePlayView", "deviceInfoExt.albumInfo.isFollowing=" + deviceInfoExt.albumInfo.isFollowing);
            final boolean isCollected = deviceInfoExt.albumInfo.isFollowing != null && deviceInfoExt.albumInfo.isFollowing.equals("1");
            LogManager.logger.error("FAVORITES_TAG", "isCollected=" + isCollected);

            LogManager.logger.error("FAVORITES_TAG", "vfavorite.isEnabled()=" + favoriteButton.isEnabled());
            if (favoriteButton.isEnabled()) {
                if (isCollected) {
                    updateFavoriteState(1);
                } else {
                    updateFavoriteState(0);
                }
            } else {
                updateFavoriteState(-1);
            }
        }
    }

    /**
     * In fragment-navigation-disabled layouts, a master with slaves shows the group volume from
     * MultiroomGroupHelper, and a missing device property leaves the bar unchanged. In all other
     * cases the bar shows the device's own current volume.
     */
    private void updateVolumeBar(DeviceInfoExt deviceInfoExt) {
        if (volumeSeekBar != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {

                DeviceProperty deviceProperty = getDeviceProperty();

                if (deviceProperty == null)
                    return;

                List<DeviceItem> groupItems = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
                if (groupItems != null && groupItems.size() > 0) {
                    int groupVolume = MultiroomGroupHelper.getGroupVolume(getDeviceItem());
                    volumeSeekBar.setProgress(groupVolume);
                    return;
                }
            }

            int volum = deviceInfoExt.getDlnaCurrentVolume();
            volumeSeekBar.setProgress(volum);
        }
    }

    /**
     * Resource ids of zero or less are ignored.
     */
    private void setFavoriteIcon(final int icon, int loby) {
        if (icon <= 0) {
            return;
        }
        setFavoriteDrawable(icon, loby);
    }

    /**
     * An alpha of -1, the disabled state passed from updateFavoriteState, dims the button to 0.4;
     * any other value shows it at full opacity.
     */
    private void setFavoriteDrawable(int icon, int alpha) {
        if (icon <= 0) {
            return;
        }

        Drawable drawable = resources.getDrawable(icon);

        if (drawable == null) {
            return;
        }

        drawable = SkinUtils.mutateDrawable(drawable);
        if (drawable == null) {
            return;
        }

        if (drawable != null) {
            favoriteButton.setImageDrawable(drawable);

            if (alpha == -1) {
                favoriteButton.setAlpha((float) 0.4);
            } else {
                favoriteButton.setAlpha((float) 1);
            }
        }
    }


    /**
     * Loads the drawable, and only for the volume icon tints it with the menu colours, or volume
     * grey when the icon is disabled. Any image is shown at alpha 1 when enabled and 0.4 when not,
     * so its enabled state must be set before this call.
     */
    private void setIconDrawable(int ic, ImageView img) {
        if (ic <= 0) {
            return;
        }

        if (img == null) {
            return;
        }

        Drawable drawable = resources.getDrawable(ic);
        if (drawable == null) {
            return;
        }
        drawable = SkinUtils.mutateDrawable(drawable);
        if (drawable == null) {
            return;
        }

        if (img == volumeIcon) {
            int normal = ThemeColors.menuColor;
            int pressed = ThemeColors.menuGrayColor;

            if (!img.isEnabled()) {
                normal = ThemeColors.volumeGrayColor;
                pressed = ThemeColors.volumeGrayColor;
            }

            ColorStateList colorStateList = SkinUtils.createColorStateList(normal, pressed);
            if (colorStateList != null) {
                drawable = SkinUtils.tintDrawable(drawable, colorStateList);
            }
        }

        if (drawable != null) {
            img.setImageDrawable(drawable);

            if (img.isEnabled()) {
                img.setAlpha((float) 1.0);
            } else {
                img.setAlpha((float) 0.4);
            }
        }
    }

    /**
     * New UI only. Tints the more icon with the menu colours, using volume grey as the normal
     * colour when the button is disabled. updateAllUi calls it after updateTitleInfo has set that
     * state.
     */
    private void updateMoreButton() {
        if (!FeatureFlags.newUiEnabled || moreButton == null)
            return;

        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

        int normal = ThemeColors.menuColor;
        int pressed = ThemeColors.menuGrayColor;
        if (!moreButton.isEnabled()) {
            normal = ThemeColors.volumeGrayColor;
        }

        ColorStateList colorStateList = SkinUtils.createColorStateList(normal, pressed);
        if (colorStateList != null) {
            drawable = SkinUtils.tintDrawable(drawable, colorStateList);
        }

        moreButton.setImageDrawable(drawable);
    }

    /**
     * Clears any TRANSITIONING background before setting the icon.
     */
    private void setPlayIcon(int ic) {

        if (playButton != null) {
            playButton.setBackground(null);
        }

        setIconDrawable(ic, playButton);
    }

    /**
     * Wires each control to the shared clickListener and each bar to its listener. initViews must
     * run first, because several views are used here without null checks.
     */
    public void bindListeners() {

        backButton.setOnClickListener(clickListener);
        forwardButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        backwardButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        if (volumeIcon != null) {
            volumeIcon.setOnClickListener(clickListener);
        }

        progressSeekBar.setOnSeekBarChangeListener(seekListener);

        if (moreButton != null) {
            moreButton.setOnClickListener(clickListener);
        }

        if (titleView != null) {
            titleView.setOnClickListener(clickListener);
        }

        if (audioOutputView != null) {
            audioOutputView.setOnClickListener(clickListener);
        }

        // In fragment-navigation-disabled layouts the volume listener also gets the device uuid
        // when a device property is available.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (volumeSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(true, deviceProperty.uuid, volumeListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeListener));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeListener));
            }
        }

        stopButton.setOnClickListener(clickListener);

        setupSwipeDismiss();

        // Consumes every touch on the root, so touches do not fall through to views behind this
        // screen.
        rootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Runs adjustCoverSize once, after the first layout, when the image area's height is
        // known, and then removes itself.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout() {
                if (FeatureFlags.newUiEnabled) {
                    adjustCoverSize();
                }
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        menuButton.setOnClickListener(view -> onMenuClicked(view));
        deviceListButton.setOnClickListener(view -> onDeviceListClicked(view));

        // In the new UI, closing the more popup stops the countdown.
        if (FeatureFlags.newUiEnabled) {
            if (popupMenu != null) {
                popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss() {
                        CountdownTimeUtils.Companion.getInstance().stopCountdown();
                    }
                });
            }
        }

        // The stop-audio row opens a sleep timer popup with timer type 0 at the bottom of the
        // screen.
        if(stopAudioLayout != null){
            stopAudioLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    SleepTimerPopup sleepTimerPopup = new SleepTimerPopup(getHostActivity(), rootView);
                    sleepTimerPopup.setTimerType(0);
                    sleepTimerPopup.showDurationTitle(SkinUtils.localize("Light_Stop_audio_in"));

                    sleepTimerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
        if(queueButton != null && getHostActivity() != null){
            queueButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    RoutineChooseDialog routineChooseDialog = new RoutineChooseDialog(getHostActivity());
                    routineChooseDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * One listener for all buttons, dispatched by view identity. It returns at once when there is
     * no current device, which the forward branch relies on when it reads the device info.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceItem item = getDeviceItem();
            if (item == null) {
                return;
            }
            if (v == null) {
                return;
            }
            final DeviceInfoExt deviceInfoExt = item.devInfoExt;
            if (v == backwardButton) {
                seekBackward();
            } else if (v == forwardButton) {
                LogManager.logger.debug("BasePlayView", "devInfoExt.getDlnaPlayStatus()=" + deviceInfoExt.getDlnaPlayStatus());
                seekForward();
            } else if (v == playButton) {
                togglePlayPause();
            } else if (v == favoriteButton) {
                toggleFavorite();
            } else if (v == volumeIcon) {
                toggleMute();
            } else if (v == backButton) {
                // Back finishes the activity in fragment-navigation-disabled layouts and collapses
                // the sliding panel otherwise.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    getHostActivity().finish();
                } else {
                    FragMenuContentCT.setSlidingPanelExpanded(getHostActivity(), false);
                }
            } else if (v == titleView) {
                if (canOpenMenu()) {
                    PlayOnAnotherDeviceWindow.show(TuneInPlayControlFragment.this);
                } else {
                    if (FeatureFlags.globalActivityEnabled && hasAvailableSource()) {
                        Intent intent = new Intent(getHostActivity(), FragGlobalActivity.class);
                        intent.putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 1);
                        startActivityForResult(intent, 0);
                        getHostActivity().overridePendingTransition(R.anim.push_left_in, 0);
                    } else {
                       if(getHostActivity() instanceof MusicContentPagersActivity) {
                           ((MusicContentPagersActivity)getHostActivity()).showDefaultPage(true);
                       }
                    }
                }
            } else if (v == stopButton) {
                stopPlayback();
            } else if (v == moreButton) {
                popupMenu.showForDevice(getHostActivity(), rootView);
            } else if (v == audioOutputView) {
                new OutputPopup(getHostActivity()).showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    // keeps the parent from intercepting touches on the attached view
    View.OnTouchListener disallowInterceptListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };


    /**
     * Drag handling for the progress bar: position changes during the drag are ignored, and the
     * seek is sent once, on release.
     */
    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops updateProgressUi from moving the thumb under the finger and raises the
            // progress timers' refresh flags for the duration of the drag.
            setSeeking(false);
            final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (dlnaService != null) {
                dlnaService.increaseConnectionState();
                dlnaService.setSyncState();

                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt != null) {
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }


            }
        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Live streams cannot seek, so a release on a live stream returns before any command.
            if (isLive) {
                return;
            }

            long progress = progressSeekBar.getProgress();

            try {
                final DlnaServiceProvider dlnaService = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (dlnaService != null) {
                    // Releasing at a non-zero max skips to the next track, as seekForward does.
                    if (progress == progressSeekBar.getMax() && progress != 0) {
                        dlnaService.next();
                    } else {
                        dlnaService.seek((int) progress);
                    }
                    dlnaService.increaseConnectionState();
                    dlnaService.setSyncState();
                }
            } catch (Exception e) {
                // a failed seek still updates the local progress below
            } finally {
                // Restarts device_delayedTimer and the auto timer and clears both refresh flags,
                // matching the button seeks.
                updateTimeTick(progress);
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                setSeeking(true);
                if (deviceInfoExt != null) {
                    deviceInfoExt.device_delayedTimer.updateStartTime();
                    deviceInfoExt.setDlnaTickTimeByLocalnew(progress);
                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };

    long seekTarget = 0;

    /**
     * Callbacks from DelayVolumeSeekBarListener. In fragment-navigation-disabled layouts, a drag
     * that starts on a group master shows the group volume dialog and sets inGroupVolume. The
     * other callbacks then ignore the bar until the next drag starts.
     */
    DelayVolumeListener volumeListener = new DelayVolumeListener() {
        @Override
        public void onProgressChanged() {
            if (FeatureFlags.isFragmentNavigationDisabled && inGroupVolume) {
                return;
            }
            DeviceItem item = getDeviceItem();
            if (item != null) {
                // The volume timer's refresh flag is raised while the value changes and lowered on
                // release, and the timer restarts each time.
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onVolumeSet(int progress) {
            if (FeatureFlags.isFragmentNavigationDisabled && inGroupVolume) {
                return;
            }
            setVolumeOnDevice(progress);
        }

        @Override
        public void onStartTrackingTouch() {

            DeviceProperty deviceProperty = getDeviceProperty();
            if (deviceProperty == null) {
                return;
            }

            if (FeatureFlags.isFragmentNavigationDisabled) {
                // Reset at every drag start, so one group drag does not block a later solo one.
                inGroupVolume = false;
                List<DeviceItem> groupItems = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
                if (groupItems != null && groupItems.size() > 0) {
                    inGroupVolume = true;

                    DlgOperateGroupDevice.GroupConfig groupConfig = new DlgOperateGroupDevice.GroupConfig();
                    groupConfig.groupType = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;

                    MultiroomGroupHelper.showVolumeGroupDialog(getHostActivity(), WAApplication.applicationInstance.currentDevice, groupConfig);

                }
            }
        }

        @Override
        public void onStopTrackingTouch() {
            if (FeatureFlags.isFragmentNavigationDisabled && inGroupVolume) {
                return;
            }
            DeviceItem item = getDeviceItem();
            if (item != null) {
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

            // After the drag, broadcasts Action_Update_DragUI_All so other screens redraw.
            Intent intent = new Intent("Action_Update_DragUI_All");
            WAApplication.applicationInstance.sendBroadcast(intent);

        }
    };


    boolean inGroupVolume = false;


    /**
     * Finds all views in rootView. Volume views and the content layout exist only in
     * fragment-navigation-disabled layouts and stay null otherwise. The bar styles are applied
     * here; the output label starts as Aux Out and is refreshed asynchronously.
     */
    public void initViews() {
        Analytics.getInstance().addObserver(this);
        tuneInPresenter = new TuneInPresenter(getHostActivity(), this);
        backButton = rootView.findViewById(R.id.tunein_palycontrol_back);
        sourceLogo = rootView.findViewById(R.id.vsource);
        coverView = rootView.findViewById(R.id.vihr_img);
        qualityView = rootView.findViewById(R.id.vquality_new);
        timeBox = rootView.findViewById(R.id.vsong_timebox);
        shadowView = (ImageView) rootView.findViewById(R.id.vshadow);
        shadowPercentView = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        menuButton = rootView.findViewById(R.id.tunein_playcontrol_menu);
        deviceListButton = rootView.findViewById(R.id.tunein_devicelist_btn);
        stopButton = rootView.findViewById(R.id.vsong_stop);

        timeTickView = (TextView) rootView.findViewById(R.id.vsong_timetick);
        timeTotalView = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        progressSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);

        backwardButton = rootView.findViewById(R.id.vsong_backward);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        forwardButton = rootView.findViewById(R.id.vsong_forward);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            volumeBox = rootView.findViewById(R.id.vvolbox);
            volumeIcon = (ImageView) rootView.findViewById(R.id.vvolume_bar);
            volumeSeekBar = rootView.findViewById(R.id.vseek_vol);
            contentLayout = rootView.findViewById(R.id.vcontent);

        }

        singerNameView = (TextView) rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) rootView.findViewById(R.id.vsong_name);
        favoriteButton = (ImageView) rootView.findViewById(R.id.vfavorite);
        moreButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        remainingTimeView = rootView.findViewById(R.id.vsong_remaining_timetotal);


        deviceSelectBox = rootView.findViewById(R.id.vdevice_select_volbox);

        fixedVolumeLayout = rootView.findViewById(R.id.vfixed_volume);
        fixedVolumeText = rootView.findViewById(R.id.tv_fixed);

        if (fixedVolumeText != null) {
            fixedVolumeText.setText(SkinUtils.localize("devicelist_Fixed"));
        }

        // These need the resources handle from onCreate and the bars found above.
        setupProgressBarStyle();

        setupVolumeBarStyle();


        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (menuButton != null) {
                menuButton.setVisibility(View.GONE);
            }
        }

        audioOutputView = (TextView) rootView.findViewById(R.id.vaudio_output);

        if (audioOutputView != null) {
            audioOutputView.setText(SkinUtils.localize("devicelist_Aux_Out"));
        }

        loadAudioOutputMode();

        // When a host exists, the output label is hidden and the title's width is capped at
        // DisplayUtils.getMaxWidth.
        if (audioOutputView != null && getHostActivity() != null) {
            DeviceProperty deviceProperty = getDeviceProperty();
            audioOutputView.setVisibility(View.GONE);

            titleView.setMaxWidth(DisplayUtils.getMaxWidth(getHostActivity()));

        }
    }

    /**
     * Output choices from OutputPopup arrive on the main thread and are applied through the
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(OutputPopup.OutputEvent event) {
        handler.post(()-> updateAudioOutputText(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem item) {
    }


    /**
     * Registers with AlbumInfoNotifier and EventBus, both undone in onDestroy, and creates the
     * resources handle and the popup that the view code uses later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumInfoNotifier.getInstance().addObserver(this);
        actionHelper = new AlbumInfoDao();
        resources = WAApplication.applicationInstance.getResources();
        popupMenu = new PlayMorePopup(getHostActivity());
        EventBus.getDefault().register(this);
    }


    /**
     * Inflates the layout once and reuses it afterwards, detaching it from its previous parent,
     * because a view can have only one parent. initViews, bindListeners and applyInitialUi run on
     * every call, in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            int resLayout = R.layout.frag_tunein_play_view;

            // Picks the default layout, the fragment-navigation-disabled layout, or that layout's
            // new-UI variant.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                resLayout = R.layout.frag_tunein_play_view_muzo2;
                if (FeatureFlags.newUiEnabled)
                    resLayout = R.layout.frag_tunein_play_view_muzo2_new;
            }

            rootView = inflater.inflate(resLayout, null);
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }


        initViews();

        bindListeners();

        applyInitialUi();

        return rootView;
    }

    public void applyInitialUi() {
        resetHeader();
        updateMoreButton();
    }


    @Override
    public void onDestroy() {
        // EventBus is unregistered before the base teardown, and both observer registrations are
        // removed after it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        AlbumInfoNotifier.getInstance().deleteObserver(this);
        Analytics.getInstance().deleteObserver(this);

        popupMenu = null;
    }

    /**
     * A device uuid event re-checks fixed against adjustable volume while device binding is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.UuidEvent event) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null && FeatureFlags.deviceBoundEnabled) {
            updateVolumeControl();
        }
    }

    /**
     * Keeps registerReceiver and unregisterReceiver paired across onResume and onPause.
     */
    boolean receiverRegistered = false;


    @Override
    public void onPause() {
        super.onPause();

        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    /**
     * Registers the receiver for the status actions, clears the redraw block so the first draw is
     * not delayed, then refreshes everything. Action names must match the senders' strings
     * exactly, trailing spaces included.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("play medium update ");
            filter.addAction("volume update ");
            filter.addAction("album info update ");
            filter.addAction("album cover update ");
            filter.addAction("tracksource update ");

            filter.addAction("total time update ");
            filter.addAction("tick time update ");
            filter.addAction("local tick time update ");

            filter.addAction("play status update");
            filter.addAction("play mode update ");
            filter.addAction("alias   update");
            filter.addAction("all status   update");

            filter.addAction("mute update ");
            filter.addAction("play controller volume bar hide");
            filter.addAction("volume button open and update infos");

            filter.addAction("alexa pandora skip limit");

            getHostActivity().registerReceiver(receiver, filter);

            receiverRegistered = true;
        }


        lastRefreshTime = 0;
        updateBlocked = false;

        updateAllUi();


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, the screen is refreshed after 200 ms.
        if (isVisibleToUser) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogManager.logger.info("MUZO-UI", TAG + " setUserVisibleHint updateUIAll");
                    updateAllUi();
                }
            }, 200L);

        }
    }


    /**
     * Ignored while the sliding panel moves. The skip-limit and mute actions are handled first.
     * Everything else needs device info: tick actions redraw progress, "volume update " redraws
     * the volume bar, and the rest call updateAllUi. Because these checks are separate, the local
     * tick and skip-limit actions also reach the updateAllUi branch.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (FragMenuContentCT.isPanelSliding) {
                return;
            }

            if (action.equals("alexa pandora skip limit")) {
                DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
                String json = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                if (uuid != null && deviceItem != null && uuid.equals(deviceItem.uuid) && !TextUtils.isEmpty(json)) {
                    String type = "";
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("type")) {
                            type = jsonObject.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A hint whose type is WEBVTT, in any case, is not shown. Any other hint is
                    // toasted as raw text, including JSON with no type or JSON that fails to
                    // parse.
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, json);
                    }
                }
            } else if (action.equals("volume button open and update infos")) {
                return;
            } else if (action.equals("mute update ")) {
                updateMuteIcon();
                return;
            }

            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null) {
                return;
            }

            if (action.equals("local tick time update ")) {
                updateProgressUi(deviceInfoExt);
            }

            if (action.equals("tick time update ")) {
                if (deviceInfoExt.device_delayedTimer.isValidate())
                    updateProgressUi(deviceInfoExt);
            } else if (action.equals("volume update ")) {
                updateVolumeBar(deviceInfoExt);
            } else {
                updateAllUi();
            }

        }


    };

    /**
     * Blurs the cover off the main thread; setBlurBitmap then posts the result to the handler.
     */
    class CoverBlurThread extends Thread {
        private Bitmap bitmap;

        CoverBlurThread(Bitmap bm) {
            bitmap = bm;
        }

        @Override
        public void run() {
            super.run();


            if (bitmap == null) {
                return;
            }

            if (getHostActivity() == null) {
                return;
            }
            Bitmap resBitmap = BlurUtil.blur(bitmap, getHostActivity());
            setBlurBitmap(resBitmap);
        }
    }

    /**
     * Observer callback. Each AlbumMessage type is routed to its partial update on the main
     * handler. The cover, blur-background and sleep-timer types are ignored, and any other type
     * triggers updateAllUi. Other payloads are checked for the favorite-state marker.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (getHostActivity() == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        final DeviceInfoExt info = getDeviceInfoExt();
        if (info == null) {
            return;
        }
        if (data instanceof AlbumMessage) {
            MessageAlbumType updateType = ((AlbumMessage) data).getType();
            if (updateType.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTitleInfo(info, "from onUpdate");
                    }
                });


            } else if (updateType.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info.device_delayedTimer.isValidate()) {
                            updateProgressUi(info);
                        }
                    }
                });

            } else if (updateType.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayControls(info);
                    }
                });
            } else if (updateType.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceName();
                        if (getHostActivity() != null) {
                            getHostActivity().sendBroadcast(new Intent("ct header alias"));
                            getHostActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });
            } else if (updateType.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)) {
            } else if (updateType.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {

            } else if (updateType.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolumeBar(info);
                    }
                });
            } else if (updateType.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
            } else if (updateType.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(queueButton != null) {
                            // The queue button is shown only when hasDeviceItem() is true.
                            if (hasDeviceItem()) {
                                queueButton.setVisibility(View.VISIBLE);
                            } else {
                                queueButton.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogManager.logger.error("MUZO-UI", TAG + " update updateUIAll");
                        updateAllUi();
                    }
                });
            }
        } else {
            // "TUNEIN_UPDATE_FAVORITE_STATE:1" sets isFollowing to "1". Any other text after the
            // first colon, such as "0", gives "0", and an empty state is ignored.
            String payload = data.toString();
            if (!TextUtils.isEmpty(payload) && payload.contains("TUNEIN_UPDATE_FAVORITE_STATE:")) {
                String state = payload.substring(payload.indexOf(":") + 1);
                if (!TextUtils.isEmpty(state)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            info.albumInfo.isFollowing = "1".equalsIgnoreCase(state) ? "1" : "0";
                            updateFavoriteButton(info);
                        }
                    });
                }
            }
        }
    }


}
