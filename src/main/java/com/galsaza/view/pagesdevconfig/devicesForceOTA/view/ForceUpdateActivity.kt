/*
 * Shows every device that reports a new version and force-updates them. The list is built once,
 * lazily, from OTAUtil.getDevicesNeedingUpdate and shown through UpdateDeviceAdapter. Tapping the
 * button starts an OTA on all devices at once, and their callbacks write progress and state into
 * each item's updateInfo and refresh that row. currentIndex counts devices that have ended, by
 * success or failure. When the count reaches the list size, the button turns to Done and the next
 * tap closes the screen. Back is ignored until then, and a retry on a failed row lowers the count
 * before restarting that device.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.attrs.ViewIds
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.zentalia.ota.model.OtaConfig
import com.zentalia.ota.model.OtaStatus
import com.zentalia.ota.presenter.FirmwareUpdateListener
import com.zentalia.ota.presenter.FirmwareUpdater
import com.zentalia.ota.presenter.ZentaliaOTAA31
import com.zalsabex.SkinUtils
import com.sybelix.res.ActivityUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.LanguageUtils
import com.galsaza.view.pagesdevconfig.devicesForceOTA.adapter.UpdateDeviceAdapter
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil
import com.galsaza.view.pagesmsccontent.FeedbackActivity
import config.ThemeColors

/**
 * 强制OTA升级
 */
class ForceUpdateActivity : AppCompatActivity() {
    /**
     * Both values are lazy, so they are computed on first use in setupViews; deviceList also
     * resets every listed item's updateInfo at that moment.
     */
    private val newVersion by lazy { OTAUtil.getNewVersionFullName() }
    private val deviceList: List<DeviceItem> by lazy {
        OTAUtil.getDevicesNeedingUpdate()
    }
    private lateinit var adapter: UpdateDeviceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_ota)
        ActivityUtils.applyStatusBarStyle(this, 40)
        applyTheme()
        setupViews()
        logDeviceVersions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag that startAllUpdates set, once the screen goes away.
        WAApplication.keepWifiAlive = false
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the clear in onPause, so the screen is kept on only while the activity is in
        // the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        // Back does nothing while any device is unfinished; with an empty list it works at once,
        // since 0 >= 0.
        if (currentIndex >= deviceList.size) {
            super.onBackPressed()
        }
    }

    private fun setupViews() {
        // The adapter gets a copy of deviceList in the same order, so deviceList indexes double as
        // adapter positions in every callback.
        adapter = UpdateDeviceAdapter(deviceList.toMutableList())
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = this@ForceUpdateActivity.adapter
            // With no item animator, the frequent notifyItemChanged calls from progress updates
            // redraw rows without change animations.
            itemAnimator = null
        }
        findViewById<TextView>(ViewIds.updateTips).apply {
            text = OTAUtil.getNewVersionTips(newVersion)
        }
        findViewById<TextView>(ViewIds.btnUpdate).apply {
            text = SkinUtils.localize("devicelist_update_all")
            setOnClickListener {
                startAllUpdates()
            }
        }

        findViewById<TextView>(ViewIds.feedbackText).apply {
            setOnClickListener {
                startActivity(
                    Intent(
                        this@ForceUpdateActivity,
                        FeedbackActivity::class.java
                    )
                )
            }
        }

        // Registers update_retry as a child click target; the listener below pings the device's IP
        // first and retries only if the device answers.
        adapter.addChildClickViewIds(R.id.update_retry);
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val deviceItem = adapter.getItem(position) as DeviceItem
            NetworkUtils.isAvailableByPingAsync(deviceItem.IP) { isOnline ->
                if (isOnline) {
                    // A retry calls onDeviceFinished again when it ends, so the earlier failure is
                    // uncounted first.
                    onDeviceRetry(deviceItem)
                    startOtaUpdate(position, deviceItem)
                } else {
                    ToastUtils.showShort("Device Offline")
                }
            }
        }
    }

    private fun logDeviceVersions() {
        // Logs firmware and mcu_ver joined by a dot, e.g. "4.5", beside the full target from
        // getNewVersionFullName.
        deviceList.forEach { device ->
            val deviceVersion = "${device.devStatus?.firmware}." +
                    "${device.devStatus?.mcu_ver}"
            LogManager.error(
                "OTA",
                "ForceUpdateActivity:" +
                        "deviceName=${device.ssidName}," +
                        "deviceVersion=$deviceVersion," +
                        "destVersion=$newVersion: hasNewVersion"
            )
        }
    }

    private fun applyTheme() {
        findViewById<TextView>(ViewIds.updateTitle).setTextColor(ThemeColors.subtitleColor)
        findViewById<TextView>(ViewIds.updateTips).setTextColor(ThemeColors.subtitleColor)
        val selectedDrawable = SkinUtils.getSelectorDrawable(
            "btn_background",
            ThemeColors.selectedColor,
            "btn_background",
            ThemeColors.pressedColor
        )
        // If no selector drawable comes back, the button keeps its layout background.
        if (selectedDrawable != null) {
            findViewById<TextView>(ViewIds.btnUpdate).background = selectedDrawable
        }
        findViewById<TextView>(ViewIds.btnUpdate).setTextColor(ThemeColors.listTextColor)
        findViewById<TextView>(ViewIds.feedbackText).setTextColor(ThemeColors.subtitleColor)
        // A space separates the two localized phrases except in Simplified Chinese, and the second
        // phrase is drawn in activeTextColor.
        SpanUtils.with(findViewById<TextView>(ViewIds.feedbackText)).apply {
            append(
                SkinUtils.localize("adddevice_Any_Problems_")
            ).setForegroundColor(ThemeColors.subtitleColor)
                .append(if (LanguageUtils.isSimplifiedChinese()) {
                    ""
                } else {
                    " "
                })
                .append(
                    SkinUtils.localize("adddevice_Give_Us_Feedback")
                ).setForegroundColor(ThemeColors.activeTextColor)
        }.create()
    }

    /**
     * Counts devices whose OTA has ended; onDeviceFinished raises it and onDeviceRetry lowers it.
     * It is a count, not a list position.
     */
    private var currentIndex = 0

    private var updating = false

    /**
     * 开始所有更新
     */
    private fun startAllUpdates() {
        // Once every device has ended, the button reads Done and this tap closes the screen.
        if (currentIndex >= deviceList.size) {
            finish()
            return
        }

        updating = true
        findViewById<TextView>(ViewIds.btnUpdate).isEnabled = false
        findViewById<TextView>(ViewIds.btnUpdate).text = SkinUtils.localize("devicelist_Updating")

        WAApplication.keepWifiAlive = true
        // Stores these devices' uuids under the current new version in sp_ota. This also runs
        // getDevicesNeedingUpdate again, which resets updateInfo state and progress on the items
        // DeviceManager returns.
        OTAUtil.updateUpdatedList()
        LogManager.info(
            "OTA", "ForceUpdateActivity:clickUpdate: start Updating..."
        )

        // All devices start in parallel, not one after another; each one's end is counted through
        // onDeviceFinished.
        deviceList.forEachIndexed { position, item ->
            startOtaUpdate(position, item)
        }

    }

    private fun startOtaUpdate(position: Int, item: DeviceItem) {
        // Devices with bHasgc4aVer or hardware "A98" use FirmwareUpdater. All others use
        // ZentaliaOTAA31.
        if (item.devStatus.bHasgc4aVer || item.devStatus.hardware == "A98") {
            FirmwareUpdater(
                item,
                OtaConfig(),
                object : FirmwareUpdateListener {

                    override fun onDeviceUpdated(deviceItem: DeviceItem) {
                        onOtaSuccess(item, position)
                    }

                    override fun onProgress(status: OtaStatus?) {
                        onOtaProgress(status, item, position)
                    }

                    override fun onFailed(s: OtaStatus?) {
                        onOtaFailed(item, position, s?.toString())
                    }
                }
            )
                .startUpdate()
        } else {
            ZentaliaOTAA31().startUpdate(
                item, object : ZentaliaOTAA31.OtaListener {

                    override fun onUpdateStart(deviceItem: DeviceItem?) {
                        // On this path the device is counted as ended and marked state 4 as soon
                        // as onUpdateStart fires.
                        onOtaSuccess(item, position)
                    }

                    override fun onProgress(status: OtaStatus?) {
                        onOtaProgress(status, item, position)
                    }

                    override fun onError(e: Exception?) {
                        onOtaFailed(item, position, e?.message)
                    }

                    override fun onFailedWithStatus(otaStatus: OtaStatus?, e: Exception?) {
                    }
                }
            )
        }
    }

    private fun onOtaProgress(status: OtaStatus?, item: DeviceItem, position: Int) {
        if (status == null) {
            return
        }

        val otaStatus = status
        LogManager.info(
            "OTA",
            "ForceUpdateActivity:otaStatusUpdated: ${item.Name} : $otaStatus "
        )
        val downloadPercent = otaStatus.downloadPercent
        val updatePercent = otaStatus.updatePercent
        val rebootPercent = otaStatus.rebootPercent
        // Overall progress is the plain average of the three phases; e.g. download 100, update 50
        // and reboot 0 give 50.
        val progress = (downloadPercent + updatePercent + rebootPercent) / 3
        item.updateInfo.progress = progress
        // State 2 is the in-progress value, which onDeviceRetry also restores; onOtaFailed sets 3
        // and onOtaSuccess sets 4.
        item.updateInfo.state = 2
        adapter.notifyItemChanged(position)
    }

    private fun onOtaSuccess(item: DeviceItem, position: Int) {
        LogManager.error(
            "OTA",
            "ForceUpdateActivity:otaSuccess:" +
                    "deviceName=${item.Name}: otaSuccess"
        )
        item.updateInfo.state = 4
        adapter.notifyItemChanged(position)
        onDeviceFinished()
    }

    private fun onOtaFailed(item: DeviceItem, position: Int, message: String?) {
        LogManager.error(
            "OTA",
            "ForceUpdateActivity:otaFailed:" +
                    "deviceName=${item.Name}: otaFailed: $message"
        )
        item.updateInfo.state = 3
        adapter.notifyItemChanged(position)
        onDeviceFinished()
    }

    /**
     * Synchronized on the activity together with onDeviceRetry, so the two never change
     * currentIndex at the same time.
     */
    @Synchronized
    fun onDeviceFinished() {
        // Example with three devices: two successes and one failure bring the count to 3, which
        // re-enables the button with the Done text.
        currentIndex++
        if (currentIndex >= deviceList.size) {
            updating = false
            findViewById<TextView>(ViewIds.btnUpdate).isEnabled = true
            findViewById<TextView>(ViewIds.btnUpdate).text =
                SkinUtils.localize("devicelist_Done")
        }

    }

    @Synchronized
    private fun onDeviceRetry(item: DeviceItem) {
        // Only a row in state 3 gives back its count and reverts to state 2. The button stays
        // locked until the retried device ends and onDeviceFinished raises the count to the list
        // size again.
        if (item.updateInfo.state == 3) {
            item.updateInfo.state = 2
            currentIndex--
            updating = true
            findViewById<TextView>(ViewIds.btnUpdate).isEnabled = false
            findViewById<TextView>(ViewIds.btnUpdate).text =
                SkinUtils.localize("devicelist_Updating")
        }
    }
}
