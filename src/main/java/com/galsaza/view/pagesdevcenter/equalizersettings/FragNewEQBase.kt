/*
 * Base for the EQ screens. On every resume it makes the content view visible and sets a dark
 * status bar in the theme's button color. On the first onViewCreated it runs the subclass hooks in
 * order: onLayoutReady, then onViewsReady, then showContent.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.os.Bundle
import android.view.View
import com.galsaza.utils.SkinStyleHelper
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import config.ThemeColors

open class FragNewEQBase : FragTabBackBase() {

    private var viewsReady = false

    private var viewCache: HashMap<Int, View?>? = null

    fun applyThemeStyle() {
        contentView?.let { SkinStyleHelper.ViewUtils.setViewVisible(it, true) }
        SkinStyleHelper.ViewUtils.setStatusBarDark(
            activity,
            true,
            ThemeColors.buttonColor
        )
    }

    override fun onResume() {
        super.onResume()
        applyThemeStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewsReady) {
            return
        }
        viewsReady = true
        onLayoutReady()
        onViewsReady()
        showContent()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
