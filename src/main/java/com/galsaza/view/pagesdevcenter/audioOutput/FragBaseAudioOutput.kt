package com.galsaza.view.pagesdevcenter.audioOutput

import android.view.View
import com.galsaza.utils.SkinStyleHelper
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import config.ThemeColors

/**
 * Base page that keeps its own root view so subclasses can reuse it across view recreation.
 */
open class FragBaseAudioOutput : FragTabBackBase() {
    // The kept root view is LoadingFragment's protected rootView field (a Kotlin property of the
    // same name would hide it from subclasses, KT-56386).

    fun getRootView() = rootView

    fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    /**
     * Styles the kept root view; when it is unset, the base class content view is styled instead.
     */
    fun applyBaseStyle() {
        val view = rootView
        if (view != null) {
            SkinStyleHelper.applyViewStyle(view, true)
        } else {
            contentView?.let { v ->
                SkinStyleHelper.applyViewStyle(v, true)
            }
        }
        SkinStyleHelper.applyActivityStyle(getHostActivity(), true, ThemeColors.buttonColor)
    }

    /** Subclasses drop the views they looked up. */
    open fun clearCache() {
    }

    override fun onResume() {
        super.onResume()
        applyBaseStyle()
    }
}
