/*
 * Reports a status change from an old to a new value, and a code change.
 */
package com.ixreno.core;

/**
 * 上层关注的状态事件监听
 */

public interface StatusListener {
    void onStatusChanged(int oldStatus, String newStatus);

    void onCodeChanged(int code);
}
