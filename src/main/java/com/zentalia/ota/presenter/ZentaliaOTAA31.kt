/*
 * Runs an OTA firmware update for one device and reports progress to an OtaListener. startUpdate
 * records the expected firmware and MCU versions and sends the start request. If that succeeds,
 * pollUpdateStatus asks for status every 5 s and startPolling runs a watchdog. handleStatus turns
 * each status into download, update and reboot percentages. Status 6 hands control to
 * rebootDevice, which polls every 2 s until the device reappears with the expected versions or
 * times out. The steps share state through instance fields, and startUpdate must run first because
 * otaDevice is lateinit.
 */
package com.zentalia.ota.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.zentalia.ota.model.OtaStatus
import com.galsaza.action.command.DeviceCommands
import com.galsaza.action.firmware.UpdateChecker
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Nothing resets pollCount, failCount or updateFinished, so they carry over if startUpdate is
 * called again on the same instance.
 */
class ZentaliaOTAA31 {

    companion object {
        /**
         * The sixth consecutive failed status request ends polling with an error.
         */
        private const val MAX_FAIL_COUNT = 5
    }

    /**
     * Uses the main looper, so the 5 s re-polls run on the UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Reads otaDevice on first use, so touching it before startUpdate throws.
     */
    private val deviceName: String by lazy { otaDevice.ssidName }

    private lateinit var otaDevice: DeviceItem
    private var otaListener: OtaListener? = null
    private var otaStatus: OtaStatus? = null
    /**
     * Only the delayed re-polls in pollUpdateStatus check this flag; the Rx loops ignore it.
     */
    private var updateFinished = false

    private val failCount = AtomicInteger(0)
    private var pollCount = 0
    private val maxFailures = MAX_FAIL_COUNT

    /**
     * Empty means no valid target firmware was given, and then handleVersion never reports
     * success.
     */
    private var expectedFirmware: String = ""
    private var expectedMcuVer: String = ""

    /**
     * Marks the update finished, which stops further status re-polls, and drops the device from
     * both registries before rebootDevice starts looking for it.
     */
    private fun onUpdateFinished() {
        updateFinished = true

        LogManager.info("OTA", "${tag}:updateFinished:deviceName=$deviceName: updateFinished reconfirm")

        // 移除此设备信息
        WAApplication.deviceServiceManager.removeDevice(otaDevice.uuid)
        DeviceManager.getInstance().removeDeviceItemByUuid(
            otaDevice.uuid
        )
    }

    /**
     * Falls back to the MAC stored on the original item, so a device with the same MAC but a
     * different uuid is still found.
     */
    private fun findDevice(): DeviceItem? =
        DeviceManager.getInstance().getDeviceByUuid(otaDevice.uuid)
            ?: DeviceManager.getInstance().getDeviceByMac(otaDevice.devStatus?.mac)

    /**
     * Acts only when the device is found and a status exists. It forces status 6 at 100 percent,
     * passes the found device to onUpdateStart and clears disposables, which stops the reboot loop
     * and the watchdog.
     */
    private fun onUpdateSuccess() {
        val newDevice = findDevice()
        val otaStatus = this.otaStatus
        if (newDevice != null && otaStatus != null) {
            updateFinished = true

            otaStatus.status = 6
            otaStatus.downloadPercent = 100
            otaStatus.updatePercent = 100
            otaStatus.rebootPercent = 100

            otaListener?.onProgress(otaStatus)
            otaListener?.onUpdateStart(newDevice)

            disposables.clear()
        }
    }

    private fun handleStatus(otaStatus: OtaStatus?) {
        if (otaStatus == null) return
        when (otaStatus.status) {
            1 -> {
                otaStatus.downloadPercent = otaStatus.progress
                otaStatus.updatePercent = 0
                otaStatus.rebootPercent = 0
            }
            3 -> {
                // Once progress reaches 100, the percentage is taken from bytes written instead;
                // for example, writeSize 512 of totalSize 1024 gives 50.
                val tmpProgress =
                    if (otaStatus.progress < 100) otaStatus.progress else (otaStatus.writeSize * 100.0f / otaStatus.totalSize).toInt()
                otaStatus.downloadPercent = 100
                otaStatus.updatePercent = tmpProgress
                otaStatus.rebootPercent = 0
            }
            6 -> {
                otaStatus.downloadPercent = 100
                otaStatus.updatePercent = 100
                otaStatus.rebootPercent = 0
                // The finish flag has to be set before rebootDevice replaces the watchdog with the
                // reboot loop, so that the 5 s status polls stop.
                onUpdateFinished()
                rebootDevice()
            }
            2, 5 -> {
                onUpdateFailed(otaStatus.toString())
                // Failure statuses return early, so they are never stored or sent to onProgress.
                return
            }
        }
        // Statuses not matched above are stored and forwarded unchanged.
        this.otaStatus = otaStatus
        otaListener?.onProgress(otaStatus)
    }

    /**
     * Runs after each status reply and on each reboot tick from the 20th on.
     */
    private fun handleVersion() {
        val device = findDevice()
        val devStatus = device?.devStatus ?: return
        if (expectedFirmware.isNotEmpty() && expectedMcuVer.isNotEmpty()) {
            if (expectedFirmware == devStatus.firmware && expectedMcuVer == devStatus.mcu_ver) {
                LogManager.info("OTA", "${tag}:handleVersion:deviceName=$deviceName: version compare matched, updateSuccess")
                onUpdateSuccess()
            }
        }
    }

    private fun rebootDevice() {
        LogManager.debug("OTA", "${tag}:rebootDevice:deviceName=$deviceName: try to find device")
        // Clearing first cancels the watchdog, so it cannot fail the update while the device
        // reboots.
        disposables.clear()
        disposables.add(
            Flowable.interval(2, 2, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { otaListener != null }
                .filter { otaStatus != null }
                .filter(OnlineCheckPredicate)
                .subscribe {
                    val otaStatus = otaStatus!!
                    otaStatus.downloadPercent = 100
                    otaStatus.updatePercent = 100
                    pollCount += 1
                    // More than 70 counted ticks, at least 140 s in the foreground, without a
                    // version match ends in a timeout.
                    if (pollCount > 70) {
                        otaStatus.rebootPercent = 100
                        otaListener?.onProgress(otaStatus)
                        otaListener?.onError(Exception("OTA timeout"))
                        otaListener?.onFailedWithStatus(otaStatus, Exception("OTA timeout"))
                        disposables.clear()
                        return@subscribe
                    }
                    // Scaled to 60 ticks and capped at 99, so only success or timeout shows 100;
                    // tick 30 gives 50, tick 65 gives 99.
                    otaStatus.rebootPercent = (pollCount * 100.0f / 60).toInt().coerceAtMost(99)
                    otaListener?.onProgress(otaStatus)

                    // The first 19 ticks only move the progress bar; device lookup starts at tick
                    // 20.
                    if (pollCount < 20) {
                        return@subscribe
                    }

                    val existed = findDevice()
                    if (null == existed) {
                        LogManager.debug("OTA", "${tag}:rebootDevice:deviceName=$deviceName: waiting online...")
                        return@subscribe
                    } else {
                        LogManager.debug("OTA", "${tag}:rebootDevice:deviceName=$deviceName: find success")
                    }

                    handleVersion()
                }
        )
    }

    /**
     * Success starts both the status polling and the watchdog. A null result or an error reports
     * failure through failedStatus, and no polling starts.
     */
    private fun requestUpdateStart(item: DeviceItem) {
        UpdateChecker.checkVersion(item, object : EmptyCallback() {
            override fun onSuccess(result: Any?) {
                if (result == null) {
                    onError(Exception("response null"))
                    return
                }
                val response = result as HttpResult
                LogManager.info("OTA", "${tag}:requestUpdateStart:deviceName=$deviceName: getMvRemoteUpdateStart onSuccess: " + response.text)
                pollUpdateStatus()
                startPolling()
            }

            override fun onError(e: Exception) {
                LogManager.error("OTA", "${tag}:requestUpdateStart:deviceName=$deviceName: getMvRemoteUpdateStart onFailure: $e")
                otaListener?.onError(e)
                otaListener?.onFailedWithStatus(failedStatus(), e)
            }
        })
    }

    /**
     * Sends the list command through the item's client and passes the raw response text to the
     * callback; a null result goes through onError.
     */
    private fun requestUpdateStatus(item: DeviceItem, callback: UpdateStatusCallback?) {
        val client = HttpClientBase.clientForItem(item)
        val command = DeviceCommands.buildListCommand(item)
        client.get(command, object : EmptyCallback() {
            override fun onSuccess(result: Any?) {
                if (result == null) {
                    onError(Exception("response null"))
                    return
                }
                val response = result as HttpResult
                LogManager.info("OTA", "${tag}:requestUpdateStatus:deviceName=$deviceName: getMvRomDownloadStatus onSuccess: " + response.text)
                callback?.onSuccess(response.text)
            }

            override fun onError(e: Exception) {
                super.onError(e)
                LogManager.warn("OTA", "${tag}:requestUpdateStatus:deviceName=$deviceName: getMvRomDownloadStatus onFailure:" + command + " " + e)
                callback?.onFailure(e)
            }
        })
    }

    interface UpdateStatusCallback {
        fun onSuccess(response: String?)

        fun onFailure(e: Exception?)
    }

    /**
     * Every failure path calls onError and then onFailedWithStatus; on success onUpdateStart
     * receives the device found after the reboot.
     */
    interface OtaListener {
        fun onUpdateStart(item: DeviceItem?)

        fun onProgress(otaStatus: OtaStatus?)

        fun onFailedWithStatus(otaStatus: OtaStatus?, e: Exception?)

        fun onError(e: Exception?)
    }

    /**
     * Holds the watchdog and the reboot loop; clear() cancels whichever is running and still
     * accepts new subscriptions.
     */
    private val disposables = CompositeDisposable()

    private val tag = "LinkplayOTAA31"

    private fun startPolling() {
        // Emits 30 ticks, the first after 2 minutes and then one each minute. A tick that sees
        // status 0 or a download percentage of 0 fails the update and cancels itself.
        disposables.add(Flowable.intervalRange(0, 30, 2, 1, TimeUnit.MINUTES, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (otaStatus == null) return@subscribe
                if (otaStatus?.status == 0 || otaStatus?.downloadPercent == 0) {
                    onUpdateFailed(otaStatus.toString())
                    disposables.clear()
                }
            })
    }

    // A failure before any status exists (e.g. the start request fails) is reported as status 2.
    private fun failedStatus(): OtaStatus = otaStatus ?: OtaStatus(2, 0)

    /**
     * Stops further status polls but leaves any Rx loop running.
     */
    private fun onUpdateFailed(error: String) {
        updateFinished = true

        LogManager.error("OTA", "${tag}:updateFailed:deviceName=$deviceName:ota failed: $error")
        otaListener?.onError(Exception(error))
        otaListener?.onFailedWithStatus(failedStatus(), Exception(error))
    }

    /**
     * Requests the OTA status and polls again every 5 s until the update has finished.
     */
    fun pollUpdateStatus() {
        // The next request is scheduled only from this request's callback, after it completes.
        requestUpdateStatus(otaDevice, object : UpdateStatusCallback {
            override fun onFailure(e: Exception?) {
                val i = failCount.addAndGet(1)
                // No further poll is scheduled past this point, although updateFinished stays
                // false.
                if (i > maxFailures) {
                    otaListener?.onError(Exception("updateStatus onFailure"))
                    otaListener?.onFailedWithStatus(failedStatus(), Exception("updateStatus onFailure"))
                    return
                }
                // Sends the last stored status again, so the listener keeps getting progress while
                // requests fail.
                handleStatus(otaStatus)
                handler.postDelayed({ if (!updateFinished) pollUpdateStatus() }, 5000)
            }

            override fun onSuccess(s: String?) {
                // Any reply resets the counter, so only an unbroken run of transport errors
                // reaches the limit.
                failCount.set(0)
                if (TextUtils.isEmpty(s)) {
                    onFailure(Exception("updateStatus result is empty."))
                    return
                }
                val otaStatus = OtaStatus.parse(s) ?: run {
                    onFailure(Exception("OTAStatus convert error"))
                    return
                }
                // The version check runs first, so matching versions finish the update even
                // without status 6.
                handleVersion()
                handleStatus(otaStatus)
                handler.postDelayed({ if (!updateFinished) pollUpdateStatus() }, 5000)
            }
        })
    }

    fun startUpdate(deviceItem: DeviceItem, otaListener: OtaListener) {
        this.otaListener = otaListener
        this.otaDevice = deviceItem

        val it = deviceItem.devStatus
        expectedFirmware = it?.NewVer?.let { ver -> if (with(OTAUtil) { ver.isValidVersion() }) ver else null }
            ?: ""
        // Without a valid new MCU version the current one is expected, so an update that leaves
        // the MCU unchanged can still match.
        expectedMcuVer =
            it?.mcu_ver_new?.let { ver -> if (with(OTAUtil) { ver.isValidVersion() }) ver else null }
                ?: deviceItem.devStatus.mcu_ver

        requestUpdateStart(deviceItem)
    }

    private object OnlineCheckPredicate : Predicate<Long> {
        /**
         * Ignores the tick value and passes only while the app is in the foreground.
         */
        override fun test(t: Long): Boolean {
            return AppUtils.isAppForeground()
        }
    }
}
