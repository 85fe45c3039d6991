/*
 * Shows a popup telling the user an update is required, with a single confirm button.
 * createContentView inflates the update_tips layout, colors its title, content and confirm texts,
 * and makes confirm call onUpdate and then dismiss. setVersion replaces the content text with
 * OTAUtil's message for the given version and reads contentView, so it must come after the content
 * view exists.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galsaza.Stream.R
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil
import config.ThemeColors

class ForceUpdatePopup(context: Context, val mListener: Listener): BasePopupWindow(context) {
    abstract class Listener {
        abstract fun onUpdate()
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.update_tips, null, false)
        view.findViewById<View>(R.id.update_tips_confirm).setOnClickListener {
            // onUpdate runs before dismiss, so the listener still sees the popup showing.
            mListener.onUpdate()
            dismiss()
        }

        applyTheme(view)

        return view
    }

    private fun applyTheme(view: View?) {
        // A null view skips theming instead of throwing.
        view?:return
        view.findViewById<TextView>(R.id.update_tips_title).setTextColor(ThemeColors.subtitleColor)
        view.findViewById<TextView>(R.id.update_tips_content).setTextColor(ThemeColors.subtitleColor)
        view.findViewById<TextView>(R.id.update_tips_confirm).setTextColor(ThemeColors.primaryColor)
    }

    fun setVersion(newVersion: String){
        val tv = contentView.findViewById<TextView>(R.id.update_tips_content)
        tv.text = OTAUtil.getNewVersionTips(newVersion)
    }
}
