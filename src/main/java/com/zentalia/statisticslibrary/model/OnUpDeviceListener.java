package com.zentalia.statisticslibrary.model;

import com.zentalia.statisticslibrary.bean.DeviceBackData;

/**
 * Result of the device registration with the statistics service.
 */
public interface OnUpDeviceListener {

    void onSuccess(DeviceBackData back);

    void onError(String errorMsg);
}
