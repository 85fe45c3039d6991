package com.galsaza.model;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.k.state.MusicManager;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.EventBroadcaster;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.tuneIn.util.Analytics;
import com.zentalia.tuneIn.util.TuneInConfig;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.deezer.DeezerAlbumParser;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.rhapsody.AlbumInfoParser;
import com.galsaza.action.spotify.SpotifyAlbumParser;
import com.galsaza.action.tunein.TuneInMetaDataParser;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.alexa.AlexaAlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayedTimer;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.NetUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.mymusic.SilentAudioKeeper;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.PlaybackMessages;

import config.FeatureFlags;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each DeviceItem carries one instance as devInfoExt, and the slave-list and metadata code reach
 * other devices' state through that field.
 */
public class DeviceInfoExt implements Serializable {
    private static final long serialVersionUID = 1L;
    public String playType = "";
    /**
     * Replaced or merged in place by setDlnaTrackMetaData and read by the play-status, history and
     * song-id paths; clear() sets it to null, after which those paths throw NullPointerException.
     */
    public AlbumInfo albumInfo = new AlbumInfo();
    public AlbumInfo nextAlbumInfo = new AlbumInfo();
    /**
     * Gates device-reported volume in both setDlnaCurrentVolume overloads; the two-argument one
     * checks it whatever upnp_version is.
     */
    public DelayedTimer mVolumeDelayedTimer = new DelayedTimer(15 * 1000);
    public DelayedTimer mPreviousDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer mNextDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer mPausePlayDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer mLoopModeDelayedTimer = new DelayedTimer(1000);
    /**
     * Serves two roles: its isRefreshing() blocks every device or auto tick update and the stamped
     * volume update, and its validity gates setDlnaTickTime. setDlnaTickTimeByLocal restarts it,
     * and a new metadata string resets it.
     */
    public DelayedTimer mProgressDelayedTimer = new DelayedTimer(6000);
    public DelayedTimer mProgressAutoDelayedTimer = new DelayedTimer(1000);
    public DelayedTimer device_delayedTimer = new DelayedTimer(6000);
    /**
     * A value of 1000 or more skips the isValidate() gates on play mode, play status, tick time,
     * onMetadataChange and single-argument volume, but not the check in the stamped volume setter.
     */
    public int upnp_version = 0;
    /**
     * Integer timestamp kept as a string and parsed with Integer.parseInt; setDlnaCurrentChannle
     * and the stamped setDlnaCurrentVolume both read and write it, so channel and volume reports
     * share one ordering clock.
     */
    String lastStamp = "0";
    /**
     * Used only by the stamped volume setter to space accepted reports at least 300 ms apart while
     * bDelayVolumeProcess is set.
     */
    long startVolumeTime = 0;

    /**
     * Static, so one delay window opened from the group dialog or drag panel suppresses volume
     * reports for every device, not just this one.
     */
    static long startOperateVolumeDelayTime = 0;
    static boolean bDelayVolumeProcess = false;
    private String deviceUUID = "";
    private String dlnaSlaveList = "";
    private String dlnaTrackMetaData = "";
    private int dlnaPlayMode = 0;
    private int dlnaCurrentVolume = 1;
    private String dlnaTrackURI = "";
    private String dlnaDesireMute = "0";
    private String dlnaAlbumArtURI = "";
    private int dlnaChannel = 0;
    /**
     * Compared against the literals PLAYING and PAUSED_PLAYBACK; the non-null default lets
     * setDlnaPlayStatusByLocal call equals on it safely.
     */
    private String dlnaPlayStatus = "STOPPED";
    private String dlnaPlayMedium = "UNKNOWN";
    private String dlnaTrackSource = "";
    private String silenceUpgradeTime = "";
    private long dlnaTickTime;
    private long dlnaTotalTime;
    private String releaseNote = "";
    private int verUpdateFlag = 0;
    private int dlnaCurrentPlayIndex;
    private int batteryFlag = 0;
    private int batteryPercent = 0;
    private int batteryMains = 0;
    private AtomicInteger atomicPlayMedium = new AtomicInteger();

    public int getBatteryMains() {
        return batteryMains;
    }

    /**
     * The value is always stored, but the panel is notified only when
     * FeatureFlags.batteryMainsDragUi is on.
     */
    public void setBatteryMains(int mains) {
        batteryMains = mains;
        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = getDeviceUUID();
        if (FeatureFlags.batteryMainsDragUi)
            updateDragUI("Action_Update_DragUI_Battery_Mains", item);
    }

    public int getBatteryFlag() {
        return batteryFlag;
    }


    public int getBatteryPercent() {
        return batteryPercent;
    }

    /**
     * Clamps into 0..100 before storing: 130 becomes 100 and -5 becomes 0; the panel is notified
     * on every call, even when the value is unchanged.
     */
    public void setBatteryPercent(int percent) {
        if (percent >= 100)
            percent = 100;
        batteryPercent = percent < 0 ? 0 : percent;
        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_Battery", item);
    }

    /**
     * With FeatureFlags.queryBatteryByAction on, the arguments are ignored and DeviceActions is
     * asked to fetch the battery for this UUID instead. Otherwise values of 100 or more become
     * 100, and values below zero are kept as given, unlike the single-argument overload. The panel
     * is notified only when the stored percent or the flag is non-zero, so (0, 0) is stored
     * silently. setDlnaSlaveList calls this on each matched slave.
     */
    public void setBatteryPercent(int batteryFlag, int batteryPercent) {
        if (FeatureFlags.queryBatteryByAction) {
            DeviceActions.updateBatteryPercent(getDeviceUUID());
            return;
        }
        this.batteryFlag = batteryFlag;
        if (batteryPercent != 0) {
            if (batteryPercent >= 100)
                this.batteryPercent = 100;
            else
                this.batteryPercent = batteryPercent;
        } else if (batteryPercent == 0) {
            this.batteryPercent = batteryPercent;
        }
        if (this.batteryPercent != 0 || batteryFlag != 0) {
            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            updateDragUI("Action_Update_DragUI_Battery", item);
        }
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getDlnaAlbumArtURI() {
        return dlnaAlbumArtURI;
    }

    /**
     * Stores without notifying anyone; the art shown in the UI is refreshed through the album-info
     * notifications sent by setDlnaTrackMetaData.
     */
    public void setDlnaAlbumArtURI(String dlnaAlbumArtURI) {
        if (!this.dlnaAlbumArtURI.equals(dlnaAlbumArtURI))
            this.dlnaAlbumArtURI = dlnaAlbumArtURI;
    }

    public int getDlnaChannel() {
        return dlnaChannel;
    }

    /**
     * Both the main UI and the drag panel are notified only on a real change; setDlnaSlaveList
     * pushes each slave's reported channel through here.
     */
    public void setDlnaChannel(int dlnaChannel) {
        if (this.dlnaChannel != dlnaChannel) {
            this.dlnaChannel = dlnaChannel;
            updateUI("channel update ");

            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            updateDragUI("Action_Update_DragUI_Channel", item);
        }
    }

    public int getDlnaCurrentPlayIndex() {
        return dlnaCurrentPlayIndex;
    }

    /**
     * Non-numeric input counts as 1 and negative input is stored as 1. Traced: "abc" gives 1, "-3"
     * gives 1, "0" gives 0 and "7" gives 7. The change check runs before the clamp, so "-3"
     * against a stored 1 still passes the check and writes 1 again.
     */
    public void setDlnaCurrentPlayIndex(String value) {
        int index = 1;
        if (LPStringUtils.isInteger(value))
            index = Integer.parseInt(value);

        if (dlnaCurrentPlayIndex != index) {
            if (index < 0)
                dlnaCurrentPlayIndex = 1;
            else if (index > 0)
                dlnaCurrentPlayIndex = index;
            else
                dlnaCurrentPlayIndex = index;
        }
    }

    public int getDlnaCurrentVolume() {
        return dlnaCurrentVolume;
    }

    /**
     * With FeatureFlags.delayedVolumeEnabled on, DlgOperateGroupDevice.volumeBusy and
     * FragMenuContentRT.dragVolumeMode steer the report. A 2 on either opens a 5000 ms window,
     * resets both to 0 and drops this report; a 1 on either drops it. Otherwise, while the window
     * flag is set, reports within 5000 ms of its start are dropped and the first later one clears
     * the flag. Example: window opened at t=0, report at t=3000 dropped, report at t=6000 clears
     * the flag and continues.
     */
    public synchronized void setDlnaCurrentVolume(int dlnaCurrentVolume) {
        if (FeatureFlags.delayedVolumeEnabled) {
            if (DlgOperateGroupDevice.volumeBusy == 2 || FragMenuContentRT.dragVolumeMode == 2) {
                startOperateVolumeDelayTime = System.currentTimeMillis();
                bDelayVolumeProcess = true;
                DlgOperateGroupDevice.volumeBusy = 0;
                FragMenuContentRT.dragVolumeMode = 0;
                return;
            } else if (DlgOperateGroupDevice.volumeBusy == 1 || FragMenuContentRT.dragVolumeMode == 1) {
                return;
            } else if (DlgOperateGroupDevice.volumeBusy == 0 || FragMenuContentRT.dragVolumeMode == 0) {
                if (bDelayVolumeProcess) {
                    // 延时开始后5秒内不处理设备上报的音量
                    long wakeUpTime = System.currentTimeMillis();
                    if ((wakeUpTime - startOperateVolumeDelayTime) > (5 * 1000)) {
                        bDelayVolumeProcess = false;
                    } else {
                        return;
                    }
                }
            }
        }

        // Unless syncVolumeWhenReady is on and the application is ready, a report still needs the
        // volume timer to be valid or upnp_version to be at least 1000.
        if (!FeatureFlags.syncVolumeWhenReady || !WAApplication.ready) {
            if (!mVolumeDelayedTimer.isValidate() && upnp_version < 1000) {
                return;
            }
        }
        if (this.dlnaCurrentVolume != dlnaCurrentVolume) {
            this.dlnaCurrentVolume = dlnaCurrentVolume;
            updateUI("volume update ");

            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            item.obj = Integer.valueOf(dlnaCurrentVolume);
            updateDragUI("Action_Update_DragUI_Volume", item);
        }
    }

    /**
     * Applies the app's own volume with no gating and, unlike the device path, also sends the
     * group-volume notification so a master's aggregate slider follows.
     */
    public synchronized void setDlnaCurrentVolumeByLocal(int dlnaCurrentVolume) {
        if (this.dlnaCurrentVolume != dlnaCurrentVolume) {
            this.dlnaCurrentVolume = dlnaCurrentVolume;
            updateUI("volume update ");

            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            item.obj = Integer.valueOf(dlnaCurrentVolume);
            updateDragUI("Action_Update_DragUI_Volume", item);

            updateDragUI_Group_Volume();
        }
    }

    public String getDlnaDesireMute() {
        return dlnaDesireMute;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null report matching a null value does not
     * trigger a refresh.
     */
    public void setDlnaDesireMute(String dlnaDesireMute) {
        if (TextUtils.equals(dlnaDesireMute, this.dlnaDesireMute))
            return;
        this.dlnaDesireMute = dlnaDesireMute;
        updateUI("mute update ");
    }

    public String getDlnaPlayMedium() {
        return dlnaPlayMedium;
    }

    /**
     * Precondition: the argument must not be null, because getBytes would throw. The UTF-8 round
     * trip decodes with the platform default charset.
     */
    public void setDlnaPlayMedium(String dlnaPlayMedium) {
        String old = this.dlnaPlayMedium;
        try {
            dlnaPlayMedium = new String(dlnaPlayMedium.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String uuid = getDeviceUUID();
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        // On a real change the value is stored and the UI told. The slide menu's source bar is
        // then moved only if this device is the currently selected one; with no current device the
        // method stops after updateUI.
        if (!old.equals(dlnaPlayMedium)) {
            this.dlnaPlayMedium = dlnaPlayMedium;
            updateUI("tracksource update ");

            if (currentDevice == null) {
                return;
            }
            if (uuid.length() != 0
                    && uuid.equals(currentDevice.uuid)) {

                int bar_index = AudioCapabilityUtils.resolveInputSource(dlnaPlayMedium);
                MenuSlideManager.getInstance().getMenuBarModel().updateSource(bar_index);
                MenuSlideManager.getInstance().reloadMenu();
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }

        } else if (isSelectedUUID()) {
            int bar_index = AudioCapabilityUtils.resolveInputSource(dlnaPlayMedium);
            int currentBar = MenuSlideManager.getInstance().getMenuBarModel().getSource();
            if (bar_index != currentBar) {
                MenuSlideManager.getInstance().getMenuBarModel().updateSource(bar_index);
                MenuSlideManager.getInstance().reloadMenu();
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }
        }

    }

    /**
     * Stores unconditionally, skips the UTF-8 step, uses forceSource instead of updateSource and
     * does not reload the menus.
     */
    public void setDlnaPlayMediumByLocal(String dlnaPlayMedium) {
        atomicPlayMedium.set(1);
        this.dlnaPlayMedium = dlnaPlayMedium;
        int bar_index = AudioCapabilityUtils.resolveInputSource(dlnaPlayMedium);
        MenuSlideManager.getInstance().getMenuBarModel().forceSource(bar_index);

        updateUI("tracksource update ");
    }

    /**
     * Same change-only store as setDlnaPlayMedium but with no UI or menu-bar side effects; the
     * null precondition is the same.
     */
    public void setDlnaPlayMediumDevice(String dlnaPlayMedium) {
        String old = this.dlnaPlayMedium;
        try {
            dlnaPlayMedium = new String(dlnaPlayMedium.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if (!old.equals(dlnaPlayMedium)) {
            this.dlnaPlayMedium = dlnaPlayMedium;
        }
    }

    public int getDlnaPlayMode() {
        return dlnaPlayMode;
    }

    /**
     * A device report is dropped while the loop-mode timer is not valid on firmware with
     * upnp_version below 1000.
     */
    public void setDlnaPlayMode(int dlnaPlayMode) {
        if (!mLoopModeDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }

        if (this.dlnaPlayMode != dlnaPlayMode) {
            this.dlnaPlayMode = dlnaPlayMode;
            updateUI("play mode update ");
        }
    }

    /**
     * Applies the app's own play mode with no timer gate.
     */
    public void setDlnaPlayModeByLocal(int dlnaPlayMode) {
        if (this.dlnaPlayMode != dlnaPlayMode) {
            this.dlnaPlayMode = dlnaPlayMode;
            updateUI("play mode update ");
        }
    }

    public String getDlnaSlaveList() {
        return dlnaSlaveList;
    }

    /**
     * Case-sensitive substring test on the track source after trimming, so any source containing
     * the literal Prime matches.
     */
    public boolean isAmazonMusic() {
        if (dlnaTrackSource == null)
            return false;
        else if (dlnaTrackSource.trim().contains("Prime"))
            return true;
        else
            return false;
    }

    /**
     * Exact, case-insensitive match after trimming against three medium names.
     */
    public boolean isAlexaOrPandora() {
        if (dlnaPlayMedium == null)
            return false;
        else if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA"))
            return true;
        else if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_PANDORA"))
            return true;
        else if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_AUDIBLE"))
            return true;
        else
            return false;
    }

    public boolean isAlexaPandora() {
        if (dlnaPlayMedium == null)
            return false;
        else if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_PANDORA"))
            return true;
        else
            return false;
    }

    public boolean isAirPlay() {
        if (dlnaPlayMedium == null)
            return false;
        else if (dlnaPlayMedium.trim().toUpperCase().equals("AIRPLAY"))
            return true;
        else
            return false;
    }

    public boolean isSpotifyPlay() {
        if (dlnaPlayMedium == null)
            return false;
        else if (dlnaPlayMedium.trim().toUpperCase().equals("SPOTIFY"))
            return true;
        else
            return false;
    }

    /**
     * equalsIgnoreCase is null-safe but does not trim, unlike the medium checks above, so a padded
     * value will not match.
     */
    public boolean isBluetoothPlay() {
        return "BLUETOOTH".equalsIgnoreCase(dlnaPlayMedium);
    }

    public boolean isDeviceSound() {
        return "DeviceSound".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isZentaliaRadioPlay() {
        return "Zentalia Radio".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isQQFM() {
        return "QQFM".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isRadioParadise() {
        return "RadioParadise".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isSleepRadio() {
        return "SleepRadio".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isSleepSound() {
        return "SleepSound".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isIxsaVex() {
        return "IxsaVex".equalsIgnoreCase(dlnaTrackSource);
    }

    /**
     * True either when the track source names the service or when the current metadata carries its
     * originSource tag. The second case lets a device that reports a different track source still
     * be treated as this source.
     */
    public boolean isTuneInPlay() {
        if (dlnaTrackSource == null)
            return false;
        else if (dlnaTrackSource.trim().toUpperCase().equals("NEWTUNEIN"))
            return true;
        else
            return !TextUtils.isEmpty(dlnaTrackMetaData) && dlnaTrackMetaData.contains("<song:originSource>newTuneIn<");
    }

    /** Whether the selection made in the USB disk's list is dropped when the disk is reset. */
    public boolean clearSelectedOnUsbReset;
    /** Whether the selection made in the TF card's list is dropped when the card is reset. */
    public boolean clearSelectedOnTfcardReset;

    /**
     * Setter for clearSelectedOnUsbReset despite the different spelling of its name.
     */
    public void clearSelectedResultOnUsbRest(boolean clear) {
        clearSelectedOnUsbReset = clear;
    }

    public void clearSelectedResultOnTfcardReset(boolean clear) {
        clearSelectedOnTfcardReset = clear;
    }

    /**
     * Substring test, so any queue name containing USBDiskQueue counts.
     */
    public boolean isUSBPlay() {
        if (TextUtils.isEmpty(dlnaTrackSource))
            return false;
        else if (dlnaTrackSource.contains("USBDiskQueue"))
            return true;
        else
            return false;
    }

    /**
     * 根据返回的串，来处理设备列表
     *
     * @param dlnaSlaveList
     */
    public void setDlnaSlaveList(String dlnaSlaveList) {
        // groupOpt runs on every report, even an unchanged one; only a changed string goes on to
        // be parsed and reconciled.
        String old = this.dlnaSlaveList;
        String strDevUUID = getDeviceUUID();

        groupOpt(dlnaSlaveList);

        if (!old.equals(dlnaSlaveList)) {

            // 赋新值
            this.dlnaSlaveList = dlnaSlaveList;
            boolean locked = false;
            try {
                List<DeviceItem> items = new ArrayList<DeviceItem>();
                List<DeviceItem> itemsNew = new ArrayList<DeviceItem>();
                DeviceItem newItem = null;

                JSONObject currendDeviceSlaveList = new JSONObject(dlnaSlaveList);
                // Expected shape: an object with an integer slaves and, when that is at least 1,
                // an array slave_list; a missing key or malformed JSON throws into the catch
                // below. With slaves 0 the incoming list is empty, so every current slave ends up
                // removed.
                int slavesCount = currendDeviceSlaveList.getInt("slaves");

                // 从dlnaSlaveList中获取slave device list
                if (slavesCount >= 1) {
                    JSONArray chl = currendDeviceSlaveList.getJSONArray("slave_list");
                    JSONObject slav = null;
                    for (int i = 0; i < chl.length(); i++) {
                        slav = chl.getJSONObject(i);
                        // Each parsed slave records this device's UUID as its Router, which is how
                        // getSlavesByRouter finds it on the next reconciliation.
                        newItem = DeviceItem.withJsonConvert(slav);
                        newItem.Router = strDevUUID;
                        items.add(newItem);

                        // In offline mode every listed slave is also reported to the application
                        // as discovered.
                        if (WAApplication.applicationInstance.offline) {
                            WAApplication.applicationInstance.onDeviceDiscovered(newItem.uuid);
                        }
                    }
                }

                // 锁住SlaveListDeviceManager，所有操作结束后再释放
                SlaveListDeviceManager.getInstance().lock();
                // Tracks whether the lock is held so the catch block unlocks only when this method
                // actually acquired it.
                locked = true;

                List<DeviceItem> itemsCurrentSlaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(strDevUUID);

                DeviceItem itemCurrent = null;
                // itemsCurrentSlaves中元素所有标记remove，待处理
                for (int i = 0; i < itemsCurrentSlaves.size(); i++) {
                    // Mark-and-sweep: every known slave of this router starts marked for removal,
                    // and the matching loop clears the mark on any slave still reported.
                    itemCurrent = itemsCurrentSlaves.get(i);
                    itemCurrent.needremoved = 1;
                }
                boolean needReload = false;
                // 遍历所有 的音响
                for (int index = 0; index < items.size(); ++index) {
                    // For each reported slave, search the registry's current slaves of this router
                    // by UUID.
                    boolean exist = false;
                    // 遍历当前的音响---对比是否修改
                    for (int i = 0; i < itemsCurrentSlaves.size(); ++i) {
                        itemCurrent = itemsCurrentSlaves.get(i);
                        if (itemCurrent.uuid.equals(items.get(index).uuid)) {
                            exist = true;
                            // The reported pendMask is copied onto the registry entry. When
                            // online, the device's main DeviceManager entry is updated too, and a
                            // differing mask sets needReload.
                            itemCurrent.pendMask = items.get(index).pendMask;
                            if (!WAApplication.applicationInstance.offline) {
                                DeviceItem itemTmp = DeviceManager.getInstance().getDeviceByUuid(itemCurrent.uuid);
                                if (itemTmp != null) {
                                    if (!itemTmp.pendMask.equals(itemCurrent.pendMask)) {
                                        itemTmp.pendMask = itemCurrent.pendMask;
                                        needReload = true;
                                    }
                                    itemTmp.Router = itemCurrent.Router;
                                }
                            }
                            // Channel, volume, mute and battery are pushed through the slave's own
                            // setters rather than assigned, so they pass the same change checks
                            // and gates as direct device reports.
                            itemCurrent.devInfoExt.setDlnaChannel(items.get(
                                    index).devInfoExt.getDlnaChannel());
                            itemCurrent.devInfoExt.setDlnaCurrentVolume(items
                                    .get(index).devInfoExt
                                    .getDlnaCurrentVolume());
                            itemCurrent.devInfoExt.setDlnaDesireMute(items
                                    .get(index).devInfoExt.getDlnaDesireMute());
                            itemCurrent.devInfoExt
                                    .setBatteryPercent(
                                            items.get(index).devInfoExt.batteryFlag,
                                            items.get(index).devInfoExt.getBatteryPercent()
                                    );
                            itemCurrent.needremoved = 0;
                            updateSlaveDragUI(itemCurrent.uuid);
                            break;
                        }
                    }


                    if (!exist) {
                        // 更新SlaveListDeviceManager
                        SlaveListDeviceManager.getInstance().addDeviceItemByUuid(items.get(index).uuid, items.get(index));

                        // A UUID with no registry match is new: it is added to the registry and
                        // the panel is told a slave was added.
                        itemsNew.add(items.get(index));

                        // 增加drag ui
                        AddSlaveDragUI(items.get(index).uuid);
                    }

                }
                // 处理需要删除的Slave
                for (int i = 0; i < itemsCurrentSlaves.size(); ++i) {
                    // Anything still marked was absent from the new list and is removed from the
                    // registry and from the panel.
                    itemCurrent = itemsCurrentSlaves.get(i);
                    if (itemCurrent.needremoved == 1) {
                        DeviceItem removedItem = SlaveListDeviceManager.getInstance().getDeviceItem(itemCurrent.uuid);
                        if (removedItem != null) {
                            DeviceItem deviceRestore = removedItem.cloneVal();
                            deviceRestore.pendSlave = "master";
                            deviceRestore.Router = "";
                            deviceRestore.RouterAlias = "";

                            deviceRestore.devStatus.setInternet(1);
                            deviceRestore.devStatus.ssid = removedItem.ssidName;
                        }

                        // 从SlaveListDeviceManager中删除
                        SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(itemCurrent.uuid);
                        // 从dragUI中删除
                        RemoveSlaveDragUI(itemCurrent.uuid);
                    }
                }
                // 释放SlaveListDeviceManager锁
                SlaveListDeviceManager.getInstance().unlock();
                // The lock is released before updateMaskDragUI so notification listeners do not
                // run while the registry is held.
                locked = false;

                // Sent once after the loops, however many masks changed.
                if (needReload)
                    updateMaskDragUI();

            } catch (Exception e) {
                // Any exception, including a JSON error before the lock was taken, is printed and
                // swallowed, so a bad list leaves the registry as it was up to the failing step.
                if (locked)
                    SlaveListDeviceManager.getInstance().unlock();
                e.printStackTrace();
            }
        }
    }

    private void groupOpt(String dlnaSlaveList_new) {
        // Acts only for the device recorded as the group master while group mode is inactive and a
        // group operation is in progress.
        if (deviceUUID != null && deviceUUID.equals(FragMenuContentRT.masterGroupUuid) && !FragMenuContentRT.groupModeActive && FragMenuContentRT.groupOperationInProgress) {
            exitGroupOpt(dlnaSlaveList_new);
        }
    }

    private void exitGroupOpt(String dlnaSlaveList_new) {
        // A plain substring search of the raw JSON text: if the slave UUID no longer appears
        // anywhere in the new list, the static unusedFlag is set.
        if (!dlnaSlaveList_new.contains(FragMenuContentRT.slaveGroupUuid)) {
            FragMenuContentRT.unusedFlag = true;
        }
    }

    public long getDlnaTickTime() {
        return dlnaTickTime;
    }

    /**
     * 通知刷新进度条
     */
    public synchronized void setDlnaTickTime(long dlnaTickTime) {

        // The refreshing check comes first, so it also blocks devices with upnp_version of 1000 or
        // more. Negative ticks and repeats are ignored. Unless fragment navigation is disabled,
        // the UI is notified only while the content panel is not collapsed, though the value is
        // still stored.
        if (mProgressDelayedTimer.isRefreshing()) {
            LogManager.logger.d("setDlnaTickTime isRefreshing");
            return;
        }

        if (!mProgressDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }

        if (this.dlnaTickTime != dlnaTickTime) {
            if (dlnaTickTime < 0)
                return;

            this.dlnaTickTime = dlnaTickTime;

            if (FeatureFlags.isFragmentNavigationDisabled) {
                updateUI("tick time update ");
            } else {
                if (!FragMenuContentCT.isPanelCollapsed)
                    updateUI("tick time update ");
            }

        }
    }

    /**
     * 通知刷新进度条
     */
    public synchronized void setDlnaTickTimeByAuto(long dlnaTickTime) {

        // Differs from setDlnaTickTime in checking the auto timer for validity and in notifying
        // even when the panel is collapsed; refreshing is still read from mProgressDelayedTimer.
        if (mProgressDelayedTimer.isRefreshing()) {
            LogManager.logger.d("setDlnaTickTimeByAuto isRefreshing");
            return;
        }

        if (!mProgressAutoDelayedTimer.isValidate() && upnp_version < 1000) {
            LogManager.logger.d("setDlnaTickTimeByAuto isValidate  && <1000");
            return;
        }
        if (this.dlnaTickTime != dlnaTickTime) {
            if (dlnaTickTime < 0)
                return;

            this.dlnaTickTime = dlnaTickTime;

            updateUI("tick time update ");

        }
    }

    /**
     * The op string here matches none of updateUI's cases, so it goes to notifyAllUpdated and
     * broadcasts an Intent with that action rather than a seek-only update.
     */
    public synchronized void setDlnaTickTimeByAutoNew(long dlnaTickTime) {
        if (mProgressDelayedTimer.isRefreshing()) {
            return;
        }

        if (!mProgressAutoDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }
        if (this.dlnaTickTime != dlnaTickTime) {
            if (dlnaTickTime < 0)
                return;

            this.dlnaTickTime = dlnaTickTime;
            updateUI("local tick time update ");
        }
    }

    public synchronized void setDlnaTickTimeByLocal(long dlnaTickTime) {
        // The progress timer is restarted before any check, so even a repeated or negative tick
        // from the app holds off device tick reports for the timer's span.
        mProgressDelayedTimer.updateStartTime();

        if (this.dlnaTickTime != dlnaTickTime) {
            if (dlnaTickTime < 0)
                return;

            this.dlnaTickTime = dlnaTickTime;
            updateUI("tick time update ");
        }
    }

    public synchronized void setDlnaTickTimeByLocalnew(long dlnaTickTime) {
        // Same timer restart as setDlnaTickTimeByLocal, but its op string leads updateUI to
        // notifyAllUpdated.
        mProgressDelayedTimer.updateStartTime();

        if (this.dlnaTickTime != dlnaTickTime) {
            if (dlnaTickTime < 0)
                return;

            this.dlnaTickTime = dlnaTickTime;
            updateUI("local tick time update ");
        }
    }

    private void updateDragUICover(String uuid) {
        // Null or empty UUIDs are skipped so no notification is sent without a device.
        if (uuid == null)
            return;
        else if (uuid.length() == 0)
            return;

        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = uuid;
        MenuRightFragNotifier.getInstance().notifyDragUiAlbumCover(item);
    }

    public long getDlnaTotalTime() {
        return dlnaTotalTime;
    }

    public void setDlnaTotalTime(long dlnaTotalTime) {
        // Mapping traced: -1 becomes 0; any other value, including 0 or other negatives such as
        // -5, is stored as given. A repeated value writes nothing.
        if (this.dlnaTotalTime != dlnaTotalTime) {
            if (dlnaTotalTime == -1)
                this.dlnaTotalTime = 0;
            else if (dlnaTotalTime > 0)
                this.dlnaTotalTime = dlnaTotalTime;
            else
                this.dlnaTotalTime = dlnaTotalTime;
        }
    }

    boolean isSelectedUUID() {
        // A device with an empty UUID is never treated as selected, even if the current device
        // also has an empty UUID.
        DeviceItem _currentDevice = WAApplication.applicationInstance.currentDevice;
        if (_currentDevice == null)
            return false;
        if (getDeviceUUID().length() == 0)
            return false;
        else if (!getDeviceUUID().equals(_currentDevice.uuid))
            return false;
        return true;
    }

    private void updateUI(String op) {
        // Op strings must match exactly, including the trailing space most of them carry while
        // play status update has none. Any other op, such as mute, track source, album cover or
        // the local tick ops, falls through to notifyAllUpdated. In every case an Intent is then
        // broadcast with the op as its action and the DeviceUUID extra.
        if (FeatureFlags.alwaysUpdateUi || isSelectedUUID()) {

            if (op.equals("play status update")) {
                AlbumInfoNotifier.getInstance().notifyPlayStatusUpdated("");
            } else if (op.equals("tick time update ")) {
                AlbumInfoNotifier.getInstance().notifySeekTimeUpdated("");
            } else if (op.equals("volume update ")) {
                AlbumInfoNotifier.getInstance().notifyVolumeUpdated("");
            } else if (op.equals("play mode update ")) {
                AlbumInfoNotifier.getInstance().notifyPlayModeUpdated("");
            } else if (op.equals("album info update ")) {
                AlbumInfoNotifier.getInstance().notifyAlbumInfoUpdated("");
            } else if (op.equals("channel update ")) {
                AlbumInfoNotifier.getInstance().notifyChannelUpdated("");
            } else {
                AlbumInfoNotifier.getInstance().notifyAllUpdated("");
            }

            Intent intent = new Intent();
            intent.setAction(op);
            intent.putExtra("DeviceUUID", getDeviceUUID());
            WAApplication.applicationInstance.sendBroadcast(intent);
        }
    }

    public boolean isStatusPlayingOrPaused() {
        // Stopped, transitioning or any unknown status counts as neither.
        if (dlnaPlayStatus == null)
            return false;
        else if (dlnaPlayStatus.equals("PLAYING"))
            return true;
        else if (dlnaPlayStatus.equals("PAUSED_PLAYBACK"))
            return true;
        else
            return false;
    }

    public String getDlnaPlayStatus() {
        return dlnaPlayStatus;
    }

    public void setDlnaPlayStatus(String dlnaPlayStatus) {
        // Null is ignored outright; otherwise a device report is dropped while the pause/play
        // timer is not valid below upnp_version 1000.
        if (dlnaPlayStatus == null)
            return;

        if (!mPausePlayDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }

        String old = this.dlnaPlayStatus;


        DeviceItem _currentDevice = WAApplication.applicationInstance.currentDevice;

        // Runs for the selected device before the change check, so these consumers hear about
        // every accepted report, even an unchanged one. They receive the status held before this
        // call, not the new one.
        if (_currentDevice != null) {
            String uuid = _currentDevice.devInfoExt.deviceUUID;
            if (!TextUtils.isEmpty(this.deviceUUID) && !TextUtils.isEmpty(uuid)) {
                if (this.deviceUUID.equals(uuid)) {
                    if (FeatureFlags.tuneInSongIdEnabled && (_currentDevice.devInfoExt.isTuneInPlay())) {
                        // Example with songid 42 and previous status PAUSED_PLAYBACK:
                        // TUNEIN_PLAY_STATUS:{"songID":"42","playstatus":"PAUSED_PLAYBACK"}.
                        String item = String.format("TUNEIN_PLAY_STATUS:{\"songID\":\"%s\",\"playstatus\":\"%s\"}", albumInfo.tuneIn_songid, old);
                        Analytics.getInstance().notifyState(item);
                    } else {
                        TuneInConfig.songId = "";
                        TuneInConfig.playStatus = "STOPPED";
                    }

                    MusicManager.setTrackSource(dlnaTrackSource);
                    MusicManager.setTransportState(old);

                    // The broadcast fires only when the current album's prime_id, as text, differs
                    // from the stored global, so repeated status reports for the same track send
                    // it once.
                    if (!TextUtils.equals(AppGlobals.primeId, String.valueOf(albumInfo.prime_id))) {
                        AppGlobals.primeId = String.valueOf(albumInfo.prime_id);
                        EventBroadcaster.getInstance().broadcast("");
                    }
                }
            }
        }


        // The per-entry playback log, the main and drag-panel refreshes and the slide-menu
        // fragment hide all happen only on a real status change.
        if (!old.equals(dlnaPlayStatus)) {
            this.dlnaPlayStatus = dlnaPlayStatus;

            DeviceItem selectedDevice = DeviceManager.getInstance().getDeviceByUuid(this.deviceUUID);
            // The Radio.net start log is sent at most once per playing entry, keyed by
            // title-playUri.
            if (dlnaPlayStatus.equals("PLAYING")
                    && dlnaTrackSource.equals("RadioNet")
                    && selectedDevice != null
                    && (albumInfo.title + "-" + albumInfo.playUri).equals(selectedDevice.radiodePlayingInfo)
                    && !selectedDevice.radiodeStartToPlay_PlaylogSent) {
                // Both flags are set before the log request is sent, so a second PLAYING report
                // for the same title-playUri entry is skipped even if the request fails.
                selectedDevice.radiodeStartToPlay_PlaylogSent = true;
                selectedDevice.Radiode_Played = true;

                RadioNetApi rn = new RadioNetApi();
                rn.logPlayback(WAApplication.applicationInstance.getApplicationContext(), this.albumInfo, PlaybackMessages.streamStartedMessage,
                        "0", "Radio.net Android Free 1.8", "stream", "1", System.currentTimeMillis() + "",
                        "android " + Build.VERSION.RELEASE, "0", null);
            }

            updateUI("play status update");
            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            updateDragUI("play status update", item);
            updateDragUI("Action_Device__Update_Status", item);

            MenuSlideManager.getInstance().notifyFragmentHide();
        }
    }

    public void setDlnaPlayStatusByLocal(String dlnaPlayStatus) {
        // The pause/play timer restarts before the change check, so each local toggle opens a
        // window in which stale device reports are dropped.
        mPausePlayDelayedTimer.updateStartTime();

        if (!this.dlnaPlayStatus.equals(dlnaPlayStatus)) {
            this.dlnaPlayStatus = dlnaPlayStatus;
            updateUI("play status update");
            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            updateDragUI("play status update", item);
            updateDragUI("Action_Device__Update_Status", item);

            MenuSlideManager.getInstance().notifyFragmentHide();
        }
    }

    public boolean isNewIHeartRadio() {
        // Requires both the track-source name and the IHeartRadioAlbumInfo type, so after a source
        // switch a stale album object of that type alone does not qualify.
        return albumInfo != null
                && getDlnaTrackSource() != null && getDlnaTrackSource().equals("iHeartRadio")
                && albumInfo instanceof IHeartRadioAlbumInfo;
    }


    public boolean isIHeartRadioCustom() {
        if (albumInfo == null)
            return false;
        // stationType is upper-cased before comparison; a null stationType would throw.
        return isNewIHeartRadio() && ((IHeartRadioAlbumInfo) albumInfo).stationType.toUpperCase().equals("CUSTOM");
    }

    public boolean isIHeartRadioLive() {
        if (albumInfo == null)
            return false;
        return isNewIHeartRadio() && ((IHeartRadioAlbumInfo) albumInfo).stationType.toUpperCase().equals("LIVE");
    }

    public void setDlnaTrackMetaData(String json) {
        // With FeatureFlags.metaDataEnabled off, metadata arriving while the app is in the
        // background is discarded entirely, including onMetadataChange.
        if (!FeatureFlags.metaDataEnabled) {
            if (!WAApplication.applicationInstance.isAppForeground())
                return;
        }

        String old = dlnaTrackMetaData;
        // A new string, or an empty old or new one, is stored and resets the progress timer before
        // parsing. An identical non-empty string skips parsing and only re-sends the song id.
        if (!old.equals(json) || (TextUtils.isEmpty(old)) || TextUtils.isEmpty(json)) {
            mProgressDelayedTimer.resetDelayedTimer();
            this.dlnaTrackMetaData = json;
        } else {
            onMetadataChange();
            return;
        }

        AlbumInfo tmpInfo = null;

        // The parser is chosen in a fixed order: play-medium checks come first, then exact or
        // matched track-source names, then the THIRD-DLNA medium, then the isTuneInPlay test.
        // Anything left goes to the generic DIDL parser. A parser exception leaves tmpInfo null,
        // which skips the merge, but history, the panel and the album-info refresh still run.
        if (isSpotifyPlay())
            try {
                tmpInfo = SpotifyAlbumParser.parseSpotifyAlbum(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (FeatureFlags.alexaPandoraEnabled && isAlexaOrPandora()) {
            try {
                tmpInfo = org.teleal.cling.playqueue.alexa.AlexaAlbumParser.parseAlbumInfo(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (getDlnaTrackSource().equals("Douban")) {
            try {
                tmpInfo = org.teleal.cling.c.a.a.w.l.DoubanAlbumParser.parseAlbumInfo(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (org.teleal.cling.didl.SourceMatcher.isQplay(getDlnaTrackSource())) {
            tmpInfo = org.teleal.cling.didl.DidlMetadata.parseJsonAlbumInfo(json);
        } else if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(getDlnaTrackSource())) {
            try {
                tmpInfo = org.teleal.cling.c.a.a.w.m.IHeartRadioAlbumParser.parseAlbumInfo(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(getDlnaTrackSource().contains("Rhapsody") || getDlnaTrackSource().contains("AldiLife"))
        {
            try {
                tmpInfo = AlbumInfoParser.parseRhapsodyAlbum(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(getDlnaTrackSource().contains("Deezer"))
        {
            try {
                tmpInfo = DeezerAlbumParser.parseAlbumInfo(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("THIRD-DLNA".equals(getDlnaPlayMedium())){
            try {
                tmpInfo = org.teleal.cling.didl.DidlMetadata.parseSongInfo(json);
            } catch (Exception e) {
                e.printStackTrace();
                LogManager.logger.i("APP-UI","update metadata parse  albumInfo failure: "+e.getMessage()+" ==="+json);
            }
            // Only this branch sanitises title and artist through StringUtils2 before they are
            // merged.
            if (tmpInfo != null){
				tmpInfo.title = StringUtils2.sanitize(tmpInfo.title);
				tmpInfo.artist = StringUtils2.sanitize(tmpInfo.artist);
            }
        } else {
            if (isTuneInPlay()) {
                try {
                    tmpInfo = TuneInMetaDataParser.parseTrackMetaData(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    tmpInfo = org.teleal.cling.didl.DidlMetadata.parseSongInfo(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.logger.i("APP-UI","update metadata parse  albumInfo failure: "+e.getMessage()+" ==="+json);
                }
            }
        }

        if (tmpInfo != null) {
            // Title and artist are concatenated before albumInfo is replaced, so the comparison
            // below sees the old and new track; only a difference triggers the cover refresh.
            String sss1 = albumInfo.title + albumInfo.artist;
            String sss2 = tmpInfo.title + tmpInfo.artist;
            if (albumInfo != null) {
                // If the current object is another class, a new subclass instance is built and
                // filled via parse, and the subclass-only fields are copied by hand; if it is
                // already the same class, the parsed object simply replaces it.
                if (tmpInfo instanceof DoubanAlbumInfo) {
                    if (!(albumInfo instanceof DoubanAlbumInfo)) {
                        albumInfo = new DoubanAlbumInfo();
                        albumInfo.parse(tmpInfo);

                        DoubanAlbumInfo item = (DoubanAlbumInfo) tmpInfo;
                        ((DoubanAlbumInfo) albumInfo).StationID = item.StationID;
                        ((DoubanAlbumInfo) albumInfo).SongID = item.SongID;
                        ((DoubanAlbumInfo) albumInfo).Songlike = item.Songlike;
                        albumInfo.sourceType = getDlnaTrackSource();
                    } else {
                        albumInfo = tmpInfo;
                        tmpInfo.sourceType = getDlnaTrackSource();
                    }
                }
                else if (tmpInfo instanceof IHeartRadioAlbumInfo) {
                    if (!(albumInfo instanceof IHeartRadioAlbumInfo)) {
                        albumInfo = new IHeartRadioAlbumInfo();
                        albumInfo.parse(tmpInfo);
                        ((IHeartRadioAlbumInfo) albumInfo).parseChildItem((IHeartRadioAlbumInfo) tmpInfo);
                        albumInfo.sourceType = getDlnaTrackSource();
                    } else {
                        albumInfo = tmpInfo;
                        tmpInfo.sourceType = getDlnaTrackSource();
                    }
                } else if (tmpInfo instanceof RhapsodyAlbumInfo) {
                        // These typed results replace albumInfo outright, dropping any fields the
                        // previous object held.
                        albumInfo = tmpInfo;
                        tmpInfo.sourceType = getDlnaTrackSource();
                } else if (tmpInfo instanceof DeezerAlbumInfo) {
                    albumInfo = tmpInfo;
                    tmpInfo.sourceType = getDlnaTrackSource();
                } else if (tmpInfo instanceof AlexaAlbumInfo) {
                    albumInfo = tmpInfo;
                    tmpInfo.sourceType = getDlnaTrackSource();
                } else if (tmpInfo instanceof SpotifyAlbumInfo) {
                    albumInfo = tmpInfo;
                    tmpInfo.sourceType = getDlnaTrackSource();
                } else {
                    // For the local media server source, a silent-audio keeper is held for this
                    // device and the ping service started; their failures are only logged. The art
                    // URL's host and port are then rewritten to this phone's IP and
                    // MediaServer.port.
                    if (this.getDlnaTrackSource().equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                        try {
                            SilentAudioKeeper.getInstance().acquire(deviceUUID);
                            DlnaPlaybackHelper.startPingService();
                        } catch (Exception e) {
                            LogManager.logger.e("APP-UI", "playMuteMusic Exception " + e.getLocalizedMessage());
                        }
                        // 本地媒体服务的封面地址改为本机IP和媒体服务端口
                        String aa = tmpInfo.albumArtURI;
                        StringBuffer sb = new StringBuffer();
                        if (!StringUtils2.isEmpty(aa)) {
                            if (aa.startsWith("http://")) {
                                aa = aa.replace("http://", "");
                                sb.append("http://");
                                sb.append(NetUtils.getLocalIpAddress(WAApplication.applicationInstance) + ":" + org.lanvalia.mediaserver.MediaServer.port);
                                int idx1 = aa.indexOf(":");
                                if (idx1 > 0) {
                                    idx1 = aa.indexOf("/", idx1);
                                    if (idx1 > 0) {
                                        sb.append(aa.substring(idx1));
                                    }
                                }
                                tmpInfo.albumArtURI = sb.toString();
                            }
                        }
                    } else {
                        try {
                            // Any other generic source releases the keeper for this device.
                            SilentAudioKeeper.getInstance().release(deviceUUID);
                        } catch (Exception e) {
                            LogManager.logger.e("APP-UI", "stopMutePlay Exception...");
                        }
                    }
                    // The generic result is merged into the existing object, so references to
                    // albumInfo held elsewhere stay current.
                    albumInfo.parse(tmpInfo);
                    albumInfo.sourceType = getDlnaTrackSource();
                }
            }
            // Track and art URIs follow every successful parse, even when title and artist did not
            // change.
            setDlnaTrackURI(tmpInfo.playUri);
            setDlnaAlbumArtURI(tmpInfo.albumArtURI);

            if (!sss1.equals(sss2)) {
                updateUI("album cover update ");

                MessageDataItem item = new MessageDataItem();
                item.strDevUUID = getDeviceUUID();
                updateDragUI("album cover update ", item);
            }
        }
        // Runs for every new metadata string, with the previous albumInfo when parsing failed.
        addHistory(albumInfo);

        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_AlbumInfo", item);
        updateUI("album info update ");

        onMetadataChange();
    }

    public void onMetadataChange() {
        // Gated like play status. For the selected device, the song id of the current album is
        // handed to MusicManager.
        if (!mPausePlayDelayedTimer.isValidate() && upnp_version < 1000) {
            return;
        }
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice != null) {
            String uuid = currentDevice.devInfoExt.getDeviceUUID();
            if (!TextUtils.isEmpty(this.deviceUUID) && !TextUtils.isEmpty(uuid)) {
                if (this.deviceUUID.equals(uuid)) {
                    MusicManager.setMetaData(albumInfo.getRealSongId());
                }
            }
        }
    }

    public String getDlnaTrackMetaData() {
        return dlnaTrackMetaData;
    }

    public String getDlnaTrackSource() {
        return dlnaTrackSource;
    }

    public void setDlnaTrackSource(String dlnaTrackSource) {
        String old = this.dlnaTrackSource;
        // sourceType is set even when the source is unchanged, so a fresh albumInfo picks it up;
        // this throws after clear().
        albumInfo.sourceType = dlnaTrackSource;
        if (!old.equals(dlnaTrackSource)) {
            this.dlnaTrackSource = dlnaTrackSource;

            updateUI("tracksource update ");
        }
    }

    public String getDlnaTrackURI() {
        return dlnaTrackURI;
    }

    public void setDlnaTrackURI(String dlnaTrackURI) {
        // Like the art URI, stored without any notification.
        if (!this.dlnaTrackURI.equals(dlnaTrackURI)) {
            this.dlnaTrackURI = dlnaTrackURI;
        }
    }

    public String getSilenceUpgradeTime() {
        return silenceUpgradeTime;
    }

    public void setSilenceUpgradeTime(String silenceUpgradeTime) {
        this.silenceUpgradeTime = silenceUpgradeTime;
    }

    public synchronized void setTimeStamp(String lastStamp) {

        this.lastStamp = lastStamp;
    }

    public synchronized void setDlnaCurrentChannle(int channel, String lastStampa) {
        // Both stamps must be integer strings or NumberFormatException is thrown. A gap of more
        // than 60000 resets the stored stamp to 0. The change is accepted when the channel differs
        // and the new stamp is at least the stored one, or is 0. Example: stored 5000, new 4000 is
        // rejected; new 0 is accepted; stored 100000 with new 1000 resets first and is accepted.
        int newTimeStamp = Integer.parseInt(lastStampa);
        int old_TimeStamp = Integer.parseInt(lastStamp);
        if (Math.abs(old_TimeStamp - newTimeStamp) > 60000) {
            lastStamp = "0";
            old_TimeStamp = Integer.parseInt("0");
        }

        if (this.dlnaChannel != channel
                && (newTimeStamp >= old_TimeStamp || newTimeStamp == 0)) {
            lastStamp = lastStampa;
            this.dlnaChannel = channel;
            updateUI("channel update ");

            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            updateDragUI("Action_Update_DragUI_Channel", item);
        }
    }

    public void setVerUpdateFlag(int verUpdateFlag) {
        // Only a changed flag triggers the version and firmware notifications.
        if (this.verUpdateFlag == verUpdateFlag) {
            return;
        }
        this.verUpdateFlag = verUpdateFlag;
        DeviceManager.getInstance().getDeviceByUuid(deviceUUID);

        notifyVerUpdateFlag();

    }

    public int getVerUpdateFlag() {
        // FeatureFlags.hideVerUpdateFlag hides the update flag from every caller while still
        // storing it.
        if (FeatureFlags.hideVerUpdateFlag)
            return 0;
        else
            return verUpdateFlag;
    }

    public synchronized void setDlnaCurrentVolume(int dlnaCurrentVolume, String lastStamp) {

        // Same delay-window logic as the single-argument overload.
        if (FeatureFlags.delayedVolumeEnabled) {
            if (DlgOperateGroupDevice.volumeBusy == 2 || FragMenuContentRT.dragVolumeMode == 2) {
                startOperateVolumeDelayTime = System.currentTimeMillis();
                bDelayVolumeProcess = true;
                DlgOperateGroupDevice.volumeBusy = 0;
                FragMenuContentRT.dragVolumeMode = 0;
                return;
            } else if (DlgOperateGroupDevice.volumeBusy == 1 || FragMenuContentRT.dragVolumeMode == 1) {
                return;
            } else if (DlgOperateGroupDevice.volumeBusy == 0 || FragMenuContentRT.dragVolumeMode == 0) {
                if (bDelayVolumeProcess) {
                    // 延时开始后5秒内不处理设备上报的音量
                    long wakeUpTime = System.currentTimeMillis();
                    if ((wakeUpTime - startOperateVolumeDelayTime) > (5 * 1000)) {
                        bDelayVolumeProcess = false;
                    } else {
                        return;
                    }
                }
            }
        }
        // Unlike the single-argument overload, a report is also dropped while progress is
        // refreshing, and the volume timer must be valid whatever upnp_version is.
        if (mProgressDelayedTimer.isRefreshing()) {
            return;
        }
        if (!mVolumeDelayedTimer.isValidate()) {
            return;
        }

        if (DlgOperateGroupDevice.volumeBusy == 0 || FragMenuContentRT.dragVolumeMode == 0) {
            // While the window flag is still set, accepted reports are spaced at least 300 ms
            // apart using startVolumeTime.
            if (bDelayVolumeProcess) {
                long wakeUpTime = System.currentTimeMillis();
                if ((wakeUpTime - startVolumeTime) > 300) {
                    startVolumeTime = System.currentTimeMillis();
                } else {
                    return;
                }
            }
        }

        // Same stamp ordering as setDlnaCurrentChannle, on the same shared lastStamp, so a channel
        // report can make an older volume report be rejected.
        int newTimeStamp = Integer.parseInt(lastStamp);
        int old_TimeStamp = Integer.parseInt(this.lastStamp);
        if (Math.abs(old_TimeStamp - newTimeStamp) > 60000) {
            this.lastStamp = "0";
            old_TimeStamp = Integer.parseInt("0");
        }

        if (this.dlnaCurrentVolume != dlnaCurrentVolume
                && (newTimeStamp >= old_TimeStamp || newTimeStamp == 0)) {
            this.lastStamp = lastStamp;
            this.dlnaCurrentVolume = dlnaCurrentVolume;
            updateUI("volume update ");

            MessageDataItem item = new MessageDataItem();
            item.strDevUUID = getDeviceUUID();
            item.obj = Integer.valueOf(dlnaCurrentVolume);
            updateDragUI("Action_Update_DragUI_Volume", item);
        }
    }

    // =============operation for Drag_UI begin===============
    public void updateDragUI(String op, MessageDataItem item) {
        // Ops not listed here, for example play status update and album cover update, produce no
        // drag-panel notification. A device with an empty UUID sends nothing.
        String strDevUUID = getDeviceUUID();
        if (strDevUUID.length() == 0)
            return;

        if (op.equals("Action_Update_DragUI_Volume")) {
            MenuRightFragNotifier.getInstance().notifyDragUiVolume(item);
        }
        else if (op.equals("Action_Update_DragUI_Channel")) {
            MenuRightFragNotifier.getInstance().notifyDragUiChannel(item);
        } else if (op.equals("Update_Firmware_Fabriq")) {
            MenuRightFragNotifier.getInstance().notifyFirmwareUpdate(item);
        } else if (op.equals("Action_Update_DragUI_Version")) {
            MenuRightFragNotifier.getInstance().notifyDragUiVersion(item);
        } else if (op.equals("Action_Update_DragUI_Battery_Mains")) {
        } else if (op.equals("Action_Device__Update_Status")) {
            MenuRightFragNotifier.getInstance().notifyDeviceStatusUpdateWithItem(item);
        } else if (op.equals("Action_Update_DragUI_AlbumInfo")) {
            MenuRightFragNotifier.getInstance().notifyDragUiAlbumInfo(item);
        }
    }

    public void updateDragUI_Group_Volume() {
        // Sent after a local volume change so the group's combined volume is redrawn.
        String strDevUUID = getDeviceUUID();
        if (strDevUUID.length() == 0)
            return;

        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = strDevUUID;
        MenuRightFragNotifier.getInstance().notifyDragUiGroupVolume(item);
    }

    private void updateSlaveDragUI(String uuid) {
        // A matched slave gets a full panel refresh followed by a cover refresh.
        if (uuid == null)
            return;
        else if (uuid.length() == 0)
            return;

        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = uuid;
        MenuRightFragNotifier.getInstance().notifyDragUiAll(item);
        updateDragUICover(uuid);
    }

    private void AddSlaveDragUI(String uuid) {
        if (uuid == null)
            return;
        else if (uuid.length() == 0)
            return;

        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = uuid;
        MenuRightFragNotifier.getInstance().notifyDragUiSlaveAdd(item);
    }

    private void RemoveSlaveDragUI(String uuid) {
        if (uuid == null)
            return;
        else if (uuid.length() == 0)
            return;

        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = uuid;
        MenuRightFragNotifier.getInstance().notifyDragUiSlaveRemoved(item);
    }

    private void updateMaskDragUI() {
        // Reuses the slave-add notification with the master's own UUID to make the panel redraw
        // its slaves after pendMask changes.
        String uuid = getDeviceUUID();
        if (uuid.length() == 0)
            return;

        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = uuid;
        MenuRightFragNotifier.getInstance().notifyDragUiSlaveAdd(item);
    }

    /**
     * 清除
     */
    public void clear() {
        // Releases the album objects and timers (device_delayedTimer is kept). Afterwards any
        // setter or check that touches them throws NullPointerException, so call this only when
        // the instance is being discarded.
        albumInfo = null;
        nextAlbumInfo = null;
        mVolumeDelayedTimer = null;
        mPreviousDelayedTimer = null;
        mNextDelayedTimer = null;
        mPausePlayDelayedTimer = null;
        mLoopModeDelayedTimer = null;
        mProgressAutoDelayedTimer = null;
        mProgressDelayedTimer = null;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public AlbumInfo getNextAlbumInfo() {

        return nextAlbumInfo;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    /**
     * 添加播放记录
     *
     * @param info
     */
    private void addHistory(AlbumInfo info) {
        // Entries without a play URI are never recorded. The source matchers are joined with a
        // non-short-circuit OR, so all three run, and the radio-station check can only turn
        // recording off.
        if (info == null)
            return;
        if (info.playUri.trim().length() > 0) {

            String strSourcetype = info.getSourceType();

            boolean addHis = org.teleal.cling.didl.SourceMatcher.isRemoteLocal(strSourcetype)
                    | org.teleal.cling.didl.SourceMatcher.isTtpodOrTianTian(strSourcetype)
                    | org.teleal.cling.didl.SourceMatcher.isXimalaya(strSourcetype);

            if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(strSourcetype)) {
                addHis = false;
            }

            // The cap is enforced before deciding, so at 100 entries the oldest one is dropped
            // even when this item is not added. With 100 stored and a recordable item, the count
            // goes 100, 99, 100.
            if (AlbumInfoUtil.getHistoryCount() >= 100) {
                AlbumInfoUtil.removeHistory(AlbumInfoUtil.getOldestHistory());
            }
            if (addHis) {//将项目添加进去
                AlbumInfoUtil.addHistory(info);
            }
        }
    }

    private void notifyVerUpdateFlag() {
        // Sends both the version and the firmware-update panel notifications for this device.
        MessageDataItem item = new MessageDataItem();
        item.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_Version", item);
        updateDragUI("Update_Firmware_Fabriq", item);
    }

    private void getFWReleaseNote(DeviceItem findItem) {
        // A cached release note or a project outside the CAW-12150 prefix just notifies. Otherwise
        // the note is fetched once over HTTP and stored on the found device. Success and failure
        // both end in a notification, and a null result is routed to onFailure.
        if (findItem == null)
            return;
        String rN = getReleaseNote();
        if (!rN.isEmpty()) {
            notifyVerUpdateFlag();
            return;
        }
        if (!findItem.project.startsWith("CAW-12150")) {
            notifyVerUpdateFlag();
            return;
        }
        String url = "http://firmware.example/wifi_audio_image/DpcPCDUfSWRrtJYibqkbqA/CAW-12150_us.txt";

        PlainHttpClient.getInstance().get(url, new EmptyCallback() {

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult hr = (HttpResult) result;
                String rn = hr.text;
                findItem.devInfoExt.setReleaseNote(rn);
                DeviceInfoExt.this.notifyVerUpdateFlag();
            }

            @Override
            public void onFailure(Exception e) {
                DeviceInfoExt.this.notifyVerUpdateFlag();

            }
        });

    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
