/*
 * A setup-flow screen that shows wiring instructions with an image and lets the user go back, skip
 * to a feedback screen, or move on to a reconnecting screen. onCreateView inflates the layout once
 * and then runs three steps in a fixed order: onLocationGranted looks up the views and sets their
 * texts, onPermissionsGranted attaches the click and check listeners, and refreshView applies
 * theme colours. Each later step reads the view fields filled by the first, so changing the order
 * would leave those fields null. The inflated view is kept in rootView, and that shared state is
 * what causes setup to run only once.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import config.ThemeColors

class FraghomewerksCheckWiring : FragBLELink3Base() {

    /**
     * Every view field stays null until onLocationGranted runs, and each use goes through a safe
     * call, so an id missing from the layout simply skips that step.
     */
    private var titleText: TextView? = null
    private var headerText: TextView? = null
    private var descriptionText: TextView? = null
    private var enlargeText: TextView? = null
    private var wiringImage: ImageView? = null
    private var confirmCheckBox: CheckBox? = null
    private var skipButton: TextView? = null
    private var nextButton: TextView? = null
    private var backLayout: RelativeLayout? = null

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()

        backLayout?.setOnClickListener {
            FragmentUtils.popBackStack(getHostActivity())
        }

        // The host must be a LinkDeviceAddActivity, because the cast throws ClassCastException for
        // any other host.
        skipButton?.setOnClickListener {
            val frag = FraghomewerksFeedback()
            (getHostActivity() as LinkDeviceAddActivity).showFragment(frag, true)
        }

        // When the confirmation box is shown, Next stays disabled until it is checked
        if (confirmCheckBox != null) {
            // Visibility is read only once, at setup. When the box is visible, Next starts
            // disabled and then follows the box's state: checking it enables Next and unchecking
            // it disables Next again.
            if (confirmCheckBox?.visibility == View.VISIBLE) {
                nextButton?.isEnabled = false
                confirmCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                    nextButton?.isEnabled = isChecked
                }
            } else {
                // When the box is hidden or gone, Next is enabled straight away. When the box is
                // not in the layout at all, Next keeps whatever enabled state the layout gives it.
                nextButton?.isEnabled = true
            }
        }

        nextButton?.setOnClickListener {
            val frag = FraghomewerksReconnecting()
            // The reconnecting screen replaces the content of vlink_add_frame, passing true as the
            // other navigation calls here do.
            FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, frag, true)
        }
    }

    override fun refreshView() {
        super.refreshView()
        applyColors()
    }

    /**
     * Looks up the views and sets their fixed or localized texts. This must run before
     * onPermissionsGranted and applyColors, because both read the fields set here.
     */
    override fun onLocationGranted() {
        super.onLocationGranted()
        titleText = rootView?.findViewById(R.id.vtv1)
        headerText = rootView?.findViewById(R.id.vtv2)
        descriptionText = rootView?.findViewById(R.id.vtv3)
        enlargeText = rootView?.findViewById(R.id.vtv4)
        wiringImage = rootView?.findViewById(R.id.iv1)
        confirmCheckBox = rootView?.findViewById(R.id.checkBox)
        nextButton = rootView?.findViewById(R.id.btn_next)
        skipButton = rootView?.findViewById(R.id.btn_skip)
        backLayout = rootView?.findViewById(R.id.vback_rl)

        titleText?.text = "Please check wiring:"
        headerText?.text = "WIRING"
        descriptionText?.text = "All wiring must be connected for full functionality. Do not use metal wall plate with switch."
        enlargeText?.text = "Click to enlarge"
        // The wiring picture is a drawable looked up by name from the current skin.
        wiringImage?.setImageDrawable(SkinUtils.getDrawableByName("deviceadd_homewerks_wiring"))
        confirmCheckBox?.text = "Confirm above operations"
        skipButton?.text = SkinUtils.localize("alexa_Skip")
        nextButton?.text = SkinUtils.localize("Next")
    }

    /**
     * The text views take the subtitle colour and Skip takes the primary colour. Next gets a new
     * background and text colour only when the selector drawable exists; otherwise it keeps the
     * layout's look.
     */
    fun applyColors() {
        titleText?.setTextColor(ThemeColors.subtitleColor)
        headerText?.setTextColor(ThemeColors.subtitleColor)
        descriptionText?.setTextColor(ThemeColors.subtitleColor)
        enlargeText?.setTextColor(ThemeColors.subtitleColor)
        confirmCheckBox?.setTextColor(ThemeColors.subtitleColor)
        skipButton?.setTextColor(ThemeColors.primaryColor)
        val drawable = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor,
            "btn_background", ThemeColors.pressedColor)
        if (drawable != null) {
            nextButton?.background = drawable
            nextButton?.setTextColor(ThemeColors.listTextColor)
        }
    }

    /**
     * Inflation and setup happen only when rootView is null. If the fragment's view is created
     * again, the same view is returned with its listeners and texts unchanged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_blelink3_homewerks_check_wiring, null)
            onLocationGranted()
            onPermissionsGranted()
            refreshView()
        }
        return rootView
    }
}
