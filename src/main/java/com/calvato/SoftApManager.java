/*
 * Facade over a SoftApConnector that forwards an SSID prefix, scan results and provisioning
 * requests to it. The constructor wires the connector's search callbacks to the listener field,
 * which is read each time a callback fires. A listener set later still receives events, and events
 * that arrive while it is null are dropped.
 */
package com.calvato;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

public class SoftApManager {
    Context context;

    SoftApConnector searcher;

    ProvisionListener listener;

    public void setListener(ProvisionListener listener) {
        this.listener = listener;
    }

    public SoftApManager(Context mc) {
        this.context = mc;
        this.searcher = new SoftApConnector(context);
        searcher.setListener(new SearchListener() {

            @Override
            public void onSuccess(int code, String ip) {

                Log.i("M_SEARCH", "ProvisionSoftAP-success...");

                if (listener != null) {
                    listener.onSuccess(code, ip);
                }
            }

            @Override
            public void onFailure(String status) {

                // Search failures reach the provisioning listener as status messages, not as a
                // separate failure call.
                if (listener != null) {
                    listener.onStatus(status);
                }
            }

        });
    }

    public void connectDevice(String ssidPrefix) {
        if (searcher != null) {
            searcher.setSsidPrefix(ssidPrefix);
        }
    }

    public void handleScanResult(ScanResult scanResult) {
        if (searcher != null) {
            searcher.setScanResult(scanResult);
        }
    }

    // The SSID of the network the phone is currently connected to is used instead of the ssid argument.
    public void provisionWithCurrentSsid(String ssid, String pwd) {
        String oldSsid = null;
        try {
            // Android's getSSID returns the name wrapped in double quotes, so they are removed
            // before use.
            oldSsid = WifiUtils
                    .stripQuotes(((WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE))
                            .getConnectionInfo().getSSID());
        } catch (Exception e) {
            // If the Wi-Fi service or connection info cannot be read, provisioning is skipped
            // without any callback.
            return;
        }

        if (searcher != null) {
            searcher.connectToAp(oldSsid, pwd);
        }
    }

}
