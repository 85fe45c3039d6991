package com.galsaza.view.pagesmsccontent.calibration

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import org.json.JSONObject

class FragCalibrationTips : FragBaseCalibration() {
    private var rootView: View? = null
    private var tipText: TextView? = null
    private var titleText: TextView? = null
    private var calibratingText: TextView? = null
    private var tipImage: ImageView? = null
    private var loadingLayout: LinearLayout? = null
    private var nextButton: TextView? = null
    private var deviceItem: DeviceItem? = null

    // How long to wait for the measured delay before giving up
    private val timeoutMs: Long = 30000

    // Wait after starting the measurement before asking for its result
    private val pollDelayMs: Long = 15000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and reused when the fragment's view is recreated. Binding and
        // styling still run each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_oobe_calibration_tips, null)
        }
        bindViews()
        setNextButtonListener()
        styleNextButton()
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept awake only while this page is in the foreground, so the display stays
        // on for the whole measurement.
        if (activity?.window != null) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity?.window != null) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    open fun setNextButtonListener() {
        nextButton?.setOnClickListener {
            // Hiding the button keeps a second tap from starting another measurement and another
            // pair of timers.
            nextButton?.visibility = View.GONE
            loadingLayout?.visibility = View.VISIBLE
            try {
                Logger.e("MUZO-UI", "GetSyncPlayExtraDelay:Start")
                // Without a selected device, or with an empty uuid, the result page opens at once
                // as a failure with latency 0.
                if (deviceItem != null && !TextUtils.isEmpty(deviceItem?.uuid)) {
                    if (DlnaServiceProviderPool.getInstance() != null) {
                        val dlnaHelper = DlnaServiceProviderPool.getInstance()
                            .getDlnaHelper(deviceItem?.uuid)
                        dlnaHelper?.setAutoSync("Start")
                    }
                    // The delay gives the device time to play its tuning sound and measure before
                    // the result is requested. The Timer is not kept, so leaving the page does not
                    // stop the later request.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            requestSyncDelay()
                        }
                    }, pollDelayMs)
                } else {
                    navigateToComplete(false, 0)
                }
            } catch (e: Exception) {
                Logger.e("MUZO-UI", "GetSyncPlayExtraDelay:Exception: " + e.localizedMessage)
            }
        }
    }

    /**
     * Called from Timer threads as well as the click handler.
     */
    fun navigateToComplete(success: Boolean, latencyMs: Int) {
        val fragment = FragCalibrationComplete()
        fragment.latencyMs = latencyMs
        fragment.isMeasurementSuccess = success
        FragmentUtils.addFragment(activity, R.id.activity_container, fragment, false)
    }

    open fun styleNextButton() {
        applyButtonTheme()
    }

    open fun bindViews() {
        tipText = rootView?.findViewById(R.id.tv2)
        titleText = rootView?.findViewById(R.id.tv1)
        tipImage = rootView?.findViewById(R.id.iv1)
        calibratingText = rootView?.findViewById(R.id.tv_Calibrating)
        loadingLayout = rootView?.findViewById(R.id.vloading)
        nextButton = rootView?.findViewById(R.id.btn_next)
        nextButton?.text = SkinUtils.localize("newadddevice_Let_s_start__")
        titleText?.text = SkinUtils.localize("devicelist_Latency_Measurement_Tips")
        calibratingText?.text = SkinUtils.localize("devicelist_Calibrating_")
        // With no selected device, the tip text and image keep their layout defaults.
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice ?: return
        if (tipText != null) {
            val deviceStyle = DeviceImageUtil.getDeviceConfigInfo(deviceItem?.project)
            val tipTextString: String = if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
                SkinUtils.localize("newadddevice_1__Connect_WiiM_Pro_to_one_audio_system_through_Line_Out_or_SPDIF__n_n2__WiiM_Pro_will_play_a_tuning")
            } else if (DeviceProperty.isWiiMAMP(deviceItem?.project) || DeviceProperty.isWiiMCIAMP(deviceItem?.project)) {
                val string = SkinUtils.localize("newAdddevice_1__Connect___to_your_passive_speakers_through_the_banana_plus_")
                String.format(string, deviceStyle?.name, deviceStyle?.name, deviceStyle?.name)
            } else {
                SkinUtils.localize("devicelist_1__Connect_WiiM_Mini_to_one_audio_system_through_AUX_Out_or_SPDIF__n_n2__WiiM_Mini_will_play_a_tunin")
            }
            tipText?.text = tipTextString
        }
        if (tipImage != null) {
            // Generic image, replaced for project types that have their own artwork. The CI AMP
            // check comes after AMP, so a project matching both gets the AMP image.
            var drawable: Drawable? = SkinUtils.getDrawableByName("icon_calibration_tips")
            if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
                drawable = SkinUtils.getDrawableByName("icon_calibration_tips_muzo_pro")
            } else if (DeviceProperty.isWiiMAMP(deviceItem?.project)) {
                drawable = SkinUtils.getDrawableByName("icon_calibration_tips_amp")
            } else if (DeviceProperty.isWiiMCIAMP(deviceItem?.project)) {
                drawable = SkinUtils.getDrawableByName("icon_calibration_tips_ci_amp")
            }
            tipImage?.setImageDrawable(drawable)
        }
    }

    /**
     * Runs on a Timer thread 15 s after the start command. It arms a 30 s fallback timer. The
     * whole measurement can therefore take up to 45 s after the button press before the page moves
     * on.
     */
    fun requestSyncDelay() {
        val overTime = Timer()
        // The fallback fires unless a non-negative delay arrives first. Failure, an empty body,
        // bad JSON or a negative delay all leave it armed, so these cases end here rather than on
        // their own path.
        overTime.schedule(object : TimerTask() {
            override fun run() {
                val error = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout")
                WAApplication.applicationInstance.showToast(activity, true, error)
                navigateToComplete(false, 0)
            }
        }, timeoutMs)
        Logger.e("MUZO-UI", "GetSyncPlayExtraDelay devitem is " + deviceItem?.ssidName)
        DeviceActions.getSyncPlayExtraDelay(deviceItem, object : EmptyCallback() {
            override fun onError(e: Exception) {
                super.onError(e)
                Logger.e("MUZO-UI", "GetSyncPlayExtraDelay e=$e")
            }

            override fun onSuccess(obj: Any) {
                if (obj !is HttpResult) {
                    onError(Exception("err"))
                    Logger.e("MUZO-UI", "GetSyncPlayExtraDelay response error")
                    return
                }
                val body = obj.text
                Logger.e("MUZO-UI", "GetSyncPlayExtraDelay body=$body")
                if (TextUtils.isEmpty(body)) {
                    Logger.e("MUZO-UI", "GetSyncPlayExtraDelay body is empty")
                    return
                }
                try {
                    val bodyJson = JSONObject(body)
                    // getInt throws if the key is missing or not numeric. That lands in the catch,
                    // and the fallback then decides.
                    val delay = bodyJson.getInt("SyncPlayExtraDelay")
                    Logger.e("MUZO-UI", "GetSyncPlayExtraDelay delay=$delay")
                    // Only a non-negative value counts as a result. A negative value is ignored
                    // and falls through to the fallback timer.
                    if (delay >= 0) {
                        // Cancelling before navigating keeps the fallback from also adding a
                        // second, failed completion page.
                        overTime.cancel()
                        navigateToComplete(true, delay)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun applyButtonTheme() {
        val application = WAApplication.applicationInstance
        // The drawable is mutated before tinting, so the tint does not spread to other users of
        // the same resource.
        val background = application.resources.getDrawable(R.drawable.alexa_button1)
        val mutable = SkinUtils.mutateDrawable(background)
        val tinted = SkinUtils.tintDrawable(
            mutable,
            SkinUtils.createColorStateList(
                ThemeColors.selectedColor,
                ThemeColors.pressedColor
            )
        )
        nextButton?.background = tinted
        nextButton?.setTextColor(ThemeColors.listTextColor)
    }
}
