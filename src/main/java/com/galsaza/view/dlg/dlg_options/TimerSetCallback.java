/*
 * Receives the device's answer to a shutdown-timer request of the given seconds and passes it to
 * the UI thread through the options' handler. An error posts TimerSetFailTask and a success posts
 * TimerRefreshTask. Both paths tell AlbumInfoNotifier the sleep timer changed.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import com.k.util.UiUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;

class TimerSetCallback implements DeviceActions.ResultCallback {

    final DlgDevSettingOptions_2.DlgOptions options;

    /**
     * Requested duration in seconds; 0 or less is treated downstream as clearing the timer.
     */
    final int seconds;

    TimerSetCallback(DlgDevSettingOptions_2.DlgOptions options, int seconds) {
        this.options = options;
        this.seconds = seconds;
    }

    @Override
    public void onError(Throwable error) {
        Logger.e("ACME-UI", "set timer makeDeviceShutdownAt failure = " + seconds);
        // On error, the change notification goes out before the handler check, so it is sent even
        // when no UI task can be posted.
        AlbumInfoNotifier.getInstance().notifySleepTimerChanged();
        if (options.handler == null) {
            return;
        }
        options.handler.post(new TimerSetFailTask(this));
    }

    @Override
    public void onSuccess(String msg) {

        boolean isOk = msg.toLowerCase().contains("ok");
        // On success, the handler check comes first: without a handler the loading indicator is
        // hidden, and both the notification and the view refresh are skipped.
        if (options.handler == null) {
            UiUtils.dismissLoading((Activity) options.context);
            return;
        }
        AlbumInfoNotifier.getInstance().notifySleepTimerChanged();
        options.handler.post(new TimerRefreshTask(this));
    }
}
