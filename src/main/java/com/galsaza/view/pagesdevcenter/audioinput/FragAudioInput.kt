/*
 * Shows the audio-input screen for the selected remote device. It lists the device's input sources
 * and switches the device to the one the user taps. It also shows one or two auto-sense toggles
 * and, for some projects, a line-in maximum resolution row. onCreateView inflates the layout once,
 * then runs onLayoutReady to bind views, build the source list and start device queries,
 * onViewsReady to attach listeners, and showContent to apply theme colors. Auto-sense follows one
 * of two request paths, chosen by autoSenseV1. onCreate registers the fragment with
 * MenuSlideManager and EventBus, and onDestroy unregisters it.
 */
package com.galsaza.view.pagesdevcenter.audioinput

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.MenuSlidePLMItem
import com.galsaza.model.menubar.AudioCapabilityUtils
import com.galsaza.model.menubar.CapabilityFlags
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem
import com.galsaza.view.pagesdevcenter.audioOutput.AudioOutputIds
import com.galsaza.view.pagesdevcenter.audioOutput.FragBaseAudioOutput
import com.galsaza.view.pagesdevcenter.audioOutput.FragSPDIF
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter.AudioInputListAdapter
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.FeatureFlags
import config.ThemeColors
import java.util.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every view field below stays null until onLayoutReady runs, so each later use goes through a
 * safe call.
 */
class FragAudioInput : FragBaseAudioOutput() {

    /**
     * Stays null if setupPlmAdapter ran while no activity was attached; onPlmModeClicked then
     * skips the redraw and the AudioInputEvent.
     */
    private var adapter: AudioInputListAdapter? = null
    /**
     * Captured once in onLayoutReady and used for all queries and auto-sense writes, while
     * onPlmModeClicked and scheduleUsbRefresh read selectedRemoteDevice again at call time.
     */
    private var deviceItem: DeviceItem? = null
    private var autoSenseLayout: RelativeLayout? = null
    private var autoSenseTitle: TextView? = null
    private var autoSenseTips: TextView? = null
    private var autoSenseSwitch: Switch? = null
    /**
     * Second auto-sense row; it is shown only when autoSenseV1 is set and the project passes
     * isMuzoProProject, and its switch drives the SPDIF auto-sense setting.
     */
    private var autoSenseLayout2: RelativeLayout? = null
    private var autoSenseTitle2: TextView? = null
    private var autoSenseTips2: TextView? = null
    private var autoSenseSwitch2: Switch? = null
    private var chooseInputText: TextView? = null
    /**
     * The adapter keeps this same list instance, so setupPlmAdapter clears and refills it in place
     * rather than replacing it.
     */
    private val plmItems = ArrayList<MenuSlidePLMItem>()
    private var recyclerView: RecyclerView? = null
    /**
     * Set only when the device reports autoSenseVersion exactly "1.0"; a null or other version
     * gives false and selects the single-request path.
     */
    private var autoSenseV1 = false
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var cacheMap: HashMap<Any, Any>? = null
    /**
     * Looked up only for projects passing isMuzoProPlusProject; otherwise these stay null and
     * updateLineInResolution changes nothing on screen.
     */
    private var lineInResolutionLayout: RelativeLayout? = null
    private var lineInInputLabel: TextView? = null
    private var lineInInputValue: TextView? = null
    private var lineInMoreIcon: ImageView? = null

    /**
     * Flattens the devicesources of every TYPE_PLM_CONTAINER group into plmItems and ignores other
     * groups; for example, containers holding 3 and 2 sources give 5 rows. A container with null
     * devicesources throws at the !! below.
     */
    private fun setupPlmAdapter(plmList: ArrayList<MenuSlideItem>) {
        plmItems.clear()
        for (item in plmList) {
            if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER) {
                plmItems.addAll(item.devicesources!!)
            }
        }
        adapter = if (activity != null) {
            AudioInputListAdapter(plmItems, false)
        } else {
            null
        }
        // Taps reach onPlmModeClicked as mode strings such as "plm_line-in".
        adapter?.setOnMenuSelectedListener { mode -> onPlmModeClicked(mode) }
        recyclerView?.adapter = adapter
    }

    /**
     * Maps a tapped mode to two values: distro, sent to the device through switchMode, and
     * dlnaMode, stored locally as the play medium. "plm_sperator" and unknown modes leave both
     * null, so nothing is sent or stored. Nothing happens at all when no remote device is
     * selected.
     */
    private fun onPlmModeClicked(mode: String) {
        val deviceItem = WAApplication.applicationInstance.selectedRemoteDevice
        if (deviceItem != null) {
            Logger.info("MUZO-UI", "click mode: $mode")
            var distro: String? = null
            var dlnaMode: String? = null
            when (mode) {
                "plm_sperator" -> {
                }
                "plm_line-in" -> {
                    dlnaMode = "line-in"
                    distro = "line-in"
                }
                "plm_line-in2" -> {
                    distro = "line-in2"
                    dlnaMode = "secord_linein"
                }
                "plm_radio" -> {
                    distro = "FM"
                    dlnaMode = "fm"
                }
                "plm_bluetooth" -> {
                    dlnaMode = "bluetooth"
                    distro = "bluetooth"
                    // Bluetooth becomes "extern_bluetooth" only when the feature flag is on and
                    // extra capability flag 14 is set in the device status.
                    if (FeatureFlags.supportsExternalInputs) {
                        val devStatus = deviceItem.devStatus
                        val caps = CapabilityFlags(devStatus.capability, devStatus.plm_support, devStatus.streams)
                        if (AudioCapabilityUtils.isExtraFlagSet(caps, 14)) {
                            dlnaMode = "extern_bluetooth"
                            distro = "extern_bluetooth"
                        }
                    }
                }
                "plm_udisk" -> {
                    // If the device already plays from "songlist-local", the return exits the
                    // whole method: no switch, no stored medium and no scheduled refresh.
                    dlnaMode = if (deviceItem.devInfoExt.dlnaPlayMedium.equals("songlist-local", true)) {
                        return
                    } else {
                        "songlist-local"
                    }
                    distro = "udisk"
                    // Only the USB selection is cleared here; the TF-card branch below passes the
                    // opposite pair.
                    scheduleUsbRefresh(true, false)
                }
                "plm_tfcard" -> {
                    // Same early exit as the USB case, for "songlist-local_tf".
                    if (deviceItem.devInfoExt.dlnaPlayMedium.equals("songlist-local_tf", true)) {
                        return
                    } else {
                        dlnaMode = "songlist-local_tf"
                        distro = "TFcard"
                    }
                    scheduleUsbRefresh(false, true)
                }
                "plm_optical" -> {
                    dlnaMode = "optical"
                    distro = dlnaMode
                }
                "plm_rca" -> {
                    dlnaMode = "RCA"
                    distro = dlnaMode
                }
                "plm_ext_usb", "plm_pc_usb" -> {
                    dlnaMode = "external_usb"
                    distro = "external_usb"
                    // Both USB modes become "PCUSB" when the feature flag is on and extra
                    // capability flag 15 is set.
                    if (FeatureFlags.supportsExternalInputs) {
                        val devStatus = deviceItem.devStatus
                        val caps = CapabilityFlags(devStatus.capability, devStatus.plm_support, devStatus.streams)
                        if (AudioCapabilityUtils.isExtraFlagSet(caps, 15)) {
                            dlnaMode = "PCUSB"
                            distro = "PCUSB"
                        }
                    }
                }
                "plm_coaxial" -> {
                    distro = "co-axial"
                    dlnaMode = "CO_AXIAL"
                }
                "plm_xlr" -> {
                    dlnaMode = "XLR"
                    distro = dlnaMode
                }
                "PLM_HDMI" -> {
                    dlnaMode = "HDMI"
                    distro = dlnaMode
                }
                "PLM_CLOUD_PLAY" -> {
                    distro = "wifi"
                    dlnaMode = "none"
                }
                "PLM_CD" -> {
                    distro = "CD"
                    dlnaMode = "CD"
                    // The device receives "cd" while the stored medium stays "CD".
                    distro = distro.toLowerCase()
                }
                "plm_phono" -> {
                    dlnaMode = "phono"
                    distro = dlnaMode
                }
                "plm_optical2" -> {
                    dlnaMode = "SECOND_OPTICAL"
                    distro = "optical2"
                }
                "plm_coaxial2" -> {
                    dlnaMode = "SECOND_CO_AXIAL"
                    distro = "co-axial2"
                }
                "plm_arc" -> {
                    distro = "ARC"
                    dlnaMode = "ARC"
                }
                else -> {
                    distro = null
                    dlnaMode = null
                }
            }
            if (distro != null) {
                DeviceActions.switchMode(deviceItem, distro)
            }
            // The stored medium is updated before the list is redrawn, so the new selection shows
            // without waiting for a device status refresh. The AudioInputEvent is posted only when
            // saveRecommendName returns false.
            if (dlnaMode != null && deviceItem.devInfoExt != null) {
                deviceItem.devInfoExt.setDlnaPlayMediumDevice(dlnaMode)
                this.adapter?.let {
                    it.notifyDataSetChanged()
                    if (!it.saveRecommendName()) {
                        EventBus.getDefault().post(DlgDevSettingOptions_2.AudioInputEvent())
                    }
                }
            }
        }
    }

    /**
     * Runs 1000 ms later on the main looper and reads the selected device at that moment, not when
     * scheduled. Each flag decides separately whether the USB or TF-card selection result is
     * cleared.
     */
    private fun scheduleUsbRefresh(clearUsb: Boolean, clearTf: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            val device = WAApplication.applicationInstance.selectedRemoteDevice
            device?.let {
                it.devInfoExt.clearSelectedResultOnUsbRest(clearUsb)
                it.devInfoExt.clearSelectedResultOnTfcardReset(clearTf)
            }
        }, 1000L)
    }

    /**
     * Asks for the max capability of output AudioOutputIds.getValueTwo(), the same output the
     * resolution row opens in FragSPDIF. An HttpResult's text goes to updateLineInResolution; a
     * parse failure is caught and leaves the label unchanged. A null or non-HttpResult reply goes
     * to onError, which only calls super.
     */
    private fun loadAuxMaxCapability() {
        DeviceActions.getOutputMaxCap(deviceItem, AudioOutputIds.getValueTwo(), object : EmptyCallback() {
            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                if (result != null && result is HttpResult) {
                    val status = result.text
                    try {
                        Logger.info("Device-Setting", "getAuxInMaxCap: $status")
                        updateLineInResolution(status)
                    } catch (e: Exception) {
                    }
                } else {
                    onError(Exception("err"))
                }
            }

            override fun onError(result: Exception) {
                super.onError(result)
            }
        })
    }

    /**
     * Expects "rate:bits" with the rate in Hz and divides it by 1000 as a whole number:
     * "192000:32" shows "Max 24-bit, 192 kHZ", and "44100:16" shows 44 kHZ. Text without a colon
     * leaves the label unchanged, and a non-numeric rate makes toLong throw.
     */
    private fun updateLineInResolution(status: String) {
        val parts = status.split(":")
        if (parts.size >= 2) {
            val sampleRate = parts[0].toLong() / 1000
            val bitDepth = parts[1]
            lineInInputValue?.text = "Max ${normalizeBitDepth(bitDepth)}-bit, $sampleRate kHZ"
        }
    }

    /**
     * Only "32" is rewritten; every other depth is shown as received.
     */
    private fun normalizeBitDepth(bitDepth: String): String {
        return if (bitDepth == "32") "24" else bitDepth
    }

    /**
     * Sends two independent requests whose replies may arrive in either order. Each reply sets
     * only its own switch: "1" checks it, and any other status, null or error unchecks it. These
     * programmatic changes do not write back, because the listeners in onViewsReady require
     * isPressed.
     */
    private fun loadAutoSenseStates() {
        DeviceActions.getSpdifAutoSenseEnable(deviceItem, object : DeviceActions.StatusCallback {
            override fun onError(error: Throwable?) {
                Logger.error("Device-Setting", "getSpdifAutoSenseEnable:onFailure:" + error?.localizedMessage)
                autoSenseSwitch2?.isChecked = false
            }

            override fun onSuccess(status: String?) {
                Logger.info("Device-Setting", "getSpdifAutoSenseEnable:onSuccess:$status")
                autoSenseSwitch2?.isChecked = "1" == status
            }
        })

        DeviceActions.getAuxAutoSenseEnable(deviceItem, object : DeviceActions.StatusCallback {
            override fun onError(error: Throwable?) {
                Logger.error("Device-Setting", "getAuxAutoSenseEnable:onFailure:" + error?.localizedMessage)
                autoSenseSwitch?.isChecked = false
            }

            override fun onSuccess(status: String?) {
                Logger.info("Device-Setting", "getAuxAutoSenseEnable:onSuccess:$status")
                autoSenseSwitch?.isChecked = "1" == status
            }
        })
    }

    /**
     * Path used when autoSenseV1 is false. An "unknown command" reply hides the row, and any other
     * text shows it and checks the switch only for "1". A null result goes to onError, which
     * unchecks the switch and leaves visibility unchanged.
     */
    private fun loadAlexaAutoSense() {
        DeviceActions.getAutoSenseEnable(deviceItem, object : EmptyCallback() {
            override fun onSuccess(result: Any?) {
                if (result == null) {
                    onError(Exception("response is null"))
                } else {
                    val status = (result as HttpResult).text
                    Logger.info("AMAZON-ALEXA", "getAutoSenseEnable:onSuccess:$status")
                    if (status != "unknown command") {
                        autoSenseLayout?.visibility = View.VISIBLE
                        autoSenseSwitch?.isChecked = status == "1"
                    } else {
                        autoSenseLayout?.visibility = View.GONE
                    }
                }
            }

            override fun onError(result: Exception) {
                super.onError(result)
                autoSenseSwitch?.isChecked = false
                Logger.info("AMAZON-ALEXA", "getAutoSenseEnable:e:$result")
            }
        })
    }

    /**
     * The fragment is registered as an observer in onCreate, but notifications have no effect
     * here.
     */
    override fun update(observable: Observable?, data: Any?) {
        // Empty implementation
    }

    /**
     * Routes by view id: the first switch writes the aux setting and the second writes the SPDIF
     * setting. Both callbacks ignore the reply, so the switch keeps the user's position even when
     * the write fails.
     */
    private fun handleSwitchChanged(buttonId: Int, isChecked: Boolean) {
        if (autoSenseSwitch != null && buttonId == autoSenseSwitch!!.id) {
            DeviceActions.setAuxAutoSenseEnable(deviceItem, isChecked, AuxAutoSenseCallback())
        } else if (autoSenseSwitch2 != null && buttonId == autoSenseSwitch2!!.id) {
            DeviceActions.setSpdifAutoSenseEnable(deviceItem, isChecked, SpdifAutoSenseCallback())
        }
    }

    /**
     * Sends 1 or 0 as a string.
     */
    private fun setAuxAutoSense(senseValue: Int) {
        DeviceActions.setAutoSenseEnable(deviceItem, senseValue.toString(), AutoSenseEnableCallback())
    }

    override fun showContent() {
        applyColors()
    }

    /**
     * Must run after rootView exists. onCreateView calls it every time the view is created, so the
     * list is rebuilt and the device queries are sent again each time.
     */
    override fun onLayoutReady() {
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice
        val autoSenseVersion = deviceItem?.devStatus?.autoSenseVersion
        autoSenseV1 = TextUtils.equals("1.0", autoSenseVersion)
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        titleView?.text = SkinUtils.localize("NewDeviceList_Audio_input")
        recyclerView = rootView?.findViewById(R.id.rv)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.background = SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor))
        // The cast requires buildMenuItems to return an ArrayList; any other List type throws
        // here.
        val menuItems = MenuSlideManager.buildMenuItems(deviceItem)
        setupPlmAdapter(menuItems as ArrayList<MenuSlideItem>)
        autoSenseLayout = rootView?.findViewById(R.id.rl_Auto_sensing)
        autoSenseTitle = rootView?.findViewById(R.id.vtv_title)
        autoSenseTips = rootView?.findViewById(R.id.vtv_tips)
        autoSenseSwitch = rootView?.findViewById(R.id.onOff)
        autoSenseLayout2 = rootView?.findViewById(R.id.rl_Auto_sensing_2)
        autoSenseTitle2 = rootView?.findViewById(R.id.vtv_title_2)
        autoSenseTips2 = rootView?.findViewById(R.id.vtv_tips_2)
        autoSenseSwitch2 = rootView?.findViewById(R.id.onOff_2)
        chooseInputText = rootView?.findViewById(R.id.tv_choose_input_source)
        chooseInputText?.text = SkinUtils.localize("NewDeviceList_Please_choose_your_audio_input_source")
        chooseInputText?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        val projectName = deviceItem?.project
        // Pro-plus projects show the resolution row and start its query; its label is later
        // refreshed by onEventMessage.
        if (DeviceProperty.isMuzoProPlusProject(projectName)) {
            lineInResolutionLayout = rootView?.findViewById(R.id.rl_line_in_input_resolution)
            lineInInputLabel = rootView?.findViewById(R.id.tv_line_in_input_label)
            lineInInputValue = rootView?.findViewById(R.id.tv_line_in_input_value)
            lineInMoreIcon = rootView?.findViewById(R.id.iv_line_in_input_more)
            lineInResolutionLayout?.visibility = View.VISIBLE
            lineInInputLabel?.let {
                it.setTextColor(ThemeColors.subtitleColor)
                it.text = SkinUtils.localize("NewDeviceList_Line_In_Input_Resolution")
            }
            lineInInputValue?.let {
                it.setTextColor(ThemeColors.subtitleColor)
                it.alpha = 0.55f
            }
            lineInMoreIcon?.setImageDrawable(SkinUtils.getDrawableByName("devicelist_settings_more_default"))
            loadAuxMaxCapability()
        }
        // In version 1, pro projects get separate titles for line-in and optical-in with both tips
        // hidden, while other projects get one aux title.
        if (autoSenseV1) {
            if (DeviceProperty.isMuzoProProject(projectName)) {
                autoSenseTitle?.text = String.format(SkinUtils.localize("NewDeviceList_Auto_sensing_of___"), SkinUtils.localize("devicelist_Line_In"))
                autoSenseTips?.text = SkinUtils.localize("")
                autoSenseTips?.visibility = View.GONE
                autoSenseTitle2?.text = String.format(SkinUtils.localize("NewDeviceList_Auto_sensing_of___"), SkinUtils.localize("NewDeviceList_Optical_In"))
                autoSenseTips2?.text = SkinUtils.localize("")
                autoSenseTips2?.visibility = View.GONE
            } else {
                val auxLabel = SkinUtils.localize("NewContent_Aux_in")
                val title = String.format(SkinUtils.localize("NewDeviceList_Auto_sensing_of___"), auxLabel)
                autoSenseTitle?.text = title
                autoSenseTips?.text = SkinUtils.localize("")
                autoSenseTips?.visibility = View.GONE
            }
        } else {
            // Otherwise a single row covers both inputs, or aux only, and keeps a tip about
            // detection while idle.
            val tip = String.format(SkinUtils.localize("NewDeviceList_Auto_sensing_of___"),
                if (DeviceProperty.isMuzoProProject(projectName)) {
                    SkinUtils.localize("NewDeviceList_Line_in_or_Optical_in")
                } else {
                    SkinUtils.localize("NewContent_Aux_in")
                })
            autoSenseTitle?.text = tip
            autoSenseTips?.text = SkinUtils.localize("NewDeviceList_Only_detect_when_device_is_idle")
        }
        // In version 1 the first row is always shown and the second only for pro projects.
        // Otherwise visibility is decided later by the reply in loadAlexaAutoSense.
        if (autoSenseV1) {
            autoSenseLayout?.visibility = View.VISIBLE
            if (DeviceProperty.isMuzoProProject(projectName)) {
                autoSenseLayout2?.visibility = View.VISIBLE
            } else {
                autoSenseLayout2?.visibility = View.GONE
            }
            loadAutoSenseStates()
        } else {
            loadAlexaAutoSense()
        }
    }

    /**
     * Styles both switches the same way, but each gets its own track drawable from a separate
     * lookup. If tintDrawable returns null, that switch keeps its existing track.
     */
    fun applyColors() {
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        autoSenseTitle?.setTextColor(ThemeColors.subtitleColor)
        autoSenseTips?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        val trackDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track")
        val trackTint = SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.primaryColor)
        autoSenseSwitch?.background = null
        autoSenseSwitch?.setThumbResource(R.drawable.global_switch_thumb)
        SkinUtils.tintDrawable(trackDrawable, trackTint)?.let {
            autoSenseSwitch?.setTrackDrawable(it)
        }
        autoSenseTitle2?.setTextColor(ThemeColors.subtitleColor)
        autoSenseTips2?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        val trackDrawable2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track")
        val trackTint2 = SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.primaryColor)
        autoSenseSwitch2?.background = null
        autoSenseSwitch2?.setThumbResource(R.drawable.global_switch_thumb)
        SkinUtils.tintDrawable(trackDrawable2, trackTint2)?.let {
            autoSenseSwitch2?.setTrackDrawable(it)
        }
    }

    /**
     * Wired to the back button; it finishes the hosting activity rather than popping this
     * fragment.
     */
    override fun onPageShown() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MenuSlideManager.getInstance().addObserver(this)
        EventBus.getDefault().register(this)
    }

    /**
     * The root view is inflated once and reused when the view is recreated. Binding must precede
     * the listeners and colors, because both use the bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_audio_input, null)
        }
        onLayoutReady()
        onViewsReady()
        showContent()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        MenuSlideManager.getInstance().deleteObserver(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it may touch views directly. The message is cast to String
     * and parsed like the capability reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: SettingOptionEventMessageItem) {
        if (TextUtils.equals(event.type, "refresh_line-in_input_resolution")) {
            updateLineInResolution(event.message as String)
        }
    }

    fun isAutoSenseV1(): Boolean {
        return autoSenseV1
    }

    /**
     * Both listeners act only on user touches, through isPressed. The second switch sends nothing
     * unless autoSenseV1 is set, and in that path the first switch uses handleSwitchChanged
     * instead of setAuxAutoSense.
     */
    override fun onViewsReady() {
        backButton?.setOnClickListener { onPageShown() }
        autoSenseSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isAutoSenseV1()) {
                    handleSwitchChanged(buttonView.id, isChecked)
                } else if (isChecked) {
                    setAuxAutoSense(1)
                } else {
                    setAuxAutoSense(0)
                }
            }
        }
        autoSenseSwitch2?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isAutoSenseV1()) {
                handleSwitchChanged(buttonView.id, isChecked)
            }
        }
        // Opens FragSPDIF for the same output whose capability loadAuxMaxCapability reads, adding
        // it to activity_container.
        lineInResolutionLayout?.setOnClickListener {
            val fragSpdif = FragSPDIF()
            fragSpdif.outputMode = AudioOutputIds.getValueTwo()
            FragmentUtils.addFragment(activity, R.id.activity_container, fragSpdif, true)
        }
    }

    override fun clearCache() {
        cacheMap?.clear()
    }

    /**
     * Clears the cache when the view goes away, while the fragment and its registrations stay
     * until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Both status callbacks ignore success and error, so auto-sense writes give no feedback in the
     * UI.
     */
    private class AuxAutoSenseCallback : DeviceActions.StatusCallback {
        override fun onError(error: Throwable?) {
        }

        override fun onSuccess(status: String?) {
        }
    }

    private class SpdifAutoSenseCallback : DeviceActions.StatusCallback {
        override fun onError(error: Throwable?) {
        }

        override fun onSuccess(status: String?) {
        }
    }

    /**
     * Keeps EmptyCallback's default handling for the single-request auto-sense write.
     */
    private class AutoSenseEnableCallback : EmptyCallback()
}
