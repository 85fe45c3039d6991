/*
 * Gathers the app's cloud HTTP calls into one singleton, and each method builds an RxHttp request
 * and returns an Observable that only runs when it is subscribed. The OTA checks build a JSON
 * string by hand, flatten it to one line and encrypt it with AesHelper. They post it to a relative
 * path that setDomainToOTAUrlIfAbsent resolves, then decrypt the reply string. Device config, log
 * upload and state queries post plain JSON to absolute URLs, and the ticket calls share one base
 * URL and parse replies into CloudFreshDesk. applyCommonHeaders adds BaseHeader headers to a given
 * request unless its host is a bare IP address.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.GsonUtils
import com.zentalia.statisticslibrary.utils.ToolUtils
import com.zalsabex.SkinUtils
import com.galsaza.action.log.CloudFreshDesk
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.view.activity.model.ActivityResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.lanvalia.mediaserver.NetworkInfo2
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.AbstractParam
import java.util.concurrent.TimeUnit

object ApiRequest {
    /** The object itself, under the name the Java callers use. */
    @JvmField
    val instance: ApiRequest = this

    /**
     * These two are relative paths with no host, so their requests depend on
     * setDomainToOTAUrlIfAbsent to supply one.
     */
    private const val CHECK_APP_OTA_URL = "checkAppVersion"
    private  const val CHECK_DEVICE_OTA_URL = "checkFwVersion"
    private const val UPLOAD_LOG_URL = "https://cloud-api.vendor.example/prod/notifydevice/uploadlog"
    private const val CONFIG_DEVICE_URL = "https://cloud-api.vendor.example/prod/notifydevice/configparams"
    private const val VOLUME_LEVEL_FRESH_DESK="https://freshdesk.vendor.example/apiv1/freshdesk/app/tickets"
    private const val QUERY_DELETE_DEVICE = "https://cloud-api-us.vendor.example/v1/rest/api/queryDeviceState"

    /**
     * All three ticket constants point to the same base URL, so list, detail and notes calls
     * differ only in the suffix or query string each method appends.
     */
    private const val REMOTE_AC_GET_TICKET_LIST = VOLUME_LEVEL_FRESH_DESK // 获取工单列表，需要邮箱

    private const val REMOTE_AC_GET_TICKET_DETAIL = VOLUME_LEVEL_FRESH_DESK //获取工单详情

    private const val REMOTE_AC_POST_NOTES = VOLUME_LEVEL_FRESH_DESK //回复聊天记录

    /**
     * Built on first access and then reused, with a 16-second limit each for connecting, reading
     * and writing.
     */
    val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
            .connectTimeout(16, TimeUnit.SECONDS)
            .readTimeout(16, TimeUnit.SECONDS)
            .writeTimeout(16, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Fields from requestJson are added to the POST body, and the reply is parsed into
     * ActivityResponse. It is the only call here that switches delivery to the Android main
     * thread.
     */
    @JvmStatic
    fun fetchActivities(requestJson: String): Observable<ActivityResponse> {
        val url = "https://cloud-api.vendor.example/prod/goods/event/list"

        return RxHttp.postJson(url)
            .addAll(requestJson) // 使用字符串设置 JSON Body
            .asClass(ActivityResponse::class.java)
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * The body carries the appId from BaseHeader, the localized app name and the MAC address. It
     * is logged in plain form before encryption, and the reply is decrypted before it reaches
     * subscribers.
     */
    fun checkAppVersion(): Observable<String> {
        val appIdString = BaseHeader.appId
        val appPlatformName = SkinUtils.localize("app_name")
        // trimIndent followed by removing newlines turns the template into a single-line JSON
        // string before it is encrypted.
        val params = """
            {
                        "appId":"${appIdString}",
                        "platform":"android",
                        "appPlatformName":"${appPlatformName}",
                        "macAddr":"${NetworkInfo2.macAddress()}"
                        }
            """.trimIndent().replace("\n", "")
        LogManager.write("OTA", "checkAppVersion body=${params}")
        val encryptDataString = AesHelper.encrypt(params)

        return RxHttp.postJsonBody(CHECK_APP_OTA_URL)
            .setBody(encryptDataString)//设置body
            .setDomainToOTAUrlIfAbsent()
            .asString()
            .map {
                AesHelper.decrypt(it)
            }.doOnError {
                LogManager.write("OTA", "checkAppOTA:error=$it")
            }
    }

    /**
     * Three project families get gc4a_zip and all_in_one_secure plus a model entry. For example, a
     * WiiM AMP yields gc4a_zip, all_in_one_secure and WiiM_AMP, while a Muzo Pro project yields
     * only the first two. Any other project yields a single moduleMulti entry, and every entry
     * carries the same version.
     */
    private fun buildImageBeans(item: DeviceItem?, version: String): ArrayList<ImageBean> {
        val images = ArrayList<ImageBean>()
        if (DeviceProperty.isMuzoProProject(item?.project) || DeviceProperty.isWiiMAMP(item?.project) || DeviceProperty.isWiiMCIAMP(item?.project)) {
            images.add(ImageBean("gc4a_zip", version))
            images.add(ImageBean("all_in_one_secure", version))
            if (DeviceProperty.isWiiMAMP(item?.project)) {
                images.add(ImageBean("WiiM_AMP", version))
            } else if (DeviceProperty.isWiiMCIAMP(item?.project)) {
                images.add(ImageBean("WiiM_CI_AMP", version))
            }
        } else {
            images.add(ImageBean("moduleMulti", version))
        }
        return images
    }

    /**
     * Reports the current firmware, plus an mcu image when mcu_ver is non-empty, as a one-element
     * JSON array. It follows the same encrypt, post and decrypt path as checkAppVersion but adds
     * no error logging.
     */
    fun checkFwVersion(deviceItem: DeviceItem): Observable<String> {
        val deviceStatus = deviceItem.devStatus
        val uuid = deviceStatus.uuid
        val images = ArrayList<ImageBean>()
        val fwVersion = deviceStatus.firmware
        images.addAll(buildImageBeans(deviceItem, fwVersion))
        if (!deviceStatus.mcu_ver.isNullOrEmpty()) {
            images.add(ImageBean("mcu", deviceStatus.mcu_ver))
        }
        val project = deviceItem.project

        // fwUid is the first eight characters of uuid, so a uuid shorter than eight characters
        // makes substring throw before any request exists. imgList is inserted as the raw JSON
        // array from Gson.
        val params = """
            [{
                "mcuName": "${project}",
                "fwUid": "${uuid.substring(0, 8)}",
                "version": "1.0",
                "language": "en",
                "fwVersion": "${fwVersion}",
                "deviceUid": "${uuid}",
                "macAddr": "${deviceStatus.mac}",
                "isBackup": 0,
                "imgList": ${GsonUtils.toJson(images)}
            }]
        """.trimIndent().replace("\n", "")
        LogManager.write("OTA", "checkAppVersion:body=${params}")
        val encryptDataString = AesHelper.encrypt(params)

        return RxHttp.postJsonBody(CHECK_DEVICE_OTA_URL)
            .setBody(encryptDataString)//设置body
            .setDomainToOTAUrlIfAbsent()
            .asString()
            .map {
                AesHelper.decrypt(it)
            }
    }

    /**
     * The caller supplies oldVersion in place of the device firmware. When oldVersion is empty, no
     * base images are added, so imgList holds only the mcu entry or is []. Unlike checkFwVersion,
     * the body has no "version" field and nothing is logged.
     */
    fun checkFwUpdate(deviceItem: DeviceItem, oldVersion: String): Observable<String> {
        val deviceStatus = deviceItem.devStatus
        val uuid = deviceStatus.uuid
        val images = ArrayList<ImageBean>()
        if (oldVersion.isNotEmpty()) {
            images.addAll(buildImageBeans(deviceItem, oldVersion))
        }
        if (!deviceStatus.mcu_ver.isNullOrEmpty()) {
            images.add(ImageBean("mcu", deviceStatus.mcu_ver))
        }
        val project = deviceItem.project
        val params = """
            [{
                "mcuName": "${project}",
                "fwUid": "${uuid.substring(0, 8)}",
                "fwVersion": "${oldVersion}",
                "language": "en",
                "deviceUid": "${uuid}",
                "macAddr": "${deviceStatus.mac}",
                "isBackup": 0,
                "imgList": ${GsonUtils.toJson(images)}
            }]
        """.trimIndent().replace("\n", "")
        val encryptDataString = AesHelper.encrypt(params)

        return RxHttp.postJsonBody(CHECK_DEVICE_OTA_URL)
            .setBody(encryptDataString)//设置body
            .setDomainToOTAUrlIfAbsent()
            .asString()
            .map {
                AesHelper.decrypt(it)
            }
    }

    /**
     * Produces {"appId", "deviceUid", "params": {"settingList": [{"cmd", "value"}]}}. The appId
     * comes from the stored UUID_KEY config, which defaults to empty, and the body is sent
     * unencrypted with the reply returned as raw text.
     */
    fun sendDeviceConfig(deviceUid: String, cmd: String, value: Any): Observable<String> {

        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", ToolUtils.ReadConfigStringData(WAApplication.applicationInstance, "UUID_KEY", ""))
            jsonObject.put("deviceUid", deviceUid)

            val settingItem = JSONObject()
            settingItem.put("cmd", cmd)
            settingItem.put("value", value)

            val settingList = JSONArray()
            settingList.put(settingItem)

            val paramsObject = JSONObject().put("settingList", settingList)
            jsonObject.put("params", paramsObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return RxHttp.postJsonBody(CONFIG_DEVICE_URL)
            .setBody(jsonObject.toString())
            .asString()
            .map { it }
    }


    /**
     * Posts a flat object of appId, action and deviceUid, with appId read the same way as in
     * sendDeviceConfig, and passes the reply string through unchanged.
     */
    fun uploadDeviceLog(deviceUid: String, action: String): Observable<String> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appId", ToolUtils.ReadConfigStringData(WAApplication.applicationInstance, "UUID_KEY", ""))
            jsonObject.put("action", action)
            jsonObject.put("deviceUid", deviceUid)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return RxHttp.postJsonBody(UPLOAD_LOG_URL)
            .setBody(jsonObject.toString())
            .asString()
            .map { it }
    }

    /**
     * The caller's body is sent exactly as given, and the reply is parsed into CloudFreshDesk.
     */
    fun submitFreshDeskTicket(body:String): Observable<CloudFreshDesk> {
        return RxHttp.postJsonBody(VOLUME_LEVEL_FRESH_DESK)
            .setBody(body)
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }

    /**
     * The raw uuid is never sent. The deviceUid field carries the value returned by DeviceIdUtils
     * hashFor.
     */
    fun queryDeviceState(uuid: String): Observable<String> {
        val uuidString = DeviceIdUtils.getInstance().hashFor(uuid)
        val body = "{\"deviceUid\": \"$uuidString\"}"
        val params = body.trimIndent().replace("\n", "")
        return RxHttp.postJsonBody(QUERY_DELETE_DEVICE)
            .setBody(params)
            .asString()
            .map { it }
    }

    fun getTicketsByEmail(email: String): Observable<CloudFreshDesk> {
        // The email is appended straight into the query string as base?email=value.
        val url = "$REMOTE_AC_GET_TICKET_LIST?email=$email"
        return RxHttp.get(url)
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }

    fun getTicketConversations(ticketId: String): Observable<CloudFreshDesk> {
        // Builds base/{ticketId}/conversations.
        val url = "$REMOTE_AC_GET_TICKET_DETAIL/$ticketId/conversations"
        return RxHttp.get(url)
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }

    fun addTicketNote(body: String, ticketId: String): Observable<CloudFreshDesk> {
        // Posts the caller's body to base/{ticketId}/notes.
        val url = "$REMOTE_AC_POST_NOTES/$ticketId/notes"
        return RxHttp.postJsonBody(url)
            .setBody(body)
            .asClass(CloudFreshDesk::class.java)
            .map { it }
    }
    /**
     * Sends a PUT to base/{ticketId} with each map entry added as a JSON field.
     */
    fun updateTicket(body: Map<String, Any>, ticketId: String): Observable<CloudFreshDesk> {
        val url = "$REMOTE_AC_GET_TICKET_DETAIL/" + ticketId
        return RxHttp.putJson(url)
            .addAll(body).asClass(CloudFreshDesk::class.java).map { it }
    }

    /**
     * Changes and returns the same request object so calls can be chained. For a host name such as
     * a domain, every entry from BaseHeader.buildHeaders is added.
     */
    fun applyCommonHeaders(request: AbstractParam<*>): AbstractParam<*> {
        // 请求地址为 IP 时不添加公共请求头
        if (IPUtils.isIpAddress(request.httpUrl.host)) {
            return request
        }
        val headerMap = BaseHeader.buildHeaders()
        for ((key, value) in headerMap) {
            request.addHeader(key, value)
        }
        return request
    }


}
