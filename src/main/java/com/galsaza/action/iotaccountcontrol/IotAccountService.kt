package com.galsaza.action.iotaccountcontrol

import com.galsaza.model.DeviceItem
import com.galsaza.model.amazon.AlexaProfileInfo
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.iotaccountcontrol.autoenable.ProgressListener
import com.galsaza.view.iotaccountcontrol.model.callback.LPAuthCodeBean
import com.galsaza.view.iotaccountcontrol.model.callback.NormalCallBack
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Client of the vendor's IoT account cloud: sign-up, sign-in and password flows, the account's
 * devices and the voice-assistant skill links. Each call is a JSON request against [baseUrl]
 * (signed-in calls carry the stored access token); the answer goes to the callback as an
 * [HttpResult], which the screens parse. A failed connection or a non-2xx answer goes to
 * onError, so without a reachable cloud every call ends on the callback's error path.
 */
class IotAccountService private constructor() {

    var baseUrl = "https://cloud-us.vendor.example/"

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()

    fun <T> signUp(username: String?, password: String?, email: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/signup", mapOf("username" to username, "password" to password, "email" to email), null, callback)

    fun <T> confirmSignUp(username: String?, code: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/confirm", mapOf("username" to username, "code" to code), null, callback)

    fun <T> resendConfirmCode(username: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/confirm/resend", mapOf("username" to username), null, callback)

    fun <T> signIn(username: String?, password: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/login", mapOf("username" to username, "password" to password), null, callback)

    fun <T> refreshToken(username: String?, refreshToken: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/token/refresh", mapOf("username" to username, "refreshToken" to refreshToken), null, callback)

    fun <T> logout(callback: HttpClientBase.ResultCallback<T>?) =
        post("user/logout", emptyMap(), IOTLocalPreference.getAccessToken(), callback)

    fun <T> forgetPassword(username: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/password/forgot", mapOf("username" to username), null, callback)

    fun <T> confirmForgotPassword(username: String?, password: String?, code: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/password/confirm", mapOf("username" to username, "password" to password, "code" to code), null, callback)

    fun <T> lookUpMemberByUsername(username: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("member/lookup", mapOf("username" to username), null, callback)

    fun <T> lookUpMemberByEmail(email: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("member/lookup", mapOf("email" to email), null, callback)

    fun <T> lookupMemberUid(appId: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("member/uid", mapOf("appId" to appId), IOTLocalPreference.getAccessToken(), callback)

    fun <T> getVerifiedCode(callback: HttpClientBase.ResultCallback<T>?) =
        post("user/code/verified", emptyMap(), IOTLocalPreference.getAccessToken(), callback)

    fun <T> getAuthCode(token: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("user/code", emptyMap(), token, callback)

    fun <T> getDeviceList(callback: HttpClientBase.ResultCallback<T>?) =
        post("device/list", emptyMap(), IOTLocalPreference.getAccessToken(), callback)

    fun <T> addDevice(accountInfo: IOTAccountInfo?, deviceInfo: Any?, extra: Any?, callback: HttpClientBase.ResultCallback<T>?) =
        post("device/add", mapOf("account" to accountInfo, "device" to deviceInfo, "extra" to extra),
            IOTLocalPreference.getAccessToken(), callback)

    fun <T> updateDevice(uuid: String?, mac: String?, name: String?, deviceInfo: Any?, callback: HttpClientBase.ResultCallback<T>?) =
        post("device/update", mapOf("uuid" to uuid, "mac" to mac, "name" to name, "device" to deviceInfo),
            IOTLocalPreference.getAccessToken(), callback)

    fun <T> deleteDevice(deviceUid: String?, activationCode: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("device/delete", mapOf("deviceUid" to deviceUid, "activationCode" to activationCode),
            IOTLocalPreference.getAccessToken(), callback)

    fun <T> reportSkillEvent(token: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("event/skill", emptyMap(), token, callback)

    fun <T> reportDiscoverEvent(token: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("event/discover", emptyMap(), token, callback)

    fun <T> getPidByAppId(appId: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("project/pid", mapOf("appId" to appId), IOTLocalPreference.getAccessToken(), callback)

    fun <T> getSkillByProjectId(projectId: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("skill/list", mapOf("projectId" to projectId), IOTLocalPreference.getAccessToken(), callback)

    fun <T> getSkillState(uid: String?, skillId: String?, callback: HttpClientBase.ResultCallback<T>?) =
        post("skill/state", mapOf("uid" to uid, "skillId" to skillId), IOTLocalPreference.getAccessToken(), callback)

    /**
     * Links the skill for the signed-in account; the listener gets 0 when the cloud answers code
     * "0", else -1 with the cloud's or the connection's message.
     */
    fun enableAlexaSkill(accessToken: String?, authCode: String?, skillId: String?, stage: String?,
                         profileInfo: AlexaProfileInfo?, listener: ProgressListener?) {
        val body = mapOf("authCode" to authCode, "skillId" to skillId, "stage" to stage, "profile" to profileInfo)
        post("skill/enable", body, accessToken, object : HttpClientBase.ResultCallback<HttpResult>() {
            override fun onSuccess(result: HttpResult?) {
                val answer = runCatching { gson.fromJson(result?.text, NormalCallBack::class.java) }.getOrNull()
                if (answer != null && answer.code == "0") listener?.onProgress(0, answer.message)
                else listener?.onProgress(-1, answer?.message)
            }

            override fun onError(error: Exception?) {
                listener?.onProgress(-1, error?.message)
            }
        })
    }

    /**
     * Asks for the auth code of this speaker (known by its uuid); the callback gets true when the
     * answer has code "0" and carries a code, false otherwise or when the request fails.
     */
    fun getAuthCodeFromSpeaker(deviceItem: DeviceItem, callback: (Boolean) -> Unit) {
        post("device/code", mapOf("uuid" to deviceItem.devStatus?.uuid), IOTLocalPreference.getAccessToken(),
            object : HttpClientBase.ResultCallback<HttpResult>() {
                override fun onSuccess(result: HttpResult?) {
                    val answer = runCatching { gson.fromJson(result?.text, LPAuthCodeBean::class.java) }.getOrNull()
                    callback(answer != null && answer.code == "0" && !answer.result?.content.isNullOrEmpty())
                }

                override fun onError(error: Exception?) {
                    callback(false)
                }
            })
    }

    private fun <T> post(path: String, params: Map<String, Any?>, token: String?, callback: HttpClientBase.ResultCallback<T>?) {
        val builder = Request.Builder()
            .url(baseUrl + path)
            .post(gson.toJson(params.filterValues { it != null }).toRequestBody(JSON))
        if (!token.isNullOrEmpty()) builder.header("Authorization", "Bearer $token")
        val request = try {
            builder.build()
        } catch (e: IllegalArgumentException) {
            callback?.onError(e)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = HttpResult()
                response.use {
                    result.bytes = it.body?.bytes() ?: ByteArray(0)
                    result.text = String(result.bytes)
                    result.headers = it.headers
                    result.code = it.code
                }
                @Suppress("UNCHECKED_CAST")
                if (response.isSuccessful) callback?.onSuccess(result as T)
                else callback?.onError(Exception("${result.code} ${result.text}"))
            }
        })
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val service by lazy { IotAccountService() }

        @JvmStatic
        fun getInstance(): IotAccountService = service
    }
}
