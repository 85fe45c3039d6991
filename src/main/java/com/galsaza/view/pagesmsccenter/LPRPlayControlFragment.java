/*
 * Drives the now-playing screen for the current device while isZentaliaRadioPlay reports true; for
 * any other playback refreshAllUi hands the screen to another player view and stops. Updates
 * arrive three ways: broadcasts caught by playReceiver while resumed, AlbumInfoNotifier messages
 * delivered to update, and EventBus events while created. Most of them lead into refreshAllUi or
 * one of its update steps, posted through handler. User actions such as play, stop, volume, mute
 * and favorite first go to the device provider or the favorite store, then write the expected
 * state locally so the screen reacts at once. The fields coverMode, defaultImageName, imageLoaded,
 * lastUpdateMillis and updateSuppressed are shared by cover loading and play-button refresh across
 * all these paths.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Dialog;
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
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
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
import com.views.view.CircleImageView;
import com.views.view.blur.BlurUtil;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.account.popup.PlayOnAnotherDeviceWindow;
import com.galsaza.action.douban.DoubanLogin;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayVolumeListener;
import com.galsaza.service.delayvolume.DelayVolumeSeekBarListener;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.MultiroomGroupHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.OutputPopup;
import com.galsaza.view.dialog.PlayMorePopup;
import com.galsaza.view.dialog.RoutineChooseDialog;
import com.galsaza.view.dialog.SleepTimerPopup;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import com.k.state.MusicManager;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Player screen for Zentalia radio playback. It refreshes from broadcasts, observer messages and
 * EventBus events, and for other playback it hands off to another player view.
 */
public class LPRPlayControlFragment extends BasePlayView implements Observer {

    /**
     * Popup for extra track actions. onCreate builds it and onDestroy sets it to null, so it
     * exists only between those two calls; the operate-more click and the dismiss hook in
     * bindClickListeners both use it.
     */
    PlayMorePopup morePopup;
    private Button collapseButton;
    /**
     * Cover targets are chosen by coverMode: mode 0 draws into circleCoverView, with
     * rotateCoverView shown beside it, and modes 1 and 2 draw into hiResCoverView.
     */
    private CircleImageView circleCoverView = null;
    private CircleImageView rotateCoverView = null;
    private ImageView hiResCoverView = null;
    private ImageView sourceIcon;
    private ImageView subSourceIcon;
    private TextView qualityView;
    /**
     * Background image behind the player. It receives the blurred cover, the default background or
     * a palette color, depending on the flags checked in loadCoverUrl.
     */
    private ImageView shadowView;
    private ImageView shadowPercentView;
    private Button backButton;
    private TextView titleView;
    private TextView songNameView;
    private TextView singerNameView;
    private SeekBar timeSeekBar;
    private ImageView playButton;
    private Button stopButton;
    private ImageView moreButton;
    /**
     * Nothing in this class assigns these public views, and every use here checks them for null
     * first.
     */
    public RelativeLayout stopAudioLayout;
    public TextView labelView;
    public ImageView dialogButton;

    private RelativeLayout deviceSelectLayout;
    private View volumeBox;
    private SeekBar volumeSeekBar;
    private LinearLayout contentLayout;
    private TextView remainingTimeView;
    private ImageView volumeIcon;
    private ImageView operateMoreButton;

    private RelativeLayout fixedVolumeLayout;
    private TextView fixedVolumeText;
    private TextView audioOutputView;

    private ImageView favoriteButton;
    /**
     * Local favorite store with add, exists and delete calls for tracks and for radio stations. It
     * is created in onCreate, so favorite clicks and refreshes depend on onCreate having run.
     */
    private AlbumInfoDao favoriteManager;

    private View rootView;
    /**
     * Never reassigned in this class. While it is true, a successful cover load also recolors the
     * background through palette extraction or blur.
     */
    private boolean paletteEnabled = true;
    private RelativeLayout imagesLayout = null;

    private TextView qualityNewView;

    /**
     * Application resources, set in onCreate. setupVolumeSeekBarStyle and the drawable helpers
     * read this field, so views can only be styled after onCreate.
     */
    Resources resources = null;

    /**
     * Created with the no-argument constructor, so it posts onto the looper of the thread that
     * builds the fragment. update, setCoverImage and the delayed refreshes use it to move view
     * work there. removeCallbacksAndMessages(null) in the Douban callbacks also clears every
     * runnable pending here, including hideVolumeRunnable and the play-button unsuppress step.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Tracks whether playReceiver is registered, so onResume registers it once and onPause
     * unregisters it once. Android throws when a receiver that is not registered gets
     * unregistered.
     */
    boolean receiverRegistered = false;
    /**
     * Handles the actions listed in onResume. Each action string must match the sender exactly,
     * including trailing spaces in names such as "volume update ".
     */
    BroadcastReceiver playReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // While the host panel is sliding, every broadcast is dropped rather than queued; a
            // later broadcast or onResume brings the screen up to date.
            if (FragMenuContentCT.isPanelSliding) return;

            // The skip-limit hint becomes a toast only when its uuid is the current device's. The
            // hint is parsed as JSON to read an optional "type". A parse failure leaves type
            // empty, so a non-JSON hint is still shown, while a type equal to WEBVTT in any letter
            // case is not. This branch does not return, so it falls through to the refresh below.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem item = WAApplication.applicationInstance.currentDevice;
                String tips = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                if (uuid != null && item != null && uuid.equals(item.uuid) && !TextUtils.isEmpty(tips)) {
                    String type = "";
                    try {
                        JSONObject obj = new JSONObject(tips);
                        if (obj.has("type")) {
                            type = obj.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, tips);
                    }
                }
            } else if (action.equals("play controller volume bar hide")) {
                hideVolumeBox();
                return;
            } else if (action.equals("volume button open and update infos")) {
                return;
            } else if (action.equals("mute update ")) {
                updateMuteIcon();
                return;
            }

            // All remaining actions need device info. "volume update " moves only the volume bar;
            // every other action redraws the whole screen.
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null) return;

            if (action.equals("volume update ")) {
                updateVolumeProgress(deviceInfoExt);
            } else {
                refreshAllUi();
            }
        }
    };

    long pendingTimestamp = 0;
    /**
     * Throttle for updatePlayButton after a local play, pause or stop. While updateSuppressed is
     * true, calls within 2000 ms of lastUpdateMillis are ignored, so refreshes arriving in that
     * window cannot redraw the button from the device's reported state. onResume resets both
     * fields.
     */
    private long lastUpdateMillis = 0;
    private boolean updateSuppressed = false;

    /**
     * Set in onStartTrackingTouch when the flagged layout finds slaves under the master. While it
     * is true, the volume bar's other callbacks do nothing and volume is left to the group dialog
     * opened there.
     */
    boolean hasGroupDevices = false;

    /**
     * Callbacks fed by DelayVolumeSeekBarListener from the volume bar. During a drag, the device's
     * volume delay timer is flagged as refreshing and its start time restarted; on release the
     * flag clears and the start time restarts again.
     */
    DelayVolumeListener volumeChangeListener = new DelayVolumeListener() {
        @Override
        public void onProgressChanged() {
            if (FeatureFlags.isFragmentNavigationDisabled && hasGroupDevices) return;

            DeviceItem itemDevInfoExt = getDeviceItem();

            if (itemDevInfoExt != null) {
                itemDevInfoExt.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                itemDevInfoExt.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onStopTrackingTouch() {
            if (FeatureFlags.isFragmentNavigationDisabled && hasGroupDevices) return;

            DeviceItem itemDevInfoExt = getDeviceItem();
            if (itemDevInfoExt != null) {
                itemDevInfoExt.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                itemDevInfoExt.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

            // After release, tells other screens to redraw their drag UI. Outside the flagged
            // layout it also schedules the volume box to hide after 5000 ms; onStartTrackingTouch
            // cancels that if the user drags again.
            WAApplication.applicationInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));

            if (!FeatureFlags.isFragmentNavigationDisabled) {
                handler.postDelayed(hideVolumeRunnable, 5000);
            }
        }

        @Override
        public void onVolumeSet(int volume) {
            if (FeatureFlags.isFragmentNavigationDisabled && hasGroupDevices) return;

            // Sends the chosen level through setVolume unless the grouped case above applies.
            setVolume(volume);
        }

        @Override
        public void onStartTrackingTouch() {
            // With no device property nothing happens, not even cancelling the auto-hide. In the
            // flagged layout, this master's slave list decides grouping: one or more slaves sets
            // hasGroupDevices and opens the group volume dialog, unless one is already showing.
            DeviceProperty dProptery = getDeviceProperty();
            if (dProptery == null) return;

            if (FeatureFlags.isFragmentNavigationDisabled) {
                hasGroupDevices = false;

                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(dProptery.uuid);
                if (slaves != null && slaves.size() > 0) {
                    hasGroupDevices = true;

                    if (!MultiroomGroupHelper.isDialogShowing()) {
                        DlgOperateGroupDevice.GroupConfig config = new DlgOperateGroupDevice.GroupConfig();
                        config.groupType = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;

                        MultiroomGroupHelper.showVolumeGroupDialog(getHostActivity(), WAApplication.applicationInstance.currentDevice, config);
                    }
                }
            } else {
                handler.removeCallbacks(hideVolumeRunnable);
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers with AlbumInfoNotifier and EventBus here and unregisters in onDestroy, so
        // messages and events reach the fragment for its whole created life, including while it is
        // paused.
        AlbumInfoNotifier.getInstance().addObserver(this);
        favoriteManager = new AlbumInfoDao();
        resources = WAApplication.applicationInstance.getResources();

        // Built with the activity hosting the fragment at creation time.
        morePopup = new PlayMorePopup(getHostActivity());

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused whenever the view is re-created. A reused root
        // is first removed from its old parent, because a view that already has a parent cannot be
        // added to another. FeatureFlags.newPlayerLayout chooses the layout.
        if (rootView == null) {
            if (FeatureFlags.newPlayerLayout) {
                rootView = inflater.inflate(R.layout.frag_play_control_zentalia_radio_muzo2_new, null);
            } else {
                rootView = inflater.inflate(R.layout.frag_play_control_zentalia_radio, null);
            }
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        // These steps run on every call, even for a reused root, so lookups and listeners are
        // refreshed each time. bindViews must come first because the later steps dereference the
        // fields it sets.
        bindViews();
        bindClickListeners();
        setupCoverViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered before super.onDestroy and the notifier observer after it.
        // Setting morePopup to null stops the fragment from holding the popup past destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        AlbumInfoNotifier.getInstance().deleteObserver(this);

        morePopup = null;
    }

    /**
     * A device change event re-applies the fixed-or-variable volume controls when
     * volumeControlMode is on. EventBus delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.UuidEvent msgEvent) {
        if (WAApplication.applicationInstance.currentDevice != null && FeatureFlags.volumeControlMode) {
            updateVolumeControlMode();
        }
    }

    /**
     * Palette generation runs asynchronously, and the library calls applyPaletteColors on the main
     * thread when it finishes. The background therefore changes a moment after the cover.
     */
    public void applyPalette(Bitmap bitmap) {
        androidx.palette.graphics.Palette.from(bitmap).generate(palette -> applyPaletteColors(palette));
    }

    @Override
    public void onPause() {
        super.onPause();

        // The receiver is unregistered while paused, so broadcasts sent in the background are
        // missed. onResume makes up for them with a full refresh.
        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(playReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered before the refresh at the end, so state changes missed while
        // paused are redrawn. The play-button throttle is cleared first so that refresh cannot be
        // swallowed.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("play medium update ");
            intentFilter.addAction("volume update ");
            intentFilter.addAction("album info update ");
            intentFilter.addAction("album cover update ");
            intentFilter.addAction("tracksource update ");
            intentFilter.addAction("total time update ");
            intentFilter.addAction("tick time update ");
            intentFilter.addAction("play status update");
            intentFilter.addAction("play mode update ");
            intentFilter.addAction("alias   update");
            intentFilter.addAction("all status   update");
            intentFilter.addAction("mute update ");
            intentFilter.addAction("play controller volume bar hide");
            intentFilter.addAction("volume button open and update infos");
            intentFilter.addAction("alexa pandora skip limit");

            getHostActivity().registerReceiver(playReceiver, intentFilter);
            receiverRegistered = true;
        }

        lastUpdateMillis = 0;
        updateSuppressed = false;

        refreshAllUi();
    }

    /**
     * Looks up every view. Some lookups return null depending on which layout was inflated, which
     * is why most later users check for null. It also styles the volume bar and starts the
     * asynchronous audio output query.
     */
    public void bindViews() {
        collapseButton = (Button) rootView.findViewById(R.id.vcollapse);

        circleCoverView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
        rotateCoverView = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
        hiResCoverView = (ImageView) rootView.findViewById(R.id.vihr_img);

        sourceIcon = (ImageView) rootView.findViewById(R.id.vsource);

        qualityView = (TextView) rootView.findViewById(R.id.music_quality);
        subSourceIcon = (ImageView) rootView.findViewById(R.id.vsubsource);

        shadowView = (ImageView) rootView.findViewById(R.id.vshadow);
        shadowPercentView = (ImageView) rootView.findViewById(R.id.vshadow_percent);

        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        imagesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_images);

        qualityNewView = (TextView) rootView.findViewById(R.id.vquality_new);

        // The back button gets the localized app title and is hidden in the new layout.
        // updateBackButton clears this text again when the theme is applied.
        if (backButton != null) {
            String btnText = SkinUtils.localize("app_title");
            backButton.setText(btnText);

            if (FeatureFlags.newPlayerLayout) {
                backButton.setVisibility(View.GONE);
            }
        }
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        stopButton = (Button) rootView.findViewById(R.id.vsong_stop);
        moreButton = (ImageView) rootView.findViewById(R.id.vsong_more);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.vcontent);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        // The time bar only displays progress; disabling it stops the user from dragging it.
        if (timeSeekBar != null) {
            timeSeekBar.setEnabled(false);
        }

        singerNameView = (TextView) rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) rootView.findViewById(R.id.vsong_name);

        volumeBox = rootView.findViewById(R.id.vvolbox);
        volumeIcon = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);

        fixedVolumeLayout = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
        fixedVolumeText = (TextView) rootView.findViewById(R.id.tv_fixed);

        // The fixed-volume label is shown by updateVolumeControlMode when the device reports fixed
        // volume.
        if (fixedVolumeText != null) {
            fixedVolumeText.setText(SkinUtils.localize("devicelist_Fixed"));
        }
        favoriteButton = (ImageView) rootView.findViewById(R.id.vfavorite);
        operateMoreButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);

        remainingTimeView = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        deviceSelectLayout = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);

        // Must run after volumeSeekBar is bound; it returns early when the bar is absent.
        setupVolumeSeekBarStyle();

        // The output label starts with the localized aux-out text, which fetchAudioOutputMode or
        // an OutputEvent later replaces with the real output. With a host present, the view is
        // hidden and the title width is capped at the screen width.
        audioOutputView = (TextView) rootView.findViewById(R.id.vaudio_output);
        if (audioOutputView != null) {
            audioOutputView.setText(SkinUtils.localize("devicelist_Aux_Out"));
        }
        fetchAudioOutputMode();

        if (audioOutputView != null && getHostActivity() != null) {
            getDeviceProperty();
            audioOutputView.setVisibility(View.GONE);
            titleView.setMaxWidth(DisplayUtils.getScreenWidth(getHostActivity()));
        }
    }

    /**
     * Sets smoothness on both circular covers, then applies theme colors. It runs after bindViews,
     * since both covers are dereferenced without null checks.
     */
    public void setupCoverViews() {
        rotateCoverView.setSmoothness(20);
        circleCoverView.setSmoothness(20);

        applyThemeColors();
    }

    /**
     * All buttons share clickListener, which tells them apart by identity. The views used here
     * without a null check must exist in both layouts.
     */
    public void bindClickListeners() {
        collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        if (stopButton != null) {
            stopButton.setOnClickListener(clickListener);
        }
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        volumeIcon.setOnClickListener(clickListener);
        if (operateMoreButton != null) operateMoreButton.setOnClickListener(clickListener);
        if (audioOutputView != null) {
            audioOutputView.setOnClickListener(clickListener);
        }

        // In the flagged layout with a known device, the uuid-aware listener constructor is used;
        // otherwise the plain one is used. Both forward to volumeChangeListener.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (volumeSeekBar != null) {
                DeviceProperty dProptery = getDeviceProperty();

                if (dProptery != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(true, dProptery.uuid, volumeChangeListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeChangeListener));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeChangeListener));
            }
        }

        setupSwipeToDismiss();

        // The root consumes every touch, so touches on empty areas do not reach views beneath this
        // fragment. The volume box does the same through touchBlocker.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        volumeBox.setOnTouchListener(touchBlocker);

        // Cover sizes depend on measured heights, which exist only after layout. The listener
        // removes itself so resizeCovers runs once per onCreateView.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeCovers();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // In the new layout, closing the more popup also stops the shared countdown.
        if (FeatureFlags.newPlayerLayout) {
            if (morePopup != null) morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CountdownTimeUtils.Companion.getInstance().stopCountdown();
                }
            });
        }
        // Opens the sleep timer popup at the bottom center, with timer type 0 and the stop-audio
        // title.
        if (stopAudioLayout != null) {
            stopAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SleepTimerPopup popup = new SleepTimerPopup(getHostActivity(), rootView);
                    popup.setTimerType(0);
                    popup.showDurationTitle(SkinUtils.localize("Light_Stop_audio_in"));
                    popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
        if (dialogButton != null && getHostActivity() != null) {
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoutineChooseDialog dialog = new RoutineChooseDialog(getHostActivity());
                    dialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * Maps a favorite state to an icon and tint. State -1, which updateFavoriteIcon uses when the
     * button is disabled, always uses the muzo2 _f icon drawn gray. State 0 uses the _f icon
     * tinted with the subtitle color, and state 1 uses the _p icon with no tint. The flag selects
     * the muzo2 icons for 0 and 1; any other state leaves the icon unchanged.
     */
    public void updateFavoriteState(int nState) {
        int favorite_p_resid = R.drawable.icon_favorite_p;
        int favorite_f_resid = R.drawable.icon_favorite_f;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            favorite_p_resid = R.drawable.icon_favorite_p_muzo2;
            favorite_f_resid = R.drawable.icon_favorite_f_muzo2;
        }
        switch (nState) {
        case -1:
            setFavoriteIcon(R.drawable.icon_favorite_f_muzo2, -1);
            break;
        case 0:
            setFavoriteIcon(favorite_f_resid, 0);
            break;
        case 1:
            setFavoriteIcon(favorite_p_resid, 1);
            break;
        }
    }

    /**
     * When the fragment is shown, a full refresh runs after 200 ms. In both directions the volume
     * box is hidden if it has been bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("PLAYER-UI", "NewPlayControlFragment setUserVisibleHint updateUIAll");
                    refreshAllUi();
                }
            }, 200);
        }

        if (volumeBox != null) {
            hideVolumeBox();
        }
    }

    /**
     * Observer callback from AlbumInfoNotifier. It captures the device info at notify time and
     * posts each UI step to handler, so view work runs on the handler's thread whichever thread
     * notifies. Only AlbumMessage data is handled; other data is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getHostActivity() == null) return;

        if (handler == null) return;

        final DeviceInfoExt deviceInfoExtApi = getDeviceInfoExt();
        if (deviceInfoExtApi == null) return;

        if (data instanceof AlbumMessage) {
            AlbumMessage messageAlbum = (AlbumMessage) data;
            MessageAlbumType type = messageAlbum.getType();

            // Each message type redraws only its own part. Cover and sleep-timer messages change
            // nothing, and any unlisted type triggers a full refresh.
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTrackInfo(deviceInfoExtApi, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayButton(deviceInfoExtApi);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolumeProgress(deviceInfoExtApi);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                // On an alias change, redraws the title and tells the header and the bottom bar to
                // refresh their alias.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceTitle();
                        if (getHostActivity() != null) {
                            Intent ctAliasIntent = new Intent("ct header alias");
                            getHostActivity().sendBroadcast(ctAliasIntent);
                            Intent bottomAliasIntent = new Intent("bottom alias");
                            getHostActivity().sendBroadcast(bottomAliasIntent);
                        }
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
                // cover updates are handled elsewhere
            } else if (type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
                // nothing to refresh here
            } else if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                // When the queue is saved, the routine dialog button is shown only while
                // hasDeviceItem is true.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogButton != null) {
                            if (hasDeviceItem()) {
                                dialogButton.setVisibility(View.VISIBLE);
                            } else {
                                dialogButton.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAllUi();
                    }
                });
            }
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every click is ignored while there is no device item.
            if (getDeviceItem() == null) {
                return;
            }

            if (view == null) {
                return;
            }

            // The more button toggles the volume box only in the old layout with fragment
            // navigation enabled; either flag makes it do nothing.
            if (view == moreButton) {
                if (FeatureFlags.newPlayerLayout) {
                    return;
                }
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    return;
                }

                toggleVolumeBox();
            } else if (view == volumeIcon) {
                toggleMute();
            } else if (view == contentLayout) {
                hideVolumeBox();
            } else if (view == playButton) {
                togglePlayPause();
            } else if (view == stopButton) {
                stopPlayback();
            } else if (view == backButton) {
                // Back returns to the content page only when the host is
                // MusicContentPagersActivity; other hosts ignore the click.
                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).showContentPage(true);
                }
            } else if (view == favoriteButton) {
                toggleFavorite();
            } else if (view == collapseButton) {
                // In the flagged layout, collapse closes the whole activity; otherwise it hides
                // the play view panel.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }

                    return;
                }
                FragMenuContentCT.setPlayViewVisible(getHostActivity(), false);
            } else if (view == titleView) {
                // A title tap picks, in order: the play-on-another-device window when
                // hasPlayControl is true, then the global page (page extra 1) when global entry is
                // enabled and a source is available, otherwise the device list of
                // MusicContentPagersActivity.
                if (hasPlayControl()) {
                    PlayOnAnotherDeviceWindow.show(LPRPlayControlFragment.this);
                } else if (FeatureFlags.globalEntryEnabled && hasAvailableSource()) {
                    Intent intent = new Intent(getHostActivity(), FragGlobalActivity.class);
                    intent.putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 1);
                    startActivityForResult(intent, 0);
                    getHostActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else {
                    if (getHostActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getHostActivity()).showDeviceList(true);
                    }
                }
            } else if (view == operateMoreButton) {
                morePopup.showForDevice(getHostActivity(), rootView);
            } else if (view == audioOutputView) {
                OutputPopup popup = new OutputPopup(getHostActivity());
                popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    /**
     * Output choice from OutputPopup. The label is rebuilt from "hardware#source"; for example,
     * hardware 1 with source 0 gives "1#0" and the SPDIF label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(final OutputPopup.OutputEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateAudioOutput(event);
            }
        });
    }

    private void updateAudioOutput(OutputPopup.OutputEvent event) {
        audioOutputView.setText(getAudioOutputName(event.getHardware() + "#" + event.getSource()));
    }

    /**
     * Auto-hide for the volume box, posted 5000 ms after the box opens or after a drag ends; it
     * also resets the more icon. hideVolumeBox and toggleVolumeBox cancel it before changing
     * visibility.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumeBox.setVisibility(View.INVISIBLE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    /**
     * Consumes every touch on the view it is attached to, so nothing behind that view receives it.
     */
    View.OnTouchListener touchBlocker = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Cycles playback from the locally known status: STOPPED sends play, PLAYING sends pause and
     * PAUSED_PLAYBACK sends play. The expected status is written locally before the device
     * confirms, then the button is drawn once and refreshes are blocked for 2000 ms.
     */
    private void togglePlayPause() {
        DeviceItem dev = getDeviceItem();
        if (dev == null) return;

        final DeviceInfoExt deviceInfoExt = dev.devInfoExt;
        if (deviceInfoExt == null) return;
        // The device's pause/play delay timer restarts before anything else, even when no command
        // ends up being sent.
        deviceInfoExt.mPausePlayDelayedTimer.updateStartTime();

        String status = deviceInfoExt.getDlnaPlayStatus();

        final String trackSource = deviceInfoExt.getDlnaTrackSource();

        if (status.equals("STOPPED")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            // Without a provider the click ends here, leaving the local status and the throttle
            // unchanged.
            if (provider == null) return;
            provider.play();

            status = "PLAYING";
        } else if (status.equals("PLAYING")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) return;
            provider.pause();

            status = "PAUSED_PLAYBACK";
        } else if (status.equals("PAUSED_PLAYBACK")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) return;
            provider.play();

            // Resuming with a track source exactly equal to "Prime" keeps the local status
            // PAUSED_PLAYBACK, so the button waits for the device to report PLAYING.
            if (!trackSource.equals("Prime")) {
                status = "PLAYING";
            }
        }

        // Any other status, for example TRANSITIONING, sends nothing but still writes the same
        // status back and starts the throttle.
        deviceInfoExt.setDlnaPlayStatusByLocal(status);

        // Setting lastUpdateMillis to 0 lets the next call through. At time t, t - 0 > 2000, so
        // the immediate updatePlayButton draws and sets lastUpdateMillis to t, and calls before t
        // + 2000 are dropped. The delayed runnable then clears the flag and redraws from the
        // status at that moment.
        lastUpdateMillis = 0;
        updateSuppressed = true;

        updatePlayButton(deviceInfoExt);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateSuppressed = false;
                updatePlayButton(deviceInfoExt);
            }
        }, 2000);
    }

    /**
     * Sends stop unless the status is already STOPPED, writes STOPPED locally and applies the same
     * 2000 ms throttle as togglePlayPause. Clearing defaultImageName first makes the next
     * loadCoverUrl load even the same URL again.
     */
    private void stopPlayback() {
        defaultImageName = "";

        DeviceItem dev = getDeviceItem();
        if (dev == null) return;

        final DeviceInfoExt deviceInfoExt = dev.devInfoExt;
        if (deviceInfoExt == null) return;

        String status = deviceInfoExt.getDlnaPlayStatus();

        if (!status.equals("STOPPED")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) return;
            provider.stop();

            status = "STOPPED";
        }

        deviceInfoExt.setDlnaPlayStatusByLocal(status);

        lastUpdateMillis = 0;
        updateSuppressed = true;

        updatePlayButton(deviceInfoExt);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateSuppressed = false;
                updatePlayButton(deviceInfoExt);
            }
        }, 2000);
    }

    /**
     * Needs a title or a track URI; with neither, nothing happens. In every branch the device's
     * own albumInfo object receives the current track URI as playUri, then the source decides the
     * action. Sources with a remote-local suffix are added only when isRemoteLocal holds, Douban
     * uses the song's like flag, TuneIn goes to station favorites, and everything else goes to the
     * local favorite list.
     */
    private void toggleFavorite() {
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) return;

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) return;

        final String trackURI = deviceInfoExt.getDlnaTrackURI();

        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(trackURI))
            return;

        String source = deviceInfoExt.getDlnaTrackSource();

        AlbumInfo albumInfo = null;
        if (org.teleal.cling.didl.SourceMatcher.hasRemoteLocalSuffix(source)) {
            albumInfo = deviceInfoExt.albumInfo;
            albumInfo.playUri = trackURI;
        } else if (org.teleal.cling.didl.SourceMatcher.isDouban(source)) {
            albumInfo = deviceInfoExt.albumInfo;
            albumInfo.playUri = trackURI;
        } else if (org.teleal.cling.didl.SourceMatcher.isTuneIn(source)) {
            albumInfo = deviceInfoExt.albumInfo;
            albumInfo.playUri = trackURI;
        } else {
            albumInfo = deviceInfoExt.albumInfo;
            albumInfo.playUri = trackURI;
        }

        if (org.teleal.cling.didl.SourceMatcher.hasRemoteLocalSuffix(source)) {
            if (org.teleal.cling.didl.SourceMatcher.isRemoteLocal(source)) {
                handleFavorite(source, albumInfo);
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (org.teleal.cling.didl.SourceMatcher.isDouban(source)) {
            // Douban needs DoubanAlbumInfo and an enabled favorite button. Songlike "1" asks to
            // remove the song, "0" likes it, and any other value does nothing.
            if (!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) return;
            DoubanAlbumInfo doubanAlbum = (DoubanAlbumInfo) deviceInfoExt.albumInfo;
            String favoritString = doubanAlbum.Songlike;

            if (favoriteButton.isEnabled()) {
                if (favoritString.trim().equals("1")) {
                    confirmRemoveFavorite(source, doubanAlbum, 0);
                } else if (favoritString.trim().equals("0")) {
                    likeSong(doubanAlbum);
                }
            }
        } else if (org.teleal.cling.didl.SourceMatcher.isTuneIn(source)) {
            // Marks the info as a TuneIn station before the station store checks or adds it.
            albumInfo.sourceType = "TuneIn";
            handleStationFavorite(source, albumInfo);
        } else {
            handleFavorite(source, albumInfo);
        }
    }

    /**
     * Toggles a local favorite. If absent and the add succeeds, shows success and state 1; if
     * absent and the add fails, shows the cannot-add toast; if present, asks for confirmation
     * before deleting.
     */
    private void handleFavorite(String trackSource, AlbumInfo albumInfo) {
        if (!favoriteManager.existsFavorite(albumInfo)) {
            if (favoriteManager.addFavorite(albumInfo)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                updateFavoriteState(1);
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            confirmRemoveFavorite(trackSource, albumInfo, 0);
        }
    }

    /**
     * Same toggle as handleFavorite, but against the station store and with its own success text.
     */
    private void handleStationFavorite(String trackSource, AlbumInfo albumInfo) {
        if (!favoriteManager.existsTuneInStation(albumInfo)) {
            if (favoriteManager.addTuneInStation(albumInfo)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                updateFavoriteState(1);
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            confirmRemoveFavorite(trackSource, albumInfo, 0);
        }
    }

    /**
     * Hands the bitmap to the base view at once, then posts the ImageView change; a null bitmap
     * shows the source's default cover instead. A null target, as happens while coverMode is still
     * -1, makes it do nothing at all.
     */
    private void setCoverImage(Bitmap bmp, final ImageView vImg) {
        if (vImg == null) return;
        if (getHostActivity() == null) return;

        setAlbumArtBitmap(bmp);

        final Bitmap finalBmp = bmp;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int defLogo = getDefaultCoverResId();
                if (finalBmp == null) {
                    CoverImageLoader.load(vImg, getHostActivity(), defLogo);
                } else {
                    vImg.setImageBitmap(finalBmp);
                }
            }
        });
    }

    /**
     * Applies theme colors to texts, icons and the two header buttons. When labelView is set, it
     * gets a tinted light background and black text.
     */
    private void applyThemeColors() {
        updateTextColors();

        updateBackButton();

        updateCollapseButton();

        if (labelView != null) {
            labelView.setBackground(SkinUtils.getDrawableWithTint("bg_light_item", ThemeColors.subtitleColor));
            labelView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Rebuilds the bar as three flat color layers. The ids background, secondaryProgress and
     * progress let the SeekBar find each layer. The progress layer is a ScaleDrawable scaled only
     * horizontally (scaleHeight -1 means no vertical scaling), so its drawn width follows the
     * level set from the progress.
     */
    private void setupVolumeSeekBarStyle() {
        if (volumeSeekBar == null) return;

        ColorDrawable backgroundDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable secondaryDrawable = new ColorDrawable(resources.getColor(R.color.gray));

        ScaleDrawable progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.activeTextColor), Gravity.LEFT, 1, -1);

        // In the flagged layout the track is translucent white, progress is white in the new
        // layout, and progress turns gray whenever the bar is disabled. Callers must therefore set
        // the enabled state before calling this.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (FeatureFlags.newPlayerLayout) {
                progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            }

            if (!volumeSeekBar.isEnabled()) {
                progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGrayColor), Gravity.LEFT, 1, -1);
            }

            backgroundDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondaryDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        Drawable[] layers = new Drawable[3];
        layers[0] = backgroundDrawable;
        layers[1] = secondaryDrawable;
        layers[2] = progressDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The new drawable has no bounds until the next layout pass; copying the old bounds makes
        // it draw at the right size immediately.
        Rect bounds = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(layerDrawable);
        volumeSeekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Replaces the back button's text with a tinted icon background: subtitle color normally and
     * hint color when pressed, or the menu colors under menuTint. If no color list is made, the
     * icon is used untinted.
     */
    private void updateBackButton() {
        if (backButton != null) {
            backButton.setText("");
            Drawable shape = SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.play_home_back_select));
            int normalColor = ThemeColors.subtitleColor;
            int pressedColor = ThemeColors.hintColor;
            if (FeatureFlags.menuTint) {
                normalColor = ThemeColors.menuColor;
                pressedColor = ThemeColors.menuGrayColor;
            }
            ColorStateList colorList = SkinUtils.createColorStateList(normalColor, pressedColor);
            Drawable tinted = colorList != null ? SkinUtils.tintDrawable(shape, colorList) : shape;
            setBackButtonBackground(tinted);
        }
    }

    /**
     * Same tinting as the back button, with the muzo2 collapse icon in the flagged layout.
     */
    private void updateCollapseButton() {
        if (collapseButton != null) {
            int iconResId = FeatureFlags.isFragmentNavigationDisabled ? R.drawable.select_playcontroll_view_collapse_muzo2
                    : R.drawable.select_playcontroll_view_collapse;
            Drawable shape = SkinUtils.mutateDrawable(resources.getDrawable(iconResId));
            int normalColor = ThemeColors.subtitleColor;
            int pressedColor = ThemeColors.hintColor;
            if (FeatureFlags.menuTint) {
                normalColor = ThemeColors.menuColor;
                pressedColor = ThemeColors.menuGrayColor;
            }
            ColorStateList colorList = SkinUtils.createColorStateList(normalColor, pressedColor);
            setCollapseBackground(colorList != null ? SkinUtils.tintDrawable(shape, colorList) : shape);
        }
    }

    /**
     * Ignores non-positive resource ids.
     */
    private void setFavoriteIcon(int iconResId, int iconColor) {
        if (iconResId <= 0) return;

        setFavoriteDrawable(iconResId, iconColor);
    }

    private void setMoreIcon(int iconResId) {
        setTintedImage(iconResId, moreButton);
    }

    /**
     * Draws the play button, stop state and cover rotation from the reported play status. STOPPED
     * shows the paused icon, disables stop and cancels rotation. PLAYING shows the play icon,
     * enables the title under hasPlayControl and starts rotation. PAUSED_PLAYBACK pauses rotation,
     * TRANSITIONING shows a loading image, and any other nonempty status resets rotation. An empty
     * or missing status shows only the paused icon.
     */
    private void updatePlayButton(DeviceInfoExt dInfoExt) {
        // right after a local play/stop action, ignore refreshes for two seconds
        if (updateSuppressed) {
            if (System.currentTimeMillis() - lastUpdateMillis <= 2000) {
                return;
            }
            // A call that gets through restarts the 2000 ms window; lastUpdateMillis only changes
            // while suppressed.
            lastUpdateMillis = System.currentTimeMillis();
        }

        // Padding is reset first because the TRANSITIONING branch pads the button by width_12;
        // without the reset the next icon would stay inset.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            playButton.setPadding(0, 0, 0, 0);
        }

        if (dInfoExt != null && playButton != null) {
            String playStatus = dInfoExt.getDlnaPlayStatus();
            if (playStatus != null && playStatus.length() > 0) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    playButton.setPadding(0, 0, 0, 0);
                }

                if (playStatus.equals("STOPPED")) {
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    } else {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
                    }
                    setStopButtonEnabled(false);

                    if (FeatureFlags.rotateCover) {
                        updateRotateState(3);
                    }
                } else if (playStatus.equals("PLAYING")) {
                    if (hasPlayControl()) {
                        titleView.setEnabled(true);
                        titleView.setAlpha(1.0f);
                        checkWindowFocusDelayed(titleView);
                    }

                    if (FeatureFlags.newPlayerLayout) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                    } else {
                        setPlayIcon(R.drawable.icon_playtrl_lprplay);
                    }
                    setStopButtonEnabled(true);

                    if (FeatureFlags.rotateCover) {
                        updateRotateState(1);
                    }
                } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    } else {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
                    }
                    setStopButtonEnabled(true);

                    if (FeatureFlags.rotateCover) {
                        updateRotateState(2);
                    }
                } else if (playStatus.equals("TRANSITIONING")) {
                    // The transitioning state uses a background plus a padded loading image.
                    // setPlayIcon clears that background when another status arrives.
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        int space = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_12);
                        playButton.setPadding(space, space, space, space);
                        playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                        ImageUtils.loadImage(R.drawable.play_transitioning_muzo2, playButton);
                    } else {
                        ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
                        playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                    }
                    setStopButtonEnabled(true);
                } else {
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    } else {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
                    }
                    setStopButtonEnabled(true);

                    if (FeatureFlags.rotateCover) {
                        updateRotateState(4);
                    }
                }
                return;
            }

            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
            return;
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
        } else {
            setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
        }
    }

    /**
     * When there is no track source and the play medium is empty, UNKNOWN or NONE, the source icon
     * is hidden and the operate-more button disabled. Otherwise the icon shows and the button is
     * enabled unless the play-more checks below all hold.
     */
    private void updateTrackInfo(DeviceInfoExt deviceInfoExt, String note) {
        if (StringUtils2.isEmpty(deviceInfoExt.getDlnaTrackSource())
                && (StringUtils2.isEmpty(deviceInfoExt.getDlnaPlayMedium())
                        || deviceInfoExt.getDlnaPlayMedium().equals("UNKNOWN")
                        || deviceInfoExt.getDlnaPlayMedium().equals("NONE"))) {
            sourceIcon.setVisibility(View.INVISIBLE);

            setMoreButtonVisible(0);

            if (operateMoreButton != null) {
                operateMoreButton.setEnabled(false);
            }
        } else {
            sourceIcon.setVisibility(View.VISIBLE);

            setMoreButtonVisible(1);

            if (operateMoreButton != null) {
                // Operate-more is disabled only when every condition holds: source checking is on,
                // the source's play-more manager is disabled, the queue test passes, restriction
                // is on and always-enabled is off. Because && binds tighter than ||, the queue
                // test reads !queuePlayMore || (!queuePlayMoreForAll && !supported).
                if (FeatureFlags.checkPlayMoreSource
                        && !PlayMoreFactory.getPlayMoreManager(deviceInfoExt.getDlnaTrackSource(), false).isEnabled()
                        && (!FeatureFlags.queuePlayMore || !FeatureFlags.queuePlayMoreForAll
                                && !PlayMoreQueueStore.isPlayMoreSupported(WAApplication.applicationInstance.currentDevice))
                        && FeatureFlags.restrictPlayMore && !FeatureFlags.playMoreAlwaysEnabled) {
                    operateMoreButton.setEnabled(false);
                } else {
                    operateMoreButton.setEnabled(true);
                }
            }
        }

        if (deviceInfoExt.getDlnaTrackSource().contains("Deezer")) {
            setMoreButtonVisible(0);
        }

        if (songNameView != null) {
            String songName = deviceInfoExt.albumInfo.title;
            if (TextUtils.isEmpty(songName)) {
                songName = "";
            }

            songNameView.setText(songName);
        }

        if (singerNameView != null) {
            String trackSource = deviceInfoExt.getDlnaTrackSource();
            String artist = deviceInfoExt.albumInfo.artist;

            // For a TuneIn source with the app in simplified Chinese, the singer line shows a
            // localized TuneIn label instead of the artist.
            String text = org.teleal.cling.didl.SourceMatcher.isTuneIn(trackSource) && LanguageUtils.isSimplifiedChinese()
                    ? SkinUtils.localize("playview_tunein") : artist;

            singerNameView.setText(text);
        }

        updateTidalQuality(deviceInfoExt);

        if (FeatureFlags.extraTrackInfo) {
            updateExtraInfo(deviceInfoExt);
        }
    }

    /**
     * The quality label appears only when there is a device property, the current device is a
     * Tidal2 device and the source contains "Tidal"; showing it also hides the sub-source icon.
     * Quality 0 to 3 map to the NORMAL, HIGH, HIFI and MASTER texts, and any other value keeps the
     * previous text.
     */
    private void updateTidalQuality(DeviceInfoExt deviceInfoExt) {
        if (!TextUtils.isEmpty(deviceInfoExt.getDlnaTrackSource())) {
            if (deviceInfoExt.getDlnaTrackSource().contains("Tidal")) {
                setMoreButtonVisible(0);
            }
        }

        if (qualityView != null) {
            DeviceProperty deviceProperty = getDeviceProperty();
            if (deviceProperty == null || !TidalHelper.isTidal2Device(WAApplication.applicationInstance.currentDevice, false) || !deviceInfoExt.getDlnaTrackSource().contains("Tidal")) {
                qualityView.setVisibility(View.GONE);
            } else {
                subSourceIcon.setVisibility(View.GONE);
                qualityView.setVisibility(View.VISIBLE);

                int quality = deviceInfoExt.albumInfo.quality;
                switch (quality) {
                    case 0:
                        qualityView.setText(MusicManager.getStringRes(R.string.new_tidal_NORMAL));
                        break;
                    case 1:
                        qualityView.setText(MusicManager.getStringRes(R.string.new_tidal_HIGH));
                        break;
                    case 2:
                        qualityView.setText(MusicManager.getStringRes(R.string.new_tidal_HIFI));
                        break;
                    case 3:
                        qualityView.setText(MusicManager.getStringRes(R.string.new_tidal_MASTER));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void updateExtraInfo(DeviceInfoExt deviceInfoExt) {
    }

    /**
     * When title, artist and album are all empty, the default cover is shown and the base bitmap
     * cleared; otherwise the album art URI is loaded.
     */
    private void updateSongCover(DeviceInfoExt deviceInfoExt) {
        Logger.e("BasePlayView", "updateSongCover");
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
            showDefaultCover();
            setAlbumArtBitmap(null);
        } else {
            loadCoverUrl(deviceInfoExt.albumInfo.albumArtURI);
        }
    }

    /**
     * Normalizes the URL, skips it if it equals the last request, then loads a square bitmap of
     * width_300 into the view that coverMode selects.
     */
    private void loadCoverUrl(String imgUrl) {
        // URLs on three known cover hosts are rewritten to a single API host before loading.
        if (imgUrl != null && (imgUrl.contains("direct.rhapsody.com") || imgUrl.contains("direct.napster.com") || imgUrl.contains("direct-ns.rhapsody.com"))) {
            imgUrl = imgUrl.replace("direct.rhapsody.com", "api.napster.com");
            imgUrl = imgUrl.replace("direct.napster.com", "api.napster.com");
            imgUrl = imgUrl.replace("direct-ns.rhapsody.com", "api.napster.com");
        }

        // For Zentalia radio only, an http URL is upgraded by replacing the first "http" prefix.
        // Any URL that already starts with https is left alone.
        if (getDeviceInfoExt().isZentaliaRadioPlay()) {
            if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("https")) {
                imgUrl = imgUrl.replace("http", "https");
            }
        }

        // Duplicate requests are dropped. stopPlayback and showDefaultCover clear
        // defaultImageName, so the same URL can load again after either of them.
        if (imgUrl != null && imgUrl.equals(defaultImageName)) return;

        // Setting imageLoaded to false re-arms showDefaultCover, and defaultImageName now marks
        // the newest request, which the callbacks check.
        imageLoaded = false;
        defaultImageName = imgUrl;
        Logger.e("PLAYER-UI", "LPRPlayControlFragment request Cover url: " + defaultImageName);

        ImageView imageView = null;

        // coverMode 0 loads into the circle cover and 1 or 2 into the hi-res view. At -1 the
        // target stays null and setCoverImage skips the view.
        if (coverMode == 0) {
            imageView = circleCoverView;
        } else if (coverMode == 1 || coverMode == 2) {
            imageView = hiResCoverView;
        }

        int coverSize = WAApplication.applicationInstance.getResources()
                .getDimensionPixelSize(R.dimen.width_300);

        final String finalimageUrl = imgUrl;
        final ImageView finalImageView = imageView;
        ImageLoadConfig.OverrideSize mOverrideSize = new ImageLoadConfig.OverrideSize(coverSize, coverSize);
        // Uses the memory cache, bitmap output and source disk caching, with the source's default
        // cover as both placeholder and error image.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                                                .setSkipMemoryCache(false)
                                                .setAsBitmap(true)
                                                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                                                .setPlaceHolderResId(getDefaultCoverResId())
                                                .setErrorResId(getDefaultCoverResId())
                                                .setSize(mOverrideSize)
                                                .build();

        GlideMgtUtil.loadBitmap(getHostActivity().getApplicationContext(), imgUrl, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // A result is applied only if its URL is still the newest request, so a slow older
                // load cannot overwrite a newer cover. On error the default cover shows, and
                // without palette background the default background shows as well.
                if (TextUtils.equals(finalimageUrl, defaultImageName)) {
                    setCoverImage(null, finalImageView);

                    if (!FeatureFlags.paletteBackground) {
                        setBlurredBackground(null);
                    }
                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                Log.i("MYSSSFF", "finalimageUrl=" + finalimageUrl);
                Log.i("MYSSSFF", "currImageUrl=" + defaultImageName);
                if (finalimageUrl.equals(defaultImageName)) {
                    setCoverImage(bitmap, finalImageView);
                    // Palette background is used only in the new layout with paletteBackground on;
                    // otherwise the cover is blurred on a worker thread.
                    if (paletteEnabled) {
                        if (FeatureFlags.newPlayerLayout && FeatureFlags.paletteBackground) {
                            applyPalette(bitmap);
                        } else {
                            CoverBlurThread ct = new CoverBlurThread(bitmap);
                            ct.start();
                        }
                    }
                }
            }

        });
    }

    /**
     * Sets the header title and its layout. With global entry on and a source available, it shows
     * only the entry drawable, wraps width and height, and stops there. Otherwise the old layout
     * gets a width_150 title and a width_40 header, and the text becomes the device name, falling
     * back to ssidName, or stays empty without a device.
     */
    private void updateDeviceTitle() {
        if (titleView == null) return;

        View vlH = rootView.findViewById(R.id.play_view_header);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vlH.getLayoutParams();
        if (FeatureFlags.headerTopMargin) {
            linearParams.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }

        if (FeatureFlags.globalEntryEnabled && hasAvailableSource()) {
            titleView.setText("");

            Drawable bg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_audioplay_playhome_005");
            if (bg != null) {
                titleView.setBackground(bg);
            }

            RelativeLayout.LayoutParams rlParm = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            rlParm.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(rlParm);

            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) vlH.getLayoutParams();
            headerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            vlH.setLayoutParams(headerParams);
            return;
        }

        if (!FeatureFlags.newPlayerLayout) {
            titleView.setBackground(null);

            RelativeLayout.LayoutParams rlParm = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            rlParm.width = resources.getDimensionPixelSize(R.dimen.width_150);
            titleView.setLayoutParams(rlParm);

            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) vlH.getLayoutParams();
            headerParams.height = resources.getDimensionPixelSize(R.dimen.width_40);
            vlH.setLayoutParams(headerParams);
        }

        DeviceItem deviceItem = getDeviceItem();

        if (deviceItem == null) {
            titleView.setText("");
            return;
        }

        String devName = deviceItem.Name;

        if (TextUtils.isEmpty(devName)) {
            devName = deviceItem.ssidName;
            if (StringUtils2.isEmpty(devName)) devName = "";
        }

        // In the new layout, the title shows a single-device icon, or a group icon plus the slave
        // count; for example, two slaves give "Living  +2". setCompoundDrawablesRelative draws
        // only within bounds set beforehand, hence the setBounds call using the minimum size.
        if (FeatureFlags.newPlayerLayout) {
            Drawable drawableLeft = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            String subText = "";

            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceItem.uuid);
            if (slaves != null && slaves.size() > 0) {
                drawableLeft = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                subText = "  +" + slaves.size();
            }

            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

            String name = devName + subText;
            titleView.setText(name);
            titleView.setCompoundDrawablesRelative(drawableLeft, null, null, null);
        } else {
            titleView.setText(devName);
        }
    }

    /**
     * Takes one flag per control. Index 0 drives favoriteButton's enabled state, which
     * updateFavoriteIcon and toggleFavorite read afterwards.
     */
    private void applyControlFlags(boolean[] flags) {
        if (flags == null || flags.length == 0) return;

        int count = flags.length;

        // only the first flag (favorite) is applied to a view
        for (int index = 0; index < count; ++index) {
            if (index == 0) {
                favoriteButton.setEnabled(flags[0]);
            }
        }
    }

    /**
     * Picks the control flags from the play medium, and for network media from the track source.
     * Physical inputs (line-in, Bluetooth, optical, coax, ARC) fall to the last two branches: all
     * flags off when nothing is loaded, otherwise only index 4. For example, AIRPLAY disables
     * favorite, while SONGLIST-LOCAL enables it unless the source is the USB disk queue.
     */
    private void applyPlayMediumFlags(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;

        String playMedium = deviceInfoExt.getDlnaPlayMedium();
        if (playMedium.equals("AIRPLAY")) {
            applyControlFlags(new boolean[]{false, true, false, true, true, true});
        } else if (playMedium.equals("SONGLIST-LOCAL")) {
            if (org.teleal.cling.didl.SourceMatcher.isUsbDiskQueue(deviceInfoExt.getDlnaTrackSource())) {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
            } else {
                applyControlFlags(new boolean[]{true, true, true, true, true, true});
            }
        } else if (playMedium.equals("SONGLIST-LOCAL_TF")) {
            if (org.teleal.cling.didl.SourceMatcher.isUsbDiskQueue(deviceInfoExt.getDlnaTrackSource())) {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
            } else {
                applyControlFlags(new boolean[]{true, true, true, true, true, true});
            }
        } else if (playMedium.equals("THIRD-DLNA")) {
            applyControlFlags(new boolean[]{false, true, false, false, true, false});
        } else if (!playMedium.equals("LINE-IN") && !playMedium.equals("BLUETOOTH")
                && !playMedium.equals("OPTICAL") && !playMedium.equals("SECOND_OPTICAL")
                && !playMedium.equals("CO_AXIAL") && !playMedium.equals("ARC")
                && !playMedium.equals("SECOND_CO_AXIAL")) {
            // SPOTIFY is compared after trimming and upper-casing, so " spotify" also matches.
            if (playMedium.trim().toUpperCase().equals("SPOTIFY")) {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
            } else if (org.teleal.cling.didl.SourceMatcher.isQplay(playMedium)) {
                applyControlFlags(new boolean[]{false, true, false, true, true, true});
            } else if (org.teleal.cling.didl.SourceMatcher.isAliRpc(playMedium)) {
                applyControlFlags(new boolean[]{false, true, false, true, true, true});
            } else if (playMedium.equals("ALEXA")) {
                applyControlFlags(new boolean[]{false, false, false, false, true, true});
            } else if (playMedium.equals("ALEXA_PANDORA")) {
                applyControlFlags(new boolean[]{false, true, false, false, true, true});
            } else if (playMedium.equals("SONGLIST-NETWORK")) {
                applySongListNetworkFlags(deviceInfoExt);
            } else if (playMedium.equals("RADIO-NETWORK")) {
                applyRadioNetworkFlags(deviceInfoExt);
            } else if (playMedium.equals("STATION-NETWORK")) {
                applyStationNetworkFlags(deviceInfoExt);
            } else {
                applyControlFlags(new boolean[]{false, false, false, false, false, false});
            }
        } else if (deviceInfoExt.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
            applyControlFlags(new boolean[]{false, false, false, false, false, false});
        } else {
            applyControlFlags(new boolean[]{false, false, false, false, true, false});
        }
    }

    /**
     * The first match wins, so order matters: a source that matches hasRemoteLocalSuffix and also
     * contains "_RemoteLocal" takes the earlier branch. An empty source returns without applying
     * any flags, leaving the favorite state from before.
     */
    private void applySongListNetworkFlags(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;

        String trackSource = deviceInfoExt.getDlnaTrackSource();
        if (StringUtils2.isEmpty(trackSource)) return;

        if (org.teleal.cling.didl.SourceMatcher.isTuneIn(trackSource)) {
            applyControlFlags(new boolean[]{true, true, false, false, true, false});
        } else if (org.teleal.cling.didl.SourceMatcher.hasRemoteLocalSuffix(trackSource)) {
            applyControlFlags(new boolean[]{true, true, true, true, true, true});
        } else if (org.teleal.cling.didl.SourceMatcher.isTtpodOrTianTian(trackSource)) {
            applyControlFlags(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("Ximalaya")) {
            applyControlFlags(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("Qingtingfm")) {
            applyControlFlags(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Tidal")) {
            applyControlFlags(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("_RemoteLocal")) {
            applyControlFlags(new boolean[]{true, true, true, true, true, true});
        } else if (!trackSource.contains("Rhapsody") && !trackSource.contains("AldiLife")) {
            if (trackSource.contains("Qobuz")) {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
            } else if (trackSource.contains("Deezer")) {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
            } else if (trackSource.contains("Prime")) {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
                // For a source containing "Prime", the rating URI is cut from the metadata between
                // the two tags; 16 is the length of "<upnp:ratingURI>". When either tag is absent,
                // substring throws and the exception is caught, leaving the flags just applied. A
                // valid URL re-applies flags with index 0 still false.
                String metaData = deviceInfoExt.getDlnaTrackMetaData();
                try {
                    String ratingUri = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16,
                            metaData.lastIndexOf("</upnp:ratingURI>"));
                    if (Patterns.WEB_URL.matcher(ratingUri).matches() || URLUtil.isValidUrl(ratingUri)) {
                        applyControlFlags(new boolean[]{false, true, false, true, true, true});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (trackSource.contains("UPnPServer")) {
                applyControlFlags(new boolean[]{true, true, true, true, true, true});
            } else {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
            }
        } else {
            applyControlFlags(new boolean[]{false, true, true, true, true, true});
        }
    }

    /**
     * Checks substrings in order, except that RadioNet must equal the whole source, ignoring case.
     * A source that matches nothing leaves the flags unchanged.
     */
    private void applyRadioNetworkFlags(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;

        String trackSource = deviceInfoExt.getDlnaTrackSource();
        if (StringUtils2.isEmpty(trackSource)) return;

        if (trackSource.contains("Douban")) {
            applyControlFlags(new boolean[]{true, true, false, false, true, true});
        } else if (trackSource.contains("Pandora")) {
            applyControlFlags(new boolean[]{false, true, false, false, true, true});
        } else if (trackSource.contains("TuneIn")) {
            applyControlFlags(new boolean[]{true, true, false, false, true, false});
        } else if (trackSource.contains("vTuner")) {
            applyControlFlags(new boolean[]{true, true, false, false, true, false});
        } else if (trackSource.contains("iHeartRadio")) {
            applyControlFlags(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.equalsIgnoreCase("RadioNet")) {
            applyControlFlags(new boolean[]{false, true, false, false, true, false});
        } else if (trackSource.contains("Qingtingfm")) {
            applyControlFlags(new boolean[]{false, true, false, false, true, false});
        } else if (org.teleal.cling.didl.SourceMatcher.isUpnpServer(trackSource)) {
            applyControlFlags(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Ximalaya")) {
            applyControlFlags(new boolean[]{false, true, false, false, true, false});
        }
    }

    /**
     * Same pattern as the radio table. In the final branch, a source that is neither Qobuz nor
     * Deezer leaves the flags unchanged.
     */
    private void applyStationNetworkFlags(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;

        String trackSource = deviceInfoExt.getDlnaTrackSource();
        if (StringUtils2.isEmpty(trackSource)) return;

        if (trackSource.contains("Douban")) {
            applyControlFlags(new boolean[]{true, true, false, false, true, true});
        } else if (trackSource.contains("Pandora")) {
            applyControlFlags(new boolean[]{false, true, false, false, true, true});
        } else if (trackSource.contains("iHeartRadio")) {
            applyControlFlags(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.contains("TuneIn")) {
            applyControlFlags(new boolean[]{true, true, false, false, true, false});
        } else if (trackSource.contains("Qingtingfm")) {
            applyControlFlags(new boolean[]{false, true, false, false, true, false});
        } else if (!trackSource.contains("Rhapsody") && !trackSource.contains("AldiLife")) {
            if (trackSource.contains("Qobuz")) {
                applyControlFlags(new boolean[]{false, true, true, true, true, true});
            } else if (trackSource.contains("Deezer")) {
                applyControlFlags(new boolean[]{false, false, false, false, true, true});
            }
        } else {
            applyControlFlags(new boolean[]{false, true, false, false, true, true});
        }
    }

    /**
     * May be called from CoverBlurThread. The view change is posted to handler, and a null bitmap
     * falls back to the default background image. setCoverBitmap then runs directly on the calling
     * thread.
     */
    private void setBlurredBackground(final Bitmap bitmap) {
        if (getHostActivity() == null) return;
        if (handler == null || shadowView == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                int defaultRes = getDefaultBackgroundResId();

                if (bitmap == null) {
                    CoverImageLoader.load(shadowView, getHostActivity(), defaultRes);
                } else {
                    shadowView.setImageBitmap(bitmap);
                }
            }
        });

        setCoverBitmap(bitmap);
    }

    /**
     * Runs only once until loadCoverUrl re-arms imageLoaded, so repeated refreshes with empty
     * metadata do not post again. Clearing defaultImageName lets the next real URL load even if it
     * equals the one shown before the default.
     */
    private void showDefaultCover() {
        if (imageLoaded) {
            return;
        }
        imageLoaded = true;
        defaultImageName = "";

        Logger.e("BasePlayView", "showDefCover");
        ImageView coverView = null;

        if (coverMode == 0) {
            coverView = circleCoverView;
        } else if (coverMode == 1 || coverMode == 2) {
            coverView = hiResCoverView;
        }

        final ImageView coverImgView = coverView;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (coverImgView != null) {
                    coverImgView.setImageResource(getDefaultCoverResId());
                }

                int defaultRes = getDefaultBackgroundResId();
                CoverImageLoader.load(shadowView, getHostActivity(), defaultRes);
            }
        });

        setCoverBitmap(null);
    }

    /**
     * Chooses the cover mode. A Spotify source gives hi-res mode with both shadows hidden, a
     * source exactly equal to "Deezer" gives banner mode, and anything else gives circle mode. The
     * new layout then forces banner mode and shows the shadow overlay only when title, artist or
     * album is present. It must run before updateSongCover, which reads coverMode.
     */
    private void updateViewVisibility(DeviceInfoExt deviceInfoExt) {
        if (isSpotifySource()) {
            showHiResCoverMode();
        } else if (deviceInfoExt != null && "Deezer".equals(deviceInfoExt.getDlnaTrackSource())) {
            showBannerCoverMode();
        } else {
            showCircleCoverMode();
        }

        if (isSpotifySource()) {
            shadowView.setVisibility(View.GONE);
            shadowPercentView.setVisibility(View.GONE);
        }

        if (FeatureFlags.newPlayerLayout) {
            showBannerCoverMode();
            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
                shadowPercentView.setVisibility(View.GONE);
            } else {
                shadowPercentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies theme text colors, with lower alpha in the flagged layout (0.8 for the song, 0.5 for
     * the singer), and refreshes the mute and more icons.
     */
    private void updateTextColors() {
        if (songNameView != null) {
            songNameView.setTextColor(ThemeColors.subtitleColor);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                songNameView.setAlpha(0.8f);
            }
        }
        if (singerNameView != null) {
            singerNameView.setTextColor(ThemeColors.hintColor);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                singerNameView.setAlpha(0.5f);
            }
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.subtitleColor);
        }

        updateMuteIcon();
        updateMoreButtonTint();
    }

    /**
     * Only Zentalia radio playback is handled by this view. For other playback the host switches
     * to another player view and no fields here are updated.
     */
    private void refreshAllUi() {
        if (getHostActivity() == null) return;

        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- deviceInfoExt.isZentaliaRadioPlay()=" + deviceInfoExt.isZentaliaRadioPlay());

        if (!deviceInfoExt.isZentaliaRadioPlay()) {
            Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- is't Zentalia Radio");

            FragMenuContentCT.switchPlayView(getHostActivity(), deviceInfoExt);
            return;
        }
        // Asks the header and the bottom bar to refresh their alias on every full refresh.
        if (getHostActivity() != null) {
            Intent ctAliasIntent = new Intent("ct header alias");
            getHostActivity().sendBroadcast(ctAliasIntent);
            Intent bottomAliasIntent = new Intent("bottom alias");
            getHostActivity().sendBroadcast(bottomAliasIntent);
        }

        // Order matters here. applyPlayMediumFlags sets favorite's enabled state, and
        // updatePlayButton may disable it again when stopped; both run before
        // refreshFavoriteStatus reads it. updateViewVisibility sets coverMode before
        // updateSongCover uses it.
        updateDeviceTitle();
        updateTrackInfo(deviceInfoExt, "onResume");
        updateVolumeProgress(deviceInfoExt);
        applyPlayMediumFlags(deviceInfoExt);
        updateSourceIcon(deviceInfoExt);
        updateDeezerQuality(deviceInfoExt);
        updatePlayButton(deviceInfoExt);
        updateViewVisibility(deviceInfoExt);
        updateSongCover(deviceInfoExt);
        refreshFavoriteStatus(deviceInfoExt);

        // Volume control mode is applied after updateVolumeProgress, so a fixed-volume device ends
        // the refresh with its bar hidden and disabled.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null && FeatureFlags.volumeControlMode) {
            updateVolumeControlMode();
        }

        updateMoreButtonTint();
    }

    private void refreshFavoriteStatus(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;

        updateFavoriteIcon(deviceInfoExt);
    }

    /**
     * Sources containing "Prime" stop here and leave the icon as it is. For Douban, Songlike is
     * read: with the button enabled, "1" shows state 1 and "0" state 0, and a disabled button
     * shows -1. Other sources check the station store or the favorite store, with playUri set to
     * the current track URI.
     */
    private void updateFavoriteIcon(DeviceInfoExt deviceInfoExt) {
        String trackSource = deviceInfoExt.getDlnaTrackSource();

        if (trackSource.contains("Prime")) {
            setMoreButtonVisible(0);
            return;
        }

        if (org.teleal.cling.didl.SourceMatcher.isDouban(trackSource)) {
            if (!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) return;

            DoubanAlbumInfo info = (DoubanAlbumInfo) deviceInfoExt.albumInfo;
            if (favoriteButton.isEnabled()) {
                String favoritString = info.Songlike;

                if (favoritString.trim().equals("1")) {
                    updateFavoriteState(1);
                } else if (favoritString.trim().equals("0")) {
                    updateFavoriteState(0);
                }
            } else {
                updateFavoriteState(-1);
            }
        } else {
            String trackURI = deviceInfoExt.getDlnaTrackURI();

            AlbumInfo albumInfo = deviceInfoExt.albumInfo;
            albumInfo.playUri = trackURI;

            boolean exist = false;
            if (org.teleal.cling.didl.SourceMatcher.isTuneIn(trackSource)) {
                exist = favoriteManager.existsTuneInStation(albumInfo);
            } else {
                exist = favoriteManager.existsFavorite(albumInfo);
            }

            if (favoriteButton.isEnabled()) {
                if (exist) {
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
     * Blurs a cover off the main thread and hands the result to setBlurredBackground, which posts
     * the view change.
     */
    class CoverBlurThread extends Thread {
        private Bitmap bitmap;

        CoverBlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();

            if (bitmap == null) return;
            if (getHostActivity() == null) return;

            Bitmap blurredBitmap = BlurUtil.blur(bitmap, getHostActivity());
            setBlurredBackground(blurredBitmap);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem event) {
    }

    /**
     * coverMode 1 shows the hi-res view and both shadows and hides the circle covers.
     */
    private void showBannerCoverMode() {
        coverMode = 1;

        shadowView.setVisibility(View.VISIBLE);
        shadowPercentView.setVisibility(View.VISIBLE);
        rotateCoverView.setVisibility(View.GONE);
        circleCoverView.setVisibility(View.GONE);
        hiResCoverView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the track source to an icon by the first matching substring, so earlier entries win: a
     * source containing both "TuneIn" and "Douban" gets the TuneIn icon. A null source, or a
     * nonblank source that matches nothing, gets the generic icon. Only a blank source falls
     * through to the play medium table, where unmatched values also get the generic icon.
     */
    private int getSourceIconResId(DeviceInfoExt deviceInfoExt) {
        String trackSource = deviceInfoExt.getDlnaTrackSource();

        String playMedium = deviceInfoExt.getDlnaPlayMedium();

        int sourceIcon = R.drawable.icon_source_type_dlna;
        if (trackSource == null) {
            return R.drawable.icon_source_type_dlna;
        }

        if (trackSource.contains("_RemoteLocal")) {
            return R.drawable.icon_source_type_phone;
        } else if (trackSource.contains("USBDiskQueue")) {
            return R.drawable.icon_source_type_usb;
        } else if (trackSource.contains("MyFavouriteQueue")) {
            return R.drawable.icon_source_type_dlna;
        } else if (trackSource.equalsIgnoreCase("RadioNet")) {
            return R.drawable.sourcemanage_sourcehome_025_selected;
        } else if (trackSource.contains(org.teleal.cling.didl.SourceConstants.REMOTE_LOCAL) || trackSource
                .contains(org.teleal.cling.didl.SourceConstants.TTPOD_SEARCH)) {
            return R.drawable.sourcemanage_sourcehome_004_selected;
        } else if (trackSource.contains("TuneIn")) {
            return R.drawable.sourcemanage_sourcehome_006_selected;
        } else if (trackSource.contains("vTuner")) {
            return R.drawable.sourcemanage_sourcehome_018_selected;
        } else if (trackSource.contains("Douban")) {
            return R.drawable.sourcemanage_sourcehome_007_selected;
        } else if (trackSource.contains("Pandora")) {
            // Pandora played under medium ALEXA_PANDORA uses its own icon.
            sourceIcon = R.drawable.sourcemanage_sourcehome_005_selected;
            if (playMedium != null && playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                return R.drawable.sourcemanage_sourcehome_pandora_026;
            }
            return sourceIcon;
        } else if (trackSource.contains("Ximalaya")) {
            return R.drawable.sourcemanage_sourcehome_009_selected;
        } else if (trackSource.toUpperCase().contains("SPOTIFY")) {
            return R.drawable.spotify_logo;
        } else if (trackSource.contains("iHeartRadio")) {
            return R.drawable.sourcemanage_sourcehome_008_selected;
        } else if (org.teleal.cling.didl.SourceMatcher.isQplay(trackSource)) {
            return R.drawable.sourcemanage_sourcehome_012_selected;
        } else if (trackSource.contains("Qingtingfm")) {
            return R.drawable.sourcemanage_sourcehome_011_selected;
        } else if (trackSource.contains("QPLAY")) {
            return R.drawable.sourcemanage_sourcehome_012_selected;
        } else if (trackSource.contains("QQFM")) {
            return R.drawable.sourcemanage_sourcehome_015_selected;
        } else if (trackSource.contains("Tidal")) {
            return R.drawable.sourcemanage_sourcehome_013_selected;
        } else if (trackSource.contains("Rhapsody")) {
            return R.drawable.sourcemanage_sourcehome_016_selected;
        } else if (trackSource.contains("AldiLife")) {
            return R.drawable.sourcemanage_sourcehome_aldi_selected;
        } else {
            if (trackSource.contains("Qobuz")) {
                return R.drawable.sourcemanage_sourcehome_022_selected;
            } else if (trackSource.contains("Deezer")) {
                return R.drawable.deezer_logo_big;
            } else if (trackSource.contains("Zentalia Radio")) {
                return R.drawable.sourcemanage_sourcehome_048_default;
            } else if (trackSource.contains("Prime")) {
                return R.drawable.prime_music_icon;
            }

            if (trackSource.trim().length() != 0) {
                return R.drawable.icon_source_type_dlna;
            } else {
                if (playMedium.equals("AIRPLAY")) {
                    return R.drawable.icon_source_type_airplay;
                } else if (playMedium.equals("BLUETOOTH")) {
                    return R.drawable.icon_source_type_bt;
                } else if (playMedium.equals("LINE-IN")) {
                    return R.drawable.icon_source_type_line_in;
                } else if (playMedium.equals("SECORD_LINEIN")) {
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        return R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2;
                    } else {
                        return R.drawable.sourcemanage_sourcehome_linein2_selected;
                    }
                } else if (playMedium.toUpperCase().equals("FM")) {
                    return R.drawable.sourcemanage_sourcehome_radio_selected;
                } else if (playMedium.equals("SONGLIST-LOCAL_TF")) {
                    return R.drawable.icon_source_type_usb;
                } else if (playMedium.equals("OPTICAL") || playMedium.equals("SECOND_OPTICAL")) {
                    return R.drawable.icon_source_type_optical;
                } else if (playMedium.toUpperCase().equals("UDISK")) {
                    return R.drawable.icon_source_type_usb;
                } else if (playMedium.toUpperCase().equals("EXTERNAL_TFCARD")) {
                    return R.drawable.icon_menu_tf_pressed;
                } else if (playMedium.toUpperCase().equals("EXTERNAL_USB")) {
                    return R.drawable.icon_source_type_usb;
                } else if (playMedium.toUpperCase().equals("SPOTIFY")) {
                    return R.drawable.spotify_logo;
                } else if (org.teleal.cling.didl.SourceMatcher.isAliRpc(playMedium)) {
                    return R.drawable.icon_source_type_alirpc;
                } else if (playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                    return R.drawable.sourcemanage_sourcehome_pandora_026;
                } else if (playMedium.toUpperCase().equals("RCA".toUpperCase())) {
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        return R.drawable.icon_menu_rcaf_muzo2;
                    } else {
                        return R.drawable.icon_menu_rcaf;
                    }
                } else if (playMedium.toUpperCase().equals("CO_AXIAL") || playMedium.toUpperCase().equals("SECOND_CO_AXIAL")) {
                    return R.drawable.sourcemanage_sourcehome_037_selected;
                } else if (playMedium.toUpperCase().equals("XLR".toUpperCase())) {
                    return R.drawable.sourcemanage_sourcehome_035_selected;
                } else if (playMedium.toUpperCase().equals("HDMI".toUpperCase())) {
                    return R.drawable.sourcemanage_sourcehome_043_selected;
                } else if (playMedium.toUpperCase().equals("CD".toUpperCase())) {
                    return R.drawable.sourcemanage_sourcehome_047_selected;
                } else if (playMedium.toUpperCase().equals("ARC")) {
                    return R.drawable.selector_icon_menu_arc;
                }
            }
            return sourceIcon;
        }
    }

    /**
     * The new layout always shows its single default icon, whatever the source.
     */
    private void updateSourceIcon(DeviceInfoExt deviceInfoExt) {
        if (sourceIcon == null) return;
        if (deviceInfoExt == null) return;

        int sourceIconId = getSourceIconResId(deviceInfoExt);

        if (FeatureFlags.newPlayerLayout) {
            sourceIconId = R.drawable.sourcemanage_sourcehome_048_default_muzo2;
        }

        if (sourceIconId != R.drawable.icon_source_type_dlna) {
            setSourceIcon(sourceIconId);
            return;
        }
        setSourceIcon(sourceIconId);
    }

    /**
     * Deezer's wide logo is aligned to the start; every other icon is centered inside the view.
     */
    private void setSourceIcon(int iconResId) {
        if (iconResId <= 0) return;
        if (sourceIcon == null) return;

        Drawable icon = resources.getDrawable(iconResId);
        if (icon == null) return;

        Drawable mutated = SkinUtils.mutateDrawable(icon);
        if (mutated == null) return;

        if (iconResId == R.drawable.deezer_logo_big) {
            sourceIcon.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            sourceIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        sourceIcon.setImageDrawable(mutated);
    }

    /**
     * coverMode 0 shows both circle covers and both shadows and hides the hi-res view. Only this
     * mode lets updateRotateState animate.
     */
    private void showCircleCoverMode() {
        coverMode = 0;

        shadowView.setVisibility(View.VISIBLE);
        shadowPercentView.setVisibility(View.VISIBLE);
        rotateCoverView.setVisibility(View.VISIBLE);
        circleCoverView.setVisibility(View.VISIBLE);
        hiResCoverView.setVisibility(View.GONE);
    }

    /**
     * coverMode 2 shows only the hi-res view, with both shadows hidden.
     */
    private void showHiResCoverMode() {
        coverMode = 2;

        shadowView.setVisibility(View.GONE);
        shadowPercentView.setVisibility(View.GONE);
        rotateCoverView.setVisibility(View.GONE);
        circleCoverView.setVisibility(View.GONE);
        hiResCoverView.setVisibility(View.VISIBLE);
    }

    /**
     * The sub-source badge shows only for a source exactly equal to "Deezer" whose album info is a
     * DeezerAlbumInfo with quality 4; every other case hides it.
     */
    private void updateDeezerQuality(DeviceInfoExt deviceInfoExt) {
        if (subSourceIcon == null || deviceInfoExt == null) return;

        String source = deviceInfoExt.getDlnaTrackSource();
        if (StringUtils2.isEmpty(source)) {
            subSourceIcon.setVisibility(View.GONE);
        } else {
            if (source.equals("Deezer")
                    && deviceInfoExt.albumInfo instanceof DeezerAlbumInfo) {
                DeezerAlbumInfo mDeezer = (DeezerAlbumInfo) deviceInfoExt.albumInfo;
                if (mDeezer.quality == 4) {
                    subSourceIcon.setVisibility(View.VISIBLE);
                } else {
                    subSourceIcon.setVisibility(View.GONE);
                }
            } else {
                subSourceIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True exactly when isMuzoHomeProject is. It gates the title's play-on-another-device action
     * and enabling the title while playing.
     */
    private boolean hasPlayControl() {
        return isMuzoHomeProject();
    }

    /**
     * Clears the background that the TRANSITIONING state sets, then draws the tinted icon.
     */
    private void setPlayIcon(int res) {
        if (playButton != null) {
            playButton.setBackground(null);
        }

        setTintedImage(res, playButton);
    }

    /**
     * Disabling stop also dims it to 0.4 alpha and passes false as the favorite flag, so a stopped
     * player disables favorite too. Enabling stop restores full alpha but leaves favorite as it
     * is.
     */
    private void setStopButtonEnabled(boolean enabled) {
        if (stopButton == null) {
            return;
        }

        Log.d("TuneInPlayControl", "isEnable=" + enabled);

        stopButton.setEnabled(enabled);

        if (enabled) {
            stopButton.setAlpha(1.0f);
        } else {
            applyControlFlags(new boolean[]{false, false});
            stopButton.setAlpha(0.4f);
        }
    }

    /**
     * In the flagged layout, a master with slaves shows the group volume from
     * MultiroomGroupHelper; otherwise the bar shows the device's own current volume. In that
     * layout, with no device property, nothing changes.
     */
    private void updateVolumeProgress(DeviceInfoExt deviceInfoExt) {
        if (volumeSeekBar == null) return;

        if (FeatureFlags.isFragmentNavigationDisabled)
        {
            DeviceProperty dProptery = getDeviceProperty();
            if (dProptery == null)
                return;

            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(dProptery.uuid);
            if (slaves != null && slaves.size() > 0) {
                DeviceItem dItem = getDeviceItem();
                int volumea = MultiroomGroupHelper.getGroupVolume(dItem);
                volumeSeekBar.setProgress(volumea);
                return;
            }
        }

        int volume = deviceInfoExt.getDlnaCurrentVolume();

        volumeSeekBar.setProgress(volume);
    }

    /**
     * Cancels any pending auto-hide before hiding the box, so the runnable cannot run later.
     */
    private void hideVolumeBox() {
        handler.removeCallbacks(hideVolumeRunnable);

        volumeBox.setVisibility(View.INVISIBLE);
        setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    /**
     * volum_control 1 hides and disables the bar, grays and disables the icon and shows the
     * fixed-volume label; any other value restores them. setEnabled runs before
     * setupVolumeSeekBarStyle because the style reads isEnabled to choose gray progress.
     */
    private void updateVolumeControlMode() {
        DeviceProperty deviceProperty = getDeviceProperty();
        if (deviceProperty == null) return;

        if (deviceProperty.volum_control == 1) {
            if (volumeSeekBar != null) {
                volumeSeekBar.setVisibility(View.GONE);
                volumeSeekBar.setEnabled(false);
                Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", ThemeColors.volumeGrayColor);
                volumeSeekBar.setThumb(thumb);

                setupVolumeSeekBarStyle();
            }

            if (volumeIcon != null) {
                volumeIcon.setEnabled(false);

                int grayColor = ThemeColors.volumeGrayColor;
                Drawable icon = SkinUtils.getDrawableByName("icon_channel_vol2");
                ColorStateList stateList = SkinUtils.createColorStateList(grayColor, grayColor);
                Drawable tinted = stateList != null ? SkinUtils.tintDrawable(icon, stateList) : icon;
                volumeIcon.setImageDrawable(tinted);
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

                setupVolumeSeekBarStyle();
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
     * A mute state of "1" picks the mute icon looked up by name. Anything else, including missing
     * device info, shows the normal volume icon.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int mute_icon_resid = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (mute_icon_resid == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            }
            setVolumeIcon(mute_icon_resid);
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    private void setVolumeIcon(int iconResId) {
        setTintedImage(iconResId, volumeIcon);
    }

    /**
     * Does nothing in the flagged layout. A visible box becomes invisible. An invisible box
     * becomes visible with the highlighted icon and a 5000 ms auto-hide. A GONE box is left alone.
     */
    private void toggleVolumeBox() {
        if (FeatureFlags.isFragmentNavigationDisabled)
        {
            return;
        }

        handler.removeCallbacks(hideVolumeRunnable);

        if (volumeBox.getVisibility() == View.VISIBLE) {
            volumeBox.setVisibility(View.INVISIBLE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        } else if (volumeBox.getVisibility() == View.INVISIBLE) {
            volumeBox.setVisibility(View.VISIBLE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
            handler.postDelayed(hideVolumeRunnable, 5000);
        }
    }

    /**
     * Uses the first swatch present, in the order vibrant, muted, light muted, dark muted, as the
     * shadow view's background; with none it uses the hint color. The shadow overlay image is set
     * afterwards.
     */
    private void applyPaletteColors(androidx.palette.graphics.Palette palette) {
        androidx.palette.graphics.Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        androidx.palette.graphics.Palette.Swatch mutedSwatch = palette.getMutedSwatch();
        androidx.palette.graphics.Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();
        androidx.palette.graphics.Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();

        int swatchColor = -1;
        if (vibrantSwatch != null) {
            swatchColor = vibrantSwatch.getRgb();
        } else if (mutedSwatch != null) {
            swatchColor = mutedSwatch.getRgb();
        } else if (lightMutedSwatch != null) {
            swatchColor = lightMutedSwatch.getRgb();
        } else if (darkMutedSwatch != null) {
            swatchColor = darkMutedSwatch.getRgb();
        }

        if (swatchColor != -1) {
            if (shadowView != null) {
                shadowView.setBackgroundColor(swatchColor);
            }
        } else {
            if (shadowView != null) {
                shadowView.setBackgroundColor(ThemeColors.hintColor);
            }
        }

        if (shadowPercentView != null) {
            shadowPercentView.setImageResource(R.drawable.play_vew_shadow_percent);
        }
    }

    /**
     * A source exactly equal to "Deezer" gets its own default art, a Spotify source overrides
     * that, and everything else gets the generic cover.
     */
    public int getDefaultCoverResId() {
        DeviceInfoExt info = getDeviceInfoExt();
        int defaultLogo = R.drawable.audioplay_playhome_001;

        if (info == null) return defaultLogo;

        if (info.getDlnaTrackSource().equals("Deezer")) {
            defaultLogo = R.drawable.defaultrahpsodyartwork_deezer;
        }

        if (isSpotifySource()) {
            defaultLogo = R.drawable.audioplay_playhome_001_spotify;
        }

        return defaultLogo;
    }

    /**
     * Returns one fixed background image for every source.
     */
    public int getDefaultBackgroundResId() {
        getDeviceInfoExt();
        return R.drawable.launchflow_launchimage_001_an;
    }

    /**
     * Asks the current device for its output mode. The callback parses "source" and "hardware" and
     * sets the label on the UI thread. Source "1" forces tag 3, which gives the receiver label,
     * and AirPlay being enabled overrides this with tag 5. A missing key or bad JSON goes to
     * onError, which logs it.
     */
    private void fetchAudioOutputMode() {
        DeviceItem mCurrentDevice = WAApplication.applicationInstance.currentDevice;
        if (mCurrentDevice == null) {
            return;
        }

        DeviceActions.getAudioOutputHardwareMode(mCurrentDevice, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);

                Logger.e("UI", "getNewAudioOutputHardwareMode e:" + e);
            }

            @Override
            public void onSuccess(Object o) {
                // A null result is treated as an error.
                if (o == null) {
                    onError(new Exception("err"));
                    return;
                }
                String json = ((HttpResult) o).text;
                Logger.e("UI", "getNewAudioOutputHardwareMode success:" + json);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String source = jsonObject.getString("source");
                    String hardware = jsonObject.getString("hardware");
                    final String finalName;
                    if (source.equals("1")) {
                        finalName = getAudioOutputName("3#" + source);
                    } else {
                        finalName = getAudioOutputName(hardware + "#" + source);
                    }

                    final String name = AirplayActions.isAirplayEnabled(jsonObject) ? getAudioOutputName(String.format("5#%s", source)) : finalName;
                    if (getHostActivity() != null) {
                        getHostActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (audioOutputView != null) {
                                    audioOutputView.setText(name);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    onError(e);
                }
            }
        });
    }

    /**
     * Splits "tag#source" on #; without a # the source defaults to "0". Tags 1 to 5 map to
     * localized names, and tag 3 also reads the source: "1" gives the receiver label, anything
     * else COAX. Any other tag gives "". Tag 2 depends on the current device's project, so it
     * needs a current device.
     */
    private String getAudioOutputName(String tag) {
        String source = "0";
        if (tag.contains("#")) {
            String[] spl = tag.split("#");
            tag = spl[0];
            source = spl[1];
        }
        String name = "";
        switch (tag) {
            case "1":
                name = SkinUtils.localize("devicelist_SPDIF");
                break;
            case "2":
                name = DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.currentDevice.project) ? SkinUtils.localize("NewDeviceList_Line_Out") : SkinUtils.localize("devicelist_Aux_Out");
                break;
            case "3":
                name = TextUtils.equals(source, "1") ? SkinUtils.localize("NewDeviceList_Bluetooth_Receiver") : SkinUtils.localize("COAX");
                break;
            case "4":
                name = SkinUtils.localize("Phone_Jack");
                break;
            case "5":
                name = AirplayActions.AirplayStrings.airplayReceiverTitle;
                break;
        }

        return name;
    }

    /**
     * A master first writes the new volume locally to each slave found by its router uuid and
     * posts setSlaveVolume for each, then updates itself and sends the level through the provider.
     * A non-master sends nothing while the app is offline. Each write is local first, so the UI
     * shows the level before the device confirms.
     */
    private void setVolume(int newVol) {
        DeviceItem dev = getDeviceItem();
        if (dev == null) return;

        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();

        dev.devInfoExt.getDlnaCurrentVolume();

        if (dev.pendSlave.equals("master")) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(dev.uuid);
            for (final DeviceItem dItem : slaves) {
                dItem.devInfoExt.getDlnaCurrentVolume();
                dItem.devInfoExt.setDlnaCurrentVolumeByLocal(newVol);
                final int finalVolum = newVol;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MuzoDeviceApi.setSlaveVolume(dev, dItem, finalVolum);
                    }
                });
            }

            dev.devInfoExt.setDlnaCurrentVolumeByLocal(newVol);

            if (provider != null) {
                provider.setVolume(newVol);
            }
        } else {
            if (WAApplication.applicationInstance.offline) {
                return;
            }

            dev.devInfoExt.setDlnaCurrentVolumeByLocal(newVol);

            if (provider != null) {
                provider.setVolume(newVol);
            }
        }
    }

    private void setCollapseBackground(Drawable tinted) {
        if (tinted == null) return;
        if (collapseButton == null) return;

        collapseButton.setBackground(tinted);
    }

    /**
     * New layout only. The operate-more icon is tinted gray when the button is disabled, menu
     * color otherwise, and menu gray when pressed. It reads isEnabled, so in refreshAllUi it runs
     * after updateTrackInfo has set that state.
     */
    private void updateMoreButtonTint() {
        if (!FeatureFlags.newPlayerLayout || operateMoreButton == null) return;

        Drawable icon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

        int normal = ThemeColors.menuColor;
        int pressed = ThemeColors.menuGrayColor;
        ColorStateList stateList = SkinUtils.createColorStateList(!operateMoreButton.isEnabled() ? ThemeColors.volumeGrayColor : normal, pressed);
        Drawable tinted = stateList != null ? SkinUtils.tintDrawable(icon, stateList) : icon;
        operateMoreButton.setImageDrawable(tinted);
    }

    /**
     * Flagged layout only. A downward drag of more than 80 px with less than 50 px sideways closes
     * the activity: down at (200,100) then a move to (220,190) gives offX 20 and offY 90, so it
     * finishes. Because every touch is consumed, contentLayout's click listener does not fire in
     * this layout. Start coordinates reset to -1 on release.
     */
    private void setupSwipeToDismiss() {
        if (!FeatureFlags.isFragmentNavigationDisabled) return;

        if (contentLayout == null) return;

        // The array lets the anonymous listener keep the down position between events.
        final float[] downPos = new float[2];

        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downPos[0] = event.getX();
                        downPos[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float nowX = event.getX();
                        float nowY = event.getY();
                        float offX = nowX - downPos[0];
                        float offY = nowY - downPos[1];

                        if (Math.abs(offX) < 50 && Math.abs(offY) > 80 && offY >= 0) {
                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        downPos[0] = -1;
                        downPos[1] = -1;
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Sizes the covers from the measured container: 80% of the screen width if the container is
     * taller than that, otherwise 90% of the container height; the circle cover gets 65% of the
     * result. For example, width 1080 and height 1000 give 864 and a 561 circle, while height 700
     * gives 630 and 409.
     */
    private void resizeCovers() {
        if (getHostActivity() == null) return;

        RelativeLayout imagesContainer = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        int containerHeight = imagesContainer.getHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        int size = 0;
        int coverSize = (int) (screenWidth * 0.8f);
        if (containerHeight > coverSize) {
            size = coverSize;
        } else {
            float scale = 0.9f;
            size = (int) (containerHeight * scale);
        }

        RelativeLayout.LayoutParams lParm = (RelativeLayout.LayoutParams) rotateCoverView.getLayoutParams();
        lParm.height = size;
        lParm.width = size;
        rotateCoverView.setLayoutParams(lParm);

        lParm = (RelativeLayout.LayoutParams) hiResCoverView.getLayoutParams();
        lParm.height = size;
        lParm.width = size;
        hiResCoverView.setLayoutParams(lParm);

        coverSize = size;

        coverSize = (int) (coverSize * 0.65f);
        lParm = (RelativeLayout.LayoutParams) circleCoverView.getLayoutParams();
        lParm.height = coverSize;
        lParm.width = coverSize;
        circleCoverView.setLayoutParams(lParm);
    }

    private void setMoreButtonVisible(int visible) {
    }

    /**
     * Acts only in circle mode. Status 1 starts, 2 pauses, 3 cancels and 4 resets the rotation of
     * both circle covers, posted to handler; other values do nothing.
     */
    private void updateRotateState(final int status) {
        if (coverMode != 0) return;

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        case 1:
                            if (circleCoverView != null) {
                                circleCoverView.roatateStart();
                            }
                            if (rotateCoverView != null) {
                                rotateCoverView.roatateStart();
                            }
                            break;
                        case 2:
                            if (circleCoverView != null) {
                                circleCoverView.roatatePause();
                            }
                            if (rotateCoverView != null) {
                                rotateCoverView.roatatePause();
                            }
                            break;
                        case 3:
                            if (circleCoverView != null) {
                                circleCoverView.roatateCancel();
                            }
                            if (rotateCoverView != null) {
                                rotateCoverView.roatateCancel();
                            }
                            break;

                        case 4:
                            if (circleCoverView != null) {
                                circleCoverView.resetRoatate();
                            }
                            if (rotateCoverView != null) {
                                rotateCoverView.resetRoatate();
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Loads the icon and, in the flagged layout only, tints the more button and the volume icon by
     * their enabled state. The more button uses pressedColor when disabled; the volume icon uses
     * volumeGrayColor for both states when disabled. Other views, and all views in the old layout,
     * get the icon untinted.
     */
    private void setTintedImage(final int iconResId, final ImageView view) {
        if (iconResId <= 0) return;
        if (view == null) return;

        Drawable icon = resources.getDrawable(iconResId);
        if (icon == null) return;

        Drawable tintedIcon = SkinUtils.mutateDrawable(icon);
        if (tintedIcon == null) return;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (view == moreButton) {
                int normal = ThemeColors.menuColor;
                int pressed = ThemeColors.menuGrayColor;
                ColorStateList stateList = SkinUtils.createColorStateList(!view.isEnabled() ? ThemeColors.pressedColor : normal, pressed);
                if (stateList != null) {
                    tintedIcon = SkinUtils.tintDrawable(tintedIcon, stateList);
                }
            } else if (view == volumeIcon) {
                int normal = ThemeColors.menuColor;
                int pressed = ThemeColors.menuGrayColor;
                if (!view.isEnabled()) {
                    normal = ThemeColors.volumeGrayColor;
                    pressed = normal;
                }
                ColorStateList stateList = SkinUtils.createColorStateList(normal, pressed);
                if (stateList != null) {
                    tintedIcon = SkinUtils.tintDrawable(tintedIcon, stateList);
                }
            }
        }

        if (tintedIcon != null) {
            view.setImageDrawable(tintedIcon);
        }
    }

    /**
     * Chooses the tint by state: -1 uses volume gray, 0 uses the subtitle color, and anything else
     * keeps the icon's own colors, with color -1 marking no tint.
     */
    private void setFavoriteDrawable(int iconResId, int iconColor) {
        if (iconResId <= 0) return;

        Drawable icon = resources.getDrawable(iconResId);
        if (icon == null) return;

        Drawable tintedIcon = SkinUtils.mutateDrawable(icon);
        if (tintedIcon == null) return;

        int color;
        if (iconColor == -1) {
            color = ThemeColors.volumeGrayColor;
        } else if (iconColor == 0) {
            color = ThemeColors.subtitleColor;
        } else {
            color = -1;
        }

        if (color != -1) {
            tintedIcon = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, tintedIcon, color);
        }

        if (tintedIcon != null) {
            favoriteButton.setImageDrawable(tintedIcon);
        }
    }

    /**
     * Inverts the stored mute state: "1" sends unmute and stores "0"; anything else, including
     * null, sends mute and stores "1". The new state is stored even without a provider. Nothing
     * happens when muteToggleEnabled is off.
     */
    private void toggleMute() {
        DeviceItem dev = getDeviceItem();
        if (dev == null) return;

        final DeviceInfoExt deviceInfoExt = dev.devInfoExt;

        if (!FeatureFlags.muteToggleEnabled) return;

        String isMute = deviceInfoExt.getDlnaDesireMute();
        boolean desireMute = !"1".equals(isMute);

        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (provider != null) {
            provider.setMute(desireMute);
        }

        deviceInfoExt.setDlnaDesireMute(!desireMute ? "0" : "1");
    }

    private void setBackButtonBackground(Drawable tinted) {
        if (tinted == null) return;
        if (backButton == null) return;

        backButton.setBackground(tinted);
    }

    /**
     * Asks before removing. For TuneIn the hint includes the station title; other sources get a
     * generic text. Confirm goes on to removeFavoriteBySource; cancel only closes the dialog and
     * hides any loading indicator.
     */
    private void confirmRemoveFavorite(final String trackSource, final AlbumInfo albumInfo, final long id) {
        final LinkOkDialog linkDialog = new LinkOkDialog(getContext());

        if (org.teleal.cling.didl.SourceMatcher.isTuneIn(trackSource)) {
            linkDialog.setHint(SkinUtils.localize("playview_Confirm_to_cancel_collection_of_stations") + ": " + albumInfo.title);
        } else {
            linkDialog.setHint(SkinUtils.localize("playview_Remove_from_the_list_"));
        }
        int hColor = WAApplication.applicationInstance.getResources().getColor(R.color.black);
        linkDialog.setHintColor(hColor);

        linkDialog.setButtonTexts(SkinUtils.localize("playview_Cancel"), SkinUtils.localize("devicelist_Confirm"));
        linkDialog.setListener(new LinkOkDialog.ConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                linkDialog.dismiss();
                hideLoading();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                linkDialog.dismiss();

                removeFavoriteBySource(trackSource, albumInfo, id);
            }
        });
        linkDialog.show();
    }

    /**
     * For Douban the info is cast to DoubanAlbumInfo, so callers must pass that type with a Douban
     * source, as toggleFavorite does. TuneIn deletes a station; sources with a remote-local suffix
     * and all others delete the local favorite. Local deletes update the icon at once, while
     * Douban waits for its callback.
     */
    private void removeFavoriteBySource(String trackSource, AlbumInfo albumInfo, long id) {
        if (org.teleal.cling.didl.SourceMatcher.hasRemoteLocalSuffix(trackSource)) {
            removeLocalFavorite(albumInfo);
        } else if (org.teleal.cling.didl.SourceMatcher.isDouban(trackSource)) {
            DoubanAlbumInfo doubanInfo = (DoubanAlbumInfo) albumInfo;
            unlikeSong(doubanInfo);
        } else if (org.teleal.cling.didl.SourceMatcher.isTuneIn(trackSource)) {
            removeStationFavorite(albumInfo);
        } else {
            removeLocalFavorite(albumInfo);
        }
    }

    private void removeLocalFavorite(AlbumInfo albumInfo) {
        favoriteManager.deleteFavorite(albumInfo);

        updateFavoriteState(0);
    }

    private void removeStationFavorite(AlbumInfo albumInfo) {
        favoriteManager.deleteTuneInStation(albumInfo);

        updateFavoriteState(0);
    }

    /**
     * Sends the unlike action with the song id while a loading indicator shows. Both outcomes
     * return early if the host is gone, then hide loading and clear every pending message on
     * handler. Failure restores state 1 and shows a toast; success posts state 0.
     */
    private void unlikeSong(DoubanAlbumInfo doubanInfo) {
        final DoubanLogin douban = new DoubanLogin();
        showLoading();

        douban.login(doubanInfo.SongID, "unlike_song", new DoubanLogin.LoginCallback() {
            @Override
            public void onError(Throwable error) {
                if (getHostActivity() == null) return;

                hideLoading();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                updateFavoriteState(1);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                if (getHostActivity() == null) return;

                hideLoading();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateFavoriteState(0);
                        }
                    });
                }
            }

        });
    }

    /**
     * Works like unlikeSong in reverse: failure restores state 0, and success posts state 1 with
     * the success toast.
     */
    private void likeSong(DoubanAlbumInfo doubanInfo) {
        final DoubanLogin douban = new DoubanLogin();
        showLoading();
        douban.login(doubanInfo.SongID, "like_song", new DoubanLogin.LoginCallback() {
            @Override
            public void onError(Throwable error) {
                if (getHostActivity() == null) return;

                hideLoading();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                updateFavoriteState(0);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                if (getHostActivity() == null) return;

                hideLoading();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateFavoriteState(1);
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                        }
                    });
                }
            }

        });
    }

    /**
     * Current cover layout: -1 until one of the show cover mode methods runs, then 0 for circle, 1
     * for banner and 2 for hi-res. loadCoverUrl, showDefaultCover and updateRotateState read it.
     */
    private int coverMode = -1;

}
