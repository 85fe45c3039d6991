/*
 * Handles the UPnP control work for one speaker. App requests for transport, volume, queues,
 * presets and USB-disk browsing become Cling actions against the Device that DeviceRegistry finds
 * for the held DeviceItem's uuid, and replies and GENA events are written back into that item's
 * devInfoExt and devStatus. execute() starts two java.util.Timer loops: a 5 s GetInfoEx poll that
 * first passes app, network and device-list checks, and a 1 s tick that moves the shown track
 * position forward locally. stopTimersAndClear() sets the stopped flag and cancels both.
 * subscribeAll() opens the AVTransport, RenderingControl and PlayQueue subscriptions, whose
 * handlers update the same item, move devices between the main and slave lists and announce
 * changes over broadcasts, EventBus and RxBus; stopTimers() ends them. Preset saving chains
 * delete-queue, backup-queue and set-key-mapping requests, each started from the previous reply.
 */
package com.galsaza.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.k.y.socket.SocketThread;
import com.zentalia.rxevents.MrmUtils;
import com.zentalia.ota.model.OtaStatus;
import com.zentalia.ota.model.UPNPSubscribeOTAStatus;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.account.AccountStatusManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CommonEvent;
import com.galsaza.model.DevSleepTimerItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.DeviceUpdateEventMsgItem;
import com.galsaza.model.MRMNotifyBean;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.m.transport.TransportControl;
import com.galsaza.service.dlna.control.DlnaExtraRequests;
import com.galsaza.service.dlna.control.DlnaRequests;
import com.galsaza.service.dlna.event.EventMapParser;
import com.galsaza.service.m.preset.PresetControl;
import com.galsaza.service.m.preset.QueueCommands;
import com.galsaza.utils.ApiHelper;
import com.galsaza.utils.GsonHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEvent;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlexaAlarmItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTEventMessage;
import com.galsaza.view.pagesmsccontent.mymusic.usb.USBDiskContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.usb.UsbDiskContentCache;
import com.galsaza.view.pagesmsccontent.remote.RemoteBleHIDStatus;
import com.galsaza.view.pagesmsccontent.remote.RemoteControlStates;

import config.FeatureFlags;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.SubscriptionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

/**
 * Each instance serves one DeviceItem. The static helpers at the top need no instance, except
 * backUpQueueToDevice, which looks up the pooled instance in DlnaServiceProviderPool by uuid and
 * does nothing when none is registered.
 */
public class DlnaServiceProvider {
    /**
     * Socket thread handed in through setTcpConnection and returned by getTcpConnection.
     * stopTimersAndClear disconnects it; no request in this class goes through it.
     */
    private SocketThread tcpConnection;
    /**
     * startTimers sets this to false and stopTimersAndClear sets it to true. Both timer tasks test
     * it before anything else, so a run that fires after the stop returns without sending a
     * request.
     */
    private boolean stopped = false;
    /**
     * The device this provider serves. getInfoEx can replace it with a clone when the device
     * leaves a group. The anonymous callbacks read this field when they run, so they see the
     * replacement rather than the object that existed when the request was sent.
     */
    private DeviceItem deviceItem;
    public ApiHelper helper = new ApiHelper();
    private int pendingState = -1;
    /**
     * Assigned only in the constructor. getInfoEx compares the current time against it using
     * TIMEOUT_MS, so the internet-access value is stored only from replies that arrive more than
     * 9000 ms after this provider was created.
     */
    private long lastSeenTime = 0;

    // 9s
    private final long TIMEOUT_MS = 9000;

    /**
     * Stays true until the first GetInfoEx reply from a device whose upnp_version is 1000 or
     * higher. Only that reply sets loop mode and channel; later replies from such devices leave
     * both values as they are.
     */
    private boolean firstQuery = true;

    /**
     * Stores the item and stamps lastSeenTime, and starts nothing else. Polling begins with
     * execute() and event subscriptions begin with subscribeAll(), so a new provider is silent
     * until one of those is called.
     */
    public DlnaServiceProvider(DeviceItem deviceItem) {
        super();
        this.deviceItem = deviceItem;
        this.lastSeenTime = System.currentTimeMillis();
    }

    /**
     * EventBus payload posted after a FixVolume event changes devStatus.volum_control. It carries
     * only the uuid of the device whose value changed; the value itself stays on the device item.
     */
    public static class UuidEvent {
        public String uuid = "";
    }

    /**
     * Static pass-through to DlnaRequests.queryDevice. It needs no provider instance, only the
     * library Device, and always passes the fixed second argument 2 together with the caller's
     * callback.
     */
    public static void queryDevice(Device d, final ResultCallback result) {
        DlnaRequests.queryDevice(
                d,
                2,
                result);
    }


    /**
     * Static. An exception thrown while the request is being started is turned into
     * resultCallback.onFailure, so the caller gets a failure call instead of an uncaught
     * exception. Any failure after that point comes through DlnaRequests and the same callback.
     */
    public static void fetchDeviceInfo(Device d, final ResultCallback resultCallback) {
        try {
            DlnaRequests.fetchDeviceInfo(
                    d,
                    resultCallback
            );
        } catch (Exception e) {
            if (resultCallback != null) {
                resultCallback.onFailure(e);
            }
        }
    }

    /**
     * Builds a backup-queue XML for one source item and sends it through the device's pooled
     * provider. item.Name is changed in place: the local formatted time is appended, so calling
     * this again with the same item appends the time a second time. Only the two source strings
     * tested below produce XML; any other source sends the empty string.
     */
    public static void backUpQueueToDevice(final DeviceItem device, final String context, SourceItemBase item, final EmptyCallback callback) {
        if (device == null)
            return;
        item.Name += PresetModeItem.getLocalFormatTime();
        String xml = "";
        if (item.Source.equals("SPOTIFY")) {
            // Both builders also read the device's current DLNA volume from devInfoExt, so
            // devInfoExt must be non-null whenever the source matches one of these two branches.
            xml = org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder.buildSourcePressPlaylist(item, context, device.devInfoExt.getDlnaCurrentVolume());
        } else if (item.Source.equals("iHeartRadio")) {
            xml = org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder.buildPressTypePlaylist(item, context, device.devInfoExt.getDlnaCurrentVolume());
        }
        DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        // When no provider is pooled for the uuid, the method returns without calling callback, so
        // the caller hears neither success nor error.
        if (helper == null) {
            return;
        }
        helper.makeBackUpQueue(xml, new ResultCallback() {
            @Override
            public void onSuccess(Map objectMap) {
                {
                    LogManager.Logger.info(
                            "Device-Setting",
                            " make dlna backup queue datamap: " + objectMap
                    );
                }

                // The speaker-setting step runs only when context is the string "6"
                // (String.valueOf(6)). For any other context, a successful backup ends here and
                // callback is never called.
                if (context.equals(String.valueOf(6))) {
                    postToMainThread(device, 6, callback);
                }
            }

            @Override
            public void onFailure(Throwable excp) {
                {
                    LogManager.Logger.info(
                            "MUZO-UI",
                            "onFailure: " + excp.getMessage()
                    );
                }

                // Only the message is passed on, wrapped in a new Exception, so the caller loses
                // the original exception type and stack trace.
                if (callback != null) {
                    callback.onError(new Exception(excp.getMessage()));
                }
            }
        });
    }

    /**
     * Posts through a Handler on the main Looper, so DeviceActions.setSpeakerSetting runs on the
     * Android main thread instead of the thread that delivered the UPnP reply. The int context is
     * passed on unchanged; a null device returns before anything is posted.
     */
    private static void postToMainThread(final DeviceItem device, final int context, final EmptyCallback callback) {
        if (device == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DeviceActions.setSpeakerSetting(device, context, callback);
            }
        });
    }

    /**
     * Holds the result of the last getMediaRender lookup. The subscribe methods call
     * getMediaRender() and then read this field, while the browse methods keep their own local
     * copy of the lookup.
     */
    Device mediaRender = null;

    /**
     * Looks the Device up by the item's uuid on every call, so a device that was rediscovered and
     * replaced in the registry is picked up. It returns null when there is no item, otherwise
     * whatever the registry returns. Several callers test that result for null before they use it.
     */
    private Device getMediaRender() {
        if (this.deviceItem == null) {
            return null;
        }
        mediaRender = DeviceRegistry.getInstance().findDevice(this.deviceItem.uuid);
        return mediaRender;
    }

    /**
     * Both timers are created lazily in startTimers and set to null in stopTimersAndClear, because
     * a cancelled java.util.Timer cannot schedule again. The task objects are rebuilt on every
     * start for the same reason: a cancelled TimerTask cannot be rescheduled either.
     */
    public Timer getInfoTimer = null;
    public Timer positionTimer = null;
    TimerTask getInfoTask = null;
    TimerTask positionTask = null;

    /**
     * Clears stopped, then schedules the GetInfoEx task every 5000 ms and the position task every
     * 1000 ms, both with no initial delay. Each task is recreated first, and its create method
     * cancels the previous instance, so a second call leaves only one task of each kind running on
     * each timer.
     */
    private void startTimers() {
        this.stopped = false;
        if (getInfoTimer == null) {
            getInfoTimer = new Timer();
        }


        LogManager.Logger.info(
                "Device",
                "DlnaServiceProvider:execute:deviceName=" + deviceItem.ssidName + ": GetInfoEx timer start"
        );

        createGetInfoTask();
        // Fixed-rate scheduling counts from the planned start time. If a run is late, the
        // following runs come closer together to catch up instead of drifting.
        getInfoTimer.scheduleAtFixedRate(getInfoTask, 0, 5 * 1000);
        if (positionTimer == null) {
            positionTimer = new Timer();
        }
        createPositionTask();
        positionTimer.scheduleAtFixedRate(positionTask, 0, 1 * 1000);
    }

    /**
     * Second step of the append chain. It sends queueContext through
     * QueueCommands.appendTracksInQueueEx with the arguments 0 and 0. Empty input is skipped, and
     * failures, whether thrown or reported, are only logged, so the caller is never told how the
     * step ended.
     */
    private void appendHead(String queueContext) {
        if (TextUtils.isEmpty(queueContext)) {
            return;
        }
        try {
            QueueCommands.appendTracksInQueueEx(
                    queueContext,
                    0, 0,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:appendHeadXml:onFailure: " + excp
                            );
                        }
                    });
        } catch (Exception e) {
            LogManager.Logger.info(
                    "PlayQueue",
                    "DlnaServiceProvider:appendHeadXml:onFailure: " + e
            );
        }
    }

    /**
     * First step of the append chain. With empty xml it goes straight to appendHead. Otherwise it
     * sends xml with the arguments 0 and 1 and starts appendHead only from the success callback,
     * so the two requests never overlap. If the first request fails, queueContext is never sent.
     */
    private void appendTail(final String xml, final String queueContext) {
        if (TextUtils.isEmpty(xml)) {
            appendHead(queueContext);
            return;
        }
        try {
            QueueCommands.appendTracksInQueueEx(
                    xml,
                    0, 1,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            appendHead(queueContext);
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:appendTailXml:onFailure: " + excp
                            );
                        }
                    });
        } catch (Exception e) {
            LogManager.Logger.info(
                    "PlayQueue",
                    "DlnaServiceProvider:appendTailXml:onFailure: " + e
            );
        }
    }


    /**
     * Runs an action callback on the Cling control point held by the application. When upnpService
     * is null the action is dropped without any message, so the browse methods that use this
     * helper never call their own callback in that case.
     */
    private void registerCallback(ActionCallback cancellableCall) {
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (upnpService == null || cancellableCall == null) {
            return;
        }
        upnpService.getControlPoint().execute(cancellableCall);
    }

    /**
     * Builds the 5 s poll. Each run returns at the first check that fails: stopped is set; there
     * is no item; the app state is outside 0 to 2; the app is in the background; there is no Wi-Fi
     * and hotspot mode does not allow it; DeviceStateCache says the device is not ready; the
     * device is missing from DiscoveryRecords; it is in no device list; or keepWifiAlive is set.
     * Only a run that passes every check reaches getInfoEx(null).
     */
    private void createGetInfoTask() {
        // Cancels the previous task before replacing it, so an old instance that is still
        // scheduled on the timer stops firing.
        if (getInfoTask != null) {
            getInfoTask.cancel();
            getInfoTask = null;
        }
        getInfoTask = new TimerTask() {

            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                if (deviceItem == null) {
                    return;
                }
                // Only the app states 0, 1 and 2 pass; any other value skips this tick.
                int appInit = WAApplication.appState;
                if (appInit != 2 && appInit != 1 && appInit != 0) {
                    return;
                }

                // foreground check
                if (!WAApplication.applicationInstance.isAppForeground()) {
                    return;
                }

                // without a network connection, only continue in hotspot mode
                if (!NetworkUtils.isWifiConnected()) {
                    // Without a Wi-Fi connection, the poll continues only when the hotspot feature
                    // flag is on and the phone's hotspot is both enabled and connected. In every
                    // other case this tick is skipped.
                    if (FeatureFlags.hotspotModeEnabled) {
                        if (!WifiUtils.isHotspotEnabled() || !WifiUtils.isHotspotConnected()) {
                            LogManager.Logger.debug(
                                    "UPnP",
                                    "DlnaServiceProvider:getInfoExTimer: hotspot mode: wifi or mobile not Connected "
                            );
                            return;
                        }

                    } else {
                        LogManager.Logger.debug(
                                "UPnP",
                                "DlnaServiceProvider:getInfoExTimer: wifi or mobile not Connected "
                        );
                        return;
                    }

                }

                // The uuid and name are copied once per run and used for all the checks and log
                // lines that follow.
                String uuid = deviceItem.uuid;
                String name = deviceItem.ssidName;
                // A device that DeviceStateCache still marks as not ready is skipped. Nothing is
                // queued for it; the next tick, 5 s later, checks again.
                boolean readyStatus = DeviceStateCache.INSTANCE.isReady(uuid);


                if (!readyStatus) {

                    LogManager.Logger.debug(
                            "UPnP",
                            "DlnaServiceProvider:getInfoExTimer: deviceName=" + name + ", readyStatus=" + readyStatus
                    );

                    return;
                }

                // 检查是否在 UDN
                if (!org.teleal.cling.protocol.DiscoveryRecords.getInstance().contains(uuid)) {

                    LogManager.Logger.debug(
                            "UPnP",
                            "DlnaServiceProvider:getInfoExTimer: deviceName=" + name + ": not in UDN"
                    );

                    return;
                }

                // 检查设备列表1：Upnp Device Manager
                // 检查设备列表2（A2）：OnlineManager
                if (DeviceManager.getInstance().getDeviceByUuid(uuid) == null
                        && SlaveListDeviceManager.getInstance().getDeviceItem(uuid) == null
                ) {
                    // The uuid is in neither the main DeviceManager list nor the slave list. When
                    // the online list manager is enabled, that list can still let the device
                    // through; with the manager disabled, the tick ends here.
                    if (FeatureFlags.onlineDeviceManagerEnabled) {
                        // 检查设备列表2：OnlineManager
                        if (OnlineDeviceListManager.getInstance().getDeviceItem(uuid) == null) {
                            LogManager.Logger.debug(
                                    "UPnP",
                                    "DlnaServiceProvider:getInfoExTimer: device not online device manager"
                            );

                            return;
                        }
                    } else {
                        LogManager.Logger.debug(
                                "UPnP",
                                "DlnaServiceProvider:getInfoExTimer: device not on upnp device manager"
                        );

                        return;
                    }
                }

                // keepWifiAlive suspends polling. It is tested only after all the list lookups and
                // before any request is sent.
                if (WAApplication.keepWifiAlive) {
                    return;
                }

                // In new MRM mode, every device that gets this far is polled. Otherwise a master
                // is polled, a slave is polled only when the app is not offline and its pendMask
                // is "mask", and a device whose pendSlave has any other value is not polled at
                // all.
                if (FeatureFlags.newMrmMode) {
                    getInfoEx(null);
                } else {
                    if (deviceItem.pendSlave.equals("master")) {
                        getInfoEx(null);
                    } else if (deviceItem.pendSlave.equals("slave")) {
                        if (WAApplication.applicationInstance.offline) {
                            return;
                        }
                        if (deviceItem.pendMask.equals("mask")) {
                            getInfoEx(null);
                        }
                    }
                }

            }
        };
    }

    /**
     * Builds the 1 s tick. On each run it adds one second to this device's tick time locally,
     * without sending any request, between GetInfoEx replies and AVTransport events.
     */
    private void createPositionTask() {
        if (positionTask != null) {
            positionTask.cancel();
        }
        positionTask = new TimerTask() {

            @Override
            public void run() {
                // The app-state check depends on a flag. With fragment navigation disabled, the
                // states 0, 1 and 2 pass; otherwise only state 1 passes.
                boolean updateProgress = false;
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    int initCount = WAApplication.appState;
                    if (initCount == 2 || initCount == 1 || initCount == 0) {
                        updateProgress = true;
                    }
                } else {
                    if (WAApplication.appState == 1) {
                        updateProgress = true;
                    }
                }
                if (stopped || !updateProgress) {
                    return;
                }
                // Only the provider whose uuid equals applicationInstance.displayName moves its
                // position forward. Every other device keeps whatever position the last reply or
                // event stored.
                if (!deviceItem.uuid.equals(WAApplication.applicationInstance.displayName)) {
                    return;
                }

                // foreground check
                if (!WAApplication.applicationInstance.isAppForeground()) {
                    return;
                }

                // devInfoExt belongs to this provider's item, while ext belongs to
                // applicationInstance.currentDevice. The increment is always written to
                // devInfoExt, but in one branch below the starting tick is read from ext.
                DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
                DeviceItem itemDisplayed = WAApplication.applicationInstance.currentDevice;
                if (itemDisplayed == null) {
                    return;
                }
                DeviceInfoExt ext = itemDisplayed.devInfoExt;
                if (ext == null) {
                    return;
                }
                if (ext.mProgressDelayedTimer == null) {
                    return;
                }
                // While ext's progress timer reports refreshing, no second is added on this run.
                if (ext.mProgressDelayedTimer.isRefreshing()) {
                    return;
                }
                // The tick moves forward only while the status is PLAYING and either the tick is
                // below the total time or isTuneInPlay() holds. Example: tick 59, total 60 and
                // PLAYING give 60; on the next second the test 60 < 60 fails, so the tick stays at
                // 60.
                if ((devInfoExt.getDlnaTickTime() < devInfoExt.getDlnaTotalTime() || devInfoExt.isTuneInPlay())
                        && devInfoExt.getDlnaPlayStatus().equals("PLAYING")) {
                    long tick = devInfoExt.getDlnaTickTime();
                    // In the stream case, when ext's device_delayedTimer is not valid, the new
                    // tick is ext's tick plus one, written with setDlnaTickTimeByAutoNew.
                    // Otherwise it is this device's own tick plus one.
                    if (devInfoExt.isTuneInPlay()) {
                        if (!ext.device_delayedTimer.isValidate()) {
                            devInfoExt.setDlnaTickTimeByAutoNew(ext.getDlnaTickTime() + 1);
                        } else {
                            devInfoExt.setDlnaTickTimeByAuto(tick + 1);
                        }
                    } else {
                        // For ordinary tracks, the isRefreshing field is checked as well before
                        // one second is added.
                        if (!ext.mProgressDelayedTimer.isRefreshing) {
                            devInfoExt.setDlnaTickTimeByAuto(tick + 1);
                        }
                    }
                }
            }
        };
    }


    /**
     * Public form of the append action. start and count are passed to QueueCommands unchanged. A
     * reported failure is logged and then passed on, and an exception thrown while the request is
     * being issued also reaches result.onFailure.
     */
    public void appendTracksInQueueEx(String queueContext, int start, int count, final ResultCallback result) {
        try {
            QueueCommands.appendTracksInQueueEx(queueContext, start, count, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (result != null)
                        result.onSuccess(objectMap);
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:AppendTracksInQueueEx:onFailure: " + excp
                    );
                    if (result != null)
                        result.onFailure(excp);
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Sends an absolute volume through DlnaRequests.setVolume. The locally stored volume is not
     * changed here; the RenderingControl Volume event and GetInfoEx set it. An exception thrown
     * before or while sending is ignored, and the caller is not told.
     */
    public void setVolume(final int context) {
        try {
            if (FeatureFlags.timingLogEnabled) {
                {
                    LogManager.Logger.info(
                            "MUZO-UI",
                            deviceItem.Name + " makeDlnaSetVolume start ++ " + " volume:" + context
                    );
                }
            }
            {
                LogManager.Logger.info(
                        "Volume",
                        "DlnaServiceProvider:makeDlnaSetVolume:volume=" + context + ",deviceName=" + deviceItem.Name + ":volumeChange"
                );
            }
            // Recorded before the request goes out, so the field holds the time of the most recent
            // setVolume call, whether or not that call succeeded.
            lastVolumeChangeTime = System.currentTimeMillis();
            // start is used only to work out the elapsed time shown in the timing log lines.
            final long start = System.currentTimeMillis();
            DlnaRequests.setVolume(context, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info(
                                    "MUZO-UI",
                                    deviceItem.Name + " makeDlnaSetVolume end success-- " + (System.currentTimeMillis() - start) + " " + " volume:" + context
                            );
                        }
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "RenderingControl",
                            "DlnaServiceProvider:makeDlnaSetVolume:onFailure: " + excp
                    );
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info(
                                    "MUZO-UI",
                                    deviceItem.Name + " makeDlnaSetVolume end fail-- " + (System.currentTimeMillis() - start) + " " + " volume:" + context
                            );
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the XML to QueueCommands.backUpQueue and forwards the reply to result when result is
     * set. Unlike most wrappers in this class it has no try block, so an exception thrown while
     * the request is being issued reaches the caller directly.
     */
    public void makeBackUpQueue(String xml, final ResultCallback result) {
        LogManager.Logger.debug(
                "ZentaliaPRESET",
                "makeDlnaBackUpQueue queueContext = " + xml
        );
        QueueCommands.backUpQueue(xml, getMediaRender(), new ResultCallback() {
            @Override
            public void onSuccess(Map objectMap) {
                if (result != null)
                    result.onSuccess(objectMap);
            }


            @Override
            public void onFailure(Throwable excp) {
                LogManager.Logger.debug(
                        "ZentaliaPRESET",
                        "makeDlnaBackUpQueue :onFailure: " + excp
                );
                if (result != null)
                    result.onFailure(excp);
            }
        });
    }

    /**
     * Sends the transport Stop action. Whether it succeeds or fails is only logged, and the local
     * play status and tick are not touched here.
     */
    public void stop() {
        try {
            if (FeatureFlags.timingLogEnabled) {
                {
                    LogManager.Logger.info("MUZO-UI", "makeDlnaStop start ++");
                }
            }
            TransportControl.stop(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", "makeDlnaStop end success--");
                        }
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "AVTransport",
                            "DlnaServiceProvider:makeDlnaStop:onFailure: " + excp
                    );
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", "makeDlnaStop end failed--");
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reads the current play queue through the device's PlayQueue service. The device, the service
     * and the BrowseQueue action are checked in that order, and each missing one fails with its
     * own message. callback must be non-null, because these early failure paths call it without
     * checking.
     */
    public void browseQueue(final QueueCallback callback) {
        Device mediaRender = getMediaRender();
        if (mediaRender == null) {
            callback.onFailure(new Exception("BrowseQueue mediaRender Failed."));
            return;
        }
        Service playQueueSer = mediaRender.findService(org.teleal.cling.model.types.ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue"));
        if (playQueueSer == null) {
            callback.onFailure(new Exception("BrowseQueue findService Failed."));
            return;
        }
        if (playQueueSer.getAction("BrowseQueue") == null) {
            callback.onFailure(new Exception("BrowseQueue getAction Failed."));
            return;
        }
        ActionCallback queueCallBack = new org.teleal.cling.c.a.a.w.BrowseCurrentQueue(playQueueSer) {
            @Override
            public void onQueueContext(String didl, Object info) {
                if (callback != null) {
                    // The parsed LastPlayIndex is copied into devInfoExt before the callback runs,
                    // so the callback already sees the updated current index.
                    SourceCurrentQueueItem data = org.teleal.cling.support.playqueue.callback.browsequeue.current.CurrentQueueParser.parse(info.toString());
                    if (deviceItem != null && deviceItem.devInfoExt != null) {
                        deviceItem.devInfoExt.setDlnaCurrentPlayIndex(data.LastPlayIndex);
                    }
                    callback.onSuccess(data);
                }
            }


            @Override
            public void failure(ActionInvocation invocation, UpnpResponse
                    operation, String defaultMsg) {
                if (callback != null) {
                    callback.onFailure(new Exception(defaultMsg));
                }
            }
        };
        registerCallback(queueCallBack);
    }

    /**
     * Runs the same three checks as browseQueue on the PlayQueue service. The reply text is parsed
     * into the source-item type that this method's callback declares and handed over as it is; no
     * device state is changed.
     */
    public void browseDoubanQueue(final DoubanQueueCallback callback) {
        Device mediaRender = getMediaRender();
        if (mediaRender == null) {
            callback.onFailure(new Exception("BrowseDoubanQueue mediaRender Failed."));
            return;
        }
        Service playQueueSer = mediaRender.findService(org.teleal.cling.model.types.ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue"));
        if (playQueueSer == null) {
            callback.onFailure(new Exception("BrowseDoubanQueue findService Failed."));
            return;
        }
        if (playQueueSer.getAction("BrowseQueue") == null) {
            callback.onFailure(new Exception("BrowseDoubanQueue getAction Failed."));
            return;
        }

        ActionCallback queueCallBack = new org.teleal.cling.c.a.a.w.BrowseDoubanQueue(playQueueSer) {
            @Override
            public void onQueueContext(String didl, Object info) {
                if (callback != null) {
                    SourceItemDouban item = org.teleal.cling.c.a.a.w.l.DoubanSourceParser.parseSourceItem(info.toString());
                    callback.onSuccess(item);
                }
            }


            @Override
            public void failure(ActionInvocation invocation, UpnpResponse
                    operation, String defaultMsg) {
                LogManager.Logger.info(
                        "PlayQueue",
                        "DlnaServiceProvider:makeDlnaBrowseDoubanQueue:onFailure: " + defaultMsg
                );
                if (callback != null) {
                    callback.onFailure(new Exception(defaultMsg));
                }
            }
        };
        registerCallback(queueCallBack);
    }

    /**
     * Runs the same checks again. Here the reply is parsed before callback is tested for null, so
     * a reply that cannot be parsed throws inside the handler even when no callback was given.
     */
    public void browsePandoraQueue(final PandoraQueueCallback callback) {
        Device mediaRender = getMediaRender();
        if (mediaRender == null) {
            callback.onFailure(new Exception("BrowseQueue mediaRender Failed."));
            return;
        }
        Service playQueueSer = mediaRender.findService(org.teleal.cling.model.types.ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue"));
        if (playQueueSer == null) {
            callback.onFailure(new Exception("BrowseQueue findService Failed."));
            return;
        }
        if (playQueueSer.getAction("BrowseQueue") == null) {
            callback.onFailure(new Exception("BrowseQueue getAction Failed."));
            return;
        }

        ActionCallback queueCallBack = new org.teleal.cling.c.a.a.w.BrowsePandoraQueue(playQueueSer) {
            @Override
            public void onQueueContext(String didl, Object info) {
                SourceItemPandora item = org.teleal.cling.c.a.a.w.n.PandoraSourceParser.parseSourceItem(info.toString());
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }


            @Override
            public void failure(ActionInvocation invocation, UpnpResponse
                    operation, String defaultMsg) {
                LogManager.Logger.info(
                        "PlayQueue",
                        "DlnaServiceProvider:makeDlnaBrowsePandoraQueue:onFailure: " + defaultMsg
                );
                if (callback != null) {
                    callback.onFailure(new Exception(defaultMsg));
                }
            }
        };
        registerCallback(queueCallBack);
    }

    /**
     * Ends the subscription through the library, then clears the field so that the next subscribe
     * starts from null. When no subscription exists, it only clears the field.
     */
    private void unsubscribeAvTransport() {
        if (avTransportSubscription != null) {
            avTransportSubscription.end();
        }
        avTransportSubscription = null;
    }

    /**
     * Same as unsubscribeAvTransport, for the RenderingControl subscription.
     */
    private void unsubscribeRenderingControl() {
        if (renderingControlSubscription != null) {
            renderingControlSubscription.end();
        }
        renderingControlSubscription = null;
    }

    /**
     * Same as unsubscribeAvTransport, for the PlayQueue subscription.
     */
    private void unsubscribePlayQueue() {
        if (playQueueSubscription != null) {
            playQueueSubscription.end();
        }
        playQueueSubscription = null;
    }

    /**
     * Wall-clock time in milliseconds of the latest setVolume call; it is 0 until the first call.
     */
    long lastVolumeChangeTime = 0;

    /**
     * Static lookups for the three services this class works with; each returns null for a null
     * device. AVTransport and RenderingControl are found by their standard UDA service type, and
     * the PlayQueue service by its full vendor service id.
     */
    public static class Services {
        public static Service getAvTransportService(Device upnpDevice) {
            if (upnpDevice == null) {
                return null;
            }
            return upnpDevice.findService(new org.teleal.cling.model.types.UDAServiceType("AVTransport"));
        }

        public static Service getPlayQueueService(Device upnpDevice) {
            if (upnpDevice == null) {
                return null;
            }
            return upnpDevice.findService(org.teleal.cling.model.types.ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue"));
        }

        public static Service getRenderingControlService(Device upnpDevice) {
            if (upnpDevice == null) {
                return null;
            }
            return upnpDevice.findService(new org.teleal.cling.model.types.UDAServiceType("RenderingControl"));
        }
    }

    /**
     * Full id of the vendor PlayQueue service, used by subscribePlayQueue. The browse methods pass
     * the same text as a literal of their own.
     */
    final String PLAY_QUEUE_SERVICE_ID = "urn:wiimu-com:serviceId:PlayQueue";


    /**
     * Opens the AVTransport GENA subscription. failed() adds one to avTransportFailCount and calls
     * this method again. The check here stops after the fifth failure in a row (count 5 >
     * MAX_RETRY 4) and resets the count to 0, so a later subscribeAll starts fresh. Any event that
     * arrives also resets the count.
     */
    public void subscribeAvTransport() {
        if (avTransportFailCount > MAX_RETRY) {
            avTransportFailCount = 0;
            return;
        }

        // Called only to refresh the mediaRender field, which the next line reads.
        getMediaRender();
        if (mediaRender == null) {
            {
                LogManager.Logger.warn(
                        "AVTransport",
                        deviceItem.ssidName + " DlnaServiceProvider:SubAVTransport: mediaRender == null"
                );
            }
            return;
        }
        Service avService = mediaRender.findService(new org.teleal.cling.model.types.UDAServiceId("AVTransport"));
        if (avService == null) {
            {
                LogManager.Logger.warn(
                        "AVTransport",
                        deviceItem.ssidName + " DlnaServiceProvider:SubAVTransport: service == null"
                );
            }
            return;
        }
        // The new callback replaces the field before it is executed. An earlier subscription
        // object held in the field is not ended here; stopTimers ends subscriptions.
        avTransportSubscription = new SubscriptionCallback(
                avService) {

            @Override
            protected void established(GENASubscription event) {
                {
                    LogManager.Logger.debug(
                            "AVTransport",
                            deviceItem.ssidName + " DlnaServiceProvider:SubAVTransport:established: establish:" + event.getSubscriptionId()
                    );
                }
            }


            // Synchronized, so AVTransport events for this callback are applied one at a time. The
            // parsed map falls into one of these cases: a track change (a duration or metadata is
            // present), or a state change that comes with a seek target, with a duration, or on
            // its own.
            @Override
            protected synchronized void eventReceived(GENASubscription event) {
                avTransportFailCount = 0;
                try {
                    Map<String, String> valueMap = EventMapParser.parseAvTransport(event);
                    if (valueMap == null) {
                        return;
                    }
                    try {
                        Iterator iterator = valueMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                            {
                                LogManager.Logger.debug(
                                        "UPnP",
                                        "AVTransport Received : " + entry.getKey() + " = " + entry.getValue()
                                );
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Track change: the track source and metadata are decoded before they are
                    // stored. A duration also triggers a full GetInfoEx when the device is listed
                    // in DiscoveryRecords, so fields this event leaves out are fetched as well.
                    if (valueMap.containsKey("CurrentTrackDuration") || valueMap.containsKey("CurrentTrackMetaData")) {
                        final String storage = valueMap.get("PlaybackStorageMedium");
                        final String transportState = valueMap.get("TransportState");
                        final String trackSource = valueMap.get("TrackSource");
                        final String metaData = valueMap.get("CurrentTrackMetaData");
                        final String duration = valueMap.get("CurrentTrackDuration");
                        try {
                            if (deviceItem != null) {
                                DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
                                devInfoExt.setDlnaPlayStatus(transportState);
                                if (storage != null) {
                                    devInfoExt.setDlnaPlayMedium(storage);
                                }
                                if (trackSource != null) {
                                    devInfoExt.setDlnaTrackSource(org.teleal.cling.didl.TextEncoder.decode(trackSource));
                                }
                                if (metaData != null && !TextUtils.isEmpty(metaData.trim())) {
                                    String xjson =
                                            org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder.XmlTextCodec.decode(metaData);
                                    devInfoExt.setDlnaTrackMetaData(xjson);
                                }
                                if (duration != null) {
                                    // fromTimeString turns an H:MM:SS string into seconds; for
                                    // example, 0:03:25 gives 205.
                                    long total = org.teleal.cling.model.ModelUtil.fromTimeString(duration);
                                    boolean inUdn = org.teleal.cling.protocol.DiscoveryRecords.getInstance().contains(deviceItem.uuid);

                                    if (inUdn) {
                                        getInfoEx(null);
                                    }
                                    devInfoExt.setDlnaTotalTime(total);
                                }
                                if (transportState != null) {
                                    devInfoExt.setDlnaPlayStatus(transportState);
                                }
                                // CurrentTrack updates the stored play index and sends the same
                                // index to MenuSlideManager as a CurrentIndex PlayQueueMessage for
                                // this uuid.
                                if (valueMap.containsKey("CurrentTrack")) {
                                    String index = valueMap.get("CurrentTrack");
                                    devInfoExt.setDlnaCurrentPlayIndex(index);
                                    PlayQueueMessage playQueueMessage = new PlayQueueMessage(deviceItem.uuid, PlayQueueMessage.PlayQueueMessageType.CurrentIndex, index);
                                    MenuSlideManager.getInstance().notifyPlayQueueChanged(playQueueMessage);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (valueMap.containsKey("TransportState")) {
                        // State with a seek target: the reported position becomes the tick. While
                        // the progress timer is refreshing, the whole event is dropped, including
                        // its state.
                        if (valueMap.containsKey("A_ARG_TYPE_SeekTarget")) {
                            String state = valueMap.get("TransportState");
                            String value = valueMap.get("A_ARG_TYPE_SeekTarget");
                            long currTime = org.teleal.cling.model.ModelUtil.fromTimeString(value);
                            {
                                LogManager.Logger.print("DlnaServiceProvider  vol Seek: " + value);
                            }

                            if (deviceItem != null) {
                                if (deviceItem.devInfoExt.mProgressDelayedTimer.isRefreshing()) {
                                    return;
                                }
                                deviceItem.devInfoExt.setDlnaPlayStatus(state);
                                deviceItem.devInfoExt.setDlnaTickTime(currTime);
                            }
                            return;
                        }
                        // State with a duration: both are stored and handling stops. The tick is
                        // left to the position task and the next poll.
                        if (valueMap.containsKey("CurrentTrackDuration")) {
                            String state = valueMap.get("TransportState");
                            String totalDuration = valueMap.get("CurrentTrackDuration");
                            long totalTime = org.teleal.cling.model.ModelUtil.fromTimeString(totalDuration);
                            if (deviceItem != null) {
                                deviceItem.devInfoExt.setDlnaPlayStatus(state);
                                deviceItem.devInfoExt.setDlnaTotalTime(totalTime);
                            }
                            return;
                        }
                        // State on its own: STOPPED sets the tick to 0 and the total to 0, or the
                        // total to -1 when the track source contains the literal tested here. Any
                        // other state changes only the stored status.
                        String transportState = valueMap.get("TransportState");
                        if (deviceItem != null) {
                            deviceItem.devInfoExt.setDlnaPlayStatus(transportState);
                            if (transportState.equals("STOPPED") && deviceItem.devInfoExt.getDlnaTrackSource().contains("Prime")) {
                                deviceItem.devInfoExt.setDlnaTickTime(0);
                                deviceItem.devInfoExt.setDlnaTotalTime(-1);
                            } else if (transportState.equals("STOPPED")) {
                                deviceItem.devInfoExt.setDlnaTickTime(0);
                                deviceItem.devInfoExt.setDlnaTotalTime(0);
                            }
                        }
                    } else if (valueMap.containsKey("TransportState")) {
                        valueMap.containsKey("A_ARG_TYPE_SeekTarget");
                    }
                } catch (Exception e) {
                }
            }


            @Override
            protected void eventsMissed(GENASubscription event, int countMiss) {
                {
                    LogManager.Logger.warn(
                            "AVTransport",
                            deviceItem.ssidName + " DlnaServiceProvider:SubAVTransport: Subscription:missed:" + (event != null ? event.getSubscriptionId() : "")
                    );
                }
            }


            @Override
            protected void failed(GENASubscription event, UpnpResponse response, Exception e, String reason) {
                {
                    LogManager.Logger.warn(
                            "AVTransport",
                            deviceItem.ssidName + " DlnaServiceProvider:SubAVTransport: Subscription:failed: " + response
                    );
                }
                // Counts this failure and subscribes again at once; the check at the top of
                // subscribeAvTransport ends the retries.
                avTransportFailCount++;
                subscribeAvTransport();
            }


            @Override
            protected void ended(GENASubscription event, CancelReason reason, UpnpResponse response) {
                {
                    LogManager.Logger.debug(
                            "AVTransport",
                            deviceItem.ssidName + " DlnaServiceProvider:SubAVTransport:ended: end:" + event.getSubscriptionId()
                    );
                }
            }
        };
        // Without the UPnP service the callback is built but never executed, and the field still
        // holds it.
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (upnpService == null) {
            return;
        }
        if (avTransportSubscription != null) {
            upnpService.getControlPoint().execute(avTransportSubscription);
        }
    }

    /**
     * Shared by every appendTracksInQueue call and reset only when a call succeeds. A failing call
     * retries once. After that the count stays at 2 or higher, so later failures are not retried
     * until some call succeeds.
     */
    private int appendRetryCount = 0;

    /**
     * Appends the queue context through QueueCommands.appendTracksInQueue. There is no caller
     * callback; the outcome is only logged, and a failure may be retried as described above.
     */
    public void appendTracksInQueue(String queueContext) {
        try {
            QueueCommands.appendTracksInQueue(queueContext, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                    appendRetryCount = 0;
                    {
                        LogManager.Logger.info(
                                "PlayQueue",
                                "DlnaServiceProvider:makeDlnaAppendTracksInQueue:onSuccess: "
                        );
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaAppendTracksInQueue:onFailure: " + excp
                    );
                    appendRetryCount++;
                    if (appendRetryCount <= 1) {
                        appendTracksInQueue(queueContext);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Passes the policy string through unchanged and forwards the reply to callback when callback
     * is set. An exception thrown while the request is being issued is ignored, and in that case
     * callback is never called.
     */
    public void setQueuePolicy(String queuePolicy, final ResultCallback callback) {
        try {
            QueueCommands.setQueuePolicy(getMediaRender(), queuePolicy, new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (callback != null)
                        callback.onSuccess(objectMap);
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaSetQueuePolicy:onFailure: " + excp
                    );
                    if (callback != null)
                        callback.onFailure(excp);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Count of consecutive subscription failures for each service. Any received event resets it,
     * and so does the check in the subscribe method once the count passes MAX_RETRY.
     */
    int avTransportFailCount = 0;
    int renderingControlFailCount = 0;
    /**
     * Because the test is >, a count of 1 to 4 still subscribes again and a count of 5 stops, so
     * five failures in a row end the retries.
     */
    final int MAX_RETRY = 4;

    /**
     * Works like subscribeAvTransport, but for RenderingControl, with the same retry rule applied
     * to renderingControlFailCount.
     */
    private void subscribeRenderingControl() {
        if (renderingControlFailCount > MAX_RETRY) {
            renderingControlFailCount = 0;
            return;
        }

        getMediaRender();
        if (mediaRender == null) {
            {
                LogManager.Logger.warn(
                        "RenderingControl",
                        deviceItem.ssidName + " DlnaServiceProvider:SubRenderingControl: mediaRender is null"
                );
            }
            return;
        }
        Service renderingService = mediaRender.findService(new org.teleal.cling.model.types.UDAServiceId("RenderingControl"));
        if (renderingService == null) {
            {
                LogManager.Logger.warn(
                        "RenderingControl",
                        deviceItem.ssidName + " DlnaServiceProvider:SubRenderingControl: service is null"
                );
            }
            return;
        }

        // Replaces any earlier RenderingControl callback held in the field; the earlier one is not
        // ended here.
        renderingControlSubscription = new SubscriptionCallback(
                renderingService) {


            @Override
            protected void ended
                    (GENASubscription event, CancelReason reason, UpnpResponse response) {
                if (event != null) {
                    {
                        LogManager.Logger.debug(
                                "RenderingControl",
                                deviceItem.ssidName + " DlnaServiceProvider:SubRenderingControl:ended: end:" + event.getSubscriptionId()
                        );
                    }
                }
            }


            @Override
            protected void established
                    (final GENASubscription event) {
                if (event != null) {
                    {
                        LogManager.Logger.debug(
                                "RenderingControl",
                                deviceItem.ssidName + " DlnaServiceProvider:SubRenderingControl:established: establish:" + event.getSubscriptionId()
                        );
                    }
                }
            }


            // Applies one RenderingControl event. Two keys are handled separately first, and each
            // can send a broadcast in addition to whatever else the event contains. The remaining
            // keys form one if-else chain in which only the first matching branch runs. A map that
            // matches none of them posts a new alarm item on EventBus.
            @Override
            protected void eventReceived
                    (final GENASubscription event) {
                renderingControlFailCount = 0;
                try {
                    Map<String, String> valueMap = EventMapParser.parseRenderingControl(event);
                    // A null or empty map is dropped before anything is logged, broadcast or
                    // posted.
                    if (valueMap == null || valueMap.size() == 0) {
                        return;
                    }
                    try {
                        for (Map.Entry
                                <String, String> entry : valueMap.entrySet()) {
                            {
                                LogManager.Logger.debug(
                                        "UPnP",
                                        "RenderingControl Received : " + entry.getKey() + " = " + entry.getValue()
                                );
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Broadcasts the skip-limit hint together with this device's uuid, so
                    // receivers can tell which speaker sent it.
                    if (valueMap.containsKey("NextInvalid")) {
                        Intent intent = new Intent("alexa pandora skip limit");
                        intent.putExtra("skip_limit_hint", valueMap.get("NextInvalid"));
                        intent.putExtra("uuid", deviceItem.uuid);
                        WAApplication.applicationInstance.sendBroadcast(intent);
                    }
                    // The delay value is text-decoded before it is broadcast. Unlike the hint
                    // above, no uuid is attached.
                    if (valueMap.containsKey("AirplayDelayNotify")) {
                        Intent intent = new Intent("syncaudio success");
                        String delay = org.teleal.cling.didl.TextEncoder.decode(valueMap.get("AirplayDelayNotify"));
                        intent.putExtra("delayTime", delay);
                        WAApplication.applicationInstance.sendBroadcast(intent);
                    }

                    // Mute and Volume can arrive in the same event and both are applied. Only the
                    // Volume part sends the update broadcast and refreshes the group volume
                    // display.
                    if (valueMap.containsKey("Mute") || valueMap.containsKey("Volume")) {
                        if (valueMap.containsKey("Mute")) {
                            String getMute = valueMap.get("Mute");
                            {
                                LogManager.Logger.info(
                                        "MUZO-UI",
                                        deviceItem.Name + " eventReceived Mute:" + getMute
                                );
                            }
                            if (deviceItem != null) {
                                deviceItem.devInfoExt.setDlnaDesireMute(getMute);
                            }
                        }
                        if (valueMap.containsKey("Volume")) {
                            // A Volume value that is not an integer throws here. The outer catch
                            // prints the error, and nothing further from this event is applied.
                            int volume = Integer.parseInt(valueMap.get("Volume"));
                            {
                                LogManager.Logger.info(
                                        "MUZO-UI",
                                        deviceItem.Name + " eventReceived volume:" + volume
                                );
                            }
                            // upnp_version must parse as an integer. Below 1000 the volume is
                            // stored without a timestamp; from 1000 up it is stored with the
                            // event's TimeStamp, which defaults to "0" when the event has none.
                            int upnpVersion = Integer.parseInt(deviceItem.devStatus.upnp_version);
                            if (upnpVersion < 1000) {
                                if (deviceItem != null) {
                                    deviceItem.devInfoExt.setDlnaCurrentVolume(volume);
                                }
                            } else if (upnpVersion >= 1000) {
                                String timeStamp = "0";
                                if (valueMap.containsKey("TimeStamp")) {
                                    timeStamp = valueMap.get("TimeStamp").toString();
                                }
                                if (deviceItem != null) {
                                    deviceItem.devInfoExt.setDlnaCurrentVolume(volume, timeStamp);
                                }
                            }
                            // This broadcast and the group-volume refresh both run after any
                            // Volume update, whichever version branch stored it.
                            Intent intent = new Intent("volume button open and update infos");

                            WAApplication.applicationInstance.sendBroadcast(intent);
                            deviceItem.devInfoExt.updateDragUI_Group_Volume();
                        }
                    } else if (valueMap.containsKey("slave_rm")) {

                        // A slave has left: it is removed from the slave list right away, and
                        // SLAVE_RM with the master and slave uuids is posted 300 ms later.
                        String slaveUUID = valueMap.get("slave_rm");
                        {
                            LogManager.Logger.info(
                                    "ZentaliaMRM",
                                    "slave_rm:" + slaveUUID
                            );
                        }

                        SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(slaveUUID);

                        RxBusEvent event1 = new RxBusEvent(RxBusEventType.SLAVE_RM, new MRMNotifyBean(deviceItem.uuid, slaveUUID));
                        RxBus.Companion.getInstance().postDelayed2(event1, 300);
                    } else if (valueMap.containsKey("slave_add")) {
                        // A device has joined as a slave: it is removed from the main
                        // DeviceManager list and SLAVE_ADD is posted at once. This branch does not
                        // add it to the slave list.
                        String slaveUUID = valueMap.get("slave_add");
                        {
                            LogManager.Logger.info(
                                    "ZentaliaMRM",
                                    "slave_add:" + slaveUUID
                            );
                        }
                        DeviceManager.getInstance().removeDeviceItemByUuid(slaveUUID);

                        RxBusEvent event1 = new RxBusEvent(RxBusEventType.SLAVE_ADD, new MRMNotifyBean(deviceItem.uuid, slaveUUID));
                        RxBus.Companion.getInstance().post(event1);
                    } else if (valueMap.containsKey("SlaveMask")) {
                        // Maps "0" to "unmask" and any other value to "mask". Both the
                        // DeviceManager copy and this provider's item are updated, but only when
                        // DeviceManager has the uuid; the right menu is notified in either case.
                        String mask = valueMap.get("SlaveMask");

                        DeviceItem currentSystem = DeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);
                        if (currentSystem != null) {
                            currentSystem.pendMask = mask.equals("0") ? "unmask" : "mask";
                            deviceItem.pendMask = mask.equals("0") ? "unmask" : "mask";
                        }
                        MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                    } else if (valueMap.containsKey("Channel")) {
                        // Maps "0" to 0, "1" to 1 and any other value to 2 before storing it, then
                        // sends the same update broadcast as a volume change.
                        String dlnaChannel = valueMap.get("Channel");
                        if (deviceItem != null) {
                            int channel = 2;
                            if (dlnaChannel.equals("0")) {
                                channel = 0;
                            } else if (dlnaChannel.equals("1")) {
                                channel = 1;
                            }
                            deviceItem.devInfoExt.setDlnaChannel(channel);
                        }
                        WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));
                    } else if (valueMap.containsKey("Slave")) {
                        // Per-slave updates reported through the master. A volumechange or
                        // channelchange, with its timestamp, is stored on the slave's entry in
                        // SlaveListDeviceManager, and an unknown slave uuid is ignored. When both
                        // keys are present, volumechange is applied and channelchange is not.
                        if (valueMap.containsKey("slaveUUID")) {
                            String slaveUUID = valueMap.get("slaveUUID");
                            if (valueMap.containsKey("volumechange")) {
                                String slaveVolume = valueMap.get("volumechange");
                                String slaveVolumeTimeStamp = valueMap.get("volumechangeTimeStamp");
                                if (deviceItem != null) {
                                    DeviceItem slave = SlaveListDeviceManager.getInstance().getDeviceItem(slaveUUID);
                                    if (slave != null) {
                                        slave.devInfoExt.setDlnaCurrentVolume(Integer.parseInt(slaveVolume), slaveVolumeTimeStamp);
                                        Intent intent = new Intent("volume button open and update infos");
                                        WAApplication.applicationInstance.sendBroadcast(intent);
                                        deviceItem.devInfoExt.updateDragUI_Group_Volume();
                                    }
                                }
                            } else if (valueMap.containsKey("channelchange")) {
                                String slaveChannel = valueMap.get("channelchange");
                                String slaveChannleTimeStamp = valueMap.get("channelchangeTimeStamp");
                                if (deviceItem != null) {
                                    DeviceItem slave = SlaveListDeviceManager.getInstance().getDeviceItem(slaveUUID);
                                    if (slave != null) {
                                        slave.devInfoExt.setDlnaCurrentChannle(Integer.parseInt(slaveChannel), slaveChannleTimeStamp);
                                        Intent intent = new Intent("volume button open and update infos");
                                        WAApplication.applicationInstance.sendBroadcast(intent);
                                    }
                                }
                            }
                        }
                    } else if (valueMap.containsKey("DeviceName")) {
                        // Rename: stores the device name and the group name when present, then
                        // notifies EventBus, AlbumInfoNotifier, a global broadcast and a local
                        // UPDATE_DEVICE_PROPERTIES broadcast, in that order.
                        if (valueMap.containsKey("DeviceName")) {
                            String deviceName = valueMap.get("DeviceName");
                            if (deviceItem != null) {
                                deviceItem.Name = deviceName;
                            }
                        }
                        if (valueMap.containsKey("GroupName")) {
                            String groupName = valueMap.get("GroupName");
                            if (deviceItem != null) {
                                deviceItem.groupName = groupName;
                            }
                        }

                        DeviceUpdateEventMsgItem item = new DeviceUpdateEventMsgItem();
                        item.setType(DeviceUpdateEventMsgItem.EventType.DeviceName);
                        item.setUuid(deviceItem.uuid);
                        EventBus.getDefault().post(item);
                        AlbumInfoNotifier.getInstance().notifyAliasUpdated();
                        WAApplication.applicationInstance.sendBroadcast(new Intent("album info update "));
                        LocalBroadcastManager.getInstance(WAApplication.applicationInstance.getApplicationContext())
                                .sendBroadcast(new Intent("UPDATE_DEVICE_PROPERTIES"));
                    } else if (valueMap.containsKey("BtPairState") || valueMap.containsKey("BtPairDevAddr")) {
                        // Only a numeric pair state is posted, together with the address from the
                        // same event. A state that is not numeric posts nothing.
                        String btPairState = valueMap.get("BtPairState");
                        if (StringUtils2.isNumeric(btPairState)) {
                            int statue = Integer.parseInt(btPairState);
                            String ad = valueMap.get("BtPairDevAddr");
                            {
                                LogManager.Logger.info(
                                        "BLUETOOTH",
                                        "蓝牙配对订阅消息回调:" + statue + ", ad = " + ad
                                );
                            }

                            BTEventMessage bluetoothEvent = new BTEventMessage(statue, ad);
                            EventBus.getDefault().post(bluetoothEvent);
                        }
                    } else if (valueMap.containsKey("PDALoginStatus")) {
                        String key = valueMap.get("PDALoginStatus");
                        // Any value that contains LOGINSUCCESS counts as success; every other
                        // value is posted as false.
                        boolean isSuccessful = (key.contains("LOGINSUCCESS"));

                        RxBusEvent pdaLoginStatusEvent = new RxBusEvent(RxBusEventType.EVENT_PDA_LOGIN_STATUS, isSuccessful);
                        RxBus rxBus = RxBus.Companion.getInstance();
                        rxBus.post(pdaLoginStatusEvent);
                    } else if (valueMap.containsKey("NetWorkEnterPairing")) {
                        // A null value is treated as empty, and the comparison ignores case, so
                        // "start" also matches.
                        String key = valueMap.get("NetWorkEnterPairing");
                        if (key == null) {
                            key = "";
                        }
                        boolean isStartEnterPairing = (TextUtils.equals("START", key.toUpperCase()));
                        if (isStartEnterPairing) {
                            {
                                LogManager.Logger.info(
                                        "MUZO-UI",
                                        " device enter pairing: " + deviceItem.uuid
                                );
                            }
                            // On START the device is removed from the service manager and from the
                            // main list, and the right menu is told that a device was removed.
                            WAApplication.applicationInstance.deviceServiceManager.removeDevice(deviceItem.uuid);
                            DeviceManager.getInstance().removeDeviceItemByUuid(deviceItem.uuid);
                            MenuRightFragNotifier.getInstance().notifyDeviceRemoved();
                        }
                    } else if (valueMap.containsKey("HarmanBarState")) {
                        // The value is a JSON object. Only the first top-level key found, in the
                        // order tested below, is handled, and three of the keys are matched but do
                        // nothing. A string that is not valid JSON is caught and printed.
                        final String key = valueMap.get("HarmanBarState");
                        LogManager.Logger.info(
                                "UPNP-SEARCH",
                                deviceItem.Name + " HarmanBarState: " + key
                        );
                        try {
                            JSONObject obj = new JSONObject(key);
                            if (obj.has("power")) {
                                JSONObject powerObj = obj.getJSONObject("power");
                                if (powerObj.has("state")) {
                                    String stateDesc = powerObj.getString("state");
                                    // poweron_done maps to power_state 0 and poweroff_done to 1.
                                    // Any other state leaves the value unchanged, but the menu is
                                    // still notified with this uuid.
                                    if (TextUtils.equals("poweron_done", stateDesc)) {
                                        deviceItem.power_state = 0;
                                    } else if (TextUtils.equals("poweroff_done", stateDesc)) {
                                        deviceItem.power_state = 1;
                                    }

                                    MessageDataItem mdi = new MessageDataItem();
                                    mdi.strDevUUID = deviceItem.uuid;

                                    MenuRightFragNotifier.getInstance().notifyPowerState(mdi);
                                }
                            } else if (obj.has("musicSource")) {
                                JSONObject sourceObj = obj.getJSONObject("musicSource");
                                if (sourceObj.has("source")) {
                                    String source = sourceObj.getString("source");

                                }
                            } else if (obj.has("sleepTimer")) {
                                // The sleep-timer item is created on first use for this uuid.
                                // sleepTime and remainTime are each optional, and updateRemainTime
                                // runs after whichever of them arrived.
                                if (deviceItem.sleepTimerItem == null) {
                                    deviceItem.sleepTimerItem = new DevSleepTimerItem(deviceItem.uuid);
                                }

                                JSONObject sleepObj = obj.getJSONObject("sleepTimer");
                                if (sleepObj.has("sleepTime")) {
                                    int sleepTime = sleepObj.getInt("sleepTime");
                                    deviceItem.sleepTimerItem.setSleep_timer(sleepTime);
                                }
                                if (sleepObj.has("remainTime")) {
                                    int remainTime = sleepObj.getInt("remainTime");
                                    deviceItem.sleepTimerItem.setRemain_time(remainTime);
                                }
                                deviceItem.sleepTimerItem.updateRemainTime();

                            } else if (obj.has("ota")) {
                                JSONObject otaObj = obj.getJSONObject("ota");
                                if (otaObj.has("event_type")) {
                                    String type = otaObj.getString("event_type");
                                    // Only reboot is acted on: it posts a UPNPSubscribeOTAStatus
                                    // with status 6 and this uuid. downloading and every other
                                    // event type do nothing here.
                                    if (TextUtils.equals(type, "downloading")) {

                                    } else if (TextUtils.equals(type, "reboot")) {
                                        UPNPSubscribeOTAStatus status = new UPNPSubscribeOTAStatus();
                                        OtaStatus otaStatus = new OtaStatus();
                                        otaStatus.setStatus(6);
                                        status.otaStatus = otaStatus;
                                        status.UUID = deviceItem.uuid;
                                        EventBus.getDefault().post(status);
                                    }
                                }
                            } else if (obj.has("calibration")
                                    || obj.has("surround_level")
                                    || obj.has("sod_state")
                            ) {
                            } else if (obj.has("tv_stream_info")) {
                                JSONObject info = obj.getJSONObject("tv_stream_info");
                                // The flag becomes "1" only for the exact processing type tested
                                // and "0" for any other. An "update atmos" message with this uuid
                                // is then posted.
                                if (info.has("proc_type")) {
                                    String type = info.getString("proc_type");
                                    if (TextUtils.equals(type, "Dolby Atmos")) {
                                        deviceItem.devInfoExt.albumInfo.atmos = "1";
                                    } else {
                                        deviceItem.devInfoExt.albumInfo.atmos = "0";
                                    }
                                    MessageDataItem mdi = new MessageDataItem();
                                    mdi.strDevUUID = deviceItem.uuid;
                                    mdi.obj = "update atmos";
                                    EventBus.getDefault().post(mdi);
                                }
                            } else if (obj.has("atmos_stream_info")) {
                                // Handled the same way as the branch above, but read from a
                                // different top-level key.
                                JSONObject info = obj.getJSONObject("atmos_stream_info");
                                if (info.has("proc_type")) {
                                    String type = info.getString("proc_type");
                                    if (TextUtils.equals(type, "Dolby Atmos")) {
                                        deviceItem.devInfoExt.albumInfo.atmos = "1";
                                    } else {
                                        deviceItem.devInfoExt.albumInfo.atmos = "0";
                                    }
                                    MessageDataItem mdi = new MessageDataItem();
                                    mdi.strDevUUID = deviceItem.uuid;
                                    mdi.obj = "update atmos";
                                    EventBus.getDefault().post(mdi);
                                }
                            } else if (obj.has("atmos_state")) {
                                // No value from this key is used; it only posts a "get atmos"
                                // message for this uuid.
                                MessageDataItem mdi = new MessageDataItem();
                                mdi.strDevUUID = deviceItem.uuid;
                                mdi.obj = "get atmos";
                                EventBus.getDefault().post(mdi);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (valueMap.containsKey("FixVolume")) {
                        // A non-empty integer value is stored in devStatus.volum_control and
                        // announced with a UuidEvent. A value that is not numeric is caught, and
                        // nothing is posted.
                        String fixVolume = valueMap.get("FixVolume");
                        try {
                            if (!TextUtils.isEmpty(fixVolume)) {
                                int volume = Integer.parseInt(fixVolume);
                                deviceItem.devStatus.volum_control = volume;

                                UuidEvent uuidEvent = new UuidEvent();
                                uuidEvent.uuid = deviceItem.uuid;
                                EventBus.getDefault().post(uuidEvent);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (valueMap.containsKey("blehidstatus")) {
                        String str = valueMap.get("blehidstatus");
                        // Parsed from JSON through GsonHelper. A connected status sets
                        // BleRemoteConnected to "1"; any other status clears it and blanks the
                        // name. The status object is then stamped with this uuid, stored on the
                        // item and posted, followed by a DeviceRemoteStatus update.
                        RemoteBleHIDStatus remoteBleHIDStatus = GsonHelper.Companion.getInstance().fromJson(str, RemoteBleHIDStatus.class);
                        if (remoteBleHIDStatus != null) {
                            LogManager.Logger.print(deviceItem.Name + " blehidstatus:" + str);
                            if (TextUtils.equals(remoteBleHIDStatus.getStatus(), RemoteControlStates.Helper.connectedState())) {
                                deviceItem.devStatus.BleRemoteConnected = "1";
                            } else {
                                deviceItem.devStatus.BleRemoteConnected = "";
                                remoteBleHIDStatus.setName("");
                            }
                            remoteBleHIDStatus.setUuid(deviceItem.uuid);
                            deviceItem.remoteBleHIDStatus = remoteBleHIDStatus;
                            EventBus.getDefault().post(remoteBleHIDStatus);
                            DeviceUpdateEventMsgItem item = new DeviceUpdateEventMsgItem();
                            item.setType(DeviceUpdateEventMsgItem.EventType.DeviceRemoteStatus);
                            item.setUuid(deviceItem.uuid);
                            EventBus.getDefault().post(item);
                        }
                    } else if (valueMap.containsKey("commonevent")) {
                        String str = valueMap.get("commonevent");
                        // Only audio_type is copied, into albumInfo.coding_f. A null parse result
                        // changes nothing.
                        CommonEvent commonEvent = GsonHelper.Companion.getInstance().fromJson(str, CommonEvent.class);
                        if (commonEvent != null) {
                            deviceItem.devInfoExt.albumInfo.coding_f = commonEvent.audio_type;
                        }
                    } else {
                        // Every event that matches none of the keys above ends up here and posts a
                        // fresh alarm item.
                        EventBus.getDefault().post(new AlexaAlarmItem());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The same immediate-retry rule as for AVTransport, counted in
            // renderingControlFailCount.
            @Override
            protected void failed(GENASubscription event, UpnpResponse response, Exception e, String defaultMsg) {
                {
                    LogManager.Logger.warn(
                            "RenderingControl",
                            deviceItem.ssidName + " DlnaServiceProvider:SubRenderingControl: failed: " + response
                    );
                }
                renderingControlFailCount++;
                subscribeRenderingControl();
            }


            @Override
            protected void eventsMissed(GENASubscription event, int countMiss) {
                {
                    LogManager.Logger.warn(
                            "RenderingControl",
                            deviceItem.ssidName + " DlnaServiceProvider:SubRenderingControl:eventsMissed: " + (event != null ? event.getSubscriptionId() : "")
                    );
                }
            }
        };
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (upnpService == null) {
            return;
        }
        if (renderingControlSubscription != null) {
            upnpService.getControlPoint().execute(renderingControlSubscription);
        }
    }

    /**
     * The current subscription callbacks. The subscribe methods set them, the unsubscribe methods
     * clear them, and each new subscribe overwrites the reference.
     */
    SubscriptionCallback avTransportSubscription = null;
    SubscriptionCallback renderingControlSubscription = null;
    SubscriptionCallback playQueueSubscription = null;
    SubscriptionCallback lightManagerSubscription = null;

    private final int connectionStep = 2;
    private volatile int connectionState = 0;
    /**
     * Set to 2 by setSyncState.
     */
    private volatile int syncState = 0;
    String lightManagerServiceId = "urn:wiimu-com:serviceId:LightManager";

    /**
     * Marks the uuid as subscribing in DeviceStateCache, then starts the three subscriptions in
     * order. Each subscribe method looks the device up again and returns with only a log line if
     * the device or its service is missing. The subscribing mark is not cleared here.
     */
    public void subscribeAll() {
        if (this.deviceItem != null) {
            {
                LogManager.Logger.info(
                        "Subscribe",
                        "DlnaServiceProvider:makeDlnaSubscriptionAll:name=" + deviceItem.ssidName + ":subscribe start"
                );
            }
            DeviceStateCache.INSTANCE.setSubscribing(this.deviceItem.uuid, true);
        }
        subscribeAvTransport();
        subscribeRenderingControl();
        subscribePlayQueue();
    }

    /**
     * Calls QueueCommands.browseQueue with xml in the queue-name position and forwards the reply
     * map unchanged. A throw while issuing the request is reported through result.onFailure.
     */
    public void sendQueueRequest(String xml, final ResultCallback result) {
        try {
            QueueCommands.browseQueue(getMediaRender(), xml, new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (result != null)
                        result.onSuccess(objectMap);
                }


                @Override
                public void onFailure(Throwable excp) {
                    if (result != null)
                        result.onFailure(excp);
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Opens the PlayQueue subscription. Events go directly to
     * AccountStatusManager.handleLastChanges with this item. Unlike the other two subscriptions,
     * failed() only logs and does not retry, and any exception while the subscription is built or
     * executed is ignored.
     */
    public void subscribePlayQueue() {
        try {
            Device upnpDevice = getMediaRender();
            if (upnpDevice == null) {
                {
                    LogManager.Logger.warn(
                            "PlayQueue",
                            deviceItem.ssidName + " DlnaServiceProvider:SubPlayQueue: mediaRender is null"
                    );
                }
                return;
            }
            Service playQueueService = upnpDevice.findService(org.teleal.cling.model.types.ServiceId.valueOf(PLAY_QUEUE_SERVICE_ID));
            if (playQueueService == null) {
                {
                    LogManager.Logger.warn(
                            "PlayQueue",
                            deviceItem.ssidName + " DlnaServiceProvider:SubPlayQueue: service is null"
                    );
                }
                return;
            }

            playQueueSubscription = new SubscriptionCallback(
                    playQueueService) {


                @Override
                protected void ended
                        (GENASubscription event, CancelReason reason, UpnpResponse response) {
                    if (event != null) {
                        {
                            LogManager.Logger.debug(
                                    "PlayQueue",
                                    deviceItem.ssidName + " DlnaServiceProvider:SubPlayQueue:ended: end " + event.getSubscriptionId()
                            );
                        }
                    }
                }


                @Override
                protected void established
                        (GENASubscription event) {
                    if (event != null) {
                        {
                            LogManager.Logger.debug(
                                    "PlayQueue",
                                    deviceItem.ssidName + " DlnaServiceProvider:SubPlayQueue:established: establish " + event.getSubscriptionId()
                            );
                        }
                    }
                }


                // The event is parsed first. A null item or a null map drops it, and every entry
                // is logged before the map is passed on.
                @Override
                protected void eventReceived
                        (GENASubscription event) {
                    final Map<String, String> mapItem = EventMapParser.parsePlayQueue(event);
                    if (deviceItem == null || mapItem == null) {
                        return;
                    }

                    try {
                        Iterator iterator = mapItem.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                            {
                                LogManager.Logger.debug(
                                        "UPnP",
                                        "PlayQueue Received : " + entry.getKey() + " = " + entry.getValue()
                                );
                            }
                        }
                    } catch (Exception e) {
                    }

                    AccountStatusManager.INSTANCE.handleLastChanges(deviceItem, mapItem);
                }


                // Only logs: there is no counter and no new subscribe, so a failed PlayQueue
                // subscription stays down until subscribePlayQueue is called again.
                @Override
                protected void failed(GENASubscription event, UpnpResponse response, Exception e, String defaultMsg) {
                    {
                        LogManager.Logger.warn(
                                "PlayQueue",
                                deviceItem.ssidName + " DlnaServiceProvider:SubPlayQueue:failed: " + response
                        );
                    }
                }


                @Override
                protected void eventsMissed(GENASubscription event, int countMiss) {
                    {
                        LogManager.Logger.warn(
                                "PlayQueue",
                                deviceItem.ssidName + " DlnaServiceProvider:SubPlayQueue:eventsMissed: " + (event != null ? event.getSubscriptionId() : "")
                        );
                    }
                }
            };
            AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
            if (upnpService == null) {
                return;
            }
            if (playQueueSubscription != null) {
                upnpService.getControlPoint().execute(playQueueSubscription);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Forwards only replies that contain "Result". A successful reply without it reaches neither
     * onSuccess nor onFailure, and with a null result a success does nothing.
     */
    public void getKeyMappingQueue(final ResultCallback result) {
        try {
            QueueCommands.browseSpotifyList(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (result == null) {
                        return;
                    }
                    if (objectMap != null && objectMap.containsKey("Result")) {
                        result.onSuccess(objectMap);
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaBrowseSpotifyList:onFailure: " + excp
                    );
                    if (result != null) {
                        result.onFailure(excp);
                    }
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Runs the same three checks as browseQueue. The whole reply is parsed into TotalQueueData;
     * unlike browseQueue, no index is copied into devInfoExt.
     */
    public void browseTotalQueue(final TotalQueueCallback callback) {

        Device mediaRender = getMediaRender();
        if (mediaRender == null) {
            callback.onFailure(new Exception("BrowseQueue mediaRender Failed."));
            return;
        }
        Service playQueueSer = mediaRender.findService(org.teleal.cling.model.types.ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue"));
        if (playQueueSer == null) {
            callback.onFailure(new Exception("BrowseQueue findService Failed."));
            return;
        }
        if (playQueueSer.getAction("BrowseQueue") == null) {
            callback.onFailure(new Exception("BrowseQueue getAction Failed."));
            return;
        }
        ActionCallback queueCallBack = new org.teleal.cling.c.a.a.w.BrowseTotalQueue(playQueueSer) {
            @Override
            public void onQueueContext(String s, Object o) {
                final org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData data =
                        org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueParser.parse(o.toString());
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }


            @Override
            public void failure(ActionInvocation invocation, UpnpResponse
                    operation, String defaultMsg) {
                {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaBrowseTotalQueue:onFailure: " + defaultMsg
                    );
                }
                if (callback != null) {
                    callback.onFailure(new Exception(defaultMsg));
                }
            }

        };
        registerCallback(queueCallBack);
    }

    /**
     * Answers from UsbDiskContentCache alone, without a device request. A null or empty list of
     * children is reported as a failure.
     */
    public void browseUsbDiskFolder(USBDiskContentItem item, final UsbListCallback callback) {
        List<USBDiskContentItem> items = UsbDiskContentCache.getInstance().buildChildItems(item);
        if (callback != null) {
            if (items != null && items.size() > 0) {
                callback.onSuccess(items);
            } else {
                callback.onFailure(new Exception("content items is empty"));
            }
        }
    }

    /**
     * Ends the three subscriptions and clears their fields. The polling timers are cancelled
     * separately, by stopTimersAndClear.
     */
    public void stopTimers() {
        unsubscribeAvTransport();
        unsubscribeRenderingControl();
        unsubscribePlayQueue();
    }

    /**
     * Reads the USB-disk queue. The reply's QueueContext is parsed like the current queue, and its
     * LastPlayIndex is stored before callback receives the data.
     */
    public void browseUsbDiskQueueWithCallback(final QueueCallback callback) {
        try {
            QueueCommands.browseQueueUsbDisk(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                    if (callback != null) {
                        String queueContext = map.get("QueueContext").toString();
                        SourceCurrentQueueItem data = org.teleal.cling.support.playqueue.callback.browsequeue.current.CurrentQueueParser.parse(queueContext);
                        if (deviceItem != null && deviceItem.devInfoExt != null) {
                            deviceItem.devInfoExt.setDlnaCurrentPlayIndex(data.LastPlayIndex);
                        }
                        callback.onSuccess(data);
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaBrowseUSBDiskQueue:onFailure: " + excp
                    );
                    if (callback != null) {
                        callback.onFailure(excp);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }

    /**
     * Serves the root items from UsbDiskContentCache whenever the cache holds anything. Only an
     * empty cache triggers the device request, whose tracksList fills the cache before the roots
     * are built, so later calls reuse that result until the cache is empty again.
     */
    public void browseUsbDiskRoot(final UsbListCallback callback) {
        if (!UsbDiskContentCache.getInstance().isEmpty()) {
            List<USBDiskContentItem> roots = UsbDiskContentCache.getInstance().buildRootItems();
            if (callback != null) {
                callback.onSuccess(roots);
            }
        } else {
            QueueCommands.browseQueueUsbDisk(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                    if (callback != null) {
                        String queueContext = map.get("QueueContext").toString();
                        SourceCurrentQueueItem data = org.teleal.cling.support.playqueue.callback.browsequeue.current.CurrentQueueParser.parse(queueContext);
                        if (deviceItem != null && deviceItem.devInfoExt != null) {
                            deviceItem.devInfoExt.setDlnaCurrentPlayIndex(data.LastPlayIndex);
                        }
                        UsbDiskContentCache.getInstance().setAlbums(data.tracksList);
                        List<USBDiskContentItem> roots = UsbDiskContentCache.getInstance().buildRootItems();
                        if (callback != null) {
                            callback.onSuccess(roots);
                        }
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaBrowseUSBDiskRootQueue:onFailure: " + excp
                    );
                    if (callback != null) {
                        callback.onFailure(excp);
                    }
                }
            });
        }
    }

    /**
     * The optional callback is taken from params[0] only when it is a ResultCallback; any other
     * value, or no value, leaves it null. The queue context is reported to AutoTrackReporter
     * before the create request is sent.
     */
    public void createQueueWithPlay(String queueContext, Object... params) {
        ResultCallback item = null;
        if (params != null && params.length > 0 && params[0] instanceof ResultCallback) {
            item = (ResultCallback) params[0];
        }
        try {
            // AutoTrack
            AutoTrackReporter.getInstance().reportQueue(queueContext);

            final ResultCallback callback = item;
            QueueCommands.createQueue(queueContext, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaCreateQueueWithPlay:onSuccess: create Queue Success"
                    );
                    if (callback != null)
                        callback.onSuccess(objectMap);
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaCreateQueueWithPlay:onFailure: " + excp
                    );
                    if (callback != null)
                        callback.onFailure(excp);

                }
            });
        } catch (Exception e) {
            // A throw while the request is being issued is printed and also reported through the
            // optional callback, when one was given.
            e.printStackTrace();
            if (item != null) {
                item.onFailure(e);
            }
        }
    }

    /**
     * Places its arguments in QueueCommands.trackUserLogin as (keyValue, "", "", xml, key) after
     * the device and passes ct unchanged. sendQueueItemWithParams fills the positions that this
     * method leaves empty.
     */
    public void sendQueueItem(String keyValue, String xml, String key, ResultCallback ct) {
        QueueCommands.trackUserLogin(
                getMediaRender(),
                keyValue,
                "",
                "",
                xml,
                key,
                ct
        );
    }

    /**
     * Pass-through with no null check on the device; DlnaExtraRequests receives whatever
     * getMediaRender returns.
     */
    public void getQueueInfo(String queueName, ResultCallback resultCallback) {
        DlnaExtraRequests.getQueueInfo(
                getMediaRender(),
                queueName,
                resultCallback
        );
    }

    /**
     * Places (key, value, context, type) in the same positions and leaves the last one empty.
     */
    public void sendQueueItemWithParams(String key, String value, String context, String type, ResultCallback ct) {
        QueueCommands.trackUserLogin(
                getMediaRender(),
                key,
                value,
                context,
                type,
                "",
                ct
        );
    }

    /**
     * Deletes the named queue and forwards the reply. The preset methods below use its success to
     * start their next step.
     */
    public void deleteQueue(String queueName, final ResultCallback the) {
        LogManager.Logger.debug(
                "ZentaliaPRESET",
                "makeDlnaDeleteQueue queueName = " + queueName
        );
        try {
            QueueCommands.deleteQueue(queueName, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (the != null) {
                        the.onSuccess(objectMap);
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.debug(
                            "ZentaliaPRESET",
                            "DlnaServiceProvider:DeleteQueue:onFailure: " + excp
                    );
                    if (the != null) {
                        the.onFailure(excp);
                    }
                }
            });
        } catch (Exception e) {
            if (the != null) {
                the.onFailure(e);
            }
        }
    }

    /**
     * Passes context to QueueCommands.userLogout and hands result to it directly, with no wrapper
     * and no try block.
     */
    public void sendQueueCommand(String context, final ResultCallback result) {
        QueueCommands.userLogout(getMediaRender(), context, result);
    }


    /**
     * Checks the device, the PlayQueue service and the SetSongsRecord action in turn. callback
     * must be non-null, since the early failures and the success path call it without a check;
     * only the failure handler tests it.
     */
    public void setSongsRecord(String IsRecord, final String uri, final SongsRecordCallback callback) {
        Device mediaRender = getMediaRender();
        if (mediaRender == null) {
            callback.onFailure(new Exception("SetSongsRecord mediaRender Failed."));
            return;
        }
        Service playQueueSer = mediaRender.findService(org.teleal.cling.model.types.ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue"));
        if (playQueueSer == null) {
            callback.onFailure(new Exception("SetSongsRecord findService Failed."));
            return;
        }


        if (playQueueSer.getAction("SetSongsRecord") == null) {
            callback.onFailure(new Exception("SetSongsRecord getAction Failed."));
            return;
        }
        ActionCallback recordCallBack = new org.teleal.cling.c.a.a.w.l.SetDoubanSongsRecord(playQueueSer, IsRecord, uri) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse
                    operation, String defaultMsg) {
                if (callback != null) {
                    callback.onFailure(new Exception(defaultMsg));
                }
            }


            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess(invocation);
            }
        };
        registerCallback(recordCallBack);
    }

    /**
     * Uses the vendor MediaManager service rather than PlayQueue. Early failures are reported only
     * when callback is non-null, but the action's own success and failure handlers call it without
     * a check, each after running the superclass handler.
     */
    public void getMediaDiskInfo(final MediaDiskInfoCallback callback) {
        Device mediaRender = getMediaRender();
        if (mediaRender == null) {
            if (callback != null) {
                callback.onFailure(new Throwable("get media disk info mediarender is null"));
            }
            return;
        }
        Service queueMangerService = mediaRender.findService(org.teleal.cling.model.types.ServiceId.valueOf("urn:wiimu-com:serviceId:MediaManager"));
        if (queueMangerService == null) {
            if (callback != null) {
                callback.onFailure(new Throwable("get media disk info service is null"));
            }
            return;
        }
        if (queueMangerService.getAction("GetMediaDiskInfo") == null) {
            if (callback != null) {
                callback.onFailure(new Throwable("get media disk info create queue action is null"));
            }
            return;
        }
        ActionCallback queueCallBack = new org.teleal.cling.diskinfo.GetMediaDiskInfoCallback(queueMangerService) {


            @Override
            public void failure(ActionInvocation invocation, UpnpResponse
                    operation, String defaultMsg) {
                super.failure(invocation, operation, defaultMsg);
                {
                    LogManager.Logger.info(
                            "MUZO-UI",
                            "GetMediaDiskInfo Action Failed"
                    );
                }
                callback.onFailure(new Throwable("GetMediaDiskInfo failed."));
            }


            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                {
                    LogManager.Logger.info(
                            "MUZO-UI",
                            "GetMediaDiskInfo Action Success"
                    );
                }
                callback.onSuccess(invocation);
            }
        };
        registerCallback(queueCallBack);
    }

    /**
     * Polls GetInfoEx and copies the reply into this item. The caller's result gets the raw map
     * first, and the rest runs after it. Every field is read as a string with a default and then
     * applied according to the version: below upnp_version 1000 everything is copied on each
     * reply; from 1000 up the volume carries TimeStamp and loop mode and channel are set from the
     * first reply only. The reply can also start subscriptions, move the device between lists,
     * refresh its properties and start the local media server.
     */
    public void getInfoEx(final ResultCallback result) {
        try {
            TransportControl.getInfoEx(getMediaRender(), new ResultCallback() {
                @Override
                public void onFailure(Throwable excp) {
                    if (result != null) {
                        result.onFailure(excp);
                    }
                }


                @Override
                public void onSuccess(Map objectMap) {
                    if (result != null) {
                        result.onSuccess(objectMap);
                    }
                    if (deviceItem == null) {
                        return;
                    }
                    // While needsRediscovery is set, every successful reply records this uuid in
                    // stringCache.
                    if (WAApplication.needsRediscovery) {
                        WAApplication.stringCache.put(deviceItem.uuid, deviceItem.uuid);
                    }
                    try {
                        String transportState = "";
                        if (objectMap.containsKey("CurrentTransportState")) {
                            transportState = objectMap.get("CurrentTransportState").toString();
                        }
                        String trackDuration = "";
                        if (objectMap.containsKey("TrackDuration")) {
                            trackDuration = objectMap.get("TrackDuration").toString();
                        }
                        String track = "";
                        if (objectMap.containsKey("Track")) {
                            track = objectMap.get("Track").toString();
                        }
                        String metaData = "";
                        if (objectMap.containsKey("TrackMetaData")) {
                            metaData = objectMap.get("TrackMetaData").toString();
                        }
                        String playURI = "";
                        if (objectMap.containsKey("TrackURI")) {
                            playURI = objectMap.get("TrackURI").toString();
                        }
                        String relTime = "";
                        if (objectMap.containsKey("RelTime")) {
                            relTime = objectMap.get("RelTime").toString();
                        }
                        String loopMode = "";
                        if (objectMap.containsKey("LoopMode")) {
                            loopMode = objectMap.get("LoopMode").toString();
                        }
                        String volume = "";
                        if (objectMap.containsKey("CurrentVolume")) {
                            volume = objectMap.get("CurrentVolume").toString();
                        }
                        String mute = "";
                        if (objectMap.containsKey("CurrentMute")) {
                            mute = objectMap.get("CurrentMute").toString();
                        }
                        String timeStamp = "0";
                        if (objectMap.containsKey("TimeStamp")) {
                            timeStamp = objectMap.get("TimeStamp").toString();
                        }
                        // When DiscoveryRecords has no boot id for the uuid and SubNum is below 2,
                        // the device is subscribed again. The pooled provider is fetched, or
                        // created and registered, subscribeAll runs on it, and the stored volume
                        // timestamp is reset to "0".
                        if (TextUtils.isEmpty(org.teleal.cling.protocol.DiscoveryRecords.getInstance().getBootId(deviceItem.uuid))) {
                            if (objectMap.containsKey("SubNum")) {
                                int subNum = Integer.parseInt(objectMap.get("SubNum").toString());
                                if (subNum < 2) {
                                    DlnaServiceProvider dlnaHelper = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
                                    if (dlnaHelper == null) {
                                        dlnaHelper = new DlnaServiceProvider(deviceItem);
                                        DlnaServiceProviderPool.getInstance().addDlnaHelper(deviceItem.uuid, dlnaHelper);
                                    }
                                    dlnaHelper.subscribeAll();
                                    deviceItem.devInfoExt.setTimeStamp("0");
                                }
                            }
                        }
                        String channel = "";
                        String slaveList = "";
                        String slaveFlag = "";
                        String playType = "";
                        if (objectMap.containsKey("CurrentChannel")) {
                            channel = objectMap.get("CurrentChannel").toString();
                        }
                        if (objectMap.containsKey("SlaveList")) {
                            slaveList = objectMap.get("SlaveList").toString();
                        }
                        if (objectMap.containsKey("SlaveFlag")) {
                            slaveFlag = objectMap.get("SlaveFlag").toString();
                        }
                        if (objectMap.containsKey("PlayType")) {
                            playType = objectMap.get("PlayType").toString();
                        }
                        // Only in new MRM mode. SlaveFlag "1" on a device still in group 0 fetches
                        // its properties and moves it into the slave list once they arrive.
                        // SlaveFlag "0" on a device in group 1 moves it back at once.
                        if (FeatureFlags.newMrmMode) {
                            if (slaveFlag.equals("1")) {
                                //add
                                if (deviceItem.devStatus.group == 0) {
                                    DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
                                        @Override
                                        public void onSuccess(String iP, DeviceProperty item) {
                                            // The fetched properties replace devStatus as a whole.
                                            // The device is then marked as a slave of master_uuid,
                                            // a clone goes into the slave list and the original
                                            // uuid is removed from the main list.
                                            deviceItem.devStatus = item;
                                            deviceItem.pendSlave = "slave";
                                            deviceItem.Router = item.master_uuid;
                                            deviceItem.devStatus.group = 1;
                                            DeviceItem clone = deviceItem.cloneVal();
                                            SlaveListDeviceManager.getInstance().addDeviceItemByUuid(clone.uuid, clone);
                                            DeviceManager.getInstance().removeDeviceItemByUuid(deviceItem.uuid);
                                        }


                                        @Override
                                        public void onError(Throwable error) {
                                        }
                                    });
                                }
                            } else if (slaveFlag.equals("0") && deviceItem.devStatus.group == 1) {
                                //remove
                                DeviceItem cloned = deviceItem.cloneVal();
                                // Leaving the group: the clone has its master fields cleared and
                                // its group set to 0, and it is added to the main list under the
                                // same uuid.
                                SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(deviceItem.uuid);
                                cloned.pendSlave = "master";
                                cloned.devStatus.group = 0;
                                cloned.devStatus.master_uuid = "";
                                cloned.Router = "";
                                // From here on this provider holds the clone, so the rest of this
                                // reply and every later callback update the copy that is in
                                // DeviceManager, not the old object.
                                deviceItem = cloned;
                                DeviceManager.getInstance().addDeviceItemByUuid(cloned.uuid, cloned);
                            }
                        }
                        String trackSource = "";
                        if (objectMap.containsKey("TrackSource")) {
                            trackSource = objectMap.get("TrackSource").toString();
                        }
                        String playMedium = "";
                        if (objectMap.containsKey("PlayMedium")) {
                            playMedium = objectMap.get("PlayMedium").toString();
                        }

                        // Missing keys take defaults: InternetAccess "1", and each battery and
                        // update field "0". Missing string fields above default to "".
                        String InternetAccess = "1";
                        if (objectMap.containsKey("InternetAccess")) {
                            InternetAccess = objectMap.get("InternetAccess").toString();
                        }

                        String batteryFlag = "0";
                        if (objectMap.containsKey("BatteryFlag")) {
                            batteryFlag = objectMap.get("BatteryFlag").toString();
                        }

                        String batteryMains = "0";
                        if (objectMap.containsKey("BatteryMains")) {
                            batteryMains = objectMap.get("BatteryMains").toString();
                        }

                        String batteryPercent = "0";
                        if (objectMap.containsKey("BatteryPercent")) {
                            batteryPercent = objectMap.get("BatteryPercent").toString();
                        }
                        String verUpdateFlag = "0";
                        if (objectMap.containsKey("VerUpdateFlag")) {
                            verUpdateFlag = objectMap.get("VerUpdateFlag").toString();
                        }

                        // Extra firmware-update logging for one hard-coded device uuid.
                        if (deviceItem.uuid.equals("uuid:FF97F005-B058-ACBA-0670-D10BFF97F005")) {
                            {
                                LogManager.Logger.info(
                                        "FIRMWARE-UPDATE",
                                        "getInfoEx VerUpdateFlag:" + verUpdateFlag
                                );
                            }
                        }
                        // Any value other than "1", including the default "0" when the key is
                        // missing, clears the flag.
                        if (verUpdateFlag.equals("1")) {
                            deviceItem.devInfoExt.setVerUpdateFlag(1);
                        } else {
                            deviceItem.devInfoExt.setVerUpdateFlag(0);
                        }

                        if (deviceItem != null) {
                            deviceItem.devStatus.VersionUpdate = verUpdateFlag;
                            // A pending update with no NewVer yet, or a NewVer that starts with
                            // "0", triggers a property fetch whose result replaces devStatus as a
                            // whole.
                            if (verUpdateFlag.equals("1") &&
                                    (StringUtils2.isEmpty(deviceItem.devStatus.NewVer) || deviceItem.devStatus.NewVer.startsWith("0"))
                            ) {
                                DeviceActions.getDeviceProperty(
                                        deviceItem,
                                        new DeviceActions.DevicePropertyCallback() {
                                            @Override
                                            public void onSuccess(String iP, DeviceProperty item) {
                                                if (deviceItem != null && null != deviceItem.devStatus) {
                                                    deviceItem.devStatus = item;
                                                }
                                            }


                                            @Override
                                            public void onError(Throwable error) {
                                            }
                                        }
                                );
                            }

                            final DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
                            // The parsed InternetAccess value is stored only once TIMEOUT_MS has
                            // passed since construction. For example, a reply 4000 ms after the
                            // provider was created leaves devStatus unchanged, while one at 12000
                            // ms writes it.
                            int internet = Integer.parseInt(InternetAccess);
                            long now = System.currentTimeMillis();

                            if (now - lastSeenTime > TIMEOUT_MS) {
                                deviceItem.devStatus.setInternet(internet);
                            }
                            // playType is stored before the version branches, so it is updated for
                            // both protocol generations.
                            devInfoExt.playType = playType;

                            // Integer.parseInt throws on the "" default whenever a numeric key is
                            // missing. The catch below prints the error, and every setter after
                            // that point is skipped for this reply.
                            int version = Integer.parseInt(deviceItem.devStatus.upnp_version);
                            if (version < 1000) {
                                devInfoExt.setDlnaTrackSource(trackSource);
                                devInfoExt.setDlnaPlayMedium(playMedium);
                                devInfoExt.setDlnaTrackURI(playURI);
                                devInfoExt.setDlnaPlayStatus(transportState);
                                // Older devices: the volume is stored without a timestamp, and
                                // loop mode and channel are taken from every reply.
                                devInfoExt.setDlnaCurrentVolume(Integer.parseInt(volume));
                                devInfoExt.setDlnaDesireMute(mute);
                                {
                                    LogManager.Logger.info(
                                            "MUZO-UI",
                                            "GetInfoEx upnp_version<1000"
                                    );
                                }
                                devInfoExt.setDlnaPlayMode(Integer.parseInt(loopMode));

                                // For track sources that contain the literal tested here, the tick
                                // is taken from RelTime only while PLAYING; every other source
                                // takes it in any state.
                                if (trackSource.contains("Prime")) {
                                    if (transportState.equals("PLAYING")) {
                                        devInfoExt.setDlnaTickTime(org.teleal.cling.model.ModelUtil.fromTimeString(relTime));
                                    }
                                } else {
                                    devInfoExt.setDlnaTickTime(org.teleal.cling.model.ModelUtil.fromTimeString(relTime));
                                }
                                devInfoExt.setDlnaTotalTime(org.teleal.cling.model.ModelUtil.fromTimeString(trackDuration));
                                devInfoExt.setDlnaCurrentPlayIndex(track);
                                boolean slaveListManaged = false;
                                // slaveListManaged decides whether SlaveList is written to
                                // devInfoExt: it comes from the MRM support check or from the
                                // new-MRM flag. The online manager forces it to true and also
                                // refreshes its own list whenever slaveListJson is empty or has
                                // changed.
                                if (FeatureFlags.mrmBySupportCheck) {
                                    slaveListManaged = MrmUtils.INSTANCE.supportsMrm(deviceItem);
                                } else {
                                    slaveListManaged = FeatureFlags.newMrmMode;
                                }
                                if (FeatureFlags.onlineDeviceManagerEnabled) {
                                    // slaveListJson keeps the last raw SlaveList string, so the
                                    // online list is refreshed only when the reported text differs
                                    // from the stored one.
                                    if (TextUtils.isEmpty(deviceItem.slaveListJson) || !TextUtils.equals(deviceItem.slaveListJson, slaveList)) {
                                        deviceItem.slaveListJson = slaveList;
                                        OnlineDeviceListManager.getInstance().refreshDeviceList();
                                    }

                                    slaveListManaged = true;
                                }
                                if (!slaveListManaged) {
                                    devInfoExt.setDlnaSlaveList(slaveList);
                                }
                                devInfoExt.setDlnaTrackMetaData(metaData);
                                devInfoExt.setDlnaChannel(Integer.parseInt(channel));
                                devInfoExt.setBatteryPercent(Integer.parseInt(batteryFlag), Integer.parseInt(batteryPercent));
                                devInfoExt.setBatteryMains(Integer.parseInt(batteryMains));
                            } else if (version >= 1000) {
                                devInfoExt.setDlnaTrackURI(playURI);
                                devInfoExt.setDlnaPlayMode(Integer.parseInt(loopMode));
                                devInfoExt.setDlnaTrackSource(trackSource);
                                devInfoExt.setDlnaPlayMedium(playMedium);
                                devInfoExt.setDlnaTrackURI(playURI);
                                devInfoExt.setDlnaPlayStatus(transportState);
                                boolean slaveListManaged = false;
                                if (FeatureFlags.mrmBySupportCheck) {
                                    slaveListManaged = MrmUtils.INSTANCE.supportsMrm(deviceItem);
                                } else {
                                    slaveListManaged = FeatureFlags.newMrmMode;
                                }
                                if (FeatureFlags.onlineDeviceManagerEnabled) {
                                    if (TextUtils.isEmpty(deviceItem.slaveListJson) || !TextUtils.equals(deviceItem.slaveListJson, slaveList)) {
                                        deviceItem.slaveListJson = slaveList;
                                        OnlineDeviceListManager.getInstance().refreshDeviceList();
                                    }
                                    slaveListManaged = true;
                                }
                                if (!slaveListManaged) {
                                    devInfoExt.setDlnaSlaveList(slaveList);
                                }
                                // Newer devices: the battery fields and the tick are set the same
                                // way as above, and the volume carries the reply's TimeStamp,
                                // which defaults to "0".
                                devInfoExt.setBatteryPercent(Integer.parseInt(batteryFlag), Integer.parseInt(batteryPercent));
                                devInfoExt.setBatteryMains(Integer.parseInt(batteryMains));
                                if (trackSource.contains("Prime")) {
                                    if (transportState.equals("PLAYING")) {
                                        devInfoExt.setDlnaTickTime(org.teleal.cling.model.ModelUtil.fromTimeString(relTime));
                                    }
                                } else {
                                    devInfoExt.setDlnaTickTime(org.teleal.cling.model.ModelUtil.fromTimeString(relTime));
                                }
                                devInfoExt.setDlnaTotalTime(org.teleal.cling.model.ModelUtil.fromTimeString(trackDuration));
                                devInfoExt.setDlnaCurrentPlayIndex(track);
                                devInfoExt.setDlnaTrackMetaData(metaData);
                                devInfoExt.setDlnaCurrentVolume(Integer.parseInt(volume), timeStamp);
                                devInfoExt.setDlnaDesireMute(mute);
                                // First reply only. For these devices, later GetInfoEx values for
                                // loop mode and channel are ignored.
                                if (firstQuery) {
                                    firstQuery = false;
                                    devInfoExt.setDlnaPlayMode(Integer.parseInt(loopMode));
                                    devInfoExt.setDlnaChannel(Integer.parseInt(channel));
                                }
                            }
                            // Starts the local MediaServer when it is not running and the device
                            // is playing from the source that SourceConstants names by its suffix
                            // constant.
                            if (org.lanvalia.mediaserver.MediaServer.running == false) {
                                if (devInfoExt.getDlnaPlayStatus().equals("PLAYING") && devInfoExt.getDlnaTrackSource().equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                                    org.lanvalia.mediaserver.MediaServer.start();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }


    /**
     * Saves a preset in two steps. The preset request for index returns a name in "Result"; a
     * blank or missing name fails. A non-blank name is written to keyItems[index - 1], since index
     * counts from 1, so index 3 edits keyItems.get(2), and the whole list is then sent with
     * setKeyMapping. result must be non-null, because the reply paths call it without a check.
     */
    public void setSpotifyPreset(final List<org.teleal.cling.c.a.a.x.KeyItem> keyItems, final int index, final ResultCallback result) {
        try {
            PresetControl.setSpotifyPreset(getMediaRender(), index, new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (objectMap != null && objectMap.containsKey("Result")) {
                        String presetName = objectMap.get("Result").toString();
                        if (presetName == null || presetName.trim().length() < 1) {
                            result.onFailure(new Exception("Set Spotify Preset Failed."));
                        } else {
                            final int keyPreset = index;
                            final String presetString = presetName;
                            keyItems.get(keyPreset - 1).name = presetString;
                            setKeyMapping(keyItems, result);
                        }
                    } else {
                        result.onFailure(new Exception("Set Spotify Preset Failed."));
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    result.onFailure(excp);
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Unlike most pass-throughs here, it checks the device for null first and reports that as a
     * failure.
     */
    public void getKeyMapping(ResultCallback callback) {
        try {
            Device device = getMediaRender();
            if (device == null) {
                if (callback != null) {
                    callback.onFailure(new Exception("getKeyMapping device is null"));
                }
                return;
            }
            PresetControl.getKeyMapping(device, new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (callback != null) {
                        callback.onSuccess(objectMap);
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    if (callback != null) {
                        callback.onFailure(excp);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }


    /**
     * A second GetInfoEx used only for track metadata. TrackMetaData is parsed into AlbumInfo,
     * merged into this item's albumInfo, and the item is added to DeviceManager again. Errors are
     * printed or logged and nothing is reported back.
     */
    public void primeGetInfoEx() {
        try {
            TransportControl.getInfoEx(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    try {
                        String metaData = "";
                        if (objectMap.containsKey("TrackMetaData")) {
                            metaData = objectMap.get("TrackMetaData").toString();
                        }
                        AlbumInfo info = org.teleal.cling.didl.DidlMetadata.parseSongInfo(metaData);
                        DeviceItem item = deviceItem;
                        item.devInfoExt.albumInfo.parse(info);
                        DeviceManager.getInstance().addDevice(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "AVTransport",
                            "DlnaServiceProvider:primeGetInfoEx:onFailure: " + excp
                    );
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Hands result directly to TransportControl.getPDADeviceInfo, with no wrapper.
     */
    public void getPlayStatus(final ResultCallback result) {
        TransportControl.getPDADeviceInfo(getMediaRender(), result);
    }

    /**
     * Asks the renderer which stream quality it uses for the service (StreamGetQuality, the read
     * side of setQuality); the reply map goes to result.
     */
    public void appendQueueTracks(String serviceId, final ResultCallback result) {
        // An exception thrown while the request is being issued is reported through
        // result.onFailure.
        try {
            QueueCommands.getQuality(getMediaRender(), serviceId, result);
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /** Browses the named queue; the reply map goes to result as the renderer sent it. */
    public void browseQueue(String queueName, final ResultCallback result) {
        // Differs from sendQueueRequest only in passing result directly, without a wrapping
        // callback.
        try {
            QueueCommands.browseQueue(getMediaRender(), queueName, result);
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /** Asks the renderer for its playing position now; GetInfoEx carries it into devInfoExt. */
    public void refreshPositionInfo() {
        getInfoEx(null);
    }

    /** Asks the renderer for its transport state now; GetInfoEx carries it into devInfoExt. */
    public void refreshTransportInfo() {
        getInfoEx(null);
    }

    /**
     * Forwards the queue name to QueueCommands.getTrackInfo. A failure is logged and then passed
     * on, and a throw while issuing the request also reaches result.onFailure.
     */
    public void getTrackInfo(String queueName, final ResultCallback result) {
        try {
            QueueCommands.getTrackInfo(getMediaRender(), queueName, new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (result != null) {
                        result.onSuccess(objectMap);
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:AppendTracksInQueueEx:onFailure: " + excp
                    );
                    if (result != null) {
                        result.onFailure(excp);
                    }
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Always asks about the queue named "CurrentQueue"; failures are logged and forwarded.
     */
    public void getQueueIndex(final ResultCallback result) {
        try {
            QueueCommands.getQueueIndex("CurrentQueue", getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (result != null)
                        result.onSuccess(objectMap);
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaGetQueueIndex:onFailure: " + excp
                    );
                    if (result != null)
                        result.onFailure(excp);
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Replaces the stored socket thread without disconnecting the previous one.
     */
    public void setTcpConnection(SocketThread socketThread) {
        this.tcpConnection = socketThread;
    }

    /**
     * Pass-through to DlnaExtraRequests with whatever getMediaRender returns.
     */
    public void getPresetList(final ResultCallback result) {
        DlnaExtraRequests.getPresetList(
                getMediaRender(),
                result
        );
    }

    /**
     * Asks the renderer for its account state with a music service (GetUserInfo); the reply map's
     * "Result" holds it.
     */
    public void requestUserInfo(String source, final ResultCallback result) {
        // setQueueName below sends the same userLogin call, with its name in the source position.
        QueueCommands.userLogin(getMediaRender(), source, result);
    }

    /**
     * Sends the same QueueCommands.userLogin request as requestUserInfo, with name in place of
     * source.
     */
    public void setQueueName(String name, final ResultCallback result) {
        QueueCommands.userLogin(getMediaRender(), name, result);
    }

    /**
     * Sets stopped first, so any task run that starts afterwards returns at once. It then cancels
     * and clears both timers so that startTimers can create new ones, and disconnects the socket
     * thread. Subscriptions stay open; stopTimers ends those. With no item, only stopped is set.
     */
    public void stopTimersAndClear() {
        stopped = true;
        if (deviceItem == null) {
            return;
        }
        String name = deviceItem.ssidName;
        if (getInfoTimer != null) {
            {
                LogManager.Logger.info(
                        "Device",
                        "DlnaServiceProvider:stop:deviceName=" + name + ": GetInfoEx timer stop"
                );
            }
            getInfoTimer.cancel();
            getInfoTimer = null;
        }
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        if (tcpConnection != null) {
            {
                LogManager.Logger.info(
                        "Device",
                        "DlnaServiceProvider:stop:deviceName=" + name + ": 8819 TCP disconnect"
                );
            }
            tcpConnection.disconnect();
        }
    }

    /**
     * Sends oldName and then newName through QueueCommands.userLoginWithPassword, in that order.
     */
    public void renameQueue(String oldName, String newName, final ResultCallback result) {
        QueueCommands.userLoginWithPassword(getMediaRender(), oldName, newName, result);
    }

    /**
     * Sends the XML and the repeat flag through QueueCommands.userLoginWithFlag and hands result
     * to it unchanged.
     */
    public void setQueueRepeat(String xml, boolean repeat, final ResultCallback result) {
        QueueCommands.userLoginWithFlag(getMediaRender(), xml, repeat, result);
    }

    /**
     * Called by getMediaDiskInfo with the finished ActionInvocation, so the caller reads the
     * output values from it.
     */
    public interface MediaDiskInfoCallback {
        public void onSuccess(ActionInvocation action);


        public void onFailure(Throwable excp);
    }

    /**
     * Receives the parsed TotalQueueData from browseTotalQueue, or the reason the browse failed.
     */
    public interface TotalQueueCallback {
        public void onSuccess(org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData item);


        public void onFailure(Throwable excp);
    }

    /**
     * Used by browseQueue and browseUsbDiskQueueWithCallback; by the time onSuccess runs,
     * LastPlayIndex is already stored on the device.
     */
    public interface QueueCallback {
        public void onSuccess(SourceCurrentQueueItem item);


        public void onFailure(Throwable excp);
    }

    /**
     * Receives the parsed source item from browsePandoraQueue, or its failure.
     */
    public interface PandoraQueueCallback {
        public void onSuccess(SourceItemPandora item);


        public void onFailure(Throwable excp);
    }

    /**
     * Receives the parsed source item from browseDoubanQueue, or its failure.
     */
    public interface DoubanQueueCallback {
        public void onSuccess(SourceItemDouban item);


        public void onFailure(Throwable excp);
    }

    /**
     * Called by setSongsRecord with the finished ActionInvocation on success.
     */
    public interface SongsRecordCallback {
        public void onSuccess(ActionInvocation action);


        public void onFailure(Throwable excp);
    }


    /**
     * Used by both USB-disk browse methods; an empty folder arrives as onFailure, not as an empty
     * list.
     */
    public interface UsbListCallback {
        public void onSuccess(List<USBDiskContentItem> items);


        public void onFailure(Throwable excp);
    }

    /**
     * Fetches media info and copies into devInfoExt only the keys the reply contains. Failures are
     * ignored and nothing is reported back.
     */
    public void getTrackInfo() {
        try {
            TransportControl.getMediaInfo(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (deviceItem == null) {
                        return;
                    }
                    DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
                    if (objectMap.containsKey("TrackSource")) {
                        devInfoExt.setDlnaTrackSource(objectMap.get("TrackSource").toString());
                    }
                    if (objectMap.containsKey("CurrentURI")) {
                        String curURI = objectMap.get("CurrentURI").toString();
                        devInfoExt.setDlnaTrackURI(curURI);
                        {
                            LogManager.Logger.verbose(
                                    "MUZO-UI",
                                    "CurrentTrackURI:" + curURI
                            );
                        }
                    }
                    if (objectMap.containsKey("PlayMedium")) {
                        devInfoExt.setDlnaPlayMedium(objectMap.get("PlayMedium").toString());
                    }
                    if (objectMap.containsKey("CurrentURIMetaData")) {
                        devInfoExt.setDlnaTrackMetaData(objectMap.get("CurrentURIMetaData").toString());
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                }
            });
        } catch (Exception e1) {

        }
    }

    /**
     * Sends Next. On success the tick is reset to 0, unless both the source check on devInfoExt
     * and the flag tested here hold, in which case the current position is kept.
     */
    public void next() {
        try {
            if (FeatureFlags.timingLogEnabled) {
                {
                    LogManager.Logger.info("MUZO-UI", "makeDlnaNext start++");
                }
            }
            {
                LogManager.Logger.info(
                        "AVTransport",
                        "DlnaServiceProvider:makeDlnaNext++"
                );
            }
            TransportControl.next(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    {
                        LogManager.Logger.info(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaNext success--"
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", "makeDlnaNext end success--");
                        }
                    }
                    if (deviceItem != null) {
                        if (!deviceItem.devInfoExt.isAlexaOrPandora() || !FeatureFlags.keepAlexaPandoraTick) {
                            deviceItem.devInfoExt.setDlnaTickTime(0);
                        }
                    }
                    onPlaybackChanged();
                }


                @Override
                public void onFailure(Throwable excp) {
                    {
                        LogManager.Logger.error(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaNext:onFailure: " + excp
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", "makeDlnaNext end fail--");
                        }
                    }
                }
            });
        } catch (Exception e) {
            {
                LogManager.Logger.error(
                        "AVTransport",
                        "DlnaServiceProvider:makeDlnaNext:Exception:" + e.getLocalizedMessage()
                );
            }
        }
    }

    /**
     * Sends Pause and only logs the outcome; nothing local changes. deviceItem must be non-null,
     * because its name is read for logging before the request is sent.
     */
    public void pause() {
        try {
            final long start = System.currentTimeMillis();
            if (FeatureFlags.timingLogEnabled) {
                {
                    LogManager.Logger.info("MUZO-UI", deviceItem.Name + " makeDlnaPause start ++");
                }
            }
            {
                LogManager.Logger.info(
                        "AVTransport",
                        deviceItem.Name + " makeDlnaPause ++"
                );
            }
            TransportControl.pause(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    {
                        LogManager.Logger.info(
                                "AVTransport",
                                deviceItem.Name + " makeDlnaPause success--"
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", deviceItem.Name + " makeDlnaPause end success-- " + (System.currentTimeMillis() - start));
                        }
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    {
                        LogManager.Logger.error(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaPause:onFailure: " + excp
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", deviceItem.Name + " makeDlnaPause end fail-- " + (System.currentTimeMillis() - start));
                        }
                    }
                }
            });
        } catch (Exception e) {
            {
                LogManager.Logger.error(
                        "AVTransport",
                        deviceItem.Name + " makeDlnaPause:Exception:" + e.getLocalizedMessage()
                );
            }
        }
    }

    /**
     * Sends Play and only logs the outcome; nothing local changes. As with pause, deviceItem must
     * be non-null.
     */
    public void play() {
        try {
            final long start = System.currentTimeMillis();
            if (FeatureFlags.timingLogEnabled) {
                {
                    LogManager.Logger.info("MUZO-UI", deviceItem.Name + " makeDlnaPlay start ++ " + (System.currentTimeMillis() - start));
                }
            }
            {

                LogManager.Logger.info(
                        "AVTransport",
                        deviceItem.Name + " makeDlnaPlay ++"
                );
            }
            TransportControl.play(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    {
                        LogManager.Logger.info(
                                "AVTransport",
                                deviceItem.Name + " makeDlnaPlay success--"
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", deviceItem.Name + " makeDlnaPlay end success-- " + (System.currentTimeMillis() - start));
                        }
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    {
                        LogManager.Logger.error(
                                "AVTransport",
                                deviceItem.Name + " DlnaServiceProvider:makeDlnaPlay:onFailure: " + excp
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", deviceItem.Name + " makeDlnaPlay end failed-- " + (System.currentTimeMillis() - start));
                        }
                    }
                }
            });
        } catch (Exception e) {
            {
                LogManager.Logger.error(
                        "AVTransport",
                        deviceItem.Name + " makeDlnaPlay:Exception:" + e.getLocalizedMessage()
                );
            }
        }
    }


    /**
     * Escapes queueContext for XML, then asks the device to play that queue from index start.
     * Success sets both total and tick to 0, so the position task's tick < total test fails and
     * nothing moves forward until new values arrive.
     */
    public void playQueueWithIndex(String queueContext, int start) {
        try {
            final String encoded = org.teleal.cling.didl.TextEncoder.escapeXml(queueContext);
            QueueCommands.playQueueWithIndex(
                    encoded,
                    start,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            if (deviceItem != null) {
                                deviceItem.devInfoExt.setDlnaTotalTime(0);
                                deviceItem.devInfoExt.setDlnaTickTime(0);
                            }
                            onPlaybackChanged();
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:PlayQueueWithIndex:onFailure: " + excp
                            );
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    /**
     * Creates the queue. Unless sourceName equals the literal tested below, ignoring case, it then
     * plays queueName from start and appends sourceName when that is non-empty. Both follow-ups
     * are issued from the create success without waiting for each other, and failures are only
     * logged.
     */
    public void createQueue(final String queueContext, final String sourceName, final String queueName, final int start) {
        try {
            // AutoTrack
            AutoTrackReporter.getInstance().reportQueue(queueContext);

            final String encoded = queueContext;
            QueueCommands.createQueue(
                    encoded,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:CreateQueue:onSuccess: create Queue Success"
                            );
                            if ("Zentalia Spotify 1.0".equalsIgnoreCase(sourceName)) {
                                return;
                            }
                            playQueueWithIndex(queueName, start);
                            if (!TextUtils.isEmpty(sourceName)) appendTracksInQueue(sourceName);
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:CreateQueue:onFailure: " + excp
                            );
                        }
                    }
            );
        } catch (Exception e) {

        }
    }

    private void onPlaybackChanged() {
    }

    /**
     * Like createQueue, but without the source exception. Play and append are both issued on
     * create success, the append even for an empty sourceName, and callback.onSuccess runs right
     * after they are issued, before either of them replies.
     */
    public void createQueueWithCallback(final String queueContext, final String sourceName, final String queueName, final int start, final ResultCallback callback) {
        try {
            // AutoTrack
            AutoTrackReporter.getInstance().reportQueue(queueContext);

            final String encoded = queueContext;
            QueueCommands.createQueue(
                    encoded,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            playQueueWithIndex(queueName, start);

                            appendTracksInQueue(sourceName);

                            if (callback != null) {
                                callback.onSuccess(objectMap);
                            }
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:CreateQueue:onFailure: " + excp
                            );

                            if (callback != null) {
                                callback.onFailure(excp);
                            }
                        }
                    }
            );
        } catch (Exception e) {

        }
    }

    /**
     * Creates the queue. Then, only when AccountStatusManager reports that version 1.2 is not
     * supported, it plays sourceName from index 0. Finally it runs appendTail with shortcutName as
     * the first XML and queueName as the second.
     */
    public void createQueueAndAppend(String queueContext, String shortcutName, String queueName, final String sourceName) {
        try {
            QueueCommands.createQueue(
                    queueContext,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:CreateQueue:onSuccess: create Queue Success"
                            );
                            if(!AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
                                playQueueWithIndex(sourceName, 0);
                            }
                            appendTail(shortcutName, queueName);
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:CreateQueue:onFailure: " + excp
                            );
                        }
                    }
            );
        } catch (Exception e) {
            LogManager.Logger.info(
                    "PlayQueue",
                    "DlnaServiceProvider:CreateQueue:onFailure: " + e
            );
        }
    }

    /**
     * Saves a preset. A null item or null custom info returns without calling result. Non-blank
     * custom info names a queue to delete first, after which PlayQueueCallback carries on with
     * this provider, queueContext, keyItems and result. Blank info backs up queueContext and then
     * sends keyItems with setKeyMapping.
     */
    public void presetQueueWithMusics(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item, final String queueContext, final List<org.teleal.cling.c.a.a.x.KeyItem> keyItems, final int index, final ResultCallback result) {
        if (item == null) {
            LogManager.Logger.debug(
                    "ZentaliaPRESET",
                    "makeDlnaPresetQueueWithMusics error : null item"
            );

            return;
        }
        String queueName = item.getCustomInfo();
        if (queueName == null) {
            {
                LogManager.Logger.debug(
                        "ZentaliaPRESET",
                        "makeDlnaPresetQueueWithMusics error : null queueName"
                );
            }

            return;
        }
        if (queueName.trim().length() > 0) {
            deleteQueue(queueName, new PlayQueueCallback(this, queueContext, keyItems, result));
        } else {
            makeBackUpQueue(queueContext, new ResultCallback() {

                @Override
                public void onSuccess(Map objectMap) {
                    setKeyMapping(keyItems, result);
                }


                @Override
                public void onFailure(final Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + excp
                    );
                    excp.printStackTrace();
                    if (result != null) {
                        result.onFailure(excp);
                    }
                }
            });
        }
    }

    /**
     * Builds the backup XML by source group: one builder for the first group tested and another
     * for the second. Any other source backs up the empty string. Success carries on with
     * setKeyMapping and failure goes to result; item must be non-null.
     */
    public void presetQueueWithBackContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item,
                                           final List<org.teleal.cling.c.a.a.x.KeyItem> keyItems, final int i, final ResultCallback result) {
        String xml = "";
        if (item.source.equals("iHeartRadio") || item.source.equals("newTuneIn") || item.source.equals("Deezer")) {
            xml = org.teleal.cling.c.a.a.v.QueueContextXml.getRadioBackupQueueContext(item);
        } else if (item.source.equals("Rhapsody") || item.source.equals("AldiLife")) {
            xml = org.teleal.cling.c.a.a.v.QueueContextXml.getRhapsodyBackupQueueContext(item, null);
        }

        Log.d("IHEART_NEW", "setBackContext=" + xml);

        makeBackUpQueue(xml, new ResultCallback() {

            @Override
            public void onSuccess(Map objectMap) {
                setKeyMapping(keyItems, result);
            }


            @Override
            public void onFailure(final Throwable excp) {
                if (result != null) {
                    result.onFailure(excp);
                }
            }
        });
    }

    /**
     * Works like presetQueueWithMusics, but a delete first hands over to PresetQueueCallback, and
     * without a delete the backup XML is built from albums by a builder chosen on item.source.
     */
    public void presetQueueWithAlbums(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item, final List<AlbumInfo> albums, final List<org.teleal.cling.c.a.a.x.KeyItem> keyItems, final int i, final ResultCallback result) {
        if (item == null) {
            LogManager.Logger.debug(
                    "ZentaliaPRESET",
                    "makeDlnaPresetQueueWithMusics error : null item"
            );

            return;
        }
        String queueName = item.getCustomInfo();
        if (queueName == null) {
            LogManager.Logger.debug(
                    "ZentaliaPRESET",
                    "makeDlnaPresetQueueWithMusics error : null queueName"
            );

            return;
        }
        if (queueName.trim().length() > 0) {
            deleteQueue(queueName, new PresetQueueCallback(this, item, albums, keyItems, result));
        } else {
            String xml = "";
            // The branches are tested in order, so the first matching source picks the builder.
            // One branch also needs its feature flag, and any source not matched falls through to
            // the last builder.
            if (item.source.equals("Tidal") || item.source.equals("Deezer")) {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getTidalBackupQueueContext(item, albums);
            } else if (item.source.equals("MyFavouriteQueue") || item.source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_SEARCH) || item.source.equals("WiimuCustomList")
                    || item.source.equals("iHeartRadio") || item.source.equals("RecentlyQueue")
            ) {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getCustomListBackupQueueContext(item, albums);
            } else if (item.source.equals("Qingtingfm")) {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getOtherCustomBackupQueueContext(item, albums);
            } else if (item.source.equals("ElmeTec")) {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getListInfoQueueContext(item);

            } else if (item.source.equals("USBDiskQueue") || item.source.equals("UPnPServer")) {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getUSBDiskBackupQueueContext(item, albums);
            } else if (item.source.equals("Qobuz")) {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getBackupQueueContext(item, albums);
            } else if (FeatureFlags.ximalayaEnabled && item.source.equals("Ximalaya")) {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getOtherCustomBackupQueueContext(item, albums);
            } else {
                xml = org.teleal.cling.c.a.a.v.QueueContextXml.getTTPODBackupQueueContext(item, albums);
            }

            makeBackUpQueue(xml, new ResultCallback() {

                @Override
                public void onSuccess(Map objectMap) {
                    setKeyMapping(keyItems, result);
                }


                @Override
                public void onFailure(final Throwable excp) {
                    excp.printStackTrace();
                    if (result != null) {
                        result.onFailure(excp);
                    }
                }
            });
        }
    }

    /**
     * Deletes the named queue first when custom info is not blank; a failed delete stops the chain
     * and reports the failure. Either way, the next step depends on the source: the two groups
     * tested go through presetQueueWithBackContext, and all other sources go straight to
     * setKeyMapping.
     */
    public void presetQueueWithRadios(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item, final List<org.teleal.cling.c.a.a.x.KeyItem> keyItems, final int i, final ResultCallback result) {
        if (item == null) {
            LogManager.Logger.debug(
                    "ZentaliaPRESET",
                    "makeDlnaPresetQueueWithRadios error : null item"
            );

            return;
        }
        String queueName = item.getCustomInfo();
        if (queueName == null) {
            LogManager.Logger.debug(
                    "ZentaliaPRESET",
                    "makeDlnaPresetQueueWithRadios error : null queueName"
            );

            return;
        }
        if (queueName.trim().length() > 0) {
            deleteQueue(queueName, new ResultCallback() {

                @Override
                public void onFailure(final Throwable excp) {
                    excp.printStackTrace();
                    if (result != null) {
                        result.onFailure(excp);
                    }
                }


                @Override
                public void onSuccess(Map objectMap) {
                    if (item.source.equals("iHeartRadio") || item.source.equals("newTuneIn") || item.source.equals("Deezer")) {
                        presetQueueWithBackContext(item, keyItems, i, result);
                    } else if (item.source.equals("Rhapsody") || item.source.equals("AldiLife")) {
                        presetQueueWithBackContext(item, keyItems, i, result);
                    } else {
                        setKeyMapping(keyItems, result);
                    }
                }
            });

        } else {
            if (item.source.equals("iHeartRadio") || item.source.equals("newTuneIn") || item.source.equals("Deezer")) {
                presetQueueWithBackContext(item, keyItems, i, result);
            } else if (item.source.equals("Rhapsody") || item.source.equals("AldiLife")) {
                presetQueueWithBackContext(item, keyItems, i, result);
            } else {
                setKeyMapping(keyItems, result);
            }
        }
    }

    /**
     * Sends Previous. On success the tick is reset to 0 under the same condition as next().
     */
    public void previous() {
        try {
            if (FeatureFlags.timingLogEnabled) {
                {
                    LogManager.Logger.info("MUZO-UI", "makeDlnaPrevious start++");
                }
            }
            {
                LogManager.Logger.info(
                        "AVTransport",
                        "DlnaServiceProvider:makeDlnaPrevious ++"
                );
            }
            TransportControl.previous(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    {
                        LogManager.Logger.info(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaPrevious success--"
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", "makeDlnaPrevious end success--");
                        }
                    }
                    if (deviceItem != null) {
                        if (!deviceItem.devInfoExt.isAlexaOrPandora() || !FeatureFlags.keepAlexaPandoraTick) {
                            deviceItem.devInfoExt.setDlnaTickTime(0);
                        }
                    }
                    onPlaybackChanged();
                }


                @Override
                public void onFailure(Throwable excp) {
                    {
                        LogManager.Logger.error(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaPrevious:onFailure: " + excp
                        );
                    }
                    if (FeatureFlags.timingLogEnabled) {
                        {
                            LogManager.Logger.info("MUZO-UI", "makeDlnaPrevious end fail--");
                        }
                    }
                }

            });
        } catch (Exception e) {
            {
                LogManager.Logger.error(
                        "AVTransport",
                        "DlnaServiceProvider:makeDlnaPrevious:Exception: " + e.getLocalizedMessage()
                );
            }
        }
    }

    /**
     * Removes count tracks starting at start from the queue named "CurrentQueue", and forwards the
     * reply or the failure.
     */
    public void removeTracksInQueue(int start, int count, final ResultCallback result) {
        try {
            QueueCommands.removeTracksInQueue(
                    "CurrentQueue",
                    start,
                    count,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            if (result != null)
                                result.onSuccess(objectMap);
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:RemoveTracksInQueue:onFailure: " + excp
                            );
                            if (result != null)
                                result.onFailure(excp);
                        }
                    }
            );
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Sends the new queue context, forwards the reply, and reports a throw while issuing the
     * request through result.onFailure.
     */
    public void replaceQueue(String setQueueContext, final ResultCallback result) {
        try {
            QueueCommands.replaceQueue(
                    setQueueContext,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            if (result != null)
                                result.onSuccess(objectMap);
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:makeDlnaReplaceQueue:onFailure: " + excp
                            );
                            if (result != null)
                                result.onFailure(excp);
                        }
                    }
            );
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * The same as setKeyMapping, except that the XML is built with
     * KeyMappingXml.buildWithActionFlag.
     */
    public void afterDeleteKeyMapping(List<org.teleal.cling.c.a.a.x.KeyItem> keyItems, final ResultCallback result) {
        try {
            String xmlPresets = org.teleal.cling.c.a.a.x.KeyMappingXml.buildWithActionFlag(keyItems);
            {
                LogManager.Logger.debug(
                        "ZentaliaPRESET",
                        "afterDelDlnaSetKeyMapping setKeyContext =" + xmlPresets
                );
            }

            PresetControl.setKeyMapping(xmlPresets, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (result != null)
                        result.onSuccess(objectMap);
                }


                @Override
                public void onFailure(Throwable excp) {
                    if (result != null)
                        result.onFailure(excp);
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Converts seconds to HH:MM:SS for the Seek action. For example, 3725 gives 1 hour with 125
     * seconds left, then 2 minutes with 5 seconds left, so the string is "01:02:05". The outcome
     * is only logged.
     */
    public void seek(int mtotalTime) {
        try {
            int hours = mtotalTime / 3600;
            int leftTime = mtotalTime - (hours * 3600);
            int min = leftTime / 60;
            leftTime = leftTime - (min * 60);
            String relTime = String.format("%02d:%02d:%02d", hours, min, leftTime);
            TransportControl.seek(relTime, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    {
                        LogManager.Logger.print("makeDlnaSeek success");
                    }
                }


                @Override
                public void onFailure(Throwable excp) {
                    {
                        LogManager.Logger.info(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaSeek:onFailure: " + excp
                        );
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the backward step seek. Success changes nothing local, and a failure is only logged.
     */
    public void seekBackward() {
        try {
            TransportControl.seekBackward(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    DeviceItem item = deviceItem;
                }


                @Override
                public void onFailure(Throwable excp) {
                    {
                        LogManager.Logger.info(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaSeekBackward:onFailure: " + excp
                        );
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the forward step seek. Success changes nothing local, and a failure is only logged.
     */
    public void seekForward() {
        try {
            TransportControl.seekForward(getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    DeviceItem item = deviceItem;
                }


                @Override
                public void onFailure(Throwable excp) {
                    {
                        LogManager.Logger.info(
                                "AVTransport",
                                "DlnaServiceProvider:makeDlnaSeekForward:onFailure: " + excp
                        );
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Starts only the timers; subscriptions start with subscribeAll.
     */
    public void execute() {
        startTimers();
    }

    /**
     * Pass-through to DlnaExtraRequests.setAlarm with the alarm info and the caller's callback.
     */
    public void setAlarm(AlarmInfo info, ResultCallback result) {
        DlnaExtraRequests.setAlarm(
                getMediaRender(),
                info,
                result
        );
    }

    /**
     * Passes the open string through unchanged. Success is logged only when timing logs are on; a
     * failure is always logged.
     */
    public void setAutoSync(String open) {
        try {
            DlnaRequests.setAutoSync(
                    open,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            if (FeatureFlags.timingLogEnabled) {
                                {
                                    LogManager.Logger.info(
                                            "MUZO-UI",
                                            "DlnaServiceProvider:makeDlnaSetAutoSync success"
                                    );
                                }
                            }
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "RenderingControl",
                                    "DlnaServiceProvider:makeDlnaSetAutoSync:onFailure: " + excp
                            );
                        }
                    }


            );
        } catch (Exception e) {
        }
    }

    public SocketThread getTcpConnection() {
        return tcpConnection;
    }

    /**
     * Sends the channel type and changes nothing locally. The stored channel is set by the
     * RenderingControl Channel event and by GetInfoEx.
     */
    public void setChannel(int volChannelType) {
        try {
            DlnaRequests.setChannel(
                    volChannelType,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {

                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "RenderingControl",
                                    "DlnaServiceProvider:makeDlnaSetChannel:onFailure: " + excp
                            );
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    /**
     * Builds the key-mapping XML from the whole keyItems list and sends it. The preset paths shown
     * in this class end here, so this is the result their callers finally receive.
     */
    public void setKeyMapping(List<org.teleal.cling.c.a.a.x.KeyItem> keyItems, final ResultCallback result) {
        try {
            String xmlPresets = org.teleal.cling.c.a.a.x.KeyMappingXml.build(keyItems);
            {
                LogManager.Logger.debug(
                        "ZentaliaPRESET",
                        "makeDlnaSetKeyMapping setKeyContext =" + xmlPresets
                );
            }

            PresetControl.setKeyMapping(xmlPresets, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                    if (result != null)
                        result.onSuccess(objectMap);
                }


                @Override
                public void onFailure(Throwable excp) {
                    if (result != null)
                        result.onFailure(excp);
                }
            });
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Sets syncState to 2 whatever its previous value.
     */
    public void setSyncState() {
        this.syncState = 2;
    }

    /**
     * deviceItem must be non-null, because the log message that reads its name is built before the
     * try. The stored mute state is left to the RenderingControl Mute event and to GetInfoEx.
     */
    public void setMute(final boolean operate) {
        final String msg = "DlnaServiceProvider:makeDlnaSetMute:deviceName=" + deviceItem.Name + ":" + (operate ? "mute" : "unmute");
        {
            LogManager.Logger.info(
                    "Volume",
                    msg
            );
        }
        try {
            DlnaRequests.setMute(
                    operate,
                    getMediaRender(),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            {
                                LogManager.Logger.info(
                                        "RenderingControl",
                                        "DlnaServiceProvider:makeDlnaSetMute:onSuccess: Set Mute Success"
                                );
                            }
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "RenderingControl",
                                    "DlnaServiceProvider:makeDlnaSetMute:onFailure: " + excp
                            );
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    /**
     * Adds 2 only while the value is below 2: 0 becomes 2, 1 becomes 3, and 2 or more stays as it
     * is.
     */
    public void increaseConnectionState() {
        if (this.connectionState < 2) {
            this.connectionState += 2;
        }
    }

    /**
     * Passes user, sn, sid, album and finalXml, in that order, to
     * TransportControl.setPDADeviceInfo with ct as the callback.
     */
    public void sendPlayRequest(String user, String sn, String sid, String album, String finalXml, final ResultCallback ct) {
        TransportControl.setPDADeviceInfo(
                getMediaRender(),
                user,
                sn,
                sid,
                album,
                finalXml,
                ct
        );
    }

    /**
     * Sends the queue name and context through QueueCommands.appendTracksWithKey. A failure is
     * logged and forwarded, and a throw while issuing the request also reaches result.onFailure.
     */
    public void appendTracksWithKey(String queueName, String queueContext, final ResultCallback result) {
        try {
            QueueCommands.appendTracksWithKey(
                    getMediaRender(),
                    queueName,
                    queueContext,
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Map objectMap) {
                            if (result != null)
                                result.onSuccess(objectMap);
                        }


                        @Override
                        public void onFailure(Throwable excp) {
                            LogManager.Logger.info(
                                    "PlayQueue",
                                    "DlnaServiceProvider:AppendTracksInQueueEx:onFailure: " + excp
                            );
                            if (result != null)
                                result.onFailure(excp);
                        }
                    }
            );
        } catch (Exception e) {
            if (result != null) {
                result.onFailure(e);
            }
        }
    }

    /**
     * Sends the loop mode. The stored play mode is not changed here, and failures are only logged.
     */
    public void setQueueLoopMode(int loopMode) {
        try {
            QueueCommands.setQueueLoopMode(loopMode, getMediaRender(), new ResultCallback() {
                @Override
                public void onSuccess(Map objectMap) {
                }


                @Override
                public void onFailure(Throwable excp) {
                    LogManager.Logger.info(
                            "PlayQueue",
                            "DlnaServiceProvider:SetQueueLoopMode:onFailure: " + excp
                    );
                }
            });
        } catch (Exception e) {
        }
    }

}
