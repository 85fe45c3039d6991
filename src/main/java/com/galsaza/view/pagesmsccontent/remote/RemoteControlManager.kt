/*
 * Scans for nearby BLE remotes and offers each newly found one, one at a time, in a pairing
 * dialog. startControl stores the activity and callback, starts a scan and posts a delayed
 * message, and the handler restarts the scan every 3 seconds while no new device is pending. Each
 * ready device the scan listener reports is appended to scannedDevices, and showPairDialog then
 * filters out names in knownDevices and either reports notFoundMessage or opens a dialog for the
 * first remaining device. Declining a device moves it into knownDevices and shows the next one,
 * while confirming reports startPairMessage. reset clears every list and pending message, and
 * stopScan ends both the restart loop and the BLE scan.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.l.a.packet.DeviceInfo
import com.galsaza.action.log.LogManager
import com.galsaza.ble.manager.ConnectStateListener
import com.galsaza.ble.manager.LpBleServiceManager
import com.galsaza.utils.ModeUtils
import com.galsaza.utils.ble.BleEventLogger
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import java.util.LinkedList

/**
 * Remote control pairing manager, use scan to find nearby devices and pair
 */
object RemoteControlManager {
    private const val SCAN_MESSAGE = 0x01
    private const val PAIR_SUCCESS_MESSAGE = "pair remote success"
    private const val SEARCH_SUCCESS_MESSAGE = "search success"
    val startPairMessage = "start pair remote device"
    val notFoundMessage = "not find remote device"

    //BLE result callback
    var callback: RemoteResultCallback? = null
        private set

    var activity: FragmentActivity? = null
        private set
    private var retryCount = 0
    private var ipAddress = ""
    private val scannedDevices: LinkedList<DeviceInfo> = LinkedList<DeviceInfo>()
    /**
     * Rebuilt on every filterNewDevices call from scannedDevices minus names already in
     * knownDevices, so it only holds devices not yet declined.
     */
    val pendingDevices: LinkedList<DeviceInfo> = LinkedList<DeviceInfo>()
    /**
     * Devices the user declined in the dialog, matched by name only, so a later scan result with
     * the same name is never offered again.
     */
    val knownDevices: LinkedList<DeviceInfo> = LinkedList<DeviceInfo>()
    /**
     * Set when a dialog is built for a device and not cleared on confirm, so it still names the
     * last offered device after pairing starts.
     */
    var currentDevice: DeviceInfo? = null
        private set

    var pairDialog: PairRemoteDialog? = null

    private var maxRetryCount = 5

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // restart the scan while no new remote has been found
            if (msg.what == SCAN_MESSAGE && pendingDevices.isEmpty()) {
                stopScan()
                startScan()
                scheduleScan()
            }
        }
    }

    fun reset() {
        currentDevice = null
        scannedDevices.clear()
        pendingDevices.clear()
        knownDevices.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Does nothing when ModeUtils reports BLE unavailable, so the callback and activity keep any
     * earlier values.
     */
    fun startControl(ip: String, activity: FragmentActivity, callback: RemoteResultCallback) {
        if (!ModeUtils.isBleAvailable()) {
            return
        }

        ipAddress = ip
        this.callback = callback
        this.activity = activity
        startScan()
        retryCount = 0
        scheduleScan()
    }

    private fun addDevice(deviceInfo: DeviceInfo?) {
        LogManager.logger.e(
            "UI",
            "${RemoteControlStates.tag()} addRemoteControl: ${deviceInfo?.device?.name} ${deviceInfo?.name}"
        )
        // A null device is not stored, but the dialog check below still runs and can report
        // notFoundMessage.
        deviceInfo?.let {
            scannedDevices.add(it)
        }
        showPairDialog()
    }

    /**
     * Each scanned entry is kept when no known device has an equal name, e.g. scanned [A, B, A]
     * with known [B] gives pending [A, A], since duplicates are not merged.
     */
    private fun filterNewDevices() {
        pendingDevices.clear()
        for (scanned in scannedDevices) {
            var found = false
            for (known in knownDevices) {
                // TextUtils.equals treats two null names as equal, so a nameless device matches
                // any nameless known device.
                if (TextUtils.equals(scanned.name, known.name)) {
                    found = true
                    break
                }
            }

            if (!found) {
                pendingDevices.add(scanned)
            }
        }
    }

    private fun showPairDialog() {
        filterNewDevices()
        // Runs after every added device, so a scan result whose name is already declined triggers
        // onFailure again.
        if (pendingDevices.isEmpty()) {
            callback?.onFailure(notFoundMessage)
            return
        }
        pairDialog?.run {
            // While a dialog is open the new device only waits in pendingDevices; it is offered
            // after the current one is declined.
            if (isShowing() == true) return
            destroy()
            pairDialog = null
        }

        val device = pendingDevices.first
        // With no activity set no dialog is created and currentDevice stays unchanged.
        pairDialog = activity?.let { PairRemoteDialog(it) }
        pairDialog?.run {
            this.setCancelable(false)
            this.setDevice(device)
            currentDevice = device

            this.setListener(PairingCallback(device))

            resume()
        }
    }

    private fun scheduleScan() {
        // Counts each scheduled round.
        retryCount++
        handler.sendEmptyMessageDelayed(SCAN_MESSAGE, 3000)
    }

    private fun startScan() {
        LpBleServiceManager.getInstance().startScan(BleScanCallback())
    }

    fun stopScan() {
        handler.removeCallbacksAndMessages(null)
        LpBleServiceManager.getInstance().stopScan()
    }

    private class BleScanCallback : ConnectStateListener {
        override fun onConnected(deviceInfo: DeviceInfo?) {
            // Devices reported as not ready are dropped; a null device falls through to addDevice.
            if (deviceInfo != null && !deviceInfo.isReady) {
                return
            }

            addDevice(deviceInfo)
        }

        override fun onDisconnected() {
            LogManager.logger.e("UI", "${RemoteControlStates.tag()} LPBLEScanFinish.")
        }

        override fun onStatus(status: Int) {
            LogManager.logger.e("UI", "${RemoteControlStates.tag()} LPBLEScanFailed :$status")
            // Passes the scan failure status together with the stored activity to BleEventLogger.
            BleEventLogger.getInstance().showScanError(activity, status)
        }
    }

    private class PairingCallback(private val device: DeviceInfo) : ExtendDialogListener {
        override fun onConfirm(data: Any?) {
            pairDialog = null
            callback?.onSuccess(startPairMessage)
        }

        override fun onCancel() {
            // move device to pair history list
            pairDialog = null
            knownDevices.add(device)
            // Re-filtering here shows the next pending device, or reports notFoundMessage once all
            // scanned devices are declined.
            showPairDialog()
        }
    }
}
