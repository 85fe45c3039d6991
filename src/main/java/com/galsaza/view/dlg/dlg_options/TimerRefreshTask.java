/*
 * Posted on the handler after a timer request succeeds. It hides the loading indicator, collects
 * the shutdown row's views from the adapter, and posts TimerTickTask to refresh them.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;
import android.widget.Switch;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;

class TimerRefreshTask implements Runnable {

    final TimerSetCallback callback;

    TimerRefreshTask(TimerSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UiUtils.dismissLoading((Activity) callback.options.context);


        DlgOptionsAdapter adapter = callback.options.getAdapter();
        // Without an adapter the loading indicator is still dismissed, but no views are updated
        // and no countdown starts.
        if (adapter == null) {
            return;
        }

        TextView textView = adapter.getShutdownTextView();
        Switch switchButton = adapter.getShutdownSwitch();
        AlarmRangeBar rangeBar = adapter.getShutdownRangeBar();

        // Any of these views may be null; TimerTickTask checks each one.
        callback.options.handler.post(new TimerTickTask(this, textView, rangeBar, switchButton));
    }
}
