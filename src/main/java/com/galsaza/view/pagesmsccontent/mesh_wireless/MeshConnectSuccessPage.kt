/*
 * Builds the page shown once a device has joined a chosen access point. createView inflates the
 * success layout and fills it at once from apScanItem, so apScanItem must be set before createView
 * is called. The message puts the access point's BSSID in bold through HTML, and the signal line
 * is filled by WifiUtils from the scanned RSSI. The Done button reports code 0 to the dialog
 * listener.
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
import com.galsaza.utils.WifiUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import config.ThemeColors

class MeshConnectSuccessPage(private val activity: FragmentActivity) {
    private var rootView: View? = null
    var dialog: ExtendDialogListener? = null

    var deviceItem: DeviceItem? = null
    var apScanItem: ApScanItem? = null

    fun createView(): View? {
        // The view is inflated with no parent and the application context, and it is kept in
        // rootView so populateViews can look up its children.
        rootView = LayoutInflater.from(activity.applicationContext).inflate(
            R.layout.layout_mesh_wireless_connect_success,
            null
        )

        populateViews()

        return rootView
    }

    private fun populateViews() {
        rootView?.findViewById<TextView>(R.id.tv_info1)?.apply {
            // The localized template has one placeholder, which gets the bracketed BSSID wrapped
            // in bold tags; Html.fromHtml then turns the tags into bold text. A null apScanItem
            // shows "[null]".
            text = String.format(
                SkinUtils.localize("NewDeviceList_Congratulation__Your_device_successfully_connected_to____access_point_"),
                "<b>[${apScanItem?.BSSID}]</b>"
            ).let {
                Html.fromHtml(it)
            }
            setTextColor(ThemeColors.subtitleColor)
        }

        rootView?.findViewById<ImageView>(R.id.iv_logo)?.apply {
            setImageDrawable(SkinUtils.getDrawableByName("deviceaddflow_alternateaddsucess_001_2"))
        }

        rootView?.findViewById<TextView>(R.id.tv_info2)?.apply {
            WifiUtils.setRssiText(
                SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___"),
                "${apScanItem?.RSSI}", this
            )
            setTextColor(ThemeColors.subtitleColor)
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
            setOnClickListener {
                // Code 0 means the user closed this page with Done.
                dialog?.onConfirm(0)
            }
        }
    }

}
