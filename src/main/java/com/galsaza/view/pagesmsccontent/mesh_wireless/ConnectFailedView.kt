/*
 * Builds the content view shown when a device fails to connect to a chosen access point: a message
 * picked by state, an image, and two buttons that forward to the dialog listener. state and
 * selectedAp are read only once, inside createView, so they must be set before it. dialog is read
 * only when a button is clicked, so it can be set later. Each createView call inflates a fresh
 * layout and replaces rootView.
 */
package com.galsaza.view.pagesmsccontent.mesh_wireless

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.ApScanItem
import com.galsaza.model.DeviceItem
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import config.ThemeColors

class ConnectFailedView(private val activity: FragmentActivity) {

    private var device : DeviceItem? = null
    private var dialog : ExtendDialogListener? = null
    private var rootView : View? = null
    /**
     * 1 selects the access point failure message, 2 a generic error message, and any other value
     * leaves the text empty.
     */
    private var state = 1
    private var selectedAp : ApScanItem? = null

    fun createView(): View? {

        val inflater = LayoutInflater.from(activity.applicationContext)

        rootView = inflater.inflate(R.layout.layout_mesh_wireless_connect_failed, null)

        bindViews()
        return rootView
    }

    private fun bindViews() {
        rootView?.findViewById<TextView?>(R.id.tv_info1)?.apply {
            val info = when(state){
                1 -> {
                    val strInfo = SkinUtils.localize("NewDeviceList_Your_device_failed_to_connect_to____access_point__please_try_again_")
                    // The BSSID is wrapped in bold HTML tags and passed as the format argument to
                    // the localized pattern. Html.fromHtml then turns the result into styled text.
                    val ssid = "<b>[${selectedAp?.BSSID}]</b>"
                    Html.fromHtml(String.format(strInfo,ssid))
                }
                2 -> {
                    SkinUtils.localize("NewDeviceList_Something_went_wrong__please_try_again_")
                }
                else ->{""}
            }

            text = info

            setTextColor(ThemeColors.subtitleColor)
        }

        rootView?.findViewById<ImageView?>(R.id.iv_logo)?.apply {
            setImageDrawable(SkinUtils.getDrawableByName("deviceaddflow_addfail_001_an_2"))
        }

        rootView?.findViewById<Button?>(R.id.btn_next)?.apply {
            text = SkinUtils.localize("adddevice_Try_Again")
            background = SkinUtils.getSelectorDrawable(
                "btn_background",
                ThemeColors.selectedColor,
                "btn_background",
                ThemeColors.pressedColor
            )
            setTextColor(ThemeColors.listTextColor)


            setOnClickListener {
                // Retry is reported as onConfirm with 0, and Done goes through onCancel. With no
                // dialog set, neither button does anything.
                dialog?.onConfirm(0)
            }
        }

        rootView?.findViewById<Button?>(R.id.btn_cancel)?.apply {
            text = SkinUtils.localize("devicelist_Done")
            background = null
            setTextColor(ThemeColors.activeTextColor)

            setOnClickListener {
                dialog?.onCancel()
            }
        }


    }

    fun getDialog(): ExtendDialogListener? {
        return dialog
    }

    fun setDevice(device: DeviceItem?) {
        this.device = device
    }

    fun setDialog(dialog: ExtendDialogListener?) {
        this.dialog = dialog
    }

    fun setState(state: Int){
        this.state = state
    }

    fun setSelectedAp(selectedAp : ApScanItem?){
        this.selectedAp = selectedAp
    }
}
