/*
 * Shows a full-window popup with three MQA capability choices for the selected remote device and
 * applies the one the user taps. A selection sends the request and closes the popup at once. The
 * HTTP callbacks run later: they post EventBus events and, for the two renderer modes, chain
 * requests that turn EQ off, set channel mode 0 and set volume control to 1. Every request reads
 * WAApplication's selectedRemoteDevice at the moment it is sent, so no device is captured at
 * construction. Other screens learn about results only through EventBus events and the
 * "eqband.change" broadcast.
 */
package com.galsaza.view.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.MQAInfo
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.utils.ViewUtils
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting
import com.galsaza.view.pagesdevcenter.audioOutput.FragMQASetting
import com.galsaza.view.pagesdevcenter.audioOutput.FragMQASetting.EnumMQA
import config.FeatureFlags
import org.greenrobot.eventbus.EventBus

/**
 * mqaType is handed to the adapter along with the option list. currentEqName supplies the EQBAND
 * extra when EQ is turned on.
 */
class MqaSettingPopup(
    private val activity: Activity?,
    private val anchorView: View?,
    private var mqaType: EnumMQA,
    private var eqState: String,
    private var monoChannelState: String,
    private var fixVolumeState: String,
    private var currentEqName: String
) : PopupWindow() {

    private val tag = "DlgStandbymodeTime_TAG"

    /**
     * Inflated without a parent. The popup's own setWidth and setHeight calls decide its size.
     */
    private val contentView: View? = LayoutInflater.from(activity).inflate(R.layout.dlg_standby_timer, null)
    private var cancelButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: MqaAdapter? = null
    private var bottomLayout: LinearLayout? = null
    private var popLayout: RelativeLayout? = null
    private var subtitleView: TextView? = null

    private var topSplit: View? = null
    private var split: View? = null
    /**
     * Assigned only in immersive mode when a navigation bar is present; otherwise it stays null.
     */
    private var bottomSplit: View? = null

    init {
        setContentView(contentView)
        // initViews must run before bindListeners, which dereferences adapter and cancelButton
        // with !!. Both stay null until initViews assigns them.
        initViews()
        bindListeners()
        // MATCH_PARENT for both width and height, so the popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setOutsideTouchable(false)
        // A focusable PopupWindow receives key events, so the back key dismisses it.
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style
        if (FeatureFlags.immersiveMode) {
            // With clipping off, the popup may extend under the system bars. That is why a bottom
            // spacer is sized below.
            setClippingEnabled(false)
            if (ViewUtils.hasNavigationBar(activity)) {
                // Reserve room for the navigation bar at the bottom of the popup
                bottomSplit = contentView!!.findViewById(R.id.vbottom_spilt)
                val navBarHeight = ViewUtils.getNavigationBarHeight(activity)
                // The spacer height equals the navigation bar height exactly, so the list ends
                // just above the bar.
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, navBarHeight)
                // ALIGN_PARENT_BOTTOM pins the spacer to the
                // popup's bottom edge.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomSplit?.layoutParams = params
            }
        }
    }

    private fun initViews() {
        cancelButton = contentView!!.findViewById(R.id.btn_cancel)
        adapter = MqaAdapter(activity)
        recyclerView = contentView!!.findViewById(R.id.vlist)
        bottomLayout = contentView!!.findViewById(R.id.vbottom)
        popLayout = contentView!!.findViewById(R.id.pop_layout)
        topSplit = contentView!!.findViewById(R.id.vspilt1)
        split = contentView!!.findViewById(R.id.vspilt)
        subtitleView = contentView!!.findViewById(R.id.top_title_sub_tv)

        val manager = LinearLayoutManager(activity)
        recyclerView?.setLayoutManager(manager)
        // The options are rebuilt on every construction, so their localized labels follow the
        // current skin.
        adapter!!.setItems(buildMqaOptions(), mqaType)
        recyclerView?.setAdapter(adapter)
        cancelButton?.text = SkinUtils.localize("devicelist_Done")
        subtitleView?.text = SkinUtils.localize("NewDeviceList_Select_MQA_capability_of_your_external_DAC")
    }

    private fun bindListeners() {
        adapter!!.setListener(object : MqaAdapter.OnMqaSelectedListener {
            override fun onSelected(item: MQAInfo) {
                // The popup closes without waiting for the response. Any outcome is reported later
                // through the callback's events.
                setMqaCapability(item)
                dismiss()
            }
        })

        cancelButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
    }

    /**
     * The list order here is the display order. setMqaCapability sends the enum's ordinal, so the
     * value sent to the device depends on EnumMQA's declaration order, not on the position in this
     * list.
     */
    private fun buildMqaOptions(): MutableList<MQAInfo> {
        val list = mutableListOf<MQAInfo>()
        val info = MQAInfo()
        info.name = SkinUtils.localize("NewDeviceList_No_MQA")
        info.enumMQA = EnumMQA.NO_MQA_SUPPORT
        list.add(info)
        val info1 = MQAInfo()
        info1.name = SkinUtils.localize("NewDeviceList_Decoder_and_renderer")
        info1.enumMQA = EnumMQA.DECODER_AND_RENDERER
        list.add(info1)
        val info2 = MQAInfo()
        info2.name = SkinUtils.localize("NewDeviceList_Renderer_only")
        info2.enumMQA = EnumMQA.RENDERER
        list.add(info2)
        return list
    }

    /**
     * Requests EQ on for the selected device, and does nothing when no device is selected. A
     * success must carry an HttpResult; it then logs the body and broadcasts the current EQ name.
     * Any other response is sent to onFailure.
     */
    private fun enableEq() {
        val item = WAApplication.applicationInstance.selectedRemoteDevice
        item?.let {
            DeviceActions.turnEqOn(it, object : EmptyCallback() {
                override fun onFailure(e: Exception) {
                    super.onFailure(e)
                }

                override fun onSuccess(response: Any) {
                    super.onSuccess(response)
                    if (!(response is HttpResult)) {
                        onFailure(Exception("fail"))
                        return
                    }
                    val body = response.text
                    Log.i(tag, "body off=$body")
                    sendEqBandBroadcast(true)
                }
            })
        }
    }

    /**
     * Mirrors enableEq but turns EQ off. A confirmed success broadcasts "Off", and a failure is
     * ignored silently.
     */
    private fun disableEq() {
        val item = WAApplication.applicationInstance.selectedRemoteDevice
        item?.let {
            DeviceActions.turnEqOff(it, object : EmptyCallback() {
                override fun onFailure(e: Exception) {
                }

                override fun onSuccess(response: Any) {
                    if (!(response is HttpResult)) {
                        onFailure(Exception("fail"))
                        return
                    }
                    val body = response.text
                    Log.i(tag, "body off=$body")
                    sendEqBandBroadcast(false)
                }
            })
        }
    }

    /**
     * Sends action "eqband.change" with the EQBAND extra. When disabled, the extra is "Off"; when
     * enabled, it is currentEqName, and an empty name is first replaced by "Custom". Because that
     * replacement is stored back into the field, later broadcasts also use "Custom". Nothing is
     * sent when activity is null.
     */
    fun sendEqBandBroadcast(enabled: Boolean) {
        if (activity == null) return
        val intent = Intent()
        intent.setAction("eqband.change")
        if (!enabled) {
            intent.putExtra("EQBAND", "Off")
        } else {
            if (TextUtils.isEmpty(currentEqName)) {
                currentEqName = "Custom"
            }
            intent.putExtra("EQBAND", currentEqName)
        }
        activity?.sendBroadcast(intent)
    }

    fun updateEqState(enabled: Boolean) {
        // The single entry point for EQ changes. setMqaCapability calls it with false.
        if (enabled) enableEq() else disableEq()
    }

    fun setVolumeLevel(level: Int) {
        // VolumeCallback updates the local device state only after the device confirms the change.
        val item = WAApplication.applicationInstance.selectedRemoteDevice
        item?.let {
            DeviceActions.setVolumeControl(it, level, VolumeCallback(it, level))
        }
    }

    fun setMqaCapability(item: MQAInfo) {
        val device = WAApplication.applicationInstance.selectedRemoteDevice
        // The capability travels as the enum ordinal in string form. A null or non-HttpResult
        // response goes to onFailure, which only logs.
        DeviceActions.setMqaReceiverCap(device, item.enumMQA.ordinal.toString(), object : EmptyCallback() {
            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                LogManager.e("PLAYER-UI", "SetMQAReceiverCap success e=$e")
            }

            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                if (response == null || !(response is HttpResult)) {
                    onFailure(Exception("fail"))
                    return
                }
                val responseItem = response
                val event = FragMQASetting.MqaEvent()
                val enumMQA = item.enumMQA
                event.mqaState = enumMQA
                val name = item.name
                event.text = name
                // The event carries both the enum and its localized label, so a subscriber can
                // update its display without another lookup.
                EventBus.getDefault().post(event)
                val body = responseItem.text
                LogManager.e("PLAYER-UI", "SetMQAReceiverCap success body=$body")
                // Renderer modes turn EQ off and reset channel mode and volume control
                if (item.enumMQA == EnumMQA.RENDERER || item.enumMQA == EnumMQA.DECODER_AND_RENDERER) {
                    updateEqState(false)
                    setChannelMode(false)
                    setVolumeLevel(1)
                }
            }
        })
    }

    fun setChannelMode(enabled: Boolean) {
        // enabled gives mode 3 and disabled gives 0. The renderer path passes false, so it sends
        // 0. The request is addressed by the device's IP rather than by the item.
        val mode = if (enabled) 3 else 0
        val item = WAApplication.applicationInstance.selectedRemoteDevice
        item?.let {
            DeviceActions.setChannelMode(it.IP, mode, ChannelModeCallback())
        }
    }

    /**
     * Keeps the device and the requested level so that a confirmed success can write the level
     * into devStatus.volum_control. It then posts a UuidEvent carrying that device's uuid.
     */
    class VolumeCallback(private val item: DeviceItem, private val volume: Int) : EmptyCallback() {
        override fun onFailure(e: Exception) {
            super.onFailure(e)
        }

        override fun onSuccess(response: Any) {
            super.onSuccess(response)
            if (response !is HttpResult) {
                onFailure(Exception("err"))
                return
            }
            item.devStatus.volum_control = volume
            val event = DlnaServiceProvider.UuidEvent()
            event.uuid = item.uuid
            EventBus.getDefault().post(event)
        }
    }

    /**
     * On success, posts a ChannelModeEvent whose mode is the raw response body text, not the
     * number that was requested.
     */
    class ChannelModeCallback : EmptyCallback() {
        override fun onFailure(e: Exception?) {
            super.onFailure(e)
            LogManager.e("PLAYER-UI", "setChannelMode e$e")
        }

        override fun onSuccess(response: Any?) {
            super.onSuccess(response)
            if (response == null || !(response is HttpResult)) {
                onFailure(Exception("fail"))
                return
            }
            val responseItem = response
            val body = responseItem.text
            val event = FragAudioSetting.ChannelModeEvent()
            event.mode = body
            EventBus.getDefault().post(event)
            LogManager.e("PLAYER-UI", "setChannelMode success body=$body")
        }
    }
}
