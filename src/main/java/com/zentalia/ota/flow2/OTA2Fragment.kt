/*
 * Runs the firmware update screen for the device held by the hosting DeviceUpgradeActivity.
 * onCreateView calls bindViews, which sets the first texts, starts the tracking timer and starts
 * the update through one of two updaters, chosen by the device's status flags. Updater callbacks
 * go to updateUpgradeStatus for progress, onUpgradeComplete for success and showFailurePage for
 * failure, which replaces this page with the failed or timeout page. UI changes from callbacks are
 * posted through one Handler. uuid, newVersion and updated are filled during the flow and read by
 * reportTrack, which runs on both success and failure.
 */
package com.zentalia.ota.flow2

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.ota.model.OtaConfig
import com.zentalia.ota.model.OtaStatus
import com.zentalia.ota.presenter.FirmwareUpdateListener
import com.zentalia.ota.presenter.FirmwareUpdater
import com.zentalia.ota.presenter.ZentaliaOTAA31
import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zalsabex.SkinUtils
import com.zalsabex.font.LPFontUtils
import com.galsaza.Stream.R
import com.galsaza.action.firmware.VersionUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.view.custom_view.CircleRingProgressView
import com.galsaza.view.custom_view.MarqueeTextView
import config.ThemeColors

class OTA2Fragment : BaseOTAFragment() {

    private var rootView: View? = null
    private var progressView: CircleRingProgressView? = null
    private var stateText: MarqueeTextView? = null
    private var stageStatusText: TextView? = null
    private var remainHintText: TextView? = null
    private var remainText: TextView? = null
    private var hintImage: ImageView? = null
    private var hintText: TextView? = null
    private var doneButton: Button? = null

    /**
     * Set to true only in onUpgradeComplete; reportTrack turns it into the 1 or 0 it reports.
     */
    private var updated = false
    private var cacheMap: HashMap<*, *>? = null

    private val maxProgress = 100
    /**
     * uuid and newVersion stay empty until startUpgradeCheck fills them, so a report sent earlier
     * carries empty values.
     */
    private var uuid = ""
    private var newVersion = ""
    private var mcuVersionNew = ""
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, and
     * callbacks post their view updates to it.
     */
    private val handler = Handler()

    /**
     * Removes the device from the application's UPnP device list by uuid. Nothing happens unless
     * the host is a DeviceUpgradeActivity with a non-null deviceItem.
     */
    private fun cancelUpgrade() {
        val activity = hostActivity
        if (activity is DeviceUpgradeActivity) {
            activity.deviceItem?.let { WAApplication.applicationInstance.removeUpnpDevice(it.uuid) }
        }
    }

    private fun applySkin() {
        LPFontUtils.getInstance().applyTextType(stateText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyTextType(hintText, LPFontUtils.LP_Enum_Text_Type.Text_Tab)
        LPFontUtils.getInstance().applyTextType(remainHintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyTextType(remainText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)

        val hintImageDrawable = resources.getDrawable(R.drawable.fwupdateflow_updateprocess_001_an)
        // The hint image is shown only when tinting returns a drawable; otherwise it keeps its
        // layout visibility.
        var finalHintDraw: Drawable? =
            SkinUtils.applyDrawableTint(WAApplication.applicationInstance, hintImageDrawable, ThemeColors.listTextColor)
        if (finalHintDraw != null) {
            hintImage?.visibility = View.VISIBLE
            hintImage?.setImageDrawable(finalHintDraw)
        }

        hintText?.setTextColor(ThemeColors.listTextColor)
        stateText?.setTextColor(ThemeColors.listTextColor)
        remainHintText?.setTextColor(ThemeColors.subtitleColor)
        remainText?.setTextColor(ThemeColors.listTextColor)

        progressView?.setRingNormalProgressColor(ThemeColors.seekGrayColor)
        progressView?.setRingProgressColor(intArrayOf(ThemeColors.progressColor, ThemeColors.progressBarColor))

        val colorList = SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor)
        var btnDraw = resources.getDrawable(R.drawable.btn_background)
        btnDraw = SkinUtils.mutateDrawable(btnDraw)
        // The tint is applied only when a color state list was built; bounds are then set to the
        // drawable's minimum size before it becomes the button background.
        if (colorList != null)
            btnDraw = SkinUtils.tintDrawable(btnDraw, colorList)
        if (btnDraw != null) {
            btnDraw.setBounds(0, 0, btnDraw.minimumWidth, btnDraw.minimumHeight)
            doneButton?.background = btnDraw
            doneButton?.setTextColor(ThemeColors.buttonTextColor)
        }
    }

    /**
     * Hides the estimated time, stops the loading indicator and, except for status 9, removes the
     * device from the device list. It then reports (updated is normally still false here) and
     * replaces this page without adding it to the back stack.
     */
    private fun showFailurePage(otaStatus: OtaStatus, rebootTimeOut: Int) {
        handler.post { remainHintText?.visibility = View.INVISIBLE; remainText?.visibility = View.INVISIBLE }

        setLoading(false)
        if (otaStatus.status != 9) {
            cancelUpgrade()
        }
        reportTrack()

        // statuses 5, 2 and 9 lead to the failed page, any other one to the timeout page
        if (otaStatus.status == 5 || otaStatus.status == 2 || otaStatus.status == 9) {
            val failedFragment = OTA2FailedFragment()
            failedFragment.rebootTimeout = rebootTimeOut
            // Both branches cast hostActivity directly, so this page must be hosted by
            // DeviceUpgradeActivity.
            failedFragment.deviceItem = (hostActivity as DeviceUpgradeActivity).deviceItem
            showFragment(failedFragment, false)
        } else {
            val action = OTA2TimeoutFragment()
            action.setDevice((hostActivity as DeviceUpgradeActivity).deviceItem)
            showFragment(action, false)
        }
    }

    /**
     * A null item does nothing at all, not even a report. updated and reportTrack run right away,
     * before the posted block updates the views. The normalized firmware string is formatted into
     * the ready message, and the done button becomes visible.
     */
    private fun onUpgradeComplete(item: DeviceItem?) {
        item?.let {
            WAApplication.applicationInstance.selectedRemoteDevice = it
            val versionNew = VersionUtils.normalizeVersion(item.devStatus.firmware)
            val mcuVersion = item.devStatus.mcu_ver
            handler.post {
                remainHintText?.visibility = View.VISIBLE
                remainHintText?.text = String.format(SkinUtils.localize("newadddevice_Your_device_is_updated_to_firmware_version_____Ready_to_use_"), versionNew)
                remainText?.visibility = View.GONE
                hintImage?.visibility = View.GONE
                hintText?.visibility = View.GONE
                doneButton?.visibility = View.VISIBLE
                stageStatusText?.text = SkinUtils.localize("newadddevice_Update_complete")
                stateText?.text = SkinUtils.localize("newadddevice_Congratulations_")

                setHeaderTitle(rootView, SkinUtils.localize("newadddevice_Update_complete"))
            }
            updated = true
            reportTrack()
        }
    }


    private fun reportTrack() {
        AutoTrackReporter.getInstance().reportOta(uuid, newVersion, if (updated) 1 else 0)
    }

    /**
     * Maps the flag onto the base class's showLoading and hideLoading.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    /**
     * Reads version, uuid and timing data from the device, then starts exactly one updater.
     * Returns without doing anything if the host is not a DeviceUpgradeActivity or has no device.
     */
    private fun startUpgradeCheck() {
        val activity = hostActivity
        if (activity is DeviceUpgradeActivity) {
            val device = activity.deviceItem ?: return
            if (device.devStatus.hasNewVersion()) {
                newVersion = device.devStatus.NewVer
            }
            device.devStatus.mcu_ver_new?.let {
                // mcuVersionNew is kept only when the new MCU version does not start with "0".
                if (it.startsWith("0") != true) {
                    mcuVersionNew = it
                }
            }
            uuid = device.uuid

            setLoading(true)

            val otaConfig = OtaConfig.loadFromAssets(hostActivity)
            val countDown = OtaConfig.parseTimings(otaConfig.firmwareVersion, otaConfig.mcuVersion)
            // The failure page's reboot timeout is the sum of the two reboot times, truncated to
            // Int; for example, 90.5 + 30.0 gives 120.
            val rebootTimeOut = (countDown.firmwareRebootTime + countDown.mcuRebootTime).toInt()
            // Devices with bHasgc4aVer or isA98 go through FirmwareUpdater and show the estimated
            // time. Every other device uses ZentaliaOTAA31, which hides it.
            if (device.devStatus.bHasgc4aVer || device.devStatus.isA98) {
                remainHintText?.visibility = View.VISIBLE
                remainText?.visibility = View.VISIBLE
                FirmwareUpdater(device, countDown, object : FirmwareUpdateListener {
                    override fun onDeviceUpdated(updatedDevice: DeviceItem) {
                        onUpgradeComplete(updatedDevice)
                    }

                    override fun onProgress(otaStatus: OtaStatus) {
                        setLoading(false)
                        updateUpgradeStatus(otaStatus)
                    }

                    override fun onFailed(otaStatus: OtaStatus) {
                        showFailurePage(otaStatus, rebootTimeOut)
                    }
                }).startUpdate()
                // Returning here keeps the ZentaliaOTAA31 path from also starting.
                return
            }
            remainHintText?.visibility = View.GONE
            remainText?.visibility = View.GONE
            ZentaliaOTAA31().startUpdate(device, object : ZentaliaOTAA31.OtaListener {
                override fun onUpdateStart(item: DeviceItem?) {
                    // This callback is treated as completion: it goes to onUpgradeComplete, the
                    // same handler as FirmwareUpdater's onDeviceUpdated.
                    onUpgradeComplete(item)
                }

                override fun onProgress(status: OtaStatus?) {
                    setLoading(false)
                    updateUpgradeStatus(status)
                }

                override fun onFailedWithStatus(status: OtaStatus?, e: Exception?) {
                    showFailurePage(status!!, rebootTimeOut)
                }

                override fun onError(e: Exception?) {

                }
            })
        }
    }

    fun setListeners() {
        doneButton?.setOnClickListener({
            exitOta()
        })
    }

    /**
     * Stages 1, 3 and 6 set the stage label to 1/3, 2/3 and 3/3. Any other status keeps the label
     * and only updates the time and the ring.
     */
    private fun updateUpgradeStatus(status: OtaStatus?) {
        status?.let {
            handler.post {
                when (status.status) {
                    1 -> {
                        stateText?.text = SkinUtils.localize("devicelist_Download") + "..."
                        stageStatusText?.text = SkinUtils.localize("newadddevice_Stage") + ": 1/3"
                    }
                    3 -> {
                        stateText?.text = SkinUtils.localize("devicelist_Update") + "..."
                        stageStatusText?.text = SkinUtils.localize("newadddevice_Stage") + ": 2/3"
                    }
                    6 -> {
                        stateText?.text = SkinUtils.localize("devicelist_Device_Reboot") + "..."
                        stageStatusText?.text = SkinUtils.localize("newadddevice_Stage") + ": 3/3"
                    }
                }

                // timeStamp is treated as milliseconds. For example, 150000 gives 150 s, which
                // shows "2 mins". Anything from 1 to 60000 ms shows "1 min". With a timeStamp of 0
                // or less, remainText keeps its last value ("--" at first).
                if (status.timeStamp > 0) {
                    var time = status.timeStamp / 1000
                    var min: Long? = null
                    if (time > 60) {
                        min = time / 60
                        remainText?.text = "$min mins"
                    } else if (time <= 60) {
                        min = 1L
                        remainText?.text = "$min min"
                    }
                }

                // The ring shows the mean of the three phase percentages; for example, 100, 50 and
                // 0 give 50.
                progressView?.setProgress((status.downloadPercent + status.updatePercent + status.rebootPercent) / 3, null)
            }
        }
    }

    fun getDoneButton() = doneButton

    /**
     * bindViews must run before setListeners and setupSkin because they use the bound views. It
     * also starts the update, so that begins before the skin is applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_ota_2, null)
        bindViews()
        setListeners()
        setupSkin()
        return rootView
    }

    fun getRootView() = rootView
    fun getProgressView() = progressView
    fun getHintImage() = hintImage
    fun getHintText() = hintText
    fun getRemainText() = remainText
    fun getRemainHintText() = remainHintText
    fun getStageStatusText() = stageStatusText
    fun getStateText() = stateText

    fun setupSkin() {
        applySkin()
        setHeaderBackground(rootView)
        applyTheme(rootView)
    }

    /**
     * Besides looking up views and setting initial texts, this starts the whole update. The done
     * button stays hidden until onUpgradeComplete shows it.
     */
    fun bindViews() {
        progressView = rootView?.findViewById(R.id.id_progress)
        stateText = rootView?.findViewById(R.id.tv_state)
        stageStatusText = rootView?.findViewById(R.id.tv_stage_status)
        remainHintText = rootView?.findViewById(R.id.tv_remain_hint)
        remainText = rootView?.findViewById(R.id.tv_remain)
        hintImage = rootView?.findViewById(R.id.img_hint)
        hintText = rootView?.findViewById(R.id.tv_hint)
        doneButton = rootView?.findViewById(R.id.btn_done)

        setHeaderTitle(rootView, SkinUtils.localize("devicelist_Device_update"))
        doneButton?.visibility = View.GONE
        hintText?.text = SkinUtils.localize("newadddevice_Don_t_unplug_the_power_supply_during_the_update_")
        hintText?.gravity = Gravity.LEFT
        remainHintText?.text = SkinUtils.localize("newadddevice_Estimated_time_of_completion__")
        remainText?.text = "--"
        // markStart runs before startUpgradeCheck so the tracking timer is running before any
        // reportOta call.
        markStart()
        startUpgradeCheck()
    }

    private fun markStart() {
        AutoTrackReporter.getInstance().markStart()
    }

    fun clearCache() {
        if (cacheMap != null) cacheMap!!.clear()
    }

    /**
     * Clears the cache map after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
