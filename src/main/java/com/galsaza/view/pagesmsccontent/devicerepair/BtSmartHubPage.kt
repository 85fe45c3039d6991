/*
 * Builds a help page for devices behind a BT Smart Hub router. createView inflates the layout,
 * then bindViews fills the texts, colors and click handlers on that inflated root. The tv_info_2
 * link launches ContainerActivity with FAQ extras, and the Done button reports completion through
 * listener.onResult(null). Call createView first and pass its result to bindViews; listener is
 * read only at click time, so it can be set any time before a click.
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

class BtSmartHubPage(activity: FragmentActivity) {
    private var activity: FragmentActivity? = activity
    var listener: RepairResultListener? = null
    var deviceItem: DeviceItem? = null

    fun createView(): View? {
        // Inflating with a null parent means the root's layout_ attributes take effect only once
        // the caller adds the view to a container.
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_bt_smart_hub_view, null)
    }

    /**
     * Each view is looked up and configured only if found, so a layout without one of these ids
     * skips that part silently; a null rootView skips everything.
     */
    fun bindViews(rootView: View?) {
        val tv1 = rootView?.findViewById<TextView>(R.id.tv_info1)
        if (tv1 != null) {
            tv1.text = SkinUtils.localize("NewDeviceList_Let_s_try_the_follows_to_find_your_device_")
            tv1.setTextColor(ThemeColors.subtitleColor)
        }
        val tv3 = rootView?.findViewById<TextView>(R.id.tv_info3)
        if (tv3 != null) {
            tv3.text = SkinUtils.localize("NewDeviceList_We_find_your_router_is_BT_Smart_Hub__please_try_to_split_your_router_s_dual_band_to_separate_2_4G_an")
            tv3.setTextColor(ThemeColors.subtitleColor)
        }
        val tvIfo2 = rootView?.findViewById<TextView>(R.id.tv_info_2)
        if (tvIfo2 != null) {
            tvIfo2.text = SkinUtils.localize("NewDeviceList_Fix_Discovery_and_Connection_Issues_on_BT_Smart_Hub__")
            tvIfo2.setTextColor(ThemeColors.activeTextColor)
            TouchUtils.setPressAlpha(tvIfo2)
            tvIfo2.setOnClickListener {
                val intent = Intent(activity, ContainerActivity::class.java)
                // ContainerActivity receives the fragment tag, the page address and the header
                // text through these extras; if activity is null, startActivity is skipped and the
                // click does nothing.
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ")
                intent.putExtra("faq_url", "https://helpdesk.example/support/solutions/articles/72000537911-bt-smart-hub-discovery-and-connection-issues")
                intent.putExtra("header_title", SkinUtils.localize("adddevice_Help"))
                activity?.startActivity(intent)
            }
        }
        val btn = rootView?.findViewById<Button>(R.id.btn_next)
        if (btn != null) {
            val d = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            btn.text = SkinUtils.localize("setting_Done")
            btn.background = d
            btn.setTextColor(ThemeColors.listTextColor)
            btn.setOnClickListener {
                listener?.onResult(null)
            }
        }
    }
}
