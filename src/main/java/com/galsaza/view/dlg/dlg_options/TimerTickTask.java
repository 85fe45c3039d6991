/*
 * Refreshes the shutdown row after a timer request succeeds and restarts the options' shared
 * countdown. When seconds is 0 or less, it blanks the text, cancels and clears any countdown,
 * moves the range bar to index 0, and stops. When seconds is positive, it turns the switch on,
 * shows the formatted time, and replaces the countdown with a new one.
 */
package com.galsaza.view.dlg.dlg_options;

import android.widget.Switch;
import android.widget.TextView;

import com.views.view.seekbar.rbalarm.AlarmRangeBar;

class TimerTickTask implements Runnable {

    private final TimerRefreshTask refreshTask;

    private final TextView timerText;

    private final AlarmRangeBar rangeBar;

    private final Switch toggle;


    TimerTickTask(TimerRefreshTask refreshTask, TextView timerText, AlarmRangeBar rangeBar, Switch toggle) {
        this.refreshTask = refreshTask;
        this.timerText = timerText;
        this.rangeBar = rangeBar;
        this.toggle = toggle;
    }

    @Override
    public void run() {

        // The seconds check sits inside this null check. With no timerText, even 0 seconds reaches
        // the countdown restart below.
        if (timerText != null) {
            if (refreshTask.callback.seconds <= 0) {
                timerText.setText("");
                if (refreshTask.callback.options.countDownTimer != null) {
                    refreshTask.callback.options.countDownTimer.cancel();
                    refreshTask.callback.options.countDownTimer = null;
                }
                if (rangeBar != null) {
                    rangeBar.setThumbIndices(0);
                }
                return;
            }
            if (toggle != null) {
                toggle.setChecked(true);
            }

            timerText.setText(refreshTask.callback.options.formatTime(refreshTask.callback.seconds));
        }
        // Cancelling the previous countdown before replacing it keeps a single countdown running
        // on the shared field.
        if (refreshTask.callback.options.countDownTimer != null) {
            refreshTask.callback.options.countDownTimer.cancel();
            refreshTask.callback.options.countDownTimer = null;
        }


        // Total time is seconds times 1000 ms, ticking every 1000 ms. For example, 90 seconds
        // gives 90000 ms and about 90 ticks.
        refreshTask.callback.options.countDownTimer = refreshTask.callback.options.new SleepCountDownTimer(refreshTask.callback.seconds * 1000, 1000L);
        refreshTask.callback.options.countDownTimer.start();
    }
}
