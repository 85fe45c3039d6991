/*
 * Saves the latest MCU event per device in the private "mcu_info_file" SharedPreferences. Both
 * keys are built from the id that DeviceIdUtils derives from the event uuid, so each device keeps
 * only its most recent type and data. For example, saving a W event after an F event replaces both
 * values.
 */
package com.o.d.mcu;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.utils.device.DeviceIdUtils;

/**
 * 用于保存Device的部分的设备信息
 * 使用SharedPreference储存，
 * 传入对应的McuInfoEvent即可
 */
public class McuInfoStore {

    /**
     * @param event 传入的固件信息储存事件McuInfoEvent类，包含type和data，以及设备的UUID
     */
    public static final void saveDeviceInfo(McuInfoEvent event) {
        Prefs.write(event);
    }

    private static final class Prefs {
        static final SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("mcu_info_file", Activity.MODE_PRIVATE);
        public static final void write(McuInfoEvent event) {
            SharedPreferences.Editor editor = prefs.edit();
            // Both keys share this id, which keeps the stored type and data paired for the same
            // device.
            String uuid = DeviceIdUtils.getInstance().getDeviceId(event.getUuid());
            editor.putString("device_id_"+uuid, event.getData().toString());
            editor.putString("device_mcu_key_"+uuid, event.getType());
            // commit writes synchronously on the calling thread, so the values are stored when
            // write returns.
            editor.commit();
        }
    }
}
