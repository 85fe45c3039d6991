/*
 * Stores Deezer credentials in SharedPreferences: one file per device, chosen by the current
 * device's UUID, and one shared file for the last login name and password. Reads and writes go
 * through UserInfoPrefs; passwords are run through LPStringUtils.encrypt on write and decrypt on
 * read. The per-device methods need a current device with a non-empty UUID; without one they read
 * null and write nothing.
 */
package com.galsaza.action.deezer;

import android.content.Context;
import android.content.SharedPreferences;

import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
public class DeezerUserInfoStore {
    private static final DeezerUserInfoStore INSTANCE = new DeezerUserInfoStore();

    private DeezerUserInfoStore() {
    }

    public static DeezerUserInfoStore getInstance() {
        return INSTANCE;
    }

    /**
     * 获取当前
     *
     * @return 当前设备的userInfo, 如果没有当前设备或设备UUID为空，则返回null
     */
    public DeezerUserInfoItem getCurrentUserInfo() {
        // A null result here means no current device or no UUID, not that nothing was saved.
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null) {
            return null;
        }

        String deviceUuid = currentDevice.devInfoExt.getDeviceUUID();
        if (deviceUuid != null && deviceUuid.length() != 0) {
            // Each device has its own prefs file, named by its UUID, so a device reads only the
            // user saved for it.
            return getUserInfo(deviceUuid);
        }

        return null;
    }

    public DeezerUserInfoItem getUserInfo(String deviceUuid) {
        return UserInfoPrefs.readUserInfo(deviceUuid);
    }

    public DeezerUserInfoItem getLoginUserInfo() {
        return UserInfoPrefs.readLoginInfo();
    }

    /**
     * Silently does nothing when there is no current device or it has no UUID.
     */
    public void saveUserInfo(DeezerUserInfoItem item) {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null) {
            return;
        }

        String deviceUuid = device.devInfoExt.getDeviceUUID();
        if (deviceUuid != null && deviceUuid.length() != 0) {
            saveUserInfoForDevice(item, deviceUuid);
        }
    }

    public void saveUserInfoForDevice(DeezerUserInfoItem item, String deviceUuid) {
        UserInfoPrefs.writeUserInfo(item, deviceUuid);
    }

    public void saveLoginInfo(String username, String password) {
        UserInfoPrefs.writeLoginInfo(username, password);
    }

    /**
     * 用户信息持久化存储
     */
    private static class UserInfoPrefs {
        /**
         * Reassigned on every read and write, so it only ever points at the file of the latest
         * call.
         */
        private static SharedPreferences prefs;

        public static DeezerUserInfoItem readUserInfo(String deviceUuid) {
            // The file name is the UUID plus a fixed suffix; a missing file reads as empty
            // strings, so this never returns null.
            prefs = WAApplication.applicationInstance.getSharedPreferences(deviceUuid + "deezer_user_info", Context.MODE_PRIVATE);
            DeezerUserInfoItem userInfo = new DeezerUserInfoItem();
            userInfo.user_name = prefs.getString("user_name", "");
            // The stored password is decrypted here; an empty stored value is passed to decrypt as
            // well.
            userInfo.user_password = LPStringUtils.decrypt(MusicManager.context, prefs.getString("user_password", ""));
            userInfo.access_token = prefs.getString("access_token", "");
            userInfo.time = prefs.getString("time", "");
            userInfo.fw_cur_time = prefs.getString("fw_cur_time", "");
            userInfo.offset_time = prefs.getString("offset_time", "");
            userInfo.list_url = prefs.getString("list_url", "");
            userInfo.deezer_secret = prefs.getString("deezer_secret", "");
            return userInfo;
        }

        /**
         * Login info lives in a single file shared by all devices.
         */
        public static DeezerUserInfoItem readLoginInfo() {
            prefs = WAApplication.applicationInstance.getSharedPreferences("DEEZER_USER_LOGIN_INFO", Context.MODE_PRIVATE);
            String username = prefs.getString("user_name", "");
            String password = prefs.getString("user_password", "");
            // Returns null unless both a name and a password were saved.
            if (StringUtils2.isEmpty(username) || StringUtils2.isEmpty(password)) {
                return null;
            }
            DeezerUserInfoItem userInfoItem = new DeezerUserInfoItem();
            userInfoItem.user_name = username;
            userInfoItem.user_password = LPStringUtils.decrypt(MusicManager.context, password);
            return userInfoItem;
        }

        public static void writeUserInfo(DeezerUserInfoItem userInfo, String deviceUuid) {
            prefs = WAApplication.applicationInstance.getSharedPreferences(deviceUuid + "deezer_user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Clearing first means a null item leaves the file empty, and fields a new item leaves
            // null are dropped instead of kept from before.
            editor.clear();
            if (userInfo != null) {
                editor.putString("user_name", userInfo.user_name);
                editor.putString("user_password", LPStringUtils.encrypt(MusicManager.context, userInfo.user_password));
                editor.putString("access_token", userInfo.access_token);
                editor.putString("time", userInfo.time);
                editor.putString("fw_cur_time", userInfo.fw_cur_time);
                editor.putString("offset_time", userInfo.offset_time);
                editor.putString("list_url", userInfo.list_url);
                editor.putString("deezer_secret", userInfo.deezer_secret);
            }
            // commit writes synchronously, so a read right after sees the new values.
            editor.commit();
        }

        /**
         * Unlike writeUserInfo this does not clear first, and it overwrites only these two keys.
         */
        public static void writeLoginInfo(String userName, String password) {
            prefs = WAApplication.applicationInstance.getSharedPreferences("DEEZER_USER_LOGIN_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("user_name", userName);
            editor.putString("user_password", LPStringUtils.encrypt(MusicManager.context, password));
            editor.commit();
        }
    }
}
