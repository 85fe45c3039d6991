/*
 * Displays the settings page for Chromecast usage and crash reporting, where a switch mirrors and
 * changes the device's cast_usage_report flag. onCreateView inflates the layout and then runs
 * onLayoutReady, onViewsReady and showContent in that order. The first binds views and fills in
 * localized text and switch styling, the second attaches listeners and sets the switch from
 * fragInfo, and the third applies theme colours to the header and Done button. A user toggle
 * updates the in-memory device status, starts an enable or disable request through DeviceActions,
 * and shows loading until the shared usageCallback answers. A link in the last label opens the
 * Chromecast app, or its Play Store page when the app cannot be launched, and both Back and Done
 * leave the page by popping the back stack.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

import java.util.HashMap

class FragChromecastHelpCastEnable : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoImage: ImageView? = null
    private var titleText: TextView? = null
    private var statusText: TextView? = null
    private var usageReportText: TextView? = null
    private var disclaimerText: TextView? = null
    private var googleHomeText: TextView? = null
    private var usageSwitch: Switch? = null
    private var switchLayout: LinearLayout? = null
    private var doneButton: Button? = null

    private var cacheMap: HashMap<Any, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means layout parameters on the XML root are not applied;
        // the result is kept in rootView, which every findViewById below reads from.
        val view = inflater.inflate(R.layout.frag_chromecast_help_cast_enable, null)
        rootView = view
        // Order matters: onViewsReady and showContent use the view fields that onLayoutReady
        // fills, and with those still null every ?.let block would be skipped without any error.
        onLayoutReady()
        onViewsReady()
        showContent()
        return rootView
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        logoImage = rootView?.findViewById(R.id.iv_logo)
        titleText = rootView?.findViewById(R.id.tv_label_1)
        statusText = rootView?.findViewById(R.id.tv_label_2)
        usageReportText = rootView?.findViewById(R.id.tv_label_3)
        disclaimerText = rootView?.findViewById(R.id.tv_label_4)
        googleHomeText = rootView?.findViewById(R.id.tv_label_5)
        switchLayout = rootView?.findViewById(R.id.onoff_layout)
        usageSwitch = rootView?.findViewById(R.id.vonoff)
        doneButton = rootView?.findViewById(R.id.btn_enable)

        logoImage?.let { view ->
            view.setImageDrawable(SkinUtils.getMipmapByName("icon_chromecast_built_in_logo"))
        }

        titleText?.let { view ->
            view.setText(SkinUtils.localize("NewDeviceList_Help_Improve_Chromecast_built_in"))
            view.setTextColor(ThemeColors.subtitleColor)
        }

        statusText?.let { view ->
            view.setText(SkinUtils.localize("NewDeviceList_Cast_is_enabled_"))
            view.setTextColor(ThemeColors.subtitleColor)
        }

        usageReportText?.let { view ->
            view.setText(
                SkinUtils.localize("NewDeviceList_Send_device_usage_and_crash_reports_to_Google")
            )
            view.setTextColor(ThemeColors.subtitleColor)
        }

        disclaimerText?.let { view ->
            view.setText(
                SkinUtils.localize(
                    "NewDeviceList_This_selection_does_not_affect_your_Google_Account_controls_at__my_account__google_com"
                )
            )
            view.setTextColor(ThemeColors.subtitleColor)
            view.setAlpha(0.75f)
        }

        googleHomeText?.let { view ->
            val googleHomeString = SkinUtils.localize("NewDeviceList_Google_Home_App")
            val sentenceString = SkinUtils.localize(
                "NewDeviceList_Set_up_voice_control_and_multiroom_in_the_Google_Home_App_"
            )
            // Only one link string is passed to setLinks, so the click listener expects index 0
            // alone; any other index does nothing.
            val linkText = LinkTextBuilder().apply {
                setText(sentenceString)
                setUnderline(false)
                setLinks(arrayOf(googleHomeString), ThemeColors.activeTextColor)
                setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {
                    override fun onLinkClick(linkIndex: Int) {
                        if (linkIndex == 0) {
                            launchCastAppFromLink(this@FragChromecastHelpCastEnable)
                        }
                    }
                })
            }.build()

            view.setText(linkText)
            // A transparent highlight keeps a tapped link from flashing a coloured selection box
            // behind the text.
            view.setHighlightColor(Color.TRANSPARENT)
            view.setTextColor(ThemeColors.cardColor)
            view.setAlpha(0.75f)
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.appResources.getDimension(R.dimen.font_16)
            )
            // LinkMovementMethod is what routes taps on a TextView to clickable spans, so without
            // it the link built above would not respond.
            view.setMovementMethod(LinkMovementMethod.getInstance())
        }

        usageSwitch?.let { toggle ->
            toggle.background = null
            val selectedColor = ThemeColors.primaryColor
            toggle.setThumbResource(R.drawable.global_switch_thumb)
            val baseTrack = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "global_switch_track"
            )
            val trackTint = SkinUtils.createCheckedColorList(
                ThemeColors.hintColor,
                selectedColor
            )
            // If no tint list was created, the untinted track is used; if the track lookup also
            // returned null, the switch keeps its existing track drawable.
            var trackDrawable = baseTrack
            if (trackTint != null) {
                trackDrawable = SkinUtils.tintDrawable(baseTrack, trackTint)
            }
            trackDrawable?.let { toggle.trackDrawable = it }
        }

        // The switch row gets a rounded rectangle filled with a faint subtitle colour, built fresh
        // by createSwitchBackground.
        switchLayout?.let { it.background = createSwitchBackground() }

        doneButton?.setText(SkinUtils.localize("devicelist_Done"))
    }

    /**
     * Returns a new drawable on each call, so no two views share its state; the corner radius is
     * the width_10 dimension in pixels, and the fill is subtitleColor passed through withAlpha
     * with 0.04f.
     */
    private fun createSwitchBackground(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor))
            cornerRadius = WAApplication.appResources.getDimension(R.dimen.width_10)
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()

        // Back and Done behave the same: onPageShown, overridden below, pops this page off the
        // host activity's back stack.
        backButton?.setOnClickListener {
            onPageShown()
        }

        doneButton?.setOnClickListener {
            onPageShown()
        }

        usageSwitch?.let { toggle ->
            val fragInfo = fragInfo
            // Only a stored value of exactly 1 checks the switch; 0, any other number, or a
            // missing fragInfo, device or status leaves it off. This runs before the listener
            // below is attached, so it cannot send a request.
            val usageReport = fragInfo?.deviceItem?.devStatus?.cast_usage_report == 1
            toggle.isChecked = usageReport
        }

        usageSwitch?.setOnCheckedChangeListener { button, isChecked ->
            // Only react to user toggles, not programmatic changes
            if (button.isPressed) {
                applyUsageReportChange(this@FragChromecastHelpCastEnable, isChecked)
            }
        }
    }

    private fun launchCastAppFromLink(owner: FragChromecastHelpCastEnable) {
        owner.openCastAppOrStore()
    }

    /**
     * Starts the Chromecast app when the package manager has a launch intent for it; otherwise it
     * opens the app's Play Store page, where any exception from startActivity, such as no activity
     * able to show the URL, is printed and swallowed. With no host activity neither branch starts
     * anything.
     */
    private fun openCastAppOrStore() {
        val launchIntent = getCastLaunchIntent()
        if (launchIntent != null) {
            getHostActivity()?.startActivity(launchIntent)
            return
        }
        try {
            val storeIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app")
            }
            getHostActivity()?.startActivity(storeIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, which sends openCastAppOrStore to the store branch.
     */
    private fun getCastLaunchIntent(): Intent? {
        val context = WAApplication.applicationInstance.applicationContext
        return context.packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }

    private fun applyUsageReportChange(owner: FragChromecastHelpCastEnable, isEnabled: Boolean) {
        owner.applyUsageReport(isEnabled)
    }

    /**
     * The local status is written before the request, so fragInfo's device already holds the new
     * value (1 for on, 0 for off) while the loading indicator shows; usageCallback hides it on
     * both outcomes.
     */
    private fun applyUsageReport(isEnabled: Boolean) {
        showLoading()
        if (isEnabled) {
            val fragInfo = fragInfo
            fragInfo?.deviceItem?.devStatus?.cast_usage_report = 1
            DeviceActions.enableUsageReport(fragInfo?.deviceItem, usageCallback)
        } else {
            val fragInfo = fragInfo
            fragInfo?.deviceItem?.devStatus?.cast_usage_report = 0
            DeviceActions.disableUsageReport(fragInfo?.deviceItem, usageCallback)
        }
    }

    /**
     * One callback instance serves both enable and disable requests, so its log lines read the
     * same for either direction. It is created with the fragment, before any toggle can happen.
     */
    private val usageCallback = object : EmptyCallback() {
        override fun onError(e: Exception?) {
            super.onError(e)
            hideLoading()
            WAApplication.applicationInstance.showToast(
                getHostActivity(),
                true,
                SkinUtils.localize("content_Fail")
            )
            LogManager.e("Device-Setting", "setUsageReport:Failed: ${e?.localizedMessage}")
        }

        override fun onSuccess(result: Any?) {
            super.onSuccess(result)
            hideLoading()
            // Results that are not an HttpResult are logged with an empty response text.
            val response = if (result is HttpResult) result.text else ""
            LogManager.e("Device-Setting", "setUsageReport:Success: $response")
        }
    }

    override fun showContent() {
        super.showContent()
        // showContent runs after the views are bound, so headerView is already set when the base
        // applyBackground is applied to it.
        applyBackground(headerView)

        // The Done button's btn_background drawable goes through mutateDrawable before tinting,
        // then gets a colour state list built from selectedColor and pressedColor.
        doneButton?.let { button ->
            val background = WAApplication.applicationInstance.resources.getDrawable(
                R.drawable.btn_background
            )
            val mutableBackground = SkinUtils.mutateDrawable(background)
            val colors = SkinUtils.createColorStateList(
                ThemeColors.selectedColor,
                ThemeColors.pressedColor
            )
            val tintedBackground = SkinUtils.tintDrawable(mutableBackground, colors)
            button.background = tintedBackground
            button.setTextColor(ThemeColors.listTextColor)
        }
    }

    /**
     * Closing the page happens here rather than in the click handlers, so every caller of
     * onPageShown, including Back and Done, removes this fragment after the base handling.
     */
    override fun onPageShown() {
        super.onPageShown()
        FragmentUtils.popBackStack(getHostActivity())
    }

    override fun clearViewCache() {
        cacheMap?.clear()
    }

    /**
     * Base teardown runs first, then clearViewCache empties cacheMap when it is not null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
