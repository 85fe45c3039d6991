/*
 * Shows the setup step reached when the device could not join the home Wi-Fi network, with Retry,
 * an alternate setup path and Cancel. onCreateView inflates the layout, then calls
 * onLocationGranted, onPermissionsGranted, refreshView and bindButtons in that order. Views are
 * looked up and styled in onLocationGranted, and onPermissionsGranted attaches the click handlers
 * to them, so swapping those two calls would leave every button without a handler. Callers supply
 * deviceStatus through its setter, and it decides whether the alternate button appears. Cancel and
 * back both go through exitFlow, which either finishes the host activity or returns it to device
 * search.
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
import com.l.a.packet.DeviceInfo
import com.galsaza.ble.manager.ApItem
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.service.DeviceManager
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.WifiUtils
import com.galsaza.utils.ble.BleEventLogger
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Base
import com.zalsabex.SkinUtils
import config.FeatureFlags
import config.ThemeColors

class FragBLELInk3BLEFailToConnectToYourNetwork : FragBLELink3Base() {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var nextButton: Button? = null
    private var cancelButton: Button? = null
    private var alternativeButton: Button? = null
    private var apItem: ApItem? = null
    private var deviceStatus: DeviceInfo? = null

    /**
     * Read only inside onLocationGranted, so it must be set before onCreateView runs for a
     * connected status to reveal the alternate button.
     */
    fun setDeviceStatus(status: DeviceInfo?) {
        deviceStatus = status
    }

    fun setApItem(apItem: ApItem) {
        this.apItem = apItem
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        // Cancel shares exitFlow with the back action, so both leave the flow the same way.
        TouchUtils.setClickAlphaListener(cancelButton) { exitFlow() }
        nextButton?.setOnClickListener {
            // Clears the BLE event log before the search step runs again for the retry.
            BleEventLogger.getInstance().reset()
            // A null host makes the click a no-op, but a host of any other type makes this cast
            // throw ClassCastException.
            val basic = getHostActivity() as LinkDeviceAddActivity?
            basic?.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_SEARCH)
        }
        // Only reachable when the alternate button was made visible, which requires a connected
        // deviceStatus.
        alternativeButton?.setOnClickListener {
            val basic = getHostActivity() as LinkDeviceAddActivity?
            basic?.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE)
        }
    }

    override fun refreshView() {
        super.refreshView()
        applyStepStyle(rootView)
    }

    override fun onLocationGranted() {
        super.onLocationGranted()
        iconView = rootView?.findViewById(R.id.iv_icon)
        titleView = rootView?.findViewById(R.id.tv_failed)
        messageView = rootView?.findViewById(R.id.tv_message)
        nextButton = rootView?.findViewById(R.id.btn_next)
        cancelButton = rootView?.findViewById(R.id.btn_cancel)
        alternativeButton = rootView?.findViewById(R.id.btn_alternative)
        // The flag picks an arrow-styled next control or hides the base one, while the base back
        // control and title are hidden in both cases.
        if (FeatureFlags.useNextArrowButton) {
            setNextArrowButton(rootView, true)
        } else {
            setNextVisibleOrInvisible(rootView, false)
        }
        setPrevVisibleOrInvisible(rootView, false)
        setTitleVisibleOrGone(rootView, false)
        iconView?.setImageDrawable(SkinUtils.getDrawableByName("deviceaddflow_addfail_001_an_2"))
        titleView?.let { view ->
            view.setTextColor(ThemeColors.cardColor)
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            view.setText(SkinUtils.localize("newadddevice_Fail_to_Connect_to_Your_Network"))
        }
        messageView?.let { view ->
            view.setGravity(Gravity.LEFT)
            view.setText(
                SkinUtils.localize("newadddevice_Your_device_fails_to_connect_to_your_network_") +
                    "\n\n" +
                    SkinUtils.localize("newadddevice_1__Please_restart_your_router_and_device_then_set_it_up_again__n_n2__Please_keep_your_router_and_dev")
            )
            view.setTextColor(WAApplication.appResources.getColor(R.color.color_C7C7CC))
            // Sized in pixels, matching the pixel value that getDimension
            // returns.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_14))
        }
        alternativeButton?.let { view ->
            view.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"))
            view.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            // A null status counts as not connected and hides the
            // button.
            view.setVisibility(if (deviceStatus?.isConnected() == true) View.VISIBLE else View.GONE)
        }
        nextButton?.let { view ->
            view.setText(SkinUtils.localize("adddevice_Retry"))
            view.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            view.setTextColor(ThemeColors.listTextColor)
        }
        cancelButton?.let { view ->
            view.setBackground(null)
            view.setVisibility(View.VISIBLE)
            view.setText(SkinUtils.localize("adddevice_Cancel_setup"))
            view.setTextColor(ThemeColors.accentColor)
        }
    }

    override fun onPrevClicked() {
        super.onPrevClicked()
        exitFlow()
    }

    /**
     * With no host, nothing happens. Devices known and this is not the only device on the current
     * Wi-Fi: finish. No devices known: go to device search. Devices known and only device on
     * Wi-Fi: device search if no device is online, otherwise finish.
     */
    private fun exitFlow() {
        val basic = getHostActivity() ?: return
        // Runs first, so a user with other devices elsewhere leaves the flow without being sent
        // back to search.
        if (DeviceManager.getInstance().hasDevices() && !WifiUtils.isOnlyDeviceOnCurrentWifi()) {
            basic.finish()
            return
        }
        if (!DeviceManager.getInstance().hasDevices() || !WifiUtils.isOnlyDeviceOnCurrentWifi() || !WifiUtils.isAnyDeviceOnline()) {
            val link = basic as LinkDeviceAddActivity?
            if (link != null) {
                link.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH)
            }
            return
        }
        basic.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so the root element's XML layout_ attributes are
        // not applied.
        rootView = inflater.inflate(R.layout.frag_blelink3_ble_fail_to_connect_to_your_network, null)
        onLocationGranted()
        onPermissionsGranted()
        refreshView()
        bindButtons(rootView)
        return rootView
    }
}
