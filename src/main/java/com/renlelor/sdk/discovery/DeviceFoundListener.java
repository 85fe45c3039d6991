/*
 * Receives each device once its address lookup finishes and its state is reported.
 */
package com.renlelor.sdk.discovery;

import com.renlelor.sdk.model.MdnsDevice;

public interface DeviceFoundListener {
    void onDeviceFound(MdnsDevice device);
}
