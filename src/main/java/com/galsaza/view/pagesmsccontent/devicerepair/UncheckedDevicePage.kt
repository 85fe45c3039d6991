/*
 * Builds a repair-flow page for a device that could not be checked, asking the user to reboot
 * their router and then confirm with a toggle before Next works. createView inflates the layout,
 * setDevice stores the device, and bindView fills text, applies theme colours and wires controls.
 * setDevice has to come before bindView, because the device name is put into the instructions only
 * during binding. Next sends a null result to the listener.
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

class UncheckedDevicePage(
    private val activity: FragmentActivity,
) {
    /**
     * Read only in bindView for its Name, which fills the message in tv_info1 and tv_info2.
     */
    private var device: DeviceItem? = null

    var listener: RepairResultListener? = null

    fun createView(): View {
        // The layout is inflated without a parent, so its root layout params wait until the caller
        // adds it to a container.
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_unchecked_device_view, null)
    }

    fun setDevice(device: DeviceItem?) {
        this.device = device
    }

    fun bindView(view: View?) {
        val nextView = view?.findViewById<Button?>(R.id.btn_next)
        val info1 = view?.findViewById<TextView>(R.id.tv_info1)
        info1?.apply {
            text = String.format(SkinUtils.localize("NewDeviceList_Please_reboot_your_router_and_wait_for_your_device_to_be_connected_with_it__i_e___you_ll_hear_the_ch"), device?.Name)
            setTextColor(ThemeColors.subtitleColor)
        }
        val info2 = view?.findViewById<TextView>(R.id.tv_info2)
        info2?.apply {
            // This view is hidden, yet it still gets the same formatted router message as
            // tv_info1.
            visibility = View.GONE
            text = String.format(SkinUtils.localize("NewDeviceList_Please_reboot_your_router_and_wait_for_your_device_to_be_connected_with_it__i_e___you_ll_hear_the_ch"), device?.Name)
            setTextColor(ThemeColors.subtitleColor)
        }
        val tbChecked = view?.findViewById<ToggleButton>(R.id.tb_checked)
        tbChecked?.apply {
            // The skin icon is mutated before tinting so the checked and unchecked colours stay on
            // this toggle only; a null result keeps the background from the layout.
            val d = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_icon_operate_device_checked")),
                SkinUtils.createCheckedColorList(ThemeColors.selectedColor, ThemeColors.primaryColor)
            )
            if (d != null) {
                background = d
            }
            // Next follows the toggle state, so the user must confirm the reboot before going on.
            setOnCheckedChangeListener { _, isChecked ->
                nextView?.isEnabled = isChecked
            }
        }
        // tv_info3 carries the confirmation prompt here, because tv_info2 is hidden.
        view?.findViewById<TextView>(R.id.tv_info3)?.apply {
            text = SkinUtils.localize("NewDeviceList_Confirm_above_operations")
            setTextColor(ThemeColors.subtitleColor)
        }
        nextView?.apply {
            // Starts in step with the toggle, so Next is disabled unless the toggle is already
            // checked.
            isEnabled = tbChecked?.isChecked ?: false
            text = SkinUtils.localize("adddevice_Next")
            background = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            setTextColor(ThemeColors.listTextColor)
            setOnClickListener {
                // No result data exists on this page, so null only means the user confirmed and
                // pressed Next.
                listener?.onResult(null)
            }
        }
    }
}
