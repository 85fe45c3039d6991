/*
 * Timer task that decides when a device's move out of a group has taken effect, checked on each
 * tick until 50 seconds pass. In singleRoom mode the check is done once any of the given slaves
 * appears in DeviceManager. Otherwise it relies on static flags and slaveGroupUuid on
 * FragMenuContentRT and moves the slave from the slave registry into the main device list itself.
 * When done, it posts SingleRoomCheckRunnable once, with a ten-second delay, guarded by
 * checkingGroupDone. Every tick that does not time out also starts a UPnP search.
 */
package com.galsaza.view.pagesmsccontent;

import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

class SingleRoomCheckTask extends TimerTask {
    final FragMenuContentRT fragment;
    final DeviceItem master;
    /**
     * Raw list of DeviceItem: in singleRoom mode every entry's uuid is looked up, otherwise only
     * the first entry is read, and only in the cached-data branch.
     */
    final List slaves;
    final long startMillis;
    final Timer timer;
    final boolean singleRoom;

    SingleRoomCheckTask(FragMenuContentRT fragMenuContentRT, long startMillis, Timer timer, boolean singleRoom, List list, DeviceItem deviceItem) {
        this.fragment = fragMenuContentRT;
        this.startMillis = startMillis;
        this.timer = timer;
        this.singleRoom = singleRoom;
        this.slaves = list;
        this.master = deviceItem;
    }

    @Override
    public void run() {
        long t1 = System.currentTimeMillis();
        boolean done = false;
        // Example: started at 2000 ms and ticking at 52000 ms gives 50000, which ends the check
        // without posting the success runnable.
        if (t1 - this.startMillis >= 50000) {
            this.timer.cancel();
            FragMenuContentRT.groupOperationInProgress = false;
            FragMenuContentRT.groupCheckInProgress = false;
            this.fragment.refreshDevices();
            this.fragment.hideLoading();
            WAApplication.applicationInstance.showToast(this.fragment.getActivity(), true, SkinUtils.localize("devicelist_Single_room_mode_timed_out__refresh_system"));
            this.fragment.groupChangePending = false;
            WAApplication.applicationInstance.pendingRefresh = true;
            Logger.error("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup 等待已超时");
            return;
        }
        if (this.singleRoom) {
            // Done as soon as any of the slaves is visible as a standalone device
            Iterator iterator = this.slaves.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                DeviceItem slave = (DeviceItem) iterator.next();
                DeviceItem onlineDevice = DeviceManager.getInstance().getDeviceByUuid(slave.uuid);
                if (onlineDevice != null) {
                    done = true;
                    break;
                }
            }
        } else {
            Logger.error("Device-Setting", FragMenuContentRT.TAG + " doCheckingGroup removeFromSlaveList:" + FragMenuContentRT.unusedFlag + ", onlineFromUPNP:" + FragMenuContentRT.groupCheckInProgress);
            DeviceItem slaveItem;
            // Taken only when both static flags are set. The slave entry is dropped from the slave
            // registry; if the main list lacks it, the entry is rebuilt from the first listed
            // slave using addresses from itemCache.
            if (FragMenuContentRT.unusedFlag && FragMenuContentRT.groupCheckInProgress) {
                SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(FragMenuContentRT.slaveGroupUuid);
                // The lookup and add below run between lockDevices and unlockDevices, so any early
                // exit added here must still reach unlockDevices.
                DeviceManager.getInstance().lockDevices();
                if (DeviceManager.getInstance().getDeviceByUuid(FragMenuContentRT.slaveGroupUuid) == null) {
                    DeviceItem item0 = (DeviceItem) this.slaves.get(0);
                    DeviceItem itemFromCache = DeviceManager.itemCache.get(item0.uuid);
                    // With no cached entry nothing is added, yet done still becomes true below.
                    if (itemFromCache != null) {
                        // IP is assigned twice; the value that remains is the cached item's
                        // devStatus.apcli0 set a few lines down.
                        item0.IP = itemFromCache.IP;
                        item0.pendSlave = "master";
                        item0.Router = "";
                        item0.RouterAlias = "";
                        item0.devStatus.setInternet(1);
                        item0.IP = itemFromCache.devStatus.apcli0;
                        item0.devStatus.ssid = item0.ssidName;
                        DeviceManager.getInstance().addDevice(item0);
                    }
                }
                DeviceManager.getInstance().unlockDevices();
                done = true;
            } else {
                // Here done turns true once more than 5 seconds have passed since start, for
                // example on a tick at 5001 ms. If the slave is still in the slave registry, it is
                // promoted to a master entry on that same tick regardless of done.
                done = System.currentTimeMillis() - this.startMillis > 5000L;
                slaveItem = SlaveListDeviceManager.getInstance().getDeviceItem(FragMenuContentRT.slaveGroupUuid);
                if (slaveItem != null) {
                    Logger.error("Device-Setting",  "本地解组，找到子设备，本地更改为主设备");
                    slaveItem.pendSlave = "master";
                    slaveItem.Router = "";
                    slaveItem.RouterAlias = "";
                    slaveItem.devStatus.setInternet(1);
                    slaveItem.devStatus.ssid = slaveItem.ssidName;
                    DeviceManager.getInstance().addDevice(slaveItem);
                    SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(FragMenuContentRT.slaveGroupUuid);
                }
            }
        }
        // checkingGroupDone makes the post happen only once. Ticks keep running until the posted
        // runnable cancels the timer ten seconds later, so the checks above may repeat in that
        // window.
        if (done && !this.fragment.checkingGroupDone) {
            this.fragment.checkingGroupDone = true;
            this.fragment.uiHandler.postDelayed(new SingleRoomCheckRunnable(this), 10000L);
        }
        // Runs on every tick that gets past the timeout check, including the one that posts the
        // runnable.
        WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();

        long tmp = System.currentTimeMillis();
        // Measures only this tick's own run time, from t1 to here.
        System.out.println("实际耗时(ms) " + (tmp - t1));
    }
}
