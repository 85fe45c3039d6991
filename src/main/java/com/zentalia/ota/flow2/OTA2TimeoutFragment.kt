/*
 * Shows the generic "unknown error" page that OTA2Fragment opens for failure statuses outside 5, 2
 * and 9. The device must be passed to setDevice before the view is created, because bindViews
 * formats its name into the hint once, at bind time. onCreateView binds the views and texts, then
 * wires the next button, then applies fonts, colours and the header theme. Pressing next leaves
 * the update flow through exitOta.
 */
package com.zentalia.ota.flow2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.ota.view.BaseOTAFragment
import com.zalsabex.SkinUtils
import com.zalsabex.font.LPFontUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.model.DeviceItem
import config.ThemeColors

class OTA2TimeoutFragment : BaseOTAFragment() {

    private var rootView: View? = null
    private var titleText: TextView? = null
    private var hintText: TextView? = null
    private var errorImage: ImageView? = null
    private var nextButton: Button? = null

    private var device: DeviceItem? = null
    private var cacheMap: HashMap<*, *>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_ota_2_timeout, null)
        bindViews()
        setListeners()
        setupSkin()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Logged at error level under the FIRMWARE-UPDATE tag so that reaching this page shows in
        // the update log.
        Logger.e("FIRMWARE-UPDATE", "ota flow2 timeout onResume.")
    }

    fun setListeners() {
        nextButton?.setOnClickListener { onNextAction() }
    }

    private fun onNextAction() {
        exitOta()
    }

    fun applyStyles() {
        LPFontUtils.getInstance().applyTextType(titleText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance().applyTextType(hintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyTextType(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)

        titleText?.setTextColor(ThemeColors.listTextColor)
        hintText?.setTextColor(ThemeColors.hintColor)

        // The error image is looked up by resource name and tinted. If no drawable comes back, the
        // view keeps its layout image.
        val img = SkinUtils.getDrawableWithTint("deviceaddflow_addfail_001_an_2", ThemeColors.listTextColor)
        if (img != null) {
            errorImage?.setImageDrawable(img)
        }

        val colorList = SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor)
        var drawable = resources.getDrawable(R.drawable.btn_background)
        drawable = SkinUtils.mutateDrawable(drawable)
        // The tint is applied only when a color state list was built, and the background is set
        // only if a drawable remains.
        if (colorList != null) {
            drawable = SkinUtils.tintDrawable(drawable, colorList)
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            nextButton?.background = drawable
            nextButton?.setTextColor(ThemeColors.buttonTextColor)
        }

    }

    fun setupSkin() {
        applyStyles()
        setHeaderBackground(rootView)
        applyTheme(rootView)

    }

    fun bindViews() {
        errorImage = rootView?.findViewById(R.id.img_error)
        titleText = rootView?.findViewById(R.id.tv_error)
        hintText = rootView?.findViewById(R.id.tv_error_hint)
        nextButton = rootView?.findViewById(R.id.btn_next)

        setHeaderTitle(rootView, SkinUtils.localize("devicelist_Device_update"))
        titleText?.text = SkinUtils.localize("newadddevice_Unknown_error")
        // When no device has been set, an empty name is formatted into the restart hint.
        hintText?.text = String.format(SkinUtils.localize("newadddevice_An_unknown_error_has_occurred__Restart_the____and_try_again_"), if (device != null) device?.devStatus?.DeviceName.toString() else "")
        nextButton?.text = SkinUtils.localize("adddevice_Next")
    }

    fun clearCache() {
        if (cacheMap != null) cacheMap!!.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Must be called before onCreateView; a later call does not change the hint text already
     * built.
     */
    fun setDevice(device: DeviceItem?) {
        this.device = device
    }
}
