/*
 * Runs a firmware update of one device over HTTP. It asks the OTA cloud service, with an
 * AES-encrypted JSON body, whether a newer package exists, then builds the download request for
 * the returned image. It then uploads the image to the device's upload CGI and drives and polls
 * the device while it burns. getDownloadUrl must run first, because it sets the shared deviceItem
 * that checkFwVersion and downloadImage read. Most failures are turned into empty strings or null
 * and only logged.
 */
package com.galsaza.utils.ota

import com.blankj.utilcode.util.GsonUtils
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.cloudRequest.rxhttp.AesHelper
import java.io.File
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.entity.UpFile
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam
import rxhttp.wrapper.param.RxHttpNoBodyParam

object BackupOTA {

    /**
     * Shared state for the whole object, assigned in getDownloadUrl; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceItem: DeviceItem

    /**
     * /checkFwVersion
     *
     * 向 OTA 服务查询升级包信息，返回解码后的响应，解码失败时返回空串
     */
    suspend fun checkFwVersion(): String {

        with(deviceItem.devStatus) {
            // uuid must have at least 8 characters, or the substring calls below throw.
            val fwUid = uuid
            val imgList = mutableListOf<ImageBean>()
            // Only non-empty versions are listed, e.g. firmware "1.2" with an empty mcu_ver yields
            // just the audiopro entry.
            firmware?.takeIf { it.isNotEmpty() }?.apply {
                imgList.add(ImageBean("audiopro", firmware))
            }
            mcu_ver?.takeIf { it.isNotEmpty() }?.apply {
                imgList.add(ImageBean("mcu", mcu_ver))
            }
            val isBackup = if (isBuildBackup()) 1 else 0

            // Newlines are stripped so the encrypted payload is a single-line JSON array holding
            // one object.
            val reqBodyJson = """
            [{
                "mcuName": "${deviceItem.project}",
                "fwUid": "${fwUid.substring(0, 8)}",
                "fwVersion": "$firmware",
                "deviceUid": "${fwUid}",
                "macAddr": "00:00:5E:00:53:01",
                "isBackup": $isBackup,
                "imgList": ${GsonUtils.toJson(imgList)}
            }]
        """.trimIndent().replace("\n", "")
            val reqBody = AesHelper.encrypt(reqBodyJson)
            // A failed request becomes an empty string instead of throwing.
            val respJson = RxHttp.postJsonBody("checkFwVersion").setBody(reqBody)
                .setDomainToOTAUrlIfAbsent()
                .toStr()
                .tryAwait() ?: ""
            // Any decryption exception also yields an empty string, so callers cannot tell a
            // network failure from a decoding failure.
            return try {
                AesHelper.decrypt(respJson)
            } catch (e: Exception) {
                ""
            }
        }
    }

    fun downloadImage(domain: String, img: CheckFWResp.Result.Img): RxHttpNoBodyParam {
        LogManager.Logger.log("OTA", "BackupOTA:downloadImage:domain=$domain,fileName=${img.fileName}:downloadImage start +++")
        // Uses the same 8-character prefix that checkFwVersion sends as fwUid.
        val fwId = deviceItem.devStatus.uuid.substring(0, 8)

        // domain is placed straight after "https:" with no slashes added, so it must carry its own
        // leading "//".
        return RxHttp.get("https:${domain}${img.uri}")
            .addHeader("downloadCode", img.downloadCode)
            .addHeader("fwUid", fwId)
            .addHeader("mcuName", deviceItem.project)
    }

    //获取升级包下载地址
    suspend fun getDownloadUrl(deviceItem: DeviceItem): CheckFWResp.Result? {
        // Must be assigned before checkFwVersion runs, since that method reads the field.
        this.deviceItem = deviceItem
        val json = checkFwVersion()
        LogManager.Logger.log("OTA", "getDownloadUrl:respJson=$json")

        val resp = GsonUtils.fromJson(json, CheckFWResp::class.java)
        LogManager.Logger.log("OTA", "getDownloadUrl:resp=$resp")

        // Only the first result is examined, and it is returned only when newOta is "yes"; results
        // [no, yes] give null.
        return resp?.result?.takeIf {
            if (it.isNotEmpty()) {
                it[0]?.newOta == "yes"
            } else {
                false
            }
        }?.get(0)
    }

    /**
     * 将update包上传到指定的equipment
     * @param ip equipment's ip.
     * @param imageFile update image
     * @return upload single file
     */
    fun uploadImage(ip: String, imageFile: File): RxHttpFormParam {
        LogManager.Logger.log("OTA", "BackupOTA:uploadImage:imageFile=${imageFile}:start uploadImage")
        val multipartBody = UpFile("file", imageFile)
        // 超时时间均为 120 秒
        return RxHttp.postForm("http://${ip}/cgi-bin/upload.cgi")
            .addFile(multipartBody)
            .connectTimeout(120 * 1000)
            .readTimeout(120 * 1000)
            .writeTimeout(120 * 1000)
            .setMultiForm()
    }

    /**
     * 请求设备的 getMvKillProcess 接口，失败时只记录日志
     * @param ip equipment's ip.
     */
    suspend fun getMvKillProcess(ip: String) {
        val url = "http://${ip}/goform/getMvKillProcess"
        // On failure the catch branch's value replaces the body, so the second log shows no
        // response text.
        val result = try {
            RxHttp.get(url).toStr().await()
        } catch (e: Exception) {
            LogManager.Logger.log("OTA", "BackupOTA:getMvKillProcess:e=$e")
        }
        LogManager.Logger.log("OTA", "BackupOTA:getMvKillProcess:result=$result")
    }

    /**
     * 获取BackupOTA的进度
     * @param  ip  equipment's ip.
     * @return 设备返回的进度，请求失败时为空串
     */
    suspend fun getUpdatePercent(ip: String): String {
        // Returns the device's raw response body unparsed.
        return (RxHttp.get("http://$ip/httpapi.asp?command=getMvRomBurnPrecent").toStr().tryAwait() ?: "")
            .apply {
                LogManager.Logger.log("OTA", "BackupOTA:getUpdatePercent: result=$this")
            }
    }

    /**
     * 通知设备升级类型为 firmware
     * @param ip  equipment's ip.
     */
    suspend fun notifyUpgradeType(ip: String) {
        LogManager.Logger.log("OTA", "BackupOTA:notifyUpgradeType:ip=$ip")
        // The outcome is only logged; tryAwait gives null on failure, and nothing is returned to
        // the caller.
        val result = RxHttp.get("http://$ip/httpapi.asp?command=NotifyUpgradeType:firmware").toStr().tryAwait()
        LogManager.Logger.log("OTA", "BackupOTA:notifyUpgradeType:result=$result")
    }
}
