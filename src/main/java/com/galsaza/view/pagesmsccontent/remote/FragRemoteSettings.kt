/*
 * Shows a read-only settings page for a remote paired to the device in the fragment info, with the
 * remote's version and whether its battery is low. onCreateView inflates the layout only once, but
 * runs bindViews, bindListeners and applyTheme on every call, in that order. Views are therefore
 * looked up and filled before the back listener and header color are applied. Every shown value is
 * read once while binding and does not refresh by itself. Back pops the host activity's back
 * stack.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.zentalia.wiimu.common.utils.StringUtils2
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.HashMap

class FragRemoteSettings : FragRemoteBase() {
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var header: View? = null
    private var group: LinearLayout? = null
    private var versionLabel: TextView? = null
    private var versionView: TextView? = null
    private var batteryLabel: TextView? = null
    private var batteryView: TextView? = null
    private var cache: HashMap<*,*>? = null

    override fun applyTheme() {
        super.applyTheme()
        // header is non-null here only because onCreateView calls bindViews before applyTheme.
        header?.setBackgroundColor(ThemeColors.headerBackgroundColor)
    }

    override fun bindListeners() {
        super.bindListeners()
        backButton?.setOnClickListener { onBack() }
    }

    override fun bindViews() {
        super.bindViews()
        header = rootView?.findViewById<View>(R.id.vheader)
        backButton = rootView?.findViewById<Button>(R.id.vback)
        titleView = rootView?.findViewById<TextView>(R.id.vtitle)
        group = rootView?.findViewById<LinearLayout>(R.id.group_ll)
        versionLabel = rootView?.findViewById<TextView>(R.id.tv_version_label)
        versionView = rootView?.findViewById<TextView>(R.id.tv_version)
        batteryLabel = rootView?.findViewById<TextView>(R.id.tv_battery_level_label)
        batteryView = rootView?.findViewById<TextView>(R.id.tv_battery_level)
        titleView?.apply {
            setTextColor(ThemeColors.surfaceColorAlt)
            // Passing the current typeface keeps its family and only makes it bold.
            setTypeface(
                typeface,
                Typeface.BOLD
            )
            text = SkinUtils.localize("NewDeviceList_Remote_Settings")
        }
        versionLabel?.apply {
            text = SkinUtils.localize("NewDeviceList_Version")
            setTextColor(ThemeColors.subtitleColor)
        }
        batteryLabel?.apply {
            text = SkinUtils.localize("NewDeviceList_Battery_Level")
            setTextColor(ThemeColors.subtitleColor)
        }
        versionView?.apply {
            val version = getFragInfo()?.deviceItem?.devStatus?.BleRemoteVersion
            text = "${StringUtils2.formatVersion(version)}"
            this.alpha = 0.55f
        }
        batteryView?.apply {
            setTextColor(ThemeColors.subtitleColor)
            this.alpha = 0.55f
            // A missing device, status or flag falls back to false, so the page shows Normal
            // rather than Low.
            val isBatteryLow = getFragInfo()?.deviceItem?.devStatus?.isRemoteBatteryLow ?: false
            text = if (isBatteryLow) SkinUtils.localize("NewDeviceList_Low")
            else SkinUtils.localize("NewDeviceList_Normal")
        }
        backButton?.setCompoundDrawables(
            SkinUtils.getTintedDrawable(
                "global_back_default_an",
                ThemeColors.panelColor,
                ThemeColors.grayColor
            ),
            null,
            null,
            null
        )
        group?.apply {
            // Tints the group's existing background with subtitleColor run through
            // SkinUtils.withAlpha at 0.04, so it relies on group_ll having a background in the
            // layout.
            background.setTint(
                SkinUtils.withAlpha(
                    0.04f,
                    ThemeColors.subtitleColor
                )
            )
        }
    }

    override fun onBack() {
        super.onBack()
        // Pops the back stack instead of finishing the activity, so leaving returns to the page
        // beneath, unlike FragRemoteSwitch.onBack.
        FragmentUtils.popBackStack(getHostActivity())
    }

    override fun clearCache() {
        cache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing rootView keeps one view tree across view recreation. The three calls below still
        // re-run each time, so the text reflects the current fragment info.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_settings, null)
        }
        bindViews()
        bindListeners()
        applyTheme()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
