/*
 * Shows a list of audio output choices during device setup, preselects the one the device reports,
 * and sends the chosen one when the continue button is tapped. useActiveDevice picks the path.
 * When false, reads and writes go as bypass text through LpBleServiceManager command 4110 and
 * depend on deviceInfo's pid. When true, DeviceActions calls target WAApplication's selected
 * remote device, and both outcomes open DeviceUpgradeActivity. onLocationGranted must build the
 * adapter and find the views before onPermissionsGranted attaches listeners through safe calls;
 * selectedIndex and selectedItem are shared by row taps, the device's reported mode and the
 * continue handler.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.l.a.packet.DeviceInfo
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.galsaza.ble.manager.CommandCallback
import com.galsaza.ble.manager.LpBleServiceManager
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.zalsabex.SkinUtils
import config.FeatureFlags
import config.ThemeColors
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONObject

class FragBLELink3AudioOutput: FragBLELink3Base() {

    private var titleView: TextView? = null
    private var listView: RecyclerView? = null
    private var continueButton: Button? = null
    private var adapter: AudioOutAdapter? = null
    private var deviceInfo: DeviceInfo? = null
    /**
     * Index into audioOutItems of the row with the check mark; it is reset to 0 whenever the items
     * are rebuilt and is used to redraw the old row before the selection moves.
     */
    private var selectedIndex: Int = 0
    /**
     * Row whose cmdId is sent on continue; it starts as the first built row, so continue works
     * without any tap.
     */
    private var selectedItem: AudiOutItem? = null
    /**
     * Read when the views are built and on each continue tap, so it has to be set before
     * onCreateView runs.
     */
    var useActiveDevice: Boolean = false

    private val audioOutItems: ArrayList<AudiOutItem> = ArrayList()
    /**
     * Selection changes coming from device callbacks are posted here instead of being applied
     * inside the callback.
     */
    private var myHandler: Handler? = UiHandler()

    fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        this.deviceInfo = deviceInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frag_blelink3_audio_output, null)
        // Must run before onPermissionsGranted: it creates adapter and finds continueButton, and
        // the listener setup reaches both only through safe calls, so it would silently do nothing
        // if they were still null.
        onLocationGranted()
        onPermissionsGranted()
        refreshView()

        setNextVisibleOrInvisible(rootView, false)
        setPrevVisibleOrInvisible(rootView, false)
        bindButtons(rootView)
        initViews()
        return rootView
    }

   override fun onPrevClicked() {
        super.onPrevClicked()
        FragmentUtils.popBackStack(getHostActivity())
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        adapter?.onItemClickListener = object : AudioOutAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: AudiOutItem) {
                // Clears the mark on the old row, then marks the new one; notifying both positions
                // redraws only those two rows, and tapping the current row just redraws it.
                adapter?.setSelectedPosition(-1)
                adapter?.notifyItemChanged(selectedIndex)

                selectedIndex = position
                adapter?.setSelectedPosition(selectedIndex)
                selectedItem = item
                adapter?.notifyItemChanged(selectedIndex)
            }
        }

        continueButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same flag that picked the fetch path also picks the write path, so reading and
                // writing always go to the same target.
                if (useActiveDevice) {
                    applyHardwareMode()
                } else {
                    sendAudioOutputCommand()
                }
            }
        })
    }

    private fun sendAudioOutputCommand() {
        var cmd = ""
        // The command text depends on pid: pid 45 sends a KeyEvent notify, pids accepted by
        // isMuzoProWithShortPid send setAudioOutputHardwareMode, and any other pid leaves cmd
        // empty so nothing is sent. Example: pid 45 with the SPDIF row gives
        // GNOTIFY=KeyEvent:SPDIF.
        if (deviceInfo?.pid == 45) {
            cmd = "GNOTIFY=KeyEvent:${selectedItem?.cmdId}"
        } else if (DeviceProperty.isMuzoProWithShortPid(deviceInfo?.pid.toString())) {
            cmd = "setAudioOutputHardwareMode:${selectedItem?.cmdId}"
        }
        if (TextUtils.isEmpty(cmd)) return
        // cmdId values are only digits or letters, so the text can be placed inside the JSON
        // string without escaping.
        val sendTxt = "{\"bypass\":\"$cmd\"}"
        showLoading()
        LogManager.logger.e("BLE-SETUP","send audio output cmd = $sendTxt")

        // Success and failure are handled alike: both hide the loading indicator and log, with no
        // retry.
        LpBleServiceManager.getInstance().sendCommand(4110, sendTxt, object : CommandCallback {
            override fun onSuccess(result: String?) {
                hideLoading()
                LogManager.logger.e("BLE-SETUP", "send success: Result:${result}")
                onCommandFinished()
            }

            override fun onFailure(error: Exception?) {
                hideLoading()
                LogManager.logger.e("BLE-SETUP", "send failed: Result:${error?.localizedMessage}")
                onCommandFinished()
            }
        })
    }
    override fun refreshView() {
        super.refreshView()
        applyStepStyle(rootView)
        applyTheme()
    }

    override fun onLocationGranted() {
        super.onLocationGranted()
        titleView = rootView?.findViewById(R.id.tv_setup)
        listView = rootView?.findViewById(R.id.list_view)
        continueButton = rootView?.findViewById(R.id.btn_next)
        titleView?.text = SkinUtils.localize("newadddevice_Select_a_way_to_audio_output")

        // Rebuilding resets the selection to the first row; the fetch below may then move it to
        // the mode the device reports.
        buildAudioOutputItems()
        adapter = AudioOutAdapter()
        adapter?.items = audioOutItems
        adapter?.setSelectedPosition(selectedIndex)
        listView?.adapter = adapter
        listView?.background?.setTint(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor))
        // Reads the current mode over the same path that continue will later write through.
        if (useActiveDevice) {
            fetchNewAudioOutputMode()
        } else {
            fetchAudioOutputMode()
        }
    }

    /**
     * Builds two rows, plus a COAX row only when isMuzoPro() is true. hardware ids are matched
     * against the device's reported mode, while cmdId is what gets sent: digits for isMuzoPro, AUX
     * or SPDIF for isMuzoMini, and empty otherwise. Example: a device for which isMuzoPro() is
     * true gets rows with cmdIds 2, 1 and 3.
     */
    private fun buildAudioOutputItems() {
        audioOutItems?.clear()
        var item1 = AudiOutItem().apply {
            title = if (isMuzoPro()) SkinUtils.localize("NewDeviceList_Line_Out") else SkinUtils.localize("devicelist_Aux_Out")
            hardware = "2"
            iconName = "icon_output"
            cmdId = if (isMuzoPro()) "2" else (if (isMuzoMini()) "AUX" else "")
        }

        selectedIndex = 0
        selectedItem = item1
        audioOutItems.add(item1)

        val item2 = AudiOutItem().apply {
            title = SkinUtils.localize("devicelist_SPDIF")
            hardware = "1"
            iconName = "icon_spdif_out"
            cmdId = if (isMuzoPro()) "1" else (if (isMuzoMini()) "SPDIF" else "")
        }
        audioOutItems.add(item2)

        if (isMuzoPro()) {
            val item3 = AudiOutItem().apply {
                title = SkinUtils.localize("devicelist_COAX_Out")
                hardware = "3"
                iconName = "icon_coax_out"
                cmdId = "3"
            }
            audioOutItems.add(item3)
        }
    }

    /**
     * On the active-device path the answer comes from the selected remote device's project;
     * otherwise only pid 45 returns true.
     */
    private fun isMuzoMini(): Boolean {
        if (useActiveDevice) {
            return DeviceProperty.isMuzoMiniProject(WAApplication.applicationInstance.selectedRemoteDevice.project)
        }
        return if (deviceInfo?.pid == 45) {
            true
        } else {
            // The result of this check is not used
            DeviceProperty.isMuzoProWithShortPid(deviceInfo?.pid.toString())
            false
        }
    }

    /**
     * On the active-device path the project decides; otherwise pid 45 always returns false and any
     * other pid is passed to isMuzoProWithShortPid.
     */
    private fun isMuzoPro(): Boolean {
        if (useActiveDevice) {
            return DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.selectedRemoteDevice.project)
        }
        return if (deviceInfo?.pid == 45) {
            false
        } else {
            DeviceProperty.isMuzoProWithShortPid(deviceInfo?.pid?.toString())
        }
    }

    private fun onCommandFinished() {

    }

    /**
     * Get audio output from device
     *
     */
    private fun fetchAudioOutputMode() {
        // The reply is expected to hold a result field whose value is itself a JSON string
        // carrying hardware and source. Without result, the default selection stays; a missing key
        // becomes empty text, which matches no row.
        val cmd = "{\"bypass\":\"getNewAudioOutputHardwareMode\"}"
        LpBleServiceManager.getInstance().sendCommand(4110, cmd, object : CommandCallback {
            override fun onSuccess(result: String?) {
                LogManager.logger.e("BLE-SETUP", "get success: Result:${result}")
                try {
                    val jsonData = JSONObject(result)
                    if (jsonData.has("result")) {
                        val resultText = jsonData.getString("result")
                        val resultJson = JSONObject(resultText)
                        val source = if (resultJson.has("source")) resultJson.getString("source") else ""
                        val hardware = if (resultJson.has("hardware")) resultJson.getString("hardware") else ""
                        selectHardwareItem(hardware, source)
                    }
                }catch (e: Exception) {
                    // Parse errors are routed to onFailure so they are logged like a transport
                    // failure.
                    onFailure(e)
                }
            }

            override fun onFailure(error: Exception?) {
                hideLoading()
                LogManager.logger.e("BLE-SETUP", "send failed: Result:${error?.localizedMessage}")
            }
        })
    }

    private fun fetchNewAudioOutputMode() {
        // Unlike the BLE reply, the HTTP body text is the mode object itself, and a missing source
        // or hardware throws and is treated as a failure.
        DeviceActions.getAudioOutputHardwareMode(WAApplication.applicationInstance.selectedRemoteDevice, object : EmptyCallback() {
            override fun onFailure(throwable: Exception?) {
                super.onFailure(throwable)
            }

            override fun onSuccess(body: Any?) {
                super.onSuccess(body)
                if (body != null && body is HttpResult) {
                    val result = body.text
                    LogManager.logger.e("UI", "getNewAudioOutputHardwareMode success:$result")
                    try {
                        val resultJson = JSONObject(result)
                        val source = resultJson.getString("source")
                        val hardware = resultJson.getString("hardware")
                        selectHardwareItem(hardware, source)
                    } catch (e: Exception) {
                        onFailure(e)
                    }
                } else {
                    // A null body or a body that is not an HttpResult counts as a failure;
                    // failures leave the current selection unchanged.
                    onFailure(Exception("err"))
                }
            }
        })
    }

    /**
     * Selects the list entry whose hardware id matches the reported one.
     */
    private fun selectHardwareItem(hardware: String, source: String) {
        // Only the first row with the same hardware id is selected, and if no row matches, the
        // selection stays as it was; source is not used. Example: hardware "1" selects index 1,
        // the SPDIF row.
        myHandler?.post(object : Runnable {
            override fun run() {
                for ((index, item) in audioOutItems.withIndex()) {
                    if (TextUtils.equals(hardware, item.hardware)) {
                        adapter?.setSelectedPosition(-1)
                        adapter?.notifyItemChanged(selectedIndex)
                        selectedIndex = index
                        adapter?.setSelectedPosition(selectedIndex)
                        selectedItem = item
                        adapter?.notifyItemChanged(selectedIndex)
                        break
                    }
                }
            }
        })
    }

    /**
     * The upgrade screen opens whether setting the mode succeeds or fails, so setup moves past
     * this step either way.
     */
    private fun applyHardwareMode() {
        showLoading()
        DeviceActions.setAudioOutputHardwareMode(WAApplication.applicationInstance.selectedRemoteDevice, selectedItem?.cmdId, object : EmptyCallback() {
            override fun onFailure(throwable: Exception?) {
                super.onFailure(throwable)
                hideLoading()
                openUpgradeActivity()
            }

            override fun onSuccess(body: Any?) {
                super.onSuccess(body)
                hideLoading()
                openUpgradeActivity()
            }
        })
    }

    /**
     * hardware is compared with the id the device reports, and cmdId is the value sent back; the
     * two differ on the isMuzoMini path.
     */
    private class AudiOutItem: Serializable {
        var title: String = ""
        var iconName: String = ""
        var cmdId: String = ""
        var hardware: String = ""
    }

    private class AudioOutAdapter : RecyclerView.Adapter<AudioOutAdapter.ItemViewHolder>() {
        var items: ArrayList<AudiOutItem> = ArrayList()
        /**
         * -1 means no row shows the check mark.
         */
        private var selectedPosition: Int = -1

        var onItemClickListener: OnItemClickListener? = null

        interface OnItemClickListener {
            fun onItemClick(position: Int, item: AudiOutItem)
        }

        fun setSelectedPosition(selectedPosition: Int) {
            this.selectedPosition = selectedPosition
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_output, null)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.titleView?.apply {
                text = item.title
                setTextColor(ThemeColors.cardColor)
            }
            holder.checkedView?.apply {
                // Only the row at selectedPosition shows the check; INVISIBLE keeps its space, so
                // row layout does not shift when the selection moves.
                visibility = if (selectedPosition != position) View.INVISIBLE else View.VISIBLE
                setImageDrawable(SkinUtils.getDrawableWithTint("global_choice_an", ThemeColors.activeTextColor))
            }
            holder.iconView?.setImageDrawable(SkinUtils.getDrawableByName(item.iconName))

            holder.containerLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Hands the bind-time position and item to the fragment, which does the
                    // selection bookkeeping and notifications.
                    onItemClickListener?.onItemClick(position, item)
                }
            })
        }


        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var containerLayout: RelativeLayout? = null
            var iconView: ImageView? = null
            var checkedView: ImageView? = null
            var titleView: TextView? = null

            init {
                containerLayout = itemView.findViewById(R.id.container_layout)
                iconView = itemView.findViewById(R.id.iv_icon)
                checkedView = itemView.findViewById(R.id.iv_checked)
                titleView = itemView.findViewById(R.id.tv_title)
            }
        }
    }

    private fun applyTheme() {
        titleView?.apply {
            setTextColor(ThemeColors.cardColor)
        }

        continueButton?.apply {
            text = SkinUtils.localize("adddevice_Next")
            // Selector drawable with separate selected and pressed colors, applied only when the
            // feature flag allows it; the text color is set either way.
            val backgroundDrawable: Drawable = SkinUtils.getSelectorDrawable("btn_background", ThemeColors.selectedColor, "btn_background", ThemeColors.pressedColor)
            if (FeatureFlags.buttonBackgroundEnabled) {
                background = backgroundDrawable
            }
            setTextColor(ThemeColors.listTextColor)
        }
    }

    private fun openUpgradeActivity() {
        val intent = Intent(getHostActivity(), DeviceUpgradeActivity::class.java)
        // Extras tell DeviceUpgradeActivity to check for updates and mark it as opened from setup;
        // the host activity then finishes, so Back does not return to setup.
        intent.putExtra("ZENTALIA_OTA_VIEW","ZENTALIA_CHECK_FOR_UPDATE")
        intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true)
        startActivity(intent)
        getHostActivity()?.finish()
    }
}
