/*
 * Drives the Spotify play-control screen. It inflates one of three layouts chosen by feature
 * flags, binds the transport, seek, loop-mode, mute, volume and output controls, and turns taps
 * into calls on the current DlnaServiceProvider. Device state arrives three ways: broadcasts
 * registered in onResume and dropped in onPause, AlbumInfoNotifier observer messages between
 * onCreate and onDestroy, and EventBus events. Most of these end in a method that rereads the
 * shared DeviceInfoExt and repaints part of the screen, with refreshAll as the full repaint. Local
 * commands write the expected state into DeviceInfoExt at once, and the updateProgressEnabled and
 * pendingStatusUpdate flags keep stale device reports from undoing it for a short while.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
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
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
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
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.TrackUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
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
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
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
import org.teleal.cling.didl.SourceMatcher;

/**
 * Most view fields are looked up by id in findViews, and several are read only under a flag or
 * exist only in some layouts, so most users check them for null. The cover, seek bar, transport
 * buttons, back, collapse, title, preset and content views are dereferenced directly in
 * setListeners and the refresh methods, so every layout this fragment inflates must provide those
 * ids.
 */
public class SpotifyPlayControlFragment extends BasePlayView implements Observer {
    private View rootView;
    private View volumeBoxView;
    private LinearLayout contentLayout;
    private LinearLayout contentBodyLayout;
    private RelativeLayout deviceSelectVolBox;
    /**
     * Public and not assigned inside this class. setListeners attaches the sleep-timer popup to it
     * only if it is non-null by the time the views are bound.
     */
    public RelativeLayout moreOptionsLayout;
    private RelativeLayout fixedVolumeLayout;

    /**
     * Created in onCreate and set to null in onDestroy. operateMoreButton opens it, and in the new
     * play-view style its dismissal stops the shared countdown.
     */
    PlayMorePopup audioOutputPopup;
    private TextView audioOutputView;
    public TextView statusTextView;
    /**
     * Public and not looked up in findViews. setListeners gives it a click handler that opens
     * RoutineChooseDialog only if it is set and a host activity exists at bind time.
     */
    public ImageView infoImageView;
    private ImageView volumeButton, favoriteButton;
    private ImageView sourceImageView, coverImageView = null;
    private ImageView nextButton, playButton, prevButton;
    private SeekBar seekTimeBar;
    private RelativeLayout songTimeBox;

    /**
     * When the track is a Spotify podcast this button seeks back 15 seconds instead, and
     * updateSeekButtons swaps its icon to match.
     */
    private ImageView playModeButton;// 播放模式
    /**
     * Not a menu button. It toggles the repeat part of the loop mode for Spotify tracks and seeks
     * forward 15 seconds for podcasts; its icon comes from updatePlayModeButtons or
     * updateSeekButtons.
     */
    private ImageView moreButton;
    /**
     * remainingTotalView replaces timeTotalView in the new play-view style. refreshStaticUi hides
     * the total view there, and updateProgress then writes the remaining time instead.
     */
    private TextView timeTickView, timeTotalView, remainingTotalView, qualityView;
    /**
     * Bound to vsong_list_preset when fragment navigation is disabled, otherwise to vsong_list.
     * Either way a tap saves the current queue as a preset through addToPreset.
     */
    private ImageView presetButton;
    /**
     * Enabled or disabled by updateTrackInfo according to the play-more flags. updateMoreButton
     * reads isEnabled, so it must run after updateTrackInfo to tint the icon gray when the button
     * is off.
     */
    private ImageView operateMoreButton;

    private Button backButton, collapseButton;
    private TextView radioNameView;
    private TextView titleView;
    private TextView singerNameView, songNameView;
    private ImageView listButton;// 歌曲列表
    private SeekBar volumeSeekBar;
    private TextView fixedVolumeView;
    /**
     * Present only in the new play-view style. setSeekEnabled shows this view rather than
     * disabling the seek bar when seeking is not allowed.
     */
    private View seekbarEnableView;

    /**
     * Application resources, set in onCreate. The styling helpers (setTintedImage, setModeImages,
     * setupSeekBarStyle and others) read it, so they can only run after onCreate.
     */
    Resources resources = null;
    

    /**
     * Builds a PresetModeItem from the device's current album info and hands it to PubPresetFuc to
     * save. The album's subid serves as both title and queue name, the cover URL becomes the
     * preset image, and search and paging fields are zeroed because the preset is not tied to a
     * search.
     */
    private void addToPreset() {
        if (getHostActivity() == null) return;
        DeviceItem currentDevice = getDeviceItem();
        if (currentDevice == null) return;
        PresetModeItem item = new PresetModeItem();
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = "";
        AlbumInfo info = currentDevice.devInfoExt.albumInfo;
        item.title = info.subid;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = info.albumArtURI;
        item.albumlist = null;
        item.queueName = info.subid;
        item.sourceType = "SPOTIFY";
        item.isRadio = false;

        PubPresetFuc fuc = new PubPresetFuc();
        fuc.savePresetWithListener(item);

    }

    /**
     * While false, updateProgress still sets the seek bar's max and the total text but leaves the
     * thumb and tick text alone, so a thumb the user is dragging is not pulled back by device
     * ticks.
     */
    private void setUpdateProgressEnabled(boolean enabled) {
        this.updateProgressEnabled = enabled;
    }

    /**
     * Asks the device for its audio output mode and fills audioOutputView with a localized label.
     * The HTTP callback may run off the UI thread, so the label is set through runOnUiThread. A
     * null result or a reply missing "source" or "hardware" goes to onError, which only logs and
     * leaves the label unchanged.
     */
    private void loadAudioOutputMode() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) return;

        DeviceActions.getAudioOutputHardwareMode(deviceItem, new EmptyCallback() {
            @Override
            public void onError(final Exception e) {
                super.onError(e);
                LogManager.logger.error("UI", "getNewAudioOutputHardwareMode e:" + e);
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onError(new Exception("err"));
                    return;
                }

                HttpResult result = (HttpResult) data;
                String rsp = result.text;
                LogManager.logger.error("UI", "getNewAudioOutputHardwareMode success:" + rsp);
                try {
                    JSONObject jsonObject = new JSONObject(rsp);
                    String source = jsonObject.getString("source");
                    String hardware = jsonObject.getString("hardware");
                    String showValue;
                    // Builds the key for getAudioOutputName. For example, source "1" gives "3#1",
                    // which maps to the Bluetooth receiver label; hardware "2" with source "0"
                    // gives "2#0", which maps to line out or aux. When AirPlay is enabled in the
                    // same reply, "5#" plus source overrides either choice.
                    if (source.equals("1")) {
                        showValue = getAudioOutputName("3#" + source);
                    } else {
                        showValue = getAudioOutputName(hardware + "#" + source);
                    }
                    if (AirplayActions.isAirplayEnabled(jsonObject)) {
                        showValue = getAudioOutputName(String.format("5#%s", source));
                    }
                    final String labelText = showValue;
                    if (getHostActivity() != null) {
                        getHostActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (audioOutputView != null) {
                                    audioOutputView.setText(labelText);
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

    // value has the form "source#hardware"; a missing hardware part counts as "0"
    private String getAudioOutputName(String value) {
        String showValue = "";
        String source;
        String hardware = "0";
        if (value.contains("#")) {
            String[] ss = value.split("#");
            source = ss[0];
            hardware = ss[1];
        } else {
            source = value;
        }
        // Only the part before "#" chooses the label, and the part after it matters only for key
        // "3": "1" there gives the Bluetooth receiver label and anything else gives the coaxial
        // label. Keys outside "1" to "5" return an empty string, which blanks the output view.
        switch (source) {
            case "1":
                showValue = SkinUtils.localize("devicelist_SPDIF");
                break;
            case "2":
                // Reads currentDevice.project without a null check, so this key needs a current
                // device.
                showValue = DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.currentDevice.project) ? SkinUtils.localize("NewDeviceList_Line_Out") : SkinUtils.localize("devicelist_Aux_Out");
                break;
            case "3":
                showValue = TextUtils.equals(hardware, "1") ? SkinUtils.localize("NewDeviceList_Bluetooth_Receiver") : SkinUtils.localize("devicelist_COAX_Out");
                break;
            case "4":
                showValue = SkinUtils.localize("Phone_Jack");
                break;
            case "5":
                showValue = AirplayActions.AirplayStrings.airplayReceiverTitle;
                break;
            default:
                break;
        }
        return showValue;
    }

    /**
     * EventBus already delivers on the main thread here; posting to uiHandler only defers the
     * label change until the current dispatch has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(OutputPopup.OutputEvent output) {
        uiHandler.post(() -> showAudioOutput(output));
    }

    private void showAudioOutput(OutputPopup.OutputEvent output) {
        if (audioOutputView == null) return;
        audioOutputView.setText(getAudioOutputName(output.getHardware() + "#" + output.getSource()));
    }

    /**
     * tickWhat is the only message code timeHandler acts on; secondWhat is declared but not
     * handled. tickCount counts the locally simulated ticks of a chain.
     */
    private final int tickWhat = 1, secondWhat = 2;
    int tickCount = 0;
    /**
     * Advances the progress locally one second at a time. Each tickWhat message carries a Bundle
     * whose "key" holds the last time; the handler adds one, writes it to the seek bar, to
     * DeviceInfoExt and to the tick text, then re-posts the same Bundle a second later. Started at
     * 100, it shows 101, 102 and so on.
     */
    Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == tickWhat) {
                Bundle bundle = (Bundle) msg.obj;
                int time = bundle.getInt("key", 0);
                LogManager.logger.debug("SpotifyPlayControlFragment update local time: " + time);
                time++;
                // Ends the chain without rescheduling as soon as the device is not PLAYING, so a
                // paused track does not keep counting.
                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) return;

                seekTimeBar.setProgress(time);
                getDeviceInfoExt().setDlnaTickTimeByLocal(time);
                getDeviceInfoExt().setDlnaTickTimeByAuto(time);
                updateTickText(time);
                tickCount++;
                // Once tickCount reaches 5 the chain stops and device-driven progress updates are
                // switched back on. tickCount is not reset inside this handler.
                if (tickCount < 5) {
                    Message delayMsg = new Message();
                    bundle.putInt("key", time);
                    delayMsg.obj = bundle;
                    delayMsg.what = tickWhat;
                    sendMessageDelayed(delayMsg, 1000);
                } else {
                    LogManager.logger.error("MUZO-UI", "SpotifyPlayControlFragment update onStopTrackingTouch refresh UI.");
                    setUpdateProgressEnabled(true);
                }
            }
        }
    };

    
    /**
     * Guards registerReceiver and unregisterReceiver so that repeated onResume and onPause calls
     * register the receiver at most once and unregister it only when it is registered.
     */
    boolean receiverRegistered = false;
    /**
     * Maps broadcast actions to partial refreshes. Matching is by exact string, trailing spaces
     * included, so the strings here must match those added to the filter in onResume and those the
     * senders use; any registered action without its own branch falls through to refreshAll.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            // All broadcast updates are dropped while the panel is sliding
            // (FragMenuContentCT.isPanelSliding), and that includes mute updates.
            if (FragMenuContentCT.isPanelSliding) return;

            // Registered in onResume but handled by ignoring it, so it does not cause a full
            // refresh.
            if (strAction.equals("volume button open and update infos")) {
                return;
            }

            // Handled before the DeviceInfoExt lookup because updateMuteState checks for a missing
            // device itself.
            if (strAction.equals("mute update ")) {
                updateMuteState();
                return;
            }

            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null) return;

            // Tick updates touch only the progress views, and volume updates only the volume bar,
            // and only when fragment navigation is disabled, since that is the only mode that
            // looks up volumeSeekBar.
            if (strAction.equals("tick time update ")) {
                updateProgress(deviceInfoExt);
            } else if (strAction.equals("volume update ")) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    updateVolumeProgress(deviceInfoExt);
                }
            } else if (strAction.equals("play controller volume bar hide")) {
                hideVolumeBox();
            } else {
                refreshAll();
            }
        }
    };

    /**
     * Applies styling that does not depend on the playing track: the new-style loop icon and
     * remaining-time view, the tinted back and collapse buttons, the mute icon, the volume-box
     * icon and the status label background. Called from refreshViews on each onCreateView, after
     * findViews.
     */
    private void refreshStaticUi() {
        if (FeatureFlags.isNewPlayViewStyle) {
            setTintedImage(R.drawable.select_icon_playtrl_cvtlooplist_main, moreButton);
            if (timeTotalView != null) {
                timeTotalView.setVisibility(View.GONE);
            }
            if (remainingTotalView != null) {
                remainingTotalView.setVisibility(View.VISIBLE);
            }
            updateMoreButton();
        }
        
        updateBackButton();
        updateCollapseButton();
        updateMuteState();
        if (FeatureFlags.isFragmentNavigationDisabled) {
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
        if (statusTextView != null) {
            statusTextView.setBackground(SkinUtils.getDrawableWithTint("bg_light_item", ThemeColors.subtitleColor));
            statusTextView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Zero is written as "00:00" directly; other values go through DlnaPlayerStatus.getTimeTick.
     */
    private void updateTickText(long time) {
        if (timeTickView == null) return;
        if (time == 0) {
            timeTickView.setText("00:00");
        } else {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(time));
        }
    }

    /**
     * Full repaint from the current DeviceInfoExt. It stops early with no host activity or no
     * device info, and before touching any track view it checks that this screen still fits the
     * source.
     */
    private void refreshAll() {
        if (getHostActivity() == null) return;
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        // With switchPlayViewBySource on, a non-Spotify source makes FragMenuContentCT swap in
        // another play view and nothing here is repainted.
        if (!deviceInfoExt.isSpotifyPlay() && FeatureFlags.switchPlayViewBySource) {
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- is not SpotifyPlay");
            FragMenuContentCT.switchPlayView(getHostActivity(), deviceInfoExt);
            return;
        }

        // Needed before the updates below because updateControlVisibility casts albumInfo to
        // SpotifyAlbumInfo to read skiplimit.
        if (!(deviceInfoExt.albumInfo instanceof SpotifyAlbumInfo)) {
            LogManager.logger.error("BasePlayView", currentClassName + " updateUIAll --- deviceInfoExt.albumInfo is not SpotifyAlbumInfo");
            return;
        }

        // Asks the header and bottom bars elsewhere in the app to refresh the device alias
        // alongside this screen.
        if (getHostActivity() != null) {
            getHostActivity().sendBroadcast(new Intent("ct header alias"));
            getHostActivity().sendBroadcast(new Intent("bottom alias"));
        }
        updateHeader();
        updateTrackInfo(deviceInfoExt, "onResume");
        updateProgress(deviceInfoExt);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            updateVolumeProgress(deviceInfoExt);
        }
        updateControlVisibility(deviceInfoExt);
        updatePlayButton(deviceInfoExt);
        updateCover(deviceInfoExt);
        updateSeekButtons(deviceInfoExt);

        // The volume control mode is refreshed only with a current device and the fixed-volume
        // feature on; onEventMessage does the same when the device UUID changes.
        if (WAApplication.applicationInstance.currentDevice != null) {
            if (FeatureFlags.supportFixedVolume) {
                updateVolumeControl();
            }
        }
        
        updateMoreButton();
    }

    /**
     * Re-entry guard for updateProgress: a second call that arrives while one is running returns
     * at once.
     */
    private boolean updatingProgress = false;

    /**
     * When the album has no title, artist or album name, the default cover is shown and the stored
     * album-art bitmap is cleared. Otherwise the cover is loaded from albumArtURI, and
     * loadCoverImage skips the load when the URL has not changed.
     */
    private void updateCover(DeviceInfoExt deviceInfoExt) {
        LogManager.logger.error("BasePlayView", "updateSongCover");
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
            showDefaultCover();
            setAlbumArtBitmap(null);
        } else {
            loadCoverImage(deviceInfoExt.albumInfo.albumArtURI);
        }
    }

    /**
     * Podcasts turn the two side buttons into seek-back and seek-forward with their own icons.
     * Other Spotify sources show shuffle and repeat state from the play mode, and any other source
     * leaves the icons as they are.
     */
    private void updateSeekButtons(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        if (isSpotifyPodcast()) {
            if (FeatureFlags.isNewPlayViewStyle) {
                setTintedImage(R.drawable.select_icon_playtrl_fastback_spotify_muzo2, playModeButton);
                setTintedImage(R.drawable.select_icon_playtrl_fastforward_spotify_muzo2, moreButton);
            } else {
                setTintedImage(R.drawable.select_icon_playtrl_fastback, playModeButton);
                setTintedImage(R.drawable.select_icon_playtrl_fastforward, moreButton);
            }
        } else if (isSpotifySource()) {
            updatePlayModeButtons(deviceInfoExt);
        }
    }

    /**
     * Syncs the seek bar, tick text, total text and, in the new style, the remaining time with the
     * device's tick and total. It returns at once if any of the three views is missing or another
     * call is running, and it repairs two bad cases: tick equal to total, and tick past total.
     */
    private void updateProgress(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        if (timeTotalView == null) return;
        if (timeTickView == null) return;
        if (seekTimeBar == null) return;
        if (updatingProgress) return;

        updatingProgress = true;

        long tick = deviceInfoExt.getDlnaTickTime();
        long total = deviceInfoExt.getDlnaTotalTime();

        String tick_text = timeTickView.getText().toString();
        String total_text = timeTotalView.getText().toString();
        // Tick equal to total is treated as suspect. If the tick text on screen differs from the
        // total text, that text is parsed back and kept when one more second still fits: with
        // total 200, a parsed 195 is stored since 196 is below 200, while a parsed 199 resets both
        // to zero. If the texts already match, both are reset.
        if (tick == total) {
            boolean orgValid = tick_text.trim().equals(total_text.trim());
            if (!orgValid) {
                tick = DlnaPlayerStatus.fromTimeString(tick_text);
                long newTick = tick + 1;
                boolean newValid = newTick < total;
                if (newValid) {
                    deviceInfoExt.setDlnaTickTime(tick);
                } else {
                    total = 0;
                    tick = 0;
                }
            } else {
                total = 0;
                tick = 0;
            }
        }

        // A tick beyond the total zeroes both, so the bar and total show 00:00 rather than an
        // overfull bar.
        if (tick > total) {
            tick = 0;
            total = 0;
        }

        timeTotalView.setText(DlnaPlayerStatus.getTimeTotal(total));
        seekTimeBar.setMax((int) total);
        // The thumb moves only when it is behind or level with the device, or more than two
        // seconds ahead. A bar at 102 with tick 100 has a gap of 2 and is left alone, so small
        // local run-ahead is not pulled back; a bar at 97 has a gap of -3 and jumps to 100.
        if (this.updateProgressEnabled) {
            int gap = (int) (seekTimeBar.getProgress() - tick);
            if (gap <= 0 || gap > 2) {
                seekTimeBar.setProgress((int) tick);
                timeTickView.setText(DlnaPlayerStatus.getTimeTick(tick));
                if (FeatureFlags.isNewPlayViewStyle) {
                    updateRemainingTime(tick);
                }
            }
        }

        updatingProgress = false;

        // Enlarges the touch areas on each progress update, so a layout change cannot leave them
        // at their original size.
        TouchUtils.expandSeekBarTouchArea(seekTimeBar);
        TouchUtils.expandViewTouchArea(collapseButton);
    }

    /**
     * Shows the time left as a minus sign followed by total minus current, so a 240-second track
     * at 60 shows the minus sign and getTimeTick(180). A total of zero shows "00:00".
     */
    private void updateRemainingTime(long currentTime) {
        if (getDeviceInfoExt() == null) {
            return;
        }
        
        long total = getDeviceInfoExt().getDlnaTotalTime();
        
        final TextView remainingTextView = remainingTotalView;
        if (remainingTextView == null) {
            return;
        }
        if (total == 0) {
            remainingTextView.setText("00:00");
        } else {
            long remaining = total - currentTime;
            remainingTextView.setText("-" + DlnaPlayerStatus.getTimeTick(remaining));
        }
    }

    public int getDefaultCoverResId() {
        return R.drawable.audioplay_playhome_001_spotify;
    }

    /**
     * Sets the play button's icon from the device's play status, with separate icon sets for the
     * two layout families. Any status other than PLAYING and TRANSITIONING shows the paused icon,
     * and so does a missing status or device. TRANSITIONING shows a loading image with padding and
     * a background instead.
     */
    private void updatePlayButton(DeviceInfoExt deviceInfoExt) {
        // Throttle after a local play or pause tap. The click handler sets lastStatusUpdateTime to
        // 0 and pendingStatusUpdate to true, so the next call passes (now minus 0 exceeds 2000)
        // and records the time. Calls within the following 2000 ms return early, so a stale status
        // from the device cannot flip the icon back. A posted runnable then clears the flag and
        // repaints.
        if (pendingStatusUpdate) {
            long now = System.currentTimeMillis();
            long diff = (now - lastStatusUpdateTime);
            if (diff <= 2000) {
                return;
            }
            lastStatusUpdateTime = now;
        }

        // Padding is cleared before any icon is set because the TRANSITIONING branch adds padding
        // that would otherwise stay on the play icon.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            playButton.setPadding(0, 0, 0, 0);
        }
        if (deviceInfoExt == null || playButton == null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused);
            }
            return;
        }
        String status = deviceInfoExt.getDlnaPlayStatus();
        if (status == null || status.length() <= 0) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused);
            }
            return;
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            playButton.setPadding(0, 0, 0, 0);
        }
        if (status.equals("STOPPED")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused);
            }
        } else if (status.equals("PLAYING")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtplay_muzo2);
            } else {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtplay);
            }
        } else if (status.equals("PAUSED_PLAYBACK")) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused);
            }
        } else if (status.equals("TRANSITIONING")) {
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
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayButtonImage(R.drawable.select_icon_playtrl_cvtpaused);
            }
        }

        // The previous and next icons are reset on every call that gets this far, so they follow
        // layout changes together with the play button.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            setPrevButtonImage(R.drawable.select_icon_playtrl_cvtprev_muzo2);
        } else {
            setPrevButtonImage(R.drawable.select_icon_playtrl_cvtprev);
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            setNextButtonImage(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
        } else {
            setNextButtonImage(R.drawable.select_icon_playtrl_cvtnext_main);
        }
    }

    /**
     * Sets the shuffle icon on playModeButton and the repeat icon on moreButton. A highlighted
     * icon uses its drawable as is, or tinted with a fixed color when fragment navigation is
     * disabled. A plain icon goes through setTintedImage, which in that mode tints by enabled
     * state.
     */
    private void setModeImages(int image1, boolean highlight1, int image2, boolean highlight2) {
        if (highlight1) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                Drawable drawableShuffle = resources.getDrawable(image1);
                drawableShuffle = SkinUtils.tintWithColor(drawableShuffle, Color.parseColor("#1ED75F"));
                playModeButton.setImageDrawable(drawableShuffle);
            } else {
                playModeButton.setImageDrawable(resources.getDrawable(image1));
            }
        } else {
            setTintedImage(image1, playModeButton);
        }
        
        if (highlight2) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                Drawable drawableRepeat = resources.getDrawable(image2);
                drawableRepeat = SkinUtils.tintWithColor(drawableRepeat, Color.parseColor("#1ED75F"));
                moreButton.setImageDrawable(drawableRepeat);
            } else {
                moreButton.setImageDrawable(resources.getDrawable(image2));
            }
        } else {
            setTintedImage(image2, moreButton);
        }
    }

    /**
     * Chooses shuffle and repeat icons from the device's play mode. The Spotify-specific variants
     * are the highlighted ones, and the muzo2 variants replace all of them when fragment
     * navigation is disabled. The table is followed only when both buttons exist.
     */
    private void updatePlayModeButtons(DeviceInfoExt deviceInfoExt) {
        if ((playModeButton == null) || (moreButton == null)) {
            return;
        }
        int imageShuffle = R.drawable.icon_playtrl_cvtshuffle;
        int imageLoopList = R.drawable.icon_playtrl_cvtlooplist;

        int imageShuffle2 = R.drawable.icon_playtrl_cvtshuffle_spotify;
        int imageLoopList2 = R.drawable.icon_playtrl_cvtlooplist_spotify;
        int imageLoopSingle2 = R.drawable.icon_playtrl_cvtloopsingle_spotify;
        
        if (FeatureFlags.isFragmentNavigationDisabled) {
            imageShuffle2 = R.drawable.icon_playtrl_cvtshuffle_spotify_muzo2;
            imageLoopList2 = R.drawable.icon_playtrl_cvtlooplist_spotify_muzo2;
            imageLoopSingle2 = R.drawable.icon_playtrl_cvtloopsingle_spotify_muzo2;

            imageShuffle = R.drawable.icon_playtrl_cvtshuffle_muzo2;
            imageLoopList = R.drawable.icon_playtrl_cvtlooplist_muzo2;
        }
        int mode = deviceInfoExt.getDlnaPlayMode();
        // From upnp_version 1005 up, six modes are told apart. The left icon is highlighted for 2,
        // 3 and 5; the right icon shows loop-list for 0 and 2, loop-single for 1 and 5, and plain
        // loop-list with no highlight for 3 and 4.
        if (deviceInfoExt.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    setModeImages(imageShuffle, false, imageLoopList2, true);
                    break;
                case 1:
                    setModeImages(imageShuffle, false, imageLoopSingle2, true);
                    break;
                case 2:
                    setModeImages(imageShuffle2, true, imageLoopList2, true);
                    break;
                case 3:
                    setModeImages(imageShuffle2, true, imageLoopList, false);
                    break;
                case 4:
                    setModeImages(imageShuffle, false, imageLoopList, false);
                    break;
                case 5:
                    setModeImages(imageShuffle2, true, imageLoopSingle2, true);
                    break;
                // An unknown mode is written back locally as 0 and drawn as mode 0, so the screen
                // and DeviceInfoExt agree on it.
                default:
                    deviceInfoExt.setDlnaPlayModeByLocal(0);
                    setModeImages(imageShuffle, false, imageLoopList2, true);
                    break;
            }
        } else {
            // Below version 1005 the table has no modes 1 and 5, so those values fall into the
            // default and are reset to 0.
            switch (mode) {
                case 0:
                    setModeImages(imageShuffle, false, imageLoopList2, true);
                    break;
                case 2:
                    setModeImages(imageShuffle2, true, imageLoopList2, true);
                    break;
                case 3:
                    setModeImages(imageShuffle2, true, imageLoopList, false);
                    break;
                case 4:
                    setModeImages(imageShuffle, false, imageLoopList, false);
                    break;
                default:
                    deviceInfoExt.setDlnaPlayModeByLocal(0);
                    setModeImages(imageShuffle, false, imageLoopList2, true);
                    break;
            }
        }
    }

    /**
     * Gesture state shared across the touch events of one gesture. touchDownPos holds the
     * ACTION_DOWN point and is set to -1 after release; swipedDown records that the gesture closed
     * the screen.
     */
    final boolean[] touchMoved = {false};
    boolean swipedDown = false;// 是否下移关闭播放界面
    float[] touchDownPos = new float[2];// 触摸按下时坐标，判断是否移动
    boolean touchDragging = false;
    /**
     * Shared touch handler for the cover and the content body when fragment navigation is
     * disabled. A downward swipe closes the host activity, and a release on the cover opens the
     * music app unless that release ends a swipe that already closed the screen.
     */
    private void handleDragTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMoved[0] = false;
                touchDragging = true;
                swipedDown = false;
                touchDownPos[0] = event.getX();
                touchDownPos[1] = event.getY();
                return;
            case MotionEvent.ACTION_UP:
                // After a downward swipe, swipedDown is true and touchDragging is false. The app
                // is then opened only if touchMoved was set earlier in the gesture; in any other
                // release on the cover it is opened.
                if (v == coverImageView) {
                    if (touchMoved[0] || touchDragging || !swipedDown)
                    {
                        openSpotifyApp();
                    }
                }
                touchDragging = false;
                swipedDown = false;
                touchDownPos[0] = -1;
                touchDownPos[1] = -1;
                return;
            case MotionEvent.ACTION_MOVE:
                float evX = event.getX();
                float evY = event.getY();
                // A swipe counts when the finger has moved less than 50 pixels sideways and more
                // than 80 pixels vertically, and the check below requires that movement to be
                // downward. A move of 20 sideways and 90 down finishes the activity.
                boolean movedDown = Math.abs(evX - touchDownPos[0]) < 50f && Math.abs(evY - touchDownPos[1]) > 80f;
                if (movedDown && evY >= touchDownPos[1]) {
                    swipedDown = true;
                    touchDragging = false;
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                } else if (Math.abs(evX - touchDownPos[0]) < 1f && Math.abs(evY - touchDownPos[1]) < 1f)//移动距离非常小也算
                {
                    touchMoved[0] = true;
                    touchDragging = true;
                }
                break;
        }
    }

    /**
     * Starts the app through the package manager's launch intent when it is installed. Otherwise
     * it opens the app's store page with an ACTION_VIEW intent. Both go through the fragment's
     * startActivity, so a host must be attached.
     */
    private void openSpotifyApp() {
        Context context = WAApplication.applicationInstance.getApplicationContext();
        PackageManager manager = context.getPackageManager();
        Intent startIntent = manager.getLaunchIntentForPackage("com.spotify.music");
        if (startIntent != null) {
            startActivity(startIntent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Stores the loaded bitmap through setAlbumArtBitmap and passes null to the single-argument
     * overload, then sets the image on the UI thread. A null bitmap makes CoverImageLoader show
     * the default cover. Nothing happens without a view or host activity.
     */
    private void setCoverBitmap(final Bitmap bitmap, final ImageView imageView) {
        if (imageView != null && getHostActivity() != null) {
            setAlbumArtBitmap(bitmap);
            setCoverBitmap((Bitmap) null);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    int defaultResId = getDefaultCoverResId();
                    if (bitmap == null) {
                        CoverImageLoader.load(imageView, getHostActivity(), defaultResId);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * defaultImageName holds the URL of the latest cover request. A repeat request for the same
     * URL returns at once, so periodic refreshes do not reload the image. A new URL resets
     * imageLoaded, so showDefaultCover can run again later. The bitmap is loaded at a square
     * width_300 size, with the default cover as placeholder and error image.
     */
    private void loadCoverImage(String url) {
        if (url != null && url.equals(defaultImageName)) {
            return;
        }
        imageLoaded = false;
        defaultImageName = url;
        int coverDimen = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_300);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(coverDimen, coverDimen);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(getDefaultCoverResId())
                .setErrorResId(getDefaultCoverResId())
                .setSize(overrideSize)
                .build();
        GlideMgtUtil.loadBitmap(getHostActivity().getApplicationContext(), url, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // Both callbacks compare against the latest URL, so a slow reply for an older
                // track is dropped. If URL A is requested and then B, A's bitmap arriving later is
                // ignored.
                if (TextUtils.equals(url, defaultImageName)) {
                    setCoverBitmap(null, coverImageView);
                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (TextUtils.equals(url, defaultImageName)) {
                    setCoverBitmap(bitmap, coverImageView);
                }
            }
        });
    }

    /**
     * Runs at most once until loadCoverImage clears imageLoaded. It empties defaultImageName so
     * that the next real cover URL is not mistaken for a repeat and skipped.
     */
    private void showDefaultCover() {
        if (imageLoaded) {
            return;
        }
        imageLoaded = true;
        defaultImageName = "";
        LogManager.logger.error("BasePlayView", "showDefCover");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (coverImageView != null) {
                    coverImageView.setImageResource(getDefaultCoverResId());
                }
            }
        });
        setCoverBitmap((Bitmap) null);
    }

    /**
     * Registers with AlbumInfoNotifier and EventBus here, and onDestroy undoes both, so updates
     * reach the fragment even while its view is paused. resources must be set here before any
     * styling helper runs from onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumInfoNotifier.getInstance().addObserver(this);
        resources = WAApplication.applicationInstance.getResources();

        audioOutputPopup = new PlayMorePopup(getHostActivity());
        EventBus.getDefault().register(this);
    }

    /**
     * audioOutputPopup is nulled here, and the dismiss listener and the click branch check for
     * null before using it.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        audioOutputPopup = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem item) {
        
    }

    /**
     * A device UUID change re-applies the fixed or adjustable volume state, the same check
     * refreshAll makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.UuidEvent uuidEvent) {
        if (WAApplication.applicationInstance.currentDevice != null) {
            if (FeatureFlags.supportFixedVolume) {
                updateVolumeControl();
            }
        }
    }

    /**
     * Keeps one root view for the fragment's lifetime and reattaches it on later calls. A view can
     * have only one parent, so it is removed from its old parent before being returned again. The
     * layout is chosen once, on the first call, from the two flags.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            int layoutId;
            if (FeatureFlags.isFragmentNavigationDisabled) {
                layoutId = R.layout.frag_spotify_play_view_muzo2;
                if (FeatureFlags.isNewPlayViewStyle) {
                    layoutId = R.layout.frag_spotify_play_view_muzo2_new;
                }
            } else {
                layoutId = R.layout.frag_spotify_play_view;
            }
            rootView = inflater.inflate(layoutId, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        findViews();
        setListeners();
        refreshViews();
        return rootView;
    }

    public void refreshViews() {
        refreshStaticUi();
    }

    /**
     * Binds views by id and applies the one-time setup: localized labels, hidden favorite and list
     * buttons when fragment navigation is disabled, seek and volume bar drawables, and the first
     * audio output request. It must run before setListeners, which uses the fields it fills.
     */
    public void findViews() {
        collapseButton = rootView.findViewById(R.id.vcollapse);
        coverImageView = rootView.findViewById(R.id.vihr_img);// 专辑封面

        sourceImageView = rootView.findViewById(R.id.vsource);

        songTimeBox = rootView.findViewById(R.id.vsong_timebox);

        backButton = rootView.findViewById(R.id.vbtn_back);
        titleView = rootView.findViewById(R.id.vtitle);// 顶部标题
        radioNameView = rootView.findViewById(R.id.vradio_name); 

        if (backButton != null) {
            backButton.setText(SkinUtils.localize("app_title"));
            if (FeatureFlags.isFragmentNavigationDisabled) {
                backButton.setVisibility(View.GONE);
            }
        }
        
        
        timeTickView = rootView.findViewById(R.id.vsong_timetick);// 播放进度
        timeTotalView = rootView.findViewById(R.id.vsong_timetotal);// 总时长
        seekTimeBar = rootView.findViewById(R.id.vseek_time);// 进度条
        playModeButton = rootView.findViewById(R.id.vsong_mode);
        prevButton = rootView.findViewById(R.id.vsong_prev);// 上一首
        playButton = rootView.findViewById(R.id.vsong_play);// 开始/暂停
        nextButton = rootView.findViewById(R.id.vsong_next);// 下一首
        moreButton = rootView.findViewById(R.id.vsong_more);
        contentLayout = rootView.findViewById(R.id.vcontent);
        operateMoreButton = rootView.findViewById(R.id.vsong_operate_more);
        remainingTotalView = rootView.findViewById(R.id.vsong_remaining_timetotal);
        deviceSelectVolBox = rootView.findViewById(R.id.vdevice_select_volbox);
        qualityView = rootView.findViewById(R.id.vquality_new);

        // The volume box, favorite, volume bar and fixed-volume views are looked up only in this
        // mode, so in the other mode these fields stay null and the code that uses them checks for
        // that.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            volumeBoxView = rootView.findViewById(R.id.vvolbox);
            favoriteButton = rootView.findViewById(R.id.vfavorite);
            volumeButton = rootView.findViewById(R.id.vvolume_bar);

            volumeSeekBar = rootView.findViewById(R.id.vseek_vol);// 调节音量
            fixedVolumeLayout = rootView.findViewById(R.id.vfixed_volume);
            fixedVolumeView = rootView.findViewById(R.id.tv_fixed);
            if (fixedVolumeView != null) fixedVolumeView.setText(SkinUtils.localize("devicelist_Fixed"));

            contentBodyLayout = rootView.findViewById(R.id.vcontent_body);
            if (favoriteButton != null) {
                favoriteButton.setVisibility(View.INVISIBLE);
            }
        }

        if (FeatureFlags.isNewPlayViewStyle) {
            seekbarEnableView = rootView.findViewById(R.id.seekbar_enable);
        }

        singerNameView = rootView.findViewById(R.id.vsinger_name);
        songNameView = rootView.findViewById(R.id.vsong_name);

        // favoriteButton is hidden here, and setMoreIcon still sets its icon; the volume box is
        // toggled from its click branch.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            presetButton = rootView.findViewById(R.id.vsong_list_preset);
            listButton = rootView.findViewById(R.id.vsong_list);
            if (listButton != null) {
                listButton.setVisibility(View.INVISIBLE);
            }
        } else {
            presetButton = rootView.findViewById(R.id.vsong_list);
        }

        // The seek bar drawables are replaced here, before any progress update, so progress is
        // drawn in the themed layers.
        setupSeekBarStyle();// 设置进度条样式
        if (FeatureFlags.isFragmentNavigationDisabled) {
            setupVolumeBarStyle();// 设置音量条样式
        }

        audioOutputView = rootView.findViewById(R.id.vaudio_output);
        if (audioOutputView != null) {
            audioOutputView.setText(SkinUtils.localize("devicelist_Aux_Out"));
        }
        // The output view first shows the aux label, and the request may replace it when the
        // device answers.
        loadAudioOutputMode();

        // When a host exists the output view is hidden, and the title width is capped at the
        // display's maximum text width.
        if (audioOutputView != null && getHostActivity() != null) {
            getDeviceProperty();
            audioOutputView.setVisibility(View.GONE);
            titleView.setMaxWidth(DisplayUtils.getMaxTextWidth(getHostActivity()));
        }

    }

    /**
     * Delay before the volume box hides after a volume drag ends, used only when fragment
     * navigation is enabled.
     */
    final static int MUTE_HIDDEN_DELAY = 5000;
    boolean groupVolumeActive = false;
    /**
     * Bridges DelayVolumeSeekBarListener to this screen. When fragment navigation is disabled and
     * the device leads a group, a drag opens the group volume dialog, and groupVolumeActive then
     * makes every other callback of that drag do nothing, so the single-device volume is not sent
     * as well.
     */
    DelayVolumeListener volumeChangeListener = new DelayVolumeListener() {
        @Override
        public void onProgressChanged() {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }
            final DeviceItem deviceItem = getDeviceItem();
            if(deviceItem!=null){
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onVolumeSet(int volume) {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }
            setVolumeLevel(volume);
        }

        // groupVolumeActive is recomputed at the start of each drag, so a group that shrank to no
        // slaves gets normal volume control on the next drag.
        @Override
        public void onStartTrackingTouch() {
            final DeviceProperty property = getDeviceProperty();
            if (property == null) return;

            if (FeatureFlags.isFragmentNavigationDisabled) {
                groupVolumeActive = false;
                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(property.uuid);
                if (slaves != null && slaves.size() > 0) {
                    groupVolumeActive = true;
                    DlgOperateGroupDevice.GroupConfig config = new DlgOperateGroupDevice.GroupConfig();
                    config.groupType = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                    MultiroomGroupHelper.showVolumeGroupDialog(getHostActivity(), WAApplication.applicationInstance.currentDevice, config);
                }
            } else {
                // In the other mode, dragging cancels the pending auto-hide so the volume box
                // stays open while in use.
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }

        // Ends the timer's refresh state that onProgressChanged began and asks drag-related UI to
        // refresh everywhere through a broadcast. In the non-muzo2 mode it then schedules the
        // volume box to hide five seconds later.
        @Override
        public void onStopTrackingTouch() {
            if (FeatureFlags.isFragmentNavigationDisabled && groupVolumeActive) {
                return;
            }
            final DeviceItem deviceItem = getDeviceItem();
            if(deviceItem!=null){
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

            WAApplication.applicationInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));
            if (!FeatureFlags.isFragmentNavigationDisabled) {
                uiHandler.postDelayed(hideVolumeRunnable, MUTE_HIDDEN_DELAY);
            }
        }
    };

    /**
     * Rebuilds the volume bar drawable: gray track with themed progress, or translucent white with
     * white progress when fragment navigation is disabled. The progress turns to the gray volume
     * color while the bar is disabled. updateVolumeControl calls it again after enabling or
     * disabling the bar so the color follows.
     */
    private void setupVolumeBarStyle() {
        if (volumeSeekBar == null) return;
        Drawable vol_bgDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable vol_secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable vol_progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.activeTextColor), Gravity.LEFT, 1, -1);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            vol_progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            if (!volumeSeekBar.isEnabled()) {
                vol_progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGrayColor), Gravity.LEFT, 1, -1);
            }
            vol_bgDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            vol_secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        // SeekBar finds its layers by these ids, so the background, secondaryProgress and progress
        // ids must stay on their layers. The ScaleDrawable scales only horizontally with the
        // progress level.
        LayerDrawable layerDrawableVolume = new LayerDrawable(new Drawable[]{vol_bgDrawable, vol_secondaryProgressDrawable, vol_progressDrawable});
        layerDrawableVolume.setId(0, android.R.id.background);
        layerDrawableVolume.setId(1, android.R.id.secondaryProgress);
        layerDrawableVolume.setId(2, android.R.id.progress);

        // The new drawable has empty bounds until the next layout pass, so the old bounds are
        // copied over to keep the bar visible straight away.
        Rect vbounds = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(layerDrawableVolume);
        volumeSeekBar.getProgressDrawable().setBounds(vbounds);
    }

    /**
     * Same layer setup as the volume bar for the track progress. Its colors depend on useMenuTint,
     * and fragment navigation being disabled overrides them with white progress on translucent
     * white.
     */
    private void setupSeekBarStyle() {
        if (seekTimeBar != null) {
            Drawable p_bgDrawable = new ColorDrawable(resources.getColor(R.color.gray));
            Drawable p_secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.gray));
            Drawable p_progressDrawable = null;
            if (FeatureFlags.useMenuTint) {
                p_progressDrawable = new ScaleDrawable(new ColorDrawable(resources.getColor(R.color.white)), Gravity.LEFT, 1, -1);
            } else {
                p_progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.activeTextColor), Gravity.LEFT, 1, -1);
            }

            if (FeatureFlags.isFragmentNavigationDisabled) {
                p_progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
                p_bgDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
                p_secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            }

            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{p_bgDrawable, p_secondaryProgressDrawable, p_progressDrawable});
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.secondaryProgress);
            layerDrawable.setId(2, android.R.id.progress);

            Rect bounds = seekTimeBar.getProgressDrawable().getBounds();
            seekTimeBar.setProgressDrawable(layerDrawable);
            seekTimeBar.getProgressDrawable().setBounds(bounds);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. It handles no messages and
     * is used only to post and cancel runnables.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * New style only. Tints the operate-more icon with menu colors for normal and selected states,
     * and with the gray volume color while the button is disabled.
     */
    private void updateMoreButton() {
        if (!FeatureFlags.isNewPlayViewStyle) {
            return;
        }

        if (operateMoreButton == null) {
            return;
        }

        Resources resources = WAApplication.applicationInstance.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

        int normalColor = ThemeColors.menuColor;
        int selectedColor = ThemeColors.menuGrayColor;

        if (!operateMoreButton.isEnabled()) {
            normalColor = ThemeColors.volumeGrayColor;
        }

        ColorStateList tintColor = SkinUtils.createColorStateList(normalColor, selectedColor);
        if (tintColor != null) {
            drawable = SkinUtils.tintDrawable(drawable, tintColor);
        }

        operateMoreButton.setImageDrawable(drawable);
    }

    /**
     * Sets an icon, tinting it by view when fragment navigation is disabled. moreButton gets menu
     * colors, or gray when disabled; playModeButton is grayed only when disabled; volumeButton
     * gets menu colors, or gray in both states when disabled. Other views get the icon without a
     * tint. A zero id or a null view does nothing.
     */
    private void setTintedImage(int imageId, ImageView view) {
        if (imageId <= 0) {
            return;
        }
        if (view == null) {
            return;
        }
        Drawable drawable = resources.getDrawable(imageId);
        if (drawable == null) return;
        drawable = SkinUtils.mutateDrawable(drawable);
        if (drawable == null) {
            return;
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (view == moreButton) {
                int normalColor = ThemeColors.menuColor;
                int selectedColor = ThemeColors.menuGrayColor;
                if (!view.isEnabled()) {
                    normalColor = ThemeColors.volumeGrayColor;
                }

                ColorStateList tintColor = SkinUtils.createColorStateList(normalColor, selectedColor);
                if (tintColor != null) {
                    drawable = SkinUtils.tintDrawable(drawable, tintColor);
                }
            } else if (view == playModeButton) {
                if (!view.isEnabled()) {
                    int normalColor = ThemeColors.volumeGrayColor;
                    ColorStateList tintColor = SkinUtils.createColorStateList(normalColor, normalColor);
                    if (tintColor != null) {
                        drawable = SkinUtils.tintDrawable(drawable, tintColor);
                    }
                }
            } else if (view == volumeButton) {
                int normalColor = ThemeColors.menuColor;
                int selectedColor = ThemeColors.menuGrayColor;

                if (!view.isEnabled()) {
                    normalColor = selectedColor = ThemeColors.volumeGrayColor;
                }

                ColorStateList tintColor = SkinUtils.createColorStateList(normalColor, selectedColor);
                if (tintColor != null) {
                    drawable = SkinUtils.tintDrawable(drawable, tintColor);
                }
            }
        }

        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
    
    private void setNextButtonImage(int imageId) {
        setTintedImage(imageId, nextButton);
    }

    /**
     * Clears any background left by the TRANSITIONING state before setting a plain play or pause
     * icon.
     */
    private void setPlayButtonImage(int imageId) {
        if (playButton != null) {
            playButton.setBackground(null);
        }
        setTintedImage(imageId, playButton);
    }

    private void setPrevButtonImage(int imageId) {
        setTintedImage(imageId, prevButton);
    }

    private void setVolumeIcon(int imageId) {
        setTintedImage(imageId, volumeButton);
    }

    /**
     * Puts the volume-box toggle icon on favoriteButton.
     */
    private void setMoreIcon(int imageId) {
        setTintedImage(imageId, favoriteButton);
    }

    final static int HIDDEN_DELAY = 5000;
    /**
     * Hides the volume box and restores the non-highlighted toggle icon. Posted with a five-second
     * delay when the box opens, and after a drag in the non-muzo2 mode.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (volumeBoxView != null) {
                volumeBoxView.setVisibility(View.GONE);
            }
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    /**
     * Flips the volume box between VISIBLE and GONE and cancels any pending hide first. Opening
     * highlights the toggle icon and schedules a hide five seconds later; a box that is INVISIBLE
     * is left alone.
     */
    private void toggleVolumeBox() {
        if (uiHandler != null) {
            uiHandler.removeCallbacks(hideVolumeRunnable);
        }
        if (volumeBoxView != null) {
            if (volumeBoxView.getVisibility() == View.VISIBLE) {
                volumeBoxView.setVisibility(View.GONE);
                setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
            } else if (volumeBoxView.getVisibility() == View.GONE) {
                volumeBoxView.setVisibility(View.VISIBLE);
                setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
                if (uiHandler != null) {
                    uiHandler.postDelayed(hideVolumeRunnable, HIDDEN_DELAY);
                }
            }
        }
    }

    /**
     * Does nothing when fragment navigation is disabled; otherwise it hides the box at once and
     * cancels the delayed hide.
     */
    private void hideVolumeBox() {
        if (FeatureFlags.isFragmentNavigationDisabled) return;

        if (uiHandler != null) {
            uiHandler.removeCallbacks(hideVolumeRunnable);
        }
        if (volumeBoxView != null) {
            volumeBoxView.setVisibility(View.GONE);
        }
        setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    /**
     * A volum_control of 1 switches to the fixed-volume look: the bar is hidden and disabled with
     * a gray thumb, the volume icon is grayed and disabled, and the fixed label is shown. Any
     * other value restores the bar, the themed thumb, the icon and the mute state. Returns when no
     * device property is available.
     */
    private void updateVolumeControl() {
        DeviceProperty property = getDeviceProperty();
        if (property == null) return;

        if (property.volum_control == 1) {
            if (volumeSeekBar != null) {
                volumeSeekBar.setVisibility(View.GONE);
                volumeSeekBar.setEnabled(false);

                Drawable thumb = SkinUtils.getDrawableWithTint("plyctrl_volume_operate_muzo2_new", ThemeColors.volumeGrayColor);
                volumeSeekBar.setThumb(thumb);
                setupVolumeBarStyle();
            }
            if (volumeButton != null) {
                volumeButton.setEnabled(false);
                
                int tintColor = ThemeColors.volumeGrayColor;
                Drawable drawable = SkinUtils.getDrawableByName("icon_channel_vol2");
                ColorStateList tintColorList = SkinUtils.createColorStateList(tintColor, tintColor);
                if (tintColorList != null) {
                    drawable = SkinUtils.tintDrawable(drawable, tintColorList);
                }
                volumeButton.setImageDrawable(drawable);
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
            if (volumeButton != null) {
                volumeButton.setEnabled(true);
                updateMuteState();
            }
            if (fixedVolumeLayout != null) {
                fixedVolumeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With the overlay view present, showing it stands for disabled and hiding it for enabled, and
     * the bar's own enabled state is left alone.
     */
    private void setSeekEnabled(boolean enabled) {
        if (seekbarEnableView == null) {
            seekTimeBar.setEnabled(enabled);
        } else {
            if (enabled) {
                seekbarEnableView.setVisibility(View.GONE);
            } else {
                seekbarEnableView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the seek bar and all five transport buttons to visible and enabled, then hides what
     * the source does not allow. A Spotify medium with a non-zero skiplimit disables seeking,
     * hides the thumb and the prev and next buttons, and also hides shuffle and repeat unless a
     * podcast is playing. Any other medium hides all five buttons.
     */
    private void updateControlVisibility(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        String source = deviceInfoExt.getDlnaPlayMedium();

        if (FeatureFlags.isNewPlayViewStyle) {
            setSeekEnabled(true);
        } else {
            seekTimeBar.setEnabled(true);
        }
        
        if (!FeatureFlags.isNewPlayViewStyle) {
            seekTimeBar.setThumb(WAApplication.appResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
        } else {
            seekTimeBar.setThumb(WAApplication.appResources.getDrawable(R.drawable.selector_plyctrl_seektime_thum_muzo2_new));
        }
        
        playModeButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);

        // The medium name is trimmed and upper-cased, so " spotify" still matches. The cast is
        // guarded by refreshAll's SpotifyAlbumInfo check.
        if (source.trim().toUpperCase().equals("SPOTIFY")) {
            if (((SpotifyAlbumInfo) deviceInfoExt.albumInfo).skiplimit != 0) {
                if (FeatureFlags.isNewPlayViewStyle) {
                    setSeekEnabled(false);
                } else {
                    seekTimeBar.setEnabled(false);
                }
 
                seekTimeBar.setThumb(WAApplication.appResources.getDrawable(R.drawable.transparent));
                if (!isSpotifyPodcast()) {
                    playModeButton.setVisibility(View.INVISIBLE);
                    moreButton.setVisibility(View.INVISIBLE);
                }
                
                prevButton.setVisibility(View.INVISIBLE);
                
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else {
            playModeButton.setVisibility(View.INVISIBLE);
            moreButton.setVisibility(View.INVISIBLE);
            
            prevButton.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no track source and a medium that is empty, UNKNOWN or NONE, the source icon and preset
     * are hidden and operate-more is disabled. Otherwise they show, and operate-more follows the
     * play-more flags. The song title is then written only when it differs from the current text.
     */
    private void updateTrackInfo(final DeviceInfoExt deviceInfoExt, String tag) {
        if (StringUtils2.isEmpty(deviceInfoExt.getDlnaTrackSource())
                && (StringUtils2.isEmpty(deviceInfoExt.getDlnaPlayMedium()) || deviceInfoExt.getDlnaPlayMedium().equals("UNKNOWN") || deviceInfoExt.getDlnaPlayMedium().equals("NONE"))) {
            sourceImageView.setVisibility(View.INVISIBLE);
            presetButton.setVisibility(View.INVISIBLE);
            if (operateMoreButton != null) {
                operateMoreButton.setEnabled(false);
            }
        } else {
            sourceImageView.setVisibility(View.VISIBLE);
            presetButton.setVisibility(View.VISIBLE);
            if (operateMoreButton != null) {
                // Disabled only when all four hold: the play-more support check is on with no
                // enabled manager for this source, queue-based play-more is unavailable (off, or
                // not forced and not supported by the device), the preset button is hidden, and
                // play-more is not globally disabled.
                if (FeatureFlags.checkPlayMoreSupport
                        && !PlayMoreFactory.getPlayMoreManager(deviceInfoExt.getDlnaTrackSource(), false).isEnabled()
                        && (!FeatureFlags.playMoreByQueue || !FeatureFlags.playMoreAlways && !PlayMoreQueueStore.isPlayMoreSupported(WAApplication.applicationInstance.currentDevice))
                        && FeatureFlags.hidePresetButton && !FeatureFlags.disablePlayMore) {
                    operateMoreButton.setEnabled(false);
                } else {
                    operateMoreButton.setEnabled(true);
                }
            }
        }

        if (FeatureFlags.hidePresetButton) {
            presetButton.setVisibility(View.INVISIBLE);
        }

        if (songNameView != null) {
            String name = deviceInfoExt.albumInfo.title;
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            String org = songNameView.getText().toString();
            if (org == null || !org.equals(name)) {
                songNameView.setText(name);
            }
        }

        if (singerNameView != null) {
            String source = deviceInfoExt.getDlnaTrackSource();
            String artist = deviceInfoExt.albumInfo.artist;
            // This applies only in Simplified Chinese and replaces the artist with a fixed label
            // for sources that match SourceMatcher.isTuneIn.
            if (SourceMatcher.isTuneIn(source) && LanguageUtils.isSimplifiedChinese()) {
                artist = SkinUtils.localize("playview_tunein");
            }

            // Combines artist and source label. With artist "Artist" and label "Spotify", the new
            // style shows "Artist, Spotify" and the old style "Spotify / Artist"; an empty artist
            // shows the label alone.
            String mediumSource = TrackUtils.getSourceLabel(deviceInfoExt);
            if (!TextUtils.isEmpty(mediumSource)) {
                if (!TextUtils.isEmpty(artist)) {
                    if (FeatureFlags.isNewPlayViewStyle) {
                        artist += ", " + mediumSource;
                    } else {
                        artist = mediumSource + " / " + artist;
                    }
                } else {
                    artist = mediumSource;
                }
            }

            if (TextUtils.isEmpty(artist)) {
                artist = "";
            }
            singerNameView.setText(artist);
        }
        setSongChangedHook(deviceInfoExt);
    }

    private void setSongChangedHook(DeviceInfoExt deviceInfoExt) {

    }

    /**
     * Sets the header title. In the global device list mode the title becomes an empty tappable
     * chip and the method stops. Otherwise it shows the device name, falling back to its ssidName,
     * and in the new style adds a group icon and a slave count.
     */
    private void updateHeader() {
        if (titleView == null) {
            return;
        }
        View playViewHeader = rootView.findViewById(R.id.play_view_header);
        // Only the margin field is changed here, with no setLayoutParams call, so the margin shows
        // up on the next layout pass.
        if (FeatureFlags.addHeaderTopMargin) {
            LinearLayout.LayoutParams titleViewLayoutParams = (LinearLayout.LayoutParams) playViewHeader.getLayoutParams();
            titleViewLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }

        if (FeatureFlags.showGlobalDeviceList && hasAvailableSource()) {
            titleView.setText("");
            Drawable bgDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_audioplay_playhome_005");
            if (bgDrawable != null) {
                titleView.setBackground(bgDrawable);
            }
            RelativeLayout.LayoutParams titleViewLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(titleViewLayoutParams);

            LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) playViewHeader.getLayoutParams();
            headerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            playViewHeader.setLayoutParams(headerLayoutParams);
            return;
        }

        if (!FeatureFlags.isNewPlayViewStyle) {
            titleView.setBackground(null);
            RelativeLayout.LayoutParams titleViewLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLayoutParams.width = resources.getDimensionPixelSize(R.dimen.width_150);
            titleView.setLayoutParams(titleViewLayoutParams);

            LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) playViewHeader.getLayoutParams();
            headerLayoutParams.height = resources.getDimensionPixelSize(R.dimen.width_40);
            playViewHeader.setLayoutParams(headerLayoutParams);
        }

        final DeviceItem individualDevice = getDeviceItem();
        if (individualDevice == null) {
            titleView.setText("");
        } else {
            final DeviceItem masterDevice = individualDevice;
            String title = masterDevice.Name;
            if (title.trim().length() == 0) {
                title = masterDevice.ssidName;
                if (title.trim().length() == 0) {
                    title = "";
                }
            }
            if (FeatureFlags.isNewPlayViewStyle) {
                Drawable drawableLeft = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
                String extraTitle = "";

                // A device leading two slaves shows its name followed by "  +2" with the group
                // icon; a single device shows the single-device icon and no suffix.
                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(masterDevice.uuid);
                if (slaves != null && slaves.size() > 0) {
                    drawableLeft = SkinUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                    extraTitle = "  +" + slaves.size();
                }

                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                titleView.setText(title + extraTitle);
                titleView.setCompoundDrawablesRelative(drawableLeft, null, null, null);
            } else {
                titleView.setText(title);
            }
        }
    }

    /**
     * Clears the back button's text and uses a tinted back icon as its background, with subtitle
     * and hint colors or menu colors under useMenuTint.
     */
    private void updateBackButton() {
        if (backButton != null) {
            backButton.setText("");
            Drawable drawableRef = resources.getDrawable(R.drawable.play_home_back_select);
            drawableRef = SkinUtils.mutateDrawable(drawableRef);

            int normalColor = ThemeColors.subtitleColor;
            int selectedColor = ThemeColors.hintColor;

            if (FeatureFlags.useMenuTint) {
                normalColor = ThemeColors.menuColor;
                selectedColor = ThemeColors.menuGrayColor;
            }

            ColorStateList tintColor = SkinUtils.createColorStateList(normalColor, selectedColor);
            if (tintColor != null) {
                drawableRef = SkinUtils.tintDrawable(drawableRef, tintColor);
            }
            setBackButtonBackground(drawableRef);
        }
    }

    private void setBackButtonBackground(Drawable drawable) {
        if (drawable == null) return;
        if (backButton == null) return;
        backButton.setBackground(drawable);
    }

    private void setCollapseBackground(Drawable drawable) {
        if (drawable == null) return;
        if (collapseButton == null) return;
        collapseButton.setBackground(drawable);
    }

    /**
     * Chooses the collapse icon for the layout family and tints it with the same color rule as the
     * back button.
     */
    private void updateCollapseButton() {
        if (collapseButton != null) {
            int drableId = R.drawable.select_playcontroll_view_collapse;
            if (FeatureFlags.isFragmentNavigationDisabled) {
                drableId = R.drawable.select_playcontroll_view_collapse_muzo2;
            }
            Drawable drawableRef = resources.getDrawable(drableId);
            drawableRef = SkinUtils.mutateDrawable(drawableRef);

            int normalColor = ThemeColors.subtitleColor;
            int selectedColor = ThemeColors.hintColor;

            if (FeatureFlags.useMenuTint) {
                normalColor = ThemeColors.menuColor;
                selectedColor = ThemeColors.menuGrayColor;
            }

            ColorStateList tintColor = SkinUtils.createColorStateList(normalColor, selectedColor);
            if (tintColor != null) {
                drawableRef = SkinUtils.tintDrawable(drawableRef, tintColor);
            }
            setCollapseBackground(drawableRef);
        }
    }

    /**
     * A device that leads slaves shows the combined group volume from MultiroomGroupHelper when
     * fragment navigation is disabled. Otherwise the bar shows the device's own current volume.
     */
    private void updateVolumeProgress(DeviceInfoExt deviceInfoExt) {
        if (volumeSeekBar != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                final DeviceProperty property = getDeviceProperty();
                if (property == null) return;
                List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(property.uuid);
                if (slaves != null && slaves.size() > 0) {
                    volumeSeekBar.setProgress(MultiroomGroupHelper.getGroupVolume(getDeviceItem()));
                    return;
                }
            }
            volumeSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
        }
    }

    /**
     * Mute state "1" picks the mute icon looked up by name. A lookup result of -1 means no such
     * resource, and the normal volume icon is used instead.
     */
    private void updateMuteState() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int imageId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (imageId == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            } else {
                setVolumeIcon(imageId);
            }
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * lastStatusUpdateTime and pendingStatusUpdate form the play-button throttle; the click
     * handler sets them and onResume clears them.
     */
    long lastSeekTime = 0;
    private long lastStatusUpdateTime = 0;
    private boolean pendingStatusUpdate = false;
    /**
     * Seeking through the bar. Starting a drag stops device ticks from moving the thumb; releasing
     * it sends the seek, shows the released position at once and switches device-driven updates
     * back on.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long seekTime = seekTimeBar.getProgress();
            LogManager.logger.error("MUZO-UI", "SpotifyPlayControlFragment update onStopTrackingTouch: " + seekTime);
            try {
                DlnaServiceProvider curService = WAApplication.applicationInstance.getCurrentServiceProvider();
                if (curService != null) {
                    // Releasing at the very end skips to the next track instead of seeking: with
                    // max 240, a release at 240 calls next() and one at 239 seeks to 239. A zero
                    // max with a zero release still seeks.
                    if ((seekTime == seekTimeBar.getMax()) && (seekTime != 0)) {
                        curService.next();
                    } else {
                        curService.seek((int) seekTime);
                    }

                    curService.increaseConnectionState();
                    curService.setSyncState();
                }
            } catch (Exception e) {

            } finally {
                timeTickView.setText(DlnaPlayerStatus.getTimeTick(seekTime));
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                setUpdateProgressEnabled(true);

                if (deviceInfoExt != null) {
                    deviceInfoExt.setDlnaTickTimeByLocal(seekTime);
                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }

        // Switches off device-driven thumb updates for the length of the drag and marks both
        // progress timers as refreshing when a service provider exists.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            setUpdateProgressEnabled(false);
            DlnaServiceProvider curService = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (curService != null) {
                curService.increaseConnectionState();
                curService.setSyncState();
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt != null) {
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * Sends a forward skip and predicts the new position as the current progress plus 15 seconds.
     * The local tick is updated only when the prediction stays below the max; at 230 of 240, 245
     * is past the end and the device's next report is left to correct the position.
     */
    private void seekForward() {
        DlnaServiceProvider curService = WAApplication.applicationInstance.getCurrentServerProvider();
        if (curService == null) return;
        curService.seekForward();

        long seekTime = seekTimeBar.getProgress() + 15;
        if (seekTime < seekTimeBar.getMax() || seekTime == 0) {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(seekTime));
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt != null) {
                deviceInfoExt.setDlnaTickTimeByLocal(seekTime);
            }
        }
    }

    /**
     * Same for going back: at 40 the tick becomes 25, while at 10 the result would be negative and
     * only the device's later report moves the bar.
     */
    private void seekBackward() {
        DlnaServiceProvider curService = WAApplication.applicationInstance.getCurrentServerProvider();
        if (curService == null) return;

        curService.seekBackward();

        long seekTime = seekTimeBar.getProgress() - 15;
        if (seekTime >= 0) {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(seekTime));
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt != null) {
                deviceInfoExt.setDlnaTickTimeByLocal(seekTime);
            }
        }
    }

    long lastVolumeTime = 0;
    
    /**
     * Applies a dragged volume. A device whose pendSlave is "master" sets every router slave to
     * the same value locally, posts each slave's device call, then sets its own volume. Any other
     * device sets only its own volume, and only while the app is online.
     */
    private void setVolumeLevel(int volume) {
        final DeviceItem masterDevice = getDeviceItem();
        if (masterDevice == null) return;

        DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
        int currentVolume = masterDevice.devInfoExt.getDlnaCurrentVolume();

        boolean independed = masterDevice.pendSlave.equals("master");
        if (independed) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(masterDevice.uuid);
            for (DeviceItem slave : slaves) {
                int slaveCurrentVolumn = slave.devInfoExt.getDlnaCurrentVolume();
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MuzoDeviceApi.setSlaveVolume(masterDevice, slave, volume);
                    }
                });
            }

            masterDevice.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (currentSp != null) {
                currentSp.setVolume(volume);
            }
        } else if (!WAApplication.applicationInstance.offline) {
            masterDevice.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (currentSp != null) {
                currentSp.setVolume(volume);
            }
        }
    }

    /**
     * Makes the cover a square sized from the rl_images container height. The new style caps it at
     * the screen width. The old style caps it at 80 percent of the width, or else takes 90 percent
     * of the height: with a width of 1080, a height of 1000 gives 864 and a height of 700 gives
     * 630.
     */
    private void adjustCoverSize() {
        if (getHostActivity() == null) {
            return;
        }
        RelativeLayout imagesLayout = rootView.findViewById(R.id.rl_images);
        int rlHeight = imagesLayout.getHeight();
        Log.i("BasePlayView", "rlHeight:" + rlHeight);

        int width = getResources().getDisplayMetrics().widthPixels;
        Log.i("BasePlayView", "width:" + width);

        if (FeatureFlags.isNewPlayViewStyle) {
            if (rlHeight > width) {
                rlHeight = width;
            }
        } else {
            if (rlHeight > width * 0.8f) {
                rlHeight = (int) (width * 0.8f);
            } else {
                rlHeight = (int) (rlHeight * 0.9f);
            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImageView.getLayoutParams();
        params.width = rlHeight;
        params.height = rlHeight;
        coverImageView.setLayoutParams(params);
    }

    /**
     * Binds every control to the shared clickListener and the two seek bars to their listeners.
     * Called from onCreateView after findViews, and the directly dereferenced views must exist in
     * the chosen layout.
     */
    public void setListeners() {
        collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playModeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);

        if (volumeButton != null) {
            volumeButton.setOnClickListener(clickListener);
        }

        coverImageView.setOnClickListener(clickListener);

        if (operateMoreButton != null) {
            operateMoreButton.setOnClickListener(clickListener);
        }

        if (audioOutputView != null) {
            audioOutputView.setOnClickListener(clickListener);
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (volumeSeekBar != null) {
                final DeviceProperty property = getDeviceProperty();
                if (property != null) {
                    // With a device property present, the volume listener also gets the device
                    // UUID; otherwise it is built without one.
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(true, property.uuid, volumeChangeListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeChangeListener));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeChangeListener));
            }
        }

        seekTimeBar.setOnSeekBarChangeListener(seekBarListener);
        
        setupTouchListeners();

        // Consumes every touch on the root view, so touches do not fall through to views beneath
        // this screen.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Container heights are zero until the first layout, so the cover is sized on the first
        // global layout and the listener removes itself to run only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustCoverSize();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (FeatureFlags.isNewPlayViewStyle) {
            if (audioOutputPopup != null) {
                audioOutputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (audioOutputPopup != null) {
                            CountdownTimeUtils.Companion.getInstance().stopCountdown();
                        }
                    }
                });
            }
        }

        if (moreOptionsLayout != null) {
            moreOptionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SleepTimerPopup sleepTimerPopup = new SleepTimerPopup(getHostActivity(), rootView);
                    sleepTimerPopup.setTimerType(0);
                    sleepTimerPopup.showDurationTitle(SkinUtils.localize("Light_Stop_audio_in"));
                    sleepTimerPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

        if (infoImageView != null && getHostActivity() != null) {
            infoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoutineChooseDialog roudialog = new RoutineChooseDialog(getHostActivity());
                    roudialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }
    
    /**
     * When fragment navigation is disabled, the cover and content body route touches to
     * handleDragTouch and consume them. Consumed touches never reach the cover's click listener,
     * so in this mode the app opens from handleDragTouch.
     */
    private void setupTouchListeners() {
        if (!FeatureFlags.isFragmentNavigationDisabled) {
            return;
        }
        
        if (contentBodyLayout == null) {
            return;
        }
        
        coverImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                handleDragTouch(view, motionEvent);
                return true;
            }
        });
        contentBodyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                handleDragTouch(view, motionEvent);
                return true;
            }
        });
    }

    /**
     * Single click dispatcher, keyed by which view was tapped. Every branch needs a current
     * device; without one the tap is ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final DeviceItem individualDevice = getDeviceItem();
            if (individualDevice == null || v == null) {
                return;
            }
            final DeviceInfoExt deviceInfoExt = individualDevice.devInfoExt;
            if (v == playModeButton) {
                if (isSpotifyPodcast()) {
                    seekBackward();
                } else if (isSpotifySource()) {
                    toggleShuffle();
                }
            } else if (v == moreButton) {
                if (isSpotifyPodcast()) {
                    seekForward();
                } else if (isSpotifySource()) {
                    toggleRepeat();
                }
            } else if (v == volumeButton) {
                toggleMute();
            } else if (v == favoriteButton) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    toggleVolumeBox();
                }
            } else if (v == contentLayout) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    hideVolumeBox();
                }
            } else if (v == prevButton) {
                // Previous is ignored until the device's previous-button timer reports valid
                // again, and the timer restarts before the command is sent.
                if (!individualDevice.devInfoExt.mPreviousDelayedTimer.isValidate()) {
                    return;
                }
                individualDevice.devInfoExt.mPreviousDelayedTimer.updateStartTime();
                DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
                if (currentSp == null) {
                    return;
                }
                currentSp.previous();
            } else if (v == nextButton) {
                DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
                if (currentSp == null) {
                    return;
                }
                currentSp.next();
            } else if (v == playButton) {
                // Play and pause flip locally before the device confirms: STOPPED and
                // PAUSED_PLAYBACK send play and become PLAYING, PLAYING sends pause and becomes
                // PAUSED_PLAYBACK. Any other status sends nothing and is written back unchanged.
                individualDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                String status = deviceInfoExt.getDlnaPlayStatus();
                if (status.equals("STOPPED")) {
                    DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (currentSp == null) {
                        return;
                    }
                    currentSp.play();
                    status = "PLAYING";
                } else if (status.equals("PLAYING")) {
                    DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (currentSp == null) {
                        return;
                    }
                    currentSp.pause();
                    status = "PAUSED_PLAYBACK";
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (currentSp == null) {
                        return;
                    }
                    currentSp.play();
                    status = "PLAYING";
                }
                
                // Stores the assumed status, opens the 2000 ms throttle window in
                // updatePlayButton, repaints at once, and repaints again when the window closes so
                // the device's real status can take over.
                deviceInfoExt.setDlnaPlayStatusByLocal(status);
                lastStatusUpdateTime = 0;
                pendingStatusUpdate = true;
                updatePlayButton(deviceInfoExt);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pendingStatusUpdate = false;
                        updatePlayButton(deviceInfoExt);
                    }
                }, 2000);
            } else if (v == backButton) {
                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                }
            } else if (v == presetButton) {
                addToPreset();
            } else if (v == collapseButton) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                } else {
                    FragMenuContentCT.showPlayControl(getHostActivity(), false);
                }
            } else if (v == titleView) {
                if (FeatureFlags.showGlobalDeviceList && hasAvailableSource()) {
                    Intent intent = new Intent(getHostActivity(), FragGlobalActivity.class);
                    intent.putExtra(FragGlobalActivity.PAGE_EXTRA_KEY, 1);
                    startActivityForResult(intent, 0);

                    getHostActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else {
                    if (getHostActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getHostActivity()).showDefaultPage(true);
                    }
                }
            } else if (v == coverImageView) {
                openSpotifyApp();
            } else if (v == operateMoreButton) {
                if (audioOutputPopup != null) {
                    audioOutputPopup.showForDevice(getHostActivity(), rootView);
                }
            } else if (v == audioOutputView) {
                OutputPopup popup = new OutputPopup(getHostActivity());
                popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    /**
     * Flips the shuffle part of the loop mode and keeps the repeat part. From version 1005 it
     * swaps 0 with 2, 1 with 5 and 3 with 4; below that only 0 with 2 and 3 with 4. Any other
     * value is sent unchanged. Without a service provider the local mode is not updated either.
     */
    synchronized void toggleShuffle() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        int mode = deviceInfoExt.getDlnaPlayMode();
        if (deviceInfoExt.upnp_version >= 1005) {
            if (mode == 0) {
                mode = 2;
            } else if (mode == 1) {
                mode = 5;
            } else if (mode == 2) {
                mode = 0;
            } else if (mode == 3) {
                mode = 4;
            } else if (mode == 4) {
                mode = 3;
            } else if (mode == 5) {
                mode = 1;
            }
        } else {
            if (mode == 0) {
                mode = 2;
            }
            else if (mode == 2) {
                mode = 0;
            } else if (mode == 3) {
                mode = 4;
            } else if (mode == 4) {
                mode = 3;
            }
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
        if (currentSp == null) {
            return;
        }
        currentSp.setQueueLoopMode(mode);
        deviceInfoExt.setDlnaPlayModeByLocal(mode);
        updatePlayModeButtons(deviceInfoExt);
    }

    /**
     * Steps the repeat part of the loop mode. From version 1005 it cycles 0 to 1 to 4 and back to
     * 0, and 2 to 5 to 3 and back to 2, which the icon table draws as loop-list, loop-single, then
     * no highlight. Below 1005, 0 swaps with 4 and 2 with 3.
     */
    synchronized void toggleRepeat() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        int mode = deviceInfoExt.getDlnaPlayMode();
        if (deviceInfoExt.upnp_version >= 1005) {
            if (mode == 0) {
                mode = 1;
            } else if (mode == 1) {
                mode = 4;
            } else if (mode == 2) {
                mode = 5;
            } else if (mode == 3) {
                mode = 2;
            } else if (mode == 4) {
                mode = 0;
            } else if (mode == 5) {
                mode = 3;
            }
        } else {
            if (mode == 0) {
                mode = 4;
            }
            else if (mode == 2) {
                mode = 3;
            } else if (mode == 3) {
                mode = 2;
            } else if (mode == 4) {
                mode = 0;
            }
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServerProvider();
        if (currentSp == null) {
            return;
        }
        currentSp.setQueueLoopMode(mode);
        deviceInfoExt.setDlnaPlayModeByLocal(mode);
        updatePlayModeButtons(deviceInfoExt);
    }

    /**
     * Only with supportMute. A desired-mute value of "1" unmutes and anything else mutes. The new
     * value is written locally even when no service provider exists to send it.
     */
    private void toggleMute() {
        DeviceItem currentDevice = getDeviceItem();
        if (currentDevice == null) return;
        DeviceInfoExt deviceInfoExt = currentDevice.devInfoExt;

        if (FeatureFlags.supportMute) {
            String mute = deviceInfoExt.getDlnaDesireMute();
            boolean control_mute = !"1".equals(mute);
            DlnaServiceProvider currentSp = WAApplication.applicationInstance.getCurrentServiceProvider();
            if (currentSp != null) {
                currentSp.setMute(control_mute);
            }
            deviceInfoExt.setDlnaDesireMute(control_mute ? "1" : "0");
        }
    }

    /**
     * AlbumInfoNotifier may call this from any thread, so every repaint is posted to uiHandler.
     * Each message type triggers only its matching partial update; the three cover and sleep-timer
     * types do nothing, and unlisted types cause a full refreshAll.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getHostActivity() == null) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;// 没有设备
        }
        if (data instanceof AlbumMessage) {
            MessageAlbumType type = ((AlbumMessage) data).getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTrackInfo(deviceInfoExt, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayButton(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateVolumeProgress(deviceInfoExt);
                        }
                    });
                }
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateHeader();
                        if (getHostActivity() != null) {
                            getHostActivity().sendBroadcast(new Intent("ct header alias"));
                            getHostActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)) {

            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {

            } else if (type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {

            } else if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                uiHandler.post(new Runnable() { 
                    @Override
                    public void run() {
                        if (infoImageView != null) {
                            if (hasDeviceItem()) {
                                infoImageView.setVisibility(View.GONE);
                            } else {
                                infoImageView.setVisibility(View.GONE);
                            }

                        }
                    }
                });
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogManager.logger.error("MUZO-UI", "SpotifyPlayControlFragment update updateUIAll");
                        refreshAll();
                    }
                });
            }

        }

    }

    /**
     * Starts true so device ticks move the seek bar. It is false only while the seek bar is
     * dragged, and the seek release or the fifth local tick sets it back.
     */
    private boolean updateProgressEnabled = true;

    /**
     * Unregisters only what onResume registered, so a pause without a matching resume does not
     * throw.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(actionReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Registers the broadcast actions handled by actionReceiver, clears any leftover play-button
     * throttle so the first repaint is not skipped, and repaints everything, since broadcasts were
     * missed while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            IntentFilter playIntentFilter = new IntentFilter();
            playIntentFilter.addAction("play medium update ");
            playIntentFilter.addAction("volume update ");
            playIntentFilter.addAction("album info update ");
            playIntentFilter.addAction("album cover update ");
            playIntentFilter.addAction("tracksource update ");
            playIntentFilter.addAction("total time update ");
            playIntentFilter.addAction("tick time update ");
            playIntentFilter.addAction("play status update");
            playIntentFilter.addAction("play mode update ");
            playIntentFilter.addAction("alias   update");
            playIntentFilter.addAction("all status   update");
            playIntentFilter.addAction("mute update ");
            playIntentFilter.addAction("play controller volume bar hide");
            playIntentFilter.addAction("volume button open and update infos");
            getHostActivity().registerReceiver(actionReceiver, playIntentFilter);
            receiverRegistered = true;
        }
        pendingStatusUpdate = false;
        lastStatusUpdateTime = 0;
        refreshAll();
    }

    /**
     * When the fragment becomes visible to the user, repaints everything 200 ms later through
     * uiHandler rather than during the visibility change itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAll();
                }
            }, 200);
        }
    }
}
