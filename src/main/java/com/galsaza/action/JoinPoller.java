/*
 * Runs in the background to confirm a join. About once a second it asks DevicePropertyLoader for
 * the source's properties and hands each reply to a JoinStatusCallback bound to this poller. The
 * loop stops when that callback sets finished, or when more than GroupManager.timeoutMillis has
 * passed since startTime, in which case it reports a "time out" error if a callback exists.
 */
package com.galsaza.action;

import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.model.DeviceItem;

class JoinPoller implements Runnable {
    final GroupManager.GroupCallback callback;
    /**
     * The callback sets this when a reply matches; it also keeps a late matching reply from
     * reporting success after a timeout.
     */
    boolean finished;
    final GroupManager groupManager;
    final long startTime;
    final DeviceItem source;
    final DeviceItem target;

    JoinPoller(GroupManager groupManager, long startTime, GroupManager.GroupCallback callback, DeviceItem source, DeviceItem target) {
        this.groupManager = groupManager;
        this.startTime = startTime;
        this.callback = callback;
        this.source = source;
        this.target = target;
        this.finished = false;
    }

    @Override // java.lang.Runnable
    public void run() {
        while (!this.finished) {
            if (System.currentTimeMillis() - this.startTime > GroupManager.timeoutMillis) {
                this.finished = true;
                if (this.callback != null) {
                    this.callback.onError(new Exception("time out"));
                    return;
                }
                return;
            }
            // Each fetch gets a new callback, but every one points at this poller, so the first
            // reply that matches ends the loop.
            DevicePropertyLoader.getInstance().fetchProperty(this.source, new JoinStatusCallback(this));
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt only cuts the current sleep short; polling goes on until finished
                // or timeout.
                e.printStackTrace();
            }
        }
    }
}
