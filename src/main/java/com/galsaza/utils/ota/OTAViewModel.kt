/*
 * Drives a device firmware update and publishes every step through one shared OtaStatus object
 * emitted on updateStateFlow. startUpdate fetches the image URL, downloads the first image into
 * the app cache dir, prepares the device and uploads the file. When upload progress reaches 100 it
 * switches to polling the device's own update percent. waitDeviceReboot then ticks on a timer,
 * raising rebootPercent and, from the 20th tick on, probing for the device with findDeviceOnline
 * until it is found or more than 70 ticks pass. Download fills 0–30 and upload fills 30–100 of
 * downloadPercent.
 */
package com.galsaza.utils.ota

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.zentalia.ota.model.OtaStatus
import com.rxjava.rxlife.ScopeViewModel
import com.rxjava.rxlife.life
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceManager
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import rxhttp.toDownload

class OTAViewModel(application: Application) : ScopeViewModel(application) {
    var deviceItem: DeviceItem? = null
    /**
     * Set only by startGetUpdatePercent and cleared when an upload starts; emitUploadProgress
     * checks it so that a later 100% callback does not start polling a second time.
     */
    var updating = false
        private set
    private var rebootWaiting = false
    /**
     * Counts timer ticks since waitDeviceReboot started; it drives both rebootPercent and the
     * 70-tick timeout.
     */
    private var rebootTicks = 0
    /**
     * Handle of the reboot timer; it is cancelled on a successful find in findDeviceOnline or on
     * timeout.
     */
    var rebootJob: Job? = null
        private set

    //开始升级流程, 执行升级上传步骤, 会准备运行waitDeviceReboot与findDeviceOnline两个步骤
    private fun uploadFile(ip: String, file: File) {
        updating = false
        var rxUploadProgress = 0
        val observable: Observable<String> = BackupOTA.uploadImage(ip, file)
            .setUploadListener {
                val uploadProgress = it.progress
                // Reports only at 100 or after a rise of at least 5 since the last report, e.g. 3
                // is skipped while 5 and 10 are sent.
                if (uploadProgress == 100 || uploadProgress - rxUploadProgress >= 5) {
                    rxUploadProgress = uploadProgress
                    Logger.info(
                        "OTA",
                        "OTAViewModel:rxUploadFile:progress=$uploadProgress"
                    )
                    emitUploadProgress(uploadProgress)
                }
            }.asString()
        // life(this) binds the subscription to this view model's scope; any upload error leads to
        // status 9 through emitErrorState.
        observable.life(this)
            .subscribe(
                {
                    Logger.info("OTA", "OTAViewModel:rxUploadFile:result=$it")
                },
                {
                    Logger.info("OTA", "OTAViewModel:rxUploadFile:error=$it")
                    viewModelScope.launch(Dispatchers.IO) { emitErrorState() }
                }
            )
    }

    private fun emitUploadProgress(uploadProgress: Int) {
        // The upload listener does not suspend, so the emit runs in a launched coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            // Upload fills the range after the 30 download points: 50 gives 30 + 35 = 65, and 100
            // gives 100.
            val uploadPercent = 30 + (uploadProgress * 0.7).toInt()
            updateState.downloadPercent = uploadPercent
            updateStateFlow.emit(updateState)
            if (uploadProgress >= 100 && !updating) {
                startGetUpdatePercent()
            }
        }
    }

    //开始升级流程, 执行下载与上传步骤, 会准备运行waitDeviceReboot与findDeviceOnline两个步骤
    fun startUpdate(deviceItem: DeviceItem) {
        this.deviceItem = deviceItem
        val ip = deviceItem.IP
        viewModelScope.launch(Dispatchers.IO) {
            updateState.status = 1
            updateStateFlow.emit(updateState)
            val img = BackupOTA.getDownloadUrl(deviceItem)
            val file: File
            if (img != null && !img.imgList.isNullOrEmpty()) {
                val firstImg = img.imgList[0]!!
                val domain = img.domain ?: ""
                val fileName = firstImg.fileName ?: ""
                val dir = Utils.getApp().cacheDir
                val cacheName = fileName
                file = File(dir, cacheName)
                // Suspends until the download's await returns, so the existence check below sees
                // the finished file.
                downloadFile(file, domain, firstImg)
            } else {
                emitErrorState()
                return@launch
            }
            // A failed download leaves no file, so status 9 is emitted and nothing is sent to the
            // device.
            if (!file.exists()) {
                emitErrorState()
                return@launch
            }
            // The device is notified and prepared before the upload begins; uploadFile returns as
            // soon as it has subscribed.
            BackupOTA.notifyUpgradeType(ip)
            BackupOTA.getMvKillProcess(ip)
            uploadFile(ip, file)
        }
    }

    fun waitDeviceReboot() {
        // Guard so repeated calls start only one timer.
        if (rebootWaiting) {
            return
        }
        rebootWaiting = true
        updateState.status = 6
        // First tick after 2 s, then one every 5 s.
        val intervalFlow = interval(2000, 5000)
        rebootJob = intervalFlow.filter { rebootWaiting }
            .onEach {
                rebootTicks++
                if (rebootTicks > 70) {
                    Logger.warn("OTA", ":rebootDevice: timeout")
                    updateState.isReady = true
                    updateStateFlow.emit(updateState)
                    rebootJob?.cancel()
                }
                // The scale reaches 100 at tick 60 but is capped at 99: tick 30 gives 50, tick 60
                // gives 99; only findDeviceOnline sets 100.
                val updateValue = (rebootTicks * 100f / 60).toInt().coerceAtMost(99)
                updateState.rebootPercent = updateValue
                updateStateFlow.emit(updateState)
                // Ticks 1–19 only advance the percent; probing starts at tick 20, about 2 + 19 × 5
                // = 97 s in.
                if (rebootTicks < 20) {
                    return@onEach
                }
                findDeviceOnline()
            }.launchIn(viewModelScope)
    }

    private suspend fun downloadFile(file: File, domain: String, img: CheckFWResp.Result.Img) {
        var rxDownloadProgress = 0
        BackupOTA.downloadImage(domain, img).toDownload(file.absolutePath) {
            val progress = it.progress
            if (progress == 100 || progress - rxDownloadProgress >= 5) {
                rxDownloadProgress = progress
                Logger.info(
                    "OTA",
                    "OTAViewModel:downloadImage:progress=$progress"
                )
                // Download takes the first 30 points: progress 50 gives 15, and 100 gives 30.
                val downloadPercent = (progress * 0.3).toInt()
                updateState.downloadPercent = downloadPercent
                updateStateFlow.emit(updateState)
            }
        }.await()
    }

    private suspend fun emitErrorState() {
        updateState.status = 9
        updateStateFlow.emit(updateState)
    }

    private val uploadPercentFlow = MutableSharedFlow<Int>()
    private val downloadPercentFlow = MutableSharedFlow<Int>()
    val updateStateFlow = MutableSharedFlow<OtaStatus>()
    /**
     * One mutable instance is changed in place and emitted again each time, so collectors receive
     * the same object.
     */
    var updateState = OtaStatus()
        private set

    /**
     * 主动询问音箱是否重启完成, 该方法理论只在音箱重启时使用, 并且是固定时间自动调用一次
     */
    suspend fun findDeviceOnline() {
        val deviceName = deviceItem?.ssidName
        // Looks up by uuid first and falls back to the MAC from the stored status; with no match
        // it waits for the next tick.
        val findDevice = DeviceManager.getInstance().getDeviceByUuid(deviceItem?.uuid)
            ?: DeviceManager.getInstance().getDeviceByMac(deviceItem?.devStatus?.mac)
        if (findDevice == null) {
            Logger.info("OTA", "OTAViewModel:waitDeviceReboot:deviceName=${deviceName}: waiting online...")
            return
        }
        Logger.info("OTA", "OTAViewModel:waitDeviceReboot:deviceName=${deviceName}: find success")
        // A device whose status reports isBuildBackup counts as not yet back, so the timer keeps
        // running.
        if (findDevice.devStatus.isBuildBackup()) {
            return
        }
        updateState.rebootPercent = 100
        updateStateFlow.emit(updateState)
        rebootJob?.cancel()
    }

    /**
     * 持续询问音箱进度, 理论第一次持续访问就可以获取到完成的状态
     */
    fun getUpdatePercent(ip: String): Flow<Int> = flow(OTAViewModelGetUpdatePercentClosure(ip))

    /**
     * Cold, endless flow; it stops only when the job collecting it is cancelled.
     */
    fun interval(initialDelay: Long, period: Long): Flow<Unit> = flow {
        delay(initialDelay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }

    private suspend fun startGetUpdatePercent() {
        updating = true
        updateState.status = 3
        updateStateFlow.emit(updateState)
        val ip = this.deviceItem?.IP ?: ""
        // collect suspends for as long as the percent flow runs.
        getUpdatePercent(ip).collect(UpdatePercentCollector(this))
    }
}
