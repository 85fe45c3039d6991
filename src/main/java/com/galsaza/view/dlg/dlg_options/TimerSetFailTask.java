/*
 * Posted after a timer request fails: hides the loading indicator and shows a localized failure
 * toast, which requires the options' context to be an Activity.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;

import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;

class TimerSetFailTask implements Runnable {

    private final TimerSetCallback callback;

    TimerSetFailTask(TimerSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UiUtils.dismissLoading((Activity) callback.options.context);



        String text = SkinUtils.localize("devicelist_Set_fail");
        WAApplication.applicationInstance.showToast((Activity) callback.options.context, true, text);
    }
}
