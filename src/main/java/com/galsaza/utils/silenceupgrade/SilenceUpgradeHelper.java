/*
 * Entry points for cancelling or scheduling a device's silent firmware upgrade window. Both
 * delegate to TimeFormatUtils or DeviceActions, and FeatureFlags.useMvSilenceUpdateApi chooses
 * which device API is used.
 */
package com.galsaza.utils.silenceupgrade;

import com.galsaza.action.DeviceActions;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.http.EmptyCallback;

import config.FeatureFlags;

/**
 * 设置静默升级时间
 */
public class SilenceUpgradeHelper {
    /**
     * 取消静默升级
     */
    public static void cancelSilenceUpgrade(DeviceItem deviceItem, final EmptyCallback callback) {
        if(FeatureFlags.useMvSilenceUpdateApi){
            // Cancelling on this API means sending the range "-1:-1_-1:-1", the same value
            // toTimeRangeString treats as having no range.
            DeviceActions.setMvRemoteSilenceUpdateTime(deviceItem, "-1:-1_-1:-1", callback);
        }else {
            TimeFormatUtils.cancelUpgrade(deviceItem, callback);
        }


    }

    /**
     * @param deviceItem
     * @param startToEndUtc 用户选择的静默升级时间段，格式为 开始-结束，例如：09:10-11:10
     * @param callback
     */
    public static void scheduleSilenceUpgrade(DeviceItem deviceItem, String startToEndUtc, final EmptyCallback callback) {
        // A missing device, IP or range returns without ever invoking the callback.
        if (deviceItem == null || StringUtils.isEmpty(deviceItem.IP) || StringUtils.isEmpty(startToEndUtc))
            return;
        // "09:10-11:10" splits into "09:10" and "11:10"; a string without '-' yields one element
        // and is silently ignored.
        String[] timeRange = startToEndUtc.split("-");
        if(timeRange != null && timeRange.length > 1){
            //开始时间和结束时间
            String startUtc = timeRange[0];
            String endUtc = timeRange[1];
            TimeFormatUtils.setSilenceUpgradeTime(deviceItem, startUtc, endUtc, callback);

        }
    }
}
