/*
 * Popup that shows release notes from an AppUpdateResponse and reports the user's cancel or
 * confirm choice to an UpdateTipsListener, dismissing itself after either button.
 * createContentView inflates the layout, wires both buttons and applies theme colors.
 * showUpdateInfo then fills the title and body from the response.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galsaza.Stream.R
import com.galsaza.utils.cloudRequest.model.AppUpdateResponse
import config.ThemeColors

class AppUpdateTipsDialog(
    context: Context,
    val mListener: UpdateTipsListener
) : BasePopupWindow(context) {

    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    private fun applyTextColors(view: View) {
        view.findViewById<TextView>(
            R.id.update_tips_title
        ).setTextColor(ThemeColors.subtitleColor)

        view.findViewById<TextView>(
            R.id.update_tips_content
        ).setTextColor(ThemeColors.subtitleColor)

        cancelButton?.setTextColor(ThemeColors.highlightColor)
        confirmButton?.setTextColor(ThemeColors.highlightColor)
    }

    override fun createContentView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.app_update_tips, null, false)
            .apply {
                cancelButton = findViewById<TextView>(R.id.btn_cancel)?.apply {
                    setOnClickListener {
                        mListener.onCancel()
                        dismiss()
                    }
                }

                confirmButton = findViewById<TextView>(R.id.btn_ok)?.apply {
                    setOnClickListener {
                        mListener.onConfirm()
                        dismiss()
                    }
                }

                // Runs after both buttons are assigned; if it ran earlier, the null-safe calls in
                // applyTextColors would skip the buttons.
                applyTextColors(this)
            }
    }

    fun showUpdateInfo(appUpdateResponse: AppUpdateResponse) {
        // A null result sets both texts to null, which a TextView shows as empty.
        val result = appUpdateResponse.result
        contentView
            .findViewById<TextView>(R.id.update_tips_title)
            .text = result?.releaseNotesSubject
        contentView
            .findViewById<TextView>(R.id.update_tips_content)
            .text = result?.releaseNotes
    }

    /**
     * Both callbacks default to no-ops, so a subclass may override just one.
     */
    abstract class UpdateTipsListener {

        open fun onConfirm() {
        }

        open fun onCancel() {
        }
    }
}
