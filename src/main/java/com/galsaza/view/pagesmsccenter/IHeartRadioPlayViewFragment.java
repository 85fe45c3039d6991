/*
 * Runs the full-screen player for iHeartRadio playback on the current networked speaker. It turns
 * the device state held in DeviceInfoExt into the seek bar, volume, cover, title, favorite and
 * transport controls. State arrives three ways: local broadcasts registered in onResume,
 * AlbumInfoNotifier messages through update, and EventBus events. Each is moved onto uiHandler,
 * and many end in updateUIAll, which calls the per-area update methods in a fixed order. User
 * actions flow back through clickListener and the two seek-bar listeners to the DLNA service
 * provider, usually after an optimistic local write into DeviceInfoExt. Views must exist before
 * any update runs, so onCreateView calls initViews, initListeners and initTheme in that order.
 */
package com.galsaza.view.pagesmsccenter;

import android.annotation.TargetApi;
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
import android.os.Message;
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

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.account.popup.PlayOnAnotherDeviceWindow;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioStreamUrlItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.delayvolume.DelayVolumeListener;
import com.galsaza.service.delayvolume.DelayVolumeSeekBarListener;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.MultiroomGroupHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.OutputPopup;
import com.galsaza.view.dialog.PlayMorePopup;
import com.galsaza.view.dialog.RoutineChooseDialog;
import com.galsaza.view.dialog.SleepTimerPopup;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.DialogUtils;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.views.view.blur.BlurUtil;
import androidx.palette.graphics.Palette;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.didl.SourceMatcher;

/**
 * The device accessors (getDeviceItem, getDeviceInfoExt, getDeviceProperty), getHostActivity and
 * the imageLoaded and defaultImageName cover fields are not declared in this class, so they come
 * from the superclass chain. As an Observer, the fragment is added to AlbumInfoNotifier in
 * onCreate and removed in onDestroy, so update only receives messages between those two calls.
 */
public class IHeartRadioPlayViewFragment extends BasePlayView implements Observer {
    private View rootView;
    private Button backButton;
    private Button collapseButton;
    private TextView titleText;
    /**
     * These three views are public and initViews never looks them up. Every use in this class
     * checks them for null first, so the fragment works whether or not anything assigns them.
     */
    public RelativeLayout stopAudioLayout;
    public TextView headerText;
    public ImageView queueSavedIcon;
    private ImageView albumImage = null;
    private ImageView sourceIcon;
    private RelativeLayout songTimeBox;
    private TextView timeTickText;
    private TextView timeTotalText;
    private SeekBar timeSeekBar;
    private ImageView playModeButton;
    private ImageView prevButton;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView moreButton;
    private LinearLayout contentLayout;
    private ImageView shadowImage;
    private ImageView shadowPercentImage;
    private TextView singerNameText;
    private TextView songNameText;
    private View volumeBox;
    private ImageView volumeIcon;
    private SeekBar volumeSeekBar;
    private RelativeLayout fixedVolumeLayout;
    private TextView fixedVolumeText;
    private ImageView favoriteButton;
    private ImageView songListButton;
    private ImageView operateMoreButton;
    private TextView remainingTimeText;
    private RelativeLayout deviceSelectVolBox;
    private TextView qualityText;
    private TextView audioOutputText;
    private RelativeLayout imagesLayout = null;

    /**
     * Assigned in onCreate. setSourceIcon, setTintedImage, updateBackButton and the seek-bar
     * drawable builders all read it, so they must not run before onCreate.
     */
    Resources resources = null;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Every Runnable posted here (cover, favorite, observer updates) therefore runs on that
     * thread, normally the main thread. The override only calls super, so the handler is used
     * purely for post and postDelayed.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Message code that timeHandler reacts to. Messages with any other what value are ignored.
     */
    private final int stateOne = 1;
    private final int stateTwo = 2;

    /**
     * Counts local one-second ticks across all timeHandler messages. Nothing in this class resets
     * it, so the five-tick bound below applies to the total number of ticks ever run.
     */
    int tickCount = 0;
    /**
     * Advances the position locally, one second per message, so the bar moves without waiting for
     * the device. For example, with key 10 the handler shows 11, stores 11 as both local and auto
     * tick time, and posts key 11 again after 1000 ms. Each repeat reuses the same Bundle.
     */
    Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == stateOne) {
                Bundle bundle = (Bundle) msg.obj;
                int t = bundle.getInt("key", 0);
                LogManager.logger.d("IHeartRadioPlayViewFragment update local time: " + t);
                t = t + 1;
                // Together, the two tests let only the exact status PLAYING continue. Paused,
                // transitioning, stopped or empty status ends the chain without touching the bar.
                if (getDeviceInfoExt().getDlnaPlayStatus().equals("STOPPED") ||
                        !getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) {
                    return;
                }

                timeSeekBar.setProgress(t);
                getDeviceInfoExt().setDlnaTickTimeByLocal(t);
                getDeviceInfoExt().setDlnaTickTimeByAuto(t);
                updateTickText(t);

                tickCount = tickCount + 1;
                // After the fifth tick the chain stops reposting and turns progressRefresh back
                // on, so updateTimeTick can move the bar from device reports again.
                if (tickCount < 5) {
                    Message mst = new Message();
                    bundle.putInt("key", t);
                    mst.obj = bundle;
                    mst.what = stateOne;
                    sendMessageDelayed(mst, 1000);
                } else {
                    LogManager.logger.e("MUZO-UI", "IHeartRadioPlayViewFragment update onStopTrackingTouch refresh UI.");
                    setProgressRefresh(true);
                }
            }
        }
    };

    /**
     * Guards register and unregister in onResume and onPause. Unregistering a receiver that was
     * never registered throws IllegalArgumentException, so the flag keeps the two calls paired.
     */
    boolean receiverRegistered = false;
    /**
     * Turns device-status broadcasts into targeted redraws. Tick and volume actions update only
     * their own control; every other action in the filter triggers updateUIAll.
     */
    BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // While the content panel is sliding, every broadcast is dropped, so a redraw does not
            // run mid-animation. State missed here is picked up by the next broadcast or by
            // onResume.
            if (FragMenuContentCT.isPanelSliding)
                return;
            // The action strings must match the ones added to the IntentFilter in onResume
            // character for character, including their trailing spaces. Otherwise a broadcast
            // either never arrives or falls through to updateUIAll.
            if (action.equals("play controller volume bar hide")) {
                hideVolumeBox();
            } else if (action.equals("volume button open and update infos")) {
            } else if (action.equals("mute update ")) {
                updateMuteIcon();
            } else {
                // The branches below read device state, so they stop quietly when there is no
                // current device info. The volume-bar and mute branches above work without it.
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt == null) {
                    return;
                }

                if (action.equals("tick time update ")) {
                    updateTimeTick(deviceInfoExt);
                } else if (action.equals("volume update ")) {
                    updateVolume(deviceInfoExt);
                } else {
                    LogManager.logger.e("MUZO-UI", "IHeartRadioPlayViewFragment BroadcastReceiver updateUIAll");
                    updateUIAll("BroadcastReceiver");
                }
            }
        }
    };

    long lastUpdateTime = 0;
    /**
     * lastPlayTime and ignoreTicks together throttle updatePlayStatus just after a local play or
     * pause. The click handler and onResume reset both values.
     */
    private long lastPlayTime = 0;
    private boolean ignoreTicks = false;

    /**
     * Created lazily on the first add or remove and then reused for every later favorite request.
     */
    FavoriteAddCallback addCallback;
    FavoriteRemoveCallback removeCallback;

    /**
     * Stops the parent from intercepting gestures that start in the volume box, so a volume drag
     * is not taken over as a scroll or swipe. Returning false still lets the touched view handle
     * the event itself.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Auto-hides the volume box and puts the "more" icon back. It is posted with a 5000 ms delay
     * and cancelled whenever the box is toggled, hidden or dragged.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumeBox.setVisibility(View.GONE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
        }
    };

    /**
     * Set on each drag start in the fragment-navigation-disabled mode when the device has slaves.
     * While it is true, the other slider callbacks do nothing, because the group volume dialog
     * owns the change.
     */
    boolean groupVolumeActive = false;

    /**
     * Callbacks from DelayVolumeSeekBarListener. onVolumeSet carries the value to send, and the
     * tracking callbacks manage the device's volume delay timer and the box auto-hide.
     */
    DelayVolumeListener volumeDelayListener = new DelayVolumeListener() {

        @Override
        public void onProgressChanged() {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }
            DeviceItem item = getDeviceItem();
            if (item != null) {
                // Marks the volume delay timer as busy and restarts it at each step of the drag.
                // onStopTrackingTouch clears the mark and restarts it once more; how long device
                // reports are held off is decided inside the timer.
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onStopTrackingTouch() {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }
            DeviceItem item = getDeviceItem();
            if (item != null) {
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            // The broadcast asks listeners to redraw their drag UI once the drag is over.
            // Auto-hide is rescheduled only in the layout where the volume box is toggled by the
            // more button.
            WAApplication.applicationInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));
            if (!FeatureFlags.isFragmentNavigationDisabled) {
                uiHandler.postDelayed(hideVolumeRunnable, 5000);
            }
        }

        @Override
        public void onVolumeSet(int progress) {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }
            setVolume(progress);
        }

        @Override
        public void onStartTrackingTouch() {
            DeviceProperty deviceProperty = getDeviceProperty();
            if (deviceProperty == null) {
                return;
            }
            // In this mode a device with at least one slave opens the group volume dialog and
            // blocks this slider's callbacks through groupVolumeActive. The flag is reset first,
            // so a device that has since lost its slaves works normally again.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                groupVolumeActive = false;
                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
                if (slaves != null && slaves.size() > 0) {
                    groupVolumeActive = true;
                    DlgOperateGroupDevice.GroupConfig config = new DlgOperateGroupDevice.GroupConfig();
                    config.groupType = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                    MultiroomGroupHelper.showVolumeGroupDialog(getHostActivity(), WAApplication.applicationInstance.currentDevice, config);
                }
            } else {
                // Cancels a pending auto-hide so the box cannot vanish under the user's finger.
                // onStopTrackingTouch posts a fresh one.
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }

    };

    /**
     * When false, updateTimeTick leaves the seek bar's progress alone. This keeps the thumb where
     * the user holds it during a drag, and while timeHandler is ticking locally.
     */
    private boolean progressRefresh = true;

    SeekBar.OnSeekBarChangeListener progressSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops device reports from moving the thumb, then asks the provider for fresh
            // position and transport info. It also marks both progress delay timers as in a user
            // change.
            setProgressRefresh(false);
            DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (serviceProvider != null) {
                serviceProvider.refreshPositionInfo();
                serviceProvider.refreshTransportInfo();
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt != null) {
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is in seconds, because updateTimeTick sets the bar's max to the total time
            // in seconds.
            long seekSeconds = timeSeekBar.getProgress();
            LogManager.logger.e("MUZO-UI", "IHeartRadioPlayViewFragment update onStopTrackingTouch: " + seekSeconds);
            try {
                DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (serviceProvider != null) {
                    // Dropping the thumb at the very end skips to the next track instead of
                    // seeking. For example, with max 240, a drop at 240 calls next() and a drop at
                    // 95 calls seek(95). A drop at 0 when max is 0 still seeks, because of the
                    // nonzero test.
                    if (seekSeconds == timeSeekBar.getMax() && seekSeconds != 0)
                        serviceProvider.next();
                    else
                        serviceProvider.seek((int) seekSeconds);

                    serviceProvider.refreshPositionInfo();
                    serviceProvider.refreshTransportInfo();
                }
            } catch (Exception ignored) {
            } finally {
                // The finally block runs even if the provider throws, and the exception is
                // swallowed. So the tick text, the local tick time and the re-enabled progress
                // refresh always reflect the dropped position. For example, a drop at 95 shows
                // getTimeTick(95) and stores 95.
                timeTickText.setText(DlnaPlayerStatus.getTimeTick(seekSeconds));
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

                setProgressRefresh(true);
                if (deviceInfoExt != null) {
                    deviceInfoExt.setDlnaTickTimeByLocal(seekSeconds);
                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * Time of the last accepted song-list click, used for the one-second debounce.
     */
    long lastClickTime = 0;

    View.OnClickListener clickListener = new View.OnClickListener() {

        // One listener serves every control button, told apart by comparing the view against the
        // fields. Nothing happens without a host activity and a current device.
        @Override
        public void onClick(View view) {
            if (getHostActivity() == null)
                return;
            DeviceItem currentDevice = getDeviceItem();
            if (currentDevice == null || view == null) {
                return;
            }
            final DeviceInfoExt deviceInfoExt = currentDevice.devInfoExt;
            if (view == prevButton) {
                // The previous-track timer rate-limits the button. A press inside its window
                // returns early, and an accepted press restarts the window.
                if (!currentDevice.devInfoExt.mPreviousDelayedTimer.isValidate()) {
                    return;
                }
                currentDevice.devInfoExt.mPreviousDelayedTimer.updateStartTime();
                // The comparison is exact. A source of exactly "iHeartRadio" sends nothing to the
                // device, but the timer is still restarted.
                if (!deviceInfoExt.getDlnaTrackSource().equals("iHeartRadio")) {
                    DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serviceProvider == null) {
                        return;
                    }
                    serviceProvider.previous();
                }
            } else if (view == nextButton) {
                deviceInfoExt.getDlnaTrackSource();
                // Non-new-iHeartRadio playback skips straight away. The cast below is reached only
                // for new-iHeartRadio playback, where albumInfo is expected to be an
                // IHeartRadioAlbumInfo.
                if (!deviceInfoExt.isNewIHeartRadio()) {
                    DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serviceProvider == null) {
                        return;
                    }
                    serviceProvider.next();
                    return;
                }
                IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) deviceInfoExt.albumInfo;
                if (deviceInfoExt.isIHeartRadioCustom()) {
                    // Custom stations ask the stream-URL endpoint, with the station and current
                    // song ids, how many skips are left before skipping. A failed request skips
                    // anyway.
                    IHeartRadioApi.getStreamUrl(albumInfo.featuredStationId, "" + deviceInfoExt.albumInfo.song_id, "182",
                            new IHeartRadioApi.ObjectCallback() {
                                @Override
                                public void onFailure(Throwable t) {
                                    DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                                    if (serviceProvider == null) {
                                        return;
                                    }
                                    serviceProvider.next();
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    if (data instanceof NIHeartRadioStreamUrlItem) {
                                        NIHeartRadioStreamUrlItem streamUrlItem = (NIHeartRadioStreamUrlItem) data;
                                        // The daily limit is checked before the hourly station
                                        // limit. For example, with daySkipsRemaining 0 and
                                        // hourSkipsRemaining 5, only the daily-limit toast shows
                                        // and no skip is sent.
                                        if (streamUrlItem.daySkipsRemaining <= 0) {
                                            String msg = SkinUtils.localize("iheartradio_Sorry__you_ve_reached_your_daily_skip_limit__Want_to_know_more__Visit_help_iheartradio_com_");
                                            WAApplication.applicationInstance.showToastWithType(getHostActivity(), true, msg, Gravity.CENTER);
                                            return;
                                        }
                                        if (streamUrlItem.hourSkipsRemaining <= 0) {
                                            String msg = SkinUtils.localize("iheartradio_Sorry__you_ve_reached_your_skip_limit_for_this_station__Want_to_know_more__Visit_help_iheartradio_co");
                                            WAApplication.applicationInstance.showToastWithType(getHostActivity(), true, msg, Gravity.CENTER);
                                            return;
                                        }
                                        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                                        if (serviceProvider == null) {
                                            return;
                                        }
                                        serviceProvider.next();
                                    }
                                }
                            });
                } else if (deviceInfoExt.isIHeartRadioLive()) {
                    // Live stations browse the current queue first and then skip whether the
                    // browse succeeds or fails. Without a service provider nothing happens.
                    DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
                    if (serviceProvider != null) {
                        serviceProvider.browseQueue("CurrentQueue", new ResultCallback() {
                            @Override
                            public void onFailure(Throwable t) {
                                DlnaServiceProvider serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                                if (serverProvider == null) {
                                    return;
                                }
                                serverProvider.next();
                            }

                            @Override
                            public void onSuccess(Map result) {
                                DlnaServiceProvider serverProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                                if (serverProvider == null) {
                                    return;
                                }
                                serverProvider.next();
                            }
                        });
                    }
                } else {
                    DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serviceProvider == null) {
                        return;
                    }
                    serviceProvider.next();
                }
            } else if (view == moreButton) {
                if (FeatureFlags.isFragmentNavigationDisabled) return;
                toggleVolumeBox();
            } else if (view == volumeIcon) {
                toggleMute();
            } else if (view == contentLayout) {
                hideVolumeBox();
            } else if (view == playButton) {
                // Restarts the pause/play delay timer before reading the status, so the toggle is
                // based on the status the device last reported or that was set locally.
                currentDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                String status = deviceInfoExt.getDlnaPlayStatus();
                String newStatus = "PLAYING";
                if ("PLAYING".equals(status)) {
                    DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serviceProvider == null) {
                        return;
                    }
                    serviceProvider.pause();
                    newStatus = "PAUSED_PLAYBACK";
                } else {
                    // Resuming a new-iHeartRadio station that is not live is blocked when the
                    // stored user's customRadio is "0". A dialog offers the explicit-content
                    // options instead, and nothing is played.
                    if (deviceInfoExt.isNewIHeartRadio() && !deviceInfoExt.isIHeartRadioLive()) {
                        NIHeartRadioGetUserInfoItem user = currentDevice.iheartradioUser;
                        if (user != null && user.customRadio.equals("0")) {
                            LogManager.logger.e("MUZO-UI", "IHEART_NEW 播放时判断Explicit Content的设置");
                            showExplicitContentDialog(SkinUtils.localize("iheartradio_Explicit_Content_Restricted"),
                                    SkinUtils.localize("iheartradio_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"),
                                    SkinUtils.localize("playview_Cancel"),
                                    SkinUtils.localize("iheartradio_Options"));
                            return;
                        }
                    }
                    DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (serviceProvider == null) {
                        return;
                    }
                    serviceProvider.play();
                }
                // Writes the expected status locally, so the icon flips at once instead of waiting
                // for the device.
                deviceInfoExt.setDlnaPlayStatusByLocal(newStatus);

                // With lastPlayTime at 0, the next updatePlayStatus call passes the two-second
                // test and draws the new icon. Reports in the following 2000 ms are then dropped,
                // and the posted Runnable below clears the throttle and draws the final state.
                lastPlayTime = 0;
                ignoreTicks = true;
                updatePlayStatus(deviceInfoExt);

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ignoreTicks = false;
                        updatePlayStatus(deviceInfoExt);
                    }
                }, 2000);
            } else if (view == backButton) {
                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).closePlayView(true);
                }
            } else if (view == songListButton) {
                // Ignores repeat taps within one second. For example, taps at 10,000 ms and 10,600
                // ms open the list once, while a third tap at 11,100 ms opens it again.
                long now = System.currentTimeMillis();
                if (now - lastClickTime > 1000) {
                    lastClickTime = now;
                    Intent intent = new Intent(getHostActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }
            } else if (view == favoriteButton) {
                String trackUri = deviceInfoExt.getDlnaTrackURI();
                // Needs a title or a track URI to act on. Only iHeartRadio sources go on, as
                // SourceMatcher judges them.
                if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(trackUri)) {
                    return;
                }
                if (SourceMatcher.isIHeartRadio(deviceInfoExt.getDlnaTrackSource())) {
                    LogManager.logger.e("MUZO-UI", "IHEART_NEW iheartradio收藏....");
                    // The button stays disabled until showFavoriteState re-enables it after the
                    // favorite request or refresh, or until the delete dialog is cancelled. This
                    // keeps a double tap from sending two requests.
                    favoriteButton.setEnabled(false);
                    checkUserAndFavorite(true);
                }
            } else if (view == collapseButton) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                } else {
                    FragMenuContentCT.setPlayViewVisible(getHostActivity(), false);
                }
            } else if (view == titleText) {
                // canPlayOnAnotherDevice returns false, so a title tap goes to the global activity
                // page or to the device list.
                if (canPlayOnAnotherDevice()) {
                    PlayOnAnotherDeviceWindow.show(IHeartRadioPlayViewFragment.this);
                    return;
                }
                if (FeatureFlags.isGlobalActivityEnabled && isMuzoHomeProject()) {
                    if (getHostActivity() == null)
                        return;
                    Intent intent = new Intent(getHostActivity(), FragGlobalActivity.class);
                    intent.putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 1);
                    startActivityForResult(intent, 0);
                    getHostActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).openDeviceList(true);
                }
            } else if (view == operateMoreButton) {
                // popupWindow is created in onCreate and set to null in onDestroy, so this tap is
                // only valid between those calls.
                popupWindow.showForDevice(getHostActivity(), rootView);
            } else if (view == audioOutputText) {
                new OutputPopup(getHostActivity()).showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    PlayMorePopup popupWindow;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so none
     * of the setup happens here.
     */
    public IHeartRadioPlayViewFragment() {
    }

    /**
     * Separate entry point for theming, called by onCreateView after the views and listeners
     * exist.
     */
    public void initTheme() {
        applyTheme();
    }

    /**
     * Looks up every view in the inflated layout. Some ids are missing from some layout variants,
     * so fields used later with a null check may be null. It runs on every onCreateView, including
     * when rootView is reused.
     */
    public void initViews() {
        collapseButton = rootView.findViewById(R.id.vcollapse);
        albumImage = rootView.findViewById(R.id.vihr_img);
        sourceIcon = rootView.findViewById(R.id.vsource);
        songTimeBox = rootView.findViewById(R.id.vsong_timebox);
        shadowImage = rootView.findViewById(R.id.vshadow);
        shadowPercentImage = rootView.findViewById(R.id.vshadow_percent);

        backButton = rootView.findViewById(R.id.vbtn_back);
        titleText = rootView.findViewById(R.id.vtitle);

        imagesLayout = rootView.findViewById(R.id.rl_images);

        // In the fragment-navigation-disabled mode the back button is hidden, and closing goes
        // through the collapse button or the swipe-down gesture.
        if (backButton != null) {
            backButton.setText(SkinUtils.localize("app_title"));
            if (FeatureFlags.isFragmentNavigationDisabled) {
                backButton.setVisibility(View.GONE);
            }
        }

        timeTickText = rootView.findViewById(R.id.vsong_timetick);
        timeTotalText = rootView.findViewById(R.id.vsong_timetotal);
        timeSeekBar = rootView.findViewById(R.id.vseek_time);
        playModeButton = rootView.findViewById(R.id.vsong_mode);
        prevButton = rootView.findViewById(R.id.vsong_prev);
        playButton = rootView.findViewById(R.id.vsong_play);
        nextButton = rootView.findViewById(R.id.vsong_next);
        moreButton = rootView.findViewById(R.id.vsong_more);
        contentLayout = rootView.findViewById(R.id.vcontent);
        singerNameText = rootView.findViewById(R.id.vsinger_name);
        songNameText = rootView.findViewById(R.id.vsong_name);
        volumeBox = rootView.findViewById(R.id.vvolbox);
        volumeIcon = rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = rootView.findViewById(R.id.vseek_vol);

        fixedVolumeLayout = rootView.findViewById(R.id.vfixed_volume);
        fixedVolumeText = rootView.findViewById(R.id.tv_fixed);
        if (fixedVolumeText != null) {
            fixedVolumeText.setText(SkinUtils.localize("devicelist_Fixed"));
        }

        favoriteButton = rootView.findViewById(R.id.vfavorite);
        songListButton = rootView.findViewById(R.id.vsong_list);
        operateMoreButton = rootView.findViewById(R.id.vsong_operate_more);
        remainingTimeText = rootView.findViewById(R.id.vsong_remaining_timetotal);
        deviceSelectVolBox = rootView.findViewById(R.id.vdevice_select_volbox);
        qualityText = rootView.findViewById(R.id.vquality_new);

        // The custom seek-bar drawables are built only in this mode. The other layouts keep the
        // drawables from XML.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (songListButton != null) {
                songListButton.setVisibility(View.INVISIBLE);
            }
            updateTimeSeekBarDrawable();
            updateVolumeSeekBarDrawable();
        }

        audioOutputText = rootView.findViewById(R.id.vaudio_output);
        if (audioOutputText != null) {
            audioOutputText.setText(SkinUtils.localize("devicelist_Aux_Out"));
        }

        loadAudioOutputMode();

        // The output label is always set to GONE here. loadAudioOutputMode and updateAudioOutput
        // still update its text, but it only shows if something else makes it visible.
        if (audioOutputText != null && getHostActivity() != null) {
            DeviceProperty deviceProperty = getDeviceProperty();
            int visibility = View.GONE;
            audioOutputText.setVisibility(visibility);

            titleText.setMaxWidth(DisplayUtils.getMaxTextWidth(getHostActivity()));
        }
    }

    /**
     * Wires every control to the shared listeners. The first group is dereferenced without null
     * checks, so every layout variant chosen in onCreateView must contain those views.
     */
    public void initListeners() {
        collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        songListButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        volumeIcon.setOnClickListener(clickListener);

        timeSeekBar.setOnSeekBarChangeListener(progressSeekListener);

        if (operateMoreButton != null) {
            operateMoreButton.setOnClickListener(clickListener);
        }

        if (titleText != null) {
            titleText.setOnClickListener(clickListener);
        }

        if (audioOutputText != null) {
            audioOutputText.setOnClickListener(clickListener);
        }

        // With a device uuid, the volume listener is built in its group-aware form. Otherwise, and
        // in the other mode, it uses the plain constructor.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (volumeSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(true, deviceProperty.uuid, volumeDelayListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeDelayListener));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeDelayListener));
            }
        }

        // Installs the swipe listener on contentLayout, which replaces the click listener set
        // above when the mode is active.
        initSwipeDownToClose();
        // Returning true consumes every touch on the root, so touches on empty areas never reach
        // views behind the player.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        volumeBox.setOnTouchListener(touchListener);

        // Album image sizing needs the measured height of rl_images, which is only known after the
        // first layout pass. The listener removes itself so the resize runs once per registration.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeAlbumImage();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Leaving the more popup stops the countdown that the popup's sleep timer started.
        if (FeatureFlags.isNewLayout) {
            if (popupWindow != null) {
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        CountdownTimeUtils.Companion.getInstance().stopCountdown();
                    }
                });
            }
        }

        if (stopAudioLayout != null) {
            stopAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SleepTimerPopup sleepTimerPopup = new SleepTimerPopup(getHostActivity(), rootView);
                    sleepTimerPopup.setTimerType(0);
                    sleepTimerPopup.showDurationTitle(SkinUtils.localize("Light_Stop_audio_in"));
                    sleepTimerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

        if (queueSavedIcon != null && getHostActivity() != null) {
            queueSavedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoutineChooseDialog dlg = new RoutineChooseDialog(getHostActivity());
                    dlg.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * Always false, so the title stays as-is in updatePlayStatus and title taps never open the
     * play-on-another-device window.
     */
    private boolean canPlayOnAnotherDevice() {
        return false;
    }

    /**
     * Draws total time, current time and seek position from the device's tick and total. The bar's
     * max is the total in seconds.
     */
    private void updateTimeTick(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        if (timeTotalText == null || timeTickText == null || timeSeekBar == null)
            return;

        long tick = deviceInfoExt.getDlnaTickTime();
        long max = deviceInfoExt.getDlnaTotalTime();
        long seek = 0;

        String strTick = timeTickText.getText().toString();
        String strTotal = timeTotalText.getText().toString();

        // tick == max (including 0/0) and tick > max both reset the bar to 0. For example, tick 30
        // and total 200 give max 200 and progress 30; tick 250 and total 200 give max 0 and tick
        // 0; tick 200 and total 200 give 0 and 0.
        if (tick == max) {
            tick = max = seek = 0;
        }
        if (tick > max) {
            tick = seek;
        } else {
            seek = max;
        }

        String strSeek = DlnaPlayerStatus.getTimeTotal(seek);
        timeTotalText.setText(strSeek);
        timeSeekBar.setMax((int) seek);

        // Live stations have no duration, so the total is hidden and the tick text reads "Live".
        // This method does not make the total visible again.
        if (deviceInfoExt.isIHeartRadioLive()) {
            timeTotalText.setVisibility(View.INVISIBLE);
            timeTickText.setText("Live");
        } else {
            strTick = DlnaPlayerStatus.getTimeTick(tick);
            timeTickText.setText(strTick);
        }

        if (FeatureFlags.isNewLayout) {
            updateRemainingTime(tick);
        }
        // A bar one or two seconds ahead of the reported tick is left alone, which keeps locally
        // advanced progress from snapping back. For example, progress 32 and tick 30 give offset
        // 2, so nothing changes. Progress 35, or any progress behind the tick, is reset to the
        // tick.
        if (progressRefresh) {
            int offset = (int) (timeSeekBar.getProgress() - tick);
            if (offset > 0 && offset <= 2) {
                return;
            } else {
                timeSeekBar.setProgress((int) tick);
            }
        }
    }

    /**
     * Flips the box between VISIBLE and GONE and swaps the more icon. Opening it schedules the
     * 5000 ms auto-hide; any earlier pending hide is cancelled first. An INVISIBLE box is left as
     * it is.
     */
    private void toggleVolumeBox() {
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumeBox.getVisibility() == View.VISIBLE) {
            volumeBox.setVisibility(View.GONE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
        } else if (volumeBox.getVisibility() == View.GONE) {
            volumeBox.setVisibility(View.VISIBLE);
            setMoreIcon(R.drawable.audioplay_playhome_016_highlighted_an);
            uiHandler.postDelayed(hideVolumeRunnable, 5000);
        }
    }

    /**
     * Falls back to the default cover only when title, artist and album are all empty. Otherwise
     * loadAlbumCover is asked to load the art URI, and it skips the URI that is already shown.
     */
    private void updateAlbumCover(DeviceInfoExt deviceInfoExt) {
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
            showDefaultCover();
            setAlbumArtBitmap(null);
        } else {
            loadAlbumCover(deviceInfoExt.albumInfo.albumArtURI);
        }
    }

    /**
     * A no-op in the fragment-navigation-disabled mode, where the volume slider is part of the
     * layout and not a toggled box.
     */
    private void hideVolumeBox() {
        if (FeatureFlags.isFragmentNavigationDisabled) return;
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumeBox == null) return;
        volumeBox.setVisibility(View.GONE);
        setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
    }

    /**
     * Live stations get a dedicated next icon; all other content gets the standard one. Each has a
     * variant for the fragment-navigation-disabled mode.
     */
    private void updateNextButton(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt.isIHeartRadioLive()) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setNextIcon(R.drawable.select_icon_playctrl_niheartradio_next_muzo2);
            } else {
                setNextIcon(R.drawable.select_icon_playctrl_niheartradio_next);
            }
        } else {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setNextIcon(R.drawable.select_icon_playtrl_cvtnext_muzo2);
            } else {
                setNextIcon(R.drawable.select_icon_playtrl_cvtnext);
            }
        }
    }

    /**
     * Decides between add and delete from the locally cached favorite stations for this device,
     * not from a fresh server read. Content whose album info is not iHeartRadio is ignored.
     */
    private void toggleFavorite() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null || !(deviceInfoExt.albumInfo instanceof IHeartRadioAlbumInfo)) {
            return;
        }

        IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) deviceInfoExt.albumInfo;
        List<FavoriteItem> favorites = IHeartRadioApi.getCachedFavoriteStations(deviceInfoExt.getDeviceUUID());
        boolean isFavorite = isFavorite(albumInfo.featuredStationId, favorites);

        if (isFavorite) {
            showDeleteFavoriteDialog(albumInfo);
        } else {
            addFavorite(albumInfo);
        }
    }

    /**
     * Ids of zero or less, a missing view, or a failed lookup leave the current icon in place. The
     * drawable is mutated first so this view's changes do not alter other users of the same
     * resource.
     */
    private void setSourceIcon(int resId) {
        if (resId <= 0)
            return;

        if (sourceIcon == null)
            return;

        Drawable d = resources.getDrawable(resId);
        if (d == null)
            return;

        Drawable d2 = SkinUtils.mutateDrawable(d);
        if (d2 == null)
            return;

        if (d2 != null) {
            sourceIcon.setImageDrawable(d2);
        }
    }

    private void setProgressRefresh(boolean b) {
        progressRefresh = b;
    }

    /**
     * Applies colors and icon tints from ThemeColors and FeatureFlags. In the new layout it also
     * swaps the total time for the remaining time, except on live stations, where remaining time
     * is hidden.
     */
    private void applyTheme() {
        if (FeatureFlags.isNewLayout) {
            setTintedImage(R.drawable.select_icon_playtrl_cvtlooplist_main, moreButton);

            if (timeTotalText != null) {
                timeTotalText.setVisibility(View.GONE);
            }

            if (remainingTimeText != null) {
                if (getDeviceInfoExt() != null && getDeviceInfoExt().isIHeartRadioLive()) {
                    remainingTimeText.setVisibility(View.GONE);
                } else {
                    remainingTimeText.setVisibility(View.VISIBLE);
                }
            }

            updateOperateMoreIcon();

        }

        updateBackButton();
        updateCollapseButton();

        updateMuteIcon();

        if (headerText != null) {
            Drawable d1 = SkinUtils.getDrawableWithTint("bg_light_item", ThemeColors.subtitleColor);
            headerText.setBackground(d1);
            headerText.setTextColor(Color.BLACK);
        }
    }

    /**
     * Asks the playing device for its audio output mode and shows the matching label. The callback
     * can arrive off the main thread, so the label is set through runOnUiThread, and only if a
     * host activity still exists.
     */
    private void loadAudioOutputMode() {
        DeviceItem playingDevice = WAApplication.applicationInstance.currentDevice;
        if (playingDevice == null)
            return;

        DeviceActions.getAudioOutputHardwareMode(playingDevice, new EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                // A missing response is sent through onError, the same as a JSON parse failure, so
                // both only log.
                if (data == null) {
                    this.onError(new Exception("err"));
                    return;
                }

                HttpResult hr = (HttpResult) data;
                String text = hr.text;
                LogManager.logger.e("UI", "getNewAudioOutputHardwareMode success:" + text);
                try {
                    JSONObject jsonObject = new JSONObject(text);

                    String source = jsonObject.getString("source");
                    String hardware = jsonObject.getString("hardware");

                    String label;
                    // Source "1" forces hardware key 3, which getAudioOutputName maps to the
                    // Bluetooth receiver. For example, hardware "2" and source "0" build "2#0"
                    // (Aux or Line Out), while source "1" builds "3#1".
                    if (source.equals("1")) {
                        label = getAudioOutputName("3#" + source);
                    } else {
                        label = getAudioOutputName(hardware + "#" + source);
                    }

                    // When AirPlay is on, the label is replaced with key 5, whatever the hardware
                    // value.
                    if (AirplayActions.isAirplayEnabled(jsonObject)) {
                        label = getAudioOutputName(String.format("5#%s", source));
                    }
                    if (getHostActivity() != null) {
                        final String finalLabel = label;
                        getHostActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (audioOutputText != null)
                                    audioOutputText.setText(finalLabel);
                            }
                        });
                    }
                } catch (JSONException e) {
                    this.onError(e);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogManager.logger.e("UI", "getNewAudioOutputHardwareMode e:" + e);

            }
        });

    }

    /**
     * Live stations show "Live" whatever the tick value. Otherwise a zero tick shows "00:00" and
     * any other value goes through DlnaPlayerStatus.getTimeTick.
     */
    private void updateTickText(long tick) {
        if (timeTickText == null)
            return;

        String strTick = "";
        if (getDeviceInfoExt() != null && getDeviceInfoExt().isIHeartRadioLive()) {
            timeTickText.setText("Live");
        } else {
            if (tick == 0) {
                strTick = "00:00";
            } else {
                strTick = DlnaPlayerStatus.getTimeTick(tick);
            }
            timeTickText.setText(strTick);
        }
    }

    /**
     * Takes "hardware#source" and returns a localized channel name, or an empty string for unknown
     * hardware codes. With no '#' the source defaults to "0". For example, "3#1" gives the
     * Bluetooth receiver label, "3#0" gives COAX Out and "7#0" gives "".
     */
    private String getAudioOutputName(String text) {
        String num = "0";
        if (text.contains("#")) {
            String textSet[] = text.split("#");
            text = textSet[0];
            num = textSet[1];
        }
        String channel = "";
        switch (text) {
            case "1":
                channel = SkinUtils.localize("devicelist_SPDIF");
                break;

            case "2":
                // This case reads the current device's project, so it needs WAApplication's
                // currentDevice to be non-null.
                if (DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.currentDevice.project)) {
                    channel = SkinUtils.localize("NewDeviceList_Line_Out");
                } else {
                    channel = SkinUtils.localize("devicelist_Aux_Out");
                }
                break;

            case "3":
                if (TextUtils.equals(num, "1")) {
                    channel = SkinUtils.localize("NewDeviceList_Bluetooth_Receiver");
                } else {
                    channel = SkinUtils.localize("devicelist_COAX_Out");
                }
                break;

            case "4":
                channel = SkinUtils.localize("Phone_Jack");
                break;

            case "5":
                channel = AirplayActions.AirplayStrings.airplayReceiverTitle;
                break;

            default:
        }

        return channel;
    }

    /**
     * The icon comes from getSourceIconRes alone: the iHeartRadio icon for any source containing
     * "iHeartRadio", otherwise the DLNA icon.
     */
    private void updateSourceIcon(DeviceInfoExt deviceInfoExt) {
        if (sourceIcon == null || deviceInfoExt == null)
            return;
        String text = "";

        if (deviceInfoExt.isNewIHeartRadio()) {
            text = deviceInfoExt.albumInfo.album;
            if (deviceInfoExt.isIHeartRadioCustom()) {
                text = text + " Radio";
            }
        }

        int resId = getSourceIconRes(deviceInfoExt);
        setSourceIcon(resId);
    }

    /**
     * Full redraw from the current DeviceInfoExt. Nothing happens when the fragment is detached or
     * there is no device info.
     */
    private void updateUIAll(String from) {
        if (getHostActivity() == null)
            return;

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null)
            return;
        // With the legacy flag on, content that is not new-iHeartRadio is handed to another player
        // view through switchPlayView and nothing here is redrawn.
        if (!deviceInfoExt.isNewIHeartRadio() && FeatureFlags.isLegacyPlayControl) {
            LogManager.logger.e("BasePlayView", currentClassName + " updateUIAll is not NewIHeartRadio  " + from);
            FragMenuContentCT.switchPlayView(getHostActivity(), deviceInfoExt);
            return;
        }

        // Order matters: updateAlbumInfo sets the operate-more button's enabled state before
        // updateOperateMoreIcon tints it from that state.
        updateTitle();
        updateAlbumInfo(deviceInfoExt, "onResume");

        updateTimeTick(deviceInfoExt);

        updateVolume(deviceInfoExt);

        // updateControlsEnabled always enables the seek bar; updateSeekBarState runs later and has
        // the final say on whether seeking is allowed.
        updateControlsEnabled(deviceInfoExt);

        updateSourceIcon(deviceInfoExt);

        updatePlayStatus(deviceInfoExt);

        updateAlbumCover(deviceInfoExt);

        updatePlayMode(deviceInfoExt);

        updateFavoriteStatus(deviceInfoExt);

        updateSeekBarState(deviceInfoExt);

        if (WAApplication.applicationInstance.currentDevice != null) {
            if (FeatureFlags.isVolumeSyncEnabled) updateFixedVolume();
        }

        updateOperateMoreIcon();
    }

    /**
     * Custom and live stations cannot be seeked, so the bar is disabled and its thumb removed.
     * Other content gets the thumb back. The time box is shown in both cases.
     */
    private void updateSeekBarState(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt.isIHeartRadioCustom() || deviceInfoExt.isIHeartRadioLive()) {
            songTimeBox.setVisibility(View.VISIBLE);
            timeSeekBar.setEnabled(false);
            timeSeekBar.setThumb(null);
        } else {
            songTimeBox.setVisibility(View.VISIBLE);
            timeSeekBar.setEnabled(true);
            timeSeekBar.setThumb(WAApplication.appResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
        }

        TouchUtils.expandSeekBarTouchArea(timeSeekBar);
        TouchUtils.expandViewTouchArea(collapseButton);
    }

    /**
     * Header icons use the menu text color when the alternate text color flag is set, and the
     * subtitle color otherwise.
     */
    private int getHeaderIconColor() {
        return FeatureFlags.isAltTextColorEnabled ? ThemeColors.menuTextColor : ThemeColors.subtitleColor;
    }

    /**
     * Only new-iHeartRadio content has a favorite state. checkUserAndFavorite(false) refreshes the
     * icon from the cache and then from the server, without toggling anything.
     */
    private void updateFavoriteStatus(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null)
            return;
        if (deviceInfoExt.isNewIHeartRadio()) {
            checkUserAndFavorite(false);
        }
    }

    /**
     * Defaults to the DLNA icon, including for a null source. The match is a substring test, so
     * "iHeartRadio Live" also gets the iHeartRadio icon.
     */
    private int getSourceIconRes(DeviceInfoExt deviceInfoExt) {
        String source = deviceInfoExt.getDlnaTrackSource();
        int resId = R.drawable.icon_source_type_dlna;
        if (source == null)
            return resId;

        if (source.contains("iHeartRadio")) {
            resId = R.drawable.sourcemanage_sourcehome_008_selected;
        }

        return resId;
    }

    /**
     * Maps the transport status string to the play button's icon, then refreshes the previous and
     * next icons. Null or empty status, STOPPED, PAUSED_PLAYBACK and unknown values all show the
     * paused icon; PLAYING shows the play icon; TRANSITIONING shows a loading image.
     */
    private void updatePlayStatus(DeviceInfoExt deviceInfoExt) {
        // right after a local play/pause toggle, refresh at most every two seconds
        if (ignoreTicks) {
            // For example, after a click sets lastPlayTime to 0, a call at 50,000 ms draws and
            // stores 50,000. Calls up to 52,000 ms return early, and a call at 52,001 ms draws
            // again.
            if (System.currentTimeMillis() - lastPlayTime > 2000) {
                lastPlayTime = System.currentTimeMillis();
            } else {
                return;
            }
        }

        // TRANSITIONING adds padding in this mode, so it is cleared first and the other icons do
        // not inherit it.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            playButton.setPadding(0, 0, 0, 0);
        }
        if (deviceInfoExt == null || playButton == null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
            return;
        }

        String status = deviceInfoExt.getDlnaPlayStatus();
        if (status == null || status.length() <= 0) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
            return;
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            playButton.setPadding(0, 0, 0, 0);
        }
        if (status.equals("STOPPED")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
        } else if (status.equals("PLAYING")) {
            if (canPlayOnAnotherDevice()) {
                titleText.setEnabled(true);
                titleText.setAlpha(1.0f);
            }

            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtplay_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtplay);
            }
        } else if (status.equals("PAUSED_PLAYBACK")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
        } else if (status.equals("TRANSITIONING")) {
            // The transitioning look sets a background and loads an image. setPlayIcon clears that
            // background again for every other status.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                int padding = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_12);
                playButton.setPadding(padding, padding, padding, padding);
                playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                ImageUtils.loadImage(R.drawable.play_transitioning_muzo2, playButton);
            } else {
                ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
                playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
            }
        } else {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
        }

        // The previous icon does not depend on status but is refreshed here so it always matches
        // the current mode.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            setPrevIcon(R.drawable.select_icon_playtrl_cvtprev_muzo2);
        } else {
            setPrevIcon(R.drawable.select_icon_playtrl_cvtprev);
        }

        updateNextButton(deviceInfoExt);
    }

    /**
     * Builds a three-layer progress drawable: background, secondary progress and a ScaleDrawable
     * for the progress. ProgressBar sets the level of the progress layer, and ScaleDrawable turns
     * that level into width from the left edge.
     */
    private void updateVolumeSeekBarDrawable() {
        if (volumeSeekBar == null)
            return;

        ColorDrawable d1 = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable d2 = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable d3 = new ScaleDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, 1, -1);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (FeatureFlags.isNewLayout) {
                d3 = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            }
            // A disabled slider (fixed volume) draws its filled part in the volume gray color
            // instead of white or red.
            if (!volumeSeekBar.isEnabled()) {
                d3 = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGrayColor), Gravity.LEFT, 1, -1);
            }

            int color = resources.getColor(R.color.color_transwhite);
            d1 = new ColorDrawable(color);
            d2 = new ColorDrawable(color);
        }

        LayerDrawable ld = new LayerDrawable(new Drawable[]{d1, d2, d3});
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);

        // The new drawable keeps the old bounds, so the slider does not draw at zero size until
        // the next layout pass.
        Rect rect = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(ld);
        volumeSeekBar.getProgressDrawable().setBounds(rect);
    }

    private void setVolumeIcon(int resId) {
        setTintedImage(resId, volumeIcon);
    }

    /**
     * 判断是否收藏
     */
    private boolean isFavorite(String stationId, List<FavoriteItem> favoriteList) {
        // Null or empty lists mean not a favorite. Null entries are skipped, but stationId itself
        // must not be null, because equals is called on it.
        if (favoriteList == null || favoriteList.size() == 0)
            return false;

        for (int i = 0; i < favoriteList.size(); i++) {
            FavoriteItem item = favoriteList.get(i);
            if (item != null && stationId.equals(item.stationId)) {
                return true;
            }
        }

        return false;
    }

    private void setMoreIcon(int resId) {
        setTintedImage(resId, moreButton);
    }

    /**
     * Picks the shadow color from the first swatch found, in the order vibrant, muted, light
     * muted, dark muted. If none is found, or the chosen color is exactly white, the theme hint
     * color is used instead.
     */
    private void applyPaletteColor(Palette palette) {
        Palette.Swatch preferredSwatch = palette.getVibrantSwatch();
        Palette.Swatch secondSwatch = palette.getMutedSwatch();

        Palette.Swatch thirdSwatch = palette.getLightMutedSwatch();

        Palette.Swatch fallbackSwatch = palette.getDarkMutedSwatch();

        int shadowcolor = Color.WHITE;
        if (preferredSwatch != null) {
            shadowcolor = preferredSwatch.getRgb();
        } else if (secondSwatch != null) {
            shadowcolor = secondSwatch.getRgb();
        } else if (thirdSwatch != null) {
            shadowcolor = thirdSwatch.getRgb();
        } else if (fallbackSwatch != null) {
            shadowcolor = fallbackSwatch.getRgb();
        }

        if (shadowcolor != Color.WHITE) {
            if (shadowImage != null) {
                shadowImage.setBackgroundColor(shadowcolor);
            }
        } else {
            if (shadowImage != null) {
                shadowImage.setBackgroundColor(ThemeColors.hintColor);
            }
        }
        if (shadowPercentImage != null) {
            shadowPercentImage.setImageResource(R.drawable.play_vew_shadow_percent);
        }
    }

    /**
     * A device with volum_control 1 has fixed volume: the slider is hidden and disabled, the icon
     * is grayed and the "Fixed" label shows. Any other value restores the slider, the icon and the
     * mute state.
     */
    private void updateFixedVolume() {
        DeviceProperty deviceProperty = getDeviceProperty();
        if (deviceProperty == null) {
            return;
        }
        if (deviceProperty.volum_control == 1) {
            if (volumeSeekBar != null) {
                volumeSeekBar.setVisibility(View.GONE);
                volumeSeekBar.setEnabled(false);
                Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", ThemeColors.volumeGrayColor);
                volumeSeekBar.setThumb(thumb);
                // Called after setEnabled, so the drawable builder picks the gray or normal fill
                // that matches the new enabled state.
                updateVolumeSeekBarDrawable();
            }

            if (volumeIcon != null) {
                volumeIcon.setEnabled(false);

                int norColor = ThemeColors.volumeGrayColor;
                int dixColor = ThemeColors.volumeGrayColor;
                Drawable drawable = SkinUtils.getDrawableByName("icon_channel_vol2");
                ColorStateList colorStateList = SkinUtils.createColorStateList(norColor, dixColor);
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
                int color = ThemeColors.menuColor;
                Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", color);
                volumeSeekBar.setThumb(thumb);
                updateVolumeSeekBarDrawable();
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

    /**
     * "1" means muted. If the skin lacks the mute icon, the lookup returns -1 and the normal
     * volume icon is used.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int drawableId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (drawableId == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            } else {
                setVolumeIcon(drawableId);
            }
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Delivered on the main thread by EventBus, then posted to uiHandler so the label changes
     * after the current event finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(final OutputPopup.OutputEvent output) {
        uiHandler.post(() -> updateAudioOutput(output));
    }

    private void updateAudioOutput(OutputPopup.OutputEvent output) {
        if (audioOutputText == null) return;
        String audioOutputStr = getAudioOutputName(output.getHardware() + "#" + output.getSource());
        audioOutputText.setText(audioOutputStr);
    }

    /**
     * Palette generates the swatches asynchronously and then hands them to applyPaletteColor to
     * color the shadow.
     */
    public void generatePalette(Bitmap bitmap) {
        Palette.from(bitmap).generate(palette -> applyPaletteColor(palette));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem deviceItem) {
    }

    /**
     * resources and popupWindow must exist before onCreateView wires listeners and themes.
     * EventBus registration here is undone at the start of onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumInfoNotifier.getInstance().addObserver(this);
        resources = WAApplication.applicationInstance.getResources();
        popupWindow = new PlayMorePopup(getHostActivity());
        EventBus.getDefault().register(this);
    }

    /**
     * The root view is inflated once and reused across view recreations. The layout variant
     * depends on the navigation and new-layout flags.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            int resId = R.layout.frag_iheartradio_play_view;
            if (FeatureFlags.isFragmentNavigationDisabled) {
                resId = R.layout.frag_iheartradio_play_view_muzo2;
                if (FeatureFlags.isNewLayout) {
                    resId = R.layout.frag_iheartradio_play_view_muzo2_new;
                }
            }

            rootView = inflater.inflate(resId, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }

        initViews();

        initListeners();

        initTheme();

        return rootView;
    }

    /**
     * Unregisters from EventBus and AlbumInfoNotifier so no further events or observer updates
     * reach this fragment. Afterwards popupWindow is null, so the operate-more tap is no longer
     * valid.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        popupWindow = null;
    }

    /**
     * Fits the square album image into the measured image area. For example, with screen width
     * 1080 and area height 1200, the new layout uses 1080. The old layout uses 864 (80% of 1080),
     * and with area height 700 it uses 630 (90% of 700).
     */
    private void resizeAlbumImage() {
        if (getHostActivity() == null)
            return;

        RelativeLayout rl_images = rootView.findViewById(R.id.rl_images);
        int rlHeight = rl_images.getHeight();
        Log.i("BasePlayView", "rlHeight:" + rlHeight);

        int width = getResources().getDisplayMetrics().widthPixels;
        Log.i("BasePlayView", "width:" + width);

        int imageWidth = 0;
        if (FeatureFlags.isNewLayout) {
            imageWidth = rlHeight > width ? width : rlHeight;
        } else {
            if (rlHeight > width * 0.8f) {
                imageWidth = (int) (width * 0.8f);
            } else {
                imageWidth = (int) (rlHeight * .9f);
            }
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) albumImage.getLayoutParams();
        // In the new layout the width copies the height the params had before this call; the
        // height is then set to imageWidth in both layouts.
        if (FeatureFlags.isNewLayout) {
            lp.width = lp.height;
        } else {
            lp.width = imageWidth;
        }
        lp.height = imageWidth;
        albumImage.setLayoutParams(lp);

    }

    private void updateExtraInfo(DeviceInfoExt deviceInfoExt) {}

    /**
     * Shows the default cover once until a new URI is loaded. Setting defaultImageName to empty
     * lets the next loadAlbumCover call load any real URI again.
     */
    private void showDefaultCover() {
        if (imageLoaded)
            return;
        imageLoaded = true;

        defaultImageName = "";

        final ImageView image = albumImage;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    image.setImageResource(R.drawable.global_album_default);
                }

                final int resId = R.drawable.icon_playtrl_i_bg;
                CoverImageLoader.load(shadowImage, getHostActivity(), resId);
            }
        });
        // Clears the shared cover bitmap now, while the placeholder images are set later in the
        // posted Runnable.
        setCoverBitmap(null);

    }

    /**
     * Confirm opens the explicit-content settings in R.id.vfrag and hides the player. That path
     * casts the host to MusicContentPagersActivity, so it needs that activity.
     */
    private void showExplicitContentDialog(String title, String desc, String leftBtn, String rightBtn) {
        DialogUtils.showDialogWithCallback(getHostActivity(), title, desc, leftBtn, rightBtn,
                new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onConfirm() {
                        NFragExplicitContent frag = new NFragExplicitContent();
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                        ((MusicContentPagersActivity) getHostActivity()).showPlayView(false);
                        DialogUtils.dismissCurrentDialog();

                    }

                    @Override
                    public void onCancel() {
                        DialogUtils.dismissCurrentDialog();
                    }
                });
    }

    /**
     * Asks before removing a favorite. Cancel re-enables the favorite button that was disabled on
     * tap.
     */
    private void showDeleteFavoriteDialog(IHeartRadioAlbumInfo albumInfo) {
        MessageDialog dialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        dialog.show();
        dialog.setTitleText("");
        dialog.setMessageText(SkinUtils.localize("playview_Are_you_sure_you_want_to_delete_this_preset_"));
        dialog.setCancelTextColor(SkinUtils.localize("playview_No"), ThemeColors.primaryColor);
        dialog.setOptionTextColor(SkinUtils.localize("playview_Yes"), ThemeColors.primaryColor);
        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                favoriteButton.setEnabled(true);
            }

            @Override
            public void onConfirm() {
                // The cache is checked again on confirm, since the favorite state may have changed
                // while the dialog was open. If the station is no longer a favorite, nothing is
                // removed.
                List<FavoriteItem> favorites = IHeartRadioApi.getCachedFavoriteStations(getDeviceInfoExt().getDeviceUUID());
                if (isFavorite(albumInfo.featuredStationId, favorites)) {
                    deleteFavorite(albumInfo);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Enables controls by play medium and source. Unknown media disable all transport controls;
     * iHeartRadio on known media keeps play on, previous off and favorite off until the favorite
     * refresh re-enables it.
     */
    private void updateControlsEnabled(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null)
            return;

        String dlnaPlayMedium = deviceInfoExt.getDlnaPlayMedium();
        String dlnaTrackSource = null;

        timeSeekBar.setEnabled(true);
        // Non-iHeartRadio sources on these two media leave the buttons in their previous state,
        // and a null source stops here before any button changes.
        if (dlnaPlayMedium.equals("RADIO-NETWORK")) {
            dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
            if (dlnaTrackSource == null)
                return;

            if (dlnaTrackSource.contains("iHeartRadio")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                AlbumInfo alb = deviceInfoExt.albumInfo;
                if (alb != null && alb instanceof IHeartRadioAlbumInfo) {
                    IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) alb;
                    if (iHeartRadioAlbumInfo != null) {
                        // Live stations allow skipping unless skiplimit is 3; all other station
                        // types have next disabled on this medium.
                        if (iHeartRadioAlbumInfo.stationType.toUpperCase().equals("LIVE")) {
                            if (iHeartRadioAlbumInfo.skiplimit == 3) {
                                nextButton.setEnabled(false);
                            } else {
                                nextButton.setEnabled(true);
                            }
                        } else {
                            nextButton.setEnabled(false);
                        }
                    }
                }
                songListButton.setEnabled(true);
                songListButton.setEnabled(false);
            }
        } else if (dlnaPlayMedium.equals("STATION-NETWORK") || dlnaPlayMedium.equals("SONGLIST-NETWORK")) {
            dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
            if (dlnaTrackSource == null)
                return;

            if (dlnaTrackSource.contains("iHeartRadio")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                songListButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                songListButton.setEnabled(false);
            }

        } else {
            playModeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            playButton.setEnabled(false);
            favoriteButton.setEnabled(false);
            songListButton.setEnabled(false);
        }

    }

    /**
     * Maps the station type to the removal code: live "LR", custom "CR", podcast "CT". The
     * substring test is case-insensitive. Any other type sends nothing.
     */
    private void deleteFavorite(IHeartRadioAlbumInfo albumInfo) {
        String stationType = "";
        if (albumInfo.stationType.toUpperCase().contains("LIVE")) {
            stationType = "LR";
        } else if (albumInfo.stationType.toUpperCase().contains("CUSTOM")) {
            stationType = "CR";
        } else if (albumInfo.stationType.toUpperCase().contains("PODCAST")) {
            stationType = "CT";
        }

        if (StringUtils2.isEmpty(stationType)) {
            return;
        }

        if (removeCallback == null) {
            removeCallback = new FavoriteRemoveCallback();
        }

        IHeartRadioApi.removeFavoriteStation(stationType, albumInfo.featuredStationId, removeCallback);
    }

    /**
     * Updates visibility of the source, favorite and list controls and the enabled state of
     * operate-more, then writes the title and the artist/album line.
     */
    private void updateAlbumInfo(DeviceInfoExt deviceInfoExt, String desc) {
        if (getHostActivity() == null)
            return;

        // With no track source and a medium that is empty, UNKNOWN or NONE, nothing is playing, so
        // the source-related controls are hidden instead of showing stale values.
        if (StringUtils2.isEmpty(deviceInfoExt.getDlnaTrackSource()) &&
                (StringUtils2.isEmpty(deviceInfoExt.getDlnaPlayMedium())
                        || deviceInfoExt.getDlnaPlayMedium().equals("UNKNOWN")
                        || deviceInfoExt.getDlnaPlayMedium().equals("NONE"))) {

            sourceIcon.setVisibility(View.INVISIBLE);
            favoriteButton.setVisibility(View.INVISIBLE);
            songListButton.setVisibility(View.INVISIBLE);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                songListButton.setEnabled(false);
            }
        } else {
            sourceIcon.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            songListButton.setVisibility(View.VISIBLE);
            if (operateMoreButton != null) {
                // When play-more is on but the manager for this source reports disabled, the
                // button still stays enabled if Spotify support applies or the more menu is
                // unavailable or hidden; otherwise it is disabled.
                if (FeatureFlags.isPlayMoreEnabled &&
                        !PlayMoreFactory.getPlayMoreManager(deviceInfoExt.getDlnaTrackSource(), false).isEnabled()) {
                    if (FeatureFlags.isSpotifyEnabled &&
                            (FeatureFlags.isSpotifyAltEnabled ||
                                    PlayMoreQueueStore.isPlayMoreSupported(WAApplication.applicationInstance.currentDevice))) {
                        operateMoreButton.setEnabled(true);
                    } else {
                        if (!FeatureFlags.isMoreMenuAvailable || FeatureFlags.isMoreMenuHidden) {
                            operateMoreButton.setEnabled(true);
                        } else {
                            operateMoreButton.setEnabled(false);
                        }
                    }
                } else {
                    operateMoreButton.setEnabled(true);
                }
            }
        }
        // In this mode the song list is always hidden, whatever the branch above set.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (songListButton != null) {
                songListButton.setVisibility(View.INVISIBLE);
            }
        }

        String temp = "";
        if (songNameText != null) {
            AlbumInfo albumInfo = deviceInfoExt.albumInfo;
            temp = albumInfo.title;
            if (TextUtils.isEmpty(temp))
                temp = "";
            songNameText.setText(temp);
        }

        // The second text line combines album and artist. For example, album "Hits" and artist
        // "Band" give "Band, Hits" in the new layout and "Hits / Band" otherwise. With no album
        // only the artist shows, and empty values become "".
        if (singerNameText != null) {
            temp = "";
            String artist = "";
            String album = "";

            String trackSource = deviceInfoExt.getDlnaTrackSource();
            AlbumInfo albumInfo = deviceInfoExt.albumInfo;
            artist = albumInfo.artist;
            album = albumInfo.album;
            if (!TextUtils.isEmpty(album)) {
                temp = album;
                if (!TextUtils.isEmpty(artist)) {
                    if (FeatureFlags.isNewLayout) {
                        temp = artist + ", " + album;
                    } else {
                        temp = temp + " / " + artist;
                    }
                }
            } else {
                temp = artist;
            }

            if (TextUtils.isEmpty(temp))
                temp = "";

            singerNameText.setText(temp);
        }

        if (FeatureFlags.hasMetadataEnabled) {
            updateExtraInfo(deviceInfoExt);
        }

    }

    /**
     * Refreshes fixed-volume state when the service provider announces a device change, provided
     * there is a current device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.UuidEvent event) {
        if (WAApplication.applicationInstance.currentDevice == null) {
            return;
        }
        if (FeatureFlags.isVolumeSyncEnabled)
            updateFixedVolume();
    }

    /**
     * Sets the header's layout and the device name. In the global-activity home project, the title
     * becomes an icon-only button and the method returns before any name is written.
     */
    private void updateTitle() {
        if (titleText == null)
            return;

        View v = rootView.findViewById(R.id.play_view_header);
        if (FeatureFlags.hasPlayViewTopMargin) {
            ((LinearLayout.LayoutParams) v.getLayoutParams()).topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }
        if (FeatureFlags.isGlobalActivityEnabled && isMuzoHomeProject()) {
            titleText.setText("");
            Drawable d2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_audioplay_playhome_005");
            if (d2 != null) {
                titleText.setBackground(d2);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            titleText.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) v.getLayoutParams();
            params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(params1);
            return;
        } else if (!FeatureFlags.isNewLayout) {
            titleText.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            params.width = resources.getDimensionPixelSize(R.dimen.width_150);
            titleText.setLayoutParams(params);
        }
        if (!FeatureFlags.isNewLayout) {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) v.getLayoutParams();
            params1.height = resources.getDimensionPixelSize(R.dimen.width_40);
            v.setLayoutParams(params1);
        }
        String temp1 = "";
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) {
            titleText.setText("");
            return;
        }
        // The device Name is used, falling back to ssidName when Name is blank, and to "" when
        // both are blank.
        temp1 = deviceItem.Name;
        if (temp1.trim().length() == 0) {
            temp1 = deviceItem.ssidName;
            if (temp1.trim().length() == 0)
                temp1 = "";
        }

        // Group playback appends the slave count and a group icon. For example, a master named
        // "Kitchen" with two slaves reads "Kitchen  +2".
        if (FeatureFlags.isNewLayout) {
            Drawable room_icon = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            String numberRoom = "";
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceItem.uuid);
            if (slaves != null && slaves.size() > 0) {
                numberRoom = "  +" + slaves.size();
                room_icon = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
            }
            room_icon.setBounds(0, 0, room_icon.getMinimumWidth(), room_icon.getMinimumHeight());
            titleText.setText(temp1 + numberRoom);
            titleText.setCompoundDrawablesRelative(room_icon, null, null, null);
        } else {
            titleText.setText(temp1);
        }
    }

    /**
     * The back button shows only a tinted icon: the header color normally and the hint color in
     * the disabled state.
     */
    private void updateBackButton() {
        if (backButton == null)
            return;
        backButton.setText("");
        Drawable drawable_back = resources.getDrawable(R.drawable.play_home_back_select);
        Drawable mutateBg = SkinUtils.mutateDrawable(drawable_back);
        ColorStateList colorStateList = SkinUtils.createColorStateList(getHeaderIconColor(), ThemeColors.hintColor);
        if (colorStateList != null) {
            mutateBg = SkinUtils.tintDrawable(mutateBg, colorStateList);
        }
        setBackButtonBackground(mutateBg);
    }

    private void setBackButtonBackground(Drawable drawable) {
        if (drawable == null)
            return;
        if (backButton == null)
            return;

        backButton.setBackground(drawable);
    }

    private void setCollapseButtonBackground(Drawable drawable) {
        if (drawable == null)
            return;
        if (collapseButton == null)
            return;

        collapseButton.setBackground(drawable);
    }

    /**
     * Same tinting as the back button, with a separate icon for the fragment-navigation-disabled
     * mode.
     */
    private void updateCollapseButton() {
        if (collapseButton == null)
            return;
        int resId = R.drawable.select_playcontroll_view_collapse;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            resId = R.drawable.select_playcontroll_view_collapse_muzo2;
        }
        Drawable drawable_collapse = resources.getDrawable(resId);
        Drawable mutateBg = SkinUtils.mutateDrawable(drawable_collapse);
        ColorStateList colorStateList = SkinUtils.createColorStateList(getHeaderIconColor(), ThemeColors.hintColor);
        if (colorStateList != null) {
            mutateBg = SkinUtils.tintDrawable(mutateBg, colorStateList);
        }
        setCollapseButtonBackground(mutateBg);
    }

    /**
     * In the fragment-navigation-disabled mode a device with slaves shows the group volume from
     * MultiroomGroupHelper instead of its own. The mode also needs a device property, or nothing
     * is set.
     */
    private void updateVolume(DeviceInfoExt deviceInfoExt) {
        if (volumeSeekBar != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty == null) {
                    return;
                }

                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
                if (slaves != null && slaves.size() > 0) {
                    volumeSeekBar.setProgress(MultiroomGroupHelper.getGroupVolume(getDeviceItem()));
                    return;
                }
            }
            volumeSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
        }
    }

    /**
     * cache shows the cached state at once. focusRequest also fetches up to 999 favorites from
     * offset 0 and then reads the cache again, not the returned items. A failed fetch leaves the
     * icon and button as they are.
     */
    private void refreshFavorite(boolean cache, boolean focusRequest) {
        DeviceInfoExt deviceInfoEx = getDeviceInfoExt();
        if (deviceInfoEx == null || !(deviceInfoEx.albumInfo instanceof IHeartRadioAlbumInfo)) {
            return;
        }
        final IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) deviceInfoEx.albumInfo;

        if (cache) {
            List<FavoriteItem> favorites = IHeartRadioApi.getCachedFavoriteStations(deviceInfoEx.getDeviceUUID());
            boolean value = isFavorite(albumInfo.featuredStationId, favorites);
            showFavoriteState(value, true);
        }
        if (!focusRequest) {
            return;
        }

        IHeartRadioApi.getFavoriteStations(deviceInfoEx.getDeviceUUID(), 999, 0, false,
                new IHeartRadioApi.ListCallback<FavoriteItem>() {
                    @Override
                    public void onSuccess(List<FavoriteItem> items, boolean success) {
                        List<FavoriteItem> favorites = IHeartRadioApi.getCachedFavoriteStations(deviceInfoEx.getDeviceUUID());
                        boolean value = isFavorite(albumInfo.featuredStationId, favorites);
                        showFavoriteState(value, true);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    private void updateFavoriteIcon(int resId, int position) {
        if (resId <= 0)
            return;

        setFavoriteIcon(resId, position);
    }

    /**
     * Network callbacks may arrive off the main thread, so the icon and enabled state are set
     * through uiHandler. The position argument is not used by the icon setter.
     */
    final void showFavoriteState(final boolean isFavorite, final boolean enable) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                favoriteButton.setEnabled(enable);
                if (isFavorite) {
                    updateFavoriteIcon(R.drawable.select_niheartradio_favorite, 1);
                } else {
                    updateFavoriteIcon(R.drawable.select_niheartradio_unfavorite, 0);
                }
            }
        });
    }

    private void setFavoriteIcon(int resId, int position) {
        setTintedImage(resId, favoriteButton);
    }

    /**
     * Every icon setter goes through here. Ids of zero or less, a missing view or a failed lookup
     * leave the image unchanged, and the drawable is mutated so tinting does not affect other
     * users of the resource.
     */
    private void setTintedImage(int resId, ImageView imageView) {
        if (resId <= 0)
            return;

        if (imageView == null)
            return;

        Drawable drawable = resources.getDrawable(resId);
        if (drawable == null)
            return;

        Drawable mutateDrawable = SkinUtils.mutateDrawable(drawable);
        if (mutateDrawable == null) {
            return;
        }

        // Only the volume icon gets a state tint. When the icon is disabled (fixed volume), both
        // states use the volume gray color, so it looks gray whatever its pressed or enabled
        // state.
        if (imageView == volumeIcon) {
            int normalColor = ThemeColors.menuColor;
            int disableColor = ThemeColors.menuGrayColor;
            if (!imageView.isEnabled()) {
                normalColor = ThemeColors.volumeGrayColor;
                disableColor = normalColor;
            }
            ColorStateList colorStateList = SkinUtils.createColorStateList(normalColor, disableColor);
            if (colorStateList != null) {
                mutateDrawable = SkinUtils.tintDrawable(mutateDrawable, colorStateList);
            }
        }

        if (mutateDrawable != null) {
            imageView.setImageDrawable(mutateDrawable);
        }
    }

    /**
     * userChange true toggles the favorite, false only refreshes its display. Both need stored
     * iHeartRadio user info (profileId and sessionId); without it, the info is fetched first and
     * UserInfoCallback receives the same flag.
     */
    final void checkUserAndFavorite(final boolean userChange) {
        final DeviceItem currentDevice = getDeviceItem();
        if (currentDevice == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = currentDevice.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        if (!(deviceInfoExt.albumInfo instanceof IHeartRadioAlbumInfo)) {
            return;
        }
        NIHeartRadioGetUserInfoItem userInfoItem = currentDevice.iheartradioUser;
        if (null == userInfoItem || StringUtils2.isEmpty(userInfoItem.profileId) || StringUtils2.isEmpty(userInfoItem.sessionId)) {
            LogManager.logger.e("MUZO-UI", "IHEART_NEW 1. 没有保存盒子用户信息");
            com.galsaza.action.iheartradio.IHeartRadioApi.getInstance().fetchUserInfo(currentDevice, "iHeartRadio", new UserInfoCallback(this, currentDevice, userChange));
        } else {
            LogManager.logger.e("MUZO-UI", "IHEART_NEW 1. 保存了盒子用户信息");
            if (userChange) {
                toggleFavorite();
            } else {
                refreshFavorite(true, true);
            }
        }
    }

    /**
     * Tints the new-layout more button. A disabled button gets volume gray as its normal color, so
     * it looks dimmed in every state.
     */
    private void updateOperateMoreIcon() {
        if (!FeatureFlags.isNewLayout)
            return;
        if (operateMoreButton == null)
            return;
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);
        int normalColor = ThemeColors.menuColor;
        int disableColor = ThemeColors.menuGrayColor;
        if (!operateMoreButton.isEnabled()) {
            normalColor = ThemeColors.volumeGrayColor;
        }
        ColorStateList colorStateList = SkinUtils.createColorStateList(normalColor, disableColor);
        if (colorStateList != null) {
            drawable = SkinUtils.tintDrawable(drawable, colorStateList);
        }

        operateMoreButton.setImageDrawable(drawable);
    }

    private void setNextIcon(int resId) {
        setTintedImage(resId, nextButton);
    }

    /**
     * Clears the background that TRANSITIONING may have set before drawing the static icon.
     */
    private void setPlayIcon(int resId) {
        if (playButton != null) {
            playButton.setBackground(null);
        }
        setTintedImage(resId, playButton);
    }

    private void setPlayModeIcon(int resId) {
        setTintedImage(resId, playModeButton);
    }

    /**
     * Modes 0, 1 and 2 map to loop list, loop single and shuffle. Mode 3 is stored back as 2 and
     * drawn as shuffle, and any other value is stored as 0 and drawn as loop list.
     */
    private void updatePlayMode(DeviceInfoExt deviceInfoExt) {
        if (playModeButton != null) {
            switch (deviceInfoExt.getDlnaPlayMode()) {
                case 0:
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_muzo2);
                    } else {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist);
                    }
                    break;
                case 1:
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle_muzo2);
                    } else {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle);
                    }
                    break;
                case 2:
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2);
                    } else {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle);
                    }
                    break;

                case 3:
                    deviceInfoExt.setDlnaPlayModeByLocal(2);
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2);
                    } else {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle);
                    }
                    break;

                default:
                    deviceInfoExt.setDlnaPlayModeByLocal(0);
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_muzo2);
                    } else {
                        setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist);
                    }
                    break;
            }
        }
    }

    private void setPrevIcon(int resId) {
        setTintedImage(resId, prevButton);
    }

    /**
     * Live stations use their own add call, while custom and podcast stations use the generic one
     * with "CR" or "CT". Other types send nothing.
     */
    private void addFavorite(IHeartRadioAlbumInfo albumInfo) {
        if (addCallback == null) {
            addCallback = new FavoriteAddCallback();
        }

        if (albumInfo.stationType.toUpperCase().contains("LIVE")) {
            IHeartRadioApi.addStationToFavorites(albumInfo.featuredStationId, addCallback);
        } else if (albumInfo.stationType.toUpperCase().contains("CUSTOM")) {
            IHeartRadioApi.addFavoriteStation("CR", albumInfo.featuredStationId, addCallback);
        } else if (albumInfo.stationType.toUpperCase().contains("PODCAST")) {
            IHeartRadioApi.addFavoriteStation("CT", albumInfo.featuredStationId, addCallback);
        }
    }

    /**
     * Shows the time left as a negative count. For example, total 200 and tick 30 show "-" plus
     * getTimeTick(170). A zero total shows "00:00".
     */
    private void updateRemainingTime(long tick) {
        if (getDeviceInfoExt() == null)
            return;

        long total = getDeviceInfoExt().getDlnaTotalTime();
        if (remainingTimeText == null)
            return;

        if (total == 0) {
            remainingTimeText.setText("00:00");
        } else {
            remainingTimeText.setText('-' + DlnaPlayerStatus.getTimeTick(total - tick));
        }
    }

    /**
     * Active only in the fragment-navigation-disabled mode. It closes the host activity on a
     * mostly vertical downward drag on the content area.
     */
    private void initSwipeDownToClose() {
        if (!FeatureFlags.isFragmentNavigationDisabled)
            return;
        if (contentLayout == null)
            return;

        final float[] d = new float[2];
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        d[0] = event.getX();
                        d[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        d[0] = -1;
                        d[1] = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        // A move counts when it drifts less than 50 px sideways and more than 80
                        // px vertically, and only downward. For example, a DOWN at (100, 200) and
                        // a MOVE at (120, 300) close the player, while a MOVE at (100, 100) does
                        // not.
                        if (Math.abs(x - d[0]) < 50 && Math.abs(y - d[1]) > 80) {
                            if (y >= d[1]) {
                                if (getHostActivity() != null) {
                                    getHostActivity().finish();
                                }
                            }
                        }
                        break;
                    default:
                        break;

                }
                // Every event is consumed, so contentLayout's click listener never fires in this
                // mode; hideVolumeBox is a no-op here anyway.
                return true;
            }
        });
    }

    /**
     * Builds the time seek bar's progress drawable the same way as the volume one: white fill in
     * the dark theme or the new layout, red otherwise, over translucent white in this mode.
     */
    private void updateTimeSeekBarDrawable() {
        if (timeSeekBar == null)
            return;
        ColorDrawable d1 = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable d2 = new ColorDrawable(resources.getColor(R.color.gray));

        ScaleDrawable d3 = null;
        if (FeatureFlags.isDarkTheme) {
            d3 = new ScaleDrawable(new ColorDrawable(resources.getColor(R.color.white)), Gravity.LEFT, 1, -1);
        } else {
            d3 = new ScaleDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, 1, -1);
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (FeatureFlags.isNewLayout) {
                d3 = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            }
            int color = resources.getColor(R.color.color_transwhite);
            d1 = new ColorDrawable(color);
            d2 = new ColorDrawable(color);
        }
        LayerDrawable ld = new LayerDrawable(new Drawable[]{d1, d2, d3});
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);

        Rect rect = timeSeekBar.getProgressDrawable().getBounds();
        timeSeekBar.setProgressDrawable(ld);
        timeSeekBar.getProgressDrawable().setBounds(rect);
        TouchUtils.expandSeekBarTouchArea(timeSeekBar);
        TouchUtils.expandViewTouchArea(collapseButton);
    }

    /**
     * Stops status broadcasts while the fragment is paused. onResume re-registers and redraws, so
     * changes made while paused still appear.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Registers for every status action the receiver handles; the strings must match those in
     * statusReceiver exactly. The flag prevents double registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            IntentFilter filters = new IntentFilter();
            filters.addAction("play medium update ");
            filters.addAction("volume update ");
            filters.addAction("album info update ");
            filters.addAction("album cover update ");
            filters.addAction("tracksource update ");
            filters.addAction("total time update ");
            filters.addAction("tick time update ");
            filters.addAction("play status update");
            filters.addAction("play mode update ");
            filters.addAction("alias   update");
            filters.addAction("all status   update");
            filters.addAction("mute update ");
            filters.addAction("play controller volume bar hide");
            filters.addAction("volume button open and update infos");

            getHostActivity().registerReceiver(statusReceiver, filters);
            receiverRegistered = true;
        }
        // Clears any play/pause throttle left from before the pause, so the full redraw below
        // shows the current status.
        ignoreTicks = false;
        lastPlayTime = 0;
        updateUIAll("OnReume");
    }

    /**
     * Becoming visible triggers a redraw after 200 ms. Visibility changes in either direction also
     * hide the volume box.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogManager.logger.i("MUZO-UI", "IHeartRadioPlayViewFragment setUserVisibleHint updateUIAll");
                    updateUIAll("setUserVisibleHint");
                }
            }, 200);
        }

        hideVolumeBox();
    }

    /**
     * Observer callbacks may arrive on any thread, so every redraw is posted to uiHandler. The
     * device info is captured once, and each message type redraws only its own area.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getHostActivity() == null)
            return;
        if (uiHandler == null)
            return;
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null)
            return;
        // Only AlbumMessage payloads are handled; anything else is ignored.
        if (!(data instanceof AlbumMessage))
            return;

        MessageAlbumType type = ((AlbumMessage) data).getType();
        if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateAlbumInfo(deviceInfoExt, "from onUpdate");
                }
            });
        } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateTimeTick(deviceInfoExt);
                }
            });
        } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayStatus(deviceInfoExt);
                }
            });
        } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateVolume(deviceInfoExt);
                }
            });
        } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateTitle();
                    if (getHostActivity() != null) {
                        getHostActivity().sendBroadcast(new Intent("ct header alias"));
                        getHostActivity().sendBroadcast(new Intent("bottom alias"));
                    }
                }
            });
        } else if (!type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                && !type.equals(MessageAlbumType.TYPE_UPDATE_COVER)
                && !type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
            // Cover, blur-background and sleep-timer messages are ignored here. A saved current
            // queue shows its icon when there is a device item, and every other type triggers a
            // full redraw.
            if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (queueSavedIcon != null) {
                            if (hasDeviceItem()) {
                                queueSavedIcon.setVisibility(View.VISIBLE);
                            } else {
                                queueSavedIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogManager.logger.e("MUZO-UI", "IHeartRadioPlayViewFragment update updateUIAll");
                        updateUIAll("update");
                    }
                });
            }
        }
    }

    /**
     * Blurs the cover off the main thread, then passes the result to showBlurBackground, which
     * posts the image update to uiHandler.
     */
    class BitmapBlurThread extends Thread {
        private Bitmap bitmap;

        BitmapBlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @TargetApi(17)
        public void run() {
            super.run();
            if (bitmap == null)
                return;

            if (getHostActivity() == null)
                return;

            // Needs a host activity as the context for blurring. A fragment detached before the
            // thread runs skips the blur.
            Bitmap blurBitmap = BlurUtil.blur(bitmap, getHostActivity());
            showBlurBackground(blurBitmap);
        }

    }

    /**
     * A null bitmap shows the default background. The shared cover bitmap is set right away on the
     * calling thread, while the view update waits on uiHandler.
     */
    private void showBlurBackground(Bitmap bitmap) {
        if (getHostActivity() == null)
            return;

        if (uiHandler == null || shadowImage == null)
            return;

        final Bitmap blurBitmap = bitmap;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (blurBitmap == null) {
                    CoverImageLoader.load(shadowImage, getHostActivity(), R.drawable.icon_playtrl_i_bg);
                } else {
                    shadowImage.setImageBitmap(blurBitmap);
                }
            }
        });

        setCoverBitmap(blurBitmap);
    }

    /**
     * Records the album art first, then posts the view update. A null bitmap loads the default
     * album image.
     */
    private void showAlbumBitmap(Bitmap bitmap, ImageView imageView) {
        if (imageView == null) return;
        if (getHostActivity() == null) return;

        final Bitmap albumImage = bitmap;
        final ImageView image = imageView;


        setAlbumArtBitmap(bitmap);

        uiHandler.post(() -> {
            if (albumImage == null) {
                CoverImageLoader.load(image, getHostActivity(), R.drawable.global_album_default);
            } else {
                image.setImageBitmap(albumImage);
            }

        });

    }

    /**
     * Loads the cover through Glide at width_300 square, with the default album image as
     * placeholder and error. defaultImageName holds the URI requested last.
     */
    private void loadAlbumCover(String cover) {
        // Asking again for the URI already requested does nothing, which avoids reloading and
        // flicker on repeated redraws.
        if (cover != null && cover.equals(defaultImageName))
            return;

        // Clearing imageLoaded lets showDefaultCover run again if the next track has no metadata.
        imageLoaded = false;
        defaultImageName = cover;
        final String url = cover;

        int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);
        ImageLoadConfig.OverrideSize ss = new ImageLoadConfig.OverrideSize(size, size);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(R.drawable.global_album_default)
                .setErrorResId(R.drawable.global_album_default)
                .setSize(ss).build();

        final ImageView image = albumImage;

        GlideMgtUtil.loadBitmap(getHostActivity().getApplicationContext(), cover, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // Results for a URI that is no longer current are dropped. For example, if cover A
                // is requested and then B, a late result for A fails this check and is ignored.
                if (TextUtils.equals(url, defaultImageName)) {
                    showAlbumBitmap(null, image);
                    if (!FeatureFlags.isBlurEnabled) {
                        showBlurBackground(null);
                    }
                }
            }

            @Override
            public void onSuccess(Bitmap resource) {
                if (TextUtils.equals(url, defaultImageName)) {
                    showAlbumBitmap(resource, image);

                    // The new layout with blur enabled colors the shadow from a palette; otherwise
                    // the cover is blurred on a background thread.
                    if (FeatureFlags.isNewLayout) {
                        if (FeatureFlags.isBlurEnabled) {
                            generatePalette(resource);
                        } else {
                            BitmapBlurThread blurThread = new BitmapBlurThread(resource);
                            blurThread.start();
                        }
                    } else {
                        BitmapBlurThread blurThread = new BitmapBlurThread(resource);
                        blurThread.start();
                    }
                }
            }
        });
    }

    /**
     * After either result the favorite state is fetched again, so the icon matches the server and
     * the button is re-enabled. On success, other screens are told through a broadcast.
     */
    class FavoriteAddCallback extends EmptyCallback {

        @Override
        public void onSuccess(Object data) {
            String msg = SkinUtils.localize("playview_Station_added_to_your_Favorite_Stations");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
            refreshFavorite(false, true);
            if (getHostActivity() != null) {
                getHostActivity().sendBroadcast(new Intent("iHeartRadio Favorite changed"));
            }
        }

        @Override
        public void onError(Exception e) {
            String msg = SkinUtils.localize("playview_Add_fail");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
            refreshFavorite(false, true);
        }
    }

    /**
     * Mirror of the add callback for removals, with the delete messages.
     */
    class FavoriteRemoveCallback extends EmptyCallback {

        @Override
        public void onSuccess(Object data) {
            String msg = SkinUtils.localize("playview_Station_deleted_from_your_Favorite_Stations");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
            refreshFavorite(false, true);
            if (getHostActivity() != null) {
                getHostActivity().sendBroadcast(new Intent("iHeartRadio Favorite changed"));
            }
        }

        @Override
        public void onError(Exception e) {
            String msg = SkinUtils.localize("playview_Delete_fail");
            WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
            refreshFavorite(false, true);
        }
    }

    /**
     * Flips the desired mute state. Any value other than "1" counts as unmuted, so it becomes
     * muted.
     */
    private void toggleMute() {
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) return;
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;

        // When muting is not allowed, taps on the volume icon do nothing.
        if (!FeatureFlags.isMuteAllowed) return;

        String mute = deviceInfoExt.getDlnaDesireMute();
        boolean mute_value = !"1".equals(mute);
        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (serviceProvider != null) {
            serviceProvider.setMute(mute_value);
        }
        // Stored locally whether or not a provider was found, so the icon follows the tap at once.
        deviceInfoExt.setDlnaDesireMute(mute_value ? "1" : "0");
    }

    /**
     * Sends a new volume. A device that is not a master sets only itself, and nothing at all while
     * the app is offline. A master first gives every slave from getSlavesByRouter the same value,
     * then sets itself.
     */
    private void setVolume(int value) {
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) return;
        final DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        int lastVolume = deviceItem.devInfoExt.getDlnaCurrentVolume();
        if (!deviceItem.pendSlave.equals("master")) {
            if (!WAApplication.applicationInstance.offline) {
                deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(value);
                if (serviceProvider != null) {
                    serviceProvider.setVolume(value);
                }
            }

        } else {
            // Each slave's local volume changes at once, while the network call to each slave is
            // posted to uiHandler, one Runnable per slave.
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(deviceItem.uuid);
            for (final DeviceItem slave : slaves) {
                int itemVolume = slave.devInfoExt.getDlnaCurrentVolume();
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(value);
                final int finalVolume = value;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MuzoDeviceApi.setSlaveVolume(deviceItem, slave, finalVolume);
                    }
                });
            }
            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(value);
            if (serviceProvider != null) {
                serviceProvider.setVolume(value);
            }
        }
    }

    /**
     * Stores the fetched iHeartRadio user info in the account store under this device's uuid.
     */
    final void saveUserInfo(DeviceItem deviceItem, NIHeartRadioGetUserInfoItem item) {
        String deviceUUID = deviceItem.uuid;
        IHeartRadioAccountStore.getInstance().saveUserInfo(item, deviceUUID);
    }
}
