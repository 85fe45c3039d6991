/*
 * First calibration screen: it explains the latency measurement for the selected device and offers
 * to start it or skip. setupViews looks up the views, labels the buttons and, if a device is
 * selected, picks a project-specific illustration and formats the description with the device's
 * catalog name. Next opens FragCalibrationTips, and Skip calls the base finishCalibration, which
 * closes the activity along a device-specific path. Like the result screen, it inflates its layout
 * once and rebinds and restyles it on each view creation.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.HashMap

class FragCalibrationDesc : FragBaseCalibration() {
    private lateinit var rootView: View
    private var nextButton: TextView? = null
    private var skipButton: TextView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var logoView: ImageView? = null
    private var device: DeviceItem? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept and reused when the view is created again, while setupViews refreshes
        // its contents each time.
        if (!::rootView.isInitialized) {
            rootView = inflater.inflate(R.layout.frag_oobe_calibration, null)
        }
        setupViews()
        bindListeners()
        refreshStyles()
        return rootView
    }

    /**
     * Relies on setupViews having already looked up the buttons; before that both are null and no
     * listeners are attached.
     */
    fun bindListeners() {
        skipButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishCalibration()
            }
        })
        nextButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val fragment = FragCalibrationTips()
                FragmentUtils.addFragment(activity, R.id.activity_container, fragment, false)
            }
        })
    }

    fun refreshStyles() {
        applyButtonStyle()
    }

    fun setupViews() {
        nextButton = rootView.findViewById<TextView>(R.id.btn_next)
        nextButton?.setText(SkinUtils.localize("devicelist_Calibration"))
        skipButton = rootView.findViewById<TextView>(R.id.btn_skip)
        skipButton?.setText(SkinUtils.localize("devicelist_Skip"))
        logoView = rootView.findViewById<ImageView>(R.id.icon_logo)
        titleView = rootView.findViewById<TextView>(R.id.tv1)
        descView = rootView.findViewById<TextView>(R.id.tv2)
        // Read again on every view creation, so it reflects whichever device is selected at that
        // moment.
        device = WAApplication.applicationInstance.selectedRemoteDevice
        if (device == null) {
            // With no selected device the button labels are set, but the logo, title and
            // description keep their layout defaults.
            return
        }
        // icon_calibration1 stays as the fallback for projects that match none of the three checks
        // below; the checks run in order and the first match wins.
        var drawable: Drawable? = SkinUtils.getDrawableByName("icon_calibration1")
        if (DeviceProperty.isMuzoProProject(device?.project)) {
            drawable = SkinUtils.getDrawableByName("icon_calibration_wiim_pro")
        } else if (DeviceProperty.isWiiMAMP(device?.project)) {
            drawable = SkinUtils.getDrawableByName("icon_calibration_amp")
        } else if (DeviceProperty.isWiiMCIAMP(device?.project)) {
            drawable = SkinUtils.getDrawableByName("icon_calibration_ci_amp")
        }
        logoView?.setImageDrawable(drawable)
        titleView?.setTextColor(ThemeColors.blackColor)
        titleView?.setText(SkinUtils.localize("devicelist_Auto_Measurement_of_Audio_Delay"))
        descView?.run {
            // When DeviceImageUtil finds no entry, null is passed as the format argument in place
            // of a device name.
            val item = DeviceImageUtil.findByProjectOrPid(device?.project)
            val desc = java.lang.String.format(
                SkinUtils.localize("newadddevice_The_connected_speaker_or_receiver_may_have_different_audio_latency__The_latency_value_is_critical_to_maintain_the_perfect_synchronization_for_multiroom_audio_____measures_the_latency_with_the_on_device_MIC_automatically_"),
                item?.name
            )
            text = desc
            setTextColor(ThemeColors.blackColor)
        }
    }

    /**
     * Same tinting as on the result screen: the mutated copy takes the selected and pressed theme
     * colors, so the shared button resource is left unchanged.
     */
    fun applyButtonStyle() {
        val drawable =
            SkinUtils.mutateDrawable(
                WAApplication.applicationInstance.resources.getDrawable(
                    R.drawable.alexa_button1
                )
            )
        val colorStates = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        val tintDrawable = SkinUtils.tintDrawable(drawable, colorStates)
        nextButton?.background = tintDrawable
        nextButton?.setTextColor(ThemeColors.listTextColor)
    }

    private var cache4: HashMap<Any, Any>? = null

    /**
     * Replaces the base version without calling super, so the inherited cache is not cleared from
     * here.
     */
    override fun clearCache() {
        cache4?.clear()
    }

    /**
     * super.onDestroyView already triggers this override once, so cache4 is cleared twice on each
     * view destruction.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
