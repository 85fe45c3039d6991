/*
 * A follow-up fragment, opened from the tips screen's Learn more link, that shows a long, fixed
 * workaround text about a router that does not bridge its two wireless bands. It also closes the
 * host activity after a device is reported on the event bus. Its structure matches the first
 * screen: onCreate starts a subscription bound to the fragment's lifecycle, and onCreateView
 * inflates once, then finds views, wires clicks and binds texts, in that order. It sets no click
 * handlers, so the user leaves through back or the automatic close.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.life
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.utils.BleSetupManager
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEvent
import com.galsaza.utils.rxjava.RxBusEventType
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase
import config.ThemeColors
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.HashMap
import java.util.concurrent.TimeUnit

class BTSmartHubTipsMore: FragDirectLinkBase() {
    /**
     * Kept across onCreateView calls, so repeated calls bind the same views again instead of
     * inflating a new tree.
     */
    private var rootView: View? = null

    // UI
    private var titleView: TextView? = null
    private var tipsView: TextView? = null

    // Logic
    fun bindTexts() {
        applyTheme()
        titleView?.text = SkinUtils.localize("App can't connect to ") + "speaker"
        // The body text is a hard-coded English string and, unlike the title prefix, is not passed
        // through SkinUtils.localize.
        tipsView?.text = "The issue is caused by the latest BT smart hub2 firmware that they aren't able to bridge the 2.4 GHz and 5 GHz communication. The Tonebrook speaker is connected to the 2.4 GHz network while your phone is connected to 5 GHz network. In the properly configured router/AP, it should be able to communicate with each other. To work around this, could you please disable the 5G band in your router?\n" +
                "\n" +
                "To disable 5GHz on BT Smart Hub 2 (it looks like that’s what you’ve got) please do the following:\n" +
                "\n" +
                "1.Open http://192.168.1.254 \n" +
                "this is the configuration page for your router. You can open this on any browser, but I recommend using a screen bigger than a phone’s.\n" +
                "\n" +
                "2.When you see the purple boxes, click on Wireless.\n" +
                "\n" +
                "3.At some point (perhaps not right now) you’ll be asked for a password to log in. This can be found on a sticker on the router, and is called the Admin or Settings password.\n" +
                "\n" +
                "4.You’ll see a page with details for 2.4 GHz and for 5 GHz. Turn off 5GHz only - there will be an on/off switch for it.\n" +
                "\n" +
                "5.Save your changes.\n" +
                "\n" +
                "Test for a day or two until you’re happy it’s better or have determined that it hasn’t helped. If it hasn’t helped, turn 5GHz back on again. \n" +
                "\n" +
                "If possible, you could also get the third party dual band router instead of this one without waiting for BT figure this out."
    }

    fun findViews() {
        // Must run after rootView is inflated, and a missing id or a view of another type throws
        // at the cast.
        titleView = rootView!!.findViewById<View>(R.id.tv_title) as TextView
        tipsView = rootView!!.findViewById<View>(R.id.tv_tips) as TextView
    }

    /**
     * findViews looks up no button, so only the two text colors are set here.
     */
    fun applyTheme() {
        titleView?.setTextColor(ThemeColors.cardColor)
        tipsView?.setTextColor(ThemeColors.dividerColor)
    }

    // Lifecycle

    private object DeviceAddFilter : Predicate<RxBusEvent> {
        /**
         * Checks the event type only; the payload check is in DeviceFoundFilter, which runs next
         * in the chain.
         */
        override fun test(it: RxBusEvent): Boolean {
            return it.eventType == RxBusEventType.DEVICE_ADD
        }
    }

    private object DeviceFoundFilter : Predicate<RxBusEvent> {
        override fun test(it: RxBusEvent): Boolean {
            return it.eventObject != null
        }
    }

    private object DeviceFoundToast : Function<RxBusEvent, Unit> {
        override fun apply(it: RxBusEvent) {
            // Runs as a side effect of map once an event passes both filters, so the toast appears
            // 3 seconds before the activity closes.
            ToastUtils.showShort("You have found the device")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoCloseAfterDeviceFound()
    }

    private fun autoCloseAfterDeviceFound() {
        // Each DEVICE_ADD event with a non-null payload produces one toast and, after the 3 second
        // delay, one finish attempt. Two such events produce two of each.
        val obs = RxBus.getInstance().observeEvents()
            .filter(DeviceAddFilter)
            .filter(DeviceFoundFilter)
            .map(DeviceFoundToast)
            .delay(3, TimeUnit.SECONDS)

        // life(this) binds the subscription to this fragment's lifecycle. isOtaShown is checked
        // only when the delayed event is delivered.
        obs.life(this).subscribe {
            // While isOtaShown is true the activity is not finished, so the user stays where
            // they are.
            if (BleSetupManager.isOtaShown) return@subscribe
            getHostActivity()?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // Because no parent is passed, the root's layout parameters from the XML are left
            // unused.
            rootView = inflater.inflate(R.layout.frag_bt_smart_hub_tips_more, null)
        }

        findViews()
        setClickListeners()
        bindTexts()
        return rootView
    }

    private var cache: HashMap<Any, Any>? = null

    override fun onPrevClicked() {
        super.onPrevClicked()
        FragmentUtils.popBackStack(getHostActivity())
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Empty, so the setClickListeners call in onCreateView has no effect on this screen.
     */
    fun setClickListeners() {}
}
