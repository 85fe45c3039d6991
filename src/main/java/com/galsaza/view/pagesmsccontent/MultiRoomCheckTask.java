/*
 * Carries the state of one multi-room join check: the fragment, source and target devices, start
 * time and owning timer. On every timer tick it posts a MultiRoomCheckRunnable to the fragment's
 * UI handler, so the check logic runs there instead of on the timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

class MultiRoomCheckTask extends TimerTask {
    final FragMenuContentRT fragment;
    final DeviceItem sourceDevice;
    final long startMillis;
    final Timer timer;
    final DeviceItem targetDevice;

    MultiRoomCheckTask(FragMenuContentRT fragMenuContentRT, long startMillis, Timer timer, DeviceItem deviceItem, DeviceItem deviceItem2) {
        this.fragment = fragMenuContentRT;
        this.startMillis = startMillis;
        this.timer = timer;
        this.sourceDevice = deviceItem;
        this.targetDevice = deviceItem2;
    }

    @Override
    public void run() {
        this.fragment.uiHandler.post(new MultiRoomCheckRunnable(this));
    }
}
