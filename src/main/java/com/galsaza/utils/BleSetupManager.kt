/*
 * Drives the BLE part of device setup: scan results are filtered by BleScanCallback, deduplicated
 * and queued by addBleDevice, and shown one at a time in a single popup dialog above a search page
 * of LinkDeviceAddActivity or MusicContentPagersActivity. All state lives in this singleton's
 * fields and is shared by the dialog, the scan and connect callbacks and the handler posts.
 * Showing a device posts onFinish to the listener 200 ms later. A dismiss with nothing queued
 * posts onStart 200 ms later, otherwise it shows the next queued device. Connecting picks one of
 * three connectors, and on success moves to audio output, connecting or password input inside
 * LinkDeviceAddActivity. reset clears everything, and the next dialog is then created anew.
 */
package com.galsaza.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.l.a.connect.WifiConnectManager
import com.l.a.packet.DeviceInfo
import com.galsaza.ble.manager.BleConnectCallback
import com.galsaza.ble.manager.ConnectStateListener
import com.galsaza.ble.manager.LpBleServiceManager
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.presenter.autotrack.BleEventReporter
import com.galsaza.utils.ble.BleEventLogger
import com.galsaza.utils.device.SetupRecordStore
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.BleDeviceDialog
import com.galsaza.view.pagesmsccontent.FragMenuContentRT
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3AudioOutput
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Connecting
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3IndicatorNotOn
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3InputPWD
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3SearchBLE
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.failed.FragBLELInk3BLEConnectionFailed
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNewSearchDevices
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorCallback
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager
import config.FeatureFlags
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.TimeUnit

object BleSetupManager {

    /**
     * Callback used when the associated activity receive setup events.
     *
     * @see onStart
     * @see onFinish
     */
    abstract class SetupListener {
        /**
         * Called shortly after the dialog was dismissed with no devices left in the queue
         */
        open fun onStart() {
        }

        /**
         * Called shortly after the dialog was shown
         */
        open fun onFinish() {
        }
    }

    /**
     * Gets onStart and onFinish only through mainHandler posts; reset sets it to null.
     */
    var listener: SetupListener? = null
    /**
     * Set true by each scan result rather than by startScan, so a second startScan before any
     * result is not blocked; the scan timeout and reset set it false.
     */
    var scanning = false
    /**
     * Set by showOtaDialog even when it returns early, so it is the target of connectDevice and of
     * every result page.
     */
    private var currentBleDevice: DeviceInfo? = null
    /**
     * Devices found but not yet shown; showOtaDialog removes a device only when it actually
     * displays it.
     */
    val pendingDeviceQueue = LinkedList<DeviceInfo>()
    /**
     * Every accepted device, used only to spot repeats; a repeat replaces its entry in place and
     * is not queued again.
     */
    private var allDeviceQueue = LinkedList<DeviceInfo>()
    private val disposables = CompositeDisposable()
    /**
     * Once true, DismissListener stops offering further queued devices.
     */
    var isConnectDone = false
        private set
    /**
     * True from a shown dialog until a dismiss with an empty queue, or reset; while true, new
     * devices only wait in the queue.
     */
    var isOtaShown = false
    /**
     * While true, new devices are not shown automatically; cleared by connect failures, outdoor
     * errors, startScan and reset, but not by a successful connect.
     */
    var connectPending = false

    /**
     * The dialog is held in this singleton until reset sets it to null.
     */
    @SuppressLint("StaticFieldLeak")
    private var otaDialog: BleDeviceDialog? = null

    /**
     * Every listener post goes through this handler, and each post is preceded by
     * removeCallbacksAndMessages(null), so only the latest onStart or onFinish fires.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Used after an outdoor connect succeeds: it stops all services, finishes the top activity and
     * dismisses the dialog.
     */
    private fun closeSetupFlow() {
        WAApplication.applicationInstance.stopAllServices()
        ActivityUtils.getTopActivity().finish()
        dismissOtaDialog()
    }

    private fun showOtaDialog(device: DeviceInfo) {
        currentBleDevice = device
        val activity = ActivityUtils.getTopActivity()
        if (activity !is FragmentActivity) {
            return
        }
        if (activity is LinkDeviceAddActivity || activity is MusicContentPagersActivity) {
            val fragmentActivity = activity as FragmentActivity
            if (fragmentActivity.isDestroyed || fragmentActivity.isFinishing) {
                return
            }
            // Find the device search page
            val supportFragmentManager1 = fragmentActivity.supportFragmentManager
            // The dialog only appears while one of these four search fragments is visible and has
            // userVisibleHint set; otherwise the device stays queued and isOtaShown stays false.
            val fragment = supportFragmentManager1.fragments.firstOrNull {
                it is FragEasyLinkNewSearchDevices ||
                        it is FragMenuContentRT ||
                        it is FragBLELink3SearchBLE ||
                        it is FragBLELink3IndicatorNotOn
            }
            if (fragment == null || !fragment.isVisible || !fragment.userVisibleHint) {
                return
            }

            // Created once with the application context; on close it shows the next queued device
            // or dismisses, and on connect it starts connectDevice.
            if (otaDialog == null) {
                otaDialog = BleDeviceDialog(Utils.getApp(), object : BleDeviceDialog.Listener() {
                    override fun onCloseClick() {
                        if (pendingDeviceQueue.isEmpty()) {
                            dismissOtaDialog()
                        } else {
                            val device = pendingDeviceQueue.first()
                            showOtaDialog(device)
                        }
                    }

                    override fun onConnectClick() {
                        connectDevice()
                    }
                })
                otaDialog?.setOnDismissListener(DismissListener)
            }
            // The same dialog instance is dismissed and refilled for each device, and the device
            // leaves the pending queue only after it is displayed.
            otaDialog?.dismiss()
            otaDialog?.showDevice(device)
            isOtaShown = true
            pendingDeviceQueue.remove(device)
            otaDialog?.showInActivity(activity)

            // Drops any onStart still waiting from an earlier dismiss, so a dismiss followed
            // quickly by a new show reports only onFinish.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(FinishRunnable, 200)
        }
    }

    /**
     * Add device into pass list and check if need to show dialog
     */
    fun addBleDevice(bleDevice: DeviceInfo) {

        // Replace an already known device, matched by MAC or by name
        var contains = false
        // Supported devices match on the formatted MAC and others on name; two results for an
        // unsupported device named X with different MACs therefore count as one entry.
        val ssid = SsidUtils.formatMac(bleDevice.mac)
        val length = allDeviceQueue.size
        val isZentaliaDevice = bleDevice.isSupportedDevice
        for (i in 0 until length) {
            val temp = allDeviceQueue[i]
            val tempMac = SsidUtils.formatMac(temp.mac)
            if (isZentaliaDevice) {
                if (tempMac == ssid) {
                    allDeviceQueue[i] = bleDevice
                    contains = true
                    break
                }
            } else {
                if (bleDevice.name == temp.name) {
                    allDeviceQueue[i] = bleDevice
                    contains = true
                    break
                }
            }
        }
        // A new device is dropped without being recorded when neither setup activity is on top, so
        // a later scan result can still add it.
        if (!contains) {
            val activity = ActivityUtils.getTopActivity()
            if (activity !is LinkDeviceAddActivity
                && activity !is MusicContentPagersActivity
            ) {
                return
            }
            Logger.error("BLE-SETUP", "Add BLEDevice: ${bleDevice.device.name}")
            allDeviceQueue.add(bleDevice)
            pendingDeviceQueue.add(bleDevice)
            // It is shown at once only when no dialog is up and no connect is pending; otherwise
            // it waits in pendingDeviceQueue.
            if (!isOtaShown && !connectPending) {
                showOtaDialog(bleDevice)
            }
        }
    }

    /**
     * Cancels the scan timeout timer, which is the only disposable added here.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * BLE devices connection failed
     */
    fun showConnectFailed() {
        // The alternative option is offered when the current device reports isConnected; the
        // failure page is a fragment if LinkDeviceAddActivity is on top, or is opened through a
        // LinkLoader extra otherwise.
        BleEventLogger.getInstance().logConnectFailed()
        val activity = ActivityUtils.getTopActivity()
        if (activity is LinkDeviceAddActivity) {
            val fragment = FragBLELInk3BLEConnectionFailed()
            fragment.setAlternativeVisible(currentBleDevice?.isConnected == true)
            activity.showFragment(fragment, false)
        } else {
            val intent = Intent(activity, LinkDeviceAddActivity::class.java)
            intent.putExtra("LinkLoader", "ble_connect_failed")
            intent.putExtra("bAlternative", currentBleDevice?.isConnected == true)
            activity.startActivity(intent)
        }
        dismissOtaDialog()
    }

    fun connectDevice() {
        // Set before the null check, so even with no current device the automatic dialogs stay
        // suppressed until a failure, startScan or reset clears it.
        connectPending = true
        if (null == currentBleDevice) {
            return
        }
        Logger.info("BLE-SETUP", "connectDevice: ${currentBleDevice?.device?.name}")

        // WifiConnectManager's scan is stopped only when it will be used for a bonded device; the
        // LpBleServiceManager scan is always stopped.
        if (FeatureFlags.bondedBleSupported && currentBleDevice?.isBonded == true) {
            WifiConnectManager.getInstance().stopScan()
        }
        LpBleServiceManager.getInstance().stopScan()

        // Outdoor mode when the app is ready takes priority over the bonded route; only the
        // outdoor route marks the dialog busy before connecting, because the others do it in
        // connectListener.onStart.
        if (FeatureFlags.outdoorMode && WAApplication.ready) {
            setOtaBusy(true)
            OutdoorManager.getInstance().initBle(currentBleDevice, OutdoorConnectCallback())
        } else if (FeatureFlags.bondedBleSupported && currentBleDevice?.isBonded == true) {
            WifiConnectManager.getInstance().connect(currentBleDevice, connectListener)
        } else {
            LpBleServiceManager.getInstance().connect(currentBleDevice, connectListener)
        }
    }

    fun onConnectSuccess() {
        isConnectDone = true
        if (FeatureFlags.autoTrackEnabled) {
            BleEventReporter.reportBleConnectSuccess(currentBleDevice?.deviceInfo?.commonInfo?.uuid)
        }
        // A Muzo Pro pid goes to audio output; otherwise, with rememberWifiSetup and a stored AP
        // entry for the phone's current SSID, the password page is skipped; every other case asks
        // for the password.
        if (DeviceProperty.isMuzoProWithShortPid(currentBleDevice?.pid.toString())) {
            showAudioOutput()
        } else if (FeatureFlags.rememberWifiSetup) {
            val ssid = WifiUtils.getCurrentSsid()
            val apInfo = currentBleDevice?.let { SetupRecordStore.getApInfo(ssid, it.isBonded) }
            Logger.info("BLE-SETUP", "connectSuccess:ssid=$ssid,apInfo=$apInfo")
            if (apInfo != null) {
                showConnecting(apInfo)
            } else {
                showPasswordInput()
            }
        } else {
            showPasswordInput()
        }
    }

    fun dismissOtaDialog() {
        // Acts only while isOtaShown; the flag itself is cleared by DismissListener, not here.
        if (isOtaShown) {
            otaDialog?.dismiss()
        }
    }

    fun reset() {
        Logger.error("BLE-SETUP", "Clear BLESearch Info")
        // The pending queue is emptied before dismissing, so a dismiss callback takes the empty
        // branch and does not show another device, and the onStart it posts is removed by the
        // handler clear below.
        pendingDeviceQueue.clear()
        dismissOtaDialog()
        scanning = false
        isOtaShown = false
        isConnectDone = false
        pendingDeviceQueue.clear()
        allDeviceQueue.clear()
        mainHandler.removeCallbacksAndMessages(null)
        listener = null
        currentBleDevice = null
        // Dropping the dialog makes the next showOtaDialog build a new one with fresh listeners.
        otaDialog = null
        connectPending = false
    }

    fun setOtaBusy(busy: Boolean) {
        // Does nothing when no dialog has been created.
        otaDialog?.setConnecting(busy)
    }

    fun startScan(setTimeout: Boolean) {
        if (!ModeUtils.isBleAvailable()) {
            return
        }
        // Repeated calls are ignored only after a scan result has set scanning; the timer started
        // here is not replaced.
        if (scanning) {
            return
        }

        connectPending = false

        LpBleServiceManager.getInstance().startScan(BleScanCallback())
        Logger.error("BLE-SETUP", "BLESearch set timeout: $setTimeout")
        // With a timeout, the scan is stopped after two minutes on the io scheduler and scanning
        // is cleared so a later startScan can run.
        if (setTimeout) {
            disposables.add(
                Flowable.timer(2, TimeUnit.MINUTES, Schedulers.io())
                    .subscribe(Consumer {
                        scanning = false
                        Logger.error("BLE-SETUP", "BLESearch set timeout: stopScan")
                        LpBleServiceManager.getInstance().stopScan()
                    })
            )
        }
    }

    fun showAudioOutput() {
        val activity = ActivityUtils.getTopActivity()
        if (activity is LinkDeviceAddActivity) {
            val fragment = FragBLELink3AudioOutput()
            // The device reaches the page through the fragment setter, or through the static
            // LinkDeviceAddActivity.bleDevice when a new activity is started.
            fragment.setDeviceInfo(currentBleDevice)
            activity.showFragment(fragment, false)
        } else {
            LinkDeviceAddActivity.bleDevice = currentBleDevice
            val intent = Intent(activity, LinkDeviceAddActivity::class.java)
            intent.putExtra("LinkLoader", "audio_out_put")
            activity.startActivity(intent)
        }
        dismissOtaDialog()
    }

    fun showConnecting(apInfo: APItemInfo) {
        // The dialog is dismissed before the null check, so it closes even when there is no
        // current device.
        dismissOtaDialog()
        if (currentBleDevice == null) {
            return
        }
        val activity = ActivityUtils.getTopActivity()
        if (activity is LinkDeviceAddActivity) {
            val fragment = FragBLELink3Connecting()
            fragment.setBleDevice(currentBleDevice!!)
            // The stored SSID and password from apInfo are handed to the connecting page so it can
            // join that network without asking.
            fragment.setSsidPassword(apInfo.apItem.ssid, apInfo.password)
            fragment.setApItem(apInfo.apItem)
            activity.showFragment(fragment, false)
        } else {
            LinkDeviceAddActivity.bleDevice = currentBleDevice
            LinkDeviceAddActivity.apItemInfo = apInfo
            val intent = Intent(activity, LinkDeviceAddActivity::class.java)
            intent.putExtra("LinkLoader", "ble_connecting")
            activity.startActivity(intent)
        }
    }

    fun showPasswordInput() {
        val activity = ActivityUtils.getTopActivity()
        Logger.info("BLE-SETUP", "toInputPassPage $activity")

        // Same routing as the other pages: a fragment when LinkDeviceAddActivity is already on
        // top, otherwise a new activity told what to show by the ble_password loader extra.
        if (activity is LinkDeviceAddActivity) {
            val fragment = FragBLELink3InputPWD()
            fragment.setLinkMode(currentBleDevice)
            activity.showFragment(fragment, false)
        } else {
            LinkDeviceAddActivity.bleDevice = currentBleDevice
            val intent = Intent(activity, LinkDeviceAddActivity::class.java)
            intent.putExtra("LinkLoader", "ble_password")
            activity.startActivity(intent)
        }
        dismissOtaDialog()
    }

    /**
     * Callback for when Ota dialog was dismissed
     */
    private object DismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            // With an empty queue the dialog counts as closed and onStart follows in 200 ms; with
            // devices left and no finished connect the next one is shown; after a finished connect
            // with devices left, isOtaShown stays true.
            if (pendingDeviceQueue.isEmpty()) {
                isOtaShown = false

                mainHandler.removeCallbacksAndMessages(null)
                val runnable = StartRunnable
                mainHandler.postDelayed(runnable, 200)
            } else if (!isConnectDone) {
                val device = pendingDeviceQueue.first()
                showOtaDialog(device)
            }
        }
    }

    private object StartRunnable : Runnable {
        override fun run() {
            // Single instances, so the handler clears in this object cancel them.
            listener?.onStart()
        }
    }

    private object FinishRunnable : Runnable {
        override fun run() {
            listener?.onFinish()
        }
    }

    class OutdoorConnectCallback : OutdoorCallback {
        /**
         * A successful outdoor connect ends the whole setup flow; an error only clears the busy
         * state and connectPending so other devices can be offered.
         */
        override fun onSuccess(result: String?) {
            setOtaBusy(false)
            closeSetupFlow()
        }

        override fun onError(e: Exception?) {
            connectPending = false
            setOtaBusy(false)
        }
    }

    /**
     * Connect listener implement
     */
    private var connectListener: BleConnectCallback = object : BleConnectCallback {
        // Every ending callback clears the busy state; failures and disconnects also clear
        // connectPending, while success leaves it set so no new dialogs pop up.
        override fun onStart() {
            Logger.info("BLE-SETUP", "onStartConnect")
            setOtaBusy(true)
        }

        override fun onConnected(gatt: BluetoothGatt?, state: Int) {
            Logger.info("BLE-SETUP", "onConnectSuccess:status=$state")
            // The next page is chosen before the busy state is cleared.
            onConnectSuccess()
            setOtaBusy(false)
        }

        override fun onNotify(code: Int, error: String?) {
            Logger.info("BLE-SETUP", "onFailed:code=$code,error=$error")
            connectPending = false
            setOtaBusy(false)
        }

        override fun onConnectionChanged(isActive: Boolean, gatt: BluetoothGatt?, state: Int) {
            Logger.info("BLE-SETUP", "onDisConnected:isActiveDisConnected=$isActive,status=$state")
            connectPending = false
            setOtaBusy(false)
        }

        override fun onError(e: Exception) {
            Logger.info("BLE-SETUP", "onConnectFail:error=$e")
            connectPending = false
            // The failure page is shown only when connectFailedDialog is enabled; otherwise the
            // dialog simply stops being busy.
            if (FeatureFlags.connectFailedDialog) {
                showConnectFailed()
            }
            setOtaBusy(false)
        }
    }

    /**
     * Scan callback that filters found devices before adding them
     */
    class BleScanCallback : ConnectStateListener {
        override fun onDisconnected() {
        }

        override fun onConnected(bleDevice: DeviceInfo) {
            // Each result marks the scan active; results without a name, bonded devices when
            // bonding is unsupported, and devices already ready are skipped.
            scanning = true
            val name = bleDevice.device?.name
            if (TextUtils.isEmpty(name)) {
                return
            }

            // Skip bonded devices if not support
            if (!FeatureFlags.bondedBleSupported && bleDevice.isBonded) {
                return
            }

            // Skip already ready device
            if (bleDevice.isReady) {
                return
            }
            // With skipUnpairable, a device that is pairable but not auto-connect is skipped.
            if (FeatureFlags.skipUnpairable && bleDevice.isPairable && !bleDevice.isAutoConnect) {
                return
            }
            if (FeatureFlags.outdoorMode) {
                // Skip outdoor mode if not ready yet
                if (bleDevice.oobeFlags == 4 && WAApplication.ready) {
                    addBleDevice(bleDevice)
                } else if (bleDevice.oobeFlags != 4) {
                    addBleDevice(bleDevice)
                }
            } else {
                addBleDevice(bleDevice)
            }
        }

        override fun onStatus(status: Int) {
            // Scan status codes are passed with the top activity to BleEventLogger.showScanError.
            val top = ActivityUtils.getTopActivity()
            BleEventLogger.getInstance().showScanError(top, status)
        }
    }
}
