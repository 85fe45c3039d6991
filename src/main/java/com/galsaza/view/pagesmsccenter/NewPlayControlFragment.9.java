package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.cpiz.android.bubbleview.d_2;
import com.cpiz.android.bubbleview.g;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.PlayMoreNotifier;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.dialog.PlayMorePopup;
import com.galsaza.view.dialog.OutputPopup;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccenter.playmore.QualityMessage;

import config.FeatureFlags;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.views.view.blur.BlurUtil;
import com.galsaza.action.log.LogManager;
import org.lanvalia.mediaserver.MediaServerConfig;

public class NewPlayControlFragment extends BasePlayView implements Observer {

    Resources resources = null;
    private d_2 bubbleHelper;
    private int bubbleAnchor;
    private int bubbleOffset;

    PlayMorePopup mDialog;

    private final int MODE_VOLUME;
    private AlbumInfoDao favoriteManager;
    private g bubbleHelper2;

    /**
     * Four-state cycle 0→2→4→1→0 that sets the icon right away, before the device confirms. Any
     * other mode, 3 or 5 for example, is sent back unchanged and the icon stays as it was.
     */
    synchronized void toggleLoopModeLocal() {
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        // The delay timer is stamped before and after the change. This presumably keeps a device
        // status report that arrives meanwhile from reverting the local mode. The same pattern is
        // used in every loop-mode method.
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int loopMode = deviceInfoExt.getDlnaPlayMode();
        switch (loopMode) {
            case 0:
                loopMode = 2;
                if (FeatureFlags.useAltTheme) {
                    setPlayModeIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                } else {
                    setPlayModeIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtshuffle_main);
                }
                break;
            case 1:
                loopMode = 0;
                if (FeatureFlags.useAltTheme) {
                    setPlayModeIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                } else {
                    setPlayModeIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtlooplist_main);

                }
                break;
            case 2:
                loopMode = 4;
                setPlayModeIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtdefault_main);
                break;
            case 4:
                loopMode = 1;
                if (FeatureFlags.useAltTheme) {
                    setPlayModeIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtloopsingle_main_muzo2);
                } else {
                    setPlayModeIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtloopsingle_main);
                }
                break;

            default:
                break;
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        final DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
        // Without a service provider, the icon has already changed but the device and the local
        // model keep the old mode.
        if (dlnaServiceProvider == null) {
            return;
        }
        // The command goes to the device first, and only then is the mode recorded locally.
        dlnaServiceProvider.setQueueLoopMode(loopMode);
        deviceInfoExt.setDlnaPlayModeByLocal(loopMode);


    }

    /**
     * Steps the device loop mode forward, pushes it to the DLNA queue, records it locally and
     * refreshes the icons. The mapping depends on the firmware's upnp_version. Any value not
     * listed is sent back unchanged.
     */
    synchronized void cycleLoopModeForward() {
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int dlnaLoopMode_local = deviceInfoExt.getDlnaPlayMode();
        if ( deviceInfoExt.upnp_version >= 1005) {
            if (dlnaLoopMode_local == 0) {
                dlnaLoopMode_local = 2;
            } else if (dlnaLoopMode_local == 1) {
                dlnaLoopMode_local = 5;
            } else if (dlnaLoopMode_local == 2) {
                dlnaLoopMode_local = 0;
            } else if (dlnaLoopMode_local == 3) {
                dlnaLoopMode_local = 4;
            } else if (dlnaLoopMode_local == 4) {
                dlnaLoopMode_local = 3;
            } else if (dlnaLoopMode_local == 5) {
                dlnaLoopMode_local = 1;
            }
        } else {
            if (dlnaLoopMode_local == 0) {
                dlnaLoopMode_local = 2;
            } else if (dlnaLoopMode_local == 2) {
                dlnaLoopMode_local = 0;
            } else if (dlnaLoopMode_local == 3) {
                dlnaLoopMode_local = 4;
            } else if (dlnaLoopMode_local == 4) {
                dlnaLoopMode_local = 3;
            }
        }


        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        final DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        dlnaServiceProvider.setQueueLoopMode(dlnaLoopMode_local);
        deviceInfoExt.setDlnaPlayModeByLocal(dlnaLoopMode_local);
        updatePlayModeIcons(deviceInfoExt);

    }

    /**
     * Steps the loop mode the opposite way to cycleLoopModeForward. From 1005 up it walks the
     * cycle 0→1→4→0 and 2→5→3→2, so 1 goes to 4 and 2 goes to 5. Below 1005 it walks 0→4→0 and
     * 2→3→2, so a backward step does not undo a forward step.
     */
    synchronized void cycleLoopModeBackward() {
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int dlnaLoopMode_local = deviceInfoExt.getDlnaPlayMode();
        if (deviceInfoExt.upnp_version >= 1005) {
            if (dlnaLoopMode_local == 0) {
                dlnaLoopMode_local = 1;
            } else if (dlnaLoopMode_local == 1) {
                dlnaLoopMode_local = 4;
            } else if (dlnaLoopMode_local == 2) {
                dlnaLoopMode_local = 5;
            } else if (dlnaLoopMode_local == 3) {
                dlnaLoopMode_local = 2;
            } else if (dlnaLoopMode_local == 4) {
                dlnaLoopMode_local = 0;
            } else if (dlnaLoopMode_local == 5) {
                dlnaLoopMode_local = 3;
            }
        } else {
            if (dlnaLoopMode_local == 0) {
                dlnaLoopMode_local = 4;
            } else if (dlnaLoopMode_local == 2) {
                dlnaLoopMode_local = 3;
            } else if (dlnaLoopMode_local == 3) {
                dlnaLoopMode_local = 2;
            } else if (dlnaLoopMode_local == 4) {
                dlnaLoopMode_local = 0;
            }
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        final DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        dlnaServiceProvider.setQueueLoopMode(dlnaLoopMode_local);
        deviceInfoExt.setDlnaPlayModeByLocal(dlnaLoopMode_local);
        updatePlayModeIcons(deviceInfoExt);
    }

    /**
     * Another four-state cycle, 0→2→3→4→0. Unlike toggleLoopModeLocal, mode 3 is in the cycle here
     * and mode 1 is not, so a device left in 1 stays there.
     */
    synchronized void toggleLoopModeLocalAlt() {
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        int loopMode = deviceInfoExt.getDlnaPlayMode();
        switch (loopMode) {
            case 0:
                loopMode = 2;
                setPrimaryIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtloopshufflelist);
                break;
            case 2:
                loopMode = 3;
                if (FeatureFlags.useAltTheme) {
                    setPrimaryIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                } else {
                    setPrimaryIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtshuffle_main);
                }
                break;
            case 3:
                loopMode = 4;
                setPrimaryIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtloopsingle_x);
                break;
            case 4:
                loopMode = 0;
                if (FeatureFlags.useAltTheme) {
                    setPrimaryIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                } else {
                    setPrimaryIcon(com.galsaza.Stream.R.drawable.select_icon_playtrl_cvtlooplist_main);
                }
                break;

            default:
                break;
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        final DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        dlnaServiceProvider.setQueueLoopMode(loopMode);
        deviceInfoExt.setDlnaPlayModeByLocal(loopMode);
    }

    /**
     * Shows the quality bubble at most once per install, and only while the activity has focus and
     * the quality badge is visible. The flag is saved right after the bubble is shown, so it will
     * not appear again.
     */
    public void showQualityTips() {
        if ((!getActivity().hasWindowFocus()) || qualityBadge.getVisibility() != View.VISIBLE) {
            return;
        } else {
            if (!AppFirstTimeSessions.getQualityTips()) {
                bubbleHelper.k(qualityBadge, bubbleHelper2, bubbleAnchor, bubbleOffset);
                AppFirstTimeSessions.saveQualityTips(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(final OutputPopup.OutputEvent event) {
        // The event is already delivered on the main thread. Posting defers the work until the
        // current message has finished.
        uiHandler.post(() -> showStationInfo(event));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumInfoNotifier.getInstance().addObserver(this);
        PlayMoreNotifier.getInstance().addObserver(this);
        favoriteManager = new AlbumInfoDao();

        resources = WAApplication.applicationInstance.getResources();

        if (!FeatureFlags.mediaServerDisabled) {
            MediaServerConfig.init();
        }

        // The popup takes the activity from onCreate, so it belongs to this fragment instance. It
        // is dropped in onDestroy.
        mDialog = new PlayMorePopup(getActivity());

        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. A reused view must first be detached from
        // its old parent, otherwise adding it again throws.
        if (rootView == null) {
            int layoutId = com.galsaza.Stream.R.layout.frag_play_control_new;
            // The layout comes from the theme flags. newPlayLayout only takes effect when the
            // alternate theme is on.
            if (FeatureFlags.useAltTheme) {
                layoutId = com.galsaza.Stream.R.layout.frag_play_control_new_muzo2;
                if(FeatureFlags.newPlayLayout){
                    layoutId = com.galsaza.Stream.R.layout.frag_play_control_new_muzo2_new;
                }
            }
            rootView = inflater.inflate(layoutId, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        bindViews();
        bindListeners();
        resetCoverAnimation();
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Unregistering in onDestroy pairs with registering in onCreate. onResume registers again
        // if the fragment is not registered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        // The PlayMoreNotifier observer is removed only when newPlayLayout is set, even though
        // onCreate always adds it.
        if (FeatureFlags.newPlayLayout) {
            PlayMoreNotifier.getInstance().deleteObserver(this);
        }
        mDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevItemEvent(MessageDataItem messageDataItem) {
        // Only string commands for the device currently shown are handled. The uuid check calls
        // getDeviceItem() before the later null check.
        if (messageDataItem instanceof MessageDataItem && DeviceIdUtils.getInstance().isSameUuid(messageDataItem.strDevUUID, getDeviceItem().uuid) && messageDataItem.obj instanceof String) {
            String action = messageDataItem.obj.toString();
            if (TextUtils.equals(action, "update atmos")) {
                updateDolbyLogo(getDeviceItem().devInfoExt);
            } else if (TextUtils.equals(action, "get atmos")) {
                if (getDeviceItem() == null) {
                    return;
                }
                DeviceInfoExt deviceInfoExt = getDeviceItem().devInfoExt;
                if (deviceInfoExt == null) return;
                String playMedium = deviceInfoExt.getDlnaPlayMedium();
                // The title and the Atmos status refresh only for the TV and HDMI inputs.
                if (TextUtils.equals(playMedium, "TV")) {
                    titleView.setText(SkinUtils.localize("TV"));
                    fetchAtmosStatus();
                } else if (TextUtils.equals(playMedium, "HDMI")) {
                    titleView.setText(SkinUtils.localize("HDMI"));
                    fetchAtmosStatus();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.UuidEvent event) {
        if (getDeviceItem() == null) {
            return;
        }
        if (FeatureFlags.showVolumeControl) {
            updateVolumeControl();
        }
    }

    boolean isReceiverRegistered;
    BroadcastReceiver actionReceiver;

    @Override
    public void onPause() {
        super.onPause();
        // The flag keeps unregisterReceiver from running twice, which would throw
        // IllegalArgumentException.
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(actionReceiver);
            isReceiverRegistered = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuality(QualityMessage message) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.qualityTipsEnabled && FeatureFlags.qualityTipsAllowed) {
                    showQualityTips();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem messageDataItem) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The action strings must match the senders exactly, including trailing and doubled
        // spaces.
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("play medium update ");
            filter.addAction("volume update ");
            filter.addAction("album info update ");
            filter.addAction("album cover update ");
            filter.addAction("tracksource update ");
            filter.addAction("total time update ");
            filter.addAction("tick time update ");
            filter.addAction("play status update");
            filter.addAction("play mode update ");
            filter.addAction("alias   update");
            filter.addAction("all status   update");
            filter.addAction("mute update ");
            filter.addAction("play controller volume bar hide");
            filter.addAction("volume button open and update infos");
            filter.addAction("alexa pandora skip limit");

            getActivity().registerReceiver(actionReceiver, filter);
            isReceiverRegistered = true;
        }

        // Clearing these on resume makes the next status update run without waiting on older
        // state.
        isLoading = false;
        lastStatusUpdateTime = 0L;

        updateAllUI();
    }

    @Override
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        if (paramBoolean) {
            // The 200 ms delay lets the page settle before the full refresh runs.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogManager.Logger.i("PLAYER-UI", "NewPlayControlFragment setUserVisibleHint updateUIAll");
                    updateAllUI();
                }
            }, 200);
        }
        hideVolumePanel();
    }

    private TextView titleView;
    private TextView qualityBadge;
    private View rootView;
    private ImageView backgroundImage;
    private ImageView backgroundImage2;



    @Override
    public void update(Observable observable, Object data) {
        // Observer callbacks can arrive on any thread and after the fragment has detached, so the
        // UI work is posted to uiHandler.
        if (getActivity() == null) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        final DeviceInfoExt deviceInfo = getDeviceInfoExt();
        if (deviceInfo == null) {
            return;
        }

        if (data instanceof AlbumMessage) {
            MessageAlbumType _type = ((AlbumMessage) data).getType();
            if (_type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSourceInfo(deviceInfo, "from onUpdate");
                    }
                });

            } else if (_type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(deviceInfo);
                    }
                });
            } else if (_type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Play status updates are applied 1.5 s late, presumably so the device state can
                // settle after a command.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateControlsForStatus(deviceInfo);
                    }
                }, 1500);
            } else if (_type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolumeProgress(deviceInfo);
                    }
                });
            } else if (_type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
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
            } else if ( _type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) ||
                    _type.equals(MessageAlbumType.TYPE_UPDATE_COVER)||
                    _type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {


            } else if (_type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (coverIcon != null) {
                            if (hasDeviceItem()) {
                                coverIcon.setVisibility(View.VISIBLE);
                            } else {
                                coverIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAllUI();
                    }
                });
            }
        } else if (data instanceof MessageMoreObject) {
            // Under the new layout, a more-menu message closes the hosting activity.
            if (FeatureFlags.newPlayLayout) {
                getActivity().finish();
            }
        }

    }

    /**
     * A Handler with no Looper argument binds to the Looper of the thread that creates the
     * fragment, which is normally the main thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    public ImageView coverIcon;
    public TextView durationText;


    private long lastStatusUpdateTime = 0L;
    private boolean isLoading;

    public void applyPaletteFromBitmap(Bitmap bitmap) {
        c.m.a.b_2.b(bitmap)
                .a(palette -> applyPalette(palette));
    }

    public int getDefaultArtworkResId() {
        int resId = com.galsaza.Stream.R.drawable.audioplay_playhome_001;
        if (FeatureFlags.useAltTheme) {
            resId = com.galsaza.Stream.R.drawable.audioplay_playhome_001_muzo2;
        }
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) return resId;

        // Later checks override earlier ones, so a Spotify source wins over a Deezer match.
        String source = deviceInfoExt.getDlnaTrackSource();
        if(source.contains("Deezer")){
            resId=com.galsaza.Stream.R.drawable.defaultrahpsodyartwork_deezer;
        }
        if (isSpotifySource()) {
            resId = com.galsaza.Stream.R.drawable.audioplay_playhome_001_spotify;
        }
        return resId;
    }

    /**
     * Blurs the bitmap off the UI thread. It returns early for a null bitmap or a detached
     * fragment. The blurred result is handed to showBlurredBackground from this worker thread.
     */
    class BlurThread extends Thread {
        private Bitmap bitmap;

        BlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();
            if (bitmap == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            Bitmap blurred = BlurUtil.blur(bitmap, getActivity());
            showBlurredBackground(blurred);
        }
    }

    /**
     * The background drawable depends on the flags. The global background uses the skin's
     * global_bg drawable only outside the alternate theme, and only if that drawable exists. The
     * device lookup does not change the result.
     */
    public int getBackgroundResId() {
        int resId;
        if (FeatureFlags.useGlobalBackground) {
            resId = com.galsaza.Stream.R.drawable.launchflow_launchimage_001_an;
            if (!FeatureFlags.useAltTheme) {
                if (SkinUtils.hasDrawable("global_bg")) {
                    resId = ResourceLookup.getDrawableId( "global_bg");
                }
            }
        } else if (FeatureFlags.useBlackBackground) {
            resId = com.galsaza.Stream.R.drawable.black;
        } else {
            resId = com.galsaza.Stream.R.drawable.launchflow_launchimage_001_an;
        }
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) return resId;
        return resId;
    }

    private void refreshDeviceInfo(DeviceInfoExt deviceInfo) {

    }

    public void refreshExtraViews() {
    }
}
