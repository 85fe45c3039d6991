/*
 * A bottom dialog on the searching page with an FAQ row, a feedback row and a cancel button, built
 * on ExtendDialogManager. The init block calls show with the layout, so constructing the object
 * displays the dialog. onShown looks up the views, fills in localized text, icons and colours, and
 * wires the clicks. FAQ reports code 1 and feedback reports code 2 through the listener's
 * onConfirm, then the dialog is destroyed; cancel only destroys it. applyBackground is overridden
 * to do nothing.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.dlg.extenddlg.ExtendDialogManager
import config.ThemeColors

open class SearchingPageMoreDialog(activity: FragmentActivity) : ExtendDialogManager(activity) {
    companion object {
        private const val TAG = "SearchingPageMoreDlgView"
    }

    private var faqRow: RelativeLayout? = null
    private var faqIcon: ImageView? = null
    private var faqTitle: TextView? = null
    private var faqMore: ImageView? = null
    private var feedbackRow: RelativeLayout? = null
    private var feedbackIcon: ImageView? = null
    private var feedbackTitle: TextView? = null
    private var feedbackMore: ImageView? = null
    private var cancelButton: Button? = null
    private var contentLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null

    /**
     * The property declarations come before this block, so their null initializers have already
     * run. They cannot overwrite anything onShown assigns, even if show calls it synchronously.
     */
    init {
        show(R.layout.searching_page_more_dialog)
    }

    override fun onShown(view: View?) {
        super.onShown(view)
        // view!! requires a non-null view here; a null one throws.
        faqRow = view!!.findViewById(R.id.rl_faq)
        faqIcon = view.findViewById(R.id.iv_faq_icon)
        faqTitle = view.findViewById(R.id.tv_faq_title)
        faqMore = view.findViewById(R.id.iv_more_faq)

        feedbackRow = view.findViewById(R.id.rl_feedback)
        feedbackIcon = view.findViewById(R.id.iv_feedback_icon)
        feedbackTitle = view.findViewById(R.id.tv_feedback_title)
        feedbackMore = view.findViewById(R.id.iv_more_feedback)
        cancelButton = view.findViewById(R.id.btn_cancel)

        contentLayout = view.findViewById(R.id.vcontent)
        bottomLayout = view.findViewById(R.id.vbottom)

        faqIcon?.setImageDrawable(SkinUtils.getDrawableByName("setting_faq"))
        faqTitle?.text = SkinUtils.localize("setting_FAQ")
        faqTitle?.setTextColor(ThemeColors.cardColor)

        feedbackIcon?.setImageDrawable(SkinUtils.getDrawableByName("setting_feedback"))
        feedbackTitle?.text = SkinUtils.localize("adddevice_Give_Us_Feedback")
        feedbackTitle?.setTextColor(ThemeColors.cardColor)

        cancelButton?.text = SkinUtils.localize("devicelist_Cancel")
        cancelButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                destroy()
            }
        })
        faqRow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener is told the choice before destroy runs; with no listener, the
                // dialog just closes.
                getListener()?.onConfirm(1)
                destroy()
            }
        })
        feedbackRow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getListener()?.onConfirm(2)
                destroy()
            }
        })

    }

    /**
     * Left empty, so this dialog applies no background of its own in place of the base class's
     * version.
     */
    override fun applyBackground(view: View?) {

    }
}
