/*
 * Listens to the UPnP registry and turns discovered media renderers into app device entries, while
 * media servers are only recorded in the IP cache and the active device registry. When a renderer
 * appears, addDevice builds a DeviceItem and runs a DeviceInfoTask on a new thread. The task
 * fetches control info, parses the status, settles master or slave role and hands the item to
 * updateDlna, which registers it, starts DLNA subscriptions and saves its IP cache entry. Failed
 * fetches retry with growing delays while the app is in the foreground. Removal callbacks go
 * through handleDeviceRemoved into removeDevice, which clears the device from the managers, caches
 * and current-device slot and posts status events. The infoTasks map links later discovery updates
 * to the running task, so updateDevice and refreshDevice can reuse it.
 */
package com.galsaza.service;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.deviceassist.OnlineAssist;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.rxevents.MrmUtils;
import com.o.d.mcu.UartPresenter;
import com.k.y.socket.SocketThread;
import com.galsaza.action.AppPrefs;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.command.DeviceCommands2;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.DeviceStreamServices;
import com.galsaza.model.HwErrorInfo;
import com.galsaza.model.IPCacheItem;
import com.galsaza.model.event_bus.DeviceStatusEventMessage;
import com.galsaza.model.event_bus.TextHolder;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.service.ipscan.util.IpScanUtils;
import com.galsaza.service.offlinedevice.OfflineDeviceManager;
import com.galsaza.utils.DeviceStatusUtils;
import com.galsaza.utils.GsonHelper;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.device.UdpClientThread;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEvent;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventDevOnlineMessage;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventRebootMessage;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;

import config.FeatureFlags;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.registry.Registry;

public class UpnpRegistryListener extends org.teleal.cling.registry.DefaultRegistryListener {

    /**
     * Marker searched for in the device identity text; the descriptor URL is taken to start one
     * character after it, and host and port are parsed from that URL.
     */
    final String descriptorTag = "Descriptor";

    /**
     * One info task per device, keyed by the UDN string; addDevice stops and replaces any earlier
     * task for the same UUID, and updateDevice only acts on devices that have an entry here.
     */
    private Map<String, DeviceInfoTask> infoTasks = new HashMap();

    /**
     * Held for the whole of removeDevice, so two removals never interleave; being reentrant, it
     * lets removeDevice be reached again from a thread that already holds it.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Time of the last GetStatusEx failure, used to throttle error reports: a failure is reported
     * only when at least 10 seconds have passed since the previous failure.
     */
    private Long lastErrorTime = 0L;

    /**
     * Serialises the registry callbacks for discovery failure, device added and device updated, so
     * they don't run the add, update and remove paths at the same time.
     */
    private final Object syncLock = new Object();

    public UpnpRegistryListener(Application application) {
    }

    /**
     * Sends a one-off GetStatusEx request to the device at ip using the client for the given
     * scheme; the response is only logged, and the sole side effects come from failure handling.
     */
    private void getStatusEx(String ip, String scheme, String uuid) {
        HttpClientBase httpClientBase = HttpClientBase.clientForScheme(scheme);
        DeviceInfoParam deviceInfoParam = new DeviceInfoParam();
        deviceInfoParam.IP = ip;
        deviceInfoParam.security = scheme;
        String getStatusExCommand = DeviceCommands2.getStatusEx(deviceInfoParam);
        LogManager.Logger.info("UPnP", "UpnpRegistryListener:getStatusEx: getStatusEx url:" + getStatusExCommand);
        httpClientBase.get(getStatusExCommand, new EmptyCallback() {
            @Override
            public void onFailure(Exception getStatusExError) {
                // Every failure marks the device offline in the state cache, whether or not it is
                // reported.
                super.onFailure(getStatusExError);
                LogManager.Logger.info("UPnP", "UpnpRegistryListener:getStatusEx: onFailure--->" + getStatusExError);
                DeviceStateCache.INSTANCE.markOffline(uuid);
                long currTime = System.currentTimeMillis();
                // Failures closer than 10 seconds to the previous one only move the timestamp
                // forward. For example, failures at 0 s, 5 s and 12 s give one report at most, at
                // 0 s, because each is within 10 s of the one before; a later failure at 30 s is
                // reported.
                if (currTime - lastErrorTime < 10000L) {
                    lastErrorTime = currTime;
                } else {
                    lastErrorTime = currTime;
                    if (getStatusExError != null) {
                        // The reporter gets 0 when the message mentions "refused" (connection
                        // refused) and 1 for any other message or a null message.
                        int isNotConnectionRefused = (getStatusExError.getMessage() != null && getStatusExError.getMessage().contains("refused") ? 0 : 1);
                        AutoTrackReporter.getInstance().reportRequestError(uuid, isNotConnectionRefused, "GetStatusEx", getStatusExError.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(Object httpResultObject) {
                super.onSuccess(httpResultObject);
                // A null result is routed through onFailure so it is throttled, logged and marks
                // the device offline like a network error.
                if (httpResultObject == null) {
                    this.onFailure(new Exception("error"));
                } else {
                    HttpResult httpResult = (HttpResult) httpResultObject;
                    LogManager.Logger.info("UPnP", "UpnpRegistryListener:getStatusEx: onSuccess result:" + httpResult.text);
                }
            }
        });
    }

    /**
     * Returns false, after removing the device, when the project is one that IpScanUtils lists as
     * supported, or when UUID filtering is on and the UUID matches a known prefix; only devices
     * passing both checks are accepted and go on to be registered.
     */
    private boolean isDeviceAcceptable(DeviceProperty status, Device dev) {
        if (IpScanUtils.isSupportedDevice(status.project)) {
            handleDeviceRemoved(dev);
            return false;
        } else {
            if (!FeatureFlags.allowAllUuids && Util.matchesKnownUuidPrefix(status.uuid)) {
                handleDeviceRemoved(dev);
                return false;
            }
            return true;
        }
    }

    /**
     * Removes the device from the Cling registry held by the service coordinator, choosing the
     * local or remote overload by the device's runtime type; any other Device subtype is ignored,
     * and a failure is logged instead of thrown.
     */
    private void removeDeviceByRegister(Device dev) {
        Registry reg = WAApplication.applicationInstance.serviceCoordinator.getRegistry();
        if (reg != null) {
            try {
                if (dev instanceof LocalDevice) {
                    LogManager.Logger.info("UPnP", "UpnpRegistryListener:removeDeviceByRegister: " + "Remove LocalDevice" + dev.getIdentity().getUdn().toString());
                    reg.removeDevice((LocalDevice) dev);
                } else if (dev instanceof RemoteDevice) {
                    LogManager.Logger.debug("UPnP", "UpnpRegistryListener:removeDeviceByRegister: " + "Remove RemoteDevice: " + ((RemoteDevice) dev).getIdentity().getUdn().toString());
                    reg.removeDevice((RemoteDevice) dev);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogManager.Logger.error("UPnP", "UpnpRegistryListener:removeDeviceByRegister: remove device error: " + e);
            }
        }
    }

    /**
     * Removes an older master entry for the same physical device before the item is registered
     * again. A match on the DeviceManager UUID removes that entry and its DLNA helper; a match on
     * the status UUID alone runs the full removeDevice for the stored entry's UUID. Only the first
     * match is handled. Both item.devStatus and each master's devStatus are dereferenced, so they
     * must be set.
     */
    private void removeMatchingDevice(DeviceItem item) {
        // Master devices
        List<DeviceItem> deviceItems = DeviceManager.getInstance().getMasterDevices();
        if (deviceItems == null || deviceItems.isEmpty())
            return;
        for (int i = 0; i < deviceItems.size(); i++) {
            if (item.uuid.equals(deviceItems.get(i).uuid)) {
                DeviceManager.getInstance().removeDeviceByUuid(item.uuid);
                DlnaServiceProviderPool.getInstance().removeDlnaHelper(item.uuid);
                break;
            }
            if (item.devStatus.uuid.equals(deviceItems.get(i).devStatus.uuid)) {
                removeDevice(deviceItems.get(i).uuid);
                break;
            }
        }
    }


    /**
     * Records a media server in the IP cache. The host and port come from the descriptor URL; if
     * parsing fails, uuid, host and port stay null, null and 0, and the cache item is still built
     * with those values.
     */
    private void addMediaServer(Device dev) {
        if (dev == null) {
            return;
        }

        String devip = null;
        String devtypeInfo = null;
        String uuid = null;
        int port = 0;
        try {
            DeviceIdentity didentity = dev.getIdentity();
            uuid = didentity.getUdn().toString();
            devtypeInfo = didentity.toString();
            devip = devtypeInfo.substring(devtypeInfo.indexOf(descriptorTag) + descriptorTag.length() + 1);
            URL url = new URL(devip);
            devip = url.getHost();
            port = url.getPort();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: Exception : " + e);
        }

        DeviceDetails details = dev.getDetails();
        // With this flag on, the model name is saved once per server UDN and reported once; later
        // discoveries find the saved name and skip both steps.
        if (FeatureFlags.recordMediaServerModel) {
            DeviceIdentity identity = dev.getIdentity();
            if (identity != null) {
                String uuidServer = identity.getUdn().toString();
                String name = AppPrefs.MediaServerPrefs.getString(uuidServer);
                if (TextUtils.isEmpty(name)) {
                    String friendlyName = details.getModelDetails().getModelName();
                    AppPrefs.MediaServerPrefs.putString(uuidServer, friendlyName);
                    AutoTrackReporter.getInstance().reportNasModel(friendlyName);
                }
            }
        }
        if (details != null) {
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceAdded:friendlyName=" + details.getFriendlyName() + ": add MediaServer ");
        }

        IPCacheUtil i = IPCacheUtil.INSTANCE;
        IPCacheItem serverItem = i.getItem(uuid);
        String location = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getLocation(uuid);
        // A new server gets a full cache entry built from the discovery records and flagged as a
        // media server; an existing entry is only updated when its location is empty, so a stored
        // location is never replaced here.
        if (serverItem == null) {
            String security = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getBootId(uuid);
            String scheme = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getSecurity(uuid);
            String usn = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getUsn(uuid);
            String st = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getSearchTarget(uuid);
            // The friendly name is read from details here without a null check; only the log line
            // above guards against null details.
            String name = details.getFriendlyName();
            serverItem = new IPCacheItem(devip, uuid, uuid, scheme, security, name);
            serverItem.setLocation(location);
            serverItem.setMediaServer("1");
            serverItem.setPort(port);
            serverItem.setUsn(usn);
            serverItem.setSt(st);
            i.saveCacheItem(serverItem);
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:mediaServerAdded: serverItem=" + serverItem + ": server online");
        } else {
            if (TextUtils.isEmpty(serverItem.getLocation())) {
                serverItem.setLocation(location);
                i.saveCacheItem(serverItem);
            }
        }
    }

    /**
     * Asks the device for its audio output mode and stores the result in
     * devStatus.audio_output_type. The type is the "hardware" value, except that source "1" forces
     * "3": {"source":"1","hardware":"2"} stores "3", while {"source":"0","hardware":"2"} stores
     * "2".
     */
    private void getAudioOutputHardwareMode(DeviceItem item) {
        if (item == null) return;
        DeviceActions.getAudioOutputHardwareMode(item, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogManager.Logger.info("UI", "getNewAudioOutputHardwareMode e:" + e);
            }

            @Override
            public void onSuccess(Object o) {
                // A null response is sent to onFailure, so it is only logged and the stored type
                // is left unchanged.
                if (o == null) {
                    this.onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) o;
                String str = result.text;
                LogManager.Logger.info("UI", "getNewAudioOutputHardwareMode success:" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getString throws JSONException when either key is missing, so a reply
                    // without "source" or "hardware" changes nothing.
                    String source = jsonObject.getString("source");
                    String hardware = jsonObject.getString("hardware");
                    String type = hardware;
                    if (source.equals("1")) {
                        type = "3";
                    }
                    String finalType = type;
                    item.devStatus.audio_output_type = finalType;
                } catch (JSONException e) {
                    this.onFailure(e);
                }
            }
        });
    }

    /**
     * Queries the digital input audio types the device supports and stores them as a bit mask.
     * Only replies starting with "0x", in any case, are parsed; empty or other replies keep the
     * previous value.
     */
    private void getDigitalInputAudioTypeSupport(DeviceItem item) {
        if (item == null) return;
        DeviceActions.sendCommand(item, "getDigitalInputAudioTypeSupport", new DeviceActions.StatusCallback() {
            @Override
            public void onSuccess(String str) {
                LogManager.Logger.info("UI", "getDigitalInputAudioTypeSupport success:" + str);
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (!str.toLowerCase().startsWith("0x")) {
                    return;
                }
                try {
                    long mask = AudioCapabilityUtils.parseHexMask(str);
                    // The long mask is narrowed to int, which keeps only its low 32 bits; parse
                    // errors are swallowed and leave the old value.
                    item.devStatus.audio_type_support = (int) mask;
                } catch (Exception e1) {
                }
            }

            @Override
            public void onError(Throwable e) {
                LogManager.Logger.info("UI", "getDigitalInputAudioTypeSupport failed:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches hardware error info and stores the parsed object on the item. A reply of "unknown
     * command", in any case, is treated as an error; a reply that parses to null leaves the
     * previous hwErrorInfo in place.
     */
    private void fetchHwErrorInfo(DeviceItem item) {
        if (item == null) return;
        DeviceActions.sendCommand(item, "getHwErrorInfo", new DeviceActions.StatusCallback() {
            @Override
            public void onError(Throwable e) {
                LogManager.Logger.info("UI", "getHwErrorInfo failed:" + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String str) {
                LogManager.Logger.info("UI", "getHwErrorInfo success:" + str);
                if (!str.equalsIgnoreCase("unknown command")) {
                    HwErrorInfo hwErrorInfo = GsonHelper.Companion.getInstance().fromJson(str, HwErrorInfo.class);
                    if (hwErrorInfo != null) {
                        item.hwErrorInfo = hwErrorInfo;
                    }
                } else {
                    onError(new Throwable("content is error"));
                }
            }
        });
    }

    /**
     * Reads networkHealth.disconnectedCount from the device and stores it on the status. If either
     * key is missing the field keeps its value; malformed JSON and null responses end in
     * onFailure, which only logs.
     */
    public void getNetworkHealth(DeviceItem item) {
        DeviceActions.getNetworkHealth(item, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogManager.Logger.info("UI", "getNetworkHealth e:" + e);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (o == null) {
                    this.onFailure(new Exception("response is null"));
                    return;
                }
                HttpResult result = (HttpResult) o;
                String str = result.text;
                LogManager.Logger.info("UI", "getNetworkHealth success:" + str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.has("networkHealth")) {
                        JSONObject networkHealthObject = jsonObject.getJSONObject("networkHealth");
                        if (networkHealthObject.has("disconnectedCount")) {
                            int disconnectedCount = networkHealthObject.getInt("disconnectedCount");
                            item.devStatus.disconnectedCount = disconnectedCount;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.onFailure(new Exception(e));
                }
            }
        });
    }


    /**
     * Registers a fully loaded item and brings up its DLNA side: the item goes into the online
     * list, the device manager or the slave cache depending on flags, any earlier DLNA provider
     * for the UUID is replaced with a new one that subscribes and loads track info, the IP cache
     * entry is rewritten, and a TCP link is opened when a UART pass-through port is set.
     */
    public void updateDlna(final DeviceItem item) {
        if (item == null) return;
        LogManager.Logger.debug("UPnP", "UpnpRegistryListener:updateDlna: " + item.ssidName + " updateDlna");

        item.devInfoExt.setDeviceUUID(item.uuid);
        if (FeatureFlags.useOnlineDeviceList) {
            OnlineDeviceListManager.getInstance().addDeviceItemByUuid(item.uuid, item);
        } else {
            // Only a UUID not yet in the manager can be diverted to the slave cache. With
            // groupFromDeviceStatus on, group 1 means slave and the item is cached under its
            // master's UUID; any other group, or the flag being off, adds it as a top-level
            // device. A known UUID is passed to addDevice instead.
            if (DeviceManager.getInstance().getDeviceByUuid(item.uuid) == null) {
                if (FeatureFlags.groupFromDeviceStatus) {
                    if (item.devStatus.group == 1) { // Slave device
                        LogManager.Logger.info("UPnP", "UpnpRegistryListener:updateDlna: slave device master uuid = " + item.devStatus.master_uuid);
                        item.Router = item.devStatus.master_uuid;
                        cacheDevice(item);
                    } else {
                        DeviceManager.getInstance().addDeviceItemByUuid(item.uuid, item);
                    }
                } else {
                    DeviceManager.getInstance().addDeviceItemByUuid(item.uuid, item);
                }
            } else {
                DeviceManager.getInstance().addDevice(item);
            }
        }
        // The old provider is dropped first so that only one provider per UUID stays in the pool
        // and its subscriptions don't double up with the new one's.
        if (DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid) != null) {
            DlnaServiceProviderPool.getInstance().removeDlnaHelper(item.uuid);
        }

        final DlnaServiceProvider dlnaServiceProvider = new DlnaServiceProvider(item);
        DlnaServiceProviderPool.getInstance().addDlnaHelper(item.uuid, dlnaServiceProvider);
        dlnaServiceProvider.subscribeAll();
        dlnaServiceProvider.getTrackInfo();

        final DeviceProperty status = item.devStatus;
        // Despite its name, this holds the discovery record's boot id; it is stored in the IP
        // cache entry below.
        final String location = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getBootId(item.uuid);

        String names = item.Name;
        final IPCacheUtil i = IPCacheUtil.INSTANCE;
        IPCacheItem ipCacheItem = i.getItem(item.uuid);
        // Whichever branch runs, names ends up equal to item.Name: a cached service name is kept
        // only when it already matches item.Name.
        if (ipCacheItem != null) {
            names = ipCacheItem.getServiceName();
            if (TextUtils.isEmpty(names) || TextUtils.equals(names, "null") || !TextUtils.equals(names, item.Name)) {
                names = item.Name;
            }
        }
        // A new entry is written keyed on the status UUID, with the UPnP UUID and security from
        // the parsed status, so the status must already be loaded before this call.
        IPCacheItem cacheItem = new IPCacheItem(item.IP, status.uuid, status.upnp_uuid, status.security, location, names);
        cacheItem.setHasGc4aVer(status.bHasgc4aVer);
        i.saveCacheItem(cacheItem);

        if (FeatureFlags.offlineDeviceSupport) {
            OfflineDeviceManager.INSTANCE.saveDevice(item);
        }

        // A positive uart_pass_port opens a socket thread to the device on that port and gives it
        // to the provider; a null or zero port opens nothing.
        if (item.devStatus != null && item.devStatus.uart_pass_port != null && item.devStatus.uart_pass_port > 0) {
            SocketThread sockThread = new SocketThread(item.Name, item.IP, item.devStatus.uart_pass_port, new UartPresenter(item.uuid));
            sockThread.start();
            dlnaServiceProvider.setTcpConnection(sockThread);
            LogManager.Logger.info("Device", "UpnpBrowseRegistryListener:updateDlna:deviceName=" + item.ssidName + ": 8819 TCP connect");
        }
    }

    /**
     * Keeps a slave item in the slave-list manager rather than the main device list; slaves reach
     * it from updateDlna and from the slave lists of masters.
     */
    public void cacheDevice(DeviceItem item) {
        if (item == null)
            return;
        item.devInfoExt.setDeviceUUID(item.uuid);
        SlaveListDeviceManager.getInstance().addDeviceItemByUuid(item.uuid, item);
    }


    /**
     * A device whose description could not be retrieved is removed completely, under the same lock
     * as the add and update callbacks.
     */
    @Override
    public void remoteDeviceDiscoveryFailed(Registry arg0, RemoteDevice arg1, Exception arg2) {
        synchronized (syncLock) {
            handleDeviceRemoved(arg1);
        }
    }

    @Override
    public void localDeviceRemoved(Registry arg0, LocalDevice arg1) {
        super.localDeviceRemoved(arg0, arg1);
        handleDeviceRemoved(arg1);
        LogManager.Logger.info("UPnP", "UpnpRegistryListener:localDeviceRemoved");
    }


    /**
     * Every remote device announcement goes through addDevice, which filters by device type.
     */
    @Override
    public void remoteDeviceAdded(Registry arg0, RemoteDevice arg1) {
        super.remoteDeviceAdded(arg0, arg1);
        synchronized (syncLock) {
            addDevice(arg1, true);
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry arg0, RemoteDevice arg1) {
        super.remoteDeviceRemoved(arg0, arg1);
        handleDeviceRemoved(arg1);
    }

    /**
     * Re-announcements of a renderer refresh its info through the existing task; a media server is
     * added to the active registry and its cache entry is created or has its location filled in.
     * Updates for unknown device types, or with no identity, are ignored.
     */
    @Override
    public void remoteDeviceUpdated(Registry arg0, RemoteDevice arg1) {
        synchronized (syncLock) {
            String uuid = null;
            String devip = null;
            String devtypeInfo = null;

            if (arg1 != null && arg1.getIdentity() != null) {
                uuid = arg1.getIdentity().getUdn().toString();
                devip = getIPFromDevice(arg1);
                devtypeInfo = arg1.getType().toString();
                LogManager.Logger.info("UPnP", "UpnpRegistryListener:remoteDeviceUpdated:uuid=" + uuid + ",IP=" + devip +
                        ", devtypeInfo=" + devtypeInfo);

                if (org.teleal.cling.model.DeviceTypes.isMediaRenderer(devtypeInfo)) {
                    LogManager.Logger.info("UPnP", "UpnpRegistryListener:remoteDeviceUpdated" + ":" + "MediaRenderer");
                    updateDevice(uuid, devip, arg1);
                } else {
                    if (arg1.isMediaServer()) {
                        DeviceRegistry.getInstance().addToActive(arg1);
                        addMediaServer(arg1);
                    }
                }
            }
        }
    }

    /**
     * Intentionally empty: nothing is tracked until the device is fully added.
     */
    @Override
    public void remoteDeviceDiscoveryStarted(Registry arg0, RemoteDevice arg1) {
    }


    /**
     * Entry point for a newly found device. Renderers get a DeviceItem and a new info task on a
     * fresh thread; media servers, and media servers embedded in other devices, go to the active
     * registry and IP cache. Other device types are ignored. Synchronized on the listener, so it
     * never overlaps updateDevice or refreshDevice.
     */
    public synchronized void addDevice(Device dev, boolean isRemoteDevice) {
        if (dev == null) {
            return;
        }

        String devip = null;
        String devtypeInfo = dev.getType().toString();
        String uuid = null;
        try {
            DeviceIdentity didentity = dev.getIdentity();
            uuid = didentity.getUdn().toString();
            devip = didentity.toString();
            // The descriptor URL follows the tag after one separator character; the host becomes
            // the device IP. If any step throws, uuid or devip stay null and a renderer is dropped
            // at the null check below.
            devip = devip.substring(devip.indexOf(descriptorTag) + descriptorTag.length() + 1);
            URL url = new URL(devip);
            devip = url.getHost();
            url.getPort();

        } catch (Exception e) {
            e.printStackTrace();
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: Exception : " + e);
        }
        if (org.teleal.cling.model.DeviceTypes.isMediaRenderer(devtypeInfo)) {
            // The renderer is placed in the registry's full list before the null check, so it is
            // recorded there even when no item is created.
            DeviceRegistry.getInstance().addToAll(dev);
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: IP=" + devip + ",devtypeInfo:" + devtypeInfo + ": device online");
            if ((uuid == null) || (devip == null))
                return;
            DeviceItem devItem = new DeviceItem();
            devItem.IP = devip;
            devItem.uuid = uuid;
            devItem.bSSDPOnline = true;
            String names = "";
            IPCacheUtil i = IPCacheUtil.INSTANCE;
            IPCacheItem ipCacheItem = i.getItem(uuid);
            // Only a cached service name is used here; the real device name arrives later with the
            // parsed status. A cached "null" string or empty name becomes "".
            if (ipCacheItem != null) {
                names = ipCacheItem.getServiceName();
                if (TextUtils.isEmpty(names) || TextUtils.equals(names, "null")) {
                    names = "";
                }
                devItem.Name = names;
            }

            String source = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getSource(uuid);
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceAdded: source=" + source);

            // While a group operation is running, seeing the slave being grouped again sets the
            // flag that the group screen checks.
            if (FragMenuContentRT.groupOperationInProgress) {
                if (uuid.equals(FragMenuContentRT.slaveGroupUuid)) {
                    FragMenuContentRT.groupCheckInProgress = true;
                }
            }

            // The bare item is cached before its info loads, so other code can find the UUID while
            // the task runs.
            DeviceManager.itemCache.put(uuid, devItem);
            if (FeatureFlags.onlineAssist) {
                OnlineAssist.addDevice(devip, uuid);
            }
            // Clears the "in update" mark so the first info load for this discovery counts as a
            // fresh add and checks the update server.
            DeviceStateCache.setMarked(uuid, false);

            // Stopping the old task makes its pending callbacks return early, so a late reply from
            // the previous discovery can't overwrite the new item.
            DeviceInfoTask oldTask = infoTasks.remove(uuid);
            if (oldTask != null) {
                oldTask.stop();
            }

            DeviceInfoTask task = new DeviceInfoTask(dev, devItem);
            // The task runs on its own thread, and the new task is stored after the thread starts.
            new Thread(task).start();

            infoTasks.put(uuid, task);
        } else {
            if (dev.isMediaServer()) {
                DeviceRegistry.getInstance().addToActive(dev);
                addMediaServer(dev);
            } else {
                Device[] childdev = dev.getEmbeddedDevices();
                if (childdev != null) {
                    for (int i = 0; i < childdev.length; i++) {
                        Device chd = childdev[i];
                        devtypeInfo = null;
                        if (chd != null) {
                            devtypeInfo = chd.getType().toString();
                            if (org.teleal.cling.model.DeviceTypes.isMediaServer(devtypeInfo)) {
                                DeviceRegistry.getInstance().addToActive(chd);
                                addMediaServer(chd);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every trace of a UUID: clears the current device when it is the one removed or when
     * none is selected, drops the item from the device manager and state cache, and, only if the
     * discovery records still hold the UUID, also from the Cling registry, DLNA pool, device
     * registry, online list and slave list, then posts removal events and updates the IP and
     * offline caches.
     */
    public void removeDevice(final String uuid) {
        lock.lock();
        DeviceItem remItem = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (remItem != null) {
            DeviceItem currentItem = WAApplication.applicationInstance.currentDevice;

            boolean shouldRemoveCurrent = false;
            if (currentItem != null && DeviceIdUtils.getInstance().isSameUuid(currentItem.uuid, uuid)) {
                shouldRemoveCurrent = true;
            }
            // With no current device selected the "device losed" broadcast is sent as well, so
            // listeners are told even when nothing was selected.
            if (currentItem == null) {
                shouldRemoveCurrent = true;
            }

            if (shouldRemoveCurrent) {
                WAApplication.applicationInstance.currentDevice = null;
                WAApplication.applicationInstance.displayName = "";
                Intent myintent = new Intent("device losed");
                WAApplication.applicationInstance.sendBroadcast(myintent);
            }

            DeviceManager.getInstance().removeDeviceItemByUuid(uuid);
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceRemoved:deviceName=" + remItem.ssidName + ":device offline ++++");
        }
        DeviceStateCache.INSTANCE.removeDevice(uuid);

        boolean existUDN = org.teleal.cling.protocol.DiscoveryRecords.getInstance().contains(uuid);
        // Without a discovery record the removal stops here, after the manager and state cache
        // have been cleared; the lock is released before returning.
        if (!existUDN) {
            lock.unlock();
            return;
        }
        LogManager.Logger.debug("UPnP", "UpnpRegistryListener:deviceRemoved:" + "existUDN=" + existUDN + ": exist in UDN");

        final Device dev = DeviceRegistry.getInstance().findDevice(uuid);

        if (dev != null) {
            // Registry removal is skipped while the service coordinator is not set up.
            if (WAApplication.applicationInstance.serviceCoordinator != null) {
                removeDeviceByRegister(dev);
            }
        }

        DlnaServiceProviderPool.getInstance().removeDlnaHelper(uuid);
        DeviceRegistry.getInstance().removeDevice(uuid);

        org.teleal.cling.protocol.DiscoveryRecords.getInstance().remove(uuid);

        if (FeatureFlags.useOnlineDeviceList) {
            OnlineDeviceListManager.getInstance().removeDeviceItem(uuid);
            OnlineDeviceListManager.getInstance().refreshDeviceList();
        }

        DeviceManager.getInstance().removeDeviceItemByUuid(uuid);
        DeviceItem slave = SlaveListDeviceManager.getInstance().getDeviceItem(uuid);
        if (slave != null) {
            // A slave entry is removed here only when its status reports isA98; other slaves
            // remain in the slave list.
            if (slave.devStatus != null && slave.devStatus.isA98()) {
                SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(uuid);
            }
        }

        MenuRightFragNotifier.getInstance().notifyDeviceRemoved();
        DeviceStatusEventMessage message = new DeviceStatusEventMessage();
        message.setUuid(uuid);
        // Status 1 in the event marks the device as gone for EventBus subscribers.
        message.setEvent_dev_status(1);
        EventBus.getDefault().post(message);

        if (FeatureFlags.onlineAssist) {
            OnlineAssist.removeDevice(uuid);
        }

        // Uses the item read at the start of the method, so the IP cache and offline store are
        // updated even though the item has already been removed from the manager.
        if (remItem != null) {
            IPCacheUtil i = IPCacheUtil.INSTANCE;
            // remItem.devStatus may be null for a managed item; then no IP-cache entry is removed.
            if (remItem.devStatus != null) {
                i.removeItem(remItem.devStatus.uuid);
            }
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceRemoved:deviceName=" + remItem.ssidName + ":device offline ----");
        }

        if (FeatureFlags.offlineDeviceSupport) {

            if (remItem != null) {
                OfflineDeviceManager.INSTANCE.saveDevice(remItem);
            }
        }

        lock.unlock();
    }


    /**
     * Common path for all removal callbacks: posts reboot and online test events when those flags
     * are on, runs removeDevice for the UDN, then takes a media server out of the active registry.
     * Devices without a type or type string skip that last step.
     */
    public void handleDeviceRemoved(final Device dev) {
        if (dev == null) {
            return;
        }

        // identity.getUdn() may not be null in practice; the uuid null check below runs only after it
        // has been dereferenced.
        String uuid = dev.getIdentity().getUdn().toString();
        if (FeatureFlags.rebootUnitTest) {
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceRemoved: RebootUnitTest Device Removed");
            String devIP = dev.getIdentity().toString();
            // Status 5 is what both test events carry for a device that has gone away; the
            // identity text stands in for the IP field.
            EventRebootMessage rebootMessage = new EventRebootMessage(devIP, 5);
            rebootMessage.setUpnp_uuid(uuid);
            EventBus.getDefault().post(rebootMessage);
        }
        if (FeatureFlags.onOffLineUnitTest) {
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:deviceRemoved: OnOffLineUnitTest Device Removed");
            EventDevOnlineMessage devOnlineMessage = new EventDevOnlineMessage();
            String devIP = dev.getIdentity().toString();
            devOnlineMessage.setDevIP(devIP);
            devOnlineMessage.setStatus(5);
            devOnlineMessage.setUuid(uuid);
            EventBus.getDefault().post(devOnlineMessage);
        }

        if (uuid != null) {
            removeDevice(uuid);
        }

        DeviceType dtype = dev.getType();
        if (dtype == null)
            return;
        String devtypeInfo = dtype.toString();
        if (devtypeInfo == null)
            return;
        if (org.teleal.cling.model.DeviceTypes.isMediaServer(devtypeInfo)) {
            DeviceRegistry.getInstance().removeFromActive(dev);
        }
    }

    /**
     * Refreshes a renderer that announced itself again. Nothing happens without an info task or
     * while the task is mid-retry. A device already in the manager gets a new IP, its properties
     * reloaded and, for versioned firmware, its stream capability checked. An unknown device is
     * marked as in update and its task is rerun on a new thread.
     */
    synchronized public void updateDevice(final String uuid, final String ip, final RemoteDevice remoteDevice) {
        final DeviceInfoTask infoTask = infoTasks.get(uuid);
        if (infoTask == null) return;
        boolean inRetry = infoTask.inRetry;
        LogManager.Logger.debug("UPnP", "UpnpRegistryListener:deviceUpdate: IP=" + infoTask.item.IP + " infoTask inRetry:" + inRetry);

        if (inRetry)
            return;
        // An empty ip keeps the task's current IP, so a failed IP parse doesn't blank it.
        if (!TextUtils.isEmpty(ip))
            infoTask.item.IP = ip;
        DeviceItem remItem = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (remItem != null) {
            remItem.IP = ip;
            DeviceActions.loadDeviceProperty(remItem, new DeviceActions.DevicePropertyCallback() {
                @Override
                public void onSuccess(String name, DeviceProperty status) {
                    if (status.hasVersionControl()) {
                        DlnaServiceProvider.queryDevice(remoteDevice, new ResultCallback() {
                            @Override
                            public void onSuccess(Map map) {
                                if (map != null && map.containsKey("StreamCapability")) {
                                    Object object = map.get("StreamCapability");
                                    if (object != null) {
                                        LogManager.Logger.debug("UPnP", "deviceName = " + remItem.Name + " StreamCapability : " + object);
                                        DeviceStreamServices stream = GsonUtils.fromJson(object.toString(), DeviceStreamServices.class);
                                        if (stream != null && !TextUtils.isEmpty(stream.getVersion())) {
                                            // The capability is replaced, and the side menu
                                            // rebuilt, only when its string form differs from the
                                            // stored one; an equal capability falls through to
                                            // onFailure, which just prints the stack trace.
                                            if (!TextUtils.equals(stream.toString(), remItem.getServicesCapability().toString())) {
                                                remItem.setServicesCapability(stream);
                                                LogManager.Logger.debug("UPnP", "UpnpRegistryListenerupdate music service:" + infoTask.item.IP);
                                                MenuSlideManager.getInstance().reloadMenu();
                                                return;
                                            }
                                        }
                                    }
                                }
                                onFailure(new Exception("getStreamServicesCapability error"));
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
            // The device is re-added right away, without waiting for the property reload started
            // above.
            DeviceManager.getInstance().addDevice(remItem);
            LogManager.Logger.debug("UPnP", "UpnpRegistryListener:deviceUpdate: IP=" + infoTask.item.IP + " exist in devices.");
        } else {
            // The mark tells the rerun task that this is an update, so it skips the update-server
            // check; the task clears the mark after a successful load.
            DeviceStateCache.setMarked(uuid, true);
            new Thread(infoTask).start();
        }
    }

    /**
     * Reads the device's info again (its IP, properties and stream capability), as discovery does
     * when the device announces itself; a device without an info task is left alone.
     */
    public synchronized void refreshDevice(String uuid) {
        DeviceInfoTask infoTask = infoTasks.get(uuid);
        // Only remote devices can be refreshed, since updateDevice needs a RemoteDevice to query
        // stream capability.
        if (infoTask == null || !(infoTask.device instanceof RemoteDevice)) return;
        updateDevice(uuid, infoTask.item.IP, (RemoteDevice) infoTask.device);
    }

    /**
     * Returns the host of the descriptor URL in the identity text, or null if the tag is missing
     * or the URL does not parse.
     */
    public String getIPFromDevice(RemoteDevice dev) {
        String devip = null;

        try {
            DeviceIdentity didentity = dev.getIdentity();
            String devIDinfo = didentity.toString();
            devip = devIDinfo.substring(devIDinfo.indexOf(descriptorTag) + descriptorTag.length() + 1);
            URL url = new URL(devip);
            devip = url.getHost();

        } catch (Exception e) {
            LogManager.Logger.debug("UPnP", "UpnpRegistryListener:getIPFromDevice: Exception : " + e);
        }

        return devip;
    }

    /**
     * Loads one renderer's control info and turns it into a registered DeviceItem. run() starts
     * one fetch; failures schedule more fetches after a delay, and stop() cancels by flagging the
     * task so pending callbacks return early. One instance stays in infoTasks per UUID and is
     * reused by updateDevice.
     */
    private class DeviceInfoTask implements Runnable {

        Device device;
        DeviceItem item;
        /**
         * Set by stop() and read by both callbacks; each new fetch clears it, so a stopped task
         * can be started again.
         */
        private boolean stopped = false;

        /**
         * Failures since the last stop(); the first failure adds the device to the error list and
         * calls GetStatusEx, and the third reports an error.
         */
        int failCount = 0;
        /**
         * Exponent for the retry delay, capped at 4; stop() does not reset it.
         */
        int retryCount = 0;

        long createdTime = 0;

        boolean active = true;

        /**
         * True while a fetch or retry is pending; updateDevice does nothing for the task while it
         * is set.
         */
        boolean inRetry = false;

        public DeviceInfoTask(Device dev, DeviceItem item) {
            this.device = dev;
            this.item = item;
            createdTime = System.currentTimeMillis();
        }

        /**
         * Asks the device for its control info and handles both outcomes. On success the status is
         * parsed and checked, the role is set, extra queries run, the item is registered via
         * updateDlna and added to the manager. On failure the task may retry, ping the device and
         * report errors.
         */
        private void getControlDeviceInfo() {
            LogManager.Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: IP=" + item.IP + ": getControlDeviceInfo ++++");
            stopped = false;
            inRetry = true;

            DlnaServiceProvider.fetchDeviceInfo(device, new ResultCallback() {
                @Override
                public void onSuccess(Map data) {
                    inRetry = false;
                    // A reply that arrives after stop() is dropped, so a task replaced by a newer
                    // discovery can't change the shared item.
                    if (stopped) {
                        LogManager.Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onSuccess but task is stop");
                        return;
                    }
                    if (FeatureFlags.onlineAssist) {
                        OnlineAssist.removeDevice(item.uuid);
                    }

                    LogManager.Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: IP=" + item.IP + ": getControlDeviceInfo Success ----");
                    LogManager.Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: " + data);

                    // A reply without MultiType can't be classified, so the item is not
                    // registered.
                    if (data == null || !data.containsKey("MultiType")) {
                        LogManager.Logger.error("UPnP", "UpnpRegistryListener:getControlDeviceInfo: data == null || no MultiType ");
                        return;
                    }

                    String multiType = data.get("MultiType").toString();
                    String pendMask = data.get("SlaveMask").toString();

                    // MultiType "1" is a master only when the app is offline or the device is the
                    // speaker's own access point; otherwise it is treated as a slave. "0" is
                    // always a slave, and any other value aborts. With the online list enabled
                    // this role is not set.
                    if (!FeatureFlags.useOnlineDeviceList) {
                        if (multiType.equals("1")) {
                            if (WAApplication.applicationInstance.offline) {
                                item.pendSlave = "master";
                            } else {
                                if (item.IP.equals(WifiUtils.speakerApAddress())) {
                                    item.pendSlave = "master";
                                } else {
                                    item.pendSlave = "slave";
                                }
                            }
                        } else if (multiType.equals("0")) {
                            item.pendSlave = "slave";
                        } else {
                            LogManager.Logger.error("UPnP", "UpnpRegistryListener:getControlDeviceInfo: multiType not 0 || 1");
                            return;
                        }
                    }

                    if (data.containsKey("Status")) {
                        String statusData = data.get("Status").toString();
                        String msg;
                        // An empty status is unusable: the discovery record is removed so the
                        // device is found again from scratch, and the error is reported with code
                        // 2.
                        if (TextUtils.isEmpty(statusData)) {
                            msg = "Status JSON Error, GetControlDeviceInfo:" + "statusData=" + statusData;
                            LogManager.Logger.info("UPnP", msg);
                            org.teleal.cling.protocol.DiscoveryRecords.getInstance().remove(item.uuid);
                            AutoTrackReporter.getInstance().reportRequestError(item.uuid, 2, "GetControlDeviceInfo", "Status is empty");
                            return;
                        }
                        DeviceProperty status = DeviceProperty.withJsonConvert(statusData);
                        // A status whose UPnP UUID differs from the discovered UUID belongs to
                        // another device answering at this address. Its cache and discovery
                        // entries are removed and loading stops, with the item saved offline first
                        // when that is supported.
                        if (!DeviceIdUtils.getInstance().isSameUuid(item.uuid, status.upnp_uuid)) {
                            if (FeatureFlags.offlineDeviceSupport) {
                                OfflineDeviceManager.INSTANCE.saveDevice(item);
                            }
                            IPCacheUtil i = IPCacheUtil.INSTANCE;
                            i.deleteItem(item.uuid);

                            org.teleal.cling.protocol.DiscoveryRecords.getInstance().remove(item.uuid);
                            ErrorDeviceManager.getInstance().removeDevice(item.uuid);
                            return;
                        }
                        // Firmware with version control is also asked for stream capability; the
                        // result is stored on the item asynchronously and does not hold up the
                        // rest of this handler.
                        if (status.hasVersionControl()) {
                            DlnaServiceProvider.queryDevice(device, new ResultCallback() {
                                @Override
                                public void onSuccess(Map map) {
                                    if (map != null && map.containsKey("StreamCapability")) {
                                        Object object = map.get("StreamCapability");
                                        if (object != null) {
                                            LogManager.Logger.debug("UPnP", "deviceName = " + item.Name + " StreamCapability : " + object);
                                            DeviceStreamServices stream = GsonUtils.fromJson(object.toString(), DeviceStreamServices.class);
                                            if (stream != null && !TextUtils.isEmpty(stream.getVersion())) {
                                                item.setServicesCapability(stream);
                                                return;
                                            }
                                        }
                                    }
                                    onFailure(new Exception("getStreamServicesCapability error"));
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                        }

                        LogManager.Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: Device status: " + statusData);
                        if (TextUtils.isEmpty(statusData)) {
                            org.teleal.cling.protocol.DiscoveryRecords.Record udn = org.teleal.cling.protocol.DiscoveryRecords.getInstance().get(item.uuid);
                            if (udn != null) {
                                getOuter().getStatusEx(item.IP, udn.getSecurity(), item.uuid);
                            }
                        }

                        // A rejected device has already been removed by isDeviceAcceptable, so
                        // loading just stops.
                        boolean acceptable = getOuter().isDeviceAcceptable(status, device);
                        if (!acceptable) {
                            return;
                        }
                        DeviceStateCache.INSTANCE.markOnline(item.uuid);
                        // From here on the item carries the parsed status, and its display fields
                        // come from it rather than from discovery or the IP cache.
                        item.devStatus = status;
                        status.setInternet(1);
                        item.pendMask = (pendMask.equals("1") ? "mask" : "unmask");
                        item.ssidName = status.ssid;
                        item.Name = status.DeviceName;
                        item.groupName = status.GroupName;
                        item.project = status.project;
                        item.devInfoExt.upnp_version = Integer.parseInt(status.upnp_version);

                        // The update-server check is skipped when updateDevice marked this run as
                        // an update, and for isA98 devices.
                        boolean inDeviceUpdate = DeviceStateCache.isMarked(item.uuid);
                        LogManager.Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: IP=" + item.IP + ": inDeviceUpdate= " + inDeviceUpdate);
                        if (!inDeviceUpdate && !item.devStatus.isA98()) {
                            DeviceActions.getUpdateServer(item);
                        }
                        DeviceStatusUtils.handleStatusLoaded(item);

                        if (!FeatureFlags.useOnlineDeviceList) {
                            // With this flag on, the status group field replaces the MultiType
                            // decision: group 0 is a master (offline or on the speaker AP) or a
                            // slave, group 1 is always a slave, and other values keep the earlier
                            // choice.
                            if (FeatureFlags.groupFromDeviceStatus) {
                                if (item.devStatus.group == 0) {
                                    if (WAApplication.applicationInstance.offline) {
                                        item.pendSlave = "master";
                                    } else {
                                        if (item.IP.equals(WifiUtils.speakerApAddress())) {
                                            item.pendSlave = "master";
                                        } else {
                                            item.pendSlave = "slave";
                                        }
                                    }
                                } else if (item.devStatus.group == 1) {
                                    item.pendSlave = "slave";
                                }
                            }
                        }

                        if (FeatureFlags.networkHealthSupport) {
                            getOuter().getNetworkHealth(item);
                        }

                        if (FeatureFlags.audioOutputModeSupport) {
                            getOuter().getAudioOutputHardwareMode(item);
                        }

                        // A device reporting BLE inactive ("0") is told to activate it; no
                        // callback is attached, so the result isn't checked.
                        if (TextUtils.equals(item.devStatus.bleActiveStatus, "0")) {
                            DeviceActions.sendCommand(item, "setBleActiveStatus:1", null);
                        }
                        // These two queries always run, and store their results on the item when
                        // they return.
                        getOuter().fetchHwErrorInfo(item);
                        getOuter().getDigitalInputAudioTypeSupport(item);

                        // A manager entry that is a different object for the same UUID gets the
                        // new status too, so holders of that object see it.
                        DeviceItem existingItem = DeviceManager.getInstance().getDeviceByUuid(item.uuid);
                        if (existingItem != null) {
                            existingItem.devStatus = status;
                        }
                        DeviceItem selectedDevice = WAApplication.applicationInstance.currentDevice;
                        if (selectedDevice != null && selectedDevice.uuid.equals(item.uuid)) {
                            MenuSlideManager.getInstance().reloadMenu();
                        }
                    }
                    // For a master, old entries for the same device are removed before
                    // registering, so it is never listed both as a slave and as a master.
                    if (multiType.equals("1")) {
                        SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(item.uuid);
                        getOuter().removeMatchingDevice(item);

                        getOuter().updateDlna(item);

                        // When slave is true the slave list is not parsed here. It comes from the
                        // MRM support check or, without that check, from groupFromDeviceStatus;
                        // with the online list enabled the raw JSON is kept on the item and
                        // parsing is skipped.
                        boolean slave = false;
                        if (FeatureFlags.mrmSupportCheck) {
                            slave = MrmUtils.INSTANCE.supportsMrm(item);
                        } else {
                            slave = FeatureFlags.groupFromDeviceStatus;
                        }
                        if (data.containsKey("SlaveList")) {
                            String SlaveList = data.get("SlaveList").toString();
                            if (FeatureFlags.useOnlineDeviceList) {
                                item.slaveListJson = SlaveList;
                                slave = true;
                            }


                            if (!slave) {
                                try {
                                    JSONObject slaveJsonObj = new JSONObject(SlaveList);

                                    int slaves = 0;
                                    if (slaveJsonObj.has("slaves")) {
                                        slaves = slaveJsonObj.getInt("slaves");
                                    }
                                    // A count of zero, or a missing "slaves" key, skips the list;
                                    // a positive count reads "slave_list" and builds one cached
                                    // item per entry, tied to this master by Router.
                                    if (slaves > 0) {
                                        JSONArray slaveArray = slaveJsonObj.getJSONArray("slave_list");
                                        for (int i = 0; i < slaveArray.length(); i++) {
                                            JSONObject slaveDevObj = slaveArray.getJSONObject(i);
                                            DeviceItem slave1 = DeviceItem.withJsonConvert(slaveDevObj);

                                            slave1.Router = item.uuid;
                                            //修改子机设备属性

                                            MuzoDeviceApi.getSlaveDeviceInfo(item, slave1, new EmptyCallback() {
                                                @Override
                                                public void onFailure(Exception e1) {
                                                    e1.printStackTrace();
                                                }

                                                @Override
                                                public void onSuccess(Object response) {
                                                    if (response == null) {
                                                        return;
                                                    }
                                                    HttpResult result = (HttpResult) response;
                                                    DeviceProperty status1 = DeviceProperty.withJsonConvert(result.text);
                                                    slave1.devStatus = status1;
                                                }
                                            });
                                            slave1.RouterAlias = item.Name;

                                            getOuter().cacheDevice(slave1);

                                            // Online, the master's manager entry is marked as its
                                            // own router.
                                            if (!WAApplication.applicationInstance.offline) {
                                                DeviceItem tempItem = DeviceManager.getInstance().getDeviceByUuid(item.uuid);
                                                if (tempItem != null) {
                                                    tempItem.Router = item.uuid;
                                                    tempItem.RouterAlias = item.Name;
                                                }
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (multiType.equals("0")) {
                        if (WAApplication.applicationInstance.offline) {
                            getOuter().updateDlna(item);
                        } else {
                            List<DeviceItem> list = DeviceManager.getInstance().getMasterDevices();
                            if (list.size() > 0) {
                                DeviceItem master = list.get(0);
                                item.Router = master.uuid;
                                item.RouterAlias = master.Name;
                                getOuter().updateDlna(item);
                            } else {
                                getOuter().updateDlna(item);
                            }
                        }
                    }

                    if (FeatureFlags.useOnlineDeviceList) {
                        OnlineDeviceListManager.getInstance().refreshDeviceList();
                    }

                    // A selected device with the same UUID is swapped for the freshly loaded item
                    // so screens work on the new status.
                    if (WAApplication.applicationInstance.currentDevice != null) {
                        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
                        boolean isSame = DeviceIdUtils.getInstance().isSameUuid(currentDevice.uuid, item.uuid);
                        if (isSame) {
                            WAApplication.applicationInstance.currentDevice = item;
                        }
                    }
                    // Ten seconds later a TextHolder for this UUID is posted on EventBus; each
                    // success makes a new Timer for this.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            TextHolder textHolder = new TextHolder(item.uuid);
                            EventBus.getDefault().post(textHolder);
                        }
                    }, 10000);
                    // Final registration: the UUID is taken out of the pending cache, the manager
                    // flag is cleared, the item is added and a DEVICE_ADD event is sent, and the
                    // update mark is cleared for the next discovery.
                    DeviceManager.uuidCache.remove(item.uuid);
                    DeviceManager.enabled = false;
                    DeviceManager.getInstance().addDevice(item);
                    RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.DEVICE_ADD, item));
                    DeviceStateCache.setMarked(item.uuid, false);
                }

                @Override
                public void onFailure(Throwable e) {
                    if (stopped) {
                        LogManager.Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure but task is stop");
                        return;
                    }

                    LogManager.Logger.error("UPnP", "UpnpRegistryListener:getControlDeviceInfo: IP=" + item.IP + ": getControlDeviceInfo Fail ---- " + e);
                    // Each failure drops the UPnP entry for this UUID and counts toward the
                    // thresholds used below.
                    WAApplication.applicationInstance.removeUpnpDevice(item.uuid);
                    failCount++;

                    // Only the first failure of a device that still has a discovery record puts it
                    // in the error list, and known slaves are left out of it.
                    if (FeatureFlags.errorDeviceSupport
                            && item != null
                            && org.teleal.cling.protocol.DiscoveryRecords.getInstance().get(item.uuid) != null
                            && failCount == 1) {
                        if (!SlaveListDeviceManager.getInstance().containsDevice(item.uuid)) {
                            item.multicastFindSource = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getSource(item.uuid);
                            ErrorDeviceManager.getInstance().addDevice(item.uuid, item);
                        }
                    }
                    String source = org.teleal.cling.protocol.DiscoveryRecords.getInstance().getSource(item.uuid);
                    // Devices found from the IP cache are not retried: their record is removed and
                    // the task stopped, so a stale cached IP is tried only once.
                    if (TextUtils.equals(source, "IP-Cache")) {
                        LogManager.Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure ip cache get failed.");
                        org.teleal.cling.protocol.DiscoveryRecords.getInstance().remove(item.uuid);
                        stop();
                        return;
                    }

                    // Sends a UDP message to the device on port 8822 on every non-IP-cache
                    // failure, before any retry.
                    UdpClientThread udpClient = new UdpClientThread(item.IP, 8822, "zentalia");
                    udpClient.start();

                    if (FeatureFlags.onlineAssist) {
                        org.teleal.cling.protocol.DiscoveryRecords.Record udn = org.teleal.cling.protocol.DiscoveryRecords.getInstance().get(item.uuid);
                        if (udn != null && failCount == 1) {
                            LogManager.Logger.info("UPnP", "UpnpRegistryListener OnlineAssist getStatusEx UND : " + udn);
                            getOuter().getStatusEx(item.IP, udn.getSecurity(), item.uuid);
                        }
                    }

                    boolean appForeground = com.blankj.utilcode.util.AppUtils.isAppForeground();
                    LogManager.Logger.debug("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure, appForeground:" + appForeground);
                    // In the background no retry is made. inRetry keeps the value set when the
                    // fetch started, so updateDevice ignores this task until stop() or a later
                    // success clears it.
                    if (!appForeground)
                        return;

                    // Exponential backoff before retrying, capped at 2^4 seconds
                    int sleepMills = 0;
                    // Delay is 2^retryCount seconds: 1 s, 2 s, 4 s, 8 s, then 16 s for every retry
                    // after that. The sleep blocks whichever thread delivered this callback.
                    if (retryCount >= 0)
                        sleepMills = 1000 * (int) Math.pow(2.0, retryCount);

                    if (retryCount < 4)
                        retryCount++;
                    try {
                        Thread.sleep(sleepMills);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    org.teleal.cling.protocol.DiscoveryRecords.Record udn = org.teleal.cling.protocol.DiscoveryRecords.getInstance().get(item.uuid);
                    // A retry is made only if the discovery record still exists and its location
                    // still contains the item's IP; otherwise the device has moved or gone and
                    // retrying stops.
                    if (udn != null && !TextUtils.isEmpty(item.IP)
                            && udn.getLocation().contains(item.IP)) {
                        inRetry = true;
                        getControlDeviceInfo();
                    } else {
                        LogManager.Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure, udn = null");
                        inRetry = false;
                    }

                    // Without Wi-Fi the ping is skipped, unless mobile checking is enabled and
                    // there is an active mobile connection.
                    if (!NetworkUtils.isWifiConnected()) {
                        if (!FeatureFlags.checkMobileNetwork
                                || !WifiUtils.hasActiveNetwork()
                                || !WifiUtils.isMobileConnected()) {
                            return;
                        }
                    }

                    boolean pingDevice = OnlineAssist.ping(item.IP);
                    LogManager.Logger.info("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure, pingDevice: " + pingDevice);
                    // The ping result sets whether the device is enabled in the state cache; an
                    // unreachable device stops processing here.
                    DeviceStateCache.INSTANCE.setEnabled(item.uuid, pingDevice);
                    if (!pingDevice)
                        return;

                    // Exactly on the third failure with a reachable device, the error is reported
                    // once, with 0 for a refused connection and 1 otherwise.
                    if (failCount == 3 && e != null) {
                        LogManager.Logger.error("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure 失败三次 ");
                        String msg = e.getMessage();
                        // getMessage() may be null here; it then counts as another message.
                        int isNotConnectionRefused = (msg != null && msg.contains("refused") ? 0 : 1);
                        AutoTrackReporter.getInstance().reportRequestError(item.uuid, isNotConnectionRefused, "getControlDeviceInfo", msg);
                    }
                }
            });
        }


        @Override
        public void run() {
            getControlDeviceInfo();
        }

        /**
         * Cancels the task: callbacks still pending return without effect, updateDevice may start
         * it again, and the failure count restarts from zero.
         */
        public void stop() {
            LogManager.Logger.info("UPnP", "UpnpRegistryListenergetControlDeviceInfo:stop");
            inRetry = false;
            stopped = true;
            failCount = 0;
        }

        /**
         * Gives the nested callbacks direct access to the listener's helper methods.
         */
        final UpnpRegistryListener getOuter() {
            return UpnpRegistryListener.this;
        }
    }

}
