/*
 * Shows a device-add step that asks the user to long press the power button after reconnecting
 * wires, then sends the answer onward. onCreateView builds the view once and keeps it in rootView,
 * so setup runs only on first creation. onLocationGranted fills the view fields and texts,
 * onPermissionsGranted attaches click handlers, and refreshView colors the views. That order
 * matters because handlers and colors skip any field still null. Yes leads to Fraghomewerkstep3,
 * while No and Skip both open FraghomewerksFeedback.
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

class FraghomewerksReconnecting : FragBLELink3Base() {

    /**
     * Every view field stays null until onLocationGranted looks it up, and every later use checks
     * for null, so an id missing from the layout just leaves that control untouched.
     */
    private var gifView: GifView? = null
    private var messageText: TextView? = null
    private var noText: TextView? = null
    private var yesButton: Button? = null
    private var backLayout: RelativeLayout? = null
    private var skipButton: TextView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached rootView is returned as is when the view is recreated, so the setup calls below
        // run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null)
            // Must run first because it assigns the fields that the two following calls read.
            onLocationGranted()
            onPermissionsGranted()
            refreshView()
        }
        return rootView
    }

    override fun refreshView() {
        super.refreshView()

        applyColors()
    }

    override fun onLocationGranted() {
        super.onLocationGranted()
        skipButton = rootView!!.findViewById(R.id.btn_skip)
        messageText = rootView!!.findViewById(R.id.vtv1)
        gifView = rootView!!.findViewById(R.id.gif)
        yesButton = rootView!!.findViewById(R.id.vbtn1)
        noText = rootView!!.findViewById(R.id.vtv2)
        backLayout  = rootView!!.findViewById(R.id.vback_rl)
        if (messageText != null) {
            messageText!!.text = "After re-connecting the wires,Please long press POWER button for 3 seconds until hearing a \"click\" sound. "
        }

        if (skipButton != null) {
            skipButton!!.text = SkinUtils.localize("alexa_Skip")
        }

        // The drawable becomes the GifView background only when both the lookup and the view
        // exist.
        val drawable = SkinUtils.getDrawableByName("deviceaddflow_wpstips_001")
        if (drawable != null && gifView != null) {
            gifView!!.background = drawable
        }

        if (yesButton != null) {
            yesButton!!.text = SkinUtils.localize("Yes")
        }
        if (noText != null) {
            noText!!.text = SkinUtils.localize("No")
        }
    }
    /**
     * Reads the current ThemeColors values on each call, and refreshView calls it again.
     */
    fun applyColors() {
        if (noText  != null) {
            noText!!.setTextColor(ThemeColors.primaryColor)
        }
        if (skipButton  != null) {
            skipButton!!.setTextColor(ThemeColors.primaryColor)
        }
        if (messageText  != null) {
            messageText!!.setTextColor(ThemeColors.subtitleColor)
        }
        // If SkinUtils returns no selector, the Yes button keeps both its layout background and
        // its text color.
        val yesBackgroundDrawable = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)

        if (yesBackgroundDrawable != null) {
            if (yesButton != null) {
                if (yesButton != null) {
                    yesButton!!.background = yesBackgroundDrawable
                }
                if (yesButton != null) {
                    yesButton!!.setTextColor(ThemeColors.listTextColor)
                }
            }
        }
    }
    override fun onPermissionsGranted() {
        super.onPermissionsGranted()

        if (backLayout != null) {
            // Back pops the host's back stack to return to the previous fragment.
            backLayout!!.setOnClickListener {
                FragmentUtils.popBackStack(getHostActivity())
            }
        }

        if (skipButton != null) {
            // Skip and No share one destination, and each tap creates a new FraghomewerksFeedback
            // instance.
            skipButton!!.setOnClickListener {
                val fragment = FraghomewerksFeedback()
                (getHostActivity() as LinkDeviceAddActivity).showFragment(fragment, true)
            }
        }
        if (yesButton != null) {
            yesButton!!.setOnClickListener {
                // Yes places the next step into the vlink_add_frame container through
                // FragmentUtils rather than through the host's showFragment.
                val fragment = Fraghomewerkstep3()
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fragment, true)
            }
        }

        if (noText != null) {
            noText!!.setOnClickListener {
                val fragment = FraghomewerksFeedback()
                (getHostActivity() as LinkDeviceAddActivity).showFragment(fragment, true)
            }
        }

    }
}
