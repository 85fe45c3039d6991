/*
 * Runs two seconds after connectToNetwork sends the credentials. It checks, with the app context,
 * whether the chosen access point's normalized SSID is now the connected network. If it is, it
 * shows a success toast; if not, it shows a wait message and queues ConnectRetryTask three seconds
 * later.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiDeviceConnector;

class ConnectCheckTask implements Runnable {
    final FragEasyLinkConnectNetwork network;
    final ApScanItem item;
    final String password;

    ConnectCheckTask(FragEasyLinkConnectNetwork network, ApScanItem item, String password) {
        this.network = network;
        this.item = item;
        this.password = password;
    }

    @Override
    public void run() {

        // A fragment without a host activity does nothing here, so no retry gets queued.
        if (network.getHostActivity() == null) return;

        final String ssid = SsidUtils.normalize(item.SSID);

        boolean isConnected = WifiDeviceConnector.isConnectedToSsid(WAApplication.applicationInstance, ssid);
        if (isConnected) {
            Logger.e("NORDA-UI", "direct connected success");
            WAApplication.applicationInstance.showToast(network.getHostActivity(), true, SkinUtils.localize("adddevice_Success"));
        } else {
            String msg = SkinUtils.localize("adddevice_Connect_to_Network") + "\n" + SkinUtils.localize("adddevice_Please_wait");
            network.showLoadingText(msg);
            network.handler.postDelayed(new ConnectRetryTask(this), 3000);
        }
    }

}
