/*
 * Runs the now-playing screen for the selected speaker: it inflates one layout, binds its views
 * and keeps them in step with that device's DeviceInfoExt. Updates arrive as system broadcasts
 * registered in onResume, as Observer notifications from AlbumInfoNotifier and PlayMoreNotifier,
 * and as EventBus events, and most end in updateAllUI or one of its narrower update methods,
 * usually posted to uiHandler. User actions such as play/pause, skip, seek, loop mode, volume,
 * mute, favourites and thumb ratings go to the current DlnaServiceProvider or a service client.
 * They are also written into DeviceInfoExt with the ByLocal setters and delay timers, so the
 * screen changes before the device confirms. Several fields name the same view, and FeatureFlags
 * choose layouts, icon sets and behaviours throughout; onCreateView runs bindViews before
 * bindListeners, which attaches listeners to the views bindViews found.
 */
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
import com.cpiz.android.bubbleview.RelativePos;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.view.custom_view.CustomVideoView;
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
import org.teleal.cling.didl.SourceMatcher;
import android.content.res.ColorStateList;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zalsabex.ResourceLookup;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.vtuner.PlayListListener;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.GuiBehavior;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import com.views.view.blur.BlurUtil;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.utils.TouchUtils;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import android.graphics.BitmapFactory;
import android.util.Patterns;
import android.webkit.URLUtil;
import com.k.amazon.AmazonMusicManager;
import com.k.state.MusicManager;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import android.app.Activity;
import com.elmetec.manager.data.LocalVideoStore;
import com.galsaza.action.tidal2.TidalHelper;
import android.app.Dialog;
import android.net.Uri;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.k.f.callback.MusicListCallback;
import com.k.util.UiUtils;
import com.galsaza.action.douban.DoubanLogin;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.MessageDialog;
import config.FeatureFlags;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.vtuner.VTunerActionListener;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.dialog.RoutineChooseDialog;
import com.galsaza.view.dialog.SleepTimerPopup;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import android.content.IntentFilter;
import android.view.ViewGroup;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccenter.playmore.QualityMessage;
import java.util.Observable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.lanvalia.mediaserver.MediaServerConfig;

/**
 * The device accessors (getDeviceItem, getDeviceInfoExt, getDeviceProperty, getHostActivity), the
 * loading indicators and the cover helpers setCoverBitmap and setAlbumArtBitmap are inherited
 * through BasePlayView. As an Observer, the fragment receives AlbumMessage and MessageMoreObject
 * notifications in update, which posts the matching partial refresh to uiHandler.
 */
public class NewPlayControlFragment extends BasePlayView implements Observer {

    /**
     * Static, so every instance and other classes see the last value written. updateAllUI sets it
     * only when FeatureFlags.quaraViaEnabled is on, to whether the track source is exactly
     * "Prime"; otherwise it keeps its previous value.
     */
    public static boolean isPrimeSource;
    private RelativeLayout coverContainer = null;
    /**
     * Bound to R.id.vquality and R.id.vquality_new in bindViews. elapsedLabel receives the elapsed
     * time from updateCurrentTime, and updateAllUI sets it to "Live" for live sources under
     * altPlayerUi.
     */
    private TextView elapsedLabel, durationLabel;
    /**
     * Playback position bar (R.id.vseek_time). updateProgress sets its max to the total time and
     * its progress to the tick time, and progressListener turns a finished drag into a seek or a
     * skip.
     */
    private SeekBar seekBar;
    private ImageView ivExtra;
    /**
     * The names do not match the bound views. bindViews assigns nextButton to the loop-mode button
     * (R.id.vsong_mode), nextButton2 to R.id.vsong_more, likeButton to previous (R.id.vsong_prev),
     * nextButton3 to next (R.id.vsong_next), artworkView to play (R.id.vsong_play), playButton to
     * the list button (R.id.vsong_list) and favorite2 to the heart (R.id.vfavorite). The click
     * handler and setButtonsEnabled dispatch on these fields.
     */
    private ImageView nextButton, nextButton2, likeButton, nextButton3, artworkView, favorite2, playButton;
    /**
     * titleView is the song name, and artistView is bound to the elapsed-time label
     * R.id.vsong_timetick; updateProgress reads artistView's text back as the current time.
     */
    private TextView titleView, artistView;
    /**
     * Volume bar (R.id.vseek_vol). Its listener is a DelayVolumeSeekBarListener that reports to
     * delayVolumeController, and updateVolumeProgress moves it to the device or group volume.
     */
    private SeekBar progressSeekBar;
    /**
     * Same view as volumeBox (R.id.vvolbox). toggleVolumePanel shows it, and hideVolumeRunnable
     * hides it again five seconds after the last interaction.
     */
    private View volumePanel;
    /**
     * Bound to R.id.vfixed_volume. updateVolumeControl shows it only when the device property
     * reports volum_control == 1, in place of the hidden volume bar.
     */
    private RelativeLayout bottomLayout;
    private TextView artistText;
    /**
     * Same view as volumeButton (R.id.vvolume_bar). Clicking it toggles mute, and updateMuteIcon
     * draws a muted or normal volume icon on it through updateShuffleIcon.
     */
    private ImageView shuffleButton;
    /**
     * Created in onCreate. It stores album and TuneIn station favourites for sources without their
     * own favourites service, and its exists checks decide between adding a favourite and opening
     * the remove dialog.
     */
    private AlbumInfoDao favoriteManager;

    /**
     * Bound to R.id.prime_thumb_up and R.id.prime_thumb_down, with ThumbsUpListener and
     * ThumbsDownListener as click handlers. updateThumbRating shows them only for "Prime" tracks
     * whose metadata carries a URL-shaped rating URI.
     */
    ImageView primeThumbUp;
    ImageView hiResIcon;

    /**
     * Bound to R.id.vcontent. A click hides the volume panel, and under
     * isFragmentNavigationDisabled setupSwipeToDismiss puts a swipe-down gesture on it.
     */
    private LinearLayout bottomLayout2;
    /**
     * Inflated once in onCreateView and kept across view recreations. Every findViewById in this
     * class searches it, so it must be set before bindViews runs.
     */
    private View rootView;
    private TextView albumView, qualityBadge;
    private String lastSourceName;
    /**
     * Background video shown only for sources matching SourceMatcher.isElmeTec under altPlayerUi.
     * updateAllUI starts it once from LocalVideoStore's selected path and hides it for any other
     * source.
     */
    private CustomVideoView videoView;
    /**
     * Full-screen background (R.id.vshadow). It shows the blurred cover from BlurThread, a default
     * image, or, on tablets with blur covers on, a solid colour from applyPalette.
     */
    private ImageView backgroundImage;
    /**
     * Bound to R.id.vsong_operate_more. A click opens mDialog, and updateSourceInfo decides
     * whether the button is enabled.
     */
    private ImageView listToggleButton;
    private TextView titleText;
    /**
     * Created in onCreate and set to null in onDestroy, so the listToggleButton click relies on
     * the fragment being between those two calls.
     */
    PlayMorePopup mDialog;
    private RelativeLayout bubbleLayout;
    /**
     * Bubble popup with an arrow, used by showQualityTips to point at qualityBadge. bindViews
     * builds it around the inflated simple_text_bubble layout and has it cancel itself after 5000
     * ms.
     */
    private com.cpiz.android.bubbleview.BubblePopupWindow bubbleHelper;
    private BubbleTextView bubbleText;
    /**
     * Same view as sourceIcon (R.id.vsource). Despite the name, it shows the source icon picked by
     * getSourceIcon, and updateSourceInfo hides it when neither a track source nor a play medium
     * is known.
     */
    private ImageView backgroundImage2;
    /**
     * Bound to R.id.vsubsource; updateQualityBadge shows it only for qualifying "Deezer" tracks.
     */
    private ImageView modeIcon;
    private Button backButton;
    private Button closeButton;
    /**
     * Audio output label (R.id.vaudio_output). loadAudioOutputMode and onAudiooutput fill it,
     * although bindViews hides it whenever the activity is attached.
     */
    private TextView artistText2;
    /**
     * Same view as viewDeviceName (R.id.vtitle). It shows the device name or a source icon, and a
     * click opens playback on another device or a source page.
     */
    private TextView deviceNameView;
    /**
     * Public and not bound in bindViews. When it is set from outside, bindListeners gives it a
     * click that opens a sleep-timer popup.
     */
    public RelativeLayout contentLayout;
    private ImageView atmosIcon;
    private TextView durationText;
    /**
     * Square cover target (R.id.vihr_img) for cover modes 1 and 2. adjustCoverSizes gives it the
     * same side length as albumCoverView.
     */
    private ImageView ihrIcon = null;
    /**
     * Public. It is shown or hidden on TYPE_CURRENT_QUEUE_SAVED depending on hasDeviceItem, and
     * its click opens a RoutineChooseDialog.
     */
    public ImageView coverIcon;
    /**
     * Gates the background work after a cover loads. When false, neither BlurThread nor
     * applyPaletteFromBitmap runs, and the background keeps its previous image.
     */
    private boolean coverEnabled = true;
    /**
     * Time row (R.id.vsong_timebox). updatePlayStatusVisibility makes it INVISIBLE, keeping its
     * space, when altPlayerUi is on and nothing is loaded.
     */
    private RelativeLayout playStatusLayout = null;
    /**
     * Round covers that spin while playing when FeatureFlags.isRotationEnabled is on.
     * albumCoverSpinView (R.id.vcircle_img) receives the loaded cover in mode 0, while
     * albumCoverView (R.id.vrotate_cover) is sized and rotated with it.
     */
    private CircleImageView albumCoverView = null;
    private CircleImageView albumCoverSpinView = null;
    private ImageView coverShadowView = null;
    /**
     * Artist line (R.id.vsinger_name). updateSourceInfo fills it with the artist, or with album
     * and artist combined under isFragmentNavigationDisabled.
     */
    private TextView artistView2 = null;
    private TextView fixedText = null;

    /**
     * Application resources, set in onCreate. setIconDrawable, setTintedIcon, setSkinnedImage,
     * setBackgroundImage and the seek bar stylers read drawables and colours from it, so they
     * cannot run before onCreate.
     */
    Resources resources = null;

    /**
     * Reads a string from the private "QuaraViaConfig" preferences that savePrimeConfig writes. It
     * returns "" when the fragment has no host activity or the key is absent, and
     * updateThumbRating treats "" as meaning no rating was saved locally.
     */
    private String getPrimeConfigString(String key) {
        String value = "";
        if (getHostActivity() != null) {
            SharedPreferences prefs = getHostActivity().getSharedPreferences("QuaraViaConfig", Context.MODE_PRIVATE);
            value = prefs.getString(key, "");
        }
        return value;
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment.
     * handleMessage adds nothing, and the class uses the handler only through post and postDelayed
     * for view updates, delayed refreshes and the volume auto-hide. The Douban callbacks clear
     * every pending callback on it with removeCallbacksAndMessages(null).
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    private final int MODE_VOLUME = 1, MODE_PROGRESS = 2;

    /**
     * Counts the local one-second ticks run by tickHandler. After the fifth tick the chain stops,
     * and setFavorite(true) lets updateProgress drive the bar again.
     */
    int tickCount = 0;

    /**
     * Placement passed to bubbleHelper.showArrowTo; bindViews sets its vertical relation to 2.
     */
    private RelativePos bubbleHelper2 = new RelativePos(0, 0);

    private int pendingProgress = 0;

    private int pendingVolume = 0;

    /**
     * Draws resId on favorite2 in a colour chosen by mode: -1 uses ThemeColors.hintColor, 0 uses
     * getTintColor, and any other value leaves the drawable untinted. setFavoriteState passes -1
     * for the none icon, 0 for the empty heart and 1 for the filled heart, so only the filled
     * heart keeps its own colours.
     */
    private void setTintedIcon(int resId, int mode) {
        if (resId <= 0) return;
        Drawable d = resources.getDrawable(resId);
        if (d == null) return;
        // The tint is applied to the drawable that SkinUtils.mutateDrawable returns. A null result
        // at either step leaves the current icon in place.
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

    /**
     * Runs on the main looper and advances the position locally once per second. A message with
     * what == 1 carries a Bundle whose "key" is the last shown time. While the device reports
     * PLAYING, each message adds one, writes the result to seekBar, both DeviceInfoExt tick times
     * and the elapsed label, and reschedules itself after 1000 ms.
     */
    Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = (Bundle) msg.obj;
                int local = bundle.getInt("key", 0);

                LogManager.d("NewPlayControlFragment update local time: " + local);

                local = local + 1;
                // Any status other than PLAYING ends the chain at once, without touching the bar
                // or favoriteState.
                if (getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) {

                    int finalLocal = local;

                    seekBar.setProgress(local);

                    getDeviceInfoExt().setDlnaTickTimeByLocal(finalLocal);
                    getDeviceInfoExt().setDlnaTickTimeByAuto(finalLocal);
                    updateCurrentTime(finalLocal);

                    // The chain stops after five ticks in total. Example: with key 10 and
                    // tickCount 0, five messages show 11 to 15, and the fifth message raises
                    // tickCount to 5 and calls setFavorite(true) instead of rescheduling.
                    if (++tickCount < 5) {
                        Message newMsg = new Message();
                        // The same Bundle is reused for the next message and carries the value
                        // just shown.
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

    /**
     * Registered in onResume with the action list there and unregistered in onPause. Nothing is
     * handled while FragMenuContentCT.isPanelSliding is true. The action strings, including their
     * trailing spaces, must match the filter and the senders exactly.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (FragMenuContentCT.isPanelSliding) return;
            // The skip-limit hint is shown only for the device currently selected. This branch
            // does not return after the toast, so control continues into the DeviceInfoExt
            // dispatch below and ends in updateAllUI.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem current = WAApplication.applicationInstance.currentDevice;
                String hint = intent.getStringExtra("skip_limit_hint");
                String device_uuid = intent.getStringExtra("uuid");
                if (device_uuid != null && current != null
                        && device_uuid.equals(current.uuid)
                        && !TextUtils.isEmpty(hint)) {
                    String type = "";
                    // The hint may be JSON with a "type" field. A hint that does not parse leaves
                    // type empty and is still shown, while a type of "WEBVTT" in any letter case
                    // suppresses the toast.
                    try {
                        JSONObject json = new JSONObject(hint);
                        if (json.has("type")) {
                            type = json.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, hint);
                    }
                }
            } else {
                // These three actions are answered here and return before the DeviceInfoExt
                // lookup; "volume button open and update infos" is accepted by the filter but does
                // nothing.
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

            // Every remaining action needs the current device's state. A tick update and a volume
            // update refresh only their own bar, and any other registered action triggers the full
            // updateAllUI.
            DeviceInfoExt ext = getDeviceInfoExt();
            if (ext == null) return;

            if (action.equals("tick time update ")) {
                updateProgress(ext);
                return;
            } else if (action.equals("volume update ")) {
                updateVolumeProgress(ext);
                return;
            } else {
                updateAllUI();
            }
        }
    };

    long lastTickTime = 0;


    /**
     * Time stamp for the throttle in updateControlsForStatus. Setting it to 0 makes the next call
     * pass even while isLoading is true.
     */
    private long lastStatusUpdateTime = 0L;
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
     * Posted with a 5000 ms delay when the volume panel opens or a volume drag ends. It is removed
     * when a drag starts or when the panel is toggled or hidden, so the panel closes five seconds
     * after the last interaction. It also restores the non-highlighted icon on nextButton2.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumePanel.setVisibility(View.GONE);
            updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    /**
     * True while a drag that started on a grouped master under isFragmentNavigationDisabled is in
     * progress. The other callbacks then return early, and the group volume dialog opened in
     * onStartTrackingTouch takes over. It is reset only at the next onStartTrackingTouch under
     * that flag.
     */
    boolean isGroupVolume = false;

    /**
     * Receives callbacks from the DelayVolumeSeekBarListener attached to progressSeekBar in
     * bindListeners. It marks drags on the device's mVolumeDelayedTimer and sends the chosen
     * volume through applyVolume.
     */
    DelayVolumeListener delayVolumeController = new DelayVolumeListener() {

        @Override
        public void onVolumeSet(int volume) {
            // On a grouped master the group dialog owns the volume, so the bar's value is not
            // applied.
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
                // Ending the drag turns the timer's refresh flag off and restarts its start time;
                // onProgressChanged turns the flag on while the finger moves.
                device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

            // Broadcasts "Action_Update_DragUI_All" to the whole application once the drag ends.
            WAApplication.applicationInstance.
                    sendBroadcast(new Intent("Action_Update_DragUI_All"));
            // Only the panel-based layout closes the volume panel automatically, five seconds
            // after the drag ends.
            if (!FeatureFlags.isFragmentNavigationDisabled)
                uiHandler.postDelayed(hideVolumeRunnable, 5000);

        }

        @Override
        public void onStartTrackingTouch() {

            DeviceProperty devProperty = getDeviceProperty();
            if (devProperty == null)
                return;

            // When this master has slaves, the drag is marked as a group drag and the group volume
            // dialog opens unless one is already showing, so the single-device bar does not change
            // the volume.
            if (FeatureFlags.isFragmentNavigationDisabled) {

                isGroupVolume = false;

                List<DeviceItem> list = SlaveListDeviceManager.getInstance().getSlavesByMaster(devProperty.uuid);
                if (list != null && list.size() > 0) {
                    isGroupVolume = true;
                    if (!MultiroomGroupHelper.isDialogShowing()) {
                        DlgOperateGroupDevice.GroupConfig cfg = new DlgOperateGroupDevice.GroupConfig();
                        cfg.groupType = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                        MultiroomGroupHelper.showVolumeGroupDialog(getHostActivity(), WAApplication.applicationInstance.currentDevice, cfg);
                    }
                }
            } else {
                // Keeps the panel open while the finger is on the bar; onStopTrackingTouch posts
                // the hide again.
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

    /**
     * Seek bar listener for seekBar. Starting a drag pauses position updates with
     * setFavorite(false) and sets both progress delay timers refreshing. Releasing either seeks or
     * skips, and the finally block then restores everything.
     */
    SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // With favoriteState false, updateProgress leaves the bar alone, so incoming ticks do
            // not pull the thumb away from the finger.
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

            // A max of 0 means no known duration. Nothing is sent, and only the flags set at drag
            // start are undone.
            if (bar.getMax() == 0) {
                setFavorite(true);
                DeviceInfoExt ext = getDeviceInfoExt();
                if (ext != null) {
                    ext.mProgressAutoDelayedTimer.setRefreshTime(false);
                    ext.mProgressDelayedTimer.setRefreshTime(false);
                }
                return;
            }
            // Reads the field, which is the same view as bar, since this listener is attached only
            // to seekBar.
            long progressSeek = seekBar.getProgress();
            LogManager.e("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch: " + progressSeek);

            try {
                DlnaServiceProvider mDlnaProvider = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (mDlnaProvider != null) {
                    // Releasing at the very end skips to the next track instead of seeking. With
                    // max 240, a release at 240 calls next() and a release at 239 calls seek(239);
                    // max 0 never gets here.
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
                // Runs even when the provider call throws. The label and the local tick time take
                // the released position at once, the auto timer restarts from now, and both timers
                // stop refreshing.
                updateCurrentTime(progressSeek);
                DeviceInfoExt ext = getDeviceInfoExt();
                setFavorite(true);
                if (ext != null) {
                    ext.setDlnaTickTimeByLocal(progressSeek);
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

    /**
     * Single click handler for every control wired in bindListeners. It dispatches on view
     * identity, so the field-to-view mapping in bindViews decides what each branch does. Nothing
     * happens when no device is selected.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            DeviceItem device = getDeviceItem();
            if (device == null || v == null) {
                return;
            }

            DeviceInfoExt devInfoExt = device.devInfoExt;

            // likeButton is the previous button (R.id.vsong_prev). For vTuner or RadioParadise
            // tracks with radioParadiseEnabled it stops playback through resetPlayStatus instead
            // of going back.
            if (v == likeButton) {
                if (FeatureFlags.radioParadiseEnabled &&
                        (SourceMatcher.isVTuner(devInfoExt.getDlnaTrackSource()) ||
                                devInfoExt.isRadioParadise())) {
                    resetPlayStatus();
                } else {
                    clickPrevButton();
                }
            } else if (v == nextButton) {
                updateControlLayout();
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
                long current = System.currentTimeMillis();
                if (current - lastClickTime > 1000) {
                    lastClickTime = current;
                    Intent intent = new Intent(getHostActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }
            } else if (v == favorite2) {
                toggleFavourite();
            } else if (v == closeButton) {

                // Under isFragmentNavigationDisabled the host activity finishes; otherwise the
                // sliding panel collapses.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    getHostActivity().finish();
                    return;
                }
                FragMenuContentCT.setSlidingPanelExpanded(getHostActivity(), false);
            } else if (v == deviceNameView) {

                // For streaming sources (see isStreamingSource) the device name opens the
                // play-on-another-device window. Otherwise it opens page 1 of FragGlobalActivity
                // when that is enabled and a source is available, or the default page of
                // MusicContentPagersActivity.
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

                // A visible thumbs-up button marks a rated "Prime" track, and the popup is then
                // opened with its extra flag set to true.
                if (primeThumbUp.getVisibility() == View.VISIBLE) {
                    mDialog.showForDeviceFlag(getHostActivity(), rootView, true);
                } else {
                    mDialog.showForDevice(getHostActivity(), rootView);
                }

            } else if (v == artistText2) {

                // Opens the output chooser; a chosen output comes back as an OutputEvent through
                // onAudiooutput.
                OutputPopup popupMenu = new OutputPopup(getHostActivity());
                popupMenu.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    /**
     * Cover layout. It is -1 until showNormalCoverMode (0), showRadioCoverMode (1) or
     * showHiddenCoverMode (2) runs. loadCover, updateSongCover and showDefaultCover pick their
     * target view from it, and updateRotation acts only in mode 0; with -1 the cover target is
     * null.
     */
    private int coverMode = -1;

    View.OnTouchListener touchListener;

    /**
     * Holds the last thumb rating applied by updateThumbRating: "thumbs_up", "thumbs_down" or
     * "neutral".
     */
    String currentTitle;

    /**
     * Maps the track source tag, then the play medium, to a source icon. The first matching branch
     * wins, so order matters: a tag containing "_RemoteLocal" gets the phone icon before any later
     * test. A null tag yields the DLNA icon. With a blank tag the medium decides, e.g. "BLUETOOTH"
     * gives the Bluetooth icon, and an unmatched medium keeps the DLNA default.
     */
    private int getSourceIcon(DeviceInfoExt devInfoExt) {
        int resourceIcon = R.drawable.icon_source_type_dlna;
        do {
            String sourceTag = devInfoExt.getDlnaTrackSource();
            String playMedium = devInfoExt.getDlnaPlayMedium();
            if(sourceTag == null)
                break;
            else if (sourceTag.contains("_RemoteLocal")) {
                resourceIcon = R.drawable.icon_source_type_phone;
            } else if (sourceTag.contains("USBDiskQueue")) {
                resourceIcon = R.drawable.icon_source_type_usb;
            } else if (sourceTag.contains("MyFavouriteQueue")) {
                // keeps the default icon
            } else if (sourceTag.equalsIgnoreCase("RadioNet")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_025_selected;
            } else if (sourceTag.contains(org.teleal.cling.didl.SourceConstants.REMOTE_LOCAL) || sourceTag.contains(org.teleal.cling.didl.SourceConstants.TTPOD_SEARCH)) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_004_selected;
            } else if (sourceTag.contains("TuneIn")) {
                resourceIcon = R.drawable.tunein_logo;
            } else if (sourceTag.contains("vTuner")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_018_selected;
            } else if (sourceTag.contains("Douban")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_007_selected;
            } else if (sourceTag.contains("Pandora")) {
                // Pandora tags played on the "ALEXA_PANDORA" medium get a separate icon.
                if (playMedium != null && playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_pandora_026;
                } else {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_005_selected;
                }
            } else if (sourceTag.contains("Ximalaya")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_009_selected;
            } else if (sourceTag.toUpperCase().contains("SPOTIFY")) {
                resourceIcon = R.drawable.spotify_logo;
            } else if (sourceTag.contains("iHeartRadio")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_008_selected;
            } else if (SourceMatcher.isQplay(sourceTag)) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_012_selected;
            } else if (sourceTag.contains("Qingtingfm")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_011_selected;
            } else if (sourceTag.contains("QPLAY")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_012_selected;
            } else if (sourceTag.contains("QQFM")) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_015_selected;
            } else if(sourceTag.contains("Tidal")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_013_selected;
            }else if("TIDAL_CONNECT".equalsIgnoreCase(playMedium)){
                resourceIcon = ResourceLookup.getDrawableId("tidal_connect");
            }else if(sourceTag.contains("Rhapsody")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_016_selected;
            }else if(sourceTag.contains("AldiLife")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_aldi_selected;
            }else if(sourceTag.contains("Qobuz")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_022_selected;
            }else if(sourceTag.contains("Deezer")){
                resourceIcon = (FeatureFlags.useNewPlayViewIcons) ? R.drawable.playview_source_deezer_new : R.drawable.playview_source_deezer;
            }else if(sourceTag.contains("Roon")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_053_default;
            }else if(sourceTag.contains("IxsaVex")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_049;
            }else if(sourceTag.contains("ElmeTec")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_050_default;
            }else if(sourceTag.contains("SoundCloud")){
                resourceIcon = R.drawable.sourcemanage_sourcehome_051_default;
            }else if ((devInfoExt).isRadioParadise()){
                resourceIcon = R.drawable.sourcemanage_sourcehome_052_default;
            }else if(sourceTag.contains("Prime")){
                resourceIcon = (FeatureFlags.useNewPlayViewIcons) ? R.drawable.prime_music_icon_muzo2 : R.drawable.prime_music_icon;
            }else if("CAST".equalsIgnoreCase(playMedium)){
                resourceIcon = R.drawable.icon_source_type_chromecast;
            } else if ("SQUEEZELITE".equalsIgnoreCase(playMedium)) {
                resourceIcon = R.drawable.sourcemanage_sourcehome_055_default;
            }else {
                // An unmatched but non-blank tag ends with the DLNA icon. Only a blank tag falls
                // through to the play-medium tests below, which cover inputs such as line-in,
                // optical, HDMI and USB.
                if (sourceTag.trim().length() != 0) {
                    resourceIcon = R.drawable.icon_source_type_dlna;
                    break;
                }
                // The AIRPLAY and ROON media share the AirPlay icon.
                if (playMedium.equals("AIRPLAY") || playMedium.equalsIgnoreCase("ROON")) {
                    resourceIcon = R.drawable.icon_source_type_airplay;
                } else if (playMedium.equals("BLUETOOTH")) {
                    resourceIcon = R.drawable.icon_source_type_bt;
                } else if (playMedium.equals("LINE-IN")) {
                    resourceIcon = R.drawable.icon_source_type_line_in;
                } else if (playMedium.equals("SECORD_LINEIN")) {
                    resourceIcon = FeatureFlags.tintPlayControlIcons ? R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2 : R.drawable.sourcemanage_sourcehome_linein2_selected;
                } else if (playMedium.toUpperCase().equals("FM")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_radio_selected;
                } else if (playMedium.equals("SONGLIST-LOCAL_TF")) {
                    resourceIcon = R.drawable.icon_source_type_usb;
                } else if (playMedium.equals("OPTICAL") || playMedium.equals("SECOND_OPTICAL")) {
                    resourceIcon = R.drawable.icon_source_type_optical;
                } else if (playMedium.toUpperCase().equals("UDISK")) {
                    resourceIcon = R.drawable.icon_source_type_usb;
                } else if (playMedium.toUpperCase().equals("EXTERNAL_TFCARD")) {
                    resourceIcon = R.drawable.icon_menu_tf_pressed;
                } else if (playMedium.toUpperCase().equals("EXTERNAL_USB")) {
                    resourceIcon = R.drawable.icon_source_type_usb;
                } else if (playMedium.toUpperCase().equals("SPOTIFY")) {
                    resourceIcon = R.drawable.spotify_logo;
                } else if (SourceMatcher.isAliRpc(playMedium)) {
                    resourceIcon = R.drawable.icon_source_type_alirpc;
                } else if (playMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_pandora_026;
                } else if (playMedium.toUpperCase().equals("RCA".toUpperCase())) {//RCA
                    resourceIcon = R.drawable.sourcemanage_sourcehome_rca;
                } else if (playMedium.toUpperCase().equals("CO_AXIAL") || playMedium.toUpperCase().equals("SECOND_CO_AXIAL")) {//Coaxial
                    resourceIcon = R.drawable.sourcemanage_sourcehome_037_selected;
                } else if (playMedium.toUpperCase().equals("XLR".toUpperCase())) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_035_selected;
                } else if (playMedium.toUpperCase().equals("HDMI".toUpperCase())) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_043_selected;
                } else if (playMedium.toUpperCase().equals("CD".toUpperCase())) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_047_selected;
                } else if (playMedium.toUpperCase().equals("PHONO")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_049_selected;
                } else if (playMedium.toUpperCase().equals("TV")) {
                    resourceIcon = R.drawable.sourcemanage_sourcehome_tv;
                } else if (playMedium.toUpperCase().equals("ARC")) {
                    resourceIcon = R.drawable.selector_icon_menu_arc;
                }
            }
        } while (false);

        return resourceIcon;
    }


    /**
     * Despite its name, this toggles modeIcon (R.id.vsubsource), not qualityBadge. It hides the
     * icon for a blank source tag and for any source that is not a "Deezer" tag with a
     * DeezerAlbumInfo.
     */
    private void updateQualityBadge(DeviceInfoExt devInfoExt) {
        if (modeIcon == null || devInfoExt == null) return;

        String sourceTag = devInfoExt.getDlnaTrackSource();
        if (StringUtils2.isEmpty(sourceTag)) {
            modeIcon.setVisibility(View.GONE);
            return;
        }

        // The badge is only shown for lossless Deezer tracks
        if (sourceTag.contains("Deezer") && devInfoExt.albumInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo)devInfoExt.albumInfo;

            // A quality of 4 shows the icon whatever actualQuality says; any other quality needs
            // actualQuality to equal "lossless" in any letter case.
            if(deezerInfo.quality == 4 ){
                rootView.findViewById(R.id.rl_source);
                modeIcon.setVisibility(View.VISIBLE);
            }
            else {
                if("lossless".equalsIgnoreCase(deezerInfo.actualQuality)){
                    rootView.findViewById(R.id.rl_source);
                    modeIcon.setVisibility(View.VISIBLE);
                }else{
                    modeIcon.setVisibility(View.GONE);
                }
            }
        } else {
            modeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the name, this sets the next-track icon on nextButton3, and only when
     * useNewPlayViewIcons is on; updateControlsForStatus passes the next icon for the current
     * theme.
     */
    private void updateSourceIcon(int defaultSourceId) {
        if (!FeatureFlags.useNewPlayViewIcons) return;

        setIconDrawable(defaultSourceId, nextButton3);
    }


    /**
     * Shared icon setter. It skips a non-positive id or a null view and mutates the drawable. With
     * tintPlayControlIcons, it tints three buttons by state: nextButton2 and shuffleButton get
     * icon and highlight colours, or disabledColor for both when disabled, and nextButton is
     * tinted only when disabled. It reads isEnabled at call time, so it must be called after
     * setButtonsEnabled for the icon to match the button state.
     */
    private void setIconDrawable(int drawableId, final ImageView v) {
        if (drawableId <= 0) {
            return;
        }
        if (v == null) {
            return;
        }
        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable == null) {
            return;
        }

        Drawable newDrawable = SkinUtils.mutateDrawable(drawable);
        if (newDrawable == null) {
            return;
        }

        if(FeatureFlags.tintPlayControlIcons ){
            if ( v == nextButton2 ) {
                int disableColor = ThemeColors.iconColor;
                int enableColor = ThemeColors.highlightColor;
                if ( !v.isEnabled() )
                {
                    disableColor = ThemeColors.disabledColor;
                    enableColor = disableColor;
                }
                ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, enableColor);
                if ( colorStateList != null )
                {
                    newDrawable = SkinUtils.tintDrawable(newDrawable, colorStateList);
                }
            }else if(v == nextButton) {
                if ( !v.isEnabled() )
                {
                    int disableColor = ThemeColors.disabledColor;
                    ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, disableColor);
                    if ( colorStateList != null )
                    {
                        newDrawable = SkinUtils.tintDrawable(newDrawable, colorStateList);
                    }
                }
            }else if ( v == shuffleButton ) {
                {
                    int disableColor = ThemeColors.iconColor;
                    int enableColor = ThemeColors.highlightColor;
                    if ( !v.isEnabled())
                    {
                        disableColor = ThemeColors.disabledColor;
                        enableColor = disableColor;
                    }
                    ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, enableColor);
                    if ( colorStateList != null )
                    {
                        newDrawable = SkinUtils.tintDrawable(newDrawable, colorStateList);
                    }
                }

            }
        }

        if (newDrawable != null) {
            v.setImageDrawable(newDrawable);
        }
    }

    /**
     * Adds or removes the current track from the favourites that fit its source: local album
     * favourites, the TuneIn station list, the Douban like flag or the vTuner favourites service.
     * Adding happens at once, while removing always goes through showRemoveConfirmDialog and then
     * handleFavoriteAction.
     */
    private void toggleFavourite() {
        DeviceItem currentDeviceItem = getDeviceItem();
        if(currentDeviceItem == null) return;

        DeviceInfoExt devInfoExt = currentDeviceItem.devInfoExt;
        if(devInfoExt == null) return;
        String trackURI = devInfoExt.getDlnaTrackURI();

        // No track to save
        if (TextUtils.isEmpty(devInfoExt.albumInfo.title) && TextUtils.isEmpty(trackURI)) {
            return;
        }

        String sourceTag = devInfoExt.getDlnaTrackSource();
        // This is the same AlbumInfo object the device holds, so setting playUri below also
        // changes devInfoExt.albumInfo.
        final AlbumInfo toSaveInfo = devInfoExt.albumInfo;

        // Every branch stores the track URI as playUri before saving.
        if (SourceMatcher.hasRemoteLocalSuffix(sourceTag)) {
            toSaveInfo.playUri = trackURI;
        } else if (SourceMatcher.isDouban(sourceTag)) {
            toSaveInfo.playUri = trackURI;
        } else if (SourceMatcher.isTuneIn(sourceTag)) {
            toSaveInfo.playUri = trackURI;
        } else {
            toSaveInfo.playUri = trackURI;
        }


        // Tracks from a local remote queue can be saved only when SourceMatcher.isRemoteLocal
        // accepts the source; other sources with that suffix get the cannot-add toast.
        if (SourceMatcher.hasRemoteLocalSuffix(sourceTag)) {
            if (SourceMatcher.isRemoteLocal(sourceTag)) {
                addAlbumToFavorites(sourceTag, toSaveInfo);
            }else{
                WAApplication.applicationInstance.showToast(getHostActivity(),true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (SourceMatcher.isDouban(sourceTag)) {//Douban
            if (!(devInfoExt.albumInfo instanceof DoubanAlbumInfo)) return;
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) devInfoExt.albumInfo;
            String Songlike = doubanAlbumInfo.Songlike;
            // Douban likes change only while the heart is enabled. Songlike "1" asks whether to
            // remove, "0" likes the song at once, and any other value does nothing.
            if (favorite2.isEnabled()) {
                {
                    if (Songlike.trim().equals("1")) {
                        showRemoveConfirmDialog(sourceTag, doubanAlbumInfo, 0);
                    } else if (Songlike.trim().equals("0")) {
                        likeDoubanSong(doubanAlbumInfo);
                    }
                }
            }
        } else if (SourceMatcher.isTuneIn(sourceTag)) {//TuneIn
            // TuneIn favourites are stored as stations, tagged with sourceType "TuneIn".
            toSaveInfo.sourceType = "TuneIn";
            addRadioToFavorites(sourceTag, toSaveInfo);
        }else if(SourceMatcher.isVTuner(sourceTag)){
            // vTuner checks the remote favourites first; the addToFavorites callbacks hide the
            // loading indicator shown here.
            showLoading();
            addToFavorites(sourceTag, toSaveInfo.song_id);
        }
        else {
            addAlbumToFavorites(sourceTag, toSaveInfo);
        }
    }

    /**
     * Asks the vTuner service for its favourites and fills the heart when any entry's track id
     * equals trackId as text. An error or an empty list shows the empty heart, and
     * postFavoriteIcon moves the result onto uiHandler.
     */
    private void checkTrackInPlaylist(String source,long trackId) {

        VTunerService.loadFavorites(new PlayListListener() {
            @Override
            public void onError(Exception exception) {
                hideLoading();
                postFavoriteIcon(false);
            }

            @Override
            public void onLoaded(LPPlayMusicList listItem) {
                hideLoading();
                boolean isFavor = false;
                if(listItem!=null && listItem.getList()!=null && !listItem.getList().isEmpty()){
                    for (LPPlayItem favoriteItem: listItem.getList()) {
                        if (favoriteItem != null && !TextUtils.isEmpty(favoriteItem.getTrackId())) {
                            if (favoriteItem.getTrackId().equals(String.valueOf(trackId))) {
                                isFavor = true;
                                break;
                            }
                        }
                    }
                }
                postFavoriteIcon(isFavor);
            }
        });
    }

    /**
     * Draws the more icon on listToggleButton, only when useNewPlayViewIcons is on. The first
     * colour passed to createColorStateList is iconColor, or disabledColor when the button is
     * disabled, and the second is always highlightColor, so the icon must be redrawn after the
     * button's enabled state changes.
     */
    private void updateMoreButton() {
        if ( !FeatureFlags.useNewPlayViewIcons )return;
        if(listToggleButton == null)return;
        Drawable drawable = null;
        drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

        int disableColor = ThemeColors.iconColor;
        int enableColor = ThemeColors.highlightColor;
        if ( !listToggleButton.isEnabled() )
        {
            disableColor = ThemeColors.disabledColor;
        }
        ColorStateList colorStateList = SkinUtils.createColorStateList(disableColor, enableColor);

        if ( colorStateList != null )
        {
            drawable = SkinUtils.tintDrawable(drawable, colorStateList);
        }
        listToggleButton.setImageDrawable(drawable);

    }





    /**
     * Skips to the next track. "Deezer" station playback (medium "STATION-NETWORK") has extra
     * rules: taps are ignored while TRANSITIONING, and a premium dialog replaces the skip when the
     * service forbids it.
     */
    private void clickNextButton() {
        String tag = "MUZO-UI";
        DeviceItem currentDeviceItem = getDeviceItem();
        if(currentDeviceItem == null){
            Logger.e(tag, "NewPlayControlFragment ClickNextBtn currentDeviceItem is null.");
            return;
        }
        DeviceInfoExt devInfoExt = currentDeviceItem.devInfoExt;
        if(devInfoExt == null){
            Logger.e(tag, "NewPlayControlFragment ClickNextBtn devInfoExt is null.");
            return;
        }

        String sourceTag = devInfoExt.getDlnaTrackSource();
        if(sourceTag.contains("Deezer") && devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")){
            if("TRANSITIONING".equals(devInfoExt.getDlnaPlayStatus())) return;

            // "Deezer2" follows the album's GUI behaviour. A disabled next with a message shows
            // that message in the premium dialog, while a disabled next with no message, or an
            // enabled next, still calls next(). Missing album info or behaviour ignores the tap.
            if("Deezer2".equals(sourceTag)){
                if(devInfoExt.albumInfo == null || devInfoExt.albumInfo.behavior == null || devInfoExt.albumInfo.behavior.getNext() == null)
                    return;

                GuiBehavior.EnabledBean next = devInfoExt.albumInfo.behavior.getNext();
                if(!next.getEnabled() && !TextUtils.isEmpty(next.getMessage())){
                    showSubscribePremiumDialog(next.getMessage());
                }else{
                    DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
                    if(provider == null) {
                        Logger.e(tag, "NewPlayControlFragment ClickNextBtn provider is null.");
                        return;
                    }
                    provider.next();
                }
            }else{
                // Other "Deezer" station tracks use skiplimit. With skiplimit 3 the premium dialog
                // appears with its default text and no skip is sent; with 0 the skip goes through.
                // Album info that is not a DeezerAlbumInfo ignores the tap.
                if(devInfoExt.albumInfo instanceof DeezerAlbumInfo){
                    DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo)devInfoExt.albumInfo;
                    Logger.e(tag, "Deezer skiplimit:" + deezerAlbumInfo.skiplimit);
                    if(deezerAlbumInfo.skiplimit>0) {
                        showSubscribePremiumDialog("");
                    } else {
                        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
                        if(provider == null) {
                            Logger.e(tag, "NewPlayControlFragment ClickNextBtn provider is null.");
                            return;
                        }
                        provider.next();
                    }
                }
            }

        }else{
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
            if(provider == null) {
                Logger.e(tag, "NewPlayControlFragment ClickNextBtn provider is null.");
                return;
            }
            provider.next();
        }
    }
    private int MODE_LIST;
    private ImageView albumArtView;
    private TextView remainingTimeText;
    private String trackInfo;
    private int bubbleOffset;

    /**
     * True for 2 s after a local play, pause or stop. While it is set, updateControlsForStatus
     * redraws at most once per 2000 ms. onResume clears it.
     */
    private boolean isLoading;

    /**
     * Blurs a cover off the main thread with BlurUtil and hands the result to
     * showBlurredBackground, which posts the image change to uiHandler. It stops early for a null
     * bitmap or when the fragment has no host activity.
     */
    class BlurThread extends Thread {
        private android.graphics.Bitmap bitmap;

        BlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();
            if(this.bitmap == null) {
                return;
            }
            if(NewPlayControlFragment.this.getHostActivity() == null) {
                return;
            }
            // 做高斯算法
            Bitmap blurBitmap = BlurUtil.blur(this.bitmap, NewPlayControlFragment.this.getHostActivity());
            NewPlayControlFragment.this.showBlurredBackground(blurBitmap);
        }
    }

    /**
     * Play/pause toggle that answers before the device does. STOPPED and PAUSED_PLAYBACK send
     * play() and become PLAYING locally, PLAYING sends pause() and becomes PAUSED_PLAYBACK,
     * TRANSITIONING is ignored, and any other status is written back unchanged. The local status,
     * isLoading and a reset throttle let the icon change at once, and the refresh 2000 ms later
     * shows whatever the device has reported by then.
     */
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

        devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String dlnaPlayStatus = devInfoExt.getDlnaPlayStatus();
        String newStatus = dlnaPlayStatus;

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

        // Trace: status PLAYING, isLoading false. pause() is sent and PAUSED_PLAYBACK is stored
        // locally. A lastStatusUpdateTime of 0 lets the next updateControlsForStatus pass, and
        // later calls within 2 s return early until the posted runnable clears isLoading.
        devInfoExt.setDlnaPlayStatusByLocal(newStatus);
        lastStatusUpdateTime = 0L;
        isLoading = true;

        updateControlsForStatus(devInfoExt);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                updateControlsForStatus(devInfoExt);
            }
        }, 2000);
    }

    /**
     * Applies the theme text colour to the title, artist, quality, time and device labels. Under
     * muzoTheme the title is drawn at 0.8 alpha, and the artist line uses the tint colour at 0.5
     * alpha instead of the hint colour. The method then redraws the more icon on playButton, the
     * mute icon and the more button.
     */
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

    /**
     * Sends previous() unless mPreviousDelayedTimer.isValidate() is false. The timer restarts
     * before the provider check, so a press with no provider still counts.
     */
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
     * Seeking is blocked only for "STATION-NETWORK" playback: for "Deezer" tracks whose album is
     * freemium, and for "Deezer2" tracks whose behaviour has seek disabled. Missing album info, a
     * null behaviour or any other source allows seeking.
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

    /**
     * The background is cleared first because the TRANSITIONING state in updateControlsForStatus
     * puts its own background on the play button.
     */
    private void setArtworkIcon(int drawableRes) {
        if (artworkView != null) {
            artworkView.setBackground(null);
        }
        setIconDrawable(drawableRes, artworkView);
    }

    /**
     * Loop-mode button handler. Under muzoTheme it toggles shuffle with cycleLoopModeForward,
     * Spotify sources use the four-step cycle of toggleLoopModeLocalAlt, and every other source
     * uses toggleLoopModeLocal.
     */
    private void updateControlLayout() {
        DeviceItem playingDevice = getDeviceItem();

        if (playingDevice == null) {
            return;
        }

        if (playingDevice.devInfoExt == null) {
            return;
        }
        if (FeatureFlags.muzoTheme) {
            cycleLoopModeForward();
        } else if (isSpotifySource()) {
            toggleLoopModeLocalAlt();
        } else {
            toggleLoopModeLocal();
        }
    }

    /**
     * Live sources without a position: no device state, RadioParadise, ElmeTec or vTuner.
     * updateCurrentTime leaves the elapsed label alone for them, which keeps the "Live" text set
     * in updateAllUI.
     */
    private boolean isNonSeekable() {
        DeviceInfoExt ext = getDeviceInfoExt();
        return ext == null || ext.isRadioParadise() || SourceMatcher.isElmeTec(getDeviceInfoExt().getDlnaTrackSource()) || SourceMatcher.isVTuner(getDeviceInfoExt().getDlnaTrackSource());
    }

    private void setPlayModeIcon(int drawableRes) {
        setIconDrawable(drawableRes, nextButton);
    }

    /**
     * Colours the background with the first available swatch, taken in the order vibrant, muted,
     * light muted, dark muted despite the local variable names, and falls back to
     * ThemeColors.hintColor. A colour of -1 marks that no swatch was found. The shadow overlay is
     * then set on albumArtView.
     */
    private void applyPalette(androidx.palette.graphics.Palette palette) {
        androidx.palette.graphics.Palette.Swatch vibrant = palette.getVibrantSwatch();
        androidx.palette.graphics.Palette.Swatch darkVibrant = palette.getMutedSwatch();
        androidx.palette.graphics.Palette.Swatch lightVibrant = palette.getLightMutedSwatch();
        androidx.palette.graphics.Palette.Swatch muted = palette.getDarkMutedSwatch();

        int colorInt = -1;

        if (vibrant != null) {
            colorInt = vibrant.getRgb();
        } else {
            if (darkVibrant != null) {
                colorInt = darkVibrant.getRgb();
            } else {
                if (lightVibrant != null) {
                    colorInt = lightVibrant.getRgb();
                } else {
                    if (muted != null) {
                        colorInt = muted.getRgb();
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
     * Single-button loop icon on nextButton: 0 list loop, 1 single loop, 2 or 3 shuffle, 4 the
     * default icon. Mode 3 is stored locally as 2, and any unknown mode is stored as 0 with the
     * list-loop icon, so later cycles start from a known value.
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
     * The hardware and source are joined with "#" before the output name lookup.
     */
    private void showStationInfo(OutputPopup.OutputEvent event) {
        // Example: hardware 3 and source 1 give "3#1", which getAudioOutputName turns into the
        // Bluetooth receiver label.
        String name = event.getHardware() + "#" + event.getSource();
        artistText2.setText(getAudioOutputName(name));
    }

    /**
     * Sets the shuffle icon on nextButton and the repeat icon on nextButton2. An active state on
     * an enabled button is tinted solid ThemeColors.activeTextColor; in every other case
     * setIconDrawable applies its normal state tinting.
     */
    private void setModeIcons(int iconResLeft, boolean isPositiveLeft, int iconResRight, boolean isPositiveRight) {
        if (isPositiveLeft && nextButton.isEnabled()) {
            Drawable tinted = com.zalsabex.SkinUtils.tintDrawable(resources.getDrawable(iconResLeft), ColorStateList.valueOf(ThemeColors.activeTextColor));
            nextButton.setImageDrawable(tinted);
        } else {
            setIconDrawable(iconResLeft, nextButton);
        }

        if (isPositiveRight && nextButton2.isEnabled()) {
            Drawable tinted = com.zalsabex.SkinUtils.tintDrawable(resources.getDrawable(iconResRight), ColorStateList.valueOf(ThemeColors.activeTextColor));
            nextButton2.setImageDrawable(tinted);
        } else {
            setIconDrawable(iconResRight, nextButton2);
        }
    }

    /**
     * Splits one play mode number into separate shuffle and repeat icons. For upnp_version 1005
     * and above: 0 off/list, 1 off/single, 2 on/list, 3 on/no repeat, 4 off/no repeat, 5
     * on/single. Older devices have no 1 or 5, so such a value is reset locally to 0 and drawn as
     * shuffle off with list repeat.
     */
    private void updatePlayModeIcons(DeviceInfoExt ext) {
        if (nextButton == null || nextButton2 == null) {
            return;
        }

        int shuffleOnIcon = R.drawable.icon_playtrl_cvtshuffle_spotify;
        int loopListIcon = R.drawable.icon_playtrl_cvtlooplist_spotify;
        int loopSingleIcon = R.drawable.icon_playtrl_cvtloopsingle_spotify;
        int loopOffIcon = R.drawable.icon_playtrl_cvtlooplist;
        int shuffleOffIcon = R.drawable.icon_playtrl_cvtshuffle;

        if (FeatureFlags.muzoTheme) {
            shuffleOnIcon = R.drawable.icon_playtrl_cvtshuffle_spotify_muzo2;
            loopListIcon = R.drawable.icon_playtrl_cvtlooplist_spotify_muzo2;
            loopSingleIcon = R.drawable.icon_playtrl_cvtloopsingle_spotify_muzo2;
            loopOffIcon = R.drawable.icon_playtrl_cvtlooplist_muzo2;
            shuffleOffIcon = R.drawable.icon_playtrl_cvtshuffle_muzo2;
        }

        int playMode = ext.getDlnaPlayMode();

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

    /**
     * Button states for "RADIO-NETWORK" playback, chosen by the first matching source;
     * setButtonsEnabled explains the array order. For example, TuneIn gives {true, true, false,
     * false, true, false}: heart, list and play stay on, while mode, previous and next go off. A
     * source that matches nothing leaves the buttons as they were.
     */
    private void updateRadioTrackStates(DeviceInfoExt ext) {
        if (ext == null) {
            return;
        }

        String source = ext.getDlnaTrackSource();
        if (StringUtils2.isEmpty(source)) {
            return;
        }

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
        } else if (SourceMatcher.isUpnpServer(source)) {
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
            // A device whose ElmeTec version is unsupported gets previous and next disabled,
            // whatever the behaviour says.
            if (!ElmeTecManager.instance.isVersionSupported(WAApplication.applicationInstance.currentDevice)) {
                prevEnabled = false;
                nextEnabled = false;
            }
            setButtonsEnabled(new boolean[]{false, false, false, prevEnabled, true, nextEnabled});
        }
    }

    /**
     * Flips mute from the desired state: "1" becomes unmuted, anything else becomes muted. The
     * desired value is stored locally whether or not a provider exists. The icon is not redrawn
     * here; updateMuteIcon does that when the "mute update " broadcast arrives.
     */
    private void toggleMute() {
        DeviceItem playingDevice = getDeviceItem();
        if (playingDevice == null) {
            return;
        }

        DeviceInfoExt devInfoExt = playingDevice.devInfoExt;
        if (!FeatureFlags.muteEnabled) {
            return;
        }

        String muteStatus = devInfoExt.getDlnaDesireMute();
        boolean newMute = !"1".equals(muteStatus);

        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServiceProvider();
        if (provider != null) {
            provider.setMute(newMute);
        }

        devInfoExt.setDlnaDesireMute(newMute ? "1" : "0");
    }

    /**
     * Shows the time left as "-" plus the formatted difference. Example: total 240 and position 60
     * show "-" followed by getTimeTick(180). A total of 0 shows "00:00".
     */
    private void updateRemainingTime(long currentPos) {
        if (getDeviceInfoExt() == null) {
            return;
        }

        long totalTime = getDeviceInfoExt().getDlnaTotalTime();

        if (remainingTimeText == null) {
            return;
        }

        if (totalTime == 0) {
            remainingTimeText.setText("00:00");
        } else {
            long remaining = totalTime - currentPos;
            remainingTimeText.setText("-" + DlnaPlayerStatus.getTimeTick(remaining));
        }
    }

    /**
     * Stores the bitmap with setAlbumArtBitmap at once and sets the view inside a uiHandler
     * runnable, so callers running in background callbacks still change the view on uiHandler's
     * thread. A null bitmap shows the default artwork for the current source.
     */
    private void showBitmap(final Bitmap bitmap, final ImageView imageView) {
        if (imageView != null && getContext() != null) {
            setAlbumArtBitmap(bitmap);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    int artDrawableResId = getDefaultArtworkResId();
                    if (bitmap == null) {
                        CoverImageLoader.load(imageView, getContext(), artDrawableResId);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Replaces seekBar's progress drawable with three colour layers tagged background,
     * secondaryProgress and progress, the ids a SeekBar looks for. muzoTheme overrides
     * whiteProgressEnabled with white progress on a translucent track. The old bounds are copied
     * onto the new drawable so it draws in the same place before the next layout.
     */
    private void styleSeekBar() {
        if (seekBar == null) {
            return;
        }

        ColorDrawable bgDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable secondaryDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable progressDrawable;

        if (FeatureFlags.whiteProgressEnabled) {
            // A width scale of 1.0 lets the progress level reveal the layer
            // from the left edge, and a height scale of -1 leaves the height unscaled.
            progressDrawable = new ScaleDrawable(new ColorDrawable(resources.getColor(R.color.white)), Gravity.LEFT, 1.0F, -1.0F);
        } else {
            progressDrawable = new ScaleDrawable(new ColorDrawable(getProgressColor()), Gravity.LEFT, 1.0F, -1.0F);
        }

        if (FeatureFlags.muzoTheme) {
            progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1.0F, -1.0F);
            bgDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondaryDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgDrawable, secondaryDrawable, progressDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        Rect originalBounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(layerDrawable);
        seekBar.getProgressDrawable().setBounds(originalBounds);
        TouchUtils.setupSeekBar(seekBar);
        TouchUtils.setupButton(closeButton);
    }

    /**
     * Shows the blurred cover, or the default background when bitmap is null, through uiHandler.
     * It returns without effect when detached or before the background view exists. The bitmap is
     * also passed to setCoverBitmap.
     */
    private void showBlurredBackground(final Bitmap bitmap) {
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
                    CoverImageLoader.load(backgroundImage, getContext(), backgroundResId);
                } else {
                    backgroundImage.setImageBitmap(bitmap);
                }
            }
        });
        setCoverBitmap(bitmap);
    }
    private View controlsView;
    private ImageView favorite;
    /**
     * Despite the name, this gates position updates: updateProgress moves the bar only while it is
     * true. progressListener clears it for a drag, and tickHandler sets it after its fifth tick.
     */
    private boolean favoriteState;
    /**
     * Redraws total time and position from DeviceInfoExt, with several clean-ups. artistView and
     * albumView are the elapsed and total labels, read back as text. Equal tick and total values
     * are checked against the labels, a tick beyond the total resets both to 0, and a disabled bar
     * keeps updating only for seek-restricted sources.
     */
    private void updateProgress(DeviceInfoExt dlnaStatus) {
        updatePlayStatusVisibility(dlnaStatus);
        if (dlnaStatus == null || (this.albumView == null) || (this.artistView == null) || (this.seekBar == null))
            return;
        long trackTime = dlnaStatus.getDlnaTickTime();
        long totalTime = dlnaStatus.getDlnaTotalTime();
        String currentTime = artistView.getText().toString();
        String totalTimeStr = albumView.getText().toString();
        // When tick equals total, the elapsed label is parsed instead, if the two labels differ.
        // Example: total 200 and a label parsing to 90 keep 90, since 91 < 200, and 90 is written
        // back as the tick. A parse of 199 or more, or identical labels, resets both to 0.
        if (trackTime == totalTime) {
            if (!currentTime.trim().equals(totalTimeStr.trim())) {
                trackTime = DlnaPlayerStatus.fromTimeString(currentTime);
                if (trackTime + 1 < totalTime) {
                    dlnaStatus.setDlnaTickTime(trackTime);
                } else {
                    trackTime = 0;
                    totalTime = 0;
                }
            } else {
                trackTime = 0;
                totalTime = 0;
            }
        }
        if (trackTime > totalTime) {
            trackTime = 0;
            totalTime = 0;
        }
        // A disabled bar usually means there is no seekable position, so the labels are zeroed.
        // Alexa/Pandora, seek-disabled, AirPlay, Bluetooth and Amazon Music playback still show
        // progress on the disabled bar.
        boolean sc = seekBar.isEnabled();
        if (!sc) {
            if (dlnaStatus.isAlexaOrPandora()) {
                DlnaPlayerStatus.fromTimeString(currentTime);
                DlnaPlayerStatus.fromTimeString(totalTimeStr);
            } else {
                if (isSeekDisabled(dlnaStatus) || dlnaStatus.isAirPlay() || dlnaStatus.isBluetoothPlay() || dlnaStatus.isAmazonMusic()) {
                } else {
                    updateCurrentTime(0);
                    updateTotalTime(0);
                    return;
                }
            }
        }
        updateTotalTime(totalTime);
        seekBar.setMax((int) totalTime);
        // Example: a bar at 101 with tick 100 gives offset 1 and stays at 101, while a bar at 103
        // or 95 is set to 100 and the label updated. With favoriteState false nothing here runs.
        if (favoriteState) {
            // small forward offsets are left alone so the bar does not jump back
            int offset = (int) (this.seekBar.getProgress() - trackTime);
            if (0 < offset && 2 >= offset)
                return;
            this.seekBar.setProgress((int) trackTime);
            updateCurrentTime(trackTime);
        }

    }
    /**
     * Fetches a cover through the device's HttpClientBase client instead of Glide; loadCover uses
     * it for the AIRPLAY and ROON media. A URL that is empty or does not start with "http" shows
     * the default artwork at once, and so does an HTTP error. Bytes that do not decode give a null
     * bitmap, which showBitmap turns into the default artwork. This path neither blurs nor colours
     * the background.
     */
    private void loadRemoteCover(String url, final ImageView target) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            CoverImageLoader.load(target, getHostActivity(), getDefaultArtworkResId());
            return;
        }
        DeviceItem device = getDeviceItem();
        if (device == null)
            return;
        HttpClientBase client = HttpClientBase.clientForItem(device);
        client.get(url, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof HttpResult) {
                    HttpResult bytesResult = (HttpResult) result;
                    showBitmap(BitmapFactory.decodeByteArray(bytesResult.bytes, 0, bytesResult.bytes.length), target);
                }
            }

            @Override
            public void onError(Exception error) {
                CoverImageLoader.load(target, getHostActivity(), getDefaultArtworkResId());
            }
        });
    }
    /**
     * Chooses the cover mode: Spotify hides the covers, "Deezer" and "Deezer2" use the square
     * radio view, and everything else uses the rotating covers. Under isFragmentNavigationDisabled
     * the square view is forced, and the shadow overlay hides when the track has no title, artist
     * or album. Spotify also hides the background and the overlay at the end.
     */
    private void updateControlsVisibility(DeviceInfoExt dlnaStatus) {
        if (isSpotifySource()) {
            showHiddenCoverMode();
        } else if (dlnaStatus != null && ("Deezer".equals(dlnaStatus.getDlnaTrackSource())
                || "Deezer2".equals(dlnaStatus.getDlnaTrackSource()))) {
            showRadioCoverMode();
        } else {
            showNormalCoverMode();
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            {
                showRadioCoverMode();
            }
            if (TextUtils.isEmpty(dlnaStatus.albumInfo.title) && TextUtils.isEmpty(dlnaStatus.albumInfo.artist) &&
                    TextUtils.isEmpty(dlnaStatus.albumInfo.album)) {
                albumArtView.setVisibility(View.GONE);
            } else {
                albumArtView.setVisibility(View.VISIBLE);
            }
        }
        if (isSpotifySource()) {
            backgroundImage.setVisibility(View.GONE);
            albumArtView.setVisibility(View.GONE);
        }
    }

    /**
     *  Loads the cover art at the given url into the current cover view.
     */
    private void loadCover(String imageName) {
        // Covers on the listed legacy hosts are rewritten to a single API host before loading.
        if (null != imageName && (imageName.contains("direct.rhapsody.com") || imageName.contains("direct.napster.com") || imageName.contains("direct-ns.rhapsody.com"))) {
            imageName = imageName.replace("direct.rhapsody.com", "api.napster.com")
                    .replace("direct.napster.com", "api.napster.com")
                    .replace("direct-ns.rhapsody.com", "api.napster.com");
        }
        // A repeated request for the same URL does nothing, so frequent status refreshes do not
        // reload the cover. resetPlayStatus and showDefaultCover clear defaultImageName to force a
        // reload.
        if (null != imageName && imageName.equals(defaultImageName))
            return;
        imageLoaded = false;
        this.defaultImageName = imageName;
        Logger.e("PLAYER-UI", "NewPlayControlFragment request Cover url: " + defaultImageName);
        // The target follows coverMode: 0 uses the spinning cover, 1 or 2 the square view, and any
        // other value gives null.
        final ImageView target = coverMode == 0 ? albumCoverSpinView : coverMode == 1 ||
                coverMode == 2 ? ihrIcon : null;
        int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(width, width);
        // Glide loads a square bitmap sized to R.dimen.width_300, cropped and cached from source
        // on disk, with the source's default artwork as placeholder and error image.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setCropType(1)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(getDefaultArtworkResId())
                .setErrorResId(getDefaultArtworkResId())
                .setSize(overrideSize)
                .build();
        // The AIRPLAY and ROON media fetch the cover through the device's HTTP client instead.
        if (WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("AIRPLAY")
                || WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON")) {
            loadRemoteCover(imageName, target);
            return;
        }
        String finalImageName = imageName;
        ImageView finalTarget = target;
        GlideMgtUtil.loadBitmap(getHostActivity().getApplicationContext(), imageName, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap resource) {
                // A result for an older URL is dropped. If track A's cover arrives after track B
                // was requested, defaultImageName is B and nothing changes.
                if (TextUtils.equals(finalImageName, defaultImageName)) {
                    showBitmap(resource, finalTarget);
                    // On tablets with blur covers enabled the background takes a palette colour;
                    // otherwise a BlurThread blurs the cover for it.
                    if (FeatureFlags.isTabletLayout && FeatureFlags.isBlurCoverEnabled && coverEnabled) {
                        applyPaletteFromBitmap(resource);
                    } else {
                        if (coverEnabled)
                            new BlurThread(resource).start();
                    }
                }
            }

            @Override
            public void onError() {
                if (TextUtils.equals(finalImageName, defaultImageName)) {
                    showBitmap(null, finalTarget);
                    showBlurredBackground(null);
                }
            }
        });
    }

    /**
     * Picks the cover source. Alexa/Pandora always load the album art URI, a track with no title,
     * artist or album shows the default cover, IxsaVex shows a bundled image, and anything else
     * loads the album art URI.
     */
    private void updateSongCover(DeviceInfoExt dlnaStatus) {
        Logger.e("BasePlayView", "updateSongCover");
        if (dlnaStatus.isAlexaOrPandora()) {
            Logger.e("BasePlayView", "updateSongCover --- isAlexaOrPandora");
            loadCover(dlnaStatus.albumInfo.albumArtURI);
            return;
        }
        if ((TextUtils.isEmpty(dlnaStatus.albumInfo.title)) && TextUtils.isEmpty(dlnaStatus.albumInfo.artist) &&
                TextUtils.isEmpty(dlnaStatus.albumInfo.album)) {
            showDefaultCover();
            setAlbumArtBitmap(null);
        } else if (dlnaStatus.isIxsaVex()) {
            // Clearing imageLoaded lets showDefaultCover run again later for an empty track.
            this.imageLoaded = false;
            final ImageView imgv = (coverMode == 0 ? albumCoverSpinView :
                    (coverMode == 1 || coverMode == 2 ? ihrIcon : null));
            Bitmap bitmap = BitmapFactory.decodeResource(MusicManager.resources, R.mipmap.sound_machine_play_view_cover);
            showBitmap(bitmap, imgv);
            if (FeatureFlags.isTabletLayout && FeatureFlags.isBlurCoverEnabled && coverEnabled) {
                applyPaletteFromBitmap(bitmap);
            } else {
                if (coverEnabled)
                    new BlurThread(bitmap).start();
            }
        } else {
            loadCover(dlnaStatus.albumInfo.albumArtURI);
        }
    }

    /**
     * Sets the volume locally first and then on the device. A master (pendSlave "master") pushes
     * the value to every slave from getSlavesByRouter as a posted MuzoDeviceApi.setSlaveVolume
     * call, then sets its own. Example: a master with two slaves and v 30 stores 30 on all three
     * and posts two slave calls before srv.setVolume(30). A non-master does nothing while the
     * application is offline.
     */
    private void applyVolume(final int v) {
        final DeviceItem curDev = getDeviceItem();
        if (curDev == null) {
            return;
        }
        final DlnaServiceProvider srv = WAApplication.applicationInstance.getCurrentServerProvider();
        if (curDev.pendSlave.equals("master")) {
            final DeviceItem master = curDev;
            for (DeviceItem slaveDev : SlaveListDeviceManager.getInstance().getSlavesByRouter(curDev.uuid)) {
                slaveDev.devInfoExt.setDlnaCurrentVolumeByLocal(v);
                uiHandler.post(() -> MuzoDeviceApi.setSlaveVolume(master, slaveDev, v));
            }
            curDev.devInfoExt.setDlnaCurrentVolumeByLocal(v);
            if (srv != null) {
                srv.setVolume(v);
            }
        } else {
            if (WAApplication.applicationInstance.offline)
                return;
            curDev.devInfoExt.setDlnaCurrentVolumeByLocal(v);
            if (srv != null) {
                srv.setVolume(v);
            }
        }
    }
    /**
     * Button states for "SONGLIST-NETWORK" and TIDAL_CONNECT playback, chosen by the first
     * matching source; see setButtonsEnabled for the order. "Deezer2" follows the album behaviour
     * for previous and next, and "Prime" is refined by its rating URI below. An unmatched source
     * enables everything but the heart.
     */
    private void updateTrackButtons(DeviceInfoExt device) {
        if (device == null)
            return;
        String source = device.getDlnaTrackSource();
        String medium = device.getDlnaPlayMedium();
        if (StringUtils2.isEmpty(source)) {
            return;
        }
        if (SourceMatcher.isTuneIn(source)) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (SourceMatcher.hasRemoteLocalSuffix(source)) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (SourceMatcher.isTtpodOrTianTian(source)) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (SourceMatcher.isElmeTec(source)) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, false});
        } else if (source.contains("Ximalaya")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (source.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Tidal") || "TIDAL_CONNECT".equalsIgnoreCase(medium)) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("_RemoteLocal")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (source.contains("IxsaVex")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Qobuz")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Deezer")) {
            if ("Deezer2".equals(source)) {
                boolean prevButtonEnabled = true;
                boolean nextButtonEnabled = true;
                if (device.albumInfo != null && device.albumInfo.behavior != null) {
                    GuiBehavior behavior = device.albumInfo.behavior;
                    if (behavior.getPrev() != null) {
                        prevButtonEnabled = behavior.getPrev().getEnabled();
                    }
                    if (behavior.getNext() != null) {
                        nextButtonEnabled = behavior.getNext().getEnabled();
                    }
                }
                setButtonsEnabled(new boolean[]{false, true, true, prevButtonEnabled, true, nextButtonEnabled});
            } else {
                setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
            }
        } else if (source.contains("Prime")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
            // The rating URI is the text between the first "<upnp:ratingURI>" and the last closing
            // tag. When it is a web URL, the list and mode buttons are disabled too. A failed
            // extraction is caught and leaves the first array in place.
            String metadata = device.getDlnaTrackMetaData();
            try {
                String prefix = "<upnp:ratingURI>";
                String suffix = "</upnp:ratingURI>";
                String dest = metadata.substring(metadata.indexOf(prefix) + prefix.length(), metadata.lastIndexOf(suffix));
                // 检查是否为有效的 URL
                if (Patterns.WEB_URL.matcher(dest).matches() || URLUtil.isValidUrl(dest)) {
                    setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
                }
            } catch (Exception e) {
                e.printStackTrace();                        //如果没有截取到有效的ratingURI，则不禁用上一首和下一首按钮
            }
        } else if (source.contains("UPnPServer")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        }
    }
    /**
     * Sizes the covers once after the first layout. Tablets use the smaller of the rl_images
     * height and the screen width. Phones use 80% of the width when the box is taller than that,
     * else 90% of the box. With width 1080 and box 1000 the side is 864; with box 800 it is 720.
     * The spinning cover gets 65%, e.g. 561 for 864.
     */
    private void adjustCoverSizes() {
        if (getHostActivity() == null) {
            return;
        }
        int rlHeight = ((RelativeLayout) rootView.findViewById(R.id.rl_images)).getHeight();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = rlHeight > width ? width : rlHeight;
        if (!FeatureFlags.isTabletLayout) {
            height = rlHeight > 0.8f * width ? (int) (0.8f * width) : (int) (0.9f * rlHeight);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.albumCoverView.getLayoutParams();
        params.height = height;
        params.width = height;
        this.albumCoverView.setLayoutParams(params);
        RelativeLayout.LayoutParams ihrParams = (RelativeLayout.LayoutParams) this.ihrIcon.getLayoutParams();
        ihrParams.height = height;
        ihrParams.width = height;
        this.ihrIcon.setLayoutParams(ihrParams);
        int spinHeight = (int) (0.65f * height);
        RelativeLayout.LayoutParams spinnerParams = (RelativeLayout.LayoutParams) this.albumCoverSpinView.getLayoutParams();
        spinnerParams.height = spinHeight;
        spinnerParams.width = spinHeight;
        this.albumCoverSpinView.setLayoutParams(spinnerParams);
    }

    /**
     * playButton (R.id.vsong_list) shows the list icon set in updateTextColors.
     */
    private void updateStatusIcon(final int status) {
        setIconDrawable(status, this.playButton);
    }

    /**
     * Toggles a vTuner favourite. It loads the remote list, opens the remove dialog when trackId
     * is already there, and adds the track otherwise. The first parameter is the source tag,
     * passed through to the dialog. A load error shows the empty heart and the cannot-add toast.
     */
    private void addToFavorites(final String trackName, final long trackId) {
        VTunerService.loadFavorites(new PlayListListener() {
            @Override
            public void onLoaded(LPPlayMusicList musicList) {
                hideLoading();
                boolean exist = false;
                if (musicList != null && musicList.getList() != null && !musicList.getList().isEmpty()) {
                    for (LPPlayItem item : musicList.getList()) {
                        if (item == null)
                            continue;
                        if (!TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(String.valueOf(trackId))) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (exist)
                    showRemoveConfirmDialog(trackName, null, trackId);
                else
                    addSongToFavorites(trackId);
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
                postFavoriteIcon(false);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        });
    }

    /**
     * Quality badge for "Prime" tracks only, and only when AmazonMusicManager reports HD.
     * actualQuality "UHD" shows "ULTRA HD", "HD" shows "HD", and any other value hides the badge.
     */
    private void updateQualityBadge2(DeviceInfoExt dlnaStatus) {
        String trackSource = dlnaStatus.getDlnaTrackSource();
        if (!TextUtils.equals(trackSource, "Prime"))
            return;  // Currently we only support "Prime" source
        if (AmazonMusicManager.getInstance().hasHD()) {
            String displayName = dlnaStatus.albumInfo.actualQuality;
            switch(displayName) {
                case "UHD":
                    displayName = "ULTRA HD";
                    break;
                case "HD":
                    displayName = "HD";
                    break;
                default:
                    displayName = "";
                    break;
            }
            if (qualityBadge != null) {
                if (!TextUtils.isEmpty(displayName)) {
                    qualityBadge.setVisibility(View.VISIBLE);
                    qualityBadge.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                    qualityBadge.setTextColor(MusicManager.context.getColor(R.color.color_prime_play_view_hd));
                    qualityBadge.setTextSize(12f);
                    qualityBadge.getPaint().setFakeBoldText(true);
                    qualityBadge.setText(displayName);
                } else {
                    qualityBadge.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Draws resId without tint on backgroundImage2, the source icon view.
     */
    private void setBackgroundImage(int resId) {
        if (resId <= 0)
            return;
        if (backgroundImage2 == null)
            return;
        Drawable d = resources.getDrawable(resId);
        if (d == null)
            return;
        d = SkinUtils.mutateDrawable(d);
        if (d == null)
            return;
        if (d != null)
            backgroundImage2.setImageDrawable(d);
    }

    /**
     * Under isFragmentNavigationDisabled, a downward swipe on bottomLayout2 closes the activity: a
     * move more than 80 px down and less than 50 px sideways from the touch start, e.g. from (100,
     * 100) to (120, 190). Returning true consumes every event, so this listener also keeps clicks
     * on bottomLayout2 from firing.
     */
    private void setupSwipeToDismiss() {
        if (!FeatureFlags.isFragmentNavigationDisabled) {
            return;
        }
        if (bottomLayout2 == null) {
            return;
        }
        final float[] touchStart = new float[2];
        bottomLayout2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStart[0] = event.getX();
                        touchStart[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchStart[0] = -1;
                        touchStart[1] = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        if (Math.abs(x - touchStart[0]) < 50 &&
                                Math.abs(y - touchStart[1]) > 80 &&
                                y >= touchStart[1]) {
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
     * Button states for "STATION-NETWORK" playback. For "Deezer2", a next action that is disabled
     * but carries a message keeps the next button enabled, so a tap reaches clickNextButton, which
     * shows that message. Unmatched sources leave the buttons as they were.
     */
    private void updateMenuStates(DeviceInfoExt dlnaStatus) {
        if (dlnaStatus == null)
            return;
        String source = dlnaStatus.getDlnaTrackSource();
        if (StringUtils2.isEmpty(source)) {
            return;
        }
        if (source.contains("Douban")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, true});
        } else if (source.contains("Pandora")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("iHeartRadio")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (source.contains("TuneIn")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (source.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("Qobuz")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Deezer")) {
            if ("Deezer2".equals(source)) {
                boolean prevButtonEnabled = true;
                boolean nextButtonEnabled = true;
                if (dlnaStatus.albumInfo != null && dlnaStatus.albumInfo.behavior != null) {
                    if (dlnaStatus.albumInfo.behavior.getPrev() != null) {
                        prevButtonEnabled = dlnaStatus.albumInfo.behavior.getPrev().getEnabled();
                    }
                    if (dlnaStatus.albumInfo.behavior.getNext() != null && TextUtils.isEmpty(dlnaStatus.albumInfo.behavior.getNext().getMessage())) {
                        nextButtonEnabled = dlnaStatus.albumInfo.behavior.getNext().getEnabled();
                    }
                }
                setButtonsEnabled(new boolean[]{false, false, false, prevButtonEnabled, true, nextButtonEnabled});
            } else {
                setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
            }
        } else if (source.contains("IxsaVex")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        }
    }
    public TextView lightItemLabel;
    private TextView qobuzQualityText = null;
    private ImageView volumeButton;

    // state: 1 shows the button, 0 hides it keeping its space, -1 removes it
    private void updateLiveIndicator(int state){
        // altPlayerUi removes the heart, whatever state was asked for.
        if (FeatureFlags.altPlayerUi){
            favorite2.setVisibility(View.GONE);
        }else  if (state == 1) {
            favorite2.setVisibility(View.VISIBLE);

        }else if (state == 0){
            favorite2.setVisibility(View.INVISIBLE);
        }else if (state == -1){
            favorite2.setVisibility(View.GONE);
        }
    }

    /**
     * Re-skins the controls after the views are bound: text colours, the fixed-layout repeat icon
     * and time labels, the back and collapse buttons, and the light-item label.
     */
    private void refreshPlayControls() {
        updateTextColors();
        if (FeatureFlags.fixedControlLayout) {
            setIconDrawable(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2, nextButton2);
            if (FeatureFlags.altPlayerUi) {
                if (durationText != null) {
                    durationText.setVisibility(View.GONE);
                }
                if (artistText != null) {
                    artistText.setVisibility(View.VISIBLE);
                }
            }
        }
        updateBackButton();
        updateCollapseButtonSkin();
        if (lightItemLabel != null) {
            final Drawable bgLightItem = SkinUtils.getDrawableWithTint("bg_light_item", ThemeColors.primaryColor);
            lightItemLabel.setBackground(bgLightItem);
            lightItemLabel.setTextColor(Color.BLACK);
        }
    }

    /**
     * True only for the muzo home project with a track source that carries the TTPOD name suffix,
     * equals "UPnPServer", or contains "vTuner" or "RadioParadise". For these tracks the device
     * name opens the play-on-another-device window and is re-enabled while playing.
     */
    private boolean isStreamingSource(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return false;
        }
        String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
        if (TextUtils.isEmpty(dlnaTrackSource)) {
            return false;
        }
        return isMuzoHomeProject() && (dlnaTrackSource.contains(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)
                || dlnaTrackSource.equals("UPnPServer")
                || dlnaTrackSource.contains("vTuner")
                || dlnaTrackSource.contains("RadioParadise"));
    }

    /**
     * Long Qobuz quality text. A quality of 0 is shown as 1, and 1 to 4 map to MP3, CD and two
     * Hi-Res texts, which are shortened under altPlayerUi. The label is hidden for any other
     * source.
     */
    private void updateQobuzQuality(DeviceInfoExt deviceInfoExt) {
        if (qobuzQualityText == null) {
            return;
        }
        if (!deviceInfoExt.getDlnaTrackSource().contains("Qobuz")){
            qobuzQualityText.setVisibility(View.GONE);
            return;
        }
        int quality = deviceInfoExt.albumInfo.quality;
        if (quality == 0) {
            quality = 1;
        }
        String text = "";
        switch (quality) {
            case 1:
                text = FeatureFlags.altPlayerUi ? "MP3 QUALITY" : "MP3 - 320kbps";
                break;
            case 2:
                text = FeatureFlags.altPlayerUi ? "CD QUALITY" : "CD - 16 bits / 44,1 kHz";
                break;
            case 3:
                text = FeatureFlags.altPlayerUi ? "Hi-RES / 96.0 kHz" : "HiRes - 24 bits / up to 96 kHz";
                break;
            case 4:
                text = FeatureFlags.altPlayerUi ? "Hi-RES / 192.0 kHz" : "HiRes - 24 bits / up to 192 kHz";
                break;
            default:
                break;
        }
        text = SkinUtils.localize(text);
        qobuzQualityText.setText(text);
        qobuzQualityText.setVisibility(View.VISIBLE);

    }

    /**
     * Draws a skinned drawable into imageView without tinting; updateThumbRating uses it for the
     * Prime thumb icons.
     */
    final void setSkinnedImage(int skinnedImageResId, ImageView imageView) {
        if (skinnedImageResId <= 0) {
            return;
        }
        Drawable drawable = this.resources.getDrawable(skinnedImageResId);
        if (drawable == null) {
            return;
        }
        drawable = SkinUtils.mutateDrawable(drawable);
        if (drawable == null) {
            return;
        }

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Opens or closes the volume panel and switches the icon on nextButton2 between highlighted
     * and normal. Opening schedules the five-second auto-hide; a panel in the INVISIBLE state is
     * left unchanged.
     */
    private void toggleVolumePanel() {
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumePanel.getVisibility() == View.VISIBLE) {
            volumePanel.setVisibility(View.GONE);
            updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        } else if (volumePanel.getVisibility() == View.GONE) {
            volumePanel.setVisibility(View.VISIBLE);
            updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
            uiHandler.postDelayed(hideVolumeRunnable, 5000);
        }

    }

    /**
     * Short Qobuz badge, used under altPlayerUi with shortQobuzQuality. A known actualQuality code
     * overrides quality: "5" gives 1, "6" gives 2, "7" gives 3 and "27" gives 4, so actualQuality
     * "27" shows "Hi-RES". Levels 3 and 4 share the same text, and an unknown level hides the
     * badge.
     */
    private void updateQobuzQualityBadge(DeviceInfoExt deviceInfoExt) {
        if (!TextUtils.equals(deviceInfoExt.getDlnaTrackSource(), "Qobuz")) {
            return;
        }
        AlbumInfo album = deviceInfoExt.albumInfo;
        int quality = album.quality;
        String actualQuality = album.actualQuality;

        if (!TextUtils.isEmpty(actualQuality)) {
            if ("5".equals(actualQuality)) {
                quality = 1;
            } else if ("6".equals(actualQuality)) {
                quality = 2;
            } else if ("7".equals(actualQuality)) {
                quality = 3;
            } else if ("27".equals(actualQuality)) {
                quality = 4;
            }
        }
        String text = "";
        switch (quality) {
            case 1:
                text = "MP3";
                break;
            case 2:
                text = "CD";
                break;
            case 3:
                text = "Hi-RES";
                break;
            case 4:
                text = "Hi-RES";
                break;
            default:
                break;
        }

        if (qualityBadge != null) {
            if (TextUtils.isEmpty(text)) {
                qualityBadge.setVisibility(View.GONE);
            } else {
                qualityBadge.setVisibility(View.VISIBLE);
                qualityBadge.setBackgroundResource(R.drawable.shape_quality_bg);
                qualityBadge.setTextSize(10);
                qualityBadge.setTextColor(MusicManager.context.getColor(R.color.white));
                qualityBadge.getPaint().setFakeBoldText(false);
                qualityBadge.setText(text);
            }
        }
    }

    /**
     * The time row is VISIBLE unless altPlayerUi is on and the status is NO_MEDIA_PRESENT; a null
     * state changes nothing.
     */
    private void updatePlayStatusVisibility(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        boolean visible = true;
        if (FeatureFlags.altPlayerUi && deviceInfoExt.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
            visible = false;
        }
        if (visible) {
            playStatusLayout.setVisibility(View.VISIBLE);
        } else {
            playStatusLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With fixedControlLayout this method never hides the panel. Otherwise it cancels the pending
     * auto-hide, hides the panel and restores the icon.
     */
    private void hideVolumePanel() {
        if(FeatureFlags.fixedControlLayout) return;
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumePanel == null) return;
        volumePanel.setVisibility(View.GONE);
        updateRepeatIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    /**
     * Refreshes the quality indicators. The badge is hidden first so each updater only has to show
     * it, and an empty title leaves it hidden. The Tidal, Prime and Qobuz updaters test the source
     * for exact values, so only one of them can show the badge; the Deezer updater drives modeIcon
     * instead.
     */
    private void updateTrackInfo(DeviceInfoExt deviceInfoExt) {
        if (!TextUtils.isEmpty(deviceInfoExt.getDlnaTrackSource())) {
            if (deviceInfoExt.getDlnaTrackSource().contains("Tidal")) {
                updateLiveIndicator(0);
            }
        }
        DeviceProperty deviceProperty = getDeviceProperty();
        if(deviceProperty != null){
            if (qualityBadge != null) {
                qualityBadge.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)) {
                return;
            }

            updateTidalQuality(deviceInfoExt);
             updateQualityBadge2(deviceInfoExt);
            updateQualityBadge(deviceInfoExt);
            if (FeatureFlags.altPlayerUi && FeatureFlags.shortQobuzQuality) {
                updateQobuzQualityBadge(deviceInfoExt);
            } else {
            updateQobuzQuality(deviceInfoExt);
            }

            if(FeatureFlags.showDeviceInfo){
                refreshDeviceInfo(deviceInfoExt);
            }
        }

    }

    /**
     * Writes the elapsed label, skipping live sources whose label shows "Live". A time of 0 shows
     * "00:00", and under altPlayerUi the remaining-time label follows.
     */
    private void updateCurrentTime(long time) {
        if (isNonSeekable()){
            return;
        }

        if (elapsedLabel == null) {
            return;
        }

        if (time == 0){
            elapsedLabel.setText("00:00");
        }else{
            elapsedLabel.setText(DlnaPlayerStatus.getTimeTick(time));
        }
        if(FeatureFlags.altPlayerUi){
            updateRemainingTime(time);
        }
    }

    // mode: 1 start, 2 pause, 3 cancel, 4 reset the cover rotation
    private void updateRotation(final int mode) {
        // Only the rotating cover mode 0 animates. The calls are posted to uiHandler and act on
        // whichever round covers are bound.
        if (this.coverMode != 0) {
            return;
        }
        if (this.uiHandler != null) {
            this.uiHandler.post(new Runnable() {
                public void run() {
                    switch (mode) {
                        case 1:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.roatateStart();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.roatateStart();
                                return;
                            }
                            return;
                        case 2:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.roatatePause();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.roatatePause();
                                return;
                            }
                            return;
                        case 3:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.roatateCancel();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.roatateCancel();
                                return;
                            }
                            return;
                        case 4:
                            if (NewPlayControlFragment.this.albumCoverSpinView != null) {
                                NewPlayControlFragment.this.albumCoverSpinView.resetRoatate();
                            }
                            if (NewPlayControlFragment.this.albumCoverView != null) {
                                NewPlayControlFragment.this.albumCoverView.resetRoatate();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Total time label: 0 shows "00:00", and other values go through
     * DlnaPlayerStatus.getTimeTotal.
     */
    private void updateTotalTime(long time) {
        if (durationText == null) {
            return;
        }
        if(time == 0){
            durationText.setText("00:00");
        }else{
            durationText.setText(DlnaPlayerStatus.getTimeTotal(time));
        }
    }

    /**
     * Puts the icon from getSourceIcon on the source icon view; this needs both the view and a
     * device state.
     */
    private void updateSourceIcon(DeviceInfoExt deviceStatus) {
        if (this.backgroundImage2 == null) {
            return;
        }
        if (deviceStatus == null) {
            return;
        }

        int iconResId = getSourceIcon(deviceStatus);

        if (iconResId == R.drawable.icon_source_type_dlna) {
            setBackgroundImage(iconResId);
            return;
        }
        setBackgroundImage(iconResId);
    }

    // state: 1 shows the button, 0 hides it keeping its space, -1 removes it
    private void updateVolumeIcon(int state) {
        if (state == 1) {
            volumeButton.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            volumeButton.setVisibility(View.INVISIBLE);
        } else if (state == -1) {
            // fixedControlLayout keeps the icon's slot by using INVISIBLE instead of GONE.
            if(FeatureFlags.fixedControlLayout){
                volumeButton.setVisibility(View.INVISIBLE);
            }else {
                volumeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full refresh of the screen from the current DeviceInfoExt. It runs on resume, when the
     * fragment becomes visible, on unclassified notifications and on most broadcasts. Sources with
     * dedicated play pages leave early. Otherwise the updates run in an order that matters,
     * because later calls override earlier ones: updateSeekBarState enables the bar, and the
     * Alexa, AirPlay and seek-disabled checks below disable it again.
     */
    public void updateAllUI() {
        if (this.getActivity() == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = this.getDeviceInfoExt();
        if (deviceInfoExt == null) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        // Sources with a play page of their own are handed over to FragMenuContentCT
        if (deviceInfoExt.isAlexaOrPandora() && FeatureFlags.alexaPandoraPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isAlexaOrPandora");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }
        else if (deviceInfoExt.isTuneInPlay() && FeatureFlags.tuneInPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isnewTunein");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }

        else if (deviceInfoExt.isNewIHeartRadio() && FeatureFlags.iHeartRadioPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isNewIHeartRadio");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }
        else if (deviceInfoExt.isSpotifyPlay() && FeatureFlags.spotifyPage) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isSpotifyPlay");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }

        // This check looks at the device, not the track: with duerOsPage on, any device reporting
        // a dueros_ver is handed over, whatever the source.
        DeviceProperty deviceProperty = getDeviceProperty();
        if (FeatureFlags.duerOsPage && deviceProperty != null && !StringUtils2.isEmpty(deviceProperty.dueros_ver)) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isXiaoDuPlay");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }
        else if (deviceInfoExt.isZentaliaRadioPlay()) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isZentaliaRadio");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }else if (deviceInfoExt.isSleepSound() || deviceInfoExt.isDeviceSound()) {
            LogManager.Logger.e("BasePlayView", BasePlayView.currentClassName + " updateUIAll --- isSleepSound");
            FragMenuContentCT.showPlayControlForDevice(this.getActivity(), deviceInfoExt);
            return;
        }



        // Broadcasts the "ct header alias" and "bottom alias" actions before the local refresh, as
        // the alias notification in update also does.
        if (this.getActivity() != null) {
            Intent wai = new Intent("ct header alias");
            this.getActivity().sendBroadcast(wai);

            Intent baobao = new Intent("bottom alias");
            this.getActivity().sendBroadcast(baobao);
        }

        updateDeviceName();
        updateSourceInfo(deviceInfoExt, "onResume");
        updateProgress(deviceInfoExt);
        updateVolumeProgress(deviceInfoExt);

        updateSeekBarState(deviceInfoExt);
        updateSourceIcon(deviceInfoExt);
        updateQualityBadge(deviceInfoExt);
        updateControlsForStatus(deviceInfoExt);

        // updateControlsVisibility must run before updateSongCover, because loadCover and
        // showDefaultCover pick their target view from coverMode.
        updateControlsVisibility(deviceInfoExt);

        updateSongCover(deviceInfoExt);
        updateControlLayout(deviceInfoExt);
        updateAlbumFlags(deviceInfoExt);
        if (FeatureFlags.quaraViaEnabled) {
            updateThumbRating(deviceInfoExt);
            // The static isPrimeSource flag is refreshed only on this path.
            isPrimeSource = deviceInfoExt.getDlnaTrackSource().equals("Prime");
        }

        if (deviceInfoExt.isAlexaOrPandora()) {
            this.seekBar.setEnabled(false);
        }

        if (isSeekDisabled(deviceInfoExt)) {
            disableProgressBar();
        }

        // AirPlay playback cannot seek; outside altPlayerUi its thumb is replaced with a named
        // skin drawable.
        if (deviceInfoExt.isAirPlay()) {
            this.seekBar.setEnabled(false);
            if(!FeatureFlags.altPlayerUi){
            this.seekBar.setThumb(SkinUtils.getDrawableByName("devicemanage_devicelist_009_default_an"));
            }
        }

        if (getDeviceItem() != null) {
            if(FeatureFlags.volumeControlEnabled){
                updateVolumeControl();
            }
        }


        // altPlayerUi gives live sources a stop-style layout: the mode button shows a stop icon,
        // the time row reads "Live" with empty totals, and the bar loses its thumb and is
        // disabled. vTuner keeps the heart and RadioParadise hides it, and both hide nextButton2.
        if (FeatureFlags.altPlayerUi) {
            String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
            if (SourceMatcher.isVTuner(dlnaTrackSource)) {
                setPlayModeIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                setLikeIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setIconDrawable(R.drawable.selector_podcast_right_btn_bg_muzo2_new, nextButton3);
                elapsedLabel.setText("Live");
                durationText.setText("");
                artistText.setText("");
                seekBar.setThumb(null);
                seekBar.setEnabled(false);
                if (favorite2 != null) {
                    favorite2.setVisibility(View.VISIBLE);
                }
                if (nextButton2 != null) {
                    nextButton2.setVisibility(View.GONE);
                }
            } else  if (SourceMatcher.isElmeTec(dlnaTrackSource)){
                // ElmeTec starts the selected background video only when the view is not already
                // visible, so repeated refreshes do not restart it; once prepared, the video plays
                // in a loop.
                String selectedPath = LocalVideoStore.getInstance().getSelectedPath();
                if(videoView != null && !TextUtils.isEmpty(selectedPath) && videoView.getVisibility() != View.VISIBLE) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(selectedPath);
                    videoView.setOnPreparedListener(mp -> {
                        mp.start();
                        mp.setLooping(true);
                    });
                    videoView.start();
                }
                setPlayModeIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                seekBar.setThumb(null);
                elapsedLabel.setText("Live");
                seekBar.setEnabled(false);
                durationText.setText("");
                artistText.setText("");
            }  else if(deviceInfoExt.isRadioParadise()){

                setPlayModeIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                setLikeIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setIconDrawable(R.drawable.selector_podcast_right_btn_bg_muzo2_new, nextButton3);
                elapsedLabel.setText("Live");
                durationText.setText("");
                artistText.setText("");
                seekBar.setThumb(null);
                seekBar.setEnabled(false);
                if (favorite2 != null) {
                    favorite2.setVisibility(View.GONE);
                }
                if (nextButton2 != null) {
                    nextButton2.setVisibility(View.GONE);
                }
            }

            // Any other source hides the video view.
            if (!SourceMatcher.isElmeTec(dlnaTrackSource)) {
                if (videoView != null) {
                    videoView.setVisibility(View.GONE);
                }
            }
        }
        updateMoreButton();
    }

    /**
     * Writes to the private "QuaraViaConfig" preferences. apply() saves asynchronously, and
     * nothing is written while the fragment is detached.
     */
    final void savePrimeConfig(String key, String value) {
        if (getActivity() == null) {
            return;
        }
        SharedPreferences sp = getActivity().getSharedPreferences("QuaraViaConfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Refreshes the heart for the current track through updateFavoriteState.
     */
    private void updateAlbumFlags(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        updateFavoriteState(deviceInfoExt);
    }

    /**
     * Stop action for live sources. Clearing defaultImageName forces the next loadCover to reload
     * even the same URL. A STOPPED device gets no command; otherwise stop() is sent and STOPPED is
     * stored locally, unless no provider exists, which ends the call. The same 2-second loading
     * throttle as in clickPlayButton follows.
     */
    private void resetPlayStatus() {
        defaultImageName = "";
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        if (!playStatus.equals("STOPPED")) {
            DlnaServiceProvider dlnaSp = WAApplication.applicationInstance.getCurrentServerProvider();
            if (dlnaSp == null) {
                return;
            }
            dlnaSp.stop();
            playStatus = "STOPPED";
        }

        deviceInfoExt.setDlnaPlayStatusByLocal(playStatus);
        this.lastStatusUpdateTime = 0L;
        isLoading = true;
        updateControlsForStatus(deviceInfoExt);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                updateControlsForStatus(deviceInfoExt);
            }
        }, 2000);
    }

    /**
     * Quality badge text for "Tidal" tracks on devices that TidalHelper.isTidal2Device accepts;
     * other devices keep the badge hidden, as updateTrackInfo left it. Devices that support
     * quality levels map actualQuality HIGH, HI_RES, LOW and LOSSLESS to the HIGH, MASTER, NORMAL
     * and HIFI strings. Other devices map quality 0 to 3 to NORMAL, HIGH, HIFI and MASTER. Unknown
     * values hide the badge.
     */
    private void updateTidalQuality(DeviceInfoExt deviceInfoExt) {
        if (!TextUtils.equals(deviceInfoExt.getDlnaTrackSource(), "Tidal")) {
            return;
        }
        // Dolby Atmos tracks show no quality badge
        if (TextUtils.equals(deviceInfoExt.albumInfo.atmos, "1")) {
            if (qualityBadge != null) {
                qualityBadge.setVisibility(View.GONE);
            }
            return;
        }
        if (TidalHelper.isTidal2Device(WAApplication.applicationInstance.currentDevice, false)) {
            String newQuality = deviceInfoExt.albumInfo.actualQuality;
            String text = "";
            boolean supportsQualityLevel = TidalHelper.supportsQualityLevel(WAApplication.applicationInstance.currentDevice);
            if (supportsQualityLevel) {
                switch (newQuality) {
                    case "HIGH":
                        text = MusicManager.getStringRes(R.string.new_tidal_HIGH);
                        break;
                    case "HI_RES":
                        text = MusicManager.getStringRes(R.string.new_tidal_MASTER);
                        break;
                    case "LOW":
                        text = MusicManager.getStringRes(R.string.new_tidal_NORMAL);
                        break;
                    case "LOSSLESS":
                        text = MusicManager.getStringRes(R.string.new_tidal_HIFI);
                        break;
                    default:
                        break;
                }
            } else {
                int oldQuality = deviceInfoExt.albumInfo.quality;
                switch (oldQuality) {
                    case 0:
                        text = MusicManager.getStringRes(R.string.new_tidal_NORMAL);
                        break;
                    case 1:
                        text = MusicManager.getStringRes(R.string.new_tidal_HIGH);
                        break;
                    case 2:
                        text = MusicManager.getStringRes(R.string.new_tidal_HIFI);
                        break;
                    case 3:
                        text = MusicManager.getStringRes(R.string.new_tidal_MASTER);
                        break;
                    default:
                        break;
                }
            }
            if (qualityBadge != null) {
                if (TextUtils.isEmpty(text)) {
                    qualityBadge.setVisibility(View.GONE);
                } else {
                    qualityBadge.setVisibility(View.VISIBLE);
                    qualityBadge.setBackgroundResource(R.drawable.shape_quality_bg);
                    qualityBadge.setTextSize(10);
                    qualityBadge.setTextColor(MusicManager.context.getColor(R.color.white));
                    qualityBadge.getPaint().setFakeBoldText(false);
                    qualityBadge.setText(text);
                }
            }
        }
    }

    /**
     * Loop icons for a status refresh: fixedControlLayout and Spotify use the split shuffle and
     * repeat icons, and every other case uses the single mode icon.
     */
    private void updateControlLayout(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        if (FeatureFlags.fixedControlLayout) {
            updatePlayModeIcons(deviceInfoExt);
            return;
        }
        if (isSpotifySource()){
            updatePlayModeIcons(deviceInfoExt);
        } else {
            updatePlayModeIcon(deviceInfoExt);
        }
    }
    private ImageView iconView;
    private View controlsLayout;

    /**
     * Values for coverMode. loadCover compares against the literals 0, 1 and 2, so these numbers
     * have to stay in step with it.
     */
    private static final int COVER_NORMAL_MODE = 0;
    private static final int COVER_RADIO_MODE = 1;
    private static final int COVER_HIDDEN_MODE = 2;

    /**
     * Mode 0: background, shadow and both round covers are visible, and the square cover is gone.
     * The loaded cover goes to albumCoverSpinView, and rotation applies.
     */
    private void showNormalCoverMode() {
        coverMode = COVER_NORMAL_MODE;
        backgroundImage.setVisibility(View.VISIBLE);
        albumArtView.setVisibility(View.VISIBLE);
        albumCoverView.setVisibility(View.VISIBLE);
        albumCoverSpinView.setVisibility(View.VISIBLE);
        ihrIcon.setVisibility(View.GONE);
    }

    /**
     * Mode 1: background and shadow are visible, the round covers are gone, and the square cover
     * is visible.
     */
    private void showRadioCoverMode() {
        coverMode = COVER_RADIO_MODE;
        backgroundImage.setVisibility(View.VISIBLE);
        albumArtView.setVisibility(View.VISIBLE);
        albumCoverView.setVisibility(View.GONE);
        albumCoverSpinView.setVisibility(View.GONE);
        ihrIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 2: only the square cover stays; the background and shadow are gone as well.
     */
    private void showHiddenCoverMode() {
        coverMode = COVER_HIDDEN_MODE;
        backgroundImage.setVisibility(View.GONE);
        albumArtView.setVisibility(View.GONE);
        albumCoverView.setVisibility(View.GONE);
        albumCoverSpinView.setVisibility(View.GONE);
        ihrIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Re-skins the volume bar. Under isFragmentNavigationDisabled it uses white progress, or
     * volumeGrayColor when the bar is disabled, on a translucent track, so callers set the enabled
     * state first, as updateVolumeControl does. The old bounds are carried over as in
     * styleSeekBar.
     */
    private void updateProgressDrawable() {

        if(progressSeekBar==null)
            return;

        Drawable[] ls = null;
        ColorDrawable background = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable secondary = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(getProgressColor()), Gravity.LEFT, 1, -1);


        if(FeatureFlags.isFragmentNavigationDisabled) {
            ColorDrawable progressColor = new ColorDrawable( Color.WHITE);
            progress = new ScaleDrawable(progressColor, Gravity.LEFT, 1, -1);


            if(!progressSeekBar.isEnabled()) {
                progressColor =  new ColorDrawable( ThemeColors.volumeGrayColor);
                // 灰色进度条
                progress = new ScaleDrawable(progressColor, Gravity.LEFT, 1, -1);
            }

            background= new ColorDrawable(resources.getColor(R.color.color_transwhite));  // 线的颜色
            secondary= new ColorDrawable(resources.getColor(R.color.color_transwhite));  // 线的颜色

        }
        ls = new Drawable[]{
                background,
                secondary,
                progress
        };

        LayerDrawable layerDrawable = new LayerDrawable(ls);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        Rect bounds = progressSeekBar.getProgressDrawable().getBounds();
        progressSeekBar.setProgressDrawable(layerDrawable);
        progressSeekBar.getProgressDrawable().setBounds(bounds);
    }


    /**
     * shuffleButton holds the volume icon, so this draws the muted or normal volume icon.
     */
    private void updateShuffleIcon(int val) {
        this.setIconDrawable(val, shuffleButton);
    }

    /**
     * Draws on nextButton2 (R.id.vsong_more), the button that opens the volume panel in the panel
     * layout.
     */
    private void updateRepeatIcon(int val) {
        this.setIconDrawable(val, nextButton2);
    }

    /**
     * Shows the default cover once per empty-track period: imageLoaded blocks repeats until
     * loadCover or the IxsaVex path clears it. defaultImageName is cleared so the next real URL
     * loads, and the shadow overlay hides under isFragmentNavigationDisabled.
     */
    private void showDefaultCover() {
        if(imageLoaded)
            return;

        imageLoaded = true;

        defaultImageName = "";
        if(FeatureFlags.isFragmentNavigationDisabled)
            albumArtView.setVisibility(View.GONE);
        else
            albumArtView.setVisibility(View.VISIBLE);

        LogManager.e("BasePlayView", "showDefCover");

        final ImageView target = coverMode == 0 ? albumCoverSpinView : coverMode==COVER_RADIO_MODE || coverMode==COVER_HIDDEN_MODE ? ihrIcon : null;

        uiHandler.post(new Runnable() {
            public void run() {
                if (target!=null) {
                    target.setImageResource(getDefaultArtworkResId());
                }

                int default_cover = getBackgroundResId();
                CoverImageLoader.load(backgroundImage, getHostActivity(), default_cover);
            }
        });

        setCoverBitmap(null);
    }

    /**
     * Likes a Douban song through DoubanLogin, with a loading indicator that a 30-second runnable
     * hides if no callback arrives. Both callbacks return if the fragment is detached; otherwise
     * they hide the indicator and clear every pending uiHandler callback, which removes that
     * runnable and any pending volume auto-hide as well. Success shows the filled heart and a
     * toast; failure shows the empty heart and the cannot-add toast.
     */
    private void likeDoubanSong(DoubanAlbumInfo newitem) {

        final DoubanLogin doubanLogin = new DoubanLogin();

        showLoading();

        uiHandler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 30000);

        doubanLogin.login(newitem.SongID, "like_song", new DoubanLogin.LoginCallback() {
            public void onSuccess() {

                if (getHostActivity() == null) {
                    return;
                }

                hideLoading();
                if(uiHandler!=null)
                    uiHandler.removeCallbacksAndMessages(null);
                if(uiHandler!=null)
                    uiHandler.post(new Runnable() {
                        public void run() {
                            setFavoriteState(1);
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                        }
                    });
                return;
            }

            public void onError(Throwable tr) {

                if (getHostActivity() == null) {
                    return;
                }

                hideLoading();
                if(uiHandler!=null)
                    uiHandler.removeCallbacksAndMessages(null);

                setFavoriteState(0);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));

            }
        });
    }

    /**
     * Deletes the album from the local favourites store and shows the empty heart.
     */
    private void removeFromFavorites(AlbumInfo info) {
        this.favoriteManager.deleteFavorite(info);
        setFavoriteState(0);
    }
    /**
     * Despite the name, this holds the last Prime rating URI seen by updateThumbRating, so an
     * unchanged URI skips the thumb-status request.
     */
    private String deviceName;
    /**
     * Preference key for the current thumb rating: deviceName followed by the item's rating URI,
     * read with getPrimeConfigString.
     */
    String currentUrl;
    /**
     * Confirmation before removing a favourite. TuneIn shows the station title in the hint, so it
     * needs a non-null album; other sources, including the vTuner path that passes null, show the
     * generic hint. Confirm hands over to handleFavoriteAction, and cancel only hides the loading
     * indicator.
     */
    private void showRemoveConfirmDialog(final String source, final AlbumInfo album, final long trackId) {

        if(getHostActivity()==null) {
            return;
        }

        LinkOkDialog linkDialog = new LinkOkDialog(getHostActivity());
        if(SourceMatcher.isTuneIn(source)){
            linkDialog.setHint(SkinUtils.localize("playview_Confirm_to_cancel_collection_of_stations")+": "+album.title);
        }
        else {
            linkDialog.setHint(SkinUtils.localize("playview_Remove_from_the_list_"));
        }


        linkDialog.setHintColor(WAApplication.applicationInstance.getResources().getColor(R.color.black));
        linkDialog.setButtonTexts(SkinUtils.localize("playview_Cancel"), SkinUtils.localize("devicelist_Confirm"));
        linkDialog.setListener(new LinkOkDialog.ConfirmListener() {
            public void onCancel(Dialog dlg) {
                linkDialog.dismiss();
                hideLoading();
            }

            public void onConfirm(Dialog dlg) {
                linkDialog.dismiss();
                handleFavoriteAction(source, album, trackId);
            }
        });

        linkDialog.show();
    }

    /**
     * Redraws the play button, the previous and next icons and the cover rotation from the play
     * status. Under isFragmentNavigationDisabled the skip state is set for live sources, and
     * STOPPED disables it. A null or empty status, or a missing artwork view, shows the paused
     * icon and changes nothing else.
     */
    private void updateControlsForStatus(DeviceInfoExt playingDevice) {
        // 加载中时每2秒最多刷新一次
        if( isLoading ) {
            long stamp = System.currentTimeMillis();
            // Example: with isLoading true and a passing call at 9000 ms, a call at 10000 ms
            // returns, and one at 11500 ms passes and becomes the new stamp.
            if( stamp-lastStatusUpdateTime>2000 )
                lastStatusUpdateTime = stamp;
            else
                return;
        }

        if(FeatureFlags.isFragmentNavigationDisabled)
        {
            int padding = 0;
            artworkView.setPadding(padding, padding, padding, padding);
        }

        if ((playingDevice!=null) && (artworkView!=null)) {
            String status = playingDevice.getDlnaPlayStatus();
            if ((status != null) && (status.length() > 0)) {
                if(FeatureFlags.isFragmentNavigationDisabled) {
                    int padding = 0;
                    artworkView.setPadding(padding, padding, padding, padding);
                }
                setSkipEnabled(true, playingDevice);
                // Amazon Music playback keeps the bar disabled until the status is PLAYING.
                if(playingDevice.isAmazonMusic()) {
                    seekBar.setEnabled(false);
                }

                if (status.equals("STOPPED")) {
                    if(FeatureFlags.isFragmentNavigationDisabled) {
                        setSkipEnabled(false, playingDevice);
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    } else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(3);
                }
                else if (status.equals("PLAYING")) {
                    if(playingDevice.isAmazonMusic()) {
                        seekBar.setEnabled(true);
                    }
                    // Streaming sources re-enable the device name at full opacity while playing
                    // and pass it to checkWindowFocusDelayed.
                    if(isStreamingSource(playingDevice)) {
                        deviceNameView.setEnabled(true);
                        deviceNameView.setAlpha(1f);
                        checkWindowFocusDelayed(deviceNameView);
                    }

                    if(FeatureFlags.isFragmentNavigationDisabled)
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                    else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtplay_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(1);
                }
                else if (status.equals("PAUSED_PLAYBACK")) {
                    if(FeatureFlags.isFragmentNavigationDisabled)
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(2);
                }
                else if(status.equals("TRANSITIONING")) {
                    // TRANSITIONING loads an animated image with its own background. Under
                    // isFragmentNavigationDisabled it also adds padding, which the start of the
                    // next call clears again, and setArtworkIcon clears the background.
                    if(FeatureFlags.isFragmentNavigationDisabled) {
                        int padding = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_12);
                        artworkView.setPadding(padding,padding,padding,padding);
                        ImageUtils.loadImage(R.drawable.play_transitioning_muzo2, artworkView);
                        artworkView.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                    }
                    else {
                        ImageUtils.loadImage(R.drawable.play_transitioning, artworkView);
                        artworkView.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                    }

                }
                else {
                    if(FeatureFlags.isFragmentNavigationDisabled)
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                    else
                        setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);

                    if(FeatureFlags.isRotationEnabled)
                        updateRotation(4);
                }


                // vTuner and RadioParadise return before the previous and next icons are drawn,
                // which keeps the podcast icons from updateAllUI.
                if(FeatureFlags.isFragmentNavigationDisabled) {

                    if(SourceMatcher.isVTuner(playingDevice.getDlnaTrackSource()) || playingDevice.isRadioParadise()) {
                        return;
                    }
                    setLikeIcon(R.drawable.select_icon_playtrl_cvtprev_main_muzo2);
                    updateSourceIcon(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);

                }else {

                    setLikeIcon(R.drawable.select_icon_playtrl_cvtprev_main);
                    updateSourceIcon(R.drawable.select_icon_playtrl_cvtnext_main);
                }

                return;
            }
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
        } else {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setArtworkIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
        }
    }

    /**
     * Disables seekBar, moves it to 0 and removes its thumb.
     */
    private void disableProgressBar() {
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        seekBar.setThumb(null);
    }

    /**
     * 更新 thumb rating
     */
    private void updateThumbRating(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        // Prime thumb controls. Tracks that are not "Prime" hide both thumbs. Otherwise the text
        // between the first "<upnp:ratingURI>" and the last closing tag is taken as the rating
        // URI, and an empty or failed extraction hides the thumbs.
        boolean isPrime = deviceInfoExt.getDlnaTrackSource().equals("Prime");
        if (!isPrime) {
            if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
            if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
            return;
        }
        String trackMetadata = deviceInfoExt.getDlnaTrackMetaData();
        if (trackMetadata.contains("ratingURI")) {
            String ratingUri = null;
            try {
                String start = "<upnp:ratingURI>";
                String end = "</upnp:ratingURI>";
                int startIndex = trackMetadata.indexOf(start) + start.length();
                int endIndex = trackMetadata.lastIndexOf(end);
                ratingUri = trackMetadata.substring(startIndex, endIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (TextUtils.isEmpty(ratingUri)) {
                if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
                if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
                return;
            }

            // An unchanged URI returns without touching the views, so the icons from the last
            // request stay.
            if (TextUtils.equals(ratingUri, deviceName)) {
                return;
            }

            deviceName = ratingUri;
            // Only a URL-shaped rating URI shows the thumbs and asks AmazonMusicManager for the
            // current thumb status.
            if (Patterns.WEB_URL.matcher(ratingUri).matches() || URLUtil.isValidUrl(deviceName)) {
                if (primeThumbUp != null) primeThumbUp.setVisibility(View.VISIBLE);
                if (hiResIcon != null) hiResIcon.setVisibility(View.VISIBLE);
            } else {
                if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
                if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
                return;
            }

            AmazonMusicManager.getInstance().getThumbStatus(deviceName, false, new MusicListCallback() {
                @Override
                public void onMusicList(LPPlayMusicList musicList) {
                    // View work moves to the main thread through UiUtils.postOnMain, and any
                    // exception there, such as one from an empty list, is caught and printed.
                    UiUtils.postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            View primeRelyout = rootView.findViewById(R.id.rl_prime_thumb);
                            if(primeRelyout!=null) {
                                primeRelyout.setVisibility(View.VISIBLE);
                            }

                            currentUrl = deviceName+((AmazonPlayItem) musicList.getList().get(0)).getRatingURI();
                            String config = getPrimeConfigString(currentUrl);
                            // A non-empty rating saved with savePrimeConfig under currentUrl
                            // overrides the service's value.
                            String thumbRating = config.equals("") ? ((AmazonPlayItem) musicList.getList().get(0)).getThumbRating() : config;
                            // Each rating shows one pressed thumb and one normal thumb; an unknown
                            // value changes neither the icons nor currentTitle.
                            switch (thumbRating) {
                                case "thumbs_up":
                                if (primeThumbUp != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_up_pressed_muzo2_new, primeThumbUp);
                                }
                                if (hiResIcon != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_down_normal_muzo2_new, hiResIcon);
                                }
                                currentTitle = "thumbs_up";
                                break;
                                case "thumbs_down":
                                if (primeThumbUp != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_up_normal_muzo2_new, primeThumbUp);
                                }
                                if (hiResIcon != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_down_pressed_muzo2_new, hiResIcon);
                                }
                                currentTitle = "thumbs_down";
                                break;
                                case "neutral":
                                if (primeThumbUp != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_up_normal_muzo2_new, primeThumbUp);
                                }
                                if (hiResIcon != null) {
                                    setSkinnedImage(R.drawable.icon_thumb_down_normal_muzo2_new, hiResIcon);
                                }
                                currentTitle = "neutral";
                                break;
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        }
                    });
                }

                @Override
                public void onException(Exception exception) {

                }

                @Override
                public void onMessage(String message) {

                }

                @Override
                public void onCode(int code) {

                }
            });
        } else {
            if (primeThumbUp != null) primeThumbUp.setVisibility(View.GONE);
            if (hiResIcon != null) hiResIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Adds the album to the local favourites if it is absent, with a success or failure toast and
     * the filled heart on success; an existing favourite opens the remove dialog instead.
     */
    private void addAlbumToFavorites(String source, final AlbumInfo album) {
        if (!this.favoriteManager.existsFavorite(album)) {
            if (this.favoriteManager.addFavorite(album)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                this.setFavoriteState(1);
                return;
            }
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            return;
        }

        showRemoveConfirmDialog(source, album, 0);

    }

    /**
     * Same flow as addAlbumToFavorites, but for the TuneIn station list, with the station-added
     * toast on success.
     */
    private void addRadioToFavorites(String source, final AlbumInfo album) {
        if (!this.favoriteManager.existsTuneInStation(album)) {
            if (this.favoriteManager.addTuneInStation(album)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                this.setFavoriteState(1);
                return;
            }
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            return;
        }

        showRemoveConfirmDialog(source, album, 0);

    }

    /**
     * Deezer Premium 订阅提示的dialog
     */
    private void showSubscribePremiumDialog(String desc) {
        if(getHostActivity()==null)
            return;

        // An empty desc falls back to the localized default Premium text.
        if(TextUtils.isEmpty(desc))
            desc = SkinUtils.getLocalizedString(WAApplication.applicationInstance,0,"deezer_Subscribe_to_Premium__to_get_unlimited_skip");

        String finalDesc = desc;
        final MessageDialog dialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        // The dialog is shown before its texts are set. Confirm opens a fixed web page with an
        // ACTION_VIEW intent, and Cancel only dismisses.
        dialog.show();
        dialog.titleView.setSingleLine(false);
        dialog.setTitleText("");
        dialog.setMessageText(finalDesc);
        dialog.setCancelText(SkinUtils.localize("playview_Cancel"));
        dialog.setOptionText(SkinUtils.getLocalizedString(WAApplication.applicationInstance,0, "deezer_Subscribe"));

        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://dzr.fm/airable");
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });


    }

    /**
     * Acts only under isFragmentNavigationDisabled and only for vTuner or RadioParadise tracks. It
     * enables or disables nextButton, which holds the stop icon for these sources under
     * altPlayerUi, and dims it to 0.4 alpha when disabled.
     */
    private void setSkipEnabled(boolean enabled, DeviceInfoExt dlnaDevice) {
        if (!FeatureFlags.isFragmentNavigationDisabled)
            return;
        if (dlnaDevice != null && ((SourceMatcher.isVTuner(dlnaDevice.getDlnaTrackSource())) || dlnaDevice.isRadioParadise())) {
            this.nextButton.setAlpha(enabled ? 1f : 0.4F);
            this.nextButton.setEnabled(enabled);
        }
    }
    private TextView infoTextView;

    /**
     * Switches between fixed and adjustable volume by DeviceProperty.volum_control. A value of 1
     * hides and disables the volume bar, greys its thumb and the volume icon, and shows the fixed
     * label. Any other value shows and enables them with the accent thumb and hides the label.
     */
    private void updateVolumeControl() {
        DeviceProperty dp = getDeviceProperty();
        if (dp != null) {
            if (dp.volum_control == 1) {
                if (progressSeekBar != null) {
                    progressSeekBar.setEnabled(false);
                    progressSeekBar.setVisibility(View.GONE);
                    Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new",
                            ThemeColors.volumeGrayColor);
                    progressSeekBar.setThumb(thumb);
                    updateProgressDrawable();
                }
                if (shuffleButton != null) {
                    shuffleButton.setEnabled(false);

                    int colorNormal = ThemeColors.volumeGrayColor;
                    int colorDisable = ThemeColors.volumeGrayColor;
                    Drawable orgDrawable = SkinUtils.getDrawableByName("icon_channel_vol2");
                    ColorStateList cs = SkinUtils.createColorStateList(colorNormal, colorDisable);
                    if (cs != null) {
                        Drawable destDrawable = SkinUtils.tintDrawable(orgDrawable, cs);
                        shuffleButton.setImageDrawable(destDrawable);
                    } else {
                        shuffleButton.setImageDrawable(orgDrawable);
                    }


                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (progressSeekBar != null) {
                    progressSeekBar.setVisibility(View.VISIBLE);
                    progressSeekBar.setEnabled(true);
                    Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new",
                            ThemeColors.accentColor);
                    progressSeekBar.setThumb(thumb);
                    updateProgressDrawable();
                }
                if (shuffleButton != null) {
                    shuffleButton.setEnabled(true);
                    updateMuteIcon();
                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Un-likes a Douban song. Failure restores the filled heart with the cannot-add toast, and
     * success posts the empty heart. Like likeDoubanSong, it clears every pending uiHandler
     * callback.
     */
    private void unlikeDoubanSong(DoubanAlbumInfo doubanAlbumInfo) {
        DoubanLogin doubanLogin = new DoubanLogin();
        showLoading();
        doubanLogin.login(doubanAlbumInfo.SongID,
                "unlike_song", new DoubanLogin.LoginCallback() {
            @Override
            public void onError(Throwable e) {
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }
                setFavoriteState(1);
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }

                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setFavoriteState(0);
                        }
                    });
                }

            }
        });
    }

    /**
     * When muted ("1"), it uses the skin's icon_mute_channel_vol2 if ResourceLookup returns an id
     * other than -1, and otherwise the normal volume icon. With no device state the normal icon is
     * shown too.
     */
    private void updateMuteIcon() {

        if (getDeviceInfoExt() != null) {
            if ("1".equals(getDeviceInfoExt().getDlnaDesireMute())) {

                int id = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
                if (id != -1) {
                    updateShuffleIcon(id);
                } else {
                    updateShuffleIcon(R.drawable.icon_channel_vol2);
                }
            } else {
                updateShuffleIcon(R.drawable.icon_channel_vol2);
            }
        } else {
            updateShuffleIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Despite the name, removes the album from the local favourites store and shows the empty
     * heart; handleFavoriteAction calls it for TuneIn.
     */
    private void playAlbumInfo(AlbumInfo current) {
        favoriteManager.deleteFavorite(current);
        setFavoriteState(0);
    }


    /**
     * Sets seek and button states from the play medium. A medium outside the listed physical
     * inputs with an empty title disables all buttons. Otherwise the bar is enabled and each
     * medium gets its own array; network media delegate to updateTrackButtons,
     * updateRadioTrackStates or updateMenuStates, and an unknown medium disables all buttons.
     */
    private void updateSeekBarState(DeviceInfoExt currentDevice) {
        if (currentDevice == null) {
            return;
        }
        String sourceName = currentDevice.getDlnaPlayMedium();
        String dlnaTrackSource = currentDevice.getDlnaTrackSource();
        if (!sourceName.equals("LINE-IN") && !sourceName.equals("BLUETOOTH")
                && !sourceName.equals("OPTICAL")
                && !sourceName.equals("SECOND_OPTICAL")
                && !sourceName.equals("CO_AXIAL")
                && !sourceName.equals("SECOND_CO_AXIAL")
                && !sourceName.equals("ARC")
                && !sourceName.equals("PHONO") &&
                TextUtils.isEmpty(currentDevice.albumInfo.title)) {
            setButtonsEnabled(new boolean[]{false, false, false, false,
                    false, false});
        } else {
            // The bar is enabled here for every remaining medium; physical inputs, ROON without
            // seek and the later checks in updateAllUI disable it again.
            seekBar.setEnabled(true);
            if (!FeatureFlags.newPlayerStyle) {
                seekBar.setThumb(WAApplication.appResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
            }
            if (sourceName.equals("AIRPLAY")) {
                setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
            } else {
                if ("SQUEEZELITE".equals(sourceName)) {
                    setButtonsEnabled(new boolean[]{false, false, true, true, true, true});
                } else {
                    // ROON follows the album's GUI behaviour for previous, next and seek, and a
                    // next action carrying a message keeps the button enabled. Disabling seek also
                    // resets the bar to 0.
                    if (sourceName.equalsIgnoreCase("ROON")) {
                        final AlbumInfo albumInfo = currentDevice.albumInfo;
                        boolean prevBtnEnable = true;
                        boolean nextBtnEnable = true;
                        boolean seekBarEnable = true;
                        if (albumInfo != null && albumInfo.behavior != null) {
                            GuiBehavior behavior = albumInfo.behavior;
                            if (behavior.getPrev() != null) {
                                prevBtnEnable = behavior.getPrev().getEnabled();
                            }
                            if (behavior.getNext() != null && TextUtils.isEmpty(behavior.getNext().getMessage())) {
                                nextBtnEnable = behavior.getNext().getEnabled();
                            }
                            if (behavior.getSeek() != null) {
                                seekBarEnable = behavior.getSeek().getEnabled();
                            }
                        }

                        seekBar.setEnabled(seekBarEnable);
                        if (!seekBarEnable) {
                            seekBar.setProgress(0);
                        }
                        setButtonsEnabled(new boolean[]{false, false, false, prevBtnEnable, true, nextBtnEnable});
                    } else {
                        // For local song lists the heart is enabled unless the track source is a
                        // USB disk queue.
                        if (sourceName.equals("SONGLIST-LOCAL")) {
                            // For local song lists the first button is enabled only when the track
                            // source does not satisfy SourceMatcher.isUsbDiskQueue.
                            if (SourceMatcher.isUsbDiskQueue(dlnaTrackSource)) {
                                setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
                            } else {
                                setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
                            }
                        } else {
                            if (sourceName.equals("SONGLIST-LOCAL_TF")) {
                                if (SourceMatcher.isUsbDiskQueue(dlnaTrackSource)) {
                                    setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
                                } else {
                                    setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
                                }
                            } else {
                                if (sourceName.equals("THIRD-DLNA")) {
                                    setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
                                } else if (sourceName.equals("LINE-IN")
                                        || sourceName.equals("BLUETOOTH")
                                        || sourceName.equals("OPTICAL")
                                        || sourceName
                                        .equals("SECOND_OPTICAL")
                                        || sourceName.equals("CO_AXIAL")
                                        || sourceName
                                        .equals("SECOND_CO_AXIAL")
                                        || sourceName.equals("ARC")
                                        || sourceName.equals("PHONO")) {
                                    // Physical inputs enable nothing when there is no media, and
                                    // otherwise only play. Bluetooth on hardware other than "A28"
                                    // and "A31" also gets previous and next. The bar is disabled
                                    // in every case.
                                    if (currentDevice.getDlnaPlayStatus().equals(
                                            "NO_MEDIA_PRESENT")) {
                                        setButtonsEnabled(new boolean[]{false, false, false, false,
                                                false, false});
                                    } else {
                                        setButtonsEnabled(new boolean[]{false, false, false, false,
                                                true, false});
                                        DeviceProperty deviceProperty = getDeviceProperty();
                                        if (deviceProperty != null) {
                                            if (!deviceProperty.hardware
                                                    .equals("A28") && !deviceProperty.hardware
                                                    .equals("A31")) {
                                                if (sourceName.equals("BLUETOOTH")) {
                                                    setButtonsEnabled(new boolean[]{false, false
                                                            , false, true, true, true});
                                                }
                                            }
                                        }
                                    }
                                    sourceName.equals("BLUETOOTH");
                                    // 将进度条设置不可以拖动
                                    disableProgressBar();
                                } else if (sourceName.trim().toUpperCase().equals("SPOTIFY")) {
                                    setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
                                } else if (SourceMatcher.isQplay(sourceName)) {
                                    setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
                                } else if (SourceMatcher.isAliRpc(sourceName)) {
                                    setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
                                } else if (sourceName.equals("ALEXA")) {
                                    setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
                                } else if (sourceName.equals("ALEXA_PANDORA")) {
                                    setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
                                } else if (sourceName.equals("SONGLIST-NETWORK") || "TIDAL_CONNECT".equalsIgnoreCase(sourceName)) {
                                    updateTrackButtons(currentDevice);
                                } else if (sourceName.equals("RADIO-NETWORK")) {
                                    updateRadioTrackStates(currentDevice);
                                } else if (sourceName.equals("STATION-NETWORK")) {
                                    updateMenuStates(currentDevice);
                                } else if (TextUtils.equals(sourceName, "CAST") ||
                                        TextUtils.equals(dlnaTrackSource, "CAST")) {
                                    setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
                                } else if (TextUtils.equals(sourceName, "EXTERNAL_USB")) {
                                    setButtonsEnabled(new boolean[]{false, false, false, true, true, true});
                                } else {
                                    setButtonsEnabled(new boolean[]{false, false, false, false,
                                            false, false});
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs the removal confirmed in showRemoveConfirmDialog, by source: local favourites,
     * Douban un-like, TuneIn station or the vTuner service. The Douban cast relies on the caller
     * having passed a DoubanAlbumInfo, which toggleFavourite checks.
     */
    private void handleFavoriteAction(String dlnaTrackSource, AlbumInfo info,
                                      long currentSong) {

        if (SourceMatcher.hasRemoteLocalSuffix(dlnaTrackSource)) {
            removeFromFavorites(info);
        } else if (SourceMatcher.isDouban(dlnaTrackSource)) {
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) info;
            unlikeDoubanSong(doubanAlbumInfo);
        } else if (SourceMatcher.isTuneIn(dlnaTrackSource)) {
            playAlbumInfo(info);
        } else if (SourceMatcher.isVTuner(dlnaTrackSource)) {
            removeSongFromFavorites(currentSong);
        } else {
            removeFromFavorites(info);
        }
    }

    /**
     * Refreshes the source icon, heart, list and volume buttons and the title and artist text from
     * the device state, then hands over to updateTrackInfo for the quality indicators.
     */
    private void updateSourceInfo(final DeviceInfoExt currentDevice, final String s) {
        // No source and no meaningful medium (empty, "UNKNOWN" or "NONE") means nothing is loaded:
        // the source icon and heart go invisible, and the list button is disabled.
        if (StringUtils2.isEmpty(currentDevice.getDlnaTrackSource())
                && (StringUtils2.isEmpty(currentDevice.getDlnaPlayMedium())
                || currentDevice.getDlnaPlayMedium().equals("UNKNOWN") ||
                currentDevice.getDlnaPlayMedium().equals("NONE"))) {
            this.backgroundImage2.setVisibility(View.INVISIBLE);

            updateLiveIndicator(0);
            if (listToggleButton != null) {
                listToggleButton.setEnabled(false);
            }
            if (FeatureFlags.isFragmentNavigationDisabled){
                playButton.setEnabled(false);
            }else {
                updateVolumeIcon(0);
            }
        } else {
            backgroundImage2.setVisibility(View.VISIBLE);
            updateLiveIndicator(1);
            updateVolumeIcon(1);
            if (listToggleButton != null) {
                // By operator precedence the button is disabled only when all of these hold:
                // limitPlayMoreList is on, the source's play-more manager is disabled, the queue
                // feature does not cover the device (playMoreQueueEnabled is off, or
                // playMoreQueueAlways is off and the device is unsupported), listButtonRestricted
                // is on and allowPlayMoreList is off.
                if (FeatureFlags.limitPlayMoreList
                        && !PlayMoreFactory.getPlayMoreManager(currentDevice.getDlnaTrackSource(), false).isEnabled() &&
                        (!FeatureFlags.playMoreQueueEnabled || (!FeatureFlags.playMoreQueueAlways) &&
                                !PlayMoreQueueStore.isPlayMoreSupported(WAApplication.applicationInstance.currentDevice))
                        && FeatureFlags.listButtonRestricted && !FeatureFlags.allowPlayMoreList
                ){
                    listToggleButton.setEnabled(false);
                } else {
                    PlayMoreCurrentQueue queue = null;
                    if (getDeviceItem() != null) {
                        queue = PlayMoreQueueStore.getInstance().loadQueue(getDeviceItem().uuid);
                    }
                    // A saved queue whose name contains "SPDIF Test Audio" disables the list
                    // button.
                    if (queue != null && queue.getListname() != null && queue.getListname().contains("SPDIF Test Audio")) {
                        listToggleButton.setEnabled(false);
                    } else {
                        listToggleButton.setEnabled(true);
                    }
                }
            }
        }

        // Deezer tracks hide the heart but keep its space.
        if (currentDevice.getDlnaTrackSource().contains("Deezer")) {
            updateLiveIndicator(0);
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            updateDolbyLogo(currentDevice);
            refreshExtraViews();
            //显示正在播放的歌曲名称
            if (this.titleView != null) {
                String titleValue = currentDevice.albumInfo.title;
                titleView.setGravity(Gravity.CENTER);
                if (TextUtils.isEmpty(titleValue)) {
                    if (!FeatureFlags.newPlayerStyle) {
                        titleView.setAlpha(0.4F);
                    }
                    titleView.setText(SkinUtils.localize("NewDeviceList_No_Music_Select"));
                    listToggleButton.setEnabled(false);
                } else {
                    if (!FeatureFlags.newPlayerStyle) {
                        titleView.setAlpha(0.8F);
                    }

                    if (!titleValue.equals(String.valueOf(titleView.getText()))) {
                        titleView.setText(titleValue);
                    }
                }
            }

            // The artist line combines album and artist. Album "X" and artist "Y" show "Y, X" with
            // newPlayerStyle and "X / Y" otherwise, and an empty album shows the artist alone.
            if (this.artistView2 != null) {

                String txt = currentDevice.albumInfo.album;
                String source = currentDevice.getDlnaTrackSource();

                String artistName = currentDevice.albumInfo.artist;
                // For sources matching SourceMatcher.isTuneIn in simplified Chinese, the artist line is replaced
                // with a localized label.
                if (SourceMatcher.isTuneIn(source) && LanguageUtils.isSimplifiedChinese()) {
                    artistName = SkinUtils.localize("playview_tunein");
                }

                if (!TextUtils.isEmpty(txt.trim())) {
                    if (!TextUtils.isEmpty(artistName.trim())) {
                        if (FeatureFlags.newPlayerStyle) {
                            txt = artistName + ", " + txt;
                        } else {
                            txt += " / " + artistName;
                        }
                    }
                } else {
                    txt = artistName;
                }

                if (TextUtils.isEmpty(txt)) {
                    txt = "";
                }
                this.artistView2.setText(txt);
            }
        } else {
            if (this.titleView != null) {
                String txt = currentDevice.albumInfo.title;

                if (TextUtils.isEmpty(txt)) {
                    txt = "";
                }
                this.titleView.setText(txt);
            }

            if (this.artistView2 != null) {
                String txt = currentDevice.albumInfo.artist;

                String source = currentDevice.getDlnaTrackSource();

                if (SourceMatcher.isTuneIn(source) && LanguageUtils.isSimplifiedChinese()) {
                    txt = SkinUtils.localize("playview_tunein");
                }

                this.artistView2.setText(txt);
            }
        }
        updateTrackInfo(currentDevice);
    }

    /**
     * Adds the track to the vTuner favourites service; both outcomes hide the loading indicator
     * shown in toggleFavourite.
     */
    private void addSongToFavorites(long currentSong) {
        VTunerService.addFavorite(currentSong, new VTunerActionListener() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                postFavoriteIcon(false);
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("playview_collect_success"));
                postFavoriteIcon(true);
            }
        });
    }

    /**
     * Header and device name. With sourceIconHeader and an available source, a source icon
     * background replaces the name and both sizes wrap their content. Otherwise, outside
     * newPlayerStyle, fixed sizes are restored. The name falls back to ssidName, and
     * newPlayerStyle adds a group icon and a slave count: "Kitchen" with two slaves shows "Kitchen
     * +2".
     */
    private void updateDeviceName() {
        if (deviceNameView == null) {
            return;
        }
        View headerView = rootView.findViewById(R.id.play_view_header);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) headerView.getLayoutParams());
        if (FeatureFlags.headerTopMargin) {
            params.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }

        if (FeatureFlags.sourceIconHeader && hasAvailableSource()) {
            deviceNameView.setText("");
            Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0
                    , "select_audioplay_playhome_005");
            if (drawable != null) {
                deviceNameView.setBackground(drawable);
            }
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) deviceNameView.getLayoutParams();
            params2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            deviceNameView.setLayoutParams(params2);

            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            headerView.setLayoutParams(params);
            return;
        } else {
            if (!FeatureFlags.newPlayerStyle) {
                deviceNameView.setBackground(null);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) deviceNameView.getLayoutParams();
                params2.width = resources.getDimensionPixelSize(R.dimen.width_150);
                deviceNameView.setLayoutParams(params2);

                params.height = resources.getDimensionPixelSize(R.dimen.width_40);
                headerView.setLayoutParams(params);
            }
        }


        DeviceItem currentDevice = getDeviceItem();
        if (currentDevice == null) {
            deviceNameView.setText("");
            return;
        }
        String txt = currentDevice.Name;

        if (TextUtils.isEmpty(txt)) {
            txt = currentDevice.ssidName;
            if (StringUtils2.isEmpty(txt)) {
                txt = "";
            }
        }

        if (FeatureFlags.newPlayerStyle) {
            String suffix = "";
            Drawable drawable = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            List slaveList = SlaveListDeviceManager.getInstance().getSlavesByMaster(currentDevice.uuid);
            if (slaveList != null && slaveList.size() > 0) {
                drawable = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                suffix = "  +" + slaveList.size();
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            deviceNameView.setText(txt + suffix);
            deviceNameView.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            deviceNameView.setText(txt);
        }
    }

    /**
     * Removes the track from the vTuner favourites service. Both outcomes show the empty heart,
     * and an error also shows the toast.
     */
    private void removeSongFromFavorites(long currentSong) {
        VTunerService.removeFavorite(currentSong, new VTunerActionListener() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                postFavoriteIcon(false);
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                hideLoading();
                postFavoriteIcon(false);
            }
        });
    }

    /**
     * Draws the back arrow as the back button's background, tinted with getTintColor, or with the
     * accent colour under accentBackButton; disabledColor is the second colour.
     */
    private void updateBackButton() {
        if (backButton != null) {
            backButton.setText("");

            Drawable drawable = SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.play_home_back_select));
            int colorNormal = getTintColor();
            int colorDisable = ThemeColors.disabledColor;
            if (FeatureFlags.accentBackButton) {
                colorNormal = ThemeColors.accentColor;
                colorDisable = ThemeColors.disabledColor;
            }
            ColorStateList cs = SkinUtils.createColorStateList(colorNormal, colorDisable);
            if (cs != null) {
                drawable = SkinUtils.tintDrawable(drawable, cs);
            }
            setBackButtonBackground(drawable);
        }
    }

    /**
     * Only sets favoriteState, the flag that lets updateProgress move the bar; the heart icon is
     * not touched.
     */
    private void setFavorite(boolean isFavorite) {
        this.favoriteState = isFavorite;
    }

    /**
     * Tints the Atmos logo with the primary colour and shows it when albumInfo.atmos is "1";
     * otherwise the logo is INVISIBLE, so the layout keeps its space.
     */
    private void updateDolbyLogo(DeviceInfoExt deviceInfoExt) {

        if (atmosIcon == null) {
            return;
        }

        atmosIcon.setImageDrawable(SkinUtils.getDrawableWithTint("dolby_logo_player",
                ThemeColors.primaryColor));

        if (TextUtils.equals(deviceInfoExt.albumInfo.atmos, "1")) {
            atmosIcon.setVisibility(View.VISIBLE);
        } else {
            atmosIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Asks the device for its streaming status and reads a nested JSON string: the "status" field
     * is itself parsed as JSON for "is_atmos". The flag is written to the album info as "1" or
     * "0", and the logo is redrawn on uiHandler. Missing fields, parse errors and request errors
     * change nothing.
     */
    private void fetchAtmosStatus() {

        DeviceItem deviceItem = getDeviceItem();
        DeviceActions.fetchStreamingStatus(deviceItem, new DeviceActions.StatusCallback() {
            @Override
            public void onSuccess(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.has("status")) {
                        return;
                    }
                    String status = jsonObject.getString("status");
                    JSONObject jsonObject2 = new JSONObject(status);

                    if (!jsonObject2.has("is_atmos")) {
                        return;
                    }
                    if (jsonObject2.getBoolean("is_atmos")) {
                        getDeviceItem().devInfoExt.albumInfo.atmos = "1";
                    } else {
                        getDeviceItem().devInfoExt.albumInfo.atmos = "0";
                    }

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateDolbyLogo(getDeviceItem().devInfoExt);
                        }
                    });

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    private void setBackButtonBackground(Drawable drawable) {
        if (drawable == null) {
            return;
        }

        if (backButton == null) {
            return;
        }

        backButton.setBackground(drawable);
    }

    /**
     * Called from onCreateView after bindViews; sets the smoothness of both round covers to 20 and
     * re-skins the controls.
     */
    public void resetCoverAnimation() {
        albumCoverView.setSmoothness(20);
        albumCoverSpinView.setSmoothness(20);
        refreshPlayControls();
    }

    private ImageView sourceIcon;

    private View volumeBox;

    private TextView viewDeviceName;

    /**
     * Reads the device's audio output mode and shows its name on artistText2. Example:
     * {"hardware":"2","source":"0"} looks up "2#0". Source "1" always looks up hardware 3, and an
     * AirPlay-enabled response looks up hardware 5. The text is set on the UI thread, and a null
     * result or bad JSON goes to onError, which logs.
     */
    private void loadAudioOutputMode() {
        DeviceItem item = getDeviceItem();
        if (item == null) {
            return;
        }
        DeviceActions.getAudioOutputHardwareMode(item, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogManager.logger.e("UI","getNewAudioOutputHardwareMode e:"+e);
            }

            @Override
            public void onSuccess(final Object arg) {
                if (arg == null) {
                    onError(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) arg;
                String text = httpResult.text;

                LogManager.logger.e("UI","getNewAudioOutputHardwareMode success:"+text);

                try {
                    JSONObject object = new JSONObject(text);
                    String tempSource = object.getString("source");
                    String tempNum = object.getString("hardware");
                    String result = "";
                    if (tempSource.equals("1")) {
                        result = getAudioOutputName("3#" + tempSource);
                    } else {
                        result = getAudioOutputName(tempNum + "#" + tempSource);
                    }
                    if (AirplayActions.isAirplayEnabled(object)) {
                        result = getAudioOutputName(String.format("5#%s", tempSource));
                    }

                    if (getActivity() != null) {
                        final String finalResult = result;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (artistText2 != null) {
                                    artistText2.setText(finalResult);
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
     * Enables the six main controls from a boolean array in this order: 0 heart (favorite), 1 list
     * (playButton), 2 mode (nextButton, plus nextButton2 under isFragmentNavigationDisabled), 3
     * previous (likeButton), 4 play (artworkView), 5 next (nextButton3). A shorter array sets only
     * its first entries, and null or empty does nothing.
     */
    private void setButtonsEnabled(boolean[] enables) {
        if (enables == null || enables.length == 0) {
            return;
        }

        int len = enables.length;

        for (int i = 0; i < len; i++) {
            if (i == 0) {
                favorite.setEnabled(enables[0]);
            } else if (i == 1) {
                playButton.setEnabled(enables[1]);
            } else if (i == 2) {
                nextButton.setEnabled(enables[2]);
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    nextButton2.setEnabled(enables[2]);
                }
            } else if (i == 3) {
                likeButton.setEnabled(enables[3]);
            } else if (i == 4) {
                artworkView.setEnabled(enables[4]);
            } else if (i == 5) {
                nextButton3.setEnabled(enables[5]);
            }
        }

        // Under isFragmentNavigationDisabled a disabled heart is removed and a disabled list
        // button is made invisible. The compact layout always removes the heart and also removes
        // disabled mode buttons.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            favorite.setVisibility(favorite.isEnabled() ? View.VISIBLE : View.GONE);
            playButton.setVisibility(playButton.isEnabled() ? View.VISIBLE : View.INVISIBLE);
            if (FeatureFlags.isCompactLayout) {
                favorite.setVisibility(View.GONE);
                nextButton.setVisibility(nextButton.isEnabled() ? View.VISIBLE : View.GONE);
                nextButton2.setVisibility(nextButton2.isEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    // 输入格式: "硬件号#source"
    private String getAudioOutputName(String tempSource) {
        // Splits the input at '#' into a hardware key and a source; without a '#', the whole
        // string is the key and the source is "0". Keys: "1" SPDIF, "2" line out or aux out
        // depending on the project, "3" Bluetooth receiver when the source is "1" and coaxial out
        // otherwise, "4" phone jack, "5" the AirPlay receiver title. Any other key gives "".
        String result = "";

        String intsource = "0";
        if (tempSource.contains("#")) {
            String[] temp = tempSource.split("#");
            tempSource = temp[0];
            intsource = temp[1];
        }
        if ("1".equals(tempSource)) {
            result = SkinUtils.localize("devicelist_SPDIF");
        } else if ("2".equals(tempSource)) {
            DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
            if (deviceItem != null && DeviceProperty.isMuzoProProject(deviceItem.project)) {
                result = SkinUtils.localize("NewDeviceList_Line_Out");
            } else {
                result = SkinUtils.localize("devicelist_Aux_Out");
            }
        } else if ("3".equals(tempSource)) {
            if (TextUtils.equals(intsource, "1")) {
                result = SkinUtils.localize("NewDeviceList_Bluetooth_Receiver");
            } else {
                result = SkinUtils.localize("devicelist_COAX_Out");
            }
        } else if ("4".equals(tempSource)) {
            result = SkinUtils.localize("Phone_Jack");
        } else if ("5".equals(tempSource)) {
            result = AirplayActions.AirplayStrings.airplayReceiverTitle;
        }
        return result;
    }

    private void setCollapseBackground(Drawable background) {
        if (background == null || closeButton == null) {
            return;
        }
        closeButton.setBackground(background);
    }

    /**
     * Tints the collapse icon for the current layout with normal and pressed colours;
     * isAltColorTheme uses iconColor for the normal state.
     */
    private void updateCollapseButtonSkin() {
        if (closeButton == null) {
            return;
        }
        int iconResId = FeatureFlags.isFragmentNavigationDisabled
                ? R.drawable.select_playcontroll_view_collapse_muzo2
                : R.drawable.select_playcontroll_view_collapse;
        Drawable base = SkinUtils.mutateDrawable(resources.getDrawable(iconResId));
        int tintNor = getTintColor();
        int tintPre = ThemeColors.pressedColor;
        if (FeatureFlags.isAltColorTheme) {
            tintNor = ThemeColors.iconColor;
            tintPre = ThemeColors.pressedColor;
        }
        ColorStateList iconStates = SkinUtils.createColorStateList(tintNor, tintPre);
        if (iconStates != null) {
            base = SkinUtils.tintDrawable(base, iconStates);
        }
        setCollapseBackground(base);
    }

    /**
     * Sets the heart from the favourites that match the source. Prime hides the heart but keeps
     * its space, Douban reads Songlike, vTuner asks the service asynchronously, and other sources
     * check the local store. A disabled heart shows the none icon, and a Douban value other than
     * "1" or "0" leaves it unchanged.
     */
    private void updateFavoriteState(DeviceInfoExt deviceInfoExt) {
        String source = deviceInfoExt.getDlnaTrackSource();
        if (source.contains("Prime")) {
            updateLiveIndicator(0);
            return;
        } else if (SourceMatcher.isDouban(source)) {
            if (!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) deviceInfoExt.albumInfo;
            if (favorite.isEnabled()) {
                String like = doubanAlbumInfo.Songlike;
                if (like.trim().equals("1")) {
                    setFavoriteState(1);
                } else if (like.trim().equals("0")) {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }
        } else if (SourceMatcher.isVTuner(source)) {
            checkTrackInPlaylist(source, deviceInfoExt.albumInfo.song_id);
        } else {
            String uri = deviceInfoExt.getDlnaTrackURI();
            // playUri is refreshed before the lookup; it is the same field toggleFavourite fills
            // before saving.
            deviceInfoExt.albumInfo.playUri = uri;
            boolean fav = SourceMatcher.isTuneIn(source)
                    ? favoriteManager.existsTuneInStation(deviceInfoExt.albumInfo)
                    : favoriteManager.existsFavorite(deviceInfoExt.albumInfo);
            if (favorite.isEnabled()) {
                if (fav) {
                    setFavoriteState(1);
                } else {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }
        }
    }

    /**
     * Moves the volume bar. Under isFragmentNavigationDisabled a master with slaves shows
     * MultiroomGroupHelper's group volume; otherwise the bar shows the device's own volume.
     */
    private void updateVolumeProgress(DeviceInfoExt deviceInfoExt) {
        if (progressSeekBar == null) {
            return;
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            DeviceProperty deviceProperty = getDeviceProperty();
            if (deviceProperty == null) {
                return;
            }
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceProperty.uuid);
            if (slaves != null && slaves.size() > 0) {
                progressSeekBar.setProgress(MultiroomGroupHelper.getGroupVolume(getDeviceItem()));
                return;
            }
        }
        progressSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
    }

    private int getProgressColor() {
        return FeatureFlags.isNewThemeEnabled ? ThemeColors.progressColor : ThemeColors.progressColor;
    }

    /**
     * Sets the heart through uiHandler for the vTuner service callbacks; the layout chooses
     * between the plain and the muzo2 heart drawables.
     */
    private void postFavoriteIcon(final boolean isFavorite) {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int heartPressed = R.drawable.icon_favorite_p;
                int heartNor = R.drawable.icon_favorite_f;
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    heartPressed = R.drawable.icon_favorite_p_muzo2;
                    heartNor = R.drawable.icon_favorite_f_muzo2;
                }
                if (isFavorite) {
                    setFavoriteIcon(heartPressed, 1);
                } else {
                    setFavoriteIcon(heartNor, 0);
                }
            }
        });
    }

    private int getTintColor() {
        return FeatureFlags.isNewThemeEnabled ? ThemeColors.iconColor : ThemeColors.iconColor;
    }

    /**
     * Ignores non-positive ids; state is passed to setTintedIcon as its tint mode.
     */
    private void setFavoriteIcon(int favoriteIcon, int state) {
        if (favoriteIcon <= 0) {
            return;
        }
        setTintedIcon(favoriteIcon, state);
    }

    /**
     * Looks up every view from rootView. Several fields name the same view: backgroundImage2 and
     * sourceIcon, deviceNameView and viewDeviceName, volumePanel and volumeBox, volumeButton and
     * shuffleButton, favorite2 and favorite. It runs on every onCreateView, including when
     * rootView is reused, and then styles the bars, builds the quality bubble and requests the
     * audio output mode.
     */
    public void bindViews() {
        closeButton = (Button) rootView.findViewById(R.id.vcollapse);
        videoView = (CustomVideoView) rootView.findViewById(R.id.calm_radio_video_bg);
        albumCoverSpinView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
        albumCoverView = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
        ihrIcon = (ImageView) rootView.findViewById(R.id.vihr_img);
        backgroundImage2 = sourceIcon = (ImageView) rootView.findViewById(R.id.vsource);
        qualityBadge = (TextView) rootView.findViewById(R.id.music_quality);
        modeIcon = (ImageView) rootView.findViewById(R.id.vsubsource);
        elapsedLabel = (TextView) rootView.findViewById(R.id.vquality);
        durationLabel = (TextView) rootView.findViewById(R.id.vquality_new);
        playStatusLayout = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
        backgroundImage = (ImageView) rootView.findViewById(R.id.vshadow);
        albumArtView = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        deviceNameView = viewDeviceName = (TextView) rootView.findViewById(R.id.vtitle);
        coverContainer = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        primeThumbUp = (ImageView) rootView.findViewById(R.id.prime_thumb_up);
        hiResIcon = (ImageView) rootView.findViewById(R.id.prime_thumb_down);
        if (backButton != null) {
            String sAppName = SkinUtils.localize("app_title");
            backButton.setText(sAppName);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                backButton.setVisibility(View.GONE);
            }
        }

        artistView = (TextView) rootView.findViewById(R.id.vsong_timetick);
        albumView = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        seekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        nextButton = (ImageView) rootView.findViewById(R.id.vsong_mode);
        likeButton = (ImageView) rootView.findViewById(R.id.vsong_prev);
        artworkView = (ImageView) rootView.findViewById(R.id.vsong_play);
        nextButton3 = (ImageView) rootView.findViewById(R.id.vsong_next);
        nextButton2 = (ImageView) rootView.findViewById(R.id.vsong_more);
        bottomLayout2 = (LinearLayout) rootView.findViewById(R.id.vcontent);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
        fixedText = (TextView) rootView.findViewById(R.id.tv_fixed);
        if (fixedText != null) {
            fixedText.setText(SkinUtils.localize("devicelist_Fixed"));
        }
        artistView2 = (TextView) rootView.findViewById(R.id.vsinger_name);
        titleView = (TextView) rootView.findViewById(R.id.vsong_name);
        volumePanel = volumeBox = rootView.findViewById(R.id.vvolbox);
        volumeButton = shuffleButton = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        progressSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
        favorite2 = favorite = (ImageView) rootView.findViewById(R.id.vfavorite);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_list);
        listToggleButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        artistText = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        bubbleLayout = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
        atmosIcon = (ImageView) rootView.findViewById(R.id.iv_atmos);


        artistText2 = (TextView) rootView.findViewById(R.id.vaudio_output);
        if (artistText2 != null) {
            artistText2.setText(SkinUtils.localize("devicelist_Aux_Out"));
        }

        styleSeekBar();
        updateProgressDrawable();

        //init bubbleview
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View bubbleText_v = inflater.inflate(R.layout.simple_text_bubble, null);
        bubbleText = (BubbleTextView) bubbleText_v.findViewById(R.id.popup_bubble);
        bubbleHelper = new com.cpiz.android.bubbleview.BubblePopupWindow(bubbleText_v, bubbleText);
        bubbleHelper.setCancelOnLater(5000L);
        bubbleHelper2.setVerticalRelate(2);

        loadAudioOutputMode();

        // With an attached activity the output label is hidden, and the device name may use the
        // full screen width.
        if (artistText2 != null && getActivity() != null) {
            getDeviceProperty();
            artistText2.setVisibility(View.GONE);
            viewDeviceName.setMaxWidth(DisplayUtils.getScreenWidth(getActivity()));

        }

    }

    /**
     * -1 shows the none icon in the hint colour, 1 the filled heart untinted and 0 the empty heart
     * in the tint colour; any other value changes nothing.
     */
    public void setFavoriteState(int favoriteState) {
        int heartPressed = R.drawable.icon_favorite_p;
        int heartNor = R.drawable.icon_favorite_f;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            heartPressed = R.drawable.icon_favorite_p_muzo2;
            heartNor = R.drawable.icon_favorite_f_muzo2;
        }

        switch (favoriteState) {
            case -1:
                setFavoriteIcon(R.drawable.icon_favorite_none, -1);
                break;
            case 1:
                setFavoriteIcon(heartPressed, 1);
                break;
            case 0:
                setFavoriteIcon(heartNor, 0);
                break;
        }
    }

    /**
     * Attaches listeners to the views that bindViews found, so it must run after it. The root
     * consumes every touch, the cover sizes are computed on the first global layout, and the
     * volume bar gets a DelayVolumeSeekBarListener that is told the device uuid under
     * isFragmentNavigationDisabled when a device property is known.
     */
    public void bindListeners() {
        closeButton.setOnClickListener(clickListener);
        nextButton2.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        nextButton3.setOnClickListener(clickListener);
        artworkView.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        bottomLayout2.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        favorite.setOnClickListener(clickListener);
        viewDeviceName.setOnClickListener(clickListener);

        if (shuffleButton != null) {
            shuffleButton.setOnClickListener(clickListener);
        }
        if (artistText2 != null) {
            artistText2.setOnClickListener(clickListener);
        }
        if (listToggleButton != null) {
            listToggleButton.setOnClickListener(clickListener);
        }
        if (viewDeviceName != null) {
            viewDeviceName.setOnClickListener(clickListener);
        }
        if (qualityBadge != null) {
            qualityBadge.setOnClickListener(clickListener);
        }


        // Under isFragmentNavigationDisabled, the touch listener installed here consumes
        // bottomLayout2's touches, so its click listener set above does not fire.
        setupSwipeToDismiss();
        // 播放进度条
        seekBar.setOnSeekBarChangeListener(progressListener);

        // 音量seekbar
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (progressSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    progressSeekBar.setOnSeekBarChangeListener(new com.galsaza.service.delayvolume.DelayVolumeSeekBarListener(true, deviceProperty.uuid, delayVolumeController));
                } else {
                    progressSeekBar.setOnSeekBarChangeListener(new com.galsaza.service.delayvolume.DelayVolumeSeekBarListener(delayVolumeController));
                }
            }
        } else {
            if (progressSeekBar != null) {
                progressSeekBar.setOnSeekBarChangeListener(new com.galsaza.service.delayvolume.DelayVolumeSeekBarListener(delayVolumeController));
            }
        }

        if (ivExtra != null) {
            ivExtra.setOnClickListener(clickListener);
        }

        // 拦截触摸事件, 不向下层传递
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        volumeBox.setOnTouchListener(touchListener);

        // Runs once: after adjustCoverSizes, once the box has a laid-out height, the listener
        // removes itself.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                adjustCoverSizes();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (hiResIcon != null) {
            hiResIcon.setOnClickListener(new ThumbsDownListener(this));
        }

        if (primeThumbUp != null) {
            primeThumbUp.setOnClickListener(new ThumbsUpListener(this));
        }

        // In the compact layout, closing the play-more popup stops the countdown timer.
        if (FeatureFlags.isCompactLayout && mDialog!= null) {
            mDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mDialog != null) {
                        CountdownTimeUtils.Companion.getInstance().stopCountdown();
                    }
                }
            });
        }

        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SleepTimerPopup mSleepTimerPopup = new SleepTimerPopup(getActivity(), rootView);
                    mSleepTimerPopup.setTimerType(0);
                    mSleepTimerPopup.showDurationTitle(SkinUtils.localize("Light_Stop_audio_in"));
                    mSleepTimerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
         }

        if (coverIcon != null && getActivity() != null) {
            coverIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoutineChooseDialog dialog = new RoutineChooseDialog(getActivity());
                    dialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }

    }
    private int bubbleAnchor;

    /**
     * Single-button loop cycle: 0 → 2 → 4 → 1 → 0, with the icon drawn first. Other modes, such as
     * 3, are sent unchanged. The new mode goes to the device and is stored locally; with no
     * provider the icon has changed but nothing is sent or stored. synchronized serialises calls
     * on this fragment.
     */
    synchronized void toggleLoopModeLocal() {
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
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
        if (dlnaServiceProvider == null) {
            return;
        }
        dlnaServiceProvider.setQueueLoopMode(loopMode);
        deviceInfoExt.setDlnaPlayModeByLocal(loopMode);


    }

    /**
     * Toggles shuffle while keeping the repeat part. From upnp_version 1005: 0 ↔ 2, 1 ↔ 5, 3 ↔ 4;
     * older devices: 0 ↔ 2 and 3 ↔ 4, with other values unchanged. Example: mode 1 (single repeat)
     * becomes 5 (shuffle with single repeat). The split icons are redrawn after the mode is
     * stored.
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
     * Cycles the repeat part while keeping shuffle. From upnp_version 1005: shuffle off goes 0 → 1
     * → 4 → 0, shuffle on goes 2 → 5 → 3 → 2. Older devices swap 0 ↔ 4 and 2 ↔ 3.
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
     * Four-step cycle for Spotify: 0 → 2 → 3 → 4 → 0, with other values unchanged and the icon
     * drawn before sending.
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
     * Shows the quality tip bubble once. It needs window focus and a visible badge, and it shows
     * only while AppFirstTimeSessions has not recorded the tip; showing it records the flag.
     */
    public void showQualityTips() {
        if ((!getActivity().hasWindowFocus()) || qualityBadge.getVisibility() != View.VISIBLE) {
            return;
        } else {
            if (!AppFirstTimeSessions.getQualityTips()) {
                bubbleHelper.showArrowTo(qualityBadge, bubbleHelper2, bubbleAnchor, bubbleOffset);
                AppFirstTimeSessions.saveQualityTips(true);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; the output label update is posted to uiHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(final OutputPopup.OutputEvent event) {
        uiHandler.post(() -> showStationInfo(event));
    }


    /**
     * Registers as an observer of both notifiers and with EventBus, and creates the favourites
     * store, the play-more popup and the resources reference. onDestroy undoes the registrations.
     */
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

        mDialog = new PlayMorePopup(getActivity());

        EventBus.getDefault().register(this);
    }


    /**
     * Inflates the layout once, choosing it by theme. On later calls it detaches the kept view
     * from its old parent, because a view can have only one parent. bindViews, bindListeners and
     * resetCoverAnimation run every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            int layoutId = com.galsaza.Stream.R.layout.frag_play_control_new;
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


    /**
     * EventBus is unregistered before the super call, both observers are removed, and mDialog is
     * dropped.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        // The PlayMoreNotifier observer added in onCreate is removed here as well.
        PlayMoreNotifier.getInstance().deleteObserver(this);
        mDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevItemEvent(MessageDataItem messageDataItem) {
        // Only string commands for the device currently shown are handled. With no current
        // device the event is ignored.
        if (messageDataItem instanceof MessageDataItem && getDeviceItem() != null && DeviceIdUtils.getInstance().isSameUuid(messageDataItem.strDevUUID, getDeviceItem().uuid) && messageDataItem.obj instanceof String) {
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

    /**
     * Only the broadcast receiver is dropped here; EventBus and the observers stay registered
     * until onDestroy, and the flag lets onResume register the receiver again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(actionReceiver);
            isReceiverRegistered = false;
        }
    }

    /**
     * Posts the quality tip attempt; both feature flags must be on.
     */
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

    /**
     * Re-registers EventBus if needed, and registers the broadcast receiver with every action
     * actionReceiver handles. The loading throttle is reset so the full refresh that follows is
     * not skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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

        isLoading = false;
        lastStatusUpdateTime = 0L;

        updateAllUI();
    }

    /**
     * Becoming visible schedules a full refresh after 200 ms. Every call, visible or not, hides
     * the volume panel.
     */
    @Override
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        if (paramBoolean) {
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



    /**
     * Observer callback from AlbumInfoNotifier and PlayMoreNotifier. The DeviceInfoExt is captured
     * now, and each AlbumMessage type runs its partial refresh on uiHandler. Cover and sleep-timer
     * messages are ignored, a saved queue toggles coverIcon, and unknown types trigger a full
     * refresh. A MessageMoreObject closes the activity under newPlayLayout.
     */
    @Override
    public void update(Observable observable, Object data) {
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
                // Play status changes wait 1500 ms before the play controls are redrawn.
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
            if (FeatureFlags.newPlayLayout) {
                getActivity().finish();
            }
        }

    }

    /**
     * Palette generation runs asynchronously, and applyPalette colours the background with the
     * result.
     */
    public void applyPaletteFromBitmap(Bitmap bitmap) {
        androidx.palette.graphics.Palette.from(bitmap)
                .generate(palette -> applyPalette(palette));
    }

    /**
     * Theme default artwork, replaced for "Deezer" sources and then for Spotify, so Spotify wins
     * when both apply.
     */
    public int getDefaultArtworkResId() {
        int resId = com.galsaza.Stream.R.drawable.audioplay_playhome_001;
        if (FeatureFlags.useAltTheme) {
            resId = com.galsaza.Stream.R.drawable.audioplay_playhome_001_muzo2;
        }
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) return resId;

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
     * Background resource: the launch image, or the skin's "global_bg" when the global background
     * is on outside the alt theme, or black with useBlackBackground.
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
