/*
 * Stores one-time UI flags (first launch, tutorial tips, bit perfect and quality tips, device
 * guide, custom permission, indexed prompts, help guide) as booleans in Android SharedPreferences,
 * reached through static getter and setter pairs. Each pair delegates to a private nested holder
 * class that owns one preference file, opened in its static initializer from
 * WAApplication.applicationInstance. That instance must therefore be set before the first call, or
 * the holder's initializer throws. Absent keys fall back to per-key defaults: first start, custom
 * permission, indexed prompts and help-once read true, the rest false.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

public class AppFirstTimeSessions implements Serializable {

    /**
     * Held only in this static field, never written to preferences, so it is true again after
     * every process start; being public it can also be assigned directly without
     * saveAutoShowUpgradeDlg.
     */
    public static Boolean AutoShowUpgradeDlg = true;
    /**
     * App 安装后第一次启动状态
     */
    public static boolean getAppRunFirstStatus() {
        // Reads true on a fresh install because isFirstStart defaults to true when the key is
        // absent, and keeps doing so until saveAppRunFirstStatus(false) is stored.
        return AppStatusPrefs.isFirstStart();
    }

    public static void saveAppRunFirstStatus(boolean status) {
        // Written with commit, so the value is on disk before this returns.
        AppStatusPrefs.setFirstStart(status);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // 是否自动弹出升级框
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getAutoShowUpgradeDlg() {
        // Unboxes the Boolean field, so a direct assignment of null to AutoShowUpgradeDlg makes
        // this throw NullPointerException.
        return AutoShowUpgradeDlg;
    }

    public static void saveAutoShowUpgradeDlg(boolean status) {
        // Changes only the in-memory value for the current process.
        AutoShowUpgradeDlg = status;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // BedTimeRoutine 教程引导
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getBedTimeRoutineTips() {
        // The four light tutorial flags share the generic getTipFlag and putTipFlag helpers, so
        // each reads false until it is saved as true and each write is committed synchronously.
        return AppStatusPrefs.getTipFlag(AppStatusPrefs.LIGHT_BEDTIME_ROUTINE_TIPS);
    }

    public static void saveBedtimeRoutineTips(boolean status) {
        AppStatusPrefs.putTipFlag(AppStatusPrefs.LIGHT_BEDTIME_ROUTINE_TIPS, status);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // LightInfo 教程引导
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getLightInfoTips() {
        // The stored key is the string value of LIGHT_INFO_TIPS, not the constant's name, so saved
        // state follows that string.
        return AppStatusPrefs.getTipFlag(AppStatusPrefs.LIGHT_INFO_TIPS);
    }

    public static void saveLightInfoTips(boolean status) {
        AppStatusPrefs.putTipFlag(AppStatusPrefs.LIGHT_INFO_TIPS, status);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // LightAlarm 教程引导
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getLightAlarmTips() {
        return AppStatusPrefs.getTipFlag(AppStatusPrefs.LIGHT_ALARM_TIPS);
    }

    public static void saveLightAlarmTips(boolean status) {
        AppStatusPrefs.putTipFlag(AppStatusPrefs.LIGHT_ALARM_TIPS, status);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // LightAlarmList 教程引导
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getLightAlarmListTips() {
        return AppStatusPrefs.getTipFlag(AppStatusPrefs.LIGHT_ALARM_LIST_TIPS);
    }

    public static void saveLightAlarmListTips(boolean status) {
        AppStatusPrefs.putTipFlag(AppStatusPrefs.LIGHT_ALARM_LIST_TIPS, status);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //Bit perfect 提示
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getBitPerfect() {
        // Both bit perfect flags are written with apply, so a read right after saving sees the new
        // value in memory even though the disk write happens later.
        return AppStatusPrefs.isBitPerfectTipShown();
    }

    public static void saveBitPerfect(boolean status) {
        AppStatusPrefs.setBitPerfectTip(status);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //Bit perfect Index 提示
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getBitPerfectIndex() {
        return AppStatusPrefs.isBitPerfectIndexTipShown();
    }

    public static void saveBitPerfectIndex(boolean status) {
        AppStatusPrefs.setBitPerfectIndexTip(status);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // 连接设备、设备教程、引导、音质及音频传输提示状态
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean getConnectDevice() {
        // Connect device, device tutorial and guide flags are committed synchronously, while the
        // quality and audio transfer tips below are applied asynchronously.
        return AppStatusPrefs.isConnectDeviceSaved();
    }

    public static void setConnectDevice(boolean status) {
        AppStatusPrefs.setConnectDeviceSaved(status);
    }

    public static boolean getDeviceTutorialStatus() {
        return AppStatusPrefs.isDeviceTutorialShown();
    }

    public static void saveDeviceTutorialStatus(boolean status) {
        AppStatusPrefs.setDeviceTutorialShown(status);
    }

    public static boolean getGuideStatus() {
        return AppStatusPrefs.isGuideComplete();
    }

    public static void saveGuideStatus(boolean status) {
        AppStatusPrefs.setGuideComplete(status);
    }

    public static boolean getQualityTips() {
        return AppStatusPrefs.isQualityTipShown();
    }

    public static void saveQualityTips(boolean status) {
        AppStatusPrefs.setQualityTipShown(status);
    }

    public static boolean getTransferAudioTips() {
        return AppStatusPrefs.isTransferAudioTipShown();
    }

    public static void saveTransferAudioTips(boolean status) {
        AppStatusPrefs.setTransferAudioTipShown(status);
    }

    /**
     * Owns the "app_status_shared" file; prefs is opened the first time this class is used, so
     * nothing touches storage until a caller reaches one of the delegating methods above.
     */
    private static class AppStatusPrefs {

        /**
         * MODE_PRIVATE keeps the file readable only by this app.
         */
        final static SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("app_status_shared", Context.MODE_PRIVATE);

        public static final String QUALITY_TIPS = "QUALITY_TIPS";
        public static final String TRANSFER_AUDIO_TIPS = "TRANSFER_AUDIO_TIPS";

        public static final String BIT_PERFECT_TIPS = "bit_perfect_tips";
        public static final String BIT_PERFECT_TIPS_INDEX = "bit_perfect_tips_Index";


        public static final String LIGHT_BEDTIME_ROUTINE_TIPS = "LIGHT_BEDTIME_ROUTINE_TIPS";
        /**
         * Values are the actual preference keys; changing any of these strings makes existing
         * installs read the default again.
         */
        public static final String LIGHT_INFO_TIPS = "LIGHT_LIGHT_TIPS";
        public static final String LIGHT_ALARM_LIST_TIPS = "LIGHT_ALARM_LIST_TIPS";
        public static final String LIGHT_ALARM_TIPS = "LIGHT_ALARM_TIPS";

        /**
         * The key is stored exactly as spelled here, triple n included, so it must not be altered
         * without migrating old values.
         */
        public static final String CONNECT_DEV = "connnect_dev";
        public static final String DEVICE_TUTORIAL = "DeviceTutorial";
        public static final String GUIDE_COMPLETE = "guide_complete";

        private static final String KEY_FIRST_START = "first_start";

        public static boolean isFirstStart() {
            // Defaults to true so a missing key, as on first launch, counts as a first start.
            return prefs.getBoolean(KEY_FIRST_START, true);
        }

        public static void setFirstStart(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(KEY_FIRST_START, status);
            // commit blocks the calling thread until the write finishes.
            editor.commit();
        }

        public static boolean isBitPerfectTipShown() {
            return prefs.getBoolean(BIT_PERFECT_TIPS, false);
        }

        public static void setBitPerfectTip(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(BIT_PERFECT_TIPS, status);
            // apply updates memory immediately and writes to disk in the background.
            editor.apply();
        }

        public static boolean isBitPerfectIndexTipShown() {
            return prefs.getBoolean(BIT_PERFECT_TIPS_INDEX, false);
        }

        public static void setBitPerfectIndexTip(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(BIT_PERFECT_TIPS_INDEX, status);
            editor.apply();
        }

        public static boolean isConnectDeviceSaved() {
            return prefs.getBoolean(CONNECT_DEV, false);
        }

        public static void setConnectDeviceSaved(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(CONNECT_DEV, status);
            editor.commit();
        }

        public static boolean isDeviceTutorialShown() {
            return prefs.getBoolean(DEVICE_TUTORIAL, false);
        }

        public static void setDeviceTutorialShown(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(DEVICE_TUTORIAL, status);
            editor.commit();
        }

        public static boolean isGuideComplete() {
            return prefs.getBoolean(GUIDE_COMPLETE, false);
        }

        public static void setGuideComplete(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(GUIDE_COMPLETE, status);
            editor.commit();
        }

        public static boolean isQualityTipShown() {
            return prefs.getBoolean(QUALITY_TIPS, false);
        }

        public static void setQualityTipShown(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(QUALITY_TIPS, status);
            editor.apply();
        }

        public static boolean isTransferAudioTipShown() {
            return prefs.getBoolean(TRANSFER_AUDIO_TIPS, false);
        }

        public static void setTransferAudioTipShown(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(TRANSFER_AUDIO_TIPS, status);
            editor.apply();
        }

        /**
         * Accepts any key in this file, not only the constants above, and returns false for a key
         * never written.
         */
        public static boolean getTipFlag(String tip) {
            return prefs.getBoolean(tip, false);
        }

        public static void putTipFlag(String tip, boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(tip, status);
            // Every generic tip write uses commit, unlike the apply used for the bit perfect and
            // quality tips.
            editor.commit();
        }

    }

    /**
     * Keeps the custom permission flag in its own "custom_permission_sp" file under the key
     * "Show_Permission", defaulting to true so the prompt is visible until turned off.
     */
    private static class CustomPermissionPrefs {
        final static SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("custom_permission_sp", Context.MODE_PRIVATE);

        public static boolean isCustomPermissionVisible() {
            return prefs.getBoolean("Show_Permission",true);
        }

        public static void setCustomPermissionVisible(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Show_Permission", status);
            editor.commit();
        }

    }


    public static boolean getCustomPermissionVisible() {
        // Returns true until setCustomPermission(false) has been saved.
        return CustomPermissionPrefs.isCustomPermissionVisible();
    }

    public static void setCustomPermission(boolean status){
        CustomPermissionPrefs.setCustomPermissionVisible(status);
    }

    /* 按索引保存的提示信息显示开关 */
    private static class DisplayPromptPrefs {
        /**
         * Uses a separate file where each prompt index gets its own key.
         */
        final static SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("SP_DisplayPromptInformation", Context.MODE_PRIVATE);

        public static boolean isPromptShown(int index) {
            // The key is the prefix plus the decimal index, so index 3 reads
            // "Show_DisplayPromptInformation3" and index -1 reads
            // "Show_DisplayPromptInformation-1"; an unsaved index reads true.
            return prefs.getBoolean("Show_DisplayPromptInformation" + index, true);
        }

        public static void setPromptShown(int index,boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Show_DisplayPromptInformation" + index, status);
            editor.commit();
        }

    }

    /**
     * Each index is independent, so turning one prompt off leaves the others at their stored value
     * or the default true.
     */
    public static boolean getDisplayPromptInformation(int index) {
        return DisplayPromptPrefs.isPromptShown(index);
    }

    public static void setDisplayPromptInformation(int index ,boolean status) {
        DisplayPromptPrefs.setPromptShown(index,status);
    }

    private static class HelpOnceGuidePrefs {
        /**
         * Stores the help guide flag under "help_once" in its own file, defaulting to true.
         */
        final static SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("help_once_guide", Context.MODE_PRIVATE);

        public static boolean isHelpOnce() {
            return prefs.getBoolean("help_once", true);
        }

        public static void setHelpOnce(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("help_once", status);
            editor.commit();
        }

    }

    /**
     * 获取 help 引导状态
     */
    public static boolean isOnceHelpGuide() {
        // Reads true until saveOnceHelpGuide(false) is stored.
        return HelpOnceGuidePrefs.isHelpOnce();
    }

    /**
     * 保存 help 引导状态
     */
    public static void saveOnceHelpGuide(boolean status) {
        HelpOnceGuidePrefs.setHelpOnce(status);
    }


}
