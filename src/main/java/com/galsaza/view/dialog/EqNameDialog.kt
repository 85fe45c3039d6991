/*
 * Shows a full-width popup for one saved EQ name, with Delete, Edit and Cancel actions. The
 * constructor runs init, which inflates the layout, looks up and labels the views, wires the
 * clicks, sizes the window and then applies the theme colors. applyTheme must run after initViews,
 * because it dereferences several of the looked-up views with !!. Delete and Edit both close the
 * popup before passing the name given at construction to the listener, while Cancel only closes
 * it.
 */
package com.galsaza.view.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import config.ThemeColors

class EqNameDialog(context: Context?, private var eqName: String) :
        PopupWindow() {
    private val tag = "DlgEditCustomEQ"
    private var rootView: View? = null
    private var context: Context? = null
    private var cancelButton: TextView? = null
    private var bottomLayout: LinearLayout? = null
    private var backgroundImage: ImageView? = null
    private var titleView: TextView? = null
    private var deleteButton: TextView? = null
    private var editButton: TextView? = null
    private var topSplitView: View? = null
    private var bottomSplitView: View? = null
    private var deleteLayout: LinearLayout? = null
    private var editLayout: LinearLayout? = null
    /**
     * May be null, in which case Delete and Edit just close the popup.
     */
    private var listener: EqNameDialogListener? = null

    init {
        this.init(context)
    }

    fun init(c1: Context?) {
        context = c1
        rootView = LayoutInflater.from(c1).inflate(R.layout.dlg_edit_custom_eq, null)
        setContentView(rootView)
        initViews()
        bindClicks()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup takes the full width and the
        // height of its content.
        width = -1
        height = -2
        isOutsideTouchable = false
        isFocusable = true
        animationStyle = R.style.dlg_favorite_anim_style
        applyTheme()
    }

    private fun bindClicks() {
        cancelButton?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        deleteLayout?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                // The popup closes first, and the listener then receives the name this popup was
                // built with.
                listener?.onDelete(eqName)
            }
        })
        editLayout?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                listener?.onEdit(eqName)
            }
        })
    }

    private fun initViews() {
        cancelButton = rootView?.findViewById<TextView>(R.id.btn_cancel)
        bottomLayout = rootView?.findViewById<LinearLayout>(R.id.vbottom)
        backgroundImage = rootView?.findViewById<ImageView>(R.id.iv_background_pop)
        topSplitView = rootView?.findViewById<View>(R.id.vspilt1)
        bottomSplitView = rootView?.findViewById<View>(R.id.vspilt)
        titleView = rootView?.findViewById<TextView>(R.id.tv_title)
        deleteButton = rootView?.findViewById<TextView>(R.id.tv_del)
        editButton = rootView?.findViewById<TextView>(R.id.tv_edit)
        deleteLayout = rootView?.findViewById<LinearLayout>(R.id.rl_del_eq)
        editLayout = rootView?.findViewById<LinearLayout>(R.id.ll_ed_eq)

        cancelButton?.setText(SkinUtils.localize("setting_Cancel"))
        deleteButton?.setText(SkinUtils.localize("alarm_Delete"))
        editButton?.setText(SkinUtils.localize("NewDeviceList_Edit_Name"))
        // The title is the name exactly as passed in, without localizing.
        titleView?.setText(eqName)
    }

    private fun applyTheme() {
        // The cast requires the skin resource to be a GradientDrawable. Setting colors replaces
        // its gradient with the three panel shades.
        var colorDrawable = SkinUtils.getDrawableByName("dlg_playmore_bg") as GradientDrawable
        var color2 = ThemeColors.panelDarkColor
        var color3 = ThemeColors.panelDarkColorB
        var color4 = ThemeColors.panelDarkColorC
        colorDrawable.colors = intArrayOf(color2, color3, color4)
        backgroundImage!!.setImageDrawable(colorDrawable)
        bottomLayout!!.setBackgroundColor(color4)
        cancelButton!!.setTextColor(ThemeColors.primaryColor)
        // Both divider lines use the subtitle color at 20% alpha.
        bottomSplitView!!.setBackgroundColor(SkinUtils.withAlpha(0.2f, ThemeColors.subtitleColor))
        topSplitView!!.setBackgroundColor(SkinUtils.withAlpha(0.2f, ThemeColors.subtitleColor))
        titleView?.setTextColor(SkinUtils.withAlpha(0.75f, ThemeColors.subtitleColor))
        deleteButton?.setTextColor(ThemeColors.subtitleColor)
        editButton?.setTextColor(ThemeColors.subtitleColor)
    }

    interface EqNameDialogListener {
        fun onDelete(name: String)

        fun onEdit(name: String)
    }

    /**
     * Replaces any earlier listener, and null clears it.
     */
    fun setListener(listener: EqNameDialogListener?) {
        this.listener = listener
    }
}
