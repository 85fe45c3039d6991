/*
 * Drives a playback control page for the current device. It renders track text, progress, volume,
 * source icons and cover art, and sends transport, seek, volume and mute commands through
 * DlnaServiceProvider. Updates arrive as AlbumInfoNotifier messages, local broadcasts registered
 * in onResume, and EventBus events. Each is routed onto a Handler or the main thread before it
 * reaches a focused update method or the full redraw in updateUIAll. User actions write optimistic
 * values into DeviceInfoExt and start its delay timers, and the suppressUpdate window keeps stale
 * reports from undoing a play or pause.
 */
package com.galsaza.view.pagesmsccenter;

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
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.views.view.CircleImageView;
import com.views.view.blur.BlurUtil;
import com.k.amazon.AmazonMusicManager;
import com.k.state.MusicManager;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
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
import com.galsaza.model.alexa.AlexaAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.SlaveListDeviceManager;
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
import com.galsaza.utils.StatusBarHelper;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.dialog.OutputPopup;
import com.galsaza.view.dialog.PlayMorePopup;
import com.galsaza.view.dialog.RoutineChooseDialog;
import com.galsaza.view.dialog.SleepTimerPopup;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import androidx.palette.graphics.Palette;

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
 * Registered as an Observer in onCreate and removed in onDestroy, so update() receives
 * AlbumMessage objects only between those two calls.
 */
public class AlexaPlayControlFragment extends BasePlayView implements Observer {
    /**
     * These three are public and are not bound in bindViews. Every use checks them for null, so
     * they take effect only when set before bindClickListeners and applyAllStyles run.
     */
    public ImageView moreOptionsButton;
    public RelativeLayout stopAudioLayout;
    public TextView lightItemText;
    private View rootView;
    private RelativeLayout imagesLayout = null;
    private CircleImageView rotateCover = null;
    private CircleImageView circleCover = null;
    private ImageView ihrCover = null;
    private TextView radioNameView = null;
    private TextView qualityView = null;
    private ImageView shadowView;
    private ImageView shadowPercent;
    private Button backButton;
    private TextView timeTickView;
    private TextView timeTotalView;
    private TextView remainingTimeView;
    private SeekBar timeSeekBar;
    private ImageView modeButton;
    private ImageView prevButton;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView moreButton;
    private View volumeBox;
    private ImageView volumeBarButton;
    private SeekBar volumeSeekBar;
    private LinearLayout contentLayout;
    private TextView singerView;
    private TextView songNameView;
    private ImageView favoriteButton;
    private ImageView songListButton;
    private ImageView operateMoreButton;
    /**
     * Application-level Resources taken in onCreate. setTintedImage, updateDeviceName,
     * computeImageSize and the style methods read it, so none of them may run before onCreate.
     */
    Resources resources = null;
    private Button collapseButton;
    private TextView titleView;
    private RelativeLayout deviceSelectBox;
    /**
     * Recomputed in updateUIAll from DeviceProperty version strings and feature flags. When
     * DeviceProperty is null they keep their last values. updateControlsEnabled and
     * updateSourceIcon branch on them.
     */
    private boolean isDueros;
    private boolean isTvs;
    private RelativeLayout timeBox;
    private ImageView subSourceIcon;
    private TextView qualityBadge;
    private TextView outputView;
    private TextView fixedText;
    private RelativeLayout fixedVolumeLayout;
    /**
     * Built once in onCreate and reused by each click on operateMoreButton. It is set to null in
     * onDestroy.
     */
    PlayMorePopup devicePopup;
    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the fragment. Observer callbacks, the blur thread and delayed tasks post their view work
     * through it.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Advances the time bar locally by one second per message while the device reports PLAYING. A
     * message with what 1 carries a Bundle whose "key" is the last shown second. Each pass shows
     * key plus one and reposts the same Bundle after 1000 ms. Example: key 30 shows 31, then 32 a
     * second later, until updateCount reaches 5, when setTracking(true) hands the bar back to
     * updateProgress.
     */
    Handler timeHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                Bundle bundle = (Bundle) msg.obj;
                int k = bundle.getInt("key", 0);
                LogManager.logger.debug("AlexaPlayControlFragment update local time: " + k);
                int nextK = k + 1;
                // Any status other than PLAYING ends the chain without reposting, so a pause stops
                // the local count at the last shown second.
                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) {
                    return;
                }

                timeSeekBar.setProgress(nextK);
                // Both the local and the auto tick values are written so DeviceInfoExt agrees with
                // the bar that was just moved.
                getDeviceInfoExt().setDlnaTickTimeByLocal(nextK);
                getDeviceInfoExt().setDlnaTickTimeByAuto(nextK);
                updateTickTime(nextK);

                // updateCount is a field shared across messages and is compared after
                // incrementing, so a chain that starts from 0 performs five updates before it
                // stops.
                updateCount++;
                if (updateCount < 5) {
                    Message message = new Message();
                    bundle.putInt("key", nextK);
                    message.obj = bundle;
                    message.what = 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    LogManager.logger.error("MUZO-UI", "AlexaPlayControlFragment update onStopTrackingTouch refresh UI.");
                    setTracking(true);
                }
            }

        }
    };
    int updateCount = 0;
    private final int playStateCode = 1;
    private final int pauseStateCode = 2;
    long pendingTime = 0;

    /**
     * Picks the placeholder used when cover loading fails or no bitmap exists. The alternate
     * default is returned only when navigation is disabled, the medium equals the unsuffixed value
     * checked here, and the track source contains the given substring, matched case-sensitively. A
     * null DeviceInfoExt yields the general default.
     */
    public int getDefaultCoverRes() {
        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null)
            return R.drawable.audioplay_playhome_001;

        if (FeatureFlags.isFragmentNavigationDisabled
                && TextUtils.equals(dif.getDlnaPlayMedium(), "ALEXA")
                && dif.getDlnaTrackSource().contains("iHeartRadio")) {
            return R.drawable.global_album_default;
        } else {
            return R.drawable.audioplay_playhome_001;
        }
    }

    /**
     * Placeholder for the blurred shadow background when no bitmap is available; setShadowCover
     * uses it.
     */
    public int getLaunchImageRes() {
        return R.drawable.launchflow_launchimage_001_an;
    }

    /**
     * Called from onCreateView after bindViews, so both covers exist. It then applies every icon
     * style, which in turn needs the resources field from onCreate.
     */
    public void computeCoversSmoothness() {
        rotateCover.setSmoothness(20);
        circleCover.setSmoothness(20);
        applyAllStyles();
    }

    /**
     * Looks up every view in rootView and applies the first localized texts. Views that exist only
     * in some layout variants are null-checked. The others are used directly and must exist in
     * each of the three layouts onCreateView can inflate. The method ends by starting the
     * asynchronous output-mode request, whose label arrives later.
     */
    public void bindViews() {
        collapseButton = (Button) rootView.findViewById(R.id.vcollapse);
        circleCover = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
        rotateCover = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
        ihrCover = (ImageView) rootView.findViewById(R.id.vihr_img);
        subSourceIcon = (ImageView) rootView.findViewById(R.id.vsubsource);
        qualityBadge = (TextView) rootView.findViewById(R.id.music_quality);
        radioNameView = (TextView) rootView.findViewById(R.id.vradio_name);
        qualityView = (TextView) rootView.findViewById(R.id.vquality_new);

        timeBox = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);

        shadowView = (ImageView) rootView.findViewById(R.id.vshadow);
        shadowPercent = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        imagesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_images);

        if (backButton != null) {
            backButton.setText(SkinUtils.localize("app_title"));
            // In this mode collapseButton finishes the activity and setupSwipeTouch closes it on a
            // downward swipe, and the back button is hidden.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                backButton.setVisibility(View.GONE);
            }
        }
        timeTickView = (TextView) rootView.findViewById(R.id.vsong_timetick);
        timeTotalView = (TextView) rootView.findViewById(R.id.vsong_timetotal);

        timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        modeButton = (ImageView) rootView.findViewById(R.id.vsong_mode);
        // Invisible keeps the mode button's space in the layout. It is disabled later only for one
        // playType value.
        modeButton.setVisibility(View.INVISIBLE);
        prevButton = (ImageView) rootView.findViewById(R.id.vsong_prev);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);

        nextButton = (ImageView) rootView.findViewById(R.id.vsong_next);
        moreButton = (ImageView) rootView.findViewById(R.id.vsong_more);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.vcontent);
        fixedVolumeLayout = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
        fixedText = (TextView) rootView.findViewById(R.id.tv_fixed);
        if (fixedText != null) {
            fixedText.setText(SkinUtils.localize("devicelist_Fixed"));
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            moreButton.setVisibility(View.INVISIBLE);
        }
        singerView = (TextView) rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) rootView.findViewById(R.id.vsong_name);
        volumeBox = rootView.findViewById(R.id.vvolbox);

        volumeBarButton = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
        favoriteButton = (ImageView) rootView.findViewById(R.id.vfavorite);
        songListButton = (ImageView) rootView.findViewById(R.id.vsong_list);
        operateMoreButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        remainingTimeView = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        deviceSelectBox = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
        // Runs after both seek bars are bound because it rebuilds the progress drawables of each.
        updateSeekBarStyle();

        outputView = (TextView) rootView.findViewById(R.id.vaudio_output);
        if (outputView != null) {
            outputView.setText(SkinUtils.localize("devicelist_Aux_Out"));
        }
        // Fires an asynchronous request. The label it computes is written to outputView when the
        // response arrives, even though outputView is set to GONE just below.
        requestAudioOutputMode();
        if (outputView != null && getActivity() != null) {
            getDeviceProperty();
            outputView.setVisibility(View.GONE);
            // titleView is dereferenced here without a null check, so it must exist whenever
            // outputView does.
            titleView.setMaxWidth(DisplayUtils.getTitleMaxWidth(getActivity()));
        }
    }

    /**
     * Receives the chosen output from OutputPopup on the main thread and reposts the label update
     * through uiHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(OutputPopup.OutputEvent event) {
        uiHandler.post(() -> updateOutputText(event));
    }

    /**
     * Registers this fragment with AlbumInfoNotifier and EventBus; onDestroy undoes both.
     * getActivity() is used here, so the fragment must be attached when onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumInfoNotifier.getInstance().addObserver(this);
        resources = WAApplication.applicationInstance.getResources();

        devicePopup = new PlayMorePopup(getActivity());
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates one of three layouts chosen by feature flags on the first call and reuses rootView
     * on later calls. Either way bindViews, bindClickListeners and computeCoversSmoothness run
     * again on the same view tree, so field references and listeners are refreshed each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            int resId = R.layout.frag_alexa_play_view;
            if (FeatureFlags.isFragmentNavigationDisabled) {
                resId = R.layout.frag_alexa_play_view_muzo2;
                if (FeatureFlags.newLayoutEnabled) {
                    resId = R.layout.frag_alexa_play_view_muzo2_new;
                }
            }
            // With a null root, the layout root's XML layout parameters are not resolved against
            // any parent during inflation.
            rootView = inflater.inflate(resId, null);
        } else {
            // A View can have only one parent. A reused rootView that is still attached to its
            // previous container must be detached, or the framework would fail when it adds the
            // view again.
            if (rootView.getParent() != null) {
                ViewGroup vg = (ViewGroup) rootView.getParent();
                vg.removeView(rootView);
            }
        }

        bindViews();
        bindClickListeners();
        computeCoversSmoothness();

        return rootView;
    }


    /**
     * 对 AlbumArt 着色
     */
    public void applyPaletteForBitmap(Bitmap bitmap) {
        // Palette.generate with a listener works in the background and delivers the result to
        // applyPaletteColors on the main thread, so the view changes there happen on the UI
        // thread.
        Palette.from(bitmap).generate(palette -> applyPaletteColors(palette));
    }

    /**
     * 应用颜色到 AlbumArt 背景
     */
    private void applyPaletteColors(Palette palette) {
        // Swatches are tried in a fixed order and the first non-null one wins: vibrant, muted,
        // light muted, then dark muted.
        Palette.Swatch vibrant = palette.getVibrantSwatch();
        Palette.Swatch muted = palette.getMutedSwatch();
        Palette.Swatch lightVibrant = palette.getLightMutedSwatch();
        Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
        // -1 marks that no swatch was found; the color of any available swatch replaces it.
        int color = -1;
        if (vibrant != null) {
            color = vibrant.getRgb();
        } else if (muted != null) {
            color = muted.getRgb();
        } else if (lightVibrant != null) {
            color = lightVibrant.getRgb();
        } else if (darkMuted != null) {
            color = darkMuted.getRgb();
        }

        if (color != -1) {
            if (shadowView != null)
                shadowView.setBackgroundColor(color);
        } else {
            if (shadowView != null)
                shadowView.setBackgroundColor(ThemeColors.buttonColor);
        }

        // The percent overlay image is set regardless of which color branch was taken.
        if (shadowPercent != null)
            shadowPercent.setImageResource(R.drawable.play_vew_shadow_percent);
    }

    /**
     * Undoes both registrations made in onCreate. If EventBus were not unregistered it would keep
     * delivering events to this destroyed instance.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        devicePopup = null;
    }

    /**
     * A device change reported by DlnaServiceProvider refreshes the fixed or adjustable volume
     * presentation when that feature is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.UuidEvent event) {
        if (WAApplication.applicationInstance.currentDevice != null && FeatureFlags.volumeControlEnabled) {
            updateVolumeControlMode();
        }
    }

    /**
     * Prevents registering or unregistering the receiver twice. onResume sets it and onPause
     * clears it.
     */
    boolean receiverRegistered = false;
    /**
     * Receives the actions registered in onResume. Action strings, including their inner and
     * trailing spaces, must match the senders exactly. Every action is ignored while the content
     * panel is sliding. Four actions are handled without device data. The rest need DeviceInfoExt:
     * tick and volume updates refresh one control, and any other registered action triggers
     * updateUIAll.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (FragMenuContentCT.isPanelSliding) {
                return;
            }

            // The skip-limit hint is shown as a toast only for the current device's uuid and only
            // when it is not empty. The hint may be JSON. When its type is WEBVTT, in any case,
            // nothing is shown. A hint that fails to parse keeps type empty, so it is shown as is.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem currItem = WAApplication.applicationInstance.currentDevice;
                String hint = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                if (uuid != null && currItem != null && uuid.equals(currItem.uuid) && !TextUtils.isEmpty(hint)) {
                    String type = "";
                    try {
                        JSONObject json = new JSONObject(hint);
                        if (json.has("type")) {
                            type = json.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        WAApplication.applicationInstance.showToast(getActivity(), true, hint);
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

            // Reached only by device-data actions; a missing DeviceInfoExt drops them.
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null)
                return;
            if (action.equals("tick time update ")) {
                updateProgress(deviceInfoExt);
            } else if (action.equals("volume update ")) {
                updateVolumeBar(deviceInfoExt);
            } else {
                LogManager.logger.error("MUZO-UI", "AlexaPlayControl BroadcastReceiver updateUIAll");
                updateUIAll("BroadcastReceiver");
            }

        }

    };

    /**
     * Pairs with onResume, so the receiver listens only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    /**
     * Each time the page becomes visible, a full refresh is scheduled 200 ms later on uiHandler.
     * The volume box is hidden on both visible and hidden transitions.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogManager.logger.info("MUZO-UI", "AlexaPlayControlFragment setUserVisibleHint updateUIAll");
                    updateUIAll("setUserVisibleHint");
                }
            }, 200);
        }

        hideVolumeBox();
    }

    /**
     * Clears the play-button suppression window so the first updatePlayButton after resuming
     * draws, then redraws everything.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The filter actions double as dispatch keys in the receiver's onReceive. An action added
        // here without its own branch there falls through to updateUIAll.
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

            getActivity().registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
        suppressUpdate = false;
        lastUpdateTime = 0;
        updateUIAll("OnReume");
    }

    /**
     * Attaches listeners to the views bound in bindViews, so it must follow that call. All buttons
     * share clickListener, which dispatches on view identity. Views that exist only in some
     * layouts are null-checked; the rest are required.
     */
    public void bindClickListeners() {
        collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);

        songListButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        volumeBarButton.setOnClickListener(clickListener);

        if (operateMoreButton != null) {
            operateMoreButton.setOnClickListener(clickListener);
        }

        if (outputView != null) {
            outputView.setOnClickListener(clickListener);
        }

        timeSeekBar.setOnSeekBarChangeListener(progressChangeListener);

        // In navigation-disabled mode the volume listener is built with the device uuid when
        // DeviceProperty is available. Otherwise the uuid-less form is used.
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

        setupSwipeTouch();

        // Consuming every touch that reaches rootView keeps taps from falling through to whatever
        // lies beneath this page.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;

            }
        });
        volumeBox.setOnTouchListener(touchInterceptListener);

        // Cover sizes depend on the measured heights of sibling rows, which are known only after
        // layout. The listener keeps its own lastHeight, so each registration resizes once, on its
        // first global layout pass, and ignores later passes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                if (lastHeight == -1) {
                    lastHeight = timeBox.getHeight();
                    resizeCovers(lastHeight);
                }
            }
        });

        // Closing the device popup stops the shared countdown. This listener is set only in the
        // new layout.
        if (FeatureFlags.newLayoutEnabled && devicePopup != null) {
            devicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CountdownTimeUtils.Companion.getInstance().stopCountdown();
                }
            });
        }

        // Opens a sleep timer popup of timer type 0 at the bottom centre of the page.
        if (stopAudioLayout != null) {
            stopAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SleepTimerPopup sleepEle = new SleepTimerPopup(getActivity(), rootView);
                    sleepEle.setTimerType(0);
                    sleepEle.showDurationTitle(SkinUtils.localize("Light_Stop_audio_in"));
                    sleepEle.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

        if (moreOptionsButton != null && getActivity() != null) {
            moreOptionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoutineChooseDialog choosePopup = new RoutineChooseDialog(getActivity());
                    choosePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * Sets rotateCover and ihrCover to a square target size and circleCover to 65% of it. The base
     * size is 0.9666667 times computeImageSize, or computeCoverHeight in the new layout. Example:
     * computeImageSize 900 gives (int)870.00003 = 870 for the outer covers and (int)565.5 = 565
     * for circleCover.
     */
    private void resizeCovers(int height) {
        if (getActivity() == null)
            return;

        int targetHeight = (int) (computeImageSize() * 0.9666667f);

        if (FeatureFlags.newLayoutEnabled) {
            targetHeight = computeCoverHeight();
        }

        // These casts require all three covers to sit directly inside RelativeLayouts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rotateCover.getLayoutParams();
        layoutParams.height = targetHeight;
        layoutParams.width = targetHeight;
        rotateCover.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ihrCover.getLayoutParams();
        params2.height = targetHeight;
        params2.width = targetHeight;
        ihrCover.setLayoutParams(params2);

        targetHeight = (int) (targetHeight * 0.65f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleCover.getLayoutParams();
        params.height = targetHeight;
        params.width = targetHeight;
        circleCover.setLayoutParams(params);
    }

    /**
     * In navigation-disabled mode, returns the smaller of the images area height and the screen
     * width, so the square cover fits both ways.
     */
    private int computeCoverHeight() {
        int calculatedHeight = 0;

        int imageHeight = imagesLayout.getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            calculatedHeight = imageHeight > width ? width : imageHeight;
        }
        return calculatedHeight;
    }

    /**
     * Estimates the space left for the cover. It subtracts from the screen height each surrounding
     * row that is present, the volume button, a fixed spacing dimension and the status bar. If the
     * result exceeds the screen width, it becomes the width minus another dimension. Example:
     * width 1080 and a remaining height of 1300 give 1080 minus width_40 in pixels. Rows not yet
     * laid out report 0, which is why resizing waits for a layout pass.
     */
    private int computeImageSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        View view = rootView.findViewById(R.id.play_view_header);
        if (view != null) {
            height -= view.getHeight();
        }

        view = rootView.findViewById(R.id.rl_source);
        if (view != null) {
            height -= view.getHeight();
        }

        view = rootView.findViewById(R.id.rl_option);
        if (view != null) {
            height -= view.getHeight();
        }


        view = timeBox;
        if (view != null) {
            height -= view.getHeight();
        }

        view = rootView.findViewById(R.id.rl_play_control);
        if (view != null) {
            height -= view.getHeight();
        }

        if (volumeBarButton != null) {
            // measure(0, 0) passes UNSPECIFIED specs, which gives the button's natural height even
            // before it has been laid out.
            volumeBarButton.measure(0, 0);
            height -= volumeBarButton.getMeasuredHeight();
        }


        height -= resources.getDimensionPixelSize(R.dimen.width_80);

        // The cast requires rootView's context to be an Activity.
        StatusBarHelper.StatusInfo statusInfo = new StatusBarHelper((Activity) rootView.getContext()).getStatusInfo();
        if (statusInfo != null) {
            int topMargin = statusInfo.getStatusBarHeight();
            statusInfo.getBottomInset();
            height -= topMargin;
        }


        // 封面高度超过屏幕宽度时，改用屏幕宽度减去边距
        int maxHeight = width;
        if (height > maxHeight) {
            height = width - resources.getDimensionPixelSize(R.dimen.width_40);
        }

        return height;
    }

    /**
     * Blurs a cover bitmap off the main thread. setShadowCover then posts the result through
     * uiHandler, so this thread touches no view. coverUrl becomes the recorded shadow image name
     * once that post runs.
     */
    class BlurCoverThread extends Thread {
        private Bitmap bitmap;
        private String coverUrl;

        BlurCoverThread(Bitmap bitmap, String coverUrl) {
            this.bitmap = bitmap;
            this.coverUrl = coverUrl;
        }

        @Override
        public void run() {
            super.run();

            if (this.bitmap == null)
                return;

            if (getActivity() == null)
                return;

            Bitmap blurBitmap = BlurUtil.blur(this.bitmap, getActivity());

            setShadowCover(blurBitmap, coverUrl);
        }
    }

    /**
     * Switches the volume controls between fixed and adjustable presentation from
     * DeviceProperty.volum_control. A value of 1 hides and disables the volume bar, grays its
     * thumb and the volume icon, and shows the fixed label. Any other value restores them. Nothing
     * changes when DeviceProperty is null.
     */
    private void updateVolumeControlMode() {
        DeviceProperty deviceProperty = getDeviceProperty();
        if (deviceProperty == null)
            return;

        if (deviceProperty.volum_control == 1) {
            if (volumeSeekBar != null) {
                volumeSeekBar.setVisibility(View.GONE);
                volumeSeekBar.setEnabled(false);
                Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", ThemeColors.volumeGrayColor);
                volumeSeekBar.setThumb(thumb);
                // updateSeekBarStyle runs after setEnabled because it reads isEnabled to choose
                // the gray progress color.
                updateSeekBarStyle();
            }

            if (volumeBarButton != null) {
                volumeBarButton.setEnabled(false);

                int enabledColor = ThemeColors.volumeGrayColor;

                Drawable icon = SkinUtils.getDrawableByName("icon_channel_vol2");

                ColorStateList csl = SkinUtils.createColorStateList(enabledColor, enabledColor);
                if (csl != null) {
                    icon = SkinUtils.tintDrawable(icon, csl);
                }
                volumeBarButton.setImageDrawable(icon);
            }

            if (fixedVolumeLayout != null)
                fixedVolumeLayout.setVisibility(View.VISIBLE);
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setVisibility(View.VISIBLE);
                volumeSeekBar.setEnabled(true);
                Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", ThemeColors.menuColor);
                volumeSeekBar.setThumb(thumb);
                updateSeekBarStyle();
            }

            if (volumeBarButton != null) {
                volumeBarButton.setEnabled(true);
                // The icon is rebuilt after re-enabling because setTintedImage picks its colors
                // from the button's enabled state.
                updateMuteIcon();
            }

            if (fixedVolumeLayout != null)
                fixedVolumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Together these fields implement a 2-second quiet period after a local play or pause. While
     * suppressUpdate is true, updatePlayButton redraws at most once per 2000 ms, measured from
     * lastUpdateTime. onResume resets both.
     */
    private boolean suppressUpdate = false;
    private long lastUpdateTime = 0;

    /**
     * Called by AlbumInfoNotifier on whichever thread notifies. Each message type is routed to one
     * update method posted on uiHandler. DeviceInfoExt is read once, before posting, and that
     * instance is used when the runnable executes. Data that is not an AlbumMessage is ignored.
     * Cover and sleep-timer types do nothing here, and any type not listed triggers a full redraw.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        final DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) {
            return;
        }

        if (data instanceof AlbumMessage) {
            MessageAlbumType type = ((AlbumMessage) data).getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTrackInfo(ext, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(ext);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayButton(ext);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolumeBar(ext);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                // An alias change also notifies the header and the bottom bar through two
                // broadcasts.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceName();
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(new Intent("ct header alias"));
                            getActivity().sendBroadcast(new Intent("bottom alias"));
                        }

                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) || type.equals(MessageAlbumType.TYPE_UPDATE_COVER) || type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
                // 封面和睡眠定时消息在此不处理
            } else if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                // After the queue is saved, the more-options button is shown only while a device
                // item is available.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (moreOptionsButton != null) {
                            if (hasDeviceItem()) {
                                moreOptionsButton.setVisibility(View.VISIBLE);
                            } else {
                                moreOptionsButton.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogManager.logger.error("MUZO-UI", "AlexaPlayControlFragment update updateUIAll");
                        updateUIAll("update");
                    }
                });
            }
        }
    }

    /**
     * Performs a full redraw. It bails out when there is no activity or no DeviceInfoExt. It hands
     * control to FragMenuContentCT when the medium is not eligible and that feature is on, and it
     * returns when albumInfo is not an AlexaAlbumInfo. Otherwise it refreshes every area in a
     * fixed order. The parameter only labels the log line.
     */
    private void updateUIAll(String fromwichFunc) {
        if (getActivity() == null) {
            return;
        }

        LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll " + fromwichFunc);

        DeviceInfoExt tmpInfoExt = getDeviceInfoExt();
        if (tmpInfoExt == null) {
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        if (!tmpInfoExt.isAlexaOrPandora() && FeatureFlags.nonAlexaPlayControlEnabled) {
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- is not AlexaOrPandora");
            FragMenuContentCT.showPlayControlForDevice(getActivity(), tmpInfoExt);
            return;
        }

        if (!(tmpInfoExt.albumInfo instanceof AlexaAlbumInfo)) {
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- deviceInfoExt.albumInfo is not AlexaAlbumInfo");
            return;
        }

        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }

        // isDueros and isTvs must be set before updateControlsEnabled and updateSourceIcons, which
        // branch on them.
        DeviceProperty dp = getDeviceProperty();
        if (dp != null) {
            isDueros = !TextUtils.isEmpty(dp.dueros_ver) && FeatureFlags.duerosEnabled;
            isTvs = !TextUtils.isEmpty(dp.tvs_ver) && FeatureFlags.tvsEnabled;

        }

        updateDeviceName();
        updateTrackInfo(tmpInfoExt, "onResume");
        updateProgress(tmpInfoExt);
        updateVolumeBar(tmpInfoExt);
        updateControlsEnabled(tmpInfoExt);
        updateSourceIcons(tmpInfoExt);
        updatePlayButton(tmpInfoExt);
        // The cover mode is chosen before updateSongCover because loadAlexaCover picks its target
        // view from viewMode.
        showRotateCoverOrNothing();
        updateSongCover(tmpInfoExt);

        if (WAApplication.applicationInstance.currentDevice != null && FeatureFlags.volumeControlEnabled) {
            updateVolumeControlMode();
        }
        setDeviceUuid(tmpInfoExt.getDeviceUUID());

        updateMoreButton();
    }

    /**
     * Tests one bit of the controls mask, and any index of 6 or more reports false. Example:
     * controls 21 is binary 10101, so bits 0, 2 and 4 are set and play, previous and next are all
     * enabled. Controls 5, binary 101, enables play and previous but not next.
     */
    private boolean isControlEnabled(int controls, int control) {
        // Only the lowest 6 bits of the controls value are used
        if (control >= 6)
            return false;

        int mask = (1 << control);

        return (controls & mask) == mask;
    }

    /**
     * Sets which controls accept input. Seek, favorite and song list start disabled. For the three
     * eligible media with an AlexaAlbumInfo, the transport buttons follow the controls bitmask,
     * and some sources then re-enable seek and play. For other media the transport buttons keep
     * whatever state they had. Finally, a playType of "4" disables every transport button and the
     * mode button.
     */
    private void updateControlsEnabled(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;

        timeSeekBar.setEnabled(false);
        favoriteButton.setEnabled(false);
        songListButton.setEnabled(false);

        String medium = deviceInfoExt.getDlnaPlayMedium();
        if (medium.equals("ALEXA") || medium.equals("ALEXA_AUDIBLE") ||
                medium.equals("ALEXA_PANDORA")) {
            AlbumInfo alexa = deviceInfoExt.albumInfo;
            if (alexa instanceof AlexaAlbumInfo) {
                // With either isDueros or isTvs set, all three transport buttons are enabled and
                // the method returns here, so the playType check at the end is not reached.
                if (isDueros || isTvs) {
                    playButton.setEnabled(true);
                    prevButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    return;
                }

                int ci = ((AlexaAlbumInfo) alexa).controls;
                LogManager.logger.error("BasePlayView", "controls: " + ci);
                // A negative controls value disables all three. A value of 0 disables them too,
                // because no bit is set.
                if (ci >= 0) {
                    playButton.setEnabled(isControlEnabled(ci, 0));
                    prevButton.setEnabled(isControlEnabled(ci, 2));
                    nextButton.setEnabled(isControlEnabled(ci, 4));
                } else {
                    playButton.setEnabled(false);
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(false);
                }

                // For these sources play stays enabled whatever the bitmask says. Seeking is
                // enabled only when the inner source or medium condition also holds.
                if (medium.equals("ALEXA_AUDIBLE")
                        || deviceInfoExt.getDlnaTrackSource().toUpperCase().contains("Kindle Books".toUpperCase())
                        || medium.equals("ALEXA")) {
                    String source = deviceInfoExt.getDlnaTrackSource();
                    if (source.toUpperCase().contains("Kindle Books".toUpperCase())
                            || source.toUpperCase().contains("Amazon Music".toUpperCase())
                            || medium.equals("ALEXA_AUDIBLE")) {
                        timeSeekBar.setEnabled(true);
                    }
                    playButton.setEnabled(true);
                }
            }
        }

        if (TextUtils.equals(deviceInfoExt.playType, "4")) {
            playButton.setEnabled(false);
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
            modeButton.setEnabled(false);
        }
    }

    /**
     * Maps medium and track source to a small source logo. The first matching branch wins, so a
     * source string containing several names gets the earliest listed icon. The first two branches
     * also accept a track source equal to the name, ignoring case. In the third branch every
     * substring test ignores case except the first. No match returns the transparent drawable,
     * which still replaces the previous icon.
     */
    private int getSourceIconRes(DeviceInfoExt deviceInfoExt) {
        String medium = deviceInfoExt.getDlnaPlayMedium();
        String trackSource = deviceInfoExt.getDlnaTrackSource();
        int iconId = R.drawable.transparent;
        if (medium.toUpperCase().equals("ALEXA_PANDORA") || "PANDORA".equalsIgnoreCase(trackSource)) {
            iconId = R.drawable.sourcemanage_sourcehome_pandora_026;
        } else if (medium.toUpperCase().equals("ALEXA_AUDIBLE") || "AUDIBLE".equalsIgnoreCase(trackSource)) {
            iconId = R.drawable.sourcemanage_sourcehome_audible;
        } else if (medium.equals("ALEXA")) {
            String trackSrc = deviceInfoExt.getDlnaTrackSource();
            if (trackSrc.contains("iHeartRadio")) {
                iconId = R.drawable.logo_playview_iheartradio;
            } else if (trackSrc.toUpperCase().contains("SIRIUSXM")) {
                iconId = R.drawable.sourcemanage_sourcehome_siriusxm;
            } else if (trackSrc.toUpperCase().contains("TuneIn".toUpperCase())) {
                iconId = R.drawable.logo_playview_tunein;
            } else if (trackSrc.toUpperCase().contains("Amazon Music".toUpperCase())) {
                iconId = R.drawable.logo_playview_amazon_music;
            } else if (trackSrc.toUpperCase().contains("Kindle Books".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_032;
            } else if (trackSrc.toUpperCase().contains("SAAVN".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_033;
            } else if (trackSrc.toUpperCase().contains("Deezer".toUpperCase())) {
                iconId = R.drawable.logo_playview_deezer;
            } else if (trackSrc.toUpperCase().contains("Tidal".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_013_selected;
            }
        }
        return iconId;
    }

    /**
     * Refreshes both the sub-source icon and the main source icon; a null subSourceIcon skips
     * both.
     */
    private void updateSourceIcons(DeviceInfoExt deviceInfoExt) {
        if (subSourceIcon == null || deviceInfoExt == null) return;

        int subSourceIconId = getSourceIconRes(deviceInfoExt);
        setSubSourceIcon(subSourceIconId, deviceInfoExt);

        updateSourceIcon(deviceInfoExt);
    }

    /**
     * Chooses a skin drawable key, with isDueros taking precedence over isTvs. Every other case
     * uses the same key. The current drawable stays when the lookup returns null.
     */
    private void updateSourceIcon(DeviceInfoExt deviceInfoExt) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.vsource);
        String trackSource = deviceInfoExt.getDlnaTrackSource();
        if (imageView != null) {

            String key = null;
            if (isDueros) {
                key = "sourcemanage_sourcehome_034";
            } else if (isTvs) {
                key = "sourcemanage_sourcehome_030_selected";
            } else if (trackSource != null && trackSource.toUpperCase().contains("Deezer".toUpperCase())) {
                key = "sourcemanage_sourcehome_023_selected";
            } else {
                key = "sourcemanage_sourcehome_023_selected";
            }

            Drawable icon = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, key);
            if (icon != null)
                imageView.setImageDrawable(icon);
        }
    }

    /**
     * Ignores a non-positive resource id and a missing view. The drawable is passed through
     * SkinUtils.mutateDrawable before it is set.
     */
    private void setSubSourceIcon(int imageResId, DeviceInfoExt deviceInfoExt) {
        if (imageResId <= 0) return;
        if (subSourceIcon == null) return;
        Drawable newImg = resources.getDrawable(imageResId);
        if (newImg == null) return;
        newImg = SkinUtils.mutateDrawable(newImg);
        if (newImg == null) return;

        subSourceIcon.setImageDrawable(newImg);
    }

    /**
     * Stops parent views from intercepting gestures that start in the volume box, so a drag there
     * reaches its controls and not a scrolling or sliding ancestor. Returning false lets the
     * touched view still handle the event.
     */
    View.OnTouchListener touchInterceptListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Does nothing in navigation-disabled mode. Otherwise it cancels any pending auto-hide before
     * hiding the box, then resets the more icon.
     */
    private void hideVolumeBox() {
        if (FeatureFlags.isFragmentNavigationDisabled) return;
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumeBox == null) return;
        volumeBox.setVisibility(View.GONE);
        setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
    }

    /**
     * Auto-hide for the volume box, scheduled 5 s after toggleMoreOverlay shows it or after a
     * volume drag ends.
     */
    Runnable hideVolumeRunnable = new Runnable() {

        @Override
        public void run() {
            volumeBox.setVisibility(View.GONE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
        }
    };

    /**
     * Cancels any pending auto-hide first, so each show starts a fresh 5-second timer. Only
     * VISIBLE and GONE are handled; an INVISIBLE box is left as it is.
     */
    private void toggleMoreOverlay() {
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
     * Flips the desired mute state recorded in DeviceInfoExt. A stored "1" means muted, so "1"
     * sends setMute(false) and stores "0". Any other value, including null, sends setMute(true)
     * and stores "1". The stored value is updated even when no provider exists.
     */
    private void toggleMute() {
        final DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) return;
        final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (!FeatureFlags.muteEnabled) return;

        String scurmute = deviceInfoExt.getDlnaDesireMute();
        boolean desiredMute = !"1".equals(scurmute);
        DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (pro != null) {
            pro.setMute(desiredMute);
        }
        deviceInfoExt.setDlnaDesireMute(desiredMute ? "1" : "0");
    }

    /**
     * Callbacks from DelayVolumeSeekBarListener. In navigation-disabled mode, starting a drag on a
     * master with slaves opens the group volume dialog and sets groupVolumeActive. That flag turns
     * the remaining callbacks into no-ops until the next drag starts.
     */
    DelayVolumeListener volumeListener = new DelayVolumeListener() {
        @Override
        public void onStartTrackingTouch() {
            DeviceProperty deviceProperty = getDeviceProperty();
            if (deviceProperty == null) return;

            if (FeatureFlags.isFragmentNavigationDisabled) {
                groupVolumeActive = false;
                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
                if (slaves != null && slaves.size() > 0) {
                    groupVolumeActive = true;

                    DlgOperateGroupDevice.GroupConfig groupConfig = new DlgOperateGroupDevice.GroupConfig();
                    groupConfig.groupType = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                    MultiroomGroupHelper.showVolumeGroupDialog(getActivity(), WAApplication.applicationInstance.currentDevice, groupConfig);
                }
            } else {
                // Keeps the volume box open while the user drags.
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }

        @Override
        public void onStopTrackingTouch() {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }

            DeviceItem deviceItem = getDeviceItem();
            if (deviceItem != null) {
                // At the end of a drag the device's volume timer gets refresh cleared and a new
                // start time; onProgressChanged sets refresh during the drag.
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            // Broadcasts an application-wide refresh action once a volume drag ends.
            WAApplication.applicationInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));

            if (!FeatureFlags.isFragmentNavigationDisabled) {
                uiHandler.postDelayed(hideVolumeRunnable, 5000);
            }
        }

        @Override
        public void onProgressChanged() {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }

            DeviceItem deviceItem = getDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onVolumeSet(int volume) {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }

            setVolume(volume);
        }
    };

    /**
     * Shared by the volumeListener callbacks and written only in onStartTrackingTouch.
     */
    boolean groupVolumeActive = false;

    /**
     * Applies a volume. For a master, every slave returned by getSlavesByRouter gets the same
     * local volume and a setSlaveVolume call posted to uiHandler; then the master's local value
     * and provider are set. For any other device the value is applied only when the application is
     * not offline. Local values are written whether or not a provider exists.
     */
    private void setVolume(final int volume) {
        final DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) return;

        DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServerProvider();
        deviceItem.devInfoExt.getDlnaCurrentVolume();
        if (deviceItem.pendSlave.equals("master")) {
            for (final DeviceItem slave : SlaveListDeviceManager.getInstance().getSlavesByRouter(deviceItem.uuid)) {
                slave.devInfoExt.getDlnaCurrentVolume();
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MuzoDeviceApi.setSlaveVolume(deviceItem, slave, volume);
                    }
                });
            }

            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (pro != null) {
                pro.setVolume(volume);
            }
        } else {
            if (!WAApplication.applicationInstance.offline) {
                deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                if (pro != null) {
                    pro.setVolume(volume);
                }
            }
        }
    }

    /**
     * Seek bar for track time. During a drag, automatic progress is paused so device reports do
     * not move the thumb. On release the chosen second is sent.
     */
    SeekBar.OnSeekBarChangeListener progressChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            setTracking(false);

            DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (pro != null) {
                pro.increaseConnectionState();
                pro.setSyncState();

                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt != null) {
                    // The progress timers are flagged during the drag; onStopTrackingTouch clears
                    // the flags again.
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            final long sec = timeSeekBar.getProgress();
            LogManager.logger.error("MUZO-UI", "AlexaPlayControlFragment update onStopTrackingTouch: " + sec);
            try {
                DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (pro != null) {
                    // Releasing at the very end skips to the next track instead of seeking, and a
                    // max of 0 never does. Example: with max 240, a release at 240 calls next()
                    // and a release at 239 seeks to 239.
                    if (sec == timeSeekBar.getMax() && sec != 0) {
                        pro.next();
                    } else {
                        pro.seek((int) sec);
                    }
                    pro.increaseConnectionState();
                    pro.setSyncState();
                }
            } catch (Exception e) {
            } finally {
                // The finally block runs even when no provider exists or a call throws. The shown
                // time, local tick and timers therefore follow the released position, and
                // automatic progress resumes.
                timeTickView.setText(DlnaPlayerStatus.getTimeTick(sec));
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                setTracking(true);
                if (deviceInfoExt != null) {
                    deviceInfoExt.setDlnaTickTimeByLocal(sec);
                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };
    /**
     * Time of the last accepted song-list click; taps within 1000 ms of it are ignored.
     */
    long lastClickMillis = 0;
    /**
     * Dispatches every shared button click by comparing the clicked view with the bound fields.
     * Nothing happens when there is no current DeviceItem.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DeviceItem deviceItem = getDeviceItem();
            if (deviceItem == null) return;
            if (v == null) return;
            final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
            if (v == prevButton) {
                // Previous is rate-limited by the device's previous timer; next has no such check.
                if (!deviceItem.devInfoExt.mPreviousDelayedTimer.isValidate()) {
                    return;
                }

                deviceItem.devInfoExt.mPreviousDelayedTimer.updateStartTime();
                DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServerProvider();
                if (pro == null) return;
                pro.previous();

            } else if (v == nextButton) {
                DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServerProvider();
                if (pro == null) return;
                pro.next();
            } else if (v == moreButton) {
                toggleMoreOverlay();
            } else if (v == volumeBarButton) {
                toggleMute();
            } else if (v == contentLayout) {
                hideVolumeBox();
            } else if (v == playButton) {
                // Play toggles from the last known status and writes the expected status locally
                // before the device confirms. STOPPED and PAUSED_PLAYBACK send play, and PLAYING
                // sends pause. Any other status sends nothing and is written back unchanged. A
                // missing provider returns before the local status changes.
                deviceItem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                String status = deviceInfoExt.getDlnaPlayStatus();
                if (status.equals("STOPPED")) {
                    DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (pro == null) return;
                    pro.play();
                    status = "PLAYING";
                } else if (status.equals("PLAYING")) {
                    DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (pro == null) return;
                    pro.pause();
                    status = "PAUSED_PLAYBACK";
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (pro == null) return;
                    pro.play();
                    status = "PLAYING";
                }
                deviceInfoExt.setDlnaPlayStatusByLocal(status);
                lastUpdateTime = 0;
                // Setting lastUpdateTime to 0 lets the immediate redraw through, and that redraw
                // starts the 2-second quiet window. The delayed runnable then clears suppression
                // and redraws from whatever status is current.
                suppressUpdate = true;
                updatePlayButton(deviceInfoExt);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        suppressUpdate = false;
                        updatePlayButton(deviceInfoExt);
                    }
                }, 2000);
            } else if (v == backButton) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).showMainPage(true);
                }
            } else if (v == songListButton) {
                long currutctime = System.currentTimeMillis();
                if ((currutctime - lastClickMillis) > 1000) {
                    lastClickMillis = currutctime;
                    Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }
            } else if (v == favoriteButton) {

            } else if (v == collapseButton) {
                // Navigation-disabled mode closes the activity; otherwise the sliding panel is
                // collapsed.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    FragMenuContentCT.setSlidingPanelExpanded(getActivity(), false);
                }
            } else if (v == titleView) {
                // With global activity enabled and a source available, the title opens the source
                // list page. Otherwise it returns the pager to its default page.
                if (FeatureFlags.globalActivityEnabled && hasAvailableSource()) {
                    if (getActivity() == null) return;
                    Intent iAllSource = new Intent(getActivity(), FragGlobalActivity.class);
                    iAllSource.putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 1);
                    startActivityForResult(iAllSource, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, 0);

                } else if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).showDefaultPage(true);
                }
            } else if (v == operateMoreButton) {
                devicePopup.showForDevice(getActivity(), rootView);
            } else if (v == outputView) {
                OutputPopup popup = new OutputPopup(getActivity());
                popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    /**
     * Controls whether updateProgress may move the time bar and tick text.
     */
    private void setTracking(boolean trackProgess) {
        autoProgressEnabled = trackProgess;
    }

    private boolean autoProgressEnabled = true;

    /**
     * Redraws the tick, the total and the seek bar from device times in seconds. Example: tick 60
     * and total 240 show 60 of 240. Tick 200 and total 180 show 0 for both, and so do equal values
     * such as 180 and 180.
     */
    private void updateProgress(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        if (timeTotalView == null || timeTickView == null || timeSeekBar == null) {
            return;
        }

        if (getActivity() == null) return;

        // For one source the time box is made invisible, which keeps its space in the layout.
        if (deviceInfoExt.getDlnaTrackSource().toUpperCase().contains("Kindle Books".toUpperCase())) {
            timeBox.setVisibility(View.INVISIBLE);
        } else {
            timeBox.setVisibility(View.VISIBLE);
        }

        long deviceTick = deviceInfoExt.getDlnaTickTime();
        long deviceTotal = deviceInfoExt.getDlnaTotalTime();

        timeTickView.getText().toString();
        timeTotalView.getText().toString();

        // 进度等于或超过总时长时按 0 显示
        long deviceTotalSanitized = 0;
        if (deviceTick == deviceTotal) {
            deviceTick = 0;
            deviceTotal = 0;
        }
        if (deviceTick > deviceTotal) {
            deviceTick = 0;
        } else {
            deviceTotalSanitized = deviceTotal;
        }

        timeTotalView.setText(DlnaPlayerStatus.getTimeTotal(deviceTotalSanitized));
        timeSeekBar.setMax((int) deviceTotalSanitized);

        timeTickView.setText(DlnaPlayerStatus.getTimeTick(deviceTick));
        if (autoProgressEnabled) {
            int progressInterval = (int) (timeSeekBar.getProgress() - deviceTick);
            // A bar that is 1 or 2 seconds ahead of the device is left alone, so a slightly late
            // report does not pull it back. Example: with the device at 60, a bar at 61 or 62
            // stays, while a bar at 58 or 65 is set to 60.
            boolean notChanged = progressInterval > 0 && progressInterval <= 2;
            if (!notChanged) {
                timeSeekBar.setProgress((int) deviceTick);
                updateTickTime(deviceTick);
            }
        }
    }

    /**
     * In navigation-disabled mode a master with slaves shows the group volume from
     * MultiroomGroupHelper, and any other device shows its own volume. A missing DeviceProperty in
     * that mode leaves the bar untouched.
     */
    private void updateVolumeBar(DeviceInfoExt deviceInfoExt) {
        if (getActivity() == null) return;

        if (volumeSeekBar != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty == null) return;
                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
                if (slaves != null && slaves.size() > 0) {
                    DeviceItem master = getDeviceItem();
                    volumeSeekBar.setProgress(MultiroomGroupHelper.getGroupVolume(master));
                } else {
                    volumeSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
                }
            } else {
                volumeSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
            }
        }
    }

    /**
     * Shows the mute icon when the desired mute is "1" and the skin provides one. ResourceLookup
     * returning -1 falls back to the normal icon.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int res = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (res == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            } else {
                setVolumeIcon(res);
            }
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Sets the header title. In global-source mode the title shows only a background drawable and
     * the method returns early. Otherwise the header layout is adjusted for the active layout. The
     * text becomes the device name, falling back to ssidName and then to empty when a name is
     * blank after trimming. In the new layout a device icon is added, and for a group a suffix
     * such as "  +2" for two slaves.
     */
    private void updateDeviceName() {
        if (titleView != null && getActivity() != null) {
            View header = rootView.findViewById(R.id.play_view_header);
            String groupSuffix = "";
            if (FeatureFlags.globalActivityEnabled && hasAvailableSource()) {
                titleView.setText("");
                Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_audioplay_playhome_005");
                if (drawable != null) {
                    titleView.setBackground(drawable);
                }
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                titleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                titleView.setLayoutParams(titleParams);
                // The header is given LinearLayout params, so play_view_header must be a direct
                // child of a LinearLayout. titleView likewise must sit in a RelativeLayout.
                LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
                headerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                header.setLayoutParams(headerParams);
                return;
            }

            if (FeatureFlags.newLayoutEnabled) {
                LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
                if (FeatureFlags.headerTopMarginEnabled) {
                    headerParams.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
                }
            } else {
                titleView.setBackground(null);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                titleParams.width = resources.getDimensionPixelSize(R.dimen.width_150);
                titleView.setLayoutParams(titleParams);
                LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
                headerParams.height = resources.getDimensionPixelSize(R.dimen.width_40);
                header.setLayoutParams(headerParams);
            }

            DeviceItem deviceItem = getDeviceItem();
            if (deviceItem == null) {
                titleView.setText("");
                return;
            }

            String deviceName = deviceItem.Name;
            if (deviceName.trim().length() == 0) {
                deviceName = deviceItem.ssidName;
                if (deviceName.trim().length() == 0) {
                    deviceName = "";
                }
            }

            if (FeatureFlags.newLayoutEnabled) {
                Drawable deviceIcon = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceItem.uuid);
                if (slaves != null && slaves.size() > 0) {
                    deviceIcon = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                    groupSuffix = "  +" + slaves.size();
                }
                // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are
                // set first; a drawable with empty bounds would not be drawn.
                deviceIcon.setBounds(0, 0, deviceIcon.getMinimumWidth(), deviceIcon.getMinimumHeight());
                titleView.setText(deviceName + groupSuffix);
                titleView.setCompoundDrawablesRelative(deviceIcon, null, null, null);
            } else {
                titleView.setText(deviceName);
            }
        }
    }

    /**
     * Replaces the back text with a tinted icon. Under the dark theme the enabled and disabled
     * colors change to the menu colors.
     */
    private void updateBackButton() {
        if (backButton != null) {
            backButton.setText("");

            Drawable drawable = resources.getDrawable(R.drawable.play_home_back_select);
            drawable = SkinUtils.mutateDrawable(drawable);

            int enabledColor = ThemeColors.buttonBackgroundColor;
            int disabledColor = ThemeColors.buttonColor;

            if (FeatureFlags.darkThemeEnabled) {
                enabledColor = ThemeColors.menuColor;
                disabledColor = ThemeColors.menuGrayColor;
            }


            ColorStateList csl = SkinUtils.createColorStateList(enabledColor, disabledColor);
            if (csl != null) {
                drawable = SkinUtils.tintDrawable(drawable, csl);
            }
            setBackButtonDrawable(drawable);
        }
    }

    /**
     * Tints the collapse icon chosen for the current layout mode, using the same color rules as
     * the back button.
     */
    private void updateCollapseButton() {
        if (collapseButton != null) {
            int res = FeatureFlags.isFragmentNavigationDisabled ? R.drawable.select_playcontroll_view_collapse_muzo2 : R.drawable.select_playcontroll_view_collapse;
            Drawable collapseIcon = resources.getDrawable(res);
            collapseIcon = SkinUtils.mutateDrawable(collapseIcon);

            int enabledColor = ThemeColors.buttonBackgroundColor;
            int disabledColor = ThemeColors.buttonColor;

            if (FeatureFlags.darkThemeEnabled) {
                enabledColor = ThemeColors.menuColor;
                disabledColor = ThemeColors.menuGrayColor;
            }

            ColorStateList csl = SkinUtils.createColorStateList(enabledColor, disabledColor);
            if (csl != null) {
                collapseIcon = SkinUtils.tintDrawable(collapseIcon, csl);
            }

            setCollapseDrawable(collapseIcon);
        }
    }

    /**
     * Closes the activity on a mostly vertical downward drag over contentLayout, only in
     * navigation-disabled mode. A move counts when the horizontal drift from the down point is
     * under 50 px and the vertical distance is over 80 px. Example: down at (100, 200) and a move
     * to (120, 300) give drift 20 and distance 100 downward, so the activity finishes.
     */
    private void setupSwipeTouch() {
        if (!FeatureFlags.isFragmentNavigationDisabled){
            return;
        }

        if (contentLayout == null){
            return;
        }
        final float downPoint[] = new float[2];
        // 向下滑动时关闭当前页面
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downPoint[0] = event.getX();
                        downPoint[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        downPoint[0] = -1;
                        downPoint[1] = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getX();
                        float moveY = event.getY();
                        if (Math.abs(moveX - downPoint[0]) < 50 && Math.abs(moveY - downPoint[1]) > 80) {
                            if (moveY >= downPoint[1]) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                }
                // Every event on contentLayout is consumed here.
                return true;
            }
        });
    }

    /**
     * Only in the new layout, tints the more icon. While the button is disabled, the gray volume
     * color becomes its normal color.
     */
    private void updateMoreButton() {
        if (!FeatureFlags.newLayoutEnabled) return;

        if (operateMoreButton != null) {
            Drawable more = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

            int primaryColor = ThemeColors.menuColor;
            int secondaryColor = ThemeColors.menuGrayColor;
            int enabledColor = primaryColor;

            if (!operateMoreButton.isEnabled()) {
                enabledColor = ThemeColors.volumeGrayColor;
            }

            ColorStateList dark_csl = SkinUtils.createColorStateList(enabledColor, secondaryColor);
            if (dark_csl != null) {
                more = SkinUtils.tintDrawable(more, dark_csl);
            }

            operateMoreButton.setImageDrawable(more);
        }
    }

    /**
     * Rebuilds the progress drawables of both seek bars as three layers tagged with the platform
     * ids, so SeekBar finds the track, secondary and progress layers. The progress layer is a
     * ScaleDrawable with width scale 1 and height scale -1. Its level, which SeekBar sets from
     * progress, crops it horizontally while the height stays full.
     */
    private void updateSeekBarStyle() {
        if (timeSeekBar != null) {

            Drawable primary = new ColorDrawable(resources.getColor(R.color.gray));
            Drawable secondary = new ColorDrawable(resources.getColor(R.color.gray));

            Drawable progress = new ColorDrawable(ThemeColors.activeTextColor);
            Drawable clipProgress = new ScaleDrawable(progress, Gravity.LEFT, 1,
                    -1);
            // Color priority for the time bar: the theme active color, then white under the dark
            // theme, then white on a translucent track in navigation-disabled mode. Each later
            // rule overrides the one before.
            if (FeatureFlags.darkThemeEnabled) {
                clipProgress = new ScaleDrawable(new ColorDrawable(resources.getColor(R.color.white)), Gravity.LEFT, 1,
                        -1);
            }

            if (FeatureFlags.isFragmentNavigationDisabled) {
                clipProgress = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1,
                        -1);
                primary = new ColorDrawable(resources.getColor(R.color.color_transwhite));
                secondary = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            }

            LayerDrawable ld = new LayerDrawable(new Drawable[]{
                    primary, secondary, clipProgress
            });
            ld.setId(0, android.R.id.background);
            ld.setId(1, android.R.id.secondaryProgress);
            ld.setId(2, android.R.id.progress);

            // The new drawable takes the old bounds so it draws at the right size before the next
            // layout pass.
            Rect bounds = timeSeekBar.getProgressDrawable().getBounds();
            timeSeekBar.setProgressDrawable(ld);
            timeSeekBar.getProgressDrawable().setBounds(bounds);
        }

        if (volumeSeekBar != null) {

            Drawable primary = new ColorDrawable(resources.getColor(R.color.gray));
            Drawable secondary = new ColorDrawable(resources.getColor(R.color.gray));

            Drawable progress = new ScaleDrawable(new ColorDrawable(ThemeColors.activeTextColor), Gravity.LEFT, 1,
                    -1);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                progress = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1,
                        -1);
                // A disabled volume bar in this mode gets a gray progress layer, which is why
                // updateVolumeControlMode calls this after setEnabled.
                if (!volumeSeekBar.isEnabled()) {
                    progress = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGrayColor), Gravity.LEFT, 1,
                            -1);
                }

                primary = new ColorDrawable(resources.getColor(R.color.color_transwhite));
                secondary = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            }

            LayerDrawable ld = new LayerDrawable(new Drawable[]{
                    primary, secondary, progress
            });
            ld.setId(0, android.R.id.background);
            ld.setId(1, android.R.id.secondaryProgress);
            ld.setId(2, android.R.id.progress);
            Rect bounds = volumeSeekBar.getProgressDrawable().getBounds();
            volumeSeekBar.setProgressDrawable(ld);
            volumeSeekBar.getProgressDrawable().setBounds(bounds);
        }

        // The touch targets of the time bar and the collapse button are enlarged after styling.
        TouchUtils.expandSeekBarTouchArea(timeSeekBar);
        TouchUtils.expandViewTouchArea(collapseButton);
    }

    /**
     * Applies the icon and text styles in one pass. In the new layout the remaining-time view
     * replaces the total-time view.
     */
    private void applyAllStyles() {
        updateSongListStyle();
        if (FeatureFlags.newLayoutEnabled) {
            setTintedImage(R.drawable.select_icon_playtrl_cvtlooplist_main, moreButton);
            if (timeTotalView != null) {
                timeTotalView.setVisibility(View.GONE);
            }
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(View.VISIBLE);
            }
            updateMoreButton();
        }
        updateBackButton();
        updateCollapseButton();
        updateMuteIcon();
        if (lightItemText != null) {
            lightItemText.setBackground(SkinUtils.getDrawableWithTint("bg_light_item", ThemeColors.buttonBackgroundColor));
            lightItemText.setTextColor(Color.BLACK);
        }
    }

    private void updateSongListStyle() {
        int res = FeatureFlags.isFragmentNavigationDisabled ? R.drawable.select_icon_playctrl_songs_more_muzo2 : R.drawable.select_icon_playctrl_songs_more;
        if (qualityBadge != null) {
            qualityBadge.setTextColor(FeatureFlags.highlightTextEnabled ? ThemeColors.activeTextColor : ThemeColors.buttonBackgroundColor);
        }
        setSongListIcon(res);
    }

    /**
     * Loads, mutates and sets an icon. Only the volume button in navigation-disabled mode is
     * tinted: menu colors when enabled, and the volume gray for both states when disabled. Other
     * buttons get the drawable as loaded. A non-positive id or a missing view is ignored.
     */
    private void setTintedImage(int iconResId, ImageView imageView) {
        if (iconResId <= 0) return;
        if (imageView == null) return;
        Drawable drawable = resources.getDrawable(iconResId);
        if (drawable == null) return;
        drawable = SkinUtils.mutateDrawable(drawable);
        if (drawable == null) return;

        if (FeatureFlags.isFragmentNavigationDisabled && imageView == volumeBarButton) {
            int enabledColor = ThemeColors.menuColor;
            int disabledColor = ThemeColors.menuGrayColor;
            if (!imageView.isEnabled()) {
                enabledColor = ThemeColors.volumeGrayColor;
                disabledColor = enabledColor;
            }
            ColorStateList csl = SkinUtils.createColorStateList(enabledColor, disabledColor);
            if (csl != null) {
                drawable = SkinUtils.tintDrawable(drawable, csl);
            }
        }

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    private void setCollapseDrawable(Drawable drawable) {
        if (drawable == null) return;
        if (collapseButton == null) return;
        collapseButton.setBackground(drawable);
    }

    private void setBackButtonDrawable(Drawable drawable) {
        if (drawable == null) return;
        if (backButton == null) return;
        backButton.setBackground(drawable);
    }

    private void setMoreIcon(int iconResId) {
        setTintedImage(iconResId, moreButton);
    }

    private void setNextIcon(int iconResId) {
        setTintedImage(iconResId, nextButton);
    }

    /**
     * The background is cleared first because the transitioning state in updatePlayButton sets
     * one.
     */
    private void setPlayIcon(int iconResId) {
        if (playButton != null) {
            playButton.setBackground(null);
        }

        setTintedImage(iconResId, playButton);
    }

    private void setPrevIcon(int iconResId) {
        setTintedImage(iconResId, prevButton);
    }

    private void setVolumeIcon(int iconResId) {
        setTintedImage(iconResId, volumeBarButton);
    }

    private void setSongListIcon(int iconResId) {
        setTintedImage(iconResId, songListButton);
    }

    /**
     * Builds the "hardware#source" key that getOutputLabel expects from the popup's event.
     */
    private void updateOutputText(OutputPopup.OutputEvent event) {
        String input = event.getHardware() + "#" + event.getSource();
        outputView.setText(getOutputLabel(input));
    }

    /**
     * Queries the current device's output mode and writes the resulting label to outputView on the
     * UI thread. The response JSON must contain hardware and source. A missing key or bad JSON
     * goes to onError, which only logs.
     */
    private void requestAudioOutputMode() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }

        DeviceActions.getAudioOutputHardwareMode(deviceItem, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogManager.logger.error("UI", "getNewAudioOutputHardwareMode e:" + e);
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onError(new Exception("err"));
                    return;
                }

                HttpResult result = (HttpResult) obj;
                String xml = result.text;
                LogManager.logger.error("UI", "getNewAudioOutputHardwareMode success:" + xml);
                try {
                    JSONObject jsonObject = new JSONObject(xml);
                    String source = jsonObject.getString("source");
                    String hardware = jsonObject.getString("hardware");
                    // Source "1" replaces the hardware code with 3, and extra "1" then yields the
                    // receiver label. Example: hardware "2" with source "0" gives key "2#0" and
                    // the line or aux label, while source "1" gives "3#1". When AirplayActions
                    // reports it enabled, code 5 overrides both.
                    String label = source.equals("1") ? getOutputLabel("3#" + source) : getOutputLabel(hardware + "#" + source);
                    if (AirplayActions.isAirplayEnabled(jsonObject)) {
                        label = getOutputLabel(String.format("5#%s", source));
                    }

                    if (getActivity() != null) {
                        String finalLabel = label;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (outputView != null) {
                                    outputView.setText(finalLabel);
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
     * Turns "hardware#source", or a bare hardware code with the source taken as "0", into a
     * localized label. Hardware 1 maps to the S/PDIF label and 2 to line or aux out depending on
     * the project. 3 maps to coax, or to the receiver label with source "1". 4 maps to the phone
     * jack and 5 to the AirplayActions receiver title. Anything else gives an empty string.
     */
    private String getOutputLabel(String value) {
        int outputType = 1;
        String extra;
        // 格式为 "硬件#来源"
        if (value.contains("#")) {
            String[] parts = value.split("#");
            String hardware = parts[0];
            extra = parts[1];
            value = hardware;
        } else {
            extra = "0";
        }

        switch (value) {
            case "1":
                outputType = 0;
                break;
            case "2":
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

        String label;
        switch (outputType) {
            case 0:
                label = SkinUtils.localize("devicelist_SPDIF");
                break;
            // This reads currentDevice.project without a null check, so a current device must
            // exist whenever hardware code 2 is labeled.
            case 1:
                label = DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.currentDevice.project)
                        ? SkinUtils.localize("NewDeviceList_Line_Out") : SkinUtils.localize("devicelist_Aux_Out");
                break;
            case 2:
                label = TextUtils.equals(extra, "1") ? SkinUtils.localize("NewDeviceList_Bluetooth_Receiver")
                        : SkinUtils.localize("devicelist_COAX_Out");
                break;
            case 3:
                label = SkinUtils.localize("Phone_Jack");
                break;
            case 4:
                label = AirplayActions.AirplayStrings.airplayReceiverTitle;
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    /**
     * Fills the song name, singer line, quality badge and audio format text from AlexaAlbumInfo,
     * and decides whether the source-dependent buttons show. Favorite and song list are made
     * invisible in both branches.
     */
    private void updateTrackInfo(DeviceInfoExt deviceInfoExt, String tag) {
        if (getActivity() == null) {
            return;
        }

        if (!(deviceInfoExt.albumInfo instanceof AlexaAlbumInfo)) {
            return;
        }

        String trackSource = deviceInfoExt.getDlnaTrackSource();
        String medium = deviceInfoExt.getDlnaPlayMedium();

        // No track source together with an empty, UNKNOWN or NONE medium hides the icons and
        // disables the more button.
        if (StringUtils2.isEmpty(trackSource) &&
                (StringUtils2.isEmpty(medium)
                        || medium.equals("UNKNOWN")
                        || medium.equals("NONE"))) {
            subSourceIcon.setVisibility(View.INVISIBLE);
            favoriteButton.setVisibility(View.INVISIBLE);
            songListButton.setVisibility(View.INVISIBLE);
            if (operateMoreButton != null) {
                operateMoreButton.setEnabled(false);
            }
        } else {
            subSourceIcon.setVisibility(View.VISIBLE);

            favoriteButton.setVisibility(View.INVISIBLE);
            songListButton.setVisibility(View.INVISIBLE);
            if (operateMoreButton != null) {
                // The more button is disabled only when every condition holds. Java gives &&
                // higher precedence than ||, so the middle clause reads: legacy group off, or else
                // mrm group off and the device lacks play-more queue support.
                if (FeatureFlags.skipLimitEnabled
                        && !PlayMoreFactory.getPlayMoreManager(deviceInfoExt.getDlnaTrackSource(), true).isEnabled()
                        && (!FeatureFlags.legacyGroupEnabled || !FeatureFlags.mrmGroupEnabled
                                && !PlayMoreQueueStore.isPlayMoreSupported(WAApplication.applicationInstance.currentDevice))
                        && FeatureFlags.restrictEnabled && !FeatureFlags.restrictBypassEnabled) {
                    operateMoreButton.setEnabled(false);
                } else {
                    operateMoreButton.setEnabled(true);
                }
            }
        }

        AlbumInfo albumInfo = deviceInfoExt.albumInfo;
        // An empty title on the current device keeps the previously shown text, except for the
        // audible-type medium, which continues.
        if (albumInfo.title.isEmpty() &&
                isCurrentDevice(deviceInfoExt) && !deviceInfoExt.getDlnaPlayMedium().trim().toUpperCase().equals("ALEXA_AUDIBLE")) {
            return;
        }

        if (songNameView != null) {
            String songName = "";
            String aInfo = albumInfo.title;
            // Titles of "unknown" or "un_known", in any case, are shown blank.
            if (aInfo.equalsIgnoreCase("unknown") || aInfo.equalsIgnoreCase("un_known")) {
                aInfo = "";
            }
            if (aInfo != null) {
                songName = aInfo;
            }
            songNameView.setText(songName);
        }

        if (singerView != null) {
            String singerName = "";
            String trackSrc = deviceInfoExt.getDlnaTrackSource();

            // SiriusXM 不显示歌手
            String artistName = "";
            if (!trackSrc.toUpperCase().contains("SIRIUSXM")) {
                artistName = albumInfo.artist;
            }

            // This cast relies on the instanceof check at the top of the method.
            AlbumInfo radioAlexaInfo = albumInfo;
            String inner = ((AlexaAlbumInfo) radioAlexaInfo).radioname;
            if (inner.equalsIgnoreCase("unknown") || inner.equalsIgnoreCase("un_known")) {
                inner = "";
            }
            String alexa = "";
            if (!inner.isEmpty()) {
                alexa = inner;
            }

            // 没有电台名时改用专辑名
            if (alexa.isEmpty()) {
                String album = albumInfo.album;
                if (album.equalsIgnoreCase("unknown") || album.equalsIgnoreCase("un_known")) {
                    album = "";
                }
                alexa = album;
            }

            // Combines the artist with the station or album text. Example with artist A and album
            // B: the new layout shows "A, B" and the older one "B / A". When only one of them is
            // present, that one is shown alone.
            if (!TextUtils.isEmpty(alexa.trim())) {
                if (!TextUtils.isEmpty(artistName.trim())) {
                    if (FeatureFlags.newLayoutEnabled) {
                        singerName = artistName + ", " + alexa;
                    } else {
                        singerName = alexa + " / " + artistName;
                    }
                } else {
                    singerName = alexa;
                }
            } else {
                singerName = artistName;
            }

            if (TextUtils.isEmpty(singerName)) {
                singerName = "";
            }

            singerView.setText(singerName);
        }

        if (radioNameView != null) {
            radioNameView.setVisibility(View.GONE);
        }

        updateQualityBadge(deviceInfoExt);

        if (FeatureFlags.extraAudioInfoEnabled) {
            updateAudioFormatInfo(deviceInfoExt);
        }
    }

    /**
     * The badge is hidden first. It reappears only for one source when that source's manager
     * reports hasHD(): UHD shows ULTRA HD, HD shows HD, and any other value keeps it hidden.
     */
    private void updateQualityBadge(DeviceInfoExt deviceInfoExt) {
        if (qualityBadge != null) {
            qualityBadge.setVisibility(View.GONE);
        }
        String trackSrc = deviceInfoExt.getDlnaTrackSource();
        String quality = "";
        if (!TextUtils.isEmpty(trackSrc) && trackSrc.toUpperCase().contains("Amazon Music".toUpperCase()) &&
                AmazonMusicManager.getInstance().hasHD()) {
            switch (deviceInfoExt.albumInfo.actualQuality) {
                case "UHD":
                    quality = "ULTRA HD";
                    break;
                case "HD":
                    quality = "HD";
                    break;
                default:
                    quality = "";
                    break;
            }
            if (qualityBadge != null && !TextUtils.isEmpty(quality)) {
                qualityBadge.setVisibility(View.VISIBLE);
                qualityBadge.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                qualityBadge.setTextColor(MusicManager.context.getColor(R.color.color_prime_play_view_hd));
                qualityBadge.setTextSize(12);
                qualityBadge.getPaint().setFakeBoldText(true);
                qualityBadge.setText(quality);
            }
        }
    }

    /**
     * Builds text such as "320 kbps, 24 bit, 44.1 kHz". Values of "0" count as absent, and any
     * depth containing 32 is shown as 24. A rate over 1000 is divided by 1000.0, so 44100 becomes
     * 44.1 kHz and 96000 becomes 96.0 kHz. A rate that fails to parse, or is 1000 or less, is
     * shown unchanged. The view hides when nothing remains.
     */
    private void updateAudioFormatInfo(DeviceInfoExt deviceInfoExt) {
        AlbumInfo albumInfo = deviceInfoExt.albumInfo;

        String bitrate = albumInfo.bitrate_s;
        String depth = albumInfo.format_s;
        String rate = albumInfo.rate_hz;

        if ("0".equals(bitrate)) {
            bitrate = "";
        }

        if ("0".equals(depth)) {
            depth = "";
        }

        if ("0".equals(rate)) {
            rate = "";
        }

        if (!TextUtils.isEmpty(depth)) {
            if (depth.contains("32")) {
                depth = "24";
            }
            depth = depth + " bit, ";
        }

        if (!TextUtils.isEmpty(rate)) {
            long l = 0;
            try {
                l = Long.parseLong(rate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (l > 1000) {
                rate = l / 1000.0d + " kHz";
            }
        }

        String newInfo = "";

        if (!TextUtils.isEmpty(bitrate)) {
            newInfo = bitrate + " kbps, ";
        }

        newInfo = newInfo + depth + rate;

        if (qualityView != null) {
            if (!TextUtils.isEmpty(newInfo)) {
                qualityView.setText(newInfo);
                qualityView.setVisibility(View.VISIBLE);
            } else {
                qualityView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets circle mode, then rotate mode when navigation is disabled; the last call decides
     * viewMode.
     */
    private void showRotateCoverOrNothing() {
        showCircleCoverMode();
        if (FeatureFlags.isFragmentNavigationDisabled) {
            showRotateCoverMode();
        }
    }

    /**
     * Eligible media load the remote cover. For other media the album art is cleared only when
     * title, artist and album are all empty.
     */
    private void updateSongCover(DeviceInfoExt deviceInfoExt) {
        LogManager.logger.error("BasePlayView", "updateSongCover");
        if (deviceInfoExt.isAlexaOrPandora()) {
            LogManager.logger.error("BasePlayView", "updateSongCover --- isAlexaOrPandora : [" + deviceInfoExt.albumInfo.albumArtURI + "]");
            loadAlexaCover(deviceInfoExt);
        } else if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
            setAlbumArtBitmap(null);
        }
    }

    private void showCircleCoverMode() {
        viewMode = 0;
        shadowView.setVisibility(View.VISIBLE);
        shadowPercent.setVisibility(View.VISIBLE);
        rotateCover.setVisibility(View.VISIBLE);
        circleCover.setVisibility(View.VISIBLE);

        ihrCover.setVisibility(View.GONE);
    }

    private void showRotateCoverMode() {
        viewMode = 1;
        shadowView.setVisibility(View.VISIBLE);
        shadowPercent.setVisibility(View.VISIBLE);
        rotateCover.setVisibility(View.GONE);
        circleCover.setVisibility(View.GONE);

        ihrCover.setVisibility(View.VISIBLE);
    }

    /**
     * 0 makes circleCover the cover target and 1 or 2 make ihrCover the target; rotation runs only
     * in 0. It stays -1 until a cover mode is chosen, and then no cover view is updated.
     */
    private int viewMode = -1;

    /**
     * Loads the cover through GlideMgtUtil at a fixed square size, with the default cover as the
     * error image. On success the bitmap goes to the cover view, then either to palette coloring
     * or to a blur thread for the background. On error both fall back to defaults.
     */
    private void loadAlexaCover(final DeviceInfoExt deviceInfoExt) {
        String imageUrl = deviceInfoExt.albumInfo.albumArtURI;
        // For the current device the "un_known" URL is skipped, keeping the last cover, except for
        // the audible-type medium.
        if (imageUrl.equals("un_known")) {
            if (isCurrentDevice(deviceInfoExt) && !deviceInfoExt.getDlnaPlayMedium().trim().toUpperCase().equals("ALEXA_AUDIBLE")) {
                return;
            }
        }

        LogManager.logger.error("MUZO-UI", "AlexaPlayControlFragment request Cover url: " + imageUrl);

        ImageView imageView = null;

        if (viewMode == 0) {
            imageView = circleCover;
        } else if (viewMode == 1 || viewMode == 2) {
            imageView = ihrCover;
        }

        ImageView finalImageView = imageView;

        int imageSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imageSize, imageSize);

        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .setErrorResId(getDefaultCoverRes())
                .build();

        GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), imageUrl, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                LogManager.logger.error("BasePlayView", "下载封面 成功 " + imageUrl + ", curr " + defaultImageName);
                // defaultImageName holds the URL last applied to the shadow background, so a load
                // for that same URL returns without redrawing.
                if (imageUrl != null && imageUrl.equals(defaultImageName)) {
                    return;
                }

                LogManager.logger.error("BasePlayView", "刷新封面 ");
                setCoverBitmap(bitmap, finalImageView);

                if (FeatureFlags.newLayoutEnabled && FeatureFlags.blurEnabled) {
                    applyPaletteForBitmap(bitmap);
                } else {
                    new BlurCoverThread(bitmap, imageUrl).start();
                }
            }

            @Override
            public void onError() {
                LogManager.logger.error("BasePlayView", "下载封面 失败");
                defaultImageName = "unkown_image";
                setCoverBitmap(null, finalImageView);
                if (!FeatureFlags.blurEnabled) {
                    setShadowCover(null, "unkown_image");
                }
            }
        });
    }

    /**
     * Passes the bitmap to setAlbumArtBitmap, then posts the view change. A null bitmap shows the
     * default cover through CoverImageLoader.
     */
    private void setCoverBitmap(Bitmap bitmap, final ImageView imageView) {
        if (imageView == null)
            return;

        if (getActivity() == null) {
            return;
        }

        setAlbumArtBitmap(bitmap);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int loadingCoverResId = getDefaultCoverRes();
                if (bitmap == null) {
                    CoverImageLoader.load(imageView, getActivity(), loadingCoverResId);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Posts the blurred background, or the launch image when the bitmap is null. It records in
     * defaultImageName either the shown URL or the unknown marker. BlurCoverThread calls it off
     * the main thread, so all view work goes through uiHandler.
     */
    private void setShadowCover(Bitmap bitmap, String defaultUrl) {
        if (getActivity() == null) return;
        if (uiHandler == null || shadowView == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int loadingCoverResId = getLaunchImageRes();
                if (bitmap == null) {
                    CoverImageLoader.load(shadowView, getActivity(), loadingCoverResId);
                    defaultImageName = "unkown_image";
                } else {
                    shadowView.setImageBitmap(bitmap);
                    defaultImageName = defaultUrl;
                }
            }
        });

        setCoverBitmap(bitmap);
    }

    /**
     * A tick of 0 is written directly as 00:00. The new layout also refreshes the remaining time.
     */
    private void updateTickTime(long deviceTick) {
        if (timeTickView == null) {
            return;
        }

        if (deviceTick == 0) {
            timeTickView.setText("00:00");
        } else {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(deviceTick));
        }

        if (FeatureFlags.newLayoutEnabled) {
            updateRemainingTime(deviceTick);
        }
    }

    /**
     * Shows total minus tick with a leading minus sign, using the total from the current
     * DeviceInfoExt. Example: total 240 and tick 60 show "-" followed by the text for 180. A total
     * of 0 shows 00:00.
     */
    private void updateRemainingTime(long deviceTick) {
        if (getDeviceInfoExt() == null) {
            return;
        }
        final long deviceTotal = getDeviceInfoExt().getDlnaTotalTime();
        if (remainingTimeView == null)
            return;

        if (deviceTotal == 0) {
            remainingTimeView.setText("00:00");
        } else {
            long remainingTime = deviceTotal - deviceTick;
            remainingTimeView.setText("-" + DlnaPlayerStatus.getTimeTick(remainingTime));
        }
    }

    /**
     * Draws the play button and the cover rotation for the current status. STOPPED,
     * PAUSED_PLAYBACK and unlisted statuses show the paused icon, with rotation states 3, 2 and 4.
     * PLAYING shows the play icon with state 1, and TRANSITIONING shows a loading image. Null or
     * empty input shows the paused icon and returns before the previous and next icons are
     * refreshed.
     */
    private void updatePlayButton(DeviceInfoExt deviceInfoExt) {
        // Within the suppression window only one redraw passes per 2000 ms, and each call that
        // passes restarts the window.
        if (suppressUpdate) {
            long currTime = System.currentTimeMillis();
            final long fNullTime = 2000;
            if ((currTime - lastUpdateTime) <= fNullTime) {
                return;
            } else {
                lastUpdateTime = currTime;
            }
        }

        // Padding left from the transitioning state is cleared before any state is drawn.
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

        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        if (playStatus == null || playStatus.length() <= 0) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
            return;
        }
        if (playStatus.equals("STOPPED")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }

            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(3);
            }
        } else if (playStatus.equals("PLAYING")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtplay_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtplay);
            }

            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(1);
            }
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }

            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(2);
            }
        } else if (playStatus.equals("TRANSITIONING")) {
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

            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(4);
            }
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            setPrevIcon(R.drawable.select_icon_playtrl_cvtprev_muzo2);
            setNextIcon(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
        } else {
            setPrevIcon(R.drawable.select_icon_playtrl_cvtprev);
        }
    }

    /**
     * Maps 1 to start, 2 to pause, 3 to cancel and 4 to reset on both covers, posted to uiHandler.
     * Only circle mode rotates; other modes ignore the request.
     */
    private void setRotateState(final int rotateState) {
        if (viewMode != 0) {
            return;
        }
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    switch (rotateState) {
                        case 1:
                            if (circleCover != null)
                                circleCover.roatateStart();

                            if (rotateCover != null)
                                rotateCover.roatateStart();

                            break;
                        case 2:
                            if (circleCover != null) {
                                circleCover.roatatePause();
                            }

                            if (rotateCover != null) {
                                rotateCover.roatatePause();
                            }
                            break;
                        case 3:
                            if (circleCover != null) {
                                circleCover.roatateCancel();
                            }

                            if (rotateCover != null) {
                                rotateCover.roatateCancel();
                            }
                            break;
                        case 4:
                            if (circleCover != null)
                                circleCover.resetRoatate();

                            if (rotateCover != null) {
                                rotateCover.resetRoatate();
                            }

                            break;

                    }
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem item) {
    }
}
