/*
 * Fills the screen shown when the device still can't be found, using the same order as the other
 * repair views: set deviceItem and listener, call inflateView, then call bindView. Both messages
 * are localized formats given the device name. Need more help starts ContainerActivity with extras
 * naming a fragment, a FAQ page address and a localized header title. Done hands control back
 * through the listener's onCancel.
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

class UncheckedDeviceView(private val activity: FragmentActivity) {
    var deviceItem: DeviceItem? = null
    var listener: RepairResultListener? = null

    /**
     * 返回一个对应这个View的View对象
     */
    fun inflateView(): View {
        val view = LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_unchecked_device_needhelp_view, null)
        return view
    }

    /**
     * 视图绑定
     */
    fun bindView(view: View?) {
        // Each widget lookup is null-checked, so a null view or a layout without one of these ids
        // just skips that part.
        val tvInfo1 = view?.findViewById<TextView>(R.id.tv_info1)
        if (tvInfo1 != null) {
            val info1Format =
                SkinUtils.localize("NewDeviceList_Can_t_find_your_device__Try_again_later_")
            val info1 = String.format(info1Format, deviceItem?.Name)
            tvInfo1.text = info1
            tvInfo1.setTextColor(config.ThemeColors.subtitleColor)
        }

        val tvInfo2 = view?.findViewById<TextView>(R.id.tv_info2)
        if (tvInfo2 != null) {
            val info2Format =
                SkinUtils.localize("NewDeviceList_Also_you_can_tap___Need_more_help___to_view_more_solutions_to_find_your_device")
            // String.format ignores arguments the format does not use, so passing the name does no
            // harm if this string has no placeholder.
            val info2 = String.format(info2Format, deviceItem?.Name)
            tvInfo2.text = info2
            tvInfo2.setTextColor(config.ThemeColors.subtitleColor)
        }

        val btnHelp = view?.findViewById<Button>(R.id.btn_help)
        if (btnHelp != null) {
            btnHelp.background = SkinUtils.getSelectorDrawable(
                "btn_background",
                config.ThemeColors.selectedColor,
                "btn_background",
                config.ThemeColors.pressedColor
            )
            btnHelp.text = SkinUtils.localize("NewDeviceList_Need_more_help_")
            btnHelp.setTextColor(config.ThemeColors.listTextColor)
            btnHelp.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    // Built from the activity rather than the application context, so
                    // startActivity needs no FLAG_ACTIVITY_NEW_TASK.
                    val intent1 = Intent(activity, ContainerActivity::class.java)
                    // These three extras are all this screen passes to ContainerActivity: a
                    // fragment tag, the FAQ page address and a localized title.
                    intent1.putExtra("FRAGMENT_TAG", "app pre FAQ")
                    intent1.putExtra(
                        "faq_url",
                        "https://support.example/support/solutions/articles/72000531116?from_type=app"
                    )
                    intent1.putExtra("header_title", SkinUtils.localize("adddevice_Help"))
                    activity.startActivity(intent1)
                }

            })
        }

        val btnDone = view?.findViewById<Button>(R.id.btn_done)
        if (btnDone != null) {
            btnDone.text = SkinUtils.localize("devicelist_Done")
            btnDone.setTextColor(config.ThemeColors.selectedColor)
            // Done gets press feedback from setPressAlpha and a plain click listener, while Help
            // takes its pressed look from the selector background.
            TouchUtils.setPressAlpha(btnDone)
            btnDone.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    // Done reports a cancellation, the only listener call this view makes; it
                    // never calls onResult.
                    listener?.onCancel()
                }
            })
        }
    }
}
