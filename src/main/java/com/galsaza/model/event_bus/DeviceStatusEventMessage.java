/*
 * Carries a device status change with the device's uuid between components; the status starts as
 * EVENT_DEVICE_OFFLINE, the uuid as an empty string, and toString shows only the uuid.
 */
package com.galsaza.model.event_bus;

import java.io.Serializable;

public class DeviceStatusEventMessage implements Serializable {
    // 定义事件
    /** 设备离线 */
    public static final int EVENT_DEVICE_OFFLINE = 0x01;
    // 事件所需的实体
    private int event_dev_status = EVENT_DEVICE_OFFLINE;
    private String uuid = "";

    public int getEvent_dev_status() {
        return event_dev_status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setEvent_dev_status(int event_status) {
        event_dev_status = event_status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "{" +
                "uuid=" + uuid +
                '}';
    }
}
