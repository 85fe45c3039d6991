package com.galsaza.service.offlinedevice;

import com.blankj.utilcode.util.SPUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The speakers seen before, by uuid, so the device list can tell the user about speakers that are
 * not online now. Saved in the app's preferences.
 */
public class OfflineDeviceManager {

    public static final OfflineDeviceManager INSTANCE = new OfflineDeviceManager();
    public static final OfflineDeviceManager instance = INSTANCE;

    private static final String PREFS = "offline_devices";
    private static final String KEY = "items";

    private final Map<String, OfflineDeviceItem> items = new LinkedHashMap<String, OfflineDeviceItem>();
    private boolean loaded;

    private OfflineDeviceManager() {
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            String json = SPUtils.getInstance(PREFS).getString(KEY, "");
            if (json.isEmpty()) {
                return;
            }
            List<OfflineDeviceItem> list = new Gson().fromJson(json, new TypeToken<List<OfflineDeviceItem>>() { }.getType());
            if (list != null) {
                for (OfflineDeviceItem item : list) {
                    items.put(item.getUuid(), item);
                }
            }
        } catch (RuntimeException e) {
            // unreadable saved entries are dropped
        }
    }

    /** Records the speaker (replacing what was known of it) and saves the list. */
    public synchronized void saveDevice(DeviceItem device) {
        if (device == null || device.uuid == null) {
            return;
        }
        load();
        DeviceProperty status = device.devStatus == null ? new DeviceProperty() : device.devStatus;
        OfflineDeviceItem item = new OfflineDeviceItem(device.IP == null ? "" : device.IP, device.uuid,
                status.upnp_uuid == null ? "" : status.upnp_uuid, status.security == null ? "" : status.security);
        item.setName(device.Name == null ? "" : device.Name);
        item.setProject(status.project);
        item.setMAC(status.mac);
        item.setBuildData(status.build);
        item.setProductModel(status.hardware);
        item.setSoftware(status.firmware);
        item.setWiFi(status.essid);
        items.put(device.uuid, item);
        SPUtils.getInstance(PREFS).put(KEY, new Gson().toJson(new ArrayList<OfflineDeviceItem>(items.values())));
    }

    /** Whether a speaker seen before is not online now. */
    public synchronized boolean hasOfflineDevices() {
        load();
        for (String uuid : items.keySet()) {
            if (com.galsaza.service.DeviceManager.getInstance().getDeviceByUuid(uuid) == null) {
                return true;
            }
        }
        return false;
    }
}
