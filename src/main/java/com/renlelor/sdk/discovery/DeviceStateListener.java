package com.renlelor.sdk.discovery;

import com.renlelor.sdk.model.MdnsDevice;

/**
 * Device state callbacks; some may run on a background thread or a DNS callback thread.
 */
public interface DeviceStateListener {
    // IP地址不可达
    void onDeviceOffline(MdnsDevice device);
    // 设备上线
    void onDeviceOnline(MdnsDevice device);
    // mDNS record指向的IP连通了 （连通性）
    void onDeviceConnected(MdnsDevice device);
    // mDNS record指向的IP或者关联信息不同（ip或port等） （连通性+上下文）
    void onDeviceUpdated(MdnsDevice device);
    // 缓存已经存在，并且信息一致无变化
    void onDeviceReady(MdnsDevice device);
}
