/*
 * Runs three connectivity checks for one device on a background thread and reports them together
 * through one callback. The checks are a device info request through the DLNA provider, a
 * reachability test of port 443 and a ping. Each writes its own shared field, where null or -1
 * means pending, and then calls finishIfReady, which reports only once all three are set.
 */
package com.galsaza.utils

import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceRegistry
import com.galsaza.presenter.autotrack.HttpCodeItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.http.EmptyCallback
import org.json.JSONObject

object LpoobeCaseManager {
    private val TAG = "LPOOBECaseManager"
    /**
     * When true, finishIfReady logs and drops the result instead of calling back.
     */
    private var cancelled = false
    private var pingResult = -1
    private var portResult = -1
    private var result: HttpCodeItem? = null
    private var callback: ResultCallback? = null

    private fun checkDevice(uuid: String) {
        val uPnPDevice = DeviceRegistry.getInstance().findDevice(uuid)
        // An unknown uuid counts as a failed device check with code -1, so the run can still
        // finish.
        if (uPnPDevice == null) {
            result = HttpCodeItem()
            result!!.errorcode = -1
            result!!.errorstring = "remote device null"
            result!!.result = 0
            finishIfReady()
        } else {
            DlnaServiceProvider.fetchDeviceInfo(uPnPDevice, ControlInfoCallback())
        }
    }

    private fun pingIp(uuid: String, ip: String) {
        IPUtils.pingHost(uuid, ip, 0, IpCheckCallback())
    }

    private fun checkPort(ip: String) {
        // 1 when reachable, 0 otherwise.
        portResult = if (IPUtils.isReachable(ip, 443)) 1 else 0
        finishIfReady()
    }

    fun startCheck(uuid: String, ip: String, callback: ResultCallback) {
        this.callback = callback
        // Resetting to pending keeps an earlier run's results from completing this one; a second
        // call replaces the callback and results of any run in progress.
        pingResult = -1
        portResult = -1
        result = null
        Thread(CheckTask(uuid, ip)).start()
    }

    fun setPingResult(result: Int) {
        pingResult = result
    }

    fun finishIfReady() {
        // Example: once result and portResult 1 are set, a ping success sets pingResult 1 and this
        // call reports (item, 1, 1).
        if (result != null && portResult != -1 && pingResult != -1) {
            LogManager.logger.e("Log-Tag", "$TAG:onCompletes.")
            if (cancelled) {
                LogManager.logger.e("Log-Tag", "$TAG:Cancel.")
                return
            }
            // The ping result goes out as remoteDeviceResult and the port result as
            // localNetWorkResult.
            callback?.onResult(result, pingResult, portResult)
        }
    }

    interface ResultCallback {
        fun onResult(httpCodeItem: HttpCodeItem?, remoteDeviceResult: Int, localNetWorkResult: Int)
    }

    private class CheckTask(private val uuid: String, private val ip: String) : Runnable {
        override fun run() {
            checkDevice(uuid)
            checkPort(ip)
            pingIp(uuid, ip)
        }
    }

    class IpCheckCallback : EmptyCallback() {
        override fun onError5(e: Exception?) {
            super.onError5(e)
            setPingResult(0)
            finishIfReady()
        }

        override fun onSuccess32(obj: Any?) {
            super.onSuccess32(obj)
            // Only an Int equal to 1 counts as a successful ping; any other value gives 0.
            if (obj is Int && (obj).toInt() == 1) {
                setPingResult(1)
            } else {
                setPingResult(0)
            }
            finishIfReady()
        }
    }

    class ControlInfoCallback : com.galsaza.service.callback.ResultCallback {
        override fun onFailure(e: Throwable) {
            var errorcode = 0
            var errorstring = ""
            LogManager.logger.e("Log-Tag", "$TAG:makeDlnaGetControlDeviceInfo failed")
            try {
                // The failure message is read as JSON for errorCode and errorMessage; if it is not
                // JSON, code 0 and empty text are kept.
                val jsonObject = JSONObject(e.localizedMessage)
                if(jsonObject.has("errorCode")){
                    errorcode = jsonObject.getInt("errorCode")
                }
                if(jsonObject.has("errorMessage")){
                    errorstring = jsonObject.getString("errorMessage")
                }
            } catch (ignored: Exception) {
            }
            result = HttpCodeItem()
            result!!.errorcode = errorcode
            result!!.errorstring = errorstring
            result!!.result = 0
            finishIfReady()
        }

        override fun onSuccess(obj: Map<*, *>?) {
            LogManager.logger.e("Log-Tag", "$TAG:makeDlnaGetControlDeviceInfo:success")
            // The map is not inspected; any success marks the device check passed.
            result = HttpCodeItem()
            result!!.errorcode = 0
            result!!.errorstring = ""
            result!!.result = 1
            finishIfReady()
        }
    }
}
