/*
 * Explains that a device and the phone sit on two different networks, using the same order as the
 * other repair views: set deviceItem and listener, call inflateView, then call bindView. The first
 * message names the device and marks that name in bold and the active colour through
 * LinkTextBuilder. The second message joins two localized hints with a blank line between them.
 * The only action is Cancel, which calls the listener's onCancel; nothing here calls onResult.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.TouchUtils

class OtherNetworkView(private val activity: FragmentActivity) {

    var deviceItem: DeviceItem? = null
    var listener: RepairResultListener? = null

    /**
     * 返回一个对应这个View的View对象
     */
    fun inflateView(): View {
        val view = LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_other_network_view, null)
        return view
    }

    /**
     * 视图绑定
     */
    fun bindView(view: View?) {
        val tvInfo1 = view?.findViewById<TextView>(R.id.tv_info1)
        if (tvInfo1 != null) {
            // The same name value fills the format and serves as the highlight key, so the marked
            // word matches what was inserted.
            val devieName = deviceItem?.Name

            val infoFormat =
                SkinUtils.localize("NewDeviceList____and_your_mobile_device_are_connected_to_two_different_networks_")
            val info = String.format(infoFormat, devieName)
            val b: LinkTextBuilder =
                LinkTextBuilder()
            b.setText(info)
            b.setUnderline(false)
            b.setTypeface(Typeface.DEFAULT_BOLD)
            b.setHighlightWords(
                arrayOf(devieName),
                config.ThemeColors.activeTextColor
            )
            b.setOnLinkClickListener(OtherNetworkEmptyCallback)
            val text: SpannableStringBuilder = b.build()
            tvInfo1.setText(text)
            // Transparent highlight, so tapping the bold name leaves no selection background; with
            // LinkMovementMethod set below, the span still receives the touch, but the no-op
            // callback ignores it.
            tvInfo1.setHighlightColor(0)
            tvInfo1.setTextColor(config.ThemeColors.subtitleColor)
            tvInfo1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.appResources.getDimension(R.dimen.font_16)
            )
            tvInfo1.setMovementMethod(LinkMovementMethod.getInstance())
        }

        val tvInfo2 = view?.findViewById<TextView>(R.id.tv_info2)
        if (tvInfo2 != null) {
            // Two localized strings joined by two newlines, which leaves one empty line between
            // the paragraphs; this text carries no spans and uses the smaller font_14 size.
            tvInfo2.text =
                SkinUtils.localize("NewDeviceList_If_the_two_different_networks_have_the_same_network_name__please_name_your_two_networks_differently_") + "\n\n" +
                        SkinUtils.localize("NewDeviceList_Please_connect_your_mobile_device_to_the_same_network_as_your_WiiM_device_when_using_it_")
            tvInfo2.setTextColor(config.ThemeColors.subtitleColor)
            tvInfo2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.appResources.getDimension(R.dimen.font_14)
            )
        }

        val btnCancel = view?.findViewById<Button>(R.id.btn_cancel)
        if (btnCancel != null) {
            btnCancel.text = SkinUtils.localize("devicelist_Cancel")
            btnCancel.setTextColor(config.ThemeColors.subtitleColor)
            TouchUtils.setClickAlphaListener(btnCancel, object : TouchUtils.OnTouchUpListener {
                override fun onTouchUp(view: View?) {
                    listener?.onCancel()
                }

            })
        }
    }

    /**
     * Shared stateless listener; clicks on the highlighted device name do nothing.
     */
    object OtherNetworkEmptyCallback :
        LinkTextBuilder.OnLinkClickListener {
        override fun onItemSelected(position: Int) {}
    }
}
