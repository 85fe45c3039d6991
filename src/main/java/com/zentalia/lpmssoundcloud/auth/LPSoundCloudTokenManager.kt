/*
 * Keeps the SoundCloud client credentials in memory and stores the user info and token expiry in
 * SoundCloudManager's preferences. applyToken decodes a token into a user info object, rescales
 * its expiry and saves both. requestAccessToken reads them back and either returns the stored
 * token or asks the protocol to refresh it. clearAccount removes both stored keys but leaves the
 * credentials set.
 */
package com.zentalia.lpmssoundcloud.auth

import android.text.TextUtils
import com.app.playkit.callback.RequestCallback
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.StringCallback
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmdpkit.utils.SharedPrefs
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo
import java.util.concurrent.Executors

object LPSoundCloudTokenManager {
    /** This manager, under the name its callers use. */
    @JvmField
    val instance: LPSoundCloudTokenManager = this

    /** 获取用户信息的单线程池 */
    private val getUserInfoThread by lazy { Executors.newSingleThreadExecutor() };
    /**
     * clientId and redirectUrl can be read from outside, but only setCredentials writes them.
     */
    var clientId: String? = null
        private set
    private var clientSecret: String? = null
    var redirectUrl: String? = null
        private set

    /** 设置 clientId、clientSecret 和 redirectUrl */
    fun setCredentials(clientId: String?, clientSecret: String?, redirectUrl: String?) {
        this.clientId = clientId
        this.clientSecret = clientSecret
        this.redirectUrl = redirectUrl
    }

    private fun getTokenExpiresTime(): Long {
        return SharedPrefs.getLong(SoundCloudManager.getPreferences(),"sound_cloud_token_expires")
    }

    /**
     * 清理SoundCloud账号
     */
    fun clearAccount() {
        SharedPrefs.remove(SoundCloudManager.getPreferences(),"sound_cloud_token_expires")
        SharedPrefs.remove(SoundCloudManager.getPreferences(),"sound_cloud_user_info")
    }

    /**
     * 获取保存的SoundCloudUserInfo对象
     */
    fun getUserInfo(): SoundCloudUserInfo? {
        return GsonUtils.fromJson(SharedPrefs.getString(SoundCloudManager.getPreferences(),"sound_cloud_user_info"),
            SoundCloudUserInfo::class.java)
    }

    /**
     * 更新用户信息
     */
    fun saveUserInfo(userInfo: SoundCloudUserInfo, saveExpires: Boolean) {
        SharedPrefs.putObject(SoundCloudManager.getPreferences(),"sound_cloud_user_info", userInfo)
        // The expiry key is written only when asked to and when expires is positive; otherwise the
        // earlier stored expiry stays.
        if (saveExpires && userInfo.expires > 0) {
            SharedPrefs.putLong(SoundCloudManager.getPreferences(),
                "sound_cloud_token_expires", userInfo.expires)
        }
    }

    /**
     * 更新token并保存用户信息
     */
    fun applyToken(info: SoundCloudUserInfo?, token: String?) {
        if (info == null) {
            return
        }
        // The passed object is changed in place: its token is replaced by the decoded one and its
        // expiry is multiplied by 1000, so the stored value is on the same clock as
        // System.currentTimeMillis in requestAccessToken.
        info.accessToken =
            LPStringUtils.decodeToken(token, info.accessToken, SoundCloudManager.getAppContext())
        info.expires = (info.expires * 1000)
        saveUserInfo(info, true)
    }

    /**
     * 同步方法，获取AccessToken
     */
    @Synchronized
    fun requestAccessToken(callback: StringCallback?) {
        val info = getUserInfo()
        // A missing stored user or an empty token is reported as an error at once, without any
        // refresh.
        if (info == null || TextUtils.isEmpty(info.accessToken)) {
            LogUtils.logError("LPMSSoundCloud","getSoundCloudAccessToken error null account")
            callback?.onError(Exception("error null account"))
            return
        }
        val ts = getTokenExpiresTime()
        val now = System.currentTimeMillis()
        // Example with now = 1,000,000 ms, which makes the threshold 700,000. If ts = 2,000,000,
        // the stored token is returned. If ts = 800,000, the token has expired but by less than
        // five minutes, so a refresh starts with a null listener and the old token is still
        // returned. If ts = 600,000, no token is returned here; the caller gets its result only
        // through AuthListener.
        if (ts > now - 5 * 60 * 1000L) { //5分钟内不需要重新授权
            if (ts <= now) {//需要更新token，但是不阻塞当前线程
                SoundCloudManager.getProtocol()?.onDataLoaded("SoundCloud", null)
            }
            callback?.onSuccess(info.accessToken)
        } else {
            SoundCloudManager.getProtocol()?.onDataLoaded("SoundCloud",
                AuthListener(callback))
        }
    }

    /**
     * Bridges the protocol's RequestCallback to the caller's StringCallback. The token and errors
     * pass straight through, and a null callback turns every result into a no-op.
     */
    class AuthListener internal constructor(private val callback: StringCallback?) : RequestCallback {

        override fun onError(e: Exception) {
            callback?.onError(e)
        }

        override fun onSuccess(accessToken: String) {
            callback?.onSuccess(accessToken)
        }

        /**
         * A login URL from the refresh is reported to the caller as an error.
         */
        override fun onFailure(loginUrl: String) {
            callback?.onError(Exception(loginUrl))
        }

    }
}
