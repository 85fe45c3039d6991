package com.zentalia.tuneIn.callback;

/**
 * 结果回调接口
 * 用于接收异步操作结果
 * 定义了操作成功和错误的回调方法
 */
public interface ResultCallback {

    /**
     * 操作成功回调
     */
    void onSuccess();

    /**
     * 操作错误回调
     */
    void onError();
}
