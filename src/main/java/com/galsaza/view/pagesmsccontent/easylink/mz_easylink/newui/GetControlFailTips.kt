/*
 * A fragment for when the app fails to connect: it shows a localized failure title and a button
 * that goes back, and it waits in the background for a device to be added. onCreateView inflates
 * the layout once and keeps it in rootView, then binds views, wires the button and applies the
 * theme and title, in that order. onCreate subscribes to RxBus events and keeps only DEVICE_ADD
 * events that carry a payload. For each one it shows a toast right away and, three seconds later,
 * finishes the host activity unless BleSetupManager.isOtaShown is set.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import config.FeatureFlags
import config.ThemeColors
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class GetControlFailTips : FragDirectLinkBase() {
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var nextButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated tree is kept across view re-creation, so coming back from the back stack
        // reuses the same views; the binding steps below still run again on it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_get_control_fail_tips, null)
        }
        // bindViews must come first, because bindClickListeners and applyTheme reach the views
        // only through the fields it sets. Run before it, their safe calls would do nothing.
        bindViews()
        bindClickListeners()
        showTitle()
        return rootView
    }

    override fun onPrevClicked() {
        super.onPrevClicked()

        FragmentUtils.popBackStack(getHostActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finish the activity three seconds after a device has been added
        val disposable = RxBus.getInstance().observeEvents()
            .filter(DeviceAddFilter())
            .filter(PayloadPresentFilter())
            .map(ToastOnDeviceFound())
            .delay(3, TimeUnit.SECONDS)
        // The toast runs in map before the delay, so it appears at once and the finish comes three
        // seconds later. life(this) ties the subscription to this fragment's lifecycle.
        disposable.life(this).subscribe(Consumer {
            // isOtaShown is read when the delayed event arrives, not when it was posted, so an OTA
            // screen shown during the wait keeps the activity open.
            if (BleSetupManager.isOtaShown) {
                return@Consumer
            }
            getHostActivity()?.finish()
        })
    }

    fun bindViews() {
        // rootView!! assumes onCreateView has already set rootView; calling this earlier throws.
        nextButton = rootView!!.findViewById<View>(R.id.btn_next) as Button
        titleView = rootView!!.findViewById<View>(R.id.tv_title) as TextView
        tipsView = rootView!!.findViewById<View>(R.id.tv_tips) as TextView
    }

    fun bindClickListeners() {
        nextButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                FragmentUtils.popBackStack(getHostActivity())
            }
        })
    }

    fun showTitle() {
        applyTheme()
        // The title is a localized prefix joined to the literal "speaker". applyTheme runs first
        // so the colours and button text are set alongside it.
        titleView?.text = SkinUtils.localize("App can't connect to ") + "speaker"
    }

    fun applyTheme() {
        applyStepStyle(rootView)
        val buttonBg = SkinUtils.getSelectorDrawable(
            "btn_background", ThemeColors.selectedColor,
            "btn_background", ThemeColors.pressedColor
        )
        // The layout's own button background stays unless a selector drawable was built and the
        // feature flag is on.
        if (buttonBg != null && FeatureFlags.buttonBackgroundEnabled) {
            nextButton?.background = buttonBg
        }
        nextButton?.setTextColor(ThemeColors.listTextColor)
        nextButton?.text = SkinUtils.localize("adddevice_OK")
        titleView?.setTextColor(ThemeColors.cardColor)
        tipsView?.setTextColor(ThemeColors.dividerColor)
    }

    private class DeviceAddFilter : Predicate<RxBusEvent> {
        override fun test(it: RxBusEvent): Boolean {
            return it.eventType == RxBusEventType.DEVICE_ADD
        }
    }

    private class PayloadPresentFilter : Predicate<RxBusEvent> {
        override fun test(it: RxBusEvent): Boolean {
            return it.eventObject != null
        }
    }

    /**
     * The event is mapped to Unit, so the subscriber downstream gets no event data; the toast is
     * the only work done here.
     */
    private class ToastOnDeviceFound : Function<RxBusEvent, Unit> {
        override fun apply(it: RxBusEvent) {
            ToastUtils.showShort("You have found the device")
        }
    }
}
