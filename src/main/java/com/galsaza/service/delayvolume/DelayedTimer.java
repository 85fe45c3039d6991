/*
 * Rate-limits a repeated action. isValidate lets the first call through, then refuses while
 * isRefreshing is set, and otherwise allows the action only once more than the fixed delay has
 * passed since the last updateStartTime call. setRefreshTime blocks or unblocks the action, and
 * resetDelayedTimer clears both the start time and the block.
 */
package com.galsaza.service.delayvolume;

import java.io.Serializable;

public class DelayedTimer implements Serializable {

    private long start = 0;
    private long end = 0;
    public boolean isRefreshing = false;
    /**
     * Delay in milliseconds that must be exceeded; only the constructor sets it.
     */
    private long MAX_DELAYED;
    //首次延迟进入该功能，则为true，第一次进入该功能，不延迟，执行一次逻辑
    private boolean isFirstDelayed = true;

    public DelayedTimer(long fixTime) {
        this.MAX_DELAYED = fixTime;
        isFirstDelayed = true;
    }

    public synchronized boolean isRefreshing() {
        return isRefreshing;
    }

    public boolean isValidate() {
        //如果首次需要进行延迟，则直接返回true,不进行任何处理
        if (isFirstDelayed) {
            isFirstDelayed = false;
            return true;
        }
        //如果处于刷新状态,直接跳过
        if (isRefreshing) {
            return false;
        }

        // The comparison is strictly greater: with a delay of 1000 and start at t, a call at
        // t+1000 returns false and one at t+1001 returns true. While start is 0, for example after
        // a reset, any call passes.
        long currentTime = System.currentTimeMillis();
        //判断距开始时间是否已超过延时
        return (currentTime - start > MAX_DELAYED);
    }

    public synchronized void resetDelayedTimer() {
        start = 0;
        isRefreshing = false;
    }

    public synchronized void setRefreshTime(boolean time) {
        isRefreshing = time;
    }

    public synchronized void updateStartTime() {
        start = System.currentTimeMillis();
    }
}
