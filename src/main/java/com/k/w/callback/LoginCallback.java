/*
 * Reports how a login ended: with an authorization code, an error, or a cancellation.
 */
package com.k.w.callback;

public interface LoginCallback {

    /**
     * 登录成功
     */
    void onSuccess(String authorizationCode);

    /**
     * 登录失败
     */
    void onError(Exception e);

    /**
     * 取消登录
     */
    void onCancel();
}
