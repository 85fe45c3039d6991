/*
 * Result screen shown after the latency measurement, in one of two modes picked by
 * measurementSuccess. The owner sets the result and the measured latency through the setters
 * before the view is built, because bindViews reads both while filling the layout. On success it
 * shows the latency and a hint, with a single Done button that ends calibration. On failure it
 * shows troubleshooting text, and the next button becomes a retry that opens FragCalibrationTips,
 * while a Later button ends calibration. Destroying the view clears this class's own cache map.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.HashMap

class FragCalibrationComplete : FragBaseCalibration() {
    private lateinit var rootView: View
    private var nextButton: TextView? = null
    private var skipButton: TextView? = null
    private var titleView: TextView? = null
    private var hintView: TextView? = null
    private var messageView: TextView? = null
    private var imageView: ImageView? = null
    /**
     * Defaults to the success layout if the owner never reports a result.
     */
    private var measurementSuccess = true
    /**
     * Shown when no measured value is set; for example 100 is formatted into the localized latency
     * template as the number shown to the user.
     */
    private var latencyMs = 100

    fun setMeasurementSuccess(measurementSuccess: Boolean) {
        this.measurementSuccess = measurementSuccess
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept and reused when the fragment's view is created again, but the
        // views are still rebound and texts rewritten each time, so later changes to the two
        // setters show up on the next creation.
        if (!::rootView.isInitialized) {
            // With a null parent, the root element's layout_* attributes in the XML are not
            // applied.
            rootView = inflater.inflate(R.layout.frag_oobe_calibration_complete, null)
        }
        bindViews()
        bindListeners()
        initButtonStyle()
        return rootView
    }

    fun bindListeners() {
        nextButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The same button means Done on success and Retry on failure, matching the label
                // that bindViews gave it.
                if (measurementSuccess) {
                    finishCalibration()
                } else {
                    val tips = FragCalibrationTips()
                    FragmentUtils.addFragment(activity, R.id.activity_container, tips, false)
                }
            }
        })
        skipButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishCalibration()
            }
        })
    }

    fun initButtonStyle() {
        applyButtonStyle()
    }

    /**
     * Must run before bindListeners, which attaches listeners to the buttons looked up here.
     */
    fun bindViews() {
        imageView = rootView.findViewById(R.id.iv1)
        messageView= rootView.findViewById(R.id.tv2)
        hintView= rootView.findViewById(R.id.tv3)
        titleView= rootView.findViewById(R.id.tv1)
        skipButton = rootView.findViewById(R.id.btn_skip)
        nextButton = rootView.findViewById(R.id.btn_next)
        if (measurementSuccess) {
            imageView?.setImageResource(R.drawable.deviceaddflow_alternateaddsucess_001_2)
            messageView?.text = java.lang.String.format(
                SkinUtils.localize("devicelist_Audio_path_latency____ms"),
                latencyMs
            )
            titleView?.text =
                SkinUtils.localize("devicelist_Measurement_is_completed_successfully_")
            // The menu path is wrapped in <b> tags and passed through Html.fromHtml, so only that
            // part of the hint is shown in bold.
            val text =
                java.lang.String.format(
                    SkinUtils.localize("devicelist_If_you_want_to_adjust_the_latency_manually__please_go_to_____to_adjust_the_audio_latency_manually_"),
                    "<b>" + SkinUtils.localize("devicelist_Device__Settings__Sync_Audio__Manual_Sync") + "</b>"
                )
            val sp =
                Html.fromHtml(text)
            hintView?.text = sp
            nextButton?.text = SkinUtils.localize("devicelist_Done")
            // INVISIBLE hides the skip button but keeps its space in the layout, so the Done
            // button stays where it is.
            skipButton?.visibility = View.INVISIBLE
        } else {
            titleView?.text = SkinUtils.localize("devicelist_Measurement_Failed")
            val text = java.lang.String.format(
                SkinUtils.localize("devicelist_1__Ensure_WiiM_Mini_is_connected_with_your_audio_system_through_AUX_OUT__not_AUX_IN__or_SPDIF__n_n2__Ensure_your_speaker_is_loud__n_n3__Or_you_could_press_Later_button_below__go_to____to_adjust_the_audio_latency_manually_"),
                "<b>" + SkinUtils.localize("devicelist_Device__Settings__Sync_Audio__Manual_Sync") + "</b>"
            )
            val sp = Html.fromHtml(text)
            messageView?.text = sp
            // In failure mode the troubleshooting text goes into messageView, so the hint line is
            // removed from the layout entirely.
            hintView?.visibility = View.GONE

            imageView?.setImageResource(R.drawable.deviceaddflow_addfail_001_an_2)
            nextButton?.text = SkinUtils.localize("adddevice_Retry")
            skipButton?.visibility = View.VISIBLE
            skipButton?.text = SkinUtils.localize("devicelist_Later")
        }
    }

    /**
     * Only affects the text if called before onCreateView runs bindViews.
     */
    fun setLatencyMs(latencyMs: Int) {
        this.latencyMs = latencyMs
    }

    /**
     * Mutating the drawable before tinting lets the tint apply only to this copy, not to the
     * shared resource state used by other users of R.drawable.alexa_button1.
     */
    fun applyButtonStyle() {
        val drawable =
            SkinUtils.mutateDrawable(
                WAApplication.applicationInstance.resources.getDrawable(
                    R.drawable.alexa_button1
                )
            )
        val colorStates = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        val tinted = SkinUtils.tintDrawable(drawable, colorStates)
        nextButton?.background = tinted
        nextButton?.setTextColor(ThemeColors.listTextColor)
    }

    private var cache3: HashMap<Any, Any>? = null

    /**
     * Replaces the base clearCache without calling super, so only cache3 is cleared here.
     */
    override fun clearCache() {
        cache3?.clear()
    }

    /**
     * super.onDestroyView already calls clearCache, which dispatches to the override above, so the
     * override runs twice; clearing an already empty map has no further effect.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
