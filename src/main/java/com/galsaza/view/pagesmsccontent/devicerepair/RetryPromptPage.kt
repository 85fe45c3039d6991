package com.galsaza.view.pagesmsccontent.devicerepair

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.DeviceItem
import com.galsaza.utils.TouchUtils
import config.ThemeColors

/**
 * Repair step shown when the search found the device but it did not come back: Retry reports a
 * result (the dialog checks again), Cancel closes the flow.
 */
class RetryPromptPage(private val activity: FragmentActivity) {
    var deviceItem: DeviceItem? = null
    var listener: RepairResultListener? = null

    fun inflateView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_unchecked_device_needhelp_view, null)
    }

    fun bindView(view: View?) {
        view?.findViewById<TextView>(R.id.tv_info1)?.apply {
            text = String.format(
                SkinUtils.localize("NewDeviceList_Can_t_find_your_device__Try_again_later_"),
                deviceItem?.Name
            )
            setTextColor(ThemeColors.subtitleColor)
        }
        view?.findViewById<TextView>(R.id.tv_info2)?.visibility = View.GONE

        view?.findViewById<Button>(R.id.btn_help)?.apply {
            background = SkinUtils.getSelectorDrawable(
                "btn_background",
                ThemeColors.selectedColor,
                "btn_background",
                ThemeColors.pressedColor
            )
            text = SkinUtils.localize("adddevice_Retry")
            setTextColor(ThemeColors.listTextColor)
            setOnClickListener {
                listener?.onResult(null)
            }
        }

        view?.findViewById<Button>(R.id.btn_done)?.apply {
            text = SkinUtils.localize("adddevice_Cancel")
            setTextColor(ThemeColors.selectedColor)
            TouchUtils.setPressAlpha(this)
            setOnClickListener {
                listener?.onCancel()
            }
        }
    }
}
