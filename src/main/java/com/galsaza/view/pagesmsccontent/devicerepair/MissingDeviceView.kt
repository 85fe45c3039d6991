/*
 * Builds and fills the screen shown when a device has gone missing. The caller sets deviceItem and
 * listener, calls inflateView to get a detached view, then passes that view to bindView. bindView
 * looks up each widget by id, skips any it can't find, and themes the text through SkinUtils and
 * config.ThemeColors. When the device is not flagged offline, it also shows the router SSID from
 * the cloud state, highlighted in the active colour. The two buttons report back through
 * RepairResultListener: Next calls onResult(null) and Forget calls onCancel.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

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
import com.galsaza.utils.SsidUtils
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates

class MissingDeviceView(private val activity: FragmentActivity) {
    /**
     * Read only when bindView runs, so it must be set before that call; changing it afterwards
     * does not refresh the view.
     */
    var deviceItem: DeviceItem? = null
    var listener: RepairResultListener? = null

    /**
     * 返回一个对应这个View的View对象
     */
    fun inflateView(): View {
        // Inflated with a null parent, so the root's layout params are not applied here; the
        // caller attaches the view to its container.
        val view = LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_missing_device_view, null)
        return view
    }

    /**
     * 视图绑定
     */
    fun bindView(view: View?) {
        val tvInfo1 = view?.findViewById<TextView>(R.id.tv_info1)
        if (tvInfo1 != null) {
            val infoFormat =
                SkinUtils.localize("NewDeviceList_Let_s_find_your_missing_device__Please_make_sure_it_s_plugged_in_and_powered_on_")
            // The localized string is a format that takes the device name; the result is set as
            // plain text with no spans, unlike tv_info2 below.
            val info = String.format(infoFormat, deviceItem?.Name)
            tvInfo1.text = info
            tvInfo1.setTextColor(config.ThemeColors.subtitleColor)
        }

        // Compared to false rather than negated, so a null deviceItem also skips this block and
        // tv_info2 keeps the visibility from the layout.
        if (deviceItem?.bOfflineDevice == false) {
            val tvInfo2 = view?.findViewById<TextView>(R.id.tv_info2)
            if (tvInfo2 != null) {
                tvInfo2.visibility = View.VISIBLE

                val cloudDeviceStates: CloudDeviceStates? =
                    deviceItem?.cloudDeviceStates
                val ssid: String? =
                    cloudDeviceStates?.result?.data?.routerssid
                // The SSID is decoded from the speaker's hex form before use, and the same display text is used
                // both in the message and as the highlight key, so the two always match.
                val showSsid: String = SsidUtils.decode(ssid)
                val infoFormat =
                    SkinUtils.localize("NewDeviceList_Your_device_is_connected_to___")
                val info = String.format(infoFormat, showSsid)
                val b: LinkTextBuilder =
                    LinkTextBuilder()
                b.setText(info)
                b.setUnderline(false)
                b.setHighlightWords(
                    arrayOf(showSsid),
                    config.ThemeColors.activeTextColor
                )
                // A no-op listener: the SSID is styled like a link, but tapping it does nothing.
                b.setOnLinkClickListener(MissingDeviceEmptyCallback)
                val text: SpannableStringBuilder = b.build()
                tvInfo2.setText(text)
                // Colour 0 is fully transparent, so tapping the highlighted span draws no
                // selection background.
                tvInfo2.setHighlightColor(0)
                tvInfo2.setTextColor(config.ThemeColors.subtitleColor)
                tvInfo2.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    WAApplication.appResources.getDimension(R.dimen.font_16)
                )
                // LinkMovementMethod is what routes touches on the TextView to the spans built
                // above; without it the highlighted span would not receive taps at all.
                tvInfo2.setMovementMethod(LinkMovementMethod.getInstance())
            }
        }

        val btnNext = view?.findViewById<Button>(R.id.btn_next)
        if (btnNext != null) {
            btnNext.text = SkinUtils.localize("adddevice_Next")
            btnNext.background = SkinUtils.getSelectorDrawable(
                "btn_background",
                config.ThemeColors.selectedColor,
                "btn_background",
                config.ThemeColors.pressedColor
            )
            btnNext.setTextColor(config.ThemeColors.listTextColor)
            TouchUtils.setClickAlphaListener(btnNext, object : TouchUtils.OnTouchUpListener {
                override fun onTouchUp(view: View?) {
                    // Next passes no result value; the listener alone decides what happens next.
                    listener?.onResult(null)
                }

            })
        }

        val btnForget = view?.findViewById<Button>(R.id.btn_forget)
        if (btnForget != null) {
            btnForget.text = SkinUtils.localize("NewDeviceList_Forget_this_device")
            // Forget reports a cancellation rather than a result; any forgetting of the device is
            // left to the listener.
            btnForget.setTextColor(config.ThemeColors.activeTextColor)
            TouchUtils.setClickAlphaListener(btnForget, object : TouchUtils.OnTouchUpListener {
                override fun onTouchUp(view: View?) {
                    listener?.onCancel()
                }
            })
        }
    }

    /**
     * Stateless shared listener, so every bind reuses the same instance.
     */
    object MissingDeviceEmptyCallback :
        LinkTextBuilder.OnLinkClickListener {
        override fun onItemSelected(position: Int) {}
    }
}
