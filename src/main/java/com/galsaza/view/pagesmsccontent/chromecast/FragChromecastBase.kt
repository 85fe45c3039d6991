/*
 * Gives Chromecast setup pages their common behaviour for finishing the host activity, clearing
 * per-page view caches and colouring a header view from feature flags. Subclasses override
 * clearViewCache, which runs after every onDestroyView.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.view.View
import com.zentalia.alexa.AlexaActivity
import com.galsaza.Stream.R
import com.galsaza.model.DataFragInfo
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import config.FeatureFlags
import config.ThemeColors

open class FragChromecastBase : FragTabBackBase() {

    var fragInfo: DataFragInfo? = null

    /**
     * AlexaActivity is started first only when the flag does not skip it and the page's info marks
     * it as an OOBE-type flow. The host activity is finished in every case.
     */
    fun finishOrOpenAlexa() {
        if (!FeatureFlags.skipAlexaOnFinish && fragInfo != null && fragInfo!!.type == DataFragInfo.getOobeType()) {
            val it = Intent(getHostActivity(), AlexaActivity::class.java)
            startActivity(it)
        }
        getHostActivity()?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /** Drops the page's cached view lookups when its view goes. */
    open fun clearViewCache() {
    }

    /**
     * Flat and divider title bars both use the header colour, and the divider style also shows the
     * vline view. Every other style uses the toolbar colour.
     */
    fun applyBackground(view: View?) {
        if (view == null) return
        val isFragmentNavigationDisabled = FeatureFlags.isFragmentNavigationDisabled
        if (FeatureFlags.flatTitleBar) {
            view.setBackgroundColor(ThemeColors.headerBackgroundColor)
        } else if (FeatureFlags.titleBarWithDivider) {
            view.setBackgroundColor(ThemeColors.headerBackgroundColor)
            val v = rootView.findViewById<View>(R.id.vline)
            if (v != null) {
                v.visibility = View.VISIBLE
            }
        } else {
            view.setBackgroundColor(ThemeColors.toolbarColor)
        }
    }
}
