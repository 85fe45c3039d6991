/*
 * Shows a modal prompt offering a firmware upgrade. The views are inflated and styled once in the
 * constructor, and setVersionInfo fills in the text later. Each button dismisses the dialog first
 * and then reports the choice to the listener stored by setListener. With no listener, a click
 * only closes the dialog. Callers should set the listener and the version info before show().
 */
package com.galsaza.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import config.ThemeColors

class FindNewVersionDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    /**
     * Receives the user's choice. Exactly one method runs per button click, and it runs after the
     * dialog has already been dismissed.
     */
    interface FindNewVersionListener {
        fun onCancel()
        fun onUpgrade()
    }

    private var listener: FindNewVersionListener? = null

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.dlg_find_new_version, null)
    private val titleView: TextView = contentView.requireViewById(R.id.tv1)
    private val messageView: TextView = contentView.requireViewById(R.id.tv3)
    private val cancelButton: Button = contentView.requireViewById(R.id.vcancel)
    private val upgradeButton: Button = contentView.requireViewById(R.id.voption)

    init {
        // requestFeature must come before setContentView, because Android rejects window features
        // requested after content is added.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // An empty ColorDrawable is transparent, so only the layout's own background is visible.
        window!!.setBackgroundDrawable(ColorDrawable())
        // With cancelling off for both the back key and outside taps, the two buttons are the only
        // way to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(contentView)

        titleView.setTextColor(Color.parseColor("#F6A21E"))
        messageView.setTextColor(ThemeColors.subtitleColor)

        upgradeButton.text = SkinUtils.localize("devicelist_Upgrade")
        upgradeButton.setTextColor(ThemeColors.activeTextColor)
        upgradeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
                listener?.onUpgrade()
            }
        })

        cancelButton.text = SkinUtils.localize("devicelist_Not_now")
        cancelButton.setTextColor(ThemeColors.activeTextColor)
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
                listener?.onCancel()
            }
        })

        // Lets a long release description scroll inside its TextView instead of being cut off.
        messageView.movementMethod = ScrollingMovementMethod.getInstance()
    }

    fun setListener(listener: FindNewVersionListener?) {
        this.listener = listener
    }

    /**
     * The version is inserted into the localized pattern by String.format. A null version appears
     * as the text null wherever a %s placeholder takes it.
     */
    fun setVersionInfo(version: String?, description: String?, deviceType: String?) {
        val formatStr: String = SkinUtils.localize("NewDeviceList_New_firmware_version____found")
        titleView.text = String.format(formatStr, version)
        messageView.text = description
    }
}
