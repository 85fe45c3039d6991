/*
 * Decides what to do with an Amazon play item from a lookup, using message as the toast for a
 * missing item and useIndex to choose the index page over the detail page. The work is split
 * between accept and handle. accept returns true only for a non-null item when useIndex is false.
 * In that case handle opens the detail page.
 */
package com.galsaza.action.amazonmusic

import com.k.util.UiUtils
import com.k.f.callback.PlayItemCallback
import com.k.state.MusicManager
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.galsaza.action.account.MusicSourceManager as LPMSHelperImpl

class AmazonPlayCallback : PlayItemCallback {
    private val message: String
    private val useIndex: Boolean

    constructor(message: String, useIndex: Boolean) {
        this.message = message
        this.useIndex = useIndex
    }

    /**
     * Example: a non-null item with useIndex false returns true with no UI change. Both other
     * cases close the loading dialog themselves and return false.
     */
    override fun accept(item: AmazonPlayItem?): Boolean {
        if (item == null) {
            val fragment = LPMSHelperImpl.getInstance().getPrimaryFragment()
            UiUtils.dismissLoading(fragment?.getActivity())
            LPStringUtils.showToast(MusicManager.context, message)
            return false
        } else if (useIndex) {
            val fragment = LPMSHelperImpl.getInstance().getPrimaryFragment()
            UiUtils.dismissLoading(fragment?.getActivity())
            UiUtils.postOnMain(AmazonIndexOpenTask(item))
            return false
        } else {
            return true
        }
    }

    /**
     * Loading is dismissed first for every input. A non-null item with useIndex true opens no page
     * here.
     */
    override fun handle(item: AmazonPlayItem?) {
        val fragment = LPMSHelperImpl.getInstance().getPrimaryFragment()
        UiUtils.dismissLoading(fragment?.getActivity())
        if (item == null) {
            LPStringUtils.showToast(MusicManager.context, message)
        } else if (!useIndex) {
            UiUtils.postOnMain(AmazonDetailOpenTask(item))
        }
    }

}
