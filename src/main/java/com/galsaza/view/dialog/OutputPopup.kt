/*
 * Presents a full-screen popup where the user picks the current device's audio output: AUX or line
 * out, SPDIF, coax, phone jack, a Bluetooth receiver, or the Airplay entry of an embedded
 * AirplayOutputItemView. On construction it reads the current device, localizes labels and shows
 * or hides rows by project. It then queries the device's output mode and Bluetooth history to mark
 * the active choice and fill the Bluetooth row. Tapping a row sends the new mode to the device,
 * posts an OutputEvent on the default EventBus, moves the selection mark and closes. The embedded
 * view calls back through onRefresh and openAirplay.
 */
package com.galsaza.view.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentalia.wiimu.common.Router2
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions
import com.galsaza.view.pagesdevcenter.airplay.view.AirplayOutputItemView
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperationsImpl
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.ResultCallback
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTConstants
import com.galsaza.view.pagesmsccontent.ContainerActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class OutputPopup(context: Context?) : PopupWindow(), AirplayOutputItemView.AirplayOutputListener {
    private var rootView: View? = null
    /**
     * Used for inflation and for starting activities. loadBluetoothHistory casts it to Activity,
     * so the popup needs an Activity context for the Bluetooth row to be filled.
     */
    private val context: Context? = context
    /**
     * Captured from the application's current device in initViews; when it is null, both loaders
     * return without making a request.
     */
    private var deviceItem: DeviceItem? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var auxOutIcon: ImageView? = null
    private var auxOutLabel: TextView? = null
    private var spdifIcon: ImageView? = null
    private var bluetoothIcon: ImageView? = null
    private var coaxIcon: ImageView? = null
    private var phoneJackIcon: ImageView? = null
    private var spdifLabel: TextView? = null
    private var bluetoothLabel: TextView? = null
    private var bluetoothNameView: TextView? = null
    private var bluetoothStatusView: TextView? = null
    private var coaxLabel: TextView? = null
    private var phoneJackLabel: TextView? = null
    private var auxOutLayout: RelativeLayout? = null
    private var spdifLayout: RelativeLayout? = null
    private var bluetoothLayout: RelativeLayout? = null
    private var coaxLayout: RelativeLayout? = null
    private var phoneJackLayout: RelativeLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var cancelButton: TextView? = null
    private var airplayItemView: AirplayOutputItemView? = null

    /**
     * initViews runs before setupClickListeners because the listeners are attached to views that
     * initViews looks up.
     */
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_audio_output, null)
        setContentView(rootView)
        initViews()
        setupClickListeners()
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the whole window in
        // both directions.
        width = -1
        height = -1
        // Outside touches do not dismiss the popup; it closes through closeDialog, called from a
        // row or the bottom area.
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style
        setupDefaults()
    }

    private fun setupDefaults() {
    }

    /**
     * Called by the embedded Airplay view; it re-reads the device's output mode so the selection
     * mark matches the device.
     */
    override fun onRefresh() {
        loadAudioOutputMode()
    }

    /**
     * Routes to the Airplay output screen with the current device as the mDeviceItem parameter,
     * then closes this popup.
     */
    override fun openAirplay() {
        Router2.createTarget("/fragment/audio/output/airplay")
            .withParam("mDeviceItem", WAApplication.applicationInstance.currentDevice)
            .open()
        closeDialog()
    }

    /**
     * Posted to the default EventBus whenever an output is chosen or read from the device;
     * hardware holds the output code and source the source code, both as strings.
     */
    class OutputEvent {
        var source: String = ""
        var hardware: String = ""
    }

    fun setupClickListeners() {
        bottomLayout?.setOnClickListener { closeDialog() }
        auxOutLayout?.setOnClickListener {
            // This row sends a numeric code when isMuzoProProject is true and a name otherwise,
            // but the posted event always uses code 2. The SPDIF row follows the same pattern with
            // code 1.
            if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
                selectSource("2")
            } else {
                selectSource("AUX")
            }
            // Events posted from taps carry source 0. The coax and phone jack rows send and post 3
            // and 4 for every project.
            postOutputEvent("2", "0")
            airplayItemView?.chooseView(auxOutIcon)
            closeDialog()
        }
        spdifLayout?.setOnClickListener {
            if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
                selectSource("1")
            } else {
                selectSource("SPDIF")
            }
            postOutputEvent("1", "0")
            airplayItemView?.chooseView(spdifIcon)
            closeDialog()
        }
        coaxLayout?.setOnClickListener {
            selectSource("3")
            postOutputEvent("3", "0")
            airplayItemView?.chooseView(coaxIcon)
            closeDialog()
        }
        phoneJackLayout?.setOnClickListener {
            selectSource("4")
            postOutputEvent("4", "0")
            airplayItemView?.chooseView(phoneJackIcon)
            closeDialog()
        }
        // Only the status text is clickable here. It records the current device as lastDevice and
        // opens ContainerActivity with the BTSpeakerSetting fragment tag.
        bluetoothStatusView?.setOnClickListener {
            val applicationInstance = WAApplication.applicationInstance
            applicationInstance.lastDevice = applicationInstance.currentDevice
            val myIntent = Intent(context, ContainerActivity::class.java)
            myIntent.putExtra("FRAGMENT_TAG", "BTSpeakerSetting")
            context?.startActivity(myIntent)
            closeDialog()
        }
    }

    fun closeDialog() {
        dismiss()
    }

    /**
     * Asks the device for its output and source, folds the pair into one output code, then marks
     * the matching row and posts the pair as an OutputEvent.
     */
    fun loadAudioOutputMode() {
        val device = deviceItem
            ?: return
        DeviceActions.getAudioOutputHardwareMode(
            device,
            object : EmptyCallback() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    LogManager.logger.e("UI", "getNewAudioOutputHardwareMode e=$e")
                }

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (data is HttpResult) {
                        val httpResult: HttpResult = data
                        val r = httpResult.text
                        LogManager.logger.e("UI", "getNewAudioOutputHardwareMode success:$r")
                        try {
                            val parent = JSONObject(r)
                            val sourceType = parent.getString("source")
                            var audioOutputHardwareMode = parent.getString("hardware")
                            // Source 1 is folded into hardware 3, so highlightOutput sees 3 with
                            // source 1 and marks the Bluetooth row instead of coax. For example,
                            // source 1 with hardware 2 becomes 3 and selects the Bluetooth icon.
                            if (sourceType.equals("1")) {
                                audioOutputHardwareMode = "3"
                            }
                            // Airplay overrides both earlier values: when
                            // AirplayActions.isAirplayEnabled accepts the response, the code
                            // becomes 5 whatever the hardware and source were.
                            if (AirplayActions.isAirplayEnabled(parent)) {
                                audioOutputHardwareMode = "5"
                            }
                            highlightOutput(audioOutputHardwareMode, sourceType)
                            postOutputEvent(
                                audioOutputHardwareMode,
                                sourceType
                            )
                        } catch (e: Exception) {
                            // A missing key or malformed JSON goes to the same error path, which
                            // only logs, and the selection mark stays as it was.
                            onError(e)
                        }
                    } else {
                        onError(Exception("err"))
                    }
                }
            })
    }

    /**
     * Used for writes from selectSource. A result that is not an HttpResult is routed to onError;
     * otherwise only the base callback runs.
     */
    class AudioOutputCallback internal constructor() : EmptyCallback() {
        override fun onError(e: Exception?) {
            super.onError(e)
        }

        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            if (data !is HttpResult) {
                onError(Exception("err"))
            }
        }
    }

    fun initViews() {
        deviceItem = WAApplication.applicationInstance.currentDevice
        headerView = rootView?.findViewById<View?>(R.id.vheader)
        backButton = headerView?.findViewById<Button?>(R.id.vback)
        titleView = headerView?.findViewById<TextView?>(R.id.vtitle)
        subtitleView = rootView?.findViewById<TextView?>(R.id.top_title_sub_tv)
        auxOutIcon = rootView?.findViewById<ImageView?>(R.id.iv_choose_auxout)
        auxOutLabel = rootView?.findViewById<TextView?>(R.id.tv1)
        spdifIcon = rootView?.findViewById<ImageView?>(R.id.iv_choose_spdif)
        bluetoothIcon = rootView?.findViewById<ImageView?>(R.id.iv_choose_bluetooth)
        coaxIcon = rootView?.findViewById<ImageView?>(R.id.iv_choose_coax)
        phoneJackIcon = rootView?.findViewById<ImageView?>(R.id.iv_choose_phone_jack)
        spdifLabel = rootView?.findViewById<TextView?>(R.id.tv2)
        bluetoothLabel = rootView?.findViewById<TextView?>(R.id.tv3)
        bluetoothNameView = rootView?.findViewById<TextView?>(R.id.vtv4)
        bluetoothStatusView = rootView?.findViewById<TextView?>(R.id.vtv5)
        coaxLabel = rootView?.findViewById<TextView?>(R.id.layout4_tv4)
        phoneJackLabel = rootView?.findViewById<TextView?>(R.id.layout5_tv5)
        auxOutLayout = rootView?.findViewById<RelativeLayout?>(R.id.auxout_layout)
        spdifLayout = rootView?.findViewById<RelativeLayout?>(R.id.spdif_layout)
        bluetoothLayout = rootView?.findViewById<RelativeLayout?>(R.id.bluetooth_layout)
        coaxLayout = rootView?.findViewById<RelativeLayout?>(R.id.coax_layout)
        phoneJackLayout = rootView?.findViewById<RelativeLayout?>(R.id.phone_jack_layout)
        bottomLayout = rootView?.findViewById<LinearLayout?>(R.id.vbottom)
        cancelButton = rootView?.findViewById<TextView?>(R.id.btn_cancel)
        cancelButton?.text = SkinUtils.localize("playview_Cancel")
        titleView?.text = SkinUtils.localize("devicelist_Audio_output")
        bluetoothLabel?.text = SkinUtils.localize("NewDeviceList_Bluetooth_Receiver")
        subtitleView?.text = SkinUtils.localize("devicelist_Please_select_a_way_to_audio_output")
        if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
            auxOutLabel?.text = SkinUtils.localize("NewDeviceList_Line_Out")
        } else {
            auxOutLabel?.text = SkinUtils.localize("devicelist_Aux_Out")
        }
        spdifLabel?.text = SkinUtils.localize("devicelist_SPDIF")
        bluetoothLayout?.visibility = View.VISIBLE
        // The coax row is visible only when isMuzoProProject is true; the phone jack row is hidden
        // in either case.
        if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
            coaxLayout?.visibility = View.VISIBLE
            phoneJackLayout?.visibility = View.GONE
            coaxLabel?.text = SkinUtils.localize("devicelist_COAX_Out")
            phoneJackLabel?.text = SkinUtils.localize("Phone_Jack")
        } else {
            coaxLayout?.visibility = View.GONE
            phoneJackLayout?.visibility = View.GONE
        }
        // The two loaders only start requests. initAirplayView runs after them, and their
        // callbacks reach airplayItemView through safe calls.
        loadAudioOutputMode()
        loadBluetoothHistory()
        initAirplayView()
    }

    /**
     * Sends the code to the application's current device as read at call time, not to the
     * deviceItem captured at construction.
     */
    fun selectSource(sourceSelection: String) {
        val applicationInstance = WAApplication.applicationInstance
        val selectedDevice = applicationInstance.currentDevice
        DeviceActions.setAudioOutputHardwareMode(
            selectedDevice, sourceSelection,
            AudioOutputCallback()
        )
    }

    fun postOutputEvent(output: String, source: String) {
        val event = OutputEvent()
        event.source = source
        event.hardware = output
        EventBus.getDefault().post(event)
    }

    /**
     * Maps an output code to the row to mark: 1 SPDIF, 2 AUX, 3 Bluetooth when source is 1 and
     * coax otherwise, 4 phone jack, 5 Airplay. Any other code clears the mark by passing null.
     */
    fun highlightOutput(audioOutput: String, source: String) {
        when (audioOutput) {
            "1" -> airplayItemView?.chooseView(spdifIcon)
            "2" -> airplayItemView?.chooseView(auxOutIcon)
            "3" -> if (source == "1") {
                airplayItemView?.chooseView(bluetoothIcon)
            } else {
                airplayItemView?.chooseView(coaxIcon)
            }

            "4" -> airplayItemView?.chooseView(phoneJackIcon)
            "5" -> airplayItemView?.chooseAirplay()
            else -> airplayItemView?.chooseView(null)
        }
    }

    /**
     * Fetches the device's Bluetooth history and fills the Bluetooth row with a name and an action
     * label.
     */
    private fun loadBluetoothHistory() {
        val device = deviceItem
            ?: return
        val operations = BTOperationsImpl()
        operations.getHistory(device, null,
            object : ResultCallback {
                override fun onSuccess(result: Any) {
                    // The result is treated as a list of BTDeviceItem with no null entries, which
                    // the item!! and item2!! assertions rely on.
                    val historyList = result as MutableList<BTDeviceItem?>
                    var status: String? = SkinUtils.localize("devicelist_Connect")
                    var deviceName: String? = SkinUtils.localize("devicelist_Not_Connected")
                    // Only entries whose role is Audio Sink are kept. The first of them with ct
                    // equal to 1 supplies the name and switches the label to Change. For example,
                    // sinks A with ct 0 and B with ct 1 show B's name. With no such entry the row
                    // keeps the localized Not Connected text and Connect label.
                    val filtered: MutableList<BTDeviceItem?> = ArrayList<BTDeviceItem?>()
                    for (item in historyList) {
                        if (TextUtils.equals(item!!.role, "Audio Sink")) {
                            filtered.add(item)
                        }
                    }
                    for (item2 in filtered) {
                        if (item2!!.ct == 1) {
                            status = SkinUtils.localize("NewDeviceList_Change")
                            deviceName = item2.name
                            break
                        }
                    }
                    val statusText = status
                    val nameText = deviceName
                    (context as Activity).runOnUiThread(object: Runnable {
                        override fun run() {
                            bluetoothNameView?.setText(nameText)
                            bluetoothStatusView?.setText(statusText)
                        }
                    })
                }

                override fun onFailure(result: Any, e: Exception) {
                    LogManager.logger.e(BTConstants.TAG, "getBTHistory get_bt_history onFailure")
                }
            })
    }

    /**
     * Looks up the embedded Airplay view and registers this popup as its listener, passing the
     * current device and the icons the view manages alongside its Airplay entry.
     */
    private fun initAirplayView() {
        airplayItemView = rootView?.findViewById<AirplayOutputItemView?>(R.id.airplayContainer)
        airplayItemView?.init(
            this,
            WAApplication.applicationInstance.currentDevice,
            true,
            object : AirplayOutputItemView.AirplayViewsProvider {
                // All five icons must exist in the layout, because each one is added with a
                // non-null assertion.
                override fun getViews(): MutableList<View?> {
                    val otherViews: MutableList<View?> = ArrayList<View?>()
                    otherViews.add(auxOutIcon!!)
                    otherViews.add(spdifIcon!!)
                    otherViews.add(bluetoothIcon!!)
                    otherViews.add(coaxIcon!!)
                    otherViews.add(phoneJackIcon!!)
                    return otherViews
                }
            })
    }
}
