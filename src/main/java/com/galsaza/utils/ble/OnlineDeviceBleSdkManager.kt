/*
 * Works through a queue of device UUIDs one at a time. For each UUID it scans for the BLE device
 * whose MAC matches the cloud-reported btMac, connects over GATT and sends one command. It then
 * asks the cloud to upload the device log and submits the app's feedback logs. Once the log
 * request has answered, a report carrying its externalId and the feedback confirmationID is sent
 * and popQueue takes the next UUID. queueBusy stops a second device from starting, and a 30-second
 * main-thread timeout moves past a device that is never matched.
 */
package com.galsaza.utils.ble

import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.galsaza.ble.manager.LpBleServiceManager
import com.l.a.packet.DeviceInfo
import com.galsaza.ble.manager.BleConnectCallback
import com.galsaza.ble.manager.CommandCallback
import com.galsaza.ble.manager.ConnectStateListener
import com.galsaza.action.log.FeedbackManager
import com.galsaza.action.log.LogInfoItem
import com.galsaza.action.log.LogPaths
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.service.errordevice.ErrorDeviceManager
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.cloudRequest.model.UploadLogResp
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.utils.http.HttpResult
import java.util.LinkedList

object OnlineDeviceBleSdkManager {

    /**
     * True from the moment popQueue takes a UUID until it finds the queue empty. enqueueDevice
     * starts work only while this is false.
     */
    private var queueBusy = false

    private var uploadLogResp: UploadLogResp? = null
    private var feedbackLogInfo: LogInfoItem? = null

    private var eventLogUploading = false

    private val uuidQueue = LinkedList<String>()

    /**
     * Holds every UUID ever enqueued. Nothing here removes entries, so each UUID is handled at
     * most once while the process lives.
     */
    private val knownUuids = LinkedList<String>() 

    /**
     * 30000 ms, counted from popQueue until a MAC match calls stopScanning, which clears the
     * pending message.
     */
    private const val timeoutMillis = 30000
    private const val timeoutMessageWhat = 1
    private var timeoutHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                timeoutMessageWhat -> {
                    // Stops the scan and moves to the next UUID, so one device that is absent
                    // cannot stall the queue.
                    stopScanning()
                    popQueue()
                }
            }
        }
    }


    fun enqueueDevice(uuid: String ) {
        // The UUID is normalized before the duplicate check, so two spellings that normalize alike
        // count as one device.
        val normalizedUuid = DeviceIdUtils.getInstance().upnpUuidToUuid(uuid);
        val knownOne = normalizedUuid in knownUuids
        if (knownOne) {
            return
        }
        knownUuids.addLast(normalizedUuid)
        uuidQueue.addLast(normalizedUuid)
        if (queueBusy) {
            return
        }
        popQueue()
    }

    private fun addBleDevice(uuid: String, devBtMac: String, bleDevice: DeviceInfo?) {
        // Both MACs lose ':' and '-' and are compared ignoring case, so "AA:BB:CC:DD:EE:FF"
        // matches "aa-bb-cc-dd-ee-ff".
        val macStr = ByteIntConverter.bytesToHexString(bleDevice?.mac)
        val mac = macStr.replace(":", "").replace("-", "")
        val newBtMac = devBtMac.replace(":", "").replace("-", "");
        if (mac.equals(newBtMac, true)) {
            LogManager.error("BLE-SETUP", "LPOnlineDeviceBLESDKManager:addBleDevice:" + bleDevice?.device?.name);
            // This also cancels the timeout. From here only the GATT callbacks or uploadEventLog
            // advance the queue.
            stopScanning()
            LpBleServiceManager.getInstance().connect(bleDevice, GattConnectCallback(uuid))
        }
    }



    private class GattConnectCallback(private val uuid: String):BleConnectCallback {

        override fun onStart() {
        }

        override fun onConnectionChanged(connected: Boolean, gatt: BluetoothGatt?, status: Int) {

        }

        override fun onConnected(
            gatt: BluetoothGatt?,
            status: Int
        ) {
            val command: String = "{\"bypass\":\"saveExceptionLog\"}"
            LpBleServiceManager.getInstance().sendCommand(4110, command, CustomerCmdCallback())
            // The log request goes out right after the command, without waiting for its result.
            // The command callback only disconnects.
            uploadLogRequest(uuid)
        }

        /**
         * A notification or an error ends this device: the link is dropped and the queue moves on.
         */
        override fun onNotify(code: Int, message: String?) {
            disconnectBle()
            popQueue()
        }

        override fun onError(e: Exception?) {

            disconnectBle()
            popQueue()
        }


        private class CustomerCmdCallback() : CommandCallback {

            override fun onFailure(e: Exception?) {
                LogManager.error("BLE-SETUP", "LPOnlineDeviceBLESDKManager:sendCustomerCMD(0x100E):onFailed:" + e?.localizedMessage);
                disconnectBle()
            }

            override fun onSuccess(result: String?) {
                LogManager.error("BLE-SETUP", "LPOnlineDeviceBLESDKManager:sendCustomerCMD(0x100E):onResult:" + result);
                disconnectBle()
            }

        }

    }

    private fun disconnectBle() {
        LogManager.error("BLE-SETUP","LPOnlineDeviceBLESDKManager:disConnect")
        LpBleServiceManager.getInstance().disconnect()
    }

    private class DeviceScanCallback(private val uuid: String, private val btMac: String):
        ConnectStateListener {
        override fun onStatus(resultCode: Int) {
            LogManager.error("BLE-SETUP","LPOnlineDeviceBLESDKManager:LPBLEScanFailed: $resultCode")
        }

        override fun onConnected(deviceInfo: DeviceInfo?) {

            val deviceNameStr: String? = deviceInfo?.device?.name

            // Skips unnamed devices, bonded ones when allowBondedBleDevice is false, ready ones,
            // and pairable auto-connect ones. With onlineDeviceBleLogEnabled off, nothing matches
            // and only the timeout moves the queue on.
            if (TextUtils.isEmpty(deviceNameStr)) {
                return
            }

            if (config.FeatureFlags.allowBondedBleDevice == false) {
                if (deviceInfo?.isBonded == true) {
                    return
                }
            }

            if (deviceInfo?.isReady == true) {
                return
            }

            if (config.FeatureFlags.onlineDeviceBleLogEnabled) {
                if (deviceInfo?.isPairable == true && deviceInfo?.isAutoConnect == true) {
                    return
                }
                if (deviceInfo != null) {
                    addBleDevice(uuid, btMac, deviceInfo)
                }
            }


        }

        override fun onDisconnected() {
            LogManager.error("BLE-SETUP","LPOnlineDeviceBLESDKManager:LPBLEScanFinish")
        }

    }

    private fun popQueue() {
        uploadLogResp = null
        eventLogUploading = false
        // Clears the last device's upload state first, so the next device starts with no stored
        // response and can report once.
        if (uuidQueue.isNullOrEmpty()) {
            queueBusy = false
            return
        }
        queueBusy = true
        val firstUUID = uuidQueue.removeFirst()
        val theDev = ErrorDeviceManager.getInstance().getDevice(firstUUID)
        LogManager.error("BLE-SETUP", "LPOnlineDeviceBLESDKManager:popQueue: $firstUUID , ssid:${theDev?.Name}, btMac:${theDev?.cloudDeviceStates?.result?.data?.btMac}")
        // The timeout is armed before the btMac check. If the record or its btMac is missing,
        // nothing scans, and the queue stays busy for the full 30 s until the handler skips it.
        timeoutHandler?.sendEmptyMessageDelayed(timeoutMessageWhat, timeoutMillis.toLong())
        val btMac = theDev?.cloudDeviceStates?.result?.data?.btMac ?: return
        startScan(firstUUID, btMac)
    }

  private  fun startScan(uuid: String, btMac: String) {
        LpBleServiceManager.getInstance().startScan(DeviceScanCallback(uuid, btMac))
    }

    private  fun uploadLogRequest(uuid: String) {
        LogManager.error("BLE-SETUP","LPOnlineDeviceBLESDKManager:uploadLog")
        // Both consumers store a non-null response, an empty UploadLogResp when the request fails
        // or parsing yields null. They then try the report, so a failed upload still lets the
        // queue advance.
        ApiRequest.uploadDeviceLog(DeviceIdUtils.getInstance().upnpUuidToUuid(uuid),"blesetup").subscribe( UploadLogSuccessConsumer(uuid),UploadLogErrorConsumer(uuid))
        submitFeedbackLog(uuid)
    }

   private fun stopScanning() {
       LogManager.error("BLE-SETUP","LPOnlineDeviceBLESDKManager:stopScan")
       timeoutHandler?.removeCallbacksAndMessages(null)
       LpBleServiceManager.getInstance().stopScan()
    }

    private class UploadLogSuccessConsumer(private val uuid: String):io.reactivex.functions.Consumer<String> {
        override fun accept(respJson: String) {
            LogManager.info("BLE-SETUP","LPOnlineDeviceBLESDKManager:uploadLog:respJson=$respJson")
            uploadLogResp =  GsonHelper.getInstance().fromJson(respJson, UploadLogResp::class.java)
            if (uploadLogResp ==null){
                uploadLogResp = UploadLogResp()
            }
            uploadEventLog(uuid)
        }

    }

    private class UploadLogErrorConsumer(private val uuid: String):io.reactivex.functions.Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogManager.error("BLE-SETUP","LPOnlineDeviceBLESDKManager:uploadLog:error=$error")
            if (uploadLogResp ==null){
                uploadLogResp = UploadLogResp()
            }
            uploadEventLog(uuid)

        }

    }

   private  fun submitFeedbackLog(uuid: String) {
        // feedbackLogInfo is never cleared, so app logs are uploaded for the first device only.
        // Every later report reuses that item's confirmationID.
        if (feedbackLogInfo != null) {
            return
        }
        feedbackLogInfo = LogInfoItem()
        var appName = WAApplication.applicationInstance.shortPackageName
        // Removes every space, so "My App" becomes "MyApp".
        appName = Regex(" ").replace(appName, "")
        feedbackLogInfo?.feedback_type = "FeedbackDebug"
        feedbackLogInfo?.appName = appName
        feedbackLogInfo?.subject = ""
        feedbackLogInfo?.email = ""
        feedbackLogInfo?.desc = ""
        feedbackLogInfo?.issueType = "custom_feedback"
        feedbackLogInfo?.filePath = LogPaths.logsDir
        feedbackLogInfo?.hasEmailReceivers = false
        feedbackLogInfo?.deleteAfterUploaded = false
        FeedbackManager.getInstance().uploadAppLogs(feedbackLogInfo, FeedbackUploadCallback(uuid))
    }

    private class FeedbackUploadCallback(private val uuid: String) : FeedbackManager.FeedbackCallback {
        override fun onError(e: Exception?) {
            LogManager.info("BLE-SETUP","LPOnlineDeviceBLESDKManager:uploadFeedbackLogs:onFailed=" + e?.localizedMessage);
            // Either outcome tries the report, which still returns early until a log response has
            // been stored.
            uploadEventLog(uuid)
        }

        override fun onSuccess(result: HttpResult?) {
            LogManager.info("BLE-SETUP","LPOnlineDeviceBLESDKManager:uploadFeedbackLogs:onSuccess= " + result?.text)
            uploadEventLog(uuid)
        }

    }

   private  fun uploadEventLog(uuid: String) {
        // feedbackLogInfo is set before uploadAppLogs is called, so the report mostly waits on
        // uploadLogResp.
        if (uploadLogResp == null || feedbackLogInfo == null) {
            return
        }
        // eventLogUploading is set here and cleared by popQueue, so each device reaches the report
        // and this popQueue call once.
        if (eventLogUploading) {
            return
        }
        eventLogUploading = true
        val deviceItem = com.galsaza.service.errordevice.ErrorDeviceManager.getInstance().getDevice(uuid)
        LogManager.error("BLE-SETUP","LPOnlineDeviceBLESDKManager:uploadEventLog:externalId=${uploadLogResp?.externalId}, confirmationID=${feedbackLogInfo?.confirmationID} ," +
                "uuid= + ${deviceItem?.devStatus?.uuid}")
        if (deviceItem != null) {
            // A missing device record skips the report but still lets the queue advance.
            AutoTrackReporter.getInstance().reportWiFiDisconnected(deviceItem,uploadLogResp?.externalId ,feedbackLogInfo?.confirmationID)
        }
        popQueue()
    }

}
