package com.zentalia.tuneIn.callback;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.tuneIn.bean.upload.TuneInAlarmUpload;
import com.zentalia.tuneIn.bean.upload.TuneInPresetUpload;

/**
 * TuneIn操作监听器接口
 * 定义了TuneIn服务相关的用户操作回调方法
 */
public interface TuneInActionListener {
    /**
     * 请求登录操作
     * @param activity 宿主Activity
     * @param resultCallback 登录结果回调
     */
    void requestLogin(FragmentActivity activity, ResultCallback resultCallback);

    /**
     * 显示服务条款对话框
     * @param activity 宿主Activity
     * @param needLogin 是否需要登录
     */
    void showTermsDialog(FragmentActivity activity, boolean needLogin);

    /**
     * 刷新播放器状态
     */
    void refreshPlayerState();

    /**
     * 登出操作
     * @param activity 宿主Activity
     */
    void logOut(FragmentActivity activity);

    /**
     * 显示登录页面
     * @param activity 宿主Activity
     */
    void showLoginPage(FragmentActivity activity);

    /**
     * 设置TuneIn预设
     * @param activity 宿主Activity
     * @param presetKey 预设键值
     */
    void setPreset(FragmentActivity activity, int presetKey);

    /**
     * 上传TuneIn电台
     * @param activity 宿主Activity
     * @param stationId 电台ID
     * @param stationName 电台名称
     * @param stationUrl 电台URL
     * @param stationDesc 电台描述
     */
    void uploadTuneInStation(FragmentActivity activity, String stationId, String stationName, String stationUrl, String stationDesc);

    /**
     * 打开TuneIn收藏夹
     * @param activity 宿主Activity
     */
    void openFavorites(FragmentActivity activity);

    /**
     * 显示添加预设对话框
     * @param activity 宿主Activity
     */
    void showAddPreset(FragmentActivity activity);

    /**
     * 删除预设
     * @param activity 宿主Activity
     * @param presetKey 预设键值
     */
    void deletePreset(FragmentActivity activity, int presetKey);

    /**
     * 更新预设
     * @param stationId 电台ID
     * @param presetKey 预设键值
     */
    void updatePreset(String stationId, int presetKey);

    /**
     * 上传闹钟设置
     * @param activity 宿主Activity
     * @param alarmUpload 闹钟上传对象
     */
    void uploadAlarm(FragmentActivity activity, TuneInAlarmUpload alarmUpload);

    /**
     * 开始播放
     * @param activity 宿主Activity
     * @param presetKey 预设键值
     */
    void startPlayback(FragmentActivity activity, int presetKey);

    /**
     * 显示预设弹窗
     * @param activity 宿主Activity
     * @param containerView 容器视图
     * @param presetUpload 预设上传对象
     */
    void showPresetPopup(FragmentActivity activity, View containerView, TuneInPresetUpload presetUpload);

    /**
     * 取消待处理操作
     */
    void cancelPending();

    /**
     * 关闭对话框
     */
    void dismissDialog();

    /**
     * 设置刷新状态
     * @param isRefreshing 是否正在刷新
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * 返回上一页
     * @param activity 宿主Activity
     */
    void back(FragmentActivity activity);

    /**
     * 设置页发起登出之后调用
     */
    void afterLogout();

    /**
     * 设置页发起登录之前调用
     */
    void beforeLogin();
}
