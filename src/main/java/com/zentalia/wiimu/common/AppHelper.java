/*
 * Keeps one process-wide Application reference and forwards small helpers to utility classes. The
 * reference is set by setApplication, or resolved lazily from AppUtils.getApp the first time
 * getApplication finds it unset. If both leave it null, getApplication and showToast throw
 * ExceptionInInitializerError.
 */
package com.zentalia.wiimu.common;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.zentalia.wiimu.common.utils.AppUtils;
import com.zentalia.wiimu.common.utils.DensityUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.zentalia.wiimu.common.utils.ThreadUtils;

/**
 * APP 工具类
 */
public final class AppHelper {

    private static Application application;

    public static int dpToPx(float value) {
        return DensityUtils.dpToPx(value);
    }

    /**
     * 获取全局 Application 实例
     */
    public static Application getApplication() {
        checkInitialized();
        return application;
    }

    /**
     * 初始化全局 Application 对象
     */
    public static synchronized void setApplication(Application application) {
        // A null argument is ignored, so it never clears a reference already stored.
        if (application == null) {
            return;
        }
        // The stored reference is replaced only when it is absent or not equal to the new one.
        if (AppHelper.application == null || !AppHelper.application.equals(application)) {
            AppHelper.application = application;
        }
    }

    /**
     * 检查字符串是否为空
     */
    public static boolean isEmpty(String value) {
        return StringUtils2.isEmpty(value);
    }

    /**
     * 检查字符串是否不为空
     */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * 输出 info 级别日志
     */
    public static void logInfo(String message) {
        Log.i("AppDebug", message);
    }

    /**
     * 延迟执行任务
     */
    public static void postDelayed(Runnable runnable, long delayedMillis) {
        ThreadUtils.postDelayed(runnable, delayedMillis);
    }

    /**
     * 弹出短时 Toast
     */
    public static void showToast(String dialogText) {
        // This uses the application context, so the toast does not depend on any activity being
        // alive.
        Toast.makeText(getApplication(), dialogText, Toast.LENGTH_SHORT).show();
    }


    /**
     * This and setApplication lock the same class monitor. The nested call still works because
     * Java monitors are reentrant.
     */
    private  static synchronized void checkInitialized() {
        if (application == null) {
            // 尝试获取 Application 引用
            setApplication(AppUtils.getApp());
        }
        if (application == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 Utils.init() 初始化！");
        }
    }
}
