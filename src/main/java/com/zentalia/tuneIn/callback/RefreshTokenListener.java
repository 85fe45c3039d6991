package com.zentalia.tuneIn.callback;

import com.zentalia.tuneIn.bean.callback.RefreshTokenCallBack;

/**
 * 令牌刷新监听器接口
 * 定义了令牌刷新成功和失败的回调方法
 */
public interface RefreshTokenListener {
    /**
     * 令牌刷新成功回调
     * @param refreshTokenCallBack 刷新令牌的回调结果对象
     */
    void onRefreshed(RefreshTokenCallBack refreshTokenCallBack);

    /**
     * 令牌刷新失败回调
     */
    void onRefreshFailed();
}
