/*
 * Shows the selected remote device's maximum resolution for an audio output or line-in input, lets
 * the user change it, and sends the choice back to the device. onCreateView binds the views, sets
 * texts by outputMode, wires listeners and applies theme colors, in that order. Each onResume asks
 * the device for its current "rate:bit[:fixed]" value and checks the matching radio buttons and
 * switch. Pressing the done view turns the checked buttons into "rateHz:bit:switch", sends it,
 * posts a refresh event on success and finishes the activity on both success and failure.
 * switchValue is shared state: the switch listener writes it and sendResolution reads it.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.custom_view.TitleTextView
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import org.greenrobot.eventbus.EventBus

class FragSPDIF : FragBaseAudioOutput() {

    private var rateGroupA: RadioGroup? = null
    private var rateGroupB: RadioGroup? = null
    private var bitGroup: RadioGroup? = null
    private var rate48: RadioButton? = null
    private var rate88: RadioButton? = null
    private var rate96: RadioButton? = null
    private var rate176: RadioButton? = null
    private var rate441: RadioButton? = null
    private var rate192: RadioButton? = null
    private var bit16: RadioButton? = null
    private var bit24: RadioButton? = null
    private var doneView: TextView? = null
    private var optionHintView: TextView? = null
    private var noteView: TextView? = null
    private var sampleRateLabel: TextView? = null
    private var bitDepthLabel: TextView? = null
    private var summaryView: TextView? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TitleTextView? = null
    private var extraLabel: TextView? = null
    private var onOffSwitch: Switch? = null
    private var descView: TextView? = null

    /**
     * When true, the back action finishes the whole activity; when false, it only pops this
     * fragment off the back stack.
     */
    var finishOnBack: Boolean = false
    private var backHidden: Boolean = false
    private var cache: HashMap<*, *>? = null
    /**
     * Read in onLayoutReady, so it must be set before the view is created for the title, hint and
     * note texts to match. It is also passed to both device calls, and the value equal to
     * AudioOutputIds.getValueTwo() marks line-in mode.
     */
    var outputMode: Int = AudioOutputIds.getValueZero()
    private val sampleUrlTemplate = "https://media.example/music/July-MySoul_%sbits_%skHz.flac"
    /**
     * Holds "1" or "0" from the switch and becomes the third field of the payload sent by
     * sendResolution.
     */
    private var switchValue = "0"

    override fun onViewsReady() {
        applyColors()
    }

    /**
     * Looks up every child view from rootView and fills in the localized texts; the views must be
     * bound here before setListeners and applyColors use them.
     */
    override fun onLayoutReady() {
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        rateGroupA = rootView?.findViewById(R.id.vrbg1)
        rateGroupB = rootView?.findViewById(R.id.vrbg2)
        bitGroup = rootView?.findViewById(R.id.vrbg3)
        rate48 = rootView?.findViewById(R.id.rbh_48)
        rate88 = rootView?.findViewById(R.id.rbh_88)
        rate96 = rootView?.findViewById(R.id.rbh_96)
        rate176 = rootView?.findViewById(R.id.rbh_176)
        rate441 = rootView?.findViewById(R.id.rbh_441)
        rate192 = rootView?.findViewById(R.id.rbh_192)
        bit16 = rootView?.findViewById(R.id.rbb_16)
        bit24 = rootView?.findViewById(R.id.rbb_24)
        doneView = rootView?.findViewById(R.id.vtxt_connect)
        optionHintView = rootView?.findViewById(R.id.tv_lab1)

        if (outputMode == AudioOutputIds.getValueZero()) {
            optionHintView?.setText(SkinUtils.localize("devicelist_Choose_the_maximal_optical_output_resolution_"))
        } else if (outputMode == AudioOutputIds.getValueOne()) {
            optionHintView?.setText(SkinUtils.localize("NewDeviceList_Choose_the_maximal_Coax_output_resolution"))
        } else if (outputMode == AudioOutputIds.getValueTwo()) {
            optionHintView?.setText(SkinUtils.localize("NewDeviceList_Choose_the_Line_in_input_resolution_"))
        }

        noteView = rootView?.findViewById(R.id.tv_lab2)
        sampleRateLabel = rootView?.findViewById(R.id.tvlab2)
        bitDepthLabel = rootView?.findViewById(R.id.tvlab3)
        summaryView = rootView?.findViewById(R.id.tvlab4)
        extraLabel = rootView?.findViewById(R.id.tv_lab5)
        onOffSwitch = rootView?.findViewById(R.id.onOff)
        descView = rootView?.findViewById(R.id.tv_desc1)

        if (outputMode == AudioOutputIds.getValueZero()) {
            titleView?.setText(SkinUtils.localize("devicelist_SPDIF_Output_Resolution"))
        } else if (outputMode == AudioOutputIds.getValueOne()) {
            titleView?.setText(SkinUtils.localize("NewDeviceList_Coax_Output_Resolution"))
        } else if (outputMode == AudioOutputIds.getValueTwo()) {
            titleView?.setText(SkinUtils.localize("NewDeviceList_Line_In_Input_Resolution"))
        }

        // Both output modes share one two-step note; in line-in mode the note is hidden further
        // down anyway.
        if (outputMode == AudioOutputIds.getValueOne() || outputMode == AudioOutputIds.getValueZero()) {
            noteView?.setText(SkinUtils.localize("devicelist_1__Choose_the_maximal_sample_rate_or_bit_depth__n2__Click_the__Play_Test_Audio__button_to_check_if_y"))
        } else if (outputMode == AudioOutputIds.getValueTwo()) {
            noteView?.setText(SkinUtils.localize("NewDeviceList_The_maximal_Coax_output_resolution_is_24_bit_96kHz"))
        }

        sampleRateLabel?.setText(SkinUtils.localize("devicelist_Sample_rate_"))
        bitDepthLabel?.setText(SkinUtils.localize("devicelist_Bit_depth_"))
        SkinUtils.localize("devicelist_Play_test_audio")
        val doneText = (if (outputMode == AudioOutputIds.getValueTwo()) SkinUtils.localize("devicelist_Done") else SkinUtils.localize("devicelist_Done"))
        doneView?.setText(doneText)
        // backHidden also makes onPageShown do nothing, so the hidden button and the disabled back
        // action go together.
        backButton?.setVisibility(if (backHidden) View.INVISIBLE else View.VISIBLE)
        if (isLineIn()) {
            noteView?.setVisibility(View.GONE)
        }
    }

    fun applyColors() {
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        noteView?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        sampleRateLabel?.setTextColor(ThemeColors.subtitleColor)
        bitDepthLabel?.setTextColor(ThemeColors.subtitleColor)
        summaryView?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        onOffSwitch?.setBackground(null)
        val primary = ThemeColors.primaryColor
        onOffSwitch?.setThumbResource(R.drawable.global_switch_thumb)
        // The switch track is tinted with a checked-state color list, hint color when off and
        // primary color when on; it is replaced only if tinting gave a drawable.
        val trackDrawable = SkinUtils.tintDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track"), SkinUtils.createCheckedColorList(ThemeColors.hintColor, primary))
        if (trackDrawable != null) {
            onOffSwitch?.setTrackDrawable(trackDrawable)
        }
        val buttonBg: Drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background)
        var bgWrapped = SkinUtils.mutateDrawable(buttonBg)
        val tint = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        if (tint != null) {
            bgWrapped = SkinUtils.tintDrawable(bgWrapped, tint)
        }
        if (bgWrapped != null && doneView != null) {
            // Bounds come from the untinted drawable's minimum size, so the tinted background
            // keeps the same size as the plain one.
            bgWrapped.setBounds(0, 0, buttonBg.getMinimumWidth(), buttonBg.getMinimumHeight())
            doneView!!.setBackground(bgWrapped)
            doneView!!.setTextColor(ThemeColors.listTextColor)
        }
    }

    /**
     * Acts as the back action, invoked by the back button. Example: with finishOnBack true the
     * activity is finished, with it false FragmentUtils pops the back stack, and with backHidden
     * true neither happens.
     */
    override fun onPageShown() {
        if (!backHidden) {
            if (finishOnBack) {
                if (activity != null) {
                    activity?.finish()
                }
            } else {
                FragmentUtils.popBackStack(activity)
            }
        }
    }

    /**
     * Asks the device for the current maximum capability for outputMode and passes the parsed
     * fields to applyResolution. Errors only reach the base callback, so the buttons keep their
     * previous state.
     */
    fun loadResolution() {
        DeviceActions.getOutputMaxCap(
            WAApplication.applicationInstance.selectedRemoteDevice,
            outputMode,
            object : EmptyCallback() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                }

                override fun onSuccess(o: Any?) {
                    super.onSuccess(o)
                    // A response that is not an HttpResult is rerouted to onError; a parse
                    // exception is swallowed and leaves the UI unchanged.
                    if (o != null && o is HttpResult) {
                        val body = o.text
                        try {
                            // Response is "rate:bit[:fixed]"
                            val arr = body.split(":")
                            // Example: "96000:24:1" gives rate "96000", bit "24" and fixed "1".
                            // "96000:24" gives an empty fixed field, so the switch is left alone.
                            // A body with no colon is ignored.
                            if (arr.size >= 2) {
                                val rate = arr[0]
                                val bit = arr[1]
                                val fixed = if (arr.size >= 3) arr[2] else ""
                                applyResolution(rate, bit, fixed)
                            }
                        } catch (_: Exception) {
                        }
                        return
                    }
                    onError(Exception("err"))
                }
            }
        )
    }

    fun isLineIn(): Boolean {
        return outputMode == AudioOutputIds.getValueTwo()
    }

    /**
     * The layout is inflated only once and rootView is reused when the view is recreated, but
     * views are rebound and listeners re-attached on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_audio_spdif, null)
        }
        onLayoutReady()
        setListeners()
        onViewsReady()
        return rootView
    }

    /**
     * Runs on every resume, so the checked buttons are refreshed from the device each time the
     * page comes back.
     */
    override fun onResume() {
        super.onResume()
        LogManager.instance.log("UI", "page=" + FragSPDIF::class.java.getSimpleName())
        loadResolution()
    }

    /**
     * 44.1, 48, 88.2, 96, 176.4 and 192 kHz can be sent; if no listed button is checked the rate stays
     * "48" and the bit depth stays "16".
     */
    fun applySelection() {
        var rateText = "48"
        // Checks run in a fixed order and the first checked button wins, so only one rate is ever
        // sent even if both groups had a checked button.
        if (rate48 != null && rate48?.isChecked() == true) {
            rateText = "48"
        } else if (rate96 != null && rate96?.isChecked() == true) {
            rateText = "96"
        } else if (rate192 != null && rate192?.isChecked() == true) {
            rateText = "192"
        } else if (rate441 != null && rate441?.isChecked() == true) {
            rateText = "44"
        } else if (rate88 != null && rate88?.isChecked() == true) {
            rateText = "88"
        } else if (rate176 != null && rate176?.isChecked() == true) {
            rateText = "176"
        }
        var bitText = "16"
        if (bit16 != null && bit16?.isChecked() == true) {
            bitText = "16"
        } else if (bit24 != null && bit24?.isChecked() == true) {
            // In line-in mode the 24-bit button sends "32". applyResolution maps both "24" and
            // "32" back to that same button, so the round trip stays consistent.
            bitText = (if (isLineIn()) "32" else "24")
        }
        if (outputMode == AudioOutputIds.getValueTwo()) {
            sendResolution(bitText, rateText)
        } else {
            sendResolution(bitText, rateText)
        }
    }

    /**
     * Builds the payload as "rate:bit:fixed" with the rate in Hz; the third field follows the
     * switch.
     */
    private fun sendResolution(bitText: String, rateText: String) {
        val device = WAApplication.applicationInstance.selectedRemoteDevice
        // Example: "44" becomes "44000", then "44100"; "88" becomes "88200"; "176" becomes
        // "176400"; "96" simply becomes "96000". The result is the Hz form that applyResolution
        // matches when reading.
        var rateLabel = rateText + "000"
        // 44.1 kHz is selected as "44"
        if (rateLabel == "44000") {
            rateLabel = "44100"
        } else if (rateLabel == "88000") {
            rateLabel = "88200"
        } else if (rateLabel == "176000") {
            rateLabel = "176400"
        }
        // Example: 44.1 kHz, 24 bit and switch on give "44100:24:1".
        val target = rateLabel + ":" + bitText + ":" + switchValue
        DeviceActions.setOutputMaxCap(
            device,
            target,
            outputMode,
            object : EmptyCallback() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    // On failure a toast is shown and the activity is still finished, so the user
                    // leaves the page whether or not the device accepted the value.
                    WAApplication.applicationInstance.showToast(
                        activity,
                        true,
                        SkinUtils.localize("Failed")
                    )
                    if (activity != null) {
                        activity?.finish()
                    }
                }

                override fun onSuccess(o: Any?) {
                    super.onSuccess(o)
                    val event = SettingOptionEventMessageItem()
                    event.type = "refresh_line-in_input_resolution"
                    // The posted message carries only "rate:bit", for example "44100:24", without
                    // the switch field.
                    event.message = rateLabel + ":" + bitText
                    EventBus.getDefault().post(event)
                    if (activity != null) {
                        activity?.finish()
                    }
                }
            }
        )
    }

    /**
     * Takes the Hz rate, bit depth and fixed flag as read from the device. A value outside each
     * listed set checks nothing, leaving the previous selection in place. Setting the switch fires
     * its change listener, so switchValue follows the device's fixed flag.
     */
    fun applyResolution(hz: String, bit: String, fixed: String) {
        when (hz) {
            "44100" -> rate441?.setChecked(true)
            "48000" -> rate48?.setChecked(true)
            "88200" -> rate88?.setChecked(true)
            "96000" -> rate96?.setChecked(true)
            "176400" -> rate176?.setChecked(true)
            "192000" -> rate192?.setChecked(true)
        }
        when (bit) {
            "16" -> bit16?.setChecked(true)
            "24", "32" -> bit24?.setChecked(true)
        }
        when (fixed) {
            "0" -> onOffSwitch?.setChecked(false)
            "1" -> onOffSwitch?.setChecked(true)
        }
    }

    /**
     * Writes the selected bits and rate into a localized label, bits first and then rate. Example:
     * 96 and 24 checked give "24 bits" and "96 kHz". Only 44.1, 48, 96 and 192 are mapped; for any
     * other rate the text stays "48k". The label wording changes in line-in mode.
     */
    fun updateSummary() {
        var rateText = "48k"
        if (rate441 != null && rate441?.isChecked() == true) {
            rateText = "44.1"
        } else if (rate48 != null && rate48?.isChecked() == true) {
            rateText = "48"
        } else if (rate96 != null && rate96?.isChecked() == true) {
            rateText = "96"
        } else if (rate192 != null && rate192?.isChecked() == true) {
            rateText = "192"
        }
        var bitText = "16"
        if (bit16 != null && bit16?.isChecked() == true) {
            bitText = "16"
        } else if (bit24 != null && bit24?.isChecked() == true) {
            bitText = "24"
        }
        var label = SkinUtils.localize("devicelist_Selected_output_resolution_________")
        if (outputMode == AudioOutputIds.getValueTwo()) {
            label = SkinUtils.localize("NewDeviceList_Selected_input_resolution________")
        }
        summaryView?.setText(String.format(label, bitText + " bits", rateText + " kHz"))
    }

    /**
     * Must run after onLayoutReady, because every listener is attached to a view bound there.
     */
    fun setListeners() {
        // Rates are split over two groups; checking one clears the other
        rateGroupA?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            updateSummary()
            // Calling clearCheck on a group fires its listener with -1, which matches no case
            // here, so the two groups cannot keep clearing each other in a loop.
            when (checkedId) {
                R.id.rbh_441 -> {
                    if (rate441 != null && rate441?.isChecked() == true) {
                        rateGroupB?.clearCheck()
                    }
                }
                R.id.rbh_48 -> {
                    if (rate48 != null && rate48?.isChecked() == true) {
                        rateGroupB?.clearCheck()
                    }
                }
                R.id.rbh_96 -> {
                    if (rate96 != null && rate96?.isChecked() == true) {
                        rateGroupB?.clearCheck()
                    }
                }
            }
        })
        // This group's listener does not call updateSummary, so checking 192 refreshes the summary
        // only through group A's listener, which runs when group A is cleared.
        rateGroupB?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbh_192 && rate192 != null && rate192?.isChecked() == true) {
                rateGroupA?.clearCheck()
            }
        })
        bitGroup?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            updateSummary()
        })
        doneView?.setOnClickListener(View.OnClickListener {
            applySelection()
        })
        backButton?.setOnClickListener(View.OnClickListener {
            onPageShown()
        })
        // The switch state is recorded and sent as the fixed field with the selection.
        onOffSwitch?.setOnCheckedChangeListener { button, isChecked ->
            switchValue = if (isChecked) "1" else "0"
        }
    }

    override fun clearCache() {
        if (cache != null) {
            cache?.clear()
        }
    }

    /**
     * The cache is cleared once the view is gone, after the base class has finished its teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
