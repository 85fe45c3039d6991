/*
 * Builds a repair-flow page that asks the user to restart their device, then makes them tick a
 * confirmation toggle before the Next button works. createView inflates the layout, setDevice
 * stores the device, and bindView fills and styles the inflated views. Call setDevice before
 * bindView, because the device name is read only while binding. Pressing Next reports a null
 * result to the listener.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import config.ThemeColors

open class UnableDeterminePage(
    private val activity: FragmentActivity,
) {
    /**
     * Only its Name is used, and only inside bindView, so a device set after binding does not
     * change the shown text.
     */
    private var device: DeviceItem? = null

    var listener: RepairResultListener? = null

    fun createView(): View {
        // Inflating with a null parent means the root's XML layout params are not applied until
        // the caller attaches the view to a container.
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_unable_determine_cause_view, null)
    }

    fun setDevice(device: DeviceItem?) {
        this.device = device
    }

    fun bindView(view: View?) {
        val nextButton = view?.findViewById<Button>(R.id.btn_next)
        val info1 = view?.findViewById<TextView>(R.id.tv_info1)
        info1?.apply {
            text = String.format(SkinUtils.localize("NewDeviceList_Please_restart_your_device_and_wait_for_it_to_be_on_"), device?.Name)
            setTextColor(ThemeColors.subtitleColor)
        }
        val tbChecked = view?.findViewById<ToggleButton>(R.id.tb_checked)
        tbChecked?.apply {
            // The checked-state colour list tints a mutated copy of the skin icon, so the tint
            // does not leak to other users of that drawable; if no drawable comes back, the
            // layout's own background stays.
            val d = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_icon_operate_device_checked")),
                SkinUtils.createCheckedColorList(ThemeColors.selectedColor, ThemeColors.primaryColor)
            )
            if (d != null) {
                background = d
            }
            // The toggle is the only gate on Next: checking it enables the button and unchecking
            // disables it again.
            setOnCheckedChangeListener { _, isChecked ->
                nextButton?.isEnabled = isChecked
            }
        }
        view?.findViewById<TextView>(R.id.tv_info2)?.apply {
            text = SkinUtils.localize("NewDeviceList_Confirm_above_operations")
            setTextColor(ThemeColors.subtitleColor)
        }
        nextButton?.apply {
            // The starting state mirrors the toggle, so Next is enabled at once if the view is
            // bound while the toggle is already checked.
            isEnabled = tbChecked?.isChecked ?: false
            val selector = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            text = SkinUtils.localize("adddevice_Next")
            background = selector
            setTextColor(ThemeColors.listTextColor)
            setOnClickListener {
                // The page gathers no data, so the listener always gets null and only learns that
                // the user confirmed.
                listener?.onResult(null)
            }
        }
    }
}
