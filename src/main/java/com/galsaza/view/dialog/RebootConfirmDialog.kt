/*
 * Shows a non-cancelable yes/no prompt asking whether to reboot the device, with localized,
 * theme-colored texts. Each button forwards to the registered ConfirmListener and then dismisses
 * the dialog, so setListener must be called before either button can be clicked.
 */
package com.galsaza.view.dialog

import android.annotation.SuppressLint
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
import config.ThemeColors

@SuppressLint("SetTextI18n")
class RebootConfirmDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    /**
     * Callbacks for the two buttons; one of them fires on each click, just before the dialog
     * closes.
     */
    interface ConfirmListener {
        fun onCancel()
        fun onConfirm()
    }

    private var listener: ConfirmListener? = null

    private val rootView: View
    private val title: TextView
    private val message: TextView
    private val cancelButton: TextView
    private val okButton: TextView
    private var dividerHorizontal: View?
    private var divider: View?

    init {
        // requestFeature must run before setContentView below or Android throws; the empty
        // ColorDrawable replaces the default window background.
        window!!.apply {
            this.requestFeature(Window.FEATURE_NO_TITLE)
            this.setBackgroundDrawable(ColorDrawable())
        }
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false)

        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_wlan_config, null)
        setContentView(rootView)

        // requireViewById throws if an id is missing from the layout, whereas the dividers below
        // use findViewById and are skipped when absent.
        title = rootView.requireViewById(R.id.tv1)
        title.text = ""
        message = rootView.requireViewById(R.id.tv2)
        message.text = SkinUtils.localize("setting_Are_you_sure_you_want_to_reboot_your_device_now_")
        cancelButton = rootView.requireViewById(R.id.btn_cancel)
        cancelButton.text = SkinUtils.localize("playview_No")
        okButton = rootView.requireViewById(R.id.btn_ok)
        okButton.text = SkinUtils.localize("playview_Yes")

        title.setTextColor(ThemeColors.subtitleColor)
        message.setTextColor(ThemeColors.hintColor)
        cancelButton.setTextColor(ThemeColors.highlightColor)
        okButton.setTextColor(ThemeColors.highlightColor)

        cancelButton.setOnClickListener {
            listener!!.onCancel()
            dismiss()
        }
        okButton.setOnClickListener {
            listener!!.onConfirm()
            dismiss()
        }

        // Both dividers get the same color, adjusted by SkinUtils.withAlpha with factor 0.36.
        dividerHorizontal = rootView.findViewById(R.id.divider_h)
        dividerHorizontal?.setBackgroundColor(SkinUtils.withAlpha(0.36f, Color.parseColor("#3C3C43")))

        divider = rootView.findViewById(R.id.divider)
        divider?.setBackgroundColor(SkinUtils.withAlpha(0.36f, Color.parseColor("#3C3C43")))
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

}
