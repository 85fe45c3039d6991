/*
 * Probes a device's reachability in three ways and reports the combined result: a DLNA device-info
 * request, a TCP connection on port 8819, and a cloud device-state query. startCheck starts all
 * three from a background thread. Each probe writes its own result field and then calls
 * onCompletes. onCompletes waits until all three fields are non-null, then packs them into one
 * CustomDeviceInfo for the registered callback. Failures become placeholder results, so the report
 * still completes.
 */
package com.galsaza.model

import com.galsaza.action.log.LogManager
import com.galsaza.presenter.autotrack.CustomDeviceInfo
import com.galsaza.presenter.autotrack.HttpCodeItem
import com.galsaza.presenter.autotrack.TCP8819Item
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.callback.ResultCallback
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.http.EmptyCallback
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.json.JSONObject

open class DeviceNetStatusChecker {
    private val logTag = "CheckDeviceNetStatus"
    /**
     * Filled by the DLNA probe: result is 1 on success and 0 on failure, and errorcode is -1 when
     * the device is not in the registry.
     */
    private var httpCodeItem: HttpCodeItem? = null
    private var tcp8819Item: TCP8819Item? = null
    private var cloudDeviceStates: CloudDeviceStates? = null
    private var callback: DeviceInfoCallback? = null
    private var cancelled = false

    /**
     * Converts the UPnP-style uuid with DeviceIdUtils before querying, then subscribes on the Rx
     * io scheduler. The first Consumer handles the response and the second handles errors.
     */
    private fun getCloudDeviceStatus(uuid: String?) {
        val deviceUuid = DeviceIdUtils.getInstance().upnpUuidToUuid(uuid)
        ApiRequest.queryDeviceState(deviceUuid).subscribeOn(Schedulers.io()).subscribe(object : Consumer<String> {
                override fun accept(respJson: String) {
                    LogManager.log("Log-Tag", "$logTag:getCloudDeviceStatus:respJson=$respJson")
                    // A response that Gson maps to null is replaced by an empty CloudDeviceStates,
                    // so this slot is always filled before onCompletes runs.
                    cloudDeviceStates = GsonHelper.getInstance().fromJson(respJson, CloudDeviceStates::class.java)
                    if (cloudDeviceStates == null) {
                        cloudDeviceStates = CloudDeviceStates()
                    }
                    onCompletes()
                }
            },
                object : Consumer<Throwable> {
                    override fun accept(error: Throwable) {
                        LogManager.e("Log-Tag", "$logTag:getCloudDeviceStatus:error=$error")
                        cloudDeviceStates = CloudDeviceStates()
                        onCompletes()
                    }
                })
    }

    /**
     * Looks the device up in DeviceRegistry first; an unknown uuid returns early with errorcode -1
     * and result 0, without any network call.
     */
    private fun makeDlnaGetControlDeviceInfo(uuid: String?) {
        val mDevice = DeviceRegistry.getInstance().findDevice(uuid)
        if (mDevice == null) {
            httpCodeItem = HttpCodeItem().apply {
                errorcode = -1
                errorstring = "remote device null"
                result = 0
            }
            onCompletes()
            return
        }
        DlnaServiceProvider.fetchDeviceInfo(mDevice, object : ResultCallback {
            override fun onSuccess(map: Map<*, *>?) {
                LogManager.e("Log-Tag", "$logTag:makeDlnaGetControlDeviceInfo:success")
                httpCodeItem = HttpCodeItem().apply {
                    errorcode = 0
                    errorstring = ""
                    result = 1
                }
                onCompletes()
            }

            override fun onFailure(e: Throwable) {
                LogManager.e("Log-Tag", "$logTag:makeDlnaGetControlDeviceInfo failed")
                var errorCode = 0
                var errorStr = ""
                try {
                    // Parses the failure message as JSON; for example
                    // {"errorCode":500,"errorMessage":"busy"} gives errorcode 500 and errorstring
                    // "busy". A message that is not JSON, or lacks a key, leaves errorcode 0 or an
                    // empty string, while result stays 0.
                    val jsonObject = JSONObject(e.localizedMessage)
                    if (jsonObject.has("errorCode")) {
                        errorCode = jsonObject.getInt("errorCode")
                    }
                    if (jsonObject.has("errorMessage")) {
                        errorStr = jsonObject.getString("errorMessage")
                    }
                } catch (ignored: Exception) {
                }
                httpCodeItem = HttpCodeItem().apply {
                    errorcode = errorCode
                    errorstring = errorStr
                    result = 0
                }
                onCompletes()
            }
        })
    }

    /**
     * Must be set before the last probe finishes; otherwise the report is built and dropped at the
     * null check in onCompletes.
     */
    fun setCallback(callback: DeviceInfoCallback) {
        this.callback = callback
    }

    fun startCheck(uuid: String, ip: String) {
        // The probes start one after another on a single new thread, but their results may arrive
        // in any order. Only the call that finds all three fields filled produces the report.
        Thread {
            // Http接口测试
            makeDlnaGetControlDeviceInfo(uuid)
            // tcp8819接口测试
            connect8819TCPServer(uuid, ip)
            // 设备状态
            getCloudDeviceStatus(uuid)
        }.start()
    }

    /***
     * 连接tcp8819
     */
    private fun connect8819TCPServer(deviceIdIot: String?, ip: String?) {
        try {
            // Opens the port-8819 connection at the given ip through IPUtils; the success and
            // failure paths below both end in onCompletes.
            IPUtils.startCommThread(
                    deviceIdIot,
                    ip,
                    8819,
                    object : EmptyCallback() {
                        override fun onSuccess(response: Any) {
                            super.onSuccess(response)
                            // 连接上
                            LogManager.e("Log-Tag", "$logTag:connectTCP8819:success")
                            // Only a TCP8819Item response is stored; a response of any other type
                            // leaves tcp8819Item unchanged before onCompletes runs.
                            if (response is TCP8819Item) {
                                tcp8819Item = response
                            }
                            onCompletes()
                        }

                        override fun onFailure(e: Exception) {
                            super.onFailure(e)
                            // 未连上，发生错误
                            LogManager.e("Log-Tag", "$logTag:connectTCP8819:onFailure")
                            recordTcp8819Failure()
                        }
                    })
        } catch (e: IOException) {
            LogManager.e("Log-Tag", "$logTag:connectTCP8819:Exception:${e.localizedMessage}")
            e.printStackTrace()
            recordTcp8819Failure()
        }
    }

    /**
     * Stores a zero-filled TCP8819Item (not connected, no duration, size or speed) so that the TCP
     * slot counts as done.
     */
    private fun recordTcp8819Failure() {
        tcp8819Item = TCP8819Item().apply {
            isConnected = 0
            duration = 0
            size = 0
            speed = 0f
        }
        onCompletes()
    }

    private fun onCompletes() {
        // Every probe path stores a non-null placeholder on failure, so one failure still lets the
        // report complete. An IOException from startCommThread is recorded the same way as a
        // failed connection.
        if (httpCodeItem != null && tcp8819Item != null && cloudDeviceStates != null) {
            LogManager.e("Log-Tag", "$logTag:onCompletes.")
            if (cancelled) {
                LogManager.e("Log-Tag", "$logTag:Cancel.")
                return
            }
            val customer = CustomDeviceInfo().apply {
                httpcode = httpCodeItem
                tcp8819 = tcp8819Item
                cloudInfo = cloudDeviceStates
            }
            if (callback != null) {
                callback!!.onComplete(customer)
            }
        }
    }

    /**
     * Receives the combined DLNA, TCP and cloud results; the shown code always passes a non-null
     * CustomDeviceInfo.
     */
    interface DeviceInfoCallback {
        fun onComplete(customInfo: CustomDeviceInfo?)
    }

}
