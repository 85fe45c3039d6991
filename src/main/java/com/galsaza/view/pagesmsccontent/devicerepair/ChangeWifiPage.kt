/*
 * Shows the repair step for a device joined to a different Wi-Fi network than the phone, asking
 * the user to switch the phone's network. createView inflates the layout, then bindViews writes
 * the router SSID from the device's cloud state into the message and wires two buttons. Need more
 * help opens ContainerActivity with FAQ extras, and Done reports listener.onCancel(). Set
 * deviceItem before bindViews, since the SSID is read only once there.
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
import com.galsaza.utils.SsidUtils
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.ContainerActivity
import config.ThemeColors

class ChangeWifiPage(activity: FragmentActivity) {
    private var activity: FragmentActivity? = activity
    var listener: RepairResultListener? = null
    var deviceItem: DeviceItem? = null

    fun createView(): View? {
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_change_wifi_view, null)
    }

    fun bindViews(rootView: View?) {
        val tv1 = rootView?.findViewById<TextView>(R.id.tv_info1)
        if (tv1 != null) {
            // Any null link in the chain from deviceItem to routerssid yields null, which is
            // passed to SsidUtils.formatSsid as is.
            val ssid = SsidUtils.formatSsid(deviceItem?.cloudDeviceStates?.result?.data?.routerssid)
            val s = SkinUtils.localize("NewDeviceList_Now_your_device_is_connected_to____that_it_isn_t_same_as_the_Wi_Fi_network_of_your_smartphone__Please_change_the_Wi_Fi_network_of_your_smartphone_to____")
            // The same formatted SSID fills both format arguments of the template, once for the
            // device's network and once for the network the phone should join.
            tv1.text = String.format(s, ssid, ssid)
            tv1.setTextColor(ThemeColors.subtitleColor)
        }
        rootView?.findViewById<Button>(R.id.btn_next)?.let {
            it.text = SkinUtils.localize("NewDeviceList_Need_more_help_")
            it.background = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            it.setTextColor(ThemeColors.listTextColor)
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
                // Done is routed to onCancel, not onResult, the same as the Done button on the 2.4
                // GHz page.
                override fun onTouchUp(view: View?) {
                    listener?.onCancel()
                }
            })
        }
    }
}
