/*
 * Shows a result screen that reports the chosen SPDIF output resolution, and both of its buttons
 * close the hosting activity. onCreateView builds the layout and then runs onLayoutReady to look
 * up views and fill the resolution label. Next, onViewsReady attaches the click handlers, and
 * showContent applies theme colours plus a tinted button and icon. The label is formatted from
 * bitDepth and sampleRateKhz inside onLayoutReady. So setOutputResolution has to run before
 * onCreateView for its values to show.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.app.WAApplication
import config.ThemeColors
import java.util.HashMap

class FragSPDIFSuc : FragBaseAudioOutput() {
    private var header: View? = null
    private var title: TextView? = null
    private var backButton: Button? = null
    private var icon: ImageView? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var nextButton: TextView? = null
    /**
     * If setOutputResolution is never called, the defaults below render the label as "16 bits,48
     * kHz.".
     */
    private var resolutionFormat: String = "Selected output resolution: %s bits,%s kHz."
    private var sampleRateKhz: String = "48"
    private var bitDepth: String = "16"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only on the first call and later calls reuse the same root view. All three
        // setup steps still run again each time, so the label is re-formatted with the current
        // values.
        rootView = rootView ?: inflater.inflate(R.layout.frag_bit_perfect_suc, null)

        // The view lookup has to come first, because the next two steps reach views through
        // nullable fields and would silently do nothing if they were still null.
        onLayoutReady()
        onViewsReady()
        showContent()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        Logger.info("UI", "page=${FragSPDIFSuc::class.java.simpleName}")
    }

    override fun showContent() {
        // The eight-digit hex string is ARGB with zero alpha, which makes the header fully
        // transparent.
        header?.setBackgroundColor(Color.parseColor("#00000000"))
        title?.setTextColor(ThemeColors.subtitleColor)

        applyButtonStyle()
    }

    override fun onLayoutReady() {
        header = rootView?.findViewById(R.id.vheader)
        backButton = header?.findViewById(R.id.vback)
        title = header?.findViewById(R.id.vtitle)

        label1 = rootView?.findViewById(R.id.tv_lab1)
        icon = rootView?.findViewById(R.id.vicon)
        label2 = rootView?.findViewById(R.id.tv_lab2)
        nextButton = rootView?.findViewById(R.id.btn_next)

        // The format takes the bit depth first, then the sample rate
        label2?.text = String.format(resolutionFormat, bitDepth, sampleRateKhz)

        title?.text = SkinUtils.localize("SPDIF Output Resolution")
    }

    /**
     * Only stores the values and does not refresh the label. The hz argument goes to the sample
     * rate and bit goes to the bit depth.
     */
    fun setOutputResolution(hz: String, bit: String) {
        this.sampleRateKhz = hz
        this.bitDepth = bit
    }

    fun applyButtonStyle() {
        val currentContext = WAApplication.applicationInstance
        // The untinted original is kept so that its minimum width and height can set the bounds of
        // the tinted copy further down.
        val tintBg = currentContext.resources.getDrawable(R.drawable.btn_background)
        val btnBg: Drawable? = SkinUtils.mutateDrawable(tintBg)

        val colorStateList = SkinUtils.createColorStateList(
            ThemeColors.selectedColor,
            ThemeColors.pressedColor
        )

        // Falls back to the mutated but untinted drawable when no colour state list is produced.
        var tintedDrawable: Drawable? = btnBg

        if(colorStateList != null) {
            tintedDrawable = SkinUtils.tintDrawable(btnBg, colorStateList)
        }

        val btn = nextButton

        // The background and text colour are applied only when both the drawable and the button
        // exist. Otherwise the button keeps its layout styling.
        if(tintedDrawable != null && btn != null) {
            tintedDrawable.setBounds(0, 0, tintBg.minimumWidth, tintBg.minimumHeight)
            btn.background = tintedDrawable
            btn.setTextColor(ThemeColors.listTextColor)
        }

        icon?.setImageDrawable(SkinUtils.getDrawableWithTint("icon_bifperfect_suc", ThemeColors.primaryColor))
    }

    override fun onViewsReady() {
        // Both buttons do the same thing and close the whole activity, not just this fragment.
        backButton?.setOnClickListener {
            this@FragSPDIFSuc.activity?.finish()
        }

        nextButton?.setOnClickListener {
            this@FragSPDIFSuc.activity?.finish()
        }
    }

    private var cache: java.util.HashMap<Any, Any>? = null

    override fun clearCache() {
        cache?.clear()
    }

    /**
     * Clears the cache after the base class has torn down the view. While cache is null this does
     * nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
