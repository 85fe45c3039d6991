/*
 * Reacts to the reboot confirmation dialog. Confirm shows a loading indicator and sends the reboot
 * request for the settings dialog's device, with RebootCallback handling the result. Cancel does
 * nothing.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.view.dialog.RebootConfirmDialog;

// 重启设备-确认监听
class RebootConfirmListener implements RebootConfirmDialog.ConfirmListener {

    /**
     * Supplies the context, device and handler used along the whole reboot chain.
     */
    final DlgDevSettingOptions_2 settingOptions;

    /**
     * Carried unchanged to the RetryTimer started after the reboot.
     */
    final String message;

    RebootConfirmListener(DlgDevSettingOptions_2 settingOptions, String message) {
        this.settingOptions = settingOptions;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        // Shows a localized "rebooting" loading indicator with a 15000 limit. Only the failure
        // path dismisses it explicitly.
        UiUtils.toggleLoading((Activity) settingOptions.context, true, 15000, SkinUtils.localize("devicelist_Rebooting____"));
        Logger.e("Device-Setting", "showReboot:setReboot++");
        DeviceActions.startRebootTime(settingOptions.device, new RebootCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
