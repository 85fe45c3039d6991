/*
 * Holds Pandora account state in two places. The account and its remember flag persist in the
 * PandoraDataStore preferences, while the user info taken from a device lives only in a static
 * field for the life of the process. The account is written as JSON exactly as given, and on read
 * its password is passed through LPStringUtils.decrypt before the account is returned. The three
 * save methods take the class lock, while the readers and clear methods do not. Clearing the
 * stored account and clearing the user info are separate calls, and neither touches the other's
 * data.
 */
package com.galsaza.action.pandora2;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.galsaza.action.lpmslib.pandora.bean.PandoraUserInfo;

public class PandoraAccountStore {
    /**
     * Kept in memory only: it starts null, is lost when the process ends, and nothing here reloads
     * it from storage.
     */
    private static PandoraUserInfo userInfo = null;

    public static void clearPandoraAccount() {
        PandoraDataStore dataStore = PandoraDataStore.INSTANCE;
        SharedPrefs.remove(dataStore.getPrefs(), "pandora_account");
    }

    public static void clearPandoraUserInfo() {
        userInfo = null;
    }

    public static LPAccount getPandoraAccount() {
        PandoraDataStore dataStore = PandoraDataStore.INSTANCE;
        String accountStr = SharedPrefs.getString(dataStore.getPrefs(), "pandora_account");
        // When the parse yields no account, null is returned as it is and the decrypt step is
        // skipped.
        LPAccount account = GsonUtils.fromJson(accountStr, LPAccount.class);
        if (account != null) {
            String pwd = account.getUserPassword();
            account.setUserPassword(LPStringUtils.decrypt(dataStore.getContext(), pwd));
        }
        return account;
    }

    public static boolean getPandoraAccountRemember() {
        PandoraDataStore dataStore = PandoraDataStore.INSTANCE;
        return SharedPrefs.getBoolean(dataStore.getPrefs(), "pandora_account_remember");
    }

    public static PandoraUserInfo getPandoraUserInfo() {
        return userInfo;
    }

    public static PandoraUserInfo getUserInfo() {
        return getPandoraUserInfo();
    }

    /**
     * Forwards to saveUserInfoFromDevice, so the same null rule applies.
     */
    public static void setUserInfo(PandoraUserInfo info) {
        saveUserInfoFromDevice(info);
    }

    public static void clearUserInfo() {
        clearPandoraUserInfo();
    }

    public static synchronized void savePandoraAccount(LPAccount mPandoraAccount) {
        synchronized (PandoraAccountStore.class) {
            String pandoraAccountJson = GsonUtils.toJson2(mPandoraAccount);
            LogUtils.logDebug("MUZO-UI", "savePandoraAccount");
            PandoraDataStore dataStore = PandoraDataStore.INSTANCE;
            SharedPrefs.putString(dataStore.getPrefs(), "pandora_account", pandoraAccountJson);
        }
    }

    public static synchronized void savePandoraAccountRemember(boolean remember) {
        synchronized (PandoraAccountStore.class) {
            LogUtils.logDebug("MUZO-UI", "savePandoraAccountRemember = " + remember);
            PandoraDataStore dataStore = PandoraDataStore.INSTANCE;
            SharedPrefs.putBoolean(dataStore.getPrefs(), "pandora_account_remember", remember);
        }
    }

    public static synchronized void saveUserInfoFromDevice(PandoraUserInfo mUserInfo) {
        synchronized (PandoraAccountStore.class) {
            LogUtils.logDebug("MUZO-UI", "saveUserInfoFromDevice");
            // A null argument is logged and ignored rather than clearing userInfo, so clearing
            // must go through clearPandoraUserInfo or clearUserInfo.
            if (mUserInfo == null) {
                LogUtils.logDebug("MUZO-UI", "saveUserInfoFromDevice = null");
                return;
            }
            userInfo = mUserInfo;
        }
    }
}
