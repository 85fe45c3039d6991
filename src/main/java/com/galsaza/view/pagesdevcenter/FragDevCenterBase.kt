/*
 * Open base fragment that keeps a root view and gives subclasses empty show, hide and cache hooks
 * to override. showContent applies the skin to whatever root view is set at that moment.
 */
package com.galsaza.view.pagesdevcenter

import android.os.Bundle
import android.view.View
import com.zentalia.baseui.LoadingBaseFragment
import com.galsaza.utils.SkinStyleHelper

open class FragDevCenterBase : LoadingBaseFragment() {

    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun onShow() {
    }

    open fun onHide() {
    }

    /** Subclasses drop the views they looked up. */
    open fun clearCache() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Call only after a subclass has assigned rootView, since the skin is applied to the view held
     * at call time.
     */
    open fun showContent() {
        SkinStyleHelper.ViewUtils.applySkin(rootView, true)
    }
}
