/*
 * Polls a device that has just been sent a join request, asking for its properties about once a
 * second. It stops when JoinStatusListener clears the polling flag after seeing the device grouped
 * under the target. It also stops once more than GROUP_TIMEOUT milliseconds have passed since
 * startTime, and the callback then gets a "time out" error. Each fetch gets a new listener that
 * points back to this poller, reading its source, target and callback and writing its flag.
 */
package com.galsaza.action.group;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;

class JoinGroupPoller implements Runnable {
    final LPMultiroomManager manager;
    final DeviceItem source;
    final long startTime;
    final GroupCallback callback;
    final DeviceItem target;
    /**
     * Starts true. JoinStatusListener sets it false once success is reported, which ends the loop
     * after the current sleep.
     */
    boolean polling;

    JoinGroupPoller(final LPMultiroomManager manager,final DeviceItem source,final long startTime,final GroupCallback callback, final DeviceItem target) {
        this.manager = manager;
        this.source = source;
        this.startTime = startTime;
        this.callback = callback;
        this.target = target;
        this.polling = true;
    }

    @Override
    public void run() {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = source.IP;
        param.security = source.devStatus.security;
        while (polling) {
            // startTime is taken by the caller just before the thread starts. With the 10-second
            // limit, a start at t=0 times out on the first pass after t=10000.
            if (System.currentTimeMillis() - startTime > LPMultiroomManager.GROUP_TIMEOUT) {
                LogManager.Logger.e("MUZO-UI", "LPMultiroomManager join group time out");
                if (null != callback) callback.onError(new Exception("time out"));
                break;
            } else {
                DevicePropertyLoader.getInstance().fetchProperty(source, new JoinStatusListener(this));
                try {
                    // The one-second pause sets the poll rate, so roughly ten fetches fit inside
                    // the timeout.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
