/*
 * Stores whether the permission dialog should still be shown, as one boolean under
 * "permission_status" in the private "app_permission_shared" preference file. Reads default to
 * true when nothing is saved, and writes are committed synchronously. The file is opened on first
 * use of the nested holder, which requires WAApplication.applicationInstance to be set.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

/**
 * 权限弹框会话
 */
public class PermissionSession implements Serializable {

    /**
     * 读取权限(是否显示)
     */
    public static boolean getPermissionVisible() {
        return PermissionStatusPrefs.isPermissionVisible();
    }

    /**
     * 保存权限是否显示标识
     * @param status  false：不显示
     */
    public static void savePermissionVisible(boolean status) {
        PermissionStatusPrefs.setPermissionVisible(status);
    }


    private static class PermissionStatusPrefs {

        /**
         * Opened once when the holder class is first used, then shared by every call.
         */
        final static SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("app_permission_shared", Context.MODE_PRIVATE);
        private static final String KEY_PERMISSION_STATUS = "permission_status";

        public static boolean isPermissionVisible() {
            // A missing key reads true, so the dialog counts as visible until false is saved.
            return prefs.getBoolean(KEY_PERMISSION_STATUS, true);
        }

        public static void setPermissionVisible(boolean status) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(KEY_PERMISSION_STATUS, status);
            // commit finishes the disk write before the method returns.
            editor.commit();
        }

    }
}
