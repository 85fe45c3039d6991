/*
 * Keeps an insertion-ordered map of master devices keyed by UUID, guarded by a ReentrantLock,
 * alongside static concurrent maps from a device's uuid to its IP and from its status uuid to its
 * map key. Devices enter through addDeviceItemByUuid, which also posts events, notifies the menu
 * and starts follow-up HTTP calls, or through the plain addDevice. They are found by IP, MAC or
 * UUID and leave through the remove methods. Callers can hold the same lock across several calls
 * with lockDevices and unlockDevices. A background thread polls every 8 seconds for any playing
 * device and pushes play-all or pause-all.
 */
package com.galsaza.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.FirmwareUpdater;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.playcontrol.PlayAllNotifier;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.utils.device.SetupRecordStore;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase.ResultCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventDevOnlineMessage;
import com.galsaza.view.pagesdevcenter.device_unity_test.EventRebootMessage;
import com.galsaza.view.pagesdevcenter.device_unity_test.FragDevRebootUnitTest;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairEvent;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

/**
 * The single instance is built in a static initializer, and its constructor starts the polling
 * thread, so polling begins as soon as the class is initialized.
 */
public class DeviceManager {

    public static ConcurrentHashMap<String, String> uuidCache = new ConcurrentHashMap<String, String>();
    public static ConcurrentHashMap<String, DeviceItem> itemCache = new ConcurrentHashMap<String, DeviceItem>();
    /**
     * Written with item.uuid as key on every add and removed by the resolved key on removal.
     */
    public static ConcurrentHashMap<String, String> ipByUuid = new ConcurrentHashMap<String, String>();
    /**
     * Maps devStatus.uuid to the key the item is stored under in devices; written and removed only
     * while enableStatusUuidMap is on.
     */
    public static ConcurrentHashMap<String, String> uuidByDevUuid = new ConcurrentHashMap<String, String>();
    public static boolean enabled = false;
    private static DeviceManager instance = new DeviceManager();
    /**
     * Insertion order is kept, so lookups and getDeviceItems see devices in first-added order;
     * putting an existing key again replaces the item but keeps its position.
     */
    private LinkedHashMap<String, DeviceItem> devices = new LinkedHashMap<String, DeviceItem>();
    PlayStatusThread checkThread;
    /**
     * Reentrant, so a thread that holds it through lockDevices can still call getDeviceByUuid and
     * other methods that take it again.
     */
    private ReentrantLock lock = new ReentrantLock();

    private DeviceManager() {
        if (checkThread == null) {
            // The thread receives this instance's map itself, not a copy. It reads the devices
            // through the manager, under the manager's lock.
            checkThread = new PlayStatusThread(devices);
            checkThread.start();
        }
    }

    /**
     * Sets checkAccessPin to true only when the battery status response text is exactly "OK"; a
     * failure sets it false, and a null result leaves it unchanged.
     */
    private void checkAccessPin(final DeviceItem item) {
        DeviceActions.getBatteryStatus(item, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                HttpResult httpResult = (HttpResult) result;
                if (httpResult == null) return;
                Logger.log("UPnP", "checkAccessPin: onSuccess " + httpResult.text);
                item.checkAccessPin = TextUtils.equals(httpResult.text, "OK");
            }

            @Override
            public void onFailure(Exception e) {
                Logger.log("UPnP", "checkAccessPin:onFailure:e= " + e);
                item.checkAccessPin = false;
            }
        });
    }

    private void setSilenceUpgrade(DeviceItem item) {
        if (item != null) {
            DeviceProperty status = item.devStatus;
            if (status != null) {
                String hardware = item.devStatus.hardware;
                // Silence upgrade is applied only to these two hardware types. A null hardware
                // string matches neither.
                if ("AmlogicA113".equals(hardware) || "ALLWINNER-R328".equals(hardware)) {
                    // The outcome is only logged; nothing is retried on failure.
                    FirmwareUpdater.setSilenceUpgrade(item, "2:0", "5:0", new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Logger.log("MUZO-UI", "onSetSilenceUpgrade: onSuccess");
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Logger.log("MUZO-UI", "onSetSilenceUpgrade: onFailure");
                        }
                    });
                }
            }
        }
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * Only LocalDevice and RemoteDevice instances are removed; a null dev matches neither check
     * and is skipped, and registry exceptions are printed and swallowed.
     */
    private void removeFromRegistry(Device dev) {
        Registry registry = WAApplication.applicationInstance.serviceCoordinator.getRegistry();
        if (registry != null) {
            try {
                if (dev instanceof LocalDevice) {
                    registry.removeDevice((LocalDevice) dev);
                } else if (dev instanceof RemoteDevice) {
                    registry.removeDevice((RemoteDevice) dev);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only the timezone is synced, and items without devStatus are skipped.
     */
    private void syncDeviceStatus(final DeviceItem item) {
        if (item != null && item.devStatus != null) {
            DeviceActions.syncTimezone(item);
        }
    }

    /**
     * Posts the call to the main looper 2000 ms later, so it runs on the UI thread after
     * addDeviceItemByUuid has returned.
     */
    private void scheduleSilenceUpgrade(final DeviceItem item) {
        if (!FeatureFlags.enableSilenceUpgrade) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> setSilenceUpgrade(item), 2000);
    }

    /**
     * Drops the item silently unless pendSlave contains "master" and devStatus.upnp_uuid equals
     * uuid, or if the converted uuid is empty. Menu notifications and network follow-ups run only
     * after the lock is released.
     */
    public void addDeviceItemByUuid(String uuid, DeviceItem item) {
        if (item == null) {
            return;
        }
        if (!item.pendSlave.contains("master")) {
            return;
        }

        if (!TextUtils.equals(item.devStatus.upnp_uuid, uuid)) {
            return;
        }

        // Decided under the lock, so a re-add of a known key sends only notifyDeviceAddedInfo, not
        // notifyDeviceAdded.
        boolean isNew = false;

        lock.lock();
        // Checked with the unconverted uuid; a marked device skips the timezone sync, the silence
        // upgrade and the access pin check.
        boolean isMarked = DeviceStateCache.isMarked(uuid);
        try {
            Logger.e("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid:deviceName=" + item.ssidName + ":device add");
            if (FeatureFlags.enableUuidConversion) {
                // After conversion the map key may differ from item.uuid; ipByUuid, the setup
                // record and the added-info notification still use item.uuid.
                uuid = DeviceIdUtils.getInstance().normalizeUuid(uuid);
            }
            // Returning here still runs the finally block, so the lock is released and no
            // notification is sent.
            if (TextUtils.isEmpty(uuid)) {
                return;
            }

            if (FeatureFlags.enableOfflineDevice)
            {
                item.bOfflineDevice = false;
            }

            SetupRecordStore.INSTANCE.saveInitialConfigState(item.uuid, item.devStatus.initialConfiguration);
            isNew = !devices.containsKey(uuid);
            devices.put(uuid, item);
            ipByUuid.put(item.uuid, item.IP);

            if (FeatureFlags.enableStatusUuidMap) {
                if (item.devStatus != null && !TextUtils.isEmpty(item.devStatus.uuid)) {
                    uuidByDevUuid.put(item.devStatus.uuid, uuid);
                }
            }

            if (FeatureFlags.enableRebootUnitTest) {
                // Reports status 4 for the first device added while the reboot test runs, then
                // clears the flag so later adds do not report.
                if (FragDevRebootUnitTest.rebootTestRunning) {
                    Logger.e("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid: RebootUnitTest Device Added");
                    EventRebootMessage event = new EventRebootMessage(item.IP, 4);
                    event.setUpnp_uuid(item.uuid);
                    EventBus.getDefault().post(event);
                    FragDevRebootUnitTest.rebootTestRunning = false;
                }
            }

            // Unlike the reboot event, this is posted on every add while the flag is on.
            if (FeatureFlags.enableOnlineUnitTest) {
                Logger.e("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid: OnOffLineUnitTest Device Added");
                EventDevOnlineMessage msg = new EventDevOnlineMessage();
                msg.setDevIP(item.IP);
                msg.setStatus(4);
                msg.setUuid(item.uuid);
                EventBus.getDefault().post(msg);
            }

            // A device that comes back is taken off the error list, and a repair event carries the
            // converted key.
            if (FeatureFlags.enableDeviceRepair) {
                ErrorDeviceManager.getInstance().removeDevice(uuid);
                DeviceRepairEvent event = new DeviceRepairEvent();
                event.setUuid(uuid);
                EventBus.getDefault().post(event);
            }
        } finally {
            lock.unlock();
        }
        if (isNew) {
            // notify for add
            MenuRightFragNotifier.getInstance().notifyDeviceAdded();
        }
        MenuRightFragNotifier.getInstance().notifyDeviceAddedInfo(item.uuid);

        if (isMarked) {
            return;
        }
        // Runs on every unmarked add, including re-adds of a device already in the map.
        syncDeviceStatus(item);
        if (FeatureFlags.enableSilenceUpgrade) {
            scheduleSilenceUpgrade(item);
        }
        if (FeatureFlags.enableAccessPinCheck) {
            checkAccessPin(item);
        }
    }

    /**
     * Empties only devices; ipByUuid and uuidByDevUuid keep their entries, and no removal
     * notification is sent.
     */
    public void clear() {
        lock.lock();
        try {
            devices.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The list is a new copy taken under the lock, so callers may change it freely; the DeviceItem
     * objects themselves are shared.
     */
    public List<DeviceItem> getDeviceItems() {
        List<DeviceItem> items = null;
        lock.lock();
        try {
            items = new ArrayList<DeviceItem>();
            items.addAll(devices.values());
        } finally {
            lock.unlock();
        }
        return items;
    }

    public int getDeviceCount() {
        lock.lock();
        try {
            return devices.size();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the first item in insertion order whose IP equals ip exactly, or null when none
     * does.
     */
    public DeviceItem getDeviceByIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return null;
        }

        DeviceItem ret = null;

        lockDevices();
        for (Map.Entry<String, DeviceItem> item : devices.entrySet()) {
            DeviceItem device = item.getValue();
            if (TextUtils.equals(device.IP, ip)) {
                ret = device;
                break;
            }
        }
        unlockDevices();
        return ret;
    }

    /**
     * Both sides have every '-' replaced by ':' and are compared ignoring case, so
     * "AA-BB-CC-00-11-22" matches "aa:bb:cc:00:11:22". Items without devStatus or mac are skipped.
     */
    public DeviceItem getDeviceByMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        DeviceItem ret = null;
        lockDevices();
        for (Map.Entry<String, DeviceItem> item : devices.entrySet()) {
            DeviceItem device = item.getValue();
            if (device.devStatus != null && !TextUtils.isEmpty(device.devStatus.mac)) {
                if (device.devStatus.mac.replace("-", ":").equalsIgnoreCase(mac.replace("-", ":"))) {
                    ret = device;
                    break;
                }
            }
        }
        unlockDevices();
        return ret;
    }

    /**
     * Swaps uuid for the first stored key that isSameUuid accepts, then reads the map; when no key
     * matches, the raw uuid is looked up and usually yields null.
     */
    public DeviceItem getDeviceByUuid(String uuid) {
        lock.lock();
        try {
            for (Map.Entry<String, DeviceItem> item : devices.entrySet()) {
                String key = item.getKey();
                if (DeviceIdUtils.getInstance().isSameUuid(uuid, key)) {
                    uuid = key;
                    break;
                }
            }
            return devices.get(uuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Uses equals, which is stricter than the contains check on add, so an item whose pendSlave
     * only contains "master" is stored but not returned here.
     */
    public List<DeviceItem> getMasterDevices() {
        List<DeviceItem> items = new ArrayList<DeviceItem>();
        lock.lock();
        try {
            Collection<DeviceItem> values = devices.values();
            for (DeviceItem item : values) {
                if (item.pendSlave.equals("master")) {
                    items.add(item);
                }
            }
        } finally {
            lock.unlock();
        }
        return items;
    }

    /**
     * This looks up item.uuid under the lock, matching stored keys the same way as
     * getDeviceByUuid.
     */
    public boolean containsDevice(DeviceItem item) {
        return getDeviceByUuid(item.uuid) != null;
    }

    public boolean hasDevices() {
        return devices.size() > 0;
    }

    /**
     * Each call needs a matching unlockDevices on the same thread, because the lock counts holds
     * and unlocking from a thread that does not own it throws IllegalMonitorStateException.
     */
    public void lockDevices() {
        lock.lock();
    }

    /**
     * Acts only when enableRebootUnitTest is set, and removes by exact key. The Device is fetched
     * before DeviceRegistry drops it, so it can still be passed on to the UPnP registry.
     */
    public void removeDevice(String uuid) {
        if (!FeatureFlags.enableRebootUnitTest) {
            return;
        }
        if (!StringUtils2.isEmpty(uuid)) {
            devices.remove(uuid);
            DlnaServiceProviderPool.getInstance().removeDlnaHelper(uuid);
            Device dev = DeviceRegistry.getInstance().findDevice(uuid);
            DeviceRegistry.getInstance().removeDevice(uuid);
            removeFromRegistry(dev);
        }
    }

    /**
     * Resolves the key with isSameUuid first and sends a removal notification only when a key
     * matched; with no match, the raw uuid is still removed from ipByUuid.
     */
    public void removeDeviceItemByUuid(String uuid) {
        lock.lock();
        try {
            boolean isfind = false;
            for (Map.Entry<String, DeviceItem> item : devices.entrySet()) {
                String key = item.getKey();
                if (DeviceIdUtils.getInstance().isSameUuid(uuid, key)) {
                    uuid = key;
                    isfind = true;
                    Logger.log("UPnP", "find removeDeviceItemByuuid:" + uuid);
                    break;
                }
            }

            // item is null when nothing matched, and then uuidByDevUuid is left as it is.
            DeviceItem item = devices.remove(uuid);
            ipByUuid.remove(uuid);

            if (FeatureFlags.enableStatusUuidMap) {
                if (item != null && item.devStatus != null && !TextUtils.isEmpty(item.devStatus.uuid)) {
                    uuidByDevUuid.remove(item.devStatus.uuid);
                }
            }

            if (isfind) {
                // Send notification to update Menu;
                MenuRightFragNotifier.getInstance().notifyDeviceRemoved();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Exact-key removal with no notification, so uuid must already be in stored key form.
     */
    public void removeDeviceByUuid(String uuid) {
        lock.lock();
        try {
            DeviceItem item = devices.remove(uuid);
            ipByUuid.remove(uuid);
            if (FeatureFlags.enableStatusUuidMap) {
                if (item != null && item.devStatus != null && !TextUtils.isEmpty(item.devStatus.uuid)) {
                    uuidByDevUuid.remove(item.devStatus.uuid);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Clears the running flag; the thread finishes its current sleep, polls once more and then
     * exits, up to about 8 seconds later.
     */
    public void stopCheckThread() {
        if (checkThread != null) {
            checkThread.stopChecking();
        }
    }

    public void unlockDevices() {
        lock.unlock();
    }

    /**
     * Stores under item.uuid with no conversion, events or follow-up calls, using the same master
     * filter as addDeviceItemByUuid.
     */
    public void addDevice(DeviceItem item) {
        if (item == null) {
            return;
        }
        if (!item.pendSlave.contains("master")) {
            return;
        }
        lock.lock();
        try {
            if (FeatureFlags.enableOfflineDevice) {
                item.bOfflineDevice = false;
            }
            devices.put(item.uuid, item);
            ipByUuid.put(item.uuid, item.IP);

            if (FeatureFlags.enableStatusUuidMap) {
                if (item.devStatus != null && !TextUtils.isEmpty(item.devStatus.uuid)) {
                    uuidByDevUuid.put(item.devStatus.uuid, item.uuid);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Polls whether any stored device reports the DLNA play status PLAYING and pushes the result
     * to the menu bar and the play-all notifier.
     */
    private static class PlayStatusThread extends Thread {

        private LinkedHashMap<String, DeviceItem> devices;

        private boolean running = true;

        public PlayStatusThread(LinkedHashMap<String, DeviceItem> devices) {
            super();
            this.devices = devices;
        }

        private void checkPlayStatus() {
            // Snapshots the values into an array before iterating. The copy is taken under the
            // manager's lock, so a concurrent add or remove does not disturb the walk itself.
            Collection<DeviceItem> values = DeviceManager.getInstance().getDeviceItems();
            DeviceItem[] array = values.toArray(new DeviceItem[0]);
            boolean isPlaying = false;
            // Stops at the first PLAYING device; a null or any other status counts as not playing.
            for (DeviceItem item : array) {
                if (item == null) {
                    continue;
                }
                if (item.devInfoExt.getDlnaPlayStatus() != null) {
                    boolean isCurrentDeviceStopping = item.devInfoExt.getDlnaPlayStatus().equals("PLAYING");
                    if (isCurrentDeviceStopping) {
                        isPlaying = true;
                        break;
                    }
                }
            }
            // Set on every poll, so pause-all fires every 8 seconds while nothing is playing.
            MenuSlideManager.getInstance().getMenuBarModel().setPlaying(isPlaying);
            if (isPlaying) {
                PlayAllNotifier.getInstance().notifyPlayAll();
            } else {
                PlayAllNotifier.getInstance().notifyPauseAll();
            }

        }

        public void stopChecking() {
            running = false;
        }

        @Override
        public void run() {
            // A Thread built without a Runnable does nothing in super.run().
            super.run();
            while (running) {
                try {
                    // Sleeping comes first, so the first poll is 8 seconds after start; an
                    // interrupt only ends the sleep early and the loop goes on.
                    Thread.sleep(8 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                checkPlayStatus();
            }
        }
    }

}
