/*
 * A setup-screen fragment that shows a short connection tip, themes its views, and closes the host
 * activity a few seconds after a device is reported on the event bus. onCreate starts the bus
 * subscription once for each fragment instance. onCreateView inflates the layout, then finds
 * views, wires clicks and binds texts, in that order, because the later steps read the fields that
 * findViews sets. The Learn more link pushes BTSmartHubTipsMore, and both the next button and the
 * back action pop the back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.life
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.utils.BleSetupManager
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEvent
import com.galsaza.utils.rxjava.RxBusEventType
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase
import config.ThemeColors
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.HashMap
import java.util.concurrent.TimeUnit

class BTSmartHubTips: FragDirectLinkBase() {
    /**
     * Inflated once and reused when onCreateView runs again, so the view fields are bound to the
     * same view tree each time.
     */
    private var rootView: View? = null

    // UI
    private var nextButton: Button? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var learnMoreView: TextView? = null

    // Logic
    fun setClickListeners() {
        nextButton?.setOnClickListener {
            FragmentUtils.popBackStack(getHostActivity())
        }
        // The host activity must be a LinkDeviceAddActivity or null, because any other type makes
        // this cast throw.
        learnMoreView?.setOnClickListener {
            val frag = BTSmartHubTipsMore()
            (getHostActivity() as LinkDeviceAddActivity?)?.showFragment(frag, true)
        }
    }

    fun bindTexts() {
        applyTheme()
        // Replaces whatever text the layout set with a single underlined span.
        SpanUtils.with(learnMoreView)
            .append(SkinUtils.localize("Learn more>"))
            .setUnderline()
            .create()

        // Only the prefix is localized, and the word speaker is appended as it is.
        titleView?.text = SkinUtils.localize("App can't connect to ") + "speaker"
    }

    fun findViews() {
        // Needs rootView to be inflated first, and a missing id or a view of another type throws
        // at the cast.
        nextButton = rootView!!.findViewById<View>(R.id.btn_next) as Button
        titleView = rootView!!.findViewById<View>(R.id.tv_title) as TextView
        tipsView = rootView!!.findViewById<View>(R.id.tv_tips) as TextView
        learnMoreView = rootView!!.findViewById<View>(R.id.tv_learnMore) as TextView
    }

    fun applyTheme() {
        // The selector is applied only when SkinUtils returns one; otherwise the layout's own
        // background stays.
        SkinUtils.getSelectorDrawable(
            "btn_background", ThemeColors.selectedColor,
            "btn_background", ThemeColors.pressedColor)?.let {
            nextButton?.background = it
        }
        nextButton?.setTextColor(ThemeColors.listTextColor)
        titleView?.setTextColor(ThemeColors.cardColor)
        tipsView?.setTextColor(ThemeColors.dividerColor)
        learnMoreView?.setTextColor(ThemeColors.dividerColor)
    }

    private object DeviceAddFilter : Predicate<RxBusEvent> {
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
            ToastUtils.showShort("You have found the device")
        }
    }

    private fun autoCloseAfterDeviceFound() {
        // Only DEVICE_ADD events with a non-null payload pass. The toast shows in map as soon as
        // such an event passes, and the finish follows 3 seconds later.
        val obs = RxBus.getInstance().observeEvents()
            .filter(DeviceAddFilter)
            .filter(DeviceFoundFilter)
            .map(DeviceFoundToast)
            .delay(3, TimeUnit.SECONDS)

        // life(this) ties the subscription to this fragment's lifecycle. isOtaShown is read when
        // the delayed event arrives, not when the device was found.
        obs.life(this).subscribe {
            // While isOtaShown is true the host activity is left open, even though a device was
            // found.
            if (BleSetupManager.isOtaShown) return@subscribe
            getHostActivity()?.finish()
        }
    }

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoCloseAfterDeviceFound()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // With a null parent, the root view's layout parameters from the XML are not applied.
            rootView = inflater.inflate(R.layout.frag_bt_smart_hub_tips, null)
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
}
