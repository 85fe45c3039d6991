/*
 * Runs in the background to confirm a leave. About once a second it requests the source's
 * properties and passes each reply to a LeaveStatusCallback bound to this poller. It stops when
 * that callback sets finished, or after more than GroupManager.timeoutMillis since startTime,
 * reporting a "time out" error when a callback exists.
 */
package com.galsaza.action;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.model.DeviceItem;

class LeavePoller implements Runnable {
    final GroupManager.GroupCallback callback;
    /**
     * Set by LeaveStatusCallback on a match, or here on timeout; either way, no later reply
     * reports success.
     */
    boolean finished;
    final GroupManager groupManager;
    final DeviceItem source;
    final long startTime;

    LeavePoller(GroupManager groupManager, long startTime, GroupManager.GroupCallback callback, DeviceItem source) {
        this.groupManager = groupManager;
        this.startTime = startTime;
        this.callback = callback;
        this.source = source;
        this.finished = false;
    }

    @Override // java.lang.Runnable
    public void run() {
        while (!this.finished) {
            // The deadline is checked before each fetch, so a reply that lands after the deadline
            // but before this check can still report success.
            if (System.currentTimeMillis() - this.startTime > GroupManager.timeoutMillis) {
                this.finished = true;
                if (this.callback != null) {
                    this.callback.onError(new Exception("time out"));
                    return;
                }
                return;
            }
            DevicePropertyLoader.getInstance().fetchProperty(this.source, new LeaveStatusCallback(this));
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
