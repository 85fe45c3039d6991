/*
 * Callback contract for an asynchronous operation: onFailure receives the error, onSuccess
 * receives an untyped key-value map.
 */
package com.galsaza.service.callback;

import java.util.Map;

/**
 * 通用的成功、失败回调
 */
public interface ResultCallback {

    void onFailure(Throwable throwable);

    /**
     * @param result 一些键值对参数
     */
    void onSuccess(Map result);

}
