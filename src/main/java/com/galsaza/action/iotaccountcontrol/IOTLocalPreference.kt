package com.galsaza.action.iotaccountcontrol

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.galsaza.utils.AppInfoUtils

/**
 * The signed-in account of the vendor's IoT cloud, kept in the app's preferences: the user name,
 * the access and refresh tokens, and when the account was saved. Signing out saves empty values.
 */
class IOTLocalPreference {
    companion object {
        private const val FILE = "iot_account"
        private const val KEY_USERNAME = "username"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_SAVE_TIME = "account_save_time"

        private fun prefs(): SPUtils = SPUtils.getInstance(FILE)

        fun getUsername(): String = prefs().getString(KEY_USERNAME, "")

        fun saveUsername(username: String?) = prefs().put(KEY_USERNAME, username ?: "")

        fun getAccessToken(): String = prefs().getString(KEY_ACCESS_TOKEN, "")

        fun saveAccessToken(token: String?) = prefs().put(KEY_ACCESS_TOKEN, token ?: "")

        fun getRefreshToken(): String = prefs().getString(KEY_REFRESH_TOKEN, "")

        fun saveRefreshToken(token: String?) = prefs().put(KEY_REFRESH_TOKEN, token ?: "")

        fun setAccountSaveTime(time: Long) = prefs().put(KEY_SAVE_TIME, time)

        /** The app's id on the cloud, the one the application registers with at start. */
        fun getAppId(): String = AppInfoUtils.getAppId(Utils.getApp()) ?: ""
    }
}
