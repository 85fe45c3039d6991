package com.spotify.sdk.callback;

/**
 * 授权登录的回调
 */
public interface LoginCallback {
    /**
     * 授权成功之后通过授权码交换获取到的 accessToken
     */
    void onSuccess(String accessToken);

    /**
     * 登录出错
     */
    void onError(Exception exception);

    /**
     * 取消授权使用
     */
    void onCancel();
}
