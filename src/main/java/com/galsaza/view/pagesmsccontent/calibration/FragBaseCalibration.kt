/*
 * Base for the calibration screens: it decides where the setup flow goes once calibration ends.
 * Subclasses call finishCalibration from their buttons, and onDestroyView calls clearCache, which
 * subclasses override. Every path of finishCalibration closes the host activity. Some paths first
 * start LinkDeviceAddActivity with the loader value "oobe_almost_done" and the selected device's
 * UUID.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.galsaza.action.DeviceActions
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.device.SetupRecordStore
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import config.FeatureFlags
import java.util.HashMap

open class FragBaseCalibration : Fragment() {

    /**
     * Uses a safe call, so nothing happens while the map is null; subclasses replace this without
     * calling super, so this map is then never cleared.
     */
    open fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Checks the amp projects first, then the FeatureFlags.c4 branch, then the default branch, and
     * the first match wins.
     */
    fun finishCalibration() {
        if (DeviceProperty.isWiiMAMP(WAApplication.applicationInstance.selectedRemoteDevice?.project)
            || DeviceProperty.isWiiMCIAMP(WAApplication.applicationInstance.selectedRemoteDevice?.project)
        ) {
            val intent = Intent(activity, LinkDeviceAddActivity::class.java)
            intent.putExtra("LinkLoader", "oobe_almost_done")
            intent.putExtra("Device_UUID", WAApplication.applicationInstance.selectedRemoteDevice.uuid)
            startActivity(intent)

            // Closing the calibration activity after starting the next one leaves
            // LinkDeviceAddActivity on top; the return keeps the flag branch below from also
            // finishing or starting a second screen.
            activity?.finish()
            return
        }
        if (FeatureFlags.c4) {
            if (WAApplication.applicationInstance.selectedRemoteDevice != null) {
                val hardWare: String = SetupRecordStore.getHardware()
                // hardware types other than "1" and "3" continue with the remaining setup flow
                if (!TextUtils.equals(hardWare, "1") && !TextUtils.equals(hardWare, "3")) {
                    val intent = Intent(activity, LinkDeviceAddActivity::class.java)
                    intent.putExtra("LinkLoader", "oobe_almost_done")
                    intent.putExtra("Device_UUID", WAApplication.applicationInstance.selectedRemoteDevice.uuid)
                    startActivity(intent)
                }
                // The activity is finished whether or not the next screen was started, so hardware
                // "1" and "3" simply leave calibration.
                activity?.finish()
            } else {
                activity?.finish()
            }
        } else {
            val device = WAApplication.applicationInstance.selectedRemoteDevice
            if (device != null) {
                // Only Muzo Pro projects record the finished initial configuration here; other
                // devices just close the activity.
                if (DeviceProperty.isMuzoProProject(device.project)) {
                    // The value 1 is written in three places: the local setup record, the cached
                    // device status and the device itself through DeviceActions.
                    SetupRecordStore.saveInitialConfigState(WAApplication.applicationInstance.selectedRemoteDevice.uuid, 1)
                    WAApplication.applicationInstance.selectedRemoteDevice.devStatus.initialConfiguration = 1
                    // The callbacks only pass through to EmptyCallback, and the activity is
                    // finished at once without waiting, so a failed request leaves the local
                    // record at 1 anyway.
                    DeviceActions.setInitialConfiguration(
                        WAApplication.applicationInstance.selectedRemoteDevice,
                        1,
                        object : EmptyCallback() {
                            override fun onError(exception: Exception?) {
                                super.onError(exception)
                            }

                            override fun onSuccess(callbacks: Any?) {
                                super.onSuccess(callbacks)
                            }
                        })
                }
            }
            activity?.finish()
        }
    }

    private var cache: HashMap<Any, Any>? = null

}
