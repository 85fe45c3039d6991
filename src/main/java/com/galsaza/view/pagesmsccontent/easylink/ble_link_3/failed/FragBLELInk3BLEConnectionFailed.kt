/*
 * Shows the screen for a failed Bluetooth connection during device setup and offers retry, an
 * alternative setup path and cancel. onCreateView inflates a fresh layout each time, then calls
 * onLocationGranted to find and style views, onPermissionsGranted to attach handlers, refreshView
 * for the step style, and bindButtons on the new root. Retry shows a new search fragment flagged
 * to scan and retry. The alternative button jumps to direct device selection. Both cancel and the
 * back action go through returnToSearch, which either closes the host activity or returns to the
 * device-search step.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.failed

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.service.DeviceManager
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.WifiUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Base
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3SearchBLE
import config.FeatureFlags
import config.ThemeColors

class FragBLELInk3BLEConnectionFailed : FragBLELink3Base() {

    private var iconView: ImageView? = null
    private var titleText: TextView? = null
    private var messageText: TextView? = null
    private var nextButton: Button? = null
    private var cancelButton: Button? = null
    private var alternativeButton: Button? = null

    /**
     * The inflated view is never reused, so every view creation repeats all setup against the new
     * root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.frag_blelink3_ble_connection_failed, null)
        // Handlers in onPermissionsGranted attach only to fields that this call has already
        // assigned.
        onLocationGranted()
        onPermissionsGranted()
        refreshView()
        bindButtons(rootView)
        return rootView
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()

        TouchUtils.setClickAlphaListener(cancelButton, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(v: View) {
                returnToSearch()
            }
        })

        if (nextButton != null) {
            nextButton!!.setOnClickListener {
                // Both flags are set on the new search fragment before it is handed to
                // showFragment. The safe cast means a host of another type makes the tap do
                // nothing.
                val fragment = FragBLELink3SearchBLE()
                fragment.setScanRunning(true)
                fragment.setPendingRetry(true)
                (getHostActivity() as? LinkDeviceAddActivity)?.showFragment(fragment, false)
            }
        }

        if (alternativeButton != null) {
            alternativeButton!!.setOnClickListener {
                (getHostActivity() as? LinkDeviceAddActivity)?.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE)
            }
        }
    }

    override fun onPrevClicked() {
        super.onPrevClicked()
        returnToSearch()
    }

    /**
     * Finishes the host when DeviceManager has devices and either isOnlyDeviceOnCurrentWifi is
     * false or isAnyDeviceOnline is true; otherwise it switches to LINK_DEVICES_SEARCH. For
     * example, devices true, only-device true and online false passes neither finish branch and
     * lands on the search step, as does having no devices. A missing host makes it return at once.
     */
    private fun returnToSearch() {
        if (getHostActivity() == null) return
        if (DeviceManager.getInstance().hasDevices() && !WifiUtils.isOnlyDeviceOnCurrentWifi()) {
            getHostActivity()?.finish()
        } else if (DeviceManager.getInstance().hasDevices() && WifiUtils.isOnlyDeviceOnCurrentWifi() && WifiUtils.isAnyDeviceOnline()) {
            getHostActivity()?.finish()
        } else {
            (getHostActivity() as? LinkDeviceAddActivity)?.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH)
        }
    }

    override fun onLocationGranted() {
        super.onLocationGranted()

        iconView = rootView?.findViewById(R.id.iv_icon)
        titleText = rootView?.findViewById(R.id.tv_failed)
        messageText = rootView?.findViewById(R.id.tv_message)
        nextButton = rootView?.findViewById(R.id.btn_next)
        cancelButton = rootView?.findViewById(R.id.btn_cancel)
        alternativeButton = rootView?.findViewById(R.id.btn_alternative)

        // FeatureFlags.showNextArrow picks between the base class's arrow next button and hiding
        // the next control, while prev and title are hidden in both cases.
        if (FeatureFlags.showNextArrow) {
            setNextArrowButton(rootView, true)
        } else {
            setNextVisibleOrInvisible(rootView, false)
        }
        setPrevVisibleOrInvisible(rootView, false)
        setTitleVisibleOrGone(rootView, false)

        if (iconView != null) iconView!!.setImageDrawable(SkinUtils.getDrawableByName("deviceaddflow_ble_bluetooth"))
        if (titleText != null) {
            titleText!!.setTextColor(ThemeColors.cardColor)
            titleText!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            val iosString = SkinUtils.localize("newadddevice_Bluetooth_Connection_Failed")
            titleText!!.text = iosString
        }
        if (messageText != null) {
            messageText!!.gravity = Gravity.LEFT
            val iosString = SkinUtils.localize("newAdddevice_Your_mobile_device_failed_to_connect_to_WiiM_device_via_Bluetooth__used_for_device_setup_")
            val bluetoothString = SkinUtils.localize("newadddevice_Open_Bluetooth_Settings__")
            // The localized message is a format template whose placeholder receives the
            // Bluetooth-settings phrase, so that same phrase can then be matched as the link text.
            val fullContent = String.format(iosString, bluetoothString)
            // run hands back the configured builder itself through the trailing this, and build
            // turns it into the styled text.
            val tb = LinkTextBuilder().run {
                setText(fullContent)
                setUnderline(false)
                setLinks(arrayOf(bluetoothString), ThemeColors.accentColor)
                setTypeface(Typeface.DEFAULT_BOLD)
                setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {
                    override fun onLinkClick(linkPosition: Int) {
                        // Any link tap opens the system Bluetooth settings screen, whatever its
                        // position, and only one link is registered.
                        startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
                    }
                })
                this
            }
            messageText!!.text = tb.build()
            // A transparent highlight hides the tap flash on the link. The LinkMovementMethod set
            // below is what lets the link spans receive clicks.
            messageText!!.highlightColor = Color.TRANSPARENT
            messageText!!.setTextColor(WAApplication.appResources.getColor(R.color.color_C7C7CC))
            // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            messageText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_14))
            messageText!!.movementMethod = LinkMovementMethod.getInstance()
        }
        if (nextButton != null) {
            nextButton!!.text = SkinUtils.localize("adddevice_Try_Again")
            nextButton!!.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            nextButton!!.setTextColor(ThemeColors.listTextColor)
        }

        if (alternativeButton != null) {
            alternativeButton!!.text = SkinUtils.localize("adddevice_Alternate_Way_to_Setup")
            alternativeButton!!.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            // This is the only read of alternativeVisible, so setAlternativeVisible has an effect
            // only if called before the view is created.
            alternativeButton!!.visibility = if (alternativeVisible) View.VISIBLE else View.GONE
        }

        if (cancelButton != null) {
            cancelButton!!.setBackground(null)
            cancelButton!!.text = SkinUtils.localize("adddevice_Cancel")
            cancelButton!!.setTextColor(ThemeColors.accentColor)
        }
    }

    /**
     * Defaults to false, which hides the alternative button.
     */
    private var alternativeVisible = false
    fun setAlternativeVisible(visible: Boolean) {
        alternativeVisible = visible
    }

    override fun refreshView() {
        super.refreshView()
        applyStepStyle(rootView)
    }
}
