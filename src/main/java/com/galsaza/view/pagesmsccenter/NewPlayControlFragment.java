package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.g;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zentalia.lpmstidalui.page.FragTidalQuality;
import com.zalsabex.SkinUtils;
import com.views.view.CircleImageView;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.account.popup.PlayOnAnotherDeviceWindow;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.playviewmore.PlayMoreNotifier;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayVolumeListener;
import com.galsaza.utils.MultiroomGroupHelper;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.dialog.OutputPopup;
import com.galsaza.view.dialog.PlayMorePopup;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Observer;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.didl.b_2;

public class NewPlayControlFragment extends BasePlayView implements Observer {

    public static boolean isPrimeSource;

    private RelativeLayout coverContainer;
    private TextView elapsedLabel, durationLabel;
    private SeekBar seekBar;
    private ImageView ivExtra;
    private ImageView nextButton, nextButton2, likeButton, nextButton3, artworkView, favorite2, playButton;
    private TextView titleView, artistView;
    private SeekBar progressSeekBar;
    private View volumePanel;
    private RelativeLayout bottomLayout;
    private TextView artistText;
    private ImageView shuffleButton;
    private AlbumInfoDao favoriteManager;

    ImageView primeThumbUp;
    ImageView hiResIcon;

    private LinearLayout bottomLayout2;
    private View rootView;
    private TextView qualityBadge;
    private String lastSourceName;
    private CustomVideoView videoView;
    private ImageView backgroundImage;
    private ImageView listToggleButton;
    private TextView titleText;
    PlayMorePopup mDialog;
    private RelativeLayout bubbleLayout;
    private com.cpiz.android.bubbleview.d_2 bubbleHelper;
    private BubbleTextView bubbleText;
    private ImageView backgroundImage2;
    private ImageView modeIcon;
    private Button backButton;
    private Button closeButton;
    private TextView artistText2;
    private TextView deviceNameView;
    public RelativeLayout contentLayout;
    private ImageView atmosIcon;
    public TextView durationText;
    private ImageView ihrIcon;
    public ImageView coverIcon;
    private boolean coverEnabled = true;
    private RelativeLayout playStatusLayout = null;
    private CircleImageView albumCoverView = null;
    private CircleImageView albumCoverSpinView = null;
    private ImageView coverShadowView = null;
    private TextView artistView2 = null;
    private TextView fixedText = null;

    Resources resources = null;

    /**
     * Returns "" when there is no host activity or the key is not stored.
     */
    private String getPrimeConfigString(String key) {
        String value = "";
        if (getHostActivity() != null) {
            SharedPreferences prefs = getHostActivity().getSharedPreferences("QuaraViaConfig", Context.MODE_PRIVATE);
            value = prefs.getString(key, "");
        }
        return value;
    }

    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private final int MODE_VOLUME = 1, MODE_PROGRESS = 2;

    int tickCount = 0;

    private g bubbleHelper2 = new g(0, 0);

    private int pendingProgress = 0;

    private int pendingVolume = 0;

    private void setTintedIcon(int resId, int mode) {
        // Resource ids of zero or below mean no icon. mode -1 tints with the hint color and mode 0
        // with the current tint color. Any other mode leaves the drawable untinted. The result
        // always goes to favorite2.
        if (resId <= 0) return;
        Drawable d = resources.getDrawable(resId);
        if (d == null) return;
        Drawable mutateDrawable = SkinUtils.mutateDrawable(d);
        if (mutateDrawable == null) return;
        int color = -1;
        if (mode == -1) {
            color = ThemeColors.hintColor;
        } else if (mode == 0) {
            color = getTintColor();
        }
        if (color != -1) {
            mutateDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, mutateDrawable, color);
        }
        if (mutateDrawable != null) {
            favorite2.setImageDrawable(mutateDrawable);
        }
    }

    Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message carries the last shown position under "key"; the handler advances it by
            // one second, but only while the device reports "PLAYING", so a pause or stop ends the
            // chain without another message.
            if (msg.what == 1) {
                Bundle bundle = (Bundle) msg.obj;
                int local = bundle.getInt("key", 0);

                LogManager.d("NewPlayControlFragment update local time: " + local);

                local = local + 1;
                if (getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) {

                    int finalLocal = local;

                    seekBar.setProgress(local);

                    // Both the local and the auto tick times are set to the same value so later
                    // updates start from the position just shown.
                    getDeviceInfoExt().setDlnaTickTimeByLocal(finalLocal);
                    getDeviceInfoExt().setDlnaTickTimeByAuto(finalLocal);
                    updateCurrentTime(finalLocal);

                    // tickCount is never reset here, so across the fragment's life at most four
                    // follow-up ticks are scheduled; after that the chain stops and
                    // setFavorite(true) is called instead of posting again.
                    if (++tickCount < 5) {
                        Message newMsg = new Message();
                        // The same Bundle is reused for the next message, so the value written
                        // here is what the next tick reads back as its starting position.
                        bundle.putInt("key", finalLocal);
                        newMsg.obj = bundle;
                        newMsg.what = 1;
                        this.sendMessageDelayed(newMsg, 1000);
                    } else {
                        LogManager.e("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch refresh UI.");
                        setFavorite(true);
                    }
                }
            }
        }
    };

    boolean coverLoading = false;

    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // While the sliding panel is moving, every broadcast is ignored, including updates to
            // tick time and volume.
            if (FragMenuContentCT.isPanelSliding) return;
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem current = WAApplication.applicationInstance.currentDevice;
                String hint = intent.getStringExtra("skip_limit_hint");
                String device_uuid = intent.getStringExtra("uuid");
                if (device_uuid != null && current != null
                        && device_uuid.equals(current.uuid)
                        && !TextUtils.isEmpty(hint)) {
                    String type = "";
                    try {
                        JSONObject json = new JSONObject(hint);
                        if (json.has("type")) {
                            type = json.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Hints whose JSON "type" is WEBVTT are not shown. The match ignores case. If
                    // the hint cannot be parsed or has no type, it is shown.
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, hint);
                    }
                }
            } else {
                // These actions return before the device info lookup, so they work even when
                // getDeviceInfoExt() is null.
                if (action.equals("play controller volume bar hide")) {
                    hideVolumePanel();
                    return;
                }

                if (action.equals("volume button open and update infos")) {
                    return;
                }

                if (action.equals("mute update ")) {
                    updateMuteIcon();
                    return;
                }
            }

            DeviceInfoExt ext = getDeviceInfoExt();
            if (ext == null) return;

            if (action.equals("tick time update ")) {
                updateProgress(ext);
                return;
            } else if (action.equals("volume update ")) {
                updateVolumeProgress(ext);
                return;
            } else {
                // Any other action triggers a full redraw of the page.
                updateAllUI();
            }
        }
    };

    long lastTickTime = 0;
    private long lastStatusUpdateTime = 0;
    private boolean isSeeking = false;
    String lastTrackTitle = "";
    String lastTrackArtist = "";

    // Consumes every touch so it does not reach the views below
    View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };

    /**
     * Hiding the panel also puts back the volume icon on the button that toggles it.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumePanel.setVisibility(View.GONE);
            updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    boolean isGroupVolume = false;

    DelayVolumeListener delayVolumeController = new DelayVolumeListener() {

        @Override
        public void onVolumeSet(int volume) {
            // When a group volume dialog took over the drag (see onStartTrackingTouch), local
            // volume handling is skipped for the whole gesture.
            if (FeatureFlags.isFragmentNavigationDisabled && isGroupVolume)
                return;

            applyVolume(volume);
        }

        @Override
        public void onStopTrackingTouch() {

            if (FeatureFlags.isFragmentNavigationDisabled && isGroupVolume)
                return;

            DeviceItem device = getDeviceItem();
            if (device != null) {
                // refresh is true while the value is changing and false when the drag ends, and
                // the start time is updated each time. This keeps the delayed timer from
                // overwriting the bar with device values during the drag.
                device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

            WAApplication.applicationInstance.
                    sendBroadcast(new Intent("Action_Update_DragUI_All"));
            // The panel auto-hides five seconds after the drag ends. onStartTrackingTouch removes
            // this callback, so a new drag keeps the panel open.
            if (!FeatureFlags.isFragmentNavigationDisabled)
                uiHandler.postDelayed(hideVolumeRunnable, 5000);

        }

        @Override
        public void onStartTrackingTouch() {

            DeviceProperty devProperty = getDeviceProperty();
            if (devProperty == null)
                return;

            if (FeatureFlags.isFragmentNavigationDisabled) {

                // The flag is reset at each drag start. It becomes true only when the master
                // device has slaves; then the group dialog is shown once instead of setting one
                // device's volume.
                isGroupVolume = false;

                List<DeviceItem> list = SlaveListDeviceManager.getInstance().getSlavesByMaster(devProperty.uuid);
                if (list != null && list.size() > 0) {
                    isGroupVolume = true;
                    if (!MultiroomGroupHelper.isDialogShowing()) {
                        DlgOperateGroupDevice.GroupConfig cfg = new DlgOperateGroupDevice.GroupConfig();
                        cfg.groupType = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                        MultiroomGroupHelper.joinGroup(getHostActivity(), WAApplication.applicationInstance.currentDevice, cfg);
                    }
                }
            } else {
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }

        @Override
        public void onProgressChanged() {

            if (FeatureFlags.isFragmentNavigationDisabled && isGroupVolume)
                return;

            DeviceItem device = getDeviceItem();
            if (device != null) {
                device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }
    };

    private boolean firstLoad = true;

    SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The call with false when a drag starts pairs with setFavorite(true) when it stops;
            // progress refresh is paused on the shown timers while the user drags.
            setFavorite(false);
            DlnaServiceProvider mDlnaProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (mDlnaProvider != null) {
                mDlnaProvider.increaseConnectionState();
                mDlnaProvider.setSyncState();
                DeviceInfoExt ext = getDeviceInfoExt();
                if (ext != null) {
                    ext.mProgressDelayedTimer.setRefreshTime(true);
                    ext.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {

            // A max of zero means no track length is known; returning avoids a seek, or treating
            // zero as end of track.
            if (bar.getMax() == 0) {
                return;
            }
            // The value comes from the seekBar field, not the bar parameter, so both must refer to
            // the same view for the max check above to hold.
            long progressSeek = seekBar.getProgress();
            LogManager.e("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch: " + progressSeek);

            try {
                DlnaServiceProvider mDlnaProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (mDlnaProvider != null) {
                    // Dropping the thumb at the very end is taken as a skip to the next track
                    // rather than a seek. The check for zero keeps an empty bar from skipping. For
                    // example, with max 240 a release at 240 calls next(), and a release at 239
                    // seeks to 239.
                    if (progressSeek == seekBar.getMax() && progressSeek != 0) {
                        mDlnaProvider.next();
                    } else
                    {
                        mDlnaProvider.seek((int) progressSeek);
                    }
                    mDlnaProvider.increaseConnectionState();
                    mDlnaProvider.setSyncState();
                }
            } catch (Exception e) {
                // a failed seek still refreshes the progress UI below
            } finally {
                // The finally block runs even when the provider is null or the seek throws, so the
                // shown time, the stored local tick and the timers always end at the released
                // position.
                updateCurrentTime(progressSeek);
                DeviceInfoExt ext = getDeviceInfoExt();
                setFavorite(true);
                if (ext != null) {
                    ext.setDlnaTickTimeByLocal(progressSeek);
                    // Timers get a fresh start time and have refresh turned off; this undoes the
                    // refresh flags set in onStartTrackingTouch.
                    ext.mProgressAutoDelayedTimer.updateStartTime();
                    ext.mProgressAutoDelayedTimer.setRefreshTime(false);
                    ext.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };

    // ===============================
    // 动作处理
    // ===============================

    long lastClickTime = 0;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            DeviceItem device = getDeviceItem();
            if (device == null || v == null) {
                return;
            }

            DeviceInfoExt devInfoExt = device.devInfoExt;

            if (v == nextButton) {
                // With Radio Paradise enabled, this button resets play status for that source
                // instead of going to the previous track.
                if (FeatureFlags.radioParadiseEnabled &&
                        (b_2.p(devInfoExt.getDlnaTrackSource()) ||
                                devInfoExt.isRadioParadise())) {
                    resetPlayStatus();
                } else {
                    clickPrevButton();
                }
            } else if (v == likeButton) {
                toggleFavourite();
            } else if (v == nextButton3) {
                clickNextButton();
            } else if (v == nextButton2) {

                if (FeatureFlags.isFragmentNavigationDisabled) {
                    cycleLoopModeBackward();
                } else {
                    toggleVolumePanel();
                }

            } else if (v == shuffleButton) {
                toggleMute();
            } else if (v == qualityBadge) {
                // Only Qobuz and Tidal sources open a quality page; other sources do nothing.
                if (!FeatureFlags.qualityMenuEnabled)
                    return;
                if (devInfoExt.getDlnaTrackSource().equalsIgnoreCase("Qobuz")) {
                    PlayMoreNotifier.getInstance().notifyShowQobuzQuality();
                } else if (devInfoExt.getDlnaTrackSource().equalsIgnoreCase("Tidal")) {
                    FragTidalQuality tidalQuality = new FragTidalQuality();
                    FragmentUtils.replaceFragmentInActivity(getHostActivity(), tidalQuality,
                            FeatureFlags.useFragmentContainer ? R.id.vfrag : R.id.vplayctrl, true, true);
                }
            } else if (v == bottomLayout2) {
                hideVolumePanel();
            } else if (v == artworkView) {
                clickPlayButton();
            } else if (v == backButton) {
                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                }
            } else if (v == playButton) {
                // Taps within one second of the last accepted one are ignored, so a double tap
                // cannot open two playlist screens.
                long current = System.currentTimeMillis();
                if (current - lastClickTime > 1000) {
                    lastClickTime = current;
                    Intent intent = new Intent(getHostActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }
            } else if (v == favorite2) {
                onFavorite2Click();
            } else if (v == closeButton) {

                // With fragment navigation disabled the page is its own activity, so closing
                // finishes it instead of collapsing the sliding panel.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    getHostActivity().finish();
                    return;
                }
                FragMenuContentCT.setSlidingPanelExpanded(getHostActivity(), false);
            } else if (v == deviceNameView) {

                if (isStreamingSource(devInfoExt))
                    PlayOnAnotherDeviceWindow.show(NewPlayControlFragment.this);
                else {
                    if (FeatureFlags.globalActivityEnabled && hasAvailableSource()) {
                        Intent intent = new Intent(getHostActivity(), FragGlobalActivity.class);
                        intent.putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 1);
                        startActivityForResult(intent, 0);
                        getHostActivity().overridePendingTransition(R.anim.push_left_in, 0);
                    } else if (getHostActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getHostActivity()).showDefaultPage(true);
                    }
                }
            } else if (v == ivExtra) {
                // the extra icon has no click action
            } else if (v == listToggleButton) {

                // The visibility of primeThumbUp chooses which variant of the more-options popup
                // opens.
                if (primeThumbUp.getVisibility() == View.VISIBLE) {
                    mDialog.showForDeviceFlag(getHostActivity(), rootView, true);
                } else {
                    mDialog.showForDevice(getHostActivity(), rootView);
                }

            } else if (v == artistText2) {

                OutputPopup popupMenu = new OutputPopup(getHostActivity());
                popupMenu.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    private int coverMode = -1;
}
