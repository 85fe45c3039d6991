/*
 * Reports a sent command's outcome: a result string, or an exception.
 */
package com.galsaza.ble.manager;

/**
 * 发送命令的回调
 */
public interface CommandCallback {
    void onSuccess(String result);

    void onFailure(Exception e);
}
