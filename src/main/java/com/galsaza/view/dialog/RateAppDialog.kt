/*
 * Asks the user to rate the app in a non-cancelable dialog with two buttons. One button dismisses
 * the dialog; the other calls the registered RateAppListener.onRate and then dismisses. All setup
 * happens in init: window, inflation, localized texts, theme colors, click handlers and divider
 * colors.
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
import config.ThemeColors

class RateAppDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private var rootView: View? = null
    private var opinionText: TextView? = null
    private var ratingText: TextView? = null
    private var cancelButton: TextView? = null
    private var rateButton: TextView? = null
    private var listener: RateAppListener? = null
    private var dividerH: View? = null
    private var verticalDivider: View? = null

    /**
     * The caller supplies this callback through setListener; onRate runs before dismiss.
     */
    interface RateAppListener {
        fun onRate()
    }

    fun setListener(listener: RateAppListener?) {
        this.listener = listener
    }

    init {
        // The no-title feature is requested before setContentView, because Android window features
        // must be requested before content is added.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable built with no argument has color 0, so the window background is
        // transparent and only the inflated layout shows.
        window!!.setBackgroundDrawable(ColorDrawable())
        // With cancel disabled, the back key does not close the dialog; only the two buttons do.
        this.setCancelable(false)
        rootView = LayoutInflater.from(context).inflate(R.layout.dlg_rate, null)
        this.setContentView(rootView!!)

        opinionText = rootView!!.findViewById<TextView>(R.id.tv1)
        opinionText!!.text = SkinUtils.localize("setting_Your_opinion_is_very_important_to_us_")
        ratingText = rootView!!.findViewById<TextView>(R.id.tv2)
        ratingText!!.text = SkinUtils.localize("setting_If_you_love_using_WiiM_Home_app__would_you_mind_rating_our_app_on_the_Google_Play_")
        cancelButton = rootView!!.findViewById<TextView>(R.id.btn_cancel)
        cancelButton!!.text = SkinUtils.localize("setting_No__thanks")
        rateButton = rootView!!.findViewById<TextView>(R.id.btn_ok)
        rateButton!!.text = SkinUtils.localize("setting_Rate_our_app")

        opinionText!!.setTextColor(ThemeColors.subtitleColor)
        ratingText!!.setTextColor(ThemeColors.hintColor)
        cancelButton!!.setTextColor(ThemeColors.highlightColor)
        rateButton!!.setTextColor(ThemeColors.highlightColor)

        cancelButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@RateAppDialog.dismiss()
            }
        })

        // setListener must have been given a non-null listener before this button is tapped,
        // because onRate is reached through a non-null assertion.
        rateButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener!!.onRate()
                this@RateAppDialog.dismiss()
            }
        })

        dividerH = rootView!!.findViewById<View>(R.id.divider_h)
        // Both dividers get the same color, passed through SkinUtils.withAlpha with 0.36.
        dividerH?.setBackgroundColor(SkinUtils.withAlpha(0.36f, Color.parseColor("#3C3C43")))

        verticalDivider = rootView!!.findViewById<View>(R.id.divider)
        verticalDivider?.setBackgroundColor(SkinUtils.withAlpha(0.36f, Color.parseColor("#3C3C43")))
    }
}
