/*
 * Holds the state of one mask poll: the watched device, the router whose slave list is read, the
 * mode flag, the start time and the timer. Each timer tick posts a SingleRoomPollRunnable to the
 * fragment's UI handler.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

class SingleRoomPollTask extends TimerTask {
    final DeviceItem device;
    final FragMenuContentRT fragment;
    final DeviceItem router;
    final long startMillis;
    final Timer timer;
    final boolean singleRoom;

    /**
     * The fifth argument is the router that is queried and the sixth is the device expected to
     * appear in its slave list.
     */
    SingleRoomPollTask(FragMenuContentRT fragMenuContentRT, long startMillis, Timer timer, boolean singleRoom, DeviceItem deviceItem, DeviceItem deviceItem2) {
        this.fragment = fragMenuContentRT;
        this.startMillis = startMillis;
        this.timer = timer;
        this.singleRoom = singleRoom;
        this.router = deviceItem;
        this.device = deviceItem2;
    }

    @Override
    public void run() {
        this.fragment.uiHandler.post(new SingleRoomPollRunnable(this));
    }
}
