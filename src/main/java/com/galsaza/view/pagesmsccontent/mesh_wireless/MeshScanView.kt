/*
 * Builds the page shown while the mesh network is scanned. createView inflates the layout, fills
 * in the localized texts, colors and a cancel button, and at once starts the request for the
 * device's full access point list. The outcome goes to listener through onConfirm: the response
 * text on success, or an empty string on failure. device must be set before createView, because
 * the request reads it at that moment. listener is read only when the request returns or the
 * button is clicked.
 */
package com.galsaza.view.pagesmsccontent.mesh_wireless

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import config.ThemeColors

class MeshScanView(private val activity: FragmentActivity) {
    /**
     * Passed to the access point list request when createView runs, so later changes do not affect
     * a scan already started.
     */
    var device: DeviceItem? = null
    private var view: View? = null
    /**
     * Gets onConfirm with the scan text or an empty string, and onCancel when the button is
     * clicked.
     */
    var listener: ExtendDialogListener? = null
    fun createView(): View? {
        // Inflated with no parent, so the caller attaches the returned view itself.
        view = LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_mesh_wireless_scanning_view, null)
        bindScanTexts()
        getApList()
        return view
    }

    private fun getApList() {
        DeviceActions.getApFullList(device, object : EmptyCallback() {
            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                LogManager.logger.e("Device", "getwlanApFullList failed: ${e?.localizedMessage}")
                // The empty string is the failure signal, and callers test for emptiness to tell
                // failure from success.
                listener?.onConfirm("")
            }

            override fun onSuccess(o: Any?) {
                super.onSuccess(o)
                // A success value that is not an HttpResult makes no listener call, so the page
                // stays on its scanning state.
                if (o is HttpResult) {
                    LogManager.logger.e("Device", "getwlanApFullList success: ${o.text}")
                    listener?.onConfirm(o.text)
                }
            }

        })
    }

    private fun bindScanTexts() {
        val tv1 = view?.findViewById<TextView>(R.id.tv_info1)
        tv1?.apply {
            this.text = SkinUtils.localize("NewDeviceList_Scanning_all_mesh_access_points_on_your_mesh_network_")
            this.setTextColor(ThemeColors.subtitleColor)
        }

        val tv2 = view?.findViewById<TextView>(R.id.tv_info2)
        tv2?.apply {
            this.text = SkinUtils.localize("NewDeviceList_Scanning___")
            this.setTextColor(ThemeColors.subtitleColor)
        }

        val btn = view?.findViewById<Button>(R.id.btn_next)
        btn?.apply {
            this.text = SkinUtils.localize("devicelist_Cancel")
            // The button background switches between the selected and pressed theme colors.
            this.background = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor,
                    "btn_background", ThemeColors.pressedColor)
            this.setTextColor(ThemeColors.listTextColor)
            this.setOnClickListener {
                // The click only tells the listener, and closing the page is left to it.
                listener?.onCancel()
            }
        }

    }
}
