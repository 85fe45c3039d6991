/*
 * Receives the result of the reboot request sent by RebootConfirmListener. A failure logs and
 * hides the loading indicator. A success schedules RebootDelayTask on the settings dialog's
 * handler and does not hide the loading indicator.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import com.k.util.UiUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.utils.http.EmptyCallback;

// 重启设备-回调监听
class RebootCallback extends EmptyCallback {

    final RebootConfirmListener confirmListener;

    RebootCallback(RebootConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFailure(Exception error) {
        Logger.e("Device-Setting", "showReboot:setReboot failed--");
        // The settings dialog's context must be an Activity for this cast.
        UiUtils.dismissLoading((Activity) confirmListener.settingOptions.context);
    }

    @Override
    public void onSuccess(Object data) {
        Logger.e("Device-Setting", "showReboot:setReboot success--");
        // Waits 5000 ms after a successful reboot request before starting the RetryTimer.
        confirmListener.settingOptions.handler.postDelayed(new RebootDelayTask(this), 5000);
    }
}
