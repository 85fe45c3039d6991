package com.galsaza.utils;

import com.galsaza.presenter.autotrack.HttpCodeItem;
import com.galsaza.utils.device.IPUtils;
import com.galsaza.utils.upnp.UpnpSoapClient;

import java.net.InetAddress;

import io.reactivex.schedulers.Schedulers;

/**
 * Checks how a device that misbehaves is reached on the network: whether its TCP port 443
 * answers, whether it answers a ping, and what its GetControlDeviceInfo action gives (error code
 * 0 for an answer, -1 for none). The checks run off the calling thread; the callback gets all
 * three once the action has answered or failed.
 */
public class DeviceNetworkChecker {

    public static final DeviceNetworkChecker INSTANCE = new DeviceNetworkChecker();

    /** The three results; isNetOK and isPortOK are 1 for yes, 0 for no. */
    public interface CheckCallback {
        void onChecked(HttpCodeItem httpCodeItem, int isNetOK, int isPortOK);
    }

    private DeviceNetworkChecker() {
    }

    public void checkDevice(String uuid, final String ip, final CheckCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int portOk = 0;
                int netOk = 0;
                try {
                    portOk = IPUtils.tryConnect(ip, 443, 3000) ? 1 : 0;
                    netOk = InetAddress.getByName(ip).isReachable(3000) ? 1 : 0;
                } catch (Exception e) {
                    // an unreachable or invalid address counts as not reached
                }
                final int isPortOK = portOk;
                final int isNetOK = netOk;
                final HttpCodeItem item = new HttpCodeItem();
                UpnpSoapClient.INSTANCE.getControlDeviceInfo(ip)
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> {
                            item.setResult(1);
                            item.setErrorcode(0);
                            callback.onChecked(item, isNetOK, isPortOK);
                        }, error -> {
                            item.setResult(0);
                            item.setErrorcode(-1);
                            item.setErrorstring(String.valueOf(error.getMessage()));
                            callback.onChecked(item, isNetOK, isPortOK);
                        });
            }
        }, "device-network-check");
        thread.setDaemon(true);
        thread.start();
    }
}
