/*
 * Shows the final success message of the repair flow with the device name, plus a Done button that
 * reports listener.onResult(null). createView inflates the layout and bindViews fills it. Set
 * deviceItem before bindViews, because the name is formatted in only once.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.DeviceItem
import config.ThemeColors

class RepairSuccessPage(activity: FragmentActivity) {
    private var activity: FragmentActivity? = activity
    var listener: RepairResultListener? = null
    var deviceItem: DeviceItem? = null

    fun createView(): View? {
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_checked_device_success_view, null)
    }

    fun bindViews(rootView: View?) {
        val tv1 = rootView?.findViewById<TextView>(R.id.tv_info1)
        if (tv1 != null) {
            val s = SkinUtils.localize("NewDeviceList_Congratulation__We_found_your_device_successfully_and_you_can_enjoy_it_now_")
            // With no deviceItem, String.format writes null where the name belongs.
            tv1.text = String.format(s, deviceItem?.Name)
            tv1.setTextColor(ThemeColors.subtitleColor)
        }
        rootView?.findViewById<Button>(R.id.btn_next)?.let {
            val d = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            it.text = SkinUtils.localize("devicelist_Done")
            it.background = d
            it.setTextColor(ThemeColors.listTextColor)
            // The click reports a result rather than a cancel, so the listener takes its success
            // path.
            it.setOnClickListener {
                listener?.onResult(null)
            }
        }
    }
}
