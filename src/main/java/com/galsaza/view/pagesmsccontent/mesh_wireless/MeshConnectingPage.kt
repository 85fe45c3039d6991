/*
 * Switches a device to a selected access point and shows the progress. createView fills the layout
 * first, because updateViews sets sameBssid, and checkConnectedAp reads it. When the BSSIDs
 * differ, switchConnectedAp is sent; an "OK" reply schedules, 10 seconds later, one property
 * request guarded by a 90-second timeout. The dialog listener receives 1 when the device reports
 * the target BSSID, -1 on any failure or timeout, and 0 from the Done button. All delayed work
 * goes through the one handler, so clearing it cancels the pending timeout.
 */
package com.galsaza.view.pagesmsccontent.mesh_wireless

import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.model.ApScanItem
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.custom_view.RaceLamp
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import config.ThemeColors
import org.greenrobot.eventbus.EventBus

class MeshConnectingPage(private val activity: FragmentActivity) {
    private var rootView: View? = null
    var dialog: ExtendDialogListener? = null
    /**
     * Set by updateViews and read by checkConnectedAp, so a true value skips the switch request
     * entirely.
     */
    private var sameBssid = false
    /**
     * requestBssid clears every pending post on this handler with removeCallbacksAndMessages(null)
     * when a reply arrives.
     */
    val handler: Handler = MeshConnectingHandler()

    var deviceItem: DeviceItem? = null
    var apScanItem: ApScanItem? = null

    fun createView(): View? {
        rootView = LayoutInflater.from(activity.applicationContext).inflate(
            R.layout.layout_mesh_wireless_connecting_view,
            null
        )

        updateViews()
        checkConnectedAp()
        return rootView
    }

    private fun checkConnectedAp() {
        // Nothing is sent unless both deviceItem and apScanItem are non-null; if either is
        // missing, the page waits for the Done button.
        if (!sameBssid) {
            deviceItem?.run device@{
                apScanItem?.run {
                    DeviceActions.switchConnectedAp(this@device, this, object : EmptyCallback(){
                        override fun onSuccess(o: Any?) {
                            super.onSuccess(o)
                            if (o is HttpResult){
                                LogManager.logger.e("Device", "getwlanSwitchConnectedAp success: " + o.text)

                                // The check ignores case, so a reply of "ok" also counts as
                                // success.
                                if (o.text.equals("OK", true)) {
                                    // make sure device has connected to the new wireless network
                                    handler.postDelayed({
                                        requestBssid()
                                    }, 10_000)
                                }else{
                                    // Routing a non-OK reply into onFailure means the listener
                                    // always receives -1 for a rejected switch.
                                    onFailure(Exception("set failed"))
                                }
                            }
                        }

                        override fun onFailure(e: java.lang.Exception?) {
                            super.onFailure(e)
                            LogManager.logger.e("Device", "getwlanSwitchConnectedAp failed: " + e?.localizedMessage)
                            dialog?.onConfirm(-1)
                        }
                        
                    })
                }
            }
        }
    }

    private fun requestBssid() {
        // The timeout is posted before the request starts. If neither callback clears it within 90
        // seconds, the listener gets -1.
        handler.postDelayed({
            LogManager.logger.e("Device", "requestBSSID timeout failed.")
            dialog?.onConfirm(-1)
        }, 90_000)

        DeviceActions.loadDeviceProperty(deviceItem, object : DeviceActions.DevicePropertyCallback {
            override fun onSuccess(ip: String?, deviceProperty: DeviceProperty?) {
                // Clearing the handler here removes the pending 90-second timeout.
                handler.removeCallbacksAndMessages(null)
                // The comparison ignores case, so a reported "AA:BB" matches a scanned "aa:bb".
                // The stored device status takes the reported value.
                if (deviceProperty?.bssid.equals(apScanItem?.BSSID, true)) {
                    deviceItem?.devStatus?.apply {
                        bssid = deviceProperty?.bssid
                    }

                    EventBus.getDefault().post("refresh AP MAC")
                    dialog?.onConfirm(1)
                } else {
                    // A mismatched BSSID is passed through onError, so the same cleanup and the -1
                    // result apply.
                    this.onError(java.lang.Exception("getStatus failed"))
                }
            }

            override fun onError(error: Throwable?) {
                handler.removeCallbacksAndMessages(null)
                LogManager.logger.e("Device", "requestBSSID failed: " + error?.localizedMessage)
                dialog?.onConfirm(-1)
            }

        })
    }

    private fun updateViews() {
        // The comparison ignores case, and it treats two null BSSIDs as equal, which also marks
        // them as the same and skips the switch.
        sameBssid = deviceItem?.devStatus?.bssid.equals(apScanItem?.BSSID, true)

        rootView?.findViewById<TextView>(R.id.tv_info1)?.apply {
            if (sameBssid) {
                text = SkinUtils.localize("NewDeviceList_The_new_access_point_is_the_same_as_the_old_access_point_")
            } else {
                text = String.format(
                    SkinUtils.localize("NewDeviceList_Connecting_your_device_to____access_point___"),
                    "<b>[${apScanItem?.BSSID}]</b>"
                ).let {
                    Html.fromHtml(it)
                }
            }

            setTextColor(ThemeColors.subtitleColor)
        }

        rootView?.findViewById<RaceLamp>(R.id.rl_wave)?.apply {
            // INVISIBLE keeps the layout space, so the page does not shift when the animation and
            // the progress text are hidden.
            visibility = if (sameBssid) View.INVISIBLE else View.VISIBLE
        }

        rootView?.findViewById<TextView>(R.id.tv_info2)?.apply {
            text = SkinUtils.localize("adddevice_Connecting___")
            setTextColor(ThemeColors.subtitleColor)
            visibility = if (sameBssid) View.INVISIBLE else View.VISIBLE
        }

        rootView?.findViewById<Button>(R.id.btn_next)?.apply {
            text = SkinUtils.localize("devicelist_Done")
            background = SkinUtils.getSelectorDrawable(
                "btn_background",
                ThemeColors.selectedColor,
                "btn_background",
                ThemeColors.pressedColor
            )
            setTextColor(ThemeColors.listTextColor)
            // Done sends 0 at any time, even while a switch or a BSSID check is still pending.
            setOnClickListener {
                dialog?.onConfirm(0)
            }
        }
    }
}
