/*
 * Runnable that repeatedly asks DevicePropertyLoader for the device's properties and hands each
 * answer to a LeaveStatusListener built around this poller. It fails the callback with a "time
 * out" exception once more than LPMultiroomManager.GROUP_TIMEOUT milliseconds have passed since
 * startTime. startTime comes from the caller, so any delay before run() begins counts toward the
 * timeout. Clearing the running flag, which the constructor sets to true, ends the loop without
 * any callback.
 */
package com.galsaza.action.group;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;

// Polls the device every second until stopped or the group timeout has passed.
class StatusPoller implements Runnable
{
    final LPMultiroomManager manager;
    final DeviceItem deviceItem;
    final com.galsaza.action.group.GroupCallback callback;
    final long startTime;
    boolean running = false;

    StatusPoller(
            final LPMultiroomManager manager,
            final DeviceItem deviceItem,
            final long startTime,
            final com.galsaza.action.group.GroupCallback callback)
    {
        this.manager = manager;
        this.deviceItem = deviceItem;
        this.startTime = startTime;
        this.callback = callback;

        running = true;
    }

    @Override
    public void run()
    {
        com.galsaza.model.DeviceInfoParam param = new com.galsaza.model.DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        while(running)
        {
            // The timeout is checked before every fetch, so no fetch is issued once the limit has
            // passed, and the error is reported at most once because the method returns.
            if( (System.currentTimeMillis() - this.startTime) > LPMultiroomManager.GROUP_TIMEOUT )
            {
                if(callback != null)
                    callback.onError(new Exception("time out"));
                return;
            }
            com.galsaza.action.status.DevicePropertyLoader.getInstance().fetchProperty(deviceItem, new LeaveStatusListener(this));
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                // An interrupt only prints the trace, and polling continues until running is
                // cleared or the timeout fires.
                e.printStackTrace();
            }
        }
    }
}
