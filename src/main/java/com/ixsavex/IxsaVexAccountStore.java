/*
 * Persists IxsaVex login data in the SharedPreferences returned by IxsaVexManager.getPreferences,
 * under three fixed keys: the account JSON, the remember flag and the user-info JSON. Save methods
 * serialise with GsonUtils and load methods parse the stored string back, so
 * IxsaVexManager.setContext must have run before any call can reach storage. Saving user info
 * passes its secret, password and token through LPStringUtils.encryptString, keyed by the
 * username. loadAccount passes the account password through LPStringUtils.decryptString.
 */
package com.ixsavex;

import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo;

/**
 * 账号信息本地存取工具类
 */
public class IxsaVexAccountStore {

    public static void clearAccount() {
        SharedPrefs.remove(IxsaVexManager.getInstance().getPreferences(), "sound_machine_account");
    }

    public static void clearUserInfo() {
        SharedPrefs.remove(IxsaVexManager.getInstance().getPreferences(), "sound_machine_user_info");
    }

    public static LPAccount loadAccount() {
        String sjson = SharedPrefs.getString(IxsaVexManager.getInstance().getPreferences(), "sound_machine_account");
        // When parsing yields null, the password step is skipped and null is returned to the
        // caller.
        LPAccount account = GsonUtils.fromJson(sjson, LPAccount.class);
        if (account != null) {
            String password = account.getUserPassword();
            password = LPStringUtils.decryptString(IxsaVexManager.getInstance().getContext(), password);
            account.setUserPassword(password);
        }
        return account;
    }

    public static boolean isAccountRemembered() {
        return SharedPrefs.getBoolean(IxsaVexManager.getInstance().getPreferences(), "sound_machine_account_remember");
    }

    public static synchronized String getAccessToken() {
        IxsaVexUserInfo userInfo = loadUserInfo();
        Log.e("LPMSIxsaVex","getIxsaVexToken, has user info = " + (userInfo != null));
        // An empty string, not null, is returned when no user info is stored. The token is
        // returned exactly as saveUserInfo wrote it.
        return userInfo != null ? userInfo.getAccess_token() : "";
    }

    public static IxsaVexUserInfo loadUserInfo() {
        String sjson = SharedPrefs.getString(IxsaVexManager.getInstance().getPreferences(), "sound_machine_user_info");
        IxsaVexUserInfo userInfo = GsonUtils.fromJson(sjson, IxsaVexUserInfo.class);
        return userInfo;
    }


    public static synchronized void saveAccount(LPAccount account) {
        LogUtils.logDebug("LPMSIxsaVex", "saveIxsaVexAccount");
        SharedPrefs.putString(IxsaVexManager.getInstance().getPreferences(), "sound_machine_account", GsonUtils.toJson2(account));
    }

    public static synchronized void saveAccountRemembered(boolean isRemembered) {
        LogUtils.logDebug("LPMSIxsaVex", "saveIxsaVexAccountRemember = " + isRemembered);
        SharedPrefs.putBoolean(IxsaVexManager.getInstance().getPreferences(), "sound_machine_account_remember", isRemembered);
    }

    public static synchronized void saveUserInfo(IxsaVexUserInfo userInfo,String username) {
        // Null input is ignored, which leaves any earlier stored user info in place.
        if (userInfo == null) return;
        // Each of the three fields is replaced on the passed object itself, so after this returns
        // the caller's instance holds the encrypted values.
        String secret = userInfo.getApp_secret();
        secret = LPStringUtils.encryptString(username,secret, IxsaVexManager.getInstance().getContext());
        userInfo.setApp_secret(secret);

        secret = userInfo.getPasswd();
        secret = LPStringUtils.encryptString(username,secret, IxsaVexManager.getInstance().getContext());
        userInfo.setPasswd(secret);

        secret = userInfo.getAccess_token();
        secret = LPStringUtils.encryptString(username,secret, IxsaVexManager.getInstance().getContext());
        userInfo.setAccess_token(secret);

        LogUtils.logDebug("LPMSIxsaVex", "saveIxsaVexUserInfo");
        SharedPrefs.putObject(IxsaVexManager.getInstance().getPreferences(), "sound_machine_user_info", userInfo);
    }
}
