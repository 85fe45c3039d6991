/*
 * Shows an MQA settings page for the last-used device, with a switch that turns MQA handling on or
 * off and a row that opens MqaSettingPopup to choose the DAC capability. onCreateView builds the
 * page once. onResume then queries the device for its receiver capability, channel mode and EQ
 * preset and keeps the results in fields that are handed to the popup. Writes go through
 * setMqaReceiverCap, which sends the enum ordinal as the mode value and, on success, posts an
 * MqaEvent on EventBus. The fragment subscribes to that same event type, so its label, stored
 * state and row title colour follow every MqaEvent posted.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.dialog.MqaSettingPopup
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import me.grantland.widget.AutofitTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class FragMQASetting : FragBaseAudioOutput() {
    /**
     * Ordinal order is the wire format: setMqaReceiverCap sends mode.ordinal as text, so UNKNOWN
     * is 0 and Decoder_OFF is 5. Inserting or reordering constants would change the values sent to
     * the device. loadMqaReceiverCap maps the strings it reads back to these constants by hand.
     */
    enum class EnumMQA {
        UNKNOWN,
        NO_MQA_SUPPORT,//modeVale=1
        DECODER_ONLY,//modeVale=2
        RENDERER,//modeVale=3
        DECODER_AND_RENDERER,//modeVale=4
        Decoder_OFF//modeVale=5
    }

    /**
     * Payload posted on EventBus after a successful write. onEventMessage copies text into the
     * more label and mqaState into the field. It defaults to Decoder_OFF with empty text when the
     * poster leaves them unset.
     */
    class MqaEvent {
        var mqaState: EnumMQA = EnumMQA.Decoder_OFF
        var text = ""
    }

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var deviceItem: DeviceItem? = null
    private var mqaTitleView: TextView? = null
    private var mqaDesView: TextView? = null
    private var mqaSwitch: Switch? = null
    private var selectTipsView: TextView? = null
    private var mqaCaliTitleView: TextView? = null
    private var moreTextView: AutofitTextView? = null
    private var moreImageView: ImageView? = null
    private var mqaLayout: LinearLayout? = null
    private var mqaCaliLayout: RelativeLayout? = null
    private var tipsView1: TextView? = null
    private var tipsView2: TextView? = null

    /**
     * Last known capability. loadMqaReceiverCap sets it from reads, and writes and events also
     * update it. It is passed to the popup when the row is tapped, and it stays Decoder_OFF until
     * one of those succeeds.
     */
    private var mqaState = EnumMQA.Decoder_OFF
    /**
     * These strings are filled by the load calls in onResume and are passed unchanged to the
     * popup. They stay empty, or keep older values, if those calls fail or have not returned yet.
     */
    private var stateText = ""
    private var name = ""
    private var channelMode=""
    private var volumeControl=""

    /**
     * Reads the EQ band data of lastDevice and keeps its EQStat and Name values for the popup, and
     * does nothing when there is no last device. A missing key leaves the previous value in place.
     * A reply that is not an HttpResult, or a body that does not parse, is routed to onError,
     * which only logs.
     */
    private fun loadPresetEq() {
        WAApplication.applicationInstance.lastDevice?.let {
            DeviceActions.getEqBand(it, object : EmptyCallback() {
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    if (data !is HttpResult) {
                        onError(Exception("fail"))
                        return
                    }
                    data.let {
                        val body = it.text
                        LogManager.logger.e("UI", "getPresetEQBand body band=$body")
                        try {
                            val jsonObject = JSONObject(body)
                            if (jsonObject.has("EQStat")) {
                                val stateTest = jsonObject.getString("EQStat")
                                stateText = stateTest
                            }
                            if (jsonObject.has("Name")) {
                                val nameTest = jsonObject.getString("Name")
                                name = nameTest
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onError(Exception("fail"))
                        }
                    }
                }

                override fun onError(e: Exception) {
                    super.onError(e)
                    LogManager.logger.e("UI", "getPresetEQBand e=$e")
                }
            })
        }
    }

    /**
     * Applies theme colours. It runs after onLayoutReady in onCreateView because it uses the views
     * found there, and any view still null is skipped.
     */
    override fun showContent() {
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        mqaCaliLayout?.background = SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor))
        mqaLayout?.background = SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor))
    }

    /**
     * Looks up every view from rootView and sets localized, theme-coloured text. It must run
     * before onViewsReady and showContent, which use the fields it fills.
     */
    override fun onLayoutReady() {
        headerView = rootView?.findViewById(R.id.vheader)
        mqaLayout = rootView?.findViewById(R.id.vlayout_maq)
        mqaCaliLayout = rootView?.findViewById(R.id.vlayout_maq_cali)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        tipsView1 = rootView?.findViewById(R.id.tv_tips_1)
        tipsView2 = rootView?.findViewById(R.id.tv_tips_2)
        titleView?.apply {
            text = SkinUtils.localize("NewDeviceList_MQA")
            setTextColor(ThemeColors.subtitleColor)
        }
        mqaTitleView = rootView?.findViewById(R.id.vtv_mqa_title)
        mqaDesView = rootView?.findViewById(R.id.tv_mqa_des)
        mqaTitleView?.apply {
            text = SkinUtils.localize("NewDeviceList_MQA_Beta")
            setTextColor(ThemeColors.subtitleColor)
        }
        mqaDesView = rootView?.findViewById(R.id.tv_mqa_des)
        mqaDesView?.apply {
            // The localized string is a format pattern whose argument is the name looked up from
            // the device's project. deviceItem must already be set, which onCreateView does before
            // calling here.
            text=String.format(SkinUtils.localize("NewDeviceList_Enable_it_to_support_the_MQA_audio_for_TIDAL_Connect__It_provides_up_to_96_kHz_24_bit_PCM_audio__If_"),DeviceImageUtil.findByProjectOrPid(deviceItem?.devStatus?.project)?.name)
            setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        }
        mqaSwitch = rootView?.findViewById(R.id.onOff_mqa)
        // The track is tinted with a checked-state colour list, so it shows hintColor when off and
        // primaryColor when on. If tinting returns null, the default track stays.
        mqaSwitch?.apply {
            this.background = null
            val themeColor=ThemeColors.primaryColor
            setThumbResource(R.drawable.global_switch_thumb)
            val track = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track")
            val switchBg = SkinUtils.tintDrawable(track, SkinUtils.createCheckedColorList(ThemeColors.hintColor, themeColor))
            if (switchBg != null)
                this.trackDrawable = switchBg
        }
        selectTipsView = rootView?.findViewById(R.id.tv_select_tips)
        selectTipsView?.apply {
            text = SkinUtils.localize("NewDeviceList_Select_MQA_capability_of_your_external_DAC")
            setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        }
        mqaCaliTitleView =rootView?.findViewById(R.id.vtv_mqa_cali_title)
        mqaCaliTitleView?.apply {
            text= SkinUtils.localize("NewDeviceList_MQA")
            setTextColor(ThemeColors.subtitleColor)
        }
        moreImageView=rootView?.findViewById(R.id.vmore_mqa)
        moreImageView?.apply {
            this.background=SkinUtils.getDrawableByName("devicelist_settings_more_default")
            this.background.setTint(SkinUtils.withAlpha(0.4f,ThemeColors.subtitleColor))
        }

        moreTextView = rootView?.findViewById(R.id.tv_more)
        moreTextView?.apply {
            setTextColor(SkinUtils.withAlpha(0.4f,ThemeColors.subtitleColor))
        }
        tipsView1?.apply {
            val tipsTxt = SkinUtils.localize("NewDeviceList_To_make_MQA_enabled_DAC_work__the_following_settings_will_be_automatically_set_when_MQA_DAC_is_selected__Please_don_t_change_these_settings__n_n__Turn_off_EQ_n__Turn_off_Mono_n__Turn_on_the_fixed_volume_output_n_n___device_supports_a_bit_perfect_function_via_digital_optical_and_coaxial_output__it_outputs_the_same_bit_depth_and_sample_rate_as_your_music_source_____device_supports_88_2kHz_or_96kHz_output_with_MQA__so_please_make_sure_the_SPDIF_COAX_output_resolution_is_at_le")
            // The tips pattern takes two string arguments, and both are filled with the same
            // value.
            val tipsTxt1=String.format(tipsTxt,"Acme","Acme")
            text = tipsTxt1
            setTextColor(SkinUtils.withAlpha(0.4f,ThemeColors.subtitleColor))
        }
        tipsView2?.apply {
            // The second tip gets its text but stays hidden.
            visibility=View.GONE
            text = SkinUtils.localize("devicesetting_mqatips2")
            setTextColor(SkinUtils.withAlpha(0.4f,ThemeColors.subtitleColor))
        }
    }

    /**
     * Closes this page by popping the activity's fragment back stack, and the back button routes
     * here.
     */
    override fun onPageShown() {
        FragmentUtils.popBackStack(activity)
    }

    /**
     * Captures lastDevice as deviceItem for the capability read and write calls, while the other
     * loads re-read lastDevice each time. The view is inflated only on the first call and reused
     * afterwards. The isRegistered check keeps a second onCreateView from registering twice. Setup
     * order matters: views are found first, then listeners are attached, then colours are applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        deviceItem = WAApplication.applicationInstance.lastDevice
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_mqa_setting, null)
        }
         if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        onLayoutReady()
        onViewsReady()
        showContent()
        return rootView
    }

    /**
     * Unregistering here rather than in onDestroyView keeps events arriving while only the view is
     * torn down. A recreated view therefore works without registering again.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives each MqaEvent, including those this fragment posts from setMqaReceiverCap. The work
     * is handed to the activity's UI thread, and when the fragment has no activity none of it
     * runs, so mqaState is not updated either. Any state other than Decoder_OFF shows the row
     * title at full colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventItem: MqaEvent) {
        activity?.runOnUiThread(object: Runnable {
            override fun run() {
                moreTextView?.text = eventItem.text
                mqaState=eventItem.mqaState
                updateMqaTextColor(eventItem.mqaState!=EnumMQA.Decoder_OFF)
            }
        })
    }

    /**
     * Refreshes device data each time the page returns to the foreground. Each request fills its
     * own field, so none depends on another.
     */
    override fun onResume() {
        super.onResume()
        loadMqaReceiverCap()
        loadChannelMode()
        loadPresetEq()
        WAApplication.applicationInstance.lastDevice?.let {
            // Volume control comes straight from the cached device status rather than from a
            // request.
            volumeControl=it.devStatus.volum_control.toString()
        }
    }

    /**
     * Stores the raw reply body as channelMode without parsing it, and the value is used only as
     * popup input.
     */
    fun loadChannelMode(){
        WAApplication.applicationInstance.lastDevice?.let {
            DeviceActions.getChannelMode(it.IP,object :EmptyCallback(){
                override fun onError(e: Exception?) {
                    super.onError(e)
                    LogManager.logger.e("APP-UI", "getChannelMode e$e" )
                }

                override fun onSuccess(response: Any?) {
                    super.onSuccess(response)
                    if(response!=null&&response is HttpResult){
                        val body=response.text
                        LogManager.logger.e("APP-UI", "getChannelMode success body=$body" )
                        channelMode=body
                    }else{
                        onError(Exception("fail"))
                    }
                }
            })
        }
    }

    /**
     * Reads the DAC capability and syncs the label, mqaState, switch, row enabled state and title
     * colour. Codes 1, 3, 4 and 5 map to states. Any other body, such as "2", leaves mqaState and
     * the label untouched but still turns the switch on, because only "5" means off. For example,
     * body "3" sets the Renderer only text and RENDERER, checks the switch and enables the row.
     */
    fun loadMqaReceiverCap() {
        DeviceActions.getMqaReceiverCap(deviceItem, object : EmptyCallback() {
            override fun onError(e: Exception?) {
                super.onError(e)
                LogManager.logger.e("APP-UI", "getMQAReceiverCap e:$e" )
            }

            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                if (response!= null&&response is HttpResult) {
                    val body = response.text
                    LogManager.logger.e("APP-UI", "getMQAReceiverCap success body=$body" )
                    when (body) {
                        "1" -> {//NO_MQA_SUPPORT
                            moreTextView?.text=SkinUtils.localize("NewDeviceList_No_MQA")
                            mqaState=EnumMQA.NO_MQA_SUPPORT
                        }
                        "3" -> {//ONLY_RENDER
                            moreTextView?.text=SkinUtils.localize("NewDeviceList_Renderer_only")
                            mqaState=EnumMQA.RENDERER
                        }
                        "4" -> {//RENDER_AND_DECODE
                            moreTextView?.text=SkinUtils.localize("NewDeviceList_Decoder_and_renderer")
                            mqaState=EnumMQA.DECODER_AND_RENDERER
                        }
                        "5" -> {//Decoder_OFF
                            moreTextView?.text=SkinUtils.localize("")
                            mqaState=EnumMQA.Decoder_OFF
                        }
                    }
                    LogManager.logger.e("APP-UI", "getMQAReceiverCap success type=$mqaState" )
                    // Setting isChecked here fires the switch listener, but the listener ignores
                    // it because the button is not pressed, so a read never triggers a write.
                    mqaSwitch?.isChecked = body != "5"
                    mqaCaliLayout?.isEnabled= body != "5"
                    updateMqaTextColor(body != "5")
                } else {
                    onError(Exception("fail"))
                }
            }
        })
    }

    /**
     * Writes mode as its ordinal, so NO_MQA_SUPPORT sends "1" and Decoder_OFF sends "5". Local
     * state changes only on an HttpResult reply. On failure mqaState keeps its old value and the
     * error is only logged.
     */
    fun setMqaReceiverCap(mode: EnumMQA) {
        DeviceActions.setMqaReceiverCap(deviceItem, mode.ordinal.toString(), object : EmptyCallback() {
            override fun onError(e: Exception?) {
                super.onError(e)
                LogManager.logger.e("APP-UI", "SetMQAReceiverCap success e=$e" )
            }

            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                if (response != null&&response is HttpResult) {
                    mqaState=mode
                    // Comparing the ordinal string with "5" is the same as checking for
                    // Decoder_OFF.
                    mqaCaliLayout?.isEnabled= mode.ordinal.toString() != "5"
                    updateMqaTextColor(mode.ordinal.toString() != "5")
                    // The posted event comes back to onEventMessage, which sets the label. It
                    // shows the No MQA text for NO_MQA_SUPPORT and an empty label for every other
                    // mode.
                    MqaEvent().apply {
                        mqaState=mode
                        text=if (mode==EnumMQA.NO_MQA_SUPPORT)SkinUtils.localize("NewDeviceList_No_MQA") else ""
                    }.apply {
                        EventBus.getDefault().post(this)
                    }
                    val body = response.text
                    LogManager.logger.e("APP-UI", "SetMQAReceiverCap success body=$body" )
                } else {
                    onError(Exception("fail"))
                }
            }
        })
    }

    /**
     * Dims the calibration row title to 40% alpha when disabled and restores the full subtitle
     * colour otherwise. It posts to the activity's UI thread, so it can be called from any thread,
     * and it does nothing without an activity.
     */
    fun updateMqaTextColor(isEnable: Boolean){
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (!isEnable){
                    mqaCaliTitleView?.setTextColor(SkinUtils.withAlpha(0.4f,ThemeColors.subtitleColor))
                }else{
                    mqaCaliTitleView?.setTextColor(ThemeColors.subtitleColor)
                }
            }
        })

    }



    /**
     * Wires the back button, switch and row. The switch handler reacts only to user presses.
     * Turning it on writes NO_MQA_SUPPORT as the starting capability, and turning it off writes
     * Decoder_OFF. The row is enabled or disabled at once, before the write result arrives.
     */
    override fun onViewsReady() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onPageShown()
            }
        })
        mqaSwitch?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (buttonView.isPressed) {
                    if (isChecked) {
                       mqaCaliLayout?.isEnabled=true
                       setMqaReceiverCap(EnumMQA.NO_MQA_SUPPORT)
                    } else{
                        mqaCaliLayout?.isEnabled=false
                        setMqaReceiverCap(EnumMQA.Decoder_OFF)
                    }
                }
            }
        })

        // Opens the capability popup at the bottom centre with the field values current at tap
        // time. While the row is disabled, taps do not reach this listener.
        mqaCaliLayout?.setOnClickListener {
            MqaSettingPopup(activity,rootView,mqaState,stateText,channelMode,volumeControl,name).showAtLocation(
                rootView,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0,0
            )
        }

    }

    /**
     * rootView is not cleared here, so the next onCreateView reuses the same inflated view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
