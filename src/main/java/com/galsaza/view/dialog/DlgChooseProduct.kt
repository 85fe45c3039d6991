/*
 * Shows a full-screen product picker popup with three rows and a cancel button. The constructor
 * inflates the layout, then looks up and skins the views, and only then binds clicks, so initViews
 * must run before bindClickListeners. A row click passes its ITEM_TYPE to the listener given
 * through setListener and then dismisses the popup; cancel only dismisses. The remote row starts
 * hidden and is shown through either visibility setter.
 */
package com.galsaza.view.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.utils.SkinStyleHelper
import config.FeatureFlags
import config.ThemeColors

/**
 * When drawing under the navigation bar is enabled, the context must be an Activity, because the
 * tablet check casts it.
 */
public class DlgChooseProduct(context: Context, parentView: View) : PopupWindow() {
    private var listener: ProductSelectListener? = null
    private var popLayout: RelativeLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var bottomSplitView: View? = null
    private var cancelButton: TextView? = null;
    private val context: Context
    private val parentView: View
    private var contentView: View? = null
    private var splitView: View? = null

    private var titleTextView: TextView? = null

    private var splitView1: View? = null

    private var proLayout: RelativeLayout? = null
    private var proIcon: ImageView? = null
    private var proTitle: TextView? = null
    private var proMore: ImageView? = null

    private var miniLayout: RelativeLayout? = null
    private var miniIcon: ImageView? = null
    private var miniTitle: TextView? = null
    private var miniMore: ImageView? = null

    private var remoteLayout: RelativeLayout? = null
    private var remoteIcon: ImageView? = null
    private var remoteTitle: TextView? = null
    private var remoteMore: ImageView? = null


    init {
        this.context = context
        this.parentView = parentView
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_choose_product, null)
        setContentView(contentView)
        initViews()
        bindClickListeners()
        // Matching the parent in both directions, with focus on and outside touches off, makes the
        // popup cover the screen and keep input until it is dismissed.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setOutsideTouchable(false)
        setFocusable(true)
        setAnimationStyle(R.style.dlg_favorite_anim_style)

        // With clipping disabled the window may extend past the screen edges. On tablets, the
        // bottom spacer is then sized to the bottom inset and aligned to the parent bottom, so the
        // rows sit above the navigation bar.
        if (FeatureFlags.drawUnderNavigationBar) {
            setClippingEnabled(false)
            if (SkinStyleHelper.viewUtils.isTablet(context as Activity)) {
                bottomSplitView = contentView!!.findViewById<View>(R.id.vbottom_spilt)
                val inset = SkinStyleHelper.viewUtils.getBottomInset(context)
                val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inset)
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomSplitView?.setLayoutParams(lp)
            }
        }
    }

    private fun bindClickListeners() {
        // cancelButton is asserted non-null, so the inflated layout must contain it or
        // construction throws.
        cancelButton!!.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        // listener is read at click time. A click made before setListener still dismisses the
        // popup, but no callback is made.
        proLayout?.setOnClickListener(View.OnClickListener {

            listener?.onProductSelected(ITEM_TYPE.Pro);
            dismiss()
        })

        miniLayout?.setOnClickListener(View.OnClickListener {

            listener?.onProductSelected(ITEM_TYPE.Mini);
            dismiss()
        })

        remoteLayout?.setOnClickListener(View.OnClickListener {

            listener?.onProductSelected(ITEM_TYPE.Remote);
            dismiss()
        })
    }


    private fun initViews() {
        cancelButton = contentView!!.findViewById(R.id.btn_cancel)
        bottomLayout = contentView!!.findViewById(R.id.vbottom)
        popLayout = contentView!!.findViewById(R.id.pop_layout)
        splitView1 = contentView!!.findViewById(R.id.vspilt1)
        splitView = contentView!!.findViewById(R.id.vspilt)

        titleTextView = contentView!!.findViewById(R.id.top_title_sub_tv)


        proLayout = contentView!!.findViewById(R.id.rl_pro);
        proIcon = contentView!!.findViewById(R.id.iv_pro_icon);
        proTitle = contentView!!.findViewById(R.id.tv_pro_title);
        proMore = contentView!!.findViewById(R.id.iv_more_pro);

        miniLayout = contentView!!.findViewById(R.id.rl_mini);
        miniIcon = contentView!!.findViewById(R.id.iv_mini_icon);
        miniTitle = contentView!!.findViewById(R.id.tv_mini_title);
        miniMore = contentView!!.findViewById(R.id.iv_more_mini);

        remoteLayout = contentView!!.findViewById(R.id.rl_remote);
        remoteIcon = contentView!!.findViewById(R.id.iv_remote_icon);
        remoteTitle = contentView!!.findViewById(R.id.tv_remote_title);
        remoteMore = contentView!!.findViewById(R.id.iv_more_remote);

        // Icons, titles, the cancel label and the heading are resolved by key through the skin
        // helpers once, here at construction.
        proIcon?.setImageDrawable(SkinUtils.getDrawableByName("icon_choose_product_pro"))
        miniIcon?.setImageDrawable(SkinUtils.getDrawableByName("icon_chooese_product_mini"))
        remoteIcon?.setImageDrawable(SkinUtils.getDrawableByName("icon_chooese_product_remote"))

        proTitle?.text = SkinUtils.localize("WiiM Pro")
        miniTitle?.text = SkinUtils.localize("WiiM Mini")
        remoteTitle?.text = SkinUtils.localize("setting_WiiM_Voice_Remote")

        // One arrow drawable, tinted with the subtitle colour at 30% alpha, is shared by all three
        // rows. If it resolves to null, the arrow views are left untouched.
        var arrow: Drawable? = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", SkinUtils.withAlpha(0.3F, ThemeColors.subtitleColor))

        arrow?.let {
            proMore?.setImageDrawable(it)
            miniMore?.setImageDrawable(it)
            remoteMore?.setImageDrawable(it)
        }

        cancelButton?.setText(SkinUtils.localize("setting_Cancel"))

        titleTextView?.text = SkinUtils.localize("setting_Choose_your_product")

        remoteLayout?.visibility = View.GONE
    }

    /**
     * Switches between VISIBLE and GONE, so a hidden row takes up no space.
     */
    fun setRemoteVisible(visible: Boolean) {
        if (visible) {
            remoteLayout?.visibility = View.VISIBLE
        } else remoteLayout?.visibility = View.GONE

    }

    fun setListener(listener: ProductSelectListener) {
        this.listener = listener
    }


    /**
     * Has the same effect as setRemoteVisible.
     */
    fun setRemoteLayoutVisible(visible: Boolean) {
        if (visible) {
            remoteLayout?.visibility = View.VISIBLE
        } else remoteLayout?.visibility = View.GONE

    }

    /**
     * Identifies which row was tapped and is passed to onProductSelected.
     */
    public enum class ITEM_TYPE {
        Pro,
        Mini,
        Remote
    }


    /**
     * Receives the chosen row just before the popup dismisses itself.
     */
    public interface ProductSelectListener {
        fun onProductSelected(type: ITEM_TYPE)
    }

}
