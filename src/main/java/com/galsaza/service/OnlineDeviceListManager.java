/*
 * Holds the devices found by UPnP discovery, keyed by formatted uuid, and sorts them into masters
 * and slaves. refreshDeviceList reads the slave-list JSON of each device and merges the slaves it
 * names with those stored in SlaveListDeviceManager. It then files each discovered device either
 * in SlaveListDeviceManager, when another device lists it as a slave, or in DeviceManager. Lookups
 * and removals match keys with DeviceIdUtils.isSameUuid rather than by exact equality. One
 * ReentrantLock guards the map, and lock and unlock expose it so a caller can hold it across
 * several calls.
 */
package com.galsaza.service;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.device.DeviceIdUtils;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class OnlineDeviceListManager {

    /**
     * Reentrant, so a thread that already holds it through lock() can still call the methods below
     * without blocking itself.
     */
    private ReentrantLock lock = new ReentrantLock();
    private static OnlineDeviceListManager instance = new OnlineDeviceListManager();
    private LinkedHashMap<String, DeviceItem> deviceItems = new LinkedHashMap<>(); // 保存online device， 即UPnP读取到的设备列表.

    public static OnlineDeviceListManager getInstance() {
        return instance;
    }

    public void addDeviceItemByUuid( String uuid, DeviceItem deviceItem ) {

        lock();

        try {

            // Keys are stored in formatted form; an input that formats to empty is dropped without
            // being stored.
            String innerUuid = DeviceIdUtils.getInstance().formatUuid(uuid);
            if (TextUtils.isEmpty(innerUuid)) return;

            Logger.e("UPnP", "WAOnlineDeviceListManager:addDeviceItemByUuid: " + innerUuid);

            this.deviceItems.put( innerUuid, deviceItem );

        } catch (Exception e) {
            // Any exception while formatting or storing is swallowed; the finally block still
            // releases the lock.
            ;
        } finally {
            unlock();
        }
    }

    public void refreshDeviceList() {

        lock();
        try {
            // When no devices have been discovered, nothing is reclassified, so the slave list and
            // DeviceManager keep their earlier contents.
            if ( this.deviceItems == null || this.deviceItems.size() == 0 ) return ;

            // 1.0 获取全部的master.
            List<DeviceItem> devices = new ArrayList<>();
            // Works on a copy of the values, so step 5 can put into deviceItems while it iterates.
            devices.addAll(deviceItems.values());

            // 2.0 通过每一个master中的slave list <-> 属性筛选出所有slave.
            List<DeviceItem> allFilteredSlaves = new ArrayList<>();
            for ( DeviceItem master : devices ) {
                List<DeviceItem> filteredSlaves = DeviceIdUtils.getInstance().parseSlaveList(master.slaveListJson);
                if (filteredSlaves == null) continue;

                for (DeviceItem slaveItem : filteredSlaves) {
                    // Example: if device A's slave list names B, the parsed copy of B gets Router
                    // set to A's uuid.
                    slaveItem.Router = master.uuid; // 添加一个属性: slave所连接的master
                    allFilteredSlaves.add(slaveItem);
                }
            }

            // 3.0 和已保存的slave list进行merge.
            List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getAllDeviceItems();
            List<DeviceItem> mergedSlaves = new ArrayList<>();
            for ( DeviceItem filteredSlave : allFilteredSlaves ) {
                String filteredSlaveUuid = filteredSlave.uuid;

                boolean isSame = false;
                for ( DeviceItem slave : slaveList ) {
                    String slaveUuid = slave.uuid;
                    // For a slave that is already stored, the stored object is kept so its other
                    // fields survive, and only volume and channel are refreshed from the new
                    // parse; a slave not yet stored is added as parsed.
                    if ( DeviceIdUtils.getInstance().isSameUuid(filteredSlaveUuid, slaveUuid) ) {
                        isSame = true;
                        slave.devInfoExt.setDlnaCurrentVolume(filteredSlave.devInfoExt.getDlnaCurrentVolume());
                        slave.devInfoExt.setDlnaChannel(filteredSlave.devInfoExt.getDlnaChannel());
                        mergedSlaves.add(slave);
                        break;
                    }
                }

                if (!isSame) mergedSlaves.add(filteredSlave);
            }


            // Stored slaves are wiped unless keepSlavesWhenReady is on and the app is ready; when
            // they are kept, slaves that no master names any more stay in the list.
            if (!FeatureFlags.keepSlavesWhenReady || !WAApplication.ready) SlaveListDeviceManager.getInstance().clearDeviceItems(); // 清空保存的所有slave.

            // 4.0 更新slave list 中的数据，如slave所连接的master或者slave的ip地址等信息.
            for (DeviceItem slave : mergedSlaves) {
                SlaveListDeviceManager.getInstance().addDeviceItemByUuid(slave.uuid, slave);
            }

            // 5.0 比较master发现列表和slave搜集列表，找到对应的slave和master设备对象.
            for (DeviceItem master : devices) {
                String masterUuid = master.uuid;
                boolean matched = false;

                for (DeviceItem slave : mergedSlaves) {
                    String slaveUuid = slave.uuid;

                    // 判定master是否是存在于当前某一slave中.
                    if ( DeviceIdUtils.getInstance().isSameUuid(masterUuid, slaveUuid) ) {
                        matched = true;
                        master.Router = slave.Router;
                        master.IP = slave.IP;
                        master.devStatus.apcli0 = slave.IP;
                        master.devInfoExt.setDlnaChannel(slave.devInfoExt.getDlnaChannel());
                        master.devInfoExt.setDlnaCurrentVolume(slave.devInfoExt.getDlnaCurrentVolume());
                        break;
                    }
                }


                // A matched device is marked "slave" and moved from DeviceManager into the slave
                // list; an unmatched one is marked "master" and moved the other way, so each pass
                // files it on one side.
                if (matched) {
                    master.pendSlave = "slave";

                    deviceItems.put(DeviceIdUtils.getInstance().formatUuid(master.uuid), master);

                    DeviceManager.getInstance().removeDeviceItemByUuid(masterUuid);

                    SlaveListDeviceManager.getInstance().addDeviceItemByUuid( masterUuid, master );
                }
                else {
                    master.pendSlave = "master";
                    deviceItems.put(DeviceIdUtils.getInstance().formatUuid(master.uuid), master);
                    SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(masterUuid);

                    DeviceManager.getInstance().addDeviceItemByUuid( masterUuid, master );
                }
            }

        }
        finally {
            unlock();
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
     * Resolves the stored key through isSameUuid first; when no key matches, the given string is
     * looked up as is.
     */
    public DeviceItem getDeviceItem(String uuid) {
        lock();

        try {

            String key;
            Set<Map.Entry<String, DeviceItem>> entrySet = deviceItems.entrySet();
            for (Map.Entry<String, DeviceItem> entry : entrySet) {
                key = entry.getKey();
                if ( DeviceIdUtils.getInstance().isSameUuid(uuid, key) ) {
                    uuid = key;
                    break;
                }
            }

            return deviceItems.get(uuid);
        }
        finally {
            unlock();
        }
    }

    public void lock() {
        lock.lock();
    }

    /**
     * Uses the same key resolution as getDeviceItem; removing an unknown uuid changes nothing.
     */
    public void removeDeviceItem(String uuid) {
        lock();

        try {

            String key;
            Set<Map.Entry<String, DeviceItem>> entrySet = deviceItems.entrySet();
            for (Map.Entry<String, DeviceItem> entry : entrySet) {
                key = entry.getKey();
                if ( DeviceIdUtils.getInstance().isSameUuid(uuid, key) ) {
                    uuid = key;
                    break;
                }
            }

            DeviceItem device = deviceItems.remove(uuid);
        }
        finally {
            unlock();
        }
    }

    public void unlock() {
        lock.unlock();
    }
}
