/*
 * Keeps TIDAL login credentials and session data for each device uuid in two Android
 * SharedPreferences files, named uuid + "tidal_login_info" (country code, user name, password) and
 * uuid + "tidal_login_status" (user name, user id, session id, country code). The public methods
 * forward to the private Store class, which does all reading and writing. Store loads always build
 * a new object, with missing keys falling back to empty strings and country code "US". The
 * current-device variants read WAApplication's currentDevice and return or write nothing when it
 * is null.
 */
package com.galsaza.action.tidal;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;

public class TidalAccountManager
{
    private static TidalAccountManager instance = null;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static TidalAccountManager getInstance()
    {
        if (instance == null)
        {
            instance = new TidalAccountManager();
        }
        return instance;
    }

    /**
     * With no saved data this still returns a TiDalLoginItem holding "US" and two empty strings,
     * and a null uuid is concatenated as the text "null" into the file name.
     */
    public TiDalLoginBaseItem getLoginInfo(String uuid)
    {
        TiDalLoginBaseItem item = Store.loadLoginInfo(uuid);
        return item;
    }

    /**
     * A null uuid returns null instead of reading a preferences file named after "null".
     */
    public TiDalGetUserInfoItem getUserInfo(String uuid)
    {
        if (uuid == null)
        {
            return null;
        }
        TiDalGetUserInfoItem info = Store.loadLoginStatus(uuid);
        return info;
    }

    /**
     * Returns null when no device is selected; otherwise the user info is read under that device's
     * uuid.
     */
    public TiDalGetUserInfoItem getCurrentUserInfo()
    {
        DeviceItem dItem = WAApplication.applicationInstance.currentDevice;
        if (dItem == null)
        {
            return null;
        }
        TiDalGetUserInfoItem info = getUserInfo(dItem.uuid);
        return info;
    }

    public void saveLoginInfo(String uuid, TiDalLoginBaseItem info)
    {
        Store.saveLoginInfo(uuid, info);
    }

    /**
     * Nothing is written while no device is selected, even though the data is stored under the
     * uuid passed in rather than the current device's uuid.
     */
    public void saveUserInfo(String uuid, TiDalGetUserInfoItem info)
    {
        DeviceItem dItem = WAApplication.applicationInstance.currentDevice;
        if (dItem == null)
            return;
        Store.saveLoginStatus(uuid, info);
    }

    /**
     * Turns a uuid into a preferences file name by appending a suffix, so uuid "abc" maps to the
     * file "abctidal_login_info".
     */
    private static class Store
    {
        public static TiDalLoginBaseItem loadLoginInfo(String uuid)
        {
            SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences(uuid + "tidal_login_info", Context.MODE_PRIVATE);
            TiDalLoginItem info = new TiDalLoginItem();
            String loc_countryCode = sp.getString("COUNTRYCODE", "US");
            String loc_userName = sp.getString("LOC_USERNAME", "");
            String loc_userpwd = sp.getString("LOC_USERPWD", "");
            info.countryCode = loc_countryCode;
            info.userName = loc_userName;
            info.userpwd = loc_userpwd;
            return info;
        }

        public static void saveLoginInfo(String uuid, TiDalLoginBaseItem loginItem)
        {
            SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences(uuid + "tidal_login_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Only a TiDalLoginItem is accepted, and any other TiDalLoginBaseItem subtype throws
            // ClassCastException here.
            TiDalLoginItem item = (TiDalLoginItem) loginItem;
            editor.putString("COUNTRYCODE", item.countryCode);
            editor.putString("LOC_USERNAME", item.userName);
            editor.putString("LOC_USERPWD", item.userpwd);
            // commit writes synchronously, so the values are on disk when this method returns.
            editor.commit();
        }

        public static TiDalGetUserInfoItem loadLoginStatus(String uuid)
        {
            SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences(uuid + "tidal_login_status", Context.MODE_PRIVATE);
            TiDalGetUserInfoItem info = new TiDalGetUserInfoItem();
            String username = sp.getString("USER_NAME", "");
            String userId = sp.getString("USER_ID", "");
            String sessionId = sp.getString("SESSION_ID", "");
            // A missing country code falls back to "US", the same default TidalUrlBuilder starts
            // with.
            String countryCode = sp.getString("USER_COUNTRYCODE", "US");
            info.sessionId = sessionId;
            info.userId = userId;
            info.username = username;
            info.countryCode = countryCode;
            return info;
        }

        public static void saveLoginStatus(String uuid, TiDalGetUserInfoItem loginStatus)
        {
            SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences(uuid + "tidal_login_status", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("USER_NAME", loginStatus.username);
            editor.putString("USER_ID", loginStatus.userId);
            editor.putString("SESSION_ID", loginStatus.sessionId);
            editor.putString("USER_COUNTRYCODE", loginStatus.countryCode);
            editor.commit();
        }
    }
}
