/*
 * Shows the screen for a device that failed to get an IP address during Bluetooth setup, with
 * retry, an alternative setup path and cancel. onCreateView inflates a new layout each time and
 * calls onLocationGranted, onPermissionsGranted, refreshView and bindButtons in that order, so
 * views are found and styled before handlers attach. Retry logs a BLE event and returns to the BLE
 * search step. The alternative button goes to direct device selection, and cancel and back share
 * returnToSearch. A value passed to setConnectionInfo before the view is built decides whether the
 * alternative button shows.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.failed

import android.graphics.Typeface
import android.os.Bundle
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
import com.galsaza.ble.manager.ApItem
import com.galsaza.service.DeviceManager
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.WifiUtils
import com.galsaza.utils.ble.BleEventLogger
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Base
import com.l.a.packet.DeviceInfo
import config.FeatureFlags
import config.ThemeColors

class FragBLELInk3BLEDHCPTimeout : FragBLELink3Base() {

    private var iconView: ImageView? = null
    private var titleText: TextView? = null
    private var messageText: TextView? = null
    private var retryButton: Button? = null
    private var cancelButton: Button? = null
    private var alternativeButton: Button? = null
    private var apItem: ApItem? = null
    /**
     * Read only while the view is built, and a null value counts the same as not connected.
     */
    private var connectionInfo: DeviceInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.frag_blelink3_ble_dhcp_timeout, null)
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

        if (retryButton != null) {
            retryButton!!.setOnClickListener {
                // The event is recorded on every tap before the step switch, even when the host is
                // not a LinkDeviceAddActivity and the switch is skipped.
                BleEventLogger.getInstance().record()
                (getHostActivity() as? LinkDeviceAddActivity)?.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_SEARCH)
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
     * Finishes the host when devices exist and either isOnlyDeviceOnCurrentWifi is false or
     * isAnyDeviceOnline is true. With no devices, or with the only-device check true but nothing
     * online, it goes to LINK_DEVICES_SEARCH instead.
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
        // The layout's btn_next id serves as the retry button here.
        retryButton = rootView?.findViewById(R.id.btn_next)
        cancelButton = rootView?.findViewById(R.id.btn_cancel)
        alternativeButton = rootView?.findViewById(R.id.btn_alternative)

        // The flag picks between an arrow next button and a hidden next control, and prev and
        // title are hidden in both cases.
        if (FeatureFlags.showNextArrow) {
            setNextArrowButton(rootView, true)
        } else {
            setNextVisibleOrInvisible(rootView, false)
        }
        setPrevVisibleOrInvisible(rootView, false)
        setTitleVisibleOrGone(rootView, false)

        if (iconView != null) iconView!!.setImageDrawable(SkinUtils.getDrawableByName("deviceaddflow_addfail_001_an_2"))

        if (titleText != null) {
            titleText!!.setTextColor(ThemeColors.cardColor)
            titleText!!.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            val iosString = SkinUtils.localize("newadddevice_Fail_to_Get_IP_Address")
            titleText!!.text = iosString
        }

        if (messageText != null) {
            messageText!!.gravity = Gravity.CENTER
            // The key itself goes to localize, and the result is shown as is with no formatting
            // step.
            val iosString = "newadddevice_Your_device_fails_to_get_its_IP_address_from_your_network__n_nPlease_restart_your_router_and_device_"
            messageText!!.text = SkinUtils.localize(iosString)
            messageText!!.setTextColor(WAApplication.appResources.getColor(R.color.color_C7C7CC))
            // getDimension yields pixels, which is why the size is set in COMPLEX_UNIT_PX.
            messageText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_14))
        }

        if (alternativeButton != null) {
            alternativeButton!!.text = SkinUtils.localize("adddevice_Alternate_Way_to_Setup")
            alternativeButton!!.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            // The button is visible only when connectionInfo was set and reports isConnected.
            // Null, or a value with isConnected false, gives GONE.
            alternativeButton!!.visibility = if (connectionInfo != null && connectionInfo!!.isConnected) View.VISIBLE else View.GONE
        }

        if (retryButton != null) {
            retryButton!!.text = SkinUtils.localize("adddevice_Retry")
            retryButton!!.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            retryButton!!.setTextColor(ThemeColors.listTextColor)
        }

        if (cancelButton != null) {
            cancelButton!!.setBackground(null)
            // Made visible explicitly, so cancel shows whatever its layout default is.
            cancelButton!!.visibility = View.VISIBLE
            cancelButton!!.text = SkinUtils.localize("adddevice_Cancel_setup")
            cancelButton!!.setTextColor(ThemeColors.accentColor)
        }
    }

    /**
     * Must be called before onCreateView to affect the alternative button, because the value is
     * read only during view setup.
     */
    fun setConnectionInfo(connectionInfo: DeviceInfo?) {
        this.connectionInfo = connectionInfo
    }

    /**
     * Stores the item on the fragment for later use.
     */
    fun setApItem(item: ApItem) {
        this.apItem = item
    }

    override fun refreshView() {
        super.refreshView()
        applyStepStyle(rootView)
    }
}
