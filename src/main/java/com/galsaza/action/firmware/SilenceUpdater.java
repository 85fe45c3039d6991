/*
 * Sends quiet-upgrade settings to a device as a plain GET. The URL is the buildStateCommand prefix
 * with the value appended, and the response goes straight to the caller's callback.
 */
package com.galsaza.action.firmware;

import com.galsaza.action.command.DeviceCommands;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;

public class SilenceUpdater {
    public static void requestSilenceUpdate(DeviceItem device, String time, EmptyCallback callback) {
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        // The time is appended verbatim, with no UTC conversion, unlike
        // FirmwareUpdater.setSilenceUpgrade.
        String cmd = DeviceCommands.buildStateCommand(device) + time;

        LogManager.logger.e("MUZO-UI", "SilenceUpdateUrl: " + cmd);

        httpClient.get(cmd, callback);
    }

    /**
     * 请求设置设备指定的静默升级时间
     *
     * @param device   设备实例
     * @param start    开始时间
     * @param end      结束时间
     * @param callback 请求响应
     */
    public static void requestSilenceUpdateRange(DeviceItem device, String start, String end, EmptyCallback callback) {
        HttpClientBase httpClient = HttpClientBase.clientForItem(device);
        // The range is joined by a hyphen, e.g. "01:00" and "05:00" give "01:00-05:00".
        String cmd = DeviceCommands.buildStateCommand(device) + start + "-" + end;

        LogManager.logger.e("MUZO-UI", "SilenceUpdateUrl: " + cmd);

        httpClient.get(cmd, callback);
    }
}
