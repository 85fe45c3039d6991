/*
 * Keeps a process-wide registry, keyed by normalized uuid, of devices seen through discovery that
 * may not have been added. addDevice creates an ErrorDeviceInfo and starts its 15 second check
 * unless the uuid is already tracked or marked ignored. getShowErrorDevices and hasErrorDevice
 * consider only entries whose check flagged them, and removeDevice stops the check, drops the
 * discovery record and notifies the UI. ErrorDeviceInfo instances read and set the public fields
 * pendingUuid, feedbackUploading and eventLogUploading so that only one device at a time starts
 * BLE queuing or each upload.
 */
package com.galsaza.service.errordevice;

import android.text.TextUtils;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.utils.device.DeviceIdUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.teleal.cling.protocol.DiscoveryRecords;

/**
 * StreamIO 方向收到得设备，不在已添加得列表中，则会在发现页以报错图标进行UI表示
 */
public class ErrorDeviceManager {
    /**
     * Created eagerly when the class loads; getInstance returns this one object.
     */
    private static ErrorDeviceManager INSTANCE = new ErrorDeviceManager();

    /**
     * Insertion-ordered, so listed error devices keep the order in which they were first added.
     */
    private LinkedHashMap<String, ErrorDeviceInfo> errorDevices = new LinkedHashMap<>();
    /**
     * Maps a normalized uuid to the uuid as it was given; only the keys are checked.
     */
    private LinkedHashMap<String, String> ignoredDevices = new LinkedHashMap<>();
    public String pendingUuid = "";
    public boolean feedbackUploading = false;
    public boolean eventLogUploading = false;

    private ErrorDeviceManager() {
    }

    public static ErrorDeviceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addIgnoredDevice(String uuid) {
        // Normalizing first makes different spellings of one uuid count as a single entry.
        String tmp = DeviceIdUtils.getInstance().normalizeUuid(uuid);
        if (ignoredDevices == null) {
            ignoredDevices = new LinkedHashMap<>();
        }
        boolean isExisted = ignoredDevices.containsKey(tmp);
        // Ignoring only blocks later addDevice calls; an entry already in errorDevices stays and
        // keeps its timer.
        if (!isExisted) {
            ignoredDevices.put(tmp, uuid);
            Logger.e("APP-UI", "ErrorDeviceManager.addRemoveDevice:" + uuid);
        }
    }

    public synchronized void addDevice(String uuid, DeviceItem deviceItem) {
        String tmp = DeviceIdUtils.getInstance().normalizeUuid(uuid);

        if (ignoredDevices == null) {
            ignoredDevices = new LinkedHashMap<>();
        }
        boolean isTmpIgnored = ignoredDevices.containsKey(tmp);
        if (isTmpIgnored) {
            // Ignored uuids are rejected before any check is started.
            return;
        }

        boolean isExisted = errorDevices.containsKey(tmp);
        // A uuid that is already tracked is not added again, so each normalized uuid gets one
        // ErrorDeviceInfo and one timer.
        if (!isExisted) {
            Logger.e("APP-UI", "ErrorDeviceManager.add:" + uuid);
            ErrorDeviceInfo errDevInfo = new ErrorDeviceInfo();
            if (TextUtils.isEmpty(deviceItem.Name)) {
                // Falls back to the name recorded at discovery when the item has none.
                deviceItem.Name = DiscoveryRecords.getInstance().getName(uuid);
            }
            deviceItem.bOnlineDevice = false;
            errDevInfo.deviceItem = deviceItem;
            // Rewrites the status uuid into the formatted form that the later event report uses;
            // deviceItem.devStatus must not be null.
            errDevInfo.deviceItem.devStatus.uuid = DeviceIdUtils.getInstance().formatUuid(deviceItem.uuid);
            errorDevices.put(tmp, errDevInfo);

            // Starts the 15 second presence check; getShowErrorDevices returns the device only if
            // that check finds it missing.
            errDevInfo.execute();
        }
    }

    public synchronized DeviceItem getDevice(String uuid) {
        String tmp = DeviceIdUtils.getInstance().normalizeUuid(uuid);
        // Returns the item even before its check has run, unlike getShowErrorDevices; returns null
        // when the uuid is not tracked.
        boolean isExisted = errorDevices.containsKey(tmp);
        if (isExisted) {
            ErrorDeviceInfo errDeviceInfo = errorDevices.get(tmp);
            Logger.e("APP-UI", "ErrorDeviceManager.get:" + uuid);
            return errDeviceInfo.deviceItem;
        }
        return null;
    }

    public synchronized List<DeviceItem> getShowErrorDevices() {
        // Builds a new list, so callers can iterate it while the map changes.
        List<DeviceItem> devices = new ArrayList<>();

        Collection<ErrorDeviceInfo> errDevs = errorDevices.values();
        Iterator<ErrorDeviceInfo> iterator = errDevs.iterator();
        while (iterator.hasNext()) {
            ErrorDeviceInfo info = iterator.next();
            if (info.isShowErrorDev) {
                devices.add(info.deviceItem);
            }
        }
        return devices;
    }

    public synchronized boolean hasErrorDevice() {
        if (errorDevices != null || errorDevices.size() > 0) {
            Collection<ErrorDeviceInfo> errDevs = errorDevices.values();
            Iterator<ErrorDeviceInfo> iterator = errDevs.iterator();
            while (iterator.hasNext()) {
                ErrorDeviceInfo info = iterator.next();
                if (info.isShowErrorDev) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void removeDevice(String uuid) {
        String tmp = DeviceIdUtils.getInstance().normalizeUuid(uuid);
        boolean isExisted = errorDevices.containsKey(tmp);
        if (isExisted) {
            ErrorDeviceInfo errInfo = errorDevices.remove(tmp);
            Logger.e("APP-UI", "ErrorDeviceManager.remove:" + uuid);
            // Cancels the presence check if it has not run yet.
            errInfo.stop();

            // Removes the discovery record under the uuid as passed, not under the normalized key.
            DiscoveryRecords.getInstance().remove(uuid);

            MenuRightFragNotifier.getInstance().notifyErrorDeviceRemoved(uuid);
        }
    }
}
