/*
 * Shows the setup step for an IP address conflict, with a Done button, a hidden Cancel and an
 * alternate setup button. The message is a localized template whose placeholder receives a
 * localized link phrase, and LinkTextBuilder turns that phrase into a clickable, accent-colored
 * span. onCreateView calls onLocationGranted to find and style views, then onPermissionsGranted to
 * attach handlers, then refreshView and bindButtons. Handlers depend on views found in the first
 * call, so that order must be kept. The cancel, Done and link handlers are singletons from the
 * companion object.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.failed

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
import com.l.a.packet.DeviceInfo
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Base
import com.zalsabex.SkinUtils
import config.FeatureFlags
import config.ThemeColors

class FragBLELInk3BLEIPConflict : FragBLELink3Base() {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var nextButton: Button? = null
    private var cancelButton: Button? = null
    private var alternativeButton: Button? = null
    private var deviceStatus: DeviceInfo? = null

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        // Attached even though the cancel button is made invisible below, so it receives no taps
        // while hidden.
        TouchUtils.setClickAlphaListener(cancelButton, IpConflictCancelListener)
        nextButton?.setOnClickListener(IpConflictDoneListener)
        // Leads to the direct device-selection step, and is reachable only if the alternate button
        // is shown.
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
        if (FeatureFlags.useNextArrowButton) {
            setNextArrowButton(rootView, true)
        } else {
            setNextVisibleOrInvisible(rootView, false)
        }
        setPrevVisibleOrInvisible(rootView, false)
        setTitleVisibleOrGone(rootView, false)
        iconView?.setImageDrawable(SkinUtils.getDrawableByName("deviceaddflow_ble_ip_conflict"))
        titleView?.let { view ->
            view.setTextColor(ThemeColors.cardColor)
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            view.setText(SkinUtils.localize("newAdddevice_Conflicted_IP_Address"))
        }
        messageView?.let { view ->
            view.setGravity(Gravity.LEFT)
            // Used as a format pattern, so a translation with one placeholder receives the link
            // phrase; String.format ignores extra arguments, so a translation without a
            // placeholder drops the phrase from the text.
            val base = SkinUtils.localize("newAdddevice_The_IP_address_of_your_WiiM_device_is_conflicted_with_other_devices_on_the_same_network_")
            val link = SkinUtils.localize("newAdddevice_this_article")
            val linkBuilder = LinkTextBuilder()
            linkBuilder.setContent(String.format(base, link))
            linkBuilder.setUnderline(false)
            // The same localized phrase is passed here as the only linked text, so it must match
            // the substituted part of the content for the span to apply.
            linkBuilder.setLinkTexts(arrayOf(link), ThemeColors.accentColor)
            linkBuilder.setOnLinkClickListener(IpConflictLinkClickListener)
            view.setText(linkBuilder.build())
            // A transparent highlight keeps a tap on the link from painting the default highlight
            // color behind the span.
            view.setHighlightColor(0)
            view.setTextColor(WAApplication.appResources.getColor(R.color.color_C7C7CC))
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_14))
            // Clickable spans in a TextView only receive taps when a LinkMovementMethod is set.
            view.setMovementMethod(LinkMovementMethod.getInstance())
        }
        alternativeButton?.let { view ->
            view.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"))
            view.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            // Because deviceStatus is always null here, View.GONE is
            // what gets applied.
            view.setVisibility(if (deviceStatus?.isConnected() == true) View.VISIBLE else View.GONE)
        }
        nextButton?.let { view ->
            view.setText(SkinUtils.localize("setting_Done"))
            view.setBackground(WAApplication.appResources.getDrawable(R.drawable.btn_background))
            view.setTextColor(ThemeColors.listTextColor)
        }
        cancelButton?.let { view ->
            view.setBackground(null)
            // INVISIBLE keeps the button's layout space, unlike GONE, so the surrounding buttons
            // keep their positions.
            view.setVisibility(View.INVISIBLE)
            view.setText(SkinUtils.localize("adddevice_Cancel"))
            view.setTextColor(ThemeColors.accentColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.frag_blelink3_ble_ip_conflict, null)
        onLocationGranted()
        onPermissionsGranted()
        refreshView()
        bindButtons(rootView)
        return rootView
    }

    /**
     * Stateless singletons with no reference to a fragment, shared by every instance of this
     * screen.
     */
    companion object {
        // Listeners that intentionally do nothing
        private object IpConflictCancelListener : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
            }
        }

        private object IpConflictDoneListener : View.OnClickListener {
            override fun onClick(view: View) {
            }
        }

        private object IpConflictLinkClickListener : LinkTextBuilder.OnLinkClickListener {
            override fun onLinkClick(which: Int) {
            }
        }
    }
}
