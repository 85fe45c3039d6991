/*
 * Shows a modal notice that a device's firmware is current: the device name goes in the title, the
 * version in the subtitle and the description below. The constructor does all styling and wiring,
 * and bindUpToDateInfo supplies the text. The single OK button only dismisses; there is no
 * listener, so the caller learns nothing about the click. Because cancelling is disabled, OK is
 * the only way to close the dialog.
 */
package com.galsaza.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.DeviceConfigInfoItem
import com.galsaza.utils.device.DeviceImageUtil
import config.ThemeColors

class WhatsNewDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.dlg_whatsnew, null)
    private val titleView: TextView = contentView.requireViewById(R.id.tv1)
    private val subtitleView: TextView = contentView.requireViewById(R.id.tv2)
    private val detailView: TextView = contentView.requireViewById(R.id.tv3)
    private val okButton: TextView = contentView.requireViewById(R.id.btn_ok)

    init {
        // requestFeature has to precede setContentView, which is why the window setup comes first.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // The empty ColorDrawable makes the window background transparent around the layout.
        window!!.setBackgroundDrawable(ColorDrawable())
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(contentView)

        okButton.text = SkinUtils.localize("OK")
        titleView.setTextColor(Color.parseColor("#F6A21E"))
        subtitleView.setTextColor(ThemeColors.hintColor)
        detailView.setTextColor(ThemeColors.subtitleColor)
        okButton.setTextColor(ThemeColors.subtitleColor)
        okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
    }

    /**
     * deviceType is resolved through DeviceImageUtil.findByProjectOrPid. When no config matches,
     * config?.name is null, and String.format shows null in a %s placeholder. The version text is
     * shown as given unless it starts with the prefix handled below.
     */
    fun bindUpToDateInfo(firmwareVersion: String?, description: String?, deviceType: String?) {
        // The firmware's build prefix is shown as "V"
        val version: String? = if (firmwareVersion != null && firmwareVersion.startsWith("Zentalia.")) {
            // replace() swaps every occurrence, not just the prefix; for example "Zentalia.4.6.1"
            // becomes "V4.6.1".
            firmwareVersion.replace("Zentalia.", "V")
        } else {
            firmwareVersion
        }
        val formatStr: String = SkinUtils.localize("NewDeviceList____is_up_to_date")
        val config: DeviceConfigInfoItem? = DeviceImageUtil.findByProjectOrPid(deviceType)
        titleView.text = String.format(formatStr, config?.name)
        subtitleView.text = version
        detailView.text = description
    }
}
