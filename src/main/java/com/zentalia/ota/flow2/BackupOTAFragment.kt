/*
 * Drives the firmware update screen for one device: when its views are found it takes the device
 * from the host DeviceUpgradeActivity, gives it to the activity-scoped OTAViewModel, starts
 * collecting that model's updateStateFlow and then calls startUpdate. Each OtaStatus that arrives
 * either replaces this screen with a timeout or failure fragment, or updates the stage text and
 * the circular progress, ending in a completion view with a done button. View changes are posted
 * through a Handler. A one-shot flag makes the UPnP device removal happen at most once per
 * fragment instance.
 */
package com.zentalia.ota.flow2

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.king.view.circleprogressview.CircleProgressView
import com.zentalia.ota.model.OtaStatus
import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zalsabex.SkinUtils
import com.zalsabex.font.LPFontUtils
import com.galsaza.Stream.R
import com.galsaza.action.firmware.VersionUtils
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.presenter.autotrack.AutoTrackReporter
import com.galsaza.utils.ota.OTAViewModel
import com.galsaza.view.custom_view.MarqueeTextView
import config.ThemeColors
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BackupOTAFragment : BaseOTAFragment() {
    val TAG: String = "BackupOTAFragment"

    /**
     * Handler() with no looper argument binds to the looper of the thread that builds the
     * fragment, and every view update below is posted through it.
     */
    private val handler = Handler()

    // Views
    var rootView: View? = null
    var progressView: CircleProgressView? = null
    var stateText: MarqueeTextView? = null
    var stageStatusText: TextView? = null
    var remainHintText: TextView? = null
    var remainText: TextView? = null
    var hintImage: ImageView? = null
    var hintText: TextView? = null
    var doneButton: Button? = null

    private var startRequested = false // lets requestFirmwareOnce do its work only once
    private var isUpdated = false

    // OTA ViewModel - shared with the host activity
    private lateinit var viewModel: OTAViewModel


    /**
     * Inflates the layout, then runs findViews, setupListeners and initViews in that order.
     * Because findViews also calls startOTA, the update begins during view creation, before the
     * skin and theme are applied.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the root's layout_ attributes are not resolved against container,
        // and the view is not attached here.
        rootView = inflater.inflate(R.layout.fragment_backup_ota, null)

        findViews()
        setupListeners()
        initViews()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize OTA ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(OTAViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Each resume sets the ring back to 0 until the next status redraws it.
        progressView?.progress = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Besides binding the views, sets the starting texts, keeps the done button hidden until
     * showUpdateComplete shows it, marks the tracking start and then starts the update.
     */
    override fun findViews() {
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
        // Placeholder only; startOTA hides both remaining-time views when a device is found.
        remainText?.text = "--"

        AutoTrackReporter.getInstance().markStart()
        startOTA()
    }

    override fun setupListeners() {
        doneButton?.setOnClickListener {
            exitOta()
        }
    }

    override fun initViews() {
        applySkin()
        setHeaderBackground(rootView)
        applyTheme(rootView)
    }

    private fun applySkin() {
        LPFontUtils.getInstance().applyTextType(stateText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyTextType(hintText, LPFontUtils.LP_Enum_Text_Type.Text_Tab)
        LPFontUtils.getInstance().applyTextType(remainHintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyTextType(remainText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)

        // The hint image is shown only if tinting with progressColor returns a drawable.
        val drawableRes = resources.getDrawable(R.drawable.fwupdateflow_updateprocess_001_an)
        val drawable = SkinUtils.applyDrawableTint(
            WAApplication.applicationInstance,
            drawableRes,
            ThemeColors.progressColor
        )
        if (drawable != null) {
            hintImage?.visibility = View.VISIBLE
            hintImage?.setImageDrawable(drawable)
        }

        hintText?.setTextColor(ThemeColors.progressColor)
        stateText?.setTextColor(ThemeColors.progressColor)
        remainHintText?.setTextColor(ThemeColors.sheetIconColor)
        remainText?.setTextColor(ThemeColors.progressColor)
        progressView?.setNormalColor(ThemeColors.listTextColor)
        progressView?.setProgressColor(ThemeColors.queueAccentColorB)

        val colorStateList =
            SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        // The button background is tinted with the selected/pressed state list when one is
        // created, and its bounds are set to its minimum size before use.
        var buttonBg =
            SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        if (colorStateList != null) {
            buttonBg = SkinUtils.tintDrawable(buttonBg, colorStateList)
        }
        if (buttonBg != null) {
            buttonBg.setBounds(0, 0, buttonBg.minimumWidth, buttonBg.minimumHeight)
            doneButton?.background = buttonBg
            doneButton?.setTextColor(ThemeColors.listTextColor)
        }
    }

    /**
     * Does nothing unless the host is a DeviceUpgradeActivity with a non-null deviceItem. In that
     * case collection is launched before startUpdate is called.
     */
    private fun startOTA() {
        if (getHostActivity() != null && (getHostActivity() is DeviceUpgradeActivity)) {
            val deviceItem = (getHostActivity() as DeviceUpgradeActivity).deviceItem

            deviceItem?.let { device ->
                viewModel.deviceItem = device

                remainHintText?.visibility = View.GONE
                remainText?.visibility = View.GONE

                LogManager.logger.e("OTA", "$TAG:startOTA ....")
                // lifecycleScope cancels this collector when the fragment's lifecycle is
                // destroyed.
                lifecycleScope.launch {
                    viewModel.updateStateFlow.collect { status ->
                        LogManager.logger.e("OTA", "$TAG:update status: status=$status")
                        // Ready and in-progress statuses go to handleStatus and leave this screen.
                        // Every other status redraws progress, and a complete status also shows
                        // the result.
                        if (status.isInProgressStatus || status.isReady) {
                            // 3 * 40 * 1000 evaluates to 120000 and is passed on as the reboot
                            // timeout.
                            handleStatus(status, 3 * 40 * 1000)
                        } else {
                            updateProgress(status)
                            if (status.isComplete) {
                                showUpdateComplete(viewModel.deviceItem)
                            }
                        }
                    }
                }
                viewModel.startUpdate(device)
            }
        }
    }

    /**
     * Hides the remaining-time views with INVISIBLE, which keeps their layout space. It then
     * removes the device once, for any status code except 9, and finally replaces this screen
     * through showFragment.
     */
    private fun handleStatus(status: OtaStatus, timeout: Int) {
        handler.post {
            remainHintText?.visibility = View.INVISIBLE
            remainText?.visibility = View.INVISIBLE
        }

        if (status.status != 9) {
            requestFirmwareOnce()
        }

        if (status.isReady) {
            val ota2TimeoutFragment = OTA2TimeoutFragment()
            ota2TimeoutFragment.setDevice((getHostActivity() as DeviceUpgradeActivity).deviceItem)
            showFragment(ota2TimeoutFragment, false)
        } else if (status.isInProgressStatus) {
            val ota2FailedFragment = OTA2FailedFragment()
            ota2FailedFragment.setDeviceItem((getHostActivity() as DeviceUpgradeActivity).deviceItem)
            ota2FailedFragment.setRebootTimeout(timeout)
            showFragment(ota2FailedFragment, false)
        }
    }

    /**
     * Status code 6 removes the UPnP device once, before the text is updated.
     */
    private fun updateProgress(status: OtaStatus?) {
        if (status == null) return
        if (status.status == 6) {
            requestFirmwareOnce()
        }

        handler.post {
            // Codes 1, 3 and 6 map to stages 1/3, 2/3 and 3/3. Any other code leaves the stage
            // texts as they were.
            when (status.status.toInt()) {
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

            // Overall progress is the average of the three phases, e.g. download 100, update 50
            // and reboot 0 give 150 / 3 = 50.
            val percent = (status.downloadPercent + status.updatePercent + status.rebootPercent) / 3
            // While downloading, the ring jumps straight to the value. Once download reaches 100,
            // it animates from the current progress to the new value over 2000.
            if (status.downloadPercent < 100) {
                progressView?.progress = percent
            } else {
                progressView?.showAnimation(progressView?.progress ?: 0, percent, 2000)
            }
        }
    }

    /**
     * A null device leaves the screen unchanged. Otherwise the device is stored as the
     * application's lastDevice and its normalized firmware version is formatted into the
     * completion message.
     */
    private fun showUpdateComplete(device: DeviceItem?) {
        if (device == null) return
        WAApplication.applicationInstance.lastDevice = device
        val version = VersionUtils.normalizeVersion(device.devStatus.firmware)

        handler.post {
            remainHintText?.visibility = View.VISIBLE
            remainHintText?.text = String.format(
                SkinUtils.localize("newadddevice_Your_device_is_updated_to_firmware_version_____Ready_to_use_"),
                version.toString()
            )
            remainText?.visibility = View.GONE
            hintImage?.visibility = View.GONE
            hintText?.visibility = View.GONE
            doneButton?.visibility = View.VISIBLE
            stageStatusText?.text = SkinUtils.localize("newadddevice_Update_complete")
            stateText?.text = SkinUtils.localize("newadddevice_Congratulations_")
            setHeaderTitle(rootView, SkinUtils.localize("newadddevice_Update_complete"))
        }

        isUpdated = true
    }

    /**
     * startRequested is set only after the host and item checks pass, so a call without a device
     * does not use up the single removal. The return inside let exits the whole function.
     */
    private fun requestFirmwareOnce() {
        if (getHostActivity() != null && (getHostActivity() is DeviceUpgradeActivity)) {
            val item = (getHostActivity() as DeviceUpgradeActivity).deviceItem
            item?.let {
                if (startRequested) return
                startRequested = true
                val app = WAApplication.applicationInstance
                app.removeUpnpDevice(item.uuid)
            }
        }
    }

}
