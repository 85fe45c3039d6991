/*
 * A settings screen that lets the user choose which hardware output the selected remote device
 * plays through, and set a sample-rate switch latency for the digital outputs. onCreateView
 * inflates the layout once and then runs onLayoutReady, onViewsReady and showContent in that
 * order, which bind the views, attach the tap handlers and apply colours. Each onResume sends
 * three asynchronous device queries: the supported output list, the current hardware mode and the
 * Bluetooth history. Their callbacks update the row visibility, the check icons, the delay slider
 * and the Bluetooth texts. A row tap sends the new mode to the device and changes the icons right
 * after the request is sent, before its callback runs. Mode changes are also posted on EventBus as
 * AudioOutputEvent, and BTDeviceItem events received from EventBus start a new hardware-mode
 * query.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.AppFirstTimeSessions
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.menubar.AudioCapabilityUtils
import com.galsaza.model.menubar.CapabilityFlags
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.SkinStyleHelper
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesdevcenter.audioOutput.item.AudioOutputMode
import com.galsaza.view.pagesdevcenter.audioOutput.item.FadeFeatureItemView
import com.galsaza.view.pagesdevcenter.audioOutput.item.RateBitView
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperationsImpl
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.ResultCallback
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTConstants
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Description： 音频输出设置页面
 */
class FragAudioOutput : FragBaseAudioOutput() {
    /**
     * Built in initSpdifRow around the inflated root view.
     */
    private var audioOutputHelper: RateBitView? = null

    /**
     * Cleared through clearCache when the view is destroyed; while it is null, that clear does
     * nothing.
     */
    private var cache: HashMap<*, *>? = null

    /**
     * 头部
     */
    private var headerView: View? = null
    /**
     * Tapping it calls onPageShown, which finishes the whole hosting activity rather than only
     * this fragment.
     */
    private var backButton: Button? = null
    /**
     * 页面标题
     */
    private var titleView: TextView? = null
    /**
     * 提示信息
     */
    private var tipsView: TextView? = null
    /**
     * AuxOut选择标志
     */
    private var auxOutIcon: ImageView? = null
    /**
     * AuxOut选择标签
     */
    private var auxOutLabel: TextView? = null
    /**
     * Check mark for the SPDIF row; updateOutputSelection shows it only for hardware mode "1".
     */
    private var spdifIcon: ImageView? = null

    /**
     * Shown only when the hardware mode is "3" and the source is "1"; see updateOutputSelection.
     */
    private var bluetoothIcon: ImageView? = null
    /**
     * Shown for hardware mode "3" with any source other than "1".
     */
    private var coaxIcon: ImageView? = null

    /**
     * Shown for hardware mode "4" and also for "5".
     */
    private var phoneJackIcon: ImageView? = null
    private var spdifLabel: TextView? = null


    /**
     * Holds the name of the connected Bluetooth sink, or the localized "Not Connected" text when
     * no sink reports ct == 1.
     */
    private var btDeviceNameView: TextView? = null


    /**
     * Holds "Connect", or the localized change text while a sink is connected.
     */
    private var btConnectStateView: TextView? = null

    private var coaxLabel: TextView? = null

    private var phoneJackLabel: TextView? = null

    /**
     * AuxOut选择布局
     */
    private var auxOutLayout: RelativeLayout? = null
    /**
     * SPDIF选择布局
     */
    private var spdifLayout: RelativeLayout? = null

    /**
     * Made visible during setup but hidden again at the end of onLayoutReady.
     */
    private var bluetoothLayout: RelativeLayout? = null

    /**
     * Revealed only by loadAudioOutputModes, when the device lists the coax mode among more than
     * one mode.
     */
    private var coaxLayout: RelativeLayout? = null

    /**
     * Hidden in both project branches of onLayoutReady.
     */
    private var phoneJackLayout: RelativeLayout? = null
    /**
     * Captured once from selectedRemoteDevice in onLayoutReady; the loaders skip their request
     * while it is null. setSpdifDelay and loadSpdifDelay read selectedRemoteDevice again instead
     * of using this field.
     */
    private var deviceItem: DeviceItem? = null
    /**
     * Latency panel: shown only after a successful delay read, and hidden when the selected output
     * is neither SPDIF nor coax-without-Bluetooth.
     */
    private var spdifDelayLayout: LinearLayout? = null
    private var spdifDelayLabel: TextView? = null
    private var spdifDelayValue: TextView? = null
    /**
     * Progress is the latency in milliseconds; it is sent to the device as the same number.
     */
    private var spdifDelaySeekBar: SeekBar? = null
    private var seekMinLabel: TextView? = null
    private var seekMaxLabel: TextView? = null
    /**
     * Filled by updateSignalTip with the optical or coax signal name.
     */
    private var delayTipsView: TextView? = null

    /**
     * Row that opens FragSPDIF; it stays hidden unless the HiFiSRC version and capability check in
     * initSpdifRow passes.
     */
    private var spdifRowLayout: RelativeLayout? = null
    private var spdifRowText: TextView? = null
    private var spdifRowMore: ImageView? = null
    private var spdifRowMoreLabel: TextView? = null
    /**
     * Marker on the SPDIF row, shown until AppFirstTimeSessions records that the user has opened
     * the row once.
     */
    private var bitPerfectTips: ImageView? = null
    private var fadeFeatureView: FadeFeatureItemView? = null

    /**
     * Must run after deviceItem is assigned, because FadeFeatureItemView and the row's visibility
     * check both read it; onLayoutReady calls it right after that assignment.
     */
    private fun initSpdifRow() {
        spdifRowLayout = rootView?.findViewById(R.id.vlayout3)
        spdifRowText = rootView?.findViewById(R.id.vtxt3)
        spdifRowMore = rootView?.findViewById(R.id.vmore3)
        bitPerfectTips = rootView?.findViewById(R.id.vtips3)
        spdifRowMoreLabel = rootView?.findViewById(R.id.tv_more3)
        // The fade section is forced visible for every device before its item view is built.
        val fadeFeatureLayout = rootView?.findViewById<View>(R.id.ll_fade_feature)
        fadeFeatureLayout?.visibility = View.VISIBLE
        fadeFeatureView = FadeFeatureItemView(fadeFeatureLayout, deviceItem)
        fadeFeatureView?.initViews()
        audioOutputHelper = RateBitView(rootView as ViewGroup?)
        spdifRowText?.let {
            it.text = SkinUtils.localize("devicelist_SPDIF_Output_Resolution")
            it.setTextColor(ThemeColors.subtitleColor)
        }
        spdifRowMore?.background = SkinUtils.getDrawableByName("devicelist_settings_more_default")
        spdifRowMoreLabel?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))

        // The row becomes visible only when the HiFiSRC version text contains "1.0" and extra
        // capability flag 21 is set. contains is a substring test, so "1.0.2" matches, and so does
        // "11.0".
        deviceItem?.let { device ->
            val streams = device.devStatus.streams
            val plmSupport = device.devStatus.plm_support
            val capability = device.devStatus.capability
            val capabilityFlags = CapabilityFlags(capability, plmSupport, streams)

            if (!TextUtils.isEmpty(device.devStatus.HiFiSRC_version)) {
                if (device.devStatus.HiFiSRC_version.contains("1.0") && AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 21)) {
                    spdifRowLayout?.visibility = View.VISIBLE
                    // The marker follows the saved flag: false shows it, and true hides it.
                    if (!AppFirstTimeSessions.getBitPerfect()) {
                        bitPerfectTips?.visibility = View.VISIBLE;
                    } else {
                        bitPerfectTips?.visibility = View.GONE;
                    }
                }
            }

        }

        // Opens FragSPDIF in activity_container with its output mode set from
        // AudioOutputIds.getValueZero(). It then saves the flag, so the marker stays hidden on
        // later visits.
        spdifRowLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                val fragSPDIF = FragSPDIF()
                fragSPDIF.outputMode = AudioOutputIds.getValueZero()
                FragmentUtils.addFragment(activity, R.id.activity_container, fragSPDIF, true);
                AppFirstTimeSessions.saveBitPerfect(true)
                bitPerfectTips?.visibility = View.GONE
            }
        })
        fadeFeatureView?.setupListeners()
        fadeFeatureView?.applyStyle()
    }

    /**
     * Reads the device's Bluetooth history and keeps only entries whose role is "Audio Sink". The
     * first of those with ct == 1 sets the name view to its name and the state view to the change
     * text; if none has ct == 1, the views get "Not Connected" and "Connect". Failure only logs,
     * and the texts stay as they were.
     */
    private fun updateBtStatus() {
        deviceItem?.let { device ->
            val btOperations = BTOperationsImpl()
            btOperations.getHistory(device, null, object : ResultCallback {
                override fun onFailure(context: Any, e: Exception) {
                    LogManager.logger.e(BTConstants.TAG, "getBTHistory get_bt_history onFailure");
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(obj: Any) {
                    // Assumes a successful reply delivers a List of BTDeviceItem; any other object
                    // makes this cast throw.
                    val btDevices = obj as List<BTDeviceItem>
                    val bt = ArrayList<BTDeviceItem>()


                    val strConnect = SkinUtils.localize("Connect");
                    val strNotConnect = SkinUtils.localize("Not Connected");
                    var cstrNotConnect: String = strNotConnect;
                    var cstrConnect: String = strConnect;

                    btDevices.forEach { item ->
                        if (TextUtils.equals(item.role, "Audio Sink")) {
                            bt.add(item)
                        }
                    }

                    // The first connected sink wins; the break stops later connected sinks from
                    // overwriting it.
                    for (item in bt) {
                        if (item.ct == 1) {
                            cstrConnect = SkinUtils.localize("NewDeviceList_Change");
                            cstrNotConnect = item.name;
                            break;
                        }
                    }

                    // The texts are posted to the UI thread; if the fragment has no activity by
                    // then, nothing is updated.
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            btDeviceNameView?.text = cstrNotConnect
                            btConnectStateView?.text = cstrConnect
                        }
                    })
                }
            })
        }
    }

    /**
     * Sends the latency as a decimal string, for example 150 becomes "150", to the currently
     * selected remote device.
     */
    fun setSpdifDelay(delay: Int) {
        DeviceActions.setSpdifOutSwitchDelayMs(WAApplication.applicationInstance.selectedRemoteDevice, delay.toString(), SpdifSwitchCallback())
    }

    /**
     * Applies the page skin first, then the header and tip colours.
     */
    override fun showContent() {
        SkinStyleHelper.pageUtils.applyPageStyle(rootView, true)
        applyColors()
    }

    /**
     * Fills the single format argument with a signal name. Type "3" gives the coax name; "1" and
     * any other value keep the optical default. Nothing happens when the tip view is null.
     */
    fun updateSignalTip(type: String) {
        val format = SkinUtils.localize("devicesetting_Setting_a_sample_rate_switch_latency_helps_to_prevent_thepop_noise_on____")
        var signalTypeValue = SkinUtils.localize("devicesetting_optical_signal");
        delayTipsView?.let {
            if (type == "1") {
                signalTypeValue = SkinUtils.localize("devicesetting_optical_signal");
            } else if (type == "3") {
                signalTypeValue = SkinUtils.localize("devicesetting_coax_signal");
            }
            val s = String.format(format, signalTypeValue)
            it.text = s
        }

    }

    /**
     * Binds every view and sets the static texts. deviceItem must be assigned first, because
     * initSpdifRow and both project checks read it.
     */
    override fun onLayoutReady() {
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        tipsView = rootView?.findViewById(R.id.vtips)
        auxOutIcon = rootView?.findViewById(R.id.iv_choose_auxout)
        auxOutLabel = rootView?.findViewById(R.id.tv1)
        spdifIcon = rootView?.findViewById(R.id.iv_choose_spdif)
        bluetoothIcon = rootView?.findViewById(R.id.iv_choose_bluetooth)
        coaxIcon = rootView?.findViewById(R.id.iv_choose_coax)
        phoneJackIcon = rootView?.findViewById(R.id.iv_choose_phone_jack)
        spdifLabel = rootView?.findViewById(R.id.tv2)
        btDeviceNameView = rootView?.findViewById(R.id.vtv4)
        btConnectStateView = rootView?.findViewById(R.id.vtv5)
        coaxLabel = rootView?.findViewById(R.id.layout4_tv4)
        phoneJackLabel = rootView?.findViewById(R.id.layout5_tv5)
        auxOutLayout = rootView?.findViewById(R.id.auxout_layout)
        spdifLayout = rootView?.findViewById(R.id.spdif_layout)
        bluetoothLayout = rootView?.findViewById(R.id.bluetooth_layout)
        coaxLayout = rootView?.findViewById(R.id.coax_layout)
        phoneJackLayout = rootView?.findViewById(R.id.phone_jack_layout)
        titleView?.text = SkinUtils.localize("devicelist_Audio_Settings")
        initSpdifRow()
        tipsView?.text = SkinUtils.localize("devicelist_Please_select_a_way_to_audio_output")
        // When DeviceProperty.isMuzoProProject reports this project, the aux row is labelled Line
        // Out; otherwise it is labelled Aux Out.
        if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
            auxOutLabel?.text = SkinUtils.localize("NewDeviceList_Line_Out")
        } else {
            auxOutLabel?.text = SkinUtils.localize("devicelist_Aux_Out")
        }
        spdifLabel?.text = SkinUtils.localize("devicelist_SPDIF")
        bluetoothLayout?.visibility = View.VISIBLE
        // For that project the coax row and its label are prepared; the final hiding step below
        // still hides the row until loadAudioOutputModes reveals it.
        if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
            coaxLayout?.visibility = View.VISIBLE
            phoneJackLayout?.visibility = View.GONE



            coaxLabel?.text = SkinUtils.localize("devicelist_COAX")

            phoneJackLabel?.text=SkinUtils.localize("Phone_Jack")
        } else {
            coaxLayout?.visibility = View.GONE
            phoneJackLayout?.visibility = View.GONE
        }
        // These lookups use !!, so they assume onCreateView has already inflated rootView.
        spdifDelayLayout = rootView!!.findViewById(R.id.ll_spdifdelay)
        spdifDelayLabel = rootView!!.findViewById(R.id.tv_lab)
        spdifDelayLabel?.let {
            it.text = SkinUtils.localize("devicesetting_Sample_rate_switch_latency")
            it.setTextColor(ThemeColors.subtitleColor)
        }
        spdifDelayValue = rootView!!.findViewById(R.id.tv_delay_value)
        spdifDelayValue?.setTextColor(ThemeColors.activeTextColor)
        spdifDelaySeekBar = rootView!!.findViewById(R.id.sb_spdif_delay)
        // The label follows every progress change, including the programmatic one made in
        // loadSpdifDelay. The device write happens once, when the thumb is released, and only if
        // the bar still reports itself pressed.
        spdifDelaySeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                spdifDelayValue?.text = "$progress ms"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    if (seekBar.isPressed) {
                        setSpdifDelay(seekBar.progress)
                    }
                }
            }
        })
        seekMinLabel = rootView!!.findViewById(R.id.tv_seek_min)
        seekMinLabel?.setTextColor(SkinUtils.withAlpha(0.75f, ThemeColors.subtitleColor))
        seekMaxLabel = rootView!!.findViewById(R.id.tv_seek_max)
        seekMaxLabel?.setTextColor(SkinUtils.withAlpha(0.75f, ThemeColors.subtitleColor))
        delayTipsView = rootView!!.findViewById(R.id.tv_tips)
        delayTipsView?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        // Every output row and the tip start hidden, so only the modes that loadAudioOutputModes
        // finds become selectable.
        tipsView?.visibility = View.GONE
        spdifLayout?.visibility = View.GONE
        auxOutLayout?.visibility = View.GONE
        coaxLayout?.visibility = View.GONE
        bluetoothLayout?.visibility = View.GONE

    }

    /**
     * params is a numeric code or a mode name, depending on the project check in the tap handlers;
     * the reply goes to AudioOutputCallback.
     */
    fun setAudioOutputMode(params: String) {

        DeviceActions.setAudioOutputHardwareMode(deviceItem, params, AudioOutputCallback())

    }

    /**
     * Broadcasts the mode to EventBus subscribers. This class subscribes only to BTDeviceItem, so
     * it does not receive its own event.
     */
    fun postAudioOutputEvent(type: String, source: String) {
        val event = AudioOutputEvent()
        event.source = source
        event.type = type
        EventBus.getDefault().post(event)
    }

    /**
     * The tip uses the subtitle colour at 55 percent alpha.
     */
    fun applyColors() {
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        tipsView?.let {
            it.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        }
    }

    /**
     * Works in two parts: first the latency panel, then the check icons. Example: ("3","1") hides
     * the panel and shows only the Bluetooth icon. ("3","0") sets the coax tip, reloads the delay
     * and shows the coax icon. An empty or unknown code hides the panel and every icon.
     */
    fun updateOutputSelection(audioOutput: String, source: String) {
        if (audioOutput == "1") {
            updateSignalTip("1")
            loadSpdifDelay()
        } else if (audioOutput == "3") {
            if (source != "1") {
                updateSignalTip("3")
                loadSpdifDelay()
            } else {
                spdifDelayLayout?.visibility = View.GONE
            }
        } else {
            spdifDelayLayout?.visibility = View.GONE
        }
        // Exactly one icon is visible for codes "1" to "5", and none for any other code.
        if (audioOutput == "2") {
            auxOutIcon?.visibility = View.VISIBLE
            spdifIcon?.visibility = View.INVISIBLE
            bluetoothIcon?.visibility = View.INVISIBLE
            coaxIcon?.visibility = View.INVISIBLE
            phoneJackIcon?.visibility = View.INVISIBLE
        } else if (audioOutput == "1") {
            auxOutIcon?.visibility = View.INVISIBLE
            spdifIcon?.visibility = View.VISIBLE
            bluetoothIcon?.visibility = View.INVISIBLE
            coaxIcon?.visibility = View.INVISIBLE
            phoneJackIcon?.visibility = View.INVISIBLE
        } else if (audioOutput == "3") {
            auxOutIcon?.visibility = View.INVISIBLE
            spdifIcon?.visibility = View.INVISIBLE
            phoneJackIcon?.visibility = View.INVISIBLE
            if (source == "1") {
                coaxIcon?.visibility = View.INVISIBLE
                bluetoothIcon?.visibility = View.VISIBLE
            } else {
                coaxIcon?.visibility = View.VISIBLE
                bluetoothIcon?.visibility = View.INVISIBLE
            }

        } else if (audioOutput == "4") {
            auxOutIcon?.visibility = View.INVISIBLE
            spdifIcon?.visibility = View.INVISIBLE
            bluetoothIcon?.visibility = View.INVISIBLE
            coaxIcon?.visibility = View.INVISIBLE
            phoneJackIcon?.visibility = View.VISIBLE
        } else if (audioOutput == "5") {
            auxOutIcon?.visibility = View.INVISIBLE
            spdifIcon?.visibility = View.INVISIBLE
            bluetoothIcon?.visibility = View.INVISIBLE
            coaxIcon?.visibility = View.INVISIBLE
            phoneJackIcon?.visibility = View.VISIBLE
        } else {
            auxOutIcon?.visibility = View.INVISIBLE
            spdifIcon?.visibility = View.INVISIBLE
            bluetoothIcon?.visibility = View.INVISIBLE
            coaxIcon?.visibility = View.INVISIBLE
            phoneJackIcon?.visibility = View.INVISIBLE
        }
    }

    /**
     * Finishes the activity, so the back button closes the whole screen stack of this activity.
     */
    override fun onPageShown() {
        activity?.finish()
    }

    /**
     * Resets both Bluetooth texts to their defaults straight away. It then re-reads the hardware
     * mode: after 2000 ms when the item reports ct == 0, and immediately otherwise. The
     * connected-device name is refreshed only by the next updateBtStatus, which runs on resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBtDeviceItemChange(btDeviceItem: BTDeviceItem) {
        val strConnect = SkinUtils.localize("Connect");
        val strNotConnect = SkinUtils.localize("Not Connected");
        activity?.runOnUiThread {
            btDeviceNameView?.text = strNotConnect
            btConnectStateView?.text = strConnect
        }
        if (btDeviceItem.ct == 0) {
            // Handler() binds to the current thread's looper, which is the main thread because of
            // ThreadMode.MAIN.
            val handler = Handler()
            val runnable = object : Runnable {
                override fun run() {
                    loadHardwareMode();
                }
            }
            handler.postDelayed(runnable, 2000)
        } else {
            loadHardwareMode();
        }
    }

    /**
     * Registration here is paired with the unregister call in onDestroy, so events arrive for the
     * fragment's whole lifetime, even while its view is gone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

    }

    /**
     * The root view is inflated only once and kept across view recreation, but the binding,
     * listener and styling steps run again on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_audio_output, null)
        }
        onLayoutReady()
        onViewsReady()
        showContent()
        return rootView
    }

    /**
     * Unregisters the instance that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Starts three independent device queries on every resume; their callbacks may finish in any
     * order.
     */
    override fun onResume() {
        super.onResume()
        LogManager.logger.e("UI", "page=" + FragAudioOutput::class.java.simpleName)
        loadAudioOutputModes();
        loadHardwareMode();
        updateBtStatus();
    }

    /**
     * type carries the hardware code and source carries the source value; row taps always send
     * source "0".
     */
    class AudioOutputEvent {
        var type = ""
        var source = ""
    }

    /**
     * Parses the supported-mode JSON into AudioOutputMode. With zero or one mode it returns early,
     * leaving the tip and all rows hidden. Otherwise it shows the tip and each row whose mode
     * matches the SPDIF, aux or coax mode name; other modes are ignored.
     */
    private fun loadAudioOutputModes() {
        deviceItem?.let {
            DeviceActions.getAudioOutputModeList(it, object : EmptyCallback() {
                override fun onSuccess(o2: Any?) {
                    super.onSuccess(o2)
                    if (o2 != null && o2 is HttpResult) {
                        val res = o2 as HttpResult
                        val response = res.text
                        LogManager.logger.e("UI", "getNewAudioOutputModeSupportList success:$response")
                        // The device answers "unknown command" (compared ignoring case) when it
                        // lacks this query; that answer is routed to onError, which only logs.
                        if (response.equals("unknown command", true)) {
                            onError(Exception("unknown command"))
                            return
                        }
                        val gson = GsonHelper.getInstance()
                        // Gson returns null for empty input, so the safe calls below skip the
                        // whole update in that case.
                        val audioOutputMode = gson.fromJson(response, AudioOutputMode::class.java)

                        audioOutputMode?.audioOutputMode?.let {
                            if (it.size <= 1) {
                                return;
                            }

                            tipsView?.visibility = View.VISIBLE;
                            val size = it.size;
                            val modeNames = AudioOutputMode
                            for (i in 0 until size) {
                                val modeItem = it.get(i);
                                if (TextUtils.equals(modeItem.mode, modeNames.getSpdifMode())) {
                                    spdifLayout?.visibility = View.VISIBLE
                                } else if (TextUtils.equals(modeItem.mode, modeNames.getAuxMode())) {
                                    auxOutLayout?.visibility = View.VISIBLE
                                } else if (TextUtils.equals(modeItem.mode, modeNames.getCoaxMode())) {
                                    coaxLayout?.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        onError(Exception("err"))
                    }
                }

                override fun onError(e: Exception) {
                    super.onError(e)
                    LogManager.logger.e("UI", "getNewAudioOutputModeSupportList e=$e")
                }
            })
        }
    }

    /**
     * Reads the latency as a plain integer body. For example, "120" shows the panel, sets the
     * label to "120 ms" and sets the slider progress to 120. A null reply, a non-HttpResult,
     * "unknown command" or a non-numeric body all go to onError, which only logs, so the panel
     * keeps its current state.
     */
    private fun loadSpdifDelay() {
        DeviceActions.getSpdifOutSwitchDelayMs(WAApplication.applicationInstance.selectedRemoteDevice, object : EmptyCallback() {
            override fun onSuccess(o2: Any?) {
                if (o2 == null) {
                    onError(Exception("response is null"))
                    return
                }
                val responseItem = if (o2 is HttpResult) {
                    o2 as HttpResult
                } else {
                    null
                }

                if (responseItem == null) {
                    onError(Exception("responseitem is null"))
                    return
                }
                val body = responseItem.text
                if (body.equals("unknown command", true)) {
                    onError(Exception("unknown command"))
                    return
                }
                val delay = try {
                    body.toInt()
                } catch (e: Exception) {
                    onError(e)
                    return
                }


                LogManager.logger.e("DEVICE-UI", "GetSpdifOutSwitchDelayMs success body=$body")
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        spdifDelayLayout?.visibility = View.VISIBLE
                        spdifDelayValue?.text = "$delay ms"
                        // The SeekBar clamps the value to its own range, and this change also
                        // triggers onProgressChanged with fromUser false.
                        spdifDelaySeekBar?.progress = delay
                    }
                })
            }

            override fun onError(e: Exception) {
                LogManager.logger.e("DEVICE-UI", "GetSpdifOutSwitchDelayMs error e$e")
            }
        })
    }

    /**
     * Called from onDestroyView.
     */
    override fun clearCache() {
        cache?.clear()
    }

    /**
     * Each row tap sends its mode, posts an event with source "0" and sets the icons. Aux and
     * phone jack hide the latency panel, while SPDIF and coax refresh the tip and reload the
     * delay.
     */
    override fun onViewsReady() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                onPageShown()
            }
        })
        // The project check picks between the numeric code "2" and the name "AUX".
        auxOutLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
                    setAudioOutputMode("2");
                } else {
                    setAudioOutputMode("AUX");
                }
                postAudioOutputEvent("2", "0")
                auxOutIcon?.visibility = View.VISIBLE
                spdifIcon?.visibility = View.INVISIBLE
                bluetoothIcon?.visibility = View.INVISIBLE
                coaxIcon?.visibility = View.INVISIBLE
                phoneJackIcon?.visibility = View.INVISIBLE
                spdifDelayLayout?.visibility = View.GONE
            }
        })
        spdifLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {

                if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
                    setAudioOutputMode("1");
                } else {
                    setAudioOutputMode("SPDIF");
                }

                postAudioOutputEvent("1", "0")

                auxOutIcon?.visibility = View.INVISIBLE
                spdifIcon?.visibility = View.VISIBLE
                bluetoothIcon?.visibility = View.INVISIBLE
                coaxIcon?.visibility = View.INVISIBLE
                phoneJackIcon?.visibility = View.INVISIBLE
                updateSignalTip("1")
                loadSpdifDelay()
            }
        })

        // Coax sends the numeric code "3" for every project.
        coaxLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                setAudioOutputMode("3")
                postAudioOutputEvent("3", "0")
                auxOutIcon?.visibility = View.INVISIBLE
                spdifIcon?.visibility = View.INVISIBLE
                bluetoothIcon?.visibility = View.INVISIBLE
                coaxIcon?.visibility = View.VISIBLE
                phoneJackIcon?.visibility = View.INVISIBLE
                updateSignalTip("3")
                loadSpdifDelay()
            }
        })

        phoneJackLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                setAudioOutputMode("4")
                postAudioOutputEvent("4", "0")
                auxOutIcon?.visibility = View.INVISIBLE
                spdifIcon?.visibility = View.INVISIBLE
                bluetoothIcon?.visibility = View.INVISIBLE
                coaxIcon?.visibility = View.INVISIBLE
                phoneJackIcon?.visibility = View.VISIBLE
                spdifDelayLayout?.visibility = View.GONE
            }
        })
        btConnectStateView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

            }

        })
    }

    /**
     * Expects JSON with optional "source" and "hardware" strings; a missing key stays "". When the
     * source is "1", hardware "3" is used, so the Bluetooth icon is selected. Example:
     * {"hardware":"1","source":"0"} shows the SPDIF icon, loads the delay and posts ("1","0"). A
     * parse failure goes to onError, which only logs.
     */
    private fun loadHardwareMode() {
        deviceItem?.let {
            DeviceActions.getAudioOutputHardwareMode(it, object : EmptyCallback() {
                override fun onSuccess(o2: Any?) {
                    super.onSuccess(o2)
                    if (o2 != null && o2 is HttpResult) {
                        val res = o2 as HttpResult
                        val response = res.text
                        LogManager.logger.e("UI", "getNewAudioOutputHardwareMode success:$response")
                        try {
                            val jsonObject = JSONObject(response);
                            var source = "";
                            var hardware = "";
                            if (jsonObject.has("source")) {
                                source = jsonObject.getString("source");
                            }
                            if (jsonObject.has("hardware")) {
                                hardware = jsonObject.getString("hardware")
                            }
                            if (source == "1") {
                                updateOutputSelection("3", source);
                                postAudioOutputEvent("3", source);
                            } else {
                                updateOutputSelection(hardware, source);
                                postAudioOutputEvent(hardware, source);
                            }
                        } catch (ex: Exception) {
                            onError(ex);
                        }
                    } else {
                        onError(Exception("err"))
                    }
                }

                override fun onError(e: Exception) {
                    super.onError(e)
                    LogManager.logger.e("UI", "getNewAudioOutputHardwareMode e=$e")
                }
            })
        }
    }

    /**
     * Only the cache is cleared; rootView stays set, so onCreateView reuses it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
