/*
 * Keeps the iHeartRadio login and user-info records in two private SharedPreferences files, one
 * file for each record type. The public singleton methods forward to the private IHeartRadioPrefs
 * helper. That helper opens the file on every call, writes with a synchronous commit and reads
 * each field back with an empty-string default. A read therefore yields an item with blank fields
 * when nothing was stored, and only getUserInfoForDevice can return null. The user-info write
 * replaces the whole file, while the login write overwrites just its three keys.
 */
package com.galsaza.action.iheartradio;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.IHRLoginItem;
import com.galsaza.model.newiheartradio.IHRStringItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;

/**
 * Lazily created single instance; every method passes straight through to IHeartRadioPrefs, so the
 * instance itself holds no state.
 */
public class IHeartRadioAccountStore {
    private static IHeartRadioAccountStore instance = null;
    private IHeartRadioAccountStore() {
    }

    public static IHeartRadioAccountStore getInstance() {
        if (instance == null) {
            instance = new IHeartRadioAccountStore();
        }
        return instance;
    }

    public IHRStringItem loadLoginInfo(String deviceId) {
        return IHeartRadioPrefs.loadLoginInfo(deviceId);
    }

    /**
     * Reads user info only when the application's current device has a non-empty UUID. It returns
     * null when there is no current device, when the UUID is null and when it is empty, instead of
     * returning a blank item.
     */
    public NIHeartRadioGetUserInfoItem getUserInfoForDevice() {
        String deviceId;
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device != null && (deviceId = device.devInfoExt.getDeviceUUID()) != null && deviceId.length() != 0) {
            return IHeartRadioPrefs.readUserInfo(deviceId);
        }
        return null;
    }

    public NIHeartRadioGetUserInfoItem loadUserInfo(String deviceId) {
        return IHeartRadioPrefs.readUserInfo(deviceId);
    }

    /**
     * Convenience overload; the item must be an IHRLoginItem, because the write casts it.
     */
    public void saveLoginInfo(IHRStringItem item) {
        saveLoginInfo(item, "");
    }

    public void saveLoginInfo(IHRStringItem item, String deviceId) {
        IHeartRadioPrefs.writeLoginInfo(item, deviceId);
    }

    public void saveUserInfo(NIHeartRadioGetUserInfoItem item, String deviceId) {
        IHeartRadioPrefs.writeUserInfo(item, deviceId);
    }

    private static class IHeartRadioPrefs {
        /**
         * Each helper method reassigns this before using it, so it points at whichever of the two
         * files was opened last.
         */
        static SharedPreferences prefs;

        public static void writeUserInfo(NIHeartRadioGetUserInfoItem userInfo, String deviceId) {
            SharedPreferences.Editor editor;
            prefs = WAApplication.applicationInstance.getSharedPreferences("iheartradio_user_info", Context.MODE_PRIVATE);
            editor = prefs.edit();
            // Clearing before the puts drops every key in the file. A null userInfo therefore
            // empties the stored user info, and stale keys never survive a rewrite.
            editor.clear();
            if (userInfo != null) {
                editor.putString("USER_NAME", userInfo.name);
                editor.putString("USER_PASSWORD", userInfo.user_password);
                editor.putString("PROFILE_ID", userInfo.profileId);
                editor.putString("SESSION_ID", userInfo.sessionId);
                editor.putString("Radio_Custom", userInfo.customRadio);
                editor.putString("countryCode", userInfo.countryCode);
            }
            // commit writes synchronously and returns once the file is updated, so a read straight
            // after sees the new values.
            editor.commit();
        }

        public static NIHeartRadioGetUserInfoItem readUserInfo(String deviceId) {
            prefs = WAApplication.applicationInstance.getSharedPreferences("iheartradio_user_info", Context.MODE_PRIVATE);
            // Always builds a fresh item, and keys that were never written read back as empty
            // strings. For example, after a null write every field comes back empty.
            NIHeartRadioGetUserInfoItem userInfo = new NIHeartRadioGetUserInfoItem();
            String userName = prefs.getString("USER_NAME", "");
            String userPwd = prefs.getString("USER_PASSWORD", "");
            String profileId = prefs.getString("PROFILE_ID", "");
            String sessionId = prefs.getString("SESSION_ID", "");
            String custom = prefs.getString("Radio_Custom", "");
            String countryCode = prefs.getString("countryCode", "");
            userInfo.sessionId = sessionId;
            userInfo.profileId = profileId;
            userInfo.name = userName;
            userInfo.user_password = userPwd;
            userInfo.customRadio = custom;
            userInfo.countryCode = countryCode;

            return userInfo;
        }

        public static void writeLoginInfo(IHRStringItem item, String deviceId) {
            SharedPreferences.Editor editor;
            prefs = WAApplication.applicationInstance.getSharedPreferences("iheartradio_login_info", Context.MODE_PRIVATE);
            editor = prefs.edit();
            // Throws ClassCastException unless the caller passes an IHRLoginItem. Unlike
            // writeUserInfo nothing is cleared first, so only these three keys are overwritten.
            IHRLoginItem loginItem = (IHRLoginItem) item;
            editor.putString("COUNTRYCODE", loginItem.countryCode);
            editor.putString("LOC_USERNAME", loginItem.username);
            editor.putString("LOC_USERPWD", loginItem.password);
            editor.commit();
        }

        /**
         * The stored country code is put into the loaded item's countryCode.
         */
        public static IHRStringItem loadLoginInfo(String deviceId) {
            IHRLoginItem item = new IHRLoginItem();
            prefs = WAApplication.applicationInstance.getSharedPreferences("iheartradio_login_info", Context.MODE_PRIVATE);
            String countryCode = prefs.getString("COUNTRYCODE", "");
            String name = prefs.getString("LOC_USERNAME", "");
            String pwd = prefs.getString("LOC_USERPWD", "");
            item.countryCode = countryCode;
            item.username = name;
            item.password = pwd;
            return item;
        }
    }
}
