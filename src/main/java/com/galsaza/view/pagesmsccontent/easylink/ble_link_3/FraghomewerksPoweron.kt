/*
 * A setup-flow screen that asks the user to long-press the power button and shows an animation. It
 * then branches on the answer: Yes goes to step 3, No goes to the wiring check, Skip goes to
 * feedback, and back pops the stack. onCreateView inflates the layout once and runs view lookup
 * with texts, then listeners, then colours, in that order, because the later steps read the view
 * fields filled by the first.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.custom_view.GifView
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import config.ThemeColors

class FraghomewerksPoweron : FragBLELink3Base() {

    private var skipButton: TextView? = null
    private var gifView: GifView? = null
    private var questionText: TextView? = null
    private var yesButton: Button? = null
    private var noButton: TextView? = null
    private var backLayout: RelativeLayout? = null

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        backLayout?.setOnClickListener {
            FragmentUtils.popBackStack(getHostActivity())
        }

        // Skip requires a LinkDeviceAddActivity host, since the unchecked cast throws for any
        // other host.
        skipButton?.setOnClickListener {
            val frag = FraghomewerksFeedback()
            (getHostActivity() as LinkDeviceAddActivity).showFragment(frag, true)
        }

        yesButton?.setOnClickListener {
            val frag = Fraghomewerkstep3()
            FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, frag, true)
        }

        // No replaces the frame with the wiring check screen and passes true, like Yes, so the
        // user can return here through the back layout.
        noButton?.setOnClickListener {
            val frag = FraghomewerksCheckWiring()
            FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, frag, true)
        }
    }

    override fun refreshView() {
        super.refreshView()
        applyColors()
    }

    override fun onLocationGranted() {
        super.onLocationGranted()
        skipButton = rootView?.findViewById(R.id.btn_skip)
        questionText = rootView?.findViewById(R.id.vtv1)
        gifView = rootView?.findViewById(R.id.gif)
        yesButton = rootView?.findViewById(R.id.vbtn1)
        noButton = rootView?.findViewById(R.id.vtv2)
        backLayout = rootView?.findViewById(R.id.vback_rl)

        questionText?.text = "Please long press POWER button for 3 seconds until hearing a \"click\" sound. "
        skipButton?.text = SkinUtils.localize("alexa_Skip")
        // The animation's background is set only when the skin has a drawable with this name;
        // otherwise the layout's own background stays.
        var drawable = SkinUtils.getDrawableByName("deviceaddflow_wpstips_001")
        if (drawable != null) {
            gifView?.background = drawable
        }
        yesButton?.text = SkinUtils.localize("Yes")
        noButton?.text = SkinUtils.localize("No")
    }

    /**
     * No, Skip and the question text are coloured from the theme. Yes gets the selector background
     * and list text colour only when that drawable exists, so its text colour always matches its
     * background.
     */
    fun applyColors() {
        noButton?.setTextColor(ThemeColors.primaryColor)
        skipButton?.setTextColor(ThemeColors.primaryColor)
        questionText?.setTextColor(ThemeColors.subtitleColor)
        val drawable = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor,
            "btn_background", ThemeColors.pressedColor)
        if (drawable != null) {
            yesButton?.background = drawable
            yesButton?.setTextColor(ThemeColors.listTextColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard means a view that was created earlier is returned as it is, without repeating
        // setup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null)
            onLocationGranted()
            onPermissionsGranted()
            refreshView()
        }
        return rootView
    }
}
