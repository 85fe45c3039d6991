/*
 * Asks the user to confirm switching the device to 5 GHz only, with Yes and No buttons. Unlike the
 * other dialogs, this one calls the listener before dismissing. Both click handlers dereference
 * the listener with !!, so setListener must receive a non-null listener before the dialog is
 * shown; a tap with none set throws NullPointerException. setCancelable(false) blocks cancelling
 * by the back key and by outside taps, so the two buttons are the only exits.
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

/**
 * Suppresses the lint warning about building displayed text by concatenation, as with the "?"
 * appended to the title below.
 */
@SuppressLint("SetTextI18n")
class WlanConfigDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    interface WlanConfigListener {
        fun onCancel()
        fun onConfirm()
    }

    private var listener: WlanConfigListener? = null

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.dlg_wlan_config, null)
    /**
     * These non-null vals are assigned in init right after setContentView, and Kotlin requires
     * each to be set before its first use.
     */
    private val titleView: TextView
    private val messageView: TextView
    private val cancelButton: TextView
    private val confirmButton: TextView
    /**
     * Found with findViewById and therefore nullable. If the layout lacks a divider, its tinting
     * is skipped through ?.
     */
    private var dividerH: View? = null
    private var divider: View? = null

    init {
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable())
        setCancelable(false)
        setContentView(contentView)

        titleView = contentView.requireViewById(R.id.tv1)
        titleView.text = SkinUtils.localize("NewDeviceList_5_GHz_only") + "?"

        messageView = contentView.requireViewById(R.id.tv2)
        messageView.text = SkinUtils.localize("NewDeviceList_When_5_GHz_Only__your_device_will_disconnect_from_your_Wi_Fi_router_and_reconnect_it__it_will_take_a")

        cancelButton = contentView.requireViewById(R.id.btn_cancel)
        cancelButton.text = SkinUtils.localize("playview_No")

        confirmButton = contentView.requireViewById(R.id.btn_ok)
        confirmButton.text = SkinUtils.localize("playview_Yes")

        titleView.setTextColor(ThemeColors.subtitleColor)
        messageView.setTextColor(ThemeColors.hintColor)
        cancelButton.setTextColor(ThemeColors.highlightColor)
        confirmButton.setTextColor(ThemeColors.highlightColor)

        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The listener runs while the dialog is still showing; dismiss follows it.
                listener!!.onCancel()
                dismiss()
            }
        })
        confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener!!.onConfirm()
                dismiss()
            }
        })

        dividerH = contentView.findViewById(R.id.divider_h)
        // Both dividers get the same fixed color at 0.36 alpha, applied through
        // SkinUtils.withAlpha.
        dividerH?.setBackgroundColor(SkinUtils.withAlpha(0.36f, Color.parseColor("#3C3C43")))
        divider = contentView.findViewById(R.id.divider)
        divider?.setBackgroundColor(SkinUtils.withAlpha(0.36f, Color.parseColor("#3C3C43")))
    }

    /**
     * A null argument clears the listener, after which either button throws when tapped.
     */
    fun setListener(listener: WlanConfigListener?) {
        this.listener = listener
    }
}
