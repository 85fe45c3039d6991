package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.DeviceItem;

/**
 * 播放更多逻辑控制处理默认空方法实现类
 */
public class DefaultPlayMoreManager extends PlayMoreManager {

    private final String serviceName = "DefaultPlayMoreManager";
    private static DefaultPlayMoreManager instance = null;

    /**
     * 创建单例
     *
     * @return a DefaultPlayMoreManager instance
     */
    public static DefaultPlayMoreManager getInstance() {
        // The null check is not repeated inside the lock, so two threads can each create an
        // instance.
        if (instance == null) {
            synchronized (DefaultPlayMoreManager.class) {
                instance = new DefaultPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * 将当前播放添加到喜爱列表
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void addLike(PlayMoreCallback callback) {

    }

    /**
     * 将当前播放从喜爱列表删除
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void removeLike(PlayMoreCallback callback) {

    }

    /**
     * 检查是否已经添加到喜爱列表
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void checkLiked(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void prepareTrack(PlayMoreCallback callback) {

    }

    /**
     * 检测当前播放是否可以下载
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void checkDownloadable(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    /**
     * 确保登录到指定的第三方
     *
     * @param callback PlayMoreCallback
     */
    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        callback.onResult(true);
    }

    /**
     * 将当前播放添加到播放列表
     *
     * @param activity Activity
     */
    @Override
    public void addToPlaylist(Activity activity) {

    }

    /**
     * 检测当前专辑数据是否可用
     *
     * @return boolean[], true可用；false不可用。
     */
    @Override
    public boolean[] getButtonStates() {
        // Only the last button slot is enabled.
        return new boolean[]{false, false, false, false, false, false, false, false, true};
    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onResume(PlayMoreCallback callback) {

    }

    /**
     * 收藏当前播放
     *
     * @param activity Activity
     * @param parent   View
     * @param searchUrl String
     * @param title    String
     */
    @Override
    public void sendToPreset(Activity activity, View parent, String searchUrl, String title) {

    }

    /**
     * 显示专辑信息到页面
     */
    @Override
    public void openAlbumDetail(Activity activity) {

    }

    /**
     * 绑定到新的设备
     *
     * @param device DeviceItem
     */
    @Override
    public void bindDevice(DeviceItem device) {

    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    /**
     * 判断播放更多的控制逻辑是否可用
     */
    @Override
    public boolean isEnabled() {
        // Returning false marks play-more as unavailable for this source.
        return false;
    }

}
