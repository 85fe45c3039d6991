/*
 * Shows the repair step telling the user their device is on the 2.4 GHz band, with three ways out.
 * createView inflates the layout and bindViews wires the inflated root. The tv_info_2 link reports
 * listener.onResult(null), the Need more help button opens ContainerActivity with FAQ extras, and
 * the Done button reports listener.onCancel(). Set deviceItem before bindViews, because its name
 * is formatted into the first text at bind time, not when the page is shown.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.DeviceItem
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.ContainerActivity
import config.ThemeColors

class Change24GhzPage(activity: FragmentActivity) {
    private var activity: FragmentActivity? = activity
    var listener: RepairResultListener? = null
    var deviceItem: DeviceItem? = null

    fun createView(): View? {
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_change_24ghz_view, null)
    }

    fun bindViews(rootView: View?) {
        val tv1 = rootView?.findViewById<TextView>(R.id.tv_info1)
        if (tv1 != null) {
            val s = SkinUtils.localize("NewDeviceList_Now_your_device_is_connected_to_2_4_GHz_network__Your_device_can_support_2_4_GHz_and_5_GHz_network__")
            // The localized template receives the device name as its single format argument; with
            // no deviceItem, String.format renders that argument as the text null.
            tv1.text = String.format(s, deviceItem?.Name)
            tv1.setTextColor(ThemeColors.subtitleColor)
        }
        val tvIfo2 = rootView?.findViewById<TextView>(R.id.tv_info_2)
        if (tvIfo2 != null) {
            tvIfo2.text = SkinUtils.localize("NewDeviceList_Your_router_only_support_2_4_GHz_network__")
            tvIfo2.setTextColor(ThemeColors.activeTextColor)
            TouchUtils.setPressAlpha(tvIfo2)
            // This text link ends the step as a result, while the Done button below ends it as a
            // cancel, so the listener can tell the two apart.
            tvIfo2.setOnClickListener {
                listener?.onResult(null)
            }
        }
        rootView?.findViewById<Button>(R.id.btn_next)?.let {
            it.text = SkinUtils.localize("NewDeviceList_Need_more_help_")
            it.background = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            it.setTextColor(ThemeColors.listTextColor)
            // The help action is registered through TouchUtils.setClickAlphaListener rather than
            // setOnClickListener, so it runs from the onTouchUp callback.
            TouchUtils.setClickAlphaListener(it, object: TouchUtils.OnTouchUpListener {
                override fun onTouchUp(view: View?) {
                    val intent = Intent(activity, ContainerActivity::class.java)
                    intent.putExtra("FRAGMENT_TAG", "app pre FAQ")
                    intent.putExtra("faq_url", "https://helpdesk.example/support/solutions/articles/72000531116?from_type=app")
                    intent.putExtra("header_title", SkinUtils.localize("adddevice_Help"))
                    activity?.startActivity(intent)
                }
            })
        }
        rootView?.findViewById<Button>(R.id.btn_done)?.let {
            it.text = SkinUtils.localize("setting_Done")
            it.setTextColor(ThemeColors.activeTextColor)
            TouchUtils.setClickAlphaListener(it, object: TouchUtils.OnTouchUpListener{
                override fun onTouchUp(view: View?) {
                    listener?.onCancel()
                }
            })
        }
    }
}
