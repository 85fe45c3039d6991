/*
 * Runs on the page's handler once ConnectCheckTask sees the phone on the device network and the
 * device is known. It hands the password and device to the LinkDeviceAddActivity host and stops
 * the check timer. It then picks the next screen: alias setting for an unnamed device, Alexa
 * binding for Alexa devices, DuerOS voice linking when enabled and reported, or closing the flow
 * after announcing the new device.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;

class DirectLinkRunnable implements Runnable {
    final ConnectCheckTask connectCheckTask;
    final DeviceItem device;

    DirectLinkRunnable(ConnectCheckTask task, DeviceItem deviceItem) {
        this.connectCheckTask = task;
        this.device = deviceItem;
    }

    @Override
    public void run() {
        Logger.e("EZLINK", "FragEasyLinkNewConnectNetwork direct FragEasySpeakerWirelesses device = " + this.device.ssidName);


        this.connectCheckTask.network.hideLoading();

        // Only the loader is hidden unless the host is a LinkDeviceAddActivity; the timer is
        // cancelled only inside this branch.
        if (this.connectCheckTask.network.getHostActivity() != null && (this.connectCheckTask.network.getHostActivity() instanceof LinkDeviceAddActivity)) {
            ((LinkDeviceAddActivity) this.connectCheckTask.network.getHostActivity()).setWifiPassword(this.connectCheckTask.password);
            ((LinkDeviceAddActivity) this.connectCheckTask.network.getHostActivity()).setCurrentDevice(this.device);
            this.connectCheckTask.timer.cancel();

            // lastDevice was set by ConnectCheckTask to the same device before this runnable was
            // posted.
            DeviceItem connectedDevice = WAApplication.applicationInstance.lastDevice;

            if (connectedDevice.devStatus.isSupportAmazonAlexa()) {
                // A device counts as unnamed when Name equals ssidName or is blank; for example, "
                // " trims to length 0. Alexa devices then open the alias screen for a result, with
                // request code 1 and the "fromWPS" extra.
                if (connectedDevice.ssidName.equals(connectedDevice.Name) || connectedDevice.Name.trim().length() == 0) {
                    Intent intent = new Intent(this.connectCheckTask.network.getHostActivity(), AliasSettingActivity.class);
                    intent.putExtra("fromWPS", "fromWPS");
                    this.connectCheckTask.network.startActivityForResult(intent, 1);
                } else {
                    this.connectCheckTask.network.startAlexaBinding(connectedDevice);
                }
            } else if (!FeatureFlags.duerosEnabled || TextUtils.isEmpty(connectedDevice.devStatus.dueros_ver)) {
                if (connectedDevice.ssidName.equals(connectedDevice.Name) || connectedDevice.Name.trim().length() == 0) {
                    this.connectCheckTask.network.startActivity(new Intent(this.connectCheckTask.network.getHostActivity(), AliasSettingActivity.class));
                    this.connectCheckTask.network.getHostActivity().finish();
                    return;
                }
                MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                this.connectCheckTask.network.getHostActivity().finish();
            } else {
                this.connectCheckTask.network.startVoiceServiceLink(connectedDevice);
            }
        }
    }
}
