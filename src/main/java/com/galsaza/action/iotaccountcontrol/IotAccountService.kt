package com.galsaza.action.iotaccountcontrol

import com.galsaza.model.amazon.AlexaProfileInfo
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.iotaccountcontrol.autoenable.ProgressListener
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

    fun signUp(username: String?, password: String?, email: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/signup", mapOf("username" to username, "password" to password, "email" to email), null, callback)

    fun confirmSignUp(username: String?, code: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/confirm", mapOf("username" to username, "code" to code), null, callback)

    fun resendConfirmCode(username: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/confirm/resend", mapOf("username" to username), null, callback)

    fun signIn(username: String?, password: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/login", mapOf("username" to username, "password" to password), null, callback)

    fun refreshToken(username: String?, refreshToken: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/token/refresh", mapOf("username" to username, "refreshToken" to refreshToken), null, callback)

    fun logout(callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/logout", emptyMap(), IOTLocalPreference.getAccessToken(), callback)

    fun forgetPassword(username: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/password/forgot", mapOf("username" to username), null, callback)

    fun confirmForgotPassword(username: String?, password: String?, code: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/password/confirm", mapOf("username" to username, "password" to password, "code" to code), null, callback)

    fun lookUpMemberByUsername(username: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("member/lookup", mapOf("username" to username), null, callback)

    fun lookUpMemberByEmail(email: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("member/lookup", mapOf("email" to email), null, callback)

    fun lookupMemberUid(appId: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("member/uid", mapOf("appId" to appId), IOTLocalPreference.getAccessToken(), callback)

    fun getVerifiedCode(callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/code/verified", emptyMap(), IOTLocalPreference.getAccessToken(), callback)

    fun getAuthCode(token: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("user/code", emptyMap(), token, callback)

    fun getDeviceList(callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("device/list", emptyMap(), IOTLocalPreference.getAccessToken(), callback)

    fun addDevice(accountInfo: IOTAccountInfo?, deviceInfo: Any?, extra: Any?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("device/add", mapOf("account" to accountInfo, "device" to deviceInfo, "extra" to extra),
            IOTLocalPreference.getAccessToken(), callback)

    fun updateDevice(uuid: String?, mac: String?, name: String?, deviceInfo: Any?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("device/update", mapOf("uuid" to uuid, "mac" to mac, "name" to name, "device" to deviceInfo),
            IOTLocalPreference.getAccessToken(), callback)

    fun deleteDevice(deviceUid: String?, activationCode: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("device/delete", mapOf("deviceUid" to deviceUid, "activationCode" to activationCode),
            IOTLocalPreference.getAccessToken(), callback)

    fun reportSkillEvent(token: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("event/skill", emptyMap(), token, callback)

    fun reportDiscoverEvent(token: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("event/discover", emptyMap(), token, callback)

    fun getPidByAppId(appId: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("project/pid", mapOf("appId" to appId), IOTLocalPreference.getAccessToken(), callback)

    fun getSkillByProjectId(projectId: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
        post("skill/list", mapOf("projectId" to projectId), IOTLocalPreference.getAccessToken(), callback)

    fun getSkillState(uid: String?, skillId: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) =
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

    private fun post(path: String, params: Map<String, Any?>, token: String?, callback: HttpClientBase.ResultCallback<in HttpResult>?) {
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
                if (response.isSuccessful) callback?.onSuccess(result)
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
