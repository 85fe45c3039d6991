/*
 * Event payload that carries a device uuid, a source key and a name. Receivers use the match
 * methods to decide whether an event concerns their device and source. Devices are matched by uuid
 * string, and sources either by key or by mapping the stored key through
 * AudioInputHelper.getSourceId.
 */
package com.galsaza.view.pagesdevcenter.audioinput.source;

import com.galsaza.model.DeviceItem;

public class RecommendEvent {
    public String deviceUuid;
    public String sourceKey;
    public String name;

    public static RecommendEvent create(DeviceItem device, String sourceKey, String name) {
        RecommendEvent model = new RecommendEvent();
        // A null device is stored as an empty uuid, which matchesDevice only accepts for a device
        // whose uuid is also "".
        model.deviceUuid = device == null ? "" : device.uuid;
        model.sourceKey = sourceKey;
        model.name = name;
        return model;
    }

    private boolean matchesSourceKey(String key) {
        return key != null && key.equals(this.sourceKey);
    }

    public boolean matchesDevice(DeviceItem device) {
        return device != null && device.uuid.equals(deviceUuid);
    }

    public boolean matchesSourceId(int sourceId) {
        // Keys without a known id map to -1, so matchesSourceId(-1) is true for them; a null
        // stored key throws.
        return sourceId == AudioInputHelper.getSourceId(sourceKey);
    }

    public boolean matchesDeviceAndSourceId(DeviceItem device, int sourceId) {
        return matchesDevice(device) && matchesSourceId(sourceId);
    }

    public boolean matchesDeviceAndSourceKey(DeviceItem device, String sourceKey) {
        return matchesDevice(device) && matchesSourceKey(sourceKey);
    }
}
