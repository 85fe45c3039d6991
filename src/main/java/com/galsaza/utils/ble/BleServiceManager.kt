/*
 * Checks in turn a feature flag, location permission, an enabled Bluetooth adapter and a Wi-Fi
 * rule, and only then starts a BLE setup scan through BleSetupManager. Each failed check logs and
 * returns. The caller's listener is wrapped and set as BleSetupManager.listener, and BLE library
 * logs are sent to LogManager.
 */
package com.galsaza.utils.ble

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import com.ixreno.core.util.BleEventBridge
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.galsaza.action.log.LogManager
import com.galsaza.utils.BleSetupManager
import com.galsaza.utils.ModeUtils

object BleServiceManager {

    /**
     * Set on the first isBluetoothEnabled call and kept after that, so later calls only read
     * isEnabled.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    fun release() {
        BleSetupManager.clearDisposables()
    }

    fun isBluetoothEnabled(activity: Activity): Boolean {
        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.adapter
        }
         // Returns false when the device has no adapter, so missing hardware counts the same as
         // Bluetooth being off.
         return bluetoothAdapter !=null && bluetoothAdapter?.isEnabled == true

    }


    fun isReady(): Boolean {
        return BleSetupManager.isOtaShown
    }

    fun stop() {
        BleSetupManager.reset()
    }

    private class CallbackForwarder(private val cb: BleSetupManager.SetupListener?) : BleSetupManager.SetupListener() {
        override fun onStart() { cb?.onStart() }
        override fun onFinish() { cb?.onFinish() }
    }

    private object BleLogListener : BleEventBridge.BleEventListener {
        /**
         * The tag is dropped, so every library message is logged at error level under one fixed
         * tag.
         */
        override fun onLog(tag: String?, msg: String?) {
            LogManager.error("LPBLEServiceManager", msg)
        }
    }





    fun startBleSetup(isQuick: Boolean, callback: BleSetupManager.SetupListener) {

        if (config.FeatureFlags.bleSetupEnabled.not()){
           return
        }

        if (ModeUtils.hasLocationPermission().not()){
            LogManager.error("BLE-SETUP","hasLocationPermission:notDetermined")
            return
        }

        if (isBluetoothEnabled(ActivityUtils.getTopActivity()).not()){
            LogManager.error("BLE-SETUP","ble not enable")
            return
        }
        // Without Wi-Fi, setup goes on only if WAApplication.ready is true (when checkAppWifiState
        // is true) or only if bleSetupWithoutWifi is set (otherwise).
        if (NetworkUtils.isWifiConnected().not()) {
            if (config.FeatureFlags.checkAppWifiState == true) {
               if (com.galsaza.app.WAApplication.ready.not()){
                   LogManager.error("BLE-SETUP","is not WifiConnected")
                   return
               }
            } else {
                if (config.FeatureFlags.bleSetupWithoutWifi.not()){
                      LogManager.error("BLE-SETUP","is not WifiConnected")
                        return
                }
            }
        }

        registerLogger()

         // The forwarder is set as the listener only after the scan call returns.
         BleSetupManager.startScan(isQuick)
         BleSetupManager.listener = CallbackForwarder(callback)

    }

    fun registerLogger() {
        BleEventBridge.setLogListener(BleLogListener)
    }


}
