/*
 * Shows the page for a device that already has a remote paired, naming the device and the remote
 * and explaining how to pair the remote elsewhere. The switch button asks DeviceActions to remove
 * every BLE HID pairing. It then hands FragRemoteCantFind to replaceFragmentConditional whether
 * the request succeeds, fails or returns nothing. The settings button adds FragRemoteSettings with
 * the same fragment info. Both navigations need the frameId from that info and are skipped without
 * it. onCreateView binds views, then listeners, then theme, and back finishes the whole host
 * activity.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.HashMap

class FragRemoteSwitch : FragRemoteBase() {
    private var backButton: Button? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var logo: ImageView? = null
    private var switchButton: Button? = null
    private var settingsButton: Button? = null
    private var cache: HashMap<*,*>? = null

    // Removes all paired remotes from the device, then shows the "can't find" page either way.
    private fun unpairAll() {
        // Passes the device IP straight from the fragment info, null included.
        DeviceActions.removeAllBleHid(
            getFragInfo()?.deviceItem?.IP,
            object : EmptyCallback() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    // Failures are logged at error level under the RemoteControlStates tag before
                    // navigating.
                    LogManager.instance.e(
                        "UI", RemoteControlStates.tag()
                                + " bleHIDRemoveAll onFailure:" + e?.localizedMessage
                    )
                    openCantFind()

                }

                override fun onSuccess(r: Any?) {
                    super.onSuccess(r)
                    // A null result is routed into onError, so it is logged as a failure and still
                    // opens the cant-find page exactly once. The return skips the success log, and
                    // non-null results are read as HttpResult text.
                    val response = if (r == null) {
                        onError(Exception("response is null"))
                        return
                    } else (r as HttpResult).text
                    LogManager.instance.e(
                        "UI", RemoteControlStates.tag()
                                + " bleHIDRemoveAll success:" + response
                    )
                    openCantFind()
                }
            })
    }

    private fun openSettings() {
        val fragSettings = FragRemoteSettings()
        fragSettings.setFragInfo(getFragInfo())
        // The settings fragment is built before this check, so with no frameId it is dropped and
        // nothing opens.
        val frameId = getFragInfo()?.frameId ?: return
        FragmentUtils.addFragment(getHostActivity(), frameId, fragSettings, true)
    }

    private fun openCantFind() {
        val fragCantFind = FragRemoteCantFind()
        fragCantFind.setFragInfo(getFragInfo())
        // Unlike openSettings, which calls addFragment with true, this uses
        // replaceFragmentConditional with both flags false. A null frameId skips navigation
        // silently.
        getFragInfo()?.frameId?.let {
            frameId -> FragmentUtils.replaceFragmentConditional(getHostActivity(), frameId, fragCantFind, false, false)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        backButton?.setOnClickListener { onBack() }
        // Unpairing starts from the touch-up callback registered through TouchUtils, with no
        // confirmation step.
        TouchUtils.setClickAlphaListener(switchButton, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                unpairAll()
            }
        })
        settingsButton?.setOnClickListener { openSettings() }
    }

    override fun applyTheme() {
        super.applyTheme()
    }

    override fun bindViews() {
        super.bindViews()
        backButton = rootView?.findViewById<Button>(R.id.btn_prev)
        label1 = rootView?.findViewById<TextView>(R.id.tv_label1)
        label2 = rootView?.findViewById<TextView>(R.id.tv_label2)
        logo = rootView?.findViewById<ImageView>(R.id.iv_logo)
        switchButton = rootView?.findViewById<Button>(R.id.btn_switch)
        settingsButton = rootView?.findViewById<Button>(R.id.btn_setting)
        label1?.apply {
            // Fills the localized template with the device name and then the remote's name, in
            // that order.
            text = String.format(
                SkinUtils.localize("NewDeviceList____is_paired_with___"),
                getFragInfo()?.deviceItem?.Name,
                getFragInfo()?.deviceItem?.remoteBleHIDStatus?.name
            )
            setTextColor(ThemeColors.cardColor)
        }
        label2?.apply {
            val strHighLabel1 = SkinUtils.localize("NewDeviceList_Source")
            val strHighLabel2 = SkinUtils.localize("NewDeviceList_Mute")
            // The two localized button names are inserted into the sentence and also passed to
            // setHighlightTexts with primaryColor. The same strings that appear in the text are
            // therefore the ones handed over for highlighting.
            val label2Txt = String.format(
                SkinUtils.localize("NewDeviceList_To_pair_the_remote_with_another_WiiM_streamer__please_put_the_remote_into_pairing_mode_first_by_pressing_and_holding_the________and________buttons_at_the_same_time_for_2_seconds_"),
                strHighLabel1,
                strHighLabel2
            )
            val builder = LinkTextBuilder()
            builder.setText(label2Txt)
            val highlightedStrings = arrayOf(strHighLabel1, strHighLabel2)
            val colors = ThemeColors.primaryColor
            builder.setHighlightTexts(highlightedStrings, colors)
            // getDimension returns pixels, so the builder gets a size already converted from the
            // dimen resource.
            builder.setTextSize(WAApplication.applicationInstance.resources.getDimension(R.dimen.font_14))
            builder.setUnderline(false)
            builder.setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {
                override fun onItemSelected(selection: Int) {
                }
            })
            text = builder.build()
            // LinkMovementMethod is needed for clickable spans to react to taps. The transparent
            // highlightColor hides the tint it otherwise paints on a tapped span.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            setTextColor(ThemeColors.dividerColor)
        }
        logo?.apply {
            val model = getFragInfo()?.deviceItem?.project
            // The pro remote image is used only when DeviceProperty accepts the device's project;
            // any other project gets the mini image.
            if (DeviceProperty.isMuzoProProject(model)) {
                setImageDrawable(SkinUtils.getDrawableByName("icon_pro_remote_connected"))
            } else setImageDrawable(SkinUtils.getDrawableByName("icon_mini_remote_connected"))
        }
        switchButton?.apply {
            text = SkinUtils.localize("NewDeviceList_Switch_Remote")
            setTextColor(ThemeColors.accentColor)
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
        // Arguments go left, top, right, bottom, so the settings icon sits to the right of the
        // button text.
        settingsButton?.setCompoundDrawables(
            null,
            null,
            SkinUtils.getTintedDrawable(
                "select_icon_dev_setting",
                ThemeColors.panelColor,
                ThemeColors.grayColor
            ),
            null
        )
    }

    override fun onBack() {
        super.onBack()
        // Finishes the host activity rather than popping, so this page ends the whole remote flow.
        getHostActivity()?.finish()
    }

    override fun clearCache() {
        cache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same inflate-once pattern as FragRemoteSettings; the three binding steps re-run on each
        // call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_switch, null)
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
