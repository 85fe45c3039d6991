/*
 * Shows a device's audio settings screen: it binds layout views, decides which rows appear from
 * the selected device's status, project and capability flags, and turns taps and switch changes
 * into device commands or sub-pages. onCreateView takes the selected remote device, then runs
 * onLayoutReady to bind and configure views, onViewsReady to attach listeners, and showContent to
 * apply theme colors, in that order. onResume re-reads the aux out level, MQA capability and
 * channel mode from the device, and the callbacks move the results onto the UI thread. The
 * fragment is registered with EventBus from onCreate to onDestroy. It updates the MQA value, the
 * mono switch and the fixed-volume switch from posted events, and posts its own events after
 * settings change.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.AppFirstTimeSessions
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.DeviceUpdateEventMsgItem
import com.galsaza.model.menubar.AudioCapabilityUtils
import com.galsaza.model.menubar.CapabilityFlags
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesdevcenter.VolumeLimitActivity
import com.galsaza.view.pagesdevcenter.audioOutput.item.FadeFeatureItemView
import com.galsaza.view.pagesdevcenter.audioOutput.item.RateBitView
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.FeatureFlags
import config.ThemeColors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragAudioSetting : FragBaseAudioOutput() {

    /**
     * Posted with no payload after the SPDIF or coax row is tapped, so subscribers only learn that
     * some audio setting may have changed.
     */
    class AudioSettingChangedEvent

    /**
     * Event that sets the mono switch; the subscriber at the end of the class treats mode "3" as
     * mono and every other value, including the default "0", as not mono.
     */
    class ChannelModeEvent {
        var mode: String = "0"
    }

    /**
     * Selected remote device, assigned in onCreateView before any layout setup; the visibility
     * decisions and device commands below read it, and a null value skips most device-dependent
     * setup.
     */
    private var deviceItem : DeviceItem? = null
    private var header : View? = null
    private var backButton : Button? = null
    private var titleView : TextView? = null
    private var volumeLayout : LinearLayout? = null
    private var fixedVolumeLabel : TextView? = null
    private var fixedVolumeSwitch : Switch? = null
    private var fixedVolumeDesc : TextView? = null
    private var auxOutLayout : RelativeLayout? = null
    private var auxOutLabel : TextView? = null
    private var auxOutValue : TextView? = null
    private var auxOutDesc : TextView? = null
    private var volumeLimitLayout : RelativeLayout? = null
    private var spdifLayout : RelativeLayout? = null
    private var volumeLimitLabel : TextView? = null
    private var maxVolumeText : TextView? = null
    private var volumeLimitArrow : ImageView? = null
    private var auxOutArrow : ImageView? = null
    private var spdifLabel : TextView? = null
    private var spdifArrow : ImageView? = null
    private var audioOutputLayout : RelativeLayout? = null
    private var audioOutputLabel : TextView? = null
    private var audioOutputArrow : ImageView? = null
    private var audioOutputValue : TextView? = null
    private var spdifTipsIcon : ImageView? = null
    private var coaxLayout : RelativeLayout? = null
    private var coaxLabel : TextView? = null
    private var coaxArrow : ImageView? = null
    private var coaxValue : TextView? = null
    private var coaxTipsIcon : ImageView? = null
    private var mqaLayout : RelativeLayout? = null
    private var mqaLabel : TextView? = null
    private var mqaArrow : ImageView? = null
    private var mqaValue : TextView? = null
    private var monoLayout : LinearLayout? = null
    private var monoLabel : TextView? = null
    private var monoSwitch : Switch? = null
    private var monoDesc : TextView? = null
    /**
     * Created near the end of onLayoutReady; onViewsReady and showContent call into it, so both
     * must run after onLayoutReady.
     */
    private var fadeFeatureView : FadeFeatureItemView? = null
    private var featureItemView: RateBitView? = null

    /**
     * Labels get the subtitle color, while values, descriptions and arrow icons get it at 40%
     * alpha. Both switches get the shared thumb and a track tinted with a checked-state color list
     * built from the hint and primary colors. A track is set only when tinting returns a drawable,
     * otherwise the switch keeps its current track. Views still null are skipped by the safe
     * calls.
     */
    private fun applyColors() {
        header?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)

        auxOutLabel?.setTextColor(ThemeColors.subtitleColor)
        volumeLimitLabel?.setTextColor(ThemeColors.subtitleColor)
        audioOutputLabel?.setTextColor(ThemeColors.subtitleColor)
        spdifLabel?.setTextColor(ThemeColors.subtitleColor)
        fixedVolumeLabel?.setTextColor(ThemeColors.subtitleColor)

        fixedVolumeDesc?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        auxOutDesc?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        auxOutValue?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        maxVolumeText?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        audioOutputValue?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))

        volumeLimitArrow?.background?.setTint(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        auxOutArrow?.background?.setTint(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        spdifArrow?.background?.setTint(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        audioOutputArrow?.background?.setTint(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))

        fixedVolumeSwitch?.background = null
        val thumbColor = ThemeColors.primaryColor
        fixedVolumeSwitch?.setThumbResource(R.drawable.global_switch_thumb)
        val track = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track")
        val tintedTrack = SkinUtils.tintDrawable(track, SkinUtils.createCheckedColorList(ThemeColors.hintColor, thumbColor))
        if (tintedTrack != null) fixedVolumeSwitch?.setTrackDrawable(tintedTrack)

        monoSwitch?.let {
            it.background = null
            val mThumb = ThemeColors.primaryColor
            it.setThumbResource(R.drawable.global_switch_thumb)
            val mTrack = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track")
            val tintedMono = SkinUtils.tintDrawable(mTrack, SkinUtils.createCheckedColorList(ThemeColors.hintColor, mThumb))
            if (tintedMono != null) it.setTrackDrawable(tintedMono)
        }
    }

    /**
     * Posts the change through uiHandler so network callbacks on other threads can update the
     * switch; if uiHandler is null the change is dropped. This sends no command, because the
     * switch listener only acts on pressed buttons.
     */
    private fun setMonoChecked(checked: Boolean) {
        uiHandler?.post { monoSwitch?.isChecked = checked }
    }


    /**
     * Shows the volume-limit row only when DeviceProperty.supportCapacity reports capacity 3 for
     * the device, and hides it otherwise; with no device the row keeps its current visibility.
     */
    private fun updateVolumeLimitVisibility() {
        val item = deviceItem ?: return
        val hasVolumeLimit = DeviceProperty.supportCapacity(item, 3)
        volumeLimitLayout?.visibility = if (hasVolumeLimit) View.VISIBLE else View.GONE
    }

    /**
     * Posted after the SPDIF or coax sub-page is opened.
     */
    private fun postAudioSettingChanged() {
        EventBus.getDefault().post(AudioSettingChangedEvent())
    }

    /**
     * Sends fixed-volume value 1 (on) or 0 (off). On success with an HttpResult, it copies the
     * value into devStatus.volum_control and posts a VolumeControl update event with the device
     * uuid (an empty string when missing). Any other success object is routed to onError, which
     * only logs.
     */
    private fun sendVolumeControl(value: Int) {
        DeviceActions.setVolumeControl(deviceItem, value, object : EmptyCallback() {
            override fun onError(error: Exception) {
                super.onError(error)
                Log.i("AUDIO_FIXED", "e=$error")
            }

            override fun onSuccess(obj: Any) {
                super.onSuccess(obj)
                if (obj !is HttpResult) {
                    onError(Exception("err"))
                    return
                }
                deviceItem!!.devStatus.volum_control = value

                val msg = DeviceUpdateEventMsgItem()
                msg.uuid = deviceItem?.uuid ?: ""
                msg.type = DeviceUpdateEventMsgItem.EventType.VolumeControl
                EventBus.getDefault().post(msg)
                Log.i("AUDIO_FIXED", "suc")
            }
        })
    }

    /**
     * Runs last in onCreateView, after views are bound and fadeFeatureView exists, so every color
     * and style call has a target.
     */
    override fun showContent() {
        applyColors()
        fadeFeatureView?.applyStyle()
    }

    /**
     * Binds views from rootView and sets text and visibility from the current device, so it must
     * run after deviceItem is assigned. Later blocks override earlier ones: the amp check near the
     * end hides the SPDIF row even when the HiFiSRC check showed it.
     */
    override fun onLayoutReady() {
        header = rootView?.findViewById(R.id.vheader)
        backButton = header?.findViewById(R.id.vback)
        titleView = header?.findViewById(R.id.vtitle)
        volumeLayout = rootView?.findViewById(R.id.vlayout)
        auxOutLayout = rootView?.findViewById(R.id.vlayout1)
        volumeLimitLayout = rootView?.findViewById(R.id.vlayout2)
        fixedVolumeLabel = rootView?.findViewById(R.id.tv_lab1)
        fixedVolumeSwitch = rootView?.findViewById(R.id.onOff)
        fixedVolumeDesc = rootView?.findViewById(R.id.tv_desc1)
        auxOutLabel = rootView?.findViewById(R.id.vtxt1)
        auxOutValue = rootView?.findViewById(R.id.tv_more1)
        auxOutDesc = rootView?.findViewById(R.id.tv_desc2)
        volumeLimitLabel = rootView?.findViewById(R.id.vtxt2)
        spdifLabel = rootView?.findViewById(R.id.vtxt3)
        maxVolumeText = rootView?.findViewById(R.id.tv_more2)
        volumeLimitArrow = rootView?.findViewById(R.id.vmore1)
        auxOutArrow = rootView?.findViewById(R.id.vmore2)
        spdifArrow = rootView?.findViewById(R.id.vmore3)
        spdifLayout = rootView?.findViewById(R.id.vlayout3)
        audioOutputLayout = rootView?.findViewById(R.id.vlayout4)
        audioOutputLabel = rootView?.findViewById(R.id.vtxt4)
        audioOutputArrow = rootView?.findViewById(R.id.vmore4)
        spdifTipsIcon = rootView?.findViewById(R.id.vtips)
        audioOutputValue = rootView?.findViewById(R.id.tv_more4)
        coaxLayout = rootView?.findViewById(R.id.vlayout5)
        coaxLabel = rootView?.findViewById(R.id.vtxt5)
        coaxArrow = rootView?.findViewById(R.id.vmore5)
        coaxTipsIcon = rootView?.findViewById(R.id.vtips5)
        coaxValue = rootView?.findViewById(R.id.tv_more5)
        mqaLayout = rootView?.findViewById(R.id.vlayout6)
        mqaLabel = rootView?.findViewById(R.id.vtxt6)
        mqaArrow = rootView?.findViewById(R.id.vmore6)
        mqaValue = rootView?.findViewById(R.id.tv_more6)
        // The root is cast to ViewGroup for the rate/bit view, so the inflated root must be a
        // ViewGroup.
        rootView?.let { featureItemView = RateBitView(it as ViewGroup) }
        // With this flag set the MQA row stays hidden; onResume also skips the MQA capability
        // query in that case.
        if(FeatureFlags.hideMqaSetting) {
            mqaLayout?.visibility = View.GONE
        }
        monoLayout = rootView?.findViewById(R.id.vlayout_mono)
        monoLabel = rootView?.findViewById(R.id.tv_lab_mono)
        monoSwitch = rootView?.findViewById(R.id.onOff_mono)
        monoDesc = rootView?.findViewById(R.id.tv_desc_mono)

        titleView?.text = SkinUtils.localize("devicelist_Audio_Settings")
        fixedVolumeLabel?.text = SkinUtils.localize("devicelist_Fixed_volume_output")

        // The mono row appears only when the device status reports an audio channel configuration;
        // onResume queries the channel mode under the same condition.
        if (deviceItem?.devStatus?.hasAudioChannelConfig == true) {
            monoLayout?.visibility = View.VISIBLE
            monoLabel?.let {
                it.text = SkinUtils.localize("NewDeviceList_Mono_Audio")
                it.setTextColor(ThemeColors.blackColor)
            }
            monoDesc?.let {
                it.text = SkinUtils.localize("NewDeviceList_Makes_the_left_and_right_speakers_play_the_same_audio_")
                it.setTextColor(ThemeColors.blackColor)
                it.alpha = 0.55f
            }
        } else {
            monoLayout?.visibility = View.GONE
        }

        // The same device name fills all three format arguments; when no entry matches the
        // project, null is passed for each.
        val deviceInfo = DeviceImageUtil.findByProjectOrPid(deviceItem?.project)
        val deviceName = deviceInfo?.name
        fixedVolumeDesc?.let {
            val fixdesc = SkinUtils.localize("NewDeviceList_If_turn_on_it__the_volume_of____will_be_fixed_at_100__you_can_only_use_the_audio_system_to_control_audio_output_volume__such_as_speaker__amplifier__TV_and_etc__you_can_t_change_it_from_this_app_and_WiiM_Mini__n_nIf_you_hear_some_noise_and_distortion_from_your_audio_system_after_turn_on_it__please_choose_aux_out_level_to____")
            val descString = String.format(fixdesc, deviceName, deviceName, deviceName)
            it.text = descString
        }
        // Muzo Pro projects get the line-out label and all others the aux-out label; the value
        // text is filled later by setAuxOutLabel.
        auxOutLabel?.text = if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
            SkinUtils.localize("NewDeviceList_Line_out_level")
        } else {
            SkinUtils.localize("devicelist_Aux_out_level")
        }
        auxOutDesc?.visibility = View.GONE

        volumeLimitLabel?.text = SkinUtils.localize("devicelist_Volume_limit")

        spdifLabel?.text = SkinUtils.localize("devicelist_SPDIF_Output_Resolution")
        audioOutputLabel?.text = SkinUtils.localize("devicelist_Audio_output")

        volumeLimitArrow?.background = SkinUtils.getDrawableByName("devicelist_settings_more_default")
        auxOutArrow?.background = SkinUtils.getDrawableByName("devicelist_settings_more_default")
        spdifArrow?.background = SkinUtils.getDrawableByName("devicelist_settings_more_default")
        audioOutputArrow?.background = SkinUtils.getDrawableByName("devicelist_settings_more_default")

        // The row is made visible only when the flag is on and the device either has no status or
        // a volum_control other than -1, and the switch starts checked only for 1. Example:
        // volum_control 0 shows the row unchecked, while -1 leaves the row at its layout
        // visibility. This runs before onViewsReady attaches the switch listener, so setting the
        // initial state sends no command.
        if (FeatureFlags.showFixedVolume) {
            if (deviceItem?.devStatus == null || deviceItem?.devStatus!!.volum_control != -1) {
                volumeLayout?.visibility = View.VISIBLE
                fixedVolumeSwitch?.isChecked = deviceItem?.devStatus?.volum_control == 1
            }
        }

        // The SPDIF row needs all three conditions: a non-empty HiFiSRC version, a version
        // starting with "1.0", and extra flag 21 in the flags built from capability, plm_support
        // and streams. Example: version "1.0.3" with the flag set shows the row, while "2.0"
        // leaves it untouched.
        deviceItem?.apply {
            val di = CapabilityFlags(this.devStatus.capability, this.devStatus.plm_support, this.devStatus.streams)
            if (!TextUtils.isEmpty(this.devStatus.HiFiSRC_version)
                && deviceItem?.devStatus?.HiFiSRC_version?.startsWith("1.0") == true
                && AudioCapabilityUtils.isExtraFlagSet(di, 21)) {
                spdifLayout?.visibility = View.VISIBLE
                // Both tip icons stay visible until the SPDIF or coax row has been opened once,
                // because that tap saves the bit-perfect flag.
                if (!AppFirstTimeSessions.getBitPerfect()) {
                    spdifTipsIcon?.visibility = View.VISIBLE
                    coaxTipsIcon?.visibility = View.VISIBLE
                } else {
                    spdifTipsIcon?.visibility = View.GONE
                    coaxTipsIcon?.visibility = View.GONE
                }
            }
        }

        // Only Muzo Pro projects show the coax row; its label, arrow and value are styled here
        // because applyColors does not cover them.
        if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
            coaxLayout?.visibility = View.VISIBLE
            coaxLabel?.let {
                it.text = SkinUtils.localize("NewDeviceList_Coax_Output_Resolution")
                it.setTextColor(ThemeColors.subtitleColor)
            }
            coaxArrow?.let {
                it.background = SkinUtils.getDrawableByName("devicelist_settings_more_default")
                it.background.setTint(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
            }
            coaxValue?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        }

        // Runs after the SPDIF and coax blocks, so these amp projects always end with the aux,
        // coax and SPDIF rows hidden.
        if (DeviceProperty.isWiiMAMP(deviceItem?.devStatus?.project) || DeviceProperty.isWiiMCIAMP(deviceItem?.devStatus?.project)) {
            auxOutLayout?.visibility = View.GONE
            coaxLayout?.visibility = View.GONE
            spdifLayout?.visibility = View.GONE
        }

        mqaLabel?.let {
            it.text = SkinUtils.localize("NewDeviceList_MQA_Beta")
            it.setTextColor(ThemeColors.subtitleColor)
        }
        mqaArrow?.let {
            it.background = SkinUtils.getDrawableByName("devicelist_settings_more_default")
            it.background.setTint(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        }
        mqaValue?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))

        // Built after the other rows and only initialised here; its listeners are attached in
        // onViewsReady and its style in showContent.
        fadeFeatureView = FadeFeatureItemView(rootView?.findViewById<View>(R.id.ll_fade_feature), deviceItem)
        fadeFeatureView!!.initViews()

        updateVolumeLimitVisibility()
    }

    /**
     * Called by the back button; after the base call it finishes the whole host activity rather
     * than only this fragment.
     */
    override fun onPageShown() {
        super.onPageShown()
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registration here pairs with unregister in onDestroy, so the subscriber methods receive
     * events for the fragment's whole lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The device is read before onLayoutReady because layout setup depends on it. An existing
        // rootView is reused, but onLayoutReady, onViewsReady and showContent run again on every
        // call, rebinding views and listeners.
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice
        if (rootView == null) rootView = inflater.inflate(R.layout.frag_audio_setting, null)
        onLayoutReady()
        onViewsReady()
        showContent()
        return rootView
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: DlnaServiceProvider.UuidEvent?) {
        // Checked only when a status exists and volum_control is 1; the event's contents are not
        // read.
        fixedVolumeSwitch?.isChecked = deviceItem?.devStatus != null && deviceItem?.devStatus?.volum_control == 1
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        // Re-reads device values on every resume so returning from a sub-page shows current data.
        // Example: max_volume 80 shows "80%".
        super.onResume()
        LogManager.log("UI", "page=${FragAudioSetting::class.java.simpleName}")
        maxVolumeText?.text = "${deviceItem?.devStatus?.max_volume}%"
        loadAuxOutType()
        if (!FeatureFlags.hideMqaSetting) {
            loadMqaReceiverCap()
        }

        if (deviceItem?.devStatus?.hasAudioChannelConfig == true) {
            loadChannelMode()
        }
    }

    /**
     * Reads the output voltage and passes the raw body to setAuxOutLabel on the UI thread. A
     * non-HttpResult result goes to onError, which only calls the base handler, so the label keeps
     * its previous text.
     */
    fun loadAuxOutType() {
        DeviceActions.getOutputVoltage(deviceItem, object : EmptyCallback() {
            override fun onSuccess(obj: Any?) {
                if (obj != null && obj is HttpResult) {
                    val body: String = obj.text
                    activity?.runOnUiThread { setAuxOutLabel(body) }
                    return
                }
                onError(Exception("err"))
            }

            override fun onError(error: Exception?) {
                super.onError(error)
            }
        })
    }

    /**
     * Queries by device IP. Body "3" checks the mono switch and any other body unchecks it, both
     * through setMonoChecked, so the listener does not send the mode back to the device.
     */
    fun loadChannelMode() {
        DeviceActions.getChannelMode(deviceItem?.IP, object : EmptyCallback() {
            override fun onSuccess(obj: Any?) {
                super.onSuccess(obj)
                if (obj != null && obj is HttpResult) {
                    val body: String = obj.text
                    LogManager.log("MUZO-UI", "getChannelMode success body=$body")
                    if (TextUtils.equals(body, "3")) {
                        setMonoChecked(true)
                    } else {
                        setMonoChecked(false)
                    }
                    return
                }
                onError(Exception("fail"))
            }

            override fun onError(error: Exception?) {
                super.onError(error)
                LogManager.log("MUZO-UI", "getChannelMode e$error")
            }
        })
    }

    /**
     * Body "unknown command" hides the MQA row; any other body shows it, with "5" shown as Off and
     * every other value as On. Example: body "2" shows the row as On.
     */
    fun loadMqaReceiverCap() {
        DeviceActions.getMqaReceiverCap(deviceItem, object : EmptyCallback() {
            override fun onSuccess(obj: Any?) {
                super.onSuccess(obj)
                if (obj != null && obj is HttpResult) {
                    val body: String = obj.text
                    LogManager.log("MUZO-UI", "getMQAReceiverCap success body=$body")
                    activity?.runOnUiThread { if (body == "unknown command") {
                        mqaLayout?.visibility = View.GONE
                    } else {
                        mqaLayout?.visibility = View.VISIBLE
                        if (body == "5") {
                            mqaValue?.text = SkinUtils.localize("iheartradio_Off")
                        }else {
                            mqaValue?.text = SkinUtils.localize("iheartradio_On")
                        }
                    } }
                    return
                }
                onError(Exception("fail"))
            }

            override fun onError(error: Exception?) {
                super.onError(error)
                LogManager.log("MUZO-UI", "getMQAReceiverCap e$error")
            }
        })
    }

    fun setChannelMode(isMono: Boolean) {
        // Mode 3 selects mono output, 0 turns it off
        val mode = if (isMono) 3 else 0
        // The mono switch was already set locally by the listener before this request goes out.
        DeviceActions.setChannelMode(deviceItem?.IP, mode, ChannelModeCallback())
    }

    /**
     * Maps output-level codes "1" to "4" to display text; any other value leaves the previous text
     * unchanged. Example: "3" shows the localized 800 mVrms string.
     */
    fun setAuxOutLabel(auxoutType: String) {
        if (auxoutType == "1") {
            auxOutValue?.text = "1 Vrms"
        } else if (auxoutType == "2") {
            auxOutValue?.text = "2 Vrms"
        } else if (auxoutType == "3") {
            auxOutValue?.text = SkinUtils.localize("NewDeviceList_800_mVrms")
        } else if (auxoutType == "4") {
            auxOutValue?.text = SkinUtils.localize("NewDeviceList_500_mVrms")
        }
    }

    /**
     * Must run after onLayoutReady so the views and fadeFeatureView exist when listeners are
     * attached.
     */
    override fun onViewsReady() {
        backButton?.setOnClickListener(View.OnClickListener { onPageShown() })
        volumeLimitLayout?.setOnClickListener(View.OnClickListener {
            val intent = Intent(
                activity,
                VolumeLimitActivity::class.java
            )
            startActivity(intent)
        })
        // Passes this fragment to FragAuxOut through setAudioSetting before FragmentUtils adds it
        // to the activity container.
        auxOutLayout?.setOnClickListener(View.OnClickListener {
            val fragAuxOut = FragAuxOut()
            fragAuxOut.setAudioSetting(this)
            FragmentUtils.addFragment(
                activity,
                R.id.activity_container,
                fragAuxOut,
                true
            )
        })
        // SPDIF and coax open the same FragSPDIF page with different outputMode values. Both save
        // the bit-perfect flag, hide both tip icons and post AudioSettingChangedEvent.
        spdifLayout?.setOnClickListener(View.OnClickListener {
            val frag = FragSPDIF()
            frag.outputMode = AudioOutputIds.getValueZero()
            FragmentUtils.addFragment(
                activity,
                R.id.activity_container,
                frag,
                true
            )
            AppFirstTimeSessions.saveBitPerfect(true)
            coaxTipsIcon?.visibility = View.GONE
            spdifTipsIcon?.visibility = View.GONE
            postAudioSettingChanged()
        })
        audioOutputLayout?.setOnClickListener { }
        coaxLayout?.setOnClickListener(View.OnClickListener {
            val frag = FragSPDIF()
            frag.outputMode = AudioOutputIds.getValueOne()
            FragmentUtils.addFragment(
                activity,
                R.id.activity_container,
                frag,
                true
            )
            AppFirstTimeSessions.saveBitPerfect(true)
            coaxTipsIcon?.visibility = View.GONE
            spdifTipsIcon?.visibility = View.GONE
            postAudioSettingChanged()
        })
        // Sends 1 when turned on and 0 when off; it also fires for isChecked changes made in code
        // after this point.
        fixedVolumeSwitch?.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                sendVolumeControl(1)
            } else {
                sendVolumeControl(0)
            }
        }
        mqaLayout?.setOnClickListener {
            val frag = FragMQASetting()
            FragmentUtils.addFragment(
                activity,
                R.id.activity_container,
                frag,
                true
            )
        }

        // Acts only when the button is pressed by the user, so switch updates from loadChannelMode
        // or ChannelModeEvent do not resend the mode.
        monoSwitch?.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                setMonoChecked(isChecked)
                setChannelMode(isChecked)
            }
        }

        fadeFeatureView?.setupListeners()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventItem: FragMQASetting.MqaEvent) {
        // Decoder_OFF shows Off and any other MQA state shows On.
        if (eventItem.mqaState === FragMQASetting.EnumMQA.Decoder_OFF) {
            mqaValue?.text = SkinUtils.localize("iheartradio_Off")
        } else {
            mqaValue?.text = SkinUtils.localize("iheartradio_On")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventItem: ChannelModeEvent) {
        // Mode "3" checks the mono switch and anything else unchecks it, through the same
        // UI-thread post.
        val isMono = eventItem.mode == "3"
        setMonoChecked(isMono)
    }

}
