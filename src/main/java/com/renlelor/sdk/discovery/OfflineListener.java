/*
 * Receives a device after its delayed TCP probe fails and it is reported offline.
 */
package com.renlelor.sdk.discovery;

import com.renlelor.sdk.model.MdnsDevice;

public interface OfflineListener {
    void onOffline(MdnsDevice device);
}
