/*
 * Keeps the devices currently acting as slaves, keyed by uuid and kept in insertion order.
 * OnlineDeviceListManager.refreshDeviceList fills and reconciles it, and readers look slaves up by
 * uuid, by IP or by the master they belong to. Adding a slave notifies MenuRightFragNotifier; when
 * device repair is enabled, it also clears the device from ErrorDeviceManager and posts a
 * DeviceRepairEvent. Removing a slave sends notifySlaveRemoved. Every map access takes one
 * ReentrantLock, which lock and unlock also expose.
 */
package com.galsaza.service;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairEvent;

import config.FeatureFlags;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class SlaveListDeviceManager {

    private ReentrantLock lock = new ReentrantLock();
    private static SlaveListDeviceManager instance = new SlaveListDeviceManager();
    private LinkedHashMap<String, DeviceItem> deviceItems = new LinkedHashMap<>(); // 保存online device， 即UPnP读取到的设备列表.

    private SlaveListDeviceManager() {

    }

    public static SlaveListDeviceManager getInstance() {
        return instance;
    }

    public void unlock() {
        lock.unlock();
    }

    /**
     * The key is formatted only when formatSlaveUuid is on; with the flag off, the raw uuid is
     * stored. An empty key returns inside the try block, which also skips the slave notification
     * and the repair event, and both of those run only after the lock is released.
     */
    public void addDeviceItemByUuid( String uuid, DeviceItem deviceItem ) {

        lock.lock();
        Logger.e("UPnP", "WASlaveListDeviceManager:addDeviceItemByuuid: add slave into upnpDevices " + deviceItem.ssidName + ", uuid-> " + uuid + ", slave " + deviceItem.pendSlave);

        if ( FeatureFlags.formatSlaveUuid )
            uuid = DeviceIdUtils.getInstance().formatUuid(uuid);

        try {

            if ( TextUtils.isEmpty( uuid ) )
                return ;

            deviceItems.put( uuid, deviceItem );
        }
        finally {
            lock.unlock();
        }

        MenuRightFragNotifier.getInstance().notifySlaveAdded();

        if (FeatureFlags.deviceRepairEnabled) {

            // Example: a device that returns as a slave under uuid U is taken off the error list,
            // and a DeviceRepairEvent carrying U is posted on the default EventBus.
            ErrorDeviceManager.getInstance().removeDevice(uuid);

            // 设备修复的消息类加上uuid...
            DeviceRepairEvent deviceRepairEvent = new DeviceRepairEvent();
            deviceRepairEvent.setUuid(uuid);

            // 这快逻辑用于设备修复.
            EventBus.getDefault().post(deviceRepairEvent);
        }
    }

    public void clearDeviceItems() {
        lock.lock();
        try {
            deviceItems.clear();
        }
        finally {
            lock.unlock();
        }
    }

    public int getDeviceCount() {
        lock.lock();

        try {
            return deviceItems.size();
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Matches the IP field exactly. When no device has that IP, the key stays empty, and since
     * addDeviceItemByUuid never stores an empty key, the result is null.
     */
    public DeviceItem getDeviceItemByIp(String slaveIp) {

        try {

            lock.lock();

            String key = "";

            for (Map.Entry<String, DeviceItem> stringDeviceItemEntry : deviceItems.entrySet()) {
                if ( TextUtils.equals(stringDeviceItemEntry.getValue().IP, slaveIp) ) {
                    key = stringDeviceItemEntry.getKey();
                    break;
                }
            }

            return deviceItems.get(key);
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Returns the entry whose key matches through isSameUuid; when none matches, the given string
     * is looked up as is.
     */
    public DeviceItem getDeviceItem( String uuid ) {

        try {
            lock.lock();

            String key ;
            Set<Map.Entry<String, DeviceItem>> entrySet = deviceItems.entrySet();
            for( Map.Entry<String, DeviceItem> entry : entrySet ) {
                key = entry.getKey();
                if ( DeviceIdUtils.getInstance().isSameUuid(uuid, key) ) {
                    uuid = key;
                    break;
                }
            }

            return deviceItems.get( uuid );
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new list that callers can iterate after the lock is released, even while the map
     * changes; the DeviceItem objects in it are the same ones the map holds.
     */
    public List<DeviceItem> getAllDeviceItems() {

        try {
            lock.lock();

            List<DeviceItem> itemList = new ArrayList<>();

            Collection<DeviceItem> devices = deviceItems.values();

            if( devices == null || devices.size() == 0 )
                return itemList;

            for (DeviceItem device : devices) {
                itemList.add(device);
            }

            return itemList;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * A device counts as a slave of routerUuid when either its Router or its devStatus.master_uuid
     * matches; getSlavesByMaster applies the same test.
     */
    public List<DeviceItem> getSlavesByRouter( String routerUuid ) {

        try {
            List<DeviceItem> slaves = new ArrayList<>();

            lock.lock();

            for (DeviceItem device : deviceItems.values()) {
                if ( DeviceIdUtils.getInstance().isSameUuid(device.Router, routerUuid) || DeviceIdUtils.getInstance().isSameUuid(device.devStatus.master_uuid, routerUuid) ) {
                    slaves.add(device);
                }
            }

            return slaves;
        }
        finally {
            lock.unlock();
        }
    }

    public List<DeviceItem> getSlavesByMaster( String masterUuid ) {

        // match a slave by its Router or by its master_uuid

        try {
            List<DeviceItem> slaves = new ArrayList<>();

            lock.lock();

            for (DeviceItem device : deviceItems.values()) {
                if ( DeviceIdUtils.getInstance().isSameUuid(device.Router, masterUuid) || DeviceIdUtils.getInstance().isSameUuid(device.devStatus.master_uuid, masterUuid) ) {
                    slaves.add(device);
                }
            }

            return slaves;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Returns the map's own values view, which reflects later additions and removals, unlike the
     * copy that getAllDeviceItems returns.
     */
    public Collection<DeviceItem> getDeviceValues() {
        lock.lock();
        try {
            return deviceItems.values();
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Matching uses isSameUuid, so this can return true for a uuid whose form differs from the
     * stored key.
     */
    public boolean containsDevice(String uuid) {
        try {
            lock.lock();

            for (Map.Entry<String, DeviceItem> stringDeviceItemEntry : deviceItems.entrySet()) {
                String key = stringDeviceItemEntry.getKey();
                if ( DeviceIdUtils.getInstance().isSameUuid(uuid, key) ) return true;
            }

            return false;
        }
        finally {
            lock.unlock();
        }
    }

    public void lock() {
        lock.lock();
    }

    public void removeDeviceItemByUuid(String uuid) {
        lock.lock();

        try {

            String key ;
            Set<Map.Entry<String, DeviceItem>> entrySet = deviceItems.entrySet();
            for( Map.Entry<String, DeviceItem> entry : entrySet) {
                key = entry.getKey();
                if ( DeviceIdUtils.getInstance().isSameUuid(uuid, key) ) {
                    uuid = key;
                    break;
                }
            }

            // notifySlaveRemoved fires only when an entry was actually removed, and unlike the add
            // path it fires while the lock is held.
            if (deviceItems.containsKey(uuid)) {
                deviceItems.remove(uuid);
                Logger.e("UPnP", "WASlaveListDeviceManager:removeDeviceItemByuuid: remove slave into upnpDevices  , uuid-> " + uuid);
                MenuRightFragNotifier.getInstance().notifySlaveRemoved();
            }
        }
        finally {
            lock.unlock();
        }
    }
}
